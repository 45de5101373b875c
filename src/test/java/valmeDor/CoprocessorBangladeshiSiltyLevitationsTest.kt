/*
 * Builds CoprocessorBangladeshiSiltyLevitations twenty times and checks counter against the four
 * workers' answers, each turned to Int and added.
 */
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
            // ValueSummer's setup casts its Repository to Activity, so the screen passed here must
            // be both.
            val expected = ValueSummer(screen).answer().toInt() +
                ValueAdjuster(screen).answer().toInt() +
                FileDownloader(screen).answer().toInt() +
                SeededValue(screen).answer().toInt()
            assertEquals(expected, screen.counter)
            if (it == 0) println("CoprocessorBangladeshiSiltyLevitations counter: ${screen.counter}")
        }
    }
}
