package org.eclipse.jetty.client;

/**
 * The HTTP client of the UPnP stack: while it runs (j()), TaskRunner kind 24 keeps its two
 * timeout clocks (r, s) at the current time.
 */
public final class l_2 {
    public final Timeout r = new Timeout();
    public final Timeout s = new Timeout();
    private volatile boolean running;

    public boolean j() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public static final class Timeout {
        public volatile long c;

        public void e(long now) {
            c = now;
        }
    }
}
