/*
 * Binds each settings menu row from a SettingItemBean whose icon and title are both resource ids.
 * The icon id goes straight to the image view, and the title id is resolved to text through
 * mContext.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.SettingItemBean;

import java.util.List;

public class SettingMenuAdapter extends BaseQuickAdapter<SettingItemBean, BaseViewHolder> {
    /**
     * Set in the constructor and used in convert to turn title string resource ids into text.
     */
    private Context mContext;

    public SettingMenuAdapter(Context mContext, int layoutResId, List data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, SettingItemBean entity) {
        helper.setImageResource(R.id.setting_img_menu, entity.getIcon());
        helper.setText(R.id.setting_txt_menu, mContext.getResources().getString(entity.getTitle()));
    }

}
