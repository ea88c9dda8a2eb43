package app.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers which class set up the ad SDK, for the SDK's own diagnostics. */
public final class AdUtils {
    private AdUtils() {
    }

    public static void recordOrigin(Context context, String origin) {
        SharedPreferences preferences = context.getSharedPreferences("mediation_origin", Context.MODE_PRIVATE);
        preferences.edit().putString("origin", origin).apply();
    }
}
