/*
 * Hosts the warehouse transfer (调拨) management screen: a ViewPager with five status tabs, each a
 * GalnoVexWhDiaoBoListFragment, plus a right-hand drawer holding filter inputs. Every fragment
 * receives the same filter_bundle as its arguments, so the drawer's search and reset buttons
 * update that one Bundle in place and then ask the visible fragment to reload. Each filter change,
 * and each successful return from an add, edit or outbound screen, also calls doActionGetCount,
 * which fetches per-status totals in the background and appends them to the tab titles on the main
 * thread. onCreate must wire views first, then seed the filter, then build the fragments, because
 * each later step reads what the earlier one set up.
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
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;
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
 * One View.OnClickListener serves the back button, the add button and the filter title; onClick
 * tells them apart by view id.
 */
public class GalnoVexWhDiaoBoManageListActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView right_title;
    private DrawerLayout mDrawerLayout;
    private TabLayout mTabLayout;
    private BaseViewPager viewPager;
    /**
     * Position i in this list is tab i; refreshes index it with viewPager.getCurrentItem(), so its
     * order must match title_list and the adapter.
     */
    private List<BL_BaseFragment> fragment_list;    //Fragment数据
    /**
     * Holds the bare tab titles; doActionGetCount rebuilds each label from these, so they must
     * never contain the appended counts.
     */
    private List<String> title_list;    //Tab Layout数据
    private TabFragmentAdapter mAdapter;
    private FloatingActionButton fab_add;

    private LinearLayout tunein_layout;
    private EditText tunein_input;
    private ImageView tunein_input_clear;
    private LinearLayout tuneout_layout;
    private EditText tuneout_input;
    private ImageView tuneout_input_clear;
    private EditText no_input;
    private ImageView no_input_clear;
    private TextView filter_applydate_start;
    private TextView filter_applydate_end;
    private Button reset_button;
    private Button search_button;

    /**
     * Shared by reference with all five fragments through setArguments, so it is only ever cleared
     * or overwritten key by key, never replaced after the fragments are built.
     */
    private Bundle filter_bundle = new Bundle();    //筛选条件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_diaobo_query_list);
        // Order matters: initFilter reads the views that initView looks up, and initFragment hands
        // out the bundle that initFilter has just filled.
        initView();
        initFilter();
        initFragment();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_wh_db_manage_title);
        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.module_order_filter);
        right_title.setOnClickListener(this);

        // Only the tune-in filter row is shown; the tune-out field stays hidden, but its text is
        // still copied into the bundle and sent with every count request.
        tunein_layout.setVisibility(View.VISIBLE);
        tuneout_layout.setVisibility(View.GONE);

        //初始化Tablayout标题数量
        doActionGetCount();

        //默认选中第一个Tab
        if(viewPager.getCurrentItem() != 0){
            // Forces the first tab ("all") to be the one shown when the screen opens.
            viewPager.setCurrentItem(0);
        }
    }

    private void initView(){
        tv_center_title = (TextView)findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout)findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView)findViewById(R.id.bl_iha_right_title);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.yy_bmp_wh_adbql_drawer_layout);
        mTabLayout = (TabLayout)findViewById(R.id.yy_bmp_diaobo_idbqc_tablayout);
        viewPager = (BaseViewPager)findViewById(R.id.yy_bmp_diaobo_idbqc_viewpager);
        fab_add = (FloatingActionButton)findViewById(R.id.yy_bmp_diaobo_idbqc_add);

        tunein_layout = (LinearLayout)findViewById(R.id.yy_bmp_diaobo_idblf_tunein_layout);
        tunein_input = (EditText)findViewById(R.id.yy_bmp_diaobo_idblf_tunein);
        tunein_input_clear = (ImageView)findViewById(R.id.yy_bmp_diaobo_idblf_tunein_clear);
        tuneout_layout = (LinearLayout)findViewById(R.id.yy_bmp_diaobo_idblf_tuneout_layout);
        tuneout_input = (EditText)findViewById(R.id.yy_bmp_diaobo_idblf_tuneout);
        tuneout_input_clear = (ImageView)findViewById(R.id.yy_bmp_diaobo_idblf_tuneout_clear);
        no_input = (EditText)findViewById(R.id.yy_bmp_diaobo_idblf_no);
        no_input_clear = (ImageView)findViewById(R.id.yy_bmp_diaobo_idblf_no_clear);

        filter_applydate_start = (TextView)findViewById(R.id.yy_bmp_diaobo_idblf_applydate_start);
        filter_applydate_end = (TextView)findViewById(R.id.yy_bmp_diaobo_idblf_applydate_end);
        // The end-date field stays unclickable until a start date is picked, so the end picker
        // normally has a start date to use as its lower bound.
        filter_applydate_end.setEnabled(false);
        reset_button = (Button)findViewById(R.id.yy_bmp_diaobo_idblf_reset);
        search_button = (Button) findViewById(R.id.yy_bmp_diaobo_idblf_sure);
    }

    private void initFilter(){
        // Defensive only: the field is initialised at declaration, so this branch is normally
        // skipped.
        if(null == filter_bundle){
            filter_bundle = new Bundle();
        }
        // Clearing first and then writing every key means each filter key is present, possibly as
        // an empty string, before any fragment reads the bundle.
        filter_bundle.clear();
        filter_bundle.putString("tuneInLike", tunein_input.getText().toString());
        filter_bundle.putString("tuneOutLike", tuneout_input.getText().toString());
        filter_bundle.putString("applyNo", no_input.getText().toString());
        filter_applydate_end.setEnabled(false);
        filter_bundle.putString("applyDateStart", filter_applydate_start.getText().toString());
        filter_bundle.putString("applyDateEnd", filter_applydate_end.getText().toString());
    }

    private void initListener(){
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
                // Shows the clear icon only while BL_StringUtil.isValidString accepts the text,
                // and hides it otherwise; the tune-out and number watchers below apply the same
                // rule to their own fields.
                if(BL_StringUtil.isValidString(s.toString())){
                    tunein_input_clear.setVisibility(View.VISIBLE);
                }else{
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
                if(BL_StringUtil.isValidString(s.toString())){
                    tuneout_input_clear.setVisibility(View.VISIBLE);
                }else{
                    tuneout_input_clear.setVisibility(View.GONE);
                }
            }
        });
        tunein_input_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the watcher above, which hides the icon too; the explicit
                // hide does the same thing directly.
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
        no_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(BL_StringUtil.isValidString(s.toString())){
                    no_input_clear.setVisibility(View.VISIBLE);
                }else{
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
        filter_applydate_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                Calendar selectedDate = Calendar.getInstance();
                // Calendar months are zero-based, so (2018, 9, 1) is 1 October 2018, the earliest
                // start date the picker allows.
                selectedDate.set(2018,9,1);

                Calendar endDate = Calendar.getInstance();
                // set(y, m, d) changes only the date fields and keeps the current time of day, so
                // the upper bound is "now" on today's date.
                endDate.set(year,month,day);
                //时间选择器
                TimePickerBuilder builder = new TimePickerBuilder(GalnoVexWhDiaoBoManageListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a start date is what unlocks the end-date field that initView
                        // and initFilter disabled.
                        filter_applydate_end.setEnabled(true);
                        filter_applydate_start.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                        // An end date earlier than the new start is cleared so it must be picked again.
                        String end_text = filter_applydate_end.getText().toString();
                        // Both strings are zero-padded yyyy-MM-dd, so string order matches date
                        // order: an end of "2019-03-05" against a new start of "2019-11-01"
                        // compares below zero and is cleared.
                        if (BL_StringUtil.isNotBlank(end_text) && end_text.compareTo(filter_applydate_start.getText().toString()) < 0) {
                            filter_applydate_end.setText("");
                        }
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择开始时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())// 系统当前时间
                        .setRangDate(selectedDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .setDate(Calendar.getInstance());
                // The picker shows only year, month and day, does not close when the user taps
                // outside it, and limits choices to 1 October 2018 through today.
                TimePickerView pickerView = builder.build();
                pickerView.show();
            }
        });
        filter_applydate_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH);
                int day = now.get(Calendar.DAY_OF_MONTH);

                // Defaults to the current moment; if the start text is blank, the allowed range
                // shrinks to today only.
                Calendar selectedDate = Calendar.getInstance();

                Calendar endDate = Calendar.getInstance();
                endDate.set(year,month,day);

                if(BL_StringUtil.isNotBlank(filter_applydate_start.getText().toString())){
                    // The chosen start date becomes the picker's lower bound, so an end date
                    // earlier than the start cannot be picked here.
                    selectedDate.setTime(DateUtil.parseDate(filter_applydate_start.getText().toString(),"yyyy-MM-dd"));
                }
                //时间选择器
                TimePickerBuilder builder = new TimePickerBuilder(GalnoVexWhDiaoBoManageListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the text view is updated here; the bundle is not touched until the
                        // search button copies it over.
                        filter_applydate_end.setText(DateUtil.formatDate(date.getTime(), "yyyy-MM-dd"));
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleText("选择结束时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setDate(Calendar.getInstance())// 系统当前时间
                        .setRangDate(selectedDate,endDate)
                        .setLabel("年","月","日","时","分","秒")
                        .setDate(Calendar.getInstance());
                TimePickerView pickerView = builder.build();
                pickerView.show();
            }
        });
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter is cleared in both the view and the bundle, so the fragments and the
                // next count request see empty filters straight away, without waiting for a
                // search.
                tunein_input.setText("");
                filter_bundle.putString("tuneInLike","");
                tuneout_input.setText("");
                filter_bundle.putString("tuneOutLike","");
                no_input.setText("");
                filter_bundle.putString("applyNo","");
                filter_applydate_start.setText("");
                filter_bundle.putString("applyDateStart","");
                filter_applydate_end.setText("");
                filter_bundle.putString("applyDateEnd","");
                // Re-locks the end date, as at startup, until a new start date is picked.
                filter_applydate_end.setEnabled(false);
                mDrawerLayout.closeDrawers();

                //初始化Tablayout标题数量
                doActionGetCount();
                // Only the visible tab is told to reload here; the other fragments get no refresh
                // call from this handler.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the drawer's current text into the shared bundle; dates are sent as the
                // yyyy-MM-dd strings shown, or empty when unset.
                filter_bundle.putString("tuneInLike",tunein_input.getText().toString());
                filter_bundle.putString("tuneOutLike",tuneout_input.getText().toString());
                filter_bundle.putString("applyNo",no_input.getText().toString());
                filter_bundle.putString("applyDateStart",filter_applydate_start.getText().toString());
                filter_bundle.putString("applyDateEnd",filter_applydate_end.getText().toString());
                mDrawerLayout.closeDrawers();

                //初始化Tablayout标题数量
                doActionGetCount();
                // Counts are requested before the visible fragment reloads, but the two run
                // independently, so the tab labels may update after the list does.
                fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
            }
        });
    }

    private void initFragment(){
        // Builds a new list each call, so this must run once per activity instance; running it
        // twice would hand the adapter a second set of fragments.
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        //全部
        GalnoVexWhDiaoBoListFragment allFragment = new GalnoVexWhDiaoBoListFragment();
        // The fragment code matches the tab position, 0 to 4: all, awaiting approval, approved,
        // shipped but not received, and completed.
        allFragment.setFragmentCode(0);
        // Every fragment gets the same Bundle object, which is why later writes to filter_bundle
        // reach all tabs without calling setArguments again.
        allFragment.setArguments(filter_bundle);
        fragment_list.add(allFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_db_all));

        //待审批
        GalnoVexWhDiaoBoListFragment checkApplyFragment = new GalnoVexWhDiaoBoListFragment();
        checkApplyFragment.setFragmentCode(1);
        checkApplyFragment.setArguments(filter_bundle);
        fragment_list.add(checkApplyFragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_db_wait_approval));

        //已审批（待出库）
        GalnoVexWhDiaoBoListFragment wait_out_Fragment = new GalnoVexWhDiaoBoListFragment();
        wait_out_Fragment.setFragmentCode(2);
        wait_out_Fragment.setArguments(filter_bundle);
        fragment_list.add(wait_out_Fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_db_has_approval));

        //已出库未完成（待入库）
        GalnoVexWhDiaoBoListFragment wait_in_Fragment = new GalnoVexWhDiaoBoListFragment();
        wait_in_Fragment.setFragmentCode(3);
        wait_in_Fragment.setArguments(filter_bundle);
        fragment_list.add(wait_in_Fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_db_out_storage));

        //已完成
        GalnoVexWhDiaoBoListFragment out_sign_Fragment = new GalnoVexWhDiaoBoListFragment();
        out_sign_Fragment.setFragmentCode(4);
        out_sign_Fragment.setArguments(filter_bundle);
        fragment_list.add(out_sign_Fragment);
        title_list.add(getResources().getString(R.string.yy_bmp_wh_db_completed));

        //设置Fragment数据
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragment_list, title_list);
        //设置ViewPager和TabLayout
        viewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page using title_list, which gives the five tabs that
        // doActionGetCount loops over.
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, the add button opens the create screen for a result, and the
        // filter title opens the drawer from the end edge.
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(view.getId() == R.id.yy_bmp_diaobo_idbqc_add){
            // The request code lets onActivityResult tell this result apart and refresh after a
            // new transfer is saved.
            startActivityForResult(new Intent(this, GalnoVexWhDiaoBoAddActivity.class), AppConstant.GOTO_DIAOBO_ADD);
        }else if(view.getId() == R.id.bl_iha_right_title){
            // The check keeps openDrawer from being called again while the drawer is already open.
            if(!mDrawerLayout.isDrawerOpen(Gravity.END)){
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with any of the add, edit or outbound request codes gets the same handling:
        // reload the visible tab and refresh the counts; every other result is ignored.
        if(RESULT_OK == resultCode && AppConstant.GOTO_DIAOBO_ADD == requestCode){
            // This passes "" as the second argument, while the search and reset handlers pass
            // null.
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");

            //初始化Tablayout标题数量
            doActionGetCount();
        }else if(RESULT_OK == resultCode && AppConstant.GOTO_DIAOBO_EDIT == requestCode){
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");

            //初始化Tablayout标题数量
            doActionGetCount();
        }else if(RESULT_OK == resultCode && AppConstant.GOTO_DIAOBO_OUT == requestCode){
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, "");

            //初始化Tablayout标题数量
            doActionGetCount();
        }
    }

    @SuppressLint("CheckResult")
    public void doActionGetCount(){
        // Sends the same filters as the lists with a fixed page of limit 10 and offset 0; a filter
        // missing from the bundle is sent as "".
        Map<String ,String> bodyInput = new HashMap<>();
        bodyInput.put("limit", "10");
        bodyInput.put("offset", "0");
        bodyInput.put("tuneInLike", filter_bundle.getString("tuneInLike", ""));
        bodyInput.put("tuneOutLike", filter_bundle.getString("tuneOutLike", ""));
        bodyInput.put("applyNo", filter_bundle.getString("applyNo", ""));
        bodyInput.put("applyDateStart", filter_bundle.getString("applyDateStart", ""));
        bodyInput.put("applyDateEnd", filter_bundle.getString("applyDateEnd", ""));
        // The cookie and role strings stored by BL_SpUtil go with the request; the call runs on a
        // new thread, and its result is handled on the main thread, where tab labels may be
        // changed.
        NetRetrofit.getInstance(GalnoVexWhDiaoBoManageListActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getWhDiaoBoMaintainListCount(
                        BL_SpUtil.getString(GalnoVexWhDiaoBoManageListActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexWhDiaoBoManageListActivity.this, "approle"),
                        bodyInput)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyWhDiaoBoListCountPojo>() {
                               @Override
                               public void accept(YyWhDiaoBoListCountPojo result) throws Exception {
                                   // A null result leaves the tab labels as they were.
                                   if(null != result){
                                       // Maps each tab position to its count field; for example,
                                       // with getCheckNum() returning 7, tab 1 reads its bare
                                       // title followed by "(7)".
                                       for(int i = 0; i < mTabLayout.getTabCount(); i++){
                                           TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                           if(i == 0){
                                               tab.setText(title_list.get(i) + "(" + result.getAllNum() + ")");
                                           }else if(i == 1){
                                               tab.setText(title_list.get(i) + "(" + result.getCheckNum() + ")");
                                           }else if(i == 2){
                                               tab.setText(title_list.get(i) + "(" + result.getOutNum() + ")");
                                           } else if (i == 3) {
                                               tab.setText(title_list.get(i) + "(" + result.getInNum() + ")");
                                           }else if(i == 4){
                                               tab.setText(title_list.get(i) + "(" + result.getFinishNum() + ")");
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure every tab goes back to its bare title, so counts
                                   // from an earlier filter are not left showing.
                                   for(int i = 0; i < mTabLayout.getTabCount(); i++){
                                       TabLayout.Tab tab = mTabLayout.getTabAt(i);
                                       if(i == 0){
                                           tab.setText("" + title_list.get(i));
                                       }else if(i == 1){
                                           tab.setText("" + title_list.get(i));
                                       }else if(i == 2){
                                           tab.setText("" + title_list.get(i));
                                       } else if (i == 3) {
                                           tab.setText("" + title_list.get(i));
                                       }else if(i == 4){
                                           tab.setText("" + title_list.get(i));
                                       }
                                   }
                               }
                           }
                );
    }
}
