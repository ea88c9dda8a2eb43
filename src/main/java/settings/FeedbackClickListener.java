/*
 * Handles the feedback screen's buttons, with mode fixed when the listener is attached. Adding an
 * image goes through the permission helper first. Sending starts with FeedBackActivity.uploadImage
 * rather than a direct feedback call.
 */
package settings;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.app.PermissionHelper;

import app.listener.DispatchingListener;
import common.ClickHandler;
import feedback.FeedbackHandler;

/**
 * Clicks of the feedback screen: 0 back, 1 add an image (after the storage permission), 2 remove
 * it, 3 send (an empty message is refused).
 */
public final class FeedbackClickListener extends ClickHandler {
    public final FeedBackActivity activity;
    public final int mode;

    public FeedbackClickListener(FeedBackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void handleClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The permission result reaches a FeedbackHandler for this screen through a
                // DispatchingListener of kind 18.
                PermissionHelper.getInstance().requestPermission(activity, new DispatchingListener(new FeedbackHandler(activity), 18));
                break;
            case 2:
                // The local path and the uploaded URL are both cleared, along with the preview, so
                // neither the picked file nor an earlier upload stays in the screen's state.
                activity.localImagePath = null;
                activity.uploadedImageUrl = null;
                activity.mViewBinding.iconPhoto.setImageDrawable(null);
                activity.mViewBinding.rlPhoto.setVisibility(View.GONE);
                break;
            default:
                // Content that is only whitespace counts as empty after trim. It shows a toast and
                // stops before any upload starts.
                if (TextUtils.isEmpty(activity.mViewBinding.etContent.getText().toString().trim())) {
                    com.bumptech.glide.AppHelpers.toast(activity.mContext, "请输入反馈内容");
                    break;
                }
                FeedBackActivity.uploadImage(activity);
                break;
        }
    }
}
