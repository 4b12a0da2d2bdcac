/*
 * Loads one transfer order by the wh_no_id extra, lets the user adjust which of its cars to
 * receive and into which warehouse, and then posts the stock-in together with the device's latest
 * location. onCreate reads the id, binds views, calls doActionGetDetail, and starts location
 * updates once coarse-location permission is held. doActionGetDetail fills choose_car_list from
 * the server's car list and fills the header from the first sign record, keeping applyNo and
 * inDealerCode for later steps. The car-details row hands choose_car_list to
 * GalnoVexWhCarOperateActivity, and onActivityResult replaces the list's contents with what comes
 * back. Submitting needs a location fix and at least one chosen car; chosen cars without an
 * in-warehouse can be given one warehouse in bulk before doActionSubmit posts the request.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.Warehouse;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;
import com.galnovex.baojun.business.business_warehouse.popup.DialogWarehouseChoose;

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
 * describe：库房-调拨入库-编辑
 *
 */
public class GalnoVexWhDiaoBoInEditActivity extends BL_BaseActivity implements View.OnClickListener, AMapLocationListener {

    /**
     * Views are bound once in initView and are later written without null checks, so initView must
     * run before anything that sets their text or listeners.
     */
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
    /**
     * Shows the entry car count from the sign record, while car_details shows the size of
     * choose_car_list; the two can differ.
     */
    private TextView receive_num;
    /**
     * Tapping this row opens the car chooser; along with sure_submit and left_back it is one of
     * the three views routed to onClick.
     */
    private LinearLayout car_details_layout;
    private TextView car_details;
    private TextView remark;
    private Button sure_submit;

    /**
     * Stays empty if the launching Intent lacks the extra; both the detail query and the submit
     * body still carry this value.
     */
    private String wh_no_id = "";//调拨配车单ID
    /**
     * Filled only when the detail response includes a sign record, and sent as applyNo on submit,
     * so it stays empty if that record never arrived.
     */
    private String applyNo = "";//调拨配车单号
    /**
     * Set from the first sign record and passed to both the car chooser and the bulk warehouse
     * dialog, which therefore see an empty code until the detail load delivers a header.
     */
    private String inDealerCode = "";//入库库房对应的经销商
    /**
     * Holds every car of the order, chosen or not; filled by the detail load, replaced wholesale
     * by onActivityResult, and read by both count helpers and doActionSubmit. Each entry's
     * isChoose flag and in-warehouse code decide whether it is submitted.
     */
    private ArrayList<YyWhCarChoosePojo> choose_car_list = new ArrayList<>();//选择车辆的列表数据
    /**
     * Only the detail subscription is kept here, so that onDestroy can dispose it.
     */
    private Disposable disposable;

    //定位相关
    private AMapLocationClient mlocationClient = null;//定位客户端
    /**
     * Built in initLocationOption with high-accuracy mode, a 2000 ms interval and a 5000 ms HTTP
     * timeout.
     */
    private AMapLocationClientOption mLocationOption = null;//定位参数
    /**
     * Last reported address, sent as receiptAddress on submit.
     */
    private String currentAddress = "";//当前地址(GPS定位)
    /**
     * Both coordinates start at 0 and change only on a fix with error code 0, so the submit check
     * treats 0/0 as "no fix yet"; a real fix at exactly 0/0 would also be refused.
     */
    private double currentLongitude = 0;//经度
    private double currentLatitude = 0;//纬度

    /**
     * Order matters: the extra is read before doActionGetDetail uses wh_no_id, and initView runs
     * before the title, back button and listeners touch views. Location starts here only if
     * permission is already held; otherwise onRequestPermissionsResult does the same setup after
     * the user answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_in_edit);
        if (getIntent() != null && getIntent().hasExtra("wh_no_id")) {
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        //初始化控件
        initView();
        //初始化监听事件
        initListener();

        //标题
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_in_title);
        //设置左上角返回
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The detail mapper appends with add() and never clears the list itself, so the list is
        // emptied here first.
        choose_car_list.clear();
        //执行详情数据查询
        doActionGetDetail();

        //检查权限是否授权 ACCESS_COARSE_LOCATION
        if (!BL_AppUtil.checkPermissionAllGranted(GalnoVexWhDiaoBoInEditActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            // The request code lets onRequestPermissionsResult recognise the answer to this
            // request.
            AppUtil.authorizePermission(GalnoVexWhDiaoBoInEditActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, BL_Configure.BL_PERMISSION_COARSE_LOCATION);
        } else {
            //初始化定位参数
            initLocationOption();
            //开始定位
            if (mlocationClient != null) {
                // onStart, which follows onCreate, calls startLocation again on the same client.
                mlocationClient.startLocation();
            }
        }
    }

    //初始化控件
    private void initView() {
        // Each lookup casts to the view type the fields expect; a layout lacking one of these ids
        // leaves that field null.
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        no_show = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_no);
        tune_out_code = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_tune_out_code);
        tune_out = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_tune_out);
        tune_in_code = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_tune_in_code);
        tune_in = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_tune_in);
        contact_person = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_contact_person);
        contact_tel = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_contact_tel);
        contact_landline = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_contact_landline);
        transfer_time = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_transfer_time);
        transfer_way = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_transfer_way);
        receive_num = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_receive_num);
        car_details_layout = (LinearLayout) findViewById(R.id.yy_bmp_wh_awdbie_car_details_layout);
        car_details = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_car_details);
        remark = (TextView) findViewById(R.id.yy_bmp_wh_awdbie_remark);
        sure_submit = (Button) findViewById(R.id.yy_bmp_wh_awdbie_sure);
    }

    //初始化监听事件
    private void initListener() {
        // The back layout's listener is set in onCreate instead of here.
        car_details_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
    }

    /**
     * 初始化定位参数
     */
    private void initLocationOption() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(5000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Restarts updates each time the screen becomes visible; mlocationClient stays null until
     * permission is granted, so before that this does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //执行启动定位
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops updates while hidden; the last coordinates and address are kept, so a submit after
     * returning uses them until a new fix arrives.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mlocationClient != null) {
            //执行停止定位
            mlocationClient.stopLocation();
        }
    }

    /**
     * Disposing the detail subscription stops its callbacks from writing to views after the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Clicks for which ButtonUtils.isFastDoubleClick() returns true are dropped, so a quick repeat
     * tap neither opens the chooser twice nor starts a second submit.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastDoubleClick()) {
            if (v.getId() == R.id.bl_iha_left_back_layout) {//返回
                finish();
            } else if (v.getId() == R.id.yy_bmp_wh_awdbie_car_details_layout) {//车辆详情
                // The chooser receives the full list and the dealer code; its answer comes back
                // through onActivityResult under GOTO_WH_CAROPERATE.
                Intent carIntent = new Intent(GalnoVexWhDiaoBoInEditActivity.this, GalnoVexWhCarOperateActivity.class);
                //车辆选择(库房操作-选择车辆)
                carIntent.putExtra("wh_caroperate_type", "wh_caroperate_choosewh");
                // The chooser's edits are applied on this screen only when onActivityResult
                // replaces this list's contents with the returned list.
                carIntent.putExtra("wh_carchoose_list", choose_car_list);
                carIntent.putExtra("wh_in_dealercode", BL_StringUtil.toValidString(inDealerCode));
                startActivityForResult(carIntent, AppConstant.GOTO_WH_CAROPERATE);
            } else if (v.getId() == R.id.yy_bmp_wh_awdbie_sure) {//确定提交
                // Checks run in order: location fix, then at least one chosen car, then missing
                // in-warehouses; the first failing check shows its tip and stops the submit.
                if (currentLongitude == 0 && currentLatitude == 0) {
                    showTipsDialog(R.string.yy_bmp_wh_error_none_location);
                    return;
                }
                if (getChooseCarCount() <= 0) {
                    showTipsDialog(R.string.yy_bmp_wh_error_none_receive_car);
                    return;
                }

                // Example: three cars, two chosen, one of those two with no in-warehouse code;
                // getChooseCarCount gives 2 so the previous check passes, this gives 1, and the
                // prompt says 1 car is still unassigned.
                if (getNotChooseInWhCarCount() > 0) {//提示是否统一为这批车辆选择调入库房
                    new BL_DialogCenterChoose(GalnoVexWhDiaoBoInEditActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, "仍有 " + getNotChooseInWhCarCount() + " 辆车辆未选择调入仓库,请确认是否统一为这批车辆选择调入仓库?", new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object itemObj) {
                            // Cancelling either dialog leaves the list untouched and submits
                            // nothing.
                            if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {//确定
                                // The warehouses offered are those for inDealerCode, the dealer
                                // taken from the loaded header.
                                new DialogWarehouseChoose(GalnoVexWhDiaoBoInEditActivity.this, (int) (0.8 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, inDealerCode, new DialogWarehouseChoose.ItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, Object itemObj) {
                                        if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {//确定
                                            // itemObj is cast to DialogChoosePojo and its value to
                                            // Warehouse; any other type here would throw
                                            // ClassCastException.
                                            DialogChoosePojo choosePojo = (DialogChoosePojo) itemObj;
                                            if (choosePojo != null && choose_car_list != null) {
                                                Warehouse warehouse_pojo = (Warehouse) choosePojo.getValue();
                                                for (YyWhCarChoosePojo carChoosePojo : choose_car_list) {
                                                    // Only chosen cars still lacking an in-warehouse
                                                    // code get the picked warehouse; cars that already
                                                    // have one keep it.
                                                    if (carChoosePojo.isChoose() && !BL_StringUtil.isValidString(carChoosePojo.getInWarehouseCode())) {//选择的车辆，且未选择调入仓库
                                                        carChoosePojo.setInWarehouse(BL_StringUtil.toValidString(warehouse_pojo.getWarehouseCode()), BL_StringUtil.toValidString(warehouse_pojo.getWarehouseName()));
                                                    }
                                                }
                                                // Submit runs only when the dialog returned a
                                                // non-null choice; a null choice ends the flow with
                                                // nothing sent.
                                                doActionSubmit();
                                            }
                                        }
                                    }
                                }).show();
                            }
                        }
                    }).show();
                } else {
                    // With getNotChooseInWhCarCount at 0, every chosen car already has an
                    // in-warehouse code, so all of them are sent.
                    doActionSubmit();
                }
            }
        }
    }

    /**
     * The client calls this on each interval tick while started; a non-zero error code leaves the
     * previous values in place, so a failed tick never clears an earlier fix.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //可在其中解析amapLocation获取相应内容。
            currentLatitude = amapLocation.getLatitude();//获取纬度
            currentLongitude = amapLocation.getLongitude();//获取经度
            currentAddress = BL_StringUtil.toValidString(amapLocation.getAddress());//地址
        }
    }

    /**
     * Acts only on an OK result for the chooser request that carries the list; anything else
     * leaves the list and the count text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_CAROPERATE && data != null && data.hasExtra("wh_carchoose_list")) {
            ArrayList<YyWhCarChoosePojo> modifyList = (ArrayList<YyWhCarChoosePojo>) data.getSerializableExtra("wh_carchoose_list");
            if (modifyList != null) {
                if (choose_car_list == null) {
                    choose_car_list = new ArrayList<>();
                }
                // Contents are replaced rather than merged, so the returned list becomes the whole
                // list.
                choose_car_list.clear();
                for (YyWhCarChoosePojo item : modifyList) {
                    choose_car_list.add(item);
                }
            }
            // Shows the total number of cars in the list, chosen or not; it also runs when the
            // returned list was null, then showing the unchanged size.
            car_details.setText(choose_car_list.size() + "");
        }
    }

    /**
     * Any denied entry counts as refusal; an empty grantResults array leaves isAllGranted true and
     * so takes the start-location path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == BL_Configure.BL_PERMISSION_COARSE_LOCATION) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {
                // 弹出对话框引导用户去设置,参数2是针对此类型要申请的权限描述
                AppUtil.askPermissionPopup(GalnoVexWhDiaoBoInEditActivity.this, getResources().getString(R.string.bl_permission_coarse_location));
            } else {
                //初始化定位参数
                initLocationOption();
                //开始定位
                if (mlocationClient != null) {
                    // onStart may already have run while the client was still null, so the first
                    // start has to happen here.
                    mlocationClient.startLocation();
                }
            }
        }
    }


    /**
     * 执行详情数据查询
     */
    private void doActionGetDetail() {
        // Sends the stored cookie and approle with the order id, maps the cars into
        // choose_car_list on a worker thread inside flatMap, and emits at most one header record
        // to the main thread. Whichever terminal callbacks run close the loading dialog and
        // refresh the count text; with a header present, both onNext and the completion Action
        // run.
        showLoadingDialog();

        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getWhDiaoBoDetails(
                BL_SpUtil.getString(this, "cookie"),
                BL_StringUtil.toValidString(wh_no_id),
                BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyWhDiaoBoDetailsPojo>, ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean>>() {
                    @Override
                    public ObservableSource<YyWhDiaoBoDetailsPojo.SignListBean> apply(@NonNull NormalPojoResult<YyWhDiaoBoDetailsPojo> _result) throws Exception {
                        // Success needs status true and non-null data; cars are appended before
                        // the header is checked, so the list fills even when no header exists.
                        if (_result != null && _result.isStatus() && _result.getData() != null) {
                            if (_result.getData().getCarList() != null) {
                                for (int i = 0; i < _result.getData().getCarList().size(); i++) {
                                    YyWhDiaoBoDetailsPojo.CarListBean sourceVehicleListBean = _result.getData().getCarList().get(i);
                                    YyWhCarChoosePojo _pojo = new YyWhCarChoosePojo();
                                    _pojo.setApplyCarId(BL_StringUtil.toValidString(sourceVehicleListBean.getApplyCarId()));
                                    _pojo.setBrand(BL_StringUtil.toValidString(sourceVehicleListBean.getBrand()));
                                    // The series value feeds both the car system and market naming
                                    // fields, just as the model feeds both car type and promotion
                                    // naming.
                                    _pojo.setCarSystem(BL_StringUtil.toValidString(sourceVehicleListBean.getSerires()));
                                    _pojo.setMarketNaming(BL_StringUtil.toValidString(sourceVehicleListBean.getSerires()));
                                    _pojo.setCarType(BL_StringUtil.toValidString(sourceVehicleListBean.getModel()));
                                    _pojo.setPromotionNaming(BL_StringUtil.toValidString(sourceVehicleListBean.getModel()));
                                    _pojo.setColor(BL_StringUtil.toValidString(sourceVehicleListBean.getColor()));
                                    _pojo.setVin(BL_StringUtil.toValidString(sourceVehicleListBean.getVin()));
                                    _pojo.setVsn(BL_StringUtil.toValidString(sourceVehicleListBean.getVsn()));
                                    _pojo.setWarehouseCode(BL_StringUtil.toValidString(sourceVehicleListBean.getWarehouseCode()));
                                    _pojo.setWarehouseName(BL_StringUtil.toValidString(sourceVehicleListBean.getWarehouseName()));
                                    // The car's current warehouse becomes its out-warehouse; the
                                    // in-warehouse comes from the server and may be empty, which
                                    // the submit path checks later.
                                    _pojo.setInWarehouse(BL_StringUtil.toValidString(sourceVehicleListBean.getInWarehouseCode()), BL_StringUtil.toValidString(sourceVehicleListBean.getInWarehouseName()));
                                    _pojo.setOutWarehouse(BL_StringUtil.toValidString(sourceVehicleListBean.getWarehouseCode()), BL_StringUtil.toValidString(sourceVehicleListBean.getWarehouseName()));
                                    _pojo.setIsEntry(BL_StringUtil.toValidString(sourceVehicleListBean.getIsEntry()));//是否已入库
                                    // Nothing here sets the pojo's choose flag, so isChoose starts
                                    // with whatever YyWhCarChoosePojo holds by default.
                                    choose_car_list.add(_pojo);
                                }
                            }
                            if (_result.getData().getSignList() != null && _result.getData().getSignList().size() > 0) {
                                // Only the first sign record is used; any further records are
                                // ignored.
                                return Observable.just(_result.getData().getSignList().get(0));
                            }
                            // An empty stream skips onNext and goes straight to the completion
                            // Action, so header views, applyNo and inDealerCode keep their current
                            // values.
                            return Observable.<YyWhDiaoBoDetailsPojo.SignListBean>empty();
                        }
                        // On failure the server message is kept when present, otherwise a generic
                        // load-failure string is used; either becomes an onError carrying that
                        // text.
                        if (_result != null && BL_StringUtil.isValidString(_result.getMsg())) {
                            return Observable.error(new Throwable(_result.getMsg()));
                        }
                        return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexWhDiaoBoInEditActivity.this, R.string.bl_error_getdata)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoDetailsPojo.SignListBean>() {
                               @Override
                               public void accept(YyWhDiaoBoDetailsPojo.SignListBean signListBean_pojo) throws Exception {
                                   // Runs on the main thread because of observeOn, so writing to
                                   // the views is allowed here.
                                   closeLoadingDialog();
                                   if (signListBean_pojo != null) {
                                       applyNo = BL_StringUtil.toValidString(signListBean_pojo.getApplyNo());
                                       no_show.setText(BL_StringUtil.toShowText(signListBean_pojo.getApplyNo()));
                                       tune_out_code.setText(BL_StringUtil.toShowText(signListBean_pojo.getOutDealerCode()));
                                       tune_out.setText(BL_StringUtil.toShowText(signListBean_pojo.getOutDealerName()));
                                       // Kept as a raw value for the chooser and the bulk
                                       // warehouse dialog, separate from the display text set on
                                       // the next line.
                                       inDealerCode = BL_StringUtil.toValidString(signListBean_pojo.getInDealerCode());
                                       tune_in_code.setText(BL_StringUtil.toShowText(signListBean_pojo.getInDealerCode()));
                                       tune_in.setText(BL_StringUtil.toShowText(signListBean_pojo.getInDealerName()));
                                       contact_person.setText(BL_StringUtil.toShowText(signListBean_pojo.getContactPersonName()));
                                       contact_tel.setText(BL_StringUtil.toShowText(signListBean_pojo.getContactTel()));
                                       contact_landline.setText(BL_StringUtil.toShowText(signListBean_pojo.getContactPhone()));
                                       transfer_time.setText(BL_StringUtil.toShowText(signListBean_pojo.getApplyDate()));
                                       // The allocation mode code is turned into a display name
                                       // through the local lookup in YY_SqlLiteUtil before being
                                       // shown.
                                       transfer_way.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(GalnoVexWhDiaoBoInEditActivity.this, BL_StringUtil.toValidString(signListBean_pojo.getAllocateMode()))));
                                       // The count is shown by plain concatenation, without the
                                       // toShowText handling the other fields get.
                                       receive_num.setText(signListBean_pojo.getEntryCarCount() + "");
                                       remark.setText(BL_StringUtil.toShowText(signListBean_pojo.getRemark()));
                                   }
                                   car_details.setText(choose_car_list.size() + "");
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error the count still shows whatever the list holds, and a
                                // non-empty throwable message is preferred over the generic
                                // load-failure text.
                                closeLoadingDialog();
                                car_details.setText(choose_car_list.size() + "");
                                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                    showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                                } else {
                                    showTipsDialog(R.string.bl_error_getdata);
                                }
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // Reached on completion, including the no-header case where onNext
                                // never ran, so in that case the dialog is closed and the count
                                // set here.
                                closeLoadingDialog();
                                car_details.setText(choose_car_list.size() + "");
                            }
                        });
    }


    /**
     * 执行提交
     */
    private void doActionSubmit() {
        // The loading dialog is held open with setCanAutoClose(false) during the request and
        // released with setCanAutoClose(true) before closing in each terminal callback.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> requestBodyMap = new HashMap<>();
        // The order id and number captured during the load are combined with the latest location
        // fields; applyNo is empty if the header never loaded.
        requestBodyMap.put("applyId", BL_StringUtil.toValidString(wh_no_id));//调拨配车单ID
        requestBodyMap.put("applyNo", BL_StringUtil.toValidString(applyNo));//调拨配车单号
        // The in-stock mode is a fixed code, identical on every submit.
        requestBodyMap.put("allocateInMode", "30141001");//入库方式
        requestBodyMap.put("receiptAddress", BL_StringUtil.toValidString(currentAddress));//签收地址
        // Coordinates go out as strings built by double concatenation, for example 121.5 becomes
        // "121.5", and 0 becomes "0.0".
        requestBodyMap.put("longitude", currentLongitude + "");//经度
        requestBodyMap.put("latitude", currentLatitude + "");//纬度
        //调拨配车单的vin列表
        List<Map<String, Object>> subAdapterList = new ArrayList<>();
        // Only non-null, chosen cars with an in-warehouse code are sent. Example: of A (chosen,
        // warehouse W1), B (not chosen) and C (chosen, no warehouse), only A goes into the list.
        for (YyWhCarChoosePojo carChoosePojo : choose_car_list) {
            if (carChoosePojo != null && carChoosePojo.isChoose() && BL_StringUtil.isValidString(carChoosePojo.getInWarehouseCode())) {//选择的车辆，且已选择调入仓库
                Map<String, Object> subMap = new HashMap<>();
                subMap.put("applyCarId", BL_StringUtil.toValidString(carChoosePojo.getApplyCarId()));//配车单明细id
                subMap.put("inWarehouseCode", BL_StringUtil.toValidString(carChoosePojo.getInWarehouseCode()));//入库库房编码
                subMap.put("inWarehouseName", BL_StringUtil.toValidString(carChoosePojo.getInWarehouseName()));//入库库房名称
                subMap.put("vin", BL_StringUtil.toValidString(carChoosePojo.getVin()));//vin
                subAdapterList.add(subMap);
            }
        }
        // The whole map, nested car list included, is handed to NetUtil.mapToJsonBody as the
        // request body.
        requestBodyMap.put("allocateCarList", subAdapterList);

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).whDiaoBoIn(
                BL_SpUtil.getString(this, "cookie"),
                NetUtil.mapToJsonBody(requestBodyMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult result) throws Exception {
                                   if (getLoadingDialog() != null) {
                                       getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   // On success the screen returns RESULT_OK to its caller and
                                   // closes; on failure the user stays here and sees the server
                                   // message, or a generic save error when the message is empty.
                                   if (result != null && result.isStatus()) {//接收成功
                                       new BL_ToastBottomTips(GalnoVexWhDiaoBoInEditActivity.this, R.string.bl_succ_savedata).show();
                                       setResult(RESULT_OK);
                                       finish();
                                   } else if (result != null && !result.isStatus() && BL_StringUtil.isValidString(result.getMsg())) {
                                       showTipsDialog(result.getMsg());
                                   } else {
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }

                        , new Consumer<Throwable>() {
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
                                // Completion releases and closes the dialog as well; after a
                                // success callback that already did so, this runs again.
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                            }
                        });
    }

    /**
     * 获取最终选择车辆的数量
     *
     * @return 获取最终选择车辆的数量
     */
    private int getChooseCarCount() {
        // Counts non-null, chosen entries; a null list gives 0, which blocks the submit.
        int resultCount = 0;
        if (choose_car_list != null) {
            for (YyWhCarChoosePojo carPojo : choose_car_list) {
                if (carPojo != null && carPojo.isChoose()) {
                    resultCount++;
                }
            }
        }
        return resultCount;
    }

    /**
     * 获取最终选择车辆的数量(未选择入库库房)
     *
     * @return 获取最终选择车辆的数量
     */
    private int getNotChooseInWhCarCount() {
        // Same walk as getChooseCarCount with the added condition of an invalid in-warehouse code;
        // any result above 0 makes onClick show the bulk warehouse prompt.
        int resultCount = 0;
        if (choose_car_list != null) {
            for (YyWhCarChoosePojo carPojo : choose_car_list) {
                if (carPojo != null && carPojo.isChoose() && !BL_StringUtil.isValidString(carPojo.getInWarehouseCode())) {//选中-但-没有选择入库仓库
                    resultCount++;
                }
            }
        }
        return resultCount;
    }
}
