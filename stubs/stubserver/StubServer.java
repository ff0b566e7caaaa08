package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in for the app's backend (the real one can't be had): an in-process HTTP + WebSocket
 * server on 127.0.0.1 (OkHttp's MockWebServer with a routing Dispatcher). It keeps real state in
 * memory ({@link State}), takes its content from data.json, answers in the envelope
 * {code, message, data} and reads/writes X-Encrypted bodies in native-lib's scheme ({@link Cipher}).
 * start() also sets the system property flashai.server, which points the app's hosts here.
 */
public final class StubServer {

    /** The endpoint files, one per area: adding an area is one line here. */
    private static Endpoints[] areas() {
        return new Endpoints[]{
                new CommonEndpoints(),
                new DeviceEndpoints(),
                new AppDataEndpoints(),
                new EventEndpoints(),
                new CreateEndpoints(),
                new HomeEndpoints(),
                new MineEndpoints(),
                new AccountEndpoints(),
                new VipEndpoints(),
        };
    }

    /** An area's endpoints. */
    public interface Endpoints {
        void register(StubServer server);
    }

    /** Answers one route; returns a {@link Reply}, a MockResponse, or any other object as envelope data. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final String PROPERTY = "flashai.server";
    static final Gson GSON = new Gson();

    public final State state = new State();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private JsonObject data;
    private String baseUrl;
    private volatile boolean down;

    private StubServer() {
    }

    private static StubServer shared;

    /**
     * One server for the whole process (started on first use, never stopped): the app's clients
     * keep the host they were built with, so everything in one process talks to this one.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start();
        }
        System.setProperty(PROPERTY, shared.baseUrl);
        return shared;
    }

    public static StubServer start() {
        StubServer s = new StubServer();
        try {
            s.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return s.dispatch(request);
                }

                @Override
                public MockResponse peek() {
                    // read by MockWebServer as each connection opens: while down it closes at once
                    return s.down ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : super.peek();
                }
            });
            s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.baseUrl = "http://127.0.0.1:" + s.server.getPort();
        s.data = s.loadData();
        for (Endpoints area : areas()) {
            area.register(s);
        }
        System.setProperty(PROPERTY, s.baseUrl);
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (baseUrl.equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** While down, every connection is dropped at once, as by a server that is not there. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** "METHOD /path" of each request served so far ("(encrypted)" added when its body was). */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The content of data.json (server placeholders already replaced by this server's URL). */
    public JsonObject data() {
        return data;
    }

    /** A member of data.json, e.g. data("appData"). */
    public JsonElement data(String key) {
        return data.get(key);
    }

    /**
     * Registers a route. The path is relative to the root, e.g. "api/common/getTemplateDetail/{id}":
     * a {name} segment matches any one segment and is read with call.param("name").
     */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private JsonObject loadData() {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = new String(Files.readAllBytes(new File("stubs/stubserver/data.json").toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stubserver/data.json", e);
        }
        return JsonParser.parseString(text.replace("${server}", baseUrl)).getAsJsonObject();
    }

    private MockResponse dispatch(RecordedRequest request) {
        String target = request.getPath() == null ? "/" : request.getPath();
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (down) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            if (!key[0].equals(request.getMethod())) {
                continue;
            }
            Map<String, String> params = match(key[1].split("/"), parts);
            if (params == null) {
                continue;
            }
            Call call = new Call(this, request, params);
            String line = request.getMethod() + " " + target + (call.encrypted() ? " (encrypted)" : "");
            log.add(line);
            System.out.println("[stubserver] " + line);
            try {
                Object result = e.getValue().handle(call);
                if (result instanceof MockResponse) {
                    return (MockResponse) result;
                }
                Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
                return reply.toResponse(call.encrypted());
            } catch (Exception ex) {
                ex.printStackTrace();
                return Reply.fail(500, "服务器错误: " + ex).toResponse(call.encrypted());
            }
        }
        log.add(request.getMethod() + " " + target + " (404)");
        System.out.println("[stubserver] " + request.getMethod() + " " + target + " (404)");
        return Reply.fail(404, "no such endpoint: " + path).status(404).toResponse(false);
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), Call.decode(parts[i]));
            } else if (!pattern[i].equals(parts[i])) {
                return null;
            }
        }
        return params;
    }
}
