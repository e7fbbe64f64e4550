// Stand-in for the ad configuration server and the movie database, which can't be reached here.
// One HTTP server on 127.0.0.1 that answers from config.json and catalogue.json beside this file.
// Start: java -cp <gson jar> stubs/server/standin/StandInServer.java PORT (from the project's root).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    private static final String DATA = "stubs/server/standin/";

    /** The ad configuration served for each package name; a run or test may put its own. */
    public final Map<String, String> configs = new ConcurrentHashMap<>();
    private final JsonArray catalogue;
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        for (Map.Entry<String, JsonElement> e : parse("config.json").getAsJsonObject().entrySet()) {
            configs.put(e.getKey(), e.getValue().toString());
        }
        catalogue = parse("catalogue.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]));
        System.out.println("Serving on http://127.0.0.1:" + server.port() + "/apps/ and /3/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonElement parse(String file) throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get(DATA + file)));
    }

    // /apps/{package}/uniqueid/{id}, /3/search/movie?query=… and /3/movie/{id}/videos
    private void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = null;
        if (path.length == 5 && path[1].equals("apps") && path[3].equals("uniqueid")) {
            body = configs.get(path[2]);
        } else if (path.length == 4 && path[2].equals("search") && path[3].equals("movie")) {
            // Any API key and other parameters are ignored, and all matches come on page 1 with no
            // total_pages field, unlike the movie database, which checks the key and pages its
            // results.
            body = search(parameter(exchange.getRequestURI().getRawQuery(), "query"));
        } else if (path.length == 5 && path[2].equals("movie") && path[4].equals("videos")) {
            body = videos(path[3]);
        }
        // A miss here sends only status_message, while the movie database also sends status_code
        // and success.
        byte[] bytes = (body == null ? "{\"status_message\":\"Not found\"}" : body)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String parameter(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    // Movies whose title holds the query, case aside; a blank query finds none.
    private String search(String query) {
        JsonArray results = new JsonArray();
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement movie : catalogue) {
            String title = movie.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            if (!wanted.isEmpty() && title.contains(wanted)) {
                JsonObject found = movie.deepCopy().getAsJsonObject();
                found.remove("videos");
                results.add(found);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", 1);
        answer.add("results", results);
        answer.addProperty("total_results", results.size());
        return answer.toString();
    }

    // The videos of the movie with that id, or null for an unknown id.
    private String videos(String id) {
        for (JsonElement movie : catalogue) {
            if (movie.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", movie.getAsJsonObject().get("id").getAsInt());
                answer.add("results", movie.getAsJsonObject().get("videos"));
                return answer.toString();
            }
        }
        return null;
    }
}
