// Stand-in for Firebase Sessions' EventGDTLogger: the transport logger for session events.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public final class EventGDTLogger {
    /** The logger's transformer step: a session event encoded as the bytes sent to the transport. */
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
