/*
 * Pairs a title and drawable id with a click listener for one image item. By default the item is
 * untitled, shows the none placeholder and has a listener that does nothing. So an item from the
 * no-arg constructor can be clicked without a null check.
 */
package com.galnovex.baojun.business.acommon.pojo;

import android.view.View;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.galnovex.baojun.business.R;

import java.io.Serializable;

/**
 * 图片bean
 */
public class GalnoVexImgItemPojo implements Serializable {
    /**
     * 默认展位图
     */
    private int imgResId = R.drawable.bl_image_none;
    /**
     * 标题
     */
    private String showTitle = "";
    /**
     * 事件监听
     */
    private OnItemViewClickListener listener = new OnItemViewClickListener() {
        @Override
        public void onClick(int position, View view) {

        }
    };

    /**
     * The title comes first here, before the drawable; a null listener replaces the no-op default.
     */
    public GalnoVexImgItemPojo(String showTitle, int imgResId, OnItemViewClickListener listener) {
        this.imgResId = imgResId;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    public GalnoVexImgItemPojo() {
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public OnItemViewClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }
}
