/*
 * Binds car VIN records into RecyclerView rows, each showing vin, hold time, warehouse name, vsn,
 * ship date and store date text. A tap on a row's layout reports that row's position and the
 * clicked view to the listener set through setOnItemViewClickListener. The adapter reads the list
 * it was given directly, so a caller that changes that list must notify the adapter for the rows
 * to follow.
 */
package com.galnovex.baojun.business.acommon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyCarVinInfoListPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexCarVinInfoListAdapter extends RecyclerView.Adapter<GalnoVexCarVinInfoListAdapter.GalnoVexCarVinInfoListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it on each call.
     */
    private List<YyCarVinInfoListPojo> data;

    public GalnoVexCarVinInfoListAdapter(Context context, List<YyCarVinInfoListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Optional; while it is null this adapter attaches no row click handler.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexCarVinInfoListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemview = inflater.inflate(R.layout.galnovex_item_car_vininfo_list, viewGroup, false);
        return new GalnoVexCarVinInfoListViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexCarVinInfoListViewHolder holder, int position) {
        final YyCarVinInfoListPojo item = data.get(position);
        // Every field passes through BL_StringUtil.toShowText before it is set on its TextView.
        holder.vin.setText(BL_StringUtil.toShowText(item.getVin()));
        holder.day.setText(BL_StringUtil.toShowText(item.getHoldime()));
        holder.dealer.setText(BL_StringUtil.toShowText(item.getWarehouseName()));
        holder.vsn.setText(BL_StringUtil.toShowText(item.getVsn()));
        holder.shipdate_time.setText(BL_StringUtil.toShowText(item.getShipDate()));
        holder.storeat_time.setText(BL_StringUtil.toShowText(item.getStoreAt()));

        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    listener.onClick(position, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text.
     */
    public class GalnoVexCarVinInfoListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView vin, day, dealer, vsn, shipdate_time, storeat_time;

        public GalnoVexCarVinInfoListViewHolder(View itemView) {
            super(itemView);
            this.item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_icvil_item_layout);
            this.vin = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_vin);
            this.day = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_day);
            this.dealer = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_dealer);
            this.vsn = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_vsn);
            this.shipdate_time = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_shipdate_time);
            this.storeat_time = (TextView) itemView.findViewById(R.id.yy_bmp_icvil_storeat_time);
        }
    }

}
