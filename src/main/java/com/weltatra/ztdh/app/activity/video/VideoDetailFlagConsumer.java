/*
 * An RxJava Consumer for VideoDetailActivity's introduction request that carries a boolean, fixed
 * at construction, through to the handler. Action 0 casts the value to BaseResponse for
 * onIntroduceResponse. Any other code treats it as a Throwable for onIntroduceError, so the
 * success and error streams each need their own instance.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * 视频详情 Activity flag 消费者
 */
public final class VideoDetailFlagConsumer implements Consumer {

    public final int action;
    public final VideoDetailActivity activity;
    public final boolean flag;

    public VideoDetailFlagConsumer(int action, VideoDetailActivity activity, boolean flag) {
        this.action = action;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        VideoDetailActivity activity = this.activity;
        boolean flag = this.flag;
        switch (i) {
            case 0: VideoDetailActivity.onIntroduceResponse(activity, flag, (BaseResponse) obj); break;
            default: VideoDetailActivity.onIntroduceError(activity, flag, (Throwable) obj); break;
        }
    }
}
