package com.galnovex.baojun.order;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderCancleActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderEquippedcarListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery list (待交车) and what its rows' operations do: equip a car, hand it over, cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryTest {

    private StubServer server;
    private GalnoVexMainXsActivity main;
    private GalnoVexOrderDeliveryListActivity list;
    private RecyclerView today;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    /** xs01's main page → to-do 订单待交车, its today tab. */
    private void openList() {
        main = OrderTestSupport.home("xs01");
        list = OrderTestSupport.todo(main, R.id.yy_bmp_home_fse_todo_more_layout, "订单待交车", GalnoVexOrderDeliveryListActivity.class);
        today = OrderTestSupport.pageList(list, R.id.yy_bmp_order_iodc_viewpager, 1, R.id.yy_bmp_order_fodl_recyclerview);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void deliveryListShowsTodaysOrderAndEquipsACar() {
        openList();
        TabLayout tabs = list.findViewById(R.id.yy_bmp_order_iodc_tablayout);
        assertTrue(OrderJobsTest.tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(rowTexts(today).toString(), rowTexts(today).contains("王建国"));

        operate(R.id.yy_bmp_order_polo_equipped_car_layout);
        GalnoVexOrderEquippedcarListActivity cars = AppHost.next(GalnoVexOrderEquippedcarListActivity.class);
        RecyclerView rv = cars.findViewById(R.id.yy_bmp_order_aecl_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("GXSTUB110A0000001"));
        AppHost.pause();
        AppHost.click(cars, R.id.bl_iha_right_title);
        assertEquals(cars.getString(R.string.yy_bmp_order_error_choose_nodata), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_equippedcar_item_layout).performClick();
        AppHost.pause();
        AppHost.click(cars, R.id.bl_iha_right_title);
        sureInDialog();
        Map<String, Object> order = server.store().find("orders", "id", "5001");
        assertEquals("GXSTUB110A0000001", order.get("vin"));
        assertEquals("14041029", order.get("soStatus"));
        assertTrue(cars.isFinishing());
    }

    @Test
    public void handingOverAnEquippedOrderBringsItsSalesRecord() {
        server.store().update("orders", "id", "5001", Json.map("vin", "GXSTUB110A0000001", "soStatus", "14041029"));
        openList();
        operate(R.id.yy_bmp_order_polo_chuku_layout);
        sureInDialog();
        assertEquals("14041009", server.store().find("orders", "id", "5001").get("soStatus"));
        assertEquals("10041002", server.store().find("vehicles", "VIN", "GXSTUB110A0000001").get("IN_STOCK"));
        Map<String, Object> record = server.store().find("sellInfos", "SO_NO_ID", "5001");
        assertEquals("15381001", record.get("CHECK_STATUS"));
        assertEquals("C5001", record.get("CUST_NO"));

        // 实销待上报: the record shows the order's amount and hand-over day; its save passes the customer number
        GalnoVexOrderSellInfoListActivity records = OrderTestSupport.todo(main, R.id.yy_bmp_home_fse_todo_more_layout, "实销待上报",
                GalnoVexOrderSellInfoListActivity.class);
        OrderTestSupport.tapRow(OrderTestSupport.pageList(records, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview),
                "王建国", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
        List<String> shown = OrderTestSupport.texts(edit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("49800.00"));
        assertTrue(shown.toString(), shown.contains(Store.date(System.currentTimeMillis())));
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_address), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void cancellingAnOrderFromTheList() {
        openList();
        operate(R.id.yy_bmp_order_polo_cancle_layout);
        GalnoVexOrderCancleActivity cancel = AppHost.next(GalnoVexOrderCancleActivity.class);
        assertEquals("王建国", AppHost.text(cancel, R.id.yy_bmp_order_aoc_cusname));
        AppHost.pause();
        AppHost.click(cancel, R.id.yy_bmp_order_aoc_bottom_operate);
        assertEquals("14041011", server.store().find("orders", "id", "5001").get("soStatus"));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void drawerSearchByNameNarrowsTheCounts() {
        openList();
        TabLayout tabs = list.findViewById(R.id.yy_bmp_order_iodc_tablayout);
        AppHost.pause();
        AppHost.click(list, R.id.bl_iha_right_title);
        AppHost.type(list, R.id.yy_bmp_order_iodlf_search_input, "陈美玲");
        AppHost.click(list, R.id.yy_bmp_order_iodlf_sure);
        assertTrue(OrderJobsTest.tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(OrderJobsTest.tabTitle(tabs, 1).endsWith("(0)"));
        assertTrue(rowTexts(today).isEmpty() || !rowTexts(today).contains("王建国"));
    }

    @Test
    public void deliveryDateIsMovedFromTheRow() {
        openList();
        rowTexts(today);
        AppHost.pause();
        today.getChildAt(0).findViewById(R.id.yy_bmp_order_iodl_deliverydate_update).performClick();
        AppHost.settle();
        OrderTestSupport.confirmPicker();
        Map<String, Object> order = server.store().find("orders", "id", "5001");
        assertTrue(order.toString(), ((Long) order.get("delayDeliveryTime")) > System.currentTimeMillis() - 3600000L);
    }

    /** Taps the row's operate icon and an item of the popup it shows. */
    private void operate(int itemId) {
        rowTexts(today);
        AppHost.pause();
        today.getChildAt(0).findViewById(R.id.yy_bmp_order_iodl_handle_icon).performClick();
        AppHost.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(itemId);
        item.performClick();
        AppHost.settle();
    }

    private static void sureInDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
    }
}
