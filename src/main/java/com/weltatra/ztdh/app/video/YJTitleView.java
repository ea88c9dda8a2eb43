/*
 * Adds two text buttons to DKPlayer's TitleView at the top end corner: cast and settings. Both act
 * only when the view's context is VideoDetailActivity. The cast button calls showCastPopup. The
 * settings button builds a MovieSettingDrawer with the activity, gives it popup info set to open
 * from the right, and shows it.
 */
package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupPosition;
import com.weltatra.ztdh.app.activity.video.MovieSettingDrawer;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import config.AgreementDialogConfig;

import xyz.doikki.videocontroller.component.TitleView;

/**
 * The title bar of the series player, with buttons that open the cast device list and the settings
 * drawer (speed, picture scale, intro and outro skips).
 */
public class YJTitleView extends TitleView {
    public final TextView castButton;
    public final TextView settingButton;

    public YJTitleView(Context context) {
        super(context);
        castButton = new TextView(context);
        castButton.setText("投屏");
        castButton.setTextColor(Color.WHITE);
        // A tap does nothing when the context is not VideoDetailActivity.
        castButton.setOnClickListener(v -> {
            if (getContext() instanceof VideoDetailActivity) {
                ((VideoDetailActivity) getContext()).showCastPopup();
            }
        });
        addView(castButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        settingButton = new TextView(context);
        settingButton.setText("设置");
        settingButton.setTextColor(Color.WHITE);
        settingButton.setOnClickListener(v -> {
            if (getContext() instanceof VideoDetailActivity) {
                VideoDetailActivity activity = (VideoDetailActivity) getContext();
                AgreementDialogConfig info = new AgreementDialogConfig();
                // Makes the drawer open from the right edge.
                info.popupPosition = PopupPosition.Right;
                // The activity is passed twice: once as the context and once as the drawer's
                // second argument.
                MovieSettingDrawer drawer = new MovieSettingDrawer(activity, activity);
                drawer.popupInfo = info;
                drawer.show();
            }
        });
        // Both buttons share the top end gravity, so without a margin they would overlap.
        FrameLayout.LayoutParams settingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // The 48 dp right margin places the settings button to the left of the cast button.
        settingParams.rightMargin = com.bumptech.glide.ScreenHelpers.dpToPx(context, 48f);
        addView(settingButton, settingParams);
    }
}
