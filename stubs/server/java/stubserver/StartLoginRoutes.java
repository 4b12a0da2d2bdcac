package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the start and the login: version check, login by account and password, by phone and
 * SMS code and by face, the jwt check, the login init, the user's details, the basic parameters,
 * the user's app roles and the unread notices (GalnovexIndexActivity, GalnovexLoginActivity,
 * GalnoVexLoginWithFaceActivity, YybjApplication). GalnoVexNetApi has no logout endpoint: the app
 * logs out by forgetting its cookie.
 */
public final class StartLoginRoutes {

    static final String MSG_WRONG_PASSWORD = "用户名或密码错误";
    static final String MSG_LEFT_JOB = "该账号已停用，请联系管理员";
    static final String MSG_PHONE_UNKNOWN = "该手机号未绑定账号";
    static final String MSG_WRONG_CODE = "验证码错误或已失效";
    static final String MSG_FACE_UNKNOWN = "人脸识别失败，请使用账号密码登录";
    static final String MSG_FIRST_LOGIN = "首次登录请使用账号和初始密码登录";
    static final String MSG_JWT_INVALID = "登录已失效，请重新登录";
    static final String MSG_NO_VERSION = "未找到该设备类型的版本信息";

    private StartLoginRoutes() {
    }

    public static void register(Router r, Store s) {
        r.get("dmscloud.query/upgrade/checkNewVersion/appAuthCas", StartLoginRoutes::checkNewVersion);
        r.post("dmscloud.sysAuth/login", StartLoginRoutes::loginByAccount);
        r.post("dmscloud.sysAuth/msglogin/appAuthCas", StartLoginRoutes::loginByTel);
        r.post("dmscloud.sysAuth/javaFaceSdkController/login", StartLoginRoutes::loginByFace);
        r.get("dmscloud.query/myCenter/smsSend/appAuthCas", StartLoginRoutes::sendSmsCode);
        r.get("dmscloud.query/myCenter/check/jwt", StartLoginRoutes::checkJwt);
        r.get("dmscloud.sysAuth/login/initUserData", StartLoginRoutes::loginInitUserData);
        r.get("dmscloud.query/myCenter/getMyDetails", StartLoginRoutes::getMyDetails);
        r.get("dmscloud.query/pad/sysBase/queryBasicParameterByType/{type}", StartLoginRoutes::basicParams);
        r.get("dmscloud.query/searchEmployee/empPotenialRoles", StartLoginRoutes::empPotenialRoles);
        r.get("dmscloud.query/noticManage/getUnreadNotice", StartLoginRoutes::unreadNotices);
    }

    // ------------------------------------------------------------------ version

    /**
     * NormalPojoResult&lt;YyVersionCheckPojo&gt;. The newest version of the device type is an
     * upgrade when its code is above the app's. With isForce=true (the start) only a version marked
     * FORCE_UPGRADE counts, as the app then refuses to go on; with isForce=false (mine) any newer
     * version is offered.
     */
    static Object checkNewVersion(Req req) {
        Store s = req.store();
        String deviceType = req.query("deviceType");
        Map<String, Object> latest = null;
        for (Map<String, Object> row : s.table("appVersions")) {
            if (!Json.str(row.get("DEVICE_TYPE")).equalsIgnoreCase(deviceType)) {
                continue;
            }
            if (latest == null || Json.num(row.get("VERSION_CODE")) > Json.num(latest.get("VERSION_CODE"))) {
                latest = row;
            }
        }
        if (latest == null) {
            return Results.fail(MSG_NO_VERSION);
        }
        long clientCode = Json.num(req.query("versionCode"));
        boolean newer = Json.num(latest.get("VERSION_CODE")) > clientCode;
        boolean onlyForced = Boolean.parseBoolean(req.query("isForce"));
        boolean forced = Store.YES.equals(Json.str(latest.get("FORCE_UPGRADE")));
        boolean upgrade = newer && (!onlyForced || forced);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isUpgrade", upgrade);
        data.put("isForce", newer && forced);
        data.put("version", Json.str(latest.get("VERSION")));
        data.put("versionCode", Json.str(latest.get("VERSION_CODE")));
        data.put("versionDesc", Json.str(latest.get("VERSION_DESC")));
        data.put("upgradeUrl", link(req, Json.str(latest.get("UPGRADE_URL"))));
        data.put("deviceType", Json.str(latest.get("DEVICE_TYPE")));
        return Results.ok(data);
    }

    // ------------------------------------------------------------------ logins

    /** Response&lt;YyLoginPojo&gt;: body {"username", "password", "regId"}. */
    static Object loginByAccount(Req req) {
        Store s = req.store();
        String account = req.param("username").trim();
        String password = req.param("password");
        Store.User u = s.userByCode(account);
        if (u == null || !s.checkPassword(u, password)) {
            return refuse(MSG_WRONG_PASSWORD);
        }
        if (!u.isOnJob()) {
            return refuse(MSG_LEFT_JOB);
        }
        return loggedIn(req, u);
    }

    /** Response&lt;YyLoginPojo&gt;: body {"type": "message", "phone", "vcode", "regId"}. */
    static Object loginByTel(Req req) {
        Store s = req.store();
        String phone = req.param("phone").trim();
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            return refuse(MSG_PHONE_UNKNOWN);
        }
        if (!s.checkSmsCode(phone, req.param("vcode"))) {
            return refuse(MSG_WRONG_CODE);
        }
        if (!u.isOnJob()) {
            return refuse(MSG_LEFT_JOB);
        }
        return loggedIn(req, u);
    }

    /**
     * Response&lt;YyLoginPojo&gt;: multipart with the face picture in part "dmsFile", regId in the
     * query. The user is the one whose registered face picture (Store.registerFace, from the face
     * collect page) is this picture.
     */
    static Object loginByFace(Req req) {
        Store s = req.store();
        Req.Part picture = req.part("dmsFile");
        if (picture == null && !req.files().isEmpty()) {
            picture = req.files().get(0);
        }
        Store.User u = picture == null ? null : s.userByFace(picture.bytes);
        if (u == null) {
            return refuse(MSG_FACE_UNKNOWN);
        }
        if (!u.isOnJob()) {
            return refuse(MSG_LEFT_JOB);
        }
        return loggedIn(req, u);
    }

    /**
     * NormalPojoResult: query {"TYPE": "message", "MOBILE"}. Sends (prints) a six-digit code to a
     * phone that belongs to a user; login by phone and the forgotten-password page check it.
     */
    static Object sendSmsCode(Req req) {
        Store s = req.store();
        String phone = req.param("MOBILE").trim();
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            return Results.fail(MSG_PHONE_UNKNOWN);
        }
        s.issueSmsCode(phone);
        String masked = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        return Results.ok(null, "验证码已发送至" + masked);
    }

    /** A failed login: not 2xx, with the error text under "errorMsg" (read by the app). */
    private static Resp refuse(String msg) {
        // 400 and not 401: the app's token interceptor eats the body of a 401.
        return Resp.json(400, Results.fail(msg));
    }

    /** A successful login: the YyLoginPojo body and the JSESSIONID and jwt cookies. */
    private static Resp loggedIn(Req req, Store.User u) {
        String regId = req.param("regId");
        if (!regId.isEmpty()) {
            u.REG_ID = regId;
        }
        Store.Session session = req.store().login(u);
        return Resp.json(loginPojo(u))
                .header("Set-Cookie", "JSESSIONID=" + session.sessionId + "; Path=/; HttpOnly")
                .header("Set-Cookie", "jwt=" + session.token + "; Path=/");
    }

    /** YyLoginPojo of a user. */
    static Map<String, Object> loginPojo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userType", u.USER_TYPE);
        m.put("userId", u.USER_ID);
        m.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        m.put("groupCode", u.GROUP_CODE);
        m.put("isfalse", u.IS_FALSE);
        m.put("userCode", u.USER_CODE);
        return m;
    }

    // ------------------------------------------------------------------ after login

    /** NormalPojoResult&lt;YyLoginPojo&gt;: the user of the jwt in the Cookie header, or status false. */
    static Object checkJwt(Req req) {
        Store.Session session = req.session();
        Store.User u = session == null ? null : req.store().userByCode(session.userCode);
        if (u == null || !u.isOnJob()) {
            return Results.fail(MSG_JWT_INVALID);
        }
        return Results.ok(loginPojo(u));
    }

    /**
     * YyLoginInitPojo. Query: EMPLOYEE_NO, groupCode, isfalse, userId, userType (+ password on an
     * account login). isFirst while the user's password is the original one and this login was not by
     * it. The app sends the user back to the login when reLogin or isFirst is set, to
     * the password change when isUpdatePassward is set or IS_ORIGINAL_PASSWORD is 10041001.
     */
    static Object loginInitUserData(Req req) {
        Store.User u = req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("EMPLOYEE_DUTY_TYPE", u.EMPLOYEE_DUTY_TYPE);
        m.put("DATA_TYPE", u.DATA_TYPE);
        m.put("EMPLOYEE_NO", u.EMPLOYEE_NO);
        m.put("IS_ORIGINAL_PASSWORD", u.IS_ORIGINAL_PASSWORD);

        String askedEmployee = req.param("EMPLOYEE_NO");
        String askedUser = req.param("userId");
        boolean otherUser = (!askedEmployee.isEmpty() && !askedEmployee.equals(u.EMPLOYEE_NO))
                || (!askedUser.isEmpty() && !askedUser.equals(u.USER_ID));
        m.put("reLogin", otherUser);
        m.put("reLoginTips", otherUser ? "登录信息与当前账号不一致，请重新登录" : "");
        boolean first = Store.YES.equals(u.IS_ORIGINAL_PASSWORD) && !req.store().checkPassword(u, req.param("password"));
        m.put("isFirst", first);
        m.put("isFirstTips", first ? MSG_FIRST_LOGIN : "");
        m.put("isUpdatePassward", u.PASSWORD_EXPIRED);
        m.put("isUpdatePasswardTips", u.PASSWORD_EXPIRED ? "密码已过期，请修改密码" : "");
        return m;
    }

    /**
     * YyUserDetailsBean {"CODE", "result": {...}}: the employee of the query's EMPLOYEE_NO when it
     * is one of the dealer's, else the logged-in user, with the dealer's name, address and hot line.
     */
    static Object getMyDetails(Req req) {
        Store s = req.store();
        Store.User me = req.user();
        Store.User u = me;
        String employeeNo = req.param("EMPLOYEE_NO");
        if (!employeeNo.isEmpty()) {
            Store.User other = s.userByEmployeeNo(employeeNo);
            if (other != null && other.DEALER_CODE.equals(me.DEALER_CODE)) {
                u = other;
            }
        }
        Map<String, Object> dealer = s.dealer();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ADDRESS", Json.str(dealer.get("ADDRESS")));
        result.put("DEALER_CODE", u.DEALER_CODE);
        result.put("DEALER_NAME", Json.str(dealer.get("DEALER_NAME")));
        result.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
        result.put("PHONE", u.PHONE);
        result.put("HOT_LINE", Json.str(dealer.get("HOT_LINE")));
        result.put("ORG_NAME", u.ORG_NAME);
        result.put("FILE_ID", u.FILE_ID);
        result.put("FILE_NAME", u.FILE_NAME);
        result.put("FILE_UPLOAD_INFO_ID", u.FILE_UPLOAD_INFO_ID);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("CODE", 200);
        bean.put("result", result);
        return bean;
    }

    /**
     * List&lt;YyDictBasicParamPojo&gt; of one parameter type (the last path segment, 2001 for the
     * app). A relative paramValue (a page of this server) is made absolute on the request's base URL.
     */
    static Object basicParams(Req req) {
        req.user();
        String type = req.pathVar("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : req.store().table("basicParams")) {
            if (!Json.str(row.get("paramType")).equals(type)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.put("paramValue", link(req, Json.str(row.get("paramValue"))));
            out.add(m);
        }
        return out;
    }

    /**
     * List&lt;YyDictAppRolesPojo&gt;: the logged-in user's roles that are app roles (the appRoles
     * dictionary), each with the user's dealer.
     */
    static Object empPotenialRoles(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String role : u.ROLES) {
            if (s.find("appRoles", "ROLE_CODE", role) == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("DEALER_CODE", u.DEALER_CODE);
            m.put("ROLE", role);
            out.add(m);
        }
        return out;
    }

    /**
     * NormalListResult&lt;YyMsgListPojo&gt;: the notices for the logged-in user not yet read by
     * them, newest first. A notice row (table "notices") holds the YyMsgListPojo keys, plus
     * optional APP_ROLES (comma-separated role codes; empty: everyone) and DEALER_CODE (empty: every
     * dealer). Reading is recorded in table "noticeReads" as {BULL_ID, USER_CODE}. The app sends
     * its user code as "appRole"; the user is taken from the token.
     */
    static Object unreadNotices(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.table("notices")) {
            if (!forUser(row, u) || isRead(s, row, u)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.remove("APP_ROLES");
            m.remove("DEALER_CODE");
            m.put("IS_READ", 0);
            out.add(m);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> Json.num(m.get("PUBLISH_TIME"))).reversed());
        return Results.list(out);
    }

    /** Whether a notice row is addressed to the user (by dealer and role). */
    public static boolean forUser(Map<String, Object> notice, Store.User u) {
        String dealer = Json.str(notice.get("DEALER_CODE"));
        if (!dealer.isEmpty() && !dealer.equals(u.DEALER_CODE)) {
            return false;
        }
        String roles = Json.str(notice.get("APP_ROLES")).trim();
        if (roles.isEmpty()) {
            return true;
        }
        for (String r : roles.split(",")) {
            if (u.hasRole(r.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user has read a notice (a noticeReads row with its BULL_ID and the user's code). */
    public static boolean isRead(Store s, Map<String, Object> notice, Store.User u) {
        String id = Json.str(notice.get("BULL_ID"));
        for (Map<String, Object> read : s.table("noticeReads")) {
            if (Json.str(read.get("BULL_ID")).equals(id) && Json.str(read.get("USER_CODE")).equals(u.USER_CODE)) {
                return true;
            }
        }
        return false;
    }

    /** A link of this server made absolute; absolute links are kept. */
    static String link(Req req, String value) {
        if (value.isEmpty() || value.contains("://")) {
            return value;
        }
        String v = value;
        while (v.startsWith("/")) {
            v = v.substring(1);
        }
        return req.baseUrl() + v;
    }
}
