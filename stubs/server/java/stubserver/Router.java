package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes by HTTP method and path. Paths are written as in the Retrofit annotations (relative to
 * the base URL, no leading slash); a segment "{name}" matches any one segment and is handed to the
 * handler as a path variable. Registering the same method and path twice fails, so two parts
 * cannot silently answer one endpoint.
 */
public final class Router {

    private static final class Route {
        final String method;
        final String path;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.segments = path.split("/", -1);
            this.handler = handler;
        }

        boolean isPattern() {
            return path.contains("{");
        }

        Map<String, String> match(String[] reqSegments) {
            if (reqSegments.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), reqSegments[i]);
                } else if (!s.equals(reqSegments[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** A found route with its path variables. */
    static final class Match {
        final Handler handler;
        final Map<String, String> vars;

        Match(Handler handler, Map<String, String> vars) {
            this.handler = handler;
            this.vars = vars;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();

    public Router get(String path, Handler handler) {
        return route("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return route("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return route("PUT", path, handler);
    }

    public Router delete(String path, Handler handler) {
        return route("DELETE", path, handler);
    }

    /** Registers a handler for a method ("GET", "POST", ...) and a Retrofit path. */
    public synchronized Router route(String method, String path, Handler handler) {
        String m = method.toUpperCase(Locale.ROOT);
        String p = normalize(path);
        Route r = new Route(m, p, handler);
        String key = m + " " + p;
        if (r.isPattern()) {
            for (Route other : patterns) {
                if (other.method.equals(m) && other.path.equals(p)) {
                    throw new IllegalStateException("route registered twice: " + key);
                }
            }
            patterns.add(r);
        } else {
            if (exact.containsKey(key)) {
                throw new IllegalStateException("route registered twice: " + key);
            }
            exact.put(key, r);
        }
        return this;
    }

    /**
     * Replaces the handler of an exact route already registered by the handler {@code wrapper}
     * makes of it (e.g. one answering some requests itself and handing the others on), for an
     * endpoint several parts share. Registers {@code wrapper.apply(null)} when no route is there.
     */
    public synchronized Router wrap(String method, String path, java.util.function.UnaryOperator<Handler> wrapper) {
        String m = method.toUpperCase(Locale.ROOT);
        String p = normalize(path);
        Route old = exact.get(m + " " + p);
        exact.put(m + " " + p, new Route(m, p, wrapper.apply(old == null ? null : old.handler)));
        return this;
    }

    /** Whether a route answers this method and path. */
    public synchronized boolean has(String method, String path) {
        return find(method, normalize(path)) != null;
    }

    synchronized Match find(String method, String normalizedPath) {
        String m = method.toUpperCase(Locale.ROOT);
        Route r = exact.get(m + " " + normalizedPath);
        if (r != null) {
            return new Match(r.handler, new LinkedHashMap<String, String>());
        }
        String[] segs = normalizedPath.split("/", -1);
        for (Route p : patterns) {
            if (!p.method.equals(m)) {
                continue;
            }
            Map<String, String> vars = p.match(segs);
            if (vars != null) {
                return new Match(p.handler, vars);
            }
        }
        return null;
    }

    /**
     * A path as routes are keyed: percent-decoded, without leading slashes, without blanks at
     * either end (one Retrofit path ends in a blank, sent as %20).
     */
    static String normalize(String path) {
        String p = path == null ? "" : path;
        try {
            p = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            // keep as is
        }
        p = p.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.trim();
    }
}
