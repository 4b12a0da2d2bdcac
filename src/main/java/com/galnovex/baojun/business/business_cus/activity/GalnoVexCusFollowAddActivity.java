/*
 * Records one follow-up for a prospective customer. The screen takes the customer's details and
 * intended vehicle from the launching Intent and shows them. The user picks a follow-up type and
 * one of three results: continue following, invite to the shop, or defeat. On creation it asks the
 * server whether defeat is allowed, storing the answer in cus_tag, and loads the level list from
 * the local database. Picker screens return their choices through onActivityResult into the bean
 * fields. The save button validates the form and calls one submit method per result; all three
 * share page_uuid as the request key, and on success each sets RESULT_OK and finishes.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.BrandsallBean;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.network.netpojo.DefeatReasonBean;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictDefeatModel;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDefeatModelActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDefeatReasonActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for every tappable view. Its fields hold the live form state,
 * which the three submit methods read when the user saves.
 */
public class GalnoVexCusFollowAddActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * The tag in force before the server answers, and again when the answer has no data or the
     * call fails. In this state choosing defeat is refused with the generic message.
     */
    private static final String CUS_TAG_DEFAULT = "default";
    /**
     * A server tag for which defeat is refused with the has-order message, and the result is
     * switched back to continue.
     */
    private static final String CUS_TAG_HASORDER = "1";
    /**
     * A server tag for which defeat is refused with the conflict message, and the result is
     * switched back to continue.
     */
    private static final String CUS_TAG_CONFLICT = "2";
    /**
     * The only tag that lets the defeat result stay selected. It is compared with the string the
     * server returns under "data".
     */
    private static final String CUS_TAG_CANDEFEAT = "3";

    /*Intent数据*/
    private String action_id = "";
    /**
     * This ID is sent to canCusDefeat. action_id is sent with every submit call. Both defaults are
     * overwritten from Intent extras in onCreate.
     */
    private String potential_customers_id = "";
    private String cus_name = "";
    private String cus_tel = "";
    private String cus_sex = "";
    /**
     * A nonzero count selects the "not yet closed" reason dictionary, its tip text and the
     * notSuccReason request key. Zero selects the "not entered shop" dictionary, its tip and
     * notShopReason.
     */
    private int arrive_num = 0;

    /*标题栏*/
    private TextView tv_center_title;
    private TextView right_title;
    private RelativeLayout left_back;

    /*客户信息*/
    private TextView cusname;
    private ImageView cussex;
    private ImageView to_msg;
    private ImageView to_tel;
    private TextView custel;

    private EditText content_input;
    private TextView content_tips;

    private RadioGroup follow_type_rg;
    private RadioGroup follow_result_rg;

    private LinearLayout normalfollow_area;
    private RecyclerView level_recyclerview;
    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * The adapter holds this same list instance, and doActionGetLevel refills it in place.
     * Reassigning the field would detach it from the adapter. The click handler leaves exactly one
     * entry checked.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data = new ArrayList<>();
    /**
     * getDays() on this object sets both the default next-follow date and the last day the
     * next-follow picker allows. It is replaced when a level is tapped or when the loaded list
     * matches front_cus_level.
     */
    private YyDictCusLevelPojo current_cuslevel_pojo = new YyDictCusLevelPojo();
    /**
     * The level passed in by the caller. The loaded entry whose getLevel() equals it starts
     * checked.
     */
    private String front_cus_level = "";
    private LinearLayout carinfo_layout;
    private TextView carinfo_show;

    private LinearLayout nextfollow_date_show_layout;
    private LinearLayout nextfollow_date_layout;
    private TextView nextfollow_date_show;

    private LinearLayout continuereason_show_layout;
    private TextView continuereason_tips;
    private LinearLayout continuereason_layout;
    private TextView continuereason_show;

    private LinearLayout inshop_date_show_layout;
    private LinearLayout inshop_date_layout;
    private TextView inshopdate_show;

    private LinearLayout consultant_show_layout;
    private LinearLayout consultant_layout;
    private TextView consultant_show;

    /*客户狀態*/
    private String cus_tag = CUS_TAG_DEFAULT;

    private LinearLayout defeatfollow_area;
    private LinearLayout defeat_reason_layout;
    private TextView defeat_reason_show;

    private LinearLayout defeatcar_layout;
    private TextView defeatcar_show;


    /*数据*/
    private BrandsallBean brandsallBean = new BrandsallBean();
    /**
     * Together with the brand bean above and the two beans below, this bean starts from the Intent
     * extras and is replaced by the vehicle picker. A non-defeat save needs all four IDs (brand,
     * series, model, package) to be non-empty.
     */
    private SeriessdictBean seriessdictBean = new SeriessdictBean();
    private ModelsdictBean modelsdictBean = new ModelsdictBean();
    private Carinfo_ConfigsdictBean configsdictBean = new Carinfo_ConfigsdictBean();
    /**
     * Starts empty, so saving a defeat before a reason is picked shows the missing-reason tip.
     * DR_CODE is sent as loseReason.
     */
    private DefeatReasonBean defeatReasonBean = new DefeatReasonBean();
    /**
     * Optional. FAIL_MODEL_ID is sent as loseModel after toValidString, whether or not a model was
     * picked.
     */
    private YyDictDefeatModel defeatmodel_pojo = new YyDictDefeatModel();
    /**
     * Sent as "consultant" on an invite only when EMPLOYEE_NO is a valid string. Otherwise the key
     * is left out of the request.
     */
    private ConsultantAllBean consultant = new ConsultantAllBean();
    /**
     * CODE_ID is sent under notSuccReason or notShopReason by doActionSubmit; arrive_num decides
     * which key.
     */
    private YyDictTCCodePojo continuereason_pojo = new YyDictTCCodePojo();

    /*网络请求UUID*/
    private String page_uuid = BL_StringUtil.getNewUuid();


    /**
     * The order matters. Extras are read first, then views are bound and listeners attached, and
     * only then is state set. The follow_result_rg.check call further down fires the listener,
     * which needs the views bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_follow_add);

        /*获取数据*/
        potential_customers_id = getIntent().getStringExtra("potential_customers_id");
        action_id = getIntent().getStringExtra("action_id");
        front_cus_level = getIntent().getStringExtra("level_id");
        cus_name = getIntent().getStringExtra("cus_name");
        cus_sex = getIntent().getStringExtra("cus_sex");
        cus_tel = getIntent().getStringExtra("cus_tel");
        arrive_num = getIntent().getIntExtra("arrive_num", 0);
        // The vehicle beans are seeded from extras, so the caller's current intended car counts as
        // already chosen. Saving works without opening the vehicle picker if all four IDs were
        // passed in.
        brandsallBean.setBRAND_ID(getIntent().getStringExtra("brand_id"));
        brandsallBean.setBRAND_NAME(getIntent().getStringExtra("brand_name"));
        seriessdictBean.setSERIES_ID(getIntent().getStringExtra("series_id"));
        seriessdictBean.setSERIES_NAME(getIntent().getStringExtra("series_name"));
        modelsdictBean.setMODEL_ID(getIntent().getStringExtra("model_id"));
        modelsdictBean.setMODEL_NAME(getIntent().getStringExtra("model_name"));
        configsdictBean.setPACKAGE_ID(getIntent().getStringExtra("config_id"));
        configsdictBean.setCONFIG_NAME(getIntent().getStringExtra("config_name"));

        /*初始化UI*/
        initView();
        initListener();

        /*标题栏*/
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_new_cusfollow_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        /*设置可点击标题栏*/
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(R.string.module_cus_save));
        right_title.setOnClickListener(this);

        /*设置线索等级Recyclerview*/
        cuslevel_adapter = new GalnoVexLevelAdapter(this, cuslevel_data);
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                //只能选一个
                for (int i = 0; i < cuslevel_data.size(); i++) {
                    cuslevel_data.get(i).setChecked(false);
                }
                cuslevel_data.get(position).setChecked(true);
                cuslevel_adapter.notifyDataSetChanged();
                current_cuslevel_pojo = cuslevel_data.get(position).getPojo();

                // If getDays() returns 3, the next-follow field shows the date three days after
                // today, in yyyy-MM-dd form.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, current_cuslevel_pojo.getDays());
                nextfollow_date_show.setText(DateUtil.longToDateString(c.getTimeInMillis(), "yyyy-MM-dd"));
            }
        });
        // Levels are shown in a grid five columns wide.
        level_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        level_recyclerview.setAdapter(cuslevel_adapter);


        /*设置用户信息*/
        cusname.setText(BL_StringUtil.toShowText(cus_name));
        custel.setText(BL_StringUtil.toShowText(cus_tel));
        // cus_sex is compared with two fixed codes to choose the icon. Any other value hides the
        // icon.
        if (cus_sex.equals("10021002")) {
            cussex.setVisibility(View.VISIBLE);
            cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else if (cus_sex.equals("10021001")) {
            cussex.setVisibility(View.VISIBLE);
            cussex.setImageResource(R.mipmap.library_icon_man);
        } else {
            cussex.setVisibility(View.GONE);
        }

        /*数据填充*/
        follow_result_rg.check(R.id.yy_bmp_cus_acfa_result_continue);
        follow_type_rg.check(R.id.yy_bmp_cus_acfa_followtype_tel);
        // The car text is built from the names that came in the Intent. The last argument is
        // passed as an empty string.
        carinfo_show.setText(YY_AppUtil.spliceCarinfo(brandsallBean.getBRAND_NAME(), seriessdictBean.getSERIES_NAME(), modelsdictBean.getMODEL_NAME(), configsdictBean.getCONFIG_NAME(), ""));

        // The tip above the reason row follows arrive_num, the same test the reason picker and
        // doActionSubmit use.
        if (arrive_num != 0) {
            continuereason_tips.setText(R.string.yy_bmp_cus_acfa_inshop_nodeal_reason_tips);
        } else {
            continuereason_tips.setText(R.string.yy_bmp_cus_acfa_not_inshop_reason_tips);
        }

        /*调用网络，判断是否可战败*/
        doActionCanDefeat();

        /*获取客户等级*/
        doActionGetLevel();
    }

    /**
     * Binds every view field to the layout. Any view used elsewhere must be bound here, before
     * initListener and onCreate touch it.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        right_title = findViewById(R.id.bl_iha_right_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        cusname = findViewById(R.id.yy_bmp_cus_acfa_cusname);
        cussex = findViewById(R.id.yy_bmp_cus_acfa_cussex);

        to_msg = findViewById(R.id.yy_bmp_cus_acfa_tomsg);
        to_tel = findViewById(R.id.yy_bmp_cus_acfa_totel);
        custel = findViewById(R.id.yy_bmp_cus_acfa_tel);

        content_input = findViewById(R.id.yy_bmp_cus_acfa_content_input);
        content_tips = findViewById(R.id.yy_bmp_cus_acfa_content_tips);

        follow_type_rg = findViewById(R.id.yy_bmp_cus_acfa_followtype_rg);
        follow_result_rg = findViewById(R.id.yy_bmp_cus_acfa_result_rg);

        normalfollow_area = findViewById(R.id.yy_bmp_cus_acfa_follow_layout);
        level_recyclerview = findViewById(R.id.yy_bmp_cus_acfa_recyclerview);
        carinfo_layout = findViewById(R.id.yy_bmp_cus_acfa_carinfo_layout);
        carinfo_show = findViewById(R.id.yy_bmp_cus_acfa_carinfo);

        nextfollow_date_show_layout = findViewById(R.id.yy_bmp_cus_acfa_continuedate_show_layout);
        nextfollow_date_layout = findViewById(R.id.yy_bmp_cus_acfa_continuedate_layout);
        nextfollow_date_show = findViewById(R.id.yy_bmp_cus_acfa_continuedate);

        continuereason_show_layout = findViewById(R.id.yy_bmp_cus_acfa_continuereason_show_layout);
        continuereason_tips = findViewById(R.id.yy_bmp_cus_acfa_continuereason_tips);
        continuereason_layout = findViewById(R.id.yy_bmp_cus_acfa_continuereason_layout);
        continuereason_show = findViewById(R.id.yy_bmp_cus_acfa_continuereason);

        inshop_date_show_layout = findViewById(R.id.yy_bmp_cus_acfa_inshopdate_show_layout);
        inshop_date_layout = findViewById(R.id.yy_bmp_cus_acfa_inshopdate_layout);
        inshopdate_show = findViewById(R.id.yy_bmp_cus_acfa_inshopdate);

        consultant_show_layout = findViewById(R.id.yy_bmp_cus_acfa_consultant_show_layout);
        consultant_layout = findViewById(R.id.yy_bmp_cus_acfa_consultant_layout);
        consultant_show = findViewById(R.id.yy_bmp_cus_acfa_consultant);

        defeatfollow_area = findViewById(R.id.yy_bmp_cus_acfa_defeatfollow_layout);
        defeatcar_layout = findViewById(R.id.yy_bmp_cus_acfa_defeatcar_layout);
        defeatcar_show = findViewById(R.id.yy_bmp_cus_acfa_defeatcar);
        defeat_reason_layout = findViewById(R.id.yy_bmp_cus_acfa_reason_layout);
        defeat_reason_show = findViewById(R.id.yy_bmp_cus_acfa_reason);
    }

    /**
     * Every tappable row is routed to this activity's onClick. The result group and the text box
     * get their own listeners.
     */
    private void initListener() {
        to_msg.setOnClickListener(this);
        to_tel.setOnClickListener(this);
        carinfo_layout.setOnClickListener(this);
        nextfollow_date_layout.setOnClickListener(this);
        inshop_date_layout.setOnClickListener(this);
        consultant_layout.setOnClickListener(this);
        defeat_reason_layout.setOnClickListener(this);
        defeatcar_layout.setOnClickListener(this);
        continuereason_layout.setOnClickListener(this);

        // Handles the three results. Calling check(continue) from inside this handler runs it
        // again with the continue ID, which restores the continue layout.
        follow_result_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For defeat, the normal area is hidden and the defeat area shown only when the
                // server tag allows it. The defeat-reason picker then opens at once.
                if (checkedId == R.id.yy_bmp_cus_acfa_result_fail) {
                    /*根据客户状态判断能否战败，不能战败时改回继续跟进*/
                    if (cus_tag.equals(CUS_TAG_CANDEFEAT)) {
                        normalfollow_area.setVisibility(View.GONE);
                        defeatfollow_area.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommDefeatReasonActivity.class);
                        startActivityForResult(intent, AppConstant.GOTO_FAILREASON);
                    } else if (cus_tag.equals(CUS_TAG_HASORDER)) {
                        // Switching back to continue happens before the tip is shown, so the form
                        // never stays on defeat when it is not allowed.
                        follow_result_rg.check(R.id.yy_bmp_cus_acfa_result_continue);
                        showTipsDialog(R.string.module_cus_error_new_cusfollow_cannot_defeat_hasorder);
                    } else if (cus_tag.equals(CUS_TAG_CONFLICT)) {
                        follow_result_rg.check(R.id.yy_bmp_cus_acfa_result_continue);
                        showTipsDialog(R.string.module_cus_error_new_cusfollow_cannot_defeat_conflict);
                    } else {
                        follow_result_rg.check(R.id.yy_bmp_cus_acfa_result_continue);
                        showTipsDialog(R.string.module_cus_error_new_cusfollow_cannot_defeat);
                    }
                } else if (checkedId == R.id.yy_bmp_cus_acfa_result_inshop) {
                    normalfollow_area.setVisibility(View.VISIBLE);
                    defeatfollow_area.setVisibility(View.GONE);

                    // The role string saved in preferences is compared with two fixed codes. Only
                    // those roles see the consultant row.
                    String approle = BL_SpUtil.getString(GalnoVexCusFollowAddActivity.this, "approle");
                    if (approle.equals("10061024") || approle.equals("10061026")) {   //特定角色可选择顾问
                        consultant_show_layout.setVisibility(View.VISIBLE);
                    } else {
                        consultant_show_layout.setVisibility(View.GONE);
                    }

                    // An invite shows the shop-visit time row and hides the next-follow date and
                    // reason rows. Save then checks the visit time instead of the next date.
                    inshop_date_show_layout.setVisibility(View.VISIBLE);
                    nextfollow_date_show_layout.setVisibility(View.GONE);
                    continuereason_show_layout.setVisibility(View.GONE);
                } else {/*继续跟进*/
                    // This else branch covers the continue ID and any other checked ID. It hides
                    // the consultant and visit-time rows and shows the date and reason rows.
                    normalfollow_area.setVisibility(View.VISIBLE);
                    defeatfollow_area.setVisibility(View.GONE);

                    consultant_show_layout.setVisibility(View.GONE);
                    inshop_date_show_layout.setVisibility(View.GONE);
                    nextfollow_date_show_layout.setVisibility(View.VISIBLE);
                    continuereason_show_layout.setVisibility(View.VISIBLE);

                }
            }
        });

        content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows the number of characters typed so far; for example, 12 typed
                // characters shows "12".
                content_tips.setText("" + s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A second tap arriving right after the first is ignored, so a double tap cannot open a
        // screen or submit twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_tomsg) {
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, Module_Common_SMSTemplateListActivity.class);
            // The phone number comes from the displayed text, not the cus_tel field. The SMS type
            // constant marks the message as customer-related.
            intent.putExtra("_sms_phone_key", BL_StringUtil.toValidString(custel.getText().toString()));
            intent.putExtra("_sms_type_key", AppConstant.SMS_TYPE_CUS);
            startActivity(intent);
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_totel) {
            // Starts the server call. Dialing happens only after the server returns a number.
            doActionGetHuaweiCloudTel();
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_continuedate_layout) {
            // The picker allows dates from today up to today plus the current level's days. With 0
            // days only today can be chosen.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();//起始时间
            Calendar endDate = Calendar.getInstance();//终止时间
            endDate.add(Calendar.DATE, current_cuslevel_pojo.getDays());

            TimePickerView pvTime = new TimePickerBuilder(GalnoVexCusFollowAddActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Both dates are formatted to yyyy-MM-dd and parsed back, so the comparison is
                    // by day. Any time today passes, an earlier day shows a tip, and the field is
                    // left unchanged.
                    if (DateUtil.dateStringToLong(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd")
                            < DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd")) {
                        showTipsDialog(R.string.module_cus_error_choosedate_lessthan_currentdate);
                        return;
                    }

                    // Stored as yyyy-MM-dd, the pattern the save check validates for the continue
                    // result.
                    nextfollow_date_show.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择下次跟进日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();

            pvTime.show();
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_inshopdate_layout) {
            // Formatting the current time to hour precision and parsing it back truncates it to
            // the hour. At 14:35, for example, the start becomes 14:00 the same day.
            Date startDate = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            Calendar startInstance = Calendar.getInstance();
            startInstance.setTime(startDate);//起始时间
            Calendar endInstance = Calendar.getInstance();
            // The last selectable day is fixed at the end of 2099.
            endInstance.set(2099, Calendar.DECEMBER, 31);//终止时间
            Calendar selectedDate = Calendar.getInstance();

            TimePickerView pvTime = new TimePickerBuilder(GalnoVexCusFollowAddActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The same format-and-reparse check works at hour precision, so any time in
                    // the current hour passes and an earlier hour is rejected.
                    if (DateUtil.dateStringToLong(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时")
                            < DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时")) {
                        showTipsDialog(R.string.module_cus_error_choosedate_lessthan_currentdate);
                        return;
                    }

                    // The text is saved in the hour pattern. The save check validates that
                    // pattern, and doActionInviteInshop parses it back.
                    inshopdate_show.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH时"));
                }
            })
                    .setType(new boolean[]{true, true, true, true, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择预约进店时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(startInstance, endInstance)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();

            pvTime.show();
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_consultant_layout) {
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommConsultantActivity.class);
            // The mark extra tells the consultant picker which list to show. Its result is read
            // under GOTO_CONSULTANT.
            intent.putExtra("mark", AppConstant.EXTRA_CONSULTANT_MARK_7);
            startActivityForResult(intent, AppConstant.GOTO_CONSULTANT);
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_carinfo_layout) {
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            // Type 3 selects the vehicle picker's mode. The VehicleSystemThree result is unpacked
            // under GOTO_CARINFO.
            intent.putExtra("vehicle_system_type_key", AppConstant.EXTRA_CARINFO_TYPE_3);
            startActivityForResult(intent, AppConstant.GOTO_CARINFO);
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_reason_layout) {
            // Uses the same request code as the picker the defeat radio opens, so both paths fill
            // defeatReasonBean.
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommDefeatReasonActivity.class);
            startActivityForResult(intent, AppConstant.GOTO_FAILREASON);
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_defeatcar_layout) {
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommDefeatModelActivity.class);
            // The current model ID is passed so the defeat-model picker has it.
            intent.putExtra("model_id", BL_StringUtil.toValidString(modelsdictBean.getMODEL_ID()));
            startActivityForResult(intent, AppConstant.GOTO_DEFEATMODEL);
        } else if (v.getId() == R.id.yy_bmp_cus_acfa_continuereason_layout) {
            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommDataDictActivity.class);
            // The dictionary type and title follow arrive_num, matching the request key
            // doActionSubmit uses for the chosen code.
            if (arrive_num != 0) {
                intent.putExtra("datadict_type", AppConstant.EXTRA_DATADICT_TYPE_6004);//暂未成交原因
                intent.putExtra("datadict_name", "暂未成交原因");
            } else {
                intent.putExtra("datadict_type", AppConstant.EXTRA_DATADICT_TYPE_6003);//未进店原因
                intent.putExtra("datadict_name", "未进店原因");
            }

            startActivityForResult(intent, AppConstant.GOTO_DATADICT);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            //保存
            if (!BL_StringUtil.isValidString(content_input.getText().toString())) {
                showTipsDialog(R.string.module_cus_error_new_cusfollow_null_content);
                return;
            }
            // A RadioGroup returns -1 when nothing is checked.
            if (follow_type_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_cus_error_new_cusfollow_null_followtype);
                return;
            }
            if (follow_result_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_cus_error_new_cusfollow_null_followstage);
                return;
            }

            // A defeat needs only a reason code. The level, vehicle and date checks below apply
            // only to the other two results.
            if (follow_result_rg.getCheckedRadioButtonId() == R.id.yy_bmp_cus_acfa_result_fail) {
                //判断战败原因
                if (defeatReasonBean == null || !BL_StringUtil.isValidString(defeatReasonBean.getDR_CODE())) {
                    showTipsDialog(R.string.module_cus_error_new_cusfollow_null_defeatreason);
                    return;
                }
                //战败接口调用，退出
                doActionDefeat();
            } else {
                //判断 线索等级
                if (isIntentLevelNull()) {
                    showTipsDialog(R.string.module_cus_error_new_cusfollow_null_intentlevel);
                    return;
                }
                //判断意向车系
                if (!BL_StringUtil.isValidString(brandsallBean.getBRAND_ID())
                        || !BL_StringUtil.isValidString(seriessdictBean.getSERIES_ID())
                        || !BL_StringUtil.isValidString(modelsdictBean.getMODEL_ID())
                        || !BL_StringUtil.isValidString(configsdictBean.getPACKAGE_ID())) {
                    showTipsDialog(R.string.module_cus_error_new_cusfollow_null_intentcar);
                    return;
                }
                // The continue result needs a next-follow date that parses as yyyy-MM-dd. The
                // default set from the level days already passes.
                if (follow_result_rg.getCheckedRadioButtonId() == R.id.yy_bmp_cus_acfa_result_continue) {
                    //判断下次跟进日期
                    if (!DateUtil.isValidDateString(nextfollow_date_show.getText().toString(), "yyyy-MM-dd")) {
                        showTipsDialog(R.string.module_cus_error_new_cusfollow_null_nextfollowdate);
                        return;
                    }
                    //继续跟进 接口调用，退出
                    doActionSubmit();
                } else if (follow_result_rg.getCheckedRadioButtonId() == R.id.yy_bmp_cus_acfa_result_inshop) {
                    //判断预约时间
                    if (!DateUtil.isValidDateString(inshopdate_show.getText().toString(), "yyyy-MM-dd HH时")) {
                        showTipsDialog(R.string.module_cus_error_new_cusfollow_null_inshopdate);
                        return;
                    }
                    //邀约进店，接口调用，退出
                    doActionInviteInshop();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Each request code reads the extra key its picker
        // returns and casts it only after an instanceof check, so a missing or wrong extra leaves
        // the field as it was.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CARINFO) {
            if (data.hasExtra("vehicleSystem") && data.getSerializableExtra("vehicleSystem") instanceof VehicleSystemThree) {
                VehicleSystemThree vehicleSystemThree = (VehicleSystemThree) data.getSerializableExtra("vehicleSystem");

                brandsallBean.setBRAND_ID(BL_StringUtil.toValidString(vehicleSystemThree.getLINK_ID_ONE()));
                // The picker result gives a brand ID but no brand name, so the name is blanked and
                // the displayed car text leaves out the brand.
                brandsallBean.setBRAND_NAME("");

                seriessdictBean.setSERIES_ID(BL_StringUtil.toValidString(vehicleSystemThree.getID_ONE()));
                seriessdictBean.setSERIES_NAME(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_ONE()));

                modelsdictBean.setMODEL_ID(BL_StringUtil.toValidString(vehicleSystemThree.getID_TWO()));
                modelsdictBean.setMODEL_NAME(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_TWO()));

                configsdictBean.setPACKAGE_ID(BL_StringUtil.toValidString(vehicleSystemThree.getID_THREE()));
                configsdictBean.setCONFIG_NAME(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_THREE()));
            }
            // This refresh runs even when the extra was missing, showing the current beans again.
            carinfo_show.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(brandsallBean.getBRAND_NAME()), BL_StringUtil.toValidString(seriessdictBean.getSERIES_NAME()), BL_StringUtil.toValidString(modelsdictBean.getMODEL_NAME()), BL_StringUtil.toValidString(configsdictBean.getCONFIG_NAME()), ""));
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_FAILREASON) {
            if (data.hasExtra("defeatreason") && data.getSerializableExtra("defeatreason") instanceof DefeatReasonBean) {
                defeatReasonBean = (DefeatReasonBean) data.getSerializableExtra("defeatreason");
                defeat_reason_show.setText(BL_StringUtil.toValidString(defeatReasonBean.getDR_DESC()));
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DEFEATMODEL) {
            if (data.hasExtra("defeat_model_pojo") && data.getSerializableExtra("defeat_model_pojo") instanceof YyDictDefeatModel) {
                defeatmodel_pojo = (YyDictDefeatModel) data.getSerializableExtra("defeat_model_pojo");
                defeatcar_show.setText(BL_StringUtil.toValidString(defeatmodel_pojo.getFAIL_MODEL_DESC()));
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CONSULTANT) {
            if (data.hasExtra("consultantallbean") && data.getSerializableExtra("consultantallbean") instanceof ConsultantAllBean) {
                consultant = (ConsultantAllBean) data.getSerializableExtra("consultantallbean");
                // Shown as "name(role)". If the role is empty, only the name is shown; for
                // example, name A with no role displays "A".
                consultant_show.setText(BL_StringUtil.toValidString(consultant.getEMPLOYEE_NAME()) + (BL_StringUtil.isValidString(consultant.getROLE_NAME()) ? ("(" + consultant.getROLE_NAME() + ")") : ""));
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DATADICT) {
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                continuereason_pojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                continuereason_show.setText(BL_StringUtil.toValidString(continuereason_pojo.getCODE_CN_DESC()));
            }
        }
    }

    /*根据选择的跟进类型返回对应数字*/
    private int getActionMode(int checkId) {
        // Maps the checked follow-up type to an AppConstant code. Any other ID, including -1,
        // gives 0.
        if (checkId == R.id.yy_bmp_cus_acfa_followtype_tel) {
            return AppConstant.FOLLOW_TYPE_TEL;
        } else if (checkId == R.id.yy_bmp_cus_acfa_followtype_weixin) {
            return AppConstant.FOLLOW_TYPE_WEIXIN;
        } else if (checkId == R.id.yy_bmp_cus_acfa_followtype_message) {
            return AppConstant.FOLLOW_TYPE_MESSAGE;
        } else {
            return 0;
        }
    }

    /*返回选择的业务线索*/
    private String getIntentLevel() {
        // Returns the level of the first checked entry, or an empty string when none is checked.
        String level = "";
        for (int i = 0; i < cuslevel_data.size(); i++) {
            if (cuslevel_data.get(i).isChecked()) {
                level = cuslevel_data.get(i).getPojo().getLevel();
                break;
            }
        }
        return level;
    }

    /*返回当前是否选择业务线索*/
    private boolean isIntentLevelNull() {
        // True when no entry is checked, which includes an empty list.
        boolean resolve = true;
        for (int i = 0; i < cuslevel_data.size(); i++) {
            if (cuslevel_data.get(i).isChecked()) {
                resolve = false;
                break;
            }
        }
        return resolve;
    }

    /*调用网络判断客户是否可战败*/
    @SuppressLint("CheckResult")
    private void doActionCanDefeat() {
        // The cookie and role come from the base class's sp preferences. Only cus_tag is changed
        // by the result.
        showLoadingDialog();
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .canCusDefeat(sp.getString("cookie", ""), potential_customers_id, sp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        closeLoadingDialog();

                        // The "data" value is read as a string and becomes cus_tag. A null
                        // response or one with no data falls back to the default tag.
                        if (jsonObject != null && jsonObject.has("data")) {
                            cus_tag = jsonObject.get("data").getAsString();
                        } else {
                            cus_tag = CUS_TAG_DEFAULT;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();

                        // On failure defeat stays blocked, because the tag is reset, and the error
                        // message is shown in a dialog 70 percent of the screen width.
                        cus_tag = CUS_TAG_DEFAULT;
                        new BL_DialogCenterTips(GalnoVexCusFollowAddActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage()).show();
                    }
                });
    }

    /*获取客户等级*/
    private void doActionGetLevel() {
        // Cleared, then the local level table is read on a new thread and the list is refilled on
        // the main thread.
        cuslevel_data.clear();
        // The background work fills this separate list, and the adapter's list is replaced only on
        // the main thread. The one-element array lets the matched level leave the inner class,
        // which can only capture final locals.
        final List<CusLevelBeanCheckedPojo> loaded_data = new ArrayList<>();
        final YyDictCusLevelPojo[] loaded_level = new YyDictCusLevelPojo[1];

        Observable.just(true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Reads the level rows from the local database. A null or empty result
                        // emits false, which shows the load-error tip.
                        List<YyDictCusLevelPojo> listDatamations = YY_SqlLiteUtil.getCusLevelList(GalnoVexCusFollowAddActivity.this);
                        if (listDatamations != null && listDatamations.size() > 0) {
                            for (int i = 0; i < listDatamations.size(); i++) {
                                // The row equal to the caller's level starts checked. Every row is
                                // added in database order.
                                if (front_cus_level.equals(listDatamations.get(i).getLevel())) {
                                    loaded_data.add(new CusLevelBeanCheckedPojo(true, listDatamations.get(i)));
                                    loaded_level[0] = listDatamations.get(i);
                                } else {
                                    loaded_data.add(new CusLevelBeanCheckedPojo(false, listDatamations.get(i)));
                                }
                            }

                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            cuslevel_data.clear();
                            cuslevel_data.addAll(loaded_data);
                            // If no row matched, current_cuslevel_pojo keeps its earlier value,
                            // and the default date below uses that object's days.
                            if (loaded_level[0] != null) {
                                current_cuslevel_pojo = loaded_level[0];
                            }
                            cuslevel_adapter.notifyDataSetChanged();

                            // Computes the same default as a tap, today plus the current level's
                            // days, so the continue result already has a valid date.
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DATE, current_cuslevel_pojo.getDays());
                            nextfollow_date_show.setText(DateUtil.longToDateString(c.getTimeInMillis(), "yyyy-MM-dd"));
                        } else {
                            showTipsDialog(R.string.yy_bmp_cus_error_get_level);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A database error shows the same tip as an empty table, and the level
                        // list stays empty.
                        showTipsDialog(R.string.yy_bmp_cus_error_get_level);
                    }
                });
    }

    /*使用华为云话机功能*/
    private void doActionGetHuaweiCloudTel() {
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>();
        params.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        params.put("employeeNo", BL_SpUtil.getString(this, "employee_no"));
        // The callee is the displayed phone number prefixed with +86. Dealer and employee numbers
        // come from preferences.
        params.put("calleeNum", "+86" + BL_StringUtil.toValidString(custel.getText().toString()));

        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHuaweiCloudTel(sp.getString("cookie", ""), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> result) throws Exception {
                        closeLoadingDialog();

                        // On success it dials the privateNum returned by the server, not the
                        // customer's number.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            //使用华为云话机拨打号码
                            AppUtil.callDial(GalnoVexCusFollowAddActivity.this, BL_StringUtil.toValidString(result.getData().getPrivateNum().toString()));
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            showTipsDialog(result.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /*继续跟进 接口调用*/
    @SuppressLint("CheckResult")
    private void doActionSubmit() {

        // Auto-close is turned off so the dialog stays up for the whole request. The success,
        // error and completion callbacks each turn it back on and close it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, Object> dataMap = new HashMap<>();
        // The follow-up type code is sent as a string here.
        dataMap.put("factActionMode", "" + getActionMode(follow_type_rg.getCheckedRadioButtonId()));
        dataMap.put("nextActionDate", nextfollow_date_show.getText().toString());
        // The body carries one intent entry: a zero quoted price and the four vehicle IDs.
        List<Object> intentList = new ArrayList<>();
        Map<String, Object> intentMap = new HashMap<>();
        intentMap.put("quotedPrice", BL_StringUtil.getDoubleFromString("0"));
        intentMap.put("intentBrandId", brandsallBean.getBRAND_ID());
        intentMap.put("intentSeriesId", seriessdictBean.getSERIES_ID());
        intentMap.put("intentModelId", modelsdictBean.getMODEL_ID());
        intentMap.put("intentPackageId", configsdictBean.getPACKAGE_ID());
        intentList.add(intentMap);
        dataMap.put("intentList", intentList);
        dataMap.put("scene", content_input.getText().toString());
        // For a continue follow-up, followPhase and bookingDate are sent as empty strings.
        dataMap.put("followPhase", "");
        dataMap.put("factIntentLevel", getIntentLevel());
        dataMap.put("bookingDate", "");
        // Only one of the two reason keys is sent, chosen by arrive_num, the same test that picked
        // the reason dictionary.
        if (arrive_num != 0) {
            dataMap.put("notSuccReason", BL_StringUtil.toValidString(continuereason_pojo.getCODE_ID()));
        } else {
            dataMap.put("notShopReason", BL_StringUtil.toValidString(continuereason_pojo.getCODE_ID()));
        }

        // page_uuid and action_id go with the cookie. The body is the map converted to JSON.
        NetRetrofit.getInstance(GalnoVexCusFollowAddActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .addCusFollow(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid), BL_StringUtil.toValidString(action_id), NetUtil.mapToJsonBody(dataMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusFollowAddResultPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyCusFollowAddResultPojo> result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        // On success a new page_uuid is generated so the next save counts as a new
                        // request. A toast is shown, and the caller gets RESULT_OK as the screen
                        // closes.
                        if (result != null && result.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();

                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, R.string.bl_succ_savedata).show();
                            }

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // If the server reports a repeated submit, the current page_uuid is
                            // kept so a retry sends the same key. Any other failure generates a
                            // new one.
                            if (result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                                /*提交重复了，当前page_uuid继续使用*/
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }

                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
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
                    // The completion action closes the dialog as well, so the dialog is released
                    // after success too.
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /*战败接口调用*/
    private void doActionDefeat() {

        // loseType, followPhase and factIntentLevel are sent as fixed code values. The level
        // checked on screen is not used for a defeat.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("loseType", 15371001);
        dataMap.put("loseReason", BL_StringUtil.toValidString(defeatReasonBean.getDR_CODE()));
        List<Object> intentList = new ArrayList<>();
        Map<String, Object> intentMap = new HashMap<>();
        // quotedPrice is a double here, and the IDs pass through toValidString.
        intentMap.put("quotedPrice", 0.0);
        intentMap.put("intentBrandId", BL_StringUtil.toValidString(brandsallBean.getBRAND_ID()));
        intentMap.put("intentSeriesId", BL_StringUtil.toValidString(seriessdictBean.getSERIES_ID()));
        intentMap.put("intentModelId", BL_StringUtil.toValidString(modelsdictBean.getMODEL_ID()));
        intentMap.put("intentPackageId", BL_StringUtil.toValidString(configsdictBean.getPACKAGE_ID()));
        intentList.add(intentMap);
        dataMap.put("intentList", intentList);
        dataMap.put("scene", content_input.getText().toString());
        dataMap.put("followPhase", "19021006");
        dataMap.put("factIntentLevel", "15191007");
        // The follow-up type code goes in as an int here, unlike the string used by the other two
        // submit methods.
        dataMap.put("factActionMode", getActionMode(follow_type_rg.getCheckedRadioButtonId()));
        // If no defeat model was picked, the empty default bean's ID is sent.
        dataMap.put("loseModel", BL_StringUtil.toValidString(defeatmodel_pojo.getFAIL_MODEL_ID()));
        NetRetrofit.getInstance(GalnoVexCusFollowAddActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .addCusFollow(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid), BL_StringUtil.toValidString(action_id), NetUtil.mapToJsonBody(dataMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusFollowAddResultPojo>>() {
                    @Override
                    public void accept(final NormalPojoResult<YyCusFollowAddResultPojo> result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if (result != null && result.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();

                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, R.string.bl_succ_savedata).show();
                            }

                            setResult(RESULT_OK);

                            // When the response asks for a jump and gives a valid URL, a confirm
                            // dialog is shown before closing; either button closes this screen.
                            // Otherwise the screen closes at once.
                            if (result.getData() != null && result.getData().isIsjump() && BL_StringUtil.isValidString(result.getData().getUrl())) {
                                final BL_DialogCenterChoose dialogCenterChoose = new BL_DialogCenterChoose(GalnoVexCusFollowAddActivity.this, (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusFollowAddActivity.this) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_cus_tips_jumpto_clientimg, new BL_PopupItemClickListener() {
                                    @Override
                                    public void onItemClick(int i, Object obj) {
                                        if (i == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                            // Confirming opens the returned URL in the
                                            // cookie-carrying web view, with a fixed title, then
                                            // closes this screen.
                                            Intent intent = new Intent(GalnoVexCusFollowAddActivity.this, GalnoVexCommWebViewCookieActivity.class);
                                            intent.putExtra("webview_title", BL_StringUtil.getResString(GalnoVexCusFollowAddActivity.this, R.string.module_app_activity_clientimg_title));
                                            intent.putExtra("webview_url", BL_StringUtil.toValidString(result.getData().getUrl()));
                                            startActivity(intent);

                                            /*退出自己*/
                                            GalnoVexCusFollowAddActivity.this.finish();
                                        } else if (i == BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE) {
                                            GalnoVexCusFollowAddActivity.this.finish();
                                        }
                                    }
                                });
                                dialogCenterChoose.show();
                            } else {
                                finish();
                            }
                        } else {
                            // Uses the same rule as continue: keep page_uuid on a repeated-submit
                            // code, otherwise generate a new one.
                            if (result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                                /*提交重复了，当前page_uuid继续使用*/
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }

                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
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

    /*邀约进店 接口调用*/
    private void doActionInviteInshop() {
        // Same dialog handling as the other submits: stays open until a callback closes it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("factActionMode", "" + getActionMode(follow_type_rg.getCheckedRadioButtonId()));
        List<Object> intentList = new ArrayList<>();
        Map<String, Object> intentMap = new HashMap<>();
        // quotedPrice is the string "0" in this request.
        intentMap.put("quotedPrice", "0");
        intentMap.put("intentBrandId", brandsallBean.getBRAND_ID());
        intentMap.put("intentSeriesId", seriessdictBean.getSERIES_ID());
        intentMap.put("intentModelId", modelsdictBean.getMODEL_ID());
        intentMap.put("intentPackageId", configsdictBean.getPACKAGE_ID());
        intentList.add(intentMap);
        dataMap.put("intentList", intentList);
        dataMap.put("scene", content_input.getText().toString());
        dataMap.put("followPhase", "");
        dataMap.put("factIntentLevel", getIntentLevel());

        // The visit text is tried against four patterns, from most to least detailed; the first
        // that validates is used. A value ending in 14时 is parsed by the hour pattern and gives
        // 14:00. If none match, the current time is used.
        long bookTime_current = System.currentTimeMillis();//默认当前时间，无法解析时使用
        //时间 yyyy-MM-dd HH:mm:ss yyyy-MM-dd HH:mm yyyy-MM-dd HH时 yyyy-MM-dd
        if (DateUtil.isValidDateString(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH:mm:ss")) {
            bookTime_current = DateUtil.dateStringToLong(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH:mm:ss");
        } else if (DateUtil.isValidDateString(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH:mm")) {
            bookTime_current = DateUtil.dateStringToLong(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH:mm");
        } else if (DateUtil.isValidDateString(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH时")) {
            bookTime_current = DateUtil.dateStringToLong(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd HH时");
        } else if (DateUtil.isValidDateString(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd")) {
            bookTime_current = DateUtil.dateStringToLong(BL_StringUtil.toValidString(inshopdate_show.getText().toString()), "yyyy-MM-dd");
        }
        // The booking time is always sent in yyyy-MM-dd HH:mm form, whatever pattern the text was
        // parsed from.
        dataMap.put("bookingDate", DateUtil.longToDateString(bookTime_current, "yyyy-MM-dd HH:mm"));
        // The consultant key is added only when a valid employee number was picked. Roles without
        // the consultant row never send it.
        if (consultant != null && BL_StringUtil.isValidString(consultant.getEMPLOYEE_NO())) {
            dataMap.put("consultant", BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()));
        }

        // This goes to the invite endpoint instead of addCusFollow. The response is the untyped
        // NormalPojoResult.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .addCusFollowInshop(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid), BL_StringUtil.toValidString(action_id), NetUtil.mapToJsonBody(dataMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }

                        if (result != null && result.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();

                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusFollowAddActivity.this, R.string.bl_succ_savedata).show();
                            }

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A repeated submit is detected by YY_AppUtil.isSubmitRepeat on the
                            // data, not by comparing a code. A repeat keeps page_uuid; anything
                            // else replaces it.
                            if (result != null && result.getData() != null && YY_AppUtil.isSubmitRepeat(result.getData())) {
                                /*提交重复了，当前page_uuid继续使用*/
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }

                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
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
}
