package com.lxj.xpopup.widget;

/** Answer to a runtime permission request made before saving a viewed image. */
public interface j_2 {
    void onGranted();

    void onDenied();
}
