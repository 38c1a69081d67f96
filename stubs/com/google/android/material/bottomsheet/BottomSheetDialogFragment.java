/*
 * Stand-in for Material's BottomSheetDialogFragment: the DialogFragment stand-in, whose dialog is a
 * plain Dialog made with the theme that setStyle gives. It is made before onCreateView runs.
 */
package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment {
}
