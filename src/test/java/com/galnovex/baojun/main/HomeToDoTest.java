package com.galnovex.baojun.main;

import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HomeToDoTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private GalnoVexHomeToDoShowActivity openToDoList(String account) {
        GalnoVexMainXsActivity main = AppHost.loginTo(account, GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_bmp_home_fse_todo_more_layout);
        return AppHost.next(GalnoVexHomeToDoShowActivity.class);
    }

    @Test
    public void toDoListShowsCountsAndOpensEachScreen() {
        store.insert("orders", "SO_NO", Json.map("SOLD_BY", "1001", "DEALER_CODE", "GX4501", "CREATED_AT", today()));
        store.insert("orders", "SO_NO", Json.map("SOLD_BY", "1001", "DEALER_CODE", "GX4501", "CREATED_AT", today(),
                "DELIVERY_DATE", today()));
        GalnoVexHomeToDoShowActivity todo = openToDoList("xs01");
        View list = todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        assertEquals("待办事项", AppHost.text(todo, R.id.bl_iha_center_title));
        assertEquals("1", Views.after(list, "待交车"));
        assertEquals("1", Views.after(list, "已交车"));

        AppHost.pause();
        Views.tap(list, "订单待交车");
        assertEquals(GalnoVexOrderDeliveryListActivity.class.getName(), AppHost.nextName());
        AppHost.pause();
        Views.tap(list, "潜客待跟进");
        assertEquals(GalnoVexCusFollowListActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void toDoCountsAreTheUsersOwn() {
        store.insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("SOLD_BY", "1002", "DEALER_CODE", "GX4501",
                "INTENT_LEVEL", "15191002", "NEXT_FOLLOW_DATE", today()));
        store.insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("SOLD_BY", "1001", "DEALER_CODE", "GX4501",
                "INTENT_LEVEL", "15191006", "NEXT_FOLLOW_DATE", today()));
        GalnoVexHomeToDoShowActivity todo = openToDoList("xs01");
        View list = todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        // another consultant's customer and a defeated one are not to be followed by xs01
        assertEquals("0", Views.after(list, "待跟进"));
        assertFalse(Views.texts(list).contains("潜客战败审核"));
    }
}
