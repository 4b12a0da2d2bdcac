/*
 * Fills one row of the customer follow-up list from a YyCusFollowListPojo, through
 * BaseQuickAdapter's convert callback, which runs each time a row is bound or rebound. It sets the
 * intent level, name, gender icon, channel number, phone, intended car, follow date and a
 * seven-step progress strip. Every view gets a value on every call, even when the data is missing,
 * because recycled rows would otherwise keep text or images from an earlier customer. The step
 * strip is built from three parallel lists and handed to YY_AppUtil.changeCusStepStatus.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：客户管理-跟进列表
 */
public class GalnoVexCusFollowListAdapter extends BaseQuickAdapter<YyCusFollowListPojo, BaseViewHolder> {

    /**
     * The context is stored in the inherited mContext field, so it is set before convert runs and
     * can be used there for string resources, level drawables and the step strip.
     */
    public GalnoVexCusFollowListAdapter(Context mContext, int layoutResId, List<YyCusFollowListPojo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, YyCusFollowListPojo item) {
        // 客户意向度级别
        TextView tv_level = (TextView) holder.getView(R.id.yy_bmp_cus_ifl_level);
        // The same INTENT_LEVEL value picks both the label text and its background drawable, so
        // the text and colour of the level badge always come from one source.
        tv_level.setText(BL_StringUtil.toShowText(YY_AppUtil.getLevelName(mContext, item.getINTENT_LEVEL())));
        tv_level.setBackgroundDrawable(YY_AppUtil.getLevelBgDrawable(mContext, item.getINTENT_LEVEL()));
        // 客户姓名
        holder.setText(R.id.yy_bmp_cus_ifl_cusname, BL_StringUtil.toShowText(item.getCUSTOMER_NAME()));
        // 客户性别
        if (BL_StringUtil.toValidString(item.getGENDER()).equals("10021001")) {
            // The gender value is normalised with toValidString before it is compared, so a null
            // never reaches equals. A value equal to the first code shows one icon and a value
            // equal to the second shows the other.
            holder.setVisible(R.id.yy_bmp_cus_ifl_cussex, true);
            holder.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGENDER()).equals("10021002")) {
            holder.setVisible(R.id.yy_bmp_cus_ifl_cussex, true);
            holder.setImageResource(R.id.yy_bmp_cus_ifl_cussex, R.mipmap.library_base_icon_woman);
        } else {
            // Any other gender value hides the icon, so a recycled row cannot keep the previous
            // customer's icon.
            holder.setVisible(R.id.yy_bmp_cus_ifl_cussex, false);
        }
        // 渠道单号
        holder.setText(R.id.yy_bmp_cus_ifl_channel_number, String.format(mContext.getString(R.string.yy_bmp_cus_iwl_channel_number), String.valueOf(item.getCHANNEL_NUMBER())));
        // 客户手机号
        holder.setText(R.id.yy_bmp_cus_ifl_custel, BL_StringUtil.toShowText(item.getMOBILE_PHONE()));
        // 意向车型
        holder.setText(R.id.yy_bmp_cus_ifl_carname_one, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()),
                BL_StringUtil.toValidString(item.getSERIES_NAME()), BL_StringUtil.toValidString(item.getMODEL_NAME()),
                BL_StringUtil.getResString(mContext, R.string.bl_no_data)));
        // The second car line holds only the configuration name and is shown only when that name
        // is a valid string.
        LinearLayout ll_car_two = (LinearLayout) holder.getView(R.id.yy_bmp_cus_ifl_carinfo_two_layout);
        if (BL_StringUtil.isValidString(item.getCONFIG_NAME())) {
            ll_car_two.setVisibility(View.VISIBLE);
            holder.setText(R.id.yy_bmp_cus_ifl_carinfo_two, BL_StringUtil.toShowText(item.getCONFIG_NAME()));
        } else {
            ll_car_two.setVisibility(View.GONE);
            // The text is reset even while the layout is gone, so a recycled row does not keep an
            // older configuration name if it is made visible later.
            holder.setText(R.id.yy_bmp_cus_ifl_carinfo_two, R.string.library_base_date_none_data);
        }
        // 跟进日期
        if (item.getPLAN_ACTION_DATE() > 0) {
            // Only a positive PLAN_ACTION_DATE is formatted as a yyyy-MM-dd date. A value of 0 or
            // below shows the "no data" string instead.
            holder.setText(R.id.yy_bmp_cus_ifl_date, DateUtil.longToDateString(item.getPLAN_ACTION_DATE(), "yyyy-MM-dd"));
        } else {
            holder.setText(R.id.yy_bmp_cus_ifl_date, R.string.library_base_date_none_data);
        }
        // The text and image views are fetched fresh from the holder on each bind, so the lists
        // never hold views from another row.
        List<TextView> mTvLists = new ArrayList<>();
        mTvLists.clear();
        List<ImageView> mImgLists = new ArrayList<>();
        mImgLists.clear();
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step1));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step1));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step2));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step2));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step3));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step3));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step4));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step4));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step5));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step5));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step6));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step6));
        mTvLists.add((TextView) holder.getView(R.id.yy_bmp_cus_icss_tv_step7));
        mImgLists.add((ImageView) holder.getView(R.id.yy_bmp_cus_icss_img_step7));
        // The counts are added in the same order as the seven step views, from follow to deal, so
        // position i in all three lists refers to the same step. For example, index 2 pairs
        // tv_step3 and img_step3 with TESTDRIVE_NUMBER. Reordering any one list alone would put a
        // count on the wrong step.
        List<Integer> imgStatuLists = new ArrayList<>();
        imgStatuLists.clear();
        imgStatuLists.add(item.getFOLLOW_NUMBER());
        imgStatuLists.add(item.getARRIVE_NUMBER());
        imgStatuLists.add(item.getTESTDRIVE_NUMBER());//试乘试驾
        imgStatuLists.add(item.getQUOTE_NUMBER());
        imgStatuLists.add(item.getHANDSEL_NUMBER());
        imgStatuLists.add(item.getORDER_NUMBER());
        imgStatuLists.add(item.getDEAL_NUMBER());
        // The context and the three aligned lists are handed over in a single call, which sets the
        // look of every step in the strip from its count.
        YY_AppUtil.changeCusStepStatus(mContext, mTvLists, mImgLists, imgStatuLists);
    }
}
