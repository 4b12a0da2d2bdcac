package com.galnovex.baojun.order;

import android.app.Dialog;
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
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.intent;
import static com.galnovex.baojun.order.OrderTestSupport.open;
import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sales records (销售信息单): the consultant's list, edit and view, the manager's review list and review. */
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
        OrderTestSupport.loginConsultant();
        GalnoVexOrderSellInfoListActivity a = open(GalnoVexOrderSellInfoListActivity.class, intent(GalnoVexOrderSellInfoListActivity.class));
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_aosil_tablayout);
        assertTrue(OrderJobsTest.tabTitle(tabs, 0).endsWith("(1)"));
        RecyclerView rv = OrderTestSupport.pageList(a, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("刘芳"));
        return rv;
    }

    @Test
    public void sellInfoListOpensTheRecordAndSavesIt() {
        RecyclerView rv = consultantList();
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iosil_item_layout).performClick();
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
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
        OrderTestSupport.loginConsultant();
        GalnoVexOrderSellInfoEditActivity edit = open(GalnoVexOrderSellInfoEditActivity.class,
                intent(GalnoVexOrderSellInfoEditActivity.class).putExtra("act_sales_id", "8001"));
        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        assertEquals(edit.getString(R.string.yy_bmp_order_error_sell_no_tel), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(server.store().find("sellInfos", "ACT_SALES_ID", "8001").get("UPDATED_BY"));
    }

    @Test
    public void aRecordWithAThirdHandIsOnlyViewed() {
        server.store().update("sellInfos", "ACT_SALES_ID", "8001", Json.map("EMPLOYEE_NAME3", "王芳"));
        RecyclerView rv = consultantList();
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iosil_item_layout).performClick();
        GalnoVexOrderSellInfoViewActivity view = AppHost.next(GalnoVexOrderSellInfoViewActivity.class);
        assertTrue(OrderTestSupport.texts(view.getWindow().getDecorView()).toString(),
                OrderTestSupport.texts(view.getWindow().getDecorView()).contains("刘芳"));
    }

    @Test
    public void managerReviewsAWaitingRecord() {
        AppHost.login("jl01", "123456");
        AppHost.nextName();
        GalnoVexOrderReviewSellInfoListActivity list = open(GalnoVexOrderReviewSellInfoListActivity.class,
                intent(GalnoVexOrderReviewSellInfoListActivity.class));
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aorsil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("刘芳"));
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_iosil_item_layout).performClick();
        GalnoVexOrderReviewSellInfoActivity review = AppHost.next(GalnoVexOrderReviewSellInfoActivity.class);
        AppHost.pause();
        AppHost.click(review, R.id.bl_iha_right_title);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
        assertEquals("15381002", server.store().find("sellInfos", "ACT_SALES_ID", "8001").get("CHECK_STATUS"));
        assertTrue(review.isFinishing());
    }
}
