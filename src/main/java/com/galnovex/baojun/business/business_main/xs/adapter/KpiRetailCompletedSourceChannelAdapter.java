/*
 * Binds source-channel rows whose RATE is a percentage string. Each row shows the label, the raw
 * numerator/denominator pair, the rate text on the left of the bar above 80 and on the right
 * otherwise, and a bar that animates to its share of the free width. The width is computed once
 * per bind in a self-removing pre-draw listener, the same way as the other KPI adapters. Taps on
 * the row's click area are reported as child clicks.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.FormatUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiRetailCompletedSourceChannelAdapter extends BaseQuickAdapter<KpiSourceChannelPojo, BaseViewHolder> {

    /**
     * Fixed at 100 with no setter, so RATE is treated as a percentage: 25 fills a quarter of the
     * free width and anything above 100 fills all of it.
     */
    private float max_data = 100;

    public KpiRetailCompletedSourceChannelAdapter(int layoutResId, @Nullable List<KpiSourceChannelPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, KpiSourceChannelPojo item_pojo) {
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so RATE must hold a number.
        final float target_value = Float.parseFloat(item_pojo.getRATE()); //条目比率值
        helper.setText(R.id.module_app_kpi_name, item_pojo.getONE_LEVEL_LABEL());
        helper.setText(R.id.module_app_kpi_molecular_denominator, item_pojo.getFENZI() + "/" + item_pojo.getFENMU());
        if (target_value > 80) {  //由于显示空间有限，如果占比超过80%的百得比数据，会显示到左边
            helper.setText(R.id.module_app_kpi_ratio_right, "");
            helper.setText(R.id.module_app_kpi_ratio_left, FormatUtil.getPointTwoString(target_value) + "%");
        } else {
            helper.setText(R.id.module_app_kpi_ratio_left, "");
            // A zero rate is shown as 0% without going through the formatter.
            helper.setText(R.id.module_app_kpi_ratio_right, target_value == 0 ? "0%" : FormatUtil.getPointTwoString(target_value) + "%");
        }
        //条目动画,在合适的时机获取合适的长度
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.MarginLayoutParams default_params = (ViewGroup.MarginLayoutParams) helper.getView(R.id.module_app_kpi_progress).getLayoutParams();
                // Same width rule as the other KPI adapters. The bar's own margins are subtracted
                // once.
                int temp_width = helper.getView(R.id.module_app_kpi_progress_default).getMeasuredWidth() - helper.getView(R.id.module_app_kpi_ratio_right).getMeasuredWidth() - default_params.leftMargin - default_params.rightMargin;
                if (temp_width > 0) {
                    if (max_data <= 0) {
                        if (target_value == 0) temp_width = 0;
                    } else {
                        // Example: 400 px free and rate 25 give 25 / 100 = 0.25, so the bar ends
                        // at 100 px.
                        float f1 = target_value / max_data;
                        if (f1 > 1) {
                            f1 = 1;
                        }
                        temp_width = (int) (temp_width * f1);
                    }
                } else {
                    temp_width = 0;
                }
                // Animates the bar from 0 to the final width over 1000 ms and re-lays it out on
                // each frame.
                ValueAnimator value = ValueAnimator.ofInt(0, temp_width).setDuration(1000);
                value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        helper.getView(R.id.module_app_kpi_progress).getLayoutParams().width = (int) animation.getAnimatedValue();
                        helper.getView(R.id.module_app_kpi_progress).requestLayout();
                    }
                });
                value.start();
                return true;
            }
        });
        // Registers the click area with BaseQuickAdapter so taps reach its item-child click
        // listener.
        helper.addOnClickListener(R.id.yy_basis_indicator_layout_click);
    }
}
