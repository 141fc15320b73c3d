// Stand-in for the block-chain and online evidence calls: each user's chain records (files "0" and hashes "8",
// paid from the points balance at the platform's attPrice each), the online evidence captured by the web page
// files/online.html (kinds "0" web, "1" e-commerce, "3" WeChat), its put on chain (paid the same way) and the
// record detail. Payments are the balance's: too few points and nothing is stored; each item paid is a
// transaction order (MoneyRoutes) of its type (the record's attestationType, the online evidenceKind) and name.
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Keeps chain records and online evidence in memory, newest first, and every list, detail and
 * put-on-chain lookup is limited to the calling user's rows. Before anything is stored, pay checks
 * the balance against the item count times attPrice from platformInfo: 3 hashes at 2.0 need 6.0
 * points. It then writes one transaction order per item, and it is synchronized so two payments on
 * one server do not interleave. ATT evidence numbers and BQ record numbers (eight zero-padded
 * digits) share one counter. Paging is 1-based with a default size of 10, and a page past the end
 * gives empty records with the full total.
 */
public class ChainRoutes {
    private static final Map<BackendServer, ChainRoutes> BY_SERVER = new ConcurrentHashMap<>();
    private static final Map<String, String> TYPE_NAMES = Map.of("0", "文件存证", "8", "hash存证");
    private static final Map<String, String> KIND_NAMES = Map.of("0", "网页取证", "1", "电商取证", "3", "公众号取证");

    /** Chain records, newest first: {ano, attestationType, fileName, fileHash, label, createTime, userId, ...}. */
    public final List<JsonObject> chains = new CopyOnWriteArrayList<>();
    /** Online evidence, newest first: {attNo, evidenceKind, title, webUrl, chainStatus ("1" on chain), ano, createTime, userId}. */
    public final List<JsonObject> onlines = new CopyOnWriteArrayList<>();
    private final AtomicLong nextNo = new AtomicLong(1);
    private final BackendServer server;

    private ChainRoutes(BackendServer server) {
        this.server = server;
    }

    /** The chain state of a running server. */
    public static ChainRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        ChainRoutes c = new ChainRoutes(server);
        BY_SERVER.put(server, c);
        server.putFile("online.html", PAGE.getBytes(StandardCharsets.UTF_8));

        // Query: attestationType, keyword (in the file name or label), pageNum, pageSize.
        server.on("GET", "swallow/attestation/chain/list", req -> {
            String type = req.query.getOrDefault("attestationType", "");
            String keyword = req.query.getOrDefault("keyword", "");
            return c.page(c.chains, req.query, r -> type.equals(text(r, "attestationType"))
                    && (text(r, "fileName").contains(keyword) || text(r, "label").contains(keyword)), req);
        });
        server.on("POST", "swallow/attestation/chain/single", req -> {
            JsonObject body = req.json();
            JsonObject hashes = body.getAsJsonObject("fileHash");
            for (String hash : hashes.keySet()) {
                if (!hash.matches("[0-9a-f]{64}")) {
                    throw new ApiException("300301", "文件哈希无效");
                }
            }
            List<String> names = new ArrayList<>();
            hashes.entrySet().forEach(e -> names.add(e.getValue().getAsString()));
            c.pay(req, "8", names);
            hashes.entrySet().forEach(e -> c.addChain(req, "8", e.getValue().getAsString(), e.getKey(), body));
            return null;
        });
        server.on("POST", "swallow/attestation/chain/batch", req -> {
            JsonObject body = req.json();
            JsonArray files = body.getAsJsonArray("fileHashList");
            List<String> names = new ArrayList<>();
            files.forEach(f -> names.add(text(f.getAsJsonObject(), "path").replaceAll(".*/", "")));
            c.pay(req, "0", names);
            for (int i = 0; i < files.size(); i++) {
                JsonObject f = files.get(i).getAsJsonObject();
                JsonObject row = c.addChain(req, "0", names.get(i), text(f, "hash"), body);
                row.addProperty("objectKey", text(f, "objectKey"));
                row.addProperty("size", text(f, "size"));
            }
            return null;
        });
        server.on("POST", "swallow/attestation/detail", req -> {
            JsonObject body = req.json();
            String ano = text(body, "ano"), type = text(body, "type");
            String userId = c.userId(req);
            JsonObject detail = new JsonObject();
            detail.addProperty("no", ano);
            for (JsonObject r : c.chains) {
                if (ano.equals(text(r, "ano")) && type.equals(text(r, "attestationType")) && userId.equals(text(r, "userId"))) {
                    detail.addProperty("attestationType", type);
                    detail.addProperty("attestationTypeCN", TYPE_NAMES.get(type));
                    return detail;
                }
            }
            for (JsonObject r : c.onlines) {
                if (ano.equals(text(r, "ano")) && type.equals(text(r, "evidenceKind")) && userId.equals(text(r, "userId"))) {
                    detail.addProperty("attestationType", type);
                    detail.addProperty("attestationTypeCN", KIND_NAMES.get(type));
                    return detail;
                }
            }
            throw new ApiException("300302", "存证不存在");
        });

        // The capture page's call: {evidenceKind, title, webUrl}.
        server.on("POST", "swallow/attestation/online/capture", req -> {
            JsonObject body = req.json();
            if (!KIND_NAMES.containsKey(text(body, "evidenceKind")) || text(body, "webUrl").isEmpty()) {
                throw new ApiException("300303", "请输入取证网址");
            }
            JsonObject row = new JsonObject();
            row.addProperty("attNo", "ATT" + c.nextNo.getAndIncrement());
            row.addProperty("evidenceKind", text(body, "evidenceKind"));
            row.addProperty("title", text(body, "title").isEmpty() ? text(body, "webUrl") : text(body, "title"));
            row.addProperty("webUrl", text(body, "webUrl"));
            row.addProperty("chainStatus", "0");
            row.addProperty("createTime", now());
            row.addProperty("userId", c.userId(req));
            c.onlines.add(0, row);
            return row.get("attNo").getAsString();
        });
        // Body: evidenceKind, keyword (in the title), pageNum, pageSize.
        server.on("POST", "swallow/attestation/online/list", req -> {
            JsonObject body = req.json();
            String kind = text(body, "evidenceKind"), keyword = text(body, "keyword");
            Map<String, String> paging = Map.of("pageNum", text(body, "pageNum"), "pageSize", text(body, "pageSize"));
            return c.page(c.onlines, paging, r -> kind.equals(text(r, "evidenceKind")) && text(r, "title").contains(keyword), req);
        });
        server.on("POST", "swallow/attestation/online/chain", req -> {
            String attNo = text(req.json(), "attNo");
            String userId = c.userId(req);
            JsonObject row = c.onlines.stream().filter(r -> attNo.equals(text(r, "attNo")) && userId.equals(text(r, "userId")))
                    .findFirst().orElseThrow(() -> new ApiException("300302", "存证不存在"));
            // Locking the row means two put-on-chain calls for the same evidence cannot both pay:
            // the second sees chainStatus "1" and gets 300304.
            synchronized (row) {
                if ("1".equals(text(row, "chainStatus"))) {
                    throw new ApiException("300304", "已上链");
                }
                c.pay(req, text(row, "evidenceKind"), List.of(text(row, "title")));
                row.addProperty("ano", c.newAno());
                row.addProperty("chainStatus", "1");
            }
            return null;
        });
    }

    /** Takes the platform's attPrice for each item named from the balance, each a done transaction order of that type. */
    private synchronized void pay(Request req, String type, List<String> names) {
        AccountRoutes.User user = AccountRoutes.of(server).user(req);
        ProfileRoutes.Profile profile = ProfileRoutes.of(server).profile(user);
        double cost = names.size() * price();
        if (profile.balance < cost) {
            throw new ApiException("300305", "积分余额不足");
        }
        profile.balance -= cost;
        names.forEach(name -> MoneyRoutes.of(server).addPayment(user, type, name, price()));
    }

    /** The price of one file, hash or put on chain in points. */
    public double price() {
        return HomeRoutes.state(server).platformInfo.getAsJsonObject("price").get("attPrice").getAsDouble();
    }

    private JsonObject addChain(Request req, String type, String fileName, String hash, JsonObject body) {
        JsonObject row = new JsonObject();
        row.addProperty("ano", newAno());
        row.addProperty("attestationType", type);
        row.addProperty("fileName", fileName);
        row.addProperty("fileHash", hash);
        row.addProperty("label", text(body, "label"));
        row.addProperty("payChannel", text(body, "payChannel"));
        row.addProperty("createTime", now());
        row.addProperty("userId", userId(req));
        chains.add(0, row);
        return row;
    }

    private String newAno() {
        return "BQ" + String.format("%08d", nextNo.getAndIncrement());
    }

    private String userId(Request req) {
        return AccountRoutes.of(server).user(req).userId;
    }

    private Map<String, Object> page(List<JsonObject> all, Map<String, String> paging, Predicate<JsonObject> filter, Request req) {
        String userId = userId(req);
        List<JsonObject> rows = new ArrayList<>();
        all.stream().filter(r -> userId.equals(text(r, "userId")) && filter.test(r)).forEach(rows::add);
        int size = Integer.parseInt(paging.getOrDefault("pageSize", "10").isEmpty() ? "10" : paging.get("pageSize"));
        int pageNum = Integer.parseInt(paging.getOrDefault("pageNum", "1").isEmpty() ? "1" : paging.get("pageNum"));
        int from = Math.min(rows.size(), (pageNum - 1) * size);
        return Map.of("records", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The capture page: the address to capture goes to online/capture with the app's token (window.Android). */
    private static final String PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>在线取证</title></head><body>
            <p><input id="title" placeholder="取证名称"></p>
            <p><input id="url" placeholder="取证网址"></p>
            <p><button onclick="capture()">开始取证</button></p>
            <p id="msg"></p>
            <script>
            var kind = new URLSearchParams(location.search).get("evidenceKind") || "0";
            function capture() {
              fetch("../swallow/attestation/online/capture", {method: "POST",
                headers: {"Content-Type": "application/json", "Authorization": Android.getToken()},
                body: JSON.stringify({evidenceKind: kind, title: document.getElementById("title").value,
                  webUrl: document.getElementById("url").value})})
                .then(function (r) { return r.json(); })
                .then(function (r) {
                  if (r.statusCode === "000000") { Android.onCaptured(r.data); }
                  else { document.getElementById("msg").textContent = r.errorMessage; }
                });
            }
            </script></body></html>
            """;
}
