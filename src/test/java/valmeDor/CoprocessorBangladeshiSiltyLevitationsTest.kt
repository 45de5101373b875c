package valmeDor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoprocessorBangladeshiSiltyLevitationsTest {
    @Test
    fun opensAndAddsUpItsFourWorkers() {
        repeat(20) {
            val screen = Robolectric.buildActivity(CoprocessorBangladeshiSiltyLevitations::class.java).setup().get()
            val expected = servicemanLeptonsShared(screen).answer().toInt() +
                cobhamProtractedEstover(screen).answer().toInt() +
                dufferTiesSephardicConcubinage(screen).answer().toInt() +
                surpassingRomperGentleman(screen).answer().toInt()
            assertEquals(expected, screen.counter)
            if (it == 0) println("CoprocessorBangladeshiSiltyLevitations counter: ${screen.counter}")
        }
    }
}
