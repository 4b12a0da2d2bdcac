/*
 * Shows a test drive's counts, distance, speeds and time, then runs one chain of steps started
 * from onResume. It submits the figures with the stored cookie and item id. When that succeeds it
 * captures the decor view as a bitmap, writes it as drive_result.jpg, compresses it with Luban and
 * uploads the compressed file. The upload response is flat-mapped into a second request that
 * attaches the returned file id and the stored route file id to the same item. Network work runs
 * on a new thread and results are handled on the main thread, while mResultCommitted is shared
 * between onResume and the submit error handler.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.TestDriveResultBean;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Shows the test drive result passed in the "params_result" extra, submits it on the first resume
 * (again on a later resume if that submit failed), then screenshots the window and compresses and
 * uploads the image. Finally it links the uploaded file id and the stored route file id to the
 * test drive item.
 */
public class GalnoVexCusDriveResultActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView brake;
    private TextView speed_up;
    private TextView turn_around;
    private TextView distance;
    private TextView speedavg;
    private TextView speedmax;
    private TextView duration;

    private String mOpenID = "";
    /**
     * Null when the launching intent lacks the extra; then the labels keep their layout text and
     * no submit is made.
     */
    private TestDriveResultBean mDataBean;
    /**
     * Set before the request is sent, so a resume while the request is still in flight does not
     * start a second one; only the submit error handler clears it.
     */
    private boolean mResultCommitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_drive_result);
        // The extra is cast to TestDriveResultBean, so a caller must put a Serializable of that
        // type under this key or the cast fails here.
        if (getIntent() != null && getIntent().hasExtra("params_result")) {
            mDataBean = (TestDriveResultBean) getIntent().getSerializableExtra("params_result");
        }
        // initView must run before the views are touched below; each view field is null until
        // then.
        initView();
        tv_center_title.setText(R.string.module_cus_test_drive_result_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        if (mDataBean != null) {
            // Each value goes through toValidString before its unit suffix is appended; 次 is the
            // count unit used for brakes, rapid speed-ups and sharp turns, while distance and
            // speeds get Km and Km/h.
            brake.setText(BL_StringUtil.toValidString(mDataBean.getBrakes()) + "次");
            speed_up.setText(BL_StringUtil.toValidString(mDataBean.getRapidSpeed()) + "次");
            turn_around.setText(BL_StringUtil.toValidString(mDataBean.getSharpTurn()) + "次");
            distance.setText(BL_StringUtil.toValidString(mDataBean.getMileage()) + "Km");
            speedavg.setText(BL_StringUtil.toValidString(mDataBean.getAvgSpeed()) + "Km/h");
            speedmax.setText(BL_StringUtil.toValidString(mDataBean.getHighestSpeed()) + "Km/h");
            duration.setText(BL_StringUtil.toValidString(mDataBean.getDriveTime()) + "min");
        }
    }

    /**
     * <h2>初始化布局View </h2>
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        brake = findViewById(R.id.yy_bmp_cus_acdr_brake);
        speed_up = findViewById(R.id.yy_bmp_cus_acdr_speed_up);
        turn_around = findViewById(R.id.yy_bmp_cus_acdr_turn_around);
        distance = findViewById(R.id.yy_bmp_cus_acdr_distance);
        speedavg = findViewById(R.id.yy_bmp_cus_acdr_speedavg);
        speedmax = findViewById(R.id.yy_bmp_cus_acdr_speedmax);
        duration = findViewById(R.id.yy_bmp_cus_acdr_duration);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, or again after a failed submit. Coming back to this
        // screen does not submit a stored result again or repeat the screenshot and upload chain.
        if (!mResultCommitted) {
            mResultCommitted = true;
            doActionCommitNaviResult();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, so any other id falls through and
        // does nothing.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    /**
     * <h2>提交导航结果API</h2>
     */
    private void doActionCommitNaviResult() {
        // Without a result there is nothing to send; mResultCommitted stays true, so later resumes
        // do not try again either.
        if (mDataBean == null) {
            return;
        }

        // Every field is sent as a string, and the item id read from shared preferences under
        // testDrive_item_id is also passed as its own argument to addTestDriveResult.
        Map<String, String> params = new HashMap<>();
        params.put("item_id", BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "testDrive_item_id"));
        params.put("brakes", BL_StringUtil.toValidString(mDataBean.getBrakes()));
        params.put("rapidSpeed", BL_StringUtil.toValidString(mDataBean.getRapidSpeed()));
        params.put("sharpTurn", BL_StringUtil.toValidString(mDataBean.getSharpTurn()));
        params.put("mileage", BL_StringUtil.toValidString(mDataBean.getMileage()));
        params.put("avgSpeed", BL_StringUtil.toValidString(mDataBean.getAvgSpeed()));
        params.put("highestSpeed", BL_StringUtil.toValidString(mDataBean.getHighestSpeed()));
        params.put("driveTime", BL_StringUtil.toValidString(mDataBean.getDriveTime()));

        NetRetrofit netRetrofit = NetRetrofit.getInstance(this);
        // Sent on a fresh thread; both consumers run on the main thread because the success one
        // reads the window's views and the error one shows a dialog.
        netRetrofit.getRetrofit().create(GalnoVexNetApi.class)
                .addTestDriveResult(
                        BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "testDrive_item_id"),
                        NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<Object>>() {
                    @Override
                    public void accept(NormalPojoResult<Object> response) throws Exception {
                        // The screenshot is taken only after the submit succeeds, from the whole
                        // decor view as it is drawn at that moment, including the filled-in
                        // labels.
                        Bitmap bitmap = BL_AppUtil.getBitmapFromView(getWindow().getDecorView());
                        if (bitmap == null) {
                            return;
                        }
                        FileOutputStream out = null;
                        try {
                            // compressPic later resolves the same name through getImgSaveFile and
                            // loads that path, so the file name here and the one passed to
                            // compressPic must match.
                            out = new FileOutputStream(BL_AppUtil.getImgSaveFile(GalnoVexCusDriveResultActivity.this, "drive_result.jpg", true));
                            // Quality 100 keeps the JPEG at full quality and Luban reduces the
                            // size afterwards; the stream is flushed and closed before compressPic
                            // so the file is complete when read, and when compress returns false
                            // no upload happens.
                            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                out.flush();
                                out.close();
                                compressPic("drive_result.jpg");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The result did not arrive, so the next resume submits it again.
                        mResultCommitted = false;
                        // Shows the exception's own message when it has a valid one, else the
                        // generic unknown-error text.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_unknown);
                        }
                    }
                });
    }

    /**
     * <h2>上传文件API</h2>
     */
    private void doActionUploadFile(String filePath) {
        // Turning auto close off keeps the dialog up across the upload and the follow-up update;
        // each terminal callback below turns it back on and closes it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, RequestBody> params = new HashMap<>();
        // The part key carries a filename into the multipart header, so the server sees a part
        // named dmsFile whose file name is icon_ followed by the current time in milliseconds and
        // .jpg.
        params.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        NetRetrofit netRetrofit = NetRetrofit.getInstance(this);
        netRetrofit.getRetrofit().create(GalnoVexNetApi.class)
                .uploadFile(
                        BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "cookie"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<ResponseUpload, ObservableSource<NormalPojoResult<Object>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<Object>> apply(ResponseUpload responseUpload) throws Exception {
                        // This inner map shadows the outer multipart map and holds only the ids to
                        // link to the item.
                        Map<String, String> params = new HashMap<>();

                        // The uploaded file id is added only when the response exists, reports
                        // success and carries a valid id.
                        if (responseUpload != null
                                && responseUpload.getData() != null
                                && responseUpload.isStatus()
                                && BL_StringUtil.isValidString(responseUpload.getData().getFileId())) {
                            params.put("testDriverResultFileId", BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
                        }
                        if (BL_StringUtil.isValidString(BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "file_drive_navi_id"))) {
                            params.put("testDriverRouteFileId", BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "file_drive_navi_id"));
                        }

                        // When neither id is available no update request is made; the empty
                        // Observable completes at once and reaches the completion Action below,
                        // which closes the dialog.
                        if (params.size() > 0) {
                            return NetRetrofit.getInstance(GalnoVexCusDriveResultActivity.this).getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .updateTestDriveResult(
                                            BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "cookie"),
                                            BL_SpUtil.getString(GalnoVexCusDriveResultActivity.this, "testDrive_item_id"),
                                            NetUtil.mapToJsonBody(params));
                        } else {
                            return Observable.empty();
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<Object>>() {
                    // The dialog is closed on a result, on an error and on completion, so the
                    // success, failure and nothing-to-update paths all end the same way.
                    @Override
                    public void accept(NormalPojoResult<Object> response) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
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
    }

    /**
     * <h2>压缩图片</h2>
     */
    private void compressPic(String fileName) {
        // Resolves the path the submit handler wrote the screenshot to.
        String filePath = BL_AppUtil.getImgSaveFile(this, BL_StringUtil.toValidString(fileName), false);
        Luban.with(this)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(BL_AppUtil.getCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and blank paths are left out of compression.
                        return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // Names the output after the MD5 of the source path written in base
                            // 32, so the same input path always maps to the same cache file name;
                            // MD5 is a required algorithm on Java platforms, so the catch is not
                            // expected to run.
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
                        // Only a successful compression leads on to the upload.
                        doActionUploadFile(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

}
