/*
 * Robolectric tests of the consultant's visit list and the visit archive screen. Before each test
 * a fresh stub server is started and the app is logged in as xs01. Screens are built from an
 * Intent through FlowHost.start, or picked up with FlowHost.open when the app itself starts them.
 * Pickers opened for a result return their result through FlowHost.handBack. Each test ends by
 * reading the store's flows, customers or files, or the Intent the app started next.
 */
package com.galnovex.baojun.flow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditArchiveActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The consultant's visits to complete (GalnoVexFlowListActivity, from the home to-do) and archiving a visit. */
@RunWith(RobolectricTestRunner.class)
public class FlowArchiveTest {

    /**
     * Fresh for each test; its store() holds the rows the assertions read.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // Besides logging in, loginAs copies the store's cusLevels and tcCodes tables into the
        // local dictionaries, because these tests never build the main page that caches them.
        FlowHost.loginAs(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Starts the visit list straight from an Intent, so these tests skip the home page and its
     * to-do.
     */
    private GalnoVexFlowListActivity openList() {
        return FlowHost.start(new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowListActivity.class),
                GalnoVexFlowListActivity.class);
    }

    @Test
    public void listShowsOwnVisitsNewestFirst() {
        GalnoVexFlowListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.yy_bmp_flow_afl_recyclerview);
        // The logged-in consultant's two visits are expected in the list.
        assertEquals(2, rv.getAdapter().getItemCount());
        // A child id of 0 makes clickRow tap the row's item view itself; the name check then reads
        // row 0.
        FlowHost.clickRow(rv, 0, 0);
        assertEquals("吴女士", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.yy_bmp_flow_ifl_name)).getText().toString());
    }

    @Test
    public void consultantAddsVisitAndArchivesItAsCustomer() {
        GalnoVexFlowListActivity list = openList();
        // The list's right title action opens an empty archive screen for a new visit.
        AppHost.click(list, R.id.bl_iha_right_title);
        GalnoVexFlowEditArchiveActivity edit = FlowHost.open(GalnoVexFlowEditArchiveActivity.class);
        AppHost.type(edit, R.id.yy_bmp_flow_afea_cusname_input, "冯女士");
        AppHost.type(edit, R.id.yy_bmp_flow_afea_custel_input, "13912345888");
        // Settling runs any work started by the typed phone before the gender tap.
        AppHost.settle();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_woman_rb);

        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_carinfo_layout);
        Module_Common_VehicleSystemSelectionActivity cars = FlowHost.open(Module_Common_VehicleSystemSelectionActivity.class);
        RecyclerView tree = cars.findViewById(R.id.module_common_recyclerview_brandsall);
        // The tree starts with three rows. Each tap below unfolds the level under the row it hits,
        // so positions 1, 2 and 3 walk series, model and year in turn.
        assertEquals(3, tree.getAdapter().getItemCount());
        FlowHost.clickRow(tree, 1, R.id.vehicle_system_item_single_click_layout); // GX510 SUV
        FlowHost.clickRow(tree, 2, R.id.vehicle_system_item_single_click_layout); // 1.5T 手动 精英型
        FlowHost.clickRow(tree, 3, R.id.vehicle_system_item_single_click_layout); // 2024款 精英型
        // handBack checks that the picker finished, then delivers the picker's result code and
        // Intent to the edit screen.
        FlowHost.handBack(edit, cars);

        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_cussource_layout);
        GalnoVexCommCusTagActivity tags = FlowHost.open(GalnoVexCommCusTagActivity.class);
        RecyclerView tagList = tags.findViewById(R.id.yy_bmp_comm_act_recyclerview);
        FlowHost.clickRow(tagList, 0, R.id.customer_label_item_single_click_layout); // 自然到店
        FlowHost.clickRow(tagList, 1, R.id.customer_label_item_single_click_layout); // 路过进店
        FlowHost.handBack(edit, tags);
        // Spaces are stripped, so the check holds whatever spacing the screen puts around the dash
        // that joins the two tags.
        assertEquals("自然到店-路过进店", AppHost.text(edit, R.id.yy_bmp_flow_afea_cussource).replace(" ", ""));

        AppHost.pause();
        // Archiving stores the visit and creates the customer, and both are read back below by
        // phone.
        AppHost.click(edit, R.id.yy_bmp_flow_afea_archive_layout);

        List<Map<String, Object>> flows = server.store().where("flows", "MOBILE_PHONE", "13912345888");
        // Exactly one flow row may hold the new phone, so archiving did not store the visit twice.
        assertEquals(1, flows.size());
        Map<String, Object> flow = flows.get(0);
        assertEquals("E0001", flow.get("CONSULTANT_NO"));
        // The series and year picked in the tree are expected back as these ids.
        assertEquals("201", flow.get("INTE_CAR_TYPE"));
        assertEquals("2011", flow.get("INTE_YEAR_STYLE"));
        Map<String, Object> cus = server.store().find("customers", "MOBILE_PHONE", "13912345888");
        assertNotNull("no customer archived", cus);
        assertEquals("冯女士", cus.get("CUSTOMER_NAME"));
        // The visit is tied to the archived customer. Note that the flow column is
        // POTENTIAL_CUSTOMER_ID while the customer column is POTENTIAL_CUSTOMERS_ID.
        assertEquals(cus.get("POTENTIAL_CUSTOMERS_ID"), flow.get("POTENTIAL_CUSTOMER_ID"));
    }

    @Test
    public void carPickerOpensAnotherSeriesModelAfterAChangeOfMind() {
        GalnoVexFlowListActivity list = openList();
        AppHost.click(list, R.id.bl_iha_right_title);
        GalnoVexFlowEditArchiveActivity edit = FlowHost.open(GalnoVexFlowEditArchiveActivity.class);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_carinfo_layout);
        Module_Common_VehicleSystemSelectionActivity cars = FlowHost.open(Module_Common_VehicleSystemSelectionActivity.class);
        RecyclerView tree = cars.findViewById(R.id.module_common_recyclerview_brandsall);
        // A first series and one of its models are opened, then a different series is tapped.
        FlowHost.clickRow(tree, 0, R.id.vehicle_system_item_single_click_layout); // GX310 两厢轿车
        FlowHost.clickRow(tree, 1, R.id.vehicle_system_item_single_click_layout); // 1.5L 手动 舒适型
        // another series instead: the first one closes, the new one shows its models
        FlowHost.clickRow(tree, 4, R.id.vehicle_system_item_single_click_layout); // GX510 SUV
        // With the first series folded, positions shift, and this tap opens the new series' model.
        FlowHost.clickRow(tree, 2, R.id.vehicle_system_item_single_click_layout); // 1.5T 手动 精英型
        // Six rows: the three series plus only the rows unfolded under this series and model, with
        // nothing left open from the first series.
        assertEquals(6, tree.getAdapter().getItemCount());
        FlowHost.clickRow(tree, 3, R.id.vehicle_system_item_single_click_layout); // 2024款 精英型
        FlowHost.handBack(edit, cars);
        String car = AppHost.text(edit, R.id.yy_bmp_flow_afea_carinfo);
        // The car text is passed as the message, so a failure shows what the screen displayed.
        assertTrue(car, car.contains("1.5T 手动 精英型") && car.contains("2024款 精英型"));
    }

    @Test
    public void consultantSuppliesLeaveTime() {
        GalnoVexFlowListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.yy_bmp_flow_afl_recyclerview);
        // row 1 is 周先生 (7001), still in the shop
        FlowHost.clickRow(rv, 1, R.id.yy_bmp_flow_ifl_add_leavetime);
        // Taps the picker's confirm text in the latest dialog, then the sure button of the
        // centered confirmation that follows.
        FlowHost.clickDialogText("确认");
        FlowHost.clickDialog(com.project.baselibrary.R.id.bl_dialog_center_choose_sure);
        String leave = (String) server.store().find("flows", "ID", "7001").get("LEAVE_TIME");
        // Sixteen characters is the length of a "yyyy-MM-dd HH:mm" text, so a full leave time was
        // stored.
        assertTrue("leave time not stored: " + leave, leave.length() == 16);
    }

    @Test
    public void leaveTimeGoesToTheVisitTappedBeforeSearching() {
        GalnoVexFlowListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.yy_bmp_flow_afl_recyclerview);
        // row 1 is 周先生 (7001), still in the shop
        FlowHost.clickRow(rv, 1, R.id.yy_bmp_flow_ifl_add_leavetime);
        // with the picker open the list is searched and shows 周先生 alone
        AppHost.type(list, R.id.yy_bmp_flow_afl_search_input, "周");
        // The search runs while the picker is still open and rebuilds the list to one row. The
        // later confirm must still apply to visit 7001, tapped earlier, and not to whatever row
        // now sits at position 1.
        AppHost.pause();
        AppHost.click(list, R.id.yy_bmp_flow_afl_search_tips);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The picker is the support DialogFragment registered under the tag "all", and its confirm
        // text is found in that fragment's own dialog instead of the latest dialog.
        android.support.v4.app.DialogFragment picker = (android.support.v4.app.DialogFragment)
                list.getSupportFragmentManager().findFragmentByTag("all");
        AppHost.pause();
        FlowHost.findText(picker.getDialog().getWindow().getDecorView(), "确认").performClick();
        AppHost.settle();
        FlowHost.clickDialog(com.project.baselibrary.R.id.bl_dialog_center_choose_sure);
        String leave = (String) server.store().find("flows", "ID", "7001").get("LEAVE_TIME");
        assertTrue("leave time not stored: " + leave, leave.length() == 16);
    }

    @Test
    public void testDriveFromVisitSavesItAndOpensDriveWithIt() {
        // The archive screen opens on an existing visit through the "flow_id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowEditArchiveActivity.class);
        intent.putExtra("flow_id", "7001");
        GalnoVexFlowEditArchiveActivity visit = FlowHost.start(intent, GalnoVexFlowEditArchiveActivity.class);
        AppHost.type(visit, R.id.yy_bmp_flow_afea_remark, "想试驾");
        AppHost.pause();
        // The drive action saves the visit first, so the typed remark is already stored, and then
        // starts the test-drive add screen.
        AppHost.click(visit, R.id.yy_bmp_flow_afea_drive_layout);
        assertEquals("想试驾", server.store().find("flows", "ID", "7001").get("REMARK"));
        Intent drive = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveAddActivity",
                drive.getComponent().getClassName());
        // The started Intent carries the visit as a serialized customer-info object whose flow id
        // must be 7001.
        assertEquals("7001", ((com.galnovex.baojun.appbasis.pojo.YybjCusInfoPojo) drive.getSerializableExtra("cusinfo_pojo")).getFlowId());
    }

    @Test
    public void photoOfVisitIsUploadedAndSavedWithIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowEditArchiveActivity.class);
        intent.putExtra("flow_id", "7001");
        GalnoVexFlowEditArchiveActivity visit = FlowHost.start(intent, GalnoVexFlowEditArchiveActivity.class);
        RecyclerView photos = visit.findViewById(R.id.yy_bmp_flow_afea_static_experience_recyclerview);
        // the add slot opens the camera, which writes the picture to the path it was given
        FlowHost.clickRow(photos, 0, R.id.yy_bmp_ime_item_layout);
        // The camera request is taken from the activities started for a result. The test writes a
        // 40 by 30 JPEG at its outputFilePath, then reports RESULT_OK for that same request
        // Intent.
        Intent camera = org.robolectric.Shadows.shadowOf(visit).getNextStartedActivityForResult().intent;
        String out = camera.getStringExtra("outputFilePath");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, fos);
        }
        org.robolectric.Shadows.shadowOf(visit).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
        // The adapter grows from the add slot alone to two items. waitFor polls up to 50 times,
        // 100 ms apart, settling the main looper each time.
        FlowHost.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        AppHost.pause();
        AppHost.click(visit, R.id.yy_bmp_flow_afea_save_layout);
        // The saved visit's FILE_IDS must name a file the stub store holds, so the upload finished
        // before the save.
        String ids = (String) server.store().find("flows", "ID", "7001").get("FILE_IDS");
        assertNotNull(server.store().file(ids));
    }
}
