// Stand-in for the Pangle ad SDK's TTAdDislike: the dislike callback apps attach to express ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
