/*
 * Robolectric tests of the shop-visit reception screens, each run against a stub server. Each test
 * logs in as an account and opens the list, assign or follow screen. It drives that screen by taps
 * and typing, then reads back the rows the server stored. setUp starts a server before each test
 * and tearDown stops it, so stored changes do not carry from one test to the next.
 */
package com.galnovex.baojun.cus;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CusToshopTest {

    /**
     * Set by setUp for each test; assertions read what the screens sent through its store().
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Looks up the RecyclerView of the list's current pager page by the pager id and the recycler
     * id. Callers fetch it afresh at each use rather than keeping it, so they see the list as it
     * is after a change.
     */
    private static RecyclerView rows(GalnoVexCusToshopListActivity list) {
        return CusHost.pageList(list, R.id.yy_bmp_cus_actl_viewpager, R.id.yy_bmp_cus_fctl_recyclerview);
    }

    @Test
    public void receptionListsByDayAndTheInvitedCustomerIsFollowed() {
        CusHost.login(server, "xs01");
        GalnoVexCusToshopListActivity list = CusHost.open(GalnoVexCusToshopListActivity.class);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_actl_tablayout);
        // Each of the first three tabs must end its title with a count of one, "(1)".
        for (int i = 0; i < 3; i++) {
            assertTrue(CusHost.tabTitle(tabs, i, R.id.library_base_tv_item_head_tab_title).endsWith("(1)"));
        }
        assertEquals(Collections.singletonList("吴雅琴"), CusHost.texts(rows(list), R.id.yy_bmp_cus_ictl_cusname));
        // Pause before a tap and settle after it, the same order FlowHost.clickRow keeps around
        // performClick.
        AppHost.pause();
        CusHost.item(rows(list), 0).findViewById(R.id.yy_bmp_cus_ictl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusDetailActivity detail = AppHost.next(GalnoVexCusDetailActivity.class);
        AppHost.pause();
        // The detail screen's right title action starts the follow-up screen, which next() then
        // builds.
        AppHost.click(detail, R.id.bl_iha_right_title);
        GalnoVexCusToshopFollowActivity follow = AppHost.next(GalnoVexCusToshopFollowActivity.class);
        AppHost.pause();
        AppHost.type(follow, R.id.yy_bmp_cus_actsf_content_input, "到店看了GX510");
        AppHost.click(follow, R.id.yy_bmp_cus_actsf_followtype_tel);
        AppHost.click(follow, R.id.bl_iha_right_title);

        // The last row of the result is checked as the one this test saved; if no follow-up were
        // stored for the customer, get(size - 1) would throw.
        List<Map<String, Object>> follows = server.store().where("cusFollows", "POTENTIAL_CUSTOMERS_ID", "5002");
        Map<String, Object> last = follows.get(follows.size() - 1);
        assertEquals("到店看了GX510", last.get("SCENE"));
        // The tap on the telephone follow type is expected to reach the stored row as this
        // FACT_ACTION_MODE value.
        assertEquals("15161001", last.get("FACT_ACTION_MODE"));
    }

    @Test
    public void expectedArrivalIsMovedAndAnInvitationCancelled() {
        CusHost.login(server, "xs01");
        GalnoVexCusToshopListActivity list = CusHost.open(GalnoVexCusToshopListActivity.class);
        AppHost.pause();
        CusHost.item(rows(list), 0).findViewById(R.id.yy_bmp_cus_ictl_state_update).performClick();
        AppHost.settle();
        // The picker is confirmed as shown, so the stored arrival is expected to begin with the
        // current date and hour in the "yyyy-MM-dd HH" form.
        CusHost.confirmPicker();
        String hour = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
        assertTrue(String.valueOf(CusHost.row(server, "toShops", "TASK_ID", "7001").get("ESTIMATE_ARRIVE_DATE")).startsWith(hour));

        AppHost.pause();
        CusHost.item(rows(list), 0).findViewById(R.id.yy_bmp_cus_ictl_cancle).performClick();
        AppHost.settle();
        CusHost.confirmChoice();
        assertEquals("cancelled", CusHost.row(server, "toShops", "TASK_ID", "7001").get("TASK_STATUS"));
        // After the cancel the list must be empty, so task 7001 was its only row.
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void arrivalPickerOffersYearsUpTo2099() {
        CusHost.login(server, "xs01");
        GalnoVexCusToshopListActivity list = CusHost.open(GalnoVexCusToshopListActivity.class);
        AppHost.pause();
        CusHost.item(rows(list), 0).findViewById(R.id.yy_bmp_cus_ictl_state_update).performClick();
        AppHost.settle();
        // The date picker is the latest dialog shown, and the first NumberPicker in the order
        // CusHost.views returns is taken as the year column.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker years = null;
        for (android.view.View v : CusHost.views(picker.getWindow().getDecorView())) {
            if (v instanceof android.widget.NumberPicker) {
                years = (android.widget.NumberPicker) v;
                break;
            }
        }
        String[] shown = years.getDisplayedValues();
        // The last displayed value is the highest year the column offers.
        assertEquals("2099年", shown[shown.length - 1]);
    }

    @Test
    public void receptionIsAssignedToAConsultant() {
        // Assigning is done as the jl01 account, and the task reaches the assign screen as the
        // "task_id" extra.
        CusHost.login(server, "jl01");
        GalnoVexCusToshopAssignActivity assign = CusHost.open(GalnoVexCusToshopAssignActivity.class,
                new Intent().putExtra("task_id", "7003"));
        RecyclerView consultants = assign.findViewById(R.id.yy_bmp_cus_acta_recyclerview);
        // The consultant's row is found by the start of its text rather than by a fixed position,
        // so the test does not depend on the order of the list.
        int xs02 = CusHost.indexStarting(CusHost.texts(consultants, R.id.library_base_item_single_show_text), "赵敏");
        AppHost.pause();
        CusHost.item(consultants, xs02).findViewById(R.id.library_base_item_single_click_layout).performClick();
        AppHost.settle();
        CusHost.confirmChoice();
        // Choosing that consultant must set the task's EMPLOYEE_NO to E0002.
        assertEquals("E0002", CusHost.row(server, "toShops", "TASK_ID", "7003").get("EMPLOYEE_NO"));
    }
}
