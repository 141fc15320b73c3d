// Stand-in for Huawei OBS object storage: a local HTTP server answering the path-style calls that
// the OBS SDK's uploadFile and putObject send (initiate multipart, upload part, complete, put object).
// It keeps the parts of each upload, joins them on completion and stores the objects in memory; a GET
// of a stored object (the app's signed read address) answers its bytes.
package obs;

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
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local HTTP server that mimics path-style object storage calls: a POST with "uploads" opens a
 * multipart upload, a PUT with an uploadId stores a part, a POST with an uploadId joins the listed
 * parts into an object, a plain PUT stores a whole object and a GET returns a stored one. Stored
 * objects, open uploads and the log of received parts live in in-memory maps shared by all
 * requests. No request signature is checked here, unlike OBS, which rejects unsigned or wrongly
 * signed calls.
 */
public class ObsServer {
    private static final Pattern PART = Pattern.compile("<PartNumber>(\\d+)</PartNumber>");

    /** An upload in progress: its object and the parts received so far, by part number. */
    private record Upload(String bucket, String key, Map<Integer, byte[]> parts) {}

    private final HttpServer http;
    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** Every part received, as "uploadId#partNumber", in order. */
    public final List<String> receivedParts = new CopyOnWriteArrayList<>();
    private volatile boolean unavailable;

    private ObsServer(HttpServer http) {
        this.http = http;
    }

    public static ObsServer start() {
        try {
            ObsServer server = new ObsServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            server.http.createContext("/", server::serve);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The endpoint: an address by IP, which the SDK addresses path-style. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** While set, completing an upload fails with 503 (the parts received are kept). */
    public void setCompletionUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        int slash = path.indexOf('/');
        // Any bucket name is accepted, with no NoSuchBucket error as OBS would give.
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && query.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            uploads.put(uploadId, new Upload(bucket, key, new ConcurrentHashMap<>()));
            xml(exchange, 200, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + escape(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        } else if (method.equals("PUT") && query.containsKey("uploadId")) {
            Upload upload = uploads.get(query.get("uploadId"));
            int number = Integer.parseInt(query.get("partNumber"));
            if (upload == null) {
                error(exchange, 404, "NoSuchUpload");
            } else {
                upload.parts().put(number, body);
                receivedParts.add(query.get("uploadId") + "#" + number);
                exchange.getResponseHeaders().set("ETag", etag(body));
                send(exchange, 200, "text/plain", new byte[0]);
            }
        } else if (method.equals("POST") && query.containsKey("uploadId") && unavailable) {
            error(exchange, 503, "ServiceUnavailable");
        } else if (method.equals("POST") && query.containsKey("uploadId")) {
            Upload upload = uploads.remove(query.get("uploadId"));
            if (upload == null) {
                error(exchange, 404, "NoSuchUpload");
                return;
            }
            // The parts are joined in the order the completion lists them.
            java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
            // Only the part numbers in the completion body are read and the ETags it lists are
            // ignored, whereas OBS rejects a part whose ETag does not match.
            Matcher m = PART.matcher(new String(body, StandardCharsets.UTF_8));
            while (m.find()) {
                byte[] part = upload.parts().get(Integer.parseInt(m.group(1)));
                if (part == null) {
                    error(exchange, 400, "InvalidPart");
                    return;
                }
                joined.write(part);
            }
            byte[] object = joined.toByteArray();
            objects.put(bucket + "/" + key, object);
            xml(exchange, 200, "<CompleteMultipartUploadResult><Location>" + url() + "/" + bucket + "/" + escape(key)
                    + "</Location><Bucket>" + bucket + "</Bucket><Key>" + escape(key) + "</Key><ETag>" + etag(object)
                    + "</ETag></CompleteMultipartUploadResult>");
        } else if (method.equals("PUT")) {
            objects.put(bucket + "/" + key, body);
            exchange.getResponseHeaders().set("ETag", etag(body));
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && objects.containsKey(bucket + "/" + key)) {
            send(exchange, 200, "application/octet-stream", objects.get(bucket + "/" + key));
        } else {
            error(exchange, 405, "MethodNotAllowed");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void error(HttpExchange exchange, int status, String code) throws IOException {
        xml(exchange, status, "<Error><Code>" + code + "</Code><Message>" + code + "</Message></Error>");
    }

    private static void xml(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
