/*
 * Maps an integer kind to one click action on target. The actions close the activity, show or
 * dismiss a popup, start another screen, forward the click to a different view, request a box
 * opening over the network, or open the detail screen that matches a watch record. Every branch
 * casts target to the type its kind expects, so whoever creates the listener must pair them
 * correctly, or the click throws ClassCastException. Any kind above 25 falls through to the
 * YJWatchAdView branch.
 */
package app.listeners

import android.content.Intent
import android.view.View
import loading.LoadingDialog
import common.ClickHandler
import app.common.EpisodeChangeListener
import common.NetworkUtils
import app.common.ReverseOrderHolder
import helper.ShortVideoHelper
import app.dialog.PopupDialog
import app.home.callback.HomeDrawListener
import app.home.callback.HomeRequestCallback
import app.settings.ui.InfoPopup
import app.utils.ActivityUtils
import com.weltatra.ztdh.app.activity.book.BookDetailActivity
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity
import com.weltatra.ztdh.app.activity.cash.BalanceDetailActivity
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity
import com.weltatra.ztdh.app.activity.search.SearchActivity
import com.weltatra.ztdh.app.activity.setting.AboutusActivity
import com.weltatra.ztdh.app.activity.setting.WebViewActivity as AboutusDetailActivity
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity as CustomWebViewActivity
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity
import com.weltatra.ztdh.app.activity.setting.WebViewActivity
import com.weltatra.ztdh.app.activity.setting.YoungActivity
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity
import com.weltatra.ztdh.app.activity.video.ShortVideoDetailClickListener as ShortVideoDetailListener
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity
import com.weltatra.ztdh.app.databinding.AcShortvideodetailBinding
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding
import com.weltatra.ztdh.app.fragment.HomeLocalFragment
import com.weltatra.ztdh.app.fragment.MoneyFragment
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment
import com.weltatra.ztdh.app.read.ui.OpenSettingListener
import com.weltatra.ztdh.app.video.YJErrorView
import com.weltatra.ztdh.app.video.YJPrepareView
import com.weltatra.ztdh.app.video.YJTPView
import com.weltatra.ztdh.app.video.YJWatchAdView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Shared click handler; [kind] selects which action runs on [target].
class SwitchClickListener(val target: Any, val kind: Int) : ClickHandler() {
    override fun handleClick(v: View) {
        when (kind) {
            0 -> (target as AdImageLoadListener).run {
                // Skipping happens only when the activity reports it is skippable. The countdown
                // is cancelled before the skip so it stops running afterwards.
                if (activity.adShowing) {
                    activity.countDownTimer?.cancel()
                    activity.fetchVisitorOrEnter()
                }
            }
            // Kinds 1 to 6 and 8 do nothing more than finish the activity they were built with.
            1 -> (target as BalanceDetailActivity).run { this.finish() }
            2 -> (target as ChargeRecordActivity).run { this.finish() }
            3 -> (target as AboutusActivity).run { this.finish() }
            4 -> (target as AboutusDetailActivity).run { this.finish() }
            5 -> (target as CustomWebViewActivity).run { this.finish() }
            6 -> (target as H5WebviewActivity).run { this.finish() }
            // Kinds 7 and 13 run the same action on an InfoPopup.
            7 -> (target as InfoPopup).run { this.dismiss() }
            8 -> (target as WebViewActivity).run { this.finish() }
            9 -> (target as YoungActivity).run { startActivity(Intent(this, YoungCloseActivity::class.java)) }
            // callOnClick makes tvMore run its own listener as if it had been tapped. Kind 15 does
            // the same for the home fragment's binding.
            10 -> (target as ShortVideoDetailListener).run { (CSJShortVideoDetailActivity.bindingOf(this.activity as CSJShortVideoDetailActivity) as AcShortvideodetailBinding).tvMore.callOnClick() }
            // ShortVideoHelper.handleBack gets the first chance to handle the click. The activity
            // finishes only when it returns false, and kind 12 follows the same rule.
            11 -> (target as LocalShortVideoActivity).run { if (!ShortVideoHelper.handleBack(this)) finish() }
            12 -> (target as LocalVipShortVideoActivity).run { if (!ShortVideoHelper.handleBack(this)) finish() }
            13 -> (target as InfoPopup).run { this.dismiss() }
            14 -> (target as PopupDialog).run { this.dismiss() }
            15 -> (target as HomeDrawListener).run { (this.fragment.binding as FragmentNewHomeBinding).tvMore.callOnClick() }
            16 -> (target as HomeLocalFragment).run { startActivity(Intent(this.context, SearchActivity::class.java)) }
            // When there is no connection, kind 17 does nothing: no loading indicator and no
            // request.
            17 -> if (NetworkUtils.isConnected()) {
                val moneyFragment = target as MoneyFragment
                LoadingDialog.show(moneyFragment.context, true)
                // openBox is subscribed on the io scheduler and observed on the main thread, so
                // both callbacks can touch UI. The first HomeRequestCallback, with code 4,
                // receives results, and the second, with code 5, receives errors.
                moneyFragment.apiService.openBox().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HomeRequestCallback(moneyFragment, 4), HomeRequestCallback(moneyFragment, 5)).isDisposed
            }
            18 -> (target as HomeRecommendFragment).run {
                // The prefix of typeId chooses the screen, and the checks run in order. "S" opens
                // a short video, "N" opens book detail and "C" opens comic detail. Any other
                // value, including an empty one, opens video detail. For example, a typeId
                // beginning with "N" starts BookDetailActivity with extras id and typeId.
                if (watchRecord.typeId.startsWith("S")) {
                    val record = watchRecord
                    val typeId = record.typeId
                    openShortVideo(record.movieId, typeId)
                } else if (watchRecord.typeId.startsWith("N")) {
                    val intent = Intent(context, BookDetailActivity::class.java)
                    intent.putExtra("id", watchRecord.movieId)
                    intent.putExtra("typeId", watchRecord.typeId)
                    startActivity(intent)
                } else if (watchRecord.typeId.startsWith("C")) {
                    val intent = Intent(context, ComicDetailActivity::class.java)
                    intent.putExtra("id", watchRecord.movieId)
                    intent.putExtra("typeId", watchRecord.typeId)
                    startActivity(intent)
                } else {
                    // The video detail screen reads different extra keys, vid and movieType, than
                    // the book and comic screens.
                    val intent = Intent(context, VideoDetailActivity::class.java)
                    intent.putExtra("vid", watchRecord.movieId)
                    intent.putExtra("movieType", watchRecord.typeId)
                    startActivity(intent)
                }
            }
            19 -> (target as OpenSettingListener).run { this.onPermissionGranted() }
            20 -> (target as AgreementPopupView).run { this.openUpgradeConfirm() }
            21 -> (target as EpisodeChangeListener).run { this.switchSource() }
            22 -> (target as ReverseOrderHolder).run { this.updateIconOrderState() }
            // Kinds 23 to 25 and the fallback walk from the view's context to its Activity and
            // press back there. If scanForActivity returns null, the safe call skips the back
            // press.
            23 -> (target as YJErrorView).run { ActivityUtils.scanForActivity(this.context)?.onBackPressed() }
            24 -> (target as YJPrepareView).run { ActivityUtils.scanForActivity(this.context)?.onBackPressed() }
            25 -> (target as YJTPView).run { ActivityUtils.scanForActivity(this.context)?.onBackPressed() }
            else -> (target as YJWatchAdView).run { ActivityUtils.scanForActivity(this.context)?.onBackPressed() }
        }
    }
}
