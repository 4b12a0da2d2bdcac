/*
 * Shows a ranked list of shop-visit nature entries under a total count. onCreateView binds the
 * adapter to mReportListData. On first visibility, on becoming visible again, or when
 * refreshLayout is called, the list is emptied and doActionGetData requests fresh data, using
 * filter values from the host activity. A successful response replaces the list and sets the total
 * label. A failure shows a centered dialog with the error message.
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
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiToShopsPassengerFlowActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiShopNatureAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进店总批次性质
 */

public class KpiShopNatureFragment extends BL_BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView salesrank_num;

    private KpiShopNatureAdapter sourceChannelAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place and then notified;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<KpiSourceChannelPojo> mReportListData;
    /**
     * Total shown in salesrank_num; reset to 0 at the start of every request, so a failed or empty
     * request displays 0.
     */
    private int sum_total = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_retail_completed_source_channel, container, false);
        salesrank_num = (TextView) view.findViewById(R.id.module_app_activity_kpi_sales_num);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.module_app_activity_kpi_sales_refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.module_app_activity_kpi_sales_recyclerview);
        // Both gestures are off, so reloads come only from the visibility and refreshLayout
        // callbacks; the later finishRefresh and finishLoadMore calls just end any running
        // indicator.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mReportListData = new ArrayList<>();
        sourceChannelAdapter = new KpiShopNatureAdapter(R.layout.kpi_fragment_shop_nature_item, mReportListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(sourceChannelAdapter);
        return view;
    }

   @Override
    protected void onFragmentFirstVisible() {
        //首次可见的时候进行查询
       mReportListData.clear();
       // Clearing and notifying before the request keeps rows from an earlier query off screen
       // while the new one loads.
       sourceChannelAdapter.notifyDataSetChanged();
        doActionGetData();
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            mReportListData.clear();
            sourceChannelAdapter.notifyDataSetChanged();
            doActionGetData();
        }
    }

    @Override
    public void refreshLayout(int position, Object tabContent) {
        mReportListData.clear();
        sourceChannelAdapter.notifyDataSetChanged();
        doActionGetData();
    }

    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        sum_total = 0;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // If the fragment sits in any other activity, the map stays empty and the request carries
        // no time, consultant or vehicle filters.
        if (getActivity() instanceof KpiToShopsPassengerFlowActivity) {
            map.put("time", ((KpiToShopsPassengerFlowActivity) getActivity()).getSelectTimeText()); // 查询条件_时间
            map.put("empNo", ((KpiToShopsPassengerFlowActivity) getActivity()).getSalesConsultantText()); // 查询条件_销售顾问code
            map.put("seriesId", ((KpiToShopsPassengerFlowActivity) getActivity()).getIntentionVehicleText()); // 查询条件_意向车型
        }

        // Cookie and approle come from sp with empty-string defaults; the call runs on the io
        // scheduler and delivers on the main thread, which lets the callbacks touch views
        // directly.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getFlowLableRank(sp.getString("cookie", ""),sp.getString("approle",""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSourceChannelPojo>>>() {
                    @Override
                    public void onNext(NormalPojoResult<List<KpiSourceChannelPojo>> result) {
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            // The total is read from the first element's FENMU, not summed over
                            // the list; for example, a first item with FENMU 120 makes the label
                            // read "120".
                            sum_total = result.getData().get(0).getFENMU();
                            mReportListData.clear();
                            mReportListData.addAll(result.getData());
                        } else {
                            // A null result, null data or an empty list all end here, leaving
                            // sum_total at 0 and an empty list.
                            mReportListData.clear();
                        }
                        closeLoadingDialog();
                        // Concatenating with an empty string turns the int into the label text.
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // sum_total was zeroed when the request began and the list was cleared
                        // beforehand, so a failure shows 0 and no rows.
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // getActivity returns null once the fragment is detached; the dialog needs
                        // it as a context, so nothing is shown then.
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog is 70% of nowwidth wide, cast down to int; for example,
                        // nowwidth 1080 gives 756.
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(getActivity(), ((int) (nowwidth * 0.7)), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage());
                        dialog.show();
                    }
                });
    }

}
