// Stand-in for the Umeng push SDK's UPushRegisterCallback: result of device registration.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
