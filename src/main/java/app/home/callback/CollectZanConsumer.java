/*
 * Applies the server's answer to a collect or zan toggle to the HomeFragment that sent it. The
 * constructor's third argument picks the branch: 0 handles a collect result, and any other value a
 * zan result. The second argument is the requested action: 0 clears the state and any other value
 * sets it. On success the fragment's flag and icon change before refreshStatus is called, and the
 * loading dialog is dismissed on both the success and the error path.
 */
package app.home.callback;

import api.ApiResponseUtil;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import loading.LoadingDialog;

import io.reactivex.functions.Consumer;

public final class CollectZanConsumer implements Consumer<Object> {
        public final int type;
        public final HomeFragment fragment;
        /**
         * A value of 0 means the request undid the state, so a success turns the icon off; any
         * other value turns it on.
         */
        public final int action;

    public CollectZanConsumer(HomeFragment homeFragment, int i, int i2) {
        this.type = i2;
        this.fragment = homeFragment;
        this.action = i;
    }

    @Override // io.reactivex.functions.Consumer
        public final void accept(Object obj) {
            BaseResponse baseResponse = (BaseResponse) obj;
            switch (this.type) {
                case 0:
                    BaseResponse baseResponse2 = baseResponse;
                    int i = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    if (ApiResponseUtil.isSuccess(baseResponse2)) {
                        // Only a success moves the flag, so after a failed request isCollected
                        // keeps its old value, and HomeClickListener, which picks the next action
                        // from that flag, sends the same action again.
                        if (this.action == 0) {
                            this.fragment.binding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                            this.fragment.isCollected = false;
                        } else {
                            this.fragment.binding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                            this.fragment.isCollected = true;
                        }
                        this.fragment.refreshStatus();
                    } else {
                        this.fragment.apiResponseUtil.getClass();
                        ApiResponseUtil.handleError(baseResponse2);
                    }
                    // Reached on both the success and the error path, so the dialog closes
                    // whichever way this request ends.
                    LoadingDialog.dismiss();
                    return;
                default:
                    BaseResponse baseResponse3 = baseResponse;
                    int i2 = HomeFragment.CLASS_INIT;
                    this.fragment.apiResponseUtil.getClass();
                    if (ApiResponseUtil.isSuccess(baseResponse3)) {
                        // Unlike the collect branch, a zan result must also carry code 200; a
                        // success with any other code changes nothing, though the dialog below is
                        // still dismissed.
                        if (baseResponse3.getCode() == 200) {
                            if (this.action == 0) {
                                this.fragment.isPraised = false;
                                this.fragment.binding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                                AppHelpers.toast(this.fragment.context, "取消点赞");
                            } else {
                                this.fragment.isPraised = true;
                                this.fragment.binding.ivZan.setImageResource(R.drawable.icon_home_zan);
                                AppHelpers.toast(this.fragment.context, "点赞成功");
                            }
                            this.fragment.refreshStatus();
                        }
                    } else {
                        this.fragment.apiResponseUtil.getClass();
                        ApiResponseUtil.handleError(baseResponse3);
                    }
                    LoadingDialog.dismiss();
                    return;
            }
        }
    }
