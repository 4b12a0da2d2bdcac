/*
 * Static helpers for requests. They turn maps into JSON bodies with a shared Gson, build the
 * file-download URL pattern from NetRetrofit's current base URL and check connectivity. The URL
 * helper reads the base-URL setting on every call, so it follows changes to it.
 */
package com.project.baselibrary.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络相关工具：请求体构造、图片地址、网络状态
 */
public class NetUtil {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 按文件 id 下载文件（图片）的接口路径，%s 处填文件 id
     */
    private static final String IMG_PATH_PATTERN = "dmscloud.query/getBaseData/file/%s";

    private static final Gson GSON = new Gson();

    /**
     * 把参数 map 转成 JSON 请求体（application/json），null 值不写入；map 为 null 时为 {}
     */
    public static RequestBody mapToJsonBody(Map<String, ?> map) {
        String json = GSON.toJson(map == null ? new HashMap<String, Object>() : map);
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * 图片地址格式串：当前服务端地址 + 文件下载路径，使用 String.format(pattern, fileId) 得到完整地址
     */
    public static String getBaseImgUrl(Context context) {
        // Example: with base URL B and file id 42, String.format on the result gives B followed by
        // dmscloud.query/getBaseData/file/42.
        return NetRetrofit.getBaseUrl() + IMG_PATH_PATTERN;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting reports isConnected false, so it counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}
