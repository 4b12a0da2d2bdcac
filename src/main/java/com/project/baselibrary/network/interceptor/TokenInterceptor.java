/*
 * Passes each request on unchanged and inspects only the response. When the status is 401 and the
 * JSON body's errorMsg equals the not-logged-in text, it prints that text and opens the global
 * conflict dialog. The response is returned as received, and parse errors are printed and
 * swallowed.
 */
package com.project.baselibrary.network.interceptor;

import android.content.Context;

import com.project.baselibrary.util.GlobalPopUpWindowDialog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    private Context mContext;

    public TokenInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        String url = request.url().toString();
        try {
            if (response.code() == 401) {
                // peekBody reads a copy, so the body stays readable for the caller. Long.MAX_VALUE
                // places no limit on how many bytes are copied.
                String string = response.peekBody(Long.MAX_VALUE).string();
                JSONObject jsonObj = new JSONObject(string);
                String errorMsg = jsonObj.getString("errorMsg");
                if (errorMsg.equals("错误原因:用户未登录")) {
                    System.out.println("------=============="+jsonObj.getString("errorMsg"));
                    GlobalPopUpWindowDialog.getInstance().openConflictDialog();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
