/*
 * Binds each visit-flow record to a BaseQuickAdapter row: arrival time, head count, customer name,
 * a combined car description and a leave-time action whose visibility depends on the record's
 * status. Taps on the row and on the action are registered as child clicks, so they reach the
 * adapter's item-child-click callback.
 */
package com.galnovex.baojun.business.business_flow.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyFlowListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/*进店流量单列表column数据适配器*/
public class GalnoVexFlowListAdapter extends BaseQuickAdapter<YyFlowListPojo, BaseViewHolder> {
    private Context mContext;


    public GalnoVexFlowListAdapter(Context context, int layoutResId, List<YyFlowListPojo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YyFlowListPojo item) {
        helper.setText(R.id.yy_bmp_flow_ifl_inshoptime, BL_StringUtil.toValidString(item.getARRIVE_DATE()));
        // The count is followed by "人" and padding spaces; for example, 3 shows "3人   ".
        helper.setText(R.id.yy_bmp_flow_ifl_person, item.getARRIVE_PEOPLE_NUM() + "人   ");
        helper.setText(R.id.yy_bmp_flow_ifl_name, BL_StringUtil.toValidString(item.getCUSTOMER_NAME()));
        // Brand, series, model and config go to spliceCarinfo, with the bl_no_data string passed
        // as the fallback text.
        helper.setText(R.id.yy_bmp_flow_ifl_carinfo, YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(item.getBRAND_NAME()), BL_StringUtil.toValidString(item.getSERIES_NAME()), BL_StringUtil.toValidString(item.getMODEL_NAME()), BL_StringUtil.toValidString(item.getCONFIG_NAME()), BL_StringUtil.getResString(mContext, R.string.bl_no_data)));
        // setGone receives true only when STATUS is exactly "10011001" and LEAVE_TIME is not a
        // valid string; every other record passes false.
        if (BL_StringUtil.isValidString(item.getSTATUS()) && BL_StringUtil.toValidString(item.getSTATUS()).equals("10011001") && !BL_StringUtil.isValidString(item.getLEAVE_TIME())) {
            helper.setGone(R.id.yy_bmp_flow_ifl_add_leavetime, true);
        } else {
            helper.setGone(R.id.yy_bmp_flow_ifl_add_leavetime, false);
        }
        helper.addOnClickListener(R.id.yy_bmp_flow_ifl_item_layout);
        helper.addOnClickListener(R.id.yy_bmp_flow_ifl_add_leavetime);
    }
}
