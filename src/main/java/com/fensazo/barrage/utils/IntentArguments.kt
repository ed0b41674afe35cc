package com.fensazo.barrage.utils

import android.content.Intent
import java.io.Serializable

/**
 * Puts each pair as an extra of this Intent; values other than Strings must be Serializable.
 */
fun Intent.withArguments(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        if (value is String) putExtra(key, value) else putExtra(key, value as Serializable?)
    }
    return this
}
