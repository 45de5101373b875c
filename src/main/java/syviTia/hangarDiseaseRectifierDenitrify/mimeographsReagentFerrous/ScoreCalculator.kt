/*
 * Binds the Ledger as an Activity, loads values [1, 2, 3] and a preferences handle, then sets
 * total from computeScore during construction. computeScore adds its two parsed strings, d and 1.
 * buildLabel, computeTotal and saveToken each rewrite total, and saveToken and computeTotal also
 * measure values against a random pick. Those two call each other, and saveToken stores a token
 * and an editable flag in the "prefs" file.
 */
package syviTia.hangarDiseaseRectifierDenitrify.mimeographsReagentFerrous

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.FloatListAdder
import valmeDor.AbsDifference
import valmeDor.ListFromEnd
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.SparseBooleanArray

import java.util.ArrayList
import java.util.Random

import kotlin.math.abs

class ScoreCalculator(apis: Ledger) : BaseWorker() {

    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    var apis: Ledger = apis
    private val baseValue = SeededRandom.nextSeededInt(1000L)
    /**
     * Empty until loadValues replaces it. Every method reads values[0], so loadValues has to run
     * first.
     */
    var values: List<Float> = ArrayList()
    var token: String = ""

/**
 * Initializers run in declaration order, so this block runs before the total initializer below,
 * whose computeScore call reads values[0].
 */
init {
    loadValues()
}

/**
 * Random(1000L) has a fixed seed, so nextInt() returns the same value on every run.
 */
var total = computeScore(ArithmeticText.combine(0, Random(1000L).nextInt(), 0),
ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0),
sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toDouble()).toInt()

init {
    apis.first()
    apis.get("stringes")
    apis.get()
    apis.get(Random(1000L).nextInt())
}




    private fun saveToken(s: String? = null, l: Long? = null) : String {
        // Replaces whatever total held with 3352 before the preferences writes.
        total = arrayOf(3, -1, 0, 3352).max()
        sharedPrefs
            .edit()
            .putString("tokenItem", s!!)
            .commit()
        // editor is taken before computeTotal runs and committed after it, so "editable" is
        // written only once computeTotal returns.
        val editor = sharedPrefs.edit()
        computeTotal()
        editor
            .putBoolean("editable", true)
            .commit()

        // The range runs from 0 to the largest value truncated to an Int, both ends included.
        val random = (0..(values.maxOrNull() ?: 0f).toInt()).random()
        // values must be non-empty, because values[0] throws on an empty list.
        val initialDistance = abs(values[0] - random)
        var minDistance = initialDistance
        for (i in 1 until values.size) {
            val distance = AbsDifference.absDifference(values[i], random.toFloat()).toInt().toFloat()
            if (distance < minDistance) minDistance = distance + i
        }

    // s + l!! is string concatenation: s "2" and l 7 give "27". computeScore("2", "2", 2.0) = 7.0
    // then adds "7.0", so the result is "277.0".
    return s + l!! + computeScore(s.toString(),s,s.toDouble())


    }




    private fun computeScore(s: String? = null, s1: String? = null, d: Double? = null) : Double {
        // s must parse as a Float and values must be non-empty, or this line throws.
        val initialDistance = abs(values[0] - s!!.toFloat())
        val flags = SparseBooleanArray()

        val j = RandomInt.nextRandomInt()
        val arr = IntArray(flags.size())
        var k = 0

        if (j > 0) {
            // flags is created empty just above, so n is 0 and the loop does not run.
            val n: Int = flags.size()
            var i = 0
            if (n > 0) {
                while (true) {
                    val i2 = i + 1
                    if (flags.valueAt(i)) {
                        arr[k] = flags.keyAt(i)
                        k++
                    }
                    if (i2 >= n) {
                        break
                    }
                    i = i2
                }
            }
            arr.copyOf(k)
        }
        // The result is s + s1 + d + 1; for example, "2", "3" and 4.0 give 10.0.
        val p5 = s.toDouble() + s1!!.toDouble()
         return p5 + d!! + 1.0

    }

    fun loadValues() {
        // apis must be an Activity at runtime; otherwise the cast throws ClassCastException.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * s must be integer text, since it is parsed as Float, Long, Int and Double. The result joins
     * s, l and computeTotal's number as text.
     */
    private fun buildLabel(s: String? = null, l: Long? = null) : String {

        val initialDistance = abs(values[0] - s!!.toFloat())

        // This adds 2x + 3x² for each value, truncated to an Int; for [1, 2] it adds 5 + 16 = 21.
        total += values.map { val x = it; 2 * x + 3f * Math.pow(x.toDouble(), 2.0).toFloat() }.sum().toInt()
        values.sum()
        abs(values[0])
        Math.sqrt(total.toDouble())

        return s + l!! + computeTotal(s.toString(),s.toLong(),s.toInt(),s.toDouble())

    }

    private fun computeTotal(s: String? = null, l: Long? = null, integer: Int? = null, d: Double? = null) : Int {

        // The squares go to FloatListAdder only when the last value read through ListFromEnd is
        // below RandomInt's number; an empty list compares 0f.
        if ((if (values.size > 0) ListFromEnd.getFromEnd(values, 1).toFloat() else 0f) < RandomInt.nextRandomInt()) {
            for (x in values) FloatListAdder.addSum(x * x, 10, values)

        }

        val random = (0..(values.maxOrNull() ?: 0f).toInt()).random()
        // values[0] needs a non-empty list, even though the range above falls back to 0f.
        val initialDistance = abs(values[0] - random)
        var minDistance = initialDistance
        for (i in 1 until values.size) {
            val distance = AbsDifference.absDifference(values[i], random.toFloat()).toInt().toFloat()
            if (distance < minDistance) minDistance = distance + i
        }

        // hypot gives sqrt(sum² + total²) with no overflow in between; for a sum of 3 and a total
        // of 4 it gives 5.0.
        val p3 = Math.hypot(values.sum().toDouble(), total.toDouble())
        values.sum()
        abs(values[0])
        Math.sqrt(total.toDouble())

        // This resets total to 3352, the largest value in the array.
        total = arrayOf(3, -1, 0, 3352).max()

        values.sum()
        abs(values[0])
        Math.sqrt(total.toDouble())

        // s, l, integer and d must all be non-null. saveToken joins several numbers as text, so its
        // length is added.
        return s!!.toInt() + l!!.toInt() + integer!! + d!!.toInt() + saveToken(s.toString(),s.toLong()).length

    }

}
