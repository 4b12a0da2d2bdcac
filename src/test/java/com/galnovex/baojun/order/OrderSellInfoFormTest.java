package com.galnovex.baojun.order;

import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sales record's form: its rows are tapped by their captions and what they pick is saved. */
@RunWith(RobolectricTestRunner.class)
public class OrderSellInfoFormTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void cardTypeAndSalesChannelArePickedByTheirRowsAndSaved() {
        GalnoVexOrderSellInfoListActivity list = OrderTestSupport.todo("xs01", "实销待上报", GalnoVexOrderSellInfoListActivity.class);
        RecyclerView rv = OrderTestSupport.pageList(list, R.id.yy_bmp_order_aosil_viewpager, 0, R.id.yy_bmp_order_fosil_recyclerview);
        OrderTestSupport.tapRow(rv, "刘芳", R.id.yy_bmp_order_iosil_item_layout);
        GalnoVexOrderSellInfoEditActivity edit = AppHost.next(GalnoVexOrderSellInfoEditActivity.class);
        assertTrue(OrderTestSupport.texts(edit.findViewById(R.id.yy_bmp_order_fosci_cardtype_layout)).contains("证件类型"));

        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_order_fosci_cardtype_layout);
        OrderTestSupport.pick(edit, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, "护照");
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_order_fosci_sales_channels_layout);
        OrderTestSupport.pick(edit, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview,
                R.id.library_base_item_single_click_layout, "本店");
        assertEquals("护照", AppHost.text(edit, R.id.yy_bmp_order_fosci_cardtype));
        assertEquals("本店", AppHost.text(edit, R.id.yy_bmp_order_fosci_sales_channels));

        AppHost.pause();
        AppHost.click(edit, R.id.bl_iha_right_title);
        Map<String, Object> r = server.store().find("sellInfos", "ACT_SALES_ID", "8001");
        assertEquals("20051007", r.get("CERTIFICATE_TYPE"));
        assertEquals("90041001", r.get("IS_SHOP"));
    }
}
