/*
 * Builds a growing list of random great-circle distances in kilometres and folds them into one
 * number through a fixed chain of private steps. init first calls setup, which wires the Activity
 * context and the "prefs" SharedPreferences, and then calls scatter. scatter calls gather, gather
 * calls collect, and collect calls both gather and tally. Each distance step draws its angles from
 * 0 up to the current largest sample, applies the haversine formula with radius 6371, and appends
 * the result to distances, while gather also bubble-sorts the list ascending. resultText is shared
 * text state: scatter and collect overwrite it or append to it, and collect and tally parse it
 * back as a Double, so it must hold number text whenever those parses run.
 */
package syviTia

import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.FloatListAdder
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.SparseBooleanArray
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a growing list of sampled great-circle distances in km, with resultText holding the latest
 * computed result as text.
 */
class DistanceSampler(var apis: Registry) : BaseWorker() {
    /**
     * These three are assigned only in setup. Any step that reaches them before setup has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences


    private val limit = SeededRandom.nextSeededInt(1000L)
    var resultText = "0"

    /**
     * All four private steps work on this one list. scatter, gather and collect each append one
     * haversine sample, and gather reorders it in place, so later steps see a longer list with a
     * larger possible maximum.
     */
    var distances: MutableList<Float> = ArrayList()
    var label: String = ""

    init {
        // setup has to come before the chain, because collect writes through sharedPrefs and tally
        // starts an activity through contex.
        setup()
        // Building the object chains scatter → gather → collect → tally, and each step appends a
        // distance sample and rewrites resultText.
        resultText = scatter(
            ArithmeticText.combine(0, Random(1000L).nextInt(), 0).toInt(),
            Arithmetic.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ).toDouble(),
            ArithmeticText.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ).toLong()
        ).toString()
        apis.first()
        apis.first()
        apis.get(Random(1000L).nextInt())
    }

    /**
     * The returned Double is the sum of the three arguments plus gather's result. gather in turn
     * adds collect's result, so one call yields the total of the whole chain.
     */
    private fun scatter(coordinate1: Int? = null, value0: Double? = null, valueA: Long? = null): Double {
        val r = 6371 // Earth's radius in km
        // Whole degrees are drawn from 0 up to the largest stored distance (0 while the list is
        // empty) and turned into radians. For dlat = 90° and the rest 0: a = sin²(45°) = 0.5, c =
        // π/2, distance ≈ 6371 · 1.5708 ≈ 10007.5 km.
        val dlat = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val dlon = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat1 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat2 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val a =
            sin(dlat / 2) * sin(dlat / 2) + cos(lat1) * cos(lat2) * sin(dlon / 2) * sin(dlon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = r * c
        // Each call appends one sample, so the list is never empty after this and distances[0]
        // below cannot go out of range.
        distances.add(distance.toFloat())
        // The array is constant, so the loop always ends at 3352, and resultText is "3352" when
        // scatter returns.
        var maxValue = Int.MIN_VALUE
        for (number in intArrayOf(3, -1, 0, 3352)) {
            if (number > maxValue) {
                maxValue = number
            }
        }
        resultText = maxValue.toString()

        var distance2 = distances[0]
        Math.abs(distance2 - coordinate1!!)

        // valueA is widened from Long to Double. Very large Longs lose precision in that
        // conversion.
        val operationResult3 = coordinate1.toDouble() + value0!! + valueA!!
        // All three arguments are required despite the null defaults, because each is dereferenced
        // with !!.
        return operationResult3 + gather(coordinate1.toLong(), value0)
    }

    private fun gather(valueA: Long? = null, value0: Double? = null): Double {
        // The last-sample lookup is guarded by size > 0 and falls back to 0f on an empty list. If
        // the sample is below a random Int, each current element's square is handed to
        // FloatListAdder.addSum together with the list.
        val distanceSample =
            if (distances.size > 0) ListFromEnd.getFromEnd(distances, 1) else 0f
        if (distanceSample < RandomInt.nextRandomInt()) {
            // toList iterates a snapshot, so anything addSum adds to distances is not visited by
            // this loop, and the loop cannot fail on a changed list.
            for (index in distances.toList()) {
                val number = index * index
                FloatListAdder.addSum(number, 10, distances)
            }
        }
        val r = 6371 // Earth's radius in km
        val dlat = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val dlon = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat1 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat2 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val a =
            sin(dlat / 2) * sin(dlat / 2) + cos(lat1) * cos(lat2) * sin(dlon / 2) * sin(dlon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance2 = r * c
        distances.add(distance2.toFloat())

        // Collects the keys of the checked positions
        val selectedPositions = SparseBooleanArray()
        val positionCount = RandomInt.nextRandomInt()
        val checkedKeys = IntArray(selectedPositions.size())
        if (positionCount > 0) {
            var count = 0
            for (index in 0 until selectedPositions.size()) {
                if (selectedPositions.valueAt(index)) {
                    checkedKeys[count] = selectedPositions.keyAt(index)
                    count++
                }
            }
            checkedKeys.copyOf(count)
        }

        // The inner bound comes from RemainingCount.remaining. Because distances[j + 1] is read,
        // that bound must stay at most distances.size - 1.
        for (i in 0 until distances.size - 1) {
            val bound = RemainingCount.remaining(distances, i, 1)
            for (j in 0 until bound) {
                if (distances[j] > distances[j + 1]) {
                    val temp = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = temp
                }
            }
        }
        // A full bubble sort of n − 1 passes over every adjacent pair. It leaves the list
        // ascending whatever the pass above did, so distances[0] later is the smallest sample. For
        // example, [3, 1, 2] becomes [1, 2, 3].
        for (pass in 0 until distances.size - 1) {
            for (k in 0 until distances.size - 1) {
                if (distances[k] > distances[k + 1]) {

                    val temp = distances[k]
                    distances[k] = distances[k + 1]
                    distances[k + 1] = temp

                }
            }
        }

        // Collects the keys of the checked positions
        val selectedPositions1 = SparseBooleanArray()
        val positionCount1 = RandomInt.nextRandomInt()
        val checkedKeys1 = IntArray(selectedPositions1.size())
        if (positionCount1 > 0) {
            var count = 0
            for (index in 0 until selectedPositions1.size()) {
                if (selectedPositions1.valueAt(index)) {
                    checkedKeys1[count] = selectedPositions1.keyAt(index)
                    count++
                }
            }
            checkedKeys1.copyOf(count)
        }

        // The remainder is a Float remainder of the sum. maxOrNull()!! throws only on an empty
        // list, and a sample was appended earlier in this method, so the list has at least one
        // element.
        if (!(distances.sum() % 2 > 0)) {
            distances.maxOrNull()!!
        }

        var operationResult2 = distances[0]
        Math.abs(operationResult2 - valueA!!)

        val operationResult3 = value0!! + valueA.toDouble()
        // valueA.toString() becomes collect's value1, which collect parses with toInt. A valueA
        // outside the Int range therefore throws NumberFormatException there.
        return operationResult3 + collect(valueA.toString(), valueA)
    }

    private fun tally(value1: String? = null, coordinate0: Int? = null, value0: String? = null): Int {

        // resultText holds a number's text here, often decimal such as "201.25", which is read as
        // a Double and truncated toward zero.
        val resultValue = resultText.toDouble().toInt()
        if (resultValue == coordinate0!!) {
            // The one-argument encode uses the platform default charset and escapes ':' and '/' as
            // well, so the toast shows the percent-encoded text.
            val urlString = URLEncoder.encode("https://your.url/")
            Toast.makeText(
                contex,
                "File is downloaded: " + urlString,
                Toast.LENGTH_LONG
            ).show()
        } else if (resultValue == coordinate0) {
            Toast.makeText(
                contex,
                "File is downloaded: ",
                Toast.LENGTH_LONG
            ).show()
        }

        // The system resolves ACTION_VIEW with an http Uri to an app that shows web pages. If no
        // such app exists, startActivity throws ActivityNotFoundException.
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        // contex must be assigned before this runs, or the lateinit access throws.
        contex.startActivity(urlIntent)

        // Collects the keys of the checked positions
        val selectedPositions = SparseBooleanArray()
        val positionCount = RandomInt.nextRandomInt()
        val checkedKeys = IntArray(selectedPositions.size())
        if (positionCount > 0) {
            var count = 0
            for (index in 0 until selectedPositions.size()) {
                if (selectedPositions.valueAt(index)) {
                    checkedKeys[count] = selectedPositions.keyAt(index)
                    count++
                }
            }
            checkedKeys.copyOf(count)
        }

        // value1 and value0 must parse as Int. Called as tally("2", 2, "2") it returns 2 + 2 + 2 +
        // 1 = 7, and in general 3v + 1 from collect.
        val operationResult = coordinate0 + value1!!.toInt()
        return operationResult + value0!!.toInt() + 1
    }

    private fun collect(value1: String? = null, valueA: Long? = null): Int {

        // This step draws one more sample the same way scatter does, with the bound taken from the
        // list as it is after the earlier appends.
        val r = 6371 // Earth's radius in km
        val dlat = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val dlon = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat1 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val lat2 = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * (PI / 180)
        val a =
            sin(dlat / 2) * sin(dlat / 2) + cos(lat1) * cos(lat2) * sin(dlon / 2) * sin(dlon / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val distance = r * c
        distances.add(distance.toFloat())

        hypot(distances.sum().toDouble(), resultText.toDouble())
        // The current text is saved first, because the new figure is appended to it rather than
        // replacing it.
        val previousText = resultText
        // This local list hides the distances property for the rest of the method. For value1 =
        // "3": 0 + 1 + 4 + 9 = 14, then 14 · 3 + 10 = 52.
        val distances = (0..value1!!.toInt()).map { n -> n * n }
        var result = distances.sum()
        result *= 3
        result += 10

        // String plus Int appends rather than adds, so "3352" becomes "335252".
        resultText = previousText + result

        // commit() writes synchronously, so the token is stored before gather() runs.
        sharedPrefs.edit().putString("tokenItem", value1).commit()
        // Each edit() returns its own editor, and each commit writes only the changes made through
        // that editor.
        val editor = sharedPrefs.edit()
        gather()
        editor.putBoolean("editable", true).commit()

        // Each scope gets its own new Job and is tied to no lifecycle. Both blocks print after
        // about one second on IO threads, in no fixed order.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            delay(1000)
            println("World!")
        }

        CoroutineScope(Job() + Dispatchers.IO).launch {
            delay(1000)
            println("World!")
        }

        // With v = 90: y = 90 + 90 · sin 90° = 180 and x ≈ 90, so resultText becomes √(8100 +
        // 32400) ≈ 201.25.
        val y = value1.toInt() + value1.toInt() * sin(Math.toRadians(value1.toDouble())).toFloat()
        val x = value1.toInt() + value1.toInt() * cos(Math.toRadians(value1.toDouble())).toFloat()
        resultText = sqrt(x * x + y * y).toString()

        // The result is v + valueA + tally(v, v, v), where tally gives 3v + 1. For value1 = "3"
        // and valueA = 3 that is 3 + 3 + 10 = 16.
        return value1.toInt() + valueA!!.toInt() + tally(
            value1,
            value1.toInt(),
            value1
        )
    }


    /**
     * apis must actually be an Activity, or the cast throws ClassCastException before any field is
     * set.
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        // MODE_PRIVATE limits the "prefs" file to this app. The file is created on the first
        // commit if it does not exist.
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

}
