package detail;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.mediation.DispatchRunnable;
import download.DownloadListener;
import loading.LoadingDialog;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.data.entities.Book;
import com.weltatra.ztdh.app.read.BookParser;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Hears the book text download of a BookDetailActivity; once the file is saved it is imported as a
 * book and the reader is opened (DispatchRunnable kind 5) after a short delay.
 */
public final class BookDetailHolder implements DownloadListener {
    public final BookDetailActivity activity;

    public BookDetailHolder(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Toast.makeText(activity.mContext, "加载中,请稍等...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String msg) {
        activity.statusLayout.showSuccess();
        activity.mViewBinding.titleLayout.rightTitle.setVisibility(View.VISIBLE);
        activity.mViewBinding.titleLayout.rightIv.setVisibility(View.VISIBLE);
        Toast.makeText(activity.mContext, msg, Toast.LENGTH_SHORT).show();
        LoadingDialog.dismiss();
    }

    @Override
    public void onFinish(File file) {
        Toast.makeText(activity.mContext, "加载完成", Toast.LENGTH_SHORT).show();
        LoadingDialog.dismiss();
        Book book = BookParser.parse(Uri.fromFile(file));
        new Handler().postDelayed(new DispatchRunnable(5, this, book), 200L);
    }
}
