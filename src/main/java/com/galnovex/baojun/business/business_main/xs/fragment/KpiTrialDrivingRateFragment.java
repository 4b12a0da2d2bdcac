/*
 * Shows a ranked list of per-employee rates with a header of overall figures, loaded from the
 * getKpiRankShopDriverRate request. onCreateView sends the first request. Later requests come from
 * becoming visible again or from refreshLayout, and each of these clears data and notifies the
 * adapter before calling doActionGetData. Responses arrive on the main thread. onNext rebuilds
 * data as KpiTargetRankPojo rows and stores the totals in sum_total, sum_fenzi and sum_fenmu, and
 * both onNext and onFail redraw the header from those fields.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试驾率
 */
public class KpiTrialDrivingRateFragment extends BL_BaseFragment{

    private RecyclerView moduleAppTrialDrivingRateRecyclerview;

    /**
     * Rows are added to and removed from data directly, so each change to data is followed by
     * notifyDataSetChanged on this adapter.
     */
    private KpiTargetRankAdapter adapter;
    private List<KpiTargetRankPojo> data;
    private TextView moduleAppActivityKpiSalesNum;
    private TextView moduleAppTabTrialDrivingRateNum;
    private TextView module_app_tab_trial_driving_rate_title;
    private TextView moduleAppTabTrialDrivingRateNumDetail;

    /**
     * These are totals from the last successful response. onFail leaves them untouched, so a
     * failed reload redraws the header with the previous values, or with zeros before any success.
     */
    private float sum_total = 0;
    private int sum_fenzi = 0;
    private int sum_fenmu = 0;

    /**
     * Order matters here: initView must assign the views before the RecyclerView and title are
     * set, and data must exist before the adapter is built and before doActionGetData fills it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_new_order_trial_driving_rate_list, container, false);

        this.initView(view);

        data = new ArrayList<>();
        adapter = new KpiTargetRankAdapter(getActivity(), data);

        moduleAppTrialDrivingRateRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        moduleAppTrialDrivingRateRecyclerview.setAdapter(adapter);

        module_app_tab_trial_driving_rate_title.setText(getString(R.string.module_app_tab_trial_driving_rate));

        doActionGetData();

        return view;
    }

    private void initView(View view) {
        moduleAppActivityKpiSalesNum = (TextView)view.findViewById(R.id.module_app_activity_kpi_sales_num);
        moduleAppTabTrialDrivingRateNum = (TextView)view.findViewById(R.id.module_app_tab_trial_driving_rate_num);
        moduleAppTabTrialDrivingRateNumDetail = (TextView) view.findViewById(R.id.module_app_tab_trial_driving_rate_num_detail);
        moduleAppTrialDrivingRateRecyclerview = (RecyclerView)view.findViewById(R.id.module_app_trial_driving_rate_recyclerview);

        module_app_tab_trial_driving_rate_title = (TextView) view.findViewById(R.id.module_app_tab_trial_driving_rate_title);
    }

    /**
     * This stays empty because the initial load is already sent from onCreateView.
     */
    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Clearing first leaves the list empty while the request is in flight, instead of showing
        // rows from the previous filters.
        if (isVisible) { //显示的时候刷新数据
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetData();
        }
    }

    /**
     * The page position and param are ignored. It always reloads with the activity's current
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
        // Both onFail and onNext close this loading dialog.
        this.showLoadingDialog();

        Map<String,String> paramMap = new HashMap<>();

        // Filters are added only when the host is a KpiTestDriveMainActivity. Under any other
        // activity the map stays empty and the request is sent with no parameters.
        if (getActivity() instanceof KpiTestDriveMainActivity){
            paramMap.put("time",((KpiTestDriveMainActivity) getActivity()).getSelectTimeText());
            paramMap.put("empNo",((KpiTestDriveMainActivity) getActivity()).getSalesConsultantText());
            paramMap.put("seriesId",((KpiTestDriveMainActivity) getActivity()).getIntentionVehicleText());
        }

        // The call runs on the io scheduler and is observed on the Android main thread, so both
        // callbacks can update views directly. The cookie and approle are read from sp, with an
        // empty string as the default.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getKpiRankShopDriverRate(sp.getString("cookie", ""),sp.getString("approle", ""),paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();

                        moduleAppTabTrialDrivingRateNum.setText(FormatUtil.getPointTwoString(sum_total) +"%");
                        // On failure the detail text falls back to 0, while the rate and count
                        // reuse the kept totals.
                        moduleAppTabTrialDrivingRateNumDetail.setText("0");
                        moduleAppActivityKpiSalesNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();
                        // The callback may arrive after the fragment is detached, when
                        // getActivity() returns null. In that case the error dialog is skipped,
                        // but the views above are still updated.
                        if (getActivity() == null) {
                            return;
                        }
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(),(int)(0.7*nowwidth),ViewGroup.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialogCenterTips.show();
                    }

                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> result) {
                        // If the result, its data or the value list is null, the rebuild is
                        // skipped and data stays as the caller left it. The totals are also
                        // unchanged, yet the dialog is closed and the header redrawn below.
                        if (result != null) {
                            if (result.getData() != null) {
                                if (result.getData().getValue() != null) {
                                    sum_total = result.getData().getTotal();
                                    data.clear();
                                    // Negative counts are clamped to 0. For example, FenZi -1
                                    // becomes 0, while FenZi 12 stays 12.
                                    sum_fenzi = (result.getData().getFenZi() >= 0)?(result.getData().getFenZi()):(0);
                                    sum_fenmu = (result.getData().getFenMu() >= 0)?(result.getData().getFenMu()):(0);

                                    // Each server row becomes one adapter row, kept in the order
                                    // the server sent it.
                                    for (KpiRankingNormalPojo pojo : result.getData().getValue()){
                                        KpiTargetRankPojo pojo1 = new KpiTargetRankPojo();
                                        pojo1.setTarget_rank(pojo.getRANK());
                                        pojo1.setTarget_name(pojo.getEMPLOYEE_NAME());
                                        pojo1.setTarget_value(pojo.getRATE());
                                        pojo1.setTarget_value_show(FormatUtil.getPointTwoString(pojo.getRATE()) + "%");
                                        // A row is highlighted only when its EMPLOYEE_NO equals
                                        // the employee_no stored in sp.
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

                                    // Rates are displayed with a % suffix, and the adapter is
                                    // given 100 as its max_data.
                                    adapter.setMax_data(100f);
                                }
                            }
                        }

                        closeLoadingDialog();

                        moduleAppTabTrialDrivingRateNum.setText(FormatUtil.getPointTwoString(sum_total) +"%");
                        // For example, fenzi 12 and fenmu 40 show "12/40", and when both are 0 the
                        // detail is just "0".
                        if(sum_fenzi == 0 && sum_fenmu == 0){
                            moduleAppTabTrialDrivingRateNumDetail.setText("0");
                        } else {
                            moduleAppTabTrialDrivingRateNumDetail.setText(sum_fenzi+"/" + sum_fenmu);
                        }

                        // This header count uses sum_fenzi, which matches what onFail shows.
                        moduleAppActivityKpiSalesNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
