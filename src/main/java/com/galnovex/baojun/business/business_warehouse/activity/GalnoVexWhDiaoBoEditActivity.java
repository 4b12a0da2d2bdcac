/*
 * Loads one transfer application by id and fills the form from the first sign record and the
 * stored car list. The user can then change the in-dealer, the cars and the transfer way through
 * chooser screens, and either save or delete the application. Each chooser answers through
 * onActivityResult, which replaces one of the shared fields choose_car_list, choose_tune_pojo or
 * transfer_way_pojo. Save builds one JSON body from those fields plus the text inputs. apply_no
 * and apply_status stay empty until the detail load succeeds, and save sends them back unchanged.
 * Save checks for a dealer code, at least one car and a transfer way code, in that order.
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
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调拨申请编辑：打开时加载申请单详情并填入表单，可修改调入方、车辆、调拨方式和联系信息后保存，或删除申请单
 * Opened from the transfer lists for an application whose status is 14301002, with its id in the
 * wh_no_id extra. Save and delete finish with RESULT_OK so the list reloads.
 */
public class GalnoVexWhDiaoBoEditActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;
    /**
     * These are read-only header fields, filled once from the detail. No listener is attached to
     * them, so the out-dealer cannot be changed on this screen.
     */
    private TextView no_show, tune_out_code_show, tune_out_show;
    private TextView transfer_party_code_show, transfer_party_show, transfer_way_show, car_details_show;
    private LinearLayout transfer_party_code_layout, transfer_party_layout, transfer_way_layout, car_details_layout;
    /**
     * Free-text inputs that the detail success callback pre-fills and doActionSubmit reads back at
     * save time.
     */
    private EditText contact_person_input, contact_tel_input, contact_landline_input;
    private TextView transfer_time;
    private EditText remark_input;
    /**
     * Shows the current remark length; the watcher set up in initListener keeps it updated.
     */
    private TextView remark_tips;
    private Button sure_submit, delete_submit;

    /**
     * Id of the application being edited; sent with the detail, save and delete requests.
     */
    private String wh_no_id = "";
    /**
     * apply_no and apply_status are copied from the detail's sign record and echoed into the save
     * body as they are, so they are empty if the detail never succeeded.
     */
    private String apply_no = "";
    private String apply_status = "";

    /**
     * Cars on the application. The detail fills this list from the network thread, and the car
     * chooser and car-operate results replace its contents. Save sends one map per element, and
     * the count label shows its size.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();
    /**
     * Holds only the detail request's subscription, so that onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * The current in-dealer choice. It starts with no dealer code, so the save check fails until
     * the detail or the chooser sets one. It is also passed to the chooser.
     */
    private YyWhTuneChoosePojo choose_tune_pojo = new YyWhTuneChoosePojo();
    /**
     * The current transfer way. Its CODE_ID is sent as allocateMode, and its CODE_CN_DESC is the
     * text shown on screen.
     */
    private YyDictTCCodePojo transfer_way_pojo = new YyDictTCCodePojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_edit);

        // Without the extra, wh_no_id stays empty, and the detail, save and delete requests all
        // carry an empty id.
        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // initView must run first, because initListener and the title setup below both use the
        // views it binds.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_maintain_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        // The right title button opens the car chooser.
        right_title.setText(R.string.yy_bmp_wh_car_choose);
        right_title.setOnClickListener(this);

        // Shows 0 until the detail callbacks set the real count.
        car_details_show.setText(choose_car_list.size() + "");

        // The detail appends the stored cars, so the list must start empty.
        choose_car_list.clear();
        // The loading dialog started here is closed by whichever terminal callback of the detail
        // request runs.
        doActionGetDetail();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending detail response from reaching views of an activity that is
        // being destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);
        no_show = findViewById(R.id.yy_bmp_wh_awdbe_no);
        tune_out_code_show = findViewById(R.id.yy_bmp_wh_awdbe_tune_out_code);
        tune_out_show = findViewById(R.id.yy_bmp_wh_awdbe_tune_out);
        transfer_party_code_layout = findViewById(R.id.yy_bmp_wh_awdbe_transfer_party_code_layout);
        transfer_party_code_show = findViewById(R.id.yy_bmp_wh_awdbe_transfer_party_code);
        transfer_party_layout = findViewById(R.id.yy_bmp_wh_awdbe_transfer_party_layout);
        transfer_party_show = findViewById(R.id.yy_bmp_wh_awdbe_transfer_party);
        transfer_way_layout = findViewById(R.id.yy_bmp_wh_awdbe_transfer_way_layout);
        transfer_way_show = findViewById(R.id.yy_bmp_wh_awdbe_transfer_way);
        car_details_layout = findViewById(R.id.yy_bmp_wh_awdbe_car_details_layout);
        car_details_show = findViewById(R.id.yy_bmp_wh_awdbe_car_details);
        contact_person_input = findViewById(R.id.yy_bmp_wh_awdbe_contact_person_input);
        contact_tel_input = findViewById(R.id.yy_bmp_wh_awdbe_contact_tel_input);
        contact_landline_input = findViewById(R.id.yy_bmp_wh_awdbe_contact_landline_input);
        transfer_time = findViewById(R.id.yy_bmp_wh_awdbe_transfer_time);
        remark_input = findViewById(R.id.yy_bmp_wh_awdbe_remark);
        remark_tips = findViewById(R.id.yy_bmp_wh_awdbe_remark_tips);
        sure_submit = findViewById(R.id.yy_bmp_wh_awdbe_sure);
        delete_submit = findViewById(R.id.yy_bmp_wh_awdbe_delete);
    }

    private void initListener() {
        transfer_party_code_layout.setOnClickListener(this);
        transfer_party_layout.setOnClickListener(this);
        transfer_way_layout.setOnClickListener(this);
        car_details_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
        delete_submit.setOnClickListener(this);
        remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText on the remark input also fires this watcher, so the counter is right
                // after the detail fills the remark as well as after typing.
                remark_tips.setText(s.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click that follows another too quickly is dropped, whichever control on this screen it
        // hits.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Opens the chooser in multiple mode with the current cars as the list extra. Whatever
            // list it returns replaces the whole selection in onActivityResult.
            Intent mIntent = new Intent(this, GalnoVexWhCarChooseActivity.class);
            mIntent.putExtra("wh_carchoose_type", "wh_carchoose_multiple");
            mIntent.putExtra("wh_carchoose_list", choose_car_list);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_CARCHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdbe_transfer_party_code_layout
                || v.getId() == R.id.yy_bmp_wh_awdbe_transfer_party_layout) {
            // Both in-dealer rows open the same chooser, in its wh_tunechoose_out mode, and hand
            // it the current choice.
            Intent mIntent = new Intent(this, GalnoVexWhTuneChooseActivity.class);
            mIntent.putExtra("wh_tunechoose_type", "wh_tunechoose_out");
            mIntent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdbe_car_details_layout) {
            // Opens the car-operate screen in delete mode with the current list. The list it
            // returns becomes the new selection.
            Intent mIntent = new Intent(this, GalnoVexWhCarOperateActivity.class);
            mIntent.putExtra("wh_caroperate_type", "wh_caroperate_delete");
            mIntent.putExtra("wh_carchoose_list", choose_car_list);
            startActivityForResult(mIntent, AppConstant.GOTO_WH_CAROPERATE);
        } else if (v.getId() == R.id.yy_bmp_wh_awdbe_transfer_way_layout) {
            // Asks the dictionary screen for type 3015 with the title 調拨方式; the chosen entry comes
            // back under the DataDictPojo extra.
            Intent mIntent = new Intent(this, GalnoVexCommDataDictActivity.class);
            mIntent.putExtra("datadict_type", "3015");
            mIntent.putExtra("datadict_name", "调拨方式");
            startActivityForResult(mIntent, AppConstant.GOTO_DATADICT);
        } else if (v.getId() == R.id.yy_bmp_wh_awdbe_sure) {
            // Same checks and order as the add screen: in-dealer, cars, transfer way.
            if (choose_tune_pojo == null || !BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode())) {
                showTipsDialog(R.string.yy_bmp_wh_error_tunein_none);
                return;
            }
            if (choose_car_list == null || choose_car_list.size() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_carchoose_none);
                return;
            }
            if (transfer_way_pojo == null || !BL_StringUtil.isValidString(transfer_way_pojo.getCODE_ID())) {
                showTipsDialog(R.string.yy_bmp_wh_error_transfer_way);
                return;
            }
            // All three checks passed, so every value that doActionSubmit reads from the choice
            // fields is present.
            doActionSubmit();
        } else if (v.getId() == R.id.yy_bmp_wh_awdbe_delete) {
            // Delete sends only the application id; nothing the user typed on the form is used.
            doActionDelete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a chooser that is backed out of leaves the current
        // state untouched.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CARCHOOSE) {
            // 返回的车辆信息：替换全部已选车辆
            if (data != null && data.hasExtra("wh_carchoose_list")) {
                ArrayList<YyWhCarChoosePojo> mList = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
                if (mList != null) {
                    if (choose_car_list == null) {
                        choose_car_list = new ArrayList<>();
                    }
                    choose_car_list.clear();
                    for (YyWhCarChoosePojo mPojo : mList) {
                        // Each returned car's own warehouse becomes its out-warehouse, the same
                        // way the detail mapping sets it for stored cars.
                        mPojo.setOutWarehouse(mPojo.getWarehouseCode(), mPojo.getWarehouseName());
                        choose_car_list.add(mPojo);
                    }
                }
                // This sits outside the mList null check, so the count is refreshed even when the
                // extra holds null and the list is left as it was.
                car_details_show.setText(choose_car_list.size() + "");
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CAROPERATE) {
            // 列表车辆信息（删除后）
            if (data != null && data.hasExtra("wh_carchoose_list")) {
                ArrayList<YyWhCarChoosePojo> mList = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
                if (mList != null) {
                    if (choose_car_list == null) {
                        choose_car_list = new ArrayList<>();
                    }
                    choose_car_list.clear();
                    // The remaining cars are taken as returned, with no warehouse fields
                    // rewritten.
                    choose_car_list.addAll(mList);
                }
                car_details_show.setText(choose_car_list.size() + "");
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_TUNECHOOSE) {
            // 调入方信息
            if (data != null && data.hasExtra("wh_tunechoose_pojo")
                    && data.getSerializableExtra("wh_tunechoose_pojo") instanceof YyWhTuneChoosePojo) {
                // The instanceof test above is false for null, so choose_tune_pojo is never set to
                // null here and later getDealerCode calls stay valid.
                choose_tune_pojo = (YyWhTuneChoosePojo) data.getSerializableExtra("wh_tunechoose_pojo");
                transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DATADICT) {
            // 调拨方式
            if (data != null && data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                // The same instanceof guard keeps transfer_way_pojo non-null for the save check
                // and the save body.
                transfer_way_pojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                transfer_way_show.setText(BL_StringUtil.toValidString(transfer_way_pojo.getCODE_CN_DESC()));
            }
        }
    }

    /**
     * 查询详情：车辆列表在后台线程填好，再在主线程填表单
     */
    private void doActionGetDetail() {
        showLoadingDialog();
        // Kept in disposable so that onDestroy can cancel the request. Cookie and approle are read
        // from shared preferences for every call.
        disposable = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhDiaoBoDetails(BL_SpUtil.getString(GalnoVexWhDiaoBoEditActivity.this, "cookie"),
                        BL_StringUtil.toValidString(wh_no_id),
                        BL_SpUtil.getString(GalnoVexWhDiaoBoEditActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyWhDiaoBoDetailsPojo>, ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean>>() {
                    @Override
                    public ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean> apply(NormalPojoResult<YyWhDiaoBoDetailsPojo> result) throws Exception {
                        // A failed status, a missing result or missing data each becomes an error.
                        // The server message is used when it is valid, otherwise the generic load
                        // error string, and the error consumer shows that text.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            if (result.getData().getCarList() != null) {
                                for (YyWhDiaoBoDetailsPojo.CarListBean temp_bean : result.getData().getCarList()) {
                                    YyWhCarChoosePojo temp_choose = new YyWhCarChoosePojo();
                                    // applyCarId is the marker of a car that is already on the
                                    // application. doActionSubmit sends it back only for cars that
                                    // carry one.
                                    temp_choose.setApplyCarId(BL_StringUtil.toValidString(temp_bean.getApplyCarId()));
                                    temp_choose.setBrand(BL_StringUtil.toValidString(temp_bean.getBrand()));
                                    // The series fills both the system and the market naming, and
                                    // the model fills both the type and the promotion naming. Save
                                    // reads getCarSystem and getCarType.
                                    temp_choose.setCarSystem(BL_StringUtil.toValidString(temp_bean.getSerires()));
                                    temp_choose.setMarketNaming(BL_StringUtil.toValidString(temp_bean.getSerires()));
                                    temp_choose.setCarType(BL_StringUtil.toValidString(temp_bean.getModel()));
                                    temp_choose.setPromotionNaming(BL_StringUtil.toValidString(temp_bean.getModel()));
                                    temp_choose.setColor(BL_StringUtil.toValidString(temp_bean.getColor()));
                                    temp_choose.setVin(BL_StringUtil.toValidString(temp_bean.getVin()));
                                    temp_choose.setVsn(BL_StringUtil.toValidString(temp_bean.getVsn()));
                                    temp_choose.setWarehouseCode(BL_StringUtil.toValidString(temp_bean.getWarehouseCode()));
                                    temp_choose.setWarehouseName(BL_StringUtil.toValidString(temp_bean.getWarehouseName()));
                                    // The in and out warehouses are taken from the stored record,
                                    // and the out-warehouse repeats the warehouse code and name
                                    // set just above.
                                    temp_choose.setInWarehouse(BL_StringUtil.toValidString(temp_bean.getInWarehouseCode()), BL_StringUtil.toValidString(temp_bean.getInWarehouseName()));
                                    temp_choose.setOutWarehouse(BL_StringUtil.toValidString(temp_bean.getWarehouseCode()), BL_StringUtil.toValidString(temp_bean.getWarehouseName()));
                                    temp_choose.setIsEntry(BL_StringUtil.toValidString(temp_bean.getIsEntry()));
                                    choose_car_list.add(temp_choose);
                                }
                            }

                            // Only the first sign record is used. An empty sign list is treated as
                            // a load failure even after cars were parsed, and those cars stay in
                            // the list.
                            if (result.getData().getSignList() != null && result.getData().getSignList().size() > 0) {
                                return Observable.just(result.getData().getSignList().get(0));
                            } else {
                                return Observable.error(new Throwable(
                                        BL_StringUtil.getResString(GalnoVexWhDiaoBoEditActivity.this, R.string.bl_error_getdata)));
                            }
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            return Observable.error(new Throwable(result.getMsg()));
                        } else {
                            return Observable.error(new Throwable(
                                    BL_StringUtil.getResString(GalnoVexWhDiaoBoEditActivity.this, R.string.bl_error_getdata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoDetailsPojo.SignListBean>() {
                    @Override
                    public void accept(YyWhDiaoBoDetailsPojo.SignListBean dataBean) throws Exception {
                        closeLoadingDialog();
                        // Kept as raw strings for the save body, while the header fields below use
                        // the display form.
                        apply_no = BL_StringUtil.toValidString(dataBean.getApplyNo());
                        apply_status = BL_StringUtil.toValidString(dataBean.getApplyStatus());
                        no_show.setText(BL_StringUtil.toShowText(dataBean.getApplyNo()));
                        tune_out_code_show.setText(BL_StringUtil.toShowText(dataBean.getOutDealerCode()));
                        tune_out_show.setText(BL_StringUtil.toShowText(dataBean.getOutDealerName()));

                        // The stored in-dealer becomes the current choice, so saving without
                        // opening the chooser keeps it.
                        choose_tune_pojo = new YyWhTuneChoosePojo();
                        // DEALER_CODE and dealerCode get the same code. The save check and the
                        // save body read only getDealerCode.
                        choose_tune_pojo.setDEALER_CODE(BL_StringUtil.toValidString(dataBean.getInDealerCode()));
                        choose_tune_pojo.setDealerCode(BL_StringUtil.toValidString(dataBean.getInDealerCode()));
                        choose_tune_pojo.setDealerName(BL_StringUtil.toValidString(dataBean.getInDealerName()));
                        transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                        transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));

                        // The allocate mode arrives as a code; its name comes from the local code table.
                        transfer_way_pojo = new YyDictTCCodePojo();
                        transfer_way_pojo.setCODE_ID(BL_StringUtil.toValidString(dataBean.getAllocateMode()));
                        // The server gives only the mode code, so its display name is looked up
                        // through YY_SqlLiteUtil.getTcNameByCode before it is shown.
                        transfer_way_pojo.setCODE_CN_DESC(BL_StringUtil.toValidString(YY_SqlLiteUtil.getTcNameByCode(
                                GalnoVexWhDiaoBoEditActivity.this, BL_StringUtil.toValidString(dataBean.getAllocateMode()))));
                        transfer_way_show.setText(BL_StringUtil.toValidString(transfer_way_pojo.getCODE_CN_DESC()));

                        contact_person_input.setText(BL_StringUtil.toValidString(dataBean.getContactPersonName()));
                        contact_tel_input.setText(BL_StringUtil.toValidString(dataBean.getContactTel()));
                        contact_landline_input.setText(BL_StringUtil.toValidString(dataBean.getContactPhone()));
                        // transfer_time has no click listener on this screen, so the apply date
                        // from the detail is sent back unchanged on save.
                        transfer_time.setText(BL_StringUtil.toValidString(dataBean.getApplyDate()));
                        remark_input.setText(BL_StringUtil.toValidString(dataBean.getRemark()));

                        // By this point the mapper has already filled the list, so the label
                        // counts every stored car.
                        car_details_show.setText(choose_car_list.size() + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Cars appended before the failure are still in the list and are counted
                        // here.
                        car_details_show.setText(choose_car_list.size() + "");
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after a successful emission too; closing the dialog again there is
                        // harmless for this flow.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 仓库调拨-编辑保存：与新增同一接口，带上申请单ID
     */
    private void doActionSubmit() {
        // The dialog is shown with auto-close off. Each terminal callback switches it back on
        // before closing it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // Every value goes through toValidString, so no field in the body is null; applyBy comes
        // from the stored employee name.
        Map<String, Object> mParamsMap = new HashMap<>();// 参数
        mParamsMap.put("applyId", BL_StringUtil.toValidString(wh_no_id));// 申请单ID
        mParamsMap.put("applyNo", BL_StringUtil.toValidString(apply_no));// 申请单号
        mParamsMap.put("applyStatus", BL_StringUtil.toValidString(apply_status));// 申请单状态
        mParamsMap.put("applyDate", BL_StringUtil.toValidString(transfer_time.getText().toString()));// 申请日期
        mParamsMap.put("applyBy", BL_SpUtil.getString(this, "employee_name"));// 申请人
        mParamsMap.put("allocateMode", BL_StringUtil.toValidString(transfer_way_pojo.getCODE_ID()));// 调拨方式
        mParamsMap.put("inDealerCode", BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));// 调入方编码
        mParamsMap.put("inDealerName", BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));// 调入方名称
        mParamsMap.put("contactPersonName", BL_StringUtil.toValidString(contact_person_input.getText().toString()));// 联系人
        mParamsMap.put("contactTel", BL_StringUtil.toValidString(contact_tel_input.getText().toString()));// 联系电话
        mParamsMap.put("contactPhone", BL_StringUtil.toValidString(contact_landline_input.getText().toString()));// 固定联系电话
        mParamsMap.put("remark", BL_StringUtil.toValidString(remark_input.getText().toString()));// 备注

        List<Map<String, Object>> carListMap = new ArrayList<>();
        // Builds one map per car, in list order. For example, a stored car with applyCarId a1 and
        // a newly chosen car without one give [{applyCarId: a1, vin, ...}, {vin, ...}].
        for (YyWhCarChoosePojo mCarPojo : choose_car_list) {
            Map<String, Object> mCarMap = new HashMap<>();
            // Cars already on the application keep their id; newly chosen ones have none.
            if (BL_StringUtil.isValidString(mCarPojo.getApplyCarId())) {
                mCarMap.put("applyCarId", BL_StringUtil.toValidString(mCarPojo.getApplyCarId()));
            }
            mCarMap.put("vin", BL_StringUtil.toValidString(mCarPojo.getVin()));
            mCarMap.put("warehouseCode", BL_StringUtil.toValidString(mCarPojo.getWarehouseCode()));
            mCarMap.put("warehouseName", BL_StringUtil.toValidString(mCarPojo.getWarehouseName()));
            mCarMap.put("brand", BL_StringUtil.toValidString(mCarPojo.getBrand()));
            // The keys serires and model carry the system and type fields, matching the getSerires
            // and getModel fields the detail mapping reads.
            mCarMap.put("serires", BL_StringUtil.toValidString(mCarPojo.getCarSystem()));
            mCarMap.put("model", BL_StringUtil.toValidString(mCarPojo.getCarType()));
            mCarMap.put("color", BL_StringUtil.toValidString(mCarPojo.getColor()));
            mCarMap.put("vsn", BL_StringUtil.toValidString(mCarPojo.getVsn()));
            carListMap.add(mCarMap);
        }
        // The car list goes into the body as a nested list, and mapToJsonBody serialises the whole
        // map into the request body.
        mParamsMap.put("allocateCarList", carListMap);//调拨列表

        // On success a toast is shown, RESULT_OK is set and the screen finishes. On failure the
        // server message is shown if it is valid, otherwise the generic save error.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).whDiaoBoOperate(
                BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(mParamsMap))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult mNormalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (mNormalPojoResult != null && mNormalPojoResult.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhDiaoBoEditActivity.this, R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            finish();
                        } else if (mNormalPojoResult != null && !mNormalPojoResult.isStatus() && BL_StringUtil.isValidString(mNormalPojoResult.getMsg())) {
                            showTipsDialog(mNormalPojoResult.getMsg());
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

    /**
     * 删除调拨申请单
     */
    private void doActionDelete() {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // Only the cookie and the application id are sent, so edits made on the form are
        // discarded.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .whDiaoBoDelete(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(wh_no_id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            // Reuses the save-success text for the toast, then finishes with
                            // RESULT_OK just like save.
                            new BL_ToastBottomTips(GalnoVexWhDiaoBoEditActivity.this, R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            finish();
                        } else if (normalPojoResult != null && !normalPojoResult.isStatus() && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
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
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            // A network or parse error shows its own message when it has one,
                            // otherwise the generic save error.
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion callback closes the dialog again, as in the other
                        // requests.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
