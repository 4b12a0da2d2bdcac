/*
 * Shows one potential customer's details as a read-only form. onCreate reads the customer id from
 * the Intent, binds the views, builds an unchecked intent-level grid from
 * YY_SqlLiteUtil.getCusLevelList and then calls doActionGet. doActionGet fetches the customer over
 * Retrofit and RxJava with the saved cookie. Back on the main thread it fills the text views,
 * checks radio buttons, marks the matching level entry and copies extra fields into
 * otherinfo_data. Tapping the other-info row forwards otherinfo_data to
 * GalnoVexCommMoreinfoViewActivity. The request is held in clientInfoDisposable and disposed in
 * onDestroy.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusInfoBean;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Module_Cus_CusViewActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_back;
    private TextView tv_center_title;
    private TextView cus_name;
    private TextView cus_tel;
    private TextView cus_openidname;
    private RadioGroup client_tel_type_rg;
    private RadioGroup client_sex_rg;
    private TextView cus_address;
    private TextView cus_address_details;
    private LinearLayout cus_otherinfo_click;
    private TextView cus_cartype;
    private TextView cus_source;
    private RecyclerView cus_level_rb_recyclerview;
    private TextView clue_source; // 渠道、一二三级来源描述
    private RadioGroup isusedcar_rg; //是否意向购买二手车
    private TextView cus_competitor; //竞争车型
    private TextView cus_remark; //备注

    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * Shared with cuslevel_adapter, which reads this same list, so checked flags changed in place
     * by the fetch callback appear after notifyDataSetChanged.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data = new ArrayList<>();
    /**
     * Overwritten in onCreate by getStringExtra, which gives null when the extra is absent, so the
     * "" default does not survive that case.
     */
    private String potential_customers_id = "";
    /**
     * Stays an empty object until a fetch returns at least one record; the same instance is handed
     * on each tap of the other-info row.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();
    /**
     * Set by doActionGet and disposed in onDestroy.
     */
    private Disposable clientInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_view);

        potential_customers_id = getIntent().getStringExtra("potential_customers_id");

        // Must run before the lines below, which use the views it looks up.
        initView();
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_details_view));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // Each stored level becomes one grid cell, unchecked until the fetch result marks the
        // customer's level; a null or empty list leaves the grid empty.
        List<YyDictCusLevelPojo> cusLevelPojoList = YY_SqlLiteUtil.getCusLevelList(this);
        if (cusLevelPojoList != null && cusLevelPojoList.size() > 0) {
            for (int i = 0; i < cusLevelPojoList.size(); i++) {
                cuslevel_data.add(new CusLevelBeanCheckedPojo(false, cusLevelPojoList.get(i)));
            }
        }
        // The adapter must exist before doActionGet, because both its success and error callbacks
        // call notifyDataSetChanged on it.
        cuslevel_adapter = new GalnoVexLevelAdapter(Module_Cus_CusViewActivity.this, cuslevel_data);
        // Five cells per row, so for example seven levels lay out as a row of 5 and a row of 2.
        cus_level_rb_recyclerview.setLayoutManager(new GridLayoutManager(Module_Cus_CusViewActivity.this, 5));
        cus_level_rb_recyclerview.setAdapter(cuslevel_adapter);

        cus_otherinfo_click.setOnClickListener(this);

        doActionGet();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from touching views of a destroyed activity.
        if (clientInfoDisposable != null) {
            clientInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        cus_name = findViewById(R.id.module_cus_activity_cus_detailview_cusname);
        cus_tel = findViewById(R.id.module_cus_activity_cus_detailview_custel);
        cus_openidname = findViewById(R.id.module_cus_activity_cus_detailview_openidname);
        client_tel_type_rg = findViewById(R.id.module_cus_activity_cus_detailview_custype_rg);
        client_sex_rg = findViewById(R.id.module_cus_activity_cus_detailview_cussex_rg);
        cus_address = findViewById(R.id.module_cus_activity_cus_detailview_address);
        cus_address_details = findViewById(R.id.module_cus_activity_cus_detailview_address_details);
        cus_otherinfo_click = findViewById(R.id.module_cus_activity_cus_detailview_otherinfo_content_layout);
        cus_level_rb_recyclerview = findViewById(R.id.module_cus_activity_cus_detailview_level_recyclerview);
        cus_cartype = findViewById(R.id.module_cus_activity_cus_detailview_carinfo);
        cus_source = findViewById(R.id.module_cus_activity_cus_detailview_cussource);

        clue_source = findViewById(R.id.module_cus_activity_cus_detailview_cluesource);
        isusedcar_rg = findViewById(R.id.module_cus_activity_cus_detailview_isusedcar_rg);
        cus_competitor = findViewById(R.id.module_cus_activity_cus_detailview_competitor);
        cus_remark = findViewById(R.id.module_cus_activity_cus_detailview_remark);

        // Disabling only blocks user taps; the fetch callback can still select buttons with
        // check(), which leaves these groups display-only.
        disableRadioGroup(client_tel_type_rg);
        disableRadioGroup(client_sex_rg);
        disableRadioGroup(isusedcar_rg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.module_cus_activity_cus_detailview_otherinfo_content_layout) {
            Intent otherInfoIntent = new Intent(Module_Cus_CusViewActivity.this, GalnoVexCommMoreinfoViewActivity.class);
            // If tapped before the fetch completes, the empty default object is sent.
            otherInfoIntent.putExtra("order_otherinfo", otherinfo_data);
            startActivityForResult(otherInfoIntent, 54008);
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGet() {
        showLoadingDialog();
        // The cookie comes from the base class's sp preferences, defaulting to "" when not stored;
        // the request runs on a new thread and its result is delivered on the main thread, where
        // the views may be changed.
        clientInfoDisposable = NetRetrofit.getInstance(Module_Cus_CusViewActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getClientInfo(sp.getString("cookie", ""), potential_customers_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<CusInfoBean>>() {
                    @Override
                    public void accept(NormalListResult<CusInfoBean> tLoginResultNormalResult) {
                        // Closed first, so the loading dialog goes away whether or not the result
                        // holds data.
                        closeLoadingDialog();

                        // Only element 0 of the data list is read. When the result or its data is
                        // null or empty, the views keep their layout defaults, but the level grid
                        // is still refreshed below.
                        if (tLoginResultNormalResult != null && tLoginResultNormalResult.getData() != null
                                && tLoginResultNormalResult.getData().size() > 0) {
                            CusInfoBean tempInfo = tLoginResultNormalResult.getData().get(0);
                            cus_name.setText(BL_StringUtil.toShowText(tempInfo.getCUSTOMER_NAME()));
                            cus_tel.setText(BL_StringUtil.toShowText(tempInfo.getMOBILE_PHONE()));
                            cus_openidname.setText(BL_StringUtil.toShowText(tempInfo.getOPENID_NAME()));

                            // See chooseCustomerType for how the code maps to a button.
                            chooseCustomerType(BL_StringUtil.toValidString(tempInfo.getCUSTOMER_TYPE()));

                            // Values matching neither constant leave no sex button checked;
                            // IS_USED_CAR below is handled the same way.
                            if (tempInfo.getGENDER() == AppConstant.GENDER_MAN) //男
                                client_sex_rg.check(R.id.module_cus_activity_cus_detailview_cussex_man);
                            else if (tempInfo.getGENDER() == AppConstant.GENDER_WOMAN) //女
                                client_sex_rg.check(R.id.module_cus_activity_cus_detailview_cussex_woman);

                            // Parts are joined with single spaces plus a trailing one, so province
                            // "A", empty city and district "C" give "A  C "; the placeholder
                            // string is used only when all three are empty.
                            if (BL_StringUtil.isValidString(tempInfo.getPROVINCE_NAME())
                                    || BL_StringUtil.isValidString(tempInfo.getCITY_NAME())
                                    || BL_StringUtil.isValidString(tempInfo.getDISTRICT_NAME())) {
                                cus_address.setText(BL_StringUtil.toValidString(tempInfo.getPROVINCE_NAME()) + " " + BL_StringUtil.toValidString(tempInfo.getCITY_NAME()) + " " + BL_StringUtil.toValidString(tempInfo.getDISTRICT_NAME()) + " ");
                            } else {
                                cus_address.setText(R.string.library_base_date_none_data);
                            }
                            cus_address_details.setText(BL_StringUtil.toShowText(tempInfo.getADDRESS()));

                            //客户级别
                            for (CusLevelBeanCheckedPojo tempPojo : cuslevel_data) {
                                // Levels are matched as strings: a level of 3 becomes "3" and is
                                // checked only if INTENT_LEVEL is "3". Every other entry is
                                // unchecked, so no stale selection remains, and an unmatched value
                                // leaves all unchecked.
                                if (BL_StringUtil.toValidString(tempInfo.getINTENT_LEVEL()).equals(tempPojo.getPojo().getLevel() + "")) {
                                    tempPojo.setChecked(true);
                                } else {
                                    tempPojo.setChecked(false);
                                }
                            }

                            //客户意向车型
                            if (BL_StringUtil.isValidString(tempInfo.getBRAND_NAME())
                                    || BL_StringUtil.isValidString(tempInfo.getSERIES_NAME())
                                    || BL_StringUtil.isValidString(tempInfo.getMODEL_NAME())
                                    || BL_StringUtil.isValidString(tempInfo.getCONFIG_NAME())) {
                                // Same rule as the address, but parts are joined with two spaces
                                // and there is no trailing separator.
                                cus_cartype.setText(BL_StringUtil.toValidString(tempInfo.getBRAND_NAME()) + "  " + BL_StringUtil.toValidString(tempInfo.getSERIES_NAME()) + "  " + BL_StringUtil.toValidString(tempInfo.getMODEL_NAME()) + "  " + BL_StringUtil.toValidString(tempInfo.getCONFIG_NAME()));
                            } else {
                                cus_cartype.setText(R.string.library_base_date_none_data);
                            }

                            //客户来源
                            cus_source.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(Module_Cus_CusViewActivity.this, BL_StringUtil.toValidString(tempInfo.getCUSTOMER_FROM()))));

                            //渠道、一二三级来源描述
                            if (BL_StringUtil.isValidString(tempInfo.getONE_LEVEL_LABEL())
                                    || BL_StringUtil.isValidString(tempInfo.getTWO_LEVEL_LABEL())
                                    || BL_StringUtil.isValidString(tempInfo.getTHREE_LEVEL_LABEL())) {
                                // A "-" follows only the first and second labels, and only when
                                // they are present; one "X", empty two and three "Z" give "X-Z",
                                // while "X", "Y" and empty three give "X-Y-".
                                clue_source.setText((BL_StringUtil.isValidString(tempInfo.getONE_LEVEL_LABEL()) ? (tempInfo.getONE_LEVEL_LABEL() + "-") : "") +
                                        (BL_StringUtil.isValidString(tempInfo.getTWO_LEVEL_LABEL()) ? (tempInfo.getTWO_LEVEL_LABEL() + "-") : "") +
                                        (BL_StringUtil.isValidString(tempInfo.getTHREE_LEVEL_LABEL()) ? (tempInfo.getTHREE_LEVEL_LABEL()) : ""));
                            } else
                                clue_source.setText(R.string.library_base_date_none_data);

                            //是否意向购买二手车
                            if (tempInfo.getIS_USED_CAR() == AppConstant.JUDGE_YES) //是
                                isusedcar_rg.check(R.id.module_cus_activity_cus_detailview_isusedcar_is);
                            else if (tempInfo.getIS_USED_CAR() == AppConstant.JUDGE_NO) //否
                                isusedcar_rg.check(R.id.module_cus_activity_cus_detailview_isusedcar_not);

                            //竞争车型
                            cus_competitor.setText(BL_StringUtil.toShowText(tempInfo.getCompetitorName()));

                            //备注
                            cus_remark.setText(BL_StringUtil.toShowText(tempInfo.getREMARK()));

                            //其他
                            otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(tempInfo.getFAMILY_CON()));
                            // This block and the FAMILY_CON line above fill otherinfo_data, which
                            // is what the other-info tap passes on.
                            otherinfo_data.setPostName(BL_StringUtil.toValidString(tempInfo.getPOST_NAME()));
                            otherinfo_data.setAvailCar(BL_StringUtil.toValidString(tempInfo.getAVAIL_CAR()));
                            otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(tempInfo.getAVAIL_CARCOLOR()));
                            otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(tempInfo.getAVAIL_CARYEAR()));
                            otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(tempInfo.getAVAIL_CARMILE()));
                            otherinfo_data.setShowPoint(BL_StringUtil.toValidString(tempInfo.getSHOW_POINT()));
                            otherinfo_data.setAvocation(BL_StringUtil.toValidString(tempInfo.getAVOCATION()));
                        }
                        // Runs for empty results too, so the grid is drawn with its current flags,
                        // all unchecked when nothing matched.
                        cuslevel_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the grid still shows the unchecked entries built in onCreate.
                        cuslevel_adapter.notifyDataSetChanged();

                        closeLoadingDialog();
                        // The dialog is 70% of nowwidth wide, e.g. 756 px when nowwidth is 1080,
                        // and shows the throwable's message.
                        BL_DialogCenterTips temp_dialog = new BL_DialogCenterTips(Module_Cus_CusViewActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage());
                        temp_dialog.show();
                    }
                });
    }

    /**
     * Only direct children are disabled; a button nested inside another layout in the group would
     * stay enabled.
     */
    public void disableRadioGroup(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            rg.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Each of the three fixed codes selects one button; any other value leaves the group's
     * selection unchanged.
     */
    private void chooseCustomerType(String type) {
        if (type.equals("15231001")) {
            client_tel_type_rg.check(R.id.module_cus_activity_cus_detailview_custype_personal);
        } else if (type.equals("15231002")) {
            client_tel_type_rg.check(R.id.module_cus_activity_cus_detailview_custype_institutions);
        } else if (type.equals("15231003")) {
            client_tel_type_rg.check(R.id.module_cus_activity_cus_detailview_custype_businessunit);
        }
    }
}
