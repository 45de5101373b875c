/*
 * Keeps a float list and an Int index that calculateScore, runRound, computeSteps and buildReport
 * sort, extend and overwrite. calculateScore calls buildReport, buildReport sorts values and calls
 * runRound, runRound appends two arc lengths and calls computeSteps, and computeSteps launches a
 * main-thread coroutine that calls runRound again for each step. Each arc length comes from draws
 * bounded by the current largest value, so the list grows with every round and later draws widen.
 * index is reassigned several times per call, so its final value comes from the last assignment.
 */
package syviTia.curlerBusybodiesRevealsExeat

import valmeDor.FloatListDifference
import valmeDor.Arithmetic
import valmeDor.FloatListSetter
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
import java.util.concurrent.TimeUnit

import kotlin.ranges.random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScoreCalculator(var apis: Cache) : DemoBase() {
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Computed once per instance; it is the base for the mode 3 offset and the first two runRound
     * arguments in computeSteps.
     */
    private val offset =  SeededRandom.nextSeededInt(1000L)
    var values: MutableList<Float>  = ArrayList()
    var label
    =
        ""
    /**
     * calculateScore and computeSteps replace it outright and then add to it, and init sets it
     * from computeSteps' result.
     */
    var index=0
    init  {
        setup()
        // index takes computeSteps' Long result truncated to Int, which replaces whatever
        // computeSteps itself wrote to index.
        index =
            computeSteps(ArithmeticText.combine(0,
            Random(1000L).nextInt(), 0),   Arithmetic.combine(2,  SeededRandom.nextSeededInt(1000L),2), ArithmeticText.combine(2,
            SeededRandom.nextSeededInt(1000L), 2)
        ).toInt()


    apis.first()
    apis.get(
        Random(1000L).nextInt())
        apis.first()
        apis.first()

    }

    fun setup() {
        TODO("Not yet implemented")
    }

    /**
     * All four arguments are needed; mode drives the offset branch and is passed to buildReport as
     * a number and as text.
     */
    private fun calculateScore(base: Int? = null,
                               offsetL: Long? = null,
                               mode: Int? = null,
                               extra: Long? = null): Double{
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        val job2 = Job()
        valmeDor.ScopeFactory.createScope(job2).launch {
            println("Delete Firebase Instance ID")
        }
        job2.cancel()
        var maxValue = Int.MIN_VALUE
        // Leaves maxValue at 3352, the largest of the fixed list, so index starts from 3352 before
        // the loop below.
        for (value in listOf(3, -1, 0, 3352)) {
            if (value > maxValue) {
                maxValue = value
            }
        }
        index = maxValue
        // rand is an index, not a random value: for each one, index is set to the last position
        // whose element truncates to it.
        for (rand  in    0 until values.size  )   {
            for (j in 0 until values.size) {
                if (rand == values[j].toInt()){
                    index = j
                }
            }
            // mode selects the offset: 2 passes -2, 3 passes (offset - 3) * rand, or -3 when
            // offset is 0, and other values pass values[0] first to
            // FloatListDifference.setRelativeDifference.
            when(mode!!)  {
                2 -> FloatListSetter.setDifference(values[rand], 0 - mode,
                    values , rand                  )
                    3 -> FloatListSetter.setDifference(values [rand ],
                    if (offset != 0) (offset - mode) * rand else 0 - mode,
                    values ,  rand                 )
                else-> FloatListDifference.setRelativeDifference(values[0], mode,
                    values[rand], values,   rand
                 )
            }

        }
        // All four arguments are unwrapped with !!, so despite the null defaults none of them may
        // be null.
        return (base!!.toDouble()  + offsetL!!+mode!!+extra!!) + buildReport(base.toDouble() ,mode.toDouble() , mode.toString()).length
    }

    /**
     * Every argument is unwrapped with !! below, so callers must pass all four.
     */
    private fun runRound(simple1: Double? = null,
                         simple2: Long? = null,
                         simple3: Double? = null,
                         simple4: Long? = null): Long{
        // Picks a whole number from 0 to the largest value, both ends included, and turns degrees
        // into radians, so 180 gives PI; an empty list yields 0.
        val  firstA =
            (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
        val  firstB =
            (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
        // The atan2 form of the haversine formula; the result is scaled by 2 * 6371 below.
        val  firstLat =
            Math.sin(firstA / 2) * Math.sin(firstA / 2) +
                Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                Math.sin(firstB / 2) * Math.sin(firstB / 2)
        // Each call appends exactly one value here, so the list grows on every round.
        values.add((Math.atan2(Math.sqrt(firstLat), Math.sqrt(1 - firstLat)) * 2 * 6371).toFloat())

        // simple1 picks the branch but simple3 sets the mode 3 offset: offset 10, simple3 4 and i
        // 2 give (10 - 4) * 2 = 12.
        for (i in   0  until values.size) {
            println("list size with rand = " + values.size + " + " +offset )
            // The conditions are tested in order, so 2 is checked before 3 and any other value
            // falls to the else branch.
            when  {
              (simple1!!.toInt()==2) ->  FloatListSetter.setDifference(values[i],0 - simple1!!.toInt(), values, i)
            ((simple1!!.toInt()==3) ) ->
                             FloatListSetter.setDifference(values[i],
                                if (offset==0)                    0 - simple3!!.toInt()
                                 else                    (offset - simple3!!.toInt()) * i,
                                values,i
                            )
                else -> FloatListDifference.setRelativeDifference(values[0], simple3!!.toInt(), values[i], values, i)
            }
            // The test message prints only when simple1 truncates to 2.
            if (simple1!!.toInt()==2) {
                println("it`s item for test and his = "+values[i])
            }
        }
        val job = Job()
        valmeDor.ScopeFactory.createScope(job).launch {

            delay(1000L)
            println("World!")

        }
        val  a =
            (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
        val  b =
            (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
        // Same haversine term as firstLat with fresh draws; a and b both 0 give lat 0 and lon 0.
        val  lat =
           Math.sin(a / 2) * Math.sin(a / 2) +
                Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                Math.sin(b / 2) * Math.sin(b / 2)
        val lon =
            (Math.atan2(Math.sqrt(lat),Math.sqrt(1 - lat)))  *  6371 * 2
        // A second value is appended here, so each runRound call adds two elements before
        // computeSteps runs.
        values.add(lon.toFloat())

        // Shrinks to 60% in both directions about the horizontal centre and the top edge.
        val animation: Animation =
            ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0f)
        // Keeps the shrunken size once the animation ends instead of snapping back.
        animation.fillAfter = true
        // Waits one second before scaling, then scales over three seconds.
        animation.startOffset = 1000L
        animation.duration = 3000L
        values.getOrNull(index)


        // simple1 and simple3 are truncated before reaching computeSteps, so simple1 3.7 becomes
        // "3"; simple3's Int is passed both as a number and as text.
        return  simple1!!.toLong()+simple2!!+simple3!!.toLong()+simple4!!+ computeSteps(simple1.toInt().toString(), simple3.toInt(), simple3.toInt().toString())

    }
    private fun computeSteps(simple1: String? = null,
                             simple3: Int? = null,
                             simple4: String? = null): Long {
        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The range is inclusive, so a simple1 of "3" runs four rounds; simple1 must hold an
            // integer string or parseInt throws. It runs on the main thread after this method, so
            // runRound does not append to values while this method reads it. Each round hands on
            // the negative offset, so the nested computeSteps' own loop is empty and the calls end.
            for (k in 0.. Integer.parseInt(simple1!!)){

                println(" - ${runRound(offset.toDouble(), offset.toLong(), k.toDouble(), k.toLong())}")

            }
        }

        // Each call gives the whole total in that unit, not a remainder; for 90000 ms, day is 0,
        // hour 0, min 1 and ss 90.
        with(TimeUnit.MILLISECONDS) {
            val day =   toDays(simple3!!.toLong())
            val hour =  toHours(simple3.toLong())
            val min =   toMinutes(simple3.toLong())
            val ss =    toSeconds(simple3.toLong())
            index += fentaZa.LongSummer.sumLongs(day, hour, min, ss).toInt()
            // Adjacent compare-and-swap passes as in buildReport, except that each pass length
            // comes from RemainingCount.remaining; values[j + 1] is read, so that length must not
            // exceed values.size - 1.
            for (i in 0 until  values.size-1) {
                RemainingCount.remaining(
                    values, i, 1).apply {
                    if (this > 0)  // sometimes we don't iterate at all
                        for (j in 0 until this) {
                            print(
                                "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(i, j, j, values[j], j + 1, values[j + 1])
                            )
                            if (values[j] > values[j + 1]) {
                                println("The arg1!!.toInt() are in wrong order, swap them")
                                // Swaps the pair in place: the right side reads values[j+1] first,
                                // then also() overwrites values[j+1] with the old values[j] before
                                // the assignment stores the read value into values[j].
                                values[j]=values[j+1].also { values[j+1]=values[j] }
                            } else {
                                println("The arg1!!.toInt() are in correct order, do not swap them")
                            }
                            println("list after Pass-%d-Step-%d: [%s]".format(i, j, values.joinToString(", ")))
                        }
                }
            }
            // index restarts from a random draw between 0 and the truncated maximum; the time-unit
            // total added above no longer counts, and only d and the index-weighted sum below add
            // to it.
            index =
                (0..(values.maxOrNull() ?: 0).toInt()).random()
            // Stays Int.MAX_VALUE when no pair of positions matches the condition below, and is then
            // not added to index.
            var d = Int.MAX_VALUE
        // Only values[i] is compared, so a match needs simple1 and simple3 to equal the same
        // element: "4", 4 and values [4.0, 1.0] give d 1 from i 0 and j 1.
        for (i in 0 until minOf(simple3, values.size)){
            for (j in i + 1 until simple3)
                if ((Integer.parseInt(simple1!!) == values[i].toInt() && simple3 ==
                            values[i].toInt()) || (simple3 == values[i].toInt() &&
                            Integer.parseInt(simple1)  ==values[i].toInt()) )
                    if (d > Math.abs(i - j)){
                        d =
                            (i - j)
                                .let { Math.abs(it) }


                    }
        }
        if (d != Int.MAX_VALUE) index += d
        // Adds each value to its own position before summing, then truncates; for [1.5, 2.0] that
        // is 1.5 + 0 + 2.0 + 1 = 4.5, added as 4.
        index +=  values.mapIndexed { index, fl -> fl + index }.sum().toInt()
            val job = Job()
            valmeDor.ScopeFactory.createScope(job).launch {

                delay(1000L)
                println("World!")

            }

            // The same draw-and-append arc calculation as in runRound; the list's current largest
            // value bounds every draw.
            val  a =

                (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
            val  b =
                (0..(values.maxOrNull() ?: 0).toInt()).random().toDouble()   * (Math.PI / 180)
            val  lat =
                Math.sin(a / 2) * Math.sin(a / 2) +
                        Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                        Math.cos((0..(values.maxOrNull() ?: 0).toInt()).random()  * (Math.PI / 180)) *
                        Math.sin(b / 2) * Math.sin(b / 2)
            val lon =  6371 *
                (Math.atan2(Math.sqrt(lat), Math.sqrt(1 - lat)))     * 2
            // This value is appended after the sort, so values may no longer be in order when this
            // method returns.
            values.add(lon.toFloat())

            // r is drawn from 0 up to the largest value, and md starts as the distance from the
            // first element to r.
            val r = (0..(values.maxOrNull() ?: 0).toInt()).random()
            // values[0] is read without a size check; the add just above guarantees at least one
            // element.
            var md = Math.abs(values[0] - r.toFloat())
            for (i in 1 until values.size){
               AbsDifference.absDifference(    values[i],
                    r.toFloat()).toInt().toFloat().apply {
                   if (this < md) {
                       md = this+i
                   }

                }
            }
        // Only the arguments form the result: simple1 "3", simple3 5 and simple4 "5" give 3 + 5 +
        // 5 + 1 = 14.
        return  simple1!!.toLong()+ simple3 .toLong() +simple4!!.toLong() + 1
        }

        }

    /**
     * simple1 and simple3 are joined into the text and sent to runRound, while simple4 is only
     * joined, so all three must be non-null.
     */
    private fun buildReport(
        simple1: Double? = null,
        simple3: Double? = null,
        simple4: String? = null): String {
        if( !(values.sum() % 2 > 0)){(values.maxOrNull() ?: 0f)}
        // Runs size-1 passes of adjacent compare-and-swap over the whole list, so values ends
        // sorted ascending; with zero or one element the outer range is empty and nothing moves.
        for (i in values.size - 1 downTo 1) {
            for (j in 0 until values.size - 1) {
                if (values[j] > values[j + 1]) {
                    // Swaps the pair in place with the same also() idiom as computeSteps.
                    values[j]=values[j+1].also { values[j+1] = values[j] }
                }
            }
        }
    // Joins the three arguments and then runRound's result as decimal text; runRound appends to
    // values, so this call changes the list it just sorted.
    return ("${simple1!!}${simple3!!}${simple4!!}" +
            "${runRound( simple3, simple1.toLong(), simple3, simple3.toLong())}" )


    }


}
