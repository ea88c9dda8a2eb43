/*
 * Shows a paged list fetched through the API's thumbsUpList call, 40 entries per request, with at
 * most one banner placed below the list. initHeadView creates the adapter, builds the banner
 * first, and then decides from hasBanner whether to set an empty-view layout. It then adds the
 * end-padding footer and wires load-more. initView requests the first page, and each load-more
 * requests the next. DzListConsumer instances receive results on the main thread with this
 * fragment, and every request is kept in one CompositeDisposable that onDestroy clears.
 * refreshData restarts from page 1 and retries the banner only if none exists.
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

import listener.DzBannerAdListener;
import listener.DzBannerClickListener;
import listener.DzCloseAdListener;
import listener.DzListConsumer;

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


public class  DzHomement extends BaseFragment<FmCollectBinding> {
        public static final int DEFAULT_TYPE = 0;
        public View bannerView;
        public View footView;
        public StateService loadService;
        public TTNativeExpressAd nativeAd;
        public FrameLayout adContainer;
        public View closeAdView;
        public ItemListAdapter adapter;
        /**
         * Entries per request, sent with every page number.
         */
        public final int pageSize = 40;
        public boolean firstLoad = true;
        public final ArrayList items = new ArrayList<>();
        /**
         * Holds each list request so onDestroy can dispose all of them at once.
         */
        private final CompositeDisposable requests = new CompositeDisposable();
        /**
         * True once initBanner has built a banner in either branch; initHeadView reads it to
         * decide whether to set the empty view.
         */
        public boolean hasBanner;


        @Override
        public final void initView() {
            loadThumbsUpList();
        }

        @Override
        public final void initHeadView() {
            // The adapter must exist before initBanner, which adds the banner to it, and before
            // any load, which removes the footer from it.
            adapter = new ItemListAdapter(this, items);

            // Must run before the hasBanner check below; otherwise hasBanner is still false and
            // the empty-view layout is set even when a banner is shown.
            initBanner();


            NetworkUtils.initRecyclerView(binding.recyclerview);

            binding.recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new b(this, 20));
            // The empty view is only set when no banner was built at this point; a banner built by
            // a later refresh does not undo it.
            if(!hasBanner){
                adapter.setEmptyView(R.layout.view_common_empty);
            }

            // The footer is added here; the first-page request in initView removes it again before
            // fetching.
            footView = LayoutInflater.from(context).inflate(R.layout.layout_footview_end_padding, null);
            adapter.addFooterView(footView);


            binding.refreshLayout.setEnableLoadMore(true);
            // Each pull raises pageIndex before the request, so after page 1 the next pull sends
            // pageNum 2.
            binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pageIndex ++;
                loadThumbsUpList();
            });

        }

        /**
         * 加载点赞列表
         */
        public final void loadThumbsUpList() {


            // Builds the request from the inherited pageIndex and the fixed size of 40.
            BasePageBean bean = new BasePageBean();
            bean.pageNum = pageIndex;
            bean.pageSize = (pageSize);

            // On a first-page request the end-padding footer is removed first, so a reload starts
            // without it.
            if (pageIndex == 1) {
                adapter.removeFooterView(footView);
            }



            // The call runs on the IO scheduler and delivers on the main thread. RxJava gives the
            // response to the first consumer and any error to the second. The Disposable joins
            // requests.
            requests.add(getApiService().thumbsUpList (bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DzListConsumer(this, 0), new DzListConsumer(this, 1)));


        }

        /**
         * 从第一页重新加载
         */
        public final void refreshData() {
            // Returns silently when the view is not built yet or is gone, which happens when the
            // parent refreshes pages that were never shown.
            if (binding == null||binding.refreshLayout == null) {
                return;
            }
            // The footer comes off and load-more is re-enabled before the banner retry and the
            // page reset.
            adapter.removeFooterView(footView);
            binding.refreshLayout.setNoMoreData(false);
            binding.refreshLayout.setEnableLoadMore(true);
            // Runs before pageIndex is reset; it returns at once when bannerView is set, so it
            // only retries after the picture branch found no config.
            initBanner();
            pageIndex = 1;

            loadThumbsUpList();
        }

        // Banner switch off: show the configured picture banner; switch on: load an express banner ad.
        public final void initBanner() {
            // At most one banner per fragment; a null bannerView means none was built yet.
            if(bannerView!=null){
                return;
            }
            DataRepository repository = RepositoryHolder.repository;

            // A null config value fails the "1".equals test, so it falls into the picture branch.
            if (!"1".equals(ConfigReader.getValue(repository.userInfo, "BANNER", "GOOD_PAGE", PageIdResolver.getTaskConfig(preferences)))) {
                PicParamsBean picParamsBean = AdConfigParser.findPicAd(repository.userInfo, "GOOD_PAGE", PageIdResolver.getPicAds(preferences));

                // With no picture config, nothing is built and hasBanner stays false, so the next
                // refresh tries again.
                if(picParamsBean!=null){
                    hasBanner = true;

                    bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
                    closeAdView = bannerView.findViewById(R.id.iv_closead);
                    closeAdView.setVisibility(View.VISIBLE);
                    adContainer = bannerView.findViewById(R.id.fmContent);

                    // Fixes the container's width-to-height ratio at 792:304, so a 792px-wide
                    // container is 304px tall.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
                    layoutParams.dimensionRatio = "792:304";
                    adContainer.setLayoutParams(layoutParams);

                    closeAdView.setOnClickListener(new DzCloseAdListener(this, 1));
                    // The banner is added as a footer; in this class both branches place it below
                    // the list.
                    adapter.addFooterView(bannerView);
                    adapter.notifyDataSetChanged();

                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(layoutParams1);
                    //jump
                    imageView.setOnClickListener(new DzBannerClickListener(this, picParamsBean));
                    // The picture ad's id is reported as watched as soon as its view is built.
                    repository.reportAdWatch(0,picParamsBean.ad.id);

                    // Glide loads the url with full disk caching and a placeholder shape, then
                    // applies center-crop followed by corners rounded by dpToPx(6).
                    ImageLoadHelper.loadInto(300, com.bumptech.glide.Glide.with(getContext())
                            .load(picParamsBean.ad.url)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.shape_default_6dp)
                            .transform(new CenterCrop(), new RoundedCorners(com.bumptech.glide.ScreenHelpers.dpToPx(context, 6.0f))), imageView);
                    // Empties the container so it holds only this image.
                    adContainer.removeAllViews();
                    adContainer.addView(imageView);
                }
            }else{

                // Set before the asynchronous load, so hasBanner is true even if the ad later
                // fails to load.
                hasBanner = true;
                bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null);
                closeAdView = bannerView.findViewById(R.id.iv_closead);
                adContainer = bannerView.findViewById(R.id.fmContent);

                closeAdView.setOnClickListener(new DzCloseAdListener(this, 0));
                adapter.addFooterView(bannerView);
                adapter.notifyDataSetChanged();
                // The accepted size is screen width less dpToPx(32) by dpToPx(170); with a 1080px
                // screen and dpToPx(32) returning 96, the width is 984.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AdConfigReader.getAdId("BANNER", "GOOD_BANNER_AD_ID", PageIdResolver.getAdIds(preferences)))
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(com.bumptech.glide.ScreenHelpers.screenWidth(context)- com.bumptech.glide.ScreenHelpers.dpToPx(context, 32), com.bumptech.glide.ScreenHelpers.dpToPx(context, 170))
                        .build();

                // DzBannerAdListener receives the outcome later, together with this fragment.
                TTAdSdk.getAdManager()
                        .createAdNative(context)
                        .loadBannerExpressAd(adSlot, new DzBannerAdListener(this));
            }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // The wrapper's loadLayout becomes this fragment's root view in place of the base view.
        loadService =
                MultiModeAdapter.getInstance().wrapTarget(onCreateView, new ReloadAction(this, 18));
        return loadService.loadLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so no consumer runs after destroy; nativeAd is destroyed
        // too whenever something has set it.
        requests.clear();
        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }
}
