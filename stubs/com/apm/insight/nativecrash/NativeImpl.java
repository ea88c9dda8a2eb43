// Stand-in for the APM Insight crash SDK's NativeImpl. Its native library cannot load on the JVM,
// so native capture stays off (c is false); thread CPU ticks are read from /proc where it exists.
package com.apm.insight.nativecrash;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class NativeImpl {

    public static boolean c;
    private static boolean nativeCaptureAllowed = true;

    private NativeImpl() {
    }

    /** Allows or forbids native crash capture. */
    public static void f(boolean allowed) {
        nativeCaptureAllowed = allowed;
    }

    /** CPU ticks (user + system) used so far by the thread with the given id. */
    public static long n(int tid) throws IOException {
        String stat = new String(Files.readAllBytes(Paths.get("/proc/self/task/" + tid + "/stat")), StandardCharsets.US_ASCII);
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
    }
}
