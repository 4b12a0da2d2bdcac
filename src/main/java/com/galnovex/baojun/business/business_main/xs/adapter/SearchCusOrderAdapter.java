/*
 * Shows search results as rows with a name and a telephone number, optionally with an extra info
 * line, and reports row clicks to a listener along with the row's position. The display mode is
 * fixed at construction to one of the two ADAPTER_TYPE constants, and any other number falls back
 * to hiding the extra line. The click listener is read during binding, so set it before rows bind.
 * Rows bound earlier get no click handler until they are bound again.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.SearchCusorderPojo;

import java.util.List;

public class SearchCusOrderAdapter extends RecyclerView.Adapter<SearchCusOrderAdapter.SearchCusOrderHolder> {

    /**
     * These values are only compared with == as mode tags; they carry no other meaning in this
     * class.
     */
    public static final int ADAPTER_TYPE_HIDE_OTHERINFO = 100080;
    public static final int ADAPTER_TYPE_SHOW_OTHERINFO = 100081;
    private int adapter_type = ADAPTER_TYPE_HIDE_OTHERINFO;
    private Context context;
    private LayoutInflater inflater;
    private List<SearchCusorderPojo> data;

    private OnItemViewClickListener listener;

    public SearchCusOrderAdapter(Context context_, List<SearchCusorderPojo> data_, int adapter_type_) {
        context = context_;
        inflater = LayoutInflater.from(context);
        data = data_;
        // Any other value, such as 0, falls back to the hiding mode.
        if (adapter_type_ == ADAPTER_TYPE_HIDE_OTHERINFO || adapter_type_ == ADAPTER_TYPE_SHOW_OTHERINFO) {
            this.adapter_type = adapter_type_;
        } else {
            this.adapter_type = ADAPTER_TYPE_HIDE_OTHERINFO;
        }
    }

    /**
     * 设置点击事件
     *
     * @param onItemViewClickListener
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        listener = onItemViewClickListener;
    }

    @NonNull
    @Override
    public SearchCusOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_app_item_search_cusorder, parent, false);
        return new SearchCusOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCusOrderHolder holder, int position) {
        // A click reports this position from bind time, not the holder's current adapter position.
        final int itemIndex = position;
        final SearchCusorderPojo item_pojo = data.get(itemIndex);

        holder.search_name.setText(BL_StringUtil.toShowText(item_pojo.getSearch_name()));
        holder.search_tel.setText(BL_StringUtil.toShowText(item_pojo.getSearch_tel()));

        // Other info shows only in the show mode, passed through BL_StringUtil.toShowText like the
        // name and telephone number.
        if (adapter_type == ADAPTER_TYPE_SHOW_OTHERINFO) {
            holder.search_otherinfo.setVisibility(View.VISIBLE);
            holder.search_otherinfo.setText(BL_StringUtil.toShowText(item_pojo.getSearch_otherinfo()));
        } else {
            holder.search_otherinfo.setVisibility(View.GONE);
        }

        if (listener != null) {
            // Each bind replaces the row's click handler with a new one tied to this position.
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, itemIndex);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The click handler goes on item_click, not on itemView.
     */
    public class SearchCusOrderHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView search_name;
        TextView search_tel;
        TextView search_otherinfo;

        public SearchCusOrderHolder(View itemView) {
            super(itemView);

            item_click = itemView.findViewById(R.id.module_app_item_search_cusorder_item_layout);
            search_name = itemView.findViewById(R.id.module_app_item_search_cusorder_name);
            search_tel = itemView.findViewById(R.id.module_app_item_search_cusorder_tel);
            search_otherinfo = itemView.findViewById(R.id.module_app_item_search_cusorder_otherinfo);
        }
    }

    /**
     * 点击 OnItemViewClickListener 接口
     */
    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }
}
