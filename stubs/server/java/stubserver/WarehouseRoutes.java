/*
 * Answers the app's warehouse requests from the Store's in-memory tables. register first loads the
 * JSON seed into those tables, then binds each path to a handler; it binds the four product
 * dictionary paths only when the Router has no GET handler for them yet. Handlers that change an
 * existing transfer or move compare its applyStatus with the step they perform and fail with
 * MSG_WRONG_STATUS when it differs, except for yiKuSave's take-out branch. The vehicle rows'
 * STOCK_STATUS, IN_STOCK, DEALER_CODE and WAREHOUSE_CODE are the state the handlers share. Saving
 * a transfer or move holds its cars, taking them out marks them in transit, and stockIn, signIn
 * and yiKuDelete put them back in stock with an empty status, which available and carChoose read
 * as free. The list and count handlers keep the rows of the user's dealer that pass the status
 * list and the text and date filters, sorted by applyDate text in descending order.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the warehouse: transfers (DiaoBo, table "diaoBos"), moves (YiKu, table "yiKus"),
 * sign-in of factory cars by VIN (table "waybills"), the stock to pick cars from, warehouses and
 * the dealers a transfer or move goes to (table "dealers"). Seeded from /stubserver/wh.json.
 * <p>
 * Vehicles are the seed's "vehicles" rows; cars and warehouses of the other dealers are kept apart
 * (tables "otherVehicles", "otherWarehouses"), and a car of another dealer joins "vehicles" when it
 * is taken into one of the user's warehouses. A car taken into an open transfer gets STOCK_STATUS
 * ALLOCATING, into an open move MOVING; when it leaves its warehouse it is IN_STOCK no and
 * IN_TRANSIT; when it is taken in, it belongs to the receiving dealer and warehouse, in stock.
 */
public final class WarehouseRoutes {

    static final String DB_CHECK = "14301002";
    static final String DB_APPROVED = "14301009";
    static final String DB_OUT = "14301011";
    static final String DB_DONE = "14301006";
    static final String YK_NEW = "14311001";
    static final String YK_OUT_CHECKED = "14311002";
    static final String YK_IN_CHECKED = "14311003";
    static final String YK_DONE = "14311004";

    static final String ALLOCATING = "ALLOCATING";
    static final String MOVING = "MOVING";
    static final String IN_TRANSIT = "IN_TRANSIT";

    static final String MSG_NOT_FOUND = "单据不存在";
    static final String MSG_WRONG_STATUS = "单据状态已变更，不能执行此操作";
    static final String MSG_NO_TUNE_IN = "请选择调入方";
    static final String MSG_NO_CAR = "请选择车辆";
    static final String MSG_CAR_UNAVAILABLE = "车辆%1$s不在本店库存中或已被占用";
    static final String MSG_NO_WAYBILL = "未找到该车架号的发运信息";
    static final String MSG_SIGNED = "该车辆已签收";
    static final String MSG_NO_WAREHOUSE = "请选择仓库";

    private WarehouseRoutes() {
    }

    public static void register(Router r, Store s) {
        seed(s);
        // transfers
        r.get("dmscloud.order/allocate/apply", WarehouseRoutes::diaoBoList);
        r.get("dmscloud.order/allocate/apply/number", WarehouseRoutes::diaoBoCount);
        r.get("dmscloud.order/allocate/apply/requisition/{id}/dms", WarehouseRoutes::diaoBoDetails);
        r.put("dmscloud.order/allocate/apply", WarehouseRoutes::diaoBoSave);
        r.get("dmscloud.order/allocate/apply/{id}", WarehouseRoutes::diaoBoDelete);
        // whDiaoBoOutStorage and whDiaoBoOperateBackPressure share this endpoint
        r.post("dmscloud.order/allocate/apply/carCheckOut", WarehouseRoutes::diaoBoOut);
        r.post("dmscloud.order/allocate/apply/carCheckIn", WarehouseRoutes::diaoBoIn);
        r.get("dmscloud.order/allocate/apply/queryInventory/dms", WarehouseRoutes::carChoose);
        r.get("dmscloud.order/allocate/apply/inDealerCode/outside", WarehouseRoutes::tuneOutside);
        r.get("dmscloud.order/allocate/apply/waybill/search", WarehouseRoutes::waybillSearch);
        r.put("dmscloud.order/allocate/apply/sign", WarehouseRoutes::signIn);
        // GalnoVexNetApi.getWhWareHouse and baselibrary NetApi.queryWarehouse share this endpoint
        r.get("dmscloud.order/storageManage/queryWarehouse", WarehouseRoutes::warehouses);
        // moves
        r.get("dmscloud.order/moveVehicleInfo/apply/out", req -> yiKuList(req, "out"));
        r.get("dmscloud.order/moveVehicleInfo/apply/in", req -> yiKuList(req, "in"));
        r.get("dmscloud.order/moveVehicleInfo/apply/queryNumber", req -> yiKuCount(req, "out"));
        r.get("dmscloud.order/moveVehicleInfo/apply/inNumber", req -> yiKuCount(req, "in"));
        r.get("dmscloud.order/moveVehicleInfo/apply/requisition/{id}/dms", WarehouseRoutes::yiKuDetails);
        r.put("dmscloud.order/moveVehicleInfo/apply", WarehouseRoutes::yiKuSave);
        r.put("dmscloud.order/moveVehicleInfo/apply/outCheck", req -> yiKuCheck(req, YK_NEW, YK_OUT_CHECKED));
        r.put("dmscloud.order/moveVehicleInfo/apply/inCheckInfo", req -> yiKuCheck(req, YK_OUT_CHECKED, YK_IN_CHECKED));
        r.post("dmscloud.order/moveVehicleInfo/apply/inBoundPost", WarehouseRoutes::yiKuIn);
        r.post("dmscloud.order/moveVehicleInfo/apply/outDelPost", WarehouseRoutes::yiKuDelete);
        r.post("dmscloud.order/moveVehicleInfo/apply/inDelPost", WarehouseRoutes::yiKuDelete);
        r.get("dmscloud.order/moveVehicleInfo/apply/inDealerCode/inside", WarehouseRoutes::tuneInside);
        // the product dictionaries of the car picker's filter, unless another part answers them
        dict(r, "dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict", WarehouseRoutes::seriesDict);
        dict(r, "dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict/{seriessid}/modelsdict", WarehouseRoutes::modelsDict);
        dict(r, "dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict/{seriessid}/modelsdict/{modelid}/config", WarehouseRoutes::configDict);
        dict(r, "dmscloud.query/getBaseData/vehicleProduct/colorsall", WarehouseRoutes::coloursDict);
    }

    private static void dict(Router r, String path, Handler h) {
        if (!r.has("GET", path.replace("{brandsid}", "x").replace("{seriessid}", "x").replace("{modelid}", "x"))) {
            r.get(path, h);
        }
    }

    /** Loads wh.json: dealers, other dealers' cars and warehouses, waybills, transfers and moves as tables; codes added to the seed's. */
    static void seed(Store s) {
        JsonObject seed;
        try (InputStream in = WarehouseRoutes.class.getResourceAsStream("/stubserver/wh.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            seed = Json.object(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/wh.json", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement row : Json.array(e.getValue())) {
                s.table(e.getKey()).add(Json.toMap(row));
            }
        }
        for (Map<String, Object> db : s.table("diaoBos")) {
            if (!DB_DONE.equals(Json.str(db.get("applyStatus")))) {
                for (Map<String, Object> car : cars(db)) {
                    Map<String, Object> v = car(s, car.get("vin"));
                    if (v != null && Json.str(v.get("STOCK_STATUS")).isEmpty()) {
                        v.put("STOCK_STATUS", ALLOCATING);
                    }
                }
            }
        }
        for (Map<String, Object> yk : s.table("yiKus")) {
            Map<String, Object> v = car(s, yk.get("vin"));
            if (v != null && Json.str(v.get("STOCK_STATUS")).isEmpty() && !YK_DONE.equals(Json.str(yk.get("applyStatus")))) {
                v.put("STOCK_STATUS", MOVING);
            }
        }
    }

    // ------------------------------------------------------------------ transfers

    /** NormalRowListResult&lt;YyWhDiaoBoListPojo&gt;: type out (my dealer sends) or in (receives), statuses, filters, page. */
    static Object diaoBoList(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> db : diaoBos(req, u, req.param("type"), req.param("applyStatus"))) {
            out.add(diaoBoRow(db));
        }
        return Results.rows(out, req);
    }

    /** YyWhDiaoBoListCountPojo over the filters: my outgoing transfers by status, my incoming ones waiting and taken in. */
    static Object diaoBoCount(Req req) {
        Store.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allNum", diaoBos(req, u, "out", DB_CHECK + "," + DB_APPROVED + "," + DB_OUT + "," + DB_DONE).size());
        m.put("checkNum", diaoBos(req, u, "out", DB_CHECK).size());
        m.put("outNum", diaoBos(req, u, "out", DB_APPROVED).size());
        m.put("inNum", diaoBos(req, u, "out", DB_OUT).size());
        m.put("finishNum", diaoBos(req, u, "out", DB_DONE).size());
        m.put("pendingNum", diaoBos(req, u, "in", DB_OUT).size());
        m.put("storedNum", diaoBos(req, u, "in", DB_DONE).size());
        return m;
    }

    private static List<Map<String, Object>> diaoBos(Req req, Store.User u, String type, String statuses) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> db : req.store().table("diaoBos")) {
            String side = "in".equals(type) ? "inDealerCode" : "outDealerCode";
            if (!Json.str(db.get(side)).equals(u.DEALER_CODE)
                    || !inList(statuses, db.get("applyStatus"))
                    || !like(req.param("tuneInLike"), db.get("inDealerCode"), db.get("inDealerName"))
                    || !like(req.param("tuneOutLike"), db.get("outDealerCode"), db.get("outDealerName"))
                    || !like(req.param("applyNo"), db.get("applyNo"))
                    || !inDates(req, db.get("applyDate"))) {
                continue;
            }
            out.add(db);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Json.str(m.get("applyDate"))).reversed());
        return out;
    }

    private static Map<String, Object> diaoBoRow(Map<String, Object> db) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"applyId", "applyNo", "applyStatus", "outDealerCode", "outDealerName",
                "inDealerCode", "inDealerName", "applyDate"}) {
            m.put(k, Json.str(db.get(k)));
        }
        m.put("carCount", cars(db).size());
        m.put("entryCarCount", entered(db));
        return m;
    }

    /** NormalPojoResult&lt;YyWhDiaoBoDetailsPojo&gt;: the cars (with their names) and the transfer as the one sign list entry. */
    static Object diaoBoDetails(Req req) {
        req.user();
        Store s = req.store();
        Map<String, Object> db = s.find("diaoBos", "applyId", req.pathVar("id"));
        if (db == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        List<Map<String, Object>> carList = new ArrayList<>();
        for (Map<String, Object> car : cars(db)) {
            Map<String, Object> c = new LinkedHashMap<>(car);
            Map<String, Object> v = car(s, car.get("vin"));
            if (v != null) {
                Map<String, Object> names = names(s, v);
                c.put("brand", names.get("brand"));
                c.put("serires", names.get("carSystem"));
                c.put("model", names.get("carType"));
                c.put("color", names.get("color"));
            }
            carList.add(c);
        }
        Map<String, Object> sign = new LinkedHashMap<>(db);
        sign.remove("carList");
        sign.put("entryCarCount", entered(db));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carList", carList);
        List<Object> signList = new ArrayList<>();
        signList.add(sign);
        data.put("signList", signList);
        return Results.ok(data);
    }

    /**
     * Adds (no applyId) or changes (applyId, still waiting for approval) a transfer of my cars to
     * another dealer; body as GalnoVexWhDiaoBoAddActivity/EditActivity send it. The cars are held
     * (ALLOCATING) until the transfer is deleted; cars left out of a changed transfer are freed.
     */
    static Object diaoBoSave(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> body = Json.toMap(req.json());
        String id = Json.str(body.get("applyId"));
        Map<String, Object> db = id.isEmpty() ? null : s.find("diaoBos", "applyId", id);
        if (!id.isEmpty() && db == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (db != null && !DB_CHECK.equals(Json.str(db.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        if (Json.str(body.get("inDealerCode")).isEmpty()) {
            return Results.fail(MSG_NO_TUNE_IN);
        }
        List<Map<String, Object>> sent = maps(body.get("allocateCarList"));
        if (sent.isEmpty()) {
            return Results.fail(MSG_NO_CAR);
        }
        List<String> before = db == null ? new ArrayList<String>() : vins(cars(db));
        for (Map<String, Object> car : sent) {
            String vin = Json.str(car.get("vin"));
            if (!before.contains(vin) && !available(s, u, vin)) {
                return Results.fail(String.format(MSG_CAR_UNAVAILABLE, vin));
            }
        }
        if (db == null) {
            db = new LinkedHashMap<>();
            db.put("applyNo", number(s, "DB", "diaoBos", "applyNo"));
            db.put("applyStatus", DB_CHECK);
            db.put("outDealerCode", u.DEALER_CODE);
            db.put("outDealerName", dealerName(s, u.DEALER_CODE));
            db.put("entryCarCount", 0);
            s.insert("diaoBos", "applyId", db);
        }
        for (String k : new String[]{"applyDate", "applyBy", "allocateMode", "inDealerCode", "inDealerName",
                "contactPersonName", "contactTel", "contactPhone", "remark"}) {
            db.put(k, Json.str(body.get(k)));
        }
        List<Map<String, Object>> carList = new ArrayList<>();
        for (Map<String, Object> car : sent) {
            Map<String, Object> c = new LinkedHashMap<>(car);
            if (Json.str(c.get("applyCarId")).isEmpty()) {
                c.put("applyCarId", s.nextId());
            }
            c.put("inWarehouseCode", "");
            c.put("inWarehouseName", "");
            c.put("isEntry", Store.NO);
            carList.add(c);
        }
        List<String> after = vins(carList);
        for (String vin : before) {
            if (!after.contains(vin)) {
                setStatus(s, vin, "");
            }
        }
        for (String vin : after) {
            setStatus(s, vin, ALLOCATING);
        }
        db.put("carList", carList);
        return Results.ok(diaoBoRow(db));
    }

    /** Deletes a transfer still waiting for approval; its cars are free again. */
    static Object diaoBoDelete(Req req) {
        req.user();
        Store s = req.store();
        Map<String, Object> db = s.find("diaoBos", "applyId", req.pathVar("id"));
        if (db == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (!DB_CHECK.equals(Json.str(db.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        for (String vin : vins(cars(db))) {
            setStatus(s, vin, "");
        }
        s.remove("diaoBos", "applyId", req.pathVar("id"));
        return Results.ok(null);
    }

    /** Takes an approved transfer's cars out of their warehouses (body APPLY_ID): they are on the way. */
    static Object diaoBoOut(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> db = s.find("diaoBos", "applyId", req.firstParam("APPLY_ID", "applyId"));
        if (db == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (!DB_APPROVED.equals(Json.str(db.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        for (String vin : vins(cars(db))) {
            Map<String, Object> v = car(s, vin);
            if (v != null) {
                v.put("IN_STOCK", Store.NO);
                v.put("STOCK_STATUS", IN_TRANSIT);
            }
        }
        db.put("applyStatus", DB_OUT);
        db.put("outBy", u.EMPLOYEE_NAME);
        db.put("outDate", Store.dateTime(s.now()));
        return Results.ok(null);
    }

    /**
     * Takes cars of a transfer on the way into the receiving dealer's warehouses: body applyId and
     * allocateCarList [{applyCarId, vin, inWarehouseCode, inWarehouseName}]. The transfer is done when
     * every car is in.
     */
    static Object diaoBoIn(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> body = Json.toMap(req.json());
        Map<String, Object> db = s.find("diaoBos", "applyId", body.get("applyId"));
        if (db == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (!DB_OUT.equals(Json.str(db.get("applyStatus"))) || !u.DEALER_CODE.equals(Json.str(db.get("inDealerCode")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        List<Map<String, Object>> sent = maps(body.get("allocateCarList"));
        if (sent.isEmpty()) {
            return Results.fail(MSG_NO_CAR);
        }
        for (Map<String, Object> in : sent) {
            if (Json.str(in.get("inWarehouseCode")).isEmpty()) {
                return Results.fail(MSG_NO_WAREHOUSE);
            }
        }
        for (Map<String, Object> in : sent) {
            for (Map<String, Object> car : cars(db)) {
                boolean same = Json.str(car.get("applyCarId")).equals(Json.str(in.get("applyCarId")))
                        || Json.str(car.get("vin")).equals(Json.str(in.get("vin")));
                if (!same || Store.YES.equals(Json.str(car.get("isEntry")))) {
                    continue;
                }
                car.put("inWarehouseCode", Json.str(in.get("inWarehouseCode")));
                car.put("inWarehouseName", Json.str(in.get("inWarehouseName")));
                car.put("isEntry", Store.YES);
                stockIn(s, Json.str(car.get("vin")), u.DEALER_CODE, Json.str(in.get("inWarehouseCode")));
            }
        }
        db.put("entryCarCount", entered(db));
        db.put("receiptAddress", Json.str(body.get("receiptAddress")));
        if (entered(db) == cars(db).size()) {
            db.put("applyStatus", DB_DONE);
        }
        return Results.ok(null);
    }

    // ------------------------------------------------------------------ stock, dealers, warehouses

    /** NormalListResult&lt;YyWhCarChoosePojo&gt;: my free cars in stock, by vin, series, model, package and colour, paged. */
    static Object carChoose(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.table("vehicles")) {
            if (!available(s, u, Json.str(v.get("VIN")))
                    || !like(req.param("vin"), v.get("VIN"))
                    || !same(req.param("seriesId"), v.get("SERIES_ID"))
                    || !same(req.param("modelId"), v.get("MODEL_ID"))
                    || !same(req.param("packageId"), v.get("PACKAGE_ID"))
                    || !same(req.param("productId"), v.get("COLOR_ID"))) {
                continue;
            }
            out.add(carPojo(s, v));
        }
        return Results.list(Results.page(out, req));
    }

    private static Map<String, Object> carPojo(Store s, Map<String, Object> v) {
        Map<String, Object> m = names(s, v);
        m.put("dealerCode", Json.str(v.get("DEALER_CODE")));
        m.put("vin", Json.str(v.get("VIN")));
        m.put("vsn", Json.str(v.get("VSN")));
        String wh = Json.str(v.get("WAREHOUSE_CODE"));
        m.put("warehouseCode", wh);
        m.put("warehouseName", warehouseName(s, wh));
        m.put("holdime", String.valueOf(stockDays(s, v)));
        return m;
    }

    /** NormalRowListResult&lt;YyWhTuneChoosePojo&gt;: every other dealer a transfer can go to, by name. */
    static Object tuneOutside(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : req.store().table("dealers")) {
            if (!Json.str(d.get("DEALER_CODE")).equals(u.DEALER_CODE) && like(req.param("name"), d.get("DEALER_NAME"), d.get("DEALER_CODE"))) {
                out.add(tunePojo(d));
            }
        }
        return Results.rows(out, req);
    }

    /** NormalRowListResult&lt;YyWhTuneChoosePojo&gt;: the dealers of my group a move can go to; my own only with self=1. */
    static Object tuneInside(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> mine = s.find("dealers", "DEALER_CODE", u.DEALER_CODE);
        String group = mine == null ? "" : Json.str(mine.get("GROUP_CODE"));
        boolean self = "1".equals(req.param("self"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.table("dealers")) {
            String code = Json.str(d.get("DEALER_CODE"));
            if (!Json.str(d.get("GROUP_CODE")).equals(group) || (!self && code.equals(u.DEALER_CODE))
                    || !like(req.param("name"), d.get("DEALER_NAME"), code)) {
                continue;
            }
            out.add(tunePojo(d));
        }
        return Results.rows(out, req);
    }

    private static Map<String, Object> tunePojo(Map<String, Object> d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("DEALER_CODE", Json.str(d.get("DEALER_CODE")));
        m.put("dealerCode", Json.str(d.get("DEALER_CODE")));
        m.put("dealerName", Json.str(d.get("DEALER_NAME")));
        return m;
    }

    /**
     * The warehouses of a dealer (query dealerCode, else the user's): NormalListResult of
     * {warehouseCode, warehouseName}, read as YyWhWareHousePojo and as baselibrary's Warehouse.
     */
    static Object warehouses(Req req) {
        Store.User u = req.user();
        String dealer = req.param("dealerCode").isEmpty() ? u.DEALER_CODE : req.param("dealerCode");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = req.store().where("warehouses", "DEALER_CODE", dealer);
        rows.addAll(req.store().where("otherWarehouses", "DEALER_CODE", dealer));
        for (Map<String, Object> w : rows) {
            if (!req.param("isDelete").isEmpty() && !Json.str(w.get("IS_DELETE")).isEmpty()
                    && !req.param("isDelete").equals(Json.str(w.get("IS_DELETE")))) {
                continue;
            }
            out.add(Json.map("warehouseCode", Json.str(w.get("WAREHOUSE_CODE")),
                    "warehouseName", Json.str(w.get("WAREHOUSE_NAME"))));
        }
        return Results.list(out);
    }

    // ------------------------------------------------------------------ sign-in of factory cars

    /** NormalPojoResult&lt;YyWhSignInDetailPojo&gt;: the waybill of a car shipped to the dealer, not yet signed, by VIN. */
    static Object waybillSearch(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        String dealer = req.param("dealerCode").isEmpty() ? u.DEALER_CODE : req.param("dealerCode");
        Map<String, Object> w = waybill(s, dealer, req.param("vin"));
        if (w == null) {
            return Results.fail(MSG_NO_WAYBILL);
        }
        if (Store.YES.equals(Json.str(w.get("SIGNED")))) {
            return Results.fail(MSG_SIGNED);
        }
        Map<String, Object> sign = Json.map("dealerCode", dealer, "vin", Json.str(w.get("VIN")), "vsn", Json.str(w.get("VSN")),
                "carStatus", "", "deliveryVoucherNo", Json.str(w.get("DELIVERY_VOUCHER_NO")));
        Map<String, Object> car = names(s, w);
        car.put("dealerCode", dealer);
        car.put("vin", Json.str(w.get("VIN")));
        car.put("vsn", Json.str(w.get("VSN")));
        car.put("shipDate", Json.str(w.get("SHIP_DATE")));
        Map<String, Object> c = s.find("colours", "COLOR_ID", w.get("COLOR_ID"));
        car.put("colorCode", c == null ? "" : Json.str(c.get("COLOR_CODE")));
        List<Object> signList = new ArrayList<>();
        signList.add(sign);
        List<Object> carList = new ArrayList<>();
        carList.add(car);
        return Results.ok(Json.map("signList", signList, "carList", carList));
    }

    /** Signs a shipped car in: it becomes a vehicle of the dealer in the chosen warehouse, in stock. */
    static Object signIn(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        String dealer = req.param("dealerCode").isEmpty() ? u.DEALER_CODE : req.param("dealerCode");
        Map<String, Object> w = waybill(s, dealer, req.param("vin"));
        if (w == null || !Json.str(w.get("DELIVERY_VOUCHER_NO")).equals(req.param("deliveryOrderNo"))) {
            return Results.fail(MSG_NO_WAYBILL);
        }
        if (Store.YES.equals(Json.str(w.get("SIGNED")))) {
            return Results.fail(MSG_SIGNED);
        }
        if (req.param("warehouseCode").isEmpty()) {
            return Results.fail(MSG_NO_WAREHOUSE);
        }
        w.put("SIGNED", Store.YES);
        w.put("RECEIPT_BY", req.param("receiptBy"));
        w.put("RECIEVE_DATE", req.param("recieveDate"));
        w.put("VEHICLE_STATUS", req.param("vehicleStatus"));
        w.put("RECIEVE_ADDRESS", req.param("recieveAddress"));
        Map<String, Object> v = s.find("vehicles", "VIN", w.get("VIN"));
        if (v == null) {
            v = new LinkedHashMap<>();
            for (String k : new String[]{"VIN", "VSN", "BRAND_ID", "SERIES_ID", "MODEL_ID", "COLOR_ID", "PRODUCTION_DATE", "SHIP_DATE"}) {
                v.put(k, Json.str(w.get(k)));
            }
            s.insert("vehicles", "VEHICLE_ID", v);
        }
        v.put("DEALER_CODE", dealer);
        v.put("WAREHOUSE_CODE", req.param("warehouseCode"));
        v.put("IN_STOCK", Store.YES);
        v.put("STOCK_STATUS", "");
        v.put("VEHICLE_STATUS", req.param("vehicleStatus"));
        v.put("STORE_AT", Store.date(s.now()));
        return Results.ok(null, "签收成功");
    }

    private static Map<String, Object> waybill(Store s, String dealer, String vin) {
        for (Map<String, Object> w : s.where("waybills", "VIN", vin.trim())) {
            if (Json.str(w.get("DEALER_CODE")).equals(dealer)) {
                return w;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ moves

    /** NormalRowListResult&lt;YyWhYiKuListPojo&gt;: moves out of (or into) my dealer, by statuses and filters, paged. */
    static Object yiKuList(Req req, String type) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> yk : yiKus(req, u, type, req.param("applyStatus"))) {
            out.add(yiKuRow(req.store(), yk, u));
        }
        return Results.rows(out, req);
    }

    /** YyWhYiKuListCountPojo: my outgoing moves (queryNumber) or incoming ones (inNumber), by status. */
    static Object yiKuCount(Req req, String type) {
        Store.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allNum", yiKus(req, u, type, YK_NEW + "," + YK_OUT_CHECKED + "," + YK_IN_CHECKED + "," + YK_DONE).size());
        m.put("outExamineNum", yiKus(req, u, type, YK_NEW).size());
        m.put("inExamineNum", yiKus(req, u, type, YK_OUT_CHECKED).size());
        m.put("inNum", yiKus(req, u, type, YK_IN_CHECKED).size());
        m.put("finishNum", yiKus(req, u, type, YK_DONE).size());
        m.put("outNum", yiKus(req, u, type, DB_APPROVED).size());
        return m;
    }

    private static List<Map<String, Object>> yiKus(Req req, Store.User u, String type, String statuses) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> yk : req.store().table("yiKus")) {
            String side = "in".equals(type) ? "inDealerCode" : "outDealerCode";
            if (!Json.str(yk.get(side)).equals(u.DEALER_CODE)
                    || !inList(statuses, yk.get("applyStatus"))
                    || !like(req.param("tuneInLike"), yk.get("inDealerCode"), yk.get("inDealerName"))
                    || !like(req.param("tuneOutLike"), yk.get("outDealerCode"), yk.get("outDealerName"))
                    || !like(req.param("applyNo"), yk.get("moApplyNo"))
                    || !like(req.param("vin"), yk.get("vin"))
                    || !inDates(req, yk.get("applyDate"))) {
                continue;
            }
            out.add(yk);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Json.str(m.get("applyDate"))).reversed());
        return out;
    }

    private static Map<String, Object> yiKuRow(Store s, Map<String, Object> yk, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"moveApplyId", "moApplyNo", "applyStatus", "outDealerCode", "outDealerName",
                "inDealerCode", "inDealerName", "vin", "applyDate"}) {
            m.put(k, Json.str(yk.get(k)));
        }
        Map<String, Object> outD = s.find("dealers", "DEALER_CODE", yk.get("outDealerCode"));
        Map<String, Object> inD = s.find("dealers", "DEALER_CODE", yk.get("inDealerCode"));
        Map<String, Object> me = s.find("dealers", "DEALER_CODE", u.DEALER_CODE);
        m.put("OUT_DEALER_CODE_LEVEL", outD == null ? 0 : Json.num(outD.get("LEVEL")));
        m.put("OUT_DEALER_CODE_SUPERIOR_DEALER_CODE", outD == null ? "" : Json.str(outD.get("SUPERIOR_DEALER_CODE")));
        m.put("IN_DEALER_CODE_LEVEL", inD == null ? 0 : Json.num(inD.get("LEVEL")));
        m.put("IN_DEALER_CODE_SUPERIOR_DEALER_CODE", inD == null ? "" : Json.str(inD.get("SUPERIOR_DEALER_CODE")));
        m.put("LOGIN_LEVEL", me == null ? 0 : Json.num(me.get("LEVEL")));
        return m;
    }

    /** YyWhYiKuDetailsPojo (not wrapped): the move with its car's names. */
    static Object yiKuDetails(Req req) {
        req.user();
        Store s = req.store();
        Map<String, Object> yk = s.find("yiKus", "moveApplyId", req.pathVar("id"));
        if (yk == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        Map<String, Object> m = new LinkedHashMap<>(yk);
        Map<String, Object> v = car(s, yk.get("vin"));
        if (v != null) {
            Map<String, Object> names = names(s, v);
            m.put("brand", names.get("brand"));
            m.put("serires", names.get("carSystem"));
            m.put("model", names.get("carType"));
            m.put("color", names.get("color"));
        }
        return m;
    }

    /**
     * Adds (moveApplyId empty) or changes a move of one car (moveType out); the app's out screen
     * sends moveOutBy/moveOutTime with the status it sets, which takes the car out of its warehouse.
     */
    static Object yiKuSave(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> body = Json.toMap(req.json());
        String id = Json.str(body.get("moveApplyId"));
        Map<String, Object> yk = id.isEmpty() ? null : s.find("yiKus", "moveApplyId", id);
        if (!id.isEmpty() && yk == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        boolean outStorage = !Json.str(body.get("moveOutBy")).isEmpty() || !Json.str(body.get("moveOutTime")).isEmpty();
        if (!outStorage) {
            if (yk != null && !YK_NEW.equals(Json.str(yk.get("applyStatus")))) {
                return Results.fail(MSG_WRONG_STATUS);
            }
            if (Json.str(body.get("inDealerCode")).isEmpty()) {
                return Results.fail(MSG_NO_TUNE_IN);
            }
            String vin = Json.str(body.get("vin"));
            if (vin.isEmpty()) {
                return Results.fail(MSG_NO_CAR);
            }
            if (Json.str(body.get("inWarehouseCode")).isEmpty()) {
                return Results.fail(MSG_NO_WAREHOUSE);
            }
            String before = yk == null ? "" : Json.str(yk.get("vin"));
            if (!vin.equals(before) && !available(s, u, vin)) {
                return Results.fail(String.format(MSG_CAR_UNAVAILABLE, vin));
            }
            if (yk == null) {
                yk = new LinkedHashMap<>();
                yk.put("moApplyNo", number(s, "YK", "yiKus", "moApplyNo"));
                yk.put("applyDate", Store.dateTime(s.now()));
                s.insert("yiKus", "moveApplyId", yk);
            }
            if (!before.isEmpty() && !before.equals(vin)) {
                setStatus(s, before, "");
            }
            setStatus(s, vin, MOVING);
        }
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (!e.getKey().equals("moveApplyId") && e.getValue() != null
                    && !((outStorage || e.getKey().equals("outDealerCode")) && Json.str(e.getValue()).isEmpty())) {
                yk.put(e.getKey(), e.getValue() instanceof Number ? Json.str(e.getValue()) : e.getValue());
            }
        }
        if (Json.str(yk.get("outDealerName")).isEmpty()) {
            yk.put("outDealerName", dealerName(s, Json.str(yk.get("outDealerCode"))));
        }
        if (outStorage) {
            Map<String, Object> v = car(s, yk.get("vin"));
            if (v != null) {
                v.put("IN_STOCK", Store.NO);
                v.put("STOCK_STATUS", IN_TRANSIT);
            }
        }
        return Results.ok(Json.map("moveApplyId", Json.str(yk.get("moveApplyId"))));
    }

    /** The out dealer's approval (14311001 to 14311002) or the in dealer's (14311002 to 14311003). */
    static Object yiKuCheck(Req req, String from, String to) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> yk = s.find("yiKus", "moveApplyId", req.param("moveApplyId"));
        if (yk == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (!from.equals(Json.str(yk.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        yk.put("applyStatus", to);
        yk.put(YK_OUT_CHECKED.equals(to) ? "outCheckBy" : "inCheckBy", u.EMPLOYEE_NAME);
        return Results.ok(null);
    }

    /** Takes a moved car into the receiving dealer's warehouse: the move is done (the status the app sends). */
    static Object yiKuIn(Req req) {
        Store.User u = req.user();
        Store s = req.store();
        Map<String, Object> yk = s.find("yiKus", "moveApplyId", req.param("moveApplyId"));
        if (yk == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (!YK_IN_CHECKED.equals(Json.str(yk.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        String wh = req.param("inWarehouseCode").isEmpty() ? Json.str(yk.get("inWarehouseCode")) : req.param("inWarehouseCode");
        if (wh.isEmpty()) {
            return Results.fail(MSG_NO_WAREHOUSE);
        }
        for (String k : new String[]{"receiptBy", "receiptAddress", "receiptRemark", "moveInMode", "moveInTime", "inWarehouseName"}) {
            if (!req.param(k).isEmpty()) {
                yk.put(k, req.param(k));
            }
        }
        yk.put("inWarehouseCode", wh);
        yk.put("applyStatus", req.param("applyStatus").isEmpty() ? YK_DONE : req.param("applyStatus"));
        stockIn(s, Json.str(yk.get("vin")), Json.str(yk.get("inDealerCode")).isEmpty() ? u.DEALER_CODE : Json.str(yk.get("inDealerCode")), wh);
        return Results.ok(null);
    }

    /** Deletes (out side) or turns down (in side) a move not yet done; its car stays where it is, free again. */
    static Object yiKuDelete(Req req) {
        req.user();
        Store s = req.store();
        Map<String, Object> yk = s.find("yiKus", "moveApplyId", req.param("moveApplyId"));
        if (yk == null) {
            return Results.fail(MSG_NOT_FOUND);
        }
        if (YK_DONE.equals(Json.str(yk.get("applyStatus")))) {
            return Results.fail(MSG_WRONG_STATUS);
        }
        Map<String, Object> v = car(s, yk.get("vin"));
        if (v != null) {
            v.put("IN_STOCK", Store.YES);
            v.put("STOCK_STATUS", "");
        }
        s.remove("yiKus", "moveApplyId", req.param("moveApplyId"));
        return Results.ok(null);
    }

    // ------------------------------------------------------------------ product dictionaries

    /** NormalListResult&lt;SeriessdictBean&gt;: the series of a brand (all of the dealer's when the brand id is not one of the seed's). */
    static Object seriesDict(Req req) {
        req.user();
        Store s = req.store();
        String brand = req.pathVar("brandsid");
        boolean known = s.find("brands", "BRAND_ID", brand) != null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.table("series")) {
            if (!known || Json.str(row.get("BRAND_ID")).equals(brand)) {
                Map<String, Object> m = new LinkedHashMap<>(row);
                m.put("DEALER_CODE", s.dealerCode());
                out.add(m);
            }
        }
        return Results.list(out);
    }

    static Object modelsDict(Req req) {
        req.user();
        Store s = req.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.where("models", "SERIES_ID", req.pathVar("seriessid"))) {
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.put("DEALER_CODE", s.dealerCode());
            out.add(m);
        }
        return Results.list(out);
    }

    /** NormalListResult&lt;Carinfo_ConfigsdictBean&gt;: the configurations (packages) of a model. */
    static Object configDict(Req req) {
        req.user();
        Store s = req.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.where("packages", "MODEL_ID", req.pathVar("modelid"))) {
            out.add(Json.map("PACKAGE_ID", p.get("PACKAGE_ID"), "CONFIG_CODE", p.get("PACKAGE_CODE"), "CONFIG_NAME", p.get("PACKAGE_NAME"),
                    "DEALER_CODE", s.dealerCode()));
        }
        return Results.list(out);
    }

    static Object coloursDict(Req req) {
        req.user();
        Store s = req.store();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.where("colours", "MODEL_ID", req.param("model"))) {
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.put("DEALER_CODE", s.dealerCode());
            out.add(m);
        }
        return Results.list(out);
    }

    // ------------------------------------------------------------------ helpers

    /** Whether a car is the user's dealer's, in stock and in no open transfer or move. */
    static boolean available(Store s, Store.User u, String vin) {
        Map<String, Object> v = s.find("vehicles", "VIN", vin);
        return v != null && Json.str(v.get("DEALER_CODE")).equals(u.DEALER_CODE)
                && Store.YES.equals(Json.str(v.get("IN_STOCK"))) && Json.str(v.get("STOCK_STATUS")).isEmpty();
    }

    private static void setStatus(Store s, String vin, String status) {
        Map<String, Object> v = car(s, vin);
        if (v != null) {
            v.put("STOCK_STATUS", status);
        }
    }

    /** A car arrives: it belongs to the dealer, in the warehouse, in stock and free. */
    private static void stockIn(Store s, String vin, String dealer, String warehouse) {
        Map<String, Object> v = s.find("vehicles", "VIN", vin);
        Map<String, Object> other = s.find("otherVehicles", "VIN", vin);
        if (v == null && other != null) {
            s.remove("otherVehicles", "VIN", vin);
            v = s.insert("vehicles", "VEHICLE_ID", other);
        }
        if (v != null) {
            v.put("DEALER_CODE", dealer);
            v.put("WAREHOUSE_CODE", warehouse);
            v.put("IN_STOCK", Store.YES);
            v.put("STOCK_STATUS", "");
            v.put("STORE_AT", Store.date(s.now()));
        }
    }

    /** brand, carSystem/marketNaming (series), carType/promotionNaming (model), color of a vehicle or waybill row. */
    static Map<String, Object> names(Store s, Map<String, Object> v) {
        Map<String, Object> brand = s.find("brands", "BRAND_ID", v.get("BRAND_ID"));
        Map<String, Object> series = s.find("series", "SERIES_ID", v.get("SERIES_ID"));
        Map<String, Object> model = s.find("models", "MODEL_ID", v.get("MODEL_ID"));
        Map<String, Object> colour = s.find("colours", "COLOR_ID", v.get("COLOR_ID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brand", brand == null ? "" : Json.str(brand.get("BRAND_NAME")));
        m.put("carSystem", series == null ? "" : Json.str(series.get("SERIES_NAME")));
        m.put("marketNaming", series == null ? "" : Json.str(series.get("SERIES_NAME")));
        m.put("carType", model == null ? "" : Json.str(model.get("MODEL_NAME")));
        m.put("promotionNaming", model == null ? "" : Json.str(model.get("MODEL_NAME")));
        m.put("color", colour == null ? "" : Json.str(colour.get("COLOR_NAME")));
        return m;
    }

    private static long stockDays(Store s, Map<String, Object> v) {
        try {
            long at = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(Json.str(v.get("STORE_AT"))).getTime();
            return Math.max(0, (s.now() - at) / (24L * 3600 * 1000));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A car by VIN: one of the seed's vehicles, or a car of another dealer. */
    static Map<String, Object> car(Store s, Object vin) {
        Map<String, Object> v = s.find("vehicles", "VIN", vin);
        return v != null ? v : s.find("otherVehicles", "VIN", vin);
    }

    private static String warehouseName(Store s, String code) {
        Map<String, Object> w = s.find("warehouses", "WAREHOUSE_CODE", code);
        if (w == null) {
            w = s.find("otherWarehouses", "WAREHOUSE_CODE", code);
        }
        return w == null ? "" : Json.str(w.get("WAREHOUSE_NAME"));
    }

    private static String dealerName(Store s, String code) {
        Map<String, Object> d = s.find("dealers", "DEALER_CODE", code);
        if (d != null) {
            return Json.str(d.get("DEALER_NAME"));
        }
        return code.equals(s.dealerCode()) ? Json.str(s.dealer().get("DEALER_NAME")) : "";
    }

    /** A new document number: prefix, today, and the next after the highest of today's in the table. */
    private static String number(Store s, String prefix, String table, String key) {
        String day = Store.date(s.now()).replace("-", "");
        int n = 1;
        for (Map<String, Object> row : s.table(table)) {
            if (Json.str(row.get(key)).startsWith(prefix + day)) {
                n = Math.max(n, Integer.parseInt(Json.str(row.get(key)).substring((prefix + day).length())) + 1);
            }
        }
        return prefix + day + String.format("%04d", n);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cars(Map<String, Object> db) {
        Object c = db.get("carList");
        if (!(c instanceof List)) {
            c = new ArrayList<Map<String, Object>>();
            db.put("carList", c);
        }
        return (List<Map<String, Object>>) c;
    }

    private static int entered(Map<String, Object> db) {
        int n = 0;
        for (Map<String, Object> car : cars(db)) {
            if (Store.YES.equals(Json.str(car.get("isEntry")))) {
                n++;
            }
        }
        return n;
    }

    private static List<String> vins(List<Map<String, Object>> cars) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : cars) {
            out.add(Json.str(c.get("vin")));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<Object>) value) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    /** Whether a value is one of a comma list; an empty list takes all. */
    private static boolean inList(String list, Object value) {
        if (list == null || list.trim().isEmpty()) {
            return true;
        }
        String v = Json.str(value);
        for (String x : list.split(",")) {
            if (x.trim().equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Whether any of the values contains the text; an empty text takes all. */
    private static boolean like(String text, Object... values) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (Object v : values) {
            if (Json.str(v).toUpperCase().contains(text.trim().toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String wanted, Object value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Json.str(value));
    }

    /** The applyDateStart/applyDateEnd filter (yyyy-MM-dd, both ends in). */
    private static boolean inDates(Req req, Object date) {
        String d = Json.str(date);
        String day = d.length() >= 10 ? d.substring(0, 10) : d;
        String from = req.param("applyDateStart");
        String to = req.param("applyDateEnd");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }
}
