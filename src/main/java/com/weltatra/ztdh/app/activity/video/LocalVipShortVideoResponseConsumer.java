/*
 * Routes RxJava results for the VIP short-video screen to the activity, with the constructor's
 * type choosing one handler per result kind. Success branches cast the value to BaseResponse and
 * error branches cast it to Throwable, so each instance must be subscribed to the matching stream
 * slot. Types 4 and 5 handle the ad-list request inline. Both set flowDone and call loadVideoData,
 * so video loading goes ahead whether or not ads arrived.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class LocalVipShortVideoResponseConsumer implements Consumer {
    /**
     * Selects the branch in accept. Values outside 0 to 13 go to onOperationError, which is handed
     * a Throwable.
     */
    public final int type;
    public final LocalVipShortVideoActivity activity;

    public LocalVipShortVideoResponseConsumer(LocalVipShortVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        LocalVipShortVideoActivity activity = this.activity;
        switch (type) {
            case 0 :
                LocalVipShortVideoActivity.onNoopResponse(activity, (BaseResponse) obj);
                return;
            case 1 :
                LocalVipShortVideoActivity.onLoadError(activity, (Throwable) obj);
                return;
            case 2 :
                LocalVipShortVideoActivity.onIntroduceResponse(activity, (BaseResponse) obj);
                return;
            case 3 :
                LocalVipShortVideoActivity.onIntroduceError(activity, (Throwable) obj);
                return;
            case 4 : {
                BaseResponse response = (BaseResponse) obj;
                // adList and adInterval change only on a 200 code with non-null data and non-null
                // records. Any other response leaves both as they were.
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        Object data = ((ListBack) response.getData()).records;
                        if (data != null) {
                            ArrayList adVideos = new ArrayList();
                            List<VideoBack> records = ((ListBack) response.getData()).records;
                            // index of the first ad record in the list
                            int firstAdIndex = -1;
                            // Collects every record flagged isAd in list order and remembers the
                            // index of the first one.
                            for (int index = 0; index < records.size(); ++index) {
                                VideoBack video = records.get(index);
                                if (video.isAd) {
                                    adVideos.add(video);
                                    if (firstAdIndex == -1) {
                                        firstAdIndex = index;
                                    }
                                }
                            }
                            // Example: records [video, video, ad, video, ad] give an adList of two
                            // ads and adInterval 2, the first ad's index.
                            if (adVideos.size() > 0 && firstAdIndex >= 0) {
                                activity.adList = adVideos;
                                activity.adInterval = firstAdIndex;
                                // An ad at index 0 would give an interval of 0, so 5 is used
                                // instead; for example, [ad, video, ad] yields adInterval 5.
                                if (firstAdIndex <= 0) {
                                    activity.adInterval = 5;
                                }
                            }
                        }
                    }
                }
                // flowDone is set first, so loadVideoData runs with it already true.
                activity.flowDone = true;
                activity.loadVideoData();
                return;
            }
            case 5 : {
                Throwable error = (Throwable) obj;
                // On a failed ad request, adList and adInterval stay unchanged and the video load
                // still proceeds.
                error.printStackTrace();
                activity.flowDone = true;
                activity.loadVideoData();
                return;
            }
            case 6 :
                LocalVipShortVideoActivity.onPraiseResponse(activity, (BaseResponse) obj);
                return;
            case 7 :
                LocalVipShortVideoActivity.onCollectResponse(activity, (BaseResponse) obj);
                return;
            case 8 :
                LocalVipShortVideoActivity.onCollectError(activity, (Throwable) obj);
                return;
            case 9 :
                LocalVipShortVideoActivity.onDetailResponse(activity, (BaseResponse) obj);
                return;
            case 10 :
                LocalVipShortVideoActivity.onLoadErrorDismiss(activity, (Throwable) obj);
                return;
            case 11 :
                LocalVipShortVideoActivity.onPraiseToggleResponse(activity, (BaseResponse) obj);
                return;
            case 12 :
                LocalVipShortVideoActivity.onPraiseError(activity, (Throwable) obj);
                return;
            case 13 :
                LocalVipShortVideoActivity.onPlayUrlResponse(activity, (BaseResponse) obj);
                return;
            default :
                LocalVipShortVideoActivity.onOperationError(activity, (Throwable) obj);
                return;
        }
    }
}
