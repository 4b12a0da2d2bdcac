/*
 * Builds and sends a new vehicle order from a form holding the customer's name, phone, ID
 * document, lead-source tags, vehicle, purpose, payment, delivery time and price. The form can be
 * prefilled from a customer object passed in the launching intent. Card type, vehicle, tags and
 * extra info are chosen on other screens, and onActivityResult writes their picks into
 * pageInfoPojo, cardTypePojo and the area fields. An ID-card photo is compressed with Luban,
 * uploaded and sent for recognition to fill cardInfoPojo. Save and submit run the same validation
 * chain and then call doActionSubmit, which posts the order with a per-attempt UUID and on success
 * posts an EventBus refresh event.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.RegularJudgmentUtils;
import com.project.baselibrary.util.ValidateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.YyCardInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusInfoPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.widget.AreaPicker;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommCusTagActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * One click handler serves every tappable row and both bottom buttons. Form state lives in the
 * fields below and is only read back when doActionSubmit builds the request body, so a new input
 * needs both a field here and a key there.
 */
public class GalnoVexOrderAddNoCusActivity extends BL_BaseActivity implements View.OnClickListener {

    // 头部两个默认View
    private TextView tv_center_title;
    private RelativeLayout left_back;

    // 页面元素
    private EditText cusname_input;
    /**
     * Phone input. Save and submit accept it only if it starts with 1 and has exactly 11
     * characters, or starts with 0 and has 11 or 12 characters.
     */
    private EditText custel_input;
    /**
     * Sent as openIdName with no validation, so it may be empty.
     */
    private EditText openidname_input;

    /**
     * Tapping this opens the customer tag screen, and its result comes back under GOTO_SOURCE.
     */
    private LinearLayout source_layout;
    /**
     * Shows the three tag names joined by YY_AppUtil.spliceCusTag, refreshed after the intent
     * prefill and after each tag result.
     */
    private TextView source_show;

    /**
     * Opens the data dictionary screen with type 2005, and the chosen entry is stored in
     * cardTypePojo.
     */
    private LinearLayout cardtype_click;
    private TextView cardtype_show;
    private EditText cuscard_input;
    /**
     * Visible only while the chosen card type equals AppConstant.CARDTYPE_IDENTITY. It holds the
     * area row and the address input, which are required only in that case.
     */
    private LinearLayout card_address_show_layout;
    private LinearLayout card_pcd_click;
    private TextView card_pcd_show;
    /**
     * Hint icon beside the area row. initCardTypeShow hides it when entryType is 2, meaning the
     * area came from recognition.
     */
    private ImageView card_pcd_tips;
    private EditText card_adr_input;
    /**
     * Starts the camera for an ID-card front photo; the result is handled under GOTO_IDCARD_FRONT.
     */
    private ImageView cuscard_ocr;

    /**
     * Opens the more-info editor, whose result replaces pageInfoPojo's more-info object.
     */
    private LinearLayout otherinfo_layout;

    private LinearLayout buycartype_layout;
    private TextView buycartype_show;
    /**
     * Has no default selection. Picking a card type can check the home or business option
     * automatically.
     */
    private RadioGroup buyfor_rg;
    /**
     * Set to full payment in onCreate. The listener in initListener toggles the mortgage fee row
     * from it.
     */
    private RadioGroup paymethod_rg;
    private LinearLayout deliverydate_layout;
    private TextView deliverydate_show;

    /**
     * Visible only while mortgage is checked; its text is sent only in that state.
     */
    private LinearLayout mortgagefee_layout;
    private EditText mortgagefee_input;
    /**
     * Only checked for being non-empty and sent exactly as typed, as orderAmount.
     */
    private EditText orderprice_input;

    private TextView bottom_save;
    private TextView bottom_submit;

    /**
     * Working order data: either this fresh object or the one passed as cusinfo_pojo. Result
     * handlers write the vehicle ids, tag names and more-info object into it, and doActionSubmit
     * reads them back.
     */
    private YybjCusInfoPojo pageInfoPojo = new YybjCusInfoPojo();
    /**
     * Replaced by the entry returned from the dictionary screen. Save and submit reject it while
     * its CODE_ID is not a valid string, and its CODE_ID also drives initCardTypeShow.
     */
    private YyDictTCCodePojo cardTypePojo = new YyDictTCCodePojo();
    /**
     * Replaced only by a successful recognition result. Its fields are sent as name, gender,
     * nation, birthday, idNo and idAddress, so without recognition those keys carry whatever this
     * empty object yields.
     */
    private YyCardInfoPojo cardInfoPojo = new YyCardInfoPojo();

    /**
     * Sent with each order request next to the cookie. It is renewed after a success and after any
     * failure except one whose data code is AppConstant.SUBMIT_REPEATED_CODE, so the retry after
     * that code goes out with the same value.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();
    /**
     * Set true once recognition returns a certificate number. While false and the card type is
     * identity, the card number field is disabled and choosing identity again shows the scan
     * prompt.
     */
    private boolean hasOcrSpot = false;
    /**
     * Becomes 2 when recognition returned province, city and county ids, and 1 when it returned a
     * number without them. At 2 the area picker and address input are locked. The value is sent as
     * entryType only for identity cards.
     */
    private String entryType = "1";

    /**
     * The card-address area, either picked in AreaPicker or taken from recognition. The three
     * codes are required for identity cards and sent as proviceInCard, cityInCard and
     * countryInCard. The names are used for display and are passed back into the picker.
     */
    private String provinceName = "";
    private String provinceCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String dictName = "";
    private String dictCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflate the layout before initView so every findViewById call can find its view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_add_nocus);

        // 初始化
        initView();
        // Must follow initView, because it attaches listeners to the fields initView assigns.
        initListener();
        tv_center_title.setText(R.string.module_order_activity_order_add_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // Default payment method, so getPayForParams returns the full-payment code unless the user
        // switches to mortgage.
        paymethod_rg.check(R.id.yy_bmp_order_aoan_paymethod_full);

        // The extra is used only if it is present, non-null and a YybjCusInfoPojo. Otherwise the
        // fresh pageInfoPojo is kept and every field starts blank.
        if (getIntent() != null && getIntent().hasExtra("cusinfo_pojo") && getIntent().getSerializableExtra("cusinfo_pojo") != null && getIntent().getSerializableExtra("cusinfo_pojo") instanceof YybjCusInfoPojo) {
            pageInfoPojo = (YybjCusInfoPojo) getIntent().getSerializableExtra("cusinfo_pojo");
            cusname_input.setText(BL_StringUtil.toValidString(pageInfoPojo.getName()));
            custel_input.setText(BL_StringUtil.toValidString(pageInfoPojo.getTel()));
            // Moves the cursor to the end of the prefilled phone so typing continues from there.
            custel_input.setSelection(custel_input.getText().toString().length());
            openidname_input.setText(BL_StringUtil.toValidString(pageInfoPojo.getWeiXin()));
            source_show.setText(YY_AppUtil.spliceCusTag(pageInfoPojo.getCusTagOne(), pageInfoPojo.getCusTagTwo(), pageInfoPojo.getCusTagThree(), ""));
            // Shows brand, series, model and configuration separated by spaces. The colour is
            // stored but not shown, and the same format is used after a vehicle result.
            buycartype_show.setText(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getModelName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getConfigName()));
        }

        // Applies the card section layout for the current card type, recognition flag and entry
        // type. It is called again whenever any of those three changes.
        initCardTypeShow();
    }

    /**
     * Binds every view field by id. All later setup and handlers depend on these being non-null.
     */
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        cusname_input = findViewById(R.id.yy_bmp_order_aoan_name_input);
        custel_input = findViewById(R.id.yy_bmp_order_aoan_tel_input);
        openidname_input = findViewById(R.id.yy_bmp_order_aoan_weixin_input);
        source_layout = findViewById(R.id.yy_bmp_order_aoan_source_layout);
        source_show = findViewById(R.id.yy_bmp_order_aoan_source);
        cardtype_click = findViewById(R.id.yy_bmp_order_aoan_cardtype_layout);
        cardtype_show = findViewById(R.id.yy_bmp_order_aoan_cardtype);
        cuscard_input = findViewById(R.id.yy_bmp_order_aoan_card_input);
        card_address_show_layout = findViewById(R.id.yy_bmp_order_aoan_card_address_layout);
        card_pcd_click = findViewById(R.id.yy_bmp_order_aoan_card_pcd_layout);
        card_pcd_show = findViewById(R.id.yy_bmp_order_aoan_card_pcd);
        card_pcd_tips = findViewById(R.id.yy_bmp_order_aoan_card_pcd_tips);
        card_adr_input = findViewById(R.id.yy_bmp_order_aoan_card_adr_input);
        cuscard_ocr = findViewById(R.id.yy_bmp_order_aoan_card_ocr);
        otherinfo_layout = findViewById(R.id.yy_bmp_order_aoan_otherinfo_layout);
        buycartype_layout = findViewById(R.id.yy_bmp_order_aoan_carinfo_layout);
        buycartype_show = findViewById(R.id.yy_bmp_order_aoan_carinfo);
        buyfor_rg = findViewById(R.id.yy_bmp_order_aoan_buyfor_rg);
        paymethod_rg = findViewById(R.id.yy_bmp_order_aoan_paymethod_rg);
        deliverydate_layout = findViewById(R.id.yy_bmp_order_aoan_deliverydate_layout);
        deliverydate_show = findViewById(R.id.yy_bmp_order_aoan_deliverydate);
        mortgagefee_layout = findViewById(R.id.yy_bmp_order_aoan_mortgagefee_layout);
        mortgagefee_input = findViewById(R.id.yy_bmp_order_aoan_mortgagefee_input);
        orderprice_input = findViewById(R.id.yy_bmp_order_aoan_orderprice_input);
        bottom_save = findViewById(R.id.yy_bmp_order_aoan_bottom_save);
        bottom_submit = findViewById(R.id.yy_bmp_order_aoan_bottom_submit);
    }

    private void initListener() {
        cardtype_click.setOnClickListener(this);
        card_pcd_click.setOnClickListener(this);
        source_layout.setOnClickListener(this);
        otherinfo_layout.setOnClickListener(this);
        buycartype_layout.setOnClickListener(this);
        deliverydate_layout.setOnClickListener(this);
        cuscard_ocr.setOnClickListener(this);
        bottom_save.setOnClickListener(this);
        bottom_submit.setOnClickListener(this);

        // This listener is registered before onCreate calls paymethod_rg.check(full), so that
        // initial check already fires it and hides the mortgage fee row. Hiding the row does not
        // clear its text, and doActionSubmit sends that text only when mortgage is checked.
        paymethod_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.yy_bmp_order_aoan_paymethod_full) {
                    mortgagefee_layout.setVisibility(View.GONE);
                } else if (checkedId == R.id.yy_bmp_order_aoan_paymethod_mortgage) {
                    mortgagefee_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each branch is chosen by the clicked view's id, and ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        // Returns early when ButtonUtils reports a rapid repeat tap, so a double tap on save or
        // submit does not start a second request.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_order_aoan_cardtype_layout) {
            // The type code and title tell the shared dictionary screen which list to show. The
            // picked entry returns as DataDictPojo.
            Intent typeIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, GalnoVexCommDataDictActivity.class);
            typeIntent.putExtra("datadict_type", "2005");
            typeIntent.putExtra("datadict_name", "证件类型");
            startActivityForResult(typeIntent, AppConstant.GOTO_CARDTYPE);
        } else if (v.getId() == R.id.yy_bmp_order_aoan_card_pcd_layout) {
            // Anchored to card_pcd_show and sized by nowwidth, with the current names passed in
            // last. Only the SURE result overwrites the six area fields; cancelling leaves them as
            // they were.
            new AreaPicker(this, card_pcd_show, nowwidth, new AreaPicker.OnItemClickListener() {
                @Override
                public void itemOnClick(int resultCode, String provinceName, String provinceCode, String cityName, String cityCode, String dictName, String dictCode) {
                    if (resultCode == AreaPicker.AREA_PICKER_SURE) {
                        // Qualified with the outer class because the callback parameters shadow
                        // the fields of the same names.
                        GalnoVexOrderAddNoCusActivity.this.provinceCode = provinceCode;
                        GalnoVexOrderAddNoCusActivity.this.provinceName = provinceName;
                        GalnoVexOrderAddNoCusActivity.this.cityCode = cityCode;
                        GalnoVexOrderAddNoCusActivity.this.cityName = cityName;
                        GalnoVexOrderAddNoCusActivity.this.dictCode = dictCode;
                        GalnoVexOrderAddNoCusActivity.this.dictName = dictName;
                        card_pcd_show.setText(BL_StringUtil.toValidString(GalnoVexOrderAddNoCusActivity.this.provinceName) + " " + BL_StringUtil.toValidString(GalnoVexOrderAddNoCusActivity.this.cityName) + " " + BL_StringUtil.toValidString(GalnoVexOrderAddNoCusActivity.this.dictName));
                    }
                }
            }, provinceName, cityName, dictName).show();
        } else if (v.getId() == R.id.yy_bmp_order_aoan_card_ocr) {
            // The same file name is used here and in onActivityResult, where it is read back with
            // false as the last argument before compression.
            Intent contactIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, CameraActivity.class);
            contactIntent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexOrderAddNoCusActivity.this, "idcard_front.jpg", true));
            contactIntent.putExtra("contentType", "IDCardFront");
            startActivityForResult(contactIntent, AppConstant.GOTO_IDCARD_FRONT);
        } else if (v.getId() == R.id.yy_bmp_order_aoan_otherinfo_layout) {
            Intent otherIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, GalnoVexCommMoreinfoEditActivity.class);
            // Hands over the current more-info object so the editor can start from it.
            otherIntent.putExtra("order_otherinfo", pageInfoPojo.getMoreInfoPojo());
            startActivityForResult(otherIntent, AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT);
        } else if (v.getId() == R.id.yy_bmp_order_aoan_carinfo_layout) {
            Intent carIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            // Requests the vehicle selection screen with type 3 and colour choice enabled. The
            // result is read as a VehicleSystemFour under vehicleSystem.
            carIntent.putExtra("vehicle_system_type_key", "3");
            carIntent.putExtra("isto_color", true);
            startActivityForResult(carIntent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (v.getId() == R.id.yy_bmp_order_aoan_deliverydate_layout) {
            // Current time cut down to the whole hour by formatting with an hour-only pattern and
            // parsing back. For example, 14:37 becomes 14:00, which becomes the earliest
            // selectable time.
            Date date1 = new Date(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            Calendar day1 = Calendar.getInstance();
            day1.setTime(date1);
            // Upper bound of the picker's selectable range.
            Calendar day2 = Calendar.getInstance();
            day2.set(2099, Calendar.DECEMBER, 31);
            // Current time, used as the picker's initial position.
            Calendar day3 = Calendar.getInstance();
            TimePickerView timePickerView = new TimePickerBuilder(GalnoVexOrderAddNoCusActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stored as display text in the hour pattern. The validation and
                    // doActionSubmit both parse this text back, so the pattern must stay the same
                    // in all three places.
                    deliverydate_show.setText(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"));
                }
            }).setType(new boolean[]{true, true, true, true, false, false})//是否显示年月日时分秒
                    .setCancelText("取消").setSubmitText("确定").setTitleText("选择预计交车时间")
                    .setOutSideCancelable(false).isCyclic(false)
                    .setSubmitColor(Color.BLUE).setCancelColor(Color.BLUE)
                    .setDate(day3).setRangDate(day1, day2)
                    .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false).build();
            timePickerView.show();
        } else if (v.getId() == R.id.yy_bmp_order_aoan_source_layout) {
            Intent sourceIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, GalnoVexCommCusTagActivity.class);
            // Tells the tag screen which flow opened it; the tags return as cueLabelOne,
            // cueLabelTwo and cueLabelThree.
            sourceIntent.putExtra("page_from", "order_flow_add");
            startActivityForResult(sourceIntent, AppConstant.GOTO_SOURCE);
        } else if (v.getId() == R.id.yy_bmp_order_aoan_bottom_save) {
            // Save validation runs in a fixed order and stops at the first failure, showing one
            // tip dialog. Nothing is sent until every check passes.
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_name);
                return;
            }

            // Rejects names containing anything that RegularJudgmentUtils does not count as a
            // letter, digit or Chinese character.
            if (!RegularJudgmentUtils.isLetterDigitOrChinese(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_special_character_name);
                return;
            }

            if (!BL_StringUtil.isValidString(custel_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_flow_tocus_wrong_custel);
                return;
            }

            // Only numbers whose first character is 1 or 0 pass. For example, a number starting
            // with 2 is rejected here, before any length check.
            if (!(String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") || String.valueOf(custel_input.getText().toString().charAt(0)).equals("0"))) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_phone_or_telephone);
                return;
            }

            // A leading 1 needs exactly 11 characters: 1 followed by ten digits passes, and 1
            // followed by nine digits fails.
            if (String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") && custel_input.getText().length() != 11) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_phone);
                return;
            }

            // A leading 0 needs 11 or 12 characters: 0 plus ten or eleven digits passes, and 0
            // plus twelve digits fails.
            if (String.valueOf(custel_input.getText().toString().charAt(0)).equals("0") && (custel_input.getText().length() < 11 || custel_input.getText().length() >= 13)) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_telephone);
                return;
            }

            if (cardTypePojo == null || !BL_StringUtil.isValidString(cardTypePojo.getCODE_ID())) {
                showTipsDialog(R.string.yy_bmp_order_error_null_cardtype);
                return;
            }

            // Trimmed here and again when sent, so a number made only of spaces is treated as
            // empty.
            if (!BL_StringUtil.isValidString(cuscard_input.getText().toString().trim())) {
                showTipsDialog(R.string.module_order_error_edit_null_cardno);
                return;
            }

            // Identity cards add three requirements: a valid ID number per ValidateUtil, all three
            // area codes, and a non-blank address.
            if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
                if (!ValidateUtil.isIDNumber(cuscard_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_error_cardno);
                    return;
                }

                if (!BL_StringUtil.isValidString(provinceCode) || !BL_StringUtil.isValidString(cityCode) || !BL_StringUtil.isValidString(dictCode)) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_pcd);
                    return;
                }

                if (!BL_StringUtil.isValidString(card_adr_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_adr);
                    return;
                }
            }

            // At least one of the three tag names must be set, and any single one is enough.
            if (!BL_StringUtil.isValidString(pageInfoPojo.getCusTagOne()) && !BL_StringUtil.isValidString(pageInfoPojo.getCusTagTwo()) && !BL_StringUtil.isValidString(pageInfoPojo.getCusTagThree())) {
                showTipsDialog(R.string.module_order_error_edit_error_source);
                return;
            }

            // All five vehicle ids, colour included, must be set. They are filled together from
            // one vehicle result, so in practice this checks that a vehicle was picked with a
            // colour.
            if (pageInfoPojo == null || !BL_StringUtil.isValidString(pageInfoPojo.getBrandId()) || !BL_StringUtil.isValidString(pageInfoPojo.getSeriesId()) || !BL_StringUtil.isValidString(pageInfoPojo.getModelId()) || !BL_StringUtil.isValidString(pageInfoPojo.getConfigId()) || !BL_StringUtil.isValidString(pageInfoPojo.getColorId())) {
                showTipsDialog(R.string.module_order_error_edit_null_model);
                return;
            }

            // RadioGroup reports -1 when no button is checked.
            if (buyfor_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_buyfor);
                return;
            }

            if (paymethod_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_paymethod);
                return;
            }

            // The shown text must parse with the hour pattern, which fails until a time has been
            // set in that format.
            if (!DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时")) {
                showTipsDialog(R.string.module_order_error_edit_null_deliverydate);
                return;
            }

            if (!BL_StringUtil.isValidString(orderprice_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_orderprice);
                return;
            }

            // The limit is the current whole hour plus 30 days. For example, at 09:40 the base is
            // 09:00 today, so 09时 on day 30 from today is allowed, while 10时 on that day goes past
            // the limit.
            Calendar aboutLimitDate = Calendar.getInstance();
            aboutLimitDate.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            aboutLimitDate.add(Calendar.DATE, 30);
            // Falls back to the current time when the text does not parse. That value never
            // exceeds the limit, so the order would proceed without the dialog.
            long aboutLimit = DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") ? DateUtil.dateStringToLong(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") : System.currentTimeMillis();
            if (aboutLimit > aboutLimitDate.getTimeInMillis()) {
                // Asks for confirmation on a delivery beyond 30 days. The dialog is 70% of
                // nowwidth wide, and only the SURE choice goes on to save.
                BL_DialogCenterChoose outLimitDialog = new BL_DialogCenterChoose(GalnoVexOrderAddNoCusActivity.this, ((int) (0.7 * nowwidth)), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object itemData) {
                        if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                            doActionSubmit("save");
                        }
                    }
                });
                outLimitDialog.show();
            } else {
                doActionSubmit("save");
            }
        } else if (v.getId() == R.id.yy_bmp_order_aoan_bottom_submit) {
            // Submit runs the same checks as save in the same order. The only difference is the
            // status string passed to doActionSubmit.
            if (!BL_StringUtil.isValidString(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_name);
                return;
            }

            if (!RegularJudgmentUtils.isLetterDigitOrChinese(cusname_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_special_character_name);
                return;
            }

            if (!BL_StringUtil.isValidString(custel_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_flow_tocus_wrong_custel);
                return;
            }

            if (!(String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") || String.valueOf(custel_input.getText().toString().charAt(0)).equals("0"))) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_phone_or_telephone);
                return;
            }

            if (String.valueOf(custel_input.getText().toString().charAt(0)).equals("1") && custel_input.getText().length() != 11) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_phone);
                return;
            }

            if (String.valueOf(custel_input.getText().toString().charAt(0)).equals("0") && (custel_input.getText().length() < 11 || custel_input.getText().length() >= 13)) {
                showTipsDialog(R.string.module_order_error_cusadd_wrong_telephone);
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

                if (!BL_StringUtil.isValidString(provinceCode) || !BL_StringUtil.isValidString(cityCode) || !BL_StringUtil.isValidString(dictCode)) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_pcd);
                    return;
                }

                if (!BL_StringUtil.isValidString(card_adr_input.getText().toString().trim())) {
                    showTipsDialog(R.string.module_order_error_edit_null_card_adr);
                    return;
                }
            }

            if (!BL_StringUtil.isValidString(pageInfoPojo.getCusTagOne()) && !BL_StringUtil.isValidString(pageInfoPojo.getCusTagTwo()) && !BL_StringUtil.isValidString(pageInfoPojo.getCusTagThree())) {
                showTipsDialog(R.string.module_order_error_edit_error_source);
                return;
            }

            if (pageInfoPojo == null || !BL_StringUtil.isValidString(pageInfoPojo.getBrandId()) || !BL_StringUtil.isValidString(pageInfoPojo.getSeriesId()) || !BL_StringUtil.isValidString(pageInfoPojo.getModelId()) || !BL_StringUtil.isValidString(pageInfoPojo.getConfigId()) || !BL_StringUtil.isValidString(pageInfoPojo.getColorId())) {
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

            // Same 30-day limit as the save path, computed from the current whole hour.
            Calendar aboutLimitDate1 = Calendar.getInstance();
            aboutLimitDate1.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH时"));
            aboutLimitDate1.add(Calendar.DATE, 30);
            long aboutLimit1 = DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") ? DateUtil.dateStringToLong(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") : System.currentTimeMillis();
            if (aboutLimit1 > aboutLimitDate1.getTimeInMillis()) {
                // Only the SURE choice submits, and dismissing any other way sends nothing.
                BL_DialogCenterChoose outLimitDialog = new BL_DialogCenterChoose(GalnoVexOrderAddNoCusActivity.this, ((int) (0.7 * nowwidth)), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object itemData) {
                        if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                            doActionSubmit("submit");
                        }
                    }
                });
                outLimitDialog.show();
            } else {
                doActionSubmit("submit");
            }
        }
    }

    /**
     * Every branch requires RESULT_OK, and results for request codes not listed here are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) {
            // Maps the four-level selection onto the order. LINK_ID_ONE becomes the brand id,
            // ID_ONE the series, ID_TWO the model, ID_THREE the configuration and ID_FOUR the
            // colour. The name levels are shifted by one, so CODE_NAME_ONE is the brand and
            // CODE_NAME_TWO is the series.
            VehicleSystemFour vehicleSystemFour = (VehicleSystemFour) data.getSerializableExtra("vehicleSystem");
            if (vehicleSystemFour == null) {
                return;
            }
            if (pageInfoPojo != null) {
                pageInfoPojo.setBrandId(BL_StringUtil.toValidString(vehicleSystemFour.getLINK_ID_ONE()));
                pageInfoPojo.setBrandName(BL_StringUtil.toValidString(vehicleSystemFour.getCODE_NAME_ONE()));
                pageInfoPojo.setSeriesId(BL_StringUtil.toValidString(vehicleSystemFour.getID_ONE()));
                pageInfoPojo.setSeriesName(BL_StringUtil.toValidString(vehicleSystemFour.getCODE_NAME_TWO()));
                pageInfoPojo.setModelId(BL_StringUtil.toValidString(vehicleSystemFour.getID_TWO()));
                pageInfoPojo.setModelName(BL_StringUtil.toValidString(vehicleSystemFour.getCODE_NAME_THREE()));
                pageInfoPojo.setConfigId(BL_StringUtil.toValidString(vehicleSystemFour.getID_THREE()));
                pageInfoPojo.setConfigName(BL_StringUtil.toValidString(vehicleSystemFour.getCODE_NAME_FOUR()));
                pageInfoPojo.setColorId(BL_StringUtil.toValidString(vehicleSystemFour.getID_FOUR()));
                // The colour price arrives as a string and is parsed into a double.
                pageInfoPojo.setColorPrice(Double.parseDouble(vehicleSystemFour.getOEM_DIRECTIVE_PRICE_FOUR()));

                buycartype_show.setText(BL_StringUtil.toValidString(pageInfoPojo.getBrandName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getSeriesName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getModelName()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getConfigName()));
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CARDTYPE) {
            // The returned entry replaces cardTypePojo only when it is present and of the expected
            // type.
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") != null) && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                cardTypePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Identity, sibling and passport card types preselect home use, and organization
                // and tax card types preselect business use. Any other type leaves the current
                // purpose selection unchanged.
                if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY) || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_SIBLING) || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_PASSPORT)) {
                    buyfor_rg.check(R.id.yy_bmp_order_aoan_buyfor_home);
                } else if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_ORGANIZATION) || BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_TAX)) {
                    buyfor_rg.check(R.id.yy_bmp_order_aoan_buyfor_business);
                }
                cardtype_show.setText(BL_StringUtil.toValidString(cardTypePojo.getCODE_CN_DESC()));
                // Must run after cardTypePojo is replaced, because it reads the new CODE_ID to
                // show or hide the address block and to lock or unlock the card number.
                initCardTypeShow();
                // Offers the scan prompt only for identity cards and only until a recognition has
                // succeeded. The card number input stays disabled until then.
                if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY) && !hasOcrSpot) {
                    BL_DialogCenterConfirm ocrPopup = new BL_DialogCenterConfirm(GalnoVexOrderAddNoCusActivity.this, ((int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexOrderAddNoCusActivity.this))), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_ocr_card, new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object itemData) {
                            if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                Intent contactIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, CameraActivity.class);
                                contactIntent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexOrderAddNoCusActivity.this, "idcard_front.jpg", true));
                                contactIntent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(contactIntent, AppConstant.GOTO_IDCARD_FRONT);
                            }
                        }
                    });
                    ocrPopup.show();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_IDCARD_FRONT) {
            // Reads back the path written by the camera under the same file name, then compresses
            // and uploads it.
            String fileUrl = BL_AppUtil.getImgSaveFile(this, "idcard_front.jpg", false);
            if (BL_StringUtil.isValidString(fileUrl)) {
                compressPic(fileUrl);
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT) {
            // Replaces the more-info object with whatever the editor returned; doActionSubmit
            // reads its address and personal fields from it.
            pageInfoPojo.setMoreInfoPojo((YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo"));
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_SOURCE) {
            // Each tag is replaced only if its extra is present and is a CueLableBean. A tag the
            // screen did not return keeps its previous name.
            if (data != null && data.hasExtra("cueLabelOne") && (data.getSerializableExtra("cueLabelOne") != null) && (data.getSerializableExtra("cueLabelOne") instanceof CueLableBean)) {
                CueLableBean cueLableOne = (CueLableBean) data.getSerializableExtra("cueLabelOne");
                pageInfoPojo.setCusTagOne(cueLableOne.getCLUE_NAME());
            }

            if (data != null && data.hasExtra("cueLabelTwo") && (data.getSerializableExtra("cueLabelTwo") != null) && (data.getSerializableExtra("cueLabelTwo") instanceof CueLableBean)) {
                CueLableBean cueLableTwo = (CueLableBean) data.getSerializableExtra("cueLabelTwo");
                pageInfoPojo.setCusTagTwo(cueLableTwo.getCLUE_NAME());
            }

            if (data != null && data.hasExtra("cueLabelThree") && (data.getSerializableExtra("cueLabelThree") != null) && (data.getSerializableExtra("cueLabelThree") instanceof CueLableBean)) {
                CueLableBean cueLableThree = (CueLableBean) data.getSerializableExtra("cueLabelThree");
                pageInfoPojo.setCusTagThree(cueLableThree.getCLUE_NAME());
            }

            // Rebuilds the displayed tag text from all three stored names, not only the ones just
            // returned.
            source_show.setText(YY_AppUtil.spliceCusTag(BL_StringUtil.toValidString(pageInfoPojo.getCusTagOne()), BL_StringUtil.toValidString(pageInfoPojo.getCusTagTwo()), BL_StringUtil.toValidString(pageInfoPojo.getCusTagThree()), ""));

        }
    }

    /**
     * The argument is expected to be save or submit and selects the soStatus code. Any other value
     * leaves soStatus out of the body.
     */
    private void doActionSubmit(final String s) {
        if (getLoadingDialog() != null) {
            // The loading dialog is not allowed to close itself until one of the three subscriber
            // callbacks closes it.
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // LinkedHashMap keeps the keys in insertion order when NetUtil turns the map into a JSON
        // body.
        Map<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("fId", BL_StringUtil.toValidString(pageInfoPojo.getFlowId()));
        // Sent as an empty string, while fId and potentialCustomersId come from the prefilled
        // customer object, if one was passed in.
        paramsMap.put("id", "");
        paramsMap.put("potentialCustomersId", BL_StringUtil.toValidString(pageInfoPojo.getCusId()));
        if (s.equals("save")) {
            paramsMap.put("soStatus", "14041001");
        } else if (s.equals("submit")) {
            paramsMap.put("soStatus", "14041027");
        }
        paramsMap.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString()));
        paramsMap.put("tel", BL_StringUtil.toValidString(custel_input.getText().toString()));
        paramsMap.put("openIdName", BL_StringUtil.toValidString(openidname_input.getText().toString()));
        paramsMap.put("certificateType", BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()));
        paramsMap.put("oneFlag", BL_StringUtil.toValidString(pageInfoPojo.getCusTagOne().toString()));
        paramsMap.put("twoFlag", BL_StringUtil.toValidString(pageInfoPojo.getCusTagTwo().toString()));
        paramsMap.put("threeFlag", BL_StringUtil.toValidString(pageInfoPojo.getCusTagThree()));
        // The three tag names joined by single spaces. An unset tag leaves an extra space, for
        // example two spaces before the third name.
        paramsMap.put("clueLabel", BL_StringUtil.toValidString(pageInfoPojo.getCusTagOne().toString()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getCusTagTwo().toString()) + " " + BL_StringUtil.toValidString(pageInfoPojo.getCusTagThree()));
        // The more-info editor's address goes out as provinceCode, cityCode, districtCode and
        // address. It is kept apart from the card address sent in the identity block below.
        paramsMap.put("provinceCode", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getProvinceCode()));
        paramsMap.put("cityCode", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getCityCode()));
        paramsMap.put("districtCode", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getDictCode()));
        paramsMap.put("address", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAddressDetail()));
        paramsMap.put("cardNo", BL_StringUtil.toValidString(cuscard_input.getText().toString().trim()));

        // Card address keys and entryType are added only for identity cards, so other card types
        // send none of them.
        if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
            if (BL_StringUtil.toValidString(entryType).equals("2")) {
                paramsMap.put("entryType", "2");
            } else {
                paramsMap.put("entryType", "1");
            }
            paramsMap.put("proviceInCard", BL_StringUtil.toValidString(provinceCode));
            paramsMap.put("cityInCard", BL_StringUtil.toValidString(cityCode));
            paramsMap.put("countryInCard", BL_StringUtil.toValidString(dictCode));
            paramsMap.put("addrInCard", BL_StringUtil.toValidString(card_adr_input.getText().toString().trim()));
        }

        // The model key holds a list with exactly one map of the five vehicle ids.
        List<Map<String, String>> modelsList = new ArrayList<>();
        Map<String, String> modelMap = new LinkedHashMap<>();
        modelMap.put("intentBrandId", BL_StringUtil.toValidString(pageInfoPojo.getBrandId()));
        modelMap.put("intentSeriesId", BL_StringUtil.toValidString(pageInfoPojo.getSeriesId()));
        modelMap.put("intentModelId", BL_StringUtil.toValidString(pageInfoPojo.getModelId()));
        modelMap.put("intentPackageId", BL_StringUtil.toValidString(pageInfoPojo.getConfigId()));
        modelMap.put("intentColorId", BL_StringUtil.toValidString(pageInfoPojo.getColorId()));
        modelsList.add(modelMap);

        paramsMap.put("model", modelsList);
        paramsMap.put("vehiclePurpose", BL_StringUtil.toValidString(getBuyForParams(buyfor_rg.getCheckedRadioButtonId())));
        paramsMap.put("payMode", getPayForParams(paymethod_rg.getCheckedRadioButtonId()));
        // Sends the typed mortgage fee only when mortgage is checked and the text is non-empty,
        // and "0.00" otherwise. A fee left in the hidden row under full payment is therefore
        // dropped.
        paramsMap.put("financialAllAmount", paymethod_rg.getCheckedRadioButtonId() == R.id.yy_bmp_order_aoan_paymethod_mortgage && BL_StringUtil.isValidString(mortgagefee_input.getText().toString()) ? mortgagefee_input.getText().toString() : "0.00");
        // Reparses the shown hour text and reformats it with minutes. For example, a value ending
        // in 15时 is sent ending in 15:00.
        paramsMap.put("deliveringDate", DateUtil.longToDateString(DateUtil.dateStringToLong(BL_StringUtil.toValidString(deliverydate_show.getText().toString()), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH:mm"));
        // vehiclePrice and contractEarnest are always sent as "0.00"; only orderAmount carries the
        // typed price.
        paramsMap.put("vehiclePrice", "0.00");
        paramsMap.put("contractEarnest", "0.00");
        paramsMap.put("orderAmount", BL_StringUtil.isValidString(orderprice_input.getText().toString()) ? orderprice_input.getText().toString() : "0.00");

        paramsMap.put("familyCon", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getFamilyCon()));
        paramsMap.put("postName", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getPostName()));
        paramsMap.put("availCar", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCar()));
        paramsMap.put("availCarColor", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarColor()));
        paramsMap.put("availCarYear", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarYear()));
        paramsMap.put("availCarmile", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvailCarmile()));
        paramsMap.put("showPoint", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getShowPoint()));
        paramsMap.put("avocation", BL_StringUtil.toValidString(pageInfoPojo.getMoreInfoPojo().getAvocation()));

        // Recognition results are sent apart from the typed fields, so an edited name or card
        // number does not change name or idNo here.
        paramsMap.put("name", BL_StringUtil.toValidString(cardInfoPojo.getIdCardName()));
        // Maps the recognized gender text to the AppConstant value by matching one character. If
        // neither character matches, no gender key is sent.
        if (BL_StringUtil.toValidString(cardInfoPojo.getIdCardGender()).contains("男")) {
            paramsMap.put("gender", AppConstant.GENDER_MAN);
        } else if (BL_StringUtil.toValidString(cardInfoPojo.getIdCardGender()).contains("女")) {
            paramsMap.put("gender", AppConstant.GENDER_WOMAN);
        }
        paramsMap.put("nation", BL_StringUtil.toValidString(cardInfoPojo.getIdCardNation()));
        paramsMap.put("birthday", BL_StringUtil.toValidString(cardInfoPojo.getIdCardBirthday()));
        paramsMap.put("idNo", BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
        paramsMap.put("idAddress", BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));

        // The cookie comes from shared preferences and travels with page_uuid and the JSON body.
        // The request runs on a new thread, and all three callbacks run on the main thread, where
        // they touch views.
        NetRetrofit.getInstance(GalnoVexOrderAddNoCusActivity.this).getRetrofit().create(GalnoVexNetApi.class).orderFlowAdd(BL_SpUtil.getString(GalnoVexOrderAddNoCusActivity.this, "cookie"), BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(paramsMap)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalPojoResult<YyOrderJumpPojo>>() {
            @Override
            public void accept(final NormalPojoResult<YyOrderJumpPojo> orderResult) throws Exception {
                if (getLoadingDialog() != null) {
                    // Closed here as well as in onComplete, so the dialog goes away even on the
                    // error path, where onComplete is not called.
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if (orderResult != null && orderResult.isStatus()) {
                    // A fresh UUID after success means a later save from this screen counts as a
                    // new attempt.
                    page_uuid = BL_StringUtil.getNewUuid();
                    if (BL_StringUtil.isValidString(orderResult.getMsg())) {
                        BL_ToastBottomTips bottomTips = new BL_ToastBottomTips(GalnoVexOrderAddNoCusActivity.this, orderResult.getMsg());
                        bottomTips.show();
                    } else {
                        BL_ToastBottomTips bottomTips = new BL_ToastBottomTips(GalnoVexOrderAddNoCusActivity.this, R.string.bl_succ_savedata);
                        bottomTips.show();
                    }
                    // Other screens listening on EventBus receive EB_FLOW_ARCHIVE_REFRESH with the
                    // new order id, or an empty value when no data came back.
                    MessageEvent eventBody = new MessageEvent();
                    eventBody.setRefresh(true);
                    eventBody.setMessageId(AppConstant.EB_FLOW_ARCHIVE_REFRESH);
                    if (orderResult.getData() != null) {
                        eventBody.setData(BL_StringUtil.toValidString(orderResult.getData().getOrderId()));
                    } else {
                        eventBody.setData(BL_StringUtil.toValidString(""));
                    }
                    EventBus.getDefault().post(eventBody);

                    // Offers the returned page only when the response asks for a jump and includes
                    // a URL. Either button, or the absence of a jump, ends this screen.
                    if (orderResult.getData() != null && orderResult.getData().isIsjump() && BL_StringUtil.isValidString(orderResult.getData().getUrl())) {
                        BL_DialogCenterChoose jumpDialog = new BL_DialogCenterChoose(GalnoVexOrderAddNoCusActivity.this, ((int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexOrderAddNoCusActivity.this))), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_jumpto_clientimg, new BL_PopupItemClickListener() {
                            @Override
                            public void onItemClick(int position, Object itemData) {
                                if (position == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                    Intent webIntent = new Intent(GalnoVexOrderAddNoCusActivity.this, GalnoVexCommWebViewCookieActivity.class);
                                    webIntent.putExtra("webview_title", BL_StringUtil.getResString(GalnoVexOrderAddNoCusActivity.this, R.string.module_app_activity_clientimg_title));
                                    webIntent.putExtra("webview_url", BL_StringUtil.toValidString(orderResult.getData().getUrl()));
                                    startActivity(webIntent);
                                    // Finishing after starting the web page removes the order form
                                    // from the back stack.
                                    finish();
                                } else if (position == BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE) {
                                    finish();
                                }
                            }
                        });
                        jumpDialog.show();
                    } else {
                        finish();
                    }
                } else {
                    // Keeps the same UUID only when the response data carries the repeated-submit
                    // code. A null response or null data also renews it.
                    if (orderResult == null || orderResult.getData() == null || (!BL_StringUtil.toValidString(orderResult.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE))) {
                        page_uuid = BL_StringUtil.getNewUuid();
                    }
                    // Prefers the server message, and falls back to the generic save error text.
                    if (orderResult != null && BL_StringUtil.isValidString(orderResult.getMsg())) {
                        GalnoVexOrderAddNoCusActivity.this.showTipsDialog(orderResult.getMsg());
                    } else {
                        GalnoVexOrderAddNoCusActivity.this.showTipsDialog(R.string.bl_error_savedata);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    // Transport or parsing failures show the throwable's message when it has one.
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(throwable.getMessage());
                } else {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(R.string.bl_error_savedata);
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
     * Uploads the photo as multipart and passes the returned file id through flatMap to the card
     * recognition call. One subscription covers both requests, so a failure in either reaches the
     * same error handler.
     */
    private void doActionUploadSinglePIc(String filePath) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The part map key carries the filename inside the part name, so the multipart header
        // names the part dmsFile with a file name of icon_ plus the current milliseconds and .jpg.
        bodyMap.put("dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        NetRetrofit.getInstance(GalnoVexOrderAddNoCusActivity.this).getRetrofit().create(GalnoVexNetApi.class).uploadFile(BL_SpUtil.getString(GalnoVexOrderAddNoCusActivity.this, "cookie"), bodyMap).subscribeOn(Schedulers.newThread()).flatMap(new Function<ResponseUpload, ObservableSource<NormalPojoResult<YyCardInfoPojo>>>() {
            @Override
            public ObservableSource<NormalPojoResult<YyCardInfoPojo>> apply(ResponseUpload uploadResponse) throws Exception {
                if (uploadResponse != null && uploadResponse.isStatus() && uploadResponse.getData() != null) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("imgUrl", BL_StringUtil.toValidString(uploadResponse.getData().getFileId()));
                    // Requests front-side ID-card recognition, with the licence side left empty.
                    paramsMap.put("idCardSide", "front");
                    paramsMap.put("licenseSide", "");
                    return NetRetrofit.getInstance(GalnoVexOrderAddNoCusActivity.this).getRetrofit().create(GalnoVexNetApi.class).analysisCard(BL_SpUtil.getString(GalnoVexOrderAddNoCusActivity.this, "cookie"), NetUtil.mapToJsonBody(paramsMap));
                } else if (uploadResponse != null && BL_StringUtil.isValidString(uploadResponse.getMsg())) {
                    // An unsuccessful upload becomes an error carrying the server message, which
                    // skips the recognition call and lands in the Throwable consumer.
                    return Observable.error(new Throwable(uploadResponse.getMsg()));
                } else {
                    return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexOrderAddNoCusActivity.this, R.string.bl_error_savedata)));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NormalPojoResult<YyCardInfoPojo>>() {
            @Override
            public void accept(NormalPojoResult<YyCardInfoPojo> normalResult) throws Exception {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                // The result counts as a success only if it carries a certificate number. The
                // number always overwrites the card field, while the name is overwritten only when
                // one was recognized.
                if (normalResult != null && normalResult.isStatus() && normalResult.getData() != null && BL_StringUtil.isValidString(normalResult.getData().getIdCardCertificateNo())) {
                    cardInfoPojo = normalResult.getData();
                    cuscard_input.setText(cardInfoPojo.getIdCardCertificateNo());
                    if (BL_StringUtil.isValidString(cardInfoPojo.getIdCardName())) {
                        cusname_input.setText(cardInfoPojo.getIdCardName());
                    }
                    // All three area ids are needed to switch entryType to 2 and fill the area. If
                    // any is missing, entryType falls back to 1 and the area fields keep their
                    // values.
                    if (BL_StringUtil.isValidString(cardInfoPojo.getProvinceId()) && BL_StringUtil.isValidString(cardInfoPojo.getCityId()) && BL_StringUtil.isValidString(cardInfoPojo.getCountyId())) {
                        entryType = "2";
                        provinceCode = BL_StringUtil.toValidString(cardInfoPojo.getProvinceId());
                        provinceName = BL_StringUtil.toValidString(cardInfoPojo.getProvince());
                        cityCode = BL_StringUtil.toValidString(cardInfoPojo.getCityId());
                        cityName = BL_StringUtil.toValidString(cardInfoPojo.getCity());
                        dictCode = BL_StringUtil.toValidString(cardInfoPojo.getCountyId());
                        dictName = BL_StringUtil.toValidString(cardInfoPojo.getCounty());

                        card_pcd_show.setText(BL_StringUtil.toValidString(provinceName) + " " + BL_StringUtil.toValidString(cityName) + " " + BL_StringUtil.toValidString(dictName));
                    } else {
                        entryType = "1";
                    }
                    // The card address is copied only when recognized, so an earlier typed address
                    // survives an OCR result without one.
                    if (BL_StringUtil.isValidString(cardInfoPojo.getAddrInCard())) {
                        card_adr_input.setText(BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));
                    }
                    // Set before initCardTypeShow so that call re-enables the card number field
                    // and applies the entryType lock.
                    hasOcrSpot = true;
                    initCardTypeShow();
                } else if (normalResult != null && normalResult.isStatus() && normalResult.getData() != null && !BL_StringUtil.isValidString(normalResult.getData().getIdCardCertificateNo())) {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(R.string.yy_bmp_order_tips_card_ocr_nonum);
                } else if (normalResult != null && BL_StringUtil.isValidString(normalResult.getMsg())) {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(normalResult.getMsg());
                } else {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(R.string.bl_error_savedata);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().setCanAutoClose(true).close();
                }
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(throwable.getMessage());
                } else {
                    GalnoVexOrderAddNoCusActivity.this.showTipsDialog(R.string.bl_error_savedata);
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
     * Compresses the photo into the app cache directory and then uploads the compressed file. A
     * compression error only shows the generic tip, and nothing is uploaded.
     */
    private void compressPic(String filePath) {
        // With Luban, ignoreBy(100) leaves files under 100 KB uncompressed. setFocusAlpha(false)
        // drops the alpha channel.
        Luban.with(GalnoVexOrderAddNoCusActivity.this).load(filePath).ignoreBy(100).setTargetDir(BL_AppUtil.getCacheDir(GalnoVexOrderAddNoCusActivity.this)).setFocusAlpha(false).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Paths that are not valid strings, and GIF files, are not compressed.
                return BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String path) {
                // The output file is named after the MD5 of the source path, written in base 32.
                // The same photo path therefore maps to the same cached name each time.
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(path.getBytes());
                    return (new BigInteger(1, messageDigest.digest())).toString(32);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // Reached only if MD5 is unavailable, and then an empty name is handed back to
                // Luban.
                return "";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file's absolute path goes straight to the upload and recognition
                // chain.
                doActionUploadSinglePIc(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                showTipsDialog(R.string.bl_error_savedata);
            }
        }).launch();
    }

    /**
     * For identity cards, the address block is shown. The card number stays locked with a scan
     * hint until recognition succeeds, and the area and address are locked once entryType is 2.
     * For any other type, the address block is hidden and the number field is editable.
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
     * Turns the checked purpose button into the fixed code string sent as vehiclePurpose. It
     * returns an empty string when nothing is checked.
     */
    private String getBuyForParams(int buyfor_checkid) {
        if (buyfor_checkid == R.id.yy_bmp_order_aoan_buyfor_home) {
            return "15071002";
        } else if (buyfor_checkid == R.id.yy_bmp_order_aoan_buyfor_business) {
            return "15071004";
        } else if (buyfor_checkid == R.id.yy_bmp_order_aoan_buyfor_lease) {
            return "15071005";
        } else {
            return "";
        }
    }

    /**
     * Turns the checked payment button into the fixed code string sent as payMode. It returns an
     * empty string for any other id.
     */
    private String getPayForParams(int paymethod_checkid) {
        if (paymethod_checkid == R.id.yy_bmp_order_aoan_paymethod_mortgage) {
            return "14261002";
        } else if (paymethod_checkid == R.id.yy_bmp_order_aoan_paymethod_full) {
            return "14261001";
        } else {
            return "";
        }
    }
}
