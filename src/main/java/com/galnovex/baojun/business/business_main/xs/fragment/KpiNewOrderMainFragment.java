/*
 * Hosts a four-tab pager of new-order KPI pages and a shared filter bar of report month, intended
 * vehicle series and sales consultant. The caller seeds the filters through setFragmentCode before
 * the view is created, and initTab copies them into the bar labels and builds the tabs and choice
 * dialogs. Every filter change updates the ID and name fields, posts the full filter map on
 * EventBus under "kpi_new_order_main_key", and asks only the currently shown page to reload. An
 * incoming "kpi_new_order_key" event instead reloads the filters from BL_SpUtil and refreshes the
 * current page.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseConsultant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KpiNewOrderMainFragment extends BL_BaseFragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Pages in tab order, so an index from mViewPager.getCurrentItem() selects the page on screen.
     */
    private List<BL_BaseFragment> mFragmentList;

    private TextView moduleAppReportSelectTime;
    private TextView moduleAppTabTestDriveVehicle;
    private TextView moduleAppReportSalesConsultant;

    private DialogChooseCarModel dialogChooseCarModel;
    private DialogChooseConsultant dialogChooseConsultant;

    private String mFragmentCode;

    /**
     * Filter IDs that go out as "seriesId" and "empNo"; the matching *_name fields hold only the
     * display labels.
     */
    private String intention_vehicle = "";
    private String sales_consultant = "";

    private String intention_vehicle_name = "";
    private String sales_consultant_name = "";

    private KpiNewOrderMainFragment fragment = this;

    /**
     * Must be called before onCreateView, because initTab reads these fields once to fill the
     * labels and to give each dialog its preselected ID; fragmentCode is shown as-is as the month
     * label.
     */
    public void setFragmentCode(String fragmentCode, String intention_vehicle, String sales_consultant, String intention_vehicle_name, String sales_consultant_name) {
        mFragmentCode = fragmentCode;
        this.intention_vehicle = intention_vehicle;
        this.sales_consultant = sales_consultant;
        this.intention_vehicle_name = intention_vehicle_name;
        this.sales_consultant_name = sales_consultant_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three init steps must run in this order: initListener and initTab use the views that
        // initView looks up.
        View mView = inflater.inflate(R.layout.fragment_kpi_new_order_main, container, false);
        initView(mView);
        initListener();
        initTab();
        return mView;
    }

    private void initView(View view) {
        mTabLayout = view.findViewById(R.id.kpi_tab_layout);
        mViewPager = view.findViewById(R.id.viewPager);
        moduleAppReportSelectTime = view.findViewById(R.id.module_app_report_select_time);
        moduleAppTabTestDriveVehicle = view.findViewById(R.id.module_app_tab_test_drive_vehicle);
        moduleAppReportSalesConsultant = view.findViewById(R.id.module_app_report_sales_consultant);
    }

    private void initListener() {
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabTestDriveVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);
    }

    private void initTab() {
        mFragmentList = new ArrayList<>();
        moduleAppReportSelectTime.setText(mFragmentCode);
        // A blank name falls back to the default placeholder string, so the label is never empty.
        moduleAppTabTestDriveVehicle.setText(BL_StringUtil.isNotBlank(intention_vehicle_name) ? intention_vehicle_name : getString(R.string.module_app_tab_intention_vehicle));
        moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(sales_consultant_name) ? sales_consultant_name : getString(R.string.module_app_report_sales_consultant));
        // The dialog is 0.8 of nowwidth wide, truncated to int; with nowwidth 1080 it is 864
        // pixels.
        dialogChooseCarModel = new DialogChooseCarModel(getActivity(), (int) (0.8 * nowwidth),
                ViewGroup.LayoutParams.WRAP_CONTENT, intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            @Override
            public void itemOnClick(int DialogType, String ID, String Name, boolean isAll) {
                // Acts only on type 110000; any other type leaves every filter and label
                // unchanged.
                if (DialogType == 110000) {
                    intention_vehicle = ID;
                    // With isAll the label becomes the batch_yes string rather than the passed
                    // Name, and the ID is still stored as given.
                    if (isAll) {
                        intention_vehicle_name = getString(R.string.module_app_choose_dialog_batch_yes);
                        moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        intention_vehicle_name = Name;
                        moduleAppTabTestDriveVehicle.setText(BL_StringUtil.isNotBlank(Name) ? Name : getString(R.string.module_app_tab_intention_vehicle));
                    }
                    // The map carries all five filter values, not just the one that changed, so a
                    // subscriber gets the full current state from a single event.
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("time", moduleAppReportSelectTime.getText().toString());
                    mParams.put("empNo", sales_consultant);
                    mParams.put("seriesId", intention_vehicle);
                    mParams.put("empNoName", sales_consultant_name);
                    mParams.put("seriesName", intention_vehicle_name);
                    MessageEvent<Map<String, String>> httpCallbackEvent = new MessageEvent<>();
                    httpCallbackEvent.setData(mParams);
                    httpCallbackEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(httpCallbackEvent);
                    // Only the visible page reloads; the other pages keep their data until
                    // something refreshes them.
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });
        dialogChooseConsultant = new DialogChooseConsultant(getActivity(), (int) (0.8 * nowwidth),
                ViewGroup.LayoutParams.WRAP_CONTENT, sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int DialogType, String ID, String Name, boolean isAll) {
                // Mirrors the vehicle handler, but acts only on type 120000 and updates the
                // consultant fields and label.
                if (DialogType == 120000) {
                    sales_consultant = ID;
                    if (isAll) {
                        sales_consultant_name = getString(R.string.module_app_choose_dialog_batch_yes);
                        moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        sales_consultant_name = Name;
                        moduleAppReportSalesConsultant.setText(BL_StringUtil.isNotBlank(Name) ? Name : getString(R.string.module_app_report_sales_consultant));
                    }
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("time", moduleAppReportSelectTime.getText().toString());
                    mParams.put("empNo", sales_consultant);
                    mParams.put("seriesId", intention_vehicle);
                    mParams.put("empNoName", sales_consultant_name);
                    mParams.put("seriesName", intention_vehicle_name);
                    MessageEvent<Map<String, String>> httpCallbackEvent = new MessageEvent<>();
                    httpCallbackEvent.setData(mParams);
                    httpCallbackEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(httpCallbackEvent);
                    mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                }
            }
        });
        // The four titles must stay in the same order as the four pages added to mFragmentList,
        // because the adapter pairs them by index.
        List<String> mTitleList = new ArrayList();
        mTitleList.add(getString(R.string.module_app_new_order_first_arrival_rate));
        mTitleList.add(getString(R.string.module_app_new_order_re_arrival_rate));
        mTitleList.add(getString(R.string.module_app_new_order_rate));
        mTitleList.add(getString(R.string.module_app_new_order_delivery_rate));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(3)));


        // Two page classes each serve two tabs, told apart by the code passed in: 0 and 1 for the
        // arrival-rate pages, then 0 and 1 for the order-rate pages.
        KpiShopArrivalRateFragment fragment_0 = new KpiShopArrivalRateFragment();
        fragment_0.setFragmentCode(0);
        mFragmentList.add(fragment_0);
        KpiShopArrivalRateFragment fragment_1 = new KpiShopArrivalRateFragment();
        fragment_1.setFragmentCode(1);
        mFragmentList.add(fragment_1);
        KpiOrderRateFragment fragment_2 = new KpiOrderRateFragment();
        fragment_2.setFragmentCode(0);
        mFragmentList.add(fragment_2);
        KpiOrderRateFragment fragment_3 = new KpiOrderRateFragment();
        fragment_3.setFragmentCode(1);
        mFragmentList.add(fragment_3);

        // The adapter uses the activity's support FragmentManager, not this fragment's child
        // manager.
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getActivity().getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.module_app_report_select_time) {
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);

            // Calendar months count from zero, so the month arguments here are one below the month
            // the picker shows; the range runs from the fixed start month to the first day of the
            // current month.
            Calendar startDate = Calendar.getInstance();
            startDate.set(2018, 9, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(mYear, mMonth, 1);
            TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label is stored as a four-digit year, 年, a two-digit month and 月;
                    // getSelectTimeText parses this same pattern back, so both formats must change
                    // together.
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("time", moduleAppReportSelectTime.getText().toString());
                    mParams.put("empNo", sales_consultant);
                    mParams.put("seriesId", intention_vehicle);
                    mParams.put("empNoName", sales_consultant_name);
                    mParams.put("seriesName", intention_vehicle_name);
                    MessageEvent<Map<String, String>> httpCallbackEvent = new MessageEvent<>();
                    httpCallbackEvent.setData(mParams);
                    httpCallbackEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(httpCallbackEvent);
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
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            // Sets the initial selection again on the built picker so it opens at the current
            // month.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        } else if (v.getId() == R.id.module_app_tab_test_drive_vehicle) {
            dialogChooseCarModel.show();
        } else if (v.getId() == R.id.module_app_report_sales_consultant) {
            dialogChooseConsultant.show();
        }
    }

    /**
     * Has no threadMode, so EventBus runs this on the posting thread; since it updates views, the
     * event must be posted on the main thread.
     */
    @Subscribe
    public void onMessageRefreshEvent(MessageEvent<Map<String, String>> messageEvent) {
        if (messageEvent == null)
            return;
        // Reacts only to "kpi_new_order_key", so the "kpi_new_order_main_key" events this fragment
        // posts never come back into this handler.
        if (messageEvent.getMessageId().equals("kpi_new_order_key")) {
            sales_consultant_name = BL_SpUtil.getString(getActivity(), "empNoName");
            intention_vehicle_name = BL_SpUtil.getString(getActivity(), "seriesName");
            sales_consultant = BL_SpUtil.getString(getActivity(), "empNo");
            intention_vehicle = BL_SpUtil.getString(getActivity(), "seriesId");

            // The month label is replaced only when a stored time is non-blank; empty stored
            // names, by contrast, reset their labels to the placeholders below.
            if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "time"))) {
                moduleAppReportSelectTime.setText(BL_SpUtil.getString(getActivity(), "time"));
            }
            if (BL_StringUtil.isNotBlank(sales_consultant_name)) {
                moduleAppReportSalesConsultant.setText(sales_consultant_name);
            } else {
                moduleAppReportSalesConsultant.setText(getString(R.string.module_app_report_sales_consultant));
            }
            if (BL_StringUtil.isNotBlank(intention_vehicle_name)) {
                moduleAppTabTestDriveVehicle.setText(intention_vehicle_name);
            } else {
                moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_tab_intention_vehicle));
            }
            mFragmentList.get(mViewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取选择时间
     */
    public String getSelectTimeText() {
        // Returns the month as yyyy-MM. A blank label yields the current month, and any other text
        // is parsed in the picker's 年/月 pattern and reformatted.
        String timeText = moduleAppReportSelectTime.getText().toString();
        if (BL_StringUtil.isBlank(timeText)) {
            timeText = DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        } else {
            timeText = DateUtil.formatDate(DateUtil.parseDate(timeText, "yyyy年MM月").getTime(), "yyyy-MM");
        }
        return timeText;
    }

    /**
     * 获取意向车型
     */
    public String getIntentionVehicleText() {
        // Returns the stored series ID, not the name shown on the label.
        return intention_vehicle;
    }

    /**
     * 获取销售顾问
     */
    public String getSalesConsultantText() {
        // Returns the stored consultant ID, not the label text.
        return sales_consultant;
    }

    /**
     * Left empty: data loads in onCreateView and on filter events, not on visibility.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
