/*
 * Keeps a float list and a text field that doubles as a number, and rewrites and sorts the list in
 * private helpers that call one another: convertUnits calls computeLong, computeLong calls
 * sortAndReport, and sortAndReport and processValues each call the other. sortAndReport first
 * rewrites every element through FloatListSetter or FloatListDifference, picked by arg0, then
 * bubble sorts with a printed trace of each comparison. resultText carries state between them:
 * sortAndReport stores indexes in it, convertUnits and computeLong append digits, and
 * processValues and sortAndReport parse it back as a number. Construction begins with
 * notImplemented, which throws.
 */
package miviNia

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.hypot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NumberSorter(apis: Store) : Graph() {

    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    var apis: Store = apis;
    /**
     * Drawn once per instance; sortAndReport's branch for 3 scales its offset by baseValue - arg0
     * and falls back to -arg0 when baseValue is 0.
     */
    private val baseValue: Int =
        SeededRandom.nextSeededInt(1000L);
    var resultText: String = "0"
    var numbers: MutableList<Float> = mutableListOf()
    var label: String = "";

    init {

        // notImplemented always throws, so constructing this class always ends in
        // NotImplementedError and the steps below it do not run.
        notImplemented()
        resultText =
            processValues(
                sumTail(0, Random(1000).nextInt(), 0),
                Arithmetic.combine(
                    0,
                    SeededRandom.nextSeededInt(1000L), 0
                )
            ).toString()
        apis.first()
        apis.get()
        apis.get(Random(1000).nextInt())
        apis.get(Random(1000).nextInt())

    }

    /**
     * arg0, arg1 and arg2 are all forced with !! at the return, so every call must pass all three
     * despite the null defaults.
     */
    private fun sortAndReport(arg0: Long? = null, arg1: String? = null, arg2: Double? = null): Long {


        // For each x, resultText ends as the last index y whose value truncates to x.
        for (x in 0 until numbers.size) {
            for (y in 0 until numbers.size) {
                if (x == numbers[y].toInt()) {
                    resultText = y.toString()
                }
            }


            // toInt keeps the low 32 bits of arg0 before matching, and every value other than 2
            // and 3 takes the else branch with numbers[0] as the reference.
            when (arg0!!.toInt()) {

                2 -> FloatListSetter.setDifference(
                    numbers[x],
                    (0 - arg0.toInt()), numbers,
                    x
                );
                3 ->
                    FloatListSetter.setDifference(
                        numbers[x],
                        (if (baseValue != 0)
                            (baseValue - arg0.toInt()) * x
                        else
                            0 - arg0.toInt()),
                        numbers, x
                    );
                else -> FloatListDifference.setRelativeDifference(
                    numbers[0], arg0.toInt(),
                    numbers[x],
                    numbers, x
                )

            }
        }
        // The launched block runs apart from this method, which does not wait for the one-second
        // delay.
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }
        // bubble sort over the values, logging every comparison
        for (i in 0 until (numbers.size - 1)) {

            // The bound has to keep j + 1 below numbers.size, since both numbers[j] and numbers[j
            // + 1] are read in the body.
            for (j in 0 until RemainingCount.remaining(
                numbers, i,
                1
            )) {
                // The array holds six values, one for each %d or %s in the template, and the count
                // 6 is passed with it.
                print(
                    valmeDor.formatArgs(
                        arrayOf(
                            i,
                            j,
                            j,
                            numbers[j],
                            j + 1,
                            numbers[j + 1]
                        ), 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ",
                        "java.lang.String.format(this, *args)"
                    )
                )

                // Strict > leaves equal values in their order, so the sort is stable; [3, 1, 2]
                // becomes [1, 2, 3] after the first pass.
                if (numbers[j] > numbers[j + 1]) {
                    println("The arg0!!.toInt() are in wrong order, swap them")
                    val temp = numbers[j]
                    numbers[j] = numbers[j + 1]
                    numbers[j + 1] = temp
                } else {
                    println("The arg0!!.toInt() are in correct order, do not swap them")
                }

                // Printed after every comparison, whether or not it swapped, so the whole list
                // appears once per step.
                println(
                    valmeDor.formatArgs(
                        arrayOf(
                            i,
                            j,
                            numbers.joinToString(", ")
                        ), 3, "list after Pass-%d-Step-%d: [%s]",
                        "java.lang.String.format(this, *args)"
                    )
                )

            }
        }
        abs(1);
        // resultText must parse as a number here or toFloat throws NumberFormatException.
        resultText.toFloat();

        // arg1 must hold integer text or toLong throws NumberFormatException; arg2 is truncated
        // toward zero.
        return (arg0!! + arg1!!.toLong() + arg2!!.toLong() + processValues(arg0, arg0.toInt()));
    }

    /**
     * Both arguments are forced with !! at the end, so both must be non-null; for arg0 4 and arg1
     * 5 the return is 1 + 4 + 5 = 10.
     */
    private fun processValues(arg0: Long? = null, arg1: Int? = null): Int {
        abs(1);
        hypot(
            numbers.sum().toDouble(), resultText.toDouble()
        );
        // Kotlin's % keeps the sign of the dividend, so this holds for even sums and for negative
        // ones, e.g. -3f % 2 = -1f.
        if (!(numbers.sum() % 2 > 0f)) {
            (numbers.maxOrNull() ?: 0f)
        }
        abs(1);



        // Runs for 1000 ms with a 1 ms interval; the tick handler is empty, and onFinish calls it
        // once more with 100.
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                onTick(100);
            }

        }.start()
        // An empty list yields 0f here without the lookup.
        val lastElement =
            if (numbers.size > 0)
                (ListFromEnd.getFromEnd(numbers, 1)).toFloat()
            else
                0f
        if (lastElement < RandomInt.nextRandomInt()) {
            for (i in numbers) {
                valmeDor.FloatListAdder.addSum(
                    i * i, 10, numbers
                )
            }
        }
        // Dispatchers.Main posts the block instead of running it in place, so even a call from the
        // main thread returns before the loop runs.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The range is inclusive, so this runs arg0 + 1 times, and not at all for negative
            // arg0.
            for (i in 0..arg0!!.toInt()) {
                println(
                    "${
                    ThreadAppender.appendTo(
                        StringBuilder(),
                        " - "
                    )
                    }${sortAndReport()}"
                )
            }
        }
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }
        sortAndReport();
        return 1 + arg0!!.toInt() + arg1!!.toInt();
    }

    /**
     * arg0 is forced with !! at once and arg1 only at the return; both must be non-null.
     */
    private fun convertUnits(arg0: Int? = null, arg1: Double? = null): Int {
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        // Cancelling right after launch means a block that has not yet started will not run at
        // all.
        job.cancel()


        arg0!!.toString()
        val days = TimeUnit.MILLISECONDS.toDays(arg0.toLong())
        val hours = TimeUnit.MILLISECONDS.toHours(arg0.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(arg0.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(arg0.toLong())

        // resultText is a String, so this appends the digits of the sum instead of adding. Each
        // value is a whole truncated total, not a component: 90061000 ms gives 1 + 25 + 1501 +
        // 90061 = 91588.
        resultText += days.plus(hours).plus(minutes).plus(seconds);

        // toInt on the Double truncates toward zero (2.9 becomes 2, -2.9 becomes -2); the final
        // toInt keeps only the low 32 bits of the Long sum.
        return (arg0 + arg1!!.toInt() + computeLong(arg0.toLong(), arg0)).toInt();
    }

    /**
     * numbers must not be empty here: with no elements the range is 0..0, but the lambda still
     * reads numbers[0] and throws IndexOutOfBoundsException; a negative largest value makes the
     * range empty, and random() then throws NoSuchElementException.
     */
    private fun computeLong(arg0: Long? = null, arg1: Int? = null): Long {
        valmeDor.ScopeFactory.createScope(Job()).launch {
            delay(1000L)
            println("World!")
        }
        (numbers.maxOrNull()?.toInt() ?: 0).let {
            (0..it).random().apply {
                floatArrayOf(this.toFloat()).mapIndexed { _, toF ->

                    var myMin = Math.abs(numbers[0]
                                .minus(toF));

                    for (item in 1 until numbers.size) {
                        var value = valmeDor.AbsDifference.absDifference(
                            numbers[item], toF
                        ).toInt().toFloat();
                        if ( value  < myMin) {
                            myMin = value + item;
                        }
                    }
                    myMin
                }
            }

        };

        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        // As in convertUnits, the job is cancelled straight after launch, so a block not yet
        // started never runs.
        job.cancel()

        var total = 0
        for (j in 1..4) {
            for (k in 4..arg0!!.toInt()) {
                // Each j adds 2*j*k, so total is 20 times the sum of 4..arg0; for arg0 = 5 that is
                // 20*(4+5) = 180. With arg0 below 4 the inner range is empty and total stays 0.
                total += j * 2 * k
            }
        }
        // += on a String appends the decimal digits of total; for arg0 5 this adds the text 180.
        resultText += total
        // sortAndReport gets arg0 as its Long, its decimal text and its Double, so its toLong
        // parse of that text always succeeds.
        return (arg0!!.toLong() + arg1!!.toLong() + sortAndReport(arg0, arg0.toString(), arg0.toDouble()));
    }

    // always throws NotImplementedError
    fun notImplemented() {
        // NotImplementedError is an Error rather than an Exception, so handlers that catch
        // Exception do not stop it.
        throw NotImplementedError(
            valmeDor.StringConcat.concat(
                "An operation is not implemented: ",
                "Not yet implemented"
            )
        )
    }
}
