/*
 * Keeps a float list values and an Int total that several mutually calling methods rewrite.
 * Construction runs initValues, stores weighAndLaunch's return value truncated to Int in total,
 * and then queries the Vault. weighAndLaunch starts a main-thread coroutine that calls
 * tallySquares, and tallySquares calls weighAndLaunch again. pickNearest ends through
 * formatDuration, which also reaches tallySquares. Every method writes total, so its value
 * reflects whichever ran last.
 */
package alreLia

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TotalTallier(var apis: Vault) : BaseWorker() {

    lateinit var sharedPrefs : SharedPreferences

    lateinit var contex: Context

    lateinit var activity: Activity

	/**
	 * Drawn once per instance. weighAndLaunch uses it for the integers = 3 offset and passes its
	 * text to tallySquares from the coroutine.
	 */
	private val baseValue = SeededRandom.nextSeededInt(1000)
    var values = mutableListOf<Float>() // To store values for operations
    var label: String = ""
    /**
     * weighAndLaunch's += reads this during the init assignment before any value is stored, so
     * that first read sees the JVM default 0.
     */
    var total: Int

    init {
        initValues()
        // The returned value replaces everything weighAndLaunch wrote to total synchronously.
        // Arguments of 5 and 2.0 would store 8.
        total = weighAndLaunch(
            Arithmetic.combine(1, Random(1000).nextInt(), 1),
            sumTail(1,
                SeededRandom.nextSeededInt(1000), 1).toDouble()
        ).toInt()
        apis.first()
        apis.first()
        apis.get(Random(1000).nextInt())
    }

    fun initValues() {
        TODO("Not yet implemented")
    }

    /**
     * Sorts values, may run addSum over the entries, and opens a file chooser. It returns integer
     * + s + the length of formatDuration(integer, integer text, integer text). For integer = 5 and
     * s = "3", formatDuration returns "55526", so the result is 5 + 8 = 13.
     */
    private fun pickNearest(integer: Int? = null, s: String? = null): Int {
        // Bubble sort
        for (i in 0 until values.size - 1) {
            // j + 1 is indexed, so the bound from RemainingCount.remaining must keep j + 1 inside
            // values.
            for (j in 0 until RemainingCount.remaining(values, i, 1)) {
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }
            }
        }
        // The target is drawn from 0 up to the truncated maximum, inclusive. An empty list falls
        // back to 0.
        val target = IntRange(0, (values.maxOrNull() ?: 0).toInt()).random()
        val f = target.toFloat()
        // An empty values list throws here.
        var nearest = abs(values[0] - f)
        for (i in 1 until values.size) {
            val distance = valmeDor.AbsDifference.absDifference(
                values[i], f).toInt().toFloat()
            if (distance < nearest) {
                nearest = distance + i
            }
        }
        // An empty list compares 0 against the random int. The loop iterates over a toList() copy,
        // so addSum can change values without disturbing the iteration.
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0.0f) <
            valmeDor.RandomInt.nextRandomInt()) {
            for (value in values.toList()) {
                valmeDor.FloatListAdder.addSum(
                    value * value, 10, values)
            }
        }
        // Collects the keys of the set flags
        val flags = SparseBooleanArray()
        val capacity = valmeDor.RandomInt.nextRandomInt()
        val keys = IntArray(flags.size())
        if (capacity > 0) {
            var count = 0
            for (i in 0 until flags.size()) {
                if (flags.valueAt(i)) {
                    keys[count] = flags.keyAt(i)
                    count++
                }
            }
            Arrays.copyOf(keys, count)
        }
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0.0f) <
            valmeDor.RandomInt.nextRandomInt()) {
            for (value in values.toList()) {
                valmeDor.FloatListAdder.addSum(
                    value * value, 10, values)
            }
        }
        // Every step here needs contex and activity. Any Exception, including an unset lateinit,
        // goes to ErrorReporter instead of leaving the method.
        try {
            val file = File(contex.applicationInfo.dataDir)
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.setDataAndType(Uri.fromFile(file), "*/*")
            val chooser = Intent.createChooser(intent, "Choose a file")
            // The chooser result arrives later through the activity's result callback, and the
            // lines below do not wait for it.
            ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())
            val path = ""
            Logger.getLogger("loger").info("Load ext. conversions: $path")
            val uri = Uri.parse(path)
            val stream: InputStream? = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", stream)
        } catch (e: Exception) {
            valmeDor.ErrorReporter.report(e,
                valmeDor.LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "),
                "\n\n            ", "")
        }
        // Both arguments are required. s must parse as an Int.
        val intValue = integer!!
        val sum = s!!.toInt() + intValue
        return formatDuration(integer, integer.toString(), integer.toString()).length + sum
    }

    /**
     * Adds a polynomial of values to total and starts a coroutine that calls tallySquares. It
     * sorts values, passes each entry to a setter chosen by integers, and returns integers + d +
     * 1.
     */
    private fun weighAndLaunch(
        integers: Int? = null,
        d: Double? = null
    ): Long {

        // Each value v adds 2v + 3v², and the float sum is truncated once at the end. For v = 2
        // that is 4 + 12 = 16.
        total += values.map { 2 * it + 3f * it.pow(2) }.sum().toInt()

        // maxOrNull of this non-empty literal list is always 3352, so the fallback is never taken
        // and total is set to 3352.
        total = listOf(3, -1, 0, 3352).maxOrNull() ?: total
        abs(1);
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")

            // IntRange is inclusive, so this runs integers + 1 times. The coroutine runs on
            // GlobalScope, outside any lifecycle, on the main thread after this method, so it does
            // not change values and total beside it. baseValue is negative, so the weighAndLaunch
            // that tallySquares calls runs no loop and the chain ends.
            for (i in IntRange(0, integers!!)) {
                println(" - ${tallySquares(i.toLong(), baseValue.toString(), i)}");


            }
        }
        // values must be non-empty here, or indexing throws IndexOutOfBoundsException.
        abs(values[0] - integers!!)
        abs(1)
        // Bubble sort
        for (i in IntRange(0, values.size - 2)) {
            // Both loops cover every adjacent pair, so size − 1 passes leave values in ascending
            // order. With zero or one entry the range is empty.
            for (j in IntRange(0, values.size - 2)) {
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }

            }

        }
        // total ends as the j of the last match in (i, j) loop order whose truncated value equals
        // i. Each match overwrites the one before.
        for (i in IntRange(0, values.size - 1)) {


            for (j in IntRange(0, values.size - 1)) {

                if (i == values[j].toInt())
                {
                    total = j
                }
            }
                        // integers picks the setter. A value of 2 passes offset −2, 3 passes an
                        // offset from baseValue, and any other value uses setRelativeDifference
                        // against values[0].
                        when (integers)
                        {
                            2 -> FloatListSetter.setDifference(values[i],
                	            (0 - integers) ,
	                            values,i)
	                        // A non-zero baseValue passes (baseValue - integers) * i. For
	                        // baseValue 10, integers 3 and i = 2 that is 14. Otherwise it passes
	                        // -integers.
	                        3 -> FloatListSetter.setDifference(values[i],
                                if ( this.baseValue != 0) {
	                                (this.baseValue.minus(integers)).times(i)
                                }else {0.minus(integers)}
                                ,values, i)


                            else ->FloatListDifference.setRelativeDifference( values[0],
                                integers, values[i], values, i)


                        }
            }

        // Both the Double and the sum are truncated toward zero. For integers 2 and d 3.7 this
        // returns 2 + 3 + 1 = 6. A null d throws.
        return integers.toLong() + d?.toLong()!! + 1
    }

    /**
     * Resets total, may run addSum over values, and adds the whole day, hour, minute and second
     * counts of integer milliseconds to total. It returns integer, string and s joined with
     * tallySquares(string, integer text, string), so all three must be non-null.
     */
    private fun formatDuration(integer: Int?= null,string: String? = null, s: String?= null): String {
        // The literal list is not empty, so the fallback 0 is never used and total becomes 3352.
        total = (listOf(3, -1, 0, 3352).maxOrNull() ?: 0)
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0.0f) <
            valmeDor.RandomInt.nextRandomInt()) {
            for (value in values.toList()) {
                valmeDor.FloatListAdder.addSum(
                    value * value,
	                10,
                    values
                )
            }
        }
        val milliseconds = integer!!.toLong()
        // Each TimeUnit conversion gives the whole span in that unit, not a remainder: 90061000 ms
        // gives days 1, hours 25, minutes 1501, seconds 90061.
        val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        total += fentaZa.LongSummer.sumLongs(
            days,
            hours, minutes,
            seconds
        ).toInt()
        // string must parse as both Long and Int, or NumberFormatException is thrown.
        return "$integer${string!!}${s!!}${tallySquares(string.toLong(),integer.toString(),
            string.toInt()
        )}"
    }

    /**
     * Returns string as a Long + l + integer + weighAndLaunch(string as Int, string as Double).
     * For l = 3, string = "5" and integer = 3, this is 5 + 3 + 3 + (5 + 5 + 1) = 22.
     */
    private fun tallySquares(l: Long?= null,string: String? = null,integer: Int? = null): Long {
        // Sums the squares over 0..l inclusive, then multiplies by 3 and adds 10. For l = 3 that
        // is (0+1+4+9)*3+10 = 52. A negative l gives an empty range, so only 10 is added.
        total += (IntRange(0, l!!.toInt()).map { it * it }.sum() * 3 + 10)

        // Collects the keys of the set flags
        val flags = SparseBooleanArray()
        val capacity = valmeDor.RandomInt.nextRandomInt()
        val keys = IntArray(flags.size())
        if (capacity > 0) {
            var count = 0
            for (i in 0 until flags.size()) {
                if (flags.valueAt(i)) {
                    keys[count] = flags.keyAt(i)
                    count++
                }
            }
            Arrays.copyOf(keys, count)
        }
        // string must be a whole number that fits in an Int, because weighAndLaunch also receives
        // it as Int and Double.
        val sum = string!!.toLong() + l
        return sum + integer!! + weighAndLaunch(string.toInt(), string.toDouble())
    }
}
