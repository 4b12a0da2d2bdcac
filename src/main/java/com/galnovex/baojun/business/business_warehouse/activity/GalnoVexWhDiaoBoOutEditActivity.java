/*
 * Loads one transfer record by the id passed in the intent, shows its first sign entry in
 * read-only text views, turns its car entries into a list and shows how many there are; the user
 * can open that list on GalnoVexWhCarOperateActivity or confirm the out-stock step. The detail
 * request fills choose_car_list on a background thread inside flatMap, and the main-thread
 * callbacks then read it to show the count and pass it on. Confirming posts only APPLY_ID; on
 * success the screen sets RESULT_OK and finishes, otherwise it shows the server message or a
 * default error string.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;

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
import java.util.Map;

/**
 * 调拨出库确认单据
 *
 */
public class GalnoVexWhDiaoBoOutEditActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Header views from the shared title bar layout; the back layout is only made visible and
     * clickable in onCreate.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;

    /**
     * Read-only fields filled from the first sign entry of the detail response; they keep their
     * layout text if the response has no sign entries.
     */
    private TextView no_show;
    private TextView tune_out_code;
    private TextView tune_out;
    private TextView tune_in_code;
    private TextView tune_in;
    private TextView contact_person;
    private TextView contact_tel;
    private TextView contact_landline;
    private TextView transfer_time;
    private TextView transfer_way;
    private LinearLayout car_details_layout;
    private TextView car_details;
    private TextView remark;
    private Button sure_submit;

    /**
     * Id of the record being confirmed; stays "" when the intent carries no "wh_no_id", and is
     * passed through toValidString in both the detail and the submit request.
     */
    private String wh_no_id = "";
    /**
     * Cars built from the detail response, one entry per car, in response order; its size is what
     * car_details shows, and the whole list is put into the intent that opens the car screen.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();
    /**
     * Holds only the detail request's subscription so onDestroy can dispose it; the submit request
     * is not stored here.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_out_edit);

        // Without this extra the requests go out with the empty default id.
        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // initView must run first, because initListener and the title setup below dereference the
        // views it assigns.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_out_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Ensures the list is empty before doActionGetDetail appends one entry per car, so the
        // count starts from zero.
        choose_car_list.clear();
        doActionGetDetail();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the detail callbacks from touching views or dialogs after the screen is
        // gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        no_show = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_no);
        tune_out_code = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_tune_out_code);
        tune_out = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_tune_out);
        tune_in_code = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_tune_in_code);
        tune_in = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_tune_in);
        contact_person = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_contact_person);
        contact_tel = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_contact_tel);
        contact_landline = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_contact_landline);
        transfer_time = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_transfer_time);
        transfer_way = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_transfer_way);
        car_details_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awdboe_car_details_layout);
        car_details = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_car_details);
        remark = (TextView) findViewById(R.id.yy_bmp_wh_awdboe_remark);
        sure_submit = (Button) findViewById(R.id.yy_bmp_wh_awdboe_sure);
    }

    private void initListener() {
        car_details_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonUtils treats as a rapid repeat are dropped for all three clickable
        // views.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_wh_awdboe_car_details_layout) {
            // The car screen gets the "wh_caroperate_none" mode and the current list; it is
            // started with startActivity, so nothing it returns comes back to this screen.
            Intent intent = new Intent(GalnoVexWhDiaoBoOutEditActivity.this, GalnoVexWhCarOperateActivity.class);
            intent.putExtra("wh_caroperate_type", "wh_caroperate_none");
            intent.putExtra("wh_carchoose_list", choose_car_list);
            startActivity(intent);
        } else if (v.getId() == R.id.yy_bmp_wh_awdboe_sure) {
            doActionSubmit();
        }
    }

    /**
     * 查询详情
     */
    private void doActionGetDetail() {
        // The dialog opened here is closed by whichever terminal callback runs: error, or item
        // followed by completion.
        showLoadingDialog();
        // The cookie and approle values stored in shared preferences go with the record id; the
        // call runs on a new thread.
        disposable = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhDiaoBoDetails(BL_SpUtil.getString(GalnoVexWhDiaoBoOutEditActivity.this, "cookie"),
                        BL_StringUtil.toValidString(wh_no_id),
                        BL_SpUtil.getString(GalnoVexWhDiaoBoOutEditActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyWhDiaoBoDetailsPojo>, ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean>>() {
                    @Override
                    public ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean> apply(NormalPojoResult<YyWhDiaoBoDetailsPojo> result) throws Exception {
                        // A response counts as usable only when it is non-null, its status is true
                        // and it has data; only then are cars added.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            if (result.getData().getCarList() != null) {
                                // Each car becomes a YyWhCarChoosePojo: the series value fills
                                // both car system and market naming, the model fills both car type
                                // and promotion naming, and the warehouse code and name fill both
                                // the warehouse and out-warehouse fields.
                                for (int i = 0; i < result.getData().getCarList().size(); i++) {
                                    YyWhDiaoBoDetailsPojo.CarListBean temp_bean = result.getData().getCarList().get(i);
                                    YyWhCarChoosePojo temp_choose = new YyWhCarChoosePojo();
                                    temp_choose.setApplyCarId(BL_StringUtil.toValidString(temp_bean.getApplyCarId()));
                                    temp_choose.setBrand(BL_StringUtil.toValidString(temp_bean.getBrand()));
                                    temp_choose.setCarSystem(BL_StringUtil.toValidString(temp_bean.getSerires()));
                                    temp_choose.setMarketNaming(BL_StringUtil.toValidString(temp_bean.getSerires()));
                                    temp_choose.setCarType(BL_StringUtil.toValidString(temp_bean.getModel()));
                                    temp_choose.setPromotionNaming(BL_StringUtil.toValidString(temp_bean.getModel()));
                                    temp_choose.setColor(BL_StringUtil.toValidString(temp_bean.getColor()));
                                    temp_choose.setVin(BL_StringUtil.toValidString(temp_bean.getVin()));
                                    temp_choose.setVsn(BL_StringUtil.toValidString(temp_bean.getVsn()));
                                    temp_choose.setWarehouseCode(BL_StringUtil.toValidString(temp_bean.getWarehouseCode()));
                                    temp_choose.setWarehouseName(BL_StringUtil.toValidString(temp_bean.getWarehouseName()));
                                    temp_choose.setInWarehouse(BL_StringUtil.toValidString(temp_bean.getInWarehouseCode()), BL_StringUtil.toValidString(temp_bean.getInWarehouseName()));
                                    temp_choose.setOutWarehouse(BL_StringUtil.toValidString(temp_bean.getWarehouseCode()), BL_StringUtil.toValidString(temp_bean.getWarehouseName()));
                                    temp_choose.setIsEntry(BL_StringUtil.toValidString(temp_bean.getIsEntry()));
                                    choose_car_list.add(temp_choose);
                                }
                            }

                            // Only the first sign entry is emitted; with none the stream completes
                            // without an item, so only the completion Action runs and the text
                            // fields keep their layout values.
                            if (result.getData().getSignList() != null && result.getData().getSignList().size() > 0) {
                                return Observable.just(result.getData().getSignList().get(0));
                            } else {
                                return Observable.empty();
                            }
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            return Observable.error(new Throwable(result.getMsg()));
                        } else {
                            return Observable.error(new Throwable(
                                    BL_StringUtil.getResString(GalnoVexWhDiaoBoOutEditActivity.this, R.string.bl_error_getdata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoDetailsPojo.SignListBean>() {
                    @Override
                    public void accept(YyWhDiaoBoDetailsPojo.SignListBean dataBean) throws Exception {
                        // With one emitted item this runs before the completion Action, which
                        // closes the dialog and sets the count again.
                        closeLoadingDialog();
                        if (dataBean != null) {
                            no_show.setText(BL_StringUtil.toShowText(dataBean.getApplyNo()));
                            tune_out_code.setText(BL_StringUtil.toShowText(dataBean.getOutDealerCode()));
                            tune_out.setText(BL_StringUtil.toShowText(dataBean.getOutDealerName()));
                            tune_in_code.setText(BL_StringUtil.toShowText(dataBean.getInDealerCode()));
                            tune_in.setText(BL_StringUtil.toShowText(dataBean.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(dataBean.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(dataBean.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(dataBean.getContactPhone()));
                            transfer_time.setText(BL_StringUtil.toShowText(dataBean.getApplyDate()));
                            // The allocate mode arrives as a code and is shown as the name that
                            // YY_SqlLiteUtil looks up for that code.
                            transfer_way.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(GalnoVexWhDiaoBoOutEditActivity.this, BL_StringUtil.toValidString(dataBean.getAllocateMode()))));
                            remark.setText(BL_StringUtil.toShowText(dataBean.getRemark()));
                        }

                        // The count comes from choose_car_list, already filled by flatMap before
                        // this item was emitted; with 3 cars in the response it shows "3".
                        car_details.setText(choose_car_list.size() + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The count is still shown on error; a failed response adds no cars, so it
                        // reads "0" in that case.
                        car_details.setText(choose_car_list.size() + "");

                        // Shows the throwable's message if it has one, e.g. the server msg from
                        // flatMap, otherwise the default get-data error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after a normal item and also when no sign entry exists, so the
                        // count is set and the dialog closed on both paths.
                        closeLoadingDialog();
                        car_details.setText(choose_car_list.size() + "");
                    }
                });
    }

    /**
     * 出库
     */
    private void doActionSubmit() {
        // Auto-close is turned off while the request runs; each callback below turns it back on
        // before closing the dialog.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // The body holds only APPLY_ID; with no extra it is sent as the empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("APPLY_ID", BL_StringUtil.toValidString(wh_no_id));

        NetRetrofit.getInstance(GalnoVexWhDiaoBoOutEditActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .whDiaoBoOutStorage(BL_SpUtil.getString(GalnoVexWhDiaoBoOutEditActivity.this, "cookie"),
                        NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        // Closing first means the dialog is gone before any toast or tips dialog
                        // appears.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // Success shows a toast, reports RESULT_OK to a caller that started this
                        // screen for a result, and closes the screen.
                        if (result != null && result.isStatus()) {
                            new BL_ToastBottomTips(GalnoVexWhDiaoBoOutEditActivity.this, R.string.bl_succ_savedata).show();
                            setResult(Activity.RESULT_OK);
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
                        // Network or parsing errors close the dialog the same way as a response
                        // does.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // The throwable's own message is shown when present, else the default save
                        // error string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion follows a response, so this close repeats the one done in the
                        // result Consumer; the null check covers the case where no loading dialog
                        // exists.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

}
