package com.quavivex.app.reserve.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.d;

public class GlideRequestBuilder<TranscodeType> extends g<TranscodeType> implements Cloneable {
    /**
     * @param glide          : a Glide instance
     * @param requestManager : the RequestManager
     * @param transcodeClass : the type of resource to transcode to
     * @param context        : the Context
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, h requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(d<TranscodeType> requestListener) {
        super.j0(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a_2<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(j diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(int decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.h(decodeFormat);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(Object model) {
        super.w0(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> x0(String string) {
        super.x0(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.T(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U(int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.U(placeholderResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.V(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a0(com.bumptech.glide.load.d<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(com.bumptech.glide.load.c_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(com.bumptech.glide.load.h<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(isTransformationRequired);
    }
}
