/*
 * Renders a customer's source history as a timeline. Each row shows the record's time split into a
 * month-day line and an hour-minute line, plus the clue, the brand and series, and the remark. The
 * row position and a last-row flag go to the app helper that styles the timeline line and icon.
 * Clue, car and remark texts each get a double-tap handler that opens a common content screen with
 * the full text, so a value cut off in the row can be read whole.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;

import java.util.List;

/**
 * 客户详情之客户来源列表
 */

public class GalnoVexCusSourceInfoAdapter extends BaseQuickAdapter<CusDetailBean.SourseListBean, BaseViewHolder> {


    /**
     * Takes the layout id and list from the owner; the mContext used later comes from the base
     * adapter, which sets it when views are created.
     */
    public GalnoVexCusSourceInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CusDetailBean.SourseListBean item) {

        // The time string is tried against three patterns from most to least detailed, and the
        // first that validates is parsed and reformatted into the two lines. A value that fits
        // none shows the no-data string and an empty time.
        if (DateUtil.isValidDateString(item.getTime(), "yyyy-MM-dd HH:mm:ss")) {
            long time = DateUtil.dateStringToLong(item.getTime(), "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.yy_bmp_cus_ics_followdate,
                    DateUtil.longToDateString(time, "MM-dd"));
            helper.setText(R.id.yy_bmp_cus_ics_followtime,
                    DateUtil.longToDateString(time, "HH:mm"));
        } else if (DateUtil.isValidDateString(item.getTime(), "yyyy-MM-dd HH:mm")) {
            long time = DateUtil.dateStringToLong(item.getTime(), "yyyy-MM-dd HH:mm");
            helper.setText(R.id.yy_bmp_cus_ics_followdate,
                    DateUtil.longToDateString(time, "MM-dd"));
            helper.setText(R.id.yy_bmp_cus_ics_followtime,
                    DateUtil.longToDateString(time, "HH:mm"));
        } else if (DateUtil.isValidDateString(item.getTime(), "yyyy-MM-dd")) {
            // A date-only value still fills the time line, from whatever time of day the parsed
            // value carries.
            long time = DateUtil.dateStringToLong(item.getTime(), "yyyy-MM-dd");
            helper.setText(R.id.yy_bmp_cus_ics_followdate,
                    DateUtil.longToDateString(time, "MM-dd"));
            helper.setText(R.id.yy_bmp_cus_ics_followtime,
                    DateUtil.longToDateString(time, "HH:mm"));
        } else {
            helper.setText(R.id.yy_bmp_cus_ics_followdate, R.string.library_base_date_none_data);
            helper.setText(R.id.yy_bmp_cus_ics_followtime, "");
        }
        //实现轴线
        ImageView lineImg = (ImageView) helper.getView(R.id.yy_basis_linearea_line_img);
        ImageView iconImg = (ImageView) helper.getView(R.id.yy_basis_linearea_icon_img);
        // The last-row flag compares the adapter position with getItemCount() - 1, so the helper
        // can style the final row's line differently from the others.
        YY_AppUtil.changeLineAreaStatus(mContext, lineImg, iconImg,
                helper.getAdapterPosition(), helper.getAdapterPosition() == getItemCount() - 1);

        helper.setText(R.id.yy_bmp_cus_ics_source, BL_StringUtil.toShowText(item.getClue()));
        // Car text is brand and series joined by one space and is shown when either exists. With
        // only a brand, for example, the text ends in a trailing space; with neither, the no-data
        // string is shown.
        if (BL_StringUtil.isValidString(item.getBrandName()) || BL_StringUtil.isValidString(item.getSeriesName())) {
            helper.setText(R.id.yy_bmp_cus_ics_carinfo, BL_StringUtil.toValidString(item.getBrandName()) + " " + BL_StringUtil.toValidString(item.getSeriesName()));
        } else {
            helper.setText(R.id.yy_bmp_cus_ics_carinfo, R.string.library_base_date_none_data);
        }
        helper.setText(R.id.yy_bmp_cus_ics_remark, BL_StringUtil.toShowText(item.getRemark()));

        ((TextView) helper.getView(R.id.yy_bmp_cus_ics_source)).setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // A blank clue opens nothing; otherwise the full clue goes to the content screen
                // under the extra key _content_view_key.
                if (BL_StringUtil.isValidString(item.getClue())) {
                    Intent intent = new Intent(mContext, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key",
                            item.getClue());
                    mContext.startActivity(intent);
                }
            }
        }));
        ((TextView) helper.getView(R.id.yy_bmp_cus_ics_carinfo)).setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Uses the same either-field test and the same brand, space, series string as the
                // row, so the opened text matches what is displayed.
                if (BL_StringUtil.isValidString(item.getBrandName()) || BL_StringUtil.isValidString(item.getSeriesName())) {
                    Intent intent = new Intent(mContext, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key",
                            BL_StringUtil.toValidString(item.getBrandName()) + " " + BL_StringUtil.toValidString(item.getSeriesName()));
                    mContext.startActivity(intent);
                }
            }
        }));
        ((TextView) helper.getView(R.id.yy_bmp_cus_ics_remark)).setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Same pattern for the remark: only a non-blank remark opens the content screen.
                if (BL_StringUtil.isValidString(item.getRemark())) {
                    Intent intent = new Intent(mContext, Module_Common_ContentActivity.class);
                    intent.putExtra("_content_view_key",
                            item.getRemark());
                    mContext.startActivity(intent);
                }
            }
        }));
    }
}
