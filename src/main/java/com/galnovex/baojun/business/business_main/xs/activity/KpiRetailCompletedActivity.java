/*
 * Shows a retail-completed KPI screen: a line chart of one summary result, plus a pager of three
 * breakdown fragments, all filtered by month, vehicle series and sales consultant. onCreate seeds
 * the filters from intent extras, builds the two selection dialogs, prepares the chart, tabs and
 * listeners, and then makes the first request. Each filter change (month picker, vehicle dialog,
 * consultant dialog) stores the new filter, calls doActionGetData, and asks only the currently
 * visible fragment to reload. The month is kept only as the text of moduleAppReportSelectTime and
 * is read back through getSelectTimeText. The vehicle and consultant ids live in fields exposed by
 * public getters, and the RadioGroup and ViewPager listeners mirror each other so the checked tab
 * and the shown page stay in step.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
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
import com.galnovex.baojun.business.business_main.xs.fragment.KpiRetailCompletedSourceChannelFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiSalesConsultantFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiVehicleTypeFragment;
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
 * KPI--零售已完成
 */
public class KpiRetailCompletedActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * 返回键
     */
    private RelativeLayout left_back;
    /**
     * 头部中间标题
     */
    private TextView tv_center_title;
    /**
     * Right-hand title-bar area; it is made visible in onCreate, and clicking its image opens the
     * help dialog.
     */
    private RelativeLayout help_layout;
    private ImageView help_image_view;

    /**
     * Filter labels that open the month picker, vehicle dialog and consultant dialog. The month
     * label's text is the real month filter state.
     */
    private TextView moduleAppReportSelectTime;
    private TextView moduleAppReportIntentionVehicle;
    private TextView moduleAppReportSalesConsultant;

    /**
     * Fragment positions 0, 1 and 2 match the three radio buttons, in the order they are added in
     * initTab.
     */
    private ViewPager mViewPager;
    private List<BL_BaseFragment> mFragmentList;
    private MainFragmentPagerAdapter adapter;
    private RadioGroup moduleAppTabRetailCompletedRg;
    private RadioButton moduleAppTabSalesConsultant;
    private RadioButton moduleAppTabIntentionVehicle;
    private RadioButton moduleAppTabSourceChannel;

    /**
     * Only used to fill the month label in onCreate; later month picks change the label, not this
     * field.
     */
    private String current_select_time = "";
    /**
     * Selected series id and employee number, sent as seriesId and empNo. They start as the intent
     * extras, so they are null when an extra is absent.
     */
    private String intention_vehicle = "";
    private String sales_consultant = "";

    /**
     * 折线图
     */
    private LineChart lineChart;
    /*弹窗选择车型*/
    private DialogChooseCarModel dialogChooseCarModel;
    /*弹窗选择顾问*/
    private DialogChooseConsultant dialogChooseConsultant;

    /**
     * Chart points as maps with "name" (x label) and "value" (float) keys, rebuilt on each
     * successful response.
     */
    private List<Map<String, Object>> listChartData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before anything below touches the views.
        setContentView(R.layout.activity_kpi_retail_completed);
        initView();
        tv_center_title.setText(getString(R.string.module_app_retail_completed_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(this, R.mipmap.bl_icon_iha_right_help));

        // Ids come from extras, while the display names are read separately further down.
        current_select_time = getIntent().getStringExtra("current_select_time");
        intention_vehicle = getIntent().getStringExtra("current_select_seriesId");
        sales_consultant = getIntent().getStringExtra("current_select_empNo");

        moduleAppReportSelectTime.setText(current_select_time);
        // The name labels are only replaced when non-blank display names were passed; otherwise
        // the layout's default text stays.
        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_seriesNames")))
            moduleAppReportIntentionVehicle.setText(getIntent().getStringExtra("current_select_seriesNames"));
        if (BL_StringUtil.isNotBlank(getIntent().getStringExtra("current_select_empNoNames")))
            moduleAppReportSalesConsultant.setText(getIntent().getStringExtra("current_select_empNoNames"));

        // Dialog width is 80% of nowwidth, which is inherited from the base activity. The current
        // series id is passed as the initial selection.
        dialogChooseCarModel = new DialogChooseCarModel(this, (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT,
                intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int notifyCode, String selectId, String selectName, boolean allSelect) {
                switch (notifyCode) {
                    case DialogChooseCarModel.DIALOG_CHOOSE_CARMODEL_SURE:
                        intention_vehicle = selectId;
                        // When all entries are chosen, the label shows the batch string; a blank
                        // name falls back to the placeholder title, so the label is never left
                        // empty.
                        if (allSelect)
                            moduleAppReportIntentionVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                        else {
                            if (!BL_StringUtil.isNotBlank(selectName))
                                selectName = getString(R.string.module_app_report_intention_vehicle);
                            moduleAppReportIntentionVehicle.setText(selectName);
                        }

                        // The chart and only the visible fragment are refreshed here; pages that
                        // are not current do not get a refreshLayout call from this callback.
                        doActionGetData();
                        BL_BaseFragment iha_baseFragment = mFragmentList.get(mViewPager.getCurrentItem());
                        iha_baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        break;
                }
            }
        });

        // Same flow as the vehicle dialog, but it writes sales_consultant and the consultant
        // label.
        dialogChooseConsultant = new DialogChooseConsultant(this, (int) (0.8 * nowwidth),
                ViewGroup.LayoutParams.WRAP_CONTENT, sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int notifyCode, String selectId, String selectName, boolean allSelect) {
                switch (notifyCode) {
                    case DialogChooseConsultant.DIALOG_CHOOSE_CONSULTANT_SURE:
                        sales_consultant = selectId;
                        if (allSelect)
                            moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                        else {
                            if (!BL_StringUtil.isNotBlank(selectName))
                                selectName = getString(R.string.module_app_report_sales_consultant);
                            moduleAppReportSalesConsultant.setText(selectName);
                        }

                        doActionGetData();
                        BL_BaseFragment iha_baseFragment = mFragmentList.get(mViewPager.getCurrentItem());
                        iha_baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        break;
                }
            }
        });

        // Must exist before the first doActionGetData, because onNext clears it.
        listChartData = new ArrayList<>();
        LineChartUtils.initChart(lineChart);

        // initTab fills mFragmentList before any dialog or picker callback indexes it by the pager
        // position.
        initTab();
        initListener();
        doActionGetData();
    }

    private void initView() {

        lineChart = findViewById(R.id.retail_completed_line_chart);

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = (ImageView) findViewById(R.id.bl_iha_right_help_img);

        mViewPager = findViewById(R.id.viewPager);

        moduleAppTabSalesConsultant = findViewById(R.id.module_app_tab_sales_consultant);
        moduleAppTabIntentionVehicle = findViewById(R.id.module_app_tab_intention_vehicle);
        moduleAppTabSourceChannel = findViewById(R.id.module_app_tab_source_channel);
        moduleAppTabRetailCompletedRg = findViewById(R.id.module_app_tab_retail_completed_rg);

        moduleAppReportSelectTime = findViewById(R.id.module_app_report_select_time);
        moduleAppReportIntentionVehicle = findViewById(R.id.module_app_report_intention_vehicle);
        moduleAppReportSalesConsultant = findViewById(R.id.module_app_report_sales_consultant);
    }

    /**
     * 初始化ViewPager
     */
    private void initTab() {
        mFragmentList = new ArrayList<>();

        mFragmentList.add(new KpiSalesConsultantFragment());
        mFragmentList.add(new KpiVehicleTypeFragment());
        // The source-channel fragment gets code 0 before it is added as page 2.
        KpiRetailCompletedSourceChannelFragment tempFragment = new KpiRetailCompletedSourceChannelFragment();
        tempFragment.setFragmentCode(0);
        mFragmentList.add(tempFragment);

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // The guard only moves the pager when it is not already on page 0.
        if (mViewPager.getCurrentItem() != 0)
            mViewPager.setCurrentItem(0);
    }

    private void initListener() {
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppReportIntentionVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);

        // Tab to page: each check selects the matching pager index. The != guard prevents a
        // redundant setCurrentItem when the page already matches.
        moduleAppTabRetailCompletedRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.module_app_tab_sales_consultant) {
                    if (mViewPager.getCurrentItem() != 0)
                        mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.module_app_tab_intention_vehicle) {
                    if (mViewPager.getCurrentItem() != 1)
                        mViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.module_app_tab_source_channel) {
                    if (mViewPager.getCurrentItem() != 2)
                        mViewPager.setCurrentItem(2);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    moduleAppTabRetailCompletedRg.check(R.id.module_app_tab_sales_consultant);
                else if (position == 1)
                    moduleAppTabRetailCompletedRg.check(R.id.module_app_tab_intention_vehicle);
                else if (position == 2)
                    moduleAppTabRetailCompletedRg.check(R.id.module_app_tab_source_channel);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        help_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is 90% of nowwidth and receives the key "retailList" together
                // with the screen title.
                DialogHelpTips dialogHelpTips = new DialogHelpTips(KpiRetailCompletedActivity.this, (int) (0.9 * nowwidth),
                        ViewGroup.LayoutParams.WRAP_CONTENT, "retailList", KpiRetailCompletedActivity.this.getString(R.string.module_app_retail_completed_title));
                dialogHelpTips.show();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void doActionGetData() {
        showLoadingDialog();
        // time is always in yyyy-MM form from getSelectTimeText. empNo and seriesId may be empty
        // strings or null, depending on the dialogs and extras.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("empNo", getSalesConsultantText());
        stringStringMap.put("time", getSelectTimeText());
        stringStringMap.put("seriesId", getIntentionVehicleText());

        // Cookie and approle come from the shared preferences in sp, defaulting to "". The request
        // runs on the io scheduler and results are delivered on the main thread, so the views can
        // be touched directly.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).
                getSaleRate(sp.getString("cookie", ""), sp.getString("approle", ""), stringStringMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>() {
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // On failure the chart keeps its previous content, and the error message
                        // is shown in a dialog 70% of nowwidth wide.
                        BL_DialogCenterTips dialogCenterTips = new BL_DialogCenterTips(KpiRetailCompletedActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, e.getMessage());
                        dialogCenterTips.show();
                    }

                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> listNormalPojoResult) {
                        // Only the first bean of the result list is read. A null or empty result
                        // clears the previous chart data and drawing.
                        if (listNormalPojoResult != null && listNormalPojoResult.getData() != null && listNormalPojoResult.getData().size() > 0) {
                            // Builds five points in order: a padding point ("", 0), getLASTYEAR
                            // labelled by DateUtil.getTbDate, getLASTMONTH labelled by
                            // DateUtil.getHbDate, getNOWNUM labelled by the selected yyyy-MM
                            // month, and a closing padding point ("", 0). The zero points frame
                            // the three real values at the chart edges.
                            KpiSaleRateBean kpiSalesTargetCompletionBean = listNormalPojoResult.getData().get(0);

                            listChartData.clear();
                            Map<String, Object> objectMap = new HashMap<>();
                            objectMap.put("name","");
                            objectMap.put("value",(float)0);
                            listChartData.add(objectMap);
                            objectMap = new HashMap<>();
                            objectMap.put("name", DateUtil.getTbDate(getSelectTimeText()));
                            objectMap.put("value", kpiSalesTargetCompletionBean.getLASTYEAR());
                            listChartData.add(objectMap);
                            objectMap = new HashMap<>();
                            objectMap.put("name", DateUtil.getHbDate(getSelectTimeText()));
                            objectMap.put("value", kpiSalesTargetCompletionBean.getLASTMONTH());
                            listChartData.add(objectMap);
                            objectMap = new HashMap<>();
                            objectMap.put("name", getSelectTimeText());
                            objectMap.put("value", kpiSalesTargetCompletionBean.getNOWNUM());
                            listChartData.add(objectMap);
                            objectMap = new HashMap<>();
                            objectMap.put("name","");
                            objectMap.put("value",(float)0);
                            listChartData.add(objectMap);

                            // The loading dialog is closed once the chart data is built.
                            closeLoadingDialog();

                            // The line is drawn from listChartData with an empty label and the
                            // kpi_color_line_bg colour.
                            LineChartUtils.showLineChart(getApplicationContext(), lineChart,
                                    listChartData, "",
                                    ContextCompat.getColor(getApplicationContext(), R.color.kpi_color_line_bg));
                        } else {
                            // With no data, both the stored points and the drawn chart are
                            // cleared, so an earlier result is not left on screen.
                            closeLoadingDialog();
                            listChartData.clear();
                            lineChart.clear();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // One click handler covers the three filter labels, dispatching on the view id.
        if (v.getId() == R.id.module_app_report_select_time) {
            // 开启日期选择器
            Calendar selectedDate = Calendar.getInstance();
            int year = selectedDate.get(Calendar.YEAR);
            // Calendar months are zero-based, so endDate is the first day of the current month and
            // the picker cannot go past it.
            int month = selectedDate.get(Calendar.MONTH);
            Calendar startDate = Calendar.getInstance();
            // Fixed lower bound of the selectable range, using the same zero-based month argument.
            startDate.set(2018, 9, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(year, month, 1);

            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The label is written as yyyy年MM月, which is the exact pattern
                    // getSelectTimeText parses back. Changing one without the other breaks the
                    // time parameter.
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));
                    doActionGetData();
                    BL_BaseFragment iha_baseFragment = mFragmentList.get(mViewPager.getCurrentItem());
                    iha_baseFragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }).setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消").
                    setSubmitText("确定").setTitleText("选择月份").setOutSideCancelable(false).isCyclic(false).
                    setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE).setDate(Calendar.getInstance()).
                    setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").build();

            // The picker always opens on the current month, not on the month shown in the label.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        } else if (v.getId() == R.id.module_app_report_intention_vehicle) {
            // The dialogs were built once in onCreate, so each click reuses the same instance.
            dialogChooseCarModel.show();
        } else if (v.getId() == R.id.module_app_report_sales_consultant) {
            dialogChooseConsultant.show();
        }
    }

    /**
     * 返回时间
     */
    public String getSelectTimeText() {
        // A blank label falls back to the current month. Otherwise the yyyy年MM月 text is parsed and
        // reformatted as yyyy-MM, keeping the same year and month digits.
        String temp_time = moduleAppReportSelectTime.getText().toString();
        if (BL_StringUtil.isBlank(temp_time))
            return DateUtil.formatDate(new Date().getTime(), "yyyy-MM");

        return DateUtil.formatDate(DateUtil.parseDate(temp_time, "yyyy年MM月").getTime(), "yyyy-MM");
    }

    /**
     * Returns the stored series id as is, which may be null or empty.
     */
    public String getIntentionVehicleText() {
        return intention_vehicle;
    }

    /**
     * Returns the stored employee number as is, which may be null or empty.
     */
    public String getSalesConsultantText() {
        return sales_consultant;
    }
}
