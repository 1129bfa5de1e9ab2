// Stands in for the app's server (kotlin/model/ApiService.java and the database download): the
// four POST endpoints answer from the JSON files of stubs/server/data, database_link serves a zip of
// a database.db built with sqlite-jdbc from stubs/server/data/database.sql, and more_apps/images
// serves the more_apps images that get_moreapp names. Runs on 127.0.0.1 at any free port.
package exam.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ResultsServer {

    private HttpServer server;
    private byte[] zip;
    private final Map<String, byte[]> images = new HashMap<>();
    /** Test-only: each match of a key (a regular expression) in an answer becomes its value. */
    public final Map<String, String> edits = new java.util.concurrent.ConcurrentHashMap<>();

    public void start() throws Exception {
        buildDatabase();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/android_apps/all_exam_results/get_ad_unit.php", this::answer);
        server.createContext("/more_apps/get_moreapp.php", this::answer);
        server.createContext("/more_apps/get_more_info.php", this::answer);
        server.createContext("/android_apps/all_exam_results/get_update_menu.php", this::answer);
        server.createContext("/android_apps/all_exam_results/database.zip", this::download);
        server.createContext("/more_apps/images/", this::image);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // get_update_menu.php is answered from get_update_menu.json, and so on.
    private void answer(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getHttpContext().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", ".json");
        StringBuilder json = new StringBuilder();
        for (String line : text(name).split("\n")) {
            if (!line.startsWith("//")) {
                json.append(line).append('\n');
            }
        }
        String answer = json.toString().replace("{baseUrl}", baseUrl());
        for (Map.Entry<String, String> edit : edits.entrySet()) {
            answer = answer.replaceAll(edit.getKey(), edit.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    // The app resumes a partial download with "Range: bytes=N-".
    private void download(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= zip.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
        }
        send(exchange, range == null ? 200 : 206, Arrays.copyOfRange(zip, from, zip.length));
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, images.get(path.substring(path.lastIndexOf('/') + 1)));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void buildDatabase() throws Exception {
        File db = File.createTempFile("database", ".db");
        try (Connection connection = org.sqlite.JDBC.createConnection("jdbc:sqlite:" + db, new Properties());
             Statement statement = connection.createStatement()) {
            statement.executeUpdate(text("database.sql"));
            ResultSet apps = statement.executeQuery("SELECT app_id, app_image FROM more_apps");
            while (apps.next()) {
                images.put(apps.getString(1) + ".png", Base64.getDecoder().decode(apps.getString(2)));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("database.db"));
            out.write(Files.readAllBytes(db.toPath()));
        }
        zip = bytes.toByteArray();
        db.delete();
    }

    private static String text(String resource) throws IOException {
        try (InputStream in = ResultsServer.class.getResourceAsStream("/" + resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
