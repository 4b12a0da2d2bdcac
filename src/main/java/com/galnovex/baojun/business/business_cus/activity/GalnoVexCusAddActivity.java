/*
 * Collects a new customer's name, phone, the cusweixin_input text, gender, intent level, intended
 * vehicle, source tags, extra details and remark, checks them when the save title is tapped, and
 * posts them as one JSON body through GalnoVexNetApi.addCus. Three child screens return their
 * picks through onActivityResult into fields (intentmap, moreinfo_data and the three CueLableBean
 * objects), which the save checks and doActionArchive read later. The level grid is filled from a
 * local database list with its first entry pre-checked, and getChooseLevel reads whichever entry
 * is checked. Each request carries page_uuid, which is replaced after a success and after most
 * failures but kept when the server reports a repeated submit. On success the screen may open the
 * follow-up screen for the new record, then sets RESULT_OK and finishes.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.RegularJudgmentUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields for picked values start empty, so the save checks fail until the matching child
 * screen has returned a result.
 */
public class GalnoVexCusAddActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;

    private EditText cusname_input;
    private EditText custel_input;
    private EditText cusweixin_input;
    private RadioGroup cussex_rg; //a 10021001男 b 10021002女
    private LinearLayout carinfo_layout;
    private TextView carinfo;
    private LinearLayout cussource_layout;
    private TextView cussource;
    private LinearLayout moreinfo_layout;
    private EditText remark;
    private TextView remark_tips;

    private RecyclerView level_recyclerview; //意向等级
    private GalnoVexLevelAdapter cuslevel_adapter;
    private List<CusLevelBeanCheckedPojo> cuslevel_data;


    /**
     * Empty until a vehicle is picked, which makes isValidateIntentCar return false; it is sent as
     * the only element of intentList.
     */
    private Map<String, String> intentmap;
    /**
     * Set from the vehicle result; brandsall_id and seriessdict_id hold the same values as the
     * intentBrandId and intentSeriesId entries of intentmap.
     */
    private String brandsall_id = "";
    private String brandsall_name = "";
    private String seriessdict_id = "";
    private String seriessdict_name = "";

    /**
     * Starts as an empty object so savePassengerFlow can call its getters before the more-info
     * screen has ever returned; it is also handed to that screen as the order_otherinfo extra.
     */
    private YybjCusMoreInfoPojo moreinfo_data = new YybjCusMoreInfoPojo();

    /**
     * All three start as empty beans so getCLUE_NAME can be called by the save check and
     * savePassengerFlow before any tag is chosen.
     */
    private CueLableBean cueLableBeanOne;
    private CueLableBean cueLableBeanTwo;
    private CueLableBean cueLableBeanThree;

    // request id; kept for a retry when the server answers -999
    private String page_uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_add);
        cueLableBeanOne = new CueLableBean();
        cueLableBeanTwo = new CueLableBean();
        cueLableBeanThree = new CueLableBean();
        intentmap = new HashMap<>();
        // One id per screen instance, sent as the second argument of addCus.
        page_uuid = BL_StringUtil.getNewUuid();
        // initView must run before initListener and before the title views below are used, because
        // both read the fields it assigns.
        initView();
        initListener();
        tv_center_title.setText(R.string.module_cus_activity_cus_add_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_cus_save);
        right_title.setOnClickListener(this);
        cuslevel_data = new ArrayList<>();
        // If the local list is null or empty, cuslevel_data stays empty, getChooseLevel returns ""
        // and save is blocked with the empty-level tip.
        List<YyDictCusLevelPojo> leveldict = YY_SqlLiteUtil.getCusLevelList(this);
        if (null != leveldict && leveldict.size() > 0) {
            for (int i = 0; i < leveldict.size(); i++) {
                // Only index 0 starts checked, so with levels [A, B, C] the form opens with A
                // chosen and save can pass the level check without a tap.
                if (i == 0) {
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(true, leveldict.get(i)));
                } else {
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(false, leveldict.get(i)));
                }
            }
        }
        cuslevel_adapter = new GalnoVexLevelAdapter(GalnoVexCusAddActivity.this, cuslevel_data);
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Single choice: every flag is cleared before the tapped one is set, so at most
                // one entry is checked; tapping C after A leaves only C checked, and
                // getChooseLevel returns C.
                for (int i = 0; i < cuslevel_data.size(); i++) {
                    cuslevel_data.get(i).setChecked(false);
                }
                cuslevel_data.get(position).setChecked(true);
                // A full refresh is used because two rows change, the old checked one and the new
                // one.
                cuslevel_adapter.notifyDataSetChanged();
            }
        });
        // Levels are laid out five per row.
        level_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexCusAddActivity.this, 5));
        level_recyclerview.setAdapter(cuslevel_adapter);
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);

        cusname_input = findViewById(R.id.yy_bmp_cus_aca_cusname_input);
        custel_input = findViewById(R.id.yy_bmp_cus_aca_custel_input);
        cusweixin_input = findViewById(R.id.yy_bmp_cus_aca_cusweixin_input);
        cussex_rg = findViewById(R.id.yy_bmp_cus_aca_cussex_rg);
        carinfo_layout = findViewById(R.id.yy_bmp_cus_aca_carinfo_layout);
        carinfo = findViewById(R.id.yy_bmp_cus_aca_carinfo);
        cussource_layout = findViewById(R.id.yy_bmp_cus_aca_cussource_layout);
        cussource = findViewById(R.id.yy_bmp_cus_aca_cussource);
        moreinfo_layout = findViewById(R.id.yy_bmp_cus_aca_moreinfo_layout);
        remark = findViewById(R.id.yy_bmp_cus_aca_remark);
        remark_tips = findViewById(R.id.yy_bmp_cus_aca_remark_tips);
        level_recyclerview = findViewById(R.id.yy_bmp_cus_aca_level_recyclerview);
    }

    private void initListener() {
        carinfo_layout.setOnClickListener(this);
        cussource_layout.setOnClickListener(this);
        moreinfo_layout.setOnClickListener(this);
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length as a number, e.g. "abc " shows 4; the count includes
                // spaces, while the request sends the trimmed text.
                remark_tips.setText(s.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The fast double-click guard covers every click here, so one double tap cannot send two
        // saves or open a child screen twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_aca_moreinfo_layout) { //完善更多信息
            Intent intent = new Intent(this, GalnoVexCommMoreinfoEditActivity.class);
            // The edited object comes back under a different key, result_otherinfo.
            intent.putExtra("order_otherinfo", moreinfo_data);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT);
        } else if (v.getId() == R.id.yy_bmp_cus_aca_carinfo_layout) {
            Intent intent = new Intent(this, Module_Common_VehicleSystemSelectionActivity.class);
            // Each child screen is started with its own request code, and onActivityResult tells
            // the results apart by that code.
            intent.putExtra("vehicle_system_type_key", AppConstant.EXTRA_CARINFO_TYPE_3);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (v.getId() == R.id.yy_bmp_cus_aca_cussource_layout) {
            Intent intent = new Intent(this, GalnoVexCommCusTagActivity.class);
            intent.putExtra("page_from", "cus_add");
            startActivityForResult(intent, AppConstant.GOTO_SOURCE);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Save checks run in a fixed order; the first one that fails shows its tip and
            // returns, so the user sees one message at a time and nothing is sent.
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cusname);
                return;
            }
            // The name must also pass RegularJudgmentUtils.isLetterDigitOrChinese; any other
            // character blocks the save.
            if (!RegularJudgmentUtils.isLetterDigitOrChinese(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_flow_error_special_character_name);
                return;
            }
            if (!BL_StringUtil.isValidString(custel_input.getText().toString())) {
                showTipsDialog(R.string.module_flow_error_flow_tocus_wrong_custel);
                return;
            }
            // The first character must be 1 or 0; a number such as "86..." is rejected here before
            // any length check.
            if (!String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") && !String.valueOf(custel_input.getText().toString().charAt(0)).equals("0")) {
                showTipsDialog(R.string.module_flow_error_cusadd_wrong_phone_or_telephone);
                return;
            }
            // A number starting with 1 must be exactly 11 characters: "13800000000" passes,
            // "1380000000" (10) fails.
            if (String.valueOf(custel_input.getText().toString().charAt(0)).equals("1")) { //查验手机号
                if (custel_input.getText().length() != 11) {
                    showTipsDialog(R.string.module_flow_error_cusadd_wrong_phone);
                    return;
                }
            } else {
                // A number starting with 0 must be 11 or 12 characters long: "01012345678" (11)
                // passes, "0101234567890" (13) fails.
                if (custel_input.getText().length() < 11 || custel_input.getText().length() >= 13) {
                    showTipsDialog(R.string.module_flow_error_cusadd_wrong_telephone);
                    return;
                }
            }
            // -1 means no radio button in the group is checked.
            if (cussex_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cussex);
                return;
            }
            // getChooseLevel gives "" when the list is empty or nothing is checked.
            if (!BL_StringUtil.isValidString(getChooseLevel())) {
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cuslevel);
                return;
            }
            // All four ids (brand, series, model, package) must be present and valid.
            if (!isValidateIntentCar(intentmap)) {
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_carinfo);
                return;
            }
            // The three chosen tag names go to YY_AppUtil.isValidCusTag, with "" as the fourth
            // argument.
            if (!YY_AppUtil.isValidCusTag(cueLableBeanOne.getCLUE_NAME(), cueLableBeanTwo.getCLUE_NAME(), cueLableBeanThree.getCLUE_NAME(), "")) {
                showTipsDialog(R.string.module_flow_error_cusedit_null_cussource);
                return;
            }
            //数据入库
            doActionArchive();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch also requires RESULT_OK, so a cancelled child screen leaves the earlier
        // values as they were.
        if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) { //车型
            VehicleSystemThree vehicleSystem = (VehicleSystemThree) data.getSerializableExtra("vehicleSystem");
            if (vehicleSystem == null) {
                return;
            }
            // Brand id comes from LINK_ID_ONE and series id from ID_ONE, and model and package
            // from ID_TWO and ID_THREE; picking again overwrites all four keys.
            brandsall_id = vehicleSystem.getLINK_ID_ONE();
            seriessdict_id = vehicleSystem.getID_ONE();
            intentmap.put("intentBrandId", brandsall_id);
            intentmap.put("intentSeriesId", seriessdict_id);
            intentmap.put("intentModelId", vehicleSystem.getID_TWO());
            intentmap.put("intentPackageId", vehicleSystem.getID_THREE());
            // The label joins the three names with single spaces, each passed through
            // toValidString first.
            carinfo.setText(BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_ONE()) + " "
                    + BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_TWO()) + " "
                    + BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_THREE()));
            brandsall_name = vehicleSystem.getCODE_NAME_ONE();
            seriessdict_name = vehicleSystem.getCODE_NAME_TWO();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT) { //完善更多信息
            // Replaces the whole object with the one returned.
            moreinfo_data = (YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo");
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_SOURCE) { //征集内容标签
            // Each label is replaced only when its extra is present, non-null and a CueLableBean,
            // so a result holding only cueLabelOne keeps the earlier second and third labels.
            if (null != data && data.hasExtra("cueLabelOne") && null != data.getSerializableExtra("cueLabelOne")
                    && data.getSerializableExtra("cueLabelOne") instanceof CueLableBean) {
                cueLableBeanOne = (CueLableBean) data.getSerializableExtra("cueLabelOne");
            }
            if (null != data && data.hasExtra("cueLabelTwo") && null != data.getSerializableExtra("cueLabelTwo")
                    && data.getSerializableExtra("cueLabelTwo") instanceof CueLableBean) {
                cueLableBeanTwo = (CueLableBean) data.getSerializableExtra("cueLabelTwo");
            }
            if (null != data && data.hasExtra("cueLabelThree") && null != data.getSerializableExtra("cueLabelThree")
                    && data.getSerializableExtra("cueLabelThree") instanceof CueLableBean) {
                cueLableBeanThree = (CueLableBean) data.getSerializableExtra("cueLabelThree");
            }
            // The text is rebuilt from all three labels, including any that were kept from an
            // earlier pick.
            cussource.setText(YY_AppUtil.spliceCusTag(BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME()),
                    BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME()), BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME()), ""));
        }
    }

    /*
     * 数据入库
     * */
    private void doActionArchive() {
        // Auto-close is turned off so the dialog stays up until a callback below closes it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> map = new HashMap<>();
        // customerType and customerFrom are sent as empty strings, and clueType as a fixed
        // constant.
        map.put("clueType", AppConstant.CUS_ADD_INFO_SOURCE_NONE);
        // The role and, below, the cookie are read from shared preferences through BL_SpUtil.
        map.put("appRole", BL_SpUtil.getString(this, "approle"));
        map.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString()));
        map.put("mobilePhone", BL_StringUtil.toValidString(custel_input.getText().toString()));
        map.put("customerType", "");
        // The checked radio id is mapped to a gender code; any other id sends an empty gender.
        if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_cus_aca_man_rb) {
            map.put("gender", "10021001");
        } else if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_cus_aca_woman_rb) {
            map.put("gender", "10021002");
        } else {
            map.put("gender", "");
        }
        map.put("intentLevel", getChooseLevel());
        // The list wraps the single intentmap, so one add sends exactly one intended vehicle.
        List<Map<String, String>> intentmaplist = new ArrayList<>();
        intentmaplist.add(intentmap);
        map.put("intentList", intentmaplist);
        map.put("customerFrom", "");
        // The remark is trimmed before sending.
        map.put("remark", BL_StringUtil.toValidString(remark.getText().toString().trim()));
        map.put("assignedConsultant", sp.getString("employee_no", ""));
        // Merges the tag and extra-info fields; none of their keys match keys set above, so
        // nothing is overwritten.
        map.putAll(savePassengerFlow());
        // The call runs on a new thread and its results come back on the main thread, so the
        // callbacks can touch dialogs and start screens.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .addCus(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid),
                        NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusAddResultPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusAddResultPojo> yyCusAddResultPojoNormalPojoResult) throws Exception {
                                   // Auto-close is turned back on before closing, undoing the
                                   // setting made before the request.
                                   if (GalnoVexCusAddActivity.this.getLoadingDialog() != null) {
                                       GalnoVexCusAddActivity.this.getLoadingDialog().setCanAutoClose(true).close();
                                   }
                                   if (yyCusAddResultPojoNormalPojoResult != null && yyCusAddResultPojoNormalPojoResult.isStatus()) {
                                       // A new id is made after success, so any later request is
                                       // not taken as the same one.
                                       GalnoVexCusAddActivity.this.page_uuid = BL_StringUtil.getNewUuid();
                                       if (BL_StringUtil.isValidString(yyCusAddResultPojoNormalPojoResult.getMsg())) {
                                           new BL_ToastBottomTips(GalnoVexCusAddActivity.this, yyCusAddResultPojoNormalPojoResult.getMsg()).show();
                                       } else {
                                           new BL_ToastBottomTips(GalnoVexCusAddActivity.this, R.string.bl_succ_savedata).show();
                                       }
                                       // The follow-up screen opens only when both the customer id
                                       // and the action id are non-empty; either way the screen
                                       // then sets its result and finishes.
                                       if (yyCusAddResultPojoNormalPojoResult.getData() != null
                                               && BL_StringUtil.isValidString(yyCusAddResultPojoNormalPojoResult.getData().getPOTENTIAL_CUSTOMERS_ID())
                                               && BL_StringUtil.isValidString(yyCusAddResultPojoNormalPojoResult.getData().getACTION_ID())) {
                                           //跳转到跟进页面
                                           Intent intent = new Intent(GalnoVexCusAddActivity.this, GalnoVexCusDetailFollowActivity.class);
                                           intent.putExtra("action_id", yyCusAddResultPojoNormalPojoResult.getData().getACTION_ID());
                                           intent.putExtra("potential_customers_id", yyCusAddResultPojoNormalPojoResult.getData().getPOTENTIAL_CUSTOMERS_ID());
                                           GalnoVexCusAddActivity.this.startActivity(intent);
                                       }
                                       // RESULT_OK tells the caller that a customer was added.
                                       GalnoVexCusAddActivity.this.setResult(RESULT_OK);
                                       GalnoVexCusAddActivity.this.finish();
                                   } else {
                                       // On failure the id is renewed unless the response data
                                       // code equals AppConstant.SUBMIT_REPEATED_CODE; a null
                                       // response or null data also renews it, so only a
                                       // repeated-submit answer lets the next tap reuse the same
                                       // id.
                                       if (yyCusAddResultPojoNormalPojoResult == null || yyCusAddResultPojoNormalPojoResult.getData() == null ||
                                               !BL_StringUtil.toValidString(yyCusAddResultPojoNormalPojoResult.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                                           GalnoVexCusAddActivity.this.page_uuid = BL_StringUtil.getNewUuid();
                                       }
                                       // The server's message is shown when present; otherwise a
                                       // generic save-failed text is shown.
                                       if (yyCusAddResultPojoNormalPojoResult != null
                                               && BL_StringUtil.isValidString(yyCusAddResultPojoNormalPojoResult.getMsg())) {
                                           GalnoVexCusAddActivity.this.showTipsDialog(yyCusAddResultPojoNormalPojoResult.getMsg());
                                       } else {
                                           GalnoVexCusAddActivity.this.showTipsDialog(R.string.bl_error_savedata);
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            // Transport or parse errors leave page_uuid unchanged, so the next
                            // save reuses the same id.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (GalnoVexCusAddActivity.this.getLoadingDialog() != null) {
                                    GalnoVexCusAddActivity.this.getLoadingDialog().setCanAutoClose(true).close();
                                }
                                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                    GalnoVexCusAddActivity.this.showTipsDialog(throwable.getMessage());
                                } else {
                                    GalnoVexCusAddActivity.this.showTipsDialog(R.string.bl_error_savedata);
                                }
                            }
                        }
                        , new Action() {
                            // Completion also closes the dialog.
                            @Override
                            public void run() throws Exception {
                                if (GalnoVexCusAddActivity.this.getLoadingDialog() != null) {
                                    GalnoVexCusAddActivity.this.getLoadingDialog().setCanAutoClose(true).close();
                                }
                            }
                        }
                );
    }

    /*
     * 流转记录
     * */
    private Map<String, Object> savePassengerFlow() {

        // Builds a flat map of the cusweixin_input text, the three tag names, their joined form
        // and the extra details; every value goes through toValidString except allLable, which is
        // built by spliceCusTag from the raw names.
        Map<String, Object> map = new HashMap<>(); //流转客户信息
        map.put("openIdName", BL_StringUtil.toValidString(cusweixin_input.getText().toString()));
        map.put("oneLevelLable", BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME())); //一级标签
        map.put("twoLevelLable", BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME())); //二级标签
        map.put("threeLevelLable", BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME())); //三级标签
        map.put("allLable", YY_AppUtil.spliceCusTag(cueLableBeanOne.getCLUE_NAME(), cueLableBeanTwo.getCLUE_NAME(), cueLableBeanThree.getCLUE_NAME(), "")); //全部标签

        map.put("familyCon", BL_StringUtil.toValidString(moreinfo_data.getFamilyCon()));
        map.put("postName", BL_StringUtil.toValidString(moreinfo_data.getPostName()));

        map.put("availCar", BL_StringUtil.toValidString(moreinfo_data.getAvailCar()));
        map.put("availCarColor", BL_StringUtil.toValidString(moreinfo_data.getAvailCarColor()));
        map.put("availCarYear", BL_StringUtil.toValidString(moreinfo_data.getAvailCarYear()));
        map.put("availCarmile", BL_StringUtil.toValidString(moreinfo_data.getAvailCarmile()));

        map.put("showPoint", BL_StringUtil.toValidString(moreinfo_data.getShowPoint()));
        map.put("avocation", BL_StringUtil.toValidString(moreinfo_data.getAvocation()));
        // competitor, and province, city and district below, send codes from moreinfo_data rather
        // than display names.
        map.put("competitor", BL_StringUtil.toValidString(moreinfo_data.getCompetitorCode()));

        map.put("isUsedCar", BL_StringUtil.toValidString(moreinfo_data.getIsUsedCar()));
        map.put("province", BL_StringUtil.toValidString(moreinfo_data.getProvinceCode()));
        map.put("city", BL_StringUtil.toValidString(moreinfo_data.getCityCode()));
        map.put("district", BL_StringUtil.toValidString(moreinfo_data.getDictCode()));
        map.put("address", BL_StringUtil.toValidString(moreinfo_data.getAddressDetail()));
        return map;
    }

    /*
     * 校验意向车型
     * */
    private boolean isValidateIntentCar(Map<String, String> map) {
        // Returns false for a null or empty map, then for each of the four keys that is missing or
        // invalid; with no vehicle picked the map is empty and the result is false. is_sucess is
        // always true when the end is reached.
        boolean is_sucess = true;
        if (null == map || map.size() == 0) {
            return false;
        }
        if (!map.containsKey("intentBrandId") || !BL_StringUtil.isValidString(map.get("intentBrandId"))) {
            return false;
        }
        if (!map.containsKey("intentSeriesId") || !BL_StringUtil.isValidString(map.get("intentSeriesId"))) {
            return false;
        }
        if (!map.containsKey("intentModelId") || !BL_StringUtil.isValidString(map.get("intentModelId"))) {
            return false;
        }
        if (!map.containsKey("intentPackageId") || !BL_StringUtil.isValidString(map.get("intentPackageId"))) {
            return false;
        }
        return is_sucess;
    }

    /*
     * 获取选定等级
     * */
    private String getChooseLevel() {
        // Returns the level of the first checked entry, or "" when the list is null or nothing is
        // checked.
        if (null == cuslevel_data) {
            return "";
        }
        for (CusLevelBeanCheckedPojo pojo : cuslevel_data) {
            if (pojo.isChecked()) {
                return pojo.getPojo().getLevel();
            }
        }
        return "";
    }
}
