/*
 * Handles results for LocalShortVideoFragment's requests, with the branch chosen at construction
 * selecting one of eight handlers. Branch 0 replaces the shared videoList, and its first delivery
 * posts ActionRunnable to the pager. Branches 2, 4 and 6 handle praise-state, collect and
 * praise-toggle responses for the pager's current item. They update the VideoModel in videoList
 * and the fragment's TikTokView. Branches 1, 3, 5 and the default are the Throwable paths.
 * LoadingDialog.dismiss() runs at the end of branches 2, 4, 5, 6 and the default, whichever way they
 * go.
 */
package app.home.callback;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.video.TikTokView;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

import api.ApiResponseUtil;
import loading.LoadingDialog;

/**
 * branch is fixed at construction and never changes, so one instance always runs the same case.
 */
public final class LocalShortVideoConsumer implements Consumer {
    public final LocalShortVideoFragment fragment;
    public final int branch;

    public LocalShortVideoConsumer(LocalShortVideoFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response;
        ArrayList arrayList;
        int i = 1;
        LocalShortVideoFragment fragment = this.fragment;
        switch (this.branch) {
            case 0: {
                Serializable serializable = (Serializable) obj;
                // loadCount counts deliveries of the video list, and only the first one posts the
                // runnable. Posting to viewPager2 defers the runnable until after the data-set
                // change is dispatched.
                fragment.loadCount++;
                ArrayList videoList = fragment.videoList;
                // The list is cleared and refilled in place because the adapter holds this same
                // ArrayList.
                videoList.clear();
                videoList.addAll((ArrayList) serializable);
                fragment.adapter.notifyDataSetChanged();
                if (fragment.loadCount == 1) {
                    fragment.binding.viewPager2.post(new ActionRunnable(fragment, 6));
                    return;
                }
                return;
            }
            case 1: {
                // The branch 1 error path prints the trace and calls AppHelpers.toast with the context and a
                // fixed message. It does not call LoadingDialog.dismiss().
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(fragment.context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                return;
            }
            case 2: {
                response = (BaseResponse) obj;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(response)) {
                    // Besides isSuccess, a code of exactly 200 is required before the praise data
                    // is applied.
                    if (response.getCode() == 200) {
                        fragment.praise = (PraiseBack) response.getData();
                        int currentItem = fragment.binding.viewPager2.getCurrentItem();
                        arrayList = fragment.videoList;
                        // The pager's current item indexes videoList, so the list and the pager
                        // must stay in step. An index past the list's end would throw.
                        VideoModel videoModel = (VideoModel) arrayList.get(currentItem);
                        videoModel.setZan(fragment.praise.isPraise);
                        videoModel.setCollect(fragment.praise.isCollect);
                        videoModel.setZanNum(fragment.praise.total);
                        videoModel.setCollectNum(fragment.praise.collectNum);
                        videoModel.setShareNum(fragment.praise.shareNum);
                        TikTokView tikTokView = fragment.tikTokView;
                        // tikTokView may be null, and then only the model is updated. The three
                        // update calls each re-read the current item.
                        if (tikTokView != null) {
                            boolean isPraise = fragment.praise.isPraise;
                            tikTokView.updatePraise(fragment.praise.total, fragment.binding.viewPager2.getCurrentItem(), isPraise);
                            boolean isCollect = fragment.praise.isCollect;
                            fragment.tikTokView.updateCollect(fragment.praise.collectNum, fragment.binding.viewPager2.getCurrentItem(), isCollect);
                            fragment.tikTokView.updateShare(fragment.praise.shareNum, fragment.binding.viewPager2.getCurrentItem());
                        }
                    }
                } else {
                    fragment.errorManager.getClass();
                    ApiResponseUtil.handleError(response);
                }
                // complete() runs after both success and error, so the action is always closed.
                LoadingDialog.dismiss();
                return;
            }
            case 3: {
                // Unlike the other Throwable branches, 3 does not call LoadingDialog.dismiss().
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(fragment.context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                return;
            }
            case 4: {
                response = (BaseResponse) obj;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(response)) {
                    arrayList = fragment.videoList;
                    VideoModel currentModel = (VideoModel) arrayList.get(fragment.binding.viewPager2.getCurrentItem());
                    // The collect state is flipped locally. i starts at 1 and becomes -1 when
                    // uncollecting, and the count is written back, so 5 becomes 6 after collecting
                    // and 5 again after uncollecting.
                    if (currentModel.isCollect()) {
                        currentModel.setCollect(false);
                        i = -1;
                        com.bumptech.glide.AppHelpers.toast(fragment.context, "\u53d6\u6d88\u6536\u85cf");
                    } else {
                        currentModel.setCollect(true);
                        com.bumptech.glide.AppHelpers.toast(fragment.context, "\u6536\u85cf\u6210\u529f");
                    }
                    TikTokView currentView = fragment.tikTokView;
                    int collectNum = currentModel.getCollectNum() + i;
                    currentModel.setCollectNum(collectNum);
                    boolean collected = currentModel.isCollect();
                    // tikTokView is dereferenced here without the null check used in branch 2.
                    currentView.updateCollect(collectNum, fragment.binding.viewPager2.getCurrentItem(), collected);
                } else {
                    fragment.errorManager.getClass();
                    ApiResponseUtil.handleError(response);
                }
                LoadingDialog.dismiss();
                return;
            }
            case 5: {
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(fragment.context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LoadingDialog.dismiss();
                return;
            }
            case 6: {
                response = (BaseResponse) obj;
                fragment.errorManager.getClass();
                if (ApiResponseUtil.isSuccess(response)) {
                    if (response.getCode() == 200) {
                        // The message is chosen from isZan before refreshPraiseState runs, so it
                        // reflects the state as it was before the refresh.
                        if (((VideoModel) fragment.videoList.get(fragment.binding.viewPager2.getCurrentItem())).isZan()) {
                            com.bumptech.glide.AppHelpers.toast(fragment.context, "\u53d6\u6d88\u70b9\u8d5e");
                        } else {
                            com.bumptech.glide.AppHelpers.toast(fragment.context, "\u70b9\u8d5e\u6210\u529f");
                        }
                        fragment.refreshPraiseState();
                    }
                } else {
                    fragment.errorManager.getClass();
                    ApiResponseUtil.handleError(response);
                }
                LoadingDialog.dismiss();
                return;
            }
            // Branch 7 and any higher branch land here, treating the value as a Throwable and
            // closing with LoadingDialog.dismiss().
            default: {
                Throwable th = (Throwable) obj;
                fragment.getClass();
                th.printStackTrace();
                com.bumptech.glide.AppHelpers.toast(fragment.context, "\u64cd\u4f5c\u5931\u8d25\uff01\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                LoadingDialog.dismiss();
                return;
            }
        }
    }
}
