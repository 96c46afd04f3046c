/*
 * Makes requests started from this manager produce GlideRequestBuilder and GlideRequestOptions
 * objects instead of the plain Glide types. asBitmap, asDrawable and load(String) call the
 * superclass, which builds its builder through as. Because as is overridden here to construct a
 * GlideRequestBuilder, their casts hold.
 */
package com.quavivex.app.reserve.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Plain RequestOptions are copied onto a fresh GlideRequestOptions, so the stored default
        // options are always of this subclass.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
