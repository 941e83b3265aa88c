// Stand-in for the app's back end (not the real server), written from what the app sends and reads:
// the JSON helpers of the stand-in shop server. State is kept as Gson trees whose keys are the app's JSON keys.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Json {
    static final Gson G = new Gson();

    /** An object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The value as text (whole numbers without ".0"), or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return e.getAsString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? def : v;
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    /** The array under k, created empty when missing. */
    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) o.add(k, e = new JsonArray());
        return e.getAsJsonArray();
    }

    /** The object under k, created empty when missing. */
    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) o.add(k, e = new JsonObject());
        return e.getAsJsonObject();
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    /** Copies the keys of from into to, objects key by key. */
    static JsonObject merge(JsonObject to, JsonObject from, String... skip) {
        for (String k : from.keySet()) {
            if (java.util.Arrays.asList(skip).contains(k)) continue;
            JsonElement v = from.get(k);
            if (v.isJsonObject()) merge(obj(to, k), v.getAsJsonObject());
            else to.add(k, v.deepCopy());
        }
        return to;
    }

    /** Money rounded to cents; whole values as Long, so coins and points read as integers. */
    static Number r2(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    /** One page of all, as the app's paged beans read it: page is 1-based, limit 20 when not sent. */
    static JsonObject page(List<JsonObject> all, JsonObject req) {
        int limit = (int) (l(req, "limit") > 0 ? l(req, "limit") : 20), page = (int) Math.max(1, l(req, "page")), n = all.size();
        List<JsonObject> sub = all.subList(Math.min(n, (page - 1) * limit), Math.min(n, page * limit));
        return o("totalCount", n, "pageSize", limit, "totalPage", (n + limit - 1) / limit, "currPage", page, "list", sub);
    }
}
