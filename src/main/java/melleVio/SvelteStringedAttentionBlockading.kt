/*
 * An activity that seeds an integer total in onCreate and, when that seed is not positive, adds
 * the answers of five workers, each built with this activity. As a Pool it stores and returns a
 * list of ids, while every lookup returns an error result wrapping an IOException.
 */
package melleVio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import valmeDor.ApiResult
import kotlin.math.sin

class SvelteStringedAttentionBlockading : AppCompatActivity(), Pool {

    private var total: Int = 0
    private var ids: List<Int> = listOf()

    fun getTotal(): Int {
        return total
    }

    fun setTotal(value: Int) {
        this.total = value
    }

    /**
     * Answers are summed in call order; the two distance answers are converted with toInt before
     * being added.
     */
    fun addWorkerResults() {
        total += ScoreCalculator(this).answer()
        total += TokenSaver(this).answer()
        total += DistanceSampler(this).answer().toInt()
        total += DistanceSorter(this).answer().toInt()
        total += FileTaskRunner(this).answer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sine of a random value in 180..350, truncated to an int
        total = sin((180..350).random().toDouble()).toInt()

        // The sine of an integer stays strictly between -1 and 1, so truncation gives 0 (for
        // example, sin(200) ≈ -0.873 becomes 0), and the workers' results are then added.
        if (total <= 0) {
            addWorkerResults()
        }
    }

    override fun getIds(): List<Int> {
        return ids
    }

    override fun get(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun first(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun get(id: Int): ApiResult<Int> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun setIds(value: List<Int>) {
        ids = value
    }

    override fun get(key: String): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }
}
