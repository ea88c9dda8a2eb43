package com.weltatra.ztdh.app.read;

import android.widget.TextView;

/** Writes a count with its unit into a text view, e.g. 30 and "天会员" as "30天会员". */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static void appendDuration(StringBuilder builder, int count, String unit, TextView view) {
        builder.append(count).append(unit);
        view.setText(builder);
    }
}
