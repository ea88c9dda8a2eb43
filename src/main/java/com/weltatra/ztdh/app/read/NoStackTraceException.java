package com.weltatra.ztdh.app.read;

/** An error whose message is all the user needs: it carries no stack trace. */
public class NoStackTraceException extends Exception {
    public NoStackTraceException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
