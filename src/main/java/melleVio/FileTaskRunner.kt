/*
 * FileTaskRunner keeps a float list, distances, and an integer, counter, that every method reads
 * and rewrites. Construction runs setup to cast the pool to an Activity and reset distances to [1,
 * 2, 3]. It then passes three seeded values to runFileTasks and stores the return value in
 * counter. runFileTasks opens a file chooser and starts coroutines it does not keep. It then makes
 * two passes over distances, rewriting each entry according to its text and long arguments. The
 * private methods form a chain: sortDistances calls computeDistance, which calls accumulate, which
 * runs runFileTasks again on the same list.
 */
package melleVio

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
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
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.net.URLEncoder
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every method here reads and rewrites the shared distances list and counter, so call order
 * changes the results. contex and activity are lateinit and throw if read before they are
 * assigned.
 */
class FileTaskRunner(var apis: Pool) : BaseWorker() {

    /**
     * setup assigns this as the same object as activity, so both refer to the pool cast to
     * Activity.
     */
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * setup opens this under the name "prefs" in private mode.
     */
    lateinit var sharedPrefs: SharedPreferences

    /**
     * This is fixed once at construction. runFileTasks checks whether it is 0 to choose the offset
     * for value 3.
     */
    private val mode = SeededRandom.nextSeededInt(1000)

    /**
     * Property initializers run before the init block, so this empty list is replaced by [1, 2, 3]
     * in setup before runFileTasks reads it.
     */
    var distances = mutableListOf<Float>()

    var label: String = ""
    /**
     * counter has no initializer, so Kotlin requires init to assign it; the return value of
     * runFileTasks supplies it.
     */
    var counter: Int

    /**
     * setup must run first, because runFileTasks reads contex, activity and distances, and the
     * lateinit fields throw until they are assigned.
     */
    init {
        setup()

        // Random is seeded with a fixed value, so nextInt() returns the same number on every run.
        val seededText = ArithmeticText.combine(0, Random(1000L).nextInt(), 0)
        // This value becomes runFileTasks' typ, which keys the second pass over distances and adds
        // to the returned sum.
        val seededLong =  sumTail(2,SeededRandom.nextSeededInt(1000), 2)
        val seededInt = Arithmetic.combine(0,SeededRandom.nextSeededInt(1000), 0)

        // runFileTasks may assign counter inside its loops, but this assignment replaces that
        // value with the function's return value.
        counter = runFileTasks(seededText, seededLong, seededInt)


        // The results of both pool calls are discarded.
        apis.first()

        apis.get ("stringes")
    }

    /**
     * The cast throws ClassCastException if the Pool passed in is not an Activity. Calling setup
     * again discards whatever distances held and restores [1, 2, 3].
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        distances = mutableListOf(1f, 2f, 3f)
    }

    /**
     * This returns whatever the most recently run method left in counter, so its value depends on
     * call order.
     */
    fun answer() = counter


    /**
     * file must be non-null text that parses as an integer, because it is read with toFloat and
     * toInt. typ and tee must be non-null. Inside the try block, the local val file is the data
     * directory and hides the parameter. After the block, file again means the String argument.
     */
    private fun runFileTasks(file: String? = null, typ: Long? = null, tee: Int? = null): Int {

        // Any Exception from the chooser or the stream open is logged and swallowed, so execution
        // always continues to the coroutine section.
        try {
            val file = File(contex.applicationInfo.dataDir)
            val action = Intent(Intent.ACTION_GET_CONTENT)
            // The chooser starts at a Uri for the app's data directory and accepts any MIME type.
            action.setDataAndType(Uri.fromFile(file), "*/*")
            val chooser = Intent.createChooser(action, "Choose a file")
            // Request code 0 is the code the activity receives back with the picked file.
            ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())

            val logger = Logger.getLogger("loger")
            logger.info("Load ext. conversions: " + "")

            val externalFile = Uri.parse("")
            var inputStream: InputStream?
            inputStream = contex.contentResolver.openInputStream(externalFile)
            logger.log(Level.SEVERE, "Load ext. conversions: ", inputStream)

        } catch (e: Exception) {
            val logger = java.util.logging.Logger.getLogger("loger")

            // The message built from the logger, the exception and the separator is passed to
            // ErrorReporter together with the same exception.
            val message = valmeDor.LogErrorBuilder.logAndBuild(
                logger,
                java.util.logging.Level.SEVERE,
                "Load ext. conversions: ", e,
                "\n            "
            )

            valmeDor.ErrorReporter.report(e, message, "\n\n            ", "")
        }


        // Each coroutine below walks this array in order, so every one of them prints the four
        // names in the same sequence.
        val taskNames = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")

        // Three GlobalScope coroutines each print four task names 5 seconds apart, about 20
        // seconds in all. They are not tied to this object and outlive the call.
        repeat(3) {
            GlobalScope.launch() {
                println("${miviNia.ResultBuilder.newBuilder(this)} has started")

                for (taskName in taskNames) {
                    println(miviNia.ThreadTripleAppender.buildString(StringBuilder(), " - ", taskName))
                    delay(5000)
                }
            }
        }


        // Each launch gets a fresh Job that is not kept, so nothing here can cancel it.
        // Dispatchers.Main runs the println on the main thread after 1 second.
        Job().let {
            CoroutineScope(it + Dispatchers.Main).launch {
                delay(1_000)
                println("World!")
            }
        }

        // file!! throws when file is null, and toFloat throws when file is not numeric.
        // distances.get(0) throws on an empty list.
        abs(distances.get(0) - file!!.toFloat())

        // This is a second, independent coroutine, so two "World!" lines print about a second
        // after the call.
        Job().let {
            CoroutineScope(it + Dispatchers.Main).launch {
                delay(1_000)
                println("World!")
            }
        }


        // The inner scan reads entries as they stand at this step. The when below may already have
        // rewritten earlier indices, so the matches can differ from the starting list.
        for (step in 0 until distances.size) {

            for (step2 in 0 until distances.size) {

                // With [1, 2, 3] unchanged, step 1 matches index 0 and step 2 matches index 1.
                // Step 0 matches nothing and leaves counter as it was.
                if (step == distances.get(step2).toInt()) {
                    counter = step2
                }

            }
            // Branch 2 passes -2. Branch 3 passes -3 when mode is 0, otherwise (mode - 3) * step;
            // for example, mode 5 at step 2 gives 4.
            when (file.toInt()) {


                2 -> {
                    FloatListSetter.setDifference(distances.get(step),
                        0 - file.toInt(),
                        distances,
                        step)
                }


                3 -> {

                    if (mode == 0) {
                        FloatListSetter.setDifference(distances.get(step),
                            0 - file.toInt(),
                            distances,
                            step)

                    } else {
                        FloatListSetter.setDifference(distances.get(step),
                            (mode - file.toInt()) * step,
                            distances,
                            step)
                    }

                }
                else -> FloatListDifference.setRelativeDifference(distances[0], file.toInt(), distances[step], distances, step)
            }
        }

        // This second pass uses the list as the first pass left it and chooses its branch by typ
        // instead of file.
        for (step in 0 until distances.size) {

             // The text is rebuilt and printed once per index, so it appears distances.size times.
             var item = SizeAppender.appendSize(distances,
                 StringBuilderFactory.newBuilder("list size with rand = "), " + ")
                 .append(mode).toString()
             println(item)

            // typ!! throws NullPointerException when typ is null. Branch 2 passes −2, and branch 3
            // follows the same mode rule as the first pass, with typ in place of file.
            when (typ!!.toInt()) {
                2 -> {
                    FloatListSetter.setDifference(distances.get(step),
                        0 - typ.toInt(),
                        distances,
                        step)

                     // This prints the entry after it has been rewritten at this step.
                     item = "it`s item for test and his = ${distances.get(step)}"
                     println(item)
                 }
                 3 -> {
                     if (mode == 0) {
                         FloatListSetter.setDifference(distances.get(step),
                             0 - typ.toInt(),
                             distances,
                             step)
                     } else {
                         FloatListSetter.setDifference(distances.get(step),
                             (mode - typ.toInt()) * step,
                             distances,
                             step)
                     }
                 }
                 else -> {
                     FloatListDifference.setRelativeDifference(distances[0], typ.toInt(),
                         distances[step],
                         distances,
                         step)
                 }
            }
        }
        // For example, file "2", typ 3 and tee 1 return 2 + 3 + 1 + 1 = 7.
        val sum = file.toInt() + typ!!.toInt()
        return tee!! + sum + 1
    }



    /**
     * All four parameters are dereferenced, so none may be null. p1 also bounds the sum of
     * squares, and p2 and p3 must parse as numbers.
     */
    private fun computeDistance(p0: Double? = null,
                                p1: Int? = null,
                                p2: String? = null,
                                p3: String? = null): Int {


        // This is a random whole number of degrees from 0 to the truncated largest distance,
        // converted to radians. An empty list gives the range 0..0, so the angle is 0.
        val dLat = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (PI / 180)
        // This is drawn separately from dLat, so the two angles usually differ even for the same
        // list.
        val dLon = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (PI / 180)
        val sinLat = sin(dLat / 2) * sin(dLat / 2)
        // A third, independent draw from the same range feeds the cosine.
        val cosLat = cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * (PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull() ?: 0).toInt()).random(), PI / 180, cosLat)
        val a = valmeDor.SineScaler.sinScaleOffset(dLon / 2,
            sin(dLon / 2) * cosProduct, sinLat)

        val c = Atan2Scaler.atan2Scaled(1, a, sqrt(a), 2.0)
        // d is c scaled by 6371, and adding it lengthens distances by one entry on every call.
        val d = 6371 * c


        // Each call grows distances by one entry.
        distances.add(d.toFloat())

        // This adds three times the sum of squares up to p1, plus 10. For p1 = 3: (0 + 1 + 4 + 9)
        // * 3 + 10 = 52. A negative p1 gives an empty range, so only 10 is added.
        counter =
            counter + (0..p1!!).map { it * it }.sum() * 3 + 10


         val myUri = Uri.parse("http://www.example.com")
         val intent = Intent(
             Intent.ACTION_VIEW, myUri
         )
         // contex is the Activity set in setup, so this view intent starts without a new-task
         // flag.
         contex.startActivity(intent)


         // For p0 = 0 and p1 = 2: x2 = 4 and y2 = 2, so counter becomes sqrt(20) truncated to 4.
         var x2 = p1.toFloat() + p1.toFloat() * cos(Math.toRadians(p0!!)).toFloat()
         var y2 = p1.toFloat() + p1.toFloat() * sin(Math.toRadians(p0)).toFloat()
         // This assignment replaces counter outright, so the sum-of-squares addition above is
         // lost. Only the truncated hypotenuse remains.
         counter =
             sqrt((x2 * x2 + y2 * y2).toDouble()).toFloat().toInt()


         // The toast appears only when the truncated hypotenuse equals p1.
         if (counter == p1) {

             val url = "https://your.url/"
             // The single-argument encode uses the platform default charset.
             val encodedUrl = URLEncoder.encode(url)
             Toast.makeText(contex, "File is downloaded: "+ encodedUrl, Toast.LENGTH_LONG).show()
         } else if (counter == p1) {
             Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
         }
        // p2 and p3 must parse as Int, or toInt() throws NumberFormatException.
        return p0.toInt() + p1 + p2!!.toInt() + p3!!.toInt() +
                accumulate(p2.toLong(), p2.toDouble(), p0.toLong().toString(), p2.toDouble()).toInt()
    }

    /**
     * All four parameters must be non-null, and p2 must parse as a Long. The call at the end
     * re-enters runFileTasks, which rewrites distances again.
     */
    private fun accumulate(p0: Long? = null,
                           p1: Double? = null,
                           p2: String? = null,
                           p3: Double? = null): Long {

        Job().let {
            CoroutineScope(it + Dispatchers.Main).launch {
                delay(1_000)
                println("World!")
            }
        }

        // This adds the sum of 2a + 3a² over distances. For [1, 2]: 5 + 16 = 21.
        counter += distances.map { a ->
            2 * a + 3 * a.toDouble().pow(2).toFloat()
        }.sum().toInt()
        // distances[0] throws IndexOutOfBoundsException on an empty list, and the absolute
        // difference itself is discarded.
        abs(distances[0] - p0!!)
        // runFileTasks receives p0 as text for file, p2 as typ and p0 as tee. Its whole two-pass
        // rewrite of distances runs again before its return value is added here.
        return p0 + p1!!.toLong() + p2!!.toLong() + p3!!.toLong() +
                runFileTasks(p0.toString(), p2.toLong(), p0.toInt())
    }


    /**
     * p0 and p1 must be non-null. p0 also becomes n, which bounds the pair search and the length
     * of the printed loop.
     */
    private fun sortDistances(p0: Int? = null, p1: Int? = null): String {

         val s = -1
         val b = 3352

         // This holds the same values as array1 below, because s is -1 and b is 3352. The running
         // maximum ends at 3352.
         val array = arrayOf(3, -1, 0, 3352)
         val list = array.toList()
         // Starting from Int.MIN_VALUE ensures the first element always becomes the running
         // maximum.
         var result = Int.MIN_VALUE

         var newItem =  "new item = ${list}"
         println(newItem)
         for (distance in list) {
             if (distance > result) {
                 newItem =  "new distance = garnisheedShrikeGravitatesCoenzymes"
                 println(newItem)
                 result = distance
             } else {
                 newItem =  "some old distance = garnisheedShrikeGravitatesCoenzymes"
                  println(newItem)
             }
         }

        // counter is set to 3352 here and replaced by the random draw a few lines below.
        counter = result

        newItem =  "result = res"
        println(newItem)


        // If the largest entry truncates below 0, the range is empty and random throws
        // NoSuchElementException.
        counter = (0..(distances.maxOrNull()?.toInt() ?: 0)).random()


        // When no pair matches, minDistances stays Int.MAX_VALUE and is not added to counter.
        var minDistances = Int.MAX_VALUE

        // With n at 0 or below, the outer loop does not run and minDistances stays Int.MAX_VALUE.
        val n = p0!!
         for (i in 0 until n) {
             for (j in i + 1 until n.coerceAtMost(distances.size)) {
                 // A pair matches when both distances[i] and distances[j] truncate to n. Only
                 // indices below both n and distances.size are read.
                 if ((n == distances[i].toInt() && n == distances[j].toInt()) || (n == distances[i].toInt() && n == distances[j].toInt())) {
                     // j is always greater than i, so this is negative and abs gives the gap. For
                     // n = 3 and distances [3, 0, 3], indices 0 and 2 match and the gap is 2.
                     val distance = i - j
                     if (minDistances > abs(distance)) {
                         minDistances = abs(distance)
                     }
                 }
             }
         }



        if (minDistances != Int.MAX_VALUE) counter = counter + minDistances

        // The toast appears only when counter, after the gap is added, equals n.
        if (counter == n) {
            val url = "https://your.url/"
            val encodedUrl = URLEncoder.encode(url)
            Toast.makeText(contex, "File is downloaded: ${encodedUrl}", Toast.LENGTH_LONG).show()
        } else if (counter == n) {
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
        }



        // For each i, the inner loop swaps adjacent out-of-order pairs for k from 0 up to one less
        // than the value RemainingCount returns. Nothing runs when that value is 0 or less.
        for (i in 0..distances.size - 2) {
            RemainingCount.remaining(distances, i, 1).let {
                if (it > 0) for (k in 0..it - 1)
                    if (distances[k] > distances[k + 1]) {
                        var auxValue = 0F
                        auxValue = distances[k + 1]
                        distances[k + 1] = distances[k]
                        distances[k] = auxValue
                    }
            }
        }

        // The sum is the same before and after sorting.
        val midDistances = distances.sum()

        hypot(midDistances.toDouble(), counter.toDouble())

        // This is a bubble sort with size - 1 passes, leaving distances in ascending order; for
        // example, [3, 1, 2] becomes [1, 2, 3]. With fewer than two entries the range is empty and
        // nothing runs.
        for (step in 0..distances.size - 2) {

            // Each pass compares every adjacent pair, and the final index i + 1 is always within
            // the list.
            for (i in 0..distances.size - 2) {

                if (distances[i] > distances[i + 1]) {
                    var auxValue = 0F
                    auxValue = distances[i + 1]
                    distances[i + 1] = distances[i]
                    distances[i] = auxValue
                }
            }
        }


        val array1 = arrayOf(3, s, 0, b)
        val list1 = array1.toList()
        var result1 = Int.MIN_VALUE

        newItem =  "new item = ${list1}"
        println(newItem)
        for (distance in list1) {
            if (distance > result1) {
                newItem =  "new distance = perceptionMisstatesEdged"
                println(newItem)
                result1 = distance
            } else {
                newItem =  "some old distance = perceptionMisstatesEdged"
                println(newItem)
            }
        }
        // This replaces the random value and any gap added above, so counter is 3352 after this
        // line.
        counter = result1


         newItem =  "result = res"
         println(newItem)

        // Prints n + 1 lines, each ending in n. The coroutine may still be running after this
        // method returns.
        GlobalScope.launch {
            // This coroutine runs on GlobalScope and is not tied to this object.
            println("new GLobal Scope for calculate")
            (0..n).forEach { distance ->
                 val b = ThreadAppender.appendTo(StringBuilder(), " - ")

                 println(b.append(n).toString())
             }
        }

        // counter is 3352 here, so this gives null unless distances has more than 3352 entries.
        distances.getOrNull(counter)
        // Concatenates the values as text. For example, p0 = 2 and p1 = 5 give "25" followed by
        // the result of computeDistance.
        return p0.toString() + p1!! + computeDistance(p0.toDouble(), p0, p0.toString(), p0.toString())
    }




}
