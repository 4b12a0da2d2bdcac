/*
 * Robolectric tests of the receptionist's home page and of visits bound to an invited clue. Each
 * test logs in through AppHost.loginTo against a fresh stub server. Tests reach screens by tapping
 * through the app and then check the stub store. The home page figures are compared with counts
 * that visits() computes from the store's flows table.
 */
package com.galnovex.baojun.flow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditArchiveActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receptionist's home and visits: invited clues found by phone, the dealer's visits counted. */
@RunWith(RobolectricTestRunner.class)
public class FlowReceptionTest {

    /**
     * Fresh for each test; the assertions and visits() read its store().
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Collects the text of every TextView in the tree, depth-first with each parent before its
     * children. A tile's label and the value shown after it therefore sit next to each other in
     * the result.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the row of a list showing this text. */
    private static void tap(View root, String text) {
        // Starts from the root, so when no TextView matches, the root or its nearest clickable
        // ancestor is tapped instead.
        View v = root;
        for (View c : all(root)) {
            if (c instanceof TextView && text.equals(((TextView) c).getText().toString())) {
                v = c;
                break;
            }
        }
        // Climbs from the matching text to the nearest clickable view, so the tap lands on the
        // view that handles clicks; the climb stops at the top view if none is clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    /**
     * Lists a view and all its descendants, depth-first with each parent before its children.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The number of the dealer's visits arrived on a day (or in a month) of a status ("" any). */
    private String visits(String status, String day) {
        // Counts flows whose ARRIVE_DATE text starts with the prefix, so a seven-character
        // "yyyy-MM" prefix counts a month and a full date counts a day. An empty status matches
        // any status. The count is returned as text so it compares directly with the tiles.
        return String.valueOf(server.store().table("flows").stream().filter(f -> String.valueOf(f.get("ARRIVE_DATE")).startsWith(day)
                && (status.isEmpty() || status.equals(f.get("STATUS")))).count());
    }

    @Test
    public void receptionistFindsTheInvitedClueByItsPhone() {
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        RecyclerView home = main.findViewById(R.id.yy_bmp_home_recept_recyclerview);
        String arrived = String.valueOf(server.store().find("flows", "ID", "7003").get("ARRIVE_DATE"));
        // The home row is found by the arrival time it shows, so the test does not depend on row
        // order.
        FlowHost.clickRow(home, FlowHost.rowShowing(home, R.id.yy_bmp_home_ihrfl_enter_time, arrived), 0);
        GalnoVexFlowEditActivity edit = FlowHost.open(GalnoVexFlowEditActivity.class);
        // 韦女士's clue was invited to the shop, to be received by 赵敏
        AppHost.type(edit, R.id.yy_bmp_flow_afe_custel, "13977200004");
        // Settling after typing the phone lets the screen find the invited clue and fill the name
        // and consultant.
        AppHost.settle();
        assertEquals("韦女士", AppHost.text(edit, R.id.yy_bmp_flow_afe_cusname_input));
        assertEquals("赵敏", AppHost.text(edit, R.id.yy_bmp_flow_afe_salesman));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);

        Map<String, Object> visit = server.store().find("flows", "ID", "7003");
        // Saving binds the visit to the clue's task 7004 and its consultant.
        assertEquals("7004", visit.get("TASK_ID"));
        assertEquals("E0002", visit.get("CONSULTANT_NO"));
    }

    @Test
    public void archivedVisitOfAnInvitedClueMarksTheClue() {
        GalnoVexMainXsActivity main = AppHost.loginTo("xs02", GalnoVexMainXsActivity.class);
        AppHost.pause();
        // The to-do's more action opens the full to-do list, and the row showing the pending-visit
        // text leads on to the visit list.
        AppHost.click(main, R.id.yy_bmp_home_fse_todo_more_layout);
        GalnoVexHomeToDoShowActivity todo = AppHost.next(GalnoVexHomeToDoShowActivity.class);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "客流待补充");
        GalnoVexFlowListActivity list = AppHost.next(GalnoVexFlowListActivity.class);
        AppHost.pause();
        AppHost.click(list, R.id.bl_iha_right_title);
        GalnoVexFlowEditArchiveActivity edit = FlowHost.open(GalnoVexFlowEditArchiveActivity.class);
        AppHost.type(edit, R.id.yy_bmp_flow_afea_custel_input, "13977200004");
        AppHost.settle();
        assertEquals("韦女士", AppHost.text(edit, R.id.yy_bmp_flow_afea_cusname_input));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_carinfo_layout);
        Module_Common_VehicleSystemSelectionActivity cars = FlowHost.open(Module_Common_VehicleSystemSelectionActivity.class);
        RecyclerView tree = cars.findViewById(R.id.module_common_recyclerview_brandsall);
        // Rows 1 to 3 are tapped in turn, each level unfolding under the last: series, model,
        // year.
        for (int row = 1; row <= 3; row++) {
            FlowHost.clickRow(tree, row, R.id.vehicle_system_item_single_click_layout);
        }
        FlowHost.handBack(edit, cars);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afea_archive_layout);

        Map<String, Object> visit = server.store().find("flows", "MOBILE_PHONE", "13977200004");
        assertEquals("7004", visit.get("TASK_ID"));
        // Archiving marks the clue, whose PASS_ID must hold the new visit's ID; the clue is looked
        // up by its lower-case id column.
        assertEquals(visit.get("ID"), server.store().find("clues", "id", "7004").get("PASS_ID"));
    }

    @Test
    public void receptionistHomeCountsTheDealersVisits() {
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        // Today's date is taken from the store's clock, so it lines up with the stored arrival
        // dates.
        String today = Store.date(server.store().now());
        List<String> tiles = texts(main.findViewById(R.id.yy_bmp_home_recept_achieve_recyclerview));
        // Each tile's value is the text right after its label. The month counts use the two status
        // values that voiding moves between, and substring(0, 7) cuts the date to its month.
        assertEquals(visits("10011001", today.substring(0, 7)), tiles.get(tiles.indexOf("本月有效客流") + 1));
        assertEquals(visits("10011002", today.substring(0, 7)), tiles.get(tiles.indexOf("本月无效客流") + 1));
        assertEquals(visits("", today), AppHost.text(main, R.id.yy_bmp_home_ihaftn_today_first_num));
        // At least one visit must arrive today; otherwise the equality above would pass even at
        // zero.
        assertTrue(Integer.parseInt(visits("", today)) > 0);
    }
}
