/*
 * Appends an isManage query parameter to each request URL. The value is one of two codes, chosen
 * by the boolean that BL_SpUtil returns for the key approleIsManage. With a null context the
 * request goes out unchanged.
 */
package com.project.baselibrary.network.interceptor;

import android.content.Context;

import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlParamInterceptor implements Interceptor {
    private Context mContext;

    public UrlParamInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mContext==null){
            return chain.proceed(request);
        }else {
            // For example, a stored true turns /list?page=1 into /list?page=1&isManage=10041001,
            // and false gives 10041002.
            HttpUrl httpUrl = request
                    .url().newBuilder()
                    .addQueryParameter("isManage", BL_StringUtil.toValidString(BL_SpUtil.getBoolean(mContext,"approleIsManage") ? "10041001" : "10041002"))
                    .build();
            Request request2 = request.newBuilder().url(httpUrl).build();
            return chain.proceed(request2);
        }

    }
}
