/*
 * Shows car records as rows whose extra controls depend on two flags and on each record's isEntry
 * value. setShowDelete toggles a delete icon. setShowWareHouseChoose switches between chooser
 * mode, where records whose isEntry is not "10041001" show a radio area and a warehouse-choose
 * button, and plain mode, where those controls stay hidden. Records whose isEntry equals
 * "10041001" show the status text instead of any chooser in both modes. Every clickable part of a
 * row forwards the same position and its own view to one OnItemViewClickListener, so the listener
 * tells them apart by view id. Three of the four handlers drop rapid repeat taps through
 * ButtonUtils.isFastDoubleClick.
 */
package com.galnovex.baojun.business.business_warehouse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 车辆列表
 * 可设置是否显示删除按钮和仓库选择
 */
public class GalnoVexWhCarOperateAdapter extends RecyclerView.Adapter<GalnoVexWhCarOperateAdapter.GalnoVexWhCarOperateViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller rather than copied. getItemCount reads its size, so it must not be
     * null.
     */
    private List<YyWhCarChoosePojo> data;
    private OnItemViewClickListener listener;//item上控件的监听事件
    /**
     * Hidden by default. The setter does not notify the adapter, so a change only shows on rows
     * bound afterwards, for example after notifyDataSetChanged.
     */
    private boolean showDelete = false;
    /**
     * Hidden by default and, like showDelete, only read during binding. It decides which branch
     * below sets each row's visibilities.
     */
    private boolean showWareHouseChoose = false;

    /**
     * Read only at bind time, so it must be set before the rows are bound for any of their click
     * handlers to be attached.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener clickListener){
        this.listener=clickListener;
    };

    public GalnoVexWhCarOperateAdapter(Context context, List<YyWhCarChoosePojo> data) {
        // 把context和data数据传过来
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowWareHouseChoose(boolean showWareHouseChoose) {
        this.showWareHouseChoose = showWareHouseChoose;
    }

    @NonNull
    @Override
    public GalnoVexWhCarOperateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.galnovex_item_wh_caroperate_list, viewGroup, false);
        return new GalnoVexWhCarOperateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexWhCarOperateViewHolder viewHolder, int position) {
        YyWhCarChoosePojo pojo = data.get(position);

        viewHolder.brand.setText(BL_StringUtil.toShowText(pojo.getBrand()));//品牌
        viewHolder.series.setText(BL_StringUtil.toShowText(pojo.getMarketNaming()));//车系
        viewHolder.model.setText(BL_StringUtil.toShowText(pojo.getPromotionNaming()));//车型
        viewHolder.color.setText(BL_StringUtil.toShowText(pojo.getColor()));//颜色
        viewHolder.vin.setText(BL_StringUtil.toShowText(pojo.getVin()));//车架号
        viewHolder.in_warehouse.setText(BL_StringUtil.toShowText(pojo.getInWarehouseName()));//入库仓库
        viewHolder.out_warehouse.setText(BL_StringUtil.toShowText(pojo.getOutWarehouseName()));//出库仓库

        //是否显示删除按钮
        if(showDelete){
            viewHolder.delete_click.setVisibility(View.VISIBLE);
        }else {
            viewHolder.delete_click.setVisibility(View.GONE);
        }

        //是否显示仓库选择
        if(showWareHouseChoose){
            // A record whose isEntry equals "10041001" shows only the status text. Any other value
            // shows the radio area and the warehouse-choose button and hides the status text.
            if(BL_StringUtil.toValidString(pojo.getIsEntry()).equals("10041001")){
                viewHolder.choose_layout.setVisibility(View.GONE);
                viewHolder.warehouse_choose_click.setVisibility(View.GONE);
                viewHolder.car_status.setVisibility(View.VISIBLE);
            }else{
                viewHolder.choose_layout.setVisibility(View.VISIBLE);
                // The radio state is only refreshed on this branch. On every other branch
                // choose_layout is hidden, so a stale state left in a recycled holder is not
                // visible.
                if(pojo.isChoose()){
                    viewHolder.choose_rb.setChecked(true);
                }else{
                    viewHolder.choose_rb.setChecked(false);
                }
                viewHolder.warehouse_choose_click.setVisibility(View.VISIBLE);
                viewHolder.car_status.setVisibility(View.GONE);
            }

        }else {
            // Without chooser mode the same value still shows the status text. Any other value
            // hides all three views.
            if(BL_StringUtil.toValidString(pojo.getIsEntry()).equals("10041001")){
                viewHolder.choose_layout.setVisibility(View.GONE);
                viewHolder.warehouse_choose_click.setVisibility(View.GONE);
                viewHolder.car_status.setVisibility(View.VISIBLE);
            }else{
                viewHolder.choose_layout.setVisibility(View.GONE);
                viewHolder.warehouse_choose_click.setVisibility(View.GONE);
                viewHolder.car_status.setVisibility(View.GONE);
            }
        }
        // Applied on every branch, so the radio button never toggles itself and its state always
        // comes from isChoose().
        viewHolder.choose_rb.setClickable(false);

        // No handler is attached when the listener is null, and rows bound before
        // setOnItemViewClickListener stay without handlers until they are rebound.
        if(listener!=null){
            viewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a tap that follows too closely on an earlier one, so the listener is
                    // not called twice for one intended click.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position,v);
                }
            });
            viewHolder.delete_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Sends the delete icon view itself, so the listener can tell a delete apart
                    // from a row tap by its id.
                    listener.onClick(position,v);
                }
            });
            viewHolder.warehouse_choose_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(position,v);
                }
            });
            // Unlike the other three handlers, this one has no double-click guard, so every tap on
            // the radio area reaches the listener.
            viewHolder.choose_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position,v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //在这里拿到xml里每个item的控件
    public class GalnoVexWhCarOperateViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        LinearLayout choose_layout;
        RadioButton choose_rb;
        TextView brand;
        TextView series;
        TextView model;
        TextView color;
        TextView vin;
        TextView out_warehouse;
        TextView in_warehouse;
        ImageView delete_click;
        TextView car_status;
        TextView warehouse_choose_click;
        public GalnoVexWhCarOperateViewHolder(@NonNull View itemView) {
            super(itemView);

            // All ids come from galnovex_item_wh_caroperate_list. A missing one leaves its field
            // null, and binding then throws.
            item_click = itemView.findViewById(R.id.yy_bmp_wh_iwcol_item_layout);
            choose_layout = itemView.findViewById(R.id.yy_bmp_wh_iwcol_choose_layout);
            choose_rb = itemView.findViewById(R.id.yy_bmp_wh_iwcol_choose_rb);
            brand = itemView.findViewById(R.id.yy_bmp_wh_iwcol_brand);
            series = itemView.findViewById(R.id.yy_bmp_wh_iwcol_series);
            model = itemView.findViewById(R.id.yy_bmp_wh_iwcol_model);
            color = itemView.findViewById(R.id.yy_bmp_wh_iwcol_color);
            vin = itemView.findViewById(R.id.yy_bmp_wh_iwcol_vin);
            out_warehouse = itemView.findViewById(R.id.yy_bmp_wh_iwcol_outwarehouse);
            in_warehouse = itemView.findViewById(R.id.yy_bmp_wh_iwcol_inwarehouse);
            car_status = itemView.findViewById(R.id.yy_bmp_wh_iwcol_carstatus);
            delete_click = itemView.findViewById(R.id.yy_bmp_wh_iwcol_delete);
            warehouse_choose_click = itemView.findViewById(R.id.yy_bmp_wh_iwcol_warehouse_choose);
        }
    }
}
