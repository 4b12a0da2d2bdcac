/*
 * Drives a form that creates or edits one store-visit record: arrival time, party size, customer
 * name, phone and sex, intended car, source tags, leave time, consultant, remark and customer
 * level. onCreate fills defaults and, when a "flow_id" extra is present, loads the stored record
 * over it. Typing an 11 or 12 character phone, or picking from the search screen, can bind the
 * form to an existing clue task or potential customer; band_with records which one and the id, tag
 * and car fields follow it. Save validates, checks the phone for an existing record when it has 11
 * or 12 characters, and posts the map built from those fields. Invalidation posts the same map
 * plus a status value, and both requests carry page_uuid as a per-submission token.
 */
package com.galnovex.baojun.business.business_flow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.FlowPopClueInshopListBean;
import com.galnovex.baojun.appbasis.network.bean.FlowPopCusListBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowCheckFlowExistPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowSavePojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_flow.popup.DialogSalesFlowInvalid;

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
 * desc   : 进店登记新增/编辑
 */
public class GalnoVexFlowEditActivity extends BL_BaseActivity implements View.OnClickListener {

    // header
    private RelativeLayout left_back;
    /**
     * Shows the add title when flow_id is empty or missing and the update title otherwise, chosen
     * once in onCreate.
     */
    private TextView tv_center_title;

    private LinearLayout arrivetime_layout;
    private TextView arrivetime;
    private ImageView amount_decrement;
    /**
     * Holds the party size as text; the minus and plus buttons parse it, change it by one and
     * write it back, and the save map sends the text as it stands.
     */
    private TextView amount;
    private ImageView amount_increment;
    /**
     * Name text goes into the payload trimmed; binding to a clue or customer overwrites it with
     * the stored name.
     */
    private EditText cusname_input;
    /**
     * Watched for every edit: spaces are stripped, input is cut to 12 characters, and an 11 or 12
     * character value can start the phone matching chain.
     */
    private EditText custel_input;
    private ImageView custel_search;
    /**
     * Despite its name, this icon opens the same list screen as the phone search, passing the name
     * text under the "tel" extra.
     */
    private ImageView cusname_search;
    private RadioGroup cussex_rg;
    private LinearLayout carinfo_layout;
    /**
     * Displays the car text from YY_AppUtil.spliceCarinfo over brand, series, model and
     * configuration names; only the ids are sent to the server.
     */
    private TextView carinfo;
    /**
     * Displays the source tag summary built by YY_AppUtil.getShowCusTag from the four cusTag
     * fields, with the no-data string as fallback.
     */
    private TextView cussource;
    private LinearLayout leavetime_layout;
    /**
     * Left empty unless the user picks a time later than the arrival time or the details load
     * supplies one; invalidation requires it to parse, save does not.
     */
    private TextView leavetime;
    private LinearLayout salesman_layout;
    private TextView salesman;
    private ImageView salesman_tips;
    /**
     * Visible only while a consultant is set; while it shows, salesman_layout is not clickable, so
     * choosing another consultant means clearing first.
     */
    private ImageView salesman_clear;
    private EditText remark;
    /**
     * Shows the remark's current character count, refreshed after every change.
     */
    private TextView remark_tips;

    /**
     * Laid out as a five-column grid; the adapter's click listener keeps exactly the tapped level
     * checked.
     */
    private RecyclerView level_recyclerview;

    /**
     * The invalidate button is refused while the form is bound to a clue or customer, or while a
     * consultant or phone is filled.
     */
    private TextView bottom_invalid;
    private TextView bottom_save;

    // 进店ID(新增为空,编辑为id)
    private String flow_id = "";

    /**
     * Id of the bound clue (in-shop branch) or potential customer (customer branch); sent as
     * potentialCustomerId only when non-empty and cleared whenever the binding resets.
     */
    private String cus_id = "";
    /**
     * Task id of a bound in-shop clue; sent as taskId only while band_with is the in-shop value.
     */
    private String task_id = "";
    /**
     * Car selection state: the ids go into inteBrand, inteCarSeries, inteCarType and
     * inteYearStyle, while the names feed only the carinfo text.
     */
    private String brandsall_id = "";
    private String brandsall_name = "";
    private String seriessdict_id = "";
    private String seriessdict_name = "";
    private String model_id = "";
    private String model_name = "";
    private String configure_id = "";
    private String configure_name = "";

    /**
     * Source tag levels one to three plus the combined tag; the default state is "自然到店" in the
     * first and combined fields with the middle two empty, restored whenever a binding is dropped
     * or a record has no acceptable tags.
     */
    private String cusTagOne = "";
    private String cusTagTwo = "";
    private String cusTagThree = "";
    private String cusTagAll = "";

    // 销售顾问
    private String salesman_id = "";

    // 进店登记类型
    private String band_with = "none";

    /**
     * Values of band_with: "none" means no existing record is bound, "inshop" a clue with a task,
     * "cus" a potential customer; they also match the "band" extra returned by the search screen.
     */
    public static final String FLOW_EDIT_BAND_WITH_NONE = "none";
    public static final String FLOW_EDIT_BAND_WITH_INSHOP = "inshop";
    public static final String FLOW_EDIT_BAND_WITH_CUS = "cus";

    /**
     * Rows of the level grid, one per level read from the local database; the first row starts
     * checked and getChooseLevel reports the first checked row.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data;
    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * Last phone number the code itself wrote into custel_input; the phone watcher skips matching
     * when the text equals it, so filling a bound number does not start another lookup.
     */
    private String mobile_num = "";

    /**
     * Sent as a header with each save or invalidate request; renewed after success and after most
     * failures, but kept when the server answers with AppConstant.SUBMIT_REPEATED_CODE so a retry
     * reuses the same token.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_flow_edit);

        // A missing extra yields null here; every later add/edit decision goes through
        // BL_StringUtil.isValidString on this value.
        flow_id = getIntent().getStringExtra("flow_id");

        // Views must be looked up before initListener attaches handlers to them.
        initView();

        initListener();

        if (!BL_StringUtil.isValidString(flow_id)) {
            tv_center_title.setText(getResources().getString(R.string.module_flow_activity_flow_add_title));
        } else {
            tv_center_title.setText(getResources().getString(R.string.module_flow_activity_flow_update_title));
        }

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The list is created even when the database returns nothing, so the adapter and
        // getChooseLevel get an empty list rather than null.
        cuslevel_data = new ArrayList<>();
        List<YyDictCusLevelPojo> list_cus_level = YY_SqlLiteUtil.getCusLevelList(this);
        if (list_cus_level != null && list_cus_level.size() > 0) {
            for (int i = 0; i < list_cus_level.size(); i++) {
                // Index 0 starts checked so a new record always has a level unless the database
                // list is empty.
                if (i == 0) {
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(true, list_cus_level.get(i)));
                } else {
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(false, list_cus_level.get(i)));
                }
            }
        }
        cuslevel_adapter = new GalnoVexLevelAdapter(this, cuslevel_data);
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                for (int i = 0; i < cuslevel_data.size(); i++) {
                    cuslevel_data.get(i).setChecked(false);
                }
                cuslevel_data.get(position).setChecked(true);
                cuslevel_adapter.notifyDataSetChanged();
            }
        });
        level_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        level_recyclerview.setAdapter(cuslevel_adapter);

        // Arrival defaults to now in "yyyy-MM-dd HH:mm", the same pattern that save and
        // invalidation validate and that the leave-time check parses.
        arrivetime.setText(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        // Starting tags are the walk-in default, shown at once in cussource.
        cusTagOne = "自然到店";
        cusTagTwo = "";
        cusTagThree = "";
        cusTagAll = "自然到店";
        cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(this, R.string.bl_no_data)));

        // Runs after the defaults so that values from the stored record replace them when it
        // arrives.
        if (BL_StringUtil.isValidString(flow_id)) {
            doActionGetDetails();
        }
    }

    /**
     * Binds every field to its layout view; all ids come from galnovex_activity_flow_edit.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        arrivetime_layout = findViewById(R.id.yy_bmp_flow_afe_arrivetime_layout);
        arrivetime = findViewById(R.id.yy_bmp_flow_afe_arrivetime);
        amount_decrement = findViewById(R.id.yy_bmp_flow_afe_amount_decrement);
        amount = findViewById(R.id.yy_bmp_flow_afe_amount);
        amount_increment = findViewById(R.id.yy_bmp_flow_afe_amount_increment);
        cusname_input = findViewById(R.id.yy_bmp_flow_afe_cusname_input);
        custel_input = findViewById(R.id.yy_bmp_flow_afe_custel);
        custel_search = findViewById(R.id.yy_bmp_flow_afe_custel_search);
        cusname_search = findViewById(R.id.yy_bmp_flow_afe_cusname_search);
        cussex_rg = findViewById(R.id.yy_bmp_flow_afe_cussex_rg);
        carinfo_layout = findViewById(R.id.yy_bmp_flow_afe_carinfo_layout);
        carinfo = findViewById(R.id.yy_bmp_flow_afe_carinfo);
        cussource = findViewById(R.id.yy_bmp_flow_afe_cussource);
        leavetime_layout = findViewById(R.id.yy_bmp_flow_afe_leavetime_layout);
        leavetime = findViewById(R.id.yy_bmp_flow_afe_leavetime);
        salesman_layout = findViewById(R.id.yy_bmp_flow_afe_salesman_layout);
        salesman = findViewById(R.id.yy_bmp_flow_afe_salesman);
        salesman_tips = findViewById(R.id.yy_bmp_flow_afe_salesman_tips);
        salesman_clear = findViewById(R.id.yy_bmp_flow_afe_salesman_clear);
        remark = findViewById(R.id.yy_bmp_flow_afe_remark);
        remark_tips = findViewById(R.id.yy_bmp_flow_afe_remark_tips);

        level_recyclerview = findViewById(R.id.yy_bmp_flow_afe_level_recyclerview);

        bottom_invalid = findViewById(R.id.yy_bmp_flow_afe_invalid);
        bottom_save = findViewById(R.id.yy_bmp_flow_afe_save);
    }

    /**
     * Routes all clickable views to onClick and installs the two text watchers.
     */
    private void initListener() {
        arrivetime_layout.setOnClickListener(this);
        amount_decrement.setOnClickListener(this);
        amount_increment.setOnClickListener(this);
        custel_search.setOnClickListener(this);
        cusname_search.setOnClickListener(this);
        carinfo_layout.setOnClickListener(this);
        leavetime_layout.setOnClickListener(this);
        salesman_layout.setOnClickListener(this);
        salesman_clear.setOnClickListener(this);

        bottom_invalid.setOnClickListener(this);
        bottom_save.setOnClickListener(this);

        /*
        手机号输入框内容变化监听
        */
        custel_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 限制不让输入空格
                if (s.toString().contains(" ")) {
                    // The replaced text comes back through this watcher, where the length checks
                    // then run on the cleaned value.
                    custel_input.setText(s.toString().replaceAll(" ", ""));
                    return;
                }

                // 最多保存12位
                if (s.toString().length() > 12) {
                    // 超过12位时只保留前12位
                    custel_input.setText(s.toString().substring(0, s.toString().length() <= 12 ? s.toString().length() : 12));
                } else if (s.toString().length() < 11) {
                    // Fewer than 11 characters drops any binding: ids cleared, band_with back to
                    // none and tags back to the walk-in default; name, car and consultant fields
                    // are left as they are.
                    band_with = FLOW_EDIT_BAND_WITH_NONE;
                    cus_id = "";
                    task_id = "";
                    cusTagOne = "自然到店";
                    cusTagTwo = "";
                    cusTagThree = "";
                    cusTagAll = "自然到店";
                    cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));
                } else if (!s.toString().equals(mobile_num)) {
                    // Reached at 11 or 12 characters that differ from mobile_num; e.g. typing the
                    // eleventh digit of a new number moves the cursor to the end and, while
                    // unbound, queries the server.
                    custel_input.setSelection(s.toString().length());
                    // Once a match has bound the form, further edits at 11 or 12 characters do not
                    // query again until the length drops below 11 and resets band_with.
                    if (band_with.equals(FLOW_EDIT_BAND_WITH_NONE)) {
                        doActionCheckTel();
                    }
                }
            }
        });

        /*
        备注输入框内容变化监听
        */
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the plain string length of the remark, including spaces.
                remark_tips.setText("" + s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // ButtonUtils.isFastDoubleClick swallows rapid repeat taps, so one tap opens at most one
        // picker, screen or request.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.yy_bmp_flow_afe_arrivetime_layout) {
            // The arrival picker starts at now and is limited to the range from now to one year
            // ahead.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 1);
            //时间选择器
            TimePickerBuilder time_picker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The chosen time is written in the same "yyyy-MM-dd HH:mm" pattern that
                    // validation expects.
                    arrivetime.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
                }
            });
            // The six flags follow the label order year, month, day, hour, minute, second, so only
            // the hour and minute wheels are shown.
            time_picker.setType(new boolean[]{false, false, false, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择进店时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build()
                    .show();
        } else if (view.getId() == R.id.yy_bmp_flow_afe_amount_decrement) {
            // The floor is 1: "1" stays "1" and "3" becomes "2".
            int step = BL_StringUtil.getIntFromString(amount.getText().toString());
            if (step > 1) {
                step--;
                amount.setText("" + step);
            }
        } else if (view.getId() == R.id.yy_bmp_flow_afe_amount_increment) {
            // No upper limit; "9" becomes "10".
            int step = BL_StringUtil.getIntFromString(amount.getText().toString());
            step++;
            amount.setText("" + step);
        } else if (view.getId() == R.id.yy_bmp_flow_afe_custel_search) {
            // The list screen returns a "band" extra and a record or phone, handled under
            // START_ACTIVITY_FLOW_TEL_BAND in onActivityResult.
            Intent intent = new Intent(this, Module_Flow_MB_TelBandListActivity.class);
            intent.putExtra("tel", BL_StringUtil.toValidString(custel_input.getText().toString()));
            startActivityForResult(intent, AppConstant.START_ACTIVITY_FLOW_TEL_BAND);
        } else if (view.getId() == R.id.yy_bmp_flow_afe_cusname_search) {
            Intent intent = new Intent(this, Module_Flow_MB_TelBandListActivity.class);
            intent.putExtra("tel", BL_StringUtil.toValidString(cusname_input.getText().toString()));
            startActivityForResult(intent, AppConstant.START_ACTIVITY_FLOW_TEL_BAND);
        } else if (view.getId() == R.id.yy_bmp_flow_afe_carinfo_layout) {
            // Key "2" is passed to the shared vehicle selection screen; its VehicleSystemThree
            // result is read under START_ACTIVITY_CARINFO.
            Intent intent = new Intent(this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", "2");
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (view.getId() == R.id.yy_bmp_flow_afe_leavetime_layout) {
            // Both the starting value and the maximum of the leave picker are now, so a leave time
            // in the future cannot be chosen.
            Calendar selectedDate = Calendar.getInstance();
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // If the arrival text does not parse, arrival counts as 0 and any
                            // picked time passes; e.g. arrival "2000-01-01 10:30" with a pick of
                            // 10:30 the same day is refused, 10:45 is accepted.
                            long arrivetime_mls = DateUtil.isValidDateString(arrivetime.getText().toString(), "yyyy-MM-dd HH:mm") ? DateUtil.dateStringToLong(arrivetime.getText().toString(), "yyyy-MM-dd HH:mm") : 0;
                            if (arrivetime_mls >= millseconds) {
                                showTipsDialog(R.string.module_flow_leave_time_greater_than_current_time);
                            } else {
                                leavetime.setText(DateUtil.longToDateString(millseconds, "yyyy-MM-dd HH:mm"));
                            }
                        }
                    })
                    .setCancelStringId("取消")
                    .setSureStringId("确认")
                    .setTitleStringId("选择离店时间")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("分")
                    .setType(Type.ALL)
                    .setCyclic(false)
                    .setCurrentMillseconds(selectedDate.getTimeInMillis())
                    .setMaxMillseconds(selectedDate.getTimeInMillis())
                    .setThemeColor(getResources().getColor(R.color.bl_bg_light_gray))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.bl_tc_light_gray))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.bl_tc_dark_gray))
                    .setWheelItemTextSize(14);
            TimePickerDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager(), "all");
        } else if (view.getId() == R.id.yy_bmp_flow_afe_salesman_layout) {
            // Mark "5" is passed to the consultant picker; the chosen ConsultantAllBean returns
            // under START_ACTIVITY_COMMON_CONSULTANT.
            Intent intent = new Intent(this, GalnoVexCommConsultantActivity.class);
            intent.putExtra("mark", "5");
            startActivityForResult(intent, AppConstant.START_ACTIVITY_COMMON_CONSULTANT);
        } else if (view.getId() == R.id.yy_bmp_flow_afe_invalid) {
            // Checks run in a fixed order and stop at the first failure: binding, arrival time,
            // leave time, consultant present, phone present.
            if (band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP)) {
                showTipsDialog(R.string.module_flow_error_flow_invalid_band_cluecus);
                return;
            } else if (band_with.equals(FLOW_EDIT_BAND_WITH_CUS)) {
                showTipsDialog(R.string.module_flow_error_flow_invalid_band_cus);
                return;
            }
            if (!DateUtil.isValidDateString(arrivetime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                showTipsDialog(R.string.module_flow_error_flow_add_null_arrivetime);
                return;
            }
            if (!DateUtil.isValidDateString(leavetime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                showTipsDialog(R.string.module_flow_error_flow_invalid_null_leavetime);
                return;
            }
            // Invalidation is allowed only with no consultant set, so clearing a consultant is a
            // precondition here.
            if (BL_StringUtil.isValidString(salesman_id)) {
                showTipsDialog(R.string.module_flow_error_flow_add_invalid_has_salesman);
                return;
            }
            // Any non-empty phone text blocks invalidation, even a partial number.
            if (BL_StringUtil.isValidString(custel_input.getText().toString())) {
                showTipsDialog(R.string.module_flow_error_flow_invalid_has_tel_two);
                return;
            }
            // The confirmation dialog takes 70% of nowwidth and a message string; only the sure
            // status goes on to doActionInvalid, any other status does nothing.
            DialogSalesFlowInvalid dialog_sales_flow = new DialogSalesFlowInvalid(this,
                    (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, BL_StringUtil.toValidString(getResources().getString(R.string.module_flow_error_flow_invalid_none_tel_recept)), new DialogSalesFlowInvalid.ItemClickListener() {
                @Override
                public void itemOnClick(int status, String reason) {
                    if (status == DialogSalesFlowInvalid.DIALOG_FLOWINVALID_SURE) {
                        doActionInvalid();
                    }
                }
            });
            dialog_sales_flow.show();
        } else if (view.getId() == R.id.yy_bmp_flow_afe_save) {
            // Save needs only a valid arrival time for most roles; the consultant is additionally
            // required when the stored "approle" equals "10061011".
            if (!DateUtil.isValidDateString(arrivetime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                showTipsDialog(R.string.module_flow_error_flow_add_null_arrivetime);
                return;
            }
            if (sp.getString("approle", "").equals("10061011") && !BL_StringUtil.isValidString(salesman_id)) {
                showTipsDialog(R.string.module_flow_error_flow_add_null_salesman);
                return;
            }
            // A phone of exactly 11 or 12 characters first asks the server whether a record
            // already uses it; any other length, including empty, saves directly.
            if (BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 11 || BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 12) {
                doAcitonCheckFlowExist();
            } else {
                doActionSave();
            }
        } else if (view.getId() == R.id.yy_bmp_flow_afe_salesman_clear) {
            // Undoes the locked consultant state: the row becomes clickable again, the hint shows,
            // the clear icon hides and the text empties.
            salesman_id = "";
            salesman_layout.setClickable(true);
            salesman_tips.setVisibility(View.VISIBLE);
            salesman_clear.setVisibility(View.GONE);
            salesman.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; the request code picks the branch.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) {
            VehicleSystemThree vehicleSystem = (VehicleSystemThree) data.getSerializableExtra("vehicleSystem");
            // A missing vehicle result leaves the current car selection unchanged.
            if (vehicleSystem == null) return;
            brandsall_id = vehicleSystem.getLINK_ID_ONE();
            brandsall_name = BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_ONE());
            seriessdict_id = BL_StringUtil.toValidString(vehicleSystem.getID_ONE());
            seriessdict_name = BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_TWO());
            model_id = BL_StringUtil.toValidString(vehicleSystem.getID_TWO());
            model_name = BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_THREE());
            configure_id = BL_StringUtil.toValidString(vehicleSystem.getID_THREE());
            // configure_name is not assigned in this branch, so the text uses whatever
            // configuration name the field already holds.
            carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_COMMON_CONSULTANT) {
            ConsultantAllBean pojo_consultant = (ConsultantAllBean) data.getSerializableExtra("consultantallbean");
            // The consultant id is the employee number; the text shows the name followed by the
            // role in brackets when a role exists, e.g. name "A" with role "B" shows "A(B)".
            salesman_id = pojo_consultant.getEMPLOYEE_NO();
            salesman.setText(BL_StringUtil.toValidString(pojo_consultant.getEMPLOYEE_NAME()) + (BL_StringUtil.isValidString(pojo_consultant.getROLE_NAME()) ? ("(" + pojo_consultant.getROLE_NAME() + ")") : ""));
            // Locking the row means a second pick needs the clear icon first.
            salesman_layout.setClickable(false);
            salesman_tips.setVisibility(View.GONE);
            salesman_clear.setVisibility(View.VISIBLE);
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_FLOW_TEL_BAND) {
            // A missing or empty "band" extra counts as "none".
            if (data != null && data.hasExtra("band") && BL_StringUtil.isValidString(data.getStringExtra("band"))) {
                band_with = data.getStringExtra("band");
            } else {
                band_with = FLOW_EDIT_BAND_WITH_NONE;
            }

            if (band_with.equals(FLOW_EDIT_BAND_WITH_NONE)) {
                // Sets mobile_num before writing the phone so the watcher sees equal text and does
                // not query; the ids and tags are reset because no record is bound.
                if (data != null && data.hasExtra("tel")) {
                    cus_id = "";
                    task_id = "";
                    cusTagOne = "自然到店";
                    cusTagTwo = "";
                    cusTagThree = "";
                    cusTagAll = "自然到店";
                    cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));
                    mobile_num = BL_StringUtil.toValidString(data.getStringExtra("tel"));
                    custel_input.setText(BL_StringUtil.toValidString(mobile_num));
                }
            } else if (band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP)) {
                // The extra is checked for presence, non-null and type before the cast; otherwise
                // the band value is kept but nothing else changes.
                if (data != null && data.hasExtra("inshop_pojo") && data.getSerializableExtra("inshop_pojo") != null
                        && data.getSerializableExtra("inshop_pojo") instanceof FlowPopClueInshopListBean) {
                    FlowPopClueInshopListBean pojo_inshop = (FlowPopClueInshopListBean) data.getSerializableExtra("inshop_pojo");
                    // For a clue the clue id goes into cus_id and the task id into task_id, so
                    // save sends both potentialCustomerId and taskId.
                    cus_id = BL_StringUtil.toValidString(pojo_inshop.getClueId());
                    task_id = BL_StringUtil.toValidString(pojo_inshop.getTaskId());
                    cusname_input.setText(BL_StringUtil.toValidString(pojo_inshop.getName()));
                    mobile_num = BL_StringUtil.toValidString(pojo_inshop.getTel());
                    custel_input.setText(BL_StringUtil.toValidString(mobile_num));
                    // The first code selects the man radio button and the second the woman button;
                    // any other value clears the sex choice.
                    if (pojo_inshop.getGender().equals("10021001")) {
                        cussex_rg.check(R.id.yy_bmp_flow_afe_man_rb);
                    } else if (pojo_inshop.getGender().equals("10021002")) {
                        cussex_rg.check(R.id.yy_bmp_flow_afe_woman_rb);
                    } else {
                        cussex_rg.clearCheck();
                    }
                    // Checks the row whose level equals the record's level and unchecks the rest;
                    // with no match the first row is checked; an empty record level leaves the
                    // current selection alone.
                    if (BL_StringUtil.isValidString(pojo_inshop.getLevel())) {
                        boolean has_got = false;
                        for (CusLevelBeanCheckedPojo pojo_checked : cuslevel_data) {
                            if (pojo_checked.getPojo().getLevel().equals(pojo_inshop.getLevel())) {
                                pojo_checked.setChecked(true);
                                has_got = true;
                            } else {
                                pojo_checked.setChecked(false);
                            }
                        }
                        if (cuslevel_data != null && cuslevel_data.size() > 0 && !has_got) {
                            cuslevel_data.get(0).setChecked(true);
                        }
                        cuslevel_adapter.notifyDataSetChanged();
                    }
                    // All car ids and names come from the clue, replacing any earlier vehicle
                    // pick.
                    brandsall_id = BL_StringUtil.toValidString(pojo_inshop.getBrandId());
                    brandsall_name = BL_StringUtil.toValidString(pojo_inshop.getBrandName());
                    seriessdict_id = BL_StringUtil.toValidString(pojo_inshop.getSeriesId());
                    seriessdict_name = BL_StringUtil.toValidString(pojo_inshop.getSeriesName());
                    model_id = BL_StringUtil.toValidString(pojo_inshop.getModelId());
                    model_name = BL_StringUtil.toValidString(pojo_inshop.getModelName());
                    configure_id = BL_StringUtil.toValidString(pojo_inshop.getConfigId());
                    configure_name = BL_StringUtil.toValidString(pojo_inshop.getConfigName());
                    carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));

                    // The record's tags are used only when YY_AppUtil.isValidCusTag accepts the
                    // four values; otherwise the walk-in default is restored.
                    if (YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo_inshop.getOneClue()),
                            BL_StringUtil.toValidString(pojo_inshop.getTwoClue()),
                            BL_StringUtil.toValidString(pojo_inshop.getThreeClue()),
                            BL_StringUtil.toValidString(pojo_inshop.getClue()))) {
                        cusTagOne = BL_StringUtil.toValidString(pojo_inshop.getOneClue());
                        cusTagTwo = BL_StringUtil.toValidString(pojo_inshop.getTwoClue());
                        cusTagThree = BL_StringUtil.toValidString(pojo_inshop.getThreeClue());
                        cusTagAll = BL_StringUtil.toValidString(pojo_inshop.getClue());
                    } else {
                        cusTagOne = "自然到店";
                        cusTagTwo = "";
                        cusTagThree = "";
                        cusTagAll = "自然到店";
                    }
                    cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));

                    // The consultant is taken only when both number and name are non-empty;
                    // otherwise the previous consultant stays as it was.
                    if (BL_StringUtil.isValidString(pojo_inshop.getAdviserNo()) && BL_StringUtil.isValidString(pojo_inshop.getAdviserName())) {
                        salesman_id = pojo_inshop.getAdviserNo();
                        salesman.setText(BL_StringUtil.toValidString(pojo_inshop.getAdviserName()));
                        salesman_layout.setClickable(false);
                        salesman_tips.setVisibility(View.GONE);
                        salesman_clear.setVisibility(View.VISIBLE);
                    }
                }
            } else if (band_with.equals(FLOW_EDIT_BAND_WITH_CUS)) {
                // Same shape as the in-shop branch, reading the potential customer fields.
                if (data != null && data.hasExtra("cus_pojo") && data.getSerializableExtra("cus_pojo") != null
                        && data.getSerializableExtra("cus_pojo") instanceof FlowPopCusListBean) {
                    FlowPopCusListBean pojo_cus = (FlowPopCusListBean) data.getSerializableExtra("cus_pojo");
                    cus_id = BL_StringUtil.toValidString(pojo_cus.getId());
                    // A potential customer has no task, so any earlier task id is dropped and
                    // taskId will not be sent.
                    task_id = "";
                    cusname_input.setText(BL_StringUtil.toValidString(pojo_cus.getName()));
                    mobile_num = BL_StringUtil.toValidString(pojo_cus.getMobile());
                    custel_input.setText(BL_StringUtil.toValidString(mobile_num));
                    if (pojo_cus.getSex().equals("10021001")) {
                        cussex_rg.check(R.id.yy_bmp_flow_afe_man_rb);
                    } else if (pojo_cus.getSex().equals("10021002")) {
                        cussex_rg.check(R.id.yy_bmp_flow_afe_woman_rb);
                    } else {
                        cussex_rg.clearCheck();
                    }
                    // The customer's intent level drives the grid with the same match-or-first
                    // rule as the clue branch.
                    if (BL_StringUtil.isValidString(pojo_cus.getIntentLevel())) {
                        boolean has_got = false;
                        for (CusLevelBeanCheckedPojo pojo_checked : cuslevel_data) {
                            if (pojo_checked.getPojo().getLevel().equals(pojo_cus.getIntentLevel())) {
                                pojo_checked.setChecked(true);
                                has_got = true;
                            } else {
                                pojo_checked.setChecked(false);
                            }
                        }
                        if (cuslevel_data != null && cuslevel_data.size() > 0 && !has_got) {
                            cuslevel_data.get(0).setChecked(true);
                        }
                        cuslevel_adapter.notifyDataSetChanged();
                    }

                    // Car fields come from the customer record, replacing any earlier selection.
                    brandsall_id = BL_StringUtil.toValidString(pojo_cus.getBrandId());
                    brandsall_name = BL_StringUtil.toValidString(pojo_cus.getBrandName());
                    seriessdict_id = BL_StringUtil.toValidString(pojo_cus.getSeriesId());
                    seriessdict_name = BL_StringUtil.toValidString(pojo_cus.getSeriesName());
                    model_id = BL_StringUtil.toValidString(pojo_cus.getModelId());
                    model_name = BL_StringUtil.toValidString(pojo_cus.getModelName());
                    configure_id = BL_StringUtil.toValidString(pojo_cus.getConfigId());
                    configure_name = BL_StringUtil.toValidString(pojo_cus.getConfigName());
                    carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));

                    // Customer tags use the label getters and fall back to the walk-in default
                    // when rejected.
                    if (YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo_cus.getONE_LEVEL_LABEL()),
                            BL_StringUtil.toValidString(pojo_cus.getTWO_LEVEL_LABEL()),
                            BL_StringUtil.toValidString(pojo_cus.getTHREE_LEVEL_LABEL()),
                            BL_StringUtil.toValidString(pojo_cus.getCLUE_LABEL()))) {
                        cusTagOne = BL_StringUtil.toValidString(pojo_cus.getONE_LEVEL_LABEL());
                        cusTagTwo = BL_StringUtil.toValidString(pojo_cus.getTWO_LEVEL_LABEL());
                        cusTagThree = BL_StringUtil.toValidString(pojo_cus.getTHREE_LEVEL_LABEL());
                        cusTagAll = BL_StringUtil.toValidString(pojo_cus.getCLUE_LABEL());
                    } else {
                        cusTagOne = "自然到店";
                        cusTagTwo = "";
                        cusTagThree = "";
                        cusTagAll = "自然到店";
                    }
                    cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));

                    // As in the clue branch, the consultant is locked in only when both number and
                    // name exist.
                    if (BL_StringUtil.isValidString(pojo_cus.getEMPLOYEE_NO()) && BL_StringUtil.isValidString(pojo_cus.getEmployeeName())) {
                        salesman_id = pojo_cus.getEMPLOYEE_NO();
                        salesman.setText(BL_StringUtil.toValidString(pojo_cus.getEmployeeName()));
                        salesman_layout.setClickable(false);
                        salesman_tips.setVisibility(View.GONE);
                        salesman_clear.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /*
    编辑--详情获取
    */
    private void doActionGetDetails() {
        // Loads the stored record by id and overwrites the form; the loading dialog is closed in
        // every callback.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("ID", BL_StringUtil.toValidString(flow_id));
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getFlowDetails(BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowDetailsPojo> pojo) throws Exception {
                        closeLoadingDialog();
                        if (pojo != null && pojo.isStatus() && pojo.getData() != null) {
                            // The binding type is inferred from the record: a task id means
                            // in-shop, otherwise a customer id means customer, otherwise band_with
                            // stays "none".
                            if (BL_StringUtil.isValidString(pojo.getData().getTASK_ID())) {
                                band_with = FLOW_EDIT_BAND_WITH_INSHOP;
                            } else if (BL_StringUtil.isValidString(pojo.getData().getPOTENTIAL_CUSTOMER_ID())) {
                                band_with = FLOW_EDIT_BAND_WITH_CUS;
                            }

                            // Both ids are copied as returned, so an in-shop record keeps its
                            // customer id too and both reach the save map.
                            task_id = BL_StringUtil.toValidString(pojo.getData().getTASK_ID());
                            cus_id = BL_StringUtil.toValidString(pojo.getData().getPOTENTIAL_CUSTOMER_ID());
                            arrivetime.setText(BL_StringUtil.toValidString(pojo.getData().getARRIVE_DATE()));
                            // The people count is turned into text by string concatenation before
                            // display.
                            amount.setText(BL_StringUtil.toValidString(pojo.getData().getARRIVE_PEOPLE_NUM() + ""));
                            cusname_input.setText(BL_StringUtil.toValidString(pojo.getData().getCUSTOMER_NAME()));
                            // mobile_num is set before the phone text so the watcher treats the
                            // number as already handled and does not start matching.
                            mobile_num = BL_StringUtil.toValidString(pojo.getData().getMOBILE_PHONE());
                            custel_input.setText(BL_StringUtil.toValidString(pojo.getData().getMOBILE_PHONE()));
                            // Sex, car, tags, leave time and remark are mapped the same way as in
                            // the binding branches.
                            if (BL_StringUtil.toValidString(pojo.getData().getGENDER()).equals("10021001")) {
                                cussex_rg.check(R.id.yy_bmp_flow_afe_man_rb);
                            } else if (BL_StringUtil.toValidString(pojo.getData().getGENDER()).equals("10021002")) {
                                cussex_rg.check(R.id.yy_bmp_flow_afe_woman_rb);
                            } else {
                                cussex_rg.clearCheck();
                            }
                            brandsall_id = BL_StringUtil.toValidString(pojo.getData().getINTE_BRAND());
                            brandsall_name = BL_StringUtil.toValidString(pojo.getData().getBRAND_NAME());
                            seriessdict_id = BL_StringUtil.toValidString(pojo.getData().getINTE_CAR_SERIES());
                            seriessdict_name = BL_StringUtil.toValidString(pojo.getData().getSERIES_NAME());
                            model_id = BL_StringUtil.toValidString(pojo.getData().getINTE_CAR_TYPE());
                            model_name = BL_StringUtil.toValidString(pojo.getData().getMODEL_NAME());
                            configure_id = BL_StringUtil.toValidString(pojo.getData().getINTE_YEAR_STYLE());
                            configure_name = BL_StringUtil.toValidString(pojo.getData().getCONFIG_NAME());
                            carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));

                            if (YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo.getData().getONE_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().getTWO_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().getTHREE_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().getCLUE_LABEL()))) {
                                cusTagOne = BL_StringUtil.toValidString(pojo.getData().getONE_LEVEL_LABEL());
                                cusTagTwo = BL_StringUtil.toValidString(pojo.getData().getTWO_LEVEL_LABEL());
                                cusTagThree = BL_StringUtil.toValidString(pojo.getData().getTHREE_LEVEL_LABEL());
                                cusTagAll = BL_StringUtil.toValidString(pojo.getData().getCLUE_LABEL());
                            } else {
                                cusTagOne = "自然到店";
                                cusTagTwo = "";
                                cusTagThree = "";
                                cusTagAll = "自然到店";
                            }
                            cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));

                            leavetime.setText(BL_StringUtil.toValidString(pojo.getData().getLEAVE_TIME()));
                            remark.setText(BL_StringUtil.toValidString(pojo.getData().getREMARK()));

                            // The consultant row is locked after loading even when the returned
                            // number is empty; the clear icon reopens it.
                            salesman_id = BL_StringUtil.toValidString(pojo.getData().getEMPLOYEE_NO());
                            salesman.setText(BL_StringUtil.toValidString(pojo.getData().getEMPLOYEE_NAME()));
                            salesman_layout.setClickable(false);
                            salesman_tips.setVisibility(View.GONE);
                            salesman_clear.setVisibility(View.VISIBLE);

                            // Level selection follows the match-or-first rule; an empty stored
                            // level keeps the default first row.
                            if (BL_StringUtil.isValidString(pojo.getData().getPASSENGER_LEVEL())) {
                                boolean has_got = false;
                                for (CusLevelBeanCheckedPojo pojo_checked : cuslevel_data) {
                                    if (pojo_checked.getPojo().getLevel().equals(pojo.getData().getPASSENGER_LEVEL())) {
                                        pojo_checked.setChecked(true);
                                        has_got = true;
                                    } else {
                                        pojo_checked.setChecked(false);
                                    }
                                }
                                if (cuslevel_data != null && cuslevel_data.size() > 0 && !has_got) {
                                    cuslevel_data.get(0).setChecked(true);
                                }
                                cuslevel_adapter.notifyDataSetChanged();
                            }
                        } else {
                            // 判断是否有错误信息返回，msg
                            if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) {
                                // A server message is shown as is; otherwise a generic load error.
                                showTipsDialog(pojo.getMsg());
                            } else {
                                // 接口返回状态status为false，接口数据解析异常/网路异常
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error shows its message when it has one, otherwise the generic
                        // load error.
                        closeLoadingDialog();
                        // 系统报错/网络异常
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    /*
    进店登记--手机号匹配查询
    */
    @SuppressLint("CheckResult")
    private void doActionCheckTel() {
        // The dialog is made non-auto-closing so it stays up across the two chained lookups and is
        // closed explicitly in each end callback.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // The in-shop lookup runs on a new thread; only when it finds nothing does flatMap start
        // the potential-customer lookup, so at most one binding is applied.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getClueInshopListByTel(BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"),
                        BL_StringUtil.toValidString(custel_input.getText().toString()))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<FlowPopClueInshopListBean>, ObservableSource<NormalListResult<FlowPopCusListBean>>>() {
                    @Override
                    public ObservableSource<NormalListResult<FlowPopCusListBean>> apply(final NormalListResult<FlowPopClueInshopListBean> result) throws Exception {
                        // 判断手机号是否存在到店
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            // These fields are set on the worker thread inside flatMap, while all
                            // view changes are posted to the UI thread below.
                            band_with = FLOW_EDIT_BAND_WITH_INSHOP;
                            task_id = BL_StringUtil.toValidString(result.getData().get(0).getTaskId());
                            cus_id = BL_StringUtil.toValidString(result.getData().get(0).getClueId());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the clue has an adviser, a tip names that adviser in
                                    // quotes before the form is filled.
                                    if (BL_StringUtil.isValidString(result.getData().get(0).getAdviserName())) {
                                        showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.module_flow_error_phone_has_cus), "\"" + BL_StringUtil.toValidString(result.getData().get(0).getAdviserName()) + "\""));
                                    }
                                    cusname_input.setText(BL_StringUtil.toValidString(result.getData().get(0).getName()));
                                    // mobile_num is set before the text so the re-entered watcher
                                    // sees the same number; band_with is already in-shop, which
                                    // also blocks a new lookup.
                                    mobile_num = BL_StringUtil.toValidString(result.getData().get(0).getTel());
                                    custel_input.setText(BL_StringUtil.toValidString(mobile_num));
                                    // Sex, level, car, tags and consultant from the first clue are
                                    // applied with the same rules as a pick from the search
                                    // screen.
                                    if (result.getData().get(0).getGender().equals("10021001")) {
                                        cussex_rg.check(R.id.yy_bmp_flow_afe_man_rb);
                                    } else if (result.getData().get(0).getGender().equals("10021002")) {
                                        cussex_rg.check(R.id.yy_bmp_flow_afe_woman_rb);
                                    } else {
                                        cussex_rg.clearCheck();
                                    }
                                    if (BL_StringUtil.isValidString(result.getData().get(0).getLevel())) {
                                        boolean has_got = false;
                                        for (CusLevelBeanCheckedPojo pojo_checked : cuslevel_data) {
                                            if (pojo_checked.getPojo().getLevel().equals(result.getData().get(0).getLevel())) {
                                                pojo_checked.setChecked(true);
                                                has_got = true;
                                            } else {
                                                pojo_checked.setChecked(false);
                                            }
                                        }
                                        if (cuslevel_data != null && cuslevel_data.size() > 0 && !has_got) {
                                            cuslevel_data.get(0).setChecked(true);
                                        }
                                        cuslevel_adapter.notifyDataSetChanged();
                                    }
                                    brandsall_id = BL_StringUtil.toValidString(result.getData().get(0).getBrandId());
                                    brandsall_name = BL_StringUtil.toValidString(result.getData().get(0).getBrandName());
                                    seriessdict_id = BL_StringUtil.toValidString(result.getData().get(0).getSeriesId());
                                    seriessdict_name = BL_StringUtil.toValidString(result.getData().get(0).getSeriesName());
                                    model_id = BL_StringUtil.toValidString(result.getData().get(0).getModelId());
                                    model_name = BL_StringUtil.toValidString(result.getData().get(0).getModelName());
                                    configure_id = BL_StringUtil.toValidString(result.getData().get(0).getConfigId());
                                    configure_name = BL_StringUtil.toValidString(result.getData().get(0).getConfigName());
                                    carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));

                                    if (YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(result.getData().get(0).getOneClue()),
                                            BL_StringUtil.toValidString(result.getData().get(0).getTwoClue()),
                                            BL_StringUtil.toValidString(result.getData().get(0).getThreeClue()),
                                            BL_StringUtil.toValidString(result.getData().get(0).getClue()))) {
                                        cusTagOne = BL_StringUtil.toValidString(result.getData().get(0).getOneClue());
                                        cusTagTwo = BL_StringUtil.toValidString(result.getData().get(0).getTwoClue());
                                        cusTagThree = BL_StringUtil.toValidString(result.getData().get(0).getThreeClue());
                                        cusTagAll = BL_StringUtil.toValidString(result.getData().get(0).getClue());
                                    } else {
                                        cusTagOne = "自然到店";
                                        cusTagTwo = "";
                                        cusTagThree = "";
                                        cusTagAll = "自然到店";
                                    }
                                    cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));

                                    if (BL_StringUtil.isValidString(result.getData().get(0).getAdviserNo()) && BL_StringUtil.isValidString(result.getData().get(0).getAdviserName())) {
                                        salesman_id = result.getData().get(0).getAdviserNo();
                                        salesman.setText(BL_StringUtil.toValidString(result.getData().get(0).getAdviserName()));
                                        salesman_layout.setClickable(false);
                                        salesman_tips.setVisibility(View.GONE);
                                        salesman_clear.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            // Returning an empty stream skips the subscriber's result handler, so
                            // the completion action alone closes the dialog.
                            return Observable.empty();
                        }
                        // 继续匹配潜客
                        return NetRetrofit.getInstance(GalnoVexFlowEditActivity.this)
                                .getRetrofit()
                                .create(GalnoVexNetApi.class)
                                .getCusListByTel(BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "cookie"),
                                        BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"), custel_input.getText().toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<FlowPopCusListBean>>() {
                    @Override
                    public void accept(NormalListResult<FlowPopCusListBean> pojo) throws Exception {
                        // Closed first so any tip shown below is not hidden behind the loading
                        // dialog.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Only the first customer is used; an empty or missing list leaves the
                        // form unbound with band_with still "none".
                        if (pojo != null && pojo.getData() != null && pojo.getData().size() > 0) {
                            // As with clues, the owning consultant is named in a tip before the
                            // fields are filled.
                            if (BL_StringUtil.isValidString(pojo.getData().get(0).getEmployeeName())) {
                                showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.module_flow_error_phone_has_cus), "\"" + BL_StringUtil.toValidString(pojo.getData().get(0).getEmployeeName()) + "\""));
                            }

                            // Binding to a customer clears the task id, so taskId will not be
                            // sent.
                            band_with = FLOW_EDIT_BAND_WITH_CUS;
                            cus_id = BL_StringUtil.toValidString(pojo.getData().get(0).getId());
                            task_id = "";

                            cusname_input.setText(BL_StringUtil.toValidString(pojo.getData().get(0).getName()));
                            mobile_num = BL_StringUtil.toValidString(pojo.getData().get(0).getMobile());
                            custel_input.setText(BL_StringUtil.toValidString(mobile_num));
                            // Sex, level, car, tags and consultant are copied from the first
                            // customer with the same rules as the search screen's customer branch.
                            if (pojo.getData().get(0).getSex().equals("10021001")) {
                                cussex_rg.check(R.id.yy_bmp_flow_afe_man_rb);
                            } else if (pojo.getData().get(0).getSex().equals("10021002")) {
                                cussex_rg.check(R.id.yy_bmp_flow_afe_woman_rb);
                            } else {
                                cussex_rg.clearCheck();
                            }
                            if (BL_StringUtil.isValidString(pojo.getData().get(0).getIntentLevel())) {
                                boolean has_got = false;
                                for (CusLevelBeanCheckedPojo pojo_checked : cuslevel_data) {
                                    if (pojo_checked.getPojo().getLevel().equals(pojo.getData().get(0).getIntentLevel())) {
                                        pojo_checked.setChecked(true);
                                        has_got = true;
                                    } else {
                                        pojo_checked.setChecked(false);
                                    }
                                }
                                if (cuslevel_data != null && cuslevel_data.size() > 0 && !has_got) {
                                    cuslevel_data.get(0).setChecked(true);
                                }
                                cuslevel_adapter.notifyDataSetChanged();
                            }

                            brandsall_id = BL_StringUtil.toValidString(pojo.getData().get(0).getBrandId());
                            brandsall_name = BL_StringUtil.toValidString(pojo.getData().get(0).getBrandName());
                            seriessdict_id = BL_StringUtil.toValidString(pojo.getData().get(0).getSeriesId());
                            seriessdict_name = BL_StringUtil.toValidString(pojo.getData().get(0).getSeriesName());
                            model_id = BL_StringUtil.toValidString(pojo.getData().get(0).getModelId());
                            model_name = BL_StringUtil.toValidString(pojo.getData().get(0).getModelName());
                            configure_id = BL_StringUtil.toValidString(pojo.getData().get(0).getConfigId());
                            configure_name = BL_StringUtil.toValidString(pojo.getData().get(0).getConfigName());
                            carinfo.setText(YY_AppUtil.spliceCarinfo(brandsall_name, seriessdict_name, model_name, configure_name, ""));

                            if (YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo.getData().get(0).getONE_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().get(0).getTWO_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().get(0).getTHREE_LEVEL_LABEL()),
                                    BL_StringUtil.toValidString(pojo.getData().get(0).getCLUE_LABEL()))) {
                                cusTagOne = BL_StringUtil.toValidString(pojo.getData().get(0).getONE_LEVEL_LABEL());
                                cusTagTwo = BL_StringUtil.toValidString(pojo.getData().get(0).getTWO_LEVEL_LABEL());
                                cusTagThree = BL_StringUtil.toValidString(pojo.getData().get(0).getTHREE_LEVEL_LABEL());
                                cusTagAll = BL_StringUtil.toValidString(pojo.getData().get(0).getCLUE_LABEL());
                            } else {
                                cusTagOne = "自然到店";
                                cusTagTwo = "";
                                cusTagThree = "";
                                cusTagAll = "自然到店";
                            }
                            cussource.setText(YY_AppUtil.getShowCusTag(cusTagOne, cusTagTwo, cusTagThree, cusTagAll, BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.bl_no_data)));

                            if (BL_StringUtil.isValidString(pojo.getData().get(0).getEMPLOYEE_NO()) && BL_StringUtil.isValidString(pojo.getData().get(0).getEmployeeName())) {
                                salesman_id = pojo.getData().get(0).getEMPLOYEE_NO();
                                salesman.setText(BL_StringUtil.toValidString(pojo.getData().get(0).getEmployeeName()));
                                salesman_layout.setClickable(false);
                                salesman_tips.setVisibility(View.GONE);
                                salesman_clear.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any failure in either lookup shows the phone matching error tip; partial
                        // bindings set before the failure are left in place.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        showTipsDialog(R.string.module_flow_error_phone_matching_anomaly);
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

    /*
    保存前校验手机号是否已有进店登记
    */
    private void doAcitonCheckFlowExist() {
        // Keeps the loading dialog up so doActionSave, called from the result handler, continues
        // under it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> map = new HashMap<>();
        // flowId is empty in add mode and the current id in edit mode; the phone is sent as typed.
        map.put("flowId", BL_StringUtil.isValidString(flow_id) ? flow_id : "");
        map.put("mobilePhone", BL_StringUtil.toValidString(custel_input.getText().toString()));
        NetRetrofit.getInstance(GalnoVexFlowEditActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkFlowExist(BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowCheckFlowExistPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowCheckFlowExistPojo> pojo) throws Exception {
                        // A record counts as existing only when status is true and an employee
                        // name comes back; then the owner is named in a tip and nothing is saved.
                        if (pojo != null && pojo.isStatus() && pojo.getData() != null
                                && BL_StringUtil.isValidString(pojo.getData().getEMPLOYEE_NAME())) {
                            if (getLoadingDialog() != null) {
                                getLoadingDialog().setCanAutoClose(true).close();
                            }
                            // 手机号已存在进店登记，提示所属顾问
                            if (BL_StringUtil.isValidString(pojo.getData().getEMPLOYEE_NAME())) {
                                showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditActivity.this, R.string.module_flow_error_phone_has_flow), "\"" + BL_StringUtil.toValidString(pojo.getData().getEMPLOYEE_NAME()) + "\""));
                            }
                        } else {
                            // Any other answer, including status false or no data, goes on to
                            // save.
                            doActionSave();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // 系统报错/网络异常
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            // A thrown error shows its message, or the generic save error, and
                            // does not save.
                            showTipsDialog(e.getMessage());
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

    /*
    进店登记编辑--点击作废,提交数据
    */
    @SuppressLint("CheckResult")
    private void doActionInvalid() {
        // Builds the same map as doActionSave plus the status field and posts it to the same
        // endpoint.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"));
        // id is included only in edit mode, so in add mode the request carries no record id.
        if (BL_StringUtil.isValidString(flow_id)) {
            map.put("id", flow_id);
        }
        // taskId is sent only for an in-shop binding with a task id; potentialCustomerId goes out
        // whenever cus_id is non-empty.
        if (band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(task_id)) {
            map.put("taskId", task_id);
        }
        if (BL_StringUtil.isValidString(cus_id)) {
            map.put("potentialCustomerId", cus_id);
        }
        // The status field is the one key that separates this request from a normal save.
        map.put("status", "10011002");
        map.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString().trim()));
        map.put("mobilePhone", BL_StringUtil.toValidString(custel_input.getText().toString().trim()));
        // gender is left out when neither radio button is checked.
        if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afe_man_rb) {
            map.put("gender", AppConstant.GENDER_MAN);
        } else if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afe_woman_rb) {
            map.put("gender", AppConstant.GENDER_WOMAN);
        }
        map.put("arriveDate", BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        map.put("arrivePeopleNum", BL_StringUtil.toValidString(amount.getText().toString().trim()));
        // For the "10061011" role the consultant is sent only if chosen; for every other role an
        // empty choice falls back to the stored "employee_no".
        if (BL_SpUtil.getString(this, "approle").equals("10061011")) {
            if (BL_StringUtil.isValidString(salesman_id)) {
                map.put("salesConsultant", BL_StringUtil.toValidString(salesman_id));
            }
        } else {
            map.put("salesConsultant", BL_StringUtil.isValidString(salesman_id) ? BL_StringUtil.toValidString(salesman_id) : BL_StringUtil.toValidString(BL_SpUtil.getString(this, "employee_no")));
        }

        // passengerLevel is left out when getChooseLevel returns an empty string.
        if (BL_StringUtil.isValidString(getChooseLevel())) {
            map.put("passengerLevel", getChooseLevel());
        }
        map.put("remark", BL_StringUtil.toValidString(remark.getText().toString().trim()));
        map.put("inteBrand", BL_StringUtil.toValidString(brandsall_id));
        map.put("inteCarSeries", BL_StringUtil.toValidString(seriessdict_id));
        map.put("inteCarType", BL_StringUtil.toValidString(model_id));
        map.put("inteYearStyle", BL_StringUtil.toValidString(configure_id));

        // leaveTime is sent only when the leave text is non-empty.
        if (BL_StringUtil.isValidString(leavetime.getText().toString())) {
            map.put("leaveTime", BL_StringUtil.toValidString(leavetime.getText().toString()));
        }

        // Tags are always sent, even the empty middle levels of the walk-in default.
        map.put("oneLevelLable", BL_StringUtil.toValidString(cusTagOne));
        map.put("twoLevelLable", BL_StringUtil.toValidString(cusTagTwo));
        map.put("threeLevelLable", BL_StringUtil.toValidString(cusTagThree));
        map.put("allLable", BL_StringUtil.toValidString(cusTagAll));

        // page_uuid travels with the cookie as a header and the map goes as a JSON body built by
        // NetUtil.mapToJsonBody.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .addOrUpdatePassengerFlowInfo(BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowSavePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowSavePojo> pojo) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success a fresh token is drawn, a toast shows the server message or
                        // the default success text, and RESULT_OK is returned before closing the
                        // screen.
                        if (pojo != null && pojo.isStatus()) {
                            // 新生成UUID
                            page_uuid = BL_StringUtil.getNewUuid();
                            if (BL_StringUtil.isValidString(pojo.getMsg())) {
                                BL_ToastBottomTips toast = new BL_ToastBottomTips(GalnoVexFlowEditActivity.this, pojo.getMsg());
                                toast.show();
                            } else {
                                BL_ToastBottomTips toast = new BL_ToastBottomTips(GalnoVexFlowEditActivity.this, R.string.bl_succ_savedata);
                                toast.show();
                            }
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // 如果提示信息code是-999,不更换UUID
                            if (pojo != null && pojo.getData() != null && BL_StringUtil.toValidString(pojo.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            // 判断是否有错误信息返回，msg
                            if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) {
                                // The server message is shown when present, otherwise the generic
                                // save error.
                                showTipsDialog(pojo.getMsg());
                            } else {
                                // 接口返回状态status为false，接口数据解析异常/网路异常
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // 系统报错/网络异常
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            // A thrown error keeps the current token, so a retry after a network
                            // failure sends the same one.
                            showTipsDialog(e.getMessage());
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

    /*
    进店登记新增/编辑--点击保存,提交数据
    */
    private void doActionSave() {
        // Builds the record map from the current fields and posts it; with the status field absent
        // it differs from doActionInvalid in that key alone.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "approle"));
        // Edit mode adds the record id; add mode omits it.
        if (BL_StringUtil.isValidString(flow_id)) {
            map.put("id", flow_id);
        }
        // taskId needs both the in-shop binding and a non-empty task id.
        if (band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(task_id)) {
            map.put("taskId", task_id);
        }
        if (BL_StringUtil.isValidString(cus_id)) {
            map.put("potentialCustomerId", cus_id);
        }
        // Name, phone, arrival time, people count and remark are trimmed text from their views.
        map.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString().trim()));
        map.put("mobilePhone", BL_StringUtil.toValidString(custel_input.getText().toString().trim()));
        if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afe_man_rb) {
            map.put("gender", AppConstant.GENDER_MAN);
        } else if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afe_woman_rb) {
            map.put("gender", AppConstant.GENDER_WOMAN);
        }
        map.put("arriveDate", BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        map.put("arrivePeopleNum", BL_StringUtil.toValidString(amount.getText().toString().trim()));
        // Same role rule as invalidation: one role may send no consultant, the others fall back to
        // "employee_no".
        if (BL_SpUtil.getString(this, "approle").equals("10061011")) {
            if (BL_StringUtil.isValidString(salesman_id)) {
                map.put("salesConsultant", BL_StringUtil.toValidString(salesman_id));
            }
        } else {
            map.put("salesConsultant", BL_StringUtil.isValidString(salesman_id) ? BL_StringUtil.toValidString(salesman_id) : BL_StringUtil.toValidString(BL_SpUtil.getString(this, "employee_no")));
        }

        // The chosen level is read twice, once to test and once to send; both calls scan the same
        // list.
        if (BL_StringUtil.isValidString(getChooseLevel())) {
            map.put("passengerLevel", getChooseLevel());
        }
        map.put("remark", BL_StringUtil.toValidString(remark.getText().toString().trim()));
        map.put("inteBrand", BL_StringUtil.toValidString(brandsall_id));
        map.put("inteCarSeries", BL_StringUtil.toValidString(seriessdict_id));
        map.put("inteCarType", BL_StringUtil.toValidString(model_id));
        map.put("inteYearStyle", BL_StringUtil.toValidString(configure_id));

        // Leave time is optional on save and omitted when blank.
        if (BL_StringUtil.isValidString(leavetime.getText().toString())) {
            map.put("leaveTime", BL_StringUtil.toValidString(leavetime.getText().toString()));
        }

        // Tags hold the bound record's values or the walk-in default.
        map.put("oneLevelLable", BL_StringUtil.toValidString(cusTagOne));
        map.put("twoLevelLable", BL_StringUtil.toValidString(cusTagTwo));
        map.put("threeLevelLable", BL_StringUtil.toValidString(cusTagThree));
        map.put("allLable", BL_StringUtil.toValidString(cusTagAll));

        // Same endpoint and header use as invalidation; page_uuid lets the server see a repeated
        // submission.
        NetRetrofit.getInstance(GalnoVexFlowEditActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .addOrUpdatePassengerFlowInfo(BL_SpUtil.getString(GalnoVexFlowEditActivity.this, "cookie"),
                        BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowSavePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowSavePojo> pojo) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Success renews the token, shows a toast, reports RESULT_OK and finishes
                        // the screen.
                        if (pojo != null && pojo.isStatus()) {
                            // 新生成UUID
                            page_uuid = BL_StringUtil.getNewUuid();
                            if (BL_StringUtil.isValidString(pojo.getMsg())) {
                                BL_ToastBottomTips toast = new BL_ToastBottomTips(GalnoVexFlowEditActivity.this, pojo.getMsg());
                                toast.show();
                            } else {
                                BL_ToastBottomTips toast = new BL_ToastBottomTips(GalnoVexFlowEditActivity.this, R.string.bl_succ_savedata);
                                toast.show();
                            }
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // 如果提示信息code是-999,不更换UUID
                            if (pojo != null && pojo.getData() != null && BL_StringUtil.toValidString(pojo.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                            } else {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) {
                                showTipsDialog(pojo.getMsg());
                            } else {
                                // 接口返回状态status为false，接口数据解析异常/网路异常
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // 系统报错/网络异常
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            // A thrown error shows its message or the generic save error and
                            // leaves the token unchanged.
                            showTipsDialog(e.getMessage());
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

    /*
    获取选中级别
    */
    private String getChooseLevel() {
        // Returns the level of the first checked row; the result is empty when the list is null,
        // empty or has no checked row, and callers then leave passengerLevel out.
        if (cuslevel_data == null) {
            return "";
        }
        for (CusLevelBeanCheckedPojo pojo_level : cuslevel_data) {
            if (pojo_level.isChecked()) {
                return pojo_level.getPojo().getLevel();
            }
        }
        return "";
    }
}
