/*
 * Receives device-admin callbacks from the system and logs each one at debug level. Each callback
 * still runs the DeviceAdminReceiver behaviour.
 */
package com.quavivex.app.reserve.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import org.apache.log4j.Logger;

public class ReserveAdminReceiver extends DeviceAdminReceiver {

    private final Logger logger = Logger.getLogger(ReserveAdminReceiver.class);

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        logger.debug(">>>>onDisableRequested");
        // The returned text is what the system shows the user before admin is disabled; passing
        // super's value through keeps the platform default.
        return super.onDisableRequested(context, intent);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        logger.debug(">>>>onDisabled");
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        logger.debug(">>>>onEnabled");
    }

    @Override
    public void onLockTaskModeEntering(Context context, Intent intent, String pkg) {
        super.onLockTaskModeEntering(context, intent, pkg);
        logger.debug(">>>>onLockTaskModeEntering");
    }

    @Override
    public void onLockTaskModeExiting(Context context, Intent intent) {
        super.onLockTaskModeExiting(context, intent);
        logger.debug(">>>>onLockTaskModeExiting");
    }
}
