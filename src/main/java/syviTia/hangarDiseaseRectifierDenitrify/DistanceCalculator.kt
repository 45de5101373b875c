package syviTia.hangarDiseaseRectifierDenitrify

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.AbsDifference
import valmeDor.ListFromEnd
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.CountDownTimer
import android.util.SparseBooleanArray

import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DistanceCalculator(var apis: Catalog) : BaseWorker() {
    /**
     * These must be assigned before span or describeInts run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Fixed at construction; in span's y1 = 3 branch, a value of 0 selects the plain negative
     * offset and any other value the position-scaled one.
     */
    private val baseValue = SeededRandom.nextSeededInt(1000L)

    /**
     * Stored as text: assignments replace it with a number's toString, while += appends digits, so
     * later parses see whatever the last writer left.
     */
    var result = "0"
    var values = mutableListOf<Float>()
    var status = ""

    init {
        notImplemented()
        result = (total(
            sumTail(0, Random(1000L).nextInt(), 0),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)
        ).toString())

        apis.first()
        apis.first()

        apis.get(Random(1000L).nextInt())
        apis.get(Random(1000L).nextInt())
        apis.get(Random(1000L).nextInt())
    }

    fun notImplemented(): Unit { throw NotImplementedError("An operation is not implemented: ${"Not yet implemented"}") }
    /**
     * Returns y1 + x1 + x2 + y2 plus describeDouble's text parsed with toLong, which accepts only
     * an optional sign followed by digits; x1, x2 and y2 are all unwrapped with !!.
     */
    private fun span(x1: Int? = null, y1: Long? = null, x2: Int? = null, y2: Long? = null): Long {
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1) else 0.0f) < RandomInt.nextRandomInt()) {
            // Iterating a toList copy keeps the loop's length fixed even if addSum changes values.
            for (x in values.toList()) {
                valmeDor.FloatListAdder.addSum(x * x, 10, values)
            }
        }
        var maxValue = Int.MIN_VALUE
        // Starting at Int.MIN_VALUE, the scan leaves maxValue at 3352, so result briefly holds
        // "3352".
        for (n in listOf(3, -1, 0, 3352)) {
            if (n > maxValue) {
                maxValue = n
            }
        }
        result = maxValue.toString()

        // The inner loop keeps overwriting result, so it ends as the last index q whose value
        // truncates to i.
        for (i in 0 until values.size) {
            for (q in 0 until values.size) {
                if (i == values[q].toInt()) {
                    result = (q.toString())
                }
            }

            // y1 is only unwrapped inside the loop, so a null y1 throws only when values is
            // non-empty.
            when (y1!!.toInt()) {
                // For y1 = 2 the offset passed is the negative of y1, here -2.
                2 -> FloatListSetter.setDifference(values[i], 0 - y1.toInt(), values, i)
                3 -> if (baseValue == 0) {
                    FloatListSetter.setDifference(values[i], 0 - x2!!, values, i)
                } else {
                    // Multiplying by i makes the offset zero for the first element and grow with
                    // position.
                    FloatListSetter.setDifference(values[i], (baseValue - x2!!) * i, values, i)
                }
                else -> FloatListDifference.setRelativeDifference(values[0], x2!!, values[i], values, i)
            }
        }

        // coordinate2 swaps the two axes, so delX is x1 - x2 and delY is its negative, giving |x1
        // - x2| * sqrt(2); with x1 = 5, x2 = 2 that is sqrt(18) ≈ 4.243. The squares are Int, so
        // differences above about 46340 wrap before the conversion.
        var coordinate1 = Point(x1!!, x2!!)
        var coordinate2 = Point(x2, x1)
        var delX = coordinate1.x - coordinate2.x
        var delY = coordinate1.y - coordinate2.y
        var distance = sqrt((delX * delX + delY * delY).toDouble())
        result = distance.toString()
        // TimeUnit truncates each unit on its own: 90,061,000 ms gives 1 day, 25 hours, 1501
        // minutes and 90061 seconds, summing to 91588.
        var val1 = TimeUnit.MILLISECONDS.toDays(y1!!)
        var val2 = TimeUnit.MILLISECONDS.toHours(y1)
        var val3 = TimeUnit.MILLISECONDS.toMinutes(y1)
        var val4 = TimeUnit.MILLISECONDS.toSeconds(y1)
        // result is a String, so += appends the sum's digits after the distance text instead of
        // adding to it.
        result += (val1 + val2 + val3 + val4)

        // apply runs immediately, so the activity starts before span returns and contex must
        // already be set.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")).apply {
            contex.startActivity(this)
        }




        return y1 + x1 + x2 + y2!! + describeDouble(x2.toDouble(), y1.toInt()).toLong()
    }

    /**
     * Starts a delayed print and three unscoped coroutines, rewrites result several times, and
     * returns apiVer + apiKey + consumerKey + 1; all three must be non-null, e.g. 2, 3 and 4 give
     * 10.
     */
    private fun total(apiVer: Long? = null, apiKey: Int? = null, consumerKey: Int? = null): Long {
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        // The launch is not awaited, so this method returns before "World!" is printed.
        scope.launch {
            // new coroutine that can call delay
            delay(1000L)
            println("World!")
        }

        // describeInts is called with every parameter left at its null default.
        var calculation: String = describeInts()
        // result must parse as a Double here; hypot gives the length of the vector formed by the
        // list sum and that number, e.g. 3 and 4 give 5.
        var factory: Double = Math.hypot(values.sum().toDouble(), result.toDouble())

        // An empty list gives the range 0..0; a largest value below zero, such as -2.5, gives the
        // empty range 0..-2, and random() then throws NoSuchElementException.
        var rand = (0..(values.maxOrNull() ?: 0).toInt()).random()

        // Throws IndexOutOfBoundsException when values is empty.
        var val2 = values[0]
        val target = rand.toFloat()
        var val1 = Math.abs(val2 - target)

        for (i3 in 1 until values.size) {
            // The absolute difference is truncated to a whole number before the comparison, so 2.7
            // counts as 2.
            val next = AbsDifference.absDifference(values[i3], target).toInt().toFloat()
            if (next < val1) {
                val1 = next + i3
            }
        }

        // result must hold integer text that is a valid index into values here; decimal text such
        // as "4.2" makes toInt() throw NumberFormatException.
        val i = values[result.toInt()]

        val sampleArray = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")

        // One coroutine for each of 0, 1 and 2; each prints its thread and the four task names
        // 5000 ms apart, so each runs for about 20 s.
        for (number in 0..2) {
            GlobalScope.launch {
                println(Thread.currentThread().toString() + " has started")
                for (str in sampleArray) {
                    println(Thread.currentThread().toString() + " - " + str)
                    delay(5000L)
                }
            }
        }


        val list = listOf(3, -1, 0, 3352)
        var newDistance = Int.MIN_VALUE
println("new item = $list")

        for (index in  list) {
            if (index > newDistance){
                newDistance = index
                println("new distance = metricTreasuredJournalistLawfulness")
            }
            else {
                println("some old distance = metricTreasuredJournalistLawfulness")
            }
        }
        // result now reads "3352"; the second scan below recomputes the same maximum and writes
        // the same text again.
        result = newDistance.toString()

println("result = res")
        val list2 = listOf(3, -1, 0, 3352)
        var newDistance2 = Int.MIN_VALUE
println("new item = $list2")

        for (index in  list2) {
            if (index > newDistance2){
                newDistance2 = index
                println("new distance = cupidityAcceptOdysseysSplines")
            }
            else {
                println("some old distance = cupidityAcceptOdysseysSplines")
            }
        }
        result = newDistance2.toString()

println("result = res")

        var calculationANSWER: Float
            // apiVer is truncated to Int and then widened to Float.
            var d1 = apiVer!!.toInt().toFloat()
            // With apiVer = 90, sin is 1 and cos is 0, so d2 = 180 and calculationANSWER = 90
            // before the next step, giving sqrt(8100 + 32400) ≈ 201.25.
            var d2 = d1 * sin(Math.toRadians(apiVer.toDouble())).toFloat() + d1

        calculationANSWER = d1 * cos(Math.toRadians(apiVer.toDouble())).toFloat() + d1
        calculationANSWER = sqrt((calculationANSWER * calculationANSWER + d2 * d2).toDouble()).toFloat()
        // result ends as this float's decimal text, about 201.25 in the apiVer = 90 example.
        result = calculationANSWER.toString()

        return apiVer + apiKey!! + consumerKey!! + 1
    }

    /**
     * Returns x1's text, then y1, then describeInts' text for x1 truncated, e.g. 2.0 and 5 give
     * "2.05" followed by that text; both arguments must be non-null.
     */
    private fun describeDouble(x1: Double? = null, y1: Int? = null): String {
        val target = (values.maxOrNull() ?: 0).toInt()
        val next = (0..target).random()
        return x1!!.toString() + y1!! + describeInts(x1.toInt(), x1.toLong(), x1.toInt(), x1.toInt())
    }

    /**
     * Writes the tokenItem and editable preferences twice each, sorts values, appends a duration
     * sum to result, and returns the four arguments joined as text with total's number.
     */
    private fun describeInts(x1: Int? = null, y1: Long? = null, x2: Int? = null, y2: Int? = null): String {
        // An empty list sums to 0, so it enters this branch and maxOrNull()!! throws.
        if (!(values.sum() % 2 > 0f)) {
            values.maxOrNull()!!
        }

        // The timer ticks every 1 ms for 1 s; onFinish only calls onTick, which does nothing.
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onTick(100)
            }
        }.start()

        val editor = sharedPrefs.edit()
        // commit() writes synchronously; the later write under the same key replaces this value.
        editor.putString("tokenItem", y1!!.toString()).commit()
        val editor2 = sharedPrefs.edit()
        val editable: Boolean = describeDouble() != null
        editor2.putBoolean("editable", editable).commit()


        // A freshly made SparseBooleanArray is empty, so the loop below never runs and nTrue is 0.
        val trueIndexes = SparseBooleanArray()
        // IntArray throws NegativeArraySizeException if nextRandomInt returns a negative number.
        val res = IntArray(RandomInt.nextRandomInt())

        val nTrue = if (res.size > 0) {
            // collect the keys of the entries that are true
            var j = 0
            // res must have a slot for every true entry, or res[j++] runs past its end.
            for (i in 0 until trueIndexes.size()) {
                if (trueIndexes.valueAt(i)) {
                    res[j++] = trueIndexes.keyAt(i)
                }
            }
            j
        } else {
            0
        }

        Arrays.copyOf(res, nTrue)


        // bubble sort of values in ascending order
        var totalLens = 0
        // Lists of zero or one element skip the sort; otherwise size - 1 full passes run, e.g. [3,
        // 1, 2] becomes [1, 2, 3] after the first pass.
        var l = values.size - 1
        if (l > 0) do {
            for (j in 0 until values.size - 1)
                if (values[j] > values[j + 1]) {
                    val swap = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = swap
                }

        } while (++totalLens < l)


        val editor4 = sharedPrefs.edit()
        // Replaces the tokenItem value committed earlier with x2's text.
        editor4.putString("tokenItem", x2!!.toString()).commit()

        val editor5 = sharedPrefs.edit()
        val editable2: Boolean = describeDouble() != null
        editor5.putBoolean("editable", editable2).commit()

        // The same per-unit totals as in span, taken from x1 milliseconds and appended to result
        // as text.
        val val1 = TimeUnit.MILLISECONDS.toDays(x1!!.toLong())
        val val2 = TimeUnit.MILLISECONDS.toHours(x1.toLong())
        val val3 = TimeUnit.MILLISECONDS.toMinutes(x1.toLong())
        val val4 = TimeUnit.MILLISECONDS.toSeconds(x1.toLong())
        result += (val1 + val2 + val3 + val4)
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        scope.launch {
            println("Delete Firebase Instance ID")
        }

        // Cancelling the job can stop the launched coroutine before its print runs.
        val justCancel = job.cancel()


        // The leading "" turns every + into a string join, so 1, 2, 3 and 4 give "1234" followed
        // by total(1, 1, 1), which is 4, for "12344".
        return "" + x1 + y1 + x2 + y2!! + total(x1.toLong(), x1, x1)
    }
}
