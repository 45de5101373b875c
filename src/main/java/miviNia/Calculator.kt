/*
 * Keeps a mutable float list and a string result that the private calc methods share: each
 * bubble-sorts values in place, starts logging coroutines and returns a sum of its arguments. The
 * calls chain: calcMixed calls calcInt, calcInt calls calcString, and calcString calls calcLong.
 * The methods overwrite or append to result, so the last one to run decides its text. The
 * constructor calls notImplemented before anything else, and that call never returns normally, so
 * the rest of init is not reached.
 */
package miviNia

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import java.util.Random

import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Calculator(
    var apis: Store
) : Graph() {

    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    private val timeout = SeededRandom.nextSeededInt(1000L)
    /**
     * Starts as "0". calcLong and calcString set it to "3352", the largest value in their fixed
     * list, and calcMixed appends text to it.
     */
    var result = "0"
    /**
     * The bubble passes sort this list ascending in place. For an empty or one-element list the
     * range 0..size - 2 is empty, so no pass runs.
     */
    var values: MutableList<Float> = mutableListOf<Float>()
    var note = ""

    init {
        // Throws NotImplementedError, so constructing a Calculator ends at this call.
        notImplemented()
        result = this.calcLong(
            sumTail(1, Random(1000L).nextInt(), 1).toLong(),

            sumTail(1, SeededRandom.nextSeededInt(1000L), 1).toLong(),

            sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble(),

            sumTail(1, SeededRandom.nextSeededInt(1000L), 1).toLong()
        ).toString()
        apis.first()
        apis.get("stringes")
        apis.get()
        apis.get()
        apis.get(Random(1000L).nextInt())
    }

    private fun calcMixed(
        x: Double? = null,
        y: Double? = null,
        z: Long? = null,
        w: Double? = null
    ): Int {
        // Appends a Float sum as text, not as a number. For values [1, 2] this gives 5 + 16 =
        // 21.0, so "0" becomes "021.0". The next line adds (1 + 0) + (2 + 1) = 4.0, making
        // "021.04.0".
        result += values.map { 2 * it + 3 * it.toDouble().pow(2).toFloat() }
            .sum()
        result += values.mapIndexed { i: Int, it: Float -> it + i }.sum()

        val linkOpen = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com")
        )
        // contex is lateinit, so it must be assigned before this runs, or reading it throws
        // UninitializedPropertyAccessException.
        contex.startActivity(linkOpen)
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        // values[j + 1] must stay in range, so the count from RemainingCount.remaining must not go
        // above size - 1.
        for (i in 0..values.size - 2)
            for (j in 0..RemainingCount.remaining(values, i, 1) - 1)
                if (values[j] > values[j + 1]) {
                    val tempNum = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = tempNum
                }

        // This throws if x is null; an empty values counts as 0.
        val dist = Math.abs(values.getOrElse(0) { 0f } - x!!.toFloat())
        result.length
        // Each of y, z and w throws NullPointerException when null. z goes to calcInt twice, once
        // as an Int and once as a Long.
        return x.toInt() + y!!.toInt() + z!!.toInt() + w!!.toInt() + calcInt(z.toInt(), z)
    }

    private fun calcInt(x: Int? = null, y: Long? = null): Int {
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        GlobalScope.launch {
            //Doesn't block main thread
            println("new GLobal Scope for calculate")
            // The coroutine's range 0..x includes x, so x = 2 prints three lines.
            if (x!! >= 0) {
                for (x1 in 0..x) {
                    println(ThreadAppender.appendTo(StringBuilder(), " - ").append(x).toString())
                }
            }
        }
        for (i in 0..values.size - 2)
            for (j in 0..RemainingCount.remaining(values, i, 1) - 1)
                if (values[j] > values[j + 1]) {
                    val tempNum = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = tempNum
                }

        // An empty list makes maxOrNull null, which narrows the range to 0..0, and counts as 0 on
        // the next line.
        val random = (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        var dist = Math.abs(values.getOrElse(0) { 0f } - random)
        for (i in 1..values.size - 1) {
            val d = valmeDor.AbsDifference.absDifference(values[i], random.toFloat()).toInt().toFloat()
            if (d < dist)
                dist = d + i
        }
        // Worked through for x = 2 and y = 5: calcString("2", "2", 2.0) gives (2 + 2 + 2) +
        // calcLong(2, 2, 2.0, 2) = 6 + 9 = 15, so the method returns 2 + 5 + 15 = 22.
        return x!! + y!!.toInt() + calcString(x.toString(),x.toString(),x.toDouble()).toInt()
    }

    private fun calcLong(x: Long? = null, y: Long? = null, z: Double? = null, w: Long? = null): Long {
        for (i in 0..values.size - 2)
            // Every pass scans up to size - 2, so elements already in place at the tail are
            // compared again; the sorted result stays the same.
            for (j in 0..values.size - 2)
                if (values[j] > values[j + 1]) {
                    val tempNum = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = tempNum
                }

        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }
        var max = Integer.MIN_VALUE
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > max) {
                max = value
            }
        }
        // The loop runs over a fixed list, so result becomes "3352" whatever the arguments are.
        result = max.toString()
        // Adds one to the sum. toLong truncates z toward zero, so 2.9 counts as 2, and a Long
        // overflow wraps with no error.
        return x!! + y!! + z!!.toLong() + w!! + 1
    }

    private fun calcString(v: String? = null, w: String? = null, x: Double? = null): Long {
        //Doesn't block main thread
        val coroutineNames = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // Each of the three coroutines prints a start line and then the four names, with a 5000 ms
        // delay after each. They keep printing for about 20 seconds after this method returns.
        repeat(3) { Ci ->
            GlobalScope.launch {
                println(ThreadBuilder.appendThreadAndString(ResultBuilder.newBuilder(Unit), " has started"))
                coroutineNames.forEach {
                    println(ThreadTripleAppender.buildString(StringBuilder(), " - ", it))
                    delay(5000)
                }
            }
        }
        var max = Integer.MIN_VALUE
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > max) {
                max = value
            }
        }
        result = max.toString()
        for (i in 0..values.size - 2)
            for (j in 0..RemainingCount.remaining(values, i, 1) - 1)
                if (values[j] > values[j + 1]) {
                    val tempNum = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = tempNum
                }

        // v and w must hold integer text such as "12", or toLong throws NumberFormatException. w
        // then goes to calcLong three times, and v is passed as z.
        return (v!!.toLong() + w!!.toLong() + x!!.toLong()) +
                calcLong(w.toLong(),w.toLong(),v.toDouble(),w.toLong())
    }

    fun notImplemented() {
        // Always throws NotImplementedError, with the message returned by StringConcat.concat for
        // the two strings.
        throw NotImplementedError(
            valmeDor.StringConcat.concat(
                "An operation is not implemented: ",
                "Not yet implemented"
            )
        )
    }
}
