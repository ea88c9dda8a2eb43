// Stand-in for the Pangle drama SDK's IDJXAdListener: events of the ads the drama player shows.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {

    public void onDJXAdRequest(Map<String, Object> map) {
    }

    public void onDJXAdRequestSuccess(Map<String, Object> map) {
    }

    public void onDJXAdRequestFail(int code, String message, Map<String, Object> map) {
    }

    public void onDJXAdShow(Map<String, Object> map) {
    }

    public void onDJXAdClicked(Map<String, Object> map) {
    }

    public void onRewardVerify(Map<String, Object> map) {
    }
}
