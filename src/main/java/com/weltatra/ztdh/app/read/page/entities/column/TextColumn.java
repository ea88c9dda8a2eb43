/*
 * A TextLine span with settable start and end; isTouch tests one coordinate, and draw paints the
 * span on a canvas through a ContentTextView.
 */
package com.weltatra.ztdh.app.read.page.entities.column;

import android.graphics.Canvas;

import com.weltatra.ztdh.app.read.page.ContentTextView;
import com.weltatra.ztdh.app.read.page.entities.TextLine;

public interface TextColumn {
    void draw(ContentTextView contentTextView, Canvas canvas);

    float getEnd();

    float getStart();

    boolean isTouch(float f);

    void setEnd(float f);

    void setStart(float f);

    void setTextLine(TextLine textLine);
}
