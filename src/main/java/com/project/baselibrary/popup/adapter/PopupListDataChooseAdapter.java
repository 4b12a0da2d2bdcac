/*
 * Binds each PopupListDataChoosePojo to a row that shows its display text and a divider. The
 * divider is hidden on the last row. When a listener is set, a tap reports the row position, the
 * row view and the item's value. The list is shared with its owner, so the owner must call a
 * notify method after changing it.
 */
package com.project.baselibrary.popup.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.R;
import com.project.baselibrary.popup.listener.OnItemClickListener;
import com.project.baselibrary.popup.pojo.PopupListDataChoosePojo;
import com.project.baselibrary.util.BL_StringUtil;

import java.util.List;

public class PopupListDataChooseAdapter extends RecyclerView.Adapter<PopupListDataChooseAdapter.PopupListDataChooseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy.
     */
    private List<PopupListDataChoosePojo> data;

    public PopupListDataChooseAdapter(Context context, List<PopupListDataChoosePojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private OnItemClickListener listener;

    /**
     * Only rows bound after this call get a click handler; rows already on screen keep their old
     * state until they are rebound.
     */
    public void setOnItemViewClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PopupListDataChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.library_base_pup_item_listdata_choose, parent, false);
        return new PopupListDataChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopupListDataChooseViewHolder holder, final int position) {
        PopupListDataChoosePojo pojo = data.get(position);
        holder.txt_show.setText(BL_StringUtil.toValidString(pojo.getShow()));
        // Visibility is set in both branches because holders are recycled: a holder that was last
        // of five items and is reused for position 2 must show its divider again.
        if (position == data.size() - 1) {
            holder.underline.setVisibility(View.GONE);
        } else {
            holder.underline.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is used to look up the item when tapped,
                    // so the adapter must be notified of list changes for position and value to
                    // stay matched.
                    listener.itemOnClick(position, v, data.get(position).getValue());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's click container, text view and divider so binding does no view lookups.
     */
    public class PopupListDataChooseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView txt_show;
        View underline;

        public PopupListDataChooseViewHolder(View itemView) {
            super(itemView);
            item_click = (LinearLayout) itemView.findViewById(R.id.library_base_pup_item_listdata_choose_layout);
            txt_show = (TextView) itemView.findViewById(R.id.library_base_pup_item_listdata_choose_show);
            underline = itemView.findViewById(R.id.library_base_pup_item_listdata_choose_underline);
        }
    }
}
