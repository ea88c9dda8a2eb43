package N7;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

/**
 * The UPnP registry: its listeners (d), resources (e), local (g) and remote (h) devices, the
 * operations still pending (f) and the maintenance loop (b).
 */
public final class g_2 {
    public static final Logger i = Logger.getLogger(g_2.class.getName());

    public j_2 b;
    public final List<Runnable> f = new ArrayList<>();
    public final HashSet<a> d = new HashSet<>();
    public final HashSet<h_2> e = new HashSet<>();
    public final Devices g = new Devices();
    public final Devices h = new Devices();

    /** Runs the pending operations. */
    public synchronized void q(boolean async) {
        List<Runnable> pending = new ArrayList<>(f);
        f.clear();
        for (Runnable operation : pending) {
            if (async) {
                new Thread(operation).start();
            } else {
                operation.run();
            }
        }
    }

    /** Devices known to the registry; k() drops the local ones, l() the remote ones. */
    public static final class Devices {
        public final List<Object> items = new ArrayList<>();

        public void k() {
            items.clear();
        }

        public void l() {
            items.clear();
        }
    }
}
