/*
 * Gets Glide's request manager for a context or an activity and casts it to GlideRequestManager;
 * the cast throws ClassCastException if Glide returns any other type.
 */
package com.fensazo.barrage.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 说明  glide帮助类
 */
public final class GlideHelper {
    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withActivity(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

}
