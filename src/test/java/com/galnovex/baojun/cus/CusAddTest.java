/*
 * Robolectric tests for the add-customer page opened from the consultant's main page. They cover a
 * full save, the checks that refuse a save, and a phone number that clashes with another
 * consultant's customer. setUp logs in as xs01 and keeps the main page. Helpers open the add page,
 * drive the car picker and the tag picker, and pass each picker's result back with receiveResult
 * before the form is saved. The tests then read the saved rows from the server's store.
 */
package com.galnovex.baojun.cus;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusAddTest {

    private StubServer server;
    /**
     * The logged-in main page from setUp, reused to open the add tab and the quick menu in each
     * test.
     */
    private GalnoVexMainXsActivity main;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The add tab of the consultant's main page opens the customer add page. */
    private GalnoVexCusAddActivity openAdd() {
        AppHost.pause();
        AppHost.click(main, R.id.yy_basis_main_bottomtab_add_layout);
        GalnoVexCusAddActivity add = AppHost.next(GalnoVexCusAddActivity.class);
        AppHost.pause();
        return add;
    }

    /** Taps a row of a picker's list. */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Looks the row up through CusHost.item, clicks the given child and settles, so the picker
        // can rebind before the next tap.
        AppHost.pause();
        CusHost.item(list, position).findViewById(id).performClick();
        AppHost.settle();
    }

    /** Hands the result the picker finished with back to the add page. */
    private static void handBack(Activity add, Activity picker) {
        // The picker must already have finished, because its result code and intent are only final
        // then. The add page's recorded for-result intent is taken next and answered with them.
        assertTrue("picker did not finish", picker.isFinishing());
        Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
        AppHost.pause();
    }

    /** The car (GX510 SUV, 1.5T 手动 精英型, 2024款 精英型) and the tag (自然到店, 路过进店), picked in the pickers. */
    private static void chooseCarAndTag(Activity a) {
        // In the car tree, rows 1, 2 and 3 are tapped in that order, one per level named in the
        // comment above; row 0 is never tapped.
        AppHost.click(a, R.id.yy_bmp_cus_aca_carinfo_layout);
        Module_Common_VehicleSystemSelectionActivity cars = AppHost.next(Module_Common_VehicleSystemSelectionActivity.class);
        RecyclerView tree = cars.findViewById(R.id.module_common_recyclerview_brandsall);
        for (int row = 1; row <= 3; row++) {
            tapRow(tree, row, R.id.vehicle_system_item_single_click_layout);
        }
        handBack(a, cars);
        AppHost.click(a, R.id.yy_bmp_cus_aca_cussource_layout);
        GalnoVexCommCusTagActivity tags = AppHost.next(GalnoVexCommCusTagActivity.class);
        RecyclerView tagList = tags.findViewById(R.id.yy_bmp_comm_act_recyclerview);
        // Tag rows 0 and 1 are both tapped. The saved ALL_LABEL joins the two with a hyphen.
        tapRow(tagList, 0, R.id.customer_label_item_single_click_layout);
        tapRow(tagList, 1, R.id.customer_label_item_single_click_layout);
        handBack(a, tags);
    }

    /**
     * Fills name and phone, picks the man button and the car and tag, then saves. A save that
     * passes must finish the add page and start the follow detail page.
     */
    private void addCustomer(String name, String phone) {
        GalnoVexCusAddActivity add = openAdd();
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, name);
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, phone);
        AppHost.click(add, R.id.yy_bmp_cus_aca_man_rb);
        chooseCarAndTag(add);
        AppHost.click(add, R.id.bl_iha_right_title);
        assertTrue(add.isFinishing());
        assertEquals(GalnoVexCusDetailFollowActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void customersAddedFromTheMainPagesAddTabAreStoredAndListed() {
        addCustomer("黄思远", "13912345678");
        // The row is found by its phone. It belongs to the xs01 login, which the store holds as
        // E0001, and carries the series and joined labels that were picked.
        Map<String, Object> cus = CusHost.row(server, "customers", "MOBILE_PHONE", "13912345678");
        assertNotNull(cus);
        assertEquals("黄思远", cus.get("CUSTOMER_NAME"));
        assertEquals("E0001", cus.get("EMPLOYEE_NO"));
        assertEquals("GX510 SUV", cus.get("SERIES_NAME"));
        assertEquals("自然到店-路过进店", cus.get("ALL_LABEL"));
        assertEquals("15191001", cus.get("INTENT_LEVEL"));
        // A second customer is added so that the list check covers more than one new row.
        addCustomer("林晓雯", "13912345679");

        // the main page's quick menu "全部客户", its tab of all customers
        AppHost.pause();
        CusHost.tap(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        ((TabLayout) list.findViewById(R.id.yy_bmp_cus_icwc_tablayout)).getTabAt(3).select();
        AppHost.settle();
        // Tab 3 is selected before the list is read, so the rows come from the page of all
        // customers.
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        List<String> names = CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname);
        // The name list is the failure message, so a failing run shows what the list actually
        // held.
        assertTrue(names.toString(), names.contains("黄思远") && names.contains("林晓雯"));
    }

    /**
     * Saving is refused three times, each with its own dialog text. First the name is empty, then
     * the phone is the 7-digit 1391234, then the car is missing. No row with the phone is ever
     * written.
     */
    @Test
    public void emptyNameOrBadPhoneIsRefused() {
        GalnoVexCusAddActivity add = openAdd();
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_flow_tocus_null_cusname), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, "黄思远");
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "1391234");
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_cusadd_wrong_phone), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        AppHost.pause();
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "13912345678");
        AppHost.click(add, R.id.yy_bmp_cus_aca_man_rb);
        AppHost.click(add, R.id.bl_iha_right_title);
        assertEquals(add.getString(R.string.module_flow_error_flow_tocus_null_carinfo), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(CusHost.row(server, "customers", "MOBILE_PHONE", "13912345678"));
    }

    @Test
    public void phoneOfAnotherConsultantsCustomerRaisesACollision() {
        // The count is taken before adding, so the check needs only one more collision for
        // customer 5004, whatever the store already held.
        int before = server.store().where("collisions", "customerId", "5004").size();
        GalnoVexCusAddActivity add = openAdd();
        AppHost.type(add, R.id.yy_bmp_cus_aca_cusname_input, "孙丽华");
        AppHost.type(add, R.id.yy_bmp_cus_aca_custel_input, "13800005004");
        AppHost.click(add, R.id.yy_bmp_cus_aca_woman_rb);
        chooseCarAndTag(add);
        AppHost.click(add, R.id.bl_iha_right_title);

        // The clash is recorded as a collision, and the existing customer stays with its
        // consultant E0002.
        assertEquals(before + 1, server.store().where("collisions", "customerId", "5004").size());
        assertEquals("E0002", CusHost.row(server, "customers", "MOBILE_PHONE", "13800005004").get("EMPLOYEE_NO"));
    }
}
