/*
 * Shows the follow-up record of one return visit and offers two ways to contact the customer.
 * onCreate reads the visit id, name and phone from intent extras, shows the name at once, then
 * queries the server for the visit. The reply replaces the task text and selects the follow-up
 * type radio button from its tracking-way code. The message icon opens an SMS template list for
 * the stored phone. The phone icon asks the server for a number through a Huawei Cloud call
 * request and dials what it returns. Both requests send the "cookie" value saved in shared
 * preferences.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.DataResult;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GalnoVexMonitorOrderVisitAgainFollowActivity extends BL_BaseActivity implements View.OnClickListener {
    private RelativeLayout left_back;
    private TextView tv_center_title;
    private TextView right_title;

    private TextView current_task;
    private ImageView to_msg;
    private ImageView to_tel;
    private RadioGroup followtype_rg;
    private TextView content_input;
    private TextView content_tips;

    /**
     * Tracking id sent by doGetAction; it stays empty when the "visitagain_id" extra is missing.
     */
    private String visitagain_id = "";
    /**
     * Customer phone used by both contact actions; it stays empty when the "visitagain_tel" extra
     * is missing.
     */
    private String visitagain_tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_monitor_order_visitagain_follow);
        initView();
        initListener();
        // Extras are read after initView because current_task must already be bound before the
        // name is written into it.
        if (getIntent() != null && getIntent().hasExtra("visitagain_id")) {
            visitagain_id = getIntent().getStringExtra("visitagain_id");
        }
        // The name from the extra is shown only until doGetAction returns data, which replaces it
        // with TRACKING_CONTENT. Without the extra, a no-data string is shown.
        if (getIntent() != null && getIntent().hasExtra("visitagain_name")) {
            current_task.setText(BL_StringUtil.toShowText(getIntent().getStringExtra("visitagain_name")));
        } else {
            current_task.setText(R.string.bl_no_data);
        }
        if (getIntent() != null && getIntent().hasExtra("visitagain_tel")) {
            visitagain_tel = getIntent().getStringExtra("visitagain_tel");
        }
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_order_activity_wait_returnvisit_details_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // The query starts only after the extras are read, because its request uses visitagain_id.
        doGetAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        current_task = (TextView) findViewById(R.id.yy_bmp_order_avaf_current_task);
        to_msg = (ImageView) findViewById(R.id.yy_bmp_order_avaf_tomsg);
        to_tel = (ImageView) findViewById(R.id.yy_bmp_order_avaf_totel);
        followtype_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_avaf_followtype_rg);
        content_input = (TextView) findViewById(R.id.yy_bmp_order_avaf_content_input);
        content_tips = (TextView) findViewById(R.id.yy_bmp_order_avaf_content_tips);
    }

    private void initListener() {
        to_tel.setOnClickListener(this);
        to_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        } else if (v.getId() == R.id.yy_bmp_order_avaf_tomsg) {
            Intent intent = new Intent(GalnoVexMonitorOrderVisitAgainFollowActivity.this, Module_Common_SMSTemplateListActivity.class);
            // The template screen receives the phone under "_sms_phone_key" and a fixed type code
            // under "_sms_type_key".
            intent.putExtra("_sms_phone_key", BL_StringUtil.toValidString(visitagain_tel));
            intent.putExtra("_sms_type_key", "80021001");
            startActivity(intent);
        } else if (v.getId() == R.id.yy_bmp_order_avaf_totel) {
            // Dialing does not use the stored phone directly; it first fetches a number from the
            // server and dials that.
            doActionGetHuaweiCloudTel();
        }
    }

    /**
     * 查询回访订单
     */
    private void doGetAction() {
        // The loading dialog opened here is closed in both onNext and onFail.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("trackingId", "" + visitagain_id);
        // The role is read from shared preferences under "approle" and sent together with the
        // tracking id.
        paraMap.put("appRole", BL_SpUtil.getString(this, "approle"));
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).queryVisit(BL_SpUtil.getString(this,
                "cookie"),
                paraMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<Map<String, String>>>() {
                    @Override
                    public void onNext(DataResult<Map<String, String>> resData) {
                        closeLoadingDialog();
                        // Only a non-null data map changes the screen; a null reply leaves the
                        // name from the extra and the radio group as they were.
                        if (resData != null && resData.getData() != null) {
                            // TRACKING_CONTENT replaces the visit name that onCreate showed from
                            // the extra.
                            current_task.setText(BL_StringUtil.toValidString(resData.getData().get("TRACKING_CONTENT")));
                            // Three tracking-way codes select the tel, weixin and msg radio
                            // buttons. A blank code or any other code leaves the selection
                            // unchanged.
                            if (BL_StringUtil.isNotBlank(resData.getData().get("TRACKING_WAY"))) {
                                if (resData.getData().get("TRACKING_WAY").equals("15161001")) {
                                    followtype_rg.check(R.id.yy_bmp_order_avaf_followtype_tel);
                                } else if (resData.getData().get("TRACKING_WAY").equals(
                                        "15161007")) {
                                    followtype_rg.check(R.id.yy_bmp_order_avaf_followtype_weixin);
                                } else if (resData.getData().get("TRACKING_WAY").equals(
                                        "15161004")) {
                                    followtype_rg.check(R.id.yy_bmp_order_avaf_followtype_msg);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    private void doActionGetHuaweiCloudTel() {
        // The dialog is closed in both the success and the error callback.
        showLoadingDialog();
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        paraMap.put("employeeNo", BL_SpUtil.getString(this, "employee_no"));
        // The callee number is the stored phone with "+86" prepended; for example, a stored phone
        // 12345 is sent as +8612345.
        paraMap.put("calleeNum", "+86" + BL_StringUtil.toValidString(visitagain_tel));
        // Dealer code and employee number come from shared preferences. The map is sent as a JSON
        // body, and the cookie is passed as a separate argument.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getHuaweiCloudTel(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(paraMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> normalPojoResult) throws Exception {
                        closeLoadingDialog();
                        // Dialing needs a true status and a non-null data object. Otherwise the
                        // server message is shown, or a generic load-error string when there is
                        // none.
                        if (normalPojoResult != null && normalPojoResult.isStatus() && normalPojoResult.getData() != null) {
                            // The number dialed is the private number from the response, not
                            // visitagain_tel.
                            AppUtil.callDial(GalnoVexMonitorOrderVisitAgainFollowActivity.this, BL_StringUtil.toValidString(normalPojoResult.getData().getPrivateNum().toString()));
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /**
     * Maps a radio button id to an AppConstant follow-type value, using the same three buttons
     * that doGetAction selects from tracking-way codes.
     */
    private int getTrackingWay(int radioButtonId) {
        if (radioButtonId == R.id.yy_bmp_order_avaf_followtype_tel) {
            return AppConstant.FOLLOW_TYPE_TEL;
        } else if (radioButtonId == R.id.yy_bmp_order_avaf_followtype_weixin) {
            return AppConstant.FOLLOW_TYPE_WEIXIN;
        } else if (radioButtonId == R.id.yy_bmp_order_avaf_followtype_msg) {
            return AppConstant.FOLLOW_TYPE_MESSAGE;
        }
        // Any id other than the three buttons yields 0, including -1, which RadioGroup reports
        // when nothing is checked.
        return 0;
    }
}
