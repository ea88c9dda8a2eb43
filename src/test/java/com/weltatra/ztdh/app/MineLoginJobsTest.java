/*
 * Drives the app's sign-in screens under Robolectric against the local backend that the support
 * class starts, with one test for each way in: the login hub with its agreement checkbox, phone
 * number plus texted code, one-key login, WeChat sign-in followed by phone binding, and account
 * registration, password reset and password login. Each test opens a screen and taps its views,
 * then follows the started activities with openNext and polls with until while network answers
 * arrive. A test passes when the home screen is started and the stored session token names the
 * expected backend user. SMS codes are read back from what the backend prints to standard output.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountFrogetPassActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountRegistActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.login.LoginPasswordActivity;
import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.NewLoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPasswordActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.weltatra.ztdh.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.ads.MultiModeAdapter;
import loadstate.StateBuilder;
import util.SdkHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the "mine" tab: the login hub, phone code, one-key, account and WeChat with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginJobsTest extends MineTestSupport {

    @After
    public void noWeChatSdk() {
        // The WeChat test puts an API object in this shared static holder, so clearing it after
        // every test keeps later tests from finding WeChat registered.
        SdkHolder.instance.api = null;
    }

    @Test
    public void visitorReachesTheHubWhoseEntriesNeedTheAgreement() throws Exception {
        FragmentMineBinding mine = openMineTab();
        // A visitor without a session sees the sign-in prompt in the name field, which shows that
        // no user is signed in yet.
        assertEquals("点击登录", mine.tvName.getText().toString());
        mine.loginLl.performClick();
        LoginCenterActivity hub = openNext(LoginCenterActivity.class);
        hub.mViewBinding.tvPhoneLogin.performClick();
        // The toast is asserted straight after the tap, with no wait, so the agreement check
        // happens on the screen before any request.
        assertEquals("请同意勾选协议", ShadowToast.getTextOfLatestToast());
        hub.mViewBinding.wxLogin.performClick();
        // nextScreen takes a started activity that has not been taken yet, and null means none is
        // pending, so this proves that neither the phone tap nor the WeChat tap started anything
        // while the box was unchecked.
        assertEquals(null, nextScreen());
        hub.mViewBinding.ckBox.setChecked(true);
        hub.mViewBinding.tvPhoneLogin.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), nextScreen());
    }

    @Test
    public void phoneCodeLoginTakesTheTextedCodeOnly() throws Exception {
        LoginPhoneActivity phone = open(LoginPhoneActivity.class, new Intent());
        phone.mViewBinding.etPhone.setText("12012345678");
        phone.mViewBinding.tvSend.performClick();
        // 12012345678 is refused with a toast before any screen opens, while 16212345678 goes on
        // to the code screen.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.mViewBinding.etPhone.setText("16212345678");
        phone.mViewBinding.tvSend.performClick();
        LoginPasswordActivity code = openNext(LoginPasswordActivity.class);
        // The resend label shows its countdown only once the looper has run, so the test polls for
        // the suffix before checking the label.
        until(() -> code.mViewBinding.tvResend.getText().toString().endsWith("s后重新发送"));
        assertFalse(code.mViewBinding.tvResend.isEnabled());
        // Right after sending, the countdown must read between 50 and 59 seconds, and the label
        // stays disabled while it runs.
        assertTrue(code.mViewBinding.tvResend.getText().toString().matches("5\\ds后重新发送"));
        String sms = printedSmsCode("16212345678");
        // Picks a code sure to differ from the printed one: if the backend printed 000000 the test
        // types 111111, otherwise it types 000000. Entering the code is enough to submit it; no
        // button is tapped.
        code.mViewBinding.etCode.setText(sms.equals("000000") ? "111111" : "000000");
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves no session token stored.
        assertEquals("", storedToken());
        code.mViewBinding.etCode.setText(sms);
        until(() -> started(HomeActivity.class));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // The stored token must name a backend user with the phone that was typed, which ties the
        // saved session to this sign-in.
        assertEquals("16212345678", backend.state.requireUser(storedToken()).phone);
    }

    @Test
    public void oneKeyLoginTradesTheVerifyTokenForASession() throws Exception {
        // Past the agreement the SDKs are started, and with them the pages' loading layer.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("agree_agreement", true).commit();
        App.instance.initSdks();
        // The hub is opened only after the loading layer's default callback is set, so the one-key
        // page below is built with that layer in place.
        until(() -> ((StateBuilder) MultiModeAdapter.getInstance().target).defaultCallback != null);
        LoginCenterActivity hub = open(LoginCenterActivity.class, new Intent());
        assertTrue(hub.mViewBinding.tvOneKey.isShown());
        hub.mViewBinding.tvOneKey.performClick();
        NewLoginPhoneActivity oneKey = openNext(NewLoginPhoneActivity.class);
        // The page's loading layer gives way once the SDK has accepted the token.
        until(oneKey.mViewBinding.ckBox::isShown);
        assertTrue(oneKey.mViewBinding.ckBox.isShown());
        // The one-key page has its own agreement box, and it must be ticked before the login
        // button is tapped.
        oneKey.mViewBinding.ckBox.performClick();
        assertTrue(oneKey.mViewBinding.tvLogin.isShown());
        oneKey.mViewBinding.tvLogin.performClick();
        until(() -> started(HomeActivity.class));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // The token stored after this flow must belong to a backend user whose userType is 1.
        assertEquals(1, backend.state.requireUser(storedToken()).userType);
    }

    @Test
    public void weChatSignInWithoutPhoneBindsOneByCode() throws Exception {
        // The WeChat SDK as App.sdkInit registers it once the user has accepted the agreement.
        SdkHolder.instance.api = WXAPIFactory.createWXAPI(App.instance, "TODO: 请配置微信 AppID", true);
        SdkHolder.instance.api.registerApp("TODO: 请配置微信 AppID");
        LoginCenterActivity hub = open(LoginCenterActivity.class, new Intent());
        hub.mViewBinding.ckBox.setChecked(true);
        hub.mViewBinding.wxLogin.performClick();
        // WXEntryActivity is set up with the intent that openNext checked, so its handling of the
        // sign-in answer runs and leads on to the phone-binding screen.
        openNext(WXEntryActivity.class);
        WxBindPhoneActivity bind = openNext(WxBindPhoneActivity.class);
        bind.mViewBinding.etPhone.setText("19512345678");
        bind.mViewBinding.tvSend.performClick();
        WxBindPasswordActivity code = openNext(WxBindPasswordActivity.class);
        // Like the plain code screen, the binding screen submits as soon as the code is entered.
        code.mViewBinding.etCode.setText(printedSmsCode("19512345678"));
        until(() -> started(HomeActivity.class));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals("19512345678", backend.state.requireUser(storedToken()).phone);
    }

    @Test
    public void accountRegisterResetAndLogin() throws Exception {
        LoginAccountActivity account = open(LoginAccountActivity.class, new Intent());
        account.mViewBinding.tvRegist.performClick();
        LoginAccountRegistActivity register = openNext(LoginAccountRegistActivity.class);
        register.mViewBinding.etPhone.setText("17212345678");
        register.mViewBinding.etPass.setText("first1");
        register.mViewBinding.etPassAuth.setText("first2");
        register.mViewBinding.ckBox.setChecked(true);
        register.mViewBinding.tvRegist.performClick();
        // Mismatched passwords are caught on the screen: the toast is already there without
        // waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register.mViewBinding.etPassAuth.setText("first1");
        register.mViewBinding.tvRegist.performClick();
        until(() -> started(HomeActivity.class));
        assertEquals(HomeActivity.class.getName(), nextScreen());

        // The account screen is still open beneath the register screen, so its forget-password
        // entry is tapped directly.
        account.mViewBinding.tvForget.performClick();
        LoginAccountFrogetPassActivity reset = openNext(LoginAccountFrogetPassActivity.class);
        reset.mViewBinding.etPhone.setText("17212345678");
        reset.mViewBinding.etPass.setText("second2");
        reset.mViewBinding.etPassAuth.setText("second2");
        // The reset takes only the phone and the new password, with no code entered, and a toast
        // confirms it once the backend answers.
        reset.mViewBinding.tvChange.performClick();
        until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        account.mViewBinding.etPhone.setText("17212345678");
        account.mViewBinding.etPass.setText("first1");
        // The password from registration no longer works after the reset.
        account.mViewBinding.tvLogin.performClick();
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        account.mViewBinding.etPass.setText("second2");
        account.mViewBinding.tvLogin.performClick();
        until(() -> started(HomeActivity.class));
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // Finally, the stored token names the user with the registered phone.
        assertEquals("17212345678", backend.state.requireUser(storedToken()).phone);
    }
}
