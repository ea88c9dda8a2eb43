/*
 * One click listener for the redeem screen, its behaviour chosen by kind; any kind above 3 submits
 * the entered code. A submission bumps the activity's requestId and hands the new id to a
 * StatusCallback, which ignores answers that are no longer current. The flags isPayPending and
 * isSubmitting are set here, and the control states are refreshed after each change.
 */
package z4;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.constraintlayout.core.state.b;

import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;

import membership.MembershipApi;

import org.json.JSONException;
import org.json.JSONObject;

/** The redeem screen's controls: 0 back, 1 refresh status, 2 pay, 3 show/hide code, 4 confirm. */
public final class IndexedClickListener implements View.OnClickListener {
    public final ChannelRedeemActivity activity;
    public final int kind;

    public IndexedClickListener(ChannelRedeemActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChannelRedeemActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                return;
            case 1:
                a.refreshStatus();
                return;
            case 2:
                // Payment goes ahead only if the account check passes, the screen is resumed and
                // no payment is already pending, so a double tap opens one payment screen.
                if (!a.ensureAccountValid() || !a.isResumed || a.isPayPending) return;
                a.isPayPending = true;
                a.updateControlStates();
                a.startActivity(new Intent(a, ChannelPaymentActivity.class));
                return;
            case 3:
                a.isCodeVisible = !a.isCodeVisible;
                a.codeInput.setTransformationMethod(a.isCodeVisible ? null : PasswordTransformationMethod.getInstance());
                a.codeInput.setSelection(a.codeInput.length());
                a.toggleVisibilityButton.setText(a.isCodeVisible ? "隐藏" : "显示");
                return;
            default: {
                if (!a.ensureAccountValid() || !a.confirmButton.isEnabled() || a.redeemClient == null) return;
                String code = a.codeInput.getText().toString().trim();
                if (code.isEmpty()) return;
                // Earlier requests are cancelled first, and the pre-increment gives this
                // submission a fresh id that makes any older callback stale.
                a.redeemClient.cancelAll();
                long id = ++a.requestId;
                a.isSubmitting = true;
                a.noticeText.setText("正在兑换…");
                a.updateControlStates();
                StatusCallback callback = new StatusCallback(a, id, 1);
                if (!a.redeemClient.beginRequest(a.accountId, callback)) return;
                try {
                    a.redeemClient.post(MembershipApi.apiUrl("/v1/app/channelMembership/redemptions"), null,
                            new JSONObject().put("code", code).toString(), a.accountId, new b(13), callback);
                } catch (JSONException impossible) {
                    // If building the body fails, submitting is undone and the controls are
                    // refreshed.
                    a.isSubmitting = false;
                    a.updateControlStates();
                }
            }
        }
    }
}
