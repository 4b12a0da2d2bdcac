/*
 * Builds the personal-center screen from stored user data: name, role, avatar, version text and a
 * six-item settings grid whose click handlers start feature screens or network actions. Changing
 * the avatar takes several steps in order: getImage opens the camera with a fresh output file,
 * onActivityResult hands that file to compressPic, and compression success stores the result path
 * and triggers doActionUpload. The cache reset combines four dictionary requests, writes each
 * non-empty result to the local database and reports overall success. Every network action shows
 * the shared loading dialog first and closes it before showing a centered tip with the outcome.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseFragment;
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
import com.project.baselibrary.network.netpojo.DataResult;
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
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineFaceCollectActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineFeedbackActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdChangeActivity;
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

/**
 * The anonymous listeners and callbacks below use fields inherited from BL_BaseFragment: sp for
 * stored key/value data, nowwidth for dialog sizing, and the loading-dialog helpers.
 */
public class FragmentPersonalCenter extends BL_BaseFragment implements View.OnClickListener {

    /**
     * This is the request code passed to startActivityForResult in getImage; onActivityResult
     * handles only results that carry this code together with RESULT_OK.
     */
    private final int REQUEST_CODE_SELECT_PIC = 2102;
    private ImageView imgMineAvatar;
    private TextView txtMineName;
    private TextView txtMinePosition;
    private LinearLayout llMineMenu7;
    private RecyclerView mRecyclerViewListMenu;
    private SettingMenuAdapter mMenuAdapter;
    private List<SettingItemBean> menuList = new ArrayList<>();
    /**
     * This holds the directory that compressPic writes into. setCacheDir fills it from
     * onCreateView, so it is set before any avatar click can reach compression.
     */
    private String mImgCachePath = "";
    /**
     * This stays empty until a compression succeeds; doActionUpload returns without doing anything
     * while it is blank.
     */
    private String avatar_upload_img_path = "";
    private TextView current_version;
    private LinearLayout update_version_layout;
    private LinearLayout customer_service_telephone_layout;

    /**
     * This is the same object as this. The anonymous classes below use it because inside them
     * `this` refers to the listener, not the fragment.
     */
    private FragmentPersonalCenter fragment = FragmentPersonalCenter.this;

    /**
     * Both visibility hooks are left empty; all setup happens in onCreate and onCreateView.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Icons and titles are added in pairs, and the order of the pairs fixes the grid positions
        // 0 to 5 that the item click handler in onCreateView tests. Reordering, adding or removing
        // a pair here means updating that position chain too.
        List<Integer> icons = new ArrayList<>();
        List<Integer> titles = new ArrayList<>();
        icons.add(R.mipmap.icon_setting_suggest);
        titles.add(R.string.mine_menu_text_0);
        icons.add(R.mipmap.icon_setting_update);
        titles.add(R.string.mine_menu_text_3);
        icons.add(R.mipmap.icon_setting_change_pwd);
        titles.add(R.string.mine_menu_text_1);
        icons.add(R.mipmap.icon_setting_clean);
        titles.add(R.string.mine_menu_text_4);
        icons.add(R.mipmap.yy_icon_face_collect);
        titles.add(R.string.mine_menu_text_8);
        icons.add(R.mipmap.yy_icon_rank);
        titles.add(R.string.yy_bmp_home_quick_rank);

        // Math.min stops the loop at the shorter list, so a missing icon or title drops the
        // trailing item instead of throwing IndexOutOfBoundsException. With six of each, six
        // SettingItemBean entries are appended.
        if (menuList == null) menuList = new ArrayList<>();
        for (int i = 0; i < Math.min(icons.size(), titles.size()); i++) {
            SettingItemBean sub = new SettingItemBean();
            sub.setIcon(icons.get(i));
            sub.setTitle(titles.get(i));
            menuList.add(sub);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_personal_center, container, false);
        initView(rootView);

        // The name falls back to an empty string when no "employee_name" was stored.
        txtMineName.setText(sp.getString("employee_name", ""));
        current_version.setText("V " + AppUtil.getVersionName(fragment.getContext()));

        // Depot roles hide the position line. For any other role, the text comes from the stored
        // "approle" code plus the "approleIsManage" flag, which defaults to false.
        if (JudgeUtil.roleIsDepotRole(BL_SpUtil.getString(fragment.getActivity(), "approle"))) {
            txtMinePosition.setVisibility(View.GONE);
        } else {
            txtMinePosition.setVisibility(View.VISIBLE);
            txtMinePosition.setText(JudgeUtil.getRoleNameByRoleCode(BL_SpUtil.getString(fragment.getActivity(), "approle"),
                    BL_SpUtil.getBoolean(fragment.getActivity(), "approleIsManage", false)));
        }

        mMenuAdapter = new SettingMenuAdapter(getActivity(), R.layout.item_setting_menu, menuList);
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Positions follow the order built in onCreate: 0 feedback, 1 version check, 2
                // password change, 3 cache reset, 4 face collection, 5 ranking page.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), GalnoVexMineFeedbackActivity.class));
                } else if (position == 1) {
                    doActionCheckVersion();
                } else if (position == 2) {
                    startActivity(new Intent(fragment.getActivity(), GalnoVexMinePwdChangeActivity.class));
                } else if (position == 3) {
                    resetCacheData();


                } else if (position == 4) {

                    // The face-collect configuration is initialised before the collection screen
                    // starts.
                    YY_BaiduFaceSpotUtil.initFaceCollectConfigure(fragment.getActivity());
                    Intent intentFaceCollect = new Intent(fragment.getActivity(), GalnoVexMineFaceCollectActivity.class);
                    startActivity(intentFaceCollect);


                } else if (position == 5) {
                    // The ranking page opens only when the stored basic parameter exists and its
                    // status equals exactly "10011001". Its paramValue is then used as the web
                    // page URL.
                    YyDictBasicParamPojo pojoRank = YY_SqlLiteUtil.getBasicParamPojoByCode(fragment.getActivity(), AppConstant.BASICPARAM_CODE_RANK);
                    if (pojoRank != null && BL_StringUtil.toValidString(pojoRank.getStatus()).equals("10011001")) {
                        Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewThirdActivity.class);
                        intent.putExtra("webview_title", BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_home_quick_rank));
                        intent.putExtra("webview_url", BL_StringUtil.toValidString(pojoRank.getParamValue()));
                        fragment.getActivity().startActivity(intent);
                    } else if (pojoRank != null && BL_StringUtil.isValidString(pojoRank.getRemark())) {
                        // The dialog width is 70% of the screen width in pixels; for example, a
                        // 1080 px screen gives (int) 756.0 = 756.
                        new BL_DialogCenterTips(
                                fragment.getActivity(),
                                (int) (0.7 * BL_AppUtil.getScreenWidthPx(fragment.getActivity())),
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                BL_StringUtil.toValidString(pojoRank.getRemark())
                        ).show();
                    } else {
                        new BL_DialogCenterTips(
                                fragment.getActivity(),
                                (int) (0.7 * BL_AppUtil.getScreenWidthPx(fragment.getActivity())),
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                R.string.bl_error_unknown
                        ).show();
                    }

                }
            }
        });
        // A three-column grid lays the six menu items out in two rows of three.
        mRecyclerViewListMenu.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerViewListMenu.setAdapter(mMenuAdapter);

        imgMineAvatar.setOnClickListener(this);
        llMineMenu7.setOnClickListener(this);
        customer_service_telephone_layout.setOnClickListener(this);
        update_version_layout.setOnClickListener(this);

        setCacheDir();// 设置缓存路径
        // The avatar URL is made by inserting the stored file id into the base image URL template
        // with String.format. With no stored id, the layout's default image stays.
        String file_id = sp.getString("file_id", "");
        if (BL_StringUtil.isNotBlank(file_id)) {
            // GlideCircleTransform draws the avatar clipped to a circle; the same transform is
            // used again after a new upload.
            GlideUtil.loadImage(fragment.getContext(), String.format(NetUtil.getBaseImgUrl(fragment.getContext()), BL_StringUtil.toValidString(file_id)), imgMineAvatar, new GlideCircleTransform());
        }
        return rootView;
    }

    /**
     * Every view used later is looked up here, so onCreateView must call this before touching any
     * of the view fields.
     */
    private void initView(View view) {
        imgMineAvatar = view.findViewById(R.id.img_mine_avatar);
        txtMineName = view.findViewById(R.id.txt_mine_name);
        txtMinePosition = view.findViewById(R.id.txt_mine_position);
        llMineMenu7 = view.findViewById(R.id.ll_mine_menu_7);
        current_version = view.findViewById(R.id.fragment_persional_center_version);
        mRecyclerViewListMenu = view.findViewById(R.id.rv_setting_menu);
        update_version_layout = view.findViewById(R.id.fragment_persional_update_version_layout);

        customer_service_telephone_layout = view.findViewById(R.id.fragment_persional_customer_service_telephone_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_mine_avatar) {
            // A tap on the avatar starts the capture, compression and upload chain described
            // above.
            getImage();
        } else if (v.getId() == R.id.ll_mine_menu_7) {
            // Stored info is cleared before the login screen starts. The host activity is then
            // finished so that back does not return to this logged-out screen.
            YY_AppUtil.clearSpInfo(fragment.getActivity());
            startActivity(new Intent(getActivity(), GalnovexLoginActivity.class));
            fragment.getActivity().finish();
        } else if (v.getId() == R.id.fragment_persional_update_version_layout) {
            // The update-description page opens in the common web view, using a title and URL that
            // both come from string resources.
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommWebViewActivity.class);
            intent.putExtra("webview_title", BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_mine_update_description));
            intent.putExtra("webview_url", BL_StringUtil.getResString(fragment.getActivity(), R.string.base_url_update_des));
            fragment.getActivity().startActivity(intent);
        } else if (v.getId() == R.id.fragment_persional_customer_service_telephone_layout) {
            doActionCustomerServiceTelephone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured image is not read from the returned Intent. The code reopens the same
        // pic.jpg path that getImage passed to the camera, using false so the fresh capture is not
        // deleted.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_PIC) {
            if (data != null) {
                String filePath = getSaveFile(false).getAbsolutePath();
                compressPic(filePath);
            }
        }
    }


    /**
     * 获取客服热线
     */
    @SuppressLint("CheckResult")
    private void doActionCustomerServiceTelephone() {
        // The stored cookie, the stored role and the fixed code "8014" are sent. The phone number
        // is expected under the "PARAM_VALUE" key of the returned map.
        showLoadingDialog();

        NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .getCustomerServiceTelephone(sp.getString("cookie", ""), sp.getString("approle", ""), "8014")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<DataResult<Map<String, String>>>() {
                            @Override
                            public void accept(DataResult<Map<String, String>> result) throws Exception {
                                // The loading dialog is closed before either branch, so it never
                                // stays over the result tip.
                                closeLoadingDialog();
                                if (result == null || result.getData() == null) {
                                    // 异常情况1:服务器接口调用正常，但是没有返回数据
                                    new BL_DialogCenterTips(
                                            fragment.getActivity(),
                                            (int) (0.7 * nowwidth),
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            R.string.library_base_error_getdata
                                    ).show();
                                } else {
                                    // Only a non-blank number goes to AppUtil.callDial. A missing
                                    // or blank value shows the phone-error tip instead.
                                    if (BL_StringUtil.isNotBlank(result.getData().get("PARAM_VALUE"))) {
                                        AppUtil.callDial(getContext(), result.getData().get("PARAM_VALUE"));
                                    } else {
                                        new BL_DialogCenterTips(
                                                fragment.getActivity(),
                                                (int) (0.7 * nowwidth),
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                R.string.module_app_get_phone_error
                                        ).show();
                                    }
                                }
                            }
                        }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                // 异常情况2:服务器接口调用异常（包括网络异常、服务器接口返回失败）
                                new BL_DialogCenterTips(
                                        fragment.getActivity(),
                                        (int) (0.7 * nowwidth),
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        throwable.getMessage()
                                ).show();
                            }
                        }
                );
    }

    /**
     * 系统设置模块：点击升级，系统检查是否有系统更新
     */
    @SuppressLint("CheckResult")
    private void doActionCheckVersion() {
        // The request sends the platform "android", the numeric version code as a string, the
        // version name, and false.
        showLoadingDialog();

        NetRetrofit.getInstance(fragment.getContext())
                .getRetrofit().create(GalnoVexNetApi.class)
                .checkNewVersion(
                        "android",
                        AppUtil.getVersionCode(fragment.getContext()) + "",
                        AppUtil.getVersionName(fragment.getContext()),
                        false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<NormalPojoResult<YyVersionCheckPojo>>() {
                            @Override
                            public void accept(NormalPojoResult<YyVersionCheckPojo> result) throws Exception {
                                closeLoadingDialog();
                                if (result == null || result.getData() == null) {
                                    // 异常情况1:服务器接口调用正常，但是没有返回数据
                                    new BL_DialogCenterTips(
                                            fragment.getActivity(),
                                            (int) (0.7 * nowwidth),
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            R.string.library_base_error_getdata
                                    ).show();
                                } else {
                                    // When the server flags an upgrade, the update dialog gets the
                                    // description and download URL, with nulls turned into valid
                                    // strings. Otherwise a latest-version tip is shown.
                                    if (result.getData().isIsUpgrade())
                                        showAppUpdateDialog(
                                                BL_StringUtil.toValidString(result.getData().getVersionDesc()),
                                                BL_StringUtil.toValidString(result.getData().getUpgradeUrl())
                                        );
                                    else
                                        new BL_DialogCenterTips(
                                                fragment.getContext(),
                                                (int) (0.7 * nowwidth),
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                R.string.module_app_is_latest_version
                                        ).show();
                                }
                            }
                        }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                // 异常情况2:服务器接口调用异常（包括网络异常、服务器接口返回失败）
                                new BL_DialogCenterTips(
                                        fragment.getActivity(),
                                        (int) (0.7 * nowwidth),
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        throwable.getMessage()
                                ).show();
                            }
                        }
                );
    }

    /**
     * 系统设置模块：点击清空数据
     */
    private void resetCacheData() {

        // Auto-close is turned off so the clear-cache message stays up while all four requests
        // run. Both result handlers turn it back on before closing.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setText(R.string.library_base_center_dialog_clear_cache).setCanAutoClose(false).show();
        }


        // 清空缓存时间记录，并重新获取数据字典
        BL_SpUtil.putString(fragment.getActivity().getApplicationContext(), "cache_lastdate_zero", "");
        BL_SpUtil.putString(fragment.getActivity().getApplicationContext(), "cache_lastdate_two", "");
        BL_SpUtil.putString(fragment.getActivity().getApplicationContext(), "cache_lastdate_four", "");


        // zip emits once, after all four requests have each emitted. If any request fails, the
        // error consumer runs and the combining function never runs, so no table is rewritten.
        Observable.zip(
                NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getDataDict(BL_SpUtil.getString(fragment.getActivity(), "cookie"), ""),
                NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getProvinceCityDist(BL_SpUtil.getString(fragment.getActivity(), "cookie")),
                NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getCusLevelListInfo(BL_SpUtil.getString(fragment.getActivity(), "cookie")),
                NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).getBasicParamListInfo(BL_SpUtil.getString(fragment.getActivity(), "cookie")),
                new Function4<NormalListResult<YyDictTCCodePojo>, YyDictAreaBean, NormalListResult<YyDictCusLevelPojo>, List<YyDictBasicParamPojo>, Boolean>() {
                    @Override
                    public Boolean apply(NormalListResult<YyDictTCCodePojo> pojo1, YyDictAreaBean pojo2,
                                         NormalListResult<YyDictCusLevelPojo> pojo3, List<YyDictBasicParamPojo> pojo4) throws Exception {
                        // Each dictionary is checked and written on its own. An empty area list
                        // makes the result false, but the code-table, customer-level and
                        // basic-parameter tables are still rewritten if their data is present.
                        boolean isLoadSucceed = true;
                        if (pojo2 == null || pojo2.getJSONArrayList() == null || pojo2.getJSONArrayList().size() == 0) {
                            isLoadSucceed = false;
                        } else {
                            // The combining function runs before observeOn, so these database
                            // writes happen before the result is moved to the main thread.
                            YY_SqlLiteUtil.resetDictDataArea(fragment.getActivity(), pojo2);
                        }
                        if (pojo1 == null || pojo1.getData() == null || pojo1.getData().size() == 0) {
                            isLoadSucceed = false;
                        } else {
                            YY_SqlLiteUtil.resetDictDataTCCode(fragment.getActivity(), pojo1.getData());
                        }
                        if (pojo3 == null || pojo3.getData() == null || pojo3.getData().size() == 0) {
                            isLoadSucceed = false;
                        } else {
                            YY_SqlLiteUtil.resetDictDataCusLevel(fragment.getActivity(), pojo3.getData());
                        }
                        // The basic-parameter response is a plain list rather than a wrapped
                        // result, so it is checked for null and size directly.
                        if (pojo4 == null || pojo4.size() == 0) {
                            isLoadSucceed = false;
                        } else {
                            YY_SqlLiteUtil.resetDictDataBasicParam(fragment.getActivity(), pojo4);
                        }
                        return isLoadSucceed;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean flag) throws Exception {

                                // The dialog closes before the tip appears.
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }

                                // Today's date is stored as yyyy-MM-dd, and the success tip
                                // shown, only when all four dictionaries were rewritten.
                                if (flag != null && flag) {
                                BL_SpUtil.putString(fragment.getActivity().getApplicationContext(), "IS_LOAD_DATA", DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd"));
                                new BL_DialogCenterTips(
                                        fragment.getActivity(),
                                        (int) (0.7 * nowwidth),
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        R.string.library_base_bottom_dialog_clear_cache
                                ).show();
                                } else {
                                    new BL_DialogCenterTips(
                                            fragment.getActivity(),
                                            (int) (0.7 * nowwidth),
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            R.string.library_base_bottom_dialog_clear_cache_false
                                    ).show();
                                }
                                // The shared dialog text is set back to the generic loading
                                // message. Without this, a later showLoadingDialog would still say
                                // the cache is being cleared.
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setText(R.string.library_base_center_dialog_loading);
                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // On failure the same close, tip and text-reset order is followed,
                                // so the dialog is left in the same state as after a successful
                                // run.
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setCanAutoClose(true).close();
                                }
                                new BL_DialogCenterTips(
                                        fragment.getActivity(),
                                        (int) (0.7 * nowwidth),
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        R.string.library_base_bottom_dialog_clear_cache_false
                                ).show();
                                if (getLoadingDialog() != null) {
                                    getLoadingDialog().setText(R.string.library_base_center_dialog_loading);
                                }
                            }
                        }
                );
    }

    /**
     * 系统设置模块：检测到升级，点击升级弹出该对话框
     */
    private void showAppUpdateDialog(String message, final String versionUrl) {
        // The dialog uses the same 70%-width sizing as the tips, and its cancel button text is
        // replaced before it is shown.
        new DialogAppUpdate(
                fragment.getContext(),
                (int) (0.7 * nowwidth),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                BL_StringUtil.toValidString(message),
                new DialogAppUpdate.ItemClickListener() {
                    @Override
                    public void itemOnClick(int item_position, String item_text) {
                        // Only item position 100000 opens the download URL; any other position the
                        // dialog reports does nothing here.
                        if (item_position == 100000) {
                            try {
                                //打开浏览器地址
                                Uri uri = Uri.parse(BL_StringUtil.toValidString(versionUrl));
                                // ACTION_VIEW with the parsed URI lets the system choose a
                                // handler. ActivityNotFoundException is thrown when nothing can
                                // open it, and that is turned into an unknown-error tip.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                new BL_DialogCenterTips(
                                        fragment.getActivity(),
                                        (int) (0.7 * nowwidth),
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        R.string.library_base_error_unknown
                                ).show();
                            }
                        }
                    }
                }
        ).changeCancleBtn(R.string.yy_basis_cancle).show();
    }

    private void getImage() {

        // The camera screen receives the absolute path to write to, plus the content type
        // "general". getSaveFile(true) empties that path first.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                getSaveFile(true).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PIC);
    }

    /**
     * 获取自己的 file 文件
     *
     * @param clearOld true 清除以前的老文件
     */
    private File getSaveFile(boolean clearOld) {
        // The file is always pic.jpg under the app's external Pictures directory, so each capture
        // overwrites the previous one.
        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.jpg");
        // With clearOld, any old file is deleted and an empty one created. Failures are only
        // printed, and the File is still returned.
        if (clearOld) {
            try {
                if (file.exists()) file.delete();
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 设置缓存路径
     */
    private void setCacheDir() {
        String savePath = "";
        // The external cache is used when external storage is mounted; otherwise the internal
        // cache directory is used. Compressed avatars are written to whichever is chosen.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = getActivity().getExternalCacheDir().getAbsolutePath();
        } else {
            savePath = getActivity().getCacheDir().getAbsolutePath();
        }
        mImgCachePath = savePath;
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes: 32 characters, or null
     * when MD5 is not available.
     */
    private String getMD5(String string) {
        byte[] hash;

        try {

            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);

        for (byte b : hash) {

            // Values below 0x10 get a leading zero so each byte gives exactly two digits; for
            // example, byte 0x0A becomes "0a" and byte -1 (0xFF) becomes "ff".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();

    }

    /**
     * 上传图片
     */
    @SuppressLint("CheckResult")
    private void doActionUpload() {
        // A blank path means no compression has succeeded yet, so the method returns before
        // showing the loading dialog.
        if (BL_StringUtil.isBlank(avatar_upload_img_path))
            return;
        String file_info_id = sp.getString("file_upload_info_id", "");
        showLoadingDialog();

        // 图片上传
        Map<String, RequestBody> map = new HashMap<>();
        // The key closes the quoted field name and adds a filename clause. A part header built as
        // name="key" therefore reads name="dmsFile1" ; filename="head_portrait_<current
        // millis>.jpg".
        map.put("dmsFile1" + "\" ; filename=\"" + "head_portrait_" + System.currentTimeMillis()+ ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(avatar_upload_img_path)));

        // 参数具体信息
        Map<String, String> fieldMap = new HashMap<>();
        // Both ids come from stored data: the previous upload-info id and the current avatar file
        // id.
        fieldMap.put("fildId", file_info_id);
        fieldMap.put("fileId", sp.getString("file_id", ""));

        NetRetrofit.getInstance(getActivity())
                .getRetrofit().create(GalnoVexNetApi.class)
                .headPortrait(BL_SpUtil.getString(fragment.getActivity(),"cookie"),fieldMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        closeLoadingDialog();

                        // 提示上传结果
                        new BL_ToastBottomTips(getActivity(), jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : "").show();
                        // 更新IDs
                        if (jsonObject.has("status") && jsonObject.get("status").getAsBoolean()) {
                            sp.edit().putString("file_upload_info_id", jsonObject.get("data").getAsString()).commit();
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable throwable) {

                        closeLoadingDialog();
                        new BL_DialogCenterTips(
                                getActivity(),
                                (int) (0.7 * nowwidth),
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                throwable.getMessage()
                        ).show();
                    }
                });


    }


    private void compressPic(String filePath) {

        // Luban skips compressing files under 100 KB, writes its output into mImgCachePath and
        // does not keep alpha.
        Luban.with(getActivity())
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(mImgCachePath)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String s) {
                        // Only paths that are valid strings and do not end in .gif
                        // (case-insensitively) pass this test for compression.
                        return BL_StringUtil.isValidString(s)
                                && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output name is the MD5 of the path plus the current millis, written
                        // as a positive base-32 number. A 128-bit digest gives at most 26
                        // characters, since 32^26 = 2^130. If MD5 is unavailable, an empty name is
                        // returned.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update((filePath + System.currentTimeMillis()).getBytes());
                            return new BigInteger(1, md.digest())
                                    .toString(32);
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
                        RequestOptions options = new RequestOptions();
                        // Memory and disk caching are both skipped so Glide shows the newly
                        // written file rather than an earlier cached avatar.
                        options.skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.library_base_nomal_img_choose_none) // 空白图片，没有图片要，效果是一片空白
                                .placeholder(R.drawable.library_base_nomal_img_choose_none);
                        // The path must be stored before doActionUpload runs, because that method
                        // reads this field and returns early while it is blank.
                        avatar_upload_img_path = file.getAbsolutePath();
                        GlideUtil.loadImage(fragment.getContext(), avatar_upload_img_path, options, imgMineAvatar,new GlideCircleTransform());
                        doActionUpload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression only shows a save-error tip; the upload is not
                        // attempted and the stored path stays unchanged.
                        showTipsDialog(R.string.bl_error_savedata);
                    }

                }).launch();
    }

}
