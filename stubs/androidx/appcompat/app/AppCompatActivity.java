/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, built on the framework Activity: its
 * support FragmentManager is the framework one, which the DialogFragment stand-in shows on.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Extends Activity, not FragmentActivity as AppCompat's does.
 */
public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
