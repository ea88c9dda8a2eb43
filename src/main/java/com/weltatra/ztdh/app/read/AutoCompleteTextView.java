package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text field with a drop-down of earlier values; a value deleted from the drop-down is passed
 * to delCallBack.
 */
public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public Function1<String, Unit> delCallBack;

    public AutoCompleteTextView(Context context) {
        super(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterValues(List<String> values) {
        setAdapter(new HistoryAdapter(getContext(), values, this));
    }
}
