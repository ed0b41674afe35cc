/*
 * Sets up MMKV storage, the BRV model id and Api, then stores the login callback that
 * LoginActivity runs after a successful login; if any step throws, the exception is printed and
 * the callback is not stored.
 */
package com.telnodor.core

import android.content.Context
import com.androworld.photoeditor.net.Api
import com.drake.brv.utils.BRV
import com.tencent.mmkv.MMKV

object CoreManager {

    @JvmStatic
    var login:((Context,String)->Unit)?=null

    @JvmStatic
    fun init(context: Context, loginsuccess:(Context,String)->Unit) {
        try {
            MMKV.initialize(context)
            BRV.modelId = ConstantsHolder.MODEL_ID
            Api.initialize(context)
            login=loginsuccess
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
