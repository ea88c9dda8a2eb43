/*
 * Submits a withdrawal amount to the API on the io scheduler and handles the answer on the main
 * thread, with a loading dialog covering the request. Outcomes are reported through a
 * DispatchingListener of kind 15 wrapped around this presenter, and success also calls back into
 * the withdraw page.
 */
package presenter;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.cash.TXActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import java.util.HashMap;
import java.util.Map;

import app.listener.DispatchingListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/** Sends the withdrawal application of the withdraw page and reports the outcome through kind 15. */
public final class WithdrawPresenter {
    public final TXActivity activity;

    public WithdrawPresenter(TXActivity activity) {
        this.activity = activity;
    }

    public void withdraw(String amount) {
        LoadingDialog.show(activity.mContext);
        DispatchingListener listener = new DispatchingListener(this, 15);
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        // Every path dismisses the dialog first. Code 200 reports success and then calls
        // bodyMethod on the page. Any other code passes the server's message to onFail, and a
        // thrown error logs its trace and reports a fixed network message.
        RepositoryHolder.repository.getApiService().withdraw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LoadingDialog.dismiss();
                    if (((BaseResponse) response).getCode() == 200) {
                        listener.onSuccess("提现申请已提交");
                        activity.bodyMethod();
                    } else {
                        listener.onFail(((BaseResponse) response).getMsg());
                    }
                }, error -> {
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    listener.onFail("网络异常，请稍后再试");
                }).isDisposed();
    }
}
