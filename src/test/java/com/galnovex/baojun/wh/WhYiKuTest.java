/*
 * Robolectric tests of the keeper's move workflow, checked against the stub server's Store. Tests
 * either seed a move directly with move() or use moves the server already holds (ids 9701 and
 * 9702). They then drive the list, add, edit, approval, delete, out and view screens and assert on
 * the stored move row and the car's vehicle fields. Lists that sit on ViewPager pages are reached
 * through pageList, which forces a layout first. The traced status steps are: approving out turns
 * 14311001 into 14311002, approving in gives 9701 14311003, and taking in turns 9702 from 14311003
 * into 14311004.
 */
package com.galnovex.baojun.wh;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhCarChooseActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhStoreChooseActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhTuneChooseActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuAddActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuApprovalActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuDeleteActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuInEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuInListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuManageListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuOutEditActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuOutListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhYiKuViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Moves (YiKu) of the warehouse keeper. */
@RunWith(RobolectricTestRunner.class)
public class WhYiKuTest {

    /**
     * Set afresh in each setUp. Tests both seed rows into it and read rows back from it.
     */
    private Store store;
    /**
     * The intent that logging in returns; editMove opens the keeper's home screen with it.
     */
    private Intent mainPage;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
        mainPage = WhHost.loginKeeper();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Opens the screen with a bare intent and no extras.
     */
    private GalnoVexWhYiKuManageListActivity manage() {
        return WhHost.open(GalnoVexWhYiKuManageListActivity.class, WhHost.intent(GalnoVexWhYiKuManageListActivity.class));
    }

    private GalnoVexWhYiKuInListActivity inList() {
        return WhHost.open(GalnoVexWhYiKuInListActivity.class, WhHost.intent(GalnoVexWhYiKuInListActivity.class));
    }

    /** The list of the pager's current page. */
    private RecyclerView pageList(Activity a, int pagerId) {
        // The pager is measured and laid out at a fixed 1200 by 1200 so that each page child gets
        // its left offset before the current page is looked up.
        ViewPager vp = a.findViewById(pagerId);
        vp.measure(android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 1200, 1200);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The current page is the child whose left equals currentItem times width. For
            // example, item 1 with a width of 1200 sits at left 1200.
            if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
                return WhHost.firstList(vp.getChildAt(i));
            }
        }
        // If no child lines up, the first list found anywhere under the pager is used instead.
        return WhHost.firstList(vp);
    }

    /** A move of car 902 to the group's second dealer, in the given state, as the add screen and approvals leave it. */
    private void move(String status) {
        // The move row is inserted and the car is marked MOVING under the store's lock, so any
        // other code that locks the store sees both changes together.
        synchronized (store) {
            // The fixed moveApplyId 9790 lets tests fetch the row back by id. Only applyStatus
            // varies; the car, dealers and warehouses are the same in every state.
            store.insert("yiKus", "moveApplyId", new LinkedHashMap<>(Json.map("moveApplyId", "9790", "moApplyNo", "YK209901010001",
                    "applyStatus", status, "outDealerCode", "GX4501", "outDealerName", "柳州嘉行汽车销售服务有限公司",
                    "inDealerCode", "GX4502", "inDealerName", "柳州嘉行汽车鱼峰二级网点", "contactPersonName", "陈立",
                    "vin", "GXSTUB110A0000002", "vsn", "VSN101SL", "outWarehouseCode", "GX4501-01", "outWarehouseName", "主仓库",
                    "inWarehouseCode", "GX4502-01", "inWarehouseName", "鱼峰网点库", "applyDate", "2099-01-01 09:00:00")));
            // Marks the car as held, matching what the add screen leaves, so the seeded move is
            // consistent with a real one.
            store.find("vehicles", "VIN", "GXSTUB110A0000002").put("STOCK_STATUS", "MOVING");
        }
    }

    /** Management (home entry): add a move of a picked car to a dealer of the group and its warehouse; stored, car held, listed. */
    @Test
    public void addMove() {
        // today's first move was deleted, its second stays: the new one takes the next number
        String today = "YK" + Store.date(store.now()).replace("-", "");
        // The seeded row has no vin, so the later lookup by vin can only find the move this test
        // adds.
        synchronized (store) {
            store.insert("yiKus", "moveApplyId", new LinkedHashMap<>(Json.map("moApplyNo", today + "0002", "applyStatus", "14311004",
                    "outDealerCode", "GX4501", "inDealerCode", "GX4502", "applyDate", "2099-01-01 09:00:00")));
        }
        GalnoVexWhYiKuManageListActivity manage = manage();
        // The add screen opens as a child of the management list, so WhHost.back can later return
        // to that list.
        AppHost.click(manage, R.id.yy_bmp_wh_iykqc_add);
        GalnoVexWhYiKuAddActivity add = WhHost.child(manage, GalnoVexWhYiKuAddActivity.class);

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_car_search);
        GalnoVexWhCarChooseActivity cars = WhHost.child(add, GalnoVexWhCarChooseActivity.class);
        RecyclerView carList = WhHost.list(cars, R.id.yy_bmp_wh_iwccc_recyclerview);
        // Picks row 1 of the free cars. The VIN is then read from the add screen, and the out
        // warehouse is filled from the chosen car.
        WhHost.clickRow(carList, 1, R.id.yy_bmp_wh_iwccl_item_layout);
        AppHost.pause();
        AppHost.click(cars, R.id.yy_bmp_wh_iwccc_sure);
        WhHost.back(add, cars);
        String vin = AppHost.text(add, R.id.yy_bmp_wh_awyka_vin);
        assertEquals("主仓库", AppHost.text(add, R.id.yy_bmp_wh_awyka_outwarehouse));

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_transfer_party_layout);
        GalnoVexWhTuneChooseActivity tune = WhHost.child(add, GalnoVexWhTuneChooseActivity.class);
        RecyclerView dealers = WhHost.list(tune, R.id.yy_bmp_wh_awtc_recyclerview);
        // This picker lists one dealer, unlike the edit screen's picker, which also offers the own
        // dealer. Row 0 is therefore GX4502, the receiving dealer checked below.
        assertEquals(1, WhHost.rows(dealers).size());
        WhHost.clickRow(dealers, 0, R.id.yy_bmp_wh_iwtcl_item_layout);
        AppHost.pause();
        AppHost.click(tune, R.id.yy_bmp_wh_awtc_sure);
        WhHost.back(add, tune);

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_inwarehouse_layout);
        GalnoVexWhStoreChooseActivity stores = WhHost.child(add, GalnoVexWhStoreChooseActivity.class);
        AppHost.pause();
        // There is no confirm click here: the row tap alone is followed by WhHost.back, which
        // hands the warehouse back.
        WhHost.clickRow(WhHost.list(stores, R.id.yy_bmp_wh_awsc_recyclerview), 0, R.id.library_base_item_single_click_layout);
        WhHost.back(add, stores);
        assertEquals("鱼峰网点库", AppHost.text(add, R.id.yy_bmp_wh_awyka_inwarehouse));

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_sure);
        assertTrue(add.isFinishing());
        // The new move is found by the picked VIN. It starts in status 14311001, the same state
        // move("14311001") seeds, and its number ends in 0003 after the seeded 0002.
        Map<String, Object> yk = WhHost.row(store, "yiKus", "vin", vin);
        assertEquals("14311001", yk.get("applyStatus"));
        assertEquals("GX4502", yk.get("inDealerCode"));
        assertEquals("GX4502-01", yk.get("inWarehouseCode"));
        assertEquals("MOVING", WhHost.vehicle(store, vin).get("STOCK_STATUS"));
        assertEquals(today + "0003", yk.get("moApplyNo"));

        // After returning, the current page of the refreshed management list includes the new
        // move's number.
        WhHost.back(manage, add);
        assertTrue(WhHost.rowTexts(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), R.id.yy_bmp_wh_iwykl_bill_no).contains(yk.get("moApplyNo")));
    }

    /** The add screen asks for the receiving dealer before the warehouse and before saving. */
    @Test
    public void addNeedsDealerFirst() {
        // Opened directly, with no dealer chosen. Both the warehouse tap and the save are refused
        // with the same tip before anything else is checked.
        GalnoVexWhYiKuAddActivity add = WhHost.open(GalnoVexWhYiKuAddActivity.class, WhHost.intent(GalnoVexWhYiKuAddActivity.class));
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_inwarehouse_layout);
        assertEquals("请先选择调入方", WhHost.tips());
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awyka_sure);
        assertEquals("请先选择调入方", WhHost.tips());
    }

    /** 移库管理 on the keeper's home: a new move opens in the edit screen; a changed contact is saved, the move keeps its out dealer and stays listed. */
    @Test
    public void editMove() {
        // Reaches management through the home entry found by its label. AppHost.next returns the
        // screen that the tap started.
        move("14311001");
        GalnoVexMainWhActivity home = WhHost.open(GalnoVexMainWhActivity.class, mainPage);
        WhHost.tapEntry(home, "移库管理");
        GalnoVexWhYiKuManageListActivity manage = AppHost.next(GalnoVexWhYiKuManageListActivity.class);
        AppHost.pause();
        WhHost.clickRow(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuEditActivity edit = WhHost.child(manage, GalnoVexWhYiKuEditActivity.class);
        assertEquals("YK209901010001", AppHost.text(edit, R.id.yy_bmp_wh_awyke_no));
        // Only the contact is changed. The out dealer assertion below checks that saving did not
        // overwrite other fields of the move.
        AppHost.type(edit, R.id.yy_bmp_wh_awyke_contact_person_input, "王芳");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awyke_sure);
        assertTrue(edit.isFinishing());
        Map<String, Object> yk = WhHost.row(store, "yiKus", "moveApplyId", "9790");
        assertEquals("王芳", yk.get("contactPersonName"));
        assertEquals("GX4501", yk.get("outDealerCode"));
        WhHost.back(manage, edit);
        assertTrue(WhHost.rowTexts(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), R.id.yy_bmp_wh_iwykl_bill_no).contains("YK209901010001"));
    }

    /** A move cannot go to the dealer it leaves from (the edit screen's dealer picker offers the own dealer too). */
    @Test
    public void editRefusesSameDealer() {
        // Opened directly with the seeded id. Row 0 of its dealer picker is the own dealer GX4501,
        // and choosing it must be refused on save.
        move("14311001");
        GalnoVexWhYiKuEditActivity edit = WhHost.open(GalnoVexWhYiKuEditActivity.class,
                WhHost.intent(GalnoVexWhYiKuEditActivity.class).putExtra("wh_show_approval", true).putExtra("wh_no_id", "9790"));
        AppHost.click(edit, R.id.yy_bmp_wh_awyke_transfer_party_layout);
        GalnoVexWhTuneChooseActivity tune = WhHost.child(edit, GalnoVexWhTuneChooseActivity.class);
        RecyclerView dealers = WhHost.list(tune, R.id.yy_bmp_wh_awtc_recyclerview);
        assertEquals("GX4501", WhHost.rowTexts(dealers, R.id.yy_bmp_wh_iwtcl_dealercode).get(0));
        WhHost.clickRow(dealers, 0, R.id.yy_bmp_wh_iwtcl_item_layout);
        AppHost.pause();
        AppHost.click(tune, R.id.yy_bmp_wh_awtc_sure);
        WhHost.back(edit, tune);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awyke_sure);
        assertEquals("调入方不能与调出方相同", WhHost.tips());
        // After the refusal, the stored in dealer is still GX4502.
        assertEquals("GX4502", WhHost.row(store, "yiKus", "moveApplyId", "9790").get("inDealerCode"));
    }

    /** Management: the out dealer approves a new move from its edit screen; the tabs count it as waiting for the in dealer. */
    @Test
    public void approveMoveOut() {
        // Tab 1's label counts the one seeded move. After approval the same TabLayout, read again
        // on return, counts it under tab 2.
        move("14311001");
        GalnoVexWhYiKuManageListActivity manage = manage();
        TabLayout tabs = manage.findViewById(R.id.yy_bmp_wh_iykqc_tablayout);
        assertEquals("待调出审核(1)", tabs.getTabAt(1).getText().toString());
        WhHost.clickRow(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuEditActivity edit = WhHost.child(manage, GalnoVexWhYiKuEditActivity.class);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awyke_review);
        assertEquals("14311002", WhHost.row(store, "yiKus", "moveApplyId", "9790").get("applyStatus"));
        WhHost.back(manage, edit);
        assertEquals("待调入审核(1)", tabs.getTabAt(2).getText().toString());
    }

    /** Management: a move approved but not done is deleted from its delete screen; its car is free again. */
    @Test
    public void deleteMove() {
        // In status 14311002, a tap on row 0 opens the delete screen rather than the edit screen.
        move("14311002");
        GalnoVexWhYiKuManageListActivity manage = manage();
        WhHost.clickRow(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuDeleteActivity delete = WhHost.child(manage, GalnoVexWhYiKuDeleteActivity.class);
        assertEquals("GXSTUB110A0000002", AppHost.text(delete, R.id.yy_bmp_wh_awykd_vin));
        AppHost.pause();
        AppHost.click(delete, R.id.yy_bmp_wh_awykd_delete);
        // Deleting removes the stored row for id 9790 and also clears the car's stock status.
        assertNull(WhHost.row(store, "yiKus", "moveApplyId", "9790"));
        assertEquals("", WhHost.vehicle(store, "GXSTUB110A0000002").get("STOCK_STATUS"));
    }

    /** In list (home entry): the receiving dealer approves a move coming in. */
    @Test
    public void approveMoveIn() {
        // Relies on the server's own move 9701 being row 0 of the in list's first page.
        GalnoVexWhYiKuInListActivity in = inList();
        WhHost.clickRow(pageList(in, R.id.yy_bmp_wh_iykic_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuApprovalActivity approval = WhHost.child(in, GalnoVexWhYiKuApprovalActivity.class);
        assertEquals("YK202405080001", AppHost.text(approval, R.id.yy_bmp_wh_awykap_no));
        AppHost.pause();
        AppHost.click(approval, R.id.yy_bmp_wh_awykap_review);
        assertEquals("14311003", WhHost.row(store, "yiKus", "moveApplyId", "9701").get("applyStatus"));
    }

    /** In list: a move waiting to be taken in goes into its warehouse; the car is then the dealer's, there, in stock. */
    @Test
    public void takeMoveIn() {
        // A location fix is set first, because taking in is refused without one, as
        // takeInNeedsLocation shows.
        WhHost.deviceWithLocation();
        GalnoVexWhYiKuInListActivity in = inList();
        TabLayout tabs = in.findViewById(R.id.yy_bmp_wh_iykic_tablayout);
        // After tab 1 is selected, pageList picks the page that lines up with current item 1.
        tabs.getTabAt(1).select();
        AppHost.pass(1000);
        WhHost.clickRow(pageList(in, R.id.yy_bmp_wh_iykic_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuInEditActivity edit = WhHost.child(in, GalnoVexWhYiKuInEditActivity.class);
        assertEquals("主仓库", AppHost.text(edit, R.id.yy_bmp_wh_awykie_inwarehouse));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awykie_sure);
        assertTrue(edit.isFinishing());
        // Move 9702 goes from 14311003 to 14311004, and its car becomes dealer GX4501's, in
        // warehouse GX4501-01, and in stock.
        assertEquals("14311004", WhHost.row(store, "yiKus", "moveApplyId", "9702").get("applyStatus"));
        Map<String, Object> car = WhHost.vehicle(store, "GXSTUB220A0000053");
        assertEquals("GX4501", car.get("DEALER_CODE"));
        assertEquals("GX4501-01", car.get("WAREHOUSE_CODE"));
        assertEquals(Store.YES, car.get("IN_STOCK"));
    }

    /** Taking a move in without a location fix is refused. */
    @Test
    public void takeInNeedsLocation() {
        // No location is set here, unlike in takeMoveIn, so the save is refused and 9702 keeps
        // status 14311003.
        GalnoVexWhYiKuInEditActivity edit = WhHost.open(GalnoVexWhYiKuInEditActivity.class,
                WhHost.intent(GalnoVexWhYiKuInEditActivity.class).putExtra("wh_show_instorage", true).putExtra("wh_no_id", "9702"));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awykie_sure);
        assertEquals("未获取到定位信息，请稍后重试", WhHost.tips());
        assertEquals("14311003", WhHost.row(store, "yiKus", "moveApplyId", "9702").get("applyStatus"));
    }

    /** Out list: a move listed for going out opens in its out screen; sending it out puts the car on the way. */
    @Test
    public void sendMoveOut() {
        // A move seeded in status 14301009 is the one the out list shows at row 0.
        move("14301009");
        GalnoVexWhYiKuOutListActivity out = WhHost.open(GalnoVexWhYiKuOutListActivity.class, WhHost.intent(GalnoVexWhYiKuOutListActivity.class));
        WhHost.clickRow(WhHost.list(out, R.id.yy_bmp_wh_iykoc_recyclerview), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuOutEditActivity edit = WhHost.child(out, GalnoVexWhYiKuOutEditActivity.class);
        assertEquals("YK209901010001", AppHost.text(edit, R.id.yy_bmp_wh_awykoe_no));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_wh_awykoe_sure);
        assertTrue(edit.isFinishing());
        // Sending out records who sent the move out in moveOutBy and sets the car's stock status
        // to IN_TRANSIT.
        Map<String, Object> yk = WhHost.row(store, "yiKus", "moveApplyId", "9790");
        assertEquals("张伟", yk.get("moveOutBy"));
        assertEquals("IN_TRANSIT", WhHost.vehicle(store, "GXSTUB110A0000002").get("STOCK_STATUS"));
    }

    /** Management: a finished move opens read-only with its details. */
    @Test
    public void viewMove() {
        // In status 14311004 the row opens the read-only view screen, which is taken with
        // AppHost.next rather than WhHost.child.
        move("14311004");
        GalnoVexWhYiKuManageListActivity manage = manage();
        WhHost.clickRow(pageList(manage, R.id.yy_bmp_wh_iykqc_viewpager), 0, R.id.yy_bmp_wh_iwykl_item_layout);
        GalnoVexWhYiKuViewActivity view = AppHost.next(GalnoVexWhYiKuViewActivity.class);
        assertEquals("YK209901010001", AppHost.text(view, R.id.yy_bmp_wh_awykv_no));
        assertEquals("鱼峰网点库", AppHost.text(view, R.id.yy_bmp_wh_awykv_inwarehouse));
    }
}
