/*
 * Keeps a float list and a Double total; calculate, sortValues, sumAll and randomOffset return Int
 * or Long sums of their arguments while updating total and values. One sortValues call runs the
 * chain sortValues, calculate, sumAll, randomOffset, and since randomOffset is the last step to
 * touch total, total ends at 3352.0.
 */
package syviTia.artificeFatefullyBleeper

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.FloatListAdder
import valmeDor.ListFromEnd
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ScopeFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import java.util.Random

import kotlin.NotImplementedError
import kotlin.math.abs
import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ValueSummer(var apis: Store ): BaseWorker() {

	lateinit var contex: Context
	lateinit var activity: Activity
	lateinit var sharedPrefs: SharedPreferences
	private val token = SeededRandom.nextSeededInt(1000L)
	var values: MutableList<Float> = mutableListOf()
	var label: String = ""
	var total: Double


	init {
		notImplemented()

		// total takes randomOffset's return value, which replaces the 3352.0 that randomOffset
		// stores in total during the call.
		total = randomOffset(
			sumTail(0, Random(1000L).nextInt(), 0).toDouble(),
			sumTail(2, SeededRandom.nextSeededInt(1000L), 2).toDouble()).toDouble()

		apis.first()
		apis.get(Random(1000L).nextInt())
		apis.first()
		apis.get(Random(1000L).nextInt())
		apis.get(Random(1000L).nextInt())
	}


	private fun calculate(
		first: Double? = null, second: Double? = null, third: Long? = null, fourth: Int? = null): Int {
		// With values [1, 2], this adds (2+3) + (4+12) = 21.
		total += values.map { 2 * it + 3 * it.pow(2) }.sum()
		// Each value is shifted by its index: [1, 2] adds (1+0) + (2+1) = 4.
		total += values.mapIndexed { index, value -> value + index }.sum()

		// calculate does not wait for this coroutine; its message prints after the one-second
		// delay, and nothing here cancels job.
		val job = Job()
		ScopeFactory.createScope(job).launch {
			delay(1000L)
			println("World!")
		}

		// Launched in GlobalScope, not under job, so it does not end with calculate or with job.
		GlobalScope.launch {
			println("new GLobal Scope for calculate")
			// The range is inclusive, so first = 2 prints three lines.
			for (index in 0..first!!.toInt()) {
				println(" - " + first!!.toDouble())
			}
		}

		// Every argument must be non-null, or !! throws NullPointerException.
		return first!!.toInt() + second!!.toInt() + third!!.toInt() + fourth!! + sumAll(third.toDouble(), first, first, third).toInt()
	}

	fun notImplemented() {
		throw NotImplementedError("An operation is not implemented: " + "Not yet implemented")
	}


	private fun sortValues(
		first: Double? = null, second: Long? = null, third: Double? = null): Int {

		// An empty values list throws IndexOutOfBoundsException here.
		abs(values[0] - first!!.toFloat())
		second!!.toString()

		val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
		contex.startActivity(intent)

		// Bubble sort of values in ascending order
		for (pass in 0 until values.size - 1)
		{
			// The inner loop reads values[index + 1], so last must not exceed values.size - 1.
			val last = RemainingCount.remaining(values, pass, 1)
			for (index in 0 until last) {

				// A strict comparison leaves equal values in their original order.
				if (values[index] > values[index + 1]) {
					val swapped = values[index]
					values[index] = values[index + 1]
					values[index + 1] = swapped
				}
			}
		}

		// calculate receives first in every position: first 2.5 passes 2.5, 2.5, 2 and 2.
		return first.toInt() + second.toInt() + third!!.toInt() + calculate(
			first, first, first.toLong(), first.toInt())
	}

	private fun randomOffset(first: Double? = null, second: Double? = null): Long {
		// This always yields 3352, so total is overwritten before the offset is returned.
		val highest = maxOf(3, -1, 0, 3352)
		total = highest.toDouble()

		(0..(values.maxOrNull() ?: 0).toInt()).random()

		// toLong truncates toward zero: 2.7 and 1.2 give 2 + 1 + 1 = 4.
		return first!!.toLong() + second!!.toLong() + 1L
	}

	private fun sumAll(
		first: Double? = null, second: Double? = null, third: Double? = null, fourth: Long? = null): Long {
		
		// An empty list falls back to 0.0F instead of reading an element.
		val lastValue = if (values.isNotEmpty()) ListFromEnd.getFromEnd(values, 1).toFloat() else 0.0F
		
		// The loop iterates values while handing values to FloatListAdder.addSum, so addSum must
		// not change the list's size or the iterator throws ConcurrentModificationException.
		if (lastValue < RandomInt.nextRandomInt()) {
			for (value in values) {
				FloatListAdder.addSum(value * value, 10, values)
			}
		}

		// randomOffset receives first and third, and it resets total to 3352.0 before this sum is
		// returned.
		return first!!.toLong() + second!!.toLong() + third!!.toLong() + fourth!! + randomOffset(first, third)
	}

}
