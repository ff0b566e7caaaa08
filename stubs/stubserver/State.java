package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in server's in-memory state; areas add what their jobs need. */
public class State {
    private final AtomicLong ids = new AtomicLong(1000);

    /** Registered devices by device UUID (the registration body plus deviceId/registeredAt/expiresAt). */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Users by id, and the id behind each live token. */
    public final Map<Long, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Creation records (drafts are records with status 2) by record id. */
    public final Map<Long, JsonObject> records = new ConcurrentHashMap<>();
    /** Points ledger entries, orders, complaints, AI tasks. */
    public final List<JsonObject> ledger = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    public final List<JsonObject> complaints = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    /** Reported app events (launch_app, heartbeat, ...), in arrival order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public long nextId() {
        return ids.incrementAndGet();
    }
}
