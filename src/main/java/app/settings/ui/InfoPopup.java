/*
 * Bottom popup with two modes, chosen by the constructor's int. Mode 0 shows a date wheel for the
 * user's birth date, and any other mode shows the details of the video from the owning activity.
 * onCreate looks up views by id in the layout that getImplLayoutId returned for the same mode, so
 * each branch only finds its own views. In detail mode the activity is cast to
 * VideoDetailActivity, so it must be one.
 */
package app.settings.ui;

import actions.ActionClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.BaseActivity;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import popups.PopupClickListener;

import java.util.Date;

public final class InfoPopup
extends BottomPopupView {
    public static final int MODE_BIRTH = 0;
    /**
     * Set once in the constructor and read by both getImplLayoutId and onCreate, so the popup
     * cannot change mode after it is built.
     */
    public final int mode;
    public final BaseActivity activity;

    public InfoPopup(BaseActivity baseActivity, Context context, int n) {
        super(context);
        this.mode = n;
        this.activity = baseActivity;
    }

    @Override
    public final int getImplLayoutId() {
        // Layout and onCreate() must agree on mode; mode 0 falls through to the birth layout.
        switch (this.mode) {
            // Any mode other than 0, for example 1, uses the video detail layout.
            default: {
                return R.layout.dialog_movie_detaile;
            }
            case 0: 
        }
        return R.layout.dialog_userinfo_birth;
    }

    @Override
    public final void onCreate() {
        switch (this.mode) {
            case 0: {
                DateWheelLayout dateWheelLayout = (DateWheelLayout)this.findViewById(R.id.datePicker);
                // The selectable range runs from year 1924, month 1, day 1 up to the date at the
                // moment onCreate runs, and the wheel opens on year 2006, month 1, day 1.
                DateEntity startDate = DateEntity.target(1924, 1, 1);
                DateEntity endDate = DateEntity.target(new Date());
                dateWheelLayout.setRange(startDate, endDate, null);
                dateWheelLayout.setDefaultValue(DateEntity.target(2006, 1, 1));
                dateWheelLayout.setOnDateSelectedListener(new androidx.constraintlayout.core.state.b(5));
                dateWheelLayout.setTextAlign(4);
                // The close icon appears in both layouts but gets a different listener code in
                // each mode: 7 here and 13 in the detail branch.
                this.findViewById(R.id.iv_close).setOnClickListener(new PopupClickListener(this, 7));
                // The OK listener is given both this popup and the wheel layout.
                this.findViewById(R.id.ok).setOnClickListener(new ActionClickListener(3, this, dateWheelLayout));
                return;
            }
            default: {
                TextView textView = (TextView)this.findViewById(R.id.tv_introduce_name);
                TextView textView2 = (TextView)this.findViewById(R.id.tv_daoyan);
                TextView textView3 = (TextView)this.findViewById(R.id.tv_zhuyan);
                TextView textView4 = (TextView)this.findViewById(R.id.tv_leixing);
                TextView textView5 = (TextView)this.findViewById(R.id.tv_area);
                TextView textView6 = (TextView)this.findViewById(R.id.tv_date);
                TextView textView7 = (TextView)this.findViewById(R.id.tv_introduce);
                // Throws ClassCastException if a popup in detail mode was built with a different
                // kind of activity.
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity)this.activity;
                textView.setText(videoDetailActivity.getVideoIntroduce().name);
                textView2.setText(videoDetailActivity.getVideoIntroduce().director);
                textView3.setText(videoDetailActivity.getVideoIntroduce().star);
                // A null or empty classify value falls back to a fixed label. Every other field is
                // shown as it is, even when it is empty.
                if (TextUtils.isEmpty(videoDetailActivity.getVideoIntroduce().classify)) {
                    textView4.setText("\u90fd\u5e02");
                } else {
                    textView4.setText(videoDetailActivity.getVideoIntroduce().classify);
                }
                textView5.setText(videoDetailActivity.getVideoIntroduce().area);
                textView6.setText(videoDetailActivity.getVideoIntroduce().year);
                textView7.setText(videoDetailActivity.getVideoIntroduce().introduce);
                this.findViewById(R.id.iv_close).setOnClickListener(new PopupClickListener(this, 13));
                return;
            }
        }
    }
}
