/*
 * Reports download progress per URL. Callers register listeners under a URL string. The shared
 * interceptor, which NetRetrofit adds to its client, looks up that string once the response
 * arrives. When a list exists, the interceptor wraps the body so reads go through ProgressSource
 * with the live listener list. Responses without a body, or without a list for their URL, pass
 * through untouched.
 */
package com.project.baselibrary.network;

import com.project.baselibrary.network.interceptor.ProgressListener;
import com.project.baselibrary.network.interceptor.ProgressSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 下载进度监听管理：按地址登记监听，经网络拦截器在读取响应内容时回调进度
 */
public class ProgressUtil {

    /**
     * 地址 -> 该地址的监听列表。列表按引用交给 ProgressSource，之后增删的监听同样生效
     */
    private static final ConcurrentHashMap<String, List<ProgressListener>> LISTENERS = new ConcurrentHashMap<>();

    /**
     * Changes nothing about the request. It wraps only the response after chain.proceed returns.
     */
    private static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            // The key is the request's full HttpUrl string, query included, so a listener must be
            // registered under exactly that form.
            String url = chain.request().url().toString();
            // Lists are never taken out of the map, even when emptied. An empty list still causes
            // wrapping but produces no callbacks.
            List<ProgressListener> list = LISTENERS.get(url);
            if (list == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(body, url, list)).build();
        }
    };

    /**
     * 为地址登记一个进度监听（同一监听不会重复登记）
     */
    public static void addListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        List<ProgressListener> list = LISTENERS.get(url);
        // putIfAbsent settles the case where two threads create a list for the same URL: the loser
        // adopts the winner's list, so no listener is dropped.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<ProgressListener> old = LISTENERS.putIfAbsent(url, list);
            if (old != null) {
                list = old;
            }
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * 移除地址上的一个进度监听
     */
    public static void removeListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        List<ProgressListener> list = LISTENERS.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * 进度拦截器，由 NetRetrofit 加入 OkHttp 客户端
     */
    static Interceptor getInterceptor() {
        return INTERCEPTOR;
    }

    /**
     * 读取时经 ProgressSource 回调进度的响应内容
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, String url, List<ProgressListener> listeners) {
            this.responseBody = responseBody;
            // Built once, so every source() call returns the same buffered stream and progress is
            // counted across all reads.
            this.bufferedSource = Okio.buffer(new ProgressSource(responseBody, url, listeners));
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            return bufferedSource;
        }
    }
}
