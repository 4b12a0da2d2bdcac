/*
 * Robolectric tests of recording a follow-up, logged in as xs01, through a form reached from the
 * follow-up list. Each test opens the form the same way, picks a follow type and a result, and
 * saves with the right-hand title button. The stored follow-up, invitation and customer rows are
 * then read from the stub server. The assertions treat the first listed row as follow-up 6001 of
 * customer 5001. Other tests check the error dialog and the unchanged rows when content is
 * missing, when a defeat has no reason, or when the customer has an order.
 */
package com.galnovex.baojun.cus;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.project.baselibrary.network.netpojo.DefeatReasonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusFollowTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        CusHost.login(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** From the follow-up list's today tab: the row opens the customer's follow page, its follow button the form. */
    static GalnoVexCusFollowAddActivity openForm() {
        GalnoVexCusFollowListActivity list = CusHost.open(GalnoVexCusFollowListActivity.class);
        // The list's recycler view is found inside the current page of the view pager, and its
        // first row is the one tapped.
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icfc_viewpager, R.id.yy_bmp_cus_fcfl_recyclerview);
        AppHost.pause();
        CusHost.item(rows, 0).performClick();
        AppHost.settle();
        GalnoVexCusDetailFollowActivity page = AppHost.next(GalnoVexCusDetailFollowActivity.class);
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icbo_follow_layout);
        GalnoVexCusFollowAddActivity form = AppHost.next(GalnoVexCusFollowAddActivity.class);
        AppHost.pause();
        return form;
    }

    @Test
    public void continuedFollowUpIsDoneAndTheNextOnePlanned() {
        GalnoVexCusFollowAddActivity form = openForm();
        assertEquals("周文博", AppHost.text(form, R.id.yy_bmp_cus_acfa_cusname));
        AppHost.type(form, R.id.yy_bmp_cus_acfa_content_input, "电话沟通，约周末试驾");
        AppHost.click(form, R.id.yy_bmp_cus_acfa_followtype_tel);
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_continue);
        AppHost.pause();
        // The continue result needs a next date. confirmPicker accepts the picker that the date
        // field opens.
        AppHost.click(form, R.id.yy_bmp_cus_acfa_continuedate_layout);
        CusHost.confirmPicker();
        AppHost.pause();
        AppHost.click(form, R.id.bl_iha_right_title);

        // The tapped follow-up must become ACTION_STATUS 1, with the typed text in SCENE and the
        // code stored for the telephone choice in FACT_ACTION_MODE.
        Map<String, Object> done = CusHost.row(server, "cusFollows", "ACTION_ID", "6001");
        assertEquals("1", done.get("ACTION_STATUS"));
        assertEquals("电话沟通，约周末试驾", done.get("SCENE"));
        assertEquals("15161001", done.get("FACT_ACTION_MODE"));
        // Two rows are expected for the customer. The second is a new follow-up still at
        // ACTION_STATUS 0, the planned next one.
        List<Map<String, Object>> all = server.store().where("cusFollows", "POTENTIAL_CUSTOMERS_ID", "5001");
        assertEquals(2, all.size());
        assertEquals("0", all.get(1).get("ACTION_STATUS"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void invitationToTheShowroomIsBooked() {
        GalnoVexCusFollowAddActivity form = openForm();
        AppHost.type(form, R.id.yy_bmp_cus_acfa_content_input, "约客户明天到店");
        AppHost.click(form, R.id.yy_bmp_cus_acfa_followtype_weixin);
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_inshop);
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_cus_acfa_inshopdate_layout);
        CusHost.confirmPicker();
        AppHost.pause();
        AppHost.click(form, R.id.bl_iha_right_title);

        // A second toShops row for the customer is expected, with PUT_FILE E0001. The follow-up's
        // mode code differs from the telephone case because the weixin type was chosen.
        List<Map<String, Object>> invited = server.store().where("toShops", "POTENTIAL_CUSTOMERS_ID", "5001");
        assertEquals(2, invited.size());
        assertEquals("E0001", invited.get(1).get("PUT_FILE"));
        assertEquals("15161007", CusHost.row(server, "cusFollows", "ACTION_ID", "6001").get("FACT_ACTION_MODE"));
    }

    @Test
    public void defeatWaitsForTheManagersReview() {
        GalnoVexCusFollowAddActivity form = openForm();
        AppHost.type(form, R.id.yy_bmp_cus_acfa_content_input, "客户已购买竞品");
        AppHost.click(form, R.id.yy_bmp_cus_acfa_followtype_tel);
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_fail);
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_cus_acfa_reason_layout);
        // The reason picker is never run. A DefeatReasonBean is handed back as its result under
        // the extra key defeatreason.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        DefeatReasonBean reason = new DefeatReasonBean();
        reason.setDR_CODE("70131006");
        reason.setDR_DESC("价格");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("defeatreason", reason));
        AppHost.pause();
        AppHost.click(form, R.id.bl_iha_right_title);

        Map<String, Object> f = CusHost.row(server, "cusFollows", "ACTION_ID", "6001");
        // The defeat is stored as wait together with the chosen reason code, and the customer
        // row's IS_LOSING is checked as well.
        assertEquals("wait", f.get("LOSE_STATUS"));
        assertEquals("70131006", f.get("LOSE_REASON"));
        assertEquals("10041001", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5001").get("IS_LOSING"));
    }

    @Test
    public void formRefusesMissingContentAndDefeatWithoutReason() {
        GalnoVexCusFollowAddActivity form = openForm();
        // Saving the empty form must give the missing-content message first.
        AppHost.click(form, R.id.bl_iha_right_title);
        assertEquals(form.getString(R.string.module_cus_error_new_cusfollow_null_content), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.type(form, R.id.yy_bmp_cus_acfa_content_input, "客户已购买竞品");
        AppHost.click(form, R.id.yy_bmp_cus_acfa_followtype_tel);
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_fail);
        AppHost.pause();
        // With content filled in but a fail result and no reason, the missing-reason message
        // appears instead.
        AppHost.click(form, R.id.bl_iha_right_title);
        assertEquals(form.getString(R.string.module_cus_error_new_cusfollow_null_defeatreason), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        // Neither refused save wrote anything: the follow-up is still at status 0 and has no
        // LOSE_STATUS.
        assertEquals("0", CusHost.row(server, "cusFollows", "ACTION_ID", "6001").get("ACTION_STATUS"));
        assertNull(CusHost.row(server, "cusFollows", "ACTION_ID", "6001").get("LOSE_STATUS"));
    }

    @Test
    public void customerWithAnOrderCannotBeDefeated() {
        // an order of the customer, stored under the keys the order part saves it with
        server.store().insert("orders", "id", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("potentialCustomersId", (Object) "5001")));
        GalnoVexCusFollowAddActivity form = openForm();
        // Choosing fail, even before any save, brings up the has-order message. The result group
        // then goes back to the continue button.
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_fail);
        assertEquals(form.getString(R.string.module_cus_error_new_cusfollow_cannot_defeat_hasorder), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertEquals(R.id.yy_bmp_cus_acfa_result_continue, ((android.widget.RadioGroup) form.findViewById(R.id.yy_bmp_cus_acfa_result_rg)).getCheckedRadioButtonId());
    }
}
