package com.quavivex.app.reserve.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h;
import com.bumptech.glide.manager.m;
import com.bumptech.glide.request.e;

public class GlideRequestManager extends h {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> l() {
        return (GlideRequestBuilder<Bitmap>) super.l();
    }

    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    @Override
    public GlideRequestBuilder<Drawable> r(String string) {
        return (GlideRequestBuilder<Drawable>) super.r(string);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> k(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    protected void w(e options) {
        if (options instanceof GlideRequestOptions) {
            super.w(options);
        } else {
            super.w(new GlideRequestOptions().a(options));
        }
    }
}
