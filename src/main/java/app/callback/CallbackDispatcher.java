/*
 * Routes every callback to the object it was built with, choosing by kind or by the target's type.
 * Each branch casts target to the type it expects, so a kind paired with the wrong target fails
 * with ClassCastException. onResult feeds shares, profile fields, protocol HTML, the VIP switch
 * and the claim task. The ad callbacks report the watched ad through finishWelfareWatchAd. The
 * update callbacks drive the popup's progress bar and hand the APK to the installer. The login
 * callbacks move the one-key login scene along and post failures to the UI thread.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alicom.fusion.auth.AlicomFusionAuthCallBack;
import com.alicom.fusion.auth.error.AlicomFusionEvent;
import com.alicom.fusion.auth.token.AlicomFusionAuthToken;
import com.bumptech.glide.Glide;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.util.AppUtils;
import com.library.net.bean.FinishWatchAdBean;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.umeng.message.api.UPushSettingCallback;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.ResultCallback;
import com.weltatra.ztdh.app.base.UpdatePopupClickListener;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import java.io.File;

import app.ads2.AdCallback;
import app.cash.callback.WelfareResponseHandler;
import app.home.callback.ClaimClickListener;
import app.home.callback.MineClickListener;
import app.home.callback.MoneyActionClickListener;
import app.login.listener.LoginFailureRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * One callback object for many screens: the kind says what target is and what each answer does.
 * Repository answers (platform, switches, user, protocol, withdrawal config) arrive through
 * {@link ResultCallback}; an answer a kind has no use for only fills the repository's cache. The
 * rewarded ad of the money page reports through {@link AdCallback}, the help list's refresh through
 * {@link OnRefreshListener}, the update download through {@link UpdateCallback}, one-key login
 * (kind 13) through {@link AlicomFusionAuthCallBack} and switching push on (kind 16) through
 * {@link UPushSettingCallback}.
 */
public final class CallbackDispatcher implements ResultCallback, AdCallback, OnRefreshListener, UpdateCallback,
        AlicomFusionAuthCallBack, UPushSettingCallback {
    private static final String TAG = "CallbackDispatcher";
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";

    /**
     * The screen or listener that the callbacks act on; which type it must be depends on kind.
     */
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, boolean fromCache) {
        switch (kind) {
            case 12:
                showUserInfo((UserInfoActivity) target, (UserInfoBean) result);
                return;
            // The protocol HTML is loaded with a null base URL, which WebView treats as
            // about:blank, so relative links in it do not resolve against a page.
            case 13:
                ((WebViewActivity) target).mViewBinding.webView
                        .loadDataWithBaseURL(null, ((ProtocolBack) result).content, "text/html", "utf-8", null);
                return;
            case 17: {
                LocalVipShortVideoActivity activity = (LocalVipShortVideoActivity) target;
                LocalVipShortVideoActivity.showShareDialog(activity, 0, ((PlatFormBack) result).shareUrl);
                return;
            }
            case 14:
                shareLink((com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity) target, (PlatFormBack) result);
                return;
            case 15:
                shareLink((com.weltatra.ztdh.app.activity.video.DramaDetailActivity) target, (PlatFormBack) result);
                return;
            case 16:
                shareLink((com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity) target, (PlatFormBack) result);
                return;
            case 19: {
                com.weltatra.ztdh.app.activity.video.LockVideoPayPopup popup = (com.weltatra.ztdh.app.activity.video.LockVideoPayPopup) target;
                // With the VIP switch off, the pay button is disabled and relabeled. With it on,
                // the button is only enabled and keeps whatever text it had.
                boolean open = ((com.library.net.bean.SwitchConfig) result).vipEnabled;
                popup.payButton.setEnabled(open);
                if (!open) {
                    popup.payButton.setText("暂未开放购买");
                }
                return;
            }
            case 21:
                // The fragment's activity is null once the fragment is detached, and shareLink
                // then returns without sharing.
                shareLink(((app.home.callback.HomeClickListener) target).fragment.getActivity(), (PlatFormBack) result);
                return;
            case 24: {
                Context context = ((MineClickListener) target).fragment.getContext();
                // Kind 24 opens customer service without reading the result.
                context.startActivity(new Intent(context, CustomerServiceActivity.class));
                return;
            }
            case 25: {
                ClaimClickListener listener = (ClaimClickListener) target;
                // The loading dialog is dismissed before the watch-ad task starts. The task gets
                // the tapped index, the welfare item and the config's adTimeInterval.
                LoadingDialog.dismiss();
                MoneyFragment.startWatchAdTask(listener.fragment, listener.index, listener.welfare,
                        ((WithdrawalConfig) result).adTimeInterval);
                return;
            }
            default:
        }
    }

    /** Shared by the repository answers and the update download, told apart by the target. */
    @Override
    public void onError(Exception error) {
        // The update popup target is checked before kind, so an update failure returns here. The
        // popup hides its progress row and shows the upload group again.
        if (target instanceof UpdatePopupClickListener) {
            UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
            listener.popup.progressLayout.setVisibility(android.view.View.GONE);
            listener.popup.uploadGroup.setVisibility(android.view.View.VISIBLE);
            com.bumptech.glide.AppHelpers.toast(listener.popup.getContext(), "下载失败，请稍后重试");
            return;
        }
        // Kind 25 is the claim flow that showed the loading dialog, so it dismisses the dialog and
        // shows a network toast. Every other kind only logs.
        if (kind == 25) {
            LoadingDialog.dismiss();
            com.bumptech.glide.AppHelpers.toast(((ClaimClickListener) target).fragment.getContext(), NETWORK_ERROR);
            return;
        }
        Log.w(TAG, "request " + kind + " failed", error);
    }

    /** Kinds 14, 15, 16 and 21: the app's share link goes to the system share sheet. */
    private static void shareLink(android.app.Activity activity, PlatFormBack platform) {
        // Nothing is shared if the activity, the platform answer or its URL is null, or if the URL
        // is empty.
        if (activity == null || platform == null || platform.shareUrl == null || platform.shareUrl.isEmpty()) {
            return;
        }
        // A plain-text ACTION_SEND is wrapped in a chooser with no title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, platform.shareUrl);
        activity.startActivity(Intent.createChooser(send, null));
    }

    private static void showUserInfo(UserInfoActivity activity, UserInfoBean user) {
        activity.mViewBinding.etName.setText(user.nickName);
        // Sex "0" and "1" map to the two labels. Any other value leaves the field's earlier text
        // in place.
        if ("0".equals(user.sex)) {
            activity.mViewBinding.etSex.setText("男");
        } else if ("1".equals(user.sex)) {
            activity.mViewBinding.etSex.setText("女");
        }
        activity.mViewBinding.etBirthday.setText(user.birthday);
        Glide.with(activity).load(user.avatar).into(activity.mViewBinding.ivHead);
    }

    /** The money page's rewarded ad: a full view finishes the task, which pays the cash reward. */
    @Override
    public void succeed() {
        // The welfare task number becomes the adId of the finish request. The call runs on the io
        // scheduler and its answer comes back on the main thread, where WelfareResponseHandler
        // kind 7 takes the success.
        MoneyActionClickListener listener = (MoneyActionClickListener) target;
        FinishWatchAdBean body = new FinishWatchAdBean();
        body.adId = listener.welfare.taskNum;
        RepositoryHolder.repository.getApiService().finishWelfareWatchAd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(7, this, listener.welfare), error -> {
                    // A failed finish request dismisses the loading dialog and shows a network
                    // toast.
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    com.bumptech.glide.AppHelpers.toast(listener.fragment.context, NETWORK_ERROR);
                })
                .isDisposed();
    }

    /** 1 means the ad could not be fetched; anything else that it closed before the reward. */
    @Override
    public void fail(int reason) {
        MoneyActionClickListener listener = (MoneyActionClickListener) target;
        // Both reasons dismiss the dialog first, then toast.
        LoadingDialog.dismiss();
        com.bumptech.glide.AppHelpers.toast(listener.fragment.context, reason == 1 ? "获取广告失败！" : "获取奖励失败！");
    }

    /** Pulling the help list (kind 15) asks for it again. */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((HelpFeedBackActivity) target).bodyMethod();
        // finishRefresh runs as soon as bodyMethod returns.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDownloading(boolean downloading) {
    }

    @Override
    public void onStart(String url) {
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        // Each new download starts the bar at 0.
        listener.popup.progressBar.setProgress(0);
    }

    @Override
    public void onProgress(long progress, long total, boolean changed) {
        // The percent is computed in long arithmetic before the int cast, so 3_000_000 of
        // 12_000_000 bytes gives 25. Calls with no change, or with a total of 0 or less, are
        // skipped, which also avoids dividing by zero.
        if (changed && total > 0) {
            ((UpdatePopupClickListener) target).popup.progressBar.setProgress((int) (progress * 100 / total));
        }
    }

    @Override
    public void onFinish(File file) {
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        Context context = listener.popup.getContext();
        // The bar is set to 100, then the file goes to the installer through the app's
        // FileProvider authority.
        listener.popup.progressBar.setProgress(100);
        AppUtils.installApk(context, file, AppUtils.getFileProviderAuthority(context));
    }

    @Override
    public void onCancel() {
        // A cancel resets the popup the same way a failed download does in onError.
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        listener.popup.progressLayout.setVisibility(android.view.View.GONE);
        listener.popup.uploadGroup.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onSDKTokenAuthSuccess() {
        LoadingDialog.dismiss();
        ((NewLoginPhoneActivity) target).router.showSuccess();
    }

    /**
     * All three failure callbacks post a LoginFailureRunnable to the UI thread. Its last argument
     * is 0 for token failure, 1 for verify failure and 2 for an interrupt.
     */
    @Override
    public void onSDKTokenAuthFailure(AlicomFusionAuthToken token, AlicomFusionEvent event) {
        ((NewLoginPhoneActivity) target).runOnUiThread(new LoginFailureRunnable(this, event, 0));
    }

    /** The SDK asks again for the auth token; it is the one the backend handed out. */
    @Override
    public AlicomFusionAuthToken onSDKTokenUpdate() {
        NewLoginPhoneActivity activity = (NewLoginPhoneActivity) target;
        AlicomFusionAuthToken token = new AlicomFusionAuthToken();
        // Until tokenBack has arrived, the SDK gets a token with no auth value set.
        if (activity.tokenBack != null) {
            token.setAuthToken(activity.tokenBack.Model);
        }
        return token;
    }

    /** The number check passed: its token is traded for a session by requestQuickLogin. */
    @Override
    public void onVerifySuccess(String token, String nodeName, AlicomFusionEvent event) {
        NewLoginPhoneActivity activity = (NewLoginPhoneActivity) target;
        // The token is stored on the activity and the scene is continued before requestQuickLogin
        // is called.
        activity.verifyToken = token;
        activity.fusionBusiness.continueSceneWithTemplateId(activity.appId, true);
        NewLoginPhoneActivity.requestQuickLogin(activity);
    }

    @Override
    public void onVerifyFailed(AlicomFusionEvent event, String nodeName) {
        ((NewLoginPhoneActivity) target).runOnUiThread(new LoginFailureRunnable(this, event, 1));
    }

    @Override
    public void onVerifyInterrupt(AlicomFusionEvent event) {
        ((NewLoginPhoneActivity) target).runOnUiThread(new LoginFailureRunnable(this, event, 2));
    }

    @Override
    public void onTemplateFinish(AlicomFusionEvent event) {
        NewLoginPhoneActivity activity = (NewLoginPhoneActivity) target;
        // The scene is stopped for the same appId it was continued with.
        activity.fusionBusiness.stopSceneWithTemplateId(activity.appId);
    }

    /** Push was switched on; the setting screen reads the flag back. */
    @Override
    public void onSuccess() {
        // The flag is written under pushEnable in the default MMKV store, and only on success.
        MMKV.defaultMMKV().putBoolean("pushEnable", true);
    }

    @Override
    public void onFailure(String code, String message) {
        // A failure only logs, so the stored flag keeps its previous value.
        Log.w(TAG, "push could not be switched on: " + code + " " + message);
    }
}
