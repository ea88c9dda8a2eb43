package playback;

import android.app.Activity;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import membership.ViewFactory;

/**
 * Background play and picture-in-picture of the membership players. Its header button switches
 * background play on and off; while it is on, leaving the screen keeps the video playing, and
 * while it is off a playing video is paused when the screen goes to the background. Mode changes
 * are reported through onModeChanged and callback.
 */
public final class MembershipController {
    public final Activity activity;
    public final BooleanSupplier isPlaying;
    public final Runnable play;
    public final Runnable pause;
    public final Runnable onEnterPictureInPicture;
    public final Runnable onExitPictureInPicture;
    public final Supplier<Rational> aspectRatio;
    public Runnable onModeChanged;
    public Runnable callback;
    public TextView button;
    public boolean backgroundPlaying;
    public boolean inPictureInPicture;
    public boolean foreground;
    public boolean released;

    public MembershipController(Activity activity, BooleanSupplier isPlaying, Runnable play, Runnable pause,
            Runnable onEnterPictureInPicture, Runnable onExitPictureInPicture, Supplier<Rational> aspectRatio) {
        this.activity = activity;
        this.isPlaying = isPlaying;
        this.play = play;
        this.pause = pause;
        this.onEnterPictureInPicture = onEnterPictureInPicture;
        this.onExitPictureInPicture = onExitPictureInPicture;
        this.aspectRatio = aspectRatio;
    }

    public View getButton() {
        if (button == null) {
            button = ViewFactory.text(activity, "", 13, 0xFFFFFFFF);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(view -> {
                if (released) return;
                backgroundPlaying = !backgroundPlaying;
                updateButton();
                notifyModeChanged();
            });
            updateButton();
        }
        return button;
    }

    public View createView() {
        return getButton();
    }

    private void updateButton() {
        button.setText(backgroundPlaying ? "后台:开" : "后台:关");
        button.setContentDescription(backgroundPlaying ? "关闭后台播放" : "开启后台播放");
        button.setSelected(backgroundPlaying);
    }

    private void notifyModeChanged() {
        if (onModeChanged != null) onModeChanged.run();
        if (callback != null) callback.run();
    }

    public boolean isBackgroundPlaying() {
        return backgroundPlaying && !released;
    }

    public boolean isInPictureInPicture() {
        return inPictureInPicture;
    }

    public static boolean isInPictureInPicture(Activity activity) {
        return activity.isInPictureInPictureMode();
    }

    public void onForeground() {
        foreground = true;
    }

    public void show() {
        onForeground();
    }

    /** Without background play a playing video stops when the screen is hidden. */
    public void onBackground() {
        foreground = false;
        if (!released && !backgroundPlaying && !inPictureInPicture && isPlaying.getAsBoolean()) pause.run();
    }

    public void hide() {
        onBackground();
    }

    public void onPictureInPictureModeChanged(boolean active) {
        if (released || inPictureInPicture == active) return;
        inPictureInPicture = active;
        (active ? onEnterPictureInPicture : onExitPictureInPicture).run();
        notifyModeChanged();
    }

    public void onPictureInPictureChanged(boolean active) {
        onPictureInPictureModeChanged(active);
    }

    /** The shape a picture-in-picture window would take, from the video's aspect ratio. */
    public Rational pictureInPictureRatio() {
        return aspectRatio.get();
    }

    public void release() {
        released = true;
        onModeChanged = null;
        callback = null;
    }
}
