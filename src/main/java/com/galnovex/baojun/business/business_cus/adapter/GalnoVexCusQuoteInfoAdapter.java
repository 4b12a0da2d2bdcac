/*
 * Binds one quote record from a customer's detail page into a timeline-style row. It holds the
 * record's date and time, a timeline connector, and a thumbnail loaded with Glide. The creation
 * timestamp string is matched against three patterns in turn and split into an MM-dd date and an
 * HH:mm time. The thumbnail is registered as a child click target, so taps on it reach the
 * BaseQuickAdapter child-click listener.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.glide.GlideOptions;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

import java.util.List;

/**
 * 描述：客户管理-详情-报价信息
 */
public class GalnoVexCusQuoteInfoAdapter extends BaseQuickAdapter<CusDetailBean.QuoteListBean, BaseViewHolder> {

    /**
     * The context argument is not stored here. convert reads the inherited mContext field instead.
     */
    public GalnoVexCusQuoteInfoAdapter(Context mContext, int layoutResId, List<CusDetailBean.QuoteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CusDetailBean.QuoteListBean item) {
        // Both text views are always given a value below, so a recycled row never shows an older
        // row's timestamp.
        TextView tv_date = (TextView) holder.getView(R.id.yy_bmp_cus_icqi_followdate);
        TextView tv_time = (TextView) holder.getView(R.id.yy_bmp_cus_icqi_followtime);
        //跟进日期/时间解析
        if (BL_StringUtil.isValidString(item.getCREATED_AT()) && DateUtil.isValidDateString(item.getCREATED_AT(), "yyyy-MM-dd HH:mm:ss")) {
            // The patterns are tried from the most detailed to the least detailed, and the first
            // one that parses wins. The parsed value is then formatted twice, once for the date
            // and once for the time.
            tv_date.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
            tv_time.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
        } else if (BL_StringUtil.isValidString(item.getCREATED_AT()) && DateUtil.isValidDateString(item.getCREATED_AT(), "yyyy-MM-dd HH:mm")) {
            // This branch handles timestamps that have minutes but no seconds.
            tv_date.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd HH:mm"), "MM-dd"));
            tv_time.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd HH:mm"), "HH:mm"));
        } else if (BL_StringUtil.isValidString(item.getCREATED_AT()) && DateUtil.isValidDateString(item.getCREATED_AT(), "yyyy-MM-dd")) {
            // This branch handles a date with no time part. The time view is still formatted from
            // the parsed value.
            tv_date.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd"), "MM-dd"));
            tv_time.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(item.getCREATED_AT(), "yyyy-MM-dd"), "HH:mm"));
        } else {
            // A missing or unparseable timestamp shows the "no data" string as the date and leaves
            // the time empty.
            tv_date.setText(R.string.library_base_date_none_data);
            tv_time.setText("");
        }
        ImageView iv_line_img = (ImageView) holder.getView(R.id.yy_basis_linearea_line_img);
        ImageView iv_icon_img = (ImageView) holder.getView(R.id.yy_basis_linearea_icon_img);
        // The position and a "last row" flag are passed for the timeline connector. With 5 items,
        // only position 4 gets true.
        YY_AppUtil.changeLineAreaStatus(mContext, iv_line_img, iv_icon_img, holder.getAdapterPosition(), holder.getAdapterPosition() == getItemCount() - 1);
        ImageView iv_icqi_img = (ImageView) holder.getView(R.id.yy_bmp_cus_icqi_img);
        // The same placeholder image is used while the thumbnail loads and when the load fails.
        RequestOptions options = new GlideOptions()
                .error(R.drawable.bl_image_none)
                .placeholder(R.drawable.bl_image_none);
        if (BL_StringUtil.isValidString(item.getFILE_ID())) {
            // The FILE_ID is inserted into the base image URL template from NetUtil to build the
            // thumbnail address.
            GlideUtil.loadImage(mContext, String.format(NetUtil.getBaseImgUrl(mContext), BL_StringUtil.toValidString(item.getFILE_ID())), options, iv_icqi_img);
        } else {
            // Clearing the view cancels any Glide load still pending for this recycled view.
            // Without it, an older row's image could arrive late and replace the placeholder.
            Glide.with(mContext).clear(iv_icqi_img);
            iv_icqi_img.setImageResource(R.drawable.bl_image_none);
        }
        // Taps on the thumbnail are reported as child clicks, with the row position, to the
        // listener set on the adapter.
        holder.addOnClickListener(R.id.yy_bmp_cus_icqi_img);
    }
}
