/*
 * Turns integer, long and string arguments into Double or Int scores while rewriting the String
 * field result. Appending with += adds digits to result, and assigning with = replaces it with a
 * formatted vector length. Construction runs loadNumbers, stores fromLongAndDouble's value in
 * result as text, and queries the Vault. The private methods call one another: fromLongAndDouble
 * calls fromIntAndString, which calls fromIntsAndString and fromLongAndDouble, and
 * fromIntsAndString calls fromIntAndString. numbers is sorted in place and read by index, so its
 * order and length carry over between calls.
 */
package alreLia

import valmeDor.sumTail
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VectorLengthCalculator(
    var apis: Vault,
) :
    BaseWorker() {

    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    private val seed = SeededRandom.nextSeededInt(1000L)
    /**
     * Written as text by every private method, so its content depends on which assignment ran
     * last.
     */
    var result: String = "0"
    /**
     * Sorted in place by fromLongAndDouble and indexed by fromStringAndLong.
     */
    var numbers: MutableList<Float> = mutableListOf()
    var text: String = ""

    init {
        loadNumbers()
        // A fixed seed gives the same first nextInt() on every run.
        result = fromLongAndDouble(
            sumTail(0, Random(1000L).nextInt(), 0).toLong(),
            sumTail(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ).toDouble()
        ).toString()
        apis.first()
        // Each new Random(1000L) starts from the same seed, so this call and the one two lines
        // below pass the same int on every run.
        apis.get(Random(1000L).nextInt())
        apis.first()
        apis.get(Random(1000L).nextInt())
    }

    fun loadNumbers() {
        throw NotImplementedError(
            valmeDor.StringConcat.concat(
                "An operation is not implemented: ",
                "Not yet implemented"
            )
        )
    }

    /**
     * Returns arg0 + arg1 as a Double + fromLongAndDouble(arg0, arg0). For arg0 = 2 and arg1 =
     * "1.5", that is 2 + 1.5 + 5.0 = 8.5, and arg1 must parse as a Double.
     */
    private fun fromIntAndString(arg0: Int? = null, arg1: String? = null): Double {
        // result is a String, so the sum is appended as digits. For arg0 = 5 this is
        // 2·(1+2+3+4)·(4+5) = 180.
        result += (1..4).flatMap { i -> (4..arg0!!).map { i * 2 * it } }.sum()
        val dx = Point(arg0!!, arg0).x - Point(arg0, arg0).x
        val dy = Point(arg0, arg0).y - Point(arg0, arg0).y
        // Both points are equal, so dx and dy are 0, and this replaces result with "0.0".
        result = sqrt((dy * dy + dx * dx).toDouble()).toString()
        val dx2 = Point(arg0, arg0).x - Point(arg0, arg0).x
        val dy2 = Point(arg0, arg0).y - Point(arg0, arg0).y
        result = sqrt((dy2 * dy2 + dx2 * dx2).toDouble()).toString()
        fromIntsAndString()
        return arg0.toDouble() + arg1!!.toDouble() + fromLongAndDouble(arg0.toLong(), arg0.toDouble())
    }

    private fun fromLongAndDouble(arg0: Long? = null, arg1: Double? = null): Double {
        fromIntAndString()
        // The angle is arg0 read as degrees. arg0 = 90 gives y ≈ 180, x ≈ 90 and a length of about
        // 201.25.
        val y = arg0!!.toInt().toFloat() + arg0.toInt().toFloat() * sin(Math.toRadians(arg0.toDouble())).toFloat()
        // Together with y, this gives a length of |arg0| · sqrt(3 + 2 sin θ + 2 cos θ), which is
        // largest when θ is 45 degrees.
        val x = arg0.toInt().toFloat() + arg0.toInt().toFloat() * cos(Math.toRadians(arg0.toDouble())).toFloat()
        result = sqrt(x * x + y * y).toString()
        // For arg0 = 2 this appends (0+1+4)·3+10 = 25.
        result += (0..arg0.toInt()).map { it * it }.sum() * 3 + 10
        result += (1..4).flatMap { i -> (4..arg0.toInt()).map { i * 2 * it } }.sum()
        val y2 = arg0.toInt().toFloat() + arg0.toInt().toFloat() * sin(Math.toRadians(arg0.toDouble())).toFloat()
        val x2 = arg0.toInt().toFloat() + arg0.toInt().toFloat() * cos(Math.toRadians(arg0.toDouble())).toFloat()
        result = sqrt(x2 * x2 + y2 * y2).toString()

        // Bubble sort of the numbers
        for (pass in 0 until numbers.size - 1) {
            // The inner bound stays at size − 1, so every pass checks every adjacent pair. An
            // empty or one-entry list runs no pass.
            for (j in 0 until numbers.size - 1) {
                if (numbers[j] > numbers[j + 1]) {
                    val temp = numbers[j]
                    numbers[j] = numbers[j + 1]
                    numbers[j + 1] = temp
                }
            }
        }

        // Bubble sort again, printing every comparison and the list after each step
        for (pass in 0 until numbers.size - 1) {
            // numbers is already ascending after the loop above, so this loop never swaps. It only
            // prints each comparison and the list after it.
            for (j in 0 until RemainingCount.remaining(numbers, pass, 1)) {
                print(
                    valmeDor.formatArgs(
                        arrayOf<Any?>(pass, j, j, numbers[j], j + 1, numbers[j + 1]), 6,
                        "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                        "java.lang.String.format(this, *args)"
                    )
                )
                if (numbers[j] > numbers[j + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = numbers[j]
                    numbers[j] = numbers[j + 1]
                    numbers[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println(
                    valmeDor.formatArgs(
                        arrayOf<Any?>(pass, j, numbers.joinToString(", ")), 3,
                        "list after Pass-%d-Step-%d: [%s]",
                        "java.lang.String.format(this, *args)"
                    )
                )
            }
        }
        // Returns arg0 + arg1 + 1, for example 2 and 0.5 give 3.5.
        return arg0.toDouble() + arg1!! + 1.0
    }

    /**
     * Stores a vector length in result, schedules a delayed print, and returns arg0 + arg1 + arg2
     * + fromIntAndString(arg1, arg1 text) truncated. For 2, 2 and "3", that call gives 9.0, so the
     * result is 16.
     */
    private fun fromIntsAndString(arg0: Int? = null, arg1: Int? = null, arg2: String? = null): Int {
        (0..(numbers.maxOrNull() ?: 0).toInt()).random()
        // arg0 acts as the radius and arg1 as the angle in degrees.
        val y = arg0!!.toFloat() + arg0.toFloat() * sin(Math.toRadians(arg1!!.toDouble())).toFloat()
        val x = arg0.toFloat() + arg0.toFloat() * cos(Math.toRadians(arg1.toDouble())).toFloat()
        // With arg0 = 1 and arg1 = 90, x is 1 and y is 2, so result becomes the Float text
        // "2.236068".
        result = sqrt(x * x + y * y).toString()
        // launch does not suspend here, so this function returns before the delayed print.
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000)
            println("World!")
        }
        // arg2 must parse as an Int, or toInt() throws NumberFormatException.
        return arg0 + arg1 + arg2!!.toInt() + fromIntAndString(arg1, arg1.toString()).toInt()
    }

    /**
     * arg0 must be decimal text that fits in an Int, because it is read as a Long, Int, Double and
     * Float. The String return joins arg0, arg1 and fromIntsAndString(n, n, arg0), where n is arg0
     * as an Int.
     */
    private fun fromStringAndLong(arg0: String? = null, arg1: Long? = null): String {
        val target = (0..(numbers.maxOrNull() ?: 0).toInt()).random().toFloat()
        // numbers must not be empty, or this index throws. If its largest value is below 0, the
        // range above is empty and random() throws.
        var closest = abs(numbers[0] - target)
        for (i in 1 until numbers.size) {
            val distance = valmeDor.AbsDifference
                .absDifference(numbers[i], target).toInt().toFloat()
            if (distance < closest) {
                closest = distance + i
            }
        }
        val unit = TimeUnit.MILLISECONDS
        // arg0 must be a decimal count of milliseconds. Each unit truncates separately: 90061000
        // gives 1 + 25 + 1501 + 90061 = 91588, which is appended to result as text.
        val days = unit.toDays(arg0!!.toLong())
        val hours = unit.toHours(arg0.toLong())
        val minutes = unit.toMinutes(arg0.toLong())
        val seconds = unit.toSeconds(arg0.toLong())
        result += days + hours + minutes + seconds
        val y = arg0.toInt().toFloat() + arg0.toInt().toFloat() * sin(Math.toRadians(arg0.toDouble())).toFloat()
        val x = arg0.toInt().toFloat() + arg0.toInt().toFloat() * cos(Math.toRadians(arg0.toDouble())).toFloat()
        result = sqrt(x * x + y * y).toString()
        abs(numbers[0] - arg0.toFloat())
        // This is string concatenation, so "5" with arg1 = 7 and a call result of 3 returns "573".
        return arg0 + arg1!! + fromIntsAndString(arg0.toInt(), arg0.toInt(), arg0.toString())
    }

}
