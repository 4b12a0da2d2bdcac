/*
 * Robolectric tests for the manager's review of defeat requests, driven from the defeat review
 * list that setUp opens as jl01. Follow-up 6006 of customer 5005 is the request used throughout.
 * From its details the manager agrees or reassigns; the list also supports a batch review and, on
 * the activate tab, reactivation through a dialog. Each test checks LOSE_STATUS on the follow-up
 * row and the owner or level on the customer row.
 */
package com.galnovex.baojun.cus;

import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatBatchActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatDetailsActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatReAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CusDefeatReviewTest {

    private StubServer server;
    /**
     * Opened once per test in setUp. The tests switch its tabs with radio buttons and read its
     * current page through rows.
     */
    private GalnoVexCusReviewDefeatListActivity list;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        CusHost.login(server, "jl01");
        list = CusHost.open(GalnoVexCusReviewDefeatListActivity.class);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Read again on each call, because a tab switch or a review changes which page and rows are
     * shown.
     */
    private RecyclerView rows() {
        return CusHost.pageList(list, R.id.yy_bmp_cus_acrdl_viewpager, R.id.yy_bmp_cus_fcrdl_recyclerview);
    }

    /**
     * Taps the first row's item layout, which opens the details page. The caller reads that page
     * only after the pause.
     */
    private GalnoVexCusReviewDefeatDetailsActivity openDetails() {
        AppHost.pause();
        CusHost.item(rows(), 0).findViewById(R.id.yy_bmp_cus_irdl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusReviewDefeatDetailsActivity details = AppHost.next(GalnoVexCusReviewDefeatDetailsActivity.class);
        AppHost.pause();
        return details;
    }

    @Test
    public void managerAgreesToADefeatFromItsDetails() {
        // The waiting tab's label ends with (1), and its only row is the customer under review.
        assertTrue(AppHost.text(list, R.id.yy_bmp_cus_acrdl_review_wait_rb).endsWith("(1)"));
        assertEquals(Collections.singletonList("钱志强"), CusHost.texts(rows(), R.id.yy_bmp_cus_irdl_cusname));
        GalnoVexCusReviewDefeatDetailsActivity details = openDetails();
        assertEquals("钱志强", AppHost.text(details, R.id.yy_bmp_cus_acrdd_cusname));
        // The opinion typed here is stored as review_result. Agreeing sets LOSE_STATUS to passed
        // and changes the customer's INTENT_LEVEL to the code asserted below.
        AppHost.type(details, R.id.yy_bmp_cus_acrdd_reviewopinion_input, "同意战败");
        AppHost.click(details, R.id.yy_bmp_cus_acrdd_agree);

        Map<String, Object> f = CusHost.row(server, "cusFollows", "ACTION_ID", "6006");
        assertEquals("passed", f.get("LOSE_STATUS"));
        assertEquals("同意战败", f.get("review_result"));
        assertEquals("15191007", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5005").get("INTENT_LEVEL"));
    }

    @Test
    public void managerGivesTheDefeatedCustomerToAnotherConsultant() {
        GalnoVexCusReviewDefeatDetailsActivity details = openDetails();
        AppHost.click(details, R.id.yy_bmp_cus_acrdd_assgin);
        GalnoVexCusReviewDefeatReAssignActivity assign = AppHost.next(GalnoVexCusReviewDefeatReAssignActivity.class);
        RecyclerView consultants = assign.findViewById(R.id.yy_bmp_cus_acrdra_recyclerview);
        // The colleague's row is found by the leading text of its name, so the test does not
        // depend on the order of consultants.
        int xs02 = CusHost.indexStarting(CusHost.texts(consultants, R.id.yy_bmp_icc_show_tv), "赵敏");
        CusHost.item(consultants, xs02).findViewById(R.id.yy_bmp_icc_item_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        // Reassigning marks the request rejected and moves customer 5005 to E0002.
        AppHost.click(assign, R.id.yy_bmp_cus_acrdra_sure);

        assertEquals("rejected", CusHost.row(server, "cusFollows", "ACTION_ID", "6006").get("LOSE_STATUS"));
        assertEquals("E0002", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5005").get("EMPLOYEE_NO"));
    }

    @Test
    public void chosenDefeatsAreReviewedTogetherAndThenViewed() {
        AppHost.pause();
        // The level choose area marks the row for batch review. The right title then opens the
        // batch page, where agree passes every marked request.
        CusHost.item(rows(), 0).findViewById(R.id.yy_bmp_cus_irdl_level_choose_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        AppHost.click(list, R.id.bl_iha_right_title);
        GalnoVexCusReviewDefeatBatchActivity batch = AppHost.next(GalnoVexCusReviewDefeatBatchActivity.class);
        AppHost.pause();
        AppHost.click(batch, R.id.yy_bmp_cus_acrdb_agree);
        assertEquals("passed", CusHost.row(server, "cusFollows", "ACTION_ID", "6006").get("LOSE_STATUS"));

        AppHost.pause();
        // After the batch agree, the reviewed tab lists the same customer. Its row opens the view
        // page, whose texts must include the customer's name.
        AppHost.click(list, R.id.yy_bmp_cus_acrdl_review_has_rb);
        List<String> names = CusHost.texts(rows(), R.id.yy_bmp_cus_irdl_cusname);
        assertEquals(Collections.singletonList("钱志强"), names);
        AppHost.pause();
        CusHost.item(rows(), 0).findViewById(R.id.yy_bmp_cus_irdl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusReviewDefeatViewActivity view = AppHost.next(GalnoVexCusReviewDefeatViewActivity.class);
        assertTrue(CusHost.allTexts(view.getWindow().getDecorView()).contains("钱志强"));
    }

    @Test
    public void defeatedCustomerIsActivatedAtALevelForAConsultant() {
        // This map is changed in place so the request counts as passed, and it is read again at
        // the end for ACTIVATED. Both steps rely on it being the row the server itself reads and
        // writes.
        Map<String, Object> f = CusHost.row(server, "cusFollows", "ACTION_ID", "6006");
        f.put("LOSE_STATUS", "passed");
        AppHost.click(list, R.id.yy_bmp_cus_acrdl_review_activate_rb);
        AppHost.pause();
        CusHost.item(rows(), 0).findViewById(R.id.yy_bmp_cus_irdl_active).performClick();
        AppHost.settle();
        // The activate button opens a dialog. Level row 1 is picked, then the consultant found by
        // name, then sure. The customer ends at level code 15191002 with owner E0001.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView levels = dialog.findViewById(R.id.yy_bmp_cus_dca_level_recyclerview);
        CusHost.item(levels, 1).findViewById(R.id.yy_bmp_ifl_show).performClick();
        RecyclerView consultants = dialog.findViewById(R.id.yy_bmp_cus_dca_consultant_recyclerview);
        int xs01 = CusHost.indexStarting(CusHost.texts(consultants, R.id.yy_bmp_ifl_show), "李晓明");
        CusHost.item(consultants, xs01).findViewById(R.id.yy_bmp_ifl_show).performClick();
        dialog.findViewById(R.id.yy_bmp_cus_dca_sure).performClick();
        AppHost.settle();

        Map<String, Object> cus = CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5005");
        assertEquals("15191002", cus.get("INTENT_LEVEL"));
        assertEquals("E0001", cus.get("EMPLOYEE_NO"));
        assertEquals("10041001", f.get("ACTIVATED"));
    }
}
