/*
 * Covers how the app starts and logs in against a stub backend that is started and stopped around
 * each test. Tests check which page a fresh start opens for each kind of stored session, login by
 * account and by phone with an SMS code along with their refusals, role choice for a user with two
 * roles, a forced update at start, and the first-login rule for an unchanged original password.
 * Each check reads the class name of the next started activity and the session values kept in
 * shared preferences. Tests reach into the stub store to read SMS codes, end sessions, add version
 * rows or mark users, and use its router to make one backend call fail.
 */
package com.galnovex.baojun.login;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.GalnovexIndexActivity;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsDepotActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdRetrieveActivity;
import com.project.baselibrary.common.util.BL_SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Resp;
import stubserver.Results;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start, login by account or by phone and code, role choice. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void firstStartOpensLoginPage() {
        // With no stored session, the first launch must go to the login page.
        AppHost.launch();
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void rightPasswordStoresSessionAndOpensConsultantMainPage() {
        // The stored cookie must carry a jwt entry, and approle must hold the role code the
        // backend gives xs01.
        GalnovexLoginActivity login = AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        String cookie = BL_SpUtil.getString(login, "cookie");
        assertTrue(cookie, cookie.contains("jwt="));
        assertEquals("10061015", BL_SpUtil.getString(login, "approle"));
    }

    @Test
    public void accountLoginKeepsNoPasswordOnDevice() {
        GalnovexLoginActivity login = AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        // Login keeps the session on the device, but the password preference must read back as
        // empty.
        assertEquals("", BL_SpUtil.getString(login, "password"));
    }

    @Test
    public void wrongPasswordShowsBackendMessage() {
        AppHost.login("xs01", "wrong");
        // A null next name means no page started; the tips dialog carries the backend's own
        // message.
        assertEquals(null, AppHost.nextName());
        assertEquals("用户名或密码错误", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyCall() {
        // An empty password is refused with the app's own string resource rather than a backend
        // message.
        AppHost.login("xs01", "");
        assertEquals(null, AppHost.nextName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.yy_bmp_error_login_null_password),
                LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void startWithStoredValidTokenOpensMainPage() {
        AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        // A second launch with the stored cookie skips login and opens the main page again.
        AppHost.launch();
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void startWithStoredTokenOfTwoRolesOpensRoleChoice() {
        AppHost.login("dz01", "123456");
        // Takes the role choice page that the login started before launching again; the relaunch
        // must then reach role choice too.
        AppHost.next(GalnovexRolesChooseActivity.class);
        AppHost.launch();
        assertEquals(GalnovexRolesChooseActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void startWithEndedSessionOpensLoginPage() {
        GalnovexLoginActivity login = AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        // Ending xs01's sessions in the store leaves the device cookie stale. The launch must
        // notice this, open login and empty the cookie.
        server.store().logoutAll("xs01");
        AppHost.launch();
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        assertEquals("", BL_SpUtil.getString(login, "cookie"));
    }

    @Test
    public void startWithValidTokenWhenUserDetailsFailOpensLoginPage() {
        AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        // wrap swaps the user-details handler for one that answers 503 with a fail result,
        // ignoring the handler it wraps. The token stays valid, yet the start must fall back to
        // login.
        server.router().wrap("GET", "dmscloud.query/myCenter/getMyDetails", h -> req -> Resp.json(503, Results.fail("busy")));
        AppHost.launch();
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void leavingAndReturningDuringSplashOpensLoginPageOnce() {
        // Overlay drawing is allowed first. The splash page is then paused, stopped and brought
        // back to the foreground.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<GalnovexIndexActivity> index = Robolectric.buildActivity(GalnovexIndexActivity.class).setup();
        AppHost.settle();
        index.pause().stop().restart().start().resume();
        // After 3100 ms have passed, login must have started exactly once: a second nextName finds
        // nothing, so returning to the splash page did not start login again.
        AppHost.pass(3100);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        assertEquals(null, AppHost.nextName());
    }

    @Test
    public void startWithForcedNewVersionShowsUpdateDialogOnLoginPage() {
        // A version row with VERSION_CODE 99 and FORCE_UPGRADE set to YES must bring up the update
        // dialog over the login page at start.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("DEVICE_TYPE", "android");
        v.put("VERSION_CODE", 99);
        v.put("VERSION", "9.9");
        v.put("VERSION_DESC", "9.9 必须更新");
        v.put("UPGRADE_URL", "h5/download/android");
        v.put("FORCE_UPGRADE", Store.YES);
        server.store().table("appVersions").add(v);
        AppHost.launch();
        AppHost.next(GalnovexLoginActivity.class);
        assertEquals("9.9 必须更新", AppHost.dialogText(R.id.module_app_appupdate_content));
    }

    @Test
    public void roleChoiceOpensThatRolesMainPage() {
        AppHost.login("dz01", "123456");
        GalnovexRolesChooseActivity choose = AppHost.next(GalnovexRolesChooseActivity.class);
        RecyclerView list = choose.findViewById(R.id.yy_bmp_roleschoose_recyclerview);
        // dz01's choice list has two rows, and the first is the depot role. Choosing it opens the
        // depot main page and stores that role's code as approle.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView depot = list.getChildAt(0).findViewById(R.id.item_roles_choose_show_text);
        assertEquals("车厂端(区域)", depot.getText().toString());
        depot.performClick();
        AppHost.settle();
        assertEquals(GalnoVexMainXsDepotActivity.class.getName(), AppHost.nextName());
        assertEquals("10061030", BL_SpUtil.getString(choose, "approle"));
    }

    @Test
    public void phoneAndCodeLogInOpensMainPage() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        // Switches the login page to phone mode. The get-code click makes the stub store record a
        // code for that phone, which the test reads back.
        AppHost.click(login, R.id.yy_bmp_login_with_phone_layout);
        AppHost.type(login, R.id.yy_bmp_login_tel_input, "13800000001");
        AppHost.click(login, R.id.yy_bmp_login_vercode_get_layout);
        String code = server.store().lastSmsCode("13800000001");
        // The recorded code must be six characters long.
        assertEquals(6, code.length());
        AppHost.type(login, R.id.yy_bmp_login_vercode_input, code);
        AppHost.pause();
        AppHost.click(login, R.id.yy_bmp_login_btn);
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
        // 13800000001 is xs01's phone, and phone login stores xs01 as user_code.
        assertEquals("xs01", BL_SpUtil.getString(login, "user_code"));
    }

    @Test
    public void wrongCodeShowsBackendMessage() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(login, R.id.yy_bmp_login_with_phone_layout);
        AppHost.type(login, R.id.yy_bmp_login_tel_input, "13800000001");
        AppHost.click(login, R.id.yy_bmp_login_vercode_get_layout);
        // 000000x is seven characters and cannot equal a six-character code, so the backend
        // refuses it and no page starts.
        AppHost.type(login, R.id.yy_bmp_login_vercode_input, "000000x");
        AppHost.click(login, R.id.yy_bmp_login_btn);
        assertEquals(null, AppHost.nextName());
        assertEquals("验证码错误或已失效", LoginHost.shownText(R.id.bl_dialog_center_tips_content));
    }
    /** A first login (the original password unchanged) goes by account and that password, then to its reset. */
    @Test
    public void originalPasswordSendsUserToResetIt() {
        // Marks xs02's password as original. Phone login for that user is then refused with the
        // first-login message, and no page starts.
        server.store().userByCode("xs02").IS_ORIGINAL_PASSWORD = Store.YES;
        AppHost.launch();
        GalnovexLoginActivity byPhone = AppHost.next(GalnovexLoginActivity.class);
        AppHost.click(byPhone, R.id.yy_bmp_login_with_phone_layout);
        AppHost.type(byPhone, R.id.yy_bmp_login_tel_input, "13800000002");
        AppHost.click(byPhone, R.id.yy_bmp_login_vercode_get_layout);
        AppHost.type(byPhone, R.id.yy_bmp_login_vercode_input, server.store().lastSmsCode("13800000002"));
        AppHost.pause();
        AppHost.click(byPhone, R.id.yy_bmp_login_btn);
        assertEquals(null, AppHost.nextName());
        assertEquals("首次登录请使用账号和初始密码登录", LoginHost.shownText(R.id.bl_dialog_center_tips_content));

        // Account login with the original password opens the retrieve page, which shows its reset
        // title instead of the retrieve title.
        AppHost.login("xs02", "123456");
        GalnoVexMinePwdRetrieveActivity reset = AppHost.next(GalnoVexMinePwdRetrieveActivity.class);
        assertEquals(reset.getString(R.string.yy_bmp_mine_pwd_reset_title), AppHost.text(reset, R.id.bl_iha_center_title));
    }
}
