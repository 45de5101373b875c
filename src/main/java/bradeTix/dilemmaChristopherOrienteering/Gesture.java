/*
 * Declares two boolean checks that classify a MotionEvent as primary or secondary.
 */
package bradeTix.dilemmaChristopherOrienteering;

import android.view.MotionEvent;

public interface Gesture {

    boolean isPrimary(MotionEvent motionEvent);

    boolean isSecondary(MotionEvent motionEvent);

}
