package com.weltatra.ztdh.app.fragment.recommend;

/**
 * Starts a list page over from its first page; the dispatchers post refresh() to it.
 */
public final class ListController {
    public final Runnable reloadFirstPage;

    public ListController(Runnable reloadFirstPage) {
        this.reloadFirstPage = reloadFirstPage;
    }

    public void refresh() {
        reloadFirstPage.run();
    }
}
