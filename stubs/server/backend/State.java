// Stand-in for the app's backend: the in-memory state behind BackendServer: the sessions, the dictionaries
// (frontPlatformInfo, which HomeRoutes fills), the evidence records, the Huawei OSS credentials and the files
// served at files/<name>.
package backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class State {
    public final Sessions sessions = new Sessions();
    /** Dict type to its entries, each {label, value}. */
    public final Map<String, List<Map<String, String>>> dicts = new LinkedHashMap<>();
    /** Evidence records by attestationId: the submitted body plus attestationId and hash. */
    public final Map<String, JsonObject> attestations = new ConcurrentHashMap<>();
    public final AtomicLong nextAttestationId = new AtomicLong(1);
    public final JsonObject huaweiOss = new JsonObject();
    /** Bytes served at files/<name>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    State(String url) {
        JsonObject huaweiSts = new JsonObject();
        huaweiSts.addProperty("access", random());
        huaweiSts.addProperty("secret", random());
        huaweiSts.addProperty("securitytoken", random());
        huaweiOss.addProperty("bucketName", "evidence");
        huaweiOss.addProperty("endpoint", url);
        huaweiOss.add("sts", huaweiSts);
    }

    static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Session tokens: issued for a user, and expired to end that session. */
    public static class Sessions {
        private final Map<String, String> users = new ConcurrentHashMap<>();
        private final Set<String> expired = ConcurrentHashMap.newKeySet();

        public String issueToken(String userId) {
            String token = random();
            users.put(token, userId);
            return token;
        }

        public void expire(String token) {
            expired.add(token);
        }

        /** The user of a live token; null when the token is unknown or expired. */
        public String userId(String token) {
            return token == null || expired.contains(token) ? null : users.get(token);
        }
    }
}
