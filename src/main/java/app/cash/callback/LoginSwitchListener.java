/*
 * Checkbox listener shared by the VIP purchase screen and three login screens, with mode naming
 * the screen. For those screens, ticking hides the llTip row and unticking shows it again. The
 * login variants (modes 1–3) also set up device identification when ticked. Any other mode
 * controls Umeng push instead: ticked enables the PushAgent and unticked disables it, each with
 * its own callback object.
 */
package app.cash.callback;

import android.view.View;
import util.SdkHolder;

import android.content.Context;
import android.widget.CompoundButton;

import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;
import com.weltatra.ztdh.app.databinding.AcLoginAccountRegistBinding;
import com.weltatra.ztdh.app.databinding.AcLoginPhoneBinding;
import com.weltatra.ztdh.app.databinding.AcLoginPhonenewBinding;

import app.callback.CallbackDispatcher;
import app.listener.DispatchingListener;

import com.umeng.message.PushAgent;

public final class LoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity activity;

    public LoginSwitchListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                BaseActivity activity = this.activity;
                // The stored activity is cast without a check, so it must be the class this mode
                // expects.
                if (z) {
                    ((ChargeVipActivity) activity).mViewBinding.llTip.setVisibility(View.GONE);
                    return;
                } else {
                    ((ChargeVipActivity) activity).mViewBinding.llTip.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                BaseActivity activity2 = this.activity;
                if (z) {
                    LoginAccountRegistActivity registActivity = (LoginAccountRegistActivity) activity2;
                    registActivity.mViewBinding.llTip.setVisibility(View.GONE);
                    // The device id is read only in the ticked branch. Unticking later leaves the
                    // value already stored in ApiFactory.deviceIdOrMac unchanged.
                    ApiFactory.deviceIdOrMac = SdkHolder.getDeviceId(registActivity);
                } else {
                    ((LoginAccountRegistActivity) activity2).mViewBinding.llTip.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                BaseActivity activity3 = this.activity;
                if (z) {
                    LoginPhoneActivity phoneActivity = (LoginPhoneActivity) activity3;
                    phoneActivity.mViewBinding.llTip.setVisibility(View.GONE);
                    // This does the same as mode 1, but for the phone login screen and its
                    // binding.
                    ApiFactory.deviceIdOrMac = SdkHolder.getDeviceId(phoneActivity);
                } else {
                    ((LoginPhoneActivity) activity3).mViewBinding.llTip.setVisibility(View.VISIBLE);
                }
                return;
            case 3:
                BaseActivity activity4 = this.activity;
                if (z) {
                    NewLoginPhoneActivity newPhoneActivity = (NewLoginPhoneActivity) activity4;
                    newPhoneActivity.mViewBinding.llTip.setVisibility(View.GONE);
                    Context context = newPhoneActivity.mContext;
                    // Unlike modes 1 and 2, mode 3 does not write ApiFactory.deviceIdOrMac here.
                    // It calls App.initDeviceId with a context taken from the activity.
                    App.Companion.initDeviceId(context);
                } else {
                    ((NewLoginPhoneActivity) activity4).mViewBinding.llTip.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // The settings switch shows "pushEnable": checked turns push on, unchecked turns it
                // off. Each callback receives this listener, with codes 16 and 20 respectively.
                if (z) {
                    PushAgent.getInstance(App.instance).enable(new CallbackDispatcher(this, 16));
                } else {
                    PushAgent.getInstance(App.instance).disable(new DispatchingListener(this, 20));
                }
                return;
        }
    }
}
