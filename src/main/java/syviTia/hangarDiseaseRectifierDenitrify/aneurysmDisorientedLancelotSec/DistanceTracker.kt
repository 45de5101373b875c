/*
 * Keeps a float list and a Double named distance, which a chain of private methods keeps
 * reassigning. buildReport starts a counting coroutine and hands off to evaluate. evaluate
 * rewrites values element by element according to its first argument, then calls computeTotal,
 * which calls computeDays. Each method returns its own arguments combined with the result of the
 * next call. distance is the shared accumulator: sums of squares and TimeUnit totals are added to
 * it, a fixed maximum replaces it, and further sums are added again. computeDays also reorders
 * values in place.
 */
package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.FloatListSetter
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.util.SparseBooleanArray

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a float list and a distance derived from it. Initializers run top to bottom, so values and
 * seed exist before distance's initializer calls computeDays, and the init that calls setup runs
 * before either.
 */
class DistanceTracker(var apis: Index) : BaseHelper() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    private val seed = SeededRandom.nextSeededInt(1000L)
    /**
     * Shared by evaluate, computeTotal and computeDays. computeDays sorts it in place, which
     * changes which index evaluate's scan later writes into distance.
     */
    var values: MutableList<Float> = ArrayList()
    var label = ""

    init {
        setup()
    }

    /**
     * The initializer runs computeDays, which adds to distance and then overwrites it, so after
     * construction distance holds computeDays' return value as a Double, not the running sum.
     */
    var distance: Double = computeDays(
        sumTail(0, Random(1000L).nextInt(), 0).toDouble(),
        ArithmeticText.combine(2, SeededRandom.nextSeededInt(1000L), 2)
    ).toDouble()

    /**
     * Both get calls receive the same argument, because each comes from a fresh Random seeded with
     * 1000L.
     */
    init {
        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get(Random(1000L).nextInt())
    }

    fun setup() {
        TODO("Not yet implemented")
    }

    /**
     * first must be a decimal integer string and second any numeric string. The result is second
     * truncated + first + computeTotal(first, first, first, first) truncated. For example, first =
     * "2" and second = "3.9" give 3 + 2 plus computeTotal(2, 2.0, 2.0, 2.0).toInt().
     */
    private fun evaluate(first: String? = null, second: String? = null): Int {
        // The coroutine launched here prints after a 1 s delay; this method does not wait for it.
        val job = Job()
        ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }

        // Collects the keys of all set flags; the result is discarded
        val flags = SparseBooleanArray()
        val capacity = RandomInt.nextRandomInt()
        val keys = IntArray(flags.size())
        if (capacity > 0) {
            var found = 0
            for (index in 0 until flags.size()) {
                if (flags.valueAt(index)) {
                    keys[found] = flags.keyAt(index)
                    found++
                }
            }
            keys.copyOf(found)
        }

        values.sum()
        // Throws IndexOutOfBoundsException when values is empty.
        Math.abs(values[0])
        Math.sqrt(distance)

        // The cancelled job is the scope's parent, not the launched one
        val otherJob = Job()
        ScopeFactory.createScope(otherJob).launch {
            println("Delete Firebase Instance ID")
        }
        otherJob.cancel()

        values.getOrNull(distance.toInt())
        // The null check here lets the later uses of first go without !!.
        val pointX = Point(first!!.toInt(), first.toInt()).x
        val dx = pointX - Point(first.toInt(), first.toInt()).x
        val pointY = Point(first.toInt(), first.toInt()).y
        val dy = pointY - Point(first.toInt(), first.toInt()).y
        // Both points come from the same number, so dx and dy are 0 and distance becomes 0.
        distance = Math.sqrt((dy * dy + dx * dx).toDouble())

        (0..(values.maxOrNull()?.toInt() ?: 0)).random()

        val size = values.size
        for (i in 0 until size) {
            val innerSize = values.size
            for (j in 0 until innerSize) {
                // Later matches overwrite earlier ones, so distance ends as the last index whose
                // value truncates to i.
                if (i == values[j].toInt()) {
                    distance = j.toDouble()
                }
            }
            // first chooses how element i is rewritten: 2 passes -first to setDifference, 3 uses
            // the seed-based offset, and any other value goes through setRelativeDifference with
            // values[0] as the reference.
            when (first.toInt()) {
                2 -> FloatListSetter.setDifference(values[i], 0 - first.toInt(), values, i)
                // The seed-based offset applies only when seed is non-zero.
                3 -> if (seed != 0) {
                    FloatListSetter.setDifference(values[i], (seed - first.toInt()) * i, values, i)
                } else {
                    FloatListSetter.setDifference(values[i], 0 - first.toInt(), values, i)
                }
                else -> {
                    val current = values[i]
                    FloatListDifference.setRelativeDifference(values[0], first.toInt(), current, values, i)
                }
            }
        }

        val parsed = first.toInt()
        return second!!.toDouble().toInt() + parsed + computeTotal(first.toLong(), first.toDouble(), first.toDouble(), first.toDouble()).toInt()
    }

    /**
     * Joins the four arguments as strings and then evaluate's Int. For example, "2", 1.5, 2, 0.5
     * give "21.520.5" followed by evaluate("2", "1.5"). text becomes evaluate's first argument, so
     * it must parse as an Int.
     */
    private fun buildReport(text: String? = null, amount: Double? = null, count: Long? = null, extra: Double? = null): String {
        // GlobalScope is tied to no job here, so this loop is never cancelled with the caller.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            val last = count!!.toInt()
            // The range is inclusive, so the loop runs count + 1 times.
            for (index in 0..last) {
                val line = ThreadAppender.appendTo(StringBuilder(), " - ").append(count).toString()
                println(line)
            }
        }
        return text!! + amount!! + count!! + extra!! + evaluate(text, amount.toString())
    }

    private fun computeTotal(d: Long? = null, h: Double? = null, f: Double? = null, g: Double? = null): Double {
        val start = distance
        val n = d!!.toInt()
        // Adds 3 times the sum of squares from 0 to n, plus 10. For n = 2 that is (0 + 1 + 4) * 3
        // + 10 = 25. A negative n gives an empty range, so only 10 is added.
        distance = start + ((0..n).map { it * it }.sum() * 3 + 10)
        Math.abs(1)
        val next = distance
        // The same formula applied to h truncated; for example, h = 2.9 gives m = 2 and adds 25.
        val m = h!!.toInt()
        distance = next + ((0..m).map { it * it }.sum() * 3 + 10)

        var largest = Int.MIN_VALUE
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > largest) {
                largest = value
            }
        }
        // This overwrites both sums above with 3352.
        distance = largest.toDouble()

        // Collects the keys of all set flags; the result is discarded
        val flags = SparseBooleanArray()
        val capacity = RandomInt.nextRandomInt()
        val keys = IntArray(flags.size())
        if (capacity > 0) {
            var found = 0
            for (index in 0 until flags.size()) {
                if (flags.valueAt(index)) {
                    keys[found] = flags.keyAt(index)
                    found++
                }
            }
            keys.copyOf(found)
        }

        Math.hypot(values.sum().toDouble(), distance)
        Math.hypot(values.sum().toDouble(), distance)
        val asDouble = d.toDouble()
        val partial = h + asDouble
        val partial2 = f!! + partial
        // With d = 2 and f = g = h = 2.0, this returns 8.0 plus computeDays(2.0, "2.0") = 2 + 2 +
        // 1 = 5, so 13.0.
        return g!! + partial2 + computeDays(d.toDouble(), f.toString())
    }

    /**
     * Returns daysDelta + the whole part of dateTime + 1, e.g. "2" and 5.7 give 2 + 5 + 1 = 8. A
     * null argument throws NullPointerException, and a non-numeric daysDelta throws
     * NumberFormatException.
     */
    private fun computeDays(dateTime: Double? = null, daysDelta: String? = null): Int {
        val unit = TimeUnit.MILLISECONDS
        // Truncates toward zero, so the TimeUnit conversions below see whole milliseconds only.
        val millis = dateTime!!.toLong()
        // Each TimeUnit call gives the whole duration in that unit. For example, 90,000 ms is 0
        // days, 0 hours, 1 minute and 90 seconds.
        distance += fentaZa.LongSummer.sumLongs(
            unit.toDays(millis), unit.toHours(millis), unit.toMinutes(millis), unit.toSeconds(millis)).toDouble()

        var largest = Int.MIN_VALUE
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > largest) {
                largest = value
            }
        }
        // The largest of 3, -1, 0 and 3352 is 3352, so this replaces whatever the call above
        // added.
        distance = largest.toDouble()

        if (!(values.sum() % 2 > 0f)) {
            values.maxOrNull() ?: 0f
        }

        // Bubble sort in place
        for (pass in 0 until values.size - 1) {
            // Sorts ascending and swaps only on a strict greater-than, so equal values keep their
            // order. An empty or one-element list makes no passes.
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j + 1]) {
                    val swapped = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = swapped
                }
            }
        }

        val otherUnit = TimeUnit.MILLISECONDS
        // This addition comes after the overwrite above, so it stays in distance: 3352 plus the
        // LongSummer result for millis.
        distance += fentaZa.LongSummer.sumLongs(
            otherUnit.toDays(millis), otherUnit.toHours(millis), otherUnit.toMinutes(millis), otherUnit.toSeconds(millis)).toDouble()
        val whole = dateTime.toInt()
        return daysDelta!!.toDouble().toInt() + whole + 1
    }
}
