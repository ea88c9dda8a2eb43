// Stand-in for the Umeng push SDK's UPushSettingCallback: result of enabling or disabling push.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
