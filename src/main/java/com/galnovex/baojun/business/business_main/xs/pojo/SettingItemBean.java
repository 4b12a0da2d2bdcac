package com.galnovex.baojun.business.business_main.xs.pojo;

/**
 * 个人中心菜单的一项: 图标与标题, both resource ids.
 */
public class SettingItemBean {

    private int icon;// 图标 drawable id
    private int title;// 标题 string id

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
