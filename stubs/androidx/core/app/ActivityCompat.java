// Stand-in for androidx.core's ActivityCompat, which only Google's repository serves:
// just the one member the code calls, handed on to the Activity itself.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The real ActivityCompat has more members, such as requestPermissions.
 */
public class ActivityCompat {
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
