/*
 * Displays one message as a ConvenientBanner page, with its type name as the title and a picture
 * loaded by Glide. The constructor keeps the context and builds the request options, initView
 * finds the views, and updateUI fills them for each message.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.network.NetUtil;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.R;

public class GalnoVexNoticeBannerHolderView extends Holder<YyMsgListPojo> {


    private Context mContext;
    private ImageView imageView;
    private TextView bannerTitle;
    private RelativeLayout click_layout;
    /**
     * Uses the same drawable while the picture loads and when loading fails.
     */
    private RequestOptions options;

    public GalnoVexNoticeBannerHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;
        options = new RequestOptions()
                .placeholder(R.drawable.pic_thumb_bg)
                .error(R.drawable.pic_thumb_bg);

    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.notice_banner_imt);
        bannerTitle = itemView.findViewById(R.id.notice_banner_title);
        click_layout = itemView.findViewById(R.id.notice_banner_click_layout);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(YyMsgListPojo data) {
        bannerTitle.setText(data.getMESSTYPE_NAME());
        // The base image URL from NetUtil is used as a format string, and BANNER_PIC_ID fills its
        // placeholder to form the picture address.
        Glide.with(mContext).load(String.format(NetUtil.getBaseImgUrl(mContext), data.getBANNER_PIC_ID())).apply(options).into(imageView);
    }
}
