/*
 * Shows orders awaiting delivery in four tabs, with a right-hand drawer of filters whose values
 * are kept in one shared Bundle. onCreate finds the views, seeds the Bundle from the still-empty
 * filter inputs and builds four list fragments that all receive that same Bundle. It then wires
 * the listeners and fetches the per-tab counts and the list of series to filter by. The search
 * button copies the drawer inputs into the Bundle, closes the drawer, re-fetches the counts and
 * refreshes only the visible tab. An activity result of RESULT_OK triggers the same recount and
 * refresh, and every network call is tracked in one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderDeliveryListFragment;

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
 * Acts as its own click listener for the title bar's back and filter buttons. It is also its own
 * tab listener, which marks the image and title inside each tab's custom view as selected or not
 * selected.
 */
public class GalnoVexOrderDeliveryListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private DrawerLayout mDrawerLayout;
    /**
     * Linked to viewPager by setupWithViewPager, so selecting a page selects the matching tab and
     * calls this activity's tab callbacks.
     */
    private TabLayout head_tablayout;
    /**
     * Holds the four fragments in the same order as title_list. Its current index decides which
     * fragment a search or an activity result refreshes.
     */
    private BaseViewPager viewPager;
    //筛选条件
    private EditText search_center_input;
    private ImageView search_input_clear;
    /**
     * The four date fields show either empty text or a yyyy-MM-dd date. Their text is what the
     * search button copies into filter_bundle.
     */
    private TextView filter_createtime_start;
    private TextView filter_createtime_end;
    private TextView filter_allocationtime_start;
    private TextView filter_allocationtime_end;
    private LinearLayout filter_series_layout;
    private RecyclerView filter_series_recyclerview;
    private Button reset_button;
    private Button search_button;
    //TAB Fragment
    private List<BL_BaseFragment> fragment_list;
    /**
     * Bare tab titles without counts, kept so doActionGetCount can rebuild each label as title
     * plus "(count)" or reset it to the bare title.
     */
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    //筛选数据
    private Bundle filter_bundle = new Bundle();
    /**
     * Owned jointly with filter_series_adapter. It is only cleared or appended to, never
     * reassigned, because the adapter was built on this exact list.
     */
    private List<GalnoVexListFilterPojo> filter_series_data;
    private GalnoVexListFilterAdapter filter_series_adapter;
    /**
     * Collects every network subscription so that onDestroy can drop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_delivery_list);

        // Order matters: initFilter and initListener use the views found here. initFragmentAndTab
        // needs filter_bundle to be filled before it hands the Bundle to the fragments.
        initView();
        //筛选条件
        initFilter();
        initFragmentAndTab();
        // Registered only after the fragments exist, because the search button's handler indexes
        // into fragment_list.
        initListener();
        //title
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.module_order_activity_wait_delivery_title));
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);
        //获取数量
        doActionGetCount();
        //默认选中第二个标签
        if(viewPager.getCurrentItem() != 1){
            viewPager.setCurrentItem(1);
        }else{
            onTabSelected(head_tablayout.getTabAt(1));
        }
        // Fills the series grid in the drawer. Items start unchecked, so seriesId stays empty
        // until the user searches.
        doActionGetSeries();
    }

    private void initView(){

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_order_aodl_drawer_layout);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_order_iodc_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_order_iodc_viewpager);
        search_center_input = (EditText) findViewById(R.id.yy_bmp_order_iodlf_search_input);
        search_input_clear = (ImageView) findViewById(R.id.yy_bmp_order_iodlf_search_clear);
        filter_createtime_start = (TextView) findViewById(R.id.yy_bmp_order_iodlf_createtime_start);
        filter_createtime_end = (TextView) findViewById(R.id.yy_bmp_order_iodlf_createtime_end);
        // An end date can only be picked after a start date, because the start picker's callback
        // is what enables this field.
        filter_createtime_end.setEnabled(false);
        filter_allocationtime_start = (TextView) findViewById(R.id.yy_bmp_order_iodlf_allocationtime_start);
        filter_allocationtime_end = (TextView) findViewById(R.id.yy_bmp_order_iodlf_allocationtime_end);
        filter_allocationtime_end.setEnabled(false);
        filter_series_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_iodlf_series_layout);
        filter_series_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_order_iodlf_series_recyclerview);
        reset_button = (Button) findViewById(R.id.yy_bmp_order_iodlf_reset);
        search_button = (Button) findViewById(R.id.yy_bmp_order_iodlf_sure);
    }

    private void initFilter(){

        if(filter_bundle == null){
            filter_bundle = new Bundle();
        }
        // Rebuilds every key from the current inputs, which are empty at startup, so later
        // getString calls always find a key.
        filter_bundle.clear();
        filter_bundle.putString("name",search_center_input.getText().toString());
        filter_createtime_end.setEnabled(false);
        filter_allocationtime_end.setEnabled(false);
        filter_bundle.putString("createBeginTime",filter_createtime_start.getText().toString());
        filter_bundle.putString("createEndTime",filter_createtime_end.getText().toString());
        filter_bundle.putString("vehicleBeginTime",filter_allocationtime_start.getText().toString());
        filter_bundle.putString("vehicleEndTime",filter_allocationtime_end.getText().toString());
        //车系
        filter_series_data = new ArrayList<>();
        filter_series_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_series_data);
        // Single selection: a tap on an item clears the checked flag on every item and then checks
        // only the tapped position.
        filter_series_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for(GalnoVexListFilterPojo pojo : filter_series_data){
                    pojo.setCheckd(false);
                }
                filter_series_data.get(position).setCheckd(true);
                filter_series_adapter.notifyDataSetChanged();
            }
        });
        // Lays the series choices out three per row.
        filter_series_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        filter_series_recyclerview.setAdapter(filter_series_adapter);
        filter_bundle.putString("seriesId","");
    }

    private void initListener(){
        search_center_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the input holds non-blank text.
                if(BL_StringUtil.isNotBlank(s.toString())){
                    search_input_clear.setVisibility(View.VISIBLE);
                }else{
                    search_input_clear.setVisibility(View.GONE);
                }
            }
        });
        search_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged, which hides the icon; hiding it
                // here as well keeps the two in step.
                search_center_input.setText("");
                search_input_clear.setVisibility(View.GONE);
            }
        });
        filter_createtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker range runs from a fixed earliest date up to today, and only year, month
                // and day are selectable.
                Calendar thisDate = Calendar.getInstance();
                int nowYear = thisDate.get(Calendar.YEAR);
                int nowMonth = thisDate.get(Calendar.MONTH);
                int nowDay = thisDate.get(Calendar.DAY_OF_MONTH);
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 10 - 1 is 9, which is October; the earliest
                // selectable date is 2018-10-01.
                startDate.set(2018,10 - 1, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(nowYear,nowMonth,nowDay);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderDeliveryListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start date unlocks the end field, whose click handler then
                        // uses this text as its lower bound.
                        filter_createtime_end.setEnabled(true);
                        filter_createtime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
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
                        .setRangDate(startDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .build();
                // Opens with today preselected, within the range set above.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        filter_createtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar thisDate = Calendar.getInstance();
                int nowYear = thisDate.get(Calendar.YEAR);
                int nowMonth = thisDate.get(Calendar.MONTH);
                int nowDay = thisDate.get(Calendar.DAY_OF_MONTH);
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.set(nowYear,nowMonth,nowDay);
                // The end picker's lower bound is the chosen start date, or the current moment
                // when the start field is blank. For example, a start of 2019-03-05 limits the end
                // choices to 2019-03-05 through today.
                if(BL_StringUtil.isNotBlank(filter_createtime_start.getText().toString())){
                    startDate.setTime(DateUtil.parseDate(filter_createtime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderDeliveryListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_createtime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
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
                        .setRangDate(startDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Same flow as the creation-date pickers, applied to the allocation start field and its
        // paired end field.
        filter_allocationtime_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar thisDate = Calendar.getInstance();
                int nowYear = thisDate.get(Calendar.YEAR);
                int nowMonth = thisDate.get(Calendar.MONTH);
                int nowDay = thisDate.get(Calendar.DAY_OF_MONTH);
                Calendar startDate = Calendar.getInstance();
                startDate.set(2018,10 - 1, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(nowYear,nowMonth,nowDay);
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderDeliveryListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_allocationtime_end.setEnabled(true);
                        filter_allocationtime_start.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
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
                        .setRangDate(startDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        filter_allocationtime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar thisDate = Calendar.getInstance();
                int nowYear = thisDate.get(Calendar.YEAR);
                int nowMonth = thisDate.get(Calendar.MONTH);
                int nowDay = thisDate.get(Calendar.DAY_OF_MONTH);
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.set(nowYear,nowMonth,nowDay);
                // Bounds the allocation end date by the allocation start date, as the creation end
                // picker does.
                if(BL_StringUtil.isNotBlank(filter_allocationtime_start.getText().toString())){
                    startDate.setTime(DateUtil.parseDate(filter_allocationtime_start.getText().toString(),"yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexOrderDeliveryListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        filter_allocationtime_end.setText(DateUtil.formatDate(date.getTime(),"yyyy-MM-dd"));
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
                        .setRangDate(startDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Clears the inputs and writes empty values into filter_bundle at once, but triggers no
        // recount or refresh. The empty filters take effect on the next search or activity result.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_center_input.setText("");
                filter_bundle.putString("name","");
                filter_createtime_start.setText("");
                filter_bundle.putString("createBeginTime","");
                filter_createtime_end.setText("");
                filter_bundle.putString("createEndTime","");
                // Both end fields are locked again until a new start date is picked.
                filter_createtime_end.setEnabled(false);
                filter_allocationtime_start.setText("");
                filter_bundle.putString("vehicleBeginTime","");
                filter_allocationtime_end.setText("");
                filter_bundle.putString("vehicleEndTime","");
                filter_allocationtime_end.setEnabled(false);
                for(GalnoVexListFilterPojo pojo : filter_series_data){
                    pojo.setCheckd(false);
                }
                filter_series_adapter.notifyDataSetChanged();
                filter_bundle.putString("seriesId","");
            }
        });
        // Applies the drawer filters: it copies each input into filter_bundle, then recounts and
        // refreshes the visible tab.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加参数
                filter_bundle.putString("name",search_center_input.getText().toString());
                filter_bundle.putString("createBeginTime",filter_createtime_start.getText().toString());
                filter_bundle.putString("createEndTime",filter_createtime_end.getText().toString());
                filter_bundle.putString("vehicleBeginTime",filter_allocationtime_start.getText().toString());
                filter_bundle.putString("vehicleEndTime",filter_allocationtime_end.getText().toString());
                // The series key is only rewritten when series data has loaded and at least one
                // item is checked.
                if(filter_series_data.size() > 0){
                    String seriesId = "";
                    for(GalnoVexListFilterPojo pojo : filter_series_data){
                        if(pojo.isCheckd()){
                            // Appends each checked code followed by a comma. For example, a
                            // checked code of 12 gives "12,", and the substring below trims the
                            // trailing comma to "12".
                            seriesId = seriesId + pojo.getCode() + ",";
                        }
                    }
                    if(BL_StringUtil.isValidString(seriesId)){
                        filter_bundle.putString("seriesId",seriesId.substring(0,seriesId.length() - 1));
                    }
                }
                // The drawer closes before the reload, so the user sees the refreshed list.
                mDrawerLayout.closeDrawers();
                doActionGetCount();
                // Only the fragment on screen is told to reload. The other tabs share the same
                // Bundle but are not refreshed here.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
            }
        });
    }

    private void initFragmentAndTab(){

        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        // Tab order, each with its fragment code: index 0 uses code 1, index 1 code 0, index 2
        // code 3 and index 3 code 2. doActionGetCount relies on this index order when it assigns
        // each count to a tab.
        GalnoVexOrderDeliveryListFragment galnoVexOrderDeliveryListFragment = new GalnoVexOrderDeliveryListFragment();
        galnoVexOrderDeliveryListFragment.setFragmentCode(1);
        // All four fragments receive the same filter_bundle instance as arguments rather than
        // separate Bundles.
        galnoVexOrderDeliveryListFragment.setArguments(filter_bundle);
        fragment_list.add(galnoVexOrderDeliveryListFragment);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_overdue));
        GalnoVexOrderDeliveryListFragment galnoVexOrderDeliveryListFragment3 = new GalnoVexOrderDeliveryListFragment();
        galnoVexOrderDeliveryListFragment3.setFragmentCode(0);
        galnoVexOrderDeliveryListFragment3.setArguments(filter_bundle);
        fragment_list.add(galnoVexOrderDeliveryListFragment3);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_today));
        GalnoVexOrderDeliveryListFragment galnoVexOrderDeliveryListFragment1 = new GalnoVexOrderDeliveryListFragment();
        galnoVexOrderDeliveryListFragment1.setFragmentCode(3);
        galnoVexOrderDeliveryListFragment1.setArguments(filter_bundle);
        fragment_list.add(galnoVexOrderDeliveryListFragment1);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_tomorrow));
        GalnoVexOrderDeliveryListFragment galnoVexOrderDeliveryListFragment2 = new GalnoVexOrderDeliveryListFragment();
        galnoVexOrderDeliveryListFragment2.setFragmentCode(2);
        galnoVexOrderDeliveryListFragment2.setArguments(filter_bundle);
        fragment_list.add(galnoVexOrderDeliveryListFragment2);
        title_list.add(getResources().getString(R.string.yy_basis_headtab_future));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),fragment_list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the tab count equals
        // fragment_list.size() and the loop below can index title_list by position.
        head_tablayout.setupWithViewPager(viewPager);
        for(int i = 0; i < head_tablayout.getTabCount(); i++){
            // Each tab gets a custom view. Its title TextView is later rewritten with counts, and
            // its image and title carry the selected state.
            View tabView = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab,null);
            TextView tv_title = (TextView) tabView.findViewById(R.id.library_base_tv_item_head_tab_title);
            tv_title.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(tabView);
        }
        // Added after the custom views are set, so the tab callbacks can always call
        // getCustomView.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the title bar only: back finishes the activity, and the right title opens the
        // filter drawer from the end edge if it is not already open.
        if(v.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(v.getId() == R.id.bl_iha_right_title){
            if(!mDrawerLayout.isDrawerOpen(GravityCompat.END)){
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child activity that returns RESULT_OK causes a recount and a reload of the visible
        // tab; requestCode is not checked.
        if (resultCode == Activity.RESULT_OK){
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending network subscriptions so that their callbacks do not touch views after
        // the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 查询筛选车系
     */
    private void doActionGetSeries(){

        // Empties the shared list in place so the adapter keeps working on the same list object.
        filter_series_data.clear();
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getDictSeries(sp.getString("cookie",""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<YyDictSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<YyDictSeriesPojo> dictPojoNormalListResult) throws Exception {

                        // A result counts as successful only when it is non-null, its status is
                        // true and its data list is non-null. Each series becomes an unchecked
                        // item with its id as the code and its name as the label.
                        if(dictPojoNormalListResult != null && dictPojoNormalListResult.isStatus() && dictPojoNormalListResult.getData() != null){
                            for(YyDictSeriesPojo dictPojo : dictPojoNormalListResult.getData()){
                                filter_series_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(dictPojo.getSERIES_ID()),BL_StringUtil.toValidString(dictPojo.getSERIES_NAME()),false));
                            }
                            return Observable.just(true);
                        }else{
                            // A failure becomes an error carrying the server message when one is
                            // present, and otherwise the fixed series error string.
                            return Observable.error(new Throwable((dictPojoNormalListResult != null && BL_StringUtil.isValidString(dictPojoNormalListResult.getMsg()) ? dictPojoNormalListResult.getMsg() :  BL_StringUtil.getResString(GalnoVexOrderDeliveryListActivity.this,R.string.yy_bmp_order_error_get_filter_series))));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {

                        // On success, the grid is redrawn to show the items just appended.
                        if(o){
                            filter_series_adapter.notifyDataSetChanged();
                        }else{
                            showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Every error shows the same fixed tips dialog.
                        showTipsDialog(R.string.yy_bmp_order_error_get_filter_series);
                    }
                }));
    }

    /**
     * 获取列表数量
     */
    public void doActionGetCount(){

        Map<String,String> params = new HashMap<>();
        // Sends a fixed page of limit 10 at offset 0 together with every filter from
        // filter_bundle; a missing key is sent as an empty string.
        params.put("limit","10");
        params.put("offset","0");
        params.put("name",filter_bundle.getString("name",""));
        params.put("createBeginTime",filter_bundle.getString("createBeginTime",""));
        params.put("createEndTime",filter_bundle.getString("createEndTime",""));
        params.put("vehicleBeginTime",filter_bundle.getString("vehicleBeginTime",""));
        params.put("vehicleEndTime",filter_bundle.getString("vehicleEndTime",""));
        params.put("seriesId",filter_bundle.getString("seriesId",""));
        // The cookie and the approle are read from shared preferences and sent with the filter
        // map.
        disposables.add(NetRetrofit.getInstance(GalnoVexOrderDeliveryListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getWaitDeliveryCount(
                        BL_SpUtil.getString(GalnoVexOrderDeliveryListActivity.this,"cookie"),
                        BL_SpUtil.getString(GalnoVexOrderDeliveryListActivity.this,"approle"),
                        params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderDeliveryListCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderDeliveryListCountPojo> yyOrderNewCountPojoNormalListResult) throws Exception {

                        // A label with a count is built only when both the result and its data are
                        // non-null. The four count getters are matched to tab indexes 0 to 3 in
                        // the order the tabs were built.
                        if(yyOrderNewCountPojoNormalListResult != null && yyOrderNewCountPojoNormalListResult.getData() != null){
                            for(int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView tv_title = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                if(i == 0){
                                    // Builds the label as title + "(" + count + ")", so a title T
                                    // with a count of 5 reads "T(5)".
                                    tv_title.setText(title_list.get(i) + "(" + yyOrderNewCountPojoNormalListResult.getData().getYuQiCount() + ")");
                                }else if(i == 1){
                                    tv_title.setText(title_list.get(i) + "(" + yyOrderNewCountPojoNormalListResult.getData().getJinRiCount() + ")");
                                }else if(i == 2){
                                    tv_title.setText(title_list.get(i) + "(" + yyOrderNewCountPojoNormalListResult.getData().getMingriCount() + ")");
                                }else if(i == 3){
                                    tv_title.setText(title_list.get(i) + "(" + yyOrderNewCountPojoNormalListResult.getData().getWeiLaiCount() + ")");
                                }
                            }
                        }else{
                            // With no data, each label falls back to its bare title, so no stale
                            // count stays on screen.
                            for(int i = 0; i < head_tablayout.getTabCount(); i++) {
                                TextView tv_title = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                tv_title.setText("" + title_list.get(i));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network or parsing errors also restore the bare titles.
                        for(int i = 0; i < head_tablayout.getTabCount(); i++) {
                            TextView tv_title = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            tv_title.setText("" + title_list.get(i));
                        }
                    }
                }));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks the tab's image and title views as selected, which drives their highlighted look.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the selected state set in onTabSelected.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
