/*
 * Renders each KPIAbilityAdapterPojo as one row of a stacked ability-assessment list. A row has a
 * serial number, a title pair picked from string resources by target type, a rate line, and three
 * horizontal bars for the target, the team average and the user's own total. Backgrounds and
 * bottom margins depend on whether the row is first, last or in between. Bar lengths need measured
 * widths, so each bind registers a one-shot pre-draw listener that sizes every bar against the
 * largest of the three values and animates it from zero over one second. Each holder keeps a bind
 * counter and its running animators, so a rebind cancels the old animation and ignores a stale
 * listener.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.KPIAbilityAdapterPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiAbilityAssessAdapter extends RecyclerView.Adapter<KpiAbilityAssessAdapter.KpiAbilityAssessViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<KPIAbilityAdapterPojo> data;

    public KpiAbilityAssessAdapter(Context context, List<KPIAbilityAdapterPojo> d) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = d;
    }

    @NonNull
    @Override
    public KpiAbilityAssessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.include_kpi_item_alibity_assess, parent, false);
        return new KpiAbilityAssessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KpiAbilityAssessViewHolder holder, int position) {
        // 能力评估指数 泡泡item
        final KPIAbilityAdapterPojo item_pojo = data.get(position);
        // The serial number is the 1-based list position, not a value taken from the item.
        holder.serial_num.setText((position + 1) + "");
        // Six target types map to six title pairs. A type that matches none of them leaves both
        // titles untouched, so a recycled holder keeps its earlier titles. getTarget_type() must
        // not be null.
        if (item_pojo.getTarget_type().equals("cueQuantity")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_0_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_0_right));
        } else if (item_pojo.getTarget_type().equals("receptionVolume")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_1_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_1_right));
        } else if (item_pojo.getTarget_type().equals("fileAmount")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_2_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_2_right));
        } else if (item_pojo.getTarget_type().equals("testDrive")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_3_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_3_right));
        } else if (item_pojo.getTarget_type().equals("orderQuantity")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_4_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_4_right));
        } else if (item_pojo.getTarget_type().equals("dealVolume")) {
            holder.assess_title_left.setText(context.getResources().getString(R.string.kpi_item_ability_tile_5_left));
            holder.assess_title_right.setText(context.getResources().getString(R.string.kpi_item_ability_tile_5_right));
        }

        // item_view's parent must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams item_params = (LinearLayout.LayoutParams) holder.item_view.getLayoutParams();
        // A bottom margin of -5 pixels pulls the next row up so that rows overlap, and only the
        // last row gets 0. With a single item, the position-0 branch wins, so that row gets the
        // first background and the -5 margin.
        if (position == 0) {
            // 第一个
            item_params.bottomMargin = -5;
            holder.item_view.setBackground(ContextCompat.getDrawable(context, R.mipmap.capability_diagnosis_one));
        } else if (position == data.size() - 1) {
            // 最后一个view
            item_params.bottomMargin = 0;
            holder.item_view.setBackground(ContextCompat.getDrawable(context, R.mipmap.capability_diagnosis_three));
        } else {
            // 中间的view
            item_params.bottomMargin = -5;
            holder.item_view.setBackground(ContextCompat.getDrawable(context, R.mipmap.capability_diagnosis_two));
        }
        // Setting the params back is what makes the changed margin take effect.
        holder.item_view.setLayoutParams(item_params);

        // The text is CUE_RATE, then SHOW_RATE inside parentheses after a fixed label.
        holder.perc.setText(BL_StringUtil.toValidString(item_pojo.getPojo().getCUE_RATE() + " (参考目标：" + item_pojo.getPojo().getSHOW_RATE() + ")"));
        // These three numbers are the same values that set the bar lengths in the pre-draw
        // listener.
        holder.assess_target_txt.setText(item_pojo.getPojo().getTARGET() + "");
        holder.assess_average_txt.setText(item_pojo.getPojo().getTEAM_AVERAGE_RATE() + "");
        holder.assess_me_txt.setText(item_pojo.getPojo().getTOTAL() + "");

        // Incrementing bind_id marks this bind as the current one, so a listener left over from an
        // earlier bind of this holder sees a different id and does nothing. Cancelling the old
        // animators stops them from resizing bars that now belong to another item.
        final int bind_id = ++holder.bind_id;
        if (holder.bar_anims != null) {
            for (ValueAnimator anim : holder.bar_anims) {
                anim.cancel();
            }
        }
        // Measured widths are valid only after layout, which is why the bar sizing waits for the
        // next pre-draw pass.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so that it runs once per bind, even though it
                // returns true and lets the frame draw.
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                // A newer bind has happened since this listener was added, so its values no longer
                // apply.
                if (bind_id != holder.bind_id) {
                    return true;
                }
                // 目标展示
                int target_data = item_pojo.getPojo().getTARGET();
                int average_data = item_pojo.getPojo().getTEAM_AVERAGE_RATE();
                int me_data = item_pojo.getPojo().getTOTAL();
                // All three bars scale against the largest value, so that value fills its track.
                // For example, target 50, average 80 and own 100 give a max of 100, and with 300
                // px of track each, the bars grow to 150, 240 and 300 px.
                int max_data = Math.max(Math.max(target_data, average_data), me_data);
                int target_width = 0;

                ViewGroup.MarginLayoutParams target_margin1 = (ViewGroup.MarginLayoutParams) holder.assess_target_txt.getLayoutParams();
                ViewGroup.MarginLayoutParams target_margin2 = (ViewGroup.MarginLayoutParams) holder.assess_target_length.getLayoutParams();
                // The track width is the row layout's measured width minus the number text's width
                // and the horizontal margins of both the text and the bar.
                target_width = holder.assess_target_layout.getMeasuredWidth() - holder.assess_target_txt.getMeasuredWidth() - target_margin1.leftMargin - target_margin1.rightMargin - target_margin2.leftMargin - target_margin2.rightMargin;
                // With no track width left, the bar is 0. When max_data is not positive, a zero
                // value gets 0, while a nonzero value (possible only if values are negative) keeps
                // the full track width.
                if (target_width > 0) {
                    if (max_data > 0) {
                        float perc = (float) target_data / (float) max_data; // 当前数字所占百分
                        // This caps the ratio at 1, so the bar never exceeds its track.
                        perc = perc > 1 ? 1 : perc;
                        target_width = (int) (perc * target_width);
                    } else if (target_data == 0) {
                        target_width = 0;
                    }
                } else {
                    target_width = 0;
                }

                // Each animation frame writes the current width into the bar's LayoutParams and
                // requests a new layout.
                ValueAnimator target_anim = ValueAnimator.ofInt(0, target_width).setDuration(1000);
                target_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.assess_target_length.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.assess_target_length.requestLayout();
                    }
                });

                // 能队平均展示
                ViewGroup.MarginLayoutParams average_margin1 = (ViewGroup.MarginLayoutParams) holder.assess_average_txt.getLayoutParams();
                ViewGroup.MarginLayoutParams average_margin2 = (ViewGroup.MarginLayoutParams) holder.assess_average_length.getLayoutParams();
                // This is the same track-width rule as the target bar, applied to the team-average
                // views.
                int average_width = holder.assess_average_layout.getMeasuredWidth() - holder.assess_average_txt.getMeasuredWidth() - average_margin1.leftMargin - average_margin1.rightMargin - average_margin2.leftMargin - average_margin2.rightMargin;
                if (average_width > 0) {
                    if (max_data > 0) {
                        float perc = (float) average_data / (float) max_data; // 当前数字所占百分
                        perc = perc > 1 ? 1 : perc;
                        average_width = (int) (perc * average_width);
                    } else if (average_data == 0) {
                        average_width = 0;
                    }
                } else {
                    average_width = 0;
                }
                ValueAnimator average_anim = ValueAnimator.ofInt(0, average_width).setDuration(1000);
                average_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.assess_average_length.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.assess_average_length.requestLayout();
                    }
                });

                // 本人展示
                ViewGroup.MarginLayoutParams me_margin1 = (ViewGroup.MarginLayoutParams) holder.assess_me_txt.getLayoutParams();
                ViewGroup.MarginLayoutParams me_margin2 = (ViewGroup.MarginLayoutParams) holder.assess_me_length.getLayoutParams();
                // This is the same track-width rule again, applied to the user's own bar.
                int me_width = holder.assess_me_layout.getMeasuredWidth() - holder.assess_me_txt.getMeasuredWidth() - me_margin1.leftMargin - me_margin1.rightMargin - me_margin2.leftMargin - me_margin2.rightMargin;
                if (me_width > 0) {
                    if (max_data > 0) {
                        float perc = (float) me_data / (float) max_data; // 当前数字所占百分
                        perc = perc > 1 ? 1 : perc;
                        me_width = (int) (perc * me_width);
                    } else if (me_data == 0) {
                        me_width = 0;
                    }
                } else {
                    me_width = 0;
                }
                ValueAnimator me_width_anim = ValueAnimator.ofInt(0, me_width).setDuration(1000);
                me_width_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.assess_me_length.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.assess_me_length.requestLayout();
                    }
                });
                // The animators are stored before they start, so the next bind of this holder can
                // cancel all three.
                holder.bar_anims = new ValueAnimator[]{target_anim, average_anim, me_width_anim};
                target_anim.start();
                average_anim.start();
                me_width_anim.start();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class KpiAbilityAssessViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_view;          // 一整条泡泡view

        TextView serial_num; // 序号
        TextView assess_title_left;
        TextView assess_title_right;
        TextView perc;              // 百分比

        LinearLayout assess_target_layout;
        TextView assess_target_length;    // 目标展示，长度
        TextView assess_target_txt;       // 目标展示，数字

        LinearLayout assess_average_layout;
        TextView assess_average_length;    // 团队平均，长度
        TextView assess_average_txt;       // 团队平均，数字

        LinearLayout assess_me_layout;
        TextView assess_me_length;    // 本人，长度
        TextView assess_me_txt;       // 本人，数字

        /**
         * Counts the binds of this holder. A pre-draw listener acts only if the count still equals
         * the value it captured.
         */
        int bind_id;
        /**
         * Holds the animators from the latest pre-draw pass. It is null until the first pass runs.
         */
        ValueAnimator[] bar_anims;

        public KpiAbilityAssessViewHolder(View itemView) {
            super(itemView);
            item_view = (LinearLayout) itemView.findViewById(R.id.txt_alibity_assess_item_layout);
            serial_num = (TextView) itemView.findViewById(R.id.txt_alibity_assess_indicator);
            assess_title_left = (TextView) itemView.findViewById(R.id.txt_alibity_assess_title_left);
            assess_title_right = (TextView) itemView.findViewById(R.id.txt_alibity_assess_title_right);
            perc = (TextView) itemView.findViewById(R.id.txt_valid_perc);
            assess_target_layout = (LinearLayout) itemView.findViewById(R.id.txt_item_assess_target_layout);
            assess_target_length = (TextView) itemView.findViewById(R.id.txt_item_assess_target_bar);
            assess_target_txt = (TextView) itemView.findViewById(R.id.txt_item_assess_target_data);
            assess_average_layout = (LinearLayout) itemView.findViewById(R.id.txt_item_assess_average_layout);
            assess_average_length = (TextView) itemView.findViewById(R.id.txt_item_assess_average_bar);
            assess_average_txt = (TextView) itemView.findViewById(R.id.txt_item_assess_average_data);
            assess_me_layout = (LinearLayout) itemView.findViewById(R.id.txt_item_assess_me_layout);
            assess_me_length = (TextView) itemView.findViewById(R.id.txt_item_assess_me_bar);
            assess_me_txt = (TextView) itemView.findViewById(R.id.txt_item_assess_me_data);
        }
    }

    public interface OnItemViewClickListener {
        void onClick(View v, int position);
    }
}
