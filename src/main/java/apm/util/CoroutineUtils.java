package apm.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.ResultKt;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

/**
 * Small helpers shared by the app's SDK and coroutine code: debug logs, the keyboard, string
 * checks, the app's version code and failure results for continuations.
 */
public final class CoroutineUtils {
    private static final String TAG = "ApmUtils";

    private CoroutineUtils() {
    }

    public static void debugLog(String message) {
        Log.d(TAG, message);
    }

    public static void logEvent(Object source, String category, String event, String detail) {
        Log.w(TAG, category + "/" + event + " " + detail + " (" + source + ")");
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isSame(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The failure value a continuation is resumed with for the given error. */
    public static Object unwrap(Throwable error) {
        return ResultKt.createFailure(error);
    }

    public static KotlinType representativeUpperBound(TypeParameterDescriptor descriptor) {
        return TypeUtilsKt.getRepresentativeUpperBound(descriptor);
    }
}
