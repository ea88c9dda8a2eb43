/*
 * Sends the meal sign-in request when tapped. With the network available, it shows a loading
 * dialog and calls finishWelfareSignEat on an IO thread. The outcome arrives on the main thread,
 * at a WelfareResponseHandler on success or a FailureConsumer on error, each built around this
 * listener.
 */
package app.home.callback;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.rx.failure.FailureConsumer;
import app.cash.callback.WelfareResponseHandler;
import common.ClickHandler;
import common.NetworkUtils;
import loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 吃饭签到点击事件
 */
public final class EatSignClickListener extends ClickHandler {
    public final MoneyFragment fragment;
    public final WelfareBean welfare;

    public EatSignClickListener(MoneyFragment moneyFragment, WelfareBean welfareBean) {
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
    }

    @Override
    public final void handleClick(View v) {
        if (!NetworkUtils.checkAvailable()) {
            return;
        }
        LoadingDialog.show(fragment.getContext());
        // Only isDisposed() is called on the returned Disposable; it is not stored, so nothing
        // here cancels the request.
        RepositoryHolder.repository.getApiService()
                .finishWelfareSignEat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(4, this, welfare), new FailureConsumer(this, 6))
                .isDisposed();
    }
}
