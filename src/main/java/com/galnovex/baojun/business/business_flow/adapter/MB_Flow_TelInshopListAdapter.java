/*
 * RecyclerView adapter for a pop-up store-visit list. Rows show customer name, phone and visit
 * time from the caller's list, and a tap reports the row position to an optional listener.
 */
package com.galnovex.baojun.business.business_flow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.FlowPopClueInshopListBean;
import com.galnovex.baojun.business.R;

import java.util.List;

/*弹框-到店数据适配器*/
public class MB_Flow_TelInshopListAdapter extends RecyclerView.Adapter<MB_Flow_TelInshopListAdapter.MB_Flow_TelInshopListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference and read directly by binding and getItemCount, so it
     * must not be null.
     */
    private List<FlowPopClueInshopListBean> data;

    public MB_Flow_TelInshopListAdapter(Context context, List<FlowPopClueInshopListBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public MB_Flow_TelInshopListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_flow_telband_inshop_list_item, parent, false);
        return new MB_Flow_TelInshopListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_Flow_TelInshopListViewHolder holder, int position) {
        final FlowPopClueInshopListBean bean = data.get(position);
        holder.cusname.setText(BL_StringUtil.toValidString(bean.getName()));
        holder.custel.setText(BL_StringUtil.toValidString(bean.getTel()));
        // Unlike name and phone, the time is not passed through toValidString; string
        // concatenation turns whatever getTime returns into text.
        holder.time.setText("" + bean.getTime());
        // A click handler is attached only when a listener was already set at bind time.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick drops taps in quick succession, so one visit is not
                    // handled twice.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reports the bound position, which is the index into data.
                    listener.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row views are looked up once per holder, so binding only has to set text.
     */
    public class MB_Flow_TelInshopListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;  //item 整体
        TextView cusname;  //客户姓名
        TextView custel;  //电话号码
        TextView time;  //到店时间

        public MB_Flow_TelInshopListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.module_flow_telband_inshop_list_item_layout);
            cusname = itemView.findViewById(R.id.module_flow_telband_inshop_list_item_cusname);
            custel = itemView.findViewById(R.id.module_flow_telband_inshop_list_item_custel);
            time = itemView.findViewById(R.id.module_flow_telband_inshop_list_item_time);
        }
    }

    /**
     * Optional, and null until setOnItemViewClickListener is called.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }
}
