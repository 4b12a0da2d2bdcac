/*
 * Runs a test-drive comparison screen with three parts: a filter header, a block of three columns
 * (last year, last month, this month) with counts, animated bars and two percentages, and two
 * ranking tabs below. One Bundle, filter_bundle, holds every filter value. It is created before
 * the tabs, so both ranking fragments are given that same object as their arguments, and each
 * filter change writes into it. After any change the code refetches the comparison through
 * doActionGetDriverCompare, whose result flows into fillCompareArea, and it asks only the tab on
 * screen to reload fully. The filter dialogs are built lazily and held through soft references, so
 * they are rebuilt whenever they are absent or have been reclaimed.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverComparePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;
import com.galnovex.baojun.business.business_main.xs.fragment.Ma_KpiDepot_RankFragment;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseProvince;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseRegion;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own View.OnClickListener, so the back area, the help area and the five
 * filter rows all go through one onClick dispatcher, which tells them apart by view id.
 */
public class Ma_KpiDepot_TestDriveActivity extends BL_BaseActivity implements View.OnClickListener {


    //1. 头部标题
    private TextView tv_center_title;
    /**
     * Header back and help areas; onCreate makes both visible and wires them to onClick.
     */
    private RelativeLayout left_back, help_layout;

    //2. 头部选项
    private RadioGroup head_rg;
    private RadioButton region_rb, province_rb;
    private View region_line;
    /**
     * Each filter row is a clickable layout that wraps a label. Clicking the layout opens a picker
     * or dialog. The area row and the province row are swapped in and out by the level radio
     * group.
     */
    private LinearLayout filter_time_layout, filter_serries_layout, filter_area_layout, filter_province_layout, filter_source_layout;
    /**
     * Each label shows the chosen value, or a placeholder string resource when the callback's
     * names (or the picked month) is not a valid string.
     */
    private TextView filter_time, filter_serries, filter_area, filter_province, filter_source;

    //3. 内容主体
    private SmartRefreshLayout mRefreshlayout;

    //3.1 试乘试驾对比情况
    private TextView year_on_year, ring_radio;
    /**
     * Each of the three comparison columns has a layout, a title and three count/bar pairs: the
     * day's own count, the cumulative count to the same day, and the month total. fillCompareArea
     * animates the *_progress views as bars.
     */
    private LinearLayout lastyear_layout;
    private TextView lastyear_title, lastyear_theday_alone, lastyear_theday_alone_progress, lastyear_theday_total, lastyear_theday_total_progress, lastyear_themonth_total, lastyear_themonth_total_progress;
    private LinearLayout lastmonth_layout;
    private TextView lastmonth_title, lastmonth_theday_alone, lastmonth_theday_alone_progress, lastmonth_theday_total, lastmonth_theday_total_progress, lastmonth_themonth_total, lastmonth_themonth_total_progress;
    private LinearLayout thismonth_layout;
    private TextView thismonth_title, thismonth_theday_alone, thismonth_theday_alone_progress, thismonth_theday_total, thismonth_theday_total_progress, thismonth_themonth_total;
    /**
     * Wraps this month's month total. The time picker hides it when the chosen month is the
     * current month and shows it otherwise.
     */
    private LinearLayout thismonth_themonth_total_layout;
    private TextView thismonth_themonth_total_progress;

    //3.2 试乘试驾排名情况
    private TabLayout tablayout;
    private ViewPager viewpager;
    private TabFragmentAdapter adapter;
    private List<String> title_list;
    /**
     * Every refresh path indexes this list with viewpager.getCurrentItem(). Position 0 is the
     * code-1 fragment and position 1 the code-2 fragment, and title_list keeps the titles at the
     * same positions.
     */
    private List<BL_BaseFragment> fragment_list;
    /**
     * Holds every filter value as a string, under the keys mark, time, seriesId, region, provice
     * and lable. The same object is passed as arguments to both tab fragments, and every filter
     * callback updates it in place before any reload.
     */
    private Bundle filter_bundle;

    //4. 软引用对话框
    private SoftReference<DialogChooseCarModel> soft_carmodel_dialog;
    /**
     * Each dialog field here is held only softly, so the system may reclaim the dialog under
     * memory pressure. onClick checks both the reference and its referent, and rebuilds through
     * the matching initSoft* method when either is null.
     */
    private SoftReference<DialogChooseRegion> soft_region_dialog;
    private SoftReference<DialogChooseProvince> soft_province_dialog;
    private SoftReference<DialogChooseSource> soft_source_dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById only searches the layout
        // that has been inflated.
        setContentView(R.layout.activity_ma_kpi_depot_test_drive);

        // initView must run first, since every later step touches the views it looks up.
        // initFilterBundle must come before initFragmentAndTab, because the fragments are given
        // filter_bundle as their arguments.
        initView();
        initFilterBundle();
        // Load more starts off because the default level is mark 1; only the dealer level (mark 3)
        // turns it on.
        mRefreshlayout.setEnableLoadMore(false);


        // Listeners are registered before the tabs exist. This works because the callbacks read
        // fragment_list only when a user event fires, which is after initFragmentAndTab has run.
        initListener();
        initFragmentAndTab();
        //1. 头部标题
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.kpi_depot_home_test_drive_title));

        help_layout.setVisibility(View.VISIBLE);
        help_layout.setOnClickListener(this);

//        2. 头部选项
        filter_bundle.putString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"));
        // The time key is set just above, so the label shows the current month in yyyy-MM form;
        // the placeholder is only a fallback for an absent key.
        filter_time.setText(filter_bundle.getString("time", getResources().getString(R.string.kpi_depot_detail_filter_time)));

        //切换到Tab1
        if (viewpager.getCurrentItem() != 0) {
            // Moves the pager only when it is not already on the first tab.
            viewpager.setCurrentItem(0);
        }

        //4. 内容主体 -- 数据加载
        //4.1 试乘试驾对比情况
        doActionGetDriverCompare();



    }


    /**
     * Only looks views up and sets no listeners or data, so its one ordering need is to follow
     * setContentView.
     */
    private void initView() {
        //1.1 头部标题
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);

        //1.2 头部选项
        head_rg = (RadioGroup) findViewById(R.id.ma_activity_kdtd_head_rg);
        region_rb = (RadioButton) findViewById(R.id.ma_activity_kdtd_head_region_rb);
        province_rb = (RadioButton) findViewById(R.id.ma_activity_kdtd_head_province_rb);
        region_line = findViewById(R.id.ma_activity_kdtd_head_region_line);

        filter_time_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_time_filter_layout);
        filter_time = (TextView) findViewById(R.id.ma_activity_kdtd_time_filter);
        filter_serries_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_serries_filter_layout);
        filter_serries = (TextView) findViewById(R.id.ma_activity_kdtd_serries_filter);
        filter_area_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_area_filter_layout);
        filter_area = (TextView) findViewById(R.id.ma_activity_kdtd_area_filter);
        filter_province_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_province_filter_layout);
        filter_province = (TextView) findViewById(R.id.ma_activity_kdtd_province_filter);
        filter_source_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_source_filter_layout);
        filter_source = (TextView) findViewById(R.id.ma_activity_kdtd_source_filter);

        //1.3 主体内容
//        1.3.1 试乘试驾对比情况
        year_on_year = (TextView) findViewById(R.id.ma_activity_kdtd_year_on_year);
        ring_radio = (TextView) findViewById(R.id.ma_activity_kdtd_ring_radio);
        lastyear_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_lastyear_layout);
        lastyear_title = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_title);
        lastyear_theday_alone = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_theday_alone);
        lastyear_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_theday_alone_progress);
        lastyear_theday_total = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_theday_total);
        lastyear_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_theday_total_progress);
        lastyear_themonth_total = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_themonth_total);
        lastyear_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastyear_themonth_total_progress);
        lastmonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_lastmonth_layout);
        lastmonth_title = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_title);
        lastmonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_theday_alone);
        lastmonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_theday_alone_progress);
        lastmonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_theday_total);
        lastmonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_theday_total_progress);
        lastmonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_themonth_total);
        lastmonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_lastmonth_themonth_total_progress);
        thismonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_thismonth_layout);
        thismonth_title = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_title);
        thismonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_theday_alone);
        thismonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_theday_alone_progress);
        thismonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_theday_total);
        thismonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_theday_total_progress);
        thismonth_themonth_total_layout = (LinearLayout) findViewById(R.id.ma_activity_kdtd_thismonth_themonth_total_layout);
        thismonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_themonth_total);
        thismonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdtd_thismonth_themonth_total_progress);

//        1.3.2 试乘试驾对比排名
        tablayout = (TabLayout) findViewById(R.id.ma_activity_kdtd_tablayout);
        viewpager = (ViewPager) findViewById(R.id.ma_activity_kdtd_viewpager);
        // This layout wraps the ranking list. Its load-more footer is the screen's only paging
        // control, because initListener turns pull-to-refresh off.
        mRefreshlayout = (SmartRefreshLayout) findViewById(R.id.ma_activity_kdtd_ranklist_refreshlayout);

    }


    private void initListener() {
//        1. 头部选项
        filter_time_layout.setOnClickListener(this);
        filter_serries_layout.setOnClickListener(this);
        filter_area_layout.setOnClickListener(this);
        filter_province_layout.setOnClickListener(this);
        filter_source_layout.setOnClickListener(this);

        // The radio selection sets the ranking level in mark. Level 1 shows the area filter,
        // levels 2 and 3 show the province filter instead, and only level 3 enables load more.
        // After any check change, including one to an id that no branch matches, the code
        // refetches the comparison and fully reloads the tab on screen.
        head_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ma_activity_kdtd_head_region_rb) {
                    //地区
                    mRefreshlayout.setEnableLoadMore(false);
                    filter_bundle.putString("mark", "1");
                    filter_area_layout.setVisibility(View.VISIBLE);
                    filter_province_layout.setVisibility(View.GONE);
                } else if (checkedId == R.id.ma_activity_kdtd_head_province_rb) {
                    //省份
                    mRefreshlayout.setEnableLoadMore(false);
                    filter_bundle.putString("mark", "2");
                    filter_area_layout.setVisibility(View.GONE);
                    // Only the area row is hidden. A region chosen earlier stays in filter_bundle,
                    // so it is still sent with province-level and dealer-level requests.
                    filter_province_layout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.ma_activity_kdtd_head_dealer_rb) {
                    //经销商
                    mRefreshlayout.setEnableLoadMore(true);
                    filter_bundle.putString("mark", "3");
                    filter_area_layout.setVisibility(View.GONE);
                    filter_province_layout.setVisibility(View.VISIBLE);
                }


                //拉取对比数据
                doActionGetDriverCompare();
                // Switching the level refreshes the tab on screen, using the same code the
                // filter dialogs send.
                BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);

            }
        });

//        2. 加载更多
        mRefreshlayout.setEnableRefresh(false);
        // Load more is forwarded to the fragment on screen with the MORE code; finishLoadMore
        // below stops the footer animation.
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // getCurrentItem can index fragment_list directly because the adapter was built
                // from this same list.
                BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_MORE, null);
            }
        });
    }


    /**
     * Creates a fresh Bundle with every key present. Calling it again would replace the object the
     * fragments were given, so it runs once, before initFragmentAndTab.
     */
    private void initFilterBundle() {
        filter_bundle = new Bundle();
        filter_bundle.putString("mark", "1");    //1-大区 2-省份 3-经销商
        // The month key uses the yyyy-MM pattern, the same one the time picker writes and compares
        // against.
        filter_bundle.putString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"));     //月份
        // Empty strings stand for no filter; doActionGetDriverCompare sends them as they are.
        filter_bundle.putString("seriesId", "");        //车型
        filter_bundle.putString("region", "");      //区域
        filter_bundle.putString("provice", "");     //省份
        filter_bundle.putString("lable", "");       //线索来源
    }

    /**
     * Builds the two ranking tabs from the same fragment class. In this code they differ only in
     * setFragment_code (1 or 2) and their title, and both share filter_bundle.
     */
    private void initFragmentAndTab() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

//        Tab 1
        Ma_KpiDepot_RankFragment fragment1 = new Ma_KpiDepot_RankFragment();
        fragment1.setFragment_code(1);
        fragment1.setArguments(filter_bundle);
        fragment_list.add(fragment1);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdtd_rate));

        //Tab 2
        Ma_KpiDepot_RankFragment fragment2 = new Ma_KpiDepot_RankFragment();
        fragment2.setFragment_code(2);
        fragment2.setArguments(filter_bundle);
        fragment_list.add(fragment2);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdtd_clinch_rate));

        adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragment_list, title_list);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);

    }


    /**
     * 停止加载更多动画
     */
    public void finishLoadMore(boolean is_success) {
        // Passes is_success to the refresh layout so the load-more footer leaves its loading
        // state. The method is public so that callers outside this class can end a page load.
        mRefreshlayout.finishLoadMore(is_success);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id among the header areas and filter rows that onCreate and
        // initListener registered.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_help_layout) {
        } else if (v.getId() == R.id.ma_activity_kdtd_time_filter_layout) {
            //时间
            Calendar endDate = Calendar.getInstance();
            // The picker opens on the month already stored in filter_bundle when that value parses
            // as yyyy-MM, and on today otherwise. endDate is passed as the upper limit of the
            // range, with the start left null, so months after the current one are not offered.
            Calendar startDate;
            if (DateUtil.isValidDateString(filter_bundle.getString("time", ""), "yyyy-MM")) {
                startDate = Calendar.getInstance();
                startDate.setTime(new Date(DateUtil.dateStringToLong(filter_bundle.getString("time", ""), "yyyy-MM")));
            } else {
                startDate = Calendar.getInstance();
            }
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(Ma_KpiDepot_TestDriveActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // Only year and month are shown, so the selected Date is reduced to
                            // yyyy-MM before the comparison. Picking the month that is already set
                            // returns early, with no reload.
                            String date_str = DateUtil.longToDateString(date.getTime(), "yyyy-MM");
                            if (filter_bundle.getString("time", "").equals(date_str)) {
                                return;
                            }
                            // The bundle is updated before the label and the reloads, so
                            // doActionGetDriverCompare below sends the new month.
                            filter_bundle.putString("time", date_str);
                            filter_time.setText(BL_StringUtil.isValidString(date_str) ? date_str : getResources().getString(R.string.kpi_depot_detail_filter_time));

                            //选中当月时隐藏当月合计
                            if (date_str.equals(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"))) {
                                // The check compares the picked string with the current month
                                // formatted from System.currentTimeMillis(). A match hides the
                                // month-total wrapper, and any earlier month shows it again, so
                                // the result follows the device clock.
                                thismonth_themonth_total_layout.setVisibility(View.GONE);
                            } else {
                                thismonth_themonth_total_layout.setVisibility(View.VISIBLE);
                            }


                            // Refetches the comparison and fully reloads only the tab on screen,
                            // with the same code the other filters use.
                            doActionGetDriverCompare();

                            BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                            item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        }
                    }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setTitleText("请选择日期")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(startDate)
                    .setRangDate(null, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false);//是否显示为对话框样式
            // Each tap builds and shows a new picker; nothing keeps it between taps.
            timePickerBuilder.build().show();
        } else if (v.getId() == R.id.ma_activity_kdtd_serries_filter_layout) {
            //车型
            if (soft_carmodel_dialog == null || soft_carmodel_dialog.get() == null) {
                initSoftCarmodelDialog();
            }
            // The dialog received the seriesId stored at the time it was constructed. A dialog
            // that survives between taps is shown again without being given the current value.
            soft_carmodel_dialog.get().show();
        } else if (v.getId() == R.id.ma_activity_kdtd_area_filter_layout) {
            //地区
            if (soft_region_dialog == null || soft_region_dialog.get() == null) {
                initSoftRegionDialog();
            }
            soft_region_dialog.get().show();
        } else if (v.getId() == R.id.ma_activity_kdtd_province_filter_layout) {
            //省份
            if (soft_province_dialog == null || soft_province_dialog.get() == null) {
                initSoftProvinceDialog();
            }
            // Unlike the other dialogs, the province dialog is given the current region through
            // changeRegion on every show. This way a region picked after the dialog was built
            // still reaches it; changeRegion returns the dialog, which is then shown.
            soft_province_dialog.get().changeRegion(filter_bundle.getString("region", "")).show();
        } else if (v.getId() == R.id.ma_activity_kdtd_source_filter_layout) {
            //线索来源
            if (soft_source_dialog == null || soft_source_dialog.get() == null) {
                initSoftSourceDialog();
            }
            soft_source_dialog.get().show();
        }
    }


    /**
     * 获取试驾对比
     */
    private void doActionGetDriverCompare() {
        // Each parameter is read from filter_bundle with a default. mark falls back to 1 and time
        // to the current month, matching initFilterBundle, and the rest fall back to empty
        // strings.
        Map<String, String> params = new HashMap<>();
        params.put("mark", filter_bundle.getString("mark", "1"));   //1-大区 2-省份 3-经销商
        params.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM")));     //月份
        params.put("seriesId", filter_bundle.getString("seriesId", ""));        //车型
        params.put("region", filter_bundle.getString("region", ""));      //区域
        params.put("provice", filter_bundle.getString("provice", ""));     //省份
        params.put("lable", filter_bundle.getString("lable", ""));       //线索来源

        // The credentials are the cookie and approle strings from sp, empty when absent. The
        // request runs on a new thread and its result is observed on the main thread, because
        // fillCompareArea touches views.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotDriverCompare(sp.getString("cookie", "")
                        , sp.getString("approle", "")
                        , params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<KpiDepotDriverComparePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<KpiDepotDriverComparePojo> pojoNormalPojoResult) throws Exception {
                        // Figures are filled only for a non-null result whose status is true and
                        // whose data is non-null. A result that fails any of these checks leaves
                        // the screen as it was and shows no message.
                        if (pojoNormalPojoResult != null && pojoNormalPojoResult.isStatus() && pojoNormalPojoResult.getData() != null) {

                            fillCompareArea(pojoNormalPojoResult.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors show a short message here and no figures change.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new BL_ToastBottomTips(Ma_KpiDepot_TestDriveActivity.this, R.string.library_base_error_getdata).show();
                    }
                });

    }

    /**
     * 填充试驾对比情况
     *
     * @param data
     */
    private void fillCompareArea(KpiDepotDriverComparePojo data) {
//        1. 去年当月情况
        lastyear_title.setText(BL_StringUtil.toShowText(data.getLASTYEAR()));
        int lastyear_theday_num = BL_StringUtil.getIntFromString(data.getLASTYEARDAY_NUM());
        // Each count is parsed by getIntFromString. all_num starts as the first count, or 0 if
        // that count is not positive, and each later count replaces it when larger, so it ends as
        // the largest of the nine counts and zero.
        float all_num = lastyear_theday_num > 0 ? lastyear_theday_num : 0;
        lastyear_theday_alone.setText(lastyear_theday_num + "");

        int lastyear_theday_total_num = BL_StringUtil.getIntFromString(data.getLASTYEAR_SAMEDAY_NUM());
        // Example: the counts 3, 10, 40, 2, 8, 30, 5, 12 and 25, in the order they are read here,
        // leave all_num at 40. The bar for 40 then gets the full height and the others scale
        // against it.
        all_num = lastyear_theday_total_num > all_num ? lastyear_theday_total_num : all_num;
        lastyear_theday_total.setText(lastyear_theday_total_num + "");

        int lastyear_themonth_total_num = BL_StringUtil.getIntFromString(data.getLASTYEAR_NUM());
        all_num = lastyear_themonth_total_num > all_num ? lastyear_themonth_total_num : all_num;
        lastyear_themonth_total.setText(lastyear_themonth_total_num + "");


//       2. 上月当月情况
        lastmonth_title.setText(BL_StringUtil.toShowText(data.getLASTMONTH()));
        int lastmonth_theday_num = BL_StringUtil.getIntFromString(data.getLASTMOTHDAY_NUM());
        all_num = lastmonth_theday_num > all_num ? lastmonth_theday_num : all_num;
        lastmonth_theday_alone.setText(lastmonth_theday_num + "");

        int lastmonth_theday_total_num = BL_StringUtil.getIntFromString(data.getLASTMOTH_SAMEDAY_NUM());
        all_num = lastmonth_theday_total_num > all_num ? lastmonth_theday_total_num : all_num;
        lastmonth_theday_total.setText(lastmonth_theday_total_num + "");

        int lastmonth_themonth_num = BL_StringUtil.getIntFromString(data.getLASTMOTH_NUM());
        all_num = lastmonth_themonth_num > all_num ? lastmonth_themonth_num : all_num;
        lastmonth_themonth_total.setText(lastmonth_themonth_num + "");


//        3. 当月情况
        thismonth_title.setText(BL_StringUtil.toShowText(data.getCURRENDAY()));
        int thismonth_theday_num = BL_StringUtil.getIntFromString(data.getCURRENDAY_NUM());
        all_num = thismonth_theday_num > all_num ? thismonth_theday_num : all_num;
        thismonth_theday_alone.setText(thismonth_theday_num + "");

        int thismonth_theday_total_num = BL_StringUtil.getIntFromString(data.getCURRENDAY_SAMEDAY_NUM());
        all_num = thismonth_theday_total_num > all_num ? thismonth_theday_total_num : all_num;
        thismonth_theday_total.setText(thismonth_theday_total_num + "");

        int thismonth_themonth_total_num = BL_StringUtil.getIntFromString(data.getCURRENMONTH_NUM());
        all_num = thismonth_themonth_total_num > all_num ? thismonth_themonth_total_num : all_num;
        thismonth_themonth_total.setText(thismonth_themonth_total_num + "");


        //4. 设置文字
        //4.1 同比
        float radio1 = 0;
        // Year-on-year compares this column's cumulative count to the same day against last
        // year's, as (this - last) * 100 / last. Example: 12 against 10 gives 20.0, which is shown
        // through getPointTwoString with a percent sign. A zero denominator is treated as 0.
        if ((lastyear_theday_total_num) == 0) {
            radio1 = 0;
        } else {
            radio1 = (thismonth_theday_total_num - lastyear_theday_total_num) * 100.0f / (lastyear_theday_total_num);
        }
        // A ratio of exactly zero, whether from equal counts or a zero denominator, is written as
        // a plain 0% without formatting.
        if (radio1 == 0.0f) {
            year_on_year.setText("0%");
        } else {
            year_on_year.setText(FormatUtil.getPointTwoString(radio1) + "%");
        }

        //4.2 环比
        float radio2 = 0;
        // Month-on-month uses the same formula against last month's cumulative count. Example: 12
        // against 8 gives 50.0, and 6 against 8 gives -25.0 before formatting.
        if ((lastmonth_theday_total_num) == 0) {
            radio2 = 0;
        } else {
            radio2 = (thismonth_theday_total_num - lastmonth_theday_total_num) * 100.0f / (lastmonth_theday_total_num);
        }
        if (radio2 == 0.0f) {
            ring_radio.setText("0%");
        } else {
            ring_radio.setText(FormatUtil.getPointTwoString(radio2) + "%");
        }



        //5. 设置进度条
        LinearLayout layout_temp = lastyear_layout;
        // Bar heights come from measured sizes, so they depend on a layout pass having happened.
        // Before one, getMeasuredHeight returns 0 and every bar targets a height of 0.
        int total_height = 0;        //进度条最大高度
        int height_theday_alone = 0;     //当日
        int height_theday_total = 0;     //同期累计
        int height_themonth_total = 0;   //当月累计

        // All three columns divide by the same all_num, so the bars share one scale across
        // columns. When all_num is zero, every target stays 0 and no division happens.
        if (all_num != 0) {
            // The usable height is the column's measured height minus the height of its day-count
            // label, times 7/8 in integer arithmetic. Example: 400 and 40 give 360 * 7 / 8 = 315.
            // A count of 10 with all_num 40 then gives (int)(3150 / 40.0), which is 78 after the
            // fraction is truncated.
            total_height = (layout_temp.getMeasuredHeight() - lastyear_theday_alone.getMeasuredHeight()) * 7 / 8;
            height_theday_alone = (int) (total_height * lastyear_theday_num / all_num);
            height_theday_total = (int) (total_height * lastyear_theday_total_num / all_num);
            height_themonth_total = (int) (total_height * lastyear_themonth_total_num / all_num);

        }

        //设置动画
        ValueAnimator va = ValueAnimator.ofInt(0, height_theday_alone).setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastyear_theday_alone_progress.getLayoutParams().height = h;
                lastyear_theday_alone_progress.requestLayout();

            }
        });

        ValueAnimator va1 = ValueAnimator.ofInt(0, height_theday_total).setDuration(1000);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastyear_theday_total_progress.getLayoutParams().height = h;
                lastyear_theday_total_progress.requestLayout();

            }
        });


        ValueAnimator va2 = ValueAnimator.ofInt(0, height_themonth_total).setDuration(1000);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastyear_themonth_total_progress.getLayoutParams().height = h;
                lastyear_themonth_total_progress.requestLayout();
            }
        });


        // The values are reset before the next column, so that when all_num is zero the
        // computation is skipped and the targets stay 0 rather than carrying over the previous
        // column's values.
        layout_temp = lastmonth_layout;
        total_height = 0;        //进度条最大高度
        height_theday_alone = 0;     //当日
        height_theday_total = 0;     //同期累计
        height_themonth_total = 0;   //当月累计

        if (all_num != 0) {
            // Uses the last-month column's own measured height and label, so columns of different
            // heights get different pixel scales even though they share all_num.
            total_height = (layout_temp.getMeasuredHeight() - lastmonth_theday_alone.getMeasuredHeight()) * 7 / 8;
            height_theday_alone = (int) (total_height * lastmonth_theday_num / all_num);
            height_theday_total = (int) (total_height * lastmonth_theday_total_num / all_num);
            height_themonth_total = (int) (total_height * lastmonth_themonth_num / all_num);
        }


        //设置动画
        ValueAnimator va3 = ValueAnimator.ofInt(0, height_theday_alone).setDuration(1000);
        va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastmonth_theday_alone_progress.getLayoutParams().height = h;
                lastmonth_theday_alone_progress.requestLayout();
            }
        });

        ValueAnimator va4 = ValueAnimator.ofInt(0, height_theday_total).setDuration(1000);
        va4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastmonth_theday_total_progress.getLayoutParams().height = h;
                lastmonth_theday_total_progress.requestLayout();

            }
        });


        ValueAnimator va5 = ValueAnimator.ofInt(0, height_themonth_total).setDuration(1000);
        va5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                lastmonth_themonth_total_progress.getLayoutParams().height = h;
                lastmonth_themonth_total_progress.requestLayout();
            }
        });



        layout_temp = thismonth_layout;
        total_height = 0;        //进度条最大高度
        height_theday_alone = 0;     //当日
        height_theday_total = 0;     //同期累计
        height_themonth_total = 0;   //当月累计

        if (all_num != 0) {
            total_height = (layout_temp.getMeasuredHeight() - thismonth_theday_alone.getMeasuredHeight()) * 7 / 8;
            height_theday_alone = (int) (total_height * thismonth_theday_num / all_num);
            height_theday_total = (int) (total_height * thismonth_theday_total_num / all_num);
            // This month's month total is scaled and animated even while its wrapper is hidden for
            // the current month.
            height_themonth_total = (int) (total_height * thismonth_themonth_total_num / all_num);
        }


        //设置动画
        ValueAnimator va6 = ValueAnimator.ofInt(0, height_theday_alone).setDuration(1000);
        va6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                thismonth_theday_alone_progress.getLayoutParams().height = h;
                thismonth_theday_alone_progress.requestLayout();
            }
        });

        ValueAnimator va7 = ValueAnimator.ofInt(0, height_theday_total).setDuration(1000);
        va7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                thismonth_theday_total_progress.getLayoutParams().height = h;
                thismonth_theday_total_progress.requestLayout();

            }
        });


        ValueAnimator va8 = ValueAnimator.ofInt(0, height_themonth_total).setDuration(1000);
        va8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                thismonth_themonth_total_progress.getLayoutParams().height = h;
                thismonth_themonth_total_progress.requestLayout();
            }
        });


        // All nine animators start together, after every target has been computed, so the bars
        // rise in step. A later fill starts each bar again from 0 rather than from its current
        // height.
        va.start();
        va1.start();
        va2.start();
        va3.start();
        va4.start();
        va5.start();
        va6.start();
        va7.start();
        va8.start();

    }


    /**
     * -- 软引用 --
     * 对话框 -- 车型
     */
    private void initSoftCarmodelDialog() {
        // The dialog is 80% of nowwidth wide with wrap-content height, and the current seriesId is
        // passed to its constructor. The listener acts only on the SURE code and returns early
        // when ids equals the stored seriesId, so confirming an unchanged choice sends no request.
        soft_carmodel_dialog = new SoftReference<DialogChooseCarModel>(new DialogChooseCarModel(Ma_KpiDepot_TestDriveActivity.this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("seriesId", ""), new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
//                头部过滤选项
                if (clickCode == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE) {//车型
                    //如果没有变化，则无需继续
                    if (filter_bundle.getString("seriesId", "").equals(ids)) {
                        return;
                    }
                    filter_bundle.putString("seriesId", ids);
                    // An empty or invalid names string restores the placeholder label instead of
                    // leaving it blank.
                    filter_serries.setText(!BL_StringUtil.isValidString(names) ? getResources().getString(R.string.kpi_depot_detail_filter_serries) : names);


                    doActionGetDriverCompare();

                    BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                    // Only the fragment on screen reloads. The other tab was given this same
                    // filter_bundle, so the new value is already in the object it holds.
                    item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }

    /**
     * 对话框 -- 地区
     */
    private void initSoftRegionDialog() {
        // Follows the car-model dialog's pattern, keyed on region.
        soft_region_dialog = new SoftReference<DialogChooseRegion>(new DialogChooseRegion(Ma_KpiDepot_TestDriveActivity.this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("region", ""), new DialogChooseRegion.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
//                头部过滤选项
                if (clickCode == DialogChooseRegion.DIALOG_CHOOSE_REGION_SURE) {//大区
                    //如果没有变化，则无需继续
                    if (filter_bundle.getString("region", "").equals(ids)) {
                        return;
                    }
                    filter_bundle.putString("region", ids);
                    filter_area.setText(!BL_StringUtil.isValidString(names) ? getResources().getString(R.string.kpi_depot_detail_filter_area) : names);

                    // Changing the region clears provice and resets the province label, so no
                    // province from the previous region is sent with the new one. The province
                    // dialog receives the new region through changeRegion on its next show.
                    filter_bundle.putString("provice", "");
                    filter_province.setText(R.string.kpi_depot_detail_filter_province);

                    doActionGetDriverCompare();

                    BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                    item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }

    /**
     * 对话框 -- 省份
     */
    private void initSoftProvinceDialog() {
        // Built with both the current provice and the current region; changeRegion in onClick
        // later updates the region on each show.
        soft_province_dialog = new SoftReference<DialogChooseProvince>(new DialogChooseProvince(Ma_KpiDepot_TestDriveActivity.this,
                (int) (nowwidth * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                filter_bundle.getString("provice", ""),
                filter_bundle.getString("region", ""),
                new DialogChooseProvince.ItemClickListener() {
                    @Override
                    public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
//                头部过滤选项
                        if (clickCode == DialogChooseProvince.DIALOG_CHOOSE_PROVINCE_SURE) {//省份
                            //如果没有变化，则无需继续
                            if (filter_bundle.getString("provice", "").equals(ids)) {
                                return;
                            }
                            // Changing the province leaves region untouched, so both filters are
                            // sent together.
                            filter_bundle.putString("provice", ids);
                            filter_province.setText(!BL_StringUtil.isValidString(names) ? getResources().getString(R.string.kpi_depot_detail_filter_province) : names);

                            doActionGetDriverCompare();

                            BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                            item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        }
                    }
                }));
    }

    /**
     * 对话框 -- 线索来源
     */
    private void initSoftSourceDialog() {
        // Follows the same pattern, keyed on lable. The selected ids are stored under lable and
        // sent as that parameter of the comparison request.
        soft_source_dialog = new SoftReference<DialogChooseSource>(new DialogChooseSource(Ma_KpiDepot_TestDriveActivity.this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("lable", ""), new DialogChooseSource.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
//                头部过滤选项
                if (clickCode == DialogChooseSource.DIALOG_CHOOSE_SOURCE_SURE) {//线索来源
                    //如果没有变化，则无需继续
                    if (filter_bundle.getString("lable", "").equals(ids)) {
                        return;
                    }
                    filter_bundle.putString("lable", ids);
                    filter_source.setText(!BL_StringUtil.isValidString(names) ? getResources().getString(R.string.kpi_depot_detail_filter_source) : names);

                    doActionGetDriverCompare();

                    BL_BaseFragment item_fragment = fragment_list.get(viewpager.getCurrentItem());
                    item_fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }
}
