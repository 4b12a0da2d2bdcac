/*
 * A Robolectric test that follows the manager from the main page's quick menu into a clue's detail
 * and reads its visit history tab. The test seeds two visits with the same phone, differing in
 * status, time, party size and consultant. tap finds a view by its text with a breadth-first walk
 * and clicks the nearest clickable view at or above it. The asserted row values show which of the
 * two visits the tab keeps.
 */
package com.galnovex.baojun.clue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueWholeListActivity;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueShopInfoFragment;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** A clue's 到店历史: the valid visits of its phone. */
@RunWith(RobolectricTestRunner.class)
public class ClueShopHistoryTest {

    private StubServer server;

    @Before
    public void setUp() {
        // ClueScreens.start supplies the server, and the test inserts its visit rows into that
        // server's store.
        server = ClueScreens.start();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Taps the view showing this text under root (the nearest clickable one holding it). */
    private static void tap(View root, String text) {
        // If no TextView matches, the loop ends with v holding the last view polled. The tap then
        // lands on that view or its nearest clickable ancestor rather than failing.
        View v = root;
        // Breadth-first search, so the shallowest match wins, and among equals the first in child
        // order.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            v = todo.poll();
            // contentEquals compares against the CharSequence as it is, so styled or spannable
            // text matches without a toString.
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                break;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Rows usually put the click listener on a parent layout. The walk climbs until it reaches
        // a clickable view or the parent is no longer a View, which happens at the top of the
        // window.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    @Test
    public void clueDetailListsTheValidVisitsOfItsPhone() {
        // Both visits are dated today, so the clue is listed on the list's first tab, which the
        // test reads as today's.
        String today = Store.date(server.store().now());
        // The rows differ in STATUS and in every shown field. The 3人, 09:30 and receptor
        // assertions therefore pin the kept row to this first insert.
        server.store().insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "黄先生", "MOBILE_PHONE", "13977200001",
                "STATUS", "10011001", "ARRIVE_DATE", today + " 09:30", "ARRIVE_PEOPLE_NUM", "3", "CONSULTANT_NO", "E0002"));
        server.store().insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "黄先生", "MOBILE_PHONE", "13977200001",
                "STATUS", "10011002", "ARRIVE_DATE", today + " 08:00", "ARRIVE_PEOPLE_NUM", "1", "CONSULTANT_NO", "E0001"));
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        // The quick menu entry 全部线索 opens the whole clue list. Tapping the customer's name there
        // opens that clue's detail.
        tap(main.findViewById(R.id.yy_bmp_home_fsm_quick_recyclerview), "全部线索");
        GalnoVexClueWholeListActivity list = AppHost.next(GalnoVexClueWholeListActivity.class);
        Fragment todays = ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.yy_bmp_clue_icwc_viewpager))
                .getAdapter()).getItem(0);
        tap(todays.getView(), "黄先生");
        GalnoVexClueDetailActivity detail = AppHost.next(GalnoVexClueDetailActivity.class);
        ((TabLayout) detail.findViewById(R.id.yy_bmp_clue_acld_tablayout)).getTabAt(2).select();
        // Tab index 2 is the visit history. Its fragment is found among the detail's fragments by
        // type, not by position.
        AppHost.settle();
        RecyclerView shops = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalnoVexClueShopInfoFragment) {
                shops = ClueScreens.list(f.getView(), R.id.yy_bmp_clue_fclsh_recyclerview);
            }
        }
        // the void visit is left out
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("3人", ClueScreens.rowText(shops, 0, R.id.yy_bmp_clue_icshi_count));
        // The receptor column shows the consultant's name, not the number E0002 stored on the
        // visit.
        assertEquals("赵敏", ClueScreens.rowText(shops, 0, R.id.yy_bmp_clue_icshi_receptor));
        assertEquals("09:30", ClueScreens.rowText(shops, 0, R.id.yy_bmp_clue_icshi_followtime));
    }
}
