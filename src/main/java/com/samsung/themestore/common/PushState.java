/*
 * Plain static fields with no locking or accessors; they last only as long as the process and
 * start as false and null after a restart.
 */
package com.samsung.themestore.common;

import com.umeng.message.PushMessage;

/**
 * State shared across screens. isOnWifi is set at startup from Logger.isWifiConnected (the
 * device is on WLAN); isWlanOnly holds the "wifiImage" (WLAN-only) setting.
 */
public class PushState {
    public static boolean isOnWifi;
    public static boolean isWlanOnly;
    /** The push message last shown, which ImagePushReceiver reports as opened or dismissed. */
    public static PushMessage lastMessage;
}
