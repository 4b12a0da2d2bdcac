package com.galnovex.baojun.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderStockListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderStockVinListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.galnovex.baojun.order.OrderTestSupport.intent;
import static com.galnovex.baojun.order.OrderTestSupport.open;
import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stock (在库车管理): counts by series, model and colour, the drawer's VIN search, the VINs of a colour. */
@RunWith(RobolectricTestRunner.class)
public class OrderStockTest {

    private GalnoVexOrderStockListActivity stock;
    private RecyclerView rv;

    @Before
    public void setUp() {
        AppHost.startServer();
        OrderTestSupport.loginConsultant();
        stock = open(GalnoVexOrderStockListActivity.class, intent(GalnoVexOrderStockListActivity.class));
        rv = stock.findViewById(R.id.yy_bmp_order_iosc_recyclerview);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void stockOpensDownToTheVinsOfAColour() {
        List<String> rows = rowTexts(rv);
        assertTrue(rows.toString(), rows.contains("GX310 两厢轿车"));
        assertEquals("3", rows.get(rows.indexOf("GX310 两厢轿车") + 2));

        tapRow("GX310 两厢轿车", R.id.yy_bmp_order_ioslone_item_layout);
        tapRow("1.5L 手动 舒适型", R.id.yy_bmp_order_iosltwo_item_layout);
        assertTrue(rowTexts(rv).contains("星光银"));
        tapRow("珍珠白", R.id.yy_bmp_order_ioslthree_item_layout);

        GalnoVexOrderStockVinListActivity vins = AppHost.next(GalnoVexOrderStockVinListActivity.class);
        List<String> vinRows = rowTexts((RecyclerView) vins.findViewById(R.id.yy_bmp_order_aosvl_recyclerview));
        assertTrue(vinRows.toString(), vinRows.contains("GXSTUB110A0000001"));
        assertFalse(vinRows.contains("GXSTUB110A0000002"));
    }

    @Test
    public void drawerSearchByVinKeepsItsSeries() {
        AppHost.pause();
        AppHost.click(stock, R.id.bl_iha_right_title);
        AppHost.type(stock, R.id.yy_bmp_order_ioslf_search, "GXSTUB210");
        AppHost.pause();
        AppHost.click(stock, R.id.yy_bmp_order_ioslf_sure);
        List<String> rows = rowTexts(rv);
        assertTrue(rows.toString(), rows.contains("GX510 SUV"));
        assertFalse(rows.contains("GX310 两厢轿车"));
    }

    private void tapRow(String text, int layoutId) {
        rowTexts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (OrderTestSupport.texts(row).contains(text)) {
                row.findViewById(layoutId).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(rv));
    }
}
