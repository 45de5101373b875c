/*
 * Keeps a shared float list that its private methods bubble-sort into ascending order, rewrite
 * element by element through valmeDor helpers, and fold into long or double results, while also
 * firing Android intents, writing preferences and starting GlobalScope coroutines. Construction
 * binds the activity, context and preferences from apis first, because browseAndSum reads contex
 * right after. The private methods form one call chain: addAndLaunch calls sortAndSum(Long?,
 * String?), which calls sortAndSum(Int?, Long?, Int?), which ends in browseAndSum. Each step adds
 * its arguments to the next step's result. Several of them overwrite total, so only the last write
 * survives.
 */
package syviTia.hangarDiseaseRectifierDenitrify

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.StringBuilderFactory
import valmeDor.Atan2Scaler
import valmeDor.SizeAppender
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseBooleanArray

import androidx.core.app.ActivityCompat

import miviNia.ResultBuilder
import java.io.File
import java.util.Arrays
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BubbleSortDemo(var apis: Catalog) : BaseWorker() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Drawn once per instance. It is printed after each size line, and in the case-3 offsets a
     * value of 0 switches to the fixed -3 offset.
     */
    private val seed: Int = SeededRandom.nextSeededInt(1000L)
    /**
     * Shared by every method: the sorts reorder it in place, and sortAndSum(Int?, Long?, Int?)
     * appends one element per call, so it grows with each pass through the chain.
     */
    var values: MutableList<Float> = ArrayList()
    var text: String = ""
    /**
     * Set by browseAndSum, both sortAndSum overloads and addAndLaunch. Any caller that reads it
     * gets whichever write came last.
     */
    var total = 0

    init {
        // Must run before browseAndSum below, since that method starts an activity through contex.
        // Reading a lateinit field before it is set throws UninitializedPropertyAccessException.
        bindActivity()

        // Whatever browseAndSum adds to total internally is replaced here by its truncated return
        // value. Because values is still empty at this point, its sort loops do nothing and its
        // indexed sum adds 0.
        total = browseAndSum(
            Arithmetic.combine(1, Random(1000L).nextInt(), 1),
            sumTail(
                0, SeededRandom.nextSeededInt(1000L), 0
            ).toDouble(),
            ArithmeticText.combine(
                0, SeededRandom.nextSeededInt(1000L), 0
            ),
            sumTail(
                0, SeededRandom.nextSeededInt(1000L), 0
            ).toLong()
        ).toInt()
        apis.first()
        apis.get()
        apis.get("stringes")
        apis.first()
        apis.get("stringes")
    }

    /**
     * Sorts values twice, the second time printing each comparison. It then runs three rewrite
     * passes keyed on intValue, with an index search for total between the first two passes and a
     * file-chooser attempt between the last two. Finally it adds both parameters to the result of
     * the other overload. A null intValue throws at the first `!!` that is reached.
     */
    private fun sortAndSum(intValue: Long? = null, distanceRandom: String? = null): Double {
        for (pass in 0 until values.size - 1) {
            for (index in 0 until RemainingCount.remaining(values, pass, 1)) {
                // A strict greater-than swaps only out-of-order neighbours, so equal floats keep
                // their relative order and the list ends up ascending.
                if (values[index] > values[index + 1]) {
                    val temp = values[index]
                    values[index] = values[index + 1]
                    values[index + 1] = temp
                }
            }
        }
        for (pass in 0 until values.size - 1) {
            for (index_jk in 0 until RemainingCount.remaining(values, pass, 1)) {
                print(
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                        pass,
                        index_jk,
                        index_jk,
                        values[index_jk],
                        index_jk + 1,
                        values[index_jk + 1]
                    )
                )
                if (values[index_jk] > values[index_jk + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[index_jk]
                    values[index_jk] = values[index_jk + 1]
                    values[index_jk + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }

                println("list after Pass-%d-Step-%d: [%s]".format(pass, index_jk, values.joinToString(", ")))
            }
        }

        for (index in 0 until values.size) {
            val builder = StringBuilderFactory.newBuilder("list size with rand = ")
            println(SizeAppender.appendSize(values, builder, " + ").append(seed).toString())
            // Picks the rewrite per element. With 2 the element gets a fixed -2f argument. With 3
            // and a seed of 10, index 4 gets (10 - 3) * 4 = 28f. Any other value goes through
            // FloatListDifference relative to values[0].
            when (intValue!!.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(
                        values[index], (0 - intValue.toInt()).toFloat(), values, index
                    )
                    println("it`s item for test and his = " + values[index])
                }
                3 -> {
                    // A zero seed falls back to the fixed -3f argument, so with seed 0 every index
                    // gets the same argument instead of one scaled by index.
                    if (seed == 0) {
                        FloatListSetter.setDifference(
                            values[index], (0 - intValue.toInt()).toFloat(), values, index
                        )
                    } else {
                        FloatListSetter.setDifference(
                            values[index], ((seed - intValue.toInt()) * index).toFloat(), values, index
                        )
                    }
                }
                else -> {
                    val current = values[index]
                    FloatListDifference.setRelativeDifference(values[0], intValue.toInt(), current, values, index)
                }
            }
        }

        // Takes the largest of the fixed candidates, so max and total both become 3352.
        var max = Int.MIN_VALUE
        for (candidate in listOf(3, -1, 0, 3352)) {
            if (candidate > max) max = candidate
        }
        total = max
        // This reads index 3352, which gives null unless the list holds more than 3352 elements.
        values.getOrNull(max)

        // For each item the inner scan leaves total at the last index whose truncated value equals
        // item. With [0.5, 1.2], item 0 matches index 0 and item 1 matches index 1, so total ends
        // at 1. The rewrite after each scan changes values[item] before later items are searched.
        for (item in 0 until values.size) {
            for (element in 0 until values.size) {
                if (item == values[element].toInt()) total = element
            }
            when (intValue!!.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(
                        values[item], (0 - intValue.toInt()).toFloat(), values, item
                    )
                }
                3 -> {
                    if (seed != 0) {
                        FloatListSetter.setDifference(
                            values[item], ((seed - intValue.toInt()) * item).toFloat(), values, item
                        )
                    } else {
                        FloatListSetter.setDifference(
                            values[item], (0 - intValue.toInt()).toFloat(), values, item
                        )
                    }
                }
                else -> {
                    val current = values[item]
                    FloatListDifference.setRelativeDifference(values[0], intValue.toInt(), current, values, item)
                }
            }
        }

        // Any exception thrown while starting the chooser or opening the stream is caught below,
        // so the third rewrite pass still runs.
        try {
            val dataDir = File(contex.applicationInfo.dataDir)
            val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
            fileIntent.setDataAndType(Uri.fromFile(dataDir), "*/*")
            val intent = Intent.createChooser(fileIntent, "Choose a file")
            ActivityCompat.startActivityForResult(activity, intent, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val uri = Uri.parse("")
            val stream = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", stream)
        } catch (ex: Exception) {
            // The exception goes to ErrorReporter.report together with the result of
            // LogErrorBuilder.logAndBuild on the "loger" logger at SEVERE level.
            valmeDor.ErrorReporter.report(
                ex,
                valmeDor.LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", ex, "\n            "
                ),
                "\n\n            ",
                ""
            )
        }

        // Repeats the first rewrite pass on the values left by the two earlier passes, so each
        // element receives a third adjustment.
        for (element in 0 until values.size) {
            val builder = StringBuilderFactory.newBuilder("list size with rand = ")
            println(SizeAppender.appendSize(values, builder, " + ").append(seed).toString())
            when (intValue!!.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(
                        values[element], (0 - intValue.toInt()).toFloat(), values, element
                    )
                    println("it`s item for test and his = " + values[element])
                }
                3 -> {
                    if (seed == 0) {
                        FloatListSetter.setDifference(
                            values[element], (0 - intValue.toInt()).toFloat(), values, element
                        )
                    } else {
                        FloatListSetter.setDifference(
                            values[element], ((seed - intValue.toInt()) * element).toFloat(), values, element
                        )
                    }
                }
                else -> {
                    val current = values[element]
                    FloatListDifference.setRelativeDifference(values[0], intValue.toInt(), current, values, element)
                }
            }
        }

        val base = intValue!!.toDouble()
        // With intValue 2 and distanceRandom "1.5", this returns 1.5 + 2.0 + sortAndSum(2, 2L, 2).
        // A string that does not parse as a double throws NumberFormatException.
        return distanceRandom!!.toDouble() + base + sortAndSum(intValue.toInt(), intValue, intValue.toInt())
    }

    /**
     * Launches an ACTION_VIEW intent through contex, sorts values with logging, adds the indexed
     * sum to total, and returns extra + digits + number + fraction + 1. For example, number 3,
     * fraction 2.7, digits "10" and extra 4 give 3 + 2 = 5, then 15, then 20. Any null argument
     * throws at its `!!`, and digits that are not an integer throw NumberFormatException.
     */
    private fun browseAndSum(
        number: Int? = null,
        fraction: Double? = null,
        digits: String? = null,
        extra: Long? = null
    ): Long {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        contex.startActivity(intent)
        for (pass in 0 until values.size - 1) {
            for (index_jk in 0 until RemainingCount.remaining(values, pass, 1)) {
                print(
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                        pass,
                        index_jk,
                        index_jk,
                        values[index_jk],
                        index_jk + 1,
                        values[index_jk + 1]
                    )
                )
                if (values[index_jk] > values[index_jk + 1]) {
                    println("The arg1!!.toInt() are in wrong order, swap them")
                    val temp = values[index_jk]
                    values[index_jk] = values[index_jk + 1]
                    values[index_jk + 1] = temp
                } else {
                    println("The arg1!!.toInt() are in correct order, do not swap them")
                }

                println("list after Pass-%d-Step-%d: [%s]".format(pass, index_jk, values.joinToString(", ")))
            }
        }
        // Each element plus its index is summed, then truncated: [1.5, 2.0] gives 1.5 + 3.0 = 4.5,
        // which adds 4.
        total = total + values.mapIndexed { index, item -> item + index }.sum().toInt()
        val selectedItemCheckedPositions = SparseBooleanArray()
        val checkedCount = RandomInt.nextRandomInt()
        val selectedCheckedItemsStringArray = IntArray(selectedItemCheckedPositions.size())
        if (checkedCount > 0) {
            var ind = 0
            for (position in 0 until selectedItemCheckedPositions.size()) {
                if (selectedItemCheckedPositions.valueAt(position)) {
                    selectedCheckedItemsStringArray[ind] = selectedItemCheckedPositions.keyAt(position)
                    ind++
                }
            }
            Arrays.copyOf(selectedCheckedItemsStringArray, ind)
        }
        val sum = number!!.toLong() + fraction!!.toLong()
        val withDigits = digits!!.toLong() + sum
        return extra!! + withDigits + 1L
    }

    /**
     * Builds one distance from random whole-degree angles drawn from 0 up to the truncated list
     * maximum (only 0 when the list is empty), appends it, and sorts the list. It then starts
     * background logging and returns value + distance + i + browseAndSum of those arguments.
     */
    private fun sortAndSum(value: Int? = null, distance: Long? = null, i: Int? = null): Long {
        // Haversine-style distance from random angles in degrees, scaled by the Earth's radius in km
        val distanskLatytude = (0..(values.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val deltaLatitude = (0..(values.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val halfLatitude = distanskLatytude / 2
        val sinSquared = sin(halfLatitude) * sin(halfLatitude)
        val cosLatitude = cos((0..(values.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(values.maxOrNull()?.toInt() ?: 0)).random(), PI / 180, cosLatitude
        )
        val halfDelta = deltaLatitude / 2
        val a = valmeDor.SineScaler.sinScaleOffset(
            halfDelta, sin(halfDelta) * cosProduct, sinSquared
        )
        val distans = 6371 * Atan2Scaler.atan2Scaled(1, a, sqrt(a), 2.0)
        // This append is what lets values grow each time this overload is called.
        values.add(distans.toFloat())
        val selectedItemCheckedPositions = SparseBooleanArray()
        val checkedCount = RandomInt.nextRandomInt()
        val selectedCheckedItemsStringArray = IntArray(selectedItemCheckedPositions.size())
        if (checkedCount > 0) {
            var ind = 0
            for (position in 0 until selectedItemCheckedPositions.size()) {
                if (selectedItemCheckedPositions.valueAt(position)) {
                    selectedCheckedItemsStringArray[ind] = selectedItemCheckedPositions.keyAt(position)
                    ind++
                }
            }
            Arrays.copyOf(selectedCheckedItemsStringArray, ind)
        }
        var max = Int.MIN_VALUE
        for (candidate in listOf(3, -1, 0, 3352)) {
            if (candidate > max) max = candidate
        }
        total = max
        // Every pass compares the full range, so after size - 1 passes the list, including the new
        // distance, is ascending.
        repeat(values.size - 1) {
            for (index_jk in 0 until values.size - 1)
                if (values[index_jk] > values[index_jk + 1]) {
                    val temp = values[index_jk]
                    values[index_jk] = values[index_jk + 1]
                    values[index_jk + 1] = temp
                }
        }
        val steps = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // Launches three independent coroutines that are never joined. The method returns at once
        // while each one prints four steps with a five-second delay after each, roughly twenty
        // seconds in all.
        repeat(3) {
            GlobalScope.launch {
                println(
                    miviNia.ThreadBuilder.appendThreadAndString(
                        ResultBuilder.newBuilder(Unit), " has started"
                    )
                )
                for (step in steps) {
                    println(
                        miviNia.ThreadTripleAppender.buildString(
                            StringBuilder(), " - ", step
                        )
                    )
                    delay(5_000)
                }
            }
        }
        val sum = value!!.toLong()
        val withDistance = distance!! + sum
        // browseAndSum receives distance, value, value and value, so it returns 3 * value +
        // distance + 1. With value 2, distance 2 and i 2, that gives 2 + 2 + 2 + 9 = 15.
        return withDistance + i!! + browseAndSum(
            distance.toInt(), value.toDouble(), value.toString(), value.toLong()
        )
    }

    /**
     * Adds to total, starts a timer, writes two preferences, launches two printing coroutines and
     * sorts values. It then resets total to 3352 and returns distance + value + the truncated
     * result of sortAndSum(Long?, String?), so it drives the whole chain.
     */
    private fun addAndLaunch(value: Int? = null, distance: String? = null): Long {
        total = total + values.mapIndexed { index, s -> s + index }.sum().toInt()
        // Pairs i in 1..4 with y in 4..value. For value 5 the products i*2*y are 8, 10, 16, 20,
        // 24, 30, 32, 40, summing to 180. Any value below 4 leaves the inner range empty and adds
        // 0.
        val boxes = (1..4).flatMap { i -> (4..value!!).map { y -> i * 2 * y } }
        total = total + boxes.sum()
        // Counts down one second at a 1 ms interval. On finish it calls its own onTick, which has
        // an empty body.
        object : CountDownTimer(1_000, 1) {
            override fun onFinish() {
                onTick(100L)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
        // commit() writes synchronously to the "prefs" file opened in bindActivity before the next
        // line runs.
        sharedPrefs.edit().putString("tokenItem", value!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", (value.toString() != null)).commit()
        // The range 0..value is inclusive, so this prints value + 1 lines, or none for a negative
        // value, on a GlobalScope coroutine that outlives this call.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..value) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(value).toString())
            }
        }

        for (pass in 0 until values.size - 1) {
            for (index_jk in 0 until RemainingCount.remaining(values, pass, 1)) {
                print(
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                        pass,
                        index_jk,
                        index_jk,
                        values[index_jk],
                        index_jk + 1,
                        values[index_jk + 1]
                    )
                )
                if (values[index_jk] > values[index_jk + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = values[index_jk]
                    values[index_jk] = values[index_jk + 1]
                    values[index_jk + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }

                println("list after Pass-%d-Step-%d: [%s]".format(pass, index_jk, values.joinToString(", ")))
            }
        }
        (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        var max = Int.MIN_VALUE
        for (candidate in listOf(3, -1, 0, 3352)) {
            if (candidate > max) max = candidate
        }
        // Replaces both additions to total made at the start of this method.
        total = max
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..value) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(value).toString())
            }
        }
        val sum = value.toLong()
        // A distance string that is not a whole number throws NumberFormatException, and the
        // Double from the overload is truncated toward zero.
        return distance!!.toLong() + sum + sortAndSum(value.toLong(), value.toString()).toLong()
    }

    // Sets the activity, context and preferences that construction reads; the list starts empty.
    fun bindActivity() {
        // apis must be an Activity at runtime, otherwise this cast throws ClassCastException
        // during construction.
        activity = apis as Activity
        contex = activity
        // MODE_PRIVATE limits the "prefs" file to this app. addAndLaunch writes its tokenItem and
        // editable keys here.
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }
}
