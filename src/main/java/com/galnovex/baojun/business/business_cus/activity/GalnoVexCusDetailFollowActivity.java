/*
 * Shows one potential customer's detail page: a header with base info, the intent car and a
 * ten-step progress view, above four tab fragments for follow records, test drives, clue source
 * and quote history. onCreate reads the customer id and action id from the Intent and builds the
 * views and tabs. doActionALLList then fetches the detail and, when it carries a clue record id,
 * the clue records. Both are stored in fields that the public getters expose, and refreshView
 * redraws the header and the visible tab. Buttons open child screens; a RESULT_OK from the edit,
 * follow, quote, test-drive or order request codes sets cus_has_changed, which is handed back to
 * this screen's caller as RESULT_OK. The quote action takes a camera or album image, compresses it
 * with Luban, uploads it and reloads.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterConfirm;
import com.project.baselibrary.common.popup.BL_DialogCenterImg;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.ActionSheet;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusClueRecordDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.network.bean.YyCusCompleteDrive;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.widget.YybjStepTenView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusCluesourceInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusFollowInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusQuoteInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusTestdriveInfoFragment;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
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
 * ================================================
 * 详情页面-》跟进页
 * <p>
 * ================================================
 */
public class GalnoVexCusDetailFollowActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ActionSheet.ActionSheetListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private ImageView cus_head_image;
    private TextView cus_name;
    private ImageView cus_sex;
    private TextView cus_update_click;
    private TextView cus_tel;
    private TextView cus_owner;
    private TextView cus_carinfo;
    private TextView cus_createdate;
    private TextView cus_remark;
    private BaseViewPager viewPager;
    private TabLayout head_tablayout;
    /**
     * Parallel to title_list: index i of each list is the same tab, and the pager's page order
     * follows fragmentList, so both lists must be filled in the same order.
     */
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * Bottom action buttons for quote, order, test drive and follow; they sit in operate_layout,
     * which is visible only for roles that YY_AppUtil allows to quote, drive and order.
     */
    private LinearLayout quotprice_click, create_order_click, testdrive_click, cusfollow_follow;
    private LinearLayout operate_layout;
    /**
     * Request codes for the two CameraActivity launches; onActivityResult tells camera from album
     * by them, although both then read the same file.
     */
    private final int REQUEST_CODE_OPEN_CAMERA = 2501;
    private final int REQUEST_CODE_SELECT_ALBUM = 2502;
    /**
     * Directory Luban writes compressed images to; setCacheDir sets it once in onCreate, before
     * any compression can run.
     */
    private String mImgCachePath;
    /**
     * Both default to "" so they stay non-null when the Intent lacks the extra; cus_id keys every
     * request and every child screen.
     */
    private String cus_id = "", action_id = "";
    /**
     * Starts as an empty bean so the getData() null checks work before the first response; each
     * successful load replaces it with a new bean, so a reference taken earlier from
     * getCus_details_data does not see later loads.
     */
    private CusDetailBean cus_details_data = new CusDetailBean();
    /**
     * Never reassigned; doActionALLList clears and refills it in place on the main thread, so a
     * list returned by getCus_cluerecord_data stays current.
     */
    private List<CusClueRecordDetailsBean> cus_cluerecord_data = new ArrayList<>();
    /**
     * Ten-stage progress view; onCreate paints it with zero counts and refreshView repaints it
     * from the detail's counters.
     */
    private YybjStepTenView stepview;
    /**
     * Set when a child screen reports RESULT_OK; the title-bar back button, onBackPressed and the
     * order refusal dialog turn it into RESULT_OK for this screen's caller.
     */
    private boolean cus_has_changed = false;

    /**
     * Reads the extras, then binds views, listeners and tabs before any of them is used. The role
     * check chooses between the bottom action bar and a single follow button in the title bar.
     * Finally it starts the first data load, which keeps a loading dialog up until the network
     * chain ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_detail_follow);
        if (getIntent() != null && getIntent().hasExtra("potential_customers_id")) {
            cus_id = getIntent().getStringExtra("potential_customers_id");
        }
        if (getIntent() != null && getIntent().hasExtra("action_id")) {
            action_id = getIntent().getStringExtra("action_id");
        }

        // Must run before any photo is compressed, because CompressPic uses mImgCachePath as
        // Luban's target directory.
        setCacheDir();
        setTheme(R.style.ActionSheetStyleiOS7);

        initView();
        initListener();
        initFragmentAndTab();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_detail_title));
        // Draws the step view with ten zero counts so it has a defined state before the detail
        // arrives; refreshView later passes the real counts.
        YY_AppUtil.changeCusTenStepStatus(this, stepview, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

        if (YY_AppUtil.isRoleCanQuoteDriveOrder(GalnoVexCusDetailFollowActivity.this)) {
            right_title.setVisibility(View.GONE);
            operate_layout.setVisibility(View.VISIBLE);
        } else {
            right_title.setVisibility(View.VISIBLE);
            right_title.setText(R.string.yy_bmp_cus_icbo_follow);
            right_title.setOnClickListener(this);
            operate_layout.setVisibility(View.GONE);
        }

        // setupWithViewPager selected tab 0 before this activity was added as a tab listener, so
        // onTabSelected never ran for it. If the pager is already on page 0, calling it directly
        // marks the first tab's custom view as selected; otherwise setCurrentItem(0) fires the
        // listener.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        doActionALLList();
    }

    /**
     * Binds every view field; all later methods depend on these lookups, so this must run before
     * initListener and initFragmentAndTab.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        cus_head_image = (ImageView) findViewById(R.id.yy_bmp_cus_icc_cusimg);
        cus_name = (TextView) findViewById(R.id.yy_bmp_cus_icc_cusname);
        cus_sex = (ImageView) findViewById(R.id.yy_bmp_cus_icc_cussex);
        cus_update_click = (TextView) findViewById(R.id.yy_bmp_cus_icc_update);
        cus_tel = (TextView) findViewById(R.id.yy_bmp_cus_icc_custel);
        cus_owner = (TextView) findViewById(R.id.yy_bmp_cus_icc_owner);
        cus_carinfo = (TextView) findViewById(R.id.yy_bmp_cus_icc_carinfo);
        cus_createdate = (TextView) findViewById(R.id.yy_bmp_cus_icc_createdate);
        cus_remark = (TextView) findViewById(R.id.yy_bmp_cus_icc_remark);

        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_acdf_viewpager);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_cus_acdf_tablayout);
        operate_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_acdf_operate_layout);
        quotprice_click = (LinearLayout) findViewById(R.id.yy_bmp_cus_icbo_quote_layout);
        create_order_click = (LinearLayout) findViewById(R.id.yy_bmp_cus_icbo_order_layout);
        testdrive_click = (LinearLayout) findViewById(R.id.yy_bmp_cus_icbo_drive_layout);
        cusfollow_follow = (LinearLayout) findViewById(R.id.yy_bmp_cus_icbo_follow_layout);

        stepview = (YybjStepTenView) findViewById(R.id.yy_bmp_cus_acdf_stepview);
    }

    /**
     * operate_layout gets this listener as well, but onClick has no branch for its id, so a tap on
     * the bar's empty area does nothing.
     */
    private void initListener() {
        cus_update_click.setOnClickListener(this);
        operate_layout.setOnClickListener(this);
        quotprice_click.setOnClickListener(this);
        create_order_click.setOnClickListener(this);
        testdrive_click.setOnClickListener(this);
        cusfollow_follow.setOnClickListener(this);
    }

    /**
     * Public accessors to the loaded data; the field notes above say which of the two returned
     * references stays live across reloads.
     */
    public CusDetailBean getCus_details_data() {
        return cus_details_data;
    }

    public List<CusClueRecordDetailsBean> getCus_cluerecord_data() {
        return cus_cluerecord_data;
    }

    /**
     * Builds four fragments with matching titles and binds them to the pager. It then replaces
     * each tab with a custom view from library_base_item_head_tab that holds its title.
     * onTabSelected and onTabUnselected drive the selected state of those custom views.
     */
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        Module_Cus_CusFollowInfoFragment cusFollowInfoFragment = new Module_Cus_CusFollowInfoFragment();
        fragmentList.add(cusFollowInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_cusfollowinfo));

        Module_Cus_CusTestdriveInfoFragment cusTestdriveInfoFragment = new Module_Cus_CusTestdriveInfoFragment();
        fragmentList.add(cusTestdriveInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_testdriveinfo));

        Module_Cus_CusCluesourceInfoFragment cusCluesourceInfoFragment = new Module_Cus_CusCluesourceInfoFragment();
        fragmentList.add(cusCluesourceInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_clue_source));

        Module_Cus_CusQuoteInfoFragment cusQuoteInfoFragment = new Module_Cus_CusQuoteInfoFragment();
        fragmentList.add(cusQuoteInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_price_history));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager has created one tab per page the adapter reports, so
        // title_list needs at least that many entries for get(i) to stay in range.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView item_tab_text = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
            item_tab_text.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }

        // Added only after the tabs exist, so the initial selection of tab 0 never reaches this
        // listener; onCreate handles that case.
        head_tablayout.addOnTabSelectedListener(this);
        // With four pages, a limit of three keeps every other page alive beside the visible one,
        // so fragments are not torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Dispatches by view id after the fast-double-click guard, which drops a second tap that comes
     * too soon, so a child screen is not started twice.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            // Reports RESULT_OK only if a child screen changed something, so the caller reloads
            // only when needed.
            if (cus_has_changed) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_icc_update) {
            Intent intent = new Intent(this, GalnoVexCusUpdateActivity.class);
            intent.putExtra("potential_customers_id", cus_id);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_UPDATE_INFO);
        } else if (v.getId() == R.id.yy_bmp_cus_icbo_quote_layout) {
            // The quote button opens no form; it offers camera or album and uploads the chosen
            // picture through doActionSavePic.
            showActionSheet();
        } else if (v.getId() == R.id.yy_bmp_cus_icbo_drive_layout) {
            // A test drive needs a loaded customer with a phone number; before the detail arrives,
            // or when it has no phone, the tap is ignored.
            if (cus_details_data.getData() == null
                    || cus_details_data.getData().getBaseInfo() == null
                    || cus_details_data.getData().getBaseInfo().getMOBILE_PHONE() == null) {
                return;
            }

            Intent intent = new Intent(this, GalnoVexCusDriveAddActivity.class);
            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
            // Name and phone come from the header TextViews as refreshView displayed them, not
            // from the bean.
            intent.putExtra("potential_customers_name", BL_StringUtil.toValidString(cus_name.getText().toString()));
            intent.putExtra("potential_customers_mobile", BL_StringUtil.toValidString(cus_tel.getText().toString()));
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_NEW_TESTDRIVE);
        } else if (v.getId() == R.id.yy_bmp_cus_icbo_follow_layout || v.getId() == R.id.bl_iha_right_title) {
            // The follow action exists twice: in the bottom bar and, for other roles, as the
            // title-bar text. Both land here.
            Intent intent = new Intent(GalnoVexCusDetailFollowActivity.this, GalnoVexCusFollowAddActivity.class);
            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
            intent.putExtra("action_id", BL_StringUtil.toValidString(action_id));
            // When the detail has not loaded, placeholders are sent (empty strings and an arrive
            // count of 0), so the follow screen finds every key either way.
            if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getBaseInfo() != null) {
                intent.putExtra("level_id", BL_StringUtil.toValidString(cus_details_data.getData().getBaseInfo().getINTENT_LEVEL()));
                intent.putExtra("arrive_num", cus_details_data.getData().getBaseInfo().getARRIVE_NUMBER());
                intent.putExtra("cus_name", cus_details_data.getData().getBaseInfo().getCUSTOMER_NAME());
                // Appending "" turns the GENDER value into a String extra.
                intent.putExtra("cus_sex", cus_details_data.getData().getBaseInfo().getGENDER() + "");
                intent.putExtra("cus_tel", cus_details_data.getData().getBaseInfo().getMOBILE_PHONE());
            } else {
                intent.putExtra("level_id", "");
                intent.putExtra("arrive_num", 0);
                intent.putExtra("cus_name", "");
                intent.putExtra("cus_sex", "");
                intent.putExtra("cus_tel", "");
            }
            // Only the first entry whose IS_MAIN_INTENT equals the fixed code literal is copied,
            // and the loop stops there. If the list is non-empty but no entry matches, no brand,
            // series, model or config extras are added at all, unlike the empty-list branch below,
            // which sets them to empty strings.
            if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getIntentCarsList() != null && cus_details_data.getData().getIntentCarsList().size() > 0) {
                for (CusDetailBean.IntentCarsListBean intentCarsListBean : cus_details_data.getData().getIntentCarsList()) {
                    if (intentCarsListBean.getIS_MAIN_INTENT().equals("10041001")) {
                        intent.putExtra("brand_id", intentCarsListBean.getINTENT_BRAND_ID());
                        intent.putExtra("brand_name", intentCarsListBean.getBRAND_NAME());
                        intent.putExtra("series_id", intentCarsListBean.getINTENT_SERIES_ID());
                        intent.putExtra("series_name", intentCarsListBean.getSERIES_NAME());
                        intent.putExtra("model_id", intentCarsListBean.getINTENT_MODEL_ID());
                        intent.putExtra("model_name", intentCarsListBean.getMODEL_NAME());
                        intent.putExtra("config_id", intentCarsListBean.getINTENT_PACKAGE_ID());
                        intent.putExtra("config_name", intentCarsListBean.getCONFIG_NAME());
                        break;
                    }
                }
            } else {
                intent.putExtra("brand_id", "");
                intent.putExtra("brand_name", "");
                intent.putExtra("series_id", "");
                intent.putExtra("series_name", "");
                intent.putExtra("model_id", "");
                intent.putExtra("model_name", "");
                intent.putExtra("config_id", "");
                intent.putExtra("config_name", "");
            }
            startActivityForResult(intent, AppConstant.GOTO_FOLLOW_ADD);
        } else if (v.getId() == R.id.yy_bmp_cus_icbo_order_layout) {
            // Order creation first asks the server whether this customer may get an order; the
            // order form opens only if the server agrees.
            doActionCanCreateOrder();
        }
    }

    /**
     * Marks both the icon and the title inside the tab's custom view as selected. This relies on
     * each tab having the custom view set in initFragmentAndTab, because getCustomView returns
     * null for a tab without one.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    /**
     * Clears the selected state of the same two views for the tab being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Acts only on RESULT_OK and branches on the request code. Edit, quote and test-drive results
     * reload the data in place. Follow and order results close this screen with RESULT_OK. Camera
     * and album results compress the captured picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_UPDATE_INFO) {
            cus_has_changed = true;

            doActionALLList();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_FOLLOW_ADD) {
            // A new follow record ends this screen: the flag is set and returned at once as
            // RESULT_OK before finish.
            cus_has_changed = true;

            if (cus_has_changed) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_NEW_QUOTPRICE) {
            cus_has_changed = true;

            doActionALLList();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_NEW_TESTDRIVE) {
            cus_has_changed = true;

            doActionALLList();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_NEW_SALESORDER) {
            cus_has_changed = true;

            if (cus_has_changed) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_CAMERA) {
            //获取图片路径
            final String path = getSaveFile(false).getAbsolutePath();

            // Camera and album both read back pic.jpg through getSaveFile(false), the path that
            // onOtherButtonClick passed to CameraActivity as outputFilePath; passing false keeps
            // the file instead of recreating it empty.
            if (BL_StringUtil.isValidString(path)) {
                CompressPic(path);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_ALBUM) {
            //获取图片路径
            final String path = getSaveFile(false).getAbsolutePath();
            if (BL_StringUtil.isValidString(path)) {
                CompressPic(path);
            }
        }
    }

    /**
     * System back follows the same rule as the title-bar back button: RESULT_OK is set only when
     * something changed.
     */
    @Override
    public void onBackPressed() {
        if (cus_has_changed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Redraws the header from cus_details_data, then asks only the fragment on the current page to
     * reload everything; the data load calls it on the main thread.
     */
    public void refreshView() {
        //顶部详情
        if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getBaseInfo() != null) {
            CusDetailBean.BaseInfoBean baseInfoBean = cus_details_data.getData().getBaseInfo();
            cus_name.setText(BL_StringUtil.toShowText(baseInfoBean.getCUSTOMER_NAME()));
            // Each of the two gender constants selects its own icon; any other value hides the
            // icon.
            if (baseInfoBean.getGENDER() == AppConstant.GENDER_WOMAN) {  //女
                cus_sex.setVisibility(View.VISIBLE);
                cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
            } else if (baseInfoBean.getGENDER() == AppConstant.GENDER_MAN) {  //男
                cus_sex.setVisibility(View.VISIBLE);
                cus_sex.setImageResource(R.mipmap.library_icon_man);
            } else {
                cus_sex.setVisibility(View.GONE);
            }
            cus_tel.setText(BL_StringUtil.toShowText(baseInfoBean.getMOBILE_PHONE()));
            cus_owner.setText(BL_StringUtil.toShowText(baseInfoBean.getEMPLOYEE_NAME()));
            // A creation time of 0 or less counts as missing; any positive value is formatted by
            // DateUtil with the pattern yyyy-MM-dd.
            if (baseInfoBean.getCREATED_AT() > 0) {
                cus_createdate.setText(DateUtil.longToDateString(baseInfoBean.getCREATED_AT(), "yyyy-MM-dd"));
            } else {
                cus_createdate.setText(R.string.library_base_date_none_data);
            }
            cus_remark.setText(BL_StringUtil.toShowText(baseInfoBean.getREMARK()));

            // Indexes 0 through 9 take, in order, the follow, arrive, test drive, quote, handsel,
            // order, match, balance, pay and deal counts. For example, 3 follows and 1 test drive
            // with nothing else give {3,0,1,0,0,0,0,0,0,0}.
            int[] step_status = new int[10];
            step_status[0] = baseInfoBean.getFOLLOW_NUMBER();
            step_status[1] = baseInfoBean.getARRIVE_NUMBER();
            step_status[2] = baseInfoBean.getTESTDRIVE_NUMBER();
            step_status[3] = baseInfoBean.getQUOTE_NUMBER();
            step_status[4] = baseInfoBean.getHANDSEL_NUMBER();
            step_status[5] = baseInfoBean.getORDER_NUMBER();
            step_status[6] = baseInfoBean.getMATCH_NUMBER();
            step_status[7] = baseInfoBean.getBALANCE_NUMBER();
            step_status[8] = baseInfoBean.getPAY_NUMBER();
            step_status[9] = baseInfoBean.getDEAL_NUMBER();
            YY_AppUtil.changeCusTenStepStatus(this, stepview, step_status);
        }

        //顶部意向车型
        if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getIntentCarsList() != null && cus_details_data.getData().getIntentCarsList().size() > 0) {
            cus_carinfo.setText(BL_StringUtil.toShowText(cus_details_data.getData().getIntentCarsList().get(0).getMODEL_NAME()));
        } else {
            cus_carinfo.setText(R.string.bl_no_data);
        }

        // Only the visible page gets this refresh call; the other kept-alive pages do not get one
        // here.
        fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
    }

    /**
     * Opened by the quote button. Other-button index 0 is the camera and index 1 the album,
     * matching the branches in onOtherButtonClick.
     */
    public void showActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.module_cus_test_drive_pop_cancel))
                .setOtherButtonTitles(getString(R.string.module_cus_pop_camera), getString(R.string.module_cus_pop_album))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Both choices open CameraActivity with a freshly emptied pic.jpg as the output path; the
     * album choice adds isDirectToAlbum and uses its own request code. Any index other than 0 is
     * treated as the album.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath", getSaveFile(true).getAbsolutePath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA);
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath", getSaveFile(true).getAbsolutePath());
            intent.putExtra("contentType", "general");
            intent.putExtra("isDirectToAlbum", true);
            startActivityForResult(intent, REQUEST_CODE_SELECT_ALBUM);
        }
    }

    /**
     * Always the same file: pic.jpg in the app's external Pictures directory. With isNewFile true,
     * any old copy is deleted and an empty file created before a capture; with false, the path is
     * returned as is so the result can be read. Failures are only printed, and the File is
     * returned either way.
     */
    private File getSaveFile(boolean isNewFile) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.jpg");
        if (!isNewFile) {
            return file;
        }
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 设置缓存路径
     */
    private void setCacheDir() {
        // Uses the app's external cache directory when external storage is mounted, otherwise the
        // internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mImgCachePath = getExternalCacheDir().getAbsolutePath();
        } else {
            mImgCachePath = getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 压缩图片
     */
    private void CompressPic(String path) {
        // Compression runs asynchronously: launch returns at once and the result arrives in the
        // listener. Images under the ignoreBy threshold of 100 (Luban counts it in KB) are left
        // uncompressed, and the filter excludes empty paths and any path ending in .gif, in any
        // letter case.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)//不压缩的大小
                .setTargetDir(mImgCachePath)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return BL_StringUtil.isValidString(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Names the output after the MD5 of the source path, written as an
                        // unsigned base-32 number. Since the source is always the same pic.jpg
                        // path, every compression gets the same name.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Upload starts only after compression succeeds; a failed compression uploads
                // nothing and shows the save error tip.
                doActionSavePic(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                showTipsDialog(R.string.bl_error_savedata);
            }
        }).launch();
    }

    // 加载全部列表信息
    @SuppressLint("CheckResult")
    private void doActionALLList() {
        // Loads the detail and then, when needed, its clue records in one RxJava chain on a new
        // thread; whichever terminal callback runs closes the loading dialog opened here.
        showLoadingDialog();

        // A valid detail with no CLUE_RECORD_ID is stored and the chain turns empty, so only the
        // completion callback runs. A valid detail with a clue id is stored and the clue request
        // follows. A missing or failed detail becomes an error carrying the
        // library_base_error_getdata text.
        Observable<Boolean> clueRecordDetailsBeanObservable =
                NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).queryToFollowPotenCusDetails(
                        BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(cus_id),
                        BL_SpUtil.getString(this, "approle")
                ).subscribeOn(Schedulers.newThread())
                        .flatMap(new Function<CusDetailBean, ObservableSource<NormalListResult<CusClueRecordDetailsBean>>>() {
                            @Override
                            public ObservableSource<NormalListResult<CusClueRecordDetailsBean>> apply(CusDetailBean cusDetailBean) throws Exception {
                                if (cusDetailBean != null && cusDetailBean.isStatus() && cusDetailBean.getData() != null && cusDetailBean.getData().getBaseInfo() != null) {
                                    if (!BL_StringUtil.isValidString(cusDetailBean.getData().getBaseInfo().getCLUE_RECORD_ID())) {
                                        // This assignment runs on the network thread, before the
                                        // main-thread callbacks call refreshView, which then reads
                                        // the new bean.
                                        cus_details_data = cusDetailBean;
                                        return Observable.empty();
                                    } else {
                                        cus_details_data = cusDetailBean;
                                        return NetRetrofit.getInstance(GalnoVexCusDetailFollowActivity.this).getRetrofit().create(GalnoVexNetApi.class).queryCusClueDetails(
                                                sp.getString("cookie", ""),
                                                BL_StringUtil.toValidString(cusDetailBean.getData().getBaseInfo().getCLUE_RECORD_ID()),
                                                sp.getString("approle", "")
                                        );
                                    }
                                } else {
                                    return Observable.error(new Throwable(GalnoVexCusDetailFollowActivity.this.getResources().getString(R.string.library_base_error_getdata)));
                                }
                            }
                        }).flatMap(new Function<NormalListResult<CusClueRecordDetailsBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<CusClueRecordDetailsBean> cusClueRecordDetailsBeanNormalListResult) throws Exception {
                        // cus_cluerecord_data is replaced only when the clue request returns at
                        // least one row, and observeOn moves that replacement to the main thread;
                        // a null or empty result leaves the previous rows in place and just emits
                        // true.
                        if (cusClueRecordDetailsBeanNormalListResult != null && cusClueRecordDetailsBeanNormalListResult.getData() != null && cusClueRecordDetailsBeanNormalListResult.getData().size() > 0) {
                            final List<CusClueRecordDetailsBean> rows = cusClueRecordDetailsBeanNormalListResult.getData();
                            return Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    cus_cluerecord_data.clear();
                                    cus_cluerecord_data.addAll(rows);
                                }
                            });
                        }
                        return Observable.just(true);
                    }
                });

        // Both onNext and onComplete close the dialog and call refreshView. When the chain was
        // made empty, only onComplete runs, so the view still refreshes.
        clueRecordDetailsBeanObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        closeLoadingDialog();
                        refreshView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        closeLoadingDialog();

                        // The error tip is 70% of nowwidth wide and shows the throwable's message,
                        // such as the getdata error text raised in the first flatMap.
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(GalnoVexCusDetailFollowActivity.this, (int) (0.7 * nowwidth), WindowManager.LayoutParams.WRAP_CONTENT,
                                e.getMessage());
                        dialogCenterTips.show();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        closeLoadingDialog();
                        refreshView();
                    }
                });
    }

    //保存图片，拍照上传图片
    @SuppressLint("CheckResult")
    private void doActionSavePic(String pic_path) {
        // Keeps the loading dialog open during the upload by turning auto-close off; each terminal
        // callback turns it back on and closes the dialog.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The map key puts the file name inside the multipart part header: the part is named
        // dmsFile with filename icon_<millis>.jpg, so a currentTimeMillis of 12345 gives
        // icon_12345.jpg.
        bodyMap.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(pic_path)));

        Map<String, String> bodyMap_cus_id = new HashMap<>();
        // The customer id travels as a plain field in a separate map, sent to addCusQuotation
        // beside the file part.
        bodyMap_cus_id.put("potentialCustomersId", BL_StringUtil.toValidString(cus_id));

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).addCusQuotation(
                BL_SpUtil.getString(this, "cookie"),
                bodyMap_cus_id, bodyMap
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // On success, shows the server message (or the default success text when
                        // there is none) and reloads everything. On failure, shows the server
                        // message or the generic save error and does not reload.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_succ_savedata);
                            }
                            doActionALLList();
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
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

    @SuppressLint("CheckResult")
    private void doActionCanCreateOrder() { //是否可以生成订单
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).canCusCreateOrder(
                BL_SpUtil.getString(this, "cookie"),
                BL_StringUtil.toValidString(cus_id)
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // A positive status opens the order form for this customer; its later
                        // RESULT_OK closes this screen through onActivityResult.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            Intent intent = new Intent(GalnoVexCusDetailFollowActivity.this, GalnoVexOrderAddActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_NEW_SALESORDER);
                        } else {
                            // On refusal, the server message (or the unknown-error text) appears
                            // in a confirm dialog 70% of the screen width wide.
                            String err_msg = BL_StringUtil.getResString(GalnoVexCusDetailFollowActivity.this, R.string.bl_error_unknown);
                            if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                err_msg = normalPojoResult.getMsg();
                            }
                            BL_DialogCenterConfirm dialog_tipss = new BL_DialogCenterConfirm(GalnoVexCusDetailFollowActivity.this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailFollowActivity.this)), WindowManager.LayoutParams.WRAP_CONTENT, err_msg, new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int code, Object object) {
                                    // Only the confirm code acts: it marks the customer changed
                                    // and closes this screen with RESULT_OK. Any other code does
                                    // nothing here.
                                    if (code == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                        cus_has_changed = true;

                                        if (cus_has_changed) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                }
                            });
                            dialog_tipss.show();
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
                            showTipsDialog(R.string.bl_error_unknown);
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
     * Public, so a caller outside this activity can complete a test drive by its id; on success it
     * reloads the detail so the counts and tabs update.
     */
    @SuppressLint("CheckResult")
    public void doActionCompleteDrive(String driveId) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, String> postBody = new HashMap<>();
        // The role travels in the form body as appRole, while the cookie and drive id are separate
        // arguments.
        postBody.put("appRole", BL_SpUtil.getString(this, "approle"));

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).completeDriveResult(
                BL_SpUtil.getString(this, "cookie"),
                BL_StringUtil.toValidString(driveId),
                postBody
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusCompleteDrive>>() {
                    @Override
                    public void accept(NormalPojoResult<YyCusCompleteDrive> normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            // When the result data has a code, an image dialog opens: a square 70%
                            // of the screen width on each side, with a URL built by String.format
                            // from NetUtil's base image URL and that code. Otherwise the server
                            // message or the default success text is shown.
                            if (normalPojoResult.getData() != null && BL_StringUtil.isValidString(normalPojoResult.getData().getCode())) {
                                BL_DialogCenterImg dialogCenterImg = new BL_DialogCenterImg(
                                        GalnoVexCusDetailFollowActivity.this, (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailFollowActivity.this) * 0.7),
                                        (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailFollowActivity.this) * 0.7),
                                        String.format(NetUtil.getBaseImgUrl(GalnoVexCusDetailFollowActivity.this),
                                                BL_StringUtil.toValidString(normalPojoResult.getData().getCode()))
                                );
                                dialogCenterImg.show();
                            } else if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_succ_savedata);
                            }
                            // Reloads after every successful result, including when the image
                            // dialog is shown.
                            doActionALLList();
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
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

}
