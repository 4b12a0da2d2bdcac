package com.galnovex.baojun.wh;

import android.app.Activity;
import android.content.Intent;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.business_warehouse.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhProbeTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void probe() {
        AppHost.login("kg01", "123456");
        System.out.println("PROBE main: " + AppHost.nextName());
        Class<?>[] cs = {GalnoVexWhDiaoBoManageListActivity.class, GalnoVexWhDiaoBoAddActivity.class, GalnoVexWhDiaoBoMaintainListActivity.class,
                GalnoVexWhDiaoBoOutListActivity.class, GalnoVexWhDiaoBoInListActivity.class, GalnoVexWhDiaoBoEditActivity.class,
                GalnoVexWhDiaoBoOutEditActivity.class, GalnoVexWhDiaoBoInEditActivity.class, GalnoVexWhDiaoBoViewActivity.class,
                GalnoVexWhYiKuManageListActivity.class, GalnoVexWhYiKuAddActivity.class, GalnoVexWhYiKuEditActivity.class,
                GalnoVexWhYiKuDeleteActivity.class, GalnoVexWhYiKuApprovalActivity.class, GalnoVexWhYiKuMaintainListActivity.class,
                GalnoVexWhYiKuOutListActivity.class, GalnoVexWhYiKuOutEditActivity.class, GalnoVexWhYiKuInListActivity.class,
                GalnoVexWhYiKuInEditActivity.class, GalnoVexWhYiKuViewActivity.class, GalnoVexWhSignInActivity.class,
                GalnoVexWhQrCodeActivity.class, GalnoVexWhCarOperateActivity.class, GalnoVexWhCarChooseActivity.class,
                GalnoVexWhStoreChooseActivity.class, GalnoVexWhTuneChooseActivity.class};
        for (Class<?> c : cs) {
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("wh_no_id", c.getSimpleName().contains("YiKu") ? "9702" : "9602");
                Robolectric.buildActivity((Class<Activity>) c, i).setup();
                AppHost.settle();
                System.out.println("PROBE ok " + c.getSimpleName());
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + c.getSimpleName() + ": " + t);
                Throwable x = t;
                while (x.getCause() != null) x = x.getCause();
                System.out.println("PROBE   cause " + x);
                for (StackTraceElement e : x.getStackTrace()) {
                    if (e.getClassName().contains("galnovex")) { System.out.println("PROBE   at " + e); break; }
                }
            }
        }
    }
}
