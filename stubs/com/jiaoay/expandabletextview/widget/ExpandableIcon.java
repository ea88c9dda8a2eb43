// Stand-in for ExpandableTextView's ExpandableIcon (com.jiaoay): the arrow shown beside collapsible text.
package com.jiaoay.expandabletextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExpandableIcon extends ImageView {
    public ExpandableIcon(Context context) {
        this(context, null);
    }

    public ExpandableIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
