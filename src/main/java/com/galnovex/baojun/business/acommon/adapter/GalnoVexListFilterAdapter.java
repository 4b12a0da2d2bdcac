/*
 * Binds each filter entry to a CheckBox row: the box shows the entry's name as display text and
 * its checked flag. Clicks go to the adapter's child-click listener, and nothing here writes the
 * flag back to the entry.
 */
package com.galnovex.baojun.business.acommon.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;

import java.util.List;

/**
 * 筛选项
 */
public class GalnoVexListFilterAdapter extends BaseQuickAdapter<GalnoVexListFilterPojo,BaseViewHolder> {

    public GalnoVexListFilterAdapter(int layoutResId, @Nullable List<GalnoVexListFilterPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GalnoVexListFilterPojo item) {
        CheckBox cb = helper.getView(R.id.yy_bmp_ifl_show);
        cb.setText(BL_StringUtil.toShowText(item.getName()));
        // Set on every bind, so a recycled row shows the entry's flag rather than the box's last
        // tap.
        cb.setChecked(item.isCheckd());
        helper.addOnClickListener(R.id.yy_bmp_ifl_show);
    }
}
