/*
 * Drives xs01's 订单待交车 list and the screens its rows' popup leads to, against a server that AppHost
 * starts before each test and stops after it. openList opens the list from the home page and keeps
 * the home page, the list activity and its today tab's RecyclerView in fields. After that, operate
 * taps the first row's operate icon and a popup item, and sureInDialog confirms the latest dialog.
 * The tests cover equipping a car, handing it over and entering its sales record, review by the
 * manager xj01 and viewing the record. They also cover cancelling, the drawer's name search,
 * moving a delivery date and the drawer's end-date picker. Results are read back from the store's
 * orders, vehicles and sellInfos tables.
 */
package com.galnovex.baojun.order;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderCancleActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderEquippedcarListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoViewActivity;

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

/** The delivery list (待交车) and what its rows' operations do: equip a car, hand it over (its sales record entered and reviewed), cancel. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryTest {

    private StubServer server;
    /**
     * openList sets this field. Later steps use it to reach the home's to-dos and, in the
     * hand-over test, the mine tab used to log out.
     */
    private GalnoVexMainXsActivity main;
    private GalnoVexOrderDeliveryListActivity list;
    /**
     * This is the today tab's list, page 1 of the pager. operate and several asserts use its first
     * row, which is 王建国's order 5001.
     */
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
        // A tab title ends with a count in parentheses, so "(1)" means one order under tab 0.
        assertTrue(OrderListAndVisitTest.tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(rowTexts(today).toString(), rowTexts(today).contains("王建国"));

        operate(R.id.yy_bmp_order_polo_equipped_car_layout);
        GalnoVexOrderEquippedcarListActivity cars = AppHost.next(GalnoVexOrderEquippedcarListActivity.class);
        RecyclerView rv = cars.findViewById(R.id.yy_bmp_order_aecl_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("GXSTUB110A0000001"));
        AppHost.pause();
        AppHost.click(cars, R.id.bl_iha_right_title);
        // Tapping the right title before any car row is chosen is refused with the choose-nothing
        // tip.
        assertEquals(cars.getString(R.string.yy_bmp_order_error_choose_nodata), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        // Tapping the first car row selects it, and the right title then asks for a confirmation
        // that sureInDialog answers.
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_equippedcar_item_layout).performClick();
        AppHost.pause();
        AppHost.click(cars, R.id.bl_iha_right_title);
        sureInDialog();
        Map<String, Object> order = server.store().find("orders", "id", "5001");
        assertEquals("GXSTUB110A0000001", order.get("vin"));
        // After confirmation the order carries the chosen VIN and moves to status 14041029.
        assertEquals("14041029", order.get("soStatus"));
        assertTrue(cars.isFinishing());
    }

    /**
     * xs01 hands 王建国's equipped car over and enters its sales record through the edit screen's fields and pickers;
     * the sales manager xj01 reviews it from 实销审核 and the view opens on it.
     */
    @Test
    public void handedOverCarsSalesRecordIsEnteredReviewedAndViewed() {
        // The order is put straight into the state the equip test ends in, holding the VIN and
        // status 14041029, so the hand-over starts without repeating the equip steps.
        server.store().update("orders", "id", "5001", Json.map("vin", "GXSTUB110A0000001", "soStatus", "14041029"));
        openList();
        operate(R.id.yy_bmp_order_polo_chuku_layout);
        sureInDialog();
        assertEquals("14041009", server.store().find("orders", "id", "5001").get("soStatus"));
        // Handing the car over also changes the vehicle row's IN_STOCK, looked up by the same VIN.
        assertEquals("10041002", server.store().find("vehicles", "VIN", "GXSTUB110A0000001").get("IN_STOCK"));

        // The handed-over order appears under 实销待上报, where it is found on page 0 by the customer's
        // name.
        GalnoVexOrderSellInfoListActivity records = OrderTestSupport.todo(main, R.id.yy_bmp_home_fse_todo_more_layout, "实销待上报",
                GalnoVexOrderSellInfoListActivity.class);
        OrderTestSupport.tapRow(OrderTestSupport.pageList(records, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview),
                "王建国", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
        List<String> shown = OrderTestSupport.texts(edit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("49800.00"));
        // The record's date field shows today's date in the same form that Store.date gives for
        // the current millis.
        assertTrue(shown.toString(), shown.contains(Store.date(System.currentTimeMillis())));
        // the use nature comes first: choosing it redraws the pages from the record, dropping what was typed
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_nature_layout, "个人用车");
        // Both address fields open an area picker, and each picker's OK is tapped as soon as it
        // shows, without any choice being made in it.
        for (int area : new int[]{R.id.yy_bmp_order_fosci_address_layout, R.id.yy_bmp_order_fosci_card_address_layout}) {
            AppHost.pause();
            AppHost.click(edit, area);
            ShadowDialog.getLatestDialog().findViewById(R.id.library_base_area_picker_ok).performClick();
        }
        AppHost.type(edit, R.id.yy_bmp_order_fosci_address_details_input, "文昌路8号");
        AppHost.type(edit, R.id.yy_bmp_order_fosci_card_address_details_input, "文昌路8号");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_order_fosci_born_layout);
        // The birth date picker is confirmed as soon as it opens.
        OrderTestSupport.confirmPicker();
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_job_layout, "企业职员");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_home_status_layout, "已婚有子女");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_sales_channels_layout, "本店");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_use_layout, "家庭自用");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_groupcar_layout, "非集团购车");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_payway_layout, "全款");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosoi_buytype_layout, "首次购车");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosoi_insurance_place_layout, "本店购买");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosoi_insurance_layout, "本店购买");
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosoi_insurance_company_layout, "平安财险");
        AppHost.pause();
        // The right title saves the record, and the screen finishes once the save is accepted.
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertTrue(edit.isFinishing());
        // The record is found by SO_NO_ID, the order's id 5001. County, profession and insurer are
        // stored as codes rather than the shown names.
        Map<String, Object> record = server.store().find("sellInfos", "SO_NO_ID", "5001");
        assertEquals("450202", record.get("COUNTY"));
        assertEquals("91191002", record.get("PROFESSION"));
        assertEquals("20191002", record.get("INSURANCE_COMPANY"));

        // the sales manager logs in after xs01 has logged out, reviews the record and opens it from 已审核
        AppHost.click(main, R.id.yy_basis_main_bottomtab_mine_layout);
        AppHost.click(main, R.id.ll_mine_menu_7);
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.type(login, R.id.yy_bmp_login_user_input, "xj01");
        AppHost.type(login, R.id.yy_bmp_login_password_input, "123456");
        // xj01 logs in, and the home screen that opens is again a GalnoVexMainXsActivity.
        AppHost.click(login, R.id.yy_bmp_login_btn);
        // the manager's few to-dos stand on the home's single banner page, which has no "more" entry
        OrderTestSupport.tapText(AppHost.next(GalnoVexMainXsActivity.class).findViewById(R.id.yy_bmp_home_fsm_todo_banner), "实销审核");
        GalnoVexOrderReviewSellInfoListActivity review = AppHost.next(GalnoVexOrderReviewSellInfoListActivity.class);
        OrderTestSupport.tapRow(OrderTestSupport.pageList(review, R.id.yy_bmp_order_aorsil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview),
                "王建国", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderReviewSellInfoActivity check = AppHost.next(GalnoVexOrderReviewSellInfoActivity.class);
        AppHost.pause();
        AppHost.click(check, R.id.bl_iha_right_title);
        sureInDialog();
        // The review is confirmed through the same sure dialog. Afterwards the record carries the
        // reviewer's name in EMPLOYEE_NAME3.
        assertEquals("周强", server.store().find("sellInfos", "SO_NO_ID", "5001").get("EMPLOYEE_NAME3"));
        ((TabLayout) review.findViewById(R.id.yy_bmp_order_aorsil_tablayout)).getTabAt(1).select();
        // Tab 1 of the review list is selected and settled before the list on page 1 is read.
        AppHost.settle();
        OrderTestSupport.tapRow(OrderTestSupport.pageList(review, R.id.yy_bmp_order_aorsil_viewpager, 1, R.id.yy_bmp_order_fosil_recyclerview),
                "王建国", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoViewActivity view = AppHost.next(GalnoVexOrderSellInfoViewActivity.class);
        shown = OrderTestSupport.texts(view.getWindow().getDecorView());
        // The view shows the customer, the area by name and the job by name, not the codes stored
        // for them.
        assertTrue(shown.toString(), shown.contains("王建国") && shown.contains("广西壮族自治区 柳州市 城中区") && shown.contains("企业职员"));
    }

    @Test
    public void cancellingAnOrderFromTheList() {
        openList();
        // The cancel item opens a separate cancel screen instead of acting from the list.
        operate(R.id.yy_bmp_order_polo_cancle_layout);
        GalnoVexOrderCancleActivity cancel = AppHost.next(GalnoVexOrderCancleActivity.class);
        assertEquals("王建国", AppHost.text(cancel, R.id.yy_bmp_order_aoc_cusname));
        AppHost.pause();
        AppHost.click(cancel, R.id.yy_bmp_order_aoc_bottom_operate);
        // Its operate button cancels without a confirm dialog, and the order moves to status
        // 14041011.
        assertEquals("14041011", server.store().find("orders", "id", "5001").get("soStatus"));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void drawerSearchByNameNarrowsTheCounts() {
        openList();
        TabLayout tabs = list.findViewById(R.id.yy_bmp_order_iodc_tablayout);
        AppHost.pause();
        AppHost.click(list, R.id.bl_iha_right_title);
        // The search drawer opens from the list's right title. The name is typed, and the drawer's
        // sure button applies it.
        AppHost.type(list, R.id.yy_bmp_order_iodlf_search_input, "陈美玲");
        AppHost.click(list, R.id.yy_bmp_order_iodlf_sure);
        // After the search, tab 0 counts one order and tab 1 none, and the today list no longer
        // shows 王建国.
        assertTrue(OrderListAndVisitTest.tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(OrderListAndVisitTest.tabTitle(tabs, 1).endsWith("(0)"));
        assertTrue(rowTexts(today).isEmpty() || !rowTexts(today).contains("王建国"));
    }

    @Test
    public void deliveryDateIsMovedFromTheRow() {
        openList();
        rowTexts(today);
        AppHost.pause();
        // The row's delivery-date control opens a date picker, and confirming it stores
        // delayDeliveryTime on the order.
        today.getChildAt(0).findViewById(R.id.yy_bmp_order_iodl_deliverydate_update).performClick();
        AppHost.settle();
        OrderTestSupport.confirmPicker();
        Map<String, Object> order = server.store().find("orders", "id", "5001");
        // delayDeliveryTime is stored as Long millis. The check accepts any value later than one
        // hour, 3600000 ms, before now.
        assertTrue(order.toString(), ((Long) order.get("delayDeliveryTime")) > System.currentTimeMillis() - 3600000L);
    }

    /** The drawer's end-date field opens a picker that asks for the end date. */
    @Test
    public void endDatePickerAsksForTheEndDate() {
        openList();
        AppHost.pause();
        AppHost.click(list, R.id.bl_iha_right_title);
        // The start date is confirmed before the end-date field is tapped.
        AppHost.click(list, R.id.yy_bmp_order_iodlf_createtime_start);
        OrderTestSupport.confirmPicker();
        AppHost.pause();
        AppHost.click(list, R.id.yy_bmp_order_iodlf_createtime_end);
        // The latest dialog is the end-date picker, and its title is read from the dialog window's
        // texts.
        List<String> shown = OrderTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("选择结束时间"));
    }

    /** Taps the row's operate icon and an item of the popup it shows. */
    private void operate(int itemId) {
        // The list's texts are read before the first row's icon is taken, and the result is
        // dropped.
        rowTexts(today);
        AppHost.pause();
        today.getChildAt(0).findViewById(R.id.yy_bmp_order_iodl_handle_icon).performClick();
        AppHost.settle();
        // The application's shadow records popups, so the latest one is the popup the icon just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(itemId);
        item.performClick();
        AppHost.settle();
    }

    /**
     * Taps the sure button of the latest dialog and settles. Every confirm in this class goes
     * through here.
     */
    private static void sureInDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
    }
}
