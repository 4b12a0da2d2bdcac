/*
 * Binds each ranked KPI row: a medal image for ranks 1 to 3 or the rank number otherwise, the name
 * coloured by highlight, the bar colour, a percentage label on one side of the bar, an optional
 * numerator/denominator detail, and a bar that grows from zero. The bar's final width is computed
 * in a one-shot pre-draw listener, because it depends on measured widths that exist only after
 * layout. That width is the free space scaled by the item value over max_data. The caller supplies
 * max_data through setMax_data, and each row reads it when its listener fires.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiTargetRankPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * kpi指标 潜客
 */
public class KpiPotentialCustomersAdapter extends BaseQuickAdapter<KpiTargetRankPojo, BaseViewHolder> {

    /**
     * Scale for bar widths. When it is zero or negative no scaling is done: a row with value 0
     * gets no bar and any other row fills the free space. This is what happens until setMax_data
     * is called.
     */
    private float max_data = 0;

    public KpiPotentialCustomersAdapter(int layoutResId, @Nullable List<KpiTargetRankPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, KpiTargetRankPojo item_pojo) {
        // setGone takes a visible flag here: true shows the view, false removes it from layout.
        // Every branch sets both the image and the text, so a recycled row never keeps the
        // previous row's badge.
        if (item_pojo.getTarget_rank() == 1) {
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_img, true);
            holder.setImageResource(R.id.module_app_item_kpi_targetrank_rank_img, R.mipmap.icon_app_first);
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_txt, false);
        } else if (item_pojo.getTarget_rank() == 2) {
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_img, true);
            holder.setImageResource(R.id.module_app_item_kpi_targetrank_rank_img, R.mipmap.icon_app_second);
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_txt, false);
        } else if (item_pojo.getTarget_rank() == 3) {
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_img, true);
            holder.setImageResource(R.id.module_app_item_kpi_targetrank_rank_img, R.mipmap.icon_app_third);
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_txt, false);
        } else {
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_img, false);
            holder.setGone(R.id.module_app_item_kpi_targetrank_rank_txt, true);
            holder.setText(R.id.module_app_item_kpi_targetrank_rank_txt, item_pojo.getTarget_rank() + "");
        }
        holder.setText(R.id.module_app_item_kpi_targetrank_name, BL_StringUtil.toShowText(item_pojo.getTarget_name()));
        // When isValidString rejects the colour string, the resource colour is used instead.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (BL_StringUtil.isValidString(item_pojo.getTarget_color())) {
            holder.setBackgroundColor(R.id.module_app_kpi_progress, Color.parseColor(item_pojo.getTarget_color()));
        } else {
            holder.setBackgroundColor(R.id.module_app_kpi_progress, mContext.getResources().getColor(R.color.kpi_column_color_bg));
        }

        // Both labels are written in either branch, so the unused side is cleared on a recycled
        // row.
        if (item_pojo.getTarget_value() > 80) {  //由于显示空间有限，如果占比超过80%的百得比数据，会显示到左边
            holder.setText(R.id.module_app_kpi_ratio_right, "");
            holder.setText(R.id.module_app_kpi_ratio_left, BL_StringUtil.toValidString(item_pojo.getTarget_value_show()));
        } else {
            holder.setText(R.id.module_app_kpi_ratio_left, "");
            holder.setText(R.id.module_app_kpi_ratio_right, BL_StringUtil.toValidString(item_pojo.getTarget_value_show()));
        }

        if (item_pojo.isHighlight()) {
            holder.setTextColor(R.id.module_app_item_kpi_targetrank_name, mContext.getResources().getColor(R.color.bl_tc_blue));
        } else {
            holder.setTextColor(R.id.module_app_item_kpi_targetrank_name, mContext.getResources().getColor(R.color.bl_tc_black));
        }
        // setVisible hides with INVISIBLE, which keeps the detail's space in the layout. A 0/0
        // pair is shown as a plain 0.
        if (item_pojo.isShow_detail()) {
            holder.setVisible(R.id.module_app_item_kpi_targetrank_data_detail_layout, true);
            if (item_pojo.getValue_fenzi() == 0 && item_pojo.getValue_fenmu() == 0) {
                holder.setText(R.id.module_app_item_kpi_targetrank_data_detail, "0");
            } else {
                holder.setText(R.id.module_app_item_kpi_targetrank_data_detail, item_pojo.getValue_fenzi() + "/" + item_pojo.getValue_fenmu());
            }
        } else {
            holder.setVisible(R.id.module_app_item_kpi_targetrank_data_detail_layout, false);
        }

        // A new listener is registered on every bind and removes itself on its first call, so each
        // bind triggers one width calculation and one animation.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.MarginLayoutParams default_params = (ViewGroup.MarginLayoutParams) holder.getView(R.id.module_app_kpi_progress).getLayoutParams();
                // The bar's margins are subtracted once. Example: container 600, right label 100,
                // margins 10 and 10 give 600 - 100 - 20 = 480.
                int temp_width = holder.getView(R.id.module_app_kpi_progress_default).getMeasuredWidth() - holder.getView(R.id.module_app_kpi_ratio_right).getMeasuredWidth() - default_params.leftMargin - default_params.rightMargin;
                // No free space, or negative space caused by wide labels and margins, yields no
                // bar.
                if (temp_width > 0) {
                    if (max_data <= 0) {
                        if (item_pojo.getTarget_value() == 0) temp_width = 0;
                    } else {
                        // Example: value 30 with max 60 on 480 px gives 240 px. Ratios above 1 are
                        // capped so a bar never passes the available width.
                        float f1 = item_pojo.getTarget_value() / max_data;
                        if (f1 > 1) {
                            f1 = 1;
                        }
                        temp_width = (int) (temp_width * f1);
                    }
                } else {
                    temp_width = 0;
                }
                // 不显示明细时缩短一点长度，给数字留地方
                if (!item_pojo.isShow_detail() && temp_width > 0) {
                    // Example: 220 px of bar becomes 200 px. Math.max turns a 15 px bar into 0
                    // rather than letting it go negative.
                    temp_width = Math.max(0, temp_width - 20);
                }

                // The bar grows from 0 to the final width over 1000 ms. Each frame writes the
                // width into the bar's layout params and requests layout so the new width is
                // applied.
                ValueAnimator value = ValueAnimator.ofInt(0, temp_width).setDuration(1000);
                value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.getView(R.id.module_app_kpi_progress).getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.getView(R.id.module_app_kpi_progress).requestLayout();
                    }
                });
                value.start();
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Returns the scale last set, or 0 if it was never set.
     */
    public float getMax_data() {
        return max_data;
    }

    /**
     * Rows read this value when their pre-draw listener fires, so rows that have already animated
     * keep their widths until they are bound again.
     */
    public void setMax_data(float max_data) {
        this.max_data = max_data;
    }
}
