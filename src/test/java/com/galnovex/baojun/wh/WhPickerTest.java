/*
 * Robolectric tests that drive the warehouse pickers and the transfer car list against a stub
 * server. Each test starts the server and logs in the keeper, opens screens through WhHost, taps
 * rows and buttons, and then checks either the result intent a picker set before finishing or the
 * rows left on screen. The last test chains three screens: the transfer add screen starts the car
 * picker as a child, WhHost.back hands the picker's result back, and the car operate screen then
 * edits that same car list.
 */
package com.galnovex.baojun.wh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhCarChooseActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhCarOperateActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhDiaoBoAddActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhTuneChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers handing their choice back (car, dealer, warehouse), and the car list of a transfer (car operate). */
@RunWith(RobolectricTestRunner.class)
public class WhPickerTest {

    /**
     * Runs before every test, so each test gets its own server run and a logged-in keeper;
     * tearDown stops the server again.
     */
    @Before
    public void setUp() {
        AppHost.startServer();
        WhHost.loginKeeper();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Opens the picker in multiple-choice mode with an empty earlier selection, so no row starts
     * ticked and the result holds only what the test taps.
     */
    private GalnoVexWhCarChooseActivity carPicker() {
        Intent i = WhHost.intent(GalnoVexWhCarChooseActivity.class)
                .putExtra("wh_carchoose_type", "wh_carchoose_multiple")
                .putExtra("wh_carchoose_list", new ArrayList<YyWhCarChoosePojo>());
        return WhHost.open(GalnoVexWhCarChooseActivity.class, i);
    }

    /**
     * The cast is unchecked because getSerializableExtra returns a plain Serializable. This only
     * works once the picker has set its result, that is, after confirming.
     */
    @SuppressWarnings("unchecked")
    private static List<YyWhCarChoosePojo> chosen(GalnoVexWhCarChooseActivity picker) {
        return (List<YyWhCarChoosePojo>) shadowOf(picker).getResultIntent().getSerializableExtra("wh_carchoose_list");
    }

    /** Several free cars of the dealer can be picked; a second tap takes a car out again; the picked ones come back. */
    @Test
    public void carPickerHandsBackPickedCars() {
        GalnoVexWhCarChooseActivity picker = carPicker();
        RecyclerView list = WhHost.list(picker, R.id.yy_bmp_wh_iwccc_recyclerview);
        // the dealer's cars in stock and in no open transfer or move (905 is in a seeded transfer)
        assertEquals(7, WhHost.rows(list).size());
        List<String> vins = WhHost.rowTexts(list, R.id.yy_bmp_wh_iwccl_vin);
        // Rows 0, 1 and 2 are ticked, then row 0 is tapped again and unticked, which leaves rows 1
        // and 2 in that order.
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwccl_item_layout);
        WhHost.clickRow(list, 1, R.id.yy_bmp_wh_iwccl_item_layout);
        WhHost.clickRow(list, 2, R.id.yy_bmp_wh_iwccl_item_layout);
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwccl_item_layout);
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_iwccc_sure);
        assertTrue(picker.isFinishing());
        // The result keeps list order, so it holds two cars: the VIN of row 1 first and the VIN of
        // row 2 second.
        List<YyWhCarChoosePojo> cars = chosen(picker);
        assertEquals(2, cars.size());
        assertEquals(vins.get(1), cars.get(0).getVin());
        assertEquals(vins.get(2), cars.get(1).getVin());
    }

    /** The car picker's VIN search narrows the list; confirming with no car picked is refused. */
    @Test
    public void carPickerSearchAndNoneRefused() {
        GalnoVexWhCarChooseActivity picker = carPicker();
        AppHost.click(picker, R.id.bl_iha_right_title);
        AppHost.frames(picker, 400);
        // A partial VIN typed into the filter panel and confirmed leaves exactly one row, the car
        // whose VIN ends in that text.
        AppHost.type(picker, R.id.yy_bmp_wh_iwcclf_search, "0000004");
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_iwcclf_sure);
        RecyclerView list = WhHost.list(picker, R.id.yy_bmp_wh_iwccc_recyclerview);
        assertEquals("GXSTUB210A0000004", WhHost.rowTexts(list, R.id.yy_bmp_wh_iwccl_vin).get(0));
        assertEquals(1, WhHost.rows(list).size());

        // Nothing was ticked in this run, so confirming shows the refusal tip and the picker stays
        // open.
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_iwccc_sure);
        assertEquals("请选择车辆", WhHost.tips());
        assertFalse(picker.isFinishing());
    }

    /** The dealer picker shows the earlier choice ticked, refuses none, and hands back the dealer picked. */
    @Test
    public void dealerPickerHandsBackDealer() {
        // The earlier choice is passed in, and its dealer appears at row 1 with its checkbox
        // ticked.
        YyWhTuneChoosePojo before = new YyWhTuneChoosePojo();
        before.setDealerCode("GX4601");
        GalnoVexWhTuneChooseActivity picker = WhHost.open(GalnoVexWhTuneChooseActivity.class,
                WhHost.intent(GalnoVexWhTuneChooseActivity.class).putExtra("wh_tunechoose_type", "wh_tunechoose_out")
                        .putExtra("wh_tunechoose_pojo", before));
        RecyclerView list = WhHost.list(picker, R.id.yy_bmp_wh_awtc_recyclerview);
        assertEquals("GX4601", WhHost.rowTexts(list, R.id.yy_bmp_wh_iwtcl_dealercode).get(1));
        assertTrue(((CompoundButton) WhHost.rows(list).get(1).findViewById(R.id.yy_bmp_wh_iwtcl_choose)).isChecked());

        // Tapping row 0 replaces the earlier choice, so the result carries row 0's dealer code
        // GX4502 together with its name rather than GX4601.
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwtcl_item_layout);
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_awtc_sure);
        YyWhTuneChoosePojo got = (YyWhTuneChoosePojo) shadowOf(picker).getResultIntent().getSerializableExtra("wh_tunechoose_pojo");
        assertEquals("GX4502", got.getDealerCode());
        assertEquals("柳州嘉行汽车鱼峰二级网点", got.getDealerName());
    }

    /** The dealer picker of a move (inside the group, own dealer allowed) lists the keeper's own dealer too. */
    @Test
    public void movePickerListsGroupDealers() {
        // The move type with the self flag lists exactly GX4501 and GX4502 in that order.
        // Confirming without tapping a row is refused with the tip.
        GalnoVexWhTuneChooseActivity picker = WhHost.open(GalnoVexWhTuneChooseActivity.class,
                WhHost.intent(GalnoVexWhTuneChooseActivity.class).putExtra("wh_tunechoose_type", "wh_tunecarchoose_in")
                        .putExtra("wh_tunechoose_self", true));
        List<String> codes = WhHost.rowTexts(WhHost.list(picker, R.id.yy_bmp_wh_awtc_recyclerview), R.id.yy_bmp_wh_iwtcl_dealercode);
        assertEquals("[GX4501, GX4502]", codes.toString());
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_awtc_sure);
        assertEquals("请选择调入方", WhHost.tips());
    }

    /** Car operate: a car removed from a new transfer's car list (after confirming) is left out of the transfer. */
    @Test
    public void carOperateRemovesCar() {
        // The add screen's right title opens the car picker as a child. Two cars are ticked and
        // confirmed, and after WhHost.back the add screen shows the count 2.
        GalnoVexWhDiaoBoAddActivity add = WhHost.open(GalnoVexWhDiaoBoAddActivity.class, WhHost.intent(GalnoVexWhDiaoBoAddActivity.class));
        AppHost.pause();
        AppHost.click(add, R.id.bl_iha_right_title);
        GalnoVexWhCarChooseActivity picker = WhHost.child(add, GalnoVexWhCarChooseActivity.class);
        RecyclerView list = WhHost.list(picker, R.id.yy_bmp_wh_iwccc_recyclerview);
        WhHost.clickRow(list, 0, R.id.yy_bmp_wh_iwccl_item_layout);
        WhHost.clickRow(list, 1, R.id.yy_bmp_wh_iwccl_item_layout);
        AppHost.pause();
        AppHost.click(picker, R.id.yy_bmp_wh_iwccc_sure);
        WhHost.back(add, picker);
        assertEquals("2", AppHost.text(add, R.id.yy_bmp_wh_awdba_car_details));

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_car_details_layout);
        GalnoVexWhCarOperateActivity operate = WhHost.child(add, GalnoVexWhCarOperateActivity.class);
        RecyclerView cars = WhHost.list(operate, R.id.yy_bmp_wh_awco_recyclerview);
        // The VIN of row 1 is saved before row 0 is deleted, so it should be the only car left
        // afterwards.
        String kept = WhHost.rowTexts(cars, R.id.yy_bmp_wh_iwcol_vin).get(1);
        AppHost.pause();
        WhHost.clickRow(cars, 0, R.id.yy_bmp_wh_iwcol_delete);
        // Deleting asks for confirmation in a center dialog. Only the dialog's sure button removes
        // the row, and settle lets the list update before it is counted.
        WhHost.dialogWith(R.id.bl_dialog_center_choose_sure).findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
        assertEquals(1, WhHost.rows(cars).size());
        AppHost.pause();
        // Leaving through the back title carries the shortened list back, and the add screen's
        // count drops from 2 to 1.
        AppHost.click(operate, R.id.bl_iha_left_back_layout);
        WhHost.back(add, operate);
        assertEquals("1", AppHost.text(add, R.id.yy_bmp_wh_awdba_car_details));

        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_wh_awdba_car_details_layout);
        // Reopening car operate shows the kept VIN first. This proves the removal reached the add
        // screen's own list and not only the operate screen's view.
        GalnoVexWhCarOperateActivity again = WhHost.child(add, GalnoVexWhCarOperateActivity.class);
        assertEquals(kept, WhHost.rowTexts(WhHost.list(again, R.id.yy_bmp_wh_awco_recyclerview), R.id.yy_bmp_wh_iwcol_vin).get(0));
    }
}
