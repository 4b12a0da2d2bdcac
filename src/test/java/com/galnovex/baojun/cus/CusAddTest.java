package com.galnovex.baojun.cus;

import android.app.Activity;
import android.content.Intent;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusAddTest {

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

    /** The car and tag pickers answer the way the common pickers do. */
    static void chooseCarAndTag(Activity a) {
        AppHost.click(a, R.id.yy_bmp_cus_aca_carinfo_layout);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        VehicleSystemThree car = new VehicleSystemThree();
        car.setLINK_ID_ONE("1");
        car.setID_ONE("12");
        car.setCODE_NAME_ONE("GX510 SUV");
        car.setID_TWO("201");
        car.setCODE_NAME_TWO("1.5T 手动 精英型");
        car.setID_THREE("2001");
        car.setCODE_NAME_THREE("珍珠白");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("vehicleSystem", car));
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_cus_aca_cussource_layout);
        picker = shadowOf(a).getNextStartedActivityForResult().intent;
        CueLableBean one = new CueLableBean();
        one.setCLUE_NAME("自然到店");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("cueLabelOne", one));
        AppHost.pause();
    }

    @Test
    public void addCustomerStoresItAndOpensItsFollowUp() {
        GalnoVexCusAddActivity add = CusHost.open(GalnoVexCusAddActivity.class);
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, "黄思远");
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "13912345678");
        AppHost.click(add, R.id.yy_bmp_cus_aca_man_rb);
        chooseCarAndTag(add);
        AppHost.click(add, R.id.bl_iha_right_title);

        Map<String, Object> cus = CusHost.row(server, "customers", "MOBILE_PHONE", "13912345678");
        assertNotNull(cus);
        assertEquals("黄思远", cus.get("CUSTOMER_NAME"));
        assertEquals("E0001", cus.get("EMPLOYEE_NO"));
        assertEquals("GX510 SUV", cus.get("SERIES_NAME"));
        assertEquals("自然到店", cus.get("ALL_LABEL"));
        assertEquals("15191001", cus.get("INTENT_LEVEL"));
        assertEquals(GalnoVexCusDetailFollowActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void emptyNameOrBadPhoneIsRefused() {
        GalnoVexCusAddActivity add = CusHost.open(GalnoVexCusAddActivity.class);
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_flow_tocus_null_cusname), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, "黄思远");
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "1391234");
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_cusadd_wrong_phone), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "13912345678");
        AppHost.click(add, R.id.yy_bmp_cus_aca_man_rb);
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_flow_tocus_null_carinfo), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(CusHost.row(server, "customers", "MOBILE_PHONE", "13912345678"));
    }

    @Test
    public void phoneOfAnotherConsultantsCustomerRaisesACollision() {
        int before = server.store().where("collisions", "customerId", "5004").size();
        GalnoVexCusAddActivity add = CusHost.open(GalnoVexCusAddActivity.class);
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, "孙丽华");
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "13800005004");
        AppHost.click(add, R.id.yy_bmp_cus_aca_woman_rb);
        chooseCarAndTag(add);
        AppHost.click(add, R.id.bl_iha_right_title);

        assertEquals(before + 1, server.store().where("collisions", "customerId", "5004").size());
        assertEquals("E0002", CusHost.row(server, "customers", "MOBILE_PHONE", "13800005004").get("EMPLOYEE_NO"));
    }
}
