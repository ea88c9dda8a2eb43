/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK HttpServer, Gson) that
 * answers the app's ApiService calls and its membership client, computing every answer from the
 * request and the in-memory BackendState seeded from seed.json. Tests start it in-process with
 * start(0) and point the app at baseUrl() through the "app.api.url" system property
 * (useForApp()); main starts it on the port given as first argument (0 or none: a free port).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.BackendState.ApiError;
import backend.BackendState.User;

public final class BackendServer {
    /** The app's base-URL setting (read by ApiFactory). */
    public static final String URL_PROPERTY = "app.api.url";
    public static final String TOKEN_HEADER = "token";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public final BackendState state;
    private final MembershipRoutes membershipRoutes;

    private BackendServer(HttpServer server, BackendState state) {
        this.server = server;
        this.state = state;
        this.membershipRoutes = new MembershipRoutes(state.membership);
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 with the seed data; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return start(port, loadSeed());
    }

    public static BackendServer start(int port, JsonObject seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, new BackendState(seed));
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app's ApiFactory (and the membership client) at this server. */
    public BackendServer useForApp() {
        System.setProperty(URL_PROPERTY, baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port);
        System.out.println("[backend] listening on " + backend.baseUrl());
    }

    public static JsonObject loadSeed() throws IOException {
        InputStream resource = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (resource == null) {
            Path file = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
            if (!Files.exists(file)) {
                file = Paths.get(System.getProperty("user.dir")).resolve("stubs/backend/seed.json");
            }
            resource = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- request handling

    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final String token;
        final String base;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            this.body = readAll(exchange.getRequestBody());
            this.token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new ApiError(BackendState.BAD_REQUEST, "请求格式错误");
            }
            return element.getAsJsonObject();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if (request.path.startsWith("/v1/app/")) {
                membershipRoutes.handle(request, this);
                return;
            }
            if (request.path.startsWith("/files/") || request.path.startsWith("/media/")) {
                serveFile(request);
                return;
            }
            if (request.path.equals("/api/book/file") || request.path.equals("/api/comic/file")) {
                serveBookFile(request);
                return;
            }
            Object data;
            String msg = "success";
            try {
                if (request.path.equals("/api/file/upload")) {
                    String url = request.base + upload(request);
                    data = url;
                    // The app reads the uploaded file's address from msg.
                    msg = url;
                } else {
                    data = route(request);
                }
            } catch (ApiError error) {
                sendEnvelope(exchange, error.code, error.getMessage(), null);
                return;
            }
            sendEnvelope(exchange, BackendState.OK, msg, data);
        } catch (RuntimeException | IOException unexpected) {
            unexpected.printStackTrace();
            sendJson(exchange, 500, envelope(500, "服务器错误", null));
        } finally {
            exchange.close();
        }
    }

    private Object route(Request request) {
        String path = request.path;
        BackendState s = state;
        switch (request.method + " " + path) {
            // start-up configuration
            case "GET /api/task/baseConfig":
                return s.taskConfig();
            case "GET /api/task/photoAds":
                return s.photoAds(request.base);
            case "GET /api/task/ids":
                return s.taskIds();
            case "GET /api/config/platform":
                return s.platform(request.base);
            case "GET /api/config/switch":
                return s.switches();
            case "GET /api/config/withdrawal":
                return s.withdrawalConfig(s.optionalUser(request.token));
            case "GET /api/config/protocol":
                return s.protocols();
            case "GET /api/config/article":
                return s.article(request.query.get("essayEnum"));
            case "GET /api/config/version":
                return s.version(request.query.get("phoneEnum"), request.base);
            case "GET /api/config/help":
                return s.help();
            case "POST /api/ads/watch": {
                JsonObject body = request.json();
                return s.recordAdEvent("type" + BackendState.intOf(body, "type", 0),
                        BackendState.intOf(body, "adTypeSubAdListConfigId", 0));
            }
            case "POST /api/ads/reward": {
                User user = s.requireUser(request.token);
                JsonObject body = request.json();
                return s.recordAdEvent("reward" + user.id, BackendState.intOf(body, "adConfigId", 0));
            }
            // accounts
            case "POST /api/user/visitor":
                return s.createVisitor();
            case "GET /api/user/info":
                return s.userInfo(s.requireUser(request.token));
            case "POST /api/user/update":
                s.updateUser(s.requireUser(request.token), request.json());
                return null;
            case "POST /api/user/logout":
                s.logOut(request.token);
                return null;
            case "POST /api/sms/code":
                s.sendSmsCode(BackendState.str(request.json(), "phone"));
                return null;
            case "POST /api/user/bindPhone": {
                JsonObject body = request.json();
                s.bindPhone(s.requireUser(request.token), BackendState.str(body, "phone"), BackendState.str(body, "code"));
                return null;
            }
            case "POST /api/login/sdkToken":
                return s.sdkToken(request.json());
            case "POST /api/login/quick":
                return s.quickLogin(BackendState.str(request.json(), "verifyToken"), request.query.get("recommend"));
            case "POST /api/login/code": {
                JsonObject body = request.json();
                return s.codeLogin(BackendState.str(body, "phone"), BackendState.str(body, "code"), request.query.get("recommend"));
            }
            case "POST /api/login/account": {
                JsonObject body = request.json();
                return s.accountLogin(BackendState.str(body, "phone"), BackendState.str(body, "password"));
            }
            case "POST /api/user/register": {
                JsonObject body = request.json();
                return s.register(BackendState.str(body, "phone"), BackendState.str(body, "password"), request.query.get("recommend"));
            }
            case "POST /api/user/resetPassword": {
                JsonObject body = request.json();
                s.resetPassword(BackendState.str(body, "phone"), BackendState.str(body, "password"));
                return null;
            }
            case "POST /api/user/logoff":
                s.logOff(s.requireUser(request.token));
                return null;
            case "POST /api/user/cancelLogoff":
                s.cancelLogOff(s.requireUser(request.token));
                return null;
            case "POST /api/login/wechat":
                return s.weChatLogin(BackendState.str(request.json(), "code"));
            case "POST /api/feedback":
                s.feedback(s.requireUser(request.token), request.json());
                return null;
            // catalogue
            case "GET /api/movie/checkTypes":
                return s.checkTypes();
            case "GET /api/movie/recommendTabs":
                return s.recommendTabs();
            case "GET /api/search/hot":
                return s.hotSearch();
            case "POST /api/search": {
                JsonObject body = request.json();
                return s.search(BackendState.str(body, "keyword"),
                        s.kindOfCheckType(BackendState.str(body, "typeId"), BackendState.intOf(body, "type", 0)),
                        BackendState.intOf(body, "pageNum", 1), BackendState.intOf(body, "pageSize", 20), request.base);
            }
            case "GET /api/search/tips":
                return s.searchTips(request.query.get("keyword"));
            case "GET /api/movie/rank":
                return s.rank(request.query.get("typeId"), BackendState.parseInt(request.query.get("board"), 0),
                        request.query.get("classify"), request.base);
            case "POST /api/movie/typeList": {
                JsonObject body = request.json();
                return s.typeList(BackendState.str(body, "classify"),
                        s.kindOfCheckType(BackendState.str(body, "typeId"), BackendState.intOf(body, "type", 0)),
                        BackendState.intOf(body, "sort", 0),
                        BackendState.intOf(body, "pageNum", 1), BackendState.intOf(body, "pageSize", 20), request.base);
            }
            case "POST /api/movie/flow": {
                JsonObject body = request.json();
                JsonObject condition = body.has("condition") && body.get("condition").isJsonObject()
                        ? body.getAsJsonObject("condition") : new JsonObject();
                return s.flow(BackendState.intOf(body, "pageNum", 1), BackendState.intOf(body, "pageSize", 20),
                        BackendState.intOf(condition, "mode", 0), request.base);
            }
            case "POST /api/movie/detail": {
                JsonObject body = request.json();
                return s.detail(s.optionalUser(request.token), BackendState.intOf(body, "id", 0),
                        BackendState.str(body, "typeId"), BackendState.intOf(body, "source", 0), BackendState.str(body, "episodeIndex"),
                        BackendState.str(body, "episodeId"), BackendState.str(body, "playerId"), request.base);
            }
            case "POST /api/movie/desc": {
                JsonObject body = request.json();
                return s.introduce(BackendState.intOf(body, "id", 0), BackendState.str(body, "typeId"), request.base);
            }
            case "POST /api/movie/moreLike": {
                JsonObject body = request.json();
                return s.moreLike(BackendState.str(body, "typeId"), BackendState.intOf(body, "movieId", 0), request.base);
            }
            case "GET /api/movie/playUrl":
                return s.playUrl(request.query.get("url"), BackendState.parseInt(request.query.get("playerId"), 0));
            case "POST /api/movie/totalPraise": {
                JsonObject body = request.json();
                return s.praiseState(s.optionalUser(request.token), BackendState.intOf(body, "movieId", 0),
                        BackendState.str(body, "typeId"), BackendState.intOf(body, "episodeIndex", 0));
            }
            case "POST /api/movie/praise": {
                User user = s.requireUser(request.token);
                JsonObject body = request.json();
                s.praise(user, BackendState.intOf(body, "id", 0), BackendState.str(body, "typeId"),
                        BackendState.intOf(body, "episodeIndex", 0), BackendState.intOf(body, "action", 0));
                return null;
            }
            case "POST /api/movie/collect": {
                User user = s.requireUser(request.token);
                JsonObject body = request.json();
                s.collect(user, BackendState.intOf(body, "id", 0), BackendState.str(body, "typeId"),
                        BackendState.intOf(body, "action", 0));
                return null;
            }
            case "POST /api/movie/share": {
                JsonObject body = request.json();
                return s.share(BackendState.intOf(body, "movieId", 0), BackendState.str(body, "typeId"));
            }
            case "POST /api/movie/history":
                s.history(s.requireUser(request.token), request.json());
                return null;
            case "POST /api/movie/praiseList/delete": {
                JsonObject body = request.json();
                s.deleteLikes(s.requireUser(request.token), BackendState.intOf(body, "id", 0), BackendState.str(body, "typeId"));
                return null;
            }
            case "POST /api/movie/history/delete": {
                JsonObject body = request.json();
                s.deleteHistory(s.requireUser(request.token), BackendState.intOf(body, "id", 0), BackendState.str(body, "typeId"));
                return null;
            }
            case "POST /api/movie/collectList": {
                JsonObject body = request.json();
                return s.collectList(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20), request.base);
            }
            case "POST /api/movie/historyList": {
                JsonObject body = request.json();
                return s.historyList(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20), request.base);
            }
            case "POST /api/movie/praiseList": {
                JsonObject body = request.json();
                return s.likedList(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20), request.base);
            }
            case "POST /api/short/buy":
                return s.buyEpisode(s.requireUser(request.token), request.json());
            // VIP and money
            case "POST /api/vip/page": {
                JsonObject body = request.json();
                return s.vipPage(BackendState.intOf(body, "pageNum", 1), BackendState.intOf(body, "pageSize", 20));
            }
            case "GET /api/vip/payTypes":
                return s.payTypes();
            case "POST /api/vip/open":
                return s.openVip(s.requireUser(request.token), request.json());
            case "POST /api/withdraw/orders": {
                JsonObject body = request.json();
                return s.withdrawOrders(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20));
            }
            // welfare
            case "GET /api/welfare/list":
                return s.welfareList(s.requireUser(request.token), request.base);
            case "GET /api/welfare/item":
                return s.welfareItem(s.requireUser(request.token), request.query.get("flag"), request.base);
            case "GET /api/welfare/boxTime":
                return s.boxTime(s.requireUser(request.token));
            case "POST /api/welfare/sign":
                return s.sign(s.requireUser(request.token));
            case "POST /api/welfare/repairSign":
                return s.repairSign(s.requireUser(request.token), BackendState.intOf(request.json(), "configId", 0));
            case "POST /api/welfare/signEat":
                return s.signEat(s.requireUser(request.token));
            case "POST /api/welfare/repairSignEat":
                return s.repairSignEat(s.requireUser(request.token), BackendState.intOf(request.json(), "configId", 0));
            case "POST /api/welfare/watchAd":
                return s.watchWelfareAd(s.requireUser(request.token), BackendState.str(request.json(), "adId"));
            case "POST /api/welfare/newUser":
                return s.newUserReward(s.requireUser(request.token));
            case "POST /api/welfare/openBox":
                return s.openBox(s.requireUser(request.token));
            case "POST /api/withdraw/apply":
                return s.withdraw(s.requireUser(request.token), BackendState.str(request.json(), "amount"));
            case "POST /api/user/incomeList": {
                JsonObject body = request.json();
                return s.incomeList(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20));
            }
            case "POST /api/user/inviteList": {
                JsonObject body = request.json();
                return s.inviteList(s.requireUser(request.token), BackendState.intOf(body, "pageNum", 1),
                        BackendState.intOf(body, "pageSize", 20));
            }
            case "POST /api/vip/orders": {
                JsonObject body = request.json();
                JsonObject condition = body != null && body.has("condition") && body.get("condition").isJsonObject()
                        ? body.getAsJsonObject("condition") : null;
                return s.chargeOrders(s.requireUser(request.token), BackendState.intOf(condition, "mode", 2),
                        BackendState.intOf(body, "pageNum", 1), BackendState.intOf(body, "pageSize", 20));
            }
            default:
                throw new ApiError(BackendState.NOT_FOUND, "接口不存在: " + request.method + " " + path);
        }
    }

    /** Stores the first file part of a multipart upload and answers its path. */
    private String upload(Request request) {
        // The feedback screen uploads through its own client, which sends no session token.
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(BackendState.BAD_REQUEST, "请选择文件");
        }
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int partStart = indexOf(body, boundary, 0);
        int headersEnd = partStart < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
        int partEnd = headersEnd < 0 ? -1
                : indexOf(body, concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), boundary), headersEnd);
        if (partEnd < 0) {
            throw new ApiError(BackendState.BAD_REQUEST, "请选择文件");
        }
        String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
        String name = null;
        int nameAt = headers.indexOf("filename=\"");
        if (nameAt >= 0) {
            name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
        }
        byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, partEnd);
        if (content.length == 0) {
            throw new ApiError(BackendState.BAD_REQUEST, "文件为空");
        }
        return state.storeFile(name, content);
    }

    /** Book text and comic page lists, as plain files; an unknown title answers HTTP 404. */
    private void serveBookFile(Request request) throws IOException {
        int id = BackendState.parseInt(request.query.get("id"), 0);
        String typeId = request.query.get("typeId");
        byte[] bytes;
        int status = 200;
        try {
            String text = request.path.equals("/api/book/file") ? state.bookText(id, typeId)
                    : state.comicPages(id, typeId, request.query.get("episodeId"), request.base);
            bytes = text.getBytes(StandardCharsets.UTF_8);
        } catch (ApiError error) {
            status = 404;
            bytes = error.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        request.exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        request.exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = request.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(Request request) throws IOException {
        byte[] bytes = null;
        String contentType = "application/octet-stream";
        if (request.path.startsWith("/files/")) {
            bytes = state.file(request.path.substring("/files/".length()));
            if (bytes == null) {
                // Seeded images (covers, share image): a 1x1 PNG stands in for each.
                bytes = java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
                contentType = "image/png";
            }
        } else {
            // Media stand-in: a few seconds of silence in a WAV container, made here, which the
            // player's own extractors read.
            bytes = silentWav(3);
            contentType = "audio/wav";
        }
        request.exchange.getResponseHeaders().set("Content-Type", contentType);
        request.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = request.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Mono 16-bit PCM at 8 kHz, all zero samples, behind the 44-byte RIFF/WAVE header. */
    static byte[] silentWav(int seconds) {
        int rate = 8000;
        int size = rate * 2 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        return wav.array();
    }

    Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    private void sendEnvelope(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        sendJson(exchange, 200, envelope(code, msg, data));
    }

    void sendJson(HttpExchange exchange, int status, Object payload) throws IOException {
        byte[] bytes = gson.toJson(payload).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
