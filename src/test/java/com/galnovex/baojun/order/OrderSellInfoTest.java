package com.galnovex.baojun.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sales records (实销待上报): the consultant's list and edit, the sales manager's review (实销审核) and the view it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OrderSellInfoTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private RecyclerView consultantList() {
        GalnoVexOrderSellInfoListActivity a = OrderTestSupport.todo("xs01", "实销待上报", GalnoVexOrderSellInfoListActivity.class);
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_aosil_tablayout);
        assertTrue(OrderJobsTest.tabTitle(tabs, 0).endsWith("(1)"));
        RecyclerView rv = OrderTestSupport.pageList(a, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("刘芳"));
        return rv;
    }

    private GalnoVexOrderSellInfoEditActivity openRecord() {
        OrderTestSupport.tapRow(consultantList(), "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        return AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
    }

    @Test
    public void sellInfoListOpensTheRecordAndSavesIt() {
        GalnoVexOrderSellInfoEditActivity edit = openRecord();
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("E0001", r.get("UPDATED_BY"));
        assertEquals("13900000109", r.get("TEL"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void sellInfoSaveRefusesAMissingPhone() {
        server.store().update("sellInfos", "ACT_SALES_ID", "8001", Json.map("TEL", ""));
        GalnoVexOrderSellInfoEditActivity edit = openRecord();
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_tel), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(server.store().find("sellInfos", "ACT_SALES_ID", "8001").get("UPDATED_BY"));
    }

    @Test
    public void salesManagerReviewsARecordWhichThenOpensForViewing() {
        // no seeded account holds the sales manager's role (10061013), the one whose to-do shows 实销审核
        Store.User manager = new Store.User();
        manager.USER_ID = "9101";
        manager.USER_CODE = "xsjl01";
        manager.PASSWORD = "123456";
        manager.EMPLOYEE_NO = "E0101";
        manager.EMPLOYEE_NAME = "周海";
        manager.DEALER_CODE = server.store().dealerCode();
        manager.ROLES.add("10061013");
        server.store().users().add(manager);

        // the manager's three to-dos stand on the home's single banner page, which has no "more" entry
        OrderTestSupport.tapText(OrderTestSupport.home("xsjl01").findViewById(R.id.yy_bmp_home_fsm_todo_banner), "实销审核");
        GalnoVexOrderReviewSellInfoListActivity list = AppHost.next(GalnoVexOrderReviewSellInfoListActivity.class);
        RecyclerView waiting = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aorsil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        OrderTestSupport.tapRow(waiting, "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderReviewSellInfoActivity review = AppHost.next(GalnoVexOrderReviewSellInfoActivity.class);
        AppHost.pause();
        AppHost.click(review, R.id.bl_iha_right_title);
        ShadowDialog.getLatestDialog().findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("15381002", r.get("CHECK_STATUS"));
        assertEquals("周海", r.get("EMPLOYEE_NAME3"));
        assertTrue(review.isFinishing());

        ((TabLayout) list.findViewById(R.id.yy_bmp_order_aorsil_tablayout)).getTabAt(1).select();
        AppHost.settle();
        RecyclerView reviewed = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aorsil_viewpager, 1, R.id.yy_bmp_order_fosil_recyclerview);
        assertTrue(rowTexts(reviewed).toString(), rowTexts(reviewed).contains(list.getString(R.string.yy_basis_review_yes)));
        OrderTestSupport.tapRow(reviewed, "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoViewActivity view = AppHost.next(GalnoVexOrderSellInfoViewActivity.class);
        assertTrue(OrderTestSupport.texts(view.getWindow().getDecorView()).contains("刘芳"));
    }
}
