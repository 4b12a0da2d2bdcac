package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes of the main pages (home figures and to-dos, quick menu, notices and messages, the depot's token, the storage
 * figures, the reception's flows) and the dictionaries they read.
 */
public final class MainMineRoutes {

    private MainMineRoutes() {
    }

    public static void register(Router r, Store s) {
        // main pages, home, search, messages
        loadSeed(s, "/stubserver/main.json");
        r.get("dmscloud.query/getBaseData/potentialManage/statusCode", MainMineRoutes::dictCodes);
        r.get("dmscloud.query/pad/sysBase/queryProvinceCityDist", MainMineRoutes::provinceCityDist);
        r.get("dmscloud.potenCus/potentialManage/potenCusFollow/trackingtask", MainMineRoutes::cusLevels);
        r.get("dmscloud.query/homePageReport/getAchievement", MainMineRoutes::homeAchievement);
        r.get("dmscloud.query/homePageReport/getTodoData", MainMineRoutes::homeTodo);
        r.get("dmscloud.cluePC/applicationMaintain/queryApplication", MainMineRoutes::homeQuickApps);
        r.get("dmscloud.query/noticManage/getUnreadMsgCount", MainMineRoutes::unreadCount);
        r.get("dmscloud.query/noticManage/getAppNoticList", MainMineRoutes::noticeList);
        r.get("dmscloud.query/noticManage/getAllBannerPic", MainMineRoutes::noticeBanners);
        r.get("dmscloud.query/noticManage/updateIsRead", MainMineRoutes::noticeRead);
        r.get("dmscloud.basedata/RemindMsg/queryMessageCenter", MainMineRoutes::messageList);
        r.post("dmscloud.basedata/RemindMsg/editMessageCenter", MainMineRoutes::messageRead);
        r.get("dmscloud.order/financeManage/financeReceiveMoney/getToken", MainMineRoutes::factoryToken);
        r.get("dmscloud.interfaceServer.smps/car/getSign/appAuthCas", MainMineRoutes::storageSign);
        r.get("wh/storage/{dealer}", MainMineRoutes::storageNumbers);
        r.get("dmscloud.cusflow/passengerHome/getZtjdPassengerFlow", MainMineRoutes::receptFlows);
    }

    // ================================================================== main pages, home, search, messages
    //
    // Tables read here are written by other parts' routes and read under their keys: flows (FlowCommonRoutes),
    // clues / clueFollows (ClueRoutes), customers, cusFollows, toShops, testDrives, collisions (CustomerRoutes),
    // orders, orderVisits, sellInfos (OrderRoutes). A non-manager sees the rows whose owner key holds their
    // EMPLOYEE_NO; a manager (role or isManage) the whole dealer. Dates are "yyyy-MM-dd..." texts or millis.
    // Tables of this part (seeded from main.json): applications (home quick menu), notices (with noticeReads),
    // messages.

    static final List<String> MANAGER_ROLES = Arrays.asList("10061019", "10061017", "10061013", "10061014");
    static final String READ = "10041001";
    static final String UNREAD = "10041002";

    /** Adds the rows of a seed file's "tables" to the store. */
    static void loadSeed(Store s, String resource) {
        try (InputStream in = MainMineRoutes.class.getResourceAsStream(resource)) {
            if (in == null) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JsonObject tables = Json.object(Json.object(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8))).get("tables"));
            for (Map.Entry<String, JsonElement> e : tables.entrySet()) {
                for (JsonElement row : Json.array(e.getValue())) {
                    s.table(e.getKey()).add(Json.toMap(row));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    // ------------------------------------------------------------------ dictionaries

    /** NormalListResult&lt;YyDictTCCodePojo&gt;: the code dictionary, or the codes starting with "type". */
    static Object dictCodes(Req req) {
        req.user();
        String type = req.query("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table("tcCodes")) {
            if (type.isEmpty() || Json.str(row.get("CODE_ID")).startsWith(type)) {
                out.add(row);
            }
        }
        return Results.list(out);
    }

    /** YyDictAreaBean: the areas table as a province / city / district tree. */
    static Object provinceCityDist(Req req) {
        req.user();
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<>();
        Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
        for (Map<String, Object> a : req.store().table("areas")) {
            String pid = Json.str(a.get("PROVINCE_ID"));
            Map<String, Object> p = provinces.get(pid);
            if (p == null) {
                p = Json.map("PROVINCE_ID", pid, "PROVINCE_CODE", a.get("PROVINCE_CODE"), "PROVINCE_NAME", a.get("PROVINCE_NAME"), "CITY", new ArrayList<Object>());
                provinces.put(pid, p);
            }
            String cid = Json.str(a.get("CITY_ID"));
            Map<String, Object> c = cities.get(cid);
            if (c == null) {
                c = Json.map("CITY_ID", cid, "CITY_CODE", a.get("CITY_CODE"), "CITY_NAME", a.get("CITY_NAME"), "DICT", new ArrayList<Object>());
                cities.put(cid, c);
                list(p, "CITY").add(c);
            }
            list(c, "DICT").add(Json.map("DIST_ID", a.get("DIST_ID"), "DIST_CODE", a.get("DIST_CODE"), "DIST_NAME", a.get("DIST_NAME")));
        }
        return Json.map("CODE", 200, "SUCCESS", "true", "JSONArrayList", new ArrayList<>(provinces.values()));
    }

    /** NormalListResult&lt;YyDictCusLevelPojo&gt;: the customer levels of the user's dealer. */
    static Object cusLevels(Req req) {
        Store.User u = req.user();
        return Results.list(req.store().where("cusLevels", "DEALER_CODE", u.DEALER_CODE));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        return (List<Object>) m.get(key);
    }

    // ------------------------------------------------------------------ home figures and to-dos

    /**
     * The rows of another part's table the user sees: the dealer's, and for a non-manager only those whose
     * owner key (the key the owning part's routes store the consultant's EMPLOYEE_NO under) is theirs.
     */
    static List<Map<String, Object>> scoped(Req req, String table, String ownerKey) {
        Store.User u = req.user();
        boolean manager = MANAGER_ROLES.contains(req.query("appRole")) || Store.YES.equals(req.query("isManage"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table(table)) {
            String dealer = Json.str(row.get("DEALER_CODE"));
            if (!dealer.isEmpty() && !dealer.equals(u.DEALER_CODE)) {
                continue;
            }
            if (manager || u.EMPLOYEE_NO.equals(Json.str(row.get(ownerKey)))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The "yyyy-MM-dd" of a date field (text or millis), or "". */
    static String day(Map<String, Object> row, String key) {
        Object v = row.get(key);
        String t = Json.str(v);
        if (t.isEmpty()) {
            return "";
        }
        if (t.matches("\\d{10,}(\\.0)?")) {
            return Store.date(Json.num(t));
        }
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static String today(Req req) {
        String q = req.query("queryDate");
        return q.length() >= 10 ? q.substring(0, 10) : Store.date(req.store().now());
    }

    static long count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        return rows.stream().filter(p).count();
    }

    static boolean empty(Map<String, Object> row, String key) {
        return Json.str(row.get(key)).isEmpty();
    }

    static boolean is(Map<String, Object> row, String key, String... values) {
        return Arrays.asList(values).contains(Json.str(row.get(key)));
    }

    /** NormalRowListResult of the page asked for (a plain list: Gson cannot write the JDK's empty list). */
    static Object rows(List<Map<String, Object>> all, Req req) {
        return Results.rows(new ArrayList<>(Results.page(all, req)), all.size());
    }

    static String rate(long part, long whole) {
        return whole == 0 ? "0.00%" : String.format("%.2f%%", part * 100.0 / whole);
    }

    /**
     * NormalPojoResult&lt;YyHomeAchievementPojo&gt;: this month's figures of the user (of the dealer for a
     * manager), counted from the flows, clues, customers, invitations, test drives and orders as their parts
     * store them.
     */
    static Object homeAchievement(Req req) {
        String today = today(req);
        String month = today.substring(0, 7);
        String lastMonth = lastMonth(month);
        Store s = req.store();
        // the visits as the lists the figures open scope them (a receptionist's: the dealer's)
        List<Map<String, Object>> flows = FlowCommonRoutes.visibleFlows(req);
        List<Map<String, Object>> clues = scoped(req, "clues", "EMPLOYEE_NO");
        List<Map<String, Object>> customers = scoped(req, "customers", "EMPLOYEE_NO");
        List<Map<String, Object>> toShops = scoped(req, "toShops", "EMPLOYEE_NO");
        List<Map<String, Object>> drives = scoped(req, "testDrives", "EMPLOYEE_NO");
        List<Map<String, Object>> orders = scoped(req, "orders", "EMPLOYEE_NO");

        Predicate<Map<String, Object>> flowThisMonth = f -> day(f, "ARRIVE_DATE").startsWith(month);
        Predicate<Map<String, Object>> flowVoid = f -> is(f, "STATUS", FlowCommonRoutes.VOID);
        long keLiu = count(flows, flowThisMonth);
        long keLiuInvalid = count(flows, flowThisMonth.and(flowVoid));
        long keLiuToday = count(flows, f -> day(f, "ARRIVE_DATE").equals(today));
        long keLiuTodayValid = count(flows, f -> day(f, "ARRIVE_DATE").equals(today) && !flowVoid.test(f));
        long keLiuLast = count(flows, f -> day(f, "ARRIVE_DATE").startsWith(lastMonth));

        Predicate<Map<String, Object>> clueThisMonth = c -> day(c, "time").startsWith(month);
        long clue = count(clues, clueThisMonth);
        long clueInvalid = count(clues, clueThisMonth.and(c -> is(c, "clueStatus", ClueRoutes.ST_INVALID)));
        long clueFollowed = count(clues, clueThisMonth.and(c -> !is(c, "clueStatus", ClueRoutes.ST_NEW, "")
                || s.find("clueFollows", "clueId", Json.str(c.get("id"))) != null));

        List<Map<String, Object>> invitedRows = new ArrayList<>();
        for (Map<String, Object> t : toShops) {
            if (day(t, "ESTIMATE_ARRIVE_DATE").startsWith(month) && !is(t, "TASK_STATUS", "cancelled")) {
                invitedRows.add(t);
            }
        }
        long invited = invitedRows.size();
        long arrived = count(invitedRows, t -> is(t, "IS_TO_STORE", Store.YES));
        long created = count(customers, c -> day(c, "CREATED_AT").startsWith(month));
        long ha = count(customers, c -> is(c, "INTENT_LEVEL", "15191001", "15191002"));
        long drive = count(drives, d -> day(d, "CREATED_AT").startsWith(month));
        long ordered = count(orders, o -> day(o, "createdAt").startsWith(month)
                && !is(o, "soStatus", OrderRoutes.ST_DRAFT, OrderRoutes.ST_CANCELLED));
        long delivered = count(orders, o -> day(o, "deliveredAt").startsWith(month)
                && is(o, "soStatus", OrderRoutes.ST_DELIVERED, OrderRoutes.ST_SOLD));
        long toDeliver = count(orders, o -> is(o, "soStatus", OrderRoutes.ST_WAIT_CAR, OrderRoutes.ST_WAIT_DELIVERY));

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("keLiuLiang", keLiu);
        d.put("youXiaoKeLiuLiang", keLiu - keLiuInvalid);
        d.put("wuXiaoKeLiuLiang", keLiuInvalid);
        d.put("benYueKeLiuLiang", keLiu);
        d.put("shangYueKeLiuLiang", keLiuLast);
        d.put("jinRiKeLiuLiangFirst", keLiuToday);
        d.put("jinRiKeLiuLiangSecond", keLiuTodayValid);
        d.put("benYueKeLiuLiangFirst", keLiu);
        d.put("benYueKeLiuLiangSecond", keLiu - keLiuInvalid);
        d.put("shangYueKeLiuLiangFirst", keLiuLast);
        d.put("shangYueKeLiuLiangSecond", keLiuLast);
        d.put("jieDaiLiang", count(flows, flowThisMonth.and(f -> !empty(f, "CONSULTANT_NO"))));
        d.put("xianSuoLiang", clue);
        d.put("youXiaoXianSuoLiang", clue - clueInvalid);
        d.put("wuXiaoXianSuoLiang", clueInvalid);
        d.put("jiShiGenJinXianSuoLiang", clueFollowed);
        d.put("xianSuoYouXiaonLv", rate(clue - clueInvalid, clue));
        d.put("custJiShiGenJinLv", rate(clueFollowed, clue));
        d.put("yaoYueQianKeLiang", invited);
        d.put("daoDianLiang", arrived);
        d.put("yaoYueDaoDianLV", rate(arrived, invited));
        d.put("jianDangLiang", created);
        d.put("HAKeHuLiang", ha);
        d.put("shiJiaLiang", drive);
        d.put("dingDanLiang", ordered);
        d.put("jiaoCheLiang", delivered);
        d.put("yuJiJiaoCheLiang", toDeliver);
        d.put("muBiaoJiaoCheLiang", delivered + toDeliver);
        d.put("JS", delivered);
        d.put("ALLNUM", delivered + toDeliver);
        return Results.ok(d);
    }

    static String lastMonth(String month) {
        int y = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5, 7)) - 1;
        if (m == 0) {
            m = 12;
            y--;
        }
        return String.format("%04d-%02d", y, m);
    }

    /**
     * NormalPojoResult&lt;YyHomeToDoNumPojo&gt;: each to-do as a pair, FenZi still to do and FenMu in all
     * (the home shows FenZi and FenMu - FenZi done), counted on queryDate from the records as their parts
     * store them.
     */
    static Object homeTodo(Req req) {
        String today = today(req);
        Store s = req.store();
        Store.User u = req.user();
        List<Map<String, Object>> clues = scoped(req, "clues", "EMPLOYEE_NO");
        List<Map<String, Object>> flows = scoped(req, "flows", "CONSULTANT_NO");
        List<Map<String, Object>> customers = scoped(req, "customers", "EMPLOYEE_NO");
        List<Map<String, Object>> follows = scoped(req, "cusFollows", "EMPLOYEE_NO");
        List<Map<String, Object>> toShops = scoped(req, "toShops", "EMPLOYEE_NO");
        List<Map<String, Object>> orders = scoped(req, "orders", "EMPLOYEE_NO");
        List<Map<String, Object>> visits = scoped(req, "orderVisits", "EMPLOYEE_NO");
        List<Map<String, Object>> sellInfos = scoped(req, "sellInfos", "SALES_MAN");
        // clues nobody has claimed are the dealer's, whoever asks
        List<Map<String, Object>> dealerClues = new ArrayList<>(clues);
        for (Map<String, Object> c : s.table("clues")) {
            if (u.DEALER_CODE.equals(Json.str(c.get("DEALER_CODE"))) && empty(c, "EMPLOYEE_NO") && !dealerClues.contains(c)) {
                dealerClues.add(c);
            }
        }

        Map<String, Object> d = new LinkedHashMap<>();
        pair(d, "xianSuoDaiRenLing", count(dealerClues, c -> empty(c, "EMPLOYEE_NO")), dealerClues.size());
        pair(d, "xianSuoDaiQingXi", count(clues, c -> is(c, "clueStatus", ClueRoutes.ST_NEW)), clues.size());
        pair(d, "daiBuChongKeLiu", count(flows, f -> empty(f, "CUSTOMER_NAME") || empty(f, "MOBILE_PHONE")), flows.size());
        // follow-ups of customers not defeated: those done, and those still to do planned up to today (due)
        List<Map<String, Object>> counted = new ArrayList<>();
        for (Map<String, Object> f : follows) {
            Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", Json.str(f.get("POTENTIAL_CUSTOMERS_ID")));
            if ((is(f, "ACTION_STATUS", CustomerRoutes.FOLLOW_DONE) || day(f, "PLAN_ACTION_DATE").compareTo(today) <= 0)
                    && cus != null && !is(cus, "INTENT_LEVEL", CustomerRoutes.LEVEL_DEFEAT)) {
                counted.add(f);
            }
        }
        pair(d, "daiGenJinQianKe", count(counted, f -> is(f, "ACTION_STATUS", CustomerRoutes.FOLLOW_WAIT)), counted.size());
        List<Map<String, Object>> expected = new ArrayList<>();
        for (Map<String, Object> t : toShops) {
            if (day(t, "ESTIMATE_ARRIVE_DATE").equals(today) && !is(t, "TASK_STATUS", "cancelled")) {
                expected.add(t);
            }
        }
        pair(d, "yuJiDaoDianTiXing", count(expected, t -> !is(t, "IS_TO_STORE", Store.YES)), expected.size());
        List<Map<String, Object>> online = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (is(o, "IS_ONLINE_ORDER", "90091001") && !is(o, "soStatus", OrderRoutes.ST_CANCELLED)) {
                online.add(o);
            }
        }
        d.put("xianShangOrderZi", count(online, o -> !is(o, "IS_TO_SHOP", Store.YES)));
        d.put("xianShangOrderMu", online.size());
        long toDeliver = count(orders, o -> is(o, "soStatus", OrderRoutes.ST_WAIT_CAR, OrderRoutes.ST_WAIT_DELIVERY));
        long delivered = count(orders, o -> is(o, "soStatus", OrderRoutes.ST_DELIVERED, OrderRoutes.ST_SOLD));
        pair(d, "daiJiaoChe", toDeliver, toDeliver + delivered);
        pair(d, "daiHuiFang", count(visits, v -> empty(v, "visitedAt")), visits.size());
        // sales (retail) records of delivered cars not yet checked
        pair(d, "shiXiaoXinXi", count(sellInfos, r -> !is(r, "CHECK_STATUS", OrderRoutes.CHECK_DONE)), sellInfos.size());
        List<Map<String, Object>> defeats = new ArrayList<>();
        for (Map<String, Object> f : follows) {
            if (!empty(f, "LOSE_STATUS")) {
                defeats.add(f);
            }
        }
        pair(d, "qianKeZhanBaiShenHe", count(defeats, f -> is(f, "LOSE_STATUS", CustomerRoutes.LOSE_WAIT)), defeats.size());
        // sales records waiting for the manager's review (the review list's 待审核), of all it lists
        pair(d, "dingDanShenHe", count(sellInfos, r -> !is(r, "CHECK_STATUS", OrderRoutes.CHECK_DONE)), sellInfos.size());
        List<Map<String, Object>> collisions = new ArrayList<>();
        for (Map<String, Object> c : s.table("collisions")) {
            Map<String, Object> cus = s.find("customers", "POTENTIAL_CUSTOMERS_ID", Json.str(c.get("customerId")));
            if ((cus != null && customers.contains(cus)) || u.EMPLOYEE_NO.equals(Json.str(c.get("hitPersonNo")))) {
                collisions.add(c);
            }
        }
        pair(d, "zhuangDanDaiChuLi", count(collisions, c -> !is(c, "isProcessed", Store.YES)), collisions.size());
        return Results.ok(d);
    }

    private static void pair(Map<String, Object> d, String name, long todo, long all) {
        d.put(name + "FenZi", todo);
        d.put(name + "FenMu", all);
    }

    /** List&lt;YyHomeQuickPojo&gt;: the quick-menu applications of the role (APP_ROLES empty: every role). */
    static Object homeQuickApps(Req req) {
        req.user();
        String role = req.query("appRole");
        String type = req.query("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : req.store().table("applications")) {
            String roles = Json.str(a.get("APP_ROLES"));
            String appType = Json.str(a.get("TYPE"));
            if ((roles.isEmpty() || Arrays.asList(roles.split(",")).contains(role)) && (type.isEmpty() || appType.isEmpty() || appType.equals(type))) {
                out.add(Json.map("applicationName", a.get("applicationName"), "fileId", a.get("fileId"),
                        "applicationUrl", StartLoginRoutes.link(req, Json.str(a.get("applicationUrl")))));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ notices and messages

    /** The notices addressed to the user, newest first, each with IS_READ 10041001 / 10041002 for them. */
    static List<Map<String, Object>> noticesOf(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.table("notices")) {
            if (!StartLoginRoutes.forUser(row, u)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.remove("APP_ROLES");
            m.remove("DEALER_CODE");
            if (Json.str(m.get("MESSAGE_ID")).isEmpty()) {
                m.put("MESSAGE_ID", Json.str(row.get("BULL_ID")));
            }
            m.put("IS_READ", Integer.parseInt(StartLoginRoutes.isRead(s, row, u) ? READ : UNREAD));
            out.add(m);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("PUBLISH_TIME"))).reversed());
        return out;
    }

    /** The messages to the user, newest first. */
    static List<Map<String, Object>> messagesOf(Req req) {
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : req.store().table("messages")) {
            String to = Json.str(m.get("USER_CODE"));
            if (to.isEmpty() || to.equals(u.USER_CODE)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("CREATED_AT"))).reversed());
        return out;
    }

    /** NormalPojoResult&lt;YyMessageCountPojo&gt;: the user's unread messages and notices. */
    static Object unreadCount(Req req) {
        long msgs = count(messagesOf(req), m -> !READ.equals(Json.str(Json.num(m.get("IS_READ")))));
        long notices = count(noticesOf(req), n -> !READ.equals(Json.str(n.get("IS_READ"))));
        return Results.ok(Json.map("weiDuXiaoXi", String.valueOf(msgs), "weiDuGongGao", String.valueOf(notices)));
    }

    /**
     * NormalRowListResult&lt;YyMsgListPojo&gt;: the user's notices by page (offset, limit); with
     * type=10041001 only the materials (PUBLISH_TYPE 10041001).
     */
    static Object noticeList(Req req) {
        String type = req.query("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : noticesOf(req)) {
            if (type.isEmpty() || type.equals(Json.str(n.get("PUBLISH_TYPE")))) {
                out.add(n);
            }
        }
        return rows(out, req);
    }

    /** List&lt;YyMsgListPojo&gt;: the user's notices shown in the banner (IS_BANNER 1). */
    static Object noticeBanners(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : noticesOf(req)) {
            if (Json.num(n.get("IS_BANNER")) == 1) {
                out.add(n);
            }
        }
        return out;
    }

    /** NormalPojoResult: query messageId; records that the user read that notice. */
    static Object noticeRead(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String id = req.param("messageId");
        Map<String, Object> notice = s.find("notices", "MESSAGE_ID", id);
        if (notice == null) {
            notice = s.find("notices", "BULL_ID", id);
        }
        if (notice == null) {
            return Results.fail("公告不存在");
        }
        if (!StartLoginRoutes.isRead(s, notice, u)) {
            s.table("noticeReads").add(Json.map("BULL_ID", Json.str(notice.get("BULL_ID")), "USER_CODE", u.USER_CODE));
        }
        return Results.ok(null);
    }

    /** NormalRowListResult&lt;YyMsgListPojo&gt;: the user's messages by page (offset, limit). */
    static Object messageList(Req req) {
        return rows(messagesOf(req), req);
    }

    /** NormalPojoResult: JSON body {messageId, isRead}; sets the message's read state. */
    static Object messageRead(Req req) {
        Store.User u = req.user();
        Map<String, Object> m = req.store().find("messages", "MESSAGE_ID", req.param("messageId"));
        if (m == null || !(Json.str(m.get("USER_CODE")).isEmpty() || Json.str(m.get("USER_CODE")).equals(u.USER_CODE))) {
            return Results.fail("消息不存在");
        }
        String isRead = req.param("isRead");
        m.put("IS_READ", Integer.parseInt(isRead.isEmpty() ? READ : isRead));
        return Results.ok(null);
    }

    // ------------------------------------------------------------------ other main pages

    /** The depot / engine-factory page's token for its report pages: a new session of the user, as text. */
    static Object factoryToken(Req req) {
        Store.User u = req.user();
        return Resp.text(200, "text/plain; charset=utf-8", req.store().login(u).token);
    }

    /** NormalPojoResult&lt;YyHomeWhStorageRequestPojo&gt;: a sign and time stamp for the storage figures. */
    static Object storageSign(Req req) {
        Store.User u = req.user();
        String ts = String.valueOf(req.store().now());
        return Results.ok(Json.map("sign", sign(u.DEALER_CODE, ts), "ts", ts));
    }

    static String sign(String dealer, String ts) {
        return Integer.toHexString((dealer + "|" + ts).hashCode());
    }

    /**
     * YyHomeWhStorageNumPojo for the dealer in the path, when the sign headers match: vehicles in stock,
     * those stored over 90 days, and their ratio.
     */
    static Object storageNumbers(Req req) {
        String dealer = req.pathVar("dealer");
        String ts = req.header("occurtime");
        if (!sign(dealer, ts).equals(req.header("sign"))) {
            return Resp.json(403, Results.fail("签名错误"));
        }
        String limit = Store.date(req.store().now() - 90L * 24 * 3600 * 1000);
        long total = 0;
        long overdue = 0;
        for (Map<String, Object> v : req.store().where("vehicles", "DEALER_CODE", dealer)) {
            if (!Store.YES.equals(Json.str(v.get("IN_STOCK")))) {
                continue;
            }
            total++;
            if (day(v, "STORE_AT").compareTo(limit) < 0) {
                overdue++;
            }
        }
        return Json.map("totalData", String.valueOf(total), "overdueData", String.valueOf(overdue), "ratio", rate(overdue, total));
    }

    /**
     * NormalRowListResult&lt;YyHomeReceptFlowListPojo&gt;: the receptionist's flows of today, mark 0 still
     * in the showroom (no LEAVE_TIME), mark 1 all of them.
     */
    static Object receptFlows(Req req) {
        Store.User u = req.user();
        String today = Store.date(req.store().now());
        String mark = req.query("mark");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : req.store().table("flows")) {
            String dealer = Json.str(f.get("DEALER_CODE"));
            if (!dealer.isEmpty() && !dealer.equals(u.DEALER_CODE)) {
                continue;
            }
            if (!day(f, "ARRIVE_DATE").equals(today)) {
                continue;
            }
            if (!mark.equals("0") || empty(f, "LEAVE_TIME")) {
                out.add(f);
            }
        }
        return rows(out, req);
    }
}
