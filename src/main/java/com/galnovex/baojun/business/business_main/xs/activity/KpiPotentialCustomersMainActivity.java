/*
 * Shows a potential-customers KPI screen: a line chart filled by a network request, plus four tab
 * pages, all filtered by the same month, car series, sales consultant and monthly or cumulative
 * mode. onCreate reads the starting filters from the launching intent, then binds views, builds
 * the tabs and dialogs, and issues the first chart request. That order matters because each step
 * reads fields the previous one set. Each filter change updates the shared fields or the month
 * label, re-requests the chart only in monthly mode, and asks the page now shown to reload. The
 * public getters expose those shared filter values, with the month converted from its displayed
 * form to yyyy-MM.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleRateBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiPotentialCustomersMonthChildFragment;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseConsultant;
import com.galnovex.baojun.business.business_main.xs.popup.DialogHelpTips;
import com.galnovex.baojun.business.business_main.xs.util.LineChartUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The three filter labels are handled by onClick in this class; the back button, help icon, both
 * dialogs and the radio group use anonymous listeners set up in initListener.
 */
public class KpiPotentialCustomersMainActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back, help_layout;
    private ImageView help_image_view;
    private RadioGroup moduleAppTabPotentialCustomersRg;
    private RadioButton moduleAppTabPotentialCustomersMonth, moduleAppTabPotentialCustomersCumulative;
    private TabLayout mTabLayout;
    /**
     * The month label's text is what getSelectTimeText reads back for every request, so it, not
     * current_select_time, holds the selected month after startup.
     */
    private TextView moduleAppReportSelectTime, moduleAppTabPotentialCustomersIntentionVehicle, moduleAppReportSalesConsultant;
    private ViewPager mViewPager;
    /**
     * Four child pages in tab order; list index, fragment code and ViewPager position match, so
     * mViewPager.getCurrentItem() picks the page to refresh.
     */
    private List<BL_BaseFragment> mFragmentList;
    private String current_select_time = "";//当前选择的月份
    /**
     * Sent as seriesId in the chart request through getIntentionVehicleText; overwritten from the
     * intent in onCreate and by the car model dialog.
     */
    private String current_intention_vehicle = "";//当前选择的意向车型
    private String current_sales_consultant = "";//当前选择的销售顾问
    private LineChart lineChart;
    /**
     * Rebuilt with five points on each response that has rows, and cleared when a response has
     * none.
     */
    private List<Map<String, Object>> listChartData;
    private DialogChooseCarModel dialogChooseCarModel;
    private DialogChooseConsultant dialogChooseConsultant;
    /**
     * Sent as the mark parameter; the dialogs and the month picker compare it with "2" to decide
     * whether to re-request the chart.
     */
    private String current_mark_type = "2";// 1 累计 2月度
    private String intention_vehicle_name = "", sales_consultant_name = "";

    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_potential_customers_main);
        // Must run first, since the tab, listener and chart steps all use the view fields it
        // fills.
        initView();
        tv_center_title.setText(getString(R.string.module_app_tab_potential_customers_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(this, R.mipmap.bl_icon_iha_right_help));

        //接收主页面传递过来的数据
        current_select_time = getIntent().getStringExtra("current_select_time");// 当前选中的月
        current_intention_vehicle = getIntent().getStringExtra("current_select_seriesId");// 当前选中的意向车型
        current_sales_consultant = getIntent().getStringExtra("current_select_empNo");// 当前选中的销售顾问
        intention_vehicle_name = getIntent().getStringExtra("current_select_seriesNames");// 当前选中的意向车型
        sales_consultant_name = getIntent().getStringExtra("current_select_empNoNames");// 当前选中的销售顾问
        //初始化
        listChartData = new ArrayList<>();
        // Chart styling is applied once here; later responses only supply data through
        // LineChartUtils.showLineChart.
        LineChartUtils.initChart(lineChart);
        // Must follow the intent reads because it writes the received month and names into the
        // filter labels.
        initTab();
        // Must also follow the intent reads, because the two choice dialogs are built with the
        // current series id and employee number.
        initListener();
        // 请求列表数据
        doActionGetData();
    }

    private void initView() {
        lineChart = (LineChart) findViewById(R.id.potential_customers_line_chart);
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = (ImageView) findViewById(R.id.bl_iha_right_help_img);
        moduleAppTabPotentialCustomersRg = (RadioGroup) findViewById(R.id.module_app_tab_potential_customers_rg);
        moduleAppTabPotentialCustomersMonth = (RadioButton) findViewById(R.id.module_app_tab_potential_customers_month);
        moduleAppTabPotentialCustomersCumulative = (RadioButton) findViewById(R.id.module_app_tab_potential_customers_cumulative);
        mTabLayout = (TabLayout) findViewById(R.id.kpi_tab_layout);
        moduleAppReportSelectTime = (TextView) findViewById(R.id.module_app_report_select_time);
        moduleAppTabPotentialCustomersIntentionVehicle = (TextView) findViewById(R.id.module_app_tab_potential_customers_intention_vehicle);
        moduleAppReportSalesConsultant = (TextView) findViewById(R.id.module_app_report_sales_consultant);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initTab() {
        moduleAppReportSelectTime.setText(current_select_time);
        // A null or blank name falls back to the placeholder title string instead of showing an
        // empty label.
        moduleAppTabPotentialCustomersIntentionVehicle.setText(BL_StringUtil.isNotBlank(intention_vehicle_name) ? intention_vehicle_name : getString(R.string.module_app_report_intention_vehicle));
        moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(sales_consultant_name) ? sales_consultant_name : getString(R.string.module_app_report_sales_consultant));
        mFragmentList = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add(getString(R.string.module_app_tab_effective_passenger_flow));
        title.add(getString(R.string.module_app_tab_intention_level));
        title.add(getString(R.string.module_app_tab_intention_car_title));
        title.add(getString(R.string.module_app_tab_rearrival_rate));

        // Tabs are added in the same order as the titles and the fragments below, so title i, tab
        // i and fragment code i describe the same page.
        mTabLayout.addTab(mTabLayout.newTab().setText(title.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(title.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(title.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(title.get(3)));

        KpiPotentialCustomersMonthChildFragment fragment1 = new KpiPotentialCustomersMonthChildFragment();
        fragment1.setFragmentCode(0);
        mFragmentList.add(fragment1);
        KpiPotentialCustomersMonthChildFragment fragment2 = new KpiPotentialCustomersMonthChildFragment();
        fragment2.setFragmentCode(1);
        mFragmentList.add(fragment2);
        KpiPotentialCustomersMonthChildFragment fragment3 = new KpiPotentialCustomersMonthChildFragment();
        fragment3.setFragmentCode(2);
        mFragmentList.add(fragment3);
        KpiPotentialCustomersMonthChildFragment fragment4 = new KpiPotentialCustomersMonthChildFragment();
        fragment4.setFragmentCode(3);
        mFragmentList.add(fragment4);

        // The adapter gets the same title list, which keeps page titles aligned with the fragment
        // list.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager); //Tab与ViewPager绑定在一起
    }

    private void initListener() {
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KpiPotentialCustomersMainActivity.this.finish();
            }
        });
        help_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出界面
                new DialogHelpTips(KpiPotentialCustomersMainActivity.this, (int) (nowwidth * 0.9), WindowManager.LayoutParams.WRAP_CONTENT, "potentialCustomersList", getString(R.string.module_app_tab_potential_customers_title)).show();
            }
        });
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabPotentialCustomersIntentionVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);
        // Both dialogs are created once here and shown again on each label click, sized to 80
        // percent of nowwidth.
        dialogChooseCarModel = new DialogChooseCarModel(this, (int) (nowwidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT,
                current_intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int currentCode, String id, String name, boolean isSelectAll) {
                // Only the confirm code changes state; any other code leaves the filters and data
                // as they were.
                if (currentCode == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE) {
                    // Stored before the requests below, because doActionGetData reads it through
                    // getIntentionVehicleText.
                    current_intention_vehicle = id;
                    // A select-all choice shows the batch label rather than a single name.
                    if (isSelectAll) {
                        moduleAppTabPotentialCustomersIntentionVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        moduleAppTabPotentialCustomersIntentionVehicle.setText(BL_StringUtil.isNotBlank(name) ? name : getString(R.string.module_app_report_intention_vehicle));
                    }
                    if (getMarkType().equals("2")) {
                        doActionGetData();//月度时才请求线型图数据
                    }
                    // Only the page at the current ViewPager position is told to refresh here.
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);//请求主体数据
                }
            }
        });
        dialogChooseConsultant = new DialogChooseConsultant(this, (int) (nowwidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT, current_sales_consultant,
                new DialogChooseConsultant.ItemClickListener() {
                    @Override
                    public void itemOnClick(int currentCode, String empNo, String empName, boolean isSelectAll) {
                        if (currentCode == DialogChooseConsultant.DIALOG_CHOOSE_CONSULTANT_SURE) {
                            // Same flow as the car model dialog: store the employee number first,
                            // update the label, then request chart and page data.
                            current_sales_consultant = empNo;
                            if (isSelectAll) {
                                moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                            } else {
                                moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(empName) ? empName : getString(R.string.module_app_report_sales_consultant));
                            }
                            if (getMarkType().equals("2")) {
                                doActionGetData();//月度时才请求线型图数据
                            }
                            mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);//请求主体数据
                        }
                    }
                });
        moduleAppTabPotentialCustomersRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                // Monthly mode is set before requesting, so the request carries mark 2. Cumulative
                // mode only reloads the page, and nothing here clears the last monthly chart.
                if (radioButtonId == R.id.module_app_tab_potential_customers_month) {//月度
                    current_mark_type = "2";
                    doActionGetData();
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);//请求主体数据
                } else if (radioButtonId == R.id.module_app_tab_potential_customers_cumulative) {
                    current_mark_type = "1";
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);//请求主体数据
                }
            }

        });
    }

    @SuppressLint("CheckResult")
    private void doActionGetData() {

        // Shown before the request; both onNext and onFail close it.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // All four parameters come from the getters, so each request uses the month label and the
        // latest dialog choices.
        params.put("time", getSelectTimeText());
        params.put("empNo", getSalesConsultantText());
        params.put("seriesId", getIntentionVehicleText());
        params.put("mark", getMarkType());
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // chart and dialogs can be changed; cookie and approle are read from sp.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getShopRate(sp.getString("cookie", ""), sp.getString("approle", ""), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>() {
                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> result) {
                        // The loading dialog is closed before the checks, so a null or empty
                        // result still dismisses it; an empty list clears the previous chart.
                        closeLoadingDialog();
                        if (result != null) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Only the first row is used; any further rows are ignored.
                                KpiSaleRateBean tempBean = result.getData().get(0);
                                listChartData.clear();
                                // The chart gets five points, with a blank zero point at each end
                                // around the three real counts. For example, counts of 5, 8 and 12
                                // give values 0, 5, 8, 12, 0.
                                Map<String, Object> empty = new HashMap<>();
                                empty.put("name", "");
                                empty.put("value", 0f);
                                listChartData.add(empty);
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("name", DateUtil.getTbDate(getSelectTimeText()));// 去年的时间
                                map1.put("value", tempBean.getLASTYEAR());// 去年的数量
                                listChartData.add(map1);
                                Map<String, Object> map2 = new HashMap<>();
                                map2.put("name", DateUtil.getHbDate(getSelectTimeText()));// 上个月的时间
                                map2.put("value", tempBean.getLASTMONTH());// 上个月的数量
                                listChartData.add(map2);
                                Map<String, Object> map3 = new HashMap<>();
                                // The current point is labelled with the same yyyy-MM text that
                                // was sent in the request.
                                map3.put("name", getSelectTimeText());// 当月时间
                                map3.put("value", tempBean.getNOWNUM());// 当月数量
                                listChartData.add(map3);
                                Map<String, Object> empty1 = new HashMap<>();
                                empty1.put("name", "");
                                empty1.put("value", 0f);
                                listChartData.add(empty1);
                                LineChartUtils.showLineChart(getApplicationContext(), lineChart, listChartData, "", ContextCompat.getColor(getApplicationContext(), R.color.kpi_color_line_bg));
                            } else {
                                // With no rows, both the stored points and the drawn chart are
                                // cleared, so the previous line does not stay on screen.
                                listChartData.clear();
                                lineChart.clear();
                            }
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // Shows the error message in a centered dialog 70 percent of nowwidth
                        // wide.
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(KpiPotentialCustomersMainActivity.this, (int) (nowwidth * 0.7), WindowManager.LayoutParams.WRAP_CONTENT, e.getMessage());
                        dialog.show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The time label opens a year-month picker; the other two labels show the dialogs built in
        // initListener.
        if (v.getId() == R.id.module_app_report_select_time) {
            Calendar nowTime = Calendar.getInstance();
            int curYear = nowTime.get(Calendar.YEAR);
            int curMonth = nowTime.get(Calendar.MONTH);

            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so the 9 passed here names the tenth month; this is
            // the earliest month the picker allows.
            startDate.set(2018, 9, 1);
            Calendar endDate = Calendar.getInstance();
            // The latest selectable month is the current one, set to its first day.
            endDate.set(curYear, curMonth, 1);
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Written in the yyyy年MM月 pattern that getSelectTimeText parses, and written
                    // before the request so the new month is sent; current_select_time is not
                    // updated.
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));
                    if (getMarkType().equals("2")) {
                        doActionGetData();//月度时才请求线型图数据
                    }
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);//请求主体数据
                }
            }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择月份")//标题
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(Calendar.getInstance())// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.setDate(Calendar.getInstance());//弹出选择器前重新设置为当前时间
            pvTime.show();
        } else if (v.getId() == R.id.module_app_tab_potential_customers_intention_vehicle) {
            dialogChooseCarModel.show();
        } else if (v.getId() == R.id.module_app_report_sales_consultant) {
            dialogChooseConsultant.show();
        }
    }

    public String getSelectTimeText() {
        // A label in the yyyy年MM月 form is parsed and reformatted to the same year and month as
        // yyyy-MM. A blank label yields the current month in yyyy-MM.
        String timeStr = moduleAppReportSelectTime.getText().toString();
        return BL_StringUtil.isBlank(timeStr) ? DateUtil.formatDate(new Date().getTime(), "yyyy-MM") : DateUtil.formatDate(DateUtil.parseDate(timeStr, "yyyy年MM月").getTime(), "yyyy-MM");
    }

    /**
     * Returns the series id last stored from the intent or the car model dialog; it is null if the
     * intent lacked the extra and no choice was confirmed.
     */
    public String getIntentionVehicleText() {
        return current_intention_vehicle;
    }

    /**
     * Returns the employee number last stored from the intent or the consultant dialog, with the
     * same null case as the series id.
     */
    public String getSalesConsultantText() {
        return current_sales_consultant;
    }

    /**
     * Returns "1" or "2"; it starts at "2" and changes only through the radio group.
     */
    public String getMarkType() {
        return current_mark_type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this);
    }
}
