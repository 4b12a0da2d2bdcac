/*
 * Subclasses Glide's RequestOptions so that error, placeholder and the project's default settings
 * can be chained while keeping the GlideOptions type. GlideRequest builds one of these to apply
 * the defaults.
 */
package com.project.baselibrary.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions 的扩展，带有 DefineGlideExtension 定义的选项（通常由 Glide 注解处理器生成，这里手写）。
 * 覆盖的方法只把返回类型收窄为 GlideOptions，便于链式调用。
 */
public final class GlideOptions extends RequestOptions {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * 应用 {@link DefineGlideExtension#defaultConfiguration(RequestOptions)}：默认磁盘缓存策略、内存缓存、占位图与错误图
     */
    @NonNull
    @CheckResult
    public GlideOptions defaultConfiguration() {
        // Passes this instance to DefineGlideExtension and then returns this, not what that call
        // returns. Only changes made to this same object take effect.
        DefineGlideExtension.defaultConfiguration(this);
        return this;
    }
}
