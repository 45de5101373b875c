/*
 * Keeps a list of float coordinates that starts as 1, 2, 3 and gains one value each time
 * addRandomPoint appends a distance built from random angles. The constructor binds the Index to
 * an Activity, a context and the "prefs" SharedPreferences through initPoints, then stores
 * addRandomPoint's result in total. rotatePoints calls sortAndRecord, which calls addRandomPoint,
 * which calls openFileChooser; each adds its own arguments to the next one's Long result. points
 * and total are the shared state all of them change. sortAndRecord and addRandomPoint bubble-sort
 * points in place, the latter printing every comparison, and both add the sum of 2x + 3x² over the
 * points to total.
 */
package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.formatArgs
import valmeDor.Arithmetic
import valmeDor.SineScaler
import valmeDor.ErrorReporter
import valmeDor.FloatListSetter
import valmeDor.CosineScaler
import valmeDor.StringBuilderFactory
import valmeDor.Atan2Scaler
import valmeDor.SizeAppender
import valmeDor.ListFromEnd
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

import java.io.File
import java.util.Arrays
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.pow

public class SphericalPointSorter(var apis: Index) : BaseHelper() {

    /**
     * Fixed at construction; in both case-3 branches, a zero seedValue switches the offset from
     * the position-scaled form to plain negation of the argument.
     */
    private val seedValue = SeededRandom.nextSeededInt(1000L)
    /**
     * These lateinit fields are set only in initPoints, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    // Масив координат точок
    public var points = mutableListOf<Float>()
    var label = ""
    /**
     * Gains the 2x + 3x² sums from sortAndRecord and addRandomPoint, is set to addRandomPoint's
     * result in init, and is overwritten with a list position in rotatePoints.
     */
    var total = 0.0

    /**
     * Field initializers run first, so initPoints replaces the empty list and binds contex and
     * activity; addRandomPoint needs both, reading points[0] and later calling openFileChooser.
     */
    init {

        initPoints()

        // Додаємо нову точку
        total = addRandomPoint(
            sumTail(0, Random(1000).nextInt(), 0), ArithmeticText.combine(1,
                SeededRandom.nextSeededInt(1000L), 1).toInt(),
            Arithmetic.combine(1, SeededRandom.nextSeededInt(1000L), 1)
        ).toDouble()

    apis.first()
    apis.get()
    apis.get("stringes")
        apis.first()
        apis.get(Random(1000).nextInt())
    }

    private fun openFileChooser(resultGl: Long? = null, masterGl: String? = null, temsou: Int? = null) : Int {

        try {
            // The chooser targets the app's data directory with any MIME type and request code 0;
            // any exception in this block goes to ErrorReporter instead of propagating, so the web
            // Intent below still starts.
            var file = File(contex.applicationInfo.dataDir)
            var intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(Uri.fromFile(file), "*/*");
            intent = Intent.createChooser(intent, "Choose a file")
            ActivityCompat.startActivityForResult(activity, intent, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val uri: Uri = Uri.parse("")
            var inputStream = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (e: Exception) {
            ErrorReporter.report(
                e,
                valmeDor.LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "
                ),
                "\n\n            ",
                ""
            )
        }



        val urll = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))


        contex.startActivity(urll)
        // Each !! throws NullPointerException if a caller leaves the null defaults; resultGl is
        // truncated to Int. Example: resultGl 2, masterGl "3", temsou 3 returns 3 + (3 + 2) + 1 =
        // 9.
        val resultPart = resultGl!!.toInt()
        val sum = masterGl!!.toInt() + resultPart
        return temsou!! + sum + 1
    }

    private fun rotatePoints(
        pitch: Double? = null,
        yaw: Double? = null,
        roll: Double? = null,
        g: Long? = null
    ): Long {

        // Runs 1000 ms with 1 ms ticks; onTick is empty and onFinish only calls it, so the timer
        // changes neither points nor total.
        object : CountDownTimer(1000L, 1L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onTick(100L)
            }
        }.start()

        // size is read once before the loop. The inner scan leaves total at the last position
        // whose element truncates to index: with [1, 2, 3], index 2 sets total to 1.0, while index
        // 0 matches nothing and leaves total unchanged.
        val size = points.size
        for (index in 0 until size) {
            for (j in points.indices) {
                if (index == points[j].toInt()) {
                    total = j.toDouble()
                }
            }
            // For yaw 2 and 3 setDifference is used, for any other value setRelativeDifference
            // anchored on points[0]; in case 3 with seedValue 5, roll 1 and index 2, the offset is
            // (5 - 1) * 2 = 8.
            when (yaw!!.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(
                        points[index], 0 - yaw.toInt(), points, index)
                }
                3 -> {
                    FloatListSetter.setDifference(
                        points[index], if ((seedValue == 0)) {
                            (0 - roll!!.toInt())
                        } else {
                            (seedValue - roll!!.toInt()) * index
                        }, points, index)
                }
                else -> {
                    val value = points[index]
                    FloatListDifference.setRelativeDifference(
                        points[0], roll!!.toInt(), value, points, index
                    )
                }
            }
        }

        // pitch is passed on as masterGl and roll's string form as imageRe, so sortAndRecord's
        // result is added to the four arguments.
        return pitch!!.toLong() + yaw!!.toLong() + roll!!.toLong() + g!! +
                sortAndRecord(roll.toInt(), pitch.toLong(), roll.toString())
    }



    private fun sortAndRecord(
        g: Int? = null,
        masterGl: Long? = null,
        imageRe: String? = null
    ) : Long {

        object : CountDownTimer(1000L, 1L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onTick(100L)
            }
        }.start()

        // Сортування бульбашкою
        val n = points.size
        // n - 1 full passes over every adjacent pair leave the list ascending; [3, 1, 2] becomes
        // [1, 3, 2], then [1, 2, 3] within the first pass. Empty or single-element lists give no
        // passes.
        for (i in 0 until n - 1) {
            for (j in 0 until n - 1) {
                if (points[j] > points[j + 1]) {
                    val temp = points[j]
                    points[j] = points[j + 1]
                    points[j + 1] = temp
                }
            }
        }

        val matrixStep = SparseBooleanArray()
        val ways = RandomInt.nextRandomInt()
        var matrix = IntArray(matrixStep.size())
        if (ways > 0) {
            var count = 0
            for (j in 0 until matrixStep.size()) {
                if (matrixStep.valueAt(j)) matrix[count++] = matrixStep.keyAt(j)
            }
            matrix = Arrays.copyOf(matrix, count)
        }

        // For [1, 2, 3] this adds 5 + 16 + 33 = 54.
        total += points.map { 2 * it + 3 * it.pow(2) }.sum()

        val editor = sharedPrefs.edit()
        // Both writes commit synchronously; tokenItem holds masterGl as decimal text.
        editor.putString("tokenItem", masterGl!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", masterGl.toString() != null).commit()


        (0..(points.maxOrNull() ?: 0).toInt()).random()

        Math.abs(1)

        // imageRe must hold a whole number for toLong to succeed; masterGl feeds all three
        // addRandomPoint arguments, truncated to Int for the last two.
        return g!! + masterGl + imageRe!!.toLong() + addRandomPoint(
            masterGl,
            masterGl.toInt(),
            masterGl.toInt()
        )
    }

    // Додавання нової точки
    private fun addRandomPoint(resultGl: Long? = null, tempRe: Int? = null, g: Int? = null) : Long {

        total += points.map { 2 * it + 3 * it.pow(2) }.sum()

        val matrixStep = SparseBooleanArray()
        val ways = RandomInt.nextRandomInt()
        var matrix = IntArray(matrixStep.size())
        if (ways > 0) {
            var count = 0
            for (j in 0 until matrixStep.size()) {
                if (matrixStep.valueAt(j)) matrix[count++] = matrixStep.keyAt(j)
            }
            matrix = Arrays.copyOf(matrix, count)
        }

        Math.abs(points[0] - resultGl!!)
        Math.abs(1)

        // Відстань між випадковими кутами (у радіанах) на сфері радіусом 6371
        val firstAngle = (0..(points.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        val secondAngle = (0..(points.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        val half = 2.0
        val firstHalf = firstAngle / half
        val sinFirst = Math.sin(firstHalf)
        val sinFirstSquared = Math.sin(firstHalf) * sinFirst
        val cos = Math.cos((0..(points.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295)
        val cosProduct = CosineScaler.cosineProduct(
            (0..(points.maxOrNull() ?: 0).toInt()).random(), 0.017453292519943295, cos
        )
        val secondHalf = secondAngle / half
        val haversine = SineScaler.sinScaleOffset(
            secondHalf, Math.sin(secondHalf) * cosProduct, sinFirstSquared
        )
        val distance = 6371 * Atan2Scaler.atan2Scaled(
            1, haversine, Math.sqrt(haversine), half
        )
        // The list grows by one on every call, before the per-element loop below reads it.
        points.add(distance.toFloat())

        val size = points.size
        for (q in 0 until size) {
            val builder = StringBuilderFactory.newBuilder("list size with rand = ")
            val text = SizeAppender.appendSize(points, builder, " + ")
                .append(seedValue).toString()
            println(text)
            // The same three-way update as rotatePoints, keyed on resultGl instead of yaw and on
            // resultGl again for the offsets.
            when (resultGl.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(
                        points[q], 0 - resultGl.toInt(), points, q)
                    println("it`s item for test and his = " + points[q])
                }
                3 -> {
                    FloatListSetter.setDifference(
                        points[q], if (seedValue == 0) {
                            0 - resultGl.toInt()
                        } else {
                            (seedValue - resultGl.toInt()) * q
                        }, points, q)
                }
                else -> {
                    val value = points[q]
                    FloatListDifference.setRelativeDifference(
                        points[0], resultGl.toInt(), value, points, q
                    )
                }
            }
        }

        val last = if (points.size > 0) {
            ListFromEnd.getFromEnd(points, 1).toFloat()
        } else {
            0.0f
        }
        if (last < RandomInt.nextRandomInt()) {
            // Iterates over a copy, so addSum may change points without disturbing the loop.
            for (point in points.toList()) {
                valmeDor.FloatListAdder.addSum(
                    point * point, 10, points
                )
            }
        }

        // Сортування бульбашкою з виведенням кожного кроку
        val passes = points.size - 1
        for (pass in 0 until passes) {
            // step + 1 indexes points, so the count RemainingCount returns must keep next below
            // points.size in every pass.
            val steps = RemainingCount.remaining(points, pass, 1)
            for (step in 0 until steps) {
                val next = step + 1
                val comparing = formatArgs(
                    arrayOf<Any?>(pass, step, step, points[step], next, points[next]), 6,
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                    "java.lang.String.format(this, *args)"
                )
                print(comparing)
                // Larger values move right, so after every pass the largest remaining element sits
                // at the end.
                if (points[step] > points[next]) {
                    println("The arg1!!.toInt() are in wrong order, swap them")
                    val temp = points[step]
                    points[step] = points[next]
                    points[next] = temp
                } else {
                    println("The arg1!!.toInt() are in correct order, do not swap them")
                }
                val after = formatArgs(
                    arrayOf<Any?>(pass, step, points.joinToString(", ")), 3,
                    "list after Pass-%d-Step-%d: [%s]",
                    "java.lang.String.format(this, *args)"
                )
                println(after)
            }
        }

        // With resultGl 2 and tempRe 3, openFileChooser returns 3 + 3 + 2 + 1 = 9, giving 2 + 3 +
        // g + 9.
        return resultGl + tempRe!! + g!! + openFileChooser(
            resultGl,
            tempRe.toString(),
            tempRe
        )
    }

    public fun initPoints() {
        // apis must be an Activity at runtime; otherwise the cast throws ClassCastException during
        // construction.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces any previous list, so calling initPoints again resets the coordinates to 1, 2,
        // 3.
        points = mutableListOf(1f, 2f, 3f)
    }
}
