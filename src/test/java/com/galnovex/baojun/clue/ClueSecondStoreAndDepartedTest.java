/*
 * Robolectric tests for two clue flows, checked against the server's store: picking a second store
 * on the clue follow-up screen, and handing a departed consultant's clues and customers to a
 * colleague. Each test logs in with a role key, opens an activity from an intent and clicks views
 * by id. Child pickers are handled in one of two ways: the started-for-result intent is read from
 * the shadow and the picker's result is fed back through receiveResult, or
 * ClueScreens.pickerReturns is used. The server handle from setUp is used for every store lookup
 * after the UI steps.
 */
package com.galnovex.baojun.clue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueSecondStoreListActivity;
import com.galnovex.baojun.business.business_clue.activity.Module_Clue_MB_DimissionPersonActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_Consultant_ChangeActivity;
import com.project.baselibrary.common_pojo.ConsultantMultiplePojo;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second-store picker handing its choice back; departed staff's clues handed to others. */
@RunWith(RobolectricTestRunner.class)
public class ClueSecondStoreAndDepartedTest {

    /**
     * Set in setUp on every test; its store is where each test checks what the screens saved.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // ClueScreens.start supplies the server, so every test begins with the rows it seeds.
        server = ClueScreens.start();
    }

    @After
    public void tearDown() {
        // Stopped through AppHost rather than this field, so that AppHost handles the server's
        // shutdown.
        AppHost.stopServer();
    }

    /**
     * Wraps one consultant bean in a ConsultantMultiplePojo, the extra the consultant picker hands
     * back under "consultant_list". Only the number and name are set, and the screens under test
     * read only those.
     */
    private static ConsultantMultiplePojo staff(String no, String name) {
        ConsultantAllBean b = new ConsultantAllBean();
        b.setEMPLOYEE_NO(no);
        b.setEMPLOYEE_NAME(name);
        ConsultantMultiplePojo p = new ConsultantMultiplePojo();
        p.addConsultant(b);
        return p;
    }

    /**
     * Opens the follow-up of clue 7001 as xs01, chooses the second-store follow way, then opens
     * the store picker from its layout.
     */
    @Test
    public void secondStoreIsPickedAndTheClueInvitedThere() {
        ClueScreens.login("xs01");
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class,
                ClueScreens.intent(GalnoVexClueFollowActivity.class).putExtra("clue_record_id", "7001"));
        AppHost.click(f, R.id.yy_bmp_clue_aclf_success_followway_secondstore);
        AppHost.click(f, R.id.yy_bmp_clue_aclf_success_secondstore_layout);
        // The picker is started for result, so the shadow records its intent. That same intent is
        // used both to open the picker by hand and, later, as the request the result answers.
        ShadowActivity.IntentForResult started = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(GalnoVexClueSecondStoreListActivity.class.getName(), started.intent.getComponent().getClassName());

        GalnoVexClueSecondStoreListActivity picker = ClueScreens.open(GalnoVexClueSecondStoreListActivity.class, started.intent);
        RecyclerView stores = ClueScreens.list(picker.getWindow().getDecorView(), R.id.yy_bmp_clue_acssl_recyclerview);
        // Unfiltered, the picker shows 3 stores. Typing 柳城 and tapping the search tip leaves 1
        // row, whose text is checked next.
        assertEquals(3, stores.getAdapter().getItemCount());
        AppHost.type(picker, R.id.yy_bmp_clue_acssl_search_input, "柳城");
        AppHost.click(picker, R.id.yy_bmp_clue_acssl_search_tips);
        // Forces a layout pass so the filtered adapter's rows are bound before rowText and
        // findViewHolderForAdapterPosition read them.
        ClueScreens.relayout(stores);
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("柳城二网", ClueScreens.rowText(stores, 0, R.id.library_base_item_single_show_text));
        AppHost.pause();
        // Tapping the row's click layout should finish the picker with RESULT_OK. Both are
        // asserted before the result is passed back.
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.library_base_item_single_click_layout).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Robolectric does not deliver results between activities by itself. receiveResult hands
        // the picker's result intent to the follow-up screen as the answer to the recorded
        // request.
        shadowOf(f).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppHost.settle();
        assertEquals("柳城二网", AppHost.text(f, R.id.yy_bmp_clue_aclf_success_secondstore));
        AppHost.pause();
        // The right title button submits the follow-up. The stored clue must then carry the
        // expected status code and the chosen store's dealer code.
        AppHost.click(f, R.id.bl_iha_right_title);

        Map<String, Object> c = server.store().find("clues", "id", "7001");
        assertEquals("70001006", c.get("clueStatus"));
        assertEquals("GX4501-02", c.get("SECOND_DEALER_CODE"));
    }

    /**
     * Takes the fragment the pager's adapter returns for position 0, the clue tab, and finds its
     * list inside that fragment's view.
     */
    private static RecyclerView clueTab(Module_Clue_MB_DimissionPersonActivity a) {
        ViewPager pager = a.findViewById(R.id.module_cus_activity_review_cusfollow_list_viewpager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return ClueScreens.list(f.getView(), R.id.module_clue_mb_activity_dimission_person_list_recyclerview);
    }

    /**
     * Tab titles are custom views whose title text carries a label and a count, for example 线索
     * followed by "(2)" when the count is "(2)".
     */
    private static String tabTitle(Activity a, int i) {
        TabLayout tabs = a.findViewById(R.id.module_cus_activity_review_cusfollow_list_tablayout);
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }

    /** Opens the page and picks the departed consultant whose clues are shown, as the user does first. */
    private Module_Clue_MB_DimissionPersonActivity departedOf(String no, String name) {
        // Logs in as jl01, then taps the consultant selector. The picker must have been started
        // with severance_assignment_key "1"; the page then shows the clues and customers of the
        // staff member the picker returns.
        ClueScreens.login("jl01");
        Module_Clue_MB_DimissionPersonActivity a = ClueScreens.open(Module_Clue_MB_DimissionPersonActivity.class,
                ClueScreens.intent(Module_Clue_MB_DimissionPersonActivity.class));
        AppHost.click(a, R.id.module_clue_mb_activity_dimission_person_list_consultant_content_layout);
        Intent picker = ClueScreens.pickerReturns(a, Module_Common_Consultant_ChangeActivity.class,
                new Intent().putExtra("consultant_list", staff(no, name)));
        assertEquals("1", picker.getStringExtra("severance_assignment_key"));
        return a;
    }

    /**
     * Clue handover: the departed consultant's count shows in the tab title and matches the list,
     * and after choose all and confirm every clue moves to E0002.
     */
    @Test
    public void departedConsultantsCluesGoToTheChosenColleague() {
        Module_Clue_MB_DimissionPersonActivity a = departedOf("E0009", "孙强");
        assertEquals("孙强", AppHost.text(a, R.id.module_clue_mb_activity_dimission_person_list_consultant));
        // The count comes back as a bracketed string, which is why the list size is wrapped as "("
        // + n + ")". With 2 matching rows the title reads 线索(2).
        String departed = ClueScreens.count("clues", ClueScreens.is("EMPLOYEE_NO", "E0009"));
        assertEquals("线索" + departed, tabTitle(a, 0));
        RecyclerView clues = clueTab(a);
        assertEquals(departed, "(" + clues.getAdapter().getItemCount() + ")");

        AppHost.pause();
        // The second selector picks the receiving colleague. Its picker must be started with
        // consultant_change_key "9" and oldEmpNo set to the departed number E0009.
        AppHost.click(a, R.id.module_clue_mb_activity_clue_waitassign_list_consultant_content_layout);
        Intent picker = ClueScreens.pickerReturns(a, Module_Common_Consultant_ChangeActivity.class,
                new Intent().putExtra("consultant_list", staff("E0002", "赵敏")));
        assertEquals("9", picker.getStringExtra("consultant_change_key"));
        assertEquals("E0009", picker.getStringExtra("oldEmpNo"));
        assertEquals("赵敏", AppHost.text(a, R.id.module_clue_mb_activity_clue_waitassign_list_consultant));

        // Choose all enables the confirm button. After confirming, clues 7007 and 7008 belong to
        // E0002, the relaid list is empty and the title falls to 线索(0).
        AppHost.click(a, R.id.tv_module_clue_chooseall);
        assertTrue(a.findViewById(R.id.yy_bmp_clue_acl_sure).isEnabled());
        AppHost.click(a, R.id.yy_bmp_clue_acl_sure);

        assertEquals("E0002", server.store().find("clues", "id", "7007").get("EMPLOYEE_NO"));
        assertEquals("E0002", server.store().find("clues", "id", "7008").get("EMPLOYEE_NO"));
        assertEquals(0, ClueScreens.relayout(clues).getAdapter().getItemCount());
        assertEquals("线索(0)", tabTitle(a, 0));
    }

    @Test
    public void departedConsultantsCustomersGoToTheChosenColleague() {
        // A customer owned by E0009 is added before the page opens, because the page loads its
        // tabs when it opens; adding the row later would leave the customer tab without it.
        Map<String, Object> cus = new java.util.LinkedHashMap<>();
        cus.put("POTENTIAL_CUSTOMERS_ID", "5901");
        cus.put("DEALER_CODE", "GX4501");
        cus.put("CUSTOMER_NAME", "钟先生");
        cus.put("MOBILE_PHONE", "13800005901");
        cus.put("GENDER", "10021001");
        cus.put("EMPLOYEE_NO", "E0009");
        cus.put("EMPLOYEE_NAME", "孙强");
        server.store().table("customers").add(cus);

        Module_Clue_MB_DimissionPersonActivity a = departedOf("E0009", "孙强");
        assertEquals("潜客" + ClueScreens.count("customers", ClueScreens.is("EMPLOYEE_NO", "E0009")), tabTitle(a, 1));
        ViewPager pager = a.findViewById(R.id.module_cus_activity_review_cusfollow_list_viewpager);
        // Moving to page 1 and settling lets the customer fragment create its view before
        // getItem(1) is searched.
        pager.setCurrentItem(1);
        AppHost.settle();
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView customers = ClueScreens.list(tab.getView(), R.id.module_clue_mb_activity_dimission_person_list_recyclerview);
        assertEquals("钟先生", ClueScreens.rowText(customers, 0, R.id.yy_bmp_cus_ifl_cusname));

        AppHost.click(a, R.id.module_clue_mb_activity_clue_waitassign_list_consultant_content_layout);
        ClueScreens.pickerReturns(a, Module_Common_Consultant_ChangeActivity.class,
                new Intent().putExtra("consultant_list", staff("E0002", "赵敏")));
        // Choose all and confirm are looked up in the customer tab's own view. The clue tab uses
        // the same ids, so a lookup scoped to this tab reaches this tab's buttons.
        tab.getView().findViewById(R.id.tv_module_clue_chooseall).performClick();
        AppHost.settle();
        tab.getView().findViewById(R.id.yy_bmp_clue_acl_sure).performClick();
        AppHost.settle();

        // The handover rewrites both the owner's number and name on the customer row.
        assertEquals("E0002", server.store().find("customers", "POTENTIAL_CUSTOMERS_ID", "5901").get("EMPLOYEE_NO"));
        assertEquals("赵敏", server.store().find("customers", "POTENTIAL_CUSTOMERS_ID", "5901").get("EMPLOYEE_NAME"));
    }

    /**
     * With no customers for E0009, the customer list is empty and its select button still reads
     * 全选.
     */
    @Test
    public void departedWithoutCustomersOffersChooseAllNotItsUndo() {
        Module_Clue_MB_DimissionPersonActivity a = departedOf("E0009", "孙强");
        ViewPager pager = a.findViewById(R.id.module_cus_activity_review_cusfollow_list_viewpager);
        pager.setCurrentItem(1);
        AppHost.settle();
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView customers = ClueScreens.list(tab.getView(), R.id.module_clue_mb_activity_dimission_person_list_recyclerview);
        assertEquals(0, customers.getAdapter().getItemCount());
        assertEquals("全选", ((TextView) tab.getView().findViewById(R.id.tv_module_clue_chooseall)).getText().toString());
    }

    /**
     * One clue is selected but no colleague has been chosen. Confirm is enabled, yet tapping it
     * only shows the tip 请选择员工, and both clues stay with E0009.
     */
    @Test
    public void handingOverWithoutAColleagueIsRefused() {
        Module_Clue_MB_DimissionPersonActivity a = departedOf("E0009", "孙强");
        RecyclerView clues = clueTab(a);
        clues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yy_bmp_clue_icdl_item_layout).performClick();
        AppHost.settle();
        assertTrue(a.findViewById(R.id.yy_bmp_clue_acl_sure).isEnabled());
        AppHost.click(a, R.id.yy_bmp_clue_acl_sure);
        assertEquals("请选择员工", ClueScreens.tip());
        assertEquals("E0009", server.store().find("clues", "id", "7007").get("EMPLOYEE_NO"));
        assertNotNull(server.store().find("clues", "id", "7008"));
    }
}
