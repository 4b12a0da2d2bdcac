/*
 * Binds a list of SingleTextPojoWithChoose items to RecyclerView rows, each showing the item's
 * text beside a RadioButton that mirrors the item's isChoose flag. The adapter only reads the
 * list. A row tap passes the row view and position to the OnItemViewClickListener, and the caller
 * must change the flags and notify the adapter so that rebinding redraws the buttons.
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
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.pojo.SingleTextPojoWithChoose;

import java.util.List;

public class ConsultantMultipleAdapter extends RecyclerView.Adapter<ConsultantMultipleAdapter.ConsultantTelemarkMultipleHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, so changes the caller makes appear only after a notify call; getItemCount
     * follows its size, so it must not be null.
     */
    private List<SingleTextPojoWithChoose> data;
    private OnItemViewClickListener listener;
    public ConsultantMultipleAdapter(Context context, List<SingleTextPojoWithChoose> data){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public ConsultantTelemarkMultipleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.module_common_item_consultant_telemark_multiple,viewGroup,false);
        return new ConsultantTelemarkMultipleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultantTelemarkMultipleHolder holder, final int position) {
        SingleTextPojoWithChoose data_pojo = data.get(position);
        holder.text_show.setText(BL_StringUtil.toValidString(data_pojo.getShow_text()));
        // Both branches set the state, so a recycled holder never keeps the previous row's check.
        if(data_pojo.isChoose()){
            holder.choose.setChecked(true);
        }else{
            holder.choose.setChecked(false);
        }
        // The button takes no clicks of its own, so its checked state changes only through the
        // pojo flag on the next bind.
        holder.choose.setClickable(false);
        // The listener is read at bind time: rows bound before setOnItemViewClickListener is
        // called get no handler until they are bound again.
        if(listener!=null){
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view,position);
                }
            });
        }
    }

    public interface OnItemViewClickListener{
        void onClick(View view,int position);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ConsultantTelemarkMultipleHolder extends RecyclerView.ViewHolder{
        LinearLayout item_click;
        TextView text_show;
        RadioButton choose;
        public ConsultantTelemarkMultipleHolder(View view){
            super(view);
            item_click = view.findViewById(R.id.module_common_item_consultant_multiple_click_layout);
            text_show = view.findViewById(R.id.module_common_item_consultant_multiple_show_text);
            choose = view.findViewById(R.id.module_common_item_consultant_multiple_choose);
        }
    }
}
