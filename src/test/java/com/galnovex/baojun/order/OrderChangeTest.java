/*
 * Covers screens that show or change existing orders through the real UI, against a server that
 * AppHost starts before each test and stops after it. The tests open an order's detail from 全部订单,
 * change a showroom order and an online order from the 订单待交车 list, mark an online order's customer
 * as come to the shop, and check the home page's monthly order list. Each test reads results
 * either from the server's store by order id or from the texts a screen shows. Order 5001 is 王建国's
 * and 5002 is 陈美玲's online order. operate is shared by the two change tests: it taps a list's
 * first-row operate icon and then an item of the popup that opens.
 */
package com.galnovex.baojun.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDetailActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderOnLineListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderOnLineUpdateActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderUpdateActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderViewListActivity;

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
import static com.galnovex.baojun.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail, order changes (showroom and online orders), the online list and the monthly view list. */
@RunWith(RobolectricTestRunner.class)
public class OrderChangeTest {

    /**
     * setUp sets this field, and the tests read and change order rows through its store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void orderListRowOpensTheDetail() {
        GalnoVexOrderListActivity a = OrderTestSupport.quick(OrderTestSupport.home("xs01"), "全部订单", GalnoVexOrderListActivity.class);
        RecyclerView rv = OrderTestSupport.pageList(a, R.id.yy_bmp_order_iowc_viewpager, 0, R.id.yy_bmp_order_fol_recyclerview);
        // rowTexts is called only for its effect before the first child is taken, and its result
        // is dropped.
        rowTexts(rv);
        AppHost.pause();
        // The first row is 王建国's order, as the detail screen's customer name then confirms.
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iol_item_layout).performClick();
        GalnoVexOrderDetailActivity detail = AppHost.next(GalnoVexOrderDetailActivity.class);
        assertEquals("王建国", AppHost.text(detail, R.id.yy_bmp_order_ioc_cusname));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("SO20240001"));
        assertTrue(shown.toString(), shown.contains("2024款 舒适型 珍珠白"));
        // the message icon opens the SMS templates for the customer's phone
        AppHost.pause();
        AppHost.click(detail, R.id.yy_bmp_order_ioc_tomsg);
        // The customer's phone travels in the next started intent's _sms_phone_key extra. The test
        // reads it there and never opens the SMS screen.
        assertEquals("13900000101", shadowOf(detail).getNextStartedActivity().getStringExtra("_sms_phone_key"));
    }

    @Test
    public void updateOrderFromTheDeliveryList() {
        // Area codes are set on order 5001 first so that the more-info page has an area to show by
        // name.
        server.store().update("orders", "id", "5001", Json.map("provinceCode", "45", "cityCode", "4502", "districtCode", "450202"));
        GalnoVexOrderDeliveryListActivity list = OrderTestSupport.todo("xs01", "订单待交车", GalnoVexOrderDeliveryListActivity.class);
        // Page 1 of the delivery pager is the today tab, and 王建国's order is its first row.
        RecyclerView today = OrderTestSupport.pageList(list, R.id.yy_bmp_order_iodc_viewpager, 1, R.id.yy_bmp_order_fodl_recyclerview);
        operate(today, R.id.yy_bmp_order_polo_edit_layout);
        GalnoVexOrderUpdateActivity update = AppHost.next(GalnoVexOrderUpdateActivity.class);
        assertEquals("王建国", AppHost.text(update, R.id.yy_bmp_order_aou_cusname_input));
        // The car info joins brand, series, model, year model and colour with single spaces.
        assertEquals("GalnoVex GX310 两厢轿车 1.5L 手动 舒适型 2024款 舒适型 珍珠白", AppHost.text(update, R.id.yy_bmp_order_aou_carinfo));
        // the order's more-info page shows the area the order holds, by name
        AppHost.pause();
        AppHost.click(update, R.id.yy_bmp_order_aou_otherinfo_layout);
        GalnoVexCommMoreinfoEditActivity more = AppHost.next(GalnoVexCommMoreinfoEditActivity.class);
        assertEquals("广西壮族自治区 柳州市 城中区", AppHost.text(more, R.id.yy_bmp_comm_ame_address));
        // The price is typed into the update form while the more-info page is still open on top of
        // it, since the field is reached through update itself.
        AppHost.type(update, R.id.yy_bmp_order_aou_orderprice_input, "51000");
        AppHost.pause();
        AppHost.click(update, R.id.yy_bmp_order_aou_bottom_submit);
        Map<String, Object> o = server.store().find("orders", "id", "5001");
        assertEquals("51000", o.get("orderAmount"));
        assertEquals("14041027", o.get("soStatus"));
        assertEquals("101", o.get("intentModelId"));
        // An order with no customer source is sent back with an empty customerSourse.
        assertEquals("", o.get("customerSourse"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void updateOnlineOrderRefusesAnEmptyPriceThenSaves() {
        GalnoVexOrderDeliveryListActivity list = OrderTestSupport.todo("xs01", "订单待交车", GalnoVexOrderDeliveryListActivity.class);
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.yy_bmp_order_iodc_tablayout)).getTabAt(0).select();
        // The overdue tab is selected and settled before its page's list is read, and page 0 holds
        // 陈美玲's online order.
        AppHost.settle();
        RecyclerView overdue = OrderTestSupport.pageList(list, R.id.yy_bmp_order_iodc_viewpager, 0, R.id.yy_bmp_order_fodl_recyclerview);
        operate(overdue, R.id.yy_bmp_order_polo_edit_layout);
        GalnoVexOrderOnLineUpdateActivity update = AppHost.next(GalnoVexOrderOnLineUpdateActivity.class);
        assertEquals("陈美玲", AppHost.text(update, R.id.yy_bmp_order_aoou_cusname));
        // An empty text replaces the loaded price, so the submit meets the empty-price refusal.
        AppHost.type(update, R.id.yy_bmp_order_aoou_orderprice_input, "");
        AppHost.pause();
        AppHost.click(update, R.id.yy_bmp_order_aoou_bottom_operate);
        assertEquals(update.getString(R.string.module_order_error_edit_null_orderprice), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.type(update, R.id.yy_bmp_order_aoou_orderprice_input, "98800");
        AppHost.pause();
        AppHost.click(update, R.id.yy_bmp_order_aoou_bottom_operate);
        assertEquals("98800", server.store().find("orders", "id", "5002").get("orderAmount"));
        // the order's empty customer source goes back empty, not as the "--" placeholder
        assertEquals("", server.store().find("orders", "id", "5002").get("customerSourse"));
    }

    @Test
    public void onlineOrderCustomerComesToTheShop() {
        GalnoVexOrderOnLineListActivity a = OrderTestSupport.todo("xs01", "线上订单", GalnoVexOrderOnLineListActivity.class);
        RecyclerView rv = a.findViewById(R.id.yy_bmp_order_aool_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("陈美玲"));
        // The row's outtime is expected to show createdAt as Store.dateTime formats it. The
        // expected text is derived from the stored millis rather than written as a fixed string.
        assertEquals(Store.dateTime(Json.num(server.store().find("orders", "id", "5002").get("createdAt"))),
                ((TextView) rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iool_outtime)).getText().toString());
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iool_inshop).performClick();
        AppHost.settle();
        // Tapping in-shop shows a confirm dialog, and only its sure button sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
        assertEquals("10041001", server.store().find("orders", "id", "5002").get("IS_TO_SHOP"));
        // rowTexts reads rv again after the change, and the marked order is gone from the online
        // list.
        assertFalse(rowTexts(rv).contains("陈美玲"));
    }

    @Test
    public void monthlyViewListShowsThisMonthsOrders() {
        GalnoVexMainXsActivity main = OrderTestSupport.home("xs01");
        AppHost.pause();
        // The home page's order entry opens the view list titled 本月订单.
        AppHost.click(main, R.id.yy_bmp_home_ihaon_layout);
        GalnoVexOrderViewListActivity a = AppHost.next(GalnoVexOrderViewListActivity.class);
        assertEquals("本月订单", AppHost.text(a, R.id.bl_iha_center_title));
        List<String> rows = rowTexts((RecyclerView) a.findViewById(R.id.yy_bmp_flow_aovl_recyclerview));
        assertTrue(rows.toString(), rows.contains("王建国"));
        // 赵磊 is expected to be left out of this month's list.
        assertFalse(rows.contains("赵磊"));
    }

    /**
     * Works like OrderDeliveryTest's operate but takes the list as an argument, so it serves both
     * the today tab and the overdue tab. The popup is the latest one that the application's shadow
     * recorded.
     */
    private static void operate(RecyclerView list, int itemId) {
        rowTexts(list);
        AppHost.pause();
        list.getChildAt(0).findViewById(R.id.yy_bmp_order_iodl_handle_icon).performClick();
        AppHost.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(itemId);
        item.performClick();
        AppHost.settle();
    }
}
