package backend;

import static backend.Backend.err;
import static backend.Store.obj;
import static backend.Store.s;

import backend.Backend.Req;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Set;
import java.util.UUID;

/** Accounts: password and OTP login, sign-up, verification codes, passwords and the profile. */
final class Users {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> EDITABLE = Set.of("first_name", "last_name", "phone_number", "username", "device_id", "device_type",
            "order_place", "order_accept", "order_reject", "order_delivered", "book_table", "book_status", "important_update");

    static void register(Backend b) {
        Store st = b.store;
        b.on("POST", "/alrovik/users/login", r -> r.p("login_type").equals("otp") ? otpLogin(r) : passwordLogin(r));
        b.on("POST", "/alrovik/users/signup", r -> r.has("social_id") ? social(r) : signup(r));
        b.on("POST", "/alrovik/users/forgot-password-direct", r -> {
            JsonObject u = Store.find(st.users, x -> s(x, "username").equalsIgnoreCase(r.p("email").trim()));
            if (u == null) throw err(404, "No account found with this email");
            sendCode(st, s(u, "username"));
            return view(st, u);
        });
        b.on("POST", "/alrovik/users/{}/verify-otp-both", r -> {
            JsonObject u = byPath(r);
            String type = r.p("verify_type");
            boolean phone = type.equals("phone") || type.equals("both"), mail = !type.equals("phone");
            if (phone && !r.p("otp").equals(st.otps.get(s(u, "phone_number")))
                    || mail && !r.p("email_otp").equals(st.otps.get(s(u, "username")))) throw err(422, "The code you entered is incorrect");
            if (phone) u.addProperty("phone_verify", "true");
            if (mail) u.addProperty("email_verify", "true");
            st.resets.add(Store.i(u, "id"));
            return login(r, u);
        });
        b.on("POST", "/alrovik/users/{}/send-otp-both", r -> {
            JsonObject u = byPath(r);
            String type = r.p("verify_type");
            if (!type.equals("email") && !type.equals("mail")) sendCode(st, s(u, "phone_number"));
            if (!type.equals("phone")) sendCode(st, s(u, "username"));
            return obj("message", "OTP sent", "code", 200);
        });
        b.on("POST", "/alrovik/users/{}/change-password", r -> {
            JsonObject u = byPath(r);
            int id = Store.i(u, "id");
            String current = r.p("current_password");
            if (!current.isEmpty()) {
                if (r.uid() != id) throw err(403, "You can only change your own password");
                if (!current.equals(st.passwords.get(id))) throw err(422, "Current password is incorrect");
            } else if (!st.resets.remove(id) && r.optUid() != id) throw err(403, "Verify the code sent to you first");
            if (r.p("password").length() < 6) throw err(422, "Password must be at least 6 characters");
            st.passwords.put(id, r.p("password"));
            return login(r, u);
        });
        b.on("GET", "/alrovik/users/me", r -> view(st, r.user()));
        b.on("POST", "/alrovik/users/{}/remove-image", r -> {
            JsonObject u = own(r);
            u.addProperty("image_url", "");
            return view(st, u);
        });
        b.on("POST", "/alrovik/users/{}", r -> {
            JsonObject u = own(r);
            for (String k : EDITABLE) {
                if (!r.has(k)) continue;
                String v = r.p(k).trim();
                if (k.equals("username") && !v.equalsIgnoreCase(s(u, k)) && byLogin(st, v) != null) throw err(422, "This email is already registered");
                if (k.equals("phone_number") && !v.equals(s(u, k))) u.addProperty("phone_verify", "false");
                u.addProperty(k, v);
            }
            String image = r.saveFile("image", "cover_image");
            if (!image.isEmpty()) u.addProperty("image_url", image);
            return view(st, u);
        });
        b.on("DELETE", "/alrovik/users/{}", r -> deleteAccount(r));
        b.on("POST", "/alrovik/users/{}/delete", r -> deleteAccount(r));
    }

    /** Gives the Kotlin-side defaults to a new user record. */
    static void fill(JsonObject u) {
        for (String k : new String[] {"first_name", "last_name", "username", "phone_number", "image_url", "social_id", "device_id"})
            if (!u.has(k)) u.addProperty(k, "");
        Store.put(u, "wallet_amount", Store.d(u, "wallet_amount"), "total_earn_point", Store.i(u, "total_earn_point"),
                "deleted_status", "N", "device_type", "Android");
        if (!u.has("login_type")) u.addProperty("login_type", "password");
        if (!u.has("phone_verify")) Store.put(u, "phone_verify", "true", "email_verify", "true");
        if (!u.has("referral_code")) u.addProperty("referral_code", "REF" + s(u, "id"));
        for (String k : new String[] {"order_place", "order_accept", "order_reject", "order_delivered", "book_table", "book_status", "important_update"})
            if (!u.has(k)) u.addProperty(k, "7");
    }

    /** The user as the app reads it, with the fields derived from other state. */
    static JsonObject view(Store st, JsonObject u) {
        JsonObject v = u.deepCopy();
        int id = Store.i(u, "id");
        Store.put(v, "mobile", s(u, "phone_number"), "phone_verified", s(u, "phone_verify").equals("true") ? 1 : 0,
                "first_user", Store.find(st.orders, o -> Store.i(o, "customer_id") == id) == null ? "yes" : "no");
        return v;
    }

    static String sendCode(Store st, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.otps.put(to, code);
        Backend.log("OTP for " + to + ": " + code);
        return code;
    }

    private static JsonObject login(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        int id = Store.i(u, "id");
        r.b.store.tokens.put(token, id);
        r.b.store.tokens.put(refresh, id);
        r.out.put("x-token", token);
        r.out.put("x-refresh-token", refresh);
        if (r.has("device_id")) u.addProperty("device_id", r.p("device_id"));
        JsonObject v = view(r.b.store, u);
        v.addProperty("token", token);
        return v;
    }

    private static JsonObject passwordLogin(Req r) {
        JsonObject u = byLogin(r.b.store, r.p("username").trim());
        if (u == null || !r.p("password").equals(r.b.store.passwords.get(Store.i(u, "id"))))
            throw err(422, "Invalid email or password");
        return login(r, u);
    }

    private static JsonObject otpLogin(Req r) {
        Store st = r.b.store;
        String phone = r.p("phone_number").trim();
        if (phone.isEmpty()) throw err(422, "Enter your phone number");
        JsonObject u = Store.find(st.users, x -> s(x, "phone_number").equals(phone));
        if (!r.has("otp")) {
            sendCode(st, phone);
            return u != null ? view(st, u) : obj("phone_number", phone, "message", "OTP sent");
        }
        if (!r.p("otp").equals(st.otps.get(phone))) throw err(422, "The code you entered is incorrect");
        st.otps.remove(phone);
        if (u == null) u = create(st, obj("phone_number", phone, "login_type", "otp", "email_verify", "true"));
        u.addProperty("phone_verify", "true");
        return login(r, u);
    }

    private static JsonObject signup(Req r) {
        Store st = r.b.store;
        String email = r.p("username").trim(), phone = r.p("phone_number").trim();
        if (email.isEmpty() || r.p("first_name").isBlank()) throw err(422, "Name and email are required");
        if (byLogin(st, email) != null) throw err(422, "This email is already registered");
        if (!phone.isEmpty() && byLogin(st, phone) != null) throw err(422, "This phone number is already registered");
        if (r.p("password").length() < 6) throw err(422, "Password must be at least 6 characters");
        String kind = s(st.settings, "signup_verify").equals("1") ? s(st.settings, "signup_verify_type") : "";
        boolean checkPhone = kind.equals("phone") || kind.equals("both"), checkMail = kind.equals("mail") || kind.equals("both");
        JsonObject u = create(st, obj("first_name", r.p("first_name").trim(), "last_name", r.p("last_name").trim(), "username", email,
                "phone_number", phone, "phone_verify", String.valueOf(!checkPhone), "email_verify", String.valueOf(!checkMail)));
        st.passwords.put(Store.i(u, "id"), r.p("password"));
        if (checkPhone) sendCode(st, phone);
        if (checkMail) sendCode(st, email);
        JsonObject referrer = Store.find(st.users, x -> !r.p("referred_by").isBlank() && s(x, "referral_code").equalsIgnoreCase(r.p("referred_by").trim()));
        if (referrer != null)
            st.referrals.add(obj("id", st.referrals.size() + 1, "referrer_id", referrer.get("id"), "user_id", u.get("id"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                    "username", email, "status", "Pending", "amount", st.referral.get("invite_amount"),
                    "receive_amount", st.referral.get("receive_amount"), "created", Store.now()));
        return login(r, u);
    }

    private static JsonObject social(Req r) {
        Store st = r.b.store;
        String email = r.p("username").trim(), socialId = r.p("social_id");
        JsonObject u = Store.find(st.users, x -> !socialId.isEmpty() && s(x, "social_id").equals(socialId));
        if (u == null) u = email.isEmpty() ? null : byLogin(st, email);
        if (u == null) u = create(st, obj("first_name", r.p("first_name").trim(), "username", email, "login_type", "social"));
        u.addProperty("social_id", socialId);
        return login(r, u);
    }

    private static JsonObject create(Store st, JsonObject u) {
        u.addProperty("id", st.id());
        fill(u);
        st.users.add(u);
        return u;
    }

    private static JsonObject byLogin(Store st, String login) {
        return Store.find(st.users, x -> s(x, "username").equalsIgnoreCase(login) || !login.isEmpty() && s(x, "phone_number").equals(login));
    }

    /** The user named in the path, or the token's user when the path's id is empty. */
    private static JsonObject byPath(Req r) {
        String id = r.args[0];
        JsonObject u = id.isEmpty() ? r.user() : r.b.store.user((int) Store.d(id));
        if (u == null) throw err(404, "User not found");
        return u;
    }

    private static JsonObject own(Req r) {
        JsonObject u = r.user();
        if (!r.args[0].isEmpty() && (int) Store.d(r.args[0]) != Store.i(u, "id")) throw err(403, "You can only change your own account");
        return u;
    }

    private static JsonObject deleteAccount(Req r) {
        JsonObject u = own(r);
        r.b.store.users.remove(u);
        r.b.store.tokens.values().removeIf(id -> id == Store.i(u, "id"));
        return obj("message", "Your account has been deleted", "code", 200);
    }
}
