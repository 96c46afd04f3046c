package com.quavivex.app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lib.core.common.util.NetworkUtils;
import lib.core.common.util.PrefsHelper;
import lib.core.common.util.ToastUtil;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sets the app up at start: utilities, the saved token, the uncaught-exception handler, then the
 * init chain (onBaseInit, crash reporting, analytics, third-party SDKs, card reader). It keeps
 * the open activities so exitApp can finish them all.
 */
public abstract class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * The login token that requests send. Loaded from prefs at start and replaced on each login.
     */
    public static String token;

    private static BaseApplication instance;

    protected final Logger logger = Logger.getLogger(getClass());

    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
        PrefsHelper.init(this);
        NetworkUtils.init(this);
        token = PrefsHelper.getString("token");
        registerActivityLifecycleCallbacks(new ActivityList());
        Thread.setDefaultUncaughtExceptionHandler(this);

        onBaseInit();
        initCrashReporting();
        initAnalytics();
        initThirdPartySdk();
        initCardReader();
    }

    protected void onBaseInit() {
    }

    public void initCrashReporting() {
    }

    public void initAnalytics() {
    }

    public void initThirdPartySdk() {
    }

    public void initCardReader() {
    }

    protected void initCrashSdk() {
        CrashReport.initCrashReport(this, getAppId(), false);
    }

    /**
     * The app names no analytics service, so this stays a plain stand-in that only logs.
     */
    protected void initAnalyticsSdk() {
        logger.info("analytics: none configured for " + getAppName());
    }

    protected abstract String getAppName();

    public abstract String getAppId();

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private class ActivityList implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
