package app.home.callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import io.reactivex.functions.Consumer;

import loading.LoadingDialog;

/**
 * The coin page's box opening: kind 4 gets the answer (the coins the box paid), kind 5 the error.
 * An opened box reloads the page and asks for the time to the next box.
 */
public final class HomeRequestCallback implements Consumer<Object> {
    public final MoneyFragment fragment;
    public final int kind;

    public HomeRequestCallback(MoneyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        LoadingDialog.dismiss();
        if (kind == 4) {
            BaseResponse response = (BaseResponse) obj;
            if (response.getCode() != 200) {
                com.bumptech.glide.AppHelpers.toast(fragment.context, response.getMsg());
                return;
            }
            fragment.lastBoxTime = -1;
            fragment.initView();
            fragment.showMessageDialog("恭喜！获得<font color='#FE2C49'>" + ((Number) response.getData()).longValue() + "</font>金币");
            return;
        }
        ((Throwable) obj).printStackTrace();
        com.bumptech.glide.AppHelpers.toast(fragment.context, "网络异常，请稍后再试");
    }
}
