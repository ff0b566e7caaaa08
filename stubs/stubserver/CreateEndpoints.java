package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in server, create tab: story generation and smart optimise (api/ai/*: a task whose text is
 * derived from the request's idea, streamed over the WebSocket /ws after subscribeTask), the
 * creations (api/user/create, create/aiDraw, create/pictureGenerateVideo, create/textGenerateVideo)
 * kept as records with their status, the storyboard draft (api/user/getDraftContent, user/flush) and
 * compose (api/user/compositeVideo). Each creation debits the user's points (common/getTypePoints)
 * with a ledger entry (State.changePoints) and is refused when the balance is short.
 */
final class CreateEndpoints implements StubServer.Endpoints {
    static final String SHORT = "当前创作值已不足,请前往充值";
    private static final String[] PHASES = {"开场", "发展", "转折", "高潮", "结局", "尾声", "回望", "余韵"};

    @Override
    public void register(StubServer server) {
        // Story and optimise text is not generated here: it comes from fixed templates filled with
        // the idea, stored as a task, and only streamed once /ws receives subscribeTask for that
        // taskId.
        server.on("POST", "api/ai/storyGenerate", c -> task(c, false));
        server.on("POST", "api/ai/optimizeStoryGenerate", c -> task(c, true));
        server.on("GET", "ws", c -> new MockResponse().withWebSocketUpgrade(new Stream(server)));
        server.on("POST", "api/user/create", c -> {
            JsonObject body = c.object();
            int lens = body.has("lensNum") ? Math.max(1, body.get("lensNum").getAsInt()) : 1;
            return create(server, c, "创作", lens * points(server, "创作"), body, lens);
        });
        server.on("POST", "api/user/create/aiDraw", c -> create(server, c, "图片生成", points(server, "AI绘图"), c.object(), 0));
        server.on("POST", "api/user/create/pictureGenerateVideo", c -> create(server, c, "视频生成", points(server, "图生视频"), c.object(), 0));
        server.on("POST", "api/user/create/textGenerateVideo", c -> create(server, c, "视频生成", points(server, "文生视频"), c.object(), 0));
        server.on("GET", "api/user/getDraftContent/{id}", c -> {
            JsonObject r = record(c, c.param("id"));
            return r != null ? r : Reply.fail(404, "草稿不存在");
        });
        server.on("POST", "api/user/flush", c -> {
            JsonObject body = c.object();
            String id = body.has("creatorRecordId") ? body.get("creatorRecordId").getAsString() : body.has("recordId") ? body.get("recordId").getAsString() : null;
            JsonObject r = record(c, id);
            if (r == null) {
                return Reply.fail(404, "草稿不存在");
            }
            String lensNum = body.has("lensNum") ? body.get("lensNum").getAsString() : null;
            for (JsonElement e : r.getAsJsonArray("lensContent")) {
                JsonObject lens = e.getAsJsonObject();
                if (lensNum == null || lensNum.equals(lens.get("lensNum").getAsString())) {
                    String text = body.has("videoText") ? body.get("videoText").getAsString() : lens.get("videoText").getAsString();
                    lens.addProperty("videoText", text);
                    lens.addProperty("imgText", text);
                    if (body.has("subtitles")) {
                        lens.add("captions", body.get("subtitles"));
                    }
                    lens.addProperty("imgUrl", server.baseUrl() + "/media/lens-" + r.get("id").getAsString() + "-" + lens.get("lensNum").getAsString() + "-" + Math.abs(text.hashCode()) + ".png");
                }
            }
            return r;
        });
        server.on("POST", "api/user/compositeVideo", c -> {
            JsonObject body = c.object();
            JsonObject r = record(c, body.has("creatorRecordId") ? body.get("creatorRecordId").getAsString() : null);
            if (r == null) {
                return Reply.fail(404, "草稿不存在");
            }
            for (String k : new String[]{"bgmUrl", "bgmName", "bgmCover", "voiceUrl", "voiceReferenceText", "voiceActor", "font"}) {
                if (body.has(k)) {
                    r.add(k, body.get(k));
                }
            }
            r.addProperty("isCaptions", body.has("isCaptions") ? body.get("isCaptions").getAsInt() : 0);
            // Compose completes at once in this stub: the record is marked composed and ready, and
            // videoUrl names a /media .mp4 placeholder that plays as silence.
            r.addProperty("isCompositeVideo", 1);
            r.addProperty("status", 1);
            r.addProperty("videoUrl", server.baseUrl() + "/media/video-" + r.get("id").getAsString() + ".mp4");
            return r;
        });
    }

    /** ai/storyGenerate and ai/optimizeStoryGenerate: {"message": idea}, plain or in native-lib's cipher text. */
    private static Object task(Call c, boolean optimize) {
        String plain = Cipher.decrypt(c.body());
        JsonElement json;
        try {
            json = JsonParser.parseString(plain != null ? plain : c.body());
        } catch (RuntimeException e) {
            json = null;
        }
        String idea = json != null && json.isJsonObject() && json.getAsJsonObject().has("message")
                ? json.getAsJsonObject().get("message").getAsString().trim() : "";
        if (idea.isEmpty()) {
            return Reply.fail(400, "内容不能为空");
        }
        String taskId = "task" + c.state().nextId();
        JsonObject task = new JsonObject();
        task.addProperty("taskId", taskId);
        task.addProperty("kind", optimize ? "optimize" : "story");
        task.addProperty("idea", idea);
        task.addProperty("text", optimize ? optimize(idea) : story(idea));
        task.addProperty("sent", "");
        c.state().tasks.put(taskId, task);
        JsonObject data = new JsonObject();
        data.addProperty("taskId", taskId);
        return data;
    }

    /** A story of four scenes, each built from the idea. */
    static String story(String idea) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append("镜头").append(i + 1).append("：").append(PHASES[i]).append("，").append(idea).append("。\n");
        }
        return sb.toString();
    }

    /** The idea rewritten into a fuller prompt. */
    static String optimize(String idea) {
        return "画面细腻、光影柔和：" + idea + "，镜头缓缓推进，情绪层层递进。";
    }

    /** Pieces of at most four characters, in order. */
    static List<String> tokens(String text) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 4) {
            out.add(text.substring(i, Math.min(text.length(), i + 4)));
        }
        return out;
    }

    /** The WebSocket of story generation: connected, then per subscribeTask subscribed/history/token.../done, or error. */
    static final class Stream extends WebSocketListener {
        private final StubServer server;

        Stream(StubServer server) {
            this.server = server;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            JsonObject m = message("connected");
            m.addProperty("socketId", "socket" + server.state.nextId());
            ws.send(m.toString());
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject in;
            try {
                in = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                ws.send(error("bad message").toString());
                return;
            }
            if (!in.has("action") || !"subscribeTask".equals(in.get("action").getAsString()) || !in.has("taskId")) {
                ws.send(error("unknown action").toString());
                return;
            }
            JsonObject task = server.state.tasks.get(in.get("taskId").getAsString());
            if (task == null) {
                ws.send(error("任务不存在").toString());
                return;
            }
            JsonObject sub = message("subscribed");
            sub.addProperty("taskId", task.get("taskId").getAsString());
            ws.send(sub.toString());
            String sent = task.get("sent").getAsString();
            String full = task.get("text").getAsString();
            if (!sent.isEmpty()) {
                JsonObject history = message("history");
                history.addProperty("content", sent);
                ws.send(history.toString());
            }
            // The stub sends all the remaining text at once, in four-character pieces with no
            // delay between them. The done counts are characters of the idea and the number of
            // pieces, not model tokens. For example, a 12-character idea streamed as 10 pieces
            // reports 12, 10 and 22.
            List<String> tokens = tokens(full.substring(sent.length()));
            for (String t : tokens) {
                JsonObject token = message("token");
                token.addProperty("content", t);
                ws.send(token.toString());
            }
            task.addProperty("sent", full);
            JsonObject done = message("done");
            int prompt = task.get("idea").getAsString().length();
            done.addProperty("promptTokens", prompt);
            done.addProperty("completionTokens", tokens.size());
            done.addProperty("totalTokens", prompt + tokens.size());
            ws.send(done.toString());
        }

        private static JsonObject message(String type) {
            JsonObject m = new JsonObject();
            m.addProperty("type", type);
            return m;
        }

        private static JsonObject error(String text) {
            JsonObject m = message("error");
            m.addProperty("message", text);
            return m;
        }
    }

    /** Points of one creation of that type (common/getTypePoints). */
    static int points(StubServer server, String type) {
        for (JsonElement e : server.data("typePoints").getAsJsonArray()) {
            if (type.equals(e.getAsJsonObject().get("name").getAsString())) {
                return Integer.parseInt(e.getAsJsonObject().get("points").getAsString());
            }
        }
        // A type missing from typePoints costs nothing in this stub, so the creation goes through
        // without a debit.
        return 0;
    }

    /** Debits the signed-in user and keeps the creation as a record; refused without a user or points. */
    private static Object create(StubServer server, Call c, String type, int cost, JsonObject body, int lens) {
        Long userId = c.userId();
        JsonObject user = userId == null ? null : c.state().users.get(userId);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        String description = body.has("description") ? body.get("description").getAsString().trim() : "";
        if (description.isEmpty()) {
            return Reply.fail(400, "请输入画面描述");
        }
        if (!c.state().changePoints(userId, type, -cost)) {
            return Reply.fail(500, SHORT);
        }
        long id = c.state().nextId();

        JsonObject r = body.deepCopy();
        r.remove("points");
        r.addProperty("id", String.valueOf(id));
        r.addProperty("recordId", String.valueOf(id));
        r.addProperty("creatorRecordId", String.valueOf(id));
        r.addProperty("userId", userId);
        r.addProperty("creatorType", type);
        r.addProperty("points", cost);
        r.addProperty("createTime", State.now());
        // Creations finish at once here. A storyboard is status 2 with every lens image already
        // marked done. Other types are status 1 and get a result URL that points at this server's
        // /media placeholder, which serves silence for .mp4 and a coloured PNG for .png.
        if (lens > 0) {
            r.addProperty("status", 2);
            r.addProperty("imgStatus", 1);
            r.add("lensContent", lenses(server, String.valueOf(id), description, lens));
        } else {
            r.addProperty("status", 1);
            String ext = type.equals("图片生成") ? ".png" : ".mp4";
            r.addProperty("resultUrl", server.baseUrl() + "/media/result-" + id + ext);
        }
        c.state().records.put(id, r);
        JsonObject data = new JsonObject();
        data.addProperty("recordId", String.valueOf(id));
        return data;
    }

    /** The lenses of a draft: the description's lines in turn (the whole description when it has fewer). */
    static JsonArray lenses(StubServer server, String id, String description, int count) {
        String[] lines = description.split("\n");
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) {
            // Each lens gets its own line only when the description has at least `count` lines.
            // Otherwise every lens repeats the whole description; for example, two lines with
            // lensNum 3 give three lenses holding the full text.
            String text = lines.length >= count ? lines[i].trim() : description;
            JsonObject lens = new JsonObject();
            lens.addProperty("lensNum", String.valueOf(i + 1));
            lens.addProperty("videoText", text);
            lens.addProperty("imgText", text);
            lens.addProperty("captions", text.length() > 20 ? text.substring(0, 20) : text);
            lens.addProperty("imgUrl", server.baseUrl() + "/media/lens-" + id + "-" + (i + 1) + ".png");
            lens.addProperty("imgTaskStatus", 1);
            out.add(lens);
        }
        return out;
    }

    /** The signed-in user's record of that id, or null. */
    private static JsonObject record(Call c, String id) {
        if (id == null) {
            return null;
        }
        JsonObject r;
        try {
            r = c.state().records.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
        Long userId = c.userId();
        return r != null && userId != null && r.get("userId").getAsLong() == userId ? r : null;
    }
}
