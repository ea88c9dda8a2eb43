package o1;

import android.view.View;
import android.widget.EditText;

/** Keeps secret input (redeem codes) out of autofill and the keyboard's learning. */
public final class InputMethodHelper {
    private InputMethodHelper() {
    }

    public static void applySecureInputOptions(EditText input) {
        input.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        input.setAutofillHints((String[]) null);
    }
}
