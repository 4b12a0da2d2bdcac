/*
 * Binds a list of store-visit invitation records to rows through a plain RecyclerView.Adapter and
 * its inner ViewHolder. Each row shows customer, gender icon, receptionist, car and phone, then
 * branches on the visited flag. A visited row shows the done label and the actual visit time. A
 * pending row shows the invitation time, buttons that depend on role and owner, and a delay line
 * when the delay date differs from the invitation date. Click handlers are attached during binding
 * only when a listener exists, so the owner must call setOnItemViewClickListener before rows are
 * bound; every handler reports the row position and the tapped view.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCusToshopListPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.Date;
import java.util.List;

/**
 * ClassName: GalnoVexCusToshopListAdapter
 * <p>
 * Description: 邀约到店适配器
 */

public class GalnoVexCusToshopListAdapter extends RecyclerView.Adapter<GalnoVexCusToshopListAdapter.InvitationInshopViewHolder> {

    /**
     * The caller's list, read directly by position and size; changes to it appear only after the
     * caller notifies the adapter.
     */
    private List<YyCusToshopListPojo> data;
    private LayoutInflater inflater;
    private Context context;

    public GalnoVexCusToshopListAdapter(Context context, List<YyCusToshopListPojo> data) {
        this.context = context;
        // The inflater is built once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private OnItemViewClickListener listener;

    /**
     * Rows already bound keep their handlers; a listener set later is attached only to rows bound
     * after the call.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public InvitationInshopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, since RecyclerView attaches the row
        // itself.
        View itemView = inflater.inflate(R.layout.galnovex_item_cus_toshop_list, viewGroup, false);
        return new InvitationInshopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationInshopViewHolder holder, int position) {
        // Visibility is set in both branches below because holders are recycled and would
        // otherwise keep another record's state.
        YyCusToshopListPojo pojo = data.get(position);
        holder.cusname.setText(BL_StringUtil.toShowText(pojo.getCUSTOMER_NAME()));

        //性别
        if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021001")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(
                    R.mipmap.library_icon_man);
        } else if (BL_StringUtil.toValidString(pojo.getGENDER()).equals("10021002")) {
            holder.cussex.setVisibility(View.VISIBLE);
            holder.cussex.setImageResource(
                    R.mipmap.library_base_icon_woman);
        } else {
            holder.cussex.setVisibility(View.GONE);
        }
        //接待人员
        holder.receptor.setText(BL_StringUtil.toShowText(pojo.getEMPLOYEE_NAME()));
        //车型信息
        holder.carinfo.setText(YY_AppUtil.spliceCarinfo(
                BL_StringUtil.toValidString(pojo.getBRAND_NAME()),
                BL_StringUtil.toValidString(pojo.getSERIES_NAME()),
                BL_StringUtil.toValidString(pojo.getMODEL_NAME()),
                BL_StringUtil.toValidString(pojo.getCONFIG_NAME()),
                BL_StringUtil.getResString(context, R.string.bl_no_data)));
        //联系电话
        holder.custel.setText(BL_StringUtil.toShowText(pojo.getMOBILE_PHONE()));

        // Only the one visited-status code compared here selects the visited layout; any other
        // value, including empty, is treated as not yet visited.
        if (BL_StringUtil.toValidString(pojo.getIS_TO_STORE()).equals("10041001")) {
            //已到店
            holder.inshop_done.setVisibility(View.VISIBLE);
            // A visited row hides the change-time, assign and cancel buttons and the delay line,
            // whatever the role or owner.
            holder.date_update.setVisibility(View.GONE);
            holder.assign.setVisibility(View.GONE);
            holder.cancle.setVisibility(View.GONE);
            holder.delay_layout.setVisibility(View.GONE);
            holder.delayshow.setVisibility(View.GONE);
            //客户到店时间
            holder.inshop_time.setText(BL_StringUtil.toShowText(pojo.getACTUAL_VISIT_DATE()));
            holder.inshop_time_tips.setText(context.getString(R.string.module_flow_activity_invite_inshop_enter_the_shop_tips));
            // A blank visit time leaves the time field empty instead of passing it to toShowText.
            if (BL_StringUtil.isNotBlank(BL_StringUtil.toValidString(pojo.getACTUAL_VISIT_DATE())))
                holder.inshop_time.setText(BL_StringUtil.toShowText(pojo.getACTUAL_VISIT_DATE()));
            else
                holder.inshop_time.setText("");
        } else {
            //未到店，按钮显示
            holder.inshop_done.setVisibility(View.GONE);
            // The change-time button shows on every pending row; assign and cancel depend on role
            // and owner below.
            holder.date_update.setVisibility(View.VISIBLE);

            // The role comes from saved preferences under approle, and only the two role codes
            // compared here see the assign button.
            String app_role = BL_SpUtil.getString(context, "approle");
            if (app_role.equals("10061024") || app_role.equals("10061026")) {
                holder.assign.setVisibility(View.VISIBLE);
            } else {
                holder.assign.setVisibility(View.GONE);
            }
            holder.inshop_time_tips.setText(context.getString(R.string.module_flow_activity_invite_inshop_time_tips));
            // Cancel shows only when the saved employee_no equals the record's PUT_FILE, so only
            // that employee gets the cancel button on this row.
            if (BL_SpUtil.getString(context, "employee_no")
                    .equals(BL_StringUtil.toValidString(pojo.getPUT_FILE()))) {
                holder.cancle.setVisibility(View.VISIBLE);
            } else {
                holder.cancle.setVisibility(View.GONE);
            }
            // Both dates are tried with the hour pattern first and the plain date pattern second.
            // A value fitting neither stays null, which later hides the delay line.
            Date inshop_date = null;
            if (DateUtil.isValidDateString(pojo.getINVITATIONS_RESULT(), "yyyy-MM-dd HH时")) {
                inshop_date = DateUtil.parseDate(pojo.getINVITATIONS_RESULT(), "yyyy-MM-dd HH时");
            } else if (DateUtil.isValidDateString(pojo.getINVITATIONS_RESULT(), "yyyy-MM-dd")) {
                inshop_date = DateUtil.parseDate(pojo.getINVITATIONS_RESULT(), "yyyy-MM-dd");
            }
            Date delay_date = null;
            if (DateUtil.isValidDateString(pojo.getDELAY_DATE(), "yyyy-MM-dd HH时")) {
                delay_date = DateUtil.parseDate(pojo.getDELAY_DATE(), "yyyy-MM-dd HH时");
            } else if (DateUtil.isValidDateString(pojo.getDELAY_DATE(), "yyyy-MM-dd")) {
                delay_date = DateUtil.parseDate(pojo.getDELAY_DATE(), "yyyy-MM-dd");
            }
            if (BL_StringUtil.isNotBlank(BL_StringUtil.toValidString(pojo.getINVITATIONS_RESULT())))
                holder.inshop_time.setText(BL_StringUtil.toShowText(pojo.getINVITATIONS_RESULT()));
            else
                holder.inshop_time.setText("");
            // A delay later than the invitation shows as postponed with the delay badge, and an
            // earlier one as advanced without the badge. Equal times or a missing date hide both.
            // For example, an invitation at 10时 with a delay at 14时 the same day counts as
            // postponed.
            if (inshop_date != null && delay_date != null && delay_date.getTime() > inshop_date.getTime()) {
                holder.delay_layout.setVisibility(View.VISIBLE);
                holder.delay_date_tips.setText(context.getString(R.string.module_flow_activity_invite_postpone_time_tips));
                // The delay field shows the raw delay string, not the parsed value.
                holder.delay_date.setText(BL_StringUtil.toShowText(pojo.getDELAY_DATE()));
                holder.delayshow.setVisibility(View.VISIBLE);
            } else if (inshop_date != null && delay_date != null && delay_date.getTime() < inshop_date.getTime()) {
                holder.delay_layout.setVisibility(View.VISIBLE);
                holder.delay_date_tips.setText(context.getString(R.string.module_flow_activity_invite_advance_time_tips));
                holder.delay_date.setText(BL_StringUtil.toShowText(pojo.getDELAY_DATE()));
                holder.delayshow.setVisibility(View.GONE);
            } else {
                holder.delay_layout.setVisibility(View.GONE);
                holder.delayshow.setVisibility(View.GONE);
            }
        }
        // The time view is stored on the change-time button under the layout id, which serves as a
        // resource key. A click handler given only the button can then reach the time text.
        holder.date_update.setTag(R.layout.galnovex_item_cus_toshop_list, holder.inshop_time);

        // Each handler drops taps that ButtonUtils counts as too fast and passes the position
        // captured at bind time together with the tapped view.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            // Same guard and callback; the view passed to the listener is the change-time button
            // itself.
            holder.date_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            // Same guard and callback for the assign button, even while it is hidden.
            holder.assign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            // Same guard and callback for the cancel button.
            holder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return data.size();
    }

    /**
     * Holds child views looked up once per inflated row, so binding does not repeat findViewById.
     */
    public class InvitationInshopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;    //item
        TextView cusname;           //客户姓名
        ImageView cussex;           //客户性别
        ImageView delayshow;        //延期标签
        TextView custel;            //客户电话
        TextView receptor;          //接待人
        TextView inshop_time_tips;  //上门时间tips
        TextView inshop_time;       //上门时间
        LinearLayout delay_layout;  //延期布局
        TextView delay_date_tips;   //延期时间tips
        TextView delay_date;        //延期时间
        TextView carinfo;           //车型信息
        LinearLayout state_layout;  //状态布局
        TextView inshop_done;       //已到店
        TextView date_update;       //修改上门时间
        TextView assign;            //分配
        TextView cancle;            //取消邀约


        /**
         * Every id must exist in the inflated row layout, and each cast assumes the widget type
         * declared for its field.
         */
        public InvitationInshopViewHolder(View itemView) {
            super(itemView);

            item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_cus_ictl_item_layout);
            cusname = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_cusname);
            cussex = (ImageView) itemView.findViewById(R.id.yy_bmp_cus_ictl_cussex);
            delayshow = (ImageView) itemView.findViewById(R.id.yy_bmp_cus_ictl_delayshow);
            custel = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_custel);
            receptor = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_receptor);
            inshop_time_tips = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_inshop_date_tips);
            inshop_time = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_inshop_date);
            delay_layout = (LinearLayout) itemView.findViewById(R.id.yy_bmp_cus_ictl_delay_layout);
            delay_date_tips = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_delay_date_tips);
            delay_date = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_delay_date);
            carinfo = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_carinfo);
            state_layout = (LinearLayout) itemView.findViewById(R.id.yy_bmp_cus_ictl_state_layout);
            inshop_done = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_state_done);
            date_update = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_state_update);
            assign = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_assign);
            cancle = (TextView) itemView.findViewById(R.id.yy_bmp_cus_ictl_cancle);
        }
    }
}
