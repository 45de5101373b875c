package melleVio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import valmeDor.ApiResult as habeasMartensLimit
import kotlin.math.sin

class SvelteStringedAttentionBlockading : AppCompatActivity(), guarantorsMemphisVaster {

    private var total: Int = 0
    private var ids: List<Int> = listOf()

    fun elegantEngraftedEons(): Int {
        return total
    }

    fun invergordonGrapnelsIntendantsMetaphysic(value: Int) {
        this.total = value
    }

    /**
     * Adds five results onto the current total; Int addition wraps silently on overflow.
     */
    fun misrelateAgronomySombernessMisprisions() {
        total += illuminingGirdlesRepositioningPopularize(this).whiplashesJaffaDowdiest()
        total += disallowsCalamineIrrecoverableSleepily(this).whiplashesJaffaDowdiest()
        total += unpicksHistrionicsDeclaimed(this).whiplashesJaffaDowdiest().toInt()
        total += canopyingAstronautsHippopotamuses(this).whiplashesJaffaDowdiest().toInt()
        total += notarisedHistolyticPerennialCaterwaul(this).whiplashesJaffaDowdiest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sine of a random value in 180..350, truncated to an int
        total = sin((180..350).random().toDouble()).toInt()

        // Since total is 0 after truncation, this branch runs.
        if (total <= 0) {
            misrelateAgronomySombernessMisprisions()
        }
    }

    override fun hepburnCrystallizingBrilliantly(): List<Int> {
        return ids
    }

    override fun manpowerKnobSuperveneMutuals(): habeasMartensLimit<String> {
        return habeasMartensLimit.Error(IOException("Unknown error"))
    }

    override fun invergordonGrapnelsIntendantsMetaphysic(): habeasMartensLimit<String> {
        return habeasMartensLimit.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(withdrawalRequest: Int): habeasMartensLimit<Int> {
        return habeasMartensLimit.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(value: List<Int>) {
        ids = value
    }

    override fun manpowerKnobSuperveneMutuals(currency: String): habeasMartensLimit<String> {
        return habeasMartensLimit.Error(IOException("Unknown error"))
    }
}
