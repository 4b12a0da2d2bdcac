/*
 * Fills one list row per store-arrival traffic record with the arrival date, party size, customer
 * name, a single car line, and a coloured status tag. It uses the same status-to-colour mapping as
 * the customer monitor adapter, and it registers the row layout as a clickable child view.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyFlowListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * @描述 进店客流流程监控
 */
public class GalnoVexMonitorFlowListAdapter extends BaseQuickAdapter<YyFlowListPojo, BaseViewHolder> {
    public GalnoVexMonitorFlowListAdapter(int layoutResId, @Nullable List<YyFlowListPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YyFlowListPojo item) {
        helper.setText(R.id.yy_bmp_flow_ifl_inshoptime,BL_StringUtil.toValidString(item.getARRIVE_DATE()));
        // The party size is an int concatenated with the unit and trailing padding, so 3 becomes
        // "3人   ".
        helper.setText(R.id.yy_bmp_flow_ifl_person,item.getARRIVE_PEOPLE_NUM()+"人   ");
        helper.setText(R.id.yy_bmp_flow_ifl_name,BL_StringUtil.toValidString(item.getCUSTOMER_NAME()));
        // Unlike the customer adapter, the config name is passed into spliceCarinfo here, so
        // brand, series, model and config all appear on one line, with the no-data string as the
        // fallback.
        helper.setText(R.id.yy_bmp_flow_ifl_carinfo, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()), BL_StringUtil.toValidString(item.getSERIES_NAME()), BL_StringUtil.toValidString(item.getMODEL_NAME()),BL_StringUtil.toValidString(item.getCONFIG_NAME()),BL_StringUtil.getResString(mContext,R.string.bl_no_data)));
        TextView textView = helper.getView(R.id.yy_bmp_monitor_flow_status);


        // 正常 is blue, 逾期 is red, and both completed states are green. Any other or blank status
        // clears the text and background so a recycled row shows no stale tag.
        if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常")){
            textView.setText(item.getSTATUS());
            textView.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_blue));
            textView.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_blue));

        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期")){
            textView.setText(item.getSTATUS());
            textView.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_red));
            textView.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_red));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("逾期完成")){
            textView.setText(item.getSTATUS());
            textView.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            textView.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_green));
        }else if (BL_StringUtil.isNotBlank(item.getSTATUS()) && item.getSTATUS().equals("正常完成")){
            textView.setText(item.getSTATUS());
            textView.setTextColor(BL_ColorUtil.getResColor(mContext,R.color.bl_bg_green));
            textView.setBackground(BL_DrawableUtil.getResDrawable(mContext ,R.drawable.bl_radius_white_green));
        }else {
            textView.setText("");
            textView.setBackground(null);
        }
        // This registers the row layout's id with the adapter, so a tap on it reaches the
        // adapter's item-child click listener instead of being handled here. It runs on every bind
        // because the holder may be recycled.
        helper.addOnClickListener(R.id.yy_bmp_flow_ifl_item_layout);
    }
}
