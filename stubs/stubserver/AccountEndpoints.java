package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

/**
 * Stand-in server: accounts (api/user/register, login by password or WeChat code, getUserInfo,
 * logout, lastOpenApp, deleteUser, api/auth/deactivate). Users and tokens are kept in State: a wrong
 * password or an unknown user is refused, a cancelled account is gone and can no longer log in.
 */
final class AccountEndpoints implements StubServer.Endpoints {
    /** Lifetime of a login token. */
    static final long TOKEN_DAYS = 7;

    @Override
    public void register(StubServer server) {
        server.on("POST", "api/user/register", this::register);
        server.on("POST", "api/user/login", this::login);
        server.on("GET", "api/user/getUserInfo/{userId}", c -> {
            Long caller = c.userId();
            if (caller == null) {
                return Reply.fail(401, "登录失效，请重新登录").status(401);
            }
            JsonObject user = c.state().users.get(parseId(c.param("userId")));
            return user == null ? Reply.fail(404, "用户不存在") : info(user);
        });
        server.on("POST", "api/user/logout", c -> {
            String token = c.header("Authorization");
            if (token != null) {
                c.state().tokens.remove(token.startsWith("Bearer ") ? token.substring(7) : token);
            }
            return true;
        });
        server.on("GET", "api/user/lastOpenApp", c -> {
            JsonObject user = caller(c);
            if (user == null) {
                return Reply.fail(401, "登录失效，请重新登录").status(401);
            }
            user.addProperty("lastOpenTime", Instant.now().toString());
            return true;
        });
        // Success carries no data: the app reads code 200 and "操作成功" from its failure path.
        server.on("POST", "api/user/deleteUser", c -> {
            Long id = c.userId();
            if (id == null) {
                return Reply.fail(401, "登录失效，请重新登录").status(401);
            }
            remove(c.state(), id);
            return Reply.fail(200, "操作成功");
        });
        // The app's ApiResponse is itself an envelope, so it sits inside data.
        server.on("POST", "api/auth/deactivate", c -> {
            Long id = c.userId();
            if (id == null) {
                return Reply.fail(401, "登录失效，请重新登录").status(401);
            }
            remove(c.state(), id);
            JsonObject inner = new JsonObject();
            inner.addProperty("code", 200);
            inner.addProperty("message", "账号已注销");
            inner.addProperty("success", true);
            return inner;
        });
    }

    private Object register(Call c) {
        String username = c.field("username");
        String password = c.field("password");
        String email = c.field("email");
        if (blank(username) || blank(password) || blank(email)) {
            return Reply.fail(500, "用户名、邮箱和密码不能为空");
        }
        if (byName(c.state(), username) != null) {
            return Reply.fail(500, "用户名已存在");
        }
        long id = c.state().nextId();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("email", email);
        user.addProperty("phone", c.field("phone"));
        user.addProperty("nickname", blank(c.field("nickname")) ? username : c.field("nickname"));
        user.addProperty("photo", "");
        user.addProperty("creativeValue", 0);
        user.addProperty("isVip", 0);
        user.addProperty("vipLevel", 0);
        user.addProperty("vipExpireDate", "");
        user.addProperty("status", 1);
        user.addProperty("loginMethod", "PASSWORD");
        user.addProperty("registerTime", Instant.now().toString());
        c.state().users.put(id, user);
        String uuid = UUID.randomUUID().toString();
        c.state().tokens.put(uuid, id);

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("uuid", uuid);
        data.addProperty("username", username);
        data.addProperty("phone", c.field("phone"));
        data.addProperty("email", email);
        data.addProperty("avatar", "");
        data.addProperty("status", 1);
        data.addProperty("isSuperuser", false);
        data.addProperty("joinTime", user.get("registerTime").getAsString());
        JsonObject inner = new JsonObject();
        inner.addProperty("code", 200);
        inner.addProperty("message", "注册成功");
        inner.add("data", data);
        return inner;
    }

    private Object login(Call c) {
        JsonObject user;
        if ("WECHAT".equals(c.field("loginType"))) {
            String code = c.field("code");
            if (blank(code)) {
                return Reply.fail(500, "微信授权码不能为空");
            }
            // The stand-in's WeChat: the authorisation code names the WeChat account.
            String unionId = "wx_" + code;
            user = null;
            for (JsonObject u : c.state().users.values()) {
                if (u.has("unionId") && unionId.equals(u.get("unionId").getAsString())) {
                    user = u;
                }
            }
            if (user == null) {
                long id = c.state().nextId();
                user = new JsonObject();
                user.addProperty("userId", id);
                user.addProperty("username", unionId);
                user.addProperty("nickname", "微信用户" + id);
                user.addProperty("photo", "");
                user.addProperty("creativeValue", 0);
                user.addProperty("isVip", 0);
                user.addProperty("vipLevel", 0);
                user.addProperty("vipExpireDate", "");
                user.addProperty("status", 1);
                user.addProperty("loginMethod", "WECHAT");
                user.addProperty("unionId", unionId);
                user.addProperty("registerTime", Instant.now().toString());
                c.state().users.put(id, user);
            }
        } else {
            String name = c.field("username");
            user = byName(c.state(), name);
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(c.field("password"))) {
                return Reply.fail(500, "用户名或密码错误");
            }
        }
        long id = user.get("userId").getAsLong();
        user.addProperty("deviceId", c.field("deviceId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        c.state().tokens.put(token, id);

        JsonObject data = new JsonObject();
        data.addProperty("userId", String.valueOf(id));
        data.addProperty("jwtToken", token);
        data.addProperty("tokenExpiresTime", Instant.now().plus(TOKEN_DAYS, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        data.addProperty("nickName", user.get("nickname").getAsString());
        data.addProperty("photo", user.get("photo").getAsString());
        data.add("isVip", user.get("isVip"));
        data.add("vipLevel", user.get("vipLevel"));
        data.add("vipExpireDate", user.get("vipExpireDate"));
        return data;
    }

    /** The user behind the request's token, or null. */
    static JsonObject caller(Call c) {
        Long id = c.userId();
        return id == null ? null : c.state().users.get(id);
    }

    /** The profile the app reads (UserBean): the stored user less its password. */
    static JsonObject info(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("username");
        o.remove("email");
        return o;
    }

    private static void remove(State state, long id) {
        state.users.remove(id);
        state.tokens.values().removeIf(v -> v == id);
    }

    private static JsonObject byName(State state, String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject u : state.users.values()) {
            if (name.equals(u.get("username").getAsString())
                    || (u.has("phone") && !u.get("phone").isJsonNull() && name.equals(u.get("phone").getAsString()))) {
                return u;
            }
        }
        return null;
    }

    private static long parseId(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
