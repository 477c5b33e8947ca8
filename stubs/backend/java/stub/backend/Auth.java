// Part of the stand-in backend for the app's REST API: accounts (register, login, profile, password
// reset and change, deletion requests), PBKDF2 password hashes, bearer tokens and one-time codes.
package stub.backend;

import com.google.gson.JsonObject;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import static stub.backend.Http.RANDOM;
import static stub.backend.Http.Req;
import static stub.backend.Http.blank;
import static stub.backend.Http.error;
import static stub.backend.Http.obj;
import static stub.backend.Http.ok;
import static stub.backend.StubServer.PUBLIC;
import static stub.backend.StubServer.REQUIRED;

final class Auth {
    static final int ITERATIONS = 60_000;
    static final Duration SESSION = Duration.ofDays(1), REMEMBERED = Duration.ofDays(30), CODE_TTL = Duration.ofMinutes(10);
    static final int MAX_ATTEMPTS = 5;
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private Auth() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.route("POST", "customers/register", PUBLIC, r -> {
            String first = name(r.s("first_name"), "first name"), last = name(r.s("last_name"), "last name");
            String email = email(r.s("email"));
            checkPassword(r.s("password"), r.s("password_confirmation"));
            if (st.byEmail(email) != null) throw error(422, "email_exists", "An account with this email already exists.");
            Store.Customer c = new Store.Customer();
            c.uuid = UUID.randomUUID().toString();
            c.clUuid = Http.randomId("", 13);
            c.firstName = first;
            c.lastName = last;
            c.email = email;
            c.birthday = birthday(r.s("birthday"));
            c.phone = blank(r.s("phone")) ? null : phone(r.s("phone"));
            c.passwordHash = hash(r.s("password"));
            st.customers.put(c.uuid, c);
            return obj("status", "success", "message", "Your account has been created.",
                    "access_token", issueToken(st, c, true), "customer", Customers.apiUser(st, c));
        });
        s.route("POST", "customers/login", PUBLIC, r -> {
            Store.Customer c = st.byEmail(r.s("email"));
            if (c == null || r.s("password") == null || !verify(r.s("password"), c.passwordHash))
                throw error(422, "invalid_credentials", "These credentials do not match our records.");
            return obj("status", "success", "message", "Logged in.",
                    "access_token", issueToken(st, c, Http.bool(r.body, "remembers_me")), "customer", Customers.apiUser(st, c));
        });
        s.route("GET", "customers/me", REQUIRED, r -> Customers.apiUser(st, r.me()));
        s.route("POST", "customers/me", REQUIRED, r -> {
            Store.Customer c = r.me();
            String first = pick(r, "first_name", "firstName"), last = pick(r, "last_name", "lastName");
            String email = r.s("email"), phone = r.s("phone"), birthday = pick(r, "birthday", "birthDay");
            if (first != null) c.firstName = name(first, "first name");
            if (last != null) c.lastName = name(last, "last name");
            if (email != null) {
                email = email(email);
                Store.Customer other = st.byEmail(email);
                if (other != null && other != c) throw error(422, "email_exists", "An account with this email already exists.");
                if (!email.equals(c.email)) c.emailVerified = false;
                c.email = email;
            }
            if (birthday != null) c.birthday = birthday(birthday);
            if (phone != null) {
                c.phone = blank(phone) ? null : phone(phone);
                c.phoneVerified = c.phone != null && c.verifiedPhones.contains(target(c.phone));
            }
            JsonObject out = ok("Your profile has been updated.");
            out.add("customer", Customers.apiUser(st, c));
            return out;
        });

        s.route("POST", "customers/phone/verify", REQUIRED, r -> {
            r.me();
            String phone = phone(r.s("phone"));
            issueCode(st, phone, "phone", 4);
            return obj("status", "success", "message", "A verification code was sent to " + phone + ".",
                    "result", obj("status", "success", "message", "Code sent."));
        });
        s.route("POST", "checkout/verify_number", PUBLIC, r -> {
            String phone = phone(r.s("phone"));
            String code = issueCode(st, phone, "phone", 4);
            // The guest checkout compares the typed code with the one returned here.
            return obj("status", "success", "message", "A verification code was sent to " + phone + ".", "code", code,
                    "result", obj("status", "success", "message", "Code sent.", "code", code));
        });
        s.route("POST", "customers/phone/check_otp", REQUIRED, r -> {
            Store.Customer c = r.me();
            String phone = phone(r.s("phone"));
            checkCode(st, phone, "phone", r.s("code"), true);
            c.phone = phone;
            c.phoneVerified = true;
            c.verifiedPhones.add(target(phone));
            return obj("status", "success", "message", "Your phone number has been verified.",
                    "result", obj("status", "success", "message", "Verified."));
        });

        s.route("POST", "customers/password/email", PUBLIC, r -> {
            Store.Customer c = st.byEmail(r.s("email"));
            if (c == null) throw error(404, "user_not_found", "We can't find a user with that email address.");
            issueCode(st, c.email, "reset", 6);
            return ok("We have emailed your password reset code.");
        });
        s.route("POST", "customers/password/check_otp", PUBLIC, r -> {
            Store.Customer c = st.byEmail(r.s("email"));
            if (c == null) throw error(404, "user_not_found", "We can't find a user with that email address.");
            checkCode(st, c.email, "reset", r.s("code"), false);
            return ok("The code is valid.");
        });
        s.route("POST", "customers/password/reset", PUBLIC, r -> {
            Store.Customer c = st.byEmail(r.s("email"));
            if (c == null) throw error(404, "user_not_found", "We can't find a user with that email address.");
            checkPassword(r.s("password"), r.s("password_confirmation"));
            checkCode(st, c.email, "reset", r.s("code"), true);
            c.passwordHash = hash(r.s("password"));
            st.tokens.values().removeIf(t -> t.customer.equals(c.uuid));
            return ok("Your password has been reset.");
        });
        s.route("POST", "customers/password/update", REQUIRED, r -> {
            Store.Customer c = r.me();
            if (r.s("old_password") == null || !verify(r.s("old_password"), c.passwordHash))
                throw error(422, "invalid_password", "The current password is incorrect.");
            checkPassword(r.s("new_password"), r.s("new_password_confirmation"));
            c.passwordHash = hash(r.s("new_password"));
            return ok("Your password has been changed.");
        });

        s.route("POST", "customers/delete-profile", REQUIRED, r -> {
            Store.Customer c = r.me();
            if (r.s("password") == null || !verify(r.s("password"), c.passwordHash))
                throw error(422, "invalid_password", "The password is incorrect.");
            c.requestDeletion = true;
            c.deletionReason = r.s("reason");
            return ok("Your account deletion request was received.");
        });
        s.route("POST", "customers/cancel-deletion", REQUIRED, r -> {
            r.me().requestDeletion = false;
            return ok("Your account deletion request was cancelled.");
        });
        s.route("POST", "customers/otc/generate", REQUIRED, r -> {
            Store.Customer c = r.me();
            c.otc = String.valueOf(10_000_000 + RANDOM.nextInt(90_000_000));
            c.otcExpires = Instant.now().plusSeconds(60);
            return obj("status", "success", "code", c.otc, "expiresIn", 60);
        });
        s.route("POST", "customers/notifications", REQUIRED, r -> {
            String id = r.s("registration_id");
            if (blank(id)) throw error(422, "invalid_token", "The registration id is required.");
            r.me().fcmToken = id;
            return ok("Notification settings saved.");
        });
    }

    // ---- tokens ----

    static String issueToken(Store st, Store.Customer c, boolean remember) {
        String token = Http.hex(32);
        st.tokens.put(token, new Store.Token(c.uuid, Instant.now().plus(remember ? REMEMBERED : SESSION)));
        return token;
    }

    /** The customer of a live token, else null. */
    static Store.Customer resolve(Store st, String token) {
        Store.Token t = token == null ? null : st.tokens.get(token);
        if (t == null || !t.expires.isAfter(Instant.now())) return null;
        return st.customers.get(t.customer);
    }

    static JsonObject expireAll(Store st) {
        Instant past = Instant.now().minusSeconds(1);
        st.tokens.values().forEach(t -> t.expires = past);
        return obj("status", "success", "message", "All tokens expired.", "expired", st.tokens.size());
    }

    // ---- one-time codes ----

    /** Phones are keyed by their digits, emails in lower case. */
    static String target(String phoneOrEmail) {
        if (phoneOrEmail == null) return "";
        String t = phoneOrEmail.trim();
        return t.contains("@") ? t.toLowerCase(Locale.ROOT) : t.replaceAll("\\D", "");
    }

    static String issueCode(Store st, String to, String purpose, int digits) {
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + RANDOM.nextInt(9 * low));   // no leading zero: the app sends it as a number
        st.otps.put(target(to), new Store.Otp(code, purpose, Instant.now().plus(CODE_TTL)));
        return code;
    }

    static void checkCode(Store st, String to, String purpose, String code, boolean consume) {
        Store.Otp o = st.otps.get(target(to));
        String given = code == null ? "" : code.trim().replaceFirst("\\.0+$", "");
        if (o == null || o.used || !o.purpose.equals(purpose) || o.attempts >= MAX_ATTEMPTS || !o.expires.isAfter(Instant.now()))
            throw error(422, "invalid_code", "The code is invalid or has expired.");
        if (!o.code.equals(given)) {
            o.attempts++;
            throw error(422, "invalid_code", "The code is invalid or has expired.");
        }
        if (consume) o.used = true;
    }

    static JsonObject lastCode(Store st, String to) {
        Store.Otp o = st.otps.get(target(to));
        if (o == null) throw error(404, "code_not_found", "No code was issued for " + to + ".");
        return obj("target", target(to), "code", o.code, "purpose", o.purpose, "expiresAt", Http.iso(o.expires), "used", o.used);
    }

    // ---- passwords ----

    static String hash(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        Base64.Encoder b64 = Base64.getEncoder();
        return ITERATIONS + ":" + b64.encodeToString(salt) + ":" + b64.encodeToString(pbkdf2(password, salt, ITERATIONS));
    }

    static boolean verify(String password, String stored) {
        String[] p = stored.split(":");
        byte[] expected = Base64.getDecoder().decode(p[2]);
        return MessageDigest.isEqual(expected, pbkdf2(password, Base64.getDecoder().decode(p[1]), Integer.parseInt(p[0])));
    }

    private static byte[] pbkdf2(String password, byte[] salt, int iterations) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- field checks ----

    static String pick(Req r, String a, String b) {
        return r.s(a) != null ? r.s(a) : r.s(b);
    }

    static String name(String v, String what) {
        if (blank(v)) throw error(422, "invalid_name", "The " + what + " is required.");
        return v.trim();
    }

    static String email(String v) {
        if (blank(v) || !EMAIL.matcher(v.trim()).matches()) throw error(422, "invalid_email", "The email must be a valid email address.");
        return v.trim().toLowerCase(Locale.ROOT);
    }

    static String phone(String v) {
        int digits = v == null ? 0 : v.replaceAll("\\D", "").length();
        if (digits < 7 || digits > 15) throw error(422, "invalid_phone", "The phone number is not valid.");
        return v.trim();
    }

    static void checkPassword(String pw, String confirmation) {
        if (pw == null || pw.length() < 6) throw error(422, "password_too_short", "The password must be at least 6 characters.");
        if (confirmation != null && !confirmation.equals(pw))
            throw error(422, "password_mismatch", "The password confirmation does not match.");
    }

    static String birthday(String v) {
        if (blank(v)) return null;
        try {
            LocalDate d = LocalDate.parse(v.trim());
            if (!d.isBefore(LocalDate.now())) throw error(422, "invalid_birthday", "The birthday must be a date in the past.");
            return d.toString();
        } catch (java.time.format.DateTimeParseException e) {
            throw error(422, "invalid_birthday", "The birthday must be a date in the format yyyy-MM-dd.");
        }
    }
}
