// Stand-in for the app's backend: a local HTTP server that answers the app's calls with
// {"statusCode", "errorMessage", "data"} envelopes from in-memory State. Routes are added with on().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs an HTTP server on a free loopback port, and serve handles every request. A nonblank
 * Authorization header must name a live session, or the reply is 500002. GET files/... returns
 * stored bytes. Any other call goes to the first registered route whose method matches
 * (case-insensitive) and whose segment count matches, with literal segments equal and {name}
 * segments captured. The handler's data becomes the JSON envelope, with nulls kept. An
 * ApiException sets the envelope's status and message, and any other exception gives HTTP 500,
 * statusCode "500" and its toString. All state is held in memory for the life of this server
 * object.
 */
public class BackendServer {
    public static final String OK = "000000";
    public static final String SESSION_ENDED = "500002";

    /** Answers one call: returns the envelope's data, or throws ApiException. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** An error reply: statusCode and message go into the envelope, httpStatus onto the response. */
    public static class ApiException extends RuntimeException {
        public final int httpStatus;
        public final String statusCode;

        public ApiException(String statusCode, String message) {
            this(200, statusCode, message);
        }

        public ApiException(int httpStatus, String statusCode, String message) {
            super(message);
            this.httpStatus = httpStatus;
            this.statusCode = statusCode;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        /** The Authorization header, or null when absent or blank. */
        public final String token;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;

        Request(String method, String path, String token, String rawQuery, byte[] body) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (!pair.isEmpty()) {
                        query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; a body that is not one is answered with HTTP 400. */
        public JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(text());
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // answered below
            }
            throw new ApiException(400, "400", "Body is not a JSON object");
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.state = new State(url());
    }

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            server.commonRoutes();
            AccountRoutes.register(server);
            HomeRoutes.register(server);
            ProfileRoutes.register(server);
            EvidenceRoutes.register(server);
            DetailRoutes.register(server);
            MoneyRoutes.register(server);
            ChainRoutes.register(server);
            CertRoutes.register(server);
            server.http.createContext("/", server::serve);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route; pattern is a path without leading slash, {name} segments become params. */
    public BackendServer on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/", -1), handler));
        return this;
    }

    public void putFile(String name, byte[] bytes) {
        state.files.put(name, bytes);
    }

    private void commonRoutes() {
        on("GET", "shimakaze/dict", req -> Map.of("dictType", String.valueOf(req.query.get("dictType")),
                "items", state.dicts.getOrDefault(req.query.get("dictType"), List.of())));
        on("POST", "swallow/attestation/site", req -> {
            JsonObject record = req.json();
            String id = String.valueOf(state.nextAttestationId.getAndIncrement());
            String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(req.body));
            record.addProperty("attestationId", id);
            record.addProperty("hash", hash);
            record.addProperty("userId", AccountRoutes.of(this).user(req).userId);
            state.attestations.put(id, record);
            JsonObject data = new JsonObject();
            data.addProperty("attestationId", id);
            data.addProperty("hash", hash);
            return data;
        });
        on("PUT", "swallow/attestation/site/info/{attestationId}", req -> {
            JsonObject changes = req.json();
            JsonObject record = state.attestations.get(req.params.get("attestationId"));
            if (record == null) {
                throw new ApiException("404001", "No attestation " + req.params.get("attestationId"));
            }
            changes.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
            return null;
        });
        on("GET", "swallow/sts/huaweiyun/oss", req -> state.huaweiOss);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int httpStatus = 200;
        String statusCode = OK;
        String message = "success";
        Object data = null;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null || auth.isBlank() ? null : auth.trim();
            if (token != null && state.sessions.userId(token) == null) {
                throw new ApiException(SESSION_ENDED, "The session has ended, please log in again");
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("files/")) {
                byte[] file = state.files.get(path.substring("files/".length()));
                if (file == null) {
                    throw new ApiException(404, "404", "No file " + path);
                }
                send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", file);
                return;
            }
            Request req = new Request(method, path, token, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestBody().readAllBytes());
            Route route = match(req);
            if (route == null) {
                throw new ApiException(404, "404", "No route " + method + " " + path);
            }
            data = route.handler().handle(req);
            if (data instanceof byte[] picture) {
                // A handler answering bytes answers a picture, not an envelope.
                send(exchange, 200, "image/png", picture);
                return;
            }
        } catch (ApiException e) {
            httpStatus = e.httpStatus;
            statusCode = e.statusCode;
            message = e.getMessage();
        } catch (Exception e) {
            httpStatus = 500;
            statusCode = "500";
            message = e.toString();
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("statusCode", statusCode);
        envelope.put("errorMessage", message);
        envelope.put("data", data);
        send(exchange, httpStatus, "application/json; charset=utf-8",
                GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The first route matching the request; fills req.params from its {name} segments. */
    private Route match(Request req) {
        String[] parts = req.path.split("/", -1);
        for (Route route : routes) {
            if (!route.method().equalsIgnoreCase(req.method) || route.parts().length != parts.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; matches && i < parts.length; i++) {
                String part = route.parts()[i];
                if (part.startsWith("{") && part.endsWith("}")) {
                    params.put(part.substring(1, part.length() - 1), parts[i]);
                } else {
                    matches = part.equals(parts[i]);
                }
            }
            if (matches) {
                req.params.putAll(params);
                return route;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
