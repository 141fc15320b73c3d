// Stand-in for the app's backend: the evidence list, read from the evidence records that
// swallow/attestation/site creates and swallow/attestation/site/info/{id} fills in (State.attestations).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class EvidenceRoutes {

    static void register(BackendServer server) {
        State state = server.state();
        // Body: evidenceType ("" for all), uploadStatus ("0" file not uploaded yet, "1" uploaded),
        // current and limit (optional paging). A row not uploaded yet is isSubmit.
        server.on("POST", "swallow/attestation/site/list", req -> {
            JsonObject body = req.json();
            String type = text(body, "evidenceType");
            String upload = text(body, "uploadStatus");
            List<JsonObject> rows = state.attestations.values().stream()
                    .filter(r -> type.isEmpty() || type.equals(text(r, "evidenceType")))
                    .filter(r -> upload.isEmpty() || upload.equals(r.has("fileUrl") ? "1" : "0"))
                    .sorted(Comparator.comparingLong((JsonObject r) -> Long.parseLong(text(r, "attestationId"))).reversed())
                    .collect(Collectors.toList());
            int limit = body.has("limit") ? body.get("limit").getAsInt() : Math.max(rows.size(), 1);
            int current = body.has("current") ? body.get("current").getAsInt() : 1;
            JsonArray records = new JsonArray();
            rows.stream().skip((long) (current - 1) * limit).limit(limit).forEach(r -> {
                JsonObject row = r.deepCopy();
                row.addProperty("isSubmit", !r.has("fileUrl"));
                records.add(row);
            });
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", rows.size());
            return page;
        });
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
