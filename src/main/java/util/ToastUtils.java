package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the in-app browser.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
