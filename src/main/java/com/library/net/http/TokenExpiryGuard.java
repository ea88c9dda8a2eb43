/*
 * Treats a request token as current only when non-empty and equal.
 */
package com.library.net.http;

public final class TokenExpiryGuard {
    private TokenExpiryGuard() {
    }

    public static boolean isCurrent(String requestToken, String currentToken) {
        return requestToken != null && !requestToken.isEmpty() && requestToken.equals(currentToken);
    }
}
