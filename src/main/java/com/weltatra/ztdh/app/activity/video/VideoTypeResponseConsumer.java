/*
 * Routes the result of VideoTypeListActivity's type-list request. Type 0 passes the BaseResponse
 * to onTypeListLoaded, and any other type passes a Throwable to onTypeListError. The success
 * consumer must therefore be built with 0 and the error consumer with another value.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

public final class VideoTypeResponseConsumer implements Consumer {
    public final int type;
    public final VideoTypeListActivity activity;

    public VideoTypeResponseConsumer(VideoTypeListActivity videoTypeListActivity, int i) {
        this.type = i;
        this.activity = videoTypeListActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        VideoTypeListActivity videoTypeListActivity = this.activity;
        switch (i) {
            case 0:
                VideoTypeListActivity.onTypeListLoaded(videoTypeListActivity, (BaseResponse) obj);
                return;
            default:
                VideoTypeListActivity.onTypeListError(videoTypeListActivity, (Throwable) obj);
                return;
        }
    }
}
