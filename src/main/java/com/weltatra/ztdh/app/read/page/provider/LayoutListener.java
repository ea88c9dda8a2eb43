/*
 * Receives layout progress: each laid-out page with its index, overall completion, or a thrown
 * exception.
 */
package com.weltatra.ztdh.app.read.page.provider;

import com.weltatra.ztdh.app.read.page.entities.TextPage;

public interface LayoutListener {
    void onLayoutCompleted();

    void onLayoutException(Throwable th);

    void onLayoutPageCompleted(int index, TextPage textPage);
}
