// Stand-in for the Bugly crash-report service (a remote service that can't be had here): it
// only logs what the app would have reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

import org.apache.log4j.Logger;

public final class CrashReport {

    private static final Logger LOG = Logger.getLogger(CrashReport.class);

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        LOG.info("crash reports of " + appId + " are logged here");
    }

    public static void postCatchedException(Throwable throwable) {
        LOG.error("crash report: " + throwable, throwable);
    }
}
