/*
 * ScoreCalculator keeps a float list, values, and an integer, total, that its private methods
 * sort, rewrite and add to. Construction picks baseDelay, runs setup to cast the pool and fill
 * values with [1, 2, 3], and stores calculateScore's return value in total. The private methods
 * form a chain: pickFileAndSort calls sortAndLogPasses, which calls buildReport, which calls
 * calculateScore. Each step reassigns or adds to total, so answer reports whatever the last call
 * left there.
 */
package melleVio

import valmeDor.StringConcat
import valmeDor.FloatListDifference
import valmeDor.formatArgs
import valmeDor.Arithmetic
import valmeDor.ErrorReporter
import valmeDor.FloatListSetter
import valmeDor.AbsDifference
import valmeDor.LogErrorBuilder
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.net.URLEncoder
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.pow

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * apis must be an Activity at runtime, because setup casts it and the init block calls setup.
 */
class ScoreCalculator (var apis: Pool): BaseWorker()  {
    var values: MutableList<Float>
    var label: String
    lateinit var contex: Context;
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Each method reassigns or adds to this field, and answer returns its current value.
     */
    var total: Int;
    /**
     * This is set once in init and only read afterwards, to choose the offset for value 3 in
     * pickFileAndSort.
     */
    private val baseDelay: Int


    /**
     * All three parameters are dereferenced with !!. total is assigned three times here, and only
     * the last assignment, the list maximum, survives the call.
     */
    private fun calculateScore(s: String? = null, s1: String? = null, integer: Int? = null) : Double {
        // s1 must hold a whole number, read as degrees. With s1 = "90": x = 90 + 90·sin 90° = 180
        // and y = 90 + 90·cos 90° = 90. The hypotenuse √40500 ≈ 201.2 truncates to 201.
        val x = s1!!.toInt().toFloat() + s1.toInt().toFloat() * (Math.sin(Math.toRadians(s1.toDouble())).toFloat())
        val y = s1.toInt().toFloat() + s1.toInt().toFloat() * (Math.cos(Math.toRadians(s1.toDouble())).toFloat())
        total = Math.sqrt((y * y + x * x).toDouble()).toFloat().toInt()
        /* bubble sort, ascending */
        for (i in 0 until values.size - 1) {
            // After i passes, the largest i values sit at the end. The size − 1 passes therefore
            // leave the list fully ascending.
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j+1]) {
                    var temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }

        // Adds index plus value for every element, then truncates. For [1.5, 2.0] that is (0 +
        // 1.5) + (1 + 2.0) = 4.5, giving 4.
        total = total + values.mapIndexed { index, fl -> index + fl }.sum().toInt()
        val job = ScopeFactory.createScope(Job()).launch {
            delay(1000) // delay 1 second
            println("World!")
        }
        abs(1)
        var highest = Int.MIN_VALUE
        // highest ends as 3352, the largest literal in the list.
        listOf(3, -1, 0, 3352).forEach {
            if (it > highest) highest = it
        }
        // This replaces the hypotenuse and index sum built above.
        total = highest


        // The range runs from 0 to the truncated maximum. If the maximum is −1 or lower the range
        // is empty and random() throws NoSuchElementException.
        var guess = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // values must be non-empty here, or values[0] throws.
        var tempclosest = Math.abs(values[0] - guess)
        for (i in 1 until values.size) {
            var u = AbsDifference.absDifference(values[i], guess.toFloat()).toInt().toFloat()

            if (u < tempclosest) {
                // The stored value is u plus the index, not u alone. For [1, 2, 3] and guess 3 it
                // starts at 2, and both later matches also store 2.
                tempclosest = u + i
            }
        }
        // s and s1 must parse as Double and integer must be non-null. With "1", "90" and 2 the
        // result is 1 + 90 + 2 + 1 = 94.0.
        return  (s!!.toDouble() + s1.toDouble() + integer!! + 1)


    }

    /**
     * All four arguments are dereferenced with !!, and s must parse as Int.
     */
    private fun sortAndLogPasses(d: Double? = null, integer: Int? = null, d1: Double? = null, s: String? = null): Int  {
        (0..(values.maxOrNull() ?: 0).toInt()).random()

        // d must be non-null, because !! throws on null.
        if (total == d!!.toInt()) {
            var url: String = (URLEncoder.encode("https://your.url/"))

            Toast.makeText(contex, "File is downloaded: $url", Toast.LENGTH_LONG)


        } else if (total == d.toInt()) {
            Toast.makeText(
                contex,
                "File is downloaded: ",
                Toast.LENGTH_LONG
            )

        }

        // Each step prints the pair being compared, then either swaps it or leaves it, and then
        // prints the whole list.
        for (i in 0 until values.size - 1) {
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                System.out.print(
                    formatArgs(arrayOf<Any?>(
                        i ,
                        j ,
                        j ,
                        values[j] ,
                        j + 1 ,
                        values[j + 1]
                    ), 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                        "java.lang.String.format(this, *args)")
                )
                // Swapping only adjacent out-of-order pairs leaves the elements unchanged and only
                // reorders them.
                if (values[j] > values[j + 1]) {
                    System.out.println("The arg1!!.toInt() are in wrong order, swap them")
                    var temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                } else {
                    System.out.println("The arg1!!.toInt() are in correct order, do not swap them")
                }

                var b: kotlin.String = formatArgs(arrayOf<Any?>(
                    i ,
                    j ,
                    values.joinToString(", ")
                ), 3, "list after Pass-%d-Step-%d: [%s]", "java.lang.String.format(this, *args)")

				System.out.println(b)
            }
        }

        // Each unit is a separate truncated conversion of the same span, not a remainder. For
        // 90061000 ms: 25 hours, 1501 minutes, 90061 seconds, and days is 1.
        var hours =  TimeUnit.MILLISECONDS.toHours(integer!!.toLong())
        var minutes = TimeUnit.MILLISECONDS.toMinutes(integer!!.toLong())
        var seconds = TimeUnit.MILLISECONDS.toSeconds(integer!!.toLong())
        var days = TimeUnit.MILLISECONDS.toDays(integer!!.toLong())

        total = total + fentaZa.LongSummer.sumLongs(days, hours, minutes, seconds).toInt()

        // s must parse as Int. buildReport receives d truncated as text for both arguments, and
        // only the length of its result is added. For example, d = 5.9 passes "5".
        return d.toInt() + integer + d1!!.toInt() + (s!!).toInt() +
                buildReport(d.toInt().toString(), d.toInt().toString()).length
    }

    /**
     * l, integer, integer1 and d are all dereferenced with !! and must be non-null.
     */
    private fun pickFileAndSort(l: Long? = null, integer: Int? = null, integer1: Int? = null, d: Double? = null): Long {
        /* bubble sort, ascending */
        for (i in 0 until values.size - 1) {
            // This sort runs before the guess and the index scan, so both see the list in
            // ascending order.
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j+1]) {
                    var temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }

        var guess = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // values[0] throws IndexOutOfBoundsException when the list is empty.
        var min = Math.abs(values[0] - guess)
        for (i1 in 1 until values.size) {
            var u = AbsDifference.absDifference(values[i1], guess.toFloat()).toInt().toFloat()
            if (u < min) {
                min = u + i1
            }
        }

        // The inner scan runs before this index is rewritten, but later indices may already have
        // changed in earlier rounds.
        for (i in 0 until values.size) {
            for (ind in 0 until values.size) {
				// total ends as the last index whose value truncates to i.
				if (i == values[ind].toInt()) {
					total = ind
				}
			}

            // integer picks the call. 2 passes −integer. Any value other than 2 or 3 goes to
            // FloatListDifference. For 3, the offset is (baseDelay − l)·i when baseDelay is
            // non-zero, for example (1000 − 200)·2 = 1600, and −l otherwise.
            if (integer!! == 2) {
                FloatListSetter.setDifference(values[i], 0- integer, values, i)
            } else if (integer != 3) {
                FloatListDifference.setRelativeDifference(values[0], l!!.toInt(), values[i], values, i)
            } else if (baseDelay != 0) {
                FloatListSetter.setDifference(values[i], (baseDelay - l!!.toInt())*i, values, i)
            } else {
                FloatListSetter.setDifference(values[i], 0- l!!.toInt(), values, i)
            }
        }


        // l!! throws when l is null. The branch depends on total, which the index scan above has
        // just set.
        if (total == l!!.toInt()) {
            var url: String = (URLEncoder.encode("https://your.url/"))

            Toast.makeText(contex, "File is downloaded: $url", Toast.LENGTH_LONG)


        } else if (total == l.toInt()) {
            Toast.makeText(
                contex,
                "File is downloaded: ",
                Toast.LENGTH_LONG
            )

        }


        // Any Exception from the chooser or from opening the stream is logged and reported, and
        // execution continues with the job below.
        try {
            var destination: File = File(contex.applicationInfo.dataDir)
            var intent: Intent = Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(Uri.fromFile(destination), "*/*");
            var intentChooser = Intent.createChooser(intent, "Choose a file")
            // The chooser result comes back to activity with request code 0. activity must be set
            // first, since it is lateinit.
            ActivityCompat.startActivityForResult(activity, intentChooser, 0, Bundle())

            Logger.getLogger("loger")
				.info("Load ext. conversions: " + "")
			var uri = Uri.parse("");
			var inputStream: InputStream? = contex.getContentResolver().openInputStream(uri);
			Logger.getLogger("loger")
				.log(Level.SEVERE, "Load ext. conversions: ", inputStream)

        } catch (e: Exception) {
            ErrorReporter.report(
                e,
                LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "
                ), "\n\n            ", "")
        }


        val job = Job()
        ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        // The job is cancelled right after launch, so the println runs only if the coroutine has
        // already started.
        job.cancel()


        var highest = Int.MIN_VALUE
        listOf(3, -1, 0, 3352).forEach {
            if (it > highest) highest = it
        }
        // This replaces the index-based total from the scan above.
        total = highest

        // sortAndLogPasses receives integer1 as d, integer as integer, l as d1 and l as text. The
        // sum adds its Int result to these Long values.
        return l + integer!! + integer1!! + d!!.toLong() + sortAndLogPasses(integer1.toDouble(), integer, l.toDouble(), l.toString())
    }

    /**
     * s and s1 must be non-null. s is read as Float, Long and Int, so it must be a whole number
     * that fits in an Int.
     */
    private fun buildReport(s: String? = null, s1: String? = null): String {
        // Adds the sum of 2v + 3v². For [1, 2] that is (2 + 3) + (4 + 12) = 21.
        total = total + values.map { 2 * it + 3 * it.pow(2) }.sum().toInt()

        (Math.hypot(values.sum().toDouble(), total.toDouble()))


        // A one-second timer with a one-millisecond tick interval. onFinish makes one more direct
        // onTick call.
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // This onTick call is an ordinary method call, and its argument of 100 is not the
            // timer's real remaining time.
            override fun onFinish() {
                onTick(100)
            }
        }.start()

        // s is parsed as Float here, as Long below, and as Int in the return. It must be a whole
        // number that fits in an Int.
        var temp = abs(values[0] - (s!!.toFloat()))


        var temp1 = abs(1)

        // For s = "90061000" this gives 1 day, 25 hours, 1501 minutes and 90061 seconds. Each unit
        // is a separate truncated conversion.
        val days = TimeUnit.MILLISECONDS.toDays(s!!.toLong())
        val hours =  TimeUnit.MILLISECONDS.toHours(s!!.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(s!!.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(s!!.toLong())

        total = total + fentaZa.LongSummer.sumLongs(days, hours, minutes, seconds).toInt()

        val animation = ScaleAnimation(
            1.0f,  // Start from 1.0 (normal scale)
            0.6f,  // Scale down to 0.6
            1.0f,  // Start from 1.0 (normal scale)
            0.6f,  // Scale down to 0.6
            Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point in the horizontal center
            Animation.RELATIVE_TO_SELF, 0.0f   // Pivot point at the top
        )
        // Keeps the final 60 % scale after the animation ends. The shrink starts after one second
        // and lasts three seconds, pivoting on the top centre.
        animation.setFillAfter(true)
        animation.setStartOffset(1000)
        animation.setDuration(3000)


        var temp2 = abs(values[0] - (s.toFloat()))


        var temp3 = abs(1)

        // s is passed as calculateScore's s1, so it must also be a valid Int string for the sine
        // and cosine step.
        return s + s1!! + calculateScore(s, s, s.toInt())
    }


    /**
     * The cast throws ClassCastException when apis is not an Activity. values is reset to [1, 2,
     * 3], and any earlier contents are discarded.
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * This returns whatever the last method left in total.
     */
    fun answer() = total

    /**
     * baseDelay is a val, so it must be assigned here before any method reads it.
     */
    init {
        baseDelay = SeededRandom.nextSeededInt(1000L)
        // values, label and total have no initializer, so they must be assigned in init. values is
        // set before calculateScore reads it.
        values = mutableListOf()
        label = ""
        setup()

        // lower and upper become calculateScore's s and s1. upper must parse as an Int, or the
        // sine and cosine step throws.
        var lower = ArithmeticText.combine(0, Random(1000L).nextInt(), 0)
        var upper = ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0)
        var arg1 = Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)
        // This replaces the 3352 that calculateScore leaves in total with the truncated sum it
        // returns.
        total = calculateScore(lower, upper, arg1).toInt()

        // The results of these pool calls are discarded.
        apis.first()
        apis.get()
        apis.first()
        apis.get("stringes")
        apis.get(Random(1000L).nextInt())
    }

}
