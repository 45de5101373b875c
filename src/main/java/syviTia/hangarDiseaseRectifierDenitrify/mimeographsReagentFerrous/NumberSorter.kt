/*
 * Keeps a mutable float list and a text result, binds the Ledger as an Activity, and runs
 * sortAndSum on construction. sortAndSum sorts the list, appends computed numbers to result and
 * hands off to accumulate. accumulate launches a main-thread coroutine that calls sortAndSum
 * again, opens a web page view, re-sorts the list and replaces result with a distance computed
 * from count. processList and formatValues shift each element by an input number, log a bubble
 * sort and call back into sortAndSum. All methods share the list, result and the Context, so
 * bindActivity has to run before anything starts an activity.
 */
package syviTia.hangarDiseaseRectifierDenitrify.mimeographsReagentFerrous

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.FloatListAdder
import valmeDor.FloatListSetter
import valmeDor.AbsDifference
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NumberSorter(

    var apis: Ledger

) : BaseWorker(){

    /**
     * Drawn once per instance. processList prints it and uses it in the shift for input 3, and
     * accumulate passes it as both arguments of its nested sortAndSum calls.
     */
    private val baseValue = SeededRandom.nextSeededInt(1000L)
    var result: String = "0"
    /**
     * Starts empty and nothing during construction adds to it, so the sorts and element loops
     * reached from init see an empty list and skip their bodies.
     */
    var numbers: MutableList<Float> = mutableListOf()
    var label: String = ""
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity


    /**
     * Property initializers above run before this block. bindActivity must come before sortAndSum
     * because accumulate, reached from it, calls contex.startActivity on a lateinit property.
     */
    init {
        bindActivity()

        // sortAndSum returns 3 × count + extra + 1, with extra truncated. That Long becomes
        // result, replacing the text sortAndSum built in it.
        result = sortAndSum(sumTail(0, Random(1000L).nextInt(), 0),
                ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000L), 0).toDouble()).toString()

        // Each call builds a new Random with the same seed, so every nextInt() below returns the
        // same value.
        apis.first()

        apis.first()

        apis.get(Random(1000L).nextInt())

        apis.get(Random(1000L).nextInt())

        apis.get(Random(1000L).nextInt())

    }

    fun bindActivity() {
        // apis must be an Activity at runtime; otherwise this cast throws ClassCastException and
        // construction fails.
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * Adjusts every element by input, logs a bubble sort into ascending order and returns a sum
     * built from input, extra and formatValues. extra is only checked with !! at the end, after
     * the list has already changed.
     */
    private fun processList(input: String? = null, extra: Int? = null) : Int {

        for (i in 0 until numbers.size) {
            println("list size with rand = ${numbers.size} + $baseValue")
            // input must be non-null integer text. Otherwise !! or toInt() throws.
            if (input!!.toInt() == 2) {
                FloatListSetter.setDifference(numbers[i], 0 - input.toInt(), numbers, i)
                println("it`s item for test and his = ${numbers[i]}")
            } else if (input.toInt() == 3) {
                // With input 3 and baseValue 0 the shift is -3 for every i. Otherwise it grows
                // linearly with i.
                val shift = if (baseValue == 0) 0 - input.toInt() else (baseValue - input.toInt()) * i
                FloatListSetter.setDifference(numbers[i], shift, numbers, i)
            } else {
                // numbers[0] is read again for each i, so if the helper changes index 0 on the
                // first pass, later indices are measured against the changed value.
                FloatListDifference.setRelativeDifference(numbers[0], input.toInt(), numbers[i], numbers, i)
            }
        }

        numbers.sum()
        abs(numbers.getOrElse(0) { 0f })
        sqrt(result.toDouble())

        kotlin.math.hypot(numbers.sum().toDouble(), result.toDouble())

        // Ticks every 1 ms for 1 s. onFinish calls onTick directly with 100.
        object: CountDownTimer(1000, 1){
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                onTick(100)
            }
        }.start()

        // Launch on a scope bound to a job that is cancelled right away
        val job = Job()
        ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()

        // Scales to 60% about the horizontal centre and top edge. fillAfter keeps the final size.
        // It starts after 1 s and runs for 3 s.
        var animForcircle2: Animation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
        animForcircle2.fillAfter = true
        animForcircle2.startOffset = 1000

        animForcircle2.duration = 3000


        // Bubble sort with logging of every step
        var n2 = numbers.size
        for (pass in 0 until n2 - 1) {
            // The inner bound comes from RemainingCount.remaining, so how many pairs a pass
            // compares depends on that helper; it must keep i below numbers.size for numbers[i] to
            // be valid.
            for (i in 1..RemainingCount.remaining(numbers, pass, 1)) {
                print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(pass, i-1, i-1, numbers[i-1], i, numbers[i]))
                // Strict > leaves equal neighbours in their order, so the sort is stable.
                if (numbers[i-1] > numbers[i]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = numbers[i - 1]
                    numbers[i - 1] = numbers[i]
                    numbers[i] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println("list after Pass-%d-Step-%d: [%s]".format(pass, i-1, numbers.joinToString(", ")))
            }
        }

        // formatValues ends in sortAndSum, so this return also re-sorts numbers and rewrites
        // result. Only the length of its joined text is added.
        return input!!.toInt() + extra!! + formatValues(input.toDouble(), input.toDouble(), input.toLong()).length
    }

    /**
     * Sorts numbers ascending, appends two computed numbers to result, repeats the sort with
     * logging and returns count plus truncated extra plus accumulate's value.
     */
    private fun sortAndSum(count: Long? = null, extra: Double? = null) : Long {


        // The largest of these is 3352, so result starts as "3352" before the appends below.
        val largestNumber  = listOf( 3, -1 , 0, 3352).maxOrNull()

        result = largestNumber.toString()
        val minus = numbers.size - 1
        // The do-while bodies run at least once and read numbers[1], so lists with fewer than two
        // elements must skip the sort entirely.
        if (minus > 0){
            var pass = 0
            do {
                pass++
                val minus1 = numbers.size - 1
                // Each pass walks index 1..minus1 and swaps larger-first neighbours; [3, 1, 2]
                // becomes [1, 3, 2] and then [1, 2, 3] in the first pass.
                if (minus1 > 0) {
                    var index = 0
                    do {
                        index++
                        if (numbers[index-1] > numbers[index]) {
                            val temp = numbers[index - 1]
                            numbers[index - 1] = numbers[index]
                            numbers[index] = temp
                        }
                    } while (index < minus1)
                }
            } while (pass < minus)

        }

        // An empty list yields 0f instead of calling the helper.
        val mea: Float = if (numbers.size > 0) ListFromEnd.getFromEnd(numbers, 1).toFloat() else 0f
        // The squares go to FloatListAdder only when the last element read through ListFromEnd is
        // below RandomInt's number.
        if (mea < RandomInt.nextRandomInt()) {
            // toList() iterates a copy, so the helper may change numbers during the loop without a
            // ConcurrentModificationException.
            for (number in numbers.toList()) {
                FloatListAdder.addSum(number * number, 10, numbers)
            }
        }

        // result is a String, so += appends the text of the sum. [1.0, 2.0] gives (1.0 + 0) + (2.0
        // + 1) = 4.0, appended as "4.0".
        result += numbers.mapIndexed { index, value -> value + index }.sum();
        // Sum of squares from 0 to count, times 3, plus 10. Count 2 gives (0 + 1 + 4) * 3 + 10 =
        // 25.
        result += (0..count!!.toInt()).map { it * it }.sum() * 3 + 10

        // Bubble sort with logging of every step
        val n2 = numbers.size
        // The list was sorted above, so unless FloatListAdder changed it, this pass only logs
        // comparisons and swaps nothing.
        for (pass in 0 until n2 - 1) {
            for (i in 1..RemainingCount.remaining(numbers, pass, 1)) {
                print("Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(pass, i-1, i-1, numbers[i-1], i, numbers[i]))
                if (numbers[i-1] > numbers[i]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = numbers[i - 1]
                    numbers[i - 1] = numbers[i]
                    numbers[i] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }
                println("list after Pass-%d-Step-%d: [%s]".format(pass, i-1, numbers.joinToString(", ")))
            }
        }

        // count is non-null here, since the !! on it above would already have thrown. With count 2
        // and extra 5.0, accumulate gives 5 and the return is 2 + 5 + 5 = 12.
        return count + extra!!.toLong() + accumulate(count, count.toString())
    }

    /**
     * Appends a product sum to result, opens a web page view, handles squares and sorts the way
     * sortAndSum does, then replaces result with a distance from count.
     */
    private fun accumulate(count: Long? = null, text: String? = null) : Long {
        // The block runs count + 1 times on the main thread after this method, not beside it. Each
        // pass hands on the negative seeded number, so the nested call's own loop is empty.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            for (i in 0..(count!!.toInt())) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(sortAndSum(baseValue.toLong(), baseValue.toDouble())).toString())
            }
        }
        // Equals 20 times the sum of 4..count; count 5 gives 20 * (4 + 5) = 180. Any count below 4
        // leaves the inner range empty and adds 0.
        result += (1..4).map { i -> (4..(count!!.toInt())).map { j -> i * 2 * j } }.flatten().sum()

        abs(1)

        val uri = Uri.parse("http://www.example.com")
        // ACTION_VIEW with a web URI lets the system pick an app to show the page. startActivity
        // throws ActivityNotFoundException when no app can handle it.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // contex is lateinit and must be assigned before this runs.
        contex.startActivity(intent)

        val mea: Float = if (numbers.size > 0) ListFromEnd.getFromEnd(numbers, 1).toFloat() else 0f
        if (mea < RandomInt.nextRandomInt()) {
            for (number in numbers.toList()) {
                FloatListAdder.addSum(number * number, 10, numbers)
            }
        }


        for (pass in 0 until numbers.size - 1) {
            for (i in 1..RemainingCount.remaining(numbers, pass, 1)) {
                if (numbers[i-1] > numbers[i]) {
                    val temp = numbers[i - 1]
                    numbers[i - 1] = numbers[i]
                    numbers[i] = temp
                }
            }
        }
        result += (0..count!!.toInt()).map { it * it }.sum() * 3 + 10
        // Count 90 gives shiftX = 90 * sin 90° + 90 = 180 and shiftY = 90 * cos 90° + 90 = 90, so
        // result becomes about 201.2.
        val shiftX = count.toInt().toFloat() * sin(Math.toRadians(count.toDouble())).toFloat() + count.toInt().toFloat()
        val shiftY = count.toInt().toFloat() * cos(Math.toRadians(count.toDouble())).toFloat() + count.toInt().toFloat()
        // This replaces result outright, so the text appended above is discarded.
        result = sqrt(shiftY * shiftY + shiftX * shiftX).toString()

        // The loop above has already sorted the list, so this one compares without swapping.
        for (pass in 0 until numbers.size - 1) {
            for (i in 1..RemainingCount.remaining(numbers, pass, 1)) {
                if (numbers[i-1] > numbers[i]) {
                    val temp = numbers[i - 1]
                    numbers[i - 1] = numbers[i]
                    numbers[i] = temp
                }
            }
        }

        // text must parse as a Long. sortAndSum passes count.toString(), so this returns 2 * count
        // + 1.
        return count + text!!.toLong() + 1
    }

    /**
     * first, second and count must be non-null. first is also truncated to serve as the count of
     * the nested sortAndSum call.
     */
    private fun formatValues(first: Double? = null, second: Double? = null, count: Long? = null) : String {
        // r lies in 0..max inclusive. An empty numbers reads 0 in place of numbers[0].
        val r = (0..((numbers.maxOrNull() ?: 0).toInt())).random()
        var minParameter: Float = abs(numbers.getOrElse(0) { 0f } - r.toFloat())
        for (i in 1 until numbers.size) {
            val temp = AbsDifference.absDifference(numbers[i], r.toFloat()).toInt().toFloat()
            // When the helper's distance for index i is below the current minimum, the minimum
            // becomes that distance plus i; a distance of 0 at i = 2 stores 2.
            if (temp < minParameter) {
                minParameter = temp + i
            }
        }

        // Each element contributes 3x² + 2x; 2 gives 16. The sum is appended as text.
        result += numbers.map { 3 * it.toDouble().pow(2).toFloat() + 2 * it }.sum()
        // The leading "" makes every + a string concatenation, so 1.0, 2.0 and 3 become "1.02.03",
        // followed by the sortAndSum result.
        return "" + first!! + second!! + count!! + sortAndSum(first.toLong(), first)
    }
}
