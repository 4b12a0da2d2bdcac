/*
 * Records or edits one store visit, then saves it, marks it invalid, turns it into a customer
 * record, or moves on to a test-drive or order page. The working state lives in pageInfoPojo,
 * band_with and page_uuid. The phone watcher, the search pages and the details load link the visit
 * to an in-shop clue or an existing customer, and the fill methods copy that data into the views
 * and into pageInfoPojo. fillCusInfo and savePassengerFlow then turn the views and pageInfoPojo
 * back into request bodies. Levels load from the local table before the visit details are fetched,
 * because filling the details picks a level out of cuslevel_data. Each save request carries
 * page_uuid, which is renewed after a successful reply.
 */
package com.galnovex.baojun.business.business_flow.activity;

import android.content.Intent;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterConfirm;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.FlowPopClueInshopListBean;
import com.galnovex.baojun.appbasis.network.bean.FlowPopCusListBean;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.YyCusAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowCheckFlowExistPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowSavePojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowSaveTwoPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusInfoPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexImgEditAdapter;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexImgEditPojo;
import com.galnovex.baojun.business.business_common.activity.Module_Common_PictureViewActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveAddActivity;
import com.galnovex.baojun.business.business_flow.popup.DialogSalesFlowInvalid;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderAddNoCusActivity;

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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Every clickable view on the page registers this activity as its listener, so onClick dispatches
 * on the view id and holds all button behaviour in one place.
 */
public class GalnoVexFlowEditArchiveActivity extends BL_BaseActivity implements View.OnClickListener{
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private LinearLayout arrivetime_layout;
    private TextView arrivetime;
    private ImageView amount_decrement;
    private TextView amount;
    private ImageView amount_increment;
    private LinearLayout leavetime_layout;
    private TextView leavetime;
    private EditText cusname_input;
    private EditText custel_input;
    private ImageView custel_search;
    private ImageView cusname_search;
    private EditText cusweixin_input;
    private RadioGroup cussex_rg;
    private LinearLayout carinfo_layout;
    private TextView carinfo;
    private TextView cussource;
    private LinearLayout cussource_layout;
    private ImageView cussource_layout_show_tips;
    private LinearLayout moreinfo_layout;
    private RecyclerView static_experience_recyclerview;
    private EditText remark;
    private TextView remark_tips;
    private RecyclerView level_recyclerview;
    private LinearLayout bottom_archive;
    private LinearLayout bottom_drive;
    private LinearLayout bottom_save;
    private GalnoVexLevelAdapter cuslevel_adapter;
    /**
     * The same list instance is handed to cuslevel_adapter, so it must be changed in place and
     * never reassigned after the adapter exists. doActionGetLevel fills it on a background thread
     * with the first entry checked. The level tap handler keeps exactly one entry checked, and
     * getChooseLevel reads the first checked one.
     */
    private List<CusLevelBeanCheckedPojo> cuslevel_data = new ArrayList<>();
    /**
     * Holds at most three entries: uploaded images and possibly one entry tagged 1001, whose tap
     * opens the camera. The add and remove helpers keep the length at three or less and put the
     * 1001 entry back whenever fewer than three entries remain without it.
     */
    private List<GalnoVexImgEditPojo> static_experience_data = new ArrayList<>();
    private GalnoVexImgEditAdapter static_experience_adapter;
    private LinearLayout bottom_order;
    public static final String FLOW_EDIT_BAND_WITH_NONE = "none";
    public static final String FLOW_EDIT_BAND_WITH_CUS = "cus";
    public static final String FLOW_EDIT_BAND_WITH_INSHOP = "inshop";
    /**
     * Takes one of the three FLOW_EDIT_BAND_WITH_* values. It decides whether a typed phone number
     * starts a lookup (only while NONE), whether the visit may be marked invalid (only while
     * NONE), whether taskId is sent (only for INSHOP), and which clueType the archive step sends.
     */
    private String band_with = FLOW_EDIT_BAND_WITH_NONE;
    private LinearLayout bottom_invalid;
    /**
     * Written by the first step of doActionArchive and read by that method's error handler to
     * decide between closing the page and showing a tip.
     */
    private String IS_cus_id = "1";
    /**
     * Holds the message of the add-customer reply so the confirm dialog shown after a successful
     * archive can display it.
     */
    private String messageContent = "";
    /**
     * Taken from the page_from_home extra and passed on as the refresh flag of the event posted
     * when archiving finds an existing customer.
     */
    private boolean is_page_from_home = false;
    /**
     * Carries the flow, customer, action, task and clue ids, the chosen vehicle, the source tags
     * and the more-info data between steps. It is passed whole to the test-drive and order pages
     * as the cusinfo_pojo extra.
     */
    private YybjCusInfoPojo pageInfoPojo = new YybjCusInfoPojo();
    /**
     * Sent with every save and add request. It is renewed after a successful reply and after a
     * failed one, except when the reply code equals AppConstant.SUBMIT_REPEATED_CODE. In that one
     * case a retry sends the same value again.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();
    /**
     * Keeps the last label picked at each of the three source levels. A tag-page result that
     * returns only some levels still redraws cussource from all three, with the older beans
     * filling the gaps.
     */
    private CueLableBean cueLableBeanOne = new CueLableBean();
    private CueLableBean cueLableBeanTwo = new CueLableBean();
    private CueLableBean cueLableBeanThree = new CueLableBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_flow_edit_archive);
        // Replaces pageInfoPojo with a fresh object if it is null, so the flow id setters below
        // always have an object to write to.
        if(pageInfoPojo == null){
            pageInfoPojo = new YybjCusInfoPojo();
        }
        // Without a flow_id extra the id is empty, which selects the add title and skips the
        // details fetch after the levels load. With one, the page edits that flow and reloads it
        // from the server.
        if(getIntent() != null && getIntent().hasExtra("flow_id")){
            pageInfoPojo.setFlowId(getIntent().getStringExtra("flow_id"));
        }else{
            pageInfoPojo.setFlowId("");
        }
        // Only read once here; the default of false applies when the extra is absent.
        if(getIntent() != null && getIntent().hasExtra("page_from_home")){
            is_page_from_home = getIntent().getBooleanExtra("page_from_home",false);
        }
        // Registered before any request starts so archive refresh events are never missed;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initView();
        initListener();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        if(!BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            tv_center_title.setText(getResources().getString(R.string.module_flow_activity_flow_add_title));
        }else{
            tv_center_title.setText(getResources().getString(R.string.module_flow_activity_flow_update_title));
        }
        if(cuslevel_data == null){
            cuslevel_data = new ArrayList<>();
        }
        cuslevel_data.clear();
        cuslevel_adapter = new GalnoVexLevelAdapter(this,cuslevel_data);
        // Clears every check before setting the tapped one, which keeps the selection single. For
        // example, tapping position 2 of five levels leaves only index 2 checked, and
        // getChooseLevel then returns that entry's level.
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                for(int i=0;i<cuslevel_data.size();i++){
                    cuslevel_data.get(i).setChecked(false);
                }
                cuslevel_data.get(position).setChecked(true);
                cuslevel_adapter.notifyDataSetChanged();
            }
        });
        // Five columns for the level chips; the three-column grid further down holds the image
        // entries.
        level_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        level_recyclerview.setAdapter(cuslevel_adapter);

        // Must run before the adapter is built, so the adapter starts with the single camera entry
        // tagged 1001.
        initStaticExperienceData();
        static_experience_adapter = new GalnoVexImgEditAdapter(this,static_experience_data);
        static_experience_adapter.setOnClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Positions outside the current list are ignored, so a tap that arrives after the
                // list has shrunk does nothing.
                if(position >= 0 && position < static_experience_data.size()){
                    // The delete icon removes the entry; removeStaticExperienceData puts the
                    // camera entry back when needed before the grid is refreshed.
                    if(view.getId() == R.id.yy_bmp_ime_img_delete){
                        removeStaticExperienceData(position);
                        static_experience_adapter.notifyDataSetChanged();
                    }else if(view.getId() == R.id.yy_bmp_ime_item_layout){
                        // Entries tagged 1001 open the camera, which writes to
                        // static_experience.jpg. onActivityResult, under GOTO_STATIC_EXPERIENCE,
                        // compresses that same file name and uploads it.
                        if(static_experience_data.get(position).getImgEditTag() == 1001){
                            Intent ain = new Intent(GalnoVexFlowEditArchiveActivity.this, CameraActivity.class);
                            ain.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexFlowEditArchiveActivity.this, "static_experience.jpg",true)); // 存储图片的路径
                            ain.putExtra("contentType", "general"); // 设置识别类型
                            ain.putExtra("isDirectToAlbum",false);//true:直接开启系统相册.false:不直接开启系统相册
                            startActivityForResult(ain, AppConstant.GOTO_STATIC_EXPERIENCE);
                        }else{
                            // Any other entry is an uploaded image and opens the full-screen
                            // viewer with its URL.
                            Intent intent = new Intent(GalnoVexFlowEditArchiveActivity.this, Module_Common_PictureViewActivity.class);
                            intent.putExtra("EXTRA_IMAGE_URL_KEY", BL_StringUtil.toValidString(static_experience_data.get(position).getImgUrl()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        static_experience_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        static_experience_recyclerview.setAdapter(static_experience_adapter);
        // Defaults the arrive time to now in yyyy-MM-dd HH:mm, the same pattern every save path
        // checks with isValidDateString.
        arrivetime.setText(DateUtil.longToDateString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm"));
        // The list is emptied again just before doActionGetLevel appends into it, so the loaded
        // levels never follow stale entries.
        cuslevel_data.clear();
        doActionGetLevel();
    }

    private void initView(){
        tv_center_title=(TextView)findViewById(R.id.bl_iha_center_title);
        left_back=(RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        arrivetime_layout = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_arrivetime_layout);
        arrivetime = (TextView) findViewById(R.id.yy_bmp_flow_afea_arrivetime);
        amount_decrement = (ImageView) findViewById(R.id.yy_bmp_flow_afea_amount_decrement);
        amount = (TextView) findViewById(R.id.yy_bmp_flow_afea_amount);
        amount_increment = (ImageView) findViewById(R.id.yy_bmp_flow_afea_amount_increment);
        leavetime_layout = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_leavetime_layout);
        leavetime = (TextView) findViewById(R.id.yy_bmp_flow_afea_leavetime);
        cusname_input = (EditText) findViewById(R.id.yy_bmp_flow_afea_cusname_input);
        custel_input = (EditText) findViewById(R.id.yy_bmp_flow_afea_custel_input);
        custel_search = (ImageView) findViewById(R.id.yy_bmp_flow_afea_custel_search);
        cusname_search = (ImageView) findViewById(R.id.yy_bmp_flow_afea_cusname_search);
        cusweixin_input = (EditText) findViewById(R.id.yy_bmp_flow_afea_cusweixin_input);
        cussex_rg = (RadioGroup) findViewById(R.id.yy_bmp_flow_afea_cussex_rg);
        carinfo_layout = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_carinfo_layout);
        carinfo = (TextView) findViewById(R.id.yy_bmp_flow_afea_carinfo);
        cussource = (TextView) findViewById(R.id.yy_bmp_flow_afea_cussource);
        cussource_layout = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_cussource_layout);
        cussource_layout_show_tips = (ImageView) findViewById(R.id.yy_bmp_flow_afea_cussource_layout_show_tips);
        moreinfo_layout = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_moreinfo_layout);
        static_experience_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_flow_afea_static_experience_recyclerview);
        remark = (EditText) findViewById(R.id.yy_bmp_flow_afea_remark);
        remark_tips = (TextView) findViewById(R.id.yy_bmp_flow_afea_remark_tips);
        level_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_flow_afea_level_recyclerview);
        // Each of the five bottom layouts acts as a button; their ids are matched in onClick.
        bottom_invalid = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_invalid_layout);
        bottom_save = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_save_layout);
        bottom_archive = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_archive_layout);
        bottom_drive = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_drive_layout);
        bottom_order = (LinearLayout) findViewById(R.id.yy_bmp_flow_afea_order_layout);
    }

    /**
     * Wires every tappable view to onClick and adds two text watchers: one that normalises and
     * looks up the phone number, and one that counts remark characters.
     */
    private void initListener(){
        arrivetime_layout.setOnClickListener(this);
        amount_decrement.setOnClickListener(this);
        amount_increment.setOnClickListener(this);
        leavetime_layout.setOnClickListener(this);
        custel_search.setOnClickListener(this);
        cusname_search.setOnClickListener(this);
        carinfo_layout.setOnClickListener(this);
        moreinfo_layout.setOnClickListener(this);
        cussource_layout.setOnClickListener(this);
        bottom_invalid.setOnClickListener(this);
        bottom_save.setOnClickListener(this);
        bottom_archive.setOnClickListener(this);
        bottom_drive.setOnClickListener(this);
        bottom_order.setOnClickListener(this);
        // Each setText inside this watcher runs the watcher again on the new text. That is why
        // each rewriting branch either returns or leaves the text in a state that the next pass
        // accepts unchanged.
        custel_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips spaces and returns, so the checks below run once on the cleaned text in
                // the pass that setText triggers. For example, "138 0013 8000" becomes
                // "13800138000", and that pass then reaches the 11-character branch.
                if(s.toString().contains(" ")) {
                    custel_input.setText(s.toString().replaceAll(" ", ""));
                    return;
                }
                // Text longer than 12 characters is cut to its first 12. The next pass sees 12
                // characters and falls into the lookup branch.
                if(s.toString().length() > 12){
                    custel_input.setText(s.toString().substring(0,s.toString().length() > 12 ? 12 : s.toString().length()));
                }else if(s.toString().length() < 11){
                    band_with = FLOW_EDIT_BAND_WITH_NONE;
                    pageInfoPojo.setTel("");
                    pageInfoPojo.setCusId("");
                    pageInfoPojo.setActionId("");
                    pageInfoPojo.setTaskId("");
                    cussource.setText(YY_AppUtil.getShowCusTag(pageInfoPojo.getCusTagOne(),pageInfoPojo.getCusTagTwo(),pageInfoPojo.getCusTagThree(),
                            pageInfoPojo.getCusTagAll(),""));
                }else{
                    // 11 or 12 characters. The fill methods store the phone in pageInfoPojo before
                    // writing it into this field, so a number loaded from the server matches here
                    // and starts no lookup. A typed number starts doActionCheckTel only while the
                    // visit is unlinked.
                    if(!s.toString().equals(pageInfoPojo.getTel())){
                        custel_input.setSelection(s.toString().length());
                        if(band_with.equals(FLOW_EDIT_BAND_WITH_NONE)){
                            doActionCheckTel();
                        }
                    }
                }

            }
        });
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current character count; nothing here limits its length.
                remark_tips.setText(""+s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too fast after the previous one. This covers every id below,
        // including back.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();

        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_moreinfo_layout){
            // Opens the more-info editor with the current data under request code 54008;
            // onActivityResult replaces the data with the returned object.
            Intent intent = new Intent(this,GalnoVexCommMoreinfoEditActivity.class);
            intent.putExtra("order_otherinfo",pageInfoPojo.getMoreInfoPojo());
            startActivityForResult(intent,54008);

        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_arrivetime_layout){
            Calendar nowCalendar = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            // The range runs from now to one year ahead, and the setType flags below show only the
            // hour and minute wheels.
            maxDate.add(Calendar.YEAR, 1);
            /**时间选择器 */
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Writes the pick back in the same pattern the save paths validate.
                    arrivetime.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
                }
            })
                    .setType(new boolean[]{false,false,false,true,true,false})//只显示时、分
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择进店时间")//标题
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(0xFF0000FF)//确定按钮文字颜色
                    .setCancelColor(0xFF0000FF)//取消按钮文字颜色
                    .setDate(nowCalendar)//如果不设置的话，默认是系统时间
                    .setRangDate(minDate, maxDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            pvTime.show();
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_amount_decrement){//减
            // Never goes below 1: "3" becomes "2", while "1" stays "1".
            int num = BL_StringUtil.getIntFromString(amount.getText().toString());
            if(num > 1){
                num = num - 1;
                amount.setText(""+num);
            }
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_amount_increment){//加
            // No upper limit is applied to the visitor count.
            int num = BL_StringUtil.getIntFromString(amount.getText().toString());
            num = num + 1;
            amount.setText(""+num);
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_leavetime_layout){
            final Calendar nowCalendar = Calendar.getInstance();
            // Both the initial and the maximum value are the current time, so a leave time later
            // than now cannot be picked.
            TimePickerDialog.Builder timeDialogBuilder = new TimePickerDialog.Builder()
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                            // An arrive time that fails to parse counts as 0, so any pick is
                            // accepted. Otherwise the leave time must be strictly later than the
                            // arrive time: with arrive 10:30, a pick of 10:30 shows the tip and
                            // leaves the field unchanged, while 10:31 is written.
                            long arrive_time = ((DateUtil.isValidDateString(arrivetime.getText().toString(),"yyyy-MM-dd HH:mm")) ? DateUtil.dateStringToLong(arrivetime.getText().toString(),"yyyy-MM-dd HH:mm") : 0L);
                            if(arrive_time >= millseconds){
                                showTipsDialog(R.string.module_flow_leave_time_greater_than_current_time);
                                return;
                            }
                            leavetime.setText(DateUtil.longToDateString(millseconds,"yyyy-MM-dd HH:mm"));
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
                    .setCurrentMillseconds(nowCalendar.getTimeInMillis())
                    .setMaxMillseconds(nowCalendar.getTimeInMillis())
                    .setThemeColor(getResources().getColor(R.color.bl_bg_light_gray))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.bl_tc_light_gray))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.bl_tc_dark_gray))
                    .setWheelItemTextSize(14);
            timeDialogBuilder.build().show(getSupportFragmentManager(), "all");

        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_custel_search){//手机号检索
            // Sends the typed phone to the search list; the result comes back under
            // START_ACTIVITY_FLOW_TEL_BAND.
            Intent intent = new Intent(this, Module_Flow_MB_TelBandListActivity.class);
            intent.putExtra("tel", BL_StringUtil.toValidString(custel_input.getText().toString()));
            startActivityForResult(intent, AppConstant.START_ACTIVITY_FLOW_TEL_BAND);
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_cusname_search){//姓名检索
            // Sends the typed name under the same "tel" key and request code as the phone search,
            // so onActivityResult handles both results in one branch.
            Intent intent = new Intent(this, Module_Flow_MB_TelBandListActivity.class);
            intent.putExtra("tel", BL_StringUtil.toValidString(cusname_input.getText().toString()));
            startActivityForResult(intent, AppConstant.START_ACTIVITY_FLOW_TEL_BAND);
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_carinfo_layout){//车系选择
            // Opens vehicle selection with type "2"; the result fills all four vehicle ids in
            // pageInfoPojo.
            Intent intent = new Intent(this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", "2");
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CARINFO);
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_cussource_layout){//客户来源
            // The result comes back under GOTO_SOURCE with up to three label beans.
            Intent intent = new Intent(this, GalnoVexCommCusTagActivity.class);
            intent.putExtra("page_from", "flow_add");
            startActivityForResult(intent, AppConstant.GOTO_SOURCE);
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_drive_layout){
            //试驾
            if(BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 11 || BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 12){
                // A phone of 11 or 12 characters is first checked for an existing flow (code 3).
                // Any other length, including an empty field, saves and opens the test-drive page
                // directly.
                doAcitonCheckFlowExist(3);
            }else{
                doActionDriveSaveFlow();
            }
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_order_layout){
            //订单
            if(BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 11 || BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 12){
                // Same rule as the test-drive button, with code 4 leading to
                // doActionOrderSaveFlow.
                doAcitonCheckFlowExist(4);
            }else{
                doActionOrderSaveFlow();
            }

        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_invalid_layout){
            //无效
            if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP)){
                // A visit can be marked invalid only while it is unlinked, has valid arrive and
                // leave times, and has an empty phone field. Each failing rule shows its own tip
                // and stops.
                showTipsDialog(R.string.module_flow_error_flow_invalid_band_cluecus);
                return;
            }
            if(band_with.equals(FLOW_EDIT_BAND_WITH_CUS)){
                showTipsDialog(R.string.module_flow_error_flow_invalid_band_cus);
                return;
            }
            if(!DateUtil.isValidDateString(arrivetime.getText().toString(),"yyyy-MM-dd HH:mm")){
                showTipsDialog(R.string.module_flow_error_flow_add_null_arrivetime);
                return;
            }
            if(!DateUtil.isValidDateString(leavetime.getText().toString(),"yyyy-MM-dd HH:mm")){
                showTipsDialog(R.string.module_flow_error_flow_invalid_null_leavetime);
                return;
            }
            //已填写电话
            if(BL_StringUtil.isValidString(custel_input.getText().toString())){
                showTipsDialog(R.string.module_flow_error_flow_invalid_has_tel);
                return;
            }
            // The confirm dialog is 70% of nowwidth wide; only its confirm item starts
            // doActionInvalid.
            DialogSalesFlowInvalid dialog = new DialogSalesFlowInvalid(GalnoVexFlowEditArchiveActivity.this,
                    (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                    BL_StringUtil.toValidString(getResources().getString(R.string.module_flow_error_flow_invalid_none_tel)), new DialogSalesFlowInvalid.ItemClickListener() {
                @Override
                public void itemOnClick(int position,String reason) {
                    if(position == DialogSalesFlowInvalid.DIALOG_FLOWINVALID_SURE){
                        doActionInvalid();
                    }
                }
            });
            dialog.show();
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_save_layout){
            //保存
            if(!DateUtil.isValidDateString(arrivetime.getText().toString(),"yyyy-MM-dd HH:mm")){
                // Saving requires only a valid arrive time. A phone of 11 or 12 characters goes
                // through the existing-flow check (code 1), and any other phone saves directly.
                showTipsDialog(R.string.module_flow_error_flow_add_null_arrivetime);
                return;
            }
            if(BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 11 || BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 12){
                doAcitonCheckFlowExist(1);
            }else{
                doActionSaveNew();
            }
        }
        else if(view.getId() == R.id.yy_bmp_flow_afea_archive_layout){
            //建档
            //检查提交的数据
            if(!DateUtil.isValidDateString(arrivetime.getText().toString(),"yyyy-MM-dd HH:mm")){
                // The rules run in this order and the first failure shows its tip and stops:
                // arrive time, name, phone present, phone prefix and length, sex, level, all four
                // vehicle ids, then source tags.
                showTipsDialog(R.string.module_flow_error_flow_add_null_arrivetime);
                return;
            }
            if(!BL_StringUtil.isValidString(cusname_input.getText().toString())){
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cusname);
                return;
            }
            if(!BL_StringUtil.isValidString(custel_input.getText().toString())){
                showTipsDialog(R.string.module_flow_error_flow_tocus_wrong_custel);
                return;
            }
            // Only numbers starting with 1 or 0 pass this rule.
            if(!(String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") || String.valueOf(custel_input.getText().toString().charAt
                    (0)).equals("0"))){
                showTipsDialog(R.string.module_flow_error_cusadd_wrong_phone_or_telephone);
                return;
            }
            // A number starting with 1 must be exactly 11 characters, and one starting with 0 must
            // be 11 or 12. For example, "13800138000" passes, "0101234567" (10 characters) fails,
            // and "010123456789" (12 characters) passes.
            if(String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") && !(custel_input.getText().length() == 11)){
                showTipsDialog(R.string.module_flow_error_cusadd_wrong_phone);
                return;
            }
            if(String.valueOf(custel_input.getText().toString().charAt(0)).equals("0") && !(custel_input.getText().length() >= 11 && custel_input.getText
                    ().length() < 13)){
                showTipsDialog(R.string.module_flow_error_cusadd_wrong_telephone);
                return;
            }
            if(cussex_rg.getCheckedRadioButtonId() == -1){
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cussex);
                return;
            }
            if(!BL_StringUtil.isValidString(getChooseLevel())){
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_cuslevel);
                return;
            }
            // Brand, series, model and config ids must all be set, as they are after a vehicle
            // selection or after a fill from a clue, customer or details reply.
            if(!BL_StringUtil.isValidString(pageInfoPojo.getBrandId()) || !BL_StringUtil.isValidString(pageInfoPojo.getSeriesId()) || !BL_StringUtil.isValidString
                    (pageInfoPojo.getModelId()) || !BL_StringUtil.isValidString(pageInfoPojo.getConfigId())){
                showTipsDialog(R.string.module_flow_error_flow_tocus_null_carinfo);
                return;
            }
            if(!YY_AppUtil.isValidCusTag(pageInfoPojo.getCusTagOne(), pageInfoPojo.getCusTagTwo(),
                    pageInfoPojo.getCusTagThree(), pageInfoPojo.getCusTagAll())){
                showTipsDialog(R.string.module_flow_error_cusedit_null_cussource);
                return;
            }
            // A visit already linked to a customer with a known id is archived at once with status
            // "10011001". Otherwise checkSubmersibleData first searches customers by phone.
            if(band_with.equals(FLOW_EDIT_BAND_WITH_CUS) && BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
                doActionArchive("10011001");
                return;
            }
            checkSubmersibleData();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Brand name is set empty, so spliceCarinfo gets an empty brand along with the series,
        // model and config names. The text is redrawn even when the extra is missing.
        if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) {
            if (null != data && data.hasExtra("vehicleSystem") && data.getSerializableExtra("vehicleSystem") != null
                    && data.getSerializableExtra("vehicleSystem") instanceof VehicleSystemThree) {
                VehicleSystemThree vehicleSystemThree = (VehicleSystemThree) data.getSerializableExtra("vehicleSystem");
                pageInfoPojo.setBrandId(BL_StringUtil.toValidString(vehicleSystemThree.getLINK_ID_ONE()));
                pageInfoPojo.setBrandName("");
                pageInfoPojo.setSeriesId(BL_StringUtil.toValidString(vehicleSystemThree.getID_ONE()));
                pageInfoPojo.setSeriesName(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_ONE()));
                pageInfoPojo.setModelId(BL_StringUtil.toValidString(vehicleSystemThree.getID_TWO()));
                pageInfoPojo.setModelName(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_TWO()));
                pageInfoPojo.setConfigId(BL_StringUtil.toValidString(vehicleSystemThree.getID_THREE()));
                pageInfoPojo.setConfigName(BL_StringUtil.toValidString(vehicleSystemThree.getCODE_NAME_THREE()));
            }
            carinfo.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()),
                    BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()),
                    BL_StringUtil.toValidString(pageInfoPojo.getModelName()),
                    BL_StringUtil.toValidString(pageInfoPojo.getConfigName()), ""));
        }else if(resultCode == RESULT_OK && requestCode == 54008){
            if (null != data && data.hasExtra("result_otherinfo") && data.getSerializableExtra("result_otherinfo") != null
                    && data.getSerializableExtra("result_otherinfo") instanceof YybjCusMoreInfoPojo) {
                pageInfoPojo.setMoreInfoPojo((YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo"));
            }
        }else if(resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_FLOW_TEL_BAND){
            // A missing or empty "band" extra means NONE.
            if(null != data && data.hasExtra("band") && BL_StringUtil.isValidString(data.getStringExtra("band"))){
                band_with = data.getStringExtra("band");
            }else{
                band_with = FLOW_EDIT_BAND_WITH_NONE;
            }
            // With NONE only the phone text is written. That runs the phone watcher, which may
            // start doActionCheckTel for an 11 or 12 character number.
            if(band_with.equals(FLOW_EDIT_BAND_WITH_NONE)){
                if (null != data && data.hasExtra("tel")) {
                    custel_input.setText(BL_StringUtil.toValidString(data.getStringExtra("tel")));
                }
            }else if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP)){
                // Links to an in-shop clue: the clue id is stored as the customer id, the action
                // id is cleared and the task id is kept.
                if(null != data && data.hasExtra("inshop_pojo") && data.getSerializableExtra("inshop_pojo") != null
                        && data.getSerializableExtra("inshop_pojo") instanceof FlowPopClueInshopListBean){
                    FlowPopClueInshopListBean inshop_pojo = (FlowPopClueInshopListBean) data.getSerializableExtra("inshop_pojo");
                    pageInfoPojo.setCusId(BL_StringUtil.toValidString(inshop_pojo.getClueId()));
                    pageInfoPojo.setActionId("");
                    pageInfoPojo.setTaskId(BL_StringUtil.toValidString(inshop_pojo.getTaskId()));
                    fillLayoutByInviteInfo(inshop_pojo);
                }
            }else if(band_with.equals(FLOW_EDIT_BAND_WITH_CUS)){
                // Links to an existing customer: its id and action id are stored and the task id
                // is cleared, so no taskId is sent.
                if(null != data && data.hasExtra("cus_pojo") && data.getSerializableExtra("cus_pojo") != null
                        && data.getSerializableExtra("cus_pojo") instanceof FlowPopCusListBean){
                    FlowPopCusListBean cus_pojo = (FlowPopCusListBean) data.getSerializableExtra("cus_pojo");
                    pageInfoPojo.setCusId(BL_StringUtil.toValidString(cus_pojo.getId()));
                    pageInfoPojo.setActionId(BL_StringUtil.toValidString(cus_pojo.getActionId()));
                    pageInfoPojo.setTaskId("");
                    fillLayoutByCusInfo(cus_pojo);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_SOURCE){
            // Each level's bean and tag is replaced only when the result carries it, so a level
            // left out keeps its previous value.
            if (null != data && data.hasExtra("cueLabelOne") && data.getSerializableExtra("cueLabelOne") != null
                    && data.getSerializableExtra("cueLabelOne") instanceof CueLableBean) {
                cueLableBeanOne = (CueLableBean) data.getSerializableExtra("cueLabelOne");
                pageInfoPojo.setCusTagOne(cueLableBeanOne.getCLUE_NAME());
            }
            if (null != data && data.hasExtra("cueLabelTwo") && data.getSerializableExtra("cueLabelTwo") != null
                    && data.getSerializableExtra("cueLabelTwo") instanceof CueLableBean) {
                cueLableBeanTwo = (CueLableBean) data.getSerializableExtra("cueLabelTwo");
                pageInfoPojo.setCusTagTwo(cueLableBeanTwo.getCLUE_NAME());
            }
            if (null != data && data.hasExtra("cueLabelThree") && data.getSerializableExtra("cueLabelThree") != null
                    && data.getSerializableExtra("cueLabelThree") instanceof CueLableBean) {
                cueLableBeanThree = (CueLableBean) data.getSerializableExtra("cueLabelThree");
                pageInfoPojo.setCusTagThree(cueLableBeanThree.getCLUE_NAME());
            }
            // Joins the tags with "-": one "A", two "B" and a blank three give "A-B", while three
            // "C" gives "A-B-C".
            if(BL_StringUtil.isBlank(pageInfoPojo.getCusTagThree())){
                pageInfoPojo.setCusTagAll(pageInfoPojo.getCusTagOne() + "-" + pageInfoPojo.getCusTagTwo());
            }else{
                pageInfoPojo.setCusTagAll(pageInfoPojo.getCusTagOne() + "-" + pageInfoPojo.getCusTagTwo() + "-" + pageInfoPojo.getCusTagThree());
            }
            // The shown text is built from the three beans rather than from pageInfoPojo's tags.
            cussource.setText(YY_AppUtil.spliceCusTag(BL_StringUtil.toValidString(cueLableBeanOne.getCLUE_NAME()),
                    BL_StringUtil.toValidString(cueLableBeanTwo.getCLUE_NAME()),
                    BL_StringUtil.toValidString(cueLableBeanThree.getCLUE_NAME()),""));

        }else if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_STATIC_EXPERIENCE){
            // Only a path that getImgSaveFile reports as valid is compressed; compressPic then
            // uploads the result.
            if(BL_StringUtil.isValidString(BL_AppUtil.getImgSaveFile(this, "static_experience.jpg", false))){
                compressPic("static_experience.jpg");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<String> event){
        if(event == null || !BL_StringUtil.isValidString(event.getMessageId())){
            return;
        }
        // Only refresh events for this page are handled. A non-empty payload becomes the customer
        // id, and an existing flow is reloaded from the server.
        if (event.getMessageId().equals(AppConstant.EB_FLOW_ARCHIVE_REFRESH) && event.isRefresh()){
            if(BL_StringUtil.isValidString(event.getData())){
                pageInfoPojo.setCusId(event.getData());
            }
            if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
                doActionGetDetails();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the levels from the local table off the main thread, then continues with the details
     * fetch so that filling can match the saved level against the loaded list.
     */
    private void doActionGetLevel(){
        //读取本地字典表
        showLoadingDialog();
        // The flatMap runs on the new thread, appends one checked-state wrapper per stored level
        // with the first one checked, and emits true when any rows exist and false when none do.
        Observable.just(true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        List<YyDictCusLevelPojo> level_data = YY_SqlLiteUtil.getCusLevelList(GalnoVexFlowEditArchiveActivity.this);
                        if(level_data != null &&  level_data.size() > 0){
                            for(int i=0;i<level_data.size();i++){
                                if(i == 0){
                                    cuslevel_data.add(new CusLevelBeanCheckedPojo(true, level_data.get(i)));
                                }else{
                                    cuslevel_data.add(new CusLevelBeanCheckedPojo(false, level_data.get(i)));
                                }
                            }
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The loading dialog opened here stays up into doActionGetDetails when a
                        // flow id exists, and that method closes it. For a new visit it closes
                        // here.
                        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
                            doActionGetDetails();
                        }else{
                            closeLoadingDialog();
                        }
                        // On true the adapter is told the list changed; on false, meaning no
                        // stored levels, a tip is shown.
                        if(aBoolean){
                            cuslevel_adapter.notifyDataSetChanged();
                        }else{
                            showTipsDialog(R.string.yy_basis_error_get_level);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure still goes on to the details fetch for an existing flow, so
                        // the rest of the page loads even without levels.
                        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
                            doActionGetDetails();
                        }else{
                            closeLoadingDialog();
                        }
                        showTipsDialog(R.string.yy_basis_error_get_level);
                    }
                });
    }

    /**
     * Fetches one flow by id with the stored cookie and role and fills the page from the reply. A
     * failed status shows the server message, or a default text when there is none.
     */
    private void doActionGetDetails(){
        showLoadingDialog();
        Map<String, String> mapdata = new HashMap<>();
        mapdata.put("ID", BL_StringUtil.toValidString(pageInfoPojo.getFlowId()));
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getFlowDetails(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        mapdata)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowDetailsPojo> result) throws Exception {
                        closeLoadingDialog();
                        if(result != null && result.isStatus() && result.getData() != null){
                            // A task id links the visit to an in-shop clue and wins over a
                            // customer id. With neither, band_with keeps its current value.
                            if(BL_StringUtil.isValidString(result.getData().getTASK_ID())){
                                band_with = FLOW_EDIT_BAND_WITH_INSHOP;
                            }else if(BL_StringUtil.isValidString(result.getData().getPOTENTIAL_CUSTOMER_ID())){
                                band_with = FLOW_EDIT_BAND_WITH_CUS;
                            }
                            // These ids are set before filling the views; the fill writes the
                            // phone into pageInfoPojo first, so the watcher sees an equal number
                            // and starts no lookup.
                            pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().getPOTENTIAL_CUSTOMER_ID()));
                            pageInfoPojo.setActionId("");
                            pageInfoPojo.setTaskId(BL_StringUtil.toValidString(result.getData().getTASK_ID()));
                            fillLayoutByFlowDetails(result.getData());
                        }else if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                            showTipsDialog(result.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /**
     * Looks up the typed phone, first among in-shop clues and then among customers, and links the
     * visit to the first match found.
     */
    private void doActionCheckTel(){
        if(getLoadingDialog() != null){
            // Auto-close is turned off so the dialog stays up across both requests; every terminal
            // callback below turns it back on and closes it.
            getLoadingDialog().setCanAutoClose(false).show();
        }
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueInshopListByTel(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        BL_StringUtil.toValidString(custel_input.getText().toString()))
                .subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<FlowPopClueInshopListBean>, ObservableSource<NormalListResult<FlowPopCusListBean>>>() {
                    @Override
                    public ObservableSource<NormalListResult<FlowPopCusListBean>> apply(final NormalListResult<FlowPopClueInshopListBean> result) throws Exception {
                        // The first clue in the reply is used. This flatMap runs off the main
                        // thread, so view work is posted with runOnUiThread, and returning empty
                        // skips the consumer and goes straight to the completion action.
                        if(result != null && result.getData() != null && result.getData().size() > 0){
                            band_with = FLOW_EDIT_BAND_WITH_INSHOP;
                            pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().get(0).getClueId()));
                            pageInfoPojo.setTaskId(BL_StringUtil.toValidString(result.getData().get(0).getTaskId()));
                            pageInfoPojo.setActionId("");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The tip names the clue's adviser in quotes, and only when a
                                    // name is present; the fill happens either way.
                                    if(BL_StringUtil.isValidString(result.getData().get(0).getAdviserName())){
                                        showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.module_flow_error_phone_has_cus), "\"" + BL_StringUtil.toValidString(result.getData().get(0).getAdviserName()) + "\""));
                                    }
                                    fillLayoutByInviteInfo(result.getData().get(0));
                                }
                            });
                            return Observable.empty();
                        }
                        // With no clue match, a second request searches customers by the same
                        // number; its reply reaches the consumer below.
                        return NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .getCusListByTel(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"),
                                        BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "approle"),
                                        custel_input.getText().toString());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<FlowPopCusListBean>>() {
                    @Override
                    public void accept(NormalListResult<FlowPopCusListBean> result) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // The first customer in the reply is linked and filled. The tip naming its
                        // employee appears only when a name is present.
                        if(result != null && result.getData() != null && result.getData().size() > 0){
                            if(BL_StringUtil.isValidString(result.getData().get(0).getEmployeeName())){
                                showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.module_flow_error_phone_has_cus), "\"" + BL_StringUtil.toValidString(result.getData().get(0).getEmployeeName()) + "\""));
                            }
                            band_with = FLOW_EDIT_BAND_WITH_CUS;
                            pageInfoPojo.setTaskId("");
                            pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().get(0).getId()));
                            pageInfoPojo.setActionId(BL_StringUtil.toValidString(result.getData().get(0).getActionId()));
                            fillLayoutByCusInfo(result.getData().get(0));
                        }else{
                            cussource_layout.setEnabled(true);
                            cussource_layout_show_tips.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A failed lookup also re-enables the source picker, then shows the
                        // matching-error tip.
                        cussource_layout.setEnabled(true);
                        cussource_layout_show_tips.setVisibility(View.VISIBLE);
                        showTipsDialog(R.string.module_flow_error_phone_matching_anomaly);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });

    }

    /**
     * Runs before archiving an unlinked visit. A customer found by phone is linked and archived
     * with status "10011001"; otherwise archiving goes on through the existing-flow check or
     * directly.
     */
    private void checkSubmersibleData(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getCusListByTel(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        custel_input.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<FlowPopCusListBean>>() {
                    @Override
                    public void accept(NormalListResult<FlowPopCusListBean> result) throws Exception {
                        // Fills the page from the first matching customer before archiving, so
                        // fillCusInfo in doActionArchive reads that customer's details.
                        if(result != null && result.getData() != null && result.getData().size() > 0){
                            pageInfoPojo.setTaskId("");
                            pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().get(0).getId()));
                            pageInfoPojo.setActionId(BL_StringUtil.toValidString(result.getData().get(0).getActionId()));
                            fillLayoutByCusInfo(result.getData().get(0));
                            doActionArchive("10011001");
                        }else{
                            // Numbers of 11 or 12 characters go through the existing-flow check
                            // with code 2; other lengths archive with no status.
                            if(BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 11 || BL_StringUtil.toValidString(custel_input.getText().toString()).length() == 12){
                                doAcitonCheckFlowExist(2);
                            }else{
                                doActionArchive("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Asks the server whether another flow already uses this phone; flowId is empty for a new
     * visit. code picks the action run when no such flow is reported: 1 save, 2 archive, 3 test
     * drive, 4 order.
     */
    private void doAcitonCheckFlowExist(final int code){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> body_map = new HashMap<>();
        body_map.put("flowId", BL_StringUtil.isValidString(pageInfoPojo.getFlowId()) ? pageInfoPojo.getFlowId() : "");
        body_map.put("mobilePhone", BL_StringUtil.toValidString(custel_input.getText().toString()));
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .checkFlowExist(BL_SpUtil.getString(this, "cookie"),
                                BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "approle"),
                                body_map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowCheckFlowExistPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowCheckFlowExistPojo> result) throws Exception {
                        // A reply naming an employee means the number is taken; the tip names that
                        // employee and no action runs.
                        if(result != null && result.isStatus() && result.getData() != null && BL_StringUtil.isValidString(result.getData().getEMPLOYEE_NAME())){
                            if(getLoadingDialog() != null){
                                getLoadingDialog().setCanAutoClose(true).close();
                            }
                            if(BL_StringUtil.isValidString(result.getData().getEMPLOYEE_NAME())){
                                showTipsDialog(String.format(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.module_flow_error_phone_has_flow), "\"" + BL_StringUtil.toValidString(result.getData().getEMPLOYEE_NAME()) + "\""));
                            }
                        }else{
                            // A code outside 1 to 4 runs nothing, and the completion action still
                            // closes the loading dialog.
                            switch (code){
                                case 1:
                                    //保存
                                    doActionSaveNew();
                                    break;
                                case 2:
                                    //建档
                                    doActionArchive("");
                                    break;
                                case 3:
                                    //试驾
                                    doActionDriveSaveFlow();
                                    break;
                                case 4:
                                    //订单
                                    doActionOrderSaveFlow();
                                    break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });


    }

    /**
     * 无效流程
     */
    private void doActionInvalid(){
        // Sends the visit with flag "0" and status "10011002". It closes the page with RESULT_OK
        // on success and stays open with a tip on failure.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // Copies the current view values into pageInfoPojo, so the body below reads the typed
        // name, phone, sex, level and remark rather than older ones.
        fillCusInfo();
        Map<String, Object> body_map = new HashMap<>();
        //登录身份
        body_map.put("appRole", BL_SpUtil.getString(this, "approle"));
        //修改新增字段
        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            body_map.put("id", pageInfoPojo.getFlowId());
        }
        // flag is "0" on every save path here except doActionArchive, which sends "1".
        body_map.put("flag", "0");
        //任务id，有就传，没有不传
        if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(pageInfoPojo.getTaskId())){
            body_map.put("taskId", pageInfoPojo.getTaskId());
        }
        //潜客信息id，有就传，没有就不传
        if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
            body_map.put("potentialCustomerId", pageInfoPojo.getCusId());
        }
        //客户状态
        body_map.put("status","10011002");
        //客户姓名
        body_map.put("customerName",BL_StringUtil.toValidString(pageInfoPojo.getName().trim()));
        //手机号
        body_map.put("mobilePhone",BL_StringUtil.toValidString(pageInfoPojo.getTel().trim()));
        //性别 10021001 男 10021002 女
        body_map.put("gender",BL_StringUtil.toValidString(pageInfoPojo.getSex().trim()));
        //到店时间
        body_map.put("arriveDate",BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        //到店人员
        body_map.put("arrivePeopleNum",BL_StringUtil.toValidString(amount.getText().toString().trim()));
        //销售顾问(登录人工号)
        body_map.put("salesConsultant",BL_StringUtil.toValidString(sp.getString("employee_no", "")));
        //客户级别
        if(BL_StringUtil.isValidString(getChooseLevel())){
            // passengerLevel is added only when a level is selected; the other save paths always
            // send it, even when empty.
            body_map.put("passengerLevel",getChooseLevel());
        }
        //备注
        body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark().trim()));
        //意向品牌编码
        body_map.put("inteBrand", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        //意向车系编码
        body_map.put("inteCarSeries",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        //意向配置编码
        body_map.put("inteYearStyle",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        //意向车型编码
        body_map.put("inteCarType",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        //意向颜色编码
        body_map.put("inteColour","");
        //离店时间
        if(BL_StringUtil.isValidString(leavetime.getText().toString())){
            body_map.put("leaveTime",BL_StringUtil.toValidString(leavetime.getText().toString()));
        }
        // Adds the shared fields (WeChat name, source tags, image ids, more-info). None of their
        // keys match the ones set above, so putAll only adds.
        body_map.putAll(savePassengerFlow());

        // page_uuid goes with the request so that a repeated submit can be recognised; its renewal
        // rules are applied in the callbacks below.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .addOrUpdatePassengerFlowInfo(BL_SpUtil.getString(this, "cookie"),BL_StringUtil.toValidString(page_uuid),NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowSavePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowSavePojo> result) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(result != null && result.isStatus()){
                            // Success renews the token, so the next submit is treated as a new
                            // request.
                            page_uuid = BL_StringUtil.getNewUuid();
                            if(BL_StringUtil.isValidString(result.getMsg())){
                                new BL_ToastBottomTips(GalnoVexFlowEditArchiveActivity.this, result.getMsg()).show();
                            }else{
                                new BL_ToastBottomTips(GalnoVexFlowEditArchiveActivity.this, R.string.bl_succ_savedata).show();
                            }
                            //回调
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            // The token is kept only when the reply data carries
                            // AppConstant.SUBMIT_REPEATED_CODE. A null result, a null data object
                            // or any other code renews it.
                            if(!(result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                showTipsDialog(result.getMsg());
                            }else{
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Saves the visit with flag "0" and finishes with RESULT_OK on success. It differs from
     * doActionInvalid in sending no status and always sending passengerLevel from pageInfoPojo.
     */
    private void doActionSaveNew(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        fillCusInfo();
        Map<String, Object> body_map = new HashMap<>();
        //登录身份
        body_map.put("appRole", BL_SpUtil.getString(this, "approle"));
        body_map.put("flag", "0");
        //修改新增字段
        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            // With a flow id the request updates that flow; without one it creates a new one.
            body_map.put("id", pageInfoPojo.getFlowId());
        }
        //任务id，有就传，没有不传
        if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(pageInfoPojo.getTaskId())){
            // taskId is sent only for a visit linked to an in-shop clue that has a task id.
            body_map.put("taskId", pageInfoPojo.getTaskId());
        }
        //潜客信息id，有就传，没有就不传
        if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
            body_map.put("potentialCustomerId", pageInfoPojo.getCusId());
        }

        //客户姓名
        body_map.put("customerName",BL_StringUtil.toValidString(pageInfoPojo.getName().trim()));
        //手机号
        body_map.put("mobilePhone",BL_StringUtil.toValidString(pageInfoPojo.getTel().trim()));
        //性别 10021001 男 10021002 女
        body_map.put("gender",BL_StringUtil.toValidString(pageInfoPojo.getSex().trim()));
        //到店时间
        body_map.put("arriveDate",BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        //到店人员
        body_map.put("arrivePeopleNum",BL_StringUtil.toValidString(amount.getText().toString().trim()));
        //销售顾问
        body_map.put("salesConsultant",BL_StringUtil.toValidString(sp.getString("employee_no", "")));
        //客户级别
        body_map.put("passengerLevel",BL_StringUtil.toValidString(pageInfoPojo.getLevel().trim()));
        //备注
        body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark().trim()));
        //意向品牌编码
        body_map.put("inteBrand", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        //意向车系编码
        body_map.put("inteCarSeries",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        //意向车型编码
        body_map.put("inteCarType",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        //意向配置编码
        body_map.put("inteYearStyle",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        //意向颜色编码
        body_map.put("inteColour","");
        //离店时间
        if(BL_StringUtil.isValidString(leavetime.getText().toString())){
            body_map.put("leaveTime",BL_StringUtil.toValidString(leavetime.getText().toString()));
        }
        // Merges the shared fields last, after all the fixed keys are in place.
        body_map.putAll(savePassengerFlow());

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .addOrUpdatePassengerFlowInfo(BL_SpUtil.getString(this, "cookie"),BL_StringUtil.toValidString(page_uuid),NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyFlowSavePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowSavePojo> result) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(result != null && result.isStatus()){
                            // Renewed before finish, matching the other success paths.
                            page_uuid = BL_StringUtil.getNewUuid();
                            if(BL_StringUtil.isValidString(result.getMsg())){
                                new BL_ToastBottomTips(GalnoVexFlowEditArchiveActivity.this, result.getMsg()).show();
                            }else{
                                new BL_ToastBottomTips(GalnoVexFlowEditArchiveActivity.this, R.string.bl_succ_savedata).show();
                            }
                            //回调
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            // Same token rule as doActionInvalid: only the repeated-submit code
                            // keeps it.
                            if(!(result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                showTipsDialog(result.getMsg());
                            }else{
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Saves the visit with flag "1", then either stops on an existing customer or adds a new
     * customer and marks its clue. status is sent only when non-empty.
     */
    private void doActionArchive(String status){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // Reset on every run. A failure raised before the first reply then counts as "3", and the
        // error handler shows a tip and keeps the page open.
        IS_cus_id = "3";
        fillCusInfo();
        Map<String, Object> body_map = new HashMap<>();
        //登录身份
        body_map.put("appRole", BL_SpUtil.getString(this, "approle"));
        body_map.put("flag", "1");
        //修改新增字段
        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            body_map.put("id", pageInfoPojo.getFlowId());
        }
        // checkSubmersibleData and the existing-flow check pass "" when no customer was found,
        // which leaves status out of the body.
        if(BL_StringUtil.isValidString(status)){
            //客户状态
            body_map.put("status",status);
        }
        //任务id，有就传，没有不传
        if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(pageInfoPojo.getTaskId())){
            body_map.put("taskId", pageInfoPojo.getTaskId());
        }
        //潜客信息id，有就传，没有就不传
        if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
            body_map.put("potentialCustomerId", pageInfoPojo.getCusId());
        }

        //客户姓名
        body_map.put("customerName",BL_StringUtil.toValidString(pageInfoPojo.getName().trim()));
        //手机号
        body_map.put("mobilePhone",BL_StringUtil.toValidString(pageInfoPojo.getTel().trim()));
        //性别 10021001 男 10021002 女
        body_map.put("gender",BL_StringUtil.toValidString(pageInfoPojo.getSex().trim()));
        //到店时间
        body_map.put("arriveDate",BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        //到店人员
        body_map.put("arrivePeopleNum",BL_StringUtil.toValidString(amount.getText().toString().trim()));
        //销售顾问(登录人工号)
        body_map.put("salesConsultant",BL_StringUtil.toValidString(BL_SpUtil.getString(this, "employee_no")));
        //客户级别
        body_map.put("passengerLevel",BL_StringUtil.toValidString(pageInfoPojo.getLevel().trim()));
        //备注
        body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark().trim()));
        //意向品牌编码
        body_map.put("inteBrand", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        //意向车系编码
        body_map.put("inteCarSeries",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        //意向配置编码
        body_map.put("inteYearStyle",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        //意向车型编码
        body_map.put("inteCarType",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        //意向颜色编码
        body_map.put("inteColour","");
        //离店时间
        if(BL_StringUtil.isValidString(leavetime.getText().toString())){
            body_map.put("leaveTime",BL_StringUtil.toValidString(leavetime.getText().toString()));
        }
        body_map.putAll(savePassengerFlow());

        // Three requests run in sequence on the network thread: save the flow, add the customer,
        // update the clue. Any step can end the chain with an error that carries a message.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .addOrUpdatePassengerFlowInfo(BL_SpUtil.getString(this, "cookie"),BL_StringUtil.toValidString(page_uuid),NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyFlowSavePojo>, ObservableSource<NormalPojoResult<YyCusAddResultPojo>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<YyCusAddResultPojo>> apply(NormalPojoResult<YyFlowSavePojo> result) throws Exception {
                        if(result != null && result.isStatus() && result.getData() != null){
                            // Renewed before the add-customer request is built, so that request
                            // carries the fresh token.
                            page_uuid = BL_StringUtil.getNewUuid();
                            // A customer id in the save reply ends the chain as an error carrying
                            // the reply message. IS_cus_id becomes "2" when the message equals the
                            // fixed text compared here and "1" for any other message, and either
                            // value makes the error handler close the page.
                            if(BL_StringUtil.isValidString(result.getData().getPOTENTIAL_CUSTOMER_ID())){
                                if(result != null && BL_StringUtil.isValidString(result.getMsg()) && BL_StringUtil.toValidString(result.getMsg()).equals("该电话已建档")){
                                    IS_cus_id = "2";
                                }else{
                                    IS_cus_id = "1";
                                }
                                if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                    return Observable.error(new Throwable(BL_StringUtil.toValidString(result.getMsg())));
                                }
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_unknown)));
                            }else{
                                // Without a customer id, the new flow id and clue id are stored in
                                // pageInfoPojo and reused below as cusId, clueRecordId and, later,
                                // in the clue update.
                                IS_cus_id = "3";
                                pageInfoPojo.setFlowId(BL_StringUtil.toValidString(result.getData().getID()));
                                pageInfoPojo.setClueId(BL_StringUtil.toValidString(result.getData().getCLUE_RECORD_ID()));
                                Map<String, Object> body_map = new HashMap<>();
                                //流程id
                                body_map.put("cusId",BL_StringUtil.toValidString(pageInfoPojo.getFlowId()));
                                //线索id
                                body_map.put("clueRecordId",BL_StringUtil.toValidString(pageInfoPojo.getClueId()));
                                //人流录入情况
                                if(band_with.equals(FLOW_EDIT_BAND_WITH_NONE)){
                                    body_map.put("clueType",15421002);
                                }else if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP)){
                                    body_map.put("clueType",15421001);
                                }
                                //登录身份
                                body_map.put("appRole",sp.getString("approle", ""));
                                //客户姓名
                                body_map.put("customerName",BL_StringUtil.toValidString(result.getData().getCUSTOMER_NAME()));
                                //手机号
                                body_map.put("mobilePhone",BL_StringUtil.toValidString(result.getData().getMOBILE_PHONE()));
                                //客户类型
                                body_map.put("customerType","");
                                //性别 10021001 男 10021002 女
                                body_map.put("gender",""+result.getData().getGENDER());
                                //意向级别
                                body_map.put("intentLevel",BL_StringUtil.toValidString(pageInfoPojo.getLevel()));
                                //-意向集合
                                List<Map<String, String>> intent_list = new ArrayList<>();
                                // The intent list holds one entry built from the four vehicle ids
                                // in pageInfoPojo.
                                Map<String, String> intent_map = new HashMap<>();
                                //意向品牌编码
                                intent_map.put("intentBrandId",BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
                                //意向车系编码
                                intent_map.put("intentSeriesId",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
                                //意向车型编码
                                intent_map.put("intentModelId",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
                                //意向车款编码
                                intent_map.put("intentPackageId",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
                                intent_list.add(intent_map);
                                body_map.put("intentList",intent_list);
                                //客户来源
                                body_map.put("customerFrom","");
                                //备注
                                body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark()));
                                //顾问本部工号
                                if(BL_StringUtil.isValidString(result.getData().getADVISER_NO())){
                                    body_map.put("assignedConsultant",result.getData().getADVISER_NO());
                                }else if(BL_StringUtil.isValidString(result.getData().getCONSULTANT_NO())){
                                    body_map.put("assignedConsultant",result.getData().getCONSULTANT_NO());
                                }else{
                                    body_map.put("assignedConsultant", sp.getString("employee_no", ""));
                                }
                                body_map.putAll(savePassengerFlow());
                                return NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .addCus(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"),
                                                BL_StringUtil.toValidString(page_uuid),
                                                NetUtil.mapToJsonBody(body_map));
                            }


                        }else{
                            // A failed save leaves IS_cus_id at "3", so the handler shows the
                            // message and the page stays open.
                            IS_cus_id = "3";
                            if(!(result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                return Observable.error(new Throwable(result.getMsg()));
                            }
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_savedata)));
                        }
                    }
                }).flatMap(new Function<NormalPojoResult<YyCusAddResultPojo>, ObservableSource<NormalPojoResult>>() {
                    @Override
                    public ObservableSource<NormalPojoResult> apply(NormalPojoResult<YyCusAddResultPojo> result) throws Exception {
                        if(result != null){
                            // The token is renewed unless the add failed with the repeated-submit
                            // code. For example, status true renews it, status false with null
                            // data renews it, and status false with that code keeps it.
                            if(result.isStatus() || result.getData() == null || !BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            // The chain goes on when the add succeeded or when its message
                            // contains the fixed text compared here. Ids from the reply replace
                            // those in pageInfoPojo only when present.
                            if(result.isStatus() || BL_StringUtil.toValidString(result.getMsg()).contains("潜客信息已经存在")){
                                if(result.getData() != null && BL_StringUtil.isValidString(result.getData().getPOTENTIAL_CUSTOMERS_ID())){
                                    pageInfoPojo.setCusId(result.getData().getPOTENTIAL_CUSTOMERS_ID());
                                }
                                if(result.getData() != null && BL_StringUtil.isValidString(result.getData().getACTION_ID())){
                                    pageInfoPojo.setActionId(result.getData().getACTION_ID());
                                }
                                messageContent = BL_StringUtil.toValidString(result.getMsg());
                                Map<String, Object> map = new HashMap<>();
                                // Updates the clue stored earlier with the flow id,
                                // AppConstant.BASIC_STATUS_VALID and clue status 70001006.
                                map.put("id", pageInfoPojo.getClueId());
                                map.put("passId", pageInfoPojo.getFlowId());
                                map.put("status", AppConstant.BASIC_STATUS_VALID);
                                map.put("clueStatus", 70001006);
                                return NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .updateClueStatus(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"),
                                                NetUtil.mapToJsonBody(map));
                            }else{
                                if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                    return Observable.error(new Throwable(result.getMsg()));
                                }
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_savedata)));
                            }
                        }else{
                            // A null add reply ends the chain with the default save-error text.
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_savedata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        // The dialog shows messageContent from the add step. Any item click opens
                        // the follow-up page when both customer and action ids are set, then
                        // closes this page with RESULT_OK.
                        final BL_DialogCenterConfirm dialogCenterConfirm = new BL_DialogCenterConfirm(GalnoVexFlowEditArchiveActivity.this, (int) (nowwidth*0.70), ViewGroup.LayoutParams.WRAP_CONTENT, messageContent, new BL_PopupItemClickListener() {
                            @Override
                            public void onItemClick(int Tag, Object v) {
                                if(BL_StringUtil.isValidString(pageInfoPojo.getCusId()) && BL_StringUtil.isValidString(pageInfoPojo.getActionId())){
                                    Intent intent = new Intent(GalnoVexFlowEditArchiveActivity.this, GalnoVexCusDetailFollowActivity.class);
                                    intent.putExtra("action_id", BL_StringUtil.toValidString(pageInfoPojo.getActionId()));
                                    intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
                                    startActivity(intent);
                                }
                                //回调
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        dialogCenterConfirm.show();
                        // Closed after the dialog is shown, so the dialog is not left behind a
                        // loading overlay.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Only "1" and "2" finish the page. They are set only when the reply
                        // carried an existing customer id.
                        // "3" shows the message as a tip.
                        if (IS_cus_id.equals("1") || IS_cus_id.equals("2")){
                            // The event carries EB_FLOW_ARCHIVE, is_page_from_home as its refresh
                            // flag and the server message as data, which lets the page that opened
                            // this one react.
                            MessageEvent<String> event = new MessageEvent<>();
                            event.setRefresh(is_page_from_home);
                            event.setMessageId(AppConstant.EB_FLOW_ARCHIVE);
                            event.setData(throwable.getMessage());
                            EventBus.getDefault().post(event);
                            //回调
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                                showTipsDialog(throwable.getMessage());
                            }else{
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Saves the visit and, on success, opens the test-drive page with pageInfoPojo. This page
     * stays open.
     */
    private void doActionDriveSaveFlow(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        fillCusInfo();
        Map<String, Object> body_map = new HashMap<>();
        //登录身份
        body_map.put("appRole", BL_SpUtil.getString(this, "approle"));
        //修改新增字段
        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            body_map.put("id", pageInfoPojo.getFlowId());
        }
        //任务id，有就传，没有不传
        if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(pageInfoPojo.getTaskId())){
            body_map.put("taskId", pageInfoPojo.getTaskId());
        }
        //潜客信息id，有就传，没有就不传
        if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
            body_map.put("potentialCustomerId", pageInfoPojo.getCusId());
        }
        body_map.put("flag", "0");
        //客户姓名
        body_map.put("customerName",BL_StringUtil.toValidString(pageInfoPojo.getName().trim()));
        //手机号
        body_map.put("mobilePhone",BL_StringUtil.toValidString(pageInfoPojo.getTel().trim()));
        //性别 10021001 男 10021002 女
        body_map.put("gender",BL_StringUtil.toValidString(pageInfoPojo.getSex().trim()));
        //到店时间
        body_map.put("arriveDate",BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        //到店人员
        body_map.put("arrivePeopleNum",BL_StringUtil.toValidString(amount.getText().toString().trim()));
        //销售顾问
        body_map.put("salesConsultant",BL_StringUtil.toValidString(BL_SpUtil.getString(this, "employee_no")));
        //客户级别
        body_map.put("passengerLevel",BL_StringUtil.toValidString(pageInfoPojo.getLevel().trim()));
        //备注
        body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark().trim()));
        //意向品牌编码
        body_map.put("inteBrand", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        //意向车系编码
        body_map.put("inteCarSeries",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        //意向配置编码
        body_map.put("inteYearStyle",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        //意向车型编码
        body_map.put("inteCarType",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        //意向颜色编码
        body_map.put("inteColour","");
        //离店时间
        if(BL_StringUtil.isValidString(leavetime.getText().toString())){
            body_map.put("leaveTime",BL_StringUtil.toValidString(leavetime.getText().toString()));
        }

        body_map.putAll(savePassengerFlow());
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .flowSave(BL_SpUtil.getString(this, "cookie"),BL_StringUtil.toValidString(page_uuid),NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalPojoResult<YyFlowSaveTwoPojo>>() {
            @Override
            public void accept(NormalPojoResult<YyFlowSaveTwoPojo> result) throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                // The returned customer and flow ids are stored only when present. A later submit
                // from this page then carries the flow id and updates that flow.
                if(result != null && result.isStatus() && result.getData() != null){
                    page_uuid = BL_StringUtil.getNewUuid();
                    if(BL_StringUtil.isValidString(result.getData().getPotentialCustomerId())){
                        pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().getPotentialCustomerId()));
                    }
                    if(BL_StringUtil.isValidString(result.getData().getId())){
                        pageInfoPojo.setFlowId(BL_StringUtil.toValidString(result.getData().getId()));
                    }
                    Intent intent = new Intent(GalnoVexFlowEditArchiveActivity.this, GalnoVexCusDriveAddActivity.class);
                    intent.putExtra("cusinfo_pojo", pageInfoPojo);
                    startActivity(intent);
                }else{
                    // Same token rule as the other save paths.
                    if(!(result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))){
                        page_uuid = BL_StringUtil.getNewUuid();
                    }
                    if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                        showTipsDialog(result.getMsg());
                    }else{
                        showTipsDialog(R.string.bl_error_savedata);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                    showTipsDialog(throwable.getMessage());
                }else{
                    showTipsDialog(R.string.bl_error_savedata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
            }
        });
    }

    /**
     * Saves the visit, then checks whether the customer may order. It opens the order page when
     * allowed, or right away when no customer id exists.
     */
    private void doActionOrderSaveFlow(){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        fillCusInfo();
        Map<String, Object> body_map = new HashMap<>();
        //登录身份
        body_map.put("appRole", BL_SpUtil.getString(this, "approle"));
        //修改新增字段
        if(BL_StringUtil.isValidString(pageInfoPojo.getFlowId())){
            body_map.put("id", pageInfoPojo.getFlowId());
        }
        //任务id，有就传，没有不传
        if(band_with.equals(FLOW_EDIT_BAND_WITH_INSHOP) && BL_StringUtil.isValidString(pageInfoPojo.getTaskId())){
            body_map.put("taskId", pageInfoPojo.getTaskId());
        }
        //潜客信息id，有就传，没有就不传
        if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
            body_map.put("potentialCustomerId", pageInfoPojo.getCusId());
        }
        body_map.put("flag", "0");
        //客户姓名
        body_map.put("customerName",BL_StringUtil.toValidString(pageInfoPojo.getName().trim()));
        //手机号
        body_map.put("mobilePhone",BL_StringUtil.toValidString(pageInfoPojo.getTel().trim()));
        //性别 10021001 男 10021002 女
        body_map.put("gender",BL_StringUtil.toValidString(pageInfoPojo.getSex().trim()));
        //到店时间
        body_map.put("arriveDate",BL_StringUtil.toValidString(arrivetime.getText().toString().trim()));
        //到店人员
        body_map.put("arrivePeopleNum",BL_StringUtil.toValidString(amount.getText().toString().trim()));
        //销售顾问
        body_map.put("salesConsultant",BL_StringUtil.toValidString(BL_SpUtil.getString(this, "employee_no")));
        //客户级别
        body_map.put("passengerLevel",BL_StringUtil.toValidString(pageInfoPojo.getLevel().trim()));
        //备注
        body_map.put("remark",BL_StringUtil.toValidString(pageInfoPojo.getRemark().trim()));
        //意向品牌编码
        body_map.put("inteBrand", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        //意向车系编码
        body_map.put("inteCarSeries",BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        //意向配置编码
        body_map.put("inteYearStyle",BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        //意向车型编码
        body_map.put("inteCarType",BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        //意向颜色编码
        body_map.put("inteColour","");
        //离店时间
        if(BL_StringUtil.isValidString(leavetime.getText().toString())){
            body_map.put("leaveTime",BL_StringUtil.toValidString(leavetime.getText().toString()));
        }

        body_map.putAll(savePassengerFlow());
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .flowSave(BL_SpUtil.getString(this, "cookie"),BL_StringUtil.toValidString(page_uuid),NetUtil.mapToJsonBody(body_map))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyFlowSaveTwoPojo>, ObservableSource<NormalPojoResult>>() {
                    @Override
                    public ObservableSource<NormalPojoResult> apply(final NormalPojoResult<YyFlowSaveTwoPojo> result) throws Exception {
                        if(result != null && result.isStatus() && result.getData() != null){
                            page_uuid = BL_StringUtil.getNewUuid();
                            if(BL_StringUtil.isValidString(result.getData().getId())){
                                pageInfoPojo.setFlowId(BL_StringUtil.toValidString(result.getData().getId()));
                            }
                            // The customer id from the reply takes precedence; the one already in
                            // pageInfoPojo is used when the reply has none. Either way the same
                            // order check is made.
                            if(BL_StringUtil.isValidString(result.getData().getPotentialCustomerId())){
                                pageInfoPojo.setCusId(BL_StringUtil.toValidString(result.getData().getPotentialCustomerId()));
                                return NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .canCusCreateOrder(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"),
                                                BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
                            }else if(BL_StringUtil.isValidString(pageInfoPojo.getCusId())){
                                return NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .canCusCreateOrder(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"),
                                                BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
                            }else{
                                // With no customer at all, the order page is opened on the UI
                                // thread. The chain then completes empty, so only the completion
                                // action runs.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(getLoadingDialog() != null){
                                            getLoadingDialog().setCanAutoClose(true).close();
                                        }
                                        Intent intent = new Intent(GalnoVexFlowEditArchiveActivity.this, GalnoVexOrderAddNoCusActivity.class);
                                        intent.putExtra("cusinfo_pojo", pageInfoPojo);
                                        startActivity(intent);
                                    }
                                });

                            }
                        }else{
                            // Same token rule as the other save paths.
                            if(!(result != null && result.getData() != null && BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))){
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                return Observable.error(new Throwable(result.getMsg()));
                            }
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_savedata)));
                        }
                        return Observable.empty();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Only an allowing reply opens the order page.
                        if(result != null && result.isStatus()){
                            Intent intent = new Intent(GalnoVexFlowEditArchiveActivity.this, GalnoVexOrderAddNoCusActivity.class);
                            intent.putExtra("cusinfo_pojo", pageInfoPojo);
                            startActivity(intent);
                        }else{
                            // A refusal shows the server message, or the unknown-error text, in a
                            // dialog whose confirm item closes this page with RESULT_OK.
                            String msg = BL_StringUtil.getResString(GalnoVexFlowEditArchiveActivity.this, R.string.bl_error_unknown);
                            if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                                msg = result.getMsg();
                            }
                            final BL_DialogCenterConfirm dialogConfirm = new BL_DialogCenterConfirm(GalnoVexFlowEditArchiveActivity.this,
                                    (int) (BL_AppUtil.getScreenWidthPx(GalnoVexFlowEditArchiveActivity.this) * 0.7),
                                    ViewGroup.LayoutParams.WRAP_CONTENT, msg, new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int Tag, Object v) {
                                    if(Tag == BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
                                        //回调
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                            dialogConfirm.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Builds the fields common to every save and add body: WeChat name, the three source tags and
     * their joined form, the image ids, and the more-info values. Callers merge it with putAll.
     */
    private Map<String, Object> savePassengerFlow(){
        Map<String, Object> body_map = new HashMap<>();
        //客户微信昵称
        body_map.put("openIdName",BL_StringUtil.toValidString(cusweixin_input.getText().toString()));
        //客群一级标签--客户来源
        body_map.put("oneLevelLable",BL_StringUtil.toValidString(pageInfoPojo.getCusTagOne()));
        //客群二级标签--客户来源
        body_map.put("twoLevelLable",BL_StringUtil.toValidString(pageInfoPojo.getCusTagTwo()));
        //客群三级标签--客户来源
        body_map.put("threeLevelLable",BL_StringUtil.toValidString(pageInfoPojo.getCusTagThree()));
        //三级标签的全部信息--客户来源
        body_map.put("allLable",BL_StringUtil.toValidString(pageInfoPojo.getCusTagAll()));
        //静态体验图片附件ID
        body_map.put("fileId",BL_StringUtil.toValidString(getStaticExperienceIds()));
        //更多信息
        //家庭状况
        body_map.put("familyCon",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getFamilyCon()));
        //岗位
        body_map.put("postName",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getPostName()));
        //可置换车型
        body_map.put("availCar",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCar()));
        //车辆颜色
        body_map.put("availCarColor",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarColor()));
        //车辆使用年限
        body_map.put("availCarYear",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarYear()));
        //车辆里程
        body_map.put("availCarmile",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarmile()));
        body_map.put("showPoint",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getShowPoint()));
        body_map.put("avocation",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvocation()));
        //竞品
        body_map.put("competitor",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getCompetitorCode()));
        //是否二手车
        body_map.put("isUsedCar",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getIsUsedCar()));
        //省份
        body_map.put("province",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getProvinceCode()));
        //城市
        body_map.put("city",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getCityCode()));
        //城区
        body_map.put("district",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getDictCode()));
        //详细地址
        body_map.put("address",BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAddressDetail()));
        // A new map each time, so callers can merge it without affecting other requests.
        return body_map;
    }

    /**
     * Copies the current view values into pageInfoPojo. Every save path calls it first so the body
     * reflects what is on screen.
     */
    private void fillCusInfo(){
        if(pageInfoPojo == null){
            pageInfoPojo = new YybjCusInfoPojo();
        }
        pageInfoPojo.setName(BL_StringUtil.toValidString(cusname_input.getText().toString()));
        pageInfoPojo.setTel(BL_StringUtil.toValidString(custel_input.getText().toString()));
        pageInfoPojo.setWeiXin(BL_StringUtil.toValidString(cusweixin_input.getText().toString()));
        // Maps the checked radio button to its sex code; with none checked the sex is "".
        if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afea_man_rb) {
            pageInfoPojo.setSex("10021001");//男
        } else if (cussex_rg.getCheckedRadioButtonId() == R.id.yy_bmp_flow_afea_woman_rb) {
            pageInfoPojo.setSex("10021002");//女
        } else {
            pageInfoPojo.setSex("");
        }
        // Level and level name come from the first checked entry, or "" when none is checked.
        pageInfoPojo.setLevel(getChooseLevel());
        pageInfoPojo.setLevelName(getChooseLevelName());
        pageInfoPojo.setRemark(remark.getText().toString());
    }

    /**
     * Writes a loaded flow into the views and into pageInfoPojo. Fields that drive no view, such
     * as the vehicle ids and the more-info data, go straight into pageInfoPojo.
     */
    private void fillLayoutByFlowDetails(YyFlowDetailsPojo pojo){
        arrivetime.setText(BL_StringUtil.toValidString(pojo.getARRIVE_DATE()));
        amount.setText(BL_StringUtil.toValidString(""+pojo.getARRIVE_PEOPLE_NUM()));
        leavetime.setText(BL_StringUtil.toValidString(pojo.getLEAVE_TIME()));
        cusname_input.setText(BL_StringUtil.toValidString(pojo.getCUSTOMER_NAME()));
        // Stored before the text is set, so the phone watcher sees an equal number and starts no
        // lookup.
        pageInfoPojo.setTel(BL_StringUtil.toValidString(pojo.getMOBILE_PHONE()));
        custel_input.setText(BL_StringUtil.toValidString(pojo.getMOBILE_PHONE()));
        cusweixin_input.setText(BL_StringUtil.toValidString(pojo.getOPENID_NAME()));
        if(BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021001")){//男
            cussex_rg.check(R.id.yy_bmp_flow_afea_man_rb);
        }else if(BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021002")){//女
            cussex_rg.check(R.id.yy_bmp_flow_afea_woman_rb);
        }else{
            cussex_rg.clearCheck();
        }
        // Checks the level equal to the saved one, or the first level when none matches. An empty
        // saved level leaves the current selection unchanged.
        if(BL_StringUtil.isValidString(pojo.getPASSENGER_LEVEL())){
            boolean haschecked = false;
            for(CusLevelBeanCheckedPojo intentlevel : cuslevel_data){
                if(intentlevel.getPojo().getLevel().equals(pojo.getPASSENGER_LEVEL())){
                    intentlevel.setChecked(true);
                    haschecked = true;
                }else{
                    intentlevel.setChecked(false);
                }
            }
            if(cuslevel_data != null && cuslevel_data.size() > 0 && !haschecked){
                cuslevel_data.get(0).setChecked(true);
            }
            cuslevel_adapter.notifyDataSetChanged();
        }
        pageInfoPojo.setBrandId(BL_StringUtil.toValidString(pojo.getINTE_BRAND()));
        pageInfoPojo.setBrandName(BL_StringUtil.toValidString(pojo.getBRAND_NAME()));
        pageInfoPojo.setSeriesId(BL_StringUtil.toValidString(pojo.getINTE_CAR_SERIES()));
        pageInfoPojo.setSeriesName(BL_StringUtil.toValidString(pojo.getSERIES_NAME()));
        pageInfoPojo.setModelId(BL_StringUtil.toValidString(pojo.getINTE_CAR_TYPE()));
        pageInfoPojo.setModelName(BL_StringUtil.toValidString(pojo.getMODEL_NAME()));
        pageInfoPojo.setConfigId(BL_StringUtil.toValidString(pojo.getINTE_YEAR_STYLE()));
        pageInfoPojo.setConfigName(BL_StringUtil.toValidString(pojo.getCONFIG_NAME()));
        carinfo.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()),
                BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()),
                BL_StringUtil.toValidString(pageInfoPojo.getModelName()),
                BL_StringUtil.toValidString(pageInfoPojo.getConfigName()), ""));

        // Rebuilds the image list from the comma-separated file ids; an empty value leaves the
        // current list as it is.
        addStaticExperienceData(BL_StringUtil.toValidString(pojo.getFILE_IDS()));
        static_experience_adapter.notifyDataSetChanged();
        pageInfoPojo.getMoreInfoPojo().setFamilyCon(BL_StringUtil.toValidString(pojo.getFAMILY_CON()));
        pageInfoPojo.getMoreInfoPojo().setPostName(BL_StringUtil.toValidString(pojo.getPOST_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAvailCar(BL_StringUtil.toValidString(pojo.getAVAIL_CAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarColor(BL_StringUtil.toValidString(pojo.getAVAIL_CARCOLOR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarYear(BL_StringUtil.toValidString(pojo.getAVAIL_CARYEAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarmile(BL_StringUtil.toValidString(pojo.getAVAIL_CARMILE()));
        pageInfoPojo.getMoreInfoPojo().setShowPoint(BL_StringUtil.toValidString(pojo.getSHOW_POINT()));
        pageInfoPojo.getMoreInfoPojo().setAvocation(BL_StringUtil.toValidString(pojo.getAVOCATION()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorCode(BL_StringUtil.toValidString(pojo.getCOMPETITOR()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorName(BL_StringUtil.toValidString(pojo.getCOMPETITOR_NAME()));
        pageInfoPojo.getMoreInfoPojo().setIsUsedCar(BL_StringUtil.toValidString(pojo.getIS_USED_CAR()));
        pageInfoPojo.getMoreInfoPojo().setProvince(BL_StringUtil.toValidString(pojo.getPROVINCE()), BL_StringUtil.toValidString(pojo.getPROVINCE_NAME()));
        pageInfoPojo.getMoreInfoPojo().setCity(BL_StringUtil.toValidString(pojo.getCITY()), BL_StringUtil.toValidString(pojo.getCITY_NAME()));
        pageInfoPojo.getMoreInfoPojo().setDict(BL_StringUtil.toValidString(pojo.getDISTRICT()), BL_StringUtil.toValidString(pojo.getDISTRICT_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAddressDetail(BL_StringUtil.toValidString(pojo.getADDRESS()));
        // Tags are taken from the reply only when they pass isValidCusTag; otherwise the current
        // ones stay.
        if(YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo.getONE_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getTWO_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getTHREE_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getCLUE_LABEL()))){
            pageInfoPojo.setCusTagOne(BL_StringUtil.toValidString(pojo.getONE_LEVEL_LABEL()));
            pageInfoPojo.setCusTagTwo(BL_StringUtil.toValidString(pojo.getTWO_LEVEL_LABEL()));
            pageInfoPojo.setCusTagThree(BL_StringUtil.toValidString(pojo.getTHREE_LEVEL_LABEL()));
            pageInfoPojo.setCusTagAll(BL_StringUtil.toValidString(pojo.getCLUE_LABEL()));
        }
        remark.setText(BL_StringUtil.toValidString(pojo.getREMARK()));
        // Invited or linked visits lock the source picker and hide its hint icon, so the source
        // cannot be changed.
        if(pojo.getWHETHER_INVITE() || BL_StringUtil.isValidString(pojo.getTASK_ID()) || BL_StringUtil.isValidString(pojo.getPOTENTIAL_CUSTOMER_ID())){
            cussource_layout.setEnabled(false);
            cussource_layout_show_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the page from an in-shop clue; a null clue changes nothing. The source picker is
     * locked because the clue supplies the source.
     */
    private void fillLayoutByInviteInfo(FlowPopClueInshopListBean pojo){
        if(pojo == null){
            return;
        }
        cussource_layout.setEnabled(false);
        cussource_layout_show_tips.setVisibility(View.GONE);
        cusname_input.setText(BL_StringUtil.toValidString(pojo.getName()));
        // Stored before the text is set, so the watcher starts no lookup for this number.
        pageInfoPojo.setTel(BL_StringUtil.toValidString(pojo.getTel()));
        custel_input.setText(BL_StringUtil.toValidString(pojo.getTel()));
        cusweixin_input.setText(BL_StringUtil.toValidString(pojo.getOPENID_NAME()));
        if(BL_StringUtil.toValidString(pojo.getGender()).equals("10021001")){//男
            cussex_rg.check(R.id.yy_bmp_flow_afea_man_rb);
        }else if(BL_StringUtil.toValidString(pojo.getGender()).equals("10021002")){//女
            cussex_rg.check(R.id.yy_bmp_flow_afea_woman_rb);
        }else{
            cussex_rg.clearCheck();
        }
        // Same level matching as the details fill, using the clue's level.
        if(BL_StringUtil.isValidString(pojo.getLevel())){
            boolean haschecked = false;
            for(CusLevelBeanCheckedPojo intentlevel : cuslevel_data){
                if(intentlevel.getPojo().getLevel().equals(pojo.getLevel())){
                    intentlevel.setChecked(true);
                    haschecked = true;
                }else{
                    intentlevel.setChecked(false);
                }
            }
            if(cuslevel_data != null && cuslevel_data.size() > 0 && !haschecked){
                cuslevel_data.get(0).setChecked(true);
            }
            cuslevel_adapter.notifyDataSetChanged();
        }
        pageInfoPojo.setBrandId(BL_StringUtil.toValidString(pojo.getBrandId()));
        pageInfoPojo.setBrandName(BL_StringUtil.toValidString(pojo.getBrandName()));
        pageInfoPojo.setSeriesId(BL_StringUtil.toValidString(pojo.getSeriesId()));
        pageInfoPojo.setSeriesName(BL_StringUtil.toValidString(pojo.getSeriesName()));
        pageInfoPojo.setModelId(BL_StringUtil.toValidString(pojo.getModelId()));
        pageInfoPojo.setModelName(BL_StringUtil.toValidString(pojo.getModelName()));
        pageInfoPojo.setConfigId(BL_StringUtil.toValidString(pojo.getConfigId()));
        pageInfoPojo.setConfigName(BL_StringUtil.toValidString(pojo.getConfigName()));
        carinfo.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()),
                BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()),
                BL_StringUtil.toValidString(pageInfoPojo.getModelName()),
                BL_StringUtil.toValidString(pageInfoPojo.getConfigName()), ""));
        if(YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo.getOneClue()),
                BL_StringUtil.toValidString(pojo.getTwoClue()),
                BL_StringUtil.toValidString(pojo.getThreeClue()),
                BL_StringUtil.toValidString(pojo.getClue()))){
            pageInfoPojo.setCusTagOne(BL_StringUtil.toValidString(pojo.getOneClue()));
            pageInfoPojo.setCusTagTwo(BL_StringUtil.toValidString(pojo.getTwoClue()));
            pageInfoPojo.setCusTagThree(BL_StringUtil.toValidString(pojo.getThreeClue()));
            pageInfoPojo.setCusTagAll(BL_StringUtil.toValidString(pojo.getClue()));
        }else{
            pageInfoPojo.setCusTagOne("自然到店");
            pageInfoPojo.setCusTagTwo("");
            pageInfoPojo.setCusTagThree("");
            pageInfoPojo.setCusTagAll("自然到店");
        }
        cussource.setText(YY_AppUtil.getShowCusTag(pageInfoPojo.getCusTagOne(), pageInfoPojo.getCusTagTwo(), pageInfoPojo.getCusTagThree(),
                pageInfoPojo.getCusTagAll(), ""));

        pageInfoPojo.getMoreInfoPojo().setFamilyCon(BL_StringUtil.toValidString(pojo.getFAMILY_CON()));
        pageInfoPojo.getMoreInfoPojo().setPostName(BL_StringUtil.toValidString(pojo.getPOST_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAvailCar(BL_StringUtil.toValidString(pojo.getAVAIL_CAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarColor(BL_StringUtil.toValidString(pojo.getAVAIL_CARCOLOR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarYear(BL_StringUtil.toValidString(pojo.getAVAIL_CARYEAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarmile(BL_StringUtil.toValidString(pojo.getAVAIL_CARMILE()));
        pageInfoPojo.getMoreInfoPojo().setShowPoint(BL_StringUtil.toValidString(pojo.getSHOW_POINT()));
        pageInfoPojo.getMoreInfoPojo().setAvocation(BL_StringUtil.toValidString(pojo.getAVOCATION()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorCode(BL_StringUtil.toValidString(pojo.getCOMPETITOR()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorName(BL_StringUtil.toValidString(pojo.getCOMPETITOR_NAME()));
        pageInfoPojo.getMoreInfoPojo().setIsUsedCar(BL_StringUtil.toValidString(pojo.getIS_USED_CAR()));
        pageInfoPojo.getMoreInfoPojo().setProvince(BL_StringUtil.toValidString(pojo.getPROVINCE()), BL_StringUtil.toValidString(pojo.getPROVINCE_NAME()));
        pageInfoPojo.getMoreInfoPojo().setCity(BL_StringUtil.toValidString(pojo.getCITY()), BL_StringUtil.toValidString(pojo.getCITY_NAME()));
        pageInfoPojo.getMoreInfoPojo().setDict(BL_StringUtil.toValidString(pojo.getDISTRICT()), BL_StringUtil.toValidString(pojo.getDISTRICT_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAddressDetail(BL_StringUtil.toValidString(pojo.getADDRESS()));
    }

    /**
     * Fills the page from an existing customer; a null customer changes nothing. It follows the
     * same steps as the clue fill, using the customer's field names.
     */
    private void fillLayoutByCusInfo(FlowPopCusListBean pojo){
        if(pojo == null){
            return;
        }
        cussource_layout.setEnabled(false);
        cussource_layout_show_tips.setVisibility(View.GONE);
        cusname_input.setText(BL_StringUtil.toValidString(pojo.getName()));
        // Stored before the text is set, so the watcher starts no lookup for this number.
        pageInfoPojo.setTel(BL_StringUtil.toValidString(pojo.getMobile()));
        custel_input.setText(BL_StringUtil.toValidString(pojo.getMobile()));
        cusweixin_input.setText(BL_StringUtil.toValidString(pojo.getOPENID_NAME()));
        if(BL_StringUtil.toValidString(pojo.getSex()).equals("10021001")){//男
            cussex_rg.check(R.id.yy_bmp_flow_afea_man_rb);
        }else if(BL_StringUtil.toValidString(pojo.getSex()).equals("10021002")){//女
            cussex_rg.check(R.id.yy_bmp_flow_afea_woman_rb);
        }else{
            cussex_rg.clearCheck();
        }
        // Same level matching, using the customer's intent level.
        if(BL_StringUtil.isValidString(pojo.getIntentLevel())){
            boolean haschecked = false;
            for(CusLevelBeanCheckedPojo intentlevel : cuslevel_data){
                if(intentlevel.getPojo().getLevel().equals(pojo.getIntentLevel())){
                    intentlevel.setChecked(true);
                    haschecked = true;
                }else{
                    intentlevel.setChecked(false);
                }
            }
            if(cuslevel_data != null && cuslevel_data.size() > 0 && !haschecked){
                cuslevel_data.get(0).setChecked(true);
            }
            cuslevel_adapter.notifyDataSetChanged();
        }
        pageInfoPojo.setBrandId(BL_StringUtil.toValidString(pojo.getBrandId()));
        pageInfoPojo.setBrandName(BL_StringUtil.toValidString(pojo.getBrandName()));
        pageInfoPojo.setSeriesId(BL_StringUtil.toValidString(pojo.getSeriesId()));
        pageInfoPojo.setSeriesName(BL_StringUtil.toValidString(pojo.getSeriesName()));
        pageInfoPojo.setConfigId(BL_StringUtil.toValidString(pojo.getConfigId()));
        pageInfoPojo.setConfigName(BL_StringUtil.toValidString(pojo.getConfigName()));
        pageInfoPojo.setModelId(BL_StringUtil.toValidString(pojo.getModelId()));
        pageInfoPojo.setModelName(BL_StringUtil.toValidString(pojo.getModelName()));
        carinfo.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()),
                BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()),
                BL_StringUtil.toValidString(pageInfoPojo.getModelName()),
                BL_StringUtil.toValidString(pageInfoPojo.getConfigName()), ""));
        if(YY_AppUtil.isValidCusTag(BL_StringUtil.toValidString(pojo.getONE_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getTWO_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getTHREE_LEVEL_LABEL()),
                BL_StringUtil.toValidString(pojo.getCLUE_LABEL()))){
            pageInfoPojo.setCusTagOne(BL_StringUtil.toValidString(pojo.getONE_LEVEL_LABEL()));
            pageInfoPojo.setCusTagTwo(BL_StringUtil.toValidString(pojo.getTWO_LEVEL_LABEL()));
            pageInfoPojo.setCusTagThree(BL_StringUtil.toValidString(pojo.getTHREE_LEVEL_LABEL()));
            pageInfoPojo.setCusTagAll(BL_StringUtil.toValidString(pojo.getCLUE_LABEL()));
        }else{
            pageInfoPojo.setCusTagOne("自然到店");
            pageInfoPojo.setCusTagTwo("");
            pageInfoPojo.setCusTagThree("");
            pageInfoPojo.setCusTagAll("自然到店");
        }
        cussource.setText(YY_AppUtil.getShowCusTag(pageInfoPojo.getCusTagOne(), pageInfoPojo.getCusTagTwo(), pageInfoPojo.getCusTagThree(),
                pageInfoPojo.getCusTagAll(), ""));

        pageInfoPojo.getMoreInfoPojo().setFamilyCon(BL_StringUtil.toValidString(pojo.getFAMILY_CON()));
        pageInfoPojo.getMoreInfoPojo().setPostName(BL_StringUtil.toValidString(pojo.getPOST_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAvailCar(BL_StringUtil.toValidString(pojo.getAVAIL_CAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarColor(BL_StringUtil.toValidString(pojo.getAVAIL_CARCOLOR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarYear(BL_StringUtil.toValidString(pojo.getAVAIL_CARYEAR()));
        pageInfoPojo.getMoreInfoPojo().setAvailCarmile(BL_StringUtil.toValidString(pojo.getAVAIL_CARMILE()));
        pageInfoPojo.getMoreInfoPojo().setShowPoint(BL_StringUtil.toValidString(pojo.getSHOW_POINT()));
        pageInfoPojo.getMoreInfoPojo().setAvocation(BL_StringUtil.toValidString(pojo.getAVOCATION()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorCode(BL_StringUtil.toValidString(pojo.getCOMPETITOR()));
        pageInfoPojo.getMoreInfoPojo().setCompetitorName(BL_StringUtil.toValidString(pojo.getCOMPETITOR_NAME()));
        pageInfoPojo.getMoreInfoPojo().setIsUsedCar(BL_StringUtil.toValidString(pojo.getIS_USED_CAR()));
        pageInfoPojo.getMoreInfoPojo().setProvince(BL_StringUtil.toValidString(pojo.getPROVINCE()), BL_StringUtil.toValidString(pojo.getPROVINCE_NAME()));
        pageInfoPojo.getMoreInfoPojo().setCity(BL_StringUtil.toValidString(pojo.getCITY()), BL_StringUtil.toValidString(pojo.getCITY_NAME()));
        pageInfoPojo.getMoreInfoPojo().setDict(BL_StringUtil.toValidString(pojo.getDISTRICT()), BL_StringUtil.toValidString(pojo.getDISTRICT_NAME()));
        pageInfoPojo.getMoreInfoPojo().setAddressDetail(BL_StringUtil.toValidString(pojo.getADDRESS()));
    }

    /**
     * Compresses the captured photo into the cache directory with Luban and uploads the result; a
     * compression error shows a tip.
     */
    private void compressPic(String fileName){
        String filePath = BL_AppUtil.getImgSaveFile(this, BL_StringUtil.toValidString(fileName), false);
        //压缩图片
        Luban.with(this)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(BL_AppUtil.getCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths that are empty or end in .gif return false and so are left out of
                        // compression.
                        return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output name is the MD5 of the source path in base 32, so the same
                        // source path always maps to the same cache name; "" is returned if MD5 is
                        // unavailable.
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger i = new BigInteger(1, md.digest());
                            return i.toString(32);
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

                    // Each compressed file is uploaded on its own as soon as it is ready.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件
                        doActionUploadSinglePIc(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e != null && BL_StringUtil.isValidString(e.getMessage())){
                            showTipsDialog(e.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }).launch();
    }

    /**
     * Uploads one image as multipart and, on success, inserts it into the image grid before the
     * camera entry.
     */
    private void doActionUploadSinglePIc(String filePath){
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, RequestBody> paramsMap = new HashMap<>();
        // Retrofit writes the map key into the part's Content-Disposition name, so the embedded
        // quote and filename text give the part a file name of icon_ followed by the current
        // milliseconds and .jpg.
        paramsMap.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));

        NetRetrofit.getInstance(GalnoVexFlowEditArchiveActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .uploadFile(BL_SpUtil.getString(GalnoVexFlowEditArchiveActivity.this, "cookie"), paramsMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseUpload>() {
            @Override
            public void accept(ResponseUpload responseUpload) throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if(responseUpload != null && responseUpload.isStatus() && responseUpload.getData() != null){
                    StringBuilder fileSb = new StringBuilder(BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
                    // The id is the text between the last "/" and the last ".". For example,
                    // "a/b/xyz.jpg" gives "xyz", and a path with no "/" starts at index 0.
                    int startIndex = fileSb.lastIndexOf("/") + 1;
                    int endIndex = fileSb.lastIndexOf(".");
                    // With no "." or a "." before the start, nothing is added, but the grid is
                    // still refreshed below.
                    if(endIndex >= 0 && endIndex < fileSb.length() && startIndex >= 0 && startIndex < endIndex){
                        String fileId = fileSb.substring(startIndex, endIndex);
                        // The display URL is built by formatting the base image URL with the id;
                        // the entry is tagged 1004 like the ones built from saved ids.
                        addStaticExperienceData(new GalnoVexImgEditPojo(String.format(NetUtil.getBaseImgUrl(GalnoVexFlowEditArchiveActivity.this), fileId), fileId, 1004));
                    }
                    static_experience_adapter.notifyDataSetChanged();
                }else{
                    if(responseUpload != null && BL_StringUtil.isValidString(responseUpload.getMsg())){
                        showTipsDialog(responseUpload.getMsg());
                    }else{
                        showTipsDialog(R.string.bl_error_savedata);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                    showTipsDialog(throwable.getMessage());
                }else{
                    showTipsDialog(R.string.bl_error_savedata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if(getLoadingDialog() != null){
                    getLoadingDialog().setCanAutoClose(true).close();
                }
            }
        });
    }

    //获取选中的意向级别
    private String getChooseLevel() {
        if (null == cuslevel_data) {
            return "";
        }
        // Returns the level of the first checked entry, or "" when none is checked.
        for (CusLevelBeanCheckedPojo levelBeanChecked : cuslevel_data) {
            if (levelBeanChecked.isChecked()) {
                return levelBeanChecked.getPojo().getLevel();
            }
        }
        return "";
    }

    //获取选中的意向级别名称
    private String getChooseLevelName() {
        if (null == cuslevel_data) {
            return "";
        }
        // Mirrors getChooseLevel but returns the level name.
        for (CusLevelBeanCheckedPojo levelBeanChecked : cuslevel_data) {
            if (levelBeanChecked.isChecked()) {
                return levelBeanChecked.getPojo().getLevelName();
            }
        }
        return "";
    }

    /**
     * Resets the grid to a single camera entry tagged 1001.
     */
    private void initStaticExperienceData(){
        if(static_experience_data == null){
            static_experience_data = new ArrayList<>();
        }
        static_experience_data.clear();
        static_experience_data.add(new GalnoVexImgEditPojo(1001));
    }

    /**
     * Inserts an entry while keeping at most three. An image goes just before the camera entry,
     * and a camera entry is added only when none exists.
     */
    private void addStaticExperienceData(GalnoVexImgEditPojo inpojo){
        if(inpojo == null){
            return;
        }
        if(static_experience_data == null){
            static_experience_data = new ArrayList<>();
        }
        //找到编辑框对象
        int index = -1;
        for(int i=0;i<static_experience_data.size();i++){
            if(static_experience_data.get(i).getImgEditTag() == 1001){
                index = i;
                break;
            }
        }
        if(inpojo.getImgEditTag() == 1001){
            //添加的是编辑框
            if(index == -1){
                static_experience_data.add(inpojo);
            }
        }else{
            //添加的是图片
            if(index != -1){
                // For example, [img1, camera] plus img2 becomes [img1, img2, camera].
                static_experience_data.add(index, inpojo);
            }else{
                static_experience_data.add(inpojo);
            }
        }
        // Anything past index 2 is dropped. For example, [img1, img2, camera] plus img3 becomes
        // [img1, img2, img3, camera], which is trimmed to [img1, img2, img3], so the camera entry
        // disappears once three images exist.
        if(static_experience_data.size() > 3){
            List<GalnoVexImgEditPojo> remove_list = new ArrayList<>();
            for(int i=3;i<static_experience_data.size();i++){
                remove_list.add(static_experience_data.get(i));
            }
            static_experience_data.removeAll(remove_list);
        }
    }

    /**
     * Replaces the whole list with entries for the comma-separated ids, keeping at most three. For
     * example, "x,y" gives [x, y, camera], while "a,b,c,d" gives [a, b, c] with no camera entry.
     * An empty value returns before the list is cleared.
     */
    private void addStaticExperienceData(String inpic){
        if(!BL_StringUtil.isValidString(inpic)){
            return;
        }
        if(static_experience_data == null){
            static_experience_data = new ArrayList<>();
        }
        static_experience_data.clear();
        String[] picarrays = inpic.split(",");
        if(picarrays != null && picarrays.length > 0){
            if(picarrays.length >= 3){
                for(int i=0;i<3;i++){
                    static_experience_data.add(new GalnoVexImgEditPojo(String.format(NetUtil.getBaseImgUrl(this), picarrays[i]),
                            picarrays[i], 1004));
                }
                return;
            }else{
                for(int i=0;i<picarrays.length;i++){
                    static_experience_data.add(new GalnoVexImgEditPojo(String.format(NetUtil.getBaseImgUrl(this), picarrays[i]),
                            picarrays[i], 1004));
                }
                static_experience_data.add(new GalnoVexImgEditPojo(1001));
                return;
            }
        }else{
            static_experience_data.add(new GalnoVexImgEditPojo(1001));
        }
    }

    /**
     * Removes one entry and brings the camera entry back when fewer than three remain without one.
     * For example, removing index 0 from [img1, img2, img3] gives [img2, img3, camera]; an index
     * out of range changes nothing.
     */
    private void removeStaticExperienceData(int removeIndex){
        if(static_experience_data == null || !(removeIndex >= 0 && removeIndex < static_experience_data.size())){
            return;
        }
        static_experience_data.remove(removeIndex);
        //是否存在编辑框
        int index = -1;
        for(int i=0;i<static_experience_data.size();i++){
            if(static_experience_data.get(i).getImgEditTag() == 1001){
                index = i;
                break;
            }
        }
        if(static_experience_data.size() < 3 && index == -1){
            static_experience_data.add(new GalnoVexImgEditPojo(1001));
        }
    }

    /**
     * Joins the non-empty file ids with commas and drops the final comma. For example, images "a"
     * and "b" plus the camera entry give "a,b", and no images give "".
     */
    private String getStaticExperienceIds(){
        StringBuilder strb = new StringBuilder("");
        if(static_experience_data == null){
            return strb.toString();
        }
        for(int i=0;i<static_experience_data.size();i++){
            if(BL_StringUtil.isValidString(static_experience_data.get(i).getFileId())){
                strb.append((static_experience_data.get(i).getFileId() + ","));
            }
        }
        if(strb.length() > 0){
            return strb.substring(0, strb.length() - 1);
        }
        return strb.toString();
    }
}
