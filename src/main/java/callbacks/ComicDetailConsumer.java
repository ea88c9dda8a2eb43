/*
 * Routes one result or error of the comic screen's requests to the handler that kind selects. It
 * casts the object to a response for result kinds and to a throwable for error kinds. Each
 * instance is built with a fixed kind, so handing it to the wrong stream fails with a class cast.
 * Kind 5 handles the error itself: it switches the loading manager to the error page and shows a
 * toast. Kinds 6, 7 and any unlisted kind fall through to the loading-error handler.
 */
package callbacks;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.base.ErrorView;

import io.reactivex.functions.Consumer;

/**
 * Results and errors of the comic screen's requests: 0 collect state, 1 more-like list, 2 its
 * error, 3 detail, 4 introduction, 5 detail chain error (network error page), 6 short-video detail
 * error, 7 collect error (both close the loading dialog).
 */
public final class ComicDetailConsumer implements Consumer<Object> {
    public final ComicDetailActivity activity;
    public final int kind;

    public ComicDetailConsumer(ComicDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                ComicDetailActivity.onTotalPraiseResult(activity, (BaseResponse) o);
                break;
            case 1:
                ComicDetailActivity.onMoreLikeResult(activity, (BaseResponse) o);
                break;
            case 2:
                ComicDetailActivity.onRequestError(activity, (Throwable) o);
                break;
            case 3:
                ComicDetailActivity.onVideoDetailResult(activity, (BaseResponse) o);
                break;
            case 4:
                ComicDetailActivity.onIntroduceResult(activity, (BaseResponse) o);
                break;
            case 5:
                ((Throwable) o).printStackTrace();
                activity.loadingManager.showCallback(ErrorView.class);
                com.bumptech.glide.AppHelpers.toast(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                break;
            default:
                ComicDetailActivity.onLoadingRequestError(activity, (Throwable) o);
                break;
        }
    }
}
