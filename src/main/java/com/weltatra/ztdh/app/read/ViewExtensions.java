package com.weltatra.ztdh.app.read;

import android.view.View;

/** View visibility shortcuts. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static void hide(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
