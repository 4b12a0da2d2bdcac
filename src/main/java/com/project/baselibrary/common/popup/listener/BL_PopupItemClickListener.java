package com.project.baselibrary.common.popup.listener;

/**
 * 自动弹框 点击事件监听类
 */
public interface BL_PopupItemClickListener {
    /**
     * 自动弹框的点击事件
     * @param itemId 点击的控件id
     * @param object 各弹框中可传不同的数据
     */
    void onItemClick(int itemId, Object object);
}
