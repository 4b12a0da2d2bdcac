/*
 * Shows, read-only, the same loan, purchase-type, trade-in and insurance details that the edit
 * fragment changes, taken from the GalnoVexOrderSellDetailsBean passed as "sell_detail_pojo".
 * onAttach picks up the bean, and onCreateView only looks up the labels. refreshPage fills them on
 * first visibility or when the host requests a full refresh. Nothing here writes back to the bean.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_FormatUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

/**
 * 《销售订单明细》-《其他明细页面查看》
 */
public class GalnoVexOrderSellOtherInfoViewFragment extends BL_BaseFragment {
    /*********************************数据源***********************/
    // 页面数据源
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Self reference used only to supply the Context for the code-to-name lookups in refreshPage.
     */
    private GalnoVexOrderSellOtherInfoViewFragment fragment = this;


    /*********************************控件***********************/
    private TextView price;
    private TextView loan_year;
    private TextView loan_rate;
    private TextView buytype_show;
    private TextView changecar;
    private TextView cluesource;
    private TextView insurance_place_show;
    private TextView insurance_show;
    private TextView insurance_company;
    private TextView insurance_price;
    private TextView insurance_remark;
    private TextView importance_remark;


    /*********************************生命周期***********************/
    @Override
    public void onAttach(Context context) {
        // If the argument is absent or not a GalnoVexOrderSellDetailsBean, the empty bean from the
        // field initialiser stays and the page shows its values.
        super.onAttach(context);
        // 获取传递过来的数据
        if (getArguments() != null && getArguments().containsKey("sell_detail_pojo")
                && getArguments().getSerializable("sell_detail_pojo") != null
                && getArguments().getSerializable("sell_detail_pojo") instanceof GalnoVexOrderSellDetailsBean)
            page_data = ((GalnoVexOrderSellDetailsBean) getArguments().getSerializable("sell_detail_pojo"));
    }

    /**
     * No listeners are attached, since every view here is a plain label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 配置Layout
        View root_view = inflater.inflate(R.layout.galnovex_fragment_order_sell_otherinfo_view, container, false);
        // 初始化View
        initView(root_view);
        // 返回Layout
        return root_view;
    }

    private void initView(View root_view) {
        price = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_loan_price);
        loan_year = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_loan_year);
        loan_rate = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_loan_rate);
        buytype_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_buytype);
        changecar = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_changecar);
        cluesource = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_sell_cluesource);
        insurance_place_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_insurance_place);
        insurance_show = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_insurance);
        insurance_company = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_insurance_company);
        insurance_price = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_insurance_price);
        insurance_remark = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_insurance_remark);
        importance_remark = (TextView) root_view.findViewById(R.id.yy_bmp_order_fosoiv_importance_remark);

    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL reloads the labels, and other ids are ignored. After the bean
     * changes, the labels follow only once that id is sent.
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
        // The labels fill once, on first visibility. onFragmentVisibleChange is empty, so later
        // visibility changes do not reload them.
        refreshPage();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
    }

    /**
     * Text and coded values pass through BL_StringUtil.toShowText, unlike the edit fragment, which
     * uses toValidString. The two amounts use only BL_FormatUtil.getPointTwoString.
     */
    private void refreshPage() {
        price.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getLOAN_AMOUNT()));
        loan_year.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getLOAN_TERM()));
        loan_rate.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getLOAN_RATE()));
        // The code is normalised with toValidString for the getTcNameByCode lookup, and the name
        // that comes back is then passed through toShowText for display.
        buytype_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBUY_TYPE()))));
        changecar.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getBEFORE_BRAND()));
        cluesource.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getCLUE_CHANNEL()));
        insurance_place_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMPULSORY_INSURANCE()))));
        insurance_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE()))));
        insurance_company.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(),BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_COMPANY()))));
        insurance_price.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getINSURANCE_AMOUNT()));
        insurance_remark.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getINSURANCE_REMARK()));
        importance_remark.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getIMPORTANCE_REMARK()));
    }
}
