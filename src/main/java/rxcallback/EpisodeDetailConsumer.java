/*
 * Hands an episode detail response, together with the page position it was requested for, to
 * LocalShortVideoActivity.
 */
package rxcallback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;

import io.reactivex.functions.Consumer;

/** The detail of one episode, asked for the page at position; kind picks the screen. */
public final class EpisodeDetailConsumer implements Consumer<Object> {
    public final Object target;
    public final int position;
    public final int kind;

    public EpisodeDetailConsumer(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // Kind 2 and every other kind take the same path, so target is always cast to
        // LocalShortVideoActivity and obj to BaseResponse. The position stored at construction
        // tells the handler which page the answer belongs to.
        switch (kind) {
            case 2:
            default:
                LocalShortVideoActivity.onEpisodeDetailLoaded((LocalShortVideoActivity) target, position, (BaseResponse) obj);
        }
    }
}
