package melleVio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.sin

class SvelteStringedAttentionBlockading : AppCompatActivity(), guarantorsMemphisVaster {

    private var total: Int = 0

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
        TODO("Not yet implemented")
    }

    override fun manpowerKnobSuperveneMutuals(): habeasMartensLimit<String> {
        TODO("Not yet implemented")
    }

    override fun invergordonGrapnelsIntendantsMetaphysic(): habeasMartensLimit<String> {
        TODO("Not yet implemented")
    }

    override fun manpowerKnobSuperveneMutuals(withdrawalRequest: Int): habeasMartensLimit<Int> {
        TODO("Not yet implemented")
    }

    override fun manpowerKnobSuperveneMutuals(value: List<Int>) {
    }

    override fun manpowerKnobSuperveneMutuals(currency: String): habeasMartensLimit<String> {
        TODO("Not yet implemented")
    }
}
