package androidx.media3.container;

import android.widget.TextView;

import java.util.HashMap;

/**
 * The app's small map and text helpers that the shrinker moved into media3's package.
 */
public final class a {

    private a() {
    }

    /** A new map holding the one entry {@code key} to {@code value}. */
    public static HashMap<String, Object> q(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts {@code firstValue} under {@code firstKey} and {@code secondValue} under {@code secondKey}. */
    public static void v(int firstValue, HashMap<String, Object> map, String firstKey, int secondValue,
                         String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Appends {@code tail} to {@code text} and shows the whole in {@code view}. */
    public static void B(StringBuilder text, String tail, TextView view) {
        text.append(tail);
        view.setText(text.toString());
    }
}
