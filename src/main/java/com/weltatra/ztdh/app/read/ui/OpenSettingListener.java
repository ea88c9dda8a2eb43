package com.weltatra.ztdh.app.read.ui;

/** Told when the permission it asked for has been granted (SwitchClickListener kind 19). */
public interface OpenSettingListener {
    void onPermissionGranted();
}
