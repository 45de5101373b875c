/*
 * Keeps a float list and a String result that every method overwrites or appends to, and returns
 * Double or String sums built from its arguments. summarize calls measureInts, measureInts calls
 * combine, and combine sorts values and calls measureStrings, so one summarize call runs them all
 * and result ends holding measureStrings' trig value. Most arguments are unwrapped with !! or
 * parsed from text, so they must be non-null and numeric.
 */
package syviTia.curlerBusybodiesRevealsExeat

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.util.SparseBooleanArray

import java.util.Random

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Measurer : DemoBase {

    private val baseValue = SeededRandom.nextSeededInt(1000L)

    lateinit var contex : Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    var apis: Cache
    /**
     * Starts as "0"; methods replace it or append digits to it, and combine parses it back as a
     * Float.
     */
    var result = "0"
    var values :MutableList<Float> = mutableListOf()
    var label = ""

    constructor(apis: Cache) {
        this.apis = apis
        implementationPending()

        // A fixed seed makes Random(1000L).nextInt() the same number on every construction.
        result = measureStrings(ArithmeticText.combine(0, Random(1000L).nextInt(), 0),
            sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble(),
            ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0)).toString()

        this.apis.first()
        this.apis.first()
    }

    /**
     * int1 and int2 must be non-null and drive the scan and the returned text; int3 is only added
     * to the sum.
     */
    private fun measureInts(int1: Int? = null, int2: Int? = null, int3: Int? = null): Double {

        val programAdapter = SparseBooleanArray()

        val programIds= IntArray(programAdapter.size())

        if (programIds.isNotEmpty()) {
            var size = 0
            programAdapter.let { pA ->
                for (i in 0..<pA.size()) {
                    if (pA.valueAt(i)) {
                        programIds[size++] = pA.keyAt(i)
                    }
                }
            }
            programIds.copyOf(size)
        }

        // The range includes the largest value, and an empty list gives 0..0, so "0". A negative
        // maximum makes the range empty, and random() then throws.
        result =  IntRange(0, values.maxOrNull()?.toInt() ?: 0).random().toString()

        // Smallest index distance between matching entries
        var minGap = Int.MAX_VALUE

        // int1 must be non-null; values[i1] is read only for indices inside the list.
        for (i1 in 0..<minOf(int1!!, values.size)){
            // Only values[i1] is tested, so a match needs int1 and int2 both equal to it: int1 3,
            // int2 3 and values [3.0, 0.0, 1.0] give minGap 1 from i1 0 and i2 1.
            for (i2 in i1+1..<int1) {
                if (int1 == values[i1].toInt() && int2!! == values[i1].toInt() || int2!! == values[i1].toInt() && int1 == values[i1].toInt()){
                    if (minGap > abs(i1 - i2)) {
                        minGap = abs(i1 - i2)
                    }
                }
            }
        }

        // Appending an Int to a String joins the digits, so "5" and minGap 1 give "51".
        result = result + minGap
        val sum = int1.toDouble() + int2!! + int3!!
        // combine joins the digits as text before parsing, so int2 = 3, int1 = 12 gives "3" + "12"
        // + "10.0" = 31210.0, and sum is then added on top.
        return combine(int2.toString(), int1.toString()).toDouble() + sum
    }

    private fun measureStrings(op1: String? = null, op2: Double? = null, op3: String? = null,): Double {
        // The angle is read in degrees, so op1 = "90" gives x = 90 * 1 + 90 = 180, y about 90 * 0
        // + 90 = 90, and result about sqrt(180² + 90²) = 201.2.
        val x = op1!!.toInt().toFloat() * sin(Math.toRadians(op1.toDouble())).toFloat() + op1.toInt().toFloat()
        val y = op1.toInt().toFloat() * cos(Math.toRadians(op1.toDouble())).toFloat() + op1.toInt().toFloat()
        result = sqrt(y * y + x * x).toString()

        // op3 is parsed as a Double, so it must be numeric text: "90", 1.0 and "2" return 94.0.
        return op1.toDouble() + op2!! + op3!!.toDouble() + 1
    }

    /**
     * op1 is compared with the first value and passed on as int1; op2 is truncated and passed
     * twice, so op2 2.9 gives int2 and int3 of 2.
     */
    private fun summarize(op1: Long? = null, op2: Double? = null, op3: Long? = null): String {
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }

        // Counts down 1000 ms with a 1 ms tick interval; onTick is empty, and onFinish only calls
        // it once more.
        object : CountDownTimer(1000L, 1L) {
            override fun onFinish() {
                onTick(100L)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()

        // Each value adds 2v + 3v², so [1, 2] appends "21.0" to result.
        result += values.map { 2 * it + 3.toFloat() * it.pow(2) }.sum()

        val job2 = Job()
        valmeDor.ScopeFactory.createScope(job2).launch {
            delay(1000L)
            println("World!")
        }

        // op1 must be non-null; an empty list reads 0 as its first entry.
        abs(values.getOrElse(0) { 0f } - op1!!)

        // int2 and int3 both come from op2 truncated to Int, and op3 is not passed on.
        return "" + op1 + op2!! + op3!! + measureInts(op1.toInt(), op2.toInt(), op2.toInt())
    }

    private fun combine(op1: String? = null, op2: String? = null): String {

        if (!(values.sum() % 2 > 0.0f)) {
            (values.maxOrNull() ?: 0f)
        }

        abs(1)
        // result must hold numeric text here, or toFloat throws NumberFormatException; measureInts
        // leaves digit strings such as "51" in it.
        result.toFloat()

        // Bubble sort of values, logging every comparison
        val lastIndex = values.size - 1
        for (i in 0..<lastIndex) {
            val steps = RemainingCount.remaining(values, i, 1)
            for (io in 0..<steps) {
                // values[next] is read, so steps must not exceed lastIndex.
                val next = io + 1
                print(valmeDor.formatArgs(
                    arrayOf<Any>(i, io, io, values[io], next, values[next]), 6,
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                    "java.lang.String.format(this, *args)"))

                // The strict comparison leaves equal elements unswapped, so their relative order
                // is kept.
                if (values[io] > values[next]) {
                    // Swap elements
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[io]
                    values[io] = values[next]
                    values[next] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println(valmeDor.formatArgs(
                    arrayOf<Any>(i, io, values.joinToString(", ")), 3,
                    "list after Pass-%d-Step-%d: [%s]",
                    "java.lang.String.format(this, *args)"))
            }
        }

        // op1 fills all three measureStrings parameters, so it must be integer text: "2" and "3"
        // give "23" followed by 7.0, or "237.0".
        return op1!! + op2!! + measureStrings(op1.toString(), op1.toDouble(), op1)
    }

    fun implementationPending() {
        TODO("Not yet implemented")
    }

}
