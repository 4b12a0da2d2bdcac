package com.galnovex.baojun.main;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Json;
import stubserver.Store;

/** Counts the stand-in's stored rows, as the part owning a table stores them, for the figures a page shows. */
final class Rows {

    static final String DEALER = "GX4501";

    private Rows() {
    }

    static String count(Store store, String table, Predicate<Map<String, Object>> p) {
        return String.valueOf(store.table(table).stream().filter(p).count());
    }

    /** The row is of the test dealer (or of none). */
    static boolean dealer(Map<String, Object> row) {
        String d = Json.str(row.get("DEALER_CODE"));
        return d.isEmpty() || d.equals(DEALER);
    }

    static boolean is(Map<String, Object> row, String key, String... values) {
        return row != null && Arrays.asList(values).contains(Json.str(row.get(key)));
    }

    /** The "yyyy-MM-dd" of a date key held as millis or text, or "". */
    static String day(Map<String, Object> row, String key) {
        String t = Json.str(row.get(key));
        if (t.matches("\\d{10,}(\\.0)?")) {
            return Store.date(Json.num(t));
        }
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }
}
