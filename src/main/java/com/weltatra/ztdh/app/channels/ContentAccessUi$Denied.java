/*
 * Unchecked exception with the fixed text "Membership required" that also carries a
 * caller-supplied message.
 */
package com.weltatra.ztdh.app.channels;

public final class ContentAccessUi$Denied extends RuntimeException {

    public final String message;

    public ContentAccessUi$Denied(String message) {
        super("Membership required");
        this.message = message;
    }
}
