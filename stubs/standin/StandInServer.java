// Stand-in for the app's servers, which can't be had here: one small HTTP server on 127.0.0.1
// for the ad config (getalladswithadid.php answers the JSON of the config file it is given,
// updatedownloadcount.php counts per package) and the app's API (login.php and update.php, users
// kept by android_id). It listens on the port of the host_url setting.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves every path with one handler: the body is read as a URL-encoded form, the last path
 * segment picks the answer, and unknown segments get an empty 404. Download counts and users are
 * shared across requests and read by downloads and user, all under the instance lock.
 */
public class StandInServer {

    private final HttpServer server;
    private final Map<String, Integer> downloads = new HashMap<>();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private volatile Path adConfig;

    private StandInServer(Path adConfig) throws IOException {
        this.adConfig = adConfig;
        int port = URI.create(System.getProperty("host_url", "http://127.0.0.1:18765/")).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(Path adConfig) throws IOException {
        return new StandInServer(adConfig);
    }

    public void stop() {
        server.stop(0);
    }

    public void setAdConfig(Path adConfig) {
        this.adConfig = adConfig;
    }

    public synchronized int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    /** What the API keeps of the user with this android_id (user_id, name, gender, q_id), or null. */
    public synchronized Map<String, String> user(String androidId) {
        return users.get(androidId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String body;
        synchronized (this) {
            body = answer(path.substring(path.lastIndexOf('/') + 1), form);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, Map<String, String> form) throws IOException {
        String packageName = form.get("packagename");
        String androidId = form.get("android_id");
        switch (endpoint) {
            case "getalladswithadid.php":
                return packageName == null ? "{\"success\":0}" : Files.readString(adConfig);
            case "updatedownloadcount.php":
                if (packageName == null) {
                    return "{\"success\":0}";
                }
                downloads.merge(packageName, 1, Integer::sum);
                return "{\"success\":1,\"count\":" + downloads.get(packageName) + "}";
            case "login.php":
                if (androidId == null || androidId.isEmpty() || form.get("name") == null) {
                    return "{\"status\":false}";
                }
                Map<String, String> user = users.computeIfAbsent(androidId, id -> new HashMap<>());
                // user_id is set only on first login, from the table size just after the new entry
                // is added, so the third distinct android_id gets 3.
                user.putIfAbsent("user_id", String.valueOf(users.size()));
                user.put("name", form.get("name"));
                user.put("gender", form.get("gender"));
                return loginAnswer(user);
            case "update.php":
                Map<String, String> known = androidId == null ? null : users.get(androidId);
                if (known == null || form.get("q_id") == null) {
                    return "{\"status\":false}";
                }
                known.put("q_id", form.get("q_id"));
                known.put("name", form.get("name"));
                return loginAnswer(known);
            default:
                return "";
        }
    }

    private String loginAnswer(Map<String, String> user) {
        return "{\"status\":true,\"output\":{\"user_id\":" + user.get("user_id")
                + ",\"online_users\":\"" + users.size() + "\"}}";
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
