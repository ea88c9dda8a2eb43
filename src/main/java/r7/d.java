package r7;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/** The UPnP service's configuration: the executor its work runs on. */
public final class d {
    public static final Logger i = Logger.getLogger(d.class.getName());
    public final ExecutorService b_3 = Executors.newCachedThreadPool();
}
