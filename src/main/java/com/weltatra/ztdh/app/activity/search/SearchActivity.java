/*
 * Search home screen. The field has two watchers: ActivityTextWatcher mode 2, and an inner watcher
 * that asks for suggestions for the trimmed text unless ignoreTextChange is set. A suggestion
 * reply is dropped if the field has changed since the request. bodyMethod starts three requests
 * (hot words, hot ranking, type list) and the banner load, each answered by a SearchConsumer mode
 * on the main thread. The history is read from SharedPreferences as a JSON list and rewritten by
 * saveSearchWord, which also accepts other screens. The banner comes either from the ad SDK,
 * through the load, render and dislike callbacks, or from the picture-ad list.
 */
package com.weltatra.ztdh.app.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.RankListBack;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.TaskIdsBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.adapter.RankListAdapter;
import com.weltatra.ztdh.app.adapter.RcAdapterWholeChange;
import com.weltatra.ztdh.app.adapter.SearchWordAdapter;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcSearchBinding;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import app.cash.callback.WelfareResponseHandler;
import app.login.listener.ActivityTextWatcher;
import app.ui.AdDislikeListener;
import app.ui.PicClickListener;
import app.ui.SearchAdListener;
import app.ui.SearchAdLoadListener;
import app.ui.SearchClickListener;
import app.ui.SearchConsumer;
import app.ui.SearchEditorListener;
import common.PageIdResolver;
import config.AdConfigParser;
import config.AdConfigReader;
import config.ConfigReader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Search home: the field (hint handed over by the recommend tab), suggestions for what is typed
 * with the keyword tinted, the history kept in "union_search_history", the hot words, the hot
 * ranking and a banner (ad SDK or picture ad, as BANNER/SEARCH says).
 */
public class SearchActivity extends BaseActivity<AcSearchBinding> {

    /**
     * Preferences key under which the history is stored as a Gson JSON array of strings.
     */
    public static final String HISTORY_KEY = "union_search_history";
    /**
     * Limit applied on each write; the oldest entries drop off the end.
     */
    public static final int HISTORY_MAX = 10;

    /** Set before the field is cleared in code, so that clearing asks for no suggestions. */
    public boolean ignoreTextChange;
    /**
     * Null until an express ad is set and again after a dislike. onDestroy destroys it if it is
     * still set.
     */
    public TTNativeExpressAd expressAd;
    public final ArrayList<SearchTipsBack> tipsList = new ArrayList<>();
    public RcAdapterWholeChange tipsAdapter;
    public final ArrayList<String> historyList = new ArrayList<>();
    public SearchWordAdapter historyAdapter;
    public final ArrayList<String> hotList = new ArrayList<>();
    public SearchWordAdapter hotAdapter;
    public final ArrayList<RankListBack> rankList = new ArrayList<>();
    public RankListAdapter rankAdapter;
    /**
     * Raw list from the type request. It is only stored here.
     */
    public List typeList;

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        String hint = getIntent().getStringExtra("hint");
        // Without a hint extra the layout's hint stays, and handleHotResponse fills it with the
        // first hot word if it is empty.
        if (!TextUtils.isEmpty(hint)) {
            mViewBinding.etText.setHint(hint);
        }
        mViewBinding.ivBack.setOnClickListener(new SearchClickListener(this, 0));
        mViewBinding.tvSearch.setOnClickListener(new SearchClickListener(this, 1));
        mViewBinding.ivSearchClear.setOnClickListener(new SearchClickListener(this, 2));
        mViewBinding.ivClearHistory.setOnClickListener(new SearchClickListener(this, 3));
        mViewBinding.ivClosead.setOnClickListener(new SearchClickListener(this, 4));
        mViewBinding.etText.setOnEditorActionListener(new SearchEditorListener(this));
        mViewBinding.etText.addTextChangedListener(new ActivityTextWatcher(this, 2));
        mViewBinding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag covers exactly one change and is reset here, so the next keystroke asks
                // for suggestions again.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                // Every change sends a request, and onSearchResult throws away replies that no
                // longer match the field.
                requestTips(s.toString().trim());
            }
        });
    }

    @Override
    public void initView() {
        // The adapter's keyword, set in onSearchResult, picks the text to tint.
        tipsAdapter = new RcAdapterWholeChange(tipsList);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerview.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 9));

        historyAdapter = new SearchWordAdapter(this, historyList);
        // History in three columns, hot words below in two.
        mViewBinding.rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.rvHistory.setAdapter(historyAdapter);

        hotAdapter = new SearchWordAdapter(this, hotList);
        mViewBinding.rvHot.setLayoutManager(new GridLayoutManager(this, 2));
        mViewBinding.rvHot.setAdapter(hotAdapter);

        rankAdapter = new RankListAdapter(rankList);
        mViewBinding.rvRank.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvRank.setAdapter(rankAdapter);
        // rankList is read at click time, so the position refers to the current list.
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
                ItemOpener.open(this, rankList.get(position).movieId, rankList.get(position).typeId));
        // History is shown from local storage before any network reply arrives.
        showHistory();
    }

    @Override
    public void bodyMethod() {
        getApiService().hotSearch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchConsumer(this, 4), new SearchConsumer(this, 5)).isDisposed();
        getApiService().rankList("", 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchConsumer(this, 0), new SearchConsumer(this, 1)).isDisposed();
        // The type-list request shares error mode 5 with the hot-word request.
        getApiService().checkTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchConsumer(this, 2), new SearchConsumer(this, 5)).isDisposed();
        loadBanner();
    }

    public final void requestTips(String keyword) {
        // An empty keyword (the caller trims it, so blank input counts) clears the suggestions
        // instead of asking the server.
        if (TextUtils.isEmpty(keyword)) {
            tipsList.clear();
            tipsAdapter.notifyDataSetChanged();
            return;
        }
        // The keyword is handed to the success handler together with the activity.
        getApiService().searchTips(keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(2, this, keyword), new SearchConsumer(this, 5)).isDisposed();
    }

    /** BANNER/SEARCH "1" asks the ad SDK for a banner; any other value shows the picture ad. */
    public final void loadBanner() {
        // Reads the BANNER/SEARCH switch from the user info together with the stored task config.
        String mode = ConfigReader.getValue(RepositoryHolder.repository.userInfo, "BANNER", "SEARCH",
                PageIdResolver.getTaskConfig(mSetting));
        if ("1".equals(mode)) {
            // Requests an image as wide as the screen less 32 dp and 120 dp tall. If dpToPx scales
            // by density 3, a 1080 px screen gives 984 by 360 px.
            TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "SEARCH_BANNER_AD_ID", PageIdResolver.getAdIds(mSetting)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(this) - com.bumptech.glide.ScreenHelpers.dpToPx(this, 32),
                            com.bumptech.glide.ScreenHelpers.dpToPx(this, 120))
                    .build(), new SearchAdLoadListener(this));
        } else {
            // Any value other than "1", null included, takes the picture-ad path.
            getApiService().getPhotoAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchConsumer(this, 3), new SearchConsumer(this, 5)).isDisposed();
        }
    }

    public final void showHistory() {
        historyList.clear();
        historyList.addAll(readHistory(mSetting));
        historyAdapter.notifyDataSetChanged();
    }

    public static List<String> readHistory(SharedPreferences preferences) {
        // A missing key and an empty string both give an empty list.
        String json = preferences.getString(HISTORY_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> words = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the JSON literal null, so a new ArrayList takes its place and
        // callers can always add to the result.
        return words == null ? new ArrayList<>() : words;
    }

    /** Newest first, each word once, at most HISTORY_MAX words. */
    public static void saveSearchWord(Object activity, String word) {
        // The caller must be a BaseActivity. For other screens only storage is updated.
        SharedPreferences preferences = ((BaseActivity) activity).mSetting;
        List<String> words = readHistory(preferences);
        // remove(Object) drops an earlier copy, so the word moves to the front. For example, [b,
        // a, c] plus "a" becomes [a, b, c].
        words.remove(word);
        words.add(0, word);
        // With 10 stored and a new word, the list reaches 11 and the last, oldest entry is
        // removed.
        while (words.size() > HISTORY_MAX) {
            words.remove(words.size() - 1);
        }
        // apply writes to disk in the background. The in-memory preferences already hold the new
        // value for the next readHistory.
        preferences.edit().putString(HISTORY_KEY, new Gson().toJson(words)).apply();
        // Only a SearchActivity redraws its on-screen history.
        if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).showHistory();
        }
    }

    public static SharedPreferences historyPreferences(SearchActivity activity) {
        return activity.mSetting;
    }

    public static void onSearchResult(SearchActivity activity, String keyword, BaseResponse response) {
        // Late replies are dropped. If "a" was requested and the field now reads "ab", the reply
        // for "a" is ignored.
        if (response.getCode() != 200 || !keyword.equals(activity.mViewBinding.etText.getText().toString().trim())) {
            return;
        }
        // The keyword is set before notifying, so the redrawn rows tint the right text.
        activity.tipsAdapter.keyword = keyword;
        activity.tipsList.clear();
        if (response.getData() != null) {
            activity.tipsList.addAll((List<SearchTipsBack>) response.getData());
        }
        activity.tipsAdapter.notifyDataSetChanged();
    }

    public static void handleItemClick(SearchActivity activity, int position) {
        SearchTipsBack tip = activity.tipsList.get(position);
        // A picked suggestion is saved by its value text, then its title opens.
        saveSearchWord(activity, tip.value);
        ItemOpener.open(activity, tip.id, tip.typeId);
    }

    public static boolean handleEditorAction(SearchActivity activity, int actionId) {
        // Returning false leaves other IME actions to the system.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The keyboard's search key runs the same handler as the search button.
        activity.mViewBinding.tvSearch.performClick();
        return true;
    }

    public static void handleHotResponse(SearchActivity activity, BaseResponse response) {
        if (response.getCode() != 200 || response.getData() == null) {
            return;
        }
        activity.hotList.clear();
        // Each element is cast to HotSearchBack and only its value is kept.
        for (Object o : (List) response.getData()) {
            activity.hotList.add(((HotSearchBack) o).value);
        }
        activity.hotAdapter.notifyDataSetChanged();
        // The hint is filled only when neither the layout nor the intent set one.
        if (TextUtils.isEmpty(activity.mViewBinding.etText.getHint()) && !activity.hotList.isEmpty()) {
            activity.mViewBinding.etText.setHint(activity.hotList.get(0));
        }
    }

    /**
     * A failure is only logged, and the hot words stay empty.
     */
    public static void handleHotError(SearchActivity activity, Throwable error) {
        error.printStackTrace();
    }

    /** The hot ranking (board 2, most searched) under the hot words. */
    public static void handleSearchResponse(SearchActivity activity, BaseResponse response) {
        if (response.getCode() != 200 || response.getData() == null) {
            return;
        }
        activity.rankList.clear();
        // The ranking list is replaced only on a 200 reply with data.
        activity.rankList.addAll((List<RankListBack>) response.getData());
        activity.rankAdapter.notifyDataSetChanged();
    }

    public static void handleSearchError(SearchActivity activity, Throwable error) {
        error.printStackTrace();
    }

    public static void handleTypeResponse(SearchActivity activity, BaseResponse response) {
        if (response.getCode() == 200) {
            // On any other code the earlier value stays, which is null if no reply has succeeded.
            activity.typeList = (List) response.getData();
        }
    }

    /** A fresh picture-ad list: the SEARCH_PAGE picture for this user, reported as seen. */
    public static void handleBannerResponse(SearchActivity activity, BaseResponse response) {
        if (response.getCode() != 200) {
            return;
        }
        // null from the lookup means there is no picture for this page, so the banner is hidden.
        PicParamsBean pic = AdConfigParser.findPicAd(RepositoryHolder.repository.userInfo, "SEARCH_PAGE",
                (TaskIdsBack) response.getData());
        if (pic == null) {
            activity.mViewBinding.rlBanner.setVisibility(View.GONE);
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                com.bumptech.glide.ScreenHelpers.dpToPx(activity, 120)));
        imageView.setOnClickListener(new PicClickListener(activity, pic));
        // Replaces any earlier banner view, whether an ad or a picture.
        activity.mViewBinding.content.removeAllViews();
        activity.mViewBinding.content.addView(imageView);
        activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
        // Reported as seen once the view is attached, before the image has loaded.
        RepositoryHolder.repository.reportAdWatch(0, pic.ad.id);
        Glide.with(activity).load(pic.ad.url).placeholder(R.drawable.shape_default_6dp).into(imageView);
    }

    /**
     * A failed SDK load hides the banner.
     */
    public static void handleAdLoadError(SearchActivity activity) {
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    /**
     * An SDK load with no ads also hides the banner.
     */
    public static void handleAdLoadEmpty(SearchActivity activity) {
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    public static void handleAdLoaded(SearchActivity activity) {
    }

    public static void showExpressAd(SearchActivity activity) {
        // Needs expressAd to be non-null.
        activity.expressAd.setDislikeCallback(activity, new AdDislikeListener(activity));
        activity.expressAd.setExpressInteractionListener(new SearchAdListener(activity));
    }

    /**
     * Only a rendered ad makes the banner visible.
     */
    public static void handleAdRenderSuccess(SearchActivity activity) {
        activity.mViewBinding.content.removeAllViews();
        activity.mViewBinding.content.addView(activity.expressAd.getExpressAdView());
        activity.mViewBinding.rlBanner.setVisibility(View.VISIBLE);
    }

    public static void handleAdRenderFail(SearchActivity activity) {
        activity.mViewBinding.rlBanner.setVisibility(View.GONE);
    }

    public static void handleAdShow(SearchActivity activity) {
    }

    public static void handleAdClicked(SearchActivity activity) {
    }

    /**
     * Destroys the ad and clears the field, so onDestroy does not destroy it a second time.
     */
    public static void handleAdDislike(SearchActivity activity) {
        if (activity.expressAd != null) {
            activity.expressAd.destroy();
            activity.expressAd = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad if no dislike has already done so.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Accessors for code outside the class. Each binding accessor returns mViewBinding, each
     * Context accessor returns mContext, and keyboardActivity returns the activity itself.
     */
    public static AcSearchBinding inputBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding inputCheckBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding hintBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding listBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding clearInputBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding resetInputBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding clearIconBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding hideListBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bannerContentBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bannerLayoutBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding adContentBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding adBannerBinding(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bindingForClearShown(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bindingForListShown(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bindingForClearHidden(SearchActivity a) { return a.mViewBinding; }
    public static AcSearchBinding bindingForListHidden(SearchActivity a) { return a.mViewBinding; }
    public static Context toastContext(SearchActivity a) { return a.mContext; }
    public static Context intentContext(SearchActivity a) { return a.mContext; }
    public static Context contextOf(SearchActivity a) { return a.mContext; }
    public static SearchActivity keyboardActivity(SearchActivity a) { return a; }
}
