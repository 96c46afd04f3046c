// Stand-in for the card reader library (a device this machine doesn't have).
package com.quavivex.lib.cardreader.device;

public enum DeviceType {
    HANDSET
}
