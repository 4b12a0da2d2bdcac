/*
 * Renders KpiDepotRankPojo rows in a ranking list. Ranks 1 to 3 get medal images and other rows
 * get a number. Each row also shows the name, the completed and target counts, and a progress bar
 * whose rate label sits on the fill or beside it depending on the rate. The fill is the width of
 * progress_left, which is animated from zero once the row has been measured, through a one-shot
 * pre-draw listener.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotRankPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiDepotRankAdapter extends RecyclerView.Adapter<KpiDepotRankAdapter.KpiDepotRankViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<KpiDepotRankPojo> data;

    public KpiDepotRankAdapter(Context context, List<KpiDepotRankPojo> d) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = d;
    }

    @NonNull
    @Override
    public KpiDepotRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_app_item_depot_rank_list, parent, false);
        return new KpiDepotRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KpiDepotRankViewHolder holder, int position) {
        final KpiDepotRankPojo item_pojo = data.get(position);
        // Medals follow getRank(), but every other row shows position + 1, not getRank().
        if (item_pojo.getRank() == 1) {
            holder.rank_img.setVisibility(View.VISIBLE);
            holder.rank_img.setImageResource(R.mipmap.icon_app_first);
            holder.rank_tv.setVisibility(View.GONE);
        } else if (item_pojo.getRank() == 2) {
            holder.rank_img.setVisibility(View.VISIBLE);
            holder.rank_img.setImageResource(R.mipmap.icon_app_second);
            holder.rank_tv.setVisibility(View.GONE);
        } else if (item_pojo.getRank() == 3) {
            holder.rank_img.setVisibility(View.VISIBLE);
            holder.rank_img.setImageResource(R.mipmap.icon_app_third);
            holder.rank_tv.setVisibility(View.GONE);
        } else {
            holder.rank_img.setVisibility(View.GONE);
            holder.rank_tv.setVisibility(View.VISIBLE);
            holder.rank_tv.setText((position + 1) + "");
        }
        holder.name.setText(BL_StringUtil.toValidString(item_pojo.getName()));
        holder.complete_num.setText(BL_StringUtil.toValidString(item_pojo.getComplete()));
        holder.target_num.setText(BL_StringUtil.toValidString(item_pojo.getTarget()));

        // Label placement depends on the rate. Below 0, the right view shows "0.00%". From 0 to 80
        // inclusive, getRate_show() sits on the right, outside the fill. Above 80, it sits on
        // progress_left, which is the fill itself. For example, rate 50 goes right and rate 85
        // goes left.
        if (item_pojo.getRate() < 0) {
            holder.progress_left.setText("");
            holder.progress_right.setText("0.00%");
        } else if (item_pojo.getRate() >= 0 && item_pojo.getRate() <= 80) {
            holder.progress_left.setText("");
            holder.progress_right.setText(BL_StringUtil.toValidString(item_pojo.getRate_show()));
        } else {
            holder.progress_left.setText(BL_StringUtil.toValidString(item_pojo.getRate_show()));
            holder.progress_right.setText("");
        }
        //进度条默认宽度
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed at once so that it fires once per bind.
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                int progress = 0;
                // The fill is computed from the bar's measured width, so a width of 0 or a rate of
                // 0 or less leaves the progress at 0.
                float total_width = holder.progress_layout.getMeasuredWidth();
                if (total_width > 0 && item_pojo.getRate() > 0) {
                    // A rate of 100 or more fills the whole track. Otherwise the rate is a
                    // percentage of the width, so 400 px at rate 45 gives 180 px.
                    if (item_pojo.getRate() >= 100) {
                        progress = (int) total_width;
                    } else {
                        progress = (int) (total_width * (item_pojo.getRate()) / 100);
                    }
                }
                // 进度条
                ValueAnimator progress_anim = ValueAnimator.ofInt(0, progress).setDuration(1000);
                progress_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame sets the fill width, then requests layout on the containing
                        // bar so that both halves are laid out again.
                        holder.progress_left.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.progress_layout.requestLayout();
                    }
                });
                progress_anim.start();

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class KpiDepotRankViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        TextView rank_tv;      // 数字排名
        ImageView rank_img;    // 图标
        TextView name;         // 名字
        TextView complete_num; // 完成数
        TextView target_num;   // 目标数
        LinearLayout progress_layout;  // 进度条
        /**
         * This is the fill whose width is animated, and it carries the rate text when the rate is
         * above 80.
         */
        TextView progress_left;
        /**
         * Shows the rate beside the fill when the rate is 80 or below.
         */
        TextView progress_right;


        public KpiDepotRankViewHolder(View itemView) {
            super(itemView);
            item_layout = (LinearLayout) itemView.findViewById(R.id.module_app_item_depot_rank_list_layout);
            rank_tv = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_rank_tv);
            rank_img = (ImageView) itemView.findViewById(R.id.ma_item_depot_rl_rank);
            name = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_name);
            complete_num = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_complete);
            target_num = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_target);
            progress_layout = (LinearLayout) itemView.findViewById(R.id.ma_item_depot_rl_progress_layout);
            progress_left = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_progress_left);
            progress_right = (TextView) itemView.findViewById(R.id.ma_item_depot_rl_progress_right);
        }
    }
}
