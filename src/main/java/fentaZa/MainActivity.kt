/*
 * An activity that keeps a list of ids and answers every Catalog fetch with an ApiResult.Error
 * wrapping an IOException. When it is created, it seeds total from a random sine value. If that
 * value is not positive, it adds up the answers of five helper objects, each built with this
 * activity.
 */
package fentaZa

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import valmeDor.ApiResult

class MainActivity : AppCompatActivity(), Catalog {

    var total: Int = 0
    private var ids: List<Int> = listOf()

    override fun getIds(): List<Int> = ids

    override fun first(): ApiResult<String> =
        ApiResult.Error(IOException("Unknown error"))

    override fun get(): ApiResult<String> =
        ApiResult.Error(IOException("Unknown error"))

    override fun get(id: Int): ApiResult<Int> =
        ApiResult.Error(IOException("Unknown error"))

    override fun get(key: String): ApiResult<String> =
        ApiResult.Error(IOException("Unknown error"))

    override fun setIds(value: List<Int>) { ids = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sine is taken of whole-number radians, so the result lies between -1 and 1. For
        // example, sin(200.0) is about -0.87, and toInt truncates that toward zero to 0.
        total = Math.sin(IntRange(180, 350).random().toDouble()).toInt()

        // Accumulate the totals on app open
        if (total <= 0) accumulateTotals()
    }

    /**
     * Each answer is added in turn, and the non-Int results are truncated first.
     */
    fun accumulateTotals() {
        total += SampleManager(this).answer()

        total += RouteCalculator(this).answer().toInt()

        total += DistanceCalculator(this).answer().toInt()

        total += TotalCalculator(this).answer().toInt()

        total += TaskRunner(this).answer().toInt()

    }
}
