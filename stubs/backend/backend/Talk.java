package backend;

import static backend.Backend.err;
import static backend.Store.arr;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.put;
import static backend.Store.s;

import backend.Backend.Req;
import com.corundumstudio.socketio.SocketIOClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.List;

/** Support chat and order-help chat (REST and socket), system notifications, feedback and partner leads. */
final class Talk {
    static void register(Backend b) {
        Store st = b.store;
        b.on("GET", "/alrovik/chat-faqs", r -> arr(st.chatFaqs));
        b.on("POST", "/alrovik/chat/{}", r -> arr(filter(st.chatFaqs, q -> !s(q, "type").equals("order"))));
        b.on("GET", "/alrovik/chat/chat-order-question", r -> arr(filter(st.chatFaqs, q -> s(q, "type").equals("order"))));
        b.on("GET", "/alrovik/chat", r -> messages(r, false));
        b.on("GET", "/alrovik/order-help", r -> r.has("restaurant_group") ? conversations(r) : messages(r, true));
        b.on("POST", "/alrovik/chat", r -> {
            int uid = r.uid();
            JsonObject m = save(b, obj("user_id", uid, "admin", r.i("admin"), "message", r.p("message"), "is_attach", r.i("is_attach"),
                    "status", r.i("status")), r.saveFile("attach"), false);
            b.emit("user:" + uid, null, "chat", m, null);
            return m;
        });
        b.on("POST", "/alrovik/order-help", r -> {
            int uid = r.uid();
            JsonObject m = save(b, obj("user_id", uid, "customer_id", String.valueOf(uid), "order_id", r.i("order_id"), "restaurant_id",
                    r.i("restaurant_id"), "admin", r.i("admin"), "message", r.p("message"), "is_attach", r.i("is_attach"), "status", r.i("status")),
                    r.saveFile("attach"), true);
            b.emit("order:" + r.i("order_id"), null, "order_help", m, null);
            return m;
        });
        b.onEvent("chat", (c, m) -> {
            String uid = handshake(c, "user_id", s(m, "user_id"));
            JsonObject saved = save(b, put(m, "user_id", (int) Store.d(uid)), image(b, m), false);
            b.emit("user:" + uid, null, "chat", saved, c);
        });
        b.onEvent("order_help", (c, m) -> {
            String order = i(m, "order_id") != 0 ? s(m, "order_id") : handshake(c, "orderNumber", "0");
            String uid = !s(m, "customer_id").isEmpty() ? s(m, "customer_id") : handshake(c, "userNameId", "0").split(",")[0];
            JsonObject saved = save(b, put(m, "order_id", (int) Store.d(order), "user_id", (int) Store.d(uid), "customer_id", uid), image(b, m), true);
            b.emit("order:" + order, null, "order_help", saved, c);
        });
        b.on("GET", "/alrovik/system-notifications", r -> {
            int uid = r.uid();
            List<JsonObject> mine = filter(st.notifications, n -> i(n, "user_id") == uid && (!r.has("status") || !n.get("status").getAsBoolean()));
            JsonArray out = new JsonArray();
            for (int k = mine.size() - 1; k >= 0; k--) out.add(mine.get(k).deepCopy());
            if (r.has("is_read")) mine.forEach(n -> n.addProperty("status", true));
            return out;
        });
        b.on("POST", "/alrovik/system-notifications/{}/unread", r -> {
            int uid = r.uid();
            List<JsonObject> mine = filter(st.notifications, n -> i(n, "user_id") == uid);
            mine.forEach(n -> n.addProperty("status", true));
            return arr(mine);
        });
        b.on("POST", "/alrovik/app-feedback", r -> {
            int uid = r.uid();
            if (r.p("message").isBlank()) throw err(422, "Please write your feedback");
            st.feedback.add(obj("id", st.id(), "customer_id", uid, "subject", r.p("subject"), "message", r.p("message"), "created", Store.now()));
            return obj("message", "Thanks for your feedback", "code", 200);
        });
        b.on("POST", "/alrovik/become-partners", r -> {
            if (r.p("restaurant_name").isBlank() || r.p("email").isBlank() && r.p("phone").isBlank())
                throw err(422, "Please give the restaurant's name and a way to contact you");
            JsonObject lead = obj("id", st.id(), "logo", r.saveFile("logo", "image"), "menu_images", r.files.getOrDefault("menu_image[]", List.of()).size(),
                    "created", Store.now());
            r.f.forEach(lead::addProperty);
            st.partners.add(lead);
            return obj("id", lead.get("id"), "message", "Thanks, our team will contact you soon", "code", 200);
        });
    }

    /** Adds a system notification about an order for a user. */
    static void notify(Store st, int uid, JsonObject order, String title, String content) {
        JsonObject rs = st.restaurant(i(order, "restaurant_id"));
        st.notifications.add(obj("id", st.id(), "title", title, "content", content, "created", Store.now(), "order_id", order.get("id"),
                "resid", order.get("restaurant_id"), "restaurant_name", s(rs, "restaurant_name"), "status", false, "user_id", uid));
    }

    /** A message from support (event chat) or from the restaurant (event order_help). */
    static void reply(Backend b, String event, int userId, int orderId, String text) {
        boolean help = event.equals("order_help");
        JsonObject o = Store.find(b.store.orders, x -> i(x, "id") == orderId);
        if (help && o == null) throw new IllegalArgumentException("No order " + orderId);
        JsonObject m = obj("message", text, "admin", 1, "is_attach", 0, "status", 1);
        if (help) put(m, "order_id", orderId, "restaurant_id", o.get("restaurant_id"), "user_id", o.get("customer_id"), "customer_id", s(o, "customer_id"));
        else m.addProperty("user_id", userId);
        b.emit(help ? "order:" + orderId : "user:" + userId, null, event, save(b, m, "", help), null);
    }

    private static String handshake(SocketIOClient c, String param, String fallback) {
        String v = c.getHandshakeData().getSingleUrlParam(param);
        return fallback.isEmpty() || fallback.equals("0") ? (v == null ? "0" : v) : fallback;
    }

    private static String image(Backend b, JsonObject m) {
        if (s(m, "attach").isEmpty()) return "";
        String key = "/files/" + b.store.id() + ".jpg";
        b.store.files.put(key, Base64.getMimeDecoder().decode(s(m, "attach")));
        return b.restUrl() + key.substring(1);
    }

    /** Stores a message with only the fields the server keeps, and gives it an id and a time. */
    private static JsonObject save(Backend b, JsonObject in, String imageUrl, boolean orderHelp) {
        JsonObject u = b.store.user(i(in, "user_id"));
        JsonObject m = obj("id", b.store.id(), "message", s(in, "message"), "user_id", i(in, "user_id"), "admin", i(in, "admin"),
                "restaurant_id", i(in, "restaurant_id"), "order_id", i(in, "order_id"), "status", i(in, "status"),
                "is_attach", imageUrl.isEmpty() ? i(in, "is_attach") : 1, "created", Store.now(), "modified", Store.now(), "order_help", orderHelp,
                "image_url", imageUrl, "customer_id", s(in, "customer_id"), "user", obj("image_url", s(u, "image_url")));
        b.store.messages.add(m);
        return m;
    }

    private static JsonArray messages(Req r, boolean orderHelp) {
        int uid = r.uid(), last = r.i("last_id");
        return arr(filter(r.b.store.messages, m -> i(m, "user_id") == uid && m.get("order_help").getAsBoolean() == orderHelp && i(m, "id") > last
                && (!r.has("order_id") || i(m, "order_id") == r.i("order_id"))));
    }

    /** One row per order the user has talked about: the restaurant, the last time and support's unread count. */
    private static JsonArray conversations(Req r) {
        int uid = r.uid();
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : filter(r.b.store.orders, o -> i(o, "customer_id") == uid)) {
            List<JsonObject> ms = filter(r.b.store.messages, m -> m.get("order_help").getAsBoolean() && i(m, "order_id") == i(o, "id"));
            if (ms.isEmpty()) continue;
            JsonObject lastMsg = ms.get(ms.size() - 1);
            out.add(0, obj("id", lastMsg.get("id"), "order_id", o.get("id"), "restaurant_id", o.get("restaurant_id"), "message", s(lastMsg, "message"),
                    "created", s(lastMsg, "created"), "unread_count_restaurant", filter(ms, m -> i(m, "admin") == 1).size(),
                    "restaurant", Shop.restaurant(r.b, r.b.store.restaurant(i(o, "restaurant_id")), uid)));
        }
        return arr(out);
    }
}
