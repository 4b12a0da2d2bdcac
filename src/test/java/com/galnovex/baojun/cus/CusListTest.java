/*
 * Robolectric tests of the customer list screens. Each test gets a fresh stub server, and the
 * consultant "xs01" is logged in through CusHost.login before the test runs. Screens are opened
 * directly with CusHost.open, some with the "page_from" and "page_title" extras that pick a list.
 * Tests read tab titles and row names from the list of the pager's current page. Two tests copy
 * one stored customer twelve times so the data spans more than one page. The refresh test stops
 * the server and restarts it on the same port over the same store, so the rows before and after
 * the outage come from one data set.
 */
package com.galnovex.baojun.cus;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewTabListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CusListTest {

    /**
     * The server of the current test. Its store is read and changed directly to seed data, and
     * that must happen before the screen that loads the data is opened.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server starts before the login because CusHost.login signs in against it and fills
        // the local customer-level dictionary from its "cusLevels" table when that dictionary is
        // empty.
        server = AppHost.startServer();
        CusHost.login(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void wholeListCountsPeriodsAndFiltersByName() {
        GalnoVexCusWholeListActivity list = CusHost.open(GalnoVexCusWholeListActivity.class);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_icwc_tablayout);
        String all = list.getString(R.string.module_cus_activity_cus_wholelist_tablayout_all);
        // Tab index 3 carries the whole-list count in parentheses. Its title is expected to count
        // four customers, while the list of the pager's current page shows a single name.
        assertEquals(all + "(4)", CusHost.tabTitle(tabs, 3, R.id.library_base_tv_item_head_tab_title));
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        assertEquals(Collections.singletonList("周文博"), CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname));

        // The filter only applies once its confirm button is tapped. Tab 3 is then selected again
        // and settled before the page list is fetched anew, so the assertions read the filtered
        // rows rather than the old ones.
        AppHost.type(list, R.id.yy_bmp_cus_iclf_search, "郑");
        AppHost.click(list, R.id.yy_bmp_cus_iclf_sure);
        tabs.getTabAt(3).select();
        AppHost.settle();
        rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        assertEquals(Collections.singletonList("郑海涛"), CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname));
        // The filter changes the count in the tab title as well as the rows: four before, one
        // after.
        assertEquals(all + "(1)", CusHost.tabTitle(tabs, 3, R.id.library_base_tv_item_head_tab_title));
    }

    @Test
    public void followListShowsTodaysAndOverdueFollowUps() {
        GalnoVexCusFollowListActivity list = CusHost.open(GalnoVexCusFollowListActivity.class);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_icfc_tablayout);
        // Tab 0 counts overdue follow-ups and tab 1 today's. The seed data gives each of them
        // exactly one.
        assertEquals(list.getString(R.string.yy_basis_headtab_overdue) + "(1)", CusHost.tabTitle(tabs, 0, R.id.library_base_tv_item_head_tab_title));
        assertEquals(list.getString(R.string.yy_basis_headtab_today) + "(1)", CusHost.tabTitle(tabs, 1, R.id.library_base_tv_item_head_tab_title));
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icfc_viewpager, R.id.yy_bmp_cus_fcfl_recyclerview);
        assertEquals(Collections.singletonList("周文博"), CusHost.texts(rows, R.id.yy_bmp_cus_ifl_cusname));
    }

    /** Twelve more customers like 5001, then the month's new customers list (本月建档). */
    private GalnoVexCusViewListActivity openMonthsNewCustomersWithTwelveMore() {
        // Twelve copies with ids "590" to "5911" and names "客户0" to "客户11" push the list past one
        // page of ten. Copying the row into a new LinkedHashMap keeps the put calls from changing
        // the stored 5001 row.
        for (int i = 0; i < 12; i++) {
            java.util.Map<String, Object> c = new java.util.LinkedHashMap<>(CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5001"));
            c.put("POTENTIAL_CUSTOMERS_ID", "59" + i);
            c.put("CUSTOMER_NAME", "客户" + i);
            server.store().table("customers").add(c);
        }
        // These extras are the ones used to open the list of customers archived this month.
        Intent intent = new Intent().putExtra("page_from", "cus_num").putExtra("page_title", "本月建档");
        return CusHost.open(GalnoVexCusViewListActivity.class, intent);
    }

    @Test
    public void viewListOfMonthsNewCustomersPagesByTen() {
        GalnoVexCusViewListActivity list = openMonthsNewCustomersWithTwelveMore();
        RecyclerView rows = list.findViewById(R.id.yy_bmp_flow_acuvl_recyclerview);
        // Opening loads only the first page, ten rows, even though more customers match.
        assertEquals(10, rows.getAdapter().getItemCount());
        // the user scrolls the list to its end
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        rows.scrollBy(0, 100000);
        AppHost.settle();
        assertTrue(rows.getAdapter().getItemCount() >= 13);
    }

    @Test
    public void viewListKeepsItsPageWhenARefreshFails() {
        GalnoVexCusViewListActivity list = openMonthsNewCustomersWithTwelveMore();
        View pull = list.findViewById(R.id.yy_bmp_flow_acuvl_refreshlayout);
        RecyclerView rows = list.findViewById(R.id.yy_bmp_flow_acuvl_recyclerview);
        // The refresh layout is measured and laid out rather than the list alone, so that both the
        // list inside it and its pull gesture have a real size.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 100);
        // the user scrolls to the end: the second page comes
        rows.scrollBy(0, 100000);
        AppHost.settle();
        List<String> shown = CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname);
        assertTrue(shown.size() > 10);

        // the network is down while the user pulls the list to refresh it
        int port = server.port();
        server.stop();
        // The list goes back to its top first, because a downward drag that starts there is what
        // the refresh layout handles as a pull.
        rows.scrollBy(0, -100000);
        AppHost.settle();
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y=10 and moves to y=40, 140, … 640, seven moves with event
        // times t+40 … t+640. It is released at 640 at t+700, which makes a 630-pixel pull done in
        // 0.7 s.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        for (int y = 40; y <= 640; y += 100) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 500, 640, 0));
        AppHost.settle();
        // With the server down, the refresh fails and the rows loaded before it must stay exactly
        // as they were.
        assertEquals(shown, CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname));

        // back online, the user scrolls to the end again: no row comes twice
        StubServer again = StubServer.start(port, server.store());
        try {
            AppHost.pass(500);
            // Scrolling to the end again asks for the following page after 500 ms of app time have
            // passed.
            rows.scrollBy(0, 100000);
            AppHost.settle();
            List<String> after = CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname);
            // A LinkedHashSet drops repeats but keeps first-seen order, so the list equals its
            // de-duplicated copy only when no name appears twice; for example [a, b, a] would
            // become [a, b] and fail.
            assertEquals(new ArrayList<>(new LinkedHashSet<>(after)), after);
            // The rows shown before the outage must still lead the list, in the same order.
            assertEquals(shown, after.subList(0, shown.size()));
        } finally {
            // The restarted server is stopped in finally so it goes down even when an assertion
            // fails.
            again.stop();
        }
    }

    @Test
    public void viewTabListSplitsTestDrivenCustomersByRating() {
        // A test drive of customer 5002 created now with SERVICE_ATTITUDE 5. The tab-list screen
        // opened with "cus_num_drive" must put that customer alone on tab 1.
        java.util.Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("POTENTIAL_CUSTOMERS_ID", "5002");
        d.put("CREATED_AT", System.currentTimeMillis());
        d.put("SERVICE_ATTITUDE", 5);
        server.store().insert("testDrives", "ITEM_ID", d);
        Intent intent = new Intent().putExtra("page_from", "cus_num_drive").putExtra("page_title", "试驾");
        GalnoVexCusViewTabListActivity list = CusHost.open(GalnoVexCusViewTabListActivity.class, intent);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_acuvtl_tablayout);
        tabs.getTabAt(1).select();
        AppHost.settle();
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_acuvtl_viewpager, R.id.yy_bmp_cus_fcuvl_recyclerview);
        assertEquals(Arrays.asList("吴雅琴"), CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname));
    }
}
