/*
 * SortingCalculator keeps a list of floats and a text result, and its private methods call each
 * other in a chain. addSphere calls calculateOrb, which sorts the values and calls describeCircle,
 * which in turn calls calculateSphere. Each step rewrites lastResult or appends number text built
 * from the values. calculateSphere also launches coroutines, one of which calls describeCircle
 * again on the main dispatcher. The constructor runs addOrb and then calculateSphere before it
 * touches the registry.
 */
package syviTia.hangarDiseaseRectifierDenitrify.promiscuouslyAnalyzerInvincibleIntoxicate

import valmeDor.Arithmetic
import valmeDor.AbsDifference
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point

import java.util.Random

import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SortingCalculator(var apis : Registry) : BaseWorker(){

    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Drawn once per instance; calculateSphere's printing loop passes it to describeCircle as the
     * ds argument.
     */
    private val seed: Int = SeededRandom.nextSeededInt(1000L)
    /**
     * Holds text, and += appends rather than adds, so "1.4142135623730951" plus a sum of 5.0
     * becomes "1.41421356237309515.0".
     */
    var lastResult = "0"
    var values = mutableListOf<Float>()
    var tag = ""

    init {
        addOrb()
        lastResult = calculateSphere(ArithmeticText.combine(0, Random(1000).nextInt(), 0),
            Arithmetic.combine(1, SeededRandom.nextSeededInt(1000L), 1),
            Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0)).toString()
        apis.first()
        apis.get(Random(1000).nextInt())
        apis.get("stringes")


    }

    private fun calculateOrb(s : String? = null, d : Double? = null, ds : Double? = null, i : String? = null) : Long{
        // Bubble sort of the values in ascending order, done twice
        repeat(values.size - 1) {
            for (index in 0 until values.size - 1) {
                if (values[index] > values[index + 1]) {
                    val swap = values[index]
                    values[index] = values[index + 1]
                    values[index + 1] = swap
                }
            }
        }
        repeat(values.size - 1) {
            for (index in 0 until values.size - 1) {
                if (values[index] > values[index + 1]) {
                    val swap = values[index]
                    values[index] = values[index + 1]
                    values[index + 1] = swap
                }
            }
        }
        // s and i must be integer text, or toLong throws NumberFormatException; the length of
        // describeCircle's string is added to the sum.
        return ((s!!.toLong() + d!!.toLong() + ds!!.toLong() + i!!.toLong() + describeCircle(ds.toInt(), d.toLong(), s ).length.toLong()))
    }

    private fun describeCircle(ds : Int? = null, l : Long? = null, s : String? = null) : String{
        (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random()
        // dx works out to l - ds and dy to ds - l, so the result is sqrt(2)·|l - ds|; l=4, ds=1
        // gives dx=3, dy=-3 and sqrt(18) ≈ 4.243.
        val dx = (Point(l!!.toInt(), ds!!).x - Point(ds, l.toInt()).x)
        val dy = (Point(ds, ds).y - Point(l.toInt(), l.toInt()).y)
        lastResult = (sqrt((dy * dy + dx * dx).toDouble()).toString())
        return (""+ds+l+s!!+calculateSphere(ds.toString(), l.toInt(), ds))

    }

    private fun addSphere(s: String? = null, ds: Int? = null, d: Double? = null, l : Long? = null) : String{

        // Adds 2v + 3v² for each value, so values [1, 2] give 5 + 16 = 21.0, appended as text.
        lastResult += values.map {2*it + 3*it.pow(2)}.sum()

        val delayedCoroutineScope =
            ScopeFactory.createScope(Job())
        delayedCoroutineScope.launch() {
            delay(1000L)
            println("World!")
        }

        lastResult += values.map {2*it + 3*it.pow(2)}.sum()

        d!!.toString()
        // s must parse as a Double here, and as a Long too, because calculateOrb also receives it
        // as i.
        return (s!!+ds!!+d+l!!+calculateOrb(ds.toString(), ds.toDouble(), s.toDouble(), s))
    }

    private fun calculateSphere(s: String? = null, l: Int? = null, g: Int? = null) : String{

        val delayedCoroutineScope =
            ScopeFactory.createScope(Job())
        delayedCoroutineScope.launch() {
            delay(1000L)
            println("World!")
        }

        // As in describeCircle, dx is l - s and dy is s - l, both taken from the Point fields.
        val dx = (Point(l!!, s!!.toInt()).x - Point(s.toInt(), l).x)
        val dy = (Point(s.toInt(), s.toInt()).y - Point(l, l).y)
        lastResult = sqrt((dy * dy + dx * dx).toDouble()).toString()
        lastResult += values.map {2*it + 3*it.pow(2)}.sum()

        val cancelledJob = Job()
        val cancelledScope =
            ScopeFactory.createScope(cancelledJob)
        cancelledScope.launch() {
            println("Delete Firebase Instance ID")
        }


        cancelledJob.cancel()

        val printJob = GlobalScope.launch(
            Dispatchers.Main
        ) {
                println("new GLobal Scope for calculate")
                // Runs s+1 times, and each describeCircle call enters calculateSphere again, which
                // launches another such loop.
                for (i in 0..s!!.toInt() ) {
                    println(" - ${describeCircle(seed, l.toLong(), s)}")
                }
            }

        // A largest value below zero gives the range 0..0.
        val randomPick = (0..(values.maxOrNull() ?: 0).toInt().coerceAtLeast(0)).random()
        val target = randomPick.toFloat()
        // An empty list compares 0f instead of values[0].
        var minDifference = Math.abs(values.getOrElse(0) { 0f } - target)

        // Keeps the smallest difference to the random target, offset by its index
        for (i in 1 until values.size) {
            val difference = AbsDifference.absDifference(values[i], target).toInt().toFloat()
            if (difference < minDifference) {
                // Stores the difference plus the index, so later values are compared against the
                // offset figure; with target 5 and values[2]=4, the difference is 1 and
                // minDifference becomes 3.
                minDifference = difference + i
            }
        }

        hypot(values.sum().toDouble(), lastResult.length.toDouble())
        lastResult += values.mapIndexed { index, value -> value + index }.sum()

        // Plain concatenation, so s="0", l=3 and g=0 give "0301".
        return s + l + g!! + '1'
    }


    fun addOrb(): Unit =
        TODO("Not yet implemented")
}
