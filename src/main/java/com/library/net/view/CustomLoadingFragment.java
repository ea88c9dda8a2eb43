/*
 * Loading dialog fragment that shows a transparent, cancellable dialog with a loading animation
 * and tip text, and stops the animation when the fragment is destroyed.
 */
package com.library.net.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.impl.d;

import com.library.net.R;
import com.library.net.util.BaseDialogFragmentCompat;

public class CustomLoadingFragment extends BaseDialogFragmentCompat {

    public DYLoadingView loadingView;
    /**
     * Set before the view is created; a null or empty value falls back to a built-in default text.
     */
    public String loadingText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Window setup comes before inflation, because Android requires the no-title feature to be
        // requested before content is added to the window.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContext();
        View view = inflater.inflate(R.layout.custom_loading_dialog, container);
        loadingView = view.findViewById(R.id.dy);
        TextView txt_loading_tips = view.findViewById(R.id.txt_loading_tips);
        if (TextUtils.isEmpty(loadingText)) {
            loadingText = "\u6b63\u5728\u52a0\u8f7d\u4e2d";
        }
        txt_loading_tips.setText(loadingText);

        // Posted so it runs once the view is attached.
        loadingView.post(new d(this, 17));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran, when loadingView was
        // never assigned.
        if (loadingView != null)
            loadingView.stop();
    }

}
