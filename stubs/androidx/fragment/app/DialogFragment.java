/*
 * Stand-in for AndroidX's DialogFragment: the framework android.app.DialogFragment, whose show,
 * dismiss and getResources the code calls.
 */
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
