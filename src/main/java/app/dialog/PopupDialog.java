package app.dialog;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog that its close button dismisses (SwitchClickListener kind 14). */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
