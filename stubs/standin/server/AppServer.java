// Stand-in for the app's own server (reached through RetrofitClient(2)), run on this machine.
// Data: stubs/data/app-server.json (system property app.server.data overrides the path).
// Routes: GET  /api/agreement/config  -> {code, message, data: [{protocolType, protocolUrl}]} for each agreement
//         GET  /agreement/<type>      -> the agreement page (HTML)
//         POST /api/config            -> body {appSource, channelName, configKey}: the config of that key for the
//                                        channel (or for "*"): {code, message, data: {channelName, configKey, status, configValue}}
//         POST /api/feedback          -> body FeedbackBean: kept in FEEDBACK and acknowledged {code, message, data: {id}}
// Start: AppServer.start(port) (0 = any free port) returns the bound port; AppServer.stop().
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppServer {
    public static final int DEFAULT_PORT = 8902;
    public static final String DEFAULT_DATA = "stubs/data/app-server.json";
    /** The feedback received, in order. */
    public static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static JsonObject data;

    private AppServer() {
    }

    public static synchronized int start(int port) throws IOException {
        stop();
        data = StandinHttp.readData("app.server.data", DEFAULT_DATA);
        server = StandinHttp.serve(port, Map.of("/api/agreement/config", AppServer::agreementConfig,
                "/agreement/", AppServer::agreementPage, "/api/config", AppServer::config,
                "/api/feedback", AppServer::feedback));
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject reply(int code, String message, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", payload);
        return reply;
    }

    private static void agreementConfig(HttpExchange ex) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("agreements")) {
            int type = e.getAsJsonObject().get("protocolType").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("protocolType", type);
            item.addProperty("protocolUrl", "{base}agreement/" + type);
            list.add(item);
        }
        StandinHttp.json(ex, reply(200, "success", list));
    }

    private static void agreementPage(HttpExchange ex) throws IOException {
        String type = ex.getRequestURI().getPath().substring("/agreement/".length());
        for (JsonElement e : data.getAsJsonArray("agreements")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("protocolType").getAsString().equals(type)) {
                String title = a.get("title").getAsString();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h2>" + title + "</h2><p>" + a.get("text").getAsString() + "</p></body></html>";
                StandinHttp.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        StandinHttp.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void config(HttpExchange ex) throws IOException {
        JsonObject request = StandinHttp.body(ex);
        String channel = request.has("channelName") ? request.get("channelName").getAsString() : "";
        String key = request.has("configKey") ? request.get("configKey").getAsString() : "";
        JsonObject found = null;
        for (JsonElement e : data.getAsJsonArray("configs")) {
            JsonObject c = e.getAsJsonObject();
            String entryChannel = c.get("channelName").getAsString();
            if (c.get("configKey").getAsString().equals(key)
                    && (entryChannel.equals(channel) || (entryChannel.equals("*") && found == null))) {
                found = c;
            }
        }
        if (found == null) {
            StandinHttp.json(ex, reply(404, "没有该配置", null));
            return;
        }
        JsonObject config = new JsonObject();
        config.addProperty("channelName", channel);
        config.addProperty("configKey", key);
        config.addProperty("status", found.get("status").getAsInt());
        config.addProperty("configValue", StandinHttp.GSON.toJson(found.get("configValue")));
        StandinHttp.json(ex, reply(200, "success", config));
    }

    private static void feedback(HttpExchange ex) throws IOException {
        JsonObject request = StandinHttp.body(ex);
        if (!request.has("content") || request.get("content").getAsString().trim().isEmpty()) {
            StandinHttp.json(ex, reply(400, "反馈内容不能为空", null));
            return;
        }
        FEEDBACK.add(request);
        JsonObject id = new JsonObject();
        id.addProperty("id", FEEDBACK.size());
        StandinHttp.json(ex, reply(200, "提交成功，感谢您的反馈", id));
    }
}
