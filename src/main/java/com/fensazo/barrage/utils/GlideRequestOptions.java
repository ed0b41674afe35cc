package com.fensazo.barrage.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 说明
 * 自定义glide.options
 */
@SuppressWarnings("unused")
public final class GlideRequestOptions extends RequestOptions implements Cloneable{
    /**
     * Each override only narrows the return type to GlideRequestOptions; the casts hold only while
     * the base returns an object of this runtime class.
     */
    @Override
    public GlideRequestOptions Oooooo0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.Oooooo0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions OoooOoo(float sizeMultiplier) {
        return (GlideRequestOptions) super.OoooOoo(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions Ooooo00(boolean isEnabled) {
        return (GlideRequestOptions) super.Ooooo00(isEnabled);
    }

    @Override
    public GlideRequestOptions Ooooo0o(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.Ooooo0o(transformation);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions OooO0O0() {
        return (GlideRequestOptions) super.OooO0O0();
    }

    @Override
    public GlideRequestOptions OooO0OO() {
        return (GlideRequestOptions) super.OooO0OO();
    }

    @Override
    public GlideRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy casts back to GlideRequestOptions.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * Ignores the base result and returns this, so the chain stays on this instance.
     */
    @Override
    public GlideRequestOptions Oooo0OO() {
        super.Oooo0OO();
        return this;
    }

    @Override
    public GlideRequestOptions OooO0oo() {
        return (GlideRequestOptions) super.OooO0oo();
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // Generic override; the value type must match the option's type parameter.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions OoooO0O(Drawable drawable) {
        return (GlideRequestOptions) super.OoooO0O(drawable);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions OoooO0(int resourceId) {
        return (GlideRequestOptions) super.OoooO0(resourceId);
    }

    @Override
    public GlideRequestOptions Oooo0o0() {
        return (GlideRequestOptions) super.Oooo0o0();
    }

    @Override
    public GlideRequestOptions Oooo0o() {
        return (GlideRequestOptions) super.Oooo0o();
    }

    @Override
    public GlideRequestOptions Oooo0oO() {
        return (GlideRequestOptions) super.Oooo0oO();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // GlideRequestManager uses this to copy options of any other type into a
        // GlideRequestOptions.
        return (GlideRequestOptions) super.apply(requestOptions);
    }
}
