/*
 * Collects a new vehicle order for one sales lead and posts it to the server, either as a saved
 * draft or as a submission. On start it reads the lead id from the launching intent and fetches
 * that lead's customer details to prefill the form. The card type, ID-card region, vehicle, extra
 * customer info and delivery time come from child screens, pickers or an ID-card photo. The photo
 * goes from the camera result through Luban compression to a file upload, which is chained to a
 * card-recognition call whose result fills the card fields. Fields such as the chosen dictionary
 * items, region codes, entryType and hasOcrSpot are shared across these callbacks and read again
 * when the order is built; save and submit run the same checks and differ only in the status code
 * sent.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_DialogCenterConfirm;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.BrandsallBean;
import com.project.baselibrary.network.netpojo.ColorsallBean;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.ValidateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.YyCardInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderAddDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.widget.AreaPicker;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Activity holding the whole order form; the rows registered in initListener all go through the
 * single onClick, and child-screen results come back through onActivityResult, so a new row needs
 * a registration there, a branch in onClick and, if it opens a screen, a request-code branch in
 * onActivityResult.
 */
public class GalnoVexOrderAddActivity extends BL_BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate only when the intent carries the extra, so it stays null otherwise; it keys
     * the customer-details request and is sent as potentialCustomersId in the order.
     */
    private String potential_customers_id;//线索id
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private EditText cusname_input;
    private TextView custel;
    private EditText openidname_input;
    /**
     * Source value received with the customer details; it has no view of its own and is sent back
     * as customerSourse, while the visible cussource text holds the clue label instead.
     */
    private String customerSourse = "";
    private TextView cussource;
    private LinearLayout cardtype_click;
    private TextView cardtype_show;
    private EditText cuscard_input;
    private LinearLayout card_address_show_layout;
    private LinearLayout card_pcd_click;
    private TextView card_pcd_show;
    private ImageView card_pcd_tips;
    private EditText card_adr_input;
    private LinearLayout otherinfo_click;//其他信息填写点击
    private LinearLayout buycartype_click;
    private TextView buycartype_show;
    private RadioGroup buyfor_rg;
    private LinearLayout deliverydate_click;
    private TextView deliverydate_show;
    private RadioGroup paymethod_rg;
    private LinearLayout mortgagefee_show_layout;
    private EditText mortgagefee_input;
    private EditText orderprice_input;
    private ImageView cuscard_ocr;
    private TextView bottom_save;
    private TextView bottom_submit;

    /**
     * The five vehicle selections start as empty objects rather than null, so before a vehicle is
     * picked the save and submit checks fail on their empty IDs; onActivityResult replaces all
     * five together with fresh objects on each pick.
     */
    private BrandsallBean brandsallBean = new BrandsallBean();
    private SeriessdictBean seriessdictBean = new SeriessdictBean();
    private ModelsdictBean modelsdictBean = new ModelsdictBean();
    private Carinfo_ConfigsdictBean configsdictBean = new Carinfo_ConfigsdictBean();
    private ColorsallBean colorsallpojo = new ColorsallBean();

    /**
     * Extra customer info edited on a child screen: doAction prefills it, onClick hands it to the
     * editor, and the editor's result replaces it; it supplies the order's customer address region
     * and profile fields.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();

    /**
     * Chosen certificate type; it starts empty, so no type counts as identity until the dictionary
     * screen returns one, and its code decides which checks run, which card rows show and which
     * purpose is preselected.
     */
    private YyDictTCCodePojo cardTypePojo = new YyDictTCCodePojo();

    /**
     * Result of the last successful card recognition, else the default object; its name, gender,
     * nation, birthday, number and address are put into every order body.
     */
    private YyCardInfoPojo cardInfoPojo = new YyCardInfoPojo();

    /**
     * Token sent with each order post. It is renewed after a successful post and after a failed
     * one unless the server's code equals SUBMIT_REPEATED_CODE, in which case a retry reuses the
     * same token.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();
    /**
     * Request code shared by the scan icon and by the scan prompt shown after choosing the
     * identity type, so both land in the same onActivityResult branch.
     */
    private static final int REQUEST_OCR = 51005;
    /**
     * Becomes true only after a recognition that returns a certificate number and is never set
     * back to false; until then, with the identity type chosen, the card number box stays disabled
     * and choosing the identity type prompts for a scan.
     */
    private boolean hasOcrSpot = false;

    //"1"；手动录入；"2"：版面识别录入；
    private String entryType = "1";

    //身份证省市区填写相关
    private String provinceName = "";
    /**
     * Region of the address on the ID card as name and code pairs, filled by the area picker or by
     * recognition. Only the codes are checked and sent, and only for the identity type; the names
     * build the display text and are passed back into the picker.
     */
    private String provinceCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String dictName = "";
    private String dictCode = "";


    /**
     * Views are bound before listeners are set, and the full-payment button is checked after
     * initListener so a change there reaches the listener that toggles the mortgage row.
     * initCardTypeShow then lays out the card rows for the still-empty card type, and the details
     * request starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_add);
        if (getIntent() != null && getIntent().hasExtra("potential_customers_id")) {
            potential_customers_id = getIntent().getStringExtra("potential_customers_id");
        }
        initView();
        initListener();

        tv_center_title.setText(R.string.module_order_activity_order_add_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        paymethod_rg.check(R.id.yy_bmp_order_aoa_paymethod_full);
        initCardTypeShow();

        doAction();
    }

    /**
     * Binds each field to its layout view; it must run before initListener and before any field
     * view is touched, or those calls would hit null fields.
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        cusname_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_cusname_input);
        custel = (TextView) findViewById(R.id.yy_bmp_order_aoa_custel);
        openidname_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_weixin_input);
        cussource = (TextView) findViewById(R.id.yy_bmp_order_aoa_source);
        cardtype_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_cardtype_layout);
        cardtype_show = (TextView) findViewById(R.id.yy_bmp_order_aoa_cardtype);
        cuscard_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_card);
        card_address_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_card_address_layout);
        card_pcd_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_card_pcd_layout);
        card_pcd_show = (TextView) findViewById(R.id.yy_bmp_order_aoa_card_pcd);
        card_pcd_tips = (ImageView) findViewById(R.id.yy_bmp_order_aoa_card_pcd_tips);
        card_adr_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_card_adr_input);
        otherinfo_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_otherinfo_layout);
        buycartype_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_carinfo_layout);
        buycartype_show = (TextView) findViewById(R.id.yy_bmp_order_aoa_carinfo);
        buyfor_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aoa_buyfor_rg);
        deliverydate_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_deliverydate_layout);
        deliverydate_show = (TextView) findViewById(R.id.yy_bmp_order_aoa_deliverydate);
        paymethod_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aoa_paymethod_rg);
        mortgagefee_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aoa_mortgagefee_layout);
        mortgagefee_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_mortgagefee_input);
        orderprice_input = (EditText) findViewById(R.id.yy_bmp_order_aoa_orderprice_input);
        cuscard_ocr = (ImageView) findViewById(R.id.yy_bmp_order_aoa_card_ocr);
        bottom_save = (TextView) findViewById(R.id.yy_bmp_order_aoa_bottom_save);
        bottom_submit = (TextView) findViewById(R.id.yy_bmp_order_aoa_bottom_submit);
    }

    /**
     * Registers this activity as the click handler for the rows that onClick dispatches on, then
     * adds the payment-method listener and the double-tap handler on the clue label.
     */
    private void initListener() {
        cardtype_click.setOnClickListener(this);
        card_pcd_click.setOnClickListener(this);
        otherinfo_click.setOnClickListener(this);
        buycartype_click.setOnClickListener(this);
        deliverydate_click.setOnClickListener(this);
        cuscard_ocr.setOnClickListener(this);
        bottom_save.setOnClickListener(this);
        bottom_submit.setOnClickListener(this);

        // The mortgage amount row is visible only while the mortgage option is checked. Its text
        // is sent on submit only while mortgage is checked.
        paymethod_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yy_bmp_order_aoa_paymethod_full) {
                    mortgagefee_show_layout.setVisibility(View.GONE);
                } else if (checkedId == R.id.yy_bmp_order_aoa_paymethod_mortgage) {
                    mortgagefee_show_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A double tap on the clue label opens a content screen with its full text; nothing opens
        // while the label text fails isValidString.
        cussource.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (BL_StringUtil.isValidString(cussource.getText().toString())) {
                    Intent intent = new Intent(GalnoVexOrderAddActivity.this, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key", cussource.getText().toString());
                    startActivity(intent);
                }
            }
        }));
    }


    /**
     * Dispatches on the clicked view id. A click that ButtonUtils reports as a fast repeat returns
     * before any branch runs, so no screen, picker or post is started for it.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_order_aoa_cardtype_layout) {
            // Opens the data-dictionary picker for dictionary type "2005" with the
            // certificate-type title; the chosen item comes back under GOTO_CARDTYPE.
            Intent intent = new Intent(this, GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type", "2005");
            intent.putExtra("datadict_name", "证件类型");
            startActivityForResult(intent, AppConstant.GOTO_CARDTYPE);
        } else if (v.getId() == R.id.yy_bmp_order_aoa_card_pcd_layout) {
            // The picker receives the current province, city and district names as its last three
            // arguments. Only the sure key copies all six name and code values and refreshes the
            // display, e.g. names A, B and C show as "A B C"; any other key leaves the fields as
            // they were.
            AreaPicker areaPicker = new AreaPicker(this, card_pcd_show, nowwidth, new AreaPicker.OnItemClickListener() {
                @Override
                public void itemOnClick(int key, String pro_name, String pro_code, String city_name, String city_code, String dict_name, String dict_code) {
                    if (key == AreaPicker.AREA_PICKER_SURE) {
                        provinceCode = pro_code;
                        provinceName = pro_name;
                        cityCode = city_code;
                        cityName = city_name;
                        dictCode = dict_code;
                        dictName = dict_name;
                        card_pcd_show.setText(BL_StringUtil.toValidString(provinceName) + " " +
                                BL_StringUtil.toValidString(cityName) + " " +
                                BL_StringUtil.toValidString(dictName));
                    }
                }
            }, provinceName, cityName, dictName);
            areaPicker.show();
        } else if (v.getId() == R.id.yy_bmp_order_aoa_card_ocr) {
            // The camera writes to the idcard_front.jpg file from getImgSaveFile with true;
            // onActivityResult rereads the same name with false and compresses it, so the two name
            // strings must stay equal.
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    BL_AppUtil.getImgSaveFile(this, "idcard_front.jpg", true));
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, REQUEST_OCR);
        } else if (v.getId() == R.id.yy_bmp_order_aoa_otherinfo_layout) {
            // The current extra info is passed in so the editor can work on it; its result
            // replaces otherinfo_data in onActivityResult.
            Intent intent = new Intent(this, GalnoVexCommMoreinfoEditActivity.class);
            intent.putExtra("order_otherinfo", otherinfo_data);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT);
        } else if (v.getId() == R.id.yy_bmp_order_aoa_carinfo_layout) {
            // Vehicle picker with vehicle_system_type_key "3" and colour selection turned on; its
            // four-level result comes back under START_ACTIVITY_CARINFO.
            Intent intent = new Intent(this, Module_Common_VehicleSystemSelectionActivity.class);
            intent.putExtra("vehicle_system_type_key", "3");
            intent.putExtra("isto_color", true);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (v.getId() == R.id.yy_bmp_order_aoa_deliverydate_layout) {
            // The range start is now truncated to the hour by formatting with the hour pattern and
            // parsing back, e.g. 14:37 becomes 14:00, so the current hour stays selectable.
            String showStart = DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时");
            Date start = new Date(DateUtil.dateStringToLong(showStart, "yyyy-MM-dd HH时"));//从当前时间开始
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(start);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2099, Calendar.DECEMBER, 31);//到2099年结束
            Calendar selectedDate = Calendar.getInstance();

            // setType shows only year, month, day and hour; the chosen time is written in the same
            // "yyyy-MM-dd HH时" pattern that the checks and doActionSubmit parse back.
            TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    deliverydate_show.setText(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"));
                }
            }).setType(new boolean[]{true, true, true, true, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择预计交车时间")
                    .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)// 是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            timePickerView.show();
        } else if (v.getId() == R.id.yy_bmp_order_aoa_bottom_save) {
            // Save checks run in a fixed order and stop at the first failure with its own tip:
            // name, certificate type, card number, identity-only fields, the five vehicle IDs,
            // buying purpose, payment method, a parsable delivery time and an order price.
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_name);
                return;
            }

            if (cardTypePojo == null || !BL_StringUtil.isValidString(cardTypePojo.getCODE_ID())) {
                showTipsDialog(R.string.yy_bmp_order_error_null_cardtype);
                return;
            }

            if (!BL_StringUtil.isValidString(cuscard_input.getText().toString().trim())) {
                showTipsDialog(R.string.module_order_error_edit_null_cardno);
                return;
            }

            // Only the identity type needs a number accepted by ValidateUtil.isIDNumber, all three
            // ID-region codes and the ID address; for other types those rows are hidden and go
            // unchecked.
            if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
                if (!ValidateUtil.isIDNumber(cuscard_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_error_cardno);
                    return;
                }
                if (!BL_StringUtil.isValidString(provinceCode) ||
                        !BL_StringUtil.isValidString(cityCode) ||
                        !BL_StringUtil.isValidString(dictCode)) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_pcd);
                    return;
                }
                if (!BL_StringUtil.isValidString(card_adr_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_adr);
                    return;
                }
            }

            // Every vehicle level must carry an ID; the colour ID stays empty when the picker
            // returned a blank fourth-level ID, which makes this check fail.
            if (brandsallBean == null || seriessdictBean == null
                    || modelsdictBean == null || configsdictBean == null
                    || colorsallpojo == null
                    || !BL_StringUtil.isValidString(brandsallBean.getBRAND_ID())
                    || !BL_StringUtil.isValidString(seriessdictBean.getSERIES_ID())
                    || !BL_StringUtil.isValidString(modelsdictBean.getMODEL_ID())
                    || !BL_StringUtil.isValidString(configsdictBean.getPACKAGE_ID())
                    || !BL_StringUtil.isValidString(colorsallpojo.getCOLOR_ID())) {
                showTipsDialog(R.string.module_order_error_edit_null_model);
                return;
            }

            // getCheckedRadioButtonId returns -1 while no button in the group is checked.
            if (buyfor_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_buyfor);
                return;
            }
            if (paymethod_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_paymethod);
                return;
            }
            if (!DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时")) {
                showTipsDialog(R.string.module_order_error_edit_null_deliverydate);
                return;
            }
            // The price text is only checked for presence here; doActionSubmit sends it as typed.
            if (!BL_StringUtil.isValidString(orderprice_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_orderprice);
                return;
            }

            // The limit is the current hour plus 30 calendar days. Example: at 09:40 the limit is
            // 09:00 thirty days later, so a delivery at 10时 that day asks for confirmation while
            // 09时 posts at once.
            Calendar thaodate = Calendar.getInstance();
            thaodate.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            thaodate.add(Calendar.DATE, 30);
            long todayTime = DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") ?
                    DateUtil.dateStringToLong(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") :
                    System.currentTimeMillis();
            // Beyond the limit the order is posted only when the user confirms; any other dialog
            // key leaves the form as it is.
            if (todayTime > thaodate.getTimeInMillis()) {
                new BL_DialogCenterChoose(
                        this,
                        (int) (0.7 * nowwidth), LinearLayout.LayoutParams.WRAP_CONTENT,
                        R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                    @Override
                    public void onItemClick(int delCode, Object dialog) {
                        if (delCode == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                            doActionSubmit("save");
                        }
                    }
                }).show();
            } else {
                doActionSubmit("save");
            }

        } else if (v.getId() == R.id.yy_bmp_order_aoa_bottom_submit) {
            // Submit repeats the save checks step by step and differs only in the argument to
            // doActionSubmit, so a change to one path's checks needs the same change in the other.
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_name);
                return;
            }

            if (cardTypePojo == null || !BL_StringUtil.isValidString(cardTypePojo.getCODE_ID())) {
                showTipsDialog(R.string.yy_bmp_order_error_null_cardtype);
                return;
            }

            if (!BL_StringUtil.isValidString(cuscard_input.getText().toString().trim())) {
                showTipsDialog(R.string.module_order_error_edit_null_cardno);
                return;
            }

            if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
                if (!ValidateUtil.isIDNumber(cuscard_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_error_cardno);
                    return;
                }
                if (!BL_StringUtil.isValidString(provinceCode) ||
                        !BL_StringUtil.isValidString(cityCode) ||
                        !BL_StringUtil.isValidString(dictCode)) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_pcd);
                    return;
                }
                if (!BL_StringUtil.isValidString(card_adr_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_adr);
                    return;
                }
            }

            if (brandsallBean == null || seriessdictBean == null
                    || configsdictBean == null || modelsdictBean == null
                    || colorsallpojo == null
                    || !BL_StringUtil.isValidString(brandsallBean.getBRAND_ID())
                    || !BL_StringUtil.isValidString(seriessdictBean.getSERIES_ID())
                    || !BL_StringUtil.isValidString(modelsdictBean.getMODEL_ID())
                    || !BL_StringUtil.isValidString(configsdictBean.getPACKAGE_ID())
                    || !BL_StringUtil.isValidString(colorsallpojo.getCOLOR_ID())) {
                showTipsDialog(R.string.module_order_error_edit_null_model);
                return;
            }

            if (buyfor_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_buyfor);
                return;
            }
            if (paymethod_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_paymethod);
                return;
            }
            if (!DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时")) {
                showTipsDialog(R.string.module_order_error_edit_null_deliverydate);
                return;
            }

            if (!BL_StringUtil.isValidString(orderprice_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_orderprice);
                return;
            }

            Calendar thaodate = Calendar.getInstance();
            thaodate.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            thaodate.add(Calendar.DATE, 30);
            long todayTime = DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") ?
                    DateUtil.dateStringToLong(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") :
                    System.currentTimeMillis();
            // Same 30-day confirmation as the save path, ending in a submit instead.
            if (todayTime > thaodate.getTimeInMillis()) {
                new BL_DialogCenterChoose(
                        this,
                        (int) (0.7 * nowwidth), LinearLayout.LayoutParams.WRAP_CONTENT,
                        R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                    @Override
                    public void onItemClick(int delCode, Object dialog) {
                        if (delCode == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                            doActionSubmit("submit");
                        }
                    }
                }).show();
            } else {
                doActionSubmit("submit");
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled child screen leaves every field
     * untouched; each branch matches one request code started from onClick or from the scan
     * prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) {
            // A null vehicle result returns before the old selection is cleared, so the previous
            // choice survives.
            VehicleSystemFour vehicleSystem = (VehicleSystemFour) data.getSerializableExtra("vehicleSystem");
            if (vehicleSystem == null) {
                return;
            }

            // All five objects are replaced together so no ID from an earlier pick mixes with the
            // new one; LINK_ID_ONE becomes the brand and ID_ONE to ID_THREE the series, model and
            // package.
            brandsallBean = new BrandsallBean();
            seriessdictBean = new SeriessdictBean();
            modelsdictBean = new ModelsdictBean();
            configsdictBean = new Carinfo_ConfigsdictBean();
            colorsallpojo = new ColorsallBean();

            brandsallBean.setBRAND_ID(vehicleSystem.getLINK_ID_ONE());
            seriessdictBean.setSERIES_ID(vehicleSystem.getID_ONE());
            modelsdictBean.setMODEL_ID(vehicleSystem.getID_TWO());
            configsdictBean.setPACKAGE_ID(vehicleSystem.getID_THREE());

            // Price and colour are set only when present; with a blank fourth level the colour ID
            // stays empty and the vehicle check later refuses the order.
            if (BL_StringUtil.isNotBlank(vehicleSystem.getOEM_DIRECTIVE_PRICE_FOUR())) {
                colorsallpojo.setOEM_DIRECTIVE_PRICE(Double.parseDouble(vehicleSystem.getOEM_DIRECTIVE_PRICE_FOUR()));
            }
            if (BL_StringUtil.isNotBlank(vehicleSystem.getID_FOUR())) {
                colorsallpojo.setCOLOR_ID(vehicleSystem.getID_FOUR());
            }

            buycartype_show.setText(BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_ONE()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_TWO()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_THREE()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_FOUR())
            );
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_CARDTYPE) {//证件类型
            // The cast runs only after the instanceof check, so a missing or differently typed
            // extra leaves the previous card type in place.
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") != null
                    && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                cardTypePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");

                // Identity, sibling and passport types preselect the home purpose, organization
                // and tax types the business one; any other type leaves the purpose group as it
                // was, and the user can still change it.
                if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)
                        || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_SIBLING)
                        || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_PASSPORT)
                ) {//个人
                    buyfor_rg.check(R.id.yy_bmp_order_aoa_buyfor_home);
                } else if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_ORGANIZATION)
                        || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_TAX)
                ) {//单位
                    buyfor_rg.check(R.id.yy_bmp_order_aoa_buyfor_business);
                }

                cardtype_show.setText(BL_StringUtil.toValidString(cardTypePojo.getCODE_CN_DESC()));
                // Runs after the new type is stored so the card rows reflect it.
                initCardTypeShow();

                // Choosing the identity type before any successful scan offers to open the camera
                // straight away, with the same file path and request code as the scan icon.
                if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)
                        && !hasOcrSpot) {
                    new BL_DialogCenterConfirm(this, (int) (0.7 * BL_AppUtil.getScreenWidthPx(this)), LinearLayout.LayoutParams.WRAP_CONTENT,
                            R.string.yy_bmp_order_tips_ocr_card, new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int delCode, Object object) {
                            if (delCode == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                Intent intent = new Intent(GalnoVexOrderAddActivity.this, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        BL_AppUtil.getImgSaveFile(GalnoVexOrderAddActivity.this, "idcard_front.jpg", true));
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, REQUEST_OCR);
                            }
                        }
                    }).show();
                }

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OCR) {
            // The returned intent is not read; the photo is taken from the file the camera was
            // told to write.
            String filePath = BL_AppUtil.getImgSaveFile(this, "idcard_front.jpg", false);
            if (BL_StringUtil.isValidString(filePath)) {
                compressPic(filePath);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT) {
            // Replaces the whole extra-info object with the editor's result, so values prefilled
            // by doAction remain only if the editor returned them.
            otherinfo_data = (YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo");
        }
    }

    /**
     * Loads the lead's customer details with the stored cookie, lead id and app role. The request
     * runs on a new thread and results arrive on the main thread; the loading dialog is closed on
     * success, error and completion alike.
     */
    private void doAction() {
        showLoadingDialog();
        Observable<NormalListResult<YyOrderAddDetailsPojo>> getCusDetailsDo = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .orderAddGetCusDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(potential_customers_id),
                        BL_SpUtil.getString(this, "approle"));
        getCusDetailsDo.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<YyOrderAddDetailsPojo>>() {
                    @Override
                    public void accept(@NonNull NormalListResult<YyOrderAddDetailsPojo> normalListResult) throws Exception {
                        closeLoadingDialog();
                        // Only the first list item is used; a false status, null data or an empty
                        // list falls through to the server message or the generic load-failure
                        // tip.
                        if (normalListResult != null && normalListResult.isStatus()
                                && normalListResult.getData() != null
                                && normalListResult.getData().size() > 0) {
                            cusname_input.setText(BL_StringUtil.toValidString(normalListResult.getData().get(0).getCustomerName()));
                            // Phone and clue label go to plain text views through toShowText,
                            // while the editable fields use toValidString.
                            custel.setText(BL_StringUtil.toShowText(normalListResult.getData().get(0).getTel()));
                            openidname_input.setText(BL_StringUtil.toValidString(normalListResult.getData().get(0).getOpenIdName()));
                            customerSourse = BL_StringUtil.toValidString(normalListResult.getData().get(0).getCustomerSourse());
                            cussource.setText(BL_StringUtil.toShowText(normalListResult.getData().get(0).getClueLabel()));

                            cuscard_input.setText(BL_StringUtil.toValidString(normalListResult.getData().get(0).getCardNo()));
                            // These fill the customer's own address and profile in otherinfo_data,
                            // which is separate from the ID-card region fields; the card region is
                            // not prefilled here.
                            otherinfo_data.setProvince(BL_StringUtil.toValidString(normalListResult.getData().get(0).getProvinceCode()),
                                    BL_StringUtil.toValidString(normalListResult.getData().get(0).getProvinceName()));
                            otherinfo_data.setCity(BL_StringUtil.toValidString(normalListResult.getData().get(0).getCityCode()),
                                    BL_StringUtil.toValidString(normalListResult.getData().get(0).getCityName()));
                            otherinfo_data.setDict(BL_StringUtil.toValidString(normalListResult.getData().get(0).getDistrictCode()),
                                    BL_StringUtil.toValidString(normalListResult.getData().get(0).getDistrictName()));
                            otherinfo_data.setAddressDetail(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAddress()));
                            otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(normalListResult.getData().get(0).getFamilyCon()));
                            otherinfo_data.setPostName(BL_StringUtil.toValidString(normalListResult.getData().get(0).getPostName()));
                            otherinfo_data.setAvailCar(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAvailCar()));
                            otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAvailCarColor()));
                            otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAvailCarYear()));
                            otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAvailCarmile()));
                            otherinfo_data.setShowPoint(BL_StringUtil.toValidString(normalListResult.getData().get(0).getShowPoint()));
                            otherinfo_data.setAvocation(BL_StringUtil.toValidString(normalListResult.getData().get(0).getAvocation()));
                        } else if (normalListResult != null && BL_StringUtil.isValidString(normalListResult.getMsg())) {
                            showTipsDialog(normalListResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // A network or parsing failure shows the throwable's message when it has
                        // one, else the generic load-failure tip.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * Builds the order body from the form and posts it; "save" and "submit" only change soStatus,
     * and any other type leaves that key out. The loading dialog is shown with auto-close off so
     * it stays up until a callback closes it.
     */
    private void doActionSubmit(String type) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // LinkedHashMap iterates in insertion order, so keys reach mapToJsonBody in the order they
        // are put here.
        Map<String, Object> sendparam = new LinkedHashMap<>();
        sendparam.put("id", "");
        sendparam.put("potentialCustomersId", "" + potential_customers_id);
        sendparam.put("appRole", sp.getString("approle", ""));
        if (type.equals("save")) {
            sendparam.put("soStatus", "14041001");
        } else if (type.equals("submit")) {
            sendparam.put("soStatus", "14041027");
        }

        sendparam.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString()));
        sendparam.put("tel", BL_StringUtil.toValidString(custel.getText().toString()));
        sendparam.put("openIdName", BL_StringUtil.toValidString(openidname_input.getText().toString()));
        sendparam.put("certificateType", BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()));
        sendparam.put("customerSourse", customerSourse);
        sendparam.put("clueLabel", BL_StringUtil.toValidString(cussource.getText().toString()));
        // The order address comes from the extra-info region, not from the ID-card region, which
        // is added below only for the identity type.
        sendparam.put("provinceCode", BL_StringUtil.toValidString(otherinfo_data.getProvinceCode()));
        sendparam.put("cityCode", BL_StringUtil.toValidString(otherinfo_data.getCityCode()));
        sendparam.put("districtCode", BL_StringUtil.toValidString(otherinfo_data.getDictCode()));
        sendparam.put("address", BL_StringUtil.toValidString(otherinfo_data.getAddressDetail()));
        sendparam.put("cardNo", BL_StringUtil.toValidString(cuscard_input.getText().toString().trim()));
        // Identity orders also carry entryType, "2" when recognition filled the region and "1"
        // otherwise, plus the ID-card region codes and address; other types omit these keys.
        if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
            if (BL_StringUtil.toValidString(entryType).equals("2")) {
                sendparam.put("entryType", "2");
            } else {
                sendparam.put("entryType", "1");
            }

            sendparam.put("proviceInCard", BL_StringUtil.toValidString(provinceCode));
            sendparam.put("cityInCard", BL_StringUtil.toValidString(cityCode));
            sendparam.put("countryInCard", BL_StringUtil.toValidString(dictCode));
            sendparam.put("addrInCard", BL_StringUtil.toValidString(card_adr_input.getText().toString().trim()));
        }
        // The vehicle goes under "model" as a list holding a single map with the five IDs.
        List<Map<String, Object>> models = new ArrayList<>();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("intentBrandId", brandsallBean.getBRAND_ID());
        map.put("intentSeriesId", seriessdictBean.getSERIES_ID());
        map.put("intentModelId", modelsdictBean.getMODEL_ID());
        map.put("intentPackageId", configsdictBean.getPACKAGE_ID());
        map.put("intentColorId", colorsallpojo.getCOLOR_ID());
        models.add(map);
        sendparam.put("model", models);
        // Both radio mappers return an empty string for an unmatched id, so an unexpected button
        // sends an empty code.
        sendparam.put("vehiclePurpose", BL_StringUtil.toValidString(getBuyForParams(buyfor_rg.getCheckedRadioButtonId())));
        sendparam.put("payMode", getPayForParams(paymethod_rg.getCheckedRadioButtonId()));
        // An empty amount, or any amount without mortgage checked, is sent as "0.00".
        sendparam.put("financialAllAmount", paymethod_rg.getCheckedRadioButtonId() == R.id.yy_bmp_order_aoa_paymethod_mortgage && BL_StringUtil.isValidString(mortgagefee_input.getText().toString()) ? mortgagefee_input.getText().toString() : "0.00");
        // The delivery time is parsed from the hour pattern and resent with minutes, e.g. a value
        // ending in "14时" is sent ending in "14:00".
        sendparam.put("deliveringDate", DateUtil.longToDateString(DateUtil.dateStringToLong(
                BL_StringUtil.toValidString(deliverydate_show.getText().toString()),
                "yyyy-MM-dd HH时"), "yyyy-MM-dd HH:mm"));
        // Vehicle price and earnest are always sent as "0.00"; the price the user typed goes as
        // orderAmount.
        sendparam.put("vehiclePrice", "0.00");//销售价格
        sendparam.put("contractEarnest", "0.00");
        sendparam.put("orderAmount", BL_StringUtil.isValidString(orderprice_input.getText().toString()) ? orderprice_input.getText().toString() : "0.00");
        sendparam.put("familyCon", BL_StringUtil.toValidString(otherinfo_data.getFamilyCon()));
        sendparam.put("postName", BL_StringUtil.toValidString(otherinfo_data.getPostName()));
        sendparam.put("availCar", BL_StringUtil.toValidString(otherinfo_data.getAvailCar()));
        sendparam.put("availCarColor", BL_StringUtil.toValidString(otherinfo_data.getAvailCarColor()));
        sendparam.put("availCarYear", BL_StringUtil.toValidString(otherinfo_data.getAvailCarYear()));
        sendparam.put("availCarmile", BL_StringUtil.toValidString(otherinfo_data.getAvailCarmile()));
        sendparam.put("showPoint", BL_StringUtil.toValidString(otherinfo_data.getShowPoint()));
        sendparam.put("avocation", BL_StringUtil.toValidString(otherinfo_data.getAvocation()));
        // Recognition fields come from the last successful scan or else from the default
        // cardInfoPojo.
        sendparam.put("name", BL_StringUtil.toValidString(cardInfoPojo.getIdCardName()));
        sendparam.put("gender", BL_StringUtil.toValidString(cardInfoPojo.getIdCardGender()));
        sendparam.put("nation", BL_StringUtil.toValidString(cardInfoPojo.getIdCardNation()));
        sendparam.put("birthday", BL_StringUtil.toValidString(cardInfoPojo.getIdCardBirthday()));
        sendparam.put("idNo", BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
        sendparam.put("idAddress", BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));

        // The token travels with the post beside the cookie, and the body is the parameter map as
        // JSON.
        Observable<NormalPojoResult<YyOrderJumpPojo>> orderAddDo = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .orderAdd(BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(sendparam));
        orderAddDo.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderJumpPojo>>() {
                    @Override
                    public void accept(@NonNull NormalPojoResult<YyOrderJumpPojo> normalPojoResult) throws Exception {
                        // Auto-close is switched back on before closing, undoing the setting made
                        // when the dialog was shown.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success the token is renewed, a toast shows the server message or a
                        // default text, and RESULT_OK is set before any finish so the calling
                        // screen receives it.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();//刷新uuid
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderAddActivity.this, normalPojoResult.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderAddActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            // When the server asks for a jump with a URL, confirm opens that URL
                            // in the cookie web view and closes this screen, cancel only closes
                            // it; without a jump the screen closes at once.
                            if (normalPojoResult.getData() != null
                                    && normalPojoResult.getData().isIsjump()
                                    && BL_StringUtil.isValidString(normalPojoResult.getData().getUrl())) {

                                BL_DialogCenterChoose dialog = new BL_DialogCenterChoose(
                                        GalnoVexOrderAddActivity.this,
                                        (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexOrderAddActivity.this)),
                                        LinearLayout.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_jumpto_clientimg,
                                        new BL_PopupItemClickListener() {
                                            @Override
                                            public void onItemClick(int delCode, Object dialog) {
                                                if (delCode == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                                    Intent intent = new Intent(GalnoVexOrderAddActivity.this, GalnoVexCommWebViewCookieActivity.class);
                                                    intent.putExtra("webview_title",
                                                            BL_StringUtil.getResString(GalnoVexOrderAddActivity.this, R.string.module_app_activity_clientimg_title));
                                                    intent.putExtra("webview_url",
                                                            BL_StringUtil.toValidString(normalPojoResult.getData().getUrl()));
                                                    startActivity(intent);
                                                    finish();
                                                } else if (delCode == BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE) {
                                                    finish();
                                                }
                                            }
                                        });
                                dialog.show();
                            } else {
                                finish();
                            }
                        } else {
                            // A failure keeps the token only when the data code equals
                            // SUBMIT_REPEATED_CODE; a null result, null data or any other code
                            // renews it before the message is shown.
                            if (normalPojoResult == null || normalPojoResult.getData() == null
                                    || !BL_StringUtil.toValidString(normalPojoResult.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors close the dialog the same way, then show the throwable's message
                        // or the generic save-failure tip.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }


    /**
     * Uploads the compressed photo, then chains card recognition with flatMap, so recognition
     * starts only after a successful upload and both calls run off the main thread. The loading
     * dialog stays up until a result, error or completion closes it.
     */
    private void doActionUploadSinglePIc(String picPath) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, RequestBody> map = new HashMap<>();
        // The map key embeds a quoted filename, so the part's header reads name "dmsFile" with a
        // filename of icon_, the current millis and .jpg.
        map.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        new File(picPath)));
        Observable<ResponseUpload> uploadDo = NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .uploadFile(BL_SpUtil.getString(this, "cookie"), map);
        uploadDo.subscribeOn(Schedulers.newThread())
                .flatMap(new Function<ResponseUpload, ObservableSource<NormalPojoResult<YyCardInfoPojo>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<YyCardInfoPojo>> apply(@NonNull ResponseUpload responseUpload) throws Exception {
                        // Recognition is asked for the front side using the uploaded file's id; a
                        // failed upload becomes an error carrying the server message or the
                        // generic text, so it reaches the same error consumer as a network
                        // failure.
                        if (responseUpload != null && responseUpload.isStatus() && responseUpload.getData() != null) {
                            Map<String, Object> byteParam = new HashMap<>();
                            byteParam.put("imgUrl", BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
                            byteParam.put("idCardSide", "front");
                            byteParam.put("licenseSide", "");

                            Observable<NormalPojoResult<YyCardInfoPojo>> ocrDo = NetRetrofit.getInstance(GalnoVexOrderAddActivity.this).getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .analysisCard(BL_SpUtil.getString(GalnoVexOrderAddActivity.this, "cookie"), NetUtil.mapToJsonBody(byteParam));
                            return ocrDo;
                        } else if (responseUpload != null && BL_StringUtil.isValidString(responseUpload.getMsg())) {
                            return Observable.error(new Throwable(responseUpload.getMsg()));
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexOrderAddActivity.this, R.string.bl_error_savedata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCardInfoPojo>>() {
                    @Override
                    public void accept(@NonNull NormalPojoResult<YyCardInfoPojo> normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A scan counts as successful only with a certificate number; the number
                        // always overwrites the card field, while name and address overwrite only
                        // when present.
                        if (normalPojoResult != null && normalPojoResult.isStatus()
                                && normalPojoResult.getData() != null
                                && BL_StringUtil.isValidString(normalPojoResult.getData().getIdCardCertificateNo())
                        ) {//成功
                            cardInfoPojo = normalPojoResult.getData();
                            cuscard_input.setText(BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
                            if (BL_StringUtil.isValidString(cardInfoPojo.getIdCardName())) {
                                cusname_input.setText(cardInfoPojo.getIdCardName());
                            }

                            // All three region ids must be present to mark the entry as recognised
                            // and lock the region row and address; otherwise entryType falls back
                            // to "1" and the region is picked by hand.
                            if (BL_StringUtil.isValidString(cardInfoPojo.getProvinceId()) &&
                                    BL_StringUtil.isValidString(cardInfoPojo.getCityId()) &&
                                    BL_StringUtil.isValidString(cardInfoPojo.getCountyId())
                            ) {
                                entryType = "2";
                                provinceCode = BL_StringUtil.toValidString(cardInfoPojo.getProvinceId());
                                provinceName = BL_StringUtil.toValidString(cardInfoPojo.getProvince());
                                cityCode = BL_StringUtil.toValidString(cardInfoPojo.getCityId());
                                cityName = BL_StringUtil.toValidString(cardInfoPojo.getCity());
                                dictCode = BL_StringUtil.toValidString(cardInfoPojo.getCountyId());
                                dictName = BL_StringUtil.toValidString(cardInfoPojo.getCounty());
                                card_pcd_show.setText(BL_StringUtil.toValidString(provinceName) + " " +
                                        BL_StringUtil.toValidString(cityName) + " " +
                                        BL_StringUtil.toValidString(dictName));
                            } else {
                                entryType = "1";
                            }
                            if (BL_StringUtil.isValidString(cardInfoPojo.getAddrInCard())) {
                                card_adr_input.setText(BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));
                            }

                            // Setting the flag before initCardTypeShow lets that call enable the
                            // card number box and apply the entryType locks.
                            hasOcrSpot = true;
                            initCardTypeShow();
                        } else if (normalPojoResult != null && normalPojoResult.isStatus()
                                && normalPojoResult.getData() != null
                                && !BL_StringUtil.isValidString(normalPojoResult.getData().getIdCardCertificateNo())) {
                            // A successful reply without a certificate number shows its own tip
                            // and leaves every field unchanged.
                            showTipsDialog(R.string.yy_bmp_order_tips_card_ocr_nonum);
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Compresses the photo with Luban into the app cache, then hands the result to the upload.
     * Files under the ignoreBy size of 100 are not compressed, and the filter skips empty paths
     * and GIFs.
     */
    private void compressPic(String picPath) {
        Luban.with(this)
                .load(picPath)
                .ignoreBy(100)
                .setTargetDir(BL_AppUtil.getCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                            messageDigest.update(filePath.getBytes());
                            return new BigInteger(1, messageDigest.digest()).toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Compression success starts the upload; a compression error shows the
                        // generic save-failure tip and nothing is uploaded.
                        doActionUploadSinglePIc(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTipsDialog(R.string.bl_error_savedata);
                    }
                }).launch();
    }


    /**
     * Lays out the card rows from the chosen type, hasOcrSpot and entryType, and is called again
     * after each of them changes. Identity without a scan disables the number box so the number
     * comes from recognition, and a recognised region locks region picking and address editing;
     * other types hide the address rows and free the number box.
     */
    private void initCardTypeShow() {
        if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
            card_address_show_layout.setVisibility(View.VISIBLE);
            if (hasOcrSpot) {
                cuscard_input.setHint(R.string.library_base_edittext_input_hint);
                cuscard_input.setEnabled(true);
            } else {
                cuscard_input.setHint(R.string.yy_bmp_order_tips_ocr_card);
                cuscard_input.setEnabled(false);
            }
            if (entryType.equals("2")) {
                card_pcd_click.setClickable(false);
                card_pcd_tips.setVisibility(View.GONE);
                card_adr_input.setEnabled(false);
            } else {
                card_pcd_click.setClickable(true);
                card_pcd_tips.setVisibility(View.VISIBLE);
                card_adr_input.setEnabled(true);
            }
        } else {
            card_address_show_layout.setVisibility(View.GONE);
            cuscard_input.setHint(R.string.library_base_edittext_input_hint);
            cuscard_input.setEnabled(true);
        }
    }

    /**
     * Maps the checked purpose button to its code; no match, including -1 for nothing checked,
     * gives an empty string.
     */
    private String getBuyForParams(int getCheckedRadioButtonId) {
        String buyLabelWords = "";
        if (getCheckedRadioButtonId == R.id.yy_bmp_order_aoa_buyfor_home) {
            buyLabelWords = "15071002";
        } else if (getCheckedRadioButtonId == R.id.yy_bmp_order_aoa_buyfor_business) {
            buyLabelWords = "15071004";
        } else if (getCheckedRadioButtonId == R.id.yy_bmp_order_aoa_buyfor_lease) {
            buyLabelWords = "15071005";
        }
        return buyLabelWords;
    }

    /**
     * Maps the checked payment button to its code; no match, including -1 for nothing checked,
     * gives an empty string.
     */
    private String getPayForParams(int getCheckedRadioButtonId) {
        String payLabelWords = "";
        if (getCheckedRadioButtonId == R.id.yy_bmp_order_aoa_paymethod_mortgage) {
            payLabelWords = "14261002";
        } else if (getCheckedRadioButtonId == R.id.yy_bmp_order_aoa_paymethod_full) {
            payLabelWords = "14261001";
        }
        return payLabelWords;
    }


}
