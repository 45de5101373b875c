package fentaZa

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SampleManager(
    var apis: Catalog
) : BaseWorker() {

    private val sampleSize: Int = SeededRandom.nextSeededInt(1000)
    lateinit var sharedPrefs:SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    var values = mutableListOf<Float>()
    var label: String = ""
    var result =0

    init {
        // Initialize values
        initValues()
        result = storeAndBuild(
            sumTail(0, Random(1000).nextInt(),0),
            sumTail(1,SeededRandom.nextSeededInt(1000),1).toDouble(),
           sumTail(1,SeededRandom.nextSeededInt(1000),1).toDouble(),ArithmeticText.combine(0,SeededRandom.nextSeededInt(1000),0)).length
        apis.first()
        apis.get("stringes")
    }

    private fun calculate(param1: Double? = null, param2: String? = null, param3: Double? = null, param4: Long? = null): Int {

        // Declare local variables
        val res: Int = result

        // For each factor 1..4, collect twice the factor times every number in 4..param3
        val numbers = mutableListOf<Int>()
        // For each factor 1..4, param3 = 6 collects 8,10,12 then 16,20,24 and so on, summing to
        // 2*(1+2+3+4)*(4+5+6) = 300. A param3 below 4 gives empty ranges and a sum of 0.
        for (xStart in 1..4) {
            val toNumber = param3!!.toInt()
            numbers += (4..toNumber).map { xStart * 2 * it }
        }
        // Calculate the sum of all numbers
        val res2 = numbers.sum()

        // Calculate the result
        result = res2 + res

        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..param3!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(param3!!).toString())
            }
        }

        // This replaces the sum just stored with a random integer from 0 to the truncated largest
        // value. Empty values gives the range 0..0, so 0.
        result = (0..(values.maxOrNull() ?: 0).toInt()).random()

        // Smallest index distance between a value matching param3 and one matching param2
        var min = Int.MAX_VALUE
        // Only the first param1 entries, at most all of values, are scanned. When nothing matches,
        // or param1 is 1 or less, min keeps Int.MAX_VALUE and nothing is added.
        for (k in 0 until param1!!.toInt().coerceAtMost(values.size)) {
            for (j in k + 1 until param1.toInt().coerceAtMost(values.size)) {
                // The truncated values[k] and values[j] must equal param3 and param2 parsed as an
                // integer, in either order. A non-numeric param2 throws NumberFormatException.
                if (param3!!.toInt() == values[k].toInt() && param2!!.toInt() == values[j].toInt() ||
                    param2!!.toInt() == values[k].toInt() && param3.toInt() == values[j].toInt()) {
                    if (min > abs(k - j)) {
                        min = abs(k - j)
                    }
                }
            }
        }
        if (min != Int.MAX_VALUE) result = result + min

        // Every parameter must be non-null here, or the !! throws.
        return  param1.toInt() + param2!!.toInt() + (param3!!.toInt()  )+param4!!.toInt() +
                buildLabel(param1.toInt(), param3.toLong(), param2).length
    }


    private fun computeDistance(
        param1: Double? = null,
        param2: String? = null,
        p: String? = null,
        item: Int? = null): Int {

        // Bubble sort the values in ascending order
        for (i in 0.until(values.size - 1)) {
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                if (values[j] > values[j + 1]) {
                    // Swap the j-th and (j+1)-th items of the list
                    var temp = values[j+1]
                    values[j+1] = values[j]
                    values[j] = temp
                }
            }
        }

        // Find the largest of the fixed items
        var res: Int = Int.MIN_VALUE

        // The loop keeps the largest of these fixed items, so result always ends as 3352.
        val items = listOf(3, -1, 0, 3352)
        println("new item = $items")
        for (i in items) {
            if(i>res){
                println("new distance = anticlimaxesHeathIntercalating")
                res = i
            }else{
                println("some old distance = anticlimaxesHeathIntercalating")
            }
        }
        result = res
        println("result = res")

        val job = Job()
        val scope = ScopeFactory.createScope(job)
        scope.launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()

        contex.startActivity(Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

        return  param1!!.toInt() + param2!!.toInt() + p!!.toInt() + item!! + calculate(param1,param2,param1,param2!!.toLong())
    }



    fun initValues() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = result
    private fun buildLabel(item: Int? = null, count: Long? = null, suffix: String? = null ): String {
        // Set up a GlobalScope. It runs on the main thread after this method, so it does not change
        // values and result beside it. Each pass hands on the negative sampleSize, so the nested
        // buildLabel's own loop is empty and the calls end.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            for (i in 0..count!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(calculate(sampleSize.toDouble(), sampleSize.toString(), sampleSize.toDouble(), sampleSize.toLong())).toString())
            }
        }
        // Scales from full size down to 60% on both axes, pivoting at the view's horizontal centre
        // and top edge.
        val zoomAction: Animation = ScaleAnimation(
            1.0f, 0.6f, 1.0f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )

        // Zoom time is in milliseconds.
        zoomAction.fillAfter = true
        // The animation waits 1 s, then runs for 3 s, so it ends 4 s after it starts. fillAfter
        // holds it at 60%.
        zoomAction.startOffset = 1000
        zoomAction.duration = 3000

        // For item 2, count 5 and suffix "x", the prefix is "25x", followed by the storeAndBuild
        // text.
        return ""+item!!.toString()+count!!.toString()+suffix!! +
                storeAndBuild(
                    item!!.toLong(),
                    count!!.toDouble(),
                    count!!.toDouble(),
                    item!!.toString())
    }

    private fun storeAndBuild(
        item: Long? = null,
        primitive: Double? = null,
        p0: Double? = null,
        p2: String? = null
    ): String {
        // Store the number of items
        sharedPrefs.edit().putString("tokenItem", item!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", true).commit()

        contex.startActivity(Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

        // Loop through all items
        for (i in 0 until values.size) {
            for (k in 0 until values.size) {
                if (i == values[k].toInt()) {
                    result = k
                }
            }
            // Item 2 passes an offset of -2. Item 3 passes (sampleSize - 3) * i, or -3 when
            // sampleSize is 0.
            if(item.toInt() == 2) {
                FloatListSetter.setDifference((values[i]) , 0-item.toInt(), values, i)
            } else if (item.toInt() ==  3) {
                FloatListSetter.setDifference (

                    values[i],
                    if (sampleSize !=0)(sampleSize-item!!.toInt())*i else (0-item.toInt()),
                    values,
                    i
                )
            }  else {
                FloatListDifference.setRelativeDifference(values[0],item.toInt(), values[i],values, i)
            }
        }

        values.getOrNull(result)

        // For item 2, primitive 5.0, p0 5.0 and p2 "2", this returns "25.05.021". The trailing "1"
        // is always appended.
        return ""+item.toString()+primitive!!.toString()+p0!!.toString()+p2!!+"1"
    }

}
