/*
 * Edits an existing order: it loads the order's details from the server into a form, lets the user
 * change the customer, ID card, vehicle, purpose, payment, delivery time and amount, and posts the
 * whole order back. onCreate reads the intent extras, binds views and listeners, then calls
 * doAction, which fills the form and the shared selection fields. Child screens for card type,
 * region, vehicle, extra info and ID card scanning return through onActivityResult or callbacks
 * and update those same fields. A scan goes from the camera through compressPic to
 * doActionUploadSinglePIc, which uploads the image, reads the card and fills the form. Submit runs
 * onClick validation, asks for confirmation when delivery is more than 30 days out, then calls
 * doActionSubmit, which reads the form and the shared fields into one JSON request.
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
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_ColorUtil;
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
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.project.baselibrary.util.ValidateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.YyCardInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEditDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.widget.AreaPicker;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
 * 功    能: 订单修改
 */
public class GalnoVexOrderUpdateActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Header title and back button from the shared header layout; onCreate wires the back button,
     * not initListener.
     */
    private TextView tv_center_title;
    private RelativeLayout left_back;

    /**
     * custel and cussource are display-only TextViews filled from the loaded details, and submit
     * sends their shown text back as tel and clueLabel.
     */
    private TextView orderno;
    private EditText cusname_input;
    private EditText openidname_input;
    private TextView custel;
    private TextView cussource;

    /**
     * Card type row and card number field; a successful ID card scan overwrites the number.
     */
    private LinearLayout cardtype_click;
    private TextView cardtype_show;
    private EditText cuscard_input;

    /**
     * ID card address block. initCardTypeShow shows it only for the identity card type, and when
     * entryType is "2" it locks the region row and the address field.
     */
    private LinearLayout card_address_show_layout;
    private LinearLayout card_pcd_click;
    private TextView card_pcd_show;
    private ImageView card_pcd_tips;
    private EditText card_adr_input;

    /**
     * Vehicle row. onCreate gives it a click listener only when the order status allows choosing a
     * car.
     */
    private LinearLayout carinfo_click;
    private TextView carinfo_show;
    private ImageView carinfo_tips;

    /**
     * Opens the extra customer info editor, which works on otherinfo_data.
     */
    private LinearLayout otherinfo_click;

    /**
     * Purchase purpose. It is checked from the loaded details, from the chosen card type or by the
     * user, and getBuyForParams turns it into a request code.
     */
    private RadioGroup buyfor_rg;

    /**
     * Delivery time row. Its text is the only place the chosen time is kept; validation and submit
     * parse it back with the pattern "yyyy-MM-dd HH时".
     */
    private LinearLayout deliverydate_click;
    private TextView deliverydate_show;

    /**
     * Payment method. Its change listener shows the mortgage amount block only while mortgage is
     * checked.
     */
    private RadioGroup paymethod_rg;

    private LinearLayout mortgagefee_show_layout;
    private EditText mortgagefee_input;

    /**
     * Order amount as typed. Submit sends it as text, or "0.00" when it is empty.
     */
    private EditText orderprice_input;

    /**
     * Scan icon that starts the ID card recognition flow, and the submit button.
     */
    private ImageView cuscard_ocr;
    private TextView bottom_submit;

    /**
     * Order identity from the launching intent. order_id is used both to load and to submit;
     * order_no is only displayed.
     */
    private String order_id = "";
    private String order_no = "";
    /**
     * Customer source code taken from the loaded details and sent back unchanged on submit.
     */
    private String customerSourse = "";
    /**
     * Working order status. It defaults to ORDER_STATUS_27, and onCreate folds ORDER_STATUS_1 into
     * it. It decides whether the vehicle row is editable, and YY_AppUtil.getOrderStatusSubmit
     * converts it for submit.
     */
    private int order_satus = AppConstant.ORDER_STATUS_27;

    /**
     * The vehicle selection is split across these five beans. Loading the details sets their IDs
     * and names in place. Choosing a car replaces all five with fresh beans that hold only IDs,
     * plus the color price. Submit sends the five IDs as one model item.
     */
    private BrandsallBean brandsallBean = new BrandsallBean();
    private SeriessdictBean seriessdictBean = new SeriessdictBean();
    private ModelsdictBean modelsdictBean = new ModelsdictBean();
    private Carinfo_ConfigsdictBean configsdictBean = new Carinfo_ConfigsdictBean();
    private ColorsallBean colorsallpojo = new ColorsallBean();
    /**
     * Extra customer info. Loading fills it field by field, the editor's result replaces it, and
     * submit reads it.
     */
    private YybjCusMoreInfoPojo otherinfo_data = new YybjCusMoreInfoPojo();
    /**
     * Selected card type. Its CODE_ID drives validation, the visibility of the address block and
     * which ID card fields submit sends.
     */
    private YyDictTCCodePojo cardTypePojo = new YyDictTCCodePojo();

    /**
     * Result of the last successful ID card recognition. Submit sends its name, gender, nation,
     * birthday, number and address; if no scan succeeded on this screen, these come from the pojo
     * created here.
     */
    private YyCardInfoPojo cardInfoPojo = new YyCardInfoPojo();

    /**
     * Token sent with every submit. It is renewed after a success and after most rejected results.
     * It is kept when the result's code equals SUBMIT_REPEATED_CODE, and on network errors, so a
     * retry resends the same token.
     */
    private String page_uuid = BL_StringUtil.getNewUuid();

    /**
     * Only the details request is stored, so onDestroy can dispose of it.
     */
    private Disposable detailsDisposable;

    /**
     * Set to "2" when the loaded details say "2", or when a scan returns province, city and county
     * IDs; every other loaded value becomes "1". With "2", the ID card region and address cannot
     * be edited, and submit sends entryType "2".
     */
    private String entryType = "1";

    /**
     * Region picked for the ID card address; the loaded details, the AreaPicker or a scan can set
     * it. Submit validates and sends the codes; the names are shown and used to preselect the
     * picker.
     */
    private String provinceName = "";
    private String provinceCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String dictName = "";
    private String dictCode = "";

    /**
     * Extras are read before the views exist, and listeners are wired before the vehicle row is
     * decided. doAction runs last so the loaded data lands in views that are already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_update);
        // Each extra is read only if present, so a missing order_id or order_no keeps the ""
        // default.
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent() != null && getIntent().hasExtra("order_no")) {
            order_no = getIntent().getStringExtra("order_no");
        }
        if (getIntent() != null && getIntent().hasExtra("order_status")) {
            // Status mapping, for example: ORDER_STATUS_1 becomes ORDER_STATUS_27, any other value
            // passed in is kept, and no extra at all leaves ORDER_STATUS_27.
            int status = getIntent().getIntExtra("order_status", AppConstant.ORDER_STATUS_27);
            if (status == AppConstant.ORDER_STATUS_1 || status == AppConstant.ORDER_STATUS_27) {
                order_satus = AppConstant.ORDER_STATUS_27;
            } else {
                order_satus = status;
            }
        }

        initView();
        initListener();

        orderno.setText(BL_StringUtil.toShowText(order_no));
        tv_center_title.setText(R.string.module_order_activity_order_update_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // When the status does not allow it, the row gets no listener, so the vehicle branch in
        // onClick is never reached. The text turns gray and the arrow is hidden.
        if (YY_AppUtil.isOrderCanChooseCarInfo(order_satus)) {
            carinfo_click.setOnClickListener(this);
            carinfo_show.setTextColor(BL_ColorUtil.getResColor(this, R.color.bl_tc_blue));
            carinfo_tips.setVisibility(View.VISIBLE);
        } else {
            carinfo_show.setTextColor(BL_ColorUtil.getResColor(this, R.color.bl_tc_gray));
            carinfo_tips.setVisibility(View.GONE);
        }
        doAction();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending details callbacks from touching views after the activity is
        // destroyed.
        if (detailsDisposable != null) detailsDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        orderno = (TextView) findViewById(R.id.yy_bmp_order_aou_ordercode);
        cusname_input = (EditText) findViewById(R.id.yy_bmp_order_aou_cusname_input);
        openidname_input = (EditText) findViewById(R.id.yy_bmp_order_aou_weixin_input);
        custel = (TextView) findViewById(R.id.yy_bmp_order_aou_custel);
        cussource = (TextView) findViewById(R.id.yy_bmp_order_aou_cussource);
        cardtype_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_cardtype_layout);
        cardtype_show = (TextView) findViewById(R.id.yy_bmp_order_aou_cardtype);
        cuscard_input = (EditText) findViewById(R.id.yy_bmp_order_aou_card_input);
        card_address_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_card_address_layout);
        card_pcd_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_card_pcd_layout);
        card_pcd_show = (TextView) findViewById(R.id.yy_bmp_order_aou_card_pcd);
        card_pcd_tips = (ImageView) findViewById(R.id.yy_bmp_order_aou_card_pcd_tips);
        card_adr_input = (EditText) findViewById(R.id.yy_bmp_order_aou_card_adr_input);
        otherinfo_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_otherinfo_layout);
        carinfo_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_carinfo_layout);
        carinfo_show = (TextView) findViewById(R.id.yy_bmp_order_aou_carinfo);
        carinfo_tips = (ImageView) findViewById(R.id.yy_bmp_order_aou_carinfo_tips);
        buyfor_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aou_buyfor_rg);
        deliverydate_click = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_deliverydate_layout);
        deliverydate_show = (TextView) findViewById(R.id.yy_bmp_order_aou_deliverydate);
        paymethod_rg = (RadioGroup) findViewById(R.id.yy_bmp_order_aou_paymethod_rg);
        mortgagefee_show_layout = (LinearLayout) findViewById(R.id.yy_bmp_order_aou_mortgagefee_show_layout);
        mortgagefee_input = (EditText) findViewById(R.id.yy_bmp_order_aou_mortgagefee_input);
        orderprice_input = (EditText) findViewById(R.id.yy_bmp_order_aou_orderprice_input);
        cuscard_ocr = (ImageView) findViewById(R.id.yy_bmp_order_aou_card_input_ocr);
        bottom_submit = (TextView) findViewById(R.id.yy_bmp_order_aou_bottom_submit);
    }

    /**
     * 初始化Listener
     */
    private void initListener() {
        // All of these route to onClick; onCreate wires the vehicle row and the back button.
        cardtype_click.setOnClickListener(this);
        card_pcd_click.setOnClickListener(this);
        otherinfo_click.setOnClickListener(this);
        deliverydate_click.setOnClickListener(this);
        cuscard_ocr.setOnClickListener(this);
        bottom_submit.setOnClickListener(this);

        // Only the full and mortgage IDs change visibility. RadioGroup.check also fires this
        // listener, so choosePayFor updates the mortgage block while the details load.
        paymethod_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yy_bmp_order_aou_paymethod_full) {
                    mortgagefee_show_layout.setVisibility(View.GONE);
                } else if (i == R.id.yy_bmp_order_aou_paymethod_mortgage) {
                    mortgagefee_show_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A double tap on the source text opens a content screen that shows the whole text; empty
        // text does nothing.
        cussource.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (BL_StringUtil.isValidString(cussource.getText().toString())) {
                    Intent contentIntent = new Intent(GalnoVexOrderUpdateActivity.this, Module_Common_ContentActivity.class);
                    contentIntent.putExtra("_content_view_key", cussource.getText().toString());
                    startActivity(contentIntent);
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // The fast-repeat guard applies to every branch below, including back and submit.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_order_aou_cardtype_layout) {
            // The dictionary screen returns the chosen YyDictTCCodePojo, which onActivityResult
            // handles under GOTO_CARDTYPE.
            Intent carinfoIntent = new Intent(GalnoVexOrderUpdateActivity.this, GalnoVexCommDataDictActivity.class);
            carinfoIntent.putExtra("datadict_type", "2005");
            carinfoIntent.putExtra("datadict_name", "证件类型");
            startActivityForResult(carinfoIntent, AppConstant.GOTO_CARDTYPE);
        } else if (v.getId() == R.id.yy_bmp_order_aou_card_pcd_layout) {
            // The picker opens on the current names. On confirm it stores all six codes and names
            // and shows the names joined by spaces; for example, names A, B and C show as "A B C".
            // Cancel changes nothing.
            AreaPicker dialog = new AreaPicker(this, card_pcd_show, nowwidth, new AreaPicker.OnItemClickListener() {
                @Override
                public void itemOnClick(int type, String provinceName, String provinceCode, String cityName, String cityCode, String dictName, String dictCode) {
                    if (type == AreaPicker.AREA_PICKER_SURE) {
                        GalnoVexOrderUpdateActivity.this.provinceCode = provinceCode;
                        GalnoVexOrderUpdateActivity.this.provinceName = provinceName;
                        GalnoVexOrderUpdateActivity.this.cityCode = cityCode;
                        GalnoVexOrderUpdateActivity.this.cityName = cityName;
                        GalnoVexOrderUpdateActivity.this.dictCode = dictCode;
                        GalnoVexOrderUpdateActivity.this.dictName = dictName;

                        card_pcd_show.setText(BL_StringUtil.toValidString(GalnoVexOrderUpdateActivity.this.provinceName)
                                + " " + BL_StringUtil.toValidString(GalnoVexOrderUpdateActivity.this.cityName)
                                + " " + BL_StringUtil.toValidString(GalnoVexOrderUpdateActivity.this.dictName));
                    }
                }
            }, GalnoVexOrderUpdateActivity.this.provinceName, GalnoVexOrderUpdateActivity.this.cityName, GalnoVexOrderUpdateActivity.this.dictName);
            dialog.show();
        } else if (v.getId() == R.id.yy_bmp_order_aou_card_input_ocr) {
            // The camera saves the front image of the card to the path from getImgSaveFile with
            // true. onActivityResult later looks up the same file name with false and compresses
            // that file.
            Intent ocrCardIntent = new Intent(GalnoVexOrderUpdateActivity.this, CameraActivity.class);
            ocrCardIntent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexOrderUpdateActivity.this, "idcard_front.jpg", true));
            ocrCardIntent.putExtra("contentType", "IDCardFront");
            startActivityForResult(ocrCardIntent, AppConstant.GOTO_IDCARD_FRONT);
        } else if (v.getId() == R.id.yy_bmp_order_aou_otherinfo_layout) {
            // The editor receives the current otherinfo_data, and its returned object replaces it.
            Intent otherIntent = new Intent(GalnoVexOrderUpdateActivity.this, GalnoVexCommMoreinfoEditActivity.class);
            otherIntent.putExtra("order_otherinfo", otherinfo_data);
            startActivityForResult(otherIntent, AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT);
        } else if (v.getId() == R.id.yy_bmp_order_aou_carinfo_layout) { //车型
            // The selector returns a VehicleSystemFour, which onActivityResult unpacks into the
            // five vehicle beans.
            Intent carinfoIntent = new Intent(GalnoVexOrderUpdateActivity.this, Module_Common_VehicleSystemSelectionActivity.class);
            carinfoIntent.putExtra("vehicle_system_type_key", "3");
            carinfoIntent.putExtra("isto_color", true);
            startActivityForResult(carinfoIntent, AppConstant.START_ACTIVITY_CARINFO);
        } else if (v.getId() == R.id.yy_bmp_order_aou_deliverydate_layout) {
            // Formatting and then parsing with an hour pattern drops minutes and seconds, so the
            // start bound is the current hour. For example, at 14:37 the earliest time that can be
            // picked is 14时 today.
            String fomSrt = DateUtil.longToDateString(System.currentTimeMillis(), "yyyy-MM-dd HH时");
            long fomLon = DateUtil.dateStringToLong(fomSrt, "yyyy-MM-dd HH时");
            Date fondat = new Date(fomLon);
            Calendar oldcalendar1 = Calendar.getInstance();
            oldcalendar1.setTime(fondat);

            Calendar enddat = Calendar.getInstance();
            // The end bound is a fixed far-future date; the picker opens at the current time.
            enddat.set(2099, Calendar.DECEMBER, 31);

            Calendar selectedDate = Calendar.getInstance();
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // setType shows only the year, month, day and hour columns, which matches the
                    // "HH时" pattern used to store the choice here.
                    deliverydate_show.setText(DateUtil.longToDateString(date.getTime(), "yyyy-MM-dd HH时"));
                }
            }).setType(new boolean[]{true, true, true, true, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择预计交车时间")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(oldcalendar1, enddat)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
            pvTime.show();
        } else if (v.getId() == R.id.yy_bmp_order_aou_bottom_submit) { //提交
            // Checks run in form order. The first one that fails shows its tip and returns, and
            // nothing is sent.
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
            // The identity card type adds three checks: the number format via ValidateUtil, all
            // three region codes, and a non-blank address. Other card types skip them, and submit
            // leaves those fields out.
            if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) { //身份证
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
            // All five vehicle IDs are required. A selection returned with a blank ID_FOUR has no
            // COLOR_ID and stops here.
            if (brandsallBean == null || seriessdictBean == null || modelsdictBean == null
                    || configsdictBean == null || colorsallpojo == null
                    || !BL_StringUtil.isValidString(brandsallBean.getBRAND_ID())
                    || !BL_StringUtil.isValidString(seriessdictBean.getSERIES_ID())
                    || !BL_StringUtil.isValidString(modelsdictBean.getMODEL_ID())
                    || !BL_StringUtil.isValidString(configsdictBean.getPACKAGE_ID())
                    || !BL_StringUtil.isValidString(colorsallpojo.getCOLOR_ID())) {
                showTipsDialog(R.string.module_order_error_edit_null_model);
                return;
            }
            // -1 means no radio button in the group is checked.
            if (buyfor_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_buyfor);
                return;
            }
            if (paymethod_rg.getCheckedRadioButtonId() == -1) {
                showTipsDialog(R.string.module_order_error_edit_null_paymethod);
                return;
            }
            // The delivery text must parse with the hour pattern, so a row where no time has been
            // picked fails here.
            if (!DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时")) {
                showTipsDialog(R.string.module_order_error_edit_null_deliverydate);
                return;
            }
            if (!BL_StringUtil.isValidString(orderprice_input.getText().toString())) {
                showTipsDialog(R.string.module_order_error_edit_null_orderprice);
                return;
            }
            //判断如果预计交车时间大于30天提示
            Calendar cal = Calendar.getInstance();
            // The cutoff is today at 00:00 plus 30 days. A delivery on day 30 at 00时 equals the
            // cutoff and submits directly; day 30 at 01时 is later and asks for confirmation first.
            cal.setTimeInMillis(DateUtil.dateStringToLong(DateUtil.longToDateString(
                    System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd"));
            cal.add(Calendar.DATE, 30);
            // The text was already validated above, so the parsed time is the branch taken.
            long plandeliverytime = !DateUtil.isValidDateString(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时") ? System.currentTimeMillis() :
                    DateUtil.dateStringToLong(deliverydate_show.getText().toString(), "yyyy-MM-dd HH时");
            if (plandeliverytime > cal.getTimeInMillis()) {
                // The dialog is 70% of the screen width. Only the confirm item submits; any other
                // choice leaves the form as it is.
                BL_DialogCenterChoose dialogCenterChoose = new BL_DialogCenterChoose(GalnoVexOrderUpdateActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_order_tips_delivery_over_time, new BL_PopupItemClickListener() {
                    @Override
                    public void onItemClick(int item, Object object) {
                        if (item == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                            doActionSubmit();
                        }
                    }
                });
                dialogCenterChoose.show();
            } else {
                doActionSubmit();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled child screen changes nothing. A missing
        // vehicle leaves the previous selection in place.
        if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CARINFO) { //选择车型
            VehicleSystemFour vehicleSystem = (VehicleSystemFour) data.getSerializableExtra("vehicleSystem");
            if (vehicleSystem == null) {
                return;
            }
            // Fresh beans drop the old names, so the row text is built from the returned vehicle's
            // four names instead.
            brandsallBean = new BrandsallBean();
            seriessdictBean = new SeriessdictBean();
            modelsdictBean = new ModelsdictBean();
            configsdictBean = new Carinfo_ConfigsdictBean();
            colorsallpojo = new ColorsallBean();
            brandsallBean.setBRAND_ID(vehicleSystem.getLINK_ID_ONE());
            seriessdictBean.setSERIES_ID(vehicleSystem.getID_ONE());
            modelsdictBean.setMODEL_ID(vehicleSystem.getID_TWO());
            configsdictBean.setPACKAGE_ID(vehicleSystem.getID_THREE());
            // Price and color are set only when they are non-blank; a blank color leaves COLOR_ID
            // unset.
            if (BL_StringUtil.isNotBlank(vehicleSystem.getOEM_DIRECTIVE_PRICE_FOUR())) {
                colorsallpojo.setOEM_DIRECTIVE_PRICE(Double.parseDouble(vehicleSystem.getOEM_DIRECTIVE_PRICE_FOUR()));
            }
            if (BL_StringUtil.isNotBlank(vehicleSystem.getID_FOUR())) {
                colorsallpojo.setCOLOR_ID(vehicleSystem.getID_FOUR());
            }
            carinfo_show.setText(BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_ONE()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_TWO()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_THREE()) + " " +
                    BL_StringUtil.toValidString(vehicleSystem.getCODE_NAME_FOUR()));
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_CARDTYPE) { //选择证件类型
            // The extra is type-checked before the cast. The card type then preselects the
            // purpose: identity, sibling and passport choose home; organization and tax choose
            // business; any other type leaves the group as it is.
            if (data.hasExtra("DataDictPojo") &&
                    data.getSerializableExtra("DataDictPojo") != null
                    && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                cardTypePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY) ||
                        BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_SIBLING) ||
                        BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_PASSPORT)) {
                    buyfor_rg.check(R.id.yy_bmp_order_aou_buyfor_home);
                } else if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_ORGANIZATION) ||
                        BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_TAX)) {
                    buyfor_rg.check(R.id.yy_bmp_order_aou_buyfor_business);
                }
                cardtype_show.setText(BL_StringUtil.toValidString(cardTypePojo.getCODE_CN_DESC()));
                initCardTypeShow();
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_IDCARD_FRONT) { //返回证件扫描
            // Compression starts only if a valid path comes back for the scanned file.
            String picFile = BL_AppUtil.getImgSaveFile(GalnoVexOrderUpdateActivity.this, "idcard_front.jpg", false);
            if (BL_StringUtil.isValidString(picFile)) {
                compressPic(picFile);
            }
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_ORDER_OTHERINFOEDIT) { //完善客户信息
            // Replaces the whole extra info object with the editor's result.
            otherinfo_data = (YybjCusMoreInfoPojo) data.getSerializableExtra("result_otherinfo");
        }
    }

    /**
     * 获取数据
     */
    private void doAction() {
        // The cookie and app role come from shared preferences. The request runs on a new thread,
        // and its callbacks run on the main thread.
        showLoadingDialog();
        detailsDisposable = NetRetrofit.getInstance(GalnoVexOrderUpdateActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .orderAddGetOrderDetails(BL_SpUtil.getString(GalnoVexOrderUpdateActivity.this, "cookie"), BL_StringUtil.toValidString(order_id)
                        , BL_SpUtil.getString(GalnoVexOrderUpdateActivity.this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderEditDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderEditDetailsPojo> result) throws Exception {
                        closeLoadingDialog();
                        // Success needs a true status and non-null data. Otherwise the server
                        // message is shown, or the generic load error when there is none.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            cusname_input.setText(BL_StringUtil.toValidString(result.getData().getCustomerName()));
                            custel.setText(BL_StringUtil.toShowText(result.getData().getTel()));
                            openidname_input.setText(BL_StringUtil.toValidString(result.getData().getOpenIdName()));

                            // The card type object is updated in place rather than replaced.
                            if (cardTypePojo == null) {
                                cardTypePojo = new YyDictTCCodePojo();
                            }
                            cardTypePojo.setCODE_ID(result.getData().getCertificateType());
                            cardTypePojo.setCODE_CN_DESC(result.getData().getCertificateName());
                            cardtype_show.setText(BL_StringUtil.toValidString(cardTypePojo.getCODE_CN_DESC()));

                            // Only "2" is kept as it is; null, empty or any other value becomes
                            // "1".
                            if (BL_StringUtil.toValidString(result.getData().getEntryType()).equals("2")) {
                                entryType = BL_StringUtil.toValidString(result.getData().getEntryType());
                            } else {
                                entryType = "1";
                            }

                            provinceCode = BL_StringUtil.toValidString(result.getData().getProviceInCard());
                            provinceName = BL_StringUtil.toValidString(result.getData().getProviceInCardName());
                            cityCode = BL_StringUtil.toValidString(result.getData().getCityInCard());
                            cityName = BL_StringUtil.toValidString(result.getData().getCityInCardName());
                            dictCode = BL_StringUtil.toValidString(result.getData().getCountryInCard());
                            dictName = BL_StringUtil.toValidString(result.getData().getCountryInCardName());
                            card_pcd_show.setText(BL_StringUtil.toValidString(provinceName) + " " + BL_StringUtil.toValidString(cityName)
                                    + " " + BL_StringUtil.toValidString(dictName));
                            card_adr_input.setText(BL_StringUtil.toValidString(result.getData().getAddrInCard()));

                            // Called after both cardTypePojo and entryType are set, so visibility
                            // and locking follow the loaded values.
                            initCardTypeShow();

                            customerSourse = BL_StringUtil.toValidString(result.getData().getCustomerSourse());
                            cussource.setText(BL_StringUtil.toShowText(result.getData().getClueLabel()));

                            // otherinfo_data is updated in place, so opening the editor later
                            // passes the loaded values.
                            otherinfo_data.setProvince(BL_StringUtil.toValidString(result.getData().getProvinceCode()),BL_StringUtil.toValidString(result.getData().getProvinceName()));
                            otherinfo_data.setCity(BL_StringUtil.toValidString(result.getData().getCityCode()),BL_StringUtil.toValidString(result.getData().getCityName()));
                            otherinfo_data.setDict(BL_StringUtil.toValidString(result.getData().getDistrictCode()),BL_StringUtil.toValidString(result.getData().getDistrictName()));
                            otherinfo_data.setAddressDetail(BL_StringUtil.toValidString(result.getData().getAddress()));

                            cuscard_input.setText(BL_StringUtil.toValidString(result.getData().getCardNo()));
                            // IDs and names are set in place on the existing beans, and the row
                            // shows the five names joined by spaces.
                            brandsallBean.setBRAND_ID(result.getData().getBrandId());
                            brandsallBean.setBRAND_NAME(result.getData().getBrandName());
                            seriessdictBean.setSERIES_ID(result.getData().getSeriesId());
                            seriessdictBean.setSERIES_NAME(result.getData().getSeriesName());
                            modelsdictBean.setMODEL_ID(result.getData().getModelId());
                            modelsdictBean.setMODEL_NAME(result.getData().getModelName());
                            configsdictBean.setPACKAGE_ID(result.getData().getIntentPackageId());
                            configsdictBean.setCONFIG_NAME(result.getData().getIntentPackageName());
                            colorsallpojo.setCOLOR_ID(result.getData().getColorId());
                            colorsallpojo.setCOLOR_NAME(result.getData().getColorName());

                            carinfo_show.setText(BL_StringUtil.toValidString(brandsallBean.getBRAND_NAME()) + " "
                                    + BL_StringUtil.toValidString(seriessdictBean.getSERIES_NAME()) + " "
                                    + BL_StringUtil.toValidString(modelsdictBean.getMODEL_NAME()) + " "
                                    + BL_StringUtil.toValidString(configsdictBean.getCONFIG_NAME()) + " "
                                    + BL_StringUtil.toValidString(colorsallpojo.getCOLOR_NAME()));

                            // Codes that match no case leave the groups unchecked, and validation
                            // then makes the user choose before submit.
                            chooseBuyFor(result.getData().getVehiclePurpose());
                            choosePayFor(result.getData().getPayMode());
                            // Amounts are formatted to two decimals, and the delivery time to the
                            // hour pattern, so a loaded time passes the submit validation
                            // unchanged.
                            mortgagefee_input.setText(FormatUtil.getPointTwoString(result.getData().getFinancialAllAmount()));
                            deliverydate_show.setText(DateUtil.longToDateString(result.getData().getDeliveringDate(), "yyyy-MM-dd HH时"));
                            orderprice_input.setText(FormatUtil.getPointTwoString(result.getData().getOrderAmount()));

                            otherinfo_data.setFamilyCon(BL_StringUtil.toValidString(result.getData().getFamilyCon()));
                            otherinfo_data.setPostName(BL_StringUtil.toValidString(result.getData().getPostName()));
                            otherinfo_data.setAvailCar(BL_StringUtil.toValidString(result.getData().getAvailCar()));
                            otherinfo_data.setAvailCarColor(BL_StringUtil.toValidString(result.getData().getAvailCarColor()));
                            otherinfo_data.setAvailCarYear(BL_StringUtil.toValidString(result.getData().getAvailCarYear()));
                            otherinfo_data.setAvailCarmile(BL_StringUtil.toValidString(result.getData().getAvailCarmile()));
                            otherinfo_data.setShowPoint(BL_StringUtil.toValidString(result.getData().getShowPoint()));
                            otherinfo_data.setAvocation(BL_StringUtil.toValidString(result.getData().getAvocation()));
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            showTipsDialog(result.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network or parse failure shows the throwable's message, or the generic
                        // load error when the message is blank.
                        closeLoadingDialog();
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the loading dialog.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 提交数据
     */
    private void doActionSubmit() {
        // Auto close is turned off for the whole request; each final callback turns it back on and
        // then closes the dialog.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }

        // A LinkedHashMap keeps the keys in insertion order in the JSON body.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", "" + order_id);
        params.put("appRole", sp.getString("approle", ""));
        params.put("soStatus", YY_AppUtil.getOrderStatusSubmit(order_satus));
        params.put("customerName", BL_StringUtil.toValidString(cusname_input.getText().toString()));
        params.put("tel", BL_StringUtil.toValidString(custel.getText().toString()));
        params.put("openIdName", BL_StringUtil.toValidString(openidname_input.getText().toString()));
        // Validation has already made sure cardTypePojo and its CODE_ID are present.
        params.put("certificateType", BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()));
        params.put("customerSourse", customerSourse);
        params.put("clueLabel", BL_StringUtil.toValidString(cussource.getText().toString()));
        params.put("provinceCode", BL_StringUtil.toValidString(otherinfo_data.getProvinceCode()));
        params.put("cityCode", BL_StringUtil.toValidString(otherinfo_data.getCityCode()));
        params.put("districtCode", BL_StringUtil.toValidString(otherinfo_data.getDictCode()));
        params.put("address", BL_StringUtil.toValidString(otherinfo_data.getAddressDetail()));
        params.put("cardNo", BL_StringUtil.toValidString(cuscard_input.getText().toString().trim()));
        // ID card region, address and entryType are sent only for the identity card type.
        if (BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)) {
            if (BL_StringUtil.toValidString(entryType).equals("2")) {
                params.put("entryType", "2");
            } else {
                params.put("entryType", "1");
            }
            params.put("proviceInCard", BL_StringUtil.toValidString(provinceCode));
            params.put("cityInCard", BL_StringUtil.toValidString(cityCode));
            params.put("countryInCard", BL_StringUtil.toValidString(dictCode));
            params.put("addrInCard", BL_StringUtil.toValidString(card_adr_input.getText().toString().trim()));
        }

        // The order carries its vehicle as a one-element model list.
        List<Map<String, Object>> modelList = new ArrayList<>();
        Map<String, Object> modelItem = new LinkedHashMap<>();
        modelItem.put("intentBrandId", brandsallBean.getBRAND_ID());
        modelItem.put("intentSeriesId", seriessdictBean.getSERIES_ID());
        modelItem.put("intentModelId", modelsdictBean.getMODEL_ID());
        modelItem.put("intentPackageId", configsdictBean.getPACKAGE_ID());
        modelItem.put("intentColorId", "" + colorsallpojo.getCOLOR_ID());
        modelList.add(modelItem);
        params.put("model", modelList);
        params.put("vehiclePurpose", BL_StringUtil.toValidString(getBuyForParams(buyfor_rg.getCheckedRadioButtonId())));
        params.put("payMode", getPayForParams(paymethod_rg.getCheckedRadioButtonId()));
        // The mortgage amount is sent only while mortgage is checked. An empty field, or full
        // payment, is sent as "0.00".
        params.put("financialAllAmount", paymethod_rg.getCheckedRadioButtonId() == R.id.yy_bmp_order_aou_paymethod_mortgage && BL_StringUtil.isValidString(mortgagefee_input.getText().toString())
                ? mortgagefee_input.getText().toString() : "0.00");
        // Turns the shown hour into the request format; for example, a shown time ending in "09时"
        // is sent ending in "09:00".
        params.put("deliveringDate", DateUtil.longToDateString(DateUtil.dateStringToLong(BL_StringUtil.toValidString(
                deliverydate_show.getText().toString()), "yyyy-MM-dd HH时"), "yyyy-MM-dd HH:mm"));
        // Vehicle price and contract earnest are always sent as "0.00" from this screen.
        params.put("vehiclePrice", "0.00");
        params.put("contractEarnest", "0.00");
        params.put("orderAmount", BL_StringUtil.isValidString(orderprice_input.getText().toString())
                ? orderprice_input.getText().toString() : "0.00");
        params.put("familyCon", BL_StringUtil.toValidString(otherinfo_data.getFamilyCon()));
        params.put("postName", BL_StringUtil.toValidString(otherinfo_data.getPostName()));
        params.put("availCar", BL_StringUtil.toValidString(otherinfo_data.getAvailCar()));
        params.put("availCarColor", BL_StringUtil.toValidString(otherinfo_data.getAvailCarColor()));
        params.put("availCarYear", BL_StringUtil.toValidString(otherinfo_data.getAvailCarYear()));
        params.put("availCarmile", BL_StringUtil.toValidString(otherinfo_data.getAvailCarmile()));
        params.put("showPoint", BL_StringUtil.toValidString(otherinfo_data.getShowPoint()));
        params.put("avocation", BL_StringUtil.toValidString(otherinfo_data.getAvocation()));
        // These come from the last successful scan.
        params.put("name", BL_StringUtil.toValidString(cardInfoPojo.getIdCardName()));
        params.put("gender", BL_StringUtil.toValidString(cardInfoPojo.getIdCardGender()));
        params.put("nation", BL_StringUtil.toValidString(cardInfoPojo.getIdCardNation()));
        params.put("birthday", BL_StringUtil.toValidString(cardInfoPojo.getIdCardBirthday()));
        params.put("idNo", BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
        params.put("idAddress", BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));

        // The request carries the cookie, the page_uuid token and the JSON body; its callbacks run
        // on the main thread.
        NetRetrofit.getInstance(GalnoVexOrderUpdateActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .orderAdd(BL_SpUtil.getString(GalnoVexOrderUpdateActivity.this, "cookie"), BL_StringUtil.toValidString(page_uuid), NetUtil.mapToJsonBody(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyOrderJumpPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyOrderJumpPojo> result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // On success the token is renewed, the server message or a default is
                        // shown as a toast, and RESULT_OK is set before finishing.
                        if (result != null && result.isStatus()) {
                            page_uuid = BL_StringUtil.getNewUuid();
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderUpdateActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderUpdateActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // -999 时保留原 uuid
                            if (result == null || result.getData() == null
                                    || !BL_StringUtil.toValidString(result.getData().getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE)) {
                                page_uuid = BL_StringUtil.getNewUuid();
                            }
                            // A rejected result shows the server message, or the generic save
                            // error when there is none.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network error keeps page_uuid, so a retry resends the same token.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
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
     * 上传单张图片, 并进行证件识别
     */
    private void doActionUploadSinglePIc(String picPath) {
        // Auto close stays off through both the upload and the recognition; the final callbacks
        // turn it back on.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, RequestBody> params = new HashMap<>();
        // The compressed file is sent as one multipart body.
        RequestBody apartmentRequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                new File(picPath));
        // The key closes the quoted part name and adds a file name, so the part is named dmsFile
        // with file name icon_ plus the current millis plus .jpg.
        String mapFileName = "dmsFile\" ; filename=\"icon_" + System.currentTimeMillis() + ".jpg";
        params.put(mapFileName, apartmentRequestBody);

        // Two chained calls: the upload returns a file ID, and flatMap passes it to analysisCard
        // for the front side of the card with an empty licenseSide. Both run off the main thread,
        // and only the results reach it.
        NetRetrofit.getInstance(GalnoVexOrderUpdateActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .uploadFile(BL_SpUtil.getString(GalnoVexOrderUpdateActivity.this, "cookie"), params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<ResponseUpload, ObservableSource<NormalPojoResult<YyCardInfoPojo>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<YyCardInfoPojo>> apply(ResponseUpload responseUpload) throws Exception {
                        // A failed upload becomes Observable.error carrying the server message or
                        // the save error text, so the throwable consumer reports it and no
                        // recognition is attempted.
                        if (responseUpload != null && responseUpload.isStatus() && responseUpload.getData() != null) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("imgUrl", BL_StringUtil.toValidString(responseUpload.getData().getFileId()));
                            params.put("idCardSide", "front");
                            params.put("licenseSide", "");

                            return NetRetrofit.getInstance(GalnoVexOrderUpdateActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                    .analysisCard(BL_SpUtil.getString(GalnoVexOrderUpdateActivity.this, "cookie"), NetUtil.mapToJsonBody(params));
                        } else {
                            if (responseUpload != null && BL_StringUtil.isValidString(responseUpload.getMsg())) {
                                return Observable.error(new Throwable(responseUpload.getMsg()));
                            } else {
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexOrderUpdateActivity.this, R.string.bl_error_savedata)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCardInfoPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyCardInfoPojo> result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A result counts as a success only if it has a certificate number. The
                        // number always replaces the field; the name and address replace theirs
                        // only when present.
                        if (result != null && result.isStatus() && result.getData() != null && BL_StringUtil.isValidString(result.getData().getIdCardCertificateNo())) {
                            cardInfoPojo = result.getData();

                            //身份证
                            cuscard_input.setText(BL_StringUtil.toValidString(cardInfoPojo.getIdCardCertificateNo()));
                            if (BL_StringUtil.isValidString(cardInfoPojo.getIdCardName())) {
                                cusname_input.setText(cardInfoPojo.getIdCardName());
                            }
                            //身份证回显省市，地址
                            if (BL_StringUtil.isValidString(cardInfoPojo.getProvinceId()) && BL_StringUtil.isValidString(cardInfoPojo.getCityId())
                                    && BL_StringUtil.isValidString(cardInfoPojo.getCountyId())) {
                                // The region is taken only when all three IDs are present. Setting
                                // entryType to "2" then makes initCardTypeShow lock the region and
                                // address.
                                entryType = "2";
                                provinceCode = BL_StringUtil.toValidString(cardInfoPojo.getProvinceId());
                                provinceName = BL_StringUtil.toValidString(cardInfoPojo.getProvince());
                                cityCode = BL_StringUtil.toValidString(cardInfoPojo.getCityId());
                                cityName = BL_StringUtil.toValidString(cardInfoPojo.getCity());
                                dictCode = BL_StringUtil.toValidString(cardInfoPojo.getCountyId());
                                dictName = BL_StringUtil.toValidString(cardInfoPojo.getCounty());
                                card_pcd_show.setText(BL_StringUtil.toValidString(provinceName) + " " + BL_StringUtil.toValidString(cityName)
                                        + " " + BL_StringUtil.toValidString(dictName));
                            }
                            if (BL_StringUtil.isValidString(cardInfoPojo.getAddrInCard())) {
                                card_adr_input.setText(BL_StringUtil.toValidString(cardInfoPojo.getAddrInCard()));
                            }
                            // 设置证件类型显示
                            initCardTypeShow();
                        } else if (result != null && result.isStatus() && result.getData() != null
                                && !BL_StringUtil.isValidString(result.getData().getIdCardCertificateNo())) {
                            // The card was read but no number came back, so the form is left as it
                            // is and a specific tip is shown.
                            showTipsDialog(R.string.yy_bmp_order_tips_card_ocr_nonum);
                        } else if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                            // Any other outcome shows the server message, or the save error when
                            // there is none.
                            showTipsDialog(result.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                            // Network, upload or recognition failures, including the wrapped
                            // upload error, show their message here.
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the loading dialog.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * 图片压缩
     */
    private void compressPic(String picPath) {
        // Luban writes to the app cache directory; by its ignoreBy setting, images under 100 KB
        // are passed through uncompressed.
        Luban.with(GalnoVexOrderUpdateActivity.this).
                load(picPath)
                .ignoreBy(100)
                .setTargetDir(BL_AppUtil.getCacheDir(GalnoVexOrderUpdateActivity.this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are filtered out of compression.
                        return (BL_StringUtil.isValidString(path) && !path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The output name is the MD5 of the source path written in base 32, so
                            // the same path always gives the same name.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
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
                        // Upload and recognition start only from a successful compression. A
                        // failed compression uploads nothing and shows the save error tip.
                        doActionUploadSinglePIc(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error shows the save error tip, and nothing is uploaded.
                        showTipsDialog(R.string.bl_error_savedata);
                    }
                }).launch();
    }

    /**
     * 设置证件类型显示
     */
    private void initCardTypeShow() {
        //身份证
        if(BL_StringUtil.toValidString(cardTypePojo.getCODE_ID()).equals(AppConstant.CARDTYPE_IDENTITY)){
            // The address block shows only for the identity card type; any other type hides it,
            // and submit leaves its fields out.
            card_address_show_layout.setVisibility(View.VISIBLE);
            //为2的时候不可以修改
            if(entryType.equals("2")) {
                // With entryType "2" the region row stops responding and loses its arrow, and the
                // address field is disabled; otherwise all three become editable again.
                card_pcd_click.setClickable(false);
                card_pcd_tips.setVisibility(View.GONE);
                card_adr_input.setEnabled(false);
            }else {
                card_pcd_click.setClickable(true);
                card_pcd_tips.setVisibility(View.VISIBLE);
                card_adr_input.setEnabled(true);
            }
            //非身份证
        }else{
            // Hiding the block keeps the entered values; submit then skips them because the card
            // type is not identity.
            card_address_show_layout.setVisibility(View.GONE);
        }

    }

    /**
     * 回显购置类型
     */
    private void chooseBuyFor(int buyfor_id) {
        // Maps a stored purpose code to its radio button; any other code leaves the group
        // unchanged.
        if (buyfor_id == AppConstant.BUYFOR_PRIVATE) {
            buyfor_rg.check(R.id.yy_bmp_order_aou_buyfor_home);
        } else if (buyfor_id == AppConstant.BUYFOR_INSTITUTION) {
            buyfor_rg.check(R.id.yy_bmp_order_aou_buyfor_business);
        } else if (buyfor_id == AppConstant.BUYFOR_LEASE) {
            buyfor_rg.check(R.id.yy_bmp_order_aou_buyfor_lease);
        }
    }

    /**
     * 获取购置类型ID
     */
    private String getBuyForParams(int buyfor_id) {
        // Returns the request code for the checked radio button, or "" when none matches, for
        // example -1.
        String buyfor_id_params = "";
        if (buyfor_id == R.id.yy_bmp_order_aou_buyfor_home) {
            buyfor_id_params = "15071002";
        } else if (buyfor_id == R.id.yy_bmp_order_aou_buyfor_business) {
            buyfor_id_params = "15071004";
        } else if (buyfor_id == R.id.yy_bmp_order_aou_buyfor_lease) {
            buyfor_id_params = "15071005";
        }
        return buyfor_id_params;
    }

    /**
     * 回显支付方式
     */
    private void choosePayFor(int payfor_id) {
        // Maps a stored payment code to its radio button. The change listener then shows or hides
        // the mortgage block; any other code leaves the group unchanged.
        if (payfor_id == AppConstant.PAYMODE_MORTGAGE) {
            paymethod_rg.check(R.id.yy_bmp_order_aou_paymethod_mortgage);
        } else if (payfor_id == AppConstant.PAYMODE_FULL) {
            paymethod_rg.check(R.id.yy_bmp_order_aou_paymethod_full);
        }
    }

    /**
     * 获取支付方式ID
     */
    private String getPayForParams(int payfor_id) {
        // Returns the request code for the checked payment radio button, or "" when none matches.
        String payfor_id_params = "";
        if (payfor_id == R.id.yy_bmp_order_aou_paymethod_mortgage) {
            payfor_id_params = "14261002";
        } else if (payfor_id == R.id.yy_bmp_order_aou_paymethod_full) {
            payfor_id_params = "14261001";
        }
        return payfor_id_params;
    }

}
