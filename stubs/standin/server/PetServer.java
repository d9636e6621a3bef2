// Stand-in for the pet data API (the outside service reached through RetrofitClient(3)), run on this machine.
// Data: stubs/data/pets.json (system property pet.data overrides the path); the accepted key is the system
// property pet.appkey, by default the one the key service stand-in (com.ny.key.KeyInfro) hands out.
// Routes: GET /pet/list?appkey&type&page&pagesize -> {status, msg, result: {page, pagesize, total, list: [{name, pic}]}}
//         GET /pet/detail?appkey&name             -> {status, msg, result: {name, pic, nation, life, price, ratings, texts}}
//         GET /pic/<name>.png                     -> a picture for the pet
// status 0 is success; a wrong appkey gives 101, an unknown pet 201, both with result null.
// Start: PetServer.start(port) (0 = any free port) returns the bound port; PetServer.stop().
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class PetServer {
    public static final int DEFAULT_PORT = 8903;
    public static final String DEFAULT_DATA = "stubs/data/pets.json";
    public static final String DEFAULT_APPKEY = "local-pet-appkey";

    private static HttpServer server;
    private static JsonArray pets;

    private PetServer() {
    }

    public static synchronized int start(int port) throws IOException {
        stop();
        pets = StandinHttp.readData("pet.data", DEFAULT_DATA).getAsJsonArray("pets");
        server = StandinHttp.serve(port,
                Map.of("/pet/list", PetServer::list, "/pet/detail", PetServer::detail, "/pic/", PetServer::pic));
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonObject reply(int status, String msg, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("result", result);
        return reply;
    }

    /** Answers a wrong appkey and returns false. */
    private static boolean keyAccepted(HttpExchange ex, Map<String, String> q) throws IOException {
        if (System.getProperty("pet.appkey", DEFAULT_APPKEY).equals(q.get("appkey"))) return true;
        StandinHttp.json(ex, reply(101, "appkey错误", null));
        return false;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        return q.containsKey(name) ? Integer.parseInt(q.get(name)) : fallback;
    }

    private static void list(HttpExchange ex) throws IOException {
        Map<String, String> q = StandinHttp.query(ex);
        if (!keyAccepted(ex, q)) return;
        int page = intParam(q, "page", 1);
        int pagesize = intParam(q, "pagesize", 10);
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonElement e : pets) {
            JsonObject p = e.getAsJsonObject();
            if (!q.containsKey("type") || p.get("type").getAsString().equals(q.get("type"))) ofType.add(p);
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pagesize); i < Math.min(ofType.size(), page * pagesize); i++) {
            JsonObject item = new JsonObject();
            item.add("name", ofType.get(i).get("name"));
            item.add("pic", ofType.get(i).get("pic"));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("pagesize", pagesize);
        result.addProperty("total", ofType.size());
        result.add("list", list);
        StandinHttp.json(ex, reply(0, "ok", result));
    }

    private static void detail(HttpExchange ex) throws IOException {
        Map<String, String> q = StandinHttp.query(ex);
        if (!keyAccepted(ex, q)) return;
        for (JsonElement e : pets) {
            if (e.getAsJsonObject().get("name").getAsString().equals(q.get("name"))) {
                JsonObject result = e.getAsJsonObject().deepCopy();
                result.remove("type");
                StandinHttp.json(ex, reply(0, "ok", result));
                return;
            }
        }
        StandinHttp.json(ex, reply(201, "没有该宠物", null));
    }

    /** A plain square in a colour taken from the picture's name. */
    private static void pic(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(ex.getRequestURI().getPath().hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandinHttp.send(ex, 200, "image/png", png.toByteArray());
    }
}
