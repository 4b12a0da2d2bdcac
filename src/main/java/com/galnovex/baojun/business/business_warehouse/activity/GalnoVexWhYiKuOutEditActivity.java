/*
 * Shows the details of one warehouse transfer request and lets the user confirm that it has moved
 * out. The request id arrives as an intent extra. onCreate binds the views and starts a detail
 * fetch whose result fills the read-only text fields. Pressing the confirm button posts an "out"
 * operation for the same id, then closes the screen with RESULT_OK on success. Both network calls
 * run on a new thread and deliver on the main thread. A loading dialog covers each call, and every
 * terminal callback closes it.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GalnoVexWhYiKuOutEditActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView no_show;
    private TextView tune_out;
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

    private Button sure_submit;

    /**
     * Stays empty when the intent has no "wh_no_id" extra, and is passed through toValidString
     * before it goes into either request.
     */
    private String wh_no_id = "";

    /**
     * Only the detail request's subscription is kept, so onDestroy can cancel it.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_out_edit);

        // Checks the extra first, so a missing key leaves the default empty string.
        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // initView must run before initListener and the title setup, because both use fields that
        // stay null until findViewById has assigned them.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_out_title);
        left_back.setVisibility(View.VISIBLE);
        // The back layout's listener is set here rather than in initListener, and both clicks go
        // through the same onClick.
        left_back.setOnClickListener(this);
        // Starts only after every view is bound, because the success callback writes straight into
        // those TextView fields.
        doActionGetDetail();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        no_show = findViewById(R.id.yy_bmp_wh_awykoe_no);
        tune_out = findViewById(R.id.yy_bmp_wh_awykoe_tune_out);
        tune_in = findViewById(R.id.yy_bmp_wh_awykoe_tune_in);
        contact_person = findViewById(R.id.yy_bmp_wh_awykoe_contact_person);
        contact_tel = findViewById(R.id.yy_bmp_wh_awykoe_contact_tel);
        contact_landline = findViewById(R.id.yy_bmp_wh_awykoe_contact_landline);
        vin = findViewById(R.id.yy_bmp_wh_awykoe_vin);
        model = findViewById(R.id.yy_bmp_wh_awykoe_model);
        outwarehouse = findViewById(R.id.yy_bmp_wh_awykoe_outwarehouse);
        inwarehouse = findViewById(R.id.yy_bmp_wh_awykoe_inwarehouse);
        transfer_time = findViewById(R.id.yy_bmp_wh_awykoe_transfer_time);
        remark = findViewById(R.id.yy_bmp_wh_awykoe_remark);

        sure_submit = findViewById(R.id.yy_bmp_wh_awykoe_sure);
    }

    private void initListener() {
        sure_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops any click that ButtonUtils counts as a fast repeat, for both back and confirm, so
        // a quick double tap cannot send the submit request twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.yy_bmp_wh_awykoe_sure) {
            doActionSubmit();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the detail callbacks from running against views of an activity that has
        // already been destroyed.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    private void doActionGetDetail() {
        showLoadingDialog();
        // The cookie and "approle" come from shared preferences on every call.
        // observeOn(mainThread) is needed because the callbacks call setText and dialog methods,
        // which must run on the UI thread.
        detailDisposable = NetRetrofit.getInstance(GalnoVexWhYiKuOutEditActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhYikuDetails(BL_SpUtil.getString(GalnoVexWhYiKuOutEditActivity.this, "cookie"), BL_StringUtil.toValidString(wh_no_id), BL_SpUtil.getString(GalnoVexWhYiKuOutEditActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
                    @Override
                    public void accept(YyWhYiKuDetailsPojo detailsPojo) throws Exception {
                        closeLoadingDialog();
                        // If the response is null, the fields keep their layout defaults and only
                        // the loading dialog is closed.
                        if (detailsPojo != null) {
                            // Each value goes through toShowText before display, so null or empty
                            // server values are shown in the same way.
                            no_show.setText(BL_StringUtil.toShowText(detailsPojo.getMoApplyNo()));
                            tune_out.setText(BL_StringUtil.toShowText(detailsPojo.getOutDealerName()));
                            tune_in.setText(BL_StringUtil.toShowText(detailsPojo.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(detailsPojo.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(detailsPojo.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(detailsPojo.getContactPhone()));
                            vin.setText(BL_StringUtil.toShowText(detailsPojo.getVin()));
                            model.setText(BL_StringUtil.toShowText(detailsPojo.getModel()));
                            outwarehouse.setText(BL_StringUtil.toShowText(detailsPojo.getOutWarehouseName()));
                            inwarehouse.setText(BL_StringUtil.toShowText(detailsPojo.getInWarehouseName()));
                            transfer_time.setText(BL_StringUtil.toShowText(detailsPojo.getApplyDate()));
                            remark.setText(BL_StringUtil.toShowText(detailsPojo.getRemark()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Prefers the throwable's own message, then falls back to the generic
                        // get-data error string when the throwable is null or has an empty
                        // message.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion callback also closes the dialog, so it is closed whether
                        // the stream ends with a value, an error or a bare completion.
                        closeLoadingDialog();
                    }
                });
    }

    private void doActionSubmit() {
        // Setting auto-close to false keeps the dialog up until a response arrives. Each callback
        // sets it back to true before closing, or the dialog would stay open.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // Builds the request body, which NetUtil.mapToJsonBody serializes to JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));
        // applyStatus and moveOutMode are fixed literal codes. They are not read from the fetched
        // details.
        params.put("applyStatus", "14301009");
        // Records the operator under the name stored in preferences as "employee_name".
        params.put("moveOutBy", BL_SpUtil.getString(GalnoVexWhYiKuOutEditActivity.this, "employee_name"));
        params.put("moveOutMode", "30141001");
        // Uses the device clock at submit time, and the pattern gives a 19-character timestamp
        // such as year-month-day followed by hour:minute:second.
        params.put("moveOutTime", DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("outRemark", "");

        // The "out" path argument selects the move-out operation on the shared whYiKuOperate
        // endpoint.
        NetRetrofit.getInstance(GalnoVexWhYiKuOutEditActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .whYiKuOperate(BL_SpUtil.getString(GalnoVexWhYiKuOutEditActivity.this, "cookie"), "out", NetUtil.mapToJsonBody(params ))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Three outcomes: a true status shows a toast, sets RESULT_OK and
                        // finishes; a false status with a message shows that message; anything
                        // else, including a null result, shows the generic save error.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhYiKuOutEditActivity.this, R.string.bl_succ_savedata).show();
                            // RESULT_OK reaches an activity that started this screen for a result,
                            // so it can react to the completed move-out.
                            GalnoVexWhYiKuOutEditActivity.this.setResult(Activity.RESULT_OK);
                            GalnoVexWhYiKuOutEditActivity.this.finish();
                        } else if (normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures restore auto-close before closing, matching
                        // the success path, then show the throwable's message or the save-error
                        // string.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Closes the dialog again on completion. This matters when the stream
                        // completes without delivering a result.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
