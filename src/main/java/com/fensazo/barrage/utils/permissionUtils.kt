/*
 * Wraps one AndPermission runtime request per call. The optional rationale handler set at
 * construction is shared by every request from this instance. request and requestPermissions
 * behave the same; the first only narrows the argument to an Activity.
 */
package com.fensazo.barrage.utils

import android.app.Activity
import android.content.Context
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.RequestExecutor

/**
 * Runtime permissions through AndPermission. When the system asks for a rationale it goes to
 * rationale (the settings popup passes its showFailDialog); without one the request goes on.
 * Exactly one of the callbacks runs when the request ends.
 */
class permissionUtils(private val rationale: ((RequestExecutor) -> Unit)? = null) {

    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    fun request(activity: Activity, permissions: Array<String>, callback: Callback) {
        // An Activity is a Context, so this only forwards.
        requestPermissions(activity, permissions, callback)
    }

    fun requestPermissions(context: Context, permissions: Array<String>, callback: Callback) {
        AndPermission.with(context)
            .runtime()
            .permission(*permissions)
            .rationale { _, _, executor ->
                if (rationale != null) rationale.invoke(executor) else executor.execute()
            }
            .onGranted { callback.onGranted() }
            .onDenied { callback.onDenied() }
            .start()
    }
}
