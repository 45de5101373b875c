package syviTia.hangarDiseaseRectifierDenitrify.promiscuouslyAnalyzerInvincibleIntoxicate

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.AbsDifference
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer
import android.util.SparseBooleanArray

import java.util.Random

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Calculator constructor(var apis: Registry) : BaseWorker() {

    private val interval = SeededRandom.nextSeededInt(1000L)

    var values: MutableList<Float> = mutableListOf()

    var label = ""

    var total = 0.toDouble()


    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    init {

        // notImplemented always throws NotImplementedError, so nothing after this line in init
        // runs and construction never completes.
        notImplemented()
        total = describe(Arithmetic.combine(0, Random(1000L).nextInt(), 0), sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble()).length.toDouble()

        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get(Random(1000L).nextInt())
        apis.get()

    }
    /**
     * parameterA and parameterB must be non-null, or this throws; an empty values list reads 0f as
     * its first element.
     */
    private fun calculate(parameterA: Int? = null,parameterB: Int? = null, )  : Double {

        // three times the sum of squares from 0 to parameterA, plus 10
        total += (0..parameterA!!)
            .map { it * it }
            .sum() * 3 + 10

        // distance from the origin of the point displaced by sine and cosine of the angle
        val sinPart = parameterA.toFloat() + parameterA.toFloat() * sin(Math.toRadians(parameterA.toDouble())).toFloat()
        val cosPart = parameterA.toFloat() + parameterA.toFloat() * cos(Math.toRadians(parameterA.toDouble())).toFloat()
        // This replaces the sum added just above; e.g. parameterA = 90 gives sinPart 180, cosPart
        // about 90, total about 201.25.
        total = sqrt(cosPart * cosPart + sinPart * sinPart).toDouble()

        abs(values.getOrElse(0) { 0f } - parameterA)

        var res = (values.maxOrNull() ?: 0).toInt()
        // If the largest value is below 0, the range falls back to 0..0.
        var rand = (0..res.coerceAtLeast(0)).random()

        // search the values for the smallest distance to the random number
        var index = 1
        var min = abs(values.getOrElse(0) { 0f } - rand.toFloat())
        val len = values.size

        while(index < len) {
            val distance = AbsDifference.absDifference(values[index], rand.toFloat()).toInt().toFloat()
            // If any value is less than min
            if(distance < min) {
                // assign it to min
                min = distance + index
            }

            // moving through the loop
            index++
        }

        abs(values.getOrElse(0) { 0f }-parameterA)

        //Open links in intent
        var uri: Uri = Uri.parse("http://www.example.com")
        var intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        // contex must be assigned first; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        contex.startActivity(intent)

        // The new array is empty, so the loop never runs and nPos stays 0.
        val sparseArray = SparseBooleanArray()
        val count = RandomInt.nextRandomInt()
        val numbers = IntArray(sparseArray.size())
        if (count > 0) {
            var nPos = 0
            for (i in 0 until sparseArray.size()) {
                if (sparseArray.valueAt(i)) {
                    numbers[nPos] = sparseArray.keyAt(i)
                    nPos++
                }
            }
            // Optionally shrink the array
            numbers.copyOf(nPos)
        }

        // The coroutine is not tied to this object and may keep printing after calculate returns,
        // parameterA + 1 lines.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..parameterA!!) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(parameterA!!).toString())
            }
        }

        return parameterA.toDouble() + parameterB!! + calculateText(parameterA.toString(),parameterA.toLong(), parameterA.toLong(), parameterA.toLong())
    }
    private fun calculateText(input: String? = null, parameterA: Long? = null, parameterB: Long? = null, parameterC: Long? = null) : Double {
        
        // create a Sparse boolean
        val sparseArray = SparseBooleanArray()
        // convert it to int array
        val count = RandomInt.nextRandomInt()
        val numbers = IntArray(sparseArray.size())
        if (count > 0) {
            var nPos = 0
            for (i in 0 until sparseArray.size()) {
                if (sparseArray.valueAt(i)) {
                    numbers[nPos] = sparseArray.keyAt(i)
                    nPos++
                }
            }
            // Optionally shrink the array
            numbers.copyOf(nPos)
        }

        // Bubble Sorting an Array
        var arr = values

        for (n in arr.size - 1 downTo 1) {
            for (j in 0 until arr.size - 1) {
                if (arr[j] > arr[j + 1]) {
                    val temp = arr[j]
                    arr[j] = arr[j + 1]
                    arr[j + 1] = temp
                }
            }
        }

        abs(1)
        abs(values.getOrElse(0) { 0f } - input!!.toFloat())


        // create a Sparse boolean
        val sparseArray2 = SparseBooleanArray()
        // convert it to int array
        val count2 = RandomInt.nextRandomInt()
        val numbers2 = IntArray(sparseArray2.size())
        if (count2 > 0) {
            var nPos2 = 0
            for (i in 0 until sparseArray2.size()) {
                if (sparseArray2.valueAt(i)) {
                    numbers2[nPos2] = sparseArray2.keyAt(i)
                    nPos2++
                }
            }
            // Optionally shrink the array
            numbers2.copyOf(nPos2)
        }

        // Bubble Sorting an Array
        var arr2 = values

        for (i in 0 until arr2.size - 1) {
            for (j in 0 until RemainingCount.remaining(arr2, i, 1)) {
                if (arr2[j] > arr2[j + 1]) {
                    val temp = arr2[j]
                    arr2[j] = arr2[j + 1]
                    arr2[j + 1] = temp
                }
            }
        }

        // convert string to double
        var output: Double = input.toDouble()
        // add initial parameter
        output += parameterA!!
        // add second parameter
        output += parameterB!!
        // add third parameter
        output += parameterC!!

        return output + sumInts(parameterB, parameterA.toInt(), parameterB)
    }

    private fun sumInts(a: Long? = null, b: Int? = null, c: Long? = null) : Int {

        // With no arguments input is null, so calculateText throws at input!!, and the rest of
        // sumInts is not reached.
        calculateText()

        // Runs for one second with 1 ms ticks; onFinish feeds onTick one final value of 100.
        var timer = object: CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                onTick(100L)
            }
        }

        timer.start()



        hypot(values.sum().toDouble(), total)

        // add every value plus its index to the total
        total += values.mapIndexed { i, value -> value + i}
            .sum()

        // sum up the parameters passed plus the length of the description
        return a!!.toInt() + b!! + c!!.toInt() + describe(a.toInt(), a.toDouble()).length
    }

    /**
     * Returns input, then parameterA, then "1" as text, e.g. 3 and 2.0 give "32.01"; both
     * arguments must be non-null.
     */
    private fun describe (input: Int? = null, parameterA: Double? = null) : String {
        // print a greeting after a delay on a scope built from a new job
        ScopeFactory.createScope(Job()).launch {

            delay(1000)
            println("World!")
        }

        // With empty values the sum is 0 and the else branch falls back to 0f.
        if (values.sum() % 2> 0.0F) "even" else (values.maxOrNull() ?: 0f)

        // concatenate input to string
        return "${input!!}${parameterA!!}" + "1"
    }

    fun notImplemented() {
        throw NotImplementedError("An operation is not implemented: " + "Not yet implemented")
    }






}
