package stubserver;

/** Stand-in server: the app data document (api/common/getAppData) from data.json's appData. */
final class AppDataEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        server.on("GET", "api/common/getAppData", c -> server.data("appData"));
    }
}
