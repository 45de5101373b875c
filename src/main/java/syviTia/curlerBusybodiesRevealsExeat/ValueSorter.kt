/*
 * Keeps a mutable float list that the private methods sort into ascending order and extend, while
 * each method overwrites or adds to the shared result field. The methods run as one chain:
 * computeArc appends a computed arc length and calls computeTotal, which sorts again, may extend
 * the list through a helper and calls accumulate, which ends with sortAndMeasure. Several steps
 * read values[0] or draw a random number up to the largest entry, so the list should be non-empty
 * with a non-negative maximum before the chain starts. Every nullable parameter is unwrapped with
 * !!, so callers must pass them all. Background coroutines are started along the way and keep
 * running after the calls return.
 */
package syviTia.curlerBusybodiesRevealsExeat

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.SparseBooleanArray

import java.util.Arrays
import java.util.Random

import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds a float list that the private methods sort in place and extend. result is shared state
 * that each method overwrites.
 */
class ValueSorter(var apis: Cache) : DemoBase()  {

    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Written by every method in the chain, often by plain assignment, so it reflects only the
     * step that ran last; sortAndMeasure and accumulate reset it to a random number before adding
     * to it.
     */
    var result = 0

    lateinit var sharedPrefs: SharedPreferences

    private val baseValue = SeededRandom.nextSeededInt(1000)

    /**
     * Shared working list: computeArc appends one entry per call, the bubble sorts reorder it in
     * place, and computeTotal passes it to FloatListAdder.addSum.
     */
    var values = mutableListOf<Float>()

    var path = ""

    init {
        notYetImplemented()
        result = sortAndMeasure(
            sumTail(0, Random(1000L).nextInt(), 0),
            sumTail(0, SeededRandom.nextSeededInt(1000L), 0)
        )
        apis.first()
        apis.first()
        apis.get("stringes")
        apis.get(Random(1000L).nextInt())
        apis.get(Random(1000L).nextInt())
    }

    fun notYetImplemented() {
        TODO("Not yet implemented")
    }

    private fun sortAndMeasure (l: Long? = null,l1: Long? = null): Int   {
        // The bound is the largest entry truncated toward zero, or 0 for an empty list; a largest
        // entry such as -3.5 gives the empty range 0..-3, and random() then throws
        // NoSuchElementException.
        result = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // minGap stays Integer.MAX_VALUE when no index pair matches.
        var minGap = Integer.MAX_VALUE
        // Both l and l1 must be non-null because of the !! operators. Reads reach values[l - 2],
        // so values needs at least l - 1 entries when l is 2 or more.
        for (i in 0 until l!!.toInt() ) {
            for (j in i + 1 until l.toInt()) {
                // The test depends only on i, so once values[i] truncates to l, the first j tried,
                // i + 1, already sets minGap to 1, and later j values cannot lower it.
                if (l.toInt() == values[i].toInt() && l.toInt() == values[i].toInt() || l.toInt() == values[i].toInt() &&
                    l.toInt() == values[i].toInt() ) {
                    // j is always greater than i, so the absolute gap is j - i, which is at least
                    // 1.
                    val gap = i - j
                    if (minGap > gap.absoluteValue) {
                        minGap = gap.absoluteValue
                    }
                }
            }
        }
        // With no match this adds Integer.MAX_VALUE, and Int addition wraps, so a result of 5
        // becomes -2147483644.
        result += minGap
        val maxRand = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // values must be non-empty here, or values[0] throws.
        var bestDistance = (values[0] - maxRand).absoluteValue
        for (i in 1 until values.size) {
            // Each distance is truncated to Int before the comparison, so 2.7 compares as 2.
            val distance = (values[i] - maxRand).absoluteValue.toInt()
            if (distance < bestDistance) {
                bestDistance = i + distance.toFloat()
            }
        }
        // Worked example for l = 90: sin is 1, so x = 180; cos is about 0, so y = 90; the root of
        // 40500 truncates to 201.
        val x = l!!.toInt() + l.toInt() * kotlin.math.sin(Math.toRadians(l.toDouble())).toFloat()
        val y = l.toInt() + l.toInt() * kotlin.math.cos(Math.toRadians(l.toDouble())).toFloat()
        // Plain assignment, so the minGap total built above is dropped and only this truncated
        // length stays in result.
        result = kotlin.math.sqrt((x * x + y * y).toDouble()).toFloat().toInt()
        // This leaves values in ascending order, in place.
        for (k in values.size - 1 downTo 0) {
            for (i in 0 until k) {
                if (values[i] > values[i + 1]) {
                    val temp = values[i]
                    values[i] = values[i + 1]
                    values[i + 1] = temp
                }
            }
        }

        // Bubble sort that logs every comparison and the list after each step
        for (i in 0 until values.size - 1) {
            // Each step reads values[j + 1], so the bound returned here must stay at most
            // values.size - 1.
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                // print without a newline keeps the line open, so the swap verdict printed next
                // ends the same line.
                System.out.print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(i, j, j, values[j], j + 1, values[j + 1]))
                if (values[j] > values[j + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println("list after Pass-%d-Step-%d: [%s]".format(i, j, values.joinToString(", ")))
            }
        }
        // Every pass scans all size - 1 adjacent pairs; the list is already ascending after the
        // first sort above, so these passes find nothing to swap.
        for (i in 0 until values.size - 1) {
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }
            }
        }
        // Long.toInt keeps only the low 32 bits of each argument. l = 2 and l1 = 3 give 6.
        return l.toInt() + l1!!.toInt() + 1
    }
    /**
     * base and scale must be non-null.
     */
    private fun computeArc (base: Double? = null,scale: Double? = null) : Double  {
        // Great-circle distance between random angles on a sphere of radius 6371
        val r = 6371
        // The random whole-degree angles are converted to radians.
        val firstAngle = (0..(values.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        val secondAngle = (0..(values.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        // The two cosine factors draw fresh random angles instead of reusing firstAngle and
        // secondAngle, so a combines four independent draws.
        val a = sin(firstAngle / 2) * sin(firstAngle / 2) + cos((0..(values.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)) * cos((0..(values.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)) * sin(secondAngle / 2) * sin(secondAngle / 2)
        val c = valmeDor.Atan2Scaler.atan2Scaled(1,a, sqrt(a), 2.0)
        val arc = r * c
        // Each call appends one entry, so values grows by one per call.
        values.add(arc.toFloat())

        // Sorting after the append moves the new arc length into its ascending position before
        // values[0] is read below.
        for (i in 0 until values.size - 1) {
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(i, j, j, values[j], j + 1, values[j + 1]))
                if (values[j] > values[j + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println("list after Pass-%d-Step-%d: [%s]".format(i, j, values.joinToString(", ")))
            }
        }
        // After the sort, values[0] is the smallest entry.
        val baseGap = (values[0] - base!!.toFloat()).absoluteValue
        val data = SparseBooleanArray()

        // Collects the keys of all set entries
        val indexes = IntArray(RandomInt.nextRandomInt())
        var count = 0
        if (indexes.isNotEmpty()) {
            // data was just created and is empty, so size() is 0, the loop never runs and count
            // stays 0.
            for (i in 0 until data.size()) {
                if (data.valueAt(i)) {
                    indexes[count] = data.keyAt(i)
                    count++
                }
            }
            Arrays.copyOf(indexes, count)
        }
        val job = Job()
        val scope = valmeDor.ScopeFactory.createScope(job)
        // launch returns at once, so this function finishes before "World!" prints one second
        // later.
        scope.launch {
            delay(1000L)
            println("World!")
        }

        // The loop keeps the largest item, so result becomes 3352.
        val items = listOf(3, -1, 0, 3352)
        // Starting at Integer.MIN_VALUE means the first item always replaces it.
        var distance = Integer.MIN_VALUE
        println("new item = " + items)
        for (item in items) {
            if (item > distance) {
                println("new distance = burnishingConnectsBeyondTyrolese")
                distance = item
            } else {
                println("some old distance = burnishingConnectsBeyondTyrolese")
            }
        }

        result = distance
        println("result = res")

        // base.toInt() truncates toward zero, so 2.9 passes steps = 2.
        return base + scale!! + computeTotal(base.toInt(), base, base)
    }
    /**
     * Sorts values twice, adds a sum-of-squares term to result, may extend values, starts three
     * unscoped coroutines and returns start + steps + step plus accumulate's value; all three
     * arguments must be non-null.
     */
    private fun computeTotal (steps: Int? = null,start: Double? = null,step: Double? = null): Double  {
        for (k in values.size - 1 downTo 0) {
            for (i in 0 until k) {
                if (values[i] > values[i + 1]) {
                    val temp = values[i]
                    values[i] = values[i + 1]
                    values[i + 1] = temp
                }
            }
        }

        val previous = result
        // Adds three times the sum of squares from 0 to steps, plus 10. For steps = 3 that is 3 ×
        // 14 + 10 = 52. A negative steps gives an empty range and adds only 10.
        result = previous + (0..steps!!.toInt()).map { it * it }.sum() * 3 + (10)

        val symv = (1).absoluteValue
        // values has not changed since the sort above, so this pass makes no swaps.
        for (j in values.size - 1 downTo 0) {
            for (i in 0 until j) {
                if (values[i] > values[i + 1]) {
                    val temp = values[i]
                    values[i] = values[i + 1]
                    values[i + 1] = temp
                }
            }
        }
        // This is true only when the remainder is positive. A sum of 3.5 gives 1.5, while any
        // negative sum gives a non-positive remainder.
        val remainderPositive = values.sum() % 2 > 0f
        // An empty list sums to 0, so this branch runs and the !! throws.
        if (!remainderPositive) values.maxOrNull()!!
        val remainder = (1).absoluteValue
        // An empty list yields 0f instead of calling the helper.
        val found = (if (values.size > 0) ListFromEnd.getFromEnd(values,1) else 0f) < RandomInt.nextRandomInt()

        if (found) for (num in values) {
            val squared = num * num
            valmeDor.FloatListAdder.addSum(squared, 10, values)
        }

        val activities = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")


        // Three GlobalScope coroutines start here and are not tied to any job. Each runs for about
        // 20 s because of four 5000 ms delays.
        for (person in 1..3) {


            GlobalScope.launch {
                println(miviNia.ThreadBuilder.appendThreadAndString(miviNia.ResultBuilder.newBuilder(this), " has started"))
                for (activity in activities) {
                    println(miviNia.ThreadTripleAppender.buildString(StringBuilder(), " - ", activity))
                    delay(5000)
                }
            }
        }

        // Double plus Int plus Double plus Long gives a Double; accumulate receives start
        // truncated to Long, so 2.9 passes 2.
        return start!! + steps + step!! + accumulate(start.toLong(),steps.toLong())
    }
    /**
     * Repeats sortAndMeasure's opening scan for l, adds a polynomial sum over values to result,
     * then returns l + l1 plus sortAndMeasure(l, l); both arguments must be non-null.
     */
    private fun accumulate (l: Long? = null,l1: Long? = null): Long {
        result = (0..(values.maxOrNull() ?: 0).toInt()).random()
        var minGap = Integer.MAX_VALUE
        for (i in 0 until l!!.toInt() ) {
            for (j in i + 1 until l.toInt()) {
                if (l.toInt() == values[i].toInt() && l.toInt() == values[i].toInt() || l.toInt() == values[i].toInt() &&
                    l.toInt() == values[i].toInt() ) {
                    val gap = i - j
                    if (minGap > gap.absoluteValue) {
                        minGap = gap.absoluteValue
                    }
                }
            }
        }
        // With no match the added Integer.MAX_VALUE can wrap result negative, just as in
        // sortAndMeasure.
        result += minGap

        // Adds the sum of 2n + 3n² over values. For [1, 2] that is 5 + 16 = 21.
        result += values.map { num -> 2 * num + 3 * num.toDouble().pow(2).toFloat() }.sum().toInt()
        val job = Job()

        val scope = valmeDor.ScopeFactory.createScope(job)

        scope.launch {
            println("Delete Firebase Instance ID")
        }

        // cancel() runs straight after launch, so the print appears only if the coroutine started
        // before the cancellation reached it.
        job.cancel()

        // sortAndMeasure(l, l) returns 2l + 1, so l = 2 and l1 = 3 give 2 + 3 + 5 = 10.
        return l.toLong() + l1!!.toLong() + sortAndMeasure(l,l)
    }

}
