/*
 * Passes a short-video detail response to the detail screen, together with the movie id and type
 * id of the request.
 */
package callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import io.reactivex.functions.Consumer;

/** Answer to the detail of a recommended short video; kind picks the screen that asked. */
public final class ShortVideoDetailConsumer implements Consumer<Object> {
    public final Object target;
    public final int movieId;
    public final String typeId;
    public final int kind;

    public ShortVideoDetailConsumer(Object target, int movieId, String typeId, int kind) {
        this.target = target;
        this.movieId = movieId;
        this.typeId = typeId;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // Every kind, including 2, goes to VideoDetailActivity. The target must be one, and obj
        // must be a BaseResponse, or the casts throw.
        switch (kind) {
            case 2:
            default:
                VideoDetailActivity.onShortVideoDetailResponse((VideoDetailActivity) target, movieId, typeId, (BaseResponse<?>) obj);
        }
    }
}
