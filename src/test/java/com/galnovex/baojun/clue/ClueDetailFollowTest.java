/*
 * Checks the clue detail and follow-up screens against seeded clue rows in the StubServer's store.
 * The tests open the screens with the clue_record_id extra that the lists send, answer the
 * consultant and dictionary pickers through ClueScreens.pickerReturns, and tap save. They then
 * read the store for the clue's new status and the clueFollows rows that were posted. One test
 * hands the follow screen's result back to the follow list to check that the list recounts its
 * tab, refusals are read from tips dialogs, and a call is checked through the dial intent the
 * screen starts.
 */
package com.galnovex.baojun.clue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueFollowInfoFragment;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueSourceInfoFragment;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clue's detail with its source, follow and shop tabs; following a clue up, valid and invalid. */
@RunWith(RobolectricTestRunner.class)
public class ClueDetailFollowTest {

    /**
     * Holds the server from setUp so the tests can query clues and clueFollows after a save.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Start comes before login, because login reads this server's store.
        server = ClueScreens.start();
        ClueScreens.login("xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Builds the intent for either the detail or the follow screen, carrying the clue id.
     */
    private static Intent clue(Class<? extends android.app.Activity> screen, String id) {
        // the lists open both pages with the clue's id under "clue_record_id"
        return ClueScreens.intent(screen).putExtra("clue_record_id", id);
    }

    /**
     * Looks for the tab's fragment among those the fragment manager already holds and lays out its
     * list so the rows are bound. A tab that was never shown is not found, which is why the test
     * switches to the follow tab first. The test fails if no fragment matches.
     */
    private static <T extends Fragment> RecyclerView tabList(android.support.v4.app.FragmentActivity a, Class<T> tab, int listId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ClueScreens.list(f.getView(), listId);
            }
        }
        throw new AssertionError("tab not shown: " + tab.getSimpleName());
    }

    @Test
    public void detailShowsTheClueItsSourceAndItsFollowUps() {
        // Clue 7002 is a seeded row; the header and the tabs are checked against its fields.
        GalnoVexClueDetailActivity d = ClueScreens.open(GalnoVexClueDetailActivity.class, clue(GalnoVexClueDetailActivity.class, "7002"));
        assertEquals("覃女士", AppHost.text(d, R.id.yy_bmp_clue_acld_cusname));
        assertEquals("13977200002", AppHost.text(d, R.id.yy_bmp_clue_acld_custel));
        assertEquals("电话-来电", AppHost.text(d, R.id.yy_bmp_clue_acld_source));
        // contains is used because the car info line holds the series name together with other
        // text.
        assertTrue(AppHost.text(d, R.id.yy_bmp_clue_acld_carinfo).contains("GX510 SUV"));

        // The source tab is the pager's first page, so it is built when the screen opens, without
        // a page change.
        RecyclerView sources = tabList(d, GalnoVexClueSourceInfoFragment.class, R.id.yy_bmp_clue_fcls_recyclerview);
        assertEquals("电话-来电", ClueScreens.rowText(sources, 0, R.id.yy_bmp_clue_icsi_source));

        ViewPager pager = d.findViewById(R.id.yy_bmp_clue_acld_viewpager);
        // Moving to page 1 makes the pager build the follow tab, and settle lets that tab's
        // request for follow records finish before the list is read.
        pager.setCurrentItem(1);
        AppHost.settle();
        RecyclerView follows = tabList(d, GalnoVexClueFollowInfoFragment.class, R.id.yy_bmp_clue_fclf_recyclerview);
        assertEquals("客户考虑中，下周再联系", ClueScreens.rowText(follows, 0, R.id.yy_bmp_clue_iclf_remark));
    }

    @Test
    public void invitedClueBecomesValidAndGoesToTheChosenConsultant() {
        // from the follow-up list (home quick menu "clue follow"), the user taps the clue to follow
        GalnoVexClueFollowListActivity list = ClueScreens.open(GalnoVexClueFollowListActivity.class,
                ClueScreens.intent(GalnoVexClueFollowListActivity.class).putExtra("open_page", 1));
        ViewPager pager = list.findViewById(R.id.yy_bmp_clue_icfc_viewpager);
        // Page 1, the one that open_page selected, holds the clues to follow; its list is laid out
        // so the first row can be tapped.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView rows = ClueScreens.list(page.getView(), R.id.yy_bmp_clue_fcfl_recyclerview);
        // Tapping the first row starts the follow screen for a result, carrying the clue's id.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yy_bmp_clue_ifl_item_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("7001", opened.intent.getStringExtra("clue_record_id"));

        // The follow screen is built from the intent the list sent, so it sees the same extras.
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class, opened.intent);
        assertEquals("黄先生", AppHost.text(f, R.id.yy_bmp_clue_aclf_cusname));
        AppHost.type(f, R.id.yy_bmp_clue_aclf_content_input, "客户周六到店");

        // This tap starts the consultant picker; the returned bean carries both the number, used
        // for the save, and the name, shown in the field.
        AppHost.click(f, R.id.yy_bmp_clue_aclf_consultant_layout);
        ConsultantAllBean consultant = new ConsultantAllBean();
        consultant.setEMPLOYEE_NO("E0002");
        consultant.setEMPLOYEE_NAME("赵敏");
        Intent picker = ClueScreens.pickerReturns(f, GalnoVexCommConsultantActivity.class, new Intent().putExtra("consultantallbean", consultant));
        // The follow screen passes mark "7" to the consultant picker.
        assertEquals("7", picker.getStringExtra("mark"));
        assertEquals("赵敏", AppHost.text(f, R.id.yy_bmp_clue_aclf_consultant));

        // Pause so that the fast-click guard does not drop the save tap that follows the picker
        // tap.
        AppHost.pause();
        AppHost.click(f, R.id.bl_iha_right_title);

        Map<String, Object> c = server.store().find("clues", "id", "7001");
        // An invitation with a chosen consultant is expected to set status 70001006 and assign the
        // clue to that consultant's number.
        assertEquals("70001006", c.get("clueStatus"));
        assertEquals("E0002", c.get("SALES_ID"));
        List<Map<String, Object>> follows = server.store().where("clueFollows", "clueId", "7001");
        // One save posts exactly one follow record, holding the result code and the typed remark.
        assertEquals(1, follows.size());
        assertEquals("70021001", follows.get(0).get("inviteResult"));
        assertEquals("客户周六到店", follows.get(0).get("remark"));
        assertTrue(f.isFinishing());

        // Delivers the follow screen's result code and data to the list, as the platform does when
        // the started screen finishes; the list is then expected to reload its counts.
        shadowOf(list).receiveResult(opened.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        AppHost.settle();
        TabLayout tabs = list.findViewById(R.id.yy_bmp_clue_icfc_tablayout);
        // The 待跟进 count is computed from the store with the same rule the list uses. Clue 7001 now
        // has another consultant and another status, so it no longer counts.
        assertEquals("待跟进" + ClueScreens.count("clues", ClueScreens.is("EMPLOYEE_NO", "E0001").and(ClueScreens.is("clueStatus", "70001002"))
                .and(ClueScreens.overdue().negate())), ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString());
    }

    @Test
    public void invalidClueIsClosedWithItsReason() {
        // Clue 7003 is followed as invalid; tapping the invalid result starts the dictionary
        // picker for a reason.
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class, clue(GalnoVexClueFollowActivity.class, "7003"));
        AppHost.click(f, R.id.yy_bmp_clue_aclf_result_invalid);
        YyDictTCCodePojo reason = new YyDictTCCodePojo();
        reason.setCODE_ID("70071002");
        reason.setCODE_CN_DESC("无购车意向");
        Intent picker = ClueScreens.pickerReturns(f, GalnoVexCommDataDictActivity.class, new Intent().putExtra("DataDictPojo", reason));
        // The picker is asked for dictionary type 7007, and the field shows the chosen entry's
        // description.
        assertEquals("7007", picker.getStringExtra("datadict_type"));
        assertEquals("无购车意向", AppHost.text(f, R.id.yy_bmp_clue_aclf_reason));

        AppHost.pause();
        AppHost.click(f, R.id.bl_iha_right_title);

        // An invalid follow is expected to set status 70001003 and to store the reason's code, not
        // its description, on the follow record.
        assertEquals("70001003", server.store().find("clues", "id", "7003").get("clueStatus"));
        assertEquals("70071002", server.store().where("clueFollows", "clueId", "7003").get(0).get("reason"));
        assertTrue(f.isFinishing());
    }

    @Test
    public void followWithoutConsultantOrReasonIsRefused() {
        // Neither a consultant nor a reason is ever chosen, so every save attempt here must be
        // refused.
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class, clue(GalnoVexClueFollowActivity.class, "7001"));
        // With the default result, the first refusal asks for a consultant.
        AppHost.click(f, R.id.bl_iha_right_title);
        assertEquals("请选择接待顾问", ClueScreens.tip());

        AppHost.click(f, R.id.yy_bmp_clue_aclf_result_invalid);
        // Takes the reason picker's start off the queue without answering it, so the reason stays
        // empty.
        org.robolectric.Shadows.shadowOf(f).getNextStartedActivityForResult();   // the reason picker is left without a choice
        AppHost.pause();
        AppHost.click(f, R.id.bl_iha_right_title);
        assertEquals("请选择无效原因", ClueScreens.tip());

        // The refused saves leave the seeded status unchanged and post no follow record.
        assertEquals("70001002", server.store().find("clues", "id", "7001").get("clueStatus"));
        assertTrue(server.store().where("clueFollows", "clueId", "7001").isEmpty());
    }

    @Test
    public void callingTheCustomerDialsABoundPrivacyNumber() {
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class, clue(GalnoVexClueFollowActivity.class, "7001"));
        // The call button starts a dial intent rather than placing the call.
        AppHost.click(f, R.id.yy_bmp_clue_aclf_totel);
        Intent dial = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the ACTION_DIAL action and the tel:+86 prefix are checked, not the rest of the
        // number.
        assertTrue(dial.getDataString().startsWith("tel:+86"));
    }

    @Test
    public void continuedFollowTakesTheSuggestedNextTime() {
        GalnoVexClueFollowActivity f = ClueScreens.open(GalnoVexClueFollowActivity.class, clue(GalnoVexClueFollowActivity.class, "7001"));
        // The suggested next time is checked only for being 10 characters long, and is then
        // compared with what gets saved.
        AppHost.click(f, R.id.yy_bmp_clue_aclf_result_wait);
        String next = AppHost.text(f, R.id.yy_bmp_clue_aclf_nexttime);
        assertEquals(10, next.length());
        AppHost.pause();
        AppHost.click(f, R.id.bl_iha_right_title);
        Map<String, Object> c = server.store().find("clues", "id", "7001");
        // Saving sets status 70001010, the status that the follow list's 待定 tab counts, and keeps
        // the suggested time as NEXT_TIME.
        assertEquals("70001010", c.get("clueStatus"));
        assertEquals(next, c.get("NEXT_TIME"));
    }
}
