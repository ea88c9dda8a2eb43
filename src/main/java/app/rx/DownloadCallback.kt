/*
 * Reacts to the stages of a chapter download by checking mode in each callback: 0 drives a
 * ComicDetailActivity and any other value drives a ReadComicActivity. The stored activity is cast
 * to that type again in every callback, so an activity that does not match the mode fails with a
 * ClassCastException. onSubscribe shows a loading toast. onError and onFinish both dismiss the
 * shared LoadingDialog. onFinish also parses the downloaded file with BookParser and passes the
 * resulting book on.
 */
package app.rx

import android.view.View
import app.mediation.DispatchRunnable
import loading.LoadingDialog
import download.DownloadListener

import android.net.Uri
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding
import com.weltatra.ztdh.app.read.ReadBookViewModel
import com.weltatra.ztdh.app.read.ReadConfig
import com.weltatra.ztdh.app.read.BookParser
import com.weltatra.ztdh.app.read.ui.ReadComicActivity

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Objects

/**
 * [DownloadListener] for a comic chapter download.
 *
 *  - mode 0: reports to a [ComicDetailActivity]; on success the file is
 *    imported as a book and handed on after a short delay.
 *  - any other mode: reports to a [ReadComicActivity]; on success the chapter
 *    title is set and the imported book is loaded into the reading session.
 */
class DownloadCallback(
    activity: AppCompatActivity,
    title: String?,
    mode: Int,
) : DownloadListener {
    /**
     * Every callback branches on this value and singles out just 0, so values such as 1 or 2 all
     * take the reader path.
     */
    val mode = mode
    @JvmField
    val activity = activity
    @JvmField
    val title = title

    override fun onSubscribe(disposable: Disposable) {
        when (mode) {
            0 -> {
                Objects.toString(disposable)
                val activity = activity as ComicDetailActivity
                // Both modes show the same text.
                Toast.makeText(activity.mContext, "加载中,请稍等...", Toast.LENGTH_LONG).show()
            }
            else -> {
                Objects.toString(disposable)
                val activity2 = activity as ReadComicActivity
                Toast.makeText(activity2, "加载中,请稍等...", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * msg is not shown to the user. In the reader mode, the only effect is closing the dialog.
     */
    override fun onError(msg: String) {
        when (mode) {
            0 -> {
                val activity = activity as ComicDetailActivity
                // On failure, mode 0 resets progress and hides both right-hand title views.
                activity.loadingManager.showSuccess()
                (activity.mViewBinding as AcComicdetailBinding).titleLayout.rightTitle.setVisibility(View.GONE)
                (activity.mViewBinding as AcComicdetailBinding).titleLayout.rightIv.setVisibility(View.GONE)
                // The dialog is closed after the title views are hidden, so the page is already
                // reset once it disappears.
                LoadingDialog.dismiss()
            }

            else -> {
                LoadingDialog.dismiss()
            }
        }
    }

    override fun onFinish(file: File) {
        when (mode) {
            0 -> {
                val activity = activity as ComicDetailActivity
                file.getAbsolutePath()
                Toast.makeText(activity.mContext, "加载完成", Toast.LENGTH_SHORT).show()
                LoadingDialog.dismiss()
                // The downloaded file is turned into a file Uri for BookParser. This happens after
                // the toast and the dialog dismissal.
                val book = BookParser.parse(Uri.fromFile(file))
                // The no-argument Handler is bound to the looper of the calling thread. The
                // DispatchRunnable, built from code 6, this callback and the parsed book, runs
                // about 200 ms later on that thread.
                Handler().postDelayed(DispatchRunnable(6, this, book), 200L)
            }
            else -> {
                file.getAbsolutePath()
                val activity2 = activity as ReadComicActivity
                // episodeIndex is zero-based, so the label adds one. For example, index 0 gives
                // 第1话 and index 4 gives 第5话. The same label is written again as the name extra
                // below.
                val s = "第" + (activity2.episodeIndex + 1) + "话"
                ReadConfig.title = s

                Toast.makeText(activity2, "加载完成", Toast.LENGTH_SHORT).show()
                // The menu shows the title given to the constructor, not the label that was just
                // built.
                activity2.getBinding().readMenu.setText(title)
                LoadingDialog.dismiss()
                val book = BookParser.parse(Uri.fromFile(file))
                // The host activity and the intent extras are set before initData, which is given
                // this same intent.
                ReadConfig.hostActivity = activity2
                // The extras go into the activity's own intent, so they replace any earlier
                // bookUrl, videoId and name values for later readers of that intent.
                activity2.getIntent().putExtra("bookUrl", book.getBookUrl())
                activity2.getIntent().putExtra("videoId", activity2.videoId)
                activity2.getIntent()
                    .putExtra("name", "第" + (activity2.episodeIndex + 1) + "话")
                ReadBookViewModel.initData(activity2.getViewModel(), activity2.getIntent())
            }
        }
    }
}
