package com.fensazo.barrage.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse image engine built on GlideHelper.withContext, so each context must yield a
 * GlideRequestManager.
 */
public class GlideImageEngine implements ImageEngine {


    @Override
    public void OooO00o(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Starts from the GifDrawable builder and loads at the given size with HIGH priority.
        GlideHelper.withContext(context)
                .OooO0Oo()
                .load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void OooO0O0(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void OooO0OO(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Square override: resize 200 loads at 200×200. The next method has the same body.
        GlideHelper.withContext(context)
                .OooO0O0()
                .load(uri)
                .OoooO0O(placeholder)
                .override(resize,resize)
                .OooO0OO()
                .into(imageView);
    }

    @Override
    public void OooO0Oo(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .OooO0O0()
                .load(uri)
                .OoooO0O(placeholder)
                .override(resize,resize)
                .OooO0OO()
                .into(imageView);
    }
}
