// Stand-in for the card reader library (a device this machine doesn't have). A real reader posts
// a lib.core.common.event.card.SwipeCardEvent on EventBus for each swipe; here nothing reads
// cards, so swipes are posted by whoever drives the app.
package com.quavivex.lib.cardreader.device;

import android.content.Context;

import org.apache.log4j.Logger;

public final class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();
    private static final Logger LOG = Logger.getLogger(DeviceManager.class);

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DeviceType type) {
        LOG.info("card reader " + type + ": no device here");
    }
}
