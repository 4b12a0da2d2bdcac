/*
 * Lists consultants wrapped in YybjChoosePojo as rows with a text and a radio button whose checked
 * state comes from isChoose. The radio button cannot be clicked itself, so a row tap reaches the
 * row layout and is reported as a position to the listener set through setOnItemViewClickListener.
 * The shown check changes only when isChoose is changed in the list and the row is bound again.
 */
package com.galnovex.baojun.business.acommon.adapter;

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
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexConsultantChooseAdapter extends RecyclerView.Adapter<GalnoVexConsultantChooseAdapter.GalnoVexConsultantChooseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes to isChoose in this list appear after the adapter is notified.
     */
    private List<YybjChoosePojo<YyDictConsultantPojo>> data;

    public GalnoVexConsultantChooseAdapter(Context context, List<YybjChoosePojo<YyDictConsultantPojo>> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexConsultantChooseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemview = inflater.inflate(R.layout.galnovex_item_consultant_choose, viewGroup, false);
        return new GalnoVexConsultantChooseViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexConsultantChooseViewHolder holder, int position) {
        final YybjChoosePojo<YyDictConsultantPojo> item = data.get(position);
        holder.text_show.setText(BL_StringUtil.toValidString(item.getShow()));
        // Both branches set the state because a recycled holder still shows the previous row's
        // check.
        if (item.isChoose()) {
            holder.choose.setChecked(true);
        } else {
            holder.choose.setChecked(false);
        }
        // Without this, tapping the radio button would toggle it apart from the data and the tap
        // would not reach the row's click handler.
        holder.choose.setClickable(false);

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

    public class GalnoVexConsultantChooseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView text_show;
        RadioButton choose;

        public GalnoVexConsultantChooseViewHolder(View itemView) {
            super(itemView);
            this.item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_icc_item_layout);
            this.text_show = (TextView) itemView.findViewById(R.id.yy_bmp_icc_show_tv);
            this.choose = (RadioButton) itemView.findViewById(R.id.yy_bmp_icc_choose_rb);
        }
    }

}
