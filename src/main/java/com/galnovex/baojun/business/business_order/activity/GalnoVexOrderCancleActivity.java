/*
 * Shows one sales order's details without letting them be changed, and lets the user cancel that
 * order. onCreate reads order_id and order_no from the launching intent, binds the views, locks
 * the radio buttons and starts doAction. doAction fetches the order details, fills the on-screen
 * fields, and copies address and profile fields into otherinfo_data, which the other-info row
 * later hands to another screen. Tapping the bottom operate view runs doActionCancle, which on
 * success sets RESULT_OK and closes the screen. Both requests run on a new thread and deliver
 * their callbacks on the main thread, where the views are touched.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEditDetailsPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GalnoVexOrderCancleActivity extends BL_BaseActivity implements View.OnClickListener{

    /**
     * Taken from the "order_id" extra and left as the empty string when the extra is absent; both
     * requests pass it through toValidString before sending.
     */
    private String order_id = "";
    /**
     * Used only to show the order number, which appears as soon as the screen opens because it
     * comes from the intent and not from the details response.
     */
    private String order_no = "";
    /**
     * Created at construction so the other-info row always has an object to pass on; its fields
     * keep their initial values until the details callback succeeds and fills them.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView orderno;
    private TextView openidname;
    private TextView cusname;
    private TextView cussource;
    private TextView custel;
    private TextView cardtype;
    private TextView cuscard;
    private LinearLayout card_address_show_layout;
    private TextView cardPcd;
    private TextView cardAdr;
    private LinearLayout otherinfo_click;
    private TextView buycartype;
    private RadioGroup buyfor_rg;
    private RadioButton buyfor_home;
    private RadioButton buyfor_business;
    private RadioButton buyfor_lease;
    private TextView deliverydate;
    private RadioGroup paymethod_rg;
    private LinearLayout mortgagefee_show_layout;
    private RadioButton paymethod_mortgage;
    private RadioButton paymethod_full;
    private TextView mortgagefee;
    private TextView orderprice;
    private TextView bottom_operate;
    /**
     * Holds the details subscription so onDestroy can dispose it and stop a late response from
     * updating views of a finished activity.
     */
    private Disposable detailsDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_cancle);
        // The hasExtra check keeps the empty-string default when the screen is opened without
        // extras.
        if(getIntent() != null && getIntent().hasExtra("order_id")){
            order_id = getIntent().getStringExtra("order_id");
        }
        if(getIntent() != null && getIntent().hasExtra("order_no")){
            order_no = getIntent().getStringExtra("order_no");
        }
        // initView has to run before initListener and before the setText and setClickable calls
        // below, because they all use the fields initView assigns; in the other order those fields
        // would still be null.
        initView();
        initListener();

        tv_center_title.setText(R.string.module_order_activity_order_cancle_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        orderno.setText(BL_StringUtil.toShowText(order_no));

        // The buttons are made non-clickable so the user cannot change purpose or payment method
        // here; only chooseBuyFor and choosePayFor change them, through RadioGroup.check.
        buyfor_home.setClickable(false);
        buyfor_business.setClickable(false);
        buyfor_lease.setClickable(false);
        paymethod_mortgage.setClickable(false);
        paymethod_full.setClickable(false);
        bottom_operate.setOnClickListener(this);
        // The details request starts last, once every view field is bound and listeners are set,
        // so its callback can fill them.
        doAction();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending details callback from reaching the
        // views; the null check covers the field not being set.
        if (detailsDisposable != null) detailsDisposable.dispose();
        super.onDestroy();
    }

    private void initView(){
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        orderno = (TextView) findViewById(R.id.yy_bmp_order_aoc_ordercode);//订单编码
        cusname = (TextView) findViewById(R.id.yy_bmp_order_aoc_cusname);//客户名称
        custel = (TextView) findViewById(R.id.yy_bmp_order_aoc_custel);//客户电话
        openidname = (TextView) findViewById(R.id.yy_bmp_order_aoc_weixin);//微信
        cussource = (TextView) findViewById(R.id.yy_bmp_order_aoc_cussource);//客户来源
        cardtype = (TextView) findViewById(R.id.yy_bmp_order_aoc_cardtype);//证件名称
        cuscard = (TextView) findViewById(R.id.yy_bmp_order_aoc_cuscard);//证件号码
        card_address_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aoc_card_address_layout);
        cardPcd = (TextView) findViewById(R.id.yy_bmp_order_aoc_card_pcd);//证件地址（省市县）
        cardAdr = (TextView) findViewById(R.id.yy_bmp_order_aoc_card_adr);//证件地址(详细地址)
        otherinfo_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoc_otherinfo_layout);//其他信息
        buycartype = (TextView) findViewById(R.id.yy_bmp_order_aoc_carinfo);//购买车型
        buyfor_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aoc_buyfor_rg);
        buyfor_home = (RadioButton) findViewById(R.id.yy_bmp_order_aoc_buyfor_home);//家庭用车
        buyfor_business = (RadioButton) findViewById(R.id.yy_bmp_order_aoc_buyfor_business);//商务用车
        buyfor_lease = (RadioButton) findViewById(R.id.yy_bmp_order_aoc_buyfor_lease);//租赁用车
        deliverydate = (TextView) findViewById(R.id.yy_bmp_order_aoc_deliverydate);//交车时间
        paymethod_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aoc_paymethod_rg);
        mortgagefee_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aoc_mortgagefee_show_layout);
        paymethod_mortgage = (RadioButton) findViewById(R.id.yy_bmp_order_aoc_paymethod_mortgage);//按揭
        paymethod_full = (RadioButton) findViewById(R.id.yy_bmp_order_aoc_paymethod_full);//全款
        mortgagefee = (TextView) findViewById(R.id.yy_bmp_order_aoc_mortgagefee);//按揭金额
        orderprice = (TextView) findViewById(R.id.yy_bmp_order_aoc_orderprice);//订单金额
        bottom_operate = (TextView) findViewById(R.id.yy_bmp_order_aoc_bottom_operate);//取消订单
    }

    private void initListener(){
        otherinfo_click.setOnClickListener(this);
        // A double tap on the customer name opens the content screen with the full text under
        // "_content_view_key"; the isValidString check keeps it from opening for empty text. The
        // customer source and car fields below follow the same pattern.
        cusname.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if(BL_StringUtil.isValidString(cusname.getText().toString())){
                    Intent intent = new Intent(GalnoVexOrderCancleActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", cusname.getText().toString());
                    startActivity(intent);
                }
            }
        }));
        cussource.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if(BL_StringUtil.isValidString(cussource.getText().toString())){
                    Intent intent = new Intent(GalnoVexOrderCancleActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", cussource.getText().toString());
                    startActivity(intent);
                }
            }
        }));
        buycartype.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if(BL_StringUtil.isValidString(buycartype.getText().toString())){
                    Intent intent = new Intent(GalnoVexOrderCancleActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", buycartype.getText().toString());
                    startActivity(intent);
                }
            }
        }));
    }





    @Override
    public void onClick(View v) {
        // ButtonUtils.isFastDoubleClick drops a tap that follows another too closely, so two quick
        // taps on the cancel view do not send two cancel requests.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if(v.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(v.getId() == R.id.yy_bmp_order_aoc_bottom_operate){
            // The cancel request is sent straight away; no confirmation step runs before it.
            doActionCancle();
        }else if(v.getId() == R.id.yy_bmp_order_aoc_otherinfo_layout){//其他信息
            Intent otherInfo_intent = new Intent(GalnoVexOrderCancleActivity.this, GalnoVexCommMoreinfoViewActivity.class);
            // Passes otherinfo_data in its current state; if the details request has not succeeded
            // yet, the next screen receives only its initial values.
            otherInfo_intent.putExtra("order_otherinfo", otherinfo_data);
            startActivity(otherInfo_intent);
        }
    }


    /**
     * 获取订单详情
     */
    private void doAction(){
        // The loading dialog shown here is closed in each of the three callbacks below, so any
        // path out of the request hides it.
        showLoadingDialog();
        // The request carries the "cookie" and "approle" values from shared preferences along with
        // the order id.
        detailsDisposable = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .orderAddGetOrderDetails(BL_SpUtil.getString(GalnoVexOrderCancleActivity.this, "cookie"),
                        BL_StringUtil.toValidString(order_id),
                        BL_SpUtil.getString(GalnoVexOrderCancleActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderEditDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderEditDetailsPojo> result) throws Exception {
                        // The dialog is closed here as well as in onComplete because an error ends
                        // the stream without calling onComplete, and results are shown only after
                        // it is gone.
                        closeLoadingDialog();
                        // Fields are filled only when the result exists, reports success and has
                        // data; otherwise the server's message is shown when present, else a
                        // generic load error.
                        if(result != null && result.isStatus() && result.getData() != null){
                            cusname.setText(BL_StringUtil.toShowText(result.getData().getCustomerName()));
                            custel.setText(BL_StringUtil.toShowText(result.getData().getTel()));
                            openidname.setText(BL_StringUtil.toShowText(result.getData().getOpenIdName()));
                            cussource.setText(BL_StringUtil.toShowText(result.getData().getClueLabel()));

                            // Address parts go only into otherinfo_data and are not shown here;
                            // codes and names use toValidString while the detail line uses
                            // toShowText like the on-screen fields.
                            otherinfo_data.setProvince(BL_StringUtil.toValidString(result.getData().getProvinceCode()),
                                    BL_StringUtil.toValidString(result.getData().getProvinceName()));
                            otherinfo_data.setCity(BL_StringUtil.toValidString(result.getData().getCityCode()),
                                    BL_StringUtil.toValidString(result.getData().getCityName()));
                            otherinfo_data.setDict(BL_StringUtil.toValidString(result.getData().getDistrictCode()),
                                    BL_StringUtil.toValidString(result.getData().getDistrictName()));
                            otherinfo_data.setAddressDetail(BL_StringUtil.toShowText(result.getData().getAddress()));

                            cardtype.setText(BL_StringUtil.toShowText(result.getData().getCertificateName()));
                            cuscard.setText(BL_StringUtil.toShowText(result.getData().getCardNo()));
                            // The card address block is visible only when the certificate type
                            // equals CARDTYPE_IDENTITY; any other type, or none, hides it. The
                            // comparison uses the toValidString result rather than the raw value.
                            if(BL_StringUtil.toValidString(result.getData().getCertificateType()).equals(AppConstant.CARDTYPE_IDENTITY)){
                                card_address_show_layout.setVisibility(View.VISIBLE);
                                // bl_no_data is shown only when all three card region names fail
                                // isValidString; if any one is valid the three parts are joined
                                // with single spaces, whichever parts are present.
                                if(!BL_StringUtil.isValidString(result.getData().getProviceInCardName())
                                        && !BL_StringUtil.isValidString(result.getData().getCityInCardName())
                                        && !BL_StringUtil.isValidString(result.getData().getCountryInCardName())){
                                    cardPcd.setText(R.string.bl_no_data);
                                }else{
                                    cardPcd.setText(BL_StringUtil.toValidString(result.getData().getProviceInCardName())+" "
                                            +BL_StringUtil.toValidString(result.getData().getCityInCardName())+" "
                                            +BL_StringUtil.toValidString(result.getData().getCountryInCardName()));
                                }
                                cardAdr.setText(BL_StringUtil.toShowText(result.getData().getAddrInCard()));
                            }else{
                                card_address_show_layout.setVisibility(View.GONE);
                            }
                            // Same rule for the car: the none-data text only when brand, series,
                            // model, package and color are all invalid, otherwise the five values
                            // joined by spaces.
                            if(!BL_StringUtil.isValidString(result.getData().getBrandName())
                                    && !BL_StringUtil.isValidString(result.getData().getSeriesName())
                                    && !BL_StringUtil.isValidString(result.getData().getModelName())
                                    && !BL_StringUtil.isValidString(result.getData().getIntentPackageName())
                                    && !BL_StringUtil.isValidString(result.getData().getColorName())){
                                buycartype.setText(R.string.library_base_date_none_data);
                            }else{
                                buycartype.setText(BL_StringUtil.toValidString(result.getData().getBrandName())+" "
                                        +BL_StringUtil.toValidString(result.getData().getSeriesName())
                                        +" "+BL_StringUtil.toValidString(result.getData().getModelName())+" "
                                        +BL_StringUtil.toValidString(result.getData().getIntentPackageName())+" "
                                        +BL_StringUtil.toValidString(result.getData().getColorName()));
                            }
                            // These two calls must run before the mortgage check below, which
                            // reads the payment group state that choosePayFor has just set.
                            chooseBuyFor(result.getData().getVehiclePurpose());
                            choosePayFor(result.getData().getPayMode());
                            // The mortgage amount is shown only when the payment group ends up on
                            // the mortgage button; an unknown pay mode leaves the group as it was,
                            // so that prior state decides.
                            if(paymethod_rg.getCheckedRadioButtonId() == R.id.yy_bmp_order_aoc_paymethod_mortgage){
                                mortgagefee_show_layout.setVisibility(View.VISIBLE);
                                mortgagefee.setText(FormatUtil.getPointTwoString(result.getData().getFinancialAllAmount()));
                            }else{
                                mortgagefee_show_layout.setVisibility(View.GONE);
                            }
                            // A delivering date of zero or less counts as no date; a positive
                            // value is formatted with the "yyyy-MM-dd HH时" pattern.
                            if(result.getData().getDeliveringDate() > 0){
                                deliverydate.setText(DateUtil.longToDateString(result.getData().getDeliveringDate(), "yyyy-MM-dd HH时"));
                            }else{
                                deliverydate.setText(R.string.library_base_date_none_data);
                            }

                            // FormatUtil.getPointTwoString formats the order amount, as it does
                            // the mortgage amount above.
                            orderprice.setText(FormatUtil.getPointTwoString(result.getData().getOrderAmount()));

                            // The remaining profile fields are not shown on this screen; they are
                            // kept only so the other-info screen can display them.
                            otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(result.getData().getFamilyCon()));
                            otherinfo_data.setPostName(BL_StringUtil.toValidString(result.getData().getPostName()));
                            otherinfo_data.setAvailCar(BL_StringUtil.toValidString(result.getData().getAvailCar()));
                            otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(result.getData().getAvailCarColor()));
                            otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(result.getData().getAvailCarYear()));
                            otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(result.getData().getAvailCarmile()));
                            otherinfo_data.setShowPoint(BL_StringUtil.toValidString(result.getData().getShowPoint()));
                            otherinfo_data.setAvocation(BL_StringUtil.toValidString(result.getData().getAvocation()));
                        }else if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                            showTipsDialog(result.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the dialog closes and the throwable's message is shown when
                        // valid, else the generic load error text.
                        closeLoadingDialog();
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // onComplete follows a successful onNext, so the dialog may be closed a
                        // second time here.
                        closeLoadingDialog();
                    }
                });
    }

    private void doActionCancle(){
        // The dialog is shown with setCanAutoClose(false), and each callback below sets it back to
        // true right before closing it, so all three exits restore the flag.
        if(getLoadingDialog() != null){
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // The order id goes with the "cookie" value and the fixed operation argument 2 to
        // salesOrderSubmitOrCancle.
        NetRetrofit.getInstance(GalnoVexOrderCancleActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .salesOrderSubmitOrCancle(BL_SpUtil.getString(GalnoVexOrderCancleActivity.this, "cookie"),
                        BL_StringUtil.toValidString(order_id),
                        2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success a bottom toast shows the server message or a default saved
                        // text, then RESULT_OK is set before finish so the calling screen can tell
                        // the order was cancelled.
                        if(result != null && result.isStatus()){
                            if(BL_StringUtil.isValidString(result.getMsg())){
                                new BL_ToastBottomTips(GalnoVexOrderCancleActivity.this, result.getMsg()).show();
                            }else{
                                new BL_ToastBottomTips(GalnoVexOrderCancleActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        }else if(result != null && BL_StringUtil.isValidString(result.getMsg())){
                            showTipsDialog(result.getMsg());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A network or parsing error shows the throwable's message when valid,
                        // otherwise the generic save error text.
                        if(throwable != null && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else{
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // onComplete runs after a successful onNext, so this close may repeat the
                        // one above; the null check guards a missing dialog.
                        if(getLoadingDialog() != null){
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }


    /**
     * 选择支付方式
     */
    private void choosePayFor(int payType){
        // Only the mortgage and full payment constants select a button; any other value leaves the
        // group's checked state unchanged.
        if(payType == AppConstant.PAYMODE_MORTGAGE){//按揭
            paymethod_rg.check(R.id.yy_bmp_order_aoc_paymethod_mortgage);
        }else if(payType == AppConstant.PAYMODE_FULL){//全款
            paymethod_rg.check(R.id.yy_bmp_order_aoc_paymethod_full);
        }
    }

    /**
     * 选择购买用途
     */
    private void chooseBuyFor(int buyType){
        // Maps the three purpose constants to the home, business and lease buttons; any other
        // value leaves the group unchanged.
        if(buyType == AppConstant.BUYFOR_PRIVATE){//家庭用车
            buyfor_rg.check(R.id.yy_bmp_order_aoc_buyfor_home);
        }else if(buyType == AppConstant.BUYFOR_INSTITUTION){//商务用车
            buyfor_rg.check(R.id.yy_bmp_order_aoc_buyfor_business);
        }else if(buyType == AppConstant.BUYFOR_LEASE){//租赁用车
            buyfor_rg.check(R.id.yy_bmp_order_aoc_buyfor_lease);
        }
    }
}
