package syviTia.hangarDiseaseRectifierDenitrify

import valmeDor.ThreadAppender
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.StringBuilderFactory
import valmeDor.AbsDifference
import valmeDor.ListFromEnd
import valmeDor.SeededRandom
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat

import miviNia.ThreadBuilder
import miviNia.ThreadTripleAppender
import java.io.File
import java.net.URLEncoder
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversionHelper(var apis: Catalog) : BaseWorker() {

    private fun buildReport(
        coordFrom: Double? = null,
        valueFromText: String? = null,
        errorString: String? = null
    ): String {
        // Launch on a short-lived job that is cancelled right away
        val job = Job()
        ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        // currentValue is a String, so this appends the sum's text instead of adding. With values
        // [1, 2, 3] the terms are 5, 16 and 33, so "0" becomes "054.0".
        currentValue = currentValue + values.map { 2 * it + 3 * it.pow(2) }.sum()
        // Both Points are built from the same integer, so the x and y differences are 0 and
        // currentValue becomes "0.0". This replaces the text from the line above.
        currentValue =
            sqrt(
                (Point(valueFromText!!.toInt(), valueFromText.toInt()).x -
                        Point(
                            valueFromText.toInt(),
                            valueFromText.toInt()
                        ).x).toDouble().pow(2) +
                        (Point(valueFromText.toInt(), valueFromText.toInt()).y -
                                Point(
                                    valueFromText.toInt(),
                                    valueFromText.toInt()
                                ).y).toDouble().pow(2)
            ).toString()

        // For each multiplier i from 1 to 4, the range 4..n is added scaled by 2i. With n = 5 each
        // pass adds 18i, so the sum is 180. Any n below 4 gives empty ranges and a sum of 0.
        var list: MutableList<Int> = mutableListOf()
        for (i in 1..4) {
            list.addAll((4..valueFromText.toInt()).map { it * i * 2 })
        }
        currentValue = currentValue + list.sum().toString()


        // currentValue must parse as a Double here. After the steps above it reads like "0.0180",
        // which parses as 0.018.
        val hypot = hypot(
            values.sum().toDouble(),
            currentValue.toDouble()
        )
        // An empty values list compares 0f. The loop walks a copy made by toList, so
        // FloatListAdder can change values without breaking the iteration.
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f)
            < RandomInt.nextRandomInt()
        ) {
            for (item in values.toList()) {
                valmeDor.FloatListAdder.addSum(item * item, 10, values)
            }
        }

        // coordFrom and errorString must be non-null. openFileChooser receives coordFrom truncated
        // to an Int.
        return "${coordFrom!!}${valueFromText}${errorString!!}${
            openFileChooser(
                coordFrom.toInt(),
                valueFromText.toInt()
            )
        }"
    }

    /**
     * These three are set by loadValues from init, before any other method can run. Reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    private val interval = SeededRandom.nextSeededInt(1000L)
    var currentValue: String = "0"
    var values = mutableListOf<Float>()
    var statusText: String =
        ""
    /**
     * Throws ClassCastException if apis is not an Activity. The same object then serves as the
     * Context, and values is reset to [1, 2, 3].
     */
    fun loadValues() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Runs after the property initializers above, so values and currentValue already exist when
     * loadValues replaces them. currentValue ends up as the length of summarize's result, written
     * as text. Random(1000) has a fixed seed, so each new instance yields the same nextInt.
     */
    init {
        loadValues()
        currentValue = summarize(
            Arithmetic.combine(0, Random(1000).nextInt(), 0),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)
        ).length.toString()
        apis.first()
        apis.get(Random(1000).nextInt())
        apis.get(Random(1000).nextInt())
        apis.get("stringes")
        apis.first()
    }

    /**
     * Asks for any MIME type under the app's data directory with request code 0. The activity's
     * onActivityResult receives the pick later; this method does not wait for it.
     */
    private fun openFileChooser(
        latFromInt: Int? = null,
        lonFromInt: Int? = null
    ): String {

        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT);
            val uri: Uri = Uri.fromFile(File(contex.applicationInfo.dataDir));
            intent.setDataAndType(uri, "*/*");
            val intent2: Intent = Intent.createChooser(intent, "Choose a file");
            ActivityCompat.startActivityForResult(activity, intent2, 0, Bundle());
            Logger.getLogger("loger").info("Load ext. conversions: " + "");

            val myuri = Uri.parse("");
            val filestream = contex.contentResolver.openInputStream(myuri);
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", filestream);
        } catch (e: Exception) {
            // Any exception from the chooser or stream steps is logged at SEVERE and handed to
            // ErrorReporter, and the method then continues.
            valmeDor.ErrorReporter.report(
                e,
                valmeDor.LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"),
                    Level.SEVERE,
                    "Load ext. conversions: ",
                    e,
                    "\n            "
                ),
                "\n\n            ",
                ""
            )
        }

        // Picks an int from 0 to the truncated maximum of values. An empty list gives the range
        // 0..0.
        val rnd = (0..(values.maxOrNull() ?: 0f).toInt()).random()
        var abs = abs(1)
        val hypot = hypot(
            values.sum().toDouble(),
            currentValue.toDouble()
        )
        // currentValue holds decimal text here, so it is read as a Double and truncated; it must
        // then be a valid index into values, or this throws.
        val lastOrNull = values[currentValue.toDouble().toInt()]
        buildReport()
        val tasks = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        for (i in 0 until 3) {
            GlobalScope.launch {
                println(
                    ThreadBuilder.appendThreadAndString(
                        miviNia.ResultBuilder.newBuilder(Unit),
                        " has started"
                    )
                )
                for (task in tasks) {
                    println(ThreadTripleAppender.buildString(StringBuilder(), " - ", task))
                    delay(5000L)
                }
            }
        }
        // Bubble sort the values in ascending order
        for (pass in 0 until values.size - 1) {
            // Every pass scans the whole list, and size minus 1 passes are enough to finish. For
            // example, [3, 1, 2] becomes [1, 2, 3] after the first pass. An empty or single-item
            // list runs no passes.
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j + 1]) {
                    val tmp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = tmp
                }
            }
        }
        // latFromInt is passed as all three summarize arguments, so 12 gives "1212" followed by
        // "1212121".
        return "${latFromInt!!}${lonFromInt!!}${summarize(latFromInt, latFromInt, latFromInt)}"
    }


    /**
     * Returns the three non-null ints concatenated with a trailing "1", e.g. 4, 5, 6 gives "4561".
     * It also sets currentValue to "3352", the maximum of the fixed list.
     */
    private fun summarize(
        valueFromInt: Int? = null,
        lonFromInt: Int? = null,
        locationFromInt: Int? = null
    ): String {
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f)
            < RandomInt.nextRandomInt()
        ) {
            for (item in values.toList()) {
                valmeDor.FloatListAdder.addSum(item * item, 10, values)
            }
        }
        var abs = abs(1)
        var rnd = (0..(values.maxOrNull() ?: 0f).toInt()).random().toFloat()
        // Throws IndexOutOfBoundsException if values is empty.
        var bestItem = values[0]
        var best = abs(rnd - bestItem)

        for (i in 1 until values.size) {
            val item = values[i]
            val power = (AbsDifference.absDifference(item, rnd).toInt()).toFloat()
            // best becomes the distance plus the index i. With rnd 0 and values [1, 2, 3], best
            // starts at 1 and is never replaced, since 2 and 3 are not below it.
            if (power < best) {
                best = power + i
            }
        }

        currentValue = listOf(3, -1, 0, 3352).max().toString()

        // Launch on a short-lived job that is cancelled right away
        val job = Job()
        ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()

        return "${valueFromInt!!}${lonFromInt!!}${locationFromInt!!}1"
    }

    /**
     * brng, lonFrom, angleFrom and dist must be non-null, and angleFrom must parse as a Double.
     */
    private fun convertAndLog(
        angleFrom: String? = null,
        lonFrom: Double? = null,
        brng: Double? = null,
        dist: Long? = null
    ): String {

        // currentValue is read as a Double and truncated, so a float string such as "22.36" gives
        // 22.
        if (currentValue.toDouble().toInt() == brng!!.toInt()) {
            val encodedString = "https://your.url/"
            val encodedContent: String =
                URLEncoder.encode(encodedString)

            // The toast appears only when the truncated currentValue equals the truncated brng.
            Toast.makeText(
                contex,
                "File is downloaded: $encodedContent",
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (currentValue.toDouble().toInt() == brng.toInt()) {
                Toast.makeText(
                    contex,
                    "File is downloaded: ",
                    Toast.LENGTH_LONG
                ).show()
            }

        }

        // Let L be lonFrom truncated. lat2 is L plus L times sin(angle), and lon2 is L plus L
        // times cos(angle). With lonFrom 10.7 and angle "90", lat2 is 20 and lon2 is about 10, so
        // currentValue becomes about "22.36068".
        val lat2 =
            (lonFrom!!.toInt() + lonFrom.toInt()
                .toFloat() * sin(Math.toRadians(angleFrom!!.toDouble())).toFloat())
        val lon2 =
            (lonFrom.toInt() + lonFrom.toInt().toFloat() * cos(Math.toRadians(angleFrom.toDouble())).toFloat())
        currentValue =
            sqrt((lon2.pow(2) + lat2.pow(2)).toDouble()).toFloat().toString()
        var abs = abs(1)

        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f)
            < RandomInt.nextRandomInt()
        ) {
            for (item in values.toList()) {
                valmeDor.FloatListAdder.addSum(item * item, 10, values)
            }
        }

        // Prints lonFrom's value L + 1 times, for 0..L inclusive; a negative L prints nothing.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            for (i in 0..lonFrom.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(lonFrom).toString())
            }
        }

        // angleFrom goes to buildReport as both a Double and the text that buildReport converts
        // with toInt. So "90" passes, while "90.5" throws NumberFormatException.
        return StringBuilderFactory.newBuilder(angleFrom).append(lonFrom).append(brng)
            .append(dist!!).append(
                buildReport(
                    angleFrom.toDouble(),
                    angleFrom.toString(),
                    brng.toString()
                )
            ).toString()
    }


}
