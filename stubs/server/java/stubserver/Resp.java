package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP answer: status, headers and body. Handlers return one when they need a status other than
 * 200, extra headers (Set-Cookie) or a body that is not JSON (files).
 */
public final class Resp {

    private final int status;
    private final String contentType;
    private final byte[] body;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();

    private Resp(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** A JSON answer with status 200. */
    public static Resp json(Object value) {
        return json(200, value);
    }

    /** A JSON answer with the given status. */
    public static Resp json(int status, Object value) {
        return new Resp(status, "application/json; charset=utf-8",
                Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes, e.g. a stored upload. */
    public static Resp bytes(int status, String contentType, byte[] body) {
        return new Resp(status, contentType == null ? "application/octet-stream" : contentType, body);
    }

    /** Plain text or HTML. */
    public static Resp text(int status, String contentType, String text) {
        return new Resp(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a header; a name may be added more than once (Set-Cookie). */
    public Resp header(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
        return this;
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }
}
