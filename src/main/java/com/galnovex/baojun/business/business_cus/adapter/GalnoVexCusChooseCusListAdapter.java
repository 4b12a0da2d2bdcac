/*
 * Binds one customer row per YyCusWholeListPojo: a level label with a matching background, the
 * customer name, a gender icon, the intended vehicle on up to two lines, and the entry date. Each
 * text passes through a BL_StringUtil conversion before it is set. The vehicle lines also hand
 * R.string.bl_no_data to YY_AppUtil.spliceCarinfo as the fallback text.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * @desc GalnoVexCusChooseCusListAdapter,客户选择客户列表
 */
public class GalnoVexCusChooseCusListAdapter extends BaseQuickAdapter<YyCusWholeListPojo, BaseViewHolder> {
    /**
     * Context passed to the constructor and used for level lookups and string resources in
     * convert.
     */
    private Context mContext;
    private List<YyCusWholeListPojo> mData;

    public GalnoVexCusChooseCusListAdapter(Context context, int resId, List<YyCusWholeListPojo> data) {
        super(resId, data);
        mContext = context;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, YyCusWholeListPojo item) {
        TextView txtLevel = helper.getView(R.id.yy_bmp_cus_icl_level);//当前客户级别
        // The label text and its background both come from the same level value, so the two always
        // agree.
        txtLevel.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getLevel())));

        //级别背景
        txtLevel.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getLevel()));
        helper.setText(R.id.yy_bmp_cus_icl_cusname, BL_StringUtil.toShowText(item.getCustomerName()));//客户姓名
        //性别图标，10021001：男，10021002：女，其它：不显示
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            // setVisible switches between visible and invisible, so a hidden icon still keeps its
            // space and the name beside it does not shift.
            helper.setVisible(R.id.yy_bmp_cus_icl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_icl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            helper.setVisible(R.id.yy_bmp_cus_icl_cussex, true);
            helper.setImageResource(R.id.yy_bmp_cus_icl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            helper.setVisible(R.id.yy_bmp_cus_icl_cussex, false);
        }
        //意向车型，品牌/车系/车型
        helper.setText(R.id.yy_bmp_cus_icl_carname_one,
                YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()),
                        BL_StringUtil.toValidString(item.getSERIES_NAME()),
                        BL_StringUtil.toValidString(item.getMODEL_NAME()),
                        BL_StringUtil.getResString(mContext, R.string.bl_no_data)
                )
        );

        LinearLayout layoutTwo = helper.getView(R.id.yy_bmp_cus_icl_carname_two_layout);

        // The second line appears when either the configuration or the product name is present,
        // and spliceCarinfo receives both plus the no-data fallback.
        if (BL_StringUtil.isValidString(item.getCONFIG_NAME()) || BL_StringUtil.isValidString(item.getIFNULLPRODUCT_NAME())) {
            layoutTwo.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_icl_carname_two, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getCONFIG_NAME())
                    , BL_StringUtil.toValidString(item.getIFNULLPRODUCT_NAME())
                    , BL_StringUtil.getResString(mContext, R.string.bl_no_data)));//意向车型第二行，配置/颜色
        } else {
            layoutTwo.setVisibility(View.GONE);
            // The text is reset even while the line is hidden, so a recycled row never shows the
            // previous customer's value.
            helper.setText(R.id.yy_bmp_cus_icl_carname_two, R.string.bl_no_data);//意向车型第二行，配置/颜色
        }

        //录入日期
        helper.setText(R.id.yy_bmp_cus_icl_date, BL_StringUtil.toShowText(item.getCreatedCardDate()));//创建时间

    }
}
