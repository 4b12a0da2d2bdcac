/*
 * Edits the customer part of a sales order held in a GalnoVexOrderSellDetailsBean. The bean
 * arrives in the fragment arguments in onAttach, and refreshPage copies its sell-info object into
 * the views once the fragment first becomes visible or a refresh-all is requested. Picker rows
 * (the dictionary activity, a date picker and an area picker) write codes straight into the bean
 * and show a name for them. Typed text reaches the bean only when refreshData runs. page_data is
 * the one state that every handler reads and writes, so the bean reflects the screen only after
 * refreshData has been called.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.appbasis.widget.AreaPicker;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

import java.util.Calendar;
import java.util.Date;

/**
 *@describe:个人页面编辑界面
 *
 */
public class GalnoVexOrderSellCusInfoEditFragment extends BL_BaseFragment implements View.OnClickListener{

    /**
     * Shared by every handler and replaced in onAttach when the arguments carry a matching bean.
     * It starts as an empty bean so that later getSellInfoPojo calls still have an object when no
     * argument was passed.
     */
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Anonymous listeners use this to reach the host activity and context. Results started through
     * it come back to this fragment's onActivityResult.
     */
    private GalnoVexOrderSellCusInfoEditFragment fragment=this;
    /**
     * Shows the order number read-only. refreshPage fills it with toShowText, while the editable
     * fields use toValidString.
     */
    private TextView sell_no;
    //客户姓名
    private EditText cuscode_input;
    //手机号码
    private EditText tel_input;
    //固定电话
    private EditText phone_input;
    //证件类型
    private LinearLayout cardtype_layout;
    /**
     * The shown name, not the stored code, is what the ID-number watcher checks before it
     * auto-fills the birth date and age.
     */
    private TextView cardtype_show;
    //证件号码
    private EditText cardno_input;
    //年龄
    private EditText age_input;
    //性别
    private LinearLayout sex_layout;
    /**
     * Shows the name looked up for the stored gender code.
     */
    private TextView sex_show;
    /**
     * Required-field marker, shown or hidden by changeTitleTips.
     */
    private TextView sex_red;
    //出生年月
    private LinearLayout born_layout;
    /**
     * Shows BIRTH, which is stored as epoch milliseconds, formatted as yyyy-MM-dd.
     */
    private TextView born_show;
    /**
     * Required-field marker, toggled by changeTitleTips.
     */
    private TextView born_red;
    //通讯地址-邮政编码
    private EditText zipcode_input;
    //通讯地址-省市区
    private LinearLayout address_layout;
    /**
     * Also passed to AreaPicker as the view the picker is tied to.
     */
    private TextView address_show;
    //介绍人
    private EditText introducer_input;
    //介绍人电话
    private EditText introducer_mobile_input;
    //通讯地址-详细地址
    private EditText address_details_input;
    /**
     * changeTitleTips switches this title between two string resources.
     */
    private TextView address_details_title;
    //电子邮箱
    private EditText email_input;
    //微信号
    private EditText weixin_input;
    //QQ号码
    private EditText qq_input;
    //行业
    private LinearLayout industry_layout;
    /**
     * Shows the name looked up from the INDUSTRY code.
     */
    private TextView industry_show;
    //文化水平
    private LinearLayout culture_layout;
    /**
     * Shows the name looked up from the EDUCATION code.
     */
    private TextView culture_show;
    //合适时间及地址
    private EditText suittime_input;
    //兴趣爱好
    private EditText interest_input;
    //参加关怀意愿
    private LinearLayout intentcute_layout;
    /**
     * Shows the name looked up from the IS_LIKE_ACTIVITY code.
     */
    private TextView intentcute_show;
    //个人月收入
    private LinearLayout person_income_layout;
    /**
     * Shows the name looked up from the PERSON_INCOME code.
     */
    private TextView person_income_show;
    //家庭月收入
    private LinearLayout home_income_layout;
    /**
     * Shows the name looked up from the FAMILY_INCOME code.
     */
    private TextView home_income_show;
    //家庭状况
    private LinearLayout home_status_layout;
    /**
     * Shows the name looked up from the FAMILY_SITUATION code.
     */
    private TextView home_status_show;
    /**
     * Required-field marker, toggled by changeTitleTips.
     */
    private TextView home_status_red;
    //销售渠道
    private LinearLayout sales_channels_layout;
    /**
     * Shows the IS_SHOP code's name. That code also decides whether the real-dealer field is
     * locked.
     */
    private TextView sales_channels_show;
    //联系人
    private EditText contact_input;
    //真实经销商
    private EditText real_dealercode_input;
    //证件所示地址
    private LinearLayout card_address_layout;
    /**
     * Shows the province, city and county names for the address on the ID card.
     */
    private TextView card_address_show;
    /**
     * changeTitleTips switches this title between two string resources.
     */
    private TextView card_address_title;
    /**
     * Hidden together with disabling the card-address inputs when ENTRY_TYPE is "2".
     */
    private ImageView card_address_tips;
    //证件所示地址-详细地址
    private EditText card_address_details_input;
    //职业
    private LinearLayout job_layout;
    /**
     * Shows the name looked up from the PROFESSION code.
     */
    private TextView job_show;
    /**
     * Required-field marker, toggled by changeTitleTips.
     */
    private TextView job_red;

    /**
     * Runs before the view exists, so page_data is already in place when onCreateView and the
     * later refresh read it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //赋值过去
        if (getArguments() != null && getArguments().containsKey("sell_detail_pojo")) {
            // The value is used only if it is non-null and is a GalnoVexOrderSellDetailsBean.
            // Otherwise the default empty bean stays in place.
            if (getArguments().getSerializable("sell_detail_pojo") != null &&
                    getArguments().getSerializable("sell_detail_pojo") instanceof GalnoVexOrderSellDetailsBean) {
                // From here on every edit on this screen goes into this bean object.
                page_data = (GalnoVexOrderSellDetailsBean) getArguments().getSerializable("sell_detail_pojo");
            }
        }
    }


    /**
     * Only builds the view and wires the listeners. No data is shown here; refreshPage fills the
     * fields later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_order_sell_cusinfo_edit, container, false);
        // Must run before initListener, because the listeners are attached to the fields that
        // initView assigns.
        initView(view);
        initListener();
        return view;
    }

    /**
     * Binds every field to its layout id. Any field left unbound here would fail in initListener
     * or refreshPage.
     */
    private void initView(View view) {
        sell_no = view.findViewById(R.id.yy_bmp_order_fosci_sell_no);
        cuscode_input = view.findViewById(R.id.yy_bmp_order_fosci_cuscode_input);
        tel_input = view.findViewById(R.id.yy_bmp_order_fosci_tel_input);
        cardtype_layout = view.findViewById(R.id.yy_bmp_order_fosci_cardtype_layout);
        cardtype_show = view.findViewById(R.id.yy_bmp_order_fosci_cardtype);
        cardno_input = view.findViewById(R.id.yy_bmp_order_fosci_cardno_input);
        real_dealercode_input = view.findViewById(R.id.yy_bmp_order_fosci_real_dealercode_input);
        sex_layout = view.findViewById(R.id.yy_bmp_order_fosci_sex_layout);
        sex_show = view.findViewById(R.id.yy_bmp_order_fosci_sex);
        sex_red = view.findViewById(R.id.yy_bmp_order_fosci_sex_red);
        email_input = view.findViewById(R.id.yy_bmp_order_fosci_email_input);
        weixin_input = view.findViewById(R.id.yy_bmp_order_fosci_weixin_input);
        qq_input = view.findViewById(R.id.yy_bmp_order_fosci_qq_input);
        age_input = view.findViewById(R.id.yy_bmp_order_fosci_age_input);
        born_layout = view.findViewById(R.id.yy_bmp_order_fosci_born_layout);
        born_red = view.findViewById(R.id.yy_bmp_order_fosci_born_red);
        born_show = view.findViewById(R.id.yy_bmp_order_fosci_born);
        address_layout = view.findViewById(R.id.yy_bmp_order_fosci_address_layout);
        address_show = view.findViewById(R.id.yy_bmp_order_fosci_address);
        zipcode_input = view.findViewById(R.id.yy_bmp_order_fosci_address_zipcode_input);
        address_details_title = view.findViewById(R.id.yy_bmp_order_fosci_address_details_title);
        address_details_input = view.findViewById(R.id.yy_bmp_order_fosci_address_details_input);
        industry_layout = view.findViewById(R.id.yy_bmp_order_fosci_industry_layout);
        industry_show = view.findViewById(R.id.yy_bmp_order_fosci_industry);
        culture_layout = view.findViewById(R.id.yy_bmp_order_fosci_culture_layout);
        culture_show = view.findViewById(R.id.yy_bmp_order_fosci_culture);
        intentcute_layout = view.findViewById(R.id.yy_bmp_order_fosci_intentcute_layout);
        intentcute_show = view.findViewById(R.id.yy_bmp_order_fosci_intentcute);
        person_income_layout = view.findViewById(R.id.yy_bmp_order_fosci_person_income_layout);
        person_income_show = view.findViewById(R.id.yy_bmp_order_fosci_person_income);
        home_income_layout = view.findViewById(R.id.yy_bmp_order_fosci_home_income_layout);
        home_income_show = view.findViewById(R.id.yy_bmp_order_fosci_home_income);
        home_status_layout = view.findViewById(R.id.yy_bmp_order_fosci_home_status_layout);
        home_status_red = view.findViewById(R.id.yy_bmp_order_fosci_home_status_red);
        home_status_show = view.findViewById(R.id.yy_bmp_order_fosci_home_status);
        sales_channels_layout = view.findViewById(R.id.yy_bmp_order_fosci_sales_channels_layout);
        sales_channels_show = view.findViewById(R.id.yy_bmp_order_fosci_sales_channels);
        card_address_layout = view.findViewById(R.id.yy_bmp_order_fosci_card_address_layout);
        card_address_show = view.findViewById(R.id.yy_bmp_order_fosci_card_address);
        card_address_title = view.findViewById(R.id.yy_bmp_order_fosci_card_address_title);
        card_address_tips = view.findViewById(R.id.yy_bmp_order_fosci_card_address_tips);
        card_address_details_input = view.findViewById(R.id.yy_bmp_order_fosci_card_address_details_input);
        phone_input = view.findViewById(R.id.yy_bmp_order_fosci_phone_input);
        contact_input = view.findViewById(R.id.yy_bmp_order_fosci_contact_input);
        introducer_input = view.findViewById(R.id.yy_bmp_order_fosci_introducer_input);
        introducer_mobile_input = view.findViewById(R.id.yy_bmp_order_fosci_introducer_mobile_input);
        job_layout = view.findViewById(R.id.yy_bmp_order_fosci_job_layout);
        job_red = view.findViewById(R.id.yy_bmp_order_fosci_job_red);
        job_show = view.findViewById(R.id.yy_bmp_order_fosci_job);
        suittime_input = view.findViewById(R.id.yy_bmp_order_fosci_suittime_input);
        interest_input = view.findViewById(R.id.yy_bmp_order_fosci_interest_input);
    }

    /**
     * Sends the thirteen picker rows to onClick and adds a watcher that derives the birth date and
     * age from an ID-card number.
     */
    private void initListener() {
        cardtype_layout.setOnClickListener(this);
        sex_layout.setOnClickListener(this);
        born_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        industry_layout.setOnClickListener(this);
        culture_layout.setOnClickListener(this);
        job_layout.setOnClickListener(this);
        intentcute_layout.setOnClickListener(this);
        person_income_layout.setOnClickListener(this);
        home_income_layout.setOnClickListener(this);
        home_status_layout.setOnClickListener(this);
        sales_channels_layout.setOnClickListener(this);
        card_address_layout.setOnClickListener(this);
        // The watcher also fires when refreshPage calls setText. An 18-character ID loaded with a
        // matching card type therefore overwrites AGE and BIRTH in the bean before refreshPage
        // shows them.
        cardno_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            //证件号码监听，自动填充出生年月和年龄
            public void afterTextChanged(Editable s) {
                // Reads the card-type name currently on screen. If no type has been chosen yet,
                // the check below fails and nothing is filled.
                String cardtype_text = BL_StringUtil.toValidString(cardtype_show.getText().toString());
                //证件类型为“身份证”
                if (cardtype_text.contains("身份证")) {
                    // Acts only at exactly 18 characters. Shorter, longer or partly typed numbers
                    // change nothing, and values filled earlier are not cleared.
                    if (s.toString().length() == 18) {
                        //出生年月
                        String bornDate = DateUtil.getBornDateFromIDcard(s.toString());
                        //年龄
                        String age = DateUtil.getAgeFromIDcard(s.toString());
                        // The age is written only when isValidString accepts it, so an unusable
                        // result keeps the previous age.
                        if (BL_StringUtil.isValidString(age)) {
                            page_data.getSellInfoPojo().setAGE(age);
                            // Shown from the bean. refreshData later reads age_input back, so a
                            // manual edit after the auto-fill wins.
                            age_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getAGE()));
                        }
                        // The birth date string is applied only if it parses as yyyy-MM-dd.
                        if (DateUtil.isValidDateString(bornDate, "yyyy-MM-dd")) {
                            page_data.getSellInfoPojo().setBIRTH(DateUtil.dateStringToLong(bornDate, "yyyy-MM-dd"));
                            born_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Every row opens either an activity or a picker. Nothing is written to the bean here except
     * through the picker callbacks.
     */
    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so that two dictionary screens or pickers are not opened at
        // once.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Each dictionary branch sends a type code and a display name to the shared dictionary
        // activity. Its request code decides which field onActivityResult fills.
        if (v.getId() == R.id.yy_bmp_order_fosci_cardtype_layout) {
            //证件类型
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type", "2005");
            intent.putExtra("datadict_name", "证件类型");
            // Started from the fragment, so the result arrives in this fragment's onActivityResult
            // under the GOTO_CARDTYPE request code.
            fragment.startActivityForResult(intent, AppConstant.GOTO_CARDTYPE);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_sex_layout) {
            //性别
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type", "9115");
            intent.putExtra("datadict_name", "性别");
            fragment.startActivityForResult(intent, AppConstant.GOTO_SEX);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_born_layout) {
            //出生日期
            Calendar max_calendar = Calendar.getInstance();
            // The picker opens on today, not on the stored birth date.
            Calendar selectedDate = Calendar.getInstance();
            TimePickerBuilder select_form = new TimePickerBuilder(fragment.getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Stores the picked Date as milliseconds. The hour, minute and second wheels
                    // are hidden, but whatever time the Date carries is kept in the value.
                    page_data.getSellInfoPojo().setBIRTH(date.getTime());
                    born_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
                }
            });
            // The flags show the year, month and day wheels and hide hour, minute and second.
            // setRangDate passes null as the start, so only the upper bound is set.
            select_form.setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleText("选择出生年月")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setDate(selectedDate)
                    .setRangDate(null, max_calendar)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build()
                    .show();
        } else if (v.getId() == R.id.yy_bmp_order_fosci_address_layout) {
            //通讯地址-省市区
            AreaPicker areaPicker = new AreaPicker(fragment.getActivity(), address_show, nowwidth,
                    new AreaPicker.OnItemClickListener() {
                        @Override
                        public void itemOnClick(int type, String province, String province_code, String city, String city_code, String county, String county_code) {
                            // Only the confirm action changes the bean. Any other action type
                            // leaves the stored address and the display untouched.
                            if (type == AreaPicker.AREA_PICKER_SURE) {
                                // Both codes and names are saved. The names drive the display and
                                // are passed back in as the picker's starting selection the next
                                // time it opens.
                                page_data.getSellInfoPojo().setPROVINCE(province_code);
                                page_data.getSellInfoPojo().setPROVINCE_NAME(province);
                                page_data.getSellInfoPojo().setCITY(city_code);
                                page_data.getSellInfoPojo().setCITY_NAME(city);
                                page_data.getSellInfoPojo().setCOUNTY(county_code);
                                page_data.getSellInfoPojo().setCOUNTY_NAME(county);
                                // The fourth part passed to spliceAddress is empty, so only
                                // province, city and county are joined.
                                address_show.setText(YY_AppUtil.spliceAddress(
                                        page_data.getSellInfoPojo().getPROVINCE_NAME(),
                                        page_data.getSellInfoPojo().getCITY_NAME(),
                                        page_data.getSellInfoPojo().getCOUNTY_NAME(), ""));
                            }
                        }
                    }, page_data.getSellInfoPojo().getPROVINCE_NAME(),
                    page_data.getSellInfoPojo().getCITY_NAME(), page_data.getSellInfoPojo().getCOUNTY_NAME());
            // The result arrives through the listener above, not through onActivityResult.
            areaPicker.show();
        } else if (v.getId() == R.id.yy_bmp_order_fosci_industry_layout) {
            //行业
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The type code picks the dictionary list. GOTO_INDUSTRY routes the result to
            // INDUSTRY.
            intent.putExtra("datadict_type", "1604");
            intent.putExtra("datadict_name", "行业");
            fragment.startActivityForResult(intent, AppConstant.GOTO_INDUSTRY);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_culture_layout) {
            //文化水平
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The result is routed by GOTO_CULTURE and stored in EDUCATION.
            intent.putExtra("datadict_type", "2008");
            intent.putExtra("datadict_name", "文化水平");
            fragment.startActivityForResult(intent, AppConstant.GOTO_CULTURE);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_intentcute_layout) {
            //参加关怀意愿
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The result is routed by GOTO_INTENTCURE and stored in IS_LIKE_ACTIVITY.
            intent.putExtra("datadict_type", "1004");
            intent.putExtra("datadict_name", "参加关怀意愿");
            fragment.startActivityForResult(intent, AppConstant.GOTO_INTENTCURE);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_person_income_layout) {
            //个人月收入
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // Uses the same type code as the family-income row. Only the request code separates
            // the two, so the result lands in PERSON_INCOME.
            intent.putExtra("datadict_type", "9117");
            intent.putExtra("datadict_name", "个人月收入");
            fragment.startActivityForResult(intent, AppConstant.GOTO_PERSON_INCOME);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_home_income_layout) {
            //家庭月收入
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // Same list as personal income. GOTO_HOME_INCOME sends the choice to FAMILY_INCOME
            // instead.
            intent.putExtra("datadict_type", "9117");
            intent.putExtra("datadict_name", "家庭月收入");
            fragment.startActivityForResult(intent, AppConstant.GOTO_HOME_INCOME);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_home_status_layout) {
            //家庭状况
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The result is routed by GOTO_HOME_STATUS and stored in FAMILY_SITUATION.
            intent.putExtra("datadict_type", "2010");
            intent.putExtra("datadict_name", "家庭状况");
            fragment.startActivityForResult(intent, AppConstant.GOTO_HOME_STATUS);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_sales_channels_layout) {
            //销售渠道
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The chosen channel also locks or unlocks the real-dealer field in onActivityResult.
            intent.putExtra("datadict_type", "9004");
            intent.putExtra("datadict_name", "销售渠道");
            fragment.startActivityForResult(intent, AppConstant.GOTO_SALES_CHANNELS);
        } else if (v.getId() == R.id.yy_bmp_order_fosci_card_address_layout) {
            //证件所示-省市区
            AreaPicker areaPicker = new AreaPicker(fragment.getActivity(), card_address_show, nowwidth,
                    new AreaPicker.OnItemClickListener() {
                        @Override
                        public void itemOnClick(int type, String province, String province_code, String city, String city_code, String county, String county_code) {
                            // Mirrors the mailing-address picker but writes the *_IN_CARD fields.
                            // Non-confirm actions are ignored.
                            if (type == AreaPicker.AREA_PICKER_SURE) {
                                page_data.getSellInfoPojo().setPROVINCE_IN_CARD(province_code);
                                page_data.getSellInfoPojo().setPROVINCE_IN_CARD_NAME(province);
                                page_data.getSellInfoPojo().setCITY_IN_CARD(city_code);
                                page_data.getSellInfoPojo().setCITY_IN_CARD_NAME(city);
                                page_data.getSellInfoPojo().setCOUNTY_IN_CARD(county_code);
                                page_data.getSellInfoPojo().setCOUNTY_IN_CARD_NAME(county);
                                // The empty fourth part keeps the display to province, city and
                                // county.
                                card_address_show.setText(YY_AppUtil.spliceAddress(
                                        page_data.getSellInfoPojo().getPROVINCE_IN_CARD_NAME(),
                                        page_data.getSellInfoPojo().getCITY_IN_CARD_NAME(),
                                        page_data.getSellInfoPojo().getCOUNTY_IN_CARD_NAME(), ""));
                            }
                        }
                    }, page_data.getSellInfoPojo().getPROVINCE_IN_CARD_NAME(),
                    page_data.getSellInfoPojo().getCITY_IN_CARD_NAME(), page_data.getSellInfoPojo().getCOUNTY_IN_CARD_NAME());
            // This row stops opening once refreshPage makes the layout unclickable for ENTRY_TYPE
            // "2".
            areaPicker.show();
        } else if (v.getId() == R.id.yy_bmp_order_fosci_job_layout) {
            //职业
            Intent intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            // The result is routed by GOTO_JOB and stored in PROFESSION.
            intent.putExtra("datadict_type", "9119");
            intent.putExtra("datadict_name", "职业");
            fragment.startActivityForResult(intent, AppConstant.GOTO_JOB);
        }
    }

    /**
     * Each branch needs RESULT_OK and its own request code, so a cancelled or unrelated result
     * changes nothing. In each branch the selected CODE_ID is stored, and the shown name is looked
     * up again from the local table by code rather than taken from the returned object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_CARDTYPE) {
            // Checks that the extra is present and of the expected type before casting, and skips
            // the update otherwise.
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //证件类型
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // toValidString is applied to CODE_ID, and the same converted value is used for
                // the name lookup.
                page_data.getSellInfoPojo().setCERTIFICATE_TYPE(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                cardtype_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_TYPE())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_SEX) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //性别
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the gender code. Its name is looked up for sex_show.
                page_data.getSellInfoPojo().setGENDER(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                sex_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGENDER())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_INDUSTRY) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //行业
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the industry code. Its name is looked up for industry_show.
                page_data.getSellInfoPojo().setINDUSTRY(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                industry_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINDUSTRY())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_CULTURE) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //文化水平
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the education code. Its name is looked up for culture_show.
                page_data.getSellInfoPojo().setEDUCATION(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                culture_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEDUCATION())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_INTENTCURE) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //参加关怀意愿
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the care-activity code. Its name is looked up for intentcute_show.
                page_data.getSellInfoPojo().setIS_LIKE_ACTIVITY(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                intentcute_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_LIKE_ACTIVITY())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_PERSON_INCOME) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //个人月收入
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the personal-income code. Its name is looked up for person_income_show.
                page_data.getSellInfoPojo().setPERSON_INCOME(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                person_income_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPERSON_INCOME())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_HOME_INCOME) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //家庭月收入
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the family-income code. Its name is looked up for home_income_show.
                page_data.getSellInfoPojo().setFAMILY_INCOME(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                home_income_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_INCOME())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_HOME_STATUS) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //家庭状况
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the family-situation code. Its name is looked up for home_status_show.
                page_data.getSellInfoPojo().setFAMILY_SITUATION(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                home_status_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_SITUATION())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_SALES_CHANNELS) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //销售渠道
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // The sales channel is kept in IS_SHOP. refreshPage compares the same field to
                // decide the dealer-field lock.
                page_data.getSellInfoPojo().setIS_SHOP(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                sales_channels_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_SHOP())));
                // 销售渠道为90041001时，带出本经销商代码且不可编辑
                if(data_bean.getCODE_ID().equals(AppConstant.TC_CODE_ID_SALES_CHANNELS_OURSHOP)){
                    // Fills in the dealer number saved in shared preferences under "dealer_no".
                    // The bean's REAL_DEALER_CODE gets it only when refreshData runs.
                    real_dealercode_input.setText(BL_SpUtil.getString(fragment.getActivity(),"dealer_no"));
                    real_dealercode_input.setEnabled(false);
                }else {
                    // Picking any other channel clears whatever was typed and makes the field
                    // editable again.
                    real_dealercode_input.setText("");
                    real_dealercode_input.setEnabled(true);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_JOB) {
            if (data.hasExtra("DataDictPojo") && (data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo)) {
                //职业
                YyDictTCCodePojo data_bean = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Stores the profession code. Its name is looked up for job_show.
                page_data.getSellInfoPojo().setPROFESSION(BL_StringUtil.toValidString(data_bean.getCODE_ID()));
                job_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPROFESSION())));
            }
        }
    }

    /**
     * Only the refresh-all code reloads the page. Other codes and the object argument are ignored.
     */
    @Override
    public void refreshLayout(int refreshCode, Object object) {
        if (refreshCode == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            refreshPage();
        }
    }

    /**
     * Copies every free-text field into the bean. Picker fields were written when chosen, so after
     * this call the bean holds the whole screen. Without the call, typed text never reaches the
     * bean.
     */
    @Override
    public void refreshData() {
        page_data.getSellInfoPojo().setCUST_NAME(BL_StringUtil.toValidString(cuscode_input.getText().toString()));
        page_data.getSellInfoPojo().setTEL(BL_StringUtil.toValidString(tel_input.getText().toString()));
        // The ID number and the dealer code are trimmed. The other fields are stored as typed.
        page_data.getSellInfoPojo().setCERTIFICATE_NO(BL_StringUtil.toValidString(cardno_input.getText().toString().trim()));
        page_data.getSellInfoPojo().setREAL_DEALER_CODE(BL_StringUtil.toValidString(real_dealercode_input.getText().toString().trim()));
        page_data.getSellInfoPojo().setEMAIL(BL_StringUtil.toValidString(email_input.getText().toString()));
        page_data.getSellInfoPojo().setWEI_XIN(BL_StringUtil.toValidString(weixin_input.getText().toString()));
        page_data.getSellInfoPojo().setQQ(BL_StringUtil.toValidString(qq_input.getText().toString()));
        // Overwrites any auto-filled AGE with whatever the age field holds now.
        page_data.getSellInfoPojo().setAGE(BL_StringUtil.toValidString(age_input.getText().toString()));
        page_data.getSellInfoPojo().setPOST_CODE(BL_StringUtil.toValidString(zipcode_input.getText().toString()));
        page_data.getSellInfoPojo().setADDR(BL_StringUtil.toValidString(address_details_input.getText().toString()));
        page_data.getSellInfoPojo().setADDR_IN_CARD(BL_StringUtil.toValidString(card_address_details_input.getText().toString()));
        page_data.getSellInfoPojo().setFIXED_TEL(BL_StringUtil.toValidString(phone_input.getText().toString()));
        page_data.getSellInfoPojo().setLINK_MAN_NAME(BL_StringUtil.toValidString(contact_input.getText().toString()));
        page_data.getSellInfoPojo().setINTRODUCER(BL_StringUtil.toValidString(introducer_input.getText().toString()));
        page_data.getSellInfoPojo().setINTRODUCER_TEL(BL_StringUtil.toValidString(introducer_mobile_input.getText().toString()));
        page_data.getSellInfoPojo().setRIGHT_TIME_AND_ADDR(BL_StringUtil.toValidString(suittime_input.getText().toString()));
        page_data.getSellInfoPojo().setINTEREST(BL_StringUtil.toValidString(interest_input.getText().toString()));
    }

    /**
     * Loads the views once, on first visibility. Later visibility changes do nothing, so the
     * screen is not reloaded when the user comes back.
     */
    @Override
    protected void onFragmentFirstVisible() {
        refreshPage();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Overwrites every view from the bean. Text typed since the last refreshData call is lost if
     * this runs first.
     */
    private void refreshPage() {
        sell_no.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getSO_NO()));
        cuscode_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCUST_NAME()));
        tel_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getTEL()));
        // Set before the ID number on purpose. The watcher fired by the next line reads this text
        // to decide whether to auto-fill the birth date and age.
        cardtype_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_TYPE())));
        cardno_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_NO()));
        sex_show.setText(BL_StringUtil.toValidString(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGENDER()))));
        sales_channels_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_SHOP())));
        // Loads the stored dealer code. Unlike onActivityResult, it is not replaced from
        // preferences here.
        real_dealercode_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getREAL_DEALER_CODE()));
        // Applies the same lock rule as the channel picker, but it only enables or disables the
        // field without changing its text.
        if(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_SHOP()).equals(AppConstant.TC_CODE_ID_SALES_CHANNELS_OURSHOP)){
            real_dealercode_input.setEnabled(false);
        }else {
            real_dealercode_input.setEnabled(true);
        }
        email_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEMAIL()));
        weixin_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getWEI_XIN()));
        qq_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getQQ()));
        // Shows AGE, which may already have been replaced by the watcher when the ID number was
        // set above.
        age_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getAGE()));
        // Formats the stored milliseconds as yyyy-MM-dd. The result for an unset BIRTH depends on
        // DateUtil.
        born_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
        address_show.setText(YY_AppUtil.spliceAddress(page_data.getSellInfoPojo().getPROVINCE_NAME(),
                page_data.getSellInfoPojo().getCITY_NAME(), page_data.getSellInfoPojo().getCOUNTY_NAME(), ""));
        zipcode_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPOST_CODE()));
        address_details_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getADDR()));
        industry_show.setText(BL_StringUtil.toValidString(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),
                BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINDUSTRY()))));
        culture_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEDUCATION())));
        intentcute_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_LIKE_ACTIVITY())));
        person_income_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPERSON_INCOME())));
        home_income_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_INCOME())));
        home_status_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_SITUATION())));
        card_address_show.setText(YY_AppUtil.spliceAddress(page_data.getSellInfoPojo().getPROVINCE_IN_CARD_NAME(),
                page_data.getSellInfoPojo().getCITY_IN_CARD_NAME(), page_data.getSellInfoPojo().getCOUNTY_IN_CARD_NAME(), ""));
        card_address_details_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getADDR_IN_CARD()));
        // This has to run after initListener. setOnClickListener there makes the row clickable
        // again, so disabling it earlier would not last.
        if (BL_StringUtil.toValidString(page_data.getSellInfoPojo().getENTRY_TYPE()).equals("2")) {
            //录入类型为2时证件所示地址不可编辑
            card_address_layout.setClickable(false);
            card_address_tips.setVisibility(View.GONE);
            card_address_details_input.setEnabled(false);
        } else {
            card_address_layout.setClickable(true);
            card_address_tips.setVisibility(View.VISIBLE);
            card_address_details_input.setEnabled(true);
        }
        phone_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFIXED_TEL()));
        // The contact falls back to the customer name when no contact name is stored. If both are
        // empty, the field keeps its current text instead of being cleared.
        if (BL_StringUtil.isValidString(page_data.getSellInfoPojo().getLINK_MAN_NAME())) {
            contact_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLINK_MAN_NAME()));
        } else if (BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCUST_NAME())) {
            contact_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCUST_NAME()));
        }
        introducer_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTRODUCER()));
        introducer_mobile_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTRODUCER_TEL()));
        job_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPROFESSION())));
        suittime_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getRIGHT_TIME_AND_ADDR()));
        interest_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTEREST()));

        // Compares USE_NATURE with a constant. A match hides the required markers and switches the
        // two address titles.
        if (BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE()).equals(AppConstant.EXTRA_DATADICT_CODE_91161002)) {
            //根据使用性质切换必填提示
            changeTitleTips(true);
        } else {
            changeTitleTips(false);
        }
    }

    /**
     * 参数为false默认是：标题前添加红星
     * 参数为true是：标题前不添加红星
     */
    public void changeTitleTips(boolean isSpecial) {
        // true hides the four red markers and uses the alternate titles. false shows the markers
        // and the default titles. The method is public, so code outside this class can switch the
        // mode as well.
        if (isSpecial) {
            sex_red.setVisibility(View.GONE);
            born_red.setVisibility(View.GONE);
            job_red.setVisibility(View.GONE);
            home_status_red.setVisibility(View.GONE);
            // The titles come from string resources and change only their text, not whether the
            // fields can be edited.
            card_address_title.setText(R.string.yy_bmp_order_sell_card_address_two);
            address_details_title.setText(R.string.yy_bmp_order_sell_card_address_details_two);
        } else {
            sex_red.setVisibility(View.VISIBLE);
            born_red.setVisibility(View.VISIBLE);
            job_red.setVisibility(View.VISIBLE);
            home_status_red.setVisibility(View.VISIBLE);
            // Restores the default card-address title, paired with the default address-details
            // title on the next line.
            card_address_title.setText(R.string.yy_bmp_order_sell_card_address);
            address_details_title.setText(R.string.yy_bmp_order_sell_card_address_details);
        }
    }
}
