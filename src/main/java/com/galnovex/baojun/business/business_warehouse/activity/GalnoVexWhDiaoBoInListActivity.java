/*
 * Shows transfer-in documents in two pages, pending and stored, under a tab strip, with a filter
 * drawer on the right. onCreate binds the views, fills filter_bundle from the filter inputs, and
 * builds both list fragments with that bundle as their arguments. It then wires the listeners and
 * fetches the per-tab counts. The search and reset buttons write the drawer inputs into
 * filter_bundle, close the drawer, request counts again through doActionGetCount and ask only the
 * visible fragment to refresh. doActionGetCount adds the server's counts to the tab titles, or
 * restores the plain titles when the request fails.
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
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.fragment.GalnoVexWhDiaoBoListFragment;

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
 * 调拨入库：待入库 已入库 分页展示界面
 */
public class GalnoVexWhDiaoBoInListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private RelativeLayout left_back;
    private TextView tv_center_title, right_title;

    private DrawerLayout mDrawerLayout;                         //筛选DrawerLayout

    private TabLayout mTabLayout;
    private BaseViewPager viewPager;
    /**
     * Pages come from fragment_list in order, so a page index is also the index of its tab and of
     * its entry in title_list.
     */
    private MainFragmentPagerAdapter mAdapter;
    private List<BL_BaseFragment> fragment_list;
    /**
     * Holds the bare tab titles; doActionGetCount rebuilds each label from these, so counts never
     * pile up on top of earlier counts.
     */
    private List<String> title_list;                            //标题
    /**
     * Holds the keys tuneInLike, tuneOutLike, applyNo, applyDateStart and applyDateEnd. The same
     * object is passed to both fragments through setArguments and is read by doActionGetCount, so
     * search and reset write into it in place instead of creating a new bundle.
     */
    private Bundle filter_bundle = new Bundle();

    private LinearLayout tunein_layout, tuneout_layout;         //调入人 调出人筛选条件布局
    private EditText tunein_input, tuneout_input, no_input;     //调入人 调出人 单据号输入框
    private ImageView tunein_input_clear, tuneout_input_clear, no_input_clear;    //调入人 调出人 单据号输入框清除按钮
    private TextView filter_applydate_start, filter_applydate_end;  //申请日期
    private Button reset_button, search_button;                 //重置 搜索按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_in_list);

        // Order matters here. initView must run first because initFilter reads the input views.
        // initFragment must run before doActionGetCount and the tab selection below, because both
        // use the tabs' custom views and title_list.
        initView();
        initFilter();
        initFragment();
        initListener();
        // The header's back area and its right-side filter title are both sent to this activity's
        // onClick.
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_wh_diaobo_in_title);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        // Only the transfer-out person filter row is shown. The hidden transfer-in input's text is
        // still written into filter_bundle by initFilter and by search.
        tunein_layout.setVisibility(View.GONE);
        tuneout_layout.setVisibility(View.VISIBLE);

        doActionGetCount();

        // The selection listener is added only after setupWithViewPager, so no selection callback
        // arrives if page 0 is already current. Calling onTabSelected directly marks tab 0's image
        // and title as selected. If another page is current, switching to page 0 makes TabLayout
        // deliver the callback itself.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(mTabLayout.getTabAt(0));
        }
    }

    /**
     * Looks up every view this screen uses. The end date view starts disabled, so an end date can
     * only be picked after a start date has been chosen.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_wh_adbil_drawer_layout);

        mTabLayout = (TabLayout) findViewById(R.id.yy_bmp_wh_idbic_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_wh_idbic_viewpager);
        tunein_layout = (LinearLayout) findViewById(R.id.yy_bmp_diaobo_idblf_tunein_layout);
        tunein_input = (EditText) findViewById(R.id.yy_bmp_diaobo_idblf_tunein);
        tunein_input_clear = (ImageView) findViewById(R.id.yy_bmp_diaobo_idblf_tunein_clear);
        tuneout_layout = (LinearLayout) findViewById(R.id.yy_bmp_diaobo_idblf_tuneout_layout);
        tuneout_input = (EditText) findViewById(R.id.yy_bmp_diaobo_idblf_tuneout);
        tuneout_input_clear = (ImageView) findViewById(R.id.yy_bmp_diaobo_idblf_tuneout_clear);
        no_input = (EditText) findViewById(R.id.yy_bmp_diaobo_idblf_no);
        no_input_clear = (ImageView) findViewById(R.id.yy_bmp_diaobo_idblf_no_clear);
        filter_applydate_start = (TextView) findViewById(R.id.yy_bmp_diaobo_idblf_applydate_start);
        filter_applydate_end = (TextView) findViewById(R.id.yy_bmp_diaobo_idblf_applydate_end);
        filter_applydate_end.setEnabled(false);
        reset_button = (Button) findViewById(R.id.yy_bmp_diaobo_idblf_reset);
        search_button = (Button) findViewById(R.id.yy_bmp_diaobo_idblf_sure);
    }

    /**
     * Fills filter_bundle from the current text of each filter view. clear() first drops any keys
     * left from earlier calls, so the bundle holds exactly the five filter keys afterwards.
     */
    private void initFilter() {
        if (filter_bundle == null) {
            filter_bundle = new Bundle();
        }
        filter_bundle.clear();
        filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
        filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
        filter_bundle.putString("applyNo", no_input.getText().toString());
        filter_applydate_end.setEnabled(false);
        filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
        filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
    }

    /**
     * Each of the three text inputs shows its clear icon only while BL_StringUtil.isValidString
     * accepts its text. Each clear icon empties its input and hides itself. None of these
     * listeners touch filter_bundle, so typed values reach it only when search is pressed.
     */
    private void initListener() {
        tunein_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (BL_StringUtil.isValidString(s.toString())) {
                    tunein_input_clear.setVisibility(View.VISIBLE);
                } else {
                    tunein_input_clear.setVisibility(View.GONE);
                }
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
        tunein_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged, which hides the icon; the
                // explicit GONE keeps it hidden whatever isValidString returns for an empty
                // string.
                tunein_input.setText("");
                tunein_input_clear.setVisibility(View.GONE);
            }
        });
        tuneout_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuneout_input.setText("");
                tuneout_input_clear.setVisibility(View.GONE);
            }
        });

        // 单据号输入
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
        // 申请开始日期点击
        filter_applydate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows dates from a fixed lower bound up to today. end becomes today
                // because set replaces only the year, month and day of a Calendar that already
                // holds the current moment.
                Calendar today_calendar = Calendar.getInstance();
                int now_year = today_calendar.get(Calendar.YEAR);
                int now_month = today_calendar.get(Calendar.MONTH);
                int now_dayOfMonth = today_calendar.get(Calendar.DATE);

                Calendar start = Calendar.getInstance();
                start.set(2018, 9, 1);

                Calendar end = Calendar.getInstance();
                end.set(now_year, now_month, now_dayOfMonth);

                // setType turns on only the year, month and day columns. The picked date is stored
                // as yyyy-MM-dd text, the same form that is sent to the server and compared below.
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhDiaoBoInListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A start date now exists, so the end date picker is unlocked.
                        filter_applydate_end.setEnabled(true);
                        filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                        // An end date earlier than the new start is cleared so it must be picked again.
                        String end_text = filter_applydate_end.getText().toString();
                        // Plain string comparison is enough here because yyyy-MM-dd is fixed-width
                        // and zero-padded, so text order equals date order. An end date equal to
                        // the new start is kept.
                        if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
                            filter_applydate_end.setText("");
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定").setTitleText("选择开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())
                        .build();
                pvTime.show();
            }
        });

        // 申请结束日期点击
        filter_applydate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is the chosen start date when one is set, otherwise the current
                // moment. This way the picker never offers an end date before the start. The upper
                // bound is today.
                Calendar today_calendar = Calendar.getInstance();
                int now_year = today_calendar.get(Calendar.YEAR);
                int now_month = today_calendar.get(Calendar.MONTH);
                int now_dayOfMonth = today_calendar.get(Calendar.DATE);

                Calendar start = Calendar.getInstance();

                Calendar end = Calendar.getInstance();
                end.set(now_year, now_month, now_dayOfMonth);


                // Parses with the same pattern the start picker uses to format, so the text
                // written there reads back as the same day.
                if (BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())) {
                    start.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(), "yyyy-MM-dd"));
                }
                TimePickerView pvTime = new TimePickerBuilder(GalnoVexWhDiaoBoInListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // No order check is needed here, because the picker range already excludes
                        // days before the start date.
                        filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                        .setSubmitText("确定").setTitleText("选择结束时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())
                        .setRangDate(start, end)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(Calendar.getInstance())
                        .build();
                pvTime.show();
            }
        });

        // 重置按钮
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears each view together with its matching bundle key, so filter_bundle matches
                // the empty inputs right away without pressing search.
                tunein_input.setText("");
                filter_bundle.putString("tuneInLike", "");
                tuneout_input.setText("");
                filter_bundle.putString("tuneOutLike", "");
                no_input.setText("");
                filter_bundle.putString("applyNo", "");
                filter_applydate_start.setText("");
                filter_bundle.putString("applyDateStart", "");
                filter_applydate_end.setText("");
                filter_bundle.putString("applyDateEnd", "");
                // With no start date left, the end date picker is locked again until a new start
                // is picked.
                filter_applydate_end.setEnabled(false);

                mDrawerLayout.closeDrawers();

                // Counts are fetched again with the cleared filter. Only the fragment on the
                // current page is told to reload, with BL_FRAGMENT_REFRESH_ALL.
                doActionGetCount();
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });

        // 查询按钮
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the text of all five filter views into filter_bundle as it stands. This
                // includes the hidden transfer-in field and an end date that may be empty.
                filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
                filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
                filter_bundle.putString("applyNo", no_input.getText().toString());
                filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
                filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());

                mDrawerLayout.closeDrawers();

                // Same refresh sequence as reset: counts for both tabs, then a full reload of the
                // visible page only.
                doActionGetCount();
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
    }

    /**
     * 初始化分页Fragment
     */
    private void initFragment() {

        // Builds two instances of the same list fragment class, told apart only by the value
        // passed to setFragmentCode. Both receive filter_bundle as their arguments.
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        //待入库ui
        GalnoVexWhDiaoBoListFragment yyBmpToouBeInterStoreFragment = new GalnoVexWhDiaoBoListFragment();
        yyBmpToouBeInterStoreFragment.setFragmentCode(5);
        yyBmpToouBeInterStoreFragment.setArguments(filter_bundle);
        fragment_list.add(yyBmpToouBeInterStoreFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_maintain_waitin));

        //已入库ui
        GalnoVexWhDiaoBoListFragment yyBmpToouInterStoredFragment = new GalnoVexWhDiaoBoListFragment();
        yyBmpToouInterStoredFragment.setFragmentCode(6);
        yyBmpToouInterStoredFragment.setArguments(filter_bundle);
        fragment_list.add(yyBmpToouInterStoredFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_maintain_completed));

        // setupWithViewPager creates one tab per adapter page. Tab 0 is the pending page and tab 1
        // the stored page, in the order the fragments were added.
        mAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(viewPager);

        // Gives each tab the custom view from library_base_item_head_tab. onTabSelected,
        // onTabUnselected and doActionGetCount all look up views inside it, so this loop must
        // finish before any of them runs; otherwise getCustomView would return nothing to search.
        for (int index = 0; index < mTabLayout.getTabCount(); index++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            TextView title = (TextView) customView.findViewById(R.id.library_base_tv_item_head_tab_title);
            title.setText(title_list.get(index));
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            tab.setCustomView(customView);
        }
        // Registered only after the tabs and their custom views exist.
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that ButtonUtils.isFastDoubleClick reports as coming too soon after the
        // last one. Back closes the activity. The filter title opens the drawer at the end edge
        // unless it is already open.
        if (ButtonUtils.isFastDoubleClick()){
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            if(!mDrawerLayout.isDrawerOpen(Gravity.END)){
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from a screen started with GOTO_DIAOBO_IN triggers a reload of
        // the current page and new counts; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.GOTO_DIAOBO_IN) {
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");

                doActionGetCount();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the image and the title in the tab's custom view as selected, so their
        // selected-state look applies; onTabUnselected clears the same two flags.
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

    @SuppressLint("CheckResult")
    public void doActionGetCount() {
        // Asks the server for the number of pending and stored documents under the current filter.
        // Any key missing from filter_bundle is sent as an empty string. limit is fixed at 10 and
        // offset at 0.
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("offset", "0");
        map.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        map.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        map.put("applyNo", filter_bundle.getString("applyNo", ""));
        map.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        map.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));

        // The request carries the cookie and approle strings stored through BL_SpUtil. It runs on
        // a new thread, and results arrive on the main thread so the tab views can be changed
        // directly.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhDiaoBoMaintainListCount(BL_SpUtil.getString(this, "cookie")
                        , BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoListCountPojo>() {
                    @Override
                    public void accept(YyWhDiaoBoListCountPojo result) throws Exception {
                        // On success each tab label becomes its bare title plus the count in
                        // parentheses. For example, title T with pendingNum 3 gives T(3), and
                        // stored tab title S with storedNum 0 gives S(0). A null result leaves the
                        // labels unchanged.
                        if (result != null) {
                            for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                                TextView title = (TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                                if (index == 0) {
                                    title.setText(title_list.get(index) + "(" + result.getPendingNum() + ")");
                                } else if (index == 1) {
                                    title.setText(title_list.get(index) + "(" + result.getStoredNum() + ")");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any error both labels go back to their bare titles, so counts from an
                        // earlier filter are not left on screen.
                        for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                            TextView title = (TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                            if (index == 0) {
                                title.setText("" + title_list.get(0));
                            } else if (index == 1) {
                                title.setText("" + title_list.get(1));
                            }
                        }
                    }
                });
    }
}
