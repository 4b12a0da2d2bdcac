/*
 * Binds a list of rank records to rows that each show a medal icon or rank number, a name, an
 * optional numerator/denominator detail, a value label and a horizontal bar. The bar length can
 * only be known after layout, so each bind registers a one-shot pre-draw listener. That listener
 * measures the track, scales it by the record's value over max_data, and animates the bar's width
 * from zero over one second. Call setMax_data before rows bind, because max_data is read only when
 * a row is measured. With the default of 0, the bar keeps the full available width unless the
 * value is zero.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiTargetRankAdapter extends RecyclerView.Adapter<KpiTargetRankAdapter.KpiTargetRankViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference: getItemCount and onBindViewHolder read this list directly, so a change to
     * its contents needs a RecyclerView notify call before it shows.
     */
    private List<KpiTargetRankPojo> data;
    /**
     * Denominator for bar length. A value at or above it fills the track, and 0 turns scaling off,
     * so any non-zero value draws at full available width.
     */
    private float max_data = 0;

    public KpiTargetRankAdapter(Context context_, List<KpiTargetRankPojo> data_) {
        context = context_;
        inflater = LayoutInflater.from(context);
        data = data_;
    }

    /**
     * 设置 最大 数据数
     *
     * @param max
     */
    public void setMax_data(float max) {
        // Existing rows are not rebound here; rows that were already measured keep their width
        // until they are bound again.
        max_data = max;
    }

    @NonNull
    @Override
    public KpiTargetRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_app_item_kpi_targetrank, parent, false);
        return new KpiTargetRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KpiTargetRankViewHolder holder, int position) {
        final KpiTargetRankPojo item_pojo = data.get(position);

        // Ranks 1 to 3 show an image and hide the number text. Any other rank, including 0 or a
        // negative one, shows the number as text. Every branch sets both views' visibility, so a
        // recycled row never keeps the previous row's mode.
        if (item_pojo.getTarget_rank() == 1) {
            holder.kpi_tr_rank_img.setVisibility(View.VISIBLE);
            holder.kpi_tr_rank_img.setImageResource(R.mipmap.icon_app_first);
            holder.kpi_tr_rank_txt.setVisibility(View.GONE);
        } else if (item_pojo.getTarget_rank() == 2) {
            holder.kpi_tr_rank_img.setVisibility(View.VISIBLE);
            holder.kpi_tr_rank_img.setImageResource(R.mipmap.icon_app_second);
            holder.kpi_tr_rank_txt.setVisibility(View.GONE);
        } else if (item_pojo.getTarget_rank() == 3) {
            holder.kpi_tr_rank_img.setVisibility(View.VISIBLE);
            holder.kpi_tr_rank_img.setImageResource(R.mipmap.icon_app_third);
            holder.kpi_tr_rank_txt.setVisibility(View.GONE);
        } else {
            holder.kpi_tr_rank_img.setVisibility(View.GONE);
            holder.kpi_tr_rank_txt.setVisibility(View.VISIBLE);
            holder.kpi_tr_rank_txt.setText(item_pojo.getTarget_rank() + "");
        }

        holder.kpi_tr_name.setText(BL_StringUtil.toShowText(item_pojo.getTarget_name()));


        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-empty color must be in a form it accepts, such as #RRGGBB.
        if (BL_StringUtil.isValidString(item_pojo.getTarget_color())) {
            holder.kpi_tr_length.setBackgroundColor(Color.parseColor(item_pojo.getTarget_color()));
        } else {
            holder.kpi_tr_length.setBackgroundColor(context.getResources().getColor(R.color.kpi_column_color_bg));
        }

        if (item_pojo.isHighlight()) {
            holder.kpi_tr_name.setTextColor(context.getResources().getColor(R.color.bl_tc_blue));
        } else {
            holder.kpi_tr_name.setTextColor(context.getResources().getColor(R.color.bl_tc_black));
        }

        if (item_pojo.isShow_detail()) {
            holder.kpi_tr_data_detail_layout.setVisibility(View.VISIBLE);

            // When both parts are zero the row shows a single "0" rather than "0/0"; any other
            // pair, such as 3 and 5, shows "3/5".
            if (item_pojo.getValue_fenzi() == 0 && item_pojo.getValue_fenmu() == 0) {
                holder.kpi_tr_data_detail.setText("0");
            } else {
                holder.kpi_tr_data_detail.setText(item_pojo.getValue_fenzi() + "/" + item_pojo.getValue_fenmu());
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the detail layout's space in the row.
            holder.kpi_tr_data_detail_layout.setVisibility(View.INVISIBLE);
        }

        // Above 80 the value text goes in the left label and the right label is emptied; at 80 or
        // below it is the other way round. The width calculation subtracts the right label's
        // measured width, so where the text is placed affects how much room the bar gets.
        if (item_pojo.getTarget_value() > 80) {
            holder.kpi_ratio_right.setText("");
            holder.kpi_ratio_left.setText(BL_StringUtil.toValidString(item_pojo.getTarget_value_show()));
        } else {
            holder.kpi_ratio_left.setText("");
            holder.kpi_ratio_right.setText(BL_StringUtil.toValidString(item_pojo.getTarget_value_show()));
        }


        // Widths are 0 until the row has been laid out, so measuring waits for the first pre-draw
        // pass. The listener removes itself on its first call, so it runs once per bind.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.kpi_tr_length.getLayoutParams();
                //  当前的进度条的宽度 = 默认的水平linearlyout的宽 - 右侧提示的宽度 - 进度条的左右外边距
                // For example, default width 600, right label 100, left and right margins 10 each:
                // 600 - 100 - (10 + 10) = 480.
                int currentWidth = holder.kpi_progress_default.getMeasuredWidth() - holder.kpi_ratio_right.getMeasuredWidth() - lp.leftMargin - lp.rightMargin;

                // A width of zero or less gives an empty bar. This happens when the labels and
                // margins are as wide as the track, or wider.
                if (currentWidth > 0) {
                    if (max_data > 0) {
                        // The ratio is capped at 1, so values above max_data draw a full bar. For
                        // example, value 50 with max 200 gives 0.25 × 480 = 120.
                        float current_progress = item_pojo.getTarget_value() / max_data > 1 ? 1.0f : item_pojo.getTarget_value() / max_data;

                        currentWidth = (int) (current_progress * currentWidth);
                    } else {
                        // With no max set, only a zero value collapses the bar; any other value
                        // keeps the full available width.
                        if (item_pojo.getTarget_value() == 0) {
                            currentWidth = 0;
                        }
                    }
                } else {
                    currentWidth = 0;
                }

                int valueTo = currentWidth;
                // Rows without the detail text get a bar 20 pixels shorter, with a floor of 0. For
                // example, 120 becomes 100 and 15 becomes 0.
                if (!item_pojo.isShow_detail() && valueTo > 0) {
                    valueTo = Math.max(0, valueTo - 20);
                }
                // The bar grows from 0 every time the row binds, so a rebound row replays the
                // animation. Each frame writes the width into the layout params and requests a new
                // layout.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, valueTo).setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.kpi_tr_length.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.kpi_tr_length.requestLayout();
                    }
                });
                valueAnimator.start();

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so later binds reuse them without
     * searching the view tree.
     */
    public class KpiTargetRankViewHolder extends RecyclerView.ViewHolder {

        LinearLayout kpi_tr_data_layout;
        RelativeLayout kpi_tr_length;
        TextView kpi_ratio_right;
        TextView kpi_ratio_left;
        LinearLayout kpi_progress_default;

        LinearLayout kpi_tr_rank_layout;
        TextView kpi_tr_rank_txt;
        ImageView kpi_tr_rank_img;
        LinearLayout kpi_tr_name_layout;
        TextView kpi_tr_name;
        LinearLayout kpi_tr_data_detail_layout;
        TextView kpi_tr_data_detail;

        public KpiTargetRankViewHolder(View itemView) {
            super(itemView);

            kpi_tr_name_layout = itemView.findViewById(R.id.module_app_item_kpi_targetrank_name_layout);
            kpi_tr_name = itemView.findViewById(R.id.module_app_item_kpi_targetrank_name);
            kpi_tr_data_layout = itemView.findViewById(R.id.module_app_item_kpi_targetrank_data_layout);
            kpi_tr_length = itemView.findViewById(R.id.module_app_kpi_progress);
            kpi_ratio_right = itemView.findViewById(R.id.module_app_kpi_ratio_right);
            kpi_ratio_left = itemView.findViewById(R.id.module_app_kpi_ratio_left);
            kpi_progress_default = itemView.findViewById(R.id.module_app_kpi_progress_default);

            kpi_tr_rank_layout = itemView.findViewById(R.id.module_app_item_kpi_targetrank_rank_layout);
            kpi_tr_rank_txt = itemView.findViewById(R.id.module_app_item_kpi_targetrank_rank_txt);
            kpi_tr_rank_img = itemView.findViewById(R.id.module_app_item_kpi_targetrank_rank_img);
            kpi_tr_data_detail_layout = itemView.findViewById(R.id.module_app_item_kpi_targetrank_data_detail_layout);
            kpi_tr_data_detail = itemView.findViewById(R.id.module_app_item_kpi_targetrank_data_detail);

        }
    }

    /**
     * 点击 OnItemViewClickListener 接口
     */
    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }
}
