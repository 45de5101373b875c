/*
 * Drives ResizeAnimation by calling applyTransformation directly and reads the view's layout
 * params after each step.
 */
package syviTia

import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResizeAnimationTest {
    @Test
    fun movesTheSizeHalfWayThenRestoresItOnTheLastFrameWithFillOff() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ViewGroup.LayoutParams(10, 20)
        view.layout(0, 0, 10, 20)
        // From the assertions: width goes from 10 to 30 and height from 20 to 60, so time 0.5
        // gives 20 by 40.
        val animation = ResizeAnimation(view, 10, 30, 20, 60)

        animation.applyTransformation(0.5f, Transformation())
        assertEquals(20, view.layoutParams.width)
        assertEquals(40, view.layoutParams.height)

        // At time 1 the size goes back to the starting 10 by 20, not to the target.
        animation.applyTransformation(1f, Transformation())
        assertEquals(10, view.layoutParams.width)
        assertEquals(20, view.layoutParams.height)
    }
}
