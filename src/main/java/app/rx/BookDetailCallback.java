/*
 * Dispatches RxJava results for the book detail screen by the kind fixed at construction. Kinds 0,
 * 1, 3 and 4 cast the value to BaseResponse and pass it to a static handler on BookDetailActivity.
 * Kinds 2, 5 and 6, and every other kind, treat the value as a Throwable. One class therefore
 * serves as both onNext and onError consumer, depending on which kind is subscribed.
 */
package app.rx;

import loading.LoadingDialog;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * BookDetailCallback —— onNext/onError 回调合一类。
 */
public final class BookDetailCallback implements Consumer {

    /**
     * Chooses the branch in accept; it must match the stream the instance is subscribed to.
     */
    public final int kind;
    public final BookDetailActivity activity;

    public BookDetailCallback(BookDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // A kind paired with the wrong value type fails with ClassCastException. For example, kind
        // 2 given a BaseResponse fails this way.
        switch (kind) {
            case 0:
                BookDetailActivity.onPraiseLoaded(activity, (BaseResponse) o);
                break;
            case 1:
                BookDetailActivity.onMoreLikeLoaded(activity, (BaseResponse) o);
                break;
            case 2:
                BookDetailActivity.onRequestError(activity, (Throwable) o);
                break;
            case 3:
                BookDetailActivity.onDetailLoaded(activity, (BaseResponse) o);
                break;
            case 4:
                BookDetailActivity.onIntroduceLoaded(activity, (BaseResponse) o);
                break;
            case 5: {
                // Kind 5 replaces the whole page with ErrorView and shows a toast. It does not
                // dismiss LoadingDialog, unlike the default branch.
                Throwable e = (Throwable) o;
                e.printStackTrace();
                activity.statusLayout.showCallback(com.weltatra.ztdh.app.base.ErrorView.class);
                com.bumptech.glide.AppHelpers.toast(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                break;
            }
            case 6:
                BookDetailActivity.onRequestErrorDismissLoading(activity, (Throwable) o);
                break;
            default: {
                // Any kind outside 0 to 6 logs the error, shows the same toast and dismisses the
                // global LoadingDialog.
                Throwable e = (Throwable) o;
                e.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LoadingDialog.dismiss();
                break;
            }
        }
    }
}
