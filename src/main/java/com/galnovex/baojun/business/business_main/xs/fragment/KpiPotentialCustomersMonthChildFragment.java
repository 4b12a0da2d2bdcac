/*
 * Shows one of four potential-customer KPI views, chosen by the code passed to setFragmentCode
 * before onCreateView runs: a per-employee ranking of new customers (0), a breakdown by intent
 * level (1), a breakdown by intended vehicle series (2), or a per-employee re-arrival rate ranking
 * (3). onCreateView fits the RecyclerView with the ranking adapter for codes 0 and 3 or the rate
 * adapter for codes 1 and 2. Each of the three reload hooks resets the running totals, clears the
 * matching list and calls the one loader for the code. A loader reads its filters from the host
 * activity, sends the request with the stored cookie and approle, and on the main thread rebuilds
 * the list and fills the summary TextViews. The sum fields are shared between a reload hook and
 * its loader's callbacks, so a failed request shows the zeroed totals next to an error dialog.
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
import com.project.baselibrary.network.netpojo.DataResult;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiNewSneakGuestBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingCusPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiStatisticRatePojo;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.activity.KpiPotentialCustomersMainActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiPotentialCustomersAdapter;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiStatisticRateAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 潜客kpi-
 */
public class KpiPotentialCustomersMonthChildFragment extends BL_BaseFragment {
    /**
     * Header count: the summed customer count for codes 0–2, and the summed numerator for code 3.
     */
    private TextView moduleAppActivityKpiPotentialCustomerNum;
    private TextView moduleAppTabPotentialCustomerTitle;
    /**
     * Main summary value: an integer total for codes 0–2, or the overall rate with a percent sign
     * for code 3.
     */
    private TextView moduleAppTabPotentialCustomerNum;
    /**
     * Secondary summary text. Loaders 1–3 write to it, but onCreateView leaves it visible only
     * when the code is not 0, 1 or 2.
     */
    private TextView moduleAppTabPotentialCustomerNumDetail;
    private RecyclerView moduleAppPotentialCustomersRecyclerview;

    //当前fragment标识 0-累计新增潜客 1-累计意向级别 2-累计意向车型 3-累计再次到店
    private int mFragmentCode=-1;
    /**
     * For codes 0–2, a float sum of the row counts. For code 3, the overall rate taken straight
     * from the response. Reset to 0 before each load, so a failure displays 0.
     */
    private float sum_total=0;
    /**
     * Sum of the per-row percentages for codes 1 and 2, shown through decimalFormat.
     */
    private float sum_detail_total=0;
    /**
     * Numerator and denominator totals for the re-arrival rate. A negative value from the server
     * is stored as 0.
     */
    private int sum_fenzi=0;
    private int sum_fenmu=0;
    /**
     * Set up only for codes 0 and 3 and left null otherwise. The reload hooks touch it only under
     * those codes.
     */
    private KpiPotentialCustomersAdapter adapter;
    private List<KpiTargetRankPojo> data;

    /**
     * Set up only for codes 1 and 2, so it is null for codes 0 and 3.
     */
    private KpiStatisticRateAdapter intentionAdapter;
    private List<KpiStatisticRatePojo> intentionData;

    /**
     * Always two decimals and at least one integer digit, with no grouping: 99.5 gives "99.50" and
     * 0.456 gives "0.46".
     */
    private DecimalFormat   decimalFormat =new DecimalFormat("###0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * An explicit alias for this, used inside the anonymous subscribers of loaders 1 and 2 to
     * reach getActivity.
     */
    private KpiPotentialCustomersMonthChildFragment fragment =this;

    /*
     * 功能描述：设置fragment标识
     */
    public void setFragmentCode(int code) {
        // Must be called before onCreateView. Both adapter setup and title selection branch on
        // this value, and with the default -1 neither adapter is created.
        this.mFragmentCode = code;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_potential_customers_list, container, false);
        // View lookups must finish before the adapter and title code below, which uses the fields
        // that initView sets.
        initView(view);
        //0-累计新增潜客 1-累计意向级别 2-累计意向车型 3-累计再次到店
        if(mFragmentCode==0||mFragmentCode==3){
            data = new ArrayList<>();
            adapter = new KpiPotentialCustomersAdapter(R.layout.kpi_fragment_potential_customers_item, data);
            moduleAppPotentialCustomersRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            moduleAppPotentialCustomersRecyclerview.setAdapter(adapter);
        }else if(mFragmentCode==1||mFragmentCode==2){
            intentionData=new ArrayList<>();
            intentionAdapter=new KpiStatisticRateAdapter(getActivity(),intentionData);
            moduleAppPotentialCustomersRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            moduleAppPotentialCustomersRecyclerview.setAdapter(intentionAdapter);
        }
        //统计标识(2-当月 其他-累计)
        String mark=((KpiPotentialCustomersMainActivity)getActivity()).getMarkType();

        // Visible by default, then hidden in the branches for codes 0, 1 and 2. The final else,
        // which covers 3 and any other value, keeps it shown.
        moduleAppTabPotentialCustomerNumDetail.setVisibility(View.VISIBLE);
        if(mFragmentCode==0){//累计新增潜客
            moduleAppTabPotentialCustomerNumDetail.setVisibility(View.GONE);
            moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "新增潜客汇总");
        }else if(mFragmentCode==1){//累计意向级别
            moduleAppTabPotentialCustomerNumDetail.setVisibility(View.GONE);
            moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
        }else if(mFragmentCode==2){//累计意向车型
            moduleAppTabPotentialCustomerNumDetail.setVisibility(View.GONE);
            moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
        }else{//累计再次到店
            moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "再次到店率");
        }
        return view;
    }

    /**
     * Binds the five views used by every loader. It runs on each onCreateView, so the fields
     * always point at the current view tree.
     */
    private void initView(View view) {
        moduleAppActivityKpiPotentialCustomerNum = (TextView) view.findViewById(R.id.module_app_activity_kpi_potential_customer_num);
        moduleAppTabPotentialCustomerTitle = (TextView) view.findViewById(R.id.module_app_tab_potential_customer_title);
        moduleAppTabPotentialCustomerNum = (TextView) view.findViewById(R.id.module_app_tab_potential_customer_num);
        moduleAppTabPotentialCustomerNumDetail = (TextView) view.findViewById(R.id.module_app_tab_potential_customer_num_detail);
        moduleAppPotentialCustomersRecyclerview = (RecyclerView) view.findViewById(R.id.module_app_potential_customers_recyclerview);
    }

    /**
     * Clears stale rows and zeroes the totals before the first load, so the old list does not show
     * under the loading dialog.
     */
    @Override
    protected void onFragmentFirstVisible() {
        sum_total=0;
        sum_detail_total=0;
        if(mFragmentCode==0){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetData();
        }else if(mFragmentCode==1){
            intentionData.clear();
            intentionAdapter.notifyDataSetChanged();
            doActionGetIntentLevelData();
        }else if(mFragmentCode==2){
            intentionData.clear();
            intentionAdapter.notifyDataSetChanged();
            doActionGetIntentModelData();
        }else if(mFragmentCode==3){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetRearrivalRateData();
        }
    }

    /**
     * Reloads each time the fragment becomes visible. The totals are zeroed even when it turns
     * invisible, but no request is made then.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        sum_total=0;
        sum_detail_total=0;
        if(isVisible){
            if(mFragmentCode==0){
                data.clear();
                adapter.notifyDataSetChanged();
                doActionGetData();
            }else if(mFragmentCode==1){
                intentionData.clear();
                intentionAdapter.notifyDataSetChanged();
                doActionGetIntentLevelData();
            }else if(mFragmentCode==2){
                intentionData.clear();
                intentionAdapter.notifyDataSetChanged();
                doActionGetIntentModelData();
            }else if(mFragmentCode==3){
                data.clear();
                adapter.notifyDataSetChanged();
                doActionGetRearrivalRateData();
            }
        }
    }

    @Override
    public void refreshLayout(int RefreshFlag, Object flagObj) {
        sum_total=0;
        sum_detail_total=0;
        if(mFragmentCode==0){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetData();
        }else if(mFragmentCode==1){
            intentionData.clear();
            intentionAdapter.notifyDataSetChanged();
            doActionGetIntentLevelData();
        }else if(mFragmentCode==2){
            intentionData.clear();
            intentionAdapter.notifyDataSetChanged();
            doActionGetIntentModelData();
        }else if(mFragmentCode==3){
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetRearrivalRateData();
        }
    }

    /*
     * 功能描述：初始化数据-新增潜客
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        // Code 0 loader. It sums NUMS over the employee rows and records the largest value, which
        // the adapter uses as its scale.
        showLoadingDialog();
        // Kept final so both callbacks use the mark that was current when the request was sent,
        // even if the activity changes later.
        final String  mark=((KpiPotentialCustomersMainActivity)getActivity()).getMarkType();//统计标识
        Map<String,String> map=new HashMap<>();
        map.put("time",((KpiPotentialCustomersMainActivity)getActivity()).getSelectTimeText());//时间
        map.put("empNo",((KpiPotentialCustomersMainActivity)getActivity()).getSalesConsultantText());//员工编号
        map.put("seriesId",((KpiPotentialCustomersMainActivity)getActivity()).getIntentionVehicleText());//车系id
        map.put("mark",mark);//统计标识(2-当月 其他-累计)
        // Work is done on the io scheduler and results are delivered on the main thread, because
        // both callbacks write to views directly.
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getVaildNums(sp.getString("cookie", ""),sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<List<KpiNewSneakGuestBean>>>(){

                    @Override
                    public void onNext(DataResult<List<KpiNewSneakGuestBean>> result) {
                        // A null or empty list skips the rebuild. The list the caller already
                        // cleared stays empty, and the totals show 0.
                        if (result != null && result.getData() != null && result.getData().size()>0) {
                            sum_total=0;
                            data.clear();
                            // Example: NUMS of 3, 7 and 5 give sum_total 15 and max_data 7, and
                            // the adapter scales each row against 7.
                            float  max_data=0;
                            for(KpiNewSneakGuestBean tmpData:result.getData()){
                                sum_total=sum_total+tmpData.getNUMS();
                                if(tmpData.getNUMS()>max_data){
                                    max_data=tmpData.getNUMS();
                                }
                                KpiTargetRankPojo  tmpPojo=new KpiTargetRankPojo();
                                tmpPojo.setTarget_rank(tmpData.getRANK());//排名
                                tmpPojo.setTarget_name(tmpData.getEMPLOYEE_NAME());//员工姓名
                                tmpPojo.setTarget_value(tmpData.getNUMS());
                                tmpPojo.setTarget_value_show(String.valueOf(tmpData.getNUMS()));
                                // Highlights the row whose employee number equals the one stored
                                // in preferences as employee_no.
                                if(tmpData.getEMPLOYEE_NO().equals(sp.getString("employee_no", ""))) {
                                    tmpPojo.setHighlight(true);
                                }else{
                                    tmpPojo.setHighlight(false);
                                }
                                tmpPojo.setEmployee_name(tmpData.getEMPLOYEE_NAME());
                                tmpPojo.setEmployee_no(tmpData.getEMPLOYEE_NO());
                                tmpPojo.setShow_detail(false);
                                data.add(tmpPojo);
                            }
                            adapter.setMax_data(max_data);
                        }
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "新增潜客汇总");
                        // The (int) cast truncates the float sum. The header and summary views
                        // both show the same value.
                        moduleAppTabPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "新增潜客汇总");
                        moduleAppTabPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        adapter.notifyDataSetChanged();
                        // The fragment may have been detached while the request was in flight, and
                        // then no dialog is built.
                        if(getActivity()!=null){
                            new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void doActionGetRearrivalRateData(){
        // Reset here rather than in the callers, because only this loader uses these totals.
        sum_fenzi=0;
        sum_fenmu=0;
        showLoadingDialog();
        final String  mark=((KpiPotentialCustomersMainActivity)getActivity()).getMarkType();//统计标识
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("time", ((KpiPotentialCustomersMainActivity)getActivity()).getSelectTimeText());//时间
        paramsMap.put("empNo", ((KpiPotentialCustomersMainActivity)getActivity()).getSalesConsultantText());//员工编号
        paramsMap.put("seriesId", ((KpiPotentialCustomersMainActivity)getActivity()).getIntentionVehicleText());//车系id
        // Reads the mark from the activity again instead of using the local mark. The two read the
        // same getter.
        paramsMap.put("mark", ((KpiPotentialCustomersMainActivity)getActivity()).getMarkType());//标识
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiRankCusShopRate(sp.getString("cookie", ""), sp.getString("approle", ""),paramsMap)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在 新起的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> result) {
                        // Needs a non-null value list before anything is replaced. The overall
                        // rate is taken from getTotal, not worked out from the rows.
                        if (null != result && result.getData()!=null &&result.getData().getValue()!=null) {
                            sum_total=result.getData().getTotal();//再次到店率
                            data.clear();
                            // A negative numerator or denominator is treated as 0, both in the
                            // totals and in each row.
                            sum_fenzi =result.getData().getFenZi()>=0?result.getData().getFenZi():0;
                            sum_fenmu =result.getData().getFenMu()>=0?result.getData().getFenMu():0;
                            for(KpiRankingNormalPojo tmpPojo:result.getData().getValue()){
                                KpiTargetRankPojo tmpdata=new KpiTargetRankPojo();
                                tmpdata.setTarget_rank(tmpPojo.getRANK());
                                tmpdata.setTarget_name(tmpPojo.getEMPLOYEE_NAME());
                                tmpdata.setTarget_value(tmpPojo.getRATE());
                                // Rows show the rate formatted by FormatUtil with "%" appended.
                                // The raw rate is kept as the value the bar scales against.
                                tmpdata.setTarget_value_show(FormatUtil.getPointTwoString(tmpPojo.getRATE())+"%");
                                if(tmpPojo.getEMPLOYEE_NO().equals(sp.getString("employee_no", ""))) {
                                    tmpdata.setHighlight(true);
                                }else{
                                    tmpdata.setHighlight(false);
                                }
                                tmpdata.setEmployee_name(tmpPojo.getEMPLOYEE_NAME());
                                tmpdata.setEmployee_no(tmpPojo.getEMPLOYEE_NO());
                                // Unlike code 0, rows carry show_detail along with their own
                                // numerator and denominator for the adapter to display.
                                tmpdata.setShow_detail(true);
                                tmpdata.setValue_fenzi(tmpPojo.getFENZI()>=0?tmpPojo.getFENZI():0);
                                tmpdata.setValue_fenmu(tmpPojo.getFENMU()>=0?tmpPojo.getFENMU():0);
                                data.add(tmpdata);
                            }
                            // The scale is fixed at 100 because the values are percentages, not
                            // counts.
                            adapter.setMax_data(100);
                        }
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        // When both totals are 0 the detail shows "0" instead of "0/0". For
                        // example, 3 and 12 show "3/12".
                        if(sum_fenzi==0&&sum_fenmu==0){
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        }else{
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi+"/"+sum_fenmu);
                        }
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "再次到店率");
                        // The header shows the numerator count, not the rate.
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "再次到店率");
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        adapter.notifyDataSetChanged();
                        if(getActivity()!=null){
                            new BL_DialogCenterTips(getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void doActionGetIntentLevelData() {
        showLoadingDialog();
        final String  mark=((KpiPotentialCustomersMainActivity)getActivity()).getMarkType();//统计标识
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("time", ((KpiPotentialCustomersMainActivity)getActivity()).getSelectTimeText());//时间
        paramsMap.put("empNo", ((KpiPotentialCustomersMainActivity)getActivity()).getSalesConsultantText());//员工编号
        paramsMap.put("seriesId", ((KpiPotentialCustomersMainActivity)getActivity()).getIntentionVehicleText());//车系id
        paramsMap.put("mark", ((KpiPotentialCustomersMainActivity)getActivity()).getMarkType());//标识
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiCusIntentLevel(sp.getString("cookie", ""), sp.getString("approle", ""),paramsMap)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在 新起的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new MySubscriber<DataResult<List<KpiRankingCusPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiRankingCusPojo>> result) {
                        // Any non-null list is accepted, including an empty one, which leaves all
                        // totals at 0.
                        if (null != result && result.getData()!=null) {
                            sum_total=0;
                            sum_detail_total=0;
                            intentionData.clear();
                            for(KpiRankingCusPojo tmpdata:result.getData()){
                                sum_total=sum_total+tmpdata.getCustomerNum();
                                KpiStatisticRatePojo  _pojo=new KpiStatisticRatePojo();
                                _pojo.setTarget_name(tmpdata.getIntentlevel());
                                _pojo.setTarget_value_show(String.valueOf(tmpdata.getCustomerNum()));
                                // Example: "12.5%" becomes 12.5f, which is stored as the bar value
                                // and shown again through FormatUtil with "%".
                                float tmpt=Float.parseFloat(tmpdata.getRate().replaceAll("%",""));
                                // Adds up the row percentages, so rows of 40.5 and 59.5 show
                                // "100.00%" in the detail view.
                                sum_detail_total=sum_detail_total+tmpt;
                                _pojo.setTarget_value(tmpt);
                                _pojo.setTarget_rate(FormatUtil.getPointTwoString(tmpt)+"%");
                                intentionData.add(_pojo);
                            }
                            // Rates are percentages, so bars scale against 100.
                            intentionAdapter.setMax_data(100);
                        }
                        closeLoadingDialog();
                        // The same truncated integer total goes to both the summary view and the
                        // header view.
                        moduleAppTabPotentialCustomerNum.setText(""+(int)sum_total);
                        moduleAppTabPotentialCustomerNumDetail.setText(decimalFormat.format(sum_detail_total)+"%");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
                        intentionAdapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(""+(int)sum_total);
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppTabPotentialCustomerNumDetail.setText(decimalFormat.format(sum_detail_total)+"%");
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
                        intentionAdapter.notifyDataSetChanged();
                        if(fragment.getActivity()!=null){
                            new BL_DialogCenterTips(fragment.getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void doActionGetIntentModelData(){
        showLoadingDialog();
        final String  mark=((KpiPotentialCustomersMainActivity)getActivity()).getMarkType();//统计标识
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("time", ((KpiPotentialCustomersMainActivity)getActivity()).getSelectTimeText());//时间
        paramsMap.put("empNo", ((KpiPotentialCustomersMainActivity)getActivity()).getSalesConsultantText());//员工编号
        paramsMap.put("seriesId", ((KpiPotentialCustomersMainActivity)getActivity()).getIntentionVehicleText());//车系id
        paramsMap.put("mark", ((KpiPotentialCustomersMainActivity)getActivity()).getMarkType());//标识
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCustSeriesRank(sp.getString("cookie", ""), sp.getString("approle", ""),paramsMap)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在 新起的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new MySubscriber<DataResult<List<KpiRankingCusPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiRankingCusPojo>> result) {
                        if (null != result && result.getData()!=null) {
                            sum_total=0;
                            sum_detail_total=0;
                            intentionData.clear();
                            for(KpiRankingCusPojo tmpdata:result.getData()){
                                // NUMS is summed into the float total, and the views later
                                // truncate it with an (int) cast.
                                sum_total=sum_total+tmpdata.getNUMS();
                                KpiStatisticRatePojo  _pojo=new KpiStatisticRatePojo();
                                _pojo.setTarget_name(tmpdata.getSERIES_NAME());
                                _pojo.setTarget_value_show(String.valueOf(tmpdata.getNUMS()));
                                _pojo.setTarget_value(tmpdata.getRATE());
                                _pojo.setTarget_rate(FormatUtil.getPointTwoString(tmpdata.getRATE())+"%");
                                intentionData.add(_pojo);
                                // The sum of series rates goes to the detail text through
                                // decimalFormat. Example: 33.3 and 66.6 give "99.90%".
                                sum_detail_total=sum_detail_total+tmpdata.getRATE();
                            }
                            // The bar scale is a fixed 100, as in the code 1 loader, since the
                            // values are percentages.
                            intentionAdapter.setMax_data(100);
                        }
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(""+(int)sum_total);
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppTabPotentialCustomerNumDetail.setText(decimalFormat.format(sum_detail_total)+"%");
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
                        intentionAdapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        moduleAppTabPotentialCustomerNum.setText(""+(int)sum_total);
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf((int)sum_total));
                        moduleAppTabPotentialCustomerNumDetail.setText(decimalFormat.format(sum_detail_total)+"%");
                        moduleAppTabPotentialCustomerTitle.setText((mark.equals("2") ? "当月":"累计") + "潜客量汇总");
                        intentionAdapter.notifyDataSetChanged();
                        if(fragment.getActivity()!=null){
                            new BL_DialogCenterTips(fragment.getActivity(), (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }
}
