/*
 * Robolectric tests that act on the customer screens as a signed-in user and check the result both
 * on screen and in the stub server's tables. Each test starts a StubServer through AppHost before
 * it runs and stops it afterwards, and keeps the handle for logging in and reading rows. A screen
 * is reached in one of two ways. Either the test taps through lists and buttons and takes the
 * newly started activity from AppHost.next, or it opens the screen directly with an intent that
 * carries the customer id. Saves are checked by reading customers rows by POTENTIAL_CUSTOMERS_ID
 * after the save or confirm tap.
 */
package com.galnovex.baojun.cus;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReAssignActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusUpdateActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_cus.activity.Module_Cus_CusViewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CusDetailTest {

    /**
     * The handle from AppHost.startServer. The tests pass it to CusHost.login to act as a user and
     * to CusHost.row to read stored rows.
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
     * Opens the detail screen directly, skipping the list, with the customer id under the extra
     * key potential_customers_id. Every test that calls this logs in first, so the screen loads as
     * that user.
     */
    static GalnoVexCusDetailActivity detail(String customerId) {
        return CusHost.open(GalnoVexCusDetailActivity.class, new Intent().putExtra("potential_customers_id", customerId));
    }

    @Test
    public void tappingAWholeListRowOpensTheDetailWithItsHistory() {
        // the consultant's main page, its quick menu "全部客户"
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        AppHost.pause();
        // The quick-menu entry is found by its label text, not by its position in the home
        // recycler view.
        CusHost.tap(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        AppHost.pause();
        ((TabLayout) list.findViewById(R.id.yy_bmp_cus_icwc_tablayout)).getTabAt(3).select();
        // Selecting the fourth tab (index 3) switches the pager's page. Settling lets that page
        // fill its rows before pageList looks for the recycler view inside it.
        AppHost.settle();
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        List<String> names = CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname);
        // The row is chosen by the text in its name column. indexOf returns -1 when the name is
        // absent, so the test depends on the fixture listing this customer on this tab.
        CusHost.item(rows, names.indexOf("郑海涛")).findViewById(R.id.yy_bmp_cus_iwl_item_layout).performClick();
        AppHost.settle();

        GalnoVexCusDetailActivity detail = AppHost.next(GalnoVexCusDetailActivity.class);
        assertEquals("郑海涛", AppHost.text(detail, R.id.yy_bmp_cus_icc_cusname));
        assertTrue(AppHost.text(detail, R.id.yy_bmp_cus_icc_custel).contains("13800005003"));
        // The follow-up history is a list inside a fragment of the detail's view pager. pageList
        // reaches it by the pager id and then the list id.
        RecyclerView history = CusHost.pageList(detail, R.id.yy_bmp_cus_acd_viewpager, R.id.module_cus_fragment_cus_followinfo_recyclerview);
        CusHost.item(history, 0);
        // allTexts collects every text in the history list, so the note may appear in any row.
        assertTrue(CusHost.allTexts(history).contains("首次电话沟通，客户关注空间"));
    }

    @Test
    public void consultantUpdatesTheCustomerFromTheDetail() {
        CusHost.login(server, "xs01");
        GalnoVexCusDetailActivity detail = detail("5001");
        AppHost.pause();
        AppHost.click(detail, R.id.yy_bmp_cus_icc_update);
        GalnoVexCusUpdateActivity update = AppHost.next(GalnoVexCusUpdateActivity.class);
        AppHost.pause();
        assertEquals("周文博", AppHost.text(update, R.id.module_cus_activity_cus_update_cusname_input));
        AppHost.type(update, R.id.module_cus_activity_cus_update_cusname_input, "周文斌");
        AppHost.type(update, R.id.module_cus_activity_cus_update_remark_input, "周末看车");
        // The right-hand title button saves. The customers row is read straight afterwards, with
        // no settle call in between.
        AppHost.click(update, R.id.bl_iha_right_title);

        Map<String, Object> cus = CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5001");
        assertEquals("周文斌", cus.get("CUSTOMER_NAME"));
        assertEquals("周末看车", cus.get("REMARK"));
        // isFinishing shows that the update screen closed itself after saving.
        assertTrue(update.isFinishing());
    }

    @Test
    public void managerReassignsTheCustomerToAnotherConsultant() {
        CusHost.login(server, "jl01");
        GalnoVexCusDetailActivity detail = detail("5001");
        AppHost.pause();
        // This is the same update button that opened the edit form for the consultant login. With
        // the manager login it opens the reassign screen instead.
        AppHost.click(detail, R.id.yy_bmp_cus_icc_update);
        GalnoVexCusReAssignActivity assign = AppHost.next(GalnoVexCusReAssignActivity.class);
        RecyclerView rows = assign.findViewById(R.id.yy_bmp_cus_acra_recyclerview);
        // A consultant row is matched by the start of its label, so the row whose text begins with
        // the name is picked. The assertion below expects that consultant's EMPLOYEE_NO to be
        // E0002.
        int xs02 = CusHost.indexStarting(CusHost.texts(rows, R.id.yy_bmp_icc_show_tv), "赵敏");
        CusHost.item(rows, xs02).findViewById(R.id.yy_bmp_icc_item_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        AppHost.click(assign, R.id.yy_bmp_cus_acra_sure);

        assertEquals("E0002", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5001").get("EMPLOYEE_NO"));
        assertTrue(assign.isFinishing());
    }

    @Test
    public void managerOpensTheReadOnlyViewFromTheName() {
        CusHost.login(server, "jl01");
        GalnoVexCusDetailActivity detail = detail("5003");
        AppHost.pause();
        // Here the name field itself is the tap target. It opens the read-only view, not an edit
        // form.
        AppHost.click(detail, R.id.yy_bmp_cus_icc_cusname);
        Module_Cus_CusViewActivity view = AppHost.next(Module_Cus_CusViewActivity.class);
        View root = view.getWindow().getDecorView();
        // The check covers every text in the whole window rather than one field id.
        assertTrue(CusHost.allTexts(root).contains("郑海涛"));
    }

    @Test
    public void managerAssignsChosenCustomersOfTheWholeList() {
        CusHost.login(server, "jl01");
        GalnoVexCusWholeListActivity list = CusHost.open(GalnoVexCusWholeListActivity.class);
        ((TabLayout) list.findViewById(R.id.yy_bmp_cus_icwc_tablayout)).getTabAt(3).select();
        AppHost.settle();
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        List<String> names = CusHost.texts(rows, R.id.yy_bmp_cus_iwl_cusname);
        // Each row's choose_layout marks that row for assignment, while item_layout opened the
        // detail in the first test. Two customers are marked, and each click is followed by a
        // settle.
        CusHost.item(rows, names.indexOf("周文博")).findViewById(R.id.yy_bmp_cus_iwl_choose_layout).performClick();
        AppHost.settle();
        CusHost.item(rows, names.indexOf("郑海涛")).findViewById(R.id.yy_bmp_cus_iwl_choose_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        // The assign button in the title bar opens the same reassign screen that the
        // single-customer test used.
        AppHost.click(list, R.id.bl_iha_right_assign);
        GalnoVexCusReAssignActivity assign = AppHost.next(GalnoVexCusReAssignActivity.class);
        RecyclerView consultants = assign.findViewById(R.id.yy_bmp_cus_acra_recyclerview);
        int xs02 = CusHost.indexStarting(CusHost.texts(consultants, R.id.yy_bmp_icc_show_tv), "赵敏");
        CusHost.item(consultants, xs02).findViewById(R.id.yy_bmp_icc_item_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        AppHost.click(assign, R.id.yy_bmp_cus_acra_sure);

        // Only the two marked customers move to E0002. Customer 5002 was not marked and keeps
        // E0001, which checks that the assignment touched nothing beyond the selection.
        assertEquals("E0002", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5001").get("EMPLOYEE_NO"));
        assertEquals("E0002", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5003").get("EMPLOYEE_NO"));
        assertEquals("E0001", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5002").get("EMPLOYEE_NO"));
    }
}
