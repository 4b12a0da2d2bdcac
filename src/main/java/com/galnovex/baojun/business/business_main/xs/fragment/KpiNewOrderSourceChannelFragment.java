/*
 * Shows a monthly ranking list of KpiSourceChannelPojo rows with a total count, filtered by a
 * series code (seriesId) and a consultant code (empNo). onCreateView binds the views, wires the
 * clicks, seeds the filters and starts the first load. Filters are seeded from setFragmentCode,
 * then overridden by values stored under BL_SpUtil keys. The month picker and the two choose
 * dialogs each change a filter, post the current filter set on EventBus as
 * "kpi_new_order_main_key", and refetch. A "kpi_source_channel_key" event reloads the filters from
 * BL_SpUtil and refetches. The list, the total and the filter fields are shared state that
 * doActionGetData reads and rewrites on every load.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.DataResult;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.KpiRetailCompletedSourceChannelAdapter;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseCarModel;
import com.galnovex.baojun.business.business_main.xs.popup.DialogChooseConsultant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新车订单--渠道
 */
public class KpiNewOrderSourceChannelFragment  extends BL_BaseFragment implements View.OnClickListener {

    /**
     * Holds the month label; getSelectTimeText parses any non-blank text here with the "yyyy年MM月"
     * pattern, so text placed here should match that pattern.
     */
    private TextView moduleAppReportSelectTime;
    private TextView moduleAppActivityKpiSalesNum;
    private RecyclerView recyclerView;
    private KpiRetailCompletedSourceChannelAdapter sourceChannelAdapter;
    /**
     * The same list object is given to the adapter in doMainAction and is only cleared and
     * refilled afterwards, never reassigned, so notifyDataSetChanged reflects its contents.
     */
    private List<KpiSourceChannelPojo> mReportListData;
    /**
     * Set back to 0 before every request and shown in moduleAppActivityKpiSalesNum when the
     * request ends, whether it succeeds or fails.
     */
    private int sum_total = 0;
    private TextView moduleAppTabTestDriveVehicle;
    private DialogChooseCarModel dialogChooseCarModel;

    /**
     * Sent as "seriesId" in each request; an empty string when nothing is chosen.
     */
    private String intention_vehicle = "";
    private TextView moduleAppReportSalesConsultant;
    private DialogChooseConsultant dialogChooseConsultant;

    /**
     * Sent as "empNo" in each request.
     */
    private String sales_consultant = "";//销售顾问
    /**
     * The two name fields are only shown as labels and forwarded in the posted filter map; they
     * are never sent in the request.
     */
    private String intention_vehicle_name = "";
    private String sales_consultant_name = "";

    private KpiNewOrderSourceChannelFragment fragment = KpiNewOrderSourceChannelFragment.this;
    /**
     * Becomes the first text of the month label, unless a stored "time" value overrides it in
     * doMainAction.
     */
    private String mFragmentCode;

    /**
     * Only stores the values and touches no views, so it has effect only when called before
     * onCreateView, whose doMainAction reads them.
     */
    public void setFragmentCode(String fragmentCode,String intention,String consultant,String intention_name,String consultant_name) {

        mFragmentCode = fragmentCode;
        intention_vehicle = intention;
        sales_consultant = consultant;
        intention_vehicle_name = intention_name;
        sales_consultant_name = consultant_name;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kpi_fragment_new_order_source_channel, container,false);

        // initView must run first, because initListener and doMainAction both use the views it
        // looks up.
        initView(view);

        initListener();

        doMainAction(view);

        return view;
    }

    /**
     * Seeds the filters and labels, builds the two choose dialogs and the adapter, then runs the
     * first load.
     */
    private void doMainAction(View view) {
        mReportListData = new ArrayList<>();

        // Precedence runs from the setFragmentCode values, to placeholder strings for blank names,
        // to any non-blank BL_SpUtil values below, which win.
        moduleAppReportSelectTime.setText(mFragmentCode);
        if (BL_StringUtil.isNotBlank(intention_vehicle_name)) {
            moduleAppTabTestDriveVehicle.setText(intention_vehicle_name);
        } else {
            moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_tab_intention_vehicle));
        }
        if (BL_StringUtil.isNotBlank(sales_consultant_name)) {
            moduleAppReportSalesConsultant.setText(sales_consultant_name);
        } else {
            moduleAppReportSalesConsultant.setText(getString(R.string.module_app_report_sales_consultant));
        }
        if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "time"))){
            moduleAppReportSelectTime.setText(BL_SpUtil.getString(getActivity(), "time"));
        }

        // The stored names replace only the label text; sales_consultant_name and
        // intention_vehicle_name keep the values given to setFragmentCode.
        if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "empNoName"))) {
            moduleAppReportSalesConsultant.setText(BL_SpUtil.getString(getActivity(), "empNoName"));
        }

        if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "seriesName"))) {
            moduleAppTabTestDriveVehicle.setText(BL_SpUtil.getString(getActivity(), "seriesName"));
        }

        // The codes are loaded before the dialogs are built, so each dialog receives the current
        // selection code.
        if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "empNo"))) {
            sales_consultant =  BL_SpUtil.getString(getActivity(), "empNo");
        }

        if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "seriesId"))) {
            intention_vehicle =  BL_SpUtil.getString(getActivity(), "seriesId");
        }

        /*新车意向车型*/
        dialogChooseCarModel = new DialogChooseCarModel(getActivity(), (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, intention_vehicle, new DialogChooseCarModel.ItemClickListener() {
            // The callback acts only when position equals 110000; any other position is ignored.
            @Override
            public void itemOnClick(int position, String intention, String intentionName, boolean batch) {
                if (position == 110000) {//意向车型
                    intention_vehicle = intention;

                    // When batch is true the label shows the batch string, but intention_vehicle
                    // still takes whatever code the dialog passed.
                    if (batch) {//batch
                        intention_vehicle_name = getString(R.string.module_app_choose_dialog_batch_yes);
                        moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        intention_vehicle_name = intentionName;
                        // A blank name puts the placeholder text on the label while
                        // intention_vehicle_name itself stays blank.
                        if (!BL_StringUtil.isNotBlank(intentionName)) {
                            moduleAppTabTestDriveVehicle.setText(getString(R.string.module_app_tab_intention_vehicle));
                        } else {
                            moduleAppTabTestDriveVehicle.setText(intentionName);
                        }
                    }

                    // Posts all five current filter values, with the time as the label text still
                    // in "yyyy年MM月" form, for any subscriber of "kpi_new_order_main_key".
                    Map<String,String> typeMap = new HashMap<>();
                    typeMap.put("time", moduleAppReportSelectTime.getText().toString());
                    typeMap.put("empNo", sales_consultant);
                    typeMap.put("seriesId",intention_vehicle);
                    typeMap.put("empNoName", sales_consultant_name);
                    typeMap.put("seriesName",intention_vehicle_name);
                    MessageEvent<Map<String,String>> mapMessageEvent = new MessageEvent<>();
                    mapMessageEvent.setData(typeMap);
                    mapMessageEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(mapMessageEvent);

                    // doActionGetData clears the list again itself, so this extra clear only
                    // empties it a moment earlier.
                    mReportListData.clear();
                    doActionGetData();
                }
            }
        });

        /*销售顾问*/
        dialogChooseConsultant = new DialogChooseConsultant(getActivity(), (int) (nowwidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, sales_consultant, new DialogChooseConsultant.ItemClickListener() {
            @Override
            public void itemOnClick(int position, String consultantCode, String consultantName, boolean batch) {
                // Same flow as the series dialog, acting only when position equals 120000.
                if (position == 120000) {//销售顾问
                    sales_consultant = consultantCode;

                    if (batch) {//batch
                        sales_consultant_name = getString(R.string.module_app_choose_dialog_batch_yes);
                        moduleAppReportSalesConsultant.setText(getString(R.string.module_app_choose_dialog_batch_yes));
                    } else {
                        sales_consultant_name = consultantName;
                        if (!BL_StringUtil.isNotBlank(consultantName)) {
                            moduleAppReportSalesConsultant.setText(getString(R.string.module_app_report_sales_consultant));
                        } else {
                            moduleAppReportSalesConsultant.setText(consultantName);
                        }
                    }

                    // Same five-key filter map and message id as the series callback, so
                    // subscribers get one format from every filter change.
                    Map<String,String> typeMap = new HashMap<>();
                    typeMap.put("time", moduleAppReportSelectTime.getText().toString());
                    typeMap.put("empNo", sales_consultant);
                    typeMap.put("seriesId",intention_vehicle);
                    typeMap.put("empNoName", sales_consultant_name);
                    typeMap.put("seriesName",intention_vehicle_name);
                    MessageEvent<Map<String,String>> mapMessageEvent = new MessageEvent<>();
                    mapMessageEvent.setData(typeMap);
                    mapMessageEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(mapMessageEvent);

                    mReportListData.clear();
                    doActionGetData();
                }
            }
        });


        // The adapter must exist before the first doActionGetData, which calls
        // notifyDataSetChanged on it right away.
        sourceChannelAdapter = new KpiRetailCompletedSourceChannelAdapter(R.layout.kpi_fragment_retail_completed_source_channel_item, mReportListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(sourceChannelAdapter);

        doActionGetData();

    }

    private void initView(View view) {
        moduleAppReportSelectTime = (TextView) view.findViewById(R.id.module_app_report_select_time);
        moduleAppActivityKpiSalesNum = (TextView) view.findViewById(R.id.module_app_activity_kpi_sales_num);
        recyclerView = (RecyclerView) view.findViewById(R.id.module_app_activity_kpi_sales_recyclerview);
        moduleAppTabTestDriveVehicle = (TextView) view.findViewById(R.id.module_app_tab_test_drive_vehicle);
        moduleAppReportSalesConsultant = (TextView) view.findViewById(R.id.module_app_report_sales_consultant);
    }

    private void initListener() {
        moduleAppReportSelectTime.setOnClickListener(this);
        moduleAppTabTestDriveVehicle.setOnClickListener(this);
        moduleAppReportSalesConsultant.setOnClickListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * Reloads each time the fragment becomes visible, so a change made elsewhere while it was
     * hidden shows up on return.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            sum_total = 0;
            doActionGetData();
        }
    }

    /**
     * Clears the list and total, requests the ranking with the current filters, then refills both
     * on the main thread.
     */
    @SuppressLint("CheckResult")
    private void doActionGetData() {
        showLoadingDialog();
        // Clearing before the request keeps stale rows off screen while loading; on failure or
        // empty data the list stays empty and the total shows 0.
        mReportListData.clear();
        sourceChannelAdapter.notifyDataSetChanged();
        sum_total = 0;

        Map<String, String> kpiParam = new HashMap<>();
        // Params come straight from the current fields, so an empty code is sent as an empty
        // string. The time is converted first: label "2019年03月" gives "2019-03".
        kpiParam.put("empNo", getSalesConsultantText());
        kpiParam.put("time", getSelectTimeText());
        kpiParam.put("seriesId", getIntentionVehicleText());
        NetRetrofit.getInstance(getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getOrderLableRank(sp.getString("cookie", ""), sp.getString("approle", ""), kpiParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataResult<List<KpiSourceChannelPojo>>>() {
                    @Override
                    public void onNext(DataResult<List<KpiSourceChannelPojo>> dataResult) {
                        if (dataResult != null) {
                            if (dataResult.getData() != null && !dataResult.getData().isEmpty()) {
                                // The total is taken from the first row's getFENMU value rather
                                // than summed over the rows.
                                sum_total = dataResult.getData().get(0).getFENMU();
                                mReportListData.clear();
                                mReportListData.addAll(dataResult.getData());
                            }
                        }
                        // The loading dialog opened at the top is closed on both the success and
                        // failure paths.
                        closeLoadingDialog();

                        // When the data is null or empty, sum_total stays at the 0 set before the
                        // request.
                        moduleAppActivityKpiSalesNum.setText("" + sum_total);
                        sourceChannelAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        closeLoadingDialog();
                        moduleAppActivityKpiSalesNum.setText("" + sum_total);
                        sourceChannelAdapter.notifyDataSetChanged();
                        // Views and the adapter are updated before this check; only the error
                        // dialog, which needs an activity, is skipped once the fragment is
                        // detached.
                        if (getActivity() == null) {
                            return;
                        }
                        BL_DialogCenterTips bl_dialogCenterTips  = new BL_DialogCenterTips(getActivity(), (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, responeThrowable.getMessage());
                        bl_dialogCenterTips.show();
                    }
                });

    }

    /**
     * With a blank label it returns the current month, e.g. "2024-05"; otherwise it reparses
     * "yyyy年MM月" into "yyyy-MM".
     */
    public String getSelectTimeText() {
        String time = moduleAppReportSelectTime.getText().toString();
        if (BL_StringUtil.isBlank(time)) {
            time = DateUtil.formatDate(new Date().getTime(), "yyyy-MM");
        } else {
            time = DateUtil.formatDate(DateUtil.parseDate(time, "yyyy年MM月").getTime(), "yyyy-MM");
        }
        return time;
    }

    /**
     * Returns the raw code, which may be an empty string.
     */
    public String getIntentionVehicleText() {
        return intention_vehicle;
    }

    public String getSalesConsultantText() {
        return sales_consultant;
    }

    /**
     * Handles only "kpi_source_channel_key" and ignores the event's data map. All four filter
     * fields are read from BL_SpUtil unconditionally, so blank stored values clear them. The time
     * label changes only for a non-blank stored value. Unlike the local filter changes, it posts
     * nothing and only refetches.
     */
    @Subscribe
    public void onMessageRefreshEvent(MessageEvent<Map<String,String>> event) {
        if (event != null) {
            if (event.getMessageId().equals("kpi_source_channel_key")){
                sales_consultant_name= BL_SpUtil.getString(getActivity(), "empNoName");
                intention_vehicle_name= BL_SpUtil.getString(getActivity(), "seriesName");
                sales_consultant = BL_SpUtil.getString(getActivity(), "empNo");
                intention_vehicle = BL_SpUtil.getString(getActivity(), "seriesId");

                if (BL_StringUtil.isNotBlank(BL_SpUtil.getString(getActivity(), "time"))){
                    moduleAppReportSelectTime.setText(BL_SpUtil.getString(getActivity(), "time"));
                }

                // A blank name falls back to the placeholder string, as in doMainAction.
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


                doActionGetData();


            }
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while the fragment is stopped
     * are not received; the visibility reload covers that case.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three filter labels share this handler. The month label opens a picker; the other two
     * show the dialogs built in doMainAction.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.module_app_report_select_time) {
            //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
            Calendar nowcalendar = Calendar.getInstance();
            // With Calendar's 0-based months, startDate.set(2018, 9, 1) is 1 October 2018 and
            // endDate is day 1 of the current month, so only months up to the current one can be
            // picked.
            int nowyear = nowcalendar.get(Calendar.YEAR);
            int nowmonth = nowcalendar.get(Calendar.MONTH);
            Calendar startDate = Calendar.getInstance();
            startDate.set(2018, 9, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(nowyear, nowmonth, 1);
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Uses the same "yyyy年MM月" pattern that getSelectTimeText parses back into
                    // "yyyy-MM".
                    moduleAppReportSelectTime.setText(DateUtil.formatDate(date.getTime(), "yyyy年MM月"));

                    // Posts the same five-key filter map as the dialog callbacks, with the new
                    // month label.
                    Map<String,String> typeMap = new HashMap<>();
                    typeMap.put("time", moduleAppReportSelectTime.getText().toString());
                    typeMap.put("empNo", sales_consultant);
                    typeMap.put("seriesId",intention_vehicle);
                    typeMap.put("empNoName", sales_consultant_name);
                    typeMap.put("seriesName",intention_vehicle_name);
                    MessageEvent<Map<String,String>> mapMessageEvent = new MessageEvent<>();
                    mapMessageEvent.setData(typeMap);
                    mapMessageEvent.setMessageId("kpi_new_order_main_key");
                    EventBus.getDefault().post(mapMessageEvent);

                    doActionGetData();

                }
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择月份")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            // The picker always opens on the current month, not on the month shown in the label.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        } else if (v.getId() == R.id.module_app_tab_test_drive_vehicle) {//意向车型
            // The dialog already holds the code it was given when built, and its callback writes
            // the new choice back to intention_vehicle.
            dialogChooseCarModel.show();
        } else if (v.getId() == R.id.module_app_report_sales_consultant) {//销售顾问
            dialogChooseConsultant.show();
        }
    }

}
