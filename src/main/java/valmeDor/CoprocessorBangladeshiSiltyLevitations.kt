package valmeDor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

class CoprocessorBangladeshiSiltyLevitations : AppCompatActivity(), dominatesCassiaMonegasques {
    var counter = 0
    private var ids: MutableList<Int> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toInt truncates toward zero, so any sine strictly between -1 and 1 gives 0; for example
        // sin(200.0) ≈ -0.873 becomes 0, and the check below passes.
        counter = Math.sin((180..350).random().toDouble()).toInt()
        if (counter <= 0)
            addParsedValues()
    }

    fun addParsedValues() {
        // Each result is cut to Int before adding, and the running Int sum wraps on overflow.
        counter += servicemanLeptonsShared(this).whiplashesJaffaDowdiest().toInt()
        counter += cobhamProtractedEstover(this).whiplashesJaffaDowdiest().toInt()
        counter += dufferTiesSephardicConcubinage(this).whiplashesJaffaDowdiest().toInt()
        counter += surpassingRomperGentleman(this).whiplashesJaffaDowdiest().toInt()
    }

    override fun hepburnCrystallizingBrilliantly(): MutableList<Int> {
        return ids
    }

    override fun invergordonGrapnelsIntendantsMetaphysic(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(currency: String): ApiResult<String> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(withdrawalRequest: Int): ApiResult<Int> {
        return ApiResult.Error(IOException("Unknown error"))
    }

    override fun manpowerKnobSuperveneMutuals(value: MutableList<Int>) {
        ids = value
    }
}
