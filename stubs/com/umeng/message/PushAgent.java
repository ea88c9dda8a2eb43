// Stand-in for the Umeng push SDK's PushAgent: registration hands out a local device token, and
// the enabled flag, alias and tags are kept in memory; results arrive on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PushAgent {

    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliasesByType = new HashMap<>();
    private String registrationId;
    private boolean enabled = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        String token = registrationId;
        // Registration never fails here, so onFailure is never called; the Umeng SDK can report a
        // failure through it.
        mainHandler.post(() -> callback.onSuccess(token));
    }

    public void enable(UPushSettingCallback callback) {
        enabled = true;
        mainHandler.post(callback::onSuccess);
    }

    public void disable(UPushSettingCallback callback) {
        enabled = false;
        mainHandler.post(callback::onSuccess);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        aliasesByType.put(type, alias);
        mainHandler.post(() -> callback.onMessage(true, "alias added: " + alias));
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
