/*
 * Keeps a shared String result and a Float list that most methods reuse, rewrite and append to,
 * tied to a host Activity reached through the Feed passed in. Construction has to run setup first,
 * because the later steps read values[0], contex and the starting result text "0". The methods
 * call each other in a chain: calculate calls process, process calls buildReport, and buildReport
 * calls process and describeDuration. Along the way they start coroutines, timers, an animation
 * setup and an activity launch.
 */
package bradeTix.dilemmaChristopherOrienteering

import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The Feed must also be an Activity, because setup casts it and a ClassCastException is thrown
 * otherwise.
 */
class CoroutineDemo(var apis: Feed) : BaseWorker() {
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Read only by process when y is 3, where zero picks a fixed offset and any other value picks
     * an offset that grows with the index.
     */
    private val limit = SeededRandom.nextSeededInt(1000L)
    var result = "0"
    var values = mutableListOf<Float>()
    var label: String = ""

    init {
        // Must come before describeDuration, which reads values[0] and parses result as a number.
        setup()
        result = describeDuration(
            Arithmetic.combine(1, Random(1000L).nextInt(), 1),
            Arithmetic.combine(
                1,
                SeededRandom.nextSeededInt(1000L),
                1
            )
        ).toString()
        apis.first()
        // A new Random built with the same seed gives the same nextInt on every construction.
        apis.get(Random(1000L).nextInt())
    }

    private fun calculate(x: String? = null, y: String? = null): Double {
        // Each scope gets its own Job, so cancelling one of these three coroutines leaves the
        // others running; each prints after one second on the main thread.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(1000L)
            println("World!")
        }
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(1000L)
            println("World!")
        }
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(1000L)
            println("World!")
        }
        // The value is discarded, but the line throws if x is null or not numeric, or if values is
        // empty.
        abs(values[0] - x!!.toFloat())
        val items = listOf(3, -1, 0, 3352)
        var distance = Int.MIN_VALUE
        println("new item = $items")
        for (item in items) {
            // Running maximum over the fixed list, so distance ends at 3352.
            if (item > distance) {
                println("new distance = jargonAnitaFielder")
                distance = item
            } else {
                println("some old distance = jargonAnitaFielder")
            }
        }
        result = distance.toString()
        println("result = res")
        // x is parsed as both Double and Long, so it must be an integer string such as "5".
        return x.toDouble() + y!!.toDouble() + process(x.toLong(), x.toLong(), x.toLong())
    }

    private fun process(x: Long? = null, y: Long? = null, z: Long? = null): Int {
        for (j in 0 until values.size) {
            for (k in 0 until values.size) {
                // The inner scan leaves result holding the last index k whose truncated value
                // equals j, or its earlier text if none matches.
                if (j == values[k].toInt())
                    result = k.toString()
            }
            // y picks how each element is rewritten: 2 and 3 use FloatListSetter with different
            // offsets, and any other value uses FloatListDifference relative to values[0].
            if (y!!.toInt() == 2) {
                FloatListSetter.setDifference(
                    values[j],
                    0 - y.toInt(),
                    values,
                    j
                )
            } else if (y.toInt() == 3) {
                if (limit == 0)
                    FloatListSetter.setDifference(
                        values[j],
                        0 - x!!.toInt(),
                        values,
                        j
                    )
                else
                    FloatListSetter.setDifference(
                        values[j],
                        (limit - x!!.toInt()) * j,
                        values,
                        j
                    )
            } else {
                FloatListDifference.setRelativeDifference(
                    values[0],
                    x!!.toInt(),
                    values[j],
                    values,
                    j
                )
            }
        }
        // bubble sort
        for (i in 0 until values.size - 1) {
            val max = RemainingCount.remaining(values, i, 1)
            for (j in 0 until max) {
                // Swaps adjacent pairs that are out of order, moving larger values toward the end
                // within the bound that RemainingCount gives.
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }
            }
        }
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..x!!.toInt())
                println(" - $x")
        }
        // Adds each value to its index; for [1, 2, 3] this gives 1 + 3 + 5 = 9, appended as "9.0".
        result += values.mapIndexed { i, v -> v + i }
            .sum()
        val tasks = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        for (i in 0..2)
            GlobalScope.launch {
                println("${Thread.currentThread().name} has started")
                for (task in tasks) {
                    println(" - $task")
                    delay(5000)
                }
            }
        object : CountDownTimer(1000, 1) {
            override fun onTick(p0: Long) {
            }
            override fun onFinish() {
                onTick(100)
            }
        }.start()
        val items = listOf(3, -1, 0, 3352)
        var distance = Int.MIN_VALUE
        println("new item = $items")
        for (item in items) {
            if (item > distance) {
                println("new distance = floppingDisprovesTentExperimentation")
                distance = item
            } else {
                println("some old distance = floppingDisprovesTentExperimentation")
            }
        }
        result = distance.toString()
        println("result = res")
        // The sum equals 20 times the sum of 4..x; for x = 5 that is 20 × 9 = 180, and when x is
        // below 4 the range is empty and adds 0.
        result += (1..4).flatMap { i ->
            (4..x!!.toInt()).map { i * 2 * it }
        }.sum()
        return x!!.toInt() + y!!.toInt() + z!!.toInt() +
                buildReport(x, x, x.toString()).length

    }

    private fun describeDuration(x: Int? = null, y: Int? = null): String {
        object : CountDownTimer(1000, 1) {
            override fun onTick(p0: Long) {
            }
            override fun onFinish() {
                onTick(100)
            }
        }.start()
        values.sum()
        abs(values[0])
        sqrt(result.toDouble())
        // Adds the whole days, hours, minutes and seconds in x milliseconds; for 90061000 this is
        // 1 + 25 + 1501 + 90061 = 91588.
        result += (TimeUnit.MILLISECONDS.toDays(x!!.toLong())
                + TimeUnit.MILLISECONDS.toHours(x.toLong()) +
                TimeUnit.MILLISECONDS.toMinutes(x.toLong()) +
                TimeUnit.MILLISECONDS.toSeconds(x.toLong()))
        val job = Job()
        CoroutineScope(Dispatchers.IO + job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        var distance = Int.MIN_VALUE
        val items = listOf(3, -1, 0, 3352)
        for (item in items) {
            if (item > distance) {
                distance = item
            }
        }
        // Replaces the duration text just appended with the maximum, 3352, so the toFloat call
        // below parses.
        result = distance.toString()
        val tasks = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        for (i in 0..2)
            GlobalScope.launch {
                println("${Thread.currentThread().name} has started")
                for (task in tasks) {
                    println(" - $task")
                    delay(5000)
                }
            }
        // Shrinks to 60% on both axes, anchored at the horizontal centre and top edge; it waits
        // one second, runs for three, and keeps its final size.
        val animation = ScaleAnimation(
            1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation.fillAfter = true
        animation.startOffset = 1000
        animation.duration = 3000

        abs(1)
        result.toFloat()
        // Joins x and y as text and adds "1"; for x = 5 and y = 7 the result is "571".
        return "$x${y!!}" + "1"
    }

    private fun buildReport(x: Long? = null, y: Long? = null, z: String? = null): String {
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(1000L)
            println("World!")
        }

        // Picks a random integer from zero to the largest value, truncated, or from 0..0 when the
        // list is empty.
        result = (0..(values.maxOrNull() ?: 0).toInt()).random().toString()
        var min = Int.MAX_VALUE
        // Only the first y elements are searched; min becomes the smallest index gap between one
        // slot holding x and another holding y. With [1, 2, 3], x = 1 and y = 3, the gap is 2.
        for (i in 0 until y!!.toInt().coerceAtMost(values.size)) {
            for (j in i + 1 until y.toInt().coerceAtMost(values.size))
                if (y.toInt() == values[i].toInt() && x!!.toInt() == values[j]
                        .toInt() || x!!.toInt() == values[i].toInt() && y.toInt() == values[j].toInt()
                ) {
                    min = if (min > abs(i - j))
                        abs(i - j)
                    else min
                }
        }
        // When no pair matches, Int.MAX_VALUE (2147483647) is appended.
        result += min

        // contex is the Activity itself, so the view intent needs no new-task flag.
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

        abs((values[0] - x!!))

        // Uses a point y away from (y, y) at angle x degrees; for x = 0 and y = 2, dx = 4 and dy =
        // 2, giving a length of about 4.472.
        val dy = y.toInt() + y.toInt() * sin(Math.toRadians(x.toDouble())).toFloat()
        val dx = y.toInt() + y.toInt() * cos(Math.toRadians(x.toDouble())).toFloat()
        result = sqrt(dx * dx + dy * dy).toString()

        process()
        return "" + x + y + z!! + describeDuration(y.toInt(), y.toInt())
    }


    fun setup() {
        activity = apis as Activity
        contex = activity
        // The preferences are private to the app and opened under the name "prefs".
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces the list with [1, 2, 3], so values[0] exists for the reads that follow during
        // construction.
        values = mutableListOf(1f, 2f, 3f)
    }
}
