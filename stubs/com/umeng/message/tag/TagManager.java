// Stand-in for the Umeng push SDK's TagManager: keeps the device's tags locally.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TagManager {

    static final int MAX_TAGS = 1024;

    private final Set<String> tags = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        ITagManager.Result result = new ITagManager.Result("ok", MAX_TAGS - tags.size());
        mainHandler.post(() -> callback.onMessage(true, result));
    }
}
