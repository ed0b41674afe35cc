/*
 * Handles the result of a request typed as GetNewBean, but the before, failure, success and error
 * handlers all have empty bodies, so no outcome changes any state.
 */
package com.fensazo.barrage

import com.gtdev5.geetolsdk.core.callback.RequestCallback
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean
import okhttp3.Request
import okhttp3.Response

internal class MainActivityCheckNewsCallback : RequestCallback<GetNewBean>() {

    override fun onRequestBefore() {
    }

    override fun onFailure(request: Request, e: Exception) {
    }

    override fun onSuccess(response: Response, resultInfo: GetNewBean) {
    }

    override fun onError(response: Response, errorCode: Int, e: Exception) {
    }
}
