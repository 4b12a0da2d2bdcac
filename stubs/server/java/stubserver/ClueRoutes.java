/*
 * Answers the app's clue requests from the Store's tables. register seeds them from the bundled
 * JSON and maps each path to a handler; registerShared has to run after the other parts, because
 * its has checks and wrap calls act on the routes already registered. List and count handlers
 * narrow the dealer's clues through scope, inMark, inType and matches, then answer through
 * Results. addClue and follow spend the UUID header through useToken, so a token that was already
 * used gets the -999 answer and nothing is stored. follow, claim and assignQuit set new ids on a
 * clue and then call fill, so the names it derives (brandName, empMan and the rest) follow those
 * ids.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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

/**
 * Routes of sales leads (clues): add, claim, follow, assign, lists and counts (business_clue).
 * <p>
 * Table "clues": one row a clue, keyed like YyClueFollowListPojo (id, customerName, gender, tel,
 * clueSource, brandId/seriesId/modelId and their names, time "yyyy-MM-dd HH:mm", distributionDate
 * in millis, clueStatus, EMPLOYEE_NO of the owner, "" while nobody has claimed it, empMan its
 * name, NEXT_TIME the next follow date, SALES_ID the consultant an invited clue went to).
 * Table "clueFollows": one row a follow-up (clueId, EMPLOYEE_NO, inviteResult, remark, reason,
 * nextTime, level, contactTime). Table "secondStores": the dealer's second-tier stores.
 * Seeded from /stubserver/clue.json (times there are given as DAYS_AGO / NEXT_DAYS from today).
 */
public final class ClueRoutes {

    /** Clue states (clueStatus). */
    static final String ST_NEW = "70001002";
    static final String ST_PENDING = "70001010";
    static final String ST_INVALID = "70001003";
    static final String ST_VALID = "70001006";
    /** Follow results (inviteResult). */
    static final String RES_SUCCESS = "70021001";
    static final String RES_WAIT = "70021004";
    static final String RES_INVALID = "70021005";

    static final String MSG_NO_NAME = "客户姓名不能为空";
    static final String MSG_NO_TEL = "客户电话不能为空";
    static final String MSG_REPEAT = "请勿重复提交";
    static final String MSG_NO_CLUE = "线索不存在";
    static final String MSG_NO_REASON = "请选择无效原因";
    static final String MSG_NO_NEXTTIME = "请选择下次跟进时间";
    static final String MSG_NO_CHOOSE = "请选择线索";
    static final String MSG_NO_EMPLOYEE = "请选择员工";
    static final String MSG_ASSIGNED = "分配成功";
    static final String MSG_CLAIMED = "领取成功";
    static final String MSG_SAVED = "保存成功";
    static final String MSG_CLAIM_TAKEN = "线索已被领取";

    private static final Set<String> MANAGER_ROLES = new HashSet<>(Arrays.asList("10061019", "10061017", "10061013", "10061014"));
    /** Form tokens (UUID header) already used by a save. */
    private static final String USED_TOKENS = "clueFormTokens";

    private ClueRoutes() {
    }

    public static void register(Router r, Store s) {
        seed(s);
        r.post("dmscloud.clue/clueInterface/addClue/appAuthCas", ClueRoutes::addClue);
        r.get("dmscloud.clue/clueInterface/clueCheck", ClueRoutes::checkTel);
        r.get("dmscloud.clue/clue/getClueDetail/{id}", ClueRoutes::detail);
        r.post("dmscloud.clue/clue/clueFollow", ClueRoutes::follow);
        r.get("dmscloud.clue/clue/getWordBookTime", ClueRoutes::wordBookTime);
        r.get("dmscloud.clue/clue/getToFollowClue", ClueRoutes::followList);
        r.get("dmscloud.clue/clue/getFollowClueCount", ClueRoutes::followCount);
        r.get("dmscloud.clue/clue/getClueListCount", ClueRoutes::wholeCount);
        r.get("dmscloud.clue/clue/getAssignClueMsg", ClueRoutes::claimList);
        r.post("dmscloud.clue/clue/clueAssign", ClueRoutes::claim);
        r.get("dmscloud.clue/clue/getQuitCount", ClueRoutes::quitCount);
        r.get("dmscloud.clue/clue/getClueSneakGuest", ClueRoutes::sneakGuest);
        r.post("dmscloud.clue/clue/clueAssignQuit", ClueRoutes::assignQuit);
        r.get("dmscloud.query/appServeManage/querySubordinateSystem", ClueRoutes::secondStores);
    }

    /**
     * Endpoints the clue screens share with other parts (series, the home report
     * count, the privacy call number): registered after every part, only where no part answers them.
     */
    public static void registerShared(Router r, Store s) {
        if (!r.has("GET", "dmscloud.query/vehicleProduct/getALLSeries")) {
            r.get("dmscloud.query/vehicleProduct/getALLSeries", ClueRoutes::series);
        }
        // the home report's lists and counts serve clues, customers and flows by "type": the clue
        // types are answered here, the others by the part that registered the endpoint
        r.wrap("GET", "dmscloud.query/homePageReport/getYJData", other -> byType(VIEW_LIST_TYPES, ClueRoutes::viewList, other));
        r.wrap("GET", "dmscloud.query/homePageReport/getYJDataCount", other -> byType(VIEW_COUNT_TYPES, ClueRoutes::viewCount, other));
        if (!r.has("POST", "dmscloud.huaweicloud/axBindInfo/axSetCalleeNumber")) {
            r.post("dmscloud.huaweicloud/axBindInfo/axSetCalleeNumber", ClueRoutes::privacyNumber);
        }
    }

    /** The clue types of the home report's list (all, valid, followed in time) and counts (valid rate, timely rate). */
    static final Set<String> VIEW_LIST_TYPES = new HashSet<>(Arrays.asList("zxs", "yxxs", "jsgj"));
    static final Set<String> VIEW_COUNT_TYPES = new HashSet<>(Arrays.asList("xsyxl", "jsgjl"));

    /** A handler answering the clue types itself and handing other requests to {@code other} (when there is one). */
    private static Handler byType(Set<String> types, Handler clues, Handler other) {
        return req -> other == null || types.contains(req.query("type")) ? clues.handle(req) : other.handle(req);
    }

    // ------------------------------------------------------------------ seed

    private static void seed(Store s) {
        JsonObject seed;
        try (InputStream in = ClueRoutes.class.getResourceAsStream("/stubserver/clue.json")) {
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
            throw new IllegalStateException("cannot read /stubserver/clue.json", e);
        }
        for (JsonElement u : Json.array(seed.get("users"))) {
            Store.User user = Json.GSON.fromJson(u, Store.User.class);
            if (s.userByCode(user.USER_CODE) == null) {
                if (user.DEALER_CODE.isEmpty()) {
                    user.DEALER_CODE = s.dealerCode();
                }
                s.users().add(user);
            }
        }
        for (JsonElement c : Json.array(seed.get("tcCodes"))) {
            Map<String, Object> row = Json.toMap(c);
            if (s.find("tcCodes", "CODE_ID", row.get("CODE_ID")) == null) {
                s.table("tcCodes").add(row);
            }
        }
        for (JsonElement c : Json.array(seed.get("secondStores"))) {
            s.table("secondStores").add(Json.toMap(c));
        }
        long now = s.now();
        for (JsonElement c : Json.array(seed.get("clues"))) {
            Map<String, Object> row = Json.toMap(c);
            long at = now - Json.num(row.remove("DAYS_AGO")) * DAY;
            row.put("time", minute(at));
            row.put("distributionDate", at);
            Object next = row.remove("NEXT_DAYS");
            row.put("NEXT_TIME", next == null ? "" : Store.date(now + Json.num(next) * DAY));
            fill(s, row);
            s.table("clues").add(row);
        }
        for (JsonElement c : Json.array(seed.get("clueFollows"))) {
            Map<String, Object> row = Json.toMap(c);
            row.put("contactTime", minute(now - Json.num(row.remove("DAYS_AGO")) * DAY));
            s.table("clueFollows").add(row);
        }
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(millis);
    }

    /** The first row whose key holds the value; none for an empty value (other parts' rows may lack the key). */
    static Map<String, Object> find(Store s, String table, String key, Object value) {
        return Json.str(value).isEmpty() ? null : s.find(table, key, value);
    }

    /** Sets the names of a clue's vehicle and owner from their ids. */
    static void fill(Store s, Map<String, Object> row) {
        Map<String, Object> brand = find(s, "brands", "BRAND_ID", row.get("brandId"));
        Map<String, Object> series = find(s, "series", "SERIES_ID", row.get("seriesId"));
        Map<String, Object> model = find(s, "models", "MODEL_ID", row.get("modelId"));
        row.put("brandName", brand == null ? "" : Json.str(brand.get("BRAND_NAME")));
        row.put("seriesName", series == null ? "" : Json.str(series.get("SERIES_NAME")));
        row.put("modelName", model == null ? "" : Json.str(model.get("MODEL_NAME")));
        Store.User owner = s.userByEmployeeNo(Json.str(row.get("EMPLOYEE_NO")));
        row.put("empMan", owner == null ? "" : owner.EMPLOYEE_NAME);
        row.put("saleMan", Json.str(row.get("EMPLOYEE_NO")));
        row.put("sex", Json.str(row.get("gender")));
        row.put("status", Json.str(row.get("clueStatus")));
    }

    // ------------------------------------------------------------------ add

    /** NormalPojoResult: body of the add page; header UUID is the form token. */
    static Object addClue(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String name = req.param("custName").trim();
        String tel = req.param("custLink").trim();
        if (name.isEmpty()) {
            return Results.fail(MSG_NO_NAME);
        }
        if (tel.isEmpty()) {
            return Results.fail(MSG_NO_TEL);
        }
        Object repeat = useToken(req);
        if (repeat != null) {
            return repeat;
        }
        long now = s.now();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("customerName", name);
        row.put("gender", req.param("sex"));
        row.put("tel", tel);
        row.put("DEALER_CODE", req.param("dealerCode").isEmpty() ? u.DEALER_CODE : req.param("dealerCode"));
        String owner = req.param("telemarketingNo").isEmpty() ? u.EMPLOYEE_NO : req.param("telemarketingNo");
        row.put("EMPLOYEE_NO", owner);
        row.put("clueStatus", req.param("clueStatus").isEmpty() ? ST_NEW : req.param("clueStatus"));
        row.put("clueSource", req.param("clueLabel"));
        row.put("oneFlag", req.param("oneFlag"));
        row.put("twoFlag", req.param("twoFlag"));
        row.put("threeFlag", req.param("threeFlag"));
        row.put("clueLevel", req.param("clueLevel"));
        row.put("clueType", req.param("clueType"));
        row.put("markupTags", "");
        row.put("sourceActivity", "");
        row.put("brandId", req.param("intentBrand"));
        row.put("seriesId", req.param("intentSer"));
        row.put("modelId", req.param("intentModel"));
        row.put("remark", req.param("remark"));
        String date = req.param("clueDate");
        row.put("time", date.length() >= 16 ? date.substring(0, 16) : minute(now));
        row.put("distributionDate", now);
        row.put("NEXT_TIME", "");
        row.put("ARRIVED_NUMS", 0);
        fill(s, row);
        s.insert("clues", "id", row);
        return Results.ok(null, MSG_SAVED);
    }

    /**
     * A save's form token: null the first time, the repeat answer (status false, data.code -999)
     * when the token was used already.
     */
    private static Object useToken(Req req) {
        String token = req.header("UUID");
        if (token.isEmpty()) {
            return null;
        }
        if (req.store().find(USED_TOKENS, "token", token) != null) {
            Map<String, Object> r = Results.fail(MSG_REPEAT);
            r.put("data", Json.map("code", "-999"));
            return r;
        }
        req.store().insert(USED_TOKENS, null, Json.map("token", token));
        return null;
    }

    /**
     * NormalPojoResult&lt;YyClueAddResultPojo&gt;: result "-1" a number that is no phone number,
     * "1" a clue of the dealer has it already, "2" a customer has it, "0" free.
     */
    static Object checkTel(Req req) {
        Store s = req.store();
        req.user();
        String tel = req.query("custLink").trim();
        String dealer = req.query("dealerCode");
        String result = "0";
        if (!tel.matches("1\\d{10}|0\\d{10,11}")) {
            result = "-1";
        } else {
            for (Map<String, Object> c : s.where("clues", "tel", tel)) {
                if (dealer.isEmpty() || dealer.equals(Json.str(c.get("DEALER_CODE")))) {
                    result = "1";
                }
            }
            if ("0".equals(result)) {
                if (s.find("customers", "MOBILE_PHONE", tel) != null) {
                    result = "2";
                }
            }
        }
        return Results.ok(Json.map("result", result));
    }

    // ------------------------------------------------------------------ detail and follow

    /** NormalPojoResult&lt;YyClueDetailsPojo&gt;. */
    static Object detail(Req req) {
        Store s = req.store();
        req.user();
        Map<String, Object> c = find(s, "clues", "id", req.pathVar("id"));
        if (c == null) {
            return Results.fail(MSG_NO_CLUE);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customerName", c.get("customerName"));
        d.put("gender", c.get("gender"));
        d.put("tel", c.get("tel"));
        d.put("issuedDate", c.get("time"));
        d.put("customerIncome", c.get("clueSource"));
        d.put("sourceActivity", c.get("sourceActivity"));
        d.put("brandId", c.get("brandId"));
        d.put("seriesId", c.get("seriesId"));
        d.put("modelId", c.get("modelId"));
        d.put("brandName", c.get("brandName"));
        d.put("seriesName", c.get("seriesName"));
        d.put("model", c.get("modelName"));
        List<Object> history = new ArrayList<>();
        List<Object> failHistory = new ArrayList<>();
        List<Map<String, Object>> follows = new ArrayList<>(s.where("clueFollows", "clueId", c.get("id")));
        follows.sort(Comparator.comparing((Map<String, Object> f) -> Json.str(f.get("contactTime"))).reversed());
        for (Map<String, Object> f : follows) {
            Store.User by = s.userByEmployeeNo(Json.str(f.get("EMPLOYEE_NO")));
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("contactTime", f.get("contactTime"));
            h.put("result", resultName(Json.str(f.get("inviteResult"))));
            h.put("remark", f.get("remark"));
            h.put("saleMan", by == null ? "" : by.EMPLOYEE_NAME);
            Map<String, Object> reason = find(s, "tcCodes", "CODE_ID", f.get("reason"));
            h.put("reason", reason == null ? "" : Json.str(reason.get("CODE_CN_DESC")));
            h.put("TALK_TIME", Json.num(f.get("TALK_TIME")));
            h.put("RECORD_URL", Json.str(f.get("RECORD_URL")));
            history.add(h);
            if (RES_INVALID.equals(Json.str(f.get("inviteResult")))) {
                failHistory.add(h);
            }
        }
        d.put("historyList", history);
        d.put("failHistoryList", failHistory);
        List<Object> sources = new ArrayList<>();
        sources.add(Json.map("time", c.get("time"), "clue", c.get("clueSource"), "remark", c.get("remark"),
                "brandName", c.get("brandName"), "seriesName", c.get("seriesName")));
        d.put("clueSourceList", sources);
        // 到店历史: the valid visits of the clue's phone, newest first
        List<Map<String, Object>> visits = new ArrayList<>(s.where("flows", "MOBILE_PHONE", c.get("tel")));
        visits.sort(Comparator.comparing((Map<String, Object> f) -> Json.str(f.get("ARRIVE_DATE"))).reversed());
        List<Object> shops = new ArrayList<>();
        for (Map<String, Object> f : visits) {
            if (FlowCommonRoutes.VALID.equals(Json.str(f.get("STATUS")))) {
                shops.add(Json.map("arriveDate", f.get("ARRIVE_DATE"), "arriveNum", f.get("ARRIVE_PEOPLE_NUM"),
                        "empName", FlowCommonRoutes.view(s, f).get("EMPLOYEE_NAME")));
            }
        }
        d.put("shopHistoryList", shops);
        return Results.ok(d);
    }

    private static String resultName(String code) {
        switch (code) {
            case RES_SUCCESS:
                return "邀约成功";
            case RES_WAIT:
                return "继续跟进";
            case RES_INVALID:
                return "无效";
            default:
                return code;
        }
    }

    /**
     * NormalPojoResult: a follow-up of a clue (body of the follow page, header UUID). Success makes
     * the clue valid and hands it to the chosen consultant or second store; wait keeps it pending
     * until nextTime; invalid closes it with the reason.
     */
    static Object follow(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Map<String, Object> c = find(s, "clues", "id", req.param("clueId"));
        if (c == null) {
            return Results.fail(MSG_NO_CLUE);
        }
        String result = req.param("inviteResult");
        if (req.param("customerName").trim().isEmpty()) {
            return Results.fail(MSG_NO_NAME);
        }
        if (RES_INVALID.equals(result) && req.param("reason").isEmpty()) {
            return Results.fail(MSG_NO_REASON);
        }
        if (RES_WAIT.equals(result) && req.param("nextTime").isEmpty()) {
            return Results.fail(MSG_NO_NEXTTIME);
        }
        Object repeat = useToken(req);
        if (repeat != null) {
            return repeat;
        }
        c.put("customerName", req.param("customerName").trim());
        c.put("gender", req.param("gender"));
        if (!req.param("modelId").isEmpty()) {
            c.put("brandId", req.param("brandId"));
            c.put("seriesId", req.param("seriesId"));
            c.put("modelId", req.param("modelId"));
        }
        if (RES_SUCCESS.equals(result)) {
            c.put("clueStatus", ST_VALID);
            c.put("clueLevel", req.param("level"));
            c.put("NEXT_TIME", req.param("nextDate"));
            c.put("SALES_ID", req.param("salesId"));
            c.put("SECOND_DEALER_CODE", req.param("dealerCode"));
            c.put("inviteInDate", req.param("inviteInDate"));
        } else if (RES_WAIT.equals(result)) {
            c.put("clueStatus", ST_PENDING);
            c.put("NEXT_TIME", req.param("nextTime").length() >= 10 ? req.param("nextTime").substring(0, 10) : req.param("nextTime"));
        } else if (RES_INVALID.equals(result)) {
            c.put("clueStatus", ST_INVALID);
            c.put("NEXT_TIME", "");
        }
        if (Json.str(c.get("FIRST_FOLLOW")).isEmpty()) {
            c.put("FIRST_FOLLOW", s.now());
        }
        fill(s, c);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("clueId", Json.str(c.get("id")));
        f.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        f.put("inviteResult", result);
        f.put("remark", req.param("remark"));
        f.put("reason", req.param("reason"));
        f.put("nextTime", req.param("nextTime"));
        f.put("level", req.param("level"));
        f.put("salesId", req.param("salesId"));
        f.put("dealerCode", req.param("dealerCode"));
        f.put("inviteInDate", req.param("inviteInDate"));
        f.put("contactTime", minute(s.now()));
        f.put("TALK_TIME", 0);
        f.put("RECORD_URL", "");
        s.insert("clueFollows", "id", f);
        return Results.ok(null, MSG_SAVED);
    }

    /** NormalPojoResult&lt;YyClueWordBookTimePojo&gt;: the next working day to follow up. */
    static Object wordBookTime(Req req) {
        req.user();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(req.store().now());
        do {
            c.add(Calendar.DATE, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return Results.ok(Json.map("time", Store.date(c.getTimeInMillis())));
    }

    // ------------------------------------------------------------------ lists

    /** The clues the user sees: all of the dealer for managers, else the user's own. */
    private static List<Map<String, Object>> scope(Req req) {
        Store.User u = req.user();
        boolean manager = MANAGER_ROLES.contains(req.query("appRole"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("clues")) {
            if (!u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE")))) {
                continue;
            }
            String owner = Json.str(c.get("EMPLOYEE_NO"));
            if (owner.isEmpty() || (!manager && !owner.equals(u.EMPLOYEE_NO))) {
                continue;
            }
            out.add(c);
        }
        return out;
    }

    /** The filters of the list pages: name/likeValue, beginTime, endTime, clueStatus, seriesId, followMan, consultant. */
    private static boolean matches(Req req, Map<String, Object> c) {
        String name = req.firstParam("name", "likeValue").trim();
        if (!name.isEmpty() && !Json.str(c.get("customerName")).contains(name) && !Json.str(c.get("tel")).contains(name)) {
            return false;
        }
        String day = Json.str(c.get("time"));
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        String begin = req.query("beginTime");
        String end = req.query("endTime");
        if (!begin.isEmpty() && day.compareTo(begin) < 0) {
            return false;
        }
        if (!end.isEmpty() && day.compareTo(end) > 0) {
            return false;
        }
        return in(req.query("clueStatus"), c.get("clueStatus"))
                && in(req.query("clueLevel"), c.get("clueLevel"))
                && in(req.query("seriesId"), c.get("seriesId"))
                && in(req.query("followMan"), c.get("EMPLOYEE_NO"))
                && in(req.query("consultant"), c.get("SALES_ID"));
    }

    /** Whether a value is one of a comma list; an empty list takes all. */
    private static boolean in(String list, Object value) {
        if (list == null || list.trim().isEmpty()) {
            return true;
        }
        return Arrays.asList(list.split(",")).contains(Json.str(value));
    }

    private static boolean overdue(Store s, Map<String, Object> c) {
        String st = Json.str(c.get("clueStatus"));
        String next = Json.str(c.get("NEXT_TIME"));
        return (ST_NEW.equals(st) || ST_PENDING.equals(st)) && !next.isEmpty() && next.compareTo(Store.date(s.now())) < 0;
    }

    /**
     * Whether a clue belongs to a list "mark": 0 to follow, 1 pending, 2 overdue (follow list tabs);
     * 4 today, 5 this week, 6 this month, 7 all (by the time the clue came in).
     */
    private static boolean inMark(Store s, String mark, Map<String, Object> c) {
        String st = Json.str(c.get("clueStatus"));
        switch (mark) {
            case "0":
                return ST_NEW.equals(st) && !overdue(s, c);
            case "1":
                return ST_PENDING.equals(st) && !overdue(s, c);
            case "2":
                return overdue(s, c);
            case "4":
                return Json.str(c.get("time")).startsWith(Store.date(s.now()));
            case "5":
                return Json.str(c.get("time")).compareTo(weekStart(s)) >= 0;
            case "6":
                return Json.str(c.get("time")).startsWith(Store.date(s.now()).substring(0, 7));
            default:
                return true;
        }
    }

    private static String weekStart(Store s) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.now());
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (c.getTimeInMillis() > s.now()) {
            c.add(Calendar.DATE, -7);
        }
        return Store.date(c.getTimeInMillis());
    }

    /** cusType of the home view lists: "1" valid clues, "2" invalid ones, "" all. */
    private static boolean inType(String cusType, Map<String, Object> c) {
        if ("1".equals(cusType)) {
            return ST_VALID.equals(Json.str(c.get("clueStatus")));
        }
        if ("2".equals(cusType)) {
            return ST_INVALID.equals(Json.str(c.get("clueStatus")));
        }
        return true;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> c) -> Json.str(c.get("time"))).reversed());
        return rows;
    }

    /** NormalRowListResult&lt;YyClueFollowListPojo&gt;: query mark, cusType, filters, limit/offset. */
    static Object followList(Req req) {
        Store s = req.store();
        String mark = req.query("mark");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : scope(req)) {
            if (inMark(s, mark, c) && inType(req.query("cusType"), c) && matches(req, c)) {
                rows.add(c);
            }
        }
        return Results.rows(newestFirst(rows), req);
    }

    private static int count(Req req, List<Map<String, Object>> scope, String mark) {
        int n = 0;
        for (Map<String, Object> c : scope) {
            if (inMark(req.store(), mark, c) && matches(req, c)) {
                n++;
            }
        }
        return n;
    }

    /** NormalPojoResult&lt;YyClueFollowListCountPojo&gt;: the counts of the follow list tabs. */
    static Object followCount(Req req) {
        List<Map<String, Object>> scope = scope(req);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("daiRenLing", unclaimed(req).size());
        d.put("daiGenJinCount", count(req, scope, "0"));
        d.put("daiDingCount", count(req, scope, "1"));
        d.put("yuQiCount", count(req, scope, "2"));
        return Results.ok(d);
    }

    /** NormalPojoResult&lt;YyClueWholeListCountPojo&gt;: the counts of the whole list tabs. */
    static Object wholeCount(Req req) {
        List<Map<String, Object>> scope = scope(req);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("jinRiCount", count(req, scope, "4"));
        d.put("benZhouCount", count(req, scope, "5"));
        d.put("benYueCount", count(req, scope, "6"));
        d.put("quanBuCount", count(req, scope, "7"));
        return Results.ok(d);
    }

    /** The dealer's clues nobody owns yet, matching the filters, newest first. */
    private static List<Map<String, Object>> unclaimed(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("clues")) {
            if (u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE"))) && Json.str(c.get("EMPLOYEE_NO")).isEmpty() && matches(req, c)) {
                rows.add(c);
            }
        }
        return newestFirst(rows);
    }

    /** NormalRowListResult&lt;YyClueClaimListPojo&gt;: clues to claim. */
    static Object claimList(Req req) {
        return Results.rows(unclaimed(req), req);
    }

    /** NormalPojoResult: body {clueIds, saleMans}: the clues go to the employee (claim). */
    static Object claim(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        List<String> ids = split(req.param("clueIds"));
        if (ids.isEmpty()) {
            return Results.fail(MSG_NO_CHOOSE);
        }
        String to = req.param("saleMans").isEmpty() ? u.EMPLOYEE_NO : split(req.param("saleMans")).get(0);
        for (String id : ids) {
            Map<String, Object> c = find(s, "clues", "id", id);
            if (c == null) {
                return Results.fail(MSG_NO_CLUE);
            }
            if (!Json.str(c.get("EMPLOYEE_NO")).isEmpty()) {
                return Results.fail(MSG_CLAIM_TAKEN);
            }
        }
        for (String id : ids) {
            Map<String, Object> c = find(s, "clues", "id", id);
            c.put("EMPLOYEE_NO", to);
            c.put("distributionDate", s.now());
            fill(s, c);
        }
        return Results.ok(null, MSG_CLAIMED);
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String p : (list == null ? "" : list).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ departed staff

    /** Whether a record's owner is one of empIds, or, without empIds, someone who left. */
    private static boolean ownedBy(Store s, String empIds, String owner) {
        if (owner.isEmpty()) {
            return false;
        }
        if (!empIds.trim().isEmpty()) {
            return split(empIds).contains(owner);
        }
        Store.User u = s.userByEmployeeNo(owner);
        return u != null && !u.isOnJob();
    }

    private static List<Map<String, Object>> quitClues(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("clues")) {
            if (u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE"))) && ownedBy(req.store(), req.query("empIds"), Json.str(c.get("EMPLOYEE_NO")))) {
                rows.add(c);
            }
        }
        return newestFirst(rows);
    }

    /** The consultant (employee no) a customer of the customers' part belongs to. */
    private static String customerOwner(Map<String, Object> c) {
        return Json.str(c.get("EMPLOYEE_NO"));
    }

    private static List<Map<String, Object>> quitCustomers(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Store.User u = req.user();
        for (Map<String, Object> c : req.store().table("customers")) {
            if (u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE"))) && ownedBy(req.store(), req.query("empIds"), customerOwner(c))) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** NormalPojoResult&lt;YyQuickOwnerChangeCountPojo&gt;: clues and customers of the departed staff. */
    static Object quitCount(Req req) {
        return Results.ok(Json.map("clueCount", quitClues(req).size(), "gustCount", quitCustomers(req).size()));
    }

    /**
     * QueryResult&lt;ClueSneakGuest&gt; ({rows}): mark 1 the clues, mark 2 the customers of the
     * employees in empIds (or of everyone who left).
     */
    static Object sneakGuest(Req req) {
        List<Object> rows = new ArrayList<>();
        if ("2".equals(req.query("mark"))) {
            for (Map<String, Object> c : quitCustomers(req)) {
                rows.add(Json.map("id", c.get("POTENTIAL_CUSTOMERS_ID"), "customerName", c.get("CUSTOMER_NAME"),
                        "gender", c.get("GENDER"), "tel", c.get("MOBILE_PHONE"), "brandName", c.get("BRAND_NAME"),
                        "seriesName", c.get("SERIES_NAME"), "modelName", c.get("MODEL_NAME"), "configName", c.get("CONFIG_NAME"),
                        "intentLevel", c.get("INTENT_LEVEL"), "actionedRemark", c.get("REMARK")));
            }
        } else {
            for (Map<String, Object> c : quitClues(req)) {
                rows.add(Json.map("id", c.get("id"), "customerName", c.get("customerName"), "gender", c.get("gender"),
                        "tel", c.get("tel"), "brandName", c.get("brandName"), "seriesName", c.get("seriesName"),
                        "modelName", c.get("modelName"), "time", c.get("time")));
            }
        }
        return Results.rows(Results.page(rows, req), rows.size());
    }

    /**
     * JSON {status, msg}: body {clueIds or guestIds, mark, saleMans}: the chosen clues (mark 1) or
     * customers (mark 2) go to the new employees, in turn.
     */
    static Object assignQuit(Req req) {
        Store s = req.store();
        req.user();
        boolean customers = "2".equals(req.param("mark"));
        List<String> ids = split(customers ? req.param("guestIds") : req.param("clueIds"));
        List<String> to = split(req.param("saleMans"));
        if (ids.isEmpty()) {
            return Results.fail(MSG_NO_CHOOSE);
        }
        if (to.isEmpty()) {
            return Results.fail(MSG_NO_EMPLOYEE);
        }
        for (int i = 0; i < ids.size(); i++) {
            String emp = to.get(i % to.size());
            if (customers) {
                Store.User u = s.userByEmployeeNo(emp);
                s.update("customers", "POTENTIAL_CUSTOMERS_ID", ids.get(i),
                        Json.map("EMPLOYEE_NO", emp, "EMPLOYEE_NAME", u == null ? "" : u.EMPLOYEE_NAME));
            } else {
                Map<String, Object> c = find(s, "clues", "id", ids.get(i));
                if (c != null) {
                    c.put("EMPLOYEE_NO", emp);
                    c.put("distributionDate", s.now());
                    fill(s, c);
                }
            }
        }
        return Results.ok(null, MSG_ASSIGNED);
    }

    // ------------------------------------------------------------------ second stores

    /** NormalListResult&lt;YyClueSecondStoreListPojo&gt;: the dealer's second stores, by name. */
    static Object secondStores(Req req) {
        Store.User u = req.user();
        String like = req.query("likeDealerName").trim();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : req.store().table("secondStores")) {
            if (u.DEALER_CODE.equals(Json.str(d.get("PARENT_DEALER_CODE"))) && Json.str(d.get("DEALER_SHORTNAME")).contains(like)) {
                out.add(d);
            }
        }
        return Results.list(out);
    }

    // ------------------------------------------------------------------ home report lists

    /** Followed within a day of coming to its owner. */
    private static boolean timely(Map<String, Object> c) {
        long first = Json.num(c.get("FIRST_FOLLOW"));
        return first > 0 && first - Json.num(c.get("distributionDate")) <= DAY;
    }

    /** The user's clues of this month (the home report's period). */
    private static List<Map<String, Object>> monthScope(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : scope(req)) {
            if (inMark(req.store(), "6", c)) {
                out.add(c);
            }
        }
        return out;
    }

    /** NormalRowListResult&lt;YyClueFollowListPojo&gt;: type zxs all, yxxs valid, jsgj followed in time. */
    static Object viewList(Req req) {
        String type = req.query("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : monthScope(req)) {
            if ("yxxs".equals(type) && !ST_VALID.equals(Json.str(c.get("clueStatus")))) {
                continue;
            }
            if ("jsgj".equals(type) && !timely(c)) {
                continue;
            }
            rows.add(c);
        }
        return Results.rows(newestFirst(rows), req);
    }

    /** NormalPojoResult&lt;YyHomeAchieveRateCountPojo&gt;: the clue counts of the home report. */
    static Object viewCount(Req req) {
        int all = 0;
        int valid = 0;
        int timely = 0;
        for (Map<String, Object> c : monthScope(req)) {
            all++;
            if (ST_VALID.equals(Json.str(c.get("clueStatus")))) {
                valid++;
            }
            if (timely(c)) {
                timely++;
            }
        }
        return Results.ok(Json.map("xianSuoLiang", all, "youXiaoXianSuoLiang", valid, "jiShiGenJinLiang", timely));
    }

    // ------------------------------------------------------------------ shared dictionaries

    /** NormalListResult&lt;YyDictSeriesPojo&gt;: every series. */
    static Object series(Req req) {
        req.user();
        return Results.list(req.store().table("series"));
    }

    /** NormalPojoResult&lt;YyHuaweiCloudPojo&gt;: a privacy number bound to the callee for the call. */
    static Object privacyNumber(Req req) {
        Store.User u = req.user();
        String callee = req.param("calleeNum");
        if (callee.replace("+86", "").trim().isEmpty()) {
            return Results.fail(MSG_NO_TEL);
        }
        Map<String, Object> bind = req.store().insert("privacyCalls", "id", Json.map("EMPLOYEE_NO", u.EMPLOYEE_NO,
                "calleeNum", callee, "dealerCode", req.param("dealerCode")));
        String id = Json.str(bind.get("id"));
        return Results.ok(Json.map("privateNum", "+86170" + String.format("%08d", Json.num(id) % 100000000L)));
    }
}
