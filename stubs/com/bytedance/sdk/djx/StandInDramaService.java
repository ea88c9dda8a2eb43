// Stand-in for the Pangle drama SDK's drama service: looks dramas up in the stand-in catalogue and
// answers on the main thread.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class StandInDramaService implements IDJXService {

    static final int EPISODES_PER_DRAMA = 20;
    static final long EPISODE_MILLIS = 60_000L;
    static final int FEED_SIZE = 5;

    /** The SDK's content is not available here, so each id stands for a drama of fixed length. */
    static DJXDrama drama(long id) {
        DJXDrama drama = new DJXDrama();
        drama.id = id;
        drama.title = "Drama " + id;
        drama.coverImage = "";
        drama.type = "drama";
        drama.desc = "";
        drama.total = EPISODES_PER_DRAMA;
        drama.index = 1;
        drama.status = 0;
        return drama;
    }

    @Override
    public void requestDrama(List<Long> dramaIds, IDJXDramaCallback callback) {
        DJXSdk.MAIN.post(() -> {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(-1, "sdk not started");
                return;
            }
            List<DJXDrama> dramas = new ArrayList<>();
            for (Long id : dramaIds) {
                if (id != null && id > 0) {
                    dramas.add(drama(id));
                }
            }
            callback.onSuccess(dramas, new HashMap<>());
        });
    }
}
