// Stand-in for real-name certification, kept in the profile's real-name model that the account page reads:
// a person's photo form (under review until someone sets its status), an enterprise's form, whose personal
// part comes first, and face verification, which is not verified unless a test verifies its certifyId.
// It also serves the authorisation-letter template at files/<TEMPLATE>.
package backend;

import backend.BackendServer.ApiException;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CertRoutes {
    private static final Map<BackendServer, CertRoutes> BY_SERVER = new ConcurrentHashMap<>();
    /** Where the app finds the letter template (the baoquan.templates setting points its host at files/). */
    public static final String TEMPLATE = "staging/trust/uploads/templates/企业实名委托书模板.doc";

    /** Face verifications started, by certifyId: the person's form with the userId who sent it. */
    public final Map<String, JsonObject> faces = new ConcurrentHashMap<>();
    /** The certifyIds whose face matched; empty unless a test adds one. */
    public final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextId = new AtomicLong(1);
    private final AccountRoutes accounts;
    private final ProfileRoutes profiles;

    private CertRoutes(AccountRoutes accounts, ProfileRoutes profiles) {
        this.accounts = accounts;
        this.profiles = profiles;
    }

    /** The certification state of a running server. */
    public static CertRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        CertRoutes c = new CertRoutes(AccountRoutes.of(server), ProfileRoutes.of(server));
        BY_SERVER.put(server, c);
        server.putFile(TEMPLATE, "企业实名认证授权委托书".getBytes(StandardCharsets.UTF_8));

        // The personal part: type "0" a person's own certification, "1" the agent of an enterprise form.
        server.on("POST", "swallow-user/user/app/auth", req -> {
            JsonObject body = req.json();
            JsonObject auth = c.profiles.profile(c.accounts.user(req)).auth;
            c.person(body, auth);
            for (String photo : new String[] {"frontPhoto", "backPhoto", "handPhoto"}) {
                auth.addProperty(photo, required(body, photo, "请上传身份证照片"));
            }
            auth.addProperty("cardAddress", str(body, "cardAddress"));
            auth.addProperty("realType", true);
            long id = c.nextId.getAndIncrement();
            auth.addProperty("id", id);
            if ("0".equals(str(body, "type"))) {
                c.underReview(auth);
            }
            return Map.of("id", id);
        });
        server.on("POST", "swallow-user/user/app/auth/enterprise", req -> {
            JsonObject body = req.json();
            JsonObject auth = c.profiles.profile(c.accounts.user(req)).auth;
            if (!auth.has("id") || !auth.get("id").getAsString().equals(str(body, "id"))) {
                throw new ApiException("100301", "请先提交经办人信息");
            }
            auth.addProperty("enterpriseName", required(body, "name", "请输入企业名称"));
            auth.addProperty("enterpriseCode", required(body, "code", "请输入统一信用代码"));
            auth.addProperty("enterpriseAddress", str(body, "address"));
            auth.addProperty("industry", Integer.parseInt(required(body, "industry", "请选择行业")));
            auth.addProperty("enterpriseLicense", required(body, "businessLicense", "请上传营业执照照片"));
            auth.addProperty("enterpriseLetter", required(body, "letterAuth", "请上传授权书照片"));
            auth.addProperty("userType", "5");
            c.underReview(auth);
            return null;
        });
        server.on("POST", "swallow-user/user/app/auth/face", req -> {
            JsonObject body = req.json();
            required(body, "name", "请输入姓名");
            required(body, "idCard", "请输入身份证号");
            body.addProperty("userId", c.accounts.user(req).userId);
            String certifyId = "certify-" + c.nextId.getAndIncrement();
            c.faces.put(certifyId, body);
            return Map.of("certifyId", certifyId, "shortUrl", server.url() + "face/" + certifyId);
        });
        // The result of a face verification: a verified one makes the person certified.
        server.on("GET", "swallow-user/user/app/auth/face/{certifyId}", req -> {
            String certifyId = req.params.get("certifyId");
            AccountRoutes.User user = c.accounts.user(req);
            JsonObject form = c.faces.get(certifyId);
            if (form == null || !form.get("userId").getAsString().equals(user.userId)) {
                throw new ApiException("100302", "认证记录不存在");
            }
            if (!c.verified.contains(certifyId)) {
                throw new ApiException("100303", "人脸识别未通过");
            }
            JsonObject auth = c.profiles.profile(user).auth;
            c.person(form, auth);
            auth.addProperty("realType", false);
            auth.addProperty("personalRealStatus", 3);
            if ("0".equals(auth.get("userType").getAsString())) {
                auth.addProperty("realStatus", 3);
            }
            return null;
        });
    }

    /** Copies the person's name, ID number, job and source into the real-name model. */
    private void person(JsonObject body, JsonObject auth) {
        auth.addProperty("userName", required(body, "name", "请输入姓名"));
        auth.addProperty("idcard", required(body, "idCard", "请输入身份证号码"));
        auth.addProperty("job", Integer.parseInt(required(body, "job", "请选择职业")));
        auth.addProperty("otherJob", str(body, "otherJob"));
        auth.addProperty("userSource", Integer.parseInt(required(body, "userSource", "请选择来源")));
    }

    private void underReview(JsonObject auth) {
        auth.addProperty("realStatus", 1);
        if ("0".equals(auth.get("userType").getAsString())) {
            auth.addProperty("personalRealStatus", 1);
        }
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static String required(JsonObject body, String key, String message) {
        String value = str(body, key);
        if (value == null || value.isBlank()) {
            throw new ApiException("100300", message);
        }
        return value;
    }
}
