/*
 * Shows a list of image items for editing, each loaded through Glide from a URL when it has one,
 * otherwise from a local drawable. The edit tag picks the overlay: 1001 shows the tips icon, 1004
 * shows the delete icon, and any other value hides both. When a listener is set through
 * setOnClickListener, a tap on the item and a tap on the delete icon both report the row position
 * to that same listener, so the listener tells them apart by the view it receives.
 */
package com.galnovex.baojun.business.acommon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexImgEditPojo;

import java.util.List;

public class GalnoVexImgEditAdapter extends RecyclerView.Adapter<GalnoVexImgEditAdapter.GalnoVexImgEditViewHolder> {
    private OnItemViewClickListener listener;
    private Context context;
    private List<GalnoVexImgEditPojo> data;

    /**
     * Error and placeholder use the same drawable; memory and disk caching are both off, so each
     * bind fetches the URL again and a new image stored under the same URL is shown.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.drawable.bl_image_none)
            .placeholder(R.drawable.bl_image_none)
            .skipMemoryCache(true) // 跳过内存缓存
            .diskCacheStrategy(DiskCacheStrategy.NONE);//选择禁用Glide的图片磁盘缓存

    public GalnoVexImgEditAdapter(Context context, List<GalnoVexImgEditPojo> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GalnoVexImgEditViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.galnovex_item_imgedit, viewGroup, false);
        return new GalnoVexImgEditViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull GalnoVexImgEditViewHolder holder, int position) {
        GalnoVexImgEditPojo item = data.get(position);
        // A valid URL wins over the resource id; the resource id is used only when the URL is not
        // a valid string.
        if (BL_StringUtil.isValidString(item.getImgUrl())) {
            GlideUtil.loadImage(context, item.getImgUrl(), options, holder.img_show);
        } else {
            holder.img_show.setImageResource(item.getImgResId());
        }
        // Both overlays are set on every branch, because a recycled holder keeps the visibility of
        // the row it showed before.
        if (item.getImgEditTag() == 1001) {
            holder.img_tips.setVisibility(View.VISIBLE);
            holder.img_delete.setVisibility(View.GONE);
        } else if (item.getImgEditTag() == 1004) {
            holder.img_tips.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.VISIBLE);
        } else {
            holder.img_tips.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
        }

        // The item frame and the delete icon share one listener; the view argument tells which of
        // them was tapped.
        if (listener != null) {
            holder.img_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(position, view);
                }
            });
            // The delete icon gets a handler even while hidden, but a hidden view receives no
            // taps.
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(position, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class GalnoVexImgEditViewHolder extends RecyclerView.ViewHolder {
        FrameLayout img_item_click;
        ImageView img_show;
        /**
         * img_tips and img_delete are overlays whose visibility depends on the item's edit tag.
         */
        ImageView img_tips, img_delete;

        public GalnoVexImgEditViewHolder(View itemView) {
            super(itemView);
            this.img_item_click = (FrameLayout) itemView.findViewById(R.id.yy_bmp_ime_item_layout);
            this.img_show = (ImageView) itemView.findViewById(R.id.yy_bmp_ime_img);
            this.img_tips = (ImageView) itemView.findViewById(R.id.yy_bmp_ime_img_tips);
            this.img_delete = (ImageView) itemView.findViewById(R.id.yy_bmp_ime_img_delete);
        }
    }

}
