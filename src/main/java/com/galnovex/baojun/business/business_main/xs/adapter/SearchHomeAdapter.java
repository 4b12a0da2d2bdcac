/*
 * Lists search results, and each row shows name, phone and extra info text from a SearchHomePojo.
 * One adapter-level OnItemViewClickListener, set through setOnItemViewClickListener, receives row
 * taps as (view, position). The listener is attached to rows during binding, so it must be set
 * before rows bind for them to respond.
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
import com.galnovex.baojun.appbasis.network.bean.SearchHomePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 搜索
 */
public class SearchHomeAdapter extends RecyclerView.Adapter<SearchHomeAdapter.SearchViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read directly by position with no null or range checks, so it must be non-null and contain
     * no null entries.
     */
    private List<SearchHomePojo> data;


    public SearchHomeAdapter(Context context, List<SearchHomePojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Shared by all rows; while it is null, rows get no click handler when bound.
     */
    private OnItemViewClickListener listener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchHomeAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_app_item_search, parent, false);
        return new SearchViewHolder(view);
    }

    //方法3：绑定数据
    @Override
    public void onBindViewHolder(@NonNull final SearchHomeAdapter.SearchViewHolder holder, final int position) {
        //根据position获取数据
        SearchHomePojo pojo = data.get(position);

        holder.search_name.setText(BL_StringUtil.toShowText(pojo.getSearch_name()));
        holder.search_tel.setText(BL_StringUtil.toShowText(pojo.getSearch_tel()));
        holder.search_otherinfo.setText(BL_StringUtil.toShowText(pojo.getSearch_otherinfo()));

        // With no listener nothing is set, so a recycled row keeps any handler it got from an
        // earlier bind.
        if(listener!=null){
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound.
                    listener.onClick(v, position);
                }
            });
        }
    }



    //方法4.返回列表条数
    @Override
    public int getItemCount() {
        return data.size();
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        TextView search_name;
        TextView search_tel;
        TextView search_otherinfo;

        public SearchViewHolder(View v) {
            super(v);
            item_click = v.findViewById(R.id.module_app_item_search_item_layout);
            search_name = v.findViewById(R.id.module_app_item_search_name);
            search_tel = v.findViewById(R.id.module_app_item_search_tel);
            search_otherinfo = v.findViewById(R.id.module_app_item_search_otherinfo);
        }
    }

    /**
     * The argument order is (view, position), the reverse of the (position, view) order the home
     * tile adapters pass to their pojo listeners.
     */
    public interface OnItemViewClickListener {
        void onClick(View v, int position);
    }
}
