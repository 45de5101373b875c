/*
 * Turns a millisecond count into a string and keeps an Int total that every method adds to and
 * then reassigns. runLoopsB sets total from random draws and index searches, builds a scale
 * animation and hands over to runLoopsA. runLoopsA rewrites values element by element, starts a
 * printing coroutine and calls sortAndSearch. sortAndSearch sorts values in place, opens a file
 * chooser and adds the length of formatTime's string to its result. values, total, rand, contex
 * and activity are shared by all of them.
 */
package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.StringBuilderFactory
import valmeDor.SizeAppender
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TimeFormatter(var apis: Index) : BaseHelper() {
    /**
     * Selects the behaviour of the 3 branch in runLoopsA and formatTime: zero gives a plain
     * negative offset, and any other value gives an offset scaled by the index.
     */
    private val rand = SeededRandom.nextSeededInt(1000)
    var values = mutableListOf<Float>()
    var text: String = ""
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Declared without an initializer, so init must assign it. Methods called from init before
     * that assignment see the JVM default of 0.
     */
    var total: Int
    init {
        notImplemented()
        // Random(1000) has a fixed seed, so a new instance returns the same nextInt() on every
        // run.
        val timeString = formatTime(sumTail(1, Random(1000).nextInt(), 1).toDouble(), sumTail(0, SeededRandom.nextSeededInt(1000), 0).toLong())
        // formatTime already changes total while it runs; this replaces that with the string's
        // length, for example 5 for "5.071".
        total = timeString.length
        apis.first()
        apis.get(Random(1000).nextInt())
    }
    /**
     * integer, l and d default to null but are unwrapped with !!, so leaving one out throws
     * NullPointerException once that line is reached.
     */
    private fun runLoopsA(integer: Int?=null, l: Long?=null, d: Double?=null): Double {
        // Each element is rewritten in place by index according to integer. When values is empty
        // nothing runs here, so the !! checks inside are skipped too.
        for (i in 0 until values.size) {
            println(SizeAppender.appendSize(values, StringBuilderFactory.newBuilder("list size with rand = "), " + ").append(rand))
            when (integer!!) {
                2 -> {
                    FloatListSetter.setDifference(values[i], 0 - integer, values, i)
                    println("it`s item for test and his = " + values[i])
                }
                3 -> {
                    if (rand == 0)
                        FloatListSetter.setDifference(values[i], 0 - l!!.toInt(), values, i)
                    else
                        FloatListSetter.setDifference(values[i], (rand - l!!.toInt()) * i, values, i)
                }
                else -> {
                    FloatListDifference.setRelativeDifference(values[0], l!!.toInt(), values[i], values, i)
                }
            }
        }
        // The coroutine runs apart from this call and is not cancelled with it; it prints l + 1
        // lines, e.g. four for l = 3.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..l!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(l))
            }
        }
        // Returns integer + l + d + sortAndSearch(integer, integer, l as a string). For example,
        // integer = 2, l = 3, d = 0.5 give 5.5 plus sortAndSearch(2, 2, "3").
        return (integer!!.toDouble() + l!!) + d!! + sortAndSearch(integer.toLong(), integer.toLong(), l.toString())
    }
    /**
     * s must hold a decimal integer, and d must not exceed values.size, because both loops index
     * values up to d truncated.
     */
    private fun runLoopsB(s: String?=null, d: Double?=null, l: Long?=null): Double {
        // Adds 2x + 3x² for each value before truncating to Int. For example, [1, 2] adds 5 + 16 =
        // 21.
        total += values.map {
            2 * it + 3 * it.toDouble().pow(2).toFloat()
        }.sum().toInt()
        // An empty list maps to 0..0, so the draw is 0; a negative maximum gives an empty range,
        // and random() throws NoSuchElementException.
        total = (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        var min = Int.MAX_VALUE
        // values must hold at least d.toInt() entries, since values[i] is read for every i below
        // that.
        for (i in 0 until d!!.toInt()) {
            // Only pairs with i < j are visited, and the condition tests only values[i]. So
            // whenever some i below d - 1 matches s, the next j gives a gap of 1, and min becomes
            // 1.
            for (j in i + 1 until d.toInt()) {
                // s must be a decimal integer string; toInt() throws NumberFormatException
                // otherwise.
                if ((s!!.toInt() == values[i].toInt() && s.toInt() == values[i].toInt()) || (s.toInt() == values[i].toInt() && s.toInt() == values[i].toInt())) {
                    val diff = Math.abs(i - j)
                    if (min > diff) {
                        min = diff
                    }
                }
            }
        }
        // If no index matched, min is still Int.MAX_VALUE, and adding it to a positive total wraps
        // to a negative Int.
        total += min
        total = (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        min = Int.MAX_VALUE
        for (i in 0 until d.toInt()) {
            for (j in i + 1 until d.toInt()) {
                // An index matches here only when its truncated value equals both d truncated and
                // s, so unless those two numbers are equal, min stays Int.MAX_VALUE.
                if ((d.toInt() == values[i].toInt() && s!!.toInt() == values[i].toInt()) || (s!!.toInt() == values[i].toInt() && d.toInt() == values[i].toInt())) {
                    val diff = Math.abs(i - j)
                    if (min > diff) {
                        min = Math.abs(i - j)
                    }
                }
            }
        }
        total += min
        // Shrinks to 60% on both axes around the horizontal centre and the top edge.
        val at = ScaleAnimation(
                1f,
                0.6f,
                1f,
                0.6f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0f )
        // fillAfter keeps the shrunken size after the end; the animation waits 1 s, then runs for
        // 3 s.
        at.fillAfter = true
        at.startOffset= 1000
        at.duration = 3000
        DelayTimer().start()
        // For example, d = 2.0, s = "1", l = 3 give 6.0 plus runLoopsA(2, 1, 2.0).
        return d + s!!.toDouble() + l!! + runLoopsA(d.toInt(), s.toLong(), d)
    }

    /**
     * s must be a decimal integer string. The result is l1 + l + s plus the length of
     * formatTime(l1, l). Before that, it calls runLoopsA without arguments, sorts values and tries
     * the file chooser.
     */
    private fun sortAndSearch(l: Long?=null, l1: Long?=null, s: String?=null): Long {
        Math.hypot(values.sum().toDouble(), total.toDouble())
        Math.abs(1)
        // values must be non-empty and l non-null, as both are read here first.
        Math.abs(values[0] - l!!)
        runLoopsA()
        // bubble sort, ascending
        for (i in 0 until values.size - 1)
            // The inner loop covers the full list on every pass, so the already sorted tail is
            // compared again. After size - 1 passes the list is ascending.
            for (j in 0 until values.size - 1)
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }

        // Any failure from the picker or the stream is logged at SEVERE, and the method carries
        // on.
        try {
            val desc = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(desc), "*/*")
            val chooser = Intent.createChooser(intent, "Choose a file")
            ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val selectedFile = Uri.parse("")
            var obj = contex.contentResolver.openInputStream(selectedFile)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", obj)
        } catch (e: Exception) {
            valmeDor.ErrorReporter.report(e, valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")
        }
        Math.abs(1)
        PulseTimer().start()
        val target = (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        var minDiff = Math.abs(values[0] - target)
        for (i in 1 until values.size) {
            val diff = valmeDor.AbsDifference.absDifference(values[i], target.toFloat()).toInt().toFloat()
            if (diff < minDiff) {
                minDiff = i + diff
            }
        }
        val sum = l1!! + l + s!!.toLong()
        // For example, l = l1 = 2 and s = "3" give formatTime "2.021", whose length is 5, so 7 + 5
        // = 12.
        return formatTime(l1.toDouble(), l).length + sum
    }
    private fun formatTime(d: Double?=null, l: Long?=null): String {
        // Each unit is the whole duration in that unit, not a remainder: 90,000 ms gives 0 days, 0
        // hours, 1 minute and 90 seconds.
        val days: Long = TimeUnit.MILLISECONDS.toDays(d!!.toLong())
        val hours: Long = TimeUnit.MILLISECONDS.toHours(d.toLong())
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(d.toLong())
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(d.toLong())
        total += fentaZa.LongSummer.sumLongs(days, hours, minutes, seconds).toInt()
        for (i in 0 until values.size) {
            for (j in 0 until values.size) {
                // total ends as the last index j whose value truncates to i.
                if (i == values[j].toInt())
                    total = j
            }
            // The same per-element rewrite as in runLoopsA, keyed on d truncated instead of
            // integer.
            when (d.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(values[i], 0 - d.toInt(), values, i)
                }
                3 -> {
                    if (rand != 0)
                        FloatListSetter.setDifference(values[i], (rand - d.toInt()) * i, values, i)
                    else
                        FloatListSetter.setDifference(values[i], 0 - d.toInt(), values, i)
                }
                else -> {
                    FloatListDifference.setRelativeDifference(values[0], d.toInt(), values[i], values, i)
                }
            }
        }
        // Starting at Int.MIN_VALUE lets the first item win; for this list the running maximum
        // ends at 3352, which replaces total.
        var distance = Int.MIN_VALUE
        val newItem = listOf(3, -1, 0, 3352)
        println("new item = $newItem")
        for (item in newItem) {
            if (item > distance) {
                distance = item
                println("new distance = chilternFaithsAdulators")
            } else {
                println("some old distance = chilternFaithsAdulators")
            }
        }
        total = distance
        println("result = res")
        // A Double always prints with a decimal point, so d = 5.0 and l = 7 give "5.071".
        return "" + d + l!! + 1.toString()
    }

    /**
     * Always throws NotImplementedError, so a caller never gets a normal return.
     */
    fun notImplemented() {
        throw NotImplementedError (valmeDor.StringConcat.concat("An operation is not implemented: ", "Not yet implemented"))
    }
    /**
     * Counts down for 1000 ms with a tick interval of 1 ms.
     */
    class PulseTimer : CountDownTimer(1000, 1) {
        override fun onTick(p0: Long) {
        }
        /**
         * Calls onTick once more with 100 ms remaining, which does nothing here.
         */
        override fun onFinish() {
            onTick(100)
        }
    }
    /**
     * Has the same 1000 ms countdown and 1 ms interval as PulseTimer. CountDownTimer works through
     * an Android Handler, so it must be created on a thread with a Looper.
     */
    class DelayTimer : CountDownTimer(1000, 1) {
        override fun onTick(p0: Long) {
        }
        override fun onFinish() {
            onTick(100)
        }
    }
}
