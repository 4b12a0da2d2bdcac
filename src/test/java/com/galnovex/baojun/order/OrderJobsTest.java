package com.galnovex.baojun.order;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainFollowActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainListActivity;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.intent;
import static com.galnovex.baojun.order.OrderTestSupport.open;
import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs a consultant runs, each from the screen the user opens it on. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        OrderTestSupport.loginConsultant();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void orderListShowsTabCountsAndTodaysOrders() {
        GalnoVexOrderListActivity a = open(GalnoVexOrderListActivity.class, intent(GalnoVexOrderListActivity.class));
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_iowc_tablayout);
        assertTrue(tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 3).endsWith("(2)"));
        List<String> rows = rowTexts(OrderTestSupport.pageList(a, R.id.yy_bmp_order_iowc_viewpager, 0, R.id.yy_bmp_order_fol_recyclerview));
        assertTrue(rows.toString(), rows.contains("王建国"));
        assertTrue(rows.toString(), !rows.contains("陈美玲"));
    }

    @Test
    public void orderListDrawerFiltersByNameAndStatus() {
        GalnoVexOrderListActivity a = open(GalnoVexOrderListActivity.class, intent(GalnoVexOrderListActivity.class));
        TabLayout tabs = a.findViewById(R.id.yy_bmp_order_iowc_tablayout);
        AppHost.pause();
        AppHost.click(a, R.id.bl_iha_right_title);
        AppHost.type(a, R.id.yy_bmp_order_iolf_search, "陈");
        AppHost.click(a, R.id.yy_bmp_order_iolf_sure);
        assertTrue(tabTitle(tabs, 3).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 0).endsWith("(0)"));

        AppHost.pause();
        AppHost.click(a, R.id.bl_iha_right_title);
        RecyclerView status = a.findViewById(R.id.yy_bmp_order_iolf_status_recyclerview);
        rowTexts(status);
        for (int i = 0; i < status.getChildCount(); i++) {
            TextView option = status.getChildAt(i).findViewById(R.id.yy_bmp_ifl_show);
            if ("未提交".equals(option.getText().toString())) {
                option.performClick();
            }
        }
        AppHost.settle();
        AppHost.click(a, R.id.yy_bmp_order_iolf_sure);
        assertTrue(tabTitle(tabs, 3).endsWith("(0)"));
    }

    @Test
    public void addOrderForCustomerSavesTheForm() {
        server.store().insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("POTENTIAL_CUSTOMERS_ID", "7100",
                "CUSTOMER_NAME", "孙丽", "MOBILE_PHONE", "13900000200", "ALL_LABEL", "展厅"));
        Intent in = intent(GalnoVexOrderAddActivity.class).putExtra("potential_customers_id", "7100");
        GalnoVexOrderAddActivity a = open(GalnoVexOrderAddActivity.class, in);
        assertEquals("孙丽", AppHost.text(a, R.id.yy_bmp_order_aoa_cusname_input));

        pickCardType(a, "20051001", "营业执照");
        AppHost.type(a, R.id.yy_bmp_order_aoa_card, "91450200MA5K000000");
        pickCar(a);
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_deliverydate_layout);
        OrderTestSupport.confirmPicker();
        AppHost.type(a, R.id.yy_bmp_order_aoa_orderprice_input, "49800");
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_bottom_save);

        Map<String, Object> saved = server.store().find("orders", "potentialCustomersId", "7100");
        assertEquals("孙丽", saved.get("customerName"));
        assertEquals("14041001", saved.get("soStatus"));
        assertEquals("101", saved.get("intentModelId"));
        assertTrue((Long) saved.get("deliveringDate") > System.currentTimeMillis() - 3600000L);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addOrderRefusesMissingCarAndPrice() {
        server.store().insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("POTENTIAL_CUSTOMERS_ID", "7101",
                "CUSTOMER_NAME", "周强", "MOBILE_PHONE", "13900000201"));
        GalnoVexOrderAddActivity a = open(GalnoVexOrderAddActivity.class,
                intent(GalnoVexOrderAddActivity.class).putExtra("potential_customers_id", "7101"));
        pickCardType(a, "20051001", "营业执照");
        AppHost.type(a, R.id.yy_bmp_order_aoa_card, "91450200MA5K000001");
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_bottom_save);
        assertEquals(a.getString(R.string.module_order_error_edit_null_model), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        pickCar(a);
        ((TextView) a.findViewById(R.id.yy_bmp_order_aoa_deliverydate)).setText(
                com.project.baselibrary.util.DateUtil.longToDateString(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd HH时"));
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_bottom_submit);
        assertEquals(a.getString(R.string.module_order_error_edit_null_orderprice), AppHost.dialogText(R.id.bl_dialog_center_tips_content));
        assertNull(server.store().find("orders", "potentialCustomersId", "7101"));
    }

    @Test
    public void returnVisitListAndFollowRecordTheVisit() {
        GalnoVexOrderVisitAgainListActivity list = open(GalnoVexOrderVisitAgainListActivity.class,
                intent(GalnoVexOrderVisitAgainListActivity.class));
        TabLayout tabs = list.findViewById(R.id.yy_bmp_order_aoval_tablayout);
        assertTrue(tabTitle(tabs, 0).endsWith("(1)"));
        assertTrue(tabTitle(tabs, 1).endsWith("(1)"));
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aoval_viewpager, 1, R.id.yy_bmp_order_fovl_recyclerview);
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("王建国"));
        AppHost.pause();
        rv.getChildAt(0).findViewById(R.id.yy_bmp_order_ioval_item_layout).performClick();
        GalnoVexOrderVisitAgainFollowActivity follow = AppHost.next(GalnoVexOrderVisitAgainFollowActivity.class);

        AppHost.pause();
        AppHost.click(follow, R.id.bl_iha_right_title);
        assertEquals(follow.getString(R.string.module_order_error_new_returnvisit_type), AppHost.dialogText(R.id.bl_dialog_center_tips_content));

        ((android.widget.RadioButton) follow.findViewById(R.id.yy_bmp_order_avaf_followtype_tel)).setChecked(true);
        AppHost.type(follow, R.id.yy_bmp_order_avaf_content_input, "客户对车很满意");
        AppHost.pause();
        AppHost.click(follow, R.id.bl_iha_right_title);
        Map<String, Object> v = server.store().find("orderVisits", "id", "6001");
        assertEquals("客户对车很满意", v.get("remark"));
        assertTrue(follow.isFinishing());
    }

    static String tabTitle(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }

    static void pickCardType(Activity a, String code, String name) {
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_cardtype_layout);
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        YyDictTCCodePojo pojo = new YyDictTCCodePojo();
        pojo.setCODE_ID(code);
        pojo.setCODE_CN_DESC(name);
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("DataDictPojo", pojo));
        AppHost.settle();
    }

    static void pickCar(Activity a) {
        AppHost.pause();
        AppHost.click(a, R.id.yy_bmp_order_aoa_carinfo_layout);
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        VehicleSystemFour v = new VehicleSystemFour();
        v.setLINK_ID_ONE("1");
        v.setID_ONE("11");
        v.setID_TWO("101");
        v.setID_THREE("101");
        v.setID_FOUR("1001");
        v.setCODE_NAME_ONE("GX310 两厢轿车");
        v.setCODE_NAME_TWO("1.5L 手动 舒适型");
        v.setCODE_NAME_FOUR("珍珠白");
        shadowOf(a).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("vehicleSystem", v));
        AppHost.settle();
    }
}
