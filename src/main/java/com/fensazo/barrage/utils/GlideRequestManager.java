/*
 * Hands out GlideRequestBuilder instances in place of Glide's plain builders and keeps default
 * options as GlideRequestOptions. The override of as creates each builder directly. The asX and
 * load methods cast the base result, and those casts hold only while the base builds its builders
 * through as.
 */
package com.fensazo.barrage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
     @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Wraps a plain RequestOptions by applying its settings onto a new GlideRequestOptions.
        // For example, a RequestOptions with centerCrop arrives as a GlideRequestOptions with
        // centerCrop. An instance already of that type is passed through unchanged.
        super.setRequestOptions(requestOptions instanceof GlideRequestOptions
                ? (GlideRequestOptions) requestOptions
                : new GlideRequestOptions().apply(requestOptions));

    }
    //override RequestBuilder to our RequestManager generic classes

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the subclass directly with this manager's Glide and context, typed by the
        // resource class requested.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.load(integer);
    }

}
