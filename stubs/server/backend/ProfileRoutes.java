// Stand-in for the account page's calls: each user's profile (name, points balance, real-name model),
// messages and announcements with their read flags, the feedback received, and the platform's basic
// info, which the app reads from the dictionary (type frontPlatformInfo: one entry a part, its label
// the part's name, its value the part's JSON).
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ProfileRoutes {
    private static final Map<BackendServer, ProfileRoutes> BY_SERVER = new ConcurrentHashMap<>();

    /** What the account page shows of a user. */
    public static class Profile {
        public volatile String userName;
        public volatile double balance;
        /** The real-name model: userType "0" personal, else enterprise; realStatus 0 none, 1 under review, 2 rejected, 3 passed. */
        public final JsonObject auth = new JsonObject();
        /** Newest first, each {id, createTime, isRead, newsTitle, newsType} and, for an announcement, its announcement. */
        public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    }

    /** Profiles by userId, made on a user's first call. */
    public final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    /** Feedback as the app sent it, with the sender's userId. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** The platform's basic info as the dictionary serves it. */
    public final JsonObject basicInfo = new JsonObject();
    private final AtomicLong nextMessageId = new AtomicLong(1);
    private final AccountRoutes accounts;

    private ProfileRoutes(AccountRoutes accounts) {
        this.accounts = accounts;
    }

    /** The profile state of a running server. */
    public static ProfileRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        ProfileRoutes p = new ProfileRoutes(AccountRoutes.of(server));
        BY_SERVER.put(server, p);
        p.basicInfo.addProperty("telephone", "400-800-1234");
        p.basicInfo.addProperty("workTime", "工作日 9:00-18:00");
        p.basicInfo.addProperty("platformName", "掌上取证");
        HomeRoutes.platformEntry(server, "basicInfo", p.basicInfo);

        server.on("GET", "swallow-user/user/app/info", req -> {
            AccountRoutes.User user = p.accounts.user(req);
            Profile profile = p.profile(user);
            JsonObject info = new JsonObject();
            info.addProperty("userName", profile.userName);
            info.addProperty("phoneNumber", user.phone);
            info.addProperty("balance", profile.balance);
            return info;
        });
        server.on("GET", "swallow-user/user/app/status", req -> p.unread(p.profile(req)));
        server.on("GET", "swallow-user/user/app/auth", req -> p.profile(req).auth);
        server.on("POST", "swallow-user/user/app/auth/abandon", req -> {
            JsonObject auth = p.profile(req).auth;
            auth.addProperty("userType", "0");
            auth.addProperty("realStatus", auth.get("personalRealStatus").getAsInt() == 3 ? 3 : 0);
            return null;
        });
        server.on("GET", "swallow-user/user/app/main", req -> {
            AccountRoutes.User user = p.accounts.user(req);
            AccountRoutes.User parent = user.parentId == null ? null : p.accounts.users.get(user.parentId);
            return parent == null ? null : Map.of("parentPhone", parent.phone);
        });
        server.on("POST", "swallow-user/user/app/feedback", req -> {
            JsonObject body = req.json();
            if (!body.has("questionContent") || body.get("questionContent").getAsString().isBlank()) {
                throw new ApiException("100201", "请填写问题描述");
            }
            body.addProperty("userId", p.accounts.user(req).userId);
            p.feedback.add(body);
            return null;
        });
        server.on("GET", "swallow-user/news/app/list", req -> p.profile(req).messages);
        server.on("PUT", "swallow-user/news/app/read/{id}", req -> {
            Profile profile = p.profile(req);
            JsonObject message = profile.messages.stream()
                    .filter(m -> m.get("id").getAsString().equals(req.params.get("id"))).findFirst()
                    .orElseThrow(() -> new ApiException("100202", "消息不存在"));
            message.addProperty("isRead", true);
            return p.unread(profile);
        });
        server.on("PUT", "swallow-user/news/app/read", req -> {
            Profile profile = p.profile(req);
            profile.messages.forEach(m -> m.addProperty("isRead", true));
            return p.unread(profile);
        });
    }

    /** A user's profile; a new one has no real name, a welcome message and the platform's announcement. */
    public Profile profile(AccountRoutes.User user) {
        return profiles.computeIfAbsent(user.userId, id -> {
            Profile profile = new Profile();
            profile.userName = user.enterpriseName;
            profile.auth.addProperty("userId", user.userId);
            profile.auth.addProperty("userType", "1".equals(user.role) ? "5" : "0");
            profile.auth.addProperty("realStatus", 0);
            profile.auth.addProperty("personalRealStatus", 0);
            profile.auth.addProperty("kolStatus", 0);
            addMessage(profile, "欢迎使用" + basicInfo.get("platformName").getAsString());
            addAnnouncement(profile, "服务公告", "全体用户", "取证服务全天开放，客服热线 " + basicInfo.get("telephone").getAsString() + "。");
            return profile;
        });
    }

    private Profile profile(Request req) {
        return profile(accounts.user(req));
    }

    /** Adds an unread message at the top of the user's list. */
    public JsonObject addMessage(Profile profile, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextMessageId.getAndIncrement());
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.addProperty("isRead", false);
        message.addProperty("newsTitle", title);
        message.addProperty("newsType", 0);
        profile.messages.add(0, message);
        return message;
    }

    /** Adds an unread announcement at the top of the user's list. */
    public JsonObject addAnnouncement(Profile profile, String title, String audience, String content) {
        JsonObject message = addMessage(profile, title);
        message.addProperty("newsType", 1);
        JsonObject announcement = new JsonObject();
        announcement.addProperty("title", title);
        announcement.addProperty("createdAt", message.get("createTime").getAsString());
        announcement.addProperty("audience", audience);
        announcement.addProperty("content", content);
        announcement.addProperty("sender", basicInfo.get("platformName").getAsString());
        message.add("announcement", announcement);
        return message;
    }

    private long unread(Profile profile) {
        return profile.messages.stream().filter(m -> !m.get("isRead").getAsBoolean()).count();
    }
}
