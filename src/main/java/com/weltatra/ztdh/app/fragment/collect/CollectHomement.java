/*
 * Shows a paged list fetched through the API's collectList call, 40 entries per request, with at
 * most one banner attached to the list. initHeadView builds the adapter, the banner and the
 * load-more listener, and initView requests the first page. Each load-more raises pageIndex and
 * requests the next page. Results come back on the main thread to CollectListConsumer instances
 * that receive this fragment. Every request is held in one CompositeDisposable so onDestroy can
 * drop them. refreshData, called by HomeTabCollectFragment, restarts from page 1 and retries the
 * banner if none was built.
 */
package com.weltatra.ztdh.app.fragment.collect;

import common.NetworkUtils;

import config.AdConfigParser;
import config.AdConfigReader;
import config.ConfigReader;

import common.PageIdResolver;

import app.ads.MultiModeAdapter;
import common.ItemListAdapter;
import app.rx.ReloadAction;

import loadservice.StateService;

import listener.BannerAdListener;
import listener.BannerClickListener;
import listener.CloseAdListener;
import listener.CollectListConsumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.navigation.b;
import com.library.net.bean.BasePageBean;
import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmCollectBinding;
import com.weltatra.ztdh.app.read.ImageLoadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;


public class  CollectHomement extends BaseFragment<FmCollectBinding> {
    public static final int DEFAULT_TYPE = 0;
    public View footView;
    public StateService loadService;
    /**
     * Set by HomeTabCollectFragment when it creates this page; the history and liked pages get no
     * such link.
     */
    public HomeTabCollectFragment parentTab;//parent fragment
    public View bannerView;
    public TTNativeExpressAd nativeAd;
    public FrameLayout adContainer;
    public View closeAdView;
    public ItemListAdapter adapter;
    /**
     * Entries per request, sent unchanged with every page number.
     */
    public final int pageSize = 40;
    public boolean firstLoad = true;
    public final ArrayList items = new ArrayList<>();
    /**
     * Every list request is added here so onDestroy can dispose whatever is still running with one
     * clear() call.
     */
    private final CompositeDisposable requests = new CompositeDisposable();


    @Override
    public final void initView() {
        loadCollectList();
    }

    @Override
    public final void initHeadView() {
        // The adapter must exist before initBanner, which attaches the banner view to it, and
        // before any load, which touches its footer.
        adapter = new ItemListAdapter(this, items);

        initBanner();


        NetworkUtils.initRecyclerView(binding.recyclerview);

        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new b(this, 19));

        // Inflated with no parent and not added in this class; loadCollectList and refreshData
        // only ever take it off the adapter.
        footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);


        binding.refreshLayout.setEnableLoadMore(true);
        // Each pull raises pageIndex before the request, so after page 1 has loaded the next pull
        // sends pageNum 2.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex ++;
            loadCollectList();
        });

    }

    /**
     * 加载收藏列表
     */
    public final void loadCollectList() {


        // Builds the request from the inherited pageIndex and the fixed size of 40.
        BasePageBean bean = new BasePageBean();
        bean.pageNum = pageIndex;
        bean.pageSize = (pageSize);

        // On a first-page request the end-padding footer is removed first, so a reload starts
        // without the previous list's footer.
        if (pageIndex == 1) {
            adapter.removeFooterView(footView);
        }



        // The request runs on the IO scheduler and results return on the main thread. RxJava hands
        // the response to the first consumer and any error to the second. The returned Disposable
        // joins requests.
        requests.add(getApiService().collectList (bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CollectListConsumer(this, 0), new CollectListConsumer(this, 1)));


    }

    /**
     * 从第一页重新加载
     */
    public final void refreshData() {
        // Guards calls that arrive before the view is built or after it is gone, such as those
        // from the parent's onResume or onActivityResult.
        if (binding == null||binding.refreshLayout == null) {
            return;
        }
        // Order matters: the footer comes off, the no-more-data flag is cleared so load-more fires
        // again, and pageIndex returns to 1 before the request is sent.
        adapter.removeFooterView(footView);
        binding.refreshLayout.setNoMoreData(false);
        binding.refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        // initBanner returns at once when a banner already exists, so this only retries after an
        // earlier call built none.
        initBanner();
        loadCollectList();
    }

    // Banner switch off: show the configured picture banner; switch on: load an express banner ad.
    public final void initBanner() {
        // Builds at most one banner. If the picture branch finds no config, bannerView stays null
        // and a later refresh tries again.
        if(bannerView!=null){
            return;
        }
        DataRepository repository = RepositoryHolder.repository;

        // Using "1".equals keeps a null config value on the picture path; only the exact string
        // "1" selects the SDK express banner.
        if (!"1".equals(ConfigReader.getValue(repository.userInfo, "BANNER", "COLLECT", PageIdResolver.getTaskConfig(preferences)))) {
            PicParamsBean picParamsBean = AdConfigParser.findPicAd(repository.userInfo, "COLLECT_PAGE", PageIdResolver.getPicAds(preferences));

            if(picParamsBean!=null){
                bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
                closeAdView = bannerView.findViewById(R.id.iv_closead);
                closeAdView.setVisibility(View.VISIBLE);
                adContainer = bannerView.findViewById(R.id.fmContent);

                // Fixes the container's width-to-height ratio at 792:304, so a 792px-wide
                // container gets 304px of height.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.dimensionRatio = "792:304";
                adContainer.setLayoutParams(layoutParams);

                closeAdView.setOnClickListener(new CloseAdListener(this, 1));
                // The picture banner goes below the list as a footer; the express ad in the other
                // branch goes above it as a header.
                adapter.addFooterView(bannerView);
                adapter.notifyDataSetChanged();

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams1);
                //jump
                imageView.setOnClickListener(new BannerClickListener(this, picParamsBean));
                // The ad's id is reported as watched as soon as its view is built, before the
                // image has loaded.
                repository.reportAdWatch(0,picParamsBean.ad.id);

                // Glide loads the ad url with full disk caching and a placeholder shape, then
                // applies center-crop followed by corners rounded by dpToPx(6).
                ImageLoadHelper.loadInto(300, com.bumptech.glide.Glide.with(getContext())
                        .load(picParamsBean.ad.url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.shape_default_6dp)
                        .transform(new CenterCrop(), new RoundedCorners(com.bumptech.glide.ScreenHelpers.dpToPx(context, 6.0f))), imageView);
                // Empties the container first so it holds only this image.
                adContainer.removeAllViews();
                adContainer.addView(imageView);
            }
        } else {
            bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
            closeAdView = bannerView.findViewById(R.id.iv_closead);
            adContainer = bannerView.findViewById(R.id.fmContent);

            closeAdView.setOnClickListener(new CloseAdListener(this, 0));
            adapter.addHeaderView(bannerView);
            adapter.notifyDataSetChanged();
            // The accepted size is the screen width less dpToPx(32) by dpToPx(170); with a 1080px
            // screen and dpToPx(32) returning 96, the width is 984.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfigReader.getAdId("BANNER", "COLLECT_AD_ID", PageIdResolver.getAdIds(preferences)))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(context)- com.bumptech.glide.ScreenHelpers.dpToPx(context, 32), com.bumptech.glide.ScreenHelpers.dpToPx(context, 170))
                    .build();

            // The load is asynchronous; BannerAdListener receives the outcome later, together with
            // this fragment.
            TTAdSdk.getAdManager()
                    .createAdNative(context)
                    .loadBannerExpressAd(adSlot, new BannerAdListener(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned loadLayout wraps the base view and becomes this fragment's root view; the
        // ReloadAction is built with this fragment.
        loadService = MultiModeAdapter.getInstance().wrapTarget(onCreateView, new ReloadAction(this, 17));
        return loadService.loadLayout;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes every request still running so no consumer is called after destroy; nativeAd is
        // destroyed as well whenever something has set it.
        requests.clear();
        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }
}
