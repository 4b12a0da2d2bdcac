/*
 * Subclasses Glide's RequestBuilder with a defaultConfiguration step, so a load chain can take the
 * project defaults and then override any of them.
 */
package com.project.baselibrary.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder 的扩展，带有 DefineGlideExtension 定义的选项（通常由 Glide 注解处理器生成，这里手写）
 *
 * @param <TranscodeType> 加载结果类型
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package, such as GlideRequests, creates builders.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 应用默认配置（见 {@link DefineGlideExtension#defaultConfiguration(RequestOptions)}）。之后再设置的选项会覆盖这些默认值。
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> defaultConfiguration() {
        // Builds a fresh GlideOptions on every call and merges it into this builder. apply is
        // typed to return RequestBuilder, hence the unchecked cast back to GlideRequest.
        return (GlideRequest<TranscodeType>) apply(new GlideOptions().defaultConfiguration());
    }
}
