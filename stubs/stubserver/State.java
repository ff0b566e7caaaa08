package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in server's in-memory state; areas add what their jobs need. */
public class State {
    /** The form of every createTime the server gives (e.g. 2026-12-17 14:30:00); the app shows it as it comes. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final AtomicLong ids = new AtomicLong(1000);

    /** Registered devices by device UUID (the registration body plus deviceId/registeredAt/expiresAt). */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Users by id, and the id behind each live token. */
    public final Map<Long, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Creation records (drafts are records with status 2) by record id. */
    public final Map<Long, JsonObject> records = new ConcurrentHashMap<>();
    /** Points ledger entries ({pointsRecordId, userId, name, record, createTime}, see changePoints), orders, complaints, AI tasks. */
    public final List<JsonObject> ledger = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    public final List<JsonObject> complaints = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    /** Reported app events (launch_app, heartbeat, ...), in arrival order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Now as a createTime text. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * Adds points (a debit when negative) to the user's creative value and books the change in the
     * ledger under name; a debit beyond the balance is refused (false) and changes nothing.
     */
    public boolean changePoints(long userId, String name, int points) {
        JsonObject user = users.get(userId);
        synchronized (user) {
            int balance = user.has("creativeValue") ? user.get("creativeValue").getAsInt() : 0;
            if (balance + points < 0) {
                return false;
            }
            user.addProperty("creativeValue", balance + points);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("pointsRecordId", String.valueOf(nextId()));
        entry.addProperty("userId", userId);
        entry.addProperty("name", name);
        entry.addProperty("record", points);
        entry.addProperty("createTime", now());
        ledger.add(entry);
        return true;
    }
}
