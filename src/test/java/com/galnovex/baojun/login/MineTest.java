/*
 * Exercises the mine features against a stub backend that each test starts and stops: password
 * change, SMS-based password retrieval, feedback with a camera picture, face collection followed
 * by face login, version checks, avatar upload, the rank entry, the mine center page and a cache
 * reload. Most tests log qt01 in through mineTab, then open a menu entry by its adapter position
 * with tapMenu. Each test then drives the opened page and checks the result on screen, mostly
 * through LoginHost.shownText on the tips dialog. Where data is written, the test also checks it
 * in the stub store. Camera and face SDK results are simulated: writeJpeg fills the file path the
 * camera intent carries, and faceCrop builds the base64 map the face callbacks receive.
 */
package com.galnovex.baojun.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_main.GalnoVexLoginWithFaceActivity;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsDepotActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineCenterActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineFaceCollectActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineFeedbackActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdChangeActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdRetrieveActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexVersionUpdateActivity;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.common.util.BL_SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine: password change and retrieve, feedback with a picture, face collection and face login. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Stub backend of the current test. Its store is read to check written rows, passwords, faces
     * and files, and is seeded with version rows or has tables cleared before a step.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A new server per test, so feedback rows, faces, SMS codes and changed passwords from one
        // test never reach another.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Logs qt01 in (consultant main page, receptionist home) and opens the mine tab. */
    private GalnoVexMainXsActivity mineTab() {
        // Returns the main page rather than the tab, because tapMenu and the logout click look
        // their views up from the activity.
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        return main;
    }

    /** Taps a menu entry of the mine tab. */
    private static void tapMenu(Activity main, int position) {
        // findViewHolderForAdapterPosition returns null for an entry that is not laid out, so the
        // assert reports which position was missing instead of failing with a NullPointerException
        // on the click.
        RecyclerView menu = main.findViewById(R.id.rv_setting_menu);
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        assertNotNull("menu entry " + position + " not laid out", holder);
        // The click sits between pause and settle, the same pattern the other tests use for a
        // click that starts a new page.
        AppHost.pause();
        holder.itemView.performClick();
        AppHost.settle();
    }

    /**
     * Looks a user up in the stub store by user code; the password and avatar checks read it.
     */
    private Store.User user(String code) {
        return server.store().userByCode(code);
    }

    @Test
    public void passwordChangeStoresNewPasswordAndReturnsToLogin() {
        GalnoVexMainXsActivity main = mineTab();
        // Entry 2 opens the password change page. The other tests use 0 for feedback, 1 for the
        // version check, 3 for the cache reload on the mine center page, 4 for face collection and
        // 5 for the rank page.
        tapMenu(main, 2);
        GalnoVexMinePwdChangeActivity page = AppHost.next(GalnoVexMinePwdChangeActivity.class);
        // The page fills in the account of the logged-in user, qt01.
        assertEquals("qt01", AppHost.text(page, R.id.yy_bmp_mine_amcp_account));
        AppHost.type(page, R.id.yy_bmp_mine_amcp_old_pwd_input, "123456");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_new_pwd_input, "abc789");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_conform_pwd_input, "abc789");
        AppHost.click(page, R.id.yy_bmp_mine_amcp_submit);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        // A successful change must store the new password in the backend and also empty the device
        // cookie, sending the user back to login.
        assertTrue(server.store().checkPassword(user("qt01"), "abc789"));
        assertEquals("", BL_SpUtil.getString(page, "cookie"));
    }

    @Test
    public void passwordChangeWithWrongOldPasswordShowsBackendMessage() {
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 2);
        GalnoVexMinePwdChangeActivity page = AppHost.next(GalnoVexMinePwdChangeActivity.class);
        // 654321 is not qt01's password, so the backend refuses the change and its own message
        // appears in the tips dialog.
        AppHost.type(page, R.id.yy_bmp_mine_amcp_old_pwd_input, "654321");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_new_pwd_input, "abc789");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_conform_pwd_input, "abc789");
        AppHost.click(page, R.id.yy_bmp_mine_amcp_submit);
        assertEquals("原密码错误", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        assertTrue(server.store().checkPassword(user("qt01"), "123456"));
    }

    @Test
    public void passwordChangeRefusesWeakOrDifferentNewPassword() {
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 2);
        GalnoVexMinePwdChangeActivity page = AppHost.next(GalnoVexMinePwdChangeActivity.class);
        AppHost.type(page, R.id.yy_bmp_mine_amcp_old_pwd_input, "123456");
        // The first attempt uses 123456789 in both fields, which the test counts as weak; the page
        // answers it with its wrong-password string.
        AppHost.type(page, R.id.yy_bmp_mine_amcp_new_pwd_input, "123456789");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_conform_pwd_input, "123456789");
        AppHost.click(page, R.id.yy_bmp_mine_amcp_submit);
        assertEquals(page.getString(R.string.yy_bmp_mine_error_wrong_pwd), LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        // The second attempt uses a confirmation that differs from the new password only in its
        // last character, and draws the different-password string.
        AppHost.type(page, R.id.yy_bmp_mine_amcp_new_pwd_input, "abc789");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_conform_pwd_input, "abc780");
        AppHost.click(page, R.id.yy_bmp_mine_amcp_submit);
        assertEquals(page.getString(R.string.yy_bmp_mine_error_diff_pwd), LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        // Neither refused attempt changed the stored password.
        assertTrue(server.store().checkPassword(user("qt01"), "123456"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeFromLoginPage() {
        // Starts from a fresh launch instead of a login, since the retrieve page is reached
        // through the login page's forgot-password link.
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(login, R.id.yy_bmp_login_forget_password);
        GalnoVexMinePwdRetrieveActivity page = AppHost.next(GalnoVexMinePwdRetrieveActivity.class);
        assertEquals(page.getString(R.string.yy_bmp_mine_pwd_retrieve_title), AppHost.text(page, R.id.bl_iha_center_title));
        // 13800000002 is xs02's phone, as the final check shows. The code typed next is the one
        // the stub store recorded for that phone after the get-code click.
        AppHost.type(page, R.id.yy_bmp_mine_ampr_account_input, "13800000002");
        AppHost.click(page, R.id.yy_bmp_mine_ampr_verification_code_get);
        AppHost.type(page, R.id.yy_bmp_mine_ampr_verification_code_input, server.store().lastSmsCode("13800000002"));
        AppHost.type(page, R.id.yy_bmp_mine_ampr_new_pwd_input, "new2468");
        AppHost.type(page, R.id.yy_bmp_mine_ampr_conform_pwd_input, "new2468");
        AppHost.click(page, R.id.yy_bmp_mine_ampr_submit);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        // xs02's stored password must now be the new one.
        assertTrue(server.store().checkPassword(user("xs02"), "new2468"));
    }

    @Test
    public void forgottenPasswordWithWrongCodeShowsBackendMessage() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(login, R.id.yy_bmp_login_forget_password);
        GalnoVexMinePwdRetrieveActivity page = AppHost.next(GalnoVexMinePwdRetrieveActivity.class);
        AppHost.type(page, R.id.yy_bmp_mine_ampr_account_input, "13800000002");
        AppHost.click(page, R.id.yy_bmp_mine_ampr_verification_code_get);
        // The code x never matches a sent code, so the backend refuses the reset and xs02 keeps
        // 123456.
        AppHost.type(page, R.id.yy_bmp_mine_ampr_verification_code_input, "x");
        AppHost.type(page, R.id.yy_bmp_mine_ampr_new_pwd_input, "new2468");
        AppHost.type(page, R.id.yy_bmp_mine_ampr_conform_pwd_input, "new2468");
        AppHost.click(page, R.id.yy_bmp_mine_ampr_submit);
        assertEquals("验证码错误或已失效", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        assertTrue(server.store().checkPassword(user("xs02"), "123456"));
    }

    @Test
    public void feedbackWithPictureIsStored() throws IOException {
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 0);
        GalnoVexMineFeedbackActivity page = AppHost.next(GalnoVexMineFeedbackActivity.class);
        // Tapping the picture slot starts the camera. The test takes that intent, writes a real
        // JPEG to the path it names, and returns RESULT_OK as the camera would.
        AppHost.click(page, R.id.yy_bmp_mine_amfb_image);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        writeJpeg(camera.getStringExtra("outputFilePath"), Color.BLUE);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The picture is handled on a worker thread, so the test waits, for at most 5 s, until the
        // image tips view is gone before going on.
        LoginHost.until(() -> page.findViewById(R.id.yy_bmp_mine_amfb_image_tips).getVisibility() == View.GONE);
        AppHost.settle();

        // Chooses the bug sort; the stored feedback_type below is the code the test expects for
        // this option.
        AppHost.click(page, R.id.yy_bmp_mine_amfb_sort_bug_rb);
        AppHost.type(page, R.id.yy_bmp_mine_amfb_content_input, "客户列表打不开");
        AppHost.type(page, R.id.yy_bmp_mine_amfb_contact_way_input, "13800000006");
        AppHost.click(page, R.id.yy_bmp_mine_amfb_submit);

        // Exactly one row must be stored, carrying the user and the text. Its feedback_adress must
        // name a file held by the store, which shows the picture was uploaded as well; the page
        // then finishes.
        List<Map<String, Object>> rows = server.store().table("feedbacks");
        assertEquals(1, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("qt01", row.get("USER_CODE"));
        assertEquals("60021004", row.get("feedback_type"));
        assertEquals("客户列表打不开", row.get("feedback_opinio"));
        assertNotNull(server.store().file(String.valueOf(row.get("feedback_adress"))));
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackWithoutContentIsRefused() {
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 0);
        GalnoVexMineFeedbackActivity page = AppHost.next(GalnoVexMineFeedbackActivity.class);
        // The contact field is filled but the content is left empty, so the page refuses on its
        // own and no feedback row is written.
        AppHost.type(page, R.id.yy_bmp_mine_amfb_contact_way_input, "13800000006");
        AppHost.click(page, R.id.yy_bmp_mine_amfb_submit);
        assertEquals(page.getString(R.string.yy_bmp_mine_error_none_content), LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        assertTrue(server.store().table("feedbacks").isEmpty());
    }

    @Test
    public void collectedFaceLogsInByFace() {
        GalnoVexMainXsActivity main = mineTab();
        // Entry 4 opens face collection. Its SDK completion callback is called directly with an OK
        // status and a red crop, with no detection run.
        tapMenu(main, 4);
        GalnoVexMineFaceCollectActivity collect = AppHost.next(GalnoVexMineFaceCollectActivity.class);
        HashMap<String, String> face = faceCrop(Color.RED);
        collect.onDetectCompletion(FaceStatusEnum.OK, "", face);
        AppHost.settle();
        assertTrue(server.store().hasFace("qt01"));
        assertTrue(collect.isFinishing());

        // Logs out from the main page to reach the login page, where face login is then chosen.
        AppHost.click(main, R.id.ll_mine_menu_7);
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(login, R.id.yy_bmp_login_with_face_layout);
        GalnoVexLoginWithFaceActivity byFace = AppHost.next(GalnoVexLoginWithFaceActivity.class);
        // The same red crop collected above is handed to face login, which must open the
        // consultant main page and store qt01 as user_code.
        byFace.onLivenessCompletion(FaceStatusEnum.OK, "", face);
        AppHost.settle();
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        assertEquals("qt01", BL_SpUtil.getString(byFace, "user_code"));
    }

    /** The face is collected for the account the login page remembers; one the dealer does not have is refused with its own message. */
    @Test
    public void faceOfUnknownUserIsRefused() {
        GalnoVexMainXsActivity main = mineTab();
        // Overwriting the remembered username with qt99 makes the collect request name a user the
        // stub store lacks.
        BL_SpUtil.putString(main, "username", "qt99");
        tapMenu(main, 4);
        GalnoVexMineFaceCollectActivity collect = AppHost.next(GalnoVexMineFaceCollectActivity.class);
        collect.onDetectCompletion(FaceStatusEnum.OK, "", faceCrop(Color.RED));
        AppHost.settle();
        assertEquals("未找到该用户", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        // The refused collection leaves qt01 with no stored face.
        assertFalse(server.store().hasFace("qt01"));
    }

    @Test
    public void unknownFaceShowsBackendMessage() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(login, R.id.yy_bmp_login_with_face_layout);
        GalnoVexLoginWithFaceActivity byFace = AppHost.next(GalnoVexLoginWithFaceActivity.class);
        // A green crop was never collected, so no screen may start and the backend's failure text
        // must show.
        byFace.onLivenessCompletion(FaceStatusEnum.OK, "", faceCrop(Color.GREEN));
        AppHost.settle();
        assertEquals(null, LoginHost.nextScreen());
        assertEquals("人脸识别失败，请使用账号密码登录", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void versionCheckOffersNewerVersionInUpdateDialog() {
        // Adds a version row with VERSION_CODE 2 and FORCE_UPGRADE set to NO before the check
        // runs.
        Map<String, Object> v = new HashMap<>();
        v.put("DEVICE_TYPE", "android");
        v.put("VERSION_CODE", 2);
        v.put("VERSION", "1.1");
        v.put("VERSION_DESC", "1.1 新增客户画像");
        v.put("UPGRADE_URL", "h5/download/android");
        v.put("FORCE_UPGRADE", Store.NO);
        server.store().table("appVersions").add(v);
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 1);
        // The update dialog shows the row's description, and its exit button reads cancel for this
        // unforced row.
        assertEquals("1.1 新增客户画像", LoginHost.shownText(R.id.module_app_appupdate_content));
        assertEquals(main.getString(R.string.yy_basis_cancle), LoginHost.shownText(R.id.module_app_appupdate_exit));
    }

    @Test
    public void versionCheckWithoutNewerVersionSaysLatest() {
        // With no version row added, the check reports through the tips dialog that the app is
        // already up to date.
        GalnoVexMainXsActivity main = mineTab();
        tapMenu(main, 1);
        assertEquals(main.getString(R.string.module_app_is_latest_version), LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void avatarPictureBecomesUsersAvatar() throws IOException {
        GalnoVexMainXsActivity main = mineTab();
        // Tapping the avatar must start CameraActivity; the returned picture is then written and
        // delivered the same way as in the feedback test.
        AppHost.click(main, R.id.img_mine_avatar);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        writeJpeg(camera.getStringExtra("outputFilePath"), Color.YELLOW);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Store.User u = user("qt01");
        // The upload finishes asynchronously, so the test waits until the store sets
        // FILE_UPLOAD_INFO_ID on the user. It then checks that the uploaded file exists and that
        // the device saved the same id.
        LoginHost.until(() -> !u.FILE_UPLOAD_INFO_ID.isEmpty());
        assertNotNull(server.store().file(u.FILE_ID));
        assertEquals(u.FILE_UPLOAD_INFO_ID, BL_SpUtil.getString(main, "file_upload_info_id"));
    }

    /** An avatar sent after the session ended shows the backend's reason from the 401 answer. */
    @Test
    public void avatarAfterSessionEndedShowsBackendReason() throws IOException {
        GalnoVexMainXsActivity main = mineTab();
        AppHost.click(main, R.id.img_mine_avatar);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        writeJpeg(camera.getStringExtra("outputFilePath"), Color.YELLOW);
        // Sessions end after the camera intent is taken but before its result arrives, so the
        // avatar upload is the first call to meet the ended session.
        server.store().logoutAll("qt01");
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Polls for a showing dialog that holds the tips view instead of calling shownText at
        // once, because shownText fails immediately when no such dialog is shown yet.
        LoginHost.until(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.bl_dialog_center_tips_content) != null));
        assertEquals("错误原因:用户未登录", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void rankEntryOpensTheRankPageOfItsBasicParameter() {
        GalnoVexMainXsActivity main = mineTab();
        // Entry 5 is the rank entry. Only the started intent is checked: the web page class, and a
        // URL that ends in h5/report/rank.
        tapMenu(main, 5);
        Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalnoVexCommWebViewThirdActivity.class.getName(), rank.getComponent().getClassName());
        assertTrue(rank.getStringExtra("webview_url"), rank.getStringExtra("webview_url").endsWith("h5/report/rank"));
    }

    @Test
    public void mineCenterPageShowsProfileAndLogsOut() {
        AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        // The mine center page is built directly instead of being navigated to, after a login that
        // stored the profile it reads.
        GalnoVexMineCenterActivity page = Robolectric.buildActivity(GalnoVexMineCenterActivity.class).setup().get();
        AppHost.settle();
        assertEquals(BL_SpUtil.getString(page, "employee_name"), AppHost.text(page, R.id.txt_mine_name));
        assertEquals("前台接待", AppHost.text(page, R.id.txt_mine_position));
        RecyclerView menu = page.findViewById(R.id.rv_setting_menu);
        // This page lists six menu entries; its separate logout entry must open login and empty
        // the cookie.
        assertEquals(6, menu.getAdapter().getItemCount());
        AppHost.click(page, R.id.ll_mine_menu_7);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        assertEquals("", BL_SpUtil.getString(page, "cookie"));
    }

    /** The depot manager's mine page: a cache reload that gets no customer levels says it failed and marks no day as loaded. */
    @Test
    public void cacheReloadMissingADictionarySaysItFailed() {
        // dz01 has two roles, so login goes through role choice. The first row opens the depot
        // main page, and its right header button opens the mine center.
        AppHost.login("dz01", "123456");
        GalnovexRolesChooseActivity choose = AppHost.next(GalnovexRolesChooseActivity.class);
        RecyclerView roles = choose.findViewById(R.id.yy_bmp_roleschoose_recyclerview);
        roles.getChildAt(0).findViewById(R.id.item_roles_choose_show_text).performClick();
        AppHost.settle();
        GalnoVexMainXsDepotActivity depot = AppHost.next(GalnoVexMainXsDepotActivity.class);
        AppHost.click(depot, R.id.bl_iha_right_change_layout);
        GalnoVexMineCenterActivity page = AppHost.next(GalnoVexMineCenterActivity.class);
        // cusLevels is emptied only after the page is open, so only the reload goes without
        // customer levels. IS_LOAD_DATA is read before the reload and must still hold the same
        // value afterwards.
        server.store().table("cusLevels").clear();
        String loaded = BL_SpUtil.getString(page, "IS_LOAD_DATA");
        // Entry 3 on this page is the cache reload, which must show the clear-cache failure
        // string.
        tapMenu(page, 3);
        assertEquals(page.getString(R.string.library_base_bottom_dialog_clear_cache_false), LoginHost.shownText(R.id.bl_dialog_center_tips_content));
        assertEquals(loaded, BL_SpUtil.getString(page, "IS_LOAD_DATA"));
    }

    @Test
    public void versionPageLoadsTheVersionNotes() {
        AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        // The version page is built directly. Its title and the URL its web view loads are
        // checked.
        GalnoVexVersionUpdateActivity page = Robolectric.buildActivity(GalnoVexVersionUpdateActivity.class).setup().get();
        AppHost.settle();
        assertEquals(page.getString(R.string.yy_bmp_mine_update_description), AppHost.text(page, R.id.bl_iha_center_title));
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.yy_bmp_home_fhd_webview);
        // getView gives the platform WebView inside this web view, and its shadow records the last
        // URL loaded. That URL is expected to be base_url followed by the versions page path.
        assertEquals(page.getString(R.string.base_url) + "instore_kpi/#/versions/index", shadowOf(web.getView()).getLastLoadedUrl());
    }

    /**
     * Writes a 40x40 single-colour JPEG at quality 90 to the camera's output path.
     * Try-with-resources closes the stream even if compression throws.
     */
    private static void writeJpeg(String path, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The face SDK's result: the best face crop as base64 JPEG. */
    private static HashMap<String, String> faceCrop(int color) {
        // Builds the same 40x40 image as writeJpeg, but in memory. NO_WRAP keeps the base64 on one
        // line. The colour tells crops apart: red is collected and then used to log in, while
        // green matches nothing.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        HashMap<String, String> map = new HashMap<>();
        map.put("bestImage0", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return map;
    }
}
