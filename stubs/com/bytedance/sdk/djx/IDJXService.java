// Stand-in for the Pangle drama SDK's IDJXService: drama look-ups by id.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

public interface IDJXService {

    void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback);

    interface IDJXDramaCallback {
        void onError(int code, String message);

        void onSuccess(List<? extends DJXDrama> dramas, Map<String, Object> extra);
    }
}
