/*
 * Accepts only digits, at most CODE_LENGTH of them, and calls the listener from onTextChanged
 * whenever the text reaches that length. The listener can be set through the public field or
 * through the setter.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for an SMS code of a fixed number of digits. When the last digit is typed, the listener
 * receives the whole code.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public static final int CODE_LENGTH = 6;

    public OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter drops characters past six, so the text can reach CODE_LENGTH but never
        // exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits this to changes that inserted text. Typing the sixth digit fires
        // once, and replacing one selected digit of a full code fires again, since the length
        // stays 6.
        if (onTextFinishListener != null && text.length() == CODE_LENGTH && lengthAfter > 0) {
            onTextFinishListener.onTextFinish(text, text.length());
        }
    }
}
