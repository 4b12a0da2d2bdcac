/*
 * Shows shortcut tiles, each with an image and a title, from a list of GalnoVexHomeQuickPojo. A
 * tile loads a remote image through Glide when the pojo's URL is valid, and otherwise sets a local
 * drawable id. Taps go to the pojo's own listener after a fast-double-click check. Missing or null
 * entries bind as an empty pojo.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.glide.GlideOptions;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeQuickPojo;

import java.util.ArrayList;

/**
 * 日常快捷
 */
public class GalnoVexHomeQuickAdapter extends RecyclerView.Adapter<GalnoVexHomeQuickAdapter.GalnoVexHomeQuickViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GalnoVexHomeQuickPojo> data;


    //构造方法，传入数据
    public GalnoVexHomeQuickAdapter(Context context, ArrayList<GalnoVexHomeQuickPojo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    //方法1：返回每一项的Holder对象
    @NonNull
    @Override
    public GalnoVexHomeQuickAdapter.GalnoVexHomeQuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        View view = inflater.inflate(R.layout.galnovex_item_home_quick_item, parent, false);
        return new GalnoVexHomeQuickViewHolder(view);
    }

    //方法3：绑定数据
    @Override
    public void onBindViewHolder(@NonNull final GalnoVexHomeQuickAdapter.GalnoVexHomeQuickViewHolder holder, final int position) {
        //根据position获取数据
        GalnoVexHomeQuickPojo pojo;
        // A null list, an out-of-range position or a null entry binds a fresh empty pojo instead
        // of failing.
        if (data != null && position >= 0 && position < data.size() && data.get(position) != null) {
            pojo = data.get(position);
        } else {
            pojo = new GalnoVexHomeQuickPojo();
        }

        holder.title.setText(BL_StringUtil.toShowText(pojo.getShowTitle()));
        // A URL that BL_StringUtil.isValidString accepts is loaded through GlideUtil, with
        // bl_image_none as both placeholder and error image. Otherwise the pojo's drawable
        // resource id is set directly.
        if (BL_StringUtil.isValidString(pojo.getImgUrl())) {
            RequestOptions options = new GlideOptions();
            options.error(R.drawable.bl_image_none).placeholder(R.drawable.bl_image_none);
            GlideUtil.loadImage(context, pojo.getImgUrl(), options, holder.img);
        } else {
            // getImgResId is used as-is, so a pojo without a URL must carry a drawable id for the
            // tile to show an image.
            holder.img.setImageResource(pojo.getImgResId());
        }

        // A handler is attached only for a real entry with a non-null listener. Otherwise the
        // handler is cleared, so a recycled tile does not fire an old callback.
        if (data != null && position >= 0 && position < data.size() && data.get(position) != null && data.get(position).getListener()!=null) {
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ButtonUtils.isFastDoubleClick() flags as rapid repeats return
                    // before the callback.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The callback receives the bind-time position and the tapped view.
                    data.get(position).getListener().onClick(position, v);
                }
            });
        } else {
            holder.item_click.setOnClickListener(null);
        }
    }



    //方法4.返回列表条数
    @Override
    public int getItemCount() {
        // Requires data to be non-null, unlike the guarded lookups in onBindViewHolder.
        return data.size();
    }


    /**
     * ItemViewHolder 的作用有两点：
     * 　　1) ItemViewHolder能够复用，避免每次都要重新初始化View，提升性能。实现方法看下面 2)
     * 　　2) 使用findViewById找到控件，所以要定义控件变量。
     */
    public class GalnoVexHomeQuickViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_click;
        ImageView img;
        TextView title;

        /**
         * The three views are looked up once per inflated item view and reused for every bind.
         */
        public GalnoVexHomeQuickViewHolder(View v) {
            super(v);
            item_click = (LinearLayout) v.findViewById(R.id.yy_bmp_home_ihqi_item_layout);
            img = (ImageView) v.findViewById(R.id.yy_bmp_home_ihqi_img);
            title = (TextView) v.findViewById(R.id.yy_bmp_home_ihqi_title);
        }
    }


}
