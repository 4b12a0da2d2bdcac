/*
 * Records a follow-up entry for a potential customer, whose id, name, sex code and phone come from
 * intent extras. The header gets back and save actions, and the body shows the customer and a live
 * character count for the note. The body also has icons that open an SMS template list or request
 * a number to dial. Saving checks that the note is non-empty and a follow type is chosen. It then
 * posts the entry with page_uuid as a request key, and page_uuid is renewed after the request
 * unless the server reports a repeated submit. A successful save sets RESULT_OK and finishes.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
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
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GalnoVexCusToshopFollowActivity extends BL_BaseActivity implements View.OnClickListener {
    private RelativeLayout left_back;
    private TextView right_title;
    private TextView tv_center_title;
    private TextView cusname;
    private ImageView cussex, to_msg, to_tel;
    private TextView custel;
    private EditText content_input;
    private TextView content_tips;
    private RadioGroup follow_type_rg;

    /**
     * All four default to empty strings, so a missing extra yields an empty value rather than
     * null. cus_sex.equals below then cannot fail on a missing extra.
     */
    private String potential_customers_id = "", cus_name = "", cus_tel = "", cus_sex = "";

    /**
     * Key sent with every save request. It is replaced after a success or an ordinary failure, and
     * kept only when the server's data is judged a repeated submit, so a retry after that answer
     * reuses the same key.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_toshop_follow);

        // Each extra is read only if present. Otherwise the empty default stays.
        if (getIntent() != null && getIntent().hasExtra("potential_customers_id")) {
            potential_customers_id = getIntent().getStringExtra("potential_customers_id");
        }
        if (getIntent() != null && getIntent().hasExtra("cus_name")) {
            cus_name = getIntent().getStringExtra("cus_name");
        }
        if (getIntent() != null && getIntent().hasExtra("cus_sex")) {
            cus_sex = getIntent().getStringExtra("cus_sex");
        }
        if (getIntent() != null && getIntent().hasExtra("cus_tel")) {
            cus_tel = getIntent().getStringExtra("cus_tel");
        }

        initView();
        initListener();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(R.string.module_cus_activity_new_cusfollow_title);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_cus_save);
        right_title.setOnClickListener(this);

        // toShowText formats the name and phone for display, and the displayed phone text is what
        // the SMS and dial actions read later.
        cusname.setText(BL_StringUtil.toShowText(cus_name));
        custel.setText(BL_StringUtil.toShowText(cus_tel));
        // One sex code shows the woman icon and the other shows the man icon. Any other value,
        // including empty, hides the icon.
        if (cus_sex.equals("10021002")) {
            cussex.setVisibility(View.VISIBLE);
            cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else if (cus_sex.equals("10021001")) {
            cussex.setVisibility(View.VISIBLE);
            cussex.setImageResource(R.mipmap.library_icon_man);
        } else {
            cussex.setVisibility(View.GONE);
        }

        // Preselects the phone follow type, so a save without touching the group still carries a
        // type.
        follow_type_rg.check(R.id.yy_bmp_cus_actsf_followtype_tel);
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        cusname = (TextView) findViewById(R.id.yy_bmp_cus_actsf_cusname);
        cussex = (ImageView) findViewById(R.id.yy_bmp_cus_actsf_cussex);
        to_msg = (ImageView) findViewById(R.id.yy_bmp_cus_actsf_tomsg);
        to_tel = (ImageView) findViewById(R.id.yy_bmp_cus_actsf_totel);
        custel = (TextView) findViewById(R.id.yy_bmp_cus_actsf_tel);
        content_input = (EditText) findViewById(R.id.yy_bmp_cus_actsf_content_input);
        content_tips = (TextView) findViewById(R.id.yy_bmp_cus_actsf_content_tips);
        follow_type_rg = (RadioGroup) findViewById(R.id.yy_bmp_cus_actsf_followtype_rg);
    }

    private void initListener() {
        to_msg.setOnClickListener(this);
        to_tel.setOnClickListener(this);

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the note length in characters, for example "abc" gives "3". An empty field
                // shows "0".
                content_tips.setText("" + s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks flagged by ButtonUtils.isFastDoubleClick are dropped before any branch runs,
        // which also guards the network calls below.
        if (ButtonUtils.isFastDoubleClick()) return;

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_actsf_tomsg) {
            Intent intent = new Intent(GalnoVexCusToshopFollowActivity.this, Module_Common_SMSTemplateListActivity.class);
            // Passes the phone as displayed, made valid through toValidString, together with the
            // customer SMS type to the template list screen.
            intent.putExtra("_sms_phone_key", BL_StringUtil.toValidString(custel.getText().toString()));
            intent.putExtra("_sms_type_key", AppConstant.SMS_TYPE_CUS);
            startActivity(intent);
        } else if (v.getId() == R.id.yy_bmp_cus_actsf_totel) {
            doActionGetHuaweiCloudTel();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // The note must be a valid string before saving. Otherwise a tips dialog explains and
            // nothing is sent.
            if (!BL_StringUtil.isValidString(content_input.getText().toString())) {
                showTipsDialog(R.string.module_cus_error_new_cusfollow_null_content);
                return;
            }

            // -1 is RadioGroup's value for no selection. Because onCreate preselects phone, this
            // only triggers if the selection was cleared.
            if (follow_type_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_cus_error_new_cusfollow_null_followtype);
                return;
            }

            doActionSubmit();
        }
    }

    /**
     * 网络请求
     */
    private void doActionGetHuaweiCloudTel() {
        // The dialog is held open while the number request runs. Every callback re-enables auto
        // close and then closes it.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> body_map = new HashMap<>();
        body_map.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        body_map.put("employeeNo", BL_SpUtil.getString(this, "employee_no"));
        // The callee number is built from the displayed phone text with "+86" in front, while
        // dealer and employee numbers come from stored preferences.
        body_map.put("calleeNum", "+86" + BL_StringUtil.toValidString(custel.getText().toString()));

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHuaweiCloudTel(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> resultPojo) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        // Dialing happens only when the status is true and data is present, using
                        // the privateNum from the response rather than the customer's own phone.
                        if (resultPojo != null && resultPojo.isStatus() && resultPojo.getData() != null) {
                            AppUtil.callDial(GalnoVexCusToshopFollowActivity.this,
                                    BL_StringUtil.toValidString(resultPojo.getData().getPrivateNum().toString()));
                        } else {
                            // Otherwise the server message is shown when valid, else the generic
                            // get-data error text.
                            if (resultPojo != null && BL_StringUtil.isValidString(resultPojo.getMsg())) {
                                showTipsDialog(resultPojo.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
                    }
                });
    }

    /**
     * 网络请求
     */
    @SuppressLint("CheckResult")
    private void doActionSubmit() {
        // The save uses the same loading-dialog pattern as the number request, showing it not
        // auto-closable first.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> body_map = new HashMap<>();
        body_map.put("potentialCustomerId", BL_StringUtil.toValidString(potential_customers_id));
        body_map.put("remark", BL_StringUtil.toValidString(content_input.getText().toString()));
        // followWay is the numeric code from getActionMode written as a string, such as the tel
        // constant when phone is checked.
        body_map.put("followWay", "" + getActionMode(follow_type_rg.getCheckedRadioButtonId()));

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .addCusToShopFollow(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid),
                        NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        if (result != null && result.isStatus()) {
                            // After a successful save a fresh key is made, so any later save is
                            // treated as a new request.
                            page_uuid = BL_StringUtil.getNewUuid();

                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusToshopFollowActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusToshopFollowActivity.this, R.string.bl_succ_savedata).show();
                            }

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The key is kept only when the result carries data that
                            // YY_AppUtil.isSubmitRepeat accepts. A null result or any other
                            // failure renews it.
                            if (result != null && result.getData() != null &&
                                    YY_AppUtil.isSubmitRepeat(result.getData())) {
                                // repeated submit: keep the current uuid
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }

                            // The failure message follows the same order as elsewhere: the server
                            // text first, then the generic save-error string.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        // A thrown error shows its own message, or the save-error text. page_uuid
                        // is left unchanged on this path.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
                    }
                });
    }

    /**
     * Maps the checked radio button id to a follow-type constant: phone, WeChat or SMS, each to
     * its AppConstant code.
     */
    private int getActionMode(int checkedId) {
        if (checkedId == R.id.yy_bmp_cus_actsf_followtype_tel) {
            //电话
            return AppConstant.FOLLOW_TYPE_TEL;
        } else if (checkedId == R.id.yy_bmp_cus_actsf_followtype_weixin) {
            //微信
            return AppConstant.FOLLOW_TYPE_WEIXIN;
        } else if (checkedId == R.id.yy_bmp_cus_actsf_followtype_message) {
            //短信
            return AppConstant.FOLLOW_TYPE_MESSAGE;
        }

        // Any other id, including -1, maps to 0. onClick blocks -1 before saving.
        return 0;
    }
}
