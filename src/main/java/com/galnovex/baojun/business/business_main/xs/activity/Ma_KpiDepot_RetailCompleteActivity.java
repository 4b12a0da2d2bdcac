/*
 * Shows sales figures for a chosen month in two parts: a comparison area and a paged ranking list.
 * The comparison area has last year, last month and this month columns, each with three animated
 * bars, plus year-on-year and month-on-month percentages. The ranking list can be ordered by
 * completion rate or by count. Every filter value lives in filter_bundle, and both loaders copy it
 * into their request maps. A filter change writes the bundle, resets currentpage and rank_data,
 * then calls the loaders again. Ranking pages are appended to rank_data, which the adapter
 * displays, and rank_request_seq makes replies to superseded ranking requests add nothing.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleAbsoluteRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleCompRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleComparePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiDepotRankAdapter;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseProvince;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseRegion;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: Ma_KpiDepot_RetailCompleteActivity
 * @Description: 销售指标->经销商零售完成率
 */

public class Ma_KpiDepot_RetailCompleteActivity extends BL_BaseActivity implements View.OnClickListener {
	private TextView tv_center_title;
	private RelativeLayout left_back;
	private RelativeLayout help_layout;

	private RadioGroup head_rg;// 头部单选按钮筛选组
	private RadioButton region_rb, province_rb;
	private View region_line;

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
	 * Receive the percentages computed in fillCompareArea from the day-cumulative values: this
	 * month against last year, and this month against last month.
	 */
	private TextView year_on_year, ring_radio;
	private LinearLayout lastyear_layout;// 去年同期
	private TextView lastyear_title;// 时间
	/**
	 * Each value view is paired with a "_progress" view whose layout height fillCompareArea
	 * animates, so the pair forms one labelled bar.
	 */
	private TextView lastyear_theday_alone, lastyear_theday_alone_progress;// 当日单独
	private TextView lastyear_theday_total, lastyear_theday_total_progress;// 当日累计
	private TextView lastyear_themonth_total, lastyear_themonth_total_progress;// 当月累计
	private LinearLayout lastmonth_layout;// 上月同期
	private TextView lastmonth_title;// 时间
	private TextView lastmonth_theday_alone, lastmonth_theday_alone_progress;// 当日单独
	private TextView lastmonth_theday_total, lastmonth_theday_total_progress;// 当日累计
	private TextView lastmonth_themonth_total, lastmonth_themonth_total_progress;// 当月累计
	private LinearLayout thismonth_layout;// 本月实时
	private TextView thismonth_title;// 时间
	private TextView thismonth_theday_alone, thismonth_theday_alone_progress;// 当日单独
	private TextView thismonth_theday_total, thismonth_theday_total_progress;// 当日累计
	
	/**
	 * Hidden when the picked month equals the current month, and shown for any other month;
	 * onCreate does not change its visibility.
	 */
	private LinearLayout thismonth_themonth_total_layout;
	
	private TextView thismonth_themonth_total, thismonth_themonth_total_progress;// 当月累计

	private RadioGroup rank_mark_rg;// 排行榜模式选择(销量还是完成率)

	/**
	 * Pull-to-refresh is disabled; load-more is switched on only while the third head button sets
	 * mark "3", so only that mode pages through the ranking.
	 */
	private SmartRefreshLayout mRefreshlayout;
	private RecyclerView mRecyclerView;

	/**
	 * The adapter is built over rank_data itself, so clearing or appending to the list and then
	 * calling notifyDataSetChanged is how the list on screen changes.
	 */
	private KpiDepotRankAdapter adapter;
	/**
	 * Holds every loaded page in order. A filter change clears it, and a successful, current
	 * ranking reply appends its rows.
	 */
	private List<KpiDepotRankPojo> rank_data = new ArrayList<KpiDepotRankPojo>();

	/**
	 * Keys mark, time, seriesId, region, provice and lable are copied under the same names into
	 * every request map, so renaming a key here changes the request parameters too.
	 */
	private Bundle filter_bundle;

	/**
	 * One-based page number sent as pageNumber. Load-more increments it before the request, and a
	 * failed or rejected current request decrements it again, but never below 1.
	 */
	private int currentpage = 1;

	/**
	 * rank_request_seq identifies the latest ranking request; responses of older ones are dropped.
	 */
	private int rank_request_seq = 0;

	/**
	 * Dialogs are held softly, so the garbage collector may drop them. onClick rebuilds one
	 * whenever its reference is null or cleared, and the rebuilt dialog starts from the current
	 * filter value.
	 */
	private SoftReference<DialogChooseCarModel> soft_carmodel_dialog;
	private SoftReference<DialogChooseRegion> soft_region_dialog;
	private SoftReference<DialogChooseProvince> soft_province_dialog;
	private SoftReference<DialogChooseSource> soft_source_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ma_kpi_depot_retail_complete);

		// 初始化控件
		initView();
		// Must run after initView and before anything that reads filter_bundle; the listeners and
		// both loaders would throw on a null bundle.
		initFilterBundle();
		
		// Starts disabled because the bundle starts with mark "1", which does not page.
		mRefreshlayout.setEnableLoadMore(false);

		// 初始化监听
		initListener();

		// 处理标题栏
		left_back.setVisibility(View.VISIBLE);
		left_back.setOnClickListener(this);
		tv_center_title.setVisibility(View.VISIBLE);
		tv_center_title.setText(getResources().getString(R.string.kpi_depot_home_retail_complete_title));
		help_layout.setVisibility(View.VISIBLE);
		help_layout.setOnClickListener(this);

		// 初始化排行榜列表
		adapter = new KpiDepotRankAdapter(this, rank_data);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);

		//数据加载
		//默认时间
		filter_bundle.putString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"));
		// The fallback string is used only if the "time" key is absent, and that key was set just
		// above.
		filter_time.setText(filter_bundle.getString("time", getResources().getString(R.string.kpi_depot_detail_filter_time)));
		
		// Initial load: the ranking request goes first and then the comparison request. The two
		// are independent and may finish in either order.
		currentpage = 1;
		rank_data.clear();
		doActionGetRankData();
		doActionGetSaleCompare();
	}

	/**
	 * Binds every view field by id; all later methods assume these lookups succeeded, so a layout
	 * missing an id fails at first use rather than here.
	 */
	private void initView() {
		tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
		left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
		help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
		head_rg = (RadioGroup) findViewById(R.id.ma_activity_kdrc_head_rg);
		region_rb = (RadioButton) findViewById(R.id.ma_activity_kdrc_head_region_rb);
		province_rb = (RadioButton) findViewById(R.id.ma_activity_kdrc_head_province_rb);
		region_line = findViewById(R.id.ma_activity_kdrc_head_region_line);
		filter_time_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_time_filter_layout);
		filter_time = (TextView) findViewById(R.id.ma_activity_kdrc_time_filter);
		filter_serries_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_serries_filter_layout);
		filter_serries = (TextView) findViewById(R.id.ma_activity_kdrc_serries_filter);
		filter_area_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_area_filter_layout);
		filter_area = (TextView) findViewById(R.id.ma_activity_kdrc_area_filter);
		filter_province_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_province_filter_layout);
		filter_province = (TextView) findViewById(R.id.ma_activity_kdrc_province_filter);
		filter_source_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_source_filter_layout);
		filter_source = (TextView) findViewById(R.id.ma_activity_kdrc_source_filter);
		year_on_year = (TextView) findViewById(R.id.ma_activity_kdrc_year_on_year);
		ring_radio = (TextView) findViewById(R.id.ma_activity_kdrc_ring_radio);
		lastyear_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_lastyear_layout);
		lastyear_title = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_title);
		lastyear_theday_alone = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_theday_alone);
		lastyear_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_theday_alone_progress);
		lastyear_theday_total = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_theday_total);
		lastyear_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_theday_total_progress);
		lastyear_themonth_total = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_themonth_total);
		lastyear_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastyear_themonth_total_progress);
		lastmonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_lastmonth_layout);
		lastmonth_title = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_title);
		lastmonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_theday_alone);
		lastmonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_theday_alone_progress);
		lastmonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_theday_total);
		lastmonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_theday_total_progress);
		lastmonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_themonth_total);
		lastmonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_lastmonth_themonth_total_progress);
		thismonth_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_thismonth_layout);
		thismonth_title = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_title);
		thismonth_theday_alone = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_theday_alone);
		thismonth_theday_alone_progress = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_theday_alone_progress);
		thismonth_theday_total = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_theday_total);
		thismonth_theday_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_theday_total_progress);
		
		thismonth_themonth_total_layout = (LinearLayout) findViewById(R.id.ma_activity_kdrc_thismonth_themonth_total_layout);
		
		thismonth_themonth_total = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_themonth_total);
		thismonth_themonth_total_progress = (TextView) findViewById(R.id.ma_activity_kdrc_thismonth_themonth_total_progress);

		rank_mark_rg = (RadioGroup) findViewById(R.id.ma_activity_kdrc_rank_rg);

		mRefreshlayout = (SmartRefreshLayout) findViewById(R.id.ma_activity_kdrc_ranklist_refreshlayout);
		mRecyclerView = (RecyclerView) findViewById(R.id.ma_activity_kdrc_ranklist_recyclerview);
	}

	/**
	 * Wires the filter rows, both radio groups and load-more. Each path that changes what is shown
	 * resets paging before reloading.
	 */
	private void initListener() {
		filter_time_layout.setOnClickListener(this);
		filter_serries_layout.setOnClickListener(this);
		filter_area_layout.setOnClickListener(this);
		filter_province_layout.setOnClickListener(this);
		filter_source_layout.setOnClickListener(this);
		// 头部按钮筛选组
		head_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// mark picks the ranking level sent with both requests. Mark 1 goes with the area
				// filter; marks 2 and 3 go with the province filter. A switch reloads the ranking
				// and the comparison area.
				if (checkedId == R.id.ma_activity_kdrc_head_region_rb) {
					mRefreshlayout.setEnableLoadMore(false);
					filter_bundle.putString("mark", "1");
					filter_area_layout.setVisibility(View.VISIBLE);
					filter_province_layout.setVisibility(View.GONE);
				} else if (checkedId == R.id.ma_activity_kdrc_head_province_rb) {
					mRefreshlayout.setEnableLoadMore(false);
					filter_bundle.putString("mark", "2");
					filter_area_layout.setVisibility(View.GONE);
					filter_province_layout.setVisibility(View.VISIBLE);
				} else if (checkedId == R.id.ma_activity_kdrc_head_dealer_rb) {
					mRefreshlayout.setEnableLoadMore(true);
					filter_bundle.putString("mark", "3");
					filter_area_layout.setVisibility(View.GONE);
					filter_province_layout.setVisibility(View.VISIBLE);
				}
				// Whatever button is now checked, paging restarts from page 1 on an empty list, so
				// rows loaded under the old mark never mix with new ones.
				currentpage = 1;
				rank_data.clear();
				doActionGetRankData();
				doActionGetSaleCompare();
			}
		});
		// 榜单模式筛选
		rank_mark_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Both branches do the same work; doActionGetRankData reads the checked id itself
				// to choose which ranking endpoint to call.
				if (checkedId == R.id.ma_activity_kdrc_rank_complete_rate_rb) {
					currentpage = 1;
					rank_data.clear();
					doActionGetRankData();
				} else if (checkedId == R.id.ma_activity_kdrc_rank_num_rb) {
					currentpage = 1;
					rank_data.clear();
					doActionGetRankData();
				}
			}
		});
		// Only pull-up loading is offered; a full reload happens only through filter changes.
		mRefreshlayout.setEnableRefresh(false);
		mRefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				// The page is advanced first so the request carries the next page; the rank
				// methods roll it back if the reply fails or is rejected.
				currentpage++;
				doActionGetRankData();
			}
		});
	}

	/**
	 * The time key is seeded with the current month as yyyy-MM. Every other filter starts as an
	 * empty string, and the loaders send those empty strings as they are.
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

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bl_iha_left_back_layout) {
			finish();
		} else if (view.getId() == R.id.bl_iha_right_help_layout) {

		} else if (view.getId() == R.id.ma_activity_kdrc_time_filter_layout) {
			// 选择月份
			Calendar nowCalendar = Calendar.getInstance();
			// The picker opens on the stored month when it parses as yyyy-MM, and otherwise on the
			// current date.
			Calendar filterCalendar = null;
			boolean default_date = DateUtil.isValidDateString(filter_bundle.getString("time", ""), "yyyy-MM");
			if (default_date) {
				filterCalendar = Calendar.getInstance();
				filterCalendar.setTime(new Date(DateUtil.dateStringToLong(filter_bundle.getString("time", ""), "yyyy-MM")));
			} else {
				filterCalendar = Calendar.getInstance();
			}
			TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					// Only year and month matter, since the picked date is re-formatted as
					// yyyy-MM. Picking the stored month again returns before any reload.
					String current_time = DateUtil.longToDateString(date.getTime(), "yyyy-MM");
					if (filter_bundle.getString("time", "").equals(current_time)) {
						return;
					}
					filter_bundle.putString("time", current_time);
					filter_time.setText(BL_StringUtil.isValidString(current_time) ? current_time : getResources().getString(R.string.kpi_depot_detail_filter_time));
					// Compares against the current month formatted the same way. For example,
					// picking the month the device is in hides the month-total column, and picking
					// any earlier month shows it.
					if(current_time.equals(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM"))){
						thismonth_themonth_total_layout.setVisibility(View.GONE);
					}else{
						thismonth_themonth_total_layout.setVisibility(View.VISIBLE);
					}
					// 数据刷新
					currentpage = 1;
					// The comparison request goes out before the ranking request here; neither
					// depends on the other's result.
					rank_data.clear();
					doActionGetSaleCompare();
					doActionGetRankData();
				}
			}).setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消")//取消按钮文字
					.setSubmitText("确认")//确认按钮文字
					.setTitleText("请选择日期")
					.setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
					.isCyclic(false)//是否循环滚动
					.setSubmitColor(Color.BLUE)//确定按钮文字颜色
					.setCancelColor(Color.BLUE)//取消按钮文字颜色
					.setDate(filterCalendar)// 如果不设置的话，默认是系统时间
					.setRangDate(null, nowCalendar)// 起始终止年月日设定
					.setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
					.isCenterLabel(false)
					.isDialog(false)
					.build();
			// setRangDate(null, nowCalendar) caps the picker at the current date, so a month later
			// than the current one cannot be picked.
			pvTime.show();
		} else if (view.getId() == R.id.ma_activity_kdrc_serries_filter_layout) {
			// 选择车型
			if(null == soft_carmodel_dialog || null == soft_carmodel_dialog.get()){
				initSoftCarmodelDialog();
			}
			soft_carmodel_dialog.get().show();
		} else if (view.getId() == R.id.ma_activity_kdrc_area_filter_layout) {
			// 选择地区
			if(null == soft_region_dialog || null == soft_region_dialog.get()){
				initSoftRegionDialog();
			}
			soft_region_dialog.get().show();
		} else if (view.getId() == R.id.ma_activity_kdrc_province_filter_layout) {
			// 选择省份
			if(null == soft_province_dialog || null == soft_province_dialog.get()){
				initSoftProvinceDialog();
			}
			// changeRegion is called on every open, not just on creation, so the province dialog
			// always reflects the region stored at that moment.
			soft_province_dialog.get().changeRegion(filter_bundle.getString("region", "")).show();
		} else if (view.getId() == R.id.ma_activity_kdrc_source_filter_layout) {
			// 选择销售来源
			if(null == soft_source_dialog || null == soft_source_dialog.get()){
				initSoftSourceDialog();
			}
			soft_source_dialog.get().show();
		} 
	}


	/**
	 * Advances rank_request_seq before dispatching, so any ranking reply still in flight becomes
	 * stale and adds nothing. If neither rank button is checked, the counter still advances but no
	 * request is sent.
	 */
	private void doActionGetRankData() {
		rank_request_seq++;
		if (rank_mark_rg.getCheckedRadioButtonId() == R.id.ma_activity_kdrc_rank_complete_rate_rb) {
			doActionGetSaleCompRateRank();
		} else if (rank_mark_rg.getCheckedRadioButtonId() == R.id.ma_activity_kdrc_rank_num_rb) {
			doActionGetAbsoluteSaleRank();
		}
	}

	/**
	 * Loads the comparison area for the current filters. It sends no paging parameters, and
	 * rank_request_seq does not guard it.
	 */
	private void doActionGetSaleCompare() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("mark", filter_bundle.getString("mark", "1"));
		data.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM")));
		data.put("seriesId", filter_bundle.getString("seriesId", ""));
		data.put("region", filter_bundle.getString("region", ""));
		data.put("provice", filter_bundle.getString("provice", ""));
		data.put("lable", filter_bundle.getString("lable", ""));
        
		// The call is subscribed on a new thread and observed on the main thread, so
		// fillCompareArea touches views on the main thread.
		NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getKpiDepotSaleCompare(sp.getString("cookie", ""), sp.getString("approle", ""), data)
				.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NormalPojoResult<KpiDepotSaleComparePojo>>() {
					@Override
					public void accept(NormalPojoResult<KpiDepotSaleComparePojo> result) throws Exception {
						// A reply with a false status or no data is ignored without a message, so
						// the comparison area keeps its previous values.
						if (null != result && result.isStatus() && result.getData() != null) {

							//填充数据
							fillCompareArea(result.getData());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Only a thrown error shows the bottom toast; the views are left
						// unchanged.
						new BL_ToastBottomTips(Ma_KpiDepot_RetailCompleteActivity.this, R.string.library_base_error_getdata).show();
					}
				});
	}

	/**
	 * Requests one page of the completion-rate ranking and appends it to rank_data. The loading
	 * dialog opened here is closed in both the success and error consumers.
	 */
	private void doActionGetSaleCompRateRank() {
		showLoadingDialog();
		// Captures the counter value for this request; comparing it later with the field tells
		// whether a newer ranking request has started since.
		final int request_seq = rank_request_seq;

		Map<String, String> data = new HashMap<String, String>();
		// Each request carries the page number with a fixed pageSize of 10, and the filter values
		// follow.
		data.put("pageNumber", "" + currentpage);
		data.put("pageSize", "10");
		data.put("mark", filter_bundle.getString("mark", "1"));
		data.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM")));
		data.put("seriesId", filter_bundle.getString("seriesId", ""));
		data.put("region", filter_bundle.getString("region", ""));
		data.put("provice", filter_bundle.getString("provice", ""));
		data.put("lable", filter_bundle.getString("lable", ""));

		NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getKpiDepotSaleCompRateRank(sp.getString("cookie", ""), sp.getString("approle", ""), data)
				.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<NormalListResult<KpiDepotSaleCompRateRankPojo>, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(NormalListResult<KpiDepotSaleCompRateRankPojo> result) throws Exception {
						// Rows are added only when this is still the latest request and the reply
						// has a true status with a non-null list. An empty list adds nothing but
						// still counts as success.
						if (request_seq == rank_request_seq && null != result && result.isStatus() && result.getData() != null) {
							for (int i = 0; i < result.getData().size(); i++) {
								KpiDepotRankPojo depot_rank_pojo = new KpiDepotRankPojo();
								depot_rank_pojo.setRank(result.getData().get(i).getRANK());
								depot_rank_pojo.setName(BL_StringUtil.toShowText(result.getData().get(i).getLABLENAME()));
								depot_rank_pojo.setComplete("" + result.getData().get(i).getFENZI());
								depot_rank_pojo.setTarget("" + result.getData().get(i).getFENMU());
								depot_rank_pojo.setRate(result.getData().get(i).getRATE());
								// Each reply row becomes a KpiDepotRankPojo. Count-like fields are
								// turned into strings by concatenation, and the rate is kept both
								// raw and as a formatted string with "%" appended.
								depot_rank_pojo.setRate_show(FormatUtil.getPointTwoString(result.getData().get(i).getRATE()) + "%");

								rank_data.add(depot_rank_pojo);
							}
							return Observable.just(true);
						} else {
							// A rejected reply for the latest request undoes the page increment.
							// For example, a load-more from page 2 to 3 that returns a false
							// status puts currentpage back to 2, so the next pull asks for page 3
							// again.
							if (request_seq == rank_request_seq && currentpage > 1) {
								currentpage--;
							}
							return Observable.just(false);
						}
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean b) throws Exception {
						// 更新数据
						closeLoadingDialog();
						// Runs for every non-error reply, stale ones included; only the list
						// contents are guarded by the sequence check.
						mRefreshlayout.finishLoadMore(true);
						adapter.notifyDataSetChanged();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						closeLoadingDialog();
						mRefreshlayout.finishLoadMore(false);
						// Same rollback as for a rejected reply. On page 1 nothing changes,
						// because the page never drops below 1.
						if (request_seq == rank_request_seq && currentpage > 1) {
							currentpage--;
						}

						new BL_ToastBottomTips(Ma_KpiDepot_RetailCompleteActivity.this, R.string.library_base_error_getdata).show();
						// Refreshes the list even on error, so rows already loaded stay visible.
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Same flow as doActionGetSaleCompRateRank, including the sequence guard and page rollback,
	 * but against the absolute ranking endpoint and its reply type.
	 */
	private void doActionGetAbsoluteSaleRank() {
		showLoadingDialog();
		final int request_seq = rank_request_seq;

		Map<String, String> data = new HashMap<String, String>();
		data.put("pageNumber", "" + currentpage);
		data.put("pageSize", "10");
		data.put("mark", filter_bundle.getString("mark", "1"));
		data.put("time", filter_bundle.getString("time", DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM")));
		data.put("seriesId", filter_bundle.getString("seriesId", ""));
		data.put("region", filter_bundle.getString("region", ""));
		data.put("provice", filter_bundle.getString("provice", ""));
		data.put("lable", filter_bundle.getString("lable", ""));

		NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getKpiDepotAbsoluteSaleRank(sp.getString("cookie", ""), sp.getString("approle", ""), data)
				.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<NormalListResult<KpiDepotSaleAbsoluteRankPojo>, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(NormalListResult<KpiDepotSaleAbsoluteRankPojo> result) throws Exception {
						// Same guard: rows are added only for the latest request with a true
						// status and non-null data.
						if (request_seq == rank_request_seq && null != result && result.isStatus() && result.getData() != null) {
							for (int i = 0; i < result.getData().size(); i++) {
								KpiDepotRankPojo depot_rank_pojo = new KpiDepotRankPojo();
								depot_rank_pojo.setRank(result.getData().get(i).getRANK());
								depot_rank_pojo.setName(BL_StringUtil.toShowText(result.getData().get(i).getLABLENAME()));
								depot_rank_pojo.setComplete("" + result.getData().get(i).getFENZI());
								depot_rank_pojo.setTarget("" + result.getData().get(i).getFENMU());
								depot_rank_pojo.setRate(result.getData().get(i).getRATE());
								// The reply type of this endpoint also carries RANK, LABLENAME,
								// FENZI, FENMU and RATE, so both rankings fill the same row
								// fields.
								depot_rank_pojo.setRate_show(FormatUtil.getPointTwoString(result.getData().get(i).getRATE()) + "%");

								rank_data.add(depot_rank_pojo);
							}
							return Observable.just(true);
						} else {
							if (request_seq == rank_request_seq && currentpage > 1) {
								// Undoes the load-more increment for a rejected reply of the
								// latest request, never going below page 1.
								currentpage--;
							}
							return Observable.just(false);
						}
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean b) throws Exception {
						// 更新数据
						closeLoadingDialog();
						// Runs for every non-error reply, whether or not rows were added, which
						// ends the load-more animation.
						mRefreshlayout.finishLoadMore(true);
						adapter.notifyDataSetChanged();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						closeLoadingDialog();
						mRefreshlayout.finishLoadMore(false);
						if (request_seq == rank_request_seq && currentpage > 1) {
							// Errors also roll the page back, but only for the latest request, so
							// a stale failure cannot move the current page.
							currentpage--;
						}

						new BL_ToastBottomTips(Ma_KpiDepot_RetailCompleteActivity.this, R.string.library_base_error_getdata).show();
						adapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * @Description: 数据填充
	 */
	private void fillCompareArea(KpiDepotSaleComparePojo data) {

		//更新时间及数据
		lastyear_title.setText(BL_StringUtil.toShowText(data.getLASTYEAR()));
		// Writes the three column titles and nine values, then animates each bar from 0 to a
		// height proportional to its value. tempNumber and maxNumber track the largest of the nine
		// values so that all bars share one scale.
		int tempNumber = 0;
		float maxNumber = 0.0f;
		// Each value is parsed with getIntFromString before it is shown and scaled.
		int day_last_year = BL_StringUtil.getIntFromString(data.getLASTYEARDAY_NUM());
		maxNumber = day_last_year;
		// maxNumber is floored at 0. If all nine values are 0 or negative, it stays 0 and every
		// bar height stays 0.
		if(maxNumber <= 0){
			maxNumber = 0.0f;
		}
		lastyear_theday_alone.setText(""+day_last_year);
		int day_total_last_year = BL_StringUtil.getIntFromString(data.getLASTYEAR_SAMEDAY_NUM());
		tempNumber = day_total_last_year;
		// Each later value replaces maxNumber only when it is larger. For example, values 5, 40
		// and 120 among the nine make 120 the scale, and the 120 bar is drawn full height.
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		lastyear_theday_total.setText(""+day_total_last_year);
		int month_last_year = BL_StringUtil.getIntFromString(data.getLASTYEAR_NUM());
		tempNumber = month_last_year;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		lastyear_themonth_total.setText(""+month_last_year);

		lastmonth_title.setText(BL_StringUtil.toShowText(data.getLASTMONTH()));
		int day_last_month = BL_StringUtil.getIntFromString(data.getLASTMOTHDAY_NUM());
		tempNumber = day_last_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		lastmonth_theday_alone.setText(""+day_last_month);
		int day_total_last_month = BL_StringUtil.getIntFromString(data.getLASTMOTH_SAMEDAY_NUM());
		tempNumber = day_total_last_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		lastmonth_theday_total.setText(""+day_total_last_month);
		int month_last_month = BL_StringUtil.getIntFromString(data.getLASTMOTH_NUM());
		tempNumber = month_last_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		lastmonth_themonth_total.setText(""+month_last_month);

		thismonth_title.setText(BL_StringUtil.toShowText(data.getCURRENDAY()));
		int day_this_month = BL_StringUtil.getIntFromString(data.getCURRENDAY_NUM());
		tempNumber = day_this_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		thismonth_theday_alone.setText(""+day_this_month);
		int day_total_this_month = BL_StringUtil.getIntFromString(data.getCURRENDAY_SAMEDAY_NUM());
		tempNumber = day_total_this_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		thismonth_theday_total.setText(""+day_total_this_month);
		int month_this_month = BL_StringUtil.getIntFromString(data.getCURRENMONTH_NUM());
		tempNumber = month_this_month;
		if(tempNumber > maxNumber){
			maxNumber = tempNumber;
		}
		thismonth_themonth_total.setText(""+month_this_month);

		//同比
		float rate_lastyear = 0.0f;
		// Year-on-year uses the day-cumulative counts. For example, 120 this month against 100
		// last year gives (120-100)*100/100 = 20. A zero last-year count gives 0 in both inner
		// branches.
		if(day_total_last_year == 0){
			if(day_total_this_month == 0){
				rate_lastyear = 0.0f;
			}else{
				rate_lastyear = 0.0f;
			}
		}else{
			rate_lastyear = (day_total_this_month-day_total_last_year)*100/(float)day_total_last_year;
		}
		// An exact 0 is written as "0%"; every other value goes through
		// FormatUtil.getPointTwoString before "%" is appended.
		if(rate_lastyear == 0){
			year_on_year.setText("" + 0 + "%");
		} else {
			year_on_year.setText("" + FormatUtil.getPointTwoString(rate_lastyear) + "%");
		}
		//环比
		float rate_lastmonth = 0.0f;
		// The zero test is on the last-month day-cumulative count, the same value used as the
		// divisor below, so this division never divides by zero.
		if(day_total_last_month == 0){
			if(month_this_month == 0){
				rate_lastmonth = 0.0f;
			}else{
				rate_lastmonth = 0.0f;
			}
		}else{
			// For example, 90 this month against 120 last month gives (90-120)*100/120 = -25,
			// shown as a negative percentage.
			rate_lastmonth = (day_total_this_month-day_total_last_month)*100/(float)day_total_last_month;
		}
		if(rate_lastmonth == 0){
			ring_radio.setText("" + 0 + "%");
		} else {
			ring_radio.setText("" + FormatUtil.getPointTwoString(rate_lastmonth) + "%");
		}

		// The usable bar height is seven eighths of the column height minus the value label's
		// height, both from the last measure pass. For example, 400 and 40 give 360*7/8 = 315. A
		// column not yet measured yields 0, so its bars stay flat.
		int lastyear_height = (lastyear_layout.getMeasuredHeight() - lastyear_theday_alone.getMeasuredHeight())*7/8;
		int lastyear_theday_height = 0;
		int lastyear_theday_total_height = 0;
		int lastyear_themonth_height = 0;
		// This guard skips the division when every value is 0 or less; the heights then stay 0.
		if(maxNumber != 0) {
			// value*height is integer arithmetic, then the division by the float maxNumber is
			// truncated. For example, 50*315/120.0 = 131.25, which becomes 131 pixels.
			lastyear_theday_height = (int) (day_last_year * lastyear_height / maxNumber);
			lastyear_theday_total_height = (int) (day_total_last_year * lastyear_height / maxNumber);
			lastyear_themonth_height = (int) (month_last_year * lastyear_height / maxNumber);
		}
		// Each bar animates from 0 to its target height over 1000 ms, rewriting the progress
		// view's layout height on each frame.
		ValueAnimator va_lastyear_theday_alone=ValueAnimator.ofInt(0, lastyear_theday_height).setDuration(1000);
		va_lastyear_theday_alone.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastyear_theday_alone_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				// Setting the layout params field alone does not resize the view; requestLayout
				// makes the new height take effect on the next layout pass.
				lastyear_theday_alone_progress.requestLayout();
			}
		});
		ValueAnimator va_lastyear_theday_total=ValueAnimator.ofInt(0, lastyear_theday_total_height).setDuration(1000);
		va_lastyear_theday_total.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastyear_theday_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				lastyear_theday_total_progress.requestLayout();
			}
		});
		ValueAnimator va_lastyear_themonth=ValueAnimator.ofInt(0, lastyear_themonth_height).setDuration(1000);
		va_lastyear_themonth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastyear_themonth_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				lastyear_themonth_total_progress.requestLayout();
			}
		});


		// Uses the same seven-eighths rule on the last-month column and the same shared maxNumber,
		// so bars in different columns can be compared directly.
		int lastmonth_height = (lastmonth_layout.getMeasuredHeight() - lastmonth_theday_alone.getMeasuredHeight())*7/8;
		int lastmonth_theday_height = 0;
		int lastmonth_theday_total_height = 0;
		int lastmonth_themonth_height = 0;
		if(maxNumber != 0) {
			// Same truncation as above. A value equal to maxNumber fills lastmonth_height exactly.
			lastmonth_theday_height = (int) (day_last_month * lastmonth_height / maxNumber);
			lastmonth_theday_total_height = (int) (day_total_last_month * lastmonth_height / maxNumber);
			lastmonth_themonth_height = (int) (month_last_month * lastmonth_height / maxNumber);
		}
		ValueAnimator va_lastmonth_theday_alone=ValueAnimator.ofInt(0, lastmonth_theday_height).setDuration(1000);
		va_lastmonth_theday_alone.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastmonth_theday_alone_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				// Applies the animated height on each frame, the same way as the last-year bars.
				lastmonth_theday_alone_progress.requestLayout();
			}
		});
		ValueAnimator va_lastmonth_theday_total=ValueAnimator.ofInt(0, lastmonth_theday_total_height).setDuration(1000);
		va_lastmonth_theday_total.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastmonth_theday_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				lastmonth_theday_total_progress.requestLayout();
			}
		});
		ValueAnimator va_lastmonth_themonth=ValueAnimator.ofInt(0, lastmonth_themonth_height).setDuration(1000);
		va_lastmonth_themonth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				lastmonth_themonth_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				lastmonth_themonth_total_progress.requestLayout();
			}
		});


		// Uses the same rule for the this-month column. If its month-total cell is hidden, the
		// layout's measured height may differ from the other two columns.
		int thismonth_height = (thismonth_layout.getMeasuredHeight() - thismonth_theday_alone.getMeasuredHeight())*7/8;
		int thismonth_theday_height = 0;
		int thismonth_theday_total_height = 0;
		int thismonth_themonth_height = 0;
		if(maxNumber != 0) {
			// Same scaling by the shared maximum; negative values would give negative heights,
			// since only maxNumber is floored at 0.
			thismonth_theday_height = (int) (day_this_month * thismonth_height / maxNumber);
			thismonth_theday_total_height = (int) (day_total_this_month * thismonth_height / maxNumber);
			thismonth_themonth_height = (int) (month_this_month * thismonth_height / maxNumber);
		}
		ValueAnimator va_thismonth_theday_alone=ValueAnimator.ofInt(0, thismonth_theday_height).setDuration(1000);
		va_thismonth_theday_alone.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				thismonth_theday_alone_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				// Applies the animated height on each frame, the same way as the other columns.
				thismonth_theday_alone_progress.requestLayout();
			}
		});
		ValueAnimator va_thismonth_theday_total=ValueAnimator.ofInt(0, thismonth_theday_total_height).setDuration(1000);
		va_thismonth_theday_total.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				thismonth_theday_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				thismonth_theday_total_progress.requestLayout();
			}
		});
		ValueAnimator va_thismonth_themonth=ValueAnimator.ofInt(0, thismonth_themonth_height).setDuration(1000);
		va_thismonth_themonth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator arg0) {
				//为进度条的高度赋值
				thismonth_themonth_total_progress.getLayoutParams().height = (int) arg0.getAnimatedValue();
				thismonth_themonth_total_progress.requestLayout();
			}
		});


		// All nine animators are built first and then started together, so the bars grow in step.
		// A repeat call starts new animators from 0 without stopping the earlier ones.
		va_lastyear_theday_alone.start();
		va_lastyear_theday_total.start();
		va_lastyear_themonth.start();

		va_lastmonth_theday_alone.start();
		va_lastmonth_theday_total.start();
		va_lastmonth_themonth.start();

		va_thismonth_theday_alone.start();
		va_thismonth_theday_total.start();
		va_thismonth_themonth.start();
	}

	/**
	 * 选择车型dialog
	 */
	private void initSoftCarmodelDialog(){
		// The dialog is 80% of nowwidth wide with wrapped height, and it starts from the stored
		// seriesId. A cleared soft reference leads to a new dialog seeded with the value stored at
		// that time.
		soft_carmodel_dialog = new SoftReference<>(new DialogChooseCarModel(this, (int)(0.8*nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, filter_bundle.getString("seriesId", ""), new DialogChooseCarModel.ItemClickListener() {
			@Override
			public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
				//回调
				if(clickCode == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE){
					// Only callbacks with clickCode 110000 change the filter. The second String
					// is stored as seriesId and the third is only displayed. Picking the stored
					// value again returns early.
					if(filter_bundle.getString("seriesId", "").equals(ids)){
						return;
					}
					// A new series restarts paging and reloads both areas. An empty name shows the
					// default series label instead.
					filter_bundle.putString("seriesId", ids);
					filter_serries.setText(BL_StringUtil.isValidString(names)?names:getResources().getString(R.string.kpi_depot_detail_filter_serries));
					// 数据刷新
					currentpage = 1;
					rank_data.clear();
					doActionGetSaleCompare();
					doActionGetRankData();
				}
			}
		}));
	}

	/**
	 * 选择地区dialog
	 */
	private void initSoftRegionDialog(){
		// The region dialog is seeded with the stored region, so a rebuilt dialog reopens on the
		// current choice.
		soft_region_dialog = new SoftReference<>(new DialogChooseRegion(this, (int)(0.8*nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, filter_bundle.getString("region", ""), new DialogChooseRegion.ItemClickListener() {
			@Override
			public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
				// Only the confirm code changes the filter; choosing the stored region again
				// returns before any reload.
				if(clickCode == DialogChooseRegion.DIALOG_CHOOSE_REGION_SURE){
					if(filter_bundle.getString("region", "").equals(ids)){
						return;
					}
					filter_bundle.putString("region", ids);
					filter_area.setText(BL_StringUtil.isValidString(names)?names:getResources().getString(R.string.kpi_depot_detail_filter_area));
					// 重置省份区域选择
					filter_bundle.putString("provice", "");
					filter_province.setText(R.string.kpi_depot_detail_filter_province);
					// 数据刷新
					currentpage = 1;
					rank_data.clear();
					doActionGetSaleCompare();
					doActionGetRankData();
				}
			}
		}));
	}

	/**
	 * 选择省份dialog
	 */
	private void initSoftProvinceDialog(){
		// The province dialog takes both the stored province and the stored region when built;
		// onClick also pushes the region again on every open.
		soft_province_dialog = new SoftReference<>(new DialogChooseProvince(this, (int)(0.8*nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, filter_bundle.getString("provice", ""), filter_bundle.getString("region", ""), new DialogChooseProvince.ItemClickListener() {
			@Override
			public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
				// Only callbacks with clickCode 130000 change the filter, and picking the stored
				// province again returns early.
				if(clickCode == DialogChooseProvince.DIALOG_CHOOSE_PROVINCE_SURE){
					if(filter_bundle.getString("provice", "").equals(ids)){
						return;
					}
					// The chosen ids replace the stored province, and its name or the default
					// label is shown. The region is left unchanged.
					filter_bundle.putString("provice", ids);
					filter_province.setText(BL_StringUtil.isValidString(names)?names:getResources().getString(R.string.kpi_depot_detail_filter_province));
					// 数据刷新
					currentpage = 1;
					rank_data.clear();
					doActionGetSaleCompare();
					doActionGetRankData();
				}
			}
		}));
	}

	/**
	 * 选择销售来源dialog
	 */
	private void initSoftSourceDialog(){
		// The source dialog is seeded with the stored "lable" value and sized like the other
		// filter dialogs.
		soft_source_dialog = new SoftReference<>(new DialogChooseSource(this, (int)(0.8*nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, filter_bundle.getString("lable", ""), new DialogChooseSource.ItemClickListener() {
			@Override
			public void itemOnClick(int clickCode, String ids, String names, boolean isAll) {
				// Only callbacks with clickCode 150000 change the filter, and picking the stored
				// value again returns early.
				if(clickCode == DialogChooseSource.DIALOG_CHOOSE_SOURCE_SURE){
					if(filter_bundle.getString("lable", "").equals(ids)){
						return;
					}
					// A new source value restarts paging and reloads both the comparison area and
					// the ranking.
					filter_bundle.putString("lable", ids);
					filter_source.setText(BL_StringUtil.isValidString(names)?names:getResources().getString(R.string.kpi_depot_detail_filter_source));
					// 数据刷新
					currentpage = 1;
					rank_data.clear();
					doActionGetSaleCompare();
					doActionGetRankData();
				}
			}
		}));
	}
}
