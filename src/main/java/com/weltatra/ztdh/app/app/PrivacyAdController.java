/*
 * Answers the ByteDance ad SDK's privacy queries through TTCustomController. Every boolean method
 * here returns false and every getter returns null. The SDK is therefore refused location, phone
 * state, Wi-Fi state, external storage writes, Android ID and microphone use, and the app hands it
 * no location, IMEI, MAC address, Android ID or OAID.
 */
package com.weltatra.ztdh.app.app;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

/** 用户信息控制 */
public final class PrivacyAdController extends TTCustomController {

    @Override
    public boolean isCanUseLocation() {
        // 配置是否可以获取定位权限
        return false;
    }

    /**
     * A null provider goes with isCanUseLocation returning false, so no position is handed over.
     */
    @Override
    public LocationProvider getTTLocation() {
        // 将自己获取的定位信息通过该方法传给sdk
        return null;
    }

    @Override
    public boolean isCanUsePhoneState() {
        // 是否能使用手机状态
        return false;
    }

    @Override
    public String getDevImei() {
        // 开发者可以提供设备的imei信息
        return null;
    }

    @Override
    public boolean isCanUseWifiState() {
        // 是否能使用wifi状态
        return false;
    }

    @Override
    public String getMacAddress() {
        // 开发者可以提供设备的mac地址
        return null;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        // 是否能使用WRITE_EXTERNAL_STORAGE权限
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        // 是否能使用AndroidId
        return false;
    }

    @Override
    public String getAndroidId() {
        // 开发者可以提供AndroidId
        return null;
    }

    @Override
    public String getDevOaid() {
        // 开发者可以提供Oaid
        return null;
    }

    @Override
    public boolean alist() {
        return false;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        // 是否能允许SDK使用麦克风权限
        return false;
    }
}
