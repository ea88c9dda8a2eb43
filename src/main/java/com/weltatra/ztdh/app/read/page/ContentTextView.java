package com.weltatra.ztdh.app.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view that draws a page's text. */
public class ContentTextView extends View {
    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A redraw posted to the view's queue. */
    public static void onPostedRun(ContentTextView view) {
        view.invalidate();
    }
}
