/*
 * Robolectric tests of a visitor's extra details, each run against a fresh stub server logged in
 * as xs01. The first test goes from the visit archive screen to the edit screen and fills in text,
 * a selling point, the used-car radio and a competitor. The competitor is picked on a third
 * screen, each screen's result is handed back, and the visit is saved. The test then reads the
 * stored flow row. The second test starts the read-only view with a filled YybjCusMoreInfoPojo in
 * the order_otherinfo extra and checks each field it shows.
 */
package com.galnovex.baojun.flow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCompetitorActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoViewActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditArchiveActivity;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;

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

/** More information of a visitor: edited from the visit archive page and saved with it; viewed read-only. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {

    /**
     * Replaced in each setUp; the first test reads the saved flow row through it.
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

    @Test
    public void moreInfoEditedOnVisitIsSavedWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowEditArchiveActivity.class);
        // flow_id 7001 selects the stored visit, and the row with the same ID is the one checked
        // after saving.
        intent.putExtra("flow_id", "7001");
        GalnoVexFlowEditArchiveActivity visit = FlowHost.start(intent, GalnoVexFlowEditArchiveActivity.class);
        // Confirms the archive screen loaded that visit before anything is edited.
        assertEquals("周先生", AppHost.text(visit, R.id.yy_bmp_flow_afea_cusname_input));
        AppHost.pause();
        AppHost.click(visit, R.id.yy_bmp_flow_afea_moreinfo_layout);
        GalnoVexCommMoreinfoEditActivity more = FlowHost.open(GalnoVexCommMoreinfoEditActivity.class);
        AppHost.type(more, R.id.yy_bmp_comm_ame_familycon_input, "三口之家");
        AppHost.type(more, R.id.yy_bmp_comm_ame_avocation_input, "自驾游");
        RecyclerView points = more.findViewById(R.id.yy_bmp_comm_ame_showpoint_recyclerview);
        // Six selling points are offered. Only the one at position 2 is selected, so SHOW_POINT
        // later holds a single code.
        assertEquals(6, points.getAdapter().getItemCount());
        FlowHost.clickRow(points, 2, R.id.yy_bmp_comm_imp_item_layout); // 动力
        ((RadioButton) more.findViewById(R.id.yy_bmp_comm_ame_isusedcar_has_rb)).performClick();
        AppHost.pause();
        AppHost.click(more, R.id.yy_bmp_comm_ame_competitor_layout);
        GalnoVexCommCompetitorActivity competitors = FlowHost.open(GalnoVexCommCompetitorActivity.class);
        // Picks the first competitor row. Its name then shows on the edit screen, and its id is
        // saved as COMPETITOR.
        FlowHost.clickRow((RecyclerView) competitors.findViewById(R.id.module_common_recyclerview_fail_models), 0,
                R.id.library_base_item_single_click_layout);
        // Passes the competitor screen's result into the edit screen before its competitor text is
        // checked.
        FlowHost.handBack(more, competitors);
        assertEquals("五菱宏光 MPV", AppHost.text(more, R.id.yy_bmp_comm_ame_competitor));
        AppHost.pause();
        // The right title button confirms the edits, and its result is then handed back to the
        // visit screen.
        AppHost.click(more, R.id.bl_iha_right_title);
        FlowHost.handBack(visit, more);
        AppHost.pause();
        // Saving the visit is what writes the extra details; nothing is checked in the store
        // before this click.
        AppHost.click(visit, R.id.yy_bmp_flow_afea_save_layout);

        // The row is looked up in the stub's flows table by its ID column after the save.
        Map<String, Object> row = server.store().find("flows", "ID", "7001");
        assertEquals("三口之家", row.get("FAMILY_CON"));
        assertEquals("自驾游", row.get("AVOCATION"));
        // The selling point and the radio are stored as codes, not as the labels shown on screen.
        assertEquals("70131003", row.get("SHOW_POINT"));
        assertEquals("8101", row.get("COMPETITOR"));
        assertEquals("10041001", row.get("IS_USED_CAR"));
        // The archive screen finishing shows the save completed.
        assertTrue(visit.isFinishing());
    }

    @Test
    public void moreInfoViewShowsWhatItIsGiven() {
        // The pojo is built directly, so this test needs no data from the server.
        YybjCusMoreInfoPojo info = new YybjCusMoreInfoPojo();
        info.setFamilyCon("三口之家");
        info.setAvailCar("五菱宏光");
        info.setCompetitorName("长安 CS55 PLUS");
        info.setIsUsedCar("10041001");
        // Province, city and district each take a code and a name. The view joins the three names
        // with single spaces, as the address check shows.
        info.setProvince("450000", "广西壮族自治区");
        info.setCity("450200", "柳州市");
        info.setDict("450202", "城中区");
        info.setAddressDetail("文昌路1号");
        info.setShowPoint("70131001,70131006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexCommMoreinfoViewActivity.class);
        intent.putExtra("order_otherinfo", info);
        GalnoVexCommMoreinfoViewActivity view = FlowHost.start(intent, GalnoVexCommMoreinfoViewActivity.class);
        assertEquals("三口之家", AppHost.text(view, R.id.yy_bmp_comm_imv_familycon));
        assertEquals("五菱宏光", AppHost.text(view, R.id.yy_bmp_comm_imv_availcar));
        assertEquals("长安 CS55 PLUS", AppHost.text(view, R.id.yy_bmp_comm_amv_competitor));
        // The code 10041001, the same value the edit test stores for the has radio, checks the has
        // button here.
        assertTrue(((RadioButton) view.findViewById(R.id.yy_bmp_comm_amv_isusedcar_has_rb)).isChecked());
        assertEquals("广西壮族自治区 柳州市 城中区", AppHost.text(view, R.id.yy_bmp_comm_amv_address));
        assertEquals("文昌路1号", AppHost.text(view, R.id.yy_bmp_comm_amv_address_details));
    }
}
