/*
 * Drives order entry from a known customer's follow-up page through the real card-type, car and
 * date pickers, against a server that AppHost starts before each test and stops after it.
 * tapOrderOnTheCustomersPage walks from xs01's home through the 潜客待跟进 list to the customer 周文博 and
 * taps the page's order entry. Each test then either picks up the order form that opens or checks
 * that none opens. The tests check what reaches the store under customer id 5001 and whether the
 * new order shows in 全部订单. They also check that an online order of the same customer blocks entry
 * until it is marked as come to the shop, and the order in which the form refuses empty fields.
 */
package com.galnovex.baojun.order;

import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An order entered from a customer's page (潜客待跟进 → the customer → 订单), with the form's real pickers. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddTest {

    private StubServer server;
    /**
     * tapOrderOnTheCustomersPage sets this field. A test can then go back to the home page after
     * the form closes, as orderFromTheCustomersPageIsFoundInAllOrders does to open 全部订单.
     */
    private GalnoVexMainXsActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** xs01's main page → to-do 潜客待跟进 → the first customer of today (周文博) → 订单. */
    private GalnoVexCusDetailFollowActivity tapOrderOnTheCustomersPage() {
        main = OrderTestSupport.home("xs01");
        GalnoVexCusFollowListActivity list = OrderTestSupport.todo(main, R.id.yy_bmp_home_fse_todo_more_layout, "潜客待跟进",
                GalnoVexCusFollowListActivity.class);
        // Page 1 of the list's view pager holds the customer, and its RecyclerView is read from
        // there.
        RecyclerView rows = OrderTestSupport.pageList(list, R.id.yy_bmp_cus_icfc_viewpager, 1, R.id.yy_bmp_cus_fcfl_recyclerview);
        OrderTestSupport.tapRow(rows, "周文博", 0);
        GalnoVexCusDetailFollowActivity page = AppHost.next(GalnoVexCusDetailFollowActivity.class);
        AppHost.pause();
        // The page is returned without waiting for a next screen. In
        // noOrderWhileTheCustomersOnlineOrderWaits no form opens and a dialog shows instead.
        AppHost.click(page, R.id.yy_bmp_cus_icbo_order_layout);
        return page;
    }

    /**
     * This helper is shared by several tests. It opens the card-type field and picks the named
     * entry from the data dictionary list.
     */
    static void pickCardType(GalnoVexOrderAddActivity form, String name) {
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_cardtype_layout);
        OrderTestSupport.pick(form, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, name);
    }

    @Test
    public void orderFromTheCustomersPageIsFoundInAllOrders() {
        tapOrderOnTheCustomersPage();
        GalnoVexOrderAddActivity form = AppHost.next(GalnoVexOrderAddActivity.class);
        assertEquals("周文博", AppHost.text(form, R.id.yy_bmp_order_aoa_cusname_input));

        pickCardType(form, "组织机构代码证");
        assertEquals("组织机构代码证", AppHost.text(form, R.id.yy_bmp_order_aoa_cardtype));
        AppHost.type(form, R.id.yy_bmp_order_aoa_card, "91450200MA5K000000");
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_carinfo_layout);
        OrderTestSupport.pick(form, Module_Common_VehicleSystemSelectionActivity.class, R.id.module_common_recyclerview_brandsall,
                R.id.vehicle_system_item_single_click_layout, "GX310 两厢轿车", "1.5L 手动 舒适型", "2024款 舒适型", "珍珠白");
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_deliverydate_layout);
        OrderTestSupport.confirmPicker();
        AppHost.type(form, R.id.yy_bmp_order_aoa_orderprice_input, "49800");
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_bottom_save);
        // The form finishes on a successful save, and the stored order is checked only after that.
        assertTrue(form.isFinishing());

        // The order is found by the potential-customer id it carries, 5001, which links it to the
        // customer opened earlier.
        Map<String, Object> saved = server.store().find("orders", "potentialCustomersId", "5001");
        // certificateType and intentPackageId are stored as codes, not as the card-type name or
        // package text that the pickers showed.
        assertEquals("20051001", saved.get("certificateType"));
        assertEquals("1011", saved.get("intentPackageId"));
        // Saving stores status 14041001, while the submit in OrderAddNoCusTest stores 14041027.
        assertEquals("14041001", saved.get("soStatus"));
        GalnoVexOrderListActivity all = OrderTestSupport.quick(main, "全部订单", GalnoVexOrderListActivity.class);
        // Page 0 of the order list's pager is read. The car is shown as year model and colour
        // joined by a space, and contains matches that whole text.
        List<String> rows = rowTexts(OrderTestSupport.pageList(all, R.id.yy_bmp_order_iowc_viewpager, 0, R.id.yy_bmp_order_fol_recyclerview));
        assertTrue(rows.toString(), rows.contains("周文博"));
        assertTrue(rows.toString(), rows.contains("2024款 舒适型 珍珠白"));
    }

    @Test
    public void noOrderWhileTheCustomersOnlineOrderWaits() {
        // Before the customer's page opens, the existing order 5002 is tied to customer 5001, so
        // the order entry finds an online order for this customer.
        server.store().update("orders", "id", "5002", Json.map("potentialCustomersId", "5001"));
        GalnoVexCusDetailFollowActivity page = tapOrderOnTheCustomersPage();
        // The refusal is shown in the confirm dialog's content, and nextName is null, so no screen
        // was started.
        assertEquals("该客户已有线上订单，请在线上订单中处理", OrderTestSupport.dialogText(R.id.bl_dialog_center_confirm_content));
        assertNull(AppHost.nextName());

        // once the online order's customer has come to the shop, the order can be entered here
        server.store().update("orders", "id", "5002", Json.map("IS_TO_SHOP", "10041001"));
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icbo_order_layout);
        assertEquals(GalnoVexOrderAddActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void orderFormRefusesNoCardTypeNoCarAndNoPrice() {
        tapOrderOnTheCustomersPage();
        GalnoVexOrderAddActivity form = AppHost.next(GalnoVexOrderAddActivity.class);
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_bottom_save);
        // An empty form is refused first for the card type, before the car or the price is
        // checked.
        assertEquals(form.getString(R.string.yy_bmp_order_error_null_cardtype), OrderTestSupport.dialogText(R.id.bl_dialog_center_tips_content));

        pickCardType(form, "税务登记证");
        AppHost.type(form, R.id.yy_bmp_order_aoa_card, "91450200MA5K000001");
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_bottom_save);
        // With a card type and number entered, the next refusal is for the missing car model.
        assertEquals(form.getString(R.string.module_order_error_edit_null_model), OrderTestSupport.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_carinfo_layout);
        OrderTestSupport.pick(form, Module_Common_VehicleSystemSelectionActivity.class, R.id.module_common_recyclerview_brandsall,
                R.id.vehicle_system_item_single_click_layout, "GX510 SUV", "1.5T 手动 精英型", "2024款 精英型", "珍珠白");
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_order_aoa_deliverydate_layout);
        OrderTestSupport.confirmPicker();
        AppHost.pause();
        // Submit is tapped here rather than save. With car and date filled, the only refusal left
        // is for the empty order price.
        AppHost.click(form, R.id.yy_bmp_order_aoa_bottom_submit);
        assertEquals(form.getString(R.string.module_order_error_edit_null_orderprice), OrderTestSupport.dialogText(R.id.bl_dialog_center_tips_content));
        // None of the three refusals stored an order for customer 5001.
        assertNull(server.store().find("orders", "potentialCustomersId", "5001"));
    }
}
