/*
 * Drives the app's main pages under Robolectric against a stub backend that each test starts
 * before it and stops after it, so every test logs in afresh. One test walks the consultant main
 * page's bottom tabs and checks which pager page and title each tab selects. The other two log out
 * from the mine tab: once through its logout entry, and once by having the backend end the session
 * during a request. Both check that the login page opens and that the stored session values are
 * emptied.
 */
package com.galnovex.baojun.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdChangeActivity;
import com.project.baselibrary.common.util.BL_SpUtil;

import org.junit.After;
import stubserver.StubServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The consultant's main page and its tabs, and logging out from its mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainLogoutTest {

    /**
     * Handle on this test's stub backend; the ended-session test reaches its store to end a user's
     * sessions server-side.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh stub server per test keeps stored users, sessions and codes from carrying over
        // between tests.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, so the next setUp can start its own
        // server.
        AppHost.stopServer();
    }

    /** qt01 (receptionist) lands on the consultant main page; xs01's home fragment is the main part's to fix. */
    @Test
    public void consultantMainPageSwitchesTabs() {
        // loginTo takes the main page class the login is expected to reach and returns that page.
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        ViewPager pager = main.findViewById(R.id.yy_bmp_main_xs_viewpager);
        // The pager starts on page 0, and the title there is the dealer name saved on the device
        // at login, not a tab label.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(BL_SpUtil.getString(main, "dealer_name"), AppHost.text(main, R.id.bl_iha_center_title));

        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        // The message tab selects pager page 2 and sets the title to that tab's label; page 1 is
        // not visited here.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.yy_basis_main_bottomtab_msg), AppHost.text(main, R.id.bl_iha_center_title));

        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getString(R.string.yy_basis_main_bottomtab_mine), AppHost.text(main, R.id.bl_iha_center_title));
        // The mine tab is page 3, and it shows the employee name that login saved in shared
        // preferences.
        assertEquals(BL_SpUtil.getString(main, "employee_name"), AppHost.text(main, R.id.txt_mine_name));
    }

    @Test
    public void logoutFromMineTabClearsSessionAndOpensLoginPage() {
        // kg01 lands on the other main page class, whose mine tab carries the same logout entry.
        GalnoVexMainWhActivity main = AppHost.loginTo("kg01", GalnoVexMainWhActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        // ll_mine_menu_7 is the logout entry: the login page must start next, and both cookie and
        // approle must read back as empty strings.
        AppHost.click(main, R.id.ll_mine_menu_7);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        assertEquals("", BL_SpUtil.getString(main, "cookie"));
        assertEquals("", BL_SpUtil.getString(main, "approle"));
    }
    @Test
    public void endedSessionAsksToLogInAgainAndClearsIt() {
        GalnoVexMainWhActivity main = AppHost.loginTo("kg01", GalnoVexMainWhActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        // Menu entries are RecyclerView rows, so entry 2, the password change page, is clicked
        // through its view holder.
        RecyclerView menu = main.findViewById(R.id.rv_setting_menu);
        AppHost.pause();
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.settle();
        GalnoVexMinePwdChangeActivity page = AppHost.next(GalnoVexMinePwdChangeActivity.class);
        // Ending kg01's sessions after the password page is open makes the submit below the first
        // call to meet the ended session.
        server.store().logoutAll("kg01");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_old_pwd_input, "123456");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_new_pwd_input, "abc789");
        AppHost.type(page, R.id.yy_bmp_mine_amcp_conform_pwd_input, "abc789");
        AppHost.click(page, R.id.yy_bmp_mine_amcp_submit);
        // The relogin alert arrives asynchronously, so this polls up to 40 times, passing 50 ms
        // each time (about 2 s), until an alert dialog has been shown.
        AlertDialog relogin = null;
        for (int i = 0; i < 40 && relogin == null; i++) {
            AppHost.pass(50);
            relogin = ShadowAlertDialog.getLatestAlertDialog();
        }
        // The alert's message must be the app's own relogin string, not a backend text.
        assertEquals(page.getString(R.string.main_err_relogin), shadowOf(relogin).getMessage().toString());
        // Confirming the alert must open the login page and leave the cookie empty; nextScreen
        // skips component-less intents while looking for that start.
        relogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(GalnovexLoginActivity.class.getName(), LoginHost.nextScreen());
        assertEquals("", BL_SpUtil.getString(page, "cookie"));
    }
}
