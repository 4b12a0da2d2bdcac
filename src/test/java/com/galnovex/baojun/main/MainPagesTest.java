package com.galnovex.baojun.main;

import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    private Store store;

    @Before
    public void setUp() {
        StubServer server = AppHost.startServer();
        store = server.store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private void customer(String owner, String level, String nextFollow) {
        Map<String, Object> c = Json.map("SOLD_BY", owner, "DEALER_CODE", "GX4501", "INTENT_LEVEL", level,
                "CREATED_AT", today() + " 10:00:00", "NEXT_FOLLOW_DATE", nextFollow);
        store.insert("customers", "POTENTIAL_CUSTOMERS_ID", c);
    }

    @Test
    public void consultantHomeShowsFiguresAndToDos() {
        customer("1001", "15191001", today());
        customer("1001", "15191003", "2099-01-01");
        customer("1002", "15191001", today());
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        View achieve = main.findViewById(R.id.yy_bmp_home_fse_achieve_recyclerview);
        assertEquals("2", Views.after(achieve, "本月建档"));
        assertEquals("1", Views.after(achieve, "H/A级客户"));
        View todo = main.findViewById(R.id.yy_bmp_home_fse_todo_banner);
        assertEquals("潜客待跟进", Views.texts(todo).get(Views.texts(todo).indexOf("潜客待跟进")));
        assertEquals("1", Views.after(todo, "待跟进"));
    }
}
