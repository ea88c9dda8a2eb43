/*
 * Handles the visitor-account response for MineFragment. Branch 0 treats the value as a
 * BaseResponse holding VisitorBack, and any other branch treats it as a Throwable. On success it
 * fills the name and ID labels and stores the returned token in ApiFactory.apiHeaderToken. It then
 * asks the fragment to load user data.
 */
package app.home.callback;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.fragment.MineFragment;

import io.reactivex.functions.Consumer;

import api.ApiResponseUtil;

public final class MineVisitorConsumer implements Consumer {
    public final MineFragment fragment;
    /**
     * Set once at construction; 0 selects the success handler, and any other value selects the
     * error handler.
     */
    public final int branch;

    public MineVisitorConsumer(MineFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.branch;
        MineFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int id = MineFragment.ID;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(baseResponse)) {
                    VisitorBack visitorBack = (VisitorBack) baseResponse.getData();
                    visitorBack.toString();
                    VisitorBack data = (VisitorBack) baseResponse.getData();
                    fragment.binding.tvName.setText("点击登录");
                    fragment.binding.tvId.setText("ID: " + data.id);
                    // The token is assigned to the static field before loadUserData is called, so
                    // the request started there comes after the token is set.
                    ApiFactory.apiHeaderToken = data.token;
                    fragment.loadUserData();
                    return;
                }
                // On a failed response no label or token changes; only handleError runs.
                fragment.errorManager.getClass();
                ApiResponseUtil.handleError(baseResponse);
                return;
            }
            default: {
                // Network failures print the trace and pass a fixed message to AppHelpers.toast with the
                // fragment's context.
                Throwable th = (Throwable) obj;
                int id = MineFragment.ID;
                fragment.getClass();
                th.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(fragment.context, "网络异常，请稍后再试");
                return;
            }
        }
    }
}
