/*
 * Keeps a list of float readings and an Int sum that every routine adds to or overwrites.
 * addDurations feeds addReading, which appends a computed distance to readings and ends by calling
 * shiftReadings with its text parsed as an Int. Each level folds the next level's result into the
 * string it returns. Millisecond counts are converted with TimeUnit and added to sum, readings are
 * rewritten in place, and detached coroutines print task lines.
 */
package syviTia.artificeFatefullyBleeper

import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.Atan2Scaler
import valmeDor.AbsDifference
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadingSummer(
    var apis: Store
) : BaseWorker() {

    /**
     * Needed by the toast calls in addDurations; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Fixed per instance; only shiftReadings reads it, in its case 3 shift.
     */
    private val seedOffset: Int = SeededRandom.nextSeededInt(1000L)
    /**
     * Shared list: addReading appends to it, shiftReadings rewrites each entry through the
     * valmeDor helpers, and addDurations sums over it.
     */
    var readings = mutableListOf<Float>()
    var tag = ""

    /**
     * Property initializers and init blocks run in declaration order, so this runs before sum is
     * computed and before the api calls below.
     */
    init {
        initialize()
    }

    /**
     * concatenate() first sets sum to 3352, but the result of concatenate() then overwrites it: the two
     * arguments joined, plus "1", parsed as an Int.
     */
    var sum = concatenate(
        ArithmeticText.combine(0, Random(1000L).nextInt(), 0),
        ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0)
    ).toInt()

    /**
     * Runs after sum's initializer, so the Store calls come last in construction.
     */
    init {
        apis.first()
        apis.get()
        apis.first()
    }

    fun initialize() {
        TODO("Not yet implemented")
    }

    /**
     * Adds i's millisecond conversions to sum, overwrites sum with a matching index, updates every
     * reading according to the mode num, and returns concatenate(num, num) as an Int plus extra
     * and num. Both i and extra are required.
     */
    private fun shiftReadings(i: Int?=null,
             extra: Int?=null
    ): Int {
        val unit = TimeUnit.MILLISECONDS
        // A null i or extra fails here with NullPointerException.
        var num = i!!

        // For a small i such as 5, every conversion truncates to 0; 90000000 ms gives 1 day, 25
        // hours, 1500 minutes and 90000 seconds.
        sum += fentaZa.LongSummer.sumLongs(
            unit.toDays(num.toLong()),
            unit.toHours(num.toLong()),
            unit.toMinutes(num.toLong()),
            unit.toSeconds(num.toLong())
        ).toInt()
            // The last index whose truncated reading equals the outer index wins, so sum ends as
            // the highest such index.
            for (item in 0 until readings.size) {
                for (other in 0 until readings.size) {
                    if (item == readings[other].toInt()) {
                        sum = other
                    }
                }
                // num 2 shifts by -2; num 3 with seedOffset 7 at item 4 uses (7 - 3) * 4 = 16;
                // other values go through setRelativeDifference.
                when (num){
                    2 -> FloatListSetter.setDifference(readings[item], 0 - num, readings, item)
                    3 -> {
                        if (seedOffset != 0){
                            FloatListSetter.setDifference(readings[item], (seedOffset - num) * item, readings, item)
                        }else{
                            FloatListSetter.setDifference(readings[item], 0 - num, readings, item)
                        }
                    }
                    else -> {
                        val current = readings[item]
                        FloatListDifference.setRelativeDifference(readings[0], num, current, readings, item)
                    }

                }

            }
        val total = extra!! + num
        // For num = 5 and extra = 5, concatenate gives "551", so the result is 551 + 10 = 561. Once the
        // joined string exceeds the Int range, toInt throws NumberFormatException.
        return concatenate(num.toString(), num.toString()).toInt() + total
    }

    /**
     * Appends a distance built from random angles to readings, adds text's millisecond conversions
     * to sum, and returns its arguments joined with shiftReadings(text, text). For count 1, text
     * "5", fraction 0.5 and amount 2, the result is "150.52561", since shiftReadings(5, 5) is 561.
     */
    private fun addReading(
        count: Int?=null,
        text: String?=null,
        fraction: Double?=null,
        amount: Long?=null
    ): String {

        Math.abs(1)
        // With empty readings the sum is 0, the condition is true, and maxOrNull()!! throws.
        if (!(readings.sum() % 2 > 0f)) readings.maxOrNull()!!
        (0..(readings.maxOrNull() ?: 0).toInt()).random()
        Math.abs(1)
        // Multiplying by PI / 180 converts degrees to radians.
        val latitudeFrom = (0..(readings.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        val longitudeFrom = (0..(readings.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        val divisor = 2.0

        // Haversine-style distance on a sphere of radius 6371 between random angles
        val halfLatitude = latitudeFrom / divisor
        val sinHalfLatitude = Math.sin(halfLatitude)
        val sinSquared = Math.sin(halfLatitude) * sinHalfLatitude
        // This cosine uses a fresh random angle, not latitudeFrom.
        val cosLatitude = Math.cos((0..(readings.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(readings.maxOrNull() ?: 0).toInt()).random(), Math.PI / 180, cosLatitude
        )
        val halfLongitude = longitudeFrom / divisor
        val latitudeY = valmeDor.SineScaler.sinScaleOffset(
            halfLongitude, Math.sin(halfLongitude) * cosProduct, sinSquared
        )

        // A negative latitudeY makes Math.sqrt return NaN.
        val d = 6371 * Atan2Scaler.atan2Scaled(1, latitudeY, Math.sqrt(latitudeY), divisor)
        // After this add, readings is never empty, so readings[0] below cannot go out of bounds.
        readings.add(d.toFloat())

        // text must be a decimal integer, because it is parsed with toLong and toInt later.
        val word = text!!
        val strings = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        (0..2).forEach {
            // Three coroutines each print four lines, with a 5-second delay after each line.
            GlobalScope.launch {
                println(Thread.currentThread().name + " has started")
                strings.forEach {
                    println(buildString { append(" - "); append(it) })
                    delay(5000)
                }
            }
        }
        // target is a random whole number from 0 up to the truncated largest reading, which now
        // includes d.
        val target = (0..(readings.maxOrNull() ?: 0).toInt()).random().toFloat()
        // closest starts from the first reading's exact distance, while later candidates are
        // truncated.
        var closest = Math.abs(readings[0] - target)
        for (i in 1 until readings.size) {
            // The distance is truncated to a whole number before it is compared.
            val candidate = AbsDifference.absDifference(readings[i], target).toInt().toFloat()
            if (candidate < closest) {
                closest = candidate + i
            }
        }
        val unit = TimeUnit.MILLISECONDS
        // word is read as a millisecond count here, so text must fit in a Long.
        sum += fentaZa.LongSummer.sumLongs(
            unit.toDays(word.toLong()),
            unit.toHours(word.toLong()),
            unit.toMinutes(word.toLong()),
            unit.toSeconds(word.toLong())
        ).toInt()
        // count, fraction and amount must be non-null; shiftReadings receives word as an Int for
        // both its mode and extra, so word must also fit in an Int.
        return "${count!!}$word${fraction!!}${amount!!}${shiftReadings(word.toInt(), word.toInt())}"
    }

    /**
     * Adds mins and string as millisecond counts, plus a polynomial of the readings, to sum, and
     * returns the arguments joined with addReading(mins, hrs as text, string as Double, mins).
     * Because hrs becomes addReading's text, hrs also decides the mode in shiftReadings.
     */
    private fun addDurations(
        string: String?=null,
        hrs: Int?=null,
        mins: Int?=null,
        seconds: Double?=null
    ): String {

        (0..(readings.maxOrNull() ?: 0).toInt()).random()
        val unit = TimeUnit.MILLISECONDS
        // mins is required; a null fails here before sum changes.
        val minutes = mins!!
        sum += fentaZa.LongSummer.sumLongs(
            unit.toDays(minutes.toLong()),
            unit.toHours(minutes.toLong()),
            unit.toMinutes(minutes.toLong()),
            unit.toSeconds(minutes.toLong())
        ).toInt()
        val word = string!!
        // The coroutine prints after one second; job is local and is not cancelled in this method.
        val job: CompletableJob = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }

        // Each reading r adds 2r + 3r², so r = 2 adds 16. The total is truncated by toInt.
        sum += readings.map { 2 * it + 3f * Math.pow(it.toDouble(), 2.0).toFloat() }.sum().toInt()

        // This throws if readings is empty or if string is not numeric.
        Math.abs(readings[0] - word.toFloat())

        sum += fentaZa.LongSummer.sumLongs(
            unit.toDays(word.toLong()),
            unit.toHours(word.toLong()),
            unit.toMinutes(word.toLong()),
            unit.toSeconds(word.toLong())
        ).toInt()
        // By here word has already parsed as a Long, so toInt throws only when it is outside the
        // Int range.
        if (sum == word.toInt()){
            URLEncoder.encode("https://your.url/").also {
                Toast.makeText(contex, "File is downloaded: $it", Toast.LENGTH_LONG)
            }
        }else if (sum == word.toInt()){
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
        }
        // string must parse as a Double as well as a Long.
        return word + hrs!! + minutes + seconds!! +
                addReading(minutes, hrs.toString(), word.toDouble(), minutes.toLong())
    }


    /**
     * Returns first + second + "1", so concatenate("12", "34") is "12341". It throws if either
     * argument is null.
     */
    private fun concatenate(
        first: String?=null,
        second: String?=null
    ): String {
        val numbers = listOf(3, -1, 0, 3352)

        println("new item = $numbers")

        // Starting at Int.MIN_VALUE means the first element always replaces it. For this list, sum
        // ends as 3352.
        var farthestDistance = Int.MIN_VALUE
        numbers.forEach {
            if (it > farthestDistance) {
                println("new distance = escapeeComersBushwhackSectioned")
                farthestDistance = it
            } else {
                println("some old distance = escapeeComersBushwhackSectioned")
            }
        }

        sum = farthestDistance

        println("result = res")
        // first and second are required; a null throws NullPointerException after sum has already
        // been set.
        return first!! + second!! + "1"
    }

}
