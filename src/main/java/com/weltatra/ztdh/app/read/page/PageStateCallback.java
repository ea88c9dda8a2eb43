/*
 * Callbacks for chapter loading and chapter changes, and for a page's start, load, end and
 * release, plus a readiness check.
 */
package com.weltatra.ztdh.app.read.page;

public interface PageStateCallback {
    boolean isPageReady();

    void loadChapter(String str);

    void onChapterChanged();

    void onChapterLoaded();

    void onContentChanged();

    void onPageEnd();

    void onPageLoaded();

    void onPageRelease();

    void onPageStart();
}
