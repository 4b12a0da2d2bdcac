/*
 * Binds channel rows that split each RATE into a first part and a second part. The label text
 * carries the FIRST and SECOND counts, and the two ratio text views get layout weights in
 * proportion to those counts. A bar animates to the rate's share of the free width once the row
 * has been measured, in a self-removing pre-draw listener. The scale is fixed at 100, so RATE acts
 * as a percentage.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * kpi指标 首次/再次
 */
public class KpiShopNatureAdapter extends BaseQuickAdapter<KpiSourceChannelPojo, BaseViewHolder> {

    private float max_data = 100;

    public KpiShopNatureAdapter(int layoutResId, @Nullable List<KpiSourceChannelPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, KpiSourceChannelPojo item_pojo) {
        // Parsed as a float, so a non-numeric or null RATE throws before anything is bound.
        final float target_value = Float.parseFloat(item_pojo.getRATE()); //条目比率值
        helper.setText(R.id.module_app_kpi_name, item_pojo.getONE_LEVEL_LABEL() + " [首次:" + item_pojo.getFIRST() + "  再次:" + item_pojo.getSECOND() + "]");
        helper.setText(R.id.module_app_kpi_molecular_denominator, item_pojo.getFENZI() + "/" + item_pojo.getFENMU());

        TextView kpi_ratio_left = helper.getView(R.id.module_app_kpi_ratio_left);
        TextView kpi_ratio_again = helper.getView(R.id.module_app_kpi_ratio_again);

        float first_value = 0;
        float second_value = 0;

        // Both weights are divided by the same rate, so their ratio stays FIRST to SECOND.
        // Example: rate 50, FIRST 20 and SECOND 30 give weights 0.4 and 0.6, a 40/60 split. The
        // rate > 0 test avoids dividing by zero, and a zero rate or zero count leaves the weight
        // at 0.
        if (target_value > 0 && item_pojo.getFIRST() > 0) {
            first_value = ((float) item_pojo.getFIRST() / target_value);
        }
        if (target_value > 0 && item_pojo.getSECOND() > 0) {
            second_value = ((float) item_pojo.getSECOND() / target_value);
        }

        // A width of 0 with a weight lets a LinearLayout parent share its space by weight, so
        // these params only take effect inside a LinearLayout. Fresh params are set on each bind,
        // so recycled rows get the new split.
        kpi_ratio_left.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, first_value));
        kpi_ratio_again.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, second_value));

        //条目动画,在合适的时机获取合适的长度
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.MarginLayoutParams default_params = (ViewGroup.MarginLayoutParams) helper.getView(R.id.module_app_kpi_progress).getLayoutParams();
                // Free width is the default track minus the right ratio view and the bar's own
                // margins. It is then scaled by rate / 100 with the ratio capped at 1; for
                // example, 300 px and rate 40 give 120 px.
                int temp_width = helper.getView(R.id.module_app_kpi_progress_default).getMeasuredWidth() - helper.getView(R.id.module_app_kpi_ratio_right).getMeasuredWidth() - default_params.leftMargin - default_params.rightMargin;
                if (temp_width > 0) {
                    if (max_data <= 0) {
                        if (target_value == 0) temp_width = 0;
                    } else {
                        float f1 = target_value / max_data;
                        if (f1 > 1) {
                            f1 = 1;
                        }
                        temp_width = (int) (temp_width * f1);
                    }
                } else {
                    temp_width = 0;
                }
                // Grows the bar from 0 to the computed width over 1000 ms.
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
        // Taps on the click area are delivered through BaseQuickAdapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.yy_basis_indicator_layout_click);

    }

}
