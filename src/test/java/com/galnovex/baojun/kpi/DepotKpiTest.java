/*
 * Drives the depot manager's KPI screens in Robolectric against a stub server and checks each
 * report's figures against counts taken straight from the server's store. Each test logs in,
 * builds the KPI page in a bare host activity with kpiPage, clicks a tile to reach a report, and
 * reads its views. monthCount recomputes the expected month totals from the same stored rows. The
 * static helpers month, find and findPager come from KpiReportsTest.
 */
package com.galnovex.baojun.kpi;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_NewOrderActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_RetailCompleteActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_TestDriveActivity;
import com.galnovex.baojun.business.business_main.xs.fragment.FragmentDepotKpiPage;
import com.project.baselibrary.util.FormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import stubserver.KpiRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepotKpiTest {

    /**
     * Set in setUp; its store is both what the screens fetch and the source of every expected
     * value.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Started before login and kept in the field, so tests can read and insert into its store.
        server = AppHost.startServer();
        AppHost.login("dz01", "123456");
        // Login with the depot account must land on the role chooser, otherwise setup fails before
        // the test body runs.
        assertEquals(GalnovexRolesChooseActivity.class.getName(), AppHost.nextName());
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp starts its own server.
        AppHost.stopServer();
    }

    /** The depot KPI page with its six tiles. */
    static AppCompatActivity kpiPage() {
        // An empty AppCompatActivity hosts the fragment, so the KPI page runs with no other screen
        // around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout box = new FrameLayout(host);
        // Gives the container a fixed id for the fragment transaction to target.
        box.setId(android.R.id.custom);
        host.setContentView(box);
        // commitNow attaches the fragment synchronously, so its view exists before AppHost.settle
        // runs and before any tile is clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new FragmentDepotKpiPage()).commitNow();
        AppHost.settle();
        return host;
    }

    @Test
    public void testDriveReportCountsTheMonthAndRanksDealers() {
        AppCompatActivity page = kpiPage();
        AppHost.click(page, R.id.fragment_kpipage_depot_test_drive_layout);
        Ma_KpiDepot_TestDriveActivity a = AppHost.next(Ma_KpiDepot_TestDriveActivity.class);
        // month(0) is the current month as "yyyy-MM", used as a prefix against the stored date
        // strings.
        String now = KpiReportsTest.month(0);
        long drives = monthCount("testDrives", "DRIVE_DATE", now);
        assertEquals(String.valueOf(drives), AppHost.text(a, R.id.ma_activity_kdtd_thismonth_themonth_total));
        // the first ranking: test drives of the showroom visits, per dealer
        long flows = monthCount("flows", "ARRIVE_DATE", now);
        // Counts this month's showroom visits whose IS_DRIVE equals the code 10041001; the
        // ranking's completed total must equal this count.
        long driven = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), "flows")) {
            if (String.valueOf(row.get("ARRIVE_DATE")).startsWith(now) && "10041001".equals(row.get("IS_DRIVE"))) {
                driven++;
            }
        }
        // The report's first fragment holds the ranking.
        android.view.View rank = a.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(driven + "", ((TextView) rank.findViewById(R.id.ma_fragment_kdr_total_complete)).getText().toString());
        RecyclerView rows = MonitorTest.list(rank, R.id.ma_fragment_kdr_recyclerview);
        // Exactly one row is expected: the store's dealer rolled up under its region.
        assertEquals(1, rows.getAdapter().getItemCount());
        // ranked by region first (the page opens on the region head)
        assertEquals(server.store().dealer().get("REGION"), MonitorTest.rowText(rows, 0, R.id.ma_item_depot_rl_name));
        // The row's target column shows all of this month's showroom visits, not only the visits
        // that had a drive.
        assertEquals(flows + "", MonitorTest.rowText(rows, 0, R.id.ma_item_depot_rl_target));

        // the dealer head ranks the dealers themselves
        ((android.widget.RadioButton) a.findViewById(R.id.ma_activity_kdtd_head_dealer_rb)).setChecked(true);
        AppHost.settle();
        rows = MonitorTest.list(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.ma_fragment_kdr_recyclerview);
        assertEquals(server.store().dealer().get("DEALER_SHORT_NAME"), MonitorTest.rowText(rows, 0, R.id.ma_item_depot_rl_name));

        // a test drive taken today counts at once
        Map<String, Object> drive = new HashMap<>();
        drive.put("EMPLOYEE_NO", "E0003");
        // Dated today, so the drive falls inside the current month whatever the day.
        drive.put("DRIVE_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 11:00:00");
        server.store().insert("testDrives", "DRIVE_ID", drive);
        // Page and report are opened again, so the month total is fetched after the insert.
        page = kpiPage();
        AppHost.click(page, R.id.fragment_kpipage_depot_test_drive_layout);
        a = AppHost.next(Ma_KpiDepot_TestDriveActivity.class);
        assertEquals(String.valueOf(drives + 1), AppHost.text(a, R.id.ma_activity_kdtd_thismonth_themonth_total));
    }

    /** The report's 时间 row picks the same month a year back: the row shows it and the month's total counts its drives. */
    @Test
    public void timeRowPicksTheMonthCounted() {
        Map<String, Object> drive = new HashMap<>();
        drive.put("EMPLOYEE_NO", "E0003");
        // month(12) is the current month one year back; day 10 exists in every month.
        drive.put("DRIVE_DATE", KpiReportsTest.month(12) + "-10 11:00:00");
        server.store().insert("testDrives", "DRIVE_ID", drive);
        AppHost.click(kpiPage(), R.id.fragment_kpipage_depot_test_drive_layout);
        Ma_KpiDepot_TestDriveActivity a = AppHost.next(Ma_KpiDepot_TestDriveActivity.class);
        AppHost.pause();
        AppHost.click(a, R.id.ma_activity_kdtd_time_filter_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker yearWheel = KpiReportsTest.find(picker.getWindow().getDecorView(), NumberPicker.class, 0);
        // Only the year wheel moves, so the picked month is the current month of last year, which
        // is what month(12) gives.
        int year = yearWheel.getValue();
        yearWheel.setValue(year - 1);
        // NumberPicker.setValue does not notify the listener, so the test calls the listener
        // itself, as a user scroll would.
        shadowOf(yearWheel).getOnValueChangeListener().onValueChange(yearWheel, year, year - 1);
        // The dialog's third TextView, found depth first, is the confirm action these tests click.
        KpiReportsTest.find(picker.getWindow().getDecorView(), TextView.class, 2).performClick();
        AppHost.settle();
        String month = KpiReportsTest.month(12);
        // The time row shows the picked month as "yyyy-MM".
        assertEquals(month, AppHost.text(a, R.id.ma_activity_kdtd_time_filter));
        assertEquals(String.valueOf(monthCount("testDrives", "DRIVE_DATE", month)), AppHost.text(a, R.id.ma_activity_kdtd_thismonth_themonth_total));
    }

    /**
     * 环比 on each depot report sets this month's running total against last month's up to the same day: for a
     * November (30 days) a drive or order on 31 October is not in the same period.
     */
    @Test
    public void monthOnMonthComparesTheSamePeriodOfLastMonth() {
        // Uses last year, so both its October and its November are fully in the past whatever
        // today is.
        int year = Integer.parseInt(KpiReportsTest.month(0).substring(0, 4)) - 1;
        String month = year + "-11";
        String last = year + "-10";
        // Two rows on 10 November and one each on 10 and 31 October. The 31st lies beyond
        // November's 30 days, so it is outside the compared period.
        for (String day : new String[]{month + "-10", month + "-10", last + "-10", last + "-31"}) {
            Map<String, Object> drive = new HashMap<>();
            drive.put("EMPLOYEE_NO", "E0003");
            drive.put("DRIVE_DATE", day + " 11:00:00");
            server.store().insert("testDrives", "DRIVE_ID", drive);
            Map<String, Object> order = new HashMap<>();
            order.put("EMPLOYEE_NO", "E0003");
            order.put("ORDER_DATE", day + " 11:00:00");
            // Delivered on the same day as ordered, so the orders table feeds both the new-order
            // report by ORDER_DATE and the retail-complete report by DELIVERED_DATE.
            order.put("DELIVERED_DATE", day + " 15:00:00");
            server.store().insert("orders", "ORDER_ID", order);
        }
        // Each entry holds a tile, the report activity it opens, its time filter, its 环比 view, and
        // the table and date column its figures come from.
        Object[][] reports = {
                {R.id.fragment_kpipage_depot_test_drive_layout, Ma_KpiDepot_TestDriveActivity.class, R.id.ma_activity_kdtd_time_filter_layout, R.id.ma_activity_kdtd_ring_radio, "testDrives", "DRIVE_DATE"},
                {R.id.fragment_kpipage_depot_new_order_layout, Ma_KpiDepot_NewOrderActivity.class, R.id.ma_activity_kdno_time_filter_layout, R.id.ma_activity_kdno_ring_radio, "orders", "ORDER_DATE"},
                {R.id.fragment_kpipage_depot_retail_complete_layout, Ma_KpiDepot_RetailCompleteActivity.class, R.id.ma_activity_kdrc_time_filter_layout, R.id.ma_activity_kdrc_ring_radio, "orders", "DELIVERED_DATE"}};
        for (Object[] r : reports) {
            AppHost.click(kpiPage(), (Integer) r[0]);
            @SuppressWarnings("unchecked")
            Activity a = AppHost.next((Class<Activity>) r[1]);
            AppHost.pause();
            AppHost.click(a, (Integer) r[2]);
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker yearWheel = KpiReportsTest.find(picker.getWindow().getDecorView(), NumberPicker.class, 0);
            int now = yearWheel.getValue();
            // The year wheel is set to the seeded year and the month wheel to 11 before
            // confirming, so each report shows the seeded November.
            yearWheel.setValue(year);
            shadowOf(yearWheel).getOnValueChangeListener().onValueChange(yearWheel, now, year);
            NumberPicker monthWheel = KpiReportsTest.find(picker.getWindow().getDecorView(), NumberPicker.class, 1);
            int was = monthWheel.getValue();
            monthWheel.setValue(11);
            shadowOf(monthWheel).getOnValueChangeListener().onValueChange(monthWheel, was, 11);
            KpiReportsTest.find(picker.getWindow().getDecorView(), TextView.class, 2).performClick();
            AppHost.settle();
            long thisMonth = monthCount((String) r[4], (String) r[5], month);
            // October up to day 30 is October's total minus the rows dated the 31st; monthCount
            // accepts a day prefix as well as a month prefix.
            long lastMonth = monthCount((String) r[4], (String) r[5], last) - monthCount((String) r[4], (String) r[5], last + "-31");
            // Worked with only the seeded rows: this month is 2, last month is 2 − 1 = 1, so the
            // ratio is (2 − 1) × 100 / 1 = 100.
            float ratio = (thisMonth - lastMonth) * 100.0f / lastMonth;
            // A zero change is expected as a bare "0%"; any other ratio goes through
            // FormatUtil.getPointTwoString with "%" appended. The report class serves as the
            // failure message.
            assertEquals(r[1] + "", ratio == 0 ? "0%" : FormatUtil.getPointTwoString(ratio) + "%", AppHost.text(a, (Integer) r[3]));
        }
    }

    /**
     * Counts stored rows whose value under key, as a string, starts with the prefix. "yyyy-MM"
     * counts a month and "yyyy-MM-dd" a single day; a missing value becomes "null" and matches no
     * digit prefix.
     */
    long monthCount(String table, String key, String month) {
        long n = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), table)) {
            if (String.valueOf(row.get(key)).startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void everyDepotReportOpensWithItsRankings() {
        Object[][] tiles = {{R.id.fragment_kpipage_depot_test_drive_layout, Ma_KpiDepot_TestDriveActivity.class},
                {R.id.fragment_kpipage_depot_new_order_layout, Ma_KpiDepot_NewOrderActivity.class},
                {R.id.fragment_kpipage_depot_retail_complete_layout, Ma_KpiDepot_RetailCompleteActivity.class}};
        // Opens each report from a fresh KPI page and steps through its pager. Nothing is
        // asserted, so the test fails only if opening or paging throws.
        for (Object[] t : tiles) {
            AppCompatActivity page = kpiPage();
            AppHost.click(page, (Integer) t[0]);
            @SuppressWarnings("unchecked")
            Activity a = AppHost.next((Class<Activity>) t[1]);
            System.out.println("[kpi-test] opened " + a.getClass().getSimpleName());
            ViewPager vp = KpiReportsTest.findPager(a);
            // A report with no pager, or whose pager has no adapter, is only opened.
            if (vp != null && vp.getAdapter() != null) {
                for (int i = 0; i < vp.getAdapter().getCount(); i++) {
                    // Each page is selected and settled in turn, so every page's fragment gets to
                    // load.
                    vp.setCurrentItem(i);
                    AppHost.settle();
                    System.out.println("[kpi-test]   tab " + i);
                }
            }
        }
    }
}
