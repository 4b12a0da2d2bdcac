/*
 * Shows a grid of six KPI entries for a depot and routes each tap. The layout is inflated and the
 * six rows are looked up in initview, then initListener registers this fragment as their single
 * click listener. onClick tells the rows apart by view id. Three rows open their own detail
 * activities, and the other three show the same centered tip dialog carrying the
 * kpi_depot_error_function_development text. The page loads no data, so both visibility hooks are
 * empty.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_NewOrderActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_RetailCompleteActivity;
import com.galnovex.baojun.business.business_main.xs.activity.Ma_KpiDepot_TestDriveActivity;

public class FragmentDepotKpiPage extends BL_BaseFragment implements View.OnClickListener{

    /**
     * Six tappable rows, each filled by initview from the inflated layout; all six ids must exist
     * there, or setOnClickListener in initListener is called on a null reference.
     */
    private LinearLayout retail_complete_click;
    private LinearLayout new_order_click;
    private LinearLayout potential_cus_click;
    private LinearLayout inshop_flow_click;
    private LinearLayout test_drive_click;
    private LinearLayout overview_clue_click;

    /**
     * Refers to this instance; onClick starts activities and reads the host activity through it.
     */
    private FragmentDepotKpiPage fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so parent only supplies layout params and the caller attaches the
        // returned view.
        View mView = inflater.inflate(R.layout.fragment_depot_kpi_page, parent,false);
        initview(mView);
        // Must follow initview, since the row fields are still null before it runs.
        initListener();
        return mView;
    }

    private void initview(View mView) {
        retail_complete_click = mView.findViewById(R.id.fragment_kpipage_depot_retail_complete_layout);
        test_drive_click = mView.findViewById(R.id.fragment_kpipage_depot_test_drive_layout);
        new_order_click = mView.findViewById(R.id.fragment_kpipage_depot_new_order_layout);
        potential_cus_click = mView.findViewById(R.id.fragment_kpipage_depot_potential_cus_layout);
        inshop_flow_click = mView.findViewById(R.id.fragment_kpipage_depot_inshop_flow_layout);
        overview_clue_click = mView.findViewById(R.id.fragment_kpipage_depot_overview_clue_layout);
    }

    private void initListener() {
        retail_complete_click.setOnClickListener(this);
        test_drive_click.setOnClickListener(this);
        new_order_click.setOnClickListener(this);
        potential_cus_click.setOnClickListener(this);
        inshop_flow_click.setOnClickListener(this);
        overview_clue_click.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves all rows, so each branch compares the clicked view's id with one row
        // id; an id matching none of them is ignored.
        if (view.getId() == R.id.fragment_kpipage_depot_retail_complete_layout) {
            fragment.startActivity(new Intent(fragment.getActivity(), Ma_KpiDepot_RetailCompleteActivity.class));
        } else if (view.getId() == R.id.fragment_kpipage_depot_test_drive_layout) {
            fragment.startActivity(new Intent(fragment.getActivity(), Ma_KpiDepot_TestDriveActivity.class));
        } else if (view.getId() == R.id.fragment_kpipage_depot_new_order_layout) {
            fragment.startActivity(new Intent(fragment.getActivity(), Ma_KpiDepot_NewOrderActivity.class));
        } else if (view.getId() == R.id.fragment_kpipage_depot_potential_cus_layout) {
            // Dialog width is 70% of nowwidth, truncated to int, e.g. 1080 gives 756, and the
            // height wraps its content.
            BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(fragment.getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.kpi_depot_error_function_development);
            dialogCenterTips.show();
        } else if (view.getId() == R.id.fragment_kpipage_depot_inshop_flow_layout) {
            BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(fragment.getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.kpi_depot_error_function_development);
            dialogCenterTips.show();
        } else if (view.getId() == R.id.fragment_kpipage_depot_overview_clue_layout) {
            BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(fragment.getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.kpi_depot_error_function_development);
            dialogCenterTips.show();
        }
    }

    /**
     * Nothing is fetched here, so first and later visibility need no work.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
