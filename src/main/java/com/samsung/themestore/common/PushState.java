package com.samsung.themestore.common;

import com.umeng.message.PushMessage;

/**
 * State shared across screens. isRegistered is set at startup from Logger.isPushRegistered (the
 * device is on WLAN); isActive holds the "wifiImage" (WLAN-only) setting.
 */
public class PushState {
    public static boolean isRegistered;
    public static boolean isActive;
    /** The push message last shown, which ImagePushReceiver reports as opened or dismissed. */
    public static PushMessage lastMessage;
}
