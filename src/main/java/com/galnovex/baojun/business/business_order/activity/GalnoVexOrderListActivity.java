/*
 * Shows a sales-order list as four tabs, each a GalnoVexOrderListFragment, with a right-side
 * drawer of filters that narrow both the lists and the per-tab counts. The drawer holds a keyword,
 * four start/end date pairs, and option grids for order status, series and, for manager roles
 * only, consultant. Pressing search copies these into the shared filter_bundle, and reset blanks
 * them. That bundle is set as the arguments of every fragment and is also read by
 * doActionGetCount, so after each change the activity refetches counts and asks the visible
 * fragment to refresh. Status options are built locally; series and consultant options come from
 * Retrofit calls run through RxJava and tracked in one CompositeDisposable.
 */
package com.galnovex.baojun.business.business_order.activity;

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
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListCountPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderListFragment;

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
 * Hosts the tab pager and the filter drawer. It is its own click listener for the header back area
 * and filter text, and its own tab listener, which it uses to restyle the custom tab views.
 */
public class GalnoVexOrderListActivity extends BL_BaseActivity implements
        View.OnClickListener,
        TabLayout.OnTabSelectedListener{

    /**
     * Header widgets from the shared header layout: centre title, back area, and the right-hand
     * text that opens the filter drawer.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private DrawerLayout mDrawerLayout;
    private TextView right_title;

    /**
     * Keyword box. Its text reaches the "name" filter only when search is pressed, and the clear
     * icon beside it is visible only while the text is non-blank.
     */
    private EditText search_center_input;
    private ImageView search_input_clear;

    /**
     * Date pairs, each showing either "yyyy-MM-dd" or nothing. Every end view starts disabled and
     * becomes clickable only after its start date is picked. Its picker then cannot go earlier
     * than that start.
     */
    private TextView filter_createtime_start;
    private TextView filter_createtime_end;
    private TextView filter_canceltime_start;
    private TextView filter_canceltime_end;
    private TextView filter_allocationtime_start;
    private TextView filter_allocationtime_end;
    private TextView filter_deliverytime_start;
    private TextView filter_deliverytime_end;

    /**
     * Containers and three-column grids for the option filters. The consultant container is shown
     * only for manager roles; otherwise it is set to GONE.
     */
    private LinearLayout filter_status_layout;
    private RecyclerView filter_status_recyclerview;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private LinearLayout filter_consultant_layout;
    private RecyclerView filter_consultant_recyclerview;

    private Button reset_button;
    private Button search_button;

    /**
     * Applied filter state, keyed by name, createBeginTime/createEndTime,
     * vehicleBeginTime/vehicleEndTime, delBeginTime/delEndTime, succBeginTime/succEndTime,
     * orderStatus, seriesId and consultant. Every value is a string, and an empty string means no
     * filter. The object is only ever changed in place and is handed to all four fragments as
     * arguments, so a put here is visible wherever that bundle is read.
     */
    private Bundle filter_bundle = new Bundle();

    /**
     * Each backing list is passed to its adapter, so it is filled, cleared and re-checked in place
     * and then followed by notifyDataSetChanged. Each entry carries a code, a label and a checked
     * flag, as built in the doActionGet methods.
     */
    private List<GalnoVexListFilterPojo> filter_status_data;
    private GalnoVexListFilterAdapter filter_status_adapter;
    private List<GalnoVexListFilterPojo> filter_series_data;
    private GalnoVexListFilterAdapter filter_series_adapter;
    /**
     * filter_consultant_adapter is created only when ismanager is true. Every place that touches
     * it (reset, and the consultant load that only managers trigger) runs behind that same
     * condition.
     */
    private List<GalnoVexListFilterPojo> filter_consultant_data;
    private GalnoVexListFilterAdapter filter_consultant_adapter;

    //tabs
    private TabLayout head_tablayout;
    /**
     * Pager holding the four fragments, bound to head_tablayout in initFragmentAndTab.
     */
    private BaseViewPager viewPager;

    /**
     * fragmentList and title_list are parallel: index i is tab i. The count callbacks look up
     * title_list by tab position to rebuild each label.
     */
    private List<BL_BaseFragment> fragmentList;
    private MainFragmentPagerAdapter adapter;
    private List<String> title_list;

    private boolean ismanager = false; //是否是商务经理或者销售经理
    /**
     * Gathers the network subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be looked up before the role check and the init methods, which all read these
        // fields.
        setContentView(R.layout.galnovex_activity_order_list);
        initView();

        // The role is read from the "approle" preference, and the same value is sent with the
        // count and consultant requests. ismanager has to be settled before initFilter, which
        // decides whether the consultant grid is built.
        String approle=BL_SpUtil.getString(this,"approle");
        if (JudgeUtil.roleIsManagerRole(approle)){
            ismanager = true;
        }else {
            ismanager=false;
        }

        // Order matters here. initFilter creates the backing lists and seeds filter_bundle.
        // initFragmentAndTab then hands that bundle to the fragments. initListener wires the
        // drawer buttons to those lists, the bundle and fragmentList.
        initFilter();
        initFragmentAndTab();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.module_order_activity_salesorder_list_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        // First count request, using the seeded and still empty filter values.
        doActionGetCount();
        // setupWithViewPager selects tab 0 before this activity is registered as a tab listener,
        // so that first selection never reached onTabSelected. If the pager is already on 0, the
        // method is called directly to style tab 0's custom view. Otherwise, moving the pager
        // fires the listener instead.
        if(viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // Loads the grid options. Series are loaded for every role, consultants only for managers,
        // and status options come from a fixed local list. Each loader clears its list before
        // adding to it.
        doActionGetSeries();
        if (ismanager){
            doActionGetConsultant();
        }
        doActionGetStatus();
    }

    /**
     * Binds widgets by id. The end-date views are disabled straight away so they cannot open
     * before a start date exists.
     */
    private void initView(){
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.yy_bmp_order_aol_drawer_layout);

        head_tablayout=(TabLayout)findViewById(R.id.yy_bmp_order_iowc_tablayout);
        viewPager =(BaseViewPager) findViewById(R.id.yy_bmp_order_iowc_viewpager);

        search_center_input = (EditText)findViewById(R.id.yy_bmp_order_iolf_search);
        search_input_clear = (ImageView)findViewById(R.id.yy_bmp_order_iolf_search_clear);
        filter_createtime_start = (TextView) findViewById(R.id.yy_bmp_order_iolf_createtime_start);
        filter_createtime_end = (TextView) findViewById(R.id.yy_bmp_order_iolf_createtime_end);
        filter_createtime_end.setEnabled(false);
        filter_canceltime_start = (TextView) findViewById(R.id.yy_bmp_order_iolf_canceltime_start);
        filter_canceltime_end = (TextView) findViewById(R.id.yy_bmp_order_iolf_canceltime_end);
        filter_canceltime_end.setEnabled(false);
        filter_allocationtime_start = (TextView) findViewById(R.id.yy_bmp_order_iolf_allocationtime_start);
        filter_allocationtime_end = (TextView) findViewById(R.id.yy_bmp_order_iolf_allocationtime_end);
        filter_allocationtime_end.setEnabled(false);
        filter_deliverytime_start = (TextView) findViewById(R.id.yy_bmp_order_iolf_deliverytime_start);
        filter_deliverytime_end = (TextView) findViewById(R.id.yy_bmp_order_iolf_deliverytime_end);
        filter_deliverytime_end.setEnabled(false);

        filter_status_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_iolf_status_layout);
        filter_status_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_order_iolf_status_recyclerview);
        filter_series_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_iolf_series_layout);
        filter_series_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_order_iolf_series_recyclerview);
        filter_consultant_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_iolf_consultant_layout);
        filter_consultant_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_order_iolf_consultant_recyclerview);

        reset_button = (Button)findViewById(R.id.yy_bmp_order_iolf_reset);
        search_button = (Button)findViewById(R.id.yy_bmp_order_iolf_sure);
    }

    /**
     * Rebuilds filter_bundle from the current drawer views, which are empty on first run, and
     * seeds the three option keys with "". It also creates the three grid adapters. The consultant
     * adapter is created only for managers.
     */
    private void initFilter(){
        if (filter_bundle == null){
            filter_bundle = new Bundle();
        }
        // Clearing first means no key from an earlier pass survives. Only the values put below are
        // present afterwards.
        filter_bundle.clear();

        filter_bundle.putString("name",search_center_input.getText().toString());

        filter_createtime_end.setEnabled(false);
        filter_canceltime_end.setEnabled(false);
        filter_deliverytime_end.setEnabled(false);
        filter_allocationtime_end.setEnabled(false);

        filter_bundle.putString("createBeginTime",filter_createtime_start.getText().toString());
        filter_bundle.putString("createEndTime",filter_createtime_end.getText().toString());
        filter_bundle.putString("vehicleBeginTime",filter_allocationtime_start.getText().toString());
        filter_bundle.putString("vehicleEndTime",filter_allocationtime_end.getText().toString());
        filter_bundle.putString("delBeginTime",filter_canceltime_start.getText().toString());
        filter_bundle.putString("delEndTime",filter_canceltime_end.getText().toString());
        filter_bundle.putString("succBeginTime",filter_deliverytime_start.getText().toString());
        filter_bundle.putString("succEndTime",filter_deliverytime_end.getText().toString());

        filter_status_data = new ArrayList<>();
        filter_status_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_status_data);
        filter_status_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status is multi-select: a tap flips only the tapped entry. For example, tapping
                // the same entry twice leaves it unchecked.
                filter_status_data.get(position).setCheckd(!filter_status_data.get(position).isCheckd());
                adapter.notifyDataSetChanged();
            }
        });
        filter_status_recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        filter_status_recyclerview.setAdapter(filter_status_adapter);
        filter_bundle.putString("orderStatus","");

        filter_series_data = new ArrayList<>();
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_series_data);
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Series is single-select: every entry is unchecked and then the tapped one is
                // checked. Tapping a checked series keeps it checked, so only reset clears the
                // series choice.
                for (GalnoVexListFilterPojo pojo :filter_series_data){
                    pojo.setCheckd(false);
                }
                filter_series_data.get(position).setCheckd(true);
                filter_series_adapter.notifyDataSetChanged();
            }
        });
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);
        filter_bundle.putString("seriesId","");

        filter_consultant_data = new ArrayList<>();
        if (ismanager){
            filter_consultant_layout.setVisibility(View.VISIBLE);
            filter_consultant_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list,filter_consultant_data);
            filter_consultant_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Consultant is multi-select, with the same flip-on-tap rule as status.
                    filter_consultant_data.get(position).setCheckd(!filter_consultant_data.get(position).isCheckd());
                    adapter.notifyDataSetChanged();
                }
            });
            filter_consultant_recyclerview.setLayoutManager(new GridLayoutManager(this,3));
            filter_consultant_recyclerview.setAdapter(filter_consultant_adapter);
        }else {
            // Without the consultant section, the series section gets a 120-pixel bottom margin
            // through its existing LinearLayout params, and the consultant container is removed
            // from layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filter_series_layout.getLayoutParams();
            layoutParams.bottomMargin = 120;
            filter_series_layout.setLayoutParams(layoutParams);
            filter_consultant_layout.setVisibility(View.GONE);
        }
        // Seeded for every role so doActionGetCount always finds a value. For non-managers it
        // stays "" because their consultant list is never filled.
        filter_bundle.putString("consultant","");
    }

    private void initListener(){
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the clear icon after each edit. Whitespace-only text counts as blank and
                // hides it.
                if (BL_StringUtil.isNotBlank(s.toString())) {
                    search_input_clear.setVisibility(View.VISIBLE);
                } else {
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the box only. The "name" key in filter_bundle changes on the next search
                // or reset.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });

        filter_createtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start picker: date-only wheels (year, month, day), ranging from a fixed earliest
                // day up to today. The earliest day is set through Calendar.set, whose month
                // argument is zero-based.
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(2018,9,1);
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Choosing a start enables the matching end view and shows the date as
                        // yyyy-MM-dd. The bundle is not touched until search is pressed.
                        filter_createtime_end.setEnabled(true);
                        filter_createtime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                // The picker always opens on the current date, not on the date already shown.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        filter_createtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End picker for creation time: its upper bound is today.
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                // The lower bound is the start date parsed back from its text, so the earliest end
                // is the chosen start day. If the start were blank, the minimum would stay at the
                // current moment.
                if (BL_StringUtil.isNotBlank(filter_createtime_start.getText().toString())){
                    minCalendar.setTime(DateUtil.parseDate(filter_createtime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the text changes here; search copies it into createEndTime.
                        filter_createtime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        // Allocation start picker. It follows the same rules as the creation start, and its value
        // later fills vehicleBeginTime.
        filter_allocationtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(2018,9,1);
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start enables the allocation end view, mirroring the creation
                        // pair.
                        filter_allocationtime_end.setEnabled(true);
                        filter_allocationtime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Allocation end picker: it is bounded below by the allocation start text and above by
        // today, and its value later fills vehicleEndTime.
        filter_allocationtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                if (BL_StringUtil.isNotBlank(filter_allocationtime_start.getText().toString())){
                    minCalendar.setTime(DateUtil.parseDate(filter_allocationtime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_allocationtime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        // Delivery start picker. It follows the same pattern, and its value later fills
        // succBeginTime.
        filter_deliverytime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(2018,9,1);
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_deliverytime_end.setEnabled(true);
                        filter_deliverytime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Delivery end picker: it is bounded below by the delivery start and above by today, and
        // its value later fills succEndTime.
        filter_deliverytime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                if (BL_StringUtil.isNotBlank(filter_deliverytime_start.getText().toString())){
                    minCalendar.setTime(DateUtil.parseDate(filter_deliverytime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_deliverytime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        // Cancellation start picker. It follows the same pattern, and its value later fills
        // delBeginTime.
        filter_canceltime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(2018,9,1);
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_canceltime_end.setEnabled(true);
                        filter_canceltime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Cancellation end picker: it is bounded below by the cancellation start and above by
        // today, and its value later fills delEndTime.
        filter_canceltime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowDate =  Calendar.getInstance();
                int year = nowDate.get(Calendar.YEAR);
                int month = nowDate.get(Calendar.MONTH);
                int day = nowDate.get(Calendar.DAY_OF_MONTH);
                Calendar minCalendar = Calendar.getInstance();
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.set(year,month,day);
                if (BL_StringUtil.isNotBlank(filter_canceltime_start.getText().toString())){
                    minCalendar.setTime(DateUtil.parseDate(filter_canceltime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_canceltime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(minCalendar,maxCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        // Reset blanks every drawer input and its bundle key together and disables the four end
        // views again. It then applies the empty filter at once, so no search press is needed.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_center_input.setText("");
                filter_bundle.putString("name","");

                filter_createtime_start.setText("");
                filter_bundle.putString("createBeginTime","");
                filter_createtime_end.setText("");
                filter_bundle.putString("createEndTime","");
                filter_createtime_end.setEnabled(false);

                filter_allocationtime_start.setText("");
                filter_bundle.putString("vehicleBeginTime","");
                filter_allocationtime_end.setText("");
                filter_bundle.putString("vehicleEndTime","");
                filter_allocationtime_end.setEnabled(false);

                filter_canceltime_start.setText("");
                filter_bundle.putString("delBeginTime","");
                filter_canceltime_end.setText("");
                filter_bundle.putString("delEndTime","");
                filter_canceltime_end.setEnabled(false);

                filter_deliverytime_start.setText("");
                filter_bundle.putString("succBeginTime","");
                filter_deliverytime_end.setText("");
                filter_bundle.putString("succEndTime","");
                filter_deliverytime_end.setEnabled(false);

                // Unchecking in place keeps the loaded options. Only their checked flags return to
                // false.
                for (GalnoVexListFilterPojo pojo :filter_status_data){
                    pojo.setCheckd(false);
                }
                filter_status_adapter.notifyDataSetChanged();
                filter_bundle.putString("orderStatus","");

                for (GalnoVexListFilterPojo pojo :filter_series_data){
                    pojo.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();
                filter_bundle.putString("seriesId","");

                // Only managers have a consultant adapter to notify. The consultant key is still
                // blanked for every role.
                if (ismanager){
                    for (GalnoVexListFilterPojo pojo :filter_consultant_data){
                        pojo.setCheckd(false);
                    }
                    filter_consultant_adapter.notifyDataSetChanged();
                }
                filter_bundle.putString("consultant","");

                // The drawer is closed before reloading. Counts are refetched from the now-empty
                // bundle, and only the visible tab's fragment is asked for a full refresh.
                mDrawerLayout.closeDrawers();
                doActionGetCount();
                fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
            }
        });
        // Search copies the drawer's current values into filter_bundle, then refreshes the counts
        // and the visible list just as reset does.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_bundle.putString("name",search_center_input.getText().toString());

                // Date texts are copied as shown, either "yyyy-MM-dd" or empty. They are not
                // checked against each other here.
                filter_bundle.putString("createBeginTime",filter_createtime_start.getText().toString());
                filter_bundle.putString("createEndTime",filter_createtime_end.getText().toString());
                filter_bundle.putString("vehicleBeginTime",filter_allocationtime_start.getText().toString());
                filter_bundle.putString("vehicleEndTime",filter_allocationtime_end.getText().toString());
                filter_bundle.putString("delBeginTime",filter_canceltime_start.getText().toString());
                filter_bundle.putString("delEndTime",filter_canceltime_end.getText().toString());
                filter_bundle.putString("succBeginTime",filter_deliverytime_start.getText().toString());
                filter_bundle.putString("succEndTime",filter_deliverytime_end.getText().toString());

                // Builds a comma-separated list of checked status codes. For example, checking the
                // first and third options gives "14041001,14041029,", and the trailing comma is
                // cut to "14041001,14041029". If nothing is checked the key becomes "". If the
                // list is still empty, the key keeps its previous value.
                if (filter_status_data.size()>0){
                    String string = "";
                    for (GalnoVexListFilterPojo pojo :filter_status_data){
                        if (pojo.isCheckd()){
                            string += pojo.getCode() + ",";
                        }
                    }
                    if (BL_StringUtil.isValidString(string)){
                        // A non-empty join always ends in a comma, so dropping the last character
                        // removes exactly that comma.
                        filter_bundle.putString("orderStatus",string.substring(0,string.length()-1));
                    }else {
                        filter_bundle.putString("orderStatus","");
                    }
                }

                // Series uses the same join, but single-select tapping leaves at most one entry
                // checked, so seriesId holds one code or "".
                if (filter_series_data.size()>0){
                    String string = "";
                    for (GalnoVexListFilterPojo pojo :filter_series_data){
                        if (pojo.isCheckd()){
                            string += pojo.getCode() + ",";
                        }
                    }
                    if (BL_StringUtil.isValidString(string)){
                        filter_bundle.putString("seriesId",string.substring(0,string.length()-1));
                    }else {
                        filter_bundle.putString("seriesId","");
                    }
                }

                // Consultant codes use the same join. For non-managers the list is never filled,
                // so this block is skipped and the key stays "".
                if (filter_consultant_data.size()>0){
                    String string = "";
                    for (GalnoVexListFilterPojo pojo :filter_consultant_data){
                        if (pojo.isCheckd()){
                            string += pojo.getCode() + ",";
                        }
                    }
                    if (BL_StringUtil.isValidString(string)){
                        filter_bundle.putString("consultant",string.substring(0,string.length()-1));
                    }else {
                        filter_bundle.putString("consultant","");
                    }
                }

                // Counts and the visible fragment are reloaded only after every key above has been
                // written. Both read the updated bundle.
                mDrawerLayout.closeDrawers();
                doActionGetCount();
                fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
            }
        });
    }

    /**
     * Builds four fragments with codes 1, 2, 3 and 0 in tab order, each taking filter_bundle as
     * its arguments. Their titles go into title_list at the same indexes.
     */
    private void initFragmentAndTab(){
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        GalnoVexOrderListFragment fragment = new GalnoVexOrderListFragment();
        fragment.setFragmentCode(1);
        fragment.setArguments(filter_bundle);
        fragmentList.add(fragment);
        title_list.add(getResources().getString(R.string.module_order_salesorder_list_tablayout_today));//今日

        fragment = new GalnoVexOrderListFragment();
        fragment.setFragmentCode(2);
        fragment.setArguments(filter_bundle);
        fragmentList.add(fragment);
        title_list.add(getResources().getString(R.string.module_order_salesorder_list_tablayout_this_week));//本周

        fragment = new GalnoVexOrderListFragment();
        fragment.setFragmentCode(3);
        fragment.setArguments(filter_bundle);
        fragmentList.add(fragment);
        title_list.add(getResources().getString(R.string.module_order_salesorder_list_tablayout_this_month));//本月

        fragment = new GalnoVexOrderListFragment();
        fragment.setFragmentCode(0);
        fragment.setArguments(filter_bundle);
        fragmentList.add(fragment);
        title_list.add(getResources().getString(R.string.module_order_salesorder_list_tablayout_all));//全部

        // The adapter's page order follows fragmentList, so pager position i is
        // fragmentList.get(i). The refresh calls rely on that when they index by getCurrentItem.
        adapter =new MainFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);

        //给TabLayout绑定ViewPager
        head_tablayout.setupWithViewPager(viewPager);
        //给TabLayout设置各个Tab显示的内容
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            //得到每一个Tab
            TabLayout.Tab itemTab = head_tablayout.getTabAt(i);
            //给每一个Tab设置view
            View item_view = LayoutInflater.from(GalnoVexOrderListActivity.this).inflate(R.layout.library_base_item_head_tab, null);
            // Each tab gets a custom view whose title text is later rewritten with counts.
            // onTabSelected and onTabUnselected expect this view to contain both the image id and
            // the title id.
            TextView item_tv = (TextView) item_view.findViewById(R.id.library_base_tv_item_head_tab_title);
            item_tv.setText(title_list.get(i));
            itemTab.setCustomView(item_view);
        }
        // The listener is registered only after setupWithViewPager, which is why onCreate styles
        // the first tab by hand.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen. The right title opens the end-side drawer only if it is
        // not already open.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)){
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK refetches counts and fully refreshes the visible tab.
        // Every other result is ignored.
        if (resultCode == RESULT_OK){
            doActionGetCount();
            fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Sets the selected state on the tab's image and title, so their state-dependent drawables
        // and colours switch. Unselect clears both.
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
    protected void onDestroy() {
        // Disposes every tracked subscription first, so no count, series or consultant callback
        // touches views after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Clears the series list and requests it using the cookie stored in sp. Because
     * observeOn(mainThread) comes before flatMap, the list is filled on the main thread. Success
     * needs a non-null result with isStatus true and non-null data; each item becomes an unchecked
     * option with the series id as code and the series name as label. Any other result becomes an
     * error carrying the server message or a resource string, but the error handler always shows
     * the fixed series-error tip.
     */
    private void doActionGetSeries(){
        filter_series_data.clear();
        GalnoVexNetApi api = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class);
        disposables.add(api.getDictSeries(sp.getString("cookie", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null){
                            for (YyDictSeriesPojo pojo: result.getData()){
                                filter_series_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getSERIES_ID()),
                                        BL_StringUtil.toValidString(pojo.getSERIES_NAME()),
                                        false));
                            }
                            return Observable.just(true);
                        }else {
                            // Prefers a non-empty server message, falling back to the series-error
                            // string resource.
                            return Observable.error(
                                    new Throwable(result != null && BL_StringUtil.isValidString(result.getMsg()) ?
                                            result.getMsg() :
                                            BL_StringUtil.getResString(GalnoVexOrderListActivity.this,R.string.yy_bmp_order_error_get_filter_series))
                            );
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // On success the adapter redraws the filled list, which can be empty if
                        // the server returned no items.
                        if (result){
                            filter_series_adapter.notifyDataSetChanged();
                        }else {
                            showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                    }
                }));
    }

    /**
     * Clears the consultant list and requests consultants with the stored cookie and role. The
     * query carries mark "6" and the on-job flag constant. It runs only for manager roles, since
     * only they have an adapter.
     */
    private void doActionGetConsultant(){
        filter_consultant_data.clear();
        Map<String,String> map = new HashMap<>();
        map.put("mark","6");
        map.put("isOnjob",AppConstant.CONSULTANT_ONJOB);//是否在职

        GalnoVexNetApi api = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class);
        disposables.add(api.getDictConsultant(
                BL_SpUtil.getString(this,"cookie"),
                BL_SpUtil.getString(this,"approle"),
                map
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> pojoList) throws Exception {
                        // A null list maps to false, which shows the consultant-error tip. An
                        // empty list counts as success and leaves the grid empty. Each employee's
                        // number becomes the option code and the name its label.
                        if (pojoList != null){
                            for (YyDictConsultantPojo pojo:pojoList){
                                filter_consultant_data.add(new GalnoVexListFilterPojo(
                                        BL_StringUtil.toValidString(pojo.getEMPLOYEE_NO()),
                                        BL_StringUtil.toValidString(pojo.getEMPLOYEE_NAME()),
                                        false
                                ));
                            }
                            return Observable.just(true);
                        }else {
                            return Observable.just(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (result){
                    filter_consultant_adapter.notifyDataSetChanged();
                }else {
                    showTipsDialog(R.string.yy_bmp_order_error_get_filter_consultant);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse failures show the same consultant-error tip as a null list.
                showTipsDialog(R.string.yy_bmp_order_error_get_filter_consultant);
            }
        }));
    }

    /**
     * Fills the six fixed status options and redraws them. It goes through an Observable so that
     * adding and notifying both happen on the main thread after the just/flatMap step.
     */
    private void doActionGetStatus(){
        filter_status_data.clear();
        Observable.just(true).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Codes are stored in this order. The search join lists checked codes in
                        // the same order.
                        filter_status_data.add(new GalnoVexListFilterPojo("14041001","未提交",false));
                        filter_status_data.add(new GalnoVexListFilterPojo("14041027","待配车",false));
                        filter_status_data.add(new GalnoVexListFilterPojo("14041029","待交车",false));
                        filter_status_data.add(new GalnoVexListFilterPojo("14041009","已交车",false));
                        filter_status_data.add(new GalnoVexListFilterPojo("14041010","已实销",false));
                        filter_status_data.add(new GalnoVexListFilterPojo("14041011","已取消",false));
                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (result){
                    filter_status_adapter.notifyDataSetChanged();
                }else {
                    showTipsDialog(R.string.yy_bmp_order_error_get_filter_status);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showTipsDialog(R.string.yy_bmp_order_error_get_filter_status);
            }
        });
    }

    /**
     * Requests per-tab counts with filters taken only from filter_bundle, never from the drawer
     * views, so unsaved drawer edits do not change the counts. Missing keys default to "". Paging
     * is fixed at limit "10" and offset "0".
     */
    public void doActionGetCount(){
        Map<String,String> params =new HashMap<>();
        params.put("limit","10");
        params.put("offset","0");

        params.put("name",filter_bundle.getString("name",""));
        params.put("createBeginTime",filter_bundle.getString("createBeginTime",""));
        params.put("createEndTime",filter_bundle.getString("createEndTime",""));
        params.put("vehicleBeginTime",filter_bundle.getString("vehicleBeginTime",""));
        params.put("vehicleEndTime",filter_bundle.getString("vehicleEndTime",""));
        params.put("delBeginTime",filter_bundle.getString("delBeginTime",""));
        params.put("delEndTime",filter_bundle.getString("delEndTime",""));
        params.put("succBeginTime",filter_bundle.getString("succBeginTime",""));
        params.put("succEndTime",filter_bundle.getString("succEndTime",""));

        params.put("orderStatus",filter_bundle.getString("orderStatus",""));
        params.put("seriesId",filter_bundle.getString("seriesId",""));
        params.put("consultant",filter_bundle.getString("consultant",""));

        GalnoVexNetApi api = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class);
        // Sends the stored cookie and role along with the query map. The result is observed on the
        // main thread because it rewrites the tab labels.
        disposables.add(api.getSalesOrdersCount(BL_SpUtil.getString(this, "cookie"),BL_SpUtil.getString(this,"approle"), params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderWholeListCountPojo>>() {
            @Override
            public void accept(NormalPojoResult<YyOrderWholeListCountPojo> result) throws Exception {
                // Tab positions 0 to 3 take getJinRiCount, getBenZhouCount, getBenYueCount and
                // getQuanBuCount in that order, matching fragment codes 1, 2, 3 and 0. For
                // example, a title "T" with a count of 12 becomes "T(12)". Labels are rebuilt from
                // title_list, so counts never pile up across calls.
                if (result != null && result.getData() != null){
                    for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                        TabLayout.Tab itemTab = head_tablayout.getTabAt(i);
                        View item_view = itemTab.getCustomView();
                        TextView item_tv = (TextView) (item_view.findViewById(R.id.library_base_tv_item_head_tab_title));
                        if (i ==0){
                            item_tv.setText(title_list.get(i) + "(" + result.getData().getJinRiCount() + ")");
                        }else if (i == 1){
                            item_tv.setText(title_list.get(i) + "(" + result.getData().getBenZhouCount() + ")");
                        }else if (i == 2){
                            item_tv.setText(title_list.get(i) + "(" + result.getData().getBenYueCount() + ")");
                        }else if (i == 3){
                            item_tv.setText(title_list.get(i) + "(" + result.getData().getQuanBuCount() + ")");
                        }
                    }
                }else {
                    // A null result or null data resets every tab to its plain title, so no count
                    // from an earlier filter stays on screen.
                    for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                        TabLayout.Tab itemTab = head_tablayout.getTabAt(i);
                        View item_view = itemTab.getCustomView();
                        TextView item_tv = (TextView) item_view.findViewById(R.id.library_base_tv_item_head_tab_title);
                        item_tv.setText(title_list.get(i) + "");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request failures likewise restore the plain titles rather than leaving the last
                // counts visible.
                for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                    TabLayout.Tab itemTab = head_tablayout.getTabAt(i);
                    View item_view = itemTab.getCustomView();
                    TextView item_tv = (TextView) item_view.findViewById(R.id.library_base_tv_item_head_tab_title);
                    item_tv.setText(title_list.get(i) + "");
                }
            }
        }));
    }

}
