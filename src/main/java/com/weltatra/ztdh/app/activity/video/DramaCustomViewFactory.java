/*
 * Supplies a custom overlay view to the drama listener. When the launching intent sets
 * key_drama_insert_custom_view, it builds a full-size FrameLayout holding the entry's title in
 * light 20-size text; otherwise it defers to the listener's default.
 */
package com.weltatra.ztdh.app.activity.video;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;

import java.util.Map;

public final class DramaCustomViewFactory extends IDJXDramaListener {
    public final DramaDetailActivity activity;

    public DramaCustomViewFactory(DramaDetailActivity dramaDetailActivity) {
        this.activity = dramaDetailActivity;
    }

    @Override
    public final View createCustomView(ViewGroup viewGroup, Map map) {
        // Without the flag, the superclass result is returned unchanged.
        if (!this.activity.getIntent().getBooleanExtra("key_drama_insert_custom_view", false)) {
            return super.createCustomView(viewGroup, map);
        }
        // A null parent or data map yields no view rather than an exception.
        if (viewGroup == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        map.toString();
        TextView textView = new TextView(viewGroup.getContext());
        Object obj = map.get("title");
        // A missing title shows as empty text.
        String obj2 = obj == null ? "" : obj.toString();
        if (obj2 == null) {
            obj2 = "";
        }
        textView.setText(obj2);
        textView.setTextColor(Color.parseColor("#f1f1f1"));
        textView.setTextSize(20.0f);
        // The label wraps its content and sits 300 px below the top; gravity 1 centres it
        // horizontally inside the match-parent frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = 300;
        layoutParams.gravity = 1;
        textView.setLayoutParams(layoutParams);
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.addView(textView);
        return frameLayout;
    }
}
