package r7;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.logging.Logger;

/** The UPnP service: configuration (a), registry (d) and router (e); TaskRunner kind 26 shuts it down. */
public final class g_2 {
    public static final Logger f = Logger.getLogger(g_2.class.getName());

    public final Object a;
    public final N7.g_2 d;
    public final Router e;

    public g_2(d configuration, N7.g_2 registry, Router router) {
        this.a = configuration;
        this.d = registry;
        this.e = router;
    }

    /** The network side: a() stops it; q is its connectivity receiver, registered on l. */
    public static final class Router {
        public final Context l;
        public BroadcastReceiver q;
        public boolean enabled = true;

        public Router(Context context) {
            this.l = context;
        }

        public void a() {
            enabled = false;
        }
    }
}
