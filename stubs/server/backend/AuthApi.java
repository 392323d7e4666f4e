/*
 * Login looks up the user whose username matches usercode ignoring case or whose account_number
 * equals it, keeping the last such row. An empty usercode or no match throws a 401, while a wrong
 * password gives a 200 business failure. A new session is kept in Backend.sessions under its
 * token, and relogin changes the role of the caller's session in place. role falls back to the
 * user's first role when the requested code is not among them. login assembles the reply from the
 * users, branches and roles tables, and menu lists only functions in the role's function_ids,
 * dropping sections left empty.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Sign-in part of the backend stand-in: login, relogin with a role, me, change password and logout.
 * A session is {token, user_id, role}; the reply carries the user, home branch, the role's menu
 * (mobile_function) and the user's roles (access_mobile_role).
 */
class AuthApi {
    static void register(Backend b) {
        b.routeOpen("POST api/auth/login", r -> {
            JsonObject u = null;
            for (JsonElement e : b.table("users")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "username").equalsIgnoreCase(r.s("usercode")) || str(x, "account_number").equals(r.s("usercode"))) u = x;
            }
            if (r.s("usercode").isEmpty() || u == null) throw Backend.error(401, "Invalid username or password");
            if (!str(u, "password").equals(r.s("password"))) return Backend.fail("Invalid username or password");
            JsonObject session = obj("token", Backend.newToken(), "user_id", num(u, "user_id"), "role", role(u, r.s("mobile_role_code")));
            b.sessions.put(str(session, "token"), session);
            return login(b, session, "Login success");
        });
        b.route("POST api/auth/relogin", r -> {
            r.session.addProperty("role", role(r.user, r.s("mobile_role_code")));
            return login(b, r.session, "Login success");
        });
        b.route("POST api/auth/me", r -> login(b, r.session, "Success"));
        b.route("POST api/auth/change_password", r -> {
            if (!str(r.user, "password").equals(r.s("current_password"))) return Backend.fail("Current password is incorrect");
            if (r.s("new_password").isEmpty()) return Backend.fail("Please enter a new password");
            if (!r.s("new_password").equals(r.s("confirm_password"))) return Backend.fail("New password and confirm password do not match");
            r.user.addProperty("password", r.s("new_password"));
            r.user.addProperty("required_change_password", 0);
            return Backend.ok("Password changed successfully", new JsonObject());
        });
        b.routeOpen("POST api/auth/logout", r -> {
            b.sessions.remove(r.header("authorization").replaceFirst("^Bearer ", "").trim());
            return Backend.ok("Logout success", new JsonObject());
        });
    }

    /** The requested role when the user has it, else the user's primary (first) role. */
    static String role(JsonObject user, String code) {
        for (JsonElement e : user.getAsJsonArray("roles")) if (e.getAsString().equals(code)) return code;
        return user.getAsJsonArray("roles").get(0).getAsString();
    }

    static JsonObject findRole(Backend b, String code) {
        for (JsonElement e : b.table("roles")) if (str(e.getAsJsonObject(), "mobile_role_code").equals(code)) return e.getAsJsonObject();
        return null;
    }

    /** The login reply (also relogin and me) for a session. */
    static JsonObject login(Backend b, JsonObject session, String message) {
        JsonObject u = b.find("users", "user_id", num(session, "user_id"));
        JsonObject branch = b.find("branches", "branch_id", num(u, "branch_id"));
        JsonObject user = pick(u, "user_id", "account_number", "username", "first_name", "last_name", "contact_phone", "required_change_password");
        user.add("branch", pick(branch, "branch_id", "branch_code", "branch_title", "branch_title_en", "branch_title_kh", "branch_title_cn"));
        user.add("user_type", pick(b.find("user_types", "user_type_id", num(u, "user_type_id")), "user_type_id", "user_type_code", "user_type_title"));

        JsonObject home = pick(branch, "branch_id", "branch_code", "branch_title", "actived_at", "address");
        home.add("country", LocationApi.ref(b, "country", num(branch, "country_id")));
        home.add("currency", pick(b.find("currencies", "currency_id", num(branch, "currency_id")), "currency_id", "currency_code", "currency_title"));
        home.add("branch_type", pick(b.find("branch_types", "branch_type_id", num(branch, "branch_type_id")), "branch_type_id", "branch_type_code", "branch_type_title"));
        JsonObject walkin = b.find("customers", "customer_id", num(branch, "walkedin_customer_id"));
        home.add("walkedin_customer", walkin == null ? null : CustomerApi.row(b, walkin));

        JsonArray roles = new JsonArray();
        for (JsonElement code : u.getAsJsonArray("roles")) {
            JsonObject role = pick(findRole(b, code.getAsString()), "mobile_role_id", "mobile_role_code", "mobile_role_title", "mobile_role_title_en",
                    "mobile_role_title_kh", "visible_status", "enable_status", "deleted_status", "mobile_tabbar_viewer");
            role.addProperty("primary_status", code.getAsString().equals(str(session, "role")) ? 1 : 0);
            roles.add(role);
        }
        return Backend.data(message, obj("access_token", str(session, "token"), "user", user, "home_branch", home,
                "mobile_function", menu(b, findRole(b, str(session, "role"))), "access_mobile_role", obj("data", roles)));
    }

    /** The role's functions grouped by section, in the shape of MobileFunctionModel. */
    static JsonArray menu(Backend b, JsonObject role) {
        JsonArray sections = new JsonArray();
        for (JsonElement se : b.table("mobile_sections")) {
            JsonObject s = se.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement fe : b.table("mobile_functions")) {
                JsonObject f = fe.getAsJsonObject();
                if (num(f, "section_id") != num(s, "section_id") || !role.getAsJsonArray("function_ids").contains(f.get("function_id"))) continue;
                items.add(obj("function_id", num(f, "function_id"), "group_function_id", num(s, "section_id"), "function_menu_group", num(s, "section_id"),
                        "function_title", str(f, "function_title"), "function_icon", "", "function_code", str(f, "proceed_function_code"),
                        "function_value", 0, "main_function_status", num(f, "main_function_status"), "function_icon_url", null,
                        "operated_function", obj("android", obj("proceed_function_code", str(f, "proceed_function_code"))), "function_params", f.get("function_params")));
            }
            if (items.size() > 0) sections.add(obj("section_id", num(s, "section_id"), "section_title", str(s, "section_title"), "visible", 0, "data", items));
        }
        return sections;
    }
}
