/*
 * Shows the main source channels as a list with a total count, either for retail completions or
 * for the clue overview. Code 0 selects retail completions, with filters from
 * KpiRetailCompletedActivity; any other code selects the clue overview, with filters from
 * KpiClueOverviewActivity. Data is first requested in onCreateView, so setFragmentCode must be
 * called before the view is created. It is requested again whenever the fragment becomes visible
 * and on refreshLayout. Each successful response replaces the list rendered by the adapter, and
 * the header total is the denominator of the first returned channel.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.DataResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiClueOverviewActivity;
import com.galnovex.baojun.business.business_main.xs.activity.KpiRetailCompletedActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiRetailCompletedSourceChannelAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 线索概述-线索主要渠道
public class KpiRetailCompletedSourceChannelFragment extends BL_BaseFragment {
    /**
     * Refresh and load more are switched off in onCreateView, so this layout only has its finish
     * methods called after each request.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Single list instance that both loads clear and refill in place before notifying the adapter.
     */
    private List<KpiSourceChannelPojo> mReportListData; // 用于展示的列表数据源
    private KpiRetailCompletedSourceChannelAdapter sourceChannelAdapter; // 适配器
    private TextView salesrank_num; // 线索数目
    private LinearLayout kpi_sales_icon;

    /**
     * Total shown in the header, taken from the first item's FENMU, or 0 for an empty list.
     */
    private int sum_total = 0;

    /**
     * Stays -1 until set; only 0 selects the retail branch, and every other value, including -1,
     * takes the clue overview branch.
     */
    private int mFragmentCode = -1; // 标记加载哪个Fragment数据 0 零售交车 1线索概述

    public void setFragmentCode(int fragmentCode) {
        this.mFragmentCode = fragmentCode;
    }

    private KpiRetailCompletedSourceChannelFragment fragment = this;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kpi_fragment_retail_completed_source_channel, container, false);

        salesrank_num = (TextView) rootView.findViewById(R.id.module_app_activity_kpi_sales_num);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.module_app_activity_kpi_sales_refreshlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.module_app_activity_kpi_sales_recyclerview);
        kpi_sales_icon = (LinearLayout) rootView.findViewById(R.id.module_app_activity_kpi_sales_icon);

        kpi_sales_icon.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        mReportListData = new ArrayList<KpiSourceChannelPojo>();
        sourceChannelAdapter = new KpiRetailCompletedSourceChannelAdapter(R.layout.kpi_fragment_retail_completed_source_channel_item, mReportListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(sourceChannelAdapter);

        // The first load happens here rather than in onFragmentFirstVisible, which is left empty.
        if (mFragmentCode == 0) {
            doActionGetData();
        } else {
            doActionClueOverViewGetData();
        }

        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Clearing and notifying empties the list on screen before the new request.
            mReportListData.clear();
            sourceChannelAdapter.notifyDataSetChanged();
            // 0 零售交车(KpiRetailCompletedActivity) 1线索概述(KpiClueOverviewActivity)
            if (mFragmentCode == 0) {
                doActionGetData();
            } else {
                doActionClueOverViewGetData();
            }
        }
    }

    @Override
    public void refreshLayout(int state, Object eventInfo) {
        // state and eventInfo are ignored; any refresh call reloads the branch chosen by
        // mFragmentCode.
        mReportListData.clear();
        sourceChannelAdapter.notifyDataSetChanged();
        // 0 零售交车(KpiRetailCompletedActivity) 1线索概述(KpiClueOverviewActivity)
        if (mFragmentCode == 0) {
            doActionGetData();
        } else {
            doActionClueOverViewGetData();
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGetData() {
        showLoadingDialog();
        // Reset before the request so that a response without data, or a failure, shows 0 instead
        // of the previous total.
        sum_total = 0;
        Map<String,String> map = new HashMap<>();
        // Filters are read from the hosting activity only when it is a KpiRetailCompletedActivity;
        // otherwise the request is sent with an empty map.
        if (getActivity() instanceof KpiRetailCompletedActivity) {
            map.put("empNo", ((KpiRetailCompletedActivity) getActivity()).getSalesConsultantText());
            map.put("time", ((KpiRetailCompletedActivity) getActivity()).getSelectTimeText());
            map.put("seriesId", ((KpiRetailCompletedActivity) getActivity()).getIntentionVehicleText());
        }

        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getKpiSaleLableRank(sp.getString("cookie", ""), sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<List<KpiSourceChannelPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiSourceChannelPojo>> listDataResult) {
                        if (listDataResult != null && listDataResult.getData() != null) {
                            // 总数取自第一条的分母
                            sum_total = listDataResult.getData().isEmpty() ? 0 : listDataResult.getData().get(0).getFENMU();
                            mReportListData.clear();
                            mReportListData.addAll(listDataResult.getData());
                        }
                        closeLoadingDialog();
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        // Both finish calls are made even though refresh and load more are
                        // disabled; the success path passes true and the failure path false.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        // A failure keeps whatever rows are already stored and shows the exception
                        // message in a dialog 0.7 of nowwidth wide when an activity is attached.
                        closeLoadingDialog();
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (getActivity() != null) {
                            new BL_DialogCenterTips(getActivity(), (int)(0.7*nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void doActionClueOverViewGetData() {
        // Clue overview variant: it calls getClueLableRank with filters from
        // KpiClueOverviewActivity. Unlike doActionGetData it does not reset sum_total first, so a
        // failure redraws the last total.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        if (getActivity() instanceof KpiClueOverviewActivity) {
            map.put("time", ((KpiClueOverviewActivity) getActivity()).getSelectTimeText());
            map.put("empNo", ((KpiClueOverviewActivity) getActivity()).getSalesConsultantText());
            map.put("seriesId", ((KpiClueOverviewActivity) getActivity()).getIntentionVehicleText());
        }

        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getClueLableRank(sp.getString("cookie", ""), sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<List<KpiSourceChannelPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiSourceChannelPojo>> listDataResult) {
                        if (listDataResult != null && listDataResult.getData() != null) {
                            // 总数取自第一条的分母
                            sum_total = listDataResult.getData().isEmpty() ? 0 : listDataResult.getData().get(0).getFENMU();
                            mReportListData.clear();
                            mReportListData.addAll(listDataResult.getData());
                        }
                        closeLoadingDialog();
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        salesrank_num.setText(sum_total + "");
                        sourceChannelAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (getActivity() != null) {
                            new BL_DialogCenterTips(getActivity(), (int)(0.7*nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }
}
