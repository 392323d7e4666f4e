package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.matches;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Customers of the backend stand-in: list (search, filter, paging), create and detail. Customers are
 * stored flat (ids of type, branch and places); row() gives the nested shape the app reads.
 */
class CustomerApi {
    static final String[] FIELDS = {"first_name", "last_name", "gender", "username", "customer_reference_remark", "contact_name", "contact_phone",
            "contact_telephone", "contact_email", "postal_code", "address", "map_latitude", "map_longitude", "country_id", "province_id",
            "district_id", "commune_id", "customer_type_id", "customer_reference_type_id", "branch_id", "actived_at"};

    static void register(Backend b) {
        b.route("POST api/company/customer/list", r -> {
            JsonArray rows = new JsonArray();
            JsonArray all = b.table("customers");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (r.i("disable_walkedin") == 1 && num(c, "customer_type_id") == 1) continue;
                if (r.i("account_number") != 0 && r.i("account_number") != num(c, "account_number")) continue;
                if (!matches(c, r.s("search_data"), "account_number", "contact_name", "first_name", "last_name", "username", "contact_phone", "customer_reference_remark")
                        || !matches(c, r.s("user_name"), "username") || !matches(c, r.s("contact_person"), "contact_name")
                        || !matches(c, r.s("contact_phone"), "contact_phone")) continue;
                boolean ok = true;
                for (String k : new String[]{"customer_type_id", "customer_reference_type_id", "country_id", "province_id", "district_id", "commune_id"})
                    ok &= ReferenceApi.same(r.body, c, k);
                if (ok) rows.add(row(b, c));
            }
            return Backend.paged("Success", rows, r);
        });

        b.route("POST api/company/customer/operate", r -> {
            for (String k : new String[]{"first_name", "last_name", "username", "auth_password"})
                if (r.s(k).trim().isEmpty()) return refused("Please enter the " + k.replace("auth_", "").replace('_', ' '));
            if (b.find("customer_types", "customer_type_id", r.i("customer_type_id")) == null) return refused("Please select a customer type");
            int account = 0;
            for (JsonElement e : b.table("customers")) {
                if (str(e.getAsJsonObject(), "username").equalsIgnoreCase(r.s("username").trim()))
                    return refused("Username " + r.s("username").trim() + " is already taken");
                account = Math.max(account, num(e.getAsJsonObject(), "account_number"));
            }
            JsonObject c = obj("customer_id", b.nextId("customers", "customer_id"), "account_number", String.valueOf(account + 1),
                    "password", r.s("auth_password"), "freight_manager_code", "STD", "created_at", Backend.now(), "enable_status", 1);
            for (String k : FIELDS) if (r.body.has(k)) c.add(k, r.body.get(k));
            if (str(c, "contact_name").isEmpty()) c.addProperty("contact_name", r.s("first_name") + " " + r.s("last_name"));
            b.table("customers").add(c);
            return Backend.data("Customer created", obj("data", row(b, c)));
        });

        b.route("POST api/company/customer/detail", r -> {
            JsonObject c = b.find("customers", "customer_id", r.qi("customer_id"));
            if (c == null) throw Backend.error(404, "Customer not found");
            return Backend.data("Success", obj("data", row(b, c)));
        });

        // the older customer search (ChooseCustomerActivity): {"data":[{customer_id, customer_fullname}]} at the top level
        b.route("POST api/modal/customers", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (matches(c, r.q("customer_reference_name"), "customer_reference_remark", "first_name", "last_name", "contact_name"))
                    rows.add(obj("customer_id", num(c, "customer_id"), "customer_fullname", str(c, "first_name") + " " + str(c, "last_name")));
            }
            return obj("data", rows);
        });
    }

    /** A refused create: CreateCustomerModel reads payload.data.data as one object, so it is {} here. */
    static JsonObject refused(String message) {
        return Backend.envelope(false, 422, message, obj("data", obj("data", new JsonObject())));
    }

    /** A customer as the app reads it (CustomerListModel.DataUser and CustomerModel). */
    static JsonObject row(Backend b, JsonObject c) {
        JsonObject o = pick(c, "customer_id", "account_number", "freight_manager_code", "customer_reference_remark", "first_name", "last_name",
                "gender", "username", "contact_name", "contact_phone", "contact_telephone", "contact_email", "postal_code", "address",
                "map_latitude", "map_longitude", "created_at");
        o.add("customer_type", pick(b.find("customer_types", "customer_type_id", num(c, "customer_type_id")), "customer_type_id", "customer_type_title"));
        o.add("customer_reference_type", pick(b.find("customer_reference_types", "customer_reference_type_id", num(c, "customer_reference_type_id")),
                "customer_reference_type_id", "customer_reference_title"));
        o.add("branch", pick(b.find("branches", "branch_id", num(c, "branch_id")), "branch_id", "branch_code", "branch_title"));
        o.add("company", pick(b.db.getAsJsonObject("company"), "company_title"));
        o.add("customer_company", str(c, "customer_company_title").isEmpty() ? null : obj("company_title", str(c, "customer_company_title")));
        for (String level : LocationApi.LEVELS) o.add(level, LocationApi.ref(b, level, num(c, level + "_id")));
        o.add("company_payment_method", pick(b.find("payment_methods", "company_payment_method_id", num(c, "company_payment_method_id")),
                "company_payment_method_id", "payment_method_id", "payment_method_title", "payment_method_code"));
        return o;
    }
}
