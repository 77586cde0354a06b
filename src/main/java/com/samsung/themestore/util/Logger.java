/*
 * Static helpers: two log methods that write under one fixed tag at info and debug level, the
 * app's own versionCode read from the package manager, and a check of whether the active network
 * is Wi-Fi.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Logger {
  private static final String TAG = "zbkc";

  public static void log(String msg) {
    Log.i(TAG, msg);
  }

  public static void debug(String msg) {
    Log.d(TAG, msg);
  }

  /**
   * This app's versionCode from its manifest, compared with the server's by VersionCheckCallback.
   */
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // When the lookup fails the method answers 0 instead of throwing.
      return 0;
    }
  }

  /**
   * True when the active network is Wi-Fi; false on mobile data or with no network.
   */
  public static boolean isWifiConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is up, so the null check has to come
    // first.
    return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
  }
}
