/*
 * Builds a QA screen that previews ads per placement and member type, drawing each page from
 * scratch as a scroll view of text rows and buttons. setupPage must run before addText or
 * addButton, since they append to the contentLayout it creates. onResume redraws the reload page
 * for the current placement, while onPause, onDestroy and every page change release the current
 * session through resetSession. Back on a placement page returns to the member page instead of
 * leaving.
 */
package com.weltatra.ztdh.app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.core.impl.utils.a;

import v4.AdBannerView;
import v4.NavigationClickListener;
import v4.ReloadClickListener;
import v4.RunnableClickListener;

/** QA page for previewing ads by placement. */
public final class AdPlacementTestActivity extends Activity {
    /**
     * split takes a regex, so the pipe is escaped; a bare "|" would split between every character.
     */
    private static final String SEPARATOR = "\\|";
    private static final String DISPLAY_SEPARATOR = " · ";

    /**
     * Twenty placement names, one per pipe-separated segment.
     */
    public final String[] placements
            = "HOT_FLOW|HOT_POPUP|CURATED_FLOW|CURATED_POPUP|FILM_TOP|FILM_PLAYER|VIP_TOP|VIP_PLAYER|FILM_MIDDLE|VIP_MIDDLE|FILM_FEATURED|VIP_FEATURED|MINE_BOTTOM|STARTUP|LAUNCH_POPUP|HOT_CAROUSEL|THEATER_BANNER|LEGACY_FLOW|SHORT_TOP|THEATER_FLOAT"
                    .split(SEPARATOR);

    public LinearLayout contentLayout;

    public AdBannerView session;
    /**
     * Bumped on every reset, so a value saved before a page change no longer matches afterward.
     */
    public int generation;
    public boolean resumed;
    public String currentPlacement;
    public String userType = "NON_MEMBER";


    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        // The activity finishes straight after creation.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // Only a placement page is redrawn on resume; the member page is left as it was.
        if (currentPlacement != null)
            showReloadPage(currentPlacement);
    }

    @Override
    public final void onPause() {
        resumed = false;
        resetSession();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        resetSession();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (currentPlacement != null)
            showMemberToggle();
        else
            super.onBackPressed();
    }

    public final void showMemberToggle() {
        resetSession();
        currentPlacement = null;
        setupPage("广告验收 · TESTER01");
        addText(14, "当前为 "
                + ("MEMBER".equals(userType)
                        ? "会员广告预览"
                        : "非会员广告预览")
                + "，不修改真实会员权益。");
        addButton(new NavigationClickListener(this, 1),
                "切换会员 / 非会员广告");
        addText(14, "正在核对测试账号…");
        throw null;
    }

    public final void showReloadPage(String placement) {
        resetSession();
        currentPlacement = placement;
        // The title is the placement and the user type joined by the display separator.
        setupPage(a.s(placement, DISPLAY_SEPARATOR).append(userType).toString());
        addButton(new NavigationClickListener(this, 0),
                "返回广告列表");
        addButton(new ReloadClickListener(this,
                placement, 0), "重新加载本广告");
        addText(14, "读取实际测试接口…");
        throw null;
    }

    public final void setupPage(String title) {
        // Each call replaces the whole content view, dropping every earlier row and button.
        ScrollView scroll = new ScrollView(this);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(12),
                dp(10),
                dp(12),
                dp(20));
        contentLayout.setBackgroundColor(
                0xFF14171D);
        scroll.addView(contentLayout);
        setContentView(scroll);
        addText(22, title);
    }

    public final void addButton(Runnable action, String label) {
        Button button = new Button(this);
        button.setText(label);
        contentLayout.addView(button,
                new LinearLayout.LayoutParams(
                        -1, dp(48)));
        button.setOnClickListener(new RunnableClickListener(action, 0));
    }

    public final void addText(int size, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(size);
        view.setPadding(0, dp(8), 0, dp(8));
        contentLayout.addView(view);
    }

    public final void resetSession() {
        // Runs even with no session, so each page change advances generation.
        generation++;
        if (session != null) {
            session.release();
            session = null;
        }
    }

    public final int dp(int v) {
        return Math.round(
                v * getResources().getDisplayMetrics().density);
    }

}
