/*
 * Shows a selectable list of dealer entries as galnovex_item_wh_tunechoose_list rows. Each entry
 * is a YyWhTuneChoosePojo wrapped in a YybjChoosePojo that carries its chosen flag. Bind copies
 * the flag into a non-clickable radio button and the dealer code and name into text views. A row
 * tap goes to the listener with its position, and any change of selection has to be made in the
 * list by the caller and then rebound.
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
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexWhTuneChooseAdapter extends RecyclerView.Adapter<GalnoVexWhTuneChooseAdapter.GalnoVexWhTuneChooseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each wrapper's isChoose flag drives the radio button and its getPojo supplies the shown code
     * and name; the list is held as given, not copied.
     */
    private List<YybjChoosePojo<YyWhTuneChoosePojo>> data;
    private OnItemViewClickListener listener;

    public GalnoVexWhTuneChooseAdapter(Context context, List<YybjChoosePojo<YyWhTuneChoosePojo>> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexWhTuneChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.galnovex_item_wh_tunechoose_list, parent, false);
        return new GalnoVexWhTuneChooseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexWhTuneChooseViewHolder holder, int position) {
        YybjChoosePojo<YyWhTuneChoosePojo> pojo = data.get(position);
        // Both states are set explicitly because a recycled holder keeps the previous record's
        // check.
        if (pojo.isChoose()) {
            holder.ischoose.setChecked(true);
        } else {
            holder.ischoose.setChecked(false);
        }
        // Non-clickable, so a tap on the radio button cannot toggle it; the checked state changes
        // only through the data and a rebind.
        holder.ischoose.setClickable(false);
        holder.dealercode.setText(BL_StringUtil.toShowText(pojo.getPojo().getDealerCode()));
        holder.dealername.setText(BL_StringUtil.toShowText(pojo.getPojo().getDealerName()));
        // 点击事件
        if (listener != null) {
            // There is no double-tap guard here, so each tap on the row reaches the listener.
            holder.item_click.setOnClickListener(new View.OnClickListener() {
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

    public class GalnoVexWhTuneChooseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        RadioButton ischoose;
        TextView dealercode;
        TextView dealername;

        public GalnoVexWhTuneChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_wh_iwtcl_item_layout);
            ischoose = itemView.findViewById(R.id.yy_bmp_wh_iwtcl_choose);
            dealercode = itemView.findViewById(R.id.yy_bmp_wh_iwtcl_dealercode);
            dealername = itemView.findViewById(R.id.yy_bmp_wh_iwtcl_dealername);

        }
    }
}
