/*
 * Scans a QR code with the camera and returns the first valid decoded text to the calling screen.
 * The result goes back as the "wh_qrcode_result" extra with RESULT_OK. ZXingView reports decode
 * results and brightness changes to this activity through its delegate. Camera preview and
 * scanning start in onStart, stop in onStop, and the view is released in onDestroy. If camera
 * permission is missing at creation it is requested; a grant starts scanning, and a denial shows a
 * permission popup.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class GalnoVexWhQrCodeActivity extends BL_BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_qrcode);

        initView();
        initListener();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_wh_qrcode_title));

        // The permission is checked once in onCreate. The request code BL_PERMISSION_CAMERA links
        // the answer to onRequestPermissionsResult.
        if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{"android.permission.CAMERA"})) {
            AppUtil.authorizePermission(this, new String[]{"android.permission.CAMERA"}, BL_Configure.BL_PERMISSION_CAMERA);
        }
    }

    private void initListener() {
        // The delegate must be set before onStart starts spotting, or decode callbacks would not
        // reach this activity.
        mZXingView.setDelegate(this);
    }

    private void initView() {
        tv_center_title = (TextView)findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        mZXingView = (ZXingView) findViewById(R.id.yy_bmp_wh_awqc_zxingview);
    }

    @Override
    protected void onStart() {
        // onStart runs after onCreate and on each return to the foreground, so the preview
        // restarts after every onStop.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the camera while the screen is not visible.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored.
        if (requestCode == BL_Configure.BL_PERMISSION_CAMERA) {
            //检查是否全部授权
            boolean verifyPermissions = true;
            // Any entry not equal to PERMISSION_GRANTED clears the flag. An empty grantResults
            // array leaves it true, so the camera start is still attempted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    verifyPermissions = false;
                    break;
                }
            }
            if (!verifyPermissions) {
                AppUtil.askPermissionPopup(this, getResources().getString(R.string.bl_permission_camera));
            } else {
                // Starts preview and scanning as soon as the grant arrives, without waiting for
                // the next onStart.
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Text that isValidString rejects does not end the screen. Spotting restarts so the user
        // can scan again.
        if (BL_StringUtil.isValidString(result)) {
            Intent intent = new Intent();
            intent.putExtra("wh_qrcode_result", result);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mZXingView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Swaps the scan-box hint text to match the ambient brightness the view reports.
        if (isDark) {
            mZXingView.getScanBoxView().setTipText(BL_StringUtil.getResString(this, R.string.yy_bmp_wh_qrcode_scanbox_dark_tips));
        } else {
            mZXingView.getScanBoxView().setTipText(BL_StringUtil.getResString(this, R.string.yy_bmp_wh_qrcode_scanbox_tips));
        }
    }
}
