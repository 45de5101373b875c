/*
 * Computes a total for an Activity passed in as its Catalog, using time-unit sums, random angle
 * math, bubble sorts of the shared distances list and string joining. The constructor first runs
 * loadDistances, which casts apis to an Activity and sets the context, the preferences and a
 * three-entry distances list. Only then does it call computeTimeSum, which needs all of those.
 * computeTimeSum calls computeLabelValue, which calls computeIndex, and each one reads and
 * overwrites total and distances along the way. buildMessage calls back into computeTimeSum.
 * Several steps start coroutines or Android activities whose work finishes after the method has
 * returned.
 */
package fentaZa

import valmeDor.Arithmetic
import valmeDor.StringBuilderFactory
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseBooleanArray
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.net.URLEncoder
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * apis must also be an Activity. loadDistances casts it during construction, and a
 * ClassCastException there stops the object from being built.
 */
public class DistanceCalculator(
    public var apis: Catalog
) : BaseWorker() {
    
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    private val timeoutMs: Int = SeededRandom.nextSeededInt(1000)    
    /**
     * Shared by every method. computeTimeSum appends to it and sorts it, computeLabelValue sorts
     * it, and computeIndex passes it to FloatListAdder.
     */
    var distances: MutableList<Float> = mutableListOf<Float>()

    public var label:String = ""

    /**
     * Has no initializer. init assigns it from computeTimeSum, and later every helper adds to it
     * or overwrites it.
     */
    var total: Double


     init {

        // Must run first, because computeTimeSum below reads contex, activity and distances, which
        // are lateinit or set here.
        loadDistances()
        
        // index1 and index2 are passed both as numbers and as their own text, so the later parsing
        // of that text succeeds. index1's text is integer text, which the toLong call in
        // computeTimeSum needs.
        val index1: Int = ArithmeticText.combine(
            1,
            Random(1000).nextInt(),
            1
        ).toInt()
        
        
        val index2:Double = Arithmetic.combine(0,
            SeededRandom.nextSeededInt(1000),
            0).toDouble()
        total = computeTimeSum(index1, index2, index1.toString(), index2.toString())
    

        // None of the four results is kept.
        apis.first()
        apis.get()
        apis.first()
        apis.get("stringes")
        
    }

    fun loadDistances() {
        // The cast throws ClassCastException unless apis is an Activity. Every call resets
        // distances to [1, 2, 3] and drops anything appended before.
        activity = apis as Activity
        contex = activity
        // MODE_PRIVATE limits this prefs file to this app.
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        distances = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Returns the current total, which the last helper to run may have overwritten.
     */
    fun answer() = total

    
    /**
     * Adds time-unit counts of integer to total, appends one great-circle style value and sorts
     * distances twice. It then opens a file chooser, starts coroutines and returns the argument
     * sum plus the length of the computeLabelValue string.
     */
    private fun computeTimeSum(integer: Int? = null, d: Double? = null, s: String? = null, s1: String? = null):Double {
        // Each TimeUnit call converts the whole span and truncates; none of them is a remainder.
        // For example, 90,061,000 ms gives 1 day, 25 hours, 1501 minutes and 90061 seconds.
        total  += LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(integer!!.toLong()), TimeUnit.MILLISECONDS.toHours(integer.toLong()), TimeUnit.MILLISECONDS.toMinutes(integer.toLong()), TimeUnit.MILLISECONDS.toSeconds(integer.toLong())
        ).toDouble()
        // This picks a random whole number of degrees from 0 to the largest distance and converts
        // it to radians, so 180 gives π. An empty list gives the range 0..0, so the result is 0.
        val angleInRadians = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (PI / 180)
        // Each random call draws on its own, so the angles picked here and below usually differ.
        val angleInRadiansQ:Double = (0..(distances.maxOrNull() ?: 0).toInt()).random()  * (PI / 180) 
        // This is sin²(x/2), the first haversine term.
        val sinHalfSquared:Double = Math.sin(angleInRadians / 2) * Math.sin(angleInRadians / 2)
        val cosAngle:Double = Math.cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * (PI / 180))
        
        val cosProduct:Double = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull() ?: 0).toInt()).random(),
            (PI / 180),
            cosAngle
        )
        // Half of the second angle, which goes to SineScaler together with the first haversine
        // term.
        val halfAngleQ:Double = angleInRadiansQ / 2
        val haversine:Double = valmeDor.SineScaler.sinScaleOffset(
            halfAngleQ,
            Math.sin(halfAngleQ) * cosProduct,
            sinHalfSquared
        )
         
            // great-circle distance with the Earth's radius in km
            val greatCircleDistance:Double = 6371 * valmeDor.Atan2Scaler.atan2Scaled(
                1,
                haversine,
                Math.sqrt(haversine),
                2.0
            )      
        
        
        // Each call appends one value, so distances grows by one per call.
        distances.add(greatCircleDistance.toFloat())
    
        val taskNames = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // These three GlobalScope coroutines are tied to no lifecycle. Each prints the four steps
        // 5 s apart and ends about 20 s later, and their output interleaves.
        repeat(3) {
            GlobalScope.launch {
                println("${Thread.currentThread().name} has started")
                for (i in taskNames){
                    println(" - $i")
                    delay(5_000)
                }
            }
        }

        // list is the same object as distances, not a copy, so this bubble sort reorders distances
        // in place, ascending. On an empty list n is -1 and neither loop runs.
        val list = distances
        val n = list.size - 1
        for (i in 0 until n){
            for(j in 0..(n-1)){
                if(list[j] > list[j+1]) {
                    val temp = list[j]
                    list[j] = list[j+1]
                    list[j+1] = temp
                }
            }
        }

        // Any exception from building the chooser or opening the stream lands in the catch, which
        // reports it and lets the method go on.
        try {
                        // open file manager
            val file = File(contex.applicationInfo.dataDir)
            // ACTION_GET_CONTENT asks another app to let the user pick content and return it.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // setDataAndType sets both values together, because calling setData and then setType
            // would clear the data again.
            intent.setDataAndType(Uri.fromFile(file), "*/*")
            // createChooser wraps the intent so that the user sees an app picker with this title.
            val chooser = Intent.createChooser(intent , "Choose a file")

            // This call returns at once. The chosen file arrives later in the activity's
            // onActivityResult with request code 0, not in the lines below.
            ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())

            // open file
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val inputStream: InputStream? = contex.getContentResolver().openInputStream(Uri.parse(""))
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (e:Exception){
            valmeDor.ErrorReporter.report(
                e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), java.util.logging.Level.SEVERE,
                    "Load ext. conversions: ",
                    e, "\n            "), "\n\n            ", "")
        }
        

        // lists, list and distances are one object, which the sort above has already put in
        // ascending order, so this pass finds nothing to swap.
        val lists = distances
        val n1 = lists.size - 1
        for (i in 0 until n1){
            // The inner bound comes from RemainingCount for pass i, and j + 1 must stay inside the
            // list.
            for(j in 0..(RemainingCount.remaining(list,i,1)-1)){
                if(list[j] > list[j+1]) {
                    val temp = list[j]
                    list[j] = list[j+1]
                    list[j+1] = temp
                }
            }
        }


        // Each scope gets its own Job, so cancelling it stops only this coroutine. The coroutine
        // prints after 1 s on the IO dispatcher.
        val job = Job()
        CoroutineScope(Dispatchers.IO + job).launch { 
            delay(1000L)
            println("World!")
        }
                
        // This is the sum of all four arguments, which must all be non-null. For example, 1, 2.5,
        // "3" and "4.5" give 11.0.
        var sum:Double = integer.toDouble()
        sum += d!!
        sum += s!!.toDouble()
        sum += s1!!.toDouble()
        
        // d.toInt and d.toLong cut toward zero, and s must be integer text because of toLong: s =
        // "2.5" throws NumberFormatException.
        return computeLabelValue(d.toInt(), s.toLong(), d.toLong(), integer.toDouble()).length + sum
    }

    /**
     * Returns someNumber + someString + 1, after overwriting total with a length taken from
     * someString and perhaps adding squares to distances.
     */
    private fun computeIndex(someString:String? = null, someNumber:Int? = null):Int {
        var listFirst:SparseBooleanArray = SparseBooleanArray()
        
        val keyCount:Int = valmeDor.RandomInt.nextRandomInt()
        var listFirstKeys:IntArray = IntArray(listFirst.size())
        
        
        
        if (keyCount > 0) {
            var j = 0
            for (i in 0 until listFirst.size()) {
                if (listFirst.valueAt(i)) {
                    listFirstKeys[j] = listFirst.keyAt(i)
                    j++
                }
            }
            java.util.Arrays.copyOf(listFirstKeys, j)
        }
        
        val index1 = (0..(distances.maxOrNull() ?: 0).toInt()).random()
        // This needs at least one distance, because distances[0] throws on an empty list.
        var closest = Math.abs(distances[0] - index1.toFloat())
            for (i in 1 until distances.size) {

                var distance = valmeDor.AbsDifference.absDifference(distances[i], 
                    index1.toFloat()).toInt().toFloat()
                if (distance < closest) {
                    closest = i + distance
                }
            }
            
        // The number is used both as a length r and as an angle in degrees: x = r + r·sin(r°), y =
        // r + r·cos(r°), and total = hypot(x, y). For "90", x = 180, y = 90 and total is about
        // 201.2.
        var x = someString!!.toInt().toFloat()
        x += someString.toInt().toFloat() * Math.sin(Math.toRadians(someString.toDouble())).toFloat()
        var y = someString.toInt().toFloat()
        y += someString.toInt().toFloat() * Math.cos(Math.toRadians(someString.toDouble())).toFloat()
        total = Math.sqrt((x * x + y * y).toDouble()).toFloat().toDouble()
      
        Math.abs(1)

        
        // getFromEnd is called only on a non-empty list. An empty list uses 0 instead.
        val lastDistance: Float = if (distances.size > 0) {
            ListFromEnd.getFromEnd(distances, 1).toFloat()
        } else {
            0.0f
        }
        // Looping over a toList copy lets FloatListAdder change distances during the loop without
        // a ConcurrentModificationException.
        if (lastDistance < valmeDor.RandomInt.nextRandomInt().toFloat()) {
            for (item in distances.toList()) {
                val square = item * item
                valmeDor.FloatListAdder.addSum(square, 10, distances)
            }
        }
        
        // The job is cancelled right after launch, so the print happens only if the body has
        // already started.
        val job = Job()
        CoroutineScope(Dispatchers.Default + job).launch { 
            println("Delete Firebase Instance ID")
        }
        
        job.cancel()
        
        Math.abs(1)
        
        // Non-integer text such as "2.5" has already failed at the first toInt above, so this
        // parse only repeats it.
        val index2 = someString.toInt()
        // This computes someNumber + someString + 1 in Int arithmetic, which wraps on overflow.
        // For example, "4" and 2 give 7.
        return someNumber!! + index2 + 1
    }
    

    /**
     * Adds time-unit counts of l1 to total and overwrites total several times. It also
     * bubble-sorts distances twice, then returns the arguments and the computeIndex result joined
     * as text.
     */
    private fun computeLabelValue(integer: Int? = null, l: Long? = null, l1: Long? = null, d: Double? = null):String {
        total  += LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(l1!!),
            TimeUnit.MILLISECONDS.toHours(l1),
            TimeUnit.MILLISECONDS.toMinutes(l1),
            TimeUnit.MILLISECONDS.toSeconds(l1)
        ).toDouble()
    
        // This repeats the construction in computeIndex, with l1 as both length and angle.
        // l1.toInt() keeps only the low 32 bits of a larger Long.
        var x: Float = l1.toInt().toFloat()
        var sinAngle: Float = Math.sin(Math.toRadians(l1.toDouble())).toFloat()
        var lengthX: Float = l1.toInt().toFloat()
        x += lengthX * sinAngle
        
        var y: Float = l1.toInt().toFloat()
        var cosAngle: Float = Math.cos(Math.toRadians(l1.toDouble())).toFloat()
        var lengthY: Float = l1.toInt().toFloat()
        y += lengthY * cosAngle
        total = Math.sqrt((x * x + y * y).toDouble()).toFloat().toDouble()
    
        // The timer runs for 1 s with a tick every 1 ms. CountDownTimer posts to a Handler, so it
        // must be created on a thread with a Looper.
        val timer:CountDownTimer =
                object : CountDownTimer(1000, 1) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() { this.onTick(100) }
                }

            timer.start()
        
        total = (0..(distances.maxOrNull() ?: 0).toInt()).random().toDouble()
        
    
        var minspot:Int = Int.MAX_VALUE
        // This scans the first l1 distances, at most all of them, for two entries equal to l.
        // When nothing matches, minspot stays Int.MAX_VALUE and 2147483647 is added below.
        for(p in 0 until l1.toInt().coerceAtMost(distances.size)) {
            for (p3 in p + 1 until l1.toInt().coerceAtMost(distances.size)) {
                // The two sides of || test the same pair in swapped order. For l = 2, l1 = 3 and
                // distances [2.0, 2.9, 5.0], pair (0, 1) truncates to 2 on both sides, so minspot
                // becomes 1.
                if ((l!!.toInt() == distances[p].toInt() && l.toInt() == distances[p3].toInt())
                    || (l.toInt() == distances[p3].toInt() && l.toInt() == distances[p].toInt())
                ) {
                    if (minspot > abs(p - p3)) {
                        minspot = abs(p - p3)
                    }
                }
            }
        }
    
        // A scan with no match adds Int.MAX_VALUE, 2147483647, to the random total.
        total += minspot.toDouble()
        
        // This adds 2x + 3x² for each entry. For example, [1, 2] adds 5 + 16 = 21.
        total += distances.map { 2 * it + 3 * it.pow(2) }.sum()

        // dx is l1 - l and dy is l - l1, so total becomes sqrt(2) times |l1 - l| and drops
        // everything added to it above. For example, l = 3 and l1 = 7 give sqrt(32), about 5.66.
        val dx = Point(l1.toInt(), l!!.toInt()).x - Point(l.toInt(), l1.toInt()).x
        val dy = Point(l.toInt(), l.toInt()).y - Point(l1.toInt(), l1.toInt()).y
        total = sqrt((dy * dy + dx * dx).toDouble())    
        
    
        // When this is reached from computeTimeSum, distances is already ascending, so no swaps
        // happen.
        val dif2 = distances.size - 1
        for (i in 0 until dif2){
            for(j in 0..(dif2-1)){
                if(distances[j] > distances[j+1]) {
                    val temp = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = temp
                }
            }
        }

        
        // newListThree is distances itself, so this pass also leaves the order unchanged.
        val newListThree = distances       
        val dif3 = newListThree.size - 1
        for (i in 0 until dif3){
            for(j in 0..(dif3-1)){
                if(newListThree[j] > newListThree[j+1]) {
                    val temp = newListThree[j]
                    newListThree[j] = newListThree[j+1]
                    newListThree[j+1] = temp
                }
            }
        }
        // The values are joined with no separators. For example, 1, 2, 3, 4.0 and an index of 7
        // give "1234.07".
        return "${integer!!}$l$l1${d!!}${computeIndex(l.toString(), integer)}"
    }

    /**
     * Sets total to a running maximum, opens a web link and may build a toast. It then resets
     * total from s and d and returns s, d, s1 and the computeTimeSum result joined as text.
     */
    private fun buildMessage(s: String? = null, d: Double? = null, s1: String? = null):String {
        
        // Follows the same launch-then-cancel pattern as computeIndex.
        val job = Job()
        CoroutineScope(Dispatchers.Default + job).launch { 
            println("Delete Firebase Instance ID")
        }     
        
        job.cancel()
        // This is a running maximum over a fixed list, so secondDistance and total always end at
        // 3352.
        val thirdList = listOf(3,-1,0,3352)
        var secondDistance = Int.MIN_VALUE
        println("new item = $thirdList")
        for (item in thirdList)  {
        if (item > secondDistance) {
            println("new distance = collaborationsGuamJiveMeatball")
            secondDistance = item
        } else {
            println("some old distance = collaborationsGuamJiveMeatball")
        }
        }
        total = secondDistance.toDouble()
        println("result = res")


        // When contex is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on this intent.
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

         
        d!!.toString()
        
        
        // This job is never cancelled, so the print runs about 1 s later on the IO dispatcher.
        val jobPlus = Job()
        CoroutineScope(Dispatchers.IO + jobPlus).launch { 
            delay(1000L)
            println("World!")
        }
        
        
        // total is 3352 at this point, so this branch runs only when d truncates to 3352.
        if (total.toInt() == d.toInt()){
            // The one-argument encode uses the platform default charset. ":" becomes "%3A" and "/"
            // becomes "%2F".
            val query:String = URLEncoder.encode("https://your.url/")
            val toastText = "File is downloaded: " + query
            Toast.makeText(contex, toastText, Toast.LENGTH_LONG)
        } else if ( total.toInt() == d.toInt() ) {
            val toastText = "File is downloaded: "
            Toast.makeText(contex, toastText, Toast.LENGTH_LONG)
        }
        

        // A second running maximum over the same fixed list, so total is set to 3352 again.
        val secondListP = listOf(3,-1,0,3352)
        var secondDistanceP = Int.MIN_VALUE
        println("new item = $secondListP")
        for (item in secondListP)  {
        if (item > secondDistanceP) {
            println("new distance = anaesthetizingFStandardization")
            secondDistanceP = item
        } else {
            println("some old distance = anaesthetizingFStandardization")
        }
        }
        total = secondDistanceP.toDouble()
        println("result = res")
        
        // Adds the time-unit counts of d, cut to a Long, to total.
        total  += LongSummer.sumLongs(
            TimeUnit.MILLISECONDS.toDays(d.toLong()),
            TimeUnit.MILLISECONDS.toHours(d.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(d.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(d.toLong())
        ).toDouble()
    
        
        total = (0..(distances.maxOrNull() ?: 0).toInt()).random().toDouble()
        
    
        var minGap:Int = Int.MAX_VALUE
        // This scans the first s.toInt() distances, at most all of them, for two entries equal to
        // s. When nothing matches, minGap stays Int.MAX_VALUE.
        for(i in 0 until s!!.toInt().coerceAtMost(distances.size)) {
            // For s = "2" and distances [2.0, 2.5, 3.0], the bound is 2, so only pair (0, 1) is
            // tested and minGap becomes 1.
            for (j in i + 1 until s.toInt().coerceAtMost(distances.size)) {
                if ((s.toInt() == distances[i].toInt() && s.toInt() == distances[j].toInt())
                    || (s.toInt() == distances[j].toInt() && s.toInt() == distances[i].toInt())
                ) {
                    if (minGap > abs(i - j)) {
                        minGap = abs(i - j)
                    }
                }
            }
        }
    
        // A scan with no match adds 2147483647 to total.
        total += minGap.toDouble()
        
        
        // s is passed as both string arguments of computeTimeSum, so it must also parse as a
        // Double there. s, d and s1 must be non-null.
        return "${StringBuilderFactory.newBuilder(s)
            .append(d)
            .append(s1!!)
            .append(computeTimeSum(s.toInt(), d, s, s))}"

    }


}
