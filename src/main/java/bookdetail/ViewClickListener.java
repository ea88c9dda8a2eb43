/*
 * One listener class serves several book-screen views, chosen by kind. Back, banner close, collect
 * toggle and share each run here or call into BookDetailActivity.
 */
package bookdetail;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

/** Clicks on the book screen: 0 back, 1 close the banner, 2 collect or uncollect, 3 share. */
public final class ViewClickListener implements View.OnClickListener {
    public final BookDetailActivity activity;
    /**
     * Any kind above 2 shares.
     */
    public final int kind;

    public ViewClickListener(BookDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.mViewBinding.rlBanner.setVisibility(View.GONE);
                break;
            case 2:
                // Sends action 0 when the book is already collected and 1 otherwise, so each click
                // toggles. isCollected itself is not changed here.
                BookDetailActivity.requestCollect(activity, activity.isCollected ? 0 : 1);
                break;
            default:
                share(activity, activity.mViewBinding.tvTitle.getText().toString());
                break;
        }
    }

    /**
     * Sends the name as plain text through the system chooser, which is titled with the same name.
     */
    static void share(android.app.Activity activity, String name) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(intent, name));
    }
}
