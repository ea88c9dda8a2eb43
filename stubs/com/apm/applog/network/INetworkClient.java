// Stand-in for the APM AppLog SDK's network client (shrunk method b: POST).
package com.apm.applog.network;

import java.io.IOException;
import java.util.Map;

public interface INetworkClient {
    byte[] b(String url, Map<String, String> headers, byte[] body) throws IOException;
}
