/*
 * Shows an in-store passenger flow KPI screen with a five-point line chart and three tabbed
 * fragments, all filtered by month, vehicle series and sales consultant. The starting filters come
 * from intent extras. After that, the month picker and the two choice dialogs change them. Every
 * filter change follows the same path: update the field or label, call doActionGetData to re-query
 * and redraw the chart, then tell the fragment on the visible tab to refresh. The month is not
 * held in a field after startup; getSelectTimeText reads it back from its label each time.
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
import com.galnovex.baojun.business.business_main.xs.fragment.KpiShopNatureFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiStoreRetentionRateFragment;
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

/**
 * desc：到店客流
 */

public class KpiToShopsPassengerFlowActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RelativeLayout help_layout;
    private ImageView help_image_view;

    private LineChart lineChart;

    private TextView moduleAppReportSelectTime;
    private TextView moduleAppTabTestDriveVehicle;
    private TextView moduleAppReportSalesConsultant;


    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Fragments for the pager, where position i matches tab i; the filter callbacks rely on this
     * when they index it with mViewPager.getCurrentItem().
     */
    private List<BL_BaseFragment> mFragmentList;

    private DialogChooseCarModel dialogChooseCarModel;
    private DialogChooseConsultant dialogChooseConsultant;

    /**
     * Used only at startup to fill the month label; later month changes update the label alone,
     * not this field.
     */
    private String current_select_time = "";
    /**
     * Employee number sent as empNo; it starts from the intent extra and is replaced on each
     * consultant dialog confirmation.
     */
    private String sales_consultant = "";
    /**
     * Series id sent as seriesId; it starts from the intent extra and is replaced on each car
     * model dialog confirmation.
     */
    private String intention_vehicle = "";
    /**
     * Point list handed to LineChartUtils; it is reused across requests and cleared before each
     * rebuild.
     */
    private List<Map<String, Object>> listChartData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_to_shops_passenger_flow);

        initView();
        tv_center_title.setText(getString(R.string.module_app_to_shops_passenger_flow_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(this, R.mipmap.bl_icon_iha_right_help));

        // The label must be set before any request, because getSelectTimeText parses it; a missing
        // extra leaves the label empty, and the request then falls back to the current month.
        current_select_time = getIntent().getStringExtra("current_select_time");
        moduleAppReportSelectTime.setText(current_select_time);

        intention_vehicle = getIntent().getStringExtra("current_select_seriesId");
        sales_consultant = getIntent().getStringExtra("current_select_empNo");

        // Display names are shown only when present; the ids read above are used for requests
        // whether or not a name was passed.
        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_seriesNames"))) {
            moduleAppTabTestDriveVehicle.setText(getIntent().getStringExtra("current_select_seriesNames"));
        }

        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_empNoNames"))) {
            moduleAppReportSalesConsultant.setText(getIntent().getStringExtra("current_select_empNoNames"));
        }

        // Built once at 80% of nowwidth, preselected with the series id from the intent, and
        // reused on every tap of the vehicle label.
        dialogChooseCarModel = new DialogChooseCarModel(this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int type, String kindCode, String kindName, boolean isChooseAll) {
                // Only the confirm action changes anything; other action types are ignored.
                if (type == DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE) {
                    if (isChooseAll) {
                        moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        moduleAppTabTestDriveVehicle.setText(BL_StringUtil.isNotBlank(kindName) ? kindName : getString(R.string.module_app_tab_test_drive_vehicle));
                    }
                    // The code is stored whether one series or all were chosen, so the next
                    // request uses exactly what the dialog returned.
                    intention_vehicle = kindCode;
                    doActionGetData();
                    // Only the fragment on the visible tab is refreshed here.
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });

        dialogChooseConsultant = new DialogChooseConsultant(this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int type, String emp_no, String emp_name, boolean isChooseAll) {
                if (type == DialogChooseConsultant.DIALOG_CHOOSE_CONSULTANT_SURE) {
                    // Same flow as the vehicle dialog: store emp_no, update the label, reload the
                    // chart, then refresh the visible fragment.
                    sales_consultant = emp_no;
                    if (isChooseAll) {
                        moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(emp_name) ? emp_name : getString(R.string.module_app_report_sales_consultant));
                    }
                    doActionGetData();
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });

        // Must exist before doActionGetData runs, since the response handler clears and refills
        // it.
        listChartData = new ArrayList<>();

        LineChartUtils.initChart(lineChart);

        // initTab must run before any dialog or picker callback can fire, because those callbacks
        // index mFragmentList.
        initTab();
        initListener();
        doActionGetData();
    }


    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        help_layout = findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = findViewById(R.id.bl_iha_right_help_img);

        lineChart = findViewById(R.id.to_shops_passenger_flow_line_chart);
        moduleAppReportSelectTime = findViewById(R.id.module_app_report_select_time);
        moduleAppTabTestDriveVehicle = findViewById(R.id.module_app_tab_test_drive_vehicle);
        moduleAppReportSalesConsultant = findViewById(R.id.module_app_report_sales_consultant);

        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.kpi_tab_layout);
    }

    /**
     * Titles and fragments are added in the same order because the adapter pairs them by index.
     */
    private void initTab() {
        mFragmentList = new ArrayList<>();
        List<String> mTableTitleList = new ArrayList<>();
        mTableTitleList.add(getString(R.string.module_app_tab_to_shops_passenger_flow_nature));
        mTableTitleList.add(getString(R.string.module_app_tab_to_shops_passenger_flow_source_channel));
        mTableTitleList.add(getString(R.string.module_app_tab_to_shops_passenger_flow_first_arrival_rate));

        mTabLayout.addTab(mTabLayout.newTab().setText(mTableTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTableTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTableTitleList.get(2)));

        mFragmentList.add(new KpiShopNatureFragment());
        // The same fragment class backs the second and third tabs, told apart only by the code
        // passed to setFragmentCode.
        KpiStoreRetentionRateFragment tabSourceChannelFragment = new KpiStoreRetentionRateFragment();
        tabSourceChannelFragment.setFragmentCode(2);
        mFragmentList.add(tabSourceChannelFragment);

        KpiStoreRetentionRateFragment tabViewRateFrag = new KpiStoreRetentionRateFragment();
        tabViewRateFrag.setFragmentCode(1);
        mFragmentList.add(tabViewRateFrag);
        TabFragmentAdapter mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTableTitleList);

        mViewPager.setAdapter(mTabFragmentAdapter);
        // Links the tabs to the pager so that tab taps and swipes select the same page.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initListener() {

        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These three labels are routed to this activity's onClick, which picks the action by view
        // id.
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabTestDriveVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);

        help_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new help dialog is built on each tap, keyed by flowList with the screen title
                // and 90% of nowwidth wide.
                new DialogHelpTips(KpiToShopsPassengerFlowActivity.this, (int) (nowwidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT, "flowList", getString(R.string.module_app_to_shops_passenger_flow_title)).show();
            }
        });
    }

    /**
     * 邀约
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        // Loads the summary line chart for the current month, series and consultant filters. The
        // loading dialog is closed on every result and on failure.
        showLoadingDialog();
        // Parameters come from the getters, so a time label in yyyy年MM月 form is sent as yyyy-MM.
        Map<String, String> map = new HashMap<>();
        map.put("empNo", getSalesConsultantText());
        map.put("time", getSelectTimeText());
        map.put("seriesId", getIntentionVehicleText());
        // The stored cookie and approle values, empty when absent, go with the query. The call
        // runs on an io thread and delivers its callbacks on the main thread, where the views are
        // touched.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getInviteShopRate(sp.getString("cookie", ""), sp.getString("approle", ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>() {
                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> tNormalPojoResult) {
                        // A null result, null data or an empty list all clear the chart instead of
                        // drawing it.
                        if (tNormalPojoResult != null && tNormalPojoResult.getData() != null && tNormalPojoResult.getData().size() > 0) {

                            // Only the first element of the list is used.
                            KpiSaleRateBean bean = tNormalPojoResult.getData().get(0);
                            // Cleared so that points from an earlier filter are not carried over.
                            listChartData.clear();
                            // Five points are built: an empty-named zero at each end frames three
                            // real values, in order LASTYEAR at the getTbDate label, LASTMONTH at
                            // the getHbDate label and NOWNUM at the selected month.
                            Map<String, Object> mapData0 = new HashMap<>();
                            mapData0.put("name", "");
                            mapData0.put("value", 0.0f);
                            listChartData.add(mapData0);

                            Map<String, Object> mapData1 = new HashMap<>();
                            mapData1.put("name", DateUtil.getTbDate(getSelectTimeText()));
                            mapData1.put("value", bean.getLASTYEAR());
                            listChartData.add(mapData1);

                            Map<String, Object> mapData2 = new HashMap<>();
                            mapData2.put("name", DateUtil.getHbDate(getSelectTimeText()));
                            mapData2.put("value", bean.getLASTMONTH());
                            listChartData.add(mapData2);

                            Map<String, Object> mapData3 = new HashMap<>();
                            mapData3.put("name", getSelectTimeText());
                            mapData3.put("value", bean.getNOWNUM());
                            listChartData.add(mapData3);

                            Map<String, Object> mapData4 = new HashMap<>();
                            mapData4.put("name", "");
                            mapData4.put("value", 0.0f);
                            listChartData.add(mapData4);

                            // The loading dialog is closed before the chart is drawn.
                            closeLoadingDialog();
                            LineChartUtils.showLineChart(getApplicationContext(), lineChart, listChartData, "", ContextCompat.getColor(getApplicationContext(), R.color.kpi_color_line_bg));
                        } else {
                            closeLoadingDialog();
                            listChartData.clear();
                            // Clearing both the list and the chart means a filter with no data
                            // shows an empty chart rather than the previous one.
                            lineChart.clear();
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the message is shown in a dialog 70% of nowwidth wide; the
                        // chart and listChartData keep whatever they held before.
                        closeLoadingDialog();
                        new BL_DialogCenterTips(KpiToShopsPassengerFlowActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage()).show();
                    }
                });

    }


    @Override
    public void onClick(View v) {
        // Only the three filter labels are handled; clicks from any other view do nothing.
        if (v.getId() == R.id.module_app_report_select_time) {
            Calendar currentCalendar = Calendar.getInstance();
            int currentYear = currentCalendar.get(Calendar.YEAR);
            int currentMonth = currentCalendar.get(Calendar.MONTH);

            Calendar startDate = Calendar.getInstance();
            // The range runs from a fixed start month to the first day of the current month, so
            // future months cannot be picked; Calendar months here are zero-based.
            startDate.set(2018, 9, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(currentYear, currentMonth,1);

            // Only the year and month wheels are shown, since setType enables just the first two.
            // A picked date is written back to the label in yyyy年MM月 form, which getSelectTimeText
            // later parses.
            TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));
                    // Reloads the chart and the visible tab's fragment with the new month.
                    doActionGetData();
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择月份")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(Calendar.getInstance())//当前日期
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();

            // The picker therefore opens on today each time, not on the month already shown in the
            // label.
            timePickerView.setDate(Calendar.getInstance());// 弹出前重新设置为当前时间
            timePickerView.show();

        } else if (v.getId() == R.id.module_app_tab_test_drive_vehicle) {
            dialogChooseCarModel.show();
        } else if (v.getId() == R.id.module_app_report_sales_consultant) {
            dialogChooseConsultant.show();
        }

    }

    /**
     * Converts the month label to the yyyy-MM form used by the request and by the DateUtil label
     * helpers; a blank label yields the current month.
     */
    public String getSelectTimeText() {
        String time = moduleAppReportSelectTime.getText().toString();
        if (BL_StringUtil.isBlank(time)) {
            return DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        } else {
            // Relies on the label being in yyyy年MM月 form, as the picker writes it.
            return DateUtil.formatDate(DateUtil.parseDate(time, "yyyy年MM月").getTime(), "yyyy-MM");
        }
    }

    /**
     * Returns the series id last set from the intent or the car model dialog; it is null if the
     * extra was absent and no dialog confirmation has happened since.
     */
    public String getIntentionVehicleText() {
        return intention_vehicle;
    }

    /**
     * Returns the employee number last set from the intent or the consultant dialog; it is null if
     * the extra was absent and no dialog confirmation has happened since.
     */
    public String getSalesConsultantText() {
        return sales_consultant;
    }

}
