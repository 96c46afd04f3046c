/*
 * Starts the app from a broadcast receiver on a background thread. The thread waits for a network
 * connection and then launches the package's own launch activity, unless a running task already
 * has that package at its top or base. It checks its prerequisites once and exits at the first one
 * that fails, logging and toasting the reason. Any exception, including an interrupt during a
 * sleep, also ends it.
 */
package com.quavivex.app.common.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.core.common.util.ToastUtil;
import lib.core.common.util.NetworkUtils;
import lib.core.common.util.StringUtil;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class BaseReceiver extends BroadcastReceiver {

  /**
   * Returns at once; each call starts its own thread.
   */
  public void launchApp(Context context) {
    new AppLaunchThread(context).start();
  }

  static class AppLaunchThread extends Thread {

    protected final Logger logger = Logger.getLogger(AppLaunchThread.class);
    private String packageName;

    private Context context;
    private Intent launchIntent;
    boolean stopped = false;

    /**
     * Resolves the package name and launch intent on the caller's thread, so run only reads them.
     */
    AppLaunchThread(Context context) {
      this.context = context;
      this.packageName = context.getPackageName();
      this.launchIntent = context.getPackageManager()
          .getLaunchIntentForPackage(packageName);
    }

    @Override
    public void run() {
      try {
        if (StringUtil.isEmpty(packageName)) {
          String msg = "find app package name fail";
          logger.error(msg);
          ToastUtil.show(msg);
          return;
        }
        if (launchIntent == null || launchIntent.getComponent() == null || StringUtil.isEmpty(
            launchIntent.getComponent()
                .getClassName())) {
          String msg = "find launch intent  fail";
          logger.error(msg);
          ToastUtil.show(msg);
          return;
        }

        ActivityManager am = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
          String msg = "ActivityManager is null";
          logger.error(msg);
          ToastUtil.show(msg);
          return;
        }

        // Polls every 2 seconds while offline. After startActivity it waits 2 seconds and checks
        // again, so it stops only when the new task is seen.
        while (!stopped && !isInterrupted()) {
          logger.debug("---->检查网络状态");
          if (!NetworkUtils.isConnected()) {
            Thread.sleep(2000);
            logger.debug("---->无网络连接");
            continue;
          }

          //launch app
          List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(30);
          boolean isRunning = false;
          for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity != null && info.topActivity.getPackageName()
                .equals(packageName)
                || (info.baseActivity != null && info.baseActivity.getPackageName()
                .equals(packageName))) {
              isRunning = true;
              break;
            }
          }

          if (!isRunning && launchIntent != null) {
            logger.debug("---->开始启动app");
            // Starting an activity from a context that is not an activity requires NEW_TASK;
            // adding the flag again on later passes has no effect.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            Thread.sleep(2000);
          } else {
            stopped = true;
            logger.debug("---->app已经启动");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        logger.error(e.getMessage());
      }
    }

  }

}
