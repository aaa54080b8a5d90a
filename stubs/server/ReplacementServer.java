package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

/**
 * Stand-in for the app's web server (the hosts behind TorvavanHttpURLs and the api/config/backend ".example" URLs),
 * which is not available here. It listens on 127.0.0.1 only and answers the endpoints the app calls, by file name
 * (the folder before it does not matter), from the data files in server/data:
 *   reg_new_user.php        registers a user and hands out a new id: <xml><status>ID</status></xml>
 *   update_game_version.php stores app_version for user_id; answers "1" (unknown user: "0")
 *   update_push_token.php   stores token for user_id: <xml><status>1</status></xml> (unknown user or no token: 0)
 *   got_tip.php             stores tip for user_id and counts the report: <xml><status>1</status></xml>
 *   data.php                the config XML (data/config.xml: popup, force update, tip settings, ...; a test may
 *                           change an element's value with setConfig)
 *   get_calc.php            calculation methods per country code (data/calculation_methods.json)
 *   get_countries.php       the country list (data/countries.json)
 *   get_cities.php          the cities of ?countryId= (data/cities.json holds them by country id)
 *   popup.html, update.html, contactus.html   pages the config and the app open in a WebView
 * "{server}" in a data file is replaced by this server's address. Users live in memory for the server's lifetime.
 * Start: ReplacementServer.start(port) (0 = a free port), then point the app's setting server_url at url().
 */
public final class ReplacementServer {

    /** What the server remembers of one registered user. */
    public static final class User {
        public final String id;
        public volatile String serial;
        public volatile String appVersion;
        public volatile String pushToken;
        public volatile String tip;
        /** How many tips the app reported for this user (got_tip.php). */
        public volatile int tipsReported;

        User(String id) {
            this.id = id;
        }
    }

    private final HttpServer http;
    private final AtomicInteger lastUserId = new AtomicInteger(1000);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> configValues = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    private ReplacementServer(HttpServer http) {
        this.http = http;
    }

    private static ReplacementServer shared;

    /** One server for the whole JVM (tests, start), started on a free port at first use. */
    public static synchronized ReplacementServer shared() throws IOException {
        if (shared == null) shared = start(0);
        return shared;
    }

    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer server = new ReplacementServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** The address the app's setting server_url takes, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public User user(String id) {
        return users.get(id);
    }

    /**
     * From now on data.php answers value as the text of the config XML's element (e.g. "forceUpdate", "1");
     * a null value goes back to the data file's.
     */
    public void setConfig(String element, String value) {
        if (value == null) configValues.remove(element); else configValues.put(element, value);
    }

    /** How many requests for the file name (e.g. "data.php") the server has had. */
    public int requests(String name) {
        AtomicInteger n = requests.get(name);
        return n == null ? 0 : n.get();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            User user = users.get(q.getOrDefault("user_id", ""));
            System.out.println("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            requests.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
            switch (name) {
                case "reg_new_user.php": {
                    User added = new User(String.valueOf(lastUserId.incrementAndGet()));
                    added.serial = q.get("sn");
                    added.appVersion = q.get("app_version");
                    users.put(added.id, added);
                    reply(exchange, 200, "text/xml", status(added.id));
                    break;
                }
                case "update_game_version.php":
                    if (user != null) user.appVersion = q.get("app_version");
                    reply(exchange, 200, "text/plain", user != null ? "1" : "0");
                    break;
                case "update_push_token.php": {
                    String token = q.getOrDefault("token", "");
                    boolean ok = user != null && !token.isEmpty();
                    if (ok) user.pushToken = token;
                    reply(exchange, 200, "text/xml", status(ok ? "1" : "0"));
                    break;
                }
                case "got_tip.php":
                    if (user != null) {
                        user.tip = q.get("tip");
                        user.tipsReported++;
                    }
                    reply(exchange, 200, "text/xml", status(user != null ? "1" : "0"));
                    break;
                case "data.php": {
                    String xml = data("config.xml");
                    for (Map.Entry<String, String> e : configValues.entrySet()) {
                        String tag = e.getKey();
                        xml = xml.replaceFirst("<" + tag + ">[^<]*</" + tag + ">",
                            Matcher.quoteReplacement("<" + tag + ">" + e.getValue() + "</" + tag + ">"));
                    }
                    reply(exchange, 200, "text/xml", xml);
                    break;
                }
                case "get_calc.php":
                    reply(exchange, 200, "application/json", data("calculation_methods.json"));
                    break;
                case "get_countries.php":
                    reply(exchange, 200, "application/json", data("countries.json"));
                    break;
                case "get_cities.php":
                    reply(exchange, 200, "application/json", cities(q.getOrDefault("countryId", "")));
                    break;
                case "popup.html":
                case "update.html":
                case "contactus.html":
                    reply(exchange, 200, "text/html; charset=utf-8", data(name));
                    break;
                default:
                    reply(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The cities of one country in the shape of CityListJsonModel; an unknown id gives isSuccess "0" and an error. */
    private String cities(String countryId) throws IOException {
        JsonObject byCountry = JsonParser.parseString(data("cities.json")).getAsJsonObject();
        JsonElement found = byCountry.get(countryId);
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", found != null ? "1" : "0");
        if (found == null) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", 404);
            error.addProperty("errorMessage", "No country with id " + countryId);
            out.add("error", error);
        }
        out.addProperty("countryID", countryId);
        out.add("cities", found != null ? found.getAsJsonArray() : new JsonArray());
        return out.toString();
    }

    private static String status(String value) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml><status>" + value + "</status></xml>";
    }

    private String data(String file) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("data/" + file)) {
            if (in == null) throw new IOException("missing data file " + file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8).replace("{server}", url());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java ... server.ReplacementServer [port]; prints its address. */
    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
