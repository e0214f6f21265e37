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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Dine-in: the QR-code look-up, the EPOS endpoints of each business (business-id header) and the createOrder socket. */
final class DineIn {
    private static final Set<String> CLOSED = Set.of("5", "10");

    static void register(Backend b) {
        Store st = b.store;
        b.on("GET", "/alrovik/restaurants/fetch", r -> fetch(r));
        b.on("GET", "/epos/tables", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : list(biz(r), "tables")) out.add(table(biz(r), t));
            return out;
        });
        b.on("POST", "/epos/tables/{}", r -> {
            JsonObject bz = biz(r);
            JsonObject t = Store.find(list(bz, "tables"), x -> s(x, "id").equals(r.args[0]) || s(x, "id").equals(s(r.body, "id")));
            if (t == null) throw err(404, "Table not found");
            String status = s(r.body, "table_status_id");
            if (!bz.getAsJsonObject("table_statuses").has(status)) throw err(422, "Unknown table status " + status);
            put(t, "table_status_id", (int) d(status), "status", s(bz.getAsJsonObject("table_statuses").getAsJsonObject(status), "status"),
                    "updater_id", i(r.body, "updater_id"), "totalGuest", s(r.body, "totalGuest").isEmpty() ? "0" : s(r.body, "totalGuest"));
            return table(bz, t);
        });
        b.on("GET", "/epos/categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(biz(r), "categories"))
                out.add(put(c.deepCopy(), "parent_id", "0", "description", "", "image", "", "disabled", "0", "created_at", "2024-01-01T00:00:00Z",
                        "title", s(c, "name"), "key", s(c, "id")));
            return out;
        });
        b.on("GET", "/epos/products", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : filter(list(biz(r), "products"), p -> r.p("category_id").isEmpty() || s(p, "category_id").equals(r.p("category_id")))) {
                JsonObject v = p.deepCopy();
                for (String k : new String[] {"auto_addon", "auto_modify"}) if (!v.has(k)) v.addProperty(k, false);
                JsonObject cat = Store.find(list(biz(r), "categories"), c -> s(c, "id").equals(s(p, "category_id")));
                out.add(put(v, "description", "", "image_url", "", "disabled", "0", "quantity", 0, "category_name", cat == null ? "" : s(cat, "name")));
            }
            return out;
        });
        b.on("GET", "/epos/product-addons", r -> arr(filter(list(biz(r), "product_addons"), a -> s(a, "product_id").equals(r.p("product_id")))));
        b.on("GET", "/epos/product-ingredients", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : filter(list(biz(r), "product_ingredients"), g -> s(g, "product_id").equals(r.p("product_id"))))
                out.add(put(g.deepCopy(), "disabled", false, "quantity", 0));
            return out;
        });
        b.on("GET", "/epos/payment-methods", r -> biz(r).get("payment_methods"));
        b.on("GET", "/epos/users/mini", r -> biz(r).get("users_mini"));
        b.on("GET", "/epos/site-settings", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : list(biz(r), "site_settings")) out.add(put(x.deepCopy(), "name", s(x, "key"), "setting_group", "dine_in"));
            return out;
        });
        b.on("GET", "/epos/vouchers", r -> r.has("disabled")
                ? arr(filter(list(biz(r), "gift_vouchers"), v -> s(v, "disabled").equals("0")))
                : arr(filter(list(biz(r), "vouchers"), Orders::live)));
        b.on("POST", "/epos/vouchers/find/{}", r -> {
            JsonObject bz = biz(r);
            String code = r.args[0].trim();
            JsonObject v = Store.find(list(bz, "vouchers"), x -> s(x, "voucher_code").equalsIgnoreCase(code) && Orders.live(x));
            if (v != null) return v;
            JsonObject g = Store.find(list(bz, "gift_vouchers"), x -> s(x, "voucher_code").equalsIgnoreCase(code));
            if (g == null) throw err(404, "This voucher code is not valid");
            if (!s(g, "disabled").equals("0")) throw err(422, "This voucher has already been used");
            return obj("id", i(g, "id"), "restaurant_id", bz.get("restaurant_id"), "voucher_code", s(g, "voucher_code"), "offer_mode", "price",
                    "offer_value", d(g, "voucher_amount"), "voucher_amount", d(g, "voucher_amount"), "minimum_value", 0, "status", true,
                    "voucher_title", "Gift voucher");
        });
        b.on("POST", "/epos/orders", r -> upsert(b, biz(r), r.body, r.optUid()));
        b.on("POST", "/epos/orders/{}", r -> upsert(b, biz(r), put(r.body, "id", r.args[0].isEmpty() ? s(r.body, "id") : r.args[0]), r.optUid()));
        b.on("GET", "/epos/orders/{}", r -> {
            String biz = s(biz(r), "id");
            JsonObject o = Store.find(st.dineOrders, x -> s(x, "business_id").equals(biz) && s(x, "id").equals(r.args[0]));
            if (o == null) throw err(404, "Order not found");
            return o;
        });
        b.on("GET", "/alrovik/dinein-orders/order-history", r -> history(r));
        b.onEvent("createOrder", (c, order) -> {
            JsonObject bz = st.business(String.valueOf(c.getHandshakeData().getSingleUrlParam("businessId")));
            String user = String.valueOf(c.getHandshakeData().getSingleUrlParam("userNameId")).split(",")[0];
            if (bz == null) return;
            JsonObject saved = upsert(b, bz, order, (int) d(user));
            b.emit("business:" + s(bz, "id"), i(saved, "app_user_id"), "createOrder", saved, c);
        });
    }

    static void setStatus(Backend b, String orderId, String statusId, String status) {
        JsonObject o = Store.find(b.store.dineOrders, x -> s(x, "id").equals(orderId) || s(x, "unique_id").equals(orderId));
        if (o == null) throw new IllegalArgumentException("No dine-in order " + orderId);
        JsonObject saved = upsert(b, b.store.business(s(o, "business_id")), put(o.deepCopy(), "order_status_id", statusId, "order_status", status),
                i(o, "app_user_id"));
        b.emit("business:" + s(o, "business_id"), i(saved, "app_user_id"), "createOrder", saved, null);
    }

    private static List<JsonObject> list(JsonObject biz, String key) {
        return Store.list(biz, key);
    }

    /** The business of the request's business-id header. */
    private static JsonObject biz(Req r) {
        JsonObject bz = r.b.store.business(String.valueOf(r.header("business-id")));
        if (bz == null) throw err(400, "Please scan the restaurant's code first");
        return bz;
    }

    private static JsonObject table(JsonObject biz, JsonObject t) {
        return put(t.deepCopy(), "table_status", biz.getAsJsonObject("table_statuses").get(s(t, "table_status_id")));
    }

    /** The EPOS customer that stands for an app user in a business, made on first use. */
    private static JsonObject customer(Store st, JsonObject biz, int uid) {
        JsonObject c = Store.find(st.eposCustomers, x -> i(x, "user_id") == uid && s(x, "business_id").equals(s(biz, "id")));
        if (c == null) {
            JsonObject u = st.user(uid);
            st.eposCustomers.add(c = obj("id", st.id(), "user_id", uid, "business_id", s(biz, "id"),
                    "name", (s(u, "first_name") + " " + s(u, "last_name")).trim(), "mobile", s(u, "phone_number"), "email", s(u, "username")));
        }
        return c;
    }

    private static JsonObject fetch(Req r) {
        Store st = r.b.store;
        String code = r.p("qr_code").trim();
        JsonObject bz = Store.find(st.businesses, x -> {
            for (JsonElement e : x.getAsJsonArray("qr_codes")) if (e.getAsString().equalsIgnoreCase(code)) return true;
            return false;
        });
        if (bz == null) throw err(404, "This code doesn't match any restaurant");
        JsonObject rs = Shop.restaurant(r.b, st.restaurant(i(bz, "restaurant_id")), r.optUid());
        JsonObject business = put(rs.getAsJsonObject("business").deepCopy(), "socketUrl", r.b.socketUrl());
        JsonObject cust = customer(st, bz, Math.max(r.optUid(), r.i("customer_id")));
        String tableNo = code.contains("-") ? code.substring(code.lastIndexOf('-') + 1) : "";
        JsonObject t = Store.find(list(bz, "tables"), x -> s(x, "number").equalsIgnoreCase(tableNo) || s(x, "id").equals(r.p("table_id")));
        JsonArray promos = new JsonArray();
        for (JsonElement p : rs.getAsJsonArray("promotions")) promos.add(put(p.getAsJsonObject().deepCopy(), "imageUrl", s(p.getAsJsonObject(), "image_url")));
        return obj("id", rs.get("id"), "restaurantName", s(rs, "restaurant_name"), "restaurant_name", s(rs, "restaurant_name"), "business", business,
                "eposCustomer", cust, "epos_customer", cust, "promotions", promos, "restaurant", rs, "surcharges", rs.get("surcharges"), "payment_methods", rs.get("payment_methods"),
                "is_favourite", rs.get("is_favourite"), "table", t == null ? null : table(bz, t));
    }

    /**
     * Creates or updates a dine-in order by unique_id (or id): keeps the ids it gave before, gives new items and payments
     * ids, adds up the payments and sets the table's status.
     */
    static JsonObject upsert(Backend b, JsonObject biz, JsonObject in, int uid) {
        Store st = b.store;
        String bid = s(biz, "id");
        JsonObject cur = Store.find(st.dineOrders, x -> s(x, "business_id").equals(bid)
                && (!s(in, "unique_id").isEmpty() && s(x, "unique_id").equals(s(in, "unique_id")) || !s(in, "id").isEmpty() && s(x, "id").equals(s(in, "id"))));
        if (cur == null && !s(in, "id").isEmpty()) throw err(404, "Order not found");
        JsonObject o = in.deepCopy();
        if (cur == null) {
            int id = st.id();
            put(o, "id", String.valueOf(id), "display_order_id", "D" + id, "created_at", Store.now());
        } else {
            put(o, "id", s(cur, "id"), "display_order_id", s(cur, "display_order_id"), "created_at", s(cur, "created_at"));
            st.dineOrders.remove(cur);
        }
        JsonArray items = o.has("order_items") && o.get("order_items").isJsonArray() ? o.getAsJsonArray("order_items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject old = cur == null ? null : Store.find(list(cur, "order_items"), x -> s(x, "item_unique_id").equals(s(it, "item_unique_id")));
            put(it, "id", !s(it, "id").isEmpty() ? s(it, "id") : old != null ? s(old, "id") : String.valueOf(st.id()), "order_id", s(o, "id"));
            for (String k : new String[] {"order_item_addons", "order_item_ingredients"})
                if (it.has(k) && it.get(k).isJsonArray())
                    for (JsonElement a : it.getAsJsonArray(k)) if (s(a.getAsJsonObject(), "id").isEmpty()) put(a.getAsJsonObject(), "id", String.valueOf(st.id()));
        }
        List<JsonObject> payments = cur == null ? new ArrayList<>() : list(cur, "order_payments");
        for (JsonObject p : list(o, "order_payments"))
            if (Store.find(payments, x -> s(x, "txn_id").equals(s(p, "txn_id")) || !s(p, "id").isEmpty() && s(x, "id").equals(s(p, "id"))) == null) {
                payments.add(put(p, "id", String.valueOf(st.id()), "order_id", s(o, "id"), "created_at", Store.now()));
                JsonObject gift = Store.find(list(biz, "gift_vouchers"), g -> s(p, "payment_method_id").equals("5") && s(g, "id").equals(s(p, "voucher_id")));
                if (gift != null) gift.addProperty("disabled", "1");
            }
        double paid = payments.stream().mapToDouble(p -> d(p, "amount")).sum();
        put(o, "order_payments", arr(payments), "total_paid", Store.round(paid), "due_amount", Store.round(Math.max(0, d(o, "total") - paid)),
                "business_id", bid, "app_user_id", uid != 0 ? uid : cur == null ? 0 : i(cur, "app_user_id"), "updated_at", Store.now(),
                "is_uploaded_on_server", true);
        JsonObject t = Store.find(list(biz, "tables"), x -> s(x, "id").equals(s(o, "table_id")));
        if (t != null) {
            boolean closed = CLOSED.contains(s(o, "order_status_id"));
            String status = closed ? "1" : "3";
            put(t, "table_status_id", (int) d(status), "status", s(biz.getAsJsonObject("table_statuses").getAsJsonObject(status), "status"),
                    "last_order_id", (int) d(s(o, "id")), "last_order_total", String.valueOf(d(o, "total")), "last_order_created_at", s(o, "created_at"),
                    "totalGuest", closed ? "0" : s(o, "no_guest"));
            o.add("table", put(table(biz, t), "isSelected", true, "totalGuest", s(o, "no_guest")));
            o.addProperty("table_number", s(t, "number"));
        }
        st.dineOrders.add(o);
        return o;
    }

    private static JsonObject history(Req r) {
        Store st = r.b.store;
        int uid = Math.max(r.optUid(), r.i("customer_id"));
        String bid = String.valueOf(r.header("business-id"));
        boolean completed = r.p("status").equals("completed");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject o : filter(st.dineOrders, x -> i(x, "app_user_id") == uid && (st.business(bid) == null || s(x, "business_id").equals(bid))
                && (!r.has("status") || CLOSED.contains(s(x, "order_status_id")) == completed))) {
            String status = s(o, "order_status_id").equals("5") ? "delivered" : s(o, "order_status_id").equals("10") ? "failed" : s(o, "order_status");
            JsonArray items = new JsonArray();
            for (JsonObject it : list(o, "order_items")) {
                JsonArray addons = new JsonArray(), ingredients = new JsonArray();
                for (JsonObject a : list(it, "order_item_addons")) addons.add(obj("addon_name", s(a, "addon_name")));
                for (JsonObject g : list(it, "order_item_ingredients")) ingredients.add(obj("name", s(g, "ingredient_name"), "ingredient_name", s(g, "ingredient_name")));
                boolean deleted = it.has("is_delete") && it.get("is_delete").getAsBoolean();
                items.add(obj("productId", s(it, "product_id"), "product_id", s(it, "product_id"), "productName", s(it, "product_name"), "product_name", s(it, "product_name"),
                        "price", d(it, "price"), "quantity", i(it, "quantity"), "total", d(it, "total"),
                        "isDelete", deleted, "is_delete", deleted, "specialInstruction", s(it, "special_instruction"), "special_instruction", s(it, "special_instruction"),
                        "orderItemAddons", addons, "order_item_addons", addons, "orderItemIngredients", ingredients, "order_item_ingredients", ingredients));
            }
            rows.add(0, obj("id", s(o, "id"), "orderStatus", status, "order_status", status, "createdAt", s(o, "created_at"), "created_at", s(o, "created_at"),
                    "total", d(o, "total"), "noGuest", s(o, "no_guest"), "no_guest", s(o, "no_guest"), "table", o.get("table"), "orderItems", items, "order_items", items));
        }
        JsonObject page = r.has("page") ? Orders.page(r, rows) : obj("current_page", 1, "last_page", 1, "total", rows.size(), "data", arr(rows));
        JsonObject bz = st.business(bid);
        return obj("epos_customer", bz == null ? null : customer(st, bz, uid), "order_history",
                put(page, "per _page", page.get("per_page"), "from", 1, "to", page.getAsJsonArray("data").size(), "links", new JsonArray(), "path", ""));
    }
}
