/*
 * Extension on Context, so any Activity or Service can show a short toast with one call.
 */
package com.game.video.ext

import android.content.Context
import android.widget.Toast

/**
 * Shows [msg] as a short toast.
 */
fun Context.toast(msg: CharSequence?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
