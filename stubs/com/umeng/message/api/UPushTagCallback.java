// Stand-in for the Umeng push SDK's UPushTagCallback: result of a tag change.
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean success, T result);
}
