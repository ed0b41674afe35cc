/*
 * Returns the same Intent so calls can chain. Each value must be a String or null, because any
 * other type fails the cast.
 */
package com.fensazo.barrage.utils

import android.content.Intent

/**
 * Puts each pair as a String extra of this Intent (the callers pass page urls and titles).
 */
fun Intent.withArguments(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        putExtra(key, value as String?)
    }
    return this
}
