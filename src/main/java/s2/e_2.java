package s2;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A resumable copy from a source (a_4) into a sink (b), run by TaskRunner kind 4: it continues
 * from what the sink already holds, reports progress, and can be stopped (g) between chunks.
 */
public final class e_2 {
    public interface Listener {
        void onProgress(long read, long total);

        void onPercent(int percent);

        void onFinished();
    }

    public final Object a_4;
    public final Object b;
    public final Object d = new Object();
    public final AtomicInteger e = new AtomicInteger();
    public volatile boolean g;
    public int h;
    public boolean finished;
    private final Listener listener;

    public e_2(i_2 source, t2.a sink, Listener listener) {
        this.a_4 = source;
        this.b = sink;
        this.listener = listener;
    }

    /** Closes the source and sink. */
    public void a() {
        close(a_4);
        close(b);
    }

    public void b(long read, long total) {
        if (total > 0) {
            h = (int) (read * 100 / total);
        }
        listener.onProgress(read, total);
    }

    public void c(int percent) {
        listener.onPercent(percent);
    }

    public void f() {
        finished = true;
        listener.onFinished();
    }

    private static void close(Object o) {
        if (o instanceof Closeable) {
            try {
                ((Closeable) o).close();
            } catch (IOException ignored) {
            }
        }
    }
}
