/*
 * Tests the home pages that the app opens for different accounts and roles: consultant, manager,
 * warehouse keeper, reception, region depot and several sales-network roles. Each test seeds the
 * stub server's store and logs in through AppHost. It then reads figures or labels from the page's
 * views and compares them with counts from the same store, or taps an entry and checks which
 * activity is started. Accounts with several roles go through the role choice screen in loginAs.
 * Some pages are built directly with Robolectric, because no app screen starts them.
 */
package com.galnovex.baojun.main;

import android.content.Intent;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueAddActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.activity.Module_Clue_MB_DimissionPersonActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewCollisionListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_main.sh.activity.GalnovexMainShActivity;
import com.galnovex.baojun.business.business_main.sh.activity.GalnovexMainShDepotActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoManageListActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsDepotActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsMainEngineFactoryActivity;

import com.galnovex.baojun.appbasis.widget.YybjStockTwoCircleView;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    private Store store;

    @Before
    public void setUp() {
        // A new server, with its own store, is started for each test.
        StubServer server = AppHost.startServer();
        store = server.store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void consultantHomeShowsFiguresAndToDos() {
        // Three follow-ups: one of E0001 due now, one of E0001 due later, and one of E0002. Only
        // the first should add to xs01's 待跟进 figure.
        HomeToDoTest.customerToFollow(store, "E0001", "15191001", store.now());
        // The L suffix keeps the product in long: 30 × 24 × 3600 × 1000 = 2,592,000,000, which is
        // more than an int can hold.
        HomeToDoTest.customerToFollow(store, "E0001", "15191003", store.now() + 30L * 24 * 3600 * 1000);
        HomeToDoTest.customerToFollow(store, "E0002", "15191001", store.now());
        // Takes the first seven characters of today's date string, the prefix that each customer's
        // CREATED_AT day must start with to count as created this month.
        String month = Store.date(store.now()).substring(0, 7);
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        View achieve = main.findViewById(R.id.yy_bmp_home_fse_achieve_recyclerview);
        // Counts only E0001's customers of the dealer, although E0002's customer shares the same
        // dealer.
        assertEquals(Rows.count(store, "customers", c -> Rows.dealer(c) && Rows.is(c, "EMPLOYEE_NO", "E0001")
                && Rows.day(c, "CREATED_AT").startsWith(month)), Views.after(achieve, "本月建档"));
        assertEquals(haCustomers("E0001"), Views.after(achieve, "H/A级客户"));
        View todo = main.findViewById(R.id.yy_bmp_home_fse_todo_banner);
        // Passes only if the label is in the banner: indexOf gives -1 when the label is absent,
        // and get(-1) throws.
        assertEquals("潜客待跟进", Views.texts(todo).get(Views.texts(todo).indexOf("潜客待跟进")));
        assertEquals(HomeToDoTest.dueFollows(store), Views.after(todo, "待跟进"));
        Views.tap(achieve, "本月建档");
        assertEquals(GalnoVexCusViewListActivity.class.getName(), AppHost.nextName());
    }

    /** The dealer's customers of level H or A, of one consultant (or of all for null). */
    private String haCustomers(String employeeNo) {
        // A null employeeNo drops the consultant filter, so the count covers every consultant of
        // the dealer. Intent levels 15191001 and 15191002 are the ones counted.
        return Rows.count(store, "customers", c -> Rows.dealer(c) && (employeeNo == null || Rows.is(c, "EMPLOYEE_NO", employeeNo))
                && Rows.is(c, "INTENT_LEVEL", "15191001", "15191002"));
    }

    /** Logs in a user of several roles and picks one on the role choice. */
    static <T extends android.app.Activity> T loginAs(String account, String roleName, Class<T> mainPage) {
        // The account has several roles, so logging in lands on the role choice screen and not on
        // a main page. The role is picked by its visible name, and after settling the started main
        // page is returned.
        GalnovexRolesChooseActivity choose = AppHost.loginTo(account, GalnovexRolesChooseActivity.class);
        AppHost.pause();
        Views.withText(choose.findViewById(R.id.yy_bmp_roleschoose_recyclerview), roleName).performClick();
        AppHost.settle();
        return AppHost.next(mainPage);
    }

    @Test
    public void depotManagerOpensReportPageWithFactoryToken() {
        // dz01 is logged in with the 车厂端(区域) role, which opens the depot page.
        GalnoVexMainXsDepotActivity depot = loginAs("dz01", "车厂端(区域)", GalnoVexMainXsDepotActivity.class);
        assertEquals("KPI", AppHost.text(depot, R.id.bl_iha_center_title));
        WebView web = depot.findViewById(R.id.yy_bmp_kpi_amxd_webview);
        // The web view must have loaded the URL kept in the base_url_depot_kpi string resource.
        assertEquals(depot.getString(R.string.base_url_depot_kpi), shadowOf(web.getView()).getLastLoadedUrl());
        // The app saves a token under "factoryToken". The stub server must know that token as a
        // session of dz01.
        String token = BL_SpUtil.getString(depot, "factoryToken");
        assertEquals("dz01", store.session(token).userCode);
    }

    @Test
    public void warehouseKeeperHomeShowsStockOfDealer() {
        // One vehicle is taken out of stock, so the figures only match if the page counts in-stock
        // vehicles alone.
        store.update("vehicles", "VIN", "GXSTUB110A0000001", Json.map("IN_STOCK", Store.NO));
        GalnoVexMainWhActivity wh = AppHost.loginTo("kg01", GalnoVexMainWhActivity.class);
        YybjStockTwoCircleView total = wh.findViewById(R.id.yy_bmp_home_ihstn_circleview);
        YybjStockTwoCircleView overdue = wh.findViewById(R.id.yy_bmp_home_ihson_circleview);
        // The dealer is read from kg01's user record instead of being written out, so both figures
        // follow that account.
        String dealer = store.userByCode("kg01").DEALER_CODE;
        // 90 × 24 × 3600 × 1000 = 7,776,000,000 ms, 90 days back. Vehicles stored on a day
        // strictly before that limit count as overdue.
        String limit = Store.date(store.now() - 90L * 24 * 3600 * 1000);
        assertEquals(Rows.count(store, "vehicles", v -> Rows.is(v, "DEALER_CODE", dealer) && Rows.is(v, "IN_STOCK", Store.YES)),
                total.getShow_num());
        assertEquals(Rows.count(store, "vehicles", v -> Rows.is(v, "DEALER_CODE", dealer) && Rows.is(v, "IN_STOCK", Store.YES)
                && Rows.day(v, "STORE_AT").compareTo(limit) < 0), overdue.getShow_num());
        Views.tap(wh.findViewById(R.id.yy_bmp_home_fhwh_recyclerview), "调拨管理");
        assertEquals(GalnoVexWhDiaoBoManageListActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void quickMenuOpensItsScreens() {
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        View quick = main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview);
        Views.tap(quick, "全部客户");
        assertEquals(GalnoVexCusWholeListActivity.class.getName(), AppHost.nextName());
        Views.tap(quick, "车型资料");
        // Read straight from the application, because this screen is started through an Intent
        // whose URL extra is checked as well.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalnoVexCommWebViewThirdActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so the test does not depend on the server address.
        assertTrue(web.getStringExtra("webview_url").endsWith("/h5/app/models"));
    }

    /** The README's online consultant and sales manager open the entries only their roles get. */
    @Test
    public void seededRolesOpenTheirEntries() {
        // wx01's home page uses the fsnone layouts, and its quick menu offers 新增线索.
        GalnoVexMainXsActivity wx = AppHost.loginTo("wx01", GalnoVexMainXsActivity.class);
        Views.tap(wx.findViewById(R.id.yy_bmp_home_fsnone_quick_recyclerview), "新增线索");
        assertEquals(GalnoVexClueAddActivity.class.getName(), AppHost.nextName());
        AppHost.pause();
        AppHost.click(wx, R.id.yy_bmp_home_fsnone_todo_more_layout);
        View todo = AppHost.next(GalnoVexHomeToDoShowActivity.class).findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        Views.tap(todo, "线索待跟进");
        assertEquals(GalnoVexClueFollowListActivity.class.getName(), AppHost.nextName());

        // Empties the saved "cookie" preference before logging in as a second user, as the role
        // loop below also does before each login.
        BL_SpUtil.putString(wx, "cookie", "");
        GalnoVexMainXsActivity xj = AppHost.loginTo("xj01", GalnoVexMainXsActivity.class);
        // xj01's home page uses the fsm layouts, and its quick menu offers 离职分配.
        Views.tap(xj.findViewById(R.id.yy_bmp_home_fsm_quick_recyclerview), "离职分配");
        assertEquals(Module_Clue_MB_DimissionPersonActivity.class.getName(), AppHost.nextName());
        // three to-dos fill one banner page, which shows them without a "more" entry
        todo = xj.findViewById(R.id.yy_bmp_home_fsm_todo_banner);
        Views.tap(todo, "撞单待处理");
        assertEquals(GalnoVexCusReviewCollisionListActivity.class.getName(), AppHost.nextName());
        Views.tap(todo, "实销审核");
        assertEquals(GalnoVexOrderReviewSellInfoListActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void engineFactoryPageLoadsItsReportTabs() {
        // Logging in as dz01 first matters: the page opened afterwards must show a factory token
        // that belongs to dz01's session.
        loginAs("dz01", "车厂端(区域)", GalnoVexMainXsDepotActivity.class);
        // nothing in the app starts this page: it is opened the way a launcher would
        GalnoVexMainXsMainEngineFactoryActivity factory = Robolectric.buildActivity(GalnoVexMainXsMainEngineFactoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalnoVexMainXsMainEngineFactoryActivity.class)).setup().get();
        // Lets the page's requests finish before its title and web view are read.
        AppHost.settle();
        assertEquals("销售", AppHost.text(factory, R.id.bl_iha_center_title));
        WebView web = factory.findViewById(R.id.yy_bmp_home_fhd_webview);
        assertEquals(factory.getString(R.string.base_url_depot_kpi), shadowOf(web.getView()).getLastLoadedUrl());
        assertEquals("dz01", store.session(BL_SpUtil.getString(factory, "factoryToken")).userCode);
    }

    @Test
    public void shPagesShowTheirLayouts() {
        // Built without logging in; only the presence of each layout is checked.
        GalnovexMainShActivity sh = Robolectric.buildActivity(GalnovexMainShActivity.class).setup().get();
        assertNotNull(sh.findViewById(R.id.yy_bmp_main_xs_viewpager));
        GalnovexMainShDepotActivity shDepot = Robolectric.buildActivity(GalnovexMainShDepotActivity.class).setup().get();
        assertNotNull(shDepot.findViewById(android.R.id.content));
    }

    @Test
    public void managerHomeCountsTheWholeDealer() {
        // Customers of two consultants of the same dealer, so a manager's figure must include
        // both.
        HomeToDoTest.customerToFollow(store, "E0001", "15191001", store.now());
        HomeToDoTest.customerToFollow(store, "E0002", "15191002", store.now());
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        View achieve = main.findViewById(R.id.yy_bmp_home_fsm_achieve_recyclerview);
        assertEquals(haCustomers(null), Views.after(achieve, "H/A级客户"));
    }

    @Test
    public void receptionHomeListsTodaysFlows() {
        // A visitor of dealer GX4501 arriving today, which the reception account's home page must
        // list.
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "陈先生", "MOBILE_PHONE", "13900000001",
                "ARRIVE_DATE", Store.date(store.now()) + " 09:30", "CONSULTANT_NO", "E0001"));
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        View flows = main.findViewById(R.id.yy_bmp_home_recept_recyclerview);
        // The list of texts is the failure message, so a failed run shows what was listed instead.
        assertTrue(Views.texts(flows).toString(), Views.texts(flows).contains("陈先生"));
    }

    @Test
    public void everyConsultantRoleGetsItsHomeVariant() {
        // Pairs each role code with the simple class name of the home fragment expected for it.
        String[][] roles = {
                {"10061001", "GalnoVexHomeSalesNetOneFragment"}, {"10061025", "GalnoVexHomeSalesNetTwoFragment"},
                {"10061012", "GalnoVexHomeSalesNetThreeFragment"}, {"10061024", "GalnoVexHomeSalesNetFourFragment"},
                {"10061026", "GalnoVexHomeSalesNetFiveFragment"}, {"10061033", "GalnoVexHomeExecutiveIdccFragment"},
                {"10061034", "GalnoVexHomeExecutiveEhFragment"}};
        for (String[] role : roles) {
            // A new user is made for each role, with codes built from the role code: 10061001
            // gives USER_ID "1910061001", USER_CODE "u10061001" and EMPLOYEE_NO "E10061001".
            Store.User u = new Store.User();
            u.USER_ID = "19" + role[0];
            u.USER_CODE = "u" + role[0];
            u.PASSWORD = "123456";
            u.EMPLOYEE_NO = "E" + role[0];
            u.EMPLOYEE_NAME = "测试" + role[0];
            u.DEALER_CODE = "GX4501";
            u.ROLES.add(role[0]);
            store.users().add(u);
            BL_SpUtil.putString(RuntimeEnvironment.getApplication(), "cookie", "");
            GalnoVexMainXsActivity main = AppHost.loginTo(u.USER_CODE, GalnoVexMainXsActivity.class);
            // The first fragment of the main page is taken as the home page for that role.
            android.support.v4.app.Fragment home = main.getSupportFragmentManager().getFragments().get(0);
            assertEquals(role[1], home.getClass().getSimpleName());
            // The role code is the failure message, so a failure names the role that broke.
            assertTrue(role[0], Views.texts(home.getView()).contains("完成率"));
            AppHost.pause();
        }
    }
}
