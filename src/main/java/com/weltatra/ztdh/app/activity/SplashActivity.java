/*
 * Runs the launch screen. It shows a non-dismissable agreement popup until the stored agreement
 * flag is set, then fires config requests and routes the user to a user-info refresh, a splash ad
 * or a visitor sign-in before opening HomeActivity. The routing reads task config, picture ads, ad
 * ids and the token from SharedPreferences right after subscribing, so it uses whatever is already
 * stored rather than waiting for these responses. State is shared through mSetting, the
 * RepositoryHolder repository and ApiFactory.apiHeaderToken. initView must run first because it
 * assigns mSetting, which every later step reads.
 */
package com.weltatra.ztdh.app.activity;

import api.ApiResponseUtil;
import common.PageIdResolver;

import config.AdConfigParser;
import config.AdConfigReader;
import config.ConfigReader;

import loading.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.lxj.xpopup.core.BasePopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ResponseCallback;
import com.weltatra.ztdh.app.base.ErrorCallbackConsumer;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;

import config.AgreementDialogConfig;

import imageload.TransitionFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import splash.ErrorDialogListener;
import app.listeners.AgreementPopupView;
import app.listeners.SplashRefreshListener;
import splash.MediationRequestInfo;
import app.listeners.AdImageLoadListener;
import splash.SplashAdLoadListener;
import splash.SplashAdShowListener;
import splash.SplashAdClickListener;
import splash.VisitorRequestListener;

import org.slf4j.Logger;

import apm.util.ApmUtils;

public class SplashActivity extends BaseActivity<AcMediationSplashBinding> {
    public static final int DEFAULT_MODE;
    public CSJSplashAd splashAd;
    public String openAdCodeId;
    /**
     * Assigned in showSplashAd just before the mediation splash load starts; it stays null on the
     * image-ad path.
     */
    public SplashAdShowListener adLoadListener;
    public boolean adShowing;
    public FrameLayout contentFrame;
    public final String tag = getClass().getSimpleName();
    public CountDownTimer countDownTimer;
    /**
     * The only subscription whose Disposable is kept; onDestroy disposes it so visitor callbacks
     * do not reach a destroyed activity.
     */
    private Disposable visitorDisposable;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void bodyMethod() {
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void initView() {
        this.contentFrame = findViewById(R.id.fm_content);
        // Every later method and the static preference accessors read this field, so they depend
        // on initView having run.
        this.mSetting = PreferenceManager.getDefaultSharedPreferences(App.instance);
        Logger logger = DataRepository.logger;
        // This call is made whether or not the agreement has been accepted.
        RepositoryHolder.repository.getProtocol2(null, null, true);
        // With the flag set, routing starts at once. Otherwise only the popup is shown, and
        // nothing in this method routes after consent.
        if (this.mSetting.getBoolean("agree_agreement", false)) {
            loadConfigAndRoute();
            return;
        }

        AgreementDialogConfig config = new AgreementDialogConfig();
        config.hasShadowBg = Boolean.TRUE;
        Boolean falseValue = Boolean.FALSE;
        config.atView = null;
        config.popupPosition = null;
        config.navigationBarColor = 0;
        config.enableDrag = true;
        // Back press and outside touches cannot close the popup, so the user must act on it.
        config.dismissOnBackPressed = falseValue;
        config.dismissOnTouchOutside = falseValue;
        config.navigationBarColor = getColor(R.color.main_color_night);
        config.maxWidth = com.bumptech.glide.ScreenHelpers.screenWidth(this);
        BasePopupView popup = new AgreementPopupView(0, this, this);
        popup.popupInfo = config;
        popup.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and layout created
        // there.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Cancels a pending visitor request so VisitorRequestListener cannot call openHome or show
        // a dialog afterwards.
        if (this.visitorDisposable != null) {
            this.visitorDisposable.dispose();
        }
        super.onDestroy();
        CSJSplashAd splashAd = this.splashAd;
        // There is nothing to release when no ad was loaded or it has no mediation manager.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            this.splashAd.getMediationManager().destroy();
        }
    }

    public final void loadConfigAndRoute() {
        String storeToken = PageIdResolver.getToken(this.mSetting);
        // With a stored token the route is a user-info refresh, so the loading dialog is shown
        // only for first-time or signed-out users.
        if (TextUtils.isEmpty(storeToken)) {
            LoadingDialog.show(this, true);
        }

        DataRepository repo = RepositoryHolder.repository;

        TaskConfigBean taskConfig = repo.taskConfig;
        // Each Rx response lands on the main thread, which is busy running this method, so none of
        // the three callbacks can run before it returns. The isDisposed result is discarded, so
        // these subscriptions are not cancelled in onDestroy.
        repo.getApiService().getTaskBaseConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(repo, null, 2), new ErrorCallbackConsumer(null, 3)).isDisposed();
        PageIdResolver.getTaskConfig(PreferenceManager.getDefaultSharedPreferences(App.instance));

        repo.getApiService().getPhotoAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(repo, null, 0), new ErrorCallbackConsumer(null, 0)).isDisposed();
        PageIdResolver.getPicAds(PreferenceManager.getDefaultSharedPreferences(App.instance));

        String openAppIdOnline = ConfigReader.getValue(repo.userInfo, "OPEN", "OPEN_APP_ID", PageIdResolver.getTaskConfig(this.mSetting));
        // The open ad is used when the online value is exactly "1" or when an AD_SET_OPEN picture
        // ad exists. For example, "0" with a picture ad gives true, and "0" without one gives
        // false.
        boolean useOpenAppId = "1".equals(openAppIdOnline);
        if (AdConfigParser.findPicAd(repo.userInfo, "AD_SET_OPEN", PageIdResolver.getPicAds(this.mSetting)) != null) {
            useOpenAppId = true;
        }

        repo.getApiService().getTaskId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback(repo, null, 1), new ErrorCallbackConsumer(null, 2)).isDisposed();

        TaskIdsBack ids = PageIdResolver.getAdIds(PreferenceManager.getDefaultSharedPreferences(App.instance));
        // With no stored ad ids, the ad branch is skipped entirely and the visitor or home path is
        // taken, but getPlatform2 still runs before returning.
        if (ids == null) {
            fetchVisitorOrEnter();
            repo.getPlatform2(null, true);
            return;
        }

        this.openAdCodeId = AdConfigReader.getAdId("OPEN", "OPEN_AD_ID", ids);
        // This ensures the AdSlot in showSplashAd never gets an empty code id.
        if (TextUtils.isEmpty(this.openAdCodeId)) {
            this.openAdCodeId = "TODO: 请配置开屏广告位 ID";
        }

        String token = PageIdResolver.getToken(this.mSetting);
        // A token takes precedence over the ad. Only a token-less user with the open ad enabled
        // sees showSplashAd from here.
        if (!TextUtils.isEmpty(token)) {
            repo.getUserInfo2(new SplashRefreshListener(this, 0), true);
        } else if (useOpenAppId) {
            showSplashAd();
        } else {
            fetchVisitorOrEnter();
        }

        // getPlatform2 is reached on both exits of this method.
        repo.getPlatform2(null, true);
    }

    public final void openHome() {
        LoadingDialog.dismiss();
        // finish removes the splash from the back stack, so Back from home does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    public final void fetchVisitorOrEnter() {
        String token = PageIdResolver.getToken(this.mSetting);
        // The variable is true when a token is stored. In that case the visitor request is skipped
        // and home opens directly.
        boolean empty = !TextUtils.isEmpty(token);
        if (!empty) {
            // Listener 0 receives the response and listener 1 the error. The Disposable is kept so
            // onDestroy can cancel it.
            this.visitorDisposable = getApiService().getVisitorInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VisitorRequestListener(this, 0), new VisitorRequestListener(this, 1));
        } else {
            openHome();
        }
    }

    public final void showSplashAd() {
        DataRepository repo = RepositoryHolder.repository;

        // "1" selects the mediation SDK; otherwise the configured image ad is shown
        String openAppIdOnline = ConfigReader.getValue(repo.userInfo, "OPEN", "OPEN_APP_ID", PageIdResolver.getTaskConfig(this.mSetting));
        boolean useNativeAd = "1".equals(openAppIdOnline);
        if (!useNativeAd) {
            // When reached from loadConfigAndRoute with the value not "1", this branch runs
            // because findPicAd returned an ad there with the same arguments.
            PicParamsBean campaign = AdConfigParser.findPicAd(repo.userInfo, "AD_SET_OPEN", PageIdResolver.getPicAds(this.mSetting));
            ImageView adImageView = new ImageView(this);
            adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            adImageView.setOnClickListener(new SplashAdClickListener(this, campaign));

            // The watch is reported as soon as the view is built, before Glide has loaded the
            // image.
            repo.reportAdWatch(0, campaign.ad.id);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(campaign.ad.url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .transition(TransitionFactory.crossFade(300))
                    .listener(new AdImageLoadListener(this, campaign))
                    .into(adImageView);

            AcMediationSplashBinding binding = this.mViewBinding;
            // Clearing first keeps exactly one ad view in the content frame.
            binding.fmContent.removeAllViews();
            binding.fmContent.addView(adImageView);
            return;
        }

        // The loading dialog is dismissed before the SDK load so it does not cover the splash ad.
        LoadingDialog.dismiss();
        MediationRequestInfo requestInfo = new MediationRequestInfo("pangle",
                "TODO: 请配置开屏兜底广告位 ID",
                "TODO: 请配置 GroMore 应用 ID", "appKey");
        // The requested image size is the full screen width and height, and the mediation request
        // info is attached to the same slot.
        AdSlot slot = new AdSlot.Builder().setCodeId(this.openAdCodeId)
                .setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(this), com.bumptech.glide.ScreenHelpers.screenHeight(this))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(requestInfo).build())
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        SplashAdLoadListener loadListener = new SplashAdLoadListener(this);
        // The show listener is assigned before loadSplashAd begins, so it already exists when the
        // load callbacks run.
        this.adLoadListener = new SplashAdShowListener(this);
        // The third argument is the load timeout, here 2000 ms.
        ttAdNative.loadSplashAd(slot, loadListener, 2000);
    }

    public final void showNetworkErrorDialog() {
        LoadingDialog.dismiss();
        // Showing a dialog on a finishing or destroyed activity would fail, so the method returns
        // after only dismissing the loading dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog cannot be cancelled. Retry is handled by ErrorDialogListener mode 0 and exit
        // by mode 1.
        new AlertDialog.Builder(this).setTitle("无法连接服务")
                .setMessage("暂时无法连接服务，请检查网络后重试。")
                .setCancelable(false)
                .setPositiveButton("重试", new ErrorDialogListener(this, 0))
                .setNegativeButton("退出", new ErrorDialogListener(this, 1))
                .show();
    }

    /**
     * Success requires a successful response, non-null data and a non-empty token. Anything else
     * logs the response and shows the network error dialog.
     */
    public static void handleVisitorResponse(SplashActivity activity, BaseResponse response) {
        if (ApiResponseUtil.isSuccess(response) && response.getData() != null && !TextUtils.isEmpty(((VisitorBack) response.getData()).token)) {
            VisitorBack visitor = (VisitorBack) response.getData();
            // The token becomes the request header at once and is also persisted in mSetting.
            String savedToken = ApiFactory.apiHeaderToken = visitor.token;
            PageIdResolver.saveToken(activity.mSetting, savedToken);
            DataRepository repo = RepositoryHolder.repository;
            String token = visitor.token;
            // Drop data cached for the previous token
            repo.userInfo = null;
            repo.withdrawalConfig = null;
            repo.welfare = null;
            ApiFactory.apiHeaderToken = token;
            activity.openHome();
            return;
        }

        ApiResponseUtil.logError(response);
        activity.showNetworkErrorDialog();
    }

    /**
     * This and the following static methods each return one field of the given activity: mContext,
     * mViewBinding or mSetting. Several methods return the same field.
     */
    public static Context getContextFromActivity(SplashActivity activity) {
        return activity.mContext;
    }

    public static Context getAppContextFromActivity(SplashActivity activity) {
        return activity.mContext;
    }

    public static ViewBinding getBindingFromActivity(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getViewBindingFromActivity(SplashActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * Returns the same preferences object that initView assigned and that the routing methods
     * read.
     */
    public static SharedPreferences getSettingsFromActivity(SplashActivity activity) {
        return activity.mSetting;
    }

    public static Context getHostContextFromActivity(SplashActivity activity) {
        return activity.mContext;
    }

    public static Context getBaseContextFromActivity(SplashActivity activity) {
        return activity.mContext;
    }

    public static SharedPreferences getPreferencesFromActivity(SplashActivity activity) {
        return activity.mSetting;
    }

    public static SharedPreferences getPrefsFromActivity(SplashActivity activity) {
        return activity.mSetting;
    }

    public static ViewBinding getRootBindingFromActivity(SplashActivity activity) {
        return activity.mViewBinding;
    }

    public static ViewBinding getLayoutBindingFromActivity(SplashActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * The binding is returned as the plain ViewBinding type, so reaching fmContent needs a cast to
     * AcMediationSplashBinding.
     */
    public static ViewBinding getMainBindingFromActivity(SplashActivity activity) {
        return activity.mViewBinding;
    }
}
