/*
 * Sends form data as a JSON POST with OkHttp and delivers the outcome to a ResultCallback on the
 * main thread. getInstance builds one shared client with 10-second timeouts, along with a Gson
 * parser and a main-looper Handler. sendRequest calls onRequestBefore on the caller's thread and
 * then enqueues the call. In OkHttp's background callback, it first stores results for certain
 * request types (login data, OSS parameters, update info, and clearing saved user info after a
 * failed state check), then parses the body for the callback. Every outcome is posted through the
 * Handler, so onSuccess, onError and onFailure run on the main thread.
 */
package com.fensazo.barrage.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.core.callback.ResultCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtilsNew {
    /**
     * volatile makes the object built inside getInstance visible to other threads once the
     * reference is set, which the unlocked first check relies on.
     */
    private static volatile HttpUtilsNew instance;
    private OkHttpClient okHttpClient;
    private Gson gson;
    private Handler handler;
    class MyInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 在这里添加新的请求头
            Request.Builder builder = request.newBuilder()
                    .addHeader("Client-AppId", "123456");
            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
    }
    private HttpUtilsNew() {
        try {
            okHttpClient = new OkHttpClient();
            // newBuilder copies the default client's settings, and the built client, with
            // 10-second connect, read and write limits, replaces it.
            okHttpClient = okHttpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            gson = new Gson();
            // Bound to the main looper, so posted callbacks run on the UI thread whatever thread
            // posts them.
            handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Request buildRequest(String url, Map<String, String> param) {
        Log.e("请求参数：", "url:" + url);
        return new Request.Builder()
                .url(url)
                .post(buildRequestBody(param))
                .addHeader("Client-AppId", "YOUR_APP_ID")
                .addHeader("Client-Debug", "1")
                .build();
    }

    private void notifyFailure(final Request request, final ResultCallback callback, final Exception e) {

        // The caller runs on OkHttp's worker thread, so the callback is posted to the main thread
        // rather than called here.
        handler.post(() -> {
            callback.onFailure(request, e);
        });
    }

    private void notifyError(final Response response, final ResultCallback callback, final Exception e) {
        handler.post(() -> {
            callback.onError(response, response.code(), e);
        });
    }

    private void notifySuccess(final Response response, final Object parsed, final ResultCallback<Object> callback) {
        handler.post(() -> {
            callback.onSuccess(response, parsed);
        });
    }

    public static HttpUtilsNew getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpUtilsNew.class) {
                if (instance == null) {
                    instance = new HttpUtilsNew();
                }
            }
        }
        return instance;
    }

    /**
     * Every key is copied into the body; a null value is sent as "" so the key still arrives. An
     * empty map gives "{}", a null map throws.
     */
    private RequestBody buildRequestBody(Map<String, String> param) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        } catch (JSONException e) {
            // A JSONException stops the copy at that entry, but the body is still sent with the
            // keys added before it.
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public void sendRequest(String url, Map<String, String> param, ResultCallback callback, String requestType) {
        // Called synchronously on the caller's thread before the call is queued, unlike the other
        // callbacks, which arrive later on the main thread.
        callback.onRequestBefore();
        Request request = buildRequest(url, param);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, timeout and cancellation errors arrive here with no response, so
                // onFailure gets the request instead.
                notifyFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses skip parsing and reach onError with an IOException naming the
                // status.
                if (response.isSuccessful()) {
                    try {
                        // string reads and closes the body, so the text is read once and reused by
                        // each branch below.
                        String result = response.body().string();
                        Log.e("请求返回数据：", result);
                        // equals is called on requestType, so a null type throws here and the
                        // outer catch reports it through onError.
                        if (requestType.equals("pub_user_login") || requestType.equals("sms.userlogin")) {
                            LoginInfoBean loginInfoBean = JsonUtils.fromJson(result, LoginInfoBean.class);
                            // Only a non-null, successful login result is saved; a failed login
                            // still flows on to the callback below.
                            if (loginInfoBean != null && loginInfoBean.isIssucc()) {
                                SdkUtils.saveUserInfo(
                                        loginInfoBean.getData().getUser_id(),
                                        loginInfoBean.getData().getUkey(),
                                        loginInfoBean.getData().getHeadimg()
                                );
                            }
                        } else if (requestType.equals("get_ali_oss")) {
                            //不用loginbean 转换 直接提取data然后保存
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean throws when issucc is missing or not a boolean; that
                                // JSONException is only printed, and delivery to the callback goes
                                // on as for a success.
                                boolean issucc = jsonObject.getBoolean("issucc");
                                if (issucc) {
                                    String data = jsonObject.getString("data");
                                    // A null or empty data string saves nothing.
                                    if (!TextUtils.isEmpty(data)) {
                                        Log.e("请求返回数据", "阿里云数据：");
                                        SdkUtils.saveAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (requestType.equals("update")) {

                            UpdateBean updateBean = JsonUtils.fromJson(result, UpdateBean.class);
                            if (updateBean != null) {
                                AppDataManager.getInstance().setUpdateBean(updateBean);
                            }
                        } else if (requestType.equals("sms.statelogin")) {
                            ResultBean resultBean = JsonUtils.fromJson(result, ResultBean.class);
                            // A failed state check clears the saved user id, key and head image by
                            // saving three empty strings; a successful check leaves them in place.
                            if (resultBean != null && !resultBean.isIssucc()) {
                                SdkUtils.saveUserInfo("", "", "");
                            }
                        }
                        // A String callback type gets the raw text; any other type is parsed by
                        // Gson, and a syntax error or an empty body goes to onError.
                        if (callback.mType == String.class) {
                            notifySuccess(response, result, callback);
                        } else {
                            try {
                                // mType is cast to Type, so it can carry generics. For example,
                                // with ResultBean as mType, a body of {"issucc":true} yields a
                                // ResultBean passed to onSuccess.
                                Object parsed = gson.fromJson(result, (Type) callback.mType);
                                if (parsed == null) {
                                    throw new JsonSyntaxException("empty body");
                                }
                                notifySuccess(response, parsed, callback);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                notifyError(response, callback, e);
                            }
                        }
                        // Returns so that the shared error path below runs only for non-2xx status
                        // codes.
                        return;
                    } catch (Exception e) {
                        // Any other failure, such as a body read error or missing login data, ends
                        // in onError with that exception.
                        e.printStackTrace();
                        notifyError(response, callback, e);
                        return;
                    }
                }
                // The unread body is closed before reporting; the status code stays readable for
                // notifyError.
                response.close();
                notifyError(response, callback, new IOException("HTTP " + response.code()));
            }
        });
    }
}
