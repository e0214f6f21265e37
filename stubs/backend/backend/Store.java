package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The in-memory data of the stand-in, loaded from seed.json, and small JSON helpers. */
final class Store {
    static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    final JsonObject settings, rewards, referral, offers;
    final List<JsonObject> users, restaurants, categories, cuisines, vouchers, checkoutList, postcodes, faqs, chatFaqs,
            helpCategories, businesses, banners;
    final List<JsonObject> addresses = new ArrayList<>(), cart = new ArrayList<>(), orders = new ArrayList<>(),
            bookings = new ArrayList<>(), cards = new ArrayList<>(), wallet = new ArrayList<>(), reviews = new ArrayList<>(),
            favourites = new ArrayList<>(), messages = new ArrayList<>(), notifications = new ArrayList<>(),
            feedback = new ArrayList<>(), partners = new ArrayList<>(), referrals = new ArrayList<>(), dineOrders = new ArrayList<>(),
            eposCustomers = new ArrayList<>();
    final Set<Integer> resets = new HashSet<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The postcode each customer's home feed last came for, which favourites measure their distance from. */
    final Map<Integer, JsonObject> located = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        settings = seed.getAsJsonObject("site_settings");
        rewards = seed.getAsJsonObject("rewards");
        referral = seed.getAsJsonObject("referral");
        offers = seed.getAsJsonObject("offers");
        users = list(seed, "users");
        restaurants = list(seed, "restaurants");
        categories = list(seed, "categories");
        cuisines = list(seed, "cuisines");
        vouchers = list(seed, "vouchers");
        checkoutList = list(seed, "checkout_list");
        postcodes = list(seed, "postcodes");
        faqs = list(seed, "faqs");
        chatFaqs = list(seed, "chat_faqs");
        helpCategories = list(seed, "help_categories");
        businesses = list(seed, "businesses");
        banners = list(seed, "banners");
        reviews.addAll(list(seed, "reviews"));
        for (JsonObject u : users) {
            passwords.put(i(u, "id"), s(u.remove("password")));
            Users.fill(u);
        }
        for (JsonObject r : restaurants) {
            JsonArray h = r.getAsJsonArray("hours");
            for (String d : DAYS) {
                r.addProperty(d + "_first_opentime", h.get(0).getAsString());
                r.addProperty(d + "_first_closetime", h.get(1).getAsString());
                r.addProperty(d + "_status", "open");
            }
        }
        for (JsonObject c : categories) {
            c.addProperty("menu_name", s(c, "category_name"));
            c.addProperty("status", true);
            for (JsonElement e : c.getAsJsonArray("menu")) {
                JsonObject m = e.getAsJsonObject();
                put(m, "restaurant_id", c.get("restaurant_id"), "category_id", c.get("id"), "status", "1", "delete_status", "N",
                        "product_day", "all", "product_order_type", "both", "short_name", s(m, "menu_name"));
                for (JsonElement v : m.getAsJsonArray("variants")) {
                    JsonObject vo = v.getAsJsonObject();
                    vo.addProperty("menu_id", i(m, "id"));
                    if (!vo.has("main_addons")) vo.add("main_addons", new JsonArray());
                    for (JsonElement a : vo.getAsJsonArray("main_addons"))
                        for (JsonElement sa : a.getAsJsonObject().getAsJsonArray("sub_addons"))
                            put(sa.getAsJsonObject(), "mainaddons_id", a.getAsJsonObject().get("id"), "category_id", c.get("id"));
                }
                m.add("menu_details", m.get("variants"));
            }
        }
        for (JsonObject b : businesses)
            for (JsonElement t : b.getAsJsonArray("tables"))
                put(t.getAsJsonObject(), "status", "Available", "table_status_id", 1, "last_order_id", 0, "last_order_total", "0",
                        "created_at", now(), "updater_id", 0, "totalGuest", "0", "isSelected", false, "locked", false);
    }

    static Store load() throws Exception {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/backend/backend/seed.json"));
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    synchronized int id() {
        return ++nextId;
    }

    JsonObject user(int id) {
        return find(users, u -> i(u, "id") == id);
    }

    JsonObject restaurant(int id) {
        return find(restaurants, r -> i(r, "id") == id);
    }

    JsonObject business(String id) {
        return find(businesses, b -> s(b, "id").equals(id));
    }

    JsonObject menu(int id) {
        for (JsonObject c : categories)
            for (JsonElement m : c.getAsJsonArray("menu"))
                if (i(m.getAsJsonObject(), "id") == id) return m.getAsJsonObject();
        return null;
    }

    // JSON helpers

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) if (kv[k + 1] != null) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k) {
        return o == null ? "" : s(o.get(k));
    }

    static double d(String v) {
        try {
            return v == null || v.isBlank() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** UTC with microseconds, as the app's parsers read timestamps (yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'). */
    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now().truncatedTo(ChronoUnit.MICROS));
    }
}
