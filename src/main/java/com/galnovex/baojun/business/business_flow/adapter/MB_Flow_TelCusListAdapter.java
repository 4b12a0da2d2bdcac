/*
 * RecyclerView adapter for a pop-up customer list. Each row shows name, mobile number and car
 * brand, series and model, and a tap reports the row position to a listener that the caller sets.
 * The list is held by reference, so changes the caller makes to it appear after the usual
 * RecyclerView notify calls.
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
import com.galnovex.baojun.appbasis.network.bean.FlowPopCusListBean;
import com.galnovex.baojun.business.R;

import java.util.List;

/*弹框-客户列表数据适配器*/
public class MB_Flow_TelCusListAdapter extends RecyclerView.Adapter<MB_Flow_TelCusListAdapter.MB_Flow_TelCusListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list instance the caller passed in. Binding and getItemCount read it
     * directly, so it must not be null.
     */
    private List<FlowPopCusListBean> data;

    public MB_Flow_TelCusListAdapter(Context context, List<FlowPopCusListBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public MB_Flow_TelCusListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_flow_telband_cus_list_item, parent, false);
        return new MB_Flow_TelCusListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MB_Flow_TelCusListViewHolder holder, int position) {
        final FlowPopCusListBean bean = data.get(position);
        holder.cusname.setText(BL_StringUtil.toValidString(bean.getName()));
        holder.custel.setText(BL_StringUtil.toValidString(bean.getMobile()));
        // The three parts are joined with two spaces; for example, "A", "B" and "C" give "A  B
        // C".
        holder.carinfo.setText(BL_StringUtil.toValidString(bean.getBrandName()) + "  "
                + BL_StringUtil.toValidString(bean.getSeriesName()) + "  "
                + BL_StringUtil.toValidString(bean.getModelName()));
        // A click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get one only when they are bound again.
        if (listener != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick drops taps that come in quick succession, so a single row
                    // is not handled twice.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The position passed on is the index into data captured when this row was
                    // bound.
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
    public class MB_Flow_TelCusListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;  //item 整体
        TextView cusname;  //客户姓名
        TextView custel;  //电话号码
        TextView carinfo;  //车辆信息

        public MB_Flow_TelCusListViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.module_flow_telband_cus_list_item_layout);
            cusname = itemView.findViewById(R.id.module_flow_telband_cus_list_item_cusname);
            custel = itemView.findViewById(R.id.module_flow_telband_cus_list_item_custel);
            carinfo = itemView.findViewById(R.id.module_flow_telband_cus_list_item_carinfo);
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
