/*
 * Loads and displays the details of one transfer request, whose id comes from the "wh_no_id"
 * intent extra. onCreate binds the views and then calls doActionGetDetail. That method sends one
 * request with the stored "cookie" and "approle" values. Off the main thread it turns the returned
 * car list into choose_car_list and emits the first sign-list entry, if there is one. On the main
 * thread that entry fills the header fields. Each terminal callback (item, error, completion)
 * hides the loading dialog and shows the car count. Tapping the car-details row opens
 * GalnoVexWhCarOperateActivity with the collected list.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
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

public class GalnoVexWhDiaoBoViewActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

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
    private LinearLayout receive_num_layout;
    private TextView receive_num;
    private LinearLayout car_details_layout;
    private TextView car_details;
    private TextView remark;

    /**
     * Keeps its initial value when the intent has no "wh_no_id" extra, and the detail request is
     * still sent with it.
     */
    private String wh_no_id = "";

    /**
     * Only doActionGetDetail appends to this list, from inside flatMap off the main thread. The
     * main thread later reads it for the count and for the car-details screen.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel the detail request.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_view);

        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // Must run before initListener and before the title and back-button lines, because those
        // view fields stay null until findViewById has been called.
        initView();
        initListener();
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_view_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Starts the load from an empty list, since the response handler only appends.
        choose_car_list.clear();
        doActionGetDetail();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the subscriber callbacks, so the loading dialog and views are not
        // touched after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView)findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        no_show = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_no);
        tune_out_code = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_tune_out_code);
        tune_out = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_tune_out);
        tune_in_code = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_tune_in_code);
        tune_in = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_tune_in);
        contact_person = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_contact_person);
        contact_tel = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_contact_tel);
        contact_landline = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_contact_landline);
        transfer_time = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_transfer_time);
        transfer_way = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_transfer_way);
        receive_num_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awdbv_receive_num_layout);
        receive_num = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_receive_num);
        car_details_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awdbv_car_details_layout);
        car_details = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_car_details);
        remark = (TextView) findViewById(R.id.yy_bmp_wh_awdbv_remark);
    }

    private void initListener() {
        // The back button gets its listener in onCreate, so only the car-details row is wired
        // here.
        car_details_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so double taps do not open the
        // car screen twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_wh_awdbv_car_details_layout) {
            Intent intent = new Intent(GalnoVexWhDiaoBoViewActivity.this, GalnoVexWhCarOperateActivity.class);
            // The car screen gets the operate type "wh_caroperate_none" and the current list. A
            // tap before the response has arrived passes a list that may still be empty.
            intent.putExtra("wh_caroperate_type", "wh_caroperate_none");
            intent.putExtra("wh_carchoose_list", choose_car_list);
            startActivity(intent);
        }
    }

    private void doActionGetDetail() {
        showLoadingDialog();
        // The request carries the saved cookie, the request id made valid by toValidString, and
        // the saved "approle" value. It runs on a new thread until observeOn switches to the main
        // thread.
        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhDiaoBoDetails(BL_SpUtil.getString(GalnoVexWhDiaoBoViewActivity.this,"cookie"), BL_StringUtil.toValidString(wh_no_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyWhDiaoBoDetailsPojo>, ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean>>() {
                    @Override
                    public ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean> apply(NormalPojoResult<YyWhDiaoBoDetailsPojo> result) throws Exception {
                        // A success needs a non-null result, a true status and non-null data. Only
                        // then are cars collected and the header item chosen. Every other case
                        // becomes an error.
                        if (null != result && result.isStatus() && null != result.getData()) {
                            if (null != result.getData().getCarList()) {
                                for(int m = 0; m < result.getData().getCarList().size(); m++) {
                                    YyWhDiaoBoDetailsPojo.CarListBean carListBean  = result.getData().getCarList().get(m);
                                    YyWhCarChoosePojo carPojo = new YyWhCarChoosePojo();

                                    carPojo.setApplyCarId(BL_StringUtil.toValidString(carListBean.getApplyCarId()));
                                    carPojo.setBrand(BL_StringUtil.toValidString(carListBean.getBrand()));
                                    // The series value fills both carSystem and marketNaming.
                                    // Likewise, the model value fills both carType and
                                    // promotionNaming below.
                                    carPojo.setCarSystem(BL_StringUtil.toValidString(carListBean.getSerires()));
                                    carPojo.setMarketNaming(BL_StringUtil.toValidString(carListBean.getSerires()));
                                    carPojo.setCarType(BL_StringUtil.toValidString(carListBean.getModel()));
                                    carPojo.setPromotionNaming(BL_StringUtil.toValidString(carListBean.getModel()));
                                    carPojo.setColor(BL_StringUtil.toValidString(carListBean.getColor()));
                                    carPojo.setVin(BL_StringUtil.toValidString(carListBean.getVin()));
                                    carPojo.setVsn(BL_StringUtil.toValidString(carListBean.getVsn()));
                                    carPojo.setWarehouseCode(BL_StringUtil.toValidString(carListBean.getWarehouseCode()));
                                    carPojo.setWarehouseName(BL_StringUtil.toValidString(carListBean.getWarehouseName()));
                                    // The in-warehouse uses the car's own in-warehouse code and
                                    // name. The out-warehouse reuses the same warehouse code and
                                    // name set just above.
                                    carPojo.setInWarehouse(BL_StringUtil.toValidString(carListBean.getInWarehouseCode()),
                                            BL_StringUtil.toValidString(carListBean.getInWarehouseName()));
                                    carPojo.setOutWarehouse(BL_StringUtil.toValidString(carListBean.getWarehouseCode()),
                                            BL_StringUtil.toValidString(carListBean.getWarehouseName()));
                                    carPojo.setIsEntry(BL_StringUtil.toValidString(carListBean.getIsEntry()));

                                    choose_car_list.add(carPojo);
                                }
                            }

                            // Only the first sign-list entry drives the header. Any further
                            // entries are ignored.
                            if (null != result.getData().getSignList() && result.getData().getSignList().size() > 0) {
                                return Observable.just(result.getData().getSignList().get(0));
                            }
                            // With no sign entry, only the completion action runs. The header
                            // fields stay as the layout left them, but the car count is still
                            // shown.
                            return Observable.<YyWhDiaoBoDetailsPojo.SignListBean>empty();
                        } else if (null != result && BL_StringUtil.isValidString(result.getMsg())) {
                            // The server message is preferred. The generic data-error string below
                            // is used when the result is null or its message is not valid.
                            return Observable.error(new Throwable(result.getMsg()));
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexWhDiaoBoViewActivity.this, R.string.bl_error_getdata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoDetailsPojo.SignListBean>() {
                    @Override
                    public void accept(YyWhDiaoBoDetailsPojo.SignListBean detailsPojo) throws Exception {
                        // For a single emitted item, both this consumer and the completion action
                        // run. So the dialog is closed twice and the count is set twice.
                        closeLoadingDialog();
                        if (detailsPojo != null) {
                            no_show.setText(BL_StringUtil.toShowText(detailsPojo.getApplyNo()));
                            tune_out_code.setText(BL_StringUtil.toShowText(detailsPojo.getOutDealerCode()));
                            tune_out.setText(BL_StringUtil.toShowText(detailsPojo.getOutDealerName()));

                            tune_in_code.setText(BL_StringUtil.toShowText(detailsPojo.getInDealerCode()));
                            tune_in.setText(BL_StringUtil.toShowText(detailsPojo.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(detailsPojo.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(detailsPojo.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(detailsPojo.getContactPhone()));
                            transfer_time.setText(BL_StringUtil.toShowText(detailsPojo.getApplyDate()));
                            // The allocation mode arrives as a code and is shown as the name that
                            // YY_SqlLiteUtil looks up for it.
                            transfer_way.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(
                                    GalnoVexWhDiaoBoViewActivity.this, BL_StringUtil.toValidString(detailsPojo.getAllocateMode()))));
                            // the received count is shown only for these two apply states
                            if (BL_StringUtil.toValidString(detailsPojo.getApplyStatus()).equals("14301011")
                                    ||BL_StringUtil.toValidString(detailsPojo.getApplyStatus()).equals("14301006")) {
                                receive_num_layout.setVisibility(View.VISIBLE);
                                // The "" + prefix makes the count a String. An int passed straight
                                // to setText would be read as a string resource id.
                                receive_num.setText("" + detailsPojo.getEntryCarCount());
                            } else {
                                receive_num_layout.setVisibility(View.GONE);
                            }
                            remark.setText(BL_StringUtil.toShowText(detailsPojo.getRemark()));
                        }
                        // Set outside the null check, so the count shows even when the emitted
                        // entry is null.
                        car_details.setText("" + choose_car_list.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Shows however many cars were collected before the failure. When the
                        // failure comes from a non-success result, no cars were added.
                        car_details.setText("" + choose_car_list.size());
                        // A non-empty throwable message is shown as is. Otherwise the generic
                        // data-error string is used.
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reached after the single item, or directly when flatMap returned an
                        // empty Observable.
                        closeLoadingDialog();
                        car_details.setText("" + choose_car_list.size());
                    }
                });
    }
}
