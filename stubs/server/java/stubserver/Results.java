package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The response wrappers the app reads:
 * <ul>
 * <li>NormalPojoResult&lt;T&gt;: {"status": bool, "msg": text, "data": T}</li>
 * <li>NormalListResult&lt;T&gt;: {"status": bool, "msg": text, "data": [T...]}</li>
 * <li>NormalRowListResult&lt;T&gt;: {"total": n, "rows": [T...]} (status and msg too)</li>
 * </ul>
 * Failures also carry "errorMsg", the key the app reads from error bodies.
 */
public final class Results {

    private Results() {
    }

    /** NormalPojoResult / NormalListResult with status true. */
    public static Map<String, Object> ok(Object data) {
        return ok(data, "");
    }

    public static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", true);
        r.put("msg", msg == null ? "" : msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    /** status false with a message the app shows. */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", false);
        r.put("msg", msg);
        r.put("errorMsg", msg);
        return r;
    }

    /** NormalListResult over a list (never null). */
    public static Map<String, Object> list(List<?> data) {
        return ok(data == null ? new ArrayList<Object>() : data);
    }

    /** NormalRowListResult: the page of rows and the total before paging. */
    public static Map<String, Object> rows(List<?> pageRows, long total) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", true);
        r.put("msg", "");
        r.put("total", total);
        r.put("rows", pageRows == null ? new ArrayList<Object>() : pageRows);
        return r;
    }

    /** NormalRowListResult over all rows, cut to the page the app asked for. */
    public static Map<String, Object> rows(List<?> all, Req req) {
        return rows(page(all, req), all == null ? 0 : all.size());
    }

    /**
     * One page of a list. The page comes from the request's page fields, first found of
     * pageNum/pageNumber/pageNo/page/currentPage (1-based) with pageSize/limit/rows, or offset with limit.
     * Without them the whole list is returned.
     */
    public static <T> List<T> page(List<T> all, Req req) {
        if (all == null) {
            return new ArrayList<>();
        }
        String size = req.firstParam("pageSize", "limit", "rows", "size");
        if (size.isEmpty()) {
            return all;
        }
        int pageSize = (int) Json.num(size);
        if (pageSize <= 0) {
            return all;
        }
        String offset = req.firstParam("offset", "start");
        int from;
        if (!offset.isEmpty()) {
            from = (int) Json.num(offset);
        } else {
            int pageNum = (int) Json.num(req.firstParam("pageNum", "pageNumber", "pageNo", "page", "currentPage", "pageIndex"));
            from = (Math.max(pageNum, 1) - 1) * pageSize;
        }
        return page(all, from, pageSize);
    }

    /** Rows from index {@code from}, at most {@code size} of them. */
    public static <T> List<T> page(List<T> all, int from, int size) {
        if (all == null || from >= all.size() || from < 0 || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
