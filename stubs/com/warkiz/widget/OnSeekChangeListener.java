// Stand-in for IndicatorSeekBar's OnSeekChangeListener: told while the bar moves and when a drag ends.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
