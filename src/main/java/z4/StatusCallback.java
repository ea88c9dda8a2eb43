/*
 * Applies the redeem screen's network answers to the activity. Kind 0 is a membership status
 * query; any other kind is a redemption whose result is the status after it. In every case the
 * control states are refreshed at the end.
 */
package z4;

import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;

import membership.MembershipPlanInfo;
import membership.ResponseListener;

import network.ApiError;

/** The redeem screen's answers: 0 membership status, 1 redemption (the status after it). */
public final class StatusCallback implements ResponseListener {
    public final ChannelRedeemActivity activity;
    public final long id;
    public final int kind;

    public StatusCallback(ChannelRedeemActivity activity, long id, int kind) {
        this.activity = activity;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        ChannelRedeemActivity a = activity;
        // An answer whose id is no longer current is dropped entirely, so a late reply cannot
        // overwrite a newer request's state or controls.
        if (!a.isRequestCurrent(id)) return;
        if (kind == 0) {
            a.isVerifying = false;
            if (error != null) {
                a.statusText.setText("会员状态暂不可用");
                a.detailText.setText("服务器暂未确认（" + error.code + "），请刷新重试。");
            } else {
                a.membershipInfo = (MembershipPlanInfo) result;
                a.renderMembership();
            }
        } else {
            a.isSubmitting = false;
            // Both flags are cleared before the outcome is checked, so a failure ends the
            // submission just as a success does.
            a.hasPendingResult = false;
            if (error != null) {
                a.noticeText.setText("兑换未成功：" + error.code);
            } else {
                a.membershipInfo = (MembershipPlanInfo) result;
                a.codeInput.setText("");
                a.noticeText.setText("兑换成功，会员权益已由服务器确认。");
                a.renderMembership();
            }
        }
        a.updateControlStates();
    }
}
