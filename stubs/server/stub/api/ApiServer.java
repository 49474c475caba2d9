// Stand-in for the game's web API server (outside the project): serves what network/Api.java asks
// for from stubs/server/data, with every link pointing back at this server.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApiServer {
    private static final Map<String, String> SOCIAL = Map.of("site", "URL_SITE", "discord", "URL_DISCORD",
            "vk", "URL_VK", "youtube", "URL_YOUTUBE", "telegram", "URL_TELEGRAM", "forum", "URL_FORUM",
            "support", "URL_TECH_SUPPORT", "donate", "URL_DONATE");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path data, files;
    private final int versionCode;

    private ApiServer(int port, Path data, Path files, int versionCode) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        this.files = files.toAbsolutePath().normalize();
        this.versionCode = versionCode;
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** data holds servers.json and launcher.apk; files is the game-files folder; port 0 = a free port. */
    public static ApiServer start(int port, Path data, Path files, int clientVersionCode) throws IOException {
        return new ApiServer(port, data, files, clientVersionCode);
    }

    /** Settings from system properties api.port, api.data, api.files, api.clientVersionCode (and
     * api.bytesPerSecond, read on each file sent). */
    public static ApiServer start() throws IOException {
        String data = System.getProperty("api.data", "stubs/server/data");
        return start(Integer.getInteger("api.port", 8085), Path.of(data),
                Path.of(System.getProperty("api.files", data + "/game")), Integer.getInteger("api.clientVersionCode", 104));
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments name=value (port, data, files, clientVersionCode) override the api.* properties. */
    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) System.setProperty("api." + a.substring(0, i), a.substring(i + 1));
        }
        System.out.println("API stand-in at " + start().baseUrl());
        Thread.currentThread().join(); // serve until killed
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (!"GET".equals(ex.getRequestMethod())) send(ex, 405, "GET only");
            else if (p.equals("/api_test.json")) json(ex, links(base));
            else if (p.equals("/servers.json")) json(ex, serverList());
            else if (p.equals("/monitoring")) monitoring(ex);
            else if (p.equals("/files.json")) {
                JsonObject o = new JsonObject();
                o.add("game", list(files));
                json(ex, o);
            } else if (p.startsWith("/files/")) file(ex, files, p.substring(7), "application/octet-stream");
            else if (p.equals("/client/launcher.apk")) file(ex, data, "launcher.apk", "application/vnd.android.package-archive");
            else if (p.startsWith("/link/") && SOCIAL.containsKey(p.substring(6))) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, 200, "<h1>" + p.substring(6) + "</h1>");
            } else send(ex, 404, "not found");
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() == -1) send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private JsonObject links(String base) {
        JsonObject o = new JsonObject();
        SOCIAL.forEach((name, key) -> o.addProperty(key, base + "link/" + name));
        o.addProperty("URL_SERVERS", base + "servers.json");
        o.addProperty("URL_MONITORING", base + "monitoring");
        o.addProperty("URL_GAME_FILES", base + "files/");
        o.addProperty("URL_GAME_FILES_DATA", base + "files.json");
        o.addProperty("URL_CLIENT", base + "client/launcher.apk");
        o.addProperty("clientVersionCode", versionCode);
        return o;
    }

    private JsonArray servers() throws IOException {
        try (Reader r = Files.newBufferedReader(data.resolve("servers.json"))) {
            return JsonParser.parseReader(r).getAsJsonArray();
        }
    }

    /** The list without serverInfo (the app asks the monitoring for it) and without the stand-in's delay. */
    private JsonArray serverList() throws IOException {
        JsonArray list = servers();
        list.forEach(s -> s.getAsJsonObject().remove("serverInfo"));
        list.forEach(s -> s.getAsJsonObject().remove("monitoringDelayMs"));
        return list;
    }

    private void monitoring(HttpExchange ex) throws IOException, InterruptedException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        for (JsonElement e : servers()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("ip").getAsString().equals(q.get("host")) && s.get("port").getAsString().equals(q.get("port"))) {
                if (s.has("monitoringDelayMs")) Thread.sleep(s.get("monitoringDelayMs").getAsLong()); // a slow server answers last
                json(ex, s.get("serverInfo"));
                return;
            }
        }
        send(ex, 404, "unknown server");
    }

    /** FileInfo entries of a folder, sizes and hashes computed now. */
    private JsonArray list(Path dir) throws Exception {
        JsonArray a = new JsonArray();
        List<Path> children;
        try (Stream<Path> s = Files.list(dir)) {
            children = s.filter(f -> !f.getFileName().toString().startsWith(".")).sorted().collect(Collectors.toList());
        }
        for (Path f : children) {
            JsonObject o = new JsonObject();
            String name = f.getFileName().toString();
            o.addProperty("name", name);
            if (Files.isDirectory(f)) {
                o.addProperty("type", "dir");
                o.add("data", list(f));
            } else {
                o.addProperty("type", "file");
                o.addProperty("size", String.valueOf(Files.size(f)));
                o.addProperty("hash", hash(f, name));
            }
            a.add(o);
        }
        return a;
    }

    /** The app unpacks "x.zip" next to itself and checks the file "x", so a zip's hash is that entry's. */
    private static String hash(Path f, String name) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        if (name.endsWith(".zip")) {
            String inner = name.substring(0, name.length() - 4);
            try (ZipFile z = new ZipFile(f.toFile())) {
                ZipEntry e = z.getEntry(inner);
                if (e == null) throw new IOException(f + " holds no entry " + inner);
                try (InputStream in = new DigestInputStream(z.getInputStream(e), md)) {
                    in.transferTo(OutputStream.nullOutputStream());
                }
            }
        } else try (InputStream in = new DigestInputStream(Files.newInputStream(f), md)) {
            in.transferTo(OutputStream.nullOutputStream());
        }
        return HexFormat.of().formatHex(md.digest());
    }

    private void file(HttpExchange ex, Path root, String rel, String type) throws IOException {
        Path f = root.resolve(rel).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) {
            send(ex, 404, "not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        long size = Files.size(f), from = 0;
        String range = ex.getRequestHeaders().getFirst("Range"); // only "bytes=N-", as a resumed download asks
        if (range != null && range.matches("bytes=\\d+-") && (from = Long.parseLong(range.substring(6, range.length() - 1))) < size) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            ex.sendResponseHeaders(206, size - from);
        } else ex.sendResponseHeaders(200, size - (from = 0));
        int rate = Integer.getInteger("api.bytesPerSecond", 0); // > 0: sent slowly, 10 parts a second
        try (OutputStream o = ex.getResponseBody(); InputStream in = Files.newInputStream(f)) {
            in.skipNBytes(from);
            if (rate <= 0) in.transferTo(o);
            else for (byte[] b; (b = in.readNBytes(Math.max(1, rate / 10))).length > 0; ) {
                o.write(b);
                o.flush();
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        }
    }

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, new Gson().toJson(body));
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().putIfAbsent("Content-Type", List.of("text/plain; charset=utf-8"));
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
