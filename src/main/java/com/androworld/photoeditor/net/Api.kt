package com.androworld.photoeditor.net

import android.content.Context
import com.gtdev5.geetolsdk.core.callback.ResultCallback
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import okhttp3.Request
import okhttp3.Response

/**
 * Client of the sign-in service, at the same base URL as the app server (pref "common_url",
 * read at call time). initialize runs before the SDK is set up, so it only keeps the app name.
 */
object Api {
    internal var app = ""

    @JvmStatic
    fun initialize(context: Context) {
        app = context.packageName
    }

    /**
     * Posts username, password and app to path; the result arrives on the main thread, with
     * code "-1" when the service could not be reached or its reply not read.
     */
    internal fun post(path: String, username: String, password: String, callback: (ApiResult) -> Unit) {
        val params = mapOf("username" to username, "password" to password, "app" to app)
        HttpUtils.getInstance().sendRequest(PrefsHelper.getInstance().getString("common_url") + path, params,
            object : ResultCallback<ApiResult>() {
                override fun onRequestBefore() {
                }

                override fun onSuccess(response: Response, t: ApiResult) {
                    callback(t)
                }

                override fun onError(response: Response, errorCode: Int, e: Exception) {
                    callback(ApiResult("-1", "服务异常，请稍后再试"))
                }

                override fun onFailure(request: Request, e: Exception) {
                    callback(ApiResult("-1", "网络连接失败，请检查网络"))
                }
            })
    }
}

/**
 * Reply of the sign-in service: code "0" is success, msg says why not.
 */
class ApiResult(var code: String = "", var msg: String = "")

/**
 * Signs in; a success also stores the user id and key the SDK sends with its requests.
 */
fun login(context: Context, username: String, password: String, callback: (ApiResult) -> Unit) =
    Api.post("pub_user_login", username, password, callback)

fun register(context: Context, username: String, password: String, callback: (ApiResult) -> Unit) =
    Api.post("pub_user_register", username, password, callback)
