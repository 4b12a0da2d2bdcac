package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes of "mine": password change, password
 * retrieve by SMS code, feedback with a picture, the avatar, face collection, and the file upload
 * and download the mine pages use (FragmentPersonalCenter, GalnoVexMineCenterActivity,
 * GalnoVexMinePwdChangeActivity, GalnoVexMinePwdRetrieveActivity, GalnoVexMineFeedbackActivity,
 * GalnoVexMineFaceCollectActivity).
 */
public final class MineRoutes {

    static final String PATH_UPLOAD = "dmscloud.query/getBaseData/file";

    static final String MSG_WRONG_OLD_PASSWORD = "原密码错误";
    static final String MSG_PASSWORDS_DIFFER = "两次输入的新密码不一致";
    static final String MSG_SAME_PASSWORD = "新密码不能与原密码相同";
    static final String MSG_PASSWORD_CHANGED = "密码修改成功，请重新登录";
    static final String MSG_NO_FILE = "未收到上传的文件";
    static final String MSG_FEEDBACK_EMPTY = "反馈内容不能为空";
    static final String MSG_FEEDBACK_SAVED = "感谢您的反馈";
    static final String MSG_FACE_SAVED = "人脸采集成功";
    static final String MSG_USER_UNKNOWN = "未找到该用户";
    static final String MSG_AVATAR_SAVED = "头像上传成功";

    private MineRoutes() {
    }

    public static void register(Router r, Store s) {
        r.post("dmscloud.query/myCenter/editpassword", MineRoutes::editPassword);
        r.post("dmscloud.query/myCenter/updateForgetPassword/appAuthCas", MineRoutes::updateForgetPassword);
        r.post("dmscloud.query/myCenter/feedback", MineRoutes::commitFeedback);
        r.post("dmscloud.query/myCenter/headPortrait", MineRoutes::headPortrait);
        r.post("dmscloud.sysAuth/javaFaceSdkController/addFace/appAuthCas", MineRoutes::faceCollect);
    }

    /**
     * The file upload and download (GalnoVexNetApi.uploadFile, NetUtil.getBaseImgUrl) that many parts
     * share: registered after every part's routes, unless a part has them already.
     */
    public static void registerFiles(Router r, Store s) {
        if (!r.has("POST", PATH_UPLOAD)) {
            r.post(PATH_UPLOAD, MineRoutes::uploadFile);
        }
        if (!r.has("GET", PATH_UPLOAD + "/x")) {
            r.get(PATH_UPLOAD + "/{fileId}", MineRoutes::downloadFile);
        }
    }

    // ------------------------------------------------------------------ password

    /**
     * NormalPojoResult. Body {userCode, password, newPassword, confirmPassword, employeeName}: the
     * logged-in user's (the token's) password is changed when the old one is right; every session of the user
     * ends (the app sends the user back to the login).
     */
    static Object editPassword(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        if (!s.checkPassword(u, req.param("password"))) {
            return Results.fail(MSG_WRONG_OLD_PASSWORD);
        }
        String next = req.param("newPassword");
        if (next.isEmpty() || !next.equals(req.param("confirmPassword"))) {
            return Results.fail(MSG_PASSWORDS_DIFFER);
        }
        if (next.equals(u.PASSWORD)) {
            return Results.fail(MSG_SAME_PASSWORD);
        }
        s.setPassword(u, next);
        s.logoutAll(u.USER_CODE);
        return Results.ok(null, MSG_PASSWORD_CHANGED);
    }

    /**
     * NormalPojoResult. Body {MOBILE, CODE, NEWPASSWORD, CHECKPASSWORD}, no login: the password of
     * the user of the phone is set when the SMS code sent to it (myCenter/smsSend) is right.
     */
    static Object updateForgetPassword(Req req) {
        Store s = req.store();
        String phone = req.param("MOBILE").trim();
        Store.User u = s.userByPhone(phone);
        if (u == null) {
            return Results.fail(StartLoginRoutes.MSG_PHONE_UNKNOWN);
        }
        String next = req.param("NEWPASSWORD");
        if (next.isEmpty() || !next.equals(req.param("CHECKPASSWORD"))) {
            return Results.fail(MSG_PASSWORDS_DIFFER);
        }
        if (!s.checkSmsCode(phone, req.param("CODE"))) {
            return Results.fail(StartLoginRoutes.MSG_WRONG_CODE);
        }
        s.setPassword(u, next);
        s.logoutAll(u.USER_CODE);
        return Results.ok(null, MSG_PASSWORD_CHANGED);
    }

    // ------------------------------------------------------------------ feedback

    /**
     * NormalPojoResult. Body {id, feedback_type, feedback_opinio, feedback_adress (the fileId of
     * the uploaded picture, or ""), feedback_method}: stored in table "feedbacks" with the user and
     * the time.
     */
    static Object commitFeedback(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        String opinion = req.param("feedback_opinio").trim();
        if (opinion.isEmpty()) {
            return Results.fail(MSG_FEEDBACK_EMPTY);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("FEEDBACK_ID", "");
        row.put("USER_ID", u.USER_ID);
        row.put("USER_CODE", u.USER_CODE);
        row.put("EMPLOYEE_NAME", u.EMPLOYEE_NAME);
        row.put("DEALER_CODE", u.DEALER_CODE);
        row.put("feedback_type", req.param("feedback_type"));
        row.put("feedback_opinio", opinion);
        row.put("feedback_adress", req.param("feedback_adress"));
        row.put("feedback_method", req.param("feedback_method"));
        row.put("CREATE_DATE", Store.dateTime(s.now()));
        s.insert("feedbacks", "FEEDBACK_ID", row);
        return Results.ok(null, MSG_FEEDBACK_SAVED);
    }

    // ------------------------------------------------------------------ files, avatar, face

    /** ResponseUpload {status, msg, data: {fileId}}: the first file part is stored. */
    static Object uploadFile(Req req) {
        req.user();
        Req.Part file = firstFile(req, "dmsFile");
        if (file == null) {
            return Results.fail(MSG_NO_FILE);
        }
        Store.StoredFile f = req.store().saveFile(file.filename, file.contentType, file.bytes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileId", f.id);
        return Results.ok(data);
    }

    /** The bytes of a stored file (the image URL of NetUtil.getBaseImgUrl). */
    static Object downloadFile(Req req) {
        Store.StoredFile f = req.store().file(req.pathVar("fileId"));
        if (f == null) {
            return Resp.json(404, Results.fail("file not found"));
        }
        return Resp.bytes(200, f.contentType, f.bytes);
    }

    /**
     * JsonObject {status, msg, data}: the avatar picture (part "dmsFile1") becomes the user's
     * FILE_ID; data is the new FILE_UPLOAD_INFO_ID, which the app sends back as "fildId" next time.
     */
    static Object headPortrait(Req req) {
        Store s = req.store();
        Store.User u = req.user();
        Req.Part file = firstFile(req, "dmsFile1");
        if (file == null) {
            return Results.fail(MSG_NO_FILE);
        }
        Store.StoredFile f = s.saveFile(file.filename, file.contentType, file.bytes);
        u.FILE_ID = f.id;
        u.FILE_NAME = file.filename == null ? "" : file.filename;
        u.FILE_UPLOAD_INFO_ID = s.nextId();
        return Results.ok(u.FILE_UPLOAD_INFO_ID, MSG_AVATAR_SAVED);
    }

    /**
     * NormalPojoResult: query userCode (else the logged-in user), face picture in part "dmsFile".
     * The picture is registered as the user's face; a face login with it logs the user in.
     */
    static Object faceCollect(Req req) {
        Store s = req.store();
        Store.User me = req.user();
        String code = req.param("userCode").trim();
        Store.User u = code.isEmpty() ? me : s.userByCode(code);
        if (u == null || !u.DEALER_CODE.equals(me.DEALER_CODE)) {
            return Results.fail(MSG_USER_UNKNOWN);
        }
        Req.Part file = firstFile(req, "dmsFile");
        if (file == null) {
            return Results.fail(MSG_NO_FILE);
        }
        s.registerFace(u.USER_CODE, file.bytes);
        return Results.ok(null, MSG_FACE_SAVED);
    }

    /** The file part of that name, else the first file part, or null. */
    private static Req.Part firstFile(Req req, String name) {
        Req.Part p = req.part(name);
        if (p != null && p.isFile()) {
            return p;
        }
        return req.files().isEmpty() ? null : req.files().get(0);
    }
}
