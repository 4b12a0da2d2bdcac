/*
 * Android form that builds a vehicle move application and posts it to the server. The user picks
 * one car through a chooser screen, then a receiving dealer, then a receiving warehouse limited to
 * that dealer's code. Each chooser returns its pick through onActivityResult into one of three
 * selection fields, which onClick checks before submit. The order matters: the warehouse chooser
 * stays closed until a dealer is set, and picking a new dealer clears the warehouse.
 * doActionSubmit turns the form inputs and selections into a JSON body for whYiKuOperate, shows a
 * loading dialog during the call, and on success returns RESULT_OK to the caller and closes.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhWareHousePojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles every click itself via View.OnClickListener and tells the sources apart by view id in
 * onClick.
 */
public class GalnoVexWhYiKuAddActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;

    private TextView no_show;//申请单号
    private LinearLayout transfer_party_code_layout, transfer_party_layout;
    private TextView transfer_party_code_show, transfer_party_show;//调入方
    private TextView vin_show;
    private ImageView car_search;
    private TextView model_show;//车型
    private TextView outwarehouse_show;//调出仓库
    private LinearLayout inwarehouse_layout;
    private TextView inwarehouse_show;//调入仓库
    private EditText contact_person_input;
    private EditText contact_tel_input;
    private EditText contact_landline_input;
    private TextView transfer_time;//申请时间
    private EditText remark_input;
    private TextView remark_tips;
    private Button sure_submit;

    /**
     * Holds the cars picked in the chooser. It is sent back to the chooser so the current pick can
     * be shown there, but the display and submit read only element 0. It starts empty, so submit
     * is blocked until a car comes back.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();//车辆选择列表
    /**
     * Starts as an empty pojo whose warehouse code fails the isValidString check in onClick, so
     * submit is blocked until a warehouse is picked. It is replaced with a fresh empty pojo
     * whenever a new dealer is picked.
     */
    private YyWhWareHousePojo choose_warehouse_pojo = new YyWhWareHousePojo();//新调入库信息
    /**
     * Starts empty, so its dealer code is invalid until the tune chooser returns one. Both the
     * warehouse chooser and submit check it first.
     */
    private YyWhTuneChoosePojo choose_tune_pojo = new YyWhTuneChoosePojo();//新选调入经销商信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and the title setup below, because both use view
        // fields that stay null until findViewById assigns them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_add);

        initView();
        initListener();
        tv_center_title.setText(R.string.yy_bmp_wh_yiku_add_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // The right title is hidden, so in practice the car chooser opens from car_search, which
        // shares the same onClick branch.
        right_title.setVisibility(View.GONE);
        right_title.setText(R.string.yy_bmp_wh_car_choose);
        right_title.setOnClickListener(this);

        // Shows the device clock at the moment the screen opens. The value is only displayed and
        // is not put into the submit map.
        transfer_time.setText(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Binds each field to its view in galnovex_activity_wh_yiku_add. An id missing from that
     * layout would leave the field null and fail on first use.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);

        no_show = findViewById(R.id.yy_bmp_wh_awyka_no);
        transfer_party_code_layout = findViewById(R.id.yy_bmp_wh_awyka_transfer_party_code_layout);
        transfer_party_layout = findViewById(R.id.yy_bmp_wh_awyka_transfer_party_layout);
        transfer_party_code_show = findViewById(R.id.yy_bmp_wh_awyka_transfer_party_code);
        transfer_party_show = findViewById(R.id.yy_bmp_wh_awyka_transfer_party);
        vin_show = findViewById(R.id.yy_bmp_wh_awyka_vin);
        car_search = findViewById(R.id.yy_bmp_wh_awyka_car_search);
        model_show = findViewById(R.id.yy_bmp_wh_awyka_model);
        outwarehouse_show = findViewById(R.id.yy_bmp_wh_awyka_outwarehouse);
        inwarehouse_layout = findViewById(R.id.yy_bmp_wh_awyka_inwarehouse_layout);
        inwarehouse_show = findViewById(R.id.yy_bmp_wh_awyka_inwarehouse);
        contact_person_input = findViewById(R.id.yy_bmp_wh_awyka_contact_person_input);
        contact_tel_input = findViewById(R.id.yy_bmp_wh_awyka_contact_tel_input);
        contact_landline_input = findViewById(R.id.yy_bmp_wh_awyka_contact_landline_input);
        transfer_time = findViewById(R.id.yy_bmp_wh_awyka_transfer_time);
        remark_input = findViewById(R.id.yy_bmp_wh_awyka_remark);
        remark_tips = findViewById(R.id.yy_bmp_wh_awyka_remark_tips);
        sure_submit = findViewById(R.id.yy_bmp_wh_awyka_sure);
    }

    private void initListener() {
        car_search.setOnClickListener(this);
        transfer_party_code_layout.setOnClickListener(this);
        transfer_party_layout.setOnClickListener(this);
        inwarehouse_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
        remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current length as a counter. For example, typing "abc" sets
                // the tips text to "3". The count is in UTF-16 chars.
                remark_tips.setText("" + s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the last one, so a double tap can't open two
        // choosers or send the form twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();

        } else if (v.getId() == R.id.bl_iha_right_title
                || v.getId() == R.id.yy_bmp_wh_awyka_car_search) {
            //添加车辆
            Intent intent = new Intent(GalnoVexWhYiKuAddActivity.this, GalnoVexWhCarChooseActivity.class);
            // Asks the car chooser for single-select mode and passes the current list so the
            // previous pick can be shown.
            intent.putExtra("wh_carchoose_type", "wh_carchoose_single");
            intent.putExtra("wh_carchoose_list", choose_car_list);
            // The request code sends the reply to the car branch of onActivityResult.
            startActivityForResult(intent, AppConstant.GOTO_WH_CARCHOOSE);

        } else if (v.getId() == R.id.yy_bmp_wh_awyka_transfer_party_code_layout) {
            //选择调入方
            Intent intent = new Intent(GalnoVexWhYiKuAddActivity.this, GalnoVexWhTuneChooseActivity.class);
            // The dealer-code row and the dealer-name row open the same chooser in "in" mode with
            // the current dealer.
            intent.putExtra("wh_tunechoose_type", "wh_tunecarchoose_in");
            intent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            startActivityForResult(intent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awyka_transfer_party_layout) {
            //选择调入方
            Intent intent = new Intent(GalnoVexWhYiKuAddActivity.this, GalnoVexWhTuneChooseActivity.class);
            // Same launch as the dealer-code row, so tapping either row behaves the same way.
            intent.putExtra("wh_tunechoose_type", "wh_tunecarchoose_in");
            intent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            startActivityForResult(intent, AppConstant.GOTO_WH_TUNECHOOSE);

        } else if (v.getId() == R.id.yy_bmp_wh_awyka_inwarehouse_layout) {
            //调入库
            if (choose_tune_pojo == null
                    || !BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())) {
                // Warehouses are listed per dealer, so without a dealer code there is nothing to
                // choose from.
                showTipsDialog(R.string.yy_bmp_wh_error_yk_tunein_none);
                return;
            }

            //选择
            Intent intent = new Intent(GalnoVexWhYiKuAddActivity.this, GalnoVexWhStoreChooseActivity.class);
            // The chosen dealer's code limits the warehouse list to that dealer.
            intent.putExtra("wh_in_dealercode", choose_tune_pojo.getDealerCode());
            startActivityForResult(intent, AppConstant.GOTO_WH_STORECHOOSE);

        } else if (v.getId() == R.id.yy_bmp_wh_awyka_sure) {
            // Checks run in order dealer, car, then warehouse, and only the first failure is
            // shown. For example, with no dealer and no car, only the dealer message appears.
            if (choose_tune_pojo == null
                    || !BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())) {
                showTipsDialog(R.string.yy_bmp_wh_error_yk_tunein_none);

            } else if (choose_car_list == null || choose_car_list.size() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_carchoose_none);

            } else if (choose_warehouse_pojo == null
                    || !BL_StringUtil.isValidString(choose_warehouse_pojo.getWarehouseCode())) {
                showTipsDialog(R.string.yy_bmp_wh_error_whchoose_none);

            } else {
                doActionSubmit();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result that carries the list extra. A cancelled chooser leaves the
        // current pick unchanged.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CARCHOOSE && data != null && data.hasExtra("wh_carchoose_list")) {
            //车辆选择页面
            ArrayList<YyWhCarChoosePojo> temp = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
            // A null list leaves the old pick in place. A non-null list, even an empty one,
            // replaces it completely.
            if (temp != null) {
                if (choose_car_list == null) {
                    choose_car_list = new ArrayList<>();
                }
                choose_car_list.clear();
                for (YyWhCarChoosePojo pojo : temp) {
                    // Copies each car's current warehouse code and name into its out-warehouse
                    // fields. outwarehouse_show below then shows where the car is being moved
                    // from.
                    pojo.setOutWarehouse(pojo.getWarehouseCode(), pojo.getWarehouseName());
                    choose_car_list.add(pojo);
                }
            }

            //成功信息的变化
            if (choose_car_list != null && choose_car_list.size() > 0) {
                vin_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getVin()));
                model_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getCarType()));
                outwarehouse_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getOutWarehouseName()));
            } else {
                vin_show.setText("");
                model_show.setText("");
                outwarehouse_show.setText("");
            }

        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_TUNECHOOSE) {
            // The instanceof check makes sure the extra is present and of the right type before
            // the cast. Otherwise the old dealer stays.
            if (data != null && data.hasExtra("wh_tunechoose_pojo") && data.getSerializableExtra("wh_tunechoose_pojo") instanceof YyWhTuneChoosePojo) {
                choose_tune_pojo = (YyWhTuneChoosePojo) data.getSerializableExtra("wh_tunechoose_pojo");
                transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));

                // A new dealer makes the old warehouse pick stale because it was scoped to the old
                // dealer code. The warehouse is reset to empty and must be picked again before
                // submit.
                choose_warehouse_pojo = new YyWhWareHousePojo();
                inwarehouse_show.setText("");
            }

        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_STORECHOOSE) {
            // As with the dealer, a missing or wrong-type extra leaves the earlier warehouse pick
            // untouched.
            if (data != null && data.hasExtra("wh_store_choose") && data.getSerializableExtra("wh_store_choose") instanceof YyWhWareHousePojo) {
                choose_warehouse_pojo = (YyWhWareHousePojo) data.getSerializableExtra("wh_store_choose");
                inwarehouse_show.setText(BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseName()));
            }
        }
    }

    /**
     * Runs only after onClick has checked the dealer, the car list and the warehouse code. The
     * dealer and warehouse pojos are read here without null checks for that reason.
     */
    private void doActionSubmit() {
        if (getLoadingDialog() != null) {
            // Auto-close is turned off so the dialog stays up for the whole request. Each callback
            // below turns it back on and closes it.
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, Object> childMap = new HashMap<>();
        // An empty id and the temporary-storage status make this a new application saved in the
        // staged state.
        childMap.put("moveApplyId", "");
        childMap.put("applyStatus", AppConstant.WH_YK_STATUS_CODE_TEMPORARY_STORAGE);
        // The applicant name comes from the employee_name entry in shared preferences, not from
        // the form.
        childMap.put("applyBy", BL_SpUtil.getString(GalnoVexWhYiKuAddActivity.this, "employee_name"));
        childMap.put("contactPersonName", BL_StringUtil.toValidString(contact_person_input.getText().toString()));
        childMap.put("contactTel", BL_StringUtil.toValidString(contact_tel_input.getText().toString()));
        childMap.put("contactPhone", BL_StringUtil.toValidString(contact_landline_input.getText().toString()));
        childMap.put("inDealerCode", BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
        childMap.put("inDealerName", BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));
        childMap.put("remark", BL_StringUtil.toValidString(remark_input.getText().toString()));
        // Vehicle and out-warehouse data come only from the first car. The out-warehouse is taken
        // from the car's own warehouse code and name.
        if (choose_car_list != null && choose_car_list.size() > 0) {
            childMap.put("vin", BL_StringUtil.toValidString(choose_car_list.get(0).getVin()));
            childMap.put("vsn", BL_StringUtil.toValidString(choose_car_list.get(0).getVsn()));
            childMap.put("outDealerCode", BL_StringUtil.toValidString(choose_car_list.get(0).getDealerCode()));
            childMap.put("outWarehouseCode", BL_StringUtil.toValidString(choose_car_list.get(0).getWarehouseCode()));
            childMap.put("outWarehouseName", BL_StringUtil.toValidString(choose_car_list.get(0).getWarehouseName()));
            childMap.put("brand", BL_StringUtil.toValidString(choose_car_list.get(0).getBrand()));
            childMap.put("serires", BL_StringUtil.toValidString(choose_car_list.get(0).getCarSystem()));
            childMap.put("model", BL_StringUtil.toValidString(choose_car_list.get(0).getCarType()));
            childMap.put("color", BL_StringUtil.toValidString(choose_car_list.get(0).getColor()));
            childMap.put("inWarehouseCode", BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseCode()));
            childMap.put("inWarehouseName", BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseName()));
        } else return;
        // Sends the session cookie from shared preferences and the "out" operation with the map as
        // a JSON body. The call runs on a new thread and its results come back on the main thread,
        // where the UI can be updated.
        NetRetrofit.getInstance(GalnoVexWhYiKuAddActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .whYiKuOperate(BL_SpUtil.getString(GalnoVexWhYiKuAddActivity.this, "cookie"), "out", NetUtil.mapToJsonBody(childMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // A success status shows a toast, hands RESULT_OK to the opening screen
                        // and closes this form.
                        if (result != null && result.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhYiKuAddActivity.this, R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            finish();

                        } else if (result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())) {
                            showTipsDialog(result.getMsg());

                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // A network or parsing error shows the exception message if there is one.
                        // Otherwise it shows the generic save-error text.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
