/*
 * Renders each YyWhDiaoBoListPojo of a caller-owned list as one galnovex_item_wh_diaobo_list row
 * in a RecyclerView. Three settings shape every bind. showChoose toggles the selection column,
 * isOutOrIn picks whether the out-party or the in-party code and name are shown, and the listener
 * receives taps on the row or on the selection column. None of the setters refresh the list, so
 * callers set them before rows are bound or request a rebind afterwards. The status code decides
 * the label's colour and background and whether the received-count block appears.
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
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexWhDiaoBoListAdapter extends RecyclerView.Adapter<GalnoVexWhDiaoBoListAdapter.GalnoVexWhDiaoBoListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy; getItemCount and bind read it directly, so a change to
     * it needs a notify call on this adapter before the rows show it.
     */
    private List<YyWhDiaoBoListPojo> data;
    /**
     * When false, bind hides the selection column on every row; when true, the radio button
     * mirrors each record's isChoose flag.
     */
    private boolean showChoose = false;
    /**
     * Only the exact value wh_listshow_out switches rows to the out-party labels and values; any
     * other string shows the in-party ones.
     */
    private String isOutOrIn = "wh_listshow_in"; // 默认显示调入列表
    private OnItemViewClickListener listener;

    public GalnoVexWhDiaoBoListAdapter(Context context, List<YyWhDiaoBoListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /* 是否显示选择框 */
    public void setShowChoose(boolean showChoose) {
        // Takes effect only on rows bound after the call, since nothing here asks the RecyclerView
        // to rebind.
        this.showChoose = showChoose;
    }

    /* 列表类型 */
    public void setIsOutOrIn(String isOutOrIn) {
        // Read during bind, so already bound rows keep their current party fields until they are
        // rebound.
        this.isOutOrIn = isOutOrIn;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        // Rows attach click handlers only when a listener is present at bind time, so a listener
        // set later reaches only rows bound afterwards.
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexWhDiaoBoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches item views itself.
        View v = inflater.inflate(R.layout.galnovex_item_wh_diaobo_list, parent, false);
        return new GalnoVexWhDiaoBoListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexWhDiaoBoListViewHolder holder, int position) {
        YyWhDiaoBoListPojo pojo = data.get(position);
        // 选择框
        if (showChoose && pojo.isChoose()) {
            // Both selection branches make the column visible and set the checked state
            // explicitly, because a recycled holder keeps whatever state the last bound record
            // left on it.
            holder.choose_layout.setVisibility(View.VISIBLE);
            holder.choose_rb.setVisibility(View.VISIBLE);
            holder.choose_rb.setChecked(true);
        } else if (showChoose && !pojo.isChoose()) {
            holder.choose_layout.setVisibility(View.VISIBLE);
            holder.choose_rb.setVisibility(View.VISIBLE);
            holder.choose_rb.setChecked(false);
        } else {
            // With showChoose off, both views are hidden and the checked state is left as it was,
            // since it cannot be seen.
            holder.choose_layout.setVisibility(View.GONE);
            holder.choose_rb.setVisibility(View.GONE);
        }
        // 单据状态
        holder.bill_status.setText(YY_SqlLiteUtil.getTcNameByCode(context, BL_StringUtil.toValidString(pojo.getApplyStatus()))); // 状态名称
        // Status codes 14301011 and 14301006 show the received-count block, while 14301002,
        // 14301009 and any other valid code hide it; each of these branches also sets the
        // allocation block visible again for recycled holders.
        if (!BL_StringUtil.isValidString(pojo.getApplyStatus())) {
            holder.bill_status.setVisibility(View.GONE); // 异常状态
        } else if (pojo.getApplyStatus().equals("14301002")) {
            // 14301002 and 14301009 share the same style, dark gray text on the smallgray
            // background.
            holder.allocation_layout.setVisibility(View.VISIBLE);
            holder.receive_layout.setVisibility(View.GONE);
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_dark_gray));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_smallgray));
        } else if (pojo.getApplyStatus().equals("14301009")) {
            holder.allocation_layout.setVisibility(View.VISIBLE);
            holder.receive_layout.setVisibility(View.GONE);
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_dark_gray));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_smallgray));
        } else if (pojo.getApplyStatus().equals("14301011")) {
            // 14301011 gets the yellow style and reveals receive_layout next to the allocation
            // block.
            holder.allocation_layout.setVisibility(View.VISIBLE);
            holder.receive_layout.setVisibility(View.VISIBLE);
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_yellow));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_yellow)); // 黄色
        } else if (pojo.getApplyStatus().equals("14301006")) {
            // Same visible blocks as 14301011, but in the blue style.
            holder.allocation_layout.setVisibility(View.VISIBLE);
            holder.receive_layout.setVisibility(View.VISIBLE);
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_blue));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_blue)); // 蓝色
        } else {
            // Any other valid code falls back to dark gray text on the darkgray background, unlike
            // the smallgray one used for 14301002 and 14301009.
            holder.allocation_layout.setVisibility(View.VISIBLE);
            holder.receive_layout.setVisibility(View.GONE);
            holder.bill_status.setVisibility(View.VISIBLE);
            holder.bill_status.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_bg_dark_gray));
            holder.bill_status.setBackground(BL_DrawableUtil.getResDrawable(context, R.drawable.bl_radius_white_darkgray));
        }
        // 调拨方
        if (BL_StringUtil.toValidString(isOutOrIn).equals("wh_listshow_out")) { // 调拨方
            holder.input_party_code_tips.setText(R.string.yy_bmp_wh_db_tuneout_code_tips); // 调出方编码
            holder.input_party_code.setText(BL_StringUtil.toShowText(pojo.getOutDealerCode()));
            holder.input_party_tips.setText(R.string.yy_bmp_wh_db_tuneout_tips); // 调出方
            holder.input_party.setText(BL_StringUtil.toShowText(pojo.getOutDealerName()));
        } else {
            holder.input_party_code_tips.setText(R.string.yy_bmp_wh_db_tunein_code_tips); // 调入方编码
            holder.input_party_code.setText(BL_StringUtil.toShowText(pojo.getInDealerCode()));
            holder.input_party_tips.setText(R.string.yy_bmp_wh_db_tunein_tips); // 调入方
            holder.input_party.setText(BL_StringUtil.toShowText(pojo.getInDealerName()));
        }
        // 调拨单号
        holder.bill_no.setText(BL_StringUtil.toShowText(pojo.getApplyNo()));
        // Concatenating with an empty string turns the count into text before toShowText formats
        // it; the received count below is handled the same way.
        holder.allocation_num.setText(BL_StringUtil.toShowText(pojo.getCarCount() + ""));
        // 入库
        holder.receive_num.setText(BL_StringUtil.toShowText(pojo.getEntryCarCount() + ""));
        // 申请时间
        holder.apply_time.setText(BL_StringUtil.toShowText(pojo.getApplyDate()));
        // 点击监听
        holder.choose_rb.setClickable(false); // 单选框不接收点击
        // The radio button is made non-clickable so that taps fall to choose_layout, and the
        // listener receives the clicked view, which lets the caller tell a row tap from a
        // selection tap.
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
            // The selection column forwards every tap to the same listener, with choose_layout as
            // the view.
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
     * Caches the row's child views once per inflated layout so that bind does not repeat
     * findViewById.
     */
    public class GalnoVexWhDiaoBoListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        LinearLayout choose_layout;
        RadioButton choose_rb;
        TextView input_party_code_tips;
        TextView input_party_code;
        TextView input_party_tips;
        TextView input_party;
        TextView bill_status;
        TextView bill_no;
        LinearLayout allocation_layout;
        TextView allocation_num;
        LinearLayout receive_layout;
        TextView receive_num;
        TextView apply_time;

        /**
         * Every id must exist in galnovex_item_wh_diaobo_list. A missing one leaves its field null,
         * and bind then fails on that field.
         */
        public GalnoVexWhDiaoBoListViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_item_layout);
            choose_layout = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_choose_layout);
            choose_rb = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_choose_rb);
            input_party_code_tips = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_input_party_code_tips);
            input_party_code = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_input_party_code);
            input_party_tips = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_input_party_tips);
            input_party = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_input_party);
            bill_status = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_bill_status);
            bill_no = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_bill_no);
            allocation_layout = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_allocation_layout);
            allocation_num = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_allocation_num);
            receive_layout = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_receive_layout);
            receive_num = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_receive_num);
            apply_time = itemView.findViewById(R.id.yy_bmp_wh_iwdbl_apply_time);

        }
    }
}
