/*
 * A plain RecyclerView adapter that lists customers queued in a batch defeat review. Each row
 * shows a customer name, a consultant name and a delete control. Taps on the delete control are
 * filtered by ButtonUtils.isFastDoubleClick and then passed on, with the bound position, to an
 * OnItemViewClickListener. The list instance given to the constructor is the one that is read
 * from, so row count and contents follow changes made to it by the caller.
 */
package com.galnovex.baojun.business.business_cus.adapter;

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
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Inflating is done with a LayoutInflater created once from the context, rather than one created
 * per row.
 */
public class GalnoVexCusReviewDefeatBatchListAdapter extends RecyclerView.Adapter<GalnoVexCusReviewDefeatBatchListAdapter.GalnoVexCusReviewDefeatBatchListViewHolder> {
    private List<YyCusReviewDefeatListPojo> data;
    private OnItemViewClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list reference is kept as given, so the caller owns it and must call the notify methods
     * after changing it.
     */
    public GalnoVexCusReviewDefeatBatchListAdapter(Context context, List<YyCusReviewDefeatListPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Only rows bound after this call get a delete click handler, so the listener should be set
     * before the list is shown.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexCusReviewDefeatBatchListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.galnovex_item_cus_review_defeat_batch_list, parent, false);
        return new GalnoVexCusReviewDefeatBatchListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexCusReviewDefeatBatchListViewHolder holder, final int position) {
        YyCusReviewDefeatListPojo temp;
        // A position outside the list, or a null entry, falls back to an empty pojo, so the row
        // still binds instead of throwing.
        if (position >= 0 && position < data.size() && data.get(position) != null) {
            temp = data.get(position);
        } else {
            temp = new YyCusReviewDefeatListPojo();
        }
        holder.cusname.setText(BL_StringUtil.toShowText(temp.getCUSTOMER_NAME()));
        holder.consultant.setText(BL_StringUtil.toShowText(temp.getEMPLOYEE_NAME()));
        // When no listener is set, no handler is attached, and taps on the delete control do
        // nothing in this adapter.
        if (listener != null){
            holder.delete_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap that ButtonUtils reports as a fast double click is dropped,
                    // so one delete is not sent twice.
                    if (ButtonUtils.isFastDoubleClick())
                        return;
                    listener.onClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is read directly from the shared list, so it shows that list's current size.
        return data.size();
    }

    /**
     * The three views are looked up once, when the holder is created, and reused on every bind.
     */
    public class GalnoVexCusReviewDefeatBatchListViewHolder extends RecyclerView.ViewHolder {
        TextView cusname;
        TextView consultant;
        LinearLayout delete_click;

        public GalnoVexCusReviewDefeatBatchListViewHolder(View itemView) {
            super(itemView);
            cusname = itemView.findViewById(R.id.yy_bmp_cus_irdbl_cusname);
            consultant = itemView.findViewById(R.id.yy_bmp_cus_irdbl_consultant);
            delete_click = itemView.findViewById(R.id.yy_bmp_cus_irdbl_delete);
        }
    }
}
