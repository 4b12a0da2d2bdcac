/*
 * Answers the app's customer endpoints from in-memory Store tables. register first seeds those
 * tables from a classpath JSON resource, then binds each path to a static handler. The series,
 * upload and card-reading routes are added only when no earlier registration holds them. The two
 * home report paths go to this code for the listed types, and to the earlier handler otherwise.
 * Handlers read the request's user, query and body, change the stored rows in place and answer
 * through Results. A waiting follow-up row drives most flows: doing it may plan the next one,
 * start a defeat that a review passes or rejects, or create a showroom invitation.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Routes of customers: potential customers, follow-ups, test drives, showroom reception, duplicate and defeat reviews
 * (business_cus). Tables: "customers" (POTENTIAL_CUSTOMERS_ID), "cusFollows" (ACTION_ID, one per planned or done
 * follow-up), "testDrives" (ITEM_ID), "toShops" (TASK_ID, invitations to the showroom), "collisions"
 * (collisionCustoemrId, a customer added again by another consultant), and the seeded "driveCars" and "driveLines".
 * Seed records come from /stubserver/cus.json.
 */
public final class CustomerRoutes {

    /** The intent level of a defeated customer (dictionary 1519). */
    static final String LEVEL_DEFEAT = "15191007";
    /** A follow-up still to do / done (YyCusFollowListPojo.ACTION_STATUS). */
    static final String FOLLOW_WAIT = "0";
    static final String FOLLOW_DONE = "1";
    /** Defeat audit states of a follow-up. */
    static final String LOSE_WAIT = "wait";
    static final String LOSE_PASSED = "passed";
    static final String LOSE_REJECTED = "rejected";
    /** A defeat waiting longer than this is overdue. */
    static final long DEFEAT_OVERDUE_MILLIS = 2 * 24 * 3600 * 1000L;
    static final long DAY = 24 * 3600 * 1000L;

    static final String MSG_NO_CUSTOMER = "客户不存在";
    static final String MSG_NO_FOLLOW = "跟进记录不存在";
    static final String MSG_PHONE_EXISTS = "手机号在客户信息已存在 请修改!";
    static final String MSG_COLLISION = "该客户已由其他顾问建档，已提交撞单审核";

    private CustomerRoutes() {
    }

    public static void register(Router r, Store s) {
        seed(s);
        // customers
        r.post("dmscloud.potenCus/potentialManage/addPotentialCustomer/appAuthCas", CustomerRoutes::addCustomer);
        r.get("dmscloud.potenCus/potentialManage/{potentialCustomersId}", CustomerRoutes::clientInfo);
        r.put("dmscloud.potenCus/potentialManage/{potentialCustomersId}/appAuthCas", CustomerRoutes::updateClient);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/{potentialCustomersId}/queryToFollowPotenCusDetails", CustomerRoutes::details);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/manageCus", CustomerRoutes::wholeList);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/getPotentailCust", CustomerRoutes::wholeListCount);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/testDriverMonthCount", CustomerRoutes::driveMonthCount);
        r.post("dmscloud.potenCus/potentialManage/potenCusFollow/changeConsultant", CustomerRoutes::changeConsultant);
        // follow-ups
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/audit", CustomerRoutes::followList);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/queryToFollowPotenCusCount", CustomerRoutes::followListCount);
        r.put("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/modifyFollowInfo", CustomerRoutes::addFollow);
        r.put("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/inviteToTheStore", CustomerRoutes::addFollowInshop);
        r.get("dmscloud.potenCus/orderManage/DefeatCheck/{customer_id}", CustomerRoutes::defeatCheck);
        r.post("dmscloud.potenCus/potentialManage/potenCusFollow/addQuotation", CustomerRoutes::addQuotation);
        // defeat review
        r.get("dmscloud.potenCus/appMyStatistics/customerDefeat", CustomerRoutes::defeatCount);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/{action_id}/qryMyLostFollowAudit", CustomerRoutes::defeatDetails);
        r.put("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/myLostFollowAudit", CustomerRoutes::defeatOperate);
        r.post("dmscloud.potenCus/potentialManage/potenCusFollow/plLostFollowAudit", CustomerRoutes::defeatBatch);
        r.put("dmscloud.potenCus/potentialManage/potenCusFollow/{action_id}/followFail", CustomerRoutes::defeatReAssign);
        r.post("dmscloud.potenCus/potentialManage/potenCusFollow/activateCust", CustomerRoutes::activate);
        // collisions
        r.get("dmscloud.clue/collisionCustomer/myCollisionCustomerListCount", req -> collisionCount(req, true));
        r.get("dmscloud.clue/collisionCustomer/myCollisionCustomerList", req -> collisionList(req, true));
        r.get("dmscloud.clue/collisionCustomer/getCollisionCustomerCount", req -> collisionCount(req, false));
        r.get("dmscloud.clue/collisionCustomer/getCollisionCustomerList", req -> collisionList(req, false));
        r.post("dmscloud.clue/collisionCustomer/updateCollisionCustomerStatus", CustomerRoutes::collisionNotChange);
        // showroom reception
        r.get("dmscloud.potenCus/invitationResume/getInvitationResumeCount", CustomerRoutes::toShopCount);
        r.get("dmscloud.potenCus/invitationResume/getInvitationResumeList", CustomerRoutes::toShopList);
        r.post("dmscloud.potenCus/invitationResume/updateEstimateTime", CustomerRoutes::toShopDate);
        r.get("dmscloud.potenCus/invitationResume/resetStatus/appAuthCas", CustomerRoutes::toShopCancel);
        r.post("dmscloud.potenCus/invitationResume/updateReception", CustomerRoutes::toShopAssign);
        r.post("dmscloud.potenCus/potentialManage/potenCusFollow/custFollow", CustomerRoutes::toShopFollow);
        // test drives
        r.get("dmscloud.potenCus/testDriverManage/testDriver/getAllMartail", CustomerRoutes::driveCars);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/getCustomerByTestDrive", CustomerRoutes::driveCustomers);
        r.get("dmscloud.potenCus/testDriverManage/testDriver/testDriveLine", CustomerRoutes::driveLines);
        r.get("dmscloud.potenCus/tech/sealexist", CustomerRoutes::sealExist);
        r.get("dmscloud.potenCus/tech/sendYzm", CustomerRoutes::driveSendCode);
        r.post("dmscloud.potenCus/tech/stamp", CustomerRoutes::driveStamp);
        r.post("dmscloud.potenCus/testDriverManage/testDriver/addTestDriverByBusinessUnbinding", CustomerRoutes::addDrive);
        r.get("dmscloud.potenCus/testDriverManage/testDriver/makeCode/{drive_id}", CustomerRoutes::completeDrive);
        r.post("dmscloud.potenCus/testDriverManage/testDriver/addTestDriveResult/{item_id}", CustomerRoutes::driveResult);
        r.post("dmscloud.potenCus/testDriverManage/testDriver/updateTestDriveResult/{item_id}", CustomerRoutes::driveResult);
        // endpoints other parts call too: answered here unless a part registered before has them
        shared(r, "GET", "dmscloud.query/vehicleProduct/getALLSeries", CustomerRoutes::allSeries);
        shared(r, "POST", "dmscloud.query/getBaseData/file", CustomerRoutes::upload);
        shared(r, "POST", "dmscloud.query/certificateDistinguish/idCardAndDriverLicense", CustomerRoutes::readCard);
        // the home report's lists and counts serve clues, customers and flows by "type": the customer types here
        r.wrap("GET", "dmscloud.query/homePageReport/getYJData",
                other -> req -> other == null || VIEW_LIST_TYPES.contains(req.query("type")) ? viewList(req) : other.handle(req));
        r.wrap("GET", "dmscloud.query/homePageReport/getYJDataCount",
                other -> req -> other == null || VIEW_COUNT_TYPES.contains(req.query("type")) ? viewCount(req) : other.handle(req));
    }

    /** The customer types of the home report's list and counts. */
    static final List<String> VIEW_LIST_TYPES = Arrays.asList("qkzyy", "qkjsyy", "ddkh", "yykh");
    static final List<String> VIEW_COUNT_TYPES = Arrays.asList("qkjsyyl", "yyjdl");

    /** NormalPojoResult: the dealer's seal the test-drive agreement is signed with, when dealerCode is the stored dealer. */
    static Object sealExist(Req req) {
        req.user();
        return req.store().dealerCode().equals(req.param("dealerCode")) ? Results.ok(null) : Results.fail("该经销商未开通电子签章");
    }

    /**
     * NormalPojoResult&lt;YyCardInfoPojo&gt;: reading an uploaded ID card or driving licence (imgUrl the file id).
     * The stand-in reads no text from pictures: a stored file is answered with nothing recognised, so the user
     * types the numbers in.
     */
    static Object readCard(Req req) {
        req.user();
        if (req.store().file(req.param("imgUrl")) == null) {
            return Results.fail("证件图片不存在");
        }
        return Results.ok(new LinkedHashMap<String, Object>());
    }

    static void shared(Router r, String method, String path, Handler h) {
        if (!r.has(method, path)) {
            r.route(method, path, h);
        }
    }

    /** NormalListResult&lt;YyDictSeriesPojo&gt;: every car series. */
    static Object allSeries(Req req) {
        req.user();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table("series")) {
            out.add(Json.map("SERIES_ID", Json.str(row.get("SERIES_ID")), "SERIES_CODE", Json.str(row.get("SERIES_CODE")),
                    "SERIES_NAME", Json.str(row.get("SERIES_NAME"))));
        }
        return Results.list(out);
    }

    /** ResponseUpload: stores the uploaded file (part dmsFile) and answers its id. */
    static Object upload(Req req) {
        Store s = req.store();
        req.user();
        List<Req.Part> files = req.files();
        if (files.isEmpty()) {
            return Results.fail("请选择文件");
        }
        Store.StoredFile f = s.saveFile(files.get(0).filename, files.get(0).contentType, files.get(0).bytes);
        return Results.ok(Json.map("fileId", f.id));
    }

    // ------------------------------------------------------------------ seed

    /** Loads the part's seed tables (customers, follow-ups, receptions, collisions, drive cars and lines). */
    static void seed(Store s) {
        try (InputStream in = CustomerRoutes.class.getResourceAsStream("/stubserver/cus.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JsonObject tables = Json.object(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            long now = s.now();
            for (Map.Entry<String, JsonElement> e : tables.entrySet()) {
                for (JsonElement row : Json.array(e.getValue())) {
                    Map<String, Object> m = Json.toMap(row);
                    // "…_DAYS" keys give dates relative to today: a seed keeps its meaning (overdue, today...) on any day
                    for (String k : new ArrayList<>(m.keySet())) {
                        if (k.endsWith("_DAYS")) {
                            String key = k.substring(0, k.length() - 5);
                            long at = startOfDay(now) + Json.num(m.remove(k)) * DAY + 10 * 3600 * 1000L;
                            m.put(key, key.endsWith("_AT") || key.endsWith("_DATE") && !key.startsWith("ESTIMATE") ? (Object) at : Store.dateTime(at));
                        }
                    }
                    s.table(e.getKey()).add(m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/cus.json", e);
        }
    }

    // ------------------------------------------------------------------ customers

    /** NormalPojoResult&lt;YyCusAddResultPojo&gt;: a new customer and its first follow-up, due today. */
    static Object addCustomer(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> body = req.jsonMap();
        String phone = Json.str(body.get("mobilePhone"));
        Map<String, Object> same = s.find("customers", "MOBILE_PHONE", phone);
        if (same != null && s.dealerCode().equals(Json.str(same.get("DEALER_CODE")))) {
            if (u.EMPLOYEE_NO.equals(Json.str(same.get("EMPLOYEE_NO")))) {
                return Results.fail(MSG_PHONE_EXISTS);
            }
            addCollision(s, same, u);
            return Results.fail(MSG_COLLISION);
        }
        Map<String, Object> cus = new LinkedHashMap<>();
        cus.put("DEALER_CODE", s.dealerCode());
        cus.put("CREATED_AT", s.now());
        cus.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        cus.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
        cus.put("IS_LOSING", Store.NO);
        cus.put("CLUE_TYPE", Json.str(body.get("clueType")));
        applyCustomer(s, cus, body);
        String consultant = Json.str(body.get("assignedConsultant"));
        Store.User owner = s.userByEmployeeNo(consultant);
        if (owner != null) {
            cus.put("EMPLOYEE_NO", owner.EMPLOYEE_NO);
            cus.put("EMPLOYEE_NAME", owner.EMPLOYEE_NAME);
        }
        s.insert("customers", "POTENTIAL_CUSTOMERS_ID", cus);
        cus.put("POTENTIAL_CUSTOMER_NO", "PC" + cus.get("POTENTIAL_CUSTOMERS_ID"));
        Map<String, Object> follow = newFollow(s, cus, s.now());
        Map<String, Object> data = new LinkedHashMap<>(followView(s, follow));
        data.put("POTENTIAL_CUSTOMERS_ID", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        data.put("ACTION_ID", Json.str(follow.get("ACTION_ID")));
        return Results.ok(data, "保存成功");
    }

    /** Copies the fields the add and update pages send into a customer row. */
    static void applyCustomer(Store s, Map<String, Object> cus, Map<String, Object> body) {
        String[][] keys = {
                {"customerName", "CUSTOMER_NAME"}, {"mobilePhone", "MOBILE_PHONE"}, {"gender", "GENDER"},
                {"intentLevel", "INTENT_LEVEL"}, {"remark", "REMARK"}, {"openIdName", "OPENID_NAME"},
                {"customerType", "CUSTOMER_TYPE"}, {"customerFrom", "CUSTOMER_FROM"},
                {"oneLevelLable", "ONE_LEVEL_LABEL"}, {"twoLevelLable", "TWO_LEVEL_LABEL"},
                {"threeLevelLable", "THREE_LEVEL_LABEL"}, {"allLable", "ALL_LABEL"}, {"familyCon", "FAMILY_CON"},
                {"postName", "POST_NAME"}, {"availCar", "AVAIL_CAR"}, {"availCarColor", "AVAIL_CARCOLOR"},
                {"availCarYear", "AVAIL_CARYEAR"}, {"availCarmile", "AVAIL_CARMILE"}, {"showPoint", "SHOW_POINT"},
                {"avocation", "AVOCATION"}, {"competitor", "COMPETITOR"}, {"isUsedCar", "IS_USED_CAR"},
                {"province", "PROVINCE"}, {"city", "CITY"}, {"district", "DISTRICT"}, {"address", "ADDRESS"}};
        for (String[] k : keys) {
            if (body.containsKey(k[0])) {
                cus.put(k[1], Json.str(body.get(k[0])));
            }
        }
        Object intents = body.get("intentList");
        if (intents instanceof List && !((List<?>) intents).isEmpty() && ((List<?>) intents).get(0) instanceof Map) {
            applyIntent(s, cus, (Map<?, ?>) ((List<?>) intents).get(0));
        }
    }

    /** The intended car (brand, series, model, package ids) and its names from the vehicle tables. */
    static void applyIntent(Store s, Map<String, Object> row, Map<?, ?> intent) {
        String brand = Json.str(intent.get("intentBrandId"));
        String series = Json.str(intent.get("intentSeriesId"));
        String model = Json.str(intent.get("intentModelId"));
        String pack = Json.str(intent.get("intentPackageId"));
        if (brand.isEmpty() && series.isEmpty() && model.isEmpty()) {
            return;
        }
        row.put("INTENT_BRAND_ID", brand);
        row.put("INTENT_SERIES_ID", series);
        row.put("INTENT_MODEL_ID", model);
        row.put("INTENT_PACKAGE_ID", pack);
        row.put("BRAND_NAME", name(s, "brands", "BRAND_ID", brand, "BRAND_NAME"));
        row.put("SERIES_NAME", name(s, "series", "SERIES_ID", series, "SERIES_NAME"));
        row.put("MODEL_NAME", name(s, "models", "MODEL_ID", model, "MODEL_NAME"));
        row.put("CONFIG_NAME", name(s, "colours", "COLOR_ID", pack, "COLOR_NAME"));
    }

    static String name(Store s, String table, String key, String id, String nameKey) {
        if (id.isEmpty()) {
            return "";
        }
        Map<String, Object> row = s.find(table, key, id);
        return row == null ? "" : Json.str(row.get(nameKey));
    }

    /** NormalListResult&lt;CusInfoBean&gt;: the customer's stored fields. */
    static Object clientInfo(Req req) {
        req.user();
        Map<String, Object> cus = req.store().find("customers", "POTENTIAL_CUSTOMERS_ID", req.pathVar("potentialCustomersId"));
        List<Object> out = new ArrayList<>();
        if (cus != null) {
            Map<String, Object> info = new LinkedHashMap<>(cus);
            info.put("GENDER", (int) Json.num(cus.get("GENDER")));
            info.put("IS_USED_CAR", (int) Json.num(cus.get("IS_USED_CAR")));
            info.put("competitorName", name(req.store(), "failModels", "FAIL_MODEL_ID", Json.str(cus.get("COMPETITOR")), "FAIL_MODEL_DESC"));
            out.add(info);
        }
        return Results.list(out);
    }

    /** JsonObject {status, msg, data}: the update page's fields; a phone of another customer is refused. */
    static Object updateClient(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", req.pathVar("potentialCustomersId"));
        if (cus == null) {
            return failData(MSG_NO_CUSTOMER);
        }
        Map<String, Object> body = req.jsonMap();
        String phone = Json.str(body.get("mobilePhone"));
        for (Map<String, Object> other : s.where("customers", "MOBILE_PHONE", phone)) {
            if (other != cus) {
                return failData(MSG_PHONE_EXISTS);
            }
        }
        applyCustomer(s, cus, body);
        return Results.ok("", "修改成功");
    }

    static Map<String, Object> failData(String msg) {
        Map<String, Object> r = Results.fail(msg);
        r.put("data", msg);
        return r;
    }

    /** CusDetailBean: base info with its counts, intended cars, sources, follow-up history, test drives, quotes. */
    static Object details(Req req) {
        Store s = req.store();
        req.user();
        String id = req.pathVar("potentialCustomersId");
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", id);
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Map<String, Object> base = new LinkedHashMap<>(cusCounts(s, cus));
        for (String k : new String[]{"DEALER_CODE", "POTENTIAL_CUSTOMERS_ID", "POTENTIAL_CUSTOMER_NO", "CLUE_RECORD_ID",
                "EMPLOYEE_NAME", "CUSTOMER_NAME", "INTENT_LEVEL", "PROVINCE", "CITY", "MOBILE_PHONE", "REMARK"}) {
            base.put(k, Json.str(cus.get(k)));
        }
        Store.User owner = s.userByEmployeeNo(Json.str(cus.get("EMPLOYEE_NO")));
        base.put("EMPLOYEE_ID", owner == null ? "" : owner.EMPLOYEE_ID);
        base.put("CREATED_AT", Json.num(cus.get("CREATED_AT")));
        base.put("GENDER", (int) Json.num(cus.get("GENDER")));
        Map<String, Object> collision = openCollision(s, id);
        base.put("collisionCustoemrId", collision == null ? "" : Json.str(collision.get("collisionCustoemrId")));

        List<Object> cars = new ArrayList<>();
        if (!Json.str(cus.get("INTENT_SERIES_ID")).isEmpty()) {
            Map<String, Object> car = new LinkedHashMap<>();
            for (String k : new String[]{"BRAND_NAME", "CONFIG_NAME", "INTENT_SERIES_ID", "INTENT_BRAND_ID", "MODEL_NAME",
                    "DEALER_CODE", "INTENT_PACKAGE_ID", "INTENT_MODEL_ID", "SERIES_NAME"}) {
                car.put(k, Json.str(cus.get(k)));
            }
            car.put("IS_MAIN_INTENT", Store.YES);
            car.put("QUOTED_PRICE", quotedPrice(s, id));
            cars.add(car);
        }
        List<Object> sources = new ArrayList<>();
        Map<String, Object> src = new LinkedHashMap<>();
        src.put("DEALER_CODE", Json.str(cus.get("DEALER_CODE")));
        src.put("clue", Json.str(cus.get("ALL_LABEL")));
        src.put("clueType", Json.str(cus.get("CLUE_TYPE")));
        src.put("brandName", Json.str(cus.get("BRAND_NAME")));
        src.put("seriesName", Json.str(cus.get("SERIES_NAME")));
        src.put("remark", Json.str(cus.get("REMARK")));
        src.put("time", Store.dateTime(Json.num(cus.get("CREATED_AT"))));
        sources.add(src);

        List<Object> history = new ArrayList<>();
        for (Map<String, Object> f : follows(s, id)) {
            if (!FOLLOW_DONE.equals(Json.str(f.get("ACTION_STATUS")))) {
                continue;
            }
            Map<String, Object> h = new LinkedHashMap<>();
            for (String k : new String[]{"ACTION_ID", "ACTIONED_REMARK", "CONSULTANT", "DEALER_CODE", "EMPLOYEE_NAME",
                    "FACT_INTENT_LEVEL", "ORIGINAL_LEVEL", "PLAN_ACTION_MODE", "SCENE", "LOSE_REASON", "FOLLOW_PHASE_NAME",
                    "review_type", "review_result"}) {
                h.put(k, Json.str(f.get(k)));
            }
            h.put("FACT_ACTION_DATE", Json.num(f.get("FACT_ACTION_DATE")));
            h.put("PLAN_ACTION_DATE", Json.num(f.get("PLAN_ACTION_DATE")));
            h.put("FACT_ACTION_MODE", (int) Json.num(f.get("FACT_ACTION_MODE")));
            h.put("FACT_ACTION_MODE_NAME", modeName(Json.str(f.get("FACT_ACTION_MODE"))));
            h.put("FACT_INTENT_LEVEL_NAME", levelName(s, Json.str(f.get("FACT_INTENT_LEVEL"))));
            history.add(h);
        }
        List<Object> drives = new ArrayList<>();
        for (Map<String, Object> d : s.where("testDrives", "POTENTIAL_CUSTOMERS_ID", id)) {
            drives.add(d);
        }
        List<Object> quotes = new ArrayList<>();
        for (Map<String, Object> q : s.where("cusQuotes", "POTENTIAL_CUSTOMERS_ID", id)) {
            quotes.add(q);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("baseInfo", base);
        data.put("intentCarsList", cars);
        data.put("sourseList", sources);
        data.put("historyList", history);
        data.put("driveList", drives);
        data.put("quoteList", quotes);
        return Results.ok(data);
    }

    static String modeName(String mode) {
        switch (mode) {
            case "15161001": return "电话";
            case "15161004": return "短信";
            case "15161007": return "微信";
            default: return "";
        }
    }

    static String levelName(Store s, String level) {
        Map<String, Object> row = s.find("cusLevels", "level", level);
        if (row != null) {
            return Json.str(row.get("levelName"));
        }
        return LEVEL_DEFEAT.equals(level) ? "战败" : "";
    }

    /** The counts every list row and the detail show. */
    static Map<String, Object> cusCounts(Store s, Map<String, Object> cus) {
        String id = Json.str(cus.get("POTENTIAL_CUSTOMERS_ID"));
        int followed = 0;
        int arrived = 0;
        for (Map<String, Object> f : follows(s, id)) {
            if (FOLLOW_DONE.equals(Json.str(f.get("ACTION_STATUS")))) {
                followed++;
            }
        }
        for (Map<String, Object> t : s.where("toShops", "POTENTIAL_CUSTOMERS_ID", id)) {
            if (Store.YES.equals(Json.str(t.get("IS_TO_STORE")))) {
                arrived++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("FOLLOW_NUMBER", followed);
        m.put("ARRIVE_NUMBER", arrived);
        m.put("TESTDRIVE_NUMBER", s.where("testDrives", "POTENTIAL_CUSTOMERS_ID", id).size());
        m.put("QUOTE_NUMBER", s.where("cusQuotes", "POTENTIAL_CUSTOMERS_ID", id).size());
        int handsel = 0;
        int ordered = 0;
        int deal = 0;
        for (Map<String, Object> o : s.where("orders", "potentialCustomersId", id)) {
            String st = Json.str(o.get("soStatus"));
            if (st.equals(OrderRoutes.ST_DRAFT) || st.equals(OrderRoutes.ST_CANCELLED)) {
                continue;
            }
            ordered++;
            handsel += Json.dbl(o.get("contractEarnest")) > 0 ? 1 : 0;
            deal += st.equals(OrderRoutes.ST_DELIVERED) || st.equals(OrderRoutes.ST_SOLD) ? 1 : 0;
        }
        // the channels the customer came through: its own source and those of the dealer's clues of its phone
        Set<String> channels = new HashSet<>();
        channels.add(Json.str(cus.get("ALL_LABEL")));
        for (Map<String, Object> c : s.where("clues", "tel", cus.get("MOBILE_PHONE"))) {
            channels.add(Json.str(c.get("clueSource")));
        }
        channels.remove("");
        m.put("HANDSEL_NUMBER", handsel);
        m.put("ORDER_NUMBER", ordered);
        m.put("DEAL_NUMBER", deal);
        m.put("CHANNEL_NUMBER", channels.size());
        return m;
    }

    /** The amount of the customer's latest order standing (not a draft, not cancelled), or "". */
    static String quotedPrice(Store s, String customerId) {
        String price = "";
        for (Map<String, Object> o : s.where("orders", "potentialCustomersId", customerId)) {
            String st = Json.str(o.get("soStatus"));
            if (!st.equals(OrderRoutes.ST_DRAFT) && !st.equals(OrderRoutes.ST_CANCELLED)) {
                price = Json.str(o.get("orderAmount"));
            }
        }
        return price;
    }

    /** A customer as YyCusWholeListPojo. */
    static Map<String, Object> cusView(Store s, Map<String, Object> cus) {
        Map<String, Object> v = new LinkedHashMap<>(cusCounts(s, cus));
        v.put("id", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        v.put("customerName", Json.str(cus.get("CUSTOMER_NAME")));
        v.put("tel", Json.str(cus.get("MOBILE_PHONE")));
        v.put("gender", Json.str(cus.get("GENDER")));
        v.put("level", Json.str(cus.get("INTENT_LEVEL")));
        v.put("remark", Json.str(cus.get("REMARK")));
        v.put("createdCardDate", Store.dateTime(Json.num(cus.get("CREATED_AT"))));
        v.put("saleConsultant", Json.str(cus.get("EMPLOYEE_NAME")));
        v.put("EMPLOYEE_NO", Json.str(cus.get("EMPLOYEE_NO")));
        v.put("EMPLOYEE_NAME", Json.str(cus.get("EMPLOYEE_NAME")));
        v.put("DEALER_CODE", Json.str(cus.get("DEALER_CODE")));
        for (String k : new String[]{"BRAND_NAME", "SERIES_NAME", "MODEL_NAME", "CONFIG_NAME", "IS_LOSING", "STATUS"}) {
            v.put(k, Json.str(cus.get(k)));
        }
        v.put("model", Json.str(cus.get("SERIES_NAME")) + " " + Json.str(cus.get("MODEL_NAME")));
        v.put("IFNULLPRODUCT_NAME", Json.str(cus.get("MODEL_NAME")));
        Map<String, Object> c = openCollision(s, Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        v.put("collisionCustoemrId", c == null ? "" : Json.str(c.get("collisionCustoemrId")));
        return v;
    }

    /** Whether the request's role sees only its own customers: every role but the managers' (JudgeUtil.roleIsManagerRole). */
    static boolean ownOnly(Req req) {
        String role = req.param("appRole");
        return !(role.equals("10061019") || role.equals("10061017") || role.equals("10061013") || role.equals("10061014"));
    }

    /** The customers the user sees, filtered by the list's filter drawer fields. */
    static List<Map<String, Object>> visibleCustomers(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        boolean own = ownOnly(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.table("customers")) {
            if (!s.dealerCode().equals(Json.str(c.get("DEALER_CODE")))) {
                continue;
            }
            if (own && !u.EMPLOYEE_NO.equals(Json.str(c.get("EMPLOYEE_NO")))) {
                continue;
            }
            if (matchesFilter(req, c)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> c) -> Json.num(c.get("CREATED_AT"))).reversed());
        return out;
    }

    static boolean matchesFilter(Req req, Map<String, Object> c) {
        String name = req.firstParam("name", "keyword");
        if (!name.isEmpty() && !Json.str(c.get("CUSTOMER_NAME")).contains(name) && !Json.str(c.get("MOBILE_PHONE")).contains(name)) {
            return false;
        }
        if (!inList(req.param("clueLevel"), Json.str(c.get("INTENT_LEVEL")))
                || !inList(req.param("seriesId"), Json.str(c.get("INTENT_SERIES_ID")))
                || !inList(req.param("consultant"), Json.str(c.get("EMPLOYEE_NO")))) {
            return false;
        }
        String label = req.param("clueLable");
        if (!label.isEmpty() && !Json.str(c.get("ALL_LABEL")).contains(label)) {
            return false;
        }
        String driveBegin = req.param("driverBeginTime");
        String driveEnd = req.param("driverEndTime");
        if (!(driveBegin + driveEnd).isEmpty() && req.store().where("testDrives", "POTENTIAL_CUSTOMERS_ID", c.get("POTENTIAL_CUSTOMERS_ID"))
                .stream().noneMatch(d -> inRange(Json.num(d.get("CREATED_AT")), driveBegin, driveEnd))) {
            return false;
        }
        long created = Json.num(c.get("CREATED_AT"));
        return inRange(created, req.param("docBeginTime"), req.param("docEndTime"));
    }

    /** Empty filter, or the value among the comma-separated choices. */
    static boolean inList(String filter, String value) {
        if (filter.isEmpty()) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static boolean inRange(long at, String begin, String end) {
        long b = parseDate(begin);
        long e = parseDate(end);
        if (b > 0 && at < b) {
            return false;
        }
        return e <= 0 || at < e + (end.trim().length() <= 10 ? DAY : 1000);
    }

    static long parseDate(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            return 0;
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p).parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }

    static long startOfDay(long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long startOfWeek(long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(at));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long t = c.getTimeInMillis();
        return t > at ? t - 7 * DAY : t;
    }

    static long startOfMonth(long at) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(at));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** Whole-list period marks: 1 created today, 2 this week, 3 this month, anything else all. */
    static Predicate<Map<String, Object>> period(Store s, String mark) {
        long now = s.now();
        long from;
        switch (mark) {
            case "1": from = startOfDay(now); break;
            case "2": from = startOfWeek(now); break;
            case "3": from = startOfMonth(now); break;
            default: from = Long.MIN_VALUE;
        }
        final long f = from;
        return c -> Json.num(c.get("CREATED_AT")) >= f;
    }

    /**
     * NormalRowListResult&lt;YyCusWholeListPojo&gt;: the customers of the period tab, newest first, paged. The home
     * page's figures add cusType: JDL created in the period, YYQK invited to the showroom this month, NHA of level
     * N, H or A, driver test-driven this month (isFinshTest: rated or not).
     */
    static Object wholeList(Req req) {
        Store s = req.store();
        List<Object> rows = new ArrayList<>();
        String type = req.param("cusType");
        Predicate<Map<String, Object>> p = type.equals("JDL") || type.isEmpty() ? period(s, req.param("mark")) : c -> true;
        for (Map<String, Object> c : visibleCustomers(req)) {
            if (p.test(c) && ofType(s, c, type, req.param("isFinshTest"))) {
                rows.add(cusView(s, c));
            }
        }
        return Results.rows(rows, req);
    }

    static boolean ofType(Store s, Map<String, Object> c, String type, String rated) {
        String id = Json.str(c.get("POTENTIAL_CUSTOMERS_ID"));
        long month = startOfMonth(s.now());
        switch (type) {
            case "NHA":
                return inList("15191005,15191001,15191002", Json.str(c.get("INTENT_LEVEL")));
            case "YYQK":
                for (Map<String, Object> t : s.where("toShops", "POTENTIAL_CUSTOMERS_ID", id)) {
                    if (parseDate(Json.str(t.get("ESTIMATE_ARRIVE_DATE"))) >= month) {
                        return true;
                    }
                }
                return false;
            case "driver":
                for (Map<String, Object> d : s.where("testDrives", "POTENTIAL_CUSTOMERS_ID", id)) {
                    if (Json.num(d.get("CREATED_AT")) >= month && isRated(d) == Store.YES.equals(rated)) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    /** Whether the customer has rated the drive (the rating page the drive's code opens). */
    static boolean isRated(Map<String, Object> drive) {
        return Json.num(drive.get("testdrive_status")) >= 3 || Json.num(drive.get("SERVICE_ATTITUDE")) > 0
                || !Json.str(drive.get("EVALUATION_CONTENT")).isEmpty();
    }

    /** NormalPojoResult&lt;YyHomeAchieveRateCountPojo&gt;: this month's test-driven customers, rated and not. */
    static Object driveMonthCount(Req req) {
        Store s = req.store();
        int rated = 0;
        int waiting = 0;
        for (Map<String, Object> c : visibleCustomers(req)) {
            if (ofType(s, c, "driver", Store.YES)) {
                rated++;
            }
            if (ofType(s, c, "driver", Store.NO)) {
                waiting++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("yiPingJia", rated);
        data.put("daiPingJia", waiting);
        return Results.ok(data);
    }

    /**
     * Whether a customer is of a home report type: qkzyy and yykh invited to the showroom this month (an invitation
     * not cancelled), qkjsyy invited within a day of its creation, ddkh invited and come in this month (a valid visit
     * of its phone).
     */
    static boolean ofViewType(Store s, Map<String, Object> c, String type) {
        long month = startOfMonth(s.now());
        long created = Json.num(c.get("CREATED_AT"));
        boolean invited = false;
        boolean timely = false;
        for (Map<String, Object> t : s.where("toShops", "POTENTIAL_CUSTOMERS_ID", c.get("POTENTIAL_CUSTOMERS_ID"))) {
            if (parseDate(Json.str(t.get("ESTIMATE_ARRIVE_DATE"))) >= month && !"cancelled".equals(Json.str(t.get("TASK_STATUS")))) {
                invited = true;
                long at = Json.num(t.get("INVITED_AT"));
                timely |= at > 0 && at - created <= DAY;
            }
        }
        switch (type) {
            case "qkjsyy":
                return timely;
            case "ddkh":
                return invited && s.where("flows", "MOBILE_PHONE", c.get("MOBILE_PHONE")).stream().anyMatch(f ->
                        FlowCommonRoutes.VALID.equals(Json.str(f.get("STATUS"))) && parseDate(Json.str(f.get("ARRIVE_DATE"))) >= month);
            default:
                return invited;
        }
    }

    /** NormalRowListResult&lt;YyCusWholeListPojo&gt;: the user's customers of a home report type ({@link #ofViewType}). */
    static Object viewList(Req req) {
        Store s = req.store();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : visibleCustomers(req)) {
            if (ofViewType(s, c, req.query("type"))) {
                rows.add(cusView(s, c));
            }
        }
        return Results.rows(rows, req);
    }

    /** NormalPojoResult&lt;YyHomeAchieveRateCountPojo&gt;: the customer counts of the home report. */
    static Object viewCount(Req req) {
        Store s = req.store();
        List<Map<String, Object>> all = visibleCustomers(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qianKeJiShiYaoYueLiang", all.stream().filter(c -> ofViewType(s, c, "qkjsyy")).count());
        data.put("qianKeYaoYueZongLiang", all.stream().filter(c -> ofViewType(s, c, "qkzyy")).count());
        data.put("daoDianKeHuLiang", all.stream().filter(c -> ofViewType(s, c, "ddkh")).count());
        data.put("yaoYueKeHuLiang", all.stream().filter(c -> ofViewType(s, c, "yykh")).count());
        return Results.ok(data);
    }

    /** NormalPojoResult&lt;YyCusWholeListCountPojo&gt;: the count of each period tab. */
    static Object wholeListCount(Req req) {
        Store s = req.store();
        List<Map<String, Object>> all = visibleCustomers(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("quanBuCount", all.size());
        data.put("jinRiCount", all.stream().filter(period(s, "1")).count());
        data.put("benZhouCount", all.stream().filter(period(s, "2")).count());
        data.put("benYueCount", all.stream().filter(period(s, "3")).count());
        return Results.ok(data);
    }

    /**
     * NormalPojoResult: gives customers (potenCustomerId, comma separated when several were chosen) and their open
     * follow-ups to another consultant; the collisions named beside them (collisionCustoemrId, "0" for none) are closed.
     */
    static Object changeConsultant(Req req) {
        Store s = req.store();
        Store.User by = req.user();
        Store.User to = s.userByEmployeeNo(req.query("employeeNo"));
        if (to == null) {
            return Results.fail("请选择销售顾问");
        }
        String[] ids = req.query("potenCustomerId").split(",");
        String[] collisions = req.query("collisionCustoemrId").split(",");
        List<Map<String, Object>> customers = new ArrayList<>();
        for (String id : ids) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", id.trim());
            if (cus == null) {
                return Results.fail(MSG_NO_CUSTOMER);
            }
            customers.add(cus);
        }
        if (customers.isEmpty()) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        for (Map<String, Object> cus : customers) {
            giveTo(s, cus, to);
        }
        for (String cid : collisions) {
            Map<String, Object> c = s.find("collisions", "collisionCustoemrId", cid.trim());
            if (c != null) {
                closeCollision(s, c, by);
            }
        }
        return Results.ok(null, "变更成功");
    }

    static void giveTo(Store s, Map<String, Object> cus, Store.User to) {
        cus.put("EMPLOYEE_NO", to.EMPLOYEE_NO);
        cus.put("EMPLOYEE_NAME", to.EMPLOYEE_NAME);
        for (Map<String, Object> f : follows(s, Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")))) {
            if (FOLLOW_WAIT.equals(Json.str(f.get("ACTION_STATUS")))) {
                f.put("EMPLOYEE_NO", to.EMPLOYEE_NO);
                f.put("EMPLOYEE_NAME", to.EMPLOYEE_NAME);
                f.put("CONSULTANT", to.EMPLOYEE_NO);
            }
        }
    }

    // ------------------------------------------------------------------ follow-ups

    static List<Map<String, Object>> follows(Store s, String customerId) {
        return s.where("cusFollows", "POTENTIAL_CUSTOMERS_ID", customerId);
    }

    /** A follow-up to do for a customer, planned at a time, by its consultant. */
    static Map<String, Object> newFollow(Store s, Map<String, Object> cus, long plannedAt) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("POTENTIAL_CUSTOMERS_ID", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        f.put("DEALER_CODE", Json.str(cus.get("DEALER_CODE")));
        f.put("EMPLOYEE_NO", Json.str(cus.get("EMPLOYEE_NO")));
        f.put("EMPLOYEE_NAME", Json.str(cus.get("EMPLOYEE_NAME")));
        f.put("CONSULTANT", Json.str(cus.get("EMPLOYEE_NO")));
        f.put("PLAN_ACTION_DATE", plannedAt);
        f.put("ACTION_STATUS", FOLLOW_WAIT);
        f.put("ORIGINAL_LEVEL", Json.str(cus.get("INTENT_LEVEL")));
        return s.insert("cusFollows", "ACTION_ID", f);
    }

    /** A follow-up with its customer's fields, as YyCusFollowListPojo / YyCusReviewDefeatListPojo read it. */
    static Map<String, Object> followView(Store s, Map<String, Object> f) {
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
        Map<String, Object> v = new LinkedHashMap<>();
        if (cus != null) {
            v.putAll(cus);
            v.putAll(cusCounts(s, cus));
            v.put("msgTemplate", "");
            v.put("CUSTOMER_BUSINESS_ID", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        }
        v.putAll(f);
        v.put("ACTION_STATUS", (int) Json.num(f.get("ACTION_STATUS")));
        v.put("PLAN_ACTION_DATE", Json.num(f.get("PLAN_ACTION_DATE")));
        v.put("FACT_ACTION_DATE", Json.num(f.get("FACT_ACTION_DATE")));
        if (cus != null) {
            v.put("INTENT_LEVEL", Json.str(cus.get("INTENT_LEVEL")));
            v.put("GENDER", Json.str(cus.get("GENDER")));
            v.remove("CREATED_AT");
        }
        return v;
    }

    /** Follow-up tab marks: 1 overdue, 0 today, 3 tomorrow, 2 later. */
    static boolean inFollowTab(Store s, Map<String, Object> f, String mark) {
        long plan = Json.num(f.get("PLAN_ACTION_DATE"));
        long today = startOfDay(s.now());
        switch (mark) {
            case "1": return plan < today;
            case "0": return plan >= today && plan < today + DAY;
            case "3": return plan >= today + DAY && plan < today + 2 * DAY;
            case "2": return plan >= today + 2 * DAY;
            default: return true;
        }
    }

    /** The follow-ups to do the user sees, with their customers filtered by the drawer. */
    static List<Map<String, Object>> openFollows(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        boolean own = ownOnly(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.table("cusFollows")) {
            if (!FOLLOW_WAIT.equals(Json.str(f.get("ACTION_STATUS")))) {
                continue;
            }
            if (own && !u.EMPLOYEE_NO.equals(Json.str(f.get("EMPLOYEE_NO")))) {
                continue;
            }
            Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
            if (cus == null || !s.dealerCode().equals(Json.str(cus.get("DEALER_CODE"))) || !matchesFilter(req, cus)) {
                continue;
            }
            out.add(f);
        }
        out.sort(Comparator.comparingLong(f -> Json.num(f.get("PLAN_ACTION_DATE"))));
        return out;
    }

    /**
     * NormalRowListResult: with isFailed=YES the defeat review list (YyCusReviewDefeatListPojo, by isAudit), otherwise
     * the follow-ups to do of a tab (YyCusFollowListPojo, by mark).
     */
    static Object followList(Req req) {
        Store s = req.store();
        if ("YES".equals(req.param("isFailed"))) {
            return defeatList(req);
        }
        List<Object> rows = new ArrayList<>();
        String mark = req.param("mark");
        for (Map<String, Object> f : openFollows(req)) {
            if (inFollowTab(s, f, mark)) {
                rows.add(followView(s, f));
            }
        }
        return Results.rows(rows, req);
    }

    /** NormalPojoResult&lt;YyCusFollowListCountPojo&gt;: the count of each follow-up tab. */
    static Object followListCount(Req req) {
        Store s = req.store();
        List<Map<String, Object>> open = openFollows(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("yuQiWeiGenJinCount", open.stream().filter(f -> inFollowTab(s, f, "1")).count());
        data.put("daiGenJinCount", open.stream().filter(f -> inFollowTab(s, f, "0")).count());
        data.put("mingRiGenJinCount", open.stream().filter(f -> inFollowTab(s, f, "3")).count());
        data.put("weiLaiGenJinCount", open.stream().filter(f -> inFollowTab(s, f, "2")).count());
        return Results.ok(data);
    }

    /**
     * NormalPojoResult&lt;YyCusFollowAddResultPojo&gt;: does the follow-up (mode, level, notes, intended car). A
     * defeat (level 15191007 with a lose reason) waits for the manager's review; otherwise the next follow-up is
     * planned at nextActionDate.
     */
    static Object addFollow(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> f = s.find("cusFollows", "ACTION_ID", req.pathVar("actionId"));
        if (f == null) {
            return Results.fail(MSG_NO_FOLLOW);
        }
        if (!FOLLOW_WAIT.equals(Json.str(f.get("ACTION_STATUS")))) {
            return Results.fail("该跟进已完成，请勿重复提交");
        }
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Map<String, Object> body = req.jsonMap();
        String level = Json.str(body.get("factIntentLevel"));
        doFollow(s, f, cus, u, Json.str(body.get("factActionMode")), level, Json.str(body.get("scene")));
        f.put("FOLLOW_PHASE", Json.str(body.get("followPhase")));
        Object intents = body.get("intentList");
        if (intents instanceof List && !((List<?>) intents).isEmpty() && ((List<?>) intents).get(0) instanceof Map) {
            applyIntent(s, cus, (Map<?, ?>) ((List<?>) intents).get(0));
        }
        if (LEVEL_DEFEAT.equals(level)) {
            f.put("LOSE_TYPE", Json.str(body.get("loseType")));
            f.put("LOSE_REASON", Json.str(body.get("loseReason")));
            f.put("LOSE_MODEL", Json.str(body.get("loseModel")));
            f.put("LOSE_STATUS", LOSE_WAIT);
            f.put("DEFEAT_DATE", s.now());
            cus.put("IS_LOSING", Store.YES);
        } else {
            cus.put("INTENT_LEVEL", level.isEmpty() ? Json.str(cus.get("INTENT_LEVEL")) : level);
            f.put("NOT_SUCC_REASON", Json.str(body.get("notSuccReason")));
            f.put("NOT_SHOP_REASON", Json.str(body.get("notShopReason")));
            long next = parseDate(Json.str(body.get("nextActionDate")));
            if (next > 0) {
                newFollow(s, cus, next);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", "");
        data.put("isjump", false);
        data.put("url", "");
        return Results.ok(data, "保存成功");
    }

    static void doFollow(Store s, Map<String, Object> f, Map<String, Object> cus, Store.User u, String mode, String level, String scene) {
        f.put("ACTION_STATUS", FOLLOW_DONE);
        f.put("FACT_ACTION_DATE", s.now());
        f.put("FACT_ACTION_MODE", mode);
        f.put("FACT_INTENT_LEVEL", level);
        f.put("ORIGINAL_LEVEL", Json.str(cus.get("INTENT_LEVEL")));
        f.put("SCENE", scene);
        f.put("ACTIONED_REMARK", scene);
        f.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        f.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
    }

    /** NormalPojoResult: the follow-up is done by inviting the customer to the showroom on bookingDate. */
    static Object addFollowInshop(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> f = s.find("cusFollows", "ACTION_ID", req.pathVar("actionId"));
        if (f == null || !FOLLOW_WAIT.equals(Json.str(f.get("ACTION_STATUS")))) {
            return Results.fail(MSG_NO_FOLLOW);
        }
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Map<String, Object> body = req.jsonMap();
        String level = Json.str(body.get("factIntentLevel"));
        doFollow(s, f, cus, u, Json.str(body.get("factActionMode")), level, Json.str(body.get("scene")));
        if (!level.isEmpty()) {
            cus.put("INTENT_LEVEL", level);
        }
        long booking = parseDate(Json.str(body.get("bookingDate")));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("POTENTIAL_CUSTOMERS_ID", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        t.put("DEALER_CODE", s.dealerCode());
        t.put("ESTIMATE_ARRIVE_DATE", Store.dateTime(booking > 0 ? booking : s.now()));
        t.put("INVITED_AT", s.now());
        t.put("IS_TO_STORE", Store.NO);
        t.put("TASK_STATUS", "0");
        t.put("PUT_FILE", u.EMPLOYEE_NO);
        String consultant = Json.str(body.get("consultant"));
        Store.User to = s.userByEmployeeNo(consultant);
        t.put("EMPLOYEE_NO", to == null ? Json.str(cus.get("EMPLOYEE_NO")) : to.EMPLOYEE_NO);
        s.insert("toShops", "TASK_ID", t);
        newFollow(s, cus, booking > 0 ? booking : s.now() + DAY);
        return Results.ok(null, "邀约成功");
    }

    /** JsonObject {data}: "1" the customer has an order, "2" a duplicate review is open, "3" it may be defeated. */
    static Object defeatCheck(Req req) {
        Store s = req.store();
        req.user();
        String id = req.pathVar("customer_id");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", true);
        if (!s.where("orders", "potentialCustomersId", id).isEmpty()) {
            r.put("data", "1");
        } else if (openCollision(s, id) != null) {
            r.put("data", "2");
        } else {
            r.put("data", "3");
        }
        return r;
    }

    /** NormalPojoResult: a quotation picture of a customer (multipart dmsFile, potentialCustomersId in the query). */
    static Object addQuotation(Req req) {
        Store s = req.store();
        req.user();
        String id = req.query("potentialCustomersId");
        if (s.find("customers", "POTENTIAL_CUSTOMERS_ID", id) == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        List<Req.Part> files = req.files();
        if (files.isEmpty()) {
            return Results.fail("请选择报价单图片");
        }
        Store.StoredFile file = s.saveFile(files.get(0).filename, files.get(0).contentType, files.get(0).bytes);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("POTENTIAL_CUSTOMERS_ID", id);
        q.put("DEALER_CODE", s.dealerCode());
        q.put("FILE_ID", file.id);
        q.put("FILE_NAME", file.name);
        q.put("CREATED_AT", Store.dateTime(s.now()));
        q.put("width", "");
        q.put("height", "");
        s.insert("cusQuotes", null, q);
        return Results.ok(null, "上传成功");
    }

    // ------------------------------------------------------------------ defeat review

    static boolean isDefeat(Map<String, Object> f) {
        return !Json.str(f.get("LOSE_STATUS")).isEmpty();
    }

    /** Defeat tabs (isAudit): 0 waiting, 2 waiting and overdue, 1 reviewed, 3 defeated customers to activate. */
    static boolean inDefeatTab(Store s, Map<String, Object> f, String tab) {
        String st = Json.str(f.get("LOSE_STATUS"));
        boolean overdue = s.now() - Json.num(f.get("DEFEAT_DATE")) > DEFEAT_OVERDUE_MILLIS;
        switch (tab) {
            case "0": return LOSE_WAIT.equals(st) && !overdue;
            case "2": return LOSE_WAIT.equals(st) && overdue;
            case "1": return LOSE_PASSED.equals(st) || LOSE_REJECTED.equals(st);
            case "3": return LOSE_PASSED.equals(st) && !Store.YES.equals(Json.str(f.get("ACTIVATED")));
            default: return true;
        }
    }

    static List<Map<String, Object>> defeats(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        boolean own = ownOnly(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.table("cusFollows")) {
            if (!isDefeat(f) || own && !u.EMPLOYEE_NO.equals(Json.str(f.get("EMPLOYEE_NO")))) {
                continue;
            }
            Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
            if (cus == null || !matchesFilter(req, cus)) {
                continue;
            }
            out.add(f);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> f) -> Json.num(f.get("DEFEAT_DATE"))).reversed());
        return out;
    }

    static Object defeatList(Req req) {
        Store s = req.store();
        String tab = req.param("isAudit");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : defeats(req)) {
            if (inDefeatTab(s, f, tab)) {
                Map<String, Object> v = followView(s, f);
                for (String k : new ArrayList<>(v.keySet())) {
                    if (!(v.get(k) instanceof String) && !"ACTIVATE_COUNT".equals(k)) {
                        v.put(k, Json.str(v.get(k)));
                    }
                }
                v.put("DEFEAT_DATE", Store.dateTime(Json.num(f.get("DEFEAT_DATE"))));
                v.put("FACT_ACTION_DATE", Store.dateTime(Json.num(f.get("FACT_ACTION_DATE"))));
                v.put("PLAN_ACTION_DATE", Store.dateTime(Json.num(f.get("PLAN_ACTION_DATE"))));
                v.put("LEVEL", Json.str(f.get("FACT_INTENT_LEVEL")));
                v.put("ACTIVATE_COUNT", (int) Json.num(f.get("ACTIVATE_COUNT")));
                rows.add(v);
            }
        }
        return Results.rows(rows, req);
    }

    /** NormalPojoResult&lt;YyCusReviewDefeatListCountPojo&gt;. */
    static Object defeatCount(Req req) {
        Store s = req.store();
        List<Map<String, Object>> all = defeats(req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("daiShenPiCount", all.stream().filter(f -> inDefeatTab(s, f, "0")).count());
        data.put("yuQiDaiShenPiCount", all.stream().filter(f -> inDefeatTab(s, f, "2")).count());
        data.put("yiShenPiCount", all.stream().filter(f -> inDefeatTab(s, f, "1")).count());
        data.put("jihuoCount", all.stream().filter(f -> inDefeatTab(s, f, "3")).count());
        return Results.ok(data);
    }

    /** NormalPojoResult&lt;YyCusReviewDefeatDetailsPojo&gt;. */
    static Object defeatDetails(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> f = s.find("cusFollows", "ACTION_ID", req.pathVar("action_id"));
        if (f == null || !isDefeat(f)) {
            return Results.fail(MSG_NO_FOLLOW);
        }
        Map<String, Object> v = followView(s, f);
        v.put("PHONE", Json.str(v.get("MOBILE_PHONE")));
        v.put("DR_DESC", name(s, "defeatReasons", "DR_CODE", Json.str(f.get("LOSE_REASON")), "DR_DESC"));
        v.put("FAIL_MODEL_DESC", name(s, "failModels", "FAIL_MODEL_ID", Json.str(f.get("LOSE_MODEL")), "FAIL_MODEL_DESC"));
        v.put("LOSE_REASON_REMARK", Json.str(f.get("SCENE")));
        v.put("IS_TEST_DRIVE", s.where("testDrives", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID")).isEmpty() ? Store.NO : Store.YES);
        return Results.ok(v);
    }

    /** Reviews one defeat: operationMark 2 agrees (the customer is defeated), 0 rejects (a follow-up is due again). */
    static Object defeatOperate(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> f = s.find("cusFollows", "ACTION_ID", req.pathVar("actionId"));
        if (f == null || !LOSE_WAIT.equals(Json.str(f.get("LOSE_STATUS")))) {
            return Results.fail("该战败申请已审核");
        }
        review(s, f, u, req.query("operationMark"), Json.str(req.jsonMap().get("reviewResult")), null);
        return Results.ok(null, "审核成功");
    }

    /** Reviews the defeats of "ids" (comma separated) with operationMark 2/0, or 1 giving them to "consultant". */
    static Object defeatBatch(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> body = req.jsonMap();
        String mark = Json.str(body.get("operationMark"));
        Store.User to = s.userByEmployeeNo(Json.str(body.get("consultant")));
        if ("1".equals(mark) && to == null) {
            return Results.fail("请选择销售顾问");
        }
        int done = 0;
        for (String id : Json.str(body.get("ids")).split(",")) {
            Map<String, Object> f = s.find("cusFollows", "ACTION_ID", id.trim());
            if (f != null && LOSE_WAIT.equals(Json.str(f.get("LOSE_STATUS")))) {
                review(s, f, u, mark, Json.str(body.get("reviewResult")), to);
                done++;
            }
        }
        if (done == 0) {
            return Results.fail("请选择待审核的战败申请");
        }
        return Results.ok(null, "审核成功");
    }

    static void review(Store s, Map<String, Object> f, Store.User reviewer, String mark, String opinion, Store.User to) {
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID"));
        boolean agree = "2".equals(mark);
        f.put("LOSE_STATUS", agree ? LOSE_PASSED : LOSE_REJECTED);
        f.put("review_type", mark);
        f.put("review_result", opinion);
        f.put("review_Person", reviewer.EMPLOYEE_NAME);
        f.put("review_Time", Store.dateTime(s.now()));
        if (cus == null) {
            return;
        }
        if (agree) {
            cus.put("INTENT_LEVEL", LEVEL_DEFEAT);
            cus.put("IS_LOSING", Store.NO);
            cus.put("STATUS", "defeated");
        } else {
            cus.put("IS_LOSING", Store.NO);
            if (to != null) {
                giveTo(s, cus, to);
            }
            newFollow(s, cus, s.now());
        }
    }

    /** The manager gives a defeated customer to a consultant: the defeat is rejected and a follow-up is due. */
    static Object defeatReAssign(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> f = s.find("cusFollows", "ACTION_ID", req.pathVar("action_id"));
        Store.User to = s.userByEmployeeNo(Json.str(req.jsonMap().get("consultant")));
        if (f == null) {
            return Results.fail(MSG_NO_FOLLOW);
        }
        if (to == null) {
            return Results.fail("请选择销售顾问");
        }
        review(s, f, u, "1", "", to);
        return Results.ok(null, "分配成功");
    }

    /** Activates a defeated customer (bunissId) at a level, with a consultant: it is followed again. */
    static Object activate(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> body = req.jsonMap();
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", Json.str(body.get("bunissId")));
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Store.User to = s.userByEmployeeNo(Json.str(body.get("consultant")));
        if (to != null) {
            giveTo(s, cus, to);
        }
        cus.put("INTENT_LEVEL", Json.str(body.get("intentLevel")));
        cus.put("STATUS", "");
        for (Map<String, Object> f : follows(s, Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")))) {
            if (LOSE_PASSED.equals(Json.str(f.get("LOSE_STATUS")))) {
                f.put("ACTIVATED", Store.YES);
                f.put("ACTIVATE_COUNT", (int) Json.num(f.get("ACTIVATE_COUNT")) + 1);
            }
        }
        newFollow(s, cus, s.now());
        return Results.ok(null, "激活成功");
    }

    // ------------------------------------------------------------------ collisions

    static void addCollision(Store s, Map<String, Object> cus, Store.User hitter) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("customerId", Json.str(cus.get("POTENTIAL_CUSTOMERS_ID")));
        c.put("happenDate", Store.dateTime(s.now()));
        c.put("processedDate", "");
        c.put("processedPerson", "");
        c.put("hitPerson", hitter.EMPLOYEE_NAME);
        c.put("hitPersonNo", hitter.EMPLOYEE_NO);
        c.put("oldConsultantName", Json.str(cus.get("EMPLOYEE_NAME")));
        c.put("isProcessed", Store.NO);
        s.insert("collisions", "collisionCustoemrId", c);
    }

    static Map<String, Object> openCollision(Store s, String customerId) {
        for (Map<String, Object> c : s.where("collisions", "customerId", customerId)) {
            if (!Store.YES.equals(Json.str(c.get("isProcessed")))) {
                return c;
            }
        }
        return null;
    }

    static void closeCollision(Store s, Map<String, Object> c, Store.User by) {
        c.put("isProcessed", Store.YES);
        c.put("processedDate", Store.dateTime(s.now()));
        c.put("processedPerson", by.EMPLOYEE_NAME);
    }

    /** A collision with its customer's present fields, as YyCusCollisionListPojo reads it. */
    static Map<String, Object> collisionView(Store s, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", c.get("customerId"));
        if (cus != null) {
            v.put("customerName", Json.str(cus.get("CUSTOMER_NAME")));
            v.put("gender", Json.str(cus.get("GENDER")));
            v.put("mobilePhone", Json.str(cus.get("MOBILE_PHONE")));
            v.put("consultantNo", Json.str(cus.get("EMPLOYEE_NO")));
            v.put("consultantName", Json.str(cus.get("EMPLOYEE_NAME")));
            v.put("brandName", Json.str(cus.get("BRAND_NAME")));
            v.put("seriesName", Json.str(cus.get("SERIES_NAME")));
            v.put("modelName", Json.str(cus.get("MODEL_NAME")));
            v.put("configName", Json.str(cus.get("CONFIG_NAME")));
            v.put("intentLevel", Json.str(cus.get("INTENT_LEVEL")));
        }
        return v;
    }

    /** The collisions the user sees: a consultant those on his customers or made by him; a manager all. */
    static List<Map<String, Object>> collisions(Req req, boolean mine, boolean processed) {
        Store s = req.store();
        Store.User u = req.user();
        String keyword = req.param("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.table("collisions")) {
            Map<String, Object> v = collisionView(s, c);
            if (mine && !u.EMPLOYEE_NO.equals(Json.str(v.get("consultantNo"))) && !u.EMPLOYEE_NO.equals(Json.str(c.get("hitPersonNo")))) {
                continue;
            }
            if (Store.YES.equals(Json.str(c.get("isProcessed"))) != processed) {
                continue;
            }
            if (!keyword.isEmpty() && !Json.str(v.get("customerName")).contains(keyword) && !Json.str(v.get("mobilePhone")).contains(keyword)) {
                continue;
            }
            out.add(v);
        }
        return out;
    }

    static Object collisionCount(Req req, boolean mine) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("daiChuLiCount", collisions(req, mine, false).size());
        data.put("yiChuLiCount", collisions(req, mine, true).size());
        return Results.ok(data);
    }

    /** Mine: isProcessed 10041002 pending / 10041001 done; review: mark 0 pending / 1 done. */
    static Object collisionList(Req req, boolean mine) {
        boolean processed = mine ? Store.YES.equals(req.param("isProcessed")) : "1".equals(req.param("mark"));
        return Results.rows(collisions(req, mine, processed), req);
    }

    /** The manager keeps the customer with its consultant: the collision is closed. */
    static Object collisionNotChange(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> c = s.find("collisions", "collisionCustoemrId", req.param("id"));
        if (c == null) {
            return Results.fail("撞单记录不存在");
        }
        closeCollision(s, c, u);
        return Results.ok(null, "处理成功");
    }

    // ------------------------------------------------------------------ showroom reception

    /** Reception tabs: 1 expected today, 2 expected tomorrow, 3 expected later. */
    static boolean inToShopTab(Store s, Map<String, Object> t, String mark, String day) {
        long at = parseDate(Json.str(t.get("ESTIMATE_ARRIVE_DATE")));
        long d = parseDate(day);
        long today = startOfDay(d > 0 ? d : s.now());
        switch (mark) {
            case "1": return at >= today && at < today + DAY;
            case "2": return at >= today + DAY && at < today + 2 * DAY;
            case "3": return at >= today + 2 * DAY;
            default: return true;
        }
    }

    static List<Map<String, Object>> toShops(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        boolean own = ownOnly(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.table("toShops")) {
            if (Store.YES.equals(Json.str(t.get("IS_TO_STORE"))) || "cancelled".equals(Json.str(t.get("TASK_STATUS")))) {
                continue;
            }
            if (own && !u.EMPLOYEE_NO.equals(Json.str(t.get("EMPLOYEE_NO")))) {
                continue;
            }
            out.add(t);
        }
        out.sort(Comparator.comparingLong(t -> parseDate(Json.str(t.get("ESTIMATE_ARRIVE_DATE")))));
        return out;
    }

    static Map<String, Object> toShopView(Store s, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>();
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", t.get("POTENTIAL_CUSTOMERS_ID"));
        if (cus != null) {
            for (String k : new String[]{"BRAND_NAME", "CONFIG_NAME", "CUSTOMER_NAME", "GENDER", "INTENT_LEVEL",
                    "MOBILE_PHONE", "MODEL_NAME", "SERIES_NAME", "POTENTIAL_CUSTOMERS_ID"}) {
                v.put(k, Json.str(cus.get(k)));
            }
        }
        Store.User e = s.userByEmployeeNo(Json.str(t.get("EMPLOYEE_NO")));
        v.put("EMPLOYEE_NO", Json.str(t.get("EMPLOYEE_NO")));
        v.put("EMPLOYEE_NAME", e == null ? "" : e.EMPLOYEE_NAME);
        v.put("DEALER_CODE", Json.str(t.get("DEALER_CODE")));
        v.put("TASK_ID", Json.str(t.get("TASK_ID")));
        v.put("INVITATIONS_RESUME_ID", Json.str(t.get("POTENTIAL_CUSTOMERS_ID")));
        v.put("DELAY_DATE", Json.str(t.get("ESTIMATE_ARRIVE_DATE")));
        v.put("ACTUAL_VISIT_DATE", Json.str(t.get("ACTUAL_VISIT_DATE")));
        v.put("IS_TO_STORE", Json.str(t.get("IS_TO_STORE")));
        v.put("TASK_STATUS", Json.str(t.get("TASK_STATUS")));
        v.put("STATUS", Json.str(t.get("TASK_STATUS")));
        v.put("INVITATIONS_RESULT", "");
        v.put("MSG_TEMPLATE", "");
        v.put("PUT_FILE", Json.str(t.get("PUT_FILE")));
        return v;
    }

    static Object toShopCount(Req req) {
        Store s = req.store();
        List<Map<String, Object>> all = toShops(req);
        String today = Store.date(s.now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("todayCount", String.valueOf(all.stream().filter(t -> inToShopTab(s, t, "1", today)).count()));
        data.put("yesterCount", String.valueOf(all.stream().filter(t -> inToShopTab(s, t, "2", today)).count()));
        data.put("futurnCount", String.valueOf(all.stream().filter(t -> inToShopTab(s, t, "3", today)).count()));
        return Results.ok(data);
    }

    static Object toShopList(Req req) {
        Store s = req.store();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : toShops(req)) {
            if (inToShopTab(s, t, req.param("mark"), req.param("queryDate"))) {
                rows.add(toShopView(s, t));
            }
        }
        return Results.rows(rows, req);
    }

    /** A new expected arrival of an invitation (ID, ESTIMATE_ARRIVE_DATE). */
    static Object toShopDate(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> body = req.jsonMap();
        Map<String, Object> t = s.find("toShops", "TASK_ID", Json.str(body.get("ID")));
        if (t == null) {
            return Results.fail("邀约记录不存在");
        }
        String date = Json.str(body.get("ESTIMATE_ARRIVE_DATE"));
        if (parseDate(date) <= 0) {
            return Results.fail("请选择预计到店时间");
        }
        t.put("ESTIMATE_ARRIVE_DATE", date);
        return Results.ok(null, "修改成功");
    }

    /** Cancels an invitation (taskId). */
    static Object toShopCancel(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> t = s.find("toShops", "TASK_ID", req.param("taskId"));
        if (t == null) {
            return Results.fail("邀约记录不存在");
        }
        t.put("TASK_STATUS", "cancelled");
        return Results.ok(null, "取消成功");
    }

    /** Gives the reception of an invitation (id) to a consultant (adviserNo). */
    static Object toShopAssign(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> body = req.jsonMap();
        Map<String, Object> t = s.find("toShops", "TASK_ID", Json.str(body.get("id")));
        Store.User to = s.userByEmployeeNo(Json.str(body.get("adviserNo")));
        if (t == null) {
            return Results.fail("邀约记录不存在");
        }
        if (to == null) {
            return Results.fail("请选择销售顾问");
        }
        t.put("EMPLOYEE_NO", to.EMPLOYEE_NO);
        return Results.ok(null, "分配成功");
    }

    /** A follow-up of a customer invited to the showroom (potentialCustomerId, remark, followWay...). */
    static Object toShopFollow(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> body = req.jsonMap();
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", Json.str(body.get("potentialCustomerId")));
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Map<String, Object> f = newFollow(s, cus, s.now());
        doFollow(s, f, cus, u, Json.str(body.get("followWay")), Json.str(cus.get("INTENT_LEVEL")), Json.str(body.get("remark")));
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (!f.containsKey(e.getKey())) {
                f.put(e.getKey(), e.getValue());
            }
        }
        return Results.ok(null, "保存成功");
    }

    // ------------------------------------------------------------------ test drives

    /** List&lt;YyCusDriveCarOne&gt;: the dealer's test-drive cars. */
    static Object driveCars(Req req) {
        Store s = req.store();
        req.user();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.table("driveCars")) {
            if (s.dealerCode().equals(Json.str(c.get("DEALER_CODE")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** A test-drive car (second level of a series) by its DRIVER_ID, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> driveCar(Store s, String driverId) {
        for (Map<String, Object> series : s.table("driveCars")) {
            Object cars = series.get("TOW_LEVEL");
            if (cars instanceof List) {
                for (Object c : (List<Object>) cars) {
                    if (c instanceof Map && driverId.equals(Json.str(((Map<String, Object>) c).get("DRIVER_ID")))) {
                        return (Map<String, Object>) c;
                    }
                }
            }
        }
        return null;
    }

    /** NormalRowListResult&lt;YyCusWholeListPojo&gt;: the customers a test drive can be for (not defeated). */
    static Object driveCustomers(Req req) {
        Store s = req.store();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : visibleCustomers(req)) {
            if (!LEVEL_DEFEAT.equals(Json.str(c.get("INTENT_LEVEL")))) {
                rows.add(cusView(s, c));
            }
        }
        return Results.rows(rows, req);
    }

    /** ResponseWayID: the dealer's test-drive routes. */
    static Object driveLines(Req req) {
        Store s = req.store();
        req.user();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : s.table("driveLines")) {
            Map<String, Object> m = new LinkedHashMap<>(l);
            m.put("checked", false);
            out.add(m);
        }
        return Results.list(out);
    }

    /** NormalPojoResult&lt;YyCusDriveGetYzmPojo&gt;: a code is sent to the driver's phone before signing. */
    static Object driveSendCode(Req req) {
        Store s = req.store();
        req.user();
        String phone = req.firstParam("mobile", "phone");
        if (phone.isEmpty()) {
            return Results.fail("请输入手机号");
        }
        s.issueSmsCode(phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("personAccountId", "PA" + phone);
        return Results.ok(data);
    }

    /**
     * NormalPojoResult&lt;YyCusDriveStampPojo&gt;: once the driver's code checks, the signed agreement: a PDF holding the
     * signed picture the app sent (dmsFile).
     */
    static Object driveStamp(Req req) {
        Store s = req.store();
        req.user();
        if (!s.checkSmsCode(req.query("mobile"), req.query("code"))) {
            return Results.fail(StartLoginRoutes.MSG_WRONG_CODE);
        }
        List<Req.Part> files = req.files();
        if (files.isEmpty()) {
            return Results.fail("请签名");
        }
        Store.StoredFile f = s.saveFile("protocol_" + req.query("mobile") + ".pdf", "application/pdf",
                protocolPdf(files.get(0).bytes));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileId", f.id);
        return Results.ok(data);
    }

    /** One A4 page with the signed picture fitted inside its margins, at the top. */
    static byte[] protocolPdf(byte[] picture) {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            PDImageXObject img = PDImageXObject.createFromByteArray(doc, picture, "protocol");
            float margin = 36;
            PDRectangle box = page.getMediaBox();
            float scale = Math.min((box.getWidth() - 2 * margin) / img.getWidth(),
                    (box.getHeight() - 2 * margin) / img.getHeight());
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.drawImage(img, margin, box.getHeight() - margin - img.getHeight() * scale,
                        img.getWidth() * scale, img.getHeight() * scale);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** NormalPojoResult&lt;YyCusDriveFlowAddPojo&gt;: a test drive of a customer in a car, on a route. */
    static Object addDrive(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> body = req.jsonMap();
        String cusId = Json.str(body.get("potentialCustomersId"));
        Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", cusId);
        if (cus == null) {
            return Results.fail(MSG_NO_CUSTOMER);
        }
        Map<String, Object> car = driveCar(s, Json.str(body.get("driverId")));
        if (car == null) {
            return Results.fail("请选择试驾车辆");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("POTENTIAL_CUSTOMERS_ID", cusId);
        d.put("DEALER_CODE", s.dealerCode());
        d.put("CUSTOMER_NAME", Json.str(body.get("customerName")));
        d.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        d.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
        d.put("MODEL_NAME", Json.str(car.get("CONFIG_NAME")));
        d.put("SERIES_NAME", Json.str(car.get("CODE_NAME")));
        d.put("BRAND_NAME", Json.str(cus.get("BRAND_NAME")));
        d.put("CREATED_AT", s.now());
        d.put("DRIVE_S_AT", Store.dateTime(s.now()));
        d.put("PLAN_STATUS", "1");
        d.put("testdrive_status", 1);
        d.put("DRIVER_ID", Json.str(car.get("DRIVER_ID")));
        d.put("WAY_ID", Json.str(body.get("wayId")));
        d.put("SIGN_FILE_ID", Json.str(body.get("fileId5")));
        d.put("pictureUrl", Json.str(body.get("fileId5")));
        d.put("signTime", s.now());
        d.put("plan_date", s.now());
        d.put("DRIVER_TYPE", Json.str(body.get("type")));
        d.put("ID_NO", Json.str(body.get("idNo")));
        d.put("DRIVE_NO", Json.str(body.get("driveNo")));
        s.insert("testDrives", "ITEM_ID", d);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("driverId", Json.str(d.get("ITEM_ID")));
        data.put("custId", cusId);
        data.put("code", "");
        return Results.ok(data, "保存成功");
    }

    /** NormalPojoResult&lt;YyCusCompleteDrive&gt;: ends a test drive; the code is what the customer scans to rate it. */
    static Object completeDrive(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> d = s.find("testDrives", "ITEM_ID", req.pathVar("drive_id"));
        if (d == null) {
            return Results.fail("试驾记录不存在");
        }
        d.put("driver_finish_flag", Store.YES);
        d.put("driver_finish_time", Store.dateTime(s.now()));
        d.put("DRIVE_LAST_TIME", Store.dateTime(s.now()));
        d.put("testdrive_status", 2);
        d.put("PLAN_STATUS", "2");
        String link = req.baseUrl() + "h5/testdrive/evaluate/" + d.get("ITEM_ID");
        Store.StoredFile picture = s.saveFile("evaluate_" + d.get("ITEM_ID") + ".png", "image/png", linkPicture(link));
        d.put("driver_finish_make_code", picture.id);
        d.put("EVALUATE_LINK", link);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", picture.id);
        return Results.ok(data);
    }

    /** A PNG picture showing the rating link (the app shows it by file id for the customer to open). */
    static byte[] linkPicture(String link) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(360, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 360, 60);
        g.setColor(java.awt.Color.BLACK);
        g.drawString(link, 8, 34);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** NormalPojoResult: the figures of a finished test drive (brakes, speeds, mileage...) and its pictures' file ids. */
    static Object driveResult(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> d = s.find("testDrives", "ITEM_ID", req.pathVar("item_id"));
        if (d == null) {
            return Results.fail("试驾记录不存在");
        }
        for (Map.Entry<String, Object> e : req.jsonMap().entrySet()) {
            d.put(e.getKey(), e.getValue());
        }
        // the app shows pictures by file id through its image URL pattern
        if (d.containsKey("testDriverResultFileId")) {
            d.put("testDriverResultUrl", Json.str(d.get("testDriverResultFileId")));
        }
        if (d.containsKey("testDriverRouteFileId")) {
            d.put("testDriverRouteUrl", Json.str(d.get("testDriverRouteFileId")));
        }
        return Results.ok(null, "提交成功");
    }
}
