/*
 * Runs the warehouse-transfer vehicle list screen: a five-tab pager of list fragments, a
 * right-side filter drawer, and a server call that writes per-status counts into the tab titles.
 * All five fragments are given the same filter_bundle as their arguments, so the search and reset
 * handlers only need to rewrite that one Bundle and then refresh the visible page.
 * doActionGetCount reads the same Bundle, so tab counts and list contents are filtered by the same
 * values. onCreate must build the views before the filter and the fragments, because both read
 * widget text and the tab titles.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;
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
 * 仓储管理 - 移库车辆管理
 */
public class GalnoVexWhYiKuManageListActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * Header widgets: the back arrow closes the screen, the centre text holds the title, and the
     * right text opens the filter drawer.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private DrawerLayout mDrawerLayout;
    /**
     * Floating button that opens the add screen; its result is handled in onActivityResult.
     */
    private FloatingActionButton fab_add;

    /**
     * Containers for the transfer-in and transfer-out filter rows; onCreate makes both visible.
     */
    private LinearLayout tunein_layout, tuneout_layout;
    /**
     * Free-text filter inputs; their text is copied into filter_bundle only when search is
     * pressed.
     */
    private EditText tunein_input, tuneout_input, no_input, vin_input;
    /**
     * Per-field clear icons, shown only while the matching input holds a valid string.
     */
    private ImageView tunein_input_clear, tuneout_input_clear, no_input_clear, vin_input_clear;
    /**
     * Date filter labels, used as click targets that open pickers; the end label stays disabled
     * until a start date is chosen.
     */
    private TextView filter_applydate_start, filter_applydate_end;
    private Button reset_button, search_button;

    private TabLayout mTabLayout;
    private BaseViewPager viewPager;
    private TabFragmentAdapter mAdapter;

    /**
     * Base tab titles in page order; count suffixes are appended to these and dropped again when
     * the count request fails.
     */
    private List<String> title_list;
    /**
     * Page fragments in tab order; the index of an entry equals the fragment code it was given in
     * initFragment.
     */
    private List<BL_BaseFragment> fragment_list;
    /**
     * Single shared filter state; every fragment receives this same instance as its arguments, so
     * changes made here are visible to all pages without calling setArguments again.
     */
    private Bundle filter_bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up any view ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_query_list);
        // Order matters: initFilter reads text from views found by initView, and initFragment
        // hands out filter_bundle after initFilter has filled it.
        initView();
        initFilter();
        // initListener comes after initFragment because the search and reset handlers index into
        // fragment_list.
        initFragment();
        initListener();

        //title
        left_back.setVisibility(View.VISIBLE);
        // Both header clicks go to this activity's onClick, which tells them apart by view id.
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_wh_yk_manage_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        //filter
        tunein_layout.setVisibility(View.VISIBLE);
        tuneout_layout.setVisibility(View.VISIBLE);

        //请求数量
        doActionGetCount();
        // Makes sure the first page ("all") is the one shown when the screen opens.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Only looks up view references; no listeners are attached here.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = findViewById(R.id.yy_bmp_wh_aykql_drawer_layout);
        mTabLayout = findViewById(R.id.yy_bmp_wh_iykqc_tablayout);
        viewPager = findViewById(R.id.yy_bmp_wh_iykqc_viewpager);
        fab_add = findViewById(R.id.yy_bmp_wh_iykqc_add);

        tunein_layout = findViewById(R.id.yy_bmp_yiku_iyklf_tunein_layout);
        tunein_input = findViewById(R.id.yy_bmp_yiku_iyklf_tunein);
        tunein_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_tunein_clear);
        tuneout_layout = findViewById(R.id.yy_bmp_yiku_iyklf_tuneout_layout);
        tuneout_input = findViewById(R.id.yy_bmp_yiku_iyklf_tuneout);
        tuneout_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_tuneout_clear);
        no_input = findViewById(R.id.yy_bmp_yiku_iyklf_no);
        no_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_no_clear);
        vin_input = findViewById(R.id.yy_bmp_yiku_iyklf_vin);
        vin_input_clear = findViewById(R.id.yy_bmp_yiku_iyklf_vin_clear);
        filter_applydate_start = findViewById(R.id.yy_bmp_yiku_iyklf_applydate_start);
        filter_applydate_end = findViewById(R.id.yy_bmp_yiku_iyklf_applydate_end);
        // The end date cannot be picked before a start date exists; the start picker's select
        // callback enables it again.
        filter_applydate_end.setEnabled(false);
        reset_button = findViewById(R.id.yy_bmp_yiku_iyklf_reset);
        search_button = findViewById(R.id.yy_bmp_yiku_iyklf_sure);
    }

    /**
     * Rebuilds filter_bundle from what the widgets currently show, so every key the count request
     * and the fragments read has a value, even if that value is an empty string.
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        // clear() empties the same Bundle object rather than replacing it, so fragments that
        // already hold it as arguments keep pointing at the current filter.
        filter_bundle.clear();

        filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
        filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
        filter_bundle.putString("applyNo", no_input.getText().toString());
        filter_bundle.putString("vin", vin_input.getText().toString());
        // Locks the end date again, matching the state set in initView.
        filter_applydate_end.setEnabled(false);
        filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
        filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
    }


    /**
     * Wires the add button, the four text filters with their clear icons, the two date pickers,
     * and the drawer's reset and search buttons.
     */
    private void initListener() {
        fab_add.setOnClickListener(this);
        tunein_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty (and presumably blank) input hides the clear icon; any valid text shows
                // it.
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
                // Setting empty text also triggers afterTextChanged above, which hides the icon
                // too.
                tunein_input.setText("");
                tunein_input_clear.setVisibility(View.GONE);
            }
        });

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

        //选择日期
        filter_applydate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current date becomes the latest day the start picker allows.
                Calendar calendar = Calendar.getInstance();
                int s_year = calendar.get(Calendar.YEAR);
                int s_month = calendar.get(Calendar.MONTH);
                int s_day = calendar.get(Calendar.DAY_OF_MONTH);

                Calendar startCalendar = Calendar.getInstance();
                // A fixed earliest day for the start picker; Calendar months are zero-based, so
                // the middle argument counts from 0.
                startCalendar.set(2018, 9, 1);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(s_year, s_month, s_day);

                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhYiKuManageListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A start date now exists, so the end picker can be opened from here on.
                        filter_applydate_end.setEnabled(true);
                        filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                        // An end date earlier than the new start is cleared so it must be picked again.
                        String end_text = filter_applydate_end.getText().toString();
                        // The comparison is on text: the "yyyy-MM-dd" pattern pads month and day
                        // to two digits, so text order matches date order, e.g. "-09-" sorts
                        // before "-10-" because '0' < '1'.
                        if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
                            filter_applydate_end.setText("");
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(startCalendar, endCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())
                        .build();
                // The picker is built again on each click, so its range always reflects the
                // current day.
                pvTime.show();
            }
        });
        filter_applydate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker's upper bound is today, the same as the start picker's.
                Calendar calendar = Calendar.getInstance();
                int s_year = calendar.get(Calendar.YEAR);
                int s_month = calendar.get(Calendar.MONTH);
                int s_day = calendar.get(Calendar.DAY_OF_MONTH);

                // Defaults to now; replaced by the chosen start date when there is one, so the end
                // cannot fall before the start.
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(s_year, s_month, s_day);

                if (BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())) {
                    // Parses with the same pattern used to write the start label, so the text
                    // round-trips to a Date.
                    startCalendar.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(), "yyyy-MM-dd"));
                }
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhYiKuManageListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the label is updated; the value reaches filter_bundle when search
                        // is pressed.
                        filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(startCalendar, endCalendar)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())
                        .build();
                pvTime.show();
            }
        });

        // Reset clears each input and its Bundle key together, so the widgets and the shared
        // filter stay in step.
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // With the start date gone, the end picker is locked again.
                filter_applydate_end.setEnabled(false);

                // Closes the drawer before reloading so the refreshed list is in view.
                mDrawerLayout.closeDrawers();
                //请求数量
                doActionGetCount();
                // Only the page now shown is asked to reload; it reads the cleared keys from the
                // shared Bundle.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);

            }
        });
        // Search copies the current widget text into the shared Bundle; the date keys get whatever
        // the labels show, including empty text.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
                filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
                filter_bundle.putString("applyNo", no_input.getText().toString());
                filter_bundle.putString("vin", vin_input.getText().toString());
                filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
                filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());

                mDrawerLayout.closeDrawers();
                //请求数量
                doActionGetCount();
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);

            }
        });
    }

    /**
     * Creates one fragment per status tab with codes 0 to 4; the tab order here must match the
     * index checks in doActionGetCount, which map count fields to tabs by position.
     */
    private void initFragment() {
        fragment_list = new ArrayList<>();
        GalnoVexWhYiKuListFragment fragment;
        title_list = new ArrayList<>();
        //全部
        fragment = new GalnoVexWhYiKuListFragment();
        fragment.setFragmentCode(0);
        // The same Bundle object is passed to every page rather than a copy.
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_all));
        //调出待审核
        fragment = new GalnoVexWhYiKuListFragment();
        fragment.setFragmentCode(1);
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_approval_out));
        //调入待审核
        fragment = new GalnoVexWhYiKuListFragment();
        fragment.setFragmentCode(2);
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_approval_in));
        //调入待入库
        fragment = new GalnoVexWhYiKuListFragment();
        fragment.setFragmentCode(3);
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_wait_in));
        //已办结
        fragment = new GalnoVexWhYiKuListFragment();
        fragment.setFragmentCode(4);
        fragment.setArguments(filter_bundle);
        fragment_list.add(fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_yk_completed));

        // The adapter takes both lists, so fragment_list and title_list must keep the same length
        // and order.
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragment_list, title_list);
        viewPager.setAdapter(mAdapter);
        // Tabs are created from the adapter's page titles, which is why doActionGetCount can later
        // rewrite them by index.
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Handles the header and add clicks only; the filter widgets have their own anonymous
        // listeners.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_wh_iykqc_add) {
            //添加移库车辆
            Intent intent = new Intent(this, GalnoVexWhYiKuAddActivity.class);
            // The request code lets onActivityResult know the add screen returned.
            startActivityForResult(intent, AppConstant.GOTO_YIKU_ADD);
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // The drawer opens from the end edge and is opened only if it is not already open.
            if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; a cancelled add or edit leaves the lists and counts as they
        // are.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_ADD) {
            // Refreshes the visible page, then the counts, so both reflect the new or changed
            // record.
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");
            //请求数量
            doActionGetCount();
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_EDIT) {
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");
            //请求数量
            doActionGetCount();
        }
    }

    /**
     * Fetches the per-status totals for the current filter and writes them into the tab titles.
     */
    @SuppressLint("CheckResult")
    public void doActionGetCount() {
        Map<String, String> urlParams = new HashMap<>();
        // Fixed paging values sent with the count query; the response supplies totals, not list
        // rows.
        urlParams.put("limit", "" + 10);
        urlParams.put("offset", "" + 0);

        // Parameter names are the same strings as the Bundle keys; getString with a default gives
        // "" for a key that is missing.
        urlParams.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        urlParams.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        urlParams.put("applyNo", filter_bundle.getString("applyNo", ""));
        urlParams.put("vin", filter_bundle.getString("vin", ""));
        urlParams.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        urlParams.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));

        // The stored cookie and role strings are passed to the API call on every request.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getWhYikuQueryListCount(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), urlParams).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhYiKuListCountPojo>() {
                               @Override
                               public void accept(YyWhYiKuListCountPojo count_pojo) throws Exception {
                                   // A null body leaves the current tab titles unchanged.
                                   if (count_pojo != null) {
                                       // Loops over the tabs that exist, so a TabLayout with fewer
                                       // than five tabs simply skips the later fields.
                                       for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                                           TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                           if (i == 0) {
                                               // The "all" tab shows its base title with the total
                                               // in brackets, e.g. a total of 12 gives the title
                                               // followed by "(12)".
                                               tab.setText("" + title_list.get(i) + "(" + count_pojo.getAllNum() + ")");
                                           } else if (i == 1) {
                                               // Tab 1 shows the out-review count, matching the
                                               // order in which initFragment added its pages.
                                               tab.setText("" + title_list.get(i) + "(" + count_pojo.getOutExamineNum() + ")");
                                           } else if (i == 2) {
                                               tab.setText("" + title_list.get(i) + "(" + count_pojo.getInExamineNum() + ")");
                                           } else if (i == 3) {
                                               // Tab 3 shows the count awaiting storage; tab 4
                                               // below shows the finished count.
                                               tab.setText("" + title_list.get(i) + "(" + count_pojo.getInNum() + ")");
                                           } else if (i == 4) {
                                               tab.setText("" + title_list.get(i) + "(" + count_pojo.getFinishNum() + ")");
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On any request error, each tab goes back to its plain title
                                   // so no stale count is left showing.
                                   for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                                       TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                       if (i == 0) {
                                           tab.setText("" + title_list.get(i));
                                       } else if (i == 1) {
                                           tab.setText("" + title_list.get(i));
                                       } else if (i == 2) {
                                           tab.setText("" + title_list.get(i));
                                       } else if (i == 3) {
                                           tab.setText("" + title_list.get(i));
                                       } else if (i == 4) {
                                           tab.setText("" + title_list.get(i));
                                       }
                                   }
                               }
                           }
                );
    }
}
