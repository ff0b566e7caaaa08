package stubserver;

import com.google.gson.JsonObject;

/**
 * Stand-in server: "make the same" from a template (api/user/createSame {templateId, points}).
 * It needs a signed-in user with enough creation points: the points are debited and booked in the
 * ledger, and a finished creation record with the template's content is added for that user.
 * (Home banners, series and template detail come from getAppData and CommonEndpoints.)
 */
final class HomeEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        server.on("POST", "api/user/createSame", c -> {
            Long userId = c.userId();
            JsonObject user = userId == null ? null : c.state().users.get(userId);
            if (user == null) {
                return Reply.fail(401, "登录失效，请重新登录").status(401);
            }
            JsonObject template = CommonEndpoints.template(server, c.field("templateId"));
            if (template == null) {
                return Reply.fail(404, "模板不存在");
            }
            String pointsText = c.field("points");
            int points = pointsText != null ? Integer.parseInt(pointsText) : template.get("points").getAsInt();
            if (!c.state().changePoints(userId, "创作同款", -points)) {
                return Reply.fail(500, "当前创作值已不足,请前往充值");
            }

            long recordId = c.state().nextId();
            JsonObject record = new JsonObject();
            for (String k : new String[]{"id", "recordId", "creatorRecordId"}) {
                record.addProperty(k, String.valueOf(recordId));
            }
            record.addProperty("userId", userId);
            record.addProperty("templateId", template.get("templateId").getAsString());
            record.addProperty("description", template.get("description").getAsString());
            record.addProperty("creatorType", "创作同款");
            record.addProperty("points", points);
            record.addProperty("createTime", State.now());
            // The template's own content is the finished result.
            record.addProperty("resultUrl", template.get("contentUrl").getAsString());
            c.state().records.put(recordId, record);

            JsonObject data = new JsonObject();
            data.addProperty("recordId", String.valueOf(recordId));
            return data;
        });
    }
}
