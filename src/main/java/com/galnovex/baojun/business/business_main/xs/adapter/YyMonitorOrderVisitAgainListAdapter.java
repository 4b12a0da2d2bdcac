/*
 * Binds each visit-again monitoring order to a BaseQuickAdapter row: customer name and gender
 * icon, two vehicle lines, time, salesperson and a coloured status badge. Both vehicle lines are
 * built by YY_AppUtil.spliceCarinfo with the no-data string as the fallback. Taps on the row
 * layout reach the adapter's item-child click listener.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 待回访
 */
public class YyMonitorOrderVisitAgainListAdapter extends BaseQuickAdapter<YyOrderVisitAgainListPojo, BaseViewHolder> {
    public YyMonitorOrderVisitAgainListAdapter(int layoutResId, @Nullable List<YyOrderVisitAgainListPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YyOrderVisitAgainListPojo item) {
        helper.setText(R.id.yy_bmp_order_ioval_cusname, BL_StringUtil.toShowText(item.getCustomerName()));
        // In BaseQuickAdapter, setGone with true shows the view. Two gender codes pick the man or
        // woman icon, and any other value hides the icon.
        if (BL_StringUtil.toValidString(item.getGender()).equals("10021001")) {
            helper.setGone(R.id.yy_bmp_order_ioval_cussex, true);
            helper.setImageResource(R.id.yy_bmp_order_ioval_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(item.getGender()).equals("10021002")) {
            helper.setGone(R.id.yy_bmp_order_ioval_cussex, true);
            helper.setImageResource(R.id.yy_bmp_order_ioval_cussex, R.mipmap.library_base_icon_woman);
        } else {
            helper.setGone(R.id.yy_bmp_order_ioval_cussex, false);
        }
        // spliceCarinfo receives brand, series and model plus the no-data string to fall back on.
        // mContext is the context BaseQuickAdapter keeps for the adapter.
        helper.setText(R.id.yy_bmp_order_ioval_carname_one, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()), BL_StringUtil.toValidString(item.getSERIES_NAME()), BL_StringUtil.toValidString(item.getMODEL_NAME()), BL_StringUtil.getResString(mContext,R.string.bl_no_data)));
        // The second vehicle line is hidden when both config and product are missing. The no-data
        // text is still set so a recycled row shows nothing from an earlier order.
        if (!BL_StringUtil.isValidString(item.getCONFIG_NAME()) && !BL_StringUtil.isValidString(item.getPRODUCT_NAME())) {
            helper.setGone(R.id.yy_bmp_order_ioval_carinfo_two_layout, false);
            helper.setText(R.id.yy_bmp_order_ioval_carname_two, R.string.bl_no_data);
        } else {
            helper.setGone(R.id.yy_bmp_order_ioval_carinfo_two_layout, true);
            helper.setText(R.id.yy_bmp_order_ioval_carname_two, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getCONFIG_NAME()), BL_StringUtil.toValidString(item.getPRODUCT_NAME()), BL_StringUtil.getResString(mContext,R.string.bl_no_data)));
        }
        helper.setText(R.id.yy_bmp_order_ioval_date, BL_StringUtil.toShowText(item.getTime()));
        helper.setText(R.id.yy_bmp_order_ioval_owner, BL_StringUtil.toShowText(item.getSaleMan()));
        // 设置正常 逾期 逾期完成 正常完成
        TextView status = helper.getView(R.id.yy_bmp_monitor_visitagain_status);
        // Only exact matches of the four status strings style the badge. 正常 is blue, 逾期 is red,
        // and both completed states are green.
        if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常")) {
            status.setText(item.getSTATUS());
            status.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_blue));
            status.setBackground(BL_DrawableUtil.getResDrawable(mContext,R.drawable.bl_radius_white_blue));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期")) {
            status.setText(item.getSTATUS());
            status.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_red));
            status.setBackground(BL_DrawableUtil.getResDrawable(mContext,R.drawable.bl_radius_white_red));
        } else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期完成")) {
            status.setText(item.getSTATUS());
            status.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            status.setBackground(BL_DrawableUtil.getResDrawable(mContext,R.drawable.bl_radius_white_green));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常完成")) {
            status.setText(item.getSTATUS());
            status.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            status.setBackground(BL_DrawableUtil.getResDrawable(mContext,R.drawable.bl_radius_white_green));
        } else {
            // Other or blank statuses clear the text and background but keep the badge visible, so
            // a recycled row drops the previous order's label.
            status.setText("");
            status.setBackground(null);
        }

        // Registers the row layout for the adapter's item-child click listener.
        helper.addOnClickListener(R.id.yy_bmp_order_ioval_item_layout);

    }
}
