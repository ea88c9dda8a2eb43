/*
 * Drives the recommend home screen. initView requests the recommend list and the hot-search words,
 * then picks which full-screen interstitial to load from the APP_INSERT configuration, branching
 * on whether a token is stored. Logged-out users get userType 0 and the START_UP/INDEX rules
 * inline; logged-in users go through getUserInfo2 and saveUserTypeAndLoad. A positive INDEX also
 * sets adCountdownSeconds to INDEX × 60 and starts a one-second Timer. Both ads and the timer are
 * released in onDestroy, and immersive mode follows onHiddenChanged.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import common.NetworkUtils;

import config.AdConfigReader;
import config.ConfigReader;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ads.MultiModeAdapter;
import app.rx.ReloadAction;
import app.rx.ResponseMapper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.android.material.tabs.TabLayout;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.HotSearchHandler;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.CallbackConsumer;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmRecommendBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import tasks.CountdownTask;

import common.ErrorConsumer;

import loadservice.StateService;

import common.PageIdResolver;

import listeners.IndexAdListener;
import listeners.IndexAdLoadListener;
import listeners.RecommendCallback;
import listeners.RecommendClickListener;
import listeners.RecommendConsumer;
import listeners.StartUpAdListener;
import listeners.StartUpAdLoadListener;

public class RecommendFragment extends BaseFragment<FmRecommendBinding> {

    public List fragments = new ArrayList();
    public TTFullScreenVideoAd startUpAd;
    /**
     * Ad slot id read from the START_UP_INSERT_ID entry of the APP_INSERT ad config. When it is
     * empty, saveUserTypeAndLoad skips the startup ad and lets INDEX decide.
     */
    public String startUpAdCodeId;

    public TTFullScreenVideoAd indexAd;

    public String[] tabTitles;

    public List recommendList;
    public String[] titles;

    public static final int INITIAL_INDEX = 0;

    public UserInfoBean userInfo;

    public final HotSearchHandler hotSearchHandler = new HotSearchHandler(this);

    public List hotSearchWords;
    // 当前轮播到的索引
    public int hotSearchPosition;

    public StartUpAdListener startUpAdListener;
    public IndexAdListener indexAdListener;

    /**
     * Countdown length in seconds, set to INDEX × 60 just before startCountdown; for example,
     * INDEX 2 gives 120. onDestroy resets it to 0.
     */
    public int adCountdownSeconds;
    public Timer countdownTimer;

    /**
     * INDEX config value as returned by parseConfigInt, or -1 when it is missing or non-numeric. A
     * positive value means load plus countdown, and 0 means load only.
     */
    public int adIndex;

    /**
     * State wrapper around viewPagerList, created in initHeadView together with a ReloadAction on
     * this fragment.
     */
    public StateService viewPagerHelper;

    public ArrayList cachedItems;



    @Override
    public final void initView() {
        // Starts the recommend list request first. It runs on the io scheduler, so the ad logic
        // below does not wait for its result.
        getType();
        // An empty stored token selects the logged-out path. Otherwise user info is fetched, and
        // saveUserTypeAndLoad applies the logged-in rules.
        if (TextUtils.isEmpty(PageIdResolver.getToken(preferences))) {

            // 非登录插屏
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("userType", 0);
            editor.apply();

            startUpAdCodeId = AdConfigReader.getAdId("APP_INSERT", "START_UP_INSERT_ID", PageIdResolver.getAdIds(preferences));
            String startUp = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "START_UP", PageIdResolver.getTaskConfig(preferences));

            if (!TextUtils.isEmpty(startUp)) {
                // Here a non-empty START_UP must be numeric, because Integer.parseInt throws on
                // other text. Only a positive value loads the startup ad; 0 or a negative value
                // falls through to INDEX.
                if (Integer.parseInt(startUp) > 0) {
                    loadStartUpAd();
                } else {
                    // A missing or non-numeric INDEX counts as negative, so nothing is loaded.
                    adIndex = parseConfigInt(ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "INDEX", PageIdResolver.getTaskConfig(preferences)), -1);
                    if (adIndex > 0) {
                        loadIndexAd();
                        // INDEX is in minutes: a value of 3 gives 180 seconds for the countdown.
                        adCountdownSeconds = adIndex * 60;
                        startCountdown();
                    } else if(adIndex == 0) {
                        loadIndexAd();
                    }
                }
            } else {
                // 处理startUp为空的情况
                String index = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "INDEX", PageIdResolver.getTaskConfig(preferences));
                if (!TextUtils.isEmpty(index)) {
                    int indexValue = Integer.parseInt(index);
                    if (indexValue > 0) {
                        loadIndexAd();
                        adCountdownSeconds = indexValue * 60;
                        startCountdown();
                    } else if(indexValue == 0) {
                        loadIndexAd();
                    }
                }
            }
        } else {
            // A null return skips the ad setup on this path. saveUserTypeAndLoad needs a non-null
            // userInfo because it reads userType.
            userInfo = RepositoryHolder.repository.getUserInfo2(new RecommendCallback(this, 0), false);
            if (userInfo != null) {
                saveUserTypeAndLoad();
            }
        }

        // Hot-search words are fetched on io and delivered on the main thread to a
        // RecommendCallback through a CallbackConsumer; errors go to an ErrorConsumer.
        RepositoryHolder.repository.getApiService().hotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackConsumer(new RecommendCallback(this, 1), 5),
                        new ErrorConsumer(19))
                .isDisposed();

        // Immersive mode is applied on the first build and again by onHiddenChanged whenever the
        // fragment is shown.
        NetworkUtils.applyImmersive((ViewGroup) getActivity().getWindow().getDecorView(), 0 ,false);
    }

    @Override
    public final void initHeadView() {
        // Wraps the pager so that its load state is driven through the returned StateService, with
        // reloads routed through a ReloadAction on this fragment.
        viewPagerHelper = MultiModeAdapter.getInstance().wrapTarget(binding.viewPagerList, new ReloadAction(this, 24));
        binding.search.setOnClickListener(new RecommendClickListener(this, 0));
        binding.filter.setOnClickListener(new RecommendClickListener(this, 1));
    }

    // 每3秒更新一次热搜词条
    public static void rotateHotSearchWord(RecommendFragment fragment) {
        // Needs a non-empty hotSearchWords, since its size is the modulus and an empty list
        // divides by zero. With 3 words, positions 0, 1, 2, 3 show words 0, 1, 2, 0.
        String currentHotSearchWord = ((HotSearchBack) fragment.hotSearchWords
                .get(fragment.hotSearchPosition % fragment.hotSearchWords.size())).value;
        fragment.binding.keyWords.setText(currentHotSearchWord);
        fragment.hotSearchPosition++;
        // Posts empty message 0 to hotSearchHandler with a 3000 ms delay; the handler was built
        // with this fragment.
        fragment.hotSearchHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Logged-in rules differ from the logged-out branch. START_UP >= 0, including 0, picks the
     * startup ad; a missing or non-numeric START_UP falls through to INDEX. Without a startup ad id,
     * INDEX alone decides.
     */
    public final void saveUserTypeAndLoad() {
        // Persists userInfo.userType under the same key that the logged-out path sets to 0;
        // userInfo must be non-null here.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userType", userInfo.userType);
        editor.apply();
        startUpAdCodeId = AdConfigReader.getAdId("APP_INSERT", "START_UP_INSERT_ID", PageIdResolver.getAdIds(preferences));
        if (TextUtils.isEmpty(startUpAdCodeId)) {
            int index = parseConfigInt(ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "INDEX", PageIdResolver.getTaskConfig(preferences)), -1);
            adIndex = index;
            if (adIndex > 0) {
                loadIndexAd();
                adCountdownSeconds = adIndex * 60;
                startCountdown();
            } else if(adIndex == 0) {
                loadIndexAd();
            }
        } else {
            String startUp = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "START_UP", PageIdResolver.getTaskConfig(preferences));
            // An empty or non-numeric START_UP counts as negative, so INDEX decides.
            if (parseConfigInt(startUp, -1) >= 0) {
                // For START_UP "0" the startup ad loads here, whereas the logged-out path would
                // pass a 0 on to INDEX.
                loadStartUpAd();
            } else {
                int index = parseConfigInt(ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "INDEX", PageIdResolver.getTaskConfig(preferences)), -1);
                adIndex = index;
                if (adIndex > 0) {
                    loadIndexAd();
                    adCountdownSeconds = adIndex * 60;
                    startCountdown();
                } else if(adIndex == 0) {
                    loadIndexAd();
                }
            }
        }
    }

    public final void startCountdown() {
        // java.util.Timer runs CountdownTask on its own background thread, first at once and then
        // every 1000 ms. Each call creates a new Timer and overwrites countdownTimer; onDestroy
        // cancels whichever one is stored.
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this, 4), 0, 1000);
    }

    public final void loadStartUpAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(startUpAdCodeId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true) //True表示静音,false表示播放声音
                        .setVolume(0.7f)
                        //是否支持竞价
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        StartUpAdLoadListener adListener = new StartUpAdLoadListener(this);
        // The show listener is stored on the fragment before the load request is sent.
        startUpAdListener = new StartUpAdListener(this);
        mTTAdNative.loadFullScreenVideoAd(adSlot, adListener);
    }

    public final void loadIndexAd() {
        // Rereads INDEX instead of using adIndex. Only the exact string "1", together with an ad
        // id other than "-1", sends a request, so callers with INDEX 0 or 2 reach this method but
        // load nothing.
        String indexValue = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "APP_INSERT", "INDEX", PageIdResolver.getTaskConfig(preferences));
        String indexAdId = AdConfigReader.getAdId("APP_INSERT", "INDEX_INSERT_AD_ID", PageIdResolver.getAdIds(preferences));
        if ("1".equals(indexValue) && !"-1".equals(indexAdId)) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(indexAdId)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true) //True表示静音,false表示播放声音
                            .setVolume(0.7f)
                            //是否支持竞价
                            .setBidNotify(true)
                            .build())
                    .build();
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
            IndexAdLoadListener adListener = new IndexAdLoadListener(this);
            indexAdListener = new IndexAdListener(this);
            mTTAdNative.loadFullScreenVideoAd(adSlot, adListener);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and each
     * of these becomes the fallback. For example, "abc" gives -1 when the fallback is -1, and "5"
     * gives 5.
     */
    private static int parseConfigInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void getType() {

        // The response is mapped by a ResponseMapper on this fragment, and success and failure go
        // to two RecommendConsumer instances on the main thread.
        getApiService().recommendList().map(new ResponseMapper(this, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendConsumer(this, 0),
                        new RecommendConsumer(this, 1))
                .isDisposed();
    }

    /**
     * 自定义的viewpager适配器
     */
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Raw list: getItem casts each element to Fragment and getCount uses its size, so it must
         * be set before the adapter is attached.
         */
        public List fragmentList;

        public MyFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * @return 页数
         */
        @Override
        public final int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Requires a custom view containing tab_title, tab_img and bg, since none of them is
     * null-checked. Only the titles 短剧 and 排行榜 switch between selected and plain icons. Every tab
     * still gets the background selected state, white or night-detail text, and a bold or default
     * typeface.
     */
    public static void updateTabStyle(RecommendFragment recommendFragment, TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tabTitle = customView.findViewById(R.id.tab_title);
        ImageView tabImg = customView.findViewById(R.id.tab_img);
        View bg = customView.findViewById(R.id.bg);

        if (tabTitle.getText().toString().equals("短剧")) {
            tabImg.setImageResource(tab.isSelected() ? R.drawable.ic_jc_duanju_select : R.drawable.ic_jc_duanju);
        } else if (tabTitle.getText().toString().equals("排行榜")) {
            tabImg.setImageResource(tab.isSelected() ? R.drawable.ic_jc_paihangbang_select : R.drawable.ic_jc_paihangbang);
        }
        bg.setSelected(tab.isSelected());
        tabTitle.setTextColor(tab.isSelected() ? Color.WHITE : recommendFragment.getResources().getColor(R.color.main_text_detail_color_night));
        tabTitle.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 销毁广告
        if (startUpAd != null && startUpAd.getMediationManager() != null) {
            startUpAd.getMediationManager().destroy();
        }

        if (indexAd != null && indexAd.getMediationManager() != null) {
            indexAd.getMediationManager().destroy();
        }

        // 销毁计时器
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        adCountdownSeconds = 0;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing reapplies the immersive decor as initView does; hiding releases it from the
        // activity's decor view.
        if (!hidden) {
            NetworkUtils.applyImmersive((ViewGroup) getActivity().getWindow().getDecorView(), 0 ,false);
        } else {
            NetworkUtils.releaseImmersive((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }

}
