/*
 * Tests the sales consultant's to-do screen, reached from the home page's "more" entry, against a
 * stub server whose store is rebuilt for each test. Each test seeds customers, follow-ups or
 * orders into the store, logs in as xs01, and compares the figures on the screen with counts
 * worked out from the same store. Expected figures therefore include the seeded data as well as
 * the rows a test adds. The two static helpers are also used by MainPagesTest to seed follow-ups
 * and to compute the due count.
 */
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

import java.util.Map;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HomeToDoTest {

    /**
     * Holds the data behind the stub server started for the current test; tests add rows to it
     * before the app loads its pages.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
    }

    @After
    public void tearDown() {
        // Stops the server after each test, so the next test starts from a fresh store.
        AppHost.stopServer();
    }

    /**
     * Logs in first, because the "more" entry is on the main page; the to-do screen is then the
     * next activity started.
     */
    private GalnoVexHomeToDoShowActivity openToDoList(String account) {
        GalnoVexMainXsActivity main = AppHost.loginTo(account, GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_bmp_home_fse_todo_more_layout);
        return AppHost.next(GalnoVexHomeToDoShowActivity.class);
    }

    /** A customer of the consultant (EMPLOYEE_NO) and its follow-up still to do on the day given. */
    static Map<String, Object> customerToFollow(Store store, String employeeNo, String level, long plannedAt) {
        // The customer is inserted first so that its generated POTENTIAL_CUSTOMERS_ID can be
        // stored on the follow-up. ACTION_STATUS "0" is the status that dueFollows counts.
        Map<String, Object> c = store.insert("customers", "POTENTIAL_CUSTOMERS_ID", Json.map("EMPLOYEE_NO", employeeNo,
                "DEALER_CODE", Rows.DEALER, "INTENT_LEVEL", level, "CREATED_AT", store.now()));
        return store.insert("cusFollows", "ACTION_ID", Json.map("POTENTIAL_CUSTOMERS_ID", Json.str(c.get("POTENTIAL_CUSTOMERS_ID")),
                "DEALER_CODE", Rows.DEALER, "EMPLOYEE_NO", employeeNo, "ACTION_STATUS", "0", "PLAN_ACTION_DATE", plannedAt));
    }

    /** The follow-ups of xs01 (E0001) due by today, of customers not defeated. */
    static String dueFollows(Store store) {
        // Days are compared as strings, so a plan three days ahead compares greater than today and
        // is left out of the count.
        String today = Store.date(store.now());
        // Each follow-up's customer is looked up by ID, and follow-ups of customers at intent
        // level 15191007 are left out.
        return Rows.count(store, "cusFollows", f -> Rows.dealer(f) && Rows.is(f, "EMPLOYEE_NO", "E0001")
                && Rows.is(f, "ACTION_STATUS", "0") && Rows.day(f, "PLAN_ACTION_DATE").compareTo(today) <= 0
                && !Rows.is(store.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID")), "INTENT_LEVEL", "15191007"));
    }

    @Test
    public void toDoListShowsCountsAndOpensEachScreen() {
        // Two orders of E0001: status 14041029 falls under 待交车, and 14041009 with a delivery time
        // falls under 已交车.
        store.insert("orders", "id", Json.map("EMPLOYEE_NO", "E0001", "DEALER_CODE", Rows.DEALER, "createdAt", store.now(),
                "soStatus", "14041029"));
        store.insert("orders", "id", Json.map("EMPLOYEE_NO", "E0001", "DEALER_CODE", Rows.DEALER, "createdAt", store.now(),
                "soStatus", "14041009", "deliveredAt", store.now()));
        GalnoVexHomeToDoShowActivity todo = openToDoList("xs01");
        View list = todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        assertEquals("待办事项", AppHost.text(todo, R.id.bl_iha_center_title));
        // The expected value is counted from the store, so seeded orders of the same statuses are
        // counted too.
        assertEquals(Rows.count(store, "orders", o -> Rows.dealer(o) && Rows.is(o, "EMPLOYEE_NO", "E0001")
                && Rows.is(o, "soStatus", "14041027", "14041029")), Views.after(list, "待交车"));
        assertEquals(Rows.count(store, "orders", o -> Rows.dealer(o) && Rows.is(o, "EMPLOYEE_NO", "E0001")
                && Rows.is(o, "soStatus", "14041009", "14041010")), Views.after(list, "已交车"));

        // Each tap must start its own screen; AppHost.nextName gives the class name of the
        // activity started next.
        Views.tap(list, "订单待交车");
        assertEquals(GalnoVexOrderDeliveryListActivity.class.getName(), AppHost.nextName());
        Views.tap(list, "潜客待跟进");
        assertEquals(GalnoVexCusFollowListActivity.class.getName(), AppHost.nextName());
    }

    /** 已跟进 counts the follow-ups done; one still to do and not yet due is in neither figure. */
    @Test
    public void followedCountsDoneFollowUps() {
        // 3 × 24 × 3600 × 1000 = 259,200,000 ms, three days after now. The follow-up is still at
        // status "0" but not due, so it counts under neither figure.
        customerToFollow(store, "E0001", "15191002", store.now() + 3L * 24 * 3600 * 1000);
        // Sets ACTION_STATUS to "1" on the returned follow-up, the status that the 已跟进 count
        // filters on.
        customerToFollow(store, "E0001", "15191002", store.now()).put("ACTION_STATUS", "1");
        GalnoVexHomeToDoShowActivity todo = openToDoList("xs01");
        View list = todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        assertEquals(dueFollows(store), Views.after(list, "待跟进"));
        assertEquals(Rows.count(store, "cusFollows", f -> Rows.dealer(f) && Rows.is(f, "EMPLOYEE_NO", "E0001") && Rows.is(f, "ACTION_STATUS", "1")
                && !Rows.is(store.find("customers", "POTENTIAL_CUSTOMERS_ID", f.get("POTENTIAL_CUSTOMERS_ID")), "INTENT_LEVEL", "15191007")),
                Views.after(list, "已跟进"));
    }

    @Test
    public void toDoCountsAreTheUsersOwn() {
        // The count is taken before the inserts; an unchanged figure shows that neither new
        // follow-up was counted.
        String before = dueFollows(store);
        customerToFollow(store, "E0002", "15191002", store.now());
        customerToFollow(store, "E0001", "15191007", store.now());
        GalnoVexHomeToDoShowActivity todo = openToDoList("xs01");
        View list = todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview);
        // another consultant's customer and a defeated one are not to be followed by xs01
        assertEquals(before, Views.after(list, "待跟进"));
        // xs01's to-do list must not offer the 潜客战败审核 entry.
        assertFalse(Views.texts(list).contains("潜客战败审核"));
    }
}
