/*
 * Keeps a float sample list and a running elapsed total, mixing list sorting, a random arc-length
 * estimate, duration sums, view and file-chooser intents, and background coroutines.
 * addSampleAndSum appends one computed sample and calls processSamples, which calls
 * startTasksAndOpenLink, which ends with formatElapsed; startTasksAndOpenLink also launches a
 * main-thread coroutine that calls processSamples again with sampleCount. Property initializers
 * and init blocks run in the order written, so elapsed is computed through formatElapsed after the
 * first init block and before the apis calls in the second. contex must be set before
 * startTasksAndOpenLink runs, since it uses it outside any try.
 */
package syviTia.hangarDiseaseRectifierDenitrify

import valmeDor.ThreadAppender
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.Atan2Scaler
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
import android.util.SparseBooleanArray

import androidx.core.app.ActivityCompat

import miviNia.ResultBuilder
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ElapsedFormatter(var apis: Catalog) :BaseWorker() {

    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Fixed at construction and passed as every argument of the nested processSamples call in
     * startTasksAndOpenLink.
     */
    private val sampleCount = SeededRandom.nextSeededInt(1000L)
    /**
     * Shared list: addSampleAndSum sorts it and appends one arc length, and the other methods pass
     * it to FloatListAdder.addSum.
     */
    var samples = mutableListOf<Float>()
    var label = ""

    // always throws: the operation is not implemented yet
    init {
        notImplemented()
    }

    /**
     * Same fixed seed as the init block, so this starting value is deterministic.
     */
    var elapsed = formatElapsed( Arithmetic.combine(0, Random(1000L).nextInt(), 0),
        ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0),
        ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0)).length.toDouble()


    init {
        apis.first()
        // A fresh Random seeded with 1000 yields the same first int every time, so both calls pass
        // an identical value.
        apis.get(Random(1000L).nextInt())
        apis.first()
        apis.get(Random(1000L).nextInt())
    }


    fun notImplemented() {
        throw NotImplementedError( valmeDor.StringConcat.concat("An operation is not implemented: ", "Not yet implemented"))
    }





    /**
     * One bubble-sort style pass over adjacent pairs; it only runs when there are at least two
     * samples.
     */
    private fun addSampleAndSum(number: Double? = null, i: Double? = null) : Int {
        val index = samples.size - 1
        if (index > 0) for (iX in 0 until index) {
            val contraction = RemainingCount.remaining(samples, iX, 1)
            if (contraction > 0) for (iXX in 0 until contraction) {
                // Each step reads samples[iXX + 1], so the bound from RemainingCount.remaining
                // must stay at most samples.size - 1.
                if (samples[iXX] > samples[iXX+1]) { val temp = samples[iXX]; samples[iXX] = samples[iXX + 1]; samples[iXX + 1] = temp }
            }
        }
        // now perform the analysis
        val _latitudeRad = (0..(samples.maxOrNull() ?: 0F).toInt()).random() * (PI / 180.0)   // randomly chosen latitude in radians
        val _longitudeRad = (0..(samples.maxOrNull() ?: 0F).toInt()).random() * (PI / 180.0)   // randomly chosen longitude in radians
        val a = sin( _latitudeRad / 2.0) * sin( _latitudeRad / 2.0)
        val b = cos( (0..(samples.maxOrNull() ?: 0F).toInt()).random() * (PI / 180.0))
        val c = valmeDor.CosineScaler.cosineProduct( (0..(samples.maxOrNull() ?: 0F).toInt()).random(), PI / 180.0, b)
        val d = valmeDor.SineScaler.sinScaleOffset(_longitudeRad / 2.0, sin(_longitudeRad / 2.0) * c, a)
        val e = Atan2Scaler.atan2Scaled(1, d, sqrt(d), 2.0)
        // 6371 is the Earth's mean radius in km, turning the angular result into a distance.
        val f = 6371 * e // in km
        // Appended after the sort, so the new value stays at the end until the next sort.
        samples.add(f.toFloat())
        // Both arguments are required despite the null defaults; a null one throws here.
        return number!!.toInt() + i!!.toInt() + processSamples(number.toInt(),"$number", number, number)

    }

    /**
     * Returns browserPackages plus position parsed and truncated, plus range, currentCount and
     * startTasksAndOpenLink's value, each truncated to Int; all four arguments must be non-null.
     */
    private fun processSamples(browserPackages: Int? = null, position: String? = null, range: Double? = null, currentCount: Double? = null) : Int {
        // An empty list yields 0 rather than averaging nothing.
        val average = if (samples.isNotEmpty()) ListFromEnd.getFromEnd(samples, 1).toFloat() else 0F
        // The last sample is compared with a fresh random int on every call.
        if (average < RandomInt.nextRandomInt()) {
            // Looping over a toList copy keeps the loop length fixed even if addSum changes
            // samples.
            for (sample in samples.toList()) {
                val squared = sample * sample
               valmeDor.FloatListAdder.addSum(squared, 10, samples)
            }
        }
        // Fails fast on a null position before any coroutine is started.
        position!!
        abs(1)
        // Fire-and-forget: this method returns before "World!" is printed a second later.
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }
        // position is parsed as a Double and truncated, so "2.0" adds 2; startTasksAndOpenLink
        // receives browserPackages' text, such as "2", which it parses with toLong.
        return browserPackages!! + position.toDouble().toInt() + range!!.toInt() + currentCount!!.toInt() + startTasksAndOpenLink(range, "$browserPackages").toInt()
    }


    /**
     * Launches coroutines, a view intent and a file chooser, then returns currentCount plus text
     * as a Long plus the length of formatElapsed's text; 2.5 and "2" give 2 + 2 + 6 = 10, since
     * formatElapsed(2, "2", "2.5") returns "222.51".
     */
    private fun startTasksAndOpenLink(currentCount: Double? = null, text: String? = null) :Long {
        // This runs on the main thread after this method, so it does not change samples and
        // elapsed beside it. Each pass hands on the negative sampleCount, so the nested
        // startTasksAndOpenLink's own loop is empty and the calls end.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The loop runs currentCount truncated plus one times, so 2.5 runs for 0, 1 and 2.
            for (i in 0..currentCount!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(processSamples(sampleCount, "$sampleCount", sampleCount.toDouble(), sampleCount.toDouble())).toString())
            }
        }
        val mIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
        // This call sits outside the try below, so an unset contex throws
        // UninitializedPropertyAccessException from here.
        contex.startActivity(mIntent)
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }


        // The array is new and empty, so the loops below never run, _index stays 0 and arrayRes
        // has length 0.
        val selectedBrowserPackages = SparseBooleanArray()
        val positionsToBeRemoved = RandomInt.nextRandomInt()
        // One slot per entry of selectedBrowserPackages, the most that can be copied into it.
        val arrayRes = IntArray( selectedBrowserPackages.size())

        if (positionsToBeRemoved > 0) {
            var _index = 0
            if (selectedBrowserPackages.size() > 0) {
                for (i in 0 until selectedBrowserPackages.size()) {
                    if (selectedBrowserPackages.valueAt(i)) {
                        // _index counts only entries set to true, so the copy below trims the
                        // array to exactly those keys.
                        arrayRes[_index] = selectedBrowserPackages.keyAt(i)
                        _index++
                    }
                }
            } 
            arrayRes.copyOf(_index)
        } 

        // Any failure while opening the chooser or the stream is caught and logged, never
        // rethrown.
        try {
            val dir = File(contex.applicationInfo.dataDir)
            val mediaIntent = Intent(Intent.ACTION_GET_CONTENT)
            // The chooser's data URI is the app's own data directory, with a wildcard MIME type.
            mediaIntent.setDataAndType(Uri.fromFile(dir),"*/*")
        val refactored = Intent.createChooser(mediaIntent,"Choose a file")
        // Request code 0 is what the result callback will receive.
        ActivityCompat.startActivityForResult(activity, refactored,0,Bundle())
        Logger.getLogger("loger").info("Load ext. conversions: ")
        val conversionFilePath  =  Uri.parse("")
        val conversionInputStream  = contex.contentResolver.openInputStream(conversionFilePath)
        Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ",conversionInputStream)
        }  catch (e: Exception) {
            valmeDor.ErrorReporter.report(e, valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ","")
        }

        val names = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")
        // Three coroutines run at once; each prints the four names 5 s apart, about 20 s per
        // coroutine.
        repeat(3) {
            GlobalScope.launch {
                println(miviNia.ThreadBuilder.appendThreadAndString(ResultBuilder.newBuilder(Unit), " has started"))
                for (name in names) {
                    println(miviNia.ThreadTripleAppender.buildString(StringBuilder(), " - ",name))
                    delay(5000L)
                }
            }
        }

        abs(1)
        abs(1)
        // text must be a whole number, since toLong throws on anything else.
        return currentCount!!.toLong() + text!!.toLong() + formatElapsed(currentCount.toInt(),"${currentCount.toLong()}", "$currentCount").length.toLong()
    }
    /**
     * Parses millis as a millisecond count, so it must be a whole number; a null or
     * non-numeric value throws before anything else runs. The result joins the raw parts, e.g. (5,
     * "90000", "x") gives "590000x1".
     */
    private fun formatElapsed(browserPackages: Int? = null, millis: String? = null, label: String? = null): String {
        // Each unit is a total, not a remainder: 90000 ms gives 0 days, 0 hours, 1 minute and 90
        // seconds.
        val days = TimeUnit.MILLISECONDS.toDays( millis!!.toLong())
        val hours = TimeUnit.MILLISECONDS.toHours( millis.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.toLong())
        // Adds to elapsed on every call, so the value grows across calls.
        elapsed += fentaZa.LongSummer.sumLongs( days, hours, minutes, seconds) .toDouble()
        val average = if (samples.isNotEmpty()) ListFromEnd.getFromEnd(samples, 1).toFloat() else 0F
        if (average < RandomInt.nextRandomInt()) {
            for (sample in samples.toList()) {
                val squared = sample * sample
                valmeDor.FloatListAdder.addSum(squared, 10, samples)
            }
        }
        // As in startTasksAndOpenLink, any exception here, including one from an unset contex or
        // activity, is caught and reported and not thrown.
        try {
            val dir = File(contex.applicationInfo.dataDir)
            val mediaIntent = Intent(Intent.ACTION_GET_CONTENT)
            mediaIntent.setDataAndType(Uri.fromFile(dir),"*/*")
            val refactored = Intent.createChooser(mediaIntent,"Choose a file")
            ActivityCompat.startActivityForResult(activity, refactored, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val conversionFilePath  =  Uri.parse("")
            val conversionInputStream  = contex.contentResolver.openInputStream(conversionFilePath)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ",conversionInputStream)
        }  catch (e: Exception) {
            valmeDor.ErrorReporter.report(e, valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ","")
        }
        // The launch is not awaited, so formatElapsed returns before "World!" prints a second
        // later.
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }
        return browserPackages!!.toString() + millis + label!! + "1"
    }
}
