/*
 * Drives a salesperson's order entry for a visitor who has no customer record, through the app's
 * real screens, against a server that AppHost starts before each test and stops after it. setUp
 * walks xs01's 客流待补充 list to a new visit, types the visitor's name and phone, picks a two-level
 * source and opens the order form, so each test starts on that form with those values. One test
 * fills the form, submits it and reads the stored order back by phone. The other checks that the
 * form refuses a bad phone and a missing card type and that nothing is stored.
 */
package com.galnovex.baojun.order;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditArchiveActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddNoCusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An order entered from a new showroom visit with no customer record (客流待补充 → 新增 → 订单), two-level source. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddNoCusTest {

    /**
     * Each test reads what the app sent from this server's store, and it looks orders up by the
     * phone typed in setUp.
     */
    private StubServer server;
    /**
     * This is the order form that setUp reaches last, and both tests act on it.
     */
    private GalnoVexOrderAddNoCusActivity add;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        GalnoVexFlowListActivity visits = OrderTestSupport.todo("xs01", "客流待补充", GalnoVexFlowListActivity.class);
        AppHost.pause();
        // The visit list's right title opens a new visit (the 新增 step of the flow).
        AppHost.click(visits, R.id.bl_iha_right_title);
        GalnoVexFlowEditArchiveActivity visit = AppHost.next(GalnoVexFlowEditArchiveActivity.class);
        AppHost.type(visit, R.id.yy_bmp_flow_afea_cusname_input, "吴刚");
        AppHost.type(visit, R.id.yy_bmp_flow_afea_custel_input, "13900000300");
        AppHost.pause();
        AppHost.click(visit, R.id.yy_bmp_flow_afea_cussource_layout);
        // The source is picked in two levels, first the parent 自然到店 and then the child 路过进店. The
        // child is what the stored order later carries as twoFlag.
        OrderTestSupport.pick(visit, GalnoVexCommCusTagActivity.class, R.id.yy_bmp_comm_act_recyclerview,
                R.id.customer_label_item_single_click_layout, "自然到店", "路过进店");
        AppHost.pause();
        // The visit's order entry opens the no-customer order form, which setUp keeps in add.
        AppHost.click(visit, R.id.yy_bmp_flow_afea_order_layout);
        add = AppHost.next(GalnoVexOrderAddNoCusActivity.class);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void orderWithoutCustomerIsSubmitted() {
        // The name typed on the visit is carried into the order form without being typed again.
        assertEquals("吴刚", AppHost.text(add, R.id.yy_bmp_order_aoan_name_input));
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_cardtype_layout);
        OrderTestSupport.pick(add, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, "组织机构代码证");
        AppHost.type(add, R.id.yy_bmp_order_aoan_card_input, "91450200MA5K000009");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_carinfo_layout);
        OrderTestSupport.pick(add, Module_Common_VehicleSystemSelectionActivity.class, R.id.module_common_recyclerview_brandsall,
                R.id.vehicle_system_item_single_click_layout, "GX510 SUV", "1.5T 手动 精英型", "2024款 精英型", "珍珠白");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_deliverydate_layout);
        OrderTestSupport.confirmPicker();
        AppHost.type(add, R.id.yy_bmp_order_aoan_orderprice_input, "79800");
        // a mortgage fee typed, then full payment chosen after all: the hidden fee is not sent
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_paymethod_mortgage);
        AppHost.type(add, R.id.yy_bmp_order_aoan_mortgagefee_input, "3000");
        AppHost.pause();
        // Choosing full payment last must leave financialAllAmount at 0.00 in the stored order,
        // even though a mortgage fee of 3000 was typed.
        AppHost.click(add, R.id.yy_bmp_order_aoan_paymethod_full);
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_submit);

        // find returns the stored order whose tel matches. The phone from setUp therefore ties
        // this lookup to the order submitted here.
        Map<String, Object> o = server.store().find("orders", "tel", "13900000300");
        assertEquals("吴刚", o.get("customerName"));
        assertEquals("路过进店", o.get("twoFlag"));
        // soStatus, intentModelId and payMode are held as codes, so the test checks the codes the
        // store holds rather than the names shown on screen.
        assertEquals("14041027", o.get("soStatus"));
        assertEquals("201", o.get("intentModelId"));
        assertEquals("14261001", o.get("payMode"));
        assertEquals("0.00", o.get("financialAllAmount"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void wrongPhoneOrMissingCardTypeIsRefused() {
        // A number that starts with 2 is typed over the phone from setUp, and saving shows the
        // wrong-phone tip.
        AppHost.type(add, R.id.yy_bmp_order_aoan_tel_input, "23900000300");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_save);
        assertEquals(add.getString(R.string.module_order_error_cusadd_wrong_phone_or_telephone), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        // Once the phone is put right, the next check in line is the card type, which was never
        // picked.
        AppHost.type(add, R.id.yy_bmp_order_aoan_tel_input, "13900000300");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_order_aoan_bottom_save);
        assertEquals(add.getString(R.string.yy_bmp_order_error_null_cardtype), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        // Neither of the refused saves stored an order under this phone.
        assertNull(server.store().find("orders", "tel", "13900000300"));
    }
}
