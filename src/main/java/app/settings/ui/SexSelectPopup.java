/*
 * Bottom popup for choosing sex. Its sex field holds the pending choice and starts at 0. onCreate
 * wires four controls to SexOptionClickListener codes 0 to 3. The listener changes the field, and
 * the choice reaches the owning activity only through the OK code.
 */
package app.settings.ui;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.setting.UserInfoActivity;

public final class SexSelectPopup
extends BottomPopupView {
    public final UserInfoActivity activity;
    public int sex;

    /**
     * The first activity receives the confirmed result; the second is only the context that the
     * popup view is built with.
     */
    public SexSelectPopup(UserInfoActivity userInfoActivity, UserInfoActivity userInfoActivity2) {
        super(userInfoActivity2);
        this.activity = userInfoActivity;
        // Each new popup starts at 0 whatever sex the activity currently holds; the icons are only
        // changed once an option is tapped.
        this.sex = 0;
    }

    @Override
    public final void onCreate() {
        this.findViewById(R.id.b).setOnClickListener(new SexOptionClickListener(this, 0));
        this.findViewById(R.id.g).setOnClickListener(new SexOptionClickListener(this, 1));
        this.findViewById(R.id.iv_close).setOnClickListener(new SexOptionClickListener(this, 2));
        this.findViewById(R.id.ok).setOnClickListener(new SexOptionClickListener(this, 3));
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_userinfo_sex;
    }

}
