/*
 * Draws a membership card with a fixed width-to-height ratio of 396:127. It paints one of two
 * bitmaps as the background, depending on VIP state, with a filled band along the bottom that
 * holds three benefit labels. setState and showSummary change the texts and colours, then request
 * a redraw. onLayout positions every child by hand, scaled from the view's width, and rebuilds the
 * band path. The child texts are hidden from accessibility, so the card announces a single
 * description built from them.
 */
package com.weltatra.ztdh.app.channels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;

import text.InputMethodHelper;

import support.OutlineProvider;

public final class MineMembershipCardView extends FrameLayout {
    public final Bitmap normalBackground;
    public final Bitmap vipBackground;
    /**
     * One paint is shared by the bitmap draw and the band fill. onDraw sets its colour just before
     * filling the path.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF bounds = new RectF();
    public final Path curvePath = new Path();
    public final TextView titleView, subtitleView, actionView;
    public final TextView[] benefitViews = new TextView[3];
    public boolean vip;

    public MineMembershipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bitmaps are decoded at their stored pixel size with no density scaling. onDraw stretches
        // them to the view's bounds anyway.
        options.inScaled = false;
        normalBackground = BitmapFactory.decodeResource(getResources(), R.drawable.mine156_vip, options);
        vipBackground = BitmapFactory.decodeResource(getResources(), R.drawable.mine156_vip_active, options);
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        setClipToOutline(true);
        // Clipping to the outline trims the children and the drawing to the shape from
        // OutlineProvider. onLayout refreshes that shape after each size change.
        setOutlineProvider(new OutlineProvider(this));
        titleView = createTextView(22, true);
        subtitleView = createTextView(12, false);
        actionView = createTextView(14, false);
        InputMethodHelper.applyTitleStyle(titleView);
        InputMethodHelper.applySubtitleStyle(subtitleView);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        String[] benefits = {"全站权益", "整剧下载", "权益同步"};
        for (int i = 0; i < benefitViews.length; i++) {
            benefitViews[i] = createTextView(11, false);
            benefitViews[i].setText(benefits[i]);
            benefitViews[i].setTextColor(Color.WHITE);
            benefitViews[i].setGravity(Gravity.CENTER);
        }
        // The card starts in the non-VIP state, so the texts, colours and description are set
        // before the first layout.
        setState("", false);
    }

    public final void showSummary(String summary) {
        // Resets to the non-VIP styling first, then overwrites the three texts. The vip flag is
        // therefore always false after this call.
        setState("", false);
        titleView.setText("会员中心");
        subtitleView.setText(summary);
        actionView.setText("查看权益");
        updateContentDescription();
    }

    public final void setState(String summary, boolean vipActive) {
        vip = vipActive;
        titleView.setText(vipActive ? "尊贵的VIP会员" : "开通VIP");
        titleView.setTextColor(vipActive ? Color.WHITE : 0xFF212121);
        // Outside VIP state the summary argument is ignored and a fixed text is shown.
        String displayedSummary = vipActive ? summary : "全站会员权益 · 统一开通";
        subtitleView.setText(displayedSummary);
        subtitleView.setTextColor(vipActive ? 0xA6FFFFFF : 0xFF76501F);
        actionView.setText(vipActive ? "续费会员" : "立即开通");
        actionView.setTextColor(vipActive ? 0xFF212121 : Color.WHITE);
        // A new rounded background is built on every call, so the action pill's colour always
        // follows the current state.
        GradientDrawable actionBackground = new GradientDrawable();
        actionBackground.setCornerRadius(dpToPx(18));
        actionBackground.setColor(vipActive ? 0xFFE3C58A : 0xFF212121);
        actionView.setBackground(actionBackground);
        updateContentDescription();
        invalidate();
    }

    public final int dpToPx(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Children are added in the order they are created. The flag only decides whether the text is
     * bold.
     */
    public final TextView createTextView(int textSizeSp, boolean isFirst) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(textSizeSp);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (isFirst) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(textView);
        return textView;
    }

    /**
     * Must run after every text change, since the children are excluded from accessibility and
     * this string is all that gets announced.
     */
    public final void updateContentDescription() {
        setContentDescription(
                "VIP会员中心，"
                        + titleView.getText()
                        + "，"
                        + subtitleView.getText()
                        + "，"
                        + actionView.getText());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        Bitmap background = vip ? vipBackground : normalBackground;
        canvas.drawBitmap(background, null, bounds, paint);
        paint.setColor(0xFFC48C00);
        canvas.drawPath(curvePath, paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every curve coordinate scales from a 396-unit design width. At a width of 1080, scale is
        // about 2.73, the height is 346, and curveTop is about 346 − 109 = 237.
        float scale = getWidth() / 396f;
        float curveTop = getHeight() - 40 * scale;
        float curveContentTop = curveTop + 9 * scale;
        // The smaller value wins, so on short cards the title block moves up to stay clear of the
        // band. At density 3, 60 beats 237 − 144 = 93.
        int contentTop = Math.min(dpToPx(20), Math.round(curveTop) - dpToPx(48));
        int titleBottom = Math.min(dpToPx(53), Math.round(curveTop) - dpToPx(21));
        // The title width never drops below 90dp. At a width of 1080 and density 3 it is 1080 −
        // 468 = 612px, which keeps it left of the action pill.
        int titleWidth = Math.max(dpToPx(90), getWidth() - dpToPx(156));
        layoutView(titleView, dpToPx(28), contentTop, titleWidth, dpToPx(27));
        layoutView(subtitleView, dpToPx(28), titleBottom, titleWidth, dpToPx(16));
        layoutView(actionView, getWidth() - dpToPx(120), contentTop, dpToPx(92), dpToPx(36));

        float benefitsLeft = 110 * scale;
        // The labels share the width to the right of 110 units. At a width of 1080 that is (1080 −
        // 300) / 3 = 260px each, stretching from curveTop down to the bottom.
        float benefitWidth = (getWidth() - benefitsLeft) / benefitViews.length;
        for (int i = 0; i < benefitViews.length; i++) {
            int viewLeft = Math.round(benefitsLeft + i * benefitWidth);
            int viewWidth = Math.round(benefitWidth);
            layoutView(
                    benefitViews[i],
                    viewLeft,
                    Math.round(curveTop),
                    viewWidth,
                    getHeight() - Math.round(curveTop));
        }

        // Band behind the benefit labels along the bottom of the card.
        curvePath.reset();
        curvePath.moveTo(80 * scale, getHeight());
        curvePath.lineTo(99 * scale, curveContentTop);
        // The band rises from the bottom edge to 9 units below curveTop, then a quadratic curve
        // rounds it into the flat top that runs to the right edge.
        curvePath.quadTo(103 * scale, curveTop, 116 * scale, curveTop);
        curvePath.lineTo(getWidth(), curveTop);
        curvePath.lineTo(getWidth(), getHeight());
        curvePath.close();
        // The size may have changed, so the outline has to be recalculated for the clip to match.
        invalidateOutline();
    }

    public static void layoutView(TextView view, int left, int top, int width, int height) {
        view.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Measuring with exact specs before layout makes each text view take exactly the given
        // box, whatever its content.
        view.layout(left, top, left + width, top + height);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and the height always follows the width: 1080 gives
        // round(346.36) = 346.
        int height = Math.round(width * 127f / 396f);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
