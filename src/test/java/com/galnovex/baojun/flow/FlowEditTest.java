package com.galnovex.baojun.flow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The receptionist registers a visit on the record the home list opens (GalnoVexFlowEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class FlowEditTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        FlowHost.loginAs(server, "qt01");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private GalnoVexFlowEditActivity openFlow(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalnoVexFlowEditActivity.class);
        intent.putExtra("flow_id", id);
        return FlowHost.start(intent, GalnoVexFlowEditActivity.class);
    }

    @Test
    public void receptionistFillsVisitPicksConsultantAndSaves() {
        GalnoVexFlowEditActivity edit = openFlow("7003");
        AppHost.type(edit, R.id.yy_bmp_flow_afe_cusname_input, "孙先生");
        AppHost.type(edit, R.id.yy_bmp_flow_afe_custel, "13912345999");
        AppHost.click(edit, R.id.yy_bmp_flow_afe_man_rb);
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_salesman_layout);
        GalnoVexCommConsultantActivity picker = FlowHost.open(GalnoVexCommConsultantActivity.class);
        RecyclerView list = picker.findViewById(R.id.yy_bmp_comm_accl_recyclerview);
        // consultants of the dealer: xs01, xs02, dz01, jl01
        assertEquals(4, list.getAdapter().getItemCount());
        FlowHost.clickRow(list, 1, R.id.library_base_item_single_click_layout);
        FlowHost.handBack(edit, picker);
        assertTrue(AppHost.text(edit, R.id.yy_bmp_flow_afe_salesman).startsWith("赵敏"));
        AppHost.pause();
        AppHost.click(edit, R.id.yy_bmp_flow_afe_save);

        Map<String, Object> row = server.store().find("flows", "ID", "7003");
        assertEquals("孙先生", row.get("CUSTOMER_NAME"));
        assertEquals("13912345999", row.get("MOBILE_PHONE"));
        assertEquals("E0002", row.get("CONSULTANT_NO"));
        assertEquals("10021001", String.valueOf(row.get("GENDER")));
        assertTrue(edit.isFinishing());
    }
}
