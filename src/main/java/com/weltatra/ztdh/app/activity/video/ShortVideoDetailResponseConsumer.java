/*
 * Passes the network result of the detail screen's collect or praise request to the activity,
 * together with the list position it was made for. Type 0 goes to onCollectResult and any other
 * type goes to onPraiseResult. The value is cast to BaseResponse before the switch, so this
 * consumer accepts only success values.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;

import io.reactivex.functions.Consumer;

public final class ShortVideoDetailResponseConsumer implements Consumer {
    public final int type;
    public final CSJShortVideoDetailActivity activity;
    public final int position;

    public ShortVideoDetailResponseConsumer(CSJShortVideoDetailActivity activity, int position, int type) {
        this.type = type;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        CSJShortVideoDetailActivity activity = this.activity;
        int position = this.position;
        BaseResponse baseResponse = (BaseResponse) obj;
        switch (type) {
            case 0 :
                CSJShortVideoDetailActivity.onCollectResult(activity, position, baseResponse);
                return;
            default :
                CSJShortVideoDetailActivity.onPraiseResult(activity, position, baseResponse);
                return;
        }
    }
}
