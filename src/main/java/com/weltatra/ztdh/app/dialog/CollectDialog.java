package com.weltatra.ztdh.app.dialog;

import android.app.Dialog;
import android.content.Context;

/** The detail screens keep a field of this dialog type; nothing creates it yet. */
public class CollectDialog extends Dialog {
    public CollectDialog(Context context) {
        super(context);
    }
}
