package com.weltatra.ztdh.app.read.page;

import android.view.MotionEvent;

/**
 * Lets a page view query scroll state, and report touches, clicks, drawing and scroll progress to
 * its host.
 */
public interface PageViewCallback {
    boolean canScroll();

    void dispatchTouch(MotionEvent motionEvent);

    com.weltatra.ztdh.app.read.page.delegate.PageDelegate getPageDelegate();

    int getPageIndex();

    com.weltatra.ztdh.app.read.page.provider.PageProvider getPageProvider();

    boolean isScrolling();

    void onDrawPage();

    void onScrollUpdate(float scrollX, float scrollY, float maxDistance);

    void onTextClick(float x, float y, String clickType);

    void onTouchMove(float x, float y);
}
