package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Location tree of the backend stand-in: countries, provinces, districts and communes (each row
 * holds its parent's id), and free-text location suggestions over the whole tree.
 */
class LocationApi {
    static final String[] LEVELS = {"country", "province", "district", "commune"};

    static String table(String level) { return level.equals("country") ? "countries" : level + "s"; }

    /** {"<level>_id","<level>_title"} of one place, or null. */
    static JsonObject ref(Backend b, String level, int id) {
        return pick(b.find(table(level), level + "_id", id), level + "_id", level + "_title");
    }

    static void register(Backend b) {
        for (int i = 0; i < LEVELS.length; i++) {
            String level = LEVELS[i], parent = i == 0 ? null : LEVELS[i - 1] + "_id";
            b.route("POST api/application/" + level + "/list", r -> {
                JsonArray rows = new JsonArray();
                for (JsonElement e : b.table(table(level))) {
                    JsonObject row = e.getAsJsonObject();
                    if ((parent == null || ReferenceApi.same(r.body, row, parent)) && Backend.matches(row, r.s("search_location"), level + "_title"))
                        rows.add(row);
                }
                return Backend.list("Success", rows);
            });
        }

        // every place whose full title ("commune, district, province, country") holds all typed words
        b.route("POST api/application/suggest_location/list", r -> {
            JsonArray rows = new JsonArray();
            String text = r.s("search_location").trim().toLowerCase();
            int limit = r.i("paginate") > 0 ? r.i("paginate") : 25;
            for (int lv = LEVELS.length - 1; lv >= 0 && !text.isEmpty(); lv--) {
                for (JsonElement e : b.table(table(LEVELS[lv]))) {
                    JsonObject row = obj("location_title", "", "country", null, "province", null, "district", null, "commune", null);
                    JsonObject cur = e.getAsJsonObject();
                    String title = "";
                    for (int k = lv; k >= 0 && cur != null; k--) {
                        row.add(LEVELS[k], pick(cur, LEVELS[k] + "_id", LEVELS[k] + "_title"));
                        title += (title.isEmpty() ? "" : ", ") + str(cur, LEVELS[k] + "_title");
                        cur = k > 0 ? b.find(table(LEVELS[k - 1]), LEVELS[k - 1] + "_id", num(cur, LEVELS[k - 1] + "_id")) : null;
                    }
                    row.addProperty("location_title", title);
                    boolean all = true;
                    for (String w : text.split("\\s+")) all &= title.toLowerCase().contains(w);
                    if (all && rows.size() < limit) rows.add(row);
                }
            }
            return Backend.list("Success", rows);
        });
    }
}
