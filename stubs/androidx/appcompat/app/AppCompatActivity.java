// Stand-in for androidx.appcompat's AppCompatActivity, which only Google's repository serves:
// a plain Activity, with nothing of AppCompat's own.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Empty in this stub; the real AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
