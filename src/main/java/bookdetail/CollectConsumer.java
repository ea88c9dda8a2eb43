/*
 * Sends a collect or uncollect response back to the detail activity that made the request, chosen
 * by kind.
 */
package bookdetail;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

import io.reactivex.functions.Consumer;

/** Hands a collect/uncollect answer to the detail screen that asked: kind 0 the book screen, 1 the comic screen. */
public final class CollectConsumer implements Consumer<BaseResponse> {
    public final Object activity;
    /**
     * The action sent with the request, handed back with the response. The book screen sends 0
     * when the book was already collected and 1 when it was not.
     */
    public final int action;
    public final int kind;

    public CollectConsumer(Object activity, int action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(BaseResponse response) {
        // Any kind other than 0 is taken as the comic screen. The activity must have the matching
        // type, or the cast fails.
        if (kind == 0) {
            BookDetailActivity.onCollectResult((BookDetailActivity) activity, action, response);
        } else {
            ComicDetailActivity.onCollectResult((ComicDetailActivity) activity, action, response);
        }
    }
}
