package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A description text that shows a few rows until tapped, then all of it; a second tap folds it
 * again. The end drawable and the spoken label show which way the next tap goes.
 */
public class ExpandTextView extends AppCompatTextView {
    private int zoomRows = Integer.MAX_VALUE;
    private boolean expanded;
    private String expandText = "";
    private String collapseText = "";
    private int expandDrawable;
    private int collapseDrawable;
    private float expandTextSize;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    public void setDescZoomRows(int rows) {
        zoomRows = rows;
        applyState();
    }

    public void setExpandText(String expandText, String collapseText) {
        this.expandText = expandText;
        this.collapseText = collapseText;
        applyState();
    }

    public void setExpandTextDrawable(int expandDrawable, int collapseDrawable) {
        this.expandDrawable = expandDrawable;
        this.collapseDrawable = collapseDrawable;
        applyState();
    }

    public void setExpandTextSize(float size) {
        expandTextSize = size;
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : zoomRows);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expanded ? collapseDrawable : expandDrawable, 0);
        setContentDescription(expanded ? collapseText : expandText);
    }
}
