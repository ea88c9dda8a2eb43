// Stand-in for AndroidPicker's LinkageWheelLayout: three wheels whose choices depend on each other.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Only lays out three equal-width wheels; this stub loads no data and never links one wheel's
 * choices to another.
 */
public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        addView(firstWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(thirdWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
