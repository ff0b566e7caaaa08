package stubserver;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** A stand-in server answer: the envelope {code, message, data}, or raw JSON, or bytes. */
public final class Reply {
    private int status = 200;
    private String json;
    private byte[] bytes;
    private String contentType = "application/json; charset=utf-8";

    private Reply() {
    }

    /** {code:200, message:"操作成功", data}. */
    public static Reply ok(Object data) {
        return envelope(200, "操作成功", data);
    }

    /** {code, message, data:null}: the app treats it as a failure with that code and message. */
    public static Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", StubServer.GSON.toJsonTree(data));
        return raw(o.toString());
    }

    /** A JSON body as given, no envelope. */
    public static Reply raw(String json) {
        Reply r = new Reply();
        r.json = json;
        return r;
    }

    public static Reply bytes(byte[] bytes, String contentType) {
        Reply r = new Reply();
        r.bytes = bytes;
        r.contentType = contentType;
        return r;
    }

    /** The HTTP status (200 unless set). */
    public Reply status(int status) {
        this.status = status;
        return this;
    }

    MockResponse toResponse(boolean encrypt) {
        MockResponse r = new MockResponse().setResponseCode(status).setHeader("Content-Type", contentType);
        if (bytes != null) {
            return r.setBody(new Buffer().write(bytes));
        }
        if (encrypt) {
            // cipher text goes out as text, which ProcessingInterceptor passes on unparsed
            return r.setHeader("X-Encrypted", "true").setHeader("Content-Type", "text/plain; charset=utf-8").setBody(Cipher.encrypt(json));
        }
        return r.setBody(json);
    }
}
