/*
 * Customizes the number-verification page of the fusion authentication SDK for
 * NewLoginPhoneActivity. When the SDK asks for that page's UI, it restyles the model through its
 * builder and replaces any registered custom views with four views made by the activity. It then
 * dismisses the activity's router. The SMS code and upstream SMS callbacks are empty, so those
 * pages keep the SDK's own layout.
 */
package app.login.listener;

import android.graphics.Color;

import com.alicom.fusion.auth.AlicomFusionAuthUICallBack;
import com.alicom.fusion.auth.numberauth.FusionNumberAuthModel;
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView;
import com.alicom.fusion.auth.upsms.AlicomFusionUpSMSView;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;

import event.EventQueue;

public final class NewLoginPhoneAuthUiCallback implements AlicomFusionAuthUICallBack {
    public final NewLoginPhoneActivity activity;

    public NewLoginPhoneAuthUiCallback(NewLoginPhoneActivity newLoginPhoneActivity) {
        this.activity = newLoginPhoneActivity;
    }

    @Override
    public final void onPhoneNumberVerifyUICustomView(String templateId, String nodeName, FusionNumberAuthModel fusionNumberAuthModel) {
        FusionNumberAuthModel.Builder builder = fusionNumberAuthModel.getBuilder();
        // Hides the navigation bar, logo and switch-account link, and places the number, slogan
        // and login button at vertical offsets 200, 240 and 300. It links the two agreements under
        // PAID and AGENT, the same type extras the phone login screen sends to WebViewActivity.
        // The privacy box starts unchecked, with no alert shown.
        builder.setStatusBarColor(this.activity.getResources().getColor(R.color.main_color_night)).setLightColor(false).setStatusBarHidden(false).setStatusBarUIFlag(1024).setNavColor(this.activity.getResources().getColor(R.color.transparent)).setNavText("一键登录").setNavTextColor(-1).setNavReturnImgPath(null).setNavReturnHidden(true).setNavHidden(true).setLogoHidden(true).setNumberColor(-1).setNumberSizeDp(26).setNumFieldOffsetY(200).setNumberLayoutGravity(17).setNumberFieldOffsetX(0).setSloganText("阿里云为您提供认证服务").setSloganOffsetY(240).setSloganTextSizeDp(14).setSloganTextColor(Color.parseColor("#B2B2B2")).setLogBtnText("本机号码一键登录").setLogBtnTextColor(-1).setLogBtnTextSizeDp(16).setLogBtnHeight(50).setLogBtnOffsetY(300).setLogBtnMarginLeftAndRight(26).setLogBtnBackgroundPath("shape_r50_red").setSwitchAccTextColor(Color.parseColor("#B2B2B2")).setSwitchAccTextSizeDp(12).setSwitchOffsetY(500).setSwitchAccHidden(true).setUncheckedImgPath("icon_login_uncheck").setCheckedImgPath("icon_selected1").setPrivacyState(false).setAppPrivacyOne("《用户协议》", "PAID").setAppPrivacyTwo("《隐私政策》", "AGENT").setAppPrivacyColor(-7829368, this.activity.getResources().getColor(R.color.appRed)).setPrivacyOperatorColor(this.activity.getResources().getColor(R.color.appRed)).setProtocolAction("com.fusion.auth").setPackageName(this.activity.getPackageName()).setPrivacyOffsetY_B(50).setPrivacyAlertIsNeedShow(false).setPageBackgroundPath("bg_auth");
        // Clearing earlier XML and view configs first means a repeated callback does not leave
        // older custom views registered alongside the new ones.
        fusionNumberAuthModel.removeAuthRegisterXmlConfig();
        fusionNumberAuthModel.removeAuthRegisterViewConfig();
        // Each custom view is added with root view id 0 under its own key, in this order: title,
        // subtitle, divider and close button.
        fusionNumberAuthModel.addAuthRegistViewConfig("hello", new AuthRegisterViewConfig.Builder().setView(this.activity.createWelcomeTitle()).setRootViewId(0).build());
        fusionNumberAuthModel.addAuthRegistViewConfig("helloDetail", new AuthRegisterViewConfig.Builder().setView(this.activity.createWelcomeSubtitle()).setRootViewId(0).build());
        fusionNumberAuthModel.addAuthRegistViewConfig("bg", new AuthRegisterViewConfig.Builder().setView(this.activity.createDividerView()).setRootViewId(0).build());
        // Only the close view gets a custom interface, an EventQueue built from this callback, the
        // model and the value 25.
        fusionNumberAuthModel.addAuthRegistViewConfig("close", new AuthRegisterViewConfig.Builder().setView(this.activity.createCloseButton()).setRootViewId(0).setCustomInterface(new EventQueue(this, fusionNumberAuthModel, 25)).build());
        this.activity.router.showSuccess();
    }

    @Override
    public final void onSMSCodeVerifyUICustomView(String templateId, String nodeName, boolean flag, AlicomFusionVerifyCodeView alicomFusionVerifyCodeView) {
    }

    @Override
    public final void onSMSSendVerifyUICustomView(String templateId, String nodeName, AlicomFusionUpSMSView alicomFusionUpSMSView, String number, String code) {
    }
}
