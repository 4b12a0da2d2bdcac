/*
 * Keeps one Retrofit instance for the current base URL and application context. getInstance reads
 * the URL setting on every call and uses double-checked locking over a volatile field. It builds a
 * new NetRetrofit when none exists or when the URL or context differs. Each instance wires an
 * OkHttp client with fixed timeouts and three interceptors in order. It then builds a Retrofit
 * with a lenient Gson converter and an RxJava2 call adapter. Services made from an older Retrofit
 * keep that instance's URL and client.
 */
package com.project.baselibrary.network;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.project.baselibrary.network.interceptor.TokenInterceptor;
import com.project.baselibrary.network.interceptor.UrlParamInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：持有唯一的 Retrofit 实例（RxJava2 + Gson，OkHttp 客户端）。
 * <p>
 * 服务端地址是一个设置：系统属性 {@link #BASE_URL_PROPERTY} 有值时使用它，否则使用 {@link #DEFAULT_BASE_URL}。
 * 每次 getInstance 都会重新读取该设置，地址（或应用上下文）变化时重新创建实例。
 */
public class NetRetrofit {

    /**
     * 设置服务端地址的系统属性名
     */
    public static final String BASE_URL_PROPERTY = "baojun.base.url";

    /**
     * 默认服务端地址（本机的服务端替身，默认端口 8095）
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8095/";

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long READ_TIMEOUT_SECONDS = 30;
    private static final long WRITE_TIMEOUT_SECONDS = 30;

    /**
     * volatile, so the unlocked first check sees a fully built instance or none.
     */
    private static volatile NetRetrofit instance;

    private final Context context;
    private final String baseUrl;
    private final Retrofit retrofit;

    private NetRetrofit(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                // 下载进度：对登记了进度监听的地址回调进度（放在最前，按调用方给出的原地址匹配）
                .addInterceptor(ProgressUtil.getInterceptor())
                // 每个请求附带 isManage 参数（按当前角色）
                .addInterceptor(new UrlParamInterceptor(context))
                // 401 且提示未登录时弹出重新登录提示
                .addInterceptor(new TokenInterceptor(context))
                .build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取实例；服务端地址设置或应用上下文与当前实例不同时（或尚无实例时）重新创建
     */
    public static NetRetrofit getInstance(Context context) {
        String url = getBaseUrl();
        // A null context stays null, and a context whose getApplicationContext() is null is kept
        // as given.
        Context appContext = context == null || context.getApplicationContext() == null
                ? context : context.getApplicationContext();
        NetRetrofit current = instance;
        // A null appContext never forces a rebuild. For example, getInstance(null) reuses the
        // current instance when the URL still matches.
        if (current == null || !current.baseUrl.equals(url) || (appContext != null && current.context != appContext)) {
            synchronized (NetRetrofit.class) {
                current = instance;
                // Checked again under the lock, so two threads that both saw a stale instance
                // build only one replacement.
                if (current == null || !current.baseUrl.equals(url) || (appContext != null && current.context != appContext)) {
                    current = new NetRetrofit(appContext, url);
                    instance = current;
                }
            }
        }
        return current;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 当前的服务端地址（以 "/" 结尾）
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // A blank property counts as unset.
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
