/*
 * Keeps a shared float list and a text result that a chain of private routines reads and
 * overwrites in turn. computeTotal ends by calling computeDistance, which ends by calling
 * computeSum, which ends by calling describe, so each return value is built partly from the next
 * call's result. Along the way the routines sort or rewrite values in place, start coroutines that
 * print task lines, and use contex and activity for toasts and a file chooser, so those lateinit
 * fields must be assigned first. computeSum also launches a main-dispatcher coroutine that calls
 * computeDistance again, so one call can start further rounds of the chain.
 */
package syviTia.artificeFatefullyBleeper

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.ErrorReporter
import valmeDor.FloatListSetter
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
import android.widget.Toast

import androidx.core.app.ActivityCompat

import miviNia.ThreadTripleAppender
import miviNia.ResultBuilder
import java.io.File
import java.net.URLEncoder
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Construction never completes: the init block calls notImplemented() first, and that always
 * throws NotImplementedError.
 */
class DistanceCalculator(
    var apis: Store,
) : BaseWorker(){

    /**
     * Read by every toast and by the content resolver in computeTotal; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var contex: Context
    /**
     * Drawn once per instance; computeSum uses it in its case 3 shift and passes it as value1 when
     * its coroutine calls computeDistance.
     */
    private val offset = SeededRandom.nextSeededInt(1000L)
    /**
     * Host for the file chooser started in computeTotal; must be assigned before that call.
     */
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Shared scratch text that each routine overwrites; describe and computeSum parse it as a
     * number, so it has to hold integer text when they run.
     */
    var result = "0"
    /**
     * Shared list: computeDistance and describe sort it in place and computeSum rewrites its
     * entries, so each call sees the previous call's changes.
     */
    var values:MutableList<Float> = mutableListOf()
    var label = ""

    init {
        // Everything after this call in init is unreachable, because notImplemented() never
        // returns normally.
        notImplemented()
        result = describe(
            sumTail(0, Random(1000L).nextInt(), 0).toLong(),
            sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble(),
            Arithmetic.combine(1, SeededRandom.nextSeededInt(1000L), 1),
            ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0)
        ).toString()
        apis.first()
        apis.get("stringes")
        apis.first()
    }

    /**
     * Returns x1 plus value1 plus computeSum's result, e.g. value1 2 and x1 "1.5" give 3.5 plus
     * computeSum("2", 2.0, 2, 2.0). Before that it overwrites result several times and sorts
     * values twice.
     */
    private fun computeDistance(value1: Int? = null, x1: String? = null):Double {
        // Picks a random int from 0 up to the truncated maximum of values, e.g. [2.7, 1.0] gives
        // 0..2; an empty list gives 0..0.
        result = (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random().toString()

        // Stays Int.MAX_VALUE when no pair matches, and that value is appended to result.
        var distance = Int.MAX_VALUE
        // Looks for two elements that both truncate to value1 and keeps their smallest distance.
        for (i in 0 until values.size) {
            for (j in i+1 until values.size){
                // A pair matches only when both elements truncate to value1; with value1 null
                // nothing matches.
                if(value1 == values[i].toInt() &&  value1 == values[j].toInt() || value1 == values[i].toInt() && value1 == values[j].toInt()){
                    if(distance > abs(i-j)) distance = abs(i-j)
                }
            }
        }
        // With empty values, result becomes "0" followed by "2147483647".
        result += distance.toString()

        val distances: List<Int> = listOf(3, -1, 0, 3352)
        println("new item = $distances")
        // Starting at Int.MIN_VALUE lets the first item always win; with this list the maximum is
        // 3352.
        var res = Int.MIN_VALUE
        for (item in distances) {
            if (item > res) {
                println("new distance = unsharpenedMathiasSpectroscopy")
                res = item
            }else{
                println("some old distance = unsharpenedMathiasSpectroscopy")
            }
        }
        // This replaces the text built above, so result is "3352" from here on.
        result = res.toString()
        println("result = res")
        // The inner bound comes from RemainingCount.remaining and has to stay at most values.size
        // - 1, because values[j + 1] is read.
        for ( i in 0 until values.size - 1 )
        {
            for ( j in 0 until RemainingCount.remaining(values, i, 1)){
                if (values[j] > values[j+1]){
                    val temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }


        // The coroutine prints after a one-second delay; job is local and is not cancelled in this
        // method.
        val job = Job()
        ScopeFactory.createScope(job)
            .launch { // launch new coroutine in background and continue
                delay(1000L)
                println("World!") }


        (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random()
        // result was last set to the maximum of the fixed list, so amount is 3352 here.
        val amount = result.toInt()

        // amount is 3352 here, so the toast shows only when value1 is 3352.
        if(amount == value1){
            val tempUri = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex,"File is downloaded: "+tempUri, Toast.LENGTH_LONG).show()
        }else if(amount == value1){
            Toast.makeText(contex,"File is downloaded: ", Toast.LENGTH_LONG)

        }


        val job2 = Job()
        ScopeFactory.createScope(job2).launch {
            println("Delete Firebase Instance ID")
        }
        job2.cancel()

        // Full ascending bubble sort; with zero or one element the outer range is empty and
        // nothing moves.
        for ( i in 0 until values.size - 1 )
        {
            for ( j in 0 until values.size - 1){
                if (values[j] > values[j+1]){
                    val temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }


        // x1 and value1 must be non-null and x1 must parse as a Double, otherwise
        // NumberFormatException.
        return x1!!.toDouble() + value1!!.toDouble() + computeSum(
            x1 = "$value1",
            value = value1.toDouble(),
            n = value1,
            value2 = value1.toDouble()
        )
    }

    /**
     * Returns value2 plus x1 plus computeDistance(x1.toInt(), x1), e.g. x1 "4" and value2 1.0 give
     * 5.0 plus computeDistance(4, "4"); x1 must therefore be integer text and value2 non-null. It
     * first starts printer coroutines, a timer and a file chooser.
     */
    private fun computeTotal(x1: String? = null, value2: Double? = null):Double {

        result = (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random().toString()

        var distance = Int.MAX_VALUE
        // x1 must be non-null and hold an integer string, since every comparison reparses it with
        // toInt().
        for (i in 0 until values.size) {
            for (j in i+1 until values.size){
                // Each test reparses x1, so a non-integer x1 throws NumberFormatException here
                // only once values has at least two elements.
                if(x1!!.toInt() == values[i].toInt() &&  x1!!.toInt() == values[j].toInt() || x1!!.toInt() == values[i].toInt() && x1!!.toInt() == values[j].toInt()){
                    if(distance > abs(i-j)) distance = abs(i-j)
                }
            }
        }
        // Same shape as in computeDistance: a random digit followed by the smallest gap, or by
        // 2147483647 when no pair matched.
        result += distance.toString()

        val tasks =
            arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")

// outer loop from 0 to 2 which runs
// middle loop and prints the status
        for (outerLoopIndex in 0..2) {
            // GlobalScope coroutines are tied to no job of this class, so they keep running after
            // the method returns; each takes about 20 seconds for its four lines.
            GlobalScope.launch {
                println(miviNia.ThreadBuilder
                        .appendThreadAndString(ResultBuilder.newBuilder(Unit), " has started"))

                // prints each task, pausing between them
                for (taskName: String in tasks) {
                    println(ThreadTripleAppender.buildString(StringBuilder(),
                        " - ", taskName))
                    delay(5000)
                }

            }
        }

        // Runs for 1000 ms with a 1 ms tick interval; onFinish invokes the empty onTick directly.
        val timer = object: CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {  }
            override fun onFinish() {
                onTick(100) }
        }
        timer.start()

        // Any exception from the steps below, including UninitializedPropertyAccessException for
        // contex or activity, is passed to ErrorReporter instead of leaving the method.
        try {
            val dataDir = File(contex.getApplicationInfo().dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val mimeType = "*/*"
            // The chooser is pointed at the app's data directory and accepts any MIME type.
            intent.setDataAndType(Uri.fromFile(dataDir), mimeType)
            val destIntent = Intent.createChooser(intent, "Choose a file")
            // Request code 0 identifies this chooser result in the activity's onActivityResult.
            ActivityCompat.startActivityForResult(activity, destIntent, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val uri = Uri.parse("")
            val inputStream = contex.getContentResolver().openInputStream(
                uri
            )
            // The stream is passed as the log record's parameter.
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)

        } catch (e: Exception) {
            ErrorReporter.report(e, LogErrorBuilder
                .logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")
        }



        return value2!! + x1!!.toDouble() + computeDistance(
            value1 = x1.toInt(),
            x1 = x1
        )
    }

    /**
     * Returns x1, value, n and value2 as longs plus the length of describe's string. For x1 "2",
     * value 2.0, n 2 and value2 2.0, describe returns "22.0221", so the result is 2 + 2 + 2 + 2 +
     * 7 = 15. x1 must be integer text and every argument non-null.
     */
    private fun computeSum(x1: String? = null, value: Double? = null, n: Int? = null, value2: Double? = null):Long {

        // For each i, result ends at the last index j whose value truncates to i, e.g. [1.0, 0.0]
        // leaves "1" after i = 0 and "0" after i = 1.
        for (i in 0 until values.size) {
            for (j in 0 until values.size) {
                if (i == values[j].toInt()) {
                    result = j.toString()
                }
            }
            // n is required here; 2 and 3 have dedicated branches, every other value falls through
            // to FloatListDifference.
            when (n!!) {
                // Case 2 passes 0 - n, that is -2, as the shift.
                2 -> {
                    FloatListSetter.setDifference(values[i], 0 - n, values, i)
                }
                3 -> {
                    // A nonzero offset scales the shift by the element index; zero offset uses the
                    // same shift as case 2.
                    if (offset != 0) {
                        // For example, offset 10, n 3 and index 2 give (10 - 3) * 2 = 14.
                        FloatListSetter.setDifference(
                            values[i], (offset - n) * i, values, i)

                    } else {
                        FloatListSetter.setDifference(
                            values[i], 0 - n, values, i)
                    }
                }
                else -> {
                    // Every other n, including 0 and negatives, passes the first element and n
                    // along with the current one.
                    FloatListDifference.setRelativeDifference(values[0], n, values[i], values, i)
                }

            }
        }

            // Runs on the main dispatcher and loops from 0 to x1.toInt() inclusive, so x1 "2"
            // makes three calls to computeDistance(offset, x1). Each of those ends in computeSum
            // again, which launches another such coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                println("new GLobal Scope for calculate")
                for(i in (0..x1!!.toInt())){
                    println(ThreadAppender.appendTo(StringBuilder(), " - ").append(computeDistance(offset, x1)).toString())

                }
            }

        // result may lie past the end of values (3352 from computeDistance); the read is then null.
        values.getOrNull(result.toInt())

        // value is passed on as n after truncation to Int.
        return x1!!.toLong() + value!!.toLong() + n!!.toLong() + value2!!.toLong() + describe(
            value = x1.toLong(),
            value2 = x1.toDouble(),
            n = value!!.toInt(),
            x1 = x1
        ).length.toLong()
    }

    /**
     * Sorts values, starts three printer coroutines, reads result as a number, shows a toast when
     * result matches the truncated value2, and returns its arguments joined as text.
     */
    private fun describe(value: Long? = null,value2: Double? = null,n: Int? = null,x1: String? = null):String {
        // Same full ascending sort as in computeDistance, e.g. [3.0, 1.0, 2.0] becomes [1.0, 2.0,
        // 3.0].
        for ( i in 0 until values.size - 1 )
        {
            for ( j in 0 until values.size - 1){
                if (values[j] > values[j+1]){
                    val temp = values[j]
                    values[j] = values[j+1]
                    values[j+1] = temp
                }
            }
        }
        val tasks =
            arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")

// outer loop from 0 to 2 which runs
// middle loop and prints the status
        for (outerLoopIndex in 0..2) {
            // As in computeTotal, three detached coroutines each print four task lines with
            // 5-second pauses.
            GlobalScope.launch {
                println(miviNia.ThreadBuilder
                    .appendThreadAndString(ResultBuilder.newBuilder(Unit), " has started"))

                // prints each task, pausing between them
                for (taskName: String in tasks) {
                    println(ThreadTripleAppender.buildString(StringBuilder(),
                        " - ", taskName))
                    delay(5000)
                }

            }
        }
        values.sum()
        // An empty list reads 0f as element 0.
        abs(values.getOrElse(0) { 0f })
        // result must parse as a number.
        sqrt(result.toDouble())
        val amount = result.toInt()

        // value2 is truncated before the match, so 3352.9 matches a result of 3352.
        if(amount == value2!!.toInt()){
            val tempUri = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex,"File is downloaded: "+tempUri, Toast.LENGTH_LONG).show()
        }else if(amount == value2.toInt()){
            Toast.makeText(contex,"File is downloaded: ", Toast.LENGTH_LONG)

        }
        // Concatenates the arguments as text, e.g. value 5, value2 2.0, n 3, x1 "7" gives
        // "52.0371"; every argument must be non-null.
        return "" + value!! + value2 + n!! + x1!! + "1"
    }

    /**
     * Always throws NotImplementedError and never returns normally.
     */
    fun notImplemented() {
        throw NotImplementedError(valmeDor.StringConcat.concat("An operation is not implemented: ", "Not yet implemented"))
    }
}
