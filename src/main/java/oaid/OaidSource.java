package oaid;

import android.content.Context;

/** A vendor's source of the advertising id (OAID): whether it can answer on this device, and the id it reads. */
public interface OaidSource {
    boolean isAvailable(Context context);

    boolean isSupported(Context context);

    OaidResult readOaid(Context context);
}
