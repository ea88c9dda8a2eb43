/*
 * Static helpers that build the membership screens' views in code, sizing everything in dp through
 * dp and colouring buttons from two fixed colours. text is the base of the button builders, and
 * roundedRect is the base of the backgrounds. setIcon attaches an IconDrawable, which draws named
 * line icons from Path shapes instead of image resources. formatDateTime renders times in a fixed
 * Beijing zone.
 */
package membership;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the views of the membership screens, which lay themselves out in code: text, buttons,
 * icon buttons, rows and columns, rounded backgrounds, spacers, and dp and date conversions.
 */
public final class ViewFactory {
    private static final int ACCENT = 0xFFFE2C49;
    private static final int SECONDARY_BACKGROUND = 0xFF2A2A2A;
    private static final int ICON_SIZE_DP = 22;

    /**
     * The class has only static members and no instances.
     */
    private ViewFactory() {
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel. For example,
     * 12dp is 24px at density 2.0, and 22dp is 33px at density 1.5.
     */
    public static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    public static TextView text(Context context, CharSequence text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        // The size is in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    public static TextView text(Context context, CharSequence text, int sizeSp, int color, boolean bold) {
        TextView view = text(context, text, sizeSp, color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A primary button is filled with the accent colour; a secondary one is dark grey. */
    public static TextView button(Context context, CharSequence label, boolean primary) {
        TextView view = text(context, label, 15, 0xFFFFFFFF, true);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 16), dp(context, 10), dp(context, 16), dp(context, 10));
        view.setBackground(roundedRect(context, primary ? ACCENT : SECONDARY_BACKGROUND, 8));
        view.setClickable(true);
        return view;
    }

    /** A label with the named icon above it. */
    public static TextView iconButton(Context context, CharSequence label, String icon) {
        TextView view = text(context, label, 12, 0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablePadding(dp(context, 4));
        view.setClickable(true);
        // The icon is placed above the label in white, the same colour as the text.
        setIcon(view, icon, 0xFFFFFFFF);
        return view;
    }

    public static void setIcon(TextView view, String icon, int color) {
        int size = dp(view.getContext(), ICON_SIZE_DP);
        IconDrawable drawable = new IconDrawable(icon, color);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // first; the icon is a square ICON_SIZE_DP wide.
        drawable.setBounds(0, 0, size, size);
        // Only the top slot is filled, and any left, right or bottom drawable the view had is
        // removed.
        view.setCompoundDrawables(null, drawable, null, null);
    }

    public static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout horizontal(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    public static GradientDrawable roundedRect(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, radiusDp));
        return drawable;
    }

    /** A rounded background with a 1dp border; a border colour of 0 draws none. */
    public static GradientDrawable roundedBackground(Context context, int fillColor, int strokeColor) {
        GradientDrawable drawable = roundedRect(context, fillColor, 8);
        if (strokeColor != 0) {
            // The border is 1dp wide and follows the same 8dp corners.
            drawable.setStroke(dp(context, 1), strokeColor);
        }
        return drawable;
    }

    /** Adds an empty gap of the given height to a column. */
    public static View addSpace(Context context, ViewGroup parent, int heightDp) {
        View space = new View(context);
        // The gap spans the parent's width, and its height is converted here, so callers pass dp.
        parent.addView(space, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, heightDp)));
        return space;
    }

    public static AlertDialog.Builder dialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** Epoch milliseconds as Beijing date and time, e.g. "2024-05-01 08:30"; empty for none. */
    public static String formatDateTime(Long epochMillis) {
        if (epochMillis == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not safe to share across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The zone is fixed, so an instant prints the same on every device; for example, 0 prints
        // as 1970-01-01 08:00.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(epochMillis));
    }

    /** Line icons drawn from paths on a 24-unit grid, in one colour. */
    static final class IconDrawable extends Drawable {
        private final String name;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(String name, int color) {
            this.name = name;
            paint.setColor(color);
            // The stroke width, round caps and joins are in the 24-unit icon grid and are scaled
            // with the path in draw.
            paint.setStrokeWidth(2f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Only star-filled fills its shape; every other name draws outlines.
            paint.setStyle("star-filled".equals(name) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The 24-unit grid is scaled by the shorter side, so a 44px square gives a scale of
            // about 1.83. Bounds that are not square draw from the top-left corner and are not
            // centred.
            float scale = Math.min(bounds.width(), bounds.height()) / 24f;
            // save and restore keep this translate and scale from affecting the caller's later
            // drawing.
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(scale, scale);
            canvas.drawPath(path(name), paint);
            canvas.restore();
        }

        static Path path(String name) {
            Path path = new Path();
            switch (name) {
                case "star":
                case "star-filled":
                    // Ten points alternate between radius 10 and radius 4.2 around (12, 12.5),
                    // starting straight up and stepping 36 degrees. y is subtracted because canvas
                    // y grows downward. i=0 gives (12, 2.5), and i=1 at 126 degrees gives about
                    // (9.53, 9.10).
                    for (int i = 0; i < 10; i++) {
                        double angle = Math.PI / 2 + i * Math.PI / 5;
                        float radius = i % 2 == 0 ? 10f : 4.2f;
                        float x = 12f + (float) (radius * Math.cos(angle));
                        float y = 12.5f - (float) (radius * Math.sin(angle));
                        if (i == 0) {
                            path.moveTo(x, y);
                        } else {
                            path.lineTo(x, y);
                        }
                    }
                    path.close();
                    break;
                case "expand":
                    // Four open brackets, one per corner, each with its angle pointing out to the
                    // frame's corner.
                    corner(path, 4, 9, 4, 4, 9, 4);
                    corner(path, 15, 4, 20, 4, 20, 9);
                    corner(path, 20, 15, 20, 20, 15, 20);
                    corner(path, 9, 20, 4, 20, 4, 15);
                    break;
                case "collapse":
                    // The same four brackets with their angles turned inward toward the centre.
                    corner(path, 4, 9, 9, 9, 9, 4);
                    corner(path, 15, 4, 15, 9, 20, 9);
                    corner(path, 20, 15, 15, 15, 15, 20);
                    corner(path, 9, 20, 9, 15, 4, 15);
                    break;
                case "download":
                    // A shaft from the top down to y 15, an arrowhead whose tip meets the shaft's
                    // end, and a baseline across the bottom.
                    path.moveTo(12, 4);
                    path.lineTo(12, 15);
                    corner(path, 7, 10, 12, 15, 17, 10);
                    path.moveTo(5, 20);
                    path.lineTo(19, 20);
                    break;
                case "next":
                    // A closed triangle pointing right, followed by a bar at x 18.
                    path.moveTo(6, 5);
                    path.lineTo(16, 12);
                    path.lineTo(6, 19);
                    path.close();
                    path.moveTo(18, 5);
                    path.lineTo(18, 19);
                    break;
                case "speed":
                    // A circle centred at (12, 13) with a needle from its centre toward the upper
                    // right.
                    path.addCircle(12, 13, 8, Path.Direction.CW);
                    path.moveTo(12, 13);
                    path.lineTo(16, 9);
                    break;
                default:
                    // Any other name falls back to a plain circle of radius 8.
                    path.addCircle(12, 12, 8, Path.Direction.CW);
            }
            return path;
        }

        private static void corner(Path path, float x1, float y1, float x2, float y2, float x3, float y3) {
            // Each call starts a new subpath, so the brackets are not joined to one another.
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the strokes cover only part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
