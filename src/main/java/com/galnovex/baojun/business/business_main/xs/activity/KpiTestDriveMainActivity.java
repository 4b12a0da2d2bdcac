/*
 * Shows a test-drive KPI screen: a line chart of the selected month's figure against two
 * comparison periods, plus two tab pages for the test-drive rate and the test-drive trading rate.
 * The month, series and consultant filters come in as intent extras in onCreate and can be changed
 * later through a month picker and two choice dialogs. Each filter change first writes the new
 * value into its label or field, then calls doActionGetData, which reads the filters back through
 * the public getters, and then calls refreshLayout on the fragment now shown. The ViewPager and
 * RadioGroup listeners keep the checked tab and the shown page in step.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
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
import com.galnovex.baojun.business.business_main.xs.fragment.KpiTrialDrivingRateFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiTrialDrivingTradingRateFragment;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseConsultant;
import com.galnovex.baojun.business.business_main.xs.popup.DialogHelpTips;
import com.galnovex.baojun.business.business_main.xs.util.LineChartUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试驾模块
 */
public class KpiTestDriveMainActivity extends BL_BaseActivity implements View.OnClickListener {
    //标题栏
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RelativeLayout help_layout;
    private ImageView help_image_view;
    //tab
    private RadioGroup moduleAppTabTestDriveRg;
    private RadioButton moduleAppTabTrialDrivingRate;
    private RadioButton moduleAppTabTrialDrivingTradingRate;
    /**
     * Its text is where the selected month is kept: getSelectTimeText parses it for every request
     * and for the chart labels.
     */
    private TextView moduleAppReportSelectTime;
    /**
     * Shows the chosen series name, the batch text when all were chosen, or the layout's default
     * text.
     */
    private TextView moduleAppTabTestDriveVehicle;
    private TextView moduleAppReportSalesConsultant;
    //碎片控件和adapter
    private List<BL_BaseFragment> mFragmentList;
    private ViewPager mViewPager;
    private MainFragmentPagerAdapter adapter;

    //弹出dialog
    private DialogChooseCarModel dialogChooseCarModel;
    private DialogChooseConsultant dialogChooseConsultant;

    //line表
    private LineChart lineChart;

    /**
     * Set from the intent in onCreate. The month that is later shown and sent is read from
     * moduleAppReportSelectTime's text, not from this field, so a picker selection leaves this
     * field unchanged.
     */
    private String current_select_time = "";
    //意向车型
    private String intention_vehicle = "";
    //销售顾问code
    private String sales_consultant = "";

    /**
     * Chart points, rebuilt on each non-empty response as maps with the keys name and value, which
     * are passed to LineChartUtils.showLineChart.
     */
    private List<Map<String, Object>> listChartData;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_test_drive_main);

        // initView must run first, because every later line in onCreate uses the views it looks
        // up.
        initView();

        tv_center_title.setText(getString(R.string.module_app_trial_driving_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(KpiTestDriveMainActivity.this,R.mipmap.bl_icon_iha_right_help));

        // The month label is filled straight from the extra. getSelectTimeText later parses this
        // text with the pattern yyyy年MM月, and a blank label makes it fall back to the current
        // month.
        current_select_time = this.getIntent().getStringExtra("current_select_time");
        moduleAppReportSelectTime.setText(current_select_time);
        // The seriesId and empNo extras become the first filter values and are also passed to the
        // two dialog constructors below.
        intention_vehicle = this.getIntent().getStringExtra("current_select_seriesId");
        sales_consultant = this.getIntent().getStringExtra("current_select_empNo");
        // Each label keeps its layout text unless a non-blank display name came with the intent.
        if(BL_StringUtil.isNotBlank(this.getIntent().getStringExtra("current_select_seriesNames"))){
            moduleAppTabTestDriveVehicle.setText(this.getIntent().getStringExtra("current_select_seriesNames"));
        }
        if(BL_StringUtil.isNotBlank(this.getIntent().getStringExtra("current_select_empNoNames"))){
            moduleAppReportSalesConsultant.setText(this.getIntent().getStringExtra("current_select_empNoNames"));
        }
        // Both choice dialogs are built once here, 80% of nowwidth wide, and the same instance is
        // shown on every tap.
        dialogChooseCarModel = new DialogChooseCarModel(this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT,intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int clickType,String id,String name,boolean isAll) {
                // Only the confirm click type acts; any other type leaves the label, the filter
                // and the data unchanged. With isAll set, the label shows the batch text;
                // otherwise a blank name falls back to the default vehicle text.
                if(clickType == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE){
                    if(isAll){
                        moduleAppTabTestDriveVehicle.setText(KpiTestDriveMainActivity.this.getString(R.string.module_app_choose_dialog_batch_yes));
                    }
                    else{
                        moduleAppTabTestDriveVehicle.setText(!BL_StringUtil.isNotBlank(name) ? KpiTestDriveMainActivity.this.getString(R.string.module_app_tab_test_drive_vehicle) : name);
                    }
                    // The field has to be set before doActionGetData, which reads it through
                    // getIntentionVehicleText for the seriesId parameter.
                    intention_vehicle = id;

                    //当选择的时候重新刷新数据
                    doActionGetData();
                    // Only the page now shown gets refreshLayout; the other fragment in
                    // mFragmentList is not told of the change here.
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
                }
            }
        });

        dialogChooseConsultant = new DialogChooseConsultant(this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT,sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int clickType,String id,String name,boolean isAll) {
                if(clickType == DialogChooseConsultant.DIALOG_CHOOSE_CONSULTANT_SURE){
                    // The id must be stored before doActionGetData, which sends it as empNo
                    // through getSalesConsultantText.
                    sales_consultant = id;
                    if(isAll){
                        moduleAppReportSalesConsultant.setText(KpiTestDriveMainActivity.this.getString(R.string.module_app_choose_dialog_batch_yes));
                    }
                    else{
                        moduleAppReportSalesConsultant.setText(!BL_StringUtil.isNotBlank(name) ? KpiTestDriveMainActivity.this.getString(R.string.module_app_report_sales_consultant) : name);
                    }

                    //当选择的时候重新刷新数据
                    doActionGetData();
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
                }
            }
        });

        //折线图
        LineChartUtils.initChart(lineChart);

        initTab();
        initListener();

        // The list must exist before the first doActionGetData, because onNext clears and refills
        // it.
        listChartData = new ArrayList<>();
        doActionGetData();
    }

    private void initView() {
        lineChart = (LineChart) findViewById(R.id.test_drive_line_chart);
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        moduleAppTabTrialDrivingRate = (RadioButton) findViewById(R.id.module_app_tab_trial_driving_rate);
        moduleAppTabTrialDrivingTradingRate = (RadioButton) findViewById(R.id.module_app_tab_trial_driving_trading_rate);
        moduleAppTabTestDriveRg = (RadioGroup) findViewById(R.id.module_app_tab_test_drive_rg);
        moduleAppReportSelectTime = (TextView) findViewById(R.id.module_app_report_select_time);
        moduleAppTabTestDriveVehicle = (TextView) findViewById(R.id.module_app_tab_test_drive_vehicle);
        moduleAppReportSalesConsultant = (TextView) findViewById(R.id.module_app_report_sales_consultant);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = (ImageView) findViewById(R.id.bl_iha_right_help_img);
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // Order matters: page 0 is the driving-rate fragment and page 1 the trading-rate fragment,
        // which matches the radio button ids that initListener maps to those positions.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new KpiTrialDrivingRateFragment());
        mFragmentList.add(new KpiTrialDrivingTradingRateFragment());

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        if (mViewPager.getCurrentItem() != 0) {
            // 设置当前显示标签页为第一页
            mViewPager.setCurrentItem(0);
        }
    }

    private void initListener() {
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KpiTestDriveMainActivity.this.finish();
            }
        });
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabTestDriveVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);

        // A radio check moves the pager, and onPageSelected below checks the matching radio
        // button. The getCurrentItem guards end that loop: when check() fires this listener again,
        // the pager is already on that page and nothing more happens.
        moduleAppTabTestDriveRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == moduleAppTabTrialDrivingRate.getId()) {
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                } else if (checkedId == moduleAppTabTrialDrivingTradingRate.getId()) {
                    if (mViewPager.getCurrentItem() != 1) {
                        mViewPager.setCurrentItem(1);
                    }
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change nothing, since only two fragments are
                // registered.
                if (position == 0) {
                    moduleAppTabTestDriveRg.check(moduleAppTabTrialDrivingRate.getId());
                } else if (position == 1) {
                    moduleAppTabTestDriveRg.check(moduleAppTabTrialDrivingTradingRate.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        help_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog, 90% of nowwidth wide, is built on each tap of the help icon,
                // with the key testList and the screen title.
                DialogHelpTips dialogHelpTips = new DialogHelpTips(KpiTestDriveMainActivity.this, (int) (0.9 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                        "testList", getString(R.string.module_app_trial_driving_title));
                dialogHelpTips.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the three filter labels registered in initListener; taps on any other
        // view do nothing.
        if (v.getId() == R.id.module_app_report_select_time) {
            //时间选择器
            Calendar nowCalendar = Calendar.getInstance();
            int nowyear = nowCalendar.get(Calendar.YEAR);
            int nowmonth = nowCalendar.get(Calendar.MONTH);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(2018, 9, 1);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(nowyear, nowmonth, 1);
            // A new picker is built on each tap; its confirm callback is the only path that
            // changes the month.
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label is written before the fetch because getSelectTimeText reads the
                    // month back from this text. For example, a date in March 2019 gives the label
                    // 2019年03月, which is then sent as 2019-03.
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));

                    //当选择的时候重新刷新数据
                    doActionGetData();
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);
                }
            }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择月份")//标题
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(Calendar.getInstance())
                    .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.setDate(Calendar.getInstance());//弹出选择器时重新设置为当前时间
            pvTime.show();
        }
        else if(v.getId() == R.id.module_app_tab_test_drive_vehicle){
            dialogChooseCarModel.show();
        }
        else if(v.getId() == R.id.module_app_report_sales_consultant){
            dialogChooseConsultant.show();
        }
    }

    /**
     * The Disposable handed to onSubscribe is kept and disposed in onDestroy, so no callback runs
     * on a screen the user has left.
     */
    private void doActionGetData() {
        // The loading dialog shown here is closed on every path: in both branches of onNext and in
        // onFail.
        showLoadingDialog();

        // The time parameter is yyyy-MM from getSelectTimeText. empNo and seriesId are the current
        // filter fields, which may be null when the intent carried no such extra and no dialog has
        // been confirmed.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("time", getSelectTimeText());
        paramsMap.put("empNo", getSalesConsultantText());
        paramsMap.put("seriesId", getIntentionVehicleText());

        // The request runs on the io scheduler and its callbacks on the main thread, which onNext
        // and onFail need because they touch views and dialogs.
        NetRetrofit.getInstance(KpiTestDriveMainActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .getDriverRate(sp.getString("cookie", ""), sp.getString("approle", ""), paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> listNormalPojoResult) {
                        // A null or empty result clears listChartData and the chart, so the
                        // previous month's line does not stay on screen. The loading dialog is
                        // still closed.
                        if (listNormalPojoResult != null && listNormalPojoResult.getData() != null && listNormalPojoResult.getData().size() > 0) {
                            // Only the first bean of the list is used; any further entries are
                            // ignored.
                            KpiSaleRateBean kpiSaleRateBean = listNormalPojoResult.getData().get(0);
                            listChartData.clear();
                            // Zero-valued points with empty names pad the three real points at
                            // both ends. For example, LASTYEAR 12, LASTMONTH 15 and NOWNUM 18
                            // become the values 0, 12, 15, 18, 0 in that order.
                            Map<String, Object> firstMap = new HashMap<>();
                            firstMap.put("name","");
                            firstMap.put("value",0.00f);
                            listChartData.add(firstMap);

                            Map<String, Object> yearMap = new HashMap<>();
                            // The two comparison labels come from DateUtil.getTbDate and
                            // getHbDate, each given the same yyyy-MM string that was sent as time.
                            yearMap.put("name",DateUtil.getTbDate(getSelectTimeText()));
                            yearMap.put("value",kpiSaleRateBean.getLASTYEAR());
                            listChartData.add(yearMap);
                            Map<String, Object> monthMap = new HashMap<>();
                            monthMap.put("name",DateUtil.getHbDate(getSelectTimeText()));
                            monthMap.put("value",kpiSaleRateBean.getLASTMONTH());
                            listChartData.add(monthMap);
                            Map<String, Object> nowMap = new HashMap<>();
                            // The selected month's point is labelled with that yyyy-MM string
                            // itself.
                            nowMap.put("name",getSelectTimeText());
                            nowMap.put("value",kpiSaleRateBean.getNOWNUM());
                            listChartData.add(nowMap);
                            Map<String, Object> lastMap = new HashMap<>();
                            lastMap.put("name","");
                            lastMap.put("value",0.00f);
                            listChartData.add(lastMap);

                            closeLoadingDialog();
                            //刷新
                            LineChartUtils.showLineChart(getApplicationContext(), lineChart, listChartData, "", ContextCompat.getColor(getApplicationContext(),R.color.kpi_color_line_bg));
                        } else {
                            closeLoadingDialog();
                            listChartData.clear();
                            lineChart.clear();
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        // The error text from the ResponeThrowable is shown in a centred tips
                        // dialog, 70% of nowwidth wide. The chart and listChartData keep whatever
                        // they showed before.
                        closeLoadingDialog();
                        new BL_DialogCenterTips(KpiTestDriveMainActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage()).show();
                    }
                });
    }

    /**
     * Converts the label text to the yyyy-MM form the request uses. Blank text gives the current
     * month; otherwise text such as 2019年03月 is parsed with that pattern and reformatted as
     * 2019-03. onNext calls it again for its labels, so the chart names match the sent month.
     */
    public String getSelectTimeText() {
        String selectMonth = moduleAppReportSelectTime.getText().toString();
        if (BL_StringUtil.isBlank(selectMonth)) {
            return DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        }
        return DateUtil.formatDate(DateUtil.parseDate(selectMonth, "yyyy年MM月").getTime(), "yyyy-MM");
    }

    /**
     * Returns the series filter as it was last confirmed in the dialog or taken from the intent,
     * with no blank check or default applied; getSalesConsultantText does the same for the
     * consultant.
     */
    public String getIntentionVehicleText() {
        return intention_vehicle;
    }

    public String getSalesConsultantText() {
        return sales_consultant;
    }

    @Override
    protected void onDestroy() {
        // disposable is still null if no request has reached onSubscribe, hence the check. It is
        // disposed before super.onDestroy runs.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
