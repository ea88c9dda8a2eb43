/*
 * Stand-in for the backend's membership HTTP routes (/v1/app/channelMembership/...,
 * /v1/app/membership/... and the channel content under /v1/app/channelContent/...). Answers are {"code":200,"msg":"success","data":...}; a refusal answers
 * its HTTP status with {"code":status,"msg":ERROR_CODE}. The account comes from the "token" header
 * or "Authorization: Bearer <token>".
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

import backend.BackendState.User;
import backend.MembershipState.Refusal;

final class MembershipRoutes {
    private static final String CHANNEL = "/v1/app/channelMembership/";
    private static final String MEMBERSHIP = "/v1/app/membership/";
    private static final String CONTENT = "/v1/app/channelContent/";

    private final MembershipState state;

    MembershipRoutes(MembershipState state) {
        this.state = state;
    }

    void handle(BackendServer.Request request, BackendServer server) throws IOException {
        Object data;
        try {
            data = route(request);
        } catch (Refusal refusal) {
            server.sendJson(request.exchange, refusal.status, server.envelope(refusal.status, refusal.getMessage(), null));
            return;
        } catch (BackendState.ApiError error) {
            server.sendJson(request.exchange, 400, server.envelope(400, error.getMessage(), null));
            return;
        }
        server.sendJson(request.exchange, 200, server.envelope(200, "success", data));
    }

    private Object route(BackendServer.Request request) {
        String path = request.path;
        String method = request.method;
        if (method.equals("GET") && path.equals(CHANNEL + "plans")) {
            return state.plans();
        }
        User user = state.requireUser(token(request));
        if (method.equals("GET") && path.equals(CHANNEL + "status")) {
            return state.status(user);
        }
        if (method.equals("GET") && path.equals(CHANNEL + "checkout")) {
            return state.checkout(user, request.query.get("workId"));
        }
        if (method.equals("POST") && path.equals(CHANNEL + "paymentOrders")) {
            return state.createOrder(user, json(request));
        }
        if (method.equals("GET") && path.equals(CHANNEL + "paymentOrders")) {
            return state.orders(user, request.query.get("filter"),
                    BackendState.parseInt(request.query.get("limit"), 20), request.query.get("cursor"));
        }
        if (method.equals("GET") && path.startsWith(CHANNEL + "paymentOrders/byRequest/")) {
            return state.orderByRequest(user, path.substring((CHANNEL + "paymentOrders/byRequest/").length()));
        }
        if (method.equals("POST") && path.equals(CHANNEL + "redemptions")) {
            return state.redeem(user, json(request));
        }
        if (method.equals("POST") && path.equals(MEMBERSHIP + "downloadAuthorizations")) {
            return state.authorizeDownload(user, json(request));
        }
        if (method.equals("POST") && path.equals(MEMBERSHIP + "downloadPreparations")) {
            return state.prepareDownload(user, json(request), request.base);
        }
        if (path.startsWith(MEMBERSHIP + "downloadPreparations/")) {
            return state.preparation(user, path.substring((MEMBERSHIP + "downloadPreparations/").length()));
        }
        if (method.equals("GET") && path.equals(MEMBERSHIP + "playInfo")) {
            return state.playInfo(user, request.query.get("channelType"), request.query.get("episodeId"), request.base);
        }
        if (method.equals("GET") && path.equals(CONTENT + "works")) {
            return state.works(user, request.query.get("channel"), request.query.get("keyword"),
                    "true".equals(request.query.get("favorites")), BackendState.parseInt(request.query.get("page"), 1));
        }
        if (method.equals("GET") && path.startsWith(CONTENT + "works/")) {
            return state.work(user, request.query.get("channel"), path.substring((CONTENT + "works/").length()));
        }
        if (method.equals("GET") && path.equals(CONTENT + "episodes")) {
            return state.episodes(request.query.get("channel"), request.query.get("workId"),
                    BackendState.parseInt(request.query.get("page"), 1));
        }
        if (path.equals(CONTENT + "favorites")) {
            Boolean set = method.equals("POST") ? Boolean.valueOf(BackendState.str(json(request), "favorite")) : null;
            return state.favorite(user, request.query.get("workId"), set);
        }
        if (method.equals("GET") && path.equals(MEMBERSHIP + "downloads")) {
            return state.downloads(user);
        }
        throw new Refusal(404, "NOT_FOUND");
    }

    private static String token(BackendServer.Request request) {
        String token = request.header(BackendServer.TOKEN_HEADER);
        String authorization = request.header("Authorization");
        if ((token == null || token.isEmpty()) && authorization != null && authorization.startsWith("Bearer ")) {
            token = authorization.substring("Bearer ".length()).trim();
        }
        return token;
    }

    private static JsonObject json(BackendServer.Request request) {
        try {
            return request.json();
        } catch (RuntimeException malformed) {
            throw new Refusal(400, "INVALID_REQUEST");
        }
    }
}
