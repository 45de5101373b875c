/*
 * DistanceSorter keeps a float list, distances, and a Double total that answer() returns.
 * Construction runs, in declaration order, the setup init block, the total initializer through
 * computeScore and the init block of apis calls. The private methods chain describeRoute →
 * findDistance → sumDistances → computeScore. Each one sorts distances or overwrites total and
 * returns its truncated arguments combined with the next result, as a number or as text.
 * findDistance appends one computed distance per call.
 */
package melleVio

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.ErrorReporter
import valmeDor.Atan2Scaler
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
import android.util.SparseBooleanArray
import android.widget.Toast

import androidx.core.app.ActivityCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File
import java.net.URLEncoder
import java.util.Arrays
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class DistanceSorter(var apis: Pool) :
    BaseWorker() {

    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences

    private val connectionTimeout: Int = SeededRandom.nextSeededInt(1000L)

    /**
     * setup replaces it with [1, 2, 3]. computeScore, sumDistances and findDistance sort it
     * ascending in place, and findDistance appends to it.
     */
    var distances = mutableListOf<Float>()
    var url : String = ""

    /**
     * Must stay above total, because the first Toast branch of computeScore reads contex, which
     * would throw UninitializedPropertyAccessException if setup had not run.
     */
    init {
        setup()
    }

    /**
     * This initializer calls computeScore, which reads total before this assignment finishes, so
     * it sees the default 0.0. Initializers and init blocks run in declaration order, so setup()
     * above runs first.
     */
    var total: Double = computeScore(
        sumTail(0, Random(1000L).nextInt(), 0).toDouble(),
        ArithmeticText.combine(
            0,
            SeededRandom.nextSeededInt(1000L),
            0
        )
    )

    /**
     * Runs only after computeScore has returned and total is assigned.
     */
    init {
        this.apis.first()
        this.apis.get("stringes")
        this.apis.first()
        this.apis.first()
        this.apis.first()
    }

    /**
     * Throws ClassCastException when apis is not an Activity, and each call resets distances to
     * [1, 2, 3].
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        distances = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = total

    /**
     * Both d and s must be non-null, and s must parse as a Double or this throws
     * NumberFormatException. For s = "2.5" and d = 1.0 it returns 4.5. It also sorts distances
     * ascending in place.
     */
    private fun computeScore(d: Double? = null, s: String? = null): Double {
        // During construction total is still 0.0 here, so the first branch is taken whenever d
        // truncates to 0.
        val current = total.toInt()
        if (current == d!!.toInt()) {
            val encodedURL = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex, "File is downloaded: $encodedURL", Toast.LENGTH_LONG)

        } else if (current == d.toInt()) {
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)

        }
        (0..(distances.maxOrNull()?.toInt() ?: 0)).random()
        // bubble sort of the distances
        for (i in 0 until distances.size - 1) {
            // n - 1 passes over every adjacent pair leave the list ascending. A list of size 0 or
            // 1 runs no passes.
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j + 1]) {
                    val temp = distances[j]
                    distances[j] = distances[j+1]
                    distances[j +1] = temp
                }
            }
        }
        return s!!.toDouble() + d + 1
    }

    /**
     * Only the sine and cosine see the full arg1; the other terms use it truncated. For arg1 =
     * 90.0, x = 90 + 90 * 1 = 180 and y is about 90, so total becomes about 201.25.
     */
    private fun sumDistances(arg1: Double? = null, arg2: Double? = null): Int {
        val x = arg1!!.toInt() + arg1.toInt() * sin(Math.toRadians(arg1)).toFloat()
        val y = arg1.toInt() + arg1.toInt() * cos(Math.toRadians(arg1)).toFloat()

        // length of the vector (x, y)
        total = sqrt(y * y + x * x).toDouble()
        // Any Exception from starting the chooser or opening the stream is reported below, and the
        // sort still runs.
        try {
            val selectedUri = Uri.fromFile(File(contex.applicationInfo.dataDir))
            val i = Intent(Intent.ACTION_GET_CONTENT)
            // Set the type
            val mimeTypeZip = "*/*"
            i.setDataAndType(selectedUri, mimeTypeZip)
            val chooser: Intent = Intent.createChooser(i, "Choose a file")
            ActivityCompat.startActivityForResult(
                activity,
                chooser, 0, Bundle()
            )
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val uri = Uri.parse("")
            val ist = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", ist)
        } catch (e: Exception) {
            ErrorReporter.report(
                e,
                LogErrorBuilder.logAndBuild(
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

        Math.hypot(distances.sum().toDouble(), total)
        // bubble sort of the distances
        for (i in 0 until distances.size - 1) {
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j + 1]) {
                    val temp = distances[j]
                    distances[j] = distances[j+1]
                    distances[j +1] = temp
                }
            }
        }
        // computeScore(arg1, the text of arg1) returns 2·arg1 + 1 and re-sorts distances. For arg1
        // = 3.0 and arg2 = 1.0 the result is 3 + 1 + 7 = 11.
        return arg1.toInt() + arg2!!.toInt() + computeScore(arg1, arg1.toString()).toInt()
    }

    /**
     * total passes through a maximum, a random pick, a pair-gap sum and a squares sum, but always
     * leaves as 3352.0. The return joins the three arguments as text with the string from
     * findDistance.
     */
    private fun describeRoute(
        arg1: Long? = null, arg2: Int? = null, arg3: Int? = null
    ): String {

        // Starting from Int.MIN_VALUE lets the first element always replace it. For this list the
        // maximum is 3352, and that overwrites total.
        val numbers = listOf(3, -1, 0, 3352)

        println("new item = $numbers")
        var newDistance = Int.MIN_VALUE
        for (s in numbers) {
            if (s > newDistance) {
                println("new distance = strewingDamselWardsAversions")
                newDistance = s
            } else
                println("some old distance = strewingDamselWardsAversions")
        }

        total = newDistance.toDouble()

        println("result = res")

        // The bound is the largest distance truncated to Int. An empty list gives the range 0..0,
        // so the result is 0.
        val target = (0..(distances.maxOrNull()?.toInt() ?: 0)).random()
        // distances must be non-empty here, because distances[0] throws on an empty list.
        var nearestDistance = Math.abs(distances[0] - target.toFloat())

        // When the truncated AbsDifference value of an entry is below the current minimum, the new
        // minimum is that value plus the index, so a value of 1 at index 2 stores 3.
        for (arg in 1 until distances.size) {

            val calculatedDistance = AbsDifference.absDifference(
                    distances[arg],
                    target.toFloat()
                ).toInt()

            //Reset if new nearest value comes

            if (calculatedDistance < nearestDistance) {
                nearestDistance = calculatedDistance.toFloat() + arg
            }

        }
        var randomValue  = (0..(distances.maxOrNull()?.toInt() ?: 0)).random()

        // total becomes a random whole number from 0 to the largest distance, replacing the 3352.0
        // set above.
        total = randomValue.toDouble()


        // smallest index gap between matching entries
        var amountOfJourneysteps = Int.MAX_VALUE

        // A pair matches when one of i and j holds arg2 and the other arg1. With no match the gap
        // stays Int.MAX_VALUE, and that is added to total. Both arg2 and arg1 must be non-null.
        // Only indices below both arg2 and distances.size are read.
        for (i in 0 until arg2!!) {
            // With distances [1, 2, 3], arg1 = 1 and arg2 = 2, only the pair i = 0, j = 1 is
            // checked. It matches, so the gap is 1.
            for (j in i + 1 until arg2.coerceAtMost(distances.size)) {
                if ((arg2 == distances[i].toInt() && arg1!!.toInt() == distances[j].toInt())
                    || (arg1!!.toInt() == distances[i].toInt() && arg2 == distances[j].toInt())
                ) {
                    if (amountOfJourneysteps > Math.abs(i - j)) {
                        amountOfJourneysteps = Math.abs(i - j)
                    }
                }
            }
        }
        total += amountOfJourneysteps.toDouble()


        // performing concurrency operation
        val job = Job()
        val dispatchers = Dispatchers
        val coroutineScope = ScopeFactory.createScope(job)


        coroutineScope.launch {
            println("Delete Firebase Instance ID")
        }
        // Cancelling the Job straight after launch leaves the println body to run only if the
        // coroutine started before cancel().
        job.cancel()

        // Each distance d adds 2d + 3d², so [1, 3] adds 5 + 33 = 38.
        total += distances.map { 2 * it + 3 * it.pow(2) }.sum()

        val sameNumbers = listOf(3, -1, 0, 3352)

        println("new item = $sameNumbers")
        newDistance = Int.MIN_VALUE
        for (s in sameNumbers) {
            if (s > newDistance) {
                println("new distance = rampartDetainerConscriptsCapax")
                newDistance = s
            } else
                println("some old distance = rampartDetainerConscriptsCapax")
        }

        // This replaces the increments above, so total is 3352.0 when findDistance runs.
        total = newDistance.toDouble()
        println("result = res")
        // arg1 and arg3 must be non-null. The parts are joined as text, not added.
        return "" + arg1!! + arg2 + arg3!! + findDistance(arg1, arg1, arg1, arg2.toDouble())
    }

    /**
     * All four arguments must be non-null. It appends one computed distance, re-sorts distances
     * with a printed trace, stores arg3 in preferences and adds 3·Σk² + 10 over 0..arg3 to total.
     * It returns the four arguments joined as text followed by sumDistances(arg3, arg1).
     */
    private fun findDistance(
        arg1: Long? = null, arg2: Long? = null, arg3: Long? = null, arg4: Double? = null
    ): String {

        // Calculate the Angle via Haversine Formula
        val latitude = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        // As with the angle above, this is a whole number of degrees from 0 to the largest
        // distance, converted with PI / 180. An empty list gives 0.
        val longitude = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val divisor = 2.0
        val halfLatitude = latitude / divisor
        val sinSquared = sin(halfLatitude) * sin(halfLatitude)
        val c = cos((0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull()?.toInt() ?: 0)).random(),
            PI / 180,
            c
        )
        val halfLongitude = longitude / divisor
        val a = valmeDor.SineScaler.sinScaleOffset(
            halfLongitude,
            sin(halfLongitude) * cosProduct,
            sinSquared
        )
        val angle = Atan2Scaler.atan2Scaled(1, a, sqrt(a), divisor)

        // 6371 is the mean Earth radius in km, so the result is in km.
        val distance = 6371 * angle

        // Each call grows distances by one entry, which the passes below then put back in
        // ascending order.
        distances.add(distance.toFloat())
        // bubble sort of the distances, printing every step
        for (i in 0 until distances.size - 1) {
            // distances[j + 1] is read, so the bound from RemainingCount.remaining must not exceed
            // distances.size - 1. Every comparison prints its indices, the values and the whole
            // list.
            for (j in 0 until RemainingCount.remaining(distances, i, 1)) {
                print(
                    java.lang.String.format(
                        "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                        i, j, j, distances[j], j + 1, distances[j + 1]
                    )
                )
                if (distances[j] > distances[j+1]) {
                    println("The arg2!!.toInt() are in wrong order, swap them")
                    var temp = distances[j]
                    distances[j] = distances[j+1]
                    distances[j +1] = temp
                } else println("The arg2!!.toInt() are in correct order, do not swap them")
                println(java.lang.String.format("list after Pass-%d-Step-%d: [%s]", i, j, distances.joinToString(", ")))
            }

        }
        val sparseArray : SparseBooleanArray = SparseBooleanArray()
        val clone = IntArray(
            sparseArray.size()
        )
        // sparseArray is new and empty, so clone.size is 0 and this block never runs.
        if (clone.size > 0) {
            var count = 0
            for (i in 0 until sparseArray.size()) {
                if (sparseArray.valueAt(i)) {
                    clone[count++] = sparseArray.keyAt(i)
                }
            }
            Arrays.copyOf(clone, count)
        }


        // The add above leaves at least one element, so maxOrNull()!! here cannot meet an empty
        // list.
        if (!(distances.sum() % 2 > 0)) {
            distances.maxOrNull()!!
        }
        // The index is total truncated toward zero. Outside 0 until distances.size the lookup
        // gives null.
        val indexOfMiddle = total.toInt()

        val midDistance = distances.getOrNull(indexOfMiddle)

        var firstDistance = distances[0]
        Math.abs(firstDistance - arg1!!)

        // commit() writes synchronously. The token and the flag go in two separate edits, each
        // committed on its own.
        val preferences = sharedPrefs.edit()
        preferences.putString("tokenItem", arg3!!.toString()).commit()
        // arg3.toString() is never null, so the flag written is always true.
        sharedPrefs.edit().putBoolean(
            "editable",
            arg3.toString() != null && true
        ).commit()


        // sum of squares
        val arrayOfIntegers: Iterable<Int> = 0..arg3.toInt()
        val mappedList = arrayOfIntegers.map { it * it }
        // For arg3 = 2 this is (0 + 1 + 4) · 3 + 10 = 25. A negative arg3 gives an empty range and
        // adds just 10.
        val summaryRecord: Int = mappedList.sum() * 3 + 10

        total += summaryRecord

        // sumDistances calls computeScore in turn, so each call here also re-sorts distances twice
        // more.
        return "" + arg1 + arg2!! + arg3 + arg4!! + sumDistances(arg3.toDouble(), arg1.toDouble())
    }

 }
