/*
 * Plain RecyclerView adapter for the to-do cards, where each card shows a title, a numerator
 * count, the remainder of the denominator and a percentage rate. onCreateViewHolder inflates the
 * item layout and the holder caches its child views once. onBindViewHolder fills them from the
 * list entry at the position, using a fresh pojo when the list, index or entry is unusable. Click
 * callbacks come from each pojo's own listener rather than from the adapter, and repeated taps are
 * filtered by ButtonUtils.isFastDoubleClick.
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

import com.project.baselibrary.common.util.BL_FormatUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeToDoPojo;

import java.util.List;

/**
 * Description：待办
 */

public class GalnoVexHomeToDoAdapter extends RecyclerView.Adapter<GalnoVexHomeToDoAdapter.GalnoVexHomeToDoViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<GalnoVexHomeToDoPojo> data;

    public GalnoVexHomeToDoAdapter(Context context, List<GalnoVexHomeToDoPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public GalnoVexHomeToDoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.galnovex_item_home_todo_item, parent, false);
        return new GalnoVexHomeToDoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexHomeToDoViewHolder holder, final int position) {
        GalnoVexHomeToDoPojo info;
        // A fresh pojo is used for a null list, an out-of-range position or a null entry, so the
        // setters below still overwrite whatever a recycled holder showed.
        if (data == null || position < 0 || position >= data.size() || data.get(position) == null) {
            info = new GalnoVexHomeToDoPojo();
        } else {
            info = data.get(position);
        }
        holder.title.setText(BL_StringUtil.toShowText(info.getTitle()));

        holder.fenzi_num.setText(info.getFenZiNum()+"");
        holder.fenzi_tips.setText(BL_StringUtil.toShowText(info.getFenZiTips()));

        // The second number is the remainder, not the denominator itself: fenMu 10 and fenZi 4
        // show 6.
        holder.fenmu_num.setText((info.getFenMuNum() - info.getFenZiNum())+"");
        holder.fenmu_tips.setText(BL_StringUtil.toShowText(info.getFenMuTips()));

        // The rate is scaled by 100 before formatting and then gets a percent sign, so a rate of
        // 0.256 is formatted from 25.6.
        holder.rate_num.setText(BL_StringUtil.toShowText(BL_FormatUtil.getPointTwoString(info.getRateNum() * 100.0)+"%"));
        holder.rate_tips.setText(BL_StringUtil.toShowText(info.getRateTips()));

        // Repeats the same guards plus a null-listener check. The listener is cleared so that a
        // recycled holder does not keep firing the previous item's callback.
        if (data == null || position < 0 || position >= data.size() || data.get(position) == null || data.get(position).getListener() == null) {
            holder.item_click.setOnClickListener(null);
            return;
        }
        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the position captured at bind time and the tapped view to the listener
                // held by that item's own pojo.
                data.get(position).getListener().onClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each child view once at creation, so binding does not repeat findViewById for every
     * row.
     */
    public class GalnoVexHomeToDoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        TextView title;
        TextView fenzi_num;
        TextView fenzi_tips;
        TextView fenmu_num;
        TextView fenmu_tips;
        TextView rate_num;
        TextView rate_tips;


        public GalnoVexHomeToDoViewHolder(View view) {
            super(view);
            this.item_click = (LinearLayout) view.findViewById(R.id.yy_bmp_home_itd_item_layout);
            this.title = (TextView) view.findViewById(R.id.yy_bmp_home_itd_title);
            this.fenzi_num = (TextView) view.findViewById(R.id.yy_bmp_home_itd_fenzi_num);
            this.fenzi_tips = (TextView) view.findViewById(R.id.yy_bmp_home_itd_fenzi_tips);
            this.fenmu_tips = (TextView) view.findViewById(R.id.yy_bmp_home_itd_fenmu_tips);
            this.fenmu_num = (TextView) view.findViewById(R.id.yy_bmp_home_itd_fenmu_num);
            this.rate_tips = (TextView) view.findViewById(R.id.yy_bmp_home_itd_rate_tips);
            this.rate_num = (TextView) view.findViewById(R.id.yy_bmp_home_itd_rate_num);

        }
    }
}
