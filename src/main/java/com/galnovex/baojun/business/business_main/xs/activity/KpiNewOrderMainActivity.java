/*
 * Shows the new-car order-rate screen: a five-point line chart on top and two tab fragments below,
 * filtered by a month, a vehicle series and a sales consultant. The filters arrive as intent
 * extras and are passed both to the fragments and to doActionGetData, which fetches the rate and
 * draws the chart. Switching tabs writes the current filters to shared preferences and then posts
 * an EventBus message that names the active tab. An EventBus message with id
 * "kpi_new_order_main_key" replaces the filters and reloads the chart. onDestroy unregisters from
 * EventBus and blanks the stored filter keys.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleRateBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiNewOrderMainFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.KpiNewOrderSourceChannelFragment;
import com.galnovex.baojun.business.business_main.xs.popup.DialogHelpTips;
import com.galnovex.baojun.business.business_main.xs.util.LineChartUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 首页 新车订单率
 */

public class KpiNewOrderMainActivity extends BL_BaseActivity {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RadioGroup moduleAppTabNewOrderRg;
    private RadioButton moduleAppNewOrderSalesConsultant;
    private RadioButton moduleAppNewOrderSourceChannel;
    private ImageView help_image_view;//bl_iha_right_help_img
    private RelativeLayout help_layout;

    /**
     * Index into mBaseFragments: 0 is the sales-consultant fragment and 1 is the source-channel
     * fragment, matching the add order in initTab.
     */
    private int position;// Tab选择器
    /**
     * The fragment currently shown; it stays null until the first replaceFragment call.
     */
    private BL_BaseFragment mFragment;
    /**
     * Reused for every load; it is cleared and refilled with five points each time.
     */
    private List<Map<String, Object>> listChartData;
    private LineChart lineChart;

    private List<BL_BaseFragment> mBaseFragments;

    /**
     * The month in "yyyy年MM月" form; it may be null or blank when the extra is missing, which makes
     * requests use the current month.
     */
    private String current_select_time = "";
    private String intention_vehicle = "";
    private String sales_consultant = "";
    private String intention_vehicle_name = "";
    private String sales_consultant_name = "";

    /**
     * View.setBackground needs API 16 (JELLY_BEAN), hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_new_order_main);
        initView();
        tv_center_title.setText(getString(R.string.module_app_new_order_title));
        left_back.setVisibility(View.VISIBLE);
        help_layout.setVisibility(View.VISIBLE);
        help_image_view.setBackground(ContextCompat.getDrawable(this,R.mipmap.bl_icon_iha_right_help));
        // Registration is paired with unregister in onDestroy; without that, the bus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        current_select_time = getIntent().getStringExtra("current_select_time");
        intention_vehicle = getIntent().getStringExtra("current_select_seriesId");
        sales_consultant = getIntent().getStringExtra("current_select_empNo");
        intention_vehicle_name = getIntent().getStringExtra("current_select_seriesNames");
        sales_consultant_name = getIntent().getStringExtra("current_select_empNoNames");
        LineChartUtils.initChart(lineChart);
        initTab();
        initListener();
        listChartData = new ArrayList<>();
        // A blank month becomes the current month; otherwise "yyyy年MM月" is reparsed and
        // reformatted as "yyyy-MM" for the request.
        doActionGetData(BL_StringUtil.isBlank(current_select_time) ? DateUtil.formatDate(new Date().getTime(), "yyyy-MM") : DateUtil.formatDate(DateUtil.parseDate(current_select_time, "yyyy年MM月").getTime(), "yyyy-MM"), intention_vehicle, sales_consultant);
    }


    private void initView() {
        lineChart = (LineChart) findViewById(R.id.new_order_line_chart);
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        moduleAppTabNewOrderRg = (RadioGroup) findViewById(R.id.module_app_tab_new_order_rg);
        moduleAppNewOrderSalesConsultant = (RadioButton) findViewById(R.id.module_app_new_order_sales_consultant);
        moduleAppNewOrderSourceChannel = (RadioButton) findViewById(R.id.module_app_new_order_source_channel);
        help_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_help_layout);
        help_image_view = (ImageView) findViewById(R.id.bl_iha_right_help_img);
    }

    /**
     * Both fragments get the same initial filters; they must be created before initListener,
     * because getFragment indexes this list.
     */
    private void initTab() {
        mBaseFragments = new ArrayList<>();
        KpiNewOrderMainFragment mainFragment = new KpiNewOrderMainFragment();
        mainFragment.setFragmentCode(current_select_time, intention_vehicle, sales_consultant, intention_vehicle_name, sales_consultant_name);
        mBaseFragments.add(mainFragment);
        KpiNewOrderSourceChannelFragment kpiNewOrderSourceChannelFragment = new KpiNewOrderSourceChannelFragment();
        kpiNewOrderSourceChannelFragment.setFragmentCode(current_select_time, intention_vehicle, sales_consultant, intention_vehicle_name, sales_consultant_name);
        mBaseFragments.add(kpiNewOrderSourceChannelFragment);
    }

    private void initListener() {
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The check happens before the listener is attached, so it fires no event; the first
        // fragment is therefore shown explicitly on the next lines.
        moduleAppTabNewOrderRg.check(R.id.module_app_new_order_sales_consultant);
        BL_BaseFragment fragment = getFragment();
        replaceFragment(mFragment, fragment);
        moduleAppTabNewOrderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//Tab选择
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves position unchanged and posts an empty message id.
                String code = "";
                if (checkedId == R.id.module_app_new_order_sales_consultant) {
                    position = 0;
                    code = "kpi_new_order_key";
                } else if (checkedId == R.id.module_app_new_order_source_channel) {
                    position = 1;
                    code = "kpi_source_channel_key";
                }
                BL_BaseFragment baseFragment = getFragment();
                replaceFragment(mFragment, baseFragment);
                /**
                 * fragment 条件变化
                 */
                BL_SpUtil.putString(getApplicationContext(), "time", current_select_time);
                BL_SpUtil.putString(getApplicationContext(), "empNo", sales_consultant);
                BL_SpUtil.putString(getApplicationContext(), "seriesId", intention_vehicle);
                BL_SpUtil.putString(getApplicationContext(), "empNoName", sales_consultant_name);
                BL_SpUtil.putString(getApplicationContext(), "seriesName", intention_vehicle_name);
                MessageEvent<String> messageEvent = new MessageEvent<>();
                messageEvent.setMessageId(code);
                EventBus.getDefault().post(messageEvent);
            }
        });
        /**
         * 帮助点击
         * */
        help_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help dialog is 90% of nowwidth wide and is keyed by "orderList" with the
                // screen title.
                DialogHelpTips dialogHelpTips = new DialogHelpTips(KpiNewOrderMainActivity.this, (int) (0.9 * nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, "orderList", KpiNewOrderMainActivity.this.getString(R.string.module_app_new_order_title));
                dialogHelpTips.show();
            }
        });
    }

    /**
     * Hides the old fragment and either adds the new one to fl_main the first time or shows it
     * again; fragments are never removed, so each keeps its state across tab switches.
     */
    private void replaceFragment(BL_BaseFragment startFragment, BL_BaseFragment endFragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Selecting the already-shown fragment does nothing, and the begun transaction is never
        // committed.
        if (startFragment != endFragment) {
            mFragment = endFragment;
            // startFragment is null only on the first call, when nothing is shown yet.
            if (startFragment != null) {
                transaction.hide(startFragment);
            }
            if (!endFragment.isAdded()) { // 先判断是否被add过
                if (endFragment != null) {
                    transaction.add(R.id.fl_main, endFragment).commit();
                }
            } else {
                if (endFragment != null) {
                    transaction.show(endFragment).commit();
                }
            }
        }
    }

    /**
     * Relies on position being 0 or 1 and on initTab having filled the list.
     */
    private BL_BaseFragment getFragment() {
        return mBaseFragments.get(position);
    }

    /**
     * 图表数据
     * */
    @SuppressLint("CheckResult")
    private void doActionGetData(String time, String seriesId, String empNo) {
        // Fetches the order-rate data for one month, series and consultant, and redraws the chart;
        // the loading dialog is closed on every outcome.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // Null filter values from missing intent extras or events are passed through into the
        // request map unchanged.
        map.put("empNo", empNo);
        map.put("time", time);
        map.put("seriesId", seriesId);
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getOrderRate(sp.getString("cookie", ""), sp.getString("approle", ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<List<KpiSaleRateBean>>>(){
                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable mResponeThrowable) {
                        closeLoadingDialog();
                        BL_DialogCenterTips bl_dialogCenterTips = new BL_DialogCenterTips(KpiNewOrderMainActivity.this, (int) (0.7 * nowwidth), WindowManager.LayoutParams.WRAP_CONTENT, mResponeThrowable.getMessage());
                        bl_dialogCenterTips.show();
                    }

                    @Override
                    public void onNext(NormalPojoResult<List<KpiSaleRateBean>> listNormalPojoResult) {
                        // Only the first element of the returned list is charted; a null or empty
                        // list clears the chart instead.
                        if (listNormalPojoResult != null && listNormalPojoResult.getData() != null && listNormalPojoResult.getData().size() > 0) {
                            KpiSaleRateBean bean = listNormalPojoResult.getData().get(0);
                            listChartData.clear();
                            // Zero-valued points with empty names at both ends pad the chart, so
                            // the three real points are framed in the middle: padding, LASTYEAR,
                            // LASTMONTH, NOWNUM, padding.
                            Map<String, Object> map = new HashMap<>();
                            map.put("name", "");
                            map.put("value", 0.0f);
                            listChartData.add(map);
                            Map<String, Object> map1 = new HashMap<>();
                            // The LASTYEAR and LASTMONTH labels are derived from the request month
                            // by DateUtil.getTbDate and getHbDate; the last real point is labelled
                            // with the month itself.
                            map1.put("name", DateUtil.getTbDate(time));
                            map1.put("value", bean.getLASTYEAR());
                            listChartData.add(map1);
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("name", DateUtil.getHbDate(time));
                            map2.put("value", bean.getLASTMONTH());
                            listChartData.add(map2);
                            Map<String, Object> map3 = new HashMap<>();
                            map3.put("name", time);
                            map3.put("value", bean.getNOWNUM());
                            listChartData.add(map3);
                            Map<String, Object> map4 = new HashMap<>();
                            map4.put("name", "");
                            map4.put("value", 0.0f);
                            listChartData.add(map4);
                            closeLoadingDialog();
                            LineChartUtils.showLineChart(getApplicationContext(),
                                    lineChart, listChartData, "", ContextCompat.getColor(getApplicationContext(), R.color.kpi_color_line_bg));
                        } else {
                            // Clearing both the data list and the chart removes the previous
                            // month's line, so it cannot remain on screen with the new filters.
                            closeLoadingDialog();
                            listChartData.clear();
                            lineChart.clear();
                        }
                    }
                });

    }

    /**
     * Receives every MessageEvent posted on the default bus, including this activity's own tab
     * messages, so it filters on the message id.
     */
    @Subscribe
    public void onMessageRefreshChartEvent(MessageEvent<Map<String, String>> messageEvent) {
        if (messageEvent != null && messageEvent.getData() != null) {
            // Only this id updates the filters; the tab-switch ids posted by this activity fall
            // through untouched.
            if (messageEvent.getMessageId().equals("kpi_new_order_main_key")) {
                current_select_time = messageEvent.getData().get("time");
                intention_vehicle = messageEvent.getData().get("seriesId");
                sales_consultant = messageEvent.getData().get("empNo");
                sales_consultant_name = messageEvent.getData().get("empNoName");
                intention_vehicle_name = messageEvent.getData().get("seriesName");
                // Uses the same month conversion as onCreate, so a blank time from the event again
                // means the current month.
                doActionGetData(BL_StringUtil.isBlank(current_select_time) ? DateUtil.formatDate(new Date().getTime(), "yyyy-MM") : DateUtil.formatDate(DateUtil.parseDate(current_select_time, "yyyy年MM月").getTime(), "yyyy-MM"), intention_vehicle, sales_consultant);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Blanking the stored filters stops a later screen that reads these keys from picking up
        // this session's selection.
        BL_SpUtil.putString(getApplicationContext(), "time", "");
        BL_SpUtil.putString(getApplicationContext(), "empNo", "");
        BL_SpUtil.putString(getApplicationContext(), "seriesId", "");
        BL_SpUtil.putString(getApplicationContext(), "empNoName", "");
        BL_SpUtil.putString(getApplicationContext(), "seriesName", "");
    }
}
