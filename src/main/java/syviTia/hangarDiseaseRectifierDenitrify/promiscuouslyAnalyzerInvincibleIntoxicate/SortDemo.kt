/*
 * Keeps a mutable list of floats that is repeatedly bubble-sorted, grown with squared values and
 * rewritten, while the string result is overwritten or appended with numbers from trigonometric,
 * time-unit and sum calculations. Construction runs initValues, then sortAndTally, then calls
 * first and get on the Registry. sortAndSum writes to sharedPrefs and calls animate, animate calls
 * process, and process calls animate again and then sortAndTally, so values and result are state
 * shared by the whole chain. sharedPrefs is lateinit and must be assigned before sortAndSum runs.
 */
package syviTia.hangarDiseaseRectifierDenitrify.promiscuouslyAnalyzerInvincibleIntoxicate

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.SineScaler
import valmeDor.FloatListAdder
import valmeDor.CosineScaler
import valmeDor.StringBuilderFactory
import valmeDor.Atan2Scaler
import valmeDor.SizeAppender
import valmeDor.ListFromEnd
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.SparseBooleanArray
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SortDemo(
    var apis: Registry,
) : BaseWorker() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Drawn once per instance from 0..1000; process uses it as a multiplier base and takes a
     * separate branch when it is 0.
     */
    private val randomValue = (0..1000L).random().toInt()
    var result    = "0"
    var values: MutableList<Float> = mutableListOf()
    var text : String = ""

    init {

        initValues()
        // The assignment happens after the call returns, so the text sortAndTally builds in result
        // is replaced by its integer return value.
        result = sortAndTally(sumTail(2, Random(1000L).nextInt(), 2).toDouble(), Arithmetic.combine(2, (0..1000L).random().toInt(), 2)).toString()
        apis.first()
        apis.get()



    }

    private fun sortAndTally(distance    : Double? = null, lines  : Int? = null) : Int{
        run {
            // Each pass scans one element fewer because the largest remaining value has already
            // moved to the end; on an empty list values.size - 1 is -1, so nothing runs.
            for (pass in 0 until values.size - 1) {
                for (step in 0 until values.size - pass - 1) {

                    print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(pass, step, step, values[step], step + 1, values[step + 1]))
                    if (values[step] > values[step + 1]) {
                        println("The arg0!!.toInt() are in wrong order, swap them")
                        val temp = values[step]
                        values[step] = values[step + 1]
                        values[step + 1] = temp
                    }
                    else {
                        println("The arg0!!.toInt() are in correct order, do not swap them")
                    }

                    println("list after Pass-%d-Step-%d: [%s]".format(pass, step, values.joinToString(", ")))
                }
            }
        }
        // a and v are the truncated distance d, b = d + d·sin(d°) and k = d + d·cos(d°), and
        // result becomes the length of (b, k); for d = 90, b = 180, k ≈ 90 and result ≈ 201.25.
        val a = distance!!.toInt().toFloat()
        val b = distance.toInt().toFloat() * sin(Math.toRadians(distance.toDouble())).toFloat() + a.toFloat()
        val v = distance.toInt().toFloat()
        val k = v + (distance.toInt() * cos(Math.toRadians(distance.toDouble())).toFloat())
        result = sqrt(b*b + k*k).toString()

        run {
            // Sorts again over the full range on every pass, which gives the same order with
            // (n-1)² comparisons.
            for (i in 0 until values.size - 1) {
                for (j in 0 until values.size - 1) {
                    if (values[j] > values[j + 1]) {
                        // Swap the elements
                        val temp = values[j]
                        values[j] = values[j + 1]
                        values[j + 1] = temp
                    }
                }
            }
        }



        // After sorting, the last element is the largest; if it is below the random int, each
        // square goes to addSum, and the loop walks a toList() snapshot so changes addSum makes to
        // values do not disturb the iteration.
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f) < RandomInt.nextRandomInt()) {
            for (value in values.toList()) {
                FloatListAdder.addSum(value * value, 10, values)
            }
        }

        // distance is read as milliseconds and each unit is truncated; for 90061000 ms the terms
        // are 1, 25, 1501 and 90061, so "91588" is appended.
        val days = TimeUnit.MILLISECONDS.toDays(distance.toLong())
        val hours = TimeUnit.MILLISECONDS.toHours(distance.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(distance.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(distance.toLong())
        result += (days + hours + minutes + seconds)


        // Appends 10 + 3·(0² + … + d²); for d = 3 that is 10 + 3·14 = 52, and a negative d gives
        // an empty range and appends 10.
        result += (10 + IntRange(0, distance.toInt()).map { it * it }.sum()*3)
        // Определение условия
        val condition = values.sum() % 2 > 0
        if (!condition) {
            // An empty list sums to 0 and reaches this line, where the null max falls back to 0f.
            values.maxOrNull() ?: 0f
        }

        return lines!! + distance.toInt() + 1
    }
    /**
     * All four parameters are dereferenced with !!; the return is the length of animate's string
     * plus distance, truncated angle1, integer and truncated lines.
     */
    private fun sortAndSum(angle1 : Double? = null, distance    : Int? = null, integer  : Int? = null, lines : Double? = null): Int{




        // Each edit is written synchronously with commit(); toString never returns null, so
        // editable is stored as true, and the later pair overwrites tokenItem with integer's text.
        sharedPrefs.edit().putString("tokenItem", angle1!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", angle1.toString() != null).commit()

        val steps = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // Запуск трёх новых корутин
        repeat(3) { index ->
            GlobalScope.launch {
                println("${Thread.currentThread().name} has started")
                for (item in steps) {
                    println(" - $item")
                    delay(5000)
                }
            }
        }


        // Same vector length as in sortAndTally, with integer as magnitude and angle1 in degrees;
        // integer 10 at angle 0 gives b = 10, k = 20 and result ≈ 22.36.
        val a = integer!!.toFloat()
        val b = a + integer.toFloat() * sin(Math.toRadians(angle1)).toFloat()
        val v = integer.toFloat()
        val k = v + (integer.toFloat() * cos(Math.toRadians(angle1)).toFloat())
        result = sqrt(b*b + k*k).toString()


        sharedPrefs.edit().putString("tokenItem", integer.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", integer.toString() != null).commit()
        abs(1)
        result.toFloat()

        // Prints distance once for each value in 0..distance inclusive, so a negative distance
        // prints nothing.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            // Run the calculation code here
            for (i in 0..distance!!) {
                println(" - $distance")
            }
        }

        val sum = distance!! + angle1.toInt() + integer + lines!!.toInt()
        return animate(distance.toString(), distance.toDouble()).length + sum
    }



    /**
     * The ScaleAnimation shrinks to 60% on both axes around the horizontal centre and top edge,
     * waits one second, runs three seconds and keeps its end state; no view is given it here.
     */
    private fun animate(item: String? = null, degree : Double? = null) : String{
        val scaleAnimation = ScaleAnimation(
            1f, 0.6f, 1f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f)
        scaleAnimation.run {
            fillAfter = true
            startOffset = 1000
            duration = 3000
        }

        run {
            for (i in 0 until values.size - 1) {
                for (j in 0 until values.size - 1) {
                    if (values[j] > values[j + 1]) {
                        // Swap the elements
                        val temp = values[j]
                        values[j] = values[j + 1]
                        values[j + 1] = temp
                    }
                }
            }
        }


        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            // Run the calculation code here
            for (i in 0..item!!.toInt()) {
                println(" - $item")
            }
        }

        values.sum()
        abs(values.getOrElse(0) { 0f })
        sqrt(result.toDouble())

        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f) < RandomInt.nextRandomInt()) {
            for (value in values.toList()) {
                FloatListAdder.addSum(value * value, 10, values)
            }
        }

        // result is a string, so + concatenates the sum of 2x + 3x²; values [1, 2] append "21.0".
        result = (result + values.map { 2 * it + 3 * it.pow(2) }.sum()).toString()


        // item must be an integer string; it serves as both magnitude and angle in the same
        // vector-length formula.
        val a = item?.toString()?.toInt()!!.toFloat()
        val b = a + item.toString()?.toInt()!!.toFloat() * sin(Math.toRadians(item.toString()?.toDouble()!!)).toFloat()
        val v = item.toString()?.toInt()!!.toFloat()
        val k = v + (item.toString()?.toInt()!! * cos(Math.toRadians(item.toString()?.toDouble()!!)).toFloat())
        result = sqrt(b*b + k*k).toString()


        // Generate random angles in radians
        val dLat = (0..(values.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (Math.PI / 180)
        val dLon = (0..(values.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (Math.PI / 180)
        val two = 2.0
        val halfLat = dLat / two
        val sinHalfLat = sin(halfLat)
        val sinHalfLatSquared = sin(halfLat) * sinHalfLat
        val cosLatitude1 = cos((0..(values.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (Math.PI / 180))
        val cosProduct = CosineScaler.cosineProduct((0..(values.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random(), Math.PI / 180, cosLatitude1)
        val halfLon = dLon / two
        val haversine = SineScaler.sinScaleOffset(halfLon, sin(halfLon) * cosProduct, sinHalfLatSquared)

        // Calculate the distance
        val radiusEarthKm = 6371 // radius of Earth in km
        // The scaled result is appended to values, so each run of animate grows the list by one
        // element.
        val distanceKm = radiusEarthKm * Atan2Scaler.atan2Scaled(1, haversine, sqrt(haversine), two)
        values.add(distanceKm.toFloat())
        // Concatenates item, degree and process's output, e.g. "5" + 5.0 gives "55.0" before
        // process's text.
        return (item + degree!! + process(item, item?.toDouble(),  item?.toDouble(), item))


    }
    private fun process(distance    : String? = null, lines  : Double? = null, factorK  : Double? = null, k : String? = null): String{


        // Appends the sum of index + value; [1.5, 2.5] gives 1.5 + 3.5 = "5.0".
        result = (result + values.mapIndexed { index, fl -> index + fl }.sum().toString()).toString()

        (0..(values.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random()
        val job = Job()
        // The scope has its own Job on the Default dispatcher; the coroutine prints after one
        // second and nothing here cancels it.
        val coroutineScope = CoroutineScope(Dispatchers.Default + job)
        coroutineScope.launch {
            delay(1000)
            println("World!")
        }



        // The array is new and empty, so spacePrefValues has length 0, the loop never runs, and
        // circleView is an empty array when spaceValues is positive, else null.
        var sparseBooleanArray = SparseBooleanArray()
        var counter = 0
        val spaceValues = RandomInt.nextRandomInt()
        val spacePrefValues = IntArray(sparseBooleanArray.size())

        val circleView =
        if (spaceValues > 0) {
            val size = sparseBooleanArray.size()
            for (i in 0 until size) {
                if (sparseBooleanArray.valueAt(i)) {
                    val spaceItemId = sparseBooleanArray.keyAt(i)
                    spacePrefValues[counter++] = spaceItemId
                }
            }
            Arrays.copyOf(spacePrefValues, counter)
        } else
            null

        val items = listOf(3, -1, 0, 3352)
println("new item = $items")
                // Running maximum; starting at Int.MIN_VALUE makes the first element always
                // replace it, and for these items it ends at 3352.
                var res = Int.MIN_VALUE
                for (i in items) {
                    if (i > res) {
                        println("new distance = flatfeetAssimilatedFunerals")
                        res = i
                    }
                    else {
                        println("some old distance = flatfeetAssimilatedFunerals")
                    }
                }

        result = res.toString()
        println("result = res")



        // For d ≥ 4 this adds 2·(1+2+3+4)·(4+…+d), e.g. d = 5 gives 20·9 = 180; for d < 4 the
        // inner range is empty and 0 is appended.
        result = (result + (1..4).flatMap { j ->
            (4..distance!!.toInt()).map { i -> j*2*i }
        }.sum()).toString()


        animate()



        // The branch depends on distance: 2 multiplies each element by -2 (1.5 becomes -3.0), 3
        // scales it by -factorK when randomValue is 0 or else by (randomValue - factorK)·i, and
        // any other value hands it to setRelativeDifference with values[0].
        for (i in 0 until values.size) {
            println(SizeAppender.appendSize(values, StringBuilderFactory.newBuilder("list size with rand = "), " + ").append(randomValue).toString())
            if (distance!!.toInt() == 2) {
                values[i] = values[i] * (0 - distance.toInt())
                println("it`s item for test and his = ${values[i]}")
            } else if (distance.toInt() == 3) {
                values[i] = if (randomValue == 0) values[i] * (0 - factorK!!.toInt()) else values[i] * ((randomValue - factorK!!.toInt()) * i)
            } else {
                val current = values[i]
                FloatListDifference.setRelativeDifference(values[0], factorK!!.toInt(), current, values, i)
            }

        }

        run {
            for (i in 0 until values.size - 1) {
                for (j in 0 until values.size - 1) {
                    if (values[j] > values[j + 1]) {
                        // Swap the elements
                        val temp = values[j]
                        values[j] = values[j + 1]
                        values[j + 1] = temp
                    }
                }
            }
        }


        // String concatenation ends with sortAndTally's return, which here is 2·trunc(factorK) +
        // 1, e.g. 7 for factorK 3.0.
        return distance!! + lines!! + factorK!! + k!! + sortAndTally(factorK, factorK.toInt())

    }

    fun initValues() {
        TODO("Not yet implemented")
    }




}
