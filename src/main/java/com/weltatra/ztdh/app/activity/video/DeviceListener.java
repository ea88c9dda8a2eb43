package com.weltatra.ztdh.app.activity.video;

import castcontrol.CastController;
import castdevice.CastDevice;

/**
 * Hears that the device chosen in the cast popup is connected: the current video plays on it, the
 * player switches to its cast state and the popup closes.
 */
public final class DeviceListener {
    public final VideoDetailActivity.MovieTPFullScreenPopupView popupView;

    public DeviceListener(VideoDetailActivity.MovieTPFullScreenPopupView popupView) {
        this.popupView = popupView;
    }

    public void onConnected(CastDevice device) {
        VideoDetailActivity activity = (VideoDetailActivity) popupView.getActivity();
        CastController controller = activity.getDansBuilder();
        if (controller != null) {
            controller.play(activity.getVideoUrl(), activity.mViewBinding.tvName.getText().toString());
        }
        VideoDetailActivity.enterCastScreen(activity);
        popupView.dismiss();
    }
}
