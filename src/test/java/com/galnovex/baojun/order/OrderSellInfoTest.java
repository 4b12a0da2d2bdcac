/*
 * Robolectric tests of the sales-record edit screen reached through xs01's to-do entry 实销待上报, each
 * against its own stub server. Most tests first rewrite record 8001 in the server's store, then
 * open 刘芳's row and press save. The validation tests check which error dialog the save shows and,
 * after correcting the form, what the store holds. A successful save is proven by values written
 * to record 8001 and by the screen finishing.
 */
package com.galnovex.baojun.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Json;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sales records (实销待上报): the rules of the consultant's save, and the form's rows picked by their captions (the whole way, hand-over to review and view: OrderDeliveryTest). */
@RunWith(RobolectricTestRunner.class)
public class OrderSellInfoTest {

    /**
     * Set per test in setUp; tests write fixture values into it before opening a screen and read
     * saved values back after.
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

    /**
     * Opens the first tab's list and fails early unless the tab reads (1) and the list shows 刘芳,
     * so a changed fixture stops the test here rather than at a later tap.
     */
    private RecyclerView consultantList() {
        GalnoVexOrderSellInfoListActivity a = OrderTestSupport.todo("xs01", "实销待上报", GalnoVexOrderSellInfoListActivity.class);
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_aosil_tablayout);
        assertTrue(OrderListAndVisitTest.tabTitle(tabs, 0).endsWith("(1)"));
        RecyclerView rv = OrderTestSupport.pageList(a, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("刘芳"));
        return rv;
    }

    /**
     * Depends on consultantList's checks, then opens the edit screen of 刘芳's record, 8001.
     */
    private GalnoVexOrderSellInfoEditActivity openRecord() {
        OrderTestSupport.tapRow(consultantList(), "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        return AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
    }

    /** An insurer is asked for while commercial insurance was bought, not once it was not (未购买). */
    @Test
    public void saveAsksForAnInsurerUnlessNoCommercialInsuranceWasBought() {
        // Written before the screen opens, so the form loads the changed value; edits made after
        // opening would not reach it.
        server.store().update("sellInfos", "ACT_SALES_ID", "8001", Json.map("COMMERCIAL_INSURANCE", "20181001"));
        GalnoVexOrderSellInfoEditActivity edit = openRecord();
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_insurance_company), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        // Choosing 未购买 saves "20181003" in COMMERCIAL_INSURANCE in place of the "20181001" set
        // above, and the insurer error no longer blocks the save.
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosoi_insurance_layout, "未购买");
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("20181003", r.get("COMMERCIAL_INSURANCE"));
        // A save that passes validation stamps UPDATED_BY, so this value also shows the record was
        // written.
        assertEquals("E0001", r.get("UPDATED_BY"));
        assertTrue(edit.isFinishing());
    }

    /** A phone is always asked for; gender, birth, job and family only while the car is not a company's (单位用车). */
    @Test
    public void saveAsksForAPhoneAndPersonalFieldsOnlyOfAPersonsCar() {
        // Blanks every field the save checks here, with BIRTH as 0L, so the errors come one at a
        // time: phone first, then gender.
        server.store().update("sellInfos", "ACT_SALES_ID", "8001", Json.map("TEL", "", "GENDER", "", "BIRTH", 0L, "PROFESSION", "",
                "FAMILY_SITUATION", ""));
        GalnoVexOrderSellInfoEditActivity edit = openRecord();
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_tel), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        // With a phone typed, the next save stops at the missing gender.
        AppHost.type(edit, R.id.yy_bmp_order_fosci_tel_input, "13900000109");
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_sex), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        // UPDATED_BY is still null, so a save that shows an error writes nothing to the store.
        assertNull(server.store().find("sellInfos", "ACT_SALES_ID", "8001").get("UPDATED_BY"));

        // Choosing 单位用车 lifts the gender, birth, job and family checks, so this save goes through
        // and stores USE_NATURE "91161002".
        OrderTestSupport.choose(edit, R.id.yy_bmp_order_fosci_nature_layout, "单位用车");
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals("91161002", server.store().find("sellInfos", "ACT_SALES_ID", "8001").get("USE_NATURE"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void cardTypeAndSalesChannelArePickedByTheirRowsAndSaved() {
        GalnoVexOrderSellInfoListActivity list = OrderTestSupport.todo("xs01", "实销待上报", GalnoVexOrderSellInfoListActivity.class);
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        OrderTestSupport.tapRow(rv, "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
        // The layout must show the caption 证件类型; the field is found by its row, not by its value.
        assertTrue(OrderTestSupport.texts(edit.findViewById(R.id.yy_bmp_order_fosci_cardtype_layout)).contains("证件类型"));

        AppHost.pause();
        // Each field opens the data-dictionary screen for a result; pick taps the row and hands
        // its result back to this screen.
        AppHost.click(edit, R.id.yy_bmp_order_fosci_cardtype_layout);
        OrderTestSupport.pick(edit, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, "护照");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_order_fosci_sales_channels_layout);
        OrderTestSupport.pick(edit, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, "本店");
        // The form shows the chosen captions, while the store receives their codes: 护照 as
        // "20051007" and 本店 as "90041001".
        assertEquals("护照", AppHost.text(edit, R.id.yy_bmp_order_fosci_cardtype));
        assertEquals("本店", AppHost.text(edit, R.id.yy_bmp_order_fosci_sales_channels));

        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("20051007", r.get("CERTIFICATE_TYPE"));
        assertEquals("90041001", r.get("IS_SHOP"));
    }

    /** A record without a customer name shows an empty name box and is saved without a name, not with the "--" placeholder. */
    @Test
    public void anEmptyCustomerNameIsSavedEmpty() {
        server.store().update("sellInfos", "ACT_SALES_ID", "8001", Json.map("CUST_NAME", ""));
        GalnoVexOrderSellInfoListActivity list = OrderTestSupport.todo("xs01", "实销待上报", GalnoVexOrderSellInfoListActivity.class);
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        // With CUST_NAME blank, the row is found by the phone number it shows instead of a name.
        OrderTestSupport.tapRow(rv, "13900000109", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
        // The name box is empty, and the save below writes "" back rather than any placeholder.
        assertEquals("", AppHost.text(edit, R.id.yy_bmp_order_fosci_cuscode_input));

        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("E0001", r.get("UPDATED_BY"));
        assertEquals("", r.get("CUST_NAME"));
    }
}
