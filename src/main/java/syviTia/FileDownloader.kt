/*
 * Keeps a mutable float list with an index into it, and uses Android context and preferences
 * objects that must be assigned before the private methods that show toasts or write preferences
 * run. sortAndSave bubble-sorts the list, writes the token to shared preferences, may show a
 * toast, and adds runSteps. runSteps rewrites each element by mode, moves selected, and adds
 * weighted, which in turn adds scaledSum. Each numeric result is a sum of the arguments and these
 * chained results, and every nullable argument is unwrapped with !!, so a null throws
 * NullPointerException.
 */
package syviTia

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.AbsDifference
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class FileDownloader(var apis: Registry) : BaseWorker() {
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Drawn once per instance; runSteps' mode 3 branch picks its formula by whether this is zero.
     */
    private val scale = SeededRandom.nextSeededInt(1000L)
    var values: MutableList<Float> = mutableListOf()
    var label: String = ""
    /**
     * Read only through getOrNull, so an index outside values yields null rather than throwing.
     */
    var selected: Int

    init {
        // notImplemented always throws NotImplementedError, so the init statements below are
        // reached only if it returns.
        notImplemented()
        this.selected = scaledSum(
            sumTail(0, Random(1000L).nextInt(), 0),
            Arithmetic.combine(
                1,
                SeededRandom.nextSeededInt(1000L),
                1
            ),
            sumTail(
                1,
                SeededRandom.nextSeededInt(1000L),
                1
            ),
        ).toInt()
        apis.first()
        apis.get("stringes")
    }

    /**
     * The result depends only on the three arguments, as first + second + third + 1.0, e.g. (2, 3,
     * 3) gives 9.0; the animation built here does not enter it.
     */
    private fun scaledSum(first: Long? = null, second: Int? = null, third: Long? = null): Double {
        val animation = ScaleAnimation(
            1f, 0.6f,
            1f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            fillAfter = true
            startOffset = 1000
            duration = 3000
        }
        return first!!.toDouble() + second!! + third!! + 1.0
    }

    /**
     * The discarded reads of values[selected] allow any selected. factor is truncated toward
     * zero, e.g. base 2, factor 3.7, offset 1 gives 2 + 3 + 1 + scaledSum(2, 3, 3) = 15.
     */
    private fun weighted(base: Long? = null, factor: Double? = null, offset: Int? = null): Long {
        values.getOrNull(selected)
        values.getOrNull(selected)
        return base!! + factor!!.toLong() + offset!! +
                scaledSum(base, factor.toInt(), factor.toLong()).toLong()
    }

    /**
     * values must be non-empty, because values[0] is read before any size check and an empty list
     * throws IndexOutOfBoundsException.
     */
    private fun runSteps(mode: Long? = null, offset: Int? = null): Long {
        values.sum()
        abs(values[0])
        sqrt(selected.toDouble())
        val random = (0..(values.maxOrNull() ?: 0).toInt()).random()
        val first = values[0]
        val target = random.toFloat()
        var closest = abs(first - target)
        val size = values.size
        for (i in 1 until size) {
            val distance = AbsDifference.absDifference(values[i], target)
                .toInt().toFloat()
            if (distance < closest) {
                closest = distance + i
            }
        }

        val count = values.size
        // For each index i, selected becomes the last j whose truncated value equals i; element i
        // is then rewritten by mode: 2 uses -mode, 3 uses (scale - 3) * i when scale is non-zero
        // and -mode otherwise, and any other mode goes through setRelativeDifference with
        // values[0].
        for (i in 0 until count) {
            val innerCount = values.size
            for (j in 0 until innerCount) {
                if (i == values[j].toInt()) {
                    selected = j
                }
            }
            when (mode!!.toInt()) {
                2 -> FloatListSetter.setDifference(values[i], -mode.toInt(), values, i)
                3 -> if (scale != 0) {
                    FloatListSetter.setDifference(
                        values[i], (scale - mode.toInt()) * i, values, i
                    )
                } else {
                    FloatListSetter.setDifference(values[i], -mode.toInt(), values, i)
                }
                else -> {
                    val value = values[i]
                    FloatListDifference.setRelativeDifference(values[0], mode.toInt(), value, values, i)
                }
            }
        }

        values.getOrNull(selected)
        val current = selected
        if (current == mode!!.toInt()) {
            val encodedUrl = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex, "File is downloaded: $encodedUrl", Toast.LENGTH_LONG).show()
        } else if (current == mode.toInt()) {
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG).show()
        }
        val previous = selected
        // selected advances by the truncated sum of 2v + 3v² over all values, e.g. [1, 2] gives 5
        // + 16 = 21.
        val weights = values.map { 2 * it + 3 * it.pow(2) }
        selected = previous + weights.sum().toInt()
        values.sum()
        abs(values[0])
        sqrt(selected.toDouble())
        // With mode 2 and offset 1, weighted(2, 2.0, 2) is 2 + 2 + 2 + scaledSum(2, 2, 2) = 6 + 7
        // = 13, so the result is 16.
        return mode + offset!! + weighted(mode, mode.toDouble(), mode.toInt())
    }

    /**
     * number must parse as a Long, or toLong throws NumberFormatException.
     */
    private fun sortAndSave(number: String? = null, token: Double? = null, target: Long? = null, extra: Double? = null): Long {
        // Bubble sort of the values in place
        val n = values.size - 1
        if (n > 0) {
            for (i in 0 until n) {
                // The inner loop reads values[j + 1], so the bound returned here must not exceed
                // values.size - 1.
                val limit = RemainingCount.remaining(values, i, 1)
                if (limit > 0) {
                    for (j in 0 until limit) {
                        if (values[j] > values[j + 1]) {
                            val tmp = values[j]
                            values[j] = values[j + 1]
                            values[j + 1] = tmp
                        }
                    }
                }
            }
        }
        val editor = sharedPrefs.edit()
        // commit writes synchronously; "editable" is stored as true, since toString never returns
        // null, and the second pair of writes stores the same values again.
        editor.putString("tokenItem", token!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", token.toString() != null).commit()
        sharedPrefs.edit().putString("tokenItem", token.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", token.toString() != null).commit()

        abs(1)
        val current = selected
        if (current == target!!.toInt()) {
            val encodedUrl = URLEncoder.encode("https://your.url/")
            Toast.makeText(contex, "File is downloaded: $encodedUrl", Toast.LENGTH_LONG).show()
        } else if (current == target.toInt()) {
            Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG).show()
        }
        values.sum()
        abs(values[0])
        sqrt(selected.toDouble())
        // runSteps is called after the sort, so it sees the values in ascending order and uses the
        // truncated token as its mode.
        return target + (number!!.toLong() + token.toLong()) + extra!!.toLong() +
                runSteps(token.toLong(), target.toInt())
    }

    fun notImplemented() {
        throw NotImplementedError("An operation is not implemented: " + "Not yet implemented")
    }
}
