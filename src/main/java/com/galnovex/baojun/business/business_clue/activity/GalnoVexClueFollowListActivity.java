/*
 * Shows a filterable clue list as four tabs (one claim-list fragment, then three follow-list
 * fragments with codes 0, 1 and 2) plus a right-side filter drawer. The user's search text,
 * entry-time range and chosen intent series are written into one shared filter_bundle, which is
 * also the Bundle given to every tab fragment as its arguments. doActionGetCount sends the
 * bundle's values to the server and writes the returned per-tab counts into the tab titles.
 * doActionGetSeries fills the series grid in the drawer. Confirming, resetting, or getting an OK
 * result back from the follow screen re-runs the count request and refreshes only the visible
 * fragment.
 */
package com.galnovex.baojun.business.business_clue.activity;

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
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueClaimListFragment;
import com.galnovex.baojun.business.business_clue.fragment.GalnoVexClueFollowListFragment;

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
 * 线索跟进列表
 */

public class GalnoVexClueFollowListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private RelativeLayout left_back;
    private TextView right_title;
    private TextView tv_center_title;
    private DrawerLayout mDrawerLayout;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    /**
     * Pager adapter built from fragment_list; tab order follows that list's order, so index i of
     * fragment_list, title_list and the tabs all refer to the same page.
     */
    private MainFragmentPagerAdapter adapter;
    /**
     * Filled only by initFragmentAndTab; other methods index it with viewPager.getCurrentItem() to
     * refresh the page on screen.
     */
    private List<BL_BaseFragment> fragment_list = new ArrayList<>();
    /**
     * Base tab titles without counts; doActionGetCount appends "(n)" to these, so the bare titles
     * must stay here to rebuild labels on every count refresh.
     */
    private List<String> title_list = new ArrayList<>();
    //顶部搜索
    private EditText search_center_input;
    private ImageView search_input_clear;
    //筛选抽屉
    private TextView filter_issuetime_start, filter_issuetime_end;//录入时间筛选
    private LinearLayout filter_cluestatus_layout;//线索状态筛选
    private RecyclerView filter_cluestatus_recyclerview;
    private LinearLayout filter_series_layout;//意向车系筛选
    private RecyclerView filter_series_recyclerview;
    private LinearLayout filter_follower_layout;//跟进人筛选
    private RecyclerView filter_follower_recyclerview;
    private LinearLayout filter_consultant_layout;//接待顾问筛选
    private RecyclerView filter_consultant_recyclerview;
    private Button reset_button, search_button;//重置，搜索按钮
    /**
     * Adapter over filter_series_data; selection is single-choice, enforced in its child-click
     * listener.
     */
    private GalnoVexListFilterAdapter filter_series_adapter;

    /**
     * Backing list for the series grid; cleared and refilled by doActionGetSeries, and read by the
     * search button to build seriesId.
     */
    private List<GalnoVexListFilterPojo> filter_series_data = new ArrayList<>();
    /**
     * Single Bundle holding every filter value under fixed keys (name, beginTime, endTime,
     * clueLable, clueLevel, clueStatus, seriesId, followMan, consultant); this same object is
     * passed to each fragment's setArguments and read by doActionGetCount.
     */
    private Bundle filter_bundle = new Bundle();
    /**
     * Holds both network subscriptions so onDestroy can drop them before their callbacks touch
     * released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Tab index shown first; defaults to 1, the first follow-list tab, unless the launching intent
     * supplies "open_page".
     */
    private int open_page = 1;//初始显示的页

    /**
     * Order matters: views must be bound before initFilter reads their text, and the filter bundle
     * must exist before initFragmentAndTab hands it to the fragments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_follow_list);

        //传page
        if (getIntent() != null && getIntent().hasExtra("open_page")) {
            open_page = getIntent().getIntExtra("open_page", 1);
        }

        initView();
        initFilter();
        initFragmentAndTab();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_clue_follow_list_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_filter);
        right_title.setOnClickListener(this);

        // setupWithViewPager starts on page 0, and the tab listener is only notified when the page
        // actually changes. So when open_page is already the current item, onTabSelected is called
        // by hand to give that tab its selected look.
        if (viewPager.getCurrentItem() != open_page) {
            viewPager.setCurrentItem(open_page);
        } else {
            onTabSelected(head_tablayout.getTabAt(open_page));
        }

        // The counts need the tabs' custom views, which initFragmentAndTab has already created by
        // this point.
        doActionGetCount();
        doActionGetSeries();
    }

    /**
     * Only binds view references; listeners and data are attached later by initFilter and
     * initListener.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);

        mDrawerLayout = findViewById(R.id.yy_bmp_clue_acfl_drawer_layout);
        //头部pager
        head_tablayout = findViewById(R.id.yy_bmp_clue_icfc_tablayout);
        viewPager = findViewById(R.id.yy_bmp_clue_icfc_viewpager);

        //顶部搜索
        search_center_input = findViewById(R.id.yy_bmp_clue_iclf_search);
        search_input_clear = findViewById(R.id.yy_bmp_clue_iclf_search_clear);
        //筛选抽屉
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
     * Seeds filter_bundle with the current (initially empty) input values and empty strings for
     * every other key, so each key exists before any request or fragment reads it. The status,
     * follower and consultant sections are hidden here, and their keys are only ever written as
     * empty strings elsewhere.
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();

        filter_bundle.putString("name", search_center_input.getText().toString());//搜索内容

        // The end-time picker stays disabled until a start date is picked, because its lower bound
        // comes from the start date.
        filter_issuetime_end.setEnabled(false);
        filter_bundle.putString("beginTime", filter_issuetime_start.getText().toString());//开始时间
        filter_bundle.putString("endTime", filter_issuetime_end.getText().toString());//结束时间

        filter_bundle.putString("clueLable", "");//线索类别

        filter_bundle.putString("clueLevel", "");//线索等级

        filter_cluestatus_layout.setVisibility(View.GONE);
        filter_bundle.putString("clueStatus", "");//线索状态

        if (filter_series_data == null) {
            filter_series_data = new ArrayList<>();
        }
        // Built over the list's current contents, which are normally empty here; doActionGetSeries
        // fills the same list object later and notifies this adapter.
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores stale or out-of-range positions, for example a click that arrives after
                // the list was cleared by a reload.
                if (position < 0 || position >= filter_series_data.size() || filter_series_data.get(position) == null) {
                    return;
                }

                // Single-choice selection: every item is unchecked first, then only the tapped one
                // is checked. Tapping an item that is already checked keeps it checked.
                for (GalnoVexListFilterPojo pojo : filter_series_data) {
                    pojo.setCheckd(false);
                }

                filter_series_data.get(position).setCheckd(true);
                filter_series_adapter.notifyDataSetChanged();
            }
        });
        // Three series chips per row.
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexClueFollowListActivity.this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);

        filter_bundle.putString("seriesId", "");//意向车系

        filter_follower_layout.setVisibility(View.GONE);
        filter_bundle.putString("followMan", "");//跟进人

        filter_consultant_layout.setVisibility(View.GONE);
        filter_bundle.putString("consultant", "");//接待顾问

    }

    /**
     * Wires the search box, the two date pickers and the drawer's reset and confirm buttons. Only
     * the confirm button copies UI values into filter_bundle; typing or picking a date alone
     * changes no request.
     */
    private void initListener() {
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text that
                // BL_StringUtil.isValidString accepts.
                if (BL_StringUtil.isValidString(s.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });
        // Start-date picker limited to year, month and day, ranging from a fixed earliest day up
        // to today. Choosing a date enables the end-date field.
        filter_issuetime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selectedDate = Calendar.getInstance();
                int year = selectedDate.get(Calendar.YEAR);
                int month = selectedDate.get(Calendar.MONTH);
                int day = selectedDate.get(Calendar.DAY_OF_MONTH);
                //时间选择器
                Calendar min_date = Calendar.getInstance();
                // Calendar months are zero-based, so month index 9 is the tenth month.
                min_date.set(2018, 9, 1);
                Calendar max_date = Calendar.getInstance();
                max_date.set(year, month, day);

                TimePickerView pvTime = new TimePickerBuilder(GalnoVexClueFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        filter_issuetime_end.setEnabled(true);

                        // Stored as "yyyy-MM-dd" text; the end picker parses this same pattern
                        // back, so both must keep one format.
                        filter_issuetime_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择开始时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                        .setRangDate(min_date, max_date)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // End-date picker whose range runs from the chosen start date up to today.
        filter_issuetime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selectedDate = Calendar.getInstance();
                int year = selectedDate.get(Calendar.YEAR);
                int month = selectedDate.get(Calendar.MONTH);
                int day = selectedDate.get(Calendar.DAY_OF_MONTH);
                //时间选择器
                Calendar min_date = Calendar.getInstance();
                // If no start date is set, min_date stays at the current moment, so today is the
                // only day that can be picked.
                Calendar max_date = Calendar.getInstance();
                max_date.set(year, month, day);

                if (BL_StringUtil.isNotBlank(filter_issuetime_start.getText().toString())) {
                    min_date.setTime(DateUtil.parseDate(filter_issuetime_start.getText().toString(), "yyyy-MM-dd"));
                }

                TimePickerView pvTime = new TimePickerBuilder(GalnoVexClueFollowListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        filter_issuetime_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择结束时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                        .setRangDate(min_date, max_date)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Clears every filter input and its bundle key, unchecks all series, closes the drawer,
        // then reloads the counts and the visible tab. The other tabs are not refreshed here.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                search_center_input.setText("");//搜索内容
                filter_bundle.putString("name", "");

                // Clearing the text fields alone is not enough; the bundle keys are reset as well
                // because requests read the bundle, not the views.
                filter_issuetime_start.setText("");//开始时间
                filter_bundle.putString("beginTime", "");
                filter_issuetime_end.setText("");//结束时间
                filter_bundle.putString("endTime", "");
                // Disabled again because, with no start date, the end picker would have no lower
                // bound.
                filter_issuetime_end.setEnabled(false);

                filter_bundle.putString("clueLable", "");//线索类别
                filter_bundle.putString("clueLevel", "");
                filter_bundle.putString("clueStatus", "");

                for (GalnoVexListFilterPojo pojo : filter_series_data) {
                    pojo.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();
                filter_bundle.putString("seriesId", "");

                filter_bundle.putString("followMan", "");//跟进人
                filter_bundle.putString("consultant", "");//接待顾问

                mDrawerLayout.closeDrawers();

                doActionGetCount();

                // Refreshes only the fragment on screen; the others share filter_bundle and pick
                // up the new values whenever they next load.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
        // Copies the drawer's current inputs into filter_bundle, then closes the drawer and
        // re-queries the counts and the visible tab.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                filter_bundle.putString("name", search_center_input.getText().toString());//搜索内容

                filter_bundle.putString("beginTime", filter_issuetime_start.getText().toString());//开始时间
                filter_bundle.putString("endTime", filter_issuetime_end.getText().toString());//结束时间

                filter_bundle.putString("clueLable", "");
                filter_bundle.putString("clueLevel", "");
                filter_bundle.putString("clueStatus", "");

                // Collects the code of each checked series and joins them with commas. Example:
                // checked codes "12" and "15" give "12,15," and the trailing comma is cut to
                // "12,15". Because selection is single-choice, normally at most one code is
                // present.
                if (filter_series_data.size() > 0) {
                    String ids = "";
                    for (GalnoVexListFilterPojo pojo : filter_series_data) {
                        if (pojo.isCheckd()) {
                            ids += (pojo.getCode() + ",");
                        }
                    }

                    // A non-empty ids string always ends in a comma, so removing the last
                    // character leaves just the joined codes.
                    if (BL_StringUtil.isValidString(ids)) {
                        ids = ids.substring(0, ids.length() - 1);
                        filter_bundle.putString("seriesId", ids);//意向车系
                    }
                }

                filter_bundle.putString("followMan", "");
                filter_bundle.putString("consultant", "");

                mDrawerLayout.closeDrawers();

                doActionGetCount();

                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
    }

    /**
     * Builds the four tabs in a fixed order: claim list, then follow-list fragments with codes 0,
     * 1 and 2. Every fragment gets the same filter_bundle as its arguments.
     */
    private void initFragmentAndTab() {
        if (fragment_list == null) {
            fragment_list = new ArrayList<>();
        }
        fragment_list.clear();
        if (title_list == null) {
            title_list = new ArrayList<>();
        }
        title_list.clear();

        GalnoVexClueClaimListFragment fragment = new GalnoVexClueClaimListFragment();
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_claim));

        GalnoVexClueFollowListFragment fragment1 = new GalnoVexClueFollowListFragment();
        fragment1.setFragmentCode(0);
        fragment1.setArguments(filter_bundle);
        fragment_list.add(fragment1);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_follow));

        GalnoVexClueFollowListFragment fragment2 = new GalnoVexClueFollowListFragment();
        fragment2.setFragmentCode(1);
        fragment2.setArguments(filter_bundle);
        fragment_list.add(fragment2);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_wait));

        GalnoVexClueFollowListFragment fragment3 = new GalnoVexClueFollowListFragment();
        fragment3.setFragmentCode(2);
        fragment3.setArguments(filter_bundle);
        fragment_list.add(fragment3);
        title_list.add(BL_StringUtil.getResString(this, R.string.yy_bmp_clue_tab_overdue));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);
        // Each tab gets a custom view with a title and an image. onTabSelected, onTabUnselected
        // and doActionGetCount all look up those child ids, so this loop must run before any of
        // them.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView title = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // Added after the custom views exist, so the callbacks never see a tab without one.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.GOTO_CLUE_FOLLOW) {
                doActionGetCount();
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        }

    }

    /**
     * Shared handler for the back area (closes the screen) and the right "filter" title (opens the
     * end-side drawer if it is not already open).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    /**
     * Selection is shown by toggling the selected state of the custom view's image and title,
     * which the tab layout's selectors presumably style; this depends on the custom view set in
     * initFragmentAndTab.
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

    /**
     * Nothing happens on reselect; tapping the current tab does not trigger a refresh.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Cleared before super so pending count or series callbacks cannot update views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Loads the intent-series dictionary using the stored cookie. observeOn comes before flatMap,
     * so the list is cleared and refilled on the main thread and the adapter never sees it change
     * from another thread. A failed status, null data or a network error shows a tips dialog. In
     * the failure cases the list stays emptied without the adapter being notified.
     */
    private void doActionGetSeries() {
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getDictSeries(BL_SpUtil.getString(this, "cookie"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> result) throws Exception {
                        // Cleared before the checks, so any previous series and their checked
                        // states are dropped on every reload, even a failed one.
                        filter_series_data.clear();

                        if (result == null || !result.isStatus() || result.getData() == null) {
                            return Observable.just(false);
                        }

                        List<YyDictSeriesPojo> pojo = result.getData();
                        for (YyDictSeriesPojo dictSeriesPojo : pojo) {
                            // Missing IDs or names are converted to valid strings, and every item
                            // starts unchecked; the ID becomes the code joined into seriesId on
                            // confirm.
                            filter_series_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(dictSeriesPojo.getSERIES_ID()), BL_StringUtil.toValidString(dictSeriesPojo.getSERIES_NAME()), false));
                        }

                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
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
     * Sends every filter key from filter_bundle, each defaulting to "", along with the stored
     * cookie and "approle" values, and writes the returned counts into the tab titles. Public, so
     * it can be called from outside this activity.
     */
    public void doActionGetCount() {
        //数量
        Map<String, String> map = new HashMap<>();
        if (filter_bundle != null) {
            map.put("name", filter_bundle.getString("name", ""));//搜索内容
            map.put("beginTime", filter_bundle.getString("beginTime", ""));
            map.put("endTime", filter_bundle.getString("endTime", ""));
            map.put("clueLable", filter_bundle.getString("clueLable", ""));
            map.put("clueLevel", filter_bundle.getString("clueLevel", ""));
            map.put("clueStatus", filter_bundle.getString("clueStatus", ""));
            map.put("seriesId", filter_bundle.getString("seriesId", ""));
            map.put("followMan", filter_bundle.getString("followMan", ""));
            map.put("consultant", filter_bundle.getString("consultant", ""));
        }

        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueWaitFollowCount(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(GalnoVexClueFollowListActivity.this, "approle"),
                        map
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyClueFollowListCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyClueFollowListCountPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null) {
                            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                                // Rebuilt from title_list each time, so counts never pile up, as
                                // in "Title(3)(5)".
                                TextView title = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);

                                // The mapping is fixed by tab position: 0 is the claim count, 1
                                // the to-follow count, 2 the pending count and 3 the overdue
                                // count. Example: a response with 4 for the claim count turns tab
                                // 0 into its base title followed by "(4)".
                                if (i == 0) title.setText(title_list.get(0) + "(" + result.getData().getDaiRenLing() + ")");
                                else if (i == 1) title.setText(title_list.get(1) + "(" + result.getData().getDaiGenJinCount() + ")");
                                else if (i == 2) title.setText(title_list.get(2) + "(" + result.getData().getDaiDingCount() + ")");
                                else if (i == 3) title.setText(title_list.get(3) + "(" + result.getData().getYuQiCount() + ")");

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error, titles fall back to their bare form so counts from
                        // an earlier filter are not left showing.
                        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView title = head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);

                            title.setText("" + title_list.get(i));
                        }
                    }
                }));

    }

}
