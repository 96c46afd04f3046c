/*
 * Inherits all of DiskCacheGlideModule's behaviour unchanged, declaring no members.
 */
package com.quavivex.app.reserve.glide;

import com.quavivex.lib.imageloader.DiskCacheGlideModule;

public class MyGlideApp extends DiskCacheGlideModule {
}
