/*
 * Computes a Double total by passing mixed numbers and numeric text through a chain of private
 * helpers, each of which parses its inputs, adds them and calls the next helper. The constructor
 * calls setup, then builds total with sumLongsAndText from four valmeDor results, then calls first
 * and get on apis. sumMixed and sumWithText call each other, and sumWithText makes its own call to
 * sumMixed from inside a GlobalScope coroutine. describeSteps adds an indexed sum to total,
 * bubble-sorts the shared numbers list in place and passes its arguments into sumMixed. The
 * numbers list and total are mutable state that all of these helpers share.
 */
package bradeTix.floeAccidensFlammable

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.Arithmetic
import valmeDor.AbsDifference
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the apis source it is built with. total has no initializer, so init is the only place it
 * first gets a value.
 */
class SumCalculator constructor(var apis: Source) : BaseWorker() {
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Drawn once per object. The coroutine in sumWithText passes this same value as text, as a
     * Double and as an Int to every sumMixed call.
     */
    private val seed = SeededRandom.nextSeededInt(1000L)
    /**
     * Starts empty and nothing shown adds to it. describeSteps reorders it in place, and the other
     * helpers only read it.
     */
    var numbers: MutableList<Float> = mutableListOf<Float>()
    var text: String = ""
    /**
     * Assigned in init from sumLongsAndText, and describeSteps adds to it later.
     */
    var total: Double

    fun setup() {
        throw NotImplementedError(
            valmeDor.StringConcat.concat(
                "An operation is not implemented: ", "Not yet implemented"
            )
        )
    }

    /**
     * The steps run in order: setup, then the total computation, then the two apis calls. An
     * exception in any step skips the ones after it, and no object is returned.
     */
    init {
        setup()

        // The four values go to a, b, c and d in order, so the third must produce text that parses
        // as a number.
        total = sumLongsAndText(
            sumTail(
                1, Random(1000L).nextInt(),
                1),
            sumTail(
                0, SeededRandom.nextSeededInt(1000L), 0),
            ArithmeticText.combine(
                0, SeededRandom.nextSeededInt(1000L), 0),
            Arithmetic.combine(
                1, SeededRandom.nextSeededInt(1000L),
                1
            )
        )
        // Neither apis result is kept.
        apis.first()

        apis.get()
    }


    /**
     * Every parameter defaults to null, so a call that leaves any one out fails at the !! below.
     */
    private fun sumLongsAndText(a: Long? = null, b: Long? = null, c: String? = null, d: Int? = null): Double {
        // Result is not used
        Math.hypot(numbers.sum().toDouble(), total)
        // All four arguments must be non-null and c must be numeric text, or this throws. The
        // result is their sum plus 1: a=2, b=3, c="4", d=5 gives 15.0.
        return a!!.toDouble() + b!! + c!!.toDouble() + d!! + 1
    }



    /**
     * Returns as soon as the coroutine is launched, so the returned value never waits for or
     * includes the coroutine's sums.
     */
    private fun sumWithText(randomIndex :Long? = null, c: String? = null, z: Long? = null)  : Double {

        // GlobalScope.launch with no context runs on the default dispatcher, and an exception
        // inside it does not reach this method's caller.
        GlobalScope.launch {
            println("new GLobal Scope for calculate")
            // randomIndex is read again inside the coroutine, so a null value fails there as well
            // as at the !! in the return on the caller's thread.
            val count = randomIndex!!.toInt()
            // The range is inclusive, so the body runs count + 1 times. Each pass hands on the
            // negative seed, so the nested sumWithText's own loop is empty and the calls end.
            for (step in 0..count) {
                // Every pass computes the same sumMixed value, because all four arguments come
                // from seed.
                println(
                    ThreadAppender.appendTo(StringBuilder(), " - ")
                        .append(sumMixed(seed.toString(), seed.toDouble(), seed.toString(), seed)).toString()
                )
            }
        }

        // Shrinks to 60% on both axes, pivoting on the horizontal center and the top edge of the
        // view.
        val s: Animation = ScaleAnimation(
            1f, 0.6f, 1f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.0f
        )
        // Needed to keep the result of the animation
        s.fillAfter = true
        // Waits 1000 ms before starting, then runs for 3000 ms.
        s.startOffset = 1000
        s.duration = 3000

        // An empty list gives the range 0..0, and the next line reads 0 as its first entry.
        var currentMinimum = (0..(numbers.maxOrNull()?.toInt() ?: 0)).random()
        var currentMinimumValue = Math.abs(numbers.getOrElse(0) { 0f } - currentMinimum)

        for (index in 1 until numbers.size) {
            val newMinimum =
                AbsDifference.absDifference(
                    numbers[index],
                    currentMinimum.toFloat()
                ).toInt().toFloat()
            if (newMinimum < currentMinimumValue) {
                currentMinimumValue = newMinimum + index
            }
        }

        // c must be integer text, because it is also converted with toLong and toInt.
        return randomIndex!!.toDouble() + c!!.toDouble() + z!! + sumLongsAndText(
            c.toLong(), randomIndex,
            randomIndex.toString(),
            c.toInt()
        )
    }

    /**
     * Adds its four parameters to the result of sumWithText. sumWithText takes amount cut to a
     * Long as its loop count, so 2.7 becomes 2 and its coroutine runs three passes.
     */
    private fun sumMixed(
        g: String? = null, amount: Double? = null,
        concatenated: String? = null,
        indexForMinimumPrimitiveTypeFloat: Int? = null
    ): Double {
        // Result is not used
        (0..(numbers.maxOrNull()?.toInt() ?: 0)).random()
        // g and concatenated must be numeric text, and g must be integer text for toLong.
        return g!!.toDouble() + amount!! + concatenated!!.toDouble() + indexForMinimumPrimitiveTypeFloat!! +
                sumWithText(
                    amount.toLong(),
                    concatenated, g.toLong()
                )
    }

    /**
     * Adds the indexed sum of numbers to total and bubble-sorts numbers in place with a log line
     * for each step. It then returns x, z and the index as text, followed by a sumMixed result.
     */
    private fun describeSteps(x: Long? = null, z: Long? = null, indexForMinimumPrimitiveTypeFloat:Int? = null) : String
    {
        // Adds each element plus its index: [2.0, 5.0] adds 2+0 + 5+1 = 8.0.
        total += numbers.mapIndexedTo(
            arrayListOf<Float>(),
        ) { index, element ->
            element +
                    index
        } .sum()

        // Bubble sort that logs every comparison and the list after each step
        val lastPass = numbers.lastIndex
        // Lists with fewer than two elements are left as they are.
        if (lastPass > 0) {
            // pass counts finished sweeps and goes to RemainingCount, whose result sets how many
            // steps this sweep takes.
            var pass = 0
            while (true) {
                // A count of zero or less skips the sweep but still advances pass, so the loop
                // always stops at pass lastPass - 1.
                val stepsInPass = RemainingCount
                    .remaining(numbers, pass, 1)


                if (stepsInPass > 0) {

                    // Each step reads numbers[step + 1], so stepsInPass must not exceed
                    // numbers.lastIndex.
                    for (step in 0 until stepsInPass) {

                        // Prints with no newline. One of the two println calls after the
                        // comparison ends the line.
                        print(valmeDor.formatArgs(
                            arrayOf<Any>(pass, step, step, numbers[step]
                                , step + 1, numbers[step + 1])
                            , 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ", "java.lang.String.format(this, *args)"))

                        // A strict comparison leaves equal elements in their order.
                        if (numbers[step] > numbers[step + 1]) {
                            println("The arg0!!.toInt() are in wrong order, swap them")

                            // t keeps the left value while that slot is overwritten, so the two
                            // entries trade places.
                            val t = numbers[step]
                            numbers[step] = numbers[step + 1]
                            numbers[step + 1] = t
                        } else println("The arg0!!.toInt() are in correct order, do not swap them")

                        // Logs the whole list after every step, whether or not a swap happened.
                        println(valmeDor.formatArgs(
                            arrayOf<Any>(pass, step, numbers.joinToString(", ")), 3, "list after Pass-%d-Step-%d: [%s]",
                            "java.lang.String.format(this, *args)"))
                    }
                }

                // Passes run from 0 to lastPass - 1, one fewer than the size: four elements give
                // passes 0, 1 and 2.
                if (pass != lastPass - 1){
                    pass++
                }else{
                    break
                }
            }
        }

        // Results are not used
        Math.abs(numbers.getOrElse(0) { 0f } - x!!)
        x.toString()
        // The leading "" makes this string concatenation, not addition: x=1, z=2 and the index 3
        // give "123" followed by the sumMixed result.
        return "" + x + z!! + indexForMinimumPrimitiveTypeFloat!! +
                sumMixed(z.toString(), x.toDouble(), x.toString(), z.toInt())
    }
}
