/*
 * Tracks the popup's skip-start and skip-end seek bars. While a bar moves, onSeeking shows its
 * position as minutes and seconds in the matching text view. When the drag stops, onStopTrackingTouch
 * copies the progress into the activity's skip seconds and saves both values together under
 * progressKey.
 */
package com.weltatra.ztdh.app.activity.video;

import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class ProgressChangeListener implements OnSeekChangeListener {
    // 0 = skip-start seek bar, otherwise skip-end seek bar
    public final int index;
    /**
     * Popup that supplies the two time views and the activity whose skip fields are updated.
     */
    public final MovieSettingDrawer popup;

    public ProgressChangeListener(MovieSettingDrawer movieSettingPopup, int i) {
        this.index = i;
        this.popup = movieSettingPopup;
    }

    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
        int i = this.index;
        MovieSettingDrawer movieSettingPopup = this.popup;
        switch (i) {
            case 0:
                // Both values are saved as one start&end string even though only one changed; for
                // example, start 90 and end 30 give 90&30. apply() queues the write without
                // blocking the UI thread.
                int progress = indicatorSeekBar.getProgress();
                movieSettingPopup.activity.skipBeginingSeconds = progress;
                VideoDetailActivity videoDetailActivity = movieSettingPopup.activity;
                videoDetailActivity.mSetting.edit().putString(videoDetailActivity.progressKey, videoDetailActivity.skipBeginingSeconds + "&" + videoDetailActivity.skipEndSeconds).apply();
                return;
            default:
                // The end bar updates skipEndSeconds but writes the same combined string under the
                // same key.
                int progress2 = indicatorSeekBar.getProgress();
                movieSettingPopup.activity.skipEndSeconds = progress2;
                VideoDetailActivity videoDetailActivity2 = movieSettingPopup.activity;
                videoDetailActivity2.mSetting.edit().putString(videoDetailActivity2.progressKey, videoDetailActivity2.skipBeginingSeconds + "&" + videoDetailActivity2.skipEndSeconds).apply();
                return;
        }
    }

    @Override
    public final void onSeeking(SeekParams seekParams) {
        int i = this.index;
        MovieSettingDrawer movieSettingPopup = this.popup;
        switch (i) {
            case 0:
                // Hours are dropped by the modulo, and minutes below 10 get a leading zero: 125
                // gives 02:05, 754 gives 12:34, and 3725 gives 02:05.
                int i2 = seekParams.progress;
                int i3 = i2 % 60;
                int i4 = (i2 % 3600) / 60;
                // Seconds below 10 take an extra zero so the seconds part stays two digits.
                if (i3 >= 10) {
                    movieSettingPopup.startTimeView.setText((i4 < 10 ? "0" : "") + i4 + ":" + i3);
                    return;
                }
                movieSettingPopup.startTimeView.setText((i4 < 10 ? "0" : "") + i4 + ":0" + i3);
                return;
            default:
                // Same formatting, applied to the end bar's time view.
                int i5 = seekParams.progress;
                int i6 = i5 % 60;
                int i7 = (i5 % 3600) / 60;
                if (i6 >= 10) {
                    movieSettingPopup.endTimeView.setText((i7 < 10 ? "0" : "") + i7 + ":" + i6);
                    return;
                }
                movieSettingPopup.endTimeView.setText((i7 < 10 ? "0" : "") + i7 + ":0" + i6);
                return;
        }
    }
}
