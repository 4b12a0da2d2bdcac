/*
 * Shows a three-tab list screen, each tab a GalnoVexWhYiKuListFragment with its own fragment code,
 * and puts per-tab record counts from the server into the tab titles. Filters typed or picked in
 * the drawer are stored in filter_bundle, the single Bundle object handed as arguments to all
 * three fragments. The search and reset buttons rewrite its entries in place, close the drawer,
 * call doActionGetCount and ask only the visible fragment to refresh. onCreate must bind views
 * before initFilter reads them, and initFilter must fill the bundle before initFragment hands it
 * out. A RESULT_OK return for AppConstant.GOTO_YIKU_IN or GOTO_YIKU_EDIT triggers the same count
 * and page refresh.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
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
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.fragment.GalnoVexWhYiKuListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：易库入库申请列表主页面 </p>
 */
public class GalnoVexWhYiKuInListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
	// title相关参数
	private TextView tv_center_title;
	private RelativeLayout left_back;
	private TextView right_title;

	// 滑动菜单相关参数
	private DrawerLayout mDrawerLayout;

	// TabLayout相关参数
	private TabLayout mTabLayout;

	// ViewPager相关参数
	private List<String> title_list; // tab标题数据集合
	/**
	 * Index i in this list matches tab i and title_list index i; reset, search and
	 * onActivityResult pick the visible fragment by viewPager.getCurrentItem().
	 */
	private List<BL_BaseFragment> fragment_list; // fragment数据集合
	private MainFragmentPagerAdapter mAdapter;
	private BaseViewPager viewPager;

	// 筛选项相关参数
	private LinearLayout tunein_layout;
	/**
	 * Each text filter has a clear icon that is visible only while its field holds text that
	 * BL_StringUtil.isValidString accepts.
	 */
	private EditText tunein_input;
	private ImageView tunein_input_clear;
	private LinearLayout tuneout_layout;
	private EditText tuneout_input;
	private ImageView tuneout_input_clear;
	private EditText no_input;
	private ImageView no_input_clear;
	private EditText vin_input;
	private ImageView vin_input_clear;
	/**
	 * Date filters hold yyyy-MM-dd text or are empty; the end view stays disabled until a start
	 * date has been picked.
	 */
	private TextView filter_applydate_start;
	private TextView filter_applydate_end;

	private Button reset_button;
	private Button search_button;

	/**
	 * Keys are tuneInLike, tuneOutLike, applyNo, vin, applyDateStart and applyDateEnd, all
	 * Strings; doActionGetCount reads each with an empty-string default. The same instance is
	 * passed to every tab fragment, and the handlers change it in place rather than replacing it.
	 */
	private Bundle filter_bundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galnovex_activity_wh_yiku_in_list);

		// initView must run first because initFilter reads the views, and initFilter must run
		// before initFragment so the bundle already holds the filter keys when the fragments
		// receive it.
		initView();
		initFilter();
		initFragment();
		initListener();

		left_back.setVisibility(View.VISIBLE);
		left_back.setOnClickListener(this);
		tv_center_title.setText(R.string.yy_bmp_wh_yiku_in_title);

		right_title.setVisibility(View.VISIBLE);
		right_title.setText(R.string.module_order_filter);
		right_title.setOnClickListener(this);

		tunein_layout.setVisibility(View.VISIBLE);
		tuneout_layout.setVisibility(View.VISIBLE);

		// Counts are first requested with whatever the fields held when initFilter ran.
		doActionGetCount();

		// The tab listener is registered only after the tabs are set up, so tab 0's custom view is
		// never marked selected on its own. Changing the page fires that selection; when the pager
		// is already on page 0, onTabSelected is called directly instead.
		if (viewPager.getCurrentItem() != 0) {
			viewPager.setCurrentItem(0);
		} else {
			onTabSelected(mTabLayout.getTabAt(0));
		}
	}

	private void initView() {
		tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
		left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
		right_title = (TextView) findViewById(R.id.bl_iha_right_title);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_wh_aykil_drawer_layout);
		mTabLayout = (TabLayout) findViewById(R.id.yy_bmp_wh_iykic_tablayout);
		viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_wh_iykic_viewpager);

		tunein_layout = (LinearLayout) findViewById(R.id.yy_bmp_yiku_iyklf_tunein_layout);
		tunein_input = (EditText) findViewById(R.id.yy_bmp_yiku_iyklf_tunein);
		tunein_input_clear = (ImageView) findViewById(R.id.yy_bmp_yiku_iyklf_tunein_clear);

		tuneout_layout = (LinearLayout) findViewById(R.id.yy_bmp_yiku_iyklf_tuneout_layout);
		tuneout_input = (EditText) findViewById(R.id.yy_bmp_yiku_iyklf_tuneout);
		tuneout_input_clear = (ImageView) findViewById(R.id.yy_bmp_yiku_iyklf_tuneout_clear);

		no_input = (EditText) findViewById(R.id.yy_bmp_yiku_iyklf_no);
		no_input_clear = (ImageView) findViewById(R.id.yy_bmp_yiku_iyklf_no_clear);
		vin_input = (EditText) findViewById(R.id.yy_bmp_yiku_iyklf_vin);
		vin_input_clear = (ImageView) findViewById(R.id.yy_bmp_yiku_iyklf_vin_clear);

		filter_applydate_start = (TextView) findViewById(R.id.yy_bmp_yiku_iyklf_applydate_start);
		filter_applydate_end = (TextView) findViewById(R.id.yy_bmp_yiku_iyklf_applydate_end);
		filter_applydate_end.setEnabled(false);

		reset_button = (Button) findViewById(R.id.yy_bmp_yiku_iyklf_reset);
		search_button = (Button) findViewById(R.id.yy_bmp_yiku_iyklf_sure);
	}

	private void initFilter() {
		if (filter_bundle == null) {
			filter_bundle = new Bundle();
		}
		// Clearing first means a repeated call keeps no stale keys from earlier filters.
		filter_bundle.clear();

		// 调入仓库
		filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
		// 调出仓库
		filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
		// 申请单号
		filter_bundle.putString("applyNo", no_input.getText().toString());
		// vin
		filter_bundle.putString("vin", vin_input.getText().toString());
		// 申请开始时间、结束时间
		filter_applydate_end.setEnabled(false);
		filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
		filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
	}

	private void initListener() {
		// 调入仓库
		tunein_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the clear icon's visibility follows the text; the bundle is not touched
				// until search or reset.
				if (BL_StringUtil.isValidString(s.toString())) {
					tunein_input_clear.setVisibility(View.VISIBLE);
				} else {
					tunein_input_clear.setVisibility(View.GONE);
				}
			}
		});
		tunein_input_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText fires afterTextChanged above, which also hides the icon; the explicit
				// hide sets the same state directly.
				tunein_input.setText("");
				tunein_input_clear.setVisibility(View.GONE);
			}
		});

		// 调出仓库
		tuneout_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (BL_StringUtil.isValidString(s.toString())) {
					tuneout_input_clear.setVisibility(View.VISIBLE);
				} else {
					tuneout_input_clear.setVisibility(View.GONE);
				}
			}
		});
		tuneout_input_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tuneout_input.setText("");
				tuneout_input_clear.setVisibility(View.GONE);
			}
		});

		// 申请单号
		no_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (BL_StringUtil.isValidString(s.toString())) {
					no_input_clear.setVisibility(View.VISIBLE);
				} else {
					no_input_clear.setVisibility(View.GONE);
				}
			}
		});
		no_input_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				no_input.setText("");
				no_input_clear.setVisibility(View.GONE);
			}
		});

		// vin码
		vin_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (BL_StringUtil.isValidString(s.toString())) {
					vin_input_clear.setVisibility(View.VISIBLE);
				} else {
					vin_input_clear.setVisibility(View.GONE);
				}
			}
		});
		vin_input_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vin_input.setText("");
				vin_input_clear.setVisibility(View.GONE);
			}
		});

		// 申请开始时间
		filter_applydate_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker shows only year, month and day columns, per setType. Its range runs
				// from a hard-coded earliest day up to today.
				Calendar calendar = Calendar.getInstance();
				int select_y = calendar.get(Calendar.YEAR);
				int select_m = calendar.get(Calendar.MONTH);
				int select_d = calendar.get(Calendar.DATE);
				Calendar calendarStart = Calendar.getInstance();
				// Calendar months are zero-based, and set() with three fields leaves the current
				// time-of-day fields as they are.
				calendarStart.set(2018, 9, 1);
				Calendar calendarEnd = Calendar.getInstance();
				calendarEnd.set(select_y, select_m, select_d);

				TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhYiKuInListActivity.this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// Picking a start date is what unlocks the end-date field.
						filter_applydate_end.setEnabled(true);
						filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
						// An end date earlier than the new start is cleared so it must be picked again.
						String end_text = filter_applydate_end.getText().toString();
						// Both texts are zero-padded yyyy-MM-dd, so plain string comparison
						// follows calendar order. An end whose month digits are 03 against a start
						// with 04 in the same year compares below zero and is cleared; equal
						// strings give zero and the end is kept.
						if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
							filter_applydate_end.setText("");
						}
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
						.setRangDate(calendarStart, calendarEnd)
						.setLabel("年", "月", "日", "时", "分", "秒")
						.setDate(Calendar.getInstance())
						.build();
				pvTime.show();
			}
		});

		// 申请结束时间
		filter_applydate_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				int select_y = calendar.get(Calendar.YEAR);
				int select_m = calendar.get(Calendar.MONTH);
				int select_d = calendar.get(Calendar.DATE);
				Calendar calendarStart = Calendar.getInstance();
				// The lower bound defaults to now and moves to the chosen start date when one is
				// set, so the end picker cannot go before the start; the upper bound is today.
				Calendar calendarEnd = Calendar.getInstance();
				calendarEnd.set(select_y, select_m, select_d);

				if (BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())) {
					calendarStart.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(), "yyyy-MM-dd"));
				}

				TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhYiKuInListActivity.this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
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
						.setRangDate(calendarStart, calendarEnd)
						.setLabel("年", "月", "日", "时", "分", "秒")
						.setDate(Calendar.getInstance())
						.build();
				pvTime.show();
			}
		});

		// 重置
		reset_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each view and its bundle key are emptied together, so the refreshed fragment
				// sees the cleared filters at once. The end-date field is locked again until a new
				// start is chosen.
				tunein_input.setText("");
				filter_bundle.putString("tuneInLike", "");
				tuneout_input.setText("");
				filter_bundle.putString("tuneOutLike", "");
				no_input.setText("");
				filter_bundle.putString("applyNo", "");
				vin_input.setText("");
				filter_bundle.putString("vin", "");
				filter_applydate_start.setText("");
				filter_bundle.putString("applyDateStart", "");
				filter_applydate_end.setText("");
				filter_bundle.putString("applyDateEnd", "");
				filter_applydate_end.setEnabled(false);

				// The drawer closes and counts for every tab are refetched, but only the page now
				// shown is told to reload.
				mDrawerLayout.closeDrawers();
				doActionGetCount();

				BL_BaseFragment fragment = fragment_list.get(viewPager.getCurrentItem());
				fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
			}
		});

		// 确认
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Field texts are copied into the shared bundle as they are, empty strings
				// included, so a cleared field drops that filter on the next request.
				filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
				filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
				filter_bundle.putString("applyNo", no_input.getText().toString());
				filter_bundle.putString("vin", vin_input.getText().toString());
				filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
				filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());

				mDrawerLayout.closeDrawers();
				doActionGetCount();

				BL_BaseFragment fragment = fragment_list.get(viewPager.getCurrentItem());
				fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
			}
		});
	}

	/**
	 * The three tabs are built in a fixed order, with codes 5, 6 and 7 on tabs 0, 1 and 2. The
	 * count handler in doActionGetCount relies on this same order when it matches counts to tabs.
	 */
	private void initFragment() {
		fragment_list = new ArrayList<>();
		title_list = new ArrayList<>();

		// 待审批
		GalnoVexWhYiKuListFragment fragment = new GalnoVexWhYiKuListFragment();
		fragment.setFragmentCode(5);
		fragment.setArguments(filter_bundle);
		fragment_list.add(fragment);
		title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_wait_approval));

		// 待收车
		fragment = new GalnoVexWhYiKuListFragment();
		fragment.setFragmentCode(6);
		fragment.setArguments(filter_bundle);
		fragment_list.add(fragment);
		title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_wait_receive));

		// 已完成
		fragment = new GalnoVexWhYiKuListFragment();
		fragment.setFragmentCode(7);
		fragment.setArguments(filter_bundle);
		fragment_list.add(fragment);
		title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_completed));

		// 为ViewPager装载页面
		mAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
		// setupWithViewPager creates one tab per adapter page, so the loop below sees three tabs.
		// Each gets a custom view whose title TextView later receives the counts.
		viewPager.setAdapter(mAdapter);
		// 设置TablayoutPagerAdapter
		mTabLayout.setupWithViewPager(viewPager);
		// 为每个tab item设置自定义title
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
			((TextView) view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
			mTabLayout.getTabAt(i).setCustomView(view);
		}

		// Registered after setup, so the selection made during setup is not delivered here;
		// onCreate handles tab 0 itself.
		mTabLayout.addOnTabSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back area and the filter title are handled. The drawer opens at the END edge,
		// and a tap while it is already open does nothing.
		if (v.getId() == R.id.bl_iha_left_back_layout) {
			finish();
		} else if (v.getId() == R.id.bl_iha_right_title) {
			if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
				mDrawerLayout.openDrawer(Gravity.END);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes lead to the same steps: counts for all tabs are refetched and only
		// the visible page reloads. Other result codes, or a result other than RESULT_OK, are
		// ignored.
		if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_IN) {
			doActionGetCount();

			BL_BaseFragment fragment = fragment_list.get(viewPager.getCurrentItem());
			fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");
		}
		else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_EDIT) {
			doActionGetCount();

			BL_BaseFragment fragment = fragment_list.get(viewPager.getCurrentItem());
			fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// 选中
		tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
		// The custom view's image and title both take the selected state, so they change together
		// as tabs switch.
		tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// 未选中
		tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
		tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@SuppressLint("CheckResult")
	public void doActionGetCount() {
		Map<String, String> map = new HashMap<>();
		// limit and offset are fixed at 10 and 0 and sent with the filter keys; only the count
		// fields of the response are used.
		map.put("limit", "10");
		map.put("offset", "0");
		map.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
		map.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
		map.put("applyNo", filter_bundle.getString("applyNo", ""));
		map.put("vin", filter_bundle.getString("vin", ""));
		map.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
		map.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));

		NetRetrofit.getInstance(this)
				.getRetrofit()
				.create(GalnoVexNetApi.class)
				.getWhYikuInListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<YyWhYiKuListCountPojo>() {
					@Override
					public void accept(YyWhYiKuListCountPojo pojo) throws Exception {
						if (pojo != null) {
							// Tab i shows its base title plus a bracketed count. With base title T
							// and getInNum returning 3, tab 1 reads T(3). A null pojo leaves the
							// titles unchanged.
							for (int i = 0; i < mTabLayout.getTabCount(); i++) { // 待审批、待收车、已完成的标题后显示数量
								TextView view = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
								if (i == 0) {
									view.setText(title_list.get(i) + "(" + pojo.getInExamineNum() + ")");
								} else if (i == 1) {
									view.setText(title_list.get(i) + "(" + pojo.getInNum() + ")");
								} else if (i == 2) {
									view.setText(title_list.get(i) + "(" + pojo.getFinishNum() + ")");
								}
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// On any error the counts are dropped and each tab shows its plain title
						// from title_list again.
						for (int i = 0; i < mTabLayout.getTabCount(); i++) {
							TextView view = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
							view.setText("" + title_list.get(i));
						}
					}
				});
	}
}
