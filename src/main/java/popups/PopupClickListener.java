package popups;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import common.ClickHandler;

/** Close button of a popup (kind 7 the birthday popup, 13 the film details): the popup goes. */
public final class PopupClickListener extends ClickHandler {
    public final BasePopupView popup;
    public final int kind;

    public PopupClickListener(BasePopupView popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void handleClick(View view) {
        switch (kind) {
            case 7:
            case 13:
                popup.dismiss();
                return;
            default:
        }
    }
}
