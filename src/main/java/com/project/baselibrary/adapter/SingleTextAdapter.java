/*
 * Shows a list of SingleTextPojo rows in a RecyclerView, each row holding one line of text and an
 * arrow icon. The constructor's code decides whether every row shows or hides the arrow.
 * onCreateViewHolder inflates the row layout, and the holder looks up its three views once.
 * onBindViewHolder then fills the text and the arrow. When a listener is set, it also wires a
 * click handler that drops rapid repeat taps before reporting the view and position. The list
 * passed in is kept by reference, so later changes to it show up on the next bind.
 */
package com.project.baselibrary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.R;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;

import java.util.List;

public class SingleTextAdapter extends RecyclerView.Adapter<SingleTextAdapter.SingleTextViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SingleTextPojo> data;
    /**
     * Always replaced by the constructor argument. Only the hide code hides the arrow, and any
     * other value shows it.
     */
    private int showarrow_code = AppConstant.SINGLETEXTADAPTER_ARROW_SHOW_CODE;

    public SingleTextAdapter(Context context, List<SingleTextPojo> data, int showarrow_code) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.showarrow_code = showarrow_code;
    }

    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }

    /**
     * Read when a row is clicked, so rows already wired call whichever listener is current at that
     * moment.
     */
    private OnItemViewClickListener listener;

    /**
     * Rows bound while no listener is set get no click handler until they are bound again.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SingleTextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.library_base_item_singletext, null);
        return new SingleTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleTextViewHolder holder, final int position) {
        // The position is captured when the row is bound, so a click reports the position from the
        // row's last bind.
        final SingleTextPojo pojo = data.get(position);
        holder.text_show.setText(BL_StringUtil.toValidString(pojo.getShow_text()));
        if (showarrow_code == AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE) {
            holder.iv_show_arrow.setVisibility(View.GONE);
        } else {
            holder.iv_show_arrow.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that ButtonUtils reports as a fast double click is ignored and never
                    // reaches the listener.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    listener.onClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SingleTextViewHolder extends RecyclerView.ViewHolder {
        TextView text_show;
        LinearLayout item_click;
        ImageView iv_show_arrow;

        public SingleTextViewHolder(View itemView) {
            super(itemView);
            // Each lookup runs once per holder, so the views are reused across binds rather than
            // searched for each time.
            item_click = itemView.findViewById(R.id.library_base_item_single_click_layout);
            text_show = itemView.findViewById(R.id.library_base_item_single_show_text);
            iv_show_arrow = itemView.findViewById(R.id.library_base_item_single_show_arrow);
        }
    }
}
