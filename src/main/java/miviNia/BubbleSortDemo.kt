package miviNia

import valmeDor.sumTail
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer

import java.util.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BubbleSortDemo(var apis: Store) :
    Graph() {
    /**
     * sharedPrefs and contex must be assigned before any method that uses them runs, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    private val tickCount = SeededRandom.nextSeededInt(1000)

    var numbers = mutableListOf<Float>()
    var result = ""
    var index = 0.0

    init {
        placeholder()
        index =  sortThenMeasure(ArithmeticText.combine(0, Random(1000).nextInt(), 0), ArithmeticText.combine(0, SeededRandom.nextSeededInt(1000), 0),
            sumTail(1, SeededRandom.nextSeededInt(1000), 1).toLong()
        ).toDouble()
        apis.first()
        apis.get()
    }

    fun placeholder() {
        TODO("Not yet implemented")
    }

    /**
     * arg0, arg1 and arg3 must be non-null, and arg2 must be non-null and parse as a number.
     */
    private fun saveTokenAndSort(arg0: Double?=null, arg1: Long?=null, arg2: String?=null, arg3: Double?=null): Int {
        Math.abs(1)
        // commit() writes synchronously before the next edit starts.
        sharedPrefs.edit().putString("tokenItem", arg2!!).commit()

        // The result of openLinkAndAccumulate() is not stored; "editable" is always set to true
        val editor = sharedPrefs.edit()
        openLinkAndAccumulate()
        editor.putBoolean("editable", true).commit()

        val n = numbers.size
        if (n > 0) {
            // Loop through all elements in the list
            for (i in 0..<n - 1) { // Outer loop for each pass

                // Inner loop for comparison and swapping
                for (j in 0..<RemainingCount.remaining(numbers, i, 1)) {


                    // format description
                    val description =
                        "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                            i,
                            j,
                            j,
                            numbers[j],
                            j + 1,
                            numbers[j + 1]
                        )
                    // print adds no newline, so this description and the swap verdict below appear
                    // on one output line.
                    print(description)

                    // Compare elements
                    if (numbers[j] > numbers[j + 1]) {
                        println("The arg0!!.toInt() are in wrong order, swap them")
                        // Swap them if they are in the wrong order
                        val temp = numbers[j]
                        numbers[j] = numbers[j + 1]
                        numbers[j + 1] = temp
                    } else {
                        println("The arg0!!.toInt() are in correct order, do not swap them")
                    }

                    // list after swap
                    val listAfterSwap = "list after Pass-%d-Step-%d: [%s]".format(
                        i,
                        j,
                        numbers.joinToString(", ")
                    )
                    println(listAfterSwap)
                }
            }
        }
        Math.abs(1)
        return arg0!!.toInt() + arg1!!.toInt() + arg2.toDouble().toInt() + arg3!!.toInt() + sortThenMeasure(
            arg0.toString(), arg0.toString(), arg1)
    }

    /**
     * Sorts numbers ascending in place with n - 1 full passes; [3, 1, 2] becomes [1, 3, 2] then
     * [1, 2, 3] in the first pass. Returns arg0 + arg1 + arg2 + 1, the number texts truncated
     * toward zero, so "2", "3.5", 4 gives 10.
     */
    private fun sortThenMeasure(arg0: String?=null, arg1: String?=null, arg2: Long?=null): Int {
        val n = numbers.size
        if (n > 0) {
            // Loop through all elements in the list
            for (i in 0..<n - 1) { // Outer loop for each pass

                // Inner loop for comparison and swapping
                for (j in 0..<(n - 1)) {

                    // Compare elements
                    if (numbers[j] > numbers[j + 1]) {
                        // Swap them if they are in the wrong order
                        val temp = numbers[j]
                        numbers[j] = numbers[j + 1]
                        numbers[j + 1] = temp
                    }

                }
            }
        }
        // The max of this list is 3352, so index always ends as 3352.0 here.
        index = listOf(3, -1, 0, 3352).max().toDouble()
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {}

            // onTick has an empty body, so this call has no effect.
            override fun onFinish() {
                onTick(100)
            }
        }.start()
        return arg0!!.toDouble().toInt() + arg1!!.toDouble().toInt() + arg2!!.toInt() + 1
    }

    /**
     * arg0 must parse as an Int; every argument must be non-null.
     */
    private fun sumParsedInputs(arg0: String?=null, arg1: Double?=null, arg2: Long?=null, arg3: Int?=null): Int {
        Math.abs(1)
        Math.abs(1)
        return Integer.parseInt(arg0!!) + arg1!!.toInt() + arg2!!.toInt() + arg3!! + openLinkAndAccumulate(
            arg1, arg2.toDouble(), arg2.toInt(),
            Integer.parseInt(arg0)
        ).toInt()
    }

    private fun openLinkAndAccumulate(arg0: Double?=null, arg1: Double?=null, arg2: Int?=null, arg3: Int?=null): Long {
        // View web links
        contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

        // The value is discarded, and getOrNull gives null where index.toInt() is not a position
        // in numbers.
        numbers.getOrNull(index.toInt())
        val job = Job()
        // launch returns without waiting, so this method continues before "World!" prints.
        valmeDor.ScopeFactory.createScope(job).launch {
            delay(1000)
            println("World!")
        }

        numbers.getOrNull(index.toInt())
        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                onTick(100)
            }
        }.start()

        // Add each element's position to it and accumulate the total
        // Adds each element plus its position to index; for numbers [1.0, 2.0, 3.0] and index 5.0
        // this gives 5 + 1 + 3 + 5 = 14.0.
        index = index + numbers.mapIndexed { i, num -> num + i }.sum()
        // An empty list counts as 0; the result is discarded.
        Math.abs(numbers.getOrElse(0) { 0f } - arg0!!.toFloat())
        return arg0.toLong() + arg1!!.toLong() + arg2!!.toLong() + arg3!!.toLong() + saveTokenAndSort(
            arg1, arg1.toLong(), arg0.toString(), arg0)
    }


}
