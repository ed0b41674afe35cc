/*
 * Receives an HTTP call's outcome: the failed OkHttp request with its IOException, or the response
 * body text, whose handler may throw.
 */
package com.gtdev5.geetolsdk.core.callback;

import java.io.IOException;

import okhttp3.Request;

public interface HttpCallback {
    void onFailure(Request request, IOException e);

    void onSuccess(String body) throws Exception;
}
