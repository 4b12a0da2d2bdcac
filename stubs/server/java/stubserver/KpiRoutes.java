package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Routes of the KPI reports, rankings and business monitors (business_main/xs Kpi*, Ma_KpiDepot_*,
 * GalnoVex*Monitor*). Every figure is computed from the stored records of the period asked:
 * <ul>
 * <li>customers (potential customers: CREATED_DATE, EMPLOYEE_NO, SERIES_ID, INTENT_LEVEL, SOURCE,
 * IS_VALID, IS_ARRIVED, plan/fact follow dates PLAN_ACTION_DATE / FACT_ACTION_DATE);</li>
 * <li>clues (CREATED_DATE, NEXT_FOLLOW_DATE, FOLLOW_DATE, IS_VALID, IS_ARRIVED, SOURCE);</li>
 * <li>flows (showroom visits: ARRIVE_DATE, LEAVE_DATE, IS_FIRST, IS_NATURAL, IS_FILED, IS_DEAL,
 * IS_DRIVE, COMPLETE_DATE, SOURCE);</li>
 * <li>testDrives (DRIVE_DATE, CUSTOMER_ID, IS_DEAL), orders (ORDER_DATE, DELIVERY_DATE planned,
 * DELIVERED_DATE done: a retail sale, SOURCE), invitations (ESTIMATE_ARRIVE_DATE,
 * ACTUAL_VISIT_DATE), visits (return visits: PLAN_DATE, VISIT_DATE) and targets (per employee and
 * month).</li>
 * </ul>
 * Seed records come from /stubserver/kpi.json; a key ending in _DAYS_AGO there becomes the date
 * (key without the suffix) that many days before the start.
 */
public final class KpiRoutes {

    static final String[] MONITOR_TITLES = {"", "待跟进线索", "待补充客流", "邀约进店", "待跟进潜客", "待交车", "待回访"};
    static final String[] MONITOR_COLORS = {"", "#3A8EF6", "#F5A623", "#7ED321", "#4A90E2", "#D0021B", "#9013FE"};

    private KpiRoutes() {
    }

    public static void register(Router r, Store s) {
        // the series the KPI filters choose from (DialogChooseCarModel)
        get(r, "dmscloud.clue/report/getALLEmp", KpiRoutes::allSeries);
        // the consultants the KPI filters choose from (DialogChooseConsultant); the endpoint is shared with the
        // customer and clue parts, whose callers send a "mark" and read a bare list
        if (!r.has("GET", "dmscloud.query/searchEmployee/getAllEmp")) {
            get(r, "dmscloud.query/searchEmployee/getAllEmp", KpiRoutes::allEmployees);
        }
        // a return visit of the business monitor's follow view (shared with the order part)
        if (!r.has("GET", "dmscloud.order/orderQuery/queryVisit")) {
            get(r, "dmscloud.order/orderQuery/queryVisit", KpiRoutes::queryVisit);
        }
        // business monitors
        get(r, "dmscloud.report/businessMonitor/businessSummary", KpiRoutes::monitorSummary);
        get(r, "dmscloud.report/businessMonitor/businessDetails", KpiRoutes::monitorDetails);
        for (int mark = 1; mark <= 6; mark++) {
            final int m = mark;
            get(r, "dmscloud.report/businessMonitor/" + MONITOR_PATHS[m], req -> monitorList(req, m));
            get(r, "dmscloud.report/businessMonitor/" + MONITOR_PATHS[m] + "Tab", req -> monitorTab(req, m));
        }
        // consultant KPI: month figures against last month and last year
        get(r, "dmscloud.clue/report/getClueNum", req -> compare(req, "clues", "CREATED_DATE", null, null));
        get(r, "dmscloud.clue/report/getShopRate", req -> compare(req, "customers", "CREATED_DATE", null, null));
        get(r, "dmscloud.clue/report/getDriverRate", req -> compare(req, "testDrives", "DRIVE_DATE", "flows", "ARRIVE_DATE"));
        get(r, "dmscloud.clue/report/getInviteShopRate", req -> compare(req, "flows", "ARRIVE_DATE", null, null));
        get(r, "dmscloud.clue/report/getSaleRate", req -> compare(req, "orders", "DELIVERED_DATE", null, null));
        get(r, "dmscloud.clue/report/getOrderRate", req -> compare(req, "orders", "ORDER_DATE", null, null));
        // consultant rankings (numerator rows / denominator rows per consultant)
        get(r, "dmscloud.clue/report/getInTimeRank", req -> rank(req, "clues", "CREATED_DATE", null, KpiRoutes::followedInTime));
        get(r, "dmscloud.clue/report/getValidInTimeRank", req -> rank(req, "clues", "CREATED_DATE", yes("IS_VALID"), KpiRoutes::followedInTime));
        get(r, "dmscloud.clue/report/getShopRateRank", req -> rank(req, "clues", "CREATED_DATE", null, yes("IS_ARRIVED")));
        get(r, "dmscloud.clue/report/getCustRateRank", req -> rank(req, "customers", "CREATED_DATE", null, yes("IS_ARRIVED")));
        get(r, "dmscloud.clue/report/getOrderRank", req -> rank(req, "customers", "CREATED_DATE", null, KpiRoutes::hasOrder));
        get(r, "dmscloud.clue/report/getShopSuccessRank", req -> rank(req, "flows", "ARRIVE_DATE", null, yes("IS_DEAL")));
        get(r, "dmscloud.clue/report/getShopDriverRank", req -> rank(req, "flows", "ARRIVE_DATE", null, yes("IS_DRIVE")));
        get(r, "dmscloud.clue/report/getDriverSuccRank", req -> rank(req, "testDrives", "DRIVE_DATE", null, yes("IS_DEAL")));
        get(r, "dmscloud.clue/report/getFirstShopSuccRank", req -> rank(req, "flows", "ARRIVE_DATE", yes("IS_FIRST"), yes("IS_DEAL")));
        get(r, "dmscloud.clue/report/getSecondShopSuccRank", req -> rank(req, "flows", "ARRIVE_DATE", yes("IS_FIRST").negate(), yes("IS_DEAL")));
        get(r, "dmscloud.clue/report/getFirstFileRank", req -> rank(req, "flows", "ARRIVE_DATE", yes("IS_FIRST"), yes("IS_FILED")));
        get(r, "dmscloud.clue/report/getNatureFileRank", req -> rank(req, "flows", "ARRIVE_DATE", yes("IS_NATURAL"), yes("IS_FILED")));
        get(r, "dmscloud.clue/report/getReciverTime", req -> rank(req, "flows", "ARRIVE_DATE", null, KpiRoutes::longReception));
        // consultant breakdowns
        get(r, "dmscloud.clue/report/getVaildNums", KpiRoutes::validNums);
        get(r, "dmscloud.clue/report/getCustSeriesRank", KpiRoutes::custSeriesRank);
        get(r, "dmscloud.query/KPITotalPotenCus/intentLevel", KpiRoutes::intentLevel);
        get(r, "dmscloud.clue/report/getClueLableRank", req -> labelRank(req, "clues", "CREATED_DATE", yes("IS_VALID")));
        get(r, "dmscloud.clue/report/getFlowLableRank", req -> labelRank(req, "flows", "ARRIVE_DATE", yes("IS_DEAL")));
        get(r, "dmscloud.clue/report/getOrderLableRank", req -> labelRank(req, "orders", "ORDER_DATE", has("DELIVERED_DATE")));
        get(r, "dmscloud.clue/report/getSaleLableRank", req -> labelRank(req, "orders", "DELIVERED_DATE", has("DELIVERED_DATE")));
        get(r, "dmscloud.query/kpiMonthCount/salesNumAccount", KpiRoutes::salesNumAccount);
        get(r, "dmscloud.clue/report/getSaleSeriesRank", KpiRoutes::saleSeriesRank);
        get(r, "dmscloud.clue/goalSetting/getClueDefeatList", KpiRoutes::ability);
        // depot manager KPI
        get(r, "dmscloud.clue/report/getDriverCompare", req -> depotCompare(req, "testDrives", "DRIVE_DATE"));
        get(r, "dmscloud.clue/report/getOrderCompare", req -> depotCompare(req, "orders", "ORDER_DATE"));
        get(r, "dmscloud.clue/report/getSaleCompare", req -> depotCompare(req, "orders", "DELIVERED_DATE"));
        get(r, "dmscloud.clue/report/getOEMShopDriverRank", req -> depotRank(req, "flows", "ARRIVE_DATE", null, yes("IS_DRIVE"), true));
        get(r, "dmscloud.clue/report/getOEMDriverSuccRank", req -> depotRank(req, "testDrives", "DRIVE_DATE", null, yes("IS_DEAL"), true));
        get(r, "dmscloud.clue/report/getOEMOrderRank", req -> depotRank(req, "customers", "CREATED_DATE", null, KpiRoutes::hasOrder, true));
        get(r, "dmscloud.clue/report/getOEMShopSuccessRank", req -> depotRank(req, "flows", "ARRIVE_DATE", null, yes("IS_DEAL"), true));
        get(r, "dmscloud.clue/report/getOEMFirstShopSuccRank", req -> depotRank(req, "flows", "ARRIVE_DATE", yes("IS_FIRST"), yes("IS_DEAL"), true));
        get(r, "dmscloud.clue/report/getOEMSecondShopSuccRank", req -> depotRank(req, "flows", "ARRIVE_DATE", yes("IS_FIRST").negate(), yes("IS_DEAL"), true));
        get(r, "dmscloud.clue/report/getAbsoluteSaleRank", req -> depotRank(req, "orders", "DELIVERED_DATE", null, null, false));
        get(r, "dmscloud.clue/report/getSaleCompRateRank", KpiRoutes::depotSaleCompRateRank);
    }

    /** A GET route whose handler first makes sure the KPI seed was considered. */
    static void get(Router r, String path, Handler h) {
        r.get(path, req -> {
            ensureSeed(req.store());
            return h.handle(req);
        });
    }

    static final String[] MONITOR_PATHS = {"", "getBusinessToFollowClue", "getBusinessToFollowPassenger",
            "getBusinessToFollowInvitation", "getBusinessToFollowPotenCus", "getBusinessToFollowConfirmCar",
            "getBusinessToFollowTracking"};
    /** Per monitor mark: table, due-date key, done-date key, employee key. */
    public static final String[][] MONITOR_TASKS = {{}, {"clues", "NEXT_FOLLOW_DATE", "FOLLOW_DATE"},
            {"flows", "ARRIVE_DATE", "COMPLETE_DATE"}, {"invitations", "ESTIMATE_ARRIVE_DATE", "ACTUAL_VISIT_DATE"},
            {"customers", "PLAN_ACTION_DATE", "FACT_ACTION_DATE"}, {"orders", "DELIVERY_DATE", "DELIVERED_DATE"},
            {"visits", "PLAN_DATE", "VISIT_DATE"}};

    // ------------------------------------------------------------------ seed

    /**
     * Seeds the KPI records once, on the first KPI request, and only when the parts that own the record tables
     * (customers, clues, orders, flows) have stored none: then the reports have something to show; otherwise
     * they work on those parts' records.
     */
    static void ensureSeed(Store s) {
        if (!s.table("kpiSeeded").isEmpty()) {
            return;
        }
        s.table("kpiSeeded").add(Json.map("AT", s.now()));
        boolean own = s.table("customers").isEmpty() && s.table("clues").isEmpty() && s.table("orders").isEmpty()
                && s.table("flows").isEmpty();
        loadSeed(s, own);
    }

    /** Loads kpi.json: the targets always, the records only when {@code records} (see {@link #ensureSeed}). */
    static void loadSeed(Store s, boolean records) {
        try (InputStream in = KpiRoutes.class.getResourceAsStream("/stubserver/kpi.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            Map<String, Object> seed = Json.toMap(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            Object tables = seed.get("tables");
            if (!(tables instanceof Map)) {
                return;
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) tables).entrySet()) {
                if (!records && !"kpiTargets".equals(e.getKey())) {
                    continue;
                }
                for (Object o : (List<?>) e.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) o);
                    for (String k : new ArrayList<>(row.keySet())) {
                        if (k.endsWith("_DAYS_AGO")) {
                            long days = Json.num(row.remove(k));
                            row.put(k.substring(0, k.length() - "_DAYS_AGO".length()),
                                    Store.date(s.now() - days * 24L * 3600L * 1000L) + " 10:00:00");
                        }
                    }
                    s.table(String.valueOf(e.getKey())).add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/kpi.json", e);
        }
    }


    // ------------------------------------------------------------------ records of the other parts

    /** A date of a record as "yyyy-MM-dd HH:mm:ss" text: from millis, or the text as stored; "" when none. */
    static String when(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Number) {
            long ms = ((Number) v).longValue();
            return ms <= 0 ? "" : Store.dateTime(ms);
        }
        String t = Json.str(v).trim();
        if (t.matches("\\d{10,}")) {
            long ms = Long.parseLong(t);
            return ms <= 0 ? "" : Store.dateTime(ms);
        }
        return t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? t : "";
    }

    static Object first(Map<String, Object> row, String... keys) {
        for (String k : keys) {
            Object v = row.get(k);
            if (v != null && !Json.str(v).isEmpty() && !"0".equals(Json.str(v)) && !"0.0".equals(Json.str(v))) {
                return v;
            }
        }
        return null;
    }

    static String firstStr(Map<String, Object> row, String... keys) {
        Object v = first(row, keys);
        return v == null ? "" : Json.str(v);
    }

    static String firstDate(Map<String, Object> row, String... keys) {
        for (String k : keys) {
            String d = when(row.get(k));
            if (!d.isEmpty()) {
                return d;
            }
        }
        return "";
    }

    /**
     * The records of a table as the reports read them (the keys of kpi.json), whichever part stored them:
     * customers (CREATED_AT millis, INTENT_SERIES_ID, ONE_LEVEL_LABEL), clues (time, NEXT_TIME, seriesId,
     * clueSource, follow-ups in clueFollows), orders (createdAt, deliveringDate, deliveredAt, intentSeriesId),
     * flows (ARRIVE_DATE, LEAVE_TIME, PASSENGER_FLOW_TYPE), testDrives (CREATED_AT), and the monitored tasks:
     * toShops as "invitations", cusFollows as "customers" to follow, orderVisits as "visits". Copies: the
     * stored rows are never changed here.
     */
    public static List<Map<String, Object>> recs(Store s, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        switch (table) {
            case "clues":
                for (Map<String, Object> row : s.table("clues")) {
                    Map<String, Object> m = new LinkedHashMap<>(row);
                    String id = firstStr(row, "CLUE_ID", "id");
                    m.put("CLUE_ID", id);
                    m.put("CREATED_DATE", firstDate(row, "CREATED_DATE", "time", "distributionDate"));
                    m.put("NEXT_FOLLOW_DATE", firstDate(row, "NEXT_FOLLOW_DATE", "NEXT_TIME"));
                    String followed = firstDate(row, "FOLLOW_DATE");
                    if (followed.isEmpty()) {
                        for (Map<String, Object> f : s.table("clueFollows")) {
                            String t = when(f.get("contactTime"));
                            if (id.equals(Json.str(f.get("clueId"))) && !t.isEmpty() && (followed.isEmpty() || t.compareTo(followed) < 0)) {
                                followed = t;
                            }
                        }
                    }
                    m.put("FOLLOW_DATE", followed);
                    m.put("SERIES_ID", firstStr(row, "SERIES_ID", "seriesId"));
                    m.put("SOURCE", firstStr(row, "SOURCE", "clueSource"));
                    m.put("CUSTOMER_NAME", firstStr(row, "CUSTOMER_NAME", "customerName"));
                    m.put("MOBILE_PHONE", firstStr(row, "MOBILE_PHONE", "tel"));
                    m.put("GENDER", firstStr(row, "GENDER", "gender"));
                    m.put("IS_VALID", row.containsKey("IS_VALID") ? Json.str(row.get("IS_VALID")) : Store.YES);
                    m.put("IS_ARRIVED", row.containsKey("IS_ARRIVED") ? Json.str(row.get("IS_ARRIVED"))
                            : Json.num(row.get("ARRIVED_NUMS")) > 0 ? Store.YES : Store.NO);
                    out.add(m);
                }
                break;
            case "customers":
                for (Map<String, Object> row : s.table("customers")) {
                    Map<String, Object> m = new LinkedHashMap<>(row);
                    m.put("CREATED_DATE", firstDate(row, "CREATED_DATE", "CREATED_AT"));
                    m.put("SERIES_ID", firstStr(row, "SERIES_ID", "INTENT_SERIES_ID"));
                    m.put("SOURCE", firstStr(row, "SOURCE", "ONE_LEVEL_LABEL"));
                    m.put("IS_VALID", row.containsKey("IS_VALID") ? Json.str(row.get("IS_VALID")) : Store.YES);
                    if (!row.containsKey("IS_ARRIVED")) {
                        String id = Json.str(row.get("POTENTIAL_CUSTOMERS_ID"));
                        boolean arrived = s.find("flows", "POTENTIAL_CUSTOMER_ID", id) != null;
                        for (Map<String, Object> t : s.where("toShops", "POTENTIAL_CUSTOMERS_ID", id)) {
                            arrived |= Store.YES.equals(Json.str(t.get("IS_TO_STORE")));
                        }
                        m.put("IS_ARRIVED", arrived ? Store.YES : Store.NO);
                    }
                    m.put("PLAN_ACTION_DATE", firstDate(row, "PLAN_ACTION_DATE"));
                    m.put("FACT_ACTION_DATE", firstDate(row, "FACT_ACTION_DATE"));
                    out.add(m);
                }
                // the follow-ups planned by the customer part, as customers to follow
                for (Map<String, Object> f : s.table("cusFollows")) {
                    Map<String, Object> c = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
                    Map<String, Object> m = new LinkedHashMap<>(c == null ? f : c);
                    m.putAll(f);
                    m.put("TASK_ONLY", Store.YES);
                    m.put("PLAN_ACTION_DATE", when(f.get("PLAN_ACTION_DATE")));
                    String fact = when(f.get("FACT_ACTION_DATE"));
                    m.put("FACT_ACTION_DATE", "1".equals(Json.str(f.get("ACTION_STATUS"))) && fact.isEmpty()
                            ? when(f.get("PLAN_ACTION_DATE")) : fact);
                    out.add(m);
                }
                break;
            case "orders":
                for (Map<String, Object> row : s.table("orders")) {
                    Map<String, Object> m = new LinkedHashMap<>(row);
                    m.put("ORDER_ID", firstStr(row, "ORDER_ID", "id"));
                    m.put("ORDER_NO", firstStr(row, "ORDER_NO", "SO_NO"));
                    m.put("CUSTOMER_ID", firstStr(row, "CUSTOMER_ID", "potentialCustomersId"));
                    m.put("CUSTOMER_NAME", firstStr(row, "CUSTOMER_NAME", "customerName"));
                    m.put("MOBILE_PHONE", firstStr(row, "MOBILE_PHONE", "tel"));
                    m.put("GENDER", firstStr(row, "GENDER", "gender"));
                    m.put("ORDER_DATE", firstDate(row, "ORDER_DATE", "createdAt"));
                    m.put("DELIVERY_DATE", firstDate(row, "DELIVERY_DATE", "deliveringDate"));
                    m.put("DELIVERED_DATE", firstDate(row, "DELIVERED_DATE", "deliveredAt"));
                    m.put("SERIES_ID", firstStr(row, "SERIES_ID", "intentSeriesId"));
                    m.put("SOURCE", firstStr(row, "SOURCE", "clueLabel", "customerSourse"));
                    m.put("ORDER_SUM", firstStr(row, "ORDER_SUM", "orderAmount"));
                    m.put("VIN", firstStr(row, "VIN", "vin"));
                    if (!row.containsKey("SERIES_NAME")) {
                        Map<String, Object> series = s.find("series", "SERIES_ID", m.get("SERIES_ID"));
                        m.put("SERIES_NAME", series == null ? "" : Json.str(series.get("SERIES_NAME")));
                    }
                    if (!row.containsKey("MODEL_NAME")) {
                        Map<String, Object> model = s.find("models", "MODEL_ID", row.get("intentModelId"));
                        m.put("MODEL_NAME", model == null ? "" : Json.str(model.get("MODEL_NAME")));
                    }
                    out.add(m);
                }
                break;
            case "flows":
                for (Map<String, Object> row : s.table("flows")) {
                    Map<String, Object> m = new LinkedHashMap<>(row);
                    m.put("FLOW_ID", firstStr(row, "FLOW_ID", "ID"));
                    m.put("ARRIVE_DATE", firstDate(row, "ARRIVE_DATE"));
                    String leave = Json.str(row.get("LEAVE_TIME"));
                    m.put("LEAVE_DATE", firstDate(row, "LEAVE_DATE").isEmpty() && leave.matches("\\d{2}:\\d{2}.*")
                            ? day(m.get("ARRIVE_DATE")) + " " + leave : firstDate(row, "LEAVE_DATE", "LEAVE_TIME"));
                    m.put("SERIES_ID", firstStr(row, "SERIES_ID", "INTE_CAR_SERIES"));
                    m.put("SOURCE", firstStr(row, "SOURCE", "ONE_LEVEL_LABEL", "CLUE_LABEL"));
                    if (!row.containsKey("IS_FIRST")) {
                        m.put("IS_FIRST", "70031002".equals(Json.str(row.get("PASSENGER_FLOW_TYPE"))) ? Store.NO : Store.YES);
                    }
                    if (!row.containsKey("IS_NATURAL")) {
                        m.put("IS_NATURAL", Json.str(m.get("SOURCE")).contains("自然") ? Store.YES : Store.NO);
                    }
                    String cus = Json.str(row.get("POTENTIAL_CUSTOMER_ID"));
                    if (!row.containsKey("IS_FILED")) {
                        m.put("IS_FILED", cus.isEmpty() ? Store.NO : Store.YES);
                    }
                    if (!row.containsKey("IS_DEAL")) {
                        boolean deal = false;
                        for (Map<String, Object> o : s.table("orders")) {
                            deal |= !cus.isEmpty() && cus.equals(Json.str(o.get("potentialCustomersId")));
                        }
                        m.put("IS_DEAL", deal ? Store.YES : Store.NO);
                    }
                    if (!row.containsKey("IS_DRIVE")) {
                        m.put("IS_DRIVE", !cus.isEmpty() && !s.where("testDrives", "POTENTIAL_CUSTOMERS_ID", cus).isEmpty() ? Store.YES : Store.NO);
                    }
                    if (!row.containsKey("COMPLETE_DATE")) {
                        m.put("COMPLETE_DATE", cus.isEmpty() ? "" : m.get("ARRIVE_DATE"));
                    }
                    out.add(m);
                }
                break;
            case "testDrives":
                for (Map<String, Object> row : s.table("testDrives")) {
                    Map<String, Object> m = new LinkedHashMap<>(row);
                    m.put("DRIVE_DATE", firstDate(row, "DRIVE_DATE", "DRIVE_S_AT", "CREATED_AT"));
                    String cus = firstStr(row, "CUSTOMER_ID", "POTENTIAL_CUSTOMERS_ID");
                    m.put("CUSTOMER_ID", cus);
                    if (!row.containsKey("IS_DEAL")) {
                        boolean deal = false;
                        for (Map<String, Object> o : s.table("orders")) {
                            deal |= !cus.isEmpty() && cus.equals(firstStr(o, "CUSTOMER_ID", "potentialCustomersId"));
                        }
                        m.put("IS_DEAL", deal ? Store.YES : Store.NO);
                    }
                    if (!row.containsKey("EMPLOYEE_NO")) {
                        Map<String, Object> c = s.find("customers", "POTENTIAL_CUSTOMERS_ID", cus);
                        m.put("EMPLOYEE_NO", c == null ? "" : Json.str(c.get("EMPLOYEE_NO")));
                    }
                    out.add(m);
                }
                break;
            case "invitations":
                for (Map<String, Object> row : s.table("toShops")) {
                    Map<String, Object> c = s.find("customers", "POTENTIAL_CUSTOMERS_ID", row.get("POTENTIAL_CUSTOMERS_ID"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    if (c != null) {
                        m.putAll(c);
                    }
                    m.putAll(row);
                    m.put("INVITATIONS_RESUME_ID", firstStr(row, "INVITATIONS_RESUME_ID", "POTENTIAL_CUSTOMERS_ID"));
                    m.put("ESTIMATE_ARRIVE_DATE", when(row.get("ESTIMATE_ARRIVE_DATE")));
                    String visited = when(row.get("ACTUAL_VISIT_DATE"));
                    m.put("ACTUAL_VISIT_DATE", visited.isEmpty() && Store.YES.equals(Json.str(row.get("IS_TO_STORE")))
                            ? m.get("ESTIMATE_ARRIVE_DATE") : visited);
                    out.add(m);
                }
                break;
            case "visits":
                for (Map<String, Object> row : s.table("orderVisits")) {
                    Map<String, Object> o = s.find("orders", "id", row.get("soNoId"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    if (o != null) {
                        m.putAll(recsOf(s, o));
                    }
                    m.putAll(row);
                    m.put("VISIT_ID", firstStr(row, "VISIT_ID", "id"));
                    m.put("PLAN_DATE", when(row.get("visitDate")));
                    m.put("VISIT_DATE", Store.YES.equals(Json.str(row.get("STATUS"))) ? m.get("PLAN_DATE") : "");
                    out.add(m);
                }
                break;
            default:
                break;
        }
        if (table.equals("invitations") || table.equals("visits")) {
            // the KPI seed's own tasks (kpi.json), kept in tables of their own
            out.addAll(s.table(table.equals("visits") ? "kpiVisits" : "kpiInvitations"));
        }
        return out;
    }

    /** One order as the reports read it. */
    static Map<String, Object> recsOf(Store s, Map<String, Object> order) {
        for (Map<String, Object> o : recs(s, "orders")) {
            if (Json.str(o.get("ORDER_ID")).equals(firstStr(order, "ORDER_ID", "id"))) {
                return o;
            }
        }
        return order;
    }

    // ------------------------------------------------------------------ helpers

    static String day(Object v) {
        String t = Json.str(v);
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static Predicate<Map<String, Object>> yes(String key) {
        return row -> Store.YES.equals(Json.str(row.get(key)));
    }

    static Predicate<Map<String, Object>> has(String key) {
        return row -> !Json.str(row.get(key)).isEmpty();
    }

    static boolean followedInTime(Map<String, Object> row) {
        String done = day(row.get("FOLLOW_DATE"));
        return !done.isEmpty() && done.compareTo(day(row.get("NEXT_FOLLOW_DATE"))) <= 0;
    }

    /** A reception of 30 minutes or more. */
    static boolean longReception(Map<String, Object> row) {
        String a = Json.str(row.get("ARRIVE_DATE"));
        String l = Json.str(row.get("LEAVE_DATE"));
        if (a.length() < 16 || l.length() < 16) {
            return false;
        }
        int am = Integer.parseInt(a.substring(11, 13)) * 60 + Integer.parseInt(a.substring(14, 16));
        int lm = Integer.parseInt(l.substring(11, 13)) * 60 + Integer.parseInt(l.substring(14, 16));
        return lm - am >= 30;
    }

    static Store storeOfCall;

    /** Whether an order was placed for the customer (CUSTOMER_ID of an order). */
    static boolean hasOrder(Map<String, Object> customer) {
        if (storeOfCall == null) {
            return false;
        }
        String id = Json.str(customer.get("POTENTIAL_CUSTOMERS_ID"));
        for (Map<String, Object> o : recs(storeOfCall, "orders")) {
            if (!id.isEmpty() && id.equals(Json.str(o.get("CUSTOMER_ID")))) {
                return true;
            }
        }
        return false;
    }

    /** The month asked: "time" as yyyy-MM (or a day yyyy-MM-dd, or 'yyyy年MM月'), the current month when blank. */
    static YearMonth month(Req req) {
        String t = req.param("time").trim().replace("年", "-").replace("月", "");
        try {
            return YearMonth.parse(t.length() >= 7 ? t.substring(0, 7) : t);
        } catch (RuntimeException e) {
            return YearMonth.from(LocalDate.parse(Store.date(req.store().now())));
        }
    }

    static Set<String> list(String csv) {
        Set<String> out = new LinkedHashSet<>();
        for (String p : csv.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** Rows of a table dated in the month, of the caller's dealer (any for the depot), the consultants and series asked. */
    static List<Map<String, Object>> rows(Req req, String table, String dateKey, YearMonth month) {
        String dealer = Store.ROLE_DEPOT_REGION.equals(req.param("appRole")) ? "" : req.user().DEALER_CODE;
        Set<String> emps = list(req.param("empNo"));
        Set<String> series = list(req.param("seriesId"));
        String lable = req.param("lable");
        String m = month == null ? "" : month.toString();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : recs(req.store(), table)) {
            if (Store.YES.equals(row.get("TASK_ONLY"))) {
                continue;
            }
            if (!Json.str(row.get(dateKey)).startsWith(m) || Json.str(row.get(dateKey)).isEmpty()) {
                continue;
            }
            if (!dealer.isEmpty() && !Json.str(row.get("DEALER_CODE")).isEmpty() && !dealer.equals(Json.str(row.get("DEALER_CODE")))) {
                continue;
            }
            if (!emps.isEmpty() && !emps.contains(Json.str(row.get("EMPLOYEE_NO")))) {
                continue;
            }
            if (!series.isEmpty() && !series.contains(Json.str(row.get("SERIES_ID")))) {
                continue;
            }
            if (!lable.isEmpty() && !list(lable).contains(Json.str(row.get("SOURCE")))) {
                continue;
            }
            out.add(row);
        }
        return out;
    }

    static long count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        return p == null ? rows.size() : rows.stream().filter(p).count();
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (p == null || p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    static double rate(long fenzi, long fenmu) {
        return fenmu == 0 ? 0 : Math.round(fenzi * 10000.0 / fenmu) / 100.0;
    }

    /** A figure for a month: a count, or a rate in percent against a second table's rows. */
    static double figure(Req req, String table, String dateKey, String perTable, String perKey, YearMonth m) {
        long n = rows(req, table, dateKey, m).size();
        if (perTable == null) {
            return n;
        }
        return rate(n, rows(req, perTable, perKey, m).size());
    }

    // ------------------------------------------------------------------ consultant KPI

    /**
     * The dealer's sales consultants (on the job when isOnjob says so), each with its own role (a showroom consultant's
     * that one); mark 7 (who receives an invited customer in the showroom) the showroom consultants only. A bare
     * List&lt;YyDictConsultantPojo&gt; when the request names a "mark" (the customer and clue screens), else
     * NormalListResult&lt;DialogConsultantPojo&gt; (the KPI filter).
     */
    static Object allEmployees(Req req) {
        Store s = req.store();
        req.user();
        String onJob = req.param("isOnjob");
        List<Object> out = new ArrayList<>();
        for (Store.User u : s.consultants()) {
            if (!onJob.isEmpty() && !onJob.equals(u.IS_ONJOB)
                    || "7".equals(req.param("mark")) && !u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT)) {
                continue;
            }
            String own = u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) ? Store.ROLE_SHOWROOM_CONSULTANT : u.ROLES.get(0);
            Map<String, Object> role = s.find("appRoles", "ROLE_CODE", own);
            out.add(Json.map("DEALER_CODE", u.DEALER_CODE, "EMPLOYEE_NAME", u.EMPLOYEE_NAME, "EMPLOYEE_NO", u.EMPLOYEE_NO,
                    "EMPLOYEE_ID", u.EMPLOYEE_ID, "ORGANIZATION_ID", u.ORGANIZATION_ID,
                    "ROLE_NAME", role == null ? "" : Json.str(role.get("ROLE_NAME"))));
        }
        return req.param("mark").isEmpty() ? Results.list(out) : out;
    }

    /** DataResult&lt;Map&gt;: the return visit (trackingId) with its content and way. */
    static Object queryVisit(Req req) {
        req.user();
        String id = req.param("trackingId");
        for (Map<String, Object> v : recs(req.store(), "visits")) {
            if (id.equals(Json.str(v.get("VISIT_ID")))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("TRACKING_ID", id);
                data.put("TRACKING_CONTENT", firstStr(v, "TRACKING_CONTENT", "visitName"));
                data.put("TRACKING_WAY", firstStr(v, "TRACKING_WAY"));
                data.put("CUSTOMER_NAME", Json.str(v.get("CUSTOMER_NAME")));
                data.put("PLAN_DATE", Json.str(v.get("PLAN_DATE")));
                return Results.ok(data);
            }
        }
        return Results.fail("回访任务不存在");
    }

    /** NormalListResult&lt;DialogSeriesPojo&gt;: the series of the store. */
    static Object allSeries(Req req) {
        req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table("series")) {
            out.add(Json.map("SERIES_ID", Json.str(row.get("SERIES_ID")), "SERIES_CODE", Json.str(row.get("SERIES_CODE")),
                    "SERIES_NAME", Json.str(row.get("SERIES_NAME"))));
        }
        return Results.list(out);
    }

    /** NormalPojoResult&lt;List&lt;KpiSaleRateBean&gt;&gt;: the month, the month before and the month a year before. */
    static Object compare(Req req, String table, String dateKey, String perTable, String perKey) {
        req.user();
        YearMonth m = month(req);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("NOWNUM", figure(req, table, dateKey, perTable, perKey, m));
        bean.put("LASTMONTH", figure(req, table, dateKey, perTable, perKey, m.minusMonths(1)));
        bean.put("LASTYEAR", figure(req, table, dateKey, perTable, perKey, m.minusYears(1)));
        List<Object> data = new ArrayList<>();
        data.add(bean);
        return Results.ok(data);
    }

    /** The consultants ranked: those asked by empNo, or all of the dealer. */
    static List<Store.User> consultants(Req req) {
        Set<String> emps = list(req.param("empNo"));
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : req.store().consultants()) {
            if (emps.isEmpty() || emps.contains(u.EMPLOYEE_NO)) {
                out.add(u);
            }
        }
        return out;
    }

    /** NormalPojoResult&lt;KpiRankingNormalBean&gt;: per consultant numerator/denominator and rate, ranked by rate. */
    static Object rank(Req req, String table, String dateKey, Predicate<Map<String, Object>> base,
                       Predicate<Map<String, Object>> hit) {
        req.user();
        storeOfCall = req.store();
        List<Map<String, Object>> all = filter(rows(req, table, dateKey, month(req)), base);
        List<Map<String, Object>> value = new ArrayList<>();
        // the totals are the dealer's (or the consultants' asked by empNo), records nobody owns included
        long fenzi = count(all, hit);
        long fenmu = all.size();
        for (Store.User u : consultants(req)) {
            List<Map<String, Object>> mine = filter(all, row -> u.EMPLOYEE_NO.equals(Json.str(row.get("EMPLOYEE_NO"))));
            long z = count(mine, hit);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
            p.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
            p.put("RATE", rate(z, mine.size()));
            p.put("NUMS", z);
            p.put("FENZI", z);
            p.put("FENMU", mine.size());
            value.add(p);
        }
        rankBy(value, "RATE", "RANK");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fenZi", fenzi);
        data.put("fenMu", fenmu);
        data.put("total", rate(fenzi, fenmu));
        data.put("value", value);
        return Results.ok(data);
    }

    /** Sorts by a number, highest first, and numbers the ranks (equal values share a rank). */
    static void rankBy(List<Map<String, Object>> rows, String key, String rankKey) {
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> Json.dbl(m.get(key))).reversed());
        for (int i = 0; i < rows.size(); i++) {
            boolean tie = i > 0 && Json.dbl(rows.get(i).get(key)) == Json.dbl(rows.get(i - 1).get(key));
            rows.get(i).put(rankKey, tie ? rows.get(i - 1).get(rankKey) : i + 1);
        }
    }

    /** DataResult&lt;List&lt;KpiNewSneakGuestBean&gt;&gt;: new valid potential customers per consultant. */
    static Object validNums(Req req) {
        req.user();
        List<Map<String, Object>> all = filter(rows(req, "customers", "CREATED_DATE", month(req)), yes("IS_VALID"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : consultants(req)) {
            out.add(Json.map("EMPLOYEE_NO", u.EMPLOYEE_NO, "EMPLOYEE_NAME", u.EMPLOYEE_NAME,
                    "NUMS", count(all, row -> u.EMPLOYEE_NO.equals(Json.str(row.get("EMPLOYEE_NO"))))));
        }
        rankBy(out, "NUMS", "RANK");
        return Results.ok(out);
    }

    static Map<String, List<Map<String, Object>>> groupBy(List<Map<String, Object>> rows, Function<Map<String, Object>, String> key) {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            out.computeIfAbsent(key.apply(row), k -> new ArrayList<>()).add(row);
        }
        return out;
    }

    /** DataResult&lt;List&lt;KpiRankingCusPojo&gt;&gt;: new potential customers by series, with their share. */
    static Object custSeriesRank(Req req) {
        req.user();
        List<Map<String, Object>> all = rows(req, "customers", "CREATED_DATE", month(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groupBy(all, r -> Json.str(r.get("SERIES_NAME"))).entrySet()) {
            int n = e.getValue().size();
            out.add(Json.map("SERIES_NAME", e.getKey(), "NUMS", n, "RATE", rate(n, all.size()),
                    "DEALER_CODE", req.store().dealerCode(), "EMPLOYEE_NO", req.param("empNo")));
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("NUMS"))).reversed());
        return Results.ok(out);
    }

    /** DataResult&lt;List&lt;KpiRankingCusPojo&gt;&gt;: new potential customers by intent level. */
    static Object intentLevel(Req req) {
        req.user();
        List<Map<String, Object>> all = rows(req, "customers", "CREATED_DATE", month(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groupBy(all, r -> Json.str(r.get("INTENT_LEVEL"))).entrySet()) {
            int n = e.getValue().size();
            out.add(Json.map("intentlevel", e.getKey(), "customerNum", n, "NUMS", n,
                    "rate", String.valueOf(rate(n, all.size())), "RATE", rate(n, all.size()),
                    "DEALER_CODE", req.store().dealerCode()));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Json.str(m.get("intentlevel"))));
        return Results.ok(out);
    }

    /** List of KpiSourceChannelPojo: rows of the month by source label; FENZI of them hit, FIRST/SECOND visits. */
    static Object labelRank(Req req, String table, String dateKey, Predicate<Map<String, Object>> hit) {
        req.user();
        List<Map<String, Object>> all = rows(req, table, dateKey, month(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groupBy(all, r -> Json.str(r.get("SOURCE"))).entrySet()) {
            List<Map<String, Object>> g = e.getValue();
            long z = count(g, hit);
            out.add(Json.map("ONE_LEVEL_LABEL", e.getKey(), "FENZI", g.size(), "FENMU", all.size(),
                    "RATE", String.valueOf(rate(g.size(), all.size())),
                    "FIRST", count(g, yes("IS_FIRST")), "SECOND", g.size() - count(g, yes("IS_FIRST")), "HIT", z));
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("FENZI"))).reversed());
        return Results.ok(out);
    }

    /** DataResult&lt;List&lt;KpiRankingSalesPojo&gt;&gt;: retail sales (delivered orders) per consultant. */
    static Object salesNumAccount(Req req) {
        req.user();
        List<Map<String, Object>> all = rows(req, "orders", "DELIVERED_DATE", month(req));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : consultants(req)) {
            out.add(Json.map("DEALER_CODE", u.DEALER_CODE, "saleMan", u.EMPLOYEE_NAME, "saleNo", u.EMPLOYEE_NO,
                    "sales", count(all, row -> u.EMPLOYEE_NO.equals(Json.str(row.get("EMPLOYEE_NO"))))));
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("sales"))).reversed());
        return Results.ok(out);
    }

    static final String[] SERIES_COLORS = {"#3A8EF6", "#F5A623", "#7ED321", "#D0021B", "#9013FE", "#50E3C2"};

    /** DataResult&lt;KpiSaleSeriesRankBean&gt;: retail sales by series (ALL) and by model (DETAIL). */
    static Object saleSeriesRank(Req req) {
        req.user();
        List<Map<String, Object>> all = rows(req, "orders", "DELIVERED_DATE", month(req));
        List<Map<String, Object>> series = new ArrayList<>();
        List<Map<String, Object>> detail = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : groupBy(all, r -> Json.str(r.get("SERIES_NAME"))).entrySet()) {
            String color = SERIES_COLORS[i++ % SERIES_COLORS.length];
            String code = Json.str(e.getValue().get(0).get("SERIES_ID"));
            series.add(Json.map("COLOR", color, "SERIES_NAME", e.getKey(), "SERIES_CODE", code,
                    "ALLSALES", all.size(), "SALES", e.getValue().size(), "RATE", rate(e.getValue().size(), all.size())));
            for (Map.Entry<String, List<Map<String, Object>>> m : groupBy(e.getValue(), r -> Json.str(r.get("MODEL_NAME"))).entrySet()) {
                detail.add(Json.map("COLOR", color, "CONFIG_NAME", Json.str(m.getValue().get(0).get("CONFIG_NAME")),
                        "SERIES_CODE", code, "SERIES_NAME", e.getKey(), "MODEL_NAME", m.getKey(), "SALES", m.getValue().size()));
            }
        }
        return Results.ok(Json.map("ALL", series, "DETAIL", detail));
    }

    /**
     * NormalPojoResult&lt;KPIAbilityBean&gt;: the consultant's month against the targets (table targets,
     * per EMPLOYEE_NO and MONTH), with the team's average completion.
     */
    static Object ability(Req req) {
        Store.User me = req.user();
        String emp = req.param("empNo").isEmpty() ? me.EMPLOYEE_NO : req.param("empNo");
        String q = req.firstParam("queryDate", "time");
        YearMonth m = month(req);
        if (!q.isEmpty() && req.param("time").isEmpty()) {
            try {
                m = YearMonth.parse(q.substring(0, 7));
            } catch (RuntimeException ignored) {
                // keep the current month
            }
        }
        Object[][] kinds = {{"cueQuantity", "clues", "CREATED_DATE"}, {"fileAmount", "customers", "CREATED_DATE"},
                {"receptionVolume", "flows", "ARRIVE_DATE"}, {"testDrive", "testDrives", "DRIVE_DATE"},
                {"orderQuantity", "orders", "ORDER_DATE"}, {"dealVolume", "orders", "DELIVERED_DATE"},
                {"saleNum", "orders", "DELIVERED_DATE"}};
        Map<String, Object> data = new LinkedHashMap<>();
        for (Object[] k : kinds) {
            String kind = (String) k[0];
            long total = 0;
            long target = 0;
            double teamRates = 0;
            int team = 0;
            for (Store.User u : req.store().consultants()) {
                long t = countOf(req.store(), (String) k[1], (String) k[2], m, u.EMPLOYEE_NO);
                long g = target(req.store(), u.EMPLOYEE_NO, m, kind);
                teamRates += rate(t, g);
                team++;
                if (u.EMPLOYEE_NO.equals(emp)) {
                    total = t;
                    target = g;
                }
            }
            double r = rate(total, target);
            long teamAverage = team == 0 ? 0 : Math.round(teamRates / team);
            data.put(kind, Json.map("DEALER_CODE", req.store().dealerCode(), "EMPLOYEE_NO", emp, "TARGET", target,
                    "TOTAL", total, "CUE_RATE", r + "%", "SHOW_RATE", teamAverage + "%", "TEAM_AVERAGE_RATE", teamAverage));
        }
        return Results.ok(data);
    }

    static long countOf(Store s, String table, String dateKey, YearMonth m, String emp) {
        long n = 0;
        for (Map<String, Object> row : recs(s, table)) {
            if (Store.YES.equals(row.get("TASK_ONLY"))) {
                continue;
            }
            if (Json.str(row.get(dateKey)).startsWith(m.toString()) && emp.equals(Json.str(row.get("EMPLOYEE_NO")))) {
                n++;
            }
        }
        return n;
    }

    static long target(Store s, String emp, YearMonth m, String kind) {
        for (Map<String, Object> row : s.table("kpiTargets")) {
            if (emp.equals(Json.str(row.get("EMPLOYEE_NO"))) && (Json.str(row.get("MONTH")).isEmpty()
                    || m.toString().equals(Json.str(row.get("MONTH"))))) {
                return Json.num(row.get(kind));
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ depot manager KPI

    /** Rows of the depot's filters (series, source label); dealers of a region/province when asked. */
    static long depotCount(Req req, String table, String dateKey, String prefix) {
        long n = 0;
        for (Map<String, Object> row : rows(req, table, dateKey, null)) {
            if (Json.str(row.get(dateKey)).startsWith(prefix) && inArea(req, row)) {
                n++;
            }
        }
        return n;
    }

    static boolean inArea(Req req, Map<String, Object> row) {
        Map<String, Object> d = req.store().dealer();
        String dealer = Json.str(row.get("DEALER_CODE"));
        if (!dealer.isEmpty() && !dealer.equals(req.store().dealerCode())) {
            return req.param("region").isEmpty() && req.param("provice").isEmpty();
        }
        return (req.param("region").isEmpty() || list(req.param("region")).contains(Json.str(d.get("REGION"))))
                && (req.param("provice").isEmpty() || list(req.param("provice")).contains(Json.str(d.get("PROVINCE"))));
    }

    /**
     * NormalPojoResult of KpiDepot*ComparePojo: the month, and the day (today within the month asked, or its last
     * day), against last month and the same month last year, in whole and up to the same day.
     */
    static Object depotCompare(Req req, String table, String dateKey) {
        req.user();
        YearMonth m = month(req);
        LocalDate today = LocalDate.parse(Store.date(req.store().now()));
        int dayOfMonth = YearMonth.from(today).equals(m) ? today.getDayOfMonth() : m.lengthOfMonth();
        LocalDate day = m.atDay(dayOfMonth);
        YearMonth lm = m.minusMonths(1);
        YearMonth ly = m.minusYears(1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CURRENMONTH_NUM", String.valueOf(depotCount(req, table, dateKey, m.toString())));
        data.put("LASTMOTH_NUM", String.valueOf(depotCount(req, table, dateKey, lm.toString())));
        data.put("LASTYEAR_NUM", String.valueOf(depotCount(req, table, dateKey, ly.toString())));
        data.put("CURRENDAY", day.toString());
        data.put("LASTMONTH", lm.toString());
        data.put("LASTYEAR", ly.toString());
        data.put("CURRENDAY_NUM", String.valueOf(depotCount(req, table, dateKey, day.toString())));
        data.put("LASTMOTHDAY_NUM", String.valueOf(depotCount(req, table, dateKey, lm.atDay(Math.min(dayOfMonth, lm.lengthOfMonth())).toString())));
        data.put("LASTYEARDAY_NUM", String.valueOf(depotCount(req, table, dateKey, ly.atDay(Math.min(dayOfMonth, ly.lengthOfMonth())).toString())));
        data.put("CURRENDAY_SAMEDAY_NUM", String.valueOf(upToDay(req, table, dateKey, m, dayOfMonth)));
        data.put("LASTMOTH_SAMEDAY_NUM", String.valueOf(upToDay(req, table, dateKey, lm, dayOfMonth)));
        data.put("LASTYEAR_SAMEDAY_NUM", String.valueOf(upToDay(req, table, dateKey, ly, dayOfMonth)));
        return Results.ok(data);
    }

    static long upToDay(Req req, String table, String dateKey, YearMonth m, int dayOfMonth) {
        long n = 0;
        for (int d = 1; d <= Math.min(dayOfMonth, m.lengthOfMonth()); d++) {
            n += depotCount(req, table, dateKey, m.atDay(d).toString());
        }
        return n;
    }

    /** Dealers of the records (DEALER_CODE, the store's dealer when absent) with their names. */
    static Map<String, List<Map<String, Object>>> byDealer(Req req, List<Map<String, Object>> rows) {
        return groupBy(filter(rows, row -> inArea(req, row)), row -> {
            String d = Json.str(row.get("DEALER_CODE"));
            return d.isEmpty() ? req.store().dealerCode() : d;
        });
    }

    /** The name a ranking row carries: the dealer's region (mark 1), province (mark 2) or short name (mark 3). */
    static String dealerName(Req req, String code) {
        Map<String, Object> d = code.equals(req.store().dealerCode()) ? req.store().dealer() : req.store().find("dealers", "DEALER_CODE", code);
        String mark = req.param("mark");
        if (d != null && "1".equals(mark) && !Json.str(d.get("REGION")).isEmpty()) {
            return Json.str(d.get("REGION"));
        }
        if (d != null && "2".equals(mark) && !Json.str(d.get("PROVINCE")).isEmpty()) {
            return Json.str(d.get("PROVINCE"));
        }
        return dealerShortName(req, code);
    }

    /** Merges the rows of one name (several dealers of a region or province) into one ranking row. */
    static List<Map<String, Object>> mergeByName(List<Map<String, Object>> value, boolean asRate) {
        Map<String, Map<String, Object>> by = new LinkedHashMap<>();
        for (Map<String, Object> v : value) {
            Map<String, Object> m = by.get(Json.str(v.get("LABLENAME")));
            if (m == null) {
                by.put(Json.str(v.get("LABLENAME")), v);
            } else {
                long z = Json.num(m.get("FENZI")) + Json.num(v.get("FENZI"));
                long n = Json.num(m.get("FENMU")) + Json.num(v.get("FENMU"));
                m.put("FENZI", z);
                m.put("FENMU", n);
                m.put("RATE", asRate ? rate(z, n) : z);
            }
        }
        return new ArrayList<>(by.values());
    }

    static String dealerShortName(Req req, String code) {
        if (code.equals(req.store().dealerCode())) {
            return Json.str(req.store().dealer().get("DEALER_SHORT_NAME"));
        }
        Map<String, Object> d = req.store().find("dealers", "DEALER_CODE", code);
        return d == null ? code : Json.str(d.get("DEALER_SHORT_NAME"));
    }

    /**
     * The depot's rankings of dealers. With a hit: rate = hits / rows in percent (NormalPojoResult of
     * {fenZi, fenMu, total, value:[{LABLENAME, FENZI, FENMU, RATE, RANK}]}); without: a count ranking as a
     * plain list (NormalListResult of KpiDepotSaleAbsoluteRankPojo).
     */
    static Object depotRank(Req req, String table, String dateKey, Predicate<Map<String, Object>> base,
                            Predicate<Map<String, Object>> hit, boolean asRate) {
        req.user();
        storeOfCall = req.store();
        List<Map<String, Object>> all = filter(rows(req, table, dateKey, month(req)), base);
        List<Map<String, Object>> value = new ArrayList<>();
        long fenzi = 0;
        long fenmu = 0;
        for (Map.Entry<String, List<Map<String, Object>>> e : byDealer(req, all).entrySet()) {
            long z = count(e.getValue(), hit);
            long n = e.getValue().size();
            fenzi += z;
            fenmu += n;
            value.add(Json.map("LABLENAME", dealerName(req, e.getKey()), "FENZI", z, "FENMU", n,
                    "RATE", asRate ? rate(z, n) : z));
        }
        value = mergeByName(value, asRate);
        rankBy(value, "RATE", "RANK");
        if ("3".equals(req.param("mark"))) {
            value = Results.page(value, req);
        }
        if (!asRate) {
            return Results.list(value);
        }
        return Results.ok(Json.map("fenZi", String.valueOf(fenzi), "fenMu", String.valueOf(fenmu),
                "total", String.valueOf(rate(fenzi, fenmu)), "value", value));
    }

    /** NormalListResult of KpiDepotSaleCompRateRankPojo: retail sales against the dealers' sales targets. */
    static Object depotSaleCompRateRank(Req req) {
        req.user();
        YearMonth m = month(req);
        List<Map<String, Object>> value = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDealer(req, rows(req, "orders", "DELIVERED_DATE", m)).entrySet()) {
            long target = 0;
            for (Map<String, Object> t : req.store().table("kpiTargets")) {
                String d = Json.str(t.get("DEALER_CODE"));
                if ((d.isEmpty() ? req.store().dealerCode() : d).equals(e.getKey())
                        && (Json.str(t.get("MONTH")).isEmpty() || m.toString().equals(Json.str(t.get("MONTH"))))) {
                    target += Json.num(t.get("saleNum"));
                }
            }
            long z = e.getValue().size();
            value.add(Json.map("LABLENAME", dealerName(req, e.getKey()), "FENZI", z, "FENMU", target, "RATE", rate(z, target)));
        }
        value = mergeByName(value, true);
        rankBy(value, "RATE", "RANK");
        if ("3".equals(req.param("mark"))) {
            value = Results.page(value, req);
        }
        return Results.list(value);
    }

    // ------------------------------------------------------------------ business monitors

    static final String[] STATUS_NAMES = {"逾期", "正常", "逾期完成", "正常完成"};

    /** 1001 overdue, 1002 due later, 1003 done late, 1004 done in time. */
    static String statusCode(Map<String, Object> row, int mark, String today) {
        String due = day(row.get(MONITOR_TASKS[mark][1]));
        String done = day(row.get(MONITOR_TASKS[mark][2]));
        if (done.isEmpty()) {
            return due.compareTo(today) < 0 ? "1001" : "1002";
        }
        return done.compareTo(due) > 0 ? "1003" : "1004";
    }

    static String statusName(String code) {
        return STATUS_NAMES[Integer.parseInt(code) - 1001];
    }

    /** The employees the user watches: all consultants for a manager (isManage=YES or a manager's appRole), else the user. */
    static List<Store.User> watched(Req req) {
        Store.User me = req.user();
        if (Store.YES.equals(req.param("isManage")) || MainMineRoutes.MANAGER_ROLES.contains(req.param("appRole"))) {
            return req.store().consultants();
        }
        return new ArrayList<>(Arrays.asList(me));
    }

    /** The tasks of a monitor for the employees. */
    static List<Map<String, Object>> tasks(Req req, int mark, Set<String> emps) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : recs(req.store(), MONITOR_TASKS[mark][0])) {
            if (!Json.str(row.get(MONITOR_TASKS[mark][1])).isEmpty() && emps.contains(Json.str(row.get("EMPLOYEE_NO")))) {
                out.add(row);
            }
        }
        return out;
    }

    static Set<String> nos(List<Store.User> users) {
        Set<String> out = new LinkedHashSet<>();
        for (Store.User u : users) {
            out.add(u.EMPLOYEE_NO);
        }
        return out;
    }

    /** [due today and open, open in all, done in all, all]. */
    static long[] taskCounts(List<Map<String, Object>> tasks, int mark, String today) {
        long[] c = new long[4];
        for (Map<String, Object> row : tasks) {
            boolean done = !day(row.get(MONITOR_TASKS[mark][2])).isEmpty();
            if (!done && day(row.get(MONITOR_TASKS[mark][1])).equals(today)) {
                c[0]++;
            }
            c[done ? 2 : 1]++;
            c[3]++;
        }
        return c;
    }

    /** NormalListResult&lt;GalnoVexHomeMonitorEntity&gt;: one item per monitor kind. */
    static Object monitorSummary(Req req) {
        Set<String> emps = nos(watched(req));
        String today = Store.date(req.store().now());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int mark = 1; mark <= 6; mark++) {
            long[] c = taskCounts(tasks(req, mark, emps), mark, today);
            out.add(Json.map("title", MONITOR_TITLES[mark], "mark", String.valueOf(mark), "dayTitle", "今日待办",
                    "dayNum", c[0], "totalTitle", "累计待办", "totalNum", c[1], "rate", rate(c[2], c[3]) + "%",
                    "color", MONITOR_COLORS[mark]));
        }
        return Results.list(out);
    }

    static final String[][] DETAIL_KEYS = {{}, {"noxianSuoDaiGenJin", "xianSuoDaiGenJin"},
            {"nodaiBuChongKeLiu", "daiBuChongKeLiu"}, {"noyaoYueJinDian", "yaoYueJinDian"},
            {"noDaiGenJinQianKe", "daiGenJinQianKe"}, {"noDaiJiaoChe", "daiJiaoChe"}, {"noDaiHuiFang", "daiHuiFang"}};

    /** NormalListResult&lt;GalnoVexHomeMonitorDetailsEntity&gt;: per employee, ranked by rate (orderBy 2: lowest first). */
    static Object monitorDetails(Req req) {
        int mark = (int) Math.max(1, Math.min(6, Json.num(req.param("mark"))));
        String today = Store.date(req.store().now());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : watched(req)) {
            Set<String> one = new LinkedHashSet<>(Arrays.asList(u.EMPLOYEE_NO));
            long[] c = taskCounts(tasks(req, mark, one), mark, today);
            Map<String, Object> row = Json.map("DEALER_CODE", u.DEALER_CODE, "EMPLOYEE_NAME", u.EMPLOYEE_NAME,
                    "EMPLOYEE_NO", u.EMPLOYEE_NO, "rate", rate(c[2], c[3]) + "%", "RATE_VALUE", rate(c[2], c[3]));
            row.put(DETAIL_KEYS[mark][0], c[0]);
            row.put(DETAIL_KEYS[mark][1], c[1]);
            out.add(row);
        }
        out.sort(Comparator.comparingDouble((Map<String, Object> m) -> Json.dbl(m.get("RATE_VALUE"))));
        if (!"2".equals(req.param("orderBy"))) {
            java.util.Collections.reverse(out);
        }
        return Results.list(out);
    }

    /** The tasks of one monitor list: the employee asked (empNo), flag 1 open ones, statuses asked. */
    static List<Map<String, Object>> monitorRows(Req req, int mark) {
        Set<String> emps = req.param("empNo").isEmpty() ? nos(watched(req)) : list(req.param("empNo"));
        String today = Store.date(req.store().now());
        Set<String> statuses = list(req.param("businessStatus"));
        boolean open = "1".equals(req.param("flag"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : tasks(req, mark, emps)) {
            String code = statusCode(row, mark, today);
            if (open && (code.equals("1003") || code.equals("1004"))) {
                continue;
            }
            if (!statuses.isEmpty() && !statuses.contains(code)) {
                continue;
            }
            out.add(row);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Json.str(m.get(MONITOR_TASKS[mark][1]))));
        return out;
    }

    static Object monitorTab(Req req, int mark) {
        req.user();
        Map<String, String> keepFlag = req.params();
        long open = 0;
        long all = 0;
        String today = Store.date(req.store().now());
        Set<String> emps = keepFlag.getOrDefault("empNo", "").isEmpty() ? nos(watched(req)) : list(keepFlag.get("empNo"));
        Set<String> statuses = list(keepFlag.getOrDefault("businessStatus", ""));
        for (Map<String, Object> row : tasks(req, mark, emps)) {
            String code = statusCode(row, mark, today);
            if (!statuses.isEmpty() && !statuses.contains(code)) {
                continue;
            }
            all++;
            if (code.equals("1001") || code.equals("1002")) {
                open++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("toFollw", open);
        data.put("toInvitation", open);
        data.put(new String[]{"", "allClue", "allPassenger", "allInvitation", "allPotenCus", "allConfirmCar", "allTracking"}[mark], all);
        return Results.ok(data);
    }

    static Object monitorList(Req req, int mark) {
        req.user();
        String today = Store.date(req.store().now());
        List<Map<String, Object>> all = monitorRows(req, mark);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Results.page(all, req)) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            String status = statusName(statusCode(row, mark, today));
            item.put("STATUS", status);
            switch (mark) {
                case 1:
                    item.put("id", row.get("CLUE_ID"));
                    item.put("customerName", row.get("CUSTOMER_NAME"));
                    item.put("gender", row.get("GENDER"));
                    item.put("tel", row.get("MOBILE_PHONE"));
                    item.put("brandName", row.get("BRAND_NAME"));
                    item.put("seriesName", row.get("SERIES_NAME"));
                    item.put("modelName", row.get("MODEL_NAME"));
                    item.put("time", row.get("NEXT_FOLLOW_DATE"));
                    item.put("status", status);
                    break;
                case 2:
                    item.put("ID", row.get("FLOW_ID"));
                    break;
                case 5:
                    item.put("id", row.get("ORDER_ID"));
                    item.put("orderNo", row.get("ORDER_NO"));
                    item.put("customerName", row.get("CUSTOMER_NAME"));
                    item.put("gender", row.get("GENDER"));
                    item.put("tel", row.get("MOBILE_PHONE"));
                    item.put("time", row.get("ORDER_DATE"));
                    item.put("orderSum", Json.dbl(row.get("ORDER_SUM")));
                    item.put("vin", row.get("VIN"));
                    item.put("deliveryTime", millis(row.get("DELIVERY_DATE")));
                    item.put("BUSINESS_STATUS", status);
                    break;
                case 6:
                    item.put("id", row.get("VISIT_ID"));
                    item.put("customerName", row.get("CUSTOMER_NAME"));
                    item.put("gender", row.get("GENDER"));
                    item.put("tel", row.get("MOBILE_PHONE"));
                    item.put("time", row.get("PLAN_DATE"));
                    Store.User u = req.store().userByEmployeeNo(Json.str(row.get("EMPLOYEE_NO")));
                    item.put("saleMan", u == null ? "" : u.EMPLOYEE_NAME);
                    break;
                default:
                    break;
            }
            if (mark == 4) {
                item.put("PLAN_ACTION_DATE", millis(row.get("PLAN_ACTION_DATE")));
                item.remove("FACT_ACTION_DATE");
            }
            out.add(item);
        }
        return Results.rows(out, all.size());
    }

    static long millis(Object date) {
        String d = day(date);
        if (d.isEmpty()) {
            return 0;
        }
        return java.sql.Timestamp.valueOf(LocalDate.parse(d).atStartOfDay()).getTime();
    }
}
