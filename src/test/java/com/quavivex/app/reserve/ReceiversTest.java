/*
 * Tests the boot receiver and the device admin receiver on the shadowed system services. The boot
 * tests call BootReceiver.onReceive directly. On a boot action it waits for a network and starts
 * SplashActivity only if no task of the app is running, and it reports each stage in the log that
 * the tests poll. The device admin test resolves the receiver from the manifest and sends each
 * admin broadcast to it.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavivex.app.common.receiver.BootReceiver;
import com.quavivex.app.reserve.receiver.ReserveAdminReceiver;
import com.quavivex.app.reserve.ui.SplashActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ReceiversTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheLauncherOnceTheNetworkIsUp() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network the receiver shows its toast, logs that it is offline and starts
        // nothing yet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        boot(Intent.ACTION_BOOT_COMPLETED);
        assertEquals("开机启动:" + Intent.ACTION_BOOT_COMPLETED, latestToast());
        waitUntil("the offline check", () -> logged("无网络连接"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Once Wi-Fi is connected the pending check starts the splash. The intent needs
        // FLAG_ACTIVITY_NEW_TASK because it is started from outside an activity.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        waitUntil("the launch", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The half-second pause shows that the launch happens just once.
        Thread.sleep(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Faking a running task with the splash as its base lets the background check log that the
        // app has started, so it ends before the next test.
        runningTask();
        waitUntil("the launch thread to end", () -> logged("app已经启动"));
    }

    @Test
    public void anotherActionOnlyShowsTheToast() throws Exception {
        // Actions other than boot completed only show the toast.
        boot(Intent.ACTION_MY_PACKAGE_REPLACED);
        Thread.sleep(300);
        assertEquals("开机启动:" + Intent.ACTION_MY_PACKAGE_REPLACED, latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void bootWithTheAppRunningStartsNothing() {
        // With the app's task already running, the boot ends at the "app已经启动" log and starts
        // nothing.
        runningTask();
        boot(Intent.ACTION_BOOT_COMPLETED);
        waitUntil("the launch thread to end", () -> logged("app已经启动"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void deviceAdminIsFoundAndItsCallbacksRun() throws Exception {
        ComponentName admin = new ComponentName(app, ReserveAdminReceiver.class);
        // The query is limited to this package and must find exactly one receiver. DeviceAdminInfo
        // then parses its meta-data and throws if that is missing or invalid.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        DeviceAdminInfo info = new DeviceAdminInfo(app, found.get(0));
        assertEquals(admin, info.getComponent());
        assertEquals("android.permission.BIND_DEVICE_ADMIN", found.get(0).activityInfo.permission);

        for (String action : new String[]{DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED,
                DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED,
                DeviceAdminReceiver.ACTION_LOCK_TASK_ENTERING,
                DeviceAdminReceiver.ACTION_LOCK_TASK_EXITING}) {
            // Each action goes explicitly to the admin component, and each callback writes its own
            // log line.
            app.sendBroadcast(new Intent(action).setComponent(admin));
        }
        waitUntil("the callbacks", () -> logged(">>>>onEnabled") && logged(">>>>onDisabled")
                && logged(">>>>onLockTaskModeEntering") && logged(">>>>onLockTaskModeExiting"));
    }

    /**
     * Calls the receiver on the main thread rather than through a broadcast.
     */
    private void boot(String action) {
        onMain(() -> new BootReceiver().onReceive(app, new Intent(action)));
    }

    /**
     * Registers one running task whose base activity is the splash, as the receiver looks for.
     */
    private void runningTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, SplashActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }
}
