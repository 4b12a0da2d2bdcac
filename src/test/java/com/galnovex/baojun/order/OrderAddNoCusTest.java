package com.galnovex.baojun.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddNoCusActivity;
import com.project.baselibrary.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.intent;
import static com.galnovex.baojun.order.OrderTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order entered from a showroom visit with no customer record yet (the flow archive page hands its form over). */
@RunWith(RobolectricTestRunner.class)
public class OrderAddNoCusTest {

    private StubServer server;
    private GalnoVexOrderAddNoCusActivity add;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        OrderTestSupport.loginConsultant();
        YybjCusInfoPojo cus = new YybjCusInfoPojo();
        cus.setFlowId("F9001");
        cus.setName("吴刚");
        cus.setTel("13900000300");
        cus.setCusTagOne("展厅");
        cus.setBrandId("1");
        cus.setSeriesId("12");
        cus.setSeriesName("GX510 SUV");
        cus.setModelId("201");
        cus.setConfigId("201");
        cus.setColorId("1007");
        add = open(GalnoVexOrderAddNoCusActivity.class, intent(GalnoVexOrderAddNoCusActivity.class).putExtra("cusinfo_pojo", cus));
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void orderWithoutCustomerIsSubmitted() {
        assertEquals("吴刚", AppHost.text(add, R.id.yy_bmp_order_aoan_name_input));
        pickCardType("20051001", "营业执照");
        AppHost.type(add, R.id.yy_bmp_order_aoan_card_input, "91450200MA5K000009");
        ((TextView) add.findViewById(R.id.yy_bmp_order_aoan_deliverydate)).setText(
                DateUtil.longToDateString(System.currentTimeMillis() + 3 * 86400000L, "yyyy-MM-dd HH时"));
        AppHost.type(add, R.id.yy_bmp_order_aoan_orderprice_input, "79800");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_submit);

        Map<String, Object> o = server.store().find("orders", "fId", "F9001");
        assertEquals("吴刚", o.get("customerName"));
        assertEquals("14041027", o.get("soStatus"));
        assertEquals("201", o.get("intentModelId"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void wrongPhoneOrMissingCardTypeIsRefused() {
        AppHost.type(add, R.id.yy_bmp_order_aoan_tel_input, "23900000300");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_save);
        assertEquals(add.getString(R.string.module_order_error_cusadd_wrong_phone_or_telephone), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.type(add, R.id.yy_bmp_order_aoan_tel_input, "13900000300");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_save);
        assertEquals(add.getString(R.string.yy_bmp_order_error_null_cardtype), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(server.store().find("orders", "fId", "F9001"));
    }

    private void pickCardType(String code, String name) {
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_cardtype_layout);
        Intent sent = shadowOf(add).getNextStartedActivityForResult().intent;
        YyDictTCCodePojo pojo = new YyDictTCCodePojo();
        pojo.setCODE_ID(code);
        pojo.setCODE_CN_DESC(name);
        shadowOf(add).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("DataDictPojo", pojo));
        AppHost.settle();
    }
}
