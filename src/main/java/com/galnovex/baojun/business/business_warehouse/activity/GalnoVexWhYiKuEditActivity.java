/*
 * Loads one existing transfer application, identified by the wh_no_id extra, and lets the user
 * edit its receiving party, receiving warehouse, contacts and remark before saving it, deleting it
 * or approving it. onCreate reads the extras, binds the views and starts doActionGetDetail. That
 * load fills both the screen and the shared selection state: choose_tune_pojo,
 * choose_warehouse_pojo, choose_car_list, outDealerCode and applyStatus. The two chooser
 * activities return new picks through onActivityResult into that same state, which onClick
 * validates before doActionSubmit sends it as a JSON body. Each write request shows a loading
 * dialog that the callbacks close, and on a true status the activity returns RESULT_OK and
 * finishes.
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
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhWareHousePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 异库编辑
 */

public class GalnoVexWhYiKuEditActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView no_show, tune_out_code_show, tune_out_show, transfer_party_code_show, transfer_party_show;
    private TextView vin_show, model_show, outwarehouse_show, inwarehouse_show;
    private EditText contact_person_input, contact_tel_input, contact_landline_input;
    private TextView transfer_time;
    private EditText remark_input;
    private TextView remark_tips;
    private LinearLayout transfer_party_code_layout, transfer_party_layout, inwarehouse_layout;

    private Button sure_submit, review_submit, delete_submit;

    /**
     * Taken from the wh_show_approval extra, defaulting to false. onCreate hides the review button
     * when it is false, so doActionOutReview can only be reached when the caller passes true.
     */
    private boolean showApproval = false;
    /**
     * Application ID read from the wh_no_id extra. Detail, save, delete and review all send it as
     * moveApplyId, and it stays an empty string when the extra is absent.
     */
    private String wh_no_id = "";
    /**
     * Copied from the detail response and sent back unchanged by save. It stays empty until a
     * detail load succeeds.
     */
    private String applyStatus = "";
    /**
     * Sending dealer code from the detail response. onClick compares the chosen receiving dealer
     * against it to reject a transfer to the same party, and save sends it as outDealerCode.
     */
    private String outDealerCode = "";
    /**
     * Only the detail request is kept, so only it is disposed in onDestroy. The save, delete and
     * review subscriptions are not stored.
     */
    private Disposable detailDisposable;

    /**
     * Holds the vehicle built from the detail response. The display and save read only index 0,
     * and onClick refuses to save while the list is empty.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();
    /**
     * Receiving warehouse. It starts as an empty object, so the save check on its warehouse code
     * fails until the detail load or the store chooser supplies a code.
     */
    private YyWhWareHousePojo choose_warehouse_pojo = new YyWhWareHousePojo();
    /**
     * Receiving party. It is passed to the party chooser as the current selection, and its dealer
     * code scopes the store chooser.
     */
    private YyWhTuneChoosePojo choose_tune_pojo = new YyWhTuneChoosePojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_edit);

        // The hasExtra checks keep the field defaults when the caller omits an extra.
        if (getIntent() != null && getIntent().hasExtra("wh_show_approval")) {
            showApproval = getIntent().getBooleanExtra("wh_show_approval", false);
        }

        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // initView must run before initListener and before the setText and visibility calls below,
        // because all of them dereference the view fields that initView assigns.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_edit_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The label is set whatever showApproval is; only visibility depends on the flag.
        review_submit.setText(R.string.yy_bmp_wh_yk_approval_by_out);
        if (showApproval) {
            review_submit.setVisibility(View.VISIBLE);
        } else {
            review_submit.setVisibility(View.GONE);
        }

        // The list is emptied before the load, so the vehicle the detail callback appends sits at
        // index 0.
        choose_car_list.clear();
        // Screen fields stay blank until this asynchronous load delivers.
        doActionGetDetail();
    }

    /**
     * Binds each view field from the layout. The layout must contain every one of these IDs,
     * because later code uses the fields without null checks.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        no_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_no);
        tune_out_code_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_tune_out_code);
        tune_out_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_tune_out);
        transfer_party_code_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awyke_transfer_party_code_layout);
        transfer_party_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awyke_transfer_party_layout);
        transfer_party_code_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_transfer_party_code);
        transfer_party_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_transfer_party);
        vin_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_vin);
        model_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_model);
        outwarehouse_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_outwarehouse);
        inwarehouse_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awyke_inwarehouse_layout);
        inwarehouse_show = (TextView) findViewById(R.id.yy_bmp_wh_awyke_inwarehouse);
        contact_person_input = (EditText) findViewById(R.id.yy_bmp_wh_awyke_contact_person_input);
        contact_tel_input = (EditText) findViewById(R.id.yy_bmp_wh_awyke_contact_tel_input);
        contact_landline_input = (EditText) findViewById(R.id.yy_bmp_wh_awyke_contact_landline_input);
        transfer_time = (TextView) findViewById(R.id.yy_bmp_wh_awyke_transfer_time);
        remark_input = (EditText) findViewById(R.id.yy_bmp_wh_awyke_remark);
        remark_tips = (TextView) findViewById(R.id.yy_bmp_wh_awyke_remark_tips);

        sure_submit = (Button) findViewById(R.id.yy_bmp_wh_awyke_sure);
        review_submit = (Button) findViewById(R.id.yy_bmp_wh_awyke_review);
        delete_submit = (Button) findViewById(R.id.yy_bmp_wh_awyke_delete);

    }

    /**
     * Both dealer rows share one handler branch target, the party chooser. The warehouse row needs
     * a chosen party first.
     */
    private void initListener() {
        transfer_party_code_layout.setOnClickListener(this);
        transfer_party_layout.setOnClickListener(this);
        inwarehouse_layout.setOnClickListener(this);

        sure_submit.setOnClickListener(this);
        review_submit.setOnClickListener(this);
        delete_submit.setOnClickListener(this);

        remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the remark length as a bare number; for example, typing "abc" shows "3".
                // The watcher also fires when the detail load calls setText on remark_input, so
                // the count matches the loaded remark.
                remark_tips.setText(editable.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops the tap when ButtonUtils reports a fast repeat. This happens before any branch, so
        // it also guards the network actions.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            GalnoVexWhYiKuEditActivity.this.finish();
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_transfer_party_code_layout) {
            Intent intent = new Intent(GalnoVexWhYiKuEditActivity.this, GalnoVexWhTuneChooseActivity.class);
            intent.putExtra("wh_tunechoose_type", "wh_tunecarchoose_in");
            intent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            intent.putExtra("wh_tunechoose_self", true);
            startActivityForResult(intent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_transfer_party_layout) {
            Intent intent = new Intent(GalnoVexWhYiKuEditActivity.this, GalnoVexWhTuneChooseActivity.class);
            intent.putExtra("wh_tunechoose_type", "wh_tunecarchoose_in");
            intent.putExtra("wh_tunechoose_pojo", choose_tune_pojo);
            intent.putExtra("wh_tunechoose_self", true);
            startActivityForResult(intent, AppConstant.GOTO_WH_TUNECHOOSE);
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_inwarehouse_layout) {
            // Warehouses are chosen per receiving dealer code, so the store chooser is blocked
            // while that code is not a valid string, for example before the detail has loaded.
            if (choose_tune_pojo == null || (!BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode()))) {
                showTipsDialog(R.string.yy_bmp_wh_error_yk_tunein_none);
            } else {
                Intent intent = new Intent(GalnoVexWhYiKuEditActivity.this, GalnoVexWhStoreChooseActivity.class);
                intent.putExtra("wh_in_dealercode", choose_tune_pojo.getDealerCode());
                startActivityForResult(intent, AppConstant.GOTO_WH_STORECHOOSE);
            }
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_sure) {
            // Save runs four checks in order: a party is set, the party differs from the sending
            // dealer, a vehicle is present, and a warehouse code is set. The first check that
            // fails shows its tip and returns without a request.
            if (choose_tune_pojo == null || (!BL_StringUtil.isValidString(choose_tune_pojo.getDealerCode()))) {
                showTipsDialog(R.string.yy_bmp_wh_error_yk_tunein_none);
                return;
            }

            // Both codes are normalised by toValidString before equals. For example, a chosen
            // dealer "D001" with outDealerCode "D001" shows the same-party tip and sends nothing.
            if (BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()).equals(BL_StringUtil.toValidString(outDealerCode))) {
                showTipsDialog(R.string.yy_bmp_wh_error_same_tunein_tuneout);
                return;
            }

            // Only the detail load fills this list, so the check fails when the detail has not
            // arrived or came back null.
            if (choose_car_list == null || choose_car_list.size() <= 0) {
                showTipsDialog(R.string.yy_bmp_wh_error_carchoose_none);
                return;
            }

            if (choose_warehouse_pojo == null || (!BL_StringUtil.isValidString(choose_warehouse_pojo.getWarehouseCode()))) {
                showTipsDialog(R.string.yy_bmp_wh_error_whchoose_none);
                return;
            }

            doActionSubmit();
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_delete) {
            // Delete and review skip every field check above and send only the application ID.
            doActionOutDelete();
        } else if (v.getId() == R.id.yy_bmp_wh_awyke_review) {
            doActionOutReview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results for the two known request codes are handled; anything else leaves
        // the state untouched.
        if (resultCode == RESULT_OK && AppConstant.GOTO_WH_TUNECHOOSE == requestCode) {
            // The instanceof test guards the cast. A missing or differently typed extra leaves the
            // current party unchanged.
            if (data != null && data.hasExtra("wh_tunechoose_pojo") && (data.getSerializableExtra("wh_tunechoose_pojo") instanceof YyWhTuneChoosePojo)) {
                choose_tune_pojo = (YyWhTuneChoosePojo) data.getSerializableExtra("wh_tunechoose_pojo");
                transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));

                // Any party pick resets the warehouse to an empty object, even if the same party
                // is picked again, because warehouses belong to a dealer. For example, with loaded
                // party A and warehouse W1, picking party B drops W1, and save is refused until a
                // warehouse of B is chosen.
                choose_warehouse_pojo = new YyWhWareHousePojo();
                inwarehouse_show.setText("");
            }
        } else if (resultCode == RESULT_OK && AppConstant.GOTO_WH_STORECHOOSE == requestCode) {
            if (data != null && data.hasExtra("wh_store_choose") && (data.getSerializableExtra("wh_store_choose") instanceof YyWhWareHousePojo)) {
                // Replaces the whole warehouse object. Only its name is shown, but its code is
                // what the save check reads and what save sends.
                choose_warehouse_pojo = (YyWhWareHousePojo) data.getSerializableExtra("wh_store_choose");
                inwarehouse_show.setText(BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseName()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending detail request before super.onDestroy, so its callbacks do not
        // update views of a destroyed activity.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取详情
     */
    private void doActionGetDetail() {
        // The dialog is closed only by the error consumer and the completion action, not by the
        // success consumer.
        showLoadingDialog();
        // The request sends the stored cookie, the application ID and the stored approle. It runs
        // on a new thread and delivers on the main thread, so the callbacks can update views
        // directly.
        detailDisposable = NetRetrofit.getInstance(GalnoVexWhYiKuEditActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhYikuDetails(BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "cookie"),
                        BL_StringUtil.toValidString(wh_no_id), BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
                    @Override
                    public void accept(YyWhYiKuDetailsPojo yyWhYiKuDetailsPojo) throws Exception {
                        if (null != yyWhYiKuDetailsPojo) {
                            // Every response field goes through BL_StringUtil before it is stored
                            // or shown.
                            applyStatus = BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getApplyStatus());
                            // choose_tune_pojo is recreated only when null; otherwise it is
                            // updated in place, so the loaded in-dealer becomes the current
                            // receiving party.
                            if (choose_tune_pojo == null) {
                                choose_tune_pojo = new YyWhTuneChoosePojo();
                            }
                            // Both code setters get the same in-dealer code. The validation and
                            // the store chooser read getDealerCode.
                            choose_tune_pojo.setDEALER_CODE(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInDealerCode()));
                            choose_tune_pojo.setDealerCode(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInDealerCode()));
                            choose_tune_pojo.setDealerName(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInDealerName()));

                            // Kept for the same-party check in onClick and sent back on save.
                            outDealerCode = BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutDealerCode());

                            // Rebuilds one vehicle from the flat detail fields. Series fills both
                            // car system and market naming, model fills both car type and
                            // promotion naming, and the out warehouse is set through both the
                            // plain setters and setOutWarehouse. Save later reads getCarSystem,
                            // getCarType and the out-warehouse getters from this entry.
                            YyWhCarChoosePojo carchoose1 = new YyWhCarChoosePojo();
                            carchoose1.setBrand(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getBrand()));
                            carchoose1.setCarSystem(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getSerires()));
                            carchoose1.setMarketNaming(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getSerires()));
                            carchoose1.setCarType(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getModel()));
                            carchoose1.setPromotionNaming(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getModel()));
                            carchoose1.setColor(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getColor()));
                            carchoose1.setVin(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getVin()));
                            carchoose1.setVsn(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getVsn()));
                            carchoose1.setWarehouseCode(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutWarehouseCode()));
                            carchoose1.setWarehouseName(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutWarehouseName()));
                            carchoose1.setInWarehouse(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInWarehouseCode()), BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInWarehouseName()));
                            carchoose1.setOutWarehouse(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutWarehouseCode()), BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutWarehouseName()));
                            // Appended to the list that onCreate cleared, so this entry is the
                            // index-0 vehicle read by the display below and by save.
                            choose_car_list.add(carchoose1);

                            no_show.setText(BL_StringUtil.toShowText(yyWhYiKuDetailsPojo.getMoApplyNo()));
                            tune_out_code_show.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutDealerCode()));
                            tune_out_show.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getOutDealerName()));
                            transfer_party_code_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
                            transfer_party_show.setText(BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));
                            contact_person_input.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getContactPersonName()));
                            contact_tel_input.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getContactTel()));
                            contact_landline_input.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getContactPhone()));
                            transfer_time.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getApplyDate()));
                            remark_input.setText(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getRemark()));

                            // This always passes here, because an entry was just added above.
                            if (choose_car_list != null && choose_car_list.size() > 0) {
                                vin_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getVin()));
                                model_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getCarType()));
                                outwarehouse_show.setText(BL_StringUtil.toShowText(choose_car_list.get(0).getOutWarehouseName()));
                            }
                            // The loaded in-warehouse is written into the existing object. A valid
                            // code lets save pass its warehouse check without a new pick.
                            choose_warehouse_pojo.setWarehouseCode(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInWarehouseCode()));
                            choose_warehouse_pojo.setWarehouseName(BL_StringUtil.toValidString(yyWhYiKuDetailsPojo.getInWarehouseName()));
                            inwarehouse_show.setText(BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseName()));
                        } else {
                            // A null body shows the generic load-error tip, and the dialog is left
                            // for the completion action to close.
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The thrown error's message is preferred when it is a valid string;
                        // otherwise the generic load-error text is shown.
                        closeLoadingDialog();
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 保存
     */
    private void doActionSubmit() {
        // Auto-close is turned off so the dialog stays up until a callback closes it with
        // auto-close back on. If getLoadingDialog returns null, the request runs with no dialog.
        if (null != getLoadingDialog()) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // The flat string map becomes a JSON body through NetUtil.mapToJsonBody. applyBy comes
        // from the stored employee_name, not from the screen, and the contact and remark values
        // are read from the inputs at tap time.
        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));
        params.put("applyStatus", BL_StringUtil.toValidString(applyStatus));
        params.put("applyBy", BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "employee_name"));
        params.put("contactPersonName", BL_StringUtil.toValidString(contact_person_input.getText().toString()));
        params.put("contactTel", BL_StringUtil.toValidString(contact_tel_input.getText().toString()));
        params.put("contactPhone", BL_StringUtil.toValidString(contact_landline_input.getText().toString()));
        params.put("inDealerCode", BL_StringUtil.toValidString(choose_tune_pojo.getDealerCode()));
        params.put("inDealerName", BL_StringUtil.toValidString(choose_tune_pojo.getDealerName()));
        params.put("remark", BL_StringUtil.toValidString(remark_input.getText().toString()));
        // The vehicle fields and the request itself sit inside this check. onClick already refuses
        // an empty list, so from the save button the request is always sent.
        if (choose_car_list != null && choose_car_list.size() > 0) {
            params.put("vin", BL_StringUtil.toValidString(choose_car_list.get(0).getVin()));
            params.put("vsn", BL_StringUtil.toValidString(choose_car_list.get(0).getVsn()));
            params.put("outDealerCode", BL_StringUtil.toValidString(outDealerCode));
            params.put("outWarehouseCode", BL_StringUtil.toValidString(choose_car_list.get(0).getOutWarehouseCode()));
            params.put("outWarehouseName", BL_StringUtil.toValidString(choose_car_list.get(0).getOutWarehouseName()));
            params.put("brand", BL_StringUtil.toValidString(choose_car_list.get(0).getBrand()));
            // The keys mirror the detail fields. serires takes getCarSystem and model takes
            // getCarType, which the detail load filled from getSerires and getModel, so unedited
            // values round-trip unchanged.
            params.put("serires", BL_StringUtil.toValidString(choose_car_list.get(0).getCarSystem()));
            params.put("model", BL_StringUtil.toValidString(choose_car_list.get(0).getCarType()));
            params.put("color", BL_StringUtil.toValidString(choose_car_list.get(0).getColor()));
            params.put("inWarehouseCode", BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseCode()));
            params.put("inWarehouseName", BL_StringUtil.toValidString(choose_warehouse_pojo.getWarehouseName()));

            // The cookie and the operation type "out" travel alongside the JSON body.
            NetRetrofit.getInstance(GalnoVexWhYiKuEditActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                    .whYiKuOperate(BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "cookie"), "out", NetUtil.mapToJsonBody(params))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NormalPojoResult>() {
                        @Override
                        public void accept(NormalPojoResult normalPojoResult) throws Exception {
                            // Every callback closes the dialog first, so whichever one runs, the
                            // dialog ends.
                            if (null != getLoadingDialog()) {
                                getLoadingDialog().setCanAutoClose(true).close();
                            }

                            // There are three outcomes. A true status toasts, returns RESULT_OK
                            // and finishes. A false status with a valid message shows the server
                            // message. Anything else, including a null body, shows the generic
                            // save error.
                            if (null != normalPojoResult && normalPojoResult.isStatus()) {
                                new BL_ToastBottomTips(GalnoVexWhYiKuEditActivity.this, R.string.bl_succ_savedata).show();
                                setResult(RESULT_OK);
                                GalnoVexWhYiKuEditActivity.this.finish();
                            } else if (null != normalPojoResult && (!normalPojoResult.isStatus()) && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (null != getLoadingDialog()) {
                                getLoadingDialog().setCanAutoClose(true).close();
                            }

                            // A thrown error shows its own message when that message is a valid
                            // string; otherwise the generic save error is shown.
                            if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                                showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Completion closes the dialog again; each close is guarded only by
                            // the null check on getLoadingDialog.
                            if (null != getLoadingDialog()) {
                                getLoadingDialog().setCanAutoClose(true).close();
                            }
                        }
                    });
        }
    }

    /**
     * 异库申请-调出-删除
     */
    private void doActionOutDelete() {
        // Follows the same dialog and result pattern as doActionSubmit, but the body holds only
        // moveApplyId and goes to whYiKuOutDelete.
        if (null != getLoadingDialog()) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));
        NetRetrofit.getInstance(GalnoVexWhYiKuEditActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .whYiKuOutDelete(BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On a true status, the saved-data toast is reused, RESULT_OK goes to the
                        // launching activity and the screen closes. A false status with a valid
                        // message shows that message instead.
                        if (null != normalPojoResult && normalPojoResult.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhYiKuEditActivity.this, R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            GalnoVexWhYiKuEditActivity.this.finish();
                        } else if (null != normalPojoResult && (!normalPojoResult.isStatus()) && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request closes the dialog and shows the thrown error's message
                        // when it is a valid string; otherwise it shows the generic save error.
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Closes the dialog when the request completes.
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * 异库申请-调出-审核
     */
    private void doActionOutReview() {
        // Reachable only through the review button, which is visible only when showApproval is
        // true. It sends only moveApplyId to whYiKuOutCheck.
        if (null != getLoadingDialog()) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));
        NetRetrofit.getInstance(GalnoVexWhYiKuEditActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .whYiKuOutCheck(BL_SpUtil.getString(GalnoVexWhYiKuEditActivity.this, "cookie"), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // The outcome handling matches delete: a true status toasts, returns
                        // RESULT_OK and finishes, and a false status shows the server message or
                        // the generic save error.
                        if (null != normalPojoResult && normalPojoResult.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhYiKuEditActivity.this, R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            GalnoVexWhYiKuEditActivity.this.finish();
                        } else if (null != normalPojoResult && (!normalPojoResult.isStatus()) && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request closes the dialog and shows the error message or the
                        // generic save-error text.
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Closes the dialog when the request completes.
                        if (null != getLoadingDialog()) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
