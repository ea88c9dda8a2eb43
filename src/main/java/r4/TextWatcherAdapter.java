/*
 * Recomputes the redeem screen's control states after each edit of the watched field. The before
 * and during callbacks do nothing, so the screen only sees finished text.
 */
package r4;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltatra.ztdh.app.channels.ChannelRedeemActivity;

/** Kind 8: the redeem code field; every edit re-derives the confirm button's state. */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextWatcherAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * target is cast on every edit whatever kind holds, so it must be a ChannelRedeemActivity.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        ((ChannelRedeemActivity) target).updateControlStates();
    }
}
