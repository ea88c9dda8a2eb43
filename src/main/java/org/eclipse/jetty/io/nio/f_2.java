package org.eclipse.jetty.io.nio;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A socket end point of the UPnP stack's HTTP layer, handled by TaskRunner kind 25: its
 * connection (p), whether input shutdown was passed on (y), and its channel (a).
 */
public class f_2 {
    public static final Object z = new JulLogger(Logger.getLogger(f_2.class.getName()));

    public final SocketChannel a;
    public volatile a p;
    public Object l;
    public volatile boolean y;
    private volatile boolean dispatched = true;

    public f_2(SocketChannel channel, a connection) {
        this.a = channel;
        this.p = connection;
    }

    /** Whether the peer has shut down its output, so no more input comes. */
    public boolean t() {
        return a.socket().isInputShutdown();
    }

    /** Ends the dispatch; true once the end point is no longer dispatched. */
    public boolean y() {
        dispatched = false;
        return true;
    }

    /** Re-registers interest after a handling round. */
    public void z() {
    }

    public void close() throws IOException {
        a.close();
    }

    static final class JulLogger implements n7.e_2 {
        private final Logger logger;

        JulLogger(Logger logger) {
            this.logger = logger;
        }

        @Override
        public void d(String format, Object... args) {
            logger.fine(format(format, args));
        }

        @Override
        public void k(Throwable error) {
            logger.log(Level.FINE, "ignored", error);
        }

        @Override
        public void c(String message, Throwable error) {
            logger.log(Level.FINE, message, error);
        }

        @Override
        public void o(String format, Object... args) {
            logger.warning(format(format, args));
        }

        @Override
        public void n(String message, Throwable error) {
            logger.log(Level.WARNING, message, error);
        }

        private static String format(String format, Object... args) {
            StringBuilder builder = new StringBuilder();
            int argIndex = 0;
            int start = 0;
            int at;
            while ((at = format.indexOf("{}", start)) >= 0) {
                builder.append(format, start, at).append(argIndex < args.length ? args[argIndex++] : "{}");
                start = at + 2;
            }
            return builder.append(format.substring(start)).toString();
        }
    }
}
