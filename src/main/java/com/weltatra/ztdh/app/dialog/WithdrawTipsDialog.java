/*
 * Shows the dialog_withdrawtips layout as a dialog with no title and a transparent window
 * background, which the user can't dismiss by tapping outside or pressing back. The window is
 * configured in onCreateView before the view is returned. The only control wired here is tv_sure,
 * whose click listener is a d instance built with this fragment.
 */
package com.weltatra.ztdh.app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.d;
import com.weltatra.ztdh.app.R;
import com.library.net.util.BaseDialogFragmentCompat;

public class WithdrawTipsDialog extends BaseDialogFragmentCompat {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added to the dialog, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the line above, this keeps both an outside tap and the back key from
        // closing the dialog, leaving dismissal to the tv_sure listener or to code.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mContext = getContext();

        View view = inflater.inflate(R.layout.dialog_withdrawtips, container);

        TextView tvSure = view.findViewById(R.id.tv_sure);

        tvSure.setOnClickListener(new d(this, 14));

        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

}
