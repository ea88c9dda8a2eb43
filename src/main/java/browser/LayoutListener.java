package browser;

import android.view.View;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * Pads the entertainment title bar again after each layout of its root, when the title may have
 * moved in the window.
 */
public final class LayoutListener implements View.OnLayoutChangeListener {
    public final EntertainmentFragment fragment;
    public final View root;
    public final View titleView;
    public final int titleHeight;

    public LayoutListener(EntertainmentFragment fragment, View root, View titleView, int titleHeight) {
        this.fragment = fragment;
        this.root = root;
        this.titleView = titleView;
        this.titleHeight = titleHeight;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.applyTopInset(root, titleView, titleHeight, root.getRootWindowInsets());
    }
}
