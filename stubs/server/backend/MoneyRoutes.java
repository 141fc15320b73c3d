// Stand-in for the money calls: each user's orders (recharges and evidence payments, each unpaid, done or
// cancelled), recharge order creation, the KOL application (kolStatus 1 under review), invite code and
// invitations, commission and withdrawals (each takes the commissions it names off the withdrawable
// amount). Recharge orders are created unpaid and stay so: no payment reaches this stand-in. Evidence
// payments come in done (addPayment, from EvidenceRoutes and ChainRoutes).
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /** The KOL's invite code, made on first asking. */
        public volatile String inviteCode;
        /** The users who signed up with the code, newest first: {phone, kolStatus, inviteNum, createTime}. */
        public final List<JsonObject> invitations = new CopyOnWriteArrayList<>();
        /** Commission earned, newest first: {id, amount, createTime}. */
        public final List<JsonObject> commissions = new CopyOnWriteArrayList<>();
        /** Commission already withdrawn or under withdrawal. */
        public volatile double withdrawn;
        /** The ids of the commissions withdrawn or under withdrawal. */
        public final Set<Long> withdrawnIds = ConcurrentHashMap.newKeySet();
        /** Withdrawal requests, newest first: {withdrawalAmount, createTime, bankCard, status ("0" 审核中), ...}. */
        public final List<JsonObject> withdrawals = new CopyOnWriteArrayList<>();
    }

    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private final AtomicLong nextCode = new AtomicLong(1_000_000);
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

        server.on("GET", "swallow-user/kol/invite/code", req -> {
            Wallet w = m.kol(req);
            synchronized (w) {
                if (w.inviteCode == null) {
                    w.inviteCode = Long.toString(m.nextCode.getAndIncrement(), 36).toUpperCase();
                }
            }
            return w.inviteCode;
        });
        server.on("GET", "swallow-user/kol/invitation", req -> page(m.kol(req).invitations, req));
        server.on("GET", "swallow-user/kol/commission", req -> {
            Wallet w = m.kol(req);
            double total = w.commissions.stream().mapToDouble(c -> c.get("amount").getAsDouble()).sum();
            return Map.of("totalAmount", total, "withdrawableAmount", total - w.withdrawn);
        });
        server.on("GET", "swallow-user/kol/commission/list", req -> page(m.kol(req).commissions, req));
        server.on("GET", "swallow-user/kol/withdrawal/info", req -> {
            Wallet w = m.kol(req);
            List<Long> ids = new ArrayList<>();
            double amount = 0;
            for (JsonObject c : w.commissions) {
                if (!w.withdrawnIds.contains(c.get("id").getAsLong())) {
                    ids.add(c.get("id").getAsLong());
                    amount += c.get("amount").getAsDouble();
                }
            }
            return Map.of("amount", amount, "ids", ids);
        });
        server.on("POST", "swallow-user/kol/withdrawal", req -> {
            Wallet w = m.kol(req);
            JsonObject body = req.json();
            for (String field : new String[] {"name", "bankCard", "bankName", "bankBranchName"}) {
                if (!body.has(field) || body.get(field).getAsString().isEmpty()) {
                    throw new ApiException("300202", "请填写开户信息");
                }
            }
            synchronized (w) {
                double amount = 0;
                List<Long> ids = new ArrayList<>();
                body.getAsJsonArray("logIdList").forEach(id -> ids.add(id.getAsLong()));
                for (JsonObject c : w.commissions) {
                    long id = c.get("id").getAsLong();
                    if (ids.contains(id) && !w.withdrawnIds.contains(id)) {
                        amount += c.get("amount").getAsDouble();
                    }
                }
                if (amount <= 0) {
                    throw new ApiException("300203", "暂无可提现佣金");
                }
                w.withdrawnIds.addAll(ids);
                w.withdrawn += amount;
                JsonObject row = body.deepCopy();
                row.addProperty("withdrawalAmount", amount);
                row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                row.addProperty("status", 0);
                w.withdrawals.add(0, row);
            }
            return null;
        });
        server.on("GET", "swallow-user/kol/withdrawal/list", req -> page(m.kol(req).withdrawals, req));
        server.on("POST", "swallow-user/kol/apply", req -> {
            JsonObject body = req.json();
            JsonObject auth = m.profiles.profile(m.accounts.user(req)).auth;
            if (auth.get("kolStatus").getAsInt() == 1 || auth.get("kolStatus").getAsInt() == 2) {
                throw new ApiException("300204", "您已申请成为KOL");
            }
            auth.addProperty("kolStatus", 1);
            auth.addProperty("kolName", body.get("name").getAsString());
            auth.addProperty("legalCertUrl", body.get("legalCertUrl").getAsString());
            return null;
        });
    }

    /** The wallet of a KOL; others are refused. */
    private Wallet kol(Request req) {
        AccountRoutes.User user = accounts.user(req);
        if (profiles.profile(user).auth.get("kolStatus").getAsInt() != 2) {
            throw new ApiException("300201", "您还不是推广合作伙伴");
        }
        return wallet(user);
    }

    /** Records that invitee signed up with inviter's code. */
    public void invite(AccountRoutes.User inviter, AccountRoutes.User invitee) {
        JsonObject row = new JsonObject();
        row.addProperty("phone", invitee.phone);
        row.addProperty("kolStatus", profiles.profile(invitee).auth.get("kolStatus").getAsInt());
        row.addProperty("inviteNum", wallet(invitee).invitations.size());
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        wallet(inviter).invitations.add(0, row);
    }

    /** Credits the KOL with commission. */
    public JsonObject addCommission(AccountRoutes.User kol, double amount) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextOrderNo.getAndIncrement());
        row.addProperty("amount", amount);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        wallet(kol).commissions.add(0, row);
        return row;
    }

    private static Map<String, Object> page(List<JsonObject> all, Request req) {
        int size = Integer.parseInt(req.query.getOrDefault("size", "10"));
        int from = Math.min(all.size(), (Integer.parseInt(req.query.getOrDefault("current", "1")) - 1) * size);
        return Map.of("records", all.subList(from, Math.min(all.size(), from + size)), "total", all.size());
    }

    public Wallet wallet(AccountRoutes.User user) {
        return wallets.computeIfAbsent(user.userId, id -> new Wallet());
    }

    private Wallet wallet(Request req) {
        return wallet(accounts.user(req));
    }

    /** Adds a done transaction order (type "2") for an evidence paid from the balance, with its type and name. */
    public void addPayment(AccountRoutes.User user, String evidenceType, String evidenceName, double amount) {
        JsonObject order = addOrder(user, "2", amount, DONE);
        order.addProperty("evidenceType", evidenceType);
        order.addProperty("evidenceName", evidenceName);
    }

    /** Adds an order at the top of the user's list: type "1" a recharge, else a transaction (see addPayment). */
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
