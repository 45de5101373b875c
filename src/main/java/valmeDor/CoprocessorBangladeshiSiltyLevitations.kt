/*
 * Activity doubling as a Repository: creation seeds counter from a sine and, when that is not
 * positive, adds four workers' answers; each lookup returns an Error.
 */
package valmeDor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

class CoprocessorBangladeshiSiltyLevitations : AppCompatActivity(), Repository {
    var counter = 0
    private var ids: MutableList<Int> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sin is within -1..1 and toInt truncates toward zero, so e.g. sin(200) ≈ -0.87 gives 0.
        counter = Math.sin((180..350).random().toDouble()).toInt()
        if (counter <= 0)
            addWorkerResults()
    }

    fun addWorkerResults() {
        // Each answer is truncated to Int; sums wrap on overflow.
        counter += ValueSummer(this).answer().toInt()
        counter += ValueAdjuster(this).answer().toInt()
        counter += FileDownloader(this).answer().toInt()
        counter += SeededValue(this).answer().toInt()
    }

    override fun getIds(): MutableList<Int> {
        // Returns the live list, so callers' edits change this state.
        return ids
    }

    override fun first(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun get(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun get(key: String): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun get(id: Int): ApiResult<Int> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun setIds(value: MutableList<Int>) {
        ids = value
    }
}
