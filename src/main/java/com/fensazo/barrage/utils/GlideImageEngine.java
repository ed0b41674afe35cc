/*
 * Gives the image picker's ImageEngine four Glide loads that go through GlideHelper's typed
 * request manager. Each method builds one chain and ends by drawing into the given ImageView.
 */
package com.fensazo.barrage.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {


    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Decodes the GIF as an animated GifDrawable, loads it at resizeX by resizeY, and queues
        // it at high priority ahead of normal loads.
        GlideHelper.withContext(context)
                .asGif()
                .load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes one still frame, so a GIF thumbnail is static. Passing the same value
        // as width and height gives a square that centerCrop fills, and the placeholder shows
        // until the load finishes.
        GlideHelper.withContext(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize,resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize,resize)
                .centerCrop()
                .into(imageView);
    }
}
