package actions;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

import java.util.Locale;

import app.settings.ui.InfoPopup;
import common.ClickHandler;

/**
 * Confirm button of a popup, by kind. Kind 3: the birthday popup's chosen date goes to the profile
 * screen (shown and kept for saving) and the popup closes.
 */
public final class ActionClickListener extends ClickHandler {
    public final int kind;
    public final Object popup;
    public final Object source;

    public ActionClickListener(int kind, Object popup, Object source) {
        this.kind = kind;
        this.popup = popup;
        this.source = source;
    }

    @Override
    public final void handleClick(View view) {
        switch (kind) {
            case 3: {
                InfoPopup infoPopup = (InfoPopup) popup;
                DateWheelLayout wheel = (DateWheelLayout) source;
                String birthday = String.format(Locale.US, "%04d-%02d-%02d",
                        wheel.getSelectedYear(), wheel.getSelectedMonth(), wheel.getSelectedDay());
                UserInfoActivity activity = (UserInfoActivity) infoPopup.activity;
                activity.birthday = birthday;
                activity.mViewBinding.etBirthday.setText(birthday);
                infoPopup.dismiss();
                return;
            }
            default:
        }
    }
}
