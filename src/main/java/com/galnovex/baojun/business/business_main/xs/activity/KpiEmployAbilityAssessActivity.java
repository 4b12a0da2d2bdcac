/*
 * Shows a KPI ability-assessment screen: a target total, an achieved total and a list of metric
 * rows loaded from one network call. onCreate wires the views, the role popup and the RecyclerView
 * adapter, then calls doActionGetData, which the popup also calls after a role is picked.
 * doActionGetData cancels any earlier request and builds the rows on a background thread. It then
 * swaps them into mData, which the adapter shares, on the main thread. The totals and the single
 * Disposable are fields shared between the background step, the main-thread consumers and
 * onDestroy.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KPIAbilityAdapterPojo;
import com.galnovex.baojun.appbasis.network.bean.KPIAbilityBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiAbilityAssessAdapter;
import com.galnovex.baojun.business.business_main.xs.popup.PopupDataShowRoleChoose;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KPI-员工能力评估
 */

public class KpiEmployAbilityAssessActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;//bl_iha_center_title
    private RelativeLayout left_back;//bl_iha_left_back_layout
    private TextView right_title;//bl_iha_right_title
    private TextView num_target;//activity_kpi_ability_assess_target
    private TextView num_achieve;//activity_kpi_ability_assess_achieve
    private RecyclerView mRecyclerView;//ability_assess_recyclerview
    private PopupDataShowRoleChoose popupDataShowRoleChoose ;
    private KpiAbilityAssessAdapter adapter ;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
     * never reassigned.
     */
    private List<KPIAbilityAdapterPojo> mData = new ArrayList<>();
    /**
     * Kept between loads: if a response has no saleNum, the previous total (initially 0) is shown
     * again.
     */
    private float total_target = 0 ;
    private float total_achieve = 0 ;
    private Disposable disposable;
    /**
     * Set from the popup selection or reset in onCreate; it is shown as the right-hand title text.
     */
    private String page_tag = "IDCC经理";//角色
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_ability_assess);
        initView();
        initPopup();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.kpi_title_ability_assess));
        // Only these two approle values show the role filter and reset the label; for any other
        // role the filter stays hidden and its click listener is never set.
        if (sp.getString("approle", "").equals("10061013") || sp.getString("approle", "").equals("10061014")) {//显示筛选框
            right_title.setVisibility(View.VISIBLE);
            right_title.setOnClickListener(this);
            page_tag = "IDCC经理";
            right_title.setText(BL_StringUtil.toValidString(page_tag));
        }else {
            right_title.setVisibility(View.GONE);
        }
        // The adapter must be created after initView and before the first load, because both
        // consumers call adapter.notifyDataSetChanged.
        adapter = new KpiAbilityAssessAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        doActionGetData();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        num_target = (TextView) findViewById(R.id.activity_kpi_ability_assess_target);
        num_achieve = (TextView) findViewById(R.id.activity_kpi_ability_assess_achieve);
        mRecyclerView = (RecyclerView) findViewById(R.id.ability_assess_recyclerview);
    }

    /**
     * Each popup pick updates the label and reloads, and the reload cancels any request still
     * running.
     */
    private void initPopup(){
        /***
         * 筛选框
         * */
        popupDataShowRoleChoose = new PopupDataShowRoleChoose(this,ViewGroup.LayoutParams.WRAP_CONTENT,new PopupDataShowRoleChoose.ItemClickListener() {
            @Override
            public void itemOnClick(String item_text) {
                // Stored before reloading so the label and the field match the newest selection.
                page_tag = item_text;
                right_title.setText(BL_StringUtil.toValidString(page_tag));
                doActionGetData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }else if(v.getId() == R.id.bl_iha_right_title){
            popupDataShowRoleChoose.showAsDropDown(v);
        }
    }

    /**
     * Loads the ability data and replaces the displayed rows and totals, or zeroes them on error.
     */
    private void doActionGetData() {
        // Cancelling the earlier subscription keeps a slower, older response from overwriting the
        // result of a newer selection.
        if (disposable != null) {
            disposable.dispose();
        }
        // A new list per call means rows from a cancelled request can never be copied into mData.
        final List<KPIAbilityAdapterPojo> rows = new ArrayList<>();
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        String approles = sp.getString("approle", "");
        // The flatMap body runs on the new thread, filling the totals and rows there; they are
        // only read, and mData only filled, in the main-thread consumers after observeOn.
        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getKPIClueDefeatList(sp.getString("cookie", ""), sp.getString("approle", ""), map)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<KPIAbilityBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull NormalPojoResult<KPIAbilityBean> kpiAbilityBeanNormalPojoResult) throws Exception {
                        // A null result or null data still completes normally, so the success
                        // consumer shows an empty list with unchanged totals.
                        if (kpiAbilityBeanNormalPojoResult != null && kpiAbilityBeanNormalPojoResult.getData() != null ) {
                            KPIAbilityBean mKPIAbilityBean = kpiAbilityBeanNormalPojoResult.getData();
                            if (mKPIAbilityBean.getSaleNum() != null) {
                                total_target = mKPIAbilityBean.getSaleNum().getTARGET();
                                total_achieve = mKPIAbilityBean.getSaleNum().getTOTAL();
                            }
                            // Rows are added in a fixed order and only for non-null metrics:
                            // cueQuantity, receptionVolume, fileAmount, testDrive, orderQuantity,
                            // dealVolume. With two null metrics the list has four rows.
                            if (mKPIAbilityBean.getCueQuantity() != null) {//留资数
                                rows.add(new KPIAbilityAdapterPojo("cueQuantity", mKPIAbilityBean.getCueQuantity()));
                            }
                            if (mKPIAbilityBean.getReceptionVolume() != null) {//接待量
                                rows.add(new KPIAbilityAdapterPojo("receptionVolume", mKPIAbilityBean.getReceptionVolume()));
                            }
                            if (mKPIAbilityBean.getFileAmount() != null) {//建档量
                                rows.add(new KPIAbilityAdapterPojo("fileAmount", mKPIAbilityBean.getFileAmount()));
                            }
                            if (mKPIAbilityBean.getTestDrive() != null) {//试驾量
                                rows.add(new KPIAbilityAdapterPojo("testDrive", mKPIAbilityBean.getTestDrive()));
                            }
                            if (mKPIAbilityBean.getOrderQuantity() != null) {//订单量

                                rows.add(new KPIAbilityAdapterPojo("orderQuantity", mKPIAbilityBean.getOrderQuantity()));
                            }
                            if (mKPIAbilityBean.getDealVolume() != null) {//成交量
                                rows.add(new KPIAbilityAdapterPojo("dealVolume", mKPIAbilityBean.getDealVolume()));
                            }


                        }
                        // Emits true whatever was parsed; the flag is ignored and only signals
                        // that rows and totals are ready.
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                closeLoadingDialog();
                mData.clear();
                mData.addAll(rows);
                // The int cast truncates the float, e.g. 12.9 shows as "12".
                num_target.setText(((int)total_target) + "");
                num_achieve.setText(((int) total_achieve)+"");
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // On failure the list and both totals are cleared to zero, and the error message
                // is shown in a dialog 70% of nowwidth wide.
                closeLoadingDialog();
                mData.clear();
                num_target.setText("0");
                num_achieve.setText("0");
                adapter.notifyDataSetChanged();
                BL_DialogCenterTips bl_dialogCenterTips = new BL_DialogCenterTips(KpiEmployAbilityAssessActivity.this, (int) (0.7 * nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, throwable.getMessage());
                bl_dialogCenterTips.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the consumers from touching views after the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
