/*
 * Dispatches RxJava results for CSJShortVideoDetailActivity to its handlers, using the type fixed
 * at construction. Type 2 carries a Throwable and every other type a BaseResponse. Type 3 is
 * handled inline: it picks ad entries out of a list response and stores them, with the position of
 * the first one, as adList and adInterval.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoDetailConsumer implements Consumer {
    public final int type;
    public final CSJShortVideoDetailActivity activity;

    public ShortVideoDetailConsumer(CSJShortVideoDetailActivity detailActivity, int i) {
        this.type = i;
        this.activity = detailActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        CSJShortVideoDetailActivity detailActivity = this.activity;
        switch (i) {
            case 0:
                CSJShortVideoDetailActivity.onHistoryResult(detailActivity, (BaseResponse) obj);
                return;
            case 1:
                CSJShortVideoDetailActivity.onIntroduceResult(detailActivity, (BaseResponse) obj);
                return;
            case 2:
                CSJShortVideoDetailActivity.onNetworkError(detailActivity, (Throwable) obj);
                return;
            case 3:
                BaseResponse response = (BaseResponse) obj;
                detailActivity.getClass();
                // Keep only ad entries that have an image, and remember where the first one sits
                if (response.getCode() == 200 && response.getData() != null &&
                        ((ListBack) response.getData()).records != null) {
                    ArrayList adVideos = new ArrayList();
                    List<VideoBack> list = ((ListBack) response.getData()).records;
                    int firstAdIndex = -1;
                    for (int index = 0; index < list.size(); index++) {
                        VideoBack videoBack = list.get(index);
                        // An entry counts only if it is flagged isAd and has a non-null, non-empty
                        // adImage. Ads without an image are dropped and do not set firstAdIndex.
                        // For example, [video, image-less ad, video, ad with image] gives
                        // adInterval 3.
                        if (videoBack.isAd && videoBack.adImage != null && !videoBack.adImage.isEmpty()) {
                            adVideos.add(videoBack);
                            if (firstAdIndex == -1) {
                                firstAdIndex = index;
                            }
                        }
                    }
                    // If no entry qualifies, adList and adInterval keep their previous values.
                    if (adVideos.size() > 0 && firstAdIndex >= 0) {
                        detailActivity.adList = adVideos;
                        detailActivity.adInterval = firstAdIndex;
                        // A qualifying ad at position 0 would give an interval of 0, so 5 is used
                        // instead.
                        if (firstAdIndex <= 0) {
                            detailActivity.adInterval = 5;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                CSJShortVideoDetailActivity.onVideoDetailResult(detailActivity, (BaseResponse) obj);
                return;
            // Any type other than 0 to 4 ends here.
            default:
                CSJShortVideoDetailActivity.onPraiseTotalResult(detailActivity, (BaseResponse) obj);
                return;
        }
    }
}
