package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.num;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Lookup lists of the backend stand-in, read from the seeded tables: commodities, customer types,
 * customer reference types, branches, currencies, incoterms, payment methods and gateways, shipping
 * methods, shipment services and types, users (couriers) and the checkpoint catalogue.
 */
class ReferenceApi {
    static void register(Backend b) {
        b.route("POST api/application/shipment/commodity/list", r -> Backend.list("Success", b.table("commodities")));
        b.route("POST api/application/customer_type/list", r -> Backend.list("Success", b.table("customer_types")));
        b.route("POST api/application/customer_reference_type/list", r -> Backend.list("Success", b.table("customer_reference_types")));
        b.route("POST api/application/shipment/checkpoint/list", r -> Backend.list("Success", b.table("checkpoints")));
        b.route("POST api/administrator/currency_rate/list", r -> Backend.paged("Success", b.table("currencies"), r));
        b.route("POST api/application/shipping_incoterm/list", r -> Backend.paged("Success", b.table("incoterms"), r));
        b.route("POST api/application/branch/payment_method/list", r -> Backend.paged("Success", b.table("payment_methods"), r));
        b.route("POST api/application/branch/payment_gateway/list", r -> Backend.paged("Success", b.table("payment_gateways"), r));
        b.route("POST api/application/shipment/shipping_method/list", r -> Backend.paged("Success", b.table("shipping_methods"), r));
        b.route("POST api/application/shipment/shipment_type/list", r -> Backend.paged("Success", b.table("shipment_types"), r));

        b.route("POST api/application/shipment_service/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("shipment_services")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("shipment_type_title", str(b.find("shipment_types", "shipment_type_id", num(s, "shipment_type_id")), "shipment_type_title"));
                rows.add(s);
            }
            return Backend.paged("Success", rows, r);
        });

        // branches, narrowed by country/province/district when given
        b.route("POST api/administrator/branch/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("branches")) {
                JsonObject br = e.getAsJsonObject();
                if (same(r.body, br, "country_id") && same(r.body, br, "province_id") && same(r.body, br, "district_id"))
                    rows.add(pick(br, "branch_id", "branch_code", "branch_title", "branch_title_en", "branch_title_kh", "branch_title_cn", "address"));
            }
            JsonObject reply = Backend.list("Success", rows);
            reply.getAsJsonObject("payload").addProperty("total", rows.size());
            return reply;
        });

        // users of a type (default couriers, ST0002), of the operation branch when given
        b.route("POST api/administrator/user/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                String type = str(b.find("user_types", "user_type_id", num(u, "user_type_id")), "user_type_code");
                if ((r.s("user_type_code").isEmpty() || r.s("user_type_code").equals(type))
                        && (r.i("operation_branch_id") == 0 || r.i("operation_branch_id") == num(u, "branch_id")))
                    rows.add(pick(u, "user_id", "account_number", "username", "first_name", "last_name", "contact_phone"));
            }
            return Backend.paged("Success", rows, r);
        });
    }

    /** true when the filter field is unset (0) or equals the row's field */
    static boolean same(JsonObject filter, JsonObject row, String key) {
        return num(filter, key) == 0 || num(filter, key) == num(row, key);
    }
}
