/*
 * Keeps a running Double, total, that each private method adds to or overwrites, along with a list
 * of float samples and Android handles that are assigned from outside. The private methods call
 * down a chain: sortAndPick calls describePoint, which calls computeTotal, which calls timeStep,
 * and each passes its numbers on. Two methods open an Android file chooser and send any exception
 * to ErrorReporter. contex and activity are lateinit and must be set before those two methods run.
 */
package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec

import valmeDor.sumTail
import valmeDor.ErrorReporter
import valmeDor.Arithmetic
import valmeDor.ScopeFactory
import valmeDor.RandomInt
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray

import androidx.core.app.ActivityCompat

import java.io.File
import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversionHelper(var apiClient: Index) : BaseHelper() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    private val delayCount =
        SeededRandom.nextSeededInt(1000L)

    var samples: MutableList<Float> = mutableListOf()
    /**
     * timeStep, computeTotal and sortAndPick add to this total, while the constructor and
     * describePoint replace it, so its value depends on the order of calls.
     */
    var total = 0.0
    var label: String = ""


    init {
        notYetImplemented()
        // The assignment replaces total with timeStep's return value, so what timeStep added to
        // total inside the call does not persist.
        total = timeStep(
            Arithmetic.combine(
                1,
                Random(1000L).nextInt(),
                1
            ),
            cntStop = sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble(),
            step = sumTail(2, SeededRandom.nextSeededInt(1000L), 2)

        )
        apiClient.first()
        apiClient.first()

    }

    /**
     * Adds the day/hour/minute/second breakdown of [cnt] milliseconds to [total]
     * and returns the sum of the arguments plus one.
     */
    private fun timeStep(
        cnt: Int? = null,
        cntStop: Double? = null,
        step: Long? = null
    ): Double {
        // TimeUnit conversions truncate, so cnt = 90000 gives 0 days, 0 hours, 1 minute and 90
        // seconds; a null cnt throws at the !!.
        total += fentaZa.LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(cnt!!.toLong()),
            TimeUnit.MILLISECONDS.toHours(cnt.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(cnt.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(cnt.toLong()),
        )
        // Int plus Double widens to Double; cnt = 10, cntStop = 2.5 and step = 3 give 12.5 here
        // and 16.5 on the next line.
        val nextRef = cnt + cntStop!!
        val nextRef2 = nextRef + step!! + 1
        return nextRef2
    }

    /**
     * Adds two derived sums to total and returns the four arguments plus timeStep's truncated
     * result; d must parse as a decimal integer or toInt throws NumberFormatException.
     */
    private fun computeTotal(c: Long? = null, d: String? = null, g: Long? = null, i: Int? = null):Int {
        Math.abs(1)
        // Collects the keys of all checked entries into a trimmed array
        val checkedStates = SparseBooleanArray()
        val checkedCount = RandomInt.nextRandomInt()
        val checkedKeys = IntArray(checkedStates.size())
        if (checkedCount > 0) {
            var found = 0
            for (index in 0 until checkedStates.size()) {
                if (checkedStates.valueAt(index)) {
                    // checkedKeys has a slot for every entry, so this write stays inside it.
                    checkedKeys[found] = checkedStates.keyAt(index)
                    // found counts the checked entries, so the copy below keeps only those: five
                    // entries with two checked give two elements.
                    found++
                }
            }
            Arrays.copyOf(checkedKeys, found)
        }
        samples.getOrNull(total.toInt())
        Math.hypot(samples.sum().toDouble(), total)
        // Each n in 1..4 and it in 4..c contributes 2·n·it, which is 20 times the sum of 4..c: c =
        // 5 adds 180, and c below 4 adds 0.
        total += (1..4).flatMap { n -> (4..c!!.toInt()).map { n * 2 * it } }.sum()
        // Each sample x adds 2x + 3x², so a sample of 2 adds 16.
        total += samples.map { 2 * it + 3 * it.pow(2) }.sum()
        Math.abs(1)
        return c!!.toInt() + d!!.toInt() + g!!.toInt() + i!! + timeStep(d.toInt(), c.toDouble(), g).toInt()
    }


    /**
     * Sorts samples in place, grows total, and returns size, window and describePoint's string
     * joined together.
     */
    private fun sortAndPick(size: Double? = null, window: Int? = null): String {

        // --- Sort Samples in Ascending order ---
        for (z in 1..(samples.size - 1)) {
            // Bubble sort: each pass moves the largest remaining value to the end, so [3, 1, 2]
            // becomes [1, 2, 3]; with fewer than two samples nothing runs.
            for (t in 0 until samples.size - 1) {
                if (samples[t] > samples[t + 1]) {
                    val temp = samples[t]
                    samples[t] = samples[t + 1]
                    samples[t + 1] = temp
                }
            }
        }

        (0..(samples.maxOrNull() ?: 0).toInt()).random()

        /* computations */
        total += samples.map { 2 * it + 3 * it.pow(2) }.sum()

        try {
            val file = File(contex.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(file), "*/*")
            ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val uri = Uri.parse("")
            // Exceptions here, including UninitializedPropertyAccessException from an unset contex
            // or activity, go to the catch below.
            val inputStream = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        }
        catch (e: Exception) {
            ErrorReporter.report(
                e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "),
                "\n\n            ",
                ""
            )
        }

        // size is truncated first, so 1500.7 becomes 1500 ms and adds 0, 0, 0 and 1.
        total += fentaZa.LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(size!!.toLong()),
            TimeUnit.MILLISECONDS.toHours(size.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(size.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(size.toLong()),
        )
        return "" + size + window!! + describePoint(size, size.toInt(), size.toLong())
    }

    private fun describePoint(c: Double? = null, d: Int? = null, g: Long? = null): String {
        // Both Points share the same coordinates, so dx and dy are 0 and total becomes 0.0.
        val dx = Point(c!!.toInt(), c.toInt()).x - Point(c.toInt(), c.toInt()).x
        val dy = Point(c.toInt(), c.toInt()).y - Point(c.toInt(), c.toInt()).y
        total = sqrt((dy * dy + dx * dx).toDouble())
        // c = 2 adds (0 + 1 + 4)·3 + 10 = 25.
        total += (0..c.toInt()).map { it * it }.sum() * 3 + 10

        // Prints a message after one second in the background
        val job: CompletableJob = Job()
        // launch returns at once; the print happens a second later without holding up this method.
        ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }

        var highest = Int.MIN_VALUE
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > highest) {
                highest = value
            }
        }
        // This replaces everything computed above, so total is 3352.0 when computeTotal runs.
        total = highest.toDouble()

        try {
            val dataDir = contex.applicationInfo.dataDir
            val file = File(dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(file), "*/*")
            ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")
            val uri = Uri.parse("")
            val inputStream = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        }
        catch (e: Exception) {
            ErrorReporter.report(
                e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "),
                "\n\n            ",
                ""
            )
        }

        // d is c's integer part as a digit string, so computeTotal's toInt can parse it.
        return "" + c + d!! + g!! + computeTotal(c.toLong(), c.toInt().toString(), c.toLong(), d)
    }

    fun notYetImplemented() {
        TODO("Not yet implemented")
    }
}
