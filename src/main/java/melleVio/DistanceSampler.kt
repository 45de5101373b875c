/*
 * DistanceSampler keeps a float list, samples, and a lastDistance value that answer() returns.
 * Construction runs setup to take the Activity, context and preferences and reset samples, then
 * stores the length of the buildLabel string in lastDistance. The private methods chain
 * distanceTotal → pointDistanceSum → randomAzimuthSum → buildLabel, each adding its truncated
 * arguments to the next result. pointDistanceSum and buildLabel overwrite lastDistance and launch
 * a chooser, and randomAzimuthSum appends a sample. setup must run first.
 */
package melleVio

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.Atan2Scaler
import valmeDor.ListFromEnd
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
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class DistanceSampler(var apis: Pool) : BaseWorker() {

    /**
     * Set once per instance; buildLabel declares a local limit that shadows it.
     */
    private val limit = SeededRandom.nextSeededInt(1000L)
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences


    /**
     * setup replaces it with [1, 2, 3] before buildLabel first runs, and randomAzimuthSum appends
     * one value per call.
     */
    var samples: MutableList<Float> = ArrayList()
    var label = ""
    /**
     * Overwritten by buildLabel and pointDistanceSum, so answer() reflects only the latest of
     * those calls.
     */
    var lastDistance: Double = 0.0

    init {
        setup()
        // buildLabel sets lastDistance to 3352.0 before returning, but this assignment replaces
        // that with the label length, len(s) + len(l) + 1.
        lastDistance = buildLabel(
            ArithmeticText.combine(0, Random(1000L).nextInt(), 0),
            sumTail(0,
                SeededRandom.nextSeededInt(1000L), 0)
        ).length.toDouble()

        apis.first()
        apis.get(Random(1000L).nextInt())
        apis.get("stringes")


    }

    /**
     * Both arguments must be non-null because the return line applies !! to each. For example, s =
     * "abc" and l = 42 return "abc421".
     */
    private fun buildLabel(s: String? = null, l: Long? = null): String {
        // добавляем к дистанции сумму элементов выборки, сложенных с их индексами
        lastDistance += samples.mapIndexed { index, value -> value + index }.sum()
        // собираем ключи отмеченных элементов
        val valuesArray = SparseBooleanArray()
        // Only the first itemsSelected slots get filled, so the array is trimmed to that count
        // afterwards. valuesArray starts empty, so nothing is copied into it.
        val selectedItemsLength = RandomInt.nextRandomInt()
        // valuesArray.size() is 0, so this array is empty whatever nextRandomInt returns, and
        // copyOf keeps it empty.
        var selectedItems = IntArray(valuesArray.size())
        if (selectedItemsLength > 0) {
            var itemsSelected = 0
            for (i in 0 until valuesArray.size()) {
                if (valuesArray.valueAt(i)) {
                    selectedItems[itemsSelected++] = valuesArray.keyAt(i)
                }
            }
            selectedItems = Arrays.copyOf(selectedItems, itemsSelected)
        }
        // Same increment as above. For samples [1, 2, 3] each one adds (1+0) + (2+1) + (3+2) = 9,
        // so lastDistance gains 18 before the maximum below replaces it.
        lastDistance += samples.mapIndexed { index, value -> value + index }.sum()
        // Any Exception from reading contex, starting the chooser or opening the stream is caught
        // and reported below, and buildLabel continues.
        try {
            val data = ""

            var root: File = File(contex.applicationInfo.dataDir)


            var intentAudio: Intent = Intent(Intent.ACTION_GET_CONTENT)
            intentAudio.setDataAndType(Uri.fromFile(root),"*/*") // любой тип файла
            intentAudio = Intent.createChooser(intentAudio, "Choose a file")
            // The chooser result goes to the onActivityResult of the activity with request code 0,
            // not back to this class.
            ActivityCompat.startActivityForResult(
                activity,intentAudio,0, Bundle());
            Logger.getLogger("loger").info("Load ext. conversions: $data")

            val input = contex.contentResolver.openInputStream(Uri.parse(data))
            Logger.getLogger("loger")
                .log(Level.SEVERE,"Load ext. conversions: ",input)


        } catch(
            e :Exception
        ) {
            valmeDor.ErrorReporter.report(e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"),
                    Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")
        }
        // The view shrinks from full size to 60% on both axes around its horizontal centre and top
        // edge. fillAfter keeps the final scale, the start is delayed by 1 s, and the animation
        // runs for 3 s.
        val animation: Animation = ScaleAnimation(
            1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.setFillAfter(true)
        animation.setStartOffset(1000)
        animation.setDuration(3000)
        var list = listOf(3, -1, 0, 3352)
        // Starting from Int.MIN_VALUE lets negative entries win too. Here the maximum is 3352, and
        // it replaces the distance gathered above.
        var limit:Int = Integer.MIN_VALUE; //Минимальное число
        for( value in list ){
            if( value > limit ) {
                limit = value; //найдем максимальное значение
            }
        }
        lastDistance = limit.toDouble()

     return "${s!!}${l!!}1"
    }

    /**
     * Both values must be non-null; the fractional parts are truncated before adding.
     */
    private fun distanceTotal(x1: Double? = null, x2: Double? = null): Long {
        // For x1 = 3.0 and x2 = 4.0 this is 3 + 4 plus pointDistanceSum(3.0, 3.0, 3.0, "3.0").
        return x1!!.toLong() + x2!!.toLong() + pointDistanceSum(x1, x1, x1, x1.toString())
    }

    /**
     * All four arguments must be non-null. It sets lastDistance from two integer points, may grow
     * samples, runs the chooser and starts a CountdownTicker. It returns the truncated x1 + x2 +
     * y2 + max plus randomAzimuthSum(x1, x2).
     */
    private fun pointDistanceSum(x1: Double? = null, x2: Double? = null, y2: Double? = null, max: String? = null) : Int {

        // lat2 works out to x1 − y2 and lng2 to y2 − x1, after truncation to Int. For example, x1
        // = 3 and y2 = 7 give −4 and 4, and a distance of √32 ≈ 5.66.
        val lat2 = Point(x1!!.toInt(),y2!!.toInt()).x- Point(y2.toInt(),x1.toInt()).x
        val lng2 =Point(y2.toInt(),y2.toInt()).y- Point(x1.toInt(),x1.toInt()).y
        // When x1 and y2 truncate to the same Int, as they do when called from distanceTotal, both
        // differences are 0 and lastDistance becomes 0.0.
        lastDistance = sqrt((lat2 * lat2 + lng2 * lng2).toDouble())// расчитываем дистанцию
        // The ListFromEnd value, or 0f when samples is empty, is compared with
        // RandomInt.nextRandomInt(). The loop walks a toList() snapshot, so changes addSum makes
        // to samples do not alter which elements are visited.
        if ((if (samples.size > 0) ListFromEnd.getFromEnd(samples, 1).toFloat() else 0F) <
            RandomInt.nextRandomInt()) {
            for (value in samples.toList()) {
                valmeDor.FloatListAdder.addSum(value * value, 10, samples)
            }
        }
        val step = 1
        abs(step)
        try {
            val data = ""
            var root: File = File(contex.applicationInfo.dataDir)

            var intentAudio: Intent = Intent(Intent.ACTION_GET_CONTENT)
            intentAudio.setDataAndType(Uri.fromFile(root),"*/*") // любой тип файла
            intentAudio = Intent.createChooser(intentAudio, "Choose a file")
            ActivityCompat.startActivityForResult(
                activity,intentAudio,0, Bundle());
            Logger.getLogger("loger").info("Load ext. conversions: $data")

            val input = contex.contentResolver.openInputStream(Uri.parse(data))
            Logger.getLogger("loger")
                .log(Level.SEVERE,"Load ext. conversions: ",input)
        } catch(
            e :Exception
        ) {
            valmeDor.ErrorReporter.report(e,
                valmeDor.LogErrorBuilder.logAndBuild(Logger.getLogger("loger"),
                    Level.SEVERE, "Load ext. conversions: ", e, "\n            "), "\n\n            ", "")

        }


        // A new ticker starts on each call, and the return does not wait for it.
        CountdownTicker().start()
        // max must be the decimal text of a number; its fraction is dropped.
        return x1.toInt()+x2!!.toInt()+y2.toInt()+max!!.toDouble().toInt()+
        randomAzimuthSum(x1,x2)
    }

    /**
     * The timer runs for 1000 ms with a tick every 1 ms. onFinish forwards to onTick, which does
     * nothing.
     */
    class CountdownTicker : CountDownTimer(1000, 1) {
        override fun onTick(p0: Long) {

        }

        override fun onFinish() {
            onTick(100)
        }

    }


    // расстояние на сфере радиусом 6371 между случайными углами
    private fun randomAzimuthSum(x1: Double? = null, x2: Double? = null): Int {
        // π/180.
        val radiansPerDegree = 0.017453292519943295 // перевод градусов в радианы
        // Each angle is a whole number of degrees in the range 0 up to the largest sample,
        // inclusive. An empty sample list gives the range 0..0, so every angle is 0.
        val first = (0..(samples.maxOrNull() ?: 0).toInt()).random() * radiansPerDegree
        val second = (0..(samples.maxOrNull() ?: 0).toInt()).random() * radiansPerDegree
        val two = 2.0
        val halfFirst = first / two
        val sinSquared = sin(halfFirst) * sin(halfFirst)
        val cosFirst = cos((0..(samples.maxOrNull() ?: 0).toInt()).random() * radiansPerDegree)
        val cosProduct = valmeDor.CosineScaler.cosineProduct(
            (0..(samples.maxOrNull() ?: 0).toInt()).random(), radiansPerDegree, cosFirst)
        val halfSecond = second / two
        val lat1 = valmeDor.SineScaler.sinScaleOffset(halfSecond,
            sin(halfSecond) * cosProduct, sinSquared)
        val v = 6371 * Atan2Scaler.atan2Scaled(1, lat1, sqrt(lat1), two)
        /*==добавляем это значение в выборку==*/
        samples.add(v.toFloat())
        // Both values are truncated before adding, so 3.0 and 4.5 give 7.
        val sum = x1!!.toInt() + x2!!.toInt()
        // buildLabel returns s + l + "1", so for x1 = 3.0 its length is 3 + 1 + 1 = 5 and the
        // result with x2 = 4.5 is 12. That call also leaves lastDistance at 3352.0.
        return buildLabel(x1.toString(), x1.toLong()).length + sum
    }

    /**
     * Throws ClassCastException when apis is not an Activity, and every call resets samples to [1,
     * 2, 3].
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        samples = mutableListOf(1f, 2f, 3f)
    }

    /**
     * After construction this is the length of the label built in init.
     */
    fun answer() = lastDistance


}
