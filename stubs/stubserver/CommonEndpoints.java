package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the common lists (api/common/*) from data.json, templates by classification,
 * series and id, image upload (api/system/uploadFile) and the media files that data and uploads
 * name (/media/{name}: uploads as sent, else a small placeholder image, or silence for audio and video).
 */
final class CommonEndpoints implements StubServer.Endpoints {
    /** Uploaded files by name. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        list(server, "getTypePoints", "typePoints");
        list(server, "isShowPasswordLogin", "showPasswordLogin");
        list(server, "getStrategy", "strategies");
        list(server, "getLens", "lens");
        list(server, "getRecommendContent", "recommendContents");
        list(server, "getSceneSize", "sceneSizes");
        list(server, "getStyleList", "styles");
        list(server, "getBgmList", "music");
        list(server, "getFontList", "fonts");
        list(server, "getVoiceList", "voices");
        server.on("GET", "api/common/getCustomerByAppPackName/{pkg}", c -> server.data("customerService"));
        server.on("GET", "api/common/getTemplateDetail/{id}", c -> {
            JsonObject t = template(server, c.param("id"));
            return t != null ? t : Reply.fail(404, "模板不存在");
        });
        server.on("POST", "api/common/getTemplateByClassificationId/{id}", c -> page(server, c, "classificationId"));
        server.on("POST", "api/common/getTemplateById/{id}", c -> page(server, c, "seriesId"));
        server.on("POST", "api/system/uploadFile", c -> {
            String name = "upload" + c.state().nextId() + ".png";
            uploads.put(name, filePart(c.rawBody()));
            JsonObject data = new JsonObject();
            data.addProperty("filePath", server.baseUrl() + "/media/" + name);
            return data;
        });
        server.on("GET", "media/{name}", c -> {
            String name = c.param("name");
            byte[] up = uploads.get(name);
            if (up != null) {
                return Reply.bytes(up, "application/octet-stream");
            }
            // Video placeholders are the same silence: the player parses and plays it; pictures are the host's.
            if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".mp4")) {
                return Reply.bytes(silence(), "audio/wav");
            }
            if (name.endsWith(".html")) {
                return Reply.bytes(("<html><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
            }
            return Reply.bytes(image(name), "image/png");
        });
    }

    private static void list(StubServer server, String endpoint, String key) {
        server.on("GET", "api/common/" + endpoint, c -> server.data(key));
    }

    static JsonObject template(StubServer server, String id) {
        for (JsonElement e : server.data("templates").getAsJsonArray()) {
            if (e.getAsJsonObject().get("templateId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {current, size, total, records} of the templates whose field equals the path id; body {pageNum, pageSize}. */
    private static Object page(StubServer server, Call c, String field) {
        JsonObject body = c.object();
        int pageNum = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 20;
        JsonArray all = new JsonArray();
        for (JsonElement e : server.data("templates").getAsJsonArray()) {
            if (e.getAsJsonObject().get(field).getAsString().equals(c.param("id"))) {
                all.add(e);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNum);
        page.addProperty("size", pageSize);
        page.addProperty("total", all.size());
        page.add("records", records);
        return page;
    }

    /** The content of the first part of a multipart body (the whole body if it is not multipart). */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        if (!text.startsWith("--") || start < 0) {
            return body;
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        return text.substring(start + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 PNG in a colour taken from the name, so different media look different. */
    static byte[] image(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Half a second of 8 kHz 8-bit mono silence as WAV. */
    static byte[] silence() {
        int n = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }
}
