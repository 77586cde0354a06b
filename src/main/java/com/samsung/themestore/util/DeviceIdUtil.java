/*
 * Reads three device identifiers through the platform's system services and settings, and passes
 * each result through orEmpty, so each method answers with an empty string rather than null.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers reported at startup. A value the system refuses or lacks gives "".
 */
public class DeviceIdUtil {
  public static String getImei(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      // getDeviceId needs the phone-state permission; without it the SecurityException below
      // yields an empty string instead of failing the caller.
      return orEmpty(tm.getDeviceId());
    } catch (SecurityException e) {
      return "";
    }
  }

  public static String getMacAddress(Context context) {
    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return orEmpty(wm.getConnectionInfo().getMacAddress());
  }

  public static String getAndroidId(Context context) {
    return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
  }

  private static String orEmpty(String value) {
    return value == null ? "" : value;
  }
}
