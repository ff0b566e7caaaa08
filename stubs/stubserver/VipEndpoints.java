package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

/**
 * Stand-in server: VIP and points orders (api/user/openVip, api/user/openPackage) and their status
 * (api/alipay|wechatpay/queryOrderStatus/{orderId}). There is no payment provider here: every order
 * stays unpaid and the status answers false. An order whose "paid" flag is set (only tests do that)
 * answers true, and its VIP level or points go to the user once (the points with a ledger entry).
 */
final class VipEndpoints implements StubServer.Endpoints {
    /** Days of membership an order buys. */
    static final int VIP_DAYS = 30;

    @Override
    public void register(StubServer server) {
        server.on("POST", "api/user/openVip", c -> order(c, "vip"));
        server.on("POST", "api/user/openPackage", c -> order(c, "package"));
        server.on("GET", "api/alipay/queryOrderStatus/{orderId}", this::status);
        server.on("GET", "api/wechatpay/queryOrderStatus/{orderId}", this::status);
    }

    private Object order(Call c, String kind) {
        JsonObject user = AccountEndpoints.caller(c);
        if (user == null) {
            return Reply.fail(401, "登录失效，请重新登录").status(401);
        }
        JsonObject body = c.object();
        String orderId = "O" + c.state().nextId();
        JsonObject order = body.deepCopy();
        order.addProperty("orderId", orderId);
        order.addProperty("kind", kind);
        order.addProperty("userId", user.get("userId").getAsLong());
        order.addProperty("paid", false);
        order.addProperty("fulfilled", false);
        c.state().orders.put(orderId, order);

        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        String amount = body.has("payAmount") ? body.get("payAmount").getAsString() : "";
        if (body.has("payType") && body.get("payType").getAsInt() == 0) {
            data.addProperty("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=" + kind);
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerId", "stub-partner");
            wx.addProperty("prepayId", "wx" + orderId);
            wx.addProperty("packageVal", "Sign=WXPay");
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((orderId + amount).hashCode()));
            data.add("wechatOrderInfo", wx);
        }
        return data;
    }

    private Object status(Call c) {
        JsonObject order = c.state().orders.get(c.param("orderId"));
        if (order == null) {
            return Reply.fail(404, "订单不存在");
        }
        boolean paid = order.get("paid").getAsBoolean();
        if (paid && !order.get("fulfilled").getAsBoolean()) {
            fulfil(c.state(), order);
        }
        return paid;
    }

    /** Gives a paid order's VIP level or points to its user. */
    static void fulfil(State state, JsonObject order) {
        order.addProperty("fulfilled", true);
        long userId = order.get("userId").getAsLong();
        JsonObject user = state.users.get(userId);
        if (user == null) {
            return;
        }
        boolean vip = "vip".equals(order.get("kind").getAsString());
        int points = order.has("packagePoints") ? order.get("packagePoints").getAsInt() : 0;
        if (points > 0) {
            state.changePoints(userId, vip ? "开通会员" : "充值", points);
        }
        if (vip) {
            user.addProperty("isVip", 1);
            user.addProperty("vipLevel", order.has("vipLevel") ? order.get("vipLevel").getAsInt() : 1);
            user.addProperty("vipExpireDate", LocalDate.now().plusDays(VIP_DAYS).toString());
        }
    }
}
