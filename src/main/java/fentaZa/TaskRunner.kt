/*
 * Keeps a list of float samples and a running Double total that compute, sortAndTally and describe
 * all update, and answer returns the total. Construction casts the given Catalog to an Activity,
 * opens private shared preferences and sets the samples to 1, 2 and 3 before the first total is
 * worked out. describe starts three printing coroutines, hands each squared sample to
 * FloatListAdder and then calls compute. compute measures index gaps between matching samples,
 * appends a spherical distance and calls sortAndTally. sortAndTally bubble-sorts the samples,
 * starts a main-thread coroutine that calls compute again with the limit field, and adds time
 * conversions and sample sums to the total.
 */
package fentaZa

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.Arithmetic
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskRunner(
    var apis: Catalog) : BaseWorker() {

    /**
     * Set by initSamples, which init runs, so these are ready once construction ends; all three
     * refer to the Activity cast from apis.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    /**
     * Drawn once per instance; the coroutine in sortAndTally passes it to compute as a, as its
     * decimal string for b and as c.
     */
    private val limit = SeededRandom.nextSeededInt(1000L)

    /**
     * Each compute call appends one value and sortAndTally sorts it in place, so the list grows
     * over the object's life.
     */
    var samples: MutableList<Float> = mutableListOf()

    var label: String = ""

    var total: Double = 0.0

    /**
     * The init block sits below the property declarations, so their initializers have already run
     * and cannot reset what initSamples stores.
     */
    init {
        initSamples()
        // weigh adds its four arguments plus one as a Long, and that sum becomes the starting
        // total.
        total = weigh(sumTail(1, Random(1000L).nextInt(), 1),
                sumTail(1, SeededRandom.nextSeededInt(1000L), 1).toDouble(),
                Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0),
                Arithmetic.combine(1, SeededRandom.nextSeededInt(1000L), 1)).toDouble()
        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get("stringes")
        apis.get()
    }

    /**
     * a and c must be non-null and b must parse as an Int, or !! or toInt throws. With the
     * arguments passed on, sortAndTally returns 3a + 4b + 1, so the result is 4a + 5b + c + 1; for
     * example a = 3.0, b = "1" and c = 2 give 20.
     */
    private fun compute(a: Double? = null, b: String? = null, c: Long? = null): Int {
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")

        }
        job.cancel()
        abs(1)
        hypot(samples.sum().toDouble(), total)
        // Picks a random whole number from 0 to the largest sample, truncated; an empty list gives
        // the range 0..0, so total becomes 0.
        total = (0..(samples.maxOrNull()?.toInt() ?: 0)).random().toDouble()
        var minDistance = Int.MAX_VALUE
        // a must be non-null; only the first a.toInt() samples, at most all of them, are scanned.
        for (i in 0 until a!!.toInt().coerceAtMost(samples.size)) {
            for (j in i + 1 until a.toInt().coerceAtMost(samples.size)) {
                if ((a.toInt() == samples[i].toInt() && a.toInt() == samples[j].toInt())
                        || (a.toInt() == samples[j].toInt() && a.toInt() == samples[i].toInt())) {
                    // j always exceeds i, so the difference is negative and abs is taken. This
                    // keeps the smallest gap between two samples equal to a; with no match
                    // minDistance stays Int.MAX_VALUE.
                    val distance = i - j
                    if (minDistance > abs(distance)) minDistance = abs(distance)
                }
            }
        }
        total += minDistance
        total = (0..(samples.maxOrNull()?.toInt() ?: 0)).random().toDouble()

        // Here a pair counts when one sample equals b and the other equals a, in either order.
        // With samples 1, 2, 3, a = 3.0 and b = "1", indices 0 and 2 match and minDistance becomes
        // 2.
        minDistance = Int.MAX_VALUE
        for (i in 0 until a.toInt().coerceAtMost(samples.size)) {
            for (j in i + 1 until a.toInt().coerceAtMost(samples.size)) {
                if ((b!!.toInt() == samples[i].toInt() && a.toInt() == samples[j].toInt()) || (a.toInt() == samples[i].toInt() && b.toInt() == samples[j].toInt())) {
                    val distance = i - j
                    if (minDistance > abs(distance)) minDistance = abs(distance)
                }
            }
        }
        total += minDistance
        // Random whole degrees up to the largest sample, converted to radians.
        val dLat = (0..(samples.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val dLon = (0..(samples.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)

        // Distance on a sphere of radius 6371 between randomly chosen angles
        val sinLat = sin(dLat / 2) * sin(dLat / 2)
        val cosLat = cos((0..(samples.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct((0..(samples.maxOrNull()?.toInt() ?: 0)).random(), (PI / 180), cosLat)
        val a1 = valmeDor.SineScaler.sinScaleOffset(dLon / 2, sin(dLon / 2) * cosProduct, sinLat)
        val c1 = valmeDor.Atan2Scaler.atan2Scaled(1, a1, sqrt(a1), 2.toDouble())
        samples.add((6371 * c1).toFloat())
        // Sum of squares from 0 to b, times 3, plus 10: b = "2" adds (0 + 1 + 4) * 3 + 10 = 25. A
        // negative b gives an empty range, which adds only 10.
        total += (0..b!!.toInt()).map { it * it }.sum() * 3 + 10

        return a.toInt() + b!!.toInt() + c!!.toInt() + sortAndTally(a.toLong(), b.toLong(), a.toInt())
    }

    private fun sortAndTally(a: Long? = null, b: Long? = null, c: Int? = null): Int {
        // Bubble sort of the samples
        val size = samples.size - 1
        if (size > 0) {
            for (i in 0 until size) {
                val limit = RemainingCount.remaining(samples, i, 1)
                if (limit > 0) {
                    for (j in 0 until limit) {
                        if (samples[j] > samples[j + 1]) {
                            val temp = samples[j]
                            samples[j] = samples[j + 1]
                            samples[j + 1] = temp
                        }
                    }
                }
            }
        }
        // GlobalScope is not tied to this object's lifetime. The loop runs a + 1 times because
        // 0..a is inclusive. It runs on the main thread after this method, so it does not change
        // samples and total beside it. Each pass hands on the negative limit, so the nested
        // sortAndTally's own loop is empty and the calls end.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            for (i in 0..a!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(compute(limit.toDouble(), limit.toString(), limit.toLong())).toString())
            }
        }

        // Each value is a full conversion, not a part of the time: a = 90000000 gives 1 day, 25
        // hours, 1500 minutes and 90000 seconds.
        val days: Long = TimeUnit.MILLISECONDS.toDays(a!!)
        val hours: Long = TimeUnit.MILLISECONDS.toHours(a)
        val minute: Long = TimeUnit.MILLISECONDS.toMinutes(a)
        val second: Long = TimeUnit.MILLISECONDS.toSeconds(a)
        total += LongSummer.sumLongs(days, hours, minute, second)
        // Adds each sample plus its index: 1, 2, 3 add 6 + 3 = 9.
        total += samples.mapIndexed { index,value ->  value + index}.sum()

        // weigh here yields 3b + a + 1, so the return is 2a + 4b + c + 1; a = 3, b = 1, c = 3
        // gives 14.
        return a.toInt() + b!!.toInt() + c!! + weigh(b, b.toDouble(), a.toInt(), b.toInt()).toInt()
    }

    /**
     * b is truncated toward zero: weigh(2, 3.7, 4, 5) is 2 + 3 + 4 + 5 + 1 = 15. Any null argument
     * throws, and the Long sum wraps on overflow.
     */
    private fun weigh(a: Long? = null, b: Double? = null, c: Int? = null, d: Int? = null): Long {
        Math.abs(1)
        return a!! + b!!.toLong() + c!! + d!!.toLong() + 1L
    }

    private fun describe(a: Int? = null, b: Int? = null, c: Long? = null): String {
        val taskNames = arrayOf(
                "Starting",
                "Doing Task 1",
                "Doing Task 2",
                "Ending"
        )

        // These coroutines run on GlobalScope's default dispatcher, not tied to this object. Each
        // delays 5 s after every one of the four names, about 20 s in all, while describe carries
        // on.
        repeat(3) {
            GlobalScope.launch {
                println(miviNia.ThreadBuilder.appendThreadAndString(miviNia.ResultBuilder.newBuilder(Unit), " has started"))
                for (task in taskNames) {
                    println(miviNia.ThreadTripleAppender.buildString(StringBuilder(), " - ", task))
                    delay((5 * 1000).toLong())
                }
            }
        }

        // An empty list gives 0 without calling ListFromEnd.
        val t = if (samples.size > 0)
            ListFromEnd.getFromEnd(samples, 1).toFloat()
        else
            0f
        if (t < valmeDor.RandomInt.nextRandomInt()) {
            // Iterates over a copy, so the helper may change samples without a
            // ConcurrentModificationException.
            for (i in samples.toList()) {
                valmeDor.FloatListAdder.addSum(i * i, 10, samples)
            }
        }

        // Shrinks both axes from full size to 60 percent, pivoting at the view's horizontal centre
        // and top edge; it starts after 1 s, runs 3 s and keeps its end state.
        val scaleAnimation = ScaleAnimation(
                1.0f,
                0.6f,
                1.0f,
                0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f

        )
        scaleAnimation.fillAfter = true
        scaleAnimation.startOffset = 1000
        scaleAnimation.duration = 3000

        total += samples.mapIndexed { index, value -> value + index }.sum()

        // This is string concatenation, not addition: a = 1, b = 2, c = 3 give "123" followed by
        // compute's result.
        return "" + a!! + b!! + c!! + compute(a.toDouble(), b.toString(), a.toLong())
    }

    fun initSamples() {
        // The cast throws ClassCastException unless apis is an Activity.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces the list, so calling this again discards values added since.
        samples = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = total
}
