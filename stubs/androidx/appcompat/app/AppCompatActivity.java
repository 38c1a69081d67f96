/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, built on the framework Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
