package text;

import android.widget.TextView;

/** Text styles of the "mine" membership card's title and subtitle. */
public final class InputMethodHelper {
    private InputMethodHelper() {
    }

    public static void applyTitleStyle(TextView view) {
        view.setLetterSpacing(0.02f);
        view.setShadowLayer(2f, 0f, 1f, 0x33000000);
    }

    public static void applySubtitleStyle(TextView view) {
        view.setLetterSpacing(0.01f);
        view.setAlpha(0.9f);
    }
}
