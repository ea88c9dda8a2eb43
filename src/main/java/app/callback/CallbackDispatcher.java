package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.util.AppUtils;
import com.library.net.bean.FinishWatchAdBean;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * One callback object for many screens: the kind says what target is and what each answer does.
 * Repository answers (platform, switches, user, protocol, withdrawal config) arrive through
 * {@link ResultCallback}; an answer a kind has no use for only fills the repository's cache. The
 * rewarded ad of the money page reports through {@link AdCallback}, the help list's paging through
 * {@link OnLoadMoreListener}, and the update download through {@link UpdateCallback}.
 */
public final class CallbackDispatcher implements ResultCallback, AdCallback, OnLoadMoreListener, UpdateCallback {
    private static final String TAG = "CallbackDispatcher";
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";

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
            case 13:
                ((WebViewActivity) target).mViewBinding.webView
                        .loadDataWithBaseURL(null, ((ProtocolBack) result).content, "text/html", "utf-8", null);
                return;
            case 17: {
                LocalVipShortVideoActivity activity = (LocalVipShortVideoActivity) target;
                LocalVipShortVideoActivity.showShareDialog(activity, 0, ((PlatFormBack) result).shareUrl);
                return;
            }
            case 24: {
                Context context = ((MineClickListener) target).fragment.getContext();
                context.startActivity(new Intent(context, CustomerServiceActivity.class));
                return;
            }
            case 25: {
                ClaimClickListener listener = (ClaimClickListener) target;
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
        if (target instanceof UpdatePopupClickListener) {
            UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
            listener.popup.progressLayout.setVisibility(android.view.View.GONE);
            listener.popup.uploadGroup.setVisibility(android.view.View.VISIBLE);
            com.bumptech.glide.c_2.x(listener.popup.getContext(), "下载失败，请稍后重试");
            return;
        }
        if (kind == 25) {
            LoadingDialog.dismiss();
            com.bumptech.glide.c_2.x(((ClaimClickListener) target).fragment.getContext(), NETWORK_ERROR);
            return;
        }
        Log.w(TAG, "request " + kind + " failed", error);
    }

    private static void showUserInfo(UserInfoActivity activity, UserInfoBean user) {
        activity.mViewBinding.etName.setText(user.nickName);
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
        MoneyActionClickListener listener = (MoneyActionClickListener) target;
        FinishWatchAdBean body = new FinishWatchAdBean();
        body.adId = listener.welfare.taskNum;
        RepositoryHolder.repository.getApiService().finishWelfareWatchAd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(7, this, listener.welfare), error -> {
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    com.bumptech.glide.c_2.x(listener.fragment.context, NETWORK_ERROR);
                })
                .isDisposed();
    }

    /** 1 means the ad could not be fetched; anything else that it closed before the reward. */
    @Override
    public void fail(int reason) {
        MoneyActionClickListener listener = (MoneyActionClickListener) target;
        LoadingDialog.dismiss();
        com.bumptech.glide.c_2.x(listener.fragment.context, reason == 1 ? "获取广告失败！" : "获取奖励失败！");
    }

    /** The help list arrives whole, so there is never a further page. */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDownloading(boolean downloading) {
    }

    @Override
    public void onStart(String url) {
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        listener.popup.progressBar.setProgress(0);
    }

    @Override
    public void onProgress(long progress, long total, boolean changed) {
        if (changed && total > 0) {
            ((UpdatePopupClickListener) target).popup.progressBar.setProgress((int) (progress * 100 / total));
        }
    }

    @Override
    public void onFinish(File file) {
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        Context context = listener.popup.getContext();
        listener.popup.progressBar.setProgress(100);
        AppUtils.installApk(context, file, context.getPackageName() + ".fileProvider");
    }

    @Override
    public void onCancel() {
        UpdatePopupClickListener listener = (UpdatePopupClickListener) target;
        listener.popup.progressLayout.setVisibility(android.view.View.GONE);
        listener.popup.uploadGroup.setVisibility(android.view.View.VISIBLE);
    }
}
