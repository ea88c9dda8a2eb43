/*
 * Routes RxJava results for LocalShortVideoActivity to the activity's handlers, choosing one by
 * the integer type fixed when the consumer is built, so a single class serves as the success or
 * error consumer of many different requests. The cast in each branch must match what the
 * subscribed request emits, or accept throws ClassCastException. Types 4 and 5 are handled inline
 * for the ad list request, and both end in loadDetail(), so the detail load follows the ad list
 * whether it succeeds or fails. Any type outside 0 to 12 goes to onTotalPraiseLoaded.
 */
package com.weltatra.ztdh.app.activity.video;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class LocalShortVideoConsumer implements Consumer {
    /**
     * Selects the branch in accept; it is set once in the constructor.
     */
    public final int type;
    public final LocalShortVideoActivity activity;

    public LocalShortVideoConsumer(LocalShortVideoActivity localShortVideoActivity, int i) {
        this.type = i;
        this.activity = localShortVideoActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        LocalShortVideoActivity localShortVideoActivity = this.activity;
        switch (i) {
            case 0:
                LocalShortVideoActivity.onResponseChecked(localShortVideoActivity, (BaseResponse) obj);
                return;
            case 1:
                LocalShortVideoActivity.onSubmitError(localShortVideoActivity, (Throwable) obj);
                return;
            case 2:
                LocalShortVideoActivity.onIntroduceLoaded(localShortVideoActivity, (BaseResponse) obj);
                return;
            case 3:
                LocalShortVideoActivity.onNetworkError(localShortVideoActivity, (Throwable) obj);
                return;
            case 4:
                // Type 4 is the ad list response; it may replace pendingList and pageLimit before
                // the detail is loaded.
                BaseResponse response = (BaseResponse) obj;
                int pageState = LocalShortVideoActivity.pageState;
                localShortVideoActivity.getClass();
                // Collect the ad entries and remember where the first one sits
                if (response.getCode() == 200 && response.getData() != null && ((ListBack) response.getData()).records != null) {
                    // adVideos keeps only entries flagged isAd, in list order, and firstAdIndex
                    // stays -1 until the first such entry is seen.
                    ArrayList adVideos = new ArrayList();
                    int firstAdIndex = -1;
                    List<VideoBack> videos = ((ListBack) response.getData()).records;
                    for (int index = 0; index < videos.size(); index++) {
                        VideoBack video = videos.get(index);
                        if (video.isAd) {
                            adVideos.add(video);
                            if (firstAdIndex == -1) {
                                firstAdIndex = index;
                            }
                        }
                    }
                    // With no ad in the records, pendingList and pageLimit keep whatever values
                    // they already had.
                    if (adVideos.size() > 0 && firstAdIndex >= 0) {
                        localShortVideoActivity.pendingList = adVideos;
                        // pageLimit takes the position of the first ad. For example, records
                        // [video, video, video, ad] give 3, while a list whose first record is an
                        // ad would give 0, which is replaced by 5 below.
                        localShortVideoActivity.pageLimit = firstAdIndex;
                        if (firstAdIndex <= 0) {
                            localShortVideoActivity.pageLimit = 5;
                        }
                    }
                }
                // Runs whatever the response code or content, so a failed or empty ad list never
                // stops the detail from loading.
                localShortVideoActivity.loadDetail();
                return;
            case 5:
                // Type 5 is the ad list request error: the trace is printed, the ad fields are
                // left unchanged and the detail still loads.
                Throwable throwable = (Throwable) obj;
                localShortVideoActivity.getClass();
                throwable.printStackTrace();
                localShortVideoActivity.loadDetail();
                return;
            case 6:
                LocalShortVideoActivity.onPraiseResult(localShortVideoActivity, (BaseResponse) obj);
                return;
            case 7:
                LocalShortVideoActivity.onOperationError(localShortVideoActivity, (Throwable) obj);
                return;
            case 8:
                LocalShortVideoActivity.onVideoListLoaded(localShortVideoActivity, (Serializable) obj);
                return;
            case 9:
                LocalShortVideoActivity.onListError(localShortVideoActivity, (Throwable) obj);
                return;
            case 10:
                LocalShortVideoActivity.onDetailError(localShortVideoActivity, (Throwable) obj);
                return;
            case 11:
                LocalShortVideoActivity.onCollectResult(localShortVideoActivity, (BaseResponse) obj);
                return;
            case 12:
                LocalShortVideoActivity.onRequestError(localShortVideoActivity, (Throwable) obj);
                return;
            // Catches every type not listed above, so a wrong type number ends here rather than
            // being ignored.
            default:
                LocalShortVideoActivity.onTotalPraiseLoaded(localShortVideoActivity, (BaseResponse) obj);
                return;
        }
    }
}
