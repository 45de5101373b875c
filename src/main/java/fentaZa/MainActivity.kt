package fentaZa

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import valmeDor.ApiResult as illuminingGirdlesRepositioningPopularize

class MainActivity : AppCompatActivity(), guarantorsMemphisVaster {

    var total: Int = 0
    private var ids: List<Int> = listOf()

    override fun hepburnCrystallizingBrilliantly(): List<Int> = ids

    override fun invergordonGrapnelsIntendantsMetaphysic(): illuminingGirdlesRepositioningPopularize<String> =
        illuminingGirdlesRepositioningPopularize.Error(IOException("Unknown error"))

    override fun manpowerKnobSuperveneMutuals(): illuminingGirdlesRepositioningPopularize<String> =
        illuminingGirdlesRepositioningPopularize.Error(IOException("Unknown error"))

    override fun manpowerKnobSuperveneMutuals(withdrawalRequest: Int): illuminingGirdlesRepositioningPopularize<Int> =
        illuminingGirdlesRepositioningPopularize.Error(IOException("Unknown error"))

    override fun manpowerKnobSuperveneMutuals(currency: String): illuminingGirdlesRepositioningPopularize<String> =
        illuminingGirdlesRepositioningPopularize.Error(IOException("Unknown error"))

    override fun manpowerKnobSuperveneMutuals(value: List<Int>) { ids = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // sin of an integer in 180..350 lies strictly between -1 and 1, so toInt() gives 0
        // (sin(180) ≈ -0.80 becomes 0). The check below therefore always passes.
        total = Math.sin(IntRange(180, 350).random().toDouble()).toInt()

        // Accumulate the totals on app open
        if (total <= 0) accumulateTotals()
    }

    fun accumulateTotals() {
        // Each result is narrowed to Int before adding, and the running sum wraps on Int overflow.
        total += habeasMartensLimit(this).whiplashesJaffaDowdiest()

        total += canopyingAstronautsHippopotamuses(this).whiplashesJaffaDowdiest().toInt()

        total += macroReformattedImplement(this).whiplashesJaffaDowdiest().toInt()

        total += disallowsCalamineIrrecoverableSleepily(this).whiplashesJaffaDowdiest().toInt()

        total += unpicksHistrionicsDeclaimed(this).whiplashesJaffaDowdiest().toInt()

    }
}
