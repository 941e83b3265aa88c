// Stand-in for the app's back end (not the real server), written from what the app sends and reads:
// an HTTP server on 127.0.0.1 that answers under /good-shop/ with the envelope {"code":0,"msg":"…","data":…}, HTTP 200.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    interface H {
        Object handle(Req r) throws Exception;
    }

    /** A body sent as it is, not wrapped in the envelope. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SID = Pattern.compile("JSESSIONID=([^;,\\s]+)");
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shop-server");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;
    private State state;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/good-shop/";
        state = new State(baseUrl);
        Routes.install(this, state);
        http.createContext("/good-shop/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on an ephemeral port; point Constans.BASE_IP at {@link #baseUrl()} before the first request. */
    public static ShopServer start() throws IOException {
        return new ShopServer(0);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** http://127.0.0.1:&lt;port&gt;/good-shop/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** Drops all changes: the data is seeded again from shop-seed.json, sessions and codes are forgotten. */
    public synchronized void reset() {
        state = new State(baseUrl);
        routes.clear();
        Routes.install(this, state);
    }

    /** The server's data, for tests to read (the SMS code a phone received, balances, orders). */
    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in shop server at " + s.baseUrl);
    }

    void on(String spec, H h) {
        String[] p = spec.split(" ", 2);
        routes.add(new Object[]{p[0], p[1].split("/", -1), h});
    }

    private H match(Req r) {
        String[] segs = r.path.split("/", -1);
        for (Object[] rt : routes) {
            String[] p = (String[]) rt[1];
            if (!rt[0].equals(r.method) || p.length != segs.length) continue;
            Map<String, String> v = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++)
                if (p[i].startsWith("{")) v.put(p[i].substring(1, p[i].length() - 1), segs[i]);
                else ok = p[i].equals(segs[i]);
            if (ok) {
                r.vars.putAll(v);
                return (H) rt[2];
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 0;
        String msg = "操作成功";
        Object data = null;
        Req r = new Req(ex, state);
        try {
            H h = match(r);
            if (h == null) throw new State.Fail(404, "接口不存在：" + r.method + " " + r.path);
            synchronized (state) {
                data = h.handle(r);
            }
        } catch (State.Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误：" + e;
        }
        Raw out;
        if (data instanceof Raw) out = (Raw) data;
        else {
            JsonObject env = Json.o("code", code, "msg", msg);
            env.add("data", data == null ? JsonNull.INSTANCE : Json.G.toJsonTree(data));
            out = new Raw("application/json;charset=UTF-8", OUT.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
        if (r.newSid != null) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSid + "; Path=/");
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    /** One request: method, path below /good-shop/, path and query values, the JSON body and the session. */
    static final class Req {
        final String method, path;
        final Map<String, String> vars = new HashMap<>(), query = new HashMap<>();
        final byte[] raw;
        final JsonElement body;
        final HttpExchange ex;
        final State st;
        String newSid;

        Req(HttpExchange ex, State st) throws IOException {
            this.ex = ex;
            this.st = st;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring("/good-shop/".length());
            raw = read(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8).trim(), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form(ex.getRequestURI().getRawQuery());
            if (type.contains("x-www-form-urlencoded")) form(text);
            JsonElement b = null;
            if (text.startsWith("{") || text.startsWith("[")) try {
                b = JsonParser.parseString(text);
            } catch (RuntimeException ignored) {
            }
            body = b;
        }

        private void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** The JSON body as an object (empty when the body is empty or an array). */
        JsonObject b() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A value from the path, the query or the body, in that order. */
        String p(String k) {
            return vars.containsKey(k) ? vars.get(k) : query.containsKey(k) ? query.get(k) : Json.s(b(), k);
        }

        String sid() {
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
                Matcher m = SID.matcher(c);
                if (m.find()) return m.group(1);
            }
            return null;
        }

        /** The logged-in user, or code 912 (the app then logs out and opens the login screen). */
        JsonObject user() {
            JsonObject u = st.session(sid());
            if (u == null) throw new State.Fail(912, "登录已失效，请重新登录");
            return u;
        }

        /** The parts of a multipart body by name: {file name, bytes}. */
        Map<String, Object[]> parts() {
            Map<String, Object[]> parts = new HashMap<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            if (!bm.find()) return parts;
            String all = new String(raw, StandardCharsets.ISO_8859_1), sep = "--" + bm.group(1);
            for (String part : all.split(Pattern.quote(sep))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (n.find()) parts.put(n.group(1), new Object[]{f.find() ? f.group(1) : null,
                        data.substring(0, Math.max(0, data.length() - 2)).getBytes(StandardCharsets.ISO_8859_1)});
            }
            return parts;
        }
    }
}
