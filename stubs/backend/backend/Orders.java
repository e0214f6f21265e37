package backend;

import static backend.Backend.err;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.filter;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.put;
import static backend.Store.round;
import static backend.Store.s;

import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** The server cart, online orders and their price checks, vouchers, cards, wallet and table bookings. */
final class Orders {
    private static final Set<String> DONE = Set.of("delivered", "failed", "cancelled", "rejected", "completed");
    private static final String[] MONEY = {"offer_percentage", "offer_amount", "day_offer", "tax_percentage", "tax_amount", "delivery_charge",
        "service_charge", "voucher_percentage", "voucher_amount", "gratuity", "order_grand_total", "wallet_amount", "order_point", "spent_point",
        "reward_offer", "reward_offer_percentage"};

    static void register(Backend b) {
        Store st = b.store;
        b.on("GET", "/alrovik/cart", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonObject l : filter(st.cart, l -> i(l, "customer_id") == uid)) out.add(cartItem(st, l));
            return out;
        });
        b.on("POST", "/alrovik/cart/cart-bulk", r -> {
            int uid = r.uid();
            st.cart.removeIf(l -> i(l, "customer_id") == uid);
            for (JsonObject l : lines(r.p("carts"))) st.cart.add(put(l, "customer_id", uid));
            return arr(filter(st.cart, l -> i(l, "customer_id") == uid));
        });
        b.on("DELETE", "/alrovik/cart/delete-all", r -> {
            int uid = r.uid();
            st.cart.removeIf(l -> i(l, "customer_id") == uid);
            return obj("message", "Cart cleared", "code", 200);
        });
        b.on("GET", "/alrovik/orders/re-order/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement l : own(r, r.args[0]).getAsJsonArray("lines")) out.add(cartItem(st, l.getAsJsonObject()));
            return out;
        });
        b.on("POST", "/alrovik/orders/offer-check", Orders::offerCheck);
        b.on("POST", "/alrovik/vouchers/find/{}", Orders::voucher);
        b.on("POST", "/alrovik/orders", Orders::place);
        b.on("GET", "/alrovik/orders/{}", r -> detail(b, own(r, r.args[0])));
        b.on("GET", "/alrovik/orders", r -> {
            int uid = r.uid();
            List<JsonObject> mine = filter(st.orders, o -> i(o, "customer_id") == uid);
            if (mine.isEmpty()) throw err(404, "You haven't ordered anything so far.");
            List<JsonObject> l = filter(mine, o -> (!r.has("previous_status") || DONE.contains(s(o, "status")))
                    && (!r.has("upcoming_status") || !DONE.contains(s(o, "status")))
                    && (r.p("restaurant_id").isEmpty() || s(o, "restaurant_id").equals(r.p("restaurant_id"))));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : l) rows.add(put(detail(b, o), "restaurant", Shop.restaurant(b, st.restaurant(i(o, "restaurant_id")), uid)));
            return page(r, rows);
        });
        b.on("GET", "/alrovik/cards", r -> {
            int uid = r.uid();
            return arr(filter(st.cards, c -> i(c, "customer_id") == uid));
        });
        b.on("POST", "/alrovik/cards", r -> {
            JsonObject u = r.user();
            if (r.p("stripe_token_id").isBlank() || r.p("card_number").isBlank()) throw err(422, "Card details are missing");
            if (Store.find(st.cards, c -> i(c, "customer_id") == i(u, "id") && s(c, "stripe_token_id").equals(r.p("stripe_token_id"))) != null)
                throw err(422, "This card is already saved");
            JsonObject c = obj("id", st.id(), "customer_id", u.get("id"), "customer_name", r.p("customer_name"), "stripe_token_id", r.p("stripe_token_id"),
                    "stripe_customer_id", r.p("stripe_customer_id"), "service_type", r.p("service_type"), "card_number", r.p("card_number"),
                    "card_brand", r.p("card_brand"), "card_type", r.p("card_type"), "exp_month", r.i("exp_month"), "exp_year", r.i("exp_year"),
                    "client_ip", r.p("client_ip"), "status", true, "created", Store.now(), "modified", Store.now(), "type", "card");
            c.addProperty("card_id", s(c, "id"));
            st.cards.add(c);
            return c;
        });
        b.on("DELETE", "/alrovik/cards/{}", r -> {
            int uid = r.uid();
            JsonObject c = Store.find(st.cards, x -> s(x, "id").equals(r.args[0]) && i(x, "customer_id") == uid);
            if (c == null) throw err(404, "Card not found");
            st.cards.remove(c);
            return c;
        });
        b.on("POST", "/alrovik/cards/payment-intent", r -> {
            r.uid();
            if (r.d("amount") <= 0) throw err(422, "The amount must be more than zero");
            String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            return obj("payment_intent", obj("id", id, "amount", Math.round(r.d("amount") * 100), "currency", "gbp", "status", "requires_confirmation",
                    "client_secret", id + "_secret_standin"), "payment_intent_id", id + "_secret_standin");
        });
        b.on("GET", "/alrovik/wallet-history", r -> {
            int uid = r.uid();
            List<JsonObject> l = filter(st.wallet, w -> i(w, "customer_id") == uid);
            java.util.Collections.reverse(l);
            return arr(l);
        });
        b.on("POST", "/alrovik/wallet-history", r -> {
            JsonObject u = r.user();
            if (r.d("amount") < d(st.settings, "minimum_wallet")) throw err(422, "The minimum top-up is £" + s(st.settings, "minimum_wallet"));
            walletEntry(st, u, r.d("amount"), "", r.p("transation_detail"));
            return obj("message", "Money added to your wallet", "code", 200, "wallet_amount", u.get("wallet_amount"));
        });
        b.on("GET", "/alrovik/referrals/referral-pending", r -> {
            int uid = r.uid();
            return arr(filter(st.referrals, x -> i(x, "referrer_id") == uid));
        });
        b.on("POST", "/alrovik/bookings", r -> {
            JsonObject u = r.user();
            JsonObject bk = obj("id", String.valueOf(st.id()), "customer_id", s(u, "id"), "created", Store.now());
            bk.addProperty("booking_id", "BK" + s(bk, "id"));
            st.bookings.add(bk);
            try {
                return booking(b, editBooking(r, bk, "Processing"));
            } catch (RuntimeException e) {
                st.bookings.remove(bk);
                throw e;
            }
        });
        b.on("POST", "/alrovik/bookings/{}", r -> {
            JsonObject bk = ownBooking(r);
            editBooking(r, bk, "pending");
            if (d(bk, "booking_amount") > 0 && r.p("txn_id").isEmpty()) throw err(422, "Please pay the booking deposit");
            put(bk, "card_id", r.p("card_id"), "txn_id", r.p("txn_id"));
            return booking(b, bk);
        });
        b.on("POST", "/alrovik/bookings/{}/change-status", r -> {
            JsonObject bk = ownBooking(r);
            put(bk, "status", r.p("status").isEmpty() ? "Cancel" : r.p("status"), "cancel_reason", r.p("cancel_reason"), "updated", Store.now());
            return booking(b, bk);
        });
        b.on("GET", "/alrovik/bookings", r -> {
            int uid = r.uid();
            List<JsonObject> mine = filter(st.bookings, x -> i(x, "customer_id") == uid);
            if (mine.isEmpty()) throw err(404, "You haven't booked a table with us yet.");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject bk : mine) {
                boolean upcoming = !Shop.date(s(bk, "booking_date")).isBefore(LocalDate.now()) && s(bk, "status").matches("(?i)pending|processing|confirmed|accepted");
                if ((!r.has("upcoming_status") || upcoming) && (!r.has("previous_status") || !upcoming)
                        && (r.p("restaurant_id").isEmpty() || s(bk, "restaurant_id").equals(r.p("restaurant_id")))) rows.add(0, booking(b, bk));
            }
            return page(r, rows);
        });
    }

    static boolean live(JsonObject v) {
        String today = LocalDate.now().toString();
        return (!v.has("status") || v.get("status").getAsBoolean()) && today.compareTo(s(v, "voucher_from")) >= 0
                && (s(v, "voucher_to").isEmpty() || today.compareTo(s(v, "voucher_to")) <= 0);
    }

    /** A Laravel paginator page of rows: {current_page, last_page, per_page, total, data}. */
    static JsonObject page(Req r, List<JsonElement> rows) {
        int per = Math.max(1, r.has("per_page") ? r.i("per_page") : 10), page = Math.max(1, r.has("page") ? r.i("page") : 1);
        int from = Math.min(rows.size(), (page - 1) * per);
        // Only current_page, last_page, per_page, total and data are built here, whereas a Laravel
        // length-aware paginator page also carries from, to, path, links and the first, last, next
        // and previous page URLs.
        return obj("current_page", page, "last_page", Math.max(1, (rows.size() + per - 1) / per), "per_page", per, "total", rows.size(),
                "data", arr(rows.subList(from, Math.min(rows.size(), from + per))));
    }

    /** Cart lines sent as a JSON array of UploadCartItems, each with a line total. */
    static List<JsonObject> lines(String json) {
        List<JsonObject> out = new ArrayList<>();
        if (json.isBlank()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            int q = Math.max(1, i(l, "quantity"));
            double total = d(l, "total_price") > 0 ? d(l, "total_price") : d(l, "menu_price") * q;
            out.add(obj("menu_id", i(l, "menu_id"), "restaurant_id", i(l, "restaurant_id"), "menu_name", s(l, "menu_name"),
                    "subaddons_name", s(l, "subaddons_name"), "quantity", q, "total_price", round(total),
                    "menu_price", d(l, "menu_price") > 0 ? d(l, "menu_price") : round(total / q), "customer_id", i(l, "customer_id")));
        }
        return out;
    }

    private static double subtotal(List<JsonObject> lines) {
        return round(lines.stream().mapToDouble(l -> d(l, "total_price")).sum());
    }

    private static JsonObject cartItem(Store st, JsonObject l) {
        JsonObject m = st.menu(i(l, "menu_id"));
        return put(l.deepCopy(), "id", i(l, "menu_id"), "total_price", s(l, "total_price"), "customer_id", s(l, "customer_id"),
                "short_name", s(m, "short_name"), "menu_description", s(m, "menu_description"), "menu", m == null ? new JsonObject() : m,
                "created", Store.now());
    }

    private static JsonObject own(Req r, String id) {
        int uid = r.uid();
        JsonObject o = Store.find(r.b.store.orders, x -> s(x, "id").equals(id) && i(x, "customer_id") == uid);
        if (o == null) throw err(404, "Order not found");
        return o;
    }

    /** The order as OrderDetail (and OrderHistory) read it. */
    static JsonObject detail(Backend b, JsonObject o) {
        Store st = b.store;
        JsonObject v = o.deepCopy();
        JsonObject rs = Shop.restaurant(b, st.restaurant(i(o, "restaurant_id")), i(o, "customer_id"));
        JsonArray cart = new JsonArray();
        int n = 0;
        for (JsonElement e : v.remove("lines").getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            JsonObject m = st.menu(i(l, "menu_id"));
            cart.add(put(l.deepCopy(), "id", i(o, "id") * 100 + ++n, "order_id", o.get("id"), "menu_name", s(l, "menu_name"),
                    "customer_id", s(o, "customer_id"), "created", s(o, "created"), "menu", m == null ? new JsonObject() : m, "restaurant", rs));
        }
        JsonObject review = Store.find(st.reviews, x -> i(x, "order_id") == i(o, "id"));
        JsonObject card = Store.find(st.cards, c -> s(c, "id").equals(s(o, "card_id")));
        return put(v, "cart_view", cart, "reviews", review, "card_view", card, "rating", review == null ? 0 : d(review, "rating"),
                "surcharges", rs.get("surcharges"));
    }

    private static JsonObject offerCheck(Req r) {
        Store st = r.b.store;
        JsonObject u = r.user(), rs = Shop.restaurant(r);
        List<JsonObject> lines = r.has("carts") ? lines(r.p("carts")) : filter(st.cart, l -> i(l, "customer_id") == i(u, "id"));
        double sub = lines.isEmpty() ? r.d("order_sub_total") : subtotal(lines);
        String type = r.p("order_type").toLowerCase();
        boolean first = Store.find(st.orders, o -> i(o, "customer_id") == i(u, "id")) == null;
        double pct = 0;
        for (JsonElement e : st.offers.getAsJsonArray("offers")) {
            JsonObject of = e.getAsJsonObject();
            if (i(of, "resid") != i(rs, "id") || !of.get("status").getAsBoolean() || !typeAllowed(of, type)) continue;
            if (s(of, "normal").equalsIgnoreCase("yes") && sub >= d(of, "normal_price")) pct = Math.max(pct, d(of, "normal_percentage"));
            if (first && s(of, "first_user").equalsIgnoreCase("yes") && sub >= d(of, "free_price")) pct = Math.max(pct, d(of, "free_percentage"));
        }
        JsonArray eligible = new JsonArray();
        String day = LocalDate.now().getDayOfWeek().toString();
        for (JsonElement e : st.offers.getAsJsonArray("day_product_offers")) {
            JsonObject of = e.getAsJsonObject();
            if (!of.get("status").getAsBoolean() || !typeAllowed(of, type) || !(s(of, "day").equalsIgnoreCase("all") || s(of, "day").equalsIgnoreCase(day))) continue;
            for (JsonObject l : lines)
                if (i(l, "menu_id") == i(of, "menu_id") && i(l, "quantity") >= i(of, "product_qty"))
                    eligible.add(obj("menu_name", s(l, "menu_name"), "name", s(l, "menu_name"), "checked", false,
                            "quantity", i(l, "quantity") / i(of, "product_qty") * i(of, "offer_qty")));
        }
        boolean rewardsOn = s(st.rewards, "reward_option").equalsIgnoreCase("yes");
        double tax = d(rs, "restaurant_tax");
        return obj("restaurant_id", s(rs, "id"), "customer_id", s(u, "id"), "order_type", type, "order_sub_total", String.valueOf(sub),
                "tax_percentage", tax, "tax_amount", round(sub * tax / 100), "offer_percentage", pct, "offer_amount", round(sub * pct / 100),
                "order_point", rewardsOn ? (int) Math.floor(sub * d(st.rewards, "reward_point")) : 0, "rewardPoint", d(st.rewards, "reward_point"),
                "rewardPercentage", d(st.rewards, "reward_percentage"), "eligible_offers", eligible, "applied_offers", new JsonArray(), "carts", arr(lines));
    }

    private static boolean typeAllowed(JsonObject offer, String type) {
        return type.isEmpty() || !offer.has(type + "_type") || offer.get(type + "_type").getAsBoolean();
    }

    private static JsonObject voucher(Req r) {
        Store st = r.b.store;
        String code = r.args[0].trim();
        JsonObject v = Store.find(st.vouchers, x -> s(x, "voucher_code").equalsIgnoreCase(code)
                && (r.p("restaurant_id").isEmpty() || s(x, "restaurant_id").equals(r.p("restaurant_id"))));
        if (v == null || !live(v)) throw err(404, "This promo code is not valid");
        String type = r.p("order_type").toLowerCase();
        if ((type.equals("delivery") || type.equals("pickup")) && !s(v, type + "_type").equals("1"))
            throw err(422, "This promo code can't be used for " + type);
        int uid = r.optUid();
        double sub = r.has("order_sub_total") ? r.d("order_sub_total")
                : subtotal(filter(st.cart, l -> uid != 0 && i(l, "customer_id") == uid && s(l, "restaurant_id").equals(s(v, "restaurant_id"))));
        if (sub < d(v, "minimum_value")) throw err(422, "This promo code needs an order of £" + String.format("%.2f", d(v, "minimum_value")) + " or more");
        String mode = s(v, "offer_mode");
        double pct = mode.equals("percentage") ? d(v, "offer_value") : 0;
        double total = mode.equals("percentage") ? round(sub * pct / 100) : mode.equals("price") ? d(v, "offer_value")
                : mode.equals("free_delivery") ? r.d("delivery_charge") : 0;
        return put(v.deepCopy(), "calculated_percentage", pct, "calculated_total", total, "voucher_amount", total);
    }

    private static JsonObject place(Req r) {
        Store st = r.b.store;
        JsonObject u = r.user(), rs = Shop.restaurant(r);
        List<JsonObject> lines = lines(r.p("carts"));
        if (lines.isEmpty()) throw err(422, "Your basket is empty");
        double sub = subtotal(lines);
        boolean delivery = r.p("order_type").equalsIgnoreCase("delivery");
        if (delivery && sub < d(rs, "minimum_order")) throw err(422, "The minimum order is £" + String.format("%.2f", d(rs, "minimum_order")));
        JsonObject dest = obj("latitude", r.p("destination_latitude"), "longitude", r.p("destination_longitude"));
        if (delivery && (d(dest, "latitude") == 0 || Shop.miles(dest, rs) > d(rs, "delivery_miles"))) throw err(422, "Could not deliver to this address");
        double wallet = r.p("payment_wallet").equalsIgnoreCase("yes") ? (r.has("wallet_amount") ? r.d("wallet_amount") : r.d("order_grand_total")) : 0;
        if (wallet > d(u, "wallet_amount") + 0.001) throw err(422, "There isn't enough money in your wallet");
        if (r.d("spent_point") > d(u, "total_earn_point")) throw err(422, "You don't have enough reward points");
        int id = st.id();
        JsonObject o = new JsonObject();
        r.f.forEach(o::addProperty);
        for (String k : MONEY) o.addProperty(k, r.d(k));
        put(o, "id", id, "order_number", "ORD" + id, "restaurant_id", i(rs, "id"), "customer_id", i(u, "id"), "order_sub_total", sub,
                "wallet_amount", wallet, "card_id", r.i("card_id"), "driver_id", 0, "driver_tip", r.i("driver_tip"), "tip_amount", r.d("driver_tip"),
                "dont_bell", r.i("dont_bell"), "dont_cutlery", r.i("dont_cutlery"), "is_favourite", r.i("is_favourite"),
                "charity_amount", (int) Math.round(r.d("charity_amount")), "status", r.p("status").isEmpty() ? "pending" : r.p("status").toLowerCase(),
                "delivery_date", r.p("delivery_date"), "delivery_time", r.p("delivery_time"), "created", Store.now(), "modified", Store.now(),
                "source_latitude", s(rs, "sourcelatitude"), "source_longitude", s(rs, "sourcelongitude"), "lines", arr(lines));
        st.orders.add(o);
        if (wallet > 0) walletEntry(st, u, -wallet, s(rs, "restaurant_name"), "ORD" + id);
        u.addProperty("total_earn_point", i(u, "total_earn_point") + r.i("order_point") - r.i("spent_point"));
        st.cart.removeIf(l -> i(l, "customer_id") == i(u, "id"));
        JsonObject ref = Store.find(st.referrals, x -> i(x, "user_id") == i(u, "id") && s(x, "status").equals("Pending"));
        if (ref != null && sub >= d(st.referral, "minimum_order")) {
            ref.addProperty("status", "Completed");
            walletEntry(st, st.user(i(ref, "referrer_id")), d(ref, "amount"), "", "Referral bonus");
            walletEntry(st, u, d(ref, "receive_amount"), "", "Referral bonus");
        }
        Talk.notify(st, i(u, "id"), o, "Order placed", "Your order ORD" + id + " has been sent to " + s(rs, "restaurant_name") + ".");
        return obj("id", id, "order_number", "ORD" + id, "status", s(o, "status"), "order_grand_total", o.get("order_grand_total"));
    }

    static void setStatus(Backend b, int orderId, String status) {
        JsonObject o = Store.find(b.store.orders, x -> i(x, "id") == orderId);
        if (o == null) throw new IllegalArgumentException("No order " + orderId);
        put(o, "status", status, "modified", Store.now());
        if (status.equals("delivered")) o.addProperty("delivered_time", Store.now());
        Talk.notify(b.store, i(o, "customer_id"), o, "Order " + status, "Your order ORD" + orderId + " is now " + status + ".");
        JsonObject rs = b.store.restaurant(i(o, "restaurant_id"));
        b.emit("business:" + s(rs.getAsJsonObject("business"), "id"), i(o, "customer_id"), "alrovik_order_change_status", detail(b, o), null);
    }

    private static void walletEntry(Store st, JsonObject u, double amount, String storeName, String details) {
        u.addProperty("wallet_amount", round(d(u, "wallet_amount") + amount));
        st.wallet.add(obj("id", st.id(), "customer_id", u.get("id"), "amount", Math.abs(amount), "created", Store.now(), "store_name", storeName,
                "transaction_details", details, "transaction_type", amount >= 0 ? "Credited" : "Debited"));
    }

    private static JsonObject ownBooking(Req r) {
        int uid = r.uid();
        JsonObject bk = Store.find(r.b.store.bookings, x -> s(x, "id").equals(r.args[0]) && i(x, "customer_id") == uid);
        if (bk == null) throw err(404, "Booking not found");
        return bk;
    }

    /** Sets a booking's fields from the form (ApiService's names, or the repo's), checking the time is still free. */
    private static JsonObject editBooking(Req r, JsonObject bk, String status) {
        Store st = r.b.store;
        JsonObject rs = Shop.restaurant(r);
        int guests = (int) d(pick(r, "guest_count", "capacity"));
        String date = pick(r, "booking_date", "reservation_date"), time = pick(r, "booking_time", "reservation_time");
        if (guests < 1 || guests > i(rs, "no_of_guest")) throw err(422, "We can seat 1 to " + i(rs, "no_of_guest") + " guests");
        int at = st.bookings.indexOf(bk);
        st.bookings.remove(at);
        boolean free = Shop.bookingSlots(st, rs, Shop.date(date), guests).contains(time.length() > 8 ? time.substring(time.length() - 8) : time);
        st.bookings.add(at, bk);
        if (!free) throw err(422, "This time is no longer available, please pick another");
        bk.addProperty("status", r.p("status").isEmpty() ? status : r.p("status"));
        double amount = switch (s(rs, "booking_payment")) {
            case "single" -> d(rs, "booking_amount");
            case "per_person" -> d(rs, "booking_amount") * guests;
            default -> 0;
        };
        return put(bk, "restaurant_id", s(rs, "id"), "store_id", i(rs, "id"), "store_name", s(rs, "restaurant_name"), "device_type", "Android",
                "customer_name", pick(r, "customer_name", "name"), "guest_count", String.valueOf(guests), "booking_email", pick(r, "booking_email", "email"),
                "booking_phone", pick(r, "booking_phone", "phone"), "booking_instruction", pick(r, "booking_instruction", "message"),
                "booking_date", date, "booking_time", time, "booking_amount", String.valueOf(round(amount)), "type", "Android", "updated", Store.now());
    }

    private static String pick(Req r, String name, String alias) {
        return r.has(name) ? r.p(name) : r.p(alias);
    }

    private static JsonObject booking(Backend b, JsonObject bk) {
        JsonObject card = Store.find(b.store.cards, c -> s(c, "id").equals(s(bk, "card_id")));
        JsonObject v = put(bk.deepCopy(), "restaurant", Shop.restaurant(b, b.store.restaurant(i(bk, "restaurant_id")), i(bk, "customer_id")));
        if (card != null) {
            JsonObject cv = new JsonObject();
            for (String k : new String[] {"id", "customer_id", "customer_name", "stripe_token_id", "stripe_customer_id", "service_type", "card_number",
                "card_brand", "exp_month", "exp_year"}) cv.addProperty(k, s(card, k));
            v.add("card_view", put(cv, "status", "1"));
        }
        return v;
    }
}
