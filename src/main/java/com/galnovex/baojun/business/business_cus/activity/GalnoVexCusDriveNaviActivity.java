/*
 * Runs the AMap route screen and, when a screen-capture event arrives on EventBus, saves the
 * window as a JPEG, compresses it, uploads it and stores the returned file id in shared
 * preferences under file_drive_navi_id. The activity receives events only between its registration
 * in onCreate and its unregistration in onDestroy. Control passes from onMessageEvent to
 * compressPic to doActionUploadFile, each step starting the next on success. Failed compression, a
 * rejected upload and a network error each store an empty string, while a failed capture or save
 * leaves the stored value unchanged.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.amap.api.navi.AmapRouteActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class GalnoVexCusDriveNaviActivity extends AmapRouteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Main thread mode lets the handler read the window's decor view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event) {
        if (null != event && BL_StringUtil.isValidString(event.getMessageId())) {
            // snapshot request: save the current screen and upload it
            if (event.getMessageId().equals(AppConstant.EB_SCREEN_CAPTURE)) {
                Bitmap bitmap = BL_AppUtil.getBitmapFromView(getWindow().getDecorView());
                // With no bitmap nothing is written or uploaded, and the stored id keeps its
                // previous value.
                if (null == bitmap) {
                    return;
                }

                // Every capture passes this same name, so each one writes to the file that
                // getImgSaveFile returns for it.
                String fileName = "drive_navi.jpg";
                try {
                    FileOutputStream fos = new FileOutputStream(BL_AppUtil.getImgSaveFile(this, fileName, true));
                    try {
                        // Compression and upload start only when compress reports success. Quality
                        // 100 keeps the first save lossless-looking and leaves the size reduction
                        // to Luban.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            fos.flush();
                            fos.close();

                            compressPic(fileName);
                        }
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void compressPic(String fileName) {
        // The path is looked up again by name, so Luban loads the file just written.
        String filePath = BL_AppUtil.getImgSaveFile(this, BL_StringUtil.toValidString(fileName), false);
        Luban.with(this)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(BL_AppUtil.getCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload runs only after compression succeeds. onError clears the
                        // stored id.
                        doActionUploadFile(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BL_SpUtil.putString(GalnoVexCusDriveNaviActivity.this, "file_drive_navi_id", "");
                    }
                }).launch();
    }

    private void doActionUploadFile(String fileUrl) {
        Map<String, RequestBody> map = new HashMap<>();

        // The whole compressed file is sent as the part body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fileUrl));

        // The map key closes the part name with a quote and adds a filename parameter built from
        // the current time in milliseconds.
        map.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", requestBody);

        // Only the cookie is sent with the upload, not the approle used by the list request.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .uploadFile(BL_SpUtil.getString(GalnoVexCusDriveNaviActivity.this, "cookie"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseUpload>() {
                               @Override
                               public void accept(ResponseUpload result) throws Exception {
                                   // An id is stored only when the response is present, carries
                                   // data and reports a true status; any other response stores an
                                   // empty string.
                                   if (null != result && null != result.getData() && result.isStatus()) {
                                       BL_SpUtil.putString(GalnoVexCusDriveNaviActivity.this, "file_drive_navi_id",
                                               BL_StringUtil.toValidString(result.getData().getFileId()));
                                   } else {
                                       BL_SpUtil.putString(GalnoVexCusDriveNaviActivity.this, "file_drive_navi_id",
                                               "");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // A network or parsing error also clears the stored id, so readers
                                // never see an id from an earlier capture after a failed upload.
                                BL_SpUtil.putString(GalnoVexCusDriveNaviActivity.this, "file_drive_navi_id",
                                        "");
                            }
                        }
                );
    }
}
