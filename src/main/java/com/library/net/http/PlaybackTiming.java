/*
 * Records network timing samples for OkHttp calls into a bounded in-memory buffer. factory hands
 * OkHttp an EventListener.Factory, and each created listener stamps its call with a sequence id.
 * Every lifecycle callback goes to mark, which appends one row of time, source, id, phase and
 * value. All buffer access holds the class lock, nothing is recorded until setEnabled(true), and
 * snapshot copies the rows out for reading.
 */
package com.library.net.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

public final class PlaybackTiming {
    /**
     * DETAIL is a source value, while the constants that follow are phase codes, so sharing the
     * number 1 with CALL_START causes no clash.
     */
    public static final int DETAIL = 1;
    public static final int CALL_START = 1;
    public static final int DNS_START = 2;
    public static final int DNS_END = 3;
    public static final int CONNECT_START = 4;
    public static final int SECURE_CONNECT_START = 5;
    public static final int SECURE_CONNECT_END = 6;
    public static final int CONNECT_END = 7;
    public static final int RESPONSE_HEADERS_START = 8;
    public static final int RESPONSE_HEADERS_END = 9;
    public static final int RESPONSE_BODY_START = 10;
    public static final int RESPONSE_BODY_END = 11;
    public static final int CALL_END = 12;
    public static final int CALL_FAILED = 13;
    /**
     * Once the buffer holds this many rows, the oldest is dropped for each new one.
     */
    private static final int CAPACITY = 512;
    private static final AtomicLong sequence = new AtomicLong();
    private static final ArrayDeque<long[]> samples = new ArrayDeque<>();
    /**
     * Volatile so createEventListener can read it without taking the class lock.
     */
    private static volatile boolean enabled;

    private PlaybackTiming() {
    }

    /**
     * Switching in either direction also discards all stored samples, so a snapshot taken after
     * re-enabling holds only new rows.
     */
    public static synchronized void setEnabled(boolean value) {
        enabled = value;
        samples.clear();
    }

    public static EventListener.Factory factory(final int source) {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return createEventListener(source, call);
            }
        };
    }

    private static EventListener createEventListener(final int source, Call call) {
        // The listener is chosen once, when the call is created. The call gets the no-op listener
        // and is never tracked, even if recording is turned on later, in two cases: recording is
        // off, or the source is DETAIL and the path ends in neither /movieDetails nor
        // /shortPlaybackDetails.
        if (!enabled || source == DETAIL && !call.request().url().encodedPath()
                .endsWith("/movieDetails") && !call.request().url()
                .encodedPath().endsWith("/shortPlaybackDetails")) {
            return EventListener.NONE;
        }

        return new EventListener() {
            // One id per listener, so every row of one call shares it; incrementAndGet makes the
            // first id 1.
            private final long id = sequence.incrementAndGet();

            @Override
            public void callStart(Call call) {
                event(CALL_START, 0);
            }

            @Override
            public void dnsStart(Call call, String domainName) {
                event(DNS_START, 0);
            }

            @Override
            public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                event(DNS_END, 0);
            }

            @Override
            public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                event(CONNECT_START, 0);
            }

            @Override
            public void secureConnectStart(Call call) {
                event(SECURE_CONNECT_START, 0);
            }

            @Override
            public void secureConnectEnd(Call call, Handshake handshake) {
                event(SECURE_CONNECT_END, 0);
            }

            @Override
            public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                event(CONNECT_END, 0);
            }

            @Override
            public void responseHeadersStart(Call call) {
                event(RESPONSE_HEADERS_START, 0);
            }

            @Override
            public void responseHeadersEnd(Call call, Response response) {
                // Here value carries the HTTP status, for example 200; at body end it is the byte
                // count, and other phases pass 0.
                event(RESPONSE_HEADERS_END, response.code());
            }

            @Override
            public void responseBodyStart(Call call) {
                event(RESPONSE_BODY_START, 0);
            }

            @Override
            public void responseBodyEnd(Call call, long byteCount) {
                event(RESPONSE_BODY_END, byteCount);
            }

            @Override
            public void callEnd(Call call) {
                event(CALL_END, 0);
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                event(CALL_FAILED, 0);
            }

            private void event(int phase, long value) {
                mark(source, id, phase, value);
            }
        };
    }

    /**
     * Rechecks enabled, so rows stop as soon as recording is turned off mid-call. At 512 rows the
     * head is removed before appending, which keeps the size at or below CAPACITY.
     */
    public static synchronized void mark(int source, long id, int phase, long value) {
        if (!enabled) {
            return;
        }
        if (samples.size() == CAPACITY) {
            samples.removeFirst();
        }
        // Time is nanoTime converted to milliseconds. This is a monotonic clock, useful for
        // differences between rows that share an id but not as a wall-clock time.
        samples.addLast(new long[]{
                System.nanoTime() / 1_000_000,
                source,
                id,
                phase,
                value
        });
    }

    /**
     * Returns a new outer array in insertion order; the inner long arrays are the stored rows
     * themselves.
     */
    public static synchronized long[][] snapshot() {
        return samples.toArray(new long[0][]);
    }
}
