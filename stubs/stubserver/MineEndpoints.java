package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The mine tab's endpoints over the server's state: the signed-in user's creation
 * records (list by tab and category, delete, copy), the points ledger (all/gain/consume) and
 * complaints (kept in state).
 */
final class MineEndpoints implements StubServer.Endpoints {
    /** The creator types of the app's filters: 0 AI drawing, 1 image to video, 2 text to video, 3 create, 4 same style. */
    private static final String[] CREATOR_TYPES = {"AI绘图", "图生视频", "文生视频", "创作", "创作同款"};

    @Override
    public void register(StubServer server) {
        server.on("POST", "api/user/myCreateRecord", c -> {
            if (user(c) == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject body = c.object();
            boolean drafts = body.has("type") && body.get("type").getAsInt() == 1;
            Integer creatorType = body.has("creatorTypeId") ? body.get("creatorTypeId").getAsInt() : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.state().records.values()) {
                if (r.get("userId").getAsLong() != c.userId()) {
                    continue;
                }
                JsonObject row = row(r);
                boolean draft = row.get("status").getAsInt() == 0;
                if (draft == drafts && (creatorType == null || creatorType == row.get("creatorTypeId").getAsInt())) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(o.get("creatorRecordId").getAsString())).reversed());
            return page(rows, body);
        });
        server.on("POST", "api/user/deleteMyCreate", c -> {
            if (user(c) == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonArray deleted = new JsonArray();
            JsonElement ids = c.json();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    JsonObject r = own(c, e.getAsString());
                    if (r != null) {
                        c.state().records.remove(r.get("creatorRecordId").getAsLong());
                        deleted.add(e.getAsString());
                    }
                }
            }
            return deleted.size() > 0 ? Reply.ok(deleted) : Reply.fail(404, "记录不存在");
        });
        server.on("GET", "api/user/copyCreate/{id}", c -> {
            if (user(c) == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject r = own(c, c.param("id"));
            if (r == null) {
                return Reply.fail(404, "记录不存在");
            }
            long id = c.state().nextId();
            JsonObject copy = r.deepCopy();
            for (String k : new String[]{"id", "recordId", "creatorRecordId"}) {
                copy.addProperty(k, String.valueOf(id));
            }
            copy.addProperty("createTime", State.now());
            c.state().records.put(id, copy);
            // The app reads success from the envelope alone (code 200, "操作成功", no data).
            return Reply.ok(null);
        });
        server.on("POST", "api/user/pointsChangeList", c -> {
            if (user(c) == null) {
                return Reply.fail(401, "请先登录");
            }
            JsonObject body = c.object();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : c.state().ledger) {
                int points = e.get("record").getAsInt();
                if (e.get("userId").getAsLong() != c.userId() || (type == 1 && points <= 0) || (type == 2 && points >= 0)) {
                    continue;
                }
                JsonObject row = e.deepCopy();
                row.addProperty("type", ledgerType(e.get("name").getAsString()));
                rows.add(0, row);
            }
            return page(rows, body);
        });
        server.on("POST", "api/user/complaintTemplate", c -> {
            JsonObject body = c.object();
            String details = body.has("details") && !body.get("details").isJsonNull() ? body.get("details").getAsString().trim() : "";
            if (details.isEmpty()) {
                return Reply.fail(400, "请输入投诉内容");
            }
            JsonObject complaint = body.deepCopy();
            complaint.addProperty("userId", c.userId());
            complaint.addProperty("createTime", State.now());
            c.state().complaints.add(complaint);
            return Reply.ok(null);
        });
    }

    private static JsonObject user(Call c) {
        Long id = c.userId();
        return id == null ? null : c.state().users.get(id);
    }

    /** The signed-in user's record of that id, or null. */
    private static JsonObject own(Call c, String id) {
        JsonObject r;
        try {
            r = c.state().records.get(Long.parseLong(id));
        } catch (RuntimeException e) {
            return null;
        }
        return r != null && r.get("userId").getAsLong() == c.userId() ? r : null;
    }

    /**
     * A stored record as the app's list reads it: status 0 draft (lenses not composed yet), 1
     * generating, 2 done (a result to show); content is the result, createType "video" for videos.
     */
    static JsonObject row(JsonObject r) {
        JsonObject row = r.deepCopy();
        String content = r.has("videoUrl") ? r.get("videoUrl").getAsString() : r.has("resultUrl") ? r.get("resultUrl").getAsString() : "";
        boolean composed = r.has("isCompositeVideo") && r.get("isCompositeVideo").getAsInt() == 1;
        int status = !content.isEmpty() ? 2 : r.has("lensContent") && !composed ? 0 : 1;
        row.addProperty("status", status);
        row.addProperty("content", content);
        row.addProperty("createType", content.endsWith(".mp4") ? "video" : "image");
        row.addProperty("creatorTypeId", creatorTypeId(r));
        if (!row.has("pictureSize")) {
            row.addProperty("pictureSize", "3:4");
        }
        row.remove("lensContent");
        return row;
    }

    private static int creatorTypeId(JsonObject r) {
        String type = r.has("creatorType") ? r.get("creatorType").getAsString() : "";
        switch (type) {
            case "图片生成":
                return 0;
            case "视频生成":
                // Image to video carries the source image; text to video does not.
                for (String k : new String[]{"imgUrl", "imageUrl", "pictureUrl", "url"}) {
                    if (r.has(k)) {
                        return 1;
                    }
                }
                return 2;
            case "创作同款":
                return 4;
            default:
                for (int i = 0; i < CREATOR_TYPES.length; i++) {
                    if (CREATOR_TYPES[i].equals(type)) {
                        return i;
                    }
                }
                return 3;
        }
    }

    /** The ledger row's type: 0-5 creations (by creator type), 6 VIP, 8 anything else. */
    private static int ledgerType(String name) {
        if (name.contains("会员")) {
            return 6;
        }
        switch (name) {
            case "图片生成":
                return 0;
            case "视频生成":
                return 1;
            case "创作":
                return 3;
            case "创作同款":
                return 4;
            default:
                return 8;
        }
    }

    /** {total, size, current, records} of the requested page (pageNum from 1, pageSize 20 unless given). */
    private static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int pageNum = body.has("pageNum") ? Math.max(1, body.get("pageNum").getAsInt()) : 1;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 20;
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            records.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.addProperty("size", pageSize);
        out.addProperty("current", pageNum);
        out.add("records", records);
        return out;
    }
}
