/*
 * Robolectric tests that log in as xs01 and reach the order list through the main page's quick
 * menu and the return visits through the to-do list, both against a stub server started before
 * each test and stopped after it. Each test reads tab counts with tabTitle and a page's rows with
 * OrderTestSupport.pageList and rowTexts, then acts through AppHost. Each click is preceded by
 * AppHost.pause, as OrderTestSupport's tap helpers do before performClick. The follow test ends by
 * reading the saved visit back from the server's store.
 */
package com.galnovex.baojun.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainFollowActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The consultant's order list (全部订单) and return visits (交车待回访), from the main page. */
@RunWith(RobolectricTestRunner.class)
public class OrderListAndVisitTest {

    /**
     * Kept from setUp so a test can read what a save wrote, as the follow test does with
     * orderVisits.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A server is started for every test and stopped in tearDown, so each test reads and
        // writes the server it started.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void orderListShowsTabCountsAndTodaysOrders() {
        GalnoVexOrderListActivity a = OrderTestSupport.quick(OrderTestSupport.home("xs01"), "全部订单", GalnoVexOrderListActivity.class);
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_iowc_tablayout);
        // Counts sit in parentheses at the end of a tab title: tab 0 reads "(1)" and tab 3 "(2)"
        // before any filter.
        assertTrue(tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 3).endsWith("(2)"));
        List<String> rows = rowTexts(OrderTestSupport.pageList(a, R.id.yy_bmp_order_iowc_viewpager, 0, R.id.yy_bmp_order_fol_recyclerview));
        assertTrue(rows.toString(), rows.contains("王建国"));
        assertTrue(rows.toString(), !rows.contains("陈美玲"));
    }

    @Test
    public void orderListDrawerFiltersByNameAndStatus() {
        GalnoVexOrderListActivity a = OrderTestSupport.quick(OrderTestSupport.home("xs01"), "全部订单", GalnoVexOrderListActivity.class);
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_iowc_tablayout);
        // The drawer opens from the title bar's right entry; its 确定 button applies the filter to
        // every tab's count.
        AppHost.pause();
        AppHost.click(a, R.id.bl_iha_right_title);
        AppHost.type(a, R.id.yy_bmp_order_iolf_search, "陈");
        AppHost.click(a, R.id.yy_bmp_order_iolf_sure);
        // Typing "陈" turns tab 3 from (2) to (1) and tab 0 from (1) to (0).
        assertTrue(tabTitle(tabs, 3).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 0).endsWith("(0)"));

        AppHost.pause();
        AppHost.click(a, R.id.bl_iha_right_title);
        RecyclerView status = a.findViewById(R.id.yy_bmp_order_iolf_status_recyclerview);
        // Called only to scroll and lay out each row, so getChildCount below counts bound rows;
        // the texts are discarded.
        rowTexts(status);
        for (int i = 0; i < status.getChildCount(); i++) {
            TextView option = status.getChildAt(i).findViewById(R.id.yy_bmp_ifl_show);
            // There is no break, so every option reading 未提交 is clicked.
            if ("未提交".equals(option.getText().toString())) {
                option.performClick();
            }
        }
        AppHost.settle();
        AppHost.click(a, R.id.yy_bmp_order_iolf_sure);
        // With 未提交 also chosen, tab 3 falls from (1) to (0).
        assertTrue(tabTitle(tabs, 3).endsWith("(0)"));
    }

    @Test
    public void returnVisitListAndFollowRecordTheVisit() {
        GalnoVexOrderVisitAgainListActivity list = OrderTestSupport.todo("xs01", "交车待回访", GalnoVexOrderVisitAgainListActivity.class);
        TabLayout tabs = list.findViewById(R.id.yy_bmp_order_aoval_tablayout);
        assertTrue(tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 1).endsWith("(1)"));
        // Page 1 is the second tab, whose count was checked as (1) just above.
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aoval_viewpager, 1, R.id.yy_bmp_order_fovl_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("王建国"));
        assertEquals("李晓明", ((TextView) rv.getChildAt(0).findViewById(R.id.yy_bmp_order_ioval_owner)).getText().toString());
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_ioval_item_layout).performClick();
        GalnoVexOrderVisitAgainFollowActivity follow = AppHost.next(GalnoVexOrderVisitAgainFollowActivity.class);

        AppHost.pause();
        AppHost.click(follow, R.id.bl_iha_right_title);
        // Saving before a visit type is chosen shows this error in a dialog and does not finish
        // the screen.
        assertEquals(follow.getString(R.string.module_order_error_new_returnvisit_type), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        ((android.widget.RadioButton) follow.findViewById(R.id.yy_bmp_order_avaf_followtype_tel)).setChecked(true);
        AppHost.type(follow, R.id.yy_bmp_order_avaf_content_input, "客户对车很满意");
        AppHost.pause();
        AppHost.click(follow, R.id.bl_iha_right_title);
        // The save is checked in the server's store: record 6001 takes the typed text as its
        // remark.
        Map<String, Object> v = server.store().find("orderVisits", "id", "6001");
        assertEquals("客户对车很满意", v.get("remark"));
        assertTrue(follow.isFinishing());
    }

    /**
     * Reads the title TextView inside the tab's custom view; a missing tab or custom view throws
     * NullPointerException. OrderSellInfoTest calls it as well.
     */
    static String tabTitle(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }
}
