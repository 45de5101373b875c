/*
 * Opens the app's launcher activity twenty times under Robolectric and checks that its total
 * equals the answers of five workers, each built on that same activity, added up.
 */
package fentaZa

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherOpensAndAddsUpItsFiveWorkers() {
        val app = RuntimeEnvironment.getApplication()
        // The activity class comes from the launch intent's component, so the test follows
        // whatever the manifest marks as launcher; the !! fails if there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(launch.component!!.className) as Class<MainActivity>
        repeat(20) {
            val screen = Robolectric.buildActivity(screenClass, launch).setup().get()
            val expected = SampleManager(screen).answer() +
                RouteCalculator(screen).answer().toInt() +
                DistanceCalculator(screen).answer().toInt() +
                TotalCalculator(screen).answer().toInt() +
                TaskRunner(screen).answer().toInt()
            assertEquals(expected, screen.total)
            if (it == 0) println("MainActivity total: ${screen.total}")
        }
    }
}
