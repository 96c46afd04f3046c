/*
 * Sets up Glide's disk cache: the first applyOptions call works out a folder named after the app
 * under external storage and a fallback inside the app's private cache directory, then each call
 * hands DiskLruCacheFactory whichever folder fits the current mount state, capped at
 * maxDiskCacheSize. Both paths are kept in fields of this instance after the first call.
 */
package com.quavivex.lib.imageloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

public class DiskCacheGlideModule extends AppGlideModule {

    //最大缓存空间
    int maxDiskCacheSize = 512 * 1024 * 1024;    // 512 MB of cache.

    private String externalCacheDir = null;
    private String fallbackCacheDir = null;

    /**
     * The mount state is checked at each call, so the choice between the two stored paths can
     * differ from one call to the next.
     */
    private String getCacheDirectory() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return externalCacheDir;
        } else {
            return fallbackCacheDir;
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        super.applyOptions(context, builder);

        if (externalCacheDir == null) {
            fallbackCacheDir = context.getCacheDir().getAbsolutePath();
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getPackageInfo(
                        context.getPackageName(), 0).applicationInfo;
                String appName = (String) pm.getApplicationLabel(appInfo);
                externalCacheDir = new File(Environment.getExternalStorageDirectory(),
                        "示例应用/" + appName)
                        .getAbsolutePath();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                externalCacheDir = new File(Environment.getExternalStorageDirectory(),
                        "示例应用/" + context.getPackageName())
                        .getAbsolutePath();
            }
        }

        // The resulting path is <external storage>/示例应用/<label>/caches/pictures, or
        // <app cache dir>/caches/pictures while external storage is not mounted.
        builder.setDiskCache(new DiskLruCacheFactory(getCacheDirectory() + "/caches/pictures",
                maxDiskCacheSize));


    }
}
