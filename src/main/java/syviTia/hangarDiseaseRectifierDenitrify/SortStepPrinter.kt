/*
 * Bubble-sorts a float list while printing every comparison and swap, and derives a numeric total
 * along a chain of private calls that share the object's mutable state. computeDouble calls
 * computeInt, which calls runTasks, which calls computeSteps. Each of them adds its own arguments
 * to the result of the next, and along the way they sort values in place, overwrite total or start
 * an activity through contex and activity. Because all of them read values, contex and activity,
 * loadValues has to have run before any of them; it casts apis to an Activity and fills values.
 */
package syviTia.hangarDiseaseRectifierDenitrify

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.formatArgs
import valmeDor.Arithmetic
import valmeDor.ErrorReporter
import valmeDor.AbsDifference
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer

import androidx.core.app.ActivityCompat

import miviNia.ThreadBuilder
import miviNia.ThreadTripleAppender
import java.io.File
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Construction runs in textual order: loadValues, then the total initializer (which calls
 * computeSteps and so reads values and contex), then the apis calls.
 */
class SortStepPrinter(var apis: Catalog) :
    BaseWorker() {

    /**
     * Set by loadValues to the activity's private preferences file.
     */
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Read by computeSteps, computeInt and runTasks; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contex: Context
    /**
     * Holds the same object as contex, because loadValues casts apis to Activity for both; a
     * Catalog that is not an Activity makes construction fail with ClassCastException.
     */
    lateinit var activity: Activity
    private val seed = SeededRandom.nextSeededInt(1000L)
    /**
     * loadValues replaces it with [1, 2, 3], and the bubble sorts in computeInt and computeSteps
     * then reorder it in place.
     */
    var values = mutableListOf<Float>()
    var label = ""

    init
    {
        loadValues()
    }

    /**
     * computeSteps writes total while running, but this assignment then replaces total with its
     * return value.
     */
    var total = computeSteps(Arithmetic.combine(0, Random(1000L).nextInt(), 0), sumTail(2, SeededRandom.nextSeededInt(1000L), 2).toLong(), sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toLong(), Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)).toDouble()

	init
	{
		// Each Random(1000L) has the same seed, so both calls below receive the same first nextInt
		// value.
		this.apis.first();
		this.apis.get(Random(1000L).nextInt())
		this.apis.get(Random(1000L).nextInt())
	}

    /**
     * Points contex and activity at the same apis object and opens the preferences through it.
     * Calling it again resets values to [1, 2, 3] and discards any sorting done since.
     */
    fun loadValues()
    {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Start of the call chain: returns d + a + b + c + computeInt(b, a), so every argument must be
     * given and d must parse as a Double. For a = 1, b = 2, c = 3, d = "4" the local part is 4.0 +
     * 6.0 = 10.0 before computeInt's result is added.
     */
    private fun computeDouble(a: Int? = null, b: Long? = null, c: Long? = null, d: String? = null): Double
    {
        Math.abs(1)
        // If values is empty the bound is 0; if its maximum is negative the range is empty and
        // random() throws NoSuchElementException.
        val target = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // Throws IndexOutOfBoundsException when values is empty.
        var minDistance = Math.abs(values[0] - target)

        for (i in 1 until values.size)
        {
            // The result is truncated to a whole number before comparing, e.g. 2.7 becomes 2.0.
            val current = AbsDifference.absDifference(values[i], target.toFloat()).toInt().toFloat()
            if (current < minDistance) {
                minDistance = current + i
            }
        }
        // Gives null unless total truncates to a valid index of values.
        values.getOrNull(total.toInt())
        // Runs for 1000 ms with a 1 ms tick interval; both callbacks do nothing.
        object : CountDownTimer(1000, 1) {
            override fun onTick(p0: Long) {

            }

            override fun onFinish() {
                onTick(100);
            }
        }.start()
        var res = Int.MIN_VALUE
        // Always yields 3352, the largest of the fixed list, so total becomes 3352.0 whatever the
        // inputs.
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > res) {
                res = value
            }
        }
        total = res.toDouble()
        // Each !! throws NullPointerException when its argument was left at its default.
        val sum = a!!.toDouble() + b!! + c!!
        // computeInt receives b, converted to Double, as its first argument and a as its second.
        return d!!.toDouble() + sum + computeInt(b.toDouble(), a)
    }

    /**
     * Sorts values ascending in place, may hand each squared value to FloatListAdder.addSum, and
     * tries to open a file chooser. It then returns b + a truncated + runTasks(...) truncated. The
     * truncated a is passed to runTasks as both of its Strings, so runTasks can parse them with
     * toLong.
     */
    private fun computeInt(a: Double? = null, b: Int? = null): Int
    {
        (0..(values.maxOrNull() ?: 0).toInt()).random()
        (0..(values.maxOrNull() ?: 0).toInt()).random()

        // Sorting data
        for (i in 0 until values.size - 1) {
            // values[j + 1] is read below, so the bound from RemainingCount.remaining must not
            // exceed values.size - 1.
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                // Swapping whenever the left element is larger moves larger values toward the end.
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }
            }
        }

        // An empty list gives 0 instead of calling into ListFromEnd.
        val annotation = if (values.size > 0) {
            ListFromEnd.getFromEnd(values, 1).toFloat()
        } else {
            0f
        }
        if (annotation < RandomInt.nextRandomInt()) {
            // forEach walks a copy made by toList, so addSum can receive values and change it
            // without disturbing the loop.
            values.toList().forEach { value ->
                valmeDor.FloatListAdder.addSum(value * value, 10, values)
            }
        }

        // Any exception here, including unset contex or activity, is caught and passed to
        // ErrorReporter instead of propagating.
        try {
            val result = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(result), "*/*");
            val filechose = Intent.createChooser(intent, "Choose a file");
            // Request code 0. The chosen result is delivered to the activity's onActivityResult,
            // not returned to this method.
            ActivityCompat.startActivityForResult(activity, filechose, 0, Bundle());

            Logger.getLogger("loger").info("Load ext. conversions: ")
            val v = contex.getContentResolver().openInputStream(Uri.parse(""));
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", v);
        } catch (e: Exception) {
            ErrorReporter.report(e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"),
                    Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")
        }

        // toInt truncates toward zero, e.g. 2.7 gives 2.
        val whole = a!!.toInt()
        // For example, a = 2.7 and b = 1 give 1 + 2 plus runTasks("2", 2, 2L, "2") truncated.
        return b!! + whole + runTasks(whole.toString(), a.toInt(), a.toLong(), whole.toString()).toInt()
    }

    /**
     * Prints a trace of a bubble sort over values, sets total from a fixed maximum plus a
     * sum-of-squares term, and opens a view intent through contex. The return value does not
     * depend on total or on the sorted list.
     */
    private fun computeSteps(a: Int? = null, b: Long? = null, c: Long? = null, d: Int? = null): Int
    {
        // With c = 2 this adds (0 + 1 + 4) * 3 + 10 = 25; a negative c gives an empty range and
        // adds only 10.
        total += (0..c!!.toInt()).map { it * it }.sum() * 3 + 10

        // Sorting data, printing every step
        for (i in 0 until values.size - 1) {
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                // Uses print rather than println, so the swap or no-swap message below finishes
                // the same output line.
                print(formatArgs(arrayOf<Any?>(i, j, j, values[j], j + 1,
                    values[j + 1]), 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                    "java.lang.String.format(this, *args)"))
                if (values[j] > values[j + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                // After every step, prints the whole list joined with ", " so each swap can be
                // followed.
                println(formatArgs(arrayOf<Any?>(i, j,
                    values.joinToString(", ")), 3, "list after Pass-%d-Step-%d: [%s]",
                    "java.lang.String.format(this, *args)"))
            }
        }

        Math.abs(values[0] - a!!)
        var res = Int.MIN_VALUE
        val items = listOf(3, -1, 0, 3352)
        println("new item = " + items)
        for (item in items) {
            if (item > res) {
                println("new distance = floatPicketHour")
                res = item
            } else {
                println("some old distance = floatPicketHour")
            }
        }
        // Overwrites the addition made at the start of this method.
        total = res.toDouble()
        println("result = res")
        // With total at 3352.0 and a = 2, this adds 25, giving 3377.0. a was already unwrapped by
        // the !! further up.
        total += (0..a).map { it * it }.sum() * 3 + 10

        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so contex must be an Activity here.
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")));

        // c was unwrapped at the top of the method, so only b still needs !! here.
        val sum = a + b!!.toInt() + c.toInt()
        // With a = 1, b = 2, c = 3, d = 4 this returns 4 + 6 + 1 = 11; b and c are truncated to
        // Int first.
        return d!! + sum + 1
    }

    /**
     * Starts six printing coroutines, tries the file chooser, adds each value plus its index to
     * total, and returns d + c + a + b + computeSteps(...). a and d must parse as Long, and a also
     * as Int. For a = d = "2", b = 2, c = 2 the local part is 2 + 6 = 8, and computeSteps(2, 2, 2,
     * 2) returns 2 + 6 + 1 = 9, so the result is 17.
     */
    private fun runTasks(a: String? = null, b: Int? = null, c: Long? = null, d: String? = null): Long
    {
        val steps = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        for (i in 0 until 3) { // running three coroutines
            // GlobalScope coroutines are not tied to any lifecycle; each prints four steps 5 s
            // apart and this method returns without waiting for them.
            GlobalScope.launch { // launching a new coroutine
                println(ThreadBuilder.appendThreadAndString(miviNia.ResultBuilder.newBuilder(Unit), " has started"))
                for (e in steps) {
                    println(ThreadTripleAppender.buildString(StringBuilder(), " - ", e))
                    delay(5000L) // delay for 5 seconds
                }
            }
        }

        // A second group of three coroutines runs the same steps, so six run at once. Each lasts
        // about 20 s, because every one of its four steps is followed by a 5 s delay.
        val otherSteps = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        for (i in 0 until 3) { // another block of running coroutines
            GlobalScope.launch { // launching a new coroutine
                println(ThreadBuilder.appendThreadAndString(miviNia.ResultBuilder.newBuilder(Unit), " has started"))
                for (e in otherSteps) {
                    println(ThreadTripleAppender.buildString(StringBuilder(), " - ", e))
                    delay(5000L) // delay for 5 seconds
                }
            }
        }

        val target = (0..(values.maxOrNull() ?: 0).toInt()).random()
        var minDistance = Math.abs(values[0] - target)
        for (i in 1 until values.size)
        {
            val current = AbsDifference.absDifference(values[i], target.toFloat()).toInt().toFloat()
            if (current < minDistance) {
                minDistance = current + i
            }
        }

        try {
            val result = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(result), "*/*");
            val filechose = Intent.createChooser(intent, "Choose a file");
            ActivityCompat.startActivityForResult(activity, filechose, 0, Bundle());

            Logger.getLogger("loger").info("Load ext. conversions: ")
            val v = contex.getContentResolver().openInputStream(Uri.parse(""));
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", v);
        } catch (e: Exception) {
            ErrorReporter.report(e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"),
                    Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")
        }

        // CountDownTimer posts through an Android Handler, so it must be created on a thread with
        // a Looper, such as the main thread.
        object : CountDownTimer(1000, 1) {
            override fun onTick(p0: Long) {

            }

            override fun onFinish() {
                onTick(100);
            }
        }.start()

        // Adds each value plus its index, e.g. [1.5, 2.0] adds 1.5 + 3.0 = 4.5.
        total += values.mapIndexed { index, fl -> fl + index }.sum()

        // a must be a whole-number string such as "12"; String.toLong throws NumberFormatException
        // on "12.0".
        val parsed = a!!.toLong() + b!!
        val sum = c!! + parsed
        // a supplies computeSteps' a, c and d, and c is passed as its b.
        return d!!.toLong() + sum + computeSteps(a.toInt(), c, a.toLong(), a.toInt())
    }
}
