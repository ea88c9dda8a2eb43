/*
 * Single RxJava success consumer shared by many screens. Kind picks the branch, owner is the
 * object whose UI gets updated, and argument carries the request's context; each branch casts both
 * to the types it expects. The reward branches (4–7) dismiss loading and, on code 200, refresh the
 * welfare fragment and show an HTML reward dialog; otherwise they pass the server message plus a
 * "please try again later" suffix to AppHelpers.toast. Kinds 8 and 9 chain two requests: kind 8 merges video
 * details with the caller's fields and, if some are still empty, fetches a description whose
 * result re-enters this class as kind 9. The default branch stores the welfare response in the
 * shared repository, then either finishes the activity or refreshes the coin-video tip and list.
 */
package app.cash.callback;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import loading.LoadingDialog;
import app.callback.CallbackDispatcher;
import app.common.CoinVideoHost;
import common.NetworkUtils;
import app.common.RequestErrorHandler;
import app.home.callback.EatSignClickListener;
import app.home.callback.MoneyActionClickListener;
import app.home.callback.RepairSignEatTask;
import app.home.callback.TaskAdClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.slf4j.Logger;

public final class WelfareResponseHandler implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Callers must pass owner and argument of exactly the types the chosen kind casts to. A
     * mismatch only surfaces as a ClassCastException when the response arrives.
     */
    public WelfareResponseHandler(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    // kind selects which caller's response is handled; owner and argument are that caller's values
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChargeVipActivity.onPayCreated((ChargeVipActivity) this.owner, (PayTypeBean) this.argument, (BaseResponse) obj);
                return;
            case 1:
                LoginAccountActivity.onLoginResult((LoginAccountActivity) this.owner, (BaseResponse) obj);
                return;
            case 2:
                SearchActivity.onSearchResult((SearchActivity) this.owner, (String) this.argument, (BaseResponse) obj);
                return;
            case 3:
                SearchInputActivity.onSearchResult((SearchInputActivity) this.owner, (String) this.argument, (BaseResponse) obj);
                return;
            case 4:
                EatSignClickListener eatSignClickListener = (EatSignClickListener) this.owner;
                WelfareBean welfareBean = (WelfareBean) this.argument;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Loading is dismissed before the code check, so the indicator disappears on both
                // success and failure.
                LoadingDialog.dismiss();
                int code = baseResponse.getCode();
                MoneyFragment moneyFragment = eatSignClickListener.fragment;
                if (code != 200) {
                    com.bumptech.glide.AppHelpers.toast(moneyFragment.context, baseResponse.getMsg() + "，请稍后再试");
                    return;
                }
                // The fragment is refreshed before the task search, so it refreshes even when no
                // task matches and no dialog is shown.
                moneyFragment.initView();
                Iterator<WelfareBean.TaskBean> it = welfareBean.taskList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        WelfareBean.TaskBean next = it.next();
                        // The dialog uses the first task whose taskNum equals extraProgress. For
                        // example, with taskNums 1, 3 and 5 and extraProgress 3, the second task's
                        // rewardNum is shown. If nothing matches, the else branch returns without
                        // a dialog.
                        if (next.taskNum == welfareBean.extraProgress) {
                            WelfareBean.TaskBean taskBean = next;
                            // The message is HTML that wraps the reward in a red font tag, reading
                            // "Congratulations! Got N coins".
                            moneyFragment.showMessageDialog("恭喜！获得<font color='#FE2C49'>" + taskBean.rewardNum + "</font>金币");
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 5:
                RepairSignEatTask repairSignEatTask = (RepairSignEatTask) this.owner;
                WelfareBean.TaskBean taskBean2 = (WelfareBean.TaskBean) this.argument;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                LoadingDialog.dismiss();
                int code2 = baseResponse2.getCode();
                // The fragment is reached through the parent TaskAdClickListener that
                // RepairSignEatTask holds.
                TaskAdClickListener taskAdClickListener = repairSignEatTask.parent;
                if (code2 == 200) {
                    taskAdClickListener.fragment.initView();
                    // The coin amount comes from the task bean given at subscription time, not
                    // from the response.
                    String message = "恭喜！获得<font color='#FE2C49'>" + taskBean2.rewardNum + "</font>金币";
                    taskAdClickListener.fragment.showMessageDialog(message);
                    return;
                }
                BaseFragment baseFragment = taskAdClickListener.fragment;
                com.bumptech.glide.AppHelpers.toast(baseFragment.context, baseResponse2.getMsg() + "，请稍后再试");
                return;
            case 6:
                MoneyActionClickListener moneyActionClickListener = (MoneyActionClickListener) this.owner;
                WelfareBean welfareBean2 = (WelfareBean) this.argument;
                BaseResponse baseResponse3 = (BaseResponse) obj;
                LoadingDialog.dismiss();
                int code3 = baseResponse3.getCode();
                MoneyFragment moneyFragment3 = moneyActionClickListener.fragment;
                if (code3 == 200) {
                    moneyFragment3.initView();
                    // This cash reward uses rewardCash with a yuan unit instead of a coin count.
                    moneyFragment3.showMessageDialog("恭喜！获得<font color='#FE2C49'>" + welfareBean2.rewardCash + "</font>元现金");
                    return;
                }
                com.bumptech.glide.AppHelpers.toast(moneyFragment3.context, baseResponse3.getMsg() + "，请稍后再试");
                return;
            case 7:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.owner;
                WelfareBean welfareBean3 = (WelfareBean) this.argument;
                BaseResponse baseResponse4 = (BaseResponse) obj;
                LoadingDialog.dismiss();
                // In this branch owner is a CallbackDispatcher whose target must be a
                // MoneyActionClickListener; any other target throws ClassCastException at the
                // cast.
                if (baseResponse4.getCode() == 200) {
                    ((MoneyActionClickListener) callbackDispatcher.target).fragment.initView();
                    ((MoneyActionClickListener) callbackDispatcher.target).fragment.showMessageDialog("恭喜！获得<font color='#FE2C49'>" + welfareBean3.rewardCash + "</font>元现金");
                    return;
                }
                BaseFragment baseFragment4 = ((MoneyActionClickListener) callbackDispatcher.target).fragment;
                com.bumptech.glide.AppHelpers.toast(baseFragment4.context, baseResponse4.getMsg() + "，请稍后再试");
                return;
            case 8:
                VideoBack videoBack = (VideoBack) this.owner;
                Context context = (Context) this.argument;
                BaseResponse baseResponse5 = (BaseResponse) obj;
                View view = NetworkUtils.cachedView;
                LoadingDialog.dismiss();
                if (baseResponse5.getCode() != 200) {
                    com.bumptech.glide.AppHelpers.toast(context, baseResponse5.getMsg());
                    return;
                }
                // The caller's VideoBack fields override the server's values only when they are
                // non-empty, so an empty local value never blanks a server value.
                VideoDetailBack videoDetailBack = (VideoDetailBack) baseResponse5.getData();
                if (!TextUtils.isEmpty(videoBack.desc)) {
                    videoDetailBack.desc = videoBack.desc;
                }
                if (!TextUtils.isEmpty(videoBack.cover)) {
                    videoDetailBack.cover = videoBack.cover;
                }
                if (!TextUtils.isEmpty(videoBack.classify)) {
                    videoDetailBack.classify = videoBack.classify;
                }
                if (!TextUtils.isEmpty(videoBack.filings)) {
                    videoDetailBack.filings = videoBack.filings;
                }
                // Filings is not part of this check. A missing desc, cover or classify triggers
                // the extra request, while a missing filings does not. For example, if the server
                // sends desc and cover and the caller supplies classify, the screen opens
                // directly.
                if (TextUtils.isEmpty(videoDetailBack.desc) || TextUtils.isEmpty(videoDetailBack.cover) || TextUtils.isEmpty(videoDetailBack.classify)) {
                    IntroduceBodyBean introduceBodyBean = new IntroduceBodyBean();
                    introduceBodyBean.id = videoDetailBack.id;
                    introduceBodyBean.typeId = videoDetailBack.typeId;
                    Logger logger = DataRepository.logger;
                    // The request runs on the io scheduler and is observed on the main thread, so
                    // kind 9 can touch views and start the activity. The same context travels
                    // along, and errors go to RequestErrorHandler mode 1.
                    RepositoryHolder.repository.getApiService().movieDesc(introduceBodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WelfareResponseHandler(9, videoDetailBack, context), new RequestErrorHandler(context, 1)).isDisposed();
                    return;
                }
                // All three required fields are present, so the detail screen opens without a
                // second request.
                NetworkUtils.openVideoDetail(context, videoDetailBack);
                return;
            case 9:
                VideoDetailBack videoDetailBack2 = (VideoDetailBack) this.owner;
                Context context2 = (Context) this.argument;
                BaseResponse baseResponse6 = (BaseResponse) obj;
                View view2 = NetworkUtils.cachedView;
                // On 200 the introduce result overwrites all four fields unconditionally,
                // including any values the caller supplied in kind 8.
                if (baseResponse6.getCode() == 200) {
                    VideoIntroduceBack videoIntroduceBack = (VideoIntroduceBack) baseResponse6.getData();
                    videoDetailBack2.desc = videoIntroduceBack.introduce;
                    videoDetailBack2.cover = videoIntroduceBack.cover;
                    videoDetailBack2.classify = videoIntroduceBack.classify;
                    videoDetailBack2.filings = videoIntroduceBack.filings;
                    NetworkUtils.openVideoDetail(context2, videoDetailBack2);
                } else {
                    com.bumptech.glide.AppHelpers.toast(context2, baseResponse6.getMsg());
                }
                // Dismissal happens after either path, so on success it comes after the detail
                // screen has been started.
                LoadingDialog.dismiss();
                return;
            default:
                CoinVideoHost coinVideoHost = (CoinVideoHost) this.owner;
                Activity activity = (Activity) this.argument;
                BaseResponse response = (BaseResponse) obj;
                // A non-200 response changes nothing here: no message is shown and the repository
                // is untouched.
                if (response.getCode() == 200) {
                    DataRepository repository = RepositoryHolder.repository;
                    // The response is stored before hasUnfinishedWelfare is called, so the
                    // repository already holds this response at that point.
                    repository.welfare = response;
                    if (!repository.hasUnfinishedWelfare()) {
                        // When no welfare is unfinished, the host activity is finished; a null
                        // activity simply returns.
                        if (activity != null) {
                            activity.finish();
                            return;
                        }
                        return;
                    }
                    TextView textView = coinVideoHost.tipText;
                    // If tipText is null, the list is left unchanged as well.
                    if (textView != null) {
                        // The tip reads "watched dramas for X minutes, get Y coins to withdraw",
                        // with X from extraReached and Y from extraNum.
                        textView.setText(Html.fromHtml("看剧累计<font color='#FE2C49'>" + ((WelfareBean) response.getData()).extraReached + "</font>分钟，得<font color='#FE2C49'>" + ((WelfareBean) response.getData()).extraNum + "金币</font>可提现"));
                        coinVideoHost.shortList.clear();
                        // The list is capped at three items. A server list of five yields its
                        // first three (subList end index 3 is exclusive), and a list of two is
                        // copied whole.
                        if (((WelfareBean) response.getData()).shortList.size() > 3) {
                            coinVideoHost.shortList.addAll(((WelfareBean) response.getData()).shortList.subList(0, 3));
                        } else {
                            coinVideoHost.shortList.addAll(((WelfareBean) response.getData()).shortList);
                        }
                        coinVideoHost.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
