package support;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds the "mine" membership card's corners (12dp) for its outline clip. */
public final class OutlineProvider extends ViewOutlineProvider {
    public final View view;

    public OutlineProvider(View view) {
        this.view = view;
    }

    @Override
    public void getOutline(View target, Outline outline) {
        float radius = 12 * target.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
    }
}
