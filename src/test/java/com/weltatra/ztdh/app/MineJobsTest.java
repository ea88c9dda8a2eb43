/*
 * Exercises the mine tab and the screens it leads to, namely settings, version update, profile,
 * teen mode, help and feedback, customer service, web pages and log-off, using the backend field
 * and helpers of MineTestSupport. Each test signs in, or stays a visitor, clicks through the
 * screens, and checks both what is shown and what the backend or MMKV stored afterwards. Tests
 * that log out or log off sign in with a fresh account login, so the shared demo-token stays
 * usable for the others.
 */
package com.weltatra.ztdh.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.king.app.updater.service.DownloadService;
import com.library.net.bean.VersionBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LogOffActivity;
import com.weltatra.ztdh.app.activity.login.LoginCenterActivity;
import com.weltatra.ztdh.app.activity.setting.CustomerServiceActivity;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.H5WebviewActivity;
import com.weltatra.ztdh.app.activity.setting.HelpFeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.SettingActivity;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;
import com.weltatra.ztdh.app.activity.setting.WebViewActivity;
import com.weltatra.ztdh.app.activity.setting.YoungActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;
import com.weltatra.ztdh.app.base.VersionUpdatePopup;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.weltatra.ztdh.app.fragment.MineFragment;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;

import app.settings.ui.InfoPopup;
import app.settings.ui.SexSelectPopup;
import common.PageIdResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

/** The "mine" tab and the screens its entries open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineTestSupport {

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() throws Exception {
        // demo-token is the user the backend shows as 演示用户 with ID 10001.
        signIn("demo-token");
        FragmentMineBinding mine = openMineTab();
        assertEquals("演示用户", mine.tvName.getText().toString());
        assertEquals("ID: 10001", mine.tvId.getText().toString());
        assertEquals(View.VISIBLE, mine.vipLl.getVisibility());
        mine.vipLl.performClick();
        // The VIP entry passes the user's name on to the charge screen.
        Intent vip = next();
        assertEquals(ChargeVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("演示用户", vip.getStringExtra("name"));
        // Each click is followed at once by its check, since each check takes one started screen
        // off the queue.
        mine.titleLayout.rightIv.performClick();
        assertEquals(SettingActivity.class.getName(), nextScreen());
        mine.loginLl.performClick();
        assertEquals(UserInfoActivity.class.getName(), nextScreen());
        mine.llFeedback.performClick();
        assertEquals(HelpFeedBackActivity.class.getName(), nextScreen());
    }

    @Test
    public void collectedAndHistoryRowsOpenTheirPages() throws Exception {
        signIn("demo-token");
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.tabViews.get(home.findTab("我的")).performClick();
        // The 1200 ms lets the mine fragment create its binding and load the user before its rows
        // are checked.
        settle(1200);
        FragmentMineBinding mine = ((MineFragment) home.tabs.get(home.currentPosition).fragment).binding;
        assertTrue(mine.llHistory.isShown());
        // The history row switches home to the collect tab on page 1; the collect row later shows
        // page 0 of the same fragment.
        mine.llHistory.performClick();
        settle(500);
        HomeTabCollectFragment collect = (HomeTabCollectFragment) home.tabs.get(home.currentPosition).fragment;
        assertEquals(1, collect.binding.viewPager2.getCurrentItem());
        // Returning to the mine tab reuses the same binding, so mine is still valid.
        home.tabViews.get(home.findTab("我的")).performClick();
        settle(500);
        assertTrue(mine.llCollect.isShown());
        mine.llCollect.performClick();
        settle(500);
        assertEquals(0, collect.binding.viewPager2.getCurrentItem());
    }

    @Test
    public void visitorIsSentToTheLoginHubForVip() throws Exception {
        // With no signIn the app runs as a visitor, so VIP is refused with a toast and the login
        // hub opens.
        FragmentMineBinding mine = openMineTab();
        assertEquals("点击登录", mine.tvName.getText().toString());
        mine.vipLl.performClick();
        assertEquals("当前为游客,请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginCenterActivity.class.getName(), nextScreen());
    }

    @Test
    public void settingsSwitchPushClearCacheAndLogOut() throws Exception {
        // A fresh token from accountLogin is logged out here, so demo-token stays usable for the
        // other tests.
        String token = backend.state.accountLogin("13800000001", "demo123");
        signIn(token);
        openMineTab().titleLayout.rightIv.performClick();
        SettingActivity settings = openNext(SettingActivity.class);
        assertEquals("1.0.0", settings.mViewBinding.tvVersion.getText().toString());
        settings.mViewBinding.btnSwitch.setChecked(false);
        settle(300);
        // Each read uses the opposite default, so the assertions hold only if the switch actually
        // wrote the value.
        assertFalse(MMKV.defaultMMKV().getBoolean("pushEnable", true));
        settings.mViewBinding.btnSwitch.setChecked(true);
        settle(300);
        assertTrue(MMKV.defaultMMKV().getBoolean("pushEnable", false));
        settings.mViewBinding.llCache.performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        settings.mViewBinding.tvExit.performClick();
        until(settings::isFinishing);
        // After exit the stored token is empty, the backend no longer knows the old token, and a
        // visitor token with userType 0 has been stored.
        assertEquals("", storedToken());
        assertNull(backend.state.optionalUser(token));
        String visitor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PageIdResolver.KEY_VISITOR_TOKEN, "");
        assertEquals(0, backend.state.requireUser(visitor).userType);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void versionCheckOffersTheNewerReleaseAndDownloadsItFromTheBackend() throws Exception {
        VersionBack newer = new VersionBack();
        // versionNum 2 with isUpdate 1 is offered as newer than the installed 1.0.0 that settings
        // displays.
        newer.versionNum = 2;
        newer.version = "1.1.0";
        newer.versionDesc = "修复已知问题";
        newer.isUpdate = 1;
        // The update file is served by the backend, and the same bytes are expected on disk after
        // the download.
        newer.loadUrl = backend.state.storeFile("app-1.1.0.apk", new byte[]{'P', 'K', 3, 4, 7});
        // offeredVersion is cleared at the end so that later version checks see no update.
        backend.state.offeredVersion = newer;
        signIn("demo-token");
        openMineTab().titleLayout.rightIv.performClick();
        SettingActivity settings = openNext(SettingActivity.class);
        settings.mViewBinding.llVersion.performClick();
        until(() -> find(settings.getWindow().getDecorView(), VersionUpdatePopup.class) != null);
        VersionUpdatePopup popup = find(settings.getWindow().getDecorView(), VersionUpdatePopup.class);
        assertEquals("修复已知问题\n\n新版本：1.1.0", popup.titleView.getText().toString());

        // The system binds the updater's download service the popup asks for.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The service instance built above is what bindService returns for the updater's
        // component, so the download runs in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        popup.okButton.performClick();
        // The install intent is started only after the download finishes, so the test waits for
        // it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk lands in the app's external files under "apk", named by the last path segment of
        // the install intent's data.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), install.getData().getLastPathSegment());
        assertArrayEquals(new byte[]{'P', 'K', 3, 4, 7}, Files.readAllBytes(apk.toPath()));
        backend.state.offeredVersion = null;
    }

    @Test
    public void profileSavesTheChosenSexBirthdayAndAvatar() throws Exception {
        signIn("demo-token");
        // Setting sex to "0" first makes the change to "1" after saving visible.
        backend.state.requireUser("demo-token").sex = "0";
        openMineTab().ivEdit.performClick();
        UserInfoActivity profile = openNext(UserInfoActivity.class);
        profile.mViewBinding.etSex.performClick();
        settle(500);
        SexSelectPopup popup = find(profile.getWindow().getDecorView(), SexSelectPopup.class);
        assertNotNull(popup);
        popup.findViewById(R.id.g).performClick();
        popup.findViewById(R.id.ok).performClick();
        assertEquals("女", profile.mViewBinding.etSex.getText().toString());

        // The birthday wheel runs from 1924-01-01 to today and starts on 2006-01-01.
        assertEquals("1995-05-01", profile.mViewBinding.etBirthday.getText().toString());
        profile.mViewBinding.etBirthday.performClick();
        settle(500);
        InfoPopup birth = find(profile.getWindow().getDecorView(), InfoPopup.class);
        DateWheelLayout wheel = birth.findViewById(R.id.datePicker);
        // The year column's maximum is the current year.
        assertEquals(LocalDate.now().getYear(), ((NumberPicker) wheel.getChildAt(0)).getMaxValue());
        birth.findViewById(R.id.ok).performClick();
        assertEquals("2006-01-01", profile.mViewBinding.etBirthday.getText().toString());

        profile.mViewBinding.ivHead.performClick();
        ShadowActivity screen = shadowOf(profile);
        // The avatar flow starts a pick for a result, then a crop for a result; each result is fed
        // back by hand.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop app runs here, so the file the crop would write is written directly before its
        // result is delivered.
        Files.write(profile.photoFile.toPath(), new byte[]{1, 2, 3});
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> profile.avatarUrl != null);
        // The cropped file is uploaded and its URL points into the backend's files.
        assertTrue(profile.avatarUrl.contains("files/"));

        profile.mViewBinding.titleLayout.rightTv.performClick();
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Saving sends sex, birthday and avatar together, and all three are checked on the backend
        // user.
        assertEquals("1", backend.state.requireUser("demo-token").sex);
        assertEquals("2006-01-01", backend.state.requireUser("demo-token").birthday);
        assertEquals(profile.avatarUrl, backend.state.requireUser("demo-token").avatar);
    }

    @Test
    public void teenModeClosesOnlyWithItsPassword() throws Exception {
        signIn("demo-token");
        openMineTab().titleLayout.rightIv.performClick();
        openNext(SettingActivity.class).mViewBinding.llYoung.performClick();
        YoungSettingPassActivity set = openNext(YoungSettingPassActivity.class);
        // 1234 becomes the teen-mode password and opens the teen-mode screen.
        set.mViewBinding.etCode.setText("1234");
        set.mViewBinding.tvOk.performClick();
        YoungActivity young = openNext(YoungActivity.class);
        // Back is consumed in teen mode, so the screen does not finish.
        young.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(young.isFinishing());
        young.mViewBinding.tvOk.performClick();
        YoungCloseActivity close = openNext(YoungCloseActivity.class);
        // A wrong password shows a toast and starts no screen.
        close.mViewBinding.etCode.setText("4321");
        close.mViewBinding.tvOk.performClick();
        assertEquals("密码错误请重试！", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
        close.mViewBinding.etCode.setText("1234");
        close.mViewBinding.tvOk.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // Closing with the right password returns home and clears the stored password.
        assertEquals("", MMKV.defaultMMKV().getString("YOUNG_PASS", ""));
    }

    @Test
    public void helpGroupsExpandAndRefreshAndFeedbackIsSent() throws Exception {
        signIn("demo-token");
        openMineTab().llFeedback.performClick();
        HelpFeedBackActivity help = openNext(HelpFeedBackActivity.class);
        RecyclerView groups = help.mViewBinding.recyclerview;
        until(() -> groups.getAdapter().getItemCount() > 0);
        // The help list shows two groups, each holding its own list of questions.
        assertEquals(2, groups.getAdapter().getItemCount());
        RecyclerView questions = groups.getChildAt(0).findViewById(R.id.recyclerview);
        View question = questions.getChildAt(0);
        // An answer stays hidden until its row is clicked.
        assertEquals(View.GONE, question.findViewById(R.id.rl_hide).getVisibility());
        question.findViewById(R.id.rl).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.rl_hide).getVisibility());
        // A pull and a push at the list's ends, as the layout hands them to its listeners.
        SmartRefreshLayout layout = help.mViewBinding.refreshLayout;
        ((OnRefreshListener) listenerOf(layout, "mRefreshListener")).onRefresh(layout);
        ((OnLoadMoreListener) listenerOf(layout, "mLoadMoreListener")).onLoadMore(layout);
        // Two seconds of looper time let the refresh and the load-more finish, which is why the
        // state returns to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh shows its answer in a new adapter, empty until the answer arrives.
        until(() -> help.mViewBinding.recyclerview.getAdapter().getItemCount() > 0);
        assertEquals(2, help.mViewBinding.recyclerview.getAdapter().getItemCount());
        assertEquals(RefreshState.None, layout.getState());

        help.mViewBinding.titleLayout.rightTv.performClick();
        FeedBackActivity feedback = openNext(FeedBackActivity.class);
        // Empty content is refused before any request, so the backend count stays 0.
        feedback.mViewBinding.llSend.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state.feedbackCount());
        feedback.mViewBinding.etContent.setText("播放卡顿");
        feedback.mViewBinding.etPhone.setText("13800000001");
        feedback.mViewBinding.llSend.performClick();
        until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // One valid send stores exactly one feedback.
        assertEquals(1, backend.state.feedbackCount());
    }

    @Test
    public void customerServiceAndWebPagesShowWhatTheBackendHolds() throws Exception {
        signIn("demo-token");
        FragmentMineBinding mine = openMineTab();
        mine.llKefu.performClick();
        CustomerServiceActivity service = openNext(CustomerServiceActivity.class);
        // Without cached platform info the screen shows the backend's answer when it arrives.
        until(() -> service.platFormInfo != null);
        // The WeChat line is formatted from the platform info the backend returned.
        assertEquals("客服微信    kefu_demo", service.mViewBinding.tvWechat.getText().toString());

        // The login hub is opened directly, since a signed-in user does not reach it from the mine
        // tab.
        LoginCenterActivity hub = open(LoginCenterActivity.class, new Intent());
        hub.mViewBinding.tvPolicy.performClick();
        WebViewActivity page = openNext(WebViewActivity.class);
        until(() -> shadowOf(page.mViewBinding.webView).getLastLoadDataWithBaseURL() != null);
        // The policy page loads the backend's text as data instead of a URL.
        assertTrue(shadowOf(page.mViewBinding.webView).getLastLoadDataWithBaseURL().data.contains("隐私政策"));

        mine.titleLayout.rightIv.performClick();
        openNext(SettingActivity.class).mViewBinding.filling.performClick();
        H5WebviewActivity h5 = openNext(H5WebviewActivity.class);
        WebView web = h5.mViewBinding.webView;
        // The H5 page loads exactly the url passed in its intent.
        assertEquals(h5.getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logOffIsRequestedFromSettings() throws Exception {
        // A fresh account login is logged off, so loggedOff is never set on demo-token.
        String token = backend.state.accountLogin("13800000001", "demo123");
        signIn(token);
        openMineTab().titleLayout.rightIv.performClick();
        openNext(SettingActivity.class).mViewBinding.rlLogoff.performClick();
        LogOffActivity logOff = openNext(LogOffActivity.class);
        until(() -> shadowOf(logOff.mViewBinding.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(logOff.mViewBinding.webView).getLastLoadDataWithBaseURL().data.contains("注销须知"));
        logOff.mViewBinding.tvConfirm.performClick();
        until(() -> "已提交注销申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已提交注销申请", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.requireUser(token).loggedOff);
    }

    private static Object listenerOf(SmartRefreshLayout layout, String name) throws Exception {
        // getDeclaredField reads the private field of SmartRefreshLayout itself; it throws if the
        // field name does not exist.
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }
}
