/*
 * Loads one existing order from the server, shows its customer, ID document, vehicle and payment
 * details, and sends the whole order back with a new delivery date and deposit. The only inputs in
 * this code are the delivery date picker and the deposit EditText; the purpose and payment radio
 * buttons are locked in onCreate. onCreate reads the Intent extras, binds views and listeners,
 * then calls doAction to fetch the details. The fetch fills the views and also hidden state
 * (customerSourse, cardTypeCode, the five vehicle beans and otherinfo_data), which doActionSubmit
 * reads back into a JSON map. A submit starts in onClick, which checks the date and deposit, asks
 * for confirmation when the date is more than 30 days out, and sends page_uuid so the server can
 * detect a repeated submit.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.BrandsallBean;
import com.project.baselibrary.network.netpojo.ColorsallBean;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEditDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Activity is its own click listener for the back, more-info, delivery date and submit views;
 * nowwidth, sp and the loading and tips dialog helpers are inherited from BL_BaseActivity, since
 * this class does not declare them.
 */
public class GalnoVexOrderOnLineUpdateActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView orderno;
    private TextView cusname;
    private TextView custel;
    private TextView openidname;
    private TextView cussource;
    private TextView cardtype;
    private TextView cuscard;
    private LinearLayout card_address_show_layout;//证件地址布局，证件类型为身份证时显示
    private TextView cardPcd;
    private TextView cardAdr;
    private LinearLayout otherinfo_click;

    private TextView carinfo;
    private RadioGroup buyfor_rg;
    private RadioButton buyfor_home;
    private RadioButton buyfor_business;
    private RadioButton buyfor_lease;

    private RadioGroup paymethod_rg;
    private RadioButton paymethod_mortgage;
    private RadioButton paymethod_full;

    private LinearLayout mortgagefee_show_layout;
    private TextView mortgagefee;//按揭服务费
    private LinearLayout deliverydate_click;
    private TextView deliverydate;//交车日期

    private EditText orderprice_input;//定金

    private TextView bottom_submit;

    /**
     * Stays empty unless onCreate finds the extra; the same id keys both the detail fetch and the
     * "id" field of the submit, so the update is posted back against the order that was loaded.
     */
    private String order_id = "";
    private String order_no = "";
    private String customerSourse = "";//客户来源和备注 相关
    private String cardTypeCode = "";//证件类型code 相关

    /**
     * Falls back to ORDER_STATUS_1 when the Intent has no status, and is mapped through
     * YY_AppUtil.getOrderStatusSubmit into the soStatus field at submit.
     */
    private int order_satus = AppConstant.ORDER_STATUS_1;//订单状态，提交时使用

    /**
     * The five vehicle beans start empty, are set only from the detail response, and are never
     * edited on this screen; their ids are echoed back unchanged in the single-entry model list of
     * the submit.
     */
    private BrandsallBean brandsallBean = new BrandsallBean();
    private SeriessdictBean seriessdictBean = new SeriessdictBean();
    private ModelsdictBean modelsdictBean = new ModelsdictBean();
    private Carinfo_ConfigsdictBean configsdictBean = new Carinfo_ConfigsdictBean();
    private ColorsallBean colorsallpojo = new ColorsallBean();

    /**
     * Collects the address codes and extra profile fields from the detail response; it is handed
     * to the more-info screen for display and read field by field into the submit map.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();

    /**
     * Replaced after a successful submit and after most failed ones, but kept when the server
     * answers with SUBMIT_REPEATED_CODE, so a retry after that answer carries the same id.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();//记录网络请求页面id，避免重复提交订单

    /**
     * Holds only the detail request, so onDestroy can cancel it if the screen closes before the
     * response arrives.
     */
    private Disposable detailsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_online_update);

        // Each extra is copied only when present, so a launch without it keeps the empty-string or
        // default-status value set on the field.
        if (getIntent() != null && getIntent().hasExtra("order_id"))
            order_id = getIntent().getStringExtra("order_id");
        if (getIntent() != null && getIntent().hasExtra("order_no"))
            order_no = getIntent().getStringExtra("order_no");

        // The fallback passed to getIntExtra equals the field's initial value, so a missing or
        // unreadable extra leaves the status unchanged.
        if (getIntent() != null && getIntent().hasExtra("order_status"))
            order_satus = getIntent().getIntExtra("order_status", AppConstant.ORDER_STATUS_1);


        // initView must run before initListener and before any setText, because both use the view
        // fields that it assigns.
        initView();
        initListener();

        orderno.setText(BL_StringUtil.toShowText(order_no));

        tv_center_title.setText(R.string.module_order_activity_order_update_title);
        left_back.setVisibility(View.VISIBLE);//导航左侧返回布局默认是隐藏的，这里需要显示出来
        left_back.setOnClickListener(this);

        orderno.setText(BL_StringUtil.toShowText(order_no));
        // setClickable(false) blocks taps but not RadioGroup.check, so chooseBuyFor and
        // choosePayFor can still select the values from the server.
        buyfor_home.setClickable(false);
        buyfor_business.setClickable(false);
        buyfor_lease.setClickable(false);
        paymethod_mortgage.setClickable(false);
        paymethod_full.setClickable(false);//订单在线修改, 购车用途、支付方式为不可编辑项。

        // The fetch starts last, so its callback finds every view bound and every listener in
        // place.
        doAction();
    }


    /**
     * Binds every view field by id in the layout set in onCreate; findViewById returns null for an
     * id that is not in that layout, and the later calls on that field would then throw.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        orderno = findViewById(R.id.yy_bmp_order_aoou_ordercode);
        cusname = findViewById(R.id.yy_bmp_order_aoou_cusname);
        custel = findViewById(R.id.yy_bmp_order_aoou_custel);
        openidname = findViewById(R.id.yy_bmp_order_aoou_weixin);
        cussource = findViewById(R.id.yy_bmp_order_aoou_cussource);
        cardtype = findViewById(R.id.yy_bmp_order_aoou_cardtype);
        cuscard = findViewById(R.id.yy_bmp_order_aoou_cuscard);
        card_address_show_layout = findViewById(R.id.yy_bmp_order_aoou_card_address_layout);
        cardPcd = findViewById(R.id.yy_bmp_order_aoou_card_pcd);
        cardAdr = findViewById(R.id.yy_bmp_order_aoou_card_adr);
        otherinfo_click = findViewById(R.id.yy_bmp_order_aoou_otherinfo_layout);

        carinfo = findViewById(R.id.yy_bmp_order_aoou_carinfo);
        buyfor_rg = findViewById(R.id.yy_bmp_order_aoou_buyfor_rg);
        buyfor_home = findViewById(R.id.yy_bmp_order_aoou_buyfor_home);
        buyfor_business = findViewById(R.id.yy_bmp_order_aoou_buyfor_business);
        buyfor_lease = findViewById(R.id.yy_bmp_order_aoou_buyfor_lease);

        paymethod_rg = findViewById(R.id.yy_bmp_order_aoou_paymethod_rg);
        paymethod_mortgage = findViewById(R.id.yy_bmp_order_aoou_paymethod_mortgage);
        paymethod_full = findViewById(R.id.yy_bmp_order_aoou_paymethod_full);

        mortgagefee_show_layout = findViewById(R.id.yy_bmp_order_aoou_mortgagefee_show_layout);
        mortgagefee = findViewById(R.id.yy_bmp_order_aoou_mortgagefee);
        deliverydate_click = findViewById(R.id.yy_bmp_order_aoou_deliverydate_layout);
        deliverydate = findViewById(R.id.yy_bmp_order_aoou_deliverydate);
        orderprice_input = findViewById(R.id.yy_bmp_order_aoou_orderprice_input);

        bottom_submit = findViewById(R.id.yy_bmp_order_aoou_bottom_operate);
    }

    /**
     * Only the more-info row, the delivery date row and the submit button go through onClick; the
     * customer name, source and car text use a double-tap listener instead.
     */
    private void initListener() {
        otherinfo_click.setOnClickListener(this);
        deliverydate_click.setOnClickListener(this);
        bottom_submit.setOnClickListener(this);

        cusname.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // A double tap opens Module_Common_ContentActivity with the full text under
                // _content_view_key; when the text is empty, nothing is opened.
                if (BL_StringUtil.isValidString(cusname.getText().toString())) {
                    Intent intent = new Intent(GalnoVexOrderOnLineUpdateActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", cusname.getText().toString());
                    startActivity(intent);
                }
            }
        }));

        cussource.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (BL_StringUtil.isValidString(cussource.getText().toString())) {
                    Intent intent = new Intent(GalnoVexOrderOnLineUpdateActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", cussource.getText().toString());
                    startActivity(intent);
                }
            }
        }));

        carinfo.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (BL_StringUtil.isValidString(carinfo.getText().toString())) {
                    Intent intent = new Intent(GalnoVexOrderOnLineUpdateActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", carinfo.getText().toString());
                    startActivity(intent);
                }
            }
        }));
    }

    /**
     * Every view routed here, the submit included, returns early when
     * ButtonUtils.isFastDoubleClick reports a rapid repeat tap.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) return;

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_order_aoou_otherinfo_layout) {//更多信息
            // Passes otherinfo_data as it is at the moment of the tap, so before the detail
            // response arrives it carries only the empty defaults.
            Intent intent = new Intent(this, GalnoVexCommMoreinfoViewActivity.class);
            intent.putExtra("order_otherinfo", otherinfo_data);
            startActivity(intent);

        } else if (v.getId() == R.id.yy_bmp_order_aoou_deliverydate_layout) {//选择预计交车日期
            // Formats now with the hour pattern and parses it back, which drops minutes and
            // seconds; for example, 14:37:12 becomes 14:00:00 on the same day, so the earliest
            // date the picker offers is the start of the current hour.
            Date d = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            Calendar mindate = Calendar.getInstance();
            mindate.setTime(d);
            Calendar maxdate = Calendar.getInstance();
            // The upper bound is fixed at 31 December 2099; Calendar.set leaves the current time
            // of day in place.
            maxdate.set(2099, Calendar.DECEMBER, 31);

            // The picker opens on the current date and time.
            Calendar defaultdate = Calendar.getInstance();
            // The picker shows only the year, month and day wheels (setType), cannot be dismissed
            // by an outside tap, and limits the choice to the range mindate to maxdate.
            TimePickerView pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is written with the same hour pattern that the submit check and the
                    // deliveringDate conversion parse, so a picked date always passes the check.
                    deliverydate.setText(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择预计交车时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(0xFF0000FF)
                    .setDate(defaultdate)
                    .setRangDate(mindate, maxdate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
            pvCustomLunar.show();

        } else if (v.getId() == R.id.yy_bmp_order_aoou_bottom_operate) {//提交更新订单
            // The date is checked before the deposit; each failed check shows its own tip and
            // stops before any request is sent.
            if (!DateUtil.isValidDateString(deliverydate.getText().toString(), "yyyy-MM-dd HH时")) {//没有选择预计交车日期，进行弹框提示
                showTipsDialog(R.string.module_order_error_edit_null_deliverydate);
                return;
            }
            // The deposit text is sent as typed once BL_StringUtil.isValidString accepts it; this
            // code does not parse it as a number.
            if (!BL_StringUtil.isValidString(orderprice_input.getText().toString())) {//定金
                showTipsDialog(R.string.module_order_error_edit_null_orderprice);
                return;
            }

            // The deadline is the start of the current hour plus 30 days; for example, 10:25 on
            // day D gives 10:00 on day D+30.
            Calendar deadline = Calendar.getInstance();
            deadline.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            deadline.add(Calendar.DATE, 30);
            // The date check above has already returned on an invalid date, so here the parsed
            // date is the branch taken; the current time is only a fallback.
            long selectLong = (DateUtil.isValidDateString(deliverydate.getText().toString(), "yyyy-MM-dd HH时") ? DateUtil.dateStringToLong(deliverydate.getText().toString(), "yyyy-MM-dd HH时") : System.currentTimeMillis());
            // The comparison is strict, so a date at exactly the deadline (10时 on day D+30 in the
            // example) submits at once, while 11时 on that day or any later date opens the
            // confirmation dialog.
            if (selectLong > deadline.getTimeInMillis()) {
                //交车日期超过30天，弹框提示
                new BL_DialogCenterChoose(this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_delivery_over_time,
                        new BL_PopupItemClickListener() {
                            @Override
                            public void onItemClick(int position, Object data) {
                                // Only the sure button submits; any other position leaves the
                                // order unsent.
                                if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) doActionSubmit();//提交订单
                            }
                        }).show();
            } else {
                doActionSubmit();//提交订单
            }
        }
    }

    /**
     * Fetches the order by id with the cookie and approle from shared preferences, runs the
     * request on a new thread, and delivers the result on the main thread, where it updates the
     * views and the hidden state.
     */
    private void doAction() {
        showLoadingDialog();
        detailsDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .orderAddGetOrderDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(order_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderEditDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderEditDetailsPojo> pojo) throws Exception {
                        closeLoadingDialog();
                        // A successful load needs a non-null result with a true status and
                        // non-null data; otherwise the server message or a generic error is shown,
                        // and the views and hidden fields keep their defaults.
                        if (pojo != null && pojo.isStatus() && pojo.getData() != null) {
                            cusname.setText(BL_StringUtil.toValidString(pojo.getData().getCustomerName()));
                            custel.setText(BL_StringUtil.toShowText(pojo.getData().getTel()));
                            openidname.setText(BL_StringUtil.toValidString(pojo.getData().getOpenIdName()));
                            // customerSourse is kept only as a hidden value to send back, while
                            // the source view shows clueLabel; the submit sends both.
                            customerSourse = BL_StringUtil.toValidString(pojo.getData().getCustomerSourse());
                            cussource.setText(BL_StringUtil.toShowText(pojo.getData().getClueLabel()));
                            // The province, city and district are stored as code and name pairs;
                            // the submit sends only the codes.
                            otherinfo_data.setProvince(BL_StringUtil.toValidString(pojo.getData().getProvinceCode()), BL_StringUtil.toValidString(pojo.getData().getProvinceName()));
                            otherinfo_data.setCity(BL_StringUtil.toValidString(pojo.getData().getCityCode()), BL_StringUtil.toValidString(pojo.getData().getCityName()));
                            otherinfo_data.setDict(BL_StringUtil.toValidString(pojo.getData().getDistrictCode()), BL_StringUtil.toValidString(pojo.getData().getDistrictName()));
                            otherinfo_data.setAddressDetail(BL_StringUtil.toValidString(pojo.getData().getAddress()));

                            // The view shows the certificate name, but the code is what the submit
                            // sends, so the code is kept in cardTypeCode.
                            cardTypeCode = BL_StringUtil.toValidString(pojo.getData().getCertificateType());
                            cardtype.setText(BL_StringUtil.toShowText(pojo.getData().getCertificateName()));
                            cuscard.setText(BL_StringUtil.toValidString(pojo.getData().getCardNo()));

                            // The type code is compared with CARDTYPE_IDENTITY; for any other
                            // type, the address block is hidden and its texts are not set.
                            if (BL_StringUtil.toValidString(pojo.getData().getCertificateType()).equals(AppConstant.CARDTYPE_IDENTITY)) {
                                //证件类型为身份证时，显示证件地址布局
                                card_address_show_layout.setVisibility(View.VISIBLE);
                                // When all three address parts are empty, the bl_no_data text is
                                // shown; otherwise the parts are joined with single spaces and a
                                // missing part becomes an empty string, so a province "A" alone
                                // gives "A" followed by two spaces.
                                if (!BL_StringUtil.isValidString(pojo.getData().getProviceInCardName()) && !BL_StringUtil.isValidString(pojo.getData().getCityInCardName()) && !BL_StringUtil.isValidString(pojo.getData().getCountryInCardName())) {
                                    //身份证省市区没有信息时
                                    cardPcd.setText(R.string.bl_no_data);
                                } else {
                                    //身份证省市区信息，用空格分隔
                                    cardPcd.setText(BL_StringUtil.toValidString(pojo.getData().getProviceInCardName()) + " "
                                            + BL_StringUtil.toValidString(pojo.getData().getCityInCardName()) + " " + BL_StringUtil.toValidString(pojo.getData().getCountryInCardName()));
                                }
                                cardAdr.setText(BL_StringUtil.toShowText(pojo.getData().getAddrInCard()));
                            } else {
                                //证件类型不是身份证时，不显示证件地址布局
                                card_address_show_layout.setVisibility(View.GONE);
                            }

                            // The ids are copied raw, without toValidString, and doActionSubmit
                            // echoes them back as they are in the model map.
                            brandsallBean.setBRAND_ID(pojo.getData().getBrandId());
                            brandsallBean.setBRAND_NAME(pojo.getData().getBrandName());
                            seriessdictBean.setSERIES_ID(pojo.getData().getSeriesId());
                            seriessdictBean.setSERIES_NAME(pojo.getData().getSeriesName());
                            modelsdictBean.setMODEL_ID(pojo.getData().getModelId());
                            modelsdictBean.setMODEL_NAME(pojo.getData().getModelName());
                            configsdictBean.setPACKAGE_ID(pojo.getData().getIntentPackageId());
                            configsdictBean.setCONFIG_NAME(pojo.getData().getIntentPackageName());
                            colorsallpojo.setCOLOR_ID(pojo.getData().getColorId());
                            colorsallpojo.setCOLOR_NAME(pojo.getData().getColorName());
                            // The car text is the brand, series, model, package and colour names
                            // joined by single spaces, and is used only for display and the
                            // double-tap view.
                            carinfo.setText(BL_StringUtil.toValidString(brandsallBean.getBRAND_NAME()) + " " +
                                    BL_StringUtil.toValidString(seriessdictBean.getSERIES_NAME()) + " " +
                                    BL_StringUtil.toValidString(modelsdictBean.getMODEL_NAME()) + " " +
                                    BL_StringUtil.toValidString(configsdictBean.getCONFIG_NAME()) + " " +
                                    BL_StringUtil.toValidString(colorsallpojo.getCOLOR_NAME()));
                            // A purpose or payment code that matches no AppConstant value leaves
                            // its group unchecked, and the submit then sends an empty string for
                            // it.
                            chooseBuyFor(pojo.getData().getVehiclePurpose());
                            choosePayFor(pojo.getData().getPayMode());
                            // The amounts are shown with two decimals through
                            // FormatUtil.getPointTwoString, and the submit sends these texts back
                            // as they are.
                            mortgagefee.setText(FormatUtil.getPointTwoString(pojo.getData().getFinancialAllAmount()));
                            // The millisecond date is shown at hour precision in the same pattern
                            // the submit check uses, so an unchanged loaded date passes that
                            // check.
                            deliverydate.setText(DateUtil.longToDateString(pojo.getData().getDeliveringDate(), "yyyy-MM-dd HH时"));

                            orderprice_input.setText(FormatUtil.getPointTwoString(pojo.getData().getOrderAmount()));

                            otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(pojo.getData().getFamilyCon()));
                            otherinfo_data.setPostName(BL_StringUtil.toValidString(pojo.getData().getPostName()));
                            otherinfo_data.setAvailCar(BL_StringUtil.toValidString(pojo.getData().getAvailCar()));
                            otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(pojo.getData().getAvailCarColor()));
                            otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(pojo.getData().getAvailCarYear()));
                            otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(pojo.getData().getAvailCarmile()));
                            otherinfo_data.setShowPoint(BL_StringUtil.toValidString(pojo.getData().getShowPoint()));
                            otherinfo_data.setAvocation(BL_StringUtil.toValidString(pojo.getData().getAvocation()));
                        } else if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) {
                            showTipsDialog(pojo.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The throwable's own message is preferred; a null throwable or an empty
                        // message falls back to the generic load error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // The loading dialog is also closed on completion, in addition to the result
                    // and error callbacks.
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * 提交订单
     */
    private void doActionSubmit() {
        // While the request is in flight the dialog ignores touch closing; each of the three
        // callbacks below turns auto close back on and closes it.
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();//设置不可触摸关闭，外部触摸无效等待网络返回，再进行加载框的关闭等操作

        // The order is rebuilt in full from the views and the hidden state set by doAction; a
        // field that was never loaded goes out as an empty string, "0.00" or the empty bean's id.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", "" + order_id);
        params.put("appRole", sp.getString("approle", ""));
        // The status sent is derived from the order_status extra, not from the detail response.
        params.put("soStatus", YY_AppUtil.getOrderStatusSubmit(order_satus));
        params.put("customerName", BL_StringUtil.toValidString(cusname.getText().toString()));
        params.put("tel", BL_StringUtil.toValidString(custel.getText().toString()));
        params.put("openIdName", BL_StringUtil.toValidString(openidname.getText().toString()));
        params.put("customerSourse", customerSourse);//客户来源和备注 相关
        params.put("clueLabel", BL_StringUtil.toValidString(cussource.getText().toString()));
        params.put("provinceCode", BL_StringUtil.toValidString(otherinfo_data.getProvinceCode()));
        params.put("cityCode", BL_StringUtil.toValidString(otherinfo_data.getCityCode()));
        params.put("districtCode", BL_StringUtil.toValidString(otherinfo_data.getDictCode()));
        params.put("address", BL_StringUtil.toValidString(otherinfo_data.getAddressDetail()));
        params.put("certificateType", BL_StringUtil.toValidString(cardTypeCode));//证件类型code 相关
        params.put("cardNo", BL_StringUtil.toValidString(cuscard.getText().toString()));

        // The model field is a list holding one map for the single vehicle; only the colour id is
        // prefixed with "" to make it a String, while the other ids are put as they are.
        List<Map<String, Object>> modellist = new ArrayList<>();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("intentBrandId", brandsallBean.getBRAND_ID());
        map.put("intentSeriesId", seriessdictBean.getSERIES_ID());
        map.put("intentModelId", modelsdictBean.getMODEL_ID());
        map.put("intentPackageId", configsdictBean.getPACKAGE_ID());
        map.put("intentColorId", "" + colorsallpojo.getCOLOR_ID());
        modellist.add(map);
        params.put("model", modellist);

        // getCheckedRadioButtonId returns -1 when nothing is checked, and both helpers map -1 to
        // "".
        params.put("vehiclePurpose", BL_StringUtil.toValidString(getBuyForParams(buyfor_rg.getCheckedRadioButtonId())));
        params.put("payMode", getPayForParams(paymethod_rg.getCheckedRadioButtonId()));
        // An empty fee text is sent as "0.00"; the deposit below uses the same fallback.
        params.put("financialAllAmount", BL_StringUtil.isValidString(mortgagefee.getText().toString()) ? mortgagefee.getText().toString() : "0.00");//按揭服务费
        // The hour text is parsed and reformatted with minutes; for example, the text for the 14时
        // hour of a day is sent as that day at 14:00.
        params.put("deliveringDate", DateUtil.longToDateString(DateUtil.dateStringToLong(BL_StringUtil.toValidString(deliverydate.getText().toString()), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH:mm"));

        // This screen always sends "0.00" for the vehicle price and the contract earnest.
        params.put("vehiclePrice", "0.00");//整车价格
        params.put("contractEarnest", "0.00");
        params.put("orderAmount", BL_StringUtil.isValidString(orderprice_input.getText().toString()) ? orderprice_input.getText().toString() : "0.00");//定金

        params.put("familyCon", BL_StringUtil.toValidString(otherinfo_data.getFamilyCon()));//家庭状况
        params.put("postName", BL_StringUtil.toValidString(otherinfo_data.getPostName()));//客户职务
        params.put("availCar", BL_StringUtil.toValidString(otherinfo_data.getAvailCar()));
        params.put("availCarColor", BL_StringUtil.toValidString(otherinfo_data.getAvailCarColor()));
        params.put("availCarYear", BL_StringUtil.toValidString(otherinfo_data.getAvailCarYear()));
        params.put("availCarmile", BL_StringUtil.toValidString(otherinfo_data.getAvailCarmile()));
        params.put("showPoint", BL_StringUtil.toValidString(otherinfo_data.getShowPoint()));
        params.put("avocation", BL_StringUtil.toValidString(otherinfo_data.getAvocation()));

        // page_uuid goes to orderAdd as its own argument next to the cookie, while the map is
        // turned into a JSON body by NetUtil.mapToJsonBody.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .orderAdd(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderJumpPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderJumpPojo> result) throws Exception {
                        // Auto close is restored before the result is handled, so the tip dialogs
                        // shown below are not blocked by the loading dialog.
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();//完成解除不可触摸之效

                        // On success, a new uuid is made for any later submit, the server message
                        // (or a default success text) is toasted, and RESULT_OK is returned to the
                        // caller before the screen closes.
                        if (result != null && result.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();//本页面，网络返回正确，为下一次提交做准备
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderOnLineUpdateActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderOnLineUpdateActivity.this, R.string.bl_succ_savedata).show();
                            }

                            setResult(RESULT_OK);

                            finish();
                        } else {
                            //提交失败时，除返回code为-999外，都需要重新生成uuid
                            if (result == null || result.getData() == null || !BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))
                                page_uuid = BL_StringUtil.getNewUuid();//非特殊情况下，返回异常，需要跟新uuid

                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error does not touch page_uuid, so a retry after a network
                        // failure sends the same id again.
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();//完成解除不可触摸之效
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();//完成解除不可触摸之效
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing the detail request stops its callbacks from touching the views after the
        // Activity is destroyed.
        if (detailsDisposable != null) detailsDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 选择购买用途
     */
    private void chooseBuyFor(int buyfor) {
        // Maps the purpose code from the server to a radio id; a code that matches none of the
        // three constants leaves the group as it was.
        if (buyfor == AppConstant.BUYFOR_PRIVATE) {
            buyfor_rg.check(R.id.yy_bmp_order_aoou_buyfor_home);
        } else if (buyfor == AppConstant.BUYFOR_INSTITUTION) {
            buyfor_rg.check(R.id.yy_bmp_order_aoou_buyfor_business);
        } else if (buyfor == AppConstant.BUYFOR_LEASE) {
            buyfor_rg.check(R.id.yy_bmp_order_aoou_buyfor_lease);
        }
    }

    /**
     * Maps the checked purpose radio id to the string code sent as vehiclePurpose; -1 or any other
     * id gives "".
     */
    private String getBuyForParams(int id) {
        if (id == R.id.yy_bmp_order_aoou_buyfor_home) {
            return "15071002";
        } else if (id == R.id.yy_bmp_order_aoou_buyfor_business) {
            return "15071004";
        } else if (id == R.id.yy_bmp_order_aoou_buyfor_lease) {
            return "15071005";
        } else {
            return "";
        }
    }


    /**
     * 选择支付方式
     */
    private void choosePayFor(int payfor) {
        // Maps the pay mode code from the server to a radio id; a code other than mortgage or full
        // leaves the group as it was.
        if (payfor == AppConstant.PAYMODE_MORTGAGE) {
            paymethod_rg.check(R.id.yy_bmp_order_aoou_paymethod_mortgage);
        } else if (payfor == AppConstant.PAYMODE_FULL) {
            paymethod_rg.check(R.id.yy_bmp_order_aoou_paymethod_full);
        }
    }

    /**
     * Maps the checked payment radio id to the string code sent as payMode; -1 or any other id
     * gives "".
     */
    private String getPayForParams(int id) {
        if (id == R.id.yy_bmp_order_aoou_paymethod_mortgage) {
            return "14261002";
        } else if (id == R.id.yy_bmp_order_aoou_paymethod_full) {
            return "14261001";
        } else {
            return "";
        }
    }
}
