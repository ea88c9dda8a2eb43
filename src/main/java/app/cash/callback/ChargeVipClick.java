/*
 * Click handler for the VIP purchase screen, with mode choosing the action. Modes 0 and 1 open
 * WebViewActivity for the membership service agreement and the payment notice, mode 2 closes the
 * screen, and mode 3 opens charge records. Any other mode starts checkout, which is gated on the
 * agreement checkbox. Once the box is ticked, it fills a d4.k_2 object and shows an
 * AgreementPopupView with it.
 */
package app.cash.callback;

import common.ClickHandler;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.cash.ChargeRecordActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.databinding.AcChargevipBinding;

import app.listeners.AgreementPopupView;

public final class ChargeVipClick extends ClickHandler {
    public final int mode;
    public final ChargeVipActivity activity;

    public ChargeVipClick(ChargeVipActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        switch (this.mode) {
            case 0:
                ChargeVipActivity this$0 = this.activity;
                Intent intent = new Intent(this$0.mContext, WebViewActivity.class);
                intent.putExtra("type", "PRIVACY");
                intent.putExtra("name", "会员服务协议");
                this$0.startActivity(intent);
                return;
            case 1:
                ChargeVipActivity this$02 = this.activity;
                Intent intent2 = new Intent(this$02.mContext, WebViewActivity.class);
                intent2.putExtra("type", "PAY_NOTICE");
                intent2.putExtra("name", "付款须知");
                this$02.startActivity(intent2);
                return;
            case 2:
                ChargeVipActivity this$03 = this.activity;
                this$03.finish();
                return;
            case 3:
                ChargeVipActivity this$04 = this.activity;
                this$04.startActivity(new Intent(this$04.mContext, ChargeRecordActivity.class));
                return;
            default:
                ChargeVipActivity this$05 = this.activity;
                // If the agreement checkbox is unticked, checkout stops here and the text asking
                // the user to tick the agreement goes to AppHelpers.toast.
                if (!this$05.mViewBinding.ckBox.isChecked()) {
                    com.bumptech.glide.AppHelpers.toast(this$05.mContext, "请同意勾选协议");
                    return;
                }
                // Several fields are written twice and the later writes win, so navigationBarColor ends as the
                // main_color_night colour, enableDrag as false, and hasShadowBg as TRUE.
                config.AgreementDialogConfig agreementDialogConfig = new config.AgreementDialogConfig();
                agreementDialogConfig.hasShadowBg = Boolean.TRUE;
                agreementDialogConfig.atView = null;
                agreementDialogConfig.popupPosition = null;
                agreementDialogConfig.navigationBarColor = 0;
                agreementDialogConfig.enableDrag = true;
                agreementDialogConfig.dismissOnBackPressed = Boolean.TRUE;
                agreementDialogConfig.dismissOnTouchOutside = Boolean.FALSE;
                agreementDialogConfig.navigationBarColor = this$05.getColor(R.color.main_color_night);
                agreementDialogConfig.enableDrag = false;
                agreementDialogConfig.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this$05);
                agreementDialogConfig.hasShadowBg = Boolean.TRUE;
                // The activity is passed as both the second and third constructor argument, with 1
                // first. The config is attached through popupInfo before show() is called.
                BasePopupView popupView = new AgreementPopupView(1, this$05, this$05);
                popupView.popupInfo = agreementDialogConfig;
                popupView.show();
                return;
        }
    }
}
