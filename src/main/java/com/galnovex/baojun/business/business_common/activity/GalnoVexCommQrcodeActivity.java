/*
 * Scans a QR code with the camera and hands the decoded text back to the calling screen. onCreate
 * sets up the views and the scan delegate, and asks for camera permission if it is missing.
 * onStart, onStop and onDestroy start, stop and release the scanner in step with the activity. A
 * granted permission restarts the camera and recognition. A successful scan returns the text under
 * "qrcode_result" and closes the screen, while an invalid result resumes recognition.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.business.R;

/**
 * 二维码扫描类
 */
public class GalnoVexCommQrcodeActivity extends BL_BaseActivity implements QRCodeView.Delegate, View.OnClickListener{

    /**
     * The scanner view is found in initView and then driven by the lifecycle methods below, so it
     * must not be used before initView runs.
     */
    private ZXingView mZXingView;
    private TextView tv_center_title;
    private RelativeLayout left_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_qrcode);

        //初始化界面
        initView();
        // This must come after initView, because mZXingView is null until it is looked up there.
        initListener();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(getResources().getString(R.string.yy_bmp_comm_qrcode));

        //动态申请权限
        if (!BL_AppUtil.checkPermissionAllGranted(this, new String[] {android.Manifest.permission.CAMERA})) {
            // The answer arrives in onRequestPermissionsResult under the same request code.
            AppUtil.authorizePermission(this, new String[] {android.Manifest.permission.CAMERA}, BL_Configure.BL_PERMISSION_CAMERA);
        }
    }

    private void initListener() {
        mZXingView.setDelegate(this);
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        mZXingView = findViewById(R.id.yy_bmp_comm_acqc_zxingview);
    }

    @Override
    protected void onStart() {
        // If permission is still missing at this point, the camera is started again from
        // onRequestPermissionsResult once the user grants it.
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        super.onStart();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /**
     * @param requestCode  表示你在请求该许可时指定的整型识别码。
     * @param permissions  表示你所请求的权限组成的数组。
     * @param grantResults 相应权限变成被授权或拒绝的授权结果组成的数据，其中授权的值为PERMISSION_GRANTED，拒绝的值为PERMISSION_DENIED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case BL_Configure.BL_PERMISSION_CAMERA:
                // Every result must be granted to go on. For example, {GRANTED} keeps flag true,
                // while {GRANTED, DENIED} clears it at the second entry and stops looping.
                boolean flag = true;
                for (int val : grantResults) {
                    if (val != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }
                if (!flag) {
                    AppUtil.askPermissionPopup(
                            this,
                            getResources().getString(R.string.bl_permission_camera));
                } else {
                    mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                    // Unlike onStart, this starts recognition without calling the method that also
                    // shows the scan box.
                    mZXingView.startSpot();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Only a valid string ends the screen; anything else restarts recognition so the user can
        // keep scanning.
        if (BL_StringUtil.isValidString(result)) {
            Intent intent = new Intent();
            // The caller reads the decoded text from this key after receiving RESULT_OK.
            intent.putExtra("qrcode_result", result);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mZXingView.startSpot();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The tip text in the scan box switches between the dark and normal messages as ambient
        // brightness changes.
        if (isDark) {
            mZXingView.getScanBoxView().setTipText(BL_StringUtil.getResString(this, R.string.yy_bmp_comm_qrcode_scanbox_dark_tips));
        } else {
            mZXingView.getScanBoxView().setTipText(BL_StringUtil.getResString(this, R.string.yy_bmp_comm_qrcode_scanbox_tips));
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A failure to open the camera is only logged, and the screen stays open.
        Log.v("devuser","error");
    }
}
