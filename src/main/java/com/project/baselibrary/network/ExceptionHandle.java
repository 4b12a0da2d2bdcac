/*
 * Converts any throwable from a network call into a ResponeThrowable with a numeric code and a
 * user-facing message. handleException tests types in a fixed order and the first match wins. The
 * order is: already converted, HTTP error, parse error, timeout, connection failure, SSL, other
 * I/O, then anything else. For HTTP errors, readServerMessage tries to take a message from the
 * JSON error body and returns null when it cannot. MySubscriber routes every onError through this
 * method.
 */
package com.project.baselibrary.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 把网络请求中的各种异常统一转换为带错误码和提示文字的 {@link ResponeThrowable}
 */
public class ExceptionHandle {

    /**
     * 未知错误
     */
    public static final int ERROR_UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int ERROR_PARSE = 1001;
    /**
     * 网络连接错误
     */
    public static final int ERROR_NETWORK = 1002;
    /**
     * 证书错误
     */
    public static final int ERROR_SSL = 1005;
    /**
     * 连接超时
     */
    public static final int ERROR_TIMEOUT = 1006;

    /**
     * 转换异常。HTTP 错误的错误码为 HTTP 状态码，提示优先取响应体中的 msg / errorMsg / message
     */
    public static ResponeThrowable handleException(Throwable e) {
        // Passed through unchanged, so converting the same error twice keeps its original code and
        // message.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String serverMsg = readServerMessage(httpException);
            // Example: a 404 whose error body is {"msg":"not found"} yields code 404 with text
            // "not found". An empty or non-JSON body yields 网络错误（404）.
            return new ResponeThrowable(e, httpException.code(),
                    serverMsg != null ? serverMsg : "网络错误（" + httpException.code() + "）");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponeThrowable(e, ERROR_PARSE, "数据解析错误");
        }
        // Must stay above the IOException check, because both types are IOExceptions. Any
        // InterruptedIOException, not only a socket timeout, is reported as a timeout.
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ResponeThrowable(e, ERROR_TIMEOUT, "连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        // SSLException is also an IOException, so this test must come before the catch-all I/O
        // branch.
        if (e instanceof SSLException) {
            return new ResponeThrowable(e, ERROR_SSL, "证书验证失败");
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(e, ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        // A null throwable still yields ERROR_UNKNOWN rather than a NullPointerException, and a
        // blank message falls back to 未知错误.
        String message = e == null ? null : e.getMessage();
        return new ResponeThrowable(e, ERROR_UNKNOWN,
                message != null && message.trim().length() > 0 ? message : "未知错误");
    }

    /**
     * 读取错误响应体中的提示文字，读不到时返回 null
     */
    private static String readServerMessage(HttpException e) {
        try {
            if (e.response() == null) {
                return null;
            }
            ResponseBody body = e.response().errorBody();
            if (body == null) {
                return null;
            }
            // string() reads the whole body and closes it, so the body cannot be read a second
            // time. Any failure here lands in the catch below and gives null.
            JsonElement element = new JsonParser().parse(body.string());
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            // Keys are tried in this order and the first non-blank primitive wins. For example,
            // {"msg":" ","message":"x"} returns "x". Objects or arrays under these keys are
            // skipped.
            for (String key : new String[]{"msg", "errorMsg", "message"}) {
                if (object.has(key) && object.get(key).isJsonPrimitive()) {
                    String value = object.get(key).getAsString();
                    if (value.trim().length() > 0) {
                        return value;
                    }
                }
            }
        } catch (Exception ignored) {
            // 响应体不是 JSON 或已被读取
        }
        return null;
    }

    /**
     * 统一的请求异常：code 为错误码，message 为给用户看的提示
     */
    public static class ResponeThrowable extends Exception {

        /**
         * These fields are public and mutable. getMessage returns the message field, so
         * reassigning it changes what callers see.
         */
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
