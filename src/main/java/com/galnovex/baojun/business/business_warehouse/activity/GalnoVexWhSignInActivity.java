/*
 * Runs a vehicle warehouse sign-in screen. A 17-character VIN, typed or scanned, triggers a lookup
 * that fills brand, model and color and sets the delivery voucher number. The warehouse list is
 * loaded once at startup into a two-column grid where at most one item stays checked. The user
 * picks a receipt status, and the location client keeps the latest coordinates and address. On
 * submit the VIN, voucher, location fix and warehouse choice are checked in turn, and only when
 * all pass is the combined record posted. A successful post closes the screen.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.alertview.AlertView;
import com.project.baselibrary.widget.alertview.OnItemClickListener;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhSignInDetailPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhWareHousePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that is its own click listener and location listener. Every button tap goes through
 * onClick, and every location update goes through onLocationChanged.
 */
public class GalnoVexWhSignInActivity extends BL_BaseActivity implements View.OnClickListener, AMapLocationListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView brand, model, color;
    private EditText vin_input;
    private ImageView vin_search;
    private TextView date;
    private LinearLayout status_layout;
    private TextView status;

    private RecyclerView recyclerview;
    /**
     * The adapter is built on this list object, and later code only clears it and adds to it.
     * Checked flags on its items are the only record of which warehouse was chosen.
     */
    private List<GalnoVexListFilterPojo> warehouse_data=new ArrayList<>();
    private GalnoVexListFilterAdapter warehouse_adapter;

    private Button sure_submit;

    /**
     * status_code holds the constant for the chosen receipt status and is set to the normal code
     * in onCreate. deliveryVoucherNo stays empty until a VIN lookup returns a sign list, and
     * submit refuses to proceed while it is empty.
     */
    private String status_code="",deliveryVoucherNo="";

    //定位
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private String currentAddress="";
    /**
     * Zero for both coordinates means no successful fix has arrived yet, and onClick blocks submit
     * in that case. currentAddress is sent as-is, so it may still be empty at submit time.
     */
    private double currentLongitude= 0, currentLatitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_sign_in);

        //初始化控件
        initView();

        //初始化监听器
        initListener();

        //页面展示
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_home_factory_accept));

        // The list is replaced before the adapter is created, so the adapter and the rest of the
        // class share this one instance.
        warehouse_data=new ArrayList<>();
        warehouse_adapter=new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,warehouse_data);
        // Gives single selection: every item is unchecked, then the tapped position is checked.
        // doActionSubmit depends on this, because it takes the first checked item it finds.
        warehouse_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i=0;i<warehouse_data.size();i++){
                    warehouse_data.get(i).setCheckd(false);
                }
                warehouse_data.get(position).setCheckd(true);
                warehouse_adapter.notifyDataSetChanged();
            }
        });
        // Two columns, so for example five warehouses render as three rows.
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));
        recyclerview.setAdapter(warehouse_adapter);

        // The receipt time is captured once when the screen opens and never refreshed. The
        // submitted recieveDate is this text, not the moment of submission.
        date.setText(DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        // Defaults the status to normal so a submit without opening the status sheet still sends a
        // valid code.
        status_code=AppConstant.WH_SIGNIN_NORMAL_CODE;
        status.setText("正常签收");

        //获取仓库数据
        warehouse_data.clear();
        doActionGetWareHouseData();

        //获取定位信息
        if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            AppUtil.authorizePermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, BL_Configure.BL_PERMISSION_COARSE_LOCATION);
        } else {
            initLocationOption();
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            }
        }
    }

    //初始化控件
    private void initView(){
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        brand=findViewById(R.id.yy_bmp_wh_awsi_brand);
        model=findViewById(R.id.yy_bmp_wh_awsi_model);
        color=findViewById(R.id.yy_bmp_wh_awsi_color);

        vin_input=findViewById(R.id.yy_bmp_wh_awsi_vin_input);
        vin_search=findViewById(R.id.yy_bmp_wh_awsi_vin_qrcode);

        date=findViewById(R.id.yy_bmp_wh_awsi_date);

        status_layout=findViewById(R.id.yy_bmp_wh_awsi_status_layout);
        status=findViewById(R.id.yy_bmp_wh_awsi_status);

        recyclerview=findViewById(R.id.yy_bmp_wh_awsi_recyclerview);

        sure_submit=findViewById(R.id.yy_bmp_wh_awsi_sure);
    }

    //初始化监听器
    private void initListener(){
        vin_search.setOnClickListener(this);
        status_layout.setOnClickListener(this);
        sure_submit.setOnClickListener(this);

        //输入vin后通过事件触发获取信息
        vin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the text, passed through toValidString, is exactly 17
                // characters. Typing the 17th character starts a query, while a 16th or 18th does
                // not. Each edit that lands on 17 characters sends a new request.
                if (BL_StringUtil.toValidString(vin_input.getText().toString()).length()==17){
                    doActionGetVinData();
                }
            }
        });
    }

    /**
     * Creates the client with this activity as listener, in high-accuracy mode. It requests an
     * update every 2000 ms, so coordinates keep refreshing while the screen is started, and each
     * network request times out after 5000 ms. It must run before any startLocation call, because
     * the fields stay null until then.
     */
    private void initLocationOption() {
        // 初始化client
        mlocationClient = new AMapLocationClient(GalnoVexWhSignInActivity.this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(5000);
        // 给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    //开始定位
    @Override
    protected void onStart(){
        // Starting here and stopping in onStop limits updates to the time the screen is visible.
        // Both calls do nothing while permission is still pending and the client is null.
        super.onStart();
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    //停止定位
    @Override
    protected void onStop(){
        super.onStop();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    //销毁定位客户端
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (mlocationClient != null) {
            // Releases the client once the activity is gone. The instance is not reused after
            // this.
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // This debounce applies to every clickable view here, including the back button and
        // submit, so a rapid second tap is dropped.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId()==R.id.bl_iha_left_back_layout){
            finish();
        } else if (v.getId()==R.id.yy_bmp_wh_awsi_vin_qrcode) {//扫描车辆vin
            // When the camera permission is missing, only the request is made. A grant starts
            // nothing, so the user must tap the scan icon again. The scanner's answer returns
            // through onActivityResult under GOTO_WH_QRCODE.
            if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.CAMERA})) {
                AppUtil.authorizePermission(this, new String[]{Manifest.permission.CAMERA}, BL_Configure.BL_PERMISSION_CAMERA);
            } else {
                Intent intent=new Intent(this,GalnoVexWhQrCodeActivity.class);
                startActivityForResult(intent,AppConstant.GOTO_WH_QRCODE);
            }
        } else if (v.getId()==R.id.yy_bmp_wh_awsi_status_layout) {
            new AlertView.Builder()
                    .setContext(this)
                    .setStyle(AlertView.Style.ActionSheet)
                    .setTitle(BL_StringUtil.getResString(this, R.string.yy_bmp_wh_choose_status))
                    .setMessage(null)
                    .setCancelText(BL_StringUtil.getResString(this, R.string.bl_dialog_operate_cancle))
                    .setDestructive("正常签收",
                            "质损可修复",
                            "质损不可修复")
                    .setOthers(null)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Positions 0, 1 and 2 follow the order of the three destructive
                            // labels. Any other position leaves both status_code and the label
                            // unchanged.
                            if (position==0){
                                status_code=AppConstant.WH_SIGNIN_NORMAL_CODE;
                                status.setText("正常签收");
                            }else  if (position==1){
                                status_code=AppConstant.WH_SIGNIN_CANREPAIR_CODE;
                                status.setText("质损可修复");
                            }else  if (position==2){
                                status_code=AppConstant.WH_SIGNIN_CANNOTREPAIR_CODE;
                                status.setText("质损不可修复");
                            }
                        }
                    }).build().show();
        } else if (v.getId()==R.id.yy_bmp_wh_awsi_sure) {
            // Checks run in a fixed order, and the first failure shows its own tip and stops. An
            // empty VIN, for example, reports the missing VIN and not the missing voucher or
            // location.
            if (!BL_StringUtil.isValidString(vin_input.getText().toString())){
                showTipsDialog(R.string.yy_bmp_wh_error_none_vin);
                return;
            }
            if (BL_StringUtil.toValidString(vin_input.getText().toString()).length()!=17){
                showTipsDialog(R.string.yy_bmp_wh_error_wrong_vin);
                return;
            }
            // An empty voucher means the lookup has not finished, failed, or found no sign-list
            // entry for this VIN.
            if (!BL_StringUtil.isValidString(deliveryVoucherNo)){
                showTipsDialog(R.string.yy_bmp_wh_error_none_deliveryvoucherno);
                return;
            }
            // Both coordinates at zero means no update with error code 0 has been received since
            // the screen opened.
            if (currentLongitude==0&&currentLatitude==0){
                showTipsDialog(R.string.yy_bmp_wh_error_none_location);
                return;
            }

            // At least one warehouse must be checked. This also guarantees that doActionSubmit
            // finds a non-empty list.
            if (hasWhChoosed()==false){
                showTipsDialog(R.string.yy_bmp_wh_error_whchoose_none);
                return;
            }

            //提交
            doActionSubmit();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes with error code 0 overwrite the stored values. A failed update keeps the
        // previous coordinates and address, so submit can use the last good fix.
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == 0) {
                currentLatitude=amapLocation.getLatitude();//获取纬度
                currentLongitude=amapLocation.getLongitude();//获取经度
                currentAddress= BL_StringUtil.toValidString(amapLocation.getAddress());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // One flag serves both branches. An empty grantResults array leaves it true, so the
        // location branch would go on to create and start the client.
        boolean hasPermission = true;
        if (requestCode == BL_Configure.BL_PERMISSION_COARSE_LOCATION) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (!hasPermission) {
                AppUtil.askPermissionPopup(this, getResources().getString(R.string.bl_permission_coarse_location));
            } else {
                // After location permission is granted, this is the first place the client is
                // created on that path. The same start sequence runs in onCreate when permission
                // already exists.
                initLocationOption();
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
            }
        } else if (requestCode == BL_Configure.BL_PERMISSION_CAMERA) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (!hasPermission) {
                AppUtil.askPermissionPopup(this, getResources().getString(R.string.bl_permission_camera));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result from the scanner request is handled, and only if it carries the
        // wh_qrcode_result extra. Setting the text fires the TextWatcher, so a 17-character scan
        // starts the VIN lookup at once.
        if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_WH_QRCODE && data != null) {
            if (data.hasExtra("wh_qrcode_result")){
                vin_input.setText(data.getStringExtra("wh_qrcode_result"));
                // Places the cursor after the inserted VIN so further typing appends to it.
                vin_input.setSelection(vin_input.getText().length());
            }
        }
    }

    //获取仓库信息
    private void doActionGetWareHouseData() {
        //请求数据
        showLoadingDialog();
        // The dealer code comes from shared preferences. The cookie and approle values are sent
        // with the request, also read from shared preferences.
        Map<String, String> map = new HashMap<>();
        map.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        map.put("isDelete","10041002");
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhWareHouse(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<YyWhWareHousePojo>>() {
                    @Override
                    public void accept(NormalListResult<YyWhWareHousePojo> result) throws Exception {
                        // On success, each warehouse becomes an unchecked grid item with its code
                        // and name. The original object is kept on the item because doActionSubmit
                        // reads the warehouse name and code back from it. On failure, the server
                        // message is shown if present, otherwise a generic error.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (YyWhWareHousePojo listPojo:result.getData()) {
                                GalnoVexListFilterPojo data=new GalnoVexListFilterPojo();
                                data.setCode(BL_StringUtil.toValidString(listPojo.getWarehouseCode()));
                                data.setName(BL_StringUtil.toValidString(listPojo.getWarehouseName()));
                                data.setCheckd(false);
                                data.setPojo(listPojo);
                                warehouse_data.add(data);
                            }
                        } else {
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                        // The dialog closes and the grid refreshes in both branches. A failed load
                        // shows an empty grid.
                        closeLoadingDialog();
                        warehouse_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Refreshing here shows whatever is in the list, which stays empty when
                        // the request fails.
                        warehouse_adapter.notifyDataSetChanged();
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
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

    private void doActionGetVinData(){
        showLoadingDialog();
        // Clearing before the request keeps a voucher from an earlier VIN from being submitted
        // with a new one. If this lookup fails or returns no sign list, submit stays blocked.
        deliveryVoucherNo="";
        Map<String,String> map=new HashMap<>();
        map.put("dealerCode",BL_SpUtil.getString(this,"dealer_no"));
        map.put("vin",BL_StringUtil.toValidString(vin_input.getText().toString()));
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWhSignInDetails(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyWhSignInDetailPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyWhSignInDetailPojo> yyWhSignInDetailPojoNormalPojoResult) throws Exception {
                        // The dialog is closed first so any error tip that follows is not hidden
                        // behind it.
                        closeLoadingDialog();
                        if (yyWhSignInDetailPojoNormalPojoResult != null && yyWhSignInDetailPojoNormalPojoResult.isStatus() && yyWhSignInDetailPojoNormalPojoResult.getData() != null) {
                            // Only the first sign-list entry supplies deliveryVoucherNo. A missing
                            // or empty sign list leaves it empty, since each lookup clears it first.
                            if (yyWhSignInDetailPojoNormalPojoResult.getData().getSignList()!=null&&yyWhSignInDetailPojoNormalPojoResult.getData().getSignList().size()>0){
                                deliveryVoucherNo=BL_StringUtil.toValidString(yyWhSignInDetailPojoNormalPojoResult.getData().getSignList().get(0).getDeliveryVoucherNo());
                            }

                            // Only the first car entry is used. If the list is missing or empty,
                            // brand, model and color keep whatever an earlier lookup set.
                            if (yyWhSignInDetailPojoNormalPojoResult.getData().getCarList()!=null&&yyWhSignInDetailPojoNormalPojoResult.getData().getCarList().size()>0){
                                //vin未变化时不重复设置，避免再次触发查询
                                String vin=BL_StringUtil.toValidString(yyWhSignInDetailPojoNormalPojoResult.getData().getCarList().get(0).getVin());
                                if (!vin.equals(vin_input.getText().toString())){
                                    vin_input.setText(vin);
                                }
                                // Model text comes from the promotion naming field, not from a
                                // separate model field.
                                brand.setText(BL_StringUtil.toValidString(yyWhSignInDetailPojoNormalPojoResult.getData().getCarList().get(0).getBrand()));
                                model.setText(BL_StringUtil.toValidString(yyWhSignInDetailPojoNormalPojoResult.getData().getCarList().get(0).getPromotionNaming()));
                                color.setText(BL_StringUtil.toValidString(yyWhSignInDetailPojoNormalPojoResult.getData().getCarList().get(0).getColor()));
                            }
                        } else {
                            if (yyWhSignInDetailPojoNormalPojoResult != null && BL_StringUtil.isValidString(yyWhSignInDetailPojoNormalPojoResult.getMsg())) {
                                showTipsDialog(yyWhSignInDetailPojoNormalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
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

    //提交签收
    private void doActionSubmit(){
        // Auto-close is turned off so the dialog stays up for the whole submit. Each terminal
        // callback switches it back on and closes it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // Coordinates are sent as the string form of the doubles, for example 116.39 becomes
        // "116.39". Receipt time is the text captured in onCreate, and status is the last code
        // chosen from the action sheet.
        Map map=new HashMap();
        map.put("deliveryOrderNo",BL_StringUtil.toValidString(deliveryVoucherNo));
        map.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        map.put("recieveDate",BL_StringUtil.toValidString(date.getText().toString()));
        map.put("receiptBy", BL_SpUtil.getString(this, "employee_name"));
        map.put("vin",BL_StringUtil.toValidString(vin_input.getText().toString()));
        map.put("grade","5");
        map.put("vehicleStatus",BL_StringUtil.toValidString(status_code));
        map.put("recieveWay","30141001");
        map.put("recieveAddress",BL_StringUtil.toValidString(currentAddress));
        map.put("longitude",""+currentLongitude);
        map.put("latitude",""+currentLatitude);
        // With an empty list, no request is sent and the method returns silently. onClick's
        // hasWhChoosed check keeps that path from being reached.
        if (warehouse_data!=null&&warehouse_data.size()>0){
            for (GalnoVexListFilterPojo pojo:warehouse_data) {
                // The first checked item wins. If its stored object is not a warehouse pojo, the
                // warehouse name and code keys are left out of the request.
                if (pojo.isCheckd()&&pojo.getPojo()instanceof YyWhWareHousePojo){
                    YyWhWareHousePojo temp= (YyWhWareHousePojo) pojo.getPojo();
                    map.put("warehouseName",BL_StringUtil.toValidString(temp.getWarehouseName()));
                    map.put("warehouseCode",BL_StringUtil.toValidString(temp.getWarehouseCode()));
                    break;
                }
            }
            // The body is the map converted by NetUtil.mapToJsonBody, and only the cookie travels
            // as a separate argument.
            NetRetrofit.getInstance(this).getRetrofit()
                    .create(GalnoVexNetApi.class)
                    .whSignInCommit(BL_SpUtil.getString(this, "cookie"),
                            NetUtil.mapToJsonBody(map))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NormalPojoResult>() {
                        @Override
                        public void accept(NormalPojoResult result) throws Exception {
                            if (getLoadingDialog() != null) {
                                getLoadingDialog().setCanAutoClose(true).close();
                            }
                            // On success, the server message, or a default success text, appears
                            // as a bottom toast and the activity finishes. On failure the screen
                            // stays open with an error tip so the user can retry.
                            if (result != null && result.isStatus()) {
                                if (BL_StringUtil.isValidString(result.getMsg())) {
                                    new BL_ToastBottomTips(GalnoVexWhSignInActivity.this, result.getMsg()).show();
                                } else {
                                    new BL_ToastBottomTips(GalnoVexWhSignInActivity.this, R.string.bl_succ_savedata).show();
                                }
                                finish();
                            } else {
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
                            // Closes the dialog before the error tip so the tip is visible.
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
        }else {
            return;
        }
    }

    //是否选择了仓库
    private boolean hasWhChoosed(){
        // Returns true when any item is checked. Because the grid's click handler allows only one
        // checked item, this is equivalent to asking whether a warehouse has been picked. Returns
        // false for an empty list.
        if (warehouse_data!=null&&warehouse_data.size()>0){
            for (GalnoVexListFilterPojo pojo:warehouse_data) {
                if (pojo.isCheckd()){
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }
}
