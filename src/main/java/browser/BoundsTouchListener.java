package browser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records when a finger goes down on a tab's WebView and when it is lifted inside its bounds; the
 * touch itself goes on to the WebView.
 */
public final class BoundsTouchListener implements View.OnTouchListener {
    public final WebTab tab;

    public BoundsTouchListener(WebTab tab) {
        this.tab = tab;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                tab.touchDownTime = System.nanoTime();
                tab.touchUpTime = 0L;
            }
            case MotionEvent.ACTION_UP -> {
                boolean inside = event.getX() >= 0 && event.getY() >= 0
                        && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
                if (inside) {
                    tab.touchUpTime = System.nanoTime();
                } else {
                    tab.touchDownTime = 0L;
                    tab.touchUpTime = 0L;
                }
            }
            case MotionEvent.ACTION_CANCEL -> {
                tab.touchDownTime = 0L;
                tab.touchUpTime = 0L;
            }
            default -> {
            }
        }
        return false;
    }
}
