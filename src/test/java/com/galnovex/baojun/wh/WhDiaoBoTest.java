/*
 * Drives the warehouse keeper's transfer screens against the stub server and checks both what the
 * screens show and what the server's store holds. Each test starts the server, logs the keeper in
 * and keeps the store. It then seeds rows or works on the store's own transfers, and opens a
 * screen either directly or from the warehouse home page. Screens started for a result are
 * followed with WhHost.child and handed back with WhHost.back. Assertions read shown texts, the
 * tips dialog and stored rows, and AppHost.pause comes before most clicks so the app's fast-click
 * guard lets them through.
 */
package com.galnovex.baojun.wh;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhCarChooseActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhCarOperateActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoAddActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoInEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoMaintainListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoManageListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoOutEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoOutListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoViewActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhTuneChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfers (DiaoBo) of the warehouse keeper. */
@RunWith(RobolectricTestRunner.class)
public class WhDiaoBoTest {

    /**
     * Kept so a test can stop the backend partway through, as outBatchFailureClosesLoading does.
     */
    private stubserver.StubServer server;
    /**
     * The server's data: tests seed it before opening a screen and read it after a save.
     */
    private Store store;
    /**
     * The Intent the app started the warehouse main page with, reused by the tests that begin at
     * the home page.
     */
    private Intent mainPage;

    @Before
    public void setUp() {
        // The server runs before loginKeeper, whose login goes through it.
        server = AppHost.startServer();
        store = server.store();
        mainPage = WhHost.loginKeeper();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Opens the management list directly, without going through the home page.
     */
    private GalnoVexWhDiaoBoManageListActivity manage() {
        return WhHost.open(GalnoVexWhDiaoBoManageListActivity.class, WhHost.intent(GalnoVexWhDiaoBoManageListActivity.class));
    }

    /**
     * The first shown list in the window, which is the current tab's list when the tabs' lists sit
     * in a pager.
     */
    private RecyclerView shownList(android.app.Activity a) {
        return WhHost.firstList(a.getWindow().getDecorView());
    }

    /** A transfer of car 901 waiting for approval, as the add screen leaves it. */
    private void pendingTransfer() {
        // The one car of the seeded transfer; its vin matches a row of the vehicles table, which
        // is updated below.
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("applyCarId", "9691");
        car.put("vin", "GXSTUB110A0000001");
        car.put("warehouseCode", "GX4501-01");
        car.put("warehouseName", "主仓库");
        car.put("isEntry", Store.NO);
        List<Object> cars = new ArrayList<>();
        cars.add(car);
        // Held under the same lock that WhHost.row and WhHost.vehicle take when they read the
        // store.
        synchronized (store) {
            store.insert("diaoBos", "applyId", new LinkedHashMap<>(stubserver.Json.map("applyId", "9690", "applyNo", "DB209901010001",
                    "applyStatus", "14301002", "outDealerCode", "GX4501", "outDealerName", "柳州嘉行汽车销售服务有限公司",
                    "inDealerCode", "GX4601", "inDealerName", "南宁骏达汽车销售服务有限公司", "contactPersonName", "陈立",
                    "applyDate", "2099-01-01 09:00:00", "allocateMode", "30151001", "carList", cars)));
            // Holds the car as a saved transfer does; addTransfer checks this status after a save
            // and deleteTransfer checks it is cleared.
            store.find("vehicles", "VIN", "GXSTUB110A0000001").put("STOCK_STATUS", "ALLOCATING");
        }
    }

    /** Management (home entry): add a transfer of a picked car to a picked dealer; it is stored, its car held, and listed. */
    @Test
    public void addTransfer() {
        GalnoVexMainWhActivity home = WhHost.open(GalnoVexMainWhActivity.class, mainPage);
        WhHost.tapEntry(home, "调拨管理");
        GalnoVexWhDiaoBoManageListActivity manage = AppHost.next(GalnoVexWhDiaoBoManageListActivity.class);
        // Waits out the fast-click guard, since the previous tap opened this screen.
        AppHost.pause();
        AppHost.click(manage, R.id.yy_bmp_diaobo_idbqc_add);
        // The add screen is started for a result, so it is built from the Intent the management
        // list sent.
        GalnoVexWhDiaoBoAddActivity add = WhHost.child(manage, GalnoVexWhDiaoBoAddActivity.class);

        AppHost.pause();
        AppHost.click(add, R.id.bl_iha_right_title);
        GalnoVexWhCarChooseActivity cars = WhHost.child(add, GalnoVexWhCarChooseActivity.class);
        RecyclerView carList = WhHost.list(cars, R.id.yy_bmp_wh_iwccc_recyclerview);
        // The first car's vin is kept so that its stock status can be checked after the save.
        String vin = WhHost.rowTexts(carList, R.id.yy_bmp_wh_iwccl_vin).get(0);
        WhHost.clickRow(carList, 0, R.id.yy_bmp_wh_iwccl_item_layout);
        AppHost.pause();
        AppHost.click(cars, R.id.yy_bmp_wh_iwccc_sure);
        // Hands the picker's result back, and the add screen then shows one chosen car.
        WhHost.back(add, cars);
        assertEquals("1", AppHost.text(add, R.id.yy_bmp_wh_awdba_car_details));

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_transfer_party_layout);
        GalnoVexWhTuneChooseActivity tune = WhHost.child(add, GalnoVexWhTuneChooseActivity.class);
        // Takes the first dealer row; its code is the one the next assertion expects.
        WhHost.clickRow(WhHost.list(tune, R.id.yy_bmp_wh_awtc_recyclerview), 0, R.id.yy_bmp_wh_iwtcl_item_layout);
        AppHost.pause();
        AppHost.click(tune, R.id.yy_bmp_wh_awtc_sure);
        WhHost.back(add, tune);
        assertEquals("GX4502", AppHost.text(add, R.id.yy_bmp_wh_awdba_transfer_party_code));
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_transfer_way_layout);
        GalnoVexCommDataDictActivity ways = WhHost.child(add, GalnoVexCommDataDictActivity.class);
        // Takes the second transfer-mode row, index 1; its label is shown and its code is stored
        // as allocateMode.
        WhHost.clickRow(WhHost.list(ways, R.id.yy_bmp_comm_acdd_recyclerview), 1, R.id.library_base_item_single_click_layout);
        WhHost.back(add, ways);
        assertEquals("集团内调车", AppHost.text(add, R.id.yy_bmp_wh_awdba_transfer_way));

        AppHost.type(add, R.id.yy_bmp_wh_awdba_contact_person_input, "周宁");
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_sure);
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());

        // The new transfer is found by the contact name that was typed, since its id and number
        // are assigned by the server.
        Map<String, Object> db = WhHost.row(store, "diaoBos", "contactPersonName", "周宁");
        assertEquals("14301002", db.get("applyStatus"));
        assertEquals("GX4502", db.get("inDealerCode"));
        assertEquals("30151002", db.get("allocateMode"));
        assertEquals("ALLOCATING", WhHost.vehicle(store, vin).get("STOCK_STATUS"));

        // Returning the result makes the list show the new bill number.
        WhHost.back(manage, add);
        assertTrue(WhHost.rowTexts(shownList(manage), R.id.yy_bmp_wh_iwdbl_bill_no).contains(db.get("applyNo")));
    }

    /** The add screen refuses to save without a receiving dealer, then without a car. */
    @Test
    public void addNeedsDealerAndCar() {
        GalnoVexWhDiaoBoAddActivity add = WhHost.open(GalnoVexWhDiaoBoAddActivity.class, WhHost.intent(GalnoVexWhDiaoBoAddActivity.class));
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_sure);
        // The first refusal asks for the receiving party, before the car is checked.
        assertEquals("请选择调入方", WhHost.tips());

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_transfer_party_code_layout);
        GalnoVexWhTuneChooseActivity tune = WhHost.child(add, GalnoVexWhTuneChooseActivity.class);
        // Picks the second dealer, so only the missing car is left to refuse.
        WhHost.clickRow(WhHost.list(tune, R.id.yy_bmp_wh_awtc_recyclerview), 1, R.id.yy_bmp_wh_iwtcl_item_layout);
        AppHost.pause();
        AppHost.click(tune, R.id.yy_bmp_wh_awtc_sure);
        WhHost.back(add, tune);
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_sure);
        assertEquals("请选择车辆", WhHost.tips());
        // No stored transfer has the status of a new one, so nothing was saved.
        assertNull(WhHost.row(store, "diaoBos", "applyStatus", "14301002"));
    }

    /** The management tabs count the keeper's outgoing transfers by state. */
    @Test
    public void manageListCountsByState() {
        pendingTransfer();
        GalnoVexWhDiaoBoManageListActivity manage = manage();
        TabLayout tabs = manage.findViewById(R.id.yy_bmp_diaobo_idbqc_tablayout);
        // The seeded pending transfer plus the store's own reviewed one give 2 in all, 1 in each
        // state tab.
        assertEquals("全部(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("待审核(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已审核(1)", tabs.getTabAt(2).getText().toString());
        // The All tab's list shows both transfers.
        assertEquals(2, WhHost.rows(shownList(manage)).size());
    }

    /** Maintenance list: a transfer waiting for approval opens in the edit screen; a changed contact is saved. */
    @Test
    public void maintainAndEditTransfer() {
        pendingTransfer();
        GalnoVexWhDiaoBoMaintainListActivity maintain = WhHost.open(GalnoVexWhDiaoBoMaintainListActivity.class,
                WhHost.intent(GalnoVexWhDiaoBoMaintainListActivity.class));
        RecyclerView list = WhHost.list(maintain, R.id.yy_bmp_wh_awdbmtl_recyclerview);
        // The seeded transfer is the only one this list shows at the top, and its row opens the
        // edit screen.
        assertEquals("DB209901010001", WhHost.rowTexts(list, R.id.yy_bmp_wh_iwdbl_bill_no).get(0));
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwdbl_item_layout);
        GalnoVexWhDiaoBoEditActivity edit = WhHost.child(maintain, GalnoVexWhDiaoBoEditActivity.class);
        assertEquals("DB209901010001", AppHost.text(edit, R.id.yy_bmp_wh_awdbe_no));
        // The car count comes from the one entry in the seeded carList.
        assertEquals("1", AppHost.text(edit, R.id.yy_bmp_wh_awdbe_car_details));

        AppHost.type(edit, R.id.yy_bmp_wh_awdbe_contact_person_input, "王芳");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdbe_sure);
        assertTrue(edit.isFinishing());
        assertEquals("王芳", WhHost.row(store, "diaoBos", "applyId", "9690").get("contactPersonName"));
    }

    /** Management: deleting a transfer waiting for approval removes it and frees its car. */
    @Test
    public void deleteTransfer() {
        pendingTransfer();
        GalnoVexWhDiaoBoManageListActivity manage = manage();
        // The first row of the All tab is the seeded pending transfer, which opens in the edit
        // screen rather than the view screen.
        WhHost.clickRow(shownList(manage), 0, R.id.yy_bmp_wh_iwdbl_item_layout);
        GalnoVexWhDiaoBoEditActivity edit = WhHost.child(manage, GalnoVexWhDiaoBoEditActivity.class);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdbe_delete);
        assertNull(WhHost.row(store, "diaoBos", "applyId", "9690"));
        // Deleting clears the held car's status to an empty string.
        assertEquals("", WhHost.vehicle(store, "GXSTUB110A0000001").get("STOCK_STATUS"));
        WhHost.back(manage, edit);
        assertFalse(WhHost.rowTexts(shownList(manage), R.id.yy_bmp_wh_iwdbl_bill_no).contains("DB209901010001"));
    }

    /** Out list: an approved transfer opens in the out screen; taking it out puts its car on the way and empties the list. */
    @Test
    public void outTransfer() {
        // Uses the store's own approved transfer, with no seeding.
        GalnoVexWhDiaoBoOutListActivity out = WhHost.open(GalnoVexWhDiaoBoOutListActivity.class, WhHost.intent(GalnoVexWhDiaoBoOutListActivity.class));
        RecyclerView list = WhHost.list(out, R.id.yy_bmp_wh_idboc_recyclerview);
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwdbl_item_layout);
        GalnoVexWhDiaoBoOutEditActivity edit = WhHost.child(out, GalnoVexWhDiaoBoOutEditActivity.class);
        assertEquals("DB202405060001", AppHost.text(edit, R.id.yy_bmp_wh_awdboe_no));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdboe_sure);

        // The transfer moves to the status that inNeedsLocation expects for a transfer on its way
        // in.
        assertEquals("14301011", WhHost.row(store, "diaoBos", "applyId", "9601").get("applyStatus"));
        Map<String, Object> car = WhHost.vehicle(store, "GXSTUB220A0000005");
        assertEquals(Store.NO, car.get("IN_STOCK"));
        assertEquals("IN_TRANSIT", car.get("STOCK_STATUS"));
        WhHost.back(out, edit);
        // After the result comes back the list reloads empty, since its only transfer has gone
        // out.
        assertEquals(0, WhHost.rows(list).size());
    }

    /** Out list: ticked transfers go out together; nothing ticked is refused. */
    @Test
    public void outTransfersInBatch() {
        GalnoVexWhDiaoBoOutListActivity out = WhHost.open(GalnoVexWhDiaoBoOutListActivity.class, WhHost.intent(GalnoVexWhDiaoBoOutListActivity.class));
        // No pause is needed here, as open already waited out the guard before building the
        // screen.
        AppHost.click(out, R.id.yy_bmp_wh_idboc_sure);
        assertEquals("请先勾选要出库的调拨单", WhHost.tips());

        RecyclerView list = WhHost.list(out, R.id.yy_bmp_wh_idboc_recyclerview);
        // Ticks the row's choose box instead of opening the row.
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwdbl_choose_layout);
        AppHost.pause();
        AppHost.click(out, R.id.yy_bmp_wh_idboc_sure);
        assertEquals("14301011", WhHost.row(store, "diaoBos", "applyId", "9601").get("applyStatus"));
        assertEquals(0, WhHost.rows(list).size());
    }

    /** Out list: a batch whose request fails (the backend is gone) closes the loading dialog, so the screen is usable again. */
    @Test
    public void outBatchFailureClosesLoading() {
        GalnoVexWhDiaoBoOutListActivity out = WhHost.open(GalnoVexWhDiaoBoOutListActivity.class, WhHost.intent(GalnoVexWhDiaoBoOutListActivity.class));
        WhHost.clickRow(WhHost.list(out, R.id.yy_bmp_wh_idboc_recyclerview), 0, R.id.yy_bmp_wh_iwdbl_choose_layout);
        // Stopped after the list has loaded, so only the batch request fails.
        server.stop();
        AppHost.pause();
        AppHost.click(out, R.id.yy_bmp_wh_idboc_sure);
        // The loading dialog is still among the shown dialogs after it has been dismissed, so it
        // is found and has to be no longer showing.
        assertFalse(WhHost.dialogWith(R.id.bl_dialog_center_loading_progress).isShowing());
    }

    /** In list (home entry): a transfer on its way in is taken into a chosen warehouse; the car is then the dealer's, in stock. */
    @Test
    public void inTransfer() {
        // Taking a transfer in needs a location fix; without one it is refused, as inNeedsLocation
        // shows.
        WhHost.deviceWithLocation();
        GalnoVexWhDiaoBoInListActivity in = WhHost.open(GalnoVexWhDiaoBoInListActivity.class, WhHost.intent(GalnoVexWhDiaoBoInListActivity.class));
        TabLayout tabs = in.findViewById(R.id.yy_bmp_wh_idbic_tablayout);
        // These tabs use custom views, so their titles are read through tabTitle rather than
        // getText.
        assertEquals("待入库(1)", tabTitle(tabs, 0));
        WhHost.clickRow(shownList(in), 0, R.id.yy_bmp_wh_iwdbl_item_layout);
        GalnoVexWhDiaoBoInEditActivity edit = WhHost.child(in, GalnoVexWhDiaoBoInEditActivity.class);
        assertEquals("DB202405070001", AppHost.text(edit, R.id.yy_bmp_wh_awdbie_no));

        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdbie_car_details_layout);
        GalnoVexWhCarOperateActivity cars = WhHost.child(edit, GalnoVexWhCarOperateActivity.class);
        RecyclerView carList = WhHost.list(cars, R.id.yy_bmp_wh_awco_recyclerview);
        // The car has to be ticked before its warehouse is chosen on the same row.
        WhHost.clickRow(carList, 0, R.id.yy_bmp_wh_iwcol_choose_layout);
        AppHost.pause();
        WhHost.clickRow(carList, 0, R.id.yy_bmp_wh_iwcol_warehouse_choose);
        Dialog dialog = WhHost.dialogWith(R.id.module_app_dialog_choose_warehouse_recyclerview);
        RecyclerView whs = dialog.findViewById(R.id.module_app_dialog_choose_warehouse_recyclerview);
        // The second warehouse in the dialog is the one whose code is checked after saving.
        assertEquals("二号仓库", WhHost.rowTexts(whs, R.id.module_app_item_dialog_choose_show).get(1));
        WhHost.clickRow(whs, 1, R.id.module_app_item_dialog_choose_show);
        // The dialog's confirm is clicked directly and the queue is settled so the choice reaches
        // the car row.
        dialog.findViewById(R.id.module_app_dialog_choose_warehouse_sure).performClick();
        AppHost.settle();
        AppHost.pause();
        // Leaving through the back button returns the car choices to the edit screen.
        AppHost.click(cars, R.id.bl_iha_left_back_layout);
        WhHost.back(edit, cars);

        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdbie_sure);
        assertTrue(edit.isFinishing());
        assertEquals("14301006", WhHost.row(store, "diaoBos", "applyId", "9602").get("applyStatus"));
        Map<String, Object> car = WhHost.vehicle(store, "GXSTUB110A0000051");
        // The car now belongs to the receiving dealer and sits in the chosen second warehouse.
        assertEquals("GX4501", car.get("DEALER_CODE"));
        assertEquals("GX4501-02", car.get("WAREHOUSE_CODE"));
        assertEquals(Store.YES, car.get("IN_STOCK"));
        WhHost.back(in, edit);
        // The tabs recount after the result comes back, moving the transfer to the taken-in tab.
        assertEquals("已入库(1)", tabTitle(tabs, 1));
    }

    /** In list (home entry): a start date picked after the end date drops the end, so the search does not go out inverted. */
    @Test
    public void inListLaterStartDropsEnd() {
        GalnoVexMainWhActivity home = WhHost.open(GalnoVexMainWhActivity.class, mainPage);
        WhHost.tapEntry(home, "调拨接收");
        GalnoVexWhDiaoBoInListActivity in = AppHost.next(GalnoVexWhDiaoBoInListActivity.class);
        AppHost.pause();
        // Opens the filter panel, and the frames let it appear before its date fields are tapped.
        AppHost.click(in, R.id.bl_iha_right_title);
        AppHost.frames(in, 400);
        pickYear(in, R.id.yy_bmp_diaobo_idblf_applydate_start, 2018);
        pickYear(in, R.id.yy_bmp_diaobo_idblf_applydate_end, 2019);
        // A start later than the end just picked should clear the end, not leave an inverted
        // range.
        pickYear(in, R.id.yy_bmp_diaobo_idblf_applydate_start, 2020);
        assertEquals("", AppHost.text(in, R.id.yy_bmp_diaobo_idblf_applydate_end));
        // The search is sent with only the start date.
        AppHost.click(in, R.id.yy_bmp_diaobo_idblf_sure);
        // the transfer of 2024-05-07 is after the start
        assertEquals("待入库(1)", tabTitle(in.findViewById(R.id.yy_bmp_wh_idbic_tablayout), 0));
    }

    /** Taps a date field and confirms its picker with the year wheel turned to that year. */
    private static void pickYear(android.app.Activity a, int field, int year) {
        AppHost.click(a, field);
        View sure = null;
        NumberPicker years = null;
        // Searches the latest dialog; the first NumberPicker is taken as the year wheel and the
        // button with the confirm text as the way to close it.
        for (View v : views(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker && years == null) {
                years = (NumberPicker) v;
            }
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                sure = v;
            }
        }
        // Fires the wheel's change listener, from its current value to the year, as a scroll
        // would; the wheel's own value is not set.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, years.getValue(), year);
        sure.performClick();
        AppHost.settle();
    }

    /**
     * Lists the tree in pre-order, a parent before its children.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static String tabTitle(TabLayout tabs, int i) {
        // The title sits in the tab's custom view under a fixed id, not in the tab's own text.
        return ((android.widget.TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }

    /** Taking a transfer in without a location fix is refused. */
    @Test
    public void inNeedsLocation() {
        // Opened directly with the transfer's id as the extra, and without deviceWithLocation, so
        // no fix exists.
        GalnoVexWhDiaoBoInEditActivity edit = WhHost.open(GalnoVexWhDiaoBoInEditActivity.class,
                WhHost.intent(GalnoVexWhDiaoBoInEditActivity.class).putExtra("wh_no_id", "9602"));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awdbie_sure);
        assertEquals("未获取到定位信息，请稍后重试", WhHost.tips());
        // The refused transfer keeps its earlier status.
        assertEquals("14301011", WhHost.row(store, "diaoBos", "applyId", "9602").get("applyStatus"));
    }

    /** Management: a transfer already out opens read-only with its details. */
    @Test
    public void viewTransfer() {
        synchronized (store) {
            // Moves the store's own transfer to an out state, so the management list opens it
            // read-only.
            store.find("diaoBos", "applyId", "9601").put("applyStatus", "14301011");
        }
        GalnoVexWhDiaoBoManageListActivity manage = manage();
        WhHost.clickRow(shownList(manage), 0, R.id.yy_bmp_wh_iwdbl_item_layout);
        // Taken with AppHost.next instead of WhHost.child, which only looks at screens started for
        // a result.
        GalnoVexWhDiaoBoViewActivity view = AppHost.next(GalnoVexWhDiaoBoViewActivity.class);
        assertEquals("DB202405060001", AppHost.text(view, R.id.yy_bmp_wh_awdbv_no));
        assertEquals("GX4601", AppHost.text(view, R.id.yy_bmp_wh_awdbv_tune_in_code));
        assertEquals("1", AppHost.text(view, R.id.yy_bmp_wh_awdbv_car_details));
    }
}
