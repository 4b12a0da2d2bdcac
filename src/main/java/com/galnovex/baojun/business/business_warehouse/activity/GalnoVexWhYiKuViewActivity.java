/*
 * Displays the details of one stock-transfer record. onCreate reads the record id from the
 * "wh_no_id" Intent extra, binds the views, wires the back button and then fetches the details
 * once. The request goes through the Retrofit API on a new thread and delivers on the main thread,
 * where each field of the returned pojo is written into its TextView. The loading dialog opened
 * before the request is closed on success, on error and on completion. The subscription is kept in
 * a field so that onDestroy can cancel it while it is still running.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 仓库-移库查看界面
 */
public class GalnoVexWhYiKuViewActivity extends BL_BaseActivity implements View.OnClickListener {

    //标题
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView no_show;
    private TextView tune_out_code;
    private TextView tune_out;
    private TextView tune_in_code;
    private TextView tune_in;
    private TextView contact_person;
    private TextView contact_tel;
    private TextView contact_landline;
    private TextView vin;
    private TextView model;
    private TextView outwarehouse;
    private TextView inwarehouse;
    private TextView transfer_time;
    private TextView remark;

    /**
     * Stays empty when the Intent lacks the extra. The request is still sent in that case, with
     * the id passed through toValidString.
     */
    private String wh_no_id = "";

    /**
     * Kept so onDestroy can dispose a request that is still pending. Once the subscription is
     * disposed, RxJava delivers none of the callbacks below, so none of them can write to the
     * views of a finished activity.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_view);

        // Guards against a null Intent and a missing extra, so wh_no_id keeps its empty default
        // instead of being set to null.
        if(getIntent()!=null && getIntent().hasExtra("wh_no_id")){
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // Must run before the title is set and before the request starts, because every view field
        // is null until it has been found here.
        initView();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_view_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Started last so that every view the success callback writes into is already bound.
        doActionGetDetail();
    }

    /**
     * Each id must exist in galnovex_activity_wh_yiku_view. A missing one leaves its field null,
     * and the later setText on that field throws.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        no_show = findViewById(R.id.yy_bmp_wh_awykv_no);
        tune_out_code = findViewById(R.id.yy_bmp_wh_awykv_tune_out_code);
        tune_out = findViewById(R.id.yy_bmp_wh_awykv_tune_out);
        tune_in_code = findViewById(R.id.yy_bmp_wh_awykv_tune_in_code);
        tune_in = findViewById(R.id.yy_bmp_wh_awykv_tune_in);
        contact_person = findViewById(R.id.yy_bmp_wh_awykv_contact_person);
        contact_tel = findViewById(R.id.yy_bmp_wh_awykv_contact_tel);
        contact_landline = findViewById(R.id.yy_bmp_wh_awykv_contact_landline);
        vin = findViewById(R.id.yy_bmp_wh_awykv_vin);
        model = findViewById(R.id.yy_bmp_wh_awykv_model);
        outwarehouse = findViewById(R.id.yy_bmp_wh_awykv_outwarehouse);
        inwarehouse = findViewById(R.id.yy_bmp_wh_awykv_inwarehouse);
        transfer_time = findViewById(R.id.yy_bmp_wh_awykv_transfer_time);
        remark = findViewById(R.id.yy_bmp_wh_awykv_remark);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this activity as its click listener, so it is the only
        // case handled.
        switch (v.getId()){
            case R.id.bl_iha_left_back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Skips a request that was never started or has already ended. Disposal happens before
        // super.onDestroy so the activity is still intact at that moment.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取详情数据
     */
    private void doActionGetDetail() {
        // Every terminal path of the subscription below closes this dialog again, so it cannot
        // stay on screen after a result, a failure or completion.
        showLoadingDialog();

        // Sends the stored "cookie" and "approle" preferences along with the id. subscribeOn keeps
        // the network call off the UI thread, and observeOn moves the callbacks back onto the main
        // thread, where the views may be touched.
        detailDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhYikuDetails(BL_SpUtil.getString(this,"cookie"), BL_StringUtil.toValidString(wh_no_id), BL_SpUtil.getString(GalnoVexWhYiKuViewActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
                    @Override
                    public void accept(YyWhYiKuDetailsPojo pojo) throws Exception {
                        // Closed before the null check, so the dialog also goes away when the
                        // response body is null.
                        closeLoadingDialog();
                        // On a null pojo the views keep whatever text the layout gave them.
                        if(pojo!=null){
                            no_show.setText(BL_StringUtil.toShowText(pojo.getMoApplyNo()));
                            tune_out_code.setText(BL_StringUtil.toShowText(pojo.getOutDealerCode()));
                            tune_out.setText(BL_StringUtil.toShowText(pojo.getOutDealerName()));
                            tune_in_code.setText(BL_StringUtil.toShowText(pojo.getInDealerCode()));
                            tune_in.setText(BL_StringUtil.toShowText(pojo.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(pojo.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(pojo.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(pojo.getContactPhone()));
                            vin.setText(BL_StringUtil.toShowText(pojo.getVin()));
                            model.setText(BL_StringUtil.toShowText(pojo.getModel()));
                            outwarehouse.setText(BL_StringUtil.toShowText(pojo.getOutWarehouseName()));
                            inwarehouse.setText(BL_StringUtil.toShowText(pojo.getInWarehouseName()));
                            transfer_time.setText(BL_StringUtil.toShowText(pojo.getApplyDate()));
                            remark.setText(BL_StringUtil.toShowText(pojo.getRemark()));
                        }
                    }
                }

                        ,new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Shows the server's message when it is non-empty. A null throwable or a
                        // blank message falls back to the generic bl_error_getdata text.
                        if(throwable!=null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Also runs after a successful emission, so on that path the dialog is
                        // closed a second time.
                        closeLoadingDialog();
                    }
                });
    }
}
