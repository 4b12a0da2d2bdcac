/*
 * Shows the read-only customer section of a sale order inside a fragment. onAttach takes the order
 * bean from the "sell_detail_pojo" argument. onCreateView inflates the layout, and initView binds
 * the TextViews. refreshPage then copies the bean's sell-info fields into them the first time the
 * fragment becomes visible or on a BL_FRAGMENT_REFRESH_ALL refresh. Coded fields such as
 * certificate type, gender and the income bands are resolved to names by
 * YY_SqlLiteUtil.getTcNameByCode, and province, city and county names are joined by
 * YY_AppUtil.spliceAddress. At the end of every refreshPage, the USE_NATURE value decides through
 * changeTitleTips whether the *_red views are shown and which address titles are used, so that
 * part of the screen always follows the current bean.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

/**
 * Description : 客户信息（查看）
 */
public class GalnoVexOrderSellCusInfoViewFragment extends BL_BaseFragment {

    /**
     * Bean read by refreshPage. It starts as an empty instance, so the field holds an object even
     * when no usable argument arrives. onAttach may replace it, and no other code in this class
     * reassigns it.
     */
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Self-reference used only for the getContext() calls that feed YY_SqlLiteUtil.getTcNameByCode
     * in refreshPage. It is the same object as this.
     */
    private GalnoVexOrderSellCusInfoViewFragment fragment = this;

    // view
    private TextView sell_no, cuscode, tel, cardtype_show, cardno, sex_show, sex_red, email,
            weixin, qq, age, born_red, born_show, address_show, zipcode, address_details_title,
            address_details, industry_show, culture_show, intentcute_show, person_income_show,
            home_income_show, home_status_red, home_status_show, sales_channels_show,
            real_dealercode_show, card_address_title, card_address_show, card_address_details,
            phone, contact, introducer, introducer_mobile, job_red, job_show, suittime, interest;


    /**
     * Runs before onCreateView, so page_data is fixed before the views are bound. The arguments
     * are read only here, so later changes to them never reach the page.
     */
    @Override
    public void onAttach(Context context) {
        // super.onAttach must be called, otherwise the Android fragment machinery throws
        // SuperNotCalledException.
        super.onAttach(context);
        // 获取数据
        if (getArguments() != null && getArguments().containsKey(
                "sell_detail_pojo")
                && getArguments().getSerializable(
                "sell_detail_pojo") != null
                && getArguments().getSerializable(
                "sell_detail_pojo") instanceof
                GalnoVexOrderSellDetailsBean) {
            // Replaced only when the key exists, its value is non-null and it is a
            // GalnoVexOrderSellDetailsBean. Otherwise the empty default is kept and no error is
            // raised.
            page_data = (GalnoVexOrderSellDetailsBean) getArguments().getSerializable(
                    "sell_detail_pojo");
        }
    }

    /**
     * attachToRoot is false because the FragmentManager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.galnovex_fragment_order_sell_cusinfo_view, container,
                false);
        // Must run before the view is returned. Both refreshPage and changeTitleTips dereference
        // the fields bound here, including the *_red and title views, so calling either one
        // earlier would hit null fields.
        initView(view);
        return view;
    }

    /**
     * @param view
     * @return void
     * @description 初始化
     */
    private void initView(View view) {
        // 合同号
        sell_no = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_no);
        // 客户姓名
        cuscode = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_cuscode);
        // 手机
        tel = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_tel);
        // 证件类型
        cardtype_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_cardtype);
        // 证件号码
        cardno = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_cardno);
        // 性别
        sex_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sex);
        // 性别
        sex_red = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sex_red);
        // 邮箱
        email = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_email);
        // 微信
        weixin = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_weixin);
        // QQ号码
        qq = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_qq);
        // 年龄
        age = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_age);
        // 出生日期
        born_red = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_born_red);
        // born_show receives the formatted birth date. born_red, bound just above, never gets text
        // in this class; changeTitleTips only shows or hides it.
        born_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_born);
        // 区域
        address_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_address);
        // 邮政编码
        zipcode = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_address_zipcode);
        // 客户详细地址title
        address_details_title = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_address_details_title);
        // 客户详细地址
        address_details = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_address_details);
        // 所在行业
        industry_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_industry);
        // 文化程度
        culture_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_culture);
        // 是否有意向车型
        intentcute_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_intentcute);
        // 个人年收入
        person_income_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_person_income);
        // 家庭年收入
        home_income_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_home_income);
        // 家庭状况*
        home_status_red = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_home_status_red);
        // home_status_show receives the resolved family-status name. home_status_red only has its
        // visibility switched by changeTitleTips.
        home_status_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_home_status);
        // 潜在客户来源
        sales_channels_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sales_channels);
        // 真实BM经销商代码
        real_dealercode_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_real_dealercode);
        // 证件地址title
        card_address_title = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_card_address_title);
        // 证件地址
        card_address_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_card_address);
        // 证件详细地址
        card_address_details = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_card_address_details);
        // 固定电话
        phone = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_phone);
        // 联系人
        contact = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_contact);
        // 介绍人
        introducer = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_introducer);
        // 介绍人电话
        introducer_mobile = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_introducer_mobile);
        // 职业*
        job_red = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_job_red);
        // job_show receives the resolved profession name. job_red, like sex_red, only has its
        // visibility switched by changeTitleTips.
        job_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_job);
        // 合适的联系时间和地址
        suittime = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_suittime);
        // 购买最想用于做什么
        interest = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_interest);
    }

    /**
     * Refresh hook driven by a status code. The data argument is not read: every value comes from
     * page_data, so a refresh redraws the bean captured in onAttach and re-applies
     * changeTitleTips.
     */
    @Override
    public void refreshLayout(int status, Object data) {
        // Any other status value falls through and leaves all views, including marker visibility
        // and titles, exactly as they were.
        if (status == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // 页面刷新
            refreshPage();
        }
    }

    /**
     * First fill of the page when the fragment first becomes visible. Together with refreshLayout,
     * this is the only caller of refreshPage in this class.
     */
    @Override
    protected void onFragmentFirstVisible() {
        // 第一次可见
        refreshPage();
    }

    /**
     * Left empty, so later visibility changes do not re-read page_data or re-run changeTitleTips.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // 可见状态改变
    }

    /**
     * @return void
     * @description 页面刷新
     */
    private void refreshPage() {
        // 合同号
        sell_no.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getSO_NO()));
        // 客户姓名
        cuscode.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getCUST_NAME()));
        // 手机
        tel.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getTEL()));
        // 证件类型
        cardtype_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                        .getTcNameByCode(
                                fragment.getContext(),
                        BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                                        .getCERTIFICATE_TYPE()))));
        // 证件号码
        cardno.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo()
                .getCERTIFICATE_NO()));
        // 性别
        sex_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                        .getTcNameByCode(
                                fragment.getContext(), BL_StringUtil.toValidString(
                                page_data.getSellInfoPojo().getGENDER()))));
        // 邮箱
        email.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getEMAIL()));
        //微信
        weixin.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getWEI_XIN()));
        // QQ号码
        qq.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getQQ()));
        // 年龄
        age.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getAGE()));
        // 出生日期
        born_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
        // 区域
        address_show.setText(YY_AppUtil.spliceAddress(  page_data.getSellInfoPojo().getPROVINCE_NAME(),
                page_data.getSellInfoPojo().getCITY_NAME(), page_data.getSellInfoPojo().getCOUNTY_NAME(),
                ""));
        // 邮政编码
        zipcode.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getPOST_CODE()));
        // 客户详细地址
        address_details.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getADDR()));
        // 所在行业
        industry_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                        .getTcNameByCode(fragment.getContext(),
                                BL_StringUtil
                                        .toValidString(page_data.getSellInfoPojo()
                                                .getINDUSTRY()))));
        // 文化程度
        culture_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                        .getTcNameByCode(fragment.getContext(),
                                BL_StringUtil
                                        .toValidString(page_data.getSellInfoPojo()
                                                .getEDUCATION()))));
        // 是否有意向车型
        intentcute_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(),
                        BL_StringUtil.toValidString(page_data
                                .getSellInfoPojo().getIS_LIKE_ACTIVITY()))));
        // 个人年收入
        person_income_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(),
                        BL_StringUtil.toValidString(page_data
                                .getSellInfoPojo().getPERSON_INCOME()))));
        // 家庭年收入
        home_income_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(),
                        BL_StringUtil.toValidString(page_data
                                .getSellInfoPojo().getFAMILY_INCOME()))));
        // 家庭状况*
        home_status_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(),
                        BL_StringUtil.toValidString(page_data
                                .getSellInfoPojo().getFAMILY_SITUATION()))));
        // 潜在客户来源
        sales_channels_show.setText(
                YY_SqlLiteUtil.getTcNameByCode(fragment.getContext()
                        , BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_SHOP())));
        // 真实BM经销商代码
        real_dealercode_show.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getREAL_DEALER_CODE()));
        // 证件地址
        card_address_show.setText(YY_AppUtil.spliceAddress(page_data.getSellInfoPojo().getPROVINCE_IN_CARD_NAME(),
                page_data.getSellInfoPojo().getCITY_IN_CARD_NAME(), page_data.getSellInfoPojo().getCOUNTY_IN_CARD_NAME(),
                ""));
        // 证件详细地址
        card_address_details.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getADDR_IN_CARD()));
        // 固定电话
        phone.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getFIXED_TEL()));
        // 联系人
        contact.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getLINK_MAN_NAME()));
        // 介绍人
        introducer.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getINTRODUCER()));
        // 介绍人手机号
        introducer_mobile.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getINTRODUCER_TEL()));
        // 职业*
        job_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(),
                        BL_StringUtil.toValidString(page_data
                                .getSellInfoPojo().getPROFESSION()))));
        // 合适的联系时间和地址
        suittime.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getRIGHT_TIME_AND_ADDR()));
        // 购买最想用于做什么
        interest.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getINTEREST()));
        // 是否企业
        if(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE()).equals(AppConstant.EXTRA_DATADICT_CODE_91161002)){
            // 企业
            changeTitleTips(true);
        }else {
            // 个人
            changeTitleTips(false);
        }
    }

    /**
     *@description 是否企业-调整页面显示
     *@param isCompany 是否企业
     *@return void
    */
    public void changeTitleTips(boolean isCompany) {
        // Both branches set the same six views, so the screen state depends only on the latest
        // call, and calling it again with the same flag changes nothing. Example: when refreshPage
        // finds USE_NATURE equal to AppConstant.EXTRA_DATADICT_CODE_91161002, it passes true and
        // this branch runs. Any other USE_NATURE value passes false and runs the else branch.
        if(isCompany){
            // Company case: the four *_red views for gender, birth date, job and family status are
            // set to GONE. Unlike INVISIBLE, GONE also removes the space they took up in the
            // layout.
            sex_red.setVisibility(View.GONE);
            born_red.setVisibility(View.GONE);
            job_red.setVisibility(View.GONE);
            home_status_red.setVisibility(View.GONE);
            // Both address titles switch to their _two string variants. The address values bound
            // under them are filled by refreshPage and are not touched here.
            card_address_title.setText(R.string.yy_bmp_order_sell_card_address_two);
            address_details_title.setText(R.string.yy_bmp_order_sell_card_address_details_two);
        }else {
            // Individual case: the four *_red views are set to VISIBLE explicitly rather than left
            // at the layout default, so the result is right whichever branch ran before.
            sex_red.setVisibility(View.VISIBLE);
            born_red.setVisibility(View.VISIBLE);
            job_red.setVisibility(View.VISIBLE);
            home_status_red.setVisibility(View.VISIBLE);
            // Restores the base title strings that pair with the _two variants used in the company
            // branch.
            card_address_title.setText(R.string.yy_bmp_order_sell_card_address);
            address_details_title.setText(R.string.yy_bmp_order_sell_card_address_details);
        }
    }
}
