/*
 * Robolectric tests of the stock screen opened from xs01's quick menu 库存查询, each against its own
 * stub server. openStock sets the stock and rv fields that the rest of each test uses, so it must
 * run first. The series list expands in place to models and colours, and a colour row opens the
 * VIN list. The drawer filters by VIN text or by series, model and configuration, and the counts
 * read at fixed offsets after a series name check the result.
 */
package com.galnovex.baojun.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import stubserver.Json;
import stubserver.StubServer;

import static com.galnovex.baojun.order.OrderTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stock (在库车管理): counts by series, model and colour, the drawer's VIN search, the VINs of a colour. */
@RunWith(RobolectricTestRunner.class)
public class OrderStockTest {

    /**
     * Used only by the in-transit test, to change a vehicle before the screen opens.
     */
    private StubServer server;
    private GalnoVexOrderStockListActivity stock;
    /**
     * The same list shows the series rows and the model and colour rows they expand into.
     */
    private RecyclerView rv;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    /** xs01's main page → quick menu 库存查询. */
    private void openStock() {
        stock = OrderTestSupport.quick(OrderTestSupport.home("xs01"), "库存查询", GalnoVexOrderStockListActivity.class);
        rv = stock.findViewById(R.id.yy_bmp_order_iosc_recyclerview);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void stockOpensDownToTheVinsOfAColour() {
        openStock();
        List<String> rows = rowTexts(rv);
        assertTrue(rows.toString(), rows.contains("GX310 两厢轿车"));
        // The entry two places after the series name in rowTexts is a count; it reads "3" with the
        // seeded vehicles.
        assertEquals("3", rows.get(rows.indexOf("GX310 两厢轿车") + 2));

        // Expands series, then model; a colour row then opens the VIN list instead of expanding.
        tapRow("GX310 两厢轿车", R.id.yy_bmp_order_ioslone_item_layout);
        tapRow("1.5L 手动 舒适型", R.id.yy_bmp_order_iosltwo_item_layout);
        assertTrue(rowTexts(rv).contains("星光银"));
        tapRow("珍珠白", R.id.yy_bmp_order_ioslthree_item_layout);

        GalnoVexOrderStockVinListActivity vins = AppHost.next(GalnoVexOrderStockVinListActivity.class);
        List<String> vinRows = rowTexts((RecyclerView) vins.findViewById(R.id.yy_bmp_order_aosvl_recyclerview));
        assertTrue(vinRows.toString(), vinRows.contains("GXSTUB110A0000001"));
        // Only 0000001 is listed, 0000002 is not.
        assertFalse(vinRows.contains("GXSTUB110A0000002"));
    }

    @Test
    public void drawerSearchByVinKeepsItsSeries() {
        openStock();
        AppHost.pause();
        AppHost.click(stock, R.id.bl_iha_right_title);
        // Only part of a VIN is typed; the result keeps the series GX510 SUV and drops GX310 两厢轿车.
        AppHost.type(stock, R.id.yy_bmp_order_ioslf_search, "GXSTUB210");
        AppHost.pause();
        AppHost.click(stock, R.id.yy_bmp_order_ioslf_sure);
        List<String> rows = rowTexts(rv);
        assertTrue(rows.toString(), rows.contains("GX510 SUV"));
        assertFalse(rows.contains("GX310 两厢轿车"));
    }

    @Test
    public void drawerFiltersByConfiguration() {
        openStock();
        AppHost.pause();
        AppHost.click(stock, R.id.bl_iha_right_title);
        // Tapped in order series, model, configuration; the count after GX310 两厢轿车 then reads "2"
        // instead of "3".
        OrderTestSupport.tapRow((RecyclerView) stock.findViewById(R.id.yy_bmp_order_ioslf_series_recyclerview), "GX310 两厢轿车", R.id.yy_bmp_ifl_show);
        OrderTestSupport.tapRow((RecyclerView) stock.findViewById(R.id.yy_bmp_order_ioslf_model_recyclerview), "1.5L 手动 舒适型", R.id.yy_bmp_ifl_show);
        OrderTestSupport.tapRow((RecyclerView) stock.findViewById(R.id.yy_bmp_order_ioslf_configure_recyclerview), "2024款 舒适型", R.id.yy_bmp_ifl_show);
        AppHost.pause();
        AppHost.click(stock, R.id.yy_bmp_order_ioslf_sure);
        List<String> rows = rowTexts(rv);
        assertEquals(rows.toString(), "2", rows.get(rows.indexOf("GX310 两厢轿车") + 2));
        assertFalse(rows.contains("GX510 SUV"));
    }

    @Test
    public void carsOnTheWayAreCountedApartFromTheStock() {
        // a car taken out of its warehouse for a transfer, as the warehouse routes leave it
        server.store().update("vehicles", "VIN", "GXSTUB120A0000003", Json.map("IN_STOCK", "10041002", "STOCK_STATUS", "IN_TRANSIT"));
        openStock();
        List<String> rows = rowTexts(rv);
        // With one car in transit, the first entry after the name reads "1" and the second falls
        // from 3 to 2.
        assertEquals(rows.toString(), "1", rows.get(rows.indexOf("GX310 两厢轿车") + 1));
        assertEquals(rows.toString(), "2", rows.get(rows.indexOf("GX310 两厢轿车") + 2));
    }

    /**
     * Calls rowTexts only to lay the list out, then searches the attached children; unlike
     * OrderTestSupport.tapRow it clicks without AppHost.pause and settles after the click.
     */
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
        // Reached when no attached row shows the text; the message lists every row's texts.
        throw new AssertionError("no row " + text + " in " + rowTexts(rv));
    }
}
