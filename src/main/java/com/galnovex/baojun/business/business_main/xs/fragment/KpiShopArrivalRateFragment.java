/*
 * Shows a percentage ranking of employees for one of two arrival rates, chosen by mFragmentCode: 0
 * loads from getFirstShopSuccRank and any other value loads from getSecondShopSuccRank. The
 * filters come from the first KpiNewOrderMainFragment found in the same fragment manager, and the
 * month falls back to the current one when none is set. On the first show, on any later show and
 * on refresh, the list is cleared, then the matching loader requests data and rebuilds the rows.
 * The loader also writes three labels: the overall rate, the numerator/denominator pair and the
 * numerator alone. The two loaders differ only in the endpoint, and they share data, sum_total,
 * sum_fenzi and sum_fenmu.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiTargetRankAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiShopArrivalRateFragment extends BL_BaseFragment {


    /**
     * salesrank_num shows the overall rate, salesrank_num_detail the numerator/denominator pair,
     * shop_arrival_rate_num the numerator alone, and shop_arrival_rate_title the rate's name.
     */
    private TextView salesrank_num,shop_arrival_rate_title,salesrank_num_detail,shop_arrival_rate_num;
    private RecyclerView recyclerView;
    private List<KpiTargetRankPojo> data;
    private KpiTargetRankAdapter adapter;
    /**
     * Totals from the last response that held a value list; unlike the list they are not reset
     * before a new load, so after a failure the previous figures stay on screen.
     */
    private float sum_total = 0;
    /**
     * Numerator and denominator of the overall rate, each clamped to 0 when the server sends a
     * negative number.
     */
    private int sum_fenzi = 0;
    private int sum_fenmu = 0;
    /**
     * Selects the title and the endpoint; while it stays -1 the second loader is used and the
     * layout's own title is kept.
     */
    private int mFragmentCode = -1;
    /**
     * Holds this instance; the loaders call getFragmentManager on it to find the fragment that
     * supplies the filters.
     */
    private KpiShopArrivalRateFragment fragment;

    public  KpiShopArrivalRateFragment() {
        fragment = this;
    }

    /**
     * Must be called before onCreateView for the title to match, and before the fragment is shown
     * for the right endpoint to be used.
     */
    public  void setFragmentCode(int code){
        mFragmentCode = code;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_shop_arrival_rate_list, container, false);
        salesrank_num = (TextView) view.findViewById(R.id.module_app_tab_shop_arrival_rate_num);
        shop_arrival_rate_title = (TextView)view.findViewById(R.id.module_app_tab_shop_arrival_rate_title);
        salesrank_num_detail = (TextView) view.findViewById(R.id.module_app_tab_shop_arrival_rate_num_detail);
        recyclerView = (RecyclerView)view.findViewById(R.id.module_app_shop_arrival_rate_recyclerview);
        shop_arrival_rate_num = (TextView) view.findViewById(R.id.module_app_activity_kpi_shop_arrival_rate_num);
        //设置布局管理器
        //设置Adapter
        data = new ArrayList<>();
        adapter = new KpiTargetRankAdapter(getActivity(),data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Only codes 0 and 1 set a title; any other code keeps the title from the layout.
        if(mFragmentCode == 0){
            shop_arrival_rate_title.setText(getString(R.string.module_app_new_order_first_arrival_rate));
        }else if(mFragmentCode == 1){
            shop_arrival_rate_title.setText(getString(R.string.module_app_new_order_re_arrival_rate));
        }


        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Clear first so that rows from an earlier load do not stay in the list when the new
        // load fails or returns no rows.
        data.clear();
        adapter.notifyDataSetChanged();
        // Code 0 loads the getFirstShopSuccRank ranking; every other code, including the unset -1,
        // loads getSecondShopSuccRank.
        if(mFragmentCode == 0 ){
            doActionGetData();
        }else{
            doActionGetOrderDeliveryRateData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Clears and reloads each time the fragment becomes visible, the same way as on the first
        // show.
        if(isVisible){
            data.clear();
            adapter.notifyDataSetChanged();
            if(mFragmentCode == 0 ){
                doActionGetData();
            }else{
                doActionGetOrderDeliveryRateData();
            }
        }
    }

    @Override
    public void refreshLayout(int refreshCode, Object refreshData) {
        // refreshCode and refreshData are ignored; a refresh clears the list and reruns the loader
        // picked by mFragmentCode.
        data.clear();
        adapter.notifyDataSetChanged();
        if(mFragmentCode == 0 ){
            doActionGetData();
        }else{
            doActionGetOrderDeliveryRateData();
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGetData(){
        showLoadingDialog();
        Map<String,String> params = new HashMap<String, String>();
        String mVehicletime = "";
        String mIntentionVehicle = "";
        String mSalesConsultant = "";
        // Takes the filters from the first KpiNewOrderMainFragment in this fragment's manager; if
        // none is present, all three filters stay empty strings.
        List<Fragment> fragments = fragment.getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if(fragment instanceof KpiNewOrderMainFragment) {
                mVehicletime = ((KpiNewOrderMainFragment) fragment).getSelectTimeText();
                mIntentionVehicle = ((KpiNewOrderMainFragment) fragment).getIntentionVehicleText();
                mSalesConsultant = ((KpiNewOrderMainFragment) fragment).getSalesConsultantText();
                break;
            }

        }
        // A blank time is replaced by the current month as yyyy-MM, so the request always carries
        // a month; empNo and seriesId are sent as found, possibly empty.
        String time = BL_StringUtil.isBlank(mVehicletime) ? DateUtil.formatDate(new Date().getTime(),"yyyy-MM") : mVehicletime;
        params.put("empNo", mSalesConsultant);
        params.put("time", time);
        params.put("seriesId", mIntentionVehicle);
        // The request carries the stored cookie and approle values; it runs on the io scheduler
        // and the callbacks run on the main thread, so they can set views directly.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class).getFirstShopSuccRank(sp.getString("cookie",""),sp.getString("approle",""),params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> result) {
                        // Rows are rebuilt only when the response holds a value list; otherwise
                        // the list stays as the caller cleared it and the labels show the kept
                        // totals.
                        if(result!=null && result.getData()!=null && result.getData().getValue() != null){
                            // The adapter's scale is fixed at 100 because each row value is a rate
                            // shown with a percent sign, unlike the sales count screen, which
                            // scales to its largest value.
                            float max_data = 100;
                            sum_total = result.getData().getTotal();
                            sum_fenzi = result.getData().getFenZi()>=0?result.getData().getFenZi():0;
                            sum_fenmu = result.getData().getFenMu()>=0?result.getData().getFenMu():0;
                            data.clear();
                            for(int i=0;i<result.getData().getValue().size();i++){
                                KpiRankingNormalPojo item = result.getData().getValue().get(i);
                                KpiTargetRankPojo target = new KpiTargetRankPojo();
                                // Rank comes from the server's RANK field, not from the row's
                                // position.
                                target.setTarget_rank(item.getRANK());
                                target.setTarget_name(item.getEMPLOYEE_NAME());
                                target.setTarget_value(item.getRATE());
                                // The row shows its rate formatted by FormatUtil.getPointTwoString
                                // with a percent sign, while the raw rate is kept as the bar
                                // value.
                                target.setTarget_value_show(FormatUtil.getPointTwoString(item.getRATE())+"%");
                                // The row of the stored employee_no is highlighted.
                                if(item.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))){
                                    target.setHighlight(true);
                                }else{
                                    target.setHighlight(false);
                                }
                                target.setEmployee_name(item.getEMPLOYEE_NAME());
                                target.setEmployee_no(item.getEMPLOYEE_NO());
                                // Turns on the per-row numerator/denominator detail; a negative
                                // part is clamped to 0, as the totals are.
                                target.setShow_detail(true);
                                target.setValue_fenzi(item.getFENZI()>=0?item.getFENZI():0);
                                target.setValue_fenmu(item.getFENMU()>=0?item.getFENMU():0);
                                data.add(target);
                            }
                            adapter.setMax_data(max_data);
                        }
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        // When both parts are 0 the label shows a plain 0; otherwise they are
                        // joined, so 3 and 12 give 3/12, and the numerator 3 also goes to
                        // shop_arrival_rate_num.
                        if(sum_fenzi == 0 && sum_fenmu == 0){
                            salesrank_num_detail.setText("0");
                        }else{
                            String value_detail = sum_fenzi+"/"+sum_fenmu;
                            salesrank_num_detail.setText(value_detail);
                        }
                        shop_arrival_rate_num.setText(String.valueOf(sum_fenzi));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // On failure the rate and numerator labels repeat the kept totals, the
                        // detail label is forced to 0, and the list stays empty because the caller
                        // cleared it.
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        shop_arrival_rate_num.setText(String.valueOf(sum_fenzi));
                        salesrank_num_detail.setText("0");
                        adapter.notifyDataSetChanged();
                        // The views are updated before this check; the error dialog, 70% of
                        // nowwidth wide, is shown only while the fragment is attached to an
                        // activity.
                        if(getActivity() == null){
                            return;
                        }
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(getActivity(),(int)(0.7 * nowwidth),WindowManager.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialog.show();
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void doActionGetOrderDeliveryRateData(){
        showLoadingDialog();
        Map<String,String> params = new HashMap<String, String>();
        String mVehicletime = "";
        String mIntentionVehicle = "";
        String mSalesConsultant = "";
        List<Fragment> fragments = fragment.getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if(fragment instanceof KpiNewOrderMainFragment) {
                mVehicletime = ((KpiNewOrderMainFragment) fragment).getSelectTimeText();
                mIntentionVehicle = ((KpiNewOrderMainFragment) fragment).getIntentionVehicleText();
                mSalesConsultant = ((KpiNewOrderMainFragment) fragment).getSalesConsultantText();
                break;
            }

        }
        String time = BL_StringUtil.isBlank(mVehicletime) ? DateUtil.formatDate(new Date().getTime(),"yyyy-MM") : mVehicletime;
        params.put("empNo", mSalesConsultant);
        params.put("time", time);
        params.put("seriesId", mIntentionVehicle);
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class).getSecondShopSuccRank(sp.getString("cookie",""),sp.getString("approle",""),params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> result) {
                        // Rows are built the same way as in the other loader: server rank, rate
                        // with a percent sign, highlight on employee_no, and clamped numerator and
                        // denominator.
                        if(result!=null && result.getData()!=null && result.getData().getValue() != null){
                            float max_data = 100;
                            sum_total = result.getData().getTotal();
                            sum_fenzi = result.getData().getFenZi()>=0?result.getData().getFenZi():0;
                            sum_fenmu = result.getData().getFenMu()>=0?result.getData().getFenMu():0;
                            data.clear();
                            for(int i=0;i<result.getData().getValue().size();i++){
                                KpiRankingNormalPojo item = result.getData().getValue().get(i);
                                KpiTargetRankPojo target = new KpiTargetRankPojo();
                                target.setTarget_rank(item.getRANK());
                                target.setTarget_name(item.getEMPLOYEE_NAME());
                                target.setTarget_value(item.getRATE());
                                target.setTarget_value_show(FormatUtil.getPointTwoString(item.getRATE())+"%");
                                if(item.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))){
                                    target.setHighlight(true);
                                }else{
                                    target.setHighlight(false);
                                }
                                target.setEmployee_name(item.getEMPLOYEE_NAME());
                                target.setEmployee_no(item.getEMPLOYEE_NO());
                                target.setShow_detail(true);
                                target.setValue_fenzi(item.getFENZI()>=0?item.getFENZI():0);
                                target.setValue_fenmu(item.getFENMU()>=0?item.getFENMU():0);
                                data.add(target);
                            }
                            adapter.setMax_data(max_data);
                        }
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        // Same label rules as the other loader: 0 and 0 show 0, while 5 and 20
                        // show 5/20.
                        if(sum_fenzi == 0 && sum_fenmu == 0){
                            salesrank_num_detail.setText("0");
                        }else{
                            String value_detail = sum_fenzi+"/"+sum_fenmu;
                            salesrank_num_detail.setText(value_detail);
                        }
                        shop_arrival_rate_num.setText(String.valueOf(sum_fenzi));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total)+"%");
                        salesrank_num_detail.setText("0");
                        shop_arrival_rate_num.setText(String.valueOf(sum_fenzi));
                        adapter.notifyDataSetChanged();
                        if(getActivity() == null){
                            return;
                        }
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(getActivity(),(int)(0.7 * nowwidth),WindowManager.LayoutParams.WRAP_CONTENT,e.getMessage());
                        dialog.show();
                    }
                });
    }
}
