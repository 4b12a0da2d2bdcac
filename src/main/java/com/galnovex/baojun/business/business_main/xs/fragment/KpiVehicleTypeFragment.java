/*
 * Lists sales per vehicle series from the getKpiSalesModelAccount request and shows the sum of
 * their SALES as a header count. onCreateView sends the first load, and becoming visible again or
 * a refreshLayout call clears mReportListData, notifies the adapter and loads again.
 * doActionGetData resets sum_total and reads its three filters from the host
 * KpiRetailCompletedActivity. The main-thread callbacks then fill the list, redraw the count and
 * finish the SmartRefreshLayout states.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.DataResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleSeriesRankBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiRetailCompletedActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiVehicleTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiVehicleTypeFragment extends BL_BaseFragment{

    /**
     * Refresh and load-more gestures are disabled in onCreateView. The callbacks still call
     * finishRefresh and finishLoadMore with the outcome of each request.
     */
    private SmartRefreshLayout refreshLayout;

    private List<KpiSaleSeriesRankBean.SaleSeriesPojo> mReportListData;
    private RecyclerView recyclerView;
    private TextView salesrank_num;

    /**
     * This holds the sum of SALES over the ALL list of the latest response. It is reset to 0
     * whenever a request starts.
     */
    private int sum_total = 0;

    private KpiVehicleTypeAdapter vehicleTypeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化View
        View view = inflater.inflate(R.layout.kpi_fragment_retail_completed_vehicle_type, container, false);
        salesrank_num = (TextView)view.findViewById(R.id.module_app_activity_kpi_sales_num);
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.module_app_activity_kpi_sales_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.module_app_activity_kpi_sales_recyclerview);

        mReportListData = new ArrayList<>();

        // The adapter takes the item layout and mReportListData. The fragment edits that list in
        // place and then calls notifyDataSetChanged.
        vehicleTypeAdapter = new KpiVehicleTypeAdapter(R.layout.kpi_fragment_retail_completed_vehicle_type_item,mReportListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(vehicleTypeAdapter);

        //refreshLayout
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        doActionGetData();

        return view;
    }

    /**
     * This is left empty because onCreateView already starts the first load.
     */
    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The list is emptied first, so old rows are not shown while the new request runs.
        if (isVisible) { //显示的时候刷新数据
            mReportListData.clear();
            vehicleTypeAdapter.notifyDataSetChanged();
            doActionGetData();
        }
    }

    @Override
    public void refreshLayout(int pagePositon,Object param) {
        mReportListData.clear();
        vehicleTypeAdapter.notifyDataSetChanged();
        doActionGetData();
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        this.showLoadingDialog();
        // The reset happens before sending, so onFail, which prints sum_total, shows 0 instead of
        // an older total.
        sum_total = 0;

        Map<String,String> paramMap = new HashMap<>();
        // The host activity must be a KpiRetailCompletedActivity, because all three filters are
        // read through a cast of getActivity().
        paramMap.put("empNo",((KpiRetailCompletedActivity) getActivity()).getSalesConsultantText());
        paramMap.put("time",((KpiRetailCompletedActivity) getActivity()).getSelectTimeText());
        paramMap.put("seriesId",((KpiRetailCompletedActivity) getActivity()).getIntentionVehicleText());

        // The request runs on the io scheduler and its results are delivered on the main thread.
        // The cookie and approle come from sp, defaulting to empty strings.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getKpiSalesModelAccount(sp.getString("cookie", ""),sp.getString("approle", ""),paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<KpiSaleSeriesRankBean>>() {
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();

                        // Since sum_total was reset when the request began, the count shows 0
                        // here. The list stays as the caller left it.
                        salesrank_num.setText("" +sum_total);
                        vehicleTypeAdapter.notifyDataSetChanged();
                        // Passing false marks both refresh states as unsuccessful.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                        // A detached fragment has a null activity, so no error dialog is built.
                        // Its width would be 70% of nowwidth.
                        if (getActivity() == null) {
                            return;
                        }
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(),(int)(0.7*nowwidth),ViewGroup.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialogCenterTips.show();
                    }

                    @Override
                    public void onNext(DataResult<KpiSaleSeriesRankBean> result) {
                        // A null result or null data skips the rebuild, leaving the list as the
                        // caller left it and the count at 0.
                        if (result != null) {
                            if (result.getData() != null) {
                                sum_total = 0;
                                mReportListData.clear();
                                // For example, ALL rows with SALES 3, 5 and 2 give sum_total 10.
                                // The same rows are then shown in server order.
                                for(KpiSaleSeriesRankBean.SaleSeriesPojo pojo : result.getData().getALL()){
                                    sum_total += pojo.getSALES();
                                }
                                mReportListData.addAll(result.getData().getALL());
                            }
                        }

                        closeLoadingDialog();

                        salesrank_num.setText("" +sum_total);
                        vehicleTypeAdapter.notifyDataSetChanged();
                        // Passing true marks both refresh states as successful.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }
}
