/*
 * Robolectric tests that start the visit list, tab list and visit detail screens against a stub
 * server, checking what each screen renders from the stub's data. Before each test a fresh server
 * is started and the session is logged in as xs01. Each test builds an Intent whose page_from
 * extra chooses which list the screen loads, starts it through FlowHost, and checks row counts,
 * tab titles or detail fields. The invalid-list test replaces that session with jl01 before
 * starting its screen.
 */
package com.galnovex.baojun.flow;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewTabListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Viewing visits: the details, the month lists and the today tabs the consultant's home opens. */
@RunWith(RobolectricTestRunner.class)
public class FlowViewTest {

    /**
     * Set in setUp, and set again inside the invalid-list test when it restarts the server under
     * another user.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is started first because loginAs is given the running server.
        server = AppHost.startServer();
        FlowHost.loginAs(server, "xs01");
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp.
        AppHost.stopServer();
    }

    @Test
    public void validListOpensVisitDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowViewListActivity.class);
        // page_from picks the valid-visits month list; page_title is passed but never asserted.
        intent.putExtra("page_from", "flow_num_valid");
        intent.putExtra("page_title", "本月有效客流");
        GalnoVexFlowViewListActivity list = FlowHost.start(intent, GalnoVexFlowViewListActivity.class);
        RecyclerView rv = list.findViewById(R.id.yy_bmp_flow_afvl_recyclerview);
        // The stub's data gives xs01 two valid visits this month, and the second one is opened
        // next.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Opens the row at position 1, so the details asserted below belong to that second visit.
        FlowHost.clickRow(rv, 1, 0);
        GalnoVexFlowViewActivity view = FlowHost.open(GalnoVexFlowViewActivity.class);
        // Each field is read from its own view, so two swapped bindings on the detail screen would
        // fail at least one of these four checks.
        assertEquals("周先生", AppHost.text(view, R.id.yy_bmp_flow_afv_cusname));
        assertEquals("13912345001", AppHost.text(view, R.id.yy_bmp_flow_afv_cusmobile));
        assertEquals("李晓明", AppHost.text(view, R.id.yy_bmp_flow_afv_owner));
        assertEquals("看SUV", AppHost.text(view, R.id.yy_bmp_flow_afv_remark));
    }

    @Test
    public void invalidListShowsVoidedVisitsOnly() {
        // Restarts the server so the session belongs to jl01 instead of the xs01 login from setUp,
        // and the invalid list is loaded from jl01's data.
        AppHost.stopServer();
        server = AppHost.startServer();
        FlowHost.loginAs(server, "jl01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowViewListActivity.class);
        // No page_title extra is sent, so the screen starts without one.
        intent.putExtra("page_from", "flow_num_invalid");
        GalnoVexFlowViewListActivity list = FlowHost.start(intent, GalnoVexFlowViewListActivity.class);
        RecyclerView rv = list.findViewById(R.id.yy_bmp_flow_afvl_recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void todayTabsCountFirstAndRepeatVisits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowViewTabListActivity.class);
        intent.putExtra("page_from", "flow_num_today");
        GalnoVexFlowViewTabListActivity tabs = FlowHost.start(intent, GalnoVexFlowViewTabListActivity.class);
        TabLayout tl = tabs.findViewById(R.id.yy_bmp_flow_afvtl_tablayout);
        // Each tab title carries its count in parentheses: one first visit and one repeat visit
        // today.
        assertEquals("首次到店(1)", ((TextView) tl.getTabAt(0).getCustomView()
                .findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString());
        assertEquals("再次到店(1)", ((TextView) tl.getTabAt(1).getCustomView()
                .findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString());
        // This is the list inside the tab pages, not the screen's own list. Its single row matches
        // the count on the first tab.
        RecyclerView rv = tabs.findViewById(R.id.yy_bmp_flow_ffvl_recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
