/*
 * Robolectric tests for duplicate-customer handling, seen from both sides. The consultant xs01
 * views the untreated duplicate they raised. The manager jl01 reviews it, either giving the
 * customer to the raiser or keeping it with its consultant. Each test logs in through CusHost,
 * opens a list activity, acts on the first row and confirms through CusHost.confirmChoice. The
 * results are checked on customer row 5004 and collision 8001 in the server's store.
 */
package com.galnovex.baojun.cus;

import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusCollisionListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewCollisionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CusCollisionTest {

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
    public void consultantSeesTheDuplicateHeRaised() {
        CusHost.login(server, "xs01");
        GalnoVexCusCollisionListActivity list = CusHost.open(GalnoVexCusCollisionListActivity.class);
        // The untreated tab's label ends with its count, here (1).
        assertTrue(AppHost.text(list, R.id.yy_bmp_cus_accl_untreated_rb).endsWith("(1)"));
        RecyclerView rows = CusHost.pageList(list, R.id.yy_bmp_cus_accl_viewpager, R.id.yy_bmp_cus_fccl_recyclerview);
        assertEquals(Collections.singletonList("孙丽华"), CusHost.texts(rows, R.id.yy_bmp_cus_iccl_cusname));
        // the customer's own consultant and the consultant who raised the duplicate, by name
        String owner = (String) CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5004").get("EMPLOYEE_NAME");
        // The key collisionCustoemrId is the column name the store uses. hitPerson holds the
        // raiser's name.
        String raiser = (String) CusHost.row(server, "collisions", "collisionCustoemrId", "8001").get("hitPerson");
        // Both lines carry a fixed prefix before the name, 所属顾问： for the owner and 撞单人： for the
        // raiser.
        assertEquals(Collections.singletonList("所属顾问：" + owner), CusHost.texts(rows, R.id.yy_bmp_cus_iccl_ownership));
        assertEquals(Collections.singletonList("撞单人：" + raiser), CusHost.texts(rows, R.id.yy_bmp_cus_iccl_sheetname));
    }

    /**
     * Read again on every call, so that after an action the rows reflect the list as it is
     * redrawn.
     */
    private RecyclerView reviewRows(GalnoVexCusReviewCollisionListActivity list) {
        return CusHost.pageList(list, R.id.yy_bmp_cus_acrcl_viewpager, R.id.yy_bmp_cus_fcrcl_recyclerview);
    }

    @Test
    public void managerGivesTheDuplicateToTheConsultantWhoRaisedIt() {
        CusHost.login(server, "jl01");
        GalnoVexCusReviewCollisionListActivity list = CusHost.open(GalnoVexCusReviewCollisionListActivity.class);
        assertEquals(Collections.singletonList("孙丽华"), CusHost.texts(reviewRows(list), R.id.yy_bmp_cus_icrcl_cusname));
        AppHost.pause();
        // The change button on the first row, followed by confirming the choice, gives customer
        // 5004 to E0001, the raiser. The collision is marked with the processed code, and the
        // treated tab's count becomes (1).
        CusHost.item(reviewRows(list), 0).findViewById(R.id.yy_bmp_cus_icrcl_operate_change).performClick();
        AppHost.settle();
        CusHost.confirmChoice();

        assertEquals("E0001", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5004").get("EMPLOYEE_NO"));
        assertEquals("10041001", CusHost.row(server, "collisions", "collisionCustoemrId", "8001").get("isProcessed"));
        assertTrue(AppHost.text(list, R.id.yy_bmp_cus_acrcl_treated_rb).endsWith("(1)"));
    }

    @Test
    public void managerKeepsTheCustomerWithItsConsultant() {
        CusHost.login(server, "jl01");
        GalnoVexCusReviewCollisionListActivity list = CusHost.open(GalnoVexCusReviewCollisionListActivity.class);
        AppHost.pause();
        // The not button keeps the customer with E0002. The collision is still marked processed
        // and leaves the pending list, which ends up empty.
        CusHost.item(reviewRows(list), 0).findViewById(R.id.yy_bmp_cus_icrcl_operate_not).performClick();
        AppHost.settle();
        CusHost.confirmChoice();

        Map<String, Object> c = CusHost.row(server, "collisions", "collisionCustoemrId", "8001");
        assertEquals("10041001", c.get("isProcessed"));
        assertEquals("E0002", CusHost.row(server, "customers", "POTENTIAL_CUSTOMERS_ID", "5004").get("EMPLOYEE_NO"));
        assertEquals(0, reviewRows(list).getAdapter().getItemCount());
    }
}
