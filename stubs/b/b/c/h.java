/*
 * Stand-in for AppCompat's AppCompatActivity under its shrunk name: o() gives the
 * FragmentManager that DialogFragment's Y takes.
 */
package b.b.c;

import android.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

public class h extends AppCompatActivity {

    public FragmentManager o() {
        return getFragmentManager();
    }
}
