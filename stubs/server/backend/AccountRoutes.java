// Stand-in for the account calls: users with the passwords the app encodes, the SMS gateway (its
// outbox keeps the last code sent to each phone, where tests and people trying the app read it),
// picture captchas drawn from a random sum, and identities (a personal account and its enterprise
// sub-accounts, each its own user).
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public class AccountRoutes {
    private static final Map<BackendServer, AccountRoutes> BY_SERVER = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** 5x7 glyphs, one row a number, for the characters of GLYPH_CHARS. */
    private static final String GLYPH_CHARS = "0123456789+=?";
    private static final int[][] GLYPHS = {
        {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
        {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
        {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}, {0, 4, 4, 31, 4, 4, 0}, {0, 0, 31, 0, 31, 0, 0},
        {14, 17, 1, 2, 4, 0, 4}};

    /** A user; an enterprise sub-account (role "1") names its personal account (role "0") in parentId. */
    public static class User {
        public final String userId;
        public final String phone;
        /** The password in the form the app sends it (FileSizeFormatter.encrypt). */
        public volatile String password;
        public volatile boolean needChangePassword;
        public volatile String role = "0";
        public volatile String enterpriseName;
        public volatile String parentId;

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
        }
    }

    /** Users by userId. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: the last code sent to each phone. */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    /** The answer of the last picture drawn for each session token ("" for callers not logged in). */
    public final Map<String, Integer> captchas = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1001);
    private final State state;

    private AccountRoutes(State state) {
        this.state = state;
    }

    /** The account state of a running server. */
    public static AccountRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        AccountRoutes a = new AccountRoutes(server.state());
        BY_SERVER.put(server, a);
        server.on("GET", "swallow-user/user/app/captcha",
                req -> Map.of("code", Base64.getEncoder().encodeToString(a.drawCaptcha(key(req)))));
        server.on("GET", "swallow-user/user/app/pwd/captcha", req -> {
            a.user(req);
            return a.drawCaptcha(req.token);
        });
        server.on("POST", "swallow-user/user/app/sms/send", req -> a.sendSms(req.json(), key(req)));
        server.on("POST", "swallow-user/user/app/sms/verify", req -> {
            JsonObject body = req.json();
            a.checkSms(str(body, "phoneNumber"), str(body, "code"), false);
            return null;
        });
        server.on("POST", "swallow-user/user/app/register", req -> a.register(req.json()));
        server.on("POST", "swallow-user/user/app/login", req -> a.login(req.json(), key(req)));
        server.on("POST", "swallow-user/user/login", req -> a.login(req.json(), null));
        server.on("PUT", "swallow-user/user/app/pwd/reset", req -> {
            JsonObject body = req.json();
            User user = a.registered(str(body, "phone"));
            a.checkSms(user.phone, str(body, "vcode"), true);
            a.setPassword(user, str(body, "password"));
            return null;
        });
        server.on("PUT", "swallow-user/user/app/pwd", req -> {
            JsonObject body = req.json();
            User user = a.user(req);
            a.checkCaptcha(req.token, str(body, "captchaCode"));
            a.setPassword(user, str(body, "newPwd"));
            return null;
        });
        server.on("GET", "swallow-user/user/app/roles", req -> a.roles(a.user(req)));
        server.on("GET", "swallow-user/user/app/switch/{userId}", req -> {
            User target = a.users.get(req.params.get("userId"));
            boolean own = a.roles(a.user(req)).stream().anyMatch(r -> r.get("user_id").equals(req.params.get("userId")));
            if (target == null || !own) {
                throw new ApiException("100106", "没有该身份");
            }
            return a.session(target);
        });
    }

    /** Adds a personal account with the password in its encoded form. */
    public User addUser(String phone, String encodedPassword) {
        User user = new User(String.valueOf(nextUserId.getAndIncrement()), phone);
        user.password = encodedPassword;
        users.put(user.userId, user);
        return user;
    }

    /** Adds an enterprise sub-account under a personal account. */
    public User addSubAccount(User parent, String enterpriseName) {
        User user = addUser(parent.phone, null);
        user.role = "1";
        user.enterpriseName = enterpriseName;
        user.parentId = parent.userId;
        return user;
    }

    /** The personal account of a phone, or null. */
    public User personal(String phone) {
        return users.values().stream().filter(u -> u.parentId == null && u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User registered(String phone) {
        User user = personal(phone);
        if (user == null) {
            throw new ApiException("100101", "该手机号未注册");
        }
        return user;
    }

    User user(Request req) {
        User user = users.get(String.valueOf(state.sessions.userId(req.token)));
        if (user == null) {
            throw new ApiException(BackendServer.SESSION_ENDED, "The session has ended, please log in again");
        }
        return user;
    }

    private Object sendSms(JsonObject body, String captchaKey) {
        String phone = str(body, "phone");
        if (body.has("code")) {
            checkCaptcha(captchaKey, str(body, "code"));
        }
        boolean forRegister = "1".equals(str(body, "sendType"));
        if (forRegister && personal(phone) != null) {
            throw new ApiException("100104", "该手机号已注册");
        }
        if (!forRegister) {
            registered(phone);
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sms.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return null;
    }

    private void checkSms(String phone, String code, boolean spend) {
        String sent = sms.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiException("100105", "短信验证码错误");
        }
        if (spend) {
            sms.remove(phone);
        }
    }

    /** A wrong answer spends the picture; a right one holds until the next picture. */
    private void checkCaptcha(String key, String answer) {
        Integer expected = captchas.get(key);
        if (expected == null || !expected.toString().equals(answer == null ? "" : answer.trim())) {
            captchas.remove(key);
            throw new ApiException("100103", "图形验证码错误");
        }
    }

    private Object register(JsonObject body) {
        String phone = str(body, "phone");
        if (personal(phone) != null) {
            throw new ApiException("100104", "该手机号已注册");
        }
        checkSms(phone, str(body, "vcode"), true);
        addUser(phone, str(body, "password"));
        return null;
    }

    /** Password or SMS code; the picture answer is checked when captchaKey is given and the body carries one. */
    private Object login(JsonObject body, String captchaKey) {
        if (captchaKey != null && body.has("captchaCode")) {
            checkCaptcha(captchaKey, str(body, "captchaCode"));
        }
        User user = registered(str(body, "phone"));
        if (body.has("password")) {
            if (user.password == null || !user.password.equals(str(body, "password"))) {
                throw new ApiException("100102", "账号或密码错误");
            }
        } else {
            checkSms(user.phone, str(body, "vcode"), true);
        }
        return session(user);
    }

    private void setPassword(User user, String encoded) {
        user.password = encoded;
        user.needChangePassword = false;
    }

    private Map<String, Object> session(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("token", state.sessions.issueToken(user.userId));
        data.put("phoneNumber", user.phone);
        data.put("isNeedChangePassword", user.needChangePassword);
        return data;
    }

    private List<Map<String, String>> roles(User user) {
        User personal = user.parentId == null ? user : users.get(user.parentId);
        List<Map<String, String>> roles = new ArrayList<>();
        for (User u : users.values()) {
            if (u == personal || personal.userId.equals(u.parentId)) {
                Map<String, String> role = new LinkedHashMap<>();
                role.put("user_id", u.userId);
                role.put("role", u.role);
                role.put("enterpriseName", u.enterpriseName);
                roles.add(u == personal ? 0 : roles.size(), role);
            }
        }
        return roles;
    }

    /** Draws "a+b=?" as a PNG and keeps a+b as the answer for the key. */
    private byte[] drawCaptcha(String key) throws IOException {
        int a = 1 + RANDOM.nextInt(20);
        int b = 1 + RANDOM.nextInt(20);
        captchas.put(key, a + b);
        String text = a + "+" + b + "=?";
        int scale = 4;
        BufferedImage image = new BufferedImage((text.length() * 6 + 1) * scale, 9 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0xBBBBBB : 0xF2F2F2);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            int[] glyph = GLYPHS[GLYPH_CHARS.indexOf(text.charAt(i))];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((glyph[row] >> (4 - col) & 1) == 1) {
                        fill(image, ((i * 6 + 1 + col) * scale), (row + 1) * scale, scale);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void fill(BufferedImage image, int x, int y, int size) {
        for (int dx = 0; dx < size; dx++) {
            for (int dy = 0; dy < size; dy++) {
                image.setRGB(x + dx, y + dy, 0x333333);
            }
        }
    }

    private static String key(Request req) {
        return req.token == null ? "" : req.token;
    }

    private static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
