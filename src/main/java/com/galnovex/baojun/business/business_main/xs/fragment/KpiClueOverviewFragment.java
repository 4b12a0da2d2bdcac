/*
 * Shows one of three rankings of sales staff by a rate KPI, chosen by a code that must be set
 * before the view is created: 0 for the in-time follow-up rate, 1 for the effective follow-up
 * rate, and 2 for the invitation-to-shop rate. On first visibility, on becoming visible again, and
 * on refreshLayout, it empties the list and calls the loader for that code. Each loader reads the
 * time, sales consultant and vehicle series filters from a KpiClueOverviewActivity host and
 * requests its ranking through Retrofit on the io scheduler. On the main thread it rebuilds the
 * shared data list from the response. Three fields keep the response totals, and the header views
 * are rewritten from them after success and after failure.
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
import com.galnovex.baojun.business.business_main.xs.activity.KpiClueOverviewActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiPotentialCustomersAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KpiClueOverviewFragment extends BL_BaseFragment {

    /**
     * Picks the title and the loader, and stays -1 until setFragmentCode runs; with -1 the title
     * falls to the invitation-rate text and no loader branch matches, so nothing is requested.
     */
    private int mFragmentCode = -1;

    private TextView moduleAppActivityKpiPotentialCustomerNum;
    private TextView moduleAppTabPotentialCustomerTitle;
    private TextView moduleAppTabPotentialCustomerNum;
    private TextView moduleAppTabPotentialCustomerNumDetail;
    private RecyclerView moduleAppPotentialCustomersRecyclerview;
    private KpiPotentialCustomersAdapter adapter;
    /**
     * This list object is handed to the adapter in onCreateView; loaders clear and refill it in
     * place rather than assigning a new list, then call notifyDataSetChanged.
     */
    private List<KpiTargetRankPojo> data;

    /**
     * Has effect only when called before onCreateView, because the title is chosen there once; the
     * loaders read the code each time they are dispatched.
     */
    public void setFragmentCode(int fragmentCode) {
        mFragmentCode = fragmentCode;
    }

    /**
     * Header totals from the latest successful response: the overall rate in percent, the
     * numerator and the denominator. They start at 0 and persist between requests, so a failed or
     * empty response leaves the previous values on screen.
     */
    private float sum_total = 0;
    private int sum_fenzi = 0;
    private int sum_fenmu = 0;

    private KpiClueOverviewFragment fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.kpi_fragment_clue_overview_list, parent,false);
        initView(mView);

        // The list and adapter are created here, so the loaders, which clear data and notify the
        // adapter, can only run once the view exists.
        data = new ArrayList<>();
        adapter = new KpiPotentialCustomersAdapter(R.layout.kpi_fragment_potential_customers_item, data);
        moduleAppPotentialCustomersRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        moduleAppPotentialCustomersRecyclerview.setAdapter(adapter);

        // 分类标识
        if (mFragmentCode == 0) {
            // Codes 0 and 1 get their own titles; every other value, 2 included, gets the
            // invitation-rate title.
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_clue_overview_new_followup_rate));
        } else if (mFragmentCode == 1) {
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_clue_overview_effective_followup_rate));
        } else {
            moduleAppTabPotentialCustomerTitle.setText(getString(R.string.module_app_clue_overview_invitation_rate));
        }

        return mView;
    }

    private void initView(View mView) {
        moduleAppActivityKpiPotentialCustomerNum = mView.findViewById(R.id.module_app_activity_kpi_clue_overview_num);
        moduleAppTabPotentialCustomerTitle = mView.findViewById(R.id.module_app_tab_clue_overview_title);
        moduleAppTabPotentialCustomerNum = mView.findViewById(R.id.module_app_tab_clue_overview_num);
        moduleAppTabPotentialCustomerNumDetail = mView.findViewById(R.id.module_app_tab_clue_overview_num_detail);
        moduleAppPotentialCustomersRecyclerview = mView.findViewById(R.id.module_app_clue_overview_recyclerview);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Each branch empties the list and notifies the adapter before requesting, so rows from an
        // earlier filter vanish while the new request runs; a code outside 0 to 2 does nothing.
        if (mFragmentCode == 0) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionInTimeRankGetData();
        } else if (mFragmentCode == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionValidInTimeRankData();
        } else if (mFragmentCode == 2) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetShopRateRankData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only becoming visible triggers a reload; hiding the fragment keeps the current rows and
        // sends no request.
        if (isVisible) {
            if (mFragmentCode == 0) {
                data.clear();
                adapter.notifyDataSetChanged();
                doActionInTimeRankGetData();
            } else if (mFragmentCode == 1) {
                data.clear();
                adapter.notifyDataSetChanged();
                doActionValidInTimeRankData();
            } else if (mFragmentCode == 2) {
                data.clear();
                adapter.notifyDataSetChanged();
                doActionGetShopRateRankData();
            }
        }
    }

    @Override
    public void refreshLayout(int posi, Object obj) {
        // posi and obj are not read; the current code alone picks the loader, with the same
        // clear-then-load steps as the visibility hooks.
        if (mFragmentCode == 0) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionInTimeRankGetData();
        } else if (mFragmentCode == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionValidInTimeRankData();
        } else if (mFragmentCode == 2) {
            data.clear();
            adapter.notifyDataSetChanged();
            doActionGetShopRateRankData();
        }
    }

    // 及时跟进客户率 排行
    @SuppressLint("CheckResult")
    private void doActionInTimeRankGetData() {
        // The loading dialog is closed on every path through both callbacks, including when the
        // view is already gone.
        showLoadingDialog();
        Map<String,String> requestData = new HashMap<>();
        // Filters come only from a KpiClueOverviewActivity host; under any other host the map
        // stays empty and the request carries no time, empNo or seriesId.
        if (getActivity() instanceof KpiClueOverviewActivity) {
            requestData.put("time", ((KpiClueOverviewActivity) getActivity()).getSelectTimeText());
            requestData.put("empNo", ((KpiClueOverviewActivity) getActivity()).getSalesConsultantText());
            requestData.put("seriesId", ((KpiClueOverviewActivity) getActivity()).getIntentionVehicleText());
        }
        // The cookie and approle values stored in sp go with the request, as empty strings when
        // absent; the call runs on the io scheduler and both callbacks run on the main thread,
        // where views may be touched.
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getInTimeRank(sp.getString("cookie",""),sp.getString("approle",""),requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> commentPojoNormalPojoResult) {
                        // The view may have been destroyed while the request was in flight; the
                        // result is then dropped so no released view is written.
                        if (getView() == null) {
                            closeLoadingDialog();
                            return;
                        }
                        // A null result, data or value list skips the rebuild: the list stays as
                        // cleared before the request, and the header shows the sums kept from the
                        // last good response.
                        if (commentPojoNormalPojoResult != null &&
                                commentPojoNormalPojoResult.getData() != null &&
                                commentPojoNormalPojoResult.getData().getValue() != null) {

                            // 总的
                            sum_total = commentPojoNormalPojoResult.getData().getTotal();
                            data.clear();
                            // Negative counts are clamped to 0, e.g. fenZi -1 with fenMu 8 gives
                            // sum_fenzi 0 and sum_fenmu 8.
                            sum_fenzi = commentPojoNormalPojoResult.getData().getFenZi() >= 0 ? commentPojoNormalPojoResult.getData().getFenZi() : 0;
                            sum_fenmu = commentPojoNormalPojoResult.getData().getFenMu() >= 0 ? commentPojoNormalPojoResult.getData().getFenMu() : 0;

                            // 最大百分比
                            float max_rate = 0;

                            // 设置数据
                            for (KpiRankingNormalPojo item: commentPojoNormalPojoResult.getData().getValue()) {
                                // Tracks the largest rate, e.g. rates 45.5, 80.25 and 60 leave
                                // max_rate at 80.25; an empty list, or one whose rates are all 0
                                // or below, leaves it at 0.
                                if (item.getRATE() > max_rate) {
                                    max_rate = item.getRATE();
                                }
                                KpiTargetRankPojo tmppojo = new KpiTargetRankPojo();
                                tmppojo.setTarget_rank(item.getRANK());
                                tmppojo.setTarget_name(item.getEMPLOYEE_NAME());
                                tmppojo.setTarget_value(item.getRATE());
                                // The display text is the rate formatted by
                                // FormatUtil.getPointTwoString with a percent sign appended; the
                                // raw float stays in target_value.
                                tmppojo.setTarget_value_show(FormatUtil.getPointTwoString(item.getRATE()) + "%");
                                // The row whose EMPLOYEE_NO equals the employee_no stored in sp is
                                // highlighted; every other row is explicitly set to false.
                                if (item.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                    tmppojo.setHighlight(true);
                                } else {
                                    tmppojo.setHighlight(false);
                                }
                                tmppojo.setEmployee_name(item.getEMPLOYEE_NAME());
                                tmppojo.setEmployee_no(item.getEMPLOYEE_NO());
                                tmppojo.setShow_detail(true);
                                // Each row's numerator and denominator are clamped to 0 the same
                                // way as the totals.
                                tmppojo.setValue_fenzi(item.getFENZI() >= 0 ? item.getFENZI() : 0);
                                tmppojo.setValue_fenmu(item.getFENMU() >= 0 ? item.getFENMU() : 0);
                                data.add(tmppojo);
                            }

                            // 最大值赋值
                            adapter.setMax_data(max_rate);
                        }

                        // close
                        closeLoadingDialog();
                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // The detail line shows numerator/denominator, e.g. 3 and 4 give "3/4";
                        // when both are 0 it shows just "0".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        // The page-level count shows the numerator alone, e.g. 3 in the example
                        // above.
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Unlike onNext, the dialog is closed before the view check, so it is
                        // dismissed even when the view is gone.
                        closeLoadingDialog();
                        if (getView() == null) {
                            return;
                        }

                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // Only the detail line is reset; the percent and the count keep the sums
                        // from the last successful response, or 0 if none has arrived.
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();

                        // 弹框提示
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage());
                        // The tip dialog, 70% of nowwidth wide, carries the failure message from
                        // responeThrowable.
                        dialogCenterTips.show();
                    }
                });
    }

    // 有效 排行
    @SuppressLint("CheckResult")
    protected void doActionValidInTimeRankData() {
        // Same flow as doActionInTimeRankGetData but against getValidInTimeRank, and the adapter
        // maximum is fixed at 100 rather than taken from the largest rate.
        showLoadingDialog();
        Map<String,String> requestData = new HashMap<>();
        // The same host check as the other loaders applies: without a KpiClueOverviewActivity the
        // filter map is sent empty.
        if (getActivity() instanceof KpiClueOverviewActivity) {
            requestData.put("time", ((KpiClueOverviewActivity) getActivity()).getSelectTimeText());
            requestData.put("empNo", ((KpiClueOverviewActivity) getActivity()).getSalesConsultantText());
            requestData.put("seriesId", ((KpiClueOverviewActivity) getActivity()).getIntentionVehicleText());
        }
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getValidInTimeRank(sp.getString("cookie",""),sp.getString("approle",""),requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> commentPojoNormalPojoResult) {
                        // A destroyed view drops the response after closing the dialog, as in the
                        // other loaders.
                        if (getView() == null) {
                            closeLoadingDialog();
                            return;
                        }
                        // On a missing result, data or value list, the rows stay cleared and the
                        // sums keep their earlier values.
                        if (commentPojoNormalPojoResult != null &&
                                commentPojoNormalPojoResult.getData() != null &&
                                commentPojoNormalPojoResult.getData().getValue() != null) {

                            // 总的
                            sum_total = commentPojoNormalPojoResult.getData().getTotal();
                            data.clear();
                            // Negative totals are clamped to 0 before they reach the header.
                            sum_fenzi = commentPojoNormalPojoResult.getData().getFenZi() >= 0 ? commentPojoNormalPojoResult.getData().getFenZi() : 0;
                            sum_fenmu = commentPojoNormalPojoResult.getData().getFenMu() >= 0 ? commentPojoNormalPojoResult.getData().getFenMu() : 0;

                            // 设置数据
                            for (KpiRankingNormalPojo item: commentPojoNormalPojoResult.getData().getValue()) {
                                KpiTargetRankPojo tmppojo = new KpiTargetRankPojo();
                                tmppojo.setTarget_rank(item.getRANK());
                                tmppojo.setTarget_name(item.getEMPLOYEE_NAME());
                                tmppojo.setTarget_value(item.getRATE());
                                tmppojo.setTarget_value_show(FormatUtil.getPointTwoString(item.getRATE()) + "%");
                                // The highlight rule is the same as in the in-time ranking: it
                                // matches against the employee_no stored in sp.
                                if (item.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                    tmppojo.setHighlight(true);
                                } else {
                                    tmppojo.setHighlight(false);
                                }
                                tmppojo.setEmployee_name(item.getEMPLOYEE_NAME());
                                tmppojo.setEmployee_no(item.getEMPLOYEE_NO());
                                tmppojo.setShow_detail(true);
                                // Row counts are clamped to 0, so a FENZI of -2 is stored as 0.
                                tmppojo.setValue_fenzi(item.getFENZI() >= 0 ? item.getFENZI() : 0);
                                tmppojo.setValue_fenmu(item.getFENMU() >= 0 ? item.getFENMU() : 0);
                                data.add(tmppojo);
                            }

                            // 最大值赋值
                            adapter.setMax_data(100);
                        }

                        // close
                        closeLoadingDialog();
                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // The header rule is as before: both sums 0 give "0", otherwise e.g. 5 and
                        // 20 give "5/20".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The dialog is closed first; the views are updated only if the view still
                        // exists.
                        closeLoadingDialog();
                        if (getView() == null) {
                            return;
                        }

                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // The detail line resets to "0" while the percent and count show the
                        // retained sums.
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();

                        // 弹框提示
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage());
                        // The failure message is shown in the same 70%-wide tip dialog.
                        dialogCenterTips.show();
                    }
                });
    }

    // 邀约到店率 排行
    @SuppressLint("CheckResult")
    private void doActionGetShopRateRankData() {
        // Same flow again, against getShopRateRank, with the adapter maximum fixed at 100 as in
        // the effective ranking.
        showLoadingDialog();
        Map<String,String> requestData = new HashMap<>();
        // The time, empNo and seriesId filters are read from the host activity on each call, so a
        // refresh after a filter change uses the new values.
        if (getActivity() instanceof KpiClueOverviewActivity) {
            requestData.put("time", ((KpiClueOverviewActivity) getActivity()).getSelectTimeText());
            requestData.put("empNo", ((KpiClueOverviewActivity) getActivity()).getSalesConsultantText());
            requestData.put("seriesId", ((KpiClueOverviewActivity) getActivity()).getIntentionVehicleText());
        }
        NetRetrofit.getInstance(getActivity()).getRetrofit().create(GalnoVexNetApi.class)
                .getShopRateRank(sp.getString("cookie",""),sp.getString("approle",""),requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<KpiRankingNormalBean>>() {
                    @Override
                    public void onNext(NormalPojoResult<KpiRankingNormalBean> commentPojoNormalPojoResult) {
                        // A response that arrives after the view is gone only closes the dialog.
                        if (getView() == null) {
                            closeLoadingDialog();
                            return;
                        }
                        // The rebuild needs the result, its data and its value list; otherwise the
                        // list stays empty from the earlier clear.
                        if (commentPojoNormalPojoResult != null &&
                                commentPojoNormalPojoResult.getData() != null &&
                                commentPojoNormalPojoResult.getData().getValue() != null) {

                            // 总的
                            sum_total = commentPojoNormalPojoResult.getData().getTotal();
                            data.clear();
                            // Both totals are clamped to 0, so the "0" branch below also covers
                            // negative values from the server.
                            sum_fenzi = commentPojoNormalPojoResult.getData().getFenZi() >= 0 ? commentPojoNormalPojoResult.getData().getFenZi() : 0;
                            sum_fenmu = commentPojoNormalPojoResult.getData().getFenMu() >= 0 ? commentPojoNormalPojoResult.getData().getFenMu() : 0;

                            // 设置数据
                            for (KpiRankingNormalPojo item: commentPojoNormalPojoResult.getData().getValue()) {
                                KpiTargetRankPojo tmppojo = new KpiTargetRankPojo();
                                tmppojo.setTarget_rank(item.getRANK());
                                tmppojo.setTarget_name(item.getEMPLOYEE_NAME());
                                tmppojo.setTarget_value(item.getRATE());
                                tmppojo.setTarget_value_show(FormatUtil.getPointTwoString(item.getRATE()) + "%");
                                // Rows matching the stored employee_no are highlighted; the rest
                                // are explicitly not.
                                if (item.getEMPLOYEE_NO().equals(sp.getString("employee_no",""))) {
                                    tmppojo.setHighlight(true);
                                } else {
                                    tmppojo.setHighlight(false);
                                }
                                tmppojo.setEmployee_name(item.getEMPLOYEE_NAME());
                                tmppojo.setEmployee_no(item.getEMPLOYEE_NO());
                                tmppojo.setShow_detail(true);
                                // Per-row counts are clamped as in the other loaders.
                                tmppojo.setValue_fenzi(item.getFENZI() >= 0 ? item.getFENZI() : 0);
                                tmppojo.setValue_fenmu(item.getFENMU() >= 0 ? item.getFENMU() : 0);
                                data.add(tmppojo);
                            }

                            // 最大值赋值
                            adapter.setMax_data(100);
                        }

                        // close
                        closeLoadingDialog();
                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // For example, sums of 0 and 0 show "0", and 7 and 10 show "7/10".
                        if (sum_fenzi == 0 && sum_fenmu == 0) {
                            moduleAppTabPotentialCustomerNumDetail.setText("0");
                        } else {
                            moduleAppTabPotentialCustomerNumDetail.setText(sum_fenzi + "/" + sum_fenmu);
                        }
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The dialog is closed before the view check, so it never stays open after
                        // a failure.
                        closeLoadingDialog();
                        if (getView() == null) {
                            return;
                        }

                        // 刷新数据
                        moduleAppTabPotentialCustomerNum.setText(FormatUtil.getPointTwoString(sum_total) + "%");
                        // The percent and count keep the last good sums; only the detail line is
                        // reset.
                        moduleAppTabPotentialCustomerNumDetail.setText("0");
                        moduleAppActivityKpiPotentialCustomerNum.setText(String.valueOf(sum_fenzi));
                        // 刷新列表
                        adapter.notifyDataSetChanged();

                        // 弹框提示
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(getActivity(), (int)(nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage());
                        // The failure message is shown in the centered tip dialog, 70% of nowwidth
                        // wide with its height wrapping the content.
                        dialogCenterTips.show();
                    }
                });
    }
}
