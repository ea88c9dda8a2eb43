/*
 * Remaps touch events so that vertical finger motion drives ViewPager's horizontal paging. The
 * page transformer cancels the horizontal slide and moves pages vertically instead. needShowAd is
 * only stored and read here.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages vertically: each page is moved along y instead of x, and touches are
 * handed to ViewPager with their axes swapped.
 */
public class VerticalViewPager extends ViewPager {
    /** Set while a page shows a feed ad instead of a video. */
    public boolean needShowAd;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setNeedShowAd(boolean needShowAd) {
        this.needShowAd = needShowAd;
    }

    public boolean isNeedShowAd() {
        return needShowAd;
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return event;
        }
        // Scales each axis into the other's range so the point stays inside a non-square view. On
        // a 1080×1920 view, the top-right touch (1080, 0) becomes the bottom-left point (0, 1920).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is changed in place, so it is swapped back before returning; applying the swap
        // twice restores the original point for children that receive it next.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            page.setAlpha(1f);
            // −position·width cancels ViewPager's own sideways offset, and position·height slides
            // the page vertically.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
