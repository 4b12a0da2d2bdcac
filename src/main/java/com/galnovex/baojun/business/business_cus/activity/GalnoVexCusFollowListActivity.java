/*
 * Shows a customer follow-up list split across four tabs, each one a
 * GalnoVexCusFollowListFragment, with a filter drawer on the right side. The drawer holds a name
 * search box, two date ranges, a multi-select customer-level grid and a single-select series grid.
 * All filter values live in one Bundle, filter_bundle. initFilter builds it, every fragment
 * receives it as its arguments, the search and reset buttons overwrite it, and doActionGetCount
 * reads it to request per-tab totals. After a filter change, or a RESULT_OK return from the
 * follow-up detail screen, the counts are requested again and only the fragment on screen is told
 * to refresh. The series and level choices load on background threads into lists owned by the
 * activity, so onCreate creates their adapters in initFilter before starting those loads.
 */
package com.galnovex.baojun.business.business_cus.activity;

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
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusFollowListFragment;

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
 * Serves as its own click listener for the header back button and filter title, and as the tab
 * listener that switches the custom tab view between its selected and unselected states.
 */
public class GalnoVexCusFollowListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    //Head
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;

    //TabLayout--fragment
    private TabLayout head_tablayout;
    /**
     * Pages through fragmentList. Its current item index tells the search, reset and
     * activity-result handlers which fragment to refresh.
     */
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    /**
     * Holds the four fragments in display order, so index i matches tab i and title_list index i.
     */
    private List<BL_BaseFragment> fragmentList;
    /**
     * Base tab titles with no counts. doActionGetCount rebuilds each label from these on every
     * update, so a new count replaces the old one instead of being appended to it.
     */
    private List<String> title_list;

    //筛选
    private DrawerLayout mDrawerLayout;
    private EditText search_center_input;
    private ImageView search_input_clear;
    private TextView filter_createtime_start;
    private TextView filter_createtime_end;
    private TextView filter_drivetime_start;
    private TextView filter_drivetime_end;
    private LinearLayout filter_level_layout;
    private RecyclerView filter_level_recyclerview;
    private GalnoVexListFilterAdapter filter_level_adapter;
    /**
     * Rows of the multi-select level grid. The list starts empty and doActionGetLevel fills it in
     * place, so the adapter keeps the same list reference.
     */
    private List<GalnoVexListFilterPojo> filter_level_data;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private GalnoVexListFilterAdapter filter_series_adapter;
    /**
     * Rows of the single-select series grid. doActionGetSeries fills it in place after the series
     * request succeeds.
     */
    private List<GalnoVexListFilterPojo> filter_series_data;
    private LinearLayout filter_consultant_layout;
    private RecyclerView filter_consultant_recyclerview;
    private Button reset_button;
    private Button search_button;
    /**
     * Filter values keyed by the request parameter names. The same instance goes to all four
     * fragments and is read by doActionGetCount, so later code updates it in place and never
     * replaces it.
     */
    private Bundle filter_bundle = new Bundle();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_follow_list);

        // initView must run first, because every later step reads the views it looks up.
        initView();

        // initFilter must run before doActionGetSeries and doActionGetLevel below, since those
        // fill the lists and notify the adapters that initFilter creates.
        initFilter();

        // The tabs and their custom views must exist before the default tab is highlighted and
        // before doActionGetCount writes counts into the labels.
        initFragmentAndTab();

        initListener();

        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_waitfollowlist_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_cus_filter);
        right_title.setOnClickListener(this);

        //默认选中第二个tab
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        } else {
            onTabSelected(head_tablayout.getTabAt(1));
        }

        // These three fetches run independently, and their results reach the main thread in any
        // order.
        doActionGetCount();

        doActionGetSeries();

        doActionGetLevel();

    }

    /**
     * Only looks up views; wiring happens in initFilter and initListener. findViewById returns
     * null for an id missing from the layout, which would fail at the first use of that field, not
     * here.
     */
    private void initView() {

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_cus_acfl_drawer_layout);

        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_cus_icfc_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_cus_icfc_viewpager);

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
     * Seeds filter_bundle with every key the count request reads. The search box and four date
     * fields supply their current text, and the other keys get empty strings. It also builds the
     * two choice grids over empty lists that the async loaders fill later.
     */
    private void initFilter() {
        //搜索条件
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();

        filter_bundle.putString("name", search_center_input.getText().toString());

        // Each end-date picker stays disabled until a start date is picked, because the end picker
        // uses that start date as its lower bound.
        filter_createtime_end.setEnabled(false);
        filter_drivetime_end.setEnabled(false);
        filter_bundle.putString("docBeginTime", filter_createtime_start.getText().toString());
        filter_bundle.putString("docEndTime", filter_createtime_end.getText().toString());
        filter_bundle.putString("driverBeginTime", filter_drivetime_start.getText().toString());
        filter_bundle.putString("driverEndTime", filter_drivetime_end.getText().toString());

        filter_bundle.putString("clueLable", "");

        //客户等级过滤，可多选
        filter_level_data = new ArrayList<>();
        filter_level_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_level_data);
        filter_level_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi-select: a tap flips only the tapped row. The comma-joined level list is
                // built only when the search button is pressed.
                filter_level_data.get(position).setCheckd(!filter_level_data.get(position).isCheckd());
                adapter.notifyDataSetChanged();
            }
        });
        // The level grid uses three columns per row, as does the series grid.
        filter_level_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexCusFollowListActivity.this, 3));
        filter_level_recyclerview.setAdapter(filter_level_adapter);
        filter_bundle.putString("clueLevel", "");

        //车系列过滤，单选
        filter_series_data = new ArrayList<>();
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: every row is unchecked, then the tapped row is checked. Tapping a
                // row that is already checked leaves it checked, so only the reset button returns
                // the grid to no selection.
                for (GalnoVexListFilterPojo galnoVexListFilterPojo : filter_series_data) {
                    galnoVexListFilterPojo.setCheckd(false);
                }

                filter_series_data.get(position).setCheckd(true);
                filter_series_adapter.notifyDataSetChanged();
            }
        });
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexCusFollowListActivity.this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);
        filter_bundle.putString("seriesId", "");

        //咨询顾问
        filter_consultant_layout.setVisibility(View.GONE);
        filter_bundle.putString("consultant", "");
    }

    /**
     * Wires the search box, the four date pickers and the drawer's reset and search buttons.
     * Typing or picking dates only changes the views; filter_bundle changes only when reset or
     * search is pressed.
     */
    private void initListener() {
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The clear icon shows only while BL_StringUtil.isValidString accepts the current
                // text.
                if (BL_StringUtil.isValidString(arg0.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });

        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged; the explicit hide below sets the
                // same visibility directly.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });

        filter_createtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar start = Calendar.getInstance();
                // The lower bound is 1 October 2018 and the upper bound is today. Calendar months
                // are zero-based, so 10 - 1 selects October.
                start.set(2018, 10 - 1, 1);
                Calendar end = Calendar.getInstance();
                end.set(year, month, day);
                // The boolean array enables only the first three of six columns (year, month,
                // day). The picked Date's time of day is not chosen by the user, and only the
                // yyyy-MM-dd text is kept.
                TimePickerView pvDate = new TimePickerBuilder(GalnoVexCusFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A start date now exists, so the matching end picker is enabled.
                        filter_createtime_end.setEnabled(true);
                        filter_createtime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                // The picker opens on the current date, which always lies inside the range set
                // above.
                pvDate.setDate(Calendar.getInstance());
                pvDate.show();
            }
        });

        filter_createtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.set(year, month, day);
                // The chosen start date becomes the lower bound. Without start text, start stays
                // at the current moment, so only today can be picked. For example, a start of
                // 2019-03-05 allows ends from 2019-03-05 through today.
                if (BL_StringUtil.isNotBlank(filter_createtime_start.getText().toString())) {
                    start.setTime(DateUtil.parseDate(filter_createtime_start.getText().toString(), "yyyy-MM-dd"));
                }
                TimePickerView pvDate = new TimePickerBuilder(GalnoVexCusFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Only the end text is set here; filter_bundle takes it when search is
                        // pressed.
                        filter_createtime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvDate.setDate(Calendar.getInstance());
                pvDate.show();
            }
        });

        filter_drivetime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar start = Calendar.getInstance();
                // Same 1 October 2018 to today bounds as the creation-date start picker. This pair
                // supplies driverBeginTime and driverEndTime when search is pressed.
                start.set(2018, 10 - 1, 1);
                Calendar end = Calendar.getInstance();
                end.set(year, month, day);
                TimePickerView pvDate = new TimePickerBuilder(GalnoVexCusFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Enables the drive end picker once a drive start exists.
                        filter_drivetime_end.setEnabled(true);
                        filter_drivetime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvDate.setDate(Calendar.getInstance());
                pvDate.show();
            }
        });

        filter_drivetime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.set(year, month, day);
                // As with the creation end picker, the chosen drive start date is the lower bound,
                // or today alone when no start is set.
                if (BL_StringUtil.isNotBlank(filter_drivetime_start.getText().toString())) {
                    start.setTime(DateUtil.parseDate(filter_drivetime_start.getText().toString(), "yyyy-MM-dd"));
                }
                TimePickerView pvDate = new TimePickerBuilder(GalnoVexCusFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        filter_drivetime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvDate.setDate(Calendar.getInstance());
                pvDate.show();
            }
        });

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every visible filter control and disables both end pickers again. Grid
                // rows are unchecked but not removed, so the loaded choices stay available.
                search_center_input.setText("");

                filter_createtime_start.setText("");
                filter_createtime_end.setText("");
                filter_createtime_end.setEnabled(false);

                filter_drivetime_start.setText("");
                filter_drivetime_end.setText("");
                filter_drivetime_end.setEnabled(false);


                // Unchecking happens in place on the adapters' own lists, followed by one notify
                // per grid.
                for (GalnoVexListFilterPojo galnoVexListFilterPojo : filter_level_data) {
                    galnoVexListFilterPojo.setCheckd(false);
                }
                filter_level_adapter.notifyDataSetChanged();

                for (GalnoVexListFilterPojo galnoVexListFilterPojo : filter_series_data) {
                    galnoVexListFilterPojo.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();


                //重置bundle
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

                // The drawer closes before reloading, so the user sees the page being refreshed.
                mDrawerLayout.closeDrawers();

                // Counts are requested with the emptied filters, but only the fragment on screen
                // is refreshed; the other pages are not told to reload here.
                doActionGetCount();

                //且刷新当前页面数据
                fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the codes of the checked level rows with commas, then drops the trailing
                // comma. For example, rows coded L1 and L3 give "L1,L3," and then "L1,L3". With no
                // row checked the stored value is empty, and if no levels were loaded the key
                // keeps its previous value.
                String clueLevel = "";
                if (filter_level_data.size() > 0) {
                    for (GalnoVexListFilterPojo galnoVexListFilterPojo : filter_level_data) {
                        if (galnoVexListFilterPojo.isCheckd()) {
                            clueLevel += galnoVexListFilterPojo.getCode() + ",";
                        }
                    }
                    if (filter_bundle != null) {
                        filter_bundle.putString("clueLevel", BL_StringUtil.isValidString(clueLevel)
                                ? clueLevel.substring(0, clueLevel.length() - 1) : "");
                    }
                }

                // seriesId is written only when a row is checked; otherwise the key keeps its
                // previous value. Because the grid is single-select, at most one code is joined,
                // so trimming just removes that one trailing comma.
                String seriesId = "";
                if (filter_series_data.size() > 0) {
                    for (GalnoVexListFilterPojo galnoVexListFilterPojo : filter_series_data) {
                        if (galnoVexListFilterPojo.isCheckd()) {
                            seriesId += galnoVexListFilterPojo.getCode() + ",";
                        }
                    }
                    if (filter_bundle != null && BL_StringUtil.isValidString(seriesId)) {
                        filter_bundle.putString("seriesId", seriesId.substring(0, seriesId.length() - 1));
                    }
                }

                // Date and name fields are copied exactly as shown, so a blank field sends an
                // empty string.
                if (filter_bundle != null) {
                    filter_bundle.putString("name", search_center_input.getText().toString());
                    filter_bundle.putString("docBeginTime", filter_createtime_start.getText().toString());
                    filter_bundle.putString("docEndTime", filter_createtime_end.getText().toString());
                    filter_bundle.putString("driverBeginTime", filter_drivetime_start.getText().toString());
                    filter_bundle.putString("driverEndTime", filter_drivetime_end.getText().toString());

                    filter_bundle.putString("clueLable", "");
                    filter_bundle.putString("consultant", "");
                }

                mDrawerLayout.closeDrawers();

                // Both the count request and the current-page refresh read the updated
                // filter_bundle.
                doActionGetCount();

                //且刷新当前页面数据
                fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });

    }

    /**
     * Builds four fragments in display order with codes 1, 0, 3 and 2, so the tab index and
     * fragment code differ. doActionGetCount matches counts to tabs by index, not by code.
     */
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        // 过期未跟进
        GalnoVexCusFollowListFragment fragment1 = new GalnoVexCusFollowListFragment();
        fragment1.setFragmentCode(1);
        // Every fragment receives this same Bundle instance as its arguments.
        fragment1.setArguments(filter_bundle);
        fragmentList.add(fragment1);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_overdue));

        //待跟进
        GalnoVexCusFollowListFragment fragment2 = new GalnoVexCusFollowListFragment();
        fragment2.setFragmentCode(0);
        fragment2.setArguments(filter_bundle);
        fragmentList.add(fragment2);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_today));

        //明日待跟进
        GalnoVexCusFollowListFragment fragment3 = new GalnoVexCusFollowListFragment();
        fragment3.setFragmentCode(3);
        fragment3.setArguments(filter_bundle);
        fragmentList.add(fragment3);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_tomorrow));

        // 未来待跟进
        GalnoVexCusFollowListFragment fragment4 = new GalnoVexCusFollowListFragment();
        fragment4.setFragmentCode(2);
        fragment4.setArguments(filter_bundle);
        fragmentList.add(fragment4);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_future));

        // setupWithViewPager creates one tab per adapter page. The loop below gives each tab an
        // inflated custom view, which onTabSelected, onTabUnselected and doActionGetCount all
        // reach through getCustomView().
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);

        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tv_title = (TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tv_title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // The listener is added here, before onCreate calls setCurrentItem, so the default tab's
        // selection event is delivered.
        head_tablayout.addOnTabSelectedListener(this);
    }

    /**
     * The back layout finishes the screen. The filter title opens the drawer from the end side,
     * but only if it is not already open.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_title) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    /**
     * Only a RESULT_OK return for AppConstant.GOTO_CUS_DETAILS_FOLLOW reloads the current page and
     * the tab counts; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CUS_DETAILS_FOLLOW) {
            fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);

            doActionGetCount();
        }
    }

    /**
     * Sets the selected state on both the icon and the title inside the custom tab view.
     * getCustomView() is set for every tab by initFragmentAndTab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    /**
     * Mirror of onTabSelected: clears the selected state on the same two child views.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    /**
     * Tapping the already selected tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    //获取可用的车系列
    private void doActionGetSeries() {
        // New items are collected on a worker thread. On the main thread the list is then emptied,
        // so a repeated call does not duplicate entries, refilled and the adapter notified.
        final List<GalnoVexListFilterPojo> series_items = new ArrayList<>();

        // A Retrofit service is created from NetRetrofit on each call.
        GalnoVexNetApi dictService = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class);

        // The request runs on a new thread. flatMap turns the response into a success flag while
        // still off the main thread, and only the main-thread subscriber touches
        // filter_series_data.
        dictService.getDictSeries(sp.getString("cookie", ""))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> myHavePojoNormalPojoResult) throws Exception {
                        // A null response, a false status or null data all count as failure and
                        // show the series error dialog. An empty data list still counts as success
                        // and leaves the grid empty.
                        if (myHavePojoNormalPojoResult != null && myHavePojoNormalPojoResult.isStatus() && myHavePojoNormalPojoResult.getData() != null) {
                            // Each series becomes an unchecked row. Its code is the series id and
                            // its label is the series name, both passed through toValidString.
                            for (YyDictSeriesPojo rListBean : myHavePojoNormalPojoResult.getData()) {
                                series_items.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(rListBean.getSERIES_ID()), BL_StringUtil.toValidString(rListBean.getSERIES_NAME()), false));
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
                               public void accept(Boolean success) throws Exception {
                                   // On success, the main-thread subscriber replaces the grid's
                                   // rows with the new list.
                                   if (success) {
                                       filter_series_data.clear();
                                       filter_series_data.addAll(series_items);
                                       filter_series_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_cus_error_get_filter_series);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTipsDialog(R.string.yy_bmp_cus_error_get_filter_series);
                            }
                        });
    }

    //获取可用的客户等级
    private void doActionGetLevel() {
        // Collected on a worker thread; the list is cleared and refilled on the main thread so a
        // repeated call does not duplicate entries.
        final List<GalnoVexListFilterPojo> level_items = new ArrayList<>();

        // There is no network call here: a single true value moves the level lookup onto a new
        // thread.
        Observable.just(true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {

                        // A null or empty list counts as failure. A list whose entries are all
                        // filtered out still counts as success and leaves the grid empty.
                        List<YyDictCusLevelPojo> dictCusLevelPojos = YY_SqlLiteUtil.getSneakLevelList(getApplicationContext());
                        if (dictCusLevelPojos != null && dictCusLevelPojos.size() > 0) {
                            for (YyDictCusLevelPojo yyDictCusLevelPojo : dictCusLevelPojos) {

                                //过滤无效等级
                                if (yyDictCusLevelPojo.getLevel().equals("15191006")
                                        || yyDictCusLevelPojo.getLevel().equals("15191007")
                                        || yyDictCusLevelPojo.getLevel().equals("15191008")
                                        || yyDictCusLevelPojo.getLevel().equals("15191011")) {
                                } else {
                                    // Each kept level becomes an unchecked row coded by its level
                                    // value. Every '级' character is removed from the display name,
                                    // so a name "A级" shows as "A".
                                    level_items.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(yyDictCusLevelPojo.getLevel()),
                                            BL_StringUtil.toValidString(yyDictCusLevelPojo.getLevelName().replace("级", "")), false));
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
                               public void accept(Boolean success) throws Exception {
                                   // On success the grid's rows are replaced on the main thread;
                                   // on failure the level error dialog is shown.
                                   if (success) {
                                       filter_level_data.clear();
                                       filter_level_data.addAll(level_items);
                                       filter_level_adapter.notifyDataSetChanged();
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_cus_error_get_filter_level);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            // Any exception thrown while reading or mapping the levels arrives
                            // here and shows the same level error dialog.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showTipsDialog(R.string.yy_bmp_cus_error_get_filter_level);
                            }
                        });
    }


    //更新tab计数
    public void doActionGetCount() {
        // Sends fixed paging values together with the current filters. One response carries all
        // four counts, which are written into the tab labels.
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("offset", "0");

        // Keys missing from the bundle fall back to empty strings, so every filter parameter is
        // always sent.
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

        // The cookie and approle come from BL_SpUtil. The request runs on a new thread, and both
        // result handlers run on the main thread, where the tab views can be changed.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getCusWaitFollowListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusFollowListCountPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusFollowListCountPojo> stringNormalPojoResult) throws Exception {
                                   // If the response or its data is null, the labels keep whatever
                                   // they showed before.
                                   if (stringNormalPojoResult != null && stringNormalPojoResult.getData() != null) {
                                       // The tab index picks the count: 0 uses
                                       // getYuQiWeiGenJinCount, 1 getDaiGenJinCount, 2
                                       // getMingRiGenJinCount and 3 getWeiLaiGenJinCount, matching
                                       // the order the fragments were added. For example, base
                                       // title "T" with a count of 7 becomes "T(7)".
                                       for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                           TextView title = ((TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title));
                                           if (i == 0) {
                                               title.setText(title_list.get(i) + "(" + stringNormalPojoResult.getData().getYuQiWeiGenJinCount() + ")");
                                           } else if (i == 1) {
                                               title.setText(title_list.get(i) + "(" + stringNormalPojoResult.getData().getDaiGenJinCount() + ")");
                                           } else if (i == 2) {
                                               title.setText(title_list.get(i) + "(" + stringNormalPojoResult.getData().getMingRiGenJinCount() + ")");
                                           } else if (i == 3) {
                                               title.setText(title_list.get(i) + "(" + stringNormalPojoResult.getData().getWeiLaiGenJinCount() + ")");
                                           }
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error, every label falls back to its base title with no
                                // count, so stale numbers are not left showing.
                                for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                    TextView title = ((TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title));
                                    if (i == 0) {
                                        title.setText("" + title_list.get(0));
                                    } else if (i == 1) {
                                        title.setText("" + title_list.get(1));
                                    } else if (i == 2) {
                                        title.setText("" + title_list.get(2));
                                    } else if (i == 3) {
                                        title.setText("" + title_list.get(3));
                                    }
                                }
                            }
                        });
    }


}
