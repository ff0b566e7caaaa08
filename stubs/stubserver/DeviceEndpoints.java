package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/** Stand-in server: device registration and verification (api/device/*). */
final class DeviceEndpoints implements StubServer.Endpoints {
    private static final long DAY = 24L * 3600 * 1000;

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static boolean signed(JsonObject body) {
        String fp = body.has("deviceFingerprint") ? body.get("deviceFingerprint").getAsString() : "";
        String ts = body.has("timestamp") ? body.get("timestamp").getAsString() : "";
        return !fp.isEmpty() && body.has("signature") && Cipher.sign(fp + ts).equals(body.get("signature").getAsString());
    }

    @Override
    public void register(StubServer server) {
        long validity = server.data("deviceValidityDays").getAsLong() * DAY;

        // The same fingerprint keeps its device id; each registration renews the expiry.
        server.on("POST", "api/device/register", c -> {
            JsonObject body = c.object();
            if (!signed(body)) {
                return Reply.fail(401, "设备签名校验失败");
            }
            String fp = body.get("deviceFingerprint").getAsString();
            JsonObject device = c.state().devices.values().stream()
                    .filter(d -> fp.equals(d.get("deviceFingerprint").getAsString())).findFirst().orElse(null);
            long now = System.currentTimeMillis();
            if (device == null) {
                device = body.deepCopy();
                device.addProperty("deviceId", UUID.randomUUID().toString());
                device.addProperty("registeredAt", iso(now));
            } else {
                for (String key : body.keySet()) {
                    device.add(key, body.get(key));
                }
            }
            device.addProperty("expiresAt", iso(now + validity));
            c.state().devices.put(device.get("deviceId").getAsString(), device);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"deviceId", "registeredAt", "expiresAt"}) {
                data.add(key, device.get(key));
            }
            return data;
        });

        // Answers with an inner envelope {code, message, success, data{isInvalid, needsRenewal, ...}}.
        server.on("POST", "api/device/verify", c -> {
            JsonObject body = c.object();
            JsonObject device = body.has("deviceUuid") ? c.state().devices.get(body.get("deviceUuid").getAsString()) : null;
            JsonObject inner = new JsonObject();
            JsonObject data = new JsonObject();
            boolean valid = device != null && signed(body)
                    && device.get("deviceFingerprint").getAsString().equals(body.get("deviceFingerprint").getAsString());
            data.addProperty("isInvalid", !valid);
            if (device != null) {
                long expires = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US) {{
                    setTimeZone(TimeZone.getTimeZone("UTC"));
                }}.parse(device.get("expiresAt").getAsString()).getTime();
                // The expiry comes from data.json's deviceValidityDays. A device that is found
                // always gets needsRenewal, true once fewer than seven days remain, even when the
                // signature or fingerprint check fails.
                data.addProperty("needsRenewal", expires - System.currentTimeMillis() < 7 * DAY);
                data.add("registeredAt", device.get("registeredAt"));
                data.add("expiresAt", device.get("expiresAt"));
            }
            inner.addProperty("code", valid ? 200 : 404);
            inner.addProperty("message", valid ? "设备有效" : "设备未注册或信息不符");
            inner.addProperty("success", valid);
            inner.add("data", data);
            return inner;
        });
    }
}
