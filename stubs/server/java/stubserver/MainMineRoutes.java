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

/** Routes of the main pages (home, to-do, monitor) and of "mine" (profile, password, feedback, face, version). */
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
    // Tables read here and written by other parts' routes: customers, clues, orders, flows, testDrives,
    // defeatApplies. A row belongs to the user whose USER_ID, EMPLOYEE_NO, EMPLOYEE_ID or USER_CODE is
    // under one of OWNER_KEYS; a manager (role or isManage) sees the whole dealer. Dates are
    // "yyyy-MM-dd..." texts or millis. Tables of this part (seeded from main.json): applications (home
    // quick menu), notices (with noticeReads), messages.

    static final String[] OWNER_KEYS = {"SOLD_BY", "CONSULTANT", "CONSULTANT_NO", "EMPLOYEE_NO", "OWNER_CODE", "USER_ID"};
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

    /** The rows of a table the user sees: the dealer's, and for a non-manager only their own. */
    static List<Map<String, Object>> scoped(Req req, String table) {
        Store.User u = req.user();
        boolean manager = MANAGER_ROLES.contains(req.query("appRole")) || Store.YES.equals(req.query("isManage"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table(table)) {
            String dealer = Json.str(row.get("DEALER_CODE"));
            if (!dealer.isEmpty() && !dealer.equals(u.DEALER_CODE)) {
                continue;
            }
            if (manager || owned(row, u)) {
                out.add(row);
            }
        }
        return out;
    }

    static boolean owned(Map<String, Object> row, Store.User u) {
        for (String k : OWNER_KEYS) {
            String v = Json.str(row.get(k));
            if (!v.isEmpty() && (v.equals(u.USER_ID) || v.equals(u.EMPLOYEE_NO) || v.equals(u.EMPLOYEE_ID) || v.equals(u.USER_CODE))) {
                return true;
            }
        }
        return false;
    }

    static boolean unowned(Map<String, Object> row) {
        for (String k : OWNER_KEYS) {
            if (!Json.str(row.get(k)).isEmpty()) {
                return false;
            }
        }
        return true;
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

    /** NormalRowListResult of the page asked for (a plain list: Gson cannot write the JDK's empty list). */
    static Object rows(List<Map<String, Object>> all, Req req) {
        return Results.rows(new ArrayList<>(Results.page(all, req)), all.size());
    }

    static String rate(long part, long whole) {
        return whole == 0 ? "0.00%" : String.format("%.2f%%", part * 100.0 / whole);
    }

    /**
     * NormalPojoResult&lt;YyHomeAchievementPojo&gt;: this month's figures of the user (of the dealer for a
     * manager), counted from the stored flows, clues, customers, test drives and orders.
     */
    static Object homeAchievement(Req req) {
        String today = today(req);
        String month = today.substring(0, 7);
        String lastMonth = lastMonth(month);
        List<Map<String, Object>> flows = scoped(req, "flows");
        List<Map<String, Object>> clues = scoped(req, "clues");
        List<Map<String, Object>> customers = scoped(req, "customers");
        List<Map<String, Object>> drives = scoped(req, "testDrives");
        List<Map<String, Object>> orders = scoped(req, "orders");

        Predicate<Map<String, Object>> flowThisMonth = f -> firstDay(f, "ARRIVE_DATE", "CREATED_AT").startsWith(month);
        Predicate<Map<String, Object>> invalid = x -> "10011002".equals(Json.str(x.get("IS_VALID")));
        long keLiu = count(flows, flowThisMonth);
        long keLiuInvalid = count(flows, flowThisMonth.and(invalid));
        long keLiuToday = count(flows, f -> firstDay(f, "ARRIVE_DATE", "CREATED_AT").equals(today));
        long keLiuTodayValid = count(flows, f -> firstDay(f, "ARRIVE_DATE", "CREATED_AT").equals(today) && !invalid.test(f));
        long keLiuLast = count(flows, f -> firstDay(f, "ARRIVE_DATE", "CREATED_AT").startsWith(lastMonth));

        Predicate<Map<String, Object>> clueThisMonth = c -> day(c, "CREATED_AT").startsWith(month);
        long clue = count(clues, clueThisMonth);
        long clueInvalid = count(clues, clueThisMonth.and(invalid));
        long clueFollowed = count(clues, clueThisMonth.and(c -> !empty(c, "FOLLOW_DATE") || Json.num(c.get("FOLLOW_COUNT")) > 0));

        long invited = count(customers, c -> day(c, "PLAN_ARRIVE_DATE").startsWith(month));
        long arrived = count(customers, c -> day(c, "ARRIVE_DATE").startsWith(month));
        long created = count(customers, c -> day(c, "CREATED_AT").startsWith(month));
        long ha = count(customers, c -> Arrays.asList("15191001", "15191002").contains(Json.str(c.get("INTENT_LEVEL"))));
        long drive = count(drives, d -> firstDay(d, "DRIVE_DATE", "CREATED_AT").startsWith(month));
        long ordered = count(orders, o -> firstDay(o, "ORDER_DATE", "CREATED_AT").startsWith(month));
        long delivered = count(orders, o -> day(o, "DELIVERY_DATE").startsWith(month));
        long toDeliver = count(orders, o -> empty(o, "DELIVERY_DATE"));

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
        d.put("jieDaiLiang", count(flows, flowThisMonth.and(f -> !unowned(f))));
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

    static String firstDay(Map<String, Object> row, String key, String otherKey) {
        String d = day(row, key);
        return d.isEmpty() ? day(row, otherKey) : d;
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
     * (the home shows FenZi and FenMu - FenZi done), counted from the stored records on queryDate.
     */
    static Object homeTodo(Req req) {
        String today = today(req);
        Store.User u = req.user();
        List<Map<String, Object>> clues = scoped(req, "clues");
        List<Map<String, Object>> flows = scoped(req, "flows");
        List<Map<String, Object>> customers = scoped(req, "customers");
        List<Map<String, Object>> orders = scoped(req, "orders");
        List<Map<String, Object>> defeats = scoped(req, "defeatApplies");
        List<Map<String, Object>> active = new ArrayList<>();
        for (Map<String, Object> c : customers) {
            if (!Arrays.asList("15191006", "15191007", "15191008", "15191011").contains(Json.str(c.get("INTENT_LEVEL")))) {
                active.add(c);
            }
        }
        // clues not yet taken are the dealer's, whoever asks
        List<Map<String, Object>> dealerClues = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("clues")) {
            String dealer = Json.str(c.get("DEALER_CODE"));
            if ((dealer.isEmpty() || dealer.equals(u.DEALER_CODE)) && (unowned(c) || owned(c, u))) {
                dealerClues.add(c);
            }
        }

        Map<String, Object> d = new LinkedHashMap<>();
        pair(d, "xianSuoDaiRenLing", count(dealerClues, MainMineRoutes::unowned), dealerClues.size());
        pair(d, "xianSuoDaiQingXi", count(clues, c -> empty(c, "FOLLOW_DATE") && Json.num(c.get("FOLLOW_COUNT")) == 0), clues.size());
        pair(d, "daiBuChongKeLiu", count(flows, f -> empty(f, "CUSTOMER_NAME") || empty(f, "MOBILE_PHONE")), flows.size());
        long due = count(active, c -> !day(c, "NEXT_FOLLOW_DATE").isEmpty() && day(c, "NEXT_FOLLOW_DATE").compareTo(today) <= 0);
        pair(d, "daiGenJinQianKe", due, active.size());
        List<Map<String, Object>> expected = new ArrayList<>();
        for (Map<String, Object> c : active) {
            if (day(c, "PLAN_ARRIVE_DATE").equals(today)) {
                expected.add(c);
            }
        }
        pair(d, "yuJiDaoDianTiXing", count(expected, c -> !day(c, "ARRIVE_DATE").equals(today)), expected.size());
        List<Map<String, Object>> live = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (!Store.YES.equals(Json.str(o.get("IS_CANCEL")))) {
                live.add(o);
            }
        }
        List<Map<String, Object>> online = new ArrayList<>();
        for (Map<String, Object> o : live) {
            if (Store.YES.equals(Json.str(o.get("IS_ONLINE")))) {
                online.add(o);
            }
        }
        d.put("xianShangOrderZi", count(online, o -> empty(o, "ORDER_STATUS")));
        d.put("xianShangOrderMu", online.size());
        pair(d, "daiJiaoChe", count(live, o -> empty(o, "DELIVERY_DATE")), live.size());
        long deliveredCount = count(live, o -> !empty(o, "DELIVERY_DATE"));
        pair(d, "daiHuiFang", count(live, o -> !empty(o, "DELIVERY_DATE") && empty(o, "VISIT_DATE")), deliveredCount);
        // delivered orders whose retail (actual sales) record is not yet reported
        pair(d, "shiXiaoXinXi", count(live, o -> !empty(o, "DELIVERY_DATE") && empty(o, "SALES_REPORT_DATE")), deliveredCount);
        pair(d, "qianKeZhanBaiShenHe", count(defeats, a -> empty(a, "AUDIT_STATUS")), defeats.size());
        pair(d, "dingDanShenHe", count(live, o -> "pending".equals(Json.str(o.get("AUDIT_STATUS")))), live.size());
        pair(d, "zhuangDanDaiChuLi", count(customers, c -> Store.YES.equals(Json.str(c.get("IS_REPEAT")))), customers.size());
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
     * in the showroom (no LEAVE_TIME), mark 1 gone.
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
            if (!firstDay(f, "ARRIVE_DATE", "CREATED_AT").equals(today)) {
                continue;
            }
            if (mark.isEmpty() || mark.equals(empty(f, "LEAVE_TIME") ? "0" : "1")) {
                out.add(f);
            }
        }
        return rows(out, req);
    }
}
