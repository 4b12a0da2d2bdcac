/*
 * Holds the display state of one quick-access entry: a visibility flag, a title, a local image
 * resource id or a remote image URL, a target URL and a click listener. The three-argument
 * constructor fills in the title, image and listener and marks the entry visible. The no-argument
 * constructor leaves the entry hidden with empty strings. goUrl and imgUrl change only through
 * their setters.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import android.view.View;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.galnovex.baojun.business.R;

import java.io.Serializable;

public class GalnoVexHomeQuickPojo implements Serializable {

    private boolean show = false;//是否可见,默认为false
    private String showTitle = "";//显示的文字内容
    private int imgResId = R.drawable.bl_image_none; //本地图片显示
    private String imgUrl = "";//网络图片显示
    private String goUrl = "";//跳转的url
    /**
     * The default listener's onClick does nothing, so getListener() returns a callable object
     * unless null is passed to the constructor or to setListener.
     */
    private OnItemViewClickListener listener = new OnItemViewClickListener() {
        @Override
        public void onClick(int position, View view) {

        }
    };

    public GalnoVexHomeQuickPojo() {
    }

    public GalnoVexHomeQuickPojo(String showTitle, int imgResId, OnItemViewClickListener listener) {
        this.imgResId = imgResId;
        this.showTitle = showTitle;
        this.listener = listener;
        this.show = true;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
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
