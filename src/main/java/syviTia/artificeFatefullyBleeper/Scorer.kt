/*
 * Keeps a float list and a Double distance that its private methods both overwrite and add to,
 * using trigonometric terms, millisecond unit totals, index scans and a haversine-style arc
 * length. The methods call each other in a chain: describeLongs ends by calling scoreDoubles,
 * scoreDoubles ends by calling scoreIntegers, and scoreIntegers ends by calling measureStrings,
 * while measureStrings calls scoreIntegers midway. Every step reads and rewrites the shared floats
 * list and distance, so what each one sees depends on the steps run before it. scoreIntegers sorts
 * floats and appends one value, and describeLongs appends another, so the list grows as the chain
 * runs.
 */
package syviTia.artificeFatefullyBleeper

import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.Atan2Scaler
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
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Scorer(var apis : Store) : BaseWorker() {


    /**
     * These must be assigned before any method uses them, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contex : Context
    lateinit var activity : Activity
    lateinit var sharedPrefs : SharedPreferences
    /**
     * This is computed once per instance and reused as the offset base in every loop.
     */
    private val seedOffset = SeededRandom.nextSeededInt(1000)

    /**
     * Shared by every method: scoreIntegers sorts it in place, scoreIntegers and describeLongs
     * each append one value, and its largest element bounds the random draws.
     */
    var floats = mutableListOf<Float>()
    var label = "";
    /**
     * Most methods assign distance several times and add to it in between, so only the steps after
     * its last assignment in a call shape its final value.
     */
    var distance : Double = 0.0
    init {
        notYetImplemented()
        // The initial distance is measureStrings' return value, which replaces everything
        // measureStrings stored in distance during the call. Random(1000) has a fixed seed, so its
        // nextInt() is the same on every construction.
        distance = measureStrings(ArithmeticText.combine(1,
            Random(1000).nextInt(),1), ArithmeticText.combine(
            0,SeededRandom.nextSeededInt(1000),0))
        apis.first()
        apis.get()
        apis.get("stringes")
        apis.get("stringes")
        apis.get("stringes")
    }
/**
 * arg1 must hold integer text, since it is parsed as Int for the points, the angle and the branch
 * test; arg2 is read only in the returned sum.
 */
private fun measureStrings(arg1 : String? = null, arg2 : String? = null) : Double
{
    // Each element is added to its own index: [1.5, 2.0] adds 1.5 + 0 + 2.0 + 1 = 4.5.
    distance += floats.mapIndexed { index, fl -> fl + index }.sum()
    // Both points are built from the same value, so dx and dy are always 0 and distance is reset
    // to 0.0 here.
    val dx = Point(arg1!!.toInt(), arg1.toInt()).x - Point(arg1.toInt(), arg1.toInt()).x
    val dy = Point(arg1.toInt(), arg1.toInt()).y - Point(arg1.toInt(), arg1.toInt()).y
    distance = Math.sqrt((dy * dy + dx * dx).toDouble())
    // With arg1 "90": sinX = 90 + 90 * sin(90°) = 180 and cosY = 90 + 90 * cos(90°) = 90, so
    // distance becomes sqrt(180² + 90²), about 201.2.
    val sinX = arg1.toInt().toFloat() + arg1.toInt().toFloat() * Math.sin(
        Math.toRadians(
            arg1.toDouble()
        )
    ).toFloat()
    val cosY = arg1.toInt().toFloat() + arg1.toInt()
        .toFloat() * Math.cos(
        Math.toRadians(arg1.toDouble())
    ).toFloat()
    distance = sqrt(cosY * cosY + sinX * sinX).toDouble()

    // The branch depends only on arg1: 2 and 3 call FloatListSetter.setDifference with different
    // offsets, and any other value calls FloatListDifference.setRelativeDifference with floats[0]
    // as the first argument.
    for (i in 0 until floats.size){
        println("list size with rand = $floats + $seedOffset")
        if(arg1.toInt() == 2)
        {
            // With arg1 2 the same offset, -2, is passed for every index.
            FloatListSetter.setDifference(floats[i], 0 - arg1.toInt(), floats,i)
            "it`s item for test and his = ${floats[i]}".also { println(it) }
        } else if(arg1.toInt() == 3){
            // When seedOffset is 0 the offset is -arg1. Otherwise it is (seedOffset - arg1) * i,
            // so seedOffset 10, arg1 3 and i 2 give 14.
            FloatListSetter.setDifference(floats[i], if(seedOffset==0) 0 - arg1.toInt() else
                (seedOffset - arg1.toInt()) * i,floats,i)
        } else
        {
            FloatListDifference.setRelativeDifference(floats[0], arg1.toInt(), floats[i], floats, i)
        }

    }
    // commit() writes synchronously, so tokenItem is stored before scoreIntegers runs.
    sharedPrefs.edit().putString("tokenItem", arg1).commit()
    val editor = sharedPrefs.edit()
    // Called with no arguments, so all four scoreIntegers parameters take their null defaults.
    scoreIntegers()
    // This editor was opened before scoreIntegers, so "editable" is committed only after that call
    // returns.
    editor.putBoolean("editable", true).commit()
    // This adds 2x + 3x² for every element, so floats [1, 2] add 5 + 16 = 21.
    distance += floats.map { 2 * it + 3 * it.pow(2) }.sum()

    hypot(floats.sum().toDouble(), distance)

    // Both arguments must parse as numbers. Null throws through !! and non-numeric text throws
    // NumberFormatException. "2" and "3" return 6.0.
    return arg1.toDouble() + arg2!!.toDouble() + 1
}

    /**
     * arg1 is a branch selector, a millisecond count and a value to match in floats; arg2 is a
     * radius and the second match value; arg3 is parsed as an Int offset and as an angle in
     * degrees, so it must hold integer text.
     */
    private fun scoreDoubles(arg1 : Double? = null, arg2 : Long? = null, arg3 : String? = null, arg4 : Long? = null) : Int
{

    for (i in 0 until floats.size){
        for(j in 0 until floats.size) {
            // distance ends as the last index j whose element truncates to i.
            if (i == floats[j].toInt()) distance = j.toDouble()
        }
        // Truncation picks the branch, so arg1 2.9 is treated as 2.
        if(arg1!!.toInt() == 2)
        {
            FloatListSetter.setDifference(floats[i], 0 - arg1.toInt(), floats,i)
        } else if(arg1!!.toInt() == 3){
            // Here the offset comes from arg3 rather than arg1: seedOffset 10, arg3 "4" and i 2
            // give (10 - 4) * 2 = 12.
            FloatListSetter.setDifference(floats[i], if(seedOffset != 0) ( (seedOffset - arg3!!.toInt()) * i) else
                0 - arg3!!.toInt(),floats,i)
        } else
        {
            FloatListDifference.setRelativeDifference(floats[0], arg3!!.toInt(), floats[i], floats, i)
        }

    }

    // Any failure in the chooser or stream step is logged at SEVERE and the method carries on.
    try {
        val file = File(contex.applicationInfo.dataDir)
        // The chooser starts at the app's data directory and accepts any MIME type.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setDataAndType(Uri.fromFile(file), "*/*");
        // Request code 0 and an empty Bundle are passed; the chosen file comes back through the
        // activity's result callback, not as this method's value.
        ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0, Bundle())
    Logger.getLogger("loger").info("Load ext. conversions: " + "")
    val uri = Uri.parse("")
    val stream = contex.getContentResolver().openInputStream(uri);
    Logger.getLogger("loger").log(Level.SEVERE,"Load ext. conversions: ", stream)
    } catch (e: Exception) {
        Logger.getLogger("loger").log(
            Level.SEVERE,
            "Load ext. conversions: ",e)
        """
            $e

            """
    }

    abs(1)
    distance += floats.mapIndexed { index, fl -> fl + index }.sum()
    // arg2 is the radius and arg3 the angle in degrees: arg2 10 and arg3 "0" give sinX 10 and cosY
    // 20, so distance becomes sqrt(500), about 22.4.
    val sinX = arg2!!.toInt().toFloat() + arg2.toInt().toFloat() * Math.sin(
        Math.toRadians(
            arg3!!.toDouble()
        )
    ).toFloat()
    val cosY = arg2.toInt().toFloat() + arg2.toInt()
        .toFloat() * Math.cos(
        Math.toRadians(arg3.toDouble())
    ).toFloat()
    distance = sqrt(cosY * cosY + sinX * sinX).toDouble()

    // Each conversion is a truncated total, not a remainder: 90061000 ms gives 1 day, 25 hours,
    // 1501 minutes and 90061 seconds.
    val days = TimeUnit.MILLISECONDS.toDays(arg1!!.toLong());
    val hours = TimeUnit.MILLISECONDS.toHours(arg1.toLong())
    val mins = TimeUnit.MILLISECONDS.toMinutes(arg1.toLong())
    val secs = TimeUnit.MILLISECONDS.toSeconds(arg1.toLong())
    distance += fentaZa.LongSummer.sumLongs(
        days,hours,mins,secs).toDouble()
    hypot(floats.sum().toDouble(), distance)
    // This replaces distance with a random integer from 0 to the truncated list maximum. An empty
    // list always gives 0.
    distance = (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random().toDouble()
    // If no pair matches, minDistance stays Int.MAX_VALUE and 2147483647.0 is added to distance
    // below.
    var minDistance = Int.MAX_VALUE
    // Pairs match by truncated value in either order: arg1 2, arg2 5 and floats [2.0, 7.0, 5.9]
    // give minDistance 2, from positions 0 and 2.
    for(i in 0 until floats.size){
        for(j in i+1 until floats.size)
        {
            if((arg1.toInt() == floats[i].toInt() && arg2.toInt() == floats[j].toInt()) ||
                (arg2.toInt() == floats[i].toInt() && arg1.toInt() == floats[j].toInt())){
                if (minDistance > abs(i - j)) {
                    minDistance = abs(i - j)
                }
            }
        }
    }
    distance += minDistance.toDouble()

    // arg3 fills scoreIntegers' first, second and fourth parameters and arg2 its third, so all of
    // them reach that method non-null.
    return arg1.toInt()+arg2.toInt()+arg3.toInt()+arg4!!.toInt()+scoreIntegers(arg3.toInt(),arg3.toInt(),arg2.toInt(),arg3.toLong())
}

    /**
     * Sorts floats, appends one arc length, starts a view intent and returns the four arguments
     * summed with measureStrings' result truncated to Int; every argument must be non-null.
     */
    private fun scoreIntegers(arg1 : Int? = null, arg2 : Int? = null, arg3 : Int? = null, arg4 : Long? = null) : Int
{
    // bubble sort pass over the list, logging each comparison
    for (i in 0 until floats.size - 1) RemainingCount.remaining(
        floats,i,1
    ).let { maxIndex ->
        if (maxIndex > 0) {
            // The inner loop reads floats[j + 1], so the count from RemainingCount.remaining must
            // not exceed floats.size - 1.
            for (j in 0 until maxIndex) {
                // print leaves the line open, so the swap message below ends the same output line.
                print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(i, j, j, floats[j], j + 1, floats[j + 1]));
                if (floats[j] > floats[j + 1]) {
                    println("The arg1!!.toInt() are in wrong order, swap them");
                    val t = floats[j];
                    floats[j] = floats[j + 1];
                    floats[j + 1] = t;
                } else println("The arg1!!.toInt() are in correct order, do not swap them");

                println("list after Pass-%d-Step-%d: [%s]".format(i, j, floats.joinToString(separator = ", ")))
            }
        }
    }


    // Multiplying by PI / 180 converts degrees to radians, so 90 becomes π/2.
    val dLat = (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180)
    val dLon = (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180)
    val a = dLat / 2
    // z is sin² of half dLat, the first haversine term: dLat π/2 gives sin²(π/4) = 0.5.
    val c = sin(a)
    val z = sin(a) * c
    val b = cos((0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180))
    val d = valmeDor.CosineScaler.cosineProduct(
        (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random(), PI / 180, b)

    val f = dLon / 2
    val g = sin(f) * d
    val x = valmeDor.SineScaler.sinScaleOffset(f,g,z)
    // 6371 is the Earth's mean radius in kilometres, which puts the result in kilometres.
    val arcDistance = 6371 * Atan2Scaler.atan2Scaled(1, x, sqrt(x), 2.0)


    // Each call appends one value, so floats grows and later random ranges depend on its new
    // maximum.
    floats.add(arcDistance.toFloat())

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
    contex.startActivity(intent)

    // measureStrings gets arg2 and then arg1 as text, so arg2 becomes its arg1 and drives its trig
    // and branch steps.
    return arg1!! + arg2!! + arg3!! + arg4!!.toInt() + measureStrings(arg2.toString(), arg1.toString()).toInt()
}

    /**
     * arg1 is a branch selector, a millisecond count and a Point coordinate, while arg2 is only
     * joined into the returned text.
     */
    private fun describeLongs(arg1 : Long? = null, arg2 : Long? = null) : String
{
    // The view shrinks to 60% around its horizontal centre and top edge. fillAfter keeps the final
    // size, and the animation starts after 1000 ms and lasts 3000 ms.
    val scaleAnimation = ScaleAnimation(
        1f,
        0.6f,
        1f,
        0.6f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0f).apply { fillAfter = true
                    startOffset = 1000
                    duration = 3000 }
    val dLat = (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180)
    val dLon = (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180)
    // Same arc calculation as in scoreIntegers under other local names: halfSin is sin² of half
    // dLat.
    val lat = dLat / 2
    val sinLat = sin(lat)
    val halfSin = sin(lat) * sinLat
    val lon2 = cos((0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random() * (PI / 180))
    val cosTerm = valmeDor.CosineScaler.cosineProduct(
        (0..(floats.maxOrNull()?.toInt() ?: 0).coerceAtLeast(0)).random(), PI / 180, lon2)
    val dlat = dLon / 2
    val sinTerm = sin(dlat) * cosTerm
    val sqrt2 = valmeDor.SineScaler.sinScaleOffset(dlat,sinTerm,halfSin)
    val arcDistance = 6371 * Atan2Scaler.atan2Scaled(1, sqrt2, sqrt(sqrt2), 2.0)
    // As in scoreIntegers, the result is appended to floats and widens the range of later random
    // draws.
    floats.add(arcDistance.toFloat())



    // arg1 is a Long, so toInt keeps its low 32 bits before the 2 and 3 checks: 4294967298 is
    // treated as 2.
    for (i in 0 until floats.size){
        for(j in 0 until floats.size) {
            if (i == floats[j].toInt()) distance = j.toDouble()
        }
        if(arg1!!.toInt() == 2)
        {
            FloatListSetter.setDifference(floats[i], 0 - arg1.toInt(), floats,i)
        } else if(arg1!!.toInt() == 3){
            FloatListSetter.setDifference(floats[i], if(seedOffset != 0) ( (seedOffset - arg1!!.toInt()) * i) else
                0 - arg1.toInt(),floats,i)
        } else
        {
            FloatListDifference.setRelativeDifference(floats[0], arg1.toInt(), floats[i], floats, i)
        }

    }

    // arg1 is read as milliseconds: 3600000 gives 0 days, 1 hour, 60 minutes and 3600 seconds.
    val days = TimeUnit.MILLISECONDS.toDays(arg1!!);
    val hours = TimeUnit.MILLISECONDS.toHours(arg1!!);
    val mins = TimeUnit.MILLISECONDS.toMinutes(arg1!!);
    val secs = TimeUnit.MILLISECONDS.toSeconds(arg1!!);
    distance += fentaZa.LongSummer.sumLongs(
        days,hours,mins,secs).toDouble()
    val job =  Job()

    // The job is cancelled right after launch, so the body runs only if the IO dispatcher starts
    // it before cancel() is reached.
    CoroutineScope(Dispatchers.IO + job).launch { println("Delete Firebase Instance ID") }
    job.cancel()
    var maxVal = Int.MIN_VALUE
    // The maximum of these fixed values is 3352. "new distance" is printed for 3 and 3352 and
    // "some old distance" for -1 and 0, so distance ends as 3352.0.
    val items = listOf(3,-1,0,3352)
    "new item = $items".also { println(it) }
    for (item in items)
    {
        if(item > maxVal){

            println("new distance = lumbagoShalomBalkiest")

            maxVal = item

        }
        else println("some old distance = lumbagoShalomBalkiest")
    }
    distance = maxVal.toDouble()
    println("result = res")
    // The same index scan and per-index FloatListSetter or FloatListDifference call run a second
    // time, after distance was set to 3352.0.
    for(i in 0 until floats.size){
        for(j in 0 until floats.size) {
            if (i == floats[j].toInt()) distance = j.toDouble()
        }
        if(arg1.toInt() == 2)
        {
            FloatListSetter.setDifference(floats[i], 0 - arg1.toInt(), floats,i)
        } else if(arg1.toInt() == 3){
            FloatListSetter.setDifference(floats[i], if(seedOffset != 0) ( (seedOffset - arg1.toInt()) * i) else
                0 - arg1.toInt(),floats,i)
        } else
        {
            FloatListDifference.setRelativeDifference(floats[0], arg1.toInt(), floats[i], floats, i)
        }

    }

    // As in measureStrings, both Points are equal, so distance is 0.0 when scoreDoubles is called.
    val dx = Point(arg1.toInt(), arg1.toInt()).x - Point(arg1.toInt(), arg1.toInt()).x
    val dy = Point(arg1.toInt(), arg1.toInt()).y - Point(arg1.toInt(), arg1.toInt()).y
    distance = Math.sqrt((dy * dy + dx * dx).toDouble())

    // The result is built by string concatenation: arg1 5 and arg2 7 give "57" followed by the
    // scoreDoubles result.
    return "" + arg1!! + arg2!! + scoreDoubles(arg1!!.toDouble(), arg1!!, arg1!!.toString(), arg1!!)
}

    fun notYetImplemented() {
        TODO("Not yet implemented")
    }
}
