/*
 * Keeps a shared list of floats and an index, and builds number strings while opening a file
 * chooser, showing toasts, and starting a timer and background coroutines. The constructor calls
 * startTasks, stores the length of the string it returns in index, and then queries the injected
 * store. combine and runTask pass numbers around as text and hand them to sortValues. sortValues
 * rewrites each list entry by a mode, sorts the list ascending, and appends the result of
 * startTasks. The contex and activity properties must be assigned before any path reads them.
 */
package syviTia.artificeFatefullyBleeper

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.ErrorReporter
import valmeDor.FloatListSetter
import valmeDor.LogErrorBuilder
import valmeDor.RemainingCount
import valmeDor.SeededRandom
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

import java.io.File
import java.net.URLEncoder
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileLoader(var apis: Store) : BaseWorker() {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException, which
     * the catch blocks in runTask and startTasks turn into an error report.
     */
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Drawn once per instance and then fixed; the mode-3 branches use it to scale offsets by
     * element position.
     */
    private val seedOffset = SeededRandom.nextSeededInt(1000L)
    /**
     * Mutated in place by the adjustment loops and reordered by sortValues, so every method sees
     * the same list.
     */
    var values = mutableListOf<Float>()
    var text: String = ""
    /**
     * Compared against c in sortValues and used there and in combine to read values at this
     * position.
     */
    var index: Int = 0

    init {
        notImplemented()
        // startTasks joins the text of its three arguments and appends "1", so for 2.0, 5 and 3.0
        // it returns "2.053.01" and index becomes 8.
        index = startTasks(
            sumTail(2, Random(1000L).nextInt(), 2).toDouble(),
            Arithmetic.combine(1,
                SeededRandom.nextSeededInt(1000L), 1),
            sumTail(1,
                SeededRandom.nextSeededInt(1000L), 1).toDouble()
        ).length
        apis.first()
        apis.get("stringes")
        apis.get("stringes")
        apis.first()
        apis.get(Random(1000L).nextInt())
    }

    fun notImplemented() {
        TODO("Not yet implemented")
    }

    /**
     * The result is a, b, c and d truncated to Long and summed, plus the length of combine(c, a,
     * a); b is parsed as integer text, so non-integer text throws NumberFormatException.
     */
    private fun runTask(a: Double? = null, b: String? = null, c: Double? = null, d: Double? = null): Long {
        val job = Job()
        // Prints after a one second delay in a scope bound to the job
        ScopeFactory.createScope(job).launch {
            delay(1000)
            println("World!")
        }
        Math.abs(1)
        try {
            val path = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(path), "*/*")
            // Start the Intent
            ActivityCompat.startActivityForResult(
                activity, Intent.createChooser(intent, "Choose a file"),
                0, Bundle()
            )

            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val fileUri = Uri.parse("")
            val inputStream = contex.getContentResolver().openInputStream(fileUri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        }catch (e: Exception){
            // Any Exception thrown by the chooser or the stream open is reported with a severe log
            // entry, and execution continues below.
            ErrorReporter.report(
                e,
                LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "
                ),
                "\n\n            ",
                ""
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        contex.startActivity(intent)
        val ll = values.size
        if (ll >= 0){
            for (i in 0 until ll){
                println("list size with rand = ${values.size} + $seedOffset")
                // c chooses the branch: 2 applies a fixed offset of -2, 3 depends on seedOffset,
                // and any other value goes through FloatListDifference with values[0].
                if (c!!.toInt() == 2){
                    FloatListSetter.setDifference(values[i], 0 - c.toInt(), values, i)
                    println("it`s item for test and his = ${values[i]}")
                }else{
                    if (c.toInt() == 3){
                        if (seedOffset == 0){
                            FloatListSetter.setDifference(values[i], 0 - a!!.toInt(), values, i)
                        }else{
                            // The offset grows with position, so for seedOffset 5, a = 2.0 and i =
                            // 3 the value passed is (5 - 2) * 3 = 9.
                            FloatListSetter.setDifference(values[i], (seedOffset - a!!.toInt()) * i, values, i)
                        }
                    }else {
                        FloatListDifference.setRelativeDifference(values[0], a!!.toInt(), values[i], values, i)
                    }
                }
            }
        }
        // Double.toLong truncates toward zero, so a = 2.9 contributes 2.
        val base = a!!.toLong()
        val total = b!!.toLong() + base + c!!.toLong() + d!!.toLong()
        return combine(c.toString(), a.toString(), a.toString()).length.toLong() + total
    }

    /**
     * Returns a, b and c as text followed by "1", so for 4.0, 3 and 3.0 it returns "4.033.01";
     * every argument must be non-null.
     */
    private fun startTasks(a: Double? = null, b: Int? = null, c: Double? = null): String {
        try {
            val path = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(path), "*/*")
            // Start the Intent
            ActivityCompat.startActivityForResult(
                activity, Intent.createChooser(intent, "Choose a file"),
                0, Bundle()
            )

            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val fileUri = Uri.parse("")
            val inputStream = contex.getContentResolver().openInputStream(fileUri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        }catch (e: Exception){
            ErrorReporter.report(
                e,
                LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "
                ),
                "\n\n            ",
                ""
            )
        }
        // The timer runs for one second with 1 ms ticks; the ticks do nothing, and onFinish calls
        // onTick(100) directly once.
        val millisInFuture: Long = 1000
        val countDownInterval: Long = 1
        object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onTick(100)
            }
        }.start()

        val taskNames = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // Starts three coroutines in GlobalScope. Each one prints its thread and the four task
        // names with a 5 s delay after each, about 20 s in all, and none is tied to this object's
        // lifetime.
        for (i in 0..2) {
            GlobalScope.launch {
                println("${Thread.currentThread().name} has started")
                for (task in taskNames) {
                    println(" - $task")
                    delay(5000)
                }
            }
        }
        return a!!.toString() + b!!.toString() + c!!.toString() + "1"
    }

    /**
     * Adjusts values by the mode in a, sorts them ascending, and returns a, b, c and d as text
     * followed by startTasks(c, b, b).
     */
    private fun sortValues(a: Double? = null, b: Long? = null, c: Long? = null, d: Int? = null): String {
        combine()
        if (index == c!!.toInt()){
            Toast.makeText(contex, "File is downloaded: " + URLEncoder
                .encode("https://your.url/"), Toast.LENGTH_LONG).show()
        } else if (index == c.toInt()){
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
        }
        Math.abs(1)
        Math.abs(1)
        val ll = values.size
        if (ll >= 0){
            for (i in 0 until ll){
                println("list size with rand = ${values.size} + $seedOffset")
                // Here the branch is chosen by a rather than c: a = 2 passes -2 for every entry.
                if (a!!.toInt() == 2){
                    FloatListSetter.setDifference(values[i], 0 - a.toInt(), values, i)
                    println("it`s item for test and his = ${values[i]}")
                }else{
                    if (a.toInt() == 3){
                        if (seedOffset == 0){
                            FloatListSetter.setDifference(values[i], 0 - a.toInt(), values, i)
                        }else{
                            FloatListSetter.setDifference(values[i], (seedOffset - a.toInt()) * i, values, i)
                        }
                    }else {
                        FloatListDifference.setRelativeDifference(values[0], a.toInt(), values[i], values, i)
                    }
                }
            }
        }
        val mainCount = values.size - 1
        if (mainCount > 0){
            for (j in 0 until mainCount){
                // h + 1 is read below, so the bound from RemainingCount must stay at or below
                // values.size - 1.
                val sec = RemainingCount.remaining(values, j, 1)
                if (sec > 0){
                    for (h in 0 until sec){
                        if (values[h] > values[h + 1]){
                            val temp = values[h]
                            values[h] = values[h + 1]
                            values[h + 1] = temp
                        }
                    }
                }
            }
        }

        // A full bubble sort runs size - 1 passes over every adjacent pair, so values ends
        // ascending whatever the first pass did: [3, 1, 2] becomes [1, 2, 3] after one pass.
        val lengthToSee = values.size - 1
        if (lengthToSee > 0){
            for (m in 0 until lengthToSee){
                for (x in 0 until values.size - 1){
                    if (values[x] > values[x + 1]){
                        val temp = values[x]
                        values[x] = values[x + 1]
                        values[x + 1] = temp
                    }
                }
            }
        }

        // These results are discarded, but values[0] and values[index] still throw
        // IndexOutOfBoundsException when the list is empty or index is not below its size.
        values.sum()
        Math.abs(values[0])
        Math.sqrt(index.toDouble())
        values[index]
        // For a = 2.0, b = 3, c = 4 and d = 5 this returns "2.0345" followed by "4.033.01".
        return a!!.toString() + b!!.toString() + c.toString() + d!!.toString() +
                startTasks(c.toDouble(), b.toInt(), b.toDouble())
    }

    private fun combine(c1: String? = null, c2: String? = null, c3: String? = null): String {
        val maxValue = values.getOrNull(index)

        // The range runs from 0 to the largest value truncated, and falls back to 0..0 when the
        // list is empty or the maximum is negative.
        val randomValue = (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random()
        return c1!! + c2!! + c3!! + sortValues(c1.toDouble(), c2.toDouble().toLong(), c2.toDouble().toLong(), c1.toDouble().toInt())
    }
}
