/*
 * Opens a screen that only inflates activity_ma_kpi_depot_inshop_flow; its own code adds no data
 * loading, listeners or state.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galnovex.baojun.business.R;

public class Ma_KpiDepot_InshopFlowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_kpi_depot_inshop_flow);
    }
}
