/*
 * Robolectric tests that check customer screens against records seeded into the stub server's
 * store. Unlike the list tests, setUp only starts the server: each test seeds its data first, then
 * logs in with AppHost.loginTo as a chosen account. Screens are reached by tapping through from
 * the home page, and each newly started screen is taken with AppHost.next. The inviter helpers add
 * a user with role code "10061024" plus customers with to-shop tasks, so that the inviter's home
 * arcs and to-dos have something to count. Pickers opened for a result are completed by handBack,
 * which feeds the picker's result back into the form that opened it.
 */
package com.galnovex.baojun.cus;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatDetailsActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatReAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewTabListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_cus.activity.Module_Cus_CusViewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers answered from their records: lists, counts, pickers and details, each reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CusRecordsTest {

    /**
     * One day in milliseconds, 86,400,000. The L suffix keeps products such as 40 * DAY
     * (3,456,000,000) in long arithmetic; in int they would overflow.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Only the store of the server started in setUp is kept, because each test logs in with its
     * own account.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** A user inviting customers to the showroom (网销顾问(客户邀约)), as the dealer keeps one. */
    private void addInviter() {
        // The user shares dealer code GX4501 with the seeded customers and holds the single role
        // code "10061024". The default account "yq24" with password "123456" is what loginTo signs
        // in with.
        Store.User u = new Store.User();
        u.USER_ID = "1924";
        u.USER_CODE = "yq24";
        u.PASSWORD = "123456";
        u.EMPLOYEE_NO = "E1924";
        u.EMPLOYEE_NAME = "黄丽";
        u.DEALER_CODE = "GX4501";
        u.ROLES.add("10061024");
        store.users().add(u);
    }

    /** A customer of the inviter archived at {@code created}, invited (at {@code invited}) to come in today. */
    private String invitedCustomer(String name, String phone, long created, long invited) {
        // No id is given, so the id under POTENTIAL_CUSTOMERS_ID is read back from the row insert
        // returns and then used to link the to-shop task.
        String id = Json.str(store.insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("CUSTOMER_NAME", name,
                "MOBILE_PHONE", phone, "DEALER_CODE", "GX4501", "EMPLOYEE_NO", "E1924", "CREATED_AT", created))
                .get("POTENTIAL_CUSTOMERS_ID"));
        // The task is filed by the inviter (PUT_FILE "E1924") with status "0" and an expected
        // arrival at the store's current time, so it falls on today.
        store.insert("toShops", "TASK_ID", Json.map("POTENTIAL_CUSTOMERS_ID", id, "DEALER_CODE", "GX4501", "EMPLOYEE_NO", "E1924",
                "PUT_FILE", "E1924", "ESTIMATE_ARRIVE_DATE", Store.dateTime(store.now()), "INVITED_AT", invited, "TASK_STATUS", "0"));
        return id;
    }

    /**
     * The pause comes before every tap so that the app's fast-click guard does not drop taps that
     * follow one another closely.
     */
    private static void tap(View root, String text) {
        AppHost.pause();
        CusHost.tap(root, text);
    }

    private static String tab(TabLayout tabs, int i) {
        return CusHost.tabTitle(tabs, i, R.id.library_base_tv_item_head_tab_title);
    }

    /** The inviter's home: the rate arc {@code arcId} opens the customer lists behind it. */
    private GalnoVexCusViewTabListActivity inviterOpens(int arcId) {
        addInviter();
        // One customer is archived today and one 40 days ago, and both are invited now. Only the
        // first gets a flow record, matched by name and phone, with ARRIVE_DATE cut to the first
        // 16 characters of the store's date-time.
        long now = store.now();
        invitedCustomer("甲先生", "13900001001", now, now);
        invitedCustomer("乙女士", "13900001002", now - 40 * DAY, now);
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "甲先生", "MOBILE_PHONE", "13900001001",
                "STATUS", "10011001", "ARRIVE_DATE", Store.dateTime(now).substring(0, 16)));
        GalnoVexMainXsActivity main = AppHost.loginTo("yq24", GalnoVexMainXsActivity.class);
        AppHost.pause();
        // The arc is tapped only after the pause, so the guard accepts it. The screen it starts is
        // then taken as the tab list whose tabs the tests read.
        main.findViewById(arcId).performClick();
        AppHost.settle();
        return AppHost.next(GalnoVexCusViewTabListActivity.class);
    }

    /**
     * Selecting the tab and settling must come before pageList, which reads the pager's current
     * page.
     */
    private static List<String> rows(GalnoVexCusViewTabListActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.yy_bmp_cus_acuvtl_tablayout)).getTabAt(tab).select();
        AppHost.settle();
        return CusHost.texts(CusHost.pageList(a, R.id.yy_bmp_cus_acuvtl_viewpager, R.id.yy_bmp_cus_fcuvl_recyclerview),
                R.id.yy_bmp_cus_iwl_cusname);
    }

    @Test
    public void inviterSeesTheInvitedCustomersThatCameIn() {
        GalnoVexCusViewTabListActivity page = inviterOpens(R.id.yy_bmp_home_ihaat_layout);
        TabLayout tabs = page.findViewById(R.id.yy_bmp_cus_acuvtl_tablayout);
        // Both invited customers count as invited, but only the one with a flow record counts as
        // having come in.
        assertEquals("邀约到店(1)", tab(tabs, 0));
        assertEquals("邀约客户(2)", tab(tabs, 1));
        assertEquals(Collections.singletonList("甲先生"), rows(page, 0));
        assertEquals(Arrays.asList("甲先生", "乙女士"), rows(page, 1));
    }

    @Test
    public void timelyInvitationsAreThoseMadeOnTheDayOfArchiving() {
        GalnoVexCusViewTabListActivity page = inviterOpens(R.id.yy_bmp_home_ihaao_layout);
        TabLayout tabs = page.findViewById(R.id.yy_bmp_cus_acuvtl_tablayout);
        // The customer archived 40 days before the invitation is not counted as timely, which
        // leaves one of the two.
        assertEquals("及时邀约(1)", tab(tabs, 0));
        assertEquals("邀约总量(2)", tab(tabs, 1));
        assertEquals(Collections.singletonList("甲先生"), rows(page, 0));
    }

    @Test
    public void testDriveDateFilterFindsTheCustomerDrivenToday() {
        // A test drive for customer 5002, created at the store's current time.
        store.insert("testDrives", "ITEM_ID", Json.map("POTENTIAL_CUSTOMERS_ID", "5002", "DEALER_CODE", "GX4501",
                "CREATED_AT", store.now()));
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        tap(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        // Each picker is confirmed on the date it opened with, so the range runs from that date to
        // that same date.
        AppHost.click(list, R.id.yy_bmp_cus_iclf_drivetime_start);
        CusHost.confirmPicker();
        AppHost.click(list, R.id.yy_bmp_cus_iclf_drivetime_end);
        CusHost.confirmPicker();
        AppHost.click(list, R.id.yy_bmp_cus_iclf_sure);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_icwc_tablayout);
        tabs.getTabAt(3).select();
        AppHost.settle();
        // 郑海涛's drive was weeks ago, the others never drove
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        assertEquals(Collections.singletonList("吴雅琴"), CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname));
        assertTrue(tab(tabs, 3).endsWith("(1)"));
    }

    @Test
    public void listRowCountsTheOrdersAndChannelsOfTheCustomer() {
        // Two orders for customer 5001 with different soStatus codes. The clue, matched by name
        // and phone, gives the customer a second channel.
        store.insert("orders", "id", Json.map("potentialCustomersId", "5001", "DEALER_CODE", "GX4501", "EMPLOYEE_NO", "E0001",
                "soStatus", "14041009", "contractEarnest", "5000.00", "orderAmount", "49800.00"));
        store.insert("orders", "id", Json.map("potentialCustomersId", "5001", "DEALER_CODE", "GX4501", "EMPLOYEE_NO", "E0001",
                "soStatus", "14041011", "contractEarnest", "2000.00"));
        store.insert("clues", "id", Json.map("customerName", "周文博", "tel", "13800005001", "DEALER_CODE", "GX4501",
                "clueSource", "网络-汽车之家"));
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        tap(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        // The row's position is the name's index among the bound rows, and item lays the list out
        // again before returning that row's view.
        View row = CusHost.item(rows, CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname).indexOf("周文博"));
        // its own source and the clue's
        assertEquals("渠道2", ((android.widget.TextView) row.findViewById(R.id.yy_bmp_cus_iwl_channel_number)).getText().toString());
        // the cancelled order counts for nothing: one deposit, one order, one deal
        for (int id : new int[]{R.id.yy_bmp_cus_icss_tv_step5, R.id.yy_bmp_cus_icss_tv_step6, R.id.yy_bmp_cus_icss_tv_step7}) {
            // Each of the three step labels must end in "(1)", so only one of the two orders may
            // count.
            assertTrue(((android.widget.TextView) row.findViewById(id)).getText().toString().endsWith("(1)"));
        }
    }

    @Test
    public void receptionIsOfferedToShowroomConsultantsOnly() {
        addInviter();
        // A single invited customer gives the inviter the to-do that is tapped below.
        invitedCustomer("甲先生", "13900001001", store.now(), store.now());
        GalnoVexMainXsActivity main = AppHost.loginTo("yq24", GalnoVexMainXsActivity.class);
        // the inviter's two to-dos stand on the home's single banner page, which has no "more" entry
        tap(main.findViewById(R.id.yy_bmp_home_fsnfour_todo_banner), "预计到店提醒");
        GalnoVexCusToshopListActivity invitations = AppHost.next(GalnoVexCusToshopListActivity.class);
        RecyclerView rows = CusHost.pageList(invitations, R.id.yy_bmp_cus_actl_viewpager, R.id.yy_bmp_cus_fctl_recyclerview);
        AppHost.pause();
        // The assign button of the first invitation row opens the consultant choice for that
        // invitation.
        CusHost.item(rows, 0).findViewById(R.id.yy_bmp_cus_ictl_assign).performClick();
        AppHost.settle();
        GalnoVexCusToshopAssignActivity assign = AppHost.next(GalnoVexCusToshopAssignActivity.class);
        List<String> offered = CusHost.texts((RecyclerView) assign.findViewById(R.id.yy_bmp_cus_acta_recyclerview),
                R.id.library_base_item_single_show_text);
        // the inviter himself is no showroom consultant
        assertEquals(Arrays.asList("李晓明(展厅顾问)", "赵敏(展厅顾问)", "王建国(展厅顾问)"), offered);
    }

    @Test
    public void defeatDetailsNameTheReasonAndModelAndTheConsultantsTheirRoles() {
        addInviter();
        // "jl01" logs in after the inviter is added, so the reassign list can be checked for the
        // inviter too.
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        // the manager's one to-do stands on the home's single banner page, which has no "more" entry
        tap(main.findViewById(R.id.yy_bmp_home_fsm_todo_banner), "潜客战败审核");
        GalnoVexCusReviewDefeatListActivity list = AppHost.next(GalnoVexCusReviewDefeatListActivity.class);
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_acrdl_viewpager, R.id.yy_bmp_cus_fcrdl_recyclerview);
        AppHost.pause();
        CusHost.item(rows, 0).findViewById(R.id.yy_bmp_cus_irdl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusReviewDefeatDetailsActivity details = AppHost.next(GalnoVexCusReviewDefeatDetailsActivity.class);
        // 钱志强's consultant chose the reason DR02 and the model 8102
        assertEquals("购买竞品", AppHost.text(details, R.id.yy_bmp_cus_acrdd_failreason));
        assertEquals("长安 CS55 PLUS", AppHost.text(details, R.id.yy_bmp_cus_acrdd_defeatmodel));

        AppHost.pause();
        AppHost.click(details, R.id.yy_bmp_cus_acrdd_assgin);
        GalnoVexCusReviewDefeatReAssignActivity assign = AppHost.next(GalnoVexCusReviewDefeatReAssignActivity.class);
        List<String> consultants = CusHost.texts((RecyclerView) assign.findViewById(R.id.yy_bmp_cus_acrdra_recyclerview),
                R.id.yy_bmp_icc_show_tv);
        // The list's contents serve as the failure message, so a failing run shows which
        // consultants were offered.
        assertTrue(consultants.toString(), consultants.contains("黄丽(网销顾问(客户邀约))"));
        assertTrue(consultants.contains("赵敏(展厅顾问)"));
    }

    @Test
    public void managerSeesTheCompetitorSavedWithTheCustomer() {
        // The competitor code is stored on customer 5001 before login, so the lists and pages the
        // manager opens load it.
        store.update("customers", "POTENTIAL_CUSTOMERS_ID", "5001", Json.map("COMPETITOR", "8102"));
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        tap(main.findViewById(R.id.yy_bmp_home_fsm_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_cus_icwc_tablayout);
        tabs.getTabAt(3).select();
        AppHost.settle();
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        AppHost.pause();
        CusHost.item(rows, CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname).indexOf("周文博"))
                .findViewById(R.id.yy_bmp_cus_iwl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusDetailActivity detail = AppHost.next(GalnoVexCusDetailActivity.class);
        AppHost.pause();
        AppHost.click(detail, R.id.yy_bmp_cus_icc_cusname);
        Module_Cus_CusViewActivity view = AppHost.next(Module_Cus_CusViewActivity.class);
        // The view page shows the competitor's model name rather than its stored code.
        assertEquals("长安 CS55 PLUS", AppHost.text(view, R.id.module_cus_activity_cus_detailview_competitor));
    }

    @Test
    public void notInShopReasonIsPickedFromItsCodes() {
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        AppHost.pause();
        AppHost.click(main, R.id.yy_bmp_home_fse_todo_more_layout);
        GalnoVexHomeToDoShowActivity todo = AppHost.next(GalnoVexHomeToDoShowActivity.class);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "潜客待跟进");
        GalnoVexCusFollowListActivity follows = AppHost.next(GalnoVexCusFollowListActivity.class);
        RecyclerView rows = CusHost.pageList(follows, R.id.yy_bmp_cus_icfc_viewpager, R.id.yy_bmp_cus_fcfl_recyclerview);
        AppHost.pause();
        // The first row of the follow list is tapped as a whole to open that customer's follow
        // page.
        CusHost.item(rows, 0).performClick();
        AppHost.settle();
        GalnoVexCusDetailFollowActivity page = AppHost.next(GalnoVexCusDetailFollowActivity.class);
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icbo_follow_layout);
        GalnoVexCusFollowAddActivity form = AppHost.next(GalnoVexCusFollowAddActivity.class);
        AppHost.type(form, R.id.yy_bmp_cus_acfa_content_input, "客户本周没空");
        // The follow type and the continue result are set before the reason is picked, because the
        // not-in-shop reason field sits with the continue result.
        AppHost.click(form, R.id.yy_bmp_cus_acfa_followtype_tel);
        AppHost.click(form, R.id.yy_bmp_cus_acfa_result_continue);
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_cus_acfa_continuereason_layout);
        GalnoVexCommDataDictActivity reasons = AppHost.next(GalnoVexCommDataDictActivity.class);
        // The dictionary picker is titled for not-in-shop reasons and lists exactly three options
        // in this order.
        assertEquals("未进店原因", AppHost.text(reasons, R.id.bl_iha_center_title));
        RecyclerView codes = reasons.findViewById(R.id.yy_bmp_comm_acdd_recyclerview);
        assertEquals(Arrays.asList("时间不方便", "距离太远", "还在比较其他品牌"), CusHost.texts(codes, R.id.library_base_item_single_show_text));
        AppHost.pause();
        // Choosing index 1 finishes the picker with "距离太远". handBack then delivers that choice to
        // the form.
        CusHost.item(codes, 1).findViewById(R.id.library_base_item_single_click_layout).performClick();
        handBack(form, reasons);
        assertEquals("距离太远", AppHost.text(form, R.id.yy_bmp_cus_acfa_continuereason));
        AppHost.pause();
        // The next-follow date keeps the date its picker opened with.
        AppHost.click(form, R.id.yy_bmp_cus_acfa_continuedate_layout);
        CusHost.confirmPicker();
        AppHost.pause();
        AppHost.click(form, R.id.bl_iha_right_title);
        // Saving through the right-hand title button stores follow record 6001 with the code
        // "60031002" of the reason picked second, not its text.
        assertEquals("60031002", store.find("cusFollows", "ACTION_ID", "6001").get("NOT_SHOP_REASON"));
    }

    /** Hands the result the picker finished with back to the screen that opened it. */
    private static void handBack(Activity caller, Activity picker) {
        // Robolectric does not carry a finished activity's result back to its caller, so this
        // method passes the caller the Intent it started the picker with, along with the picker's
        // result code and result Intent.
        assertTrue("picker did not finish", picker.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }
}
