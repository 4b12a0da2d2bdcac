/*
 * Shows the read-only vehicle section of a sale order inside a fragment. onAttach takes the order
 * bean from the fragment arguments under "sell_detail_pojo". onCreateView inflates the layout, and
 * initView binds the twenty-one TextViews. refreshPage then copies fields of the bean's sell-info
 * object into those views. It runs the first time the fragment becomes visible and whenever
 * refreshLayout receives BL_FRAGMENT_REFRESH_ALL, so it must only be reached after onCreateView
 * has bound the views. Coded fields are turned into names by YY_SqlLiteUtil.getTcNameByCode, dates
 * are written with the pattern yyyy-MM-dd, and the two amounts go through
 * BL_FormatUtil.getPointTwoString.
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
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

/**
 * Description : 车辆信息（查看）
 */
public class GalnoVexOrderSellCarInfoViewFragment extends BL_BaseFragment {

    /**
     * Bean read by refreshPage. It starts as an empty instance, so the field holds an object even
     * when no usable argument was passed. onAttach may replace it, and nothing else in this class
     * reassigns it.
     */
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Self-reference used only to call getContext() for the code-to-name lookups in refreshPage.
     * It is the same object as this.
     */
    private GalnoVexOrderSellCarInfoViewFragment fragment = this;

    // view
    private TextView consultant, nature_show, use_show, place_show, vsn, vin, platenum, saledate_show, billdate_show,
            deviverydate_show, billprice, createdate_show, payway_show, orderprice, groupcar_show, reviewer,
            brand, series, model, color, engine;


    /**
     * Runs before onCreateView, so page_data is settled before any view is bound or filled. The
     * arguments are read only here, so any later change to them is not picked up by refreshPage.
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
            // GalnoVexOrderSellDetailsBean. In any other case the empty default stays and no error
            // is raised.
            page_data = (GalnoVexOrderSellDetailsBean) getArguments().getSerializable(
                    "sell_detail_pojo");
        }
    }

    /**
     * attachToRoot is false because the FragmentManager adds the returned view to the container
     * itself. Attaching it here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.galnovex_fragment_order_sell_carinfo_view, container,
                false);
        // Binds every TextView field before the view is handed back. refreshPage dereferences all
        // of these fields, so a refresh that ran before this point would hit null fields.
        initView(view);
        return view;
    }

    /**
     * @param view
     * @return void
     * @description 初始化
     */
    private void initView(View view) {
        // 顾问
        consultant = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_consultant);
        // 牌照性质
        nature_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_nature);
        // 使用性质
        use_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_use);
        // 使用地点
        place_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_place);
        // VSN
        vsn = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_vsn);
        // VIN
        vin = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_vin);
        // 车牌号
        platenum = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_platenum);
        // 销售日期
        saledate_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_saledate);
        // 开票日期
        billdate_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_billdate);
        // 交车日期
        deviverydate_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_deviverydate);
        // 开票价格
        billprice = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_billprice);
        // 结算日期
        createdate_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_createdate);
        // 支付方式
        payway_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_payway);
        // 首付金额
        orderprice = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_orderprice);
        // 购车类型
        groupcar_show = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_groupcar);
        // 复核人
        reviewer = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_reviewer);
        // 厂牌
        brand = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_brand);
        // 车系
        series = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_series);
        // 车型
        model = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_model);
        // 颜色
        color = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_color);
        // 发动机号
        engine = (TextView) view.findViewById(R.id.yy_bmp_order_fosciv_sell_engine);
    }

    /**
     * Refresh hook driven by a status code. The data argument is not read: the values always come
     * from page_data, so a refresh redraws the bean captured in onAttach.
     */
    @Override
    public void refreshLayout(int status, Object data) {
        // Any other status value falls through and leaves every TextView with the text it already
        // has.
        if (status == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // 页面刷新
            refreshPage();
        }
    }

    /**
     * Fills the views the first time the fragment becomes visible. Together with refreshLayout,
     * this is the only caller of refreshPage in this class.
     */
    @Override
    protected void onFragmentFirstVisible() {
        // 第一次可见
        refreshPage();
    }

    /**
     * Left empty, so later show or hide changes do not re-read page_data. The text stays as
     * refreshPage last set it.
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
        //顾问
        consultant.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getEMPLOYEE_NAME()));
        //牌照性质
        nature_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment
                        .getContext(),
                BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE()))));
        //使用性质
        use_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment
                        .getContext(),
                BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE()))));
        //使用地点
        place_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment
                        .getContext(),
                BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE_PLACE
                        ()))));
        //VSN
        vsn.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getVSN()));
        //VIN
        vin.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getVIN()));
        //车牌号
        platenum.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getLICENSE()));
        //销售日期
        saledate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo()
                .getSALE_DATE(), "yyyy-MM-dd"));
        //开票日期
        billdate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo()
                .getBILL_DATE(), "yyyy-MM-dd"));
        //交车日期
        deviverydate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo()
                .getGIVE_DATE(), "yyyy-MM-dd"));
        //开票价格
        billprice.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo()
                .getBILL_AMOUNT()));
        //结算日期
        createdate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo()
                .getBUILD_DATE(), "yyyy-MM-dd"));
        //支付方式
        payway_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil
                .getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString
                        (page_data.getSellInfoPojo().getPAY_TYPE()))));
        //首付金额
        orderprice.setText(BL_FormatUtil.getPointTwoString(page_data
                .getSellInfoPojo().getFIRST_PAY_AMOUNT()));
        //购车类型
        groupcar_show.setText(BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(fragment
                        .getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo
                        ().getGROUP_CAR_TYPE()))));
        //复核人
        reviewer.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo()
                .getEMPLOYEE_NAME3()));
        //厂牌
        brand.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                .getBRAND_NAME()));
        //车系
        series.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                .getSERIES_NAME()));
        //车型
        model.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                .getMODEL_NAME()));
        //颜色
        color.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                .getCOLOR_NAME()));
        //发动机号
        engine.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo()
                .getENGINE_NO()));
    }

}
