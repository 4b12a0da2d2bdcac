package com.galnovex.baojun.order;

import android.app.Activity;
import android.content.Intent;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.business_order.activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderSmokeScratch {
    @Before public void setUp() { AppHost.startServer(); }
    @After public void tearDown() { AppHost.stopServer(); }

    @Test
    public void openAll() {
        AppHost.login("xs01", "123456");
        AppHost.nextName();
        Class<?>[] all = {GalnoVexOrderListActivity.class, GalnoVexOrderViewListActivity.class, GalnoVexOrderDeliveryListActivity.class,
            GalnoVexOrderOnLineListActivity.class, GalnoVexOrderSellInfoListActivity.class, GalnoVexOrderReviewSellInfoListActivity.class,
            GalnoVexOrderStockListActivity.class, GalnoVexOrderVisitAgainListActivity.class, GalnoVexOrderAddNoCusActivity.class,
            GalnoVexOrderAddActivity.class, GalnoVexOrderUpdateActivity.class, GalnoVexOrderCancleActivity.class, GalnoVexOrderDetailActivity.class,
            GalnoVexOrderOnLineUpdateActivity.class, GalnoVexOrderEquippedcarListActivity.class, GalnoVexOrderSellInfoEditActivity.class,
            GalnoVexOrderSellInfoViewActivity.class, GalnoVexOrderReviewSellInfoActivity.class, GalnoVexOrderStockVinListActivity.class,
            GalnoVexOrderVisitAgainFollowActivity.class};
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : all) {
            try {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("order_id", "5001").putExtra("order_no", "SO20240001").putExtra("order_status", "14041027")
                 .putExtra("act_sales_id", "8001").putExtra("config_name", "1.5L 手动 舒适型").putExtra("color_id", "WH")
                 .putExtra("visitagain_id", "6001").putExtra("page_from", "order_num").putExtra("page_title", "t")
                 .putExtra("potential_customers_id", "7001");
                Robolectric.buildActivity((Class<Activity>) c, i).setup();
                AppHost.settle();
                sb.append("OK ").append(c.getSimpleName()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append("FAIL ").append(c.getSimpleName()).append(": ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.galnovex")) { sb.append("    at ").append(e).append('\n'); } }
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
