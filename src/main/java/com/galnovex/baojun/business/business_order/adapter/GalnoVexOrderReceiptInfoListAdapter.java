/*
 * Shows the receipt entries of an order's details as rows of payment method, amount, receipt time,
 * write-off tag and receiving person. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder from the item at that position. A tap on the whole row goes to an optional
 * listener along with the bound position.
 */
package com.galnovex.baojun.business.business_order.adapter;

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
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDetailsPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * Binds the receipt records of YyOrderDetailsPojo to galnovex_item_order_receiptinfo_list. The list
 * is held by reference and its size is the row count.
 */
public class GalnoVexOrderReceiptInfoListAdapter extends RecyclerView.Adapter<GalnoVexOrderReceiptInfoListAdapter.GalnoVexOrderReceiptInfoListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemViewClickListener listener;

    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly; the adapter
     * never modifies it.
     */
    private List<YyOrderDetailsPojo.OrderDetailsReceiptInfoPojo> data;

    public GalnoVexOrderReceiptInfoListAdapter(Context context, List<YyOrderDetailsPojo.OrderDetailsReceiptInfoPojo> data){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexOrderReceiptInfoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.galnovex_item_order_receiptinfo_list, parent, false);
        return new GalnoVexOrderReceiptInfoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexOrderReceiptInfoListViewHolder holder, final int position) {
        YyOrderDetailsPojo.OrderDetailsReceiptInfoPojo pojo = data.get(position);
        holder.way.setText(BL_StringUtil.toShowText(pojo.getPAY_TYPE()));
        // The amount is shown through toShowText as received, while the other two order adapters
        // format their totals with FormatUtil and a currency prefix.
        holder.amount.setText(BL_StringUtil.toShowText(pojo.getRECEIVE_AMOUNT()));
        // The pattern keeps seconds and a 24-hour clock; the sell-info adapter formats its time
        // only down to minutes.
        holder.time.setText(DateUtil.formatDate(pojo.getRECEIVE_DATE(), "yyyy-MM-dd HH:mm:ss"));
        holder.status.setText(BL_StringUtil.toShowText(pojo.getWRITEOFF_TAG()));
        holder.person.setText(BL_StringUtil.toShowText(pojo.getRECEIVE_MAN()));

        // The handler is attached only when a listener was set before this bind, so set it before
        // the list is first laid out. Taps here pass no fast-double-click check, and the listener
        // gets the position captured at bind time and the tapped row view.
        if (listener!= null){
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

    /**
     * Holds the five text views and the row container, each looked up once when the row is
     * inflated.
     */
    public class GalnoVexOrderReceiptInfoListViewHolder extends RecyclerView.ViewHolder{

        TextView way;
        TextView amount;
        TextView time;
        TextView status;
        TextView person;
        LinearLayout item_click;

        public GalnoVexOrderReceiptInfoListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.yy_bmp_order_irl_item_layout);
            way = itemView.findViewById(R.id.yy_bmp_order_irl_way);
            amount = itemView.findViewById(R.id.yy_bmp_order_irl_amount);
            time = itemView.findViewById(R.id.yy_bmp_order_irl_time);
            status = itemView.findViewById(R.id.yy_bmp_order_irl_receipt_status);
            person = itemView.findViewById(R.id.yy_bmp_order_irl_receipt_person);
        }
    }
}
