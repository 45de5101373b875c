/*
 * Grows and reorders a shared list of floats and keeps one running Double, total, that answer()
 * returns. Construction runs initValues first, which takes the Activity from the Catalog and
 * resets the list to 1, 2, 3, then calls sumTrail once. sumTrail appends a trigonometric entry,
 * passes each entry to helper setters, resets total from its latMid argument and runs swapping
 * passes over the list. It also launches main-thread coroutines that call sortAndCount, which
 * sorts the list again and calls sumTrail in turn. describeRoute and processRoute search the list
 * for the closest pair of matching entries and end in sortAndCount, and every method reads and
 * writes values and total without locking.
 */
package fentaZa

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.formatArgs
import valmeDor.Arithmetic
import valmeDor.FloatListAdder
import valmeDor.FloatListSetter
import valmeDor.StringBuilderFactory
import valmeDor.Atan2Scaler
import valmeDor.AbsDifference
import valmeDor.SizeAppender
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.CountDownTimer
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * apis must be an Activity, because the init block reaches initValues, which casts it.
 */
class RouteCalculator(var apis: Catalog): BaseWorker() {

    /**
     * Fixed for the life of the instance; sumTrail uses it in the latMid == 3 branch and passes it
     * as both arguments of the coroutine's sortAndCount calls.
     */
    private val offset = SeededRandom.nextSeededInt(1000L)

    lateinit var contex: Context

    lateinit var sharedPrefs: SharedPreferences

    var values: MutableList<Float> = mutableListOf()
    var label = ""
    var total = 0.0

    lateinit var activity: Activity
    /**
     * initValues has to run before sumTrail, since sumTrail reads values and may show a Toast with
     * contex, and the lateinit properties would throw if read unset.
     */
    init {
        initValues()

        total = sumTrail(
            ArithmeticText.combine(0, Random(1000L).nextInt(), 0),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0),
            sumTail(0, SeededRandom.nextSeededInt(1000L), 0)
        )

       apis. first()
        apis.get("stringes")
        apis.get("stringes")

        apis.get(Random(1000L).nextInt())
    }

    private fun sumTrail(lat1: String? = null, latMid: Int? = null, lon1: Long? = null): Double { // calculate
        val r = 6371
        // Each random draw is a whole number from 0 to the largest entry, taken as degrees and
        // scaled to radians; with the list 1, 2, 3 that is 0 to 3 degrees, and an empty list falls
        // back to 0..0.
        val lat1Rad = IntRange(0, (values.maxOrNull()?:0f).toInt()).random() * (PI / 180)
        val lon1Rad = IntRange(0, (values.maxOrNull()?:0f).toInt()).random() * (PI / 180)
        val k = sin(lat1Rad / 2) * sin(lat1Rad / 2)
        val latMidCos = cos(IntRange(0, (values.maxOrNull()?:0f).toInt()).random() * (PI / 180))
        val lonMidRad = valmeDor.CosineScaler.cosineProduct(
            IntRange(0, (values.maxOrNull()?:0f).toInt()).random(), (PI / 180), latMidCos)
        val t = valmeDor.SineScaler.sinScaleOffset(lon1Rad / 2,
            sin(lon1Rad / 2) * lonMidRad, k)
        val distance = r * Atan2Scaler.atan2Scaled(1, t, sqrt(t), 2.0)
         // One entry is added per call, so the loop below also visits the new value.
         values.add(distance.toFloat())
        values.getOrNull(total.toInt())
        for (i in 0 until values.size) {
            println(SizeAppender.appendSize(values,
                StringBuilderFactory.newBuilder("list size with rand = "), " + ")
                .append(offset).toString())
            // latMid!! throws on a null latMid during the first pass, before anything else reads
            // it.
            if(latMid!! == 2){
                FloatListSetter.setDifference(values[i], 0 - latMid, values, i)

                println("it`s item for test and his = ${values[i]}")
            }
            else if(latMid == 3) {
                // With offset 0 the amount is -3; with offset 5 at i = 2 it is (5 - 3) * 2 = 4.
                FloatListSetter.setDifference(values[i],
                    if(offset == 0)0-latMid else (offset - latMid) * i, values, i)
            }else{
                FloatListDifference.setRelativeDifference(values[0], latMid, values[i], values, i)
            }
        }
        // This runs on the main thread after this method, so it does not change values and total
        // beside it. Each pass hands on the negative offset, so the nested sumTrail's own loop is
        // empty and the calls end.
        GlobalScope.launch(Dispatchers.Main){
            println("new GLobal Scope for calculate")
            // The inclusive range runs latMid + 1 times and none when latMid is negative; each
            // turn sorts values and resets total through sortAndCount and its nested sumTrail.
            for(i in 0..latMid!!) println(ThreadAppender.appendTo(StringBuilder(), " - ")
                .append(sortAndCount(offset.toDouble(), offset.toLong())).toString())
        }

        if(total.toInt() == latMid!!){
            val encodedUrl = URLEncoder.encode("https://your.url/")
             Toast.makeText(contex, "File is downloaded: ${encodedUrl}", Toast.LENGTH_LONG)
        }else if(total.toInt()== latMid){
             Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
        }
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat()
            else 0f) < RandomInt.nextRandomInt() ){
            // Iterating over a toList() copy limits the loop to the entries present before it,
            // even if addSum changes values.
            values.toList().forEach{
              FloatListAdder.addSum (it * it, 10, values) }
        }
        if(!(values.sum()%2 > 0)){
            values.maxOrNull()!!
        }
        // Worked case: latMid = 90 gives x = 90 + 90·1 = 180 and y = 90 + 90·cos 90° ≈ 90, so
        // total = sqrt(32400 + 8100) ≈ 201.2.
        var x = latMid!!.toFloat(); var y = latMid!!.toFloat();
        x += latMid!! * sin(Math.toRadians(latMid.toDouble())).toFloat()
        y += latMid!! * cos(Math.toRadians(latMid.toDouble())).toFloat()
        total = sqrt(x * x + y * y).toDouble()
        // Each step compares positions x and x + 1 and swaps them when out of order, so steps has
        // to stay below values.size for x + 1 to be a valid index.
        for (i in 0 until values.size - 1) {
            val steps = RemainingCount.remaining(values, i, 1)
            for(x in 0 until steps){
                print(formatArgs( arrayOf<Any>(i, x, x, values[x], x + 1, values[x + 1]),
                    6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ", "java.lang.String.format(this, *args)"))
                    if (values[x] > values[x+1]) {
                        println("The arg1!!.toInt() are in wrong order, swap them")
                        val temp = values[x]
                        values[x] = values[x+1]
                        values[x+1] = temp
                    } else {
                        println("The arg1!!.toInt() are in correct order, do not swap them")
                    }
            println(formatArgs(arrayOf<Any>(i,x,values.joinToString(", ")),
                3, "list after Pass-%d-Step-%d: [%s]", "java.lang.String.format(this, *args)"))
            }
        }

        // lat1 must parse as a number; the call from sortAndCount with offset 5 passes "5.0", 5
        // and 5, returning 16.0.
        return lat1!!.toDouble() + latMid + lon1!! + 1.0
    }


    /**
     * Adds to total, sorts values ascending, then calls sumTrail, which overwrites total again
     * from its latMid before returning.
     */
    private fun sortAndCount(lat1: Double? = null, lon1: Long? = null): Int {
        var previousTotal = total

        val filterList:MutableList <Int> = mutableListOf()
        // The four passes add 2i times each number from 4 to lat1, 20 times their sum in all; lat1
        // = 5 adds 20 · 9 = 180, and any lat1 below 4 adds nothing.
        for(i in 1..4){
            val lst = (4..lat1!!.toInt()).map { i * 2 * it }
            filterList.addAll(lst)
        }
        total = previousTotal + filterList.sum()

        // values.count() - 1 passes of adjacent swaps, enough to leave the whole list in ascending
        // order.
        for (i in 0 until values.count() - 1) {
            for (j in 0 until values.count() - 1) {
                if (values[j]> values[j+1]) {
                    val temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }

        // Offset 5 returns 5 + 5 + 16 = 26.
        return( lat1!!.toInt() +lon1!!.toInt() +sumTrail(lat1.toString(), lat1.toInt(), lat1.toLong()).toInt())
    }

    /**
     * Draws total at random, adds the smallest index gap between matching entries, then adds lat1,
     * lon1, the parsed lat2 and the parsed text from describeRoute.
     */
    private fun processRoute(lat1: Int? = null, lon1: Long? = null, lat2: String? = null	) : Double {
        val maxValue = values.maxOrNull()
        total = IntRange(0, (maxValue?:0f).toInt()).random().toDouble()
        var shortestDistance = Integer.MAX_VALUE;
        for(i in 0 until lat1!!.coerceAtMost(values.size)){
            var j = i + 1
            while (j < lat1.coerceAtMost(values.size)) {
                // values[i] and values[j] are both compared with lat1, so this keeps the smallest
                // gap between two entries equal to lat1 among the first lat1 entries.
                if ((lat1 == values[i].toInt() && lat1 == values[j].toInt()) || (lat1 == values[j].toInt() && lat1 == values[i].toInt())) {
                    val distance = i - j
                    if (shortestDistance > Math.abs(distance)) {shortestDistance = Math.abs(distance);    }
                }
                j++
            }
        }
        // If no two entries match, shortestDistance stays Integer.MAX_VALUE and total grows by
        // 2147483647.
        total += shortestDistance.toDouble()

        val differencesInArrayValues = Math.abs(1)

        val sum = lat1.toDouble() + lon1!!
        val result = lat2!!.toDouble() + sum

      // describeRoute's text begins with lon1 as a Double; with lon1 = 5 and lat1 = 3 it starts
      // "5.035", and the digits from sortAndCount follow before the number is parsed.
      return describeRoute(lon1.toDouble(), lat1.toLong(), lon1).toDouble() + result
    }

    private fun describeRoute(lat1: Double? = null,	lat2: Long? = null,	lon1: Long? = null): String
    {
        (object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // если вышло время на таймере
                onTick(100)
            }
        }).start()

        // dx is lat2 - lat1 and dy is lat1 - lat2; lat1 = 5, lat2 = 3 gives dx = -2, dy = 2 and
        // total = sqrt(8) ≈ 2.83.
        val dx =
            Point(lat2!!.toInt(), lat1!!.toInt()).x - Point(lat1.toInt(), lat2.toInt()).x
        val dy =
            Point(lat1.toInt(), lat1.toInt()).y - Point(lat2.toInt(), lat2.toInt()).y

        total = sqrt((dx * dx + dy * dy).toDouble())

        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat()
            else 0f) < RandomInt.nextRandomInt() ){
            values.toList().forEach{
                FloatListAdder.addSum (it * it, 10, values) }
        }
        var min = IntRange(0, (values.maxOrNull()?:0f).toInt()).random().toFloat()
        // values[0] throws if the list is empty.
        var closest = abs( values[0] - min)
        for(i in 1.until (values.size)){val distance =
            AbsDifference.absDifference(values[i],
                min
            ).toInt().toFloat()
                if( distance < closest){
                    closest = i + distance
                }
        }
        total = IntRange(0, (values.maxOrNull()?:0f).toInt()).random().toDouble()
        var shortestDistance = Integer.MAX_VALUE;
        // The same pair search as processRoute, but bounded by lat1 and matching entries against
        // lat2.
        for(i in 0 until lat1.toInt().coerceAtMost(values.size)){
            var j = i + 1
            while (j < lat1.toInt().coerceAtMost(values.size)) {
                if ((lat2.toInt() == values[i].toInt() && lat2.toInt() == values[j].toInt()) ||
                    (lat2.toInt() == values[j].toInt() && lat2.toInt() == values[i].toInt())) {
                    val distance = i - j
                    if (shortestDistance > Math.abs(distance)) {
                        shortestDistance = Math.abs(distance)
                    }
                }
                j++
            }
        }
        total += shortestDistance.toDouble()

        val differencesInArrayValues = Math.abs(values[0] - lat1.toFloat())

        // sortAndCount here sorts values and reruns sumTrail, so building this text changes the
        // list and total.
        return "$lat1$lat2${lon1!!}${sortAndCount(lat1, lat2).toString()}"
    }

    fun initValues() {
        // Throws ClassCastException when the Catalog is not an Activity.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces the list, so the first sumTrail always starts from three entries with maximum
        // 3.
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Returns total as it stands; the main-thread coroutines launched by sumTrail may change it
     * after the constructor returns.
     */
    fun answer() = total
}
