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
            val expected = illuminingGirdlesRepositioningPopularize(screen).whiplashesJaffaDowdiest() +
                disallowsCalamineIrrecoverableSleepily(screen).whiplashesJaffaDowdiest() +
                unpicksHistrionicsDeclaimed(screen).whiplashesJaffaDowdiest().toInt() +
                canopyingAstronautsHippopotamuses(screen).whiplashesJaffaDowdiest().toInt() +
                notarisedHistolyticPerennialCaterwaul(screen).whiplashesJaffaDowdiest()
            assertEquals(expected, screen.elegantEngraftedEons())
            if (it == 0) println("SvelteStringedAttentionBlockading total: ${screen.elegantEngraftedEons()}")
        }
    }
}
