package androidx.core.view.inputmethod;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's insets listener that the shrinker moved into androidx's package: the window insets
 * seen by the root are applied as padding to [content].
 */
public final class a implements OnApplyWindowInsetsListener {
    public final View content;
    public final int kind;

    public a(View content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View root, WindowInsetsCompat insets) {
        // 2: the membership screen draws edge to edge, so its content keeps clear of the status
        // bar at the top and the navigation bar at the bottom.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        content.setPadding(content.getPaddingLeft(), bars.top, content.getPaddingRight(), bars.bottom);
        return insets;
    }
}
