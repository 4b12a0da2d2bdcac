/*
 * Collects a handwritten signature on a SignaturePad and hands its file path back to the caller.
 * Confirm first makes sure both external storage permissions are granted, then rejects an empty
 * pad, saves the bitmap as sign.jpg and finishes with RESULT_OK and the path in the drive_sign_img
 * extra. Resign clears the pad, and back finishes without setting a result. A refused permission
 * request only shows a popup, so the user has to press confirm again after granting.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.widget.signaturepad.utils.ImageUtils;
import com.galnovex.baojun.business.business_cus.widget.signaturepad.views.SignaturePad;

public class GalnoVexCusDriveSignActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView center_title;
    private RelativeLayout left_back;

    private SignaturePad mSignaturePad;

    private Button btn_confirm;//确认
    private Button btn_resign;//重签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_drive_sign);
        initView();
        initListener();
        left_back.setVisibility(View.VISIBLE);
        center_title.setText(getResources().getString(R.string.module_cus_test_drive_sign));
    }

    /**
     * <h2>初始化View </h2>
     */
    private void initView() {
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        mSignaturePad = (SignaturePad) findViewById(R.id.yy_bmp_cus_acds_signaturepad);
        btn_confirm = (Button) findViewById(R.id.yy_bmp_cus_acds_confirm);
        btn_resign = (Button) findViewById(R.id.yy_bmp_cus_acds_resign);
    }

    /**
     * <h2>初始化监听 </h2>
     */
    private void initListener() {
        left_back.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_resign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is first checked with ButtonUtils.isFastDoubleClick and ignored when it
        // returns true, before any id is looked at.
        if (ButtonUtils.isFastDoubleClick())
            return;

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_acds_confirm) {
            // Returns right after requesting, so the signature is not saved in the same tap;
            // onRequestPermissionsResult only reports a refusal and does not carry on with the
            // save.
            if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                AppUtil.authorizePermission(GalnoVexCusDriveSignActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                return;
            }
            // The bitmap is read before hasEdit is checked, but it is used only when hasEdit
            // returns true.
            Bitmap signBitmap = mSignaturePad.getSignatureBitmap();
            if (!mSignaturePad.hasEdit()) {
                showTipsDialog(R.string.toast_not_sign_anything);
                return;
            }
            // The save target and the path put in the extra both come from getImgSaveFile for
            // sign.jpg; if the save fails the activity stays open and shows no message.
            String filePath = BL_AppUtil.getImgSaveFile(this, "sign.jpg", true);
            if (ImageUtils.save(signBitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                Intent intent = new Intent();
                intent.putExtra("drive_sign_img", BL_AppUtil.getImgSaveFile(this, "sign.jpg", false));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (v.getId() == R.id.yy_bmp_cus_acds_resign) {
            mSignaturePad.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE:
                // Counts as refused if any single result is not granted; an empty grantResults
                // array leaves isGranted true, so no popup appears.
                boolean isGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (!isGranted) {
                    AppUtil.askPermissionPopup(GalnoVexCusDriveSignActivity.this, getResources().getString(R.string.bl_permission_external_storage));
                }
                break;
        }
    }


}
