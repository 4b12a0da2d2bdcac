/*
 * Shared constants for the base library: codes for fragment refresh, popup button results and
 * permission requests, plus the log tag, the charset used for strings, the tab mode values and the
 * default Glide cache and placeholder settings. Other classes read them as static finals; for
 * example, the popup dialogs report BL_POPUP_ITEM_CLICK_SURE or BL_POPUP_ITEM_CLICK_CANCLE to
 * their listener.
 */
package com.project.baselibrary.common;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.baselibrary.R;

import java.nio.charset.Charset;

import okhttp3.internal.Util;

/**
 * @Explain 基类文件参数配置
 */
public class BL_Configure {

    //Controller重定向标致
    public static final int BL_FRAGMENT_REFRESH_ALL = 10100;
    public static final int BL_FRAGMENT_REFRESH_SORT = 10101;
    public static final int BL_FRAGMENT_REFRESH_MORE = 10102;

    //统一log项
    public static final String BL_LOG_TAG = "sample_dev";

    //统一popwindow点击事件
    public static final int BL_POPUP_ITEM_CLICK_SURE = 10000;
    /**
     * These two codes are the first argument the center dialogs pass to
     * BL_PopupItemClickListener.onItemClick.
     */
    public static final int BL_POPUP_ITEM_CLICK_CANCLE = 10001;

    //保存字符串编码格式
    public static final Charset BL_DEFAULT_CHARSET = Util.UTF_8;

    //权限申请参数，需要的时候再添加
    public static final int BL_PERMISSION_EXTERNAL_STORAGE = 10200;
    public static final int BL_PERMISSION_COARSE_LOCATION = 10201;
    public static final int BL_PERMISSION_CAMERA = 10202;

    //视丢tab类型（可滚动和充满屏幕宽度
    public static final int BL_TAB_MODE_SCROLLABLE = 0;
    public static final int BL_TAB_MODE_FIXED = 1;

    //glide参数
    public static final DiskCacheStrategy GLIDE_DISKCACHE = DiskCacheStrategy.DATA;
    public static final boolean GLIDE_SKIP_MEMORYCACHE = false;
    /**
     * Placeholder and error both point at the same drawable, so a failed load looks the same as
     * one still in progress.
     */
    public static final int GLIDE_PLACEHOLDER_RESID = R.drawable.bl_image_none;
    public static final int GLIDE_ERROR_RESID = R.drawable.bl_image_none;
}
