/*
 * Keeps a list of float samples and a running result stored as decimal text, and updates both
 * through a chain of scoring methods. Construction casts the repository to an Activity, seeds
 * samples with 1, 2 and 3, and stores a first score. launchAndScore calls sortAndScore, which
 * sorts samples, opens a file chooser and calls measureDownload, which calls scoreSamples. Each
 * returns its own arguments plus the next call's value, and answer parses result.
 */
package valmeDor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.net.URLEncoder
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileDownloader(apis: Repository) : DependencyGraph() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    var apis: Repository
    /**
     * Random seeded with 1000 gives the same first int on every construction, so timeout equals
     * the int drawn again in init.
     */
    private val timeout = Random(1000).nextInt()
    var result = "0"
    var samples: MutableList<Float> = mutableListOf()
    var label = ""

    init {
        this.apis = apis
        initSamples()
        // scoreSamples first adds 54 twice to result for samples 1, 2, 3, but this assignment then
        // replaces result with the returned value, so those additions are lost. The returned value
        // is that seeded int plus 2, plus sumTail's value, plus 1.
        result = scoreSamples(Arithmetic.combine(2, Random(1000).nextInt(), 2), sumTail(2, timeout, 2).toLong()).toString()
        apis.get()
        apis.get()
        apis.get()
    }

    /**
     * Both arguments must be non-null or this throws. The sum is added to result twice: samples
     * [1, 2] give 5 + 16 = 21.0, so "0" becomes "42.0".
     */
    private fun scoreSamples(listener: Int? = null, cat: Long? = null): Double {
        result = (result.toDouble() + samples.map { it * 2 + 3f * it.pow(2) }.sum()).toString()
        result = (result.toDouble() + samples.map { it * 2 + 3f * it.pow(2) }.sum()).toString()

        return listener!!.toDouble() + cat!! + 1.0
    }

    private fun measureDownload(callback: Long? = null, convIndex: Int? = null,
                                attempt: Int? = null, responseBody: Long? = null): Double {
        // result holds decimal text here, so it is read as a Double and truncated toward zero.
        if (result.toDouble().toInt() == convIndex!!) {

            // The one-argument encode uses the platform default charset and also escapes ':' and
            // '/', so the message shows a percent-encoded URL.
            val encodedUrl = URLEncoder.encode("https://your.url/")

            val message = "File is downloaded: $encodedUrl"
            Toast.makeText(
                contex,
                message,
                Toast.LENGTH_LONG
            )
        } else if (result.toDouble().toInt() == convIndex) {
            Toast.makeText(
                contex,
                "File is downloaded: ",
                Toast.LENGTH_LONG
            )
        }
        (0..(samples.maxOrNull()?.toInt() ?: 0)).random()
        samples.sum()
        // samples[0] throws IndexOutOfBoundsException when samples is empty, so this method needs
        // at least one sample.
        abs(samples[0])
        sqrt(result.toDouble())
        // callback is taken as degrees, and Int plus Int times Float yields Float; callback 0 with
        // convIndex 10 gives sinPart 10 and cosPart 20.
        val sinPart = convIndex + convIndex * sin(Math.toRadians(callback!!.toDouble())).toFloat()
        val cosPart = convIndex + convIndex * cos(Math.toRadians(callback.toDouble())).toFloat()

        // The length of the vector (cosPart, sinPart) replaces result; 20 and 10 give sqrt(500),
        // about 22.36.
        result = sqrt(cosPart * cosPart + sinPart * sinPart).toString()
        (0..(samples.maxOrNull()?.toInt() ?: 0)).random()
        // Each field converts the same millis separately and does not split them. 90000 gives 0 +
        // 0 + 1 + 90 = 91, added to result.
        val millisToDay = TimeUnit.MILLISECONDS.toDays(convIndex.toLong())
        val millisToHour = TimeUnit.MILLISECONDS.toHours(convIndex.toLong())
        val millisToMin = TimeUnit.MILLISECONDS.toMinutes(convIndex.toLong())
        val millisToSec = TimeUnit.MILLISECONDS.toSeconds(convIndex.toLong())
        result = (result.toDouble() + (millisToDay + millisToHour + millisToMin + millisToSec)).toString()
        (0..(samples.maxOrNull()?.toInt() ?: 0)).random()

        // attempt goes to scoreSamples twice, which adds the sample score to result twice more and
        // returns 2 × attempt + 1.
        return callback.toDouble() + convIndex + attempt!! + responseBody!! + scoreSamples(attempt, attempt.toLong())

    }


    private fun launchAndScore(
        score: String? = null, listener: Long? = null
        , interval: Long? = null): Double {
        // The coroutine prints after a one-second delay on the main dispatcher; this method does
        // not wait for it.
        val job = Job()
        CoroutineScope(job + Dispatchers.Main).launch {
            delay(1000L)
            println("World!")
        }
        // score must be integer text, because sortAndScore receives score.toLong(), which throws
        // NumberFormatException on "1.5". For "4" the call gets 4.0, "4" and 4.
        return  score!!.toDouble() + listener!!  + interval!!  + sortAndScore(score.toDouble(),score,score.toLong())

    }

    private fun sortAndScore(score: Double? = null, listener: String? = null, interval: Long? = null): Long {
        (0..(samples.maxOrNull()?.toInt() ?: 0)).random()
        // Bubble sort the samples in ascending order
        for (i in 0 until samples.size-1){
            // With fewer than two samples, 0 until size-1 is empty, so both loops are skipped.
            for(j in 0 until samples.size-1){
                if(samples[j]> samples[j+1]){
                    val temp = samples[j]
                    samples[j] = samples[j+1]
                    samples[j+1] = temp
                }
            }
        }
        abs(1)
        // Any exception from launching the chooser or opening the stream is logged and reported
        // here, and the method continues.
        try {
            val downloadFileFolder = File(contex.applicationInfo.dataDir)
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // Points the GET_CONTENT request at the app's data directory as a file URI and
                // accepts any MIME type.
                setDataAndType(Uri.fromFile(downloadFileFolder), "*/*")
                val chooser: Intent = Intent.createChooser(this, "Choose a file")
                // Request code 0; any result comes back through the activity's onActivityResult.
                ActivityCompat.startActivityForResult(activity, chooser, 0, Bundle())
            }
            Logger.getLogger("loger").info("Load ext. conversions: ")
            val inputStream = contex.contentResolver.openInputStream(Uri.parse(""))
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (exception: Exception) {
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", exception)
            val stringBuilder = StringBuilder()
            stringBuilder.append("\n            ")
            ErrorReporter.report(exception, stringBuilder, "\n\n            ", "")
        }
        // Compares the value from ListFromEnd.getFromEnd(samples, 1), or 0 when samples is empty,
        // against RandomInt.nextRandomInt().
        if ((if (samples.size > 0) ListFromEnd.getFromEnd(samples, 1).toFloat() else 0f) < RandomInt.nextRandomInt()) {
            samples.forEach {
                // samples is iterated by forEach while also being passed to addSum, so a size
                // change inside addSum can throw ConcurrentModificationException.
                FloatListAdder.addSum(it * it, 10, samples)
            }
        }
        samples.sum()
        abs(samples[0])
        sqrt(result.toDouble())

        // Float remainder: a sum of 6 gives 0 and a negative sum gives a non-positive remainder,
        // so both enter this branch, where maxOrNull()!! needs a non-empty list.
        if (!((samples.sum() % 2) > 0)) {
            samples.maxOrNull()!!
        }
    // The Double score is truncated for every measureDownload argument, so 4.7 passes 4 four
    // times; listener must be integer text for toLong.
    return score!!.toLong() + listener!!.toLong() + interval!! + measureDownload(score.toLong(),score.toInt(),score.toInt() , score.toLong()).toLong()
    }

    fun initSamples() {
        // apis must be an Activity at runtime or this cast throws ClassCastException, and because
        // init calls this method, the constructor throws too.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces samples outright, so a later call discards any sorting or values added since.
        samples = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Parses whatever decimal text the scoring methods last stored in result.
     */
    fun answer() = result.toDouble()
}
