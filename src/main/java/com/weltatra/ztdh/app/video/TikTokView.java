/*
 * Builds a short-video page overlay in code and serves as a DKPlayer control component. The
 * constructor stacks a full-size cover, a text column at the bottom start and a button column at
 * the centre end. Each clickable view is wired to the ShortVideoViewListener set later. The
 * setters fill the texts, while the update methods change counts only for the page number stored
 * by setCurrentPosition. onPlayStateChanged hides the cover once playback starts and shows it
 * again on idle or error.
 */
package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatra.ztdh.app.R;

import shortvideo.ShortVideoViewListener;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The overlay of one short-video page: cover, title, type, episode count, description, filing line
 * and the like, collect, share and episode buttons. The cover shows until the player plays.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    public final ImageView thumb;
    public final TextView nameView;
    public final TextView classyTypeView;
    public final TextView totalNumView;
    public final TextView desView;
    public final TextView fillingView;
    public final TextView moreView;
    public final ImageView praiseIcon;
    public final TextView praiseCount;
    public final ImageView collectIcon;
    public final TextView collectCount;
    public final TextView shareCount;
    /**
     * Set by the player through attach.
     */
    public ControlWrapper controlWrapper;
    public ShortVideoViewListener listener;
    /**
     * The pager position this view shows; Tiktok2Adapter sets it when it creates the page.
     */
    public int currentPosition;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added first, so the text and button columns added after it draw on top of
        // it.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        nameView = text(context, 16);
        classyTypeView = text(context, 13);
        totalNumView = text(context, 13);
        desView = text(context, 13);
        fillingView = text(context, 10);
        moreView = text(context, 13);
        // Default label of the episode button; setTvMore replaces it.
        moreView.setText("选集");
        info.addView(nameView);
        info.addView(classyTypeView);
        info.addView(totalNumView);
        info.addView(desView);
        info.addView(fillingView);
        info.addView(moreView);
        // The text column sits in the bottom start corner and wraps its content.
        LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        addView(info, infoParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        praiseIcon = new ImageView(context);
        praiseIcon.setImageResource(R.drawable.icon_home_zan_default);
        praiseCount = text(context, 13);
        collectIcon = new ImageView(context);
        collectIcon.setImageResource(R.drawable.icon_video_uncollect);
        collectCount = text(context, 13);
        shareCount = text(context, 13);
        // The share icon is the text's top compound drawable, so icon and number form one
        // clickable view.
        shareCount.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_detail_share, 0, 0);
        buttons.addView(praiseIcon);
        buttons.addView(praiseCount);
        buttons.addView(collectIcon);
        buttons.addView(collectCount);
        buttons.addView(shareCount);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));

        // The listener is read at click time, so setShortVideoViewInterface may be called after
        // construction; taps while it is null are ignored.
        praiseIcon.setOnClickListener(v -> { if (listener != null) listener.onPraiseClick(); });
        collectIcon.setOnClickListener(v -> { if (listener != null) listener.onCollectClick(); });
        shareCount.setOnClickListener(v -> { if (listener != null) listener.onShareClick(); });
        moreView.setOnClickListener(v -> { if (listener != null) listener.onSelectEpisode(); });
        // Tapping the name goes to onRankClick, and tapping the filing line goes to onExtraClick.
        nameView.setOnClickListener(v -> { if (listener != null) listener.onRankClick(); });
        fillingView.setOnClickListener(v -> { if (listener != null) listener.onExtraClick(); });
    }

    /**
     * Makes white text at the given size; setTextSize with a bare number uses sp.
     */
    private static TextView text(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        return view;
    }

    public void setShortVideoViewInterface(ShortVideoViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setClassyType(String type) {
        classyTypeView.setText(type);
    }

    public void setTotalNum(String total) {
        totalNumView.setText(total);
    }

    public void setDes(String des) {
        desView.setText(des);
    }

    public void setFilling(String filing) {
        fillingView.setText(filing);
    }

    public void setTvMore(String more) {
        moreView.setText(more);
    }

    /** Counts and icons change only while this view shows the page at position. */
    public void updatePraise(int total, int position, boolean praised) {
        // Updates for other pages are dropped. For example, a view showing page 3 ignores
        // updatePraise(10, 4, true).
        if (position != currentPosition) {
            return;
        }
        praiseCount.setText(String.valueOf(total));
        // The icon switches between the praised and default drawables.
        praiseIcon.setImageResource(praised ? R.drawable.icon_home_zan : R.drawable.icon_home_zan_default);
    }

    public void updateCollect(int total, int position, boolean collected) {
        if (position != currentPosition) {
            return;
        }
        collectCount.setText(String.valueOf(total));
        // The icon switches between the collected and uncollected drawables.
        collectIcon.setImageResource(collected ? R.drawable.icon_video_collected : R.drawable.icon_video_uncollect);
    }

    public void updateShare(int total, int position) {
        if (position != currentPosition) {
            return;
        }
        shareCount.setText(String.valueOf(total));
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                // The cover returns only on idle or error. In other states, such as pause, its
                // visibility stays as it was, so a paused video keeps the cover hidden.
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
