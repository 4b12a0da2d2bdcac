/*
 * Robolectric tests that log the showroom manager jl01 in and walk his business monitor screens
 * against a stub server. A fresh server starts before each test and stops after it. The figures
 * each screen shows are checked against the server's store through tasks, which rebuilds from the
 * raw records what a monitor kind should count. Navigation has a fixed order: openMonitors, then
 * tapEmployee, then records. Each step returns or leaves behind the activity the next one reads
 * through AppHost.next. list must lay a RecyclerView out before rowText or findViewByPosition can
 * see its rows.
 */
package com.galnovex.baojun.kpi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitorMainActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexBusinessMonitoringListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeMonitorActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.main.Views;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMonitorOrderVisitAgainFollowActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubserver.KpiRoutes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /**
     * Set anew in each setUp. tasks reads its store, so it only works while a test runs.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    /** The employee's tasks of a monitor kind as stored (all of them, or those still to do), by due date. */
    List<Map<String, Object>> tasks(int mark, String emp, boolean openOnly) {
        // mark is used directly as the index into MONITOR_TASKS. t[0] names the record table, t[1]
        // the due-date column and t[2] the done column.
        String[] t = KpiRoutes.MONITOR_TASKS[mark];
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), t[0])) {
            // A null column becomes "". A missing due date then drops the row, and a missing done
            // value counts as still open.
            String due = row.get(t[1]) == null ? "" : String.valueOf(row.get(t[1]));
            String done = row.get(t[2]) == null ? "" : String.valueOf(row.get(t[2]));
            // equals on the stored object, so EMPLOYEE_NO must be held as the same String, such as
            // "E0001". With openOnly false, every dated row of the employee counts.
            if (emp.equals(row.get("EMPLOYEE_NO")) && !due.isEmpty() && (!openOnly || done.isEmpty())) {
                out.add(row);
            }
        }
        // Plain string comparison. The result is chronological only while all due values share one
        // zero-padded date format, which the tests also rely on when they cut the first ten
        // characters.
        out.sort((a, b) -> String.valueOf(a.get(t[1])).compareTo(String.valueOf(b.get(t[1]))));
        return out;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Logs the showroom manager jl01 in and taps 业务监控 in his home's quick menu. */
    static GalnoVexHomeMonitorActivity openMonitors() {
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        // Views.tap finds the quick-menu entry by its shown text, not by its position.
        Views.tap(main.findViewById(R.id.yy_bmp_home_fsm_quick_recyclerview), "业务监控");
        return AppHost.next(GalnoVexHomeMonitorActivity.class);
    }

    /** Taps a monitor kind (mark) and, in its employee list, xs01 (李晓明); returns that list. */
    static GalnoVexBusinessMonitoringListActivity tapEmployee(GalnoVexHomeMonitorActivity home, int mark) {
        RecyclerView rv = list(home.getWindow().getDecorView(), R.id.yy_bmp_home_ahm_recyclerview);
        // mark is 1-based and layout positions are 0-based. Mark 1 taps row 0, which
        // monitorListOpensEmployeesAndTheirRecords checks is 待跟进线索.
        rv.getLayoutManager().findViewByPosition(mark - 1).findViewById(R.id.monitor_item_layout_click).performClick();
        AppHost.settle();
        GalnoVexBusinessMonitoringListActivity byEmployee = AppHost.next(GalnoVexBusinessMonitoringListActivity.class);
        RecyclerView emps = list(byEmployee.getWindow().getDecorView(), R.id.yy_bmp_home_ahm_recyclerview);
        // Waits before clicking the employee row, so it follows the monitor-kind click after a
        // gap. ScreenLabelsTest.tap pauses the same way ahead of each click.
        AppHost.pause();
        // There is no break. Every row titled 李晓明 is clicked, and the caller picks up the record
        // screen that the click opened.
        for (int i = 0; i < emps.getAdapter().getItemCount(); i++) {
            if ("李晓明".equals(rowText(emps, i, R.id.business_monitoring_item_title))) {
                emps.getLayoutManager().findViewByPosition(i).findViewById(R.id.business_monitoring_item_layout_click).performClick();
                AppHost.settle();
            }
        }
        return byEmployee;
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // An exact 1080×4000 measure and layout make the RecyclerView bind its rows.
        // findViewByPosition returns null for any row that falls outside these 4000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static String rowText(RecyclerView rv, int pos, int id) {
        // The row at pos must already be laid out by list, or this throws a NullPointerException.
        return ((TextView) rv.getLayoutManager().findViewByPosition(pos).findViewById(id)).getText().toString();
    }

    @Test
    public void monitorListOpensEmployeesAndTheirRecords() {
        GalnoVexHomeMonitorActivity home = openMonitors();
        RecyclerView rv = list(home.getWindow().getDecorView(), R.id.yy_bmp_home_ahm_recyclerview);
        // The home monitor list holds six kinds, matching marks 1 to 6 used below.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("待跟进线索", rowText(rv, 0, R.id.monitor_item_title));
        // the manager watches the dealer's consultants: their clues still to follow up
        Set<String> names = new TreeSet<>();
        long open = 0;
        for (Store.User u : server.store().consultants()) {
            names.add(u.EMPLOYEE_NAME);
            // The expected 累计待办 figure adds up open mark-1 tasks across every consultant in the
            // store, not only xs01.
            open += tasks(1, u.EMPLOYEE_NO, true).size();
        }
        assertEquals("累计待办:" + open, rowText(rv, 0, R.id.total_monitor_item_title_num));

        GalnoVexBusinessMonitoringListActivity byEmployee = tapEmployee(home, 1);
        RecyclerView emps = list(byEmployee.getWindow().getDecorView(), R.id.yy_bmp_home_ahm_recyclerview);
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < emps.getAdapter().getItemCount(); i++) {
            shown.add(rowText(emps, i, R.id.business_monitoring_item_title));
        }
        // Both sides are TreeSets, so the order of the rows and any repeated names are ignored.
        assertEquals(names, shown);

        GalnoVexBusinessMonitorMainActivity records = AppHost.next(GalnoVexBusinessMonitorMainActivity.class);
        assertEquals("待跟进线索-李晓明", AppHost.text(records, R.id.bl_iha_center_title));
        // xs01's clues: those still to follow up, and all of them
        List<Map<String, Object>> mine = tasks(1, "E0001", true);
        assertEquals("待跟进(" + mine.size() + ")", tabTitle(records, 0));
        assertEquals("总线索(" + tasks(1, "E0001", false).size() + ")", tabTitle(records, 1));
        RecyclerView clues = list(records.getWindow().getDecorView(), R.id.yy_bmp_monitor_fcfl_recyclerview);
        assertEquals(mine.size(), clues.getAdapter().getItemCount());
        assertEquals(mine.get(0).get("CUSTOMER_NAME"), rowText(clues, 0, R.id.yy_bmp_clue_ifl_item_cusname));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Compares the yyyy-MM-dd prefix as text. A due date equal to today is 正常, and only an
        // earlier one is 逾期. This needs at least one open clue with a due value of at least ten
        // characters.
        boolean overdue = String.valueOf(mine.get(0).get("NEXT_FOLLOW_DATE")).substring(0, 10).compareTo(today) < 0;
        assertEquals(overdue ? "逾期" : "正常", rowText(clues, 0, R.id.yy_bmp_monitor_clue_status));
        clues.getLayoutManager().findViewByPosition(0).findViewById(R.id.yy_bmp_clue_ifl_item_layout).performClick();
        assertEquals(GalnoVexClueDetailActivity.class.getName(), AppHost.nextName());
    }

    static String tabTitle(GalnoVexBusinessMonitorMainActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.yy_bmp_galnovex_monitor_icfc_tablayout);
        // Each tab carries a custom view. A tab without one would make this throw.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }

    /** xs01's records of a monitor kind, as jl01 reaches them from his monitor list. */
    static GalnoVexBusinessMonitorMainActivity records(GalnoVexHomeMonitorActivity home, String mark) {
        // tapEmployee has already clicked the employee row, so the record screen is the next
        // activity.
        tapEmployee(home, Integer.parseInt(mark));
        return AppHost.next(GalnoVexBusinessMonitorMainActivity.class);
    }

    @Test
    public void statusFilterKeepsOnlyTheChosenStatus() {
        GalnoVexBusinessMonitorMainActivity a = records(openMonitors(), "1");
        AppHost.click(a, R.id.bl_iha_right_title);
        AppHost.frames(a, 400);
        RecyclerView statuses = list(a.getWindow().getDecorView(), R.id.yy_bmp_monitor_status_recyclerview);
        // Four status choices. Position 1 is 正常.
        assertEquals(4, statuses.getAdapter().getItemCount());
        // 正常: still to do, not yet due
        statuses.getLayoutManager().findViewByPosition(1).findViewById(R.id.yy_bmp_ifl_show).performClick();
        // Confirms the choice. The filter then applies to both tabs, which is why both titles
        // below carry the same count.
        AppHost.click(a, R.id.yy_bmp_monitor_sure);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        long notDue = 0;
        for (Map<String, Object> row : tasks(1, "E0001", true)) {
            // Counts open rows whose due date is today or later. The ones left out are exactly the
            // overdue ones.
            if (String.valueOf(row.get("NEXT_FOLLOW_DATE")).substring(0, 10).compareTo(today) >= 0) {
                notDue++;
            }
        }
        assertEquals("待跟进(" + notDue + ")", tabTitle(a, 0));
        assertEquals("总线索(" + notDue + ")", tabTitle(a, 1));
        // Fragment 0 is the first tab's page, so the list is read from it rather than from the
        // whole decor view.
        RecyclerView clues = list(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.yy_bmp_monitor_fcfl_recyclerview);
        assertEquals(notDue, clues.getAdapter().getItemCount());
    }

    @Test
    public void returnVisitRowOpensItsFollowView() throws Exception {
        GalnoVexBusinessMonitorMainActivity a = records(openMonitors(), "6");
        RecyclerView rv = list(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.yy_bmp_order_fovl_recyclerview);
        List<Map<String, Object>> open = tasks(6, "E0001", true);
        assertEquals(open.size(), rv.getAdapter().getItemCount());
        assertEquals(open.get(0).get("CUSTOMER_NAME"), rowText(rv, 0, R.id.yy_bmp_order_ioval_cusname));
        // Waits on the wall clock, not the looper, before tapping the row.
        Thread.sleep(900);
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.yy_bmp_order_ioval_item_layout).performClick();
        AppHost.settle();
        GalnoVexMonitorOrderVisitAgainFollowActivity follow = AppHost.next(GalnoVexMonitorOrderVisitAgainFollowActivity.class);
        // the view shows the visit's content and the way it is to be made
        Object content = open.get(0).get("TRACKING_CONTENT") != null ? open.get(0).get("TRACKING_CONTENT") : open.get(0).get("visitName");
        assertEquals(content, AppHost.text(follow, R.id.yy_bmp_order_avaf_current_task));
        // the message icon opens the SMS templates for the customer's phone
        AppHost.click(follow, R.id.yy_bmp_order_avaf_tomsg);
        // The SMS screen is only asserted as started. Its phone extra must equal the first open
        // return visit's MOBILE_PHONE.
        Intent sms = org.robolectric.Shadows.shadowOf(follow).getNextStartedActivity();
        assertEquals(open.get(0).get("MOBILE_PHONE"), sms.getStringExtra("_sms_phone_key"));
    }

    @Test
    public void eachMonitorKindListsItsRecordsAndOpensThem() throws Exception {
        GalnoVexHomeMonitorActivity home = openMonitors();
        // Each entry holds the mark, the list id, the id of the clickable part of a row, the
        // activity it opens, and the two tab title prefixes. A clickable id of 0 means the whole
        // row is clicked. Marks 2 and 3 share one list id.
        Object[][] kinds = {
                {"2", R.id.yy_bmp_cus_fctl_recyclerview, R.id.yy_bmp_flow_ifl_item_layout, GalnoVexFlowViewActivity.class, "待补充", "总客流"},
                {"3", R.id.yy_bmp_cus_fctl_recyclerview, R.id.yy_bmp_cus_ictl_item_layout, GalnoVexCusDetailActivity.class, "待进店", "总预计进店"},
                {"4", R.id.yy_bmp_cus_fcwl_recyclerview, 0, GalnoVexCusDetailActivity.class, "待跟进", "总潜客"},
                {"5", R.id.yy_bmp_order_fodl_recyclerview, R.id.yy_bmp_order_iodl_item_layout, GalnoVexOrderDetailActivity.class, "待交车", "总交车"},
                {"6", R.id.yy_bmp_order_fovl_recyclerview, R.id.yy_bmp_order_ioval_item_layout, GalnoVexMonitorOrderVisitAgainFollowActivity.class, "待回访", "总回访"}};
        for (Object[] k : kinds) {
            int mark = Integer.parseInt((String) k[0]);
            // The same home activity is reused, so each kind is reached by tapping again from the
            // monitor list.
            GalnoVexBusinessMonitorMainActivity a = records(home, (String) k[0]);
            assertEquals("mark " + k[0], k[4] + "(" + tasks(mark, "E0001", true).size() + ")", tabTitle(a, 0));
            assertEquals("mark " + k[0], k[5] + "(" + tasks(mark, "E0001", false).size() + ")", tabTitle(a, 1));
            // the second tab lists every record of the kind
            ((ViewPager) a.findViewById(R.id.yy_bmp_monitor_icfc_viewpager)).setCurrentItem(1);
            AppHost.settle();
            // Index 1 is taken after paging to the second tab, on the assumption that the fragment
            // manager lists the pages in tab order.
            Fragment f = a.getSupportFragmentManager().getFragments().get(1);
            RecyclerView rv = list(f.getView(), (Integer) k[1]);
            // The second tab lists all of the kind's records, so it needs at least one row to
            // click.
            assertTrue("mark " + k[0], rv.getAdapter().getItemCount() > 0);
            View row = rv.getLayoutManager().findViewByPosition(0);
            Thread.sleep(900);
            ((Integer) k[2] == 0 ? row : row.findViewById((Integer) k[2])).performClick();
            AppHost.settle();
            assertEquals("mark " + k[0], ((Class<?>) k[3]).getName(), AppHost.nextName());
        }
    }

    @Test
    public void toshopListScrolledWhileItReloadsKeepsItsRows() {
        GalnoVexBusinessMonitorMainActivity a = records(openMonitors(), "3");
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.yy_bmp_cus_fctl_recyclerview);
        // A height of only 300 keeps just a few rows laid out, so the scroll below moves past the
        // bound rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        int open = tasks(3, "E0001", true).size();
        assertEquals(open, rv.getAdapter().getItemCount());
        // back to the first tab, which reloads; the user scrolls before the answer is in
        ViewPager pager = a.findViewById(R.id.yy_bmp_monitor_icfc_viewpager);
        // Going to tab 1 and back to tab 0 makes the first page reload. The scroll lands before
        // settle lets the reply arrive.
        pager.setCurrentItem(1);
        AppHost.settle();
        pager.setCurrentItem(0);
        rv.scrollBy(0, 600);
        AppHost.settle();
        // After the reload and the scroll, the row count must still equal the open count.
        assertEquals(open, rv.getAdapter().getItemCount());
    }
}
