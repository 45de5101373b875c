/*
 * Binds the Repository as an Activity, fills values with [1, 2, 3] and calls saveTokenAndAdjust
 * during construction. saveTokenAndAdjust stores a token, shifts each element by its first
 * argument and returns its arguments joined as text. A main-thread coroutine from there calls
 * sortAndMeasure, which sorts the list, opens a file chooser and a web page view, resets result to
 * 3352, appends a sphere distance and calls saveTokenAndAdjust again. scaleAndSum and adjustAndSum
 * add their parsed arguments, adjust the list and feed into sortAndMeasure. setup has to run
 * first, since every path reads values[0] and the lateinit Context.
 */
package valmeDor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ValueAdjuster(
    var apis: Repository
):DependencyGraph() {

    /**
     * Assigned only by setup; reading these before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    /**
     * This is computed once at construction. The branches on 3 below test it against zero.
     */
    private val seed = SeededRandom.nextSeededInt(1000L)
    var result = "0"
    /**
     * setup replaces this with [1, 2, 3], so it is non-empty when init reads values[0].
     */
    var values = mutableListOf<Float>()
    var label = ""

    fun setup(): Unit {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Returns the length of result's text, not its value; "3352" gives 4.
     */
    fun answer() = result.length

    init{

        // setup must precede saveTokenAndAdjust, which reads values[0], parses result and writes
        // through sharedPrefs.
        setup()
        // Random(1000L) is seeded, so nextInt() returns the same value on every run.
        result = saveTokenAndAdjust(
            Arithmetic.combine(0, Random(1000L).nextInt(), 0),
            ArithmeticText.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ),
            sumTail(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ),
            ArithmeticText.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            )
        ).toString()

        apis.first()
        apis.get("stringes")
        apis.get(Random(1000L).nextInt())
        apis.first()
    }

    /**
     * Resets result to 3352, then returns d + a + b + c, each truncated to Int, plus
     * adjustAndSum's value. The launched print waits a second in its own coroutine and does not
     * hold up the return.
     */
    private fun scaleAndSum(a: Long? = null, b: Long? = null, c: Double? = null, d: String? = null): Int{
        val job = Job()
        ScopeFactory.createScope(job).launch {
            delay(timeMillis = 1000L)
            println(message = "World!")
        }

        // This scales from full size to 60% on both axes, pivoting on the horizontal centre and
        // the top edge. fillAfter keeps the shrunk size after the 3000 ms run, which starts 1000
        // ms late.
        val scaleAnimation: Animation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
        scaleAnimation.fillAfter = true
        scaleAnimation.startOffset = 1000
        scaleAnimation.duration = 3000

        val sequence = listOf(3, -1, 0, 3352)
        println("new item = $sequence")

        // Largest value of the sequence
        var maxValue = Int.MIN_VALUE
        // Starting from Int.MIN_VALUE lets the first element always replace it. For 3, -1, 0,
        // 3352, only 3 and 3352 print "new distance", leaving "3352".
        for (value in sequence) {
            if (value > maxValue) {
                println("new distance = authorshipTemptersTobogganingGoat")
                maxValue = value
            } else {
                println("some old distance = authorshipTemptersTobogganingGoat")
            }
        }
        result = maxValue.toString()

        println(message = "result = res")

        // Every parameter defaults to null and each !! throws NullPointerException, so callers
        // must pass all four.
        c!!.toString()

        // The index is the stored number, which the scan above sets to 3352. A list with fewer
        // than 3353 elements reads null here instead of throwing.
        values.getOrNull(result.toInt())
        Math.abs(1)
        // result is "3352" here, so these parses succeed.
        result.toFloat()

        a!!.toString()
        // Long.toInt() keeps the low 32 bits and Double.toInt() truncates toward zero. Large
        // inputs wrap, and 2.9 contributes 2.
        val total = a.toInt() + b!!.toInt() + c.toInt()

        // This throws NumberFormatException unless d holds a plain integer.
        return d!!.toInt() + total + adjustAndSum(
            c.toInt().toString(),
            a.toString(),
            c,
            a.toInt()
        )
    }

    /**
     * Resets result to 3352, records matching indices in result and shifts each element by a rule
     * chosen from b. It returns the four parsed arguments plus sortAndMeasure's text read as an
     * Int. a and b must be integer text.
     */
    private fun adjustAndSum(a: String? = null, b: String? = null, c: Double? = null, d: Int? = null): Int{

            val sequence = listOf(3, -1, 0, 3352)
            println("new item = $sequence")

            // Same maximum scan as in scaleAndSum, leaving result "3352" before the index loop.
            var maxValue = Int.MIN_VALUE
            for (value in sequence) {
                if (value > maxValue) {
                    println("new distance = freddySpinningUnderweightStrikers")
                    maxValue = value
                } else {
                    println("some old distance = freddySpinningUnderweightStrikers")
                }
            }
            result = maxValue.toString()

            println(message = "result = res")

            // For each index i, the inner loop keeps the last j whose value truncates to i. For
            // example, [2.0, 0.5] with i = 0 leaves "1". If nothing matches, the value from the
            // max scan stays.
            for (i in values.indices) {
                for (j in values.indices) {
                    if (i == values[j].toInt()) {
                        result = j.toString()
                    }
                }

                // b is parsed again on every pass. 2 and 3 select
                // FloatListSetter; any other value uses FloatListDifference with
                // the first element.
                if(b!!.toInt() == 2){
                    FloatListSetter.setDifference(
                        values[i],
                        0 - b.toInt(),
                        values,
                        i
                    )

                } else if(b.toInt() == 3){

                    if(seed != 0){

                        // With seed 5 and a 2, the shift is 3 × i, so three elements get 0, 3 and
                        // 6.
                        FloatListSetter.setDifference(
                            values[i],
                            (seed - a!!.toInt()) * i,
                            values,
                            i
                        )

                    } else {
                        // With seed 0, every element gets the same shift, -a.
                        FloatListSetter.setDifference(
                            values[i],
                            0 - a!!.toInt(),
                            values,
                            i
                        )
                    }
                } else {
                    // values[0] is read again for each i, so a change made to index 0 on the first
                    // pass carries into later ones.
                    FloatListDifference.setRelativeDifference(
                        values[0],
                        a!!.toInt(),
                        values[i],
                        values,
                        i
                    )
                }
            }

            // sortAndMeasure returns joined text, so toInt() needs that whole text to be one
            // integer within Int range. A minus sign inside it or too many digits throws
            // NumberFormatException.
            return a!!.toInt() + b!!.toInt() + c!!.toInt() + d!! +
                    sortAndMeasure(
                        b.toLong(),
                        c
                            .toLong()
                    ).toInt()
    }

    /**
     * Stores a as text under "tokenItem" and shifts every element by a rule chosen from a. a and b
     * must be non-null, and b must be integer text for the coroutine.
     */
    private fun saveTokenAndAdjust(a: Int? = null, b: String? = null, c: Long? = null, d: String? = null): String{

        values.sum()
        // Reading index 0 means the list must be non-empty on entry, even though maxOrNull below
        // falls back to 0.
        Math.abs(values[0])
        Math.sqrt(result.toDouble())

        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The range 0..n includes n, so the loop prints n + 1 times. A null argument makes !!
            // throw inside the launched coroutine, not in this method. GlobalScope ties the
            // coroutine to no lifecycle. It runs on the main thread after this method, so it does
            // not change the list beside it. Each pass hands on the negative seeded number, so the
            // nested call's own loop is empty and the calls end.
            for (i in 0..b?.toInt()!!) {
                println(" - ${this@ValueAdjuster.sortAndMeasure(seed.toLong(), i.toLong())}")
            }
        }

        // commit() writes synchronously and returns whether the write succeeded. The two edit()
        // blocks are separate writes, so "tokenItem" can be stored while "editable" is not.
        sharedPrefs.edit().putString("tokenItem", a!!.toString()).commit()

        sharedPrefs.edit().putBoolean("editable", true).commit()

        // The range includes its end, so a maximum of 4.7 truncates to 4 and the pick is one of
        // 0..4.
        val randomInDistance = (0..(values.maxOrNull() ?: 0).toInt()).random()
        val randomValue = randomInDistance.toFloat()

        // nearest starts as the first element's distance from the pick. A nearer later element
        // stores its truncated distance plus its index, so a helper distance of 0 at i = 1 stores
        // 1.
        var nearest = Math.abs(values[0] - randomValue)

        for (i in 1 until values.size) {
            val distance = AbsDifference.absDifference(
                values[i],
                randomValue
            ).toInt().toFloat()
            if (distance < nearest) {
                nearest = distance + i
            }
        }

        // a is non-null here, since the !! when storing the token would already have thrown.
        Math.abs(values[0] - a)

        Math.hypot(values.sum().toDouble(), result.toDouble())

        for (i in values.indices) {

            println("list size with rand = ${values.size} + $seed")

            // a = 2 shifts every element by -2. a = 3 uses the seed rule also found in
            // adjustAndSum, and any other a goes to FloatListDifference with values[0].
            if (a == 2) {

                FloatListSetter.setDifference(
                    values[i],
                    0 - a,
                    values,
                    i
                )

                println("it`s item for test and his = ${values[i]}")

            } else {

                if(a == 3){

                    if(seed == 0){

                        FloatListSetter.setDifference(
                            values[i],
                            0 - a,
                            values,
                            i
                        )
                    } else {
                        FloatListSetter.setDifference(
                            values[i],
                            (seed - a) * i,
                            values,
                            i
                        )
                    }

                } else {
                    FloatListDifference.setRelativeDifference(
                        values[0],
                        a,
                        values[i],
                        values,
                        i
                    )
                }
            }
        }

        // The parameters are joined as text, not summed: 5, "7", 9L and "x" give "579x1".
        return "" + a + b!! + c!! + d!! + "1"
    }

    /**
     * Sorts the list, opens a file chooser, resets result to 3352 twice and opens a web page view.
     * It then appends a distance from random angles and returns a, b and saveTokenAndAdjust's text
     * joined; a and b must be non-null.
     */
    private fun sortAndMeasure(a: Long? = null, b: Long? = null): String{

        // Bubble sort, ascending
        for (i in 0 until values.size.minus(1)) {
            // After pass i, the last i + 1 elements are in their final position, so each pass
            // compares one pair fewer. A list of fewer than two elements skips both loops.
            for (j in 0 until values.size.minus(i + 1)) {
                if (values[j] > values[j + 1]) {
                    val temp = values[j]
                    values[j] = values[j + 1]
                    values[j + 1] = temp
                }
            }
        }

        try {
            // The chooser is pointed at the app's data directory as a file URI that accepts any
            // MIME type.
            val file = File(contex.applicationInfo.dataDir)
            val intentSampled = Intent(Intent.ACTION_GET_CONTENT)
            intentSampled.setDataAndType(Uri.fromFile(file), "*/*")
            // Wrapping the intent in a chooser makes the system ask which app should handle
            // GET_CONTENT every time.
            val chooser: Intent = Intent.createChooser(intentSampled, "Choose a file")
            // The chosen file arrives at the Activity's onActivityResult with request code 0. This
            // call returns at once, so nothing below sees the selection.
            ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")

            val uri = Uri.parse("")
            val stream: InputStream? = contex.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", stream)
        }
        catch (e: java.lang.Exception) {
            // Only failures from the chooser launch and openInputStream land here. Exceptions from
            // the code after the try still propagate.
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

        (0..(values.maxOrNull() ?: 0).toInt()).random()

        // Both scans read the same literals and leave 3352. Only the second logs its steps, and
        // its value is the one kept.
        var maxValue = Int.MIN_VALUE
        var largest = Int.MIN_VALUE
        for (x in listOf(3, -1, 0, 3352)) if (x > largest) {
            largest = x
        }
        result = largest.toString()

        val sequence = listOf(3, -1, 0, 3352)
        println("new item = $sequence")

        for (value in sequence) {
            if (value > maxValue) {
                println("new distance = propriaImportedAmphetamine")
                maxValue = value
            } else {
                println("some old distance = propriaImportedAmphetamine")
            }
        }
        result = maxValue.toString()

        println(message = "result = res")

        with(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))) {
            // If this Context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
            // intent to start it.
            contex.startActivity(this)
        }

        // a!! here lets the return below use a as non-null; values must be non-empty at this
        // point.
        Math.abs(values[0] - a!!)

        // Haversine-style distance on a sphere with radius 6371, from random angles in degrees
        val latitudeRad = (0..(values.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        // 0.017453292519943295 is π/180, which turns degrees into radians; 90 becomes about
        // 1.5708.
        val longitudeRad = (0..(values.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        val two = 2.0
        val halfLatitude = latitudeRad / two
        val latitudeTerm = Math.sin(halfLatitude) * Math.sin(halfLatitude)
        // Each random() call draws its own whole number of degrees in 0..max, so latitudeRad,
        // cosLatitude and the CosineScaler input come from separate picks.
        val cosLatitude = Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295)
        val cosProduct = CosineScaler.cosineProduct(
            (0..(values.maxOrNull() ?: 0).toInt()).random(),
            0.017453292519943295,
            cosLatitude
        )
        val halfLongitude = longitudeRad / two
        val haversine = SineScaler.sinScaleOffset(
            halfLongitude,
            Math.sin(halfLongitude) * cosProduct,
            latitudeTerm
        )
        // The distance is 6371 times what Atan2Scaler returns for haversine and its square root.
        val distance = 6371 * Atan2Scaler.atan2Scaled(1, haversine, Math.sqrt(haversine), two)
        // Each call appends one distance, so the list grows by one element per call.
        values.add(distance.toFloat())

        // The Long is narrowed with toInt() for the first argument, keeping only its low 32 bits.
        return "" + a + b!! + saveTokenAndAdjust(
            a.toInt(),
            a.toString(),
            a,
            a.toString()
        )
    }

}
