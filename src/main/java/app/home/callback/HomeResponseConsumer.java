/*
 * Handles the results of HomeFragment's network requests, with the constructor's type choosing
 * which one: 0 a video detail, 1 the zan and collect status with counts, 3 the follow-up detail
 * request, 4 the video introduction, and 2 or any other value an error. A type 0 result whose id
 * is 0 starts the type 3 request on the io scheduler, observes it on the main thread and keeps its
 * Disposable in detailDisposable. Any other type 0 result is shown at once. Failed responses go to
 * ApiResponseUtil.handleError, and errors show a toast.
 */
package app.home.callback;

import android.text.TextUtils;

import api.ApiResponseUtil;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import loading.LoadingDialog;
import common.ErrorConsumer;
import strings.StringFormatter;
import common.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


public final class HomeResponseConsumer implements Consumer<Object> {
        /**
         * Only 0 to 4 have their own branches; any other value treats the object as a Throwable,
         * so such an instance only fits as an error consumer.
         */
        public final int type;
        public final HomeFragment fragment;

    public HomeResponseConsumer(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override // io.reactivex.functions.Consumer
        public final void accept(Object obj) {
            switch (this.type) {
                case 0:
                    BaseResponse baseResponse = (BaseResponse) obj;
                    int i = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    if (ApiResponseUtil.isSuccess(baseResponse)) {
                        this.fragment.videoDetail = (VideoDetailBack) baseResponse.getData();
                        // refreshStatus runs before the id check, so it runs both for a complete
                        // detail and for one that needs the follow-up request.
                        this.fragment.refreshStatus();
                        // An id of 0 starts the request again with a DetailBodyBean holding the
                        // fragment's dramaId, typeId "S1" and source 1; type 3 receives that
                        // result and shows it without checking the id again.
                        if (this.fragment.videoDetail.id == 0) {
                            DetailBodyBean detailBodyBean = new DetailBodyBean();
                            detailBodyBean.id = this.fragment.dramaId;
                            detailBodyBean.typeId = "S1";
                            detailBodyBean.source = 1;
                            DataRepository dataRepository = RepositoryHolder.repository;
                            // A null userInfo sends an empty userId instead of failing.
                            detailBodyBean.userId = dataRepository.userInfo != null ? StringFormatter.concat(new StringBuilder(), dataRepository.userInfo.id, "") : "";
                            detailBodyBean.toString();
                            // Keeping the Disposable lets HomeDrawListener.onDJXVideoPlay dispose
                            // this request when a new episode starts playing.
                            this.fragment.detailDisposable = this.fragment.getApiService().videoDetail(detailBodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeResponseConsumer(this.fragment, 3), new ErrorConsumer(25));
                        } else {
                            this.fragment.showVideoDetail();
                        }
                    } else {
                        this.fragment.apiResponseUtil.getClass();
                        ApiResponseUtil.handleError(baseResponse);
                    }
                    return;
                case 1:
                    BaseResponse baseResponse2 = (BaseResponse) obj;
                    int i2 = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    if (ApiResponseUtil.isSuccess(baseResponse2)) {
                        // A success with a code other than 200 is dropped without touching the
                        // fields or the views.
                        if (baseResponse2.getCode() == 200) {
                            this.fragment.praiseBack = (PraiseBack) baseResponse2.getData();
                            HomeFragment homeFragment = this.fragment;
                            // These flags come from the response, so they replace any value that
                            // CollectZanConsumer set locally.
                            homeFragment.isPraised = homeFragment.praiseBack.isPraise;
                            this.fragment.binding.tvZanCount.setText(NetworkUtils.formatCount(this.fragment.praiseBack.total));
                            this.fragment.binding.tvCollectCount.setText(NetworkUtils.formatCount(this.fragment.praiseBack.collectNum));
                            this.fragment.binding.tvForwardCount.setText(NetworkUtils.formatCount(this.fragment.praiseBack.shareNum));
                            if (this.fragment.isPraised) {
                                this.fragment.binding.ivZan.setImageResource(R.drawable.icon_home_zan);
                            } else {
                                this.fragment.binding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                            }
                            HomeFragment homeFragment2 = this.fragment;
                            homeFragment2.isCollected = homeFragment2.praiseBack.isCollect;
                            if (this.fragment.isCollected) {
                                this.fragment.binding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                                return;
                            } else {
                                this.fragment.binding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        this.fragment.apiResponseUtil.getClass();
                        ApiResponseUtil.handleError(baseResponse2);
                        return;
                    }
                // Error branch that also calls LoadingDialog.dismiss, which the default
                // branch does not.
                case 2:
                    Throwable th = (Throwable) obj;
                    int i3 = HomeFragment.CLASS_INIT;
                    this.fragment.getClass();
                    th.printStackTrace();
                    AppHelpers.toast(this.fragment.context, "网络异常，请稍后再试");
                    LoadingDialog.dismiss();
                    return;
                case 3:
                    BaseResponse baseResponse3 = (BaseResponse) obj;
                    int i4 = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    // Unlike type 0, there is no id check here, so even a detail with id 0 is
                    // shown and no third request is made.
                    if (ApiResponseUtil.isSuccess(baseResponse3)) {
                        this.fragment.videoDetail = (VideoDetailBack) baseResponse3.getData();
                        this.fragment.showVideoDetail();
                        return;
                    }
                    this.fragment.apiResponseUtil.getClass();
                    ApiResponseUtil.handleError(baseResponse3);
                    return;
                case 4:
                    BaseResponse baseResponse4 = (BaseResponse) obj;
                    int i5 = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    if (ApiResponseUtil.isSuccess(baseResponse4)) {
                        this.fragment.videoIntroduce = (VideoIntroduceBack) baseResponse4.getData();
                        // A null or empty filings value clears beian, so text from a previous
                        // episode is not left behind.
                        if (!TextUtils.isEmpty(this.fragment.videoIntroduce.filings)) {
                            this.fragment.binding.beian.setText(this.fragment.videoIntroduce.filings);
                        } else {
                            this.fragment.binding.beian.setText("");
                        }
                    } else {
                        this.fragment.apiResponseUtil.getClass();
                        ApiResponseUtil.handleError(baseResponse4);
                    }
                    // Type 4 is the only response branch that dismisses the loading dialog, and it
                    // does so on success and on failure alike.
                    LoadingDialog.dismiss();
                    return;
                default:
                    // Any type outside 0 to 4 ends here, and the cast throws ClassCastException if
                    // obj is not a Throwable.
                    Throwable th2 = (Throwable) obj;
                    int i6 = HomeFragment.CLASS_INIT;
                    this.fragment.getClass();
                    th2.printStackTrace();
                    AppHelpers.toast(this.fragment.context, "网络异常，请稍后再试");
                    return;
            }
        }
    }
