/*
 * One row of a multi-type list for the BaseRecyclerViewAdapterHelper library. getItemType returns
 * Type, which the library's multi-item adapter uses to choose the cell layout.
 */
package com.galnovex.baojun.appbasis.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 个人档案详情
 */
public class MineArchivesEntity implements MultiItemEntity {
    public static final int CELL_COLUMN_0 = 0;//0标题
    public static final int CELL_COLUMN_1 = 1;//1标题
    public static final int CELL_COLUMN_2 = 2;//2邮箱
    public static final int CELL_COLUMN_3 = 3;//3通讯地址
    public static final int CELL_COLUMN_4 = 4;//4话术类型
    public static final int CELL_COLUMN_5 = 5;//5普通
    public static final int CELL_COLUMN_6 = 6;//6电话

    /**
     * Public, so code can write it directly without setType; either way getItemType returns it.
     * The data field holds one String for every cell type.
     */
    public int Type;
    public String data;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
