/*
 * Lets a user record one follow-up on a sales clue. onCreate binds the views, builds two tab
 * fragments that share page_data, wires the listeners and preselects the defaults, then
 * doActionGet loads the clue's details and fills the customer and car fields. The chosen invite
 * result (success, wait or invalid) decides which panel shows; picker activities hand their picks
 * back through onActivityResult into fields such as consultant, secondStoreListPojo and
 * invalid_reason_pojo. Saving runs the required-field checks in onClick, then doActionCommit posts
 * a string map built for that result, tagged with page_uuid. Network calls subscribe on a new
 * thread and deliver on the main thread.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueSecondStoreListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueWordBookTimePojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueFollowInfoFragment;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueSourceInfoFragment;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommConsultantActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;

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
 * 线索跟进
 */
public class GalnoVexClueFollowActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    //tab fragment
    private TabLayout followhistory_head_tablayout;
    /**
     * Pages the two fragments; initFragmentAndTab binds it to the tab layout, and doActionGet
     * refreshes whichever page is current.
     */
    private ViewPager followhistory_viewpager;
    private MainFragmentPagerAdapter adapter;
    /**
     * Same order as title_list: index 0 is the follow history fragment and index 1 is the clue
     * source fragment, so tab i shows title_list.get(i).
     */
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;

    //页面title
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;

    //综合信息区域
    private TextView cusname;
    /**
     * The editable name. Its text is what onClick validates and doActionCommit submits; the
     * cusname label beside it only displays the loaded value.
     */
    private EditText cusname_input;
    private ImageView cussex;
    /**
     * Saving requires either the woman or the man button here to be checked; doActionGet checks
     * one from the loaded gender code or clears both.
     */
    private RadioGroup cussex_choose;
    private ImageView message_click;
    private ImageView tel_click;
    /**
     * Displayed phone text; both the SMS screen and the dial request read their number from this
     * view, not from page_data.
     */
    private TextView custel;
    private TextView creatime_show;
    private TextView source_show;
    private TextView source_activity_show;
    /**
     * Opens the vehicle picker; the result comes back under GOTO_CARINFO and overwrites the three
     * car ids below.
     */
    private LinearLayout intentcartype_click;
    private TextView intentcartype_show;

    //跟进信息区域
    private RadioGroup rg_followresult;
    /**
     * Free-text remark sent as "remark"; afterTextChanged writes its length into content_tips. No
     * length limit is enforced in this class.
     */
    private EditText content_input;
    private TextView content_tips;

    //跟进成功状态
    private LinearLayout follow_success_layout;
    private RecyclerView level_recyclerview;
    private RadioGroup success_followway_rg;
    /**
     * Shown only when the "current store" follow way is checked; holds the consultant, visit time
     * and next invitation date rows.
     */
    private LinearLayout success_currentstore_area;
    private LinearLayout success_consultant_click;
    private TextView success_consultant_show;
    private LinearLayout success_inshoptime_show_layout;
    private LinearLayout success_inshoptime_click;
    /**
     * Holds either empty text or a time formatted "yyyy-MM-dd HH时". doActionCommit parses this
     * text back, so any other text means no visit time is sent.
     */
    private TextView success_inshoptime_show;
    private ImageView inshoptime_tips;
    private ImageView inshoptime_clear;
    private LinearLayout next_invitation_date_show_layout;
    private LinearLayout next_invitation_date_click;
    /**
     * Always a "yyyy-MM-dd" date. It starts at today plus the selected level's getDays and is sent
     * as "nextDate" only for current-store success.
     */
    private TextView next_invitation_date_show;
    /**
     * Shown only when the second-store follow way is checked; its pick fills secondStoreListPojo.
     */
    private LinearLayout success_secondstore_area;
    private LinearLayout success_secondstore_click;
    private TextView success_secondstore_show;

    //失效状态
    private LinearLayout follow_invalid_layout;
    private LinearLayout follow_invalid_reason_click;
    private TextView follow_invalid_reason_show;

    //继续跟进
    private LinearLayout follow_wait_layout;
    /**
     * Filled by getWorkBookTime. Non-empty text is what stops a second fetch and what the
     * wait-result check requires before saving.
     */
    private TextView follow_wait_nexttime_show;


    //设置参数
    private String brandsall_id = "";
    /**
     * Brand, series and model ids. Success saves need all three non-blank; doActionGet seeds them
     * from the clue and the vehicle picker replaces them.
     */
    private String seriessdict_id = "";
    private String model_id = "";
    private String clue_record_id = "";
    /**
     * Created here and handed to both fragments in initFragmentAndTab, so doActionGet must fill
     * this same object rather than replace it.
     */
    private YyClueDetailsPojo page_data = new YyClueDetailsPojo();
    /**
     * Starts as an empty bean so consultant.getEMPLOYEE_NO() can be called before any pick; it is
     * replaced wholesale by the consultant picker's result.
     */
    private ConsultantAllBean consultant = new ConsultantAllBean();
    /**
     * Only its DEALER_CODE is checked and sent, and only when the second-store follow way is
     * chosen.
     */
    private YyClueSecondStoreListPojo secondStoreListPojo = new YyClueSecondStoreListPojo();
    /**
     * The chosen invalid reason; the invalid branch of onClick blocks saving until its CODE_ID is
     * non-blank.
     */
    private YyDictTCCodePojo invalid_reason_pojo = new YyDictTCCodePojo();


    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * One entry per level from the local database; the click handler keeps at most one entry
     * checked, and getChooseLevel returns the first checked one.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data;
    /**
     * The level whose getDays sets the next invitation date's default and the upper end of its
     * picker range.
     */
    private YyDictCusLevelPojo dictCusLevelPojo = new YyDictCusLevelPojo();
    /**
     * Sent with every commit. It is renewed after a success or an ordinary failure, but kept when
     * the server reports a repeated submission or the request throws, so a retry reuses the same
     * id.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();

    /**
     * Order matters: initView must run first because every later step uses the view fields;
     * initListener runs before the radio groups are checked below so that check() fires the
     * visibility listeners; doActionGet runs last, after clue_record_id is read from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_details_follow);
        initView();
        initFragmentAndTab();
        initListener();

        // May be null if the caller omits the extra; the network calls pass it through
        // toValidString.
        clue_record_id = getIntent().getStringExtra("clue_record_id");

        //初始化标题
        left_back.setVisibility(View.VISIBLE);
        tv_center_title.setText(R.string.module_clue_mb_activity_clue_details_follow_title);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_clue_save);
        right_title.setOnClickListener(this);

        // Rebuilds the level list from the local database with the first level checked and
        // remembered. For example, levels [A with 3 days, B with 7 days] give A checked and a next
        // date of today plus 3. An empty result leaves the list empty, so getChooseLevel returns
        // "" and a success save is refused.
        if(cuslevel_data == null){
            cuslevel_data = new ArrayList<>();
        }
        cuslevel_data.clear();
        List<YyDictCusLevelPojo> cusLevelPojos = YY_SqlLiteUtil.getCusLevelList(this);
        if(cusLevelPojos != null && cusLevelPojos.size() > 0){
            for (int i = 0; i < cusLevelPojos.size(); i++) {
                if(i == 0){
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(true, cusLevelPojos.get(i)));
                    dictCusLevelPojo = cusLevelPojos.get(i);
                } else {
                    cuslevel_data.add(new CusLevelBeanCheckedPojo(false, cusLevelPojos.get(i)));
                }
            }
        }
        cuslevel_adapter = new GalnoVexLevelAdapter(this, cuslevel_data);
        // A tap unchecks every level, checks the tapped one and recomputes the next invitation
        // date from its days; a level with getDays 7 sets the date to today plus 7. A date picked
        // earlier by hand is overwritten.
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                for (int i = 0; i < cuslevel_data.size(); i++) {
                    cuslevel_data.get(i).setChecked(false);
                }
                dictCusLevelPojo = cuslevel_data.get(position).getPojo();

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, dictCusLevelPojo.getDays());
                next_invitation_date_show.setText(DateUtil.formatDate(calendar.getTime().getTime(), "yyyy-MM-dd"));

                cuslevel_data.get(position).setChecked(true);
                cuslevel_adapter.notifyDataSetChanged();
            }
        });
        // Five levels per row.
        level_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        level_recyclerview.setAdapter(cuslevel_adapter);

        // Sets the initial next invitation date from the default level chosen above; the click
        // handler does the same work for later taps.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dictCusLevelPojo.getDays());
        next_invitation_date_show.setText(DateUtil.formatDate(calendar.getTime().getTime(), "yyyy-MM-dd"));

        // For either of these two approle values the logged-in employee is preset as the
        // consultant, so the consultant check in onClick passes without opening the picker.
        String approle = BL_SpUtil.getString(this, "approle");
        if(approle.equals("10061026") || approle.equals("10061001")){
            if(consultant == null){
                consultant = new ConsultantAllBean();
            }
            consultant.setEMPLOYEE_NO(BL_SpUtil.getString(this, "employee_no"));
            consultant.setEMPLOYEE_NAME(BL_SpUtil.getString(this, "employee_name"));
            success_consultant_show.setText(BL_SpUtil.getString(this, "employee_name"));
        }

        // If the layout already has success checked, check() would fire no change event, so the
        // success panel visibilities are applied here by hand; otherwise check() triggers the
        // listener, which does the same. The in-shop time row is hidden for approle 10061012 on
        // both paths.
        if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_success) {
            follow_success_layout.setVisibility(View.VISIBLE);
            if(BL_SpUtil.getString(GalnoVexClueFollowActivity.this, "approle").equals("10061012")){
                success_inshoptime_show_layout.setVisibility(View.GONE);
            } else {
                success_inshoptime_show_layout.setVisibility(View.VISIBLE);
            }
            follow_wait_layout.setVisibility(View.GONE);
            follow_invalid_layout.setVisibility(View.GONE);
        } else {
            rg_followresult.check(R.id.yy_bmp_clue_aclf_result_success);
        }

        // Same reasoning as above for the follow-way group: apply the current-store layout
        // directly, or check it so the listener does.
        if(success_followway_rg.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_success_followway_currentstore){
            success_currentstore_area.setVisibility(View.VISIBLE);
            success_secondstore_area.setVisibility(View.GONE);
        } else {
            success_followway_rg.check(R.id.yy_bmp_clue_aclf_success_followway_currentstore);
        }

        doActionGet();
    }


    /**
     * Binds every view field by id; each id must exist in galnovex_activity_clue_details_follow or
     * later calls on the field fail.
     */
    private void initView(){
        tv_center_title = (TextView)findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView)findViewById(R.id.bl_iha_right_title);

        cusname = (TextView)findViewById(R.id.yy_bmp_clue_aclf_cusname);
        cusname_input = (EditText)findViewById(R.id.yy_bmp_clue_aclf_name_input);
        cussex = (ImageView)findViewById(R.id.yy_bmp_clue_aclf_cussex);
        cussex_choose = (RadioGroup)findViewById(R.id.yy_bmp_clue_aclf_cluesex_rg);
        message_click = (ImageView)findViewById(R.id.yy_bmp_clue_aclf_tomsg);
        tel_click = (ImageView)findViewById(R.id.yy_bmp_clue_aclf_totel);
        custel = (TextView)findViewById(R.id.yy_bmp_clue_aclf_tel);
        creatime_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_createtime);
        source_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_source);
        source_activity_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_source_activity);
        intentcartype_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_carinfo_layout);
        intentcartype_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_carinfo);

        rg_followresult = (RadioGroup)findViewById(R.id.yy_bmp_clue_aclf_result_rg);
        content_input = (EditText)findViewById(R.id.yy_bmp_clue_aclf_content_input);
        content_tips = (TextView)findViewById(R.id.yy_bmp_clue_aclf_content_tips);

        follow_success_layout = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_success_layout);
        level_recyclerview = (RecyclerView)findViewById(R.id.yy_bmp_clue_aclf_level_recyclerview);
        success_followway_rg = (RadioGroup)findViewById(R.id.yy_bmp_clue_aclf_success_followway_rg);
        success_currentstore_area = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_success_currentstore_layout);
        success_consultant_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_consultant_layout);
        success_consultant_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_consultant);
        success_inshoptime_show_layout = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_inshoptime_show_layout);
        success_inshoptime_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_inshoptime_layout);
        success_inshoptime_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_inshoptime);
        inshoptime_tips = (ImageView)findViewById(R.id.yy_bmp_clue_aclf_inshoptime_tips);
        inshoptime_clear = (ImageView)findViewById(R.id.yy_bmp_clue_aclf_inshoptime_clear);
        next_invitation_date_show_layout = (LinearLayout)findViewById(R.id.yy_bmp_clue_next_invitation_date_show_layout);
        next_invitation_date_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_next_invitation_date_layout);
        next_invitation_date_show = (TextView)findViewById(R.id.yy_bmp_clue_next_invitation_date);
        success_secondstore_area = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_success_secondstore_show_layout);
        success_secondstore_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_success_secondstore_layout);
        success_secondstore_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_success_secondstore);

        follow_invalid_layout = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_invalid_layout);
        follow_invalid_reason_click = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_reason_layout);
        follow_invalid_reason_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_reason);

        follow_wait_layout = (LinearLayout)findViewById(R.id.yy_bmp_clue_aclf_wait_layout);
        follow_wait_nexttime_show = (TextView)findViewById(R.id.yy_bmp_clue_aclf_nexttime);

        followhistory_head_tablayout = (TabLayout)findViewById(R.id.yy_bmp_clue_aclf_tablayout);
        followhistory_viewpager = (ViewPager)findViewById(R.id.yy_bmp_clue_aclf_viewpager);
    }

    /**
     * 初始化fragment and tab
     */
    private void initFragmentAndTab(){
        // Both fragments get the same Bundle holding page_data under "clue_detail_pojo".
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();
        //跟进历史
        Bundle bundle_followhistory = new Bundle();
        bundle_followhistory.putSerializable("clue_detail_pojo", page_data);
        GalnoVexClueFollowInfoFragment followinfo = new GalnoVexClueFollowInfoFragment();
        followinfo.setArguments(bundle_followhistory);
        fragmentList.add(followinfo);
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_clue_details_follow_tablayout_followhistory));
        //线索来源
        GalnoVexClueSourceInfoFragment sourceinfo = new GalnoVexClueSourceInfoFragment();
        sourceinfo.setArguments(bundle_followhistory);
        fragmentList.add(sourceinfo);
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_clue_details_follow_tablayout_cluesource));

        //初始化adapter
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        followhistory_viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page; the loop then swaps in a custom
        // view per tab. onTabSelected and onTabUnselected rely on each tab having such a view with
        // the image and title ids.
        followhistory_head_tablayout.setupWithViewPager(followhistory_viewpager);
        for (int i = 0; i < followhistory_head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView textView = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            textView.setText(title_list.get(i));
            followhistory_head_tablayout.getTabAt(i).setCustomView(view);
        }
        followhistory_head_tablayout.addOnTabSelectedListener(this);
    }

    /**
     * 初始化监听事件
     */
    private void initListener(){

        //设置跟进内容监听
        content_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count of the remark, e.g. "12" after twelve
                // characters.
                content_tips.setText("" + editable.toString().length());
            }
        });
        //设置邀约结果变化
        rg_followresult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Keeps exactly one of the success, wait and invalid panels visible for the checked
            // result.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.yy_bmp_clue_aclf_result_success) {
                    //操作成功结构显示
                    follow_success_layout.setVisibility(View.VISIBLE);
                    if(BL_SpUtil.getString(GalnoVexClueFollowActivity.this, "approle").equals("10061012")){
                        success_inshoptime_show_layout.setVisibility(View.GONE);
                    } else {
                        success_inshoptime_show_layout.setVisibility(View.VISIBLE);
                    }
                    follow_wait_layout.setVisibility(View.GONE);
                    follow_invalid_layout.setVisibility(View.GONE);
                } else if(i == R.id.yy_bmp_clue_aclf_result_wait) {
                    //操作待跟进结构显示
                    follow_success_layout.setVisibility(View.GONE);
                    follow_wait_layout.setVisibility(View.VISIBLE);
                    follow_invalid_layout.setVisibility(View.GONE);
                    // Fetches the suggested next follow-up time; getWorkBookTime does nothing if a
                    // time is already shown.
                    getWorkBookTime();
                } else if(i == R.id.yy_bmp_clue_aclf_result_invalid) {
                    //操作失效结构显示
                    Intent intent = new Intent(GalnoVexClueFollowActivity.this, GalnoVexCommDataDictActivity.class);
                    intent.putExtra("datadict_type", AppConstant.EXTRA_DATADICT_TYPE_7007);
                    intent.putExtra("datadict_name", "无效原因");
                    startActivityForResult(intent, AppConstant.GOTO_DATADICT);

                    follow_success_layout.setVisibility(View.GONE);
                    follow_wait_layout.setVisibility(View.GONE);
                    follow_invalid_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置到店方式变化
        success_followway_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switches between the current-store area (consultant, visit time, next date) and
                // the second-store area; both are validated and submitted by this same check.
                if(i == R.id.yy_bmp_clue_aclf_success_followway_currentstore) {
                    //当前店
                    success_currentstore_area.setVisibility(View.VISIBLE);
                    success_secondstore_area.setVisibility(View.GONE);
                } else if(i == R.id.yy_bmp_clue_aclf_success_followway_secondstore) {
                    //二网店
                    success_currentstore_area.setVisibility(View.GONE);
                    success_secondstore_area.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置点击事件
        message_click.setOnClickListener(this);
        tel_click.setOnClickListener(this);
        inshoptime_clear.setOnClickListener(this);
        success_consultant_click.setOnClickListener(this);
        success_inshoptime_click.setOnClickListener(this);
        success_secondstore_click.setOnClickListener(this);
        follow_invalid_reason_click.setOnClickListener(this);
        intentcartype_click.setOnClickListener(this);
        next_invitation_date_click.setOnClickListener(this);

        /**双击查看全部*/
        source_show.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if(BL_StringUtil.isNotBlank(source_show.getText().toString())){
                    Intent intent = new Intent(GalnoVexClueFollowActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", source_show.getText().toString());
                    startActivity(intent);
                }
            }
        }));
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_tomsg){
            Intent intent = new Intent(GalnoVexClueFollowActivity.this, Module_Common_SMSTemplateListActivity.class);
            // The SMS screen gets the phone number from the displayed text, with the clue SMS
            // type.
            intent.putExtra("_sms_phone_key", BL_StringUtil.toValidString(custel.getText().toString()));
            intent.putExtra("_sms_type_key", AppConstant.SMS_TYPE_CLUE);
            startActivity(intent);
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_totel){
            // Asks the server for a number to dial instead of dialling custel directly.
            doActionGetHuaweiCloudTel();
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_carinfo_layout){
            //意向车型
            Intent intent = new Intent(GalnoVexClueFollowActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", AppConstant.EXTRA_CARINFO_TYPE_2);
            startActivityForResult(intent, AppConstant.GOTO_CARINFO);
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_consultant_layout){
            //成功-选择接待顾问
            Intent intent = new Intent(GalnoVexClueFollowActivity.this, GalnoVexCommConsultantActivity.class);
            intent.putExtra("mark", AppConstant.EXTRA_CONSULTANT_MARK_7);
            startActivityForResult(intent, AppConstant.GOTO_CONSULTANT);
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_success_secondstore_layout){
            //成功-选择二网店
            Intent intent = new Intent(GalnoVexClueFollowActivity.this, GalnoVexClueSecondStoreListActivity.class);
            startActivityForResult(intent, AppConstant.GOTO_SECONDSTORE);
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_reason_layout){
            //失效-选择原因
            Intent intent = new Intent(GalnoVexClueFollowActivity.this, GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type", AppConstant.EXTRA_DATADICT_TYPE_7007);
            intent.putExtra("datadict_name", "无效原因");
            startActivityForResult(intent, AppConstant.GOTO_DATADICT);
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_inshoptime_layout){
            //成功-选择到店时间
            Date startDate = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(2099, Calendar.DECEMBER, 31);
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date());
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(GalnoVexClueFollowActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stores the pick as "yyyy-MM-dd HH时", hides the tip icon and shows the clear
                    // icon; the clear branch below reverses all three.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    success_inshoptime_show.setText(DateUtil.formatDate(calendar.getTime().getTime(), "yyyy-MM-dd HH时"));
                    inshoptime_tips.setVisibility(View.GONE);
                    inshoptime_clear.setVisibility(View.VISIBLE);
                }
            });
            // The six flags are year, month, day, hour, minute, second, so only whole hours can be
            // picked, matching the "HH时" format.
            timePickerBuilder.setType(new boolean[]{true, true, true, true, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择到店日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(startCalendar, endCalendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build().show();
        } else if(view.getId() == R.id.yy_bmp_clue_next_invitation_date_layout){
            //成功-选择下次邀约日期
            Calendar startCalendar = Calendar.getInstance();

            // The next invitation date may fall between today and today plus the selected level's
            // days; with getDays 7 the last choice is seven days out, and with no level only today
            // is allowed.
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.add(Calendar.DATE, dictCusLevelPojo != null ? dictCusLevelPojo.getDays() : 0);

            Calendar selectedDate = Calendar.getInstance();
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(GalnoVexClueFollowActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    next_invitation_date_show.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                }
            });
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择下次邀约日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(startCalendar, endCalendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build().show();
        } else if(view.getId() == R.id.yy_bmp_clue_aclf_inshoptime_clear){
            // Clearing empties the visit time, so the self-assignment check in save is skipped and
            // doActionCommit sends no "inviteInDate" for current-store success.
            inshoptime_tips.setVisibility(View.VISIBLE);
            inshoptime_clear.setVisibility(View.GONE);
            success_inshoptime_show.setText("");
        } else if(view.getId() == R.id.bl_iha_right_title) {
            //检查必录项
            //基本信息-客户姓名
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_clue_error_cluefollow_null_cusname);
                return;
            }

            //基本信息-性别
            if (cussex_choose.getCheckedRadioButtonId() != R.id.yy_bmp_clue_aclf_cluesex_woman &&
                    cussex_choose.getCheckedRadioButtonId() != R.id.yy_bmp_clue_aclf_cluesex_man) {
                showTipsDialog(R.string.module_clue_error_cluefollow_null_cussex);
                return;
            }

            //跟进信息-邀约结果
            if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_success){
                //邀约成功-意向车系，意向车型
                if(!(BL_StringUtil.isValidString(brandsall_id) &&
                        BL_StringUtil.isValidString(seriessdict_id) &&
                        BL_StringUtil.isValidString(model_id))){
                    showTipsDialog(R.string.module_clue_error_cluefollow_success_none_carinfo);
                    return;
                }
                //邀约成功-意向级别
                if(!BL_StringUtil.isValidString(getChooseLevel())){
                    showTipsDialog(R.string.module_clue_error_cluefollow_success_none_cluelevel);
                    return;
                }

                if(success_followway_rg.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_success_followway_currentstore){
                    //邀约成功-接待顾问
                    if(!(BL_StringUtil.isValidString(consultant.getEMPLOYEE_NO()))){
                        showTipsDialog(R.string.module_clue_error_cluefollow_success_none_consultant);
                        return;
                    }

                    // The self-assignment rule applies only when a valid visit time is set and the
                    // user's approle is 10061026; with no visit time that user may keep themself
                    // as consultant.
                    if(DateUtil.isValidDateString(success_inshoptime_show.getText().toString(), "yyyy-MM-dd HH时")){
                        //邀约成功-销售顾问不可归自己
                        if (BL_SpUtil.getString(GalnoVexClueFollowActivity.this, "approle").equals("10061026")) {
                            if (BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()).equals(BL_SpUtil.getString(GalnoVexClueFollowActivity.this, "employee_no"))) {
                                showTipsDialog(R.string.yy_bmp_clue_error_toshop_receipt_limit);
                                return;
                            }
                        }
                    }
                } else if(success_followway_rg.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_success_followway_secondstore){
                    //邀约成功-二网店
                    if(!(BL_StringUtil.isValidString(secondStoreListPojo.getDEALER_CODE()))){
                        showTipsDialog(R.string.module_clue_error_cluefollow_success_none_secondstore);
                        return;
                    }
                }
            } else if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_wait){
                //继续跟进-下次跟进日期
                if (!BL_StringUtil.isValidString(follow_wait_nexttime_show.getText().toString())) {
                    showTipsDialog(R.string.module_clue_error_cluefollow_continue_none_nexttime);
                    return;
                }
            } else if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_invalid){
                //邀约失效-无效原因
                if(!(invalid_reason_pojo != null && BL_StringUtil.isValidString(invalid_reason_pojo.getCODE_ID()))){
                    showTipsDialog(R.string.module_clue_error_cluefollow_invalid_none_invalidreason);
                    return;
                }
            }

            doActionCommit();
        }
    }

    /**
     * Every branch needs RESULT_OK and an extra of the expected type, so a cancelled or empty
     * return keeps the previous selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取并设置意向车型
        if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CARINFO){
            if(data != null && data.hasExtra("vehicleSystem") && data.getSerializableExtra("vehicleSystem") != null && data.getSerializableExtra("vehicleSystem") instanceof VehicleSystemTwo){
                VehicleSystemTwo intentcartype_pojo = (VehicleSystemTwo) data.getSerializableExtra("vehicleSystem");

                // LINK_ID_ONE becomes the brand id, ID_ONE the series id and ID_TWO the model id;
                // the display joins CODE_NAME_ONE and CODE_NAME_TWO.
                brandsall_id = BL_StringUtil.toValidString(intentcartype_pojo.getLINK_ID_ONE());
                seriessdict_id = BL_StringUtil.toValidString(intentcartype_pojo.getID_ONE());
                model_id = BL_StringUtil.toValidString(intentcartype_pojo.getID_TWO());
                intentcartype_show.setText(YY_AppUtil.spliceCarinfo(
                        BL_StringUtil.toValidString(intentcartype_pojo.getCODE_NAME_ONE()),
                        BL_StringUtil.toValidString(intentcartype_pojo.getCODE_NAME_TWO()),
                        ""));
            }
        }
        //获取并设置成功接待顾问
        else if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CONSULTANT){
            if(data != null && data.hasExtra("consultantallbean") && data.getSerializableExtra("consultantallbean") != null && data.getSerializableExtra("consultantallbean") instanceof ConsultantAllBean){
                // The picked bean replaces consultant; the display reads "NAME(ROLE)" when a role
                // name exists and just "NAME" otherwise.
                consultant = (ConsultantAllBean) data.getSerializableExtra("consultantallbean");
                success_consultant_show.setText(BL_StringUtil.toValidString(consultant.getEMPLOYEE_NAME()) + (BL_StringUtil.isValidString(consultant.getROLE_NAME()) ? "(" + consultant.getROLE_NAME() + ")" : ""));
            }
        }
        //获取并设置成功二网店
        else if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_SECONDSTORE){
            if(data != null && data.hasExtra("secondstore_pojo") && data.getSerializableExtra("secondstore_pojo") != null && data.getSerializableExtra("secondstore_pojo") instanceof YyClueSecondStoreListPojo){
                // Replaces the whole pojo; only its short name is shown and only DEALER_CODE is
                // validated and sent.
                secondStoreListPojo = (YyClueSecondStoreListPojo) data.getSerializableExtra("secondstore_pojo");
                success_secondstore_show.setText(BL_StringUtil.toValidString(secondStoreListPojo.getDEALER_SHORTNAME()));
            }
        }
        //获取并设置失效原因
        else if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_DATADICT){
            if(data != null && data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") != null && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                // Serves both the invalid radio button and the reason row, since both request
                // GOTO_DATADICT.
                invalid_reason_pojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                follow_invalid_reason_show.setText(BL_StringUtil.toValidString(invalid_reason_pojo.getCODE_CN_DESC()));
            }
        }
    }

    /**
     * Marks the tab's custom image and title as selected so their selector drawables change;
     * onTabUnselected clears the same two views.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * 获取页面数据
     */
    private void doActionGet(){

        // Loads the clue. A response without status or data becomes an Observable error carrying
        // the server message, or the generic load-failed text, and ends in the error consumer,
        // which shows that message.
        showLoadingDialog();

        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getClueDetails(
                        BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(clue_record_id)
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalPojoResult<YyClueDetailsPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalPojoResult<YyClueDetailsPojo> data) throws Exception {
                        if (data != null && data.isStatus() && data.getData() != null) {
                            // page_data is filled field by field instead of being reassigned,
                            // because this instance was put into the fragments' arguments in
                            // initFragmentAndTab. Its lists back the fragments' adapters, so this
                            // runs on the main thread.
                            page_data.setHistoryList(data.getData().getHistoryList());//线索历史列表
                            page_data.setClueSourceList(data.getData().getClueSourceList());//线索来源列表
                            page_data.setFailHistoryList(data.getData().getFailHistoryList());//无效线索跟踪列表
                            page_data.setShopHistoryList(data.getData().getShopHistoryList());//到店历史列表

                            page_data.setCustomerName(BL_StringUtil.toValidString(data.getData().getCustomerName()));//姓名
                            page_data.setGender(BL_StringUtil.toValidString(data.getData().getGender()));//性别
                            page_data.setTel(BL_StringUtil.toValidString(data.getData().getTel()));//联系方式
                            page_data.setIssuedDate(BL_StringUtil.toValidString(data.getData().getIssuedDate()));//创建时间
                            page_data.setCustomerIncome(BL_StringUtil.toValidString(data.getData().getCustomerIncome()));//线索来源
                            page_data.setSourceActivity(BL_StringUtil.toValidString(data.getData().getSourceActivity()));//来源活动
                            page_data.setBrandId(BL_StringUtil.toValidString(data.getData().getBrandId()));//意向车型-品牌ID
                            page_data.setSeriesId(BL_StringUtil.toValidString(data.getData().getSeriesId()));//意向车型-车系ID
                            page_data.setModelId(BL_StringUtil.toValidString(data.getData().getModelId()));//意向车型-车型ID
                            page_data.setBrandName(BL_StringUtil.toValidString(data.getData().getBrandName()));//意向车型-品牌名称
                            page_data.setSeriesName(BL_StringUtil.toValidString(data.getData().getSeriesName()));//意向车型-车系名称
                            page_data.setModel(BL_StringUtil.toValidString(data.getData().getModel()));//意向车型-车型名称
                        } else {
                            if(data != null && BL_StringUtil.isValidString(data.getMsg())) {
                                return Observable.error(new Throwable(data.getMsg()));
                            } else {
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexClueFollowActivity.this, R.string.bl_error_getdata)));
                            }
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        closeLoadingDialog();

                        // Runs only after flatMap filled page_data, so every view here reads the
                        // freshly copied values.
                        cusname.setText(BL_StringUtil.toShowText(page_data.getCustomerName()));//姓名
                        cusname_input.setText(BL_StringUtil.toValidString(page_data.getCustomerName()));//姓名
                        // Gender code 10021002 selects the woman icon and button and 10021001 the
                        // man ones; any other value clears the group, and the save check then
                        // makes the user choose.
                        if(BL_StringUtil.toValidString(page_data.getGender()).equals("10021002")){
                            cussex.setImageResource(R.mipmap.library_base_icon_woman);
                            cussex_choose.check(R.id.yy_bmp_clue_aclf_cluesex_woman);
                        } else if(BL_StringUtil.toValidString(page_data.getGender()).equals("10021001")){
                            cussex.setImageResource(R.mipmap.library_icon_man);
                            cussex_choose.check(R.id.yy_bmp_clue_aclf_cluesex_man);
                        } else {
                            cussex_choose.clearCheck();
                        }
                        custel.setText(BL_StringUtil.toShowText(page_data.getTel()));//联系方式
                        creatime_show.setText(BL_StringUtil.toShowText(page_data.getIssuedDate()));//创建时间
                        source_show.setText(BL_StringUtil.toShowText(page_data.getCustomerIncome()));//线索来源
                        source_activity_show.setText(BL_StringUtil.toValidString(page_data.getSourceActivity()));//来源活动
                        //意向车型
                        brandsall_id = BL_StringUtil.toValidString(page_data.getBrandId());
                        seriessdict_id = BL_StringUtil.toValidString(page_data.getSeriesId());
                        model_id = BL_StringUtil.toValidString(page_data.getModelId());
                        intentcartype_show.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(page_data.getBrandName()), BL_StringUtil.toValidString(page_data.getSeriesName()), BL_StringUtil.toValidString(page_data.getModel()), ""));

                        // Only the fragment at the pager's current position is told to refresh
                        // from page_data.
                        fragmentList.get(followhistory_viewpager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        closeLoadingDialog();
                        if(t != null && BL_StringUtil.isValidString(t.getMessage())){
                            showTipsDialog(t.getMessage());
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

    /**
     * 获取系统推荐工作回访时间
     */
    private void getWorkBookTime(){
        //如果已赋值，则直接返回
        if(BL_StringUtil.isValidString(follow_wait_nexttime_show.getText().toString())){
            return;
        }
        showLoadingDialog();
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getWordBookTime(
                        BL_SpUtil.getString(this, "cookie")
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyClueWordBookTimePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyClueWordBookTimePojo> data) throws Exception {
                        closeLoadingDialog();
                        // On success the suggested time is shown as is; on failure the text stays
                        // empty, which blocks a wait save until a later fetch succeeds.
                        if (data != null && data.isStatus() && data.getData() != null) {
                            follow_wait_nexttime_show.setText(BL_StringUtil.toValidString(data.getData().getTime()));
                        } else {
                            if (data != null && BL_StringUtil.isValidString(data.getMsg())) {
                                showTipsDialog(data.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        closeLoadingDialog();
                        if(t != null && BL_StringUtil.isValidString(t.getMessage())){
                            showTipsDialog(t.getMessage());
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

    /**
     * 提交
     */
    private void doActionCommit(){
        // The loading dialog is made non-auto-closing for the commit; every callback below makes
        // it closable again before closing it.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // All values are strings. The gender falls back to 10021001 unless the woman button is
        // checked; the earlier check guarantees one of the two is checked.
        Map<String, String> map = new HashMap<>();
        map.put("clueId", BL_StringUtil.toValidString(clue_record_id));//线索ID
        map.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString()));//客户姓名
        if(cussex_choose.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_cluesex_woman){
            map.put("gender", "10021002");//性别
        } else {
            map.put("gender", "10021001");//性别
        }
        // Constant task type and an empty pre-contact level are sent with every result.
        map.put("taskType", "70081001");//任务类型
        map.put("contactBeforeLevel", "");//联系前线索级别
        map.put("brandId", BL_StringUtil.toValidString(brandsall_id));//意向车型-品牌ID
        map.put("seriesId", BL_StringUtil.toValidString(seriessdict_id));//意向车型-车系ID
        map.put("modelId", BL_StringUtil.toValidString(model_id));//意向车型-车型ID
        // Converts the checked radio id to the result constant via getFollowResult, then to a
        // string.
        map.put("inviteResult", getFollowResult(rg_followresult.getCheckedRadioButtonId()) + "");//邀约结果（待跟进、到店、无效）

        map.put("tapeUrl", "");//录音地址
        map.put("remark", content_input.getText().toString());
        //成功
        if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_success){
            if(success_followway_rg.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_success_followway_currentstore){//当前店到店
                map.put("nextTime", "");//下次回访日期（到店之后为空，待跟进之后为下次跟进的时间）

                map.put("reason", "");//邀约失败原因

                map.put("level", BL_StringUtil.toValidString(getChooseLevel()));//级别

                map.put("dealerCode", "");//二网店code

                map.put("salesId", BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()));
                map.put("nextDate", BL_StringUtil.toValidString(next_invitation_date_show.getText().toString()));

                if(DateUtil.isValidDateString(success_inshoptime_show.getText().toString(), "yyyy-MM-dd HH时")){
                    // Reformats the picked hour for the server: "yyyy-MM-dd 14时" is parsed and
                    // sent as "yyyy-MM-dd 14:00".
                    map.put("inviteInDate", DateUtil.formatDate(DateUtil.dateStringToLong(BL_StringUtil.toValidString(success_inshoptime_show.getText().toString()), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH:mm"));//到店时间
                }
            } else if(success_followway_rg.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_success_followway_secondstore){//二网店到店
                map.put("nextTime", "");//下次回访日期（到店之后为空，待跟进之后为下次跟进的时间）

                map.put("reason", "");//邀约失败原因

                map.put("level", BL_StringUtil.toValidString(getChooseLevel()));//级别

                // Second-store success sends the dealer code and leaves salesId and inviteInDate
                // empty; the current-store consultant is not sent in this case.
                map.put("dealerCode", BL_StringUtil.toValidString(secondStoreListPojo.getDEALER_CODE()));//二网店code

                map.put("salesId", "");
                map.put("inviteInDate", "");//到店时间
            }
        }
        //待跟进
        else if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_wait){
            // Wait sends the fetched follow-up time as nextTime, with no level or dealer.
            map.put("nextTime", BL_StringUtil.toValidString(follow_wait_nexttime_show.getText().toString()));//下次回访日期（到店之后为空，待跟进之后为下次跟进的时间）

            map.put("reason", "");//邀约失败原因

            map.put("level", "");//级别

            map.put("dealerCode", "");//二网店code

            map.put("salesId", BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()));
            map.put("inviteInDate", "");//到店时间
        }
        //失效
        else if(rg_followresult.getCheckedRadioButtonId() == R.id.yy_bmp_clue_aclf_result_invalid){
            map.put("nextTime", "");//下次回访日期（到店之后为空，待跟进之后为下次跟进的时间）

            // Invalid sends the picked reason's code id as reason.
            map.put("reason", BL_StringUtil.toValidString(invalid_reason_pojo.getCODE_ID() + ""));//邀约失败原因

            map.put("level", "");//级别

            map.put("dealerCode", "");//二网店code

            map.put("salesId", BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()));
            map.put("inviteInDate", "");//到店时间
        } else {
            // Fallback when no result is checked: the same keys with empty values plus the
            // consultant's number.
            map.put("nextTime", "");//下次回访日期（到店之后为空，待跟进之后为下次跟进的时间）

            map.put("reason", "");//邀约失败原因

            map.put("level", "");//级别

            map.put("dealerCode", "");//二网店code

            map.put("salesId", BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()));
            map.put("inviteInDate", "");//到店时间
        }

        // The uuid travels with the body; the failure branch below reads YY_AppUtil.isSubmitRepeat
        // on the response data to decide whether to keep it.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .clueFollowCommit(
                        BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(page_uuid),
                        NetUtil.mapToJsonBody(map)
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult data) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success a fresh uuid is made, the server's message (or a default) is
                        // toasted, and RESULT_OK is returned to the caller before closing.
                        if (data != null && data.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();

                            if(BL_StringUtil.isValidString(data.getMsg())){
                                new BL_ToastBottomTips(
                                        GalnoVexClueFollowActivity.this,
                                        data.getMsg()
                                ).show();
                            } else {
                                new BL_ToastBottomTips(
                                        GalnoVexClueFollowActivity.this,
                                        R.string.bl_succ_savedata
                                ).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            //重复提交时保留原uuid
                            if (data == null || data.getData() == null || !YY_AppUtil.isSubmitRepeat(data.getData())) {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if (data != null && BL_StringUtil.isValidString(data.getMsg())) {
                                showTipsDialog(data.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown request leaves page_uuid unchanged, so the next save resends the
                    // same id.
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (t != null && BL_StringUtil.isValidString(t.getMessage())) {
                            showTipsDialog(t.getMessage());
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
     * 获取华为云电话号码
     */
    private void doActionGetHuaweiCloudTel() {

        // Asks the server for a number to dial for this customer: the dealer and employee numbers
        // come from shared preferences, and the callee is "+86" plus the displayed phone text.
        showLoadingDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("dealerCode", BL_SpUtil.getString(this, "dealer_no"));
        params.put("employeeNo", BL_SpUtil.getString(this, "employee_no"));
        params.put("calleeNum", "+86" + BL_StringUtil.toValidString(custel.getText().toString()));

        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHuaweiCloudTel(
                        sp.getString("cookie", ""),
                        NetUtil.mapToJsonBody(params)
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> yyHuaweiCloudPojoNormalPojoResult) throws Exception {
                        closeLoadingDialog();

                        // On success the number from getPrivateNum is handed to AppUtil.callDial;
                        // otherwise the server message or a default error is shown.
                        if(yyHuaweiCloudPojoNormalPojoResult != null && yyHuaweiCloudPojoNormalPojoResult.isStatus() && yyHuaweiCloudPojoNormalPojoResult.getData() != null){
                            AppUtil.callDial(GalnoVexClueFollowActivity.this, BL_StringUtil.toValidString(yyHuaweiCloudPojoNormalPojoResult.getData().getPrivateNum().toString()));
                        } else {
                            if(yyHuaweiCloudPojoNormalPojoResult != null && BL_StringUtil.isValidString(yyHuaweiCloudPojoNormalPojoResult.getMsg())){
                                showTipsDialog(yyHuaweiCloudPojoNormalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        closeLoadingDialog();
                        if(t != null && BL_StringUtil.isValidString(t.getMessage())){
                            showTipsDialog(t.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /**
     * 获取选中级别
     */
    private String getChooseLevel(){
        // Returns the level of the first checked entry, or "" when the list is missing or nothing
        // is checked; onClick treats "" as no level chosen.
        if(cuslevel_data == null){
            return "";
        }
        for (CusLevelBeanCheckedPojo pojo : cuslevel_data) {
            if(pojo.isChecked()){
                return pojo.getPojo().getLevel();
            }
        }
        return "";
    }


    /**
     * 获取邀约结果值
     */
    private int getFollowResult(int resultType) {
        // Maps a radio id to its result constant; any unknown id, including -1 when nothing is
        // checked, maps to WAIT.
        int result = AppConstant.CLUE_FOLLOW_RESULT_SUCCESS;
        if(resultType == R.id.yy_bmp_clue_aclf_result_success){
            result = AppConstant.CLUE_FOLLOW_RESULT_SUCCESS;
        } else if(resultType == R.id.yy_bmp_clue_aclf_result_wait){
            result = AppConstant.CLUE_FOLLOW_RESULT_WAIT;
        } else if(resultType == R.id.yy_bmp_clue_aclf_result_invalid){
            result = AppConstant.CLUE_FOLLOW_RESULT_INVALID;
        } else {
            result = AppConstant.CLUE_FOLLOW_RESULT_WAIT;
        }
        return result;
    }
}
