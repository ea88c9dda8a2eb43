// Stand-in for Firebase Sessions' SessionEvent: one app-session event to be logged.
package com.google.firebase.sessions;

public final class SessionEvent {
}
