/*
 * Builds an icon-over-title pair in code and keeps its look in step with three inputs: the tab
 * resources, the selected flag and the dark-mode flag. Each setter stores its value and then calls
 * refresh, which redraws from all three fields together. Because of this, the setters can be
 * called in any order. Before setTab runs, both icon ids are still 0.
 */
package com.weltatra.ztdh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltatra.ztdh.app.R;

/**
 * One item of the home screen's bottom bar: an icon over a title. Selecting it swaps the icon and
 * colours the title; on a dark bar the unselected title turns light.
 */
public class HomeTabItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public String title;
    public int normalIcon;
    public int selectedIcon;
    public boolean darkMode;
    private boolean selectStatus;

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // The 22 dp size is converted to pixels once, so at density 3 the icon is a 66×66 px
        // square.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setTab(String title, int normalIcon, int selectedIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        titleView.setText(title);
        refresh();
    }

    public final String getTitle() {
        return title;
    }

    public final boolean getSelectStatus() {
        return selectStatus;
    }

    public final void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
        refresh();
    }

    public final void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        refresh();
    }

    private void refresh() {
        // On a ViewGroup, setSelected also reaches the child views, so any state lists on the icon
        // or title follow the tab.
        setSelected(selectStatus);
        iconView.setImageResource(selectStatus ? selectedIcon : normalIcon);
        int color;
        // Selection wins over dark mode: a selected tab takes the highlight colour whatever
        // darkMode holds.
        if (selectStatus) {
            color = R.color.main_important_color;
        } else {
            color = darkMode ? R.color.home_tab_text_dark : R.color.home_tab_text_normal;
        }
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
