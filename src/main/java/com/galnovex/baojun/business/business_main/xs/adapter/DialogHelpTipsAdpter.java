/*
 * Fills help-tip rows through BaseQuickAdapter. Each HelpPojo sets the name, numerator and
 * denominator labels. The divider, the rate block and the denominator name are toggled together
 * according to whether getIsFen() equals "1".
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogHelpPojo;

import java.util.List;

public class DialogHelpTipsAdpter extends BaseQuickAdapter<DialogHelpPojo.HelpPojo, BaseViewHolder> {

    public DialogHelpTipsAdpter(int layoutResId, @Nullable List<DialogHelpPojo.HelpPojo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogHelpPojo.HelpPojo item) {
        // All three views take the same flag, so they are always shown or removed as a group.
        // getIsFen() must not be null, because equals is called on its result.
        helper.setGone(R.id.tv_help_line, !item.getIsFen().equals("1"));
        helper.setGone(R.id.ll_help_rate, !item.getIsFen().equals("1"));
        helper.setGone(R.id.tv_help_fenmu_name, !item.getIsFen().equals("1"));
        // The BaseViewHolder setters return the holder, which is what lets these three setText
        // calls chain.
        helper.setText(R.id.tv_help_name, item.getHelp_name())
                .setText(R.id.tv_help_fenzi_name, item.getFenzi_name())
                .setText(R.id.tv_help_fenmu_name, item.getFenmu_name());

    }
}
