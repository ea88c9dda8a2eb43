/*
 * Consumer for the one-key login token request, whose behaviour is fixed by which constructor is
 * used. Built with a NewLoginPhoneActivity, it sets mode 0 and forwards the BaseResponse with the
 * showToast flag. Built with a plain Context, it sets mode 1 and treats the value as an error: it
 * prints the stack trace, calls LoadingDialog.dismiss, and passes a network error message to AppHelpers.toast only
 * when showToast is true.
 */
package app.login.listener;

import android.content.Context;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.base.DataRepository;

import io.reactivex.functions.Consumer;


import loading.LoadingDialog;

public final class NewLoginPhoneConsumer implements Consumer {
    public final int mode;
    public final boolean showToast;
    public final Context context;

    /**
     * This is the mode 1 constructor, so accept will cast its value to Throwable.
     */
    public NewLoginPhoneConsumer(Context context, boolean _showToast) {
        mode = 1;
        this.showToast = _showToast;
        this.context = context;
    }

    @Override
    public final void accept(Object value) {
        int currentMode = this.mode;
        Context context_ = this.context;
        boolean showToast_ = this.showToast;
        switch (currentMode) {
            case 0:
                NewLoginPhoneActivity.onTokenResponse((NewLoginPhoneActivity) context_, showToast_, (BaseResponse) value);
                break;
            default:
                Throwable error = (Throwable) value;
                error.printStackTrace();
                LoadingDialog.dismiss();
                if (showToast_) {
                    AppHelpers.toast(context_, "网络异常，请稍后再试");
                }
        }
    }

    public NewLoginPhoneConsumer(NewLoginPhoneActivity newLoginPhoneActivity, boolean _showToast) {
        mode = 0;
        this.context = newLoginPhoneActivity;
        this.showToast = _showToast;
    }
}
