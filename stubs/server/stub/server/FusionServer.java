// Replacement for the JH fusion server and for the user-info server of JHApi.GET_USERINFO, which
// can't be reached from here: an HTTPS server on 127.0.0.1:443 that does their work in memory.
// The hosts file beside it points their names here; the javax.net.ssl keystore is its key.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

/**
 * Answers every HTTPS request with a JSON code and msg, after merging the query and form-body
 * fields (the body wins on a repeated name). The root path always answers 0; /usr/userinfo needs a
 * sid issued by an earlier /login/report and the matching game_id; every other path needs the
 * appId and openKey given to start. /login/report maps each simpleCode:openUserId pair to a uid
 * counting up from 100001, counts that uid's logins and issues a new session token each time;
 * answer is synchronized, so these shared maps change one request at a time.
 */
public class FusionServer {

    private static FusionServer running;

    private final String appId;
    private final String openKey;
    /** What the server keeps: role reports, activated devices, and orders by order number. */
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    public final List<String> devices = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new HashMap<>();
    private final Map<String, Integer> loginCounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int orderSeq;

    /** Starts the server for the one app it knows, once per JVM, and returns it. */
    public static synchronized FusionServer start(String appId, String openKey) throws Exception {
        if (running == null) {
            running = new FusionServer(appId, openKey);
        }
        return running;
    }

    private FusionServer(String appId, String openKey) throws Exception {
        this.appId = appId;
        this.openKey = openKey;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) {
        if (path.equals("/")) {
            return ok();
        }
        if (path.equals("/usr/userinfo")) {
            String uid = sessions.get(p.get("sid"));
            if (uid == null || !appId.equals(p.get("game_id"))) {
                return answer(1, "sid无效");
            }
            return ok("uid", uid, "count", loginCounts.get(uid));
        }
        if (!appId.equals(p.get("appId")) || !openKey.equals(p.get("openKey"))) {
            return answer(2, "appId或openKey错误");
        }
        switch (path) {
            case "/device/active":
                devices.add(p.get("deviceId"));
                return ok();
            case "/login/report":
                if (p.get("openUserId") == null) {
                    return answer(3, "缺少openUserId");
                }
                String uid = uids.computeIfAbsent(p.get("simpleCode") + ":" + p.get("openUserId"),
                        k -> String.valueOf(100001 + uids.size()));
                int count = loginCounts.merge(uid, 1, Integer::sum);
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, uid);
                return ok("uid", uid, "count", count, "token", token);
            case "/game/info":
                roles.add(p);
                return ok();
            case "/order/create":
                String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
                orders.put(orderNo, p);
                return ok("orderNo", orderNo, "notifyUrl", "https://fusion.sdk.example/notify/" + p.get("simpleCode"));
            default:
                return answer(4, "unknown action " + path);
        }
    }

    private static JSONObject ok(Object... namesAndValues) {
        return answer(0, "ok", namesAndValues);
    }

    private static JSONObject answer(int code, String msg, Object... namesAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject(map);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
