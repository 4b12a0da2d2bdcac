/*
 * Shows a list of title and icon entries where each entry carries its own click listener instead
 * of one listener for the whole adapter. Binding sets the title through BL_StringUtil.toShowText
 * and the icon from a drawable resource id. A tap calls the entry's listener with the row position
 * unless ButtonUtils flags it as a fast double click.
 */
package com.galnovex.baojun.business.acommon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexImgItemPojo;

import java.util.List;

public class GalnoVexImgItemAdapter extends RecyclerView.Adapter<GalnoVexImgItemAdapter.GalnoVexImgItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GalnoVexImgItemPojo> data;

    public GalnoVexImgItemAdapter(Context context, List<GalnoVexImgItemPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public GalnoVexImgItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemview = inflater.inflate(R.layout.galnovex_item_imgclick, viewGroup, false);
        return new GalnoVexImgItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexImgItemViewHolder holder, int position) {
        final GalnoVexImgItemPojo item = data.get(position);
        holder.title_show.setText(BL_StringUtil.toShowText(item.getShowTitle()));

        // A resource id of 0 means no icon, so the drawable is cleared rather than kept from the
        // row this holder showed before.
        if (item.getImgResId() != 0) {
            holder.img_show.setImageResource(item.getImgResId());
        } else {
            holder.img_show.setImageDrawable(null);
        }

        if (item.getListener() != null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops a tap that ButtonUtils reports as a fast double click, so one tap does
                    // not run the entry's action twice.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reports the position captured when this row was bound.
                    item.getListener().onClick(position, view);
                }
            });
        } else {
            // Clears the handler so a recycled holder does not keep running the previous entry's
            // listener.
            holder.item_click.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class GalnoVexImgItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        ImageView img_show;
        TextView title_show;

        public GalnoVexImgItemViewHolder(View itemView) {
            super(itemView);
            this.item_click = (LinearLayout) itemView.findViewById(R.id.yy_bmp_imc_item_layout);
            this.img_show = (ImageView) itemView.findViewById(R.id.yy_bmp_imc_img);
            this.title_show = (TextView) itemView.findViewById(R.id.yy_bmp_imc_title);
        }
    }

}
