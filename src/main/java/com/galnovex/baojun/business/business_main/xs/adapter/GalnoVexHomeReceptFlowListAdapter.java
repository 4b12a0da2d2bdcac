/*
 * Binds each reception-flow record to one row of a BaseQuickAdapter list. The library calls
 * convert for each visible row, and convert maps the record's type code, status code, employee and
 * customer names, arrival date and party size onto views in the layout passed to the constructor.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyHomeReceptFlowListPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Description：接待列表
 */

public class GalnoVexHomeReceptFlowListAdapter extends BaseQuickAdapter<YyHomeReceptFlowListPojo, BaseViewHolder> {

    public GalnoVexHomeReceptFlowListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YyHomeReceptFlowListPojo strongItemObj) {


        // Only the exact type code 70031001 shows the marker and any other value hides it. Both
        // branches set visibility because rows are recycled and must not keep the previous
        // record's state.
        if (BL_StringUtil.toValidString(strongItemObj.getPASSENGER_FLOW_TYPE()).equals("70031001")) {
            holder.setVisible(R.id.yy_bmp_home_ihrfl_first, true);
        } else {
            holder.setVisible(R.id.yy_bmp_home_ihrfl_first, false);
        }


        // Two status codes choose between the valid and invalid icon. Any other status hides the
        // icon view.
        if (BL_StringUtil.toValidString(strongItemObj.getSTATUS()).equals("10011001")) {
            holder.setVisible(R.id.yy_bmp_home_ihrfl_isvalid, true);
            holder.setImageResource(R.id.yy_bmp_home_ihrfl_isvalid, R.mipmap.yy_icon_valid);
        } else if (BL_StringUtil.toValidString(strongItemObj.getSTATUS()).equals("10011002")) {
            holder.setVisible(R.id.yy_bmp_home_ihrfl_isvalid, true);
            holder.setImageResource(R.id.yy_bmp_home_ihrfl_isvalid, R.mipmap.yy_icon_invalid);
        } else {
            holder.setVisible(R.id.yy_bmp_home_ihrfl_isvalid, false);
        }
        holder.setText(R.id.yy_bmp_home_ihrfl_employee_name, BL_StringUtil.toShowText(strongItemObj.getEMPLOYEE_NAME()));
        holder.setText(R.id.yy_bmp_home_ihrfl_name, BL_StringUtil.toShowText(strongItemObj.getCUSTOMER_NAME()));
        holder.setText(R.id.yy_bmp_home_ihrfl_enter_time, BL_StringUtil.toShowText(strongItemObj.getARRIVE_DATE()));
        // The count is concatenated directly with the unit character, so a party of 3 shows as
        // "3人".
        holder.setText(R.id.yy_bmp_home_ihrfl_person_amount, strongItemObj.getARRIVE_PEOPLE_NUM() + "人");
    }
}
