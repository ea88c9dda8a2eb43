// Stand-in for the Pangle drama SDK's IDJXDramaUnlockListener: the app decides how locked episodes
// are unlocked and, in MODE_SPECIFIC, shows the unlock ad itself.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXRewardAdResult;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String cpm);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        SUCCESS, USER_CANCEL, AD_FAILED
    }
}
