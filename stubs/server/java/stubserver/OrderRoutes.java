/*
 * Serves the order endpoints over the Store's in-memory tables. register first seeds orders,
 * return visits and sales records from a bundled JSON resource, turning day offsets into times,
 * and then maps each path to a handler. Handlers gather the rows a user may see (the dealer's
 * orders, only their own for a plain consultant), filter them by the list's query parameters, and
 * shape them with wholeRow and name lookups, changing stored rows in place. An order's soStatus
 * moves with the calls: saveOrder creates or changes it (a draft unless the body gives a status),
 * submitOrCancel submits or cancels it, and matchCar holds a vehicle for it. confirmCar then marks
 * the order delivered, clears the vehicle's IN_STOCK and inserts a sales record and a return visit
 * due three days on. sellInfoSave edits that sales record and sellInfoSubmit marks it checked.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of orders: entry, changes, cancelling, delivery, sales records and their review, stock, return visits.
 * Tables: "orders" (keys as the app saves them: id, potentialCustomersId, customerName, tel, ..., soStatus, plus
 * SO_NO, EMPLOYEE_NO, DEALER_CODE, createdAt, vin, deliveredAt), "orderVisits" (return visits due), "sellInfos"
 * (sales records, keys as YyOrderSellInfoPojo). Stock comes from the seeded "vehicles".
 */
public final class OrderRoutes {

    static final String ST_DRAFT = "14041001";
    static final String ST_WAIT_CAR = "14041027";
    static final String ST_WAIT_DELIVERY = "14041029";
    static final String ST_DELIVERED = "14041009";
    static final String ST_SOLD = "14041010";
    static final String ST_CANCELLED = "14041011";
    static final String CHECK_WAIT = "15381001";
    static final String CHECK_DONE = "15381002";

    private OrderRoutes() {
    }

    public static void register(Router r, Store s) {
        seed(s);
        r.get("dmscloud.order/orderQuery/Orderlist", OrderRoutes::orderCount);
        r.get("dmscloud.order/orderQuery/queryOrder", OrderRoutes::orderList);
        r.get("dmscloud.order/orderQuery/salesOrdersCount", OrderRoutes::deliveryCount);
        r.get("dmscloud.order/orderQuery/salesOrders", OrderRoutes::deliveryList);
        r.get("dmscloud.order/orderQuery/salesOrders/{id}", OrderRoutes::orderEditDetails);
        r.get("dmscloud.order/orderQuery/salesOrdersAdd/{id}", OrderRoutes::cusDetails);
        r.get("dmscloud.order/orderQuery/onlineQuery/{potentialCustomersId}", OrderRoutes::canOrder);
        r.post("dmscloud.order/orderManage/salesOrdersSaveInfo", OrderRoutes::saveOrder);
        r.post("dmscloud.order/orderManage/businessUnbundlingOrderSave", OrderRoutes::saveOrder);
        r.post("dmscloud.order/orderManage/salesOrdersApplyOrDel/{id}", OrderRoutes::submitOrCancel);
        r.put("dmscloud.order/orderQuery/updateCar/{id}", OrderRoutes::updateDeliveryDate);
        r.get("dmscloud.order/orderAudit/queryOrderDetails/{id}", OrderRoutes::orderDetails);
        r.get("dmscloud.order/orderQuery/queryOnlineOrder", OrderRoutes::onlineList);
        r.get("dmscloud.order/orderQuery/updateOrder", OrderRoutes::onlineToShop);
        r.get("dmscloud.order/storageManage/queryInventory/{soNoId}", OrderRoutes::equippedcarList);
        r.get("dmscloud.order/orderManage/checkOrderCarInfo/{soNoId}", OrderRoutes::checkOrderCar);
        r.post("dmscloud.order/orderManage/matchingVehicleInfor/{soNoId}", OrderRoutes::matchCar);
        r.post("dmscloud.order/orderManage/confirmationCar", OrderRoutes::confirmCar);
        r.get("dmscloud.order/orderQuery/queryWillVisitRate", OrderRoutes::visitList);
        r.get("dmscloud.order/orderQuery/queryWillVisitRateCount", OrderRoutes::visitCount);
        r.put("dmscloud.order/orderQuery/saveVisitRate", OrderRoutes::saveVisit);
        r.get("dmscloud.order/actualSalesManagement/actualSalesCheck", OrderRoutes::sellInfoList);
        r.get("dmscloud.order/actualSalesManagement/actualSalesCheck/count", OrderRoutes::sellInfoCount);
        r.get("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}", OrderRoutes::sellInfoDetails);
        r.post("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}/saveApp", OrderRoutes::sellInfoSave);
        r.post("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}/submitAPP", OrderRoutes::sellInfoSubmit);
        r.get("dmscloud.interfaceServer.smps/warehouse/queryStock", OrderRoutes::stockList);
        r.post("dmscloud.interfaceServer.smps/warehouse/queryInventory", OrderRoutes::stockVinList);
    }

    /** Loads /stubserver/order.json into the store's tables (orders, orderVisits, sellInfos). */
    static void seed(Store s) {
        try (InputStream in = OrderRoutes.class.getResourceAsStream("/stubserver/order.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JsonObject seed = Json.object(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            long now = s.now();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                for (JsonElement row : Json.array(e.getValue())) {
                    Map<String, Object> m = Json.toMap(row);
                    // seeded times are given in days from today
                    for (String k : new String[]{"createdAt", "deliveringDate", "visitDate", "CREATED_AT", "SALE_DATE", "BILL_DATE", "GIVE_DATE", "BIRTH", "BUILD_DATE"}) {
                        if (m.containsKey(k)) {
                            m.put(k, dayStart(now) + (long) (Json.dbl(m.get(k)) * 86400000L) + 10 * 3600000L);
                        }
                    }
                    s.table(e.getKey()).add(m);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException("cannot read /stubserver/order.json", ex);
        }
    }

    // ------------------------------------------------------------------ orders

    /** The orders the user sees: the consultant's own orders, every order of the dealer for other roles. */
    static List<Map<String, Object>> myOrders(Req req) {
        Store.User u = req.user();
        boolean own = u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) && !u.hasRole(Store.ROLE_SHOWROOM_MANAGER)
                && (!u.hasRole(Store.ROLE_DEPOT_REGION) || Store.ROLE_SHOWROOM_CONSULTANT.equals(req.param("appRole")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : req.store().table("orders")) {
            if (!u.DEALER_CODE.equals(Json.str(o.get("DEALER_CODE")))) {
                continue;
            }
            if (own && !u.EMPLOYEE_NO.equals(Json.str(o.get("EMPLOYEE_NO")))) {
                continue;
            }
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(Json.num(b.get("createdAt")), Json.num(a.get("createdAt"))));
        return out;
    }

    /** The order list's filters (name, status, series, consultant and the date ranges). */
    static boolean matchesFilter(Req req, Map<String, Object> o) {
        String name = req.param("name").trim();
        if (!name.isEmpty() && !Json.str(o.get("customerName")).contains(name) && !Json.str(o.get("tel")).contains(name)) {
            return false;
        }
        if (!inList(req.param("orderStatus"), Json.str(o.get("soStatus")))
                || !inList(req.param("seriesId"), Json.str(o.get("intentSeriesId")))
                || !inList(req.param("consultant"), Json.str(o.get("EMPLOYEE_NO")))) {
            return false;
        }
        return inRange(req, "createBeginTime", "createEndTime", Json.num(o.get("createdAt")))
                && inRange(req, "vehicleBeginTime", "vehicleEndTime", Json.num(o.get("deliveringDate")))
                && inRange(req, "delBeginTime", "delEndTime", Json.num(o.get("deliveredAt")))
                && inRange(req, "succBeginTime", "succEndTime", Json.num(o.get("soldAt")));
    }

    /** Order list tab by mark: 1 today, 2 this week, 3 this month, else all (by the order's creation). */
    static boolean inPeriod(String mark, long t, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(now));
        if ("1".equals(mark)) {
            return t >= c.getTimeInMillis();
        }
        if ("2".equals(mark)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (c.getTimeInMillis() > dayStart(now)) {
                c.add(Calendar.DATE, -7);
            }
            return t >= c.getTimeInMillis();
        }
        if ("3".equals(mark)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            return t >= c.getTimeInMillis();
        }
        return true;
    }

    static Object orderCount(Req req) {
        long now = req.store().now();
        int today = 0, week = 0, month = 0, all = 0;
        for (Map<String, Object> o : myOrders(req)) {
            if (!matchesFilter(req, o)) {
                continue;
            }
            long t = Json.num(o.get("createdAt"));
            all++;
            today += inPeriod("1", t, now) ? 1 : 0;
            week += inPeriod("2", t, now) ? 1 : 0;
            month += inPeriod("3", t, now) ? 1 : 0;
        }
        return Results.ok(Json.map("jinRiCount", today, "benZhouCount", week, "benYueCount", month,
                "quanBuCount", all, "DEALER_CODE", req.user().DEALER_CODE));
    }

    static Object orderList(Req req) {
        long now = req.store().now();
        String mark = req.param("mark");
        String cusType = req.param("cusType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : myOrders(req)) {
            String st = Json.str(o.get("soStatus"));
            if ("succ".equals(cusType)) {
                // delivered this month
                if (!(ST_DELIVERED.equals(st) || ST_SOLD.equals(st)) || !inPeriod("3", Json.num(o.get("deliveredAt")), now)) {
                    continue;
                }
            } else if (!inPeriod(mark, Json.num(o.get("createdAt")), now) || !matchesFilter(req, o)) {
                continue;
            } else if ("order".equals(cusType) && (ST_DRAFT.equals(st) || ST_CANCELLED.equals(st))) {
                continue;
            }
            out.add(wholeRow(req.store(), o));
        }
        return Results.rows(out, req);
    }

    static Map<String, Object> wholeRow(Store s, Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Json.str(o.get("id")));
        m.put("customerName", Json.str(o.get("customerName")));
        m.put("tel", Json.str(o.get("tel")));
        m.put("gender", Json.str(o.get("gender")));
        m.put("allLabel", Json.str(o.get("clueLabel")));
        m.put("brand", name(s, "brands", "BRAND_ID", o.get("intentBrandId"), "BRAND_NAME"));
        m.put("series", name(s, "series", "SERIES_ID", o.get("intentSeriesId"), "SERIES_NAME"));
        m.put("model", name(s, "models", "MODEL_ID", o.get("intentModelId"), "MODEL_NAME"));
        m.put("configName", name(s, "packages", "PACKAGE_ID", o.get("intentPackageId"), "PACKAGE_NAME"));
        m.put("config", name(s, "colours", "COLOR_ID", o.get("intentColorId"), "COLOR_NAME"));
        m.put("vin", Json.str(o.get("vin")));
        m.put("status", Json.num(o.get("soStatus")));
        m.put("statusName", statusName(Json.str(o.get("soStatus"))));
        m.put("PAY_OFF", Json.str(o.get("PAY_OFF")));
        m.put("time", Store.dateTime(Json.num(o.get("createdAt"))));
        m.put("orderSum", Json.dbl(o.get("orderAmount")));
        m.put("orderNo", Json.str(o.get("SO_NO")));
        return m;
    }

    static String statusName(String st) {
        switch (st) {
            case ST_DRAFT: return "未提交";
            case ST_WAIT_CAR: return "待配车";
            case ST_WAIT_DELIVERY: return "待交车";
            case ST_DELIVERED: return "已交车";
            case ST_SOLD: return "已实销";
            case ST_CANCELLED: return "已取消";
            default: return "";
        }
    }

    /** Delivery tabs by mark, on the planned delivery day: 1 overdue, 0 today, 3 tomorrow, 2 later. */
    static boolean inDeliveryTab(String mark, long when, long now) {
        long today = dayStart(now);
        long day = 86400000L;
        switch (mark) {
            case "1": return when < today;
            case "0": return when >= today && when < today + day;
            case "3": return when >= today + day && when < today + 2 * day;
            case "2": return when >= today + 2 * day;
            default: return true;
        }
    }

    static List<Map<String, Object>> waitingDelivery(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : myOrders(req)) {
            String st = Json.str(o.get("soStatus"));
            if ((ST_WAIT_CAR.equals(st) || ST_WAIT_DELIVERY.equals(st)) && matchesFilter(req, o)) {
                out.add(o);
            }
        }
        return out;
    }

    static Object deliveryCount(Req req) {
        long now = req.store().now();
        int[] c = new int[4];
        for (Map<String, Object> o : waitingDelivery(req)) {
            long when = Json.num(o.get("deliveringDate"));
            for (int i = 0; i < 4; i++) {
                c[i] += inDeliveryTab(String.valueOf(i), when, now) ? 1 : 0;
            }
        }
        return Results.ok(Json.map("jinRiCount", c[0], "yuQiCount", c[1], "weiLaiCount", c[2], "mingriCount", c[3],
                "DEALER_CODE", req.user().DEALER_CODE));
    }

    static Object deliveryList(Req req) {
        long now = req.store().now();
        Store s = req.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : waitingDelivery(req)) {
            long when = Json.num(o.get("deliveringDate"));
            if (!inDeliveryTab(req.param("mark"), when, now)) {
                continue;
            }
            Map<String, Object> m = wholeRow(s, o);
            m.put("deliveryTime", when);
            m.put("delayDeliveryTime", Json.num(o.get("delayDeliveryTime")));
            m.put("EMPLOYEE_NO", Json.str(o.get("EMPLOYEE_NO")));
            m.put("DEALER_CODE", Json.str(o.get("DEALER_CODE")));
            m.put("isDelivery", Json.str(o.get("vin")).isEmpty() ? Store.NO : Store.YES);
            m.put("orderSource", Json.str(o.get("customerSourse")));
            m.put("BRAND_NAME", m.get("brand"));
            m.put("SERIES_NAME", m.get("series"));
            m.put("MODEL_NAME", m.get("model"));
            m.put("CONFIG_NAME", m.get("configName"));
            m.put("PRODUCT_NAME", m.get("config"));
            m.put("IS_ONLINE_ORDER", Json.str(o.get("IS_ONLINE_ORDER")));
            m.put("BUSINESS_STATUS", Json.str(o.get("soStatus")));
            out.add(m);
        }
        return Results.rows(out, req);
    }

    /** YyOrderEditDetailsPojo: the order as saved, with the names of its codes. */
    static Object orderEditDetails(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("id"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.put("brandId", Json.str(o.get("intentBrandId")));
        m.put("seriesId", Json.str(o.get("intentSeriesId")));
        m.put("modelId", Json.str(o.get("intentModelId")));
        m.put("colorId", Json.str(o.get("intentColorId")));
        m.put("brandName", name(s, "brands", "BRAND_ID", o.get("intentBrandId"), "BRAND_NAME"));
        m.put("seriesName", name(s, "series", "SERIES_ID", o.get("intentSeriesId"), "SERIES_NAME"));
        m.put("modelName", name(s, "models", "MODEL_ID", o.get("intentModelId"), "MODEL_NAME"));
        m.put("colorName", name(s, "colours", "COLOR_ID", o.get("intentColorId"), "COLOR_NAME"));
        m.put("intentPackageName", name(s, "packages", "PACKAGE_ID", o.get("intentPackageId"), "PACKAGE_NAME"));
        m.put("provinceName", name(s, "areas", "PROVINCE_ID", o.get("provinceCode"), "PROVINCE_NAME"));
        m.put("cityName", name(s, "areas", "CITY_ID", o.get("cityCode"), "CITY_NAME"));
        m.put("districtName", name(s, "areas", "DIST_ID", o.get("districtCode"), "DIST_NAME"));
        m.put("certificateName", name(s, "tcCodes", "CODE_ID", o.get("certificateType"), "CODE_CN_DESC"));
        m.put("deliveringDate", Json.num(o.get("deliveringDate")));
        m.put("orderAmount", Json.dbl(o.get("orderAmount")));
        m.put("financialAllAmount", Json.dbl(o.get("financialAllAmount")));
        m.put("vehiclePrice", Json.dbl(o.get("vehiclePrice")));
        m.put("contractEarnest", Json.dbl(o.get("contractEarnest")));
        m.put("payMode", Json.num(o.get("payMode")));
        m.put("vehiclePurpose", Json.num(o.get("vehiclePurpose")));
        m.put("customerType", Json.num(o.get("customerType")));
        m.remove("model");
        m.remove("createdAt");
        return Results.ok(m);
    }

    /** YyOrderAddDetailsPojo list: the customer the order is entered for (customers table, or an earlier order). */
    static Object cusDetails(Req req) {
        Store s = req.store();
        String id = req.pathVar("id");
        Map<String, Object> c = null;
        for (String k : new String[]{"POTENTIAL_CUSTOMERS_ID", "potentialCustomersId", "CUSTOMER_ID", "id"}) {
            c = s.find("customers", k, id);
            if (c != null) {
                break;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (c != null) {
            out.add(Json.map("customerName", first(c, "CUSTOMER_NAME", "customerName", "name"),
                    "tel", first(c, "MOBILE_PHONE", "tel", "PHONE"),
                    "openIdName", first(c, "WE_CHAT", "openIdName"),
                    "customerSourse", first(c, "CUS_SOURCE", "customerSourse"),
                    "clueLabel", first(c, "ALL_LABEL", "clueLabel", "CLUE_LABEL"),
                    "cardNo", first(c, "CERTIFICATE_NO", "cardNo"),
                    "provinceCode", first(c, "PROVINCE", "provinceCode"),
                    "cityCode", first(c, "CITY", "cityCode"),
                    "districtCode", first(c, "DISTRICT", "districtCode"),
                    "address", first(c, "ADDRESS", "address"),
                    "DEALER_CODE", s.dealerCode()));
        } else {
            for (Map<String, Object> o : s.where("orders", "potentialCustomersId", id)) {
                out.add(new LinkedHashMap<>(o));
                break;
            }
        }
        if (out.isEmpty()) {
            return Results.fail("未找到该客户");
        }
        return Results.list(out);
    }

    /** Whether an order may be entered for a stored customer: not while an online order of theirs waits in the online list. */
    static Object canOrder(Req req) {
        Store s = req.store();
        String id = req.pathVar("potentialCustomersId");
        if (s.find("customers", "POTENTIAL_CUSTOMERS_ID", id) == null) {
            return Results.fail("未找到该客户");
        }
        for (Map<String, Object> o : s.where("orders", "potentialCustomersId", id)) {
            if ("90091001".equals(Json.str(o.get("IS_ONLINE_ORDER"))) && !ST_CANCELLED.equals(Json.str(o.get("soStatus")))
                    && !Store.YES.equals(Json.str(o.get("IS_TO_SHOP")))) {
                return Results.fail("该客户已有线上订单，请在线上订单中处理");
            }
        }
        return Results.ok(null);
    }

    static String first(Map<String, Object> m, String... keys) {
        for (String k : keys) {
            String v = Json.str(m.get(k));
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** Saves a new order (empty id) or changes one; soStatus 14041001 keeps it a draft, 14041027 submits it. */
    static Object saveOrder(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> body = req.jsonMap();
        if (Json.str(body.get("customerName")).trim().isEmpty()) {
            return Results.fail("客户姓名不能为空");
        }
        Map<String, Object> row = new LinkedHashMap<>(body);
        Object model = body.get("model");
        if (model instanceof List && !((List<?>) model).isEmpty()) {
            model = ((List<?>) model).get(0);
        }
        if (model instanceof Map) {
            row.putAll(flat((Map<?, ?>) model));
        } else if (model instanceof String && ((String) model).trim().startsWith("{")) {
            row.putAll(flat(Json.toMap(Json.parse((String) model))));
        }
        row.put("deliveringDate", parseTime(Json.str(body.get("deliveringDate"))));
        if (body.containsKey("soStatus")) {
            row.put("soStatus", Json.str(body.get("soStatus")));
        }
        String id = Json.str(body.get("id"));
        Map<String, Object> existing = id.isEmpty() ? null : s.find("orders", "id", id);
        if (existing != null) {
            row.remove("id");
            existing.putAll(row);
            existing.put("updatedAt", s.now());
        } else {
            row.put("id", "");
            row.put("SO_NO", "SO" + s.nextId());
            row.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
            row.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
            row.put("DEALER_CODE", u.DEALER_CODE);
            row.put("createdAt", s.now());
            row.put("PAY_OFF", Store.NO);
            existing = s.insert("orders", "id", row);
        }
        if (Json.str(existing.get("soStatus")).isEmpty()) {
            existing.put("soStatus", ST_DRAFT);
        }
        return Results.ok(Json.map("orderId", Json.str(existing.get("id")), "isjump", "0", "url", "", "code", ""), "保存成功");
    }

    static Map<String, Object> flat(Map<?, ?> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            out.put(String.valueOf(e.getKey()), Json.str(e.getValue()));
        }
        return out;
    }

    /** mark 1 submits a draft for a car, mark 2 cancels the order (the cancel screen's reason is kept). */
    static Object submitOrCancel(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("id"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        String st = Json.str(o.get("soStatus"));
        String mark = req.param("mark");
        if ("1".equals(mark)) {
            if (!ST_DRAFT.equals(st)) {
                return Results.fail("该订单已提交");
            }
            o.put("soStatus", ST_WAIT_CAR);
            return Results.ok(null, "提交成功");
        }
        if (ST_DELIVERED.equals(st) || ST_SOLD.equals(st) || ST_CANCELLED.equals(st)) {
            return Results.fail("该订单不能取消");
        }
        o.put("soStatus", ST_CANCELLED);
        o.put("cancelledAt", s.now());
        return Results.ok(null, "取消成功");
    }

    /** Moves the planned delivery day; the body holds deliveryTime ("yyyy-MM-dd..."). */
    static Object updateDeliveryDate(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("id"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        long t = parseTime(req.firstParam("deliveryTime", "delayDeliveryTime"));
        if (t <= 0) {
            return Results.fail("交车时间不能为空");
        }
        o.put("delayDeliveryTime", t);
        o.put("deliveringDate", t);
        return Results.ok(null, "修改成功");
    }

    /** YyOrderDetailsPojo: the customer, car, invoice and receipt entries of an order. */
    static Object orderDetails(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("id"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        Map<String, Object> w = wholeRow(s, o);
        Map<String, Object> cus = Json.map("CUSTOMER_NAME", w.get("customerName"), "MOBILE_PHONE", w.get("tel"),
                "GENDER", w.get("gender"), "ADDRESS", Json.str(o.get("address")), "CUSTOMER_TYPE", Json.str(o.get("customerType")),
                "DEALER_CODE", Json.str(o.get("DEALER_CODE")), "EMPLOYEE_NAME", Json.str(o.get("EMPLOYEE_NAME")),
                "REMARK", Json.str(o.get("remark")), "SO_STATUS", Json.str(o.get("soStatus")));
        String st = Json.str(o.get("soStatus"));
        Map<String, Object> car = Json.map("SO_NO", Json.str(o.get("SO_NO")), "BRAND_NAME", w.get("brand"),
                "SERIES_NAME", w.get("series"), "MODEL_NAME", w.get("model"), "CONFIG_NAME", w.get("configName"),
                "PRODUCT_NAME", w.get("config"), "MODEL", Json.str(o.get("intentModelId")), "VIN", w.get("vin"),
                "ORDER_SUM", Json.dbl(o.get("orderAmount")), "VEHICLE_PRICE", Json.dbl(o.get("vehiclePrice")),
                "CONTRACT_EARNEST", Json.dbl(o.get("contractEarnest")), "FINANCIAL_ALL_AMOUNT", Json.str(o.get("financialAllAmount")),
                "DELIVERING_DATE", Store.dateTime(Json.num(o.get("deliveringDate"))),
                "SHEET_CREATE_DATE", Store.dateTime(Json.num(o.get("createdAt"))),
                "SO_STATUS", Json.num(st), "SO_STATUS_NAME", statusName(st), "PAY_OFF", Json.str(o.get("PAY_OFF")),
                "VEHICLE_PURPOSE_NAME", purposeName(Json.str(o.get("vehiclePurpose"))),
                "PAY_MODEL_NAME", "14261002".equals(Json.str(o.get("payMode"))) ? "按揭" : "全款",
                "DEALER_CODE", Json.str(o.get("DEALER_CODE")));
        List<Object> cusList = new ArrayList<>();
        cusList.add(cus);
        List<Object> carList = new ArrayList<>();
        carList.add(car);
        return Results.ok(Json.map("customerInfoDto", cusList, "vehicleInfoDto", carList,
                "voiceInfoDto", new ArrayList<>(), "receiptInfoDto", new ArrayList<>()));
    }

    static String purposeName(String code) {
        switch (code) {
            case "15071002": return "家庭用车";
            case "15071004": return "商务用车";
            case "15071005": return "租赁用车";
            default: return "";
        }
    }

    static Object onlineList(Req req) {
        Store s = req.store();
        String name = req.param("name").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : myOrders(req)) {
            if (!"90091001".equals(Json.str(o.get("IS_ONLINE_ORDER"))) || ST_CANCELLED.equals(Json.str(o.get("soStatus")))
                    || Store.YES.equals(Json.str(o.get("IS_TO_SHOP")))) {
                continue;
            }
            if (!name.isEmpty() && !Json.str(o.get("customerName")).contains(name) && !Json.str(o.get("tel")).contains(name)) {
                continue;
            }
            Map<String, Object> w = wholeRow(s, o);
            out.add(Json.map("SO_NO_ID", w.get("id"), "SO_NO", Json.str(o.get("SO_NO")), "CUSTOMER_NAME", w.get("customerName"),
                    "MOBILE_PHONE", w.get("tel"), "GENDER", w.get("gender"), "ALL_LABEL", w.get("allLabel"),
                    "BRAND_NAME", w.get("brand"), "SERIES_NAME", w.get("series"), "MODEL_NAME", w.get("model"),
                    "CONFIG_NAME", w.get("configName"), "PRODUCT_NAME", w.get("config"),
                    "DELIVERING_DATE", Json.num(o.get("deliveringDate")), "SHEET_CREATE_DATE", Store.dateTime(Json.num(o.get("createdAt"))),
                    "ORDER_SUM", Json.dbl(o.get("orderAmount")), "SALES_VIN", w.get("vin"), "SO_STATUS", Json.str(o.get("soStatus")),
                    "CUSTOMER_ID", Json.str(o.get("potentialCustomersId")), "EMPLOYEE_NO", Json.str(o.get("EMPLOYEE_NO")),
                    "DEALER_CODE", Json.str(o.get("DEALER_CODE")), "isDelivery", Json.str(o.get("vin")).isEmpty() ? Store.NO : Store.YES));
        }
        return Results.rows(out, req);
    }

    /** The customer of an online order came to the shop: the order leaves the online list. */
    static Object onlineToShop(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.param("id"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        o.put("IS_TO_SHOP", Store.YES);
        o.put("toShopAt", s.now());
        return Results.ok(null, "已确认到店");
    }

    // ------------------------------------------------------------------ equipping a car and delivery

    /** Vehicles in stock, not held by an order, of the order's model and colour; "vin" narrows by VIN. */
    static Object equippedcarList(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("soNoId"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        String vin = req.param("likeVin").trim().toUpperCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : freeVehicles(s)) {
            if (!Json.str(v.get("MODEL_ID")).equals(Json.str(o.get("intentModelId")))) {
                continue;
            }
            if (!Json.str(o.get("intentColorId")).isEmpty() && !Json.str(v.get("COLOR_ID")).equals(Json.str(o.get("intentColorId")))) {
                continue;
            }
            if (!vin.isEmpty() && !Json.str(v.get("VIN")).toUpperCase().contains(vin)) {
                continue;
            }
            out.add(vinRow(s, v));
        }
        return Results.list(Results.page(out, req));
    }

    static List<Map<String, Object>> freeVehicles(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.table("vehicles")) {
            if (!Store.YES.equals(Json.str(v.get("IN_STOCK"))) || !s.dealerCode().equals(Json.str(v.get("DEALER_CODE")))) {
                continue;
            }
            if (s.find("orders", "vin", v.get("VIN")) != null) {
                continue;
            }
            out.add(v);
        }
        return out;
    }

    static Map<String, Object> vinRow(Store s, Map<String, Object> v) {
        long stored = parseTime(Json.str(v.get("STORE_AT")));
        long days = stored > 0 ? Math.max(0, (s.now() - stored) / 86400000L) : 0;
        return Json.map("vin", Json.str(v.get("VIN")), "vsn", Json.str(v.get("VSN")), "holdime", String.valueOf(days),
                "warehouseName", name(s, "warehouses", "WAREHOUSE_CODE", v.get("WAREHOUSE_CODE"), "WAREHOUSE_NAME"),
                "shipDate", Json.str(v.get("SHIP_DATE")), "storeAt", Json.str(v.get("STORE_AT")));
    }

    static Object checkOrderCar(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("soNoId"));
        if (o == null) {
            return Results.fail("订单不存在");
        }
        Map<String, Object> v = s.find("vehicles", "VIN", req.param("vin"));
        if (v == null) {
            return Results.fail("车辆不存在");
        }
        if (!Json.str(v.get("MODEL_ID")).equals(Json.str(o.get("intentModelId")))
                || (!Json.str(o.get("intentColorId")).isEmpty() && !Json.str(v.get("COLOR_ID")).equals(Json.str(o.get("intentColorId"))))) {
            return Results.fail("车辆与订单车型颜色不一致");
        }
        return Results.ok(null);
    }

    /** Holds the vehicle for the order; the order then waits for delivery. */
    static Object matchCar(Req req) {
        Store s = req.store();
        Map<String, Object> o = s.find("orders", "id", req.pathVar("soNoId"));
        String vin = req.param("vin");
        Map<String, Object> v = s.find("vehicles", "VIN", vin);
        if (o == null || v == null) {
            return Results.fail("订单或车辆不存在");
        }
        Map<String, Object> holder = s.find("orders", "vin", vin);
        if (holder != null && holder != o) {
            return Results.fail("该车辆已被其他订单配车");
        }
        o.put("vin", vin);
        o.put("soStatus", ST_WAIT_DELIVERY);
        return Results.ok(null, "配车成功");
    }

    /** The car leaves the warehouse to the customer: the order is delivered. */
    static Object confirmCar(Req req) {
        Store s = req.store();
        // the app sends only the order number; an empty key must not match other parts' order rows
        String id = req.firstParam("salesId", "id", "soNoId");
        String no = req.firstParam("orderNo", "soNo");
        Map<String, Object> o = id.isEmpty() ? null : s.find("orders", "id", id);
        if (o == null && !no.isEmpty()) {
            o = s.find("orders", "SO_NO", no);
        }
        if (o == null) {
            return Results.fail("订单不存在");
        }
        if (Json.str(o.get("vin")).isEmpty()) {
            return Results.fail("该订单尚未配车");
        }
        o.put("soStatus", ST_DELIVERED);
        o.put("deliveredAt", s.now());
        Map<String, Object> v = s.find("vehicles", "VIN", o.get("vin"));
        if (v != null) {
            v.put("IN_STOCK", Store.NO);
        }
        // a delivered car brings its sales record to upload (customer number, amount and dates from the order) and a
        // return visit three days on
        Map<String, Object> w = wholeRow(s, o);
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", o.get("potentialCustomersId"));
        String custNo = cus == null ? "" : Json.str(cus.get("POTENTIAL_CUSTOMER_NO"));
        s.insert("sellInfos", "ACT_SALES_ID", Json.map("SO_NO", Json.str(o.get("SO_NO")), "SO_NO_ID", Json.str(o.get("id")),
                "CUST_NO", custNo.isEmpty() ? "C" + Json.str(o.get("id")) : custNo, "BILL_AMOUNT", Json.dbl(o.get("orderAmount")),
                "BILL_DATE", o.get("deliveredAt"), "GIVE_DATE", o.get("deliveredAt"),
                "POTENTIAL_CUSTOMERS_ID", Json.str(o.get("potentialCustomersId")), "CUST_NAME", w.get("customerName"),
                "TEL", w.get("tel"), "GENDER", w.get("gender"), "CERTIFICATE_TYPE", Json.str(o.get("certificateType")),
                "CERTIFICATE_NO", Json.str(o.get("cardNo")), "VIN", w.get("vin"), "VSN", v == null ? "" : Json.str(v.get("VSN")),
                "BRAND_NAME", w.get("brand"), "SERIES_NAME", w.get("series"), "MODEL_NAME", w.get("model"), "COLOR_NAME", w.get("config"),
                "SALES_MAN", Json.str(o.get("EMPLOYEE_NO")), "EMPLOYEE_NAME", Json.str(o.get("EMPLOYEE_NAME")),
                "DEALER_CODE", Json.str(o.get("DEALER_CODE")), "CHECK_STATUS", CHECK_WAIT, "SALE_DATE", s.now(), "CREATED_AT", s.now()));
        s.insert("orderVisits", "id", Json.map("soNoId", Json.str(o.get("id")), "visitName", "交车后三日回访",
                "EMPLOYEE_NO", Json.str(o.get("EMPLOYEE_NO")), "STATUS", Store.NO, "visitDate", dayStart(s.now()) + 3 * 86400000L));
        return Results.ok(Json.map("orderId", Json.str(o.get("id")), "isjump", "0", "url", "", "code", ""), "交车成功");
    }

    // ------------------------------------------------------------------ return visits

    static List<Map<String, Object>> myVisits(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : req.store().table("orderVisits")) {
            if (!Json.str(v.get("visitedAt")).isEmpty()) {
                continue;
            }
            if (u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) && !u.EMPLOYEE_NO.equals(Json.str(v.get("EMPLOYEE_NO")))) {
                continue;
            }
            out.add(v);
        }
        return out;
    }

    static Object visitCount(Req req) {
        long now = req.store().now();
        int[] c = new int[4];
        for (Map<String, Object> v : myVisits(req)) {
            for (int i = 0; i < 4; i++) {
                c[i] += inDeliveryTab(String.valueOf(i), Json.num(v.get("visitDate")), now) ? 1 : 0;
            }
        }
        return Results.ok(Json.map("jinRiCount", c[0], "yuQiCount", c[1], "weiLaiCount", c[2], "mingRiCount", c[3]));
    }

    static Object visitList(Req req) {
        Store s = req.store();
        long now = s.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : myVisits(req)) {
            if (!inDeliveryTab(req.param("mark"), Json.num(v.get("visitDate")), now)) {
                continue;
            }
            Map<String, Object> o = s.find("orders", "id", v.get("soNoId"));
            Map<String, Object> w = o == null ? new LinkedHashMap<String, Object>() : wholeRow(s, o);
            Store.User sales = s.userByEmployeeNo(Json.str(v.get("EMPLOYEE_NO")));
            out.add(Json.map("id", Json.str(v.get("id")), "visitName", Json.str(v.get("visitName")),
                    "customerName", Json.str(w.get("customerName")), "gender", Json.str(w.get("gender")),
                    "tel", Json.str(w.get("tel")), "BRAND_NAME", Json.str(w.get("brand")),
                    "SERIES_NAME", Json.str(w.get("series")), "MODEL_NAME", Json.str(w.get("model")),
                    "CONFIG_NAME", Json.str(w.get("configName")), "PRODUCT_NAME", Json.str(w.get("config")),
                    "time", Store.date(Json.num(v.get("visitDate"))), "saleMan", sales == null ? "" : sales.EMPLOYEE_NAME,
                    "STATUS", Json.str(v.get("STATUS"))));
        }
        return Results.list(Results.page(out, req));
    }

    /** Records a return visit (how and what was said); it leaves the list. */
    static Object saveVisit(Req req) {
        Store s = req.store();
        Map<String, Object> v = s.find("orderVisits", "id", req.param("id"));
        if (v == null) {
            return Results.fail("回访任务不存在");
        }
        v.put("traceStyle", req.param("traceStyle"));
        v.put("remark", req.param("remark"));
        v.put("visitedAt", s.now());
        v.put("STATUS", Store.YES);
        return Results.ok(null, "回访成功");
    }

    // ------------------------------------------------------------------ sales records

    static List<Map<String, Object>> mySellInfos(Req req) {
        Store.User u = req.user();
        boolean own = u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) && !u.hasRole(Store.ROLE_SHOWROOM_MANAGER)
                && !Store.ROLE_SHOWROOM_MANAGER.equals(req.param("appRole"));
        String like = req.param("likeValue").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : req.store().table("sellInfos")) {
            if (own && !u.EMPLOYEE_NO.equals(Json.str(r.get("SALES_MAN")))) {
                continue;
            }
            if (!like.isEmpty() && !Json.str(r.get("CUST_NAME")).contains(like) && !Json.str(r.get("TEL")).contains(like)
                    && !Json.str(r.get("VIN")).contains(like)) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    static Object sellInfoCount(Req req) {
        int wait = 0, done = 0;
        for (Map<String, Object> r : mySellInfos(req)) {
            if (CHECK_DONE.equals(Json.str(r.get("CHECK_STATUS")))) {
                done++;
            } else {
                wait++;
            }
        }
        return Results.ok(Json.map("daiShenHe", wait, "yiShenHe", done));
    }

    static Object sellInfoList(Req req) {
        String status = req.param("checkStatus");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : mySellInfos(req)) {
            String st = Json.str(r.get("CHECK_STATUS"));
            if (!status.isEmpty() && !(CHECK_DONE.equals(status) ? CHECK_DONE.equals(st) : !CHECK_DONE.equals(st))) {
                continue;
            }
            out.add(r);
        }
        return Results.rows(out, req);
    }

    /** YyOrderSellInfoPojo, bare (the app reads it without a wrapper). */
    static Object sellInfoDetails(Req req) {
        Map<String, Object> r = req.store().find("sellInfos", "ACT_SALES_ID", req.pathVar("act_sales_id"));
        return r == null ? new LinkedHashMap<String, Object>() : r;
    }

    /** Stores the edited fields of a sales record. */
    static Object sellInfoSave(Req req) {
        Store s = req.store();
        Map<String, Object> r = s.find("sellInfos", "ACT_SALES_ID", req.pathVar("act_sales_id"));
        if (r == null) {
            return Results.fail("销售信息不存在");
        }
        for (Map.Entry<String, Object> e : req.jsonMap().entrySet()) {
            String k = e.getKey();
            if (k.endsWith("DateDate")) {
                continue;
            }
            String key = SELL_KEYS.containsKey(k) ? SELL_KEYS.get(k) : k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
            boolean date = k.equals("birth") || k.endsWith("Date");
            r.put(key, date ? (Object) parseTime(Json.str(e.getValue())) : e.getValue());
        }
        // the save sends the areas' ids alone; the names the screens show are looked up by them
        for (String[] a : new String[][]{{"PROVINCE", "PROVINCE_ID"}, {"CITY", "CITY_ID"}, {"COUNTY", "DIST_ID"}}) {
            r.put(a[0] + "_NAME", name(s, "areas", a[1], r.get(a[0]), a[1].replace("_ID", "_NAME")));
            r.put(a[0] + "_IN_CARD_NAME", name(s, "areas", a[1], r.get(a[0] + "_IN_CARD"), a[1].replace("_ID", "_NAME")));
        }
        r.put("UPDATED_AT", s.now());
        r.put("UPDATED_BY", req.user().EMPLOYEE_NO);
        return Results.ok(null, "保存成功");
    }

    /** Keys of the sales-record save whose backend name is not the plain UPPER_SNAKE of the app's key. */
    static final Map<String, String> SELL_KEYS = new LinkedHashMap<>();

    static {
        SELL_KEYS.put("weixin", "WEI_XIN");
        SELL_KEYS.put("linkmanName", "LINK_MAN_NAME");
        SELL_KEYS.put("qq", "QQ");
        SELL_KEYS.put("actSalesId", "ACT_SALES_ID");
    }

    /** The manager's review: the record is checked and names its sales manager (EMPLOYEE_NAME3, read as reviewed). */
    static Object sellInfoSubmit(Req req) {
        Store s = req.store();
        Map<String, Object> r = s.find("sellInfos", "ACT_SALES_ID", req.pathVar("act_sales_id"));
        if (r == null) {
            return Results.fail("销售信息不存在");
        }
        r.put("CHECK_STATUS", CHECK_DONE);
        r.put("CHECK_DATE", Store.dateTime(s.now()));
        r.put("CHECKER", req.user().EMPLOYEE_NAME);
        r.put("EMPLOYEE_NAME3", req.user().EMPLOYEE_NAME);
        return Results.ok(null, "审核成功");
    }

    // ------------------------------------------------------------------ stock

    /**
     * YyOrderStockModelPojo list: the dealer's vehicles in stock and on the way (IN_TRANSIT) counted by series, model and
     * colour, filtered as asked; a vehicle's configuration is its model's (packages).
     */
    static Object stockList(Req req) {
        Store s = req.store();
        String series = req.param("seriesId");
        String model = req.param("configureId");
        String vin = req.param("vin").trim().toUpperCase();
        Map<String, Map<String, Object>> bySeries = new LinkedHashMap<>();
        for (Map<String, Object> v : s.table("vehicles")) {
            boolean transit = WarehouseRoutes.IN_TRANSIT.equals(Json.str(v.get("STOCK_STATUS")));
            if (!(transit || Store.YES.equals(Json.str(v.get("IN_STOCK")))) || !s.dealerCode().equals(Json.str(v.get("DEALER_CODE")))) {
                continue;
            }
            if (!inList(series, Json.str(v.get("SERIES_ID"))) || !inList(model, Json.str(v.get("MODEL_ID")))
                    || !inList(req.param("packageId"), name(s, "packages", "MODEL_ID", v.get("MODEL_ID"), "PACKAGE_ID"))
                    || (!vin.isEmpty() && !Json.str(v.get("VIN")).toUpperCase().contains(vin))) {
                continue;
            }
            String seriesName = name(s, "series", "SERIES_ID", v.get("SERIES_ID"), "SERIES_NAME");
            Map<String, Object> sm = bySeries.get(seriesName);
            if (sm == null) {
                sm = Json.map("marketNaming", seriesName, "inTransitNum", "0", "inventoryNum", "0", "modelList", new ArrayList<>());
                bySeries.put(seriesName, sm);
            }
            Map<String, Object> mm = child(sm, "modelList", "promotionNaming",
                    name(s, "models", "MODEL_ID", v.get("MODEL_ID"), "MODEL_NAME"), "colorList");
            Map<String, Object> color = s.find("colours", "COLOR_ID", v.get("COLOR_ID"));
            Map<String, Object> cm = child(mm, "colorList", "colorCode", color == null ? "" : Json.str(color.get("COLOR_CODE")), null);
            cm.put("colorName", color == null ? "" : Json.str(color.get("COLOR_NAME")));
            String count = transit ? "inTransitNum" : "inventoryNum";
            for (Map<String, Object> m : new Map[]{sm, mm, cm}) {
                m.put(count, String.valueOf(Json.num(m.get(count)) + 1));
            }
        }
        return Results.list(new ArrayList<>(bySeries.values()));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> child(Map<String, Object> parent, String listKey, String nameKey, String name, String childList) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) parent.get(listKey);
        for (Map<String, Object> m : list) {
            if (name.equals(m.get(nameKey))) {
                return m;
            }
        }
        Map<String, Object> m = Json.map(nameKey, name, "inTransitNum", "0", "inventoryNum", "0");
        if (childList != null) {
            m.put(childList, new ArrayList<>());
        }
        list.add(m);
        return m;
    }

    /** YyCarVinInfoListPojo list (bare): in-stock vehicles of a model (by name or id) and colour code. */
    static Object stockVinList(Req req) {
        Store s = req.store();
        String model = req.param("modelId");
        String colorCode = req.param("colorCode");
        String like = req.param("likeVin").trim().toUpperCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.table("vehicles")) {
            if (!Store.YES.equals(Json.str(v.get("IN_STOCK"))) || !s.dealerCode().equals(Json.str(v.get("DEALER_CODE")))) {
                continue;
            }
            String modelName = name(s, "models", "MODEL_ID", v.get("MODEL_ID"), "MODEL_NAME");
            if (!model.isEmpty() && !model.equals(modelName) && !model.equals(Json.str(v.get("MODEL_ID")))) {
                continue;
            }
            Map<String, Object> color = s.find("colours", "COLOR_ID", v.get("COLOR_ID"));
            if (!colorCode.isEmpty() && (color == null || !colorCode.equals(Json.str(color.get("COLOR_CODE"))))) {
                continue;
            }
            if (!like.isEmpty() && !Json.str(v.get("VIN")).toUpperCase().contains(like)) {
                continue;
            }
            out.add(vinRow(s, v));
        }
        return Results.page(out, req);
    }

    // ------------------------------------------------------------------ helpers

    static String name(Store s, String table, String key, Object id, String nameKey) {
        Map<String, Object> row = s.find(table, key, id);
        return row == null ? "" : Json.str(row.get(nameKey));
    }

    /** Whether a comma-separated filter (empty = all) holds the value. */
    static boolean inList(String filter, String value) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static boolean inRange(Req req, String fromKey, String toKey, long t) {
        long from = parseTime(req.param(fromKey));
        long to = parseTime(req.param(toKey));
        if (from > 0 && t < from) {
            return false;
        }
        return to <= 0 || t < to + 86400000L;
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Millis of a date text the app sends ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH时", "yyyy-MM-dd") or of millis. */
    static long parseTime(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            return 0;
        }
        if (t.matches("\\d{9,}")) {
            return Long.parseLong(t);
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH时", "yyyy-MM-dd HH", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }
}
