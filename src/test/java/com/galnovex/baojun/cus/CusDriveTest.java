/*
 * Robolectric tests of the test-drive flow reached from a customer's follow page. The main path
 * fills the drive form: it chooses a car, photographs the licence, picks a route, signs, and
 * confirms with an SMS code. Other tests open the signed agreement, mark a stored drive finished,
 * or pick the customer from a list. setUp starts the stub server, grants the storage permissions
 * and logs in as xs01 before each test. A child screen that returns a result is opened separately
 * with the intent its parent started, and its result code and intent are passed back to the parent
 * with receiveResult. Outcomes are read from the server's testDrives rows and from its stored
 * files.
 */
package com.galnovex.baojun.cus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommPdfViewActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveChooseCarActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveNaviActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveSignActivity;
import com.galnovex.baojun.business.business_cus.activity.Module_Cus_TestDrive_NaviActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusDriveTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // The permissions are granted before any screen opens, because the photo step writes a
        // JPEG to a path the form supplies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CusHost.login(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The customer's follow page. */
    static GalnoVexCusDetailFollowActivity followPage() {
        // The follow page always opens for customer 5002 with action 6002. The testDrives queries
        // below filter on 5002 to match.
        return CusHost.open(GalnoVexCusDetailFollowActivity.class,
                new Intent().putExtra("potential_customers_id", "5002").putExtra("action_id", "6002"));
    }

    /** The customer's follow page opens the test-drive form with the customer filled in. */
    static GalnoVexCusDriveAddActivity openForm(GalnoVexCusDetailFollowActivity page) {
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icbo_drive_layout);
        GalnoVexCusDriveAddActivity add = AppHost.next(GalnoVexCusDriveAddActivity.class);
        AppHost.pause();
        return add;
    }

    /** The camera took a picture: a small JPEG at the path the form gave it. */
    static void takePhoto(GalnoVexCusDriveAddActivity add, int layoutId, String fileName) throws IOException {
        AppHost.click(add, layoutId);
        // The tap should have started the camera for a result. Its intent names the target file
        // under the extra outputFilePath.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // A blank 40 by 30 bitmap is compressed at JPEG quality 90 into that path, so the form
        // finds a real image file when the result comes back.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(camera.getStringExtra("outputFilePath"))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is empty, so the image reaches the form only through the file it asked
        // for.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppHost.settle();
        AppHost.pause();
    }

    static void stroke(View pad) {
        // The four events form one stroke from the current uptime. It goes down at (10,10), moves
        // to (60,40) and then to (120,30), and lifts at (120,30), 20 ms apart, with every event
        // sharing the same down time t.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 30, 0));
    }

    @Test
    public void testDriveIsSignedAndStoredThenTheRouteAndTheProtocolOpen() throws IOException, InterruptedException {
        // as on a device, a screen the manifest does not declare cannot be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GalnoVexCusDetailFollowActivity page = followPage();
        GalnoVexCusDriveAddActivity add = openForm(page);
        // This is read right after the form opened: the intent the follow page started the form
        // with. It is kept so the form's result can be given back to the page near the end.
        Intent form = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("吴雅琴", AppHost.text(add, R.id.yy_bmp_cus_acda_name_input));

        // the car
        AppHost.click(add, R.id.yy_bmp_cus_acda_drivecar_layout);
        // The tap only records the chooser's intent. The chooser is built here from that intent so
        // that its result can be passed back by hand.
        Intent carIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        GalnoVexCusDriveChooseCarActivity cars = CusHost.open(GalnoVexCusDriveChooseCarActivity.class, carIntent);
        RecyclerView carRows = cars.findViewById(R.id.yy_bmp_cus_acdc_recyclerview);
        // The first tap uses the iccco row layout at position 0. After the list settles, the
        // second tap uses the iccct layout at position 1. The chooser's result is read only after
        // both taps.
        CusHost.item(carRows, 0).findViewById(R.id.yy_bmp_cus_iccco_item_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        CusHost.item(carRows, 1).findViewById(R.id.yy_bmp_cus_iccct_item_layout).performClick();
        AppHost.settle();
        // Whatever code and intent the chooser set as its result are handed to the form, which
        // then shows the plate checked below.
        shadowOf(add).receiveResult(carIntent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        AppHost.pause();
        assertEquals("桂B·S5101", AppHost.text(add, R.id.yy_bmp_cus_acda_driver_plate));

        // the driving licence
        takePhoto(add, R.id.yy_bmp_cus_acda_license_front_layout, "license_front.jpg");
        takePhoto(add, R.id.yy_bmp_cus_acda_license_back_layout, "license_back.jpg");
        AppHost.type(add, R.id.yy_bmp_cus_acda_license_no, "11010519491231002X");

        // the route
        RecyclerView lines = add.findViewById(R.id.yy_bmp_cus_acda_roadline_recyclerview);
        // Tapping the first route row fills the route text that is asserted on the next line.
        CusHost.item(lines, 0).performClick();
        AppHost.settle();
        assertEquals("城区短线", AppHost.text(add, R.id.yy_bmp_cus_acda_driver_roadline));

        // the signature
        AppHost.click(add, R.id.yy_bmp_cus_acda_sign);
        Intent signIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        GalnoVexCusDriveSignActivity sign = CusHost.open(GalnoVexCusDriveSignActivity.class, signIntent);
        // The stroke is drawn before confirm. After confirm, the sign screen's result must be
        // RESULT_OK, and that result is then passed back to the form.
        stroke(sign.findViewById(R.id.yy_bmp_cus_acds_signaturepad));
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_cus_acds_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        shadowOf(add).receiveResult(signIntent, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        AppHost.pause();

        // save: the driver confirms with the code sent to the phone
        AppHost.click(add, R.id.yy_bmp_cus_acda_save);
        // The stub server keeps the last SMS code it sent to the customer's phone. The test reads
        // that code and types it into the newest dialog, as the driver would.
        String code = server.store().lastSmsCode("13800005002");
        assertFalse(code.isEmpty());
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.bl_dialog_center_input_content)).setText(code);
        input.findViewById(R.id.bl_dialog_center_input_sure).performClick();
        AppHost.settle();

        // Exactly one drive row must exist for the customer. It must carry the expected car and
        // route ids and a SIGN_FILE_ID that resolves to a stored file.
        List<Map<String, Object>> drives = server.store().where("testDrives", "POTENTIAL_CUSTOMERS_ID", "5002");
        assertEquals(1, drives.size());
        assertEquals("9101", drives.get(0).get("DRIVER_ID"));
        assertEquals("9201", drives.get(0).get("WAY_ID"));
        assertTrue(server.store().file(String.valueOf(drives.get(0).get("SIGN_FILE_ID"))) != null);

        // 开始导航: the navigation screen opens the route page
        CusHost.confirmChoice();
        // Two screens are expected in this order: the navigation holder first, then the route
        // page.
        AppHost.next(Module_Cus_TestDrive_NaviActivity.class);
        AppHost.next(GalnoVexCusDriveNaviActivity.class);

        // back on the follow page, the drive's 协议: the signed agreement, a PDF of one page
        shadowOf(page).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppHost.settle();
        ((TabLayout) page.findViewById(R.id.yy_bmp_cus_acdf_tablayout)).getTabAt(1).select();
        // Tab index 1 holds the test-drive list, in both tests that use this page.
        AppHost.settle();
        RecyclerView driveRows = CusHost.pageList(page, R.id.yy_bmp_cus_acdf_viewpager, R.id.module_cus_fragment_cus_testdrive_recyclerview);
        AppHost.pause();
        CusHost.item(driveRows, 0).findViewById(R.id.yy_bmp_cus_icdi_protocol_click).performClick();
        AppHost.settle();
        GalnoVexCommPdfViewActivity protocol = AppHost.next(GalnoVexCommPdfViewActivity.class);
        FrameLayout holder = protocol.findViewById(R.id.yy_bmp_comm_acp_pdfviewpager_layout);
        // Waits for the PDF pager to be added, for at most 100 rounds of 50 ms each (about 5
        // seconds) and settling every round. The loop stops as soon as the holder has a child.
        for (int i = 0; i < 100 && holder.getChildCount() == 0; i++) {
            Thread.sleep(50);
            AppHost.settle();
        }
        // Exactly one child is expected, a ViewPager whose adapter has one page.
        assertEquals(1, holder.getChildCount());
        ViewPager pager = (ViewPager) holder.getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        // the page shows the signed picture: not all of it is white
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the pager at 1080 by 1600 gives it a size, so that its first
        // page view can be read as child 0.
        pager.layout(0, 0, 1080, 1600);
        Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        // Every pixel is copied row by row with the stride equal to the width. marked counts the
        // pixels that are not opaque white, so an all-white page gives 0 and fails.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        int marked = 0;
        for (int p : pixels) {
            marked += p == Color.WHITE ? 0 : 1;
        }
        assertTrue(marked > 0);
    }

    @Test
    public void formRefusesAMissingCarOrSignature() {
        GalnoVexCusDriveAddActivity add = openForm(followPage());
        // Save is tapped with nothing filled in. The first message expected is the one for a
        // missing car, and no testDrives row may be written.
        AppHost.click(add, R.id.yy_bmp_cus_acda_save);
        assertEquals(add.getString(R.string.module_cus_error_none_car), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertTrue(server.store().where("testDrives", "POTENTIAL_CUSTOMERS_ID", "5002").isEmpty());
    }

    @Test
    public void finishedDriveGivesTheCustomerItsRatingCode() {
        // The drive row is stored directly rather than through the form, with testdrive_status 1,
        // so the follow page has one drive to list.
        Map<String, Object> drive = new java.util.LinkedHashMap<>();
        drive.put("POTENTIAL_CUSTOMERS_ID", "5002");
        drive.put("CUSTOMER_NAME", "吴雅琴");
        drive.put("MODEL_NAME", "1.5T CVT 旗舰型 试驾车");
        drive.put("CREATED_AT", System.currentTimeMillis());
        drive.put("testdrive_status", 1);
        // insert returns the row with its ITEM_ID. The id is kept as a string to read the same row
        // back later.
        String itemId = String.valueOf(server.store().insert("testDrives", "ITEM_ID", drive).get("ITEM_ID"));
        GalnoVexCusDetailFollowActivity page = CusHost.open(GalnoVexCusDetailFollowActivity.class,
                new Intent().putExtra("potential_customers_id", "5002").putExtra("action_id", "6002"));
        ((android.support.design.widget.TabLayout) page.findViewById(R.id.yy_bmp_cus_acdf_tablayout)).getTabAt(1).select();
        AppHost.settle();
        RecyclerView drives = CusHost.pageList(page, R.id.yy_bmp_cus_acdf_viewpager, R.id.module_cus_fragment_cus_testdrive_recyclerview);
        assertEquals(1, drives.getAdapter().getItemCount());
        AppHost.pause();
        // The complete button of the listed drive must set driver_finish_flag and store a file
        // whose id sits in driver_finish_make_code.
        CusHost.item(drives, 0).findViewById(R.id.yy_bmp_cus_icdi_complete_click).performClick();
        AppHost.settle();

        Map<String, Object> done = CusHost.row(server, "testDrives", "ITEM_ID", itemId);
        assertEquals("10041001", done.get("driver_finish_flag"));
        assertTrue(server.store().file(String.valueOf(done.get("driver_finish_make_code"))) != null);
    }

    @Test
    public void driveCustomerIsChosenFromTheConsultantsCustomers() {
        // The form opens with no customer extras, so the customer can come only from the chooser.
        GalnoVexCusDriveAddActivity add = CusHost.open(GalnoVexCusDriveAddActivity.class);
        AppHost.click(add, R.id.yy_bmp_cus_acda_name_search);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveChooseCusActivity choose =
                CusHost.open(com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveChooseCusActivity.class, pick);
        RecyclerView rows = choose.findViewById(R.id.yy_bmp_cus_adcc_recyclerview);
        // The chooser's rows are matched by name. indexOf gives -1 if this customer is not among
        // the listed ones.
        int i = CusHost.texts(rows, R.id.yy_bmp_cus_icl_cusname).indexOf("郑海涛");
        CusHost.item(rows, i).performClick();
        AppHost.settle();
        // A single chooser result must fill both the name field and the phone field of the form.
        shadowOf(add).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("郑海涛", AppHost.text(add, R.id.yy_bmp_cus_acda_name_input));
        assertEquals("13800005003", AppHost.text(add, R.id.yy_bmp_cus_acda_tel_input));
    }
}
