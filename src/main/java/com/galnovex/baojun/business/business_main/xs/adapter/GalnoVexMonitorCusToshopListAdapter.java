/*
 * Adapter for the customer store-visit list, where each row shows customer name, gender icon,
 * receptionist, vehicle, phone, a visit-time line, an optional postpone or advance notice, and a
 * status chip. onBindViewHolder branches on the arrived code. Arrived rows show the actual visit
 * date. Other rows show the agreed invitation time and compare it with a delay date, parsed in two
 * date formats, to decide which notice to show. Row clicks go to one adapter-wide
 * OnItemViewClickListener, which takes effect only for rows bound after it is set.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusToshopListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.Date;
import java.util.List;

/**
 * Description：客户进店
 */

public class GalnoVexMonitorCusToshopListAdapter extends RecyclerView.Adapter<GalnoVexMonitorCusToshopListAdapter.InvitationInshopViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<YyCusToshopListPojo> data;
    /**
     * Single callback shared by all rows; it stays null until setOnItemViewClickListener is
     * called.
     */
    private OnItemViewClickListener listener;

    public GalnoVexMonitorCusToshopListAdapter(Context context, List<YyCusToshopListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Rows already bound keep their previous click handler. A new listener reaches a row only when
     * that row is bound again, for example after notifyDataSetChanged.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener lis) {
        listener = lis;
    }

    @Override
    @NonNull
    public InvitationInshopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.galnovex_monitor_item_cus_toshop_list, viewGroup, false);
        return new InvitationInshopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationInshopViewHolder holder, final int position) {

        // info is dereferenced directly, so data must be non-null and hold a non-null entry for
        // every position below getItemCount.
        YyCusToshopListPojo info = data.get(position);
        holder.cusname.setText(BL_StringUtil.toShowText(info.getCUSTOMER_NAME()));
        // Gender codes pick the man or woman icon. Any other value hides the icon with GONE, so it
        // takes no space in the row.
        if (BL_StringUtil.toValidString(info.getGENDER()).equals("10021001")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(info.getGENDER()).equals("10021002")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(R.mipmap.library_base_icon_woman);
        } else {
            holder.cussex.setVisibility(View.GONE);
        }
        holder.receptor.setText(BL_StringUtil.toShowText(info.getEMPLOYEE_NAME()));
        //车型
        holder.carinfo.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(info.getBRAND_NAME()), BL_StringUtil.toValidString(info.getSERIES_NAME()),
                BL_StringUtil.toValidString(info.getMODEL_NAME()), BL_StringUtil.toValidString(info.getCONFIG_NAME()),
                BL_StringUtil.getResString(context, R.string.bl_no_data)));
        //手机号
        holder.custel.setText(BL_StringUtil.toShowText(info.getMOBILE_PHONE()));


        // Arrived rows show the actual visit date and hide both delay views, so a row recycled
        // from the not-arrived branch does not keep its notice.
        if (BL_StringUtil.toValidString(info.getIS_TO_STORE()).equals("10041001")) {   //是否到店：是
            holder.inshop_time.setText(BL_StringUtil.toShowText(info.getACTUAL_VISIT_DATE()));
            holder.inshop_time_tips.setText(context.getString(R.string.module_flow_activity_invite_inshop_enter_the_shop_tips));
            holder.delay_layout.setVisibility(View.GONE);
            holder.delayshow.setVisibility(View.GONE);
            // A blank actual visit date leaves the field empty. Otherwise the date is written
            // again with the same toShowText value set above.
            if (BL_StringUtil.isNotBlank(BL_StringUtil.toValidString(info.getACTUAL_VISIT_DATE()))) {
                holder.inshop_time.setText(BL_StringUtil.toShowText(info.getACTUAL_VISIT_DATE()));
            } else {
                holder.inshop_time.setText("");
            }
        } else {  //是否到店：否
            // Not-arrived rows treat INVITATIONS_RESULT as the agreed time. It is shown as text
            // whenever it is non-blank, but it is parsed to a Date only if it matches one of the
            // two patterns.
            holder.inshop_time_tips.setText(context.getString(R.string.module_flow_activity_invite_inshop_time_tips));
            //约定到店时间
            Date invTime = null;
            Date delayDate = null;
            // The hour pattern "yyyy-MM-dd HH时" is tried before the date-only pattern. Text that
            // matches neither leaves invTime null, which later hides the delay notice.
            if (DateUtil.isValidDateString(info.getINVITATIONS_RESULT(), "yyyy-MM-dd HH时")) {
                invTime = DateUtil.parseDate(info.getINVITATIONS_RESULT(), "yyyy-MM-dd HH时");
            } else if (DateUtil.isValidDateString(info.getINVITATIONS_RESULT(), "yyyy-MM-dd")) {
                invTime = DateUtil.parseDate(info.getINVITATIONS_RESULT(), "yyyy-MM-dd");
            }
            if (BL_StringUtil.isNotBlank(BL_StringUtil.toValidString(info.getINVITATIONS_RESULT()))) {
                holder.inshop_time.setText(BL_StringUtil.toShowText(info.getINVITATIONS_RESULT()));
            } else {
                holder.inshop_time.setText("");
            }
            // The delay date is parsed with the same two patterns, tried in the same order. Each
            // value picks its pattern independently, so an hour-precision invitation may be
            // compared with a date-only delay.
            if (DateUtil.isValidDateString(info.getDELAY_DATE(), "yyyy-MM-dd HH时")) {
                delayDate = DateUtil.parseDate(info.getDELAY_DATE(), "yyyy-MM-dd HH时");
            } else if (DateUtil.isValidDateString(info.getDELAY_DATE(), "yyyy-MM-dd")) {
                delayDate = DateUtil.parseDate(info.getDELAY_DATE(), "yyyy-MM-dd");
            }

            // A delay later than the invited time shows the postpone tip and the delayshow icon,
            // and an earlier one shows the advance tip without the icon. Equal times, or either
            // date missing or unparsable, hide the notice. For example, an invitation at hour 10
            // delayed to hour 14 of the same day takes the postpone branch.
            if (null != invTime && null != delayDate && delayDate.getTime() > invTime.getTime()) {//将到店推迟到xxx
                holder.delay_layout.setVisibility(View.VISIBLE);
                holder.delay_date_tips.setText(context.getString(R.string.module_flow_activity_invite_postpone_time_tips));
                holder.delay_date.setText(BL_StringUtil.toShowText(info.getDELAY_DATE()));
                holder.delayshow.setVisibility(View.VISIBLE);
            } else if (null != invTime && null != delayDate && delayDate.getTime() < invTime.getTime()) { //将到店提前到xxx
                holder.delay_layout.setVisibility(View.VISIBLE);
                holder.delay_date_tips.setText(context.getString(R.string.module_flow_activity_invite_advance_time_tips));
                holder.delay_date.setText(BL_StringUtil.toShowText(info.getDELAY_DATE()));
                holder.delayshow.setVisibility(View.GONE);
            } else {
                holder.delay_layout.setVisibility(View.GONE);
                holder.delayshow.setVisibility(View.GONE);
            }
        }

        // Uses the same four exact status strings as the clue list, and both completed states
        // share the green style. Anything else, including a null or blank status, clears the text
        // and background.
        if (BL_StringUtil.isNotBlank(info.getSTATUS()) && info.getSTATUS().equals("正常")) {
            //正常
            holder.statusText.setText(info.getSTATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_blue));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_blue));
        } else if (BL_StringUtil.isNotBlank(info.getSTATUS()) && info.getSTATUS().equals("逾期")) {
            //逾期
            holder.statusText.setText(info.getSTATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_red));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_red));
        } else if (BL_StringUtil.isNotBlank(info.getSTATUS()) && info.getSTATUS().equals("逾期完成")) {
            //逾期完成
            holder.statusText.setText(info.getSTATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_green));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_green));
        } else if (BL_StringUtil.isNotBlank(info.getSTATUS()) && info.getSTATUS().equals("正常完成")) {
            //正常完成
            holder.statusText.setText(info.getSTATUS());
            holder.statusText.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_green));
            holder.statusText.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_green));
        } else {
            holder.statusText.setText("");
            holder.statusText.setBackground(null);
        }

        // The handler is installed only when a listener exists. It reports the position fixed when
        // the row was bound.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, position);
                }
            });
        }
    }

    /**
     * Counts data directly, so data must not be null when the RecyclerView queries the count.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    //客户邀约进店ViewHolder
    public class InvitationInshopViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        ImageView cussex;
        ImageView delayshow;
        TextView cusname;
        TextView custel;
        TextView receptor;
        TextView carinfo;
        TextView inshop_time_tips;
        TextView inshop_time;
        LinearLayout delay_layout;
        TextView delay_date_tips;
        TextView delay_date;
        LinearLayout state_layout;
        TextView statusText;

        /**
         * Resolves every child view once per holder, so onBindViewHolder works only with the
         * cached fields.
         */
        public InvitationInshopViewHolder(View view) {
            super(view);
            this.item_click = (LinearLayout) view.findViewById(R.id.yy_bmp_cus_ictl_item_layout);
            this.cusname = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_cusname);
            this.cussex = (ImageView) view.findViewById(R.id.yy_bmp_cus_ictl_cussex);
            this.delayshow = (ImageView) view.findViewById(R.id.yy_bmp_cus_ictl_delayshow);
            this.custel = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_custel);
            this.receptor = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_receptor);
            this.carinfo = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_carinfo);
            this.inshop_time_tips = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_inshop_date_tips);
            this.inshop_time = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_inshop_date);
            this.delay_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_cus_ictl_delay_layout);
            this.delay_date_tips = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_delay_date_tips);
            this.delay_date = (TextView) view.findViewById(R.id.yy_bmp_cus_ictl_delay_date);
            this.state_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_cus_ictl_state_layout);
            this.statusText = (TextView) view.findViewById(R.id.yy_bmp_monitor_toshop_status);
        }
    }

    /**
     * Click callback that receives the tapped row container and the position captured at bind
     * time.
     */
    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }

}
