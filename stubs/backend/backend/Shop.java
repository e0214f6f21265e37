package backend;

import static backend.Backend.err;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.put;
import static backend.Store.s;

import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Restaurants, menus, offers, time slots, reviews, favourites, addresses, postcodes and settings. */
final class Shop {
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    static void register(Backend b) {
        Store st = b.store;
        b.on("GET", "/alrovik/site-settings/1/all", r -> settings(st));
        b.on("GET", "/api/site-settings", r -> settings(st));
        b.on("GET", "/alrovik/rewards", r -> st.rewards);
        b.on("GET", "/alrovik/referrals", r -> st.referral);
        b.on("GET", "/alrovik/cuisines", r -> arr(st.cuisines));
        b.on("GET", "/api/faqs/home", r -> {
            List<JsonObject> l = new ArrayList<>(st.faqs);
            l.sort(Comparator.comparingInt(f -> i(f, "sortorder")));
            return arr(l);
        });
        b.on("GET", "/alrovik/account-help", r -> arr(st.helpCategories));
        b.on("GET", "/api/postcodes/find/{}", r -> postcode(st, r.args[0]));
        b.on("GET", "/alrovik/restaurants/time-slot", r -> timeSlots(restaurant(r), r.p("date")));
        b.on("GET", "/alrovik/restaurants/booking-time-slot", r -> {
            JsonObject rs = restaurant(r);
            LocalDate day = date(r.p("date"));
            String slots = String.join(",", bookingSlots(st, rs, day, 1));
            return obj("booking", slots, "message", slots.isEmpty() ? (day.isBefore(today(rs)) ? "Please choose today or a later date"
                    : "No tables are free on this date, please try another day") : "");
        });
        b.on("GET", "/alrovik/restaurants/offer-all", r -> offers(st, restaurant(r), r.optUid()));
        b.on("POST", "/alrovik/restaurants/nearby", r -> home(r));
        b.on("GET", "/alrovik/restaurants/(\\d+)", r -> {
            JsonObject rs = st.restaurant((int) d(r.args[0]));
            if (rs == null) throw err(404, "Restaurant not found");
            return restaurant(b, rs, Math.max(r.optUid(), r.i("customer_id")));
        });
        b.on("GET", "/alrovik/categories", r -> {
            JsonObject rs = restaurant(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : filter(st.categories, c -> i(c, "restaurant_id") == i(rs, "id")))
                out.add(put(c.deepCopy(), "restaurant_name", s(rs, "restaurant_name")));
            return out;
        });
        b.on("GET", "/alrovik/menu/{}", r -> {
            JsonObject m = st.menu((int) d(r.args[0]));
            if (m == null) throw err(404, "This dish is no longer on the menu");
            return m;
        });
        b.on("GET", "/alrovik/checkout-list", r -> arr(filter(st.checkoutList,
                c -> s(c, "restaurant_id").equals(r.p("restaurant_id")) && (r.p("order_type").isEmpty() || s(c, "order_type").equals(r.p("order_type"))))));
        b.on("GET", "/alrovik/reviews", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : filter(st.reviews, v -> i(v, "restaurant_id") == r.i("restaurant_id"))) out.add(v);
            return out;
        });
        b.on("POST", "/alrovik/reviews", r -> review(r));
        b.on("GET", "/alrovik/favourite-restaurants", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject f : filter(st.favourites, f -> i(f, "customer_id") == uid && f.get("is_favourite").getAsBoolean())) {
                JsonObject rs = restaurant(b, st.restaurant(i(f, "restaurant_id")), uid);
                if (st.located.containsKey(uid)) rs.addProperty("distance", Store.round(miles(st.located.get(uid), rs)));
                out.add(put(rs.deepCopy(), "id", f.get("id"), "is_favourite", true, "restaurant", rs, "cuisine_names", arr(st.cuisines),
                        "order_count", Store.filter(st.orders, o -> i(o, "customer_id") == uid && i(o, "restaurant_id") == i(rs, "id")).size()));
            }
            return out;
        });
        b.on("POST", "/alrovik/favourite-restaurants", r -> {
            int uid = r.uid();
            JsonObject rs = restaurant(r);
            JsonObject f = Store.find(st.favourites, x -> i(x, "customer_id") == uid && i(x, "restaurant_id") == i(rs, "id"));
            if (f == null) st.favourites.add(f = obj("id", st.id(), "customer_id", String.valueOf(uid), "restaurant_id", s(rs, "id"), "created", Store.now()));
            f.addProperty("is_favourite", r.p("is_favourite").equals("1") || r.p("is_favourite").equals("true"));
            return put(f.deepCopy(), "restaurant", obj("id", rs.get("id"), "restaurant_name", s(rs, "restaurant_name"), "image_url", s(rs, "image_url"),
                    "minimum_order", s(rs, "minimum_order")));
        });
        b.on("GET", "/alrovik/address-book", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject a : filter(st.addresses, a -> i(a, "user_id") == uid)) out.add(address(st, a, r.p("restaurant_id")));
            return out;
        });
        b.on("GET", "/alrovik/address-book/{}", r -> address(st, ownAddress(r), r.p("restaurant_id")));
        b.on("POST", "/alrovik/address-book", r -> {
            JsonObject a = editAddress(r, obj("id", st.id(), "user_id", r.uid()));
            st.addresses.add(a);
            return address(st, a, "");
        });
        b.on("POST", "/alrovik/address-book/{}", r -> address(st, editAddress(r, ownAddress(r)), ""));
        b.on("DELETE", "/alrovik/address-book/{}", r -> {
            JsonObject a = ownAddress(r);
            st.addresses.remove(a);
            return put(a.deepCopy(), "delete_status", "Y");
        });
    }

    static JsonObject settings(Store st) {
        return put(st.settings.deepCopy(), "today", System.currentTimeMillis() / 1000);
    }

    /** The restaurant of the request's restaurant_id. */
    static JsonObject restaurant(Req r) {
        JsonObject rs = r.b.store.restaurant(r.i("restaurant_id"));
        if (rs == null) throw err(404, "Restaurant not found");
        return rs;
    }

    /** The restaurant as the app reads it: open now or not, ratings, favourite flag, socket URL. */
    static JsonObject restaurant(Backend b, JsonObject rs, int customerId) {
        JsonObject v = rs.deepCopy();
        v.remove("hours");
        v.remove("delivery_miles");
        ZonedDateTime now = ZonedDateTime.now(zone(rs));
        String day = Store.DAYS[now.getDayOfWeek().getValue() - 1];
        String hhmm = now.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"));
        boolean open = !s(rs, day + "_status").equals("close") && hhmm.compareTo(s(rs, day + "_first_opentime")) >= 0
                && hhmm.compareTo(s(rs, day + "_first_closetime")) <= 0;
        List<JsonObject> reviews = filter(b.store.reviews, x -> i(x, "restaurant_id") == i(rs, "id"));
        double avg = reviews.stream().mapToDouble(x -> d(x, "rating")).average().orElse(0);
        boolean fav = Store.find(b.store.favourites, f -> i(f, "customer_id") == customerId && i(f, "restaurant_id") == i(rs, "id")
                && f.get("is_favourite").getAsBoolean()) != null;
        put(v, "restaurant_status", open ? "open" : "close", "currentStatus", open ? "Open" : "Closed", "openclose", open ? 1 : 0,
                "average_rating", Store.round(avg), "totalRating", reviews.size(), "total_reviews", String.valueOf(reviews.size()),
                "is_favourite", fav ? 1 : 0);
        v.getAsJsonObject("business").addProperty("socket_url", b.socketUrl());
        return v;
    }

    static ZoneId zone(JsonObject rs) {
        return ZoneId.of(s(rs, "timezone").isEmpty() ? "Europe/London" : s(rs, "timezone"));
    }

    static LocalDate today(JsonObject rs) {
        return LocalDate.now(zone(rs));
    }

    /** Parses the dates the app sends (yyyy-MM-dd, dd-MMM-yyyy, dd-MM-yyyy, dd/MM/yyyy); today if none. */
    static LocalDate date(String text) {
        for (String p : new String[] {"yyyy-MM-dd", "d-MMM-yyyy", "d-MM-yyyy", "d/MM/yyyy", "d MMM yyyy"}) {
            try {
                return LocalDate.parse(text.trim(), new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p).toFormatter(Locale.ENGLISH));
            } catch (RuntimeException ignored) {
                // try the next pattern
            }
        }
        return LocalDate.now();
    }

    /** Times ("hh:mm a") every step minutes within the day's opening hours, from now plus lead on today. */
    static List<String> slots(JsonObject rs, LocalDate day, int step, int lead) {
        List<String> out = new ArrayList<>();
        String d = Store.DAYS[day.getDayOfWeek().getValue() - 1];
        if (s(rs, d + "_status").equals("close")) return out;
        ZonedDateTime now = ZonedDateTime.now(zone(rs));
        int from = minutes(s(rs, d + "_first_opentime")), to = minutes(s(rs, d + "_first_closetime"));
        if (day.isBefore(now.toLocalDate())) return out;
        if (day.equals(now.toLocalDate())) from = Math.max(from, now.getHour() * 60 + now.getMinute() + lead);
        for (int m = (from + step - 1) / step * step; m <= to; m += step) out.add(java.time.LocalTime.of(m / 60, m % 60).format(SLOT));
        return out;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static JsonObject timeSlots(JsonObject rs, String date) {
        LocalDate day = date.isBlank() ? today(rs) : date(date);
        JsonObject out = new JsonObject();
        for (String type : new String[] {"delivery", "pickup"}) {
            boolean on = !s(rs, type.equals("delivery") ? "restaurant_delivery" : "restaurant_pickup").equalsIgnoreCase("no");
            int lead = (int) d(rs, type.equals("delivery") ? "estimate_time" : "pickup_estimate_time");
            JsonObject t = new JsonObject();
            String[] keys = {"today", "tomorrow", "dayaftertomorrow"};
            for (int k = 0; k < 3; k++) t.addProperty(keys[k], on ? String.join(",", slots(rs, day.plusDays(k), 15, lead)) : "");
            out.add(type, t);
        }
        return out;
    }

    /** Booking times with room left for this many more guests. */
    static List<String> bookingSlots(Store st, JsonObject rs, LocalDate day, int guests) {
        List<String> out = new ArrayList<>();
        if (s(rs, "restaurant_booktable").equalsIgnoreCase("no")) return out;
        for (String t : slots(rs, day, 30, 60)) {
            int taken = 0;
            for (JsonObject bk : filter(st.bookings, x -> s(x, "restaurant_id").equals(s(rs, "id")) && date(s(x, "booking_date")).equals(day)
                    && s(x, "booking_time").endsWith(t) && !s(x, "status").toLowerCase().startsWith("cancel")))
                taken += i(bk, "guest_count");
            if (taken + guests <= i(rs, "no_of_guest")) out.add(t);
        }
        return out;
    }

    private static JsonObject offers(Store st, JsonObject rs, int uid) {
        JsonObject o = st.offers.deepCopy();
        if (i(rs, "id") != 3) for (String k : st.offers.keySet()) o.add(k, new JsonArray());
        for (JsonElement e : o.getAsJsonArray("day_product_offers")) e.getAsJsonObject().add("day_product", e.getAsJsonObject().get("day"));
        o.add("offer_text", rs.get("offer_texts"));
        o.add("restaurant_vouchers", arr(filter(st.vouchers, v -> i(v, "restaurant_id") == i(rs, "id") && Orders.live(v))));
        o.add("user_vouchers", new JsonArray());
        return o;
    }

    private static JsonObject home(Req r) {
        Store st = r.b.store;
        int uid = Math.max(r.optUid(), r.i("customer_id"));
        JsonObject pc = Store.find(st.postcodes, p -> norm(s(p, "post_code")).equals(norm(r.p("postcode"))));
        if (pc != null && uid > 0) st.located.put(uid, pc);
        JsonArray list = new JsonArray(), favs = new JsonArray();
        for (JsonObject rs : st.restaurants) {
            JsonObject v = restaurant(r.b, rs, uid);
            if (pc != null) v.addProperty("distance", Store.round(miles(pc, rs)));
            list.add(v);
            if (i(v, "is_favourite") == 1) favs.add(i(rs, "id"));
        }
        return obj("restaurants", list, "cuisines", arr(st.cuisines), "dietaries", new JsonArray(), "banner_lists", arr(st.banners),
                "currentDay", LocalDate.now().getDayOfWeek().toString().charAt(0) + LocalDate.now().getDayOfWeek().toString().substring(1).toLowerCase(),
                "pickupCount", list.size(), "deliveryCount", list.size(), "siteSettings", settings(st),
                "firstUser", Store.find(st.orders, o -> i(o, "customer_id") == uid) == null ? "yes" : "no", "banner_path", "",
                "favoriteRestaurants", favs, "promotions", new JsonArray(), "success", 1, "message", "");
    }

    private static JsonObject review(Req r) {
        Store st = r.b.store;
        JsonObject u = r.user();
        JsonObject order = Store.find(st.orders, o -> i(o, "id") == r.i("order_id") && i(o, "customer_id") == i(u, "id"));
        if (order == null) throw err(404, "Order not found");
        if (Store.find(st.reviews, v -> i(v, "order_id") == i(order, "id")) != null) throw err(422, "You have already reviewed this order");
        if (r.i("rating") < 1 || r.i("rating") > 5) throw err(422, "Please choose a rating from 1 to 5");
        JsonObject v = obj("id", String.valueOf(st.id()), "order_id", order.get("id"), "restaurant_id", order.get("restaurant_id"),
                "customer_id", u.get("id"), "rating", r.i("rating"), "message", r.p("message"), "responce", r.p("responce"), "status", "1",
                "delete_status", "N", "created", Store.now(), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                "user", obj("first_name", s(u, "first_name"), "last_name", s(u, "last_name")));
        st.reviews.add(v);
        return obj("message", "Thanks for your review", "code", 200, "id", v.get("id"));
    }

    static String norm(String postcode) {
        return postcode.replaceAll("\\s+", "").toUpperCase();
    }

    private static JsonObject postcode(Store st, String code) {
        String c = norm(java.net.URLDecoder.decode(code, java.nio.charset.StandardCharsets.UTF_8));
        JsonObject p = Store.find(st.postcodes, x -> norm(s(x, "post_code")).equals(c));
        if (p == null) throw err(404, "Invalid postcode");
        return put(p.deepCopy(), "postcode", s(p, "post_code"));
    }

    static double miles(JsonObject a, JsonObject rs) {
        double la1 = Math.toRadians(d(a, "latitude")), la2 = Math.toRadians(d(rs, "sourcelatitude"));
        double dla = la2 - la1, dlo = Math.toRadians(d(rs, "sourcelongitude") - d(a, "longitude"));
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The address with its deliverability from the given restaurant (none when restaurantId is empty). */
    static JsonObject address(Store st, JsonObject a, String restaurantId) {
        JsonObject v = a.deepCopy();
        JsonObject rs = st.restaurant((int) d(restaurantId));
        boolean ok = rs != null && !s(a, "latitude").isEmpty() && miles(a, rs) <= d(rs, "delivery_miles");
        return put(v, "delivery_status", ok ? "delivery_available" : "delivery_not_available", "deliverable", ok,
                "deliveryCharge", ok ? d(rs, "deliveryCharges") : 0);
    }

    private static JsonObject ownAddress(Req r) {
        int uid = r.uid();
        JsonObject a = Store.find(r.b.store.addresses, x -> i(x, "id") == (int) d(r.args[0]) && i(x, "user_id") == uid);
        if (a == null) throw err(404, "Address not found");
        return a;
    }

    private static JsonObject editAddress(Req r, JsonObject a) {
        if (r.p("address").isBlank()) throw err(422, "Please enter the address");
        JsonObject pc = Store.find(r.b.store.postcodes, p -> norm(s(p, "post_code")).equals(norm(r.p("zipcode"))));
        String lat = r.p("latitude"), lng = r.p("longitude");
        if ((d(lat) == 0 || d(lng) == 0) && pc != null) {
            lat = s(pc, "latitude");
            lng = s(pc, "longitude");
        }
        return put(a, "address", r.p("address"), "flat_no", r.p("flat_no"), "title", r.p("title"), "zipcode", r.p("zipcode"),
                "latitude", lat, "longitude", lng, "address_phone", "", "landmark", "", "city_id", 0, "state_id", 0, "location_id", 0,
                "delete_status", "N", "modified", Store.now(), "status", true);
    }
}
