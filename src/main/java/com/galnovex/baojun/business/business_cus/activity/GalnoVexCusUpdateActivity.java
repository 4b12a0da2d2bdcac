/*
 * Lets the user edit one potential customer's record. onCreate builds the intent-level grid from
 * the locally stored level list, then doActionGet loads the customer by the id from the Intent and
 * fills the form, the intended-car map, the clue labels and the extra-info object. Two child
 * screens report back through onActivityResult: the vehicle picker rewrites intentmap and the car
 * label, and the more-info editor replaces otherinfo_data. Saving goes through onClick, which
 * checks name, sex, level and car before doActionSubmit posts every field as JSON and closes the
 * page with RESULT_OK on success.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterConfirm;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusInfoBean;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户信息修改页面
 */
public class GalnoVexCusUpdateActivity extends BL_BaseActivity implements View.OnClickListener {
    // 公用头部
    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;

    /* 公共控件 */

    private EditText client_name_input, client_openidname_input, client_remark_input;// 名字
    private TextView client_tel, car_show;// 电话
    private TextView clue_source_show, remark_tips;// 线索来源

    private RadioGroup client_sex_rg;
    private LinearLayout client_otherinfo_click, client_car_click;
    private RecyclerView cus_level_rb_recyclerview;// 意向等级

    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * One entry per stored intent level, each starting unchecked. The adapter click handler and
     * the load both leave at most one entry checked, and validation and submit read the checked
     * flag from here.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data = new ArrayList<>();

    /* 基础数据 */
    private String potential_customers_id = "";// 潜在客户编码

    /**
     * Filled only from the loaded record. This page has no control that edits them, so submit
     * sends back exactly what was loaded, or empty strings if the load returned nothing.
     */
    private String clue_label_one = "", clue_label_two = "", clue_label_three = "", clue_label_all = "";// 线索来源

    /**
     * Holds the four intended-car ids under fixed keys. Both the load and the vehicle picker fill
     * it, and submit sends this map as the only element of intentList.
     */
    private Map<String, String> intentmap = new HashMap<>();// 意向车型

    /**
     * Starts empty, is filled field by field on load, and is replaced whole by the object the
     * more-info editor returns; submit reads its getters.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();// 基础信息

    private LinearLayout level_area;// 意向等级区域
    /**
     * Set only when the loaded level is one of the four codes for which the level area is hidden,
     * and read by getIntentLevel as the level to send when nothing is checked.
     */
    private String mIntentLevelDefault = "";// 默认级别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_update);

        // getStringExtra returns null when the extra is absent, which replaces the empty
        // initializer; the value is passed unchanged to both requests.
        potential_customers_id = getIntent().getStringExtra("potential_customers_id");

        // Must run before the title setup and initListener, because both dereference the views it
        // looks up.
        initView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_update_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(R.string.module_cus_save));
        right_title.setOnClickListener(this);

        initListener();

        // 初始化意向等级
        List<YyDictCusLevelPojo> tInfoList = YY_SqlLiteUtil.getCusLevelList(this);
        // A null or empty list leaves the grid empty, so isIntentLevelNull stays true and saving
        // is blocked whenever the level area is visible.
        if (tInfoList != null && tInfoList.size() > 0) {
            for (int q = 0; q < tInfoList.size(); q++) {
                cuslevel_data.add(new CusLevelBeanCheckedPojo(false, tInfoList.get(q)));
            }
        }

        cuslevel_adapter = new GalnoVexLevelAdapter(this, cuslevel_data);
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Keeps a single selection by clearing every flag before setting the tapped one;
                // for example, tapping position 2 after position 0 leaves only position 2 checked.
                for (int v = 0; v < cuslevel_data.size(); v++)
                    cuslevel_data.get(v).setChecked(false);
                cuslevel_data.get(position).setChecked(true);

                cuslevel_adapter.notifyDataSetChanged();
            }
        });
        // Lays the levels out five per row.
        cus_level_rb_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        cus_level_rb_recyclerview.setAdapter(cuslevel_adapter);

        // 获取详情
        doActionGet();
    }

    private void initView() {
        // title
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        // 基础信息填写区域
        client_name_input = (EditText) findViewById(R.id.module_cus_activity_cus_update_cusname_input);
        client_tel = (TextView) findViewById(R.id.module_cus_activity_cus_update_custel);
        client_openidname_input = (EditText) findViewById(R.id.module_cus_activity_cus_update_openidname_input);
        client_remark_input = (EditText) findViewById(R.id.module_cus_activity_cus_update_remark_input);
        remark_tips = (TextView) findViewById(R.id.yy_bmp_cus_acu_content_tips);
        client_sex_rg = (RadioGroup) findViewById(R.id.module_cus_activity_cus_update_cussex_rg);
        client_otherinfo_click = (LinearLayout) findViewById(R.id.module_cus_activity_cus_update_otherinfo_content_layout);
        client_car_click = (LinearLayout) findViewById(R.id.module_cus_activity_cus_update_carinfo_content_layout);
        car_show = (TextView) findViewById(R.id.module_cus_activity_cus_update_carinfo_show);
        clue_source_show = (TextView) findViewById(R.id.module_cus_activity_cus_update_cluesource_show);
        cus_level_rb_recyclerview = (RecyclerView) findViewById(R.id.module_cus_activity_cus_update_level_recyclerview);
        level_area = (LinearLayout) findViewById(R.id.module_cus_activity_cus_update_level_area);
    }

    private void initListener() {
        client_otherinfo_click.setOnClickListener(this);
        client_car_click.setOnClickListener(this);

        // A double tap opens the full clue-source text in the shared content screen; a blank label
        // opens nothing.
        clue_source_show.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (BL_StringUtil.isValidString(clue_source_show.getText().toString())) {  // 展示content
                    Intent intent_content = new Intent(GalnoVexCusUpdateActivity.this, Module_Common_ContentActivity.class);
                    intent_content.putExtra("_content_view_key", clue_source_show.getText().toString());
                    startActivity(intent_content);
                }
            }
        }));

        client_remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current character count, for example "3" after typing "abc".
                remark_tips.setText("" + s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Throttles every click on this page, the back button included, so a rapid second tap is
        // ignored.
        if (ButtonUtils.isFastDoubleClick())
            return;

        // The back button finishes without setting a result, so the caller gets the default result
        // code.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.module_cus_activity_cus_update_otherinfo_content_layout) {
            Intent intent = new Intent(GalnoVexCusUpdateActivity.this, GalnoVexCommMoreinfoEditActivity.class);
            intent.putExtra("order_otherinfo", otherinfo_data);
            // Passes the current extra info so the editor opens with the loaded or last edited
            // values; the result comes back in onActivityResult.
            startActivityForResult(intent, AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT);
        } else if (v.getId() == R.id.module_cus_activity_cus_update_carinfo_content_layout) {
            Intent intent = new Intent(GalnoVexCusUpdateActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", AppConstant.EXTRA_CARINFO_TYPE_3);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            if (!BL_StringUtil.isValidString(client_name_input.getText().toString())) {
                // The tip dialog width is 70% of nowwidth from the base activity, for example 756
                // px when nowwidth is 1080.
                new BL_DialogCenterTips(this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_cus_error_cusedit_null_name).show();
                return;
            }
            // -1 means no radio button is checked, which happens after load when the gender
            // matched neither constant.
            if (client_sex_rg.getCheckedRadioButtonId() == -1) {
                new BL_DialogCenterTips(this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_cus_error_cusedit_null_sex).show();
                return;
            }
            // A level is required only while the level area is visible. When the load hid it,
            // getIntentLevel supplies the stored default instead.
            if (isIntentLevelNull() && level_area.getVisibility() == View.VISIBLE) {
                new BL_DialogCenterTips(this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_cus_error_cusedit_null_intentlevel).show();
                return;
            }
            // Blocks saving until all four car ids are non-blank, whether they came from the load
            // or from the picker.
            if (!isValidateIntentCar(intentmap)) {
                new BL_DialogCenterTips(this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_cus_error_cusedit_null_intentcar).show();
                return;
            }

            doActionSubmit();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches require RESULT_OK, so a cancelled picker or editor keeps the previous
        // values.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) {
            VehicleSystemThree mSystemSelect = (VehicleSystemThree) data.getSerializableExtra("vehicleSystem");

            if (mSystemSelect == null)
                return;

            // Maps the picker's fields onto the submit keys: LINK_ID_ONE becomes the brand, ID_ONE
            // the series, ID_TWO the model and ID_THREE the package. This overwrites any loaded
            // ids.
            intentmap.put("intentBrandId", mSystemSelect.getLINK_ID_ONE());
            intentmap.put("intentSeriesId", mSystemSelect.getID_ONE());
            intentmap.put("intentModelId", mSystemSelect.getID_TWO());
            intentmap.put("intentPackageId", mSystemSelect.getID_THREE());

            // Joins three names with single spaces, whereas the loaded label joins four names with
            // double spaces.
            car_show.setText(BL_StringUtil.toValidString(mSystemSelect.getCODE_NAME_ONE()) + " " + BL_StringUtil.toValidString(mSystemSelect.getCODE_NAME_TWO()) + " " + BL_StringUtil.toValidString(mSystemSelect.getCODE_NAME_THREE()));

        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT) {
            otherinfo_data = (YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo");
        }
    }

    /*------- net -------*/

    /**
     * 获取客户信息
     */
    @SuppressLint("CheckResult")
    private void doActionGet() {
        // Every path that ends the request closes this dialog, in onNext and in onFail alike.
        showLoadingDialog();

        // Sends the cookie saved in shared preferences (empty if none). The request runs on the io
        // scheduler and its callbacks run on the main thread, so they can update views directly.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClientInfo(sp.getString("cookie", ""), potential_customers_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalListResult<CusInfoBean>>() {
                    @Override
                    public void onNext(NormalListResult<CusInfoBean> response) {
                        closeLoadingDialog();
                        // On an empty result only the grid is refreshed, and the form fields, maps
                        // and labels keep their initial values.
                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            cuslevel_adapter.notifyDataSetChanged();
                            return;
                        }

                        // Only the first record of the list is used.
                        CusInfoBean pojo = response.getData().get(0);
                        /* 基础信息 */
                        client_name_input.setText(BL_StringUtil.toValidString(pojo.getCUSTOMER_NAME()));
                        client_tel.setText(BL_StringUtil.toValidString(pojo.getMOBILE_PHONE()));
                        client_openidname_input.setText(BL_StringUtil.toValidString(pojo.getOPENID_NAME()));
                        // A gender matching neither constant leaves both radio buttons unchecked,
                        // so the save check forces the user to pick one.
                        if (pojo.getGENDER() == AppConstant.GENDER_MAN) {
                            client_sex_rg.check(R.id.module_cus_activity_cus_update_cussex_man);
                        } else if (pojo.getGENDER() == AppConstant.GENDER_WOMAN) {
                            client_sex_rg.check(R.id.module_cus_activity_cus_update_cussex_woman);
                        }
                        // When the loaded level is one of these four codes, it is kept as the
                        // default and the level selector is hidden. Any other value shows the
                        // selector.
                        if (BL_StringUtil.toValidString(pojo.getINTENT_LEVEL()).equals("15191006") || BL_StringUtil.toValidString(pojo.getINTENT_LEVEL()).equals("15191007") || BL_StringUtil.toValidString(pojo.getINTENT_LEVEL()).equals("15191008") || BL_StringUtil.toValidString(pojo.getINTENT_LEVEL()).equals("15191011")) {
                            mIntentLevelDefault = pojo.getINTENT_LEVEL();
                            level_area.setVisibility(View.GONE);
                        } else {
                            level_area.setVisibility(View.VISIBLE);
                        }
                        // Checks the entry whose level, turned into a string, equals the loaded
                        // code. If no entry matches, nothing is checked, and a visible level area
                        // then blocks saving until the user picks a level.
                        for (CusLevelBeanCheckedPojo item : cuslevel_data) {
                            if (BL_StringUtil.toValidString(pojo.getINTENT_LEVEL()).equals(item.getPojo().getLevel() + "")) {
                                item.setChecked(true);
                            } else {
                                item.setChecked(false);
                            }
                        }
                        // Blank ids stored here make isValidateIntentCar fail until the user picks
                        // a car.
                        intentmap.put("intentBrandId", BL_StringUtil.toValidString(pojo.getINTENT_BRAND_ID()));
                        intentmap.put("intentSeriesId", BL_StringUtil.toValidString(pojo.getINTENT_SERIES_ID()));
                        intentmap.put("intentModelId", BL_StringUtil.toValidString(pojo.getINTENT_MODEL_ID()));
                        intentmap.put("intentPackageId", BL_StringUtil.toValidString(pojo.getINTENT_PACKAGE_ID()));
                        car_show.setText(BL_StringUtil.toValidString(pojo.getBRAND_NAME()) + "  " + BL_StringUtil.toValidString(pojo.getSERIES_NAME()) + "  " + BL_StringUtil.toValidString(pojo.getMODEL_NAME()) + "  " + BL_StringUtil.toValidString(pojo.getCONFIG_NAME()));
                        clue_label_one = BL_StringUtil.toValidString(pojo.getONE_LEVEL_LABEL());
                        clue_label_two = BL_StringUtil.toValidString(pojo.getTWO_LEVEL_LABEL());
                        clue_label_three = BL_StringUtil.toValidString(pojo.getTHREE_LEVEL_LABEL());
                        clue_label_all = BL_StringUtil.toValidString(pojo.getALL_LABEL());// 线索来源
                        clue_source_show.setText(YY_AppUtil.getShowCusTag(clue_label_one, clue_label_two, clue_label_three, clue_label_all, BL_StringUtil.getResString(GalnoVexCusUpdateActivity.this, R.string.bl_no_data)));
                        client_remark_input.setText(BL_StringUtil.toValidString(pojo.getREMARK()));
                        /* 更多信息 */
                        otherinfo_data.setProvince(BL_StringUtil.toValidString(pojo.getPROVINCE()), BL_StringUtil.toValidString(pojo.getPROVINCE_NAME()));
                        otherinfo_data.setCity(BL_StringUtil.toValidString(pojo.getCITY()), BL_StringUtil.toValidString(pojo.getCITY_NAME()));
                        otherinfo_data.setDict(BL_StringUtil.toValidString(pojo.getDISTRICT()), BL_StringUtil.toValidString(pojo.getDISTRICT_NAME()));
                        otherinfo_data.setAddressDetail(BL_StringUtil.toValidString(pojo.getADDRESS()));
                        // Concatenating with "" turns the used-car value into a string before it
                        // is stored.
                        otherinfo_data.setIsUsedCar(BL_StringUtil.toValidString("" + pojo.getIS_USED_CAR()));
                        otherinfo_data.setCompetitorCode(BL_StringUtil.toValidString(pojo.getCOMPETITOR()));
                        otherinfo_data.setCompetitorName(BL_StringUtil.toValidString(pojo.getCompetitorName()));
                        otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(pojo.getFAMILY_CON()));
                        otherinfo_data.setPostName(BL_StringUtil.toValidString(pojo.getPOST_NAME()));
                        otherinfo_data.setAvailCar(BL_StringUtil.toValidString(pojo.getAVAIL_CAR()));
                        otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(pojo.getAVAIL_CARCOLOR()));
                        otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(pojo.getAVAIL_CARYEAR()));
                        otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(pojo.getAVAIL_CARMILE()));
                        otherinfo_data.setShowPoint(BL_StringUtil.toValidString(pojo.getSHOW_POINT()));
                        otherinfo_data.setAvocation(BL_StringUtil.toValidString(pojo.getAVOCATION()));

                        // Redraws the grid so it shows the checked flags set above.
                        cuslevel_adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // The server or network message is shown in a dialog, and the page stays
                        // open with whatever it already shows.
                        new BL_DialogCenterTips(GalnoVexCusUpdateActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                    }
                });
    }

    /**
     * 修改 - 客户信息
     */
    @SuppressLint("CheckResult")
    private void doActionSubmit() {
        showLoadingDialog();

        // NetUtil.mapToJsonBody turns this map into the request body, so each key here is a field
        // name of the update payload.
        Map<String, Object> params = new HashMap<>();

        // Reads the role saved in shared preferences, or an empty string if none is saved.
        params.put("appRole", sp.getString("approle", ""));
        params.put("customerName", BL_StringUtil.toValidString(client_name_input.getText().toString()));
        // The phone shown in a non-editable TextView is sent back as loaded.
        params.put("mobilePhone", BL_StringUtil.toValidString(client_tel.getText().toString()));
        params.put("openIdName", BL_StringUtil.toValidString(client_openidname_input.getText().toString()));
        params.put("customerType", "");// 待定
        // Submits the gender constant as a string; the save check ensures a radio button is
        // checked, so the 0 branch of getCustomerSex is not reached from onClick.
        params.put("gender", getCustomerSex(client_sex_rg.getCheckedRadioButtonId()) + "");
        params.put("province", BL_StringUtil.toValidString(otherinfo_data.getProvinceCode()));// 待定
        params.put("city", BL_StringUtil.toValidString(otherinfo_data.getCityCode()));// 待定
        params.put("district", BL_StringUtil.toValidString(otherinfo_data.getDictCode()));// 待定
        params.put("oneLevelLable", BL_StringUtil.toValidString(clue_label_one));
        params.put("twoLevelLable", BL_StringUtil.toValidString(clue_label_two));
        params.put("threeLevelLable", BL_StringUtil.toValidString(clue_label_three));
        params.put("allLable", BL_StringUtil.toValidString(clue_label_all));
        params.put("address", BL_StringUtil.toValidString(otherinfo_data.getAddressDetail()));
        // Uses the checked level, or the hidden default, or an empty string, as decided in
        // getIntentLevel.
        params.put("intentLevel", getIntentLevel());// 返回意向等级Code
        List<Map<String, String>> intentlist = new ArrayList<>();
        // The list holds intentmap itself as its single element, so later edits to the map before
        // serialization would be included.
        intentlist.add(intentmap);
        params.put("intentList", intentlist);
        params.put("customerFrom", "");
        params.put("isUsedCar", BL_StringUtil.toValidString(otherinfo_data.getIsUsedCar()));
        params.put("competitor", BL_StringUtil.toValidString(otherinfo_data.getCompetitorCode()));
        params.put("remark", BL_StringUtil.toValidString(client_remark_input.getText().toString()));
        params.put("familyCon", BL_StringUtil.toValidString(otherinfo_data.getFamilyCon()));
        params.put("postName", BL_StringUtil.toValidString(otherinfo_data.getPostName()));
        params.put("availCar", BL_StringUtil.toValidString(otherinfo_data.getAvailCar()));
        params.put("availCarColor", BL_StringUtil.toValidString(otherinfo_data.getAvailCarColor()));
        params.put("availCarYear", BL_StringUtil.toValidString(otherinfo_data.getAvailCarYear()));
        params.put("availCarmile", BL_StringUtil.toValidString(otherinfo_data.getAvailCarmile()));
        params.put("showPoint", BL_StringUtil.toValidString(otherinfo_data.getShowPoint()));
        params.put("avocation", BL_StringUtil.toValidString(otherinfo_data.getAvocation()));

        // This request runs on a new thread, while the load uses the io scheduler; callbacks still
        // return to the main thread.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .updateClient(sp.getString("cookie", ""), potential_customers_id, NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject response) {
                        closeLoadingDialog();

                        // On a true status the server's msg (or an empty string) is toasted, and
                        // the page finishes with RESULT_OK so the caller can refresh.
                        if (response.get("status").getAsBoolean()) {
                            new BL_ToastBottomTips(GalnoVexCusUpdateActivity.this, response.has("msg") ? response.get("msg").getAsString() : "").show();
                            setResult(RESULT_OK);
                            finish();
                        } else if (response.has("data") && response.get("data").isJsonPrimitive()
                                && response.get("data").getAsString().equals("手机号在客户信息已存在 请修改!")) {
                            // When the server's data is the fixed duplicate-phone message, a
                            // confirm dialog is shown, and confirming also finishes with
                            // RESULT_OK.
                            new BL_DialogCenterConfirm(GalnoVexCusUpdateActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                                    "该手机号存在跟进中潜客，不允许修改客户信息!", new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int position, Object response) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).show();
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        new BL_DialogCenterTips(GalnoVexCusUpdateActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                    }
                });
    }

    /**
     * 性别选择
     */
    private int getCustomerSex(int resourceId) {
        // Turns a checked radio button id into the gender constant, and returns 0 for -1 or any
        // other id.
        if (resourceId == R.id.module_cus_activity_cus_update_cussex_man) {
            return AppConstant.GENDER_MAN;
        } else if (resourceId == R.id.module_cus_activity_cus_update_cussex_woman) {
            return AppConstant.GENDER_WOMAN;
        } else {
            return 0;
        }
    }

    /**
     * 校验
     */
    private boolean isValidateIntentCar(Map<String, String> _map) {
        // A null or empty map counts as no car chosen.
        if (_map == null || _map.size() == 0) {
            return false;
        }

        // Each of the four keys must be present and hold a string that BL_StringUtil.isValidString
        // accepts; one missing or blank id fails the whole check.
        return
                (_map.containsKey("intentBrandId") && BL_StringUtil.isValidString(_map.get("intentBrandId"))) &&
                        (_map.containsKey("intentSeriesId") && BL_StringUtil.isValidString(_map.get("intentSeriesId"))) &&
                        (_map.containsKey("intentModelId") && BL_StringUtil.isValidString(_map.get("intentModelId"))) &&
                        (_map.containsKey("intentPackageId") && BL_StringUtil.isValidString(_map.get("intentPackageId")));
    }

    /**
     * 选中的意向等级，无选中且等级区域隐藏时取默认级别
     */
    private String getIntentLevel() {
        // Returns the level of the first checked entry. The click handler keeps a single
        // selection, so this is the user's choice.
        for (int i = 0; i < cuslevel_data.size(); i++) {
            if (cuslevel_data.get(i).isChecked()) {
                return cuslevel_data.get(i).getPojo().getLevel();
            }
        }
        // Falls back to the loaded default only while the level area is hidden and the default is
        // not blank. For example, a loaded code from the hidden set with nothing checked is sent
        // back unchanged; otherwise the result is an empty string.
        if (level_area.getVisibility() != View.VISIBLE && BL_StringUtil.isNotBlank(mIntentLevelDefault)) {
            return mIntentLevelDefault;
        }
        return "";
    }

    /**
     * 判断客户等级是否为空
     */
    private boolean isIntentLevelNull() {
        // True when no entry is checked, which includes an empty level list.
        for (int i = 0; i < cuslevel_data.size(); i++) {
            if (cuslevel_data.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

}
