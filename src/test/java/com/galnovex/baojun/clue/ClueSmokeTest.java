package com.galnovex.baojun.clue;

import android.app.Activity;
import android.content.Intent;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.business_clue.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClueSmokeTest {
    @Before
    public void setUp() { AppHost.startServer(); }
    @After
    public void tearDown() { AppHost.stopServer(); }

    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Robolectric.buildActivity(c, i).setup().get();
            AppHost.settle();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() {
        AppHost.login("xs01", "123456");
        System.out.println("SMOKE next " + AppHost.nextName());
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        open(GalnoVexClueAddActivity.class, new Intent(ctx, GalnoVexClueAddActivity.class));
        open(GalnoVexClueDetailActivity.class, new Intent(ctx, GalnoVexClueDetailActivity.class).putExtra("clue_record_id", "7002"));
        open(GalnoVexClueFollowActivity.class, new Intent(ctx, GalnoVexClueFollowActivity.class).putExtra("clue_record_id", "7002"));
        open(GalnoVexClueWholeListActivity.class, new Intent(ctx, GalnoVexClueWholeListActivity.class));
        open(GalnoVexClueFollowListActivity.class, new Intent(ctx, GalnoVexClueFollowListActivity.class).putExtra("open_page", 1));
        open(GalnoVexClueFollowListActivity.class, new Intent(ctx, GalnoVexClueFollowListActivity.class).putExtra("open_page", 0));
        open(GalnoVexClueViewListActivity.class, new Intent(ctx, GalnoVexClueViewListActivity.class).putExtra("page_from", "clue_num").putExtra("page_title", "x"));
        open(GalnoVexClueViewTabListActivity.class, new Intent(ctx, GalnoVexClueViewTabListActivity.class).putExtra("page_from", "clue_rate_valid").putExtra("page_title", "x"));
        open(GalnoVexClueSecondStoreListActivity.class, new Intent(ctx, GalnoVexClueSecondStoreListActivity.class));
        open(Module_Clue_MB_DimissionPersonActivity.class, new Intent(ctx, Module_Clue_MB_DimissionPersonActivity.class));
    }
}
