/*
 * Shows one transfer application's details, then lets the user confirm its receipt into the
 * warehouse or delete it. onCreate reads the application id and a flag that shows or hides the
 * confirm button, binds the views and requests the details. It also starts AMap location updates
 * when coarse location permission is already granted, or requests the permission and starts them
 * in onRequestPermissionsResult once it is granted. Location callbacks keep the current
 * coordinates and address in fields, which the confirm request needs and sends. Every network call
 * is added to one CompositeDisposable that onDestroy disposes; a successful confirm or delete
 * returns RESULT_OK and finishes.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both the click and the location listener, so this activity is the callback target for
 * its buttons, the back layout and the location client.
 */
public class GalnoVexWhYiKuInEditActivity extends BL_BaseActivity implements View.OnClickListener, AMapLocationListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    /** 判断是否显示确认入库按钮 **/
    private boolean showInStorage = true;
    /**
     * Application id taken from the "wh_no_id" extra; it stays empty when the extra is absent and
     * is sent as the id in the detail, confirm and delete requests.
     */
    private String wh_no_id = "";
    /**
     * Set only when a non-null detail response arrives; a confirm made before that sends the empty
     * defaults for the inbound warehouse code and name.
     */
    private String inWarehouseCode = "";
    private String inWarehouseName = "";


    private TextView no_show,tune_out_code,tune_out,tune_in_code,tune_in,contact_person,
            contact_tel,contact_landline,vin,model,outwarehouse,inwarehouse,transfer_time,remark;
    private Button sure_submit,delete_submit;
    /** mAMap  amapLocationClient **/
    private AMapLocationClient mlocationClient = null;
    /** AMap Location Option **/
    private AMapLocationClientOption mLocationOption = null;
    /** 当前定位地址 **/
    private String currentAddress = "";
    /**
     * Zero in both coordinates means no successful fix has arrived yet; onClick blocks the confirm
     * request in that state.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    /** 网络请求订阅 **/
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView, because findViewById only finds views in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_in_edit);

        // If the extra is missing, the confirm button stays visible because the field defaults to
        // true.
        if(getIntent()!=null && getIntent().hasExtra("wh_show_instorage")){
            showInStorage = getIntent().getBooleanExtra("wh_show_instorage", true);
        }
        if(getIntent()!=null && getIntent().hasExtra("wh_no_id")){
            wh_no_id = getIntent().getStringExtra("wh_no_id");
        }

        // initView must run before initListener and before the views are used below; otherwise
        // those fields are still null.
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_in_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // Only the confirm button depends on the flag; the delete button keeps its layout
        // visibility.
        if(showInStorage){
            sure_submit.setVisibility(View.VISIBLE);
        }else{
            sure_submit.setVisibility(View.GONE);
        }

        // xml布局赋值
        doActionGetDetail();

        // 需要获取当前实时地址
        if(!BL_AppUtil.checkPermissionAllGranted(GalnoVexWhYiKuInEditActivity.this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                })){

            // The answer comes back in onRequestPermissionsResult under the same request code,
            // which starts location on a grant.
            AppUtil.authorizePermission(GalnoVexWhYiKuInEditActivity.this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, BL_Configure.BL_PERMISSION_COARSE_LOCATION);
        }else{
            // With permission already granted, the client is created here; onStart, which runs
            // after onCreate, then calls startLocation on the same client again.
            initLocationOption();
            if(null != mlocationClient){
                mlocationClient.startLocation();
            }
        }

    }

    /**
     * Every id must exist in the inflated layout; a missing one leaves its field null, and the
     * first setText or setOnClickListener on it throws.
     */
    private void initView(){
        tv_center_title = (TextView)findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        no_show=(TextView)findViewById(R.id.yy_bmp_wh_awykie_no);
        tune_out_code=(TextView)findViewById(R.id.yy_bmp_wh_awykie_tune_out_code);
        tune_out=(TextView)findViewById(R.id.yy_bmp_wh_awykie_tune_out);
        tune_in_code=(TextView)findViewById(R.id.yy_bmp_wh_awykie_tune_in_code);
        tune_in=(TextView)findViewById(R.id.yy_bmp_wh_awykie_tune_in);
        contact_person=(TextView)findViewById(R.id.yy_bmp_wh_awykie_contact_person);
        contact_tel=(TextView)findViewById(R.id.yy_bmp_wh_awykie_contact_tel);
        contact_landline=(TextView)findViewById(R.id.yy_bmp_wh_awykie_contact_landline);
        vin=(TextView)findViewById(R.id.yy_bmp_wh_awykie_vin);
        model=(TextView)findViewById(R.id.yy_bmp_wh_awykie_model);
        outwarehouse=(TextView)findViewById(R.id.yy_bmp_wh_awykie_outwarehouse);
        inwarehouse=(TextView)findViewById(R.id.yy_bmp_wh_awykie_inwarehouse);
        transfer_time=(TextView)findViewById(R.id.yy_bmp_wh_awykie_transfer_time);
        remark=(TextView)findViewById(R.id.yy_bmp_wh_awykie_remark);
        sure_submit=(Button)findViewById(R.id.yy_bmp_wh_awykie_sure);
        delete_submit=(Button)findViewById(R.id.yy_bmp_wh_awykie_delete);
    }

    /**
     * Both buttons share this activity's onClick, which tells them apart by view id.
     */
    private void initListener(){
        sure_submit.setOnClickListener(this);
        delete_submit.setOnClickListener(this);
    }

    /**
     * 初始化定位参数
     * */
    private void initLocationOption(){
        // Builds a new client on each call; it is called from onCreate or after the permission is
        // granted, and not both in one run.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(5000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    @Override
    protected void onStart() {
        // The client is null until permission is granted, so on a first launch without permission
        // nothing starts here.
        super.onStart();
        // 启动定位
        if(null != mlocationClient){
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        // Stopping while the screen is hidden leaves the last stored coordinates in place, so a
        // confirm after returning can use a fix from before onStop until a new one arrives.
        super.onStop();
        if(null != mlocationClient){
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the client and disposing the subscriptions stops location and network
        // callbacks from reaching a finished activity.
        super.onDestroy();
        if(null != mlocationClient){
            // 销毁定位客户端,同时销毁本地定位服务
            mlocationClient.onDestroy();
        }
        mDisposables.dispose();
    }

    @Override
    public void onClick(View v) {
        // A second tap inside the helper's double-click window is dropped, so one tap does not
        // send two confirm or delete requests.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if(v.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }
        else if(v.getId() == R.id.yy_bmp_wh_awykie_delete){
            doActionInDelete();     // 删除提交
        }
        else if(v.getId() == R.id.yy_bmp_wh_awykie_sure){
            // The check needs both values to be exactly zero; any fix, even one with only one
            // coordinate non-zero, lets the request through.
            if(currentLongitude == 0 && currentLatitude == 0){
                showTipsDialog(R.string.yy_bmp_wh_error_none_location);
                return;
            }
            doActionInSubmit();     // 入库提交
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(null != aMapLocation){
            // An error code of 0 means the fix succeeded; a failed fix leaves the previous
            // coordinates and address unchanged.
            if(aMapLocation.getErrorCode() == 0){
                currentLatitude = aMapLocation.getLatitude();
                currentLongitude = aMapLocation.getLongitude();
                currentAddress = BL_StringUtil.toValidString(aMapLocation.getAddress());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for the coarse-location request code are handled; other request codes are
        // ignored here.
        if(requestCode == BL_Configure.BL_PERMISSION_COARSE_LOCATION){
            boolean success = true;
            // A grant result of 0 means granted, so any other value marks the request as denied;
            // an empty array leaves success true, and location is started.
            for(int grt : grantResults){
                if(grt != 0 ){
                    success = false;
                    break;
                }
            }
            if(success){
                initLocationOption();
                if(null != mlocationClient){
                    mlocationClient.startLocation();
                }
            }else{
                // On denial, location stays off and a permission prompt is shown; the confirm
                // button then keeps hitting the missing-location tip.
                AppUtil.askPermissionPopup(
                        GalnoVexWhYiKuInEditActivity.this,
                        getResources().getString(R.string.bl_permission_coarse_location));
            }
        }
    }

    /**
     * 获得编辑详情
     * */
    private void doActionGetDetail(){
        // The request sends the cookie and "approle" read from shared preferences with the id; it
        // runs on a new thread and delivers results on the main thread, where the views can be
        // set.
        showLoadingDialog();
        mDisposables.add(NetRetrofit.getInstance(GalnoVexWhYiKuInEditActivity
                .this).getRetrofit().create(GalnoVexNetApi.class).getWhYikuDetails(BL_SpUtil.getString(
                GalnoVexWhYiKuInEditActivity.this, "cookie"),
                BL_StringUtil.toValidString(wh_no_id),
                BL_SpUtil.getString(
                        GalnoVexWhYiKuInEditActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuDetailsPojo>() {
                    @Override
                    public void accept(YyWhYiKuDetailsPojo result) throws Exception {
                        closeLoadingDialog();
                        if(null != result){
                            // Display fields go through toShowText, while the inbound warehouse
                            // code and name are also kept as plain strings via toValidString for
                            // the confirm request.
                            no_show.setText(BL_StringUtil.toShowText(result.getMoApplyNo()));
                            tune_out_code.setText(BL_StringUtil.toShowText(result.getOutDealerCode()));
                            tune_out.setText(BL_StringUtil.toShowText(result.getOutDealerName()));
                            tune_in_code.setText(BL_StringUtil.toShowText(result.getInDealerCode()));
                            tune_in.setText(BL_StringUtil.toShowText(result.getInDealerName()));
                            contact_person.setText(BL_StringUtil.toShowText(result.getContactPersonName()));
                            contact_tel.setText(BL_StringUtil.toShowText(result.getContactTel()));
                            contact_landline.setText(BL_StringUtil.toShowText(result.getContactPhone()));
                            vin.setText(BL_StringUtil.toShowText(result.getVin()));
                            model.setText(BL_StringUtil.toShowText(result.getModel()));
                            outwarehouse.setText(BL_StringUtil.toShowText(result.getOutWarehouseName()));
                            inWarehouseCode = BL_StringUtil.toValidString(result.getInWarehouseCode());
                            inWarehouseName = BL_StringUtil.toValidString(result.getInWarehouseName());
                            inwarehouse.setText(BL_StringUtil.toShowText(result.getInWarehouseName()));
                            transfer_time.setText(BL_StringUtil.toShowText(result.getApplyDate()));
                            remark.setText(BL_StringUtil.toShowText(result.getRemark()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // An error with a non-blank message shows that message; otherwise the
                        // generic load-failure string is shown.
                        if(null != throwable && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The dialog is closed in both the success and completion callbacks, so
                        // whichever one the stream calls ends the loading state.
                        closeLoadingDialog();
                    }
                }));
    }

    /**
     * 入库提交
     * */
    private void doActionInSubmit(){
        // Auto-close is turned off so the dialog stays up until a response; each of the three
        // callbacks turns it back on before closing it.
        if(null != getLoadingDialog()){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));        // wh_no_id
        paramMap.put("applyStatus", AppConstant.WH_YK_STATUS_CODE_IN_STORAGE);
        // The receiver name is the "employee_name" value from shared preferences, stored there by
        // other code.
        paramMap.put("receiptBy", BL_SpUtil.getString(GalnoVexWhYiKuInEditActivity.this,"employee_name"));
        paramMap.put("receiptAddress", BL_StringUtil.toValidString(currentAddress));
        // The remark is read from its TextView, which holds the detail remark as formatted by
        // toShowText, so the displayed text is what gets sent.
        paramMap.put("receiptRemark", BL_StringUtil.toValidString(remark.getText().toString()));
        // Coordinates are sent as strings by concatenation, so a longitude of 116.397 becomes
        // "116.397".
        paramMap.put("longitude", "" + currentLongitude);
        paramMap.put("latitude", "" + currentLatitude);
        // A fixed inbound-mode code sent with every confirm request.
        paramMap.put("moveInMode", "30141001");
        // The receipt time is the device's current time when the request is built, in "yyyy-MM-dd
        // HH:mm:ss" form.
        paramMap.put("moveInTime", DateUtil.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        paramMap.put("inWarehouseCode", BL_StringUtil.toValidString(inWarehouseCode));
        paramMap.put("inWarehouseName", BL_StringUtil.toValidString(inWarehouseName));

        // The map is turned into a JSON request body and posted with the cookie from shared
        // preferences.
        mDisposables.add(NetRetrofit.getInstance(GalnoVexWhYiKuInEditActivity.this)
                .getRetrofit().create(GalnoVexNetApi.class).whYiKuIn(BL_SpUtil.getString(GalnoVexWhYiKuInEditActivity.this,
                "cookie"), NetUtil.mapToJsonBody(paramMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A true status shows the success toast, returns RESULT_OK to the caller
                        // and finishes. A false status with a non-blank message shows the server's
                        // message, and anything else, null included, shows the generic save error.
                        if(null != result && result.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuInEditActivity.this,
                                    R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            finish();
                        }else if(null != result && !result.isStatus()
                                && BL_StringUtil.isValidString(result.getMsg())){
                            showTipsDialog(result.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A network or parsing error shows its own message when it is non-blank,
                        // or else the generic save-failure string.
                        if(null != throwable && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }));
    }

    /**
     * 删除提交
     * */
    private void doActionInDelete(){
        // Delete sends only the application id and handles the response the same way as confirm,
        // including the same success string and RESULT_OK.
        if(null != getLoadingDialog()){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("moveApplyId", BL_StringUtil.toValidString(wh_no_id));

        mDisposables.add(NetRetrofit.getInstance(GalnoVexWhYiKuInEditActivity
                .this).getRetrofit().create(GalnoVexNetApi.class).
                whYiKuInDelete(BL_SpUtil.getString(GalnoVexWhYiKuInEditActivity.this,
                        "cookie"), NetUtil.mapToJsonBody(paramMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success the caller gets RESULT_OK, the same result as for confirm, so
                        // it cannot tell a delete from a confirm by the result code alone.
                        if(null != result && result.isStatus()){
                            new BL_ToastBottomTips(GalnoVexWhYiKuInEditActivity.this,
                                    R.string.bl_succ_savedata).show();
                            setResult(RESULT_OK);
                            finish();
                        }else if(null != result && !result.isStatus()
                                && BL_StringUtil.isValidString(result.getMsg())){
                            showTipsDialog(result.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(null != throwable && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(null != getLoadingDialog()){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }));
    }
}
