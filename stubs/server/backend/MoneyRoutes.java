// Stand-in for the money calls: each user's orders (recharges and evidence payments, each unpaid, done or
// cancelled), recharge order creation, the KOL application, invite code and invitations, commission and
// withdrawals. Recharge orders stay unpaid: only a test's own call (pay) completes one.
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MoneyRoutes {
    private static final Map<BackendServer, MoneyRoutes> BY_SERVER = new ConcurrentHashMap<>();
    public static final String UNPAID = "0", DONE = "1", CANCELLED = "2";

    /** What a user holds here. */
    public static class Wallet {
        /** Newest first, each {orderId, createTime, amount, orderType ("1" recharge, else evidence), status, ...}. */
        public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    }

    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private final AtomicLong nextOrderNo = new AtomicLong(20261216001L);
    private final AccountRoutes accounts;
    private final ProfileRoutes profiles;

    private MoneyRoutes(AccountRoutes accounts, ProfileRoutes profiles) {
        this.accounts = accounts;
        this.profiles = profiles;
    }

    /** The money state of a running server. */
    public static MoneyRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer server) {
        MoneyRoutes m = new MoneyRoutes(AccountRoutes.of(server), ProfileRoutes.of(server));
        BY_SERVER.put(server, m);

        server.on("GET", "swallow-pay/order/app/list", req -> {
            String status = req.query.getOrDefault("status", UNPAID);
            List<JsonObject> list = new ArrayList<>();
            m.wallet(req).orders.stream().filter(o -> o.get("status").getAsString().equals(status)).forEach(list::add);
            return list;
        });
        server.on("POST", "swallow-pay/order/app/recharge", req -> {
            JsonObject body = req.json();
            String amount = body.has("amount") ? body.get("amount").getAsString() : "";
            if (!amount.matches("[1-9][0-9]{0,5}")) {
                throw new ApiException("300101", "请输入有效整数金额数值");
            }
            JsonObject order = m.addOrder(m.accounts.user(req), "1", Double.parseDouble(amount), UNPAID);
            String payType = body.has("payType") ? body.get("payType").getAsString() : "0";
            order.addProperty("payType", payType);
            String orderId = order.get("orderId").getAsString();
            JsonObject pay = new JsonObject();
            if ("0".equals(payType)) {
                pay.addProperty("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=recharge");
            } else {
                pay.addProperty("partnerId", "1900000109");
                pay.addProperty("prepayId", "wx" + orderId);
                pay.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
            pay.addProperty("sign", Integer.toHexString((orderId + amount).hashCode()));
            return pay;
        });
    }

    public Wallet wallet(AccountRoutes.User user) {
        return wallets.computeIfAbsent(user.userId, id -> new Wallet());
    }

    private Wallet wallet(Request req) {
        return wallet(accounts.user(req));
    }

    /** Adds an order at the top of the user's list; evidence orders carry evidenceName and evidenceType. */
    public JsonObject addOrder(AccountRoutes.User user, String orderType, double amount, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(nextOrderNo.getAndIncrement()));
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("amount", amount);
        order.addProperty("orderType", orderType);
        order.addProperty("status", status);
        wallet(user).orders.add(0, order);
        return order;
    }
}
