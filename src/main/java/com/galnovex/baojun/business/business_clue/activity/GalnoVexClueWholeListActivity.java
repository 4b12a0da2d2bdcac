/*
 * Shows clue records in four tabbed list pages, with a right-side drawer of filters, and keeps the
 * filter state in one Bundle that every list fragment receives as its arguments. onCreate reads
 * the stored role and builds the filter panel, with follower and consultant sections only for
 * manager roles. It then builds the tabs, wires the listeners, and loads the filter options and
 * the per-tab counts. Each filter option list is the same list object its grid adapter shows; the
 * loaders clear and refill it on the main thread, then notify that adapter. The search and reset
 * buttons rewrite filter_bundle, close the drawer, reload the tab counts and refresh only the
 * fragment now on screen.
 */
package com.galnovex.baojun.business.business_clue.activity;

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
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueWholeListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueWholeListFragment;
import com.galnovex.baojun.appbasis.YybjConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
 * 线索总览页面
 */
public class GalnoVexClueWholeListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Pages of the view pager, in tab order; index i matches tab i and title_list entry i, and the
     * count update relies on that match.
     */
    private List<BL_BaseFragment> fragment_list = new ArrayList<>();
    /**
     * Plain tab titles without counts, so each count update builds the label as title plus "(n)"
     * rather than appending to the text already shown.
     */
    private List<String> title_list = new ArrayList<>();
    private MainFragmentPagerAdapter adapter;

    private DrawerLayout mDrawerLayout;
    private RelativeLayout left_back;
    private TextView tv_center_title;
    private TextView right_title;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;

    private EditText search_center_input;
    private ImageView search_input_clear;
    private TextView filter_issuetime_start;
    private TextView filter_issuetime_end;
    private LinearLayout filter_cluestatus_layout;
    private RecyclerView filter_cluestatus_recyclerview;
    private GalnoVexListFilterAdapter filter_cluestatus_adapter;
    /**
     * Each of these option lists is passed by reference to its adapter, and the loaders clear and
     * refill the same object, so replacing a list with a new one would leave its adapter showing
     * the old one.
     */
    private List<GalnoVexListFilterPojo> filter_cluestatus_data = new ArrayList<>();
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private GalnoVexListFilterAdapter filter_series_adapter;
    private List<GalnoVexListFilterPojo> filter_series_data = new ArrayList<>();
    private LinearLayout filter_follower_layout;
    private RecyclerView filter_follower_recyclerview;
    private GalnoVexListFilterAdapter filter_follower_adapter;
    private List<GalnoVexListFilterPojo> filter_follower_data = new ArrayList<>();
    private LinearLayout filter_consultant_layout;
    private RecyclerView filter_consultant_recyclerview;
    private GalnoVexListFilterAdapter filter_consultant_adapter;
    private List<GalnoVexListFilterPojo> filter_consultant_data = new ArrayList<>();

    private Button reset_button;
    private Button search_button;

    /**
     * Filter state as string values under the keys name, beginTime, endTime, clueLable, clueLevel,
     * clueStatus, seriesId, followMan and consultant; the same object is given as arguments to all
     * four fragments and is rewritten by the search and reset handlers.
     */
    private Bundle filter_bundle = new Bundle();

    /**
     * Set in onCreate before initFilter, which uses it to decide whether the follower and
     * consultant sections, and their adapters, are created at all.
     */
    private boolean ismanager = false;

    /**
     * Collects every request subscription of this page so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_whole_list);

        // Must run first, because every later step uses the view fields it fills in.
        initView();

        // The role string is read from shared preferences under "approle", the same key sent with
        // the count and consultant requests.
        if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this, "approle"))) {
            ismanager = true;
        } else {
            ismanager = false;
        }
        // Order matters: initFilter needs ismanager, and it must fill filter_bundle before
        // initFragmentAndTab hands that bundle to the fragments.
        initFilter();
        initFragmentAndTab();
        initListener();

        //默认选中今日Tab

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_clue_whole_list_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_filter);
        right_title.setOnClickListener(this);
        // The tab listener is attached only at the end of initFragmentAndTab, after tab 0 is
        // already selected, so that tab never got onTabSelected; calling it here marks its custom
        // view as selected. If the pager is on another page, setCurrentItem(0) selects tab 0
        // through the listener instead.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // The first count request uses the filter values seeded by initFilter.
        doActionGetCount();

        doActionGetClueStatus();
        doActionGetSeries();
        // The consultant loader notifies the follower and consultant adapters, which initFilter
        // only creates in the manager branch, so it is called only for managers.
        if (ismanager) {
            doActionGetConsultant();
        }
    }

    /**
     * 获取布局样式对象
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = findViewById(R.id.yy_bmp_clue_acwl_drawer_layout);
        head_tablayout = findViewById(R.id.yy_bmp_clue_icwc_tablayout);
        viewPager = findViewById(R.id.yy_bmp_clue_icwc_viewpager);
        search_center_input = findViewById(R.id.yy_bmp_clue_iclf_search);
        search_input_clear = findViewById(R.id.yy_bmp_clue_iclf_search_clear);
        filter_issuetime_start = findViewById(R.id.yy_bmp_clue_iclf_issuetime_start);
        filter_issuetime_end = findViewById(R.id.yy_bmp_clue_iclf_issuetime_end);
        filter_cluestatus_layout = findViewById(R.id.yy_bmp_clue_iclf_cluestatus_layout);
        filter_cluestatus_recyclerview = findViewById(R.id.yy_bmp_clue_iclf_cluestatus_recyclerview);
        filter_series_layout = findViewById(R.id.yy_bmp_clue_iclf_series_layout);
        filter_series_recyclerview = findViewById(R.id.yy_bmp_clue_iclf_series_recyclerview);
        filter_follower_layout = findViewById(R.id.yy_bmp_clue_iclf_follower_layout);
        filter_follower_recyclerview = findViewById(R.id.yy_bmp_clue_iclf_follower_recyclerview);
        filter_consultant_layout = findViewById(R.id.yy_bmp_clue_iclf_consultant_layout);
        filter_consultant_recyclerview = findViewById(R.id.yy_bmp_clue_iclf_consultant_recyclerview);
        reset_button = findViewById(R.id.yy_bmp_clue_iclf_reset);
        search_button = findViewById(R.id.yy_bmp_clue_iclf_sure);
    }

    /**
     * 初始化筛选
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        // Seeds every filter key from the current widget text or an empty string, so
        // doActionGetCount and the fragments find each key present.
        filter_bundle.clear();
        filter_bundle.putString("name", search_center_input.getText().toString());
        // The end date stays disabled until a start date is picked, because the end picker takes
        // its lower bound from the start text.
        filter_issuetime_end.setEnabled(false);
        filter_bundle.putString("beginTime", filter_issuetime_start.getText().toString());
        filter_bundle.putString("endTime", filter_issuetime_end.getText().toString());
        filter_bundle.putString("clueLable", "");
        filter_bundle.putString("clueLevel", "");

        //当前所有要标记的字段值均放置在各filter_bundle中
        if (filter_cluestatus_data == null) {
            filter_cluestatus_data = new ArrayList<>();
        }
        // Clue status is multi-select: each click flips only the clicked item's check flag.
        filter_cluestatus_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_cluestatus_data);
        filter_cluestatus_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against positions outside the list and null items; notifyDataSetChanged
                // then redraws the whole grid to show the new flag.
                if (position < 0 || position >= filter_cluestatus_data.size() || filter_cluestatus_data.get(position) == null) {
                    return;
                } else {
                    filter_cluestatus_data.get(position).setCheckd(!filter_cluestatus_data.get(position).isCheckd());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Options are laid out three to a row.
        filter_cluestatus_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_cluestatus_recyclerview.setAdapter(filter_cluestatus_adapter);
        // Empty until the search button joins the checked status codes into this key.
        filter_bundle.putString("clueStatus", "");

        if (filter_series_data == null) {
            filter_series_data = new ArrayList<>();
        }
        // Series is single-select: a click clears every flag and then checks only the clicked
        // item, so at most one series is checked. Clicking a checked item keeps it checked, and
        // only reset clears the choice.
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= filter_series_data.size() || filter_series_data.get(position) == null) {
                    return;
                } else {
                    for (GalnoVexListFilterPojo item : filter_series_data) {
                        item.setCheckd(false);
                    }
                    filter_series_data.get(position).setCheckd(true);
                    filter_series_adapter.notifyDataSetChanged();
                }
            }
        });
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);
        filter_bundle.putString("seriesId", "");

        if (filter_follower_data == null) {
            filter_follower_data = new ArrayList<>();
        }
        if (filter_consultant_data == null) {
            filter_consultant_data = new ArrayList<>();
        }
        // Manager roles get follower and consultant sections; both are multi-select toggles, like
        // clue status.
        if (ismanager) {
            filter_follower_layout.setVisibility(View.VISIBLE);
            filter_follower_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_follower_data);
            filter_follower_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position < 0 || position >= filter_follower_data.size() || filter_follower_data.get(position) == null) {
                        return;
                    } else {
                        filter_follower_data.get(position).setCheckd(!filter_follower_data.get(position).isCheckd());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            filter_follower_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            filter_follower_recyclerview.setAdapter(filter_follower_adapter);

            filter_consultant_layout.setVisibility(View.VISIBLE);
            filter_consultant_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_consultant_data);
            filter_consultant_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position < 0 || position >= filter_consultant_data.size() || filter_consultant_data.get(position) == null) {
                        return;
                    } else {
                        filter_consultant_data.get(position).setCheckd(!filter_consultant_data.get(position).isCheckd());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            filter_consultant_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            filter_consultant_recyclerview.setAdapter(filter_consultant_adapter);
        } else {
            // Non-managers have both lower sections hidden, and the series section gets a
            // 120-pixel bottom margin instead. The cast assumes its parent is a LinearLayout.
            LinearLayout.LayoutParams series_layout_params = (LinearLayout.LayoutParams) filter_series_layout.getLayoutParams();
            series_layout_params.bottomMargin = 120;
            filter_series_layout.setLayoutParams(series_layout_params);

            filter_follower_layout.setVisibility(View.GONE);
            filter_consultant_layout.setVisibility(View.GONE);
        }
        // These keys are put for every role, so non-managers send them as empty values.
        filter_bundle.putString("followMan", "");
        filter_bundle.putString("consultant", "");
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Shows the clear icon only while BL_StringUtil.isValidString accepts the typed text.
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (BL_StringUtil.isValidString(s.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        // Clears only the input box; filter_bundle keeps the old name until search or reset copies
        // the box again.
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });
        filter_issuetime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's upper bound is today: end_calendar takes today's year, month and
                // day, and keeps the current time of day because set(y, m, d) leaves the other
                // fields untouched.
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                Calendar start_calendar = Calendar.getInstance();
                // The earliest selectable start is a fixed calendar date; Calendar months count
                // from zero.
                start_calendar.set(2018, 9, 1);
                Calendar end_calendar = Calendar.getInstance();
                end_calendar.set(year, month, day);

                TimePickerView pvTime = new TimePickerBuilder(GalnoVexClueWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Picking a start date unlocks the end date field, and the start text is
                        // stored as yyyy-MM-dd, which the end picker parses back.
                        filter_issuetime_end.setEnabled(true);
                        filter_issuetime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())
                        .setRangDate(start_calendar, end_calendar)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                // The wheel always opens on today, not on the date already shown in the field.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        filter_issuetime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);
                // When no start date is set, start_calendar stays at the current moment, which
                // limits the end picker to today. Otherwise the parsed start date becomes the
                // earliest end date.
                Calendar start_calendar = Calendar.getInstance();
                Calendar end_calendar = Calendar.getInstance();
                end_calendar.set(year, month, day);
                if (BL_StringUtil.isNotBlank(filter_issuetime_start.getText().toString())) {
                    start_calendar.setTime(DateUtil.parseDate(filter_issuetime_start.getText().toString(), "yyyy-MM-dd"));
                }

                TimePickerView pvTime = new TimePickerBuilder(GalnoVexClueWholeListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        filter_issuetime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())
                        .setRangDate(start_calendar, end_calendar)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Reset clears the widgets and their bundle keys together and unchecks every option. It
        // then closes the drawer, reloads the counts, and refreshes the fragment on screen.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_center_input.setText("");
                filter_bundle.putString("name", "");
                filter_issuetime_start.setText("");
                filter_bundle.putString("beginTime", "");
                filter_issuetime_end.setText("");
                filter_bundle.putString("endTime", "");
                // Relocks the end date field, since the start date it depends on is now blank.
                filter_issuetime_end.setEnabled(false);
                filter_bundle.putString("clueLable", "");
                filter_bundle.putString("clueLevel", "");

                for (GalnoVexListFilterPojo item : filter_cluestatus_data) {
                    item.setCheckd(false);
                }
                filter_cluestatus_adapter.notifyDataSetChanged();
                filter_bundle.putString("clueStatus", "");
                for (GalnoVexListFilterPojo item : filter_series_data) {
                    item.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();
                filter_bundle.putString("seriesId", "");
                // Follower and consultant adapters exist only for managers, so this guard avoids
                // touching them otherwise. The bundle keys below are cleared for every role.
                if (ismanager) {
                    for (GalnoVexListFilterPojo item : filter_follower_data) {
                        item.setCheckd(false);
                    }
                    filter_follower_adapter.notifyDataSetChanged();
                    for (GalnoVexListFilterPojo item : filter_consultant_data) {
                        item.setCheckd(false);
                    }
                    filter_consultant_adapter.notifyDataSetChanged();
                }
                filter_bundle.putString("followMan", "");
                filter_bundle.putString("consultant", "");
                mDrawerLayout.closeDrawers();

                //刷新各Tab列表
                doActionGetCount();

                // Only the fragment at the current pager position is told to refresh; the tab
                // counts for all four come from doActionGetCount above.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current widget text into the bundle; nothing is written there until
                // this button is pressed.
                filter_bundle.putString("name", search_center_input.getText().toString());
                filter_bundle.putString("beginTime", filter_issuetime_start.getText().toString());
                filter_bundle.putString("endTime", filter_issuetime_end.getText().toString());
                filter_bundle.putString("clueLable", "");
                filter_bundle.putString("clueLevel", "");
                // Joins the codes of checked items with commas and cuts the trailing one. For
                // example, checked codes A and C give "A,C," and then "A,C". If nothing is checked
                // the key is set to an empty string. If the list is empty the key keeps its
                // previous value.
                if (filter_cluestatus_data.size() > 0) {
                    String filter_str = "";
                    for (GalnoVexListFilterPojo item : filter_cluestatus_data) {
                        if (item.isCheckd()) {
                            filter_str += (item.getCode() + ",");
                        }
                    }
                    if (BL_StringUtil.isValidString(filter_str)) {
                        filter_bundle.putString("clueStatus", filter_str.substring(0, filter_str.length() - 1));
                    } else {
                        filter_bundle.putString("clueStatus", "");
                    }
                }
                if (filter_series_data.size() > 0) {
                    String filter_str = "";
                    for (GalnoVexListFilterPojo item : filter_series_data) {
                        if (item.isCheckd()) {
                            filter_str += (item.getCode() + ",");
                        }
                    }
                    if (BL_StringUtil.isValidString(filter_str)) {
                        filter_bundle.putString("seriesId", filter_str.substring(0, filter_str.length() - 1));
                    } else {
                        filter_bundle.putString("seriesId", "");
                    }
                }
                // For non-managers the follower and consultant lists stay empty, because their
                // loader is never called, so these keys keep the empty values from initFilter or
                // reset.
                if (filter_follower_data.size() > 0) {
                    String filter_str = "";
                    for (GalnoVexListFilterPojo item : filter_follower_data) {
                        if (item.isCheckd()) {
                            filter_str += (item.getCode() + ",");
                        }
                    }
                    if (BL_StringUtil.isValidString(filter_str)) {
                        filter_bundle.putString("followMan", filter_str.substring(0, filter_str.length() - 1));
                    } else {
                        filter_bundle.putString("followMan", "");
                    }
                }
                if (filter_consultant_data.size() > 0) {
                    String filter_str = "";
                    for (GalnoVexListFilterPojo item : filter_consultant_data) {
                        if (item.isCheckd()) {
                            filter_str += (item.getCode() + ",");
                        }
                    }
                    if (BL_StringUtil.isValidString(filter_str)) {
                        filter_bundle.putString("consultant", filter_str.substring(0, filter_str.length() - 1));
                    } else {
                        filter_bundle.putString("consultant", "");
                    }
                }
                mDrawerLayout.closeDrawers();

                //刷新各Tab列表
                doActionGetCount();

                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
    }

    /**
     * 初始化子Fragment即Tab头
     */
    private void initFragmentAndTab() {
        // Builds four fragments that differ only in the code passed to setFragmentCode. Each gets
        // the same filter_bundle object as its arguments.
        if (fragment_list == null) {
            fragment_list = new ArrayList<>();
        }
        fragment_list.clear();
        if (title_list == null) {
            title_list = new ArrayList<>();
        }
        title_list.clear();

        GalnoVexClueWholeListFragment today_fragment = new GalnoVexClueWholeListFragment();
        today_fragment.setFragmentCode(4);
        today_fragment.setArguments(filter_bundle);
        fragment_list.add(today_fragment);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_today));
        GalnoVexClueWholeListFragment this_week_fragment = new GalnoVexClueWholeListFragment();
        this_week_fragment.setFragmentCode(5);
        this_week_fragment.setArguments(filter_bundle);
        fragment_list.add(this_week_fragment);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_thisweek));
        GalnoVexClueWholeListFragment this_month_fragment = new GalnoVexClueWholeListFragment();
        this_month_fragment.setFragmentCode(6);
        this_month_fragment.setArguments(filter_bundle);
        fragment_list.add(this_month_fragment);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_thismonth));
        GalnoVexClueWholeListFragment all_fragment = new GalnoVexClueWholeListFragment();
        all_fragment.setFragmentCode(7);
        all_fragment.setArguments(filter_bundle);
        fragment_list.add(all_fragment);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_all));
        // setupWithViewPager creates one tab per adapter page, so the tab count equals
        // fragment_list's size and title_list's indexes line up with the tabs.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);
        // Gives each tab an inflated custom view holding its title; onTabSelected, onTabUnselected
        // and the count update all look up views inside it, so every tab needs one.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View tab_view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView tab_title = tab_view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tab_title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(tab_view);
        }
        // Added only after the custom views exist, since the handlers dereference getCustomView().
        head_tablayout.addOnTabSelectedListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back area closes the page; the filter title opens the drawer from the end edge if it
        // is not already open.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    /**
     * Tab片段选中事件
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Sets the selected state on the tab's image and title inside its custom view;
        // getCustomView is non-null because initFragmentAndTab gave every tab one.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Tab片段未选中事件
     *
     * @param tab
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Mirrors onTabSelected, clearing the selected state on the tab being left.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request so its callbacks cannot update views after the page is
        // destroyed; clear also leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Clue statuses come from four fixed constants rather than from a network call. The flatMap
     * follows observeOn(mainThread), so the adapter's list is refilled on the main thread before
     * notifyDataSetChanged runs.
     */
    private void doActionGetClueStatus() {
        disposables.add(Observable.just(true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Clearing first keeps repeated loads from duplicating the four entries.
                        filter_cluestatus_data.clear();
                        filter_cluestatus_data.add(new GalnoVexListFilterPojo(YybjConstant.CLUE_FOLLOW, "待清洗", false));
                        filter_cluestatus_data.add(new GalnoVexListFilterPojo(YybjConstant.CLUE_WAIT, "待定", false));
                        filter_cluestatus_data.add(new GalnoVexListFilterPojo(YybjConstant.CLUE_INVALID, "无效", false));
                        filter_cluestatus_data.add(new GalnoVexListFilterPojo(YybjConstant.CLUE_VALID, "有效", false));
                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            filter_cluestatus_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_clue_error_get_filter_cluestatus);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showTipsDialog(R.string.yy_bmp_clue_error_get_filter_cluestatus);
                    }
                }));
    }

    /**
     * Loads the series options with the stored cookie. The mapping step also runs on the main
     * thread, because observeOn comes before the flatMap.
     */
    private void doActionGetSeries() {
        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictSeries(BL_SpUtil.getString(this, "cookie"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> yyDictSeriesPojoNormalListResult) throws Exception {
                        // The list is cleared before the response is checked, so a null, failed or
                        // data-less response leaves it empty and shows the error dialog.
                        filter_series_data.clear();
                        if (yyDictSeriesPojoNormalListResult == null || !yyDictSeriesPojoNormalListResult.isStatus() || yyDictSeriesPojoNormalListResult.getData() == null) {
                            return Observable.just(false);
                        } else {
                            for (YyDictSeriesPojo nItem : yyDictSeriesPojoNormalListResult.getData()) {
                                // Each option's code is the series id, which the search button
                                // joins into seriesId, and its label is the series name.
                                filter_series_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(nItem.getSERIES_ID()), BL_StringUtil.toValidString(nItem.getSERIES_NAME()), false));
                            }
                            return Observable.just(true);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            filter_series_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_clue_error_get_filter_series);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showTipsDialog(R.string.yy_bmp_clue_error_get_filter_series);
                    }
                }));
    }

    /**
     * Requests the employee list with the stored cookie and role plus the mark and isOnjob
     * parameters.
     */
    private void doActionGetConsultant() {
        Map<String, String> params = new HashMap<>();
        params.put("mark", "6");
        params.put("isOnjob", AppConstant.CONSULTANT_ONJOB);
        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictConsultant(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> yyDictConsultantPojos) throws Exception {
                        // Two separate lists, each with its own option objects, are built from the
                        // same employees, so checking a person under follower does not check them
                        // under consultant.
                        filter_follower_data.clear();
                        filter_consultant_data.clear();
                        if (yyDictConsultantPojos == null) {
                            return Observable.just(false);
                        } else {
                            for (YyDictConsultantPojo nItem : yyDictConsultantPojos) {
                                // The employee number is the code joined into followMan and
                                // consultant, and the employee name is the label.
                                filter_follower_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(nItem.getEMPLOYEE_NO()), BL_StringUtil.toValidString(nItem.getEMPLOYEE_NAME()), false));
                                filter_consultant_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(nItem.getEMPLOYEE_NO()), BL_StringUtil.toValidString(nItem.getEMPLOYEE_NAME()), false));
                            }
                            return Observable.just(true);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            filter_follower_adapter.notifyDataSetChanged();
                            filter_consultant_adapter.notifyDataSetChanged();
                        } else {
                            showTipsDialog(R.string.yy_bmp_clue_error_get_filter_consultant);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showTipsDialog(R.string.yy_bmp_clue_error_get_filter_consultant);
                    }
                }));
    }

    /**
     * Sends the nine filter keys from filter_bundle, each defaulting to an empty string, and
     * writes the returned per-tab counts into the tab titles.
     */
    public void doActionGetCount() {
        Map<String, String> params = new HashMap<>();
        if (filter_bundle != null) {
            params.put("name", filter_bundle.getString("name", ""));
            params.put("beginTime", filter_bundle.getString("beginTime", ""));
            params.put("endTime", filter_bundle.getString("endTime", ""));
            params.put("clueLable", filter_bundle.getString("clueLable", ""));
            params.put("clueLevel", filter_bundle.getString("clueLevel", ""));
            params.put("clueStatus", filter_bundle.getString("clueStatus", ""));
            params.put("seriesId", filter_bundle.getString("seriesId", ""));
            params.put("followMan", filter_bundle.getString("followMan", ""));
            params.put("consultant", filter_bundle.getString("consultant", ""));
        }
        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getClueWholeCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyClueWholeListCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyClueWholeListCountPojo> yyClueWholeListCountPojoNormalPojoResult) throws Exception {
                        // On a null, failed or data-less result the titles are left as they were,
                        // including any counts from an earlier request.
                        if (yyClueWholeListCountPojoNormalPojoResult == null || !yyClueWholeListCountPojoNormalPojoResult.isStatus() || yyClueWholeListCountPojoNormalPojoResult.getData() == null) {
                            return;
                        } else {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView tab_title = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                // Tab i takes the count in tab order. For example, title_list
                                // entry 0 "T" with a count of 12 becomes "T(12)", and the plain
                                // title is kept so later updates start from it again.
                                if (i == 0) {
                                    tab_title.setText(title_list.get(0) + "(" + yyClueWholeListCountPojoNormalPojoResult.getData().getJinRiCount() + ")");
                                } else if (i == 1) {
                                    tab_title.setText(title_list.get(1) + "(" + yyClueWholeListCountPojoNormalPojoResult.getData().getBenZhouCount() + ")");
                                } else if (i == 2) {
                                    tab_title.setText(title_list.get(2) + "(" + yyClueWholeListCountPojoNormalPojoResult.getData().getBenYueCount() + ")");
                                } else if (i == 3) {
                                    tab_title.setText(title_list.get(3) + "(" + yyClueWholeListCountPojoNormalPojoResult.getData().getQuanBuCount() + ")");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request error every tab falls back to its plain title, removing
                        // counts that may no longer match the filter.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tab_title = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            tab_title.setText(title_list.get(i) + "");
                        }
                    }
                }));
    }

}
