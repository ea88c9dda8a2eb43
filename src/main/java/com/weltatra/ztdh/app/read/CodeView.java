package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text field for rules and scripts that colours strings, numbers and keywords. Highlighting
 * runs shortly after typing stops (ActionRunnable kind 11); refreshPending is false while it runs
 * so that its own span changes do not schedule another pass.
 */
public class CodeView extends AppCompatEditText {
    private static final long HIGHLIGHT_DELAY_MILLIS = 500;

    public boolean refreshPending = true;
    private final Map<Pattern, Integer> syntaxColors = new LinkedHashMap<>();
    private final ActionRunnable highlightRunnable = new ActionRunnable(this, 11);

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        syntaxColors.put(Pattern.compile("\\b(var|let|const|function|return|if|else|for|while|new|true|false|null)\\b"), Color.rgb(0xCC, 0x78, 0x32));
        syntaxColors.put(Pattern.compile("\\b\\d+(\\.\\d+)?\\b"), Color.rgb(0x68, 0x97, 0xBB));
        syntaxColors.put(Pattern.compile("\"(\\\\.|[^\"\\\\])*\"|'(\\\\.|[^'\\\\])*'"), Color.rgb(0x6A, 0x87, 0x59));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (refreshPending) {
                    removeCallbacks(highlightRunnable);
                    postDelayed(highlightRunnable, HIGHLIGHT_DELAY_MILLIS);
                }
            }
        });
    }

    public void highlight(Editable text) {
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        for (Map.Entry<Pattern, Integer> entry : syntaxColors.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                text.setSpan(new ForegroundColorSpan(entry.getValue()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
