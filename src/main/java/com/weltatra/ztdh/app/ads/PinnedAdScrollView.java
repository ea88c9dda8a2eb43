/*
 * Scroll view whose height never exceeds a fixed share of the screen, with the vertical scrollbar
 * on.
 */
package com.weltatra.ztdh.app.ads;

import android.content.Context;
import android.widget.ScrollView;

public final class PinnedAdScrollView extends ScrollView {

    /**
     * Caps the height at two fifths of the screen height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        // The parent's height spec is ignored in favor of AT_MOST the cap: a 2400px-tall screen
        // gives 960px.
        int unboundedHeight = MeasureSpec.makeMeasureSpec(
                getResources().getDisplayMetrics().heightPixels
                        * 2 / 5,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,
                unboundedHeight);
    }

    public PinnedAdScrollView(Context context) {
        super(context);
        // Keeps the child at its own height instead of stretching it to fill the viewport.
        setFillViewport(false);
        setVerticalScrollBarEnabled(true);
    }
}
