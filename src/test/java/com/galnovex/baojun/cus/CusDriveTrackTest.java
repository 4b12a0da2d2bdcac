/*
 * Robolectric test of a tracked drive. A stored drive row, with its id saved in shared
 * preferences, leads the navigation screens to start the tracking service. Leaving the route then
 * writes the drive's result back to the stub server. The button helper finds controls by their
 * visible text. The test builds the started service itself from the recorded intent, so that its
 * create and destroy run at points the test chooses.
 */
package com.galnovex.baojun.cus;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveNaviActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveResultActivity;
import com.galnovex.baojun.business.business_cus.activity.Module_Cus_TestDrive_NaviActivity;
import com.galnovex.baojun.business.business_cus.navi.BaiduTrackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusDriveTrackTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CusHost.login(server, "xs01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Returns the first TextView under the window's decor view whose text equals the given string
     * exactly, in the order CusHost.views yields them. contentEquals compares against any
     * CharSequence, styled text included. If nothing matches, it throws AssertionError naming the
     * text it looked for.
     */
    static View button(android.app.Activity a, String text) {
        for (View v : CusHost.views(a.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void theDriveIsTrackedAndItsResultStored() {
        // the drive the form stored, as the form leaves it for the route page
        Map<String, Object> drive = new LinkedHashMap<>();
        drive.put("POTENTIAL_CUSTOMERS_ID", "5002");
        drive.put("DRIVER_ID", "9101");
        drive.put("CREATED_AT", System.currentTimeMillis());
        String itemId = String.valueOf(server.store().insert("testDrives", "ITEM_ID", drive).get("ITEM_ID"));
        // The id is written with commit, which completes before returning, so the navigation
        // screen can read testDrive_item_id as soon as it opens.
        com.project.baselibrary.common.util.BL_AppUtil.getSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("testDrive_item_id", itemId).commit();

        Module_Cus_TestDrive_NaviActivity navi = CusHost.open(Module_Cus_TestDrive_NaviActivity.class);
        GalnoVexCusDriveNaviActivity route = AppHost.next(GalnoVexCusDriveNaviActivity.class);
        button(route, "开始导航").performClick();
        AppHost.settle();
        // Robolectric records a started service without running it. The recorded intent must name
        // BaiduTrackService, and the service is then created from that same intent.
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BaiduTrackService.class.getName(), track.getComponent().getClassName());
        ServiceController<BaiduTrackService> service = Robolectric.buildService(BaiduTrackService.class, track).create();

        button(route, "退出导航").performClick();
        AppHost.settle();
        assertTrue(navi.isFinishing());
        // The service is destroyed only after the route is left and the navigation screen is
        // finishing. The row is read after this and a settle, so whatever the teardown writes is
        // already in place.
        service.destroy();
        AppHost.settle();

        GalnoVexCusDriveResultActivity result = AppHost.next(GalnoVexCusDriveResultActivity.class);
        AppHost.settle();
        // The stored row must have brakes as the string 0 and a non-null driveTime.
        Map<String, Object> stored = CusHost.row(server, "testDrives", "ITEM_ID", itemId);
        assertEquals("0", stored.get("brakes"));
        assertNotNull(stored.get("driveTime"));
        assertNotNull(result);
    }
}
