/*
 * Builds SvelteStringedAttentionBlockading twenty times and checks getTotal against the sum of
 * five workers constructed on the same screen.
 */
package melleVio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SvelteStringedAttentionBlockadingTest {
    @Test
    fun opensAndAddsUpItsFiveWorkers() {
        repeat(20) {
            // setup() takes the activity through create, start and resume before any worker is
            // built on it.
            val screen = Robolectric.buildActivity(SvelteStringedAttentionBlockading::class.java).setup().get()
            val expected = ScoreCalculator(screen).answer() +
                TokenSaver(screen).answer() +
                DistanceSampler(screen).answer().toInt() +
                DistanceSorter(screen).answer().toInt() +
                FileTaskRunner(screen).answer()
            assertEquals(expected, screen.getTotal())
            if (it == 0) println("SvelteStringedAttentionBlockading total: ${screen.getTotal()}")
        }
    }
}
