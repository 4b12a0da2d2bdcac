/*
 * A plain RecyclerView adapter that shows, for each KpiStatisticRatePojo, a name, a value label, a
 * rate text and a coloured bar whose width is proportional to the value. View lookups happen once
 * per holder in KpiStatisticRateViewHolder. onBindViewHolder fills the texts and colour, then
 * defers the width calculation to a one-shot pre-draw listener because it depends on measured
 * widths. The bar's scale comes from max_data, set by the caller through setMax_data. The data
 * list is kept by reference, so the item count and bound items follow that list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.KpiStatisticRatePojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class KpiStatisticRateAdapter extends RecyclerView.Adapter<KpiStatisticRateAdapter.KpiStatisticRateViewHolder> {

    /**
     * Zero or negative means no scaling: zero-value rows get no bar and the rest fill the free
     * width.
     */
    private float max_data = 0;

    private Context context;
    private LayoutInflater inflater;
    /**
     * getItemCount and onBindViewHolder read this list directly.
     */
    private List<KpiStatisticRatePojo> data;

    public KpiStatisticRateAdapter(Context context, List<KpiStatisticRatePojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Rows pick up the new scale the next time their pre-draw listener fires, so rows that have
     * already animated keep their width until they are rebound.
     */
    public void setMax_data(float max_data) {
        this.max_data = max_data;
    }

    //自定义item项View监听响应事件接口类
    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }


    @NonNull
    @Override
    // 在相应的container容器中获得到item项布局
    public KpiStatisticRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout's root params are resolved.
        View itemView = inflater.inflate(R.layout.module_app_item_kpi_statisticrate, parent, false);
        return new KpiStatisticRateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final KpiStatisticRateViewHolder holder, final int position) {
        final KpiStatisticRatePojo item_pojo = data.get(position);
        holder.kpi_ssr_name.setText(BL_StringUtil.toShowText(item_pojo.getTarget_name()));
        holder.kpi_ssr_data.setText(BL_StringUtil.toValidString(item_pojo.getTarget_value_show()));
        holder.kpi_ssr_rate.setText(item_pojo.getTarget_rate());
        // Strings that isValidString rejects use the resource colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (BL_StringUtil.isValidString(item_pojo.getTarget_color())) {
            holder.kpi_ssr_length.setBackgroundColor(Color.parseColor(item_pojo.getTarget_color()));
        } else {
            holder.kpi_ssr_length.setBackgroundColor(context.getResources().getColor(R.color.kpi_column_color_bg));
        }

        //条目动画,在合适的时机获取合适的长度
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first call, so each bind measures and animates once.
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.MarginLayoutParams default_params = (ViewGroup.MarginLayoutParams) holder.kpi_ssr_data.getLayoutParams();
                ViewGroup.MarginLayoutParams temp_params = (ViewGroup.MarginLayoutParams) holder.kpi_ssr_length.getLayoutParams();
                // Free width subtracts the value label and the margins of both the label and the
                // bar. Example: layout 500, label 80, label margins 5 and 5, and bar margins 5 and
                // 5 give 500 - 80 - 10 - 10 = 400.
                int temp_width = holder.kpi_ssr_data_layout.getMeasuredWidth() - holder.kpi_ssr_data.getMeasuredWidth() - default_params.leftMargin - default_params.rightMargin - temp_params.leftMargin - temp_params.rightMargin;
                if (temp_width > 0) {
                    if (max_data <= 0) {
                        if (item_pojo.getTarget_value() == 0)
                            temp_width = 0;
                    } else {
                        // Example: value 15 with max 60 gives 0.25, so 400 px of free width
                        // becomes 100 px. Ratios above 1 are capped at the full width.
                        float f1 = item_pojo.getTarget_value() / max_data;
                        if (f1 > 1) {
                            f1 = 1;
                        }
                        temp_width = (int) (temp_width * f1);
                    }
                } else {
                    temp_width = 0;
                }

                // Grows the bar from 0 to the final width over 1000 ms, writing the width and
                // requesting layout on each frame.
                ValueAnimator value = ValueAnimator.ofInt(0, temp_width).setDuration(1000);
                value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        holder.kpi_ssr_length.getLayoutParams().width = (int) animation.getAnimatedValue();
                        holder.kpi_ssr_length.requestLayout();
                    }
                });
                value.start();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    //RecyclerView中item对象的缓存池------相当于ListView的getView()中的ViewHolder
    public class KpiStatisticRateViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created and reused on every bind of this holder.
         */
        LinearLayout kpi_ssr_name_layout;
        TextView kpi_ssr_name;
        LinearLayout kpi_ssr_data_layout;
        TextView kpi_ssr_length;
        TextView kpi_ssr_data;
        LinearLayout kpi_ssr_rate_layout;
        TextView kpi_ssr_rate;

        public KpiStatisticRateViewHolder(View itemView) {
            super(itemView);

            kpi_ssr_name_layout = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_name_layout);
            kpi_ssr_name = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_name);
            kpi_ssr_data_layout = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_data_layout);
            kpi_ssr_length = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_length);
            kpi_ssr_data = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_data);
            kpi_ssr_rate_layout = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_rate_layout);
            kpi_ssr_rate = itemView.findViewById(R.id.module_app_item_kpi_statisticrate_rate);
        }
    }
}
