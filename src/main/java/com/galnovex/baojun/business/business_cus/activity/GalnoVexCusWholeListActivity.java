/*
 * Shows a customer list across four tabbed pages, with a filter drawer at the end edge and, for
 * manager roles, a bulk reassign action. onCreate finds the views and reads the role into the
 * manager flag. It fills one Bundle with every filter key and hands that same Bundle to all four
 * pages. It then loads the tab counts and the series, consultant and level choices. The search and
 * reset buttons rewrite that Bundle in place, close the drawer, reload the counts and ask only the
 * visible page to refresh. The manager flag must be set before initFilter runs, because it decides
 * whether the consultant section and its adapter are built at all.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusWholeListFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * Serves as its own click listener for the back, filter and assign header views. It is also the
 * tab listener that marks each tab's custom view as selected or unselected.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class GalnoVexCusWholeListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private TextView right_assign;
    private DrawerLayout mDrawerLayout;
    private BaseViewPager viewPager;
    private TabLayout head_tablayout;
    private MainFragmentPagerAdapter adapter;
    /**
     * Index-aligned with the tabs: position i in the pager, in fragment_list and in title_list is
     * the same page. The count callback and the tab loops rely on that.
     */
    private List<BL_BaseFragment> fragment_list;
    /**
     * Bare tab titles without counts, kept so counts can be re-appended, or stripped on error,
     * without parsing the current label text.
     */
    private List<String> title_list;
    private EditText search_center_input;
    private ImageView search_input_clear;
    private TextView filter_createtime_start;
    private TextView filter_createtime_end;
    private TextView filter_drivetime_start;
    private TextView filter_drivetime_end;
    private LinearLayout filter_level_layout;
    private RecyclerView filter_level_recyclerview;
    private GalnoVexListFilterAdapter filter_level_adapter;
    private List<GalnoVexListFilterPojo> filter_level_data;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private GalnoVexListFilterAdapter filter_series_adapter;
    private List<GalnoVexListFilterPojo> filter_series_data;
    private LinearLayout filter_consultant_layout;
    private RecyclerView filter_consultant_recyclerview;
    private GalnoVexListFilterAdapter filter_consultant_adapter;
    private List<GalnoVexListFilterPojo> filter_consultant_data;
    private Button reset_button;
    private Button search_button;
    /**
     * Active filter as strings under nine keys, with empty meaning unset. The same instance is
     * given to every page as its arguments, and the search and reset handlers change its values
     * rather than replacing it.
     */
    private Bundle filter_bundle;
    /**
     * Set once in onCreate from the stored role. It gates the consultant section, its request, and
     * the reset loop over consultant rows.
     */
    private boolean ismanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_whole_list);
        filter_bundle = new Bundle();
        ismanager = false;
        // Every later step uses the views found here, so this call has to come first.
        initView();

        // 判断是否经理角色
        if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this, "approle"))) {
            ismanager = true;
        }
        // Runs after ismanager is set, since it builds the consultant adapter only for managers
        // and leaves it null otherwise.
        initFilter();

        // Runs after initFilter so the Bundle given to each page already holds every key.
        initFragmentAndTab();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_wholelist_title));

        right_title.setText(R.string.yy_basis_filter);
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);

        // The assign view gets a click listener only in this branch, so the assign case in onClick
        // is reachable only for manager roles.
        if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this, "approle"))) {
            right_assign.setText(R.string.yy_basis_assign);
            right_assign.setVisibility(View.VISIBLE);
            right_assign.setOnClickListener(this);
        } else {
            right_assign.setVisibility(View.GONE);
        }

        doActionGetCount();

        // If the pager is not on page 0, moving it fires the tab listener. If it is already there,
        // setCurrentItem changes nothing, so onTabSelected is called directly to mark tab 0's
        // custom view as selected.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        doActionGetCount();
        // The choice lists are loaded after the tabs exist. Consultants are requested only for
        // managers, because only they have a consultant adapter to notify.
        doActionGetSeries();

        if (ismanager) {
            doActionGetConsultant();
        }
        doActionGetLevel();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        right_assign = (TextView) findViewById(R.id.bl_iha_right_assign);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_cus_acwl_drawer_layout);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_cus_icwc_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_icwc_viewpager);
        search_center_input = (EditText) findViewById(R.id.yy_bmp_cus_iclf_search);
        search_input_clear = (ImageView) findViewById(R.id.yy_bmp_cus_iclf_search_clear);
        filter_createtime_start = (TextView) findViewById(R.id.yy_bmp_cus_iclf_createtime_start);
        filter_createtime_end = (TextView) findViewById(R.id.yy_bmp_cus_iclf_createtime_end);
        filter_drivetime_start = (TextView) findViewById(R.id.yy_bmp_cus_iclf_drivetime_start);
        filter_drivetime_end = (TextView) findViewById(R.id.yy_bmp_cus_iclf_drivetime_end);
        filter_level_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_iclf_level_layout);
        filter_level_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_cus_iclf_level_recyclerview);
        filter_series_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_iclf_series_layout);
        filter_series_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_cus_iclf_series_recyclerview);
        filter_consultant_layout = (LinearLayout) findViewById(R.id.yy_bmp_cus_iclf_consultant_layout);
        filter_consultant_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_cus_iclf_consultant_recyclerview);
        reset_button = (Button) findViewById(R.id.yy_bmp_cus_iclf_reset);
        search_button = (Button) findViewById(R.id.yy_bmp_cus_iclf_sure);
    }

    /**
     * Clears the Bundle and seeds each key from the current view text, which is empty on first
     * run, or with an empty string. It then builds the three 3-column choice grids over empty
     * lists that the requests fill later. Calling it again would recreate the lists and adapters
     * and drop any loaded choices.
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();

        // 姓名
        filter_bundle.putString("name", search_center_input.getText().toString());

        // An end-date field stays disabled until a start date is picked; the start picker's
        // callback re-enables it. Reset disables it again.
        filter_createtime_end.setEnabled(false);
        filter_drivetime_end.setEnabled(false);

        // 建档时间
        filter_bundle.putString("docBeginTime", filter_createtime_start.getText().toString());
        filter_bundle.putString("docEndTime", filter_createtime_end.getText().toString());

        // 试驾时间
        filter_bundle.putString("driverBeginTime", filter_drivetime_start.getText().toString());
        filter_bundle.putString("driverEndTime", filter_drivetime_end.getText().toString());

        // 标签
        filter_bundle.putString("clueLable", "");

        // 线索级别
        filter_level_data = new ArrayList<>();
        filter_level_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_level_data);
        // A tap only flips the row's checked flag. The checked rows are read into the Bundle only
        // when search is pressed, so toggling alone does not change the filter.
        filter_level_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                filter_level_data.get(position).setCheckd(!filter_level_data.get(position).isCheckd());
                adapter.notifyDataSetChanged();
            }
        });
        // Three choices per row in the drawer.
        filter_level_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_level_recyclerview.setAdapter(filter_level_adapter);

        filter_bundle.putString("clueLevel", "");

        // 车系
        filter_series_data = new ArrayList<>();
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                filter_series_data.get(position).setCheckd(!filter_series_data.get(position).isCheckd());
                filter_series_adapter.notifyDataSetChanged();
            }
        });
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);

        filter_bundle.putString("seriesId", "");

        // 顾问
        filter_consultant_data = new ArrayList<>();
        // Managers get a visible consultant grid with its own adapter and toggle handler, like the
        // level and series grids.
        if (ismanager) {
            filter_consultant_layout.setVisibility(View.VISIBLE);
            filter_consultant_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_consultant_data);
            filter_consultant_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    filter_consultant_data.get(position).setCheckd(!filter_consultant_data.get(position).isCheckd());
                    adapter.notifyDataSetChanged();
                }
            });
            filter_consultant_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            filter_consultant_recyclerview.setAdapter(filter_consultant_adapter);
        } else {
            // For non-managers the consultant section is hidden and its adapter stays null. The
            // series section instead gets a 120-pixel bottom margin. The cast assumes the series
            // layout sits in a LinearLayout parent.
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)filter_series_layout.getLayoutParams();
            layoutparams.bottomMargin = 120;
            filter_series_layout.setLayoutParams(layoutparams);
            filter_consultant_layout.setVisibility(View.GONE);
        }

        // Seeded as empty for everyone; for non-managers it never changes, because their
        // consultant list stays empty.
        filter_bundle.putString("consultant", "");
    }

    private void initListener() {
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the box holds text that isValidString accepts.
                if (BL_StringUtil.isValidString(editable.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the box. The Bundle's name value keeps its old text until
                // search or reset is pressed.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });

        filter_createtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start pickers allow a fixed earliest day up to today.
                Calendar now = Calendar.getInstance();
                final int year = now.get(Calendar.YEAR);
                final int month = now.get(Calendar.MONTH);
                final int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar minDate = Calendar.getInstance();
                minDate.set(2018, 9, 1);
                Calendar maxDate = Calendar.getInstance();
                // Only year, month and day are set, so maxDate keeps the current time of day and
                // today stays selectable.
                maxDate.set(year, month, day);

                // The type array turns on only the year, month and day columns. The hour, minute
                // and second labels are given, but those columns are hidden. Tapping outside does
                // not dismiss the picker.
                TimePickerView pickerView = new TimePickerBuilder(GalnoVexCusWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Picking a start date unlocks the matching end field. The value is shown
                        // as yyyy-MM-dd, and that text is what search later copies into the
                        // Bundle.
                        filter_createtime_end.setEnabled(true);
                        filter_createtime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择开始时间").setOutSideCancelable(false)
                        .isCyclic(false).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance())
                        .setRangDate(minDate, maxDate).setLabel("年", "月", "日", "时", "分", "秒").build();

                // Each time it opens, the picker starts at the current date rather than the date
                // chosen before.
                pickerView.setDate(Calendar.getInstance());
                pickerView.show();
            }
        });

        filter_createtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                final int year = now.get(Calendar.YEAR);
                final int month = now.get(Calendar.MONTH);
                final int day = now.get(Calendar.DAY_OF_MONTH);

                // minDate starts at the current time. If no start date is shown it stays there and
                // maxDate is today, so the only choosable end day is today.
                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                maxDate.set(year, month, day);

                // When a start date is shown, it is parsed back with the same yyyy-MM-dd pattern
                // and becomes the earliest allowed end day.
                if (BL_StringUtil.isNotBlank(filter_createtime_start.getText().toString())) {
                    minDate.setTime(DateUtil.parseDate(filter_createtime_start.getText().toString(), "yyyy-MM-dd"));
                }

                TimePickerView pickerView = new TimePickerBuilder(GalnoVexCusWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Only the picker range ties the end date to the start date. Changing the
                        // start later does not clear or recheck an end date already shown.
                        filter_createtime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择结束时间").setOutSideCancelable(false)
                        .isCyclic(false).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance())
                        .setRangDate(minDate, maxDate).setLabel("年", "月", "日", "时", "分", "秒").build();

                pickerView.setDate(Calendar.getInstance());
                pickerView.show();
            }
        });

        // Same range and column rules as the creation-date start picker, applied to the drive-date
        // pair.
        filter_drivetime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                final int year = now.get(Calendar.YEAR);
                final int month = now.get(Calendar.MONTH);
                final int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar minDate = Calendar.getInstance();
                minDate.set(2018, 9, 1);
                Calendar maxDate = Calendar.getInstance();
                maxDate.set(year, month, day);

                TimePickerView pickerView = new TimePickerBuilder(GalnoVexCusWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Picking a drive start date unlocks the drive end field.
                        filter_drivetime_end.setEnabled(true);
                        filter_drivetime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择开始时间").setOutSideCancelable(false)
                        .isCyclic(false).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance())
                        .setRangDate(minDate, maxDate).setLabel("年", "月", "日", "时", "分", "秒").build();

                pickerView.setDate(Calendar.getInstance());
                pickerView.show();
            }
        });

        // Same rules as the creation-date end picker: the earliest day is the shown drive start
        // date, or today if none is shown.
        filter_drivetime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                final int year = now.get(Calendar.YEAR);
                final int month = now.get(Calendar.MONTH);
                final int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar minDate = Calendar.getInstance();
                Calendar maxDate = Calendar.getInstance();
                maxDate.set(year, month, day);

                if (BL_StringUtil.isNotBlank(filter_drivetime_start.getText().toString())) {
                    minDate.setTime(DateUtil.parseDate(filter_drivetime_start.getText().toString(), "yyyy-MM-dd"));
                }

                TimePickerView pickerView = new TimePickerBuilder(GalnoVexCusWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        filter_drivetime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择结束时间").setOutSideCancelable(false)
                        .isCyclic(false).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance())
                        .setRangDate(minDate, maxDate).setLabel("年", "月", "日", "时", "分", "秒").build();

                pickerView.setDate(Calendar.getInstance());
                pickerView.show();
            }
        });

        // Clears every text field, disables both end fields and unchecks every loaded choice. It
        // then empties all nine Bundle keys, closes the drawer, reloads the counts and refreshes
        // the visible page.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_center_input.setText("");
                filter_createtime_start.setText("");
                filter_createtime_end.setText("");
                filter_createtime_end.setEnabled(false);
                filter_drivetime_start.setText("");
                filter_drivetime_end.setText("");
                filter_drivetime_end.setEnabled(false);

                for (GalnoVexListFilterPojo temp : filter_level_data) {
                    temp.setCheckd(false);
                }
                filter_level_adapter.notifyDataSetChanged();

                for (GalnoVexListFilterPojo temp : filter_series_data) {
                    temp.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();

                // Only managers have a consultant adapter, so notifying it outside this check
                // would fail for other roles.
                if (ismanager) {
                    for (GalnoVexListFilterPojo temp : filter_consultant_data) {
                        temp.setCheckd(false);
                    }
                    filter_consultant_adapter.notifyDataSetChanged();
                }

                // The Bundle keys are emptied directly instead of being re-read from the
                // just-cleared views.
                if (filter_bundle != null) {
                    filter_bundle.putString("name", "");
                    filter_bundle.putString("docBeginTime", "");
                    filter_bundle.putString("docEndTime", "");
                    filter_bundle.putString("driverBeginTime", "");
                    filter_bundle.putString("driverEndTime", "");
                    filter_bundle.putString("clueLable", "");
                    filter_bundle.putString("clueLevel", "");
                    filter_bundle.putString("seriesId", "");
                    filter_bundle.putString("consultant", "");
                }

                mDrawerLayout.closeDrawers();

                doActionGetCount();

                // Only the page on screen is asked to refresh.
                fragment_list.get(viewPager.getCurrentItem())
                        .refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });

        // Turns each list's checked rows into a comma-joined string of their codes. For example,
        // rows with codes A, B and C where A and C are checked give "A,C," and then "A,C" once the
        // trailing comma is cut.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a choice list is empty, for example still loading or failed, its Bundle key
                // is left as it was.
                if (filter_level_data.size() > 0) {
                    String level = "";
                    for (GalnoVexListFilterPojo temp : filter_level_data) {
                        if (temp.isCheckd()) {
                            level += temp.getCode() + ",";
                        }
                    }

                    // With nothing checked the string stays empty and the key is set to empty.
                    // Otherwise the last character, always the trailing comma, is removed.
                    if (filter_bundle != null && BL_StringUtil.isValidString(level)) {
                        filter_bundle.putString("clueLevel", level.substring(0, level.length() - 1));
                    } else if (filter_bundle != null) {
                        filter_bundle.putString("clueLevel", "");
                    }
                }

                if (filter_series_data.size() > 0) {
                    String series = "";
                    for (GalnoVexListFilterPojo temp : filter_series_data) {
                        if (temp.isCheckd()) {
                            series += temp.getCode() + ",";
                        }
                    }

                    if (filter_bundle != null && BL_StringUtil.isValidString(series)) {
                        filter_bundle.putString("seriesId", series.substring(0, series.length() - 1));
                    } else if (filter_bundle != null) {
                        filter_bundle.putString("seriesId", "");
                    }
                }

                // For non-managers this list is always empty, so this block is skipped and the
                // consultant key keeps its empty value.
                if (filter_consultant_data.size() > 0) {
                    String consultant = "";
                    for (GalnoVexListFilterPojo temp : filter_consultant_data) {
                        if (temp.isCheckd()) {
                            consultant += temp.getCode() + ",";
                        }
                    }

                    if (filter_bundle != null && BL_StringUtil.isValidString(consultant)) {
                        filter_bundle.putString("consultant", consultant.substring(0, consultant.length() - 1));
                    } else if (filter_bundle != null) {
                        filter_bundle.putString("consultant", "");
                    }
                }

                // Name and dates are copied as shown: dates are yyyy-MM-dd text or empty. The
                // label key is always sent empty.
                if (filter_bundle != null) {
                    filter_bundle.putString("name", search_center_input.getText().toString());
                    filter_bundle.putString("docBeginTime", filter_createtime_start.getText().toString());
                    filter_bundle.putString("docEndTime", filter_createtime_end.getText().toString());
                    filter_bundle.putString("driverBeginTime", filter_drivetime_start.getText().toString());
                    filter_bundle.putString("driverEndTime", filter_drivetime_end.getText().toString());
                    filter_bundle.putString("clueLable", "");
                }

                mDrawerLayout.closeDrawers();
                // The counts are reloaded with the new filter before the visible page is asked to
                // refresh.
                doActionGetCount();

                fragment_list.get(viewPager.getCurrentItem())
                        .refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
    }

    /**
     * Builds four pages with codes 1, 2, 3 and then 0. The tab index therefore differs from the
     * page code, and the count callback maps counts by tab index, not by code. All pages get the
     * same filter Bundle as arguments.
     */
    private void initFragmentAndTab() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        GalnoVexCusWholeListFragment todayFragment = new GalnoVexCusWholeListFragment();
        todayFragment.setFragmentCode(1);
        todayFragment.setArguments(filter_bundle);
        fragment_list.add(todayFragment);
        title_list.add(getResources().getString(R.string.module_cus_activity_cus_wholelist_tablayout_today));

        GalnoVexCusWholeListFragment weekFragment = new GalnoVexCusWholeListFragment();
        weekFragment.setFragmentCode(2);
        weekFragment.setArguments(filter_bundle);
        fragment_list.add(weekFragment);
        title_list.add(getResources().getString(R.string.module_cus_activity_cus_wholelist_tablayout_thisweek));

        GalnoVexCusWholeListFragment monthFragment = new GalnoVexCusWholeListFragment();
        monthFragment.setFragmentCode(3);
        monthFragment.setArguments(filter_bundle);
        fragment_list.add(monthFragment);
        title_list.add(getResources().getString(R.string.module_cus_activity_cus_wholelist_tablayout_thismonth));

        GalnoVexCusWholeListFragment allFragment = new GalnoVexCusWholeListFragment();
        allFragment.setFragmentCode(0);
        allFragment.setArguments(filter_bundle);
        fragment_list.add(allFragment);
        title_list.add(getResources().getString(R.string.module_cus_activity_cus_wholelist_tablayout_all));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page. Each tab then gets an inflated custom view
        // with an image and a title. onTabSelected, onTabUnselected and doActionGetCount all look
        // inside these custom views.
        head_tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tab_title = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tab_title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }

        // The listener is added after the tabs exist, so the initial selection does not reach it;
        // onCreate handles tab 0 itself.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_title) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        } else if (view.getId() == R.id.bl_iha_right_assign) {
            if (fragment_list.get(viewPager.getCurrentItem()) instanceof GalnoVexCusWholeListFragment) {
                ArrayList<YyCusWholeListPojo> temp = ((GalnoVexCusWholeListFragment) fragment_list.get(viewPager.getCurrentItem())).getChooseListData();
                // With no rows chosen, a tip is shown and nothing is launched.
                if (temp == null || temp.size() <= 0) {
                    showTipsDialog(R.string.yy_bmp_cus_error_none_choosedata);
                    return;
                }

                // Both strings get one entry per row with a valid id, so their positions line up.
                // A row without a collision id contributes "0". For example, id 11 with collision
                // 5 and id 12 with none give "11,12," and "5,0,", trailing commas kept.
                StringBuffer potential_customers_id = new StringBuffer("");
                StringBuffer collisionCustoemrId = new StringBuffer("");
                for (YyCusWholeListPojo oTemp : temp) {
                    if (BL_StringUtil.isValidString(oTemp.getId())) {
                        potential_customers_id.append(oTemp.getId() + ",");
                        if (BL_StringUtil.isValidString(oTemp.getCollisionCustoemrId())) {
                            collisionCustoemrId.append(oTemp.getCollisionCustoemrId() + ",");
                        } else {
                            collisionCustoemrId.append("0,");
                        }
                    }
                }

                Intent it = new Intent(this, GalnoVexCusReAssignActivity.class);
                it.putExtra("potential_customers_id", BL_StringUtil.toValidString(potential_customers_id.toString()));
                it.putExtra("collisionCustoemrId", BL_StringUtil.toValidString(collisionCustoemrId.toString()));

                // A successful return refreshes the visible page and the counts in
                // onActivityResult.
                startActivityForResult(it, AppConstant.START_ACTIVITY_CUS_REASSIGN);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the image and the title in the tab's custom view as selected, so their
        // selector states change together.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CUS_DETAILS_VIEW) {
            fragment_list.get(viewPager.getCurrentItem())
                    .refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            doActionGetCount();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_REASSIGN) {
            fragment_list.get(viewPager.getCurrentItem())
                    .refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            doActionGetCount();
        }
    }

    /**
     * The list is cleared here. The rows are built inside flatMap on a new thread, then added to
     * the list and the adapter notified on the main thread. A false status, a null result or null data
     * shows the series error dialog, as does a request error.
     */
    private void doActionGetSeries() {
        filter_series_data.clear();
        // Rows are built in this local list, so filter_series_data is not touched off the main
        // thread.
        final List<GalnoVexListFilterPojo> series_rows = new ArrayList<>();

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getDictSeries(sp.getString("cookie", ""))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (YyDictSeriesPojo oTemp : result.getData()) {
                                // The series id becomes the choice code that search joins into
                                // seriesId, and the name becomes its label. Each choice starts
                                // unchecked.
                                series_rows.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(oTemp.getSERIES_ID())
                                        , BL_StringUtil.toValidString(oTemp.getSERIES_NAME())
                                        , false
                                ));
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
                                       filter_series_data.addAll(series_rows);
                                       filter_series_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_cus_error_get_filter_series);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTipsDialog(R.string.yy_bmp_cus_error_get_filter_series);
                            }
                        });

    }

    /**
     * Requests consultants with the cookie, the role and a query map, then adds one unchecked
     * choice per employee, using the employee number as code and the name as label. A null list
     * shows the consultant error tip. An empty list counts as success and simply leaves the grid
     * empty. It is called only for managers, so the adapter notified here exists.
     */
    private void doActionGetConsultant() {
        filter_consultant_data.clear();

        Map<String, String> map = new HashMap<>();
        map.put("mark", "6");
        // Which consultants come back is set by these two query values, passed unchanged to the
        // request.
        map.put("isOnjob", AppConstant.CONSULTANT_ONJOB);

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictConsultant(
                        BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"),
                        map)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> result) throws Exception {
                        if (result != null) {
                            for (YyDictConsultantPojo oTemp : result) {
                                filter_consultant_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(oTemp.getEMPLOYEE_NO())
                                        , BL_StringUtil.toValidString(oTemp.getEMPLOYEE_NAME())
                                        , false
                                ));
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
                                       filter_consultant_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_cus_error_get_filter_consultant);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTipsDialog(R.string.yy_bmp_cus_error_get_filter_consultant);
                            }
                        });
    }

    /**
     * Reads the level list from the local database on a background thread instead of the network,
     * then adds the rows and notifies the adapter on the main thread. A null or empty list, or any
     * error thrown, shows the level error tip.
     */
    private void doActionGetLevel() {
        filter_level_data.clear();
        final List<GalnoVexListFilterPojo> level_rows = new ArrayList<>();

        Observable.just(true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        List<YyDictCusLevelPojo> result = YY_SqlLiteUtil.getSneakLevelList(getApplicationContext());
                        if (result != null && result.size() > 0) {
                            for (YyDictCusLevelPojo oTemp : result) {
                                // Rows whose level code equals this fixed value are left out of
                                // the filter choices.
                                if(oTemp.getLevel().equals("15191007")){
                                    continue;
                                }
                                // The level code becomes the choice code joined into clueLevel.
                                // Every occurrence of one fixed character is removed from the name
                                // to form the shown label.
                                level_rows.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(oTemp.getLevel())
                                        , BL_StringUtil.toValidString(oTemp.getLevelName().replace("级",""))
                                        , false
                                ));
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
                                       filter_level_data.addAll(level_rows);
                                       filter_level_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_cus_error_get_filter_level);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTipsDialog(R.string.yy_bmp_cus_error_get_filter_level);
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void doActionGetCount() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("offset", "0");
        if (filter_bundle != null) {
            map.put("name", filter_bundle.getString("name", ""));
            map.put("docBeginTime", filter_bundle.getString("docBeginTime", ""));
            map.put("docEndTime", filter_bundle.getString("docEndTime", ""));
            map.put("driverBeginTime", filter_bundle.getString("driverBeginTime", ""));
            map.put("driverEndTime", filter_bundle.getString("driverEndTime", ""));
            map.put("clueLable", filter_bundle.getString("clueLable", ""));
            map.put("clueLevel", filter_bundle.getString("clueLevel", ""));
            map.put("seriesId", filter_bundle.getString("seriesId", ""));
            map.put("consultant", filter_bundle.getString("consultant", ""));
        }

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getCusWholeListCount(BL_SpUtil.getString(this, "cookie")
                        , BL_SpUtil.getString(this, "approle")
                        , map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusWholeListCountPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusWholeListCountPojo> result) throws Exception {
                                   // A null result or null data leaves the tab titles as they
                                   // were, including any old counts.
                                   if (result != null && result.getData() != null) {
                                       for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                           View view = head_tablayout.getTabAt(i).getCustomView();
                                           TextView tab_title = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
                                           // Tab index decides which count is shown: tabs 0, 1, 2
                                           // and 3 take the four counts in that order. For
                                           // example, a title "X" with a count of 12 becomes
                                           // "X(12)".
                                           if (i == 0) {
                                               tab_title.setText(title_list.get(i) + "(" + result.getData().getJinRiCount() + ")");
                                           } else if (i == 1) {
                                               tab_title.setText(title_list.get(i) + "(" + result.getData().getBenZhouCount() + ")");
                                           } else if (i == 2) {
                                               tab_title.setText(title_list.get(i) + "(" + result.getData().getBenYueCount() + ")");
                                           } else if (i == 3) {
                                               tab_title.setText(title_list.get(i) + "(" + result.getData().getQuanBuCount() + ")");
                                           }
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error every tab goes back to its bare title, so no stale
                                // count stays on screen.
                                for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                    View view = head_tablayout.getTabAt(i).getCustomView();
                                    TextView tab_title = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
                                    if (i == 0) {
                                        tab_title.setText("" + title_list.get(0));
                                    } else if (i == 1) {
                                        tab_title.setText("" + title_list.get(1));
                                    } else if (i == 2) {
                                        tab_title.setText("" + title_list.get(2));
                                    } else if (i == 3) {
                                        tab_title.setText("" + title_list.get(3));
                                    }
                                }
                            }
                        });
    }
}
