/*
 * Carries one target object and an integer kind, and when run casts the target to the type that
 * kind implies and performs one short UI or bookkeeping step on it, such as refreshing a
 * controller, adjusting layout, recounting a cache directory or finishing a debounce timer cycle.
 * The kind must match the target's real type or the cast throws. Kinds 0 through 28 each have
 * their own branch; any other value treats the target as a YJStandardVideoController and hides its
 * overlay.
 */
package com.weltatra.ztdh.app.activity.video

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltatra.ztdh.app.read.AppContextHolder
import cache.RequestResultEvent
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.data.entities.BookSource
import com.weltatra.ztdh.app.data.entities.RssSource
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding
import com.weltatra.ztdh.app.databinding.ViewReadBookmenuBinding
import com.weltatra.ztdh.app.databinding.ViewReadMenuBinding
import com.weltatra.ztdh.app.fragment.HomeFragment
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment
import com.weltatra.ztdh.app.fragment.RankContentFragment
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.CodeView
import com.weltatra.ztdh.app.read.ConflateLiveData
import com.weltatra.ztdh.app.read.ConstraintApplier
import com.weltatra.ztdh.app.read.ContentEditDialog
import com.weltatra.ztdh.app.read.Debouncer
import com.weltatra.ztdh.app.read.ExportConfig
import com.weltatra.ztdh.app.read.FileUtils
import com.weltatra.ztdh.app.read.PhotoView
import com.weltatra.ztdh.app.read.PreferenceUtils
import com.weltatra.ztdh.app.read.ReadConfig
import com.weltatra.ztdh.app.read.ScheduledTask
import com.weltatra.ztdh.app.read.SearchContentActivity
import com.weltatra.ztdh.app.read.ViewExtensions
import com.weltatra.ztdh.app.read.config.AutoReadDialog
import com.weltatra.ztdh.app.read.config.ReadAloudDialog
import com.weltatra.ztdh.app.read.page.ContentTextView
import com.weltatra.ztdh.app.read.page.delegate.AnimatedPageDelegate
import com.weltatra.ztdh.app.read.page.delegate.PageDelegate
import com.weltatra.ztdh.app.video.YJStandardVideoController
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/** Posted action; [kind] selects what is done with [target]. */
class ActionRunnable(val target: Any?, val kind:Int): Runnable {
    /**
     * Dispatch depends only on kind; nothing checks the target first, so a null target fails at
     * the non-null casts and a mismatched kind fails at the cast.
     */
    override fun run() {
        when(kind) {
            0 -> DramaDetailActivity.onPostedRun(target as DramaDetailActivity)
            1 -> {
                (target as LocalShortVideoActivity).apply {
                    // The episode index is read from the activity's detail field when this runs,
                    // not when the action was created.
                    loadDetail(detail.episodeIndex)
                }
            }
            2 -> LocalVipShortVideoActivity.onPostedRun(target as LocalVipShortVideoActivity)
            3 -> VideoDetailActivity.refreshTitle(target as VideoDetailActivity)
            4 -> (target as BaseActivity<*>).finish()
            5 -> (target as HomeFragment).apply {
                // The binding is cast to a nullable type, so a fragment whose view is gone is
                // skipped by the null checks instead of crashing.
                val homeBinding = binding as FragmentNewHomeBinding?
                if (homeBinding != null && homeBinding.playGroup != null && hideAnimation != null){
                    // Hiding starts only from VISIBLE, so repeated runs do not restart the hide
                    // animation on a group that is already hidden.
                    if (homeBinding.playGroup.visibility == View.VISIBLE) {
                        homeBinding.playGroup.visibility = View.INVISIBLE
                        homeBinding.playGroup.startAnimation(hideAnimation)
                    }
                }
            }
            6 -> (target as LocalShortVideoFragment).apply{
                // Plays whichever page the ViewPager2 shows at the moment this runs.
                playAt((binding as FragemntLocalShortVideoBinding).viewPager2.currentItem)
            }
            7 -> (target as RankContentFragment).controller.refresh()
            8 -> (target as HomeRecommendFragment).controller.refresh()
            9 -> (target as JCCommonFragment).apply{
                val layoutParams: ViewGroup.MarginLayoutParams = (binding as FmHomeotherBinding).recyvlerview.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The 6 dp top margin is converted to pixels for this context, and the params are
                // written back so the list is laid out again with them.
                layoutParams.topMargin = com.bumptech.glide.ScreenHelpers.dpToPx(context, 6.0f)
                (binding as FmHomeotherBinding).recyvlerview.setLayoutParams(layoutParams)
            }
            // Recount the total size and number of cached files
            10 -> (target as RequestResultEvent).apply{
                try {
                        var size = 0
                        var count = 0
                        // listFiles returns null when cacheDir is not a readable directory; in
                        // that case the size and count atomics keep their old values.
                        val fileList = (cacheDir as File).listFiles()
                        if (fileList != null) {
                            for (file in fileList) {
                                // lastUsageDates is updated file by file, while size and count
                                // reach the atomics only after the whole loop finishes.
                                size += file.length().toInt()
                                count++
                                lastUsageDates[file] = file.lastModified()
                            }
                            (cacheSize as AtomicLong).set(size.toLong())
                            (cacheCount as AtomicInteger).set(count)
                        }
                    } catch (e: Exception) {
                    }
            }
            11 -> (target as CodeView).apply{
                // getText() must be non-null, otherwise the !! throws before refreshPending is
                // touched.
                val text = getText()!!
                // refreshPending is false only while highlight(text) runs and is set back to true
                // afterwards.
                refreshPending = false
                highlight(text)
                refreshPending = true
            }
            12 -> ConflateLiveData.postValueNoCheck(target as ConflateLiveData<*>)
            13 -> (target as ConstraintApplier).apply{constraintSet.applyTo(constraintLayout)}
            14 -> (target as ContentEditDialog).apply {
                val contentView = dialogBinding().contentView
                val layout = contentView.layout
                // Finds the line holding ReadConfig.cursorOffset and scrolls vertically so that
                // line's top sits at the top of the view, with x kept at 0.
                val line = layout.getLineForOffset(ReadConfig.cursorOffset)
                contentView.scrollTo(0, contentView.layout.getLineTop(line))
            }
            // Timer expired: invoke if due, otherwise wait for the remaining time
            15 -> (target as Debouncer).apply{
                // One timestamp is used for both the due check and the remaining-time calculation.
                val startedAt = SystemClock.uptimeMillis()

                if (shouldInvoke(startedAt)) {
                    // The timer is marked inactive before anything is invoked, so a due timer ends
                    // its cycle whether or not trailing is set.
                    timerActive = false
                    // Without trailing, the pending call is dropped and result keeps its previous
                    // value.
                    if (trailing) {
                        lastInvokeTime = startedAt
                        result = func.invoke()
                    }
                } else {
                    // The delay is the rest of the wait since the last call: with waitMillis 300
                    // and the last call 100 ms ago, delayTime is 200.
                    val elapsedTime = startedAt - lastCallTime
                    val waitIdleElapsed = startedAt - lastInvokeTime
                    var delayTime = waitMillis - elapsedTime
                    // When maxing, the delay is capped by the time left until maxWaitMillis since
                    // the last invoke: with maxWaitMillis 1000 and 900 ms elapsed, remaining is
                    // 100, so delayTime drops from 200 to 100.
                    if (isMaxing()) {
                        val remaining = maxWaitMillis - waitIdleElapsed
                        if (delayTime > remaining) {
                            delayTime = remaining
                        }
                    }
                    // Re-arms the timer with the computed delay instead of invoking now.
                    startTimer(delayTime)
                }
            }
            // Runs the target as a no-argument function.
            16 -> (target as Function0<Unit>).apply{ invoke()}
            17 -> (target as PhotoView).apply {
                // Reports a click on the PhotoView itself when a listener is set; otherwise
                // nothing happens.
                clickListener?.onClick(this)
            }
            // Kinds 18 and 19 both set a menu's brightness seek bar to the stored reading
            // brightness.
            18 -> (target as ViewReadBookmenuBinding).seekBrightness.progress = ExportConfig.readBrightness()
            19 -> (target as ViewReadMenuBinding).seekBrightness.progress = ExportConfig.readBrightness()
            20 -> (target as SearchContentActivity).apply {
                // The stop button is hidden and the refresh bar's auto-loading is switched off
                // together.
                ViewExtensions.hide(activityBinding().fbStop)
                activityBinding().refreshProgressBar.isAutoLoading = false
            }
            21 -> (target as BookSource).apply {
                // Shows a toast that includes the book source's name; kind 22 shows the same
                // message for an RssSource using sourceName.
                FileUtils.toast(
                    AppContextHolder.getContext(), "${bookSourceName}是18+网址,禁止导入.")
            }
            22 -> (target as RssSource).apply {
                FileUtils.toast(
                    AppContextHolder.getContext(), "${sourceName}是18+网址,禁止导入.")
            }
            23 -> (target as ScheduledTask).apply{execute()}
            24 -> (target as AutoReadDialog).dismissAllowingStateLoss()
            25 -> (target as ReadAloudDialog).let {
                // A read-aloud timer above 0 takes priority; otherwise the seek bar falls back to
                // the saved "ttsTimer" preference.
                if (BaseReadAloudService.timerMinutes() > 0) {
                    it.dialogBinding().seekTimer.progress = BaseReadAloudService.timerMinutes()
                } else {
                    it.dialogBinding().seekTimer.progress = PreferenceUtils.getInt(AppContextHolder.getContext(), 0, "ttsTimer")
                }
            }
            26 -> (target as ContentTextView).apply{ContentTextView.onPostedRun(this)}
            27 -> (target as PageDelegate).apply{
                // The cast assumes this PageDelegate is an AnimatedPageDelegate; any other
                // delegate throws here.
                val delegate = this as AnimatedPageDelegate
                // The delegate is reset and its view invalidated only when needsRedraw is set, so
                // an idle delegate is left alone.
                if (delegate.needsRedraw) {
                    delegate.reset()
                    delegate.view.invalidate()
                }
            }
            // The ObjectRef's element must be a RecyclerView and ReadConfig.currentChapter must be
            // non-null; the list jumps to that chapter's position without smooth scrolling.
            28 -> (target as Ref.ObjectRef<*>).element.apply{
                (this as RecyclerView).scrollToPosition(ReadConfig.currentChapter!!.position)
            }
            else -> (target as YJStandardVideoController).overlayView?.apply{visibility = View.GONE}
        }
    }
}
