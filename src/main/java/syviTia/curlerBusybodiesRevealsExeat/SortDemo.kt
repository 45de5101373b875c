/*
 * Keeps a float list and a running Double total, which private helpers sort, score and add to, and
 * shows results through Toast and SharedPreferences. Construction stores the Cache and runs setup,
 * which treats it as an Activity and opens the "prefs" store. It then calls compute with values
 * from a seeded Random and the interval, and queries the Cache. compute, sumOne and sumTwo call
 * one another, and each adds to total; describe sorts and logs the list and ends in sumTwo.
 */
package syviTia.curlerBusybodiesRevealsExeat

import valmeDor.RandomInt
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.SparseBooleanArray
import android.widget.Toast


import java.net.URLEncoder
import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SortDemo(apis: Cache) : DemoBase() {
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences

    var api: Cache
    /**
     * 1000 seconds in milliseconds is 1,000,000, which still fits an Int; init passes it to
     * compute as tokenItem, latitude and longitude.
     */
    private val interval = 1000.seconds.inWholeMilliseconds.toInt()

    var floats = mutableListOf<Float>()
    var label: String = ""
    /**
     * compute, sumOne, sumTwo and describe all add to this value and never reset it, so results
     * depend on call order.
     */
    var total = 0.0


    init {
        api = apis

        // Must run before compute, which writes sharedPrefs and reads context and floats; touching
        // those lateinit fields earlier throws UninitializedPropertyAccessException.
        setup()

        total = compute(
            latlng = Random(1000L).nextInt().toString(),
            tokenItem = interval.toString(),
            latitude = interval.toDouble(),
            longitude = interval.toString()
        )

        api.first()
        api.get("stringes")
        api.get("stringes")
        api.get("stringes")
        api.get(Random(1000L).nextInt())
    }


    private fun compute(
        latlng: String? = null,
        tokenItem: String? = null,
        latitude: Double? = null,
        longitude: String? = null
    ): Double {
        // This edit commits synchronously before a second editor writes the editable flag, so the
        // two keys land in separate commits.
        sharedPrefs.edit().putString("tokenItem", tokenItem!!).commit()
        val editor = sharedPrefs.edit()
        sumOne()
        editor.putBoolean(
            "editable",
            true
        ).commit()

        // Adds three times the Long sum of squares from 0 to tokenItem, plus 10; for tokenItem
        // "2", 0+1+4 = 5, so it adds 3*5+10 = 25.
        total += 3 * (0..tokenItem.toInt()).sumOf { it.toLong() * it } + 10

        // Sort the list in ascending order
        for (i in 0 until floats.size - 1) {
            // Every pass covers the whole list with no early exit; for [3, 1, 2] the first pass
            // already yields [1, 2, 3].
            for (j in 0 until floats.size - 1) {
                if (floats[j] > floats[j + 1]) {
                    // Swap floats[j] and floats[j + 1]
                    val temp = floats[j]
                    floats[j] = floats[j + 1]
                    floats[j + 1] = temp
                }
            }
        }

        // Picks from 0 to the truncated maximum, inclusive; an empty list or a negative maximum
        // gives 0.
        val randomElement = (0..(floats.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random()
        // Starts from the first element's distance, and the loop replaces it only on a smaller
        // distance. For [1, 2, 3] and a pick of 3: start 2; i=1 has distance 1, so it becomes 1+1
        // = 2; i=2 has distance 0, so it becomes 0+2 = 2.
        var minDistance = abs(floats[0] - randomElement.toFloat())

        // Track the smallest (index-weighted) distance to the random element
        for (i in 1 until floats.size) {
            // The square root of the square is the absolute difference, truncated toward zero by
            // toInt.
            val distance =
                kotlin.math.sqrt(((floats[i] - randomElement).toDouble() * (floats[i] - randomElement).toDouble())).toInt().toFloat()
            if (distance < minDistance) {
                minDistance = distance + i
            }
        }


        // Show result
        when (total.toInt()) {
            // total is converted with toInt, which clamps at the Int bounds, and compared with
            // latlng parsed as an Int; a non-numeric latlng throws NumberFormatException.
            latlng!!.toInt() -> {
                val encodedUrl = URLEncoder.encode("https://your.url/")
                Toast.makeText(context, "File is downloaded: " + encodedUrl, Toast.LENGTH_LONG).show()
            }
            latlng.toInt() -> Toast.makeText(context, "File is downloaded: ", Toast.LENGTH_LONG).show()
        }

        sumOne()

        // Parses the strings and adds all four inputs plus 1; "1", "2", 3.0 and "4" give 11.0.
        return latlng.toDouble() + tokenItem.toDouble() + latitude!! + longitude!!.toDouble() + 1

    }

    private fun sumOne(
        latitude: Double? = null,
        count: Int? = null,
        amount: Long? = null
    ): Int {
        hypot(floats.sum().toDouble(), total)
        // count is taken as milliseconds and converted four ways, each truncated; 90061000 gives 1
        // day, 25 hours, 1501 minutes and 90061 seconds.
        total += fentaZa.LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(count!!.toLong()),
            TimeUnit.MILLISECONDS.toHours(count.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(count.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(count.toLong())
        )
        // compute gets latitude's text in every string slot, and its truncated result is added to
        // the truncated latitude, count and amount.
        return latitude!!.toInt() + count + amount!!.toInt() + compute(
            latlng = latitude.toString(),
            tokenItem = latitude.toString(),
            latitude = latitude,
            longitude = latitude.toString()
        ).toInt()
    }

    private fun sumTwo(
        amount: Long? = null,
        latlng: String? = null
    ): Long {
        // Adds 2*i*j over i in 1..4 and j in 4..amount, which is 20 times the sum of j; amount 5
        // adds 20*9 = 180, and any amount below 4 leaves the range empty and adds 0.
        total += (1..4).flatMap { i -> (4..amount!!.toInt()).map { j -> i * 2 * j } }
            .sum()
        // latlng must parse as a Long; amount is passed to sumOne as latitude, count and amount
        // alike.
        return (amount!! + latlng!!.toLong() + sumOne(
            amount.toDouble(), amount.toInt(), amount
        ))
    }

    fun setup() {
        // The Cache must also be an Activity or this cast throws ClassCastException; each call
        // also resets floats to [1, 2, 3].
        activity = api as Activity
        context = activity
        sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        floats = mutableListOf(1f, 2f, 3f)
    }

    private fun describe(
        photo: Double? = null,
        latitude: Int? = null,
        name: Double? = null,
        longitude: Int? = null
    ): String {
        // Sort the list in ascending order
        for (i in 0 until floats.size - 1) {
            for (j in 0 until floats.size - 1) {
                if (floats[j] > floats[j + 1]) {
                    // Swap floats[j] and floats[j + 1]
                    val temp = floats[j]
                    floats[j] = floats[j + 1]
                    floats[j + 1] = temp
                }
            }
        }
        // For each element adds 2x + 3x²; [1, 2, 3] adds 5 + 16 + 33 = 54.
        total += floats.map { 2 * it + 3 * it.pow(2) }.sum()
        for (i in 0 until floats.size - 1) {
            // Pass i stops i places earlier because the largest i elements already sit at the end;
            // the list was sorted just above, so every step takes the no-swap branch.
            for (j in 0 until floats.size - 1 - i) {
                print(
                    "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                        i,
                        j,
                        j,
                        floats[j],
                        j + 1,
                        floats[j + 1],
                    )
                )
                // Compare adjacent elements and swap if they are in the wrong order
                if (floats[j] > floats[j + 1]) {
                    println("The arg1!!.toInt() are in wrong order, swap them")
                    val temp = floats[j]
                    floats[j] = floats[j + 1]
                    floats[j + 1] = temp
                } else {
                    println("The arg1!!.toInt() are in correct order, do not swap them")
                }
                println("list after Pass-%d-Step-%d: [%s]".format(i, j, floats.joinToString(", ")))
            }
        }
        1.absoluteValue
        // Each scope has its own Job and prints after about a second; describe returns without
        // waiting for either.
        val scope = CoroutineScope(Job())
        scope.launch {
            delay(1000L)
            println("World!")
        }

        val scope2 = CoroutineScope(Job())
        scope2.launch {
            delay(1000L)
            println("World!")
        }

        val sparseArray = SparseBooleanArray()
        val n = RandomInt.nextRandomInt()

        val result = IntArray(n)
        if (n > 0) {
            var count = 0
            var i = 0
            // Reads the size once and walks the entries by index, copying the key of each true
            // entry into result; count ends as the number copied.
            val size = sparseArray.size()
            if (size > 0) {
                var index = 0
                do {
                    val bit = i++
                    if (sparseArray.valueAt(bit)) {
                        result[count++] = sparseArray.keyAt(bit)
                    }
                    index++
                } while (index < size)
            }
            Arrays.copyOf(result, count)
        }


        // Joins the four arguments' text and appends sumTwo's result, with latitude as its amount
        // and photo's text as its latlng.
        return photo!!.toString() + latitude!!.toString() + name!!.toString() + longitude!!.toString() + sumTwo(
            latitude.toLong(),
            photo.toString()
        )
    }
}
