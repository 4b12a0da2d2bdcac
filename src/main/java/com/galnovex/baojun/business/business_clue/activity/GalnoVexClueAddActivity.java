/*
 * Collects a new sales lead (customer name, phone, sex, tag, intended vehicle, remark), checks it,
 * and posts it to the server. onCreate loads the layout, looks up the views and sets up the title
 * bar, where the left item goes back and the right item saves. The tag and vehicle rows open
 * picker screens. Their results come back through onActivityResult, which fills the three tag
 * beans and the brand, series and model ids that doActionSubmit later reads. A phone number of 11
 * or 12 characters starts a server-side check. Saving runs the field checks in order and then
 * sends the form with page_uuid as the repeat-submit token.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.RegularJudgmentUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueAddResultPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.appbasis.YybjConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增线索
 */
public class GalnoVexClueAddActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Title bar views. onCreate makes all three visible, and routes clicks on the back layout and
     * the right title to onClick.
     */
    private TextView tv_center_title;
    private TextView right_title;
    private RelativeLayout left_back;

    private EditText client_name_input;//客户姓名
    private EditText client_tel_input;//客户电话
    private RadioGroup client_sex_rg;//联系人性别
    /**
     * The tag row. source_show holds the joined tag text, and the save check reads it to decide
     * whether a tag was chosen.
     */
    private LinearLayout client_source_click;//基本信息
    private TextView source_show;//基本信息
    /**
     * The vehicle row. car_show shows the chosen series and model names; choosing a vehicle is
     * optional for saving.
     */
    private LinearLayout client_car_click;//购车信息
    private TextView car_show;//购车信息
    private EditText client_remark_input;//备注
    private TextView remark_tips;//备注提示

    /**
     * One bean per tag level. Each starts as an empty bean, so getCLUE_NAME can be called in
     * doActionSubmit and onActivityResult before any tag has been picked without dereferencing
     * null.
     */
    private CueLableBean cueLableBeanOne = new CueLableBean();
    private CueLableBean cueLableBeanTwo = new CueLableBean();
    private CueLableBean cueLableBeanThree = new CueLableBean();

    /**
     * Filled only from a VehicleSystemTwo picker result. If no vehicle is chosen they stay empty
     * strings and are sent as they are.
     */
    private String brandsall_id = "";//品牌
    private String seriessdict_id = "";//车系
    private String model_id = "";//车型

    //幂等token
    private String page_uuid = BL_StringUtil.getNewUuid();

    /**
     * Holds only the phone-check subscriptions, so onDestroy can dispose any check still in
     * flight.
     */
    private final CompositeDisposable checkTelDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because findViewById needs the inflated layout.
        // initView must run before initListener, because the listeners are attached to the views
        // it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_add);
        initView();
        initListener();
        // Uses fields set by initView, so it has to come after it.
        this.tv_center_title.setVisibility(View.VISIBLE);
        this.tv_center_title.setText(R.string.yy_bmp_clue_add_title);
        this.left_back.setVisibility(View.VISIBLE);
        this.left_back.setOnClickListener(this);
        this.right_title.setVisibility(View.VISIBLE);
        this.right_title.setText(R.string.module_clue_save);
        this.right_title.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The ids come from the inflated layout. A missing id would leave the field null and fail
        // later, when a listener or text call is made on it.
        this.tv_center_title = findViewById(R.id.bl_iha_center_title);
        this.right_title = findViewById(R.id.bl_iha_right_title);
        this.left_back = findViewById(R.id.bl_iha_left_back_layout);
        this.client_name_input = findViewById(R.id.yy_bmp_clue_acla_name_input);
        this.client_tel_input = findViewById(R.id.yy_bmp_clue_acla_tel_input);
        this.client_sex_rg = findViewById(R.id.yy_bmp_clue_acla_sex_rg);
        this.client_source_click = findViewById(R.id.yy_bmp_clue_acla_source_layout);
        this.source_show = findViewById(R.id.yy_bmp_clue_acla_source);
        this.client_car_click = findViewById(R.id.yy_bmp_clue_acla_carinfo_layout);
        this.car_show = findViewById(R.id.yy_bmp_clue_acla_carinfo);
        this.client_remark_input = findViewById(R.id.yy_bmp_clue_acla_remark_input);
        this.remark_tips = findViewById(R.id.yy_bmp_clue_acla_remark_tips);
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        this.client_source_click.setOnClickListener(this);
        this.client_car_click.setOnClickListener(this);
        // Normalises the phone field as the user types and starts the server check once the length
        // is plausible.
        this.client_tel_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes spaces by resetting the text. That setText fires afterTextChanged again
                // with the cleaned value, and the length rules run on that second pass. For
                // example, "138 0013 8000" becomes an 11-character string and is checked on the
                // re-entry.
                if (editable.toString().contains(" ")) {
                    client_tel_input.setText(editable.toString().replaceAll(" ", ""));
                } else {
                    // Below 11 characters nothing happens, so partial input never reaches the
                    // server.
                    if (editable.toString().length() >= 11) {//长度达到11位时处理
                        // At exactly 11 or 12 characters the cursor moves to the end and a check
                        // request goes out. Every edit that leaves the length at 11 or 12 sends
                        // another request, for example typing a 12th digit after an 11-digit
                        // number.
                        if (editable.toString().length() == 11 || editable.toString().length() == 12) {
                            client_tel_input.setSelection(editable.toString().length());
                            //调用手机号校验接口
                            doActionCheckTel();
                        } else {
                            // Longer input is cut down to its first 12 characters. Pasting 15
                            // digits resets the text to 12, which re-enters this watcher at length
                            // 12 and triggers the check.
                            int tempCnt = 12;//超过12位时截取前12位
                            if (editable.toString().length() <= 12) {
                                tempCnt = editable.toString().length();
                            }
                            client_tel_input.setText(editable.toString().substring(0, tempCnt));
                        }
                    }
                }
            }
        });
        // Keeps the remark counter in step with the remark text.
        this.client_remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count, for example "abc" gives "3".
                remark_tips.setText("" + editable.toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click on this screen, including back and save, is ignored while ButtonUtils
        // reports a fast double click.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {//返回
            GalnoVexClueAddActivity.this.finish();
        } else if (v.getId() == R.id.yy_bmp_clue_acla_source_layout) {//标签
            // Opens the tag picker, tagged with page_from "clue_add". The picked levels return in
            // onActivityResult under GOTO_SOURCE.
            Intent intent = new Intent(GalnoVexClueAddActivity.this, GalnoVexCommCusTagActivity.class);
            intent.putExtra("page_from", "clue_add");
            GalnoVexClueAddActivity.this.startActivityForResult(intent, AppConstant.GOTO_SOURCE);
        } else if (v.getId() == R.id.yy_bmp_clue_acla_carinfo_layout) {//购车信息
            // Opens the vehicle picker with type 2. The chosen VehicleSystemTwo returns in
            // onActivityResult under GOTO_CARINFO.
            Intent intent = new Intent(GalnoVexClueAddActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", AppConstant.EXTRA_CARINFO_TYPE_2);
            GalnoVexClueAddActivity.this.startActivityForResult(intent, AppConstant.GOTO_CARINFO);
        } else if (v.getId() == R.id.bl_iha_right_title) {//保存
            // The checks run in a fixed order: name present, name made only of letters, digits or
            // Chinese, phone valid per YY_AppUtil, sex chosen, tag chosen. The first failure shows
            // its tip and stops. Remark and vehicle are not checked.
            if (!BL_StringUtil.isValidString(client_name_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_clue_error_none_cusname);
                return;
            }
            if (!RegularJudgmentUtils.isLetterDigitOrChinese(client_name_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_clue_error_invalid_cusname);
                return;
            }
            if (!YY_AppUtil.isVaildCusTel(client_tel_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_clue_error_invalid_custel);
                return;
            }
            // -1 is the id RadioGroup reports when no button is checked.
            if (client_sex_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.yy_bmp_clue_error_none_cussex);
                return;
            }
            if (!BL_StringUtil.isValidString(source_show.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_clue_error_none_custag);
                return;
            }
            //执行提交
            doActionSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so backing out of a picker keeps the earlier
        // selection.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_SOURCE) {
            //选择客户信息的标签
            //一级标签
            if (data != null && data.hasExtra("cueLabelOne") && data.getSerializableExtra("cueLabelOne") != null &&
                    data.getSerializableExtra("cueLabelOne") instanceof CueLableBean) {
                // Each level is replaced only when its extra is present and is a CueLableBean. A
                // level missing from the result keeps the bean picked earlier.
                cueLableBeanOne = (CueLableBean) data.getSerializableExtra("cueLabelOne");
            }
            //二级标签
            if (data != null && data.hasExtra("cueLabelTwo") && data.getSerializableExtra("cueLabelTwo") != null &&
                    data.getSerializableExtra("cueLabelTwo") instanceof CueLableBean) {
                cueLableBeanTwo = (CueLableBean) data.getSerializableExtra("cueLabelTwo");
            }
            //三级标签
            if (data != null && data.hasExtra("cueLabelThree") && data.getSerializableExtra("cueLabelThree") != null &&
                    data.getSerializableExtra("cueLabelThree") instanceof CueLableBean) {
                cueLableBeanThree = (CueLableBean) data.getSerializableExtra("cueLabelThree");
            }
            //标签内容
            source_show.setText(YY_AppUtil.spliceCusTag(BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME()),
                    BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME()),
                    BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME()), ""));
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CARINFO) {
            //选择车辆型号
            if (data != null && data.hasExtra("vehicleSystem") && data.getSerializableExtra("vehicleSystem") != null &&
                    data.getSerializableExtra("vehicleSystem") instanceof VehicleSystemTwo) {
                // LINK_ID_ONE becomes the brand id, ID_ONE the series id and ID_TWO the model id.
                // Only the two code names are shown to the user.
                VehicleSystemTwo vehicleSystem = (VehicleSystemTwo) data.getSerializableExtra("vehicleSystem");
                brandsall_id = BL_StringUtil.toValidString(vehicleSystem.getLINK_ID_ONE());
                seriessdict_id = BL_StringUtil.toValidString(vehicleSystem.getID_ONE());
                model_id = BL_StringUtil.toValidString(vehicleSystem.getID_TWO());
                car_show.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_ONE()),
                        BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_TWO()), ""));
            }
        }
    }

    /**
     * 执行手机号检验
     */
    private void doActionCheckTel() {
        // The dialog is marked not auto-closable while the request runs. Each of the three
        // callbacks below sets it back to auto-close and closes it.
        if (this.getLoadingDialog() != null) {
            this.getLoadingDialog().setCanAutoClose(false).show();
        }
        // Sends the phone number together with the stored cookie and dealer_no. The request runs
        // on a new thread and results arrive on the main thread. It is added to
        // checkTelDisposables so it can be disposed with the screen.
        checkTelDisposables.add(NetRetrofit.getInstance(GalnoVexClueAddActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkClueTel(BL_SpUtil.getString(GalnoVexClueAddActivity.this, "cookie"), BL_SpUtil.getString(GalnoVexClueAddActivity.this, "dealer_no"),
                        BL_StringUtil.toValidString(client_tel_input.getText().toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyClueAddResultPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyClueAddResultPojo> yyClueAddResultPojoNormalPojoResult) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   if (yyClueAddResultPojoNormalPojoResult != null &&
                                           yyClueAddResultPojoNormalPojoResult.isStatus() &&
                                           yyClueAddResultPojoNormalPojoResult.getData() != null) {
                                       // Result "-1", "1" and "2" each show their own tip. Any
                                       // other result shows nothing and lets the user continue
                                       // filling the form.
                                       if (BL_StringUtil.toValidString(yyClueAddResultPojoNormalPojoResult.getData().getResult()).equals("-1")) {
                                           showTipsDialog(R.string.yy_bmp_clue_error_matching);
                                       } else if (BL_StringUtil.toValidString(yyClueAddResultPojoNormalPojoResult.getData().getResult()).equals("1")) {
                                           showTipsDialog(R.string.yy_bmp_clue_error_repeated_clue);
                                       } else if (BL_StringUtil.toValidString(yyClueAddResultPojoNormalPojoResult.getData().getResult()).equals("2")) {
                                           showTipsDialog(R.string.yy_bmp_clue_error_repeated_cus);
                                       }
                                   } else {
                                       // On a failed or empty response, the server's message is
                                       // shown if there is one, otherwise a generic load error.
                                       if (yyClueAddResultPojoNormalPojoResult != null && BL_StringUtil.isValidString(yyClueAddResultPojoNormalPojoResult.getMsg())) {
                                           showTipsDialog(yyClueAddResultPojoNormalPojoResult.getMsg());
                                       } else {
                                           showTipsDialog(R.string.bl_error_getdata);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   // A transport error shows the exception message if it has one,
                                   // otherwise the same generic load error.
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       showTipsDialog(throwable.getMessage());
                                   } else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                // The completion callback also closes the dialog, so it is closed
                                // whichever way the stream ends.
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                            }
                        }));
    }

    /**
     * 提交action
     */
    private void doActionSubmit() {
        // Builds the request body from the form and shared preferences and posts it with the
        // page_uuid token.
        if (this.getLoadingDialog() != null) {
            this.getLoadingDialog().setCanAutoClose(false).show();
        }
        // Keys are the server's field names. clueLevel is sent empty, driverFlag 0, IsWechat "NO"
        // and clueType "1"; the rest come from the form, the pickers or preferences.
        Map<String, Object> subOptMap = new HashMap<String, Object>();
        subOptMap.put("custName", BL_StringUtil.toValidString(client_name_input.getText().toString()));
        subOptMap.put("custLink", BL_StringUtil.toValidString(client_tel_input.getText().toString()));
        // An unchecked group maps to an empty string, but the save checks ensure a button is
        // checked before this runs.
        subOptMap.put("sex", getCustomerSex(client_sex_rg.getCheckedRadioButtonId()));
        subOptMap.put("remark", BL_StringUtil.toValidString(client_remark_input.getText().toString()));
        subOptMap.put("clueLevel", "");//线索等级
        subOptMap.put("driverFlag", 0);//是否试乘试驾
        subOptMap.put("intentBrand", brandsall_id);//线索意向品牌
        subOptMap.put("intentSer", seriessdict_id);//线索意向车系
        subOptMap.put("intentModel", model_id);//线索意向车型
        subOptMap.put("oneFlag", BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME()));
        subOptMap.put("twoFlag", BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME()));
        subOptMap.put("threeFlag", BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME()));
        subOptMap.put("clueLabel", YY_AppUtil.spliceCusTag(BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME()),
                BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME()),
                BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME()), ""));
        // Stamps the lead with the current device time, formatted as year-month-day
        // hour:minute:second.
        subOptMap.put("clueDate", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));//线索日期
        subOptMap.put("IsWechat", "NO");
        subOptMap.put("clueStatus", YybjConstant.CLUE_FOLLOW);
        subOptMap.put("clueType", "1");//线索类型
        subOptMap.put("dealerCode", BL_SpUtil.getString(GalnoVexClueAddActivity.this, "dealer_no"));//经销商代码
        subOptMap.put("telemarketingNo", BL_SpUtil.getString(GalnoVexClueAddActivity.this, "employee_no"));//员工工号
        // page_uuid goes out alongside the body as the repeat-submit token. Unlike the phone
        // check, this subscription is not added to checkTelDisposables.
        NetRetrofit.getInstance(GalnoVexClueAddActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .appAuthCas(BL_SpUtil.getString(GalnoVexClueAddActivity.this, "cookie"), BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(subOptMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult normalPojoResult) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   // On success the token is renewed and a toast shows the server
                                   // message or a default text. The screen then finishes with
                                   // RESULT_OK, so the caller can react to the new lead.
                                   if (normalPojoResult != null && normalPojoResult.isStatus()) {
                                       page_uuid = BL_StringUtil.getNewUuid();
                                       if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                           new BL_ToastBottomTips(GalnoVexClueAddActivity.this, normalPojoResult.getMsg()).show();
                                       } else {
                                           new BL_ToastBottomTips(GalnoVexClueAddActivity.this, R.string.bl_succ_savedata).show();
                                       }
                                       GalnoVexClueAddActivity.this.setResult(RESULT_OK);
                                       GalnoVexClueAddActivity.this.finish();
                                   } else {
                                       // On a server-side failure the token is kept only when the
                                       // response data is flagged by isSubmitRepeat, so a retry
                                       // resends the same token. In every other failure case a
                                       // fresh token is made.
                                       if (normalPojoResult == null || normalPojoResult.getData() == null || !YY_AppUtil.isSubmitRepeat(normalPojoResult.getData())) {
                                           page_uuid = BL_StringUtil.getNewUuid();
                                       }
                                       if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                           showTipsDialog(normalPojoResult.getMsg());
                                       } else {
                                           showTipsDialog(R.string.bl_error_savedata);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A transport error leaves page_uuid unchanged, so pressing
                                   // save again reuses the same token.
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       showTipsDialog(throwable.getMessage());
                                   } else {
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                            }
                        });
    }

    /**
     * Maps the checked radio id to the code string the server expects. An id other than the two
     * sex buttons gives "".
     */
    private String getCustomerSex(int id) {
        String result = "";
        if (id == R.id.yy_bmp_clue_acla_sex_man) {
            result = "10021001";
        } else if (id == R.id.yy_bmp_clue_acla_sex_woman) {
            result = "10021002";
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending phone check before teardown, so its callbacks cannot show dialogs
        // on a finished activity.
        checkTelDisposables.clear();
        super.onDestroy();
    }
}
