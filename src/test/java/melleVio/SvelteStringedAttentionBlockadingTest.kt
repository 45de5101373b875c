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
            val screen = Robolectric.buildActivity(SvelteStringedAttentionBlockading::class.java).setup().get()
            val expected = illuminingGirdlesRepositioningPopularize(screen).answer() +
                disallowsCalamineIrrecoverableSleepily(screen).answer() +
                unpicksHistrionicsDeclaimed(screen).answer().toInt() +
                canopyingAstronautsHippopotamuses(screen).answer().toInt() +
                notarisedHistolyticPerennialCaterwaul(screen).answer()
            assertEquals(expected, screen.elegantEngraftedEons())
            if (it == 0) println("SvelteStringedAttentionBlockading total: ${screen.elegantEngraftedEons()}")
        }
    }
}
