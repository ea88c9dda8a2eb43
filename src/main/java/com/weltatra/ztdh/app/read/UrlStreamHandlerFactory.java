package com.weltatra.ztdh.app.read;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/**
 * Sends http and https URL connections through an OkHttp client, so that URL.openConnection gets
 * the client's cache and settings. Other protocols keep the JVM's own handlers.
 */
public final class UrlStreamHandlerFactory implements URLStreamHandlerFactory {

    private final OkHttpClient client;

    public UrlStreamHandlerFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            return null;
        }
        int defaultPort = "http".equals(protocol) ? 80 : 443;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new OkHttpUrlConnection(url, client);
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) {
                return new OkHttpUrlConnection(url, client.newBuilder().proxy(proxy).build());
            }

            @Override
            protected int getDefaultPort() {
                return defaultPort;
            }
        };
    }

    /** An HttpURLConnection whose exchange is one OkHttp call, made on connect. */
    static final class OkHttpUrlConnection extends HttpURLConnection {
        private final OkHttpClient client;
        private ByteArrayOutputStream requestBody;
        private Response response;

        OkHttpUrlConnection(URL url, OkHttpClient client) {
            super(url);
            this.client = client;
            setConnectTimeout(client.connectTimeoutMillis());
            setReadTimeout(client.readTimeoutMillis());
        }

        @Override
        public void connect() throws IOException {
            if (response != null) {
                return;
            }
            Request.Builder request = new Request.Builder().url(url);
            for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                if (header.getKey() == null) {
                    continue;
                }
                for (String value : header.getValue()) {
                    request.addHeader(header.getKey(), value);
                }
            }
            String requestMethod = method;
            if (requestBody != null && "GET".equals(requestMethod)) {
                // As HttpURLConnection does, writing a body turns a GET into a POST.
                requestMethod = "POST";
            }
            RequestBody body = null;
            if (requestBody != null || HttpMethod.requiresRequestBody(requestMethod)) {
                String contentType = getRequestProperty("Content-Type");
                byte[] bytes = requestBody == null ? new byte[0] : requestBody.toByteArray();
                body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), bytes);
            }
            request.method(requestMethod, body);
            OkHttpClient callClient = client.newBuilder()
                    .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS)
                    .followRedirects(getInstanceFollowRedirects())
                    .followSslRedirects(getInstanceFollowRedirects())
                    .build();
            response = callClient.newCall(request.build()).execute();
            connected = true;
        }

        @Override
        public void disconnect() {
            if (response != null) {
                response.close();
            }
        }

        @Override
        public boolean usingProxy() {
            Proxy proxy = client.proxy();
            return proxy != null && proxy.type() != Proxy.Type.DIRECT;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (response != null) {
                throw new ProtocolException("cannot write request body after response has been read");
            }
            if (requestBody == null) {
                setDoOutput(true);
                requestBody = new ByteArrayOutputStream();
            }
            return requestBody;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (response.code() >= HTTP_BAD_REQUEST) {
                throw new FileNotFoundException(url.toString());
            }
            return response.body().byteStream();
        }

        @Override
        public InputStream getErrorStream() {
            if (response == null || response.code() < HTTP_BAD_REQUEST) {
                return null;
            }
            return response.body().byteStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return response.code();
        }

        @Override
        public String getResponseMessage() throws IOException {
            connect();
            return response.message();
        }

        @Override
        public String getHeaderField(String name) {
            if (!ensureResponse()) {
                return null;
            }
            return name == null ? statusLine() : response.header(name);
        }

        @Override
        public String getHeaderFieldKey(int position) {
            if (!ensureResponse() || position <= 0 || position > response.headers().size()) {
                return null;
            }
            return response.headers().name(position - 1);
        }

        @Override
        public String getHeaderField(int position) {
            if (!ensureResponse() || position < 0 || position > response.headers().size()) {
                return null;
            }
            return position == 0 ? statusLine() : response.headers().value(position - 1);
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            Map<String, List<String>> fields = new LinkedHashMap<>();
            if (!ensureResponse()) {
                return fields;
            }
            fields.put(null, Collections.singletonList(statusLine()));
            Headers headers = response.headers();
            for (int i = 0; i < headers.size(); i++) {
                List<String> values = fields.get(headers.name(i));
                if (values == null) {
                    values = new ArrayList<>();
                    fields.put(headers.name(i), values);
                }
                values.add(headers.value(i));
            }
            for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                field.setValue(Collections.unmodifiableList(field.getValue()));
            }
            return Collections.unmodifiableMap(fields);
        }

        /** Header getters connect first and answer null when that fails, as HttpURLConnection's do. */
        private boolean ensureResponse() {
            try {
                connect();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        private String statusLine() {
            return response.protocol().toString().toUpperCase() + " " + response.code() + " " + response.message();
        }
    }
}
