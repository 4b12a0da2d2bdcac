/*
 * Shows a salesperson ranking for one of two rates: the new-order rate (code 0) or the delivery
 * rate (any other code). Alongside the ranking it shows the overall rate, its
 * numerator/denominator and the numerator as a customer count. The code must be set through
 * setFragmentCode before the view is created, because onCreateView picks the title from it and
 * every load picks its endpoint from it. Loads run on first visibility, whenever the fragment
 * becomes visible again and on refreshLayout. Each load reads the filters from a
 * KpiNewOrderMainFragment in the same FragmentManager, sends them to the server and, on success,
 * rebuilds the data list that the adapter renders.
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

// 新车意向-新订单率
public class KpiOrderRateFragment extends BL_BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Created once in onCreateView and handed to the adapter; the loads clear and refill this same
     * instance rather than assigning a new list, then call notifyDataSetChanged.
     */
    private List<KpiTargetRankPojo> data; // 适配器的数据源
    private KpiTargetRankAdapter adapter; // 适配器
    private TextView salesrank_num; // 新订单率 或 交车率
    private TextView salesrank_num_detail; // 分子/分母
    private TextView potential_customer_num;  // 成交客户数
    private TextView shop_arrival_rate_title; // 新订单率/交车率标题

    /**
     * Overall rate from the last successful response; it is kept across loads, so a failed request
     * redraws the previous value (0 before any success).
     */
    private float sum_total = 0;  // 总新订单率 或 总交车率
    /**
     * Overall numerator and denominator, each clamped to 0 when the server sends a negative
     * number; when both are 0 the header shows "0" instead of "0/0".
     */
    private int sum_fenzi = 0;  // 总分子
    private int sum_fenmu = 0;  // 总分母

    /**
     * Stays -1 until setFragmentCode is called; with -1 no title is set and the loads take the
     * delivery-rate branch, since only 0 selects the new-order rate.
     */
    private int mFragmentCode = -1; // 标记加载哪个Fragment数据 0 新订单率 1交车率

    public void setFragmentCode(int fragmentCode) {
        this.mFragmentCode = fragmentCode;
    }

    /**
     * Reference to this instance, used in the load methods to reach the FragmentManager; inside
     * the filter loops the loop variable of the same name shadows it.
     */
    private KpiOrderRateFragment fragment = this;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kpi_fragment_order_rate_list, container, false);

        salesrank_num = (TextView) rootView.findViewById(R.id.module_app_tab_order_rate_num);
        salesrank_num_detail = (TextView) rootView.findViewById(R.id.module_app_tab_order_rate_num_detail);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.module_app_order_rate_recyclerview);
        potential_customer_num = (TextView) rootView.findViewById(R.id.module_app_activity_kpi_potential_customer_num);
        shop_arrival_rate_title = (TextView) rootView.findViewById(R.id.module_app_tab_order_rate_title);

        // The list and adapter are created here, so the load callbacks that touch them depend on
        // onCreateView having run first.
        data = new ArrayList<KpiTargetRankPojo>();
        adapter = new KpiTargetRankAdapter(getActivity(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only codes 0 and 1 set a title; any other code leaves the text from the layout.
        if (mFragmentCode == 0) {
            shop_arrival_rate_title.setText(getString(R.string.module_app_new_order_rate));
        } else if (mFragmentCode == 1) {
            shop_arrival_rate_title.setText(getString(R.string.module_app_new_order_delivery_rate));
        }

        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Clears without notifying the adapter; the load that follows calls notifyDataSetChanged
        // when it finishes.
        data.clear();

        // 0 新订单率 1交车率
        if (mFragmentCode == 0) {
            doActionGetData();
        } else {
            doActionGetOrderDeliveryRateData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Clearing and notifying before the request empties the list on screen while the new
            // data loads.
            data.clear();
            adapter.notifyDataSetChanged();
            // 0 新订单率 1交车率
            if (mFragmentCode == 0) {
                doActionGetData();
            } else {
                doActionGetOrderDeliveryRateData();
            }
        }
    }

    @Override
    public void refreshLayout(int state, Object eventInfo) {
        // state and eventInfo are ignored; every call reloads the branch chosen by mFragmentCode.
        data.clear();
        adapter.notifyDataSetChanged();
        // 0 新订单率 1交车率
        if (mFragmentCode == 0) {
            doActionGetData();
        } else {
            doActionGetOrderDeliveryRateData();
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGetData() {
        // Loads the new-order rate ranking; the loading dialog opened here is closed in both
        // onNext and onFail.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        // Filters default to empty strings, so if no KpiNewOrderMainFragment is found the request
        // still carries all three keys.
        String time = "";
        String seriesId = "";
        String empNo = "";

        // 从同一FragmentManager管理的KpiNewOrderMainFragment中取筛选条件
        List<Fragment> fragmentList = fragment.getFragmentManager().getFragments();
        // Null entries are skipped and only the first matching fragment is used.
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                if (fragment instanceof KpiNewOrderMainFragment){
                    time = ((KpiNewOrderMainFragment) fragment).getSelectTimeText(); // 时间
                    seriesId = ((KpiNewOrderMainFragment) fragment).getIntentionVehicleText(); // 意向车型id
                    empNo = ((KpiNewOrderMainFragment) fragment).getSalesConsultantText(); // 销售顾问
                    break;
                }
            }
        }
        // A blank time falls back to the current month, formatted as yyyy-MM.
        if (BL_StringUtil.isBlank(time)) {
            time = DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        }
        map.put("empNo", empNo);
        map.put("time", time);
        map.put("seriesId", seriesId);

        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // updates below happen on the UI thread; cookie and approle come from sp, defaulting to
        // empty strings.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getKpiRankOrderRate(sp.getString("cookie", ""), sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> listNormalPojoResult) {
                        // Only a response with data and a non-null value list replaces the rows
                        // and the summary fields. Otherwise the header redraws the stored summary
                        // values, and the list stays as it was cleared before the request.
                        if (listNormalPojoResult != null && listNormalPojoResult.getData() != null && listNormalPojoResult.getData().getValue() != null) {
                            sum_total = listNormalPojoResult.getData().getTotal();
                            data.clear();
                            // Negative totals become 0; for example, a numerator of -1 is stored
                            // as 0.
                            sum_fenzi = listNormalPojoResult.getData().getFenZi() >= 0 ? listNormalPojoResult.getData().getFenZi() : 0;
                            sum_fenmu = listNormalPojoResult.getData().getFenMu() >= 0 ? listNormalPojoResult.getData().getFenMu() : 0;
                            // Each server row becomes one adapter row, in the order received; the
                            // rank shown comes from RANK, not from the position.
                            for (KpiRankingNormalPojo kpiRankingPojo : listNormalPojoResult.getData().getValue()) {
                                KpiTargetRankPojo kpiTargetRankPojo = new KpiTargetRankPojo();
                                kpiTargetRankPojo.setTarget_rank(kpiRankingPojo.getRANK());
                                kpiTargetRankPojo.setTarget_name(kpiRankingPojo.getEMPLOYEE_NAME());
                                kpiTargetRankPojo.setTarget_value(kpiRankingPojo.getRATE());
                                // The raw RATE is kept as the value and is also formatted with
                                // FormatUtil.getPointTwoString plus a percent sign for display.
                                kpiTargetRankPojo.setTarget_value_show(FormatUtil.getPointTwoString(kpiRankingPojo.getRATE()) + "%");
                                // 判断表中当前销售是否是登录的销售顾问
                                if (kpiRankingPojo.getEMPLOYEE_NO().equals(sp.getString("employee_no", ""))) {
                                    kpiTargetRankPojo.setHighlight(true);
                                } else {
                                    kpiTargetRankPojo.setHighlight(false);
                                }
                                kpiTargetRankPojo.setEmployee_name(kpiRankingPojo.getEMPLOYEE_NAME());
                                kpiTargetRankPojo.setEmployee_no(kpiRankingPojo.getEMPLOYEE_NO());
                                kpiTargetRankPojo.setShow_detail(true);
                                // Per-row numerator and denominator get the same clamp to 0 as the
                                // totals.
                                kpiTargetRankPojo.setValue_fenzi(kpiRankingPojo.getFENZI() >= 0 ? kpiRankingPojo.getFENZI() : 0);
                                kpiTargetRankPojo.setValue_fenmu(kpiRankingPojo.getFENMU() >= 0 ? kpiRankingPojo.getFENMU() : 0);
                                data.add(kpiTargetRankPojo);
                            }
                            adapter.setMax_data(100);
                        }
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total) + "%"); // 新订单率 或 交车率
                        // When both are zero the detail shows "0"; otherwise it shows
                        // numerator/denominator, so 12 and 40 give "12/40".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            salesrank_num_detail.setText("0");
                        } else {
                            salesrank_num_detail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        potential_customer_num.setText(String.valueOf(sum_fenzi)); // 成交客户数
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        // On failure the header redraws the last stored rate and numerator, and
                        // the detail is set to "0". If an activity is still attached, a dialog 0.7
                        // of nowwidth wide shows the exception message.
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total) + "%"); // 新订单率 或 交车率
                        potential_customer_num.setText(String.valueOf(sum_fenzi)); // 成交客户数
                        salesrank_num_detail.setText("0");
                        adapter.notifyDataSetChanged();
                        if (getActivity() != null) {
                            new BL_DialogCenterTips(getActivity(), (int)(0.7*nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }

    // 获取数据：交车率
    @SuppressLint("CheckResult")
    private void doActionGetOrderDeliveryRateData() {
        // Same flow as doActionGetData but against getKpiRankShopDealRate. Row mapping, clamping,
        // highlighting and header formatting are identical, and both methods write the same
        // summary fields.
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        String time = "";
        String seriesId = "";
        String empNo = "";

        // 从同一FragmentManager管理的KpiNewOrderMainFragment中取筛选条件
        List<Fragment> fragmentList = fragment.getFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                if (fragment instanceof KpiNewOrderMainFragment){
                    time = ((KpiNewOrderMainFragment) fragment).getSelectTimeText(); // 时间
                    seriesId = ((KpiNewOrderMainFragment) fragment).getIntentionVehicleText(); // 意向车型id
                    empNo = ((KpiNewOrderMainFragment) fragment).getSalesConsultantText(); // 销售顾问
                    break;
                }
            }
        }
        if (BL_StringUtil.isBlank(time)) {
            time = DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        }
        map.put("empNo", empNo);
        map.put("time", time);
        map.put("seriesId", seriesId);

        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getKpiRankShopDealRate(sp.getString("cookie", ""), sp.getString("approle", ""),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> listNormalPojoResult) {
                        if (listNormalPojoResult != null && listNormalPojoResult.getData() != null && listNormalPojoResult.getData().getValue() != null) {
                            sum_total = listNormalPojoResult.getData().getTotal();
                            data.clear();
                            sum_fenzi = listNormalPojoResult.getData().getFenZi() >= 0 ? listNormalPojoResult.getData().getFenZi() : 0;
                            sum_fenmu = listNormalPojoResult.getData().getFenMu() >= 0 ? listNormalPojoResult.getData().getFenMu() : 0;
                            for (KpiRankingNormalPojo kpiRankingPojo : listNormalPojoResult.getData().getValue()) {
                                KpiTargetRankPojo kpiTargetRankPojo = new KpiTargetRankPojo();
                                kpiTargetRankPojo.setTarget_rank(kpiRankingPojo.getRANK());
                                kpiTargetRankPojo.setTarget_name(kpiRankingPojo.getEMPLOYEE_NAME());
                                kpiTargetRankPojo.setTarget_value(kpiRankingPojo.getRATE());
                                kpiTargetRankPojo.setTarget_value_show(FormatUtil.getPointTwoString(kpiRankingPojo.getRATE()) + "%");
                                // 判断表中当前销售是否是登录的销售顾问
                                if (kpiRankingPojo.getEMPLOYEE_NO().equals(sp.getString("employee_no", ""))) {
                                    kpiTargetRankPojo.setHighlight(true);
                                } else {
                                    kpiTargetRankPojo.setHighlight(false);
                                }
                                kpiTargetRankPojo.setEmployee_name(kpiRankingPojo.getEMPLOYEE_NAME());
                                kpiTargetRankPojo.setEmployee_no(kpiRankingPojo.getEMPLOYEE_NO());
                                kpiTargetRankPojo.setShow_detail(true);
                                kpiTargetRankPojo.setValue_fenzi(kpiRankingPojo.getFENZI() >= 0 ? kpiRankingPojo.getFENZI() : 0);
                                kpiTargetRankPojo.setValue_fenmu(kpiRankingPojo.getFENMU() >= 0 ? kpiRankingPojo.getFENMU() : 0);
                                data.add(kpiTargetRankPojo);
                            }
                            adapter.setMax_data(100);
                        }
                        // The dialog is closed and the header redrawn whether or not the response
                        // held data.
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total) + "%"); // 新订单率 或 交车率
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            salesrank_num_detail.setText("0");
                        } else {
                            salesrank_num_detail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        potential_customer_num.setText(String.valueOf(sum_fenzi)); // 成交客户数
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        salesrank_num.setText(FormatUtil.getPointTwoString(sum_total) + "%"); // 新订单率 或 交车率
                        salesrank_num_detail.setText("0");
                        potential_customer_num.setText(String.valueOf(sum_fenzi)); // 成交客户数
                        adapter.notifyDataSetChanged();
                        if (getActivity() != null) {
                            new BL_DialogCenterTips(getActivity(), (int)(0.7*nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                        }
                    }
                });
    }


}
