/*
 * Base of the app's dialog fragments: keeps the context they were attached to.
 */
package com.library.net.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class BaseDialogFragmentCompat extends DialogFragment {
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
