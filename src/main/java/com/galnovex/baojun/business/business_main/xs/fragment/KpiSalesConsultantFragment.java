/*
 * Shows a ranked list of sales consultants by sales count, with the summed total, loaded through
 * GalnoVexNetApi.getKpiSalesNumAccount. The filters (employee number, time and series id) come
 * from the hosting KpiRetailCompletedActivity, so the fragment only works inside that activity.
 * Each load path first zeroes sum_total and clears data. doActionGetData then fills data in the
 * response callback, gives the adapter the largest value as its scale, and writes the integer
 * total to salesrank_num.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.DataResult;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingSalesPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiRetailCompletedActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiTargetRankAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiSalesConsultantFragment extends BL_BaseFragment {
    private TextView salesrank_num;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in onCreateView; it is cleared and refilled in place
     * rather than reassigned, so the adapter keeps seeing the same list.
     */
    private List<KpiTargetRankPojo> data;
    private KpiTargetRankAdapter adapter;
    /**
     * Sum of every consultant's sales in the last response; reset to 0 before each load, so a
     * failed or empty load shows 0.
     */
    private float sum_total = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_retail_completed_sales_consultant, container, false);
        salesrank_num = (TextView) view.findViewById(R.id.module_app_activity_kpi_sales_num);
        recyclerView = (RecyclerView)view.findViewById(R.id.module_app_activity_kpi_sales_recyclerview);
        //设置布局管理器
        //设置Adapter
        data = new ArrayList<>();
        adapter = new KpiTargetRankAdapter(getActivity(),data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Reset before the first load so the total label starts from zero; the adapter was just
        // created with the empty list, so no notify is needed here.
        sum_total = 0;
        data.clear();
        doActionGetData();
        return view;
    }

    /**
     * Left empty because the first load is already started from onCreateView.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The old rows are emptied on screen before the fresh request, so they are not shown under
        // the loading dialog.
        if(isVisible){
            sum_total = 0;
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetData();
        }
    }

    @Override
    public void refreshLayout(int refreshCode, Object refreshData) {
        // Same reset and reload as becoming visible; refreshCode and refreshData are ignored.
        sum_total = 0;
        data.clear();
        adapter.notifyDataSetChanged();
        doActionGetData();
    }

    @SuppressLint("CheckResult")
    private void doActionGetData(){
        showLoadingDialog();
        Map<String,String> params = new HashMap<String, String>();
        // The casts need the host to be KpiRetailCompletedActivity; any other host throws
        // ClassCastException here.
        params.put("empNo", ((KpiRetailCompletedActivity) getActivity()).getSalesConsultantText());
        params.put("time", ((KpiRetailCompletedActivity) getActivity()).getSelectTimeText());
        params.put("seriesId", ((KpiRetailCompletedActivity) getActivity()).getIntentionVehicleText());
        // Sends the stored cookie and approle values with the filters; the request runs on the io
        // scheduler and the callbacks run on the main thread, so they can set views directly.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class).getKpiSalesNumAccount(sp.getString("cookie",""),sp.getString("approle",""),params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<List<KpiRankingSalesPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiRankingSalesPojo>> result) {
                        if(result!=null && result.getData()!=null){
                            // Reset here as well, so the total and rows reflect only this response
                            // even if another load ran in between.
                            sum_total = 0;
                            data.clear();
                            // Largest single sales value, used as the adapter's scale; it stays 0
                            // when the list is empty or no value is above 0.
                            float max_data = 0;
                            for(int i=0;i<result.getData().size();i++){
                                KpiRankingSalesPojo item = result.getData().get(i);
                                if(item.getSales() > max_data){
                                    max_data = item.getSales();
                                }
                                sum_total = sum_total+item.getSales();
                                KpiTargetRankPojo target = new KpiTargetRankPojo();
                                // Rank is the position in the response plus one, so the server's
                                // order decides the ranking; for sales 5, 3, 2 the ranks are 1, 2,
                                // 3, max_data is 5 and the label shows 10.
                                target.setTarget_rank(i+1);
                                target.setTarget_name(item.getSaleMan());
                                target.setTarget_value(item.getSales());
                                target.setTarget_value_show(String.valueOf(item.getSales()));
                                // The row whose sale number matches the stored employee_no is
                                // highlighted.
                                if(item.getSaleNo().equals(sp.getString("employee_no",""))){
                                    target.setHighlight(true);
                                }else{
                                    target.setHighlight(false);
                                }
                                target.setEmployee_name(item.getSaleMan());
                                target.setEmployee_no(item.getSaleNo());
                                data.add(target);
                            }
                            adapter.setMax_data(max_data);
                        }
                        closeLoadingDialog();
                        // The float total is cast to int, which drops any fraction, so 10.6 shows
                        // as 10.
                        salesrank_num.setText(""+String.valueOf((int)sum_total));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // On failure the total normally still holds the 0 set before the request,
                        // and data was already cleared, so the screen shows 0 and an empty list.
                        salesrank_num.setText(""+String.valueOf((int)sum_total));
                        adapter.notifyDataSetChanged();
                        // The views are updated first; the error dialog is skipped once the
                        // fragment is no longer attached to an activity.
                        if(getActivity() == null){
                            return;
                        }
                        // The dialog is 70% of nowwidth wide and wraps its content in height.
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(getActivity(),(int)(0.7 * nowwidth),WindowManager.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialog.show();
                    }
                });
    }
}
