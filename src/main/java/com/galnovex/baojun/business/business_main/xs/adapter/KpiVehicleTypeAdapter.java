/*
 * Binds sales-series rows through BaseQuickAdapter's convert callback. Each row shows a name, a
 * sales/total pair, a rate label, an icon chosen from the series name, and a bar. As in
 * KpiTargetRankAdapter, the bar width is computed in a one-shot pre-draw listener after layout and
 * animated from zero over one second. max_data stays at 100, so the rate works as a percentage and
 * anything over 100 draws a full bar. The row's click area is registered with addOnClickListener,
 * and the host handles it through the adapter's child-click callback.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleSeriesRankBean;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiVehicleTypeAdapter extends BaseQuickAdapter<KpiSaleSeriesRankBean.SaleSeriesPojo, BaseViewHolder> {
    /**
     * Fixed at 100 and never changed in this class, so a rate of 45 fills 45% of the available
     * track.
     */
    private float max_data = 100;

    public KpiVehicleTypeAdapter(int layoutResId, @Nullable List<KpiSaleSeriesRankBean.SaleSeriesPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final KpiSaleSeriesRankBean.SaleSeriesPojo item) {
        // One rate drives both the label and the bar. For example, 92.5 is over 80, so its
        // formatted text goes in the left label, and the bar takes 92.5 / 100 = 0.925 of the
        // track.
        final float target_value = item.getRATE();


        helper.setText(R.id.module_app_kpi_name, item.getSERIES_NAME());
        helper.setText(R.id.module_app_kpi_molecular_denominator, item.getSALES() + "/" + item.getALLSALES());

        if (target_value > 80) {
            helper.setText(R.id.module_app_kpi_ratio_right, "");
            helper.setText(R.id.module_app_kpi_ratio_left, FormatUtil.getPointTwoString(target_value) + "%");
        } else {
            helper.setText(R.id.module_app_kpi_ratio_left, "");
            // A zero rate shows the literal "0%" instead of the formatted value.
            helper.setText(R.id.module_app_kpi_ratio_right, target_value == 0 ? "0%" : FormatUtil.getPointTwoString(target_value) + "%");
        }

        // The icon is picked by the first substring that matches, in this order. If no name
        // matches, the ImageView is cleared so a recycled row shows no stale icon.
        if (item.getSERIES_NAME().contains("劲炫")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_jx));
        }else if (item.getSERIES_NAME().contains("欧蓝德")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_old));
        }else if (item.getSERIES_NAME().contains("帕杰罗")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_pjl));
        }else if (item.getSERIES_NAME().contains("祺智EV")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_qzev));
        }else if (item.getSERIES_NAME().contains("祺智PHEV")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_phev));
        }else if (item.getSERIES_NAME().contains("奕歌")){
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, ContextCompat.getDrawable(mContext, R.mipmap.icon_vehicle_system_yg));
        }else {
            helper.setImageDrawable(R.id.iv_icon_vehicle_system, null);
        }

        // Waits for pre-draw so the track and the right label have been measured. The listener
        // removes itself on its first call, so it fires once per convert.
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.getView(R.id.module_app_kpi_progress).getLayoutParams();

                // The available width is the default track minus the right label's width and the
                // bar margins.
                int currentWidth = helper.getView(R.id.module_app_kpi_progress_default).getMeasuredWidth() - helper.getView(R.id.module_app_kpi_ratio_right).getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
                // With an available width of 480, a rate of 150 gives a ratio of 1.5, capped at 1
                // for a width of 480, while a rate of 30 gives 0.3 × 480 = 144.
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

                // Unlike KpiTargetRankAdapter, there is no 20-pixel reduction; the bar animates
                // straight to the computed width.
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

        // Only this child view reports clicks, through BaseQuickAdapter's item-child click
        // callback, not the whole row.
        helper.addOnClickListener(R.id.yy_basis_indicator_layout_click);

    }
}
