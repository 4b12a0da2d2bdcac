package com.galnovex.baojun.business.business_main.xs.pojo;

import android.view.View;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;

import java.io.Serializable;

/**
 * 首页我的业绩的一项: 标题、数量、是否显示与点击回调.
 */
public class GalnoVexHomeAchievePojo implements Serializable {

    private String title = "";//标题
    private int num = 0;//数量
    private boolean show = false;//是否显示
    /**
     * A no-op default, so an empty pojo still carries a listener.
     */
    private OnItemViewClickListener listener = new OnItemViewClickListener() {
        @Override
        public void onClick(int position, View view) {

        }
    };//点击回调事件

    public GalnoVexHomeAchievePojo() {
    }

    /**
     * Starts with show false; the caller sets it from the role's settings.
     */
    public GalnoVexHomeAchievePojo(String title, int num, OnItemViewClickListener listener) {
        this.title = title;
        this.num = num;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public OnItemViewClickListener getListener() {
        return listener;
    }
}
