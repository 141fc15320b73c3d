// Stand-in for the app's backend: the in-memory state behind BackendServer. Fields are public so
// tests and later features can seed and inspect them directly.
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
    /** Answer of swallow/app/version/new, whatever operateSystem is asked for. */
    public final JsonObject version = new JsonObject();
    /** Dict type to its entries, each {label, value}. */
    public final Map<String, List<Map<String, String>>> dicts = new LinkedHashMap<>();
    /** Evidence records by attestationId: the submitted body plus attestationId and hash. */
    public final Map<String, JsonObject> attestations = new ConcurrentHashMap<>();
    public final AtomicLong nextAttestationId = new AtomicLong(1);
    public final JsonObject aliOss = new JsonObject();
    public final JsonObject huaweiOss = new JsonObject();
    /** Bytes served at files/<name>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    State(String url) {
        version.addProperty("versionCode", 1);
        version.addProperty("versionName", "1.0.0");
        version.addProperty("downloadUrl", url + "files/app.apk");
        version.addProperty("content", "First release.");
        version.addProperty("forceUpdate", false);
        files.put("app.apk", new byte[] {'P', 'K', 3, 4});

        dicts.put("industry", List.of(entry("法律服务", "0"), entry("代理维权", "1"), entry("原创机构", "2"),
                entry("金融科技", "3"), entry("电商行业", "5"), entry("其他", "6")));
        dicts.put("job", List.of(entry("律师", "0"), entry("法务", "1"), entry("原创作者", "2"),
                entry("知识产权代理", "3"), entry("政务人员", "5"), entry("个人维权", "6"), entry("金融行业从业者", "7")));

        JsonObject aliSts = new JsonObject();
        aliSts.addProperty("accessKeyId", random());
        aliSts.addProperty("accessKeySecret", random());
        aliSts.addProperty("securityToken", random());
        aliOss.addProperty("bucketName", "evidence");
        aliOss.addProperty("endpoint", url);
        aliOss.add("sts", aliSts);

        JsonObject huaweiSts = new JsonObject();
        huaweiSts.addProperty("access", random());
        huaweiSts.addProperty("secret", random());
        huaweiSts.addProperty("securitytoken", random());
        huaweiOss.addProperty("bucketName", "evidence");
        huaweiOss.addProperty("endpoint", url);
        huaweiOss.add("sts", huaweiSts);
    }

    private static Map<String, String> entry(String label, String value) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("label", label);
        entry.put("value", value);
        return entry;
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
