package com.weltatra.ztdh.app.activity.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Main-thread handler of the recommend tab's search box: message 0 shows the next hot-search word.
 * A fragment that is gone stops the rotation.
 */
public final class HotSearchHandler extends Handler {
    public final RecommendFragment fragment;

    public HotSearchHandler(RecommendFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && fragment.isAdded()) {
            RecommendFragment.rotateHotSearchWord(fragment);
        }
    }
}
