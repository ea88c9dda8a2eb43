// Stand-in for AndroidPicker's WheelView: one scrolling wheel of numbers (built on the platform NumberPicker).
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    /** Index of the selected item, counted from the wheel's first value. */
    public int getCurrentItem() {
        return getValue() - getMinValue();
    }
}
