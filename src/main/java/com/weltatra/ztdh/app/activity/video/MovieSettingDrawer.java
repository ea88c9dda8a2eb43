/*
 * Side drawer holding the movie playback settings: two screen-scale buttons, six speed buttons,
 * and two seek bars for the skip-start and skip-end seconds. Its content layout comes from
 * getImplLayoutId. The onCreate method looks up every child view, paints each button from the activity's
 * current orientationMode and playMode, primes the seek bars from skipBeginingSeconds and
 * skipEndSeconds, and then attaches listeners. The click listeners write each new choice back into
 * the same activity fields, so reopening the drawer shows the last selection.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.weltatra.ztdh.app.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class MovieSettingDrawer extends DrawerPopupView {
    /**
     * Owning activity; its playMode, orientationMode and skip seconds are read here and written by
     * the listeners.
     */
    public final VideoDetailActivity activity;
    public IndicatorSeekBar endSeekBar;
    public TextView endTimeView;
    public TextView screen1Button;
    public TextView screen2Button;
    public TextView speed1Button;
    public TextView speed2Button;
    public TextView speed3Button;
    public TextView speed4Button;
    public TextView speed5Button;
    public TextView speed6Button;
    public IndicatorSeekBar startSeekBar;
    public TextView startTimeView;

    /**
     * The activity is kept apart from the context handed to the superclass, so the listeners can
     * reach the player and the stored modes through it.
     */
    public MovieSettingDrawer(VideoDetailActivity videoDetailActivity, Context context) {
        super(context);
        this.activity = videoDetailActivity;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_movie_setting_detaile_full;
    }

    @Override
    public final void onCreate() {
        // Lookups run first because the highlighting and listener wiring below, and every later
        // click, dereference these fields.
        this.screen1Button = (TextView) findViewById(R.id.screen_1);
        this.screen2Button = (TextView) findViewById(R.id.screen_2);
        this.speed1Button = (TextView) findViewById(R.id.speed_1);
        this.speed2Button = (TextView) findViewById(R.id.speed_2);
        this.speed3Button = (TextView) findViewById(R.id.speed_3);
        this.speed4Button = (TextView) findViewById(R.id.speed_4);
        this.speed5Button = (TextView) findViewById(R.id.speed_5);
        this.speed6Button = (TextView) findViewById(R.id.speed_6);
        this.startSeekBar = (IndicatorSeekBar) findViewById(R.id.movie_start);
        this.startTimeView = (TextView) findViewById(R.id.start_time);
        this.endSeekBar = (IndicatorSeekBar) findViewById(R.id.movie_end);
        this.endTimeView = (TextView) findViewById(R.id.end_time);
        // A button is highlighted only when the stored mode equals its number; a playMode outside
        // 1-6 leaves all six speed buttons plain.
        this.screen1Button.setBackgroundResource(this.activity.orientationMode == 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.screen2Button.setBackgroundResource(this.activity.orientationMode == 2 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed1Button.setBackgroundResource(this.activity.playMode == 1 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed2Button.setBackgroundResource(this.activity.playMode == 2 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed3Button.setBackgroundResource(this.activity.playMode == 3 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed4Button.setBackgroundResource(this.activity.playMode == 4 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed5Button.setBackgroundResource(this.activity.playMode == 5 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        this.speed6Button.setBackgroundResource(this.activity.playMode == 6 ? R.drawable.shape_impr_6dp : R.drawable.shape_default_6dp);
        // Seek bars start at the stored skip seconds; listener index 0 goes to the start bar and 1
        // to the end bar.
        this.startSeekBar.setProgress(this.activity.skipBeginingSeconds);
        this.endSeekBar.setProgress(this.activity.skipEndSeconds);
        this.startSeekBar.setOnSeekChangeListener(new ProgressChangeListener(this, 0));
        this.endSeekBar.setOnSeekChangeListener(new ProgressChangeListener(this, 1));
        // Listener indexes do not follow button order: the screens use 1-2, speed buttons 1-5 use
        // 3-7, and speed button 6 uses 0, matching the branches in MovieSettingClickListener.
        this.screen1Button.setOnClickListener(new MovieSettingClickListener(this, 1));
        this.screen2Button.setOnClickListener(new MovieSettingClickListener(this, 2));
        this.speed1Button.setOnClickListener(new MovieSettingClickListener(this, 3));
        this.speed2Button.setOnClickListener(new MovieSettingClickListener(this, 4));
        this.speed3Button.setOnClickListener(new MovieSettingClickListener(this, 5));
        this.speed4Button.setOnClickListener(new MovieSettingClickListener(this, 6));
        this.speed5Button.setOnClickListener(new MovieSettingClickListener(this, 7));
        this.speed6Button.setOnClickListener(new MovieSettingClickListener(this, 0));
    }
}
