/*
 * Performs the daily sign-in on tap. After the click-block and network checks, it shows a loading
 * dialog and calls sign() on an IO thread. The result is delivered on the main thread to a
 * VideoDetailConsumer carrying welfare and index, and any error goes to a FailureConsumer.
 */
package app.home.callback;

import android.view.View;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import app.rx.VideoDetailConsumer;
import app.rx.failure.FailureConsumer;
import common.ClickHandler;
import common.NetworkUtils;
import loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到功能的点击事件
 */
public final class SignClickListener extends ClickHandler {

    public final MoneyFragment fragment;
    public final WelfareBean welfare;
    /**
     * Forwarded unchanged to the VideoDetailConsumer along with welfare.
     */
    public final int index;

    public SignClickListener(int i, WelfareBean welfareBean, MoneyFragment moneyFragment) {
        this.fragment = moneyFragment;
        this.welfare = welfareBean;
        this.index = i;
    }

    @Override
    public final void handleClick(View v) {
        // The block check comes first, so a blocked tap shows no dialog and sends no request.
        if (NetworkUtils.isClickBlocked()) {
            return;
        }
        if (!NetworkUtils.checkAvailable()) {
            return;
        }
        LoadingDialog.show(fragment.getContext());
        RepositoryHolder.repository.getApiService().sign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoDetailConsumer(this, welfare, index, 4), new FailureConsumer(this, 4))
                .isDisposed();
    }
}
