/*
 * Shows one of three KPI ranking lists, picked by mFragmentCode: code 0 loads getNatureFileRank, 1
 * loads getFirstFileRank and 2 loads getReciverTime. Each load empties the shared list, reads
 * time, consultant and vehicle filters from the host activity, calls the endpoint on an io thread
 * and handles the reply on the main thread. Reply rows become KpiTargetRankPojo items shown by
 * KpiPotentialCustomersAdapter, while the reply's totals go into sum_total, sum_fenzi and
 * sum_fenmu, which fill three header TextViews. For codes 0 to 2 a load starts on first
 * visibility, on each later return to visibility and on refreshLayout.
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
import com.galnovex.baojun.business.business_main.xs.activity.KpiToShopsPassengerFlowActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiPotentialCustomersAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiStoreRetentionRateFragment extends BL_BaseFragment {

    /**
     * Chooses both the title set in onCreateView and the endpoint each load calls; it stays -1
     * unless setFragmentCode is called, and with -1 the title falls to the source-channel text
     * while no load is ever started.
     */
    private int mFragmentCode = -1;

    /**
     * Must be called before onCreateView runs, because the title is picked there once and is not
     * updated if the code changes later.
     */
    public void setFragmentCode(int fragmentCode) {
        mFragmentCode = fragmentCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold every id that initView looks up, since the fields are used later
        // without null checks.
        View view = inflater.inflate(R.layout.kpi_fragment_store_retention_rate_list, container, false);
        initView(view);

        // The adapter holds this same list instance, so every later clear or add on data shows up
        // in the RecyclerView once notifyDataSetChanged is called; data and adapter do not exist
        // until this point, so the load methods depend on onCreateView having run.
        data = new ArrayList<>();
        adapter = new KpiPotentialCustomersAdapter(R.layout.kpi_fragment_potential_customers_item, data);
        moduleAppPotentialCustomersRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        moduleAppPotentialCustomersRecyclerview.setAdapter(adapter);

        // Any code other than 0 or 1, including the default -1, takes the last branch and gets the
        // source-channel title.
        if (mFragmentCode == 0){
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_tab_to_shops_passenger_flow_natural_arrival_rate));
        } else if(mFragmentCode == 1){
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_tab_to_shops_passenger_flow_first_arrival_rate));
        }
        else {
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_tab_to_shops_passenger_flow_source_channel));
        }

        return view;
    }

    private TextView moduleAppActivityKpiPotentialCustomerNum;
    private TextView moduleAppTabPotentialCustomerTitle;
    private TextView moduleAppTabPotentialCustomerNum;
    private TextView moduleAppTabPotentialCustomerNumDetail;
    private RecyclerView moduleAppPotentialCustomersRecyclerview;
    private KpiPotentialCustomersAdapter adapter;
    private List<KpiTargetRankPojo> data;

    /**
     * Binds the header TextViews and the RecyclerView by id; it runs before the adapter is
     * attached to moduleAppPotentialCustomersRecyclerview.
     */
    private void initView(View view) {
        moduleAppActivityKpiPotentialCustomerNum = view.findViewById(R.id.module_app_activity_kpi_store_retention_rate_num);
        moduleAppTabPotentialCustomerTitle = view.findViewById(R.id.module_app_tab_store_retention_rate_title);
        moduleAppTabPotentialCustomerNum = view.findViewById(R.id.module_app_tab_store_retention_rate_num);
        moduleAppTabPotentialCustomerNumDetail = view.findViewById(R.id.module_app_tab_store_retention_rate_num_detail);
        moduleAppPotentialCustomersRecyclerview = view.findViewById(R.id.module_app_store_retention_rate_recyclerview);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Codes other than 0, 1 and 2 start no request, so the list stays empty and the headers
        // keep their layout text.
        if (mFragmentCode == 0){
            // Clearing before each request keeps rows from the previous load from piling up, since
            // onNext only appends. The adapter is notified right away, so the list stays empty
            // until the reply arrives.
            data.clear();
            adapter.notifyDataSetChanged();
            doActionNaturalGetData();
        } else if(mFragmentCode == 1){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionFirstRetentionRateData();
        }
        else if (mFragmentCode == 2) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetReciverTimeData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Becoming hidden does nothing; each time the fragment is shown again the list is emptied
        // and reloaded, so filters changed in the host activity take effect on return.
        if (!isVisible) {
            return;
        }
        if (mFragmentCode == 0){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionNaturalGetData();
        } else if(mFragmentCode == 1){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionFirstRetentionRateData();
        }
        else if (mFragmentCode == 2) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetReciverTimeData();
        }
    }

    /**
     * Both flag and the data argument are ignored; this.data is needed because the parameter named
     * data hides the list field.
     */
    @Override
    public void refreshLayout(int flag, Object data) {
        if (mFragmentCode == 0){
            this.data.clear();
            adapter.notifyDataSetChanged();
            doActionNaturalGetData();
        } else if(mFragmentCode == 1){
            this.data.clear();
            adapter.notifyDataSetChanged();
            doActionFirstRetentionRateData();
        }
        else if (mFragmentCode == 2) {
            this.data.clear();
            adapter.notifyDataSetChanged();
            doActionGetReciverTimeData();
        }
    }

    /**
     * All three loaders write these sums, but one fragment only ever runs the loader for its own
     * code; the values persist between loads, so a reply without a value list or a failed request
     * leaves the previous figures on screen.
     */
    private float sum_total = 0;//汇总比率
    private int sum_fenzi = 0;//分子
    private int sum_fenmu = 0;//分母

    /**
     * 自然到店列表
     */
    @SuppressLint("CheckResult")
    private void doActionNaturalGetData() {
        // The loading dialog is closed in both onNext and onFail, so each request ends with it
        // dismissed whether it succeeds or fails.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Filters are only added when the host is KpiToShopsPassengerFlowActivity; under any other
        // host an empty map is sent.
        if (getActivity() instanceof KpiToShopsPassengerFlowActivity) {
            String select_time = ((KpiToShopsPassengerFlowActivity) getActivity()).getSelectTimeText();
            String sales_consultant = ((KpiToShopsPassengerFlowActivity) getActivity()).getSalesConsultantText();
            String intentionVehicle = ((KpiToShopsPassengerFlowActivity) getActivity()).getIntentionVehicleText();
            params.put("time", select_time);
            params.put("empNo", sales_consultant);
            params.put("seriesId", intentionVehicle);
        }
        // The cookie and approle values are read from sp and default to an empty string when
        // absent; subscribeOn moves the request to an io thread and observeOn brings the reply
        // back to the main thread, so the view updates below run on the UI thread.
        NetRetrofit
                .getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getNatureFileRank(sp.getString("cookie", ""), sp.getString("approle", ""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> normalPojo) {
                        // If the reply, its data or its value list is null, nothing is added and
                        // the sums stay as they were, yet the header lines below still run and
                        // redraw the old figures.
                        if (normalPojo != null) {
                            if (normalPojo.getData() != null) {
                                if (normalPojo.getData().getValue() != null) {
                                    //汇总总值
                                    sum_total = normalPojo.getData().getTotal();
                                    // Emptying the list again here means only this reply's rows
                                    // remain, even if another load added rows after the clear made
                                    // before the request.
                                    data.clear();
                                    // Negative values are clamped to zero, so a getFenZi of -1
                                    // stores 0 and a getFenMu of 12 stores 12.
                                    sum_fenzi = normalPojo.getData().getFenZi() >= 0 ? normalPojo.getData().getFenZi() : 0;
                                    sum_fenmu = normalPojo.getData().getFenMu() >= 0 ? normalPojo.getData().getFenMu() : 0;
                                    for (KpiRankingNormalPojo info : normalPojo.getData().getValue()) {
                                        KpiTargetRankPojo kpiTargetRankPojo = new KpiTargetRankPojo();
                                        kpiTargetRankPojo.setTarget_rank(info.getRANK());
                                        kpiTargetRankPojo.setTarget_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setTarget_value(info.getRATE());
                                        kpiTargetRankPojo.setTarget_value_show(FormatUtil.getPointTwoString(info.getRATE()) + "%");
                                        // A row is highlighted only when its EMPLOYEE_NO equals
                                        // the value stored under employee_no in sp; with no stored
                                        // value the comparison is against an empty string.
                                        if (info.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                            kpiTargetRankPojo.setHighlight(true);
                                        } else {
                                            kpiTargetRankPojo.setHighlight(false);
                                        }
                                        kpiTargetRankPojo.setEmployee_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setEmployee_no(info.getEMPLOYEE_NO());
                                        kpiTargetRankPojo.setShow_detail(true);
                                        // The same clamp as the sums is applied per row, so each
                                        // row's values are zero or above.
                                        kpiTargetRankPojo.setValue_fenzi(info.getFENZI() >= 0 ? info.getFENZI() : 0);
                                        kpiTargetRankPojo.setValue_fenmu(info.getFENMU() >= 0 ? info.getFENMU() : 0);

                                        data.add(kpiTargetRankPojo);
                                    }
                                    // The adapter is given a fixed maximum of 100 rather than one
                                    // derived from the rows.
                                    adapter.setMax_data(100);
                                }
                            }
                        }
                        closeLoadingDialog();
                        // The total is formatted by FormatUtil.getPointTwoString with a percent
                        // sign appended, so the value shown is whatever sum_total holds after the
                        // checks above.
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // When both sums are zero the detail shows "0" instead of "0/0"; with
                        // sum_fenzi 3 and sum_fenmu 12 it shows "3/12".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        // In this loader the large number shows sum_fenzi, so with the sums 3 and
                        // 12 it reads 3.
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure leaves the list empty from the clear made before the request,
                        // shows the last known sum_total and sum_fenzi, and resets the detail to
                        // "0" whatever the last sums were.
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();

                        // The tip dialog is skipped once the fragment is detached, since it needs
                        // an activity as context.
                        if (getActivity() != null) {
                            // The dialog is 70 percent of nowwidth wide, cast down to an int, so a
                            // nowwidth of 1080 gives 756; its text is the failure's message.
                            new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                        }
                    }
                });
    }

    /**
     * 首次留住排名
     */
    @SuppressLint("CheckResult")
    protected void doActionFirstRetentionRateData() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Builds the same three filters as the other loaders from the host activity, or sends an
        // empty map under any other host.
        if (getActivity() instanceof KpiToShopsPassengerFlowActivity) {
            String select_time = ((KpiToShopsPassengerFlowActivity) getActivity()).getSelectTimeText();
            String sales_consultant = ((KpiToShopsPassengerFlowActivity) getActivity()).getSalesConsultantText();
            String intentionVehicle = ((KpiToShopsPassengerFlowActivity) getActivity()).getIntentionVehicleText();
            params.put("time", select_time);
            params.put("empNo", sales_consultant);
            params.put("seriesId", intentionVehicle);
        }
        NetRetrofit
                .getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getFirstFileRank(sp.getString("cookie",""), sp.getString("approle",""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> normalPojo) {
                        if (normalPojo != null) {
                            if (normalPojo.getData() != null) {
                                // A null reply, data or value list leaves the sums and the already
                                // emptied list unchanged before the headers are redrawn.
                                if (normalPojo.getData().getValue() != null) {
                                    //汇总总值
                                    sum_total = normalPojo.getData().getTotal();
                                    data.clear();
                                    // Sums are clamped at zero, so a negative getFenZi or getFenMu
                                    // is stored as 0.
                                    sum_fenzi = normalPojo.getData().getFenZi() >= 0 ? normalPojo.getData().getFenZi() : 0;
                                    sum_fenmu = normalPojo.getData().getFenMu() >= 0 ? normalPojo.getData().getFenMu() : 0;
                                    for (KpiRankingNormalPojo info : normalPojo.getData().getValue()) {
                                        KpiTargetRankPojo kpiTargetRankPojo = new KpiTargetRankPojo();
                                        kpiTargetRankPojo.setTarget_rank(info.getRANK());
                                        kpiTargetRankPojo.setTarget_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setTarget_value(info.getRATE());
                                        kpiTargetRankPojo.setTarget_value_show(FormatUtil.getPointTwoString(info.getRATE()) + "%");
                                        // Highlighting compares each row's EMPLOYEE_NO with the
                                        // employee_no value in sp, with an empty string as the
                                        // default.
                                        if (info.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                            kpiTargetRankPojo.setHighlight(true);
                                        } else {
                                            kpiTargetRankPojo.setHighlight(false);
                                        }
                                        kpiTargetRankPojo.setEmployee_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setEmployee_no(info.getEMPLOYEE_NO());
                                        kpiTargetRankPojo.setShow_detail(true);
                                        kpiTargetRankPojo.setValue_fenzi(info.getFENZI() >= 0 ? info.getFENZI() : 0);
                                        kpiTargetRankPojo.setValue_fenmu(info.getFENMU() >= 0 ? info.getFENMU() : 0);

                                        data.add(kpiTargetRankPojo);
                                    }
                                    // The adapter again gets a fixed maximum of 100.
                                    adapter.setMax_data(100);
                                }
                            }
                        }
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // Shows "0" when both sums are zero, otherwise "sum_fenzi/sum_fenmu", for
                        // example "5/20".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        // As in the natural-arrival loader, the large number shows sum_fenzi.
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the headers show the stored sum_total and sum_fenzi, and the
                        // detail falls back to "0".
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));

                        adapter.notifyDataSetChanged();

                        if (getActivity() != null) {
                            // The tip dialog takes 70 percent of nowwidth and shows the failure's
                            // message, and only while an activity is attached.
                            new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                        }
                    }
                });
    }


    /**
     * 来源渠道
     */
    @SuppressLint("CheckResult")
    private void doActionGetReciverTimeData() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The filters sent are the same three host-activity values used by the other two loaders.
        if (getActivity() instanceof KpiToShopsPassengerFlowActivity) {
            String select_time = ((KpiToShopsPassengerFlowActivity) getActivity()).getSelectTimeText();
            String sales_consultant = ((KpiToShopsPassengerFlowActivity) getActivity()).getSalesConsultantText();
            String intentionVehicle = ((KpiToShopsPassengerFlowActivity) getActivity()).getIntentionVehicleText();
            params.put("time", select_time);
            params.put("empNo", sales_consultant);
            params.put("seriesId", intentionVehicle);
        }
        NetRetrofit
                .getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getReciverTime(sp.getString("cookie", ""), sp.getString("approle", ""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> normalPojo) {
                        if (normalPojo != null) {
                            if (normalPojo.getData() != null) {
                                // With a null reply, data or value list the stored sums from any
                                // earlier load stay in place and the list stays empty.
                                if (normalPojo.getData().getValue() != null) {
                                    //汇总总值
                                    sum_total = normalPojo.getData().getTotal();
                                    data.clear();
                                    // Both sums are clamped at zero before they reach the headers.
                                    sum_fenzi = normalPojo.getData().getFenZi() >= 0 ? normalPojo.getData().getFenZi() : 0;
                                    sum_fenmu = normalPojo.getData().getFenMu() >= 0 ? normalPojo.getData().getFenMu() : 0;
                                    for (KpiRankingNormalPojo info : normalPojo.getData().getValue()) {
                                        KpiTargetRankPojo kpiTargetRankPojo = new KpiTargetRankPojo();
                                        kpiTargetRankPojo.setTarget_rank(info.getRANK());
                                        kpiTargetRankPojo.setTarget_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setTarget_value(info.getRATE());
                                        kpiTargetRankPojo.setTarget_value_show(FormatUtil.getPointTwoString(info.getRATE()) + "%");
                                        // A row is highlighted when its EMPLOYEE_NO matches
                                        // employee_no in sp.
                                        if (info.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                            kpiTargetRankPojo.setHighlight(true);
                                        } else {
                                            kpiTargetRankPojo.setHighlight(false);
                                        }
                                        kpiTargetRankPojo.setEmployee_name(info.getEMPLOYEE_NAME());
                                        kpiTargetRankPojo.setEmployee_no(info.getEMPLOYEE_NO());
                                        kpiTargetRankPojo.setShow_detail(true);
                                        kpiTargetRankPojo.setValue_fenzi(info.getFENZI() >= 0 ? info.getFENZI() : 0);
                                        kpiTargetRankPojo.setValue_fenmu(info.getFENMU() >= 0 ? info.getFENMU() : 0);

                                        data.add(kpiTargetRankPojo);
                                    }
                                    // The adapter's maximum is fixed at 100 here as well.
                                    adapter.setMax_data(100);
                                }
                            }
                        }
                        closeLoadingDialog();

                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // The detail shows "0" only when both sums are zero; with 4 and 9 it shows
                        // "4/9".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        // Unlike the other two loaders, the large number shows sum_fenmu, so with
                        // the sums 4 and 9 it reads 9.
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenmu));

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        closeLoadingDialog();
                        // The failure path also shows sum_fenmu in the large number, matching this
                        // loader's success path, and resets the detail to "0".
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenmu));

                        adapter.notifyDataSetChanged();
                        if (getActivity() != null) {
                            // The dialog width is 70 percent of nowwidth, and nothing is shown
                            // once the fragment has lost its activity.
                            new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                        }
                    }
                });
    }
}
