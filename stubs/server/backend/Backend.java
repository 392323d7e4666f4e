/*
 * Backend.start loads the data file, the constructor has each domain class register its routes,
 * and a daemon thread accepts connections. Each connection gets its own daemon thread, which reads
 * requests one after another on the same socket until the socket ends or sends an empty line.
 * serve parses the request line, headers, a Content-Length body and the query. It answers GET
 * files/... from the temporary directory that saveImage writes to, and passes every other request
 * to handle, which is synchronized on the Backend, as reset is, so that handlers take turns over
 * the shared db and sessions. Routes added with route need a token found in sessions, and handle
 * then sets Req.session and Req.user before calling the handler; routeOpen routes skip that check.
 * A Fail thrown by a handler becomes its status and reason phrase, and any other exception a 500,
 * both with the same envelope shape that ok and fail build.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.BiConsumer;

/**
 * Stand-in for the courier company's backend, for the tests and the README's start. A small
 * HTTP/1.1 server on 127.0.0.1 that serves the app's endpoints at the root /api/... from in-memory
 * state seeded from one data file (stubs/data.json). Each domain is a class whose static
 * register(Backend) adds its routes. The JDK's com.sun.net.httpserver cannot send a custom reason
 * phrase, which the app shows on a non-200 reply, so the server reads and writes HTTP itself.
 */
public class Backend {
    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with a non-200 status and a readable reason phrase. */
    public static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    /** One request: JSON or form body (empty object when none), query parameters, headers (lower-case names). */
    public static class Req {
        public String method, path;
        public Map<String, String> query = new HashMap<>(), headers = new HashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw;
        public JsonObject user, session;

        public String q(String k) { return query.getOrDefault(k, ""); }
        public int qi(String k) { try { return Integer.parseInt(q(k).trim()); } catch (NumberFormatException e) { return 0; } }
        public String header(String k) { return headers.getOrDefault(k.toLowerCase(), ""); }
        public String s(String k) { return str(body, k); }
        public int i(String k) { return num(body, k); }
        public double d(String k) { return dbl(body, k); }
        public JsonArray a(String k) { return body.has(k) && body.get(k).isJsonArray() ? body.getAsJsonArray(k) : new JsonArray(); }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    public final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<Socket> conns = new HashSet<>();
    private final Path files;
    private ServerSocket server;
    private int fileCount;

    public Backend(JsonObject db) throws IOException {
        this.db = db;
        this.files = Files.createTempDirectory("backend-files");
        AuthApi.register(this);
        ReferenceApi.register(this);
        CustomerApi.register(this);
        LocationApi.register(this);
        ShipmentApi.register(this);
        WarehouseApi.register(this);
        TransitApi.register(this);
        JobApi.register(this);
        LegacyApi.register(this);
        CheckpointApi.register(this);
    }

    private static JsonObject load() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/data.json")))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Puts the state back to the data file's, and ends every session. */
    public void reset() throws IOException {
        JsonObject fresh = load();
        synchronized (this) {
            for (String k : new HashSet<>(db.keySet())) db.remove(k);
            for (String k : fresh.keySet()) db.add(k, fresh.get(k));
            sessions.clear();
        }
    }

    public static Backend start(int port) throws IOException {
        {
            Backend b = new Backend(load());
            b.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(b::accept, "backend");
            t.setDaemon(true);
            t.start();
            return b;
        }
    }

    public int port() { return server.getLocalPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() throws IOException {
        server.close();
        synchronized (conns) {
            for (Socket s : conns) s.close();
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8000")));
        System.out.println("Backend running at " + b.url());
        new CountDownLatch(1).await();
    }

    /** Adds a route that needs a valid "Authorization: Bearer <token>"; key is e.g. "POST api/auth/me". */
    public void route(String key, Handler h) { routes.put(norm(key), h); }

    /** Adds a route that needs no token. */
    public void routeOpen(String key, Handler h) { routes.put(norm(key), h); open.add(norm(key)); }

    private static String norm(String key) {
        String[] p = key.split(" ", 2);
        return p[0].toUpperCase() + " " + p[1].replaceAll("^/+|/+$", "");
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                synchronized (conns) { conns.add(s); }
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] rl = line.split(" ");
                Req r = new Req();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(r.header("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = in.readNBytes(Integer.parseInt(r.headers.getOrDefault("content-length", "0")));
                r.raw = body;
                r.method = rl[0].toUpperCase();
                String target = rl.length > 1 ? rl[1] : "/";
                int qm = target.indexOf('?');
                r.path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("^/+|/+$", "");
                if (qm >= 0) fields(target.substring(qm + 1), r.query::put);
                int status = 200;
                String reason = "OK", type = "application/json; charset=UTF-8";
                byte[] reply;
                try {
                    if (r.method.equals("GET") && r.path.startsWith("files/")) {
                        Path f = files.resolve(r.path.substring(6)).normalize();
                        if (!f.startsWith(files) || !Files.isRegularFile(f)) throw error(404, "File not found");
                        reply = Files.readAllBytes(f);
                        type = f.toString().endsWith(".png") ? "image/png" : "image/jpeg";
                    } else {
                        String text = new String(body, StandardCharsets.UTF_8).trim();
                        if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
                        else if (r.header("content-type").startsWith("application/x-www-form-urlencoded")) fields(text, r.body::addProperty);
                        reply = GSON.toJson(handle(r)).getBytes(StandardCharsets.UTF_8);
                    }
                } catch (Fail f) {
                    status = f.status;
                    reason = f.getMessage();
                    reply = GSON.toJson(envelope(false, status, reason, new JsonObject())).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reason = "Server error: " + e;
                    reply = GSON.toJson(envelope(false, status, reason, new JsonObject())).getBytes(StandardCharsets.UTF_8);
                }
                out.write(("HTTP/1.1 " + status + " " + reason.replaceAll("[\\r\\n]", " ") + "\r\nContent-Type: " + type
                        + "\r\nContent-Length: " + reply.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(reply);
                out.flush();
            }
        } catch (IOException e) {
            // client went away
        } finally {
            synchronized (conns) { conns.remove(s); }
        }
    }

    private synchronized JsonObject handle(Req r) throws Exception {
        String key = r.method + " " + r.path;
        Handler h = routes.get(key);
        if (h == null) throw error(404, "No such endpoint: " + key);
        if (!open.contains(key)) {
            String auth = r.header("authorization");
            r.session = sessions.get(auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth);
            if (r.session == null) throw error(401, "Unauthenticated");
            r.user = find("users", "user_id", num(r.session, "user_id"));
        }
        return h.handle(r);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8).replaceAll("\r$", "");
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Each name=value pair of a query string or form body, decoded. */
    private static void fields(String text, BiConsumer<String, String> put) {
        for (String kv : text.split("&")) {
            String[] p = kv.split("=", 2);
            if (!p[0].isEmpty()) put.accept(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
        }
    }

    // ---- replies ----

    public static JsonObject envelope(boolean success, int code, String message, JsonObject payload) {
        return obj("success", success, "errors", obj("error_code", code, "error_message", message), "payload", payload);
    }

    /** success with the given payload */
    public static JsonObject ok(String message, JsonObject payload) { return envelope(true, 200, message, payload); }

    /** payload.data = data */
    public static JsonObject data(String message, JsonElement data) { return ok(message, obj("data", data)); }

    /** plain list: payload.data.data = rows */
    public static JsonObject list(String message, JsonArray rows) { return data(message, obj("data", rows)); }

    /** paged list: payload.data = {total,lastPage,perPage,currentPage,data}; page from ?page, size from body "paginate" (default 10) */
    public static JsonObject paged(String message, JsonArray rows, Req r) {
        int per = r.i("paginate") > 0 ? r.i("paginate") : 10, page = Math.max(1, r.qi("page"));
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) part.add(rows.get(i));
        return data(message, obj("total", rows.size(), "lastPage", Math.max(1, (rows.size() + per - 1) / per),
                "perPage", per, "currentPage", page, "data", part));
    }

    /** business failure: HTTP 200, success false, the message shown by the screen; payload.data.data = [] */
    public static JsonObject fail(String message) {
        return envelope(false, 422, message, obj("data", obj("data", new JsonArray())));
    }

    /** non-200 reply with a custom reason phrase: throw Backend.error(401, "Invalid username or password") */
    public static Fail error(int status, String reason) { return new Fail(status, reason); }

    // ---- state helpers ----

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, int id) {
        for (JsonElement e : table(table)) if (num(e.getAsJsonObject(), key) == id && id != 0) return e.getAsJsonObject();
        return null;
    }

    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, num(e.getAsJsonObject(), key));
        return max + 1;
    }

    /** JsonObject from key/value pairs; values are strings, numbers, booleans, JsonElements or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** A copy of the named fields of src (missing ones as null); null when src is null. */
    public static JsonObject pick(JsonObject src, String... keys) {
        if (src == null) return null;
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        return o;
    }

    public static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    public static int num(JsonObject o, String k) {
        try { return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? (int) o.get(k).getAsDouble() : 0; } catch (NumberFormatException e) { return 0; }
    }

    public static double dbl(JsonObject o, String k) {
        try { return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsDouble() : 0; } catch (NumberFormatException e) { return 0; }
    }

    /** true when the keyword is empty or some field of o contains it (case-insensitive) */
    public static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String f : fields) if (str(o, f).toLowerCase().contains(keyword.trim().toLowerCase())) return true;
        return false;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    /**
     * Stores a "data:image/...;base64,..." image and returns its file record
     * {file_manager_id, file_deeplink, file_link_url, file_link_url_full}; null when there is no image.
     */
    public JsonObject saveImage(String dataUri) throws IOException {
        if (dataUri == null || !dataUri.contains(",")) return null;
        String name = (++fileCount) + (dataUri.startsWith("data:image/png") ? ".png" : ".jpg");
        Files.write(files.resolve(name), Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
        return obj("file_manager_id", fileCount, "file_deeplink", url(), "file_link_url", "files/" + name,
                "file_link_url_full", url() + "files/" + name);
    }
}
