package listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import api.ApiResponseUtil;
import common.ItemListAdapter;
import loadservice.StateService;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.PicParamsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.RepositoryHolder;

import android.widget.FrameLayout;

import java.util.List;

/** What the three collection pages (collected, history, liked) do alike with a page of answers and their banners. */
final class CollectPages {
    private CollectPages() {
    }

    /** Page 1 replaces the list, later pages add to it; a short page ends loading more and shows the end footer. */
    static void onPage(BaseResponse response, int pageIndex, int pageSize, List items, ItemListAdapter adapter,
            View footView, SmartRefreshLayout refreshLayout, StateService loadService) {
        refreshLayout.finishRefresh();
        if (!ApiResponseUtil.isSuccess(response)) {
            refreshLayout.finishLoadMore(false);
            if (pageIndex == 1) {
                loadService.showCallback(ErrorView.class);
            }
            ApiResponseUtil.handleError(response);
            return;
        }
        ListBack data = (ListBack) response.getData();
        List records = data == null ? null : data.records;
        if (pageIndex == 1) {
            items.clear();
        }
        if (records != null) {
            items.addAll(records);
        }
        adapter.notifyDataSetChanged();
        if (records == null || records.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            adapter.removeFooterView(footView);
            adapter.addFooterView(footView);
        } else {
            refreshLayout.finishLoadMore();
        }
        loadService.showSuccess();
    }

    static void onError(Throwable e, Context context, int pageIndex, SmartRefreshLayout refreshLayout, StateService loadService) {
        e.printStackTrace();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(false);
        if (pageIndex == 1) {
            loadService.showCallback(ErrorView.class);
        }
        com.bumptech.glide.AppHelpers.toast(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    /** Puts a loaded express banner ad into its container; returns it so the page can release it. */
    static TTNativeExpressAd bindAd(List<TTNativeExpressAd> ads, FrameLayout adContainer) {
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        TTNativeExpressAd ad = ads.get(0);
        View adView = ad.getExpressAdView();
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
        return ad;
    }

    /** Closing takes the banner out of the list: kind 0 the ad banner (a header), 1 the picture banner (a footer). */
    static void close(ItemListAdapter adapter, View bannerView, int kind) {
        if (kind == 0) {
            adapter.removeHeaderView(bannerView);
        } else {
            adapter.removeFooterView(bannerView);
        }
        adapter.notifyDataSetChanged();
    }

    /** A picture banner opens its link when some app can handle it and is reported as clicked. */
    static void openPicture(Context context, PicParamsBean picParams) {
        if (!TextUtils.isEmpty(picParams.ad.params)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picParams.ad.params));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
        RepositoryHolder.repository.reportAdWatch(1, picParams.ad.id);
    }
}
