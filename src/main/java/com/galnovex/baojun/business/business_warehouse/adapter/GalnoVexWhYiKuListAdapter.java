/*
 * Renders each YyWhYiKuListPojo of a caller-owned list as one galnovex_item_wh_yiku_list row, with
 * an out/in party switch and click handling but no selection mode. Bind always hides the selection
 * column, colours the status label by its code, and fills in the bill number, vin and apply date.
 * isOutOrIn and the listener are read only at bind time, so they must be set before rows are bound
 * or be followed by a rebind.
 */
package com.galnovex.baojun.business.business_warehouse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexWhYiKuListAdapter extends RecyclerView.Adapter<GalnoVexWhYiKuListAdapter.GalnoVexWhYiKuListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy; the item count and bind read it directly, so a change
     * to it needs a notify call on this adapter.
     */
    private List<YyWhYiKuListPojo> data;
    /**
     * Only wh_listshow_out switches rows to the out-party labels and values; the default and any
     * other string show the in-party ones.
     */
    private String isOutOrIn = "wh_listshow_in"; // 默认显示调入列表
    private OnItemViewClickListener listener;

    public GalnoVexWhYiKuListAdapter(Context context, List<YyWhYiKuListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /* 列表类型 */
    public void setIsOutOrIn(String isOutOrIn) {
        // No rebind is requested here, so already bound rows keep their current party fields until
        // they are rebound.
        this.isOutOrIn = isOutOrIn;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        // Handlers are attached during bind only while a listener is set, so a listener set later
        // reaches only rows bound afterwards.
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexWhYiKuListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches item views itself.
        View v = inflater.inflate(R.layout.galnovex_item_wh_yiku_list, parent, false);
        return new GalnoVexWhYiKuListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexWhYiKuListViewHolder holder, int position) {
        YyWhYiKuListPojo pojo = data.get(position);
        // 选择框
        holder.choose_layout.setVisibility(View.GONE);
        // This list has no selection mode, so both selection views are hidden on every bind,
        // whatever the record holds.
        holder.choose_rb.setVisibility(View.GONE);
        // 单据状态
        holder.bill_status.setText(YY_SqlLiteUtil.getTcNameByCode(context, BL_StringUtil.toValidString(pojo.getApplyStatus()))); // 状态名称
        // 14311001 is styled dark gray on smallgray, 14311002 and 14311003 yellow, 14311004 blue,
        // and any other valid code dark gray on darkgray; unlike the DiaoBo list, no layout blocks
        // depend on the status.
        if (!BL_StringUtil.isValidString(pojo.getApplyStatus())) {
            holder.bill_status.setVisibility(View.GONE); // 异常状态
        } else if (pojo.getApplyStatus().equals("14311001")) {
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_dark_gray));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_smallgray));
        } else if (pojo.getApplyStatus().equals("14311002")) {
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_yellow));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_yellow));
        } else if (pojo.getApplyStatus().equals("14311003")) {
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_yellow));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_yellow)); // 黄色
        } else if (pojo.getApplyStatus().equals("14311004")) {
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_blue));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_blue)); // 蓝色
        } else {
            // Fallback style for a valid code that none of the branches above matched.
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_dark_gray));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_darkgray));
        }
        // 调拨方
        if (BL_StringUtil.toValidString(isOutOrIn).equals("wh_listshow_out")) { // 调拨方
            // The out-party string resources used here differ from those of the DiaoBo list, while
            // the record fields read are the same out-dealer code and name.
            holder.input_party_code_tips.setText(R.string.yy_bmp_wh_yk_tuneout_code_tips); // 调出方编码
            holder.input_party_code.setText(BL_StringUtil.toShowText(pojo.getOutDealerCode()));
            holder.input_party_tips.setText(R.string.yy_bmp_wh_yk_tuneout_tips); // 调出方
            holder.input_party.setText(BL_StringUtil.toShowText(pojo.getOutDealerName()));
        } else {
            holder.input_party_code_tips.setText(R.string.yy_bmp_wh_yk_tunein_code_tips); // 调入方编码
            holder.input_party_code.setText(BL_StringUtil.toShowText(pojo.getInDealerCode()));
            holder.input_party_tips.setText(R.string.yy_bmp_wh_yk_tunein_tips); // 调入方
            holder.input_party.setText(BL_StringUtil.toShowText(pojo.getInDealerName()));
        }
        holder.bill_no.setText(BL_StringUtil.toShowText(pojo.getMoApplyNo())); // 移库单号
        // The vin is shown as the record holds it, formatted only by toShowText, with no lookup.
        holder.vin.setText(BL_StringUtil.toShowText(pojo.getVin()));
        holder.apply_time.setText(BL_StringUtil.toShowText(pojo.getApplyDate())); // 申请时间
        // 点击监听
        if (listener != null) {
            // Row taps pass through isFastDoubleClick first and are dropped whenever it reports a
            // repeat.
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止重复点击
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position, v);
                }
            });
            holder.choose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 备注：这里不做防重复点击事件处理
                    listener.onClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's child views, looked up once when the layout is inflated, so that bind does
     * not repeat findViewById.
     */
    public class GalnoVexWhYiKuListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        LinearLayout choose_layout;
        RadioButton choose_rb;
        TextView input_party_code_tips;
        TextView input_party_code;
        TextView input_party_tips;
        TextView input_party;
        TextView bill_status;
        TextView bill_no;
        TextView vin;
        TextView apply_time;

        /**
         * Every id must exist in galnovex_item_wh_yiku_list. A missing one leaves its field null,
         * and bind then fails on it.
         */
        public GalnoVexWhYiKuListViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.yy_bmp_wh_iwykl_item_layout);
            choose_layout = itemView.findViewById(R.id.yy_bmp_wh_iwykl_choose_layout);
            choose_rb = itemView.findViewById(R.id.yy_bmp_wh_iwykl_choose_rb);
            input_party_code_tips = itemView.findViewById(R.id.yy_bmp_wh_iwykl_input_party_code_tips);
            input_party_code = itemView.findViewById(R.id.yy_bmp_wh_iwykl_input_party_code);
            input_party_tips = itemView.findViewById(R.id.yy_bmp_wh_iwykl_input_party_tips);
            input_party = itemView.findViewById(R.id.yy_bmp_wh_iwykl_input_party);
            bill_status = itemView.findViewById(R.id.yy_bmp_wh_iwykl_bill_status);
            bill_no = itemView.findViewById(R.id.yy_bmp_wh_iwykl_bill_no);
            vin = itemView.findViewById(R.id.yy_bmp_wh_iwykl_vin);
            apply_time = itemView.findViewById(R.id.yy_bmp_wh_iwykl_apply_time);

        }
    }
}
