/*
 * Renders clue follow-up rows through BaseQuickAdapter, with convert filling the customer name,
 * tag badges, gender icon, status chip, phone, vehicle text and follow time for each record. The
 * status chip's color and background are chosen from four exact status strings, and the vehicle
 * text is joined from brand, series and model. Row taps are not handled here. The item layout is
 * registered as a child click target, so the owner's item-child-click listener receives them.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexMonitorClueFollowListAdapter extends BaseQuickAdapter<YyClueFollowListPojo, BaseViewHolder> {

    public GalnoVexMonitorClueFollowListAdapter(int layoutResId, @Nullable List<YyClueFollowListPojo> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, YyClueFollowListPojo followListPojo) {
        holder.setText(R.id.yy_bmp_clue_ifl_item_cusname, BL_StringUtil.toShowText(followListPojo.getCustomerName()));
        // setGone(id, true) makes the view visible and false removes it from the layout. Tag "2"
        // shows both badges, "1" shows only the offline badge, and anything else hides both.
        if (BL_StringUtil.toValidString(followListPojo.getMarkupTags()).equals("2")) {
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_drive, true);
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_offline, true);
        } else if (BL_StringUtil.toValidString(followListPojo.getMarkupTags()).equals("1")) {
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_drive, false);
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_offline, true);
        } else {
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_drive, false);
            holder.setGone(R.id.yy_bmp_clue_ifl_cluetype_offline, false);
        }
        // Gender codes pick the man or woman icon. An unrecognised or empty code removes the icon
        // from the layout.
        if (BL_StringUtil.toValidString(followListPojo.getGender()).equals("10021001")) {
            holder.setGone(R.id.yy_bmp_clue_ifl_item_cussex, true);
            holder.setImageResource(R.id.yy_bmp_clue_ifl_item_cussex, R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(followListPojo.getGender()).equals("10021002")) {
            holder.setGone(R.id.yy_bmp_clue_ifl_item_cussex, true);
            holder.setImageResource(R.id.yy_bmp_clue_ifl_item_cussex, R.mipmap.library_base_icon_woman);
        } else {
            holder.setGone(R.id.yy_bmp_clue_ifl_item_cussex, false);
        }

        TextView statusText = holder.getView(R.id.yy_bmp_monitor_clue_status);
        // isNotBlank is checked before equals, so a missing status falls through to the final
        // branch. Matching is on the exact status text, and both completed states share the green
        // style.
        if (BL_StringUtil.isNotBlank(followListPojo.getStatus()) && followListPojo.getStatus().equals("正常")) {
            //正常
            statusText.setText(followListPojo.getStatus());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_blue));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext, R.drawable.bl_radius_white_blue));
        } else if (BL_StringUtil.isNotBlank(followListPojo.getStatus()) && followListPojo.getStatus().equals("逾期")) {
            //逾期
            statusText.setText(followListPojo.getStatus());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_red));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext, R.drawable.bl_radius_white_red));
        } else if (BL_StringUtil.isNotBlank(followListPojo.getStatus()) && followListPojo.getStatus().equals("逾期完成")) {
            //逾期完成
            statusText.setText(followListPojo.getStatus());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_green));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext, R.drawable.bl_radius_white_green));
        } else if (BL_StringUtil.isNotBlank(followListPojo.getStatus()) && followListPojo.getStatus().equals("正常完成")) {
            //正常完成
            statusText.setText(followListPojo.getStatus());
            statusText.setTextColor(BL_ColorUtil.getResColor(mContext, R.color.bl_bg_green));
            statusText.setBackground(BL_DrawableUtil.getResDrawable(mContext, R.drawable.bl_radius_white_green));
        } else {
            // Any unmatched status clears the chip's text and background.
            statusText.setText("");
            statusText.setBackground(null);
        }
        holder.setText(R.id.yy_bmp_clue_ifl_item_custel, BL_StringUtil.toShowText(followListPojo.getTel()));

        // Text is built when any one of the three names is present. Each part passes through
        // toValidString and the parts are joined with single spaces, so brand A, series B and
        // model C give "A B C". With none present, the shared no-data string is shown.
        if (BL_StringUtil.isValidString(followListPojo.getBrandName()) || BL_StringUtil.isValidString(followListPojo.getSeriesName())
                || BL_StringUtil.isValidString(followListPojo.getModelName())) {
            holder.setText(R.id.yy_bmp_clue_ifl_item_carinfo, BL_StringUtil.toValidString(followListPojo.getBrandName()) +
                    " " + BL_StringUtil.toValidString(followListPojo.getSeriesName()) + " " + BL_StringUtil.toValidString(followListPojo.getModelName()));
        } else {
            holder.setText(R.id.yy_bmp_clue_ifl_item_carinfo, mContext.getString(R.string.bl_no_data));
        }
        holder.setText(R.id.yy_bmp_clue_ifl_item_followtime, BL_StringUtil.toShowText(followListPojo.getTime()));
        // Registers the row container for child clicks, which BaseQuickAdapter dispatches to its
        // OnItemChildClickListener together with the position.
        holder.addOnClickListener(R.id.yy_bmp_clue_ifl_item_layout);
    }
}
