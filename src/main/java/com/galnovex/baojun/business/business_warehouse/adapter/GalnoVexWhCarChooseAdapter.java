/*
 * Turns a list of wrapper items, each pairing a car record with a chosen flag, into rows of a
 * RecyclerView. onBindViewHolder checks the row's radio button from the flag and fills in brand,
 * series, model, colour, VIN and warehouse. The radio button cannot be clicked, so its state only
 * follows the flag, while taps on the row go to the listener with the row position. The list is
 * held by reference, so changes the caller makes to it appear once the adapter is notified and
 * rebinds.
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
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 车辆选择列表
 */
public class GalnoVexWhCarChooseAdapter extends RecyclerView.Adapter<GalnoVexWhCarChooseAdapter.GalnoVexWhCarChooseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller rather than copied. getItemCount reads its size, so it must not be
     * null.
     */
    private List<YybjChoosePojo<YyWhCarChoosePojo>> data;
    private OnItemViewClickListener listener;//item上控件的监听事件


    /**
     * Applied only at bind time. Rows bound before this call get no click handler until they are
     * bound again.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener clickListener){
        this.listener=clickListener;
    };

    public GalnoVexWhCarChooseAdapter(Context context, List<YybjChoosePojo<YyWhCarChoosePojo>> data) {
        // 把context和data数据传过来
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public GalnoVexWhCarChooseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.galnovex_item_wh_carchoose_list, viewGroup, false);
        return new GalnoVexWhCarChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexWhCarChooseViewHolder viewHolder, int position) {
        // The inner record returned by getPojo() is dereferenced for every text field, so an entry
        // whose inner record is null throws here.
        YybjChoosePojo<YyWhCarChoosePojo> pojo = data.get(position);

        // Set on both branches, because a recycled holder may still carry the checked state of the
        // row it showed before.
        if(pojo.isChoose()){
            viewHolder.ischoose.setChecked(true);
        }else{
            viewHolder.ischoose.setChecked(false);
        }
        // Making the radio button unclickable keeps its checked state tied to isChoose(). A
        // selection only changes when the listener updates the flag and the row is rebound.
        viewHolder.ischoose.setClickable(false);

        viewHolder.brand.setText(BL_StringUtil.toShowText(pojo.getPojo().getBrand()));//品牌
        viewHolder.series.setText(BL_StringUtil.toShowText(pojo.getPojo().getMarketNaming()));//车系
        viewHolder.model.setText(BL_StringUtil.toShowText(pojo.getPojo().getPromotionNaming()));//车型
        viewHolder.color.setText(BL_StringUtil.toShowText(pojo.getPojo().getColor()));//颜色
        viewHolder.vin.setText(BL_StringUtil.toShowText(pojo.getPojo().getVin()));//车架号
        viewHolder.warehouse.setText(BL_StringUtil.toShowText(pojo.getPojo().getWarehouseName()));//所在仓库

        // The position is captured at bind time and passed unchanged to the listener, together
        // with the clicked row layout.
        if(listener!=null){
            viewHolder.item_click.setOnClickListener(new View.OnClickListener() {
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
    public class GalnoVexWhCarChooseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        RadioButton ischoose;
        TextView brand;
        TextView series;
        TextView model;
        TextView color;
        TextView vin;
        TextView warehouse;
        public GalnoVexWhCarChooseViewHolder(@NonNull View itemView) {
            super(itemView);

            // All ids come from galnovex_item_wh_carchoose_list. A missing one leaves its field
            // null, and binding then throws.
            item_click = itemView.findViewById(R.id.yy_bmp_wh_iwccl_item_layout);
            ischoose = itemView.findViewById(R.id.yy_bmp_wh_iwccl_choose);
            brand = itemView.findViewById(R.id.yy_bmp_wh_iwccl_brand);
            series = itemView.findViewById(R.id.yy_bmp_wh_iwccl_series);
            model = itemView.findViewById(R.id.yy_bmp_wh_iwccl_model);
            color = itemView.findViewById(R.id.yy_bmp_wh_iwccl_color);
            vin = itemView.findViewById(R.id.yy_bmp_wh_iwccl_vin);
            warehouse = itemView.findViewById(R.id.yy_bmp_wh_iwccl_warehouse);
        }
    }
}
