/*
 * Works on a shared float list `distances` and an integer `score`, and the private methods form
 * one chain: calculate rewrites each entry of `distances` through list helpers, then calls
 * calculateDistance, which calls processItems, which calls pickIndex. Along the way `score` is
 * overwritten several times, processItems appends one value to `distances`, and calculateDistance
 * opens a view intent through `contex`. Every method unwraps its nullable parameters with `!!`, so
 * a missing argument ends in NullPointerException. The lateinit `contex` must be set before
 * calculateDistance runs.
 */
package alreLia

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.StringBuilderFactory
import valmeDor.SizeAppender
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random

import kotlin.NotImplementedError
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Downloader(var apis: Vault) : BaseWorker() {
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    private val rand = SeededRandom.nextSeededInt(1000L)
    /**
     * Starts empty; its maximum sets the bound of every `(0..max).random()` call, so with no
     * entries each of them picks 0.
     */
    var distances : MutableList<Float> = mutableListOf<Float>()
    var text: String = ""

    /**
     * Kotlin runs initializers in declaration order, so this throws NotImplementedError before
     * `score` and the second init block are reached.
     */
    init {
        notImplemented()
    }

    var score = pickIndex(
        sumTail(0, Random(1000L).nextInt(), 0).toDouble(),
        sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble()
    )

    init {
        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get("stringes")
    }

    fun notImplemented() {
        throw NotImplementedError(valmeDor.StringConcat.concat("An operation is not implemented: ", "Not yet implemented"))
    }

    /**
     * The random value is discarded; the result is just maxSize + idx + 1 after truncation, e.g.
     * (2.0, 3.0) gives 6.
     */
    private fun pickIndex(maxSize: Double? = null, idx: Double? = null) : Int{
        (0..(distances.maxOrNull() ?: 0).toInt()).random()
        return maxSize!!.toInt() + idx!!.toInt() + 1
    }

    /**
     * Result is tes + 2 × num + 1 after truncation, because pickIndex(num, num) adds num twice
     * plus one; num 2.0 and tes "5" give 5 + 2 + 5 = 12.
     */
    private fun processItems(num: Double? = null,  tes: String? = null) : Int{
        val items = listOf<Int>(3,-1,0,3352)
        println("new item = $items")
        // Keeps the largest list item, so score ends as 3352.
        var result = Int.MIN_VALUE
        for(item in items) {
            if(item > result){
                println("new distance = garrisonsAccomplishmentsAvowry")
                result = item

            } else println("some old distance = garrisonsAccomplishmentsAvowry")

        }
        score = result
        println("result = res")

        // Angles are whole degrees drawn from 0 up to the truncated largest distance and converted
        // to radians; a negative maximum gives an empty range and random() throws.
        val TLat = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        val TLong = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180)
        val halfLat = TLat / 2
        val a = sin(halfLat) * sin(halfLat)
        val c = cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180))
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull() ?: 0).toInt()).random(), Math.PI / 180, c)
        val halfLong = TLong / 2
        val haversine = valmeDor.SineScaler.sinScaleOffset(
            halfLong, sin(halfLong) * cosProduct, a)
        // Earth radius in kilometres
        val distanceCall = 6371 * valmeDor.Atan2Scaler.atan2Scaled(1, haversine, sqrt(haversine), 2.0)
        distances.add(distanceCall.toFloat())
        val context = Job()
        valmeDor.ScopeFactory.createScope(context).launch {
            println("Delete Firebase Instance ID")
        }
        context.cancel()

        (0..(distances.maxOrNull() ?: 0).toInt()).random()
        val whole = num!!.toInt()
        return tes!!.toInt() + whole + pickIndex(num, num)
    }

    private fun calculateDistance(posOld: String? = null, distance: Long? = null, num: Double? = null, offset: Int? = null)  : Int{
        score = (0..(distances.maxOrNull() ?: 0).toInt()).random()
        var result = Int.MAX_VALUE
        // Indexes distances up to num − 1, so num must not exceed distances.size.
        for (i in 0 until num!!.toInt()) {
            for (j in i+1 until num.toInt()) {
                // Matches a pair in either order after truncation; distances [4, 7, 4] with posOld
                // "4" and distance 7 match at (0,1) and (1,2), giving a gap of 1.
                if (posOld!!.toInt() == distances[i].toInt() && distance!!.toInt() == distances[j].toInt() ||
                    distance!!.toInt() == distances[i].toInt() && posOld.toInt() == distances[j].toInt()) {
                    // j is always greater than i, so the gap is j - i.
                    if (result > abs(i - j)) result = abs(i - j)
                }
            }
        }
        // If no pair matched, result is still Int.MAX_VALUE and is not added.
        if (result != Int.MAX_VALUE) score += result

        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            // Prints posOld + 1 lines from a separate coroutine, so the output can come after this
            // method has returned.
            for(i in 0..posOld!!.toInt()){
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(posOld!!).toString())
            }
        }
        abs(1)
        if(score == num.toInt()){
            val url: String = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex, "File is downloaded: $url", Toast.LENGTH_LONG)
        }else if(score == num.toInt()) {
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
        }
        val urls = "http://www.example.com"
        // Needs `contex` initialized, otherwise UninitializedPropertyAccessException is thrown
        // here.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(urls))
        contex.startActivity(i)
        val sum = posOld!!.toInt() + distance!!.toInt() + num.toInt()
        return offset!! + sum + processItems(posOld.toDouble(), distance.toString())
    }

    private fun calculate(xdPos: Double? = null, ydPos: Double? = null, firVal: Long? = null, secVal: String? = null)  : Long{
        for(iter in 0 until distances.size){
            println(SizeAppender.appendSize(distances,
                StringBuilderFactory.newBuilder("list size with rand = "), " + ").append(rand).toString())
            // firVal picks the update for each entry: 2 uses −2, 3 uses −ydPos when rand is 0 and
            // (rand − ydPos) × iter otherwise, and any other value goes through
            // setRelativeDifference with distances[0].
            if(firVal!!.toInt() == 2) {
                FloatListSetter.setDifference(distances[iter], 0 - firVal.toInt(), distances, iter)
                println("it`s item for test and his = ${distances[iter]}")
            }else if(firVal.toInt() == 3){
                if (rand == 0){
                    FloatListSetter.setDifference(distances[iter], 0 - ydPos!!.toInt(), distances, iter)
                } else FloatListSetter.setDifference(distances[iter], (rand - ydPos!!.toInt()) * iter, distances, iter)
            }else {
                val value = distances[iter]
                FloatListDifference.setRelativeDifference(distances[0], ydPos!!.toInt(), value, distances, iter)
            }
        }
        var result = Int.MIN_VALUE
        for(item in listOf<Int>(3,-1,0,3352)) {
            if(item > result)  result = item
        }
        score = result

        val context = Job()
        valmeDor.ScopeFactory.createScope(context).launch {
            delay(1000L)
            println("World!")
        }
        abs(distances.getOrElse(0) { 0f } - xdPos!!.toFloat())
        abs(3 - 2)
        // score is 3352 at this point, so this reads nothing unless distances has more than 3352
        // entries.
        distances.getOrNull(score)
        // x is ydPos − firVal and y is firVal − ydPos, so score becomes |ydPos − firVal| × √2
        // truncated; ydPos 5.0 and firVal 2 give √18, stored as 4.
        val x = Point(ydPos!!.toInt(), firVal!!.toInt()).x - Point(firVal.toInt(), ydPos.toInt()).x
        val y = Point(firVal.toInt(), firVal.toInt()).y - Point(ydPos.toInt(), ydPos.toInt()).y
        score = sqrt((y * y + x * x).toDouble()).toInt()
        val a = xdPos.toLong() + ydPos.toLong()
        val b = firVal + a
        // calculateDistance gets ydPos as its loop count, so ydPos must not exceed distances.size.
        return secVal!!.toLong() + b +
                calculateDistance(xdPos.toInt().toString(), ydPos.toLong(), ydPos, xdPos.toInt())
    }
}
