/*
 * Shows a list of selectable vehicle entries, each wrapped in a YybjChoosePojo that carries a
 * chosen flag. Each row has a radio button reflecting that flag, plus the VIN, hold time,
 * warehouse name, ship date and store date. The radio button is made unclickable, so taps go to
 * the row, whose handler passes the position and view to the listener. The adapter only reads the
 * flag, so changing the choice and rebinding are left to the caller.
 */
package com.galnovex.baojun.business.business_order.adapter;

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
import com.galnovex.baojun.appbasis.network.bean.YyOrderEquippedcarListPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexOrderEquippedcarListAdapter extends RecyclerView.Adapter<GalnoVexOrderEquippedcarListAdapter.GalnoVexOrderEquippedcarListViewHolder> {
    private Context context;
    /**
     * isChoose on each wrapper drives the radio state, and getPojo supplies the shown fields.
     * getPojo must not return null, since every text field is read through it.
     */
    private List<YybjChoosePojo<YyOrderEquippedcarListPojo>> data;
    private LayoutInflater inflater;
    private OnItemViewClickListener listener;

    public GalnoVexOrderEquippedcarListAdapter(Context context, List<YybjChoosePojo<YyOrderEquippedcarListPojo>> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public class GalnoVexOrderEquippedcarListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        RadioButton ischoose;
        TextView vin, day, dealer, shipdate_time, storeat_time;

        public GalnoVexOrderEquippedcarListViewHolder(View view) {
            super(view);
            item_click = view.findViewById(R.id.yy_bmp_order_equippedcar_item_layout);
            ischoose = view.findViewById(R.id.yy_bmp_order_equippedcar_choose);
            vin = view.findViewById(R.id.yy_bmp_order_equippedcar_vin);
            day = view.findViewById(R.id.yy_bmp_order_equippedcar_day);
            dealer = view.findViewById(R.id.yy_bmp_order_equippedcar_dealer);
            shipdate_time = view.findViewById(R.id.yy_bmp_order_equippedcar_shipdate_time);
            storeat_time = view.findViewById(R.id.yy_bmp_order_equippedcar_storeat_time);
        }
    }

    @NonNull
    @Override
    public GalnoVexOrderEquippedcarListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.galnovex_item_order_equippedcar_list, viewGroup, false);
        return new GalnoVexOrderEquippedcarListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderEquippedcarListViewHolder coupontageListViewHolder, int position) {
        YybjChoosePojo<YyOrderEquippedcarListPojo> pojo = data.get(position);

        // Both branches set the state because a recycled row would otherwise keep the previous
        // item's check.
        if (pojo.isChoose()) {
            coupontageListViewHolder.ischoose.setChecked(true);
        } else {
            coupontageListViewHolder.ischoose.setChecked(false);
        }
        // With clicking turned off, the radio's check changes only when the wrapper's flag changes
        // and the row is bound again.
        coupontageListViewHolder.ischoose.setClickable(false);

        coupontageListViewHolder.vin.setText(BL_StringUtil.toShowText(pojo.getPojo().getVin()));
        coupontageListViewHolder.day.setText(BL_StringUtil.toShowText(pojo.getPojo().getHoldime()));
        coupontageListViewHolder.dealer.setText(BL_StringUtil.toShowText(pojo.getPojo().getWarehouseName()));
        coupontageListViewHolder.shipdate_time.setText(BL_StringUtil.toShowText(pojo.getPojo().getShipDate()));
        coupontageListViewHolder.storeat_time.setText(BL_StringUtil.toShowText(pojo.getPojo().getStoreAt()));

        // No fast-double-click check is made here, so each rapid tap reaches the listener.
        if (listener != null) {
            coupontageListViewHolder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
