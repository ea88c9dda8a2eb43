package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

/**
 * An image view whose click is told apart from a double tap: the click listener runs only when no
 * second tap follows within the double-tap time (ActionRunnable kind 17).
 */
public class PhotoView extends AppCompatImageView {
    public OnClickListener clickListener;
    private final ActionRunnable clickRunnable = new ActionRunnable(this, 17);
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                removeCallbacks(clickRunnable);
                postDelayed(clickRunnable, ViewConfiguration.getDoubleTapTimeout());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                removeCallbacks(clickRunnable);
                return true;
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
