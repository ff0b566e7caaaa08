package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request to the stand-in server: path parameters, query, headers and the (decrypted) body. */
public final class Call {
    public final StubServer server;
    public final RecordedRequest request;
    private final Map<String, String> params;
    private final byte[] raw;
    private final String body;
    private final boolean encrypted;

    Call(StubServer server, RecordedRequest request, Map<String, String> params) {
        this.server = server;
        this.request = request;
        this.params = params;
        this.raw = request.getBody().readByteArray();
        String text = new String(raw, StandardCharsets.UTF_8);
        String plain = request.getHeader("X-Encrypted") != null ? Cipher.decrypt(text) : null;
        this.encrypted = plain != null;
        this.body = plain != null ? plain : text;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public State state() {
        return server.state;
    }

    /** A {name} path segment, else a query parameter, else null. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        HttpUrl url = request.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    /** True when the body came in native-lib cipher text: the answer then goes back encrypted. */
    public boolean encrypted() {
        return encrypted;
    }

    /** The body as text, decrypted when it came encrypted. */
    public String body() {
        return body;
    }

    public byte[] rawBody() {
        return raw;
    }

    /** The body as JSON (JsonNull when empty or not JSON). */
    public JsonElement json() {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e == null ? com.google.gson.JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return com.google.gson.JsonNull.INSTANCE;
        }
    }

    /** The body as a JSON object (empty when it is none). */
    public JsonObject object() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A string member of the body object, or null. */
    public String field(String name) {
        JsonElement e = object().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String deviceUuid() {
        return header("X-Device-UUID");
    }

    /** The signed-in user's id from the Authorization token (raw or "Bearer "), or null. */
    public Long userId() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        return server.state.tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
    }
}
