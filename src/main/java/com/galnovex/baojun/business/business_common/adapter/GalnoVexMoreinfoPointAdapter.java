/*
 * Lists GalnoVexMoreinfoPointPojo entries as rows, each holding a RadioButton labelled with the
 * inner pojo's CODE_CN_DESC and checked from the entry's isChoose flag. A row tap reports only its
 * position to the OnClickListener. The adapter never changes the chosen flags, so whether one or
 * several rows end up checked depends on what the caller does with that position.
 */
package com.galnovex.baojun.business.business_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.pojo.GalnoVexMoreinfoPointPojo;

import java.util.List;

/**
 * 配置点的适配器
 */
public class GalnoVexMoreinfoPointAdapter extends RecyclerView.Adapter<GalnoVexMoreinfoPointAdapter.OrderShowPointViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GalnoVexMoreinfoPointPojo> data;
    /**
     * Read when a row binds, so rows bound before setOnClickListener is called get no handler
     * until they are bound again.
     */
    private OnClickListener listener;
    /**
     * The list is kept by reference. The chosen state lives in each GalnoVexMoreinfoPointPojo, so
     * callers update it and notify the adapter.
     */
    public GalnoVexMoreinfoPointAdapter(Context context, List<GalnoVexMoreinfoPointPojo> data){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
    @NonNull
    @Override
    public OrderShowPointViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.galnovex_item_comm_moreinfo_point,viewGroup,false);
        return new OrderShowPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderShowPointViewHolder holder, final int position) {
        GalnoVexMoreinfoPointPojo data_first = data.get(position);
        // Entries that are null, or whose inner pojo is null, are shown empty and get no click
        // handler.
        if(data_first==null||data_first.getPojo()==null){
            holder.otherinfo_rb.setText("");
            holder.otherinfo_rb.setChecked(false);
            holder.otherinfo_showpoint_item.setOnClickListener(null);
            return;
        }
        holder.otherinfo_rb.setText(BL_StringUtil.toValidString(data_first.getPojo().getCODE_CN_DESC()));
        // Both branches set the state, so a recycled holder does not keep the previous row's
        // check.
        if(data_first.isChoose()){
            holder.otherinfo_rb.setChecked(true);
        }else{
            holder.otherinfo_rb.setChecked(false);
        }
        if(listener!=null){
            holder.otherinfo_showpoint_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the position given at bind time; the caller looks the entry up in its
                    // own list, which is the same list object this adapter holds.
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Receives only the row position, not the view or the entry.
     */
    public interface OnClickListener{
        void onClick(int position);
    }

    /**
     * Holds the tappable row layout and the RadioButton, which shows both the text and the checked
     * state.
     */
    public class OrderShowPointViewHolder extends RecyclerView.ViewHolder{
        LinearLayout otherinfo_showpoint_item;
        RadioButton otherinfo_rb;

        public OrderShowPointViewHolder(View view){
            super(view);
            otherinfo_showpoint_item = view.findViewById(R.id.yy_bmp_comm_imp_item_layout);
            otherinfo_rb = view.findViewById(R.id.yy_bmp_comm_imp_point_rb);
        }
    }
}
