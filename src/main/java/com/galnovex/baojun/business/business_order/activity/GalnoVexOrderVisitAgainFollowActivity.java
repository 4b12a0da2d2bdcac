/*
 * Records the follow-up for one pending return visit and sends it to the server. onCreate reads
 * the visit id, display name and phone number from the launching intent and keeps the id and phone
 * in two fields for later requests. Tapping the save title checks that a follow type is chosen,
 * then doActionSubmit posts the id, role, follow type and remark; on success it sets RESULT_OK and
 * closes the screen. The message icon opens the SMS template list with the stored phone, and the
 * phone icon asks the server for a number to dial before dialing it.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * discription：待回访-立即回访
 */
public class GalnoVexOrderVisitAgainFollowActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_back;
    private TextView tv_center_title;
    private TextView right_title;
    private TextView current_task;
    private ImageView to_msg;
    private ImageView to_tel;
    private RadioGroup followtype_rg;
    private EditText content_input;
    private TextView content_tips;
    /**
     * Defaults to empty and is overwritten only when the intent has the "visitagain_id" extra, so
     * the submit request always has a value to send.
     */
    private String visitagain_id = "";
    /**
     * Also empty unless the intent has "visitagain_tel". Both the SMS screen and the dial request
     * run it through toValidString before use.
     */
    private String visitagain_tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and before the extras are read, because both of
        // those touch the view fields it fills in.
        super.onCreate(savedInstanceState);

        /*----加载布局内容----*/
        setContentView(R.layout.galnovex_activity_order_visitagain_follow);

        /*----初始化控件----*/
        initView();

        /*----初始化相关事件----*/
        initListener();

        //当前跟踪任务id
        if (getIntent() != null && getIntent().hasExtra("visitagain_id")) {
            visitagain_id = getIntent().getStringExtra("visitagain_id");
        }

        //当前任务
        if (getIntent() != null && getIntent().hasExtra("visitagain_name")) {
            // When there is a name it is shown through BL_StringUtil.toShowText. Otherwise the
            // shared no-data string is shown, so the field is never left with the layout's default
            // text.
            current_task.setText(BL_StringUtil.toShowText(getIntent().getStringExtra("visitagain_name")));
        } else {
            current_task.setText(R.string.bl_no_data);
        }

        //联系电话
        if (getIntent() != null && getIntent().hasExtra("visitagain_tel")) {
            visitagain_tel = getIntent().getStringExtra("visitagain_tel");
        }

        //状态栏
        tv_center_title.setVisibility(View.VISIBLE);
        // The common header holds all three controls. Only the back area and the right-hand save
        // title get this activity as their click listener.
        tv_center_title.setText(getResources().getString(R.string.module_order_activity_wait_returnvisit_details_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(R.string.module_order_save));
        right_title.setOnClickListener(this);
    }

    /*--------------------------------------------------------------------------------*/
    //初始化控件
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        current_task = (TextView) findViewById(R.id.yy_bmp_order_avaf_current_task);
        to_msg = (ImageView) findViewById(R.id.yy_bmp_order_avaf_tomsg);
        to_tel = (ImageView) findViewById(R.id.yy_bmp_order_avaf_totel);
        followtype_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_avaf_followtype_rg);
        content_input = (EditText) findViewById(R.id.yy_bmp_order_avaf_content_input);
        content_tips = (TextView) findViewById(R.id.yy_bmp_order_avaf_content_tips);
    }

    /*--------------------------------------------------------------------------------*/
    //初始化相关事件
    private void initListener() {
        to_tel.setOnClickListener(this);
        to_msg.setOnClickListener(this);
        // Keeps the counter under the remark box in step with what has been typed.
        content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit and shows the length of the current text after toValidString.
            // For example, typing "abc" shows "3" and clearing the box shows "0".
            @Override
            public void afterTextChanged(Editable s) {
                //显示已输入字数
                content_tips.setText(BL_StringUtil.toValidString(content_input.getText().toString()).length() + "");
            }
        });
    }

    /*--------------------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        // A second tap that comes too soon after the last one is dropped. This stops a quick
        // double tap from sending the save or dial request twice.
        if (ButtonUtils.isFastDoubleClick()){
            return;
        }

        // 返回
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();


        // 发送短信
        } else if (v.getId() == R.id.yy_bmp_order_avaf_tomsg) {
            // Only the phone number and a fixed type key are passed on. The template screen
            // decides what to do with them.
            Intent intent = new Intent(this, Module_Common_SMSTemplateListActivity.class);
            intent.putExtra("_sms_phone_key", BL_StringUtil.toValidString(visitagain_tel));
            // The type key is passed as a literal string, exactly as written.
            intent.putExtra("_sms_type_key", "80021001");
            startActivity(intent);

        // 获取华为云号码并拨号
        } else if (v.getId() == R.id.yy_bmp_order_avaf_totel) {
            // No number is dialed here. Dialing happens only after the server answers with the
            // number to call.
            doActionGetHuaweiCloudTel();

        // 提交表单
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // RadioGroup reports -1 when no button is checked. Saving stops here with a tips
            // dialog, so getTrackingWay is only ever called with a checked button's id.
            if (followtype_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_new_returnvisit_type);
                return;
            }

            // Reached only after the follow-type check passes. No check is made on the remark, so
            // an empty remark is sent as is.
            doActionSubmit();
        }
    }

    /*--------------------------------------------------------------------------------*/
    //保存待回访
    private void doActionSubmit() {
        //弹窗
        if (getLoadingDialog() != null) {
            // Auto-close is turned off while the request runs. Each callback turns it back on
            // before calling close.
            getLoadingDialog().setCanAutoClose(false).show();
        }

        //创建参数
        Map<String, String> paramsMap = new HashMap<>();
        // Appending "" forces a String. If the intent had no id extra, the empty default is sent.
        paramsMap.put("id", visitagain_id+"");
        paramsMap.put("appRole", BL_SpUtil.getString(this, "approle"));
        // Turns the checked radio id into a numeric follow-type constant, then into a string for
        // the JSON body.
        paramsMap.put("traceStyle", getTrackingWay(followtype_rg.getCheckedRadioButtonId())+"");
        // The same normalised text the character counter measures is sent as the remark.
        paramsMap.put("remark", BL_StringUtil.toValidString(content_input.getText().toString()));

        //请求接口
        Observable<NormalPojoResult> repos = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .commitReturnVisit(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(paramsMap));

        //请求调度
        repos.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        //关闭弹窗
                        if (getLoadingDialog() != null) {
                            // Closing the dialog happens before the result is checked, so it goes
                            // away on both success and failure.
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // The save counts as successful only when the body is present and its
                        // status flag is true. A server message, if there is one, takes the place
                        // of the default success text.
                        if (result != null && result.isStatus()) {
                            //获取成功
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderVisitAgainFollowActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderVisitAgainFollowActivity.this, R.string.bl_succ_savedata).show();
                            }

                            //回调 返回
                            setResult(RESULT_OK);
                            // setResult comes before finish so the caller receives RESULT_OK. The
                            // list screen's onActivityResult relies on this to reload its counts
                            // and the current page.
                            finish();

                        } else {
                            //数据获取失败
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                // On failure the screen stays open with the input kept, so the
                                // user can try again.
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //关闭弹窗
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // The exception's own message is shown when it is a valid string.
                        // Otherwise the generic save-error text is shown.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //关闭弹窗
                        if (getLoadingDialog() != null) {
                            // The completion action closes the dialog again. Whichever way the
                            // stream ends, the loading dialog is dismissed.
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /*--------------------------------------------------------------------------------*/
    //获取华为云号码并拨号
    private void doActionGetHuaweiCloudTel() {
        //弹窗
        showLoadingDialog();

        //创建参数
        Map<String, String> paramsMap = new HashMap<>();
        // The dealer and employee numbers come from shared preferences, the same place the cookie
        // is read from.
        paramsMap.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        paramsMap.put("employeeNo", BL_SpUtil.getString(this, "employee_no"));
        // The stored phone gets the +86 country prefix. For example, "123" is sent as "+86123",
        // and an empty phone is sent as just "+86".
        paramsMap.put("calleeNum", "+86"+ BL_StringUtil.toValidString(visitagain_tel));

        //请求接口
        Observable<NormalPojoResult<YyHuaweiCloudPojo>> repos = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHuaweiCloudTel(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(paramsMap));

        //请求调度
        repos.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> result) throws Exception {
                        //关闭弹窗
                        closeLoadingDialog();

                        // Dialing needs a non-null data object as well as a true status. The
                        // number dialed is the response's private number, not the stored visit
                        // phone.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            //获取成功
                            AppUtil.callDial(GalnoVexOrderVisitAgainFollowActivity.this, BL_StringUtil.toValidString(result.getData().getPrivateNum().toString()));
                        } else {
                            //数据获取失败
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This request has no completion action, so the dialog is closed in both
                        // the success and error callbacks.
                        closeLoadingDialog();

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /*--------------------------------------------------------------------------------*/
    //通过单选按钮转换跟踪方式
    private int getTrackingWay(int viewId) {
        // Stays 0 when the id matches none of the three follow-type buttons.
        int trackingWay = 0;

        //电话
        if (viewId == R.id.yy_bmp_order_avaf_followtype_tel) {
            trackingWay = AppConstant.FOLLOW_TYPE_TEL;

        //微信
        } else if (viewId == R.id.yy_bmp_order_avaf_followtype_weixin) {
            trackingWay = AppConstant.FOLLOW_TYPE_WEIXIN;

        //短信
        } else if (viewId == R.id.yy_bmp_order_avaf_followtype_msg) {
            trackingWay = AppConstant.FOLLOW_TYPE_MESSAGE;
        }

        // For example, if the WeChat button is checked, this returns
        // AppConstant.FOLLOW_TYPE_WEIXIN.
        return trackingWay;
    }

}
