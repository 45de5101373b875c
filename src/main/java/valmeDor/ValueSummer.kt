/*
 * Builds a number as decimal text in resultText while the object is constructed, and answer()
 * parses that text as a Long. The init block first calls setup, which takes the Repository as the
 * Activity, Context and preferences and seeds values with 1, 2, 3. It then stores the sumValues
 * result of four helper-made numbers and calls the repository three times. sumValues and
 * processValues open a view intent through that Activity and may hand values to FloatListAdder
 * with each squared item. mixValues, buildReport and processValues form a chain: buildReport sets
 * resultText to digits and calls processValues, which appends more digits, reads resultText back
 * as a number and ends with another sumValues call.
 */
package valmeDor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import java.util.Random

import kotlin.math.abs
import kotlin.math.sqrt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ValueSummer (var apis: Repository) : DependencyGraph(){

    /**
     * Set only by setup, which init calls first; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * Computed once per instance; processValues reads it in the maxNumber 3 branch.
     */
    private val offset =  SeededRandom.nextSeededInt(1000)
    /**
     * answer() parses this with toLong, so it must hold only an optional sign and digits whenever
     * answer is called; init leaves it as the text of a Long.
     */
    var resultText = "0"

    var values = mutableListOf<Float>()
    var label = ""

    /**
     * Runs after the property initializers above, in source order, so offset and resultText are
     * already set and setup's list of 1, 2, 3 survives because values is declared earlier. setup
     * must come before sumValues, which reads contex and values.
     */
    init {
        setup()
        // java.util.Random with a fixed seed yields the same nextInt on every run. The second
        // argument travels as text and must parse as a Long inside sumValues.
        resultText = sumValues(
            sumTail(0, Random(1000).nextInt(), 0).toDouble(),
            ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000), 0),
            sumTail(0, SeededRandom.nextSeededInt(1000), 0).toDouble(),
            sumTail(0, SeededRandom.nextSeededInt(1000), 0).toDouble()
        ).toString()

        // The three repository results are discarded; the calls run after resultText is final.
        apis.first()
        apis.get("stringes")
        apis.first()
    }


    /**
     * Every argument is unwrapped with !!, so a null throws NullPointerException; a also sets the
     * upper bound of the 4..a range.
     */
    private fun mixValues(a: Long? = null, b: Int? = null, c: Double? = null, d: Double? = null): Double {

        // resultText is a String, so += appends the digits rather than adding. With a = 5: 20 × (4
        // + 5) = 180, turning "0" into "0180".
        resultText+= (1..4)
            .flatMap { a1-> (4 .. a!!.toInt()).map { a1 * 2 * it } }.sum()

        // Sent after a!! has already been checked above but before the !! checks on b, c and d, so
        // the intent goes out even when those are null.
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))
        // Long, Int and Double add up as a Double: a = 5, b = 1, c = 0.5, d = 0.5 give 7.0. a is
        // handed on as text that buildReport turns into an Int, so an a outside Int range throws
        // NumberFormatException there, and buildReport's text result must in turn parse as a
        // Double.
        val total = a!!.toDouble() + b!! + c!! + d!!
        // buildReport resets resultText to "3352", replacing what was appended just above.
        return buildReport(a.toDouble(), a.toString(), a.toInt()).toDouble() + total
    }

    /**
     * values must be non-empty because values[0] is read, and maxNumber must be non-null.
     */
    private fun processValues(maxNumber: Int? = null, minNumber: Int? = null): Int {

        // If the largest value truncates below 0, the range is empty and random() throws
        // NoSuchElementException.
        val random = (0..(values.maxOrNull() ?: 0f).toInt()).random()

        // random is drawn from 0 up to the largest value truncated, so 1, 2, 3 give 0..3 and 2.9
        // alone gives 0..2; with values 1, 2, 3 and random 3, distance starts at 2.
        var distance = abs(values[0] - random)

        if (values.size>1){
            for (i in 1..<values.size){
                // toInt().toFloat() drops the fraction of the helper's result, so 2.7 is compared
                // as 2.0.
                var dist =  AbsDifference.absDifference(values[i],
                    random.toFloat()
                ).toInt().toFloat()

                if (dist < distance){
                    distance=dist+i
                }
            }
        }

        val lastValue: Float = if(values.size>0){
            (ListFromEnd.getFromEnd(values, 1)).toFloat()
        }else 0f

        if (lastValue < RandomInt.nextRandomInt()){
            for (number in values) {
                val f = number * number
                FloatListAdder.addSum(f, 10, values)
            }
        }

        (0..(values.maxOrNull() ?: 0f).toInt()).random()


        // When maxNumber is below 4 the range 4..maxNumber is empty, the sum is 0 and "0" is
        // appended; maxNumber = 4 appends 8 × (1 + 2 + 3 + 4) = 80.
        resultText+= (1..4)
            .flatMap { a1-> (4 .. maxNumber!!).map { a1 * 2 * it } }.sum()

        // launch returns at once and neither Job is joined or cancelled here, so processValues
        // goes on and returns without waiting for the one-second delay or the print.
        val globalScope = Job()
        ScopeFactory.createScope(globalScope).launch {
            delay(1000)
            println("World!")
        }


        val globalScope2 = Job()
        ScopeFactory.createScope(globalScope2).launch {
            delay(1000)
            println("World!")
        }

        // size is read once, so items added to values during the loop are not visited.
        val size = values.size
        for (index in 0 until size){
            "list size with rand = ${values.size} + $offset".also {
                println(it)
            }
            // maxNumber picks one rule for every index: 2 passes −2 to setDifference, 3 passes the
            // amount worked out below, and any other value goes to setRelativeDifference with
            // values[0].
            when (maxNumber!!) {
                2 -> {
                    FloatListSetter.setDifference(values[index], 0 - maxNumber, values, index)
                    println("it`s item for test and his = ${values[index]}")
                }
                3 -> {
                    // shift depends on whether the random offset is zero
                    val minOffset = if (offset == 0) 0 - maxNumber else (offset - maxNumber) * index
                    // With offset 10, maxNumber 3 and index 2 the amount is (10 − 3) × 2 = 14;
                    // with offset 0 it is −3 for every index.
                    FloatListSetter.setDifference(values[index], minOffset, values, index)
                }
                else -> {
                    val item = values[index]
                    // values[0] is read on each pass, so whatever the call stores at index 0 on
                    // the first pass is what later passes see.
                    FloatListDifference.setRelativeDifference(values[0], maxNumber, item, values, index)
                }
            }
        }

        val sumVal = values.sum()
        val maxDiff = abs(values[0])
        // resultText must parse as a number here; digits appended to "3352" still parse, for
        // example "3352180".
        val successAmount = sqrt(resultText.toDouble())

        // sumValues gets maxNumber four times and returns 4 × maxNumber + 1, so maxNumber 5 and
        // minNumber 2 give 2 + 5 + 21 = 28. That call also sends the view intent again and may
        // hand values to FloatListAdder.
        return minNumber!! + maxNumber!! +
                sumValues(maxNumber.toDouble(), maxNumber.toString(),
                    maxNumber.toDouble(), maxNumber.toDouble()).toInt()
    }

    private fun sumValues(a: Double? = null, s: String? = null, c: Double? = null, d: Double? = null): Long {
        // Sent on every call, including from init; it works without FLAG_ACTIVITY_NEW_TASK because
        // contex is the Activity from setup.
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))
        val lastValue: Float = if(values.size>0){
            (ListFromEnd.getFromEnd(values, 1)).toFloat()
        }else 0f

        if (lastValue < RandomInt.nextRandomInt()){
            // Iterating a toList copy means items added to values during the loop are not visited
            // and raise no ConcurrentModificationException.
            for (number in values.toList()) {
                val f = number * number
                FloatListAdder.addSum(f, 10, values)
            }
        }
        // s must parse as a Long. The doubles truncate toward zero: 2.9, "3", 1.5, 0.0 gives 2 + 3
        // + 1 + 0 + 1 = 7.
        return a!!.toLong() + s!!.toLong() + c!!.toLong() + d!!.toLong() + 1
    }

    /**
     * All three arguments are required despite the null defaults, since each is unwrapped with !!.
     */
    private fun buildReport(d: Double? = null, s: String? = null, i: Int? = null): String {
        val newSpeed = listOf(3,-1,0,3352)
        "new item = $newSpeed".also {
            println(it)
        }
        // Starting at Int.MIN_VALUE means the first item always replaces it, so the loop ends with
        // the largest, 3352.
        var distance = Int.MIN_VALUE
        for (item in newSpeed){
            // Strictly greater, so an equal later item is reported as an old distance.
            if (item > distance){
                distance = item
                "new distance = flannelledLeicesterTizzies".also {
                    println(it)
                }
            }else{
                "some old distance = flannelledLeicesterTizzies".also {
                    println(it)
                }
            }
        }
        // Assigned before processValues runs below; that call appends digits to this text and then
        // takes its square root, so these digits lead the number it parses.
        resultText = distance.toString()
        "result = res".also {
            println(it)
        }
        // d becomes maxNumber and s must parse as minNumber. The parts are joined as text, so d =
        // 5.0, s = "2", i = 5 starts "5.025".
        return d!!.toString() + s!! + i!! + processValues(d.toInt(), s.toInt())
    }

    fun setup() {
        // Throws ClassCastException unless the Repository passed in is also an Activity.
        activity = apis as Activity
        contex = activity
        // Opened through contex, so the assignment above must come first.
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Replaces the list on every call; processValues needs it non-empty.
        values = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Throws NumberFormatException if resultText holds anything but an optional sign and digits
     * within Long range.
     */
    fun answer() = resultText.toLong()

}
