/*
 * Static helpers that load an image from a URL string or a resource id into an ImageView through
 * GlideApp. Each call starts from defaultConfiguration and then layers caller options, a request
 * listener or bitmap transformations on top, so later settings win where they overlap. The
 * progress variants first hand a listener and the URL to ProgressUtil, and only then build and
 * start the request, so the listener is registered before loading begins.
 */
package com.project.baselibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.project.baselibrary.network.ProgressUtil;
import com.project.baselibrary.network.interceptor.ProgressListener;

/**
 * 加载、展示图片
 */

public class GlideUtil {

    /**
     * 非本地图片加载， 加载默认显示
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView targetImage
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // with(context) picks the request manager for that context's lifecycle. into starts the
        // load and cancels any earlier request on the same ImageView.
        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .into(imageView);
    }

    /**
     * 非本地图片加载， 加载点位图 显示
     *
     * @param context        上下文
     * @param url            图片路径
     * @param requestOptions requestOptions
     * @param imageView      targetImage
     */
    public static void loadImage(Context context, String url, RequestOptions requestOptions, ImageView imageView) {
        // defaultConfiguration comes before apply, so the caller's placeholder, error image or
        // cache settings replace the defaults. Reversing the two calls would let the defaults win.
        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 本地图片加载， 加载默认显示
     *
     * @param context   上下文
     * @param resouces  图片Id 资源
     * @param imageView targetImage
     */
    public static void loadImage(Context context, int resouces, ImageView imageView) {
        // The int id is autoboxed to Integer and goes through load(Integer).
        GlideApp.with(context)
                .load(resouces)
                .defaultConfiguration()
                .into(imageView);
    }

    /**
     * 本地图片加载， 加载点位图 显示
     *
     * @param context        上下文
     * @param requestOptions requestOptions
     * @param imageView      targetImage
     */
    public static void loadImage(Context context, int resouces, RequestOptions requestOptions, ImageView imageView) {
        // Same order as the URL variant: defaults first, then caller options.
        GlideApp.with(context)
                .load(resouces)
                .defaultConfiguration()
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Resource-id load with caller options and a listener that receives the load's success or
     * failure callbacks. A listener that returns true there stops Glide from putting the resource
     * or error drawable on the view itself.
     */
    public static void loadImage(Context context, int resouces, RequestOptions requestOptions, RequestListener requestListener, ImageView imageView) {
        GlideApp.with(context)
                .load(resouces)
                .defaultConfiguration()
                .apply(requestOptions)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * transforms chains the given bitmap transformations, in argument order, into one
     * transformation.
     */
    public static void loadImage(Context context, String url, ImageView imageView, @NonNull Transformation<Bitmap>... transformations) {
        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .transforms(transformations)
                .into(imageView);
    }

    /**
     * The order is defaults, then caller options, then transformations, so these transformations
     * replace any transform set inside requestOptions.
     */
    public static void loadImage(Context context, String url, RequestOptions requestOptions, ImageView imageView, @NonNull Transformation<Bitmap>... transformations) {
        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .apply(requestOptions)
                .transforms(transformations)
                .into(imageView);
    }

    /**
     * 非本地图片加载， 加载点位图 显示，带进度监听
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        targetImage
     * @param progressListener 进度监听器
     */
    public static void loadImageWithProgressListener(Context context,
                                                     String url,
                                                     ImageView imageView,
                                                     ProgressListener progressListener) {
        // The listener is registered before the request is built, so it is already in place when
        // the load starts.
        ProgressUtil.addListener(url, progressListener);

        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .into(imageView);
    }

    /**
     * 非本地图片加载， 加载点位图 显示，带进度监听
     *
     * @param context          上下文
     * @param url              图片路径
     * @param requestOptions   requestOptions
     * @param imageView        targetImage
     * @param progressListener 进度监听器
     */
    public static void loadImageWithProgressListener(Context context,
                                                     String url,
                                                     ImageView imageView,
                                                     RequestOptions requestOptions,
                                                     ProgressListener progressListener) {
        // Same registration order as above, with caller options applied after the defaults.
        ProgressUtil.addListener(url, progressListener);

        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 非本地图片加载， 加载点位图 显示，带进度监听，效果
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        targetImage
     * @param requestOptions   requestOptions
     * @param progressListener 进度监听器
     */
    public static void loadImageWithProgressListener(Context context,
                                                     String url,
                                                     ImageView imageView,
                                                     RequestOptions requestOptions,
                                                     ProgressListener progressListener,
                                                     @NonNull Transformation<Bitmap>... transformations) {
        // Registers progress first, then applies defaults, caller options and transformations, in
        // that order.
        ProgressUtil.addListener(url, progressListener);

        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .apply(requestOptions)
                .transforms(transformations)
                .into(imageView);
    }

    /**
     * 非本地图片加载， 加载点位图 显示，带进度监听，效果
     *
     * @param context          上下文
     * @param url              图片路径
     * @param imageView        targetImage
     * @param progressListener 进度监听器
     */
    public static void loadImageWithProgressListener(Context context,
                                                     String url,
                                                     ImageView imageView,
                                                     ProgressListener progressListener,
                                                     @NonNull Transformation<Bitmap>... transformations) {
        // As the previous variant, but without caller options: only the defaults and the chained
        // transformations apply.
        ProgressUtil.addListener(url, progressListener);

        GlideApp.with(context)
                .load(url)
                .defaultConfiguration()
                .transforms(transformations)
                .into(imageView);
    }

}
