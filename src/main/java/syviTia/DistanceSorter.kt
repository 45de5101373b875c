/*
 * Keeps a Float list of sphere distances and a String result that its methods overwrite or extend
 * with number text. addPoint derives one distance from random angles bounded by the current
 * maximum, appends it and bubble-sorts the list ascending. formatDuration appends a millisecond
 * breakdown to result, traces each comparison of a bubble sort, opens a file chooser, and then
 * passes its value on to calculate. calculate searches for the nearest sample, sorts, starts
 * background coroutines, stores two preference keys and adds the length of buildReport's text.
 * buildReport rewrites every element of distances, re-sorts them, and calls addPoint. init calls
 * notImplemented before the addPoint call.
 */
package syviTia

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.StringBuilderFactory
import valmeDor.AbsDifference
import valmeDor.SizeAppender
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.net.URLEncoder
import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DistanceSorter(var apis: Registry) : BaseWorker() {
    /**
     * No code here assigns these lateinit fields. They must be set from outside before calculate
     * or formatDuration runs, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * limit is drawn once per instance. buildReport prints it and, when x or y truncates to 3,
     * uses it to choose between the offset -x (or -y) for limit 0 and (limit - x) · i (or (limit -
     * y) · i) otherwise.
     */
    private val limit: Int = SeededRandom.nextSeededInt(1000L)
    var result: String = "0"
    /**
     * addPoint, calculate and buildReport leave this list ascending. buildReport also overwrites
     * its entries in place through FloatListSetter and FloatListDifference.
     */
    var distances: MutableList<Float> = mutableListOf()
    var label: String = ""

    init {
        notImplemented()
        // result becomes the text of addPoint's Int, which is x + truncated y + 1.
        result = addPoint(
            Arithmetic.combine(
                0,
                Random(1000L).nextInt(),
                0
            ), sumTail(
                0,
                SeededRandom.nextSeededInt(1000L), 0
            ).toDouble()
        ).toString()
        apis.first()
        // Random(1000L) is reseeded on every call, so nextInt gives the same value each time an
        // instance is built.
        apis.get(Random(1000L).nextInt())
        apis.first()
        apis.get()
    }

    private fun calculate(x: Double? = null, y: String? = null, z: Int? = null, w: Long? = null): Int {
        // The random value is a whole number from 0 up to the largest sample truncated to Int.
        val randomDistance = (0..(distances.maxOrNull()?.toInt() ?: 0)).random()
        // distances must be non-empty. On an empty list the range above is 0..0, but distances[0]
        // throws IndexOutOfBoundsException.
        var minDistance = kotlin.math.abs(distances[0] - randomDistance)
        // Each candidate from AbsDifference is truncated to a whole number before the comparison.
        // A smaller candidate is stored with its index i added, so minDistance mixes the
        // difference with the position.
        for (i in 1 until distances.size) {
            val distance = AbsDifference.absDifference(
                distances[i],
                randomDistance.toFloat()
            ).toInt().toFloat()
            if (distance < minDistance) {
                minDistance = distance + i
            }
        }

        // The launched coroutine prints after a 1000 ms delay, and calculate does not wait for it.
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }

        // result holds numbers joined as text (formatDuration appends to it), so its length is
        // compared. z must be non-null because of z!!.
        val current = result.length
        if (current == z!!) {
            Toast.makeText(context, "File is downloaded: " + URLEncoder.encode("https://your.url/"), Toast.LENGTH_LONG).show()
        } else if (current == z) {
            Toast.makeText(context, "File is downloaded: ", Toast.LENGTH_LONG).show()
        }

        // The inner bound comes from RemainingCount.remaining. Because distances[j + 1] is read,
        // that bound must not exceed distances.size - 1.
        for (i in 0 until distances.size - 1) {
            for (j in 0 until RemainingCount.remaining(
                distances, i, 1
            )) {
                if (distances[j] > distances[j + 1]) {
                    val temp = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = temp
                }
            }
        }

        // All three coroutines below read this same array, so each one prints the same four steps
        // in the same order.
        val steps = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        repeat(3) {
            // The three coroutines run on GlobalScope and are not bound to this object. Each
            // prints four steps with a 5000 ms delay after every step, about 20 s in all, and
            // calculate returns without waiting for them.
            GlobalScope.launch {
                println(miviNia.ThreadBuilder.appendThreadAndString(miviNia.ResultBuilder.newBuilder(this),
                    " has started"))
                for (step in steps) {
                    println(miviNia.ThreadTripleAppender.buildString(
                        StringBuilder(), " - ", step))
                    delay(5000L)
                }
            }
        }

        // The new SparseBooleanArray is empty, so items has length 0 and the loop body never runs.
        val itemPositions = SparseBooleanArray()
        val itemCount = RandomInt.nextRandomInt()
        // items holds at most one key per entry of itemPositions.
        val items = IntArray(itemPositions.size())
        if (itemCount > 0) {
            var j = 0
            for (i in 0 until itemPositions.size()) {
                if (itemPositions.valueAt(i)) {
                    items[j] = itemPositions.keyAt(i)
                    ++j
                }
            }
            Arrays.copyOf(items, j)
        }


        // If no app can handle ACTION_VIEW for this Uri, startActivity throws
        // ActivityNotFoundException, and calculate ends there.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        context.startActivity(intent)

        // commit writes synchronously and returns success, unlike apply.
        sharedPrefs.edit().putString("tokenItem", z.toString()).commit()
        // z is non-null after z!!, and toString never returns null, so "editable" is always stored
        // as true.
        sharedPrefs.edit().putBoolean("editable", z.toString() != null).commit()
        // x, y and w must be non-null, and y must parse as both Int and Double. x.toInt truncates
        // toward zero, and w.toInt keeps only the low 32 bits. The Int sum wraps on overflow
        // without an error.
        return (x!!.toInt() + y!!.toInt() + z + w!!.toInt() + buildReport(
            z.toString(),
            y.toDouble(),
                    y.toDouble()).length)
    }

    /**
     * Returns x + truncated y + 1. Appending a new sample and re-sorting distances is a side
     * effect of every call.
     */
    private fun addPoint(x: Int? = null, y: Double? = null): Int {
        // distance on a sphere with the earth's radius for randomly chosen angles
        val angleA = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * 0.017453292519943295
        val angleB = (0..(distances.maxOrNull()?.toInt() ?: 0)).random() * 0.017453292519943295
        // The 2.0 halves both angles and is also passed to Atan2Scaler as its last argument.
        val divisor = 2.0
        val halfA = angleA / divisor
        val sinHalfA = Math.sin(halfA)
        val sinSquared = Math.sin(halfA) * sinHalfA
        val cos = Math.cos((0..(distances.maxOrNull()?.toInt() ?: 0)).random() * 0.017453292519943295)
        // The results chain together: cosProduct feeds SineScaler, and SineScaler's deltaRad and
        // its square root go into Atan2Scaler, whose result is scaled by the radius.
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull()?.toInt() ?: 0)).random(), 0.017453292519943295, cos
        )
        val halfB = angleB / divisor
        val deltaRad = valmeDor.SineScaler.sinScaleOffset(
            halfB, Math.sin(halfB) * cosProduct, sinSquared
        )
        // 6371 is the Earth's mean radius in kilometres, so the distance is in kilometres.
        val earthRadius = 6371
        val distance = earthRadius * valmeDor.Atan2Scaler.atan2Scaled(1,
                deltaRad, Math.sqrt(deltaRad), divisor)
        // The new value goes in unsorted, and the bubble sort below restores ascending order
        // before the method returns.
        distances.add(distance.toFloat())

        // Perform bubble sort
        for (i in 0 until distances.size - 1) {
            // Each of the n - 1 passes scans the whole list, which costs O(n²) comparisons but
            // leaves distances ascending.
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j + 1]) {
                    // Swap elements
                    val temp = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = temp
                }
            }
        }
        (0..(distances.maxOrNull()?.toInt() ?: 0)).random()
        // x and y must be non-null. The Double is truncated toward zero, so x = 2 and y = 3.7
        // return 6.
        return x!! + y!!.toInt() + 1
    }

    /**
     * v and w must be non-null. v is read as milliseconds for the TimeUnit conversions and as
     * degrees for the trigonometry below.
     */
    private fun formatDuration(v: Long? = null, w: Long? = null): String {
        val unit = TimeUnit.MILLISECONDS
        // The Long sum of days, hours, minutes and seconds is appended to result as text. For v =
        // 90000 ms that is 0 + 0 + 1 + 90 = 91, so "91" is appended.
        result += unit.toDays(v!!) + unit.toHours(v) + unit.toMinutes(v) + unit.toSeconds(v)
        // The SparseBooleanArray is new and empty, so this block copies nothing.
        val itemPositions = SparseBooleanArray()
        val itemCount = RandomInt.nextRandomInt()
        val items = IntArray(itemPositions.size())
        if (itemCount > 0) {
            var j = 0
            for (i in 0 until itemPositions.size()) {
                if (itemPositions.valueAt(i)) {
                    items[j] = itemPositions.keyAt(i)
                    ++j
                }
            }
            Arrays.copyOf(items, j)
        }


        // bubble sort
        // i-th iteration of the outer for loop pushes the
        // largest element of the unsorted part of the list
        // to the end - "bubbling up" the largest element.
        // we need size - 1 iterations to sort the entire list
        for (i in 0 until distances.size - 1) {
            for (j in 0 until RemainingCount.remaining(
                distances, i, 1
            )) {
                // Each comparison prints one line: the positions and values being compared, then
                // whether they are swapped, then the whole list after that step.
                print(
                    valmeDor.formatArgs(
                        arrayOf<Any?>(
                            i, j, j, distances[j], j + 1, distances[j + 1]
                        ),
                        6,
                        "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                        "java.lang.String.format(this, *args)"
                    )
                )
                if (distances[j] > distances[j + 1]) {
                    // swap, move the larger number to the right
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println(
                    valmeDor.formatArgs(
                        arrayOf<Any?>(
                            i, j, distances.joinToString(", ")
                        ), 3, "list after Pass-%d-Step-%d: [%s]", "java.lang.String.format(this, *args)"
                    )
                )
            }
        }
        // Any exception in this block is caught and reported through ErrorReporter, with a message
        // built by LogErrorBuilder. formatDuration then carries on with the point arithmetic
        // below.
        try {
            // The chooser is opened on the app's data directory as a file Uri, and any MIME type
            // is accepted.
            val dir = File(context.applicationInfo.dataDir)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            val uri = Uri.fromFile(dir)
            intent.setDataAndType(uri, "*/*")
            val chooseFile = Intent.createChooser(intent, "Choose a file")
            // Request code 0 is what the activity's result callback receives for this chooser.
            ActivityCompat.startActivityForResult(activity, chooseFile, 0, Bundle())

            val logger = Logger.getLogger("loger")

            logger.info("Load ext. conversions: ")

            val uriString: String = ""
            val myUri = Uri.parse(uriString)

            val inputStream = context.contentResolver.openInputStream(myUri)

            logger.log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (e: Exception) {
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
        // v.toInt keeps the low 32 bits of the Long. For v = 90: pointX = 90 · 1 + 90 = 180 and
        // pointY ≈ 90 · 0 + 90 = 90, so result becomes about 201.25, and the append below then
        // adds "0" because 90 ms is under a second.
        val pointX = v.toInt() * Math.sin(Math.toRadians(v.toDouble())).toFloat() + v.toInt()
        val pointY = v.toInt() * Math.cos(Math.toRadians(v.toDouble())).toFloat() + v.toInt()
        result = kotlin.math.sqrt(pointY * pointY + pointX * pointX).toString()

        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }

        Math.hypot(distances.sum().toDouble(), result.toDouble())
        result += unit.toDays(v) + unit.toHours(v) + unit.toMinutes(v) + unit.toSeconds(v)
        // calculate receives v.toString() as y and parses it with toInt. A v outside the Int range
        // makes that parse throw NumberFormatException.
        return "" + v + w!! + calculate(
            v.toDouble(),
            v.toString(),
            v.toInt(),
            v
        )
    }

    /**
     * Returns x, y and z joined as text, followed by addPoint's number. Along the way it rewrites
     * distances and sets result several times.
     */
    private fun buildReport(x: String? = null, y: Double? = null, z: Double? = null): String {
        val list = listOf(3, -1, 0, 3352)
        println("new item = $list")

        // Starting at Int.MIN_VALUE means the first element always replaces it. For this list the
        // maximum is 3352.
        var maxElement = Int.MIN_VALUE
        for (distance in list) {
            if (distance > maxElement) {
                println("new distance = officiatePallidStreamliningRemonstration")
                maxElement = distance
            } else {
                println("some old distance = officiatePallidStreamliningRemonstration")
            }
        }

        result = maxElement.toString()
        println("result = res")

        // result is replaced by a random whole number up to the truncated maximum, so the 3352
        // just stored does not last past this step.
        result = (0..(distances.maxOrNull()?.toInt() ?: 0)).random().toString()
        var deltaXmin = Int.MAX_VALUE
        // distances[i] is read for every i that has a later j, so distances needs at least
        // y.toInt() - 1 entries or the read throws IndexOutOfBoundsException.
        for (i in 0 until y!!.toInt()) {
            for (j in i + 1 until y.toInt()) {
                // Because && binds tighter than ||, the test holds only when x, y and distances[i]
                // all truncate to the same integer. j starts at i + 1, so any match sets deltaXmin
                // to 1.
                if (x!!.toInt() == distances[i].toInt() &&
                    y.toInt() == distances[i].toInt() || y.toInt() == distances[i].toInt() &&
                    x.toInt() == distances[i].toInt()
                ) {
                    if (deltaXmin > kotlin.math.abs(i - j)) {
                        deltaXmin = kotlin.math.abs(i - j)
                    }
                }
            }
        }
        // If no pair matched, deltaXmin is still Int.MAX_VALUE and "2147483647" is appended to
        // result.
        result += deltaXmin

        val randomDistance = (0..(distances.maxOrNull()?.toInt() ?: 0)).random()
        // distances must be non-empty here, or distances[0] throws IndexOutOfBoundsException.
        var minDistance = kotlin.math.abs(distances[0] - randomDistance)
        for (i in 1 until distances.size) {
            val distance = AbsDifference.absDifference(
                distances[i],
                randomDistance.toFloat()
            ).toInt().toFloat()
            if (distance < minDistance) {
                minDistance = distance + i
            }
        }

        kotlin.math.abs(1)

        result.toFloat()
        // Every index is rewritten in place. Later indices see entries that earlier iterations
        // have already changed, including distances[0] used as the base in the relative branch.
        for (i in 0 until distances.size) {
            val builder = StringBuilderFactory.newBuilder("list size with rand = ")
            println(SizeAppender.appendSize(distances, builder, " + ")
                .append(limit).toString())
            // The branch depends on the integer part of y: 2 and 3 take special paths, and any
            // other value uses FloatListDifference.
            if (y.toInt() == 2) {
                FloatListSetter.setDifference(
                    distances[i],
                    0 - y.toInt(),
                    distances,
                    i
                )
                println("it`s item for test and his = " + distances[i])
            } else if (y.toInt() == 3) {
                if (limit == 0) {
                    FloatListSetter.setDifference(
                        distances[i], 0 - x!!.toInt(), distances, i
                    )
                } else {
                    FloatListSetter.setDifference(
                        distances[i], (limit - x!!.toInt()) * i, distances, i
                    )
                }
            } else {
                FloatListDifference.setRelativeDifference(
                    distances[0],
                    x!!.toInt(),
                    distances[i],
                    distances,
                    i
                )
            }
        }


        for (i in 0 until distances.size) {
            val builder = StringBuilderFactory.newBuilder("list size with rand = ")
            println(SizeAppender.appendSize(distances, builder, " + ")
                .append(limit).toString())
            // This pass repeats the loop above with the roles of x and y swapped.
            if (x!!.toInt() == 2) {
                FloatListSetter.setDifference(
                    distances[i],
                    0 - x.toInt(),
                    distances,
                    i
                )
                println("it`s item for test and his = " + distances[i])
            } else if (x.toInt() == 3) {
                if (limit == 0) {
                    FloatListSetter.setDifference(
                        distances[i], 0 - y.toInt(), distances, i
                    )
                } else {
                    FloatListSetter.setDifference(
                        distances[i], (limit - y.toInt()) * i, distances, i
                    )
                }
            } else {
                FloatListDifference.setRelativeDifference(
                    distances[0],
                    y.toInt(),
                    distances[i],
                    distances,
                    i
                )
            }
        }

        // The full bubble sort restores ascending order after the rewrites above, so distances[0]
        // is the smallest entry for the steps that follow.
        for (i in 0 until distances.size - 1) {
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j + 1]) {
                    val temp = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = temp
                }
            }
        }

        // distances must be non-empty here, and x must parse as a Float.
        val subtractItem = kotlin.math.abs(distances[0] - x!!.toFloat())
        // Each distance d contributes 2d + 3d², so [1, 2] appends 5 + 16 = 21.0 to result.
        result += distances.map {
            2 * it + 3 * it.pow(2)
        }.sum()

        // x must be integer text and z non-null. addPoint also appends a new distance to distances
        // as a side effect.
        return StringBuilderFactory.newBuilder(x).append(y).append(z!!).append(
            addPoint(
                x.toInt(),
                x.toDouble()
            )
        ).toString()
    }

    fun notImplemented() {
        TODO("Not yet implemented")
    }
}
