/*
 * Collects a feedback report (category, text, optional photo and contact info) and posts it to the
 * server. Tapping the image slot launches CameraActivity for a fixed output file. When the camera
 * returns OK, compressPic shrinks the photo with Luban, shows it in the image slot and uploads it,
 * storing the returned file id in img_url. Submitting checks the text and contact fields, then
 * doActionCommit sends every field, including whatever img_url holds at that moment, and closes
 * the screen on success. Both network calls run on a new thread, deliver results on the main
 * thread, and keep a loading dialog open until a result, error or completion closes it.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 意见反馈
 */
public class GalnoVexMineFeedbackActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private RadioGroup sort_label_rg;
    private EditText content_input;
    private TextView content_tips;
    private ImageView image_add;
    private TextView image_tips;
    private EditText contact_way_input;
    private Button submit;

    /**
     * File id from the last successful upload. It stays empty until an upload succeeds, and a
     * later failed upload or compression leaves the previous id in place.
     */
    private String img_url = "";

    /**
     * Both caches are skipped because the compressed photo gets the same name every time (the
     * rename hashes the same source path), so a cached bitmap would keep showing the earlier shot.
     */
    private RequestOptions options = new RequestOptions().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_mine_feedback);

        // initView must run before initListener and the lines below, since they use the views it
        // looks up.
        initView();
        initListener();

        // The back button's listener is attached here rather than in initListener; onClick
        // finishes the activity when it is tapped.
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_mine_feedback));
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        sort_label_rg = (RadioGroup) findViewById(R.id.yy_bmp_mine_amfb_sort_label_rg);
        content_input = (EditText) findViewById(R.id.yy_bmp_mine_amfb_content_input);
        content_tips = (TextView) findViewById(R.id.yy_bmp_mine_amfb_content_tips);
        image_add = (ImageView) findViewById(R.id.yy_bmp_mine_amfb_image);
        image_tips = (TextView) findViewById(R.id.yy_bmp_mine_amfb_image_tips);
        contact_way_input = (EditText) findViewById(R.id.yy_bmp_mine_amfb_contact_way_input);
        submit = (Button) findViewById(R.id.yy_bmp_mine_amfb_submit);
    }

    private void initListener() {
        image_add.setOnClickListener(this);
        submit.setOnClickListener(this);

        content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count of the raw, untrimmed text after every edit; typing
                // "hi " shows "3".
                content_tips.setText(s.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves back, image and submit; it dispatches on the clicked view's id.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        } else if (v.getId() == R.id.yy_bmp_mine_amfb_image) {
            // 照相
            Intent intent = new Intent(this, CameraActivity.class);
            // Every capture targets the same file name, so a new photo replaces the previous one.
            // The request code lets onActivityResult recognise the camera's reply.
            String filePath = BL_AppUtil.getImgSaveFile(this, "feed_back.jpg", true);
            intent.putExtra("outputFilePath", filePath);
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, AppConstant.GOTO_FEEDBACK);
        } else if (v.getId() == R.id.yy_bmp_mine_amfb_submit) {
            // 提交反馈
            if (!BL_StringUtil.isValidString(content_input.getText().toString().trim())) {
                showTipsDialog(R.string.yy_bmp_mine_error_none_content);
                return;
            }
            // Content and contact are both trimmed before the check, so input made only of spaces
            // is rejected like empty input. The photo is not required.
            if (!BL_StringUtil.isValidString(contact_way_input.getText().toString().trim())) {
                showTipsDialog(R.string.yy_bmp_mine_error_none_contact_way);
                return;
            }
            doActionCommit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and results for other request codes are ignored, leaving any earlier
        // photo and img_url untouched.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_FEEDBACK) {
            String path = BL_AppUtil.getImgSaveFile(this, "feed_back.jpg", false);
            if (BL_StringUtil.isValidString(path))
                compressPic("feed_back.jpg");
        }
    }

    /**
     * 压缩图片
     */
    private void compressPic(String fileName) {
        // Resolves the captured photo's path again with the last flag false, as onActivityResult
        // did, and compresses it into the app cache directory.
        final String imgPath = BL_AppUtil.getImgSaveFile(this, BL_StringUtil.toValidString(fileName), false);
        // ignoreBy(100) makes Luban leave files under its 100 KB threshold uncompressed.
        // setFocusAlpha(false) means alpha is not kept in the output.
        Luban.with(this).load(imgPath).ignoreBy(100).setTargetDir(BL_AppUtil.getCacheDir(this))
                .setFocusAlpha(false).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Double negation reduces to "path is valid and not a GIF". The check is
                // case-insensitive, so "shot.GIF" is excluded from compression too.
                return !(!BL_StringUtil.isValidString(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(filePath.getBytes());
                    // Names the output after the MD5 of the source path, written as a positive
                    // radix-32 number with up to 26 digits and no extension. The same source path
                    // always yields the same name.
                    return new BigInteger(1, md.digest()).toString(32);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // Reached only when MD5 is unavailable; Luban then receives an empty name.
                return "";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Hides the add-photo hint once a compressed image exists. The preview and the
                // upload both use the compressed file, not the camera original.
                image_tips.setVisibility(View.GONE);
                // 加载图片
                GlideUtil.loadImage(GalnoVexMineFeedbackActivity.this, BL_StringUtil.toValidString(file.getAbsolutePath())
                        , options, image_add);
                // 上传图片
                doActionUploadSinglePIc(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure shows a generic save-error tip and skips the upload, so
                // img_url keeps its previous value.
                showTipsDialog(R.string.bl_error_savedata);
            }
        }).launch();
    }

    /**
     * 单图片上传
     */
    private void doActionUploadSinglePIc(String path) {
        // setCanAutoClose(false) keeps the dialog up for the whole request. Each callback below
        // turns auto close back on and closes the dialog.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        HashMap<String, RequestBody> mMap = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
        // Retrofit uses the map key as the part name. Embedding the quote and filename gives the
        // part name dmsFile plus a timestamped filename; a millisecond clock of 1234 yields
        // icon_1234.jpg.
        mMap.put("dmsFile\" ; filename=\"" + ("icon_" + System.currentTimeMillis() + ".jpg"), body);
        NetRetrofit.getInstance(GalnoVexMineFeedbackActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .uploadFile(BL_SpUtil.getString(this, "cookie"), mMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseUpload>() {
                    @Override
                    public void accept(ResponseUpload responseUpload) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Only a response with status true and a data object counts as success.
                        // Anything else shows the server message if there is one, otherwise a
                        // generic error.
                        if (responseUpload != null && responseUpload.isStatus()
                                && responseUpload.getData() != null) {
                            img_url = BL_StringUtil.toValidString(responseUpload.getData().getFileId());
                        } else {
                            if (responseUpload != null && BL_StringUtil.isValidString(responseUpload.getMsg())) {
                                showTipsDialog(responseUpload.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Network or parsing errors show their own message when it is non-empty,
                        // else the generic save error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion closes the dialog again. Closing happens on every terminal
                        // path, so the dialog cannot stay open after the request ends.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * 提交反馈
     */
    private void doActionCommit() {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // feedback_adress carries img_url, the uploaded file id, which is empty when no upload has
        // succeeded. The user id comes from the value stored under "user_id", not from the form.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", BL_SpUtil.getString(this, "user_id"));
        map.put("feedback_type", BL_StringUtil.toValidString(getFeedBackType()));
        map.put("feedback_opinio", BL_StringUtil.toValidString(content_input.getText().toString().trim()));
        map.put("feedback_adress", BL_StringUtil.toValidString(img_url));
        map.put("feedback_method", BL_StringUtil.toValidString(contact_way_input.getText().toString().trim()));
        // Sends the cookie value held by BL_SpUtil, with the field map converted to a JSON body.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .commitFeedBack(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success a bottom toast shows the server message or a default success
                        // text, and the screen closes. On failure the screen stays open with its
                        // input, so the user can submit again.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexMineFeedbackActivity.this
                                        , normalPojoResult.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexMineFeedbackActivity.this
                                        , R.string.bl_succ_savedata).show();
                            }
                            finish();
                        } else {
                            if (normalPojoResult != null && BL_StringUtil
                                    .isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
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
    }

    /**
     * 获取反馈分类
     */
    private String getFeedBackType() {
        // Maps the checked radio button to its feedback category constant. With nothing checked,
        // getCheckedRadioButtonId returns -1, no branch matches, and an empty type is sent.
        if (sort_label_rg.getCheckedRadioButtonId() == R.id.yy_bmp_mine_amfb_sort_function_rb) {
            return AppConstant.MINE_FEEDBACK_FUNCTION;
        } else if (sort_label_rg.getCheckedRadioButtonId() == R.id.yy_bmp_mine_amfb_sort_experience_rb) {
            return AppConstant.MINE_FEEDBACK_EXPERIENCE;
        } else if (sort_label_rg.getCheckedRadioButtonId() == R.id.yy_bmp_mine_amfb_sort_content_rb) {
            return AppConstant.MINE_FEEDBACK_CONTENT;
        } else if (sort_label_rg.getCheckedRadioButtonId() == R.id.yy_bmp_mine_amfb_sort_bug_rb) {
            return AppConstant.MINE_FEEDBACK_BUG;
        }
        return "";
    }
}
