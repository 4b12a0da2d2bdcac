/*
 * Shows the signed-in user's profile page: name, role label, app version, round avatar, a
 * three-column grid of six actions and a logout entry. Grid taps are dispatched by position to
 * feedback, a version check, password change, a dictionary cache refresh, face collection and a
 * ranking web page. Tapping the avatar opens the camera on a fixed file; the photo is compressed
 * with Luban into the cache directory, shown at once and uploaded, and the id the server returns
 * is kept in preferences for the next upload. The cache refresh runs four dictionary requests
 * together and rewrites the local SQLite tables from their results.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.GlideCircleTransform;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyVersionCheckPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_BaiduFaceSpotUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.popup.DialogAppUpdate;
import com.galnovex.baojun.business.business_main.xs.adapter.SettingMenuAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.SettingItemBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class GalnoVexMineCenterActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private LinearLayout update_description_layout;
    private ImageView imgMineAvatar;
    private TextView txtMineName;
    private TextView txtMinePosition;
    private TextView current_version;
    private LinearLayout llMineMenu7;
    private SettingMenuAdapter mMenuAdapter;
    private RecyclerView mRecyclerViewListMenu;

    /**
     * Request code shared by getImage, which starts the camera with it, and onActivityResult,
     * which only handles results carrying it.
     */
    private final int REQUEST_CODE_SELECT_PIC = 2102;

    /**
     * Grid items in display order; the click handler picks actions by index, so this order and the
     * position branches must match.
     */
    private List<SettingItemBean> menuList = new ArrayList<>();

    /**
     * Directory Luban writes compressed photos into; it stays empty until setCacheDir runs from
     * initData.
     */
    private String mImgCachePath = "";
    /**
     * 拍照或者选择的照片
     */
    private String invoice_upload_img_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound in initView before initData writes text and listeners to them, so
        // this order is required.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_mine_center);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        update_description_layout = (LinearLayout) findViewById(R.id.yy_bmp_mine_amc_update_description_layout);
        imgMineAvatar = (ImageView) findViewById(R.id.img_mine_avatar);
        txtMineName = (TextView) findViewById(R.id.txt_mine_name);
        txtMinePosition = (TextView) findViewById(R.id.txt_mine_position);
        llMineMenu7 = (LinearLayout) findViewById(R.id.ll_mine_menu_7);
        current_version = (TextView) findViewById(R.id.fragment_persional_center_version);

        mRecyclerViewListMenu = (RecyclerView) findViewById(R.id.rv_setting_menu);
    }


    private void initData() {
        tv_center_title.setText(R.string.yy_depot_main_bottomtab_mine);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);


        // Two parallel lists: icon i pairs with text i, and the loop below stops at the shorter
        // list, so an unmatched extra entry would be dropped.
        List<Integer> mResIcons = new ArrayList<>();
        List<Integer> mMenuTexts = new ArrayList<>();

        mResIcons.add(R.mipmap.icon_setting_suggest);
        mMenuTexts.add(R.string.mine_menu_text_0);

        mResIcons.add(R.mipmap.icon_setting_update);
        mMenuTexts.add(R.string.mine_menu_text_3);

        mResIcons.add(R.mipmap.icon_setting_change_pwd);
        mMenuTexts.add(R.string.mine_menu_text_1);

        mResIcons.add(R.mipmap.icon_setting_clean);
        mMenuTexts.add(R.string.mine_menu_text_4);

        mResIcons.add(R.mipmap.yy_icon_face_collect);
        mMenuTexts.add(R.string.mine_menu_text_8);

        mResIcons.add(R.mipmap.yy_icon_rank);
        mMenuTexts.add(R.string.yy_bmp_home_quick_rank);


        // Items are appended, not replaced, so running initData a second time would double the
        // grid.
        if (menuList == null) {
            menuList = new ArrayList<>();
        }

        for (int i = 0; i < Math.min(mResIcons.size(), mMenuTexts.size()); i++) {
            SettingItemBean bean = new SettingItemBean();
            bean.setIcon(mResIcons.get(i));
            bean.setTitle(mMenuTexts.get(i));
            menuList.add(bean);
        }



        // sp comes from the base activity; an empty name is shown when the key is absent.
        txtMineName.setText(sp.getString("employee_name", ""));
        current_version.setText("V " + AppUtil.getVersionName(this));

        //获取角色信息
        String approle = BL_SpUtil.getString(this, "approle");
        boolean approleIsManage = BL_SpUtil.getBoolean(this, "approleIsManage", false);

        // Depot roles hide the position line; any other role shows a label built from the role
        // code and the manager flag.
        if (JudgeUtil.roleIsDepotRole(approle)) {
            txtMinePosition.setVisibility(View.GONE);
        } else {
            txtMinePosition.setVisibility(View.VISIBLE);
            txtMinePosition.setText(JudgeUtil.getRoleNameByRoleCode(approle, approleIsManage));
        }

        mMenuAdapter = new SettingMenuAdapter(this, R.layout.item_setting_menu, menuList);

        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Positions follow the insertion order above: 0 feedback, 1 version check, 2 password,
            // 3 cache refresh, 4 face collection, 5 ranking. Any change to that order needs the
            // same change here.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    //意见反馈
                    startActivity(new Intent(GalnoVexMineCenterActivity.this, GalnoVexMineFeedbackActivity.class));
                } else if (position == 1) {
                    //版本更新
                    doActionCheckVersion();
                } else if (position == 2) {
                    //修改密码
                    startActivity(new Intent(GalnoVexMineCenterActivity.this, GalnoVexMinePwdChangeActivity.class));
                } else if (position == 3) {
                    //清空缓存
                    resetCacheData();
                } else if (position == 4) {
                    //人脸采集
                    YY_BaiduFaceSpotUtil.initFaceCollectConfigure(GalnoVexMineCenterActivity.this);

                    // The face SDK is configured first so the collection screen opens with its
                    // settings in place.
                    Intent intent = new Intent(GalnoVexMineCenterActivity.this, GalnoVexMineFaceCollectActivity.class);
                    startActivity(intent);
                } else if (position == 5) {
                    //排行榜
                    YyDictBasicParamPojo basicParamPojo = YY_SqlLiteUtil.getBasicParamPojoByCode(GalnoVexMineCenterActivity.this, AppConstant.BASICPARAM_CODE_RANK);
                    // The web page opens only when the status equals the fixed code; otherwise the
                    // parameter's remark is shown, and a generic error covers a missing parameter
                    // or a blank remark.
                    if (basicParamPojo != null && BL_StringUtil.toValidString(basicParamPojo.getStatus()).equals("10011001")) {
                        Intent intent = new Intent(GalnoVexMineCenterActivity.this, GalnoVexCommWebViewThirdActivity.class);
                        intent.putExtra("webview_title", BL_StringUtil.getResString(GalnoVexMineCenterActivity.this, R.string.yy_bmp_home_quick_rank));
                        intent.putExtra("webview_url", BL_StringUtil.toValidString(basicParamPojo.getParamValue()));
                        startActivity(intent);
                    } else if (basicParamPojo != null && BL_StringUtil.isValidString(basicParamPojo.getRemark())) {
                        // Tip dialogs across this screen are 70% of the width; for a 1080 px
                        // screen that is 756 px.
                        new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexMineCenterActivity.this)), ViewGroup.LayoutParams.WRAP_CONTENT, BL_StringUtil.toValidString(basicParamPojo.getRemark())).show();
                    } else {
                        new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexMineCenterActivity.this)), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.bl_error_unknown).show();
                    }

                }
            }
        });
        // Three columns, so the six items form two rows.
        mRecyclerViewListMenu.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewListMenu.setAdapter(mMenuAdapter);


        imgMineAvatar.setOnClickListener(this);
        llMineMenu7.setOnClickListener(this);

        // The cache directory must be known before any photo is compressed.
        setCacheDir();
        String fileId = sp.getString("file_id", "");
        if (BL_StringUtil.isNotBlank(fileId)) {
            // The stored file id is formatted into the base image URL template; with no id the
            // layout's default avatar stays.
            GlideUtil.loadImage(this, String.format(NetUtil.getBaseImgUrl(this), BL_StringUtil.toValidString(fileId)), imgMineAvatar, new GlideCircleTransform());
        }


    }

    private void initListener() {
        update_description_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Four views route here: the back button, the update-notes layout, the avatar and the
        // logout layout.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_mine_amc_update_description_layout) {
            Intent intent = new Intent(this, GalnoVexCommWebViewActivity.class);
            intent.putExtra("webview_title", BL_StringUtil.getResString(this, R.string.yy_bmp_mine_update_description));
            intent.putExtra("webview_url", BL_StringUtil.getResString(this, R.string.base_url_update_des));
            startActivity(intent);
        } else if (v.getId() == R.id.img_mine_avatar) {
            getImage();

        } else if (v.getId() == R.id.ll_mine_menu_7) {
            // Logout clears stored preferences, opens the login screen and finishes, so Back
            // cannot return to this page.
            YY_AppUtil.clearSpInfo(this);
            startActivity(new Intent(this, GalnovexLoginActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera result is handled. The photo is read from the fixed file, not
        // from data; getSaveFile(false) returns that path without deleting it, whereas true would
        // erase the photo.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_PIC) {
            if (data == null) return;
            compressPic(getSaveFile(false).getAbsolutePath());
        }
    }


    /**
     * 检测版本
     */
    @SuppressLint("CheckResult")
    private void doActionCheckVersion() {
        // The loading dialog is closed in both the success and the error consumer.
        showLoadingDialog();

        // Sends the platform, the version code as text and the version name; the request runs on a
        // new thread and results arrive on the main thread.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).checkNewVersion("android", "" + AppUtil.getVersionCode(this), AppUtil.getVersionName(this), false).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalPojoResult<YyVersionCheckPojo>>() {
            @Override
            public void accept(NormalPojoResult<YyVersionCheckPojo> result) throws Exception {
                closeLoadingDialog();

                // A missing body or data object counts as a failed fetch rather than as no update.
                if (result == null || result.getData() == null) {
                    new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_error_getdata).show();
                    return;
                }


                YyVersionCheckPojo pojo = result.getData();

                // An upgrade flag opens the update dialog with its notes and download URL;
                // otherwise the user is told the app is current.
                if (pojo.isIsUpgrade()) {
                    //检测到新版本
                    showAppUpdateDialog(BL_StringUtil.toValidString(pojo.getVersionDesc()), BL_StringUtil.toValidString(pojo.getUpgradeUrl()));
                } else {
                    new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_app_is_latest_version).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                // Network and parse errors show the throwable's own message.
                new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage()).show();
            }
        });
    }

    /**
     * 清空缓存
     */
    private void resetCacheData() {
        // Auto-close is turned off so the dialog stays up through all four requests; both result
        // paths turn it back on before closing.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setText(R.string.library_base_center_dialog_clear_cache).setCanAutoClose(false).show();
        }


        // These three stored dates are blanked before any request, so they stay blank even when
        // the refresh later fails.
        BL_SpUtil.putString(this, "cache_lastdate_zero", "");
        BL_SpUtil.putString(this, "cache_lastdate_two", "");
        BL_SpUtil.putString(this, "cache_lastdate_four", "");


        // zip waits for one result from each of the four requests; if any request errors, the
        // combiner never runs, no table is rewritten and the error consumer shows the failure tip.
        Observable.zip(
                NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getDataDict(BL_SpUtil.getString(this, "cookie"), ""),
                NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getProvinceCityDist(BL_SpUtil.getString(this, "cookie")),
                NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getCusLevelListInfo(BL_SpUtil.getString(this, "cookie")),
                NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getBasicParamListInfo(BL_SpUtil.getString(this, "cookie")),

                new Function4<NormalListResult<YyDictTCCodePojo>, YyDictAreaBean, NormalListResult<YyDictCusLevelPojo>, List<YyDictBasicParamPojo>, Boolean>() {
                    @Override
                    public Boolean apply(NormalListResult<YyDictTCCodePojo> dictTccodeList, YyDictAreaBean dictDataAreaList,
                                         NormalListResult<YyDictCusLevelPojo> dictCusLevelList, List<YyDictBasicParamPojo> dictBasicParamList) throws Exception {
                        // Each table is reset on its own. A null or empty result keeps that table
                        // and marks the refresh failed, while the others are still rewritten: an
                        // empty area list with three good lists rewrites three tables and returns
                        // false.
                        Boolean isSuccess = true;

                        if (dictDataAreaList != null && dictDataAreaList.getJSONArrayList() != null && dictDataAreaList.getJSONArrayList().size() != 0) {
                            // Runs inside the zip combiner, so the SQLite writes happen off the
                            // main thread.
                            YY_SqlLiteUtil.resetDictDataArea(GalnoVexMineCenterActivity.this, dictDataAreaList);
                        } else {
                            isSuccess = false;
                        }

                        if (dictTccodeList != null && dictTccodeList.getData() != null && dictTccodeList.getData().size() != 0) {
                            YY_SqlLiteUtil.resetDictDataTCCode(GalnoVexMineCenterActivity.this, dictTccodeList.getData());
                        } else {
                            isSuccess = false;
                        }

                        if (dictCusLevelList != null && dictCusLevelList.getData() != null && dictCusLevelList.getData().size() != 0) {
                            YY_SqlLiteUtil.resetDictDataCusLevel(GalnoVexMineCenterActivity.this, dictCusLevelList.getData());
                        } else {
                            isSuccess = false;
                        }

                        if (dictBasicParamList != null && dictBasicParamList.size() != 0) {
                            YY_SqlLiteUtil.resetDictDataBasicParam(GalnoVexMineCenterActivity.this, dictBasicParamList);
                        } else {
                            isSuccess = false;
                        }

                        return isSuccess;
                    }
                }
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setCanAutoClose(true).close();
                }

                // Only a full success stamps IS_LOAD_DATA with today's date as yyyy-MM-dd; a
                // partial success shows the failure tip.
                if (aBoolean != null && aBoolean) {
                BL_SpUtil.putString(GalnoVexMineCenterActivity.this, "IS_LOAD_DATA", DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd"));//标识已经缓存初始数据

                new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_bottom_dialog_clear_cache).show();
                } else {
                    new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_bottom_dialog_clear_cache_false).show();
                }

                // The shared loading dialog gets its default text back so later loading calls do
                // not show the cache message.
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setText(R.string.library_base_center_dialog_loading);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setCanAutoClose(true).close();
                }

                new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_bottom_dialog_clear_cache_false).show();

                if (getLoadingDialog() != null) {
                    getLoadingDialog().setText(R.string.library_base_center_dialog_loading);
                }
            }
        });


    }

    /**
     * 显示app更新dialog
     */
    private void showAppUpdateDialog(String description, final String versionUrl) {
        // The confirm button hands the URL to any app that handles ACTION_VIEW; with no such app
        // the ActivityNotFoundException is caught and a generic error is shown. Cancel is
        // relabelled before the dialog shows.
        new DialogAppUpdate(this,
                (int) (0.7 * nowwidth),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                BL_StringUtil.toValidString(description),
                new DialogAppUpdate.ItemClickListener() {
                    @Override
                    public void itemOnClick(int viewId, String val) {
                        if (viewId == DialogAppUpdate.DIALOG_APPUPDATE_SURE) {

                            try {
                                //点击更新
                                Uri uri = Uri.parse(BL_StringUtil.toValidString(versionUrl));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_error_unknown).show();
                            }


                        }
                    }
                })
                .changeCancleBtn(R.string.yy_basis_cancle)
                .show();
    }


    private void getImage() {
        // The camera writes to the path passed in; getSaveFile(true) first removes any earlier
        // pic.jpg and creates an empty one there.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", getSaveFile(true).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
    }


    private File getSaveFile(boolean camera) {
        // One fixed name in the app's pictures directory, so each capture overwrites the last;
        // camera false only returns this path.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.jpg");
        if (!camera) {
            return file;
        }
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            // Delete or create failures are only printed, and the path is still returned to the
            // caller.
            e.printStackTrace();
        }
        return file;
    }

    private void setCacheDir() {
        // External cache is used when storage is mounted, the internal cache otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mImgCachePath = getExternalCacheDir().getAbsolutePath();
        } else {
            mImgCachePath = getCacheDir().getAbsolutePath();
        }
    }

    /**
     * Builds a lowercase hex MD5 string: each byte is moved into 0..255 and padded to two digits,
     * so byte -1 gives 255 and "ff", and byte 10 gives "0a". It returns null if MD5 is
     * unavailable.
     */
    private String getMD5(String val) {
        MessageDigest md5 = null;
        String md5Str = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(val.getBytes());

            byte[] m = md5.digest();
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < m.length; offset++) {
                int i = m[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md5Str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5Str;
    }


    /**
     * 文件上传接口
     */
    @SuppressLint("CheckResult")
    private void doActionUpload() {
        // Nothing is sent until a compressed photo path exists.
        if (BL_StringUtil.isBlank(invoice_upload_img_url)) {
            return;
        }
        // The upload id saved by the previous success is sent with the new file; a new success
        // replaces it.
        String file_upload_info_id = sp.getString("file_upload_info_id", "");
        showLoadingDialog();
        Map<String, RequestBody> fileParts = new HashMap<>();
        // The map key closes the quoted part name and adds a filename attribute, so the part is
        // sent as head_portrait_ plus the current milliseconds plus .jpg.
        fileParts.put("dmsFile1\" ; filename=\"head_portrait_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(invoice_upload_img_url)));

        Map<String, String> fieldParams = new HashMap<>();
        // The stored upload id goes under fildId and the stored avatar file id under fileId; the
        // keys are used as they stand.
        fieldParams.put("fildId", file_upload_info_id);
        fieldParams.put("fileId", sp.getString("file_id", ""));

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).headPortrait(BL_SpUtil.getString(this, "cookie"), fieldParams, fileParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject result) {
                closeLoadingDialog();

                // The toast shows the server's msg, or an empty text when the response has none.
                new BL_ToastBottomTips(GalnoVexMineCenterActivity.this, result.has("msg") ? result.get("msg").getAsString() : "").show();


                // Only a true status stores data as the new upload id; commit writes it
                // synchronously before the callback returns.
                if (result.has("status") && result.get("status").getAsBoolean()) {
                    sp.edit().putString("file_upload_info_id", result.get("data").getAsString()).commit();
                }


            }

            @Override
            protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                closeLoadingDialog();

                // Failures show the handled exception's message and leave the stored upload id
                // unchanged.
                new BL_DialogCenterTips(GalnoVexMineCenterActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();

            }


        });

    }


    /**
     * 压缩处理+得到图片地址
     */
    private void compressPic(final String src) {

        // Luban skips compressing files under 100 KB, does not keep alpha, and writes into the
        // cache directory chosen by setCacheDir.
        Luban.with(this)
                .load(src)
                .ignoreBy(100)
                .setTargetDir(mImgCachePath)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Blank paths and GIF files are passed over by the compressor.
                        return BL_StringUtil.isValidString(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The new name is the MD5 of the path plus the current milliseconds, read
                        // as a positive BigInteger and written in base 32, so each run gets a
                        // fresh name with no extension; an empty name is returned if MD5 is
                        // unavailable.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update((filePath + System.currentTimeMillis()).getBytes());
                            BigInteger bi = new BigInteger(1, md.digest());
                            return bi.toString(32);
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

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(File file) {
                        String filePath = file.getAbsolutePath();
                        RequestOptions options = new RequestOptions();
                        // Memory and disk caching are skipped so the new avatar shows even when an
                        // old image has the same path; the placeholder and error drawables fill in
                        // while it loads or if it fails.
                        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.library_base_nomal_img_choose_none)
                                .placeholder(R.drawable.library_base_nomal_img_choose_none);


                        // The path is stored before doActionUpload, which reads this field and
                        // returns early while it is blank.
                        invoice_upload_img_url = filePath;
                        GlideUtil.loadImage(GalnoVexMineCenterActivity.this, invoice_upload_img_url, options, imgMineAvatar, new GlideCircleTransform());

                        doActionUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure shows a save-error tip, and no upload is
                        // attempted.
                        showTipsDialog(R.string.bl_error_savedata);
                    }
                }).launch();

    }
}
