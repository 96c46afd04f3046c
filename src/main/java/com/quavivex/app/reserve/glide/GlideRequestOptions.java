package com.quavivex.app.reserve.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.d;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.e;

public final class GlideRequestOptions extends e implements Cloneable {
    @Override
    public GlideRequestOptions T(int i, int i2) {
        return (GlideRequestOptions) super.T(i, i2);
    }

    @Override
    public GlideRequestOptions U(int i) {
        return (GlideRequestOptions) super.U(i);
    }

    @Override
    public GlideRequestOptions V(Priority priority) {
        return (GlideRequestOptions) super.V(priority);
    }

    @Override
    public <Y> GlideRequestOptions a0(d<Y> option, Y value) {
        return (GlideRequestOptions) super.a0(option, value);
    }

    @Override
    public GlideRequestOptions b0(com.bumptech.glide.load.c_2 signature) {
        return (GlideRequestOptions) super.b0(signature);
    }

    @Override
    public GlideRequestOptions c0(float sizeMultiplier) {
        return (GlideRequestOptions) super.c0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions d0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.d0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions e0(h<Bitmap> transformation) {
        return (GlideRequestOptions) super.e0(transformation);
    }

    @Override
    public GlideRequestOptions i0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.i0(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.request.a_2<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public GlideRequestOptions f(j diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions h(int i) {
        return (GlideRequestOptions) super.h(i);
    }

    @Override
    public GlideRequestOptions i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public GlideRequestOptions M() {
        super.M();
        return this;
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }
}
