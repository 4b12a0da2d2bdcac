package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as handlers see it: path variables ({name} segments of the route), query parameters
 * (@Query/@QueryMap), form fields (@Field/@FieldMap, x-www-form-urlencoded), a JSON body (@Body),
 * multipart parts (@Part/@PartMap, uploads) and headers (the token comes in the "Cookie" header).
 */
public final class Req {

    /** Thrown by {@link #user()} when the request carries no valid token; answered with 401. */
    public static final class Unauthorized extends RuntimeException {
        public Unauthorized() {
            super("错误原因:用户未登录");
        }
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public boolean isFile() {
            return filename != null;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final Store store;
    private final String method;
    private final String path;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private Map<String, String> pathVars = Collections.emptyMap();

    private Map<String, List<String>> form;
    private JsonElement json;
    private List<Part> parts;

    Req(Store store, String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.store = store;
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.query = parseUrlEncoded(rawQuery);
        Map<String, List<String>> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null) {
                    h.put(e.getKey(), e.getValue());
                }
            }
        }
        this.headers = h;
        this.body = body == null ? new byte[0] : body;
    }

    void setPathVars(Map<String, String> vars) {
        this.pathVars = vars;
    }

    public Store store() {
        return store;
    }

    public String method() {
        return method;
    }

    /** The path relative to the base URL, without the leading slash, decoded. */
    public String path() {
        return path;
    }

    /** A {name} segment of the route's path. */
    public String pathVar(String name) {
        String v = pathVars.get(name);
        return v == null ? "" : v;
    }

    // ---- headers

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    public String contentType() {
        return header("Content-Type").toLowerCase(Locale.ROOT);
    }

    // ---- query

    /** A query parameter, "" when absent. */
    public String query(String name) {
        return first(query, name);
    }

    /** Every query parameter (first value of each). */
    public Map<String, String> queryMap() {
        return firstValues(query);
    }

    // ---- form fields

    /** A form field (application/x-www-form-urlencoded), "" when absent. */
    public String form(String name) {
        return first(formFields(), name);
    }

    /** Every form field (first value of each). */
    public Map<String, String> formMap() {
        return firstValues(formFields());
    }

    /** All values of a form field or query parameter sent several times. */
    public List<String> values(String name) {
        List<String> out = new ArrayList<>();
        List<String> q = query.get(name);
        if (q != null) {
            out.addAll(q);
        }
        List<String> f = formFields().get(name);
        if (f != null) {
            out.addAll(f);
        }
        return out;
    }

    private Map<String, List<String>> formFields() {
        if (form == null) {
            if (contentType().startsWith("application/x-www-form-urlencoded")) {
                form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else {
                form = new LinkedHashMap<>();
            }
        }
        return form;
    }

    // ---- body

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body parsed as JSON (JsonNull when it is empty, not JSON, or a form/multipart body). */
    public JsonElement json() {
        if (json == null) {
            json = JsonNull.INSTANCE;
            String ct = contentType();
            if (!ct.startsWith("application/x-www-form-urlencoded") && !ct.startsWith("multipart/")) {
                String text = bodyText().trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        json = Json.parse(text);
                    } catch (Exception ignored) {
                        json = JsonNull.INSTANCE;
                    }
                }
            }
        }
        return json;
    }

    /** The JSON body as a map (empty when the body is not a JSON object). */
    public Map<String, Object> jsonMap() {
        return Json.toMap(json());
    }

    /** The JSON body as a list (empty when the body is not a JSON array). */
    @SuppressWarnings("unchecked")
    public List<Object> jsonList() {
        Object o = Json.toJava(json());
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    // ---- multipart

    /** The parts of a multipart body (empty otherwise). */
    public List<Part> parts() {
        if (parts == null) {
            parts = Multipart.parse(contentType(), header("Content-Type"), body);
        }
        return parts;
    }

    /** The first part of that name, or null. */
    public Part part(String name) {
        for (Part p : parts()) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    /** The file parts. */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts()) {
            if (p.isFile()) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- any source

    /**
     * A field from wherever the app put it: path variable, query, form field, top-level key of a
     * JSON object body, or a text part of a multipart body. "" when absent.
     */
    public String param(String name) {
        String v = pathVars.get(name);
        if (v != null) {
            return v;
        }
        List<String> q = query.get(name);
        if (q != null && !q.isEmpty()) {
            return q.get(0);
        }
        List<String> f = formFields().get(name);
        if (f != null && !f.isEmpty()) {
            return f.get(0);
        }
        JsonElement j = json();
        if (j.isJsonObject() && j.getAsJsonObject().has(name)) {
            return Json.str(j.getAsJsonObject().get(name));
        }
        if (contentType().startsWith("multipart/")) {
            Part p = part(name);
            if (p != null && !p.isFile()) {
                return p.text();
            }
        }
        return "";
    }

    /** The first non-empty of several field names. */
    public String firstParam(String... names) {
        for (String n : names) {
            String v = param(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /**
     * Every field of the request in one map: query, then form fields, JSON object keys (as their
     * text), multipart text parts and path variables, later sources overriding earlier ones.
     */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<>(firstValues(query));
        all.putAll(firstValues(formFields()));
        JsonElement j = json();
        if (j.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                all.put(e.getKey(), Json.str(e.getValue()));
            }
        }
        if (contentType().startsWith("multipart/")) {
            for (Part p : parts()) {
                if (!p.isFile()) {
                    all.put(p.name, p.text());
                }
            }
        }
        all.putAll(pathVars);
        return all;
    }

    // ---- token

    /** The jwt the app sends: the "Cookie" header ("JSESSIONID=...;jwt=...") or a bare token. */
    public String token() {
        return tokenFrom(header("Cookie"));
    }

    /** The jwt inside a cookie text, or the text itself when it holds no "name=value" pairs. */
    public static String tokenFrom(String cookie) {
        if (cookie == null) {
            return "";
        }
        String c = cookie.trim();
        if (c.isEmpty()) {
            return "";
        }
        Matcher m = JWT.matcher(c);
        if (m.find()) {
            return m.group(1).trim();
        }
        return c.contains("=") ? "" : c;
    }

    private static final Pattern JWT = Pattern.compile("(?:^|[;\\s])jwt=([^;]*)");

    /** The session of the token, or null. */
    public Store.Session session() {
        return store.session(token());
    }

    /** The logged-in user; throws {@link Unauthorized} (answered 401) without a valid token. */
    public Store.User user() {
        Store.Session s = session();
        Store.User u = s == null ? null : store.userByCode(s.userCode);
        if (u == null) {
            throw new Unauthorized();
        }
        return u;
    }

    /** The base URL the app used ("http://host:port/"), for links to this server. */
    public String baseUrl() {
        String host = header("Host");
        if (host.isEmpty()) {
            host = "127.0.0.1:" + store.port();
        }
        return "http://" + host + "/";
    }

    // ---- helpers

    private static String first(Map<String, List<String>> map, String name) {
        List<String> v = map.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static Map<String, String> firstValues(Map<String, List<String>> map) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return out;
    }

    static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> list = out.get(k);
            if (list == null) {
                list = new ArrayList<>();
                out.put(k, list);
            }
            list.add(v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
