/*
 * Handles the read button for both detail screens. It checks that the needed detail has loaded,
 * then starts the download through that screen's own static method.
 */
package bookdetail;

import android.view.View;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

/** The read button of a detail screen: downloads the book's text, or the comic's current episode, for the reader. */
public final class WatchClickListener implements View.OnClickListener {
    public final Object activity;

    public WatchClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any object that is not a BookDetailActivity is cast to ComicDetailActivity.
        if (activity instanceof BookDetailActivity) {
            BookDetailActivity book = (BookDetailActivity) activity;
            // The click does nothing until the book's detail has arrived.
            if (book.videoDetail == null) {
                return;
            }
            // The file key joins the type and the movie id. For example, type 3 and id 42 give
            // 3_42.
            BookDetailActivity.downloadTextFile(book, book.typeId, String.valueOf(book.movieId),
                    book.typeId + "_" + book.movieId);
        } else {
            ComicDetailActivity comic = (ComicDetailActivity) activity;
            // The comic needs its detail, a URL and a current episode. If any of them is missing,
            // the click does nothing.
            if (comic.detailBack == null || comic.detailBack.url == null || comic.detailBack.currentEpisode == null) {
                return;
            }
            ComicDetailActivity.downloadEpub(comic, comic.detailBack.url, String.valueOf(comic.detailBack.currentEpisode.id),
                    comic.detailBack.name);
        }
    }
}
