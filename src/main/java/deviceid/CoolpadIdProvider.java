package deviceid;

import android.content.Context;

/** Reads the OAID from Coolpad's id service, for this app's package. */
public final class CoolpadIdProvider {
    public final Context context;

    public CoolpadIdProvider(Context context) {
        this.context = context;
    }
}
