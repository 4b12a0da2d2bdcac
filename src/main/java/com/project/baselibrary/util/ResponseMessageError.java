/*
 * Turns a failure from a network request into a message the user can read, mostly taken from the
 * app's string resources. The single instance is created eagerly and reached through
 * getInstance(). The checks run in a fixed order, and any throwable that matches none of them,
 * including null, gets the generic unknown-error string.
 */
package com.project.baselibrary.util;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.project.baselibrary.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseMessageError {

    private static final ResponseMessageError ourInstance = new ResponseMessageError();
    public static ResponseMessageError getInstance() {
        return ourInstance;
    }
    private ResponseMessageError() {}

    public String handleResponseError(Context context, Throwable throwable) {
        String msg = context.getString(R.string.request_unknown_error);

        // Only the first matching branch applies, so one exception type chosen here decides the
        // message.
        if (throwable instanceof UnknownHostException) {
            msg = context.getString(R.string.net_error_tip);
        } else if (throwable instanceof SocketTimeoutException) {
            msg = context.getString(R.string.commom_error_network_timeout);
        } else if (throwable instanceof HttpException) {
            HttpException ex = (HttpException) throwable;

            if (ex.code() == 500) {
                msg = context.getString(R.string.server_problem_please_try_again_later);
            } else if (ex.code() == 404) {
                msg = context.getString(R.string.request_address_does_not_exist);
            } else if (ex.code() == 403) {
                msg = context.getString(R.string.request_to_be_rejected_server);
            } else {
                // Any HTTP status other than 500, 404 or 403, for example 401, shows the HTTP
                // status message from the response itself.
                msg = ex.message();
            }

        } else if (throwable instanceof JsonParseException || throwable instanceof ParseException || throwable instanceof JSONException || throwable instanceof JsonIOException) {
            msg = context.getString(R.string.gwallet_result_bad_response);
        }

        return msg;
    }
}
