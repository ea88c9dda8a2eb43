package callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer to a watchAd report; kind picks the screen, action what follows (1: show the reward ad).
 */
public final class WatchAdConsumer implements Consumer<Object> {
    public final Object target;
    public final int action;
    public final int kind;

    public WatchAdConsumer(Object target, int action, int kind) {
        this.target = target;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 3:
            default:
                VideoDetailActivity.onWatchAdResponse((VideoDetailActivity) target, action, (BaseResponse<?>) obj);
        }
    }
}
