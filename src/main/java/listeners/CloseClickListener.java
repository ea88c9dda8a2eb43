package listeners;

import android.view.View;
import android.widget.PopupWindow;

/** A popup window's close button (kind 14: the VIP pay sheet). */
public final class CloseClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final int kind;

    public CloseClickListener(PopupWindow popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
