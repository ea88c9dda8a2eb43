package tasks;

import com.library.net.bean.UserInfoBean;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.base.ResultCallback;

/** The VIP page's user answer (kind 2): the name line tells whether and until when the user is a member. */
public final class VipTask implements ResultCallback {
    public final ChargeVipActivity activity;
    public final int kind;

    public VipTask(ChargeVipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, boolean fromCache) {
        UserInfoBean user = (UserInfoBean) result;
        String name = activity.userName == null ? user.nickName : activity.userName;
        activity.mViewBinding.tvName.setText(user.isVip == 1 ? name + "（会员至" + user.vipExpireTime + "）" : name + "（未开通会员）");
    }

    @Override
    public void onError(Exception error) {
    }
}
