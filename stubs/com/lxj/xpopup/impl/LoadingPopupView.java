// Stand-in for XPopup's LoadingPopupView: a centred box with a title and a spinner or a progress bar.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.widget.LoadingView;

/**
 * On first show, adds a vertical box of progress bar, spinner and title to the content container;
 * firstShow turns false once shown.
 */
public class LoadingPopupView extends CenterPopupView {
    public boolean firstShow = true;
    public ViewGroup contentBox;
    public TextView titleView;
    public ProgressBar progressBar;
    public LoadingView spinnerView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getContext());
        spinnerView = new LoadingView(getContext());
        titleView = new TextView(getContext());
        box.addView(progressBar);
        box.addView(spinnerView);
        box.addView(titleView);
        contentBox = box;
        ((ViewGroup) getChildAt(0)).addView(box);
    }

    @Override
    protected void onShow() {
        firstShow = false;
    }
}
