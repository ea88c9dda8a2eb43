// Stand-in for the Umeng push SDK's UPushAliasCallback: result of an alias change.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
