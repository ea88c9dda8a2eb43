// Stand-in for the Alibaba network SDK's (anet) HttpUrl: a parsed http(s) URL.
package anet.channel.util;

import java.net.URI;

public final class HttpUrl {

    private final String host;

    private HttpUrl(String host) {
        this.host = host;
    }

    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = URI.create(url.trim());
            String scheme = uri.getScheme();
            if (uri.getHost() == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return null;
            }
            return new HttpUrl(uri.getHost());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String host() {
        return host;
    }
}
