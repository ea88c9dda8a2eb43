package apm.util;

import android.view.Window;

import androidx.core.view.WindowCompat;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Window and diagnostics helpers: status bar appearance, edge-to-edge layout, stack traces as
 * text, and the dispatcher-wrapped form of a continuation.
 */
public final class ApmUtils {
    private ApmUtils() {
    }

    /** Light status bars get dark icons, for screens with a light top. */
    public static void setLightStatusBar(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    public static <T> Continuation<T> resolveIntercepted(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
