package androidx.media3.exoplayer.audio;

import android.widget.TextView;

/**
 * The app's text update posted to a view, moved by the shrinker into media3's package: [kind]
 * picks the text that [view] shows for [millis].
 */
public final class f_2 implements Runnable {
    public final TextView view;
    public final long millis;
    public final int kind;

    public f_2(TextView view, long millis, int kind) {
        this.view = view;
        this.millis = millis;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // 2: the ad cool-down popup's countdown, in whole seconds left.
        view.setText("广告冷却中，请等待" + (millis / 1000) + "秒");
    }
}
