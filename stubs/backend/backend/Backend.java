// Stand-in for the app's REST backend (alrovik/, api/, epos/) and its socket.io servers, working on
// in-memory data seeded from seed.json: started in-process by the tests and by the start command.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    record Route(String method, Pattern path, Handler h) {}

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final ObjectMapper JACKSON = new ObjectMapper();
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
    private final SocketIOServer io;
    private final int ioPort;

    private Backend(Store store, int restPort, int ioPort) throws IOException {
        this.store = store;
        this.ioPort = ioPort == 0 ? freePort() : ioPort;
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, restPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        Configuration c = new Configuration();
        c.setHostname(lo.getHostAddress());
        c.setPort(this.ioPort);
        io = new SocketIOServer(c);
        io.addConnectListener(this::joinRooms);
        Users.register(this);
        Shop.register(this);
        Orders.register(this);
        Talk.register(this);
        DineIn.register(this);
    }

    /** Starts the REST server and the socket.io server on 127.0.0.1; a port of 0 takes a free one. */
    public static Backend start(int restPort, int ioPort) throws Exception {
        Backend b = new Backend(Store.load(), restPort, ioPort);
        b.http.start();
        b.io.start();
        log("REST on " + b.restUrl() + ", socket.io on " + b.socketUrl());
        return b;
    }

    public String restUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + ioPort;
    }

    public void stop() {
        io.stop();
        http.stop(0);
        pool.shutdownNow();
        later.shutdownNow();
    }

    /** The last code sent to a phone number or an email address (the stand-in's SMS and mail). */
    public synchronized String lastOtp(String to) {
        return store.otps.get(to);
    }

    /** Sets a site setting, e.g. signup_verify ("0" or "1") or signup_verify_type (phone, mail or both). */
    public synchronized void setSiteSetting(String key, String value) {
        store.settings.addProperty(key, value);
    }

    /** Sets a restaurant's field as its owner would, e.g. online_order ("Yes" or "No"). */
    public synchronized void setRestaurant(int id, String key, String value) {
        store.restaurant(id).addProperty(key, value);
    }

    /** Changes an online order's status as the restaurant would, and pushes alrovik_order_change_status. */
    public synchronized void setOrderStatus(int orderId, String status) {
        Orders.setStatus(this, orderId, status);
    }

    /** Changes a dine-in order's status (e.g. "5" picked up, "10" rejected) and pushes createOrder. */
    public synchronized void setDineInOrderStatus(String orderId, String statusId, String status) {
        DineIn.setStatus(this, orderId, statusId, status);
    }

    /** A support agent's reply in the user's support chat (socket event chat). */
    public synchronized void supportReply(int userId, String text) {
        Talk.reply(this, "chat", userId, 0, text);
    }

    /** The restaurant's reply in an order's help chat (socket event order_help). */
    public synchronized void restaurantReply(int orderId, String text) {
        Talk.reply(this, "order_help", 0, orderId, text);
    }

    /** Start command: java backend.Backend [restPort] [ioPort]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 3000);
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    static ApiError err(int code, String message) {
        return new ApiError(code, message);
    }

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]*)")), h));
    }

    void onEvent(String event, BiConsumer<SocketIOClient, JsonObject> h) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            JsonElement e = data instanceof String str ? JsonParser.parseString(str) : JsonParser.parseString(JACKSON.writeValueAsString(data));
            synchronized (this) {
                try {
                    h.accept(client, e.getAsJsonObject());
                } catch (RuntimeException x) {
                    log(event + " from " + client.getSessionId() + " refused: " + x.getMessage());
                }
            }
        });
    }

    /** Sends to the room (only to one app user's sockets, by userNameId "id,username", when uid isn't null) and to the sender. */
    void emit(String room, Integer uid, String event, JsonElement payload, SocketIOClient sender) {
        try {
            Object node = JACKSON.readTree(payload.toString());
            for (SocketIOClient c : io.getRoomOperations(room).getClients())
                if (uid == null || c == sender || String.valueOf(c.getHandshakeData().getSingleUrlParam("userNameId")).startsWith(uid + ",")) send(c, event, node, c == sender);
            if (sender != null && !sender.getAllRooms().contains(room)) sender.sendEvent(event, node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * netty-socketio puts a client in its rooms at the handshake, before it answers the client's namespace connect, and
     * socket.io-client 2.1.1 hands an event that comes in between to the app with the event's name as its data: an event
     * for a client (other than the one that sent it) waits until a second after the client's handshake.
     */
    private void send(SocketIOClient c, String event, Object node, boolean sender) {
        long wait = c.getHandshakeData().getTime().getTime() + 1000 - System.currentTimeMillis();
        if (wait > 0 && !sender) later.schedule(() -> c.sendEvent(event, node), wait, TimeUnit.MILLISECONDS);
        else c.sendEvent(event, node);
    }

    private void joinRooms(SocketIOClient c) {
        Map<String, String> rooms = Map.of("user_id", "user:", "orderNumber", "order:", "businessId", "business:");
        rooms.forEach((param, prefix) -> {
            String v = c.getHandshakeData().getSingleUrlParam(param);
            if (v != null && !v.isEmpty() && !v.equals("null")) c.joinRoom(prefix + v);
        });
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Req r = null;
        try {
            r = new Req(this, ex);
            if (r.path.startsWith("/files/") && store.files.containsKey(r.path)) {
                out = store.files.get(r.path);
                type = "image/jpeg";
            } else {
                JsonElement body;
                synchronized (this) {
                    body = route(r);
                }
                out = body.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            code = e.code;
            out = Store.obj("message", e.getMessage(), "code", e.code).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
            out = Store.obj("message", "Server error: " + e.getMessage(), "code", 500).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (r != null) r.out.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.args = new String[m.groupCount()];
            for (int k = 0; k < r.args.length; k++) r.args[k] = m.group(k + 1);
            return rt.h.handle(r);
        }
        throw err(pathKnown ? 405 : 404, "No route for " + r.method + " " + r.path);
    }

    /** One request: the path, its query, form or multipart fields, files, a JSON body and the headers. */
    static final class Req {
        final Backend b;
        final String method, path;
        final Map<String, String> q = new HashMap<>(), f = new HashMap<>(), out = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        final HttpExchange ex;
        JsonObject body = new JsonObject();
        String[] args;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parseForm(ex.getRequestURI().getRawQuery(), q);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), ct = type.toLowerCase();
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8), f);
            else if (ct.startsWith("application/json") && raw.length > 0) body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            else if (ct.startsWith("multipart/")) parseMultipart(raw, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A form or multipart field, else a query parameter, else "". */
        String p(String k) {
            String v = f.containsKey(k) ? f.get(k) : q.get(k);
            return v == null ? "" : v;
        }

        boolean has(String k) {
            return f.containsKey(k) || q.containsKey(k);
        }

        double d(String k) {
            return Store.d(p(k));
        }

        int i(String k) {
            return (int) d(k);
        }

        /** The user of the x-token (or Bearer) header; 0 when there is none or it is unknown. */
        int optUid() {
            String t = header("x-token");
            String auth = header("Authorization");
            if (t == null && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
            Integer id = t == null ? null : b.store.tokens.get(t);
            return id == null || b.store.user(id) == null ? 0 : id;
        }

        int uid() {
            int id = optUid();
            if (id == 0) throw err(401, header("x-token") == null ? "Please log in to continue" : "Your session has expired, please log in again");
            return id;
        }

        JsonObject user() {
            return b.store.user(uid());
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    if (bytes.length > 0) files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
                } else f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        /** Keeps an uploaded file and gives the URL it is served at, or "" when none was sent. */
        String saveFile(String... names) {
            for (String n : names) {
                List<byte[]> l = files.get(n);
                if (l == null) continue;
                String key = "/files/" + b.store.id() + ".jpg";
                b.store.files.put(key, l.get(0));
                return b.restUrl() + key.substring(1);
            }
            return "";
        }
    }
}
