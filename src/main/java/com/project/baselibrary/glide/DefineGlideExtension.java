/*
 * Defines one reusable Glide option that sets the app-wide disk cache strategy, memory caching,
 * placeholder image and error image in a single call.
 */
package com.project.baselibrary.glide;

import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.AppConstant;

public class DefineGlideExtension {

    /**
     * Private, so the class is used only through its static option method.
     */
    private DefineGlideExtension() {}

    @GlideOption
    public static void defaultConfiguration(RequestOptions options) {
        /**
         * 设置默认的磁盘缓存策略、内存缓存、占位图与错误图
         */
        options.diskCacheStrategy(AppConstant.GLIDE_DISKCACHE);
        options.skipMemoryCache(false);//false为不跳过内存缓存
        options.placeholder(AppConstant.GLIDE_PLACEHOLDER_RESID);
        options.error(AppConstant.GLIDE_ERROR_RESID);

    }
}
