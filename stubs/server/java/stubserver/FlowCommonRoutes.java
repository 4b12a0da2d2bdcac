/*
 * Registers handlers for showroom visits, pickers, uploads and tokens that read and write
 * in-memory Store tables, after seeding them once from flow.json, where each "AGO n" string
 * becomes a minute time n minutes back, all shrunk by one factor if the oldest would fall before
 * midnight. Most routes go through opt, which leaves an earlier registration in place; the shared
 * report routes answer their listed types and pass the others on, and the upload route adds the
 * file's extension to another handler's bare fileId. Visit lists and counts all start from
 * visibleFlows, which filters by dealer and, for a consultant, by CONSULTANT_NO.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes of showroom traffic (flow) and the common endpoints (dictionaries, pickers, uploads).
 * <p>
 * Table "flows" (seeded from /stubserver/flow.json): one row per showroom visit, keyed like
 * YyFlowDetailsPojo (ID, ARRIVE_DATE "yyyy-MM-dd HH:mm", LEAVE_TIME, CUSTOMER_NAME, MOBILE_PHONE,
 * GENDER, CONSULTANT_NO / EMPLOYEE_NO / EMPLOYEE_NAME, STATUS 10011001 valid / 10011002 void,
 * PASSENGER_LEVEL, INTE_* ids and *_NAME names, TASK_ID, POTENTIAL_CUSTOMER_ID, the labels,
 * PASSENGER_FLOW_TYPE first visit / visit again, DEALER_CODE). Other tables of this part:
 * packages (the configurations under a model), clueLabels, failModels, defeatReasons, smsTemplates.
 * The invitations reception binds a visit to are the clues invited to the shop (the clue part's "clues").
 * <p>
 * Endpoints another part may answer too (customer add, clue status, home report lists) are
 * registered here only when no earlier part registered them ({@link #opt}).
 */
public final class FlowCommonRoutes {

    static final String VALID = "10011001";
    static final String VOID = "10011002";
    static final String FIRST_VISIT = "70031001";
    static final String VISIT_AGAIN = "70031002";
    static final String MSG_DUPLICATE = "请勿重复提交";
    static final String MSG_HAS_CUS = "该电话已建档";

    private FlowCommonRoutes() {
    }

    public static void register(Router r, Store s) {
        seed(s);
        // flow
        opt(r, "GET", "dmscloud.cusflow/passenger/getPassengerFlowList", FlowCommonRoutes::flowList);
        opt(r, "POST", "dmscloud.cusflow/passenger/supplyTime", FlowCommonRoutes::supplyLeaveTime);
        opt(r, "GET", "dmscloud.cusflow/passenger/getPassengerFlowInfo", FlowCommonRoutes::flowDetails);
        opt(r, "POST", "dmscloud.cusflow/passenger/addOrUpdatePassengerFlowInfo", FlowCommonRoutes::saveFlow);
        opt(r, "POST", "dmscloud.cusflow/businessUnbundling/addOrUpdatePassengerFlowInfo", FlowCommonRoutes::saveFlowTwo);
        opt(r, "GET", "dmscloud.cusflow/passenger/queryFlow", FlowCommonRoutes::checkFlowExist);
        opt(r, "GET", "dmscloud.cusflow/passenger/getInvitationList", FlowCommonRoutes::invitationsByTel);
        opt(r, "GET", "dmscloud.potenCus/potentialManage/getCustomerExist", FlowCommonRoutes::customersByTel);
        opt(r, "GET", "dmscloud.query/homePageReport/getCusFlowList", FlowCommonRoutes::flowViewList);
        // shared with the clue and customer reports: the flow types are answered here, others handed on
        r.wrap("GET", "dmscloud.query/homePageReport/getYJDataCount", other -> byType(COUNT_TYPES, FlowCommonRoutes::flowCounts, other));
        r.wrap("GET", "dmscloud.query/homePageReport/getYJData", other -> byType(LIST_TYPES, FlowCommonRoutes::flowViewList, other));
        opt(r, "POST", "dmscloud.potenCus/potentialManage/addPotentialCustomer/appAuthCas", FlowCommonRoutes::addCustomer);
        opt(r, "POST", "dmscloud.clue/clueInterface/updateClueStatus", FlowCommonRoutes::updateClueStatus);
        // common pickers
        opt(r, "GET", "dmscloud.query/searchEmployee/getAllEmpList", FlowCommonRoutes::employees);
        opt(r, "GET", "dmscloud.query/smsTemplate/getAllSmsList", FlowCommonRoutes::smsTemplates);
        opt(r, "GET", "dmscloud.query/getBaseData/potentialManage/statusCode", FlowCommonRoutes::dataDict);
        opt(r, "GET", "dmscloud.query/defeatedVehicleType/getFailModel", FlowCommonRoutes::defeatModels);
        opt(r, "GET", "dmscloud.query/appServeManage/basedata/failModels", FlowCommonRoutes::competitors);
        opt(r, "GET", "dmscloud.query/basedata/defeats/defeatReason/dicts", FlowCommonRoutes::defeatReasons);
        opt(r, "GET", "dmscloud.clue/clueBase/getAllMartail", FlowCommonRoutes::vehicleSystem);
        opt(r, "GET", "dmscloud.clue/clueBase/getAllClueLabel", FlowCommonRoutes::allClueLabels);
        opt(r, "GET", "dmscloud.clue/clueBase/getClueLabelByScenes", FlowCommonRoutes::clueLabelsByScene);
        // uploads and web pages
        // shared with the other parts' uploads: the answer names the file with its extension
        r.wrap("POST", "dmscloud.query/getBaseData/file", other -> other == null ? FlowCommonRoutes::upload : withExtension(other));
        opt(r, "GET", "dmscloud.query/getBaseData/file/{id}", FlowCommonRoutes::download);
        opt(r, "GET", "dmscloud.order/reports/shareImgUrl", FlowCommonRoutes::shareImgUrl);
        opt(r, "GET", "dmscloud.order/financeManage/financeReceiveMoney/getToken", FlowCommonRoutes::factoryToken);
    }

    /** The flow types of the shared home report list and counts. */
    static final java.util.Set<String> LIST_TYPES = new java.util.HashSet<>(java.util.Arrays.asList("jrscdd", "jrzcdd", "byscdd", "byzcdd"));
    static final java.util.Set<String> COUNT_TYPES = new java.util.HashSet<>(java.util.Arrays.asList("jrddl", "byddl"));

    /** Answers requests of these types (or all, when no other part registered the route), hands on the rest. */
    private static Handler byType(java.util.Set<String> types, Handler flows, Handler other) {
        return req -> other == null || types.contains(req.query("type")) ? flows.handle(req) : other.handle(req);
    }

    /** Registers a route unless a part registered earlier already answers it. */
    static void opt(Router r, String method, String path, Handler h) {
        if (!r.has(method, path)) {
            r.route(method, path, h);
        }
    }

    /** Loads this part's seed tables once per store. */
    static void seed(Store s) {
        if (!s.table("flows").isEmpty()) {
            return;
        }
        try (InputStream in = FlowCommonRoutes.class.getResourceAsStream("/stubserver/flow.json")) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            Map<String, Object> tables = Json.toMap(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            long startOfToday;
            try {
                startOfToday = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(Store.date(s.now())).getTime();
            } catch (java.text.ParseException e) {
                startOfToday = 0;
            }
            // seeded visits happen today: "AGO 150" is 150 minutes ago; shortly after midnight all of them
            // shrink towards now by the same factor, so that they stay today and in their order
            long oldest = 1;
            for (Object rows : tables.values()) {
                for (Object row : rows instanceof List ? (List<?>) rows : java.util.Collections.emptyList()) {
                    for (Object v : ((Map<?, ?>) row).values()) {
                        if (v instanceof String && ((String) v).startsWith("AGO ")) {
                            oldest = Math.max(oldest, Json.num(((String) v).substring(4).trim()));
                        }
                    }
                }
            }
            double scale = Math.min(1.0, (s.now() - startOfToday) / (oldest * 60000.0));
            for (Map.Entry<String, Object> e : tables.entrySet()) {
                if (!(e.getValue() instanceof List)) {
                    continue;
                }
                for (Object row : (List<?>) e.getValue()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) row);
                    for (Map.Entry<String, Object> f : m.entrySet()) {
                        if (f.getValue() instanceof String && ((String) f.getValue()).startsWith("AGO ")) {
                            long minutes = Json.num(((String) f.getValue()).substring(4).trim());
                            f.setValue(minute(s.now() - (long) (minutes * 60000L * scale)));
                        }
                    }
                    // a dictionary code another part seeded already is not added twice
                    if ("tcCodes".equals(e.getKey()) && s.find("tcCodes", "CODE_ID", m.get("CODE_ID")) != null) {
                        continue;
                    }
                    s.table(e.getKey()).add(m);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/flow.json", e);
        }
    }

    // ------------------------------------------------------------------ flow

    /** Whether the user sees only the visits they receive (a consultant) or the dealer's. */
    static boolean ownOnly(Req req, Store.User u) {
        String role = req.param("appRole");
        if (role.isEmpty()) {
            return u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) && !u.hasRole(Store.ROLE_SHOWROOM_MANAGER) && !u.hasRole("10061011");
        }
        return role.equals(Store.ROLE_SHOWROOM_CONSULTANT) || role.equals("10061001");
    }

    /** The visits the user may see, newest arrival first. */
    static List<Map<String, Object>> visibleFlows(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        boolean own = ownOnly(req, u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.table("flows")) {
            if (!Json.str(f.get("DEALER_CODE")).isEmpty() && !Json.str(f.get("DEALER_CODE")).equals(u.DEALER_CODE)) {
                continue;
            }
            if (own && !Json.str(f.get("CONSULTANT_NO")).equals(u.EMPLOYEE_NO)) {
                continue;
            }
            out.add(f);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Json.str(m.get("ARRIVE_DATE"))).reversed());
        return out;
    }

    /**
     * NormalRowListResult&lt;YyFlowListPojo&gt;: the consultant's visits (all of the dealer's for a
     * manager or receptionist), matching cusFlowMatch in name or phone, newest first, paged.
     */
    static Object flowList(Req req) {
        String match = req.param("cusFlowMatch").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : visibleFlows(req)) {
            if (!match.isEmpty() && !Json.str(f.get("CUSTOMER_NAME")).contains(match)
                    && !Json.str(f.get("MOBILE_PHONE")).contains(match)) {
                continue;
            }
            out.add(view(req.store(), f));
        }
        return Results.rows(out, req);
    }

    /** NormalPojoResult: body {id, time}; sets the visit's leave time, not before its arrival. */
    static Object supplyLeaveTime(Req req) {
        req.user();
        Map<String, Object> f = req.store().find("flows", "ID", req.param("id"));
        if (f == null) {
            return Results.fail("未找到该进店登记");
        }
        String time = req.param("time").trim();
        if (time.isEmpty()) {
            return Results.fail("离店时间不能为空");
        }
        if (time.compareTo(Json.str(f.get("ARRIVE_DATE"))) < 0) {
            return Results.fail("离店时间不能早于到店时间");
        }
        f.put("LEAVE_TIME", time);
        return Results.ok(null, "离店时间已补录");
    }

    /** NormalPojoResult&lt;YyFlowDetailsPojo&gt; of query ID. */
    static Object flowDetails(Req req) {
        req.user();
        Map<String, Object> f = req.store().find("flows", "ID", req.param("ID"));
        if (f == null) {
            return Results.fail("未找到该进店登记");
        }
        return Results.ok(view(req.store(), f));
    }

    /**
     * NormalPojoResult&lt;YyFlowSavePojo&gt;: adds a visit, or updates the one of "id". The UUID
     * header is the form token: a token already used is refused with data.code -999. A visit whose
     * phone belongs to a customer (potentialCustomerId, or found by phone) answers that customer's
     * id in POTENTIAL_CUSTOMER_ID.
     */
    static Object saveFlow(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String uuid = req.header("UUID");
        if (!uuid.isEmpty()) {
            if (s.find("flowFormTokens", "UUID", uuid) != null) {
                Map<String, Object> r = Results.fail(MSG_DUPLICATE);
                r.put("data", Json.map("code", "-999"));
                return r;
            }
            s.table("flowFormTokens").add(Json.map("UUID", uuid));
        }
        Map<String, String> p = req.params();
        String id = Json.str(p.get("id"));
        Map<String, Object> f = id.isEmpty() ? null : s.find("flows", "ID", id);
        if (!id.isEmpty() && f == null) {
            return Results.fail("未找到该进店登记");
        }
        boolean isNew = f == null;
        if (isNew) {
            f = new LinkedHashMap<>();
            f.put("DEALER_CODE", u.DEALER_CODE);
            f.put("DEALER_ID", Json.str(s.dealer().get("ORGANIZATION_ID")));
            f.put("STATUS", VALID);
        }
        String arrive = val(p, "arriveDate");
        if (arrive.isEmpty() && isNew) {
            return Results.fail("到店时间不能为空");
        }
        String leave = val(p, "leaveTime");
        if (!leave.isEmpty() && !arrive.isEmpty() && leave.compareTo(arrive) < 0) {
            return Results.fail("离店时间不能早于到店时间");
        }
        put(f, "ARRIVE_DATE", arrive);
        put(f, "ARRIVE_PEOPLE_NUM", val(p, "arrivePeopleNum"));
        put(f, "LEAVE_TIME", leave);
        f.put("CUSTOMER_NAME", val(p, "customerName"));
        String phone = val(p, "mobilePhone");
        f.put("MOBILE_PHONE", phone);
        f.put("GENDER", val(p, "gender"));
        f.put("REMARK", val(p, "remark"));
        put(f, "STATUS", val(p, "status"));
        String consultant = val(p, "salesConsultant");
        if (!consultant.isEmpty()) {
            Store.User c = s.userByEmployeeNo(consultant);
            f.put("CONSULTANT_NO", consultant);
            f.put("EMPLOYEE_NO", consultant);
            f.put("EMPLOYEE_NAME", c == null ? "" : c.EMPLOYEE_NAME);
        }
        String level = val(p, "passengerLevel");
        f.put("PASSENGER_LEVEL", level);
        Map<String, Object> lv = s.find("cusLevels", "level", level);
        f.put("PASSENGER_LEVEL_NAME", lv == null ? "" : Json.str(lv.get("levelName")));
        f.put("INTE_BRAND", val(p, "inteBrand"));
        f.put("INTE_CAR_SERIES", val(p, "inteCarSeries"));
        f.put("INTE_CAR_TYPE", val(p, "inteCarType"));
        f.put("INTE_YEAR_STYLE", val(p, "inteYearStyle"));
        f.put("INTE_COLOUR", val(p, "inteColour"));
        carNames(s, f);
        if (p.containsKey("oneLevelLable")) {
            f.put("ONE_LEVEL_LABEL", val(p, "oneLevelLable"));
            f.put("TWO_LEVEL_LABEL", val(p, "twoLevelLable"));
            f.put("THREE_LEVEL_LABEL", val(p, "threeLevelLable"));
            f.put("CLUE_LABEL", val(p, "allLable"));
        }
        // the more-info fields of the archive page (sent in lower camel case), kept as sent
        String[][] more = {{"IS_USED_CAR", "isUsedCar"}, {"COMPETITOR", "competitor"}, {"CUSTOMER_PRO", "customerPro"},
                {"OPENID_NAME", "openIdName"}, {"PROVINCE", "province"}, {"CITY", "city"}, {"DISTRICT", "district"},
                {"ADDRESS", "address"}, {"FAMILY_CON", "familyCon"}, {"POST_NAME", "postName"}, {"AVAIL_CAR", "availCar"},
                {"AVAIL_CARCOLOR", "availCarColor"}, {"AVAIL_CARYEAR", "availCarYear"}, {"AVAIL_CARMILE", "availCarmile"},
                {"SHOW_POINT", "showPoint"}, {"AVOCATION", "avocation"}, {"FILE_IDS", "fileId"}, {"WHETHER_INVITE", "whetherInvite"}};
        for (String[] k : more) {
            if (p.containsKey(k[1])) {
                f.put(k[0], val(p, k[1]));
            }
        }
        Map<String, Object> competitor = s.find("failModels", "FAIL_MODEL_ID", f.get("COMPETITOR"));
        f.put("COMPETITOR_NAME", competitor == null ? "" : Json.str(competitor.get("FAIL_MODEL_DESC")));
        Map<String, Object> area = s.find("areas", "DIST_CODE", f.get("DISTRICT"));
        if (area == null) {
            area = s.find("areas", "CITY_CODE", f.get("CITY"));
        }
        f.put("PROVINCE_NAME", area == null ? "" : Json.str(area.get("PROVINCE_NAME")));
        f.put("CITY_NAME", area == null ? "" : Json.str(area.get("CITY_NAME")));
        f.put("DISTRICT_NAME", area == null || !Json.str(area.get("DIST_CODE")).equals(Json.str(f.get("DISTRICT"))) ? "" : Json.str(area.get("DIST_NAME")));
        String task = val(p, "taskId");
        f.put("TASK_ID", task);
        String cusId = val(p, "potentialCustomerId");
        if (cusId.isEmpty() && !task.isEmpty()) {
            Map<String, Object> inv = s.find("clues", "id", task);
            cusId = inv == null ? "" : Json.str(inv.get("id"));
        }
        f.put("POTENTIAL_CUSTOMER_ID", cusId);
        if (isNew) {
            boolean before = false;
            for (Map<String, Object> o : s.table("flows")) {
                if (!phone.isEmpty() && phone.equals(Json.str(o.get("MOBILE_PHONE")))) {
                    before = true;
                }
            }
            f.put("PASSENGER_FLOW_TYPE", before ? VISIT_AGAIN : FIRST_VISIT);
            s.insert("flows", "ID", f);
        }
        Map<String, Object> data = view(s, f);
        data.put("ADVISER_NO", Json.str(f.get("CONSULTANT_NO")));
        data.put("CLUE_RECORD_ID", task.isEmpty() ? "" : Json.str(f.get("POTENTIAL_CUSTOMER_ID")));
        // an archive ("flag" 1) of a phone that already belongs to a customer is not archived again
        String customer = "1".equals(val(p, "flag")) ? customerIdOf(s, cusId, phone) : "";
        data.put("POTENTIAL_CUSTOMER_ID", customer);
        data.put("code", "200");
        return Results.ok(data, !customer.isEmpty() ? MSG_HAS_CUS : (VOID.equals(f.get("STATUS")) ? "已作废" : "保存成功"));
    }

    /**
     * NormalPojoResult&lt;YyFlowSaveTwoPojo&gt;: the same save before a test drive or an order from
     * the visit, answered with the visit in the lower-case keys of that bean; potentialCustomerId
     * is the customer the visit belongs to (bound, or found by phone), "" for a new visitor.
     */
    @SuppressWarnings("unchecked")
    static Object saveFlowTwo(Req req) {
        Map<String, Object> r = (Map<String, Object>) saveFlow(req);
        if (!Boolean.TRUE.equals(r.get("status"))) {
            return r;
        }
        Store s = req.store();
        Map<String, Object> f = s.find("flows", "ID", ((Map<String, Object>) r.get("data")).get("ID"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", Json.str(f.get("ID")));
        d.put("potentialCustomerId", customerIdOf(s, Json.str(f.get("POTENTIAL_CUSTOMER_ID")), Json.str(f.get("MOBILE_PHONE"))));
        d.put("taskId", Json.str(f.get("TASK_ID")));
        d.put("customerName", Json.str(f.get("CUSTOMER_NAME")));
        d.put("phone", Json.str(f.get("MOBILE_PHONE")));
        d.put("gender", Json.str(f.get("GENDER")));
        d.put("arrive_date", Json.str(f.get("ARRIVE_DATE")));
        d.put("leave_time", Json.str(f.get("LEAVE_TIME")));
        d.put("consultant_no", Json.str(f.get("CONSULTANT_NO")));
        d.put("employee_no", Json.str(f.get("EMPLOYEE_NO")));
        d.put("EMPLOYEE_NAME", Json.str(f.get("EMPLOYEE_NAME")));
        d.put("adviserNo", Json.str(f.get("CONSULTANT_NO")));
        d.put("passenger_level", Json.str(f.get("PASSENGER_LEVEL")));
        d.put("passenger_level_name", Json.str(f.get("PASSENGER_LEVEL_NAME")));
        d.put("inte_brand", Json.str(f.get("INTE_BRAND")));
        d.put("inte_car_series", Json.str(f.get("INTE_CAR_SERIES")));
        d.put("inte_car_type", Json.str(f.get("INTE_CAR_TYPE")));
        d.put("inte_year_style", Json.str(f.get("INTE_YEAR_STYLE")));
        d.put("brand_name", Json.str(f.get("BRAND_NAME")));
        d.put("series_name", Json.str(f.get("SERIES_NAME")));
        d.put("model_name", Json.str(f.get("MODEL_NAME")));
        d.put("config_name", Json.str(f.get("CONFIG_NAME")));
        d.put("one_level_label", Json.str(f.get("ONE_LEVEL_LABEL")));
        d.put("two_level_label", Json.str(f.get("TWO_LEVEL_LABEL")));
        d.put("three_level_label", Json.str(f.get("THREE_LEVEL_LABEL")));
        d.put("clue_label", Json.str(f.get("CLUE_LABEL")));
        d.put("remark", Json.str(f.get("REMARK")));
        d.put("dealer_code", Json.str(f.get("DEALER_CODE")));
        d.put("code", "200");
        return Results.ok(d, "保存成功");
    }

    /** The id of the customer with this id or this phone, or "". */
    static String customerIdOf(Store s, String cusId, String phone) {
        for (Map<String, Object> c : s.table("customers")) {
            String id = first(c, "POTENTIAL_CUSTOMERS_ID", "POTENTIAL_CUSTOMER_ID", "ID");
            if ((!cusId.isEmpty() && cusId.equals(id)) || (!phone.isEmpty() && phone.equals(first(c, "MOBILE_PHONE", "PHONE")))) {
                return id;
            }
        }
        return "";
    }

    /**
     * NormalPojoResult&lt;YyFlowCheckFlowExistPojo&gt;: another valid visit of this phone today
     * that has not left yet (its consultant), or empty data.
     */
    static Object checkFlowExist(Req req) {
        Store s = req.store();
        req.user();
        String phone = req.param("mobilePhone").trim();
        String flowId = req.param("flowId");
        String today = Store.date(s.now());
        for (Map<String, Object> f : s.table("flows")) {
            if (phone.isEmpty() || !phone.equals(Json.str(f.get("MOBILE_PHONE"))) || Json.str(f.get("ID")).equals(flowId)) {
                continue;
            }
            if (!VALID.equals(Json.str(f.get("STATUS"))) || !Json.str(f.get("ARRIVE_DATE")).startsWith(today)
                    || !Json.str(f.get("LEAVE_TIME")).isEmpty()) {
                continue;
            }
            return Results.ok(Json.map("ID", f.get("ID"), "EMPLOYEE_NO", f.get("CONSULTANT_NO"),
                    "EMPLOYEE_NAME", f.get("EMPLOYEE_NAME")));
        }
        return Results.ok(Json.map("ID", "", "EMPLOYEE_NO", "", "EMPLOYEE_NAME", ""));
    }

    /**
     * NormalListResult&lt;FlowPopClueInshopListBean&gt;: the dealer's clues invited to the shop (valid, with the
     * consultant to receive them) whose phone or name holds "name"; the clue is the invitation's task.
     */
    static Object invitationsByTel(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String key = req.param("name").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        if (key.isEmpty()) {
            return Results.list(out);
        }
        for (Map<String, Object> c : s.table("clues")) {
            if (!u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE"))) || !ClueRoutes.ST_VALID.equals(Json.str(c.get("clueStatus")))
                    || Json.str(c.get("SALES_ID")).isEmpty()
                    || !Json.str(c.get("tel")).contains(key) && !Json.str(c.get("customerName")).contains(key)) {
                continue;
            }
            Store.User adviser = s.userByEmployeeNo(Json.str(c.get("SALES_ID")));
            Map<String, Object> level = s.find("cusLevels", "level", c.get("clueLevel"));
            String[] labels = (Json.str(c.get("clueSource")) + "--").split("-", -1);
            out.add(Json.map("clueId", c.get("id"), "taskId", c.get("id"), "name", c.get("customerName"), "tel", c.get("tel"),
                    "gender", c.get("gender"), "time", c.get("inviteInDate"), "adviserNo", c.get("SALES_ID"),
                    "adviserName", adviser == null ? "" : adviser.EMPLOYEE_NAME, "level", c.get("clueLevel"),
                    "levelName", level == null ? "" : level.get("levelName"), "brandId", c.get("brandId"), "brandName", c.get("brandName"),
                    "seriesId", c.get("seriesId"), "seriesName", c.get("seriesName"), "modelId", c.get("modelId"),
                    "modelName", c.get("modelName"), "clue", c.get("clueSource"), "oneClue", labels[0], "twoClue", labels[1],
                    "threeClue", labels[2]));
        }
        return Results.list(out);
    }

    /** NormalListResult&lt;FlowPopCusListBean&gt;: customers whose phone (or name) holds mobilePhone. */
    static Object customersByTel(Req req) {
        Store s = req.store();
        req.user();
        String key = req.param("mobilePhone").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        if (key.isEmpty()) {
            return Results.list(out);
        }
        for (Map<String, Object> c : s.table("customers")) {
            String phone = first(c, "MOBILE_PHONE", "PHONE", "mobile");
            String name = first(c, "CUSTOMER_NAME", "name");
            if (!phone.contains(key) && !name.contains(key)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", first(c, "POTENTIAL_CUSTOMERS_ID", "POTENTIAL_CUSTOMER_ID", "id", "ID"));
            String action = first(c, "ACTION_ID", "actionId");
            for (Map<String, Object> fo : s.where("cusFollows", "POTENTIAL_CUSTOMERS_ID", m.get("id"))) {
                action = Json.str(fo.get("ACTION_ID"));
            }
            m.put("actionId", action);
            m.put("name", name);
            m.put("mobile", phone);
            m.put("sex", first(c, "GENDER", "sex"));
            String emp = first(c, "EMPLOYEE_NO", "CONSULTANT");
            Store.User cu = s.userByEmployeeNo(emp);
            m.put("EMPLOYEE_NO", emp);
            m.put("consultant", emp);
            m.put("employeeName", cu == null ? first(c, "EMPLOYEE_NAME") : cu.EMPLOYEE_NAME);
            m.put("DEALER_CODE", first(c, "DEALER_CODE"));
            m.put("intentLevel", first(c, "INTENT_LEVEL", "intentLevel"));
            m.put("brandId", first(c, "INTENT_BRAND_ID", "brandId"));
            m.put("seriesId", first(c, "INTENT_SERIES_ID", "seriesId"));
            m.put("modelId", first(c, "INTENT_MODEL_ID", "modelId"));
            m.put("configId", first(c, "INTENT_PACKAGE_ID", "configId"));
            Map<String, Object> names = new LinkedHashMap<>();
            names.put("INTE_BRAND", m.get("brandId"));
            names.put("INTE_CAR_SERIES", m.get("seriesId"));
            names.put("INTE_CAR_TYPE", m.get("modelId"));
            names.put("INTE_YEAR_STYLE", m.get("configId"));
            carNames(s, names);
            m.put("brandName", names.get("BRAND_NAME"));
            m.put("seriesName", names.get("SERIES_NAME"));
            m.put("modelName", names.get("MODEL_NAME"));
            m.put("configName", names.get("CONFIG_NAME"));
            for (String k : new String[]{"ONE_LEVEL_LABEL", "TWO_LEVEL_LABEL", "THREE_LEVEL_LABEL"}) {
                m.put(k, first(c, k));
            }
            m.put("CLUE_LABEL", first(c, "CLUE_LABEL", "ALL_LABEL"));
            out.add(m);
        }
        return Results.list(out);
    }

    /**
     * NormalRowListResult&lt;YyHomeReceptFlowListPojo&gt; of this month's visits: mark 1 valid, 2 void,
     * 3 received by a consultant, 4 all arrivals; or by "type": jrscdd / jrzcdd today's first and
     * repeat visits, byscdd / byzcdd this month's.
     */
    static Object flowViewList(Req req) {
        Store s = req.store();
        String today = Store.date(s.now());
        String month = today.substring(0, 7);
        String mark = req.param("mark");
        String type = req.param("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : visibleFlows(req)) {
            String arrive = Json.str(f.get("ARRIVE_DATE"));
            String status = Json.str(f.get("STATUS"));
            String ftype = Json.str(f.get("PASSENGER_FLOW_TYPE"));
            boolean ok;
            if (!type.isEmpty()) {
                boolean valid = VALID.equals(status);
                switch (type) {
                    case "jrscdd": ok = valid && arrive.startsWith(today) && FIRST_VISIT.equals(ftype); break;
                    case "jrzcdd": ok = valid && arrive.startsWith(today) && VISIT_AGAIN.equals(ftype); break;
                    case "byscdd": ok = valid && arrive.startsWith(month) && FIRST_VISIT.equals(ftype); break;
                    case "byzcdd": ok = valid && arrive.startsWith(month) && VISIT_AGAIN.equals(ftype); break;
                    default: ok = arrive.startsWith(month);
                }
            } else {
                if (!arrive.startsWith(month)) {
                    continue;
                }
                switch (mark) {
                    case "2": ok = VOID.equals(status); break;
                    case "3": ok = VALID.equals(status) && !Json.str(f.get("CONSULTANT_NO")).isEmpty(); break;
                    case "4": ok = true; break;
                    default: ok = VALID.equals(status);
                }
            }
            if (ok) {
                out.add(view(s, f));
            }
        }
        return Results.rows(out, req);
    }

    /** NormalPojoResult&lt;YyHomeAchieveRateCountPojo&gt;: first and repeat visits today and this month. */
    static Object flowCounts(Req req) {
        Store s = req.store();
        String today = Store.date(s.now());
        String month = today.substring(0, 7);
        int[] n = new int[4];
        for (Map<String, Object> f : visibleFlows(req)) {
            if (!VALID.equals(Json.str(f.get("STATUS")))) {
                continue;
            }
            String arrive = Json.str(f.get("ARRIVE_DATE"));
            boolean first = FIRST_VISIT.equals(Json.str(f.get("PASSENGER_FLOW_TYPE")));
            if (arrive.startsWith(today)) {
                n[first ? 0 : 1]++;
            }
            if (arrive.startsWith(month)) {
                n[first ? 2 : 3]++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jinRiShouCiDaoDianLiang", String.valueOf(n[0]));
        m.put("jinRiZaiCiDaoDianLiang", String.valueOf(n[1]));
        m.put("benYueShouCiDaoDianLiang", String.valueOf(n[2]));
        m.put("benYueZaiCiDaoDianLiang", String.valueOf(n[3]));
        m.put("daoDianKeHuLiang", String.valueOf(n[2] + n[3]));
        return Results.ok(m);
    }

    /**
     * NormalPojoResult&lt;YyCusAddResultPojo&gt;: archives a visitor as a customer (table "customers");
     * a phone already archived answers "潜客信息已经存在" with that customer.
     */
    static Object addCustomer(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, String> p = req.params();
        String phone = val(p, "mobilePhone");
        String existing = customerIdOf(s, "", phone);
        if (!existing.isEmpty()) {
            Map<String, Object> c = s.find("customers", "POTENTIAL_CUSTOMERS_ID", existing);
            Map<String, Object> r = Results.fail("潜客信息已经存在");
            r.put("data", Json.map("POTENTIAL_CUSTOMERS_ID", existing, "ACTION_ID", c == null ? "" : Json.str(c.get("ACTION_ID"))));
            return r;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("CUSTOMER_NAME", val(p, "customerName"));
        c.put("MOBILE_PHONE", phone);
        c.put("GENDER", val(p, "gender"));
        c.put("INTENT_LEVEL", val(p, "intentLevel"));
        List<Object> intents = req.jsonMap().get("intentList") instanceof List ? (List<Object>) req.jsonMap().get("intentList") : new ArrayList<>();
        if (!intents.isEmpty() && intents.get(0) instanceof Map) {
            Map<?, ?> i = (Map<?, ?>) intents.get(0);
            c.put("INTENT_BRAND_ID", Json.str(i.get("intentBrandId")));
            c.put("INTENT_SERIES_ID", Json.str(i.get("intentSeriesId")));
            c.put("INTENT_MODEL_ID", Json.str(i.get("intentModelId")));
            c.put("INTENT_PACKAGE_ID", Json.str(i.get("intentPackageId")));
        }
        String consultant = val(p, "assignedConsultant");
        Store.User owner = s.userByEmployeeNo(consultant.isEmpty() ? u.EMPLOYEE_NO : consultant);
        c.put("EMPLOYEE_NO", owner == null ? u.EMPLOYEE_NO : owner.EMPLOYEE_NO);
        c.put("EMPLOYEE_NAME", owner == null ? u.EMPLOYEE_NAME : owner.EMPLOYEE_NAME);
        c.put("REMARK", val(p, "remark"));
        c.put("DEALER_CODE", u.DEALER_CODE);
        c.put("FLOW_ID", val(p, "cusId"));
        c.put("ACTION_ID", s.nextId());
        s.insert("customers", "POTENTIAL_CUSTOMERS_ID", c);
        return Results.ok(Json.map("POTENTIAL_CUSTOMERS_ID", c.get("POTENTIAL_CUSTOMERS_ID"), "ACTION_ID", c.get("ACTION_ID"),
                "CUSTOMER_NAME", c.get("CUSTOMER_NAME"), "MOBILE_PHONE", phone), "建档成功");
    }

    /**
     * NormalPojoResult: body {id, passId, status, clueStatus}, sent after a visit is archived. Marks
     * the invited clue (id) with the clue status and the visit, and links the visit (passId) to the
     * customer now holding its phone.
     */
    static Object updateClueStatus(Req req) {
        Store s = req.store();
        req.user();
        String id = req.param("id");
        Map<String, Object> clue = id.isEmpty() ? null : s.find("clues", "id", id);
        if (clue != null) {
            clue.put("clueStatus", req.param("clueStatus"));
            clue.put("PASS_ID", req.param("passId"));
            ClueRoutes.fill(s, clue);
        }
        Map<String, Object> f = s.find("flows", "ID", req.param("passId"));
        if (f != null) {
            String cus = customerIdOf(s, "", Json.str(f.get("MOBILE_PHONE")));
            if (!cus.isEmpty()) {
                f.put("POTENTIAL_CUSTOMER_ID", cus);
            }
        }
        return Results.ok(null);
    }

    /** A visit as the app reads it (details, list row, save reply). */
    static Map<String, Object> view(Store s, Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>(f);
        m.put("PASSENGER_FLOW_TYPE_NAME", FIRST_VISIT.equals(Json.str(f.get("PASSENGER_FLOW_TYPE"))) ? "首次到店" : "再次到店");
        if (Json.str(m.get("EMPLOYEE_NAME")).isEmpty()) {
            Store.User c = s.userByEmployeeNo(Json.str(f.get("CONSULTANT_NO")));
            m.put("EMPLOYEE_NAME", c == null ? "" : c.EMPLOYEE_NAME);
        }
        return m;
    }

    /** Fills BRAND/SERIES/MODEL/CONFIG names and codes from the INTE_* ids. */
    static void carNames(Store s, Map<String, Object> f) {
        Map<String, Object> b = s.find("brands", "BRAND_ID", f.get("INTE_BRAND"));
        Map<String, Object> se = s.find("series", "SERIES_ID", f.get("INTE_CAR_SERIES"));
        Map<String, Object> mo = s.find("models", "MODEL_ID", f.get("INTE_CAR_TYPE"));
        Map<String, Object> pk = s.find("packages", "PACKAGE_ID", f.get("INTE_YEAR_STYLE"));
        f.put("BRAND_NAME", b == null ? "" : Json.str(b.get("BRAND_NAME")));
        f.put("BRAND_CODE", b == null ? "" : Json.str(b.get("BRAND_CODE")));
        f.put("SERIES_NAME", se == null ? "" : Json.str(se.get("SERIES_NAME")));
        f.put("SERIES_CODE", se == null ? "" : Json.str(se.get("SERIES_CODE")));
        f.put("MODEL_NAME", mo == null ? "" : Json.str(mo.get("MODEL_NAME")));
        f.put("MODEL_CODE", mo == null ? "" : Json.str(mo.get("MODEL_CODE")));
        f.put("CONFIG_NAME", pk == null ? "" : Json.str(pk.get("PACKAGE_NAME")));
        f.put("CONFIG_CODE", pk == null ? "" : Json.str(pk.get("PACKAGE_CODE")));
    }

    // ------------------------------------------------------------------ common pickers

    /**
     * List&lt;ConsultantAllBean&gt;: the dealer's employees on the job with their first app role;
     * isOnjob 10081002 lists those who left instead; oldEmpNo (comma-separated) leaves those out. mark
     * narrows to consultants (any mark but "0" lists the sales consultants and managers).
     */
    static Object employees(Req req) {
        Store s = req.store();
        Store.User me = req.user();
        String onJob = req.param("isOnjob");
        String old = req.param("oldEmpNo");
        String mark = req.param("mark");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : s.users()) {
            if (!u.DEALER_CODE.equals(me.DEALER_CODE) || java.util.Arrays.asList(old.split(",")).contains(u.EMPLOYEE_NO)) {
                continue;
            }
            if ("10081002".equals(onJob) ? u.isOnJob() : !u.isOnJob()) {
                continue;
            }
            boolean seller = u.hasRole(Store.ROLE_SHOWROOM_CONSULTANT) || u.hasRole(Store.ROLE_SHOWROOM_MANAGER);
            if (!"0".equals(mark) && !mark.isEmpty() && !seller) {
                continue;
            }
            String role = "";
            for (String r : u.ROLES) {
                Map<String, Object> name = s.find("appRoles", "ROLE_CODE", r);
                if (name != null) {
                    role = Json.str(name.get("ROLE_NAME"));
                    break;
                }
            }
            out.add(Json.map("EMPLOYEE_NO", u.EMPLOYEE_NO, "EMPLOYEE_NAME", u.EMPLOYEE_NAME, "ROLE_NAME", role,
                    "DEALER_CODE", u.DEALER_CODE, "ORGANIZATION_ID", u.ORGANIZATION_ID));
        }
        return out;
    }

    /** NormalListResult&lt;SmsPojo&gt;: the dealer's SMS templates of smsType (all when empty). */
    static Object smsTemplates(Req req) {
        Store.User u = req.user();
        String type = req.param("smsType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : req.store().table("smsTemplates")) {
            if (!type.isEmpty() && !type.equals(Json.str(t.get("SMS_TEMPLATE_TYPE")))) {
                continue;
            }
            if (!Json.str(t.get("DEALER_CODE")).isEmpty() && !Json.str(t.get("DEALER_CODE")).equals(u.DEALER_CODE)) {
                continue;
            }
            out.add(new LinkedHashMap<>(t));
        }
        return Results.list(out);
    }

    /** NormalListResult&lt;YyDictTCCodePojo&gt;: the codes of a type (the code's first four digits). */
    static Object dataDict(Req req) {
        String type = req.param("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("tcCodes")) {
            if (Json.str(c.get("CODE_ID")).startsWith(type) && !type.isEmpty()) {
                out.add(new LinkedHashMap<>(c));
            }
        }
        return Results.list(out);
    }

    /** NormalListResult&lt;YyDictDefeatModel&gt;: the dealer's competitor models (intentSeriesId kept out). */
    static Object defeatModels(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : req.store().table("failModels")) {
            if (Json.str(m.get("DEALER_CODE")).equals(u.DEALER_CODE)) {
                out.add(new LinkedHashMap<>(m));
            }
        }
        return Results.list(out);
    }

    /** List&lt;FailModelsBean&gt;: the dealer's competitor models. */
    static Object competitors(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : req.store().table("failModels")) {
            if (Json.str(m.get("DEALER_CODE")).equals(u.DEALER_CODE)) {
                out.add(new LinkedHashMap<>(m));
            }
        }
        return out;
    }

    /** List&lt;DefeatReasonBean&gt;: the dealer's valid defeat reasons. */
    static Object defeatReasons(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : req.store().table("defeatReasons")) {
            if (Json.str(m.get("DEALER_CODE")).equals(u.DEALER_CODE) && Json.num(m.get("IS_VALID")) == 1) {
                out.add(new LinkedHashMap<>(m));
            }
        }
        return out;
    }

    /**
     * List&lt;VehicleSystemPojo&gt;: the vehicle tree as flat nodes, CODE_LEVEL 1 series (LINK_ID
     * its brand), 2 models, 3 configurations (packages), 4 colours (LINK_ID the package), each
     * child's LINK_ID its parent's ID.
     */
    static Object vehicleSystem(Req req) {
        Store s = req.store();
        req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> se : s.table("series")) {
            Map<String, Object> b = s.find("brands", "BRAND_ID", se.get("BRAND_ID"));
            String brandName = b == null ? "" : Json.str(b.get("BRAND_NAME"));
            out.add(node(se.get("SERIES_ID"), se.get("SERIES_NAME"), "1", se.get("BRAND_ID"), brandName, ""));
            for (Map<String, Object> mo : s.where("models", "SERIES_ID", se.get("SERIES_ID"))) {
                out.add(node(mo.get("MODEL_ID"), mo.get("MODEL_NAME"), "2", se.get("SERIES_ID"), brandName, Json.str(mo.get("OEM_DIRECTIVE_PRICE"))));
                for (Map<String, Object> pk : s.where("packages", "MODEL_ID", mo.get("MODEL_ID"))) {
                    out.add(node(pk.get("PACKAGE_ID"), pk.get("PACKAGE_NAME"), "3", mo.get("MODEL_ID"), brandName, Json.str(mo.get("OEM_DIRECTIVE_PRICE"))));
                    for (Map<String, Object> co : s.where("colours", "MODEL_ID", mo.get("MODEL_ID"))) {
                        out.add(node(co.get("COLOR_ID"), co.get("COLOR_NAME"), "4", pk.get("PACKAGE_ID"), brandName, Json.str(co.get("OEM_DIRECTIVE_PRICE"))));
                    }
                }
            }
        }
        return out;
    }

    private static Map<String, Object> node(Object id, Object name, String level, Object link, String brand, String price) {
        return Json.map("ID", Json.str(id), "CODE_NAME", Json.str(name), "CODE_LEVEL", level, "LINK_ID", Json.str(link),
                "BRAND_NAME", brand, "OEM_DIRECTIVE_PRICE", price);
    }

    /** List&lt;CustomerLabelPojo&gt;: every enabled customer tag of the dealer. */
    static Object allClueLabels(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : req.store().table("clueLabels")) {
            if (labelUsable(l, u)) {
                out.add(new LinkedHashMap<>(l));
            }
        }
        return out;
    }

    /** List&lt;CustomerLabelPojo&gt;: the tag named "type" and the tags below it. */
    static Object clueLabelsByScene(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String scene = req.param("type");
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> l : s.table("clueLabels")) {
            if ("1".equals(Json.str(l.get("CLUE_LEVEL"))) && scene.equals(Json.str(l.get("CLUE_NAME")))) {
                ids.add(Json.str(l.get("ID")));
            }
        }
        for (int depth = 0; depth < 2; depth++) {
            for (Map<String, Object> l : s.table("clueLabels")) {
                if (ids.contains(Json.str(l.get("UP_CLUE_ID")))) {
                    ids.add(Json.str(l.get("ID")));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.table("clueLabels")) {
            if (ids.contains(Json.str(l.get("ID"))) && labelUsable(l, u)) {
                out.add(new LinkedHashMap<>(l));
            }
        }
        return out;
    }

    private static boolean labelUsable(Map<String, Object> l, Store.User u) {
        String dealer = Json.str(l.get("DEALER_CODE"));
        return (dealer.isEmpty() || dealer.equals(u.DEALER_CODE)) && "1".equals(Json.str(l.get("IS_ENABLE")));
    }

    // ------------------------------------------------------------------ uploads and web pages

    /**
     * ResponseUpload {status, msg, data {fileId}}: stores the first file part. fileId is the file
     * name "{id}.{ext}": the visit page takes the id before the last "."; image addresses made
     * with the whole name are served too (the extension is dropped).
     */
    static Object upload(Req req) {
        req.user();
        List<Req.Part> files = req.files();
        if (files.isEmpty()) {
            return Results.fail("未收到文件");
        }
        Req.Part p = files.get(0);
        Store.StoredFile f = req.store().saveFile(p.filename, p.contentType, p.bytes);
        String name = f.name.replace("\"", "").trim();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
        return Results.ok(Json.map("fileId", f.id + "." + ext), "上传成功");
    }

    /**
     * An upload answered by another part with the bare file id: the id gets the uploaded file's
     * extension, as the visit page reads the id between the last "/" and the last "." of fileId
     * (the store finds a file by either form).
     */
    @SuppressWarnings("unchecked")
    static Handler withExtension(Handler other) {
        return req -> {
            Object out = other.handle(req);
            if (out instanceof Map && ((Map<String, Object>) out).get("data") instanceof Map) {
                Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) out).get("data");
                String id = Json.str(data.get("fileId"));
                Req.Part p = req.files().isEmpty() ? null : req.files().get(0);
                String name = p == null ? "" : p.filename.replace("\"", "").trim();
                if (!id.isEmpty() && !id.contains(".") && name.lastIndexOf('.') > 0) {
                    data.put("fileId", id + name.substring(name.lastIndexOf('.')));
                }
            }
            return out;
        };
    }

    /** A stored file by id (NetUtil's image address "dmscloud.query/getBaseData/file/{id}"). */
    static Object download(Req req) {
        Store.StoredFile f = req.store().file(req.pathVar("id"));
        if (f == null) {
            return Resp.json(404, Results.fail("file not found"));
        }
        return Resp.bytes(200, f.contentType, f.bytes);
    }

    /** NormalPojoResult&lt;String&gt;: the stored picture to share (its file id; the app formats base_url_img with it). */
    static Object shareImgUrl(Req req) {
        req.user();
        String id = req.param("cusImgID");
        if (req.store().file(id) == null) {
            return Results.fail("未找到分享图片");
        }
        return Results.ok(id);
    }

    /** A token for the third-party pages: the caller's own session token, as plain text. */
    static Object factoryToken(Req req) {
        req.user();
        return Resp.json(req.token());
    }

    // ------------------------------------------------------------------ helpers

    /** "yyyy-MM-dd HH:mm" of a time in millis, as the app writes visit times. */
    static String minute(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(millis));
    }

    private static String val(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static void put(Map<String, Object> row, String key, String value) {
        if (!value.isEmpty()) {
            row.put(key, value);
        }
    }

    private static String first(Map<String, Object> row, String... keys) {
        for (String k : keys) {
            String v = Json.str(row.get(k));
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }
}
