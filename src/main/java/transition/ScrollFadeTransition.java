package transition;

import android.animation.IntEvaluator;
import android.view.View;

/** Fades a view in or out while scrolling its content between the offsets and 0. */
public final class ScrollFadeTransition {
    public final View view;
    public final IntEvaluator evaluator = new IntEvaluator();
    public final int offsetX;
    public final int offsetY;
    /** How far in the view is: 1 fully shown, 0 gone. */
    public float fraction;

    public ScrollFadeTransition(View view, int offsetX, int offsetY) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public static void applyFraction(ScrollFadeTransition transition, float fraction) {
        transition.fraction = fraction;
        transition.view.invalidate();
    }
}
