/*
 * Binds a list of DialogChoosePojo choices to RecyclerView rows. Each row is a single TextView
 * that shows the item's text, with a selected or unselected background chosen by isChoose(). A
 * click is passed with the bound position to an OnItemViewClickListener. That listener has to be
 * set before rows are bound, because onBindViewHolder attaches a click handler only when a
 * listener is already present.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;

import java.util.List;

public class DialogChooseAdapter extends RecyclerView.Adapter<DialogChooseAdapter.DialogChooseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, so changes the caller makes show up once the
     * adapter is notified.
     */
    private List<DialogChoosePojo> data;
    private OnItemViewClickListener listener;

    public DialogChooseAdapter(Context context, List<DialogChoosePojo> d) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = d;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public DialogChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_app_item_dialog_choose, parent, false);
        return new DialogChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogChooseViewHolder holder, final int position) {
        DialogChoosePojo item_pojo = data.get(position);
        holder.choose_show.setText(BL_StringUtil.toValidString(item_pojo.getShow_str()));
        // Both branches set a background on every bind, so a recycled row never keeps the previous
        // item's selected look.
        if (item_pojo.isChoose()) {
            holder.choose_show.setBackgroundResource(R.drawable.bg_dialog_choose_is);
        } else {
            holder.choose_show.setBackgroundResource(R.drawable.bg_dialog_choose_not);
        }
        if (listener != null) {
            holder.choose_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed on is the one captured when this row was bound.
                    listener.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class DialogChooseViewHolder extends RecyclerView.ViewHolder {

        TextView choose_show;

        public DialogChooseViewHolder(View itemView) {
            super(itemView);
            choose_show = (TextView) itemView.findViewById(R.id.module_app_item_dialog_choose_show);
        }
    }

    public interface OnItemViewClickListener {
        void onClick(View v, int position);
    }
}
