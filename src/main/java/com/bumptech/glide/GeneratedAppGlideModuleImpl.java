/*
 * Connects the app's Glide setup to Glide. Both the option hook and the component hook forward to
 * one MyGlideApp instance. The request-manager factory decides the class of every manager Glide
 * builds.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.quavivex.app.reserve.glide.GlideRequestManager;
import com.quavivex.app.reserve.glide.MyGlideApp;

import java.util.Collections;
import java.util.Set;

/**
 * The registration glue Glide looks up by name (Glide's annotation processor would write it):
 * MyGlideApp sets Glide's options, and every RequestManager is a GlideRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideApp appGlideModule = new MyGlideApp();

    /**
     * The context argument is not used, because the delegate needs nothing at construction.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * False keeps Glide from reading modules declared in the manifest, so only MyGlideApp's
     * settings apply.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The GlideRequestManager constructor matches the factory's build method, so each manager
        // the retriever creates has that type.
        return GlideRequestManager::new;
    }
}
