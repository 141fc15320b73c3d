// Stand-in for the app's backend: the evidence lists, read from the evidence records that
// swallow/attestation/site creates for the caller (its userId) and swallow/attestation/site/info/{id} fills
// in (State.attestations), and paying for them from the user's balance (ProfileRoutes), each payment a
// transaction order (MoneyRoutes). Each user lists and pays only their own records. A record is unpaid
// (payStatus "0") until a pay call pays it.
package backend;

import backend.BackendServer.ApiException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class EvidenceRoutes {
    static void register(BackendServer server) {
        State state = server.state();
        // Body: evidenceType ("" for all), uploadStatus ("0" file not uploaded yet, "1" uploaded, the
        // default), current and limit (optional paging), labelOrLocation (a search in label, place or
        // name). With showType "1" photos come in groups (a record naming a parentId belongs to that
        // record's group): without parentId one row a group, with sum (the others) and waitPayNum (the
        // unpaid); with parentId the group's photos. A row not uploaded yet is isSubmit.
        server.on("POST", "swallow/attestation/site/list", req -> {
            JsonObject body = req.json();
            String type = text(body, "evidenceType");
            String upload = body.has("uploadStatus") ? text(body, "uploadStatus") : "1";
            String keyword = text(body, "labelOrLocation");
            boolean grouped = "1".equals(text(body, "showType"));
            String parentId = text(body, "parentId");
            String userId = AccountRoutes.of(server).user(req).userId;
            List<JsonObject> rows = state.attestations.values().stream()
                    .filter(r -> userId.equals(text(r, "userId")))
                    .filter(r -> type.isEmpty() || type.equals(text(r, "evidenceType")))
                    .filter(r -> upload.isEmpty() || upload.equals(r.has("fileUrl") ? "1" : "0"))
                    .filter(r -> keyword.isEmpty() || (text(r, "fileLabel") + "\n" + text(r, "evidenceLocation")
                            + "\n" + text(r, "fileName")).contains(keyword))
                    .filter(r -> !grouped || (parentId.isEmpty() ? text(r, "parentId").isEmpty()
                            : parentId.equals(text(r, "parentId")) || parentId.equals(text(r, "attestationId"))))
                    .sorted(Comparator.comparingLong((JsonObject r) -> Long.parseLong(text(r, "attestationId"))).reversed())
                    .collect(Collectors.toList());
            int limit = body.has("limit") ? body.get("limit").getAsInt() : Math.max(rows.size(), 1);
            int current = body.has("current") ? body.get("current").getAsInt() : 1;
            JsonArray records = new JsonArray();
            rows.stream().skip((long) (current - 1) * limit).limit(limit).forEach(r -> {
                JsonObject row = r.deepCopy();
                row.addProperty("isSubmit", !r.has("fileUrl"));
                row.addProperty("payStatus", payStatus(r));
                if (grouped && parentId.isEmpty()) {
                    List<JsonObject> group = group(state, text(r, "attestationId"));
                    if (group.size() > 1) {
                        row.addProperty("sum", String.valueOf(group.size() - 1));
                        row.addProperty("waitPayNum", String.valueOf(group.stream().filter(g -> "0".equals(payStatus(g))).count()));
                    }
                }
                records.add(row);
            });
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", rows.size());
            return page;
        });
        server.on("GET", "swallow-pay/balance", req -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("actualBalance", ProfileRoutes.of(server).profile(AccountRoutes.of(server).user(req)).balance);
            balance.addProperty("filePriceNum", 0);
            return balance;
        });
        server.on("POST", "swallow-pay/attestation/pay/{attestationId}", req -> {
            pay(server, req, List.of(record(server, req, req.params.get("attestationId"))));
            return null;
        });
        // Body: list, the attestationIds; all are paid or none.
        server.on("POST", "swallow-pay/attestation/batch", req -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement id : req.json().getAsJsonArray("list")) {
                records.add(record(server, req, id.getAsString()));
            }
            pay(server, req, records);
            return null;
        });
    }

    /**
     * The points an evidence costs at the platform's prices (HomeRoutes, 5 where none is set): per
     * photo, else per started minute of its duration.
     */
    public static int price(BackendServer server, JsonObject record) {
        String type = text(record, "evidenceType");
        JsonObject prices = HomeRoutes.state(server).platformInfo.getAsJsonObject("price");
        String name = "1".equals(type) ? "appPhotographPrice" : "2".equals(type) ? "appVideoPrice" : "4".equals(type) ? "appScreenPrice" : "appAudioPrice";
        String price = prices == null ? "" : text(prices, name);
        int unit = price.isEmpty() ? 5 : Integer.parseInt(price);
        String duration = text(record, "duration");
        long seconds = duration.isEmpty() ? 0 : Long.parseLong(duration);
        return "1".equals(type) ? unit : unit * (int) ((seconds + 59) / 60);
    }

    private static void pay(BackendServer server, BackendServer.Request req, List<JsonObject> records) {
        AccountRoutes.User user = AccountRoutes.of(server).user(req);
        ProfileRoutes.Profile profile = ProfileRoutes.of(server).profile(user);
        synchronized (profile) {
            if (records.isEmpty() || records.stream().anyMatch(r -> !"0".equals(payStatus(r)))) {
                throw new ApiException("300302", "证据已支付");
            }
            int total = records.stream().mapToInt(r -> price(server, r)).sum();
            if (profile.balance < total) {
                throw new ApiException("300301", "余额不足，请充值");
            }
            profile.balance -= total;
            for (JsonObject r : records) {
                r.addProperty("payStatus", "1");
                MoneyRoutes.of(server).addPayment(user, text(r, "evidenceType"), text(r, "fileName"), price(server, r));
            }
        }
    }

    /** The caller's own record of that id. */
    private static JsonObject record(BackendServer server, BackendServer.Request req, String id) {
        JsonObject record = id == null ? null : server.state().attestations.get(id);
        if (record == null || !AccountRoutes.of(server).user(req).userId.equals(text(record, "userId"))) {
            throw new ApiException("404001", "No attestation " + id);
        }
        return record;
    }

    /** A photo and the photos naming it as parentId. */
    private static List<JsonObject> group(State state, String id) {
        return state.attestations.values().stream()
                .filter(r -> id.equals(text(r, "attestationId")) || id.equals(text(r, "parentId")))
                .collect(Collectors.toList());
    }

    private static String payStatus(JsonObject r) {
        return r.has("payStatus") ? text(r, "payStatus") : "0";
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
