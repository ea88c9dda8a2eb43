/*
 * Runs one of two actions on tap, chosen by the type given at construction. Type 0 claims the
 * new-user reward through an RxJava request whose result and error go to welfare handlers. Every
 * other type loads an ad whose outcome goes to a CallbackDispatcher. Both paths show a loading
 * dialog first.
 */
package app.home.callback;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.ads2.AdManagerHolder;
import app.callback.CallbackDispatcher;
import app.rx.failure.FailureConsumer;
import app.cash.callback.WelfareResponseHandler;
import common.ClickHandler;
import common.NetworkUtils;
import strings.StringFormatter;
import loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * MoneyFragment 中新用户奖励与看广告的点击事件
 */
public final class MoneyActionClickListener extends ClickHandler {
    /**
     * 0 selects the new-user reward; any other value, such as 1 or 5, selects the ad path.
     */
    public final int type;
    public final MoneyFragment fragment;
    public final WelfareBean welfare;

    public MoneyActionClickListener(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.type = i;
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
    }

    @Override
    public final void handleClick(View v) {
        switch (type) {
            case 0:
                if (NetworkUtils.checkAvailable()) {
                    LoadingDialog.show(fragment.getContext(), true);
                    RepositoryHolder.repository.getApiService().finishWelfareNewUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WelfareResponseHandler(6, this, welfare), new FailureConsumer(this, 9))
                            .isDisposed();
                    return;
                }
                return;
            default:
                // The ad path also requires that taps are not blocked, a check the new-user path
                // does not make.
                if (!NetworkUtils.isClickBlocked() && NetworkUtils.checkAvailable()) {
                    LoadingDialog.show(fragment.getContext(), false);
                    // The ad identifier string is built from welfare.taskNum, so welfare must be
                    // non-null by this point.
                    AdManagerHolder.manager.load(2, fragment.getActivity(), StringFormatter.concat(new StringBuilder(), welfare.taskNum, ""), 0, 0, null, new CallbackDispatcher(this, 22));
                    return;
                }
                return;
        }
    }
}
