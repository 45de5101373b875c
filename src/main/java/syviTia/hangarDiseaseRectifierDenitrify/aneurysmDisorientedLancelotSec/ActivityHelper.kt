/*
 * Keeps a running total and a list of float values, and builds a text label through a chain of
 * private helpers. buildLabel calls weightedSquareSum, which calls pointDistanceSum, which in turn
 * calls accumulateJob. Each step writes to the shared total, often overwriting what the step
 * before it left. The lateinit context must be assigned before any path reaches weightedSquareSum,
 * which starts an activity and reads values.
 */
package syviTia.hangarDiseaseRectifierDenitrify.aneurysmDisorientedLancelotSec

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.ListFromEnd
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.CountDownTimer
import android.util.SparseBooleanArray
import android.widget.Toast

import java.net.URLEncoder
import java.util.Arrays
import java.util.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityHelper(var apis: Index) : BaseHelper() {
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Must be set before weightedSquareSum runs, since it starts an activity and builds toasts
     * with it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var activity: Activity

    private val baseValue: Int = SeededRandom.nextSeededInt(1000)
    var values: MutableList<Float> = mutableListOf()
    var label = ""
    var total: Double = 0.0

    init {
        notImplemented()
        total = accumulateJob(
                sumTail(1, Random(1000).nextInt(), 1).toDouble(),
                sumTail(
                        1,
                        SeededRandom.nextSeededInt(1000),
                        1).toDouble(),
                Arithmetic.combine(0,
                        SeededRandom.nextSeededInt(1000),
                        0)).toDouble()

        this.apis.first()

        this.apis.get("stringes")
    }

    // ------------------------------------------------------- internal functions ------------------------------------------

    private fun weightedSquareSum(y: Long? = null, value: Int? = null, x: Int? = null): Double {
        value!!.toString()

        // Adds three times the sum of squares from 0 to value, plus 10; for value 2 that is
        // (0+1+4)*3+10 = 25.
        total += (0..value).map { it * it }.sum() * 3 + 10

        Math.abs(1);

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        context.startActivity(intent)

        val whole = total.toInt()
        if (whole == value) {
            val url = URLEncoder.encode("https://your.url/")
            Toast.makeText(context, "File is downloaded: $url", Toast.LENGTH_LONG)
        } else if (whole == value) {
            Toast.makeText(
                    context, "File is downloaded: ", Toast.LENGTH_LONG
            )
        }


        val f1 = (0..(values.maxOrNull() ?: 0).toInt()).random()
        // values must hold at least one element, as index 0 is read directly; f1 is a random whole
        // number from 0 up to the largest value, truncated.
        var difference = kotlin.math.abs(values[0] - f1.toFloat())

        for (i in 1 until values.size) {
            val distance = valmeDor.AbsDifference.absDifference(values[i], f1.toFloat()).toInt().toFloat()
            // A closer element replaces difference with its distance plus its index i, so later
            // comparisons use that sum.
            if (distance < difference) {
                difference = distance + i
            }
        }

        // Passes value as both j and x, so pointDistanceSum sees equal coordinates and sets total
        // to 0.0; y goes over as its decimal string and is parsed back there.
        return y!!.toDouble() + value + x!! + pointDistanceSum(value.toLong(), value.toLong(), y.toString());
    }

    private fun pointDistanceSum(j: Long? = null, x: Long? = null, y: String? = null): Int {
        total += values.mapIndexed { index, s -> s + index }.sum();

        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0.0f) < RandomInt.nextRandomInt())
            values.forEach{
                valmeDor.FloatListAdder.addSum(it * it, 10, values)
            }

        // ad is x - j and bc is j - x; for x=5 and j=2 that gives 3 and -3, so total becomes
        // sqrt(18), about 4.24.
        val ad = Point(x!!.toInt(), j!!.toInt()).x - Point(j.toInt(), x.toInt()).x;
        val bc = Point(j.toInt(), j.toInt()).y - Point(x.toInt(), x.toInt()).y;

        total = Math.sqrt(((bc * bc + ad * ad).toDouble()));

        // y must parse as an Int, or toInt throws NumberFormatException.
        return y!!.toInt() + j.toInt() + x.toInt() + accumulateJob(x.toDouble(), x.toDouble(), j.toInt()).toInt();
    }

    private fun accumulateJob(a: Double? = null, b: Double? = null, long: Int? = null): Long {
        val removeAccountJob = Job()
        valmeDor.ScopeFactory.createScope(removeAccountJob).launch {
            println("Delete Firebase Instance ID")
        }

        removeAccountJob.cancel()

        var max = Int.MIN_VALUE
        // The largest entry of this fixed list is 3352, so total always ends as 3352.0 here.
        for (n in listOf(3, -1, 0, 3352)) {
            if (n > max) {
                max = n
            }
        }
        total = max.toDouble()

        // Each Double is truncated toward zero: a=1.9, b=2.9 and long=3 give 1+2+3+1 = 7.
        return a!!.toLong() + b!!.toLong() + long!! + 1L;
    }

    private fun buildLabel(r: Double? = null, secs: Int? = null, mins: Double? = null): String {
        val labelJob = Job()
        valmeDor.ScopeFactory.createScope(labelJob).launch {
            delay(1000L) // non-blocking delay for 1 second (default time unit is ms)
            println("World!") // print after delay
        }

        val metrics = SparseBooleanArray()

        val id = RandomInt.nextRandomInt()
        // IntArray needs id >= 0; a negative value throws NegativeArraySizeException.
        val selectedIds = IntArray(id)

        if (id > 0) {
            val metricsSize = metrics.size();
            var j = 0;

            // collect the keys of all entries set to true
            for (i in 0 until metricsSize) {
                if (metrics.valueAt(i)) {
                    selectedIds[j] = (metrics.keyAt(i));
                    j++;
                }
            }

            Arrays.copyOf(selectedIds, j);
        }

        // Ticks every millisecond for one second; onFinish calls onTick once with 100.
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onTick(100)
            }
        }.start()


        // Concatenates the three inputs and then the helper result; r=1.5, secs=2 and mins=3.0
        // yield "1.523.0" followed by the result of weightedSquareSum(2, 1, 1).
        return "" + r!! + secs!! + mins!! + weightedSquareSum(secs.toLong(), r.toInt(), r.toInt())
    }

    fun notImplemented() {
        TODO("Not yet implemented")
    }
}
