/*
 * Tests the sales consultant's KPI report screens in Robolectric against a stub server. Each
 * screen is opened the way the KPI page opens it, and its charts, labels and lists are compared
 * with counts taken straight from the server's store. screen and open start a report on this month
 * with empty series and consultant extras. count, inTime and inline loops recompute the expected
 * figures, while find, collect, page and findPager walk view trees to reach dialogs, wheels and
 * pager pages. Several of these static helpers are shared with DepotKpiTest.
 */
package com.galnovex.baojun.kpi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiClueOverviewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiEmployAbilityAssessActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiNewOrderMainActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiPotentialCustomersMainActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiRetailCompletedActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiTestDriveMainActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiToShopsPassengerFlowActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.KpiRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KpiReportsTest {

    /**
     * Set in setUp; tests read its store for expected values and write extra rows into it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // Login with the consultant account must land on the consultant's main screen.
        AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each setUp starts its own server.
        AppHost.stopServer();
    }

    static String thisMonth() {
        // The "yyyy年MM月" form that report screens take as their time extra and show in their time
        // row.
        return new SimpleDateFormat("yyyy年MM月").format(new Date());
    }

    /** A report screen as the KPI page opens it: the month chosen there, all consultants and series. */
    static <T extends Activity> T open(Class<T> cls) {
        // Keeps only the activity; tests that must drive the lifecycle use screen instead.
        return screen(cls).get();
    }

    /** The report opened on this month, kept by its controller so a test can also close it. */
    static <T extends Activity> ActivityController<T> screen(Class<T> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("current_select_time", thisMonth());
        // Series and consultant are passed as empty strings rather than left out.
        intent.putExtra("current_select_seriesId", "");
        intent.putExtra("current_select_empNo", "");
        // setup() takes the activity through create, start, resume and visible, and AppHost.settle
        // runs before the controller is returned.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        AppHost.settle();
        return screen;
    }

    /**
     * Calendar.add rolls the year over, so one month back from January gives December of the year
     * before. The "yyyy-MM" result serves as a prefix against stored dates.
     */
    static String month(int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** Rows of a stored table dated (by key) in a month. */
    long count(String table, String key, String month, String only) {
        long n = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), table)) {
            // Rows whose TASK_ONLY equals the code 10041001 are never counted. When only names a
            // column, that column must also equal the code; a null only skips that check.
            if (!"10041001".equals(row.get("TASK_ONLY")) && String.valueOf(row.get(key)).startsWith(month)
                    && (only == null || "10041001".equals(row.get(only)))) {
                n++;
            }
        }
        return n;
    }

    static float chartValue(Activity a, int chartId, int index) {
        LineChart chart = a.findViewById(chartId);
        // The chart must already hold data, and the assertion message names that case before the
        // dataset is read.
        assertNotNull("chart has data", chart.getData());
        // Reads the entry at index in the first dataset; the tests compare index 2 with the
        // current month and index 1 with the month before.
        return chart.getData().getDataSets().get(0).getEntryForIndex(index).getY();
    }

    static String fragmentText(android.support.v4.app.FragmentActivity a, int fragment, int id) {
        // fragment is a position in the fragment manager's list, not an id.
        return ((TextView) a.getSupportFragmentManager().getFragments().get(fragment).getView().findViewById(id)).getText().toString();
    }

    /** In-time follow-ups: followed no later than planned, of this month's clues. */
    long inTime(String month) {
        long n = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), "clues")) {
            String done = String.valueOf(row.get("FOLLOW_DATE"));
            // Clues with an empty FOLLOW_DATE are left out. The rest compare their first ten
            // characters, the "yyyy-MM-dd" day, as strings, which sort like dates, so a follow-up
            // on the planned day counts as in time.
            if (String.valueOf(row.get("CREATED_DATE")).startsWith(month) && !done.isEmpty()
                    && done.substring(0, 10).compareTo(String.valueOf(row.get("NEXT_FOLLOW_DATE")).substring(0, 10)) <= 0) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void clueOverviewCountsTheMonthsCluesAndFollowsNewOnes() {
        KpiClueOverviewActivity a = open(KpiClueOverviewActivity.class);
        String now = month(0);
        long clues = count("clues", "CREATED_DATE", now, null);
        // Chart values are floats and are cast to long to compare with the count.
        assertEquals(clues, (long) chartValue(a, R.id.clue_overview_line_chart, 2));
        assertEquals(count("clues", "CREATED_DATE", month(1), null), (long) chartValue(a, R.id.clue_overview_line_chart, 1));
        long followed = inTime(now);
        assertEquals(followed + "/" + clues, fragmentText(a, 0, R.id.module_app_tab_clue_overview_num_detail));

        // a clue taken today and followed at once counts in the same month's figures
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 09:00:00";
        Map<String, Object> clue = new HashMap<>();
        clue.put("CLUE_ID", "9901");
        clue.put("CUSTOMER_NAME", "新线索");
        clue.put("EMPLOYEE_NO", "E0001");
        clue.put("CREATED_DATE", today);
        clue.put("NEXT_FOLLOW_DATE", today);
        clue.put("FOLLOW_DATE", today);
        server.store().insert("clues", "CLUE_ID", clue);
        // another dealer's clue is not the consultant's dealer's
        Map<String, Object> other = new HashMap<>(clue);
        other.put("CLUE_ID", "9902");
        other.put("DEALER_CODE", "GX4601");
        server.store().insert("clues", "CLUE_ID", other);
        a = open(KpiClueOverviewActivity.class);
        assertEquals(clues + 1, (long) chartValue(a, R.id.clue_overview_line_chart, 2));
        assertEquals((followed + 1) + "/" + (clues + 1), fragmentText(a, 0, R.id.module_app_tab_clue_overview_num_detail));
    }

    @Test
    public void choosingAnotherMonthShowsThatMonthsFigures() {
        KpiClueOverviewActivity a = open(KpiClueOverviewActivity.class);
        AppHost.click(a, R.id.module_app_report_select_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 is the month wheel; index 0 is the year wheel.
        NumberPicker monthWheel = find(picker.getWindow().getDecorView(), NumberPicker.class, 1);
        int value = monthWheel.getValue();
        // Steps back one month unless the wheel already sits at its minimum. In that case the
        // value is kept and the current month stays chosen.
        int previous = value == monthWheel.getMinValue() ? value : value - 1;
        monthWheel.setValue(previous);
        // setValue does not call the listener, so the test calls it here as a scroll would.
        shadowOf(monthWheel).getOnValueChangeListener().onValueChange(monthWheel, value, previous);
        // The dialog's third TextView, found depth first, is clicked as its confirm.
        TextView submit = find(picker.getWindow().getDecorView(), TextView.class, 2);
        submit.performClick();
        AppHost.settle();
        // The expected month follows whichever branch was taken when the wheel was moved.
        String chosen = value == previous ? month(0) : month(1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(parse(chosen)), AppHost.text(a, R.id.module_app_report_select_time));
        assertEquals(count("clues", "CREATED_DATE", chosen, null), (long) chartValue(a, R.id.clue_overview_line_chart, 2));
    }

    @Test
    public void choosingAConsultantShowsTheirFigures() {
        KpiClueOverviewActivity a = open(KpiClueOverviewActivity.class);
        AppHost.click(a, R.id.module_app_report_sales_consultant);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.module_app_dialog_choose_consultant_recyclerview);
        MonitorTest.list(rv, rv.getId());
        int pick = -1;
        // Picks the last row that shows the wanted consultant's name.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if ("赵敏".equals(MonitorTest.rowText(rv, i, R.id.module_app_item_dialog_choose_show))) {
                pick = i;
            }
        }
        // Clicking the row's label selects it, and the dialog's confirm then applies it.
        rv.getLayoutManager().findViewByPosition(pick).findViewById(R.id.module_app_item_dialog_choose_show).performClick();
        d.findViewById(R.id.module_app_dialog_choose_consultant_sure).performClick();
        AppHost.settle();
        assertEquals("赵敏", AppHost.text(a, R.id.module_app_report_sales_consultant));
        long hers = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), "clues")) {
            // The picked consultant's clues are taken as the stored ones created this month with
            // employee number E0002.
            if (String.valueOf(row.get("CREATED_DATE")).startsWith(month(0)) && "E0002".equals(row.get("EMPLOYEE_NO"))) {
                hers++;
            }
        }
        assertEquals(hers, (long) chartValue(a, R.id.clue_overview_line_chart, 2));
    }

    static Date parse(String month) {
        try {
            // Parses "yyyy-MM" to the first day of that month; a bad string is rethrown unchecked,
            // so callers need no throws clause.
            return new SimpleDateFormat("yyyy-MM").parse(month);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The n-th view of a type (0-based, depth first). */
    static <V> V find(View v, Class<V> cls, int nth) {
        // Collects every match and then takes the nth; with fewer than nth + 1 matches, get throws
        // IndexOutOfBoundsException.
        List<V> all = new ArrayList<>();
        collect(v, cls, all);
        return all.get(nth);
    }

    static <V> void collect(View v, Class<V> cls, List<V> out) {
        // Pre-order: a view is added before its children, so a matching group comes ahead of any
        // matching child.
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    @Test
    public void abilityAssessmentSetsTheMonthAgainstTheTargets() {
        KpiEmployAbilityAssessActivity a = open(KpiEmployAbilityAssessActivity.class);
        RecyclerView rv = MonitorTest.list(a.getWindow().getDecorView(), R.id.ability_assess_recyclerview);
        // The assessment lists six measures.
        assertEquals(6, rv.getAdapter().getItemCount());
        // first row: the clues xs01 took this month against the target of 10 in kpi.json
        long mine = 0;
        for (Map<String, Object> row : KpiRoutes.recs(server.store(), "clues")) {
            // Only this month's clues with employee number E0001 count as the logged-in
            // consultant's own.
            if (String.valueOf(row.get("CREATED_DATE")).startsWith(month(0)) && "E0001".equals(row.get("EMPLOYEE_NO"))) {
                mine++;
            }
        }
        assertEquals("留资量", MonitorTest.rowText(rv, 0, R.id.txt_alibity_assess_title_left));
        assertEquals(String.valueOf(mine), MonitorTest.rowText(rv, 0, R.id.txt_item_assess_me_data));
        assertEquals("10", MonitorTest.rowText(rv, 0, R.id.txt_item_assess_target_data));
    }

    @Test
    public void everyReportOpensAndShowsItsTabs() {
        Class<?>[] screens = {KpiClueOverviewActivity.class, KpiPotentialCustomersMainActivity.class, KpiTestDriveMainActivity.class,
                KpiToShopsPassengerFlowActivity.class, KpiNewOrderMainActivity.class, KpiRetailCompletedActivity.class,
                KpiEmployAbilityAssessActivity.class};
        // Opens each screen and pages through its pager. Nothing is asserted, so a failure means
        // something threw while opening or paging.
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) c);
            System.out.println("[kpi-test] opened " + c.getSimpleName());
            ViewPager vp = findPager(a);
            if (vp != null && vp.getAdapter() != null) {
                for (int i = 0; i < vp.getAdapter().getCount(); i++) {
                    vp.setCurrentItem(i);
                    AppHost.settle();
                    System.out.println("[kpi-test]   tab " + i);
                }
            }
        }
    }

    @Test
    public void backOnTheConsultantTabEachConsultantShowsOnce() {
        // the stored orders delivered today, so this month's sales are not 0
        for (Map<String, Object> order : server.store().table("orders")) {
            // Rewrites each stored order's delivery date to today, so this month's delivered count
            // covers every order.
            order.put("DELIVERED_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 10:00:00");
        }
        KpiRetailCompletedActivity a = open(KpiRetailCompletedActivity.class);
        // to the source channel tab, whose neighbour is not the consultant tab, and back
        AppHost.click(a, R.id.module_app_tab_source_channel);
        // AppHost.frames is run after each tab click, before the next step.
        AppHost.frames(a, 600);
        AppHost.click(a, R.id.module_app_tab_sales_consultant);
        AppHost.frames(a, 600);
        View page = page(a, com.galnovex.baojun.business.business_main.xs.fragment.KpiSalesConsultantFragment.class);
        RecyclerView rv = MonitorTest.list(page, R.id.module_app_activity_kpi_sales_recyclerview);
        // Exactly one row per consultant in the store: returning to the tab must not add the rows
        // a second time.
        assertEquals(server.store().consultants().size(), rv.getAdapter().getItemCount());
        // The total label must equal the orders delivered this month.
        assertEquals(String.valueOf(count("orders", "DELIVERED_DATE", month(0), null)),
                ((TextView) page.findViewById(R.id.module_app_activity_kpi_sales_num)).getText().toString());
    }

    @Test
    public void aConsultantWithoutOrdersShowsNoSourceChannelTotal() {
        KpiNewOrderMainActivity a = open(KpiNewOrderMainActivity.class);
        AppHost.click(a, R.id.module_app_new_order_source_channel);
        View page = page(a, com.galnovex.baojun.business.business_main.xs.fragment.KpiNewOrderSourceChannelFragment.class);
        TextView total = page.findViewById(R.id.module_app_activity_kpi_sales_num);
        // Before any consultant is chosen, the total equals this month's stored orders.
        assertEquals(String.valueOf(count("orders", "ORDER_DATE", month(0), null)), total.getText().toString());
        // 王建国 took no order this month
        page.findViewById(R.id.module_app_report_sales_consultant).performClick();
        AppHost.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.module_app_dialog_choose_consultant_recyclerview);
        MonitorTest.list(rv, rv.getId());
        // Every row showing the wanted name is clicked before the dialog is confirmed.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if ("王建国".equals(MonitorTest.rowText(rv, i, R.id.module_app_item_dialog_choose_show))) {
                rv.getLayoutManager().findViewByPosition(i).findViewById(R.id.module_app_item_dialog_choose_show).performClick();
            }
        }
        d.findViewById(R.id.module_app_dialog_choose_consultant_sure).performClick();
        AppHost.settle();
        // With no orders this month for that consultant, the list empties and the total reads "0"
        // instead of keeping its earlier value.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.module_app_activity_kpi_sales_recyclerview)).getAdapter().getItemCount());
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void leavingTheTestDriveScreenWhileItLoadsLeavesItsChartAlone() {
        // The controller is kept so the test can destroy the screen itself.
        ActivityController<KpiTestDriveMainActivity> screen = screen(KpiTestDriveMainActivity.class);
        KpiTestDriveMainActivity a = screen.get();
        LineChart chart = a.findViewById(R.id.test_drive_line_chart);
        // Keeps the loaded data object so its identity can be checked at the end.
        Object shown = chart.getData();
        assertNotNull("chart has data", shown);
        // the month chosen again loads it; the user goes back before the answer is handled
        AppHost.click(a, R.id.module_app_report_select_time);
        // Confirming the picker without changing it reloads the month.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, 2).performClick();
        a.findViewById(R.id.bl_iha_left_back_layout).performClick();
        // Back and destroy both happen before settle, so the reload's answer is handled only after
        // the screen is destroyed.
        screen.pause().stop().destroy();
        AppHost.settle();
        // assertSame requires the chart to still hold the very same data object, not one equal to
        // it.
        assertSame("the closed screen's chart was filled", shown, chart.getData());
    }

    /** The view of the activity's page fragment of this class. */
    static View page(android.support.v4.app.FragmentActivity a, Class<?> cls) {
        // Returns the view of the last fragment of that class, or null when none matches or the
        // match has no view.
        View page = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                page = f.getView();
            }
        }
        return page;
    }

    static ViewPager findPager(Activity a) {
        // The first ViewPager in the window, depth first, or null.
        return find(a.getWindow().getDecorView(), ViewPager.class);
    }

    static <V> V find(android.view.View v, Class<V> cls) {
        // Unlike the nth variant, this stops at the first match in pre-order and returns null when
        // nothing matches.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V f = find(g.getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
