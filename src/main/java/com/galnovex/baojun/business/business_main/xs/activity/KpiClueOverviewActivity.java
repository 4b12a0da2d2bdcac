/*
 * Shows a monthly new-clue KPI screen: a line chart of the selected month against two comparison
 * months, plus four tabbed fragments. The month, vehicle series and consultant filters start from
 * Intent extras and change through a month picker and two choice dialogs. Each change re-requests
 * the chart and tells only the visible fragment to refresh everything. doActionGetData reads the
 * filters back through getSelectTimeText and the two getters and sends them with the stored cookie
 * and role. It then rebuilds listChartData on the main thread. initView must run before listeners
 * and dialogs touch views, and initTab must run before any filter callback indexes mFragmentList.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galnovex.baojun.business.business_main.xs.fragment.KpiClueOverviewFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiRetailCompletedSourceChannelFragment;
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

/*******************************************************************************
 * 功    能：KPI首页--新增线索总览
 *******************************************************************************/
public class KpiClueOverviewActivity extends BL_BaseActivity implements View.OnClickListener {
    private RelativeLayout left_back, help_layout;
    private TextView tv_center_title;
    private ImageView help_image_view;
    private LineChart lineChart;
    /**
     * Rebuilt on each successful response as five points, where the first and last are blank
     * zero-value padding around the three real values.
     */
    private List<Map<String, Object>> listChartData;
    private TextView moduleAppReportSelectTime, moduleAppTabTestDriveVehicle, moduleAppReportSalesConsultant;

    private DialogChooseConsultant dialogChooseConsultant;/*选择销售顾问*/
    private DialogChooseCarModel dialogChooseCarModel;/*车型*/
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<BL_BaseFragment> mFragmentList;

    private String current_select_time = "";
    private String sales_consultant = "";/*销售顾问*/
    /**
     * Both filter values come from getStringExtra, so they are null when the extra is absent,
     * until a dialog selection replaces them.
     */
    private String intention_vehicle = "";/*意向车型ID*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_clue_overview);
        // initView binds every view field first, because initListener and the rest of onCreate
        // dereference them.
        initView();
        initListener();

        /*初始化页面数据*/
        tv_center_title.setText(getString(R.string.module_app_clue_overview_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(this, R.mipmap.bl_icon_iha_right_help));

        // The time label is the source of truth for requests: getSelectTimeText parses it with the
        // pattern yyyy年MM月, or falls back to the current month when it is blank.
        current_select_time = getIntent().getStringExtra("current_select_time");
        moduleAppReportSelectTime.setText(current_select_time);

        /* 销售顾问、意向车型从上个界面带过来的值 */
        intention_vehicle = getIntent().getStringExtra("current_select_seriesId");
        sales_consultant = getIntent().getStringExtra("current_select_empNo");
        // Display names replace the layout's default label text only when the matching extra is
        // non-blank.
        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_seriesNames"))) {
            moduleAppTabTestDriveVehicle.setText(getIntent().getStringExtra("current_select_seriesNames"));
        }
        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_empNoNames"))) {
            moduleAppReportSalesConsultant.setText(getIntent().getStringExtra("current_select_empNoNames"));
        }

        /* 车型 */
        dialogChooseCarModel = new DialogChooseCarModel(this, (int) (0.8 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int code, String modelId, String modelName, boolean isBatch) {
                if (code == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE) {
                    intention_vehicle = modelId;
                    // A batch selection shows a generic label instead of one model name; a blank
                    // single name falls back to the default series label.
                    if (isBatch) {
                        moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        moduleAppTabTestDriveVehicle.setText(BL_StringUtil.isNotBlank(modelName) ? modelName : getString(R.string.module_app_report_intention_vehicle));
                    }
                    // Reloads the chart and then refreshes only the fragment at the current pager
                    // position; other pages are not told here.
                    doActionGetData();
                    /* 选择车型之后 当前fragment执行刷新数据 */
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });

        /* 顾问 */
        dialogChooseConsultant = new DialogChooseConsultant(this, (int) (0.8 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int code, String no, String name, boolean isBatch) {
                if (code == DialogChooseConsultant.DIALOG_CHOOSE_CONSULTANT_SURE) {
                    sales_consultant = no;
                    if (isBatch) {
                        moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(name) ? name : getString(R.string.module_app_report_sales_consultant));
                    }
                    doActionGetData();
                    /* 选择顾问之后 当前fragment执行刷新数据 */
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });

        // The list and chart setup must exist before doActionGetData, whose callback clears and
        // fills the list and draws into the chart.
        listChartData = new ArrayList<>();
        LineChartUtils.initChart(lineChart);
        // Builds the fragments before any request or dialog callback can call refreshLayout on
        // mFragmentList.
        initTab();
        doActionGetData();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = (ImageView) findViewById(R.id.bl_iha_right_help_img);

        lineChart = (LineChart) findViewById(R.id.clue_overview_line_chart);
        moduleAppReportSelectTime = (TextView) findViewById(R.id.module_app_report_select_time);
        moduleAppTabTestDriveVehicle = (TextView) findViewById(R.id.module_app_tab_test_drive_vehicle);
        moduleAppReportSalesConsultant = (TextView) findViewById(R.id.module_app_report_sales_consultant);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.kpi_tab_layout);
    }

    private void initTab() {
        mFragmentList = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        listTitle.add(getString(R.string.module_app_clue_overview_new_followup_rate));
        listTitle.add(getString(R.string.module_app_clue_overview_effective_followup_rate));
        listTitle.add(getString(R.string.module_app_clue_overview_invitation_rate));
        listTitle.add(getString(R.string.module_app_clue_overview_source_proportion));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(3)));

        // Fragment codes 0 to 3 match tab positions; the first three pages share one fragment
        // class, and the fourth uses the source-channel fragment.
        KpiClueOverviewFragment oneFragment = new KpiClueOverviewFragment();
        oneFragment.setFragmentCode(0);
        mFragmentList.add(oneFragment);

        KpiClueOverviewFragment twoFragment = new KpiClueOverviewFragment();
        twoFragment.setFragmentCode(1);
        mFragmentList.add(twoFragment);

        KpiClueOverviewFragment threeFragment = new KpiClueOverviewFragment();
        threeFragment.setFragmentCode(2);
        mFragmentList.add(threeFragment);

        KpiRetailCompletedSourceChannelFragment fourFragment = new KpiRetailCompletedSourceChannelFragment();
        fourFragment.setFragmentCode(3);
        mFragmentList.add(fourFragment);

        // The adapter pairs mFragmentList and listTitle by index, so both lists must keep the same
        // order and length.
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, listTitle);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListener() {
        left_back.setOnClickListener(this);
        help_image_view.setOnClickListener(this);
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabTestDriveVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void doActionGetData() {
        // Every path below closes this loading dialog, both branches of onNext and onFail.
        showLoadingDialog();

        // The server receives the month as yyyy-MM, plus the raw employee number and series id,
        // which may be null.
        Map<String, String> map = new HashMap<>();
        map.put("time", getSelectTimeText());
        map.put("empNo", getSalesConsultantText());
        map.put("seriesId", getIntentionVehicleText());
        // Credentials come from the base class's sp, defaulting to empty strings; the work runs on
        // the io scheduler and results arrive on the main thread, where views are updated.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getClueNum(sp.getString("cookie", ""), sp.getString("approle", ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>() {
                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> listResult) {
                        // Only the first element is used. A null or empty result clears the
                        // previous chart.
                        if (listResult != null && listResult.getData() != null && listResult.getData().size() > 0) {
                            KpiSaleRateBean data = listResult.getData().get(0);

                            // Clearing first stops repeated requests from appending points to the
                            // previous set.
                            listChartData.clear();

                            // The order is fixed: padding, a point labelled by DateUtil.getTbDate
                            // carrying LASTYEAR, a point labelled by DateUtil.getHbDate carrying
                            // LASTMONTH, the selected month carrying NOWNUM, then padding, giving
                            // five x positions.
                            Map<String, Object> dataHidden1 = new HashMap<>();
                            dataHidden1.put("name", "");
                            dataHidden1.put("value", 0f);
                            listChartData.add(dataHidden1);

                            Map<String, Object> dataLastYear = new HashMap<>();
                            dataLastYear.put("name", DateUtil.getTbDate(getSelectTimeText()));
                            dataLastYear.put("value", data.getLASTYEAR());
                            listChartData.add(dataLastYear);

                            Map<String, Object> dataLastMonth = new HashMap<>();
                            dataLastMonth.put("name", DateUtil.getHbDate(getSelectTimeText()));
                            dataLastMonth.put("value", data.getLASTMONTH());
                            listChartData.add(dataLastMonth);

                            Map<String, Object> dataNowMonth = new HashMap<>();
                            dataNowMonth.put("name", getSelectTimeText());
                            dataNowMonth.put("value", data.getNOWNUM());
                            listChartData.add(dataNowMonth);

                            Map<String, Object> dataHidden2 = new HashMap<>();
                            dataHidden2.put("name", "");
                            dataHidden2.put("value", 0f);
                            listChartData.add(dataHidden2);

                            closeLoadingDialog();
                            // Drawn with an empty label and the kpi_color_line_bg colour.
                            LineChartUtils.showLineChart(getApplicationContext(), lineChart, listChartData, "", ContextCompat.getColor(getApplicationContext(), R.color.kpi_color_line_bg));

                        } else {
                            closeLoadingDialog();
                            listChartData.clear();
                            lineChart.clear();
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Shows the failure message in a centred tips dialog at 70% of nowwidth;
                        // the existing chart is left as it was.
                        closeLoadingDialog();
                        new BL_DialogCenterTips(KpiClueOverviewActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (view.getId() == R.id.bl_iha_right_help_img) {/*help*/
            // Opens help for the key clueList, titled with this screen's title.
            new DialogHelpTips(this, (int) (nowwidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT, "clueList", getString(R.string.module_app_clue_overview_title)).show();
        } else if (view.getId() == R.id.module_app_report_select_time) {/*选择时间*/
            // The range ends on the first day of the current month, so no future month can be
            // picked; the start is a fixed earliest month.
            Calendar selectedDate = Calendar.getInstance();
            int year = selectedDate.get(Calendar.YEAR);
            int month = selectedDate.get(Calendar.MONTH);
            Calendar startDate = Calendar.getInstance();
            startDate.set(2018, 10 - 1, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(year, month, 1);
            // setType shows only the year and month columns, so the picker chooses a month.
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label must be written in yyyy年MM月 before doActionGetData runs, because
                    // the request reads the month back from this label.
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));
                    doActionGetData();
                    /* 选择时间之后 当前fragment执行刷新数据 */
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }).setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择月份").setOutSideCancelable(false).isCyclic(false).setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance()).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").build();
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        } else if (view.getId() == R.id.module_app_tab_test_drive_vehicle) {/*意向车型*/
            dialogChooseCarModel.show();
        } else if (view.getId() == R.id.module_app_report_sales_consultant) {/*销售顾问*/
            dialogChooseConsultant.show();
        }
    }

    /**
     * Example: a label in yyyy年MM月 form is parsed and reformatted to yyyy-MM, and a blank label
     * yields the current month in yyyy-MM.
     */
    public String getSelectTimeText() {
        String textContent = moduleAppReportSelectTime.getText().toString();
        return BL_StringUtil.isBlank(textContent) ? DateUtil.formatDate(new Date().getTime(), "yyyy-MM") : DateUtil.formatDate(DateUtil.parseDate(textContent, "yyyy年MM月").getTime(), "yyyy-MM");
    }

    /**
     * Returns the stored series id as is, which is null if none was passed and none has been
     * chosen.
     */
    public String getIntentionVehicleText() {
        return intention_vehicle;
    }

    /**
     * Returns the stored employee number unchanged, with the same null case as the series id.
     */
    public String getSalesConsultantText() {
        return sales_consultant;
    }
}
