/*
 * Binds report rows through BaseQuickAdapter's convert. Each row shows a name, a count over a
 * total, a rate label, and a bar colored from the record. The isDistributor flag chooses between
 * DLRRATA with DLR and OEMRATA with OEM. Set it before rows are converted, and refresh the list to
 * change rows already shown. The chosen rate string is parsed to a float and drives both the label
 * placement and a bar scaled against max_data of 100. The bar is sized in a one-shot pre-draw
 * listener and animated from zero over one second.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiReportHomeBean;
import com.galnovex.baojun.business.R;

import java.util.List;

public class ReportManagementMainAdapter extends BaseQuickAdapter<KpiReportHomeBean.RealLPojo, BaseViewHolder> {

    private float max_data = 100;
    /**
     * Defaults to true, so rows read DLRRATA and DLR unless setDistributor(false) has been called.
     */
    private boolean isDistributor = true;

    public ReportManagementMainAdapter(int layoutResId, @Nullable List<KpiReportHomeBean.RealLPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final KpiReportHomeBean.RealLPojo item) {
        final float target_value;
        if (isDistributor) {
            // Every "%" is removed before parsing, so "85.5%" becomes 85.5. A null string throws
            // NullPointerException at replace, and an empty or non-numeric one makes parseFloat
            // throw NumberFormatException.
            target_value = Float.parseFloat(item.getDLRRATA().replace("%", ""));
        } else {
            target_value = Float.parseFloat(item.getOEMRATA().replace("%", ""));
        }

        if (target_value > 80) {
            helper.setText(R.id.module_app_kpi_ratio_right, "");
            helper.setText(R.id.module_app_kpi_ratio_left, FormatUtil.getPointTwoString(target_value) + "%");
        } else {
            helper.setText(R.id.module_app_kpi_ratio_left, "");
            helper.setText(R.id.module_app_kpi_ratio_right, target_value == 0 ? "0%" : FormatUtil.getPointTwoString(target_value) + "%");
        }

        helper.setText(R.id.module_app_kpi_name, item.getLISTNAME())
                .setText(R.id.module_app_kpi_molecular_denominator, item.getCN() + "/" + (isDistributor ? item.getDLR() : item.getOEM()));
        // COLOR must be a string Color.parseColor accepts; this adapter has no default color to
        // fall back on.
        helper.setBackgroundColor(R.id.module_app_kpi_progress, Color.parseColor(item.getCOLOR()));

        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.getView(R.id.module_app_kpi_progress).getLayoutParams();

                // The right label's width is not subtracted here, only the bar's margins. For
                // example, a track of 500 with margins of 10 on each side and a rate of 40 gives
                // 0.4 × 480 = 192.
                int currentWidth = helper.getView(R.id.module_app_kpi_progress_default).getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
                if (currentWidth > 0) {
                    if (max_data > 0) {
                        float current_progress = target_value / max_data > 1 ? 1.0f : target_value / max_data;
                        currentWidth = (int) (current_progress * currentWidth);
                    } else {
                        if (target_value == 0) {
                            currentWidth = 0;
                        }
                    }
                } else {
                    currentWidth = 0;
                }

                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, currentWidth).setDuration(1000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        helper.getView(R.id.module_app_kpi_progress).getLayoutParams().width = (int) animation.getAnimatedValue();
                        helper.getView(R.id.module_app_kpi_progress).requestLayout();
                    }
                });
                valueAnimator.start();

                return true;
            }
        });

        helper.addOnClickListener(R.id.yy_basis_indicator_layout_click);

    }


    public boolean isDistributor() {
        return isDistributor;
    }

    /**
     * Takes effect only for rows converted afterwards; rows on screen need notifyDataSetChanged to
     * switch fields.
     */
    public void setDistributor(boolean distributor) {
        isDistributor = distributor;
    }
}
