/*
 * Captures a face with the inherited detection screen and uploads it. When detection reports OK,
 * onDetectCompletion decodes one base64 crop into a Bitmap, writes it as JPEG under the name
 * face_spot.jpg and calls doActionCommitFace. That method reads a file of that name and posts it
 * with the stored username and cookie. A successful server reply closes the screen with RESULT_OK,
 * while failures and detection timeouts show a message in the shared tips dialog. The upload's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.ViewGroup;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.BL_DialogCenterLoading;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description：人脸收集
 */
public class GalnoVexMineFaceCollectActivity extends FaceDetectActivity {

    /**
     * Loading dialog shown for the whole upload and closed again by the upload callbacks.
     */
    private BL_DialogCenterLoading loadingDialog;
    /**
     * One tips dialog is reused for every error; changeTips swaps its text before each show.
     */
    private BL_DialogCenterTips tipsDialog;
    private Disposable commitDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new BL_DialogCenterLoading(this);
        // Sized to 70% of the screen width (756 px on a 1080 px wide screen) with wrap-content
        // height, holding the unknown-error text until changeTips replaces it.
        tipsDialog = new BL_DialogCenterTips(this,
                (int)(BL_AppUtil.getScreenWidthPx(this)*0.7),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                R.string.bl_error_unknown);
        // 检测权限
        if(!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.CAMERA})){
            // Only asks when camera permission is missing; the answer arrives in
            // onRequestPermissionsResult under BL_PERMISSION_CAMERA.
            AppUtil.authorizePermission(this, new String[]{Manifest.permission.CAMERA},BL_Configure.BL_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // The superclass handling runs first. This override only adds saving and upload on success
        // and a message on the three timeout states; other statuses get nothing extra.
        super.onDetectCompletion(status, message, base64ImageCropMap);
        // 人脸识别成功
        if(status == FaceStatusEnum.OK && mIsCompletion) {
            Bitmap bitmap = null;
            // Prefers the bestImage0 crop, otherwise takes whichever entry the map's iteration
            // yields first, since the loop breaks after one key. A null or empty map leaves bitmap
            // null, so nothing is saved or uploaded.
            if(base64ImageCropMap != null && base64ImageCropMap.containsKey("bestImage0")){
                bitmap = base64ToBitmap(base64ImageCropMap.get("bestImage0"));
            } else if(base64ImageCropMap != null) {
                for(String key : base64ImageCropMap.keySet()){
                    bitmap = base64ToBitmap(BL_StringUtil.toValidString(base64ImageCropMap.get(key)));
                    break;
                }
            }
            // 保存人脸
            if(bitmap != null){
                FileOutputStream fos = null;
                try {
                    // The upload in doActionCommitFace looks its file up by this same name,
                    // face_spot.jpg.
                    fos = new FileOutputStream(BL_AppUtil.getImgSaveFile(this,
                            "face_spot.jpg", true));
                    // Quality 100 is the highest JPEG quality setting; the upload starts only when
                    // compress reports success.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        // 提交人脸
                        doActionCommitFace();
                        fos.flush();
                        fos.close();
                    } else if (tipsDialog != null) {
                        // compress reports a failed write (e.g. a full disk) as false.
                        tipsDialog.changeTips(R.string.bl_error_savedata).show();
                    }
                } catch (Exception e) {
                    // Write failures are printed, and the user sees the save error tip.
                    e.printStackTrace();
                    if (tipsDialog != null)
                        tipsDialog.changeTips(R.string.bl_error_savedata).show();
                } finally {
                    // Runs in every case, including after the close in the success branch; closing
                    // an already closed FileOutputStream does nothing, and close errors are only
                    // printed.
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        } else if(status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Timeout states show the detector's own message when it has one, else the app's
            // collect-face error string.
            String str = BL_StringUtil.getResString(this, R.string.yy_bmp_mine_error_collect_face);
            if(BL_StringUtil.isValidString(message)) str = message;
            if(tipsDialog != null) tipsDialog.changeTips(str).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any single denied entry, for example grantResults [GRANTED, DENIED], shows the popup
        // with the bl_permission_camera text. An empty result array leaves can true and shows
        // nothing.
        if(requestCode == BL_Configure.BL_PERMISSION_CAMERA) {
            boolean can = true;
            for(int result : grantResults){
                if(result != PackageManager.PERMISSION_GRANTED){
                    can = false;
                    break;
                }
            }
            if(!can){
                AppUtil.askPermissionPopup(this,
                        getResources().getString(R.string.bl_permission_camera));
            }
        }
    }

    /**
     * 方法说明：提交人脸
     */
    private void doActionCommitFace() {
        // setCanAutoClose(false) keeps the loading dialog up until a callback below turns auto
        // close back on and closes it.
        if(loadingDialog != null) loadingDialog.setCanAutoClose(false).show();
        HashMap<String, String> params = new HashMap<>();
        // The form fields hold only userCode, read from the stored username.
        params.put("userCode", BL_SpUtil.getString(GalnoVexMineFaceCollectActivity.this,
                "username"));
        Map<String, RequestBody> files = new HashMap<>();
        File imgFile = new File(BL_AppUtil.getImgSaveFile(this, "face_spot.jpg",
                false));
        RequestBody img = RequestBody.create(MediaType.parse("multipart/form-data"),imgFile);
        // The map key carries the part name followed by a filename clause. Quoted into a header as
        // name="key", it reads name="dmsFile" ; filename="icon_<ms>.jpg", and the millisecond
        // stamp (for example icon_1234567.jpg) makes each upload name differ.
        files.put("dmsFile"+"\" ; filename=\"icon_"+System.currentTimeMillis()+".jpg", img);
        commitDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .faceCollect(BL_SpUtil.getString(GalnoVexMineFaceCollectActivity.this,
                        "cookie"),params,files)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        // 取消Loading动画
                        if(loadingDialog != null) loadingDialog.setCanAutoClose(true).close();
                        // Success needs a non-null result with isStatus true. The toast prefers
                        // the server message and falls back to the saved-data string.
                        if(result != null && result.isStatus()) {
                            // 提示并退出
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexMineFaceCollectActivity.this,
                                        result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexMineFaceCollectActivity.this,
                                        BL_StringUtil.getResString(GalnoVexMineFaceCollectActivity.this,
                                                R.string.bl_succ_savedata)).show();
                            }
                            // 退出
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            if (tipsDialog != null)
                                tipsDialog.changeTips(result.getMsg()).show();
                        } else {
                            if (tipsDialog != null)
                                tipsDialog.changeTips(R.string.bl_error_savedata).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 取消Loading动画
                        if(loadingDialog != null) loadingDialog.setCanAutoClose(true).close();
                        // Request errors show the throwable's message when it is non-empty, else
                        // the same save-data error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            if (tipsDialog != null)
                                tipsDialog.changeTips(throwable.getMessage()).show();
                        } else {
                            if (tipsDialog != null)
                                tipsDialog.changeTips(R.string.bl_error_savedata).show();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // 取消Loading动画
                        if(loadingDialog != null) loadingDialog.setCanAutoClose(true).close();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a still-running upload, so no callback touches the dialogs or finishes
        // this activity after it is destroyed.
        if (commitDisposable != null && !commitDisposable.isDisposed()) {
            commitDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 把Base64流转化bitmap，使用 {Bitmap} bitmap=BitmapFactory.decodeByteArray()
     */
    private static Bitmap base64ToBitmap(String val) {
        // NO_WRAP decoding expects base64 without line breaks. BitmapFactory returns null for
        // bytes it cannot decode, which leaves bitmap null in the caller and skips the save.
        byte[] bt = Base64Utils.decode(val, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bt, 0, bt.length);
    }

}
