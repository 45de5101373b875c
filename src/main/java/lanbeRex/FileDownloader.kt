/*
 * Keeps a mutable float list and an integer counter and runs them through a chain of private
 * helpers: mixValues rewrites each element, then calls accumulate, which calls sumParts, which
 * calls computeScore. Several helpers bubble-sort values ascending in place. Both computeScore and
 * mixValues overwrite counter, so the order of calls changes the results. String arguments are
 * parsed with toInt or toLong and must hold decimal integers.
 */
package lanbeRex

import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.FloatListSetter
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random
import kotlin.math.absoluteValue

class FileDownloader(var apis: Archive): BaseWorker(){
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Drawn once at construction, so every later call of mixValues sees the same value.
     */
    private val limit = SeededRandom.nextSeededInt(1000)
    var values = mutableListOf<Float>()
    var label = ""
    var counter = 0
    init {
        placeholder()
        counter = computeScore(
            sumTail(0, Random(1000).nextInt(), 0).toDouble(),
            sumTail(0,SeededRandom.nextSeededInt(1000),0)
        ).toInt()
    apis.first()
     apis.get(Random(1000).nextInt())
    }

    private fun computeScore(d: Double, l: Long): Double {
        if (counter ==  d.toInt()){
           var string = URLEncoder.encode( "https://your.url/")
            Toast.makeText(context, "File is downloaded: "+string, Toast.LENGTH_LONG);
        }else if(counter == d.toInt()){var string = ""
            Toast.makeText(context, "File is downloaded: "+string, Toast.LENGTH_LONG);
        }
        // Adds each value plus its index, truncated: [1.5, 2.0] gives 1.5+0 + 2.0+1 = 4.5, so 4.
        counter += values.mapIndexed{index1 , fl -> fl+index1}.sum().toInt()
        if (!(values.sum() % 2 > 0)){ (values.maxOrNull() ?: 0f)}
        // bubble sort, ascending
        for (i in 1..values.size-1){
            for(x in 1..values.size-1){
                if(values[x-1]>values[x]){
                    values[x] = values[x-1].also { values[x-1] = values[x] }
                }
            }
        }
        val list= mutableListOf<Int>()
        // Adds 2*w*j for j in 1..4, which totals 20 times the sum of 4..d: d=5 adds 20*9 = 180,
        // and any d below 4 adds nothing.
        for (j in 1..4){
            for (w in 4..d.toInt()){
                list.add(w*2*j)
            }
        }
        counter+= list.sum()
        values.getOrNull(counter)
        for (i in 1..values.size-1){
            for(x in 1..values.size-1){
                if(values[x-1]>values[x]){
                    values[x] = values[x-1].also { values[x-1] = values[x] }
                }
            }
        }
        // The result depends only on d and l, not on the sorting or counter.
        return d+l+1
    }

    private fun sumParts(l: Long, s: String, l1: Long): Int {
       1.absoluteValue
        // Throws NumberFormatException unless s parses as an Int.
        return  l.toInt() + s.toInt() + l1.toInt()+ computeScore(
            l.toDouble(),
            l
        ).toInt()
    }

    private fun mixValues(s: String, integer: Int, integer1: Int, d: Double): Int {

        // After this scan, counter holds the last position e whose value truncates to index.
        for (index in 0 until values.size){
            for(e in 0 until values.size){
                if (index == values[e].toInt()){
                    counter = e
                }
            }
            // With integer 2 the offset is -2; with 3 it is index*(limit-integer1), or -integer1
            // when limit is 0.
            when(integer){
                2 ->{
                     FloatListSetter.setDifference(values[index], 0-integer , values,index)
                }
                3 ->{
                    if (limit != 0){
                        FloatListSetter.setDifference(values[index], index*(limit-integer1), values,index)
                    }else{
                        FloatListSetter.setDifference(values[index], 0-integer1, values,index)
                    }
                }
                else -> {
                    FloatListDifference.setRelativeDifference(values[0], integer1,values[index] , values,index)
                }

            }
        }
        (0..(values.maxOrNull() ?: 0).toInt()).random()
        // Resets counter to 3352, discarding the value from the scan.
        counter  = listOf(3,-1,0,3352).max()
        for (i in 0 until values.size-1){
            val bound = RemainingCount.remaining(values, i, 1)
            // bound must stay below values.size, since values[x] is read.
            for(x in 1..bound){
                if(values[x-1]>values[x]){
                    values[x] = values[x-1].also { values[x-1] = values[x] }
                }
            }
        }
        return s.toInt()+integer+integer1+d.toInt()+accumulate(integer1.toLong(),s.toInt(),s.toInt(),integer.toString()).toInt()
    }
    private fun accumulate(l: Long, integer: Int, integer1: Int, s: String): Long {
        for (i in 1..values.size-1){
            for(x in 1..values.size-1){
                if(values[x-1]>values[x]){
                    values[x] = values[x-1].also { values[x-1] = values[x] }
                }
            }
        }
        // s must parse as a Long; sumParts here re-enters computeScore.
        return   s.toLong()+sumParts(integer1.toLong(),integer1.toString(),integer1.toLong())+l+integer+integer1

    }

    fun placeholder() {
        TODO("Not yet implemented")
    }
}
