/*
 * Animates a view's layout width and height linearly from start to end sizes by rewriting its
 * layout params on each frame and requesting a new layout. On the last frame with fill disabled,
 * it restores the size the view had when the animation was built.
 */
package syviTia

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnimation(
    private val view: View,
    private val startWidth: Int,
    endWidth: Int,
    private val startHeight: Int,
    endHeight: Int
) : Animation() {

    private val deltaWidth: Int = endWidth - startWidth
    private val deltaHeight: Int = endHeight - startHeight
    /**
     * Taken from the view when the animation is constructed, not from the end sizes.
     */
    private val finalWidth: Int = view.width
    private val finalHeight: Int = view.height

    public override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        if (interpolatedTime == 1f && !isFillEnabled) {
            view.layoutParams.height = finalHeight
            view.layoutParams.width = finalWidth
        } else {
            if (deltaHeight != 0) {
                // E.g. startHeight 100, endHeight 200 at time 0.25 gives 125.
                view.layoutParams.height = (startHeight + deltaHeight * interpolatedTime).toInt()
            }
            if (deltaWidth != 0) {
                view.layoutParams.width = (startWidth + deltaWidth * interpolatedTime).toInt()
            }
        }
        view.requestLayout()
    }
}
