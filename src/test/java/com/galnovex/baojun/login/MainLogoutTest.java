package com.galnovex.baojun.login;

import android.support.v4.view.ViewPager;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.project.baselibrary.common.util.BL_SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The consultant's main page and its tabs, and logging out from its mine tab (issue 2, jobs d and e). */
@RunWith(RobolectricTestRunner.class)
public class MainLogoutTest {

    @Before
    public void setUp() {
        LoginHost.freshEventBus();
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void consultantMainPageSwitchesTabs() {
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        ViewPager pager = main.findViewById(R.id.yy_bmp_main_xs_viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(BL_SpUtil.getString(main, "dealer_name"), AppHost.text(main, R.id.bl_iha_center_title));

        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.yy_basis_main_bottomtab_msg), AppHost.text(main, R.id.bl_iha_center_title));

        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getString(R.string.yy_basis_main_bottomtab_mine), AppHost.text(main, R.id.bl_iha_center_title));
        assertEquals(BL_SpUtil.getString(main, "employee_name"), AppHost.text(main, R.id.txt_mine_name));
    }

    @Test
    public void logoutFromMineTabClearsSessionAndOpensLoginPage() {
        GalnoVexMainWhActivity main = AppHost.loginTo("kg01", GalnoVexMainWhActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        AppHost.click(main, R.id.ll_mine_menu_7);
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
        assertEquals("", BL_SpUtil.getString(main, "cookie"));
        assertEquals("", BL_SpUtil.getString(main, "approle"));
    }
}
