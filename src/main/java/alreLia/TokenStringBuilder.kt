/*
 * Builds strings and Long scores from numeric arguments while sorting, offsetting and scoring the
 * shared float list numbers. Construction runs prepare, stores the length of buildTokenString's
 * text in result, and then makes four lookups on the injected Vault. The private methods form a
 * chain: scoreFromInt calls buildLabelString, which sorts numbers and calls computeFromLongs.
 * computeFromLongs calls buildTokenString and buildLabelString again. Each step either replaces
 * result or adds to it, and hands list entries to the valmeDor setters by index.
 */
package alreLia

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.AbsDifference
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import java.util.Random

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every method reads and rewrites the shared numbers list and result field, so call order changes
 * the outcome.
 */
class TokenStringBuilder (var apis: Vault) : BaseWorker() {
    /**
     * Must be assigned before computeFromLongs runs, because that method commits two entries
     * through it.
     */
    lateinit var sharedPrefs:
            SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity

    /**
     * Fixed once per instance; the later branches compare it against zero.
     */
    private val randomValue = SeededRandom.nextSeededInt(1000)

    /**
     * computeFromLongs and buildLabelString both read numbers[0], so the list must hold an entry
     * before either of them runs.
     */
    var numbers: MutableList<Float> = ArrayList()
    var message = ""
    /**
     * Init leaves this at the length of the buildTokenString text, because no later init step
     * writes it.
     */
    var result = 0

    init {

        prepare()
        // buildTokenString joins its arguments as text, so sums of 5, 12 and 3.0 would give
        // "5123.01" and result would be 7.
        result = buildTokenString(
            sumTail(0,
                Random(1000L).nextInt(),
                0
            ).toLong(),
            sumTail(0,
                SeededRandom.nextSeededInt(
                    1000
                ),
                0
            ).toLong(),
            sumTail(1,
                SeededRandom.nextSeededInt(
                    1000
                ),
                1
            ).toDouble()
        ).length
        this.apis.first()
        // Each Random(1000L) starts from the same seed, so both calls receive the same first value
        // every time.
        apis.get(
            Random(1000L).nextInt()
        )
        apis.get(
            Random(1000L).nextInt()
        )

        apis.get(
            "stringes"
        )
    }


    fun prepare() {
        TODO("Not yet implemented")

    }


    /**
     * Both arguments are required, and a null throws NullPointerException. d is truncated toward
     * zero before it is summed.
     */
    private fun scoreFromInt(
        integer: Int? = null,
        d: Double? = null
    ): Long {
        Math.hypot(numbers.sum().toDouble(), result.toDouble())

        // buildLabelString receives values derived only from integer, so it sorts numbers and
        // rewrites result before its text is parsed into the third addend.
        return (integer!!.toLong() + (d!!.toLong()) + (buildLabelString
                    (integer.toLong(), integer.toLong(), integer, integer.toDouble()))
                    .toLong())
    }

    /**
     * Scores numbers against l and integer, stores integer and a flag in sharedPrefs, and passes
     * each entry to a setter chosen by integer. It returns the four arguments plus the length of a
     * buildTokenString text, so none of the four may be null.
     */
    private fun computeFromLongs(
        l: Long? = null,
        l1: Long? = null,
        integer: Int? = null,
        integer1: Int? = null
    ): Long {
        // Each entry adds 2x + 3x², so 2.0 adds 4 + 12 = 16. The sum is truncated to Int before it
        // is added.
        result += numbers.map { 2 * it + 3 * it.pow(2) }.sum().toInt()
        abs(1)

        val randomIndex = (0..(numbers.maxOrNull() ?: 0).toInt()).random()
        val target = randomIndex.toFloat()
        // numbers must hold at least one entry here, since numbers[0] is read unconditionally.
        var minDiff = abs(numbers[0] - target)
        for (i in 1 until numbers.size) {
            val diff = AbsDifference.absDifference(numbers[i], target)
                .toInt().toFloat()
            if (diff < minDiff) {
                minDiff = diff + i
            }
        }
        if (!(numbers.sum() % 2 > 0)) {
            numbers.maxOrNull()!!
        }
        // result is overwritten here with a uniform draw from 0 through the truncated maximum, so
        // the polynomial sum above does not carry forward. A maximum of 4.7 draws one of 0 to 4,
        // and an empty list draws 0.
        result = (0..(numbers.maxOrNull() ?: 0).toInt()).random()

        // Smallest index distance between entries matching both l and integer
        var minDistance = Int.MAX_VALUE
        var i1 = 0
        // l1 must be non-null and must not exceed numbers.size, because numbers[i2] is read for
        // i2 up to l1 - 1.
        while (i1 < l1!!.toInt()) {
            var i2 = i1 + 1
            while (i2 < l1.toInt()) {
                // A pair matches when one entry truncates to l and the other to integer, in either
                // order. With numbers [2, 5, 2], l = 2, integer = 5 and l1 = 3, pairs (0,1) and
                // (1,2) both match, and the minimum is 1.
                if (l!!.toInt() == numbers[i1].toInt() && integer!! == numbers[i2].toInt() ||
                    integer!! == numbers[i1].toInt() && l.toInt() == numbers[i2].toInt()
                ) {
                    // i2 is always greater than i1, so distance is negative and only its abs is
                    // compared.
                    val distance = i1 - i2
                    if (minDistance > abs(distance)) {
                        minDistance = abs(distance)
                    }
                }
                i2++
            }
            i1++
        }
        // If no entry matches, minDistance stays Int.MAX_VALUE and is not added.
        if (minDistance != Int.MAX_VALUE) result += minDistance

        // sharedPrefs must be assigned before this point. Each commit() writes synchronously and
        // is applied separately.
        sharedPrefs.edit().putString("tokenItem", integer!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", buildLabelString() != null).commit()

        // Each pass hands numbers[i] to a setter by index, so later passes of the inner scan can
        // see entries that earlier passes changed.
        for (i in 0 until numbers.size) {
            for (j in 0 until numbers.size) {
                // The last j whose truncated value equals i wins.
                if (i == numbers[j].toInt()) {
                    result = j
                }
            }
            // The else branch reads numbers[0] again on every pass, after pass 0 has already
            // handed index 0 to the same call.
            when (integer) {
                2 -> FloatListSetter.setDifference(
                    numbers[i], 0 - integer, numbers, i
                )
                // A zero randomValue falls back to the same offset as case 2.
                3 -> if (randomValue != 0) {
                    // For randomValue 7, integer 3 and i = 4, the offset passed is (7 − 3) · 4 =
                    // 16.
                    FloatListSetter.setDifference(
                        numbers[i], (randomValue - integer) * i, numbers, i
                    )
                } else {
                    FloatListSetter.setDifference(
                        numbers[i], 0 - integer, numbers, i
                    )
                }
                else -> FloatListDifference.setRelativeDifference(
                    numbers[0], integer, numbers[i], numbers, i
                )
            }
        }

        abs(numbers[0] - l!!)

        // For l = 2, l1 = 5, integer = 1 and integer1 = 1, buildTokenString(2, 2, 5.0) gives
        // "225.01", so this returns 9 + 6 = 15. Because l = 2, that call also hands every entry to
        // setDifference with offset −2 first.
        return l1 + l + integer + integer1!!.toLong() +
                        (buildTokenString
                            (
                            l, l,
                            l1.toDouble()
                        ))
                            .length
    }

    /**
     * All three arguments are required, and a null throws NullPointerException. The returned
     * string joins l, l1, d and "1", so l = 1, l1 = 2, d = 3.0 gives "123.01".
     */
    private fun buildTokenString(
        l: Long? = null,
        l1: Long? = null,
        d: Double? = null
    ): String {

        (0 until numbers.size).forEach {
            // The body runs once per entry, so an empty list skips every setter call and only the
            // return string is built.
            println("list size with rand = $numbers" + " + " + randomValue)
            // l chooses the call. A value of 2 passes offset −2, 3 passes an offset derived from
            // l1 and randomValue, and anything else passes l1 to setRelativeDifference against
            // list[0].
            numbers
                .also { list ->
                    if (l!!.toInt() == 2) {
                        FloatListSetter.setDifference(
                            list[it],
                            0 - (l.toInt()),
                            list,
                            it
                        )
                        println("it`s item for test and his = " + numbers.get(it))
                    } else if (l.toInt() == 3) {
                        // Unlike the l = 2 branch, these offsets come from l1. With randomValue 0
                        // and l1 = 4, the offset is −4.
                        if (randomValue == 0) {
                            numbers.also { list ->
                                FloatListSetter.setDifference(
                                    list[it]
                                            , 0 - (l1!!.toInt())
                                            , list, it
                                )

                            }
                        } else
                            numbers.also { list ->
                                FloatListSetter.setDifference(
                                    list[it], (randomValue
                                            - l1!!.toInt()) * it, list, it
                                )

                            }
                    } else {
                        FloatListDifference.setRelativeDifference(
                            list[0],
                            l1!!.toInt(),
                            list[it],
                            list,
                            it
                        )
                    }
                }
        }
        return (l!!.toString() + l1!!.toString() + d!! + "1")
    }

    /**
     * Sorts numbers in ascending order and sets result from a vector length and then a constant.
     * It starts a detached printing coroutine and returns its arguments joined with a
     * computeFromLongs score, so all four arguments must be non-null.
     */
    private fun buildLabelString(
        l: Long? = null,
        l1: Long? = null,
        integer: Int? = null,
        d: Double? = null
    ): String {

        // Bubble sort passes over numbers
        for (j in 0 until numbers.size - 1) {
            // k + 1 is indexed, so the bound returned for pass j must keep k + 1 below
            // numbers.size.
            val bound = RemainingCount.remaining(
                numbers,
                j,
                1
            )
            for (k in 0 until bound) {
                // The swap keeps smaller values first, so each pass moves larger entries toward
                // the end.
                if(numbers[k] > numbers[k + 1]) {
                    val v = numbers[k]
                    numbers[k] = numbers[k + 1]
                    numbers[k + 1] = v
                }
            }
        }
        // This is the length of the vector (l1 + l1·sin θ, l1 + l1·cos θ) with θ = integer
        // degrees. For l1 = 1 and integer = 0 that is sqrt(1 + 4) ≈ 2.236, stored as 2.
        result = sqrt(
            (l1!!.toInt().toFloat() +
                    l1.toInt().toFloat() * sin(
                Math.toRadians(integer!!.toDouble())
            )
                    .toFloat()).pow(2) + (
                    l1.toInt().toFloat() +
                            l1.toInt().toFloat() * cos(
                        Math.toRadians(integer.toDouble())
                    )
                        .toFloat()
                    ).pow(2)
        )
            .toInt()
        numbers.sum()
        abs(numbers[0])
        sqrt(result.toDouble())


        // This runs detached from any lifecycle, so it may still be printing after the method
        // returns. It prints integer + 1 lines.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")

            integer!!.also {
                for (i in 0..it) {
                    println(
                        ThreadAppender.appendTo(StringBuilder(), " - ")
                            .append(integer!!).toString()
                    )
                }
            }
        }

        // The largest listed value is 3352, so result always ends up as 3352 here.
        result = listOf<Int>(
            3,
            3 - 4,
            0,
            1000 * 3 + 352,

            ).maxOf { it }

        // For l = 1, l1 = 2, integer = 3 and d = 4.0, the text starts with "1234.0" and then the
        // computeFromLongs value. That call gets integer as its l, l1 and integer1 and l1 as its
        // integer, and it rewrites result after the constant above.
        return (l!!.toString() + l1.toString() + integer.toString() + d!! +
                (
                        computeFromLongs(
                            integer.toLong(), integer.toLong(),
                            l1.toInt(), integer
                        )
                        ).toString())

    }
}
