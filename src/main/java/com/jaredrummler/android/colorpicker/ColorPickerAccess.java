package com.jaredrummler.android.colorpicker;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The app's reach into the colour picker dialog's package-private state, for the clicks on its
 * preset panels (ui.listener.MultiActionClickListener kind 2).
 */
public final class ColorPickerAccess {
    private ColorPickerAccess() {
    }

    public static int color(ColorPickerDialog dialog) {
        return dialog.color;
    }

    public static void setColor(ColorPickerDialog dialog, int color) {
        dialog.color = color;
    }

    /** Clears the palette's selection, as the dialog does when a shade is picked. */
    public static void selectNone(ColorPickerDialog dialog) {
        dialog.adapter.selectNone();
    }

    public static LinearLayout shadesLayout(ColorPickerDialog dialog) {
        return dialog.shadesLayout;
    }

    /** Reports the chosen colour to the dialog's listener, or else to its activity if that listens. */
    public static void onColorSelected(ColorPickerDialog dialog, int color) {
        if (dialog.colorPickerDialogListener != null) {
            dialog.colorPickerDialogListener.onColorSelected(dialog.dialogId, color);
            return;
        }
        Activity activity = dialog.getActivity();
        if (activity instanceof ColorPickerDialogListener) {
            ((ColorPickerDialogListener) activity).onColorSelected(dialog.dialogId, color);
        } else {
            throw new IllegalStateException("The activity must implement ColorPickerDialogListener");
        }
    }
}
