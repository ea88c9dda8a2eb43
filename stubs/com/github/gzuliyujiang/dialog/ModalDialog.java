// Stand-in for AndroidPicker's ModalDialog: the dialog that hosts a picker.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;

public class ModalDialog extends Dialog {
    public ModalDialog(Activity activity) {
        super(activity);
    }
}
