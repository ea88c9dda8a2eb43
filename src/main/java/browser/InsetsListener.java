/*
 * Recomputes the title bar's top padding from the window insets each time insets are applied to
 * the view.
 */
package browser;

import android.view.View;
import android.view.WindowInsets;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * Pads the entertainment title bar whenever new window insets reach its root.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final EntertainmentFragment fragment;
    public final View root;
    public final View titleView;
    public final int titleHeight;

    public InsetsListener(EntertainmentFragment fragment, View root, View titleView, int titleHeight) {
        this.fragment = fragment;
        this.root = root;
        this.titleView = titleView;
        this.titleHeight = titleHeight;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The fragment does the padding. This listener only passes on the root, the title view,
        // the title height and the insets.
        fragment.applyTopInset(root, titleView, titleHeight, insets);
        // Then lets the view apply the insets in its default way and returns its result, so normal
        // inset handling carries on.
        return v.onApplyWindowInsets(insets);
    }
}
