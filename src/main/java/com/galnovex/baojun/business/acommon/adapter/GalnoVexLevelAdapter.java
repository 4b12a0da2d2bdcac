/*
 * Lists customer levels as radio button rows whose checked state comes from each item's isChecked
 * flag. A trailing 级 is cut from the level name before display, e.g. A级 is shown as A. Row taps
 * report only the position through the adapter's own OnClickListener interface, and checked state
 * changes only when the list data changes and the row is bound again.
 */
package com.galnovex.baojun.business.acommon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.business.R;

import java.util.List;

public class GalnoVexLevelAdapter extends RecyclerView.Adapter<GalnoVexLevelAdapter.CusLevelCheckedViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CusLevelBeanCheckedPojo> data;

    public GalnoVexLevelAdapter(Context context, List<CusLevelBeanCheckedPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private OnClickListener listener;

    /**
     * Callback for a row tap, given the position bound to that row.
     */
    public interface OnClickListener {
        void onClick(int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @NonNull
    @Override
    public CusLevelCheckedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemview = inflater.inflate(R.layout.galnovex_item_level, viewGroup, false);
        return new CusLevelCheckedViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull CusLevelCheckedViewHolder holder, final int position) {
        final CusLevelBeanCheckedPojo pojoCheckedBean = data.get(position);
        // A null item or null pojo is shown empty and gets no click handler.
        if (pojoCheckedBean == null || pojoCheckedBean.getPojo() == null) {
            holder.cus_level_rb.setText("");
            holder.cus_level_rb.setChecked(false);
            holder.cus_level_item.setOnClickListener(null);
            return;
        }

        // Drops exactly one trailing 级, e.g. A级 becomes A; a name without it is shown unchanged.
        if (pojoCheckedBean.getPojo().getLevelName().endsWith("级")) {
            holder.cus_level_rb.setText(BL_StringUtil.toValidString(pojoCheckedBean.getPojo().getLevelName().substring(0, pojoCheckedBean
                    .getPojo().getLevelName().length() - 1)));
        } else {
            holder.cus_level_rb.setText(BL_StringUtil.toValidString(pojoCheckedBean.getPojo().getLevelName()));
        }

        // Both branches set the state because a recycled holder still shows the previous row's
        // check.
        if (pojoCheckedBean.isChecked()) {
            holder.cus_level_rb.setChecked(true);
        } else {
            holder.cus_level_rb.setChecked(false);
        }

        // While no listener is set, rows get no click handler from this adapter.
        if (listener != null) {
            holder.cus_level_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CusLevelCheckedViewHolder extends RecyclerView.ViewHolder {
        RadioButton cus_level_rb;
        LinearLayout cus_level_item;

        public CusLevelCheckedViewHolder(View itemView) {
            super(itemView);
            this.cus_level_item = (LinearLayout) itemView.findViewById(R.id.module_cus_item_cus_level_item);
            this.cus_level_rb = (RadioButton) itemView.findViewById(R.id.module_cus_item_cus_level_rb);
        }
    }

}
