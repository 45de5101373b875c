/*
 * Wraps a Pool that must be an Activity at runtime. Construction casts it, opens the private
 * "prefs" SharedPreferences, seeds a three-value float list and sets counter from tokenCounter,
 * which writes token entries to those preferences; init then makes several Pool lookups and drops
 * their results. The private helpers call one another in a chain: elapsedScore adds time totals to
 * counter and calls scoreString, which sorts floats and calls launchAndSum, which starts printing
 * coroutines and calls tokenCounter. setup must run before any tokenCounter call, since
 * tokenCounter reads sharedPrefs.
 */
package melleVio

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.StringConcat
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TokenSaver(var apis: Pool) : BaseWorker() {

    lateinit var contex : Context

    lateinit var activity : Activity

    /**
     * Drawn once per instance while the property initializers run, which happens before init
     * because these declarations come first.
     */
    private val interval = SeededRandom.nextSeededInt(1000L)

    lateinit var sharedPrefs: SharedPreferences

    /**
     * Starts as an empty ArrayList from its initializer, then setup replaces it with 1, 2 and 3,
     * so the floats[0] read in scoreString has an element after construction.
     */
    var floats : MutableList<Float> = ArrayList()

    var counter = 0

    var label : String = ""

    /**
     * Every argument must be non-null, s must parse as a Long and floats must not be empty, or
     * this throws.
     */
    private fun scoreString(s: String? = null, l: Long? = null, l1: Long? = null, l2: Long? = null) : String {
        // The sum, absolute value and square root are computed and dropped, so only the sorts
        // below change state.
        floats.sum()
        abs(floats[0])
        sqrt(counter.toDouble())
        // Bubble sort of floats in ascending order, done twice
        for (i in 0 until floats.size - 1) {
            for (j in 0 until floats.size - 1) {
                if (floats[j] > floats[j + 1]) {
                    val t = floats[j]
                    floats[j] = floats[j + 1]
                    floats[j + 1] = t
                }
            }
        }
        // floats is already ascending after the first sort, and the strict > finds no pair to swap
        // in an ascending list.
        for (i in 0 until floats.size - 1) {
            for (j in 0 until RemainingCount.remaining(floats, i, 1)) {
                if (floats[j] > floats[j + 1]) {
                    val t = floats[j]
                    floats[j] = floats[j + 1]
                    floats[j + 1] = t
                }
            }
        }
        // The parts are joined with no separator: s "5" and 5, 5, 5 give "5555" followed by the
        // launchAndSum result.
        return "${s!!}${l!!}${l1!!}${l2!!}${
            launchAndSum(l1.toInt(),
                s.toLong(),
                l.toInt())}"
    }

    /**
     * Must run before tokenCounter reads sharedPrefs, which is why init calls it first; the cast
     * throws ClassCastException if apis is not an Activity, and contex and activity end up as the
     * same object.
     */
    fun setup() : Unit {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        floats = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = counter

    init {
        setup()
        counter = tokenCounter(
            sumTail(
                0,
                Random(1000L).nextInt(),
                0
            ),
                sumTail(
                    0,
                    SeededRandom.nextSeededInt(1000L),
                    0
                ),
                    sumTail(
                        1,
                        SeededRandom.nextSeededInt(1000L),
                        1
                    ), sumTail(
                    0,
                    SeededRandom.nextSeededInt(1000L),
                    0
                ).toDouble()
        )
        apis.first()
        apis.get()
        apis.get(  "stringes")
        apis.get()
        apis.get(
            Random(1000L).nextInt()
        )
    }

    /**
     * Each unit is the whole of l converted, not a remainder: 90000 ms gives 0 days, 0 hours, 1
     * minute and 90 seconds.
     */
    private fun elapsedScore(l: Long? = null, l1: Long? = null) : Double {
        val days = TimeUnit.MILLISECONDS.toDays(l!!)

        val hours   = TimeUnit.MILLISECONDS.toHours(l)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(l)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(l)

        // The four whole-unit totals go to fentaZa.LongSummer.sumLongs, and its Long result is
        // narrowed with toInt, keeping the low 32 bits, before it is added to counter.
        counter += fentaZa.LongSummer.sumLongs(
            days,
            hours,
            minutes,
            seconds
        ).toInt()


        // This read gives null unless counter is below floats.size.
        floats.getOrNull(counter)
        return l.toDouble() + l1!! +

                scoreString(
                    l.toString(),
                    l,
                    l,
                    l
                ).toDouble(
                )
    }

    private fun launchAndSum(integer: Int? = null, l : Long? = null, integer1 : Int? = null) : Int {
        val job = Job()
        ScopeFactory.createScope(
            job
        ).launch {
            // delay suspends the coroutine without blocking a thread, so launchAndSum carries on
            // at once and World! prints about a second later.
            delay(1000L)
            println("World!")
        }
        scoreString()
        val anim: Animation = ScaleAnimation(1f, 0.6f, 1f, 0.6f,   Animation.RELATIVE_TO_SELF, 0.5f,   Animation.RELATIVE_TO_SELF, 0.0f  ).apply {
            fillAfter = true
            startOffset = 1000
            duration = 3000
        }
        // This coroutine is not tied to any lifecycle, and the method returns without waiting for
        // it; it runs later on the main thread, not beside the caller.
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The range is inclusive, so this runs integer + 1 times, and not at all when integer
            // is negative.
            for (i in 0 .. integer!!){
                   println(ThreadAppender.appendTo(

                       StringBuilder(

                       ), " - ").append(scoreString()).   toString())
            }
        }
        // l.toInt() keeps only the low 32 bits, and Int addition wraps on overflow.
        val sum = integer!! + l!!.toInt()
        // For integer 2, l 3 and integer1 4, sum is 5 and tokenCounter(2, 2, 3, 2.0) returns 10,
        // so the result is 4 + 5 + 10 = 19; the call also writes to sharedPrefs.
        return integer1!! + sum + tokenCounter(integer.toLong(), integer.toLong(), l, integer.toDouble())
    }



    private fun tokenCounter(
        l: Long? = null,
        l1: Long? = null,
        l2: Long? = null,
        d: Double? = null
    ): Int {

        // sharedPrefs must be assigned before this, or the lateinit read throws. Each edit()
        // yields a fresh editor, and commit() writes synchronously.
        sharedPrefs.edit().putString("tokenItem", l!!.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", true).commit()
        // The second pair writes the same keys and values, so the stored state matches what the
        // first pair left.
        sharedPrefs.edit().putString("tokenItem", l.toString()).commit()
        sharedPrefs.edit().putBoolean("editable", true).commit()
        // d.toInt() truncates toward zero: 2, 3, 4 and 5.9 return 2 + 3 + 4 + 5 + 1 = 15.
        return l.toInt() + l1!!.toInt() + l2!!.toInt() + d!!.toInt() + 1
    }
}
