/*
 * Android screen for creating a new warehouse allocation request. The user picks a receiving
 * dealer, one or more cars and an allocation mode on separate picker screens. Each picker is
 * started with startActivityForResult, and onActivityResult stores what it returns in three fields
 * that hold the screen's state. Submitting checks those three selections in turn, then posts a
 * JSON body through Retrofit on an RxJava stream. The body carries header fields and one map per
 * car. A loading dialog stays open until a callback closes it, and a successful save ends the
 * screen with RESULT_OK.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for the back button, the right title, the four picker rows
 * and the submit button. Every click goes through one onClick that branches on the view id.
 */
public class GalnoVexWhDiaoBoAddActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;
    private TextView no_show, transfer_party_code_show, transfer_party_show, transfer_way_show, car_details_show;
    private LinearLayout transfer_party_code_layout, transfer_party_layout, transfer_way_layout, car_details_layout;
    private EditText contact_person_input, contact_tel_input, contact_landline_input;
    private TextView transfer_time;
    private EditText remark_input;
    private TextView remark_tips;
    private Button sure_submit;

    /**
     * Holds the selected cars, and its size is what the car count label shows. The car choose
     * screen and the car operate screen both receive this list and both can replace its contents.
     * A submit with an empty list is refused.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();
    /**
     * Starts as an empty pojo with no dealer code, so submission is blocked until a dealer is
     * picked on the tune choose screen.
     */
    private YyWhTuneChoosePojo choose_tune_pojo = new YyWhTuneChoosePojo();
    /**
     * Filled with a default mode in onCreate, so a submit can pass without the dictionary screen
     * ever being opened.
     */
    private YyDictTCCodePojo transfer_way_pojo = new YyDictTCCodePojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and initListener needs the
        // fields that initView sets, so these three calls must stay in this order.
        setContentView(R.layout.galnovex_activity_wh_diaobo_add);
        initView();
        initListener();
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_add_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_bmp_wh_car_choose);
        right_title.setOnClickListener(this);

        // No listener is attached to this view, so the time stays at the moment the screen was
        // created, formatted to the second. That text is later sent as applyDate.
        transfer_time.setText(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Default allocation mode; a result from the dictionary screen replaces the whole pojo
        // rather than just these fields.
        transfer_way_pojo.setCODE_ID(AppConstant.EXTRA_DATADICT_CODE_30151001);
        transfer_way_pojo.setCODE_CN_DESC("经销商调车");
        transfer_way_show.setText(BL_StringUtil.toValidString(transfer_way_pojo.getCODE_CN_DESC()));
        // Shows 0 at start because the car list is still empty.
        car_details_show.setText(choose_car_list.size() + "");
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);
        no_show = findViewById(R.id.yy_bmp_wh_awdba_no);
        transfer_party_code_layout = findViewById(R.id.yy_bmp_wh_awdba_transfer_party_code_layout);
        transfer_party_code_show = findViewById(R.id.yy_bmp_wh_awdba_transfer_party_code);
        transfer_party_layout = findViewById(R.id.yy_bmp_wh_awdba_transfer_party_layout);
        transfer_party_show = findViewById(R.id.yy_bmp_wh_awdba_transfer_party);
        transfer_way_layout = findViewById(R.id.yy_bmp_wh_awdba_transfer_way_layout);
        transfer_way_show = findViewById(R.id.yy_bmp_wh_awdba_transfer_way);
        car_details_layout = findViewById(R.id.yy_bmp_wh_awdba_car_details_layout);
        car_details_show = findViewById(R.id.yy_bmp_wh_awdba_car_details);
        contact_person_input = findViewById(R.id.yy_bmp_wh_awdba_contact_person_input);
        contact_tel_input = findViewById(R.id.yy_bmp_wh_awdba_contact_tel_input);
        contact_landline_input = findViewById(R.id.yy_bmp_wh_awdba_contact_landline_input);
        transfer_time = findViewById(R.id.yy_bmp_wh_awdba_transfer_time);
        remark_input = findViewById(R.id.yy_bmp_wh_awdba_remark);
        remark_tips = findViewById(R.id.yy_bmp_wh_awdba_remark_tips);
        sure_submit = findViewById(R.id.yy_bmp_wh_awdba_sure);
    }

    private void initListener() {
        transfer_party_code_layout.setOnClickListener(this);
        transfer_party_layout.setOnClickListener(this);
        transfer_way_layout.setOnClickListener(this);
        car_details_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
        // Only afterTextChanged does any work: it shows the current length of the remark, so
        // typing "abc" shows 3.
        remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                remark_tips.setText(s.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click rejected by ButtonUtils returns before any branch runs, whichever view was
        // tapped.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Opens the car picker in multiple-choice mode with the current list attached; the
            // list it returns replaces the selection in onActivityResult.
            Intent mIntent = new Intent(this, GalnoVexWhCarChooseActivity.class);
            mIntent.putExtra("wh_carchoose_type", "wh_carchoose_multiple");
            mIntent.putExtra("wh_carchoose_list", choose_car_list);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_CARCHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdba_transfer_party_code_layout) {
            // The dealer code row and the dealer name row start the same picker with the same
            // extras, so picking from either one sets both the code and the name on return.
            Intent mIntent = new Intent(this, GalnoVexWhTuneChooseActivity.class);
            mIntent.putExtra("wh_tunechoose_type", "wh_tunechoose_out");
            mIntent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdba_transfer_party_layout) {
            Intent mIntent = new Intent(this, GalnoVexWhTuneChooseActivity.class);
            mIntent.putExtra("wh_tunechoose_type", "wh_tunechoose_out");
            mIntent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdba_car_details_layout) {
            // Opens the car operate screen in delete mode with the current list. The list it
            // returns replaces the selection, without the out-warehouse step used for the car
            // picker result.
            Intent mIntent = new Intent(this, GalnoVexWhCarOperateActivity.class);
            mIntent.putExtra("wh_caroperate_type", "wh_caroperate_delete");
            mIntent.putExtra("wh_carchoose_list", choose_car_list);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_CAROPERATE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdba_transfer_way_layout) {
            Intent mIntent = new Intent(this, GalnoVexCommDataDictActivity.class);
            // The dictionary type is passed as a string, and the chosen entry comes back under the
            // extra key "DataDictPojo".
            mIntent.putExtra("datadict_type", "3015");
            mIntent.putExtra("datadict_name", "调拨方式");
            startActivityForResult(mIntent, AppConstant.GOTO_DATADICT);
        } else if (v.getId() == R.id.yy_bmp_wh_awdba_sure) {
            // Checks run in this order: dealer, then cars, then mode. The first one that fails
            // shows its tip and returns, so the user sees one message at a time.
            if (choose_tune_pojo == null || !BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())) {
                showTipsDialog(R.string.yy_bmp_wh_error_tunein_none);
                return;
            }
            if (choose_car_list == null || choose_car_list.size() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_carchoose_none);
                return;
            }
            // Because onCreate sets a default mode, this check only fails if the dictionary screen
            // returned an entry without a valid CODE_ID.
            if (transfer_way_pojo == null || !BL_StringUtil.isValidString(transfer_way_pojo.getCODE_ID())) {
                showTipsDialog(R.string.yy_bmp_wh_error_transfer_way);
                return;
            }
            //提交数据
            doActionSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled picker leaves the stored state and
        // labels untouched.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CARCHOOSE) {
            // 返回的车辆信息
            if (data != null && data.hasExtra("wh_carchoose_list")) {
                // The extra is cast to the list type unchecked. If it is absent as a list, the
                // null check below keeps the old selection, and the label is then redrawn with the
                // old count.
                ArrayList<YyWhCarChoosePojo> mList = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
                if (mList != null) {
                    if (choose_car_list == null) {
                        choose_car_list = new ArrayList<>();
                    }
                    // The list is cleared and refilled in place, so the returned list fully
                    // replaces the earlier selection instead of being merged into it.
                    choose_car_list.clear();
                    for (YyWhCarChoosePojo mPojo : mList) {
                        // Before each car is stored, its warehouse code and name are copied into
                        // its out-warehouse fields; only results from the car picker get this
                        // step.
                        mPojo.setOutWarehouse(mPojo.getWarehouseCode(), mPojo.getWarehouseName());
                        choose_car_list.add(mPojo);
                    }
                }
                car_details_show.setText(choose_car_list.size() + "");
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CAROPERATE) {
            // 列表车辆信息
            if (data != null && data.hasExtra("wh_carchoose_list")) {
                // Same replace-in-place handling as the picker result, but cars are stored exactly
                // as the operate screen returned them.
                ArrayList<YyWhCarChoosePojo> mList = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
                if (mList != null) {
                    if (choose_car_list == null) {
                        choose_car_list = new ArrayList<>();
                    }
                    choose_car_list.clear();
                    for (YyWhCarChoosePojo mPojo : mList) {
                        choose_car_list.add(mPojo);
                    }
                }
                car_details_show.setText(choose_car_list.size() + "");
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_TUNECHOOSE) {
            // 调入方信息
            if (data != null && data.hasExtra("wh_tunechoose_pojo")) {
                // The instanceof check means a missing or wrongly typed extra keeps the previous
                // dealer and its labels.
                if (data.getSerializableExtra("wh_tunechoose_pojo") instanceof YyWhTuneChoosePojo) {
                    choose_tune_pojo = (YyWhTuneChoosePojo) data.getSerializableExtra("wh_tunechoose_pojo");
                    transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                    transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DATADICT) {
            // The allocation mode is replaced only when the returned extra is a YyDictTCCodePojo;
            // otherwise the current mode stays.
            if (data != null && data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                transfer_way_pojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                transfer_way_show.setText(BL_StringUtil.toValidString(transfer_way_pojo.getCODE_CN_DESC()));
            }
        }
    }

    //仓库调拨-新增
    private void doActionSubmit() {
        // The dialog is set so it cannot close by itself while the request runs; each callback
        // turns auto-close back on before closing it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> mParamsMap = new HashMap<>();// 参数
        // applyDate is the text of the time label, which is the time the screen was opened.
        mParamsMap.put("applyDate", BL_StringUtil.toValidString(transfer_time.getText().toString()));// 申请日期
        // The applicant is read from shared preferences under "employee_name", not from any field
        // on this screen.
        mParamsMap.put("applyBy", BL_SpUtil.getString(this, "employee_name"));// 申请人
        mParamsMap.put("allocateMode", BL_StringUtil.toValidString(transfer_way_pojo.getCODE_ID()));// 调拨方式
        mParamsMap.put("inDealerCode", BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));// 调入方编码
        mParamsMap.put("inDealerName", BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));// 调入方名称
        mParamsMap.put("contactPersonName", BL_StringUtil.toValidString(contact_person_input.getText().toString()));// 联系人
        mParamsMap.put("contactTel", BL_StringUtil.toValidString(contact_tel_input.getText().toString()));// 联系电话
        mParamsMap.put("contactPhone", BL_StringUtil.toValidString(contact_landline_input.getText().toString()));// 固定联系电话
        mParamsMap.put("remark", BL_StringUtil.toValidString(remark_input.getText().toString()));// 备注

        // One map is built per selected car; two cars give an allocateCarList of two maps. In each
        // map "serires" takes getCarSystem and "model" takes getCarType.
        List<Map<String, Object>> carListMap = new ArrayList<>();
        for (YyWhCarChoosePojo mCarPojo : choose_car_list) {
            Map<String, Object> mCarMap = new HashMap<>();
            mCarMap.put("vin", BL_StringUtil.toValidString(mCarPojo.getVin()));
            mCarMap.put("warehouseCode", BL_StringUtil.toValidString(mCarPojo.getWarehouseCode()));
            mCarMap.put("warehouseName", BL_StringUtil.toValidString(mCarPojo.getWarehouseName()));
            mCarMap.put("brand", BL_StringUtil.toValidString(mCarPojo.getBrand()));
            mCarMap.put("serires", BL_StringUtil.toValidString(mCarPojo.getCarSystem()));
            mCarMap.put("model", BL_StringUtil.toValidString(mCarPojo.getCarType()));
            mCarMap.put("color", BL_StringUtil.toValidString(mCarPojo.getColor()));
            mCarMap.put("vsn", BL_StringUtil.toValidString(mCarPojo.getVsn()));
            carListMap.add(mCarMap);
        }
        mParamsMap.put("allocateCarList", carListMap);//调拨列表

        // The stored cookie is the first argument and the parameter map, turned into a JSON body,
        // is the second. The call runs on a new thread and its results arrive on the main thread,
        // where the dialogs and finish calls run.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).whDiaoBoOperate(
                BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(mParamsMap))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult mNormalPojoResult) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   // A save counts as successful only if the result is non-null
                                   // with status true. In that case a toast is shown and
                                   // setResult(RESULT_OK) is set before finish, so the screen that
                                   // launched this one receives RESULT_OK.
                                   if (mNormalPojoResult != null && mNormalPojoResult.isStatus()) {
                                       //保存成功
                                       new BL_ToastBottomTips(GalnoVexWhDiaoBoAddActivity.this, R.string.bl_succ_savedata).show();
                                       setResult(RESULT_OK);
                                       finish();
                                   } else if (mNormalPojoResult != null && !mNormalPojoResult.isStatus() && BL_StringUtil.isValidString(mNormalPojoResult.getMsg())) {
                                       showTipsDialog(mNormalPojoResult.getMsg());
                                   } else {
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A network or parsing error shows its own message when it has one, and
                        // the generic save error otherwise.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    // The completion action closes the dialog as well, so it is closed on the
                    // completion path too, not only when a value or an error arrives.
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
