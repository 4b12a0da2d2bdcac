/*
 * Shows a ranked list of per-employee rates with a header of overall figures, loaded from the
 * getDriverSuccRank request. Loads start from onCreateView, from onFragmentFirstVisible, when the
 * fragment becomes visible again, and from refreshLayout; all but the first clear data and notify
 * the adapter beforehand. doActionGetData takes its filters from a host KpiTestDriveMainActivity
 * and sends them with the stored cookie and approle. On the main thread, onNext turns the server
 * rows into KpiTargetRankPojo entries and records sum_total, sum_fenzi and sum_fenmu, and onNext
 * and onFail both repaint the header from those fields.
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
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiTestDriveMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiTargetRankAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成交率(按试驾)
 */
public class KpiTrialDrivingTradingRateFragment extends BL_BaseFragment{

    private RecyclerView moduleAppTrialDrivingTradingRateRecyclerview;

    /**
     * The fragment edits data in place, then calls notifyDataSetChanged on this adapter so the
     * RecyclerView matches.
     */
    private KpiTargetRankAdapter adapter;
    private List<KpiTargetRankPojo> data;
    private TextView moduleAppActivityKpiSalesNum;
    /**
     * The rate view shows sum_total with a % suffix. The detail view shows "fenzi/fenmu", or 0.
     */
    private TextView moduleAppTabTrialDrivingTradingRateNum;
    private TextView driving_trading_rate_title;
    private TextView moduleAppTabTrialDrivingTradingRateNumDetail;

    /**
     * These values persist between requests and change only in onNext. A failed load therefore
     * repaints the header with the last good values, or zeros if none has succeeded yet.
     */
    private float sum_total = 0;
    private int sum_fenzi = 0;
    private int sum_fenmu = 0;

    /**
     * initView has to run first, because every view field stays null until it does. data is
     * created before the adapter that displays it and before the request that fills it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_new_order_trial_driving_trading_rate_list, container, false);

        this.initView(view);

        data = new ArrayList<>();
        adapter = new KpiTargetRankAdapter(getActivity(), data);

        moduleAppTrialDrivingTradingRateRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        moduleAppTrialDrivingTradingRateRecyclerview.setAdapter(adapter);

        driving_trading_rate_title.setText(getString(R.string.module_app_tab_trial_driving_trading_rate));

        doActionGetData();

        return view;
    }

    private void initView(View view) {
        moduleAppActivityKpiSalesNum = (TextView)view.findViewById(R.id.module_app_activity_kpi_sales_num);
        moduleAppTabTrialDrivingTradingRateNum = (TextView)view.findViewById(R.id.module_app_tab_trial_driving_trading_rate_num);
        moduleAppTabTrialDrivingTradingRateNumDetail = (TextView) view.findViewById(R.id.module_app_tab_trial_driving_trading_rate_num_detail);
        moduleAppTrialDrivingTradingRateRecyclerview = (RecyclerView)view.findViewById(R.id.module_app_trial_driving_trading_rate_recyclerview);

        driving_trading_rate_title = (TextView) view.findViewById(R.id.module_app_tab_trial_driving_trading_rate_title);
    }

    /**
     * Unlike a no-op, this clears and reloads, so it sends its own request in addition to the one
     * from onCreateView.
     */
    @Override
    protected void onFragmentFirstVisible() {
        data.clear();
        adapter.notifyDataSetChanged();
        doActionGetData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The list is emptied before the new request, so rows fetched under older filters are not
        // shown while waiting.
        if (isVisible) { //显示的时候刷新数据
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetData();
        }
    }

    /**
     * pagePositon and param go unused here, and the reload always reads the activity's current
     * filters.
     */
    @Override
    public void refreshLayout(int pagePositon,Object param) {
        data.clear();
        adapter.notifyDataSetChanged();
        doActionGetData();
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        // The loading dialog opened here is closed by whichever callback, onFail or onNext,
        // handles the response.
        this.showLoadingDialog();

        Map<String,String> paramMap = new HashMap<>();

        // The time, seriesId and empNo values come only from a KpiTestDriveMainActivity host. For
        // any other host the map is sent empty.
        if (getActivity() instanceof KpiTestDriveMainActivity){
            paramMap.put("time",((KpiTestDriveMainActivity) getActivity()).getSelectTimeText());
            paramMap.put("seriesId",((KpiTestDriveMainActivity) getActivity()).getIntentionVehicleText());
            paramMap.put("empNo",((KpiTestDriveMainActivity) getActivity()).getSalesConsultantText());
        }

        // The request subscribes on the io scheduler and observes on the Android main thread, so
        // the callbacks may write to views. sp supplies the cookie and approle, each defaulting to
        // an empty string.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getDriverSuccRank(sp.getString("cookie", ""),sp.getString("approle", ""),paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();

                        moduleAppTabTrialDrivingTradingRateNum.setText(FormatUtil.getPointTwoString(sum_total) +"%");
                        // A failure always shows 0 as the detail, while the rate and count come
                        // from the kept fields.
                        moduleAppTabTrialDrivingTradingRateNumDetail.setText("0");
                        moduleAppActivityKpiSalesNum.setText(String.valueOf(sum_fenmu));
                        adapter.notifyDataSetChanged();
                        // After detachment getActivity() returns null and no dialog is built. The
                        // header and list have already been refreshed above.
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog is sized to 70% of nowwidth and wraps its content height,
                        // showing the exception message.
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(),(int)(0.7*nowwidth),ViewGroup.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialogCenterTips.show();
                    }

                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> result) {
                        // If result, its data or its value list is null, the rows and totals are
                        // left as they were, but the code below still closes the dialog and
                        // repaints the header.
                        if (result != null) {
                            if (result.getData() != null) {
                                if (result.getData().getValue() != null) {
                                    sum_total = result.getData().getTotal();
                                    data.clear();
                                    // Negative counts become 0. For example, FenMu -3 is stored as
                                    // 0 and FenMu 40 as 40.
                                    sum_fenzi = (result.getData().getFenZi() >= 0)?(result.getData().getFenZi()):(0);
                                    sum_fenmu = (result.getData().getFenMu() >= 0)?(result.getData().getFenMu()):(0);

                                    DecimalFormat df   = new DecimalFormat("##0.00");

                                    // Server rows are copied one by one into adapter rows in the
                                    // order received. Each row's fenzi and fenmu are clamped at
                                    // zero the same way as the totals.
                                    for (KpiRankingNormalPojo pojo : result.getData().getValue()){
                                        KpiTargetRankPojo pojo1 = new KpiTargetRankPojo();
                                        pojo1.setTarget_rank(pojo.getRANK());
                                        pojo1.setTarget_name(pojo.getEMPLOYEE_NAME());
                                        pojo1.setTarget_value(pojo.getRATE());
                                        pojo1.setTarget_value_show(FormatUtil.getPointTwoString(pojo.getRATE()) + "%");
                                        // The row is highlighted only if its EMPLOYEE_NO matches
                                        // the employee_no saved in sp.
                                        if (pojo.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))){
                                            pojo1.setHighlight(true);
                                        } else {
                                            pojo1.setHighlight(false);
                                        }
                                        pojo1.setEmployee_name(pojo.getEMPLOYEE_NAME());
                                        pojo1.setEmployee_no(pojo.getEMPLOYEE_NO());
                                        pojo1.setShow_detail(true);
                                        pojo1.setValue_fenzi((pojo.getFENZI() >= 0)?(pojo.getFENZI()):(0));
                                        pojo1.setValue_fenmu((pojo.getFENMU() >= 0)?(pojo.getFENMU()):(0));
                                        data.add(pojo1);
                                    }

                                    // Each row value is shown as a percentage, and 100 is passed
                                    // to the adapter as max_data.
                                    adapter.setMax_data(100f);
                                }
                            }
                        }

                        closeLoadingDialog();

                        moduleAppTabTrialDrivingTradingRateNum.setText(FormatUtil.getPointTwoString(sum_total) +"%");

                        // For example, fenzi 5 and fenmu 20 render "5/20", and when both are zero
                        // the text is "0".
                        if(sum_fenzi == 0 && sum_fenmu == 0){
                            moduleAppTabTrialDrivingTradingRateNumDetail.setText("0");
                        } else {
                            moduleAppTabTrialDrivingTradingRateNumDetail.setText(sum_fenzi+"/" + sum_fenmu);
                        }

                        // This header count uses sum_fenmu, as onFail does.
                        moduleAppActivityKpiSalesNum.setText(String.valueOf(sum_fenmu));
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
