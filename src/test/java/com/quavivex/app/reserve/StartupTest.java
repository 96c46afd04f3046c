/*
 * Covers the app's start-up paths and process-wide behaviour. It checks that the launcher opens
 * the splash and the splash opens the login screen between 400 and 600 ms, and that a login saved
 * in preferences sends the splash to the main screen with that token. It also checks that two back
 * presses finish every activity and kill the process, and that an uncaught error on another thread
 * is logged and reported while the main thread keeps handling messages.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.reserve.ui.LoginActivity;
import com.quavivex.app.reserve.ui.MainActivity_v2;
import com.quavivex.app.reserve.ui.SplashActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.core.common.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class StartupTest extends AppTestBase {

    @Test
    public void freshInstallOpensLoginAfterTheSplash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = launch(SplashActivity.class, launcher);

        // The splash opens the next screen only between 400 and 600 ms on the main clock.
        advanceMainClock(400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advanceMainClock(200);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginOpensTheMainScreenWithItsToken() {
        onMain(() -> {
            PrefsHelper.put("token", "saved-token");
            PrefsHelper.put("account", "admin");
            // Running the application's onCreate again makes it read the token just saved into
            // BaseApplication.token.
            RuntimeEnvironment.getApplication().onCreate();
        });
        assertEquals("saved-token", BaseApplication.token);

        Activity splash = launch(SplashActivity.class, new Intent());
        advanceMainClock(600);
        assertEquals(MainActivity_v2.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity login = launch(LoginActivity.class, new Intent());
        MainActivity_v2 main = openMain();

        // The first press only warns. No clock time passes before the second one, which finishes
        // both open activities and kills the process.
        onMain(main::onBackPressed);
        assertEquals("再按一次退出应用", latestToast());
        assertTrue(!main.isFinishing() && !login.isFinishing());
        onMain(main::onBackPressed);
        assertTrue(main.isFinishing() && login.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void uncaughtErrorIsLoggedAndReportedWhileTheMainLoopGoesOn() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        // Joining the thread ensures the uncaught-error handler has finished logging before the
        // checks run.
        worker.join();
        assertTrue(logged("未捕获异常~~"));
        assertTrue(logged("crash report: java.lang.IllegalStateException: boom"));

        // The main thread is running inside startCrashCatchLooper's loop, and the posted message
        // shows that this loop still handles work.
        assertTrue(Arrays.stream(Looper.getMainLooper().getThread().getStackTrace())
                .anyMatch(frame -> frame.getMethodName().contains("startCrashCatchLooper")));
        AtomicBoolean handled = new AtomicBoolean();
        new Handler(Looper.getMainLooper()).post(() -> handled.set(true));
        waitUntil("the main thread to handle a message", handled::get);
    }
}
