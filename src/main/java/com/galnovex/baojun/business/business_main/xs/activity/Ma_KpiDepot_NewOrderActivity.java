/*
 * Shows a new-order KPI screen in which a head radio group sets a level mark of "1", "2" or "3",
 * five filter rows pick month, series, region, province and source, and a compare area and four
 * tabbed rank fragments show the results. All filter state lives in one Bundle, filter_bundle. Its
 * values are sent as request parameters for the compare call, and the same instance is handed as
 * arguments to each rank fragment. Each filter change takes the same path: update the bundle and
 * its label, call doActionGetOrderCompare, then ask the visible tab's fragment for a full reload.
 * The compare response goes to fillCompareArea, which writes nine counts and two percentage
 * changes and animates nine bars on one shared scale.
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
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderComparePojo;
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
 * Serves as the single click listener for the back button, the help button and the five filter
 * rows, and onClick picks the action by view id.
 */
public class Ma_KpiDepot_NewOrderActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RelativeLayout help_layout;

    //head
    private RadioGroup head_rg;
    private RadioButton region_rb;
    private RadioButton province_rb;
    private View region_line;

    //filter
    private LinearLayout filter_time_layout;
    private TextView filter_time;
    private LinearLayout filter_serries_layout;
    private TextView filter_serries;
    private LinearLayout filter_area_layout;
    private TextView filter_area;
    private LinearLayout filter_province_layout;
    private TextView filter_province;
    private LinearLayout filter_source_layout;
    private TextView filter_source;

    /**
     * Shared filter state with the keys mark, time, seriesId, region, provice and lable. Every
     * dialog callback, the time picker and the head radio group write into it, and
     * doActionGetOrderCompare reads it back. Once initFilterBundle has run it is never replaced,
     * so the reference held by each fragment stays the same object.
     */
    private Bundle filter_bundle;
    /**
     * The four choice dialogs are held only through soft references, so the runtime may reclaim
     * them under memory pressure. Each click handler in onClick checks both the reference and its
     * referent and rebuilds the dialog when either is gone.
     */
    private SoftReference<DialogChooseCarModel> soft_carmodel_dialog;
    private SoftReference<DialogChooseRegion> soft_region_dialog;
    private SoftReference<DialogChooseProvince> soft_province_dialog;
    private SoftReference<DialogChooseSource> soft_source_dialog;

    //compare
    private TextView year_on_year;
    private TextView ring_radio;
    private LinearLayout lastyear_layout;
    private TextView lastyear_title;
    private TextView lastyear_theday_alone;
    private TextView lastyear_theday_alone_progress;
    private TextView lastyear_theday_total;
    private TextView lastyear_theday_total_progress;
    private TextView lastyear_themonth_total;
    private TextView lastyear_themonth_total_progress;
    private LinearLayout lastmonth_layout;
    private TextView lastmonth_title;
    private TextView lastmonth_theday_alone;
    private TextView lastmonth_theday_alone_progress;
    private TextView lastmonth_theday_total;
    private TextView lastmonth_theday_total_progress;
    private TextView lastmonth_themonth_total;
    private TextView lastmonth_themonth_total_progress;
    private LinearLayout thismonth_layout;
    private TextView thismonth_title;
    private TextView thismonth_theday_alone;
    private TextView thismonth_theday_alone_progress;
    private TextView thismonth_theday_total;
    private TextView thismonth_theday_total_progress;
    private LinearLayout thismonth_themonth_total_layout;
    private TextView thismonth_themonth_total;
    private TextView thismonth_themonth_total_progress;

    // tablayout+viewpager
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * fragment_list and title_list are filled in the same order, so index i in each describes the
     * same tab. The current ViewPager index is used directly as an index into fragment_list.
     */
    private TabFragmentAdapter adapter;
    private List<BL_BaseFragment> fragment_list;
    private List<String> title_list;

    /**
     * Refresh is turned off for this layout, and load-more is switched on only while the third
     * head button is checked.
     */
    private SmartRefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init steps run in a fixed order. initView must come first because every later step
        // touches the bound view fields, which are null until then. initFilterBundle must run
        // before initFragmentAndTab because each fragment is given filter_bundle as its arguments
        // at creation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_kpi_depot_new_order);
        //1.初始化控件
        initView();
        //2.初始化过滤条件
        initFilterBundle();
        //3.加载更多禁用
        mRefreshlayout.setEnableLoadMore(false);
        //4.初始化监听事件
        initListener();
        //5.初始化Fragment和title
        initFragmentAndTab();
        //6.其他初始化
        // 返回、标题
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.kpi_depot_home_new_order_title));
        // 帮助
        help_layout.setVisibility(View.VISIBLE);
        help_layout.setOnClickListener(this);
        //初始化第一个Tab
        filter_bundle.putString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"));
        filter_time.setText(filter_bundle.getString("time", getResources().getString(R.string.kpi_depot_detail_filter_time)));
        // Makes sure the screen opens on the first tab, the fragment built with code 3.
        if (viewpager.getCurrentItem() != 0) {
            viewpager.setCurrentItem(0);
        }
        //拉取对比数据
        doActionGetOrderCompare();
    }

    /**
     * Binds every view field from R.layout.activity_ma_kpi_depot_new_order. Any method here that
     * reads one of these fields must run after this.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        head_rg = (RadioGroup) findViewById(R.id.ma_activity_kdno_head_rg);
        region_rb = (RadioButton) findViewById(R.id.ma_activity_kdno_head_region_rb);
        province_rb = (RadioButton) findViewById(R.id.ma_activity_kdno_head_province_rb);
        region_line = findViewById(R.id.ma_activity_kdno_head_region_line);
        filter_time_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_time_filter_layout);
        filter_time = (TextView) findViewById(R.id.ma_activity_kdno_time_filter);
        filter_serries_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_serries_filter_layout);
        filter_serries = (TextView) findViewById(R.id.ma_activity_kdno_serries_filter);
        filter_area_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_area_filter_layout);
        filter_area = (TextView) findViewById(R.id.ma_activity_kdno_area_filter);
        filter_province_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_province_filter_layout);
        filter_province = (TextView) findViewById(R.id.ma_activity_kdno_province_filter);
        filter_source_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_source_filter_layout);
        filter_source = (TextView) findViewById(R.id.ma_activity_kdno_source_filter);
        year_on_year = (TextView) findViewById(R.id.ma_activity_kdno_year_on_year);
        ring_radio = (TextView) findViewById(R.id.ma_activity_kdno_ring_radio);
        lastyear_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_lastyear_layout);
        lastyear_title = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_title);
        lastyear_theday_alone = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_theday_alone);
        lastyear_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_theday_alone_progress);
        lastyear_theday_total = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_theday_total);
        lastyear_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_theday_total_progress);
        lastyear_themonth_total = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_themonth_total);
        lastyear_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastyear_themonth_total_progress);
        lastmonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_lastmonth_layout);
        lastmonth_title = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_title);
        lastmonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_theday_alone);
        lastmonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_theday_alone_progress);
        lastmonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_theday_total);
        lastmonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_theday_total_progress);
        lastmonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_themonth_total);
        lastmonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_lastmonth_themonth_total_progress);
        thismonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_thismonth_layout);
        thismonth_title = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_title);
        thismonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_theday_alone);
        thismonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_theday_alone_progress);
        thismonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_theday_total);
        thismonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_theday_total_progress);
        thismonth_themonth_total_layout = (LinearLayout) findViewById(R.id.ma_activity_kdno_thismonth_themonth_total_layout);
        thismonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_themonth_total);
        thismonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdno_thismonth_themonth_total_progress);
        tablayout = (TabLayout) findViewById(R.id.ma_activity_kdno_tablayout);
        viewpager = (ViewPager) findViewById(R.id.ma_activity_kdno_viewpager);
        mRefreshlayout = (SmartRefreshLayout) findViewById(R.id.ma_activity_kdno_ranklist_refreshlayout);
    }

    /**
     * Wires the five filter rows to onClick, the head radio group to a level switch, and the
     * footer to page-by-page loading in the current fragment.
     */
    private void initListener() {
        filter_time_layout.setOnClickListener(this);
        filter_serries_layout.setOnClickListener(this);
        filter_area_layout.setOnClickListener(this);
        filter_province_layout.setOnClickListener(this);
        filter_source_layout.setOnClickListener(this);

        // On a level change, stores the new mark, shows either the area row or the province row,
        // and sets whether load-more applies. It then refetches the compare numbers and fully
        // reloads the visible fragment. Other tabs are not told to reload here.
        head_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Mark "1" shows the area filter and hides the province filter. Marks "2" and "3"
                // do the reverse.
                if (i == R.id.ma_activity_kdno_head_region_rb) {
                    mRefreshlayout.setEnableLoadMore(false);
                    filter_bundle.putString("mark", "1");
                    filter_area_layout.setVisibility(View.VISIBLE);
                    filter_province_layout.setVisibility(View.GONE);
                } else if (i == R.id.ma_activity_kdno_head_province_rb) {
                    mRefreshlayout.setEnableLoadMore(false);
                    filter_bundle.putString("mark", "2");
                    filter_area_layout.setVisibility(View.GONE);
                    filter_province_layout.setVisibility(View.VISIBLE);
                } else if (i == R.id.ma_activity_kdno_head_dealer_rb) {
                    // Only the third head button, mark "3", turns footer load-more on. The other
                    // two turn it off again when checked.
                    mRefreshlayout.setEnableLoadMore(true);
                    filter_bundle.putString("mark", "3");
                    filter_area_layout.setVisibility(View.GONE);
                    filter_province_layout.setVisibility(View.VISIBLE);
                }
                //拉取对比数据
                doActionGetOrderCompare();
                // Only the visible tab's fragment is refreshed, with BL_FRAGMENT_REFRESH_ALL and
                // no extra data.
                BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });

        // Pull-down refresh stays off for the whole screen. Fresh data comes only from filter
        // changes and the footer load-more.
        mRefreshlayout.setEnableRefresh(false);
        mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Passes load-more to whichever fragment is current, asking it for the next page
                // with BL_FRAGMENT_REFRESH_MORE.
                BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_MORE, null);
            }
        });
    }

    /**
     * Builds a fresh bundle with mark "1", which matches the first head button, and the current
     * month in yyyy-MM form. The other four keys start as empty strings. The spellings provice and
     * lable are used unchanged in every get and put and as request parameter names, so any rename
     * must touch all of them together.
     */
    private void initFilterBundle() {
        filter_bundle = new Bundle();
        filter_bundle.putString("mark", "1");
        filter_bundle.putString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"));
        filter_bundle.putString("seriesId", "");
        filter_bundle.putString("region", "");
        filter_bundle.putString("provice", "");
        filter_bundle.putString("lable", "");
    }


    /**
     * Creates four Ma_KpiDepot_RankFragment instances that differ only in their fragment code, 3,
     * 4, 5 and 6. It adds each with its title, then attaches the adapter to the pager and builds
     * the tabs from that pager.
     */
    private void initFragmentAndTab() {
        fragment_list = new ArrayList<BL_BaseFragment>();
        title_list = new ArrayList<String>();

        // Each fragment gets the same filter_bundle instance as its arguments, so all four are set
        // up from one Bundle object.
        Ma_KpiDepot_RankFragment inshop_first_fragment = new Ma_KpiDepot_RankFragment();
        inshop_first_fragment.setFragment_code(3);
        inshop_first_fragment.setArguments(filter_bundle);
        fragment_list.add(inshop_first_fragment);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdno_inshop_first_rate));

        Ma_KpiDepot_RankFragment inshop_again_fragment = new Ma_KpiDepot_RankFragment();
        inshop_again_fragment.setFragment_code(4);
        inshop_again_fragment.setArguments(filter_bundle);
        fragment_list.add(inshop_again_fragment);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdno_inshop_again_rate));

        Ma_KpiDepot_RankFragment rate_fragment = new Ma_KpiDepot_RankFragment();
        rate_fragment.setFragment_code(5);
        rate_fragment.setArguments(filter_bundle);
        fragment_list.add(rate_fragment);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdno_rate));

        Ma_KpiDepot_RankFragment clinch_fragment = new Ma_KpiDepot_RankFragment();
        clinch_fragment.setFragment_code(6);
        clinch_fragment.setArguments(filter_bundle);
        fragment_list.add(clinch_fragment);
        title_list.add(getResources().getString(R.string.kpi_depot_detail_kdno_clinch_rate));

        // TabFragmentAdapter takes the support fragment manager together with the two parallel
        // lists, so their order sets the tab order.
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragment_list, title_list);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Ends the footer load-more state. The flag is passed straight through as the success value of
     * SmartRefreshLayout.finishLoadMore.
     */
    public void finishLoadMore(boolean enable) {
        mRefreshlayout.finishLoadMore(enable);
    }

    /**
     * Sends each click by view id. The back button closes the screen and the help button does
     * nothing. The time row opens a month picker, and the other four rows open their choice
     * dialogs, creating each dialog first when needed.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_help_layout) {
            // 帮助：无操作

        } else if (view.getId() == R.id.ma_activity_kdno_time_filter_layout) {
            // now_calendar becomes the picker's upper bound, so no month later than the current
            // one can be chosen.
            Calendar now_calendar = Calendar.getInstance();
            Calendar select_calendar;
            // The picker opens on the stored month when it parses as yyyy-MM. Otherwise it opens
            // on the current date, which also covers an empty or malformed time value.
            if (DateUtil.isValidDateString(filter_bundle.getString("time", ""), "yyyy-MM")) {
                select_calendar = Calendar.getInstance();
                select_calendar.setTime(new Date(DateUtil.dateStringToLong(filter_bundle.getString("time", ""), "yyyy-MM")));
            } else {
                select_calendar = Calendar.getInstance();
            }
            // The picker shows only the year and month columns, from the first two true flags in
            // setType. Outside taps do not dismiss it, and the range has no lower limit.
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date is reduced to yyyy-MM, so any day or time part of the Date
                    // is dropped before comparing.
                    String new_time = DateUtil.longToDateString(date.getTime(), "yyyy-MM");
                    // Picking the month that is already stored returns early, so no compare
                    // request or list reload is sent.
                    if (filter_bundle.getString("time", "").equals(new_time)) {
                        return;
                    }
                    filter_bundle.putString("time", new_time);
                    filter_time.setText(BL_StringUtil.isValidString(new_time) ? new_time : getResources().getString(R.string.kpi_depot_detail_filter_time));
                    // The this-month "whole month total" column is hidden when the chosen month is
                    // the current month and shown for any earlier month. This runs only on a
                    // change here, not at startup.
                    if (new_time.equals(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"))) {
                        thismonth_themonth_total_layout.setVisibility(View.GONE);
                    } else {
                        thismonth_themonth_total_layout.setVisibility(View.VISIBLE);
                    }
                    //拉取对比数据
                    doActionGetOrderCompare();
                    //重新拉取列表数据
                    BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                    // Reloads only the visible tab's fragment after the month changes.
                    baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("请选择日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(select_calendar)
                    .setRangDate(null, now_calendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
            // The picker is built anew on each click, so its start date always reflects the latest
            // stored month.
            pvTime.show();
        } else if (view.getId() == R.id.ma_activity_kdno_serries_filter_layout) {
            // A dialog is rebuilt when it was never created or its soft reference was cleared. The
            // rebuilt dialog starts from the current filter value.
            if (soft_carmodel_dialog == null || soft_carmodel_dialog.get() == null) {
                initSoftCarmodelDialog();
            }
            // Reads the soft reference again right after the null check. A dialog created just now
            // is still strongly reachable on this call, since initSoftCarmodelDialog returns only
            // after storing it.
            soft_carmodel_dialog.get().show();
        } else if (view.getId() == R.id.ma_activity_kdno_area_filter_layout) {
            if (soft_region_dialog == null || soft_region_dialog.get() == null) {
                initSoftRegionDialog();
            }
            soft_region_dialog.get().show();
        } else if (view.getId() == R.id.ma_activity_kdno_province_filter_layout) {
            if (soft_province_dialog == null || soft_province_dialog.get() == null) {
                initSoftProvinceDialog();
            }
            // changeRegion is given the current region before each show, so a dialog that is
            // reused after a region change still gets the new region. It returns the dialog, which
            // lets the call chain into show.
            soft_province_dialog.get().changeRegion(filter_bundle.getString("region", "")).show();
        } else if (view.getId() == R.id.ma_activity_kdno_source_filter_layout) {
            if (soft_source_dialog == null || soft_source_dialog.get() == null) {
                initSoftSourceDialog();
            }
            soft_source_dialog.get().show();
        }
    }

    /**
     * Fetches the comparison numbers for the current filters. Every value falls back to a default
     * if its key is missing. Failures show a tip and a non-success status is ignored; either way the
     * compare area keeps whatever it last showed.
     */
    private void doActionGetOrderCompare() {
        // Request parameters copy the bundle keys under the same names. mark falls back to "1" and
        // time falls back to the current month.
        Map<String, String> params = new HashMap<>();
        params.put("mark", filter_bundle.getString("mark", "1"));
        params.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM")));
        params.put("seriesId", filter_bundle.getString("seriesId", ""));
        params.put("region", filter_bundle.getString("region", ""));
        params.put("provice", filter_bundle.getString("provice", ""));
        params.put("lable", filter_bundle.getString("lable", ""));
        // cookie and approle come from the inherited sp preferences and are passed with the
        // parameters. The request runs on a new thread and the result is observed on the Android
        // main thread, which lets fillCompareArea touch views directly.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getKpiDepotOrderCompare(sp.getString("cookie", ""), sp.getString("approle", ""), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<KpiDepotOrderComparePojo>>() {
                    @Override
                    public void accept(NormalPojoResult<KpiDepotOrderComparePojo> list_result) throws Exception {
                        // The compare area is filled only for a non-null result whose status is
                        // true and whose data is present.
                        if (list_result != null) {
                            if (list_result.isStatus() && list_result.getData() != null) {
                                fillCompareArea(list_result.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The tip uses the activity as its context and shows the shared get-data
                        // error string.
                        new BL_ToastBottomTips(Ma_KpiDepot_NewOrderActivity.this, R.string.library_base_error_getdata).show();
                    }
                });
    }


    /**
     * Writes the nine counts and two percentages, then animates nine bar views from zero height.
     * Every bar is scaled against one maximum taken over all nine counts, so bars in different
     * groups can be compared by height.
     */
    private void fillCompareArea(KpiDepotOrderComparePojo compare_pojo) {
        //上年
        lastyear_title.setText(BL_StringUtil.toShowText(compare_pojo.getLASTYEAR()));
        // maxValue starts at the last-year single-day count, or at 0 when that count is not
        // positive. This means the shared maximum is never below 0.
        int lastyear_sameday_alone_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTYEARDAY_NUM());
        float maxValue = lastyear_sameday_alone_value > 0 ? lastyear_sameday_alone_value : 0;
        lastyear_theday_alone.setText(lastyear_sameday_alone_value + "");
        int lastyear_sameday_total_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTYEAR_SAMEDAY_NUM());
        // Each later count replaces maxValue only when it is larger. Example: counts 5, 30, 120,
        // 4, 25, 110, 6, 40 and 90 give a maxValue of 120.
        maxValue = lastyear_sameday_total_value > maxValue ? lastyear_sameday_total_value : maxValue;
        lastyear_theday_total.setText(lastyear_sameday_total_value + "");
        int lastyear_samemonth_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTYEAR_NUM());
        maxValue = lastyear_samemonth_value > maxValue ? lastyear_samemonth_value : maxValue;
        lastyear_themonth_total.setText(lastyear_samemonth_value + "");

        //上月
        lastmonth_title.setText(BL_StringUtil.toShowText(compare_pojo.getLASTMONTH()));
        // Last-month counts feed the same running maximum, which carries over from the last-year
        // group.
        int lastmonth_sameday_alone_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTMOTHDAY_NUM());
        maxValue = lastmonth_sameday_alone_value > maxValue ? lastmonth_sameday_alone_value : maxValue;
        lastmonth_theday_alone.setText(lastmonth_sameday_alone_value + "");
        int lastmonth_sameday_total_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTMOTH_SAMEDAY_NUM());
        maxValue = lastmonth_sameday_total_value > maxValue ? lastmonth_sameday_total_value : maxValue;
        lastmonth_theday_total.setText(lastmonth_sameday_total_value + "");
        int lastmonth_samemonth_value = BL_StringUtil.getIntFromString(compare_pojo.getLASTMOTH_NUM());
        maxValue = lastmonth_samemonth_value > maxValue ? lastmonth_samemonth_value : maxValue;
        lastmonth_themonth_total.setText(lastmonth_samemonth_value + "");

        //本月
        thismonth_title.setText(BL_StringUtil.toShowText(compare_pojo.getCURRENDAY()));
        // This-month counts complete the running maximum, so after this group maxValue holds the
        // largest of all nine.
        int thismonth_sameday_alone_value = BL_StringUtil.getIntFromString(compare_pojo.getCURRENDAY_NUM());
        maxValue = thismonth_sameday_alone_value > maxValue ? thismonth_sameday_alone_value : maxValue;
        thismonth_theday_alone.setText(thismonth_sameday_alone_value + "");
        int thismonth_sameday_total_value = BL_StringUtil.getIntFromString(compare_pojo.getCURRENDAY_SAMEDAY_NUM());
        maxValue = thismonth_sameday_total_value > maxValue ? thismonth_sameday_total_value : maxValue;
        thismonth_theday_total.setText(thismonth_sameday_total_value + "");
        int thismonth_samemonth_value = BL_StringUtil.getIntFromString(compare_pojo.getCURRENMONTH_NUM());
        maxValue = thismonth_samemonth_value > maxValue ? thismonth_samemonth_value : maxValue;
        thismonth_themonth_total.setText(thismonth_samemonth_value + "");

        //同比
        float ypy;
        // Year-on-year compares this month's same-day total with last year's same-day total. A
        // zero base gives 0 instead of dividing by zero.
        if (lastyear_sameday_total_value == 0) {
            ypy = 0;
        } else {
            // Example: a this-month same-day total of 120 and a last-year value of 100 give
            // (120-100)*100/100 = 20.0, which is passed to FormatUtil.getPointTwoString and shown
            // with a percent sign.
            ypy = (thismonth_sameday_total_value - lastyear_sameday_total_value) * 100.0F / (float) lastyear_sameday_total_value;
        }
        // An exact zero, including the zero-base case, is shown as the literal "0%" rather than
        // going through the formatter.
        if (ypy == 0) {
            year_on_year.setText("0%");
        } else {
            year_on_year.setText(FormatUtil.getPointTwoString(ypy) + "%");
        }

        //环比
        float hbpy;
        // Month-on-month divides by last month's same-day cumulative count. Example: this month
        // same-day total 90 and last month's 100 give (90-100)*100/100 = -10. A zero base gives 0.
        if (lastmonth_sameday_total_value == 0) {
            hbpy = 0;
        } else {
            hbpy = (thismonth_sameday_total_value - lastmonth_sameday_total_value) * 100.0F / (float) lastmonth_sameday_total_value;
        }
        if (hbpy == 0) {
            ring_radio.setText("0%");
        } else {
            ring_radio.setText(FormatUtil.getPointTwoString(hbpy) + "%");
        }

        //动画
        int lastyear_full_height = (lastyear_layout.getMeasuredHeight() - lastyear_theday_alone.getMeasuredHeight()) * 7 / 8;
        // Bar heights are scaled to lastyear_full_height, which is seven eighths of the group
        // layout's measured height less its value label's height. Measured heights are 0 before
        // the first layout pass, and in that case every bar targets 0.
        int lastyear_sameday_alone_height;
        int lastyear_sameday_total_height;
        int lastyear_samemonth_height;
        // When all nine counts are zero or less, maxValue is 0, so each height is set to 0
        // directly instead of dividing by it.
        if (maxValue == 0) {
            lastyear_sameday_alone_height = 0;
            lastyear_sameday_total_height = 0;
            lastyear_samemonth_height = 0;
        } else {
            // The int product is divided by the float maxValue and then cut to an int. Example: a
            // count of 25, a full height of 280 and a max of 50 give 25*280/50 = 140 pixels.
            lastyear_sameday_alone_height = (int) (lastyear_sameday_alone_value * lastyear_full_height / maxValue);
            lastyear_sameday_total_height = (int) (lastyear_sameday_total_value * lastyear_full_height / maxValue);
            lastyear_samemonth_height = (int) (lastyear_samemonth_value * lastyear_full_height / maxValue);
        }
        // Each animator runs for 1000 ms from 0 to its target height. It writes each frame's value
        // into the bar's layout params height.
        ValueAnimator val_0 = ValueAnimator.ofInt(0, lastyear_sameday_alone_height).setDuration(1000);
        val_0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing the layout params height does not trigger a new measure by itself, so
                // requestLayout is called on every frame to make the new height show.
                lastyear_theday_alone_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastyear_theday_alone_progress.requestLayout();
            }
        });
        ValueAnimator val_1 = ValueAnimator.ofInt(0, lastyear_sameday_total_height).setDuration(1000);
        val_1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastyear_theday_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastyear_theday_total_progress.requestLayout();
            }
        });
        ValueAnimator val_2 = ValueAnimator.ofInt(0, lastyear_samemonth_height).setDuration(1000);
        val_2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastyear_themonth_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastyear_themonth_total_progress.requestLayout();
            }
        });

        // Last-month bars use their own layout's measured height but the same shared maxValue.
        // Equal counts therefore give equal heights only when the group layouts measure the same.
        int lastmonth_full_height = (lastmonth_layout.getMeasuredHeight() - lastmonth_theday_alone.getMeasuredHeight()) * 7 / 8;
        int lastmonth_sameday_alone_height;
        int lastmonth_sameday_total_height;
        int lastmonth_samemonth_height;
        if (maxValue == 0) {
            lastmonth_sameday_alone_height = 0;
            lastmonth_sameday_total_height = 0;
            lastmonth_samemonth_height = 0;
        } else {
            lastmonth_sameday_alone_height = (int) (lastmonth_sameday_alone_value * lastmonth_full_height / maxValue);
            lastmonth_sameday_total_height = (int) (lastmonth_sameday_total_value * lastmonth_full_height / maxValue);
            lastmonth_samemonth_height = (int) (lastmonth_samemonth_value * lastmonth_full_height / maxValue);
        }
        ValueAnimator val_3 = ValueAnimator.ofInt(0, lastmonth_sameday_alone_height).setDuration(1000);
        val_3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastmonth_theday_alone_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastmonth_theday_alone_progress.requestLayout();
            }
        });
        ValueAnimator val_4 = ValueAnimator.ofInt(0, lastmonth_sameday_total_height).setDuration(1000);
        val_4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastmonth_theday_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastmonth_theday_total_progress.requestLayout();
            }
        });
        ValueAnimator val_5 = ValueAnimator.ofInt(0, lastmonth_samemonth_height).setDuration(1000);
        val_5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lastmonth_themonth_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                lastmonth_themonth_total_progress.requestLayout();
            }
        });

        // This-month bars follow the same rule. The full height comes from thismonth_layout, and
        // the scale comes from the shared maximum.
        int thismonth_full_height = (thismonth_layout.getMeasuredHeight() - thismonth_theday_alone.getMeasuredHeight()) * 7 / 8;
        int thismonth_sameday_alone_height;
        int thismonth_sameday_total_height;
        int thismonth_samemonth_height;
        if (maxValue == 0) {
            thismonth_sameday_alone_height = 0;
            thismonth_sameday_total_height = 0;
            thismonth_samemonth_height = 0;
        } else {
            thismonth_sameday_alone_height = (int) (thismonth_sameday_alone_value * thismonth_full_height / maxValue);
            thismonth_sameday_total_height = (int) (thismonth_sameday_total_value * thismonth_full_height / maxValue);
            thismonth_samemonth_height = (int) (thismonth_samemonth_value * thismonth_full_height / maxValue);
        }
        ValueAnimator val_6 = ValueAnimator.ofInt(0, thismonth_sameday_alone_height).setDuration(1000);
        val_6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thismonth_theday_alone_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                thismonth_theday_alone_progress.requestLayout();
            }
        });
        ValueAnimator val_7 = ValueAnimator.ofInt(0, thismonth_sameday_total_height).setDuration(1000);
        val_7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thismonth_theday_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                thismonth_theday_total_progress.requestLayout();
            }
        });
        ValueAnimator val_8 = ValueAnimator.ofInt(0, thismonth_samemonth_height).setDuration(1000);
        val_8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thismonth_themonth_total_progress.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                thismonth_themonth_total_progress.requestLayout();
            }
        });

        // All nine animators are started back to back, so the bars grow together over the same
        // second.
        val_0.start();
        val_1.start();
        val_2.start();
        val_3.start();
        val_4.start();
        val_5.start();
        val_6.start();
        val_7.start();
        val_8.start();
    }

    /*===========================================一览框=========================================*/
    private void initSoftCarmodelDialog() {
        // The dialog is 0.8 of the inherited nowwidth wide with wrap-content height, and it is
        // seeded with the current seriesId. Only the confirm click code changes state, and any
        // other click code is ignored.
        soft_carmodel_dialog = new SoftReference<DialogChooseCarModel>(new DialogChooseCarModel(this, (int) (0.8d * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("seriesId", ""), new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String resultId, String resultValue, boolean isAll) {
                if (clickCode == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE) {
                    // Confirming the series already stored returns early, so no request or reload
                    // is sent.
                    if (filter_bundle.getString("seriesId", "").equals(resultId)) {
                        return;
                    }
                    filter_bundle.putString("seriesId", resultId);
                    // An invalid result text puts the placeholder series label back in place of an
                    // empty label.
                    filter_serries.setText(!BL_StringUtil.isValidString(resultValue) ? getResources().getString(R.string.kpi_depot_detail_filter_serries) : resultValue);
                    //拉取对比数据
                    doActionGetOrderCompare();
                    //重新拉取列表数据
                    BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                    baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }

    private void initSoftRegionDialog() {
        // The region dialog is sized like the others and seeded with the current region. A
        // confirmed change also clears the province filter.
        soft_region_dialog = new SoftReference<DialogChooseRegion>(new DialogChooseRegion(this, (int) (0.8d * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("region", ""), new DialogChooseRegion.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String resultId, String resultValue, boolean isAll) {
                if (clickCode == DialogChooseRegion.DIALOG_CHOOSE_REGION_SURE) {
                    if (filter_bundle.getString("region", "").equals(resultId)) {
                        return;
                    }
                    filter_bundle.putString("region", resultId);
                    filter_area.setText(!BL_StringUtil.isValidString(resultValue) ? getResources().getString(R.string.kpi_depot_detail_filter_area) : resultValue);
                    // Clearing provice and its label on a region change keeps the stored province
                    // tied to the region it was chosen under.
                    filter_bundle.putString("provice", "");
                    filter_province.setText(R.string.kpi_depot_detail_filter_province);
                    //拉取对比数据
                    doActionGetOrderCompare();
                    //重新拉取列表数据
                    BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                    baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }

    private void initSoftProvinceDialog() {
        // The province dialog is seeded with both the stored province and the stored region. Later
        // region changes reach it through changeRegion in onClick.
        soft_province_dialog = new SoftReference<DialogChooseProvince>(new DialogChooseProvince(this, (int) (0.8d * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("provice", ""), filter_bundle.getString("region", ""), new DialogChooseProvince.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String resultId, String resultValue, boolean isAll) {
                if (clickCode == DialogChooseProvince.DIALOG_CHOOSE_PROVINCE_SURE) {
                    // Confirming the province already stored returns early.
                    if (filter_bundle.getString("provice", "").equals(resultId)) {
                        return;
                    }
                    filter_bundle.putString("provice", resultId);
                    filter_province.setText(!BL_StringUtil.isValidString(resultValue) ? getResources().getString(R.string.kpi_depot_detail_filter_province) : resultValue);
                    //拉取对比数据
                    doActionGetOrderCompare();
                    //重新拉取列表数据
                    BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                    baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }

    private void initSoftSourceDialog() {
        // The source dialog is seeded with the current lable value. A confirmed different value is
        // stored under lable, and its text, or the placeholder when invalid, is shown in the
        // source row.
        soft_source_dialog = new SoftReference<DialogChooseSource>(new DialogChooseSource(this, (int) (0.8d * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, filter_bundle.getString("lable", ""), new DialogChooseSource.ItemClickListener() {
            @Override
            public void itemOnClick(int clickCode, String resultId, String resultValue, boolean isAll) {
                if (clickCode == DialogChooseSource.DIALOG_CHOOSE_SOURCE_SURE) {
                    // Confirming the source already stored returns early, so no compare request or
                    // list reload is sent.
                    if (filter_bundle.getString("lable", "").equals(resultId)) {
                        return;
                    }
                    filter_bundle.putString("lable", resultId);
                    filter_source.setText(!BL_StringUtil.isValidString(resultValue) ? getResources().getString(R.string.kpi_depot_detail_filter_source) : resultValue);
                    //拉取对比数据
                    doActionGetOrderCompare();
                    //重新拉取列表数据
                    BL_BaseFragment baseFragment = fragment_list.get(viewpager.getCurrentItem());
                    baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        }));
    }
}
