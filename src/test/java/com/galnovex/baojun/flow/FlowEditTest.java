/*
 * Robolectric tests of the receptionist's visit edit screen, each logged in as qt01 against a
 * fresh stub server. Most tests open visit 7003 directly through openFlow and fill its fields.
 * Some use the consultant or phone-band pickers, whose results FlowHost.handBack delivers. After a
 * save or void, the stored flow row is read back; when the screen refuses, the centered tips
 * dialog text is checked and the row must keep its empty or initial values.
 */
package com.galnovex.baojun.flow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_flow.activity.Module_Flow_MB_TelBandListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receptionist registers a visit on the record the home list opens (GalnoVexFlowEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class FlowEditTest {

    /**
     * Fresh for each test; its store() supplies the flow rows to check and the arrival time used
     * to find a home row.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // Logs in as the receptionist account and fills the local dictionaries before any screen
        // is built.
        FlowHost.loginAs(server, "qt01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Builds the edit screen with the visit id passed as the "flow_id" extra, the way the home
     * list sends it.
     */
    private GalnoVexFlowEditActivity openFlow(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowEditActivity.class);
        intent.putExtra("flow_id", id);
        return FlowHost.start(intent, GalnoVexFlowEditActivity.class);
    }

    @Test
    public void receptionistFillsVisitPicksConsultantAndSaves() {
        // from the receptionist's home list of today's visits, the one without a consultant opens for editing
        GalnoVexMainXsActivity main = FlowHost.start(FlowHost.home, GalnoVexMainXsActivity.class);
        // The home list is the one on the page FlowHost.loginAs recorded at login.
        RecyclerView home = main.findViewById(R.id.yy_bmp_home_recept_recyclerview);
        // The row is found by the arrival time it shows, read from the same stored visit, so the
        // test does not depend on row order; child id 0 taps the whole row.
        String arrived = String.valueOf(server.store().find("flows", "ID", "7003").get("ARRIVE_DATE"));
        FlowHost.clickRow(home, FlowHost.rowShowing(home, R.id.yy_bmp_home_ihrfl_enter_time, arrived), 0);
        GalnoVexFlowEditActivity edit = FlowHost.open(GalnoVexFlowEditActivity.class);
        // The tapped row must open the edit screen on visit 7003 itself.
        assertEquals("7003", edit.getIntent().getStringExtra("flow_id"));
        AppHost.type(edit, R.id.yy_bmp_flow_afe_cusname_input, "孙先生");
        AppHost.type(edit, R.id.yy_bmp_flow_afe_custel, "13912345999");
        AppHost.click(edit, R.id.yy_bmp_flow_afe_man_rb);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_salesman_layout);
        GalnoVexCommConsultantActivity picker = FlowHost.open(GalnoVexCommConsultantActivity.class);
        RecyclerView list = picker.findViewById(R.id.yy_bmp_comm_accl_recyclerview);
        // consultants of the dealer: xs01, xs02, dz01, jl01
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 1 is the second consultant, whose name must then appear on the edit screen.
        FlowHost.clickRow(list, 1, R.id.library_base_item_single_click_layout);
        FlowHost.handBack(edit, picker);
        assertTrue(AppHost.text(edit, R.id.yy_bmp_flow_afe_salesman).startsWith("赵敏"));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);

        Map<String, Object> row = server.store().find("flows", "ID", "7003");
        assertEquals("孙先生", row.get("CUSTOMER_NAME"));
        assertEquals("13912345999", row.get("MOBILE_PHONE"));
        assertEquals("E0002", row.get("CONSULTANT_NO"));
        // String.valueOf lets the check pass whether GENDER is held as text or as a number; the
        // man button is expected to give this code.
        assertEquals("10021001", String.valueOf(row.get("GENDER")));
        // A successful save closes the screen.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void searchByNameBindsInvitedClueAndSavesItsTask() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        // 韦女士 is a clue its consultant invited to the shop, to be received by 赵敏
        AppHost.type(edit, R.id.yy_bmp_flow_afe_cusname_input, "韦");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_cusname_search);
        // the band list looks up as the user types, throttled on a real timer thread
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> s);
        Module_Flow_MB_TelBandListActivity band = FlowHost.open(Module_Flow_MB_TelBandListActivity.class);
        RecyclerView invites = band.findViewById(R.id.module_flow_activity_mb_tel_band_inshop_list);
        FlowHost.waitFor(() -> invites.getAdapter().getItemCount() > 0);
        FlowHost.clickRow(invites, 0, R.id.module_flow_telband_inshop_list_item_layout);
        FlowHost.handBack(edit, band);
        // Puts back a handler that maps new-thread work onto the trampoline scheduler, which runs
        // it in place for the rest of the test.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Picking the invite fills the phone and the consultant from the clue.
        assertEquals("13977200004", AppHost.text(edit, R.id.yy_bmp_flow_afe_custel));
        assertEquals("赵敏", AppHost.text(edit, R.id.yy_bmp_flow_afe_salesman));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);

        Map<String, Object> row = server.store().find("flows", "ID", "7003");
        // Saving binds the visit to the clue: the task and potential customer ids both become
        // 7004, and the clue label is copied over.
        assertEquals("7004", row.get("TASK_ID"));
        assertEquals("7004", row.get("POTENTIAL_CUSTOMER_ID"));
        assertEquals("E0002", row.get("CONSULTANT_NO"));
        assertEquals("网络-汽车之家", row.get("CLUE_LABEL"));
    }

    @Test
    public void receptionistMustPickConsultantBeforeSaving() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        AppHost.type(edit, R.id.yy_bmp_flow_afe_cusname_input, "孙先生");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);
        // Without a consultant the save is refused with a tips dialog, and the stored name stays
        // empty.
        assertEquals("请选择销售顾问", AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
        assertEquals("", server.store().find("flows", "ID", "7003").get("CUSTOMER_NAME"));
    }

    @Test
    public void phoneAlreadyInShopTodayIsRefused() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        // 13912345001 is 周先生, received today by 李晓明 and still in the shop
        AppHost.type(edit, R.id.yy_bmp_flow_afe_custel, "13912345001");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_salesman_layout);
        GalnoVexCommConsultantActivity picker = FlowHost.open(GalnoVexCommConsultantActivity.class);
        // Any consultant will do here, so the first row is picked; the refusal must come from the
        // phone.
        FlowHost.clickRow((RecyclerView) picker.findViewById(R.id.yy_bmp_comm_accl_recyclerview), 0,
                R.id.library_base_item_single_click_layout);
        FlowHost.handBack(edit, picker);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);
        // The message names who registered the phone today, and the row keeps its empty phone.
        assertEquals("该手机号今日已由\"李晓明\"登记进店",
                AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
        assertEquals("", server.store().find("flows", "ID", "7003").get("MOBILE_PHONE"));
    }

    @Test
    public void phoneTypedWithSpacesKeepsAllItsDigits() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        // The field drops the typed spaces and keeps all eleven digits.
        AppHost.type(edit, R.id.yy_bmp_flow_afe_custel, "139 1234 5999");
        AppHost.settle();
        assertEquals("13912345999", AppHost.text(edit, R.id.yy_bmp_flow_afe_custel));
    }

    @Test
    public void voidingNeedsLeaveTime() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_invalid);
        // leave time is required before voiding
        assertEquals("请先选择离店时间", AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
        assertEquals("10011001", server.store().find("flows", "ID", "7003").get("STATUS"));
    }

    @Test
    public void passerByWithoutPhoneIsVoided() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_leavetime_layout);
        // Confirming the leave time picker as shown fills a 16-character time, the length of
        // "yyyy-MM-dd HH:mm".
        FlowHost.clickDialogText("确认"); // the leave time picker, at now
        assertTrue(AppHost.text(edit, R.id.yy_bmp_flow_afe_leavetime).length() == 16);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_invalid);
        // With a leave time set, voiding asks for confirmation in the flow module's own dialog
        // rather than the centered tips dialog.
        assertEquals("确定将该进店登记作废吗？", AppHost.dialogText(R.id.module_flow_dialog_salesflow_invalid_tips));
        FlowHost.clickDialog(R.id.module_flow_dialog_salesflow_invalid_sure);
        Map<String, Object> row = server.store().find("flows", "ID", "7003");
        // Voiding moves STATUS from 10011001 to 10011002 and stores the leave time along with it.
        assertEquals("10011002", row.get("STATUS"));
        assertEquals(16, String.valueOf(row.get("LEAVE_TIME")).length());
        assertTrue(edit.isFinishing());
    }
}
