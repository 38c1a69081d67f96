/*
 * Stand-in for Material's BottomSheetDialogFragment (shrunk member names). It routes the framework
 * DialogFragment lifecycle to the shrunk methods that subclasses override: onAttach to A, onCreate
 * to B, onCreateView to C. Its dialog is a plain Dialog made with theme X.
 */
package c.c.b.b.g;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class e extends DialogFragment {

    /** Dialog style, as set by subclasses in B. */
    public int W;
    /** Theme the dialog is made with; 0 gives the default dialog theme. */
    public int X;
    /** The dialog; made in onCreateDialog, so it is set before C runs. */
    public Dialog b0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        A(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        b0 = new Dialog(getActivity(), X);
        return b0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container, savedInstanceState);
    }

    /** onAttach. */
    public void A(Context context) {
    }

    /** onCreate. */
    public void B(Bundle savedInstanceState) {
    }

    /** onCreateView; no view here. */
    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** dismiss. */
    public void Z() {
        dismiss();
    }

    /** The host Context this fragment is attached to. */
    public Context i() {
        return getContext();
    }
}
