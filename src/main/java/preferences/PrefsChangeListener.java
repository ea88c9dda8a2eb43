/*
 * Checks, on any change in the shared settings, whether the membership screen in target still
 * belongs to the stored account. The key that changed is ignored, so every write triggers the
 * check. kind decides how target is cast, so a listener built with a kind that does not match its
 * screen fails with ClassCastException on the first change.
 */
package preferences;

import android.content.SharedPreferences;

import com.weltatra.ztdh.app.channels.ChannelMembershipActivity;
import com.weltatra.ztdh.app.channels.ChannelOrderHistoryActivity;
import com.weltatra.ztdh.app.channels.ChannelPaymentActivity;
import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;
import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;
import com.weltatra.ztdh.app.channels.ShortWorkCheckoutActivity;

import account.AccountStore;

/**
 * Settings listener of the membership screens: when the stored account no longer matches the one a
 * screen was opened for, that screen closes, stops or disables itself. The kind says which screen
 * target is.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final int kind;

    public PrefsChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Kind 6 and any unlisted kind reach default. That branch treats target as the short-work
        // checkout screen and refreshes its buttons instead of checking an account.
        switch (kind) {
            case 1: {
                ChannelMembershipActivity activity = (ChannelMembershipActivity) target;
                if (!activity.isAccountCurrent()) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                ChannelOrderHistoryActivity activity = (ChannelOrderHistoryActivity) target;
                if (!activity.isAccountCurrent()) {
                    activity.finish();
                }
                return;
            }
            // For the payment and redeem screens the whole check is left to the screen's own
            // method.
            case 3:
                ((ChannelPaymentActivity) target).ensureUserMatches();
                return;
            case 4: {
                ChannelPlaybackActivity activity = (ChannelPlaybackActivity) target;
                // accountId must be non-null for this equals call. On a mismatch the screen's own
                // handler runs instead of finish.
                if (!activity.accountId.equals(activity.currentAccountId())) {
                    activity.onAccountChanged();
                }
                return;
            }
            case 5:
                ((ChannelRedeemActivity) target).ensureAccountValid();
                return;
            case 7: {
                MembershipDownloadsActivity activity = (MembershipDownloadsActivity) target;
                if (!activity.isSessionValid()) {
                    activity.finish();
                }
                return;
            }
            case 8: {
                MembershipOfflinePlayerActivity activity = (MembershipOfflinePlayerActivity) target;
                // A missing stored id counts as the empty string. A player opened with an empty
                // account therefore stays open, while one opened for a real id finishes.
                String current = AccountStore.getAccountId(preferences);
                if (!activity.account.equals(current == null ? "" : current)) {
                    activity.finish();
                }
                return;
            }
            default:
                ((ShortWorkCheckoutActivity) target).refreshButtons();
        }
    }
}
