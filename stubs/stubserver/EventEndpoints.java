package stubserver;

import com.google.gson.JsonObject;

/** Stand-in server: app events of the conversion report (launch_app, heartbeat, ...), recorded in order. */
final class EventEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        server.on("POST", "api/event/report", c -> {
            JsonObject event = c.object();
            if (!event.has("event_name")) {
                return Reply.fail(400, "event_name missing");
            }
            event.addProperty("reporter", c.header("X-Reporter"));
            c.state().events.add(event);
            JsonObject data = new JsonObject();
            data.addProperty("count", c.state().events.size());
            return data;
        });
    }
}
