/*
 * Lets the user edit the loan, purchase-type, trade-in and insurance details of a sales order held
 * in a GalnoVexOrderSellDetailsBean. onAttach takes the bean from the "sell_detail_pojo" argument.
 * refreshPage copies its sell-info values into the widgets the first time the fragment becomes
 * visible, or when the host asks for a full refresh. Free-text fields go back into the bean only
 * through refreshData. The four selection rows instead open GalnoVexCommDataDictActivity, and
 * onActivityResult writes the chosen code straight into the bean. The two remark fields show a
 * live character count.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_FormatUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

/**
 * 《销售订单明细》-《其他明细页面编辑》
 */
public class GalnoVexOrderSellOtherInfoEditFragment extends BL_BaseFragment implements View.OnClickListener {
    /*********************************数据源***********************/
    // 页面数据源
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Self reference used for getActivity, getContext and startActivityForResult. Starting the
     * picker through the fragment rather than its activity is what routes the result back to this
     * fragment's onActivityResult.
     */
    private GalnoVexOrderSellOtherInfoEditFragment fragment = this;


    /*********************************控件***********************/
    private EditText price_input;
    private EditText loan_year_input;
    private EditText loan_rate_input;
    private LinearLayout buytype_layout;
    private TextView buytype_show;
    private EditText changecar_input;
    /**
     * Read-only clue source label. refreshPage fills it from CLUE_CHANNEL, but refreshData never
     * writes it back, so it cannot be changed on this page.
     */
    private TextView cluesource;

    private LinearLayout insurance_place_layout;  //    保险所在地
    private TextView insurance_place_show;
    private LinearLayout insurance_layout;  //商业险
    private TextView insurance_show;
    private LinearLayout insurance_company_layout;  //    承保公司
    private TextView insurance_company;
    private EditText insurance_price_input;
    private EditText insurance_remark_input;
    /**
     * Shows the current character count of insurance_remark_input, kept up to date by the
     * TextWatcher added in initListener.
     */
    private TextView insurance_remark_tips;
    private EditText importance_remark_input;
    private TextView importance_remark_tips;


    /*********************************生命周期***********************/
    @Override
    public void onAttach(Context context) {
        // page_data is replaced only when the argument exists and is a
        // GalnoVexOrderSellDetailsBean. Otherwise the empty bean from the field initialiser stays,
        // and every later getSellInfoPojo call runs against it.
        super.onAttach(context);
        // 获取传递过来的数据
        if (getArguments() != null && getArguments().containsKey("sell_detail_pojo")
                && getArguments().getSerializable("sell_detail_pojo") != null
                && getArguments().getSerializable("sell_detail_pojo") instanceof GalnoVexOrderSellDetailsBean)
            page_data = ((GalnoVexOrderSellDetailsBean) getArguments().getSerializable("sell_detail_pojo"));
    }

    /**
     * initView must run before initListener, because initListener registers listeners on the views
     * that initView looks up. Swapping them would call methods on null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 配置Layout
        View root_view = inflater.inflate(R.layout.galnovex_fragment_order_sell_otherinfo_edit, container, false);
        // 初始化View
        initView(root_view);
        // 监听事件
        initListener();
        // 返回Layout
        return root_view;
    }

    /**
     * Only looks up the widgets and sets no values. Their content arrives later through
     * refreshPage, once the fragment is first visible.
     */
    private void initView(View root_view) {
        price_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_loan_price_input);
        loan_year_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_loan_year_input);
        loan_rate_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_loan_rate_input);
        buytype_layout = (LinearLayout) root_view.findViewById(R.id.yy_bmp_order_fosoi_buytype_layout);
        buytype_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_buytype);
        changecar_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_changecar_input);
        cluesource = root_view.findViewById(R.id.yy_bmp_order_fosoi_sell_cluesource);

        insurance_place_layout = (LinearLayout) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_place_layout);
        insurance_place_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_place);
        insurance_layout = (LinearLayout) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_layout);
        insurance_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance);
        insurance_company_layout = (LinearLayout) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_company_layout);
        insurance_company = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_company);
        insurance_price_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_price_input);
        insurance_remark_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_remark_input);
        insurance_remark_tips = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_insurance_remark_tips);
        importance_remark_input = (EditText) root_view.findViewById(R.id.yy_bmp_order_fosoi_importance_remark_input);
        importance_remark_tips = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoi_importance_remark_tips);
    }

    /**
     * Routes the four selection rows to onClick and attaches counters to the two remark fields.
     * The counters also fire when refreshPage calls setText, so the counts match loaded text
     * without extra code.
     */
    private void initListener() {

        buytype_layout.setOnClickListener(this);
        insurance_place_layout.setOnClickListener(this);
        insurance_layout.setOnClickListener(this);
        insurance_company_layout.setOnClickListener(this);

        insurance_remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the length of the whole text in UTF-16 chars. For example, typing
                // "abc" shows "3", and clearing the field shows "0".
                insurance_remark_tips.setText(s.toString().length() + "");
            }
        });

        importance_remark_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                importance_remark_tips.setText(s.toString().length() + "");
            }
        });
    }

    /**
     * A click that ButtonUtils.isFastDoubleClick reports as too fast is dropped before any picker
     * is launched, so a double tap does not open two pickers.
     */
    @Override
    public void onClick(View v) {
        // 禁止过快点击
        if (ButtonUtils.isFastDoubleClick()) return;

        // Each branch opens the same dictionary picker. They differ only in the dictionary type
        // string, the title shown, and the request code that onActivityResult uses to decide which
        // field receives the choice.
        if (v.getId() == R.id.yy_bmp_order_fosoi_buytype_layout) {
            Intent data_dict_intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            data_dict_intent.putExtra("datadict_type", "9118");
            data_dict_intent.putExtra("datadict_name", "购买类型");
            fragment.startActivityForResult(data_dict_intent, AppConstant.GOTO_BUYTYPE);
        } else if (v.getId() == R.id.yy_bmp_order_fosoi_insurance_place_layout) {
            Intent data_dict_intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            data_dict_intent.putExtra("datadict_type", "9121");
            data_dict_intent.putExtra("datadict_name", "险种：交强险(购买地)");
            fragment.startActivityForResult(data_dict_intent, AppConstant.GOTO_INSURANCE_PLACE);
        } else if (v.getId() == R.id.yy_bmp_order_fosoi_insurance_layout) {
            Intent data_dict_intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            data_dict_intent.putExtra("datadict_type", "2018");
            data_dict_intent.putExtra("datadict_name", "商业险");
            fragment.startActivityForResult(data_dict_intent, AppConstant.GOTO_INSURANCE);
        } else if (v.getId() == R.id.yy_bmp_order_fosoi_insurance_company_layout) {
            Intent data_dict_intent = new Intent(fragment.getActivity(), GalnoVexCommDataDictActivity.class);
            data_dict_intent.putExtra("datadict_type", "2019");
            data_dict_intent.putExtra("datadict_name", "商业险-承保公司");
            fragment.startActivityForResult(data_dict_intent, AppConstant.GOTO_INSURANCE_COMPANY);
        }
    }

    /**
     * Matches each result by request code. A result is accepted only with RESULT_OK and a
     * "DataDictPojo" extra of type YyDictTCCodePojo, so a cancelled picker or a missing extra
     * leaves both the bean and the label unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_BUYTYPE) {
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                YyDictTCCodePojo sell_item = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                // Only the code id is stored in the bean. The label is then looked up again from
                // that stored code through YY_SqlLiteUtil.getTcNameByCode, the same lookup
                // refreshPage uses, so both paths show the same name for a given code.
                page_data.getSellInfoPojo().setBUY_TYPE(BL_StringUtil.toValidString(sell_item.getCODE_ID()));
                buytype_show.setText(YY_SqlLiteUtil.getTcNameByCode(
                        fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBUY_TYPE())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_INSURANCE_PLACE) {
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                YyDictTCCodePojo sell_item = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                page_data.getSellInfoPojo().setCOMPULSORY_INSURANCE(BL_StringUtil.toValidString(sell_item.getCODE_ID()));
                insurance_place_show.setText(YY_SqlLiteUtil.getTcNameByCode(
                        fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMPULSORY_INSURANCE())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_INSURANCE) {
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                YyDictTCCodePojo sell_item = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                page_data.getSellInfoPojo().setCOMMERCIAL_INSURANCE(BL_StringUtil.toValidString(sell_item.getCODE_ID()));
                insurance_show.setText(YY_SqlLiteUtil.getTcNameByCode(
                        fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE())));
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_INSURANCE_COMPANY) {
            if (data.hasExtra("DataDictPojo") && data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo) {
                YyDictTCCodePojo sell_item = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                page_data.getSellInfoPojo().setINSURANCE_COMPANY(BL_StringUtil.toValidString(sell_item.getCODE_ID()));
                insurance_company.setText(YY_SqlLiteUtil.getTcNameByCode(
                        fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_COMPANY())));
            }
        }
    }

    /**
     * Typed text reaches the bean only through this method, so anything that reads page_data
     * before it runs misses unsaved edits. The selection fields are absent here because
     * onActivityResult has already written them, and the clue source is never written.
     */
    @Override
    public void refreshData() {
        // Both amount fields are parsed into doubles via BL_StringUtil.getDoubleFromString. Term,
        // rate, former brand and the two remarks are stored as strings via toValidString.
        page_data.getSellInfoPojo().setLOAN_AMOUNT(BL_StringUtil.getDoubleFromString(price_input.getText().toString()));
        page_data.getSellInfoPojo().setLOAN_TERM(BL_StringUtil.toValidString(loan_year_input.getText().toString()));
        page_data.getSellInfoPojo().setLOAN_RATE(BL_StringUtil.toValidString(loan_rate_input.getText().toString()));
        page_data.getSellInfoPojo().setBEFORE_BRAND(BL_StringUtil.toValidString(changecar_input.getText().toString()));
        page_data.getSellInfoPojo().setINSURANCE_AMOUNT(BL_StringUtil.getDoubleFromString(insurance_price_input.getText().toString()));
        page_data.getSellInfoPojo().setINSURANCE_REMARK(BL_StringUtil.toValidString(insurance_remark_input.getText().toString()));
        page_data.getSellInfoPojo().setIMPORTANCE_REMARK(BL_StringUtil.toValidString(importance_remark_input.getText().toString()));
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL repopulates the widgets, and any other id is ignored.
     */
    @Override
    public void refreshLayout(int id, Object object) {
        // 刷新界面
        if (id == BL_Configure.BL_FRAGMENT_REFRESH_ALL)
            refreshPage();
    }

    /*********************************刷新数据***********************/
    @Override
    protected void onFragmentFirstVisible() {
        // The widgets are filled once, on first visibility. onFragmentVisibleChange does nothing,
        // so switching away and back keeps whatever the user typed instead of reloading it from
        // the bean.
        refreshPage();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
    }

    /**
     * Overwrites every widget from the bean, so text typed but not yet copied by refreshData is
     * lost when this runs. Coded fields are held as codes and shown as names from getTcNameByCode.
     * Amounts are formatted by BL_FormatUtil.getPointTwoString.
     */
    private void refreshPage() {
        price_input.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getLOAN_AMOUNT()));
        loan_year_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLOAN_TERM()));
        loan_rate_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLOAN_RATE()));
        buytype_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBUY_TYPE())));
        changecar_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBEFORE_BRAND()));
        cluesource.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCLUE_CHANNEL()));
        insurance_place_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMPULSORY_INSURANCE())));
        insurance_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE())));
        insurance_company.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_COMPANY())));
        insurance_price_input.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getINSURANCE_AMOUNT()));
        // Setting the remark texts here also fires their TextWatchers, which refreshes both
        // character-count labels.
        insurance_remark_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_REMARK()));
        importance_remark_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIMPORTANCE_REMARK()));
    }
}
