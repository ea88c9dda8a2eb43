/*
 * Builds the view for one ad placement and runs its close countdown, video playback and link
 * opening. The constructor lays out either one large creative (video or image) or a grid of image
 * tiles with titles, then adds an ad label and a close button. start shows the ad once and posts
 * tickRunnable. elapsedMs, compared with closeDelaySeconds, drives both the close button text and
 * the touch lock in dispatchTouchEvent. syncPlayback plays or pauses the MediaPlayer from
 * visibility, and destroy must be called to stop callbacks and free the player and image loads.
 */
package com.weltatra.ztdh.app.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.d;

import f2.ProgressTicker;

import androidx.camera.core.impl.utils.a;

import java.util.ArrayList;
import java.util.List;

import v4.AdConfig;
import v4.AdItem;
import v4.AdItemClickListener;
import v4.ImageLoadCallback;
import v4.VideoSurfaceListener;

public final class AdCreativeLayout extends FrameLayout {
    /**
     * Every ImageView made by loadImage goes here so that destroy can clear its Glide request and
     * drop its drawable.
     */
    public final ArrayList<ImageView> images = new ArrayList<>();
    public TextureView textureView;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public final TextView closeButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable onShow;
    public final Runnable onFirstImpression;
    public final Runnable onFinish;
    /**
     * Zero unless the position is STARTUP or ends with FLOW, and zero turns off both the countdown
     * text and the touch lock.
     */
    public final int closeDelaySeconds;
    public final boolean isStartup;
    public final boolean darkTheme;
    /**
     * Guards syncPlayback and updateVideoTransform, and releasePlayer clears it before the player
     * is freed.
     */
    public boolean videoPrepared;
    /**
     * Read by openLink and isVisibleEnough, so setActive(false) blocks link opening and pauses
     * video.
     */
    public boolean active = true;

    /**
     * Set once by start, and until then dispatchTouchEvent keeps its parent from intercepting when
     * a countdown applies.
     */
    public boolean started;
    public boolean reportedVisible;
    /**
     * Set by destroy and never cleared, which turns start and openLink into no-ops for good.
     */
    public boolean destroyed;
    /**
     * Set by a move past touch slop or a second finger, and read on ACTION_UP to turn the gesture
     * into a cancel.
     */
    public boolean touchMoved;
    public float touchDownX;
    public float touchDownY;
    public long startTime;
    /**
     * The countdown compares this with closeDelaySeconds * 1000, e.g. 1200 of 5000 ms gives 4
     * seconds left.
     */
    public long elapsedMs;
    public int loadedCount;
    /**
     * Posted by start after any queued copy is removed, and dropped again by destroy.
     */
    public final ProgressTicker tickRunnable = new ProgressTicker(
            this, 15);

    public AdCreativeLayout(Context c, AdConfig p, List<AdItem> list,
            Runnable showEvent, Runnable firstImpressionEvent,
            Runnable finishEvent) {
        super(c);
        onShow = showEvent;
        onFirstImpression = firstImpressionEvent;
        onFinish = finishEvent;
        // The position string picks most of the layout, so an exact STARTUP match, a FLOW or
        // FEATURED suffix and THEATER_FLOAT each change sizes below.
        isStartup = p.position.equals("STARTUP");
        // Only startup and flow placements use a close countdown.
        closeDelaySeconds = !isStartup && !p.position.endsWith("FLOW")
                ? 0
                : p.closeDelaySeconds;
        darkTheme = p.isDarkTheme();
        setBackgroundColor(darkTheme ? Color.BLACK
                : 0xFF14171D);
        boolean grid = "GRID".equals(p.style);
        // A STARTUP position is never laid out as fullscreen, even when the config asks for it.
        boolean fullscreen = p.isFullscreen()
                && !p.position.equals("STARTUP");
        boolean float_ = p.position.equals("THEATER_FLOAT");
        int screenDp = c.getResources().getConfiguration().screenWidthDp;
        // A floating theater ad is laid out as if the screen were at most 112dp wide, which gives
        // 112 / 48 = 2 columns.
        int screenWiden = p.position.equals("THEATER_FLOAT")
                ? Math.min(screenDp, 112)
                : screenDp;
        // One column per 48dp with a floor of 2, e.g. 360dp gives 7, then maxColumns may lower it.
        int columns = Math.max(2,
                screenWiden / 48);
        int n = Math.min(p.maxColumns,
                columns);
        LinearLayout v = new LinearLayout(c);
        v.setOrientation(LinearLayout.VERTICAL);
        // Dark theme drops all padding, while fullscreen reserves 64dp at the bottom for the
        // centered close button.
        v.setPadding(darkTheme ? 0 : dp(6),
                darkTheme ? 0 : dp(24),
                darkTheme ? 0 : dp(6),
                fullscreen ? dp(64)
                        : (darkTheme
                                ? 0
                                : dp(8)));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so a dark-theme ad fills this view and
        // others wrap their content.
        addView(v, new FrameLayout.LayoutParams(-1,
                darkTheme ? -1 : -2));
        // Only the first item is shown in single mode; an empty list falls to the grid branch,
        // whose loop then adds nothing.
        if (!grid && !list.isEmpty()) {
            AdItem item = list.get(0);
            FrameLayout container = new FrameLayout(c);
            // Height order: dark fills, float is 88dp, fullscreen takes 65% of screen height
            // capped at 380dp (2400px at density 3 is 800dp, giving 380), FEATURED is 200dp, else
            // 108dp.
            v.addView(container,
                    new LinearLayout.LayoutParams(-1,
                            darkTheme
                                    ? -1
                                    : dp(float_
                                            ? 88
                                            : (fullscreen
                                                    ? Math.min(380,
                                                            (int) (c.getResources()
                                                                    .getDisplayMetrics().heightPixels
                                                                    / c.getResources()
                                                                    .getDisplayMetrics().density
                                                                    * 0.65))
                                                    : (p.position
                                                            .endsWith(
                                                                    "FEATURED")
                                                            ? 200
                                                            : 108)))));
            if ("VIDEO".equals(item.mediaType)) {
                textureView = new TextureView(c);
                container.addView(textureView,
                        new FrameLayout.LayoutParams(-1, -1));
                // Playback setup waits for the surface texture, which the listener receives
                // together with the item.
                textureView.setSurfaceTextureListener(
                        new VideoSurfaceListener(this, item));
                TextView mutedLabel = new TextView(c);
                mutedLabel.setText("视频广告 · 静音");
                mutedLabel.setTextColor(Color.WHITE);
                mutedLabel.setTextSize(12);
                mutedLabel.setPadding(dp(12), dp(6),
                        dp(12), dp(6));
                mutedLabel.setBackgroundColor(0x66000000);
                container.addView(mutedLabel,
                        new FrameLayout.LayoutParams(-2, -2,
                                Gravity.BOTTOM | Gravity.LEFT));
                // A blank view over the video and label takes every tap, so clicks on the video go
                // to the item listener with mode 0.
                View clickLayer = new View(c);
                container.addView(clickLayer,
                        new FrameLayout.LayoutParams(-1, -1));
                clickLayer.setOnClickListener(new AdItemClickListener(
                        this, item, 0));
            } else
                loadImage(container, item,
                        darkTheme
                                ? ImageView.ScaleType.CENTER_CROP
                                : ImageView.ScaleType.FIT_CENTER,
                        list.size());
        } else {
            LinearLayout row = null;
            for (int i = 0; i < list.size(); i++) {
                AdItem item = list.get(i);
                // A new row starts every n items, so the row is never null because index 0 always
                // creates one.
                if (i % n == 0) {
                    row = new LinearLayout(c);
                    row.setGravity(Gravity.CENTER);
                    v.addView(row, new LinearLayout.LayoutParams(-1, -2));
                }
                LinearLayout cell = new LinearLayout(c);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(dp(2), dp(4), dp(2), dp(4));
                // Width 0 with weight 1 splits each row evenly, so a short last row gives its
                // cells wider shares.
                row.addView(cell,
                        new LinearLayout.LayoutParams(0, -2,
                                1));
                // Tile side in dp, clamped to 32..72, e.g. 360dp and n = 4 gives 332 / 4 - 8 = 75,
                // capped to 72; n = 7 gives 39.
                int cellSize = Math.min(72,
                        Math.max(32,
                                (screenWiden
                                        - 28)
                                        / n
                                        - 8));
                FrameLayout container = new FrameLayout(c);
                cell.addView(container, new LinearLayout.LayoutParams(
                        dp(cellSize), dp(cellSize)));
                loadImage(container, item,
                        ImageView.ScaleType.FIT_CENTER,
                        list.size());
                TextView title = new TextView(c);
                title.setText(item.title);
                title.setTextColor(Color.LTGRAY);
                title.setTextSize(n > 4
                        ? 10
                        : 12);
                title.setSingleLine(true);
                title.setEllipsize(TextUtils.TruncateAt.END);
                title.setGravity(Gravity.CENTER);
                cell.addView(title, new LinearLayout.LayoutParams(-1,
                        dp(24)));
                // The whole cell is clickable with mode 1, while the image inside keeps its own
                // mode 2 listener from loadImage.
                cell.setOnClickListener(new AdItemClickListener(
                        this, item, 1));
            }
        }
        TextView adLabel = new TextView(c);
        adLabel.setText("广告");
        adLabel.setTextColor(Color.WHITE);
        adLabel.setTextSize(10);
        adLabel.setPadding(dp(8),
                dp(darkTheme
                        ? 36
                        : 5),
                dp(8),
                dp(4));
        addView(adLabel,
                new FrameLayout.LayoutParams(-2, -2,
                        Gravity.TOP | Gravity.LEFT));
        closeButton = new TextView(c);
        closeButton.setTextColor(Color.WHITE);
        // Large × in fullscreen, 13sp when the button must fit countdown or startup text, else
        // 24sp.
        closeButton.setTextSize(fullscreen
                ? 28
                : ((isStartup || closeDelaySeconds > 0)
                        ? 13
                        : 24));
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setContentDescription("关闭广告");
        GradientDrawable closeBg = new GradientDrawable();
        closeBg.setColor(0x88000000);
        closeBg.setCornerRadius(dp(28));
        if (fullscreen)
            closeBg.setStroke(dp(1),
                    Color.WHITE);
        closeButton.setBackground(closeBg);
        // The wider 120dp button leaves room for the countdown text; 44dp is enough for a bare ×.
        LayoutParams closeLp =
                new FrameLayout.LayoutParams(
                        dp((isStartup || closeDelaySeconds > 0)
                                ? 120
                                : 44),
                        dp(44),
                        fullscreen
                                ? (Gravity.BOTTOM
                                        | Gravity.CENTER_HORIZONTAL)
                                : (Gravity.TOP | Gravity.RIGHT));
        // In dark theme the top margin drops the button below the top edge, 34dp for startup and
        // 100dp otherwise.
        closeLp.setMargins(dp(8),
                dp(darkTheme
                        ? (isStartup
                                ? 34
                                : 100)
                        : 0),
                dp(8),
                dp(8));
        addView(closeButton, closeLp);
        closeButton.setOnClickListener(new d(this,
                7));
        // Sets the first countdown text before any tick, so the button is never shown blank.
        updateCloseButton();
    }

    /**
     * Adds a full-size ImageView to the container and starts the Glide load; totalSize is the item
     * count handed to the load callback.
     */
    public final void loadImage(FrameLayout container, AdItem item,
            ImageView.ScaleType scale, int totalSize) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(scale);
        image.setContentDescription(
                item.title.isEmpty() ? "广告" : item.title);
        images.add(image);
        container.addView(image,
                new FrameLayout.LayoutParams(-1, -1));
        image.setOnClickListener(new AdItemClickListener(
                this, item, 2));
        // The decoded bitmap is capped at 1080x1920, and a load taking over 5000 ms fails and
        // reaches the callback.
        Glide.with(getContext())
                .load(item.imageUrl)
                .override(1080,
                        1920)
                .timeout(5000)
                .listener(new ImageLoadCallback(
                        this, container,
                        totalSize, 0))
                .into(image);
    }

    public final int dp(int v) {
        return Math.round(
                v * getResources().getDisplayMetrics().density);
    }

    /**
     * Does nothing until the player is prepared and both the video and the view have nonzero
     * sizes.
     */
    public final void updateVideoTransform() {
        TextureView view = textureView;
        MediaPlayer player = mediaPlayer;
        if (view == null || player == null || !videoPrepared)
            return;
        int vw = player.getVideoWidth();
        int vh = player.getVideoHeight();
        int tw = view.getWidth();
        int th = view.getHeight();
        if (vw < 1 || vh < 1 || tw < 1 || th < 1)
            return;
        // Scale the video to fill the view, cropping the overflow.
        float scale = Math.max(tw / (float) vw,
                th / (float) vh);
        Matrix m = new Matrix();
        // TextureView stretches the video to the view, so each axis is rescaled relative to that:
        // a 2000x1000 video in a 1000x1000 view gets scale 1, x factor 2 and y factor 1, cropping
        // half the width around the center.
        m.setScale(vw * scale / tw, vh * scale / th,
                tw / 2f, th / 2f);
        view.setTransform(m);
    }

    public final void start() {
        // Runs once per layout, so onShow fires a single time even if start is called again.
        if (destroyed || started)
            return;
        started = true;
        onShow.run();
        // Removing before posting keeps only one tick chain queued.
        handler.removeCallbacks(tickRunnable);
        startTime = SystemClock.elapsedRealtime();
        handler.post(tickRunnable);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            touchMoved = false;
        } else if (action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            // Slop is checked on both MOVE and UP, so a quick drag with no MOVE events is still
            // caught on release.
            int slop = ViewConfiguration.get(
                    getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - touchDownX) > slop
                    || Math.abs(event.getY() - touchDownY) > slop)
                touchMoved = true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN)
            touchMoved = true;
        // Keep the parent from taking the gesture while the countdown runs.
        if (closeDelaySeconds > 0
                && (destroyed || !started
                        || elapsedMs < closeDelaySeconds * 1000L)
                && getParent() != null)
            getParent()
                    .requestDisallowInterceptTouchEvent(true);
        // A drag ends as a cancel so it does not count as a click.
        if (action == MotionEvent.ACTION_UP && touchMoved) {
            // Children get a copy marked ACTION_CANCEL so they drop their pressed state, and
            // returning true consumes the real UP.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            touchMoved = false;
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL)
            touchMoved = false;
        return super.dispatchTouchEvent(event);
    }

    public final void openLink(AdItem item) {
        // Links open only while the view is live and active and the URL passes
        // AdConfig.isValidLink; any exception from startActivity, such as no app for the link,
        // shows a short toast.
        if (!destroyed && active && AdConfig.isValidLink(item.linkUrl))
            try {
                getContext()
                        .startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.linkUrl))
                                        .addCategory(
                                                Intent.CATEGORY_BROWSABLE));
            } catch (Exception e) {
                Toast.makeText(getContext(), "暂时无法打开链接",
                        Toast.LENGTH_SHORT).show();
            }
    }

    public final void destroy() {
        // Set first so that start and openLink refuse work from this point on.
        destroyed = true;
        // A null token removes every pending callback and message on this handler, including the
        // tick.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        for (ImageView image : images) {
            Glide.with(getContext()
                    .getApplicationContext())
                    .clear(image);
            image.setImageDrawable(null);
        }
        images.clear();
    }

    public final void releasePlayer() {
        // Cleared before release so no other method touches a freed player; the null checks make
        // repeated calls harmless.
        videoPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public final void syncPlayback() {
        if (mediaPlayer == null || !videoPrepared)
            return;
        try {
            // Visibility is checked on every call, so detaching or going inactive pauses the video
            // and the next qualifying call resumes it.
            if (isVisibleEnough()) {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
            } else if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } catch (Exception ignored) {
            // MediaPlayer calls may throw in an invalid state.
        }
    }

    public final void updateCloseButton() {
        if (closeButton == null)
            return;
        long totalMs = closeDelaySeconds * 1000L;
        // Rounds the remaining time up to whole seconds: 4799 ms gives 4, and 1 ms still shows 1;
        // reaching 0 shows 进入 at startup and × elsewhere.
        int remaining = (int) Math
                .max(0,
                        (totalMs - elapsedMs + 999)
                                / 1000);
        closeButton.setText(remaining > 0
                ? a.e(remaining,
                        " 秒后可关闭")
                : (isStartup ? "进入" : "×"));
        // The button stays enabled during the countdown; only its text and 0.8 alpha mark the
        // waiting state.
        closeButton.setEnabled(true);
        closeButton.setContentDescription(remaining > 0
                ? a.e(remaining,
                        " 秒后可关闭")
                : (isStartup ? "进入应用"
                        : "关闭广告"));
        closeButton.setAlpha(remaining > 0
                ? 0.8f
                : 1.0f);
    }

    public final boolean isVisibleEnough() {
        Rect visible = new Rect();
        // Needs active, started, shown and focused, with at least half the height on screen: a
        // 400px view with 199px visible fails.
        return active && started && isShown()
                && hasWindowFocus()
                && getGlobalVisibleRect(visible)
                && visible.height()
                        >= getHeight()
                                / 2;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detached means not shown, so this syncPlayback call pauses a playing video.
        reportedVisible = false;
        syncPlayback();
        super.onDetachedFromWindow();
    }

    public void setActive(boolean next) {
        active = next;
        reportedVisible = false;
        // Resetting startTime restarts timing from this call in either direction.
        startTime = SystemClock.elapsedRealtime();
        syncPlayback();
    }

}
