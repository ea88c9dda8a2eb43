package com.lxj.xpopup.util;

import android.view.View;

/** View helpers used by the popups. */
public final class a {
    private a() {
    }

    /** Shows the view when visible is true, otherwise removes it from layout. */
    public static void o(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
