/*
 * Drives the add-clue screen under Robolectric against the StubServer started in setUp, typing
 * fields, tapping buttons and answering the pickers the screen starts through
 * ClueScreens.pickerReturns, then checks the rows the store holds. Each test starts the server and
 * logs in as account xs01 first, and stops the server afterwards. The three tests cover a full
 * save, the order in which the screen refuses incomplete input, and the warning for a phone number
 * the store already holds.
 */
package com.galnovex.baojun.clue;

import android.content.Intent;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueAddActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A consultant adds a clue from the home quick menu's "new clue" (GalnoVexHomeUtil opens the add page). */
@RunWith(RobolectricTestRunner.class)
public class ClueAddTest {

    /**
     * Kept from setUp so the tests can read, through server.store(), the rows the screen posted.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Start must come before login, because ClueScreens.login reads the customer levels from
        // the store of the server that start recorded.
        server = ClueScreens.start();
        ClueScreens.login("xs01");
    }

    @After
    public void tearDown() {
        // Runs after every test, also when an assertion failed, so each test starts its own
        // server.
        AppHost.stopServer();
    }

    /**
     * Builds a tag that carries only its name; the screen joins the two picked names with a
     * hyphen, as the source assertion below shows.
     */
    private static CueLableBean tag(String name) {
        CueLableBean b = new CueLableBean();
        b.setCLUE_NAME(name);
        return b;
    }

    @Test
    public void newClueIsSavedWithItsTagAndVehicle() {
        // Opens the screen with a plain explicit intent and lets its first requests finish before
        // any typing.
        GalnoVexClueAddActivity add = ClueScreens.open(GalnoVexClueAddActivity.class, ClueScreens.intent(GalnoVexClueAddActivity.class));
        assertEquals("新增线索", AppHost.text(add, R.id.bl_iha_center_title));
        AppHost.type(add, R.id.yy_bmp_clue_acla_name_input, "周先生");
        AppHost.type(add, R.id.yy_bmp_clue_acla_tel_input, "13977209999");
        // settle after the phone is typed lets the screen's check on the number finish;
        // phoneOfAnExistingClueIsReported shows that this check can raise a tip.
        AppHost.settle();
        AppHost.click(add, R.id.yy_bmp_clue_acla_sex_woman);

        // Tapping the source row starts the tag picker for a result, which pickerReturns answers
        // with two tags as the user's choice.
        AppHost.click(add, R.id.yy_bmp_clue_acla_source_layout);
        Intent tagPicker = ClueScreens.pickerReturns(add, GalnoVexCommCusTagActivity.class, new Intent()
                .putExtra("cueLabelOne", tag("网络")).putExtra("cueLabelTwo", tag("官网")));
        // The picker is told that it was opened from clue_add.
        assertEquals("clue_add", tagPicker.getStringExtra("page_from"));
        assertEquals("网络-官网", AppHost.text(add, R.id.yy_bmp_clue_acla_source));

        // A pause before each tap that follows another tap keeps the app's fast-click guard, noted
        // in ClueScreens.open, from dropping it.
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_clue_acla_carinfo_layout);
        // Only these fields travel back from the vehicle picker; the stored clue is expected to
        // take seriesName from CODE_NAME_ONE and modelId from ID_TWO.
        VehicleSystemTwo car = new VehicleSystemTwo();
        car.setLINK_ID_ONE("1");
        car.setID_ONE("12");
        car.setCODE_NAME_ONE("GX510 SUV");
        car.setID_TWO("201");
        car.setCODE_NAME_TWO("1.5T 手动 精英型");
        ClueScreens.pickerReturns(add, Module_Common_VehicleSystemSelectionActivity.class, new Intent().putExtra("vehicleSystem", car));

        AppHost.pause();
        // The right title button saves, and the posted clue is read from the store straight
        // afterwards.
        AppHost.click(add, R.id.bl_iha_right_title);

        // where returns every clue row with this phone, so a size of 1 also shows that no
        // duplicate was posted.
        List<Map<String, Object>> saved = server.store().where("clues", "tel", "13977209999");
        assertEquals(1, saved.size());
        Map<String, Object> clue = saved.get(0);
        assertEquals("周先生", clue.get("customerName"));
        // This is the code the screen is expected to send for the woman option tapped earlier.
        assertEquals("10021002", clue.get("gender"));
        assertEquals("网络-官网", clue.get("clueSource"));
        assertEquals("201", clue.get("modelId"));
        assertEquals("GX510 SUV", clue.get("seriesName"));
        // The clue is tied to the logged-in user; the list tests pair account xs01 with employee
        // number E0001.
        assertEquals("E0001", clue.get("EMPLOYEE_NO"));
        // A successful save closes the screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedInOrder() {
        GalnoVexClueAddActivity add = ClueScreens.open(GalnoVexClueAddActivity.class, ClueScreens.intent(GalnoVexClueAddActivity.class));
        // Row count taken before any tap, so the last assertion proves that none of the refused
        // saves posted a clue.
        int before = server.store().table("clues").size();

        // Each refusal shows a tips dialog, and tip() reads and dismisses it so that the next one
        // can be read. The order is name, phone, gender and tag, and each check is reached only
        // once the earlier fields are filled.
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals("请输入客户姓名", ClueScreens.tip());

        AppHost.type(add, R.id.yy_bmp_clue_acla_name_input, "周先生");
        AppHost.pause();
        AppHost.click(add, R.id.bl_iha_right_title);
        // With a name but no phone, the phone tip comes next.
        assertEquals("请输入正确的客户电话", ClueScreens.tip());

        AppHost.type(add, R.id.yy_bmp_clue_acla_tel_input, "13977209999");
        AppHost.settle();
        AppHost.pause();
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals("请选择客户性别", ClueScreens.tip());

        AppHost.click(add, R.id.yy_bmp_clue_acla_sex_man);
        AppHost.pause();
        AppHost.click(add, R.id.bl_iha_right_title);
        // Name, phone and gender are set, but no tag has been chosen yet.
        assertEquals("请选择客户信息标签", ClueScreens.tip());

        assertEquals(before, server.store().table("clues").size());
    }

    @Test
    public void phoneOfAnExistingClueIsReported() {
        GalnoVexClueAddActivity add = ClueScreens.open(GalnoVexClueAddActivity.class, ClueScreens.intent(GalnoVexClueAddActivity.class));
        // Typing a phone that a seeded clue already holds is reported once the screen's check
        // settles, before any save.
        AppHost.type(add, R.id.yy_bmp_clue_acla_tel_input, "13977200001");
        AppHost.settle();
        assertEquals("该手机号已存在线索", ClueScreens.tip());
    }
}
