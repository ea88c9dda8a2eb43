package com.weltatra.ztdh.app.rewards;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Answer text of a help question; answers may carry simple HTML markup, shown as formatted text. */
public class HelpAnswerView extends AppCompatTextView {

    public HelpAnswerView(Context context) {
        super(context);
    }

    public HelpAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String && ((String) text).contains("<")) {
            text = Html.fromHtml((String) text, Html.FROM_HTML_MODE_COMPACT);
        }
        super.setText(text, type);
    }
}
