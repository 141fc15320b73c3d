// Stand-in for the app's backend: the home page's calls (banners and their views, the platform config
// entries with the evidence prices, the server time, the confirmation of a scanned code) with their state.
package backend;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class HomeRoutes {
    /** The home page's state on one server. */
    public static class HomeState {
        /** Banners in order, each {id, title, imgUrl, linkUrl}. */
        public final List<JsonObject> banners = new CopyOnWriteArrayList<>();
        /** Banner id to the times it was shown. */
        public final Map<String, AtomicInteger> bannerViews = new ConcurrentHashMap<>();
        /** The platform config's entries price and imgList ({appBanner: {imgUrl}}) of the frontPlatformInfo dictionary. */
        public final JsonObject platformInfo = new JsonObject();
        /** Scanned code id to the user who confirmed it; "" while unconfirmed. */
        public final Map<String, String> scanCodes = new ConcurrentHashMap<>();
        /** Milliseconds added to the clock of swallow/app/time. */
        public volatile long clockOffset;
    }

    private static final Map<BackendServer, HomeState> STATES = new ConcurrentHashMap<>();

    public static HomeState state(BackendServer server) {
        return STATES.get(server);
    }

    /** A dictionary entry {label, value} whose value is the JSON of a live object (a named class: Gson skips anonymous ones). */
    static class LiveEntry extends AbstractMap<String, String> {
        private final String label;
        private final JsonObject value;

        LiveEntry(String label, JsonObject value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public Set<Entry<String, String>> entrySet() {
            return Map.of("label", label, "value", value.toString()).entrySet();
        }
    }

    /** Adds an entry of the frontPlatformInfo dictionary. */
    static void platformEntry(BackendServer server, String label, JsonObject value) {
        server.state().dicts.computeIfAbsent("frontPlatformInfo", k -> new CopyOnWriteArrayList<>()).add(new LiveEntry(label, value));
    }

    static void register(BackendServer server) {
        HomeState home = new HomeState();
        STATES.put(server, home);
        String url = server.url();
        server.putFile("banner-1.png", png(new Color(0x3D81F2)));
        server.putFile("banner-2.png", png(new Color(0x52C41A)));
        home.banners.add(banner("1", "掌上取证", url + "files/banner-1.png", "https://h5.example/app/about"));
        home.banners.add(banner("2", "在线取证", url + "files/banner-2.png", ""));

        JsonObject price = new JsonObject();
        price.addProperty("appPhotographPrice", "1");
        price.addProperty("appVideoPrice", "2");
        price.addProperty("appAudioPrice", "1");
        price.addProperty("appScreenPrice", "2");
        price.addProperty("attPrice", "1");
        JsonObject appBanner = new JsonObject();
        appBanner.addProperty("imgUrl", url + "files/banner-1.png");
        JsonObject imgList = new JsonObject();
        imgList.add("appBanner", appBanner);
        home.platformInfo.add("price", price);
        home.platformInfo.add("imgList", imgList);
        platformEntry(server, "price", price);
        platformEntry(server, "imgList", imgList);

        server.on("GET", "swallow/app/banner", req -> home.banners);
        server.on("POST", "swallow/app/banner/{id}/view", req -> {
            String id = req.params.get("id");
            if (home.banners.stream().noneMatch(b -> b.get("id").getAsString().equals(id))) {
                throw new BackendServer.ApiException("404003", "No banner " + id);
            }
            return home.bannerViews.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet();
        });
        server.on("GET", "swallow/app/time", req -> System.currentTimeMillis() + home.clockOffset);
        server.on("POST", "swallow/app/scan", req -> {
            String userId = server.state().sessions.userId(req.token);
            if (userId == null) {
                throw new BackendServer.ApiException(BackendServer.SESSION_ENDED, "Please log in first");
            }
            String id = req.json().has("id") ? req.json().get("id").getAsString() : "";
            String confirmedBy = home.scanCodes.get(id);
            if (confirmedBy == null) {
                throw new BackendServer.ApiException("404002", "二维码已失效");
            }
            if (!confirmedBy.isEmpty()) {
                throw new BackendServer.ApiException("409001", "二维码已使用");
            }
            home.scanCodes.put(id, userId);
            return null;
        });
    }

    private static JsonObject banner(String id, String title, String imgUrl, String linkUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", id);
        banner.addProperty("title", title);
        banner.addProperty("imgUrl", imgUrl);
        banner.addProperty("linkUrl", linkUrl);
        return banner;
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
