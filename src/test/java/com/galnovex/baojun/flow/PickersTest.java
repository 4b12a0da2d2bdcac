/*
 * Robolectric tests of the shared picker screens, each started with the extras its callers send,
 * against a stub server logged in as xs01. The open helper turns key/value string pairs into
 * extras. pickRow clicks a row, requires the picker to finish with RESULT_OK and returns the
 * result Intent. Every final pick made through it gets those checks. Tree pickers receive their
 * earlier clicks on higher levels through FlowHost.clickRow, which has no finish check. Each test
 * then reads the Serializable the picker handed back. For the SMS list, the test reads the Intent
 * the picker starts instead.
 */
package com.galnovex.baojun.flow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.appbasis.network.bean.YyDictDefeatModel;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCompetitorActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDefeatModelActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDefeatReasonActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_Consultant_ChangeActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.project.baselibrary.common_pojo.ConsultantMultiplePojo;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.DefeatReasonBean;
import com.project.baselibrary.network.netpojo.FailModelsBean;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common pickers, opened with the extras their callers send, hand the chosen row back. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Set in setUp; the data-dict test reads the stub's tcCodes table through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        FlowHost.loginAs(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Extras are read as pairs, key then value. For example, open(X, "model_id", "201") puts one
     * extra. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return FlowHost.start(intent, cls);
    }

    /**
     * Clicks the row at position through the view clickId. If the picker did not finish with
     * RESULT_OK, the asserts fail. A click that only opens a lower tree level would fail here, so
     * such clicks go through FlowHost.clickRow directly.
     */
    private static Intent pickRow(Activity picker, int listId, int position, int clickId) {
        RecyclerView list = picker.findViewById(listId);
        FlowHost.clickRow(list, position, clickId);
        assertTrue("picker did not finish", picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void dataDictHandsBackTheCodeOfItsType() {
        // the clue follow-up asks for the invalid reasons (type 7007)
        GalnoVexCommDataDictActivity p = open(GalnoVexCommDataDictActivity.class,
                "datadict_type", "7007", "datadict_name", "无效原因");
        // Collects, in table order, the stub's code rows whose CODE_ID starts with the type passed
        // in the extra, so they can be compared with the list.
        java.util.List<java.util.Map<String, Object>> reasons = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> c : server.store().table("tcCodes")) {
            if (String.valueOf(c.get("CODE_ID")).startsWith("7007")) {
                reasons.add(c);
            }
        }
        // At least two rows are needed, because position 1 is picked below.
        assertTrue(reasons.size() >= 2);
        // The list shows exactly the codes of the requested type and none from other types.
        assertEquals(reasons.size(), ((RecyclerView) p.findViewById(R.id.yy_bmp_comm_acdd_recyclerview)).getAdapter().getItemCount());
        Intent r = pickRow(p, R.id.yy_bmp_comm_acdd_recyclerview, 1, R.id.library_base_item_single_click_layout);
        YyDictTCCodePojo code = (YyDictTCCodePojo) r.getSerializableExtra("DataDictPojo");
        // Position 1 in the list must match index 1 of the filtered rows, so the picker must keep
        // the stub's order.
        assertEquals(reasons.get(1).get("CODE_ID"), code.getCODE_ID());
        assertEquals(reasons.get(1).get("CODE_CN_DESC"), code.getCODE_CN_DESC());
    }

    @Test
    public void defeatModelAndReasonAndCompetitorHandBackTheirRow() {
        // With model_id 201, the row at position 1 hands back FAIL_MODEL_ID 8102.
        GalnoVexCommDefeatModelActivity m = open(GalnoVexCommDefeatModelActivity.class, "model_id", "201");
        YyDictDefeatModel model = (YyDictDefeatModel) pickRow(m, R.id.yy_bmp_comm_acdm_recyclerview, 1,
                R.id.library_base_item_single_click_layout).getSerializableExtra("defeat_model_pojo");
        assertEquals("8102", model.getFAIL_MODEL_ID());

        GalnoVexCommDefeatReasonActivity d = open(GalnoVexCommDefeatReasonActivity.class);
        RecyclerView reasons = d.findViewById(R.id.yy_bmp_comm_acdr_recyclerview);
        assertEquals(3, reasons.getAdapter().getItemCount()); // the disabled reason is left out
        // The first enabled reason, at position 0, is the one handed back under defeatreason.
        DefeatReasonBean reason = (DefeatReasonBean) pickRow(d, R.id.yy_bmp_comm_acdr_recyclerview, 0,
                R.id.library_base_item_single_click_layout).getSerializableExtra("defeatreason");
        assertEquals("价格因素", reason.getDR_DESC());

        // The competitor picker is started with no extras, and the row at position 2 is picked.
        GalnoVexCommCompetitorActivity c = open(GalnoVexCommCompetitorActivity.class);
        FailModelsBean competitor = (FailModelsBean) pickRow(c, R.id.module_common_recyclerview_fail_models, 2,
                R.id.library_base_item_single_click_layout).getSerializableExtra("failmodelsbean");
        assertEquals("吉利缤越", competitor.getFAIL_MODEL());
    }

    @Test
    public void vehicleSystemHandsBackSeriesOrFullCar() {
        // the clue pages pick a series and model (type 1)
        Module_Common_VehicleSystemSelectionActivity one = open(Module_Common_VehicleSystemSelectionActivity.class,
                "vehicle_system_type_key", "1");
        RecyclerView tree = one.findViewById(R.id.module_common_recyclerview_brandsall);
        // Opens the first top-level row, so the later pick at position 2 lands on a second-level
        // row of brand 11.
        FlowHost.clickRow(tree, 0, R.id.vehicle_system_item_single_click_layout);
        VehicleSystemTwo two = (VehicleSystemTwo) pickRow(one, R.id.module_common_recyclerview_brandsall, 2,
                R.id.vehicle_system_item_single_click_layout).getSerializableExtra("vehicleSystem");
        assertEquals("11", two.getID_ONE());
        assertEquals("102", two.getID_TWO());
        // opened again the same day, the tree comes from the day's cache and picks the same way
        Module_Common_VehicleSystemSelectionActivity again = open(Module_Common_VehicleSystemSelectionActivity.class,
                "vehicle_system_type_key", "1");
        RecyclerView cached = again.findViewById(R.id.module_common_recyclerview_brandsall);
        // Three rows before any click: the row opened on the first screen is not opened on the
        // cached tree.
        assertEquals(3, cached.getAdapter().getItemCount());
        // This time the second row is opened, which moves the pick at position 2 to brand 12 and
        // model 201.
        FlowHost.clickRow(cached, 1, R.id.vehicle_system_item_single_click_layout);
        VehicleSystemTwo model = (VehicleSystemTwo) pickRow(again, R.id.module_common_recyclerview_brandsall, 2,
                R.id.vehicle_system_item_single_click_layout).getSerializableExtra("vehicleSystem");
        assertEquals("12", model.getID_ONE());
        assertEquals("201", model.getID_TWO());

        // the orders pick down to the colour (type 3)
        Module_Common_VehicleSystemSelectionActivity three = open(Module_Common_VehicleSystemSelectionActivity.class,
                "vehicle_system_type_key", "3");
        RecyclerView t3 = three.findViewById(R.id.module_common_recyclerview_brandsall);
        // Clicks at positions 0, 1 and 2 walk down one branch, one level each, so position 3 is
        // the fourth-level row picked below.
        FlowHost.clickRow(t3, 0, R.id.vehicle_system_item_single_click_layout);
        FlowHost.clickRow(t3, 1, R.id.vehicle_system_item_single_click_layout);
        FlowHost.clickRow(t3, 2, R.id.vehicle_system_item_single_click_layout);
        VehicleSystemFour four = (VehicleSystemFour) pickRow(three, R.id.module_common_recyclerview_brandsall, 3,
                R.id.vehicle_system_item_single_click_layout).getSerializableExtra("vehicleSystem");
        assertEquals("1", four.getLINK_ID_ONE());
        assertEquals("101", four.getID_TWO());
        assertEquals("1011", four.getID_THREE());
        assertEquals("1001", four.getID_FOUR());
        // The fourth level also hands back the price, as a string.
        assertEquals("49800", four.getOEM_DIRECTIVE_PRICE_FOUR());
    }

    @Test
    public void smsTemplateFillsDealerAndOpensMessage() {
        Module_Common_SMSTemplateListActivity p = open(Module_Common_SMSTemplateListActivity.class,
                "_sms_phone_key", "13912345001", "_sms_type_key", "80021001");
        RecyclerView list = p.findViewById(R.id.module_common_sms_recyclerview);
        // Two templates are listed for that type.
        assertEquals(2, list.getAdapter().getItemCount());
        // A template click does not finish the picker with a result. It starts a SENDTO Intent to
        // the phone that was passed in.
        FlowHost.clickRow(list, 0, R.id.ll_sms);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345001", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The screen fills the dealer name and the logged-in user's name into the template text.
        // The body is passed as the message so a failure shows it.
        assertTrue(body, body.contains("柳州嘉行汽车销售服务有限公司") && body.contains("李晓明"));
    }

    @Test
    public void consultantChangeHandsBackTheChosenConsultants() {
        // the clue hand-over picks who receives the clues (mark 9)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Module_Common_Consultant_ChangeActivity.class);
        intent.putExtra("consultant_change_key", "9");
        intent.putExtra("oldEmpNo", "E0001,E0003"); // the leavers whose clues are handed over
        // Passed empty, so nothing is chosen when the list opens, which the first confirm below
        // relies on.
        intent.putExtra("consultantListPojo", new ConsultantMultiplePojo());
        Module_Common_Consultant_ChangeActivity p = FlowHost.start(intent, Module_Common_Consultant_ChangeActivity.class);
        RecyclerView list = p.findViewById(R.id.module_common_activity_consultant_multiple_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount()); // xs02, jl01
        AppHost.pause();
        // Confirming with nothing chosen shows a tips dialog instead of handing back a result.
        AppHost.click(p, R.id.bl_iha_right_title);
        assertEquals("请选择销售顾问", AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
        // Choosing the first row makes the second confirm hand back a result.
        FlowHost.clickRow(list, 0, R.id.module_common_item_consultant_multiple_click_layout);
        AppHost.pause();
        AppHost.click(p, R.id.bl_iha_right_title);
        ConsultantMultiplePojo chosen = (ConsultantMultiplePojo) shadowOf(p).getResultIntent().getSerializableExtra("consultant_list");
        assertEquals(1, chosen.getConsultantCount());
        // The first row of the two belongs to employee E0002.
        assertEquals("E0002", chosen.getConsultantList().get(0).getEMPLOYEE_NO());
    }

    @Test
    public void customerTagFromClueHandsBackAllThreeLevels() {
        // page_from clue_add makes the screen leave out the tags the clue page does not offer.
        GalnoVexCommCusTagActivity p = open(GalnoVexCommCusTagActivity.class, "page_from", "clue_add");
        RecyclerView list = p.findViewById(R.id.yy_bmp_comm_act_recyclerview);
        // the clue page leaves out 自然到店; the disabled 车展 is not served
        assertEquals(1, list.getAdapter().getItemCount());
        FlowHost.clickRow(list, 0, R.id.customer_label_item_single_click_layout); // 网络
        FlowHost.clickRow(list, 2, R.id.customer_label_item_single_click_layout); // 懂车帝
        // Only the third-level pick finishes the picker. The result carries one CueLableBean per
        // level, under cueLabelOne, cueLabelTwo and cueLabelThree.
        Intent r = pickRow(p, R.id.yy_bmp_comm_act_recyclerview, 3, R.id.customer_label_item_single_click_layout); // 直播
        assertEquals("网络", ((CueLableBean) r.getSerializableExtra("cueLabelOne")).getCLUE_NAME());
        assertEquals("懂车帝", ((CueLableBean) r.getSerializableExtra("cueLabelTwo")).getCLUE_NAME());
        assertEquals("直播", ((CueLableBean) r.getSerializableExtra("cueLabelThree")).getCLUE_NAME());
    }
}
