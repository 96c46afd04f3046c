/*
 * Application setup that adds a crash guard around the calling thread's message loop, sets up the
 * reporting and card-reader libraries with this app's settings, and reports uncaught exceptions to
 * the crash service.
 */
package com.quavivex.app.reserve;

import android.os.Handler;
import android.os.Looper;

import lib.core.common.util.ToastUtil;
import lib.core.service.report.ReportManager;

import com.quavivex.app.common.BaseApplication;
import com.quavivex.lib.cardreader.device.DeviceManager;
import com.quavivex.lib.cardreader.device.DeviceType;
import com.tencent.bugly.crashreport.CrashReport;

import org.apache.log4j.Logger;

public class App extends BaseApplication {

  private static final Logger LOG = Logger.getLogger(App.class);

  /**
   * 主线程出现异常后重新进入 Looper 循环，并上报该异常
   */
  private void startCrashCatchLooper() {
    // The handler binds to the looper of the thread that calls this method.
    final Handler handler = new Handler();
    handler.post(
        () -> {
          while (true) {
            try {
              // Runs the message queue inside the posted message; when a message throws an
              // Exception, it is shown, logged and reported, and the outer loop calls loop()
              // again, so this runnable never returns. Other Throwables, such as Errors, are not
              // caught here.
              Looper.loop();
            } catch (Exception e) {
              ToastUtil.show("" + e.getMessage());
              LOG.error(">>>>startCrashCatchLooper-loop():", e);
              CrashReport.postCatchedException(e);
            }
          }
        });
  }

  @Override
  protected void onBaseInit() {
    super.onBaseInit();
    startCrashCatchLooper();
  }

  @Override
  protected String getAppName() {
    return getString(R.string.app_name);
  }

  @Override
  public void initAnalytics() {
    initAnalyticsSdk();
  }

  @Override
  public void initCrashReporting() {
    initCrashSdk();
  }

  @Override
  public void initThirdPartySdk() {
    super.initThirdPartySdk();
    ReportManager.getInstance()
        .init(this, "YOUR_SDK_APP_ID", "YOUR_SDK_API_KEY",
            "YOUR_SDK_SECRET_KEY");
  }

  @Override
  public void initCardReader() {
    super.initCardReader();
    DeviceManager.getInstance().init(this, DeviceType.HANDSET);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    logger.error("未捕获异常~~", ex);
    // Only logs and reports; the thread is not restarted.
    CrashReport.postCatchedException(ex);
  }

  @Override
  public String getAppId() {
    return "YOUR_APP_ID";
  }
}
