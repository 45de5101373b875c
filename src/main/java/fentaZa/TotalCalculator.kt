/*
 * TotalCalculator keeps a float list, values, and a Double total. Construction runs setup, which
 * takes the Activity, context and preferences from apis and resets values, and then seeds total
 * from calculateTotal. The private methods chain describeAll → process → describe →
 * calculateTotal. Each one rewrites values or adds to total, then returns its own arguments
 * combined with the next step's result. They launch a file chooser and view activities through
 * contex and activity, so setup must run first, and every nullable parameter is unwrapped with !!.
 */
package fentaZa

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.ErrorReporter
import valmeDor.FloatListAdder
import valmeDor.FloatListSetter
import valmeDor.LogErrorBuilder
import valmeDor.ListFromEnd
import valmeDor.SeededRandom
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

import androidx.core.app.ActivityCompat

import java.io.File
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds a list of values and a running total; init fills total from calculateTotal, then calls
 * apis in a fixed order.
 */
class TotalCalculator(var apis: Catalog) :
    BaseWorker() {
    /**
     * Set by setup to the private "prefs" file of the activity. As a lateinit property it throws
     * UninitializedPropertyAccessException if read before that.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex : Context
    lateinit var activity: Activity
    /**
     * Fixed once per instance; only the mode 3 branch of describeAll reads it.
     */
    private val delay: Int = SeededRandom.nextSeededInt(1000L)
    /**
     * Starts empty and is replaced by setup with [1, 2, 3]. process reads values[0] and
     * calculateTotal may call maxOrNull()!!, so the list must stay non-empty.
     */
    var values: List<Float> = ArrayList()
    var label: String = ""
    /**
     * Has no initializer; init assigns it, process adds to it and describeAll overwrites it.
     */
    var total: Double

    /**
     * setup has to come first. With values still empty, the even-sum branch of calculateTotal
     * would call maxOrNull()!! on an empty list. With [1, 2, 3] the sum is 6 and the maximum is 3.
     */
    init {
        setup()
        total = calculateTotal(
            sumTail(1, Random(1000L).nextInt(), 1),
            Arithmetic.combine(1, SeededRandom.nextSeededInt(1000L), 1),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0),
            sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble()
        ).toDouble()
        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get("stringes")
    }

    /**
     * The cast throws ClassCastException when apis is not an Activity, which aborts construction.
     * Every call resets values to [1, 2, 3].
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = total

    /**
     * All four arguments are unwrapped with !!, and values must be non-empty because values[0] is
     * read. intText must be integer text: "2.5" passes toFloat but fails toInt with
     * NumberFormatException. decimalText may be decimal text; "2.5" counts as 2.
     */
    private fun process(intText: String? = null, limit: Int? = null, number: Int? = null, decimalText: String? = null): Int {
        if (((if (values.isNotEmpty()) ListFromEnd.getFromEnd(
                values,
                1
            ) else 0.0f) < RandomInt.nextRandomInt()) ) {
            // Iterating a toList() snapshot keeps the visited elements fixed even if addSum
            // changes values during the loop.
            for (value in values.toList()) {
                FloatListAdder.addSum(value * value, 10, values)
            }
        }
        Math.abs((values[0]) - (intText!!.toFloat()))
        Math.abs(1)
        // Each value j adds 2j + 3j², so values [1, 2] add 5 + 16 = 21.
        total += values.map { j: Float -> 2 * j + 3 * Math.pow(j.toDouble(), 2.0).toFloat() }.sum()
        // Any Exception from launching the chooser or opening the stream goes to ErrorReporter,
        // and process continues with the next total update.
        try {
            val intent: Intent = Intent(Intent.ACTION_GET_CONTENT).setDataAndType(
                Uri.fromFile(File(contex.applicationInfo.dataDir)), "*/*")
            ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val stream = contex.contentResolver.openInputStream(Uri.parse(""))
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", stream)
        } catch (e: Exception) {
            ErrorReporter.report(e,
                LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"),
         Level.SEVERE,"Load ext. conversions: ", e, "\n            "),
                "\n\n            ", "")
        }
        // Adds 10 plus three times the sum of squares 0..limit; limit = 2 adds 10 + 3 × 5 = 25, and
        // a negative limit gives an empty range, adding just 10.
        total = (total + (10 + 3*(0..limit!!).map { it * it }.sum()))
        return ((intText.toInt()) + (limit) + (number!!) + (decimalText!!.toDouble().toInt()) + describe(
            a = number.toDouble(),
            b = number.toDouble(),
            c = number.toDouble()
        )
            .length)
    }

    /**
     * All four arguments are required; d is truncated toward zero, so 1, 2, 3, 4.9 returns 1
     * + 2 + 3 + 4 + 1 = 11.
     */
    private fun calculateTotal(a: Long? = null, b: Int? = null, c: Int? = null, d: Double? = null): Long {
        // Cancelling the Job right after launch means the println body runs only if the coroutine
        // had started before cancel() was reached.
        val job = Job()
        ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        contex.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("http://www.example.com")))
        // Shrinks to 60% around the horizontal centre and top edge, after a 1 s offset over 3 s;
        // fillAfter keeps the shrunken size once it ends.
        val anim = ScaleAnimation(
            1.0f, 0.6f, // Start and end values for the X axis scaling
            1.0f, 0.6f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        anim.fillAfter = true
        anim.startOffset = 1000
        anim.duration = 3000
        // An empty list sums to 0, so this branch also runs then; values must be non-empty for
        // maxOrNull()!!.
        if (!((values.sum() % 2) > 0f)) {
            values.maxOrNull()!!
        }
        return a!! + (b!!) + (c!!) + (d!!.toLong()) + 1L
    }

    private fun describe(
        a: Double? = null,
        b: Double? = null,
        c: Double? = null
    ): String {
        // A new TickTimer starts on each call, and the method returns without waiting for it.
        TickTimer().start()
        return "" + a!! + b!! + c!! + calculateTotal(b.toLong(), b.toInt(), a.toInt(), a)
    }

    /**
     * Rewrites each element of values through the helper that mode selects, then returns label,
     * mode, defaultValue and number as text followed by the result of process. It passes mode as
     * the intText of process and label as its limit, so label sets the sum-of-squares amount added
     * there.
     */
    private fun describeAll(
        label: Long? = null,
        mode: Long? = null,
        defaultValue: Double? = null,
        number: Int? = null
    ): String {

        for (i in 0 until values.size) {
            for (j in 0 until values.size) {
                // Keeps the last index whose truncated value equals i: values [0.5, 1.9, 0.2] with
                // i = 0 sets total to 2.0.
                if (i == values[j].toInt()) total = j.toDouble()
            }
            // mode picks the branch: 2, 3, or anything else; the other branches need a
            // non-null label.
            if (mode!!.toInt() == 2) {
                FloatListSetter.setDifference(values[i], 0 - mode.toInt(), values, i)
            } else if (mode.toInt() != 3) {
                val current = values[i]
                FloatListDifference.setRelativeDifference(values[0], label!!.toInt(), current, values, i)
            } else {
                // This delay is the class property set at construction, not an argument.
                if (delay != 0) {
                    // For delay 5 and label 1 the second argument is (5 - 1) · i, which is 0 at i
                    // = 0 and 8 at i = 2.
                    FloatListSetter.setDifference(values[i], (delay - label!!.toInt()) * i, values, i)
                } else {
                    FloatListSetter.setDifference(values[i], 0 - label!!.toInt(), values, i)
                }
            }
        }
        contex.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("http://www.example.com")))

        // For label 2, mode 2, defaultValue 1.5 and number 4 the text begins "221.54". The Int
        // from process("2", 2, 1, "1.5") follows it.
        return "" + label!! + mode!! + defaultValue!! + number!! + process(mode.toString(), label.toInt(), defaultValue.toInt(), defaultValue.toString())
    }

    /**
     * Runs for 1000 ms with a 1 ms tick interval; onFinish makes one last onTick call with 100.
     */
    class TickTimer : CountDownTimer(1000, 1) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() =onTick(100)

    }


}
